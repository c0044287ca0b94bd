// Stands in for the screen as a MediaProjection virtual display shows it (the platform's capture, not rebuilt): plain
// generated frames, a light bar moving down a grey ramp, written as I420 into the video encoder's input at the frame
// rate, after an empty codec-config buffer; it ends when the encoder is stopped or released.
package capture;

import android.media.MediaCodec;
import java.nio.ByteBuffer;

public final class ScreenFrames implements Runnable {
    private final MediaCodec encoder;
    private final int width, height, fps;
    private volatile boolean running = true;

    public ScreenFrames(MediaCodec encoder, int width, int height, int fps) {
        this.encoder = encoder;
        this.width = width;
        this.height = height;
        this.fps = Math.max(1, fps);
    }

    public ScreenFrames start() {
        new Thread(this, "screen-frames").start();
        return this;
    }

    public void stop() {
        running = false;
    }

    @Override
    public void run() {
        int size = width * height * 3 / 2;
        try {
            for (long n = -1; running; n++) {
                int index = encoder.dequeueInputBuffer(10000);
                if (index < 0) continue;
                ByteBuffer buffer = encoder.getInputBuffer(index);
                buffer.clear();
                if (n < 0) {
                    encoder.queueInputBuffer(index, 0, 0, 0, MediaCodec.BUFFER_FLAG_CODEC_CONFIG);
                    continue;
                }
                int bar = (int) (n * 8 % height);
                for (int y = 0; y < height; y++)
                    for (int x = 0; x < width; x++)
                        buffer.put((byte) (Math.abs(y - bar) < 8 ? 235 : 16 + x * 200 / width));
                for (int i = width * height; i < size; i++) buffer.put((byte) 128);
                encoder.queueInputBuffer(index, 0, size, n * 1000000L / fps, MediaCodec.BUFFER_FLAG_KEY_FRAME);
                Thread.sleep(1000L / fps);
            }
        } catch (IllegalStateException | InterruptedException e) {
            // The encoder was stopped or released: the display shows nothing more.
        }
    }
}
