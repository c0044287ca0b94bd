/*
 * Overrides equals, hashCode and toString. equals returns true for the same reference and false
 * for any object that is not an EventProcessingRequest.
 */
package app.ads4;

import java.util.Collections;

/**
 * Has no fields. toString always reports a null eventData and Collections.EMPTY_LIST as
 * pendingTrackers.
 */
public final class EventProcessingRequest {
    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o instanceof EventProcessingRequest) {
            throw null;
        }
        else {
            return false;
        }
    }
    
    @Override
    public final int hashCode() {
        throw null;
    }

    @Override
    public final String toString() {
        return "EventProcessingRequest(eventData=" + null + ", pendingTrackers=" + Collections.EMPTY_LIST + ")";
    }
}
