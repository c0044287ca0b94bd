/*
 * Exposes one method, attachView, which takes a non-null Android View.
 */
package app.messaging;

import android.view.View;

import androidx.annotation.NonNull;

public final class ViewGuard {

    public final void attachView(@NonNull View view) {
        throw null;
    }
}
