/*
 * Shared regex for one or more lowercase hex digits; uppercase letters don't match.
 */
package app.ads4;

import kotlin.text.Regex;

public abstract class HexValidator {
    public static final Regex HEX_PATTERN = new Regex("[a-f0-9]+");
}
