// Stands in for the phone's hardware H.264 encoder (a device part, not rebuilt): each I420 frame becomes one IDR
// picture of I_PCM macroblocks (the samples as they are), behind the stream's SPS and PPS; an empty input gives the
// codec config (SPS and PPS) alone.
package capture;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;

public final class PcmH264Encoder {
    private PcmH264Encoder() {
    }

    /** Encodes the I420 frame of width x height in in (or the codec config when in is empty) into out, Annex B. */
    public static void encode(ByteBuffer in, ByteBuffer out, int width, int height, int pictureId) {
        int mbW = (width + 15) / 16, mbH = (height + 15) / 16;
        if (!in.hasRemaining()) {
            Bits sps = new Bits();
            sps.u(8, 66).u(8, 0).u(8, 40).ue(0).ue(0).ue(2).ue(0).u(1, 0).ue(mbW - 1).ue(mbH - 1).u(1, 1).u(1, 1);
            boolean crop = mbW * 16 != width || mbH * 16 != height;
            sps.u(1, crop ? 1 : 0);
            if (crop) sps.ue(0).ue((mbW * 16 - width) / 2).ue(0).ue((mbH * 16 - height) / 2);
            sps.u(1, 0);
            nal(out, 0x67, sps.trailing());
            nal(out, 0x68, new Bits().ue(0).ue(0).u(1, 0).u(1, 0).ue(0).ue(0).ue(0).u(1, 0).u(2, 0)
                    .se(0).se(0).se(0).u(1, 1).u(1, 0).u(1, 0).trailing());
            return;
        }
        byte[] frame = new byte[in.remaining()];
        in.get(frame);
        int chromaW = width / 2, chromaH = height / 2, uStart = width * height, vStart = uStart + chromaW * chromaH;
        Bits slice = new Bits();
        slice.ue(0).ue(7).ue(0).u(4, 0).ue(pictureId & 0xffff).u(1, 0).u(1, 0).se(0).ue(1);
        for (int my = 0; my < mbH; my++) {
            for (int mx = 0; mx < mbW; mx++) {
                slice.ue(25).align();
                for (int y = 0; y < 16; y++)
                    for (int x = 0; x < 16; x++) slice.sample(frame, Math.min(my * 16 + y, height - 1) * width + Math.min(mx * 16 + x, width - 1));
                for (int start : new int[] {uStart, vStart})
                    for (int y = 0; y < 8; y++)
                        for (int x = 0; x < 8; x++)
                            slice.sample(frame, start + Math.min(my * 8 + y, chromaH - 1) * chromaW + Math.min(mx * 8 + x, chromaW - 1));
            }
        }
        nal(out, 0x65, slice.trailing());
    }

    /** Writes a start code, the NAL header and the payload with emulation prevention bytes. */
    private static void nal(ByteBuffer out, int header, byte[] rbsp) {
        out.put(new byte[] {0, 0, 0, 1, (byte) header});
        int zeros = 0;
        for (byte b : rbsp) {
            if (zeros == 2 && (b & 0xff) <= 3) {
                out.put((byte) 3);
                zeros = 0;
            }
            out.put(b);
            zeros = b == 0 ? zeros + 1 : 0;
        }
    }

    /** An RBSP written bit by bit. */
    private static final class Bits {
        private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        private int current, count;

        Bits u(int n, int value) {
            for (int i = n - 1; i >= 0; i--) {
                current = (current << 1) | ((value >> i) & 1);
                if (++count == 8) {
                    bytes.write(current);
                    current = 0;
                    count = 0;
                }
            }
            return this;
        }

        Bits ue(int value) {
            int v = value + 1, len = 32 - Integer.numberOfLeadingZeros(v);
            return u(len - 1, 0).u(len, v);
        }

        Bits se(int value) {
            return ue(value <= 0 ? -2 * value : 2 * value - 1);
        }

        Bits align() {
            while (count != 0) u(1, 0);
            return this;
        }

        /** A sample byte; 0 is kept out of PCM samples. */
        void sample(byte[] frame, int index) {
            int v = frame[index] & 0xff;
            u(8, v == 0 ? 1 : v);
        }

        byte[] trailing() {
            u(1, 1);
            align();
            return bytes.toByteArray();
        }
    }
}
