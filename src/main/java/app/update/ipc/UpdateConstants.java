/*
 * Static holder whose only kept state is an empty HashMap, created at class load and exposed as
 * the shared registry field.
 */
package app.update.ipc;

import app.callbacks.ComponentFactory;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

public final class UpdateConstants {

    public static final HashMap registry;

    static {
        new HashSet<>(Arrays.asList(new String[]{"app_update", "review"}));
        new HashSet<>(Arrays.asList(new String[]{"native", "unity"}));
        registry = new HashMap<>();
        ComponentFactory.formatParts("UID: [", android.os.Process.myUid(), "]  PID: [", android.os.Process.myPid(), "] ")
                .concat("PlayCoreVersion");
    }
}
