// Stand-in for the Facebook app-events logger (an analytics service, not served under these names): records each event it is given.
package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class OooOO0o_2 {
    /** One logged event. */
    public static final class Event {
        public final String name;
        public final Bundle params;

        Event(String name, Bundle params) {
            this.name = name;
            this.params = params;
        }
    }

    /** Every event logged, oldest first. */
    public static final List<Event> events = new CopyOnWriteArrayList<>();

    public OooOO0o_2(Context context) {}

    /** Logs an event with its parameters. */
    public void OooO00o(String eventName, Bundle parameters) {
        events.add(new Event(eventName, parameters));
    }
}
