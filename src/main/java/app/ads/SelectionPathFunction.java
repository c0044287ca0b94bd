/*
 * Builds the selection outline for a fixed pair of offsets and appends it to the target holder's
 * path. Each call takes a RangeSnapshot, resolves both offsets against it, asks the text layout
 * for the selection path and shifts that path down by the layout's vertical offset and the
 * snapshot's offsetY.
 */
package app.ads;

import android.graphics.Matrix;
import android.graphics.Path;

import app.wrap.render.SelectionPathHolder;
import checks.ErrorReporter;
import kotlin.jvm.functions.Function1;
import results.EmptyResult;
import text.TextLayout;

public final class SelectionPathFunction implements Function1 {

    public final int startOffset;
    public final int endOffset;
    public final SelectionPathHolder target;

    public SelectionPathFunction(SelectionPathHolder target, int startOffset, int endOffset) {
        this.target = target;
        this.startOffset = startOffset;
        this.endOffset = endOffset;
    }

    @Override
    public Object invoke(Object invocation) {
        RangeSnapshot snapshot = (RangeSnapshot) invocation;
        TextSource source = snapshot.source;
        // The stored offsets are resolved through the snapshot, so the same function can yield
        // different indices as the snapshot changes.
        int firstCharIndex = snapshot.resolveIndex(startOffset);
        int endCursorIndex = snapshot.resolveIndex(endOffset);
        CharSequence value = source.text;
        // Valid input needs 0 <= start <= end <= text length; a start of 3 with an end of 2, for
        // example, is reported with both indices and the length.
        if (firstCharIndex < 0 || firstCharIndex > endCursorIndex || endCursorIndex > value.length()) {
            ErrorReporter.report("start(" + firstCharIndex + ") or end(" + endCursorIndex + ") is out of range [0.." + value.length() + "], or start > end!");
        }
        Path destPath = new Path();
        TextLayout layout = source.layout;
        layout.pathProvider.getSelectionPath(firstCharIndex, endCursorIndex, destPath);
        int spDiff = layout.verticalOffset;
        // An empty path or a zero offset needs no shift.
        if (spDiff != 0 && !destPath.isEmpty()) {
            destPath.offset(0.0f, (float) spDiff);
        }
        // x and y of the translation packed as float bits into one long
        long j = 0;
        // With x fixed at 0, the packed value decodes to a translation of (0, offsetY); an offsetY
        // of 12.5 moves the path 12.5 down.
        j = (((long) Float.floatToRawIntBits((float) j)) << 32) | (((long) Float.floatToRawIntBits(snapshot.offsetY)) & 4294967295L);
        Matrix matrix = new Matrix();
        matrix.setTranslate(Float.intBitsToFloat((int) (j >> 32)), Float.intBitsToFloat((int) (j & 4294967295L)));
        destPath.transform(matrix);
        // The path is added with a zero offset, because the translation was already applied by the
        // matrix.
        this.target.path.addPath(destPath, Float.intBitsToFloat((int) (0L >> 32)), Float.intBitsToFloat((int) (0L & 4294967295L)));
        return EmptyResult.INSTANCE;
    }
}
