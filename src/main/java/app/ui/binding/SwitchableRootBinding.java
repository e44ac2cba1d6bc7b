/*
 * Holds two view groups and an int variant, and getRoot picks one and casts it. Variant 0 returns
 * primaryGroup as a ConstraintLayout, 1 returns secondaryGroup as a FrameLayout, and any other
 * value returns primaryGroup as a RelativeLayout.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import viewbinding.BindingRoot;

public final class SwitchableRootBinding implements BindingRoot {
    // Selects which group and layout type getRoot() returns
    public final int variant;
    public final ViewGroup primaryGroup;
    public final ViewGroup secondaryGroup;

    /**
     * Callers must pass groups whose types match the variant, or getRoot throws
     * ClassCastException.
     */
    public SwitchableRootBinding(ViewGroup viewGroup, ViewGroup viewGroup2, int i) {
        this.variant = i;
        this.primaryGroup = viewGroup;
        this.secondaryGroup = viewGroup2;
    }

    public SwitchableRootBinding(FrameLayout rootView, RecyclerView mainPanel) {
        // Fixed at 1, so getRoot returns rootView and never reads mainPanel.
        this.variant = 1;
        this.secondaryGroup = rootView;
        this.primaryGroup = mainPanel;
    }

    @Override
    public final View getRoot() {
        switch (this.variant) {
            case 0:
                return (ConstraintLayout) this.primaryGroup;
            case 1:
                return (FrameLayout) this.secondaryGroup;
            default:
                return (RelativeLayout) this.primaryGroup;
        }
    }
}
