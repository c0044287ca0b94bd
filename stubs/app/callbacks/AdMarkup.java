// Stand-in for the UI toolkit's fling state as the app's fling handlers see it: the distance not yet handed on.
package app.callbacks;

public class AdMarkup {
    public float lastPosition;
}
