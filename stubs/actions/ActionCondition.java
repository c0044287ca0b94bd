// Stand-in for a Compose layout's placement condition (R8-merged, not served under this name): the check that decides whether its children are placed.
package actions;

import kotlin.jvm.functions.Function0;

public final class ActionCondition {
    public final Function0<Boolean> condition;

    public ActionCondition(Function0<Boolean> condition) {
        this.condition = condition;
    }
}
