// Stands in for libm3u8mirror_native's HLS writer (no source here): the app's encoded packets go through the TS muxer
// stand-in (TsMuxerJni) into numbered MPEG-TS segments under the base path, cut at a key frame once a segment holds a
// second, the last five listed in mirror.m3u8; the first segment written calls M3U8MirrorManager.onM3U8Ready as the
// library does. Under Robolectric a shadow binds M3U8Muxer's native methods to it.
package com.dalvevan.m3u8mirror;

import com.dalvevan.webmirror.TsMuxerJni;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public final class M3U8MuxerJni {
    private final File dir;
    private final TsMuxerJni ts;
    private final ByteArrayOutputStream segment = new ByteArrayOutputStream();
    private final List<String> entries = new ArrayList<>();
    private long segmentStartUs = -1;
    private int index;

    public M3U8MuxerJni(String basePath) {
        dir = new File(basePath);
        dir.mkdirs();
        ts = new TsMuxerJni(true, (bytes, keyFrame) -> segment.write(bytes, 0, bytes.length));
    }

    public synchronized void video(ByteBuffer data, int size, long pts, int timeBase, boolean keyFrame) throws IOException {
        long us = pts * 1_000_000L / timeBase;
        if (keyFrame && segmentStartUs >= 0 && us - segmentStartUs >= 1_000_000L) cut(us);
        if (segmentStartUs < 0) segmentStartUs = us;
        ts.video(data, size, pts, timeBase, keyFrame);
    }

    public synchronized void audio(ByteBuffer data, int size, long pts, int timeBase, int sampleRate, int channels) {
        if (segmentStartUs >= 0) ts.audio(data, size, pts, timeBase, sampleRate, channels);
    }

    /** Closes the current segment at us and rewrites the playlist. */
    private void cut(long us) throws IOException {
        String name = "segment" + index + ".ts";
        Files.write(new File(dir, name).toPath(), segment.toByteArray());
        segment.reset();
        entries.add(String.format("#EXTINF:%.3f,\n%s\n", (us - segmentStartUs) / 1e6, name));
        if (entries.size() > 5) entries.remove(0);
        StringBuilder playlist = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:2\n#EXT-X-MEDIA-SEQUENCE:")
                .append(index + 1 - entries.size()).append('\n');
        for (String entry : entries) playlist.append(entry);
        Files.write(new File(dir, "mirror.m3u8").toPath(), playlist.toString().getBytes(StandardCharsets.UTF_8));
        segmentStartUs = us;
        if (index++ == 0) M3U8MirrorManager.onM3U8Ready();
    }
}
