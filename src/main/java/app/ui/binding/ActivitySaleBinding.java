/*
 * Declares the sale screen layout's views for data binding. The subclass that inflate returns maps
 * the inflated tree and passes each view to the constructor, which keeps them in final public
 * fields. Screens reach the views through those fields, or through the getters that return some of
 * them under other names. The PayViewModel sits in the plain viewModel field, and nothing here
 * watches it for changes.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import androidx.databinding.DataBindingUtil;
import com.tools.web.hi.browser.R;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.tools.web.hi.browser.ui.pay.PayViewModel;
import com.tools.web.hi.browser.ui.widget.GradientTextView;

public abstract class ActivitySaleBinding extends ViewDataBinding {
    /**
     * It is assigned in the static block rather than where it is declared, so it is not a
     * compile-time constant and is read only after class initialization.
     */
    public static final int DEFAULT_STATE;
    public PayViewModel viewModel;
    public final AppCompatImageView backIcon;
    public final ConstraintLayout contentLayout;
    public final ShimmerFrameLayout shimmerLayout;
    public final TextView titleText;
    public final TextView subtitleText;
    public final GradientTextView priceText;
    public final TextView originalPriceText;
    public final TextView discountText;
    public final TextView periodText;
    public final TextView actionText;

    static {
        DEFAULT_STATE = 0;
    }

    public ActivitySaleBinding(Object obj, View view, AppCompatImageView appCompatImageView, ConstraintLayout constraintLayout, ShimmerFrameLayout shimmerFrameLayout, TextView textView, TextView textView2, GradientTextView gradientTextView, TextView textView3, TextView textView4, TextView textView5, TextView textView6) {

        // The 0 tells ViewDataBinding that this binding observes no local fields, so no observable
        // change can mark it dirty.
        super(obj, view, 0);
        this.backIcon = appCompatImageView;
        this.contentLayout = constraintLayout;
        this.shimmerLayout = shimmerFrameLayout;
        this.titleText = textView;
        this.subtitleText = textView2;
        this.priceText = gradientTextView;
        this.originalPriceText = textView3;
        this.discountText = textView4;
        this.periodText = textView5;
        this.actionText = textView6;
    }

    public static ActivitySaleBinding inflate(LayoutInflater inflater) {
        // Inflating with no parent and attachToParent false leaves the root detached, and the
        // caller must add it. The concrete binding class is chosen by the layout and returned
        // under this base type.
        return DataBindingUtil.inflate(inflater, R.layout.activity_sale, null, false);
    }

    /** The backIcon, under the name the screens use. */
    public AppCompatImageView getIvClose() {
        return backIcon;
    }

    /** The titleText, under the name the screens use. */
    public TextView getTvOldPrice() {
        return titleText;
    }

    /** The subtitleText, under the name the screens use. */
    public TextView getTvPay() {
        return subtitleText;
    }

    /** The shimmerLayout, under the name the sale page's helpers use. */
    public ShimmerFrameLayout getShimmerFrame() {
        return shimmerLayout;
    }
}
