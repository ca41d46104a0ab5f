package com.google.firebase.crashlytics;

/**
 * Stand-in for Firebase Crashlytics: there is no crash-report service here, so breadcrumbs go nowhere.
 */
public class FirebaseCrashlytics {

    private static final FirebaseCrashlytics instance = new FirebaseCrashlytics();

    public static FirebaseCrashlytics getInstance() {
        return instance;
    }

    public void log(String message) {
    }
}
