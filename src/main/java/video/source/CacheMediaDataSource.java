/*
 * Serves media bytes to Android's MediaDataSource API from a ProxyCacheFile that is filled while
 * the player reads. getSize and readAt both block on the cache's shared lock, waking until the
 * download reports a total length or has written past the requested position, and give up after
 * roughly 20 seconds of counted waiting. close releases the file handle, sets both files'
 * modification times to now, marks the cache closed so pending reads stop, and drops the entry
 * from the static registry keyed by the task's uLe() value.
 */
package video.source;

import android.content.Context;
import android.media.MediaDataSource;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

import video.storage.ProxyCacheFile;

public final class CacheMediaDataSource extends MediaDataSource {
    /**
     * Registry that close() removes this source from; CacheDirectories reads its values so files
     * of open sources are not trimmed.
     */
    public static final ConcurrentHashMap<String, CacheMediaDataSource> instances = new ConcurrentHashMap<>();
    public final com.bykv.vk.openvk.ZAy.ZAy.ZAy.JXf.OooO00o_2 task;
    public final ProxyCacheFile cache;
    /**
     * Integer.MIN_VALUE means the size has not been computed yet; any other value, including -1,
     * is returned as is on later calls.
     */
    public long cachedSize = Integer.MIN_VALUE;
    public final Context context;

    public CacheMediaDataSource(Context mContext, com.bykv.vk.openvk.ZAy.ZAy.ZAy.JXf.OooO00o_2 mTask) {
        this.context = mContext;
        this.task = mTask;
        cache = new ProxyCacheFile(mTask);
    }

    @Override
    public final void close() throws IOException {
        task.NJ();
        if (cache != null) {
            try {
                if (!cache.closed) {
                    cache.randomAccessFile.close();
                }
                File tempFile = cache.tempFile;
                if (tempFile != null) {
                    tempFile.setLastModified(System.currentTimeMillis());
                }
                File cacheFile = cache.cacheFile;
                if (cacheFile != null) {
                    cacheFile.setLastModified(System.currentTimeMillis());
                }
            } catch (Throwable ignored) {
            }
            cache.closed = true;
        }
        instances.remove(task.uLe());
    }

    @Override
    public final long getSize() throws IOException {
        if (cachedSize == Integer.MIN_VALUE) {
            long length = -1;
            // Without a context or with an empty task key, -1 is returned and nothing is cached,
            // so a later call tries again.
            if (context == null || TextUtils.isEmpty(task.NJ())) {
                return -1;
            }
            // A finished cache file gives its length directly, so there is no wait.
            if (cache.cacheFile.exists()) {
                cache.totalLength = cache.cacheFile.length();
                length = cache.totalLength;
            } else {
                boolean lengthKnown = false;
                // Wait until the download reports the total length
                synchronized (cache.lock) {
                    int waited = 0;
                    // Each pass waits 5 ms but adds 15 to the counter, so the loop ends after
                    // about 1334 passes; if no length arrives by then, -1 is cached as the size.
                    do {
                        if (cache.totalLength != Integer.MIN_VALUE) {
                            lengthKnown = true;
                            break;
                        }
                        waited += 15;
                        try {
                            cache.lock.wait(5L);
                        } catch (InterruptedException e) {
                            throw new IOException("total length InterruptException");
                        }
                    } while (waited <= 20000);
                }
                if (lengthKnown) {
                    length = cache.totalLength;
                }
            }
            cachedSize = length;
        }
        return cachedSize;
    }

    @Override
    public final int readAt(long position, byte[] buffer, int offset, int size) throws IOException {
        int length = -1;
        try {
            // Reading exactly at the known total length is end of stream, so -1 is returned at
            // once.
            if (position != cache.totalLength) {
                int waited = 0;
                int readCount = 0;
                // Poll until the requested position has been downloaded or the cache is closed
                while (!cache.closed) {
                    synchronized (cache.lock) {
                        File file = cache.cacheFile;
                        // Bytes are available when the position is below the length of the
                        // finished file, or of the temp file while downloading; e.g. position 4096
                        // with a 3000-byte temp file waits.
                        if (position < (file.exists() ? file.length() : cache.tempFile.length())) {
                            cache.randomAccessFile.seek(position);
                            readCount = cache.randomAccessFile.read(buffer, offset, size);
                        } else {
                            waited += 33;
                            // Waiting on the shared lock lets the writer wake this reader early
                            // with notify; the 33 ms timeout bounds each pass.
                            cache.lock.wait(33L);
                        }
                    }
                    if (readCount > 0) {
                        length = readCount;
                        break;
                    }
                    // Fails fast when the task reports this condition, the cache state is not
                    // -100, and the download has not finished or has no known total length.
                    if (cache.task.ZAy() && cache.state != -100 && (!cache.finished || cache.totalLength == -1L)) {
                        throw new IOException();
                    }
                    // Counting 33 per wait, about 606 empty passes make 20000 and end the read
                    // with a timeout.
                    if (waited >= 20000) {
                        throw new SocketTimeoutException();
                    }
                }
            }
        } catch (Throwable e) {
            // IOExceptions pass through unchanged; any other throwable, such as an interrupt
            // during wait, becomes a plain IOException.
            if (e instanceof IOException) {
                throw (IOException) e;
            }
            throw new IOException();
        }
        int bufLength = buffer.length;
        Objects.toString(Thread.currentThread());
        return length;
    }
}
