/*
 * Saves the pending events of a failed tracking request into the event store's shared preferences,
 * one entry per event, and logs the failure. A success callback does nothing.
 */
package app.ads4;

import com.chartboost.sdk.internal.Model.CBError;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class EventCacheCallback implements TrackingRequest.Callback {
   public final TrackingPreferences eventStore;

   public EventCacheCallback(TrackingPreferences eventStore) {
      super();
      this.eventStore = eventStore;
   }

   @Override
   public final void onSuccess(TrackingRequest request, JSONObject response) {
   }

   @Override
   public final void onFailure(TrackingRequest request, CBError error) {
      String eventName;
      // A null request still logs, with the name shown as "null", but stores nothing.
      if (request != null) {
         eventName = request.eventName;
      } else {
         eventName = null;
      }

      Logger2.log("Request " + eventName + " failed!", null);
      if (request != null) {
         JSONArray events = request.pendingEvents;
         if (events != null) {
            TrackingPreferences store = this.eventStore;
            // Each failed event is stored under its name followed by its timestamp.
            try {
               // An event "click" with timestamp 1700 is stored under "click1700", so an event
               // with the same name and timestamp overwrites the earlier entry.
               for (JSONObject event : (ArrayList<JSONObject>) JsonListUtils.toObjectList(events)) {
                  store.preferences.edit()
                     .putString(event.getString("event_name") + event.getLong("event_timestamp"), event.toString())
                     .apply();
               }
            } catch (Exception e) {
               // A missing event_name or event_timestamp throws here and stops the loop. Events
               // written before it stay saved.
               Logger2.log("cacheEventToTrackingRequestBodyAndSave error " + e, null);
            }
         }
      }
   }
}
