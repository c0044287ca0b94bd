/*
 * Creates a component for the registry by opcode, returning a scheduled executor for 4, the ABT
 * registrar's component for 5 and the transport registrar's component for any other value. Static
 * helpers also build strings by appending their parts in order.
 */
package app.callbacks;

import com.google.firebase.abt.component.AbtRegistrar;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.datatransport.TransportRegistrar;

import java.util.concurrent.ScheduledExecutorService;

public final class ComponentFactory implements registry.Registrar {
    public final int opcode;

    @Override
    public Object create(registry.ComponentContainer container) {
        int i = this.opcode;

        // Only 4 and 5 are matched explicitly, so every other opcode, including unexpected ones,
        // falls through to TransportRegistrar.
        switch (i) {
            case 4:
                return (ScheduledExecutorService) ExecutorsRegistrar.OooO0OO.get();

            case 5:
                return AbtRegistrar.OooO00o(container);

            default:
                return TransportRegistrar.OooO0O0(container);
        }
    }

    public ComponentFactory(int opcode) {
        this.opcode = opcode;
    }

    /**
     * Joins the parts in argument order. For example ("w=", 3, ", h=", 4, "") gives "w=3, h=4".
     */
    public static String formatParts(String s1, int a, String s2, int b, String s3) {
        StringBuilder s = new StringBuilder(s1);
        s.append(a);
        s.append(s2);
        s.append(b);
        s.append(s3);
        return s.toString();
    }

    /**
     * Appends to the caller's builder and returns its whole content, so any text it already held
     * comes first.
     */
    public static String joinFour(StringBuilder s, String a, String b, String c, String d) {
        s.append(a);
        s.append(b);
        s.append(c);
        s.append(d);
        return s.toString();
    }

    public static String appendBoolAndChar(StringBuilder s, boolean a, char b) {
        s.append(a);
        s.append(b);
        return s.toString();
    }

    /**
     * Writes s1, a, s2, b into the caller's builder and returns nothing. The caller reads the
     * result from the builder.
     */
    public static void appendIntPair(int a, int b, String s1, String s2, StringBuilder s) {
        s.append(s1);
        s.append(a);
        s.append(s2);
        s.append(b);
    }
}
