/*
 * Immutable outcome pairing a success flag with a message. Instances come only from the static
 * factories, because the constructor is private.
 */
package com.zennevia.extra;

import com.baseandroid.events.Event;

@Event(type = Event.Type.CONTEXT)
public final class ResultStatus {

    public final boolean success;

    public final String message;

    private ResultStatus(final boolean success, final String message) {
        this.success = success;
        this.message = message;
    }

    public static ResultStatus unknown() {
        return ResultStatus.create("unknown");
    }
    
    /**
     * Always builds a failed status (success false) carrying the given message; unknown() is this
     * same call with "unknown" as the message.
     */
    public static ResultStatus create(final String message) {
        return new ResultStatus(false, message);
    }
}
