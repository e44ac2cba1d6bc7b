/*
 * Holds the views of a sale row once they have been found. The constructor stores the root
 * ConstraintLayout and four child views as given, and getRoot returns that same root.
 */
package app.ui.binding;

import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * View binding of a sale row (item_sale): the shop image, the top badge, the title and the sale text.
 */
public final class SaleItemBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final ShapeableImageView ivAmazon;
    public final AppCompatImageView ivTop;
    public final TextView tvTitle;
    public final TextView tvSale;

    /**
     * Does no lookup and no null check, so each argument must already be the view for its role.
     */
    public SaleItemBinding(ConstraintLayout rootView, ShapeableImageView ivAmazon, AppCompatImageView ivTop, TextView tvTitle,
            TextView tvSale) {
        this.rootView = rootView;
        this.ivAmazon = ivAmazon;
        this.ivTop = ivTop;
        this.tvTitle = tvTitle;
        this.tvSale = tvSale;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
