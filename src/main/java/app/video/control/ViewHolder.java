/*
 * Declares a recyclable wrapper around a View that is bound to a value with a weakly held Context,
 * and that can be hidden, shown or given a background.
 */
package app.video.control;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import java.lang.ref.WeakReference;

import app.common.Recyclable;

public abstract interface ViewHolder<T> extends Recyclable {

    View getView();

    void bind(T value, WeakReference<Context> data, boolean enabled);

    void hide();

    void recycle();

    void setBackground(Drawable drawable);

    void setVisible(boolean visible);
}
