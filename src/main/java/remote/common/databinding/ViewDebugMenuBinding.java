/*
 * Gives typed access to the close card, menu list and close-menu text of the view_debug_menu
 * layout. The inflate overloads inflate the layout without attaching and pass its root to bind.
 * bind finds the three children by id in order and either returns a binding or throws a
 * NullPointerException naming the first absent id.
 */
package remote.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvevan.universal.remote.R;

import binding.TextSource;
import binding.MirrorEventType;

public final class ViewDebugMenuBinding implements TextSource {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Public and final, like the other child fields, so callers read the views directly and a
     * binding never switches to other views.
     */
    @NonNull
    public final CardView cvClose;

    @NonNull
    public final RecyclerView rvMenu;

    @NonNull
    public final AppCompatTextView tvCloseMenu;

    private ViewDebugMenuBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cvClose,
            @NonNull RecyclerView rvMenu, @NonNull AppCompatTextView tvCloseMenu) {
        this.rootView = rootView;
        this.cvClose = cvClose;
        this.rvMenu = rvMenu;
        this.tvCloseMenu = tvCloseMenu;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewDebugMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewDebugMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attaching is done by hand after inflation so inflate returns this layout's root, not the
        // parent; a null parent with attachToParent true fails at addView.
        View root = inflater.inflate(R.layout.view_debug_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewDebugMenuBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be reported
        int id;
        // Lookup order is cv_close, rv_menu, tv_close_menu; if only rv_menu is missing, id holds
        // rv_menu at the break and tv_close_menu is never searched.
        missingId: {
            id = R.id.cv_close;
            CardView cvClose = (CardView) MirrorEventType.findChildViewById(id, rootView);
            if (cvClose == null) {
                break missingId;
            }

            id = R.id.rv_menu;
            RecyclerView rvMenu = (RecyclerView) MirrorEventType.findChildViewById(id, rootView);
            if (rvMenu == null) {
                break missingId;
            }

            id = R.id.tv_close_menu;
            AppCompatTextView tvCloseMenu = (AppCompatTextView) MirrorEventType.findChildViewById(id, rootView);
            if (tvCloseMenu == null) {
                break missingId;
            }

            return new ViewDebugMenuBinding((ConstraintLayout) rootView, cvClose, rvMenu, tvCloseMenu);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
