package binding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * A generated layout binding: the views of one layout, held from its root.
 */
public interface TextSource {
    /**
     * The root view of the bound layout.
     */
    @NonNull
    View getRoot();
}
