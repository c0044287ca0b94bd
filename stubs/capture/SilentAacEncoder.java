// Stands in for the phone's hardware AAC encoder (a device part, not rebuilt) for the capture's sound, which the
// capture stand-in records as silence: each input buffer of 16-bit stereo PCM becomes one raw AAC-LC frame of a
// channel pair with no spectral data, which a decoder plays as 1024 silent samples per channel.
package capture;

import java.nio.ByteBuffer;

public final class SilentAacEncoder {
    private SilentAacEncoder() {
    }

    /** Consumes the PCM in in and writes one silent raw AAC frame (a channel pair element, then the end element) to out. */
    public static void encode(ByteBuffer in, ByteBuffer out) {
        in.position(in.limit());
        long bits = 0;
        int count = 0;
        // id CPE, tag 0, common window; ics_info: reserved, only long, sine shape, max_sfb 0, no prediction; no M/S
        int[][] fields = {{1, 3}, {0, 4}, {1, 1}, {0, 1}, {0, 2}, {0, 1}, {0, 6}, {0, 1}, {0, 2},
                // each channel: global gain, no pulse, TNS or gain control data
                {100, 8}, {0, 3}, {100, 8}, {0, 3},
                // END
                {7, 3}};
        for (int[] field : fields) {
            bits = bits << field[1] | field[0];
            count += field[1];
        }
        int bytes = (count + 7) / 8;
        bits <<= bytes * 8 - count;
        for (int i = bytes - 1; i >= 0; i--) out.put((byte) (bits >> i * 8));
    }
}
