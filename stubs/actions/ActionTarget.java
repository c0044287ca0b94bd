// Stand-in for a selectable ad holder merged into action.ActivityAction's selector 1 by R8 (absent from the tree): the app builds ActivityAction only with selectors 4, 5 and 6, so none is ever asked.
package actions;

public final class ActionTarget {
    private ActionTarget() {}

    /** Whether this holder's ad is the one currently selected. */
    public boolean isSelected() {
        return false;
    }
}
