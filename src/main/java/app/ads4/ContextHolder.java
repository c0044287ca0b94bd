/*
 * A shared mutable holder: DEFAULT is a static instance whose context field starts as null.
 */
package app.ads4;

import android.content.Context;

public final class ContextHolder {
    public static final ContextHolder DEFAULT = new ContextHolder();

    public Context context;
}
