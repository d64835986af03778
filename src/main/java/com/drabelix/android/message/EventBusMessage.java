/*
 * Immutable carrier for one integer status, set at construction and read back through getStatus.
 */
package com.drabelix.android.message;

public class EventBusMessage {

    private int status;

    public EventBusMessage(int status)
    {
        this.status = status;
    }

    public int getStatus()
    {
        return this.status;
    }
}
