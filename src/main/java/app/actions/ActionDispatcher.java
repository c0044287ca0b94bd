/*
 * Runs one of three callbacks chosen by kind, and each branch reads the two stored objects as a
 * different type. Kind 0 places two lists of placeables in a layout scope, and kind 1 records a
 * value in a state tracker and in an optional collector. Any other kind takes a boolean and either
 * runs the stored click action directly or launches a notification permission request from the
 * media browse activity. Each branch's casts decide which objects a caller must pass for that
 * kind, and a wrong pairing throws ClassCastException only when invoke runs.
 */
package app.actions;

import app.ui.callbacks.MultiActionCallback;

import androidx.activity.result.contract.ActivityResultContracts;

import app.compose.runtime.StateTracker;
import app.ui.callbacks.MediaBrowseClickAction;
import app.ui.callbacks.PermissionResultCallback;
import app.util6.ViewAnimationsKt;
import collection.ValueCollector;
import com.dalvevan.universal.remote.ui.MediaBrowseActivity;
import kotlin.jvm.functions.Function1;
import geometry.PackedOffset;
import pairs.KeyValuePair;
import kotlin.Unit;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;

public final class ActionDispatcher implements Function1 {
    /**
     * Selects the branch in invoke: 0, 1, or any other value for the permission branch.
     */
    private final int kind;
    private final Object first;
    private final Object second;

    public ActionDispatcher(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object value) {
        Object firstValue = this.first;
        Object secondValue = this.second;
        switch (kind) {
            case 0 -> {
                androidx.compose.ui.layout.Placeable.PlacementScope scope = (androidx.compose.ui.layout.Placeable.PlacementScope) value;
                ArrayList list = (ArrayList) firstValue;
                // The first list holds pairs of a placeable and an already packed offset; a null
                // list is skipped rather than treated as an error.
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        KeyValuePair pair = (KeyValuePair) list.get(i);
                        KeyValuePair item = pair;
                        placeAt(scope, (androidx.compose.ui.layout.Placeable) item.key,
                                ((PackedOffset) item.value).packedValue);
                    }
                }

                // Entries here carry a lazily computed offset; a missing provider places at zero.
                ArrayList list2 = (ArrayList) secondValue;
                if (list2 != null) {
                    int size = list2.size();
                    for (int i = 0; i < size; i++) {
                        KeyValuePair pair = (KeyValuePair) list2.get(i);
                        KeyValuePair item = pair;
                        androidx.compose.ui.layout.Placeable placeable = (androidx.compose.ui.layout.Placeable) item.key;
                        Function0 function0 = (Function0) item.value;
                        // A provider returning (5L << 32) | 7 places the item at x 5, y 7.
                        long offset = function0 != null ? ((PackedOffset) function0.invoke()).packedValue : 0L;
                        placeAt(scope, placeable, offset);
                    }
                }
                return Unit.INSTANCE;
            }
            case 1 -> {
                ((StateTracker) firstValue).recordValue(value);
                // Only the collector is null-checked, so kind 1 needs a non-null tracker as its
                // first object.
                ValueCollector listener = (ValueCollector) secondValue;
                if (listener != null) {
                    listener.add(value);
                }
                return Unit.INSTANCE;
            }
            default -> {
                // Unboxing throws NullPointerException if the incoming value is null.
                boolean granted = (Boolean) value;
                MediaBrowseClickAction action = (MediaBrowseClickAction) firstValue;
                if (!granted) {
                    action.invoke();
                } else {
                    // The callback handed to launchForResult wraps a MultiActionCallback of kind 0
                    // that holds the same action and the second object, so the later permission
                    // result goes back to them.
                    PermissionResultCallback callback =
                            new PermissionResultCallback(new MultiActionCallback(0, action, secondValue), 0);
                    MediaBrowseActivity activity = (MediaBrowseActivity) secondValue;
                    ActivityResultContracts.RequestPermission contract =
                            new ActivityResultContracts.RequestPermission();
                    ViewAnimationsKt.launchForResult(
                            activity,
                            contract,
                            "android.permission.POST_NOTIFICATIONS",
                            callback
                    );
                }
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Places at a packed IntOffset (x in the high 32 bits, y in the low 32), with no z shift.
     */
    private static void placeAt(androidx.compose.ui.layout.Placeable.PlacementScope scope,
                                androidx.compose.ui.layout.Placeable placeable, long packedOffset) {
        // The arithmetic shift keeps the sign of x, and the plain int cast keeps the low half as
        // y; (-1L << 32) | 3 gives x -1, y 3.
        scope.place(placeable, (int) (packedOffset >> 32), (int) packedOffset, 0f);
    }
}
