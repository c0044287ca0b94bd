/*
 * Pairs a compare-and-set helper for linked-node fields with a function that hands a URL string to
 * RegistryXmlParser.OooO0O0 and returns its result.
 */
package reduction;

import com.smaato.sdk.video.fi.CheckedFunction;
import com.smaato.sdk.video.vast.parser.RegistryXmlParser;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class CasReducer implements CheckedFunction {
    // Retries the swap as long as the field still holds the expected value
    public static boolean casWithRetry(final AtomicReferenceFieldUpdater fieldUpdater, final LinkedNode holder, final LinkedNode oldValue, final LinkedNode newValue) {
        // The loop ends with false only after a read shows the field no longer holds oldValue; the
        // comparison is by reference identity, not equals.
        do {
            if (fieldUpdater.compareAndSet(holder, oldValue, newValue)) {
                return true;
            }
        } while (fieldUpdater.get(holder) == oldValue);
        return false;
    }

    @Override
    public Object apply_2(final Object url) {
        // The argument must be a String, or the cast throws ClassCastException.
        return RegistryXmlParser.OooO0O0((String) url);
    }
}
