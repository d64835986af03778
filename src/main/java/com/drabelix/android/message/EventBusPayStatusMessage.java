package com.drabelix.android.message;

/**
 * Carries one int status value as an event payload.
 */
public class EventBusPayStatusMessage {
    private int status;

    public EventBusPayStatusMessage(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
