/*
 * Computes the MD5 of a file's bytes as a 32-character lowercase hex string. It returns an empty
 * string when the path is not a regular file, or when opening or reading the file throws.
 */
package app.hash;

import android.text.TextUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.security.MessageDigest;

public final class FileHasher {

    public static String fileMd5Hex(File file) {
        if (file.isFile()) {
            byte[] buffer = new byte[1024];
            MessageDigest digest;
            BufferedInputStream stream = null;
            int len;
            try {
                digest = MessageDigest.getInstance("MD5");
                stream = new BufferedInputStream(new FileInputStream(file));
                // Reads in chunks of up to 1024 bytes and feeds only the len bytes actually read,
                // so a short final chunk adds no stale buffer data.
                while ((len = stream.read(buffer, 0, 1024)) != -1) {
                    digest.update(buffer, 0, len);
                }
                if (!TextUtils.isEmpty(null)) {
                    throw null;
                }
                stream.close();
            } catch (Exception e) {
                // On failure the stream is closed if it was opened, and any close error is ignored
                // before the empty string is returned.
                if (stream != null) {
                    try {
                        stream.close();
                    } catch (Exception ignored) {
                    }
                }
                return "";
            }

            byte[] hash = digest.digest();
            if (hash == null || hash.length <= 0) {
                return "";
            } else {
                char[] digits = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
                char[] chars = new char[(hash.length * 2)];
                int i = 0;
                for (byte b : hash) {
                    int lowIndex = i + 1;
                    // The byte is sign-extended to int, so the mask keeps only the high nibble:
                    // for b = -1 (0xFF), b >>> 4 is 0x0FFFFFFF and & 15 gives 15, i.e. 'f'. The
                    // next step writes the low nibble, giving two chars per byte.
                    chars[i] = digits[(b >>> 4) & 15];
                    i = lowIndex + 1;
                    chars[lowIndex] = digits[b & 15];
                }
                String str = new String(chars);
                return str;
            }
        } else {
            return "";
        }
    }
}
