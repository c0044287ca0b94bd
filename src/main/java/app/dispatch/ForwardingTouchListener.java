/*
 * Lets a drag that begins on an anchor view flow into a dropdown popup's list, so one press, drag
 * and release can open the popup and pick an item. While not forwarding, onTouch watches the raw
 * stream: a down posts two delayed runnables, and leaving the view's bounds plus touch slop asks
 * the subclass, through onForwardingStarted, whether to begin. Once forwarding starts, the view
 * gets a synthetic cancel, and later events are translated into the popup list's coordinates. An
 * up, a cancel or an event the list rejects ends forwarding and dismisses the popup.
 */
package app.dispatch;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;

import app.startup.DropdownPopup;

public abstract class ForwardingTouchListener implements View.OnTouchListener, View.OnAttachStateChangeListener {
    public final int tapTimeout;
    public final int longPressTimeout;
    /**
     * In pixels, scaled for the display; it widens the view's bounds before a move counts as
     * leaving the view.
     */
    public final float touchSlop;
    public final View view;
    /**
     * Scratch array for screen coordinates; forwardTouchToPopup fills it twice and applies the
     * first offset before the second fill overwrites it.
     */
    public final int[] locationBuffer = new int[2];
    /**
     * Pointer id taken from the down event; moves are measured for this pointer only, and
     * forwarded events name it to the list.
     */
    public int activePointerId;
    /**
     * True while events go to the popup; set by onTouch or by the long-press runnable, and cleared
     * on detach.
     */
    public boolean forwarding;
    public DisallowInterceptRunnable disallowRunnable;
    public ForwardingLongPressRunnable longPressRunnable;

    public ForwardingTouchListener(View view) {
        this.view = view;
        view.setLongClickable(true);
        view.addOnAttachStateChangeListener(this);
        this.touchSlop = ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
        this.tapTimeout = ViewConfiguration.getTapTimeout();

        // Use a medium-press timeout. Halfway between tap and long-press.
        this.longPressTimeout = (tapTimeout + ViewConfiguration.getLongPressTimeout()) / 2;
    }

    public abstract DropdownPopup getPopup();

    public abstract boolean onForwardingStarted();

    public boolean dismissPopup() {
        final DropdownPopup popup = getPopup();
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
        // Always returns true, so in onTouch the expression !dismissPopup() is false, and a failed
        // forward ends forwarding once the popup is dismissed.
        return true;
    }

    @Override
    public final boolean onTouch(View t, MotionEvent e) {
        final boolean wasForwarding = forwarding;
        final boolean forwarding;
        if (wasForwarding) {
            // A failed or final forward falls through to dismissPopup, whose true result turns
            // forwarding off.
            forwarding = forwardTouchToPopup(e) || !dismissPopup();
        } else {
            forwarding = onTouchObserved(e) && onForwardingStarted();
            if (forwarding) {
                // Make sure we cancel any ongoing source event stream.
                final long now = SystemClock.uptimeMillis();
                final MotionEvent event = MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, 0, 0, 0);
                view.onTouchEvent(event);
                event.recycle();
            }
        }
        this.forwarding = forwarding;
        // Also returns true for the event that ends forwarding, so the anchor view does not see
        // the tail of the gesture.
        return forwarding || wasForwarding;
    }

    @Override
    public final void onViewAttachedToWindow(View v) {
    }

    @Override
    public final void onViewDetachedFromWindow(View v) {
        // Resets the state so a reattached view starts out not forwarding, and drops the pending
        // intercept runnable.
        forwarding = false;
        activePointerId = MotionEvent.INVALID_POINTER_ID;
        if (disallowRunnable != null) {
            view.removeCallbacks(disallowRunnable);
        }
    }

    private boolean onTouchObserved(MotionEvent event) {
        final View src = view;

        if (!src.isEnabled()) {
            return false;
        }

        final int actionMasked = event.getActionMasked();
        switch (actionMasked) {
            case MotionEvent.ACTION_DOWN:
                activePointerId = event.getPointerId(0);

                if (disallowRunnable == null) {
                    disallowRunnable = new DisallowInterceptRunnable();
                }
                // After the tap timeout, the parent is told not to intercept, so a scrolling
                // container does not take over the drag.
                src.postDelayed(disallowRunnable, tapTimeout);

                if (longPressRunnable == null) {
                    longPressRunnable = new ForwardingLongPressRunnable();
                }
                src.postDelayed(longPressRunnable, longPressTimeout);
                break;
            case MotionEvent.ACTION_MOVE:
                // findPointerIndex returns -1 when the tracked pointer is absent from this event,
                // and such a move is ignored.
                final int actionIndex = event.findPointerIndex(activePointerId);
                if (actionIndex < 0) {
                    break;
                }

                final float x = event.getX(actionIndex);
                final float y = event.getY(actionIndex);
                // Bounds are in the view's own coordinates, widened by the slop: for a 200 px wide
                // view and 8 px slop, x must stay from -8 up to, but not including, 208.
                if (x < -touchSlop
                        || y < -touchSlop
                        || x >= src.getRight() - src.getLeft() + touchSlop
                        || y >= src.getBottom() - src.getTop() + touchSlop) {
                    // Moved outside of the view.
                    cancelRunnables();
                    src.getParent().requestDisallowInterceptTouchEvent(true);
                    return onForwardingStarted();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                cancelRunnables();
                break;
        }

        return false;
    }

    public final void cancelRunnables() {
        if (longPressRunnable != null) {
            view.removeCallbacks(longPressRunnable);
        }
        if (disallowRunnable != null) {
            view.removeCallbacks(disallowRunnable);
        }
    }

    private boolean forwardTouchToPopup(MotionEvent srcEvent) {
        final View src = view;

        final DropdownPopup popup = getPopup();
        if (popup == null || !popup.isShowing()) {
            return false;
        }

        final PopupListView popupListView = popup.getListView();
        if (popupListView == null || !popupListView.isShown()) {
            return false;
        }

        // Works on a copy without history so the source event is left as it was; the copy is
        // recycled after dispatch.
        final MotionEvent dstEvent = MotionEvent.obtainNoHistory(srcEvent);
        final int[] srcLocation = locationBuffer;
        src.getLocationOnScreen(srcLocation);
        // Converts from view-local to screen coordinates, then to list-local ones: with the view
        // at (100, 50), the list at (80, 200) and a touch at (10, 5), the event becomes (110, 55)
        // and then (30, -145).
        dstEvent.offsetLocation(srcLocation[0], srcLocation[1]);

        final int[] dstLocation = locationBuffer;
        popupListView.getLocationOnScreen(dstLocation);
        dstEvent.offsetLocation(-dstLocation[0], -dstLocation[1]);

        final boolean handled = popupListView.onForwardedEvent(dstEvent, activePointerId);
        dstEvent.recycle();

        final int event = srcEvent.getActionMasked();
        // An up or a cancel ends forwarding even when the list handled it.
        final boolean keepForwarding = event != MotionEvent.ACTION_UP && event != MotionEvent.ACTION_CANCEL;
        return handled && keepForwarding;
    }

    /**
     * Posted on down with the tap timeout; removed by cancelRunnables or on detach.
     */
    public final class DisallowInterceptRunnable implements Runnable {
        @Override
        public final void run() {
            final ViewParent parent = view.getParent();
            if (parent != null) {
                parent.requestDisallowInterceptTouchEvent(true);
            }
        }
    }

    /**
     * Posted on down with the medium timeout; it cancels both runnables first, so neither fires
     * again for this gesture.
     */
    public final class ForwardingLongPressRunnable implements Runnable {
        @Override
        public final void run() {
            cancelRunnables();

            final View src = view;
            if (!src.isEnabled() || src.isLongClickable()) {
                // Src must be enabled and non-long clickable.
                return;
            }

            if (onForwardingStarted()) {
                // Don't let the view intercept the touch stream.
                src.getParent().requestDisallowInterceptTouchEvent(true);

                // Make sure we cancel any ongoing source event stream.
                final long now = SystemClock.uptimeMillis();
                final MotionEvent event = MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, 0, 0, 0);
                src.onTouchEvent(event);
                event.recycle();

                forwarding = true;
            }
        }
    }
}
