/*
 * Static wrappers for registering a billing receiver on an activity, clipping a canvas, setting
 * view focusability and creating a foreground-service PendingIntent.
 */
package app.platform;

import com.dalvevan.airplay_mirror_sender.exoplayer.CastMediaSessionService;
import com.revenuecat.purchases.amazon.purchasing.ProxyAmazonBillingActivityBroadcastReceiver;

public final class ViewReceiverCompat {
    public static void registerBillingReceiver(android.app.Activity activity, ProxyAmazonBillingActivityBroadcastReceiver r, android.content.IntentFilter f) { activity.registerReceiver(r, f, android.content.Context.RECEIVER_EXPORTED); }

    /**
     * Removes the rectangle from the current clip, so later drawing skips that area until the
     * canvas is restored.
     */
    public static void clipOutRect(android.graphics.Canvas canvas, android.graphics.RectF rect) { canvas.clipOutRect(rect); }

    /**
     * focusable takes one of the View focusable constants, including the automatic mode, rather
     * than a boolean.
     */
    public static void setViewFocusable(int focusable, android.view.View view) { view.setFocusable(focusable); }

    /**
     * Request code is fixed at 0, so intents that compare equal share one PendingIntent, and the
     * flags decide whether it is replaced or updated.
     */
    public static android.app.PendingIntent createServicePendingIntent(CastMediaSessionService service, android.content.Intent intent, int flags) { return android.app.PendingIntent.getForegroundService(service, 0, intent, flags); }
}
