/*
 * Holds a ShimmerFrameLayout, four text views and a divider for the dialog_vip layout. A concrete
 * subclass supplies the views, and the get methods expose some of them under the names screens
 * call. inflate passes no parent, so the caller attaches the returned root itself.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import androidx.databinding.DataBindingUtil;
import com.tools.web.hi.browser.R;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

public abstract class ShimmerPlaceholderBinding extends ViewDataBinding {
    public static final int defaultFlag;

    @NonNull
    public final TextView bodyText;
    @NonNull
    public final TextView footerText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final ShimmerFrameLayout shimmerLayout;
    @NonNull
    public final View divider;
    @NonNull
    public final TextView titleText;

    static {
        defaultFlag = 0;
    }

    public ShimmerPlaceholderBinding(
            Object obj, View root,
            ShimmerFrameLayout shimmerLayout,
            TextView titleText, TextView subtitleText,
            TextView bodyText, TextView footerText,
            View divider) {
        // No observable fields are tracked, so this binding holds no field listeners.
        super(obj, root, 0);
        this.shimmerLayout = shimmerLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.bodyText = bodyText;
        this.footerText = footerText;
        this.divider = divider;
    }

    public static ShimmerPlaceholderBinding inflate(LayoutInflater inflater) {
        // The layout's binding class must be this class or a subclass, or the inferred cast of the
        // result fails at run time.
        return DataBindingUtil.inflate(inflater, R.layout.dialog_vip, null, false);
    }

    /** The shimmerLayout, under the name the screens use. */
    public ShimmerFrameLayout getShimmerFrame() {
        return shimmerLayout;
    }

    /** The titleText, under the name the screens use. */
    public TextView getTvPay() {
        return titleText;
    }

    /** The footerText (the offer's close text), under the name the screens use. */
    public TextView getTvRestore() {
        return footerText;
    }
}
