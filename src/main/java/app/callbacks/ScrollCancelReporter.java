/*
 * Checks how much of a requested scroll step was consumed and reports a cancellation error when
 * less than the requested amount came back.
 */
package app.callbacks;

import kotlin.Unit;
import coroutines.ErrorReporter;
import app.compose.runtime.ColorKt;

public final class ScrollCancelReporter implements kotlin.jvm.functions.Function1 {
    public final EditClickListener $buttonVector;
    public final ErrorReporter $errorReporter;
    public final FontLoader this$0;

    @Override
    public final Object invoke(Object obj) {
        float dy = (Float) obj;
        FontLoader nestedScroll2 = this$0;

        // The sign flips the step unless reverse is set, and the same sign is applied again to the
        // result, so result and dy are compared in the same direction.
        float xyzSign = nestedScroll2.reverse ? 1.0f : -1.0f;
        float scale = xyzSign * dy;
        Idler scrollScope = nestedScroll2.presenter;
        // The step is scaled, turned into long units, converted by the listener, then turned back
        // into long units and into a float.
        long outputSpace = scrollScope.scaleDelta(scale);
        long outputSpace2 = scrollScope.toLongUnits(outputSpace);
        long preScaledOffset = $buttonVector.convert(outputSpace2);

        float result = ((xyzSign) * scrollScope.fromLongUnits(scrollScope.toLongUnits(preScaledOffset)));

        // Compares magnitudes only. For example, dy 10 with result 6 reports "Scroll animation
        // cancelled because scroll was not consumed (6.0 < 10.0)".
        if (Math.abs(result) < Math.abs(dy)) {
            StringBuilder s = new StringBuilder("Scroll animation cancelled because scroll was not consumed (");
            s.append(result);
            s.append(" < ");
            s.append(dy);
            s.append(")");
            String message = s.toString();

            $errorReporter.report(ColorKt.create(message, null));
        }

        return Unit.INSTANCE;
    }

    public ScrollCancelReporter(FontLoader owner, AdMarkup markup, ErrorReporter reporter, EditClickListener listener) {
        this.this$0 = owner;
        this.$errorReporter = reporter;
        this.$buttonVector = listener;
    }
}
