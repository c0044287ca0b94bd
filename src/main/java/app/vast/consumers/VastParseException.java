/*
 * Checked exception carrying a message that may be null.
 */
package app.vast.consumers;

import androidx.annotation.Nullable;

public final class VastParseException extends Exception {

    public VastParseException(@Nullable String message) {
        super(message);
    }
}
