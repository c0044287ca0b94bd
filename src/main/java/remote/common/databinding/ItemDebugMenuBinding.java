/*
 * Gives typed access to the single menu-name text view of the item_debug_menu layout, created by
 * inflating that layout or by binding an already inflated root view.
 */
package remote.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalvevan.universal.remote.R;

import binding.TextSource;
import binding.MirrorEventType;

public final class ItemDebugMenuBinding implements TextSource {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView tvMenuName;

    private ItemDebugMenuBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView tvMenuName) {
        this.rootView = rootView;
        this.tvMenuName = tvMenuName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDebugMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDebugMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with false returns the layout root that bind expects; the row is added to
        // parent only when attachToParent is true, which then requires a non-null parent.
        View root = inflater.inflate(R.layout.item_debug_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDebugMenuBinding bind(@NonNull View rootView) {
        // With only one required child, a direct null check replaces the labelled block, and the
        // thrown message carries the resource name of tv_menu_name.
        int id = R.id.tv_menu_name;
        AppCompatTextView tvMenuName = (AppCompatTextView) MirrorEventType.findChildViewById(id, rootView);
        if (tvMenuName == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // A root of any class other than ConstraintLayout makes this cast throw
        // ClassCastException.
        return new ItemDebugMenuBinding((ConstraintLayout) rootView, tvMenuName);
    }
}
