// Stand-in for a Compose layout's filter of the children to place (R8-merged, not served under this name).
package actions;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;

public final class ActionFilter {
    private ActionFilter() {}

    /** The children to place, or null when the condition says none are placed. */
    public static ArrayList filter(List items, Function0<Boolean> condition) {
        return condition.invoke() ? new ArrayList(items) : null;
    }
}
