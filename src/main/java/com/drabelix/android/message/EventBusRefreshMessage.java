package com.drabelix.android.message;

/**
 * Carries one int code value as an event payload.
 */
public class EventBusRefreshMessage {
    private int code;

    public EventBusRefreshMessage(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
