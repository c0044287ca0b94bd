/*
 * Bundles five one-argument callbacks in one Function1, choosing the branch by selector and
 * pairing the call argument with a stored state object whose type depends on that selector. The
 * branches apply a scroll delta, place a child at the origin, forward a value to a result sink,
 * log a notification-permission choice before passing it on, and prune day-stamped preference
 * sets. The scroll branch changes its ScrollState in place and carries the sub-pixel remainder in
 * its offset between calls.
 */
package action;

import app.callbacks.CompletionHandler;
import app.eventlog.EventLogger;
import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;
import kotlin.ranges.RangesKt;
import kotlin.jvm.functions.Function1;
import androidx.compose.runtime.MutableIntState;
import runtime.ResultSink;
import time.DayKeyFormatter;

import android.os.Bundle;

import com.dalvevan.universal.remote.ui.MediaBrowseActivity;

import java.util.Map;
import java.util.Set;

import kotlin.Unit;
import remote.market.analytics.AnalyticsManager;

public final class MultiActionFunction implements Function1 {
    public final int selector;
    public final Object state;

    public MultiActionFunction(Object obj, int i) {
        this.selector = i;
        this.state = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        int roundToInt;
        Object obj2 = this.state;
        switch (this.selector) {
            case 0:
                float floatValue = ((Float) obj).floatValue();
                ScrollState scrollState = (ScrollState) obj2;
                // Target position is the current length plus the new delta plus the fractional
                // remainder left from the previous call.
                float floatValue2 = scrollState.getLengthState().getIntValue() + floatValue + scrollState.getOffset();
                float coerceIn = RangesKt.coerceIn(floatValue2, 0.0f, (float) scrollState.getMaxPosition());
                boolean z2 = floatValue2 == coerceIn;
                MutableIntState lengthStatus = scrollState.getLengthState();
                float consumed = coerceIn - lengthStatus.getIntValue();
                // Only whole pixels go into the int state, and the rounding remainder goes into
                // offset. Example: length 10, offset 0.3, delta 5 and max 100 give 15.3, consumed
                // 5.3, length 15, offset 0.3 and a return of 5. With max 12 the position clamps to
                // 12, consumed is 2, the length becomes 12, the offset 0, and 2 is returned.
                roundToInt = Math.round(consumed);
                lengthStatus.setIntValue(lengthStatus.getIntValue() + roundToInt);
                scrollState.setOffset(consumed - roundToInt);
                // When clamped, only the consumed part is reported.
                return Float.valueOf(z2 ? floatValue : consumed);
            case 1:
                androidx.compose.ui.layout.Placeable.PlacementScope place = (androidx.compose.ui.layout.Placeable.PlacementScope) obj;
                place.place((androidx.compose.ui.layout.Placeable) obj2, 0, 0, 0f);
                return Unit.INSTANCE;
            case 2:
                ResultSink resultSink = (ResultSink) obj2;
                resultSink.accept(obj);
                return Unit.INSTANCE;
            case 3:
                Boolean bool = (Boolean) obj;
                boolean booleanValue2 = bool.booleanValue();
                String event;
                if (booleanValue2) {
                    event = "click_notification_guide_allow";
                } else {
                    event = "click_notification_guide_deny";
                }
                Bundle bundle = new Bundle();
                // The same event name and empty bundle go to both loggers before the handler
                // receives the original Boolean.
                AnalyticsManager.INSTANCE.logEvent(event, bundle);
                EventLogger.INSTANCE.logEvent(bundle, event);
                ((CompletionHandler) obj2).invoke(bool);
                return Unit.INSTANCE;
            default:
                // Keeps only today's value in each set entry, removes sets without it and stores how many were kept.
                MutablePreferences editor = (MutablePreferences) obj;
                DayKeyFormatter formatter = (DayKeyFormatter) obj2;
                long j = 0;
                // Today's key comes from the formatter applied to the current clock time.
                String today = formatter.format(System.currentTimeMillis());
                // A copy of the entries is walked, since the preferences are changed on the way.
                for (Map.Entry<Preferences.Key<?>, Object> entry : new java.util.HashMap<>(editor.asMap()).entrySet()) {
                    // Entries whose value is not a Set, including the Long count under todayKey,
                    // are left untouched.
                    if (entry.getValue() instanceof Set) {
                        @SuppressWarnings("unchecked")
                        Preferences.Key<Set<String>> key = (Preferences.Key<Set<String>>) entry.getKey();
                        Set set = (Set) entry.getValue();
                        if (set.contains(today)) {
                            editor.set(key, Set.of(today));
                            j++;
                        } else {
                            editor.remove(key);
                        }
                    }
                }
                Preferences.Key<Long> todayKey = DayKeyFormatter.todayKey;
                // Example: sets {a, today} and {b} become {today} and removed, and 1 is stored;
                // with no sets kept, the count key is removed rather than set to 0.
                if (j == 0) {
                    editor.remove(todayKey);
                } else {
                    editor.set(todayKey, j);
                }
                return null;
        }
    }
}
