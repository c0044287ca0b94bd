package task;

import com.dalvevan.universal.remote.customView.DragPadView;

/**
 * Closes the drag pad's tap window once the hold time has passed, so a later lift is no tap.
 */
public class HoldTimeoutRunnable implements Runnable {
    private final DragPadView view;

    public HoldTimeoutRunnable(DragPadView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.setTapPending(false);
    }
}
