/*
 * Static wrappers for job scheduling, WebView settings and starting a foreground service, each
 * forwarding its arguments to a single platform call.
 */
package app.platform;

public final class JobSchedulerCompat {
    /**
     * Queues the work for the job described by info; if a job with the same id is already pending,
     * the work joins that job.
     */
    public static void enqueueJobWorkItem(android.app.job.JobScheduler scheduler, android.app.job.JobInfo info, android.app.job.JobWorkItem work) { scheduler.enqueue(info, work); }

    public static void requireBatteryNotLow(android.app.job.JobInfo.Builder builder, boolean batteryNotLow) { builder.setRequiresBatteryNotLow(batteryNotLow); }

    public static void disableSafeBrowsing(android.webkit.WebSettings settings) { settings.setSafeBrowsingEnabled(false); }

    /**
     * The started service must call startForeground shortly after, or the system stops it.
     */
    public static void startForegroundService(android.content.Context host, android.content.Intent intent) { host.startForegroundService(intent); }
}
