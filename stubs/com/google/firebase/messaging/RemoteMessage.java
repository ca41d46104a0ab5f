package com.google.firebase.messaging;

import java.util.Map;

/**
 * Stand-in for Firebase's push message: a data payload made locally, with no sender.
 */
public class RemoteMessage {

    private final Map<String, String> data;

    public RemoteMessage(Map<String, String> data) {
        this.data = data;
    }

    public Map<String, String> getData() {
        return data;
    }

    public String getFrom() {
        return null;
    }
}
