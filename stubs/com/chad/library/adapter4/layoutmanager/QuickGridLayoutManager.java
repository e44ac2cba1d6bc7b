/*
 * Stand-in for BaseRecyclerViewAdapterHelper's QuickGridLayoutManager (com.github.CymChad, not
 * served): a GridLayoutManager that keeps the adapter it lays out, for its span lookup to ask which
 * items take the whole row.
 */
package com.chad.library.adapter4.layoutmanager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class QuickGridLayoutManager extends GridLayoutManager {
    /** The adapter being laid out (the app's span lookup reads it under this name). */
    public RecyclerView.Adapter<?> u;

    public QuickGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public QuickGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    public QuickGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        u = view.getAdapter();
    }

    @Override
    public void onAdapterChanged(RecyclerView.Adapter oldAdapter, RecyclerView.Adapter newAdapter) {
        super.onAdapterChanged(oldAdapter, newAdapter);
        u = newAdapter;
    }
}
