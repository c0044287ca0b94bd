/*
 * Binds fragment_grid_item, whose root is itself the RecyclerView. bind casts the root once and
 * stores that object both as the root and as rvGrid, so getRoot() and rvGrid always refer to the
 * same view.
 */
package com.dalvevan.universal.remote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvevan.universal.remote.R;

import binding.TextSource;

public final class FragmentGridItemBinding implements TextSource {
    @NonNull
    private final RecyclerView rootView;

    @NonNull
    public final RecyclerView rvGrid;

    private FragmentGridItemBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView rvGrid) {
        this.rootView = rootView;
        this.rvGrid = rvGrid;
    }

    @Override
    @NonNull
    public RecyclerView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentGridItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentGridItemBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_grid_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentGridItemBinding bind(@NonNull View rootView) {
        // Only null is checked. rvGrid is the root rather than a child found by id, so there is no
        // missing-view error here, and a root of another type fails at the cast with
        // ClassCastException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        RecyclerView rvGrid = (RecyclerView) rootView;

        return new FragmentGridItemBinding((RecyclerView) rootView, rvGrid);
    }
}
