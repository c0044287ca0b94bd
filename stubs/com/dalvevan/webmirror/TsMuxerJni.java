// Stands in for the native MPEG-TS muxer of libwebmirror_native and libm3u8mirror_native (no source here): H.264
// and AAC packets become 188-byte transport stream packets (PAT and PMT before each key frame, PES with a PTS,
// PCR on the video), each packet's batch handed to a sink. Under Robolectric a shadow binds the native methods to
// it; on a device the real library is loaded instead.
package com.dalvevan.webmirror;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;

public final class TsMuxerJni {
    /** Where the muxed packets go: one call per video or audio packet. */
    public interface Sink {
        void write(byte[] ts, boolean keyFrame);
    }

    public static final int VIDEO_PID = 0x100, AUDIO_PID = 0x101, PMT_PID = 0x1000;
    private static final int[] RATES = {96000, 88200, 64000, 48000, 44100, 32000, 24000, 22050, 16000, 12000, 11025, 8000};
    private final boolean audio;
    private final Sink sink;
    private final int[] counters = new int[0x2000];

    public TsMuxerJni(boolean audio, Sink sink) {
        this.audio = audio;
        this.sink = sink;
    }

    /** A video packet (Annex B H.264) from the buffer's start, as the native side reads it; timeScale is the units a second of pts. */
    public void video(ByteBuffer data, int length, long pts, int timeScale, boolean keyFrame) {
        byte[] payload = new byte[length];
        ((ByteBuffer) data.duplicate().position(0)).get(payload, 0, length);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (keyFrame) tables(out);
        pes(out, VIDEO_PID, 0xE0, payload, pts * 90000 / timeScale, true);
        sink.write(out.toByteArray(), keyFrame);
    }

    /** An audio packet (raw AAC), given an ADTS header. */
    public void audio(ByteBuffer data, int length, long pts, int timeScale, int sampleRate, int channels) {
        if (!audio) return;
        int rate = 3;
        for (int i = 0; i < RATES.length; i++) if (RATES[i] == sampleRate) rate = i;
        int size = length + 7;
        byte[] frame = new byte[size];
        byte[] adts = {(byte) 0xFF, (byte) 0xF1, (byte) (0x40 | rate << 2 | channels >> 2),
                (byte) ((channels & 3) << 6 | size >> 11), (byte) (size >> 3), (byte) ((size & 7) << 5 | 0x1F), (byte) 0xFC};
        System.arraycopy(adts, 0, frame, 0, 7);
        ((ByteBuffer) data.duplicate().position(0)).get(frame, 7, length);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        pes(out, AUDIO_PID, 0xC0, frame, pts * 90000 / timeScale, false);
        sink.write(out.toByteArray(), false);
    }

    private void tables(ByteArrayOutputStream out) {
        section(out, 0, new byte[] {0, 0x00, (byte) 0xB0, 0, 0, 1, (byte) 0xC1, 0, 0, 0, 1, (byte) (0xE0 | PMT_PID >> 8), (byte) PMT_PID});
        ByteArrayOutputStream pmt = new ByteArrayOutputStream();
        pmt.write(0);
        pmt.writeBytes(new byte[] {0x02, (byte) 0xB0, 0, 0, 1, (byte) 0xC1, 0, 0, (byte) (0xE0 | VIDEO_PID >> 8), (byte) VIDEO_PID, (byte) 0xF0, 0});
        pmt.writeBytes(new byte[] {0x1B, (byte) (0xE0 | VIDEO_PID >> 8), (byte) VIDEO_PID, (byte) 0xF0, 0});
        if (audio) pmt.writeBytes(new byte[] {0x0F, (byte) (0xE0 | AUDIO_PID >> 8), (byte) AUDIO_PID, (byte) 0xF0, 0});
        section(out, PMT_PID, pmt.toByteArray());
    }

    /** A PSI section (pointer field first): fills in its length and CRC and writes it in one packet. */
    private void section(ByteArrayOutputStream out, int pid, byte[] head) {
        byte[] s = java.util.Arrays.copyOf(head, head.length + 4);
        int length = s.length - 4;
        s[2] = (byte) (0xB0 | length >> 8);
        s[3] = (byte) length;
        int crc = 0xFFFFFFFF;
        for (int i = 1; i < s.length - 4; i++) {
            crc ^= (s[i] & 0xff) << 24;
            for (int b = 0; b < 8; b++) crc = crc < 0 ? crc << 1 ^ 0x04C11DB7 : crc << 1;
        }
        for (int i = 0; i < 4; i++) s[s.length - 4 + i] = (byte) (crc >>> (24 - 8 * i));
        packets(out, pid, s, -1);
    }

    private void pes(ByteArrayOutputStream out, int pid, int streamId, byte[] payload, long pts90k, boolean pcr) {
        long pts = pts90k + 90000;
        int length = payload.length + 8;
        byte[] pes = new byte[payload.length + 14];
        byte[] head = {0, 0, 1, (byte) streamId, (byte) (length > 0xFFFF ? 0 : length >> 8), (byte) (length > 0xFFFF ? 0 : length),
                (byte) 0x80, (byte) 0x80, 5, (byte) (0x21 | (pts >> 29 & 0x0E)), (byte) (pts >> 22), (byte) (pts >> 14 | 1),
                (byte) (pts >> 7), (byte) (pts << 1 | 1)};
        System.arraycopy(head, 0, pes, 0, 14);
        System.arraycopy(payload, 0, pes, 14, payload.length);
        packets(out, pid, pes, pcr ? pts : -1);
    }

    /** Splits data into packets: the first starts the unit (with a PCR when pcr >= 0), the last is stuffed. */
    private void packets(ByteArrayOutputStream out, int pid, byte[] data, long pcr) {
        int offset = 0;
        boolean first = true;
        while (offset < data.length || first) {
            byte[] p = new byte[188];
            java.util.Arrays.fill(p, (byte) 0xFF);
            p[0] = 0x47;
            p[1] = (byte) ((first ? 0x40 : 0) | pid >> 8);
            p[2] = (byte) pid;
            int adaptation = first && pcr >= 0 ? 8 : 0;
            int room = 184 - adaptation;
            int take = Math.min(room, data.length - offset);
            if (take < room && adaptation == 0) adaptation = 1;
            if (adaptation > 0) adaptation = Math.max(adaptation, 184 - take);
            p[3] = (byte) ((adaptation > 0 ? 0x30 : 0x10) | counters[pid]);
            counters[pid] = (counters[pid] + 1) & 15;
            if (adaptation > 0) {
                p[4] = (byte) (adaptation - 1);
                if (adaptation > 1) p[5] = (byte) (first && pcr >= 0 ? 0x50 : 0);
                if (first && pcr >= 0) {
                    p[6] = (byte) (pcr >> 25);
                    p[7] = (byte) (pcr >> 17);
                    p[8] = (byte) (pcr >> 9);
                    p[9] = (byte) (pcr >> 1);
                    p[10] = (byte) ((pcr & 1) << 7 | 0x7E);
                    p[11] = 0;
                }
            }
            System.arraycopy(data, offset, p, 4 + adaptation, take);
            offset += take;
            first = false;
            out.writeBytes(p);
        }
    }
}
