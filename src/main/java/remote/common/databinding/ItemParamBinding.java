/*
 * Gives typed access to the container and parameter text view of the item_param layout; bind fills
 * both from an inflated root, either one supplied by the caller or one the inflate overloads
 * create.
 */
package remote.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalvevan.universal.remote.R;

import binding.TextSource;
import binding.MirrorEventType;

public final class ItemParamBinding implements TextSource {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clContainer;

    @NonNull
    public final TextView tvParam;

    private ItemParamBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clContainer,
            @NonNull TextView tvParam) {
        this.rootView = rootView;
        this.clContainer = clContainer;
        this.tvParam = tvParam;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemParamBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemParamBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // False keeps inflate returning this layout's root, which bind needs; attachToParent true
        // with a null parent fails at addView.
        View root = inflater.inflate(R.layout.item_param, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemParamBinding bind(@NonNull View rootView) {
        // The container is the root itself, so clContainer and getRoot return the same object, and
        // a root that is not a ConstraintLayout throws ClassCastException here.
        ConstraintLayout clContainer = (ConstraintLayout) rootView;

        int id = R.id.tv_param;
        TextView tvParam = (TextView) MirrorEventType.findChildViewById(id, rootView);
        // Only tv_param is looked up, so the message names tv_param whenever this throws.
        if (tvParam == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new ItemParamBinding((ConstraintLayout) rootView, clContainer, tvParam);
    }
}
