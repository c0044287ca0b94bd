/*
 * Runs asset downloads one at a time from a priority queue. enqueue adds one task per ad body.
 * processQueue skips cancelled tasks, serves files already on disk at once, and starts at most one
 * FileRequest. onDownloadFinished reports the result and starts the next task. A waiting task that
 * outranks the active one can preempt it. The state field moves between idle, downloading, a
 * pending pause and paused. Every public entry point is synchronized on this object.
 */
package app.ads4;

import com.chartboost.sdk.internal.Model.CBError;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.HashMap;
import java.util.Iterator;
import java.util.PriorityQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

public final class DownloadManager {

    public final ScheduledExecutorService executor;
    public final FileCache storage;
    public final AdRequestExecutor settings;
    public final ConnectionChecker downloader;
    public final AtomicReference callbackRef;
    public final EmptyMarker eventSink;
    public final SessionFilter errorReporter;

    /**
     * Ordered by PrioritizedAdTask's own ordering; peek and poll return the task that runs next.
     */
    public final PriorityQueue pendingQueue = new PriorityQueue();
    /**
     * The log text names the states: 1 is IDLE, 2 is DOWNLOADING and 4 is PAUSED. In state 3 the
     * active download ends in PAUSED instead of starting the next task, and onResume turns 3 back
     * into 2.
     */
    public int state = 1;
    /**
     * At most one in-flight request; null when nothing is downloading.
     */
    public FileRequest activeDownload = null;

    public DownloadManager(ScheduledExecutorService executor, FileCache storage, AdRequestExecutor settings, ConnectionChecker downloader, AtomicReference callbackRef, EmptyMarker eventSink, SessionFilter errorReporter) {
        this.executor = executor;
        this.storage = storage;
        this.settings = settings;
        this.downloader = downloader;
        this.callbackRef = callbackRef;
        this.eventSink = eventSink;
        this.errorReporter = errorReporter;
    }

    public final synchronized void cancelTask(AtomicInteger counter) {
        // -10000 makes every queued task that shares this counter fail the pendingCount > 0 test,
        // so processQueue drops them.
        counter.set(-10000);
        if (this.state == 2) {
            FileRequest request = this.activeDownload;
            // Matches by counter identity, and stops the active download only if tryCancel
            // succeeds; otherwise it finishes normally.
            if (request.config.pendingCount == counter && request.tryCancel()) {
                this.activeDownload = null;
                processQueue();
            }
        }
    }

    public final synchronized void enqueue(RequestPriority priority, HashMap hashMap, AtomicInteger counter, BooleanCallback booleanCallback, String responseString) {
        // One elapsed-time counter and one callback reference are shared by every task created in
        // this call.
        AtomicInteger execCount = new AtomicInteger();
        AtomicReference callbackRef = new AtomicReference(booleanCallback);
        Iterator<AdBody> iterator = hashMap.values().iterator();
        while (iterator.hasNext()) {
            AdBody adUnit = iterator.next();
            this.pendingQueue.add(new PrioritizedAdTask(priority, adUnit.cacheKey, adUnit.adUnitId, adUnit.placement, counter, callbackRef, execCount, responseString));
        }
        int i = this.state;
        if (i == 1 || i == 2) {
            processQueue();
        }
    }

    public final synchronized void onDownloadFinished(FileRequest request, CBError error, NetworkResponse2 response) {
        int i = this.state;
        if (i == 2 || i == 3) {
            // Results from requests that were preempted or replaced are ignored, so they cannot
            // clear a newer active download.
            if (request != this.activeDownload) {
                return;
            }
            this.activeDownload = null;
            // Download time is truncated to whole milliseconds, so 1,500,000 ns adds 1 ms to the
            // batch counter.
            long durationMillis = TimeUnit.NANOSECONDS.toMillis(request.getTotalNs());
            PrioritizedAdTask task = request.config;
            task.execCount.addAndGet((int) durationMillis);
            // Runs the task's pending work on the executor, passing success only when error is
            // null.
            task.runPending(this.executor, error == null);
            if (error == null) {
                Logger2.info("Downloaded " + task.adUnitId, null);
            } else {
                // Uses the task's tag and the error's OooOo text to build the log line and the
                // ASSET_DOWNLOAD_ERROR event.
                String cacheKey = request.config.tag;
                String message = error.OooOo;
                String statusString = response != null ? " Status code=" + response.getStatusCode() : "";
                Logger2.info("Failed to download " + task.adUnitId + statusString + " Error message=" + message, null);
                String eventName = "Name: " + task.cacheKey + " Url: " + task.adUnitId + " Error: " + message;
                this.errorReporter.filterEvent(new AdErrorEvent(AdRequestState.AssetErrorKind.ASSET_DOWNLOAD_ERROR, eventName, cacheKey, "", null));
            }
            // A pause requested during the download takes effect here, and no further task is
            // started.
            if (this.state == 3) {
                Logger2.info("Change state to PAUSED", null);
                this.state = 4;
            } else {
                processQueue();
            }
        }
    }

    /**
     * From state 3 the download is still running, so only the state changes. From state 4 nothing
     * is active, so the queue restarts from idle.
     */
    public final synchronized void onResume() {
        int i = this.state;
        if (i != 3) {
            if (i == 4) {
                Logger2.info("Change state to IDLE", null);
                this.state = 1;
                processQueue();
            }
        } else {
            Logger2.info("Change state to DOWNLOADING", null);
            this.state = 2;
        }
    }

    /**
     * Not synchronized itself; the synchronized methods call it while holding this object's lock.
     */
    public final void processQueue() {
        FileRequest current = this.activeDownload;
        PriorityQueue queue = this.pendingQueue;
        if (current != null) {
            PrioritizedAdTask topTask = (PrioritizedAdTask) queue.peek();
            if (topTask != null) {
                RequestPriority currentPriority = this.activeDownload.config.priorityGroup;
                RequestPriority priority = topTask.priorityGroup;
                // A lower rank wins. For example, an active task of rank 2 and a head of rank 0
                // gives 2 > 0, so the active request is cancelled and its task re-queued. Equal
                // ranks never preempt.
                if (currentPriority.getRank() > priority.getRank() && this.activeDownload.tryCancel()) {
                    queue.add(this.activeDownload.config);
                    this.activeDownload = null;
                }
            }
        }
        while (true) {
            if (this.activeDownload != null) {
                break;
            }
            PrioritizedAdTask peek = (PrioritizedAdTask) queue.poll();
            if (peek == null) {
                break;
            }
            // Cancelled or exhausted tasks are dropped without calling back.
            if (peek.pendingCount.get() <= 0) {
                continue;
            } else {
                File baseDir = this.storage.getSettings().getRoot();
                File fileFor = new File(baseDir, peek.placement);
                // The final isDirectory check still accepts a directory that exists by then even
                // though mkdirs returned false.
                if (fileFor.exists() || fileFor.mkdirs() || fileFor.isDirectory()) {
                    File cachedFile = new File(fileFor, peek.cacheKey);
                    if (cachedFile.exists()) {
                        // Rewrites the first byte to refresh the file's modification time.
                        try (RandomAccessFile randomAccessFile = new RandomAccessFile(cachedFile, "rw")) {
                            randomAccessFile.seek(0L);
                            int i = randomAccessFile.read();
                            randomAccessFile.seek(0L);
                            randomAccessFile.write(i);
                        } catch (FileNotFoundException e) {
                            Logger2.error("File not found when attempting to touch", e);
                        } catch (IOException e) {
                            Logger2.error("IOException when attempting to touch file", e);
                        }
                        // An existing cached file counts as success without downloading, and the
                        // loop moves on to the next task.
                        peek.runPending(this.executor, true);
                    } else {
                        // Setting activeDownload before execute ends the loop on its next check,
                        // so only one request starts per pass.
                        this.activeDownload = new FileRequest(this, this.downloader, peek, cachedFile, DependencyContainer.sdkContext.appId);
                        this.settings.execute(this.activeDownload);
                    }
                } else {
                    Logger2.error("Unable to create directory " + fileFor.getPath(), null);
                    // A missing directory fails the task, and the loop continues with the rest.
                    peek.runPending(this.executor, false);
                }
            }
        }
        // Brings the state in line with the result: 2 if a request is running, 1 otherwise.
        FileRequest activeDownload = this.activeDownload;
        if (activeDownload != null) {
            if (this.state != 2) {
                Logger2.info("Change state to DOWNLOADING", null);
                this.state = 2;
            }
        } else if (this.state != 1) {
            Logger2.info("Change state to IDLE", null);
            this.state = 1;
        }
    }
}
