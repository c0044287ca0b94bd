// Stands in for ProfileInstaller's obfuscated profile writer (R8 merged its result lambda with app code): the diagnostics callback it reports to.
package androidx.profileinstaller;

public class OooO0O0_2 {
    /** Told each result code of the profile install, with its data. */
    public interface Diagnostics {
        void OooO00o(int code, Object data);
    }

    public final Diagnostics OooO0OO;

    public OooO0O0_2(Diagnostics diagnostics) {
        this.OooO0OO = diagnostics;
    }
}
