/*
 * Returns the uppercase hex MD5 of a string's UTF-8 bytes, using one MessageDigest that all
 * callers share.
 */
package app.hash;

import android.text.TextUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class StringHasher {
    /**
     * Null if MD5 is unavailable, in which case md5Hex always returns an empty string.
     */
    public static final MessageDigest digest;
    public static final char[] hexDigits = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};

    static {
        MessageDigest messageDigest = null;
        try {
            messageDigest = MessageDigest.getInstance("md5");
        } catch (NoSuchAlgorithmException e) {
        }
        digest = messageDigest;
    }

    /**
     * Null or empty input also yields an empty string. digest(bytes) hashes and resets the shared
     * instance in one call, and the class-level lock stops two threads from mixing their input
     * into it.
     */
    public static String md5Hex(String input) {
        MessageDigest localDigest = digest;
        if (localDigest != null && !TextUtils.isEmpty(input)) {
            byte[] bytes = input.getBytes(Charset.forName("UTF-8"));
            byte[] hash;
            synchronized (StringHasher.class) {
                hash = localDigest.digest(bytes);
            }
            if (hash != null && hash.length != 0) {
                char[] chars = new char[hash.length << 1];
                int k = 0;
                for (byte b : hash) {
                    int m = k + 1;
                    char[] digits = hexDigits;
                    // For b = 0xAB (-85 as a byte), b & 0xF0 is 0xA0 = 160, and shifting right by
                    // four gives 10, i.e. 'A'; the low nibble then gives 'B'.
                    chars[k] = digits[(b & 0xF0) >> 4];
                    k = m + 1;
                    chars[m] = digits[b & 0xF];
                }
                return new String(chars);
            }
            return null;
        }
        return "";
    }
}
