package app.ads4;

import app.text.RegexPattern;

public abstract class HexValidator {
    /**
     * Allows one or more lowercase a-f letters or digits. Uppercase is rejected.
     */
    public static final RegexPattern HEX_PATTERN = new RegexPattern("[a-f0-9]+");
}
