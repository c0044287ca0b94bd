// Stand-in for animation-core's infinite transition state (shrunk, internal in the served library): its running animations and the flag that asks to refresh them.
package animation;

import androidx.collection.MutableObjectList;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

public final class SliderState {
    public final MutableObjectList<Values> items = new MutableObjectList<>();
    public final MutableState<Boolean> valueState = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());

    /** One running animation of the transition. */
    public static final class Values {
    }
}
