package com.google.firebase.messaging;

import java.util.UUID;

import tasks.ResultTask;

/**
 * Stand-in for Firebase Cloud Messaging: the registration token is made locally, in a task already completed.
 */
public class FirebaseMessaging {

    private static final FirebaseMessaging instance = new FirebaseMessaging();

    private final String token = UUID.randomUUID().toString();

    public static FirebaseMessaging getInstance() {
        return instance;
    }

    public ResultTask<String> getToken() {
        return new ResultTask<>(token);
    }
}
