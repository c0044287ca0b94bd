/*
 * Static wrappers for marking an autofill node as a password field, decoding a fixed Base64
 * payload and starting a foreground service from the application.
 */
package app.platform;

import com.dalvevan.universal.remote.UniversalApplication;

public final class ViewBase64Compat {
    /**
     * Combining the text class with the password variation marks the field as a password for
     * autofill.
     */
    public static void setInputTypePassword(android.view.ViewStructure structure) { structure.setInputType(android.text.InputType.TYPE_CLASS_TEXT | android.text.InputType.TYPE_TEXT_VARIATION_PASSWORD); }

    /**
     * Decodes a fixed Base64 literal with the caller's decoder and returns the raw bytes without
     * parsing them.
     */
    public static byte[] decodeEmbeddedData(java.util.Base64.Decoder decoder) { return decoder.decode("eyJwcmltYXJ5S2V5SWQiOjMzMTUxOTk4MTksImtleSI6W3sia2V5RGF0YSI6eyJ0eXBlVXJsIjoidHlwZS5nb29nbGVhcGlzLmNvbS9nb29nbGUuY3J5cHRvLnRpbmsuRWNkc2FQdWJsaWNLZXkiLCJ2YWx1ZSI6IkVnWUlBeEFDR0FFYUlRQVNoRGZwOUM5QjcrMU1nMmJQbHJ5WExPOHVScDd6YWZJMldSYURmR1ZqVmlJaEFJNFZzTmVrcCs0bVY0d2toZlhVb3pQZWs5TjgxcUdIK2plNnhjOFpoQkhQIiwia2V5TWF0ZXJpYWxUeXBlIjoiQVNZTU1FVFJJQ19QVUJMSUMifSwic3RhdHVzIjoiRU5BQkxFRCIsImtleUlkIjozMzE1MTk5ODE5LCJvdXRwdXRQcmVmaXhUeXBlIjoiVElOSyJ9XX0="); }

    /**
     * Uses the application as context; the started service must call startForeground shortly
     * after, or the system stops it.
     */
    public static void startUniversalForegroundService(UniversalApplication app, android.content.Intent intent) { app.startForegroundService(intent); }
}
