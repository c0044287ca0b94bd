/*
 * Declares one callback that binds a ViewHolder to a container View.
 */
package app.video.control;

import android.view.View;

public interface ViewBinder {
    void bindView(ViewHolder view, View container);
}
