/*
 * Wraps a constraint layout, an icon and a divider, and serves the layout as the root of the
 * binding.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import viewbinding.BindingRoot;

public final class SimpleViewBinding implements BindingRoot {
    /**
     * Read only by the switch in getRoot.
     */
    public final int layoutType;
    public final ConstraintLayout rootLayout;
    public final AppCompatImageView iconView;
    public final View divider;

    public SimpleViewBinding(ConstraintLayout rootLayout, AppCompatImageView iconView, View divider, int layoutType) {
        this.layoutType = layoutType;
        this.rootLayout = rootLayout;
        this.iconView = iconView;
        this.divider = divider;
    }

    @Override
    public final View getRoot() {
        int layoutType = this.layoutType;
        ConstraintLayout rootLayout = this.rootLayout;
        // The switch has only a default branch, so every layoutType value returns rootLayout.
        switch (layoutType) {
            default:
                return rootLayout;
        }
    }

}
