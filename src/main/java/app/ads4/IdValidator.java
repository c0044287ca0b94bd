/*
 * Keeps an empty list and a pattern that accepts non-empty strings of ASCII letters, digits and
 * spaces.
 */
package app.ads4;

import java.util.ArrayList;
import java.util.regex.Pattern;

public final class IdValidator {

    public static final Pattern ALPHANUMERIC = Pattern.compile("^[a-zA-Z0-9 ]+$");

    public final ArrayList entries = new ArrayList();
}
