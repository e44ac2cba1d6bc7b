/*
 * Wraps an inflated row in typed fields: bind looks up three child views by id, fails if any is
 * absent, and casts the root, so callers get either a complete binding or an exception.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.tools.web.hi.browser.R;

/**
 * View binding of an hourly forecast cell (weather_hourly_item): the hour label, the weather icon
 * and the temperature.
 */
public final class IncludedEmptyViewBinding implements ViewBinding {
    private final LinearLayout rootView;
    /**
     * Filled from R.id.hour_text in bind.
     */
    public final TextView dividerView;
    public final AppCompatImageView imageView;
    public final TextView textView;

    private IncludedEmptyViewBinding(LinearLayout rootView, TextView dividerView, AppCompatImageView imageView,
            TextView textView) {
        this.rootView = rootView;
        this.dividerView = dividerView;
        this.imageView = imageView;
        this.textView = textView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * The root must be a LinearLayout, or the cast in the return throws ClassCastException after
     * the lookups succeed.
     */
    public static IncludedEmptyViewBinding bind(View rootView) {
        TextView dividerView = rootView.findViewById(R.id.hour_text);
        AppCompatImageView imageView = rootView.findViewById(R.id.image_view);
        TextView textView = rootView.findViewById(R.id.temp_text);
        // All three checks run before construction, so no binding exists with a null field; the
        // message names the layout.
        if (dividerView == null || imageView == null || textView == null) {
            throw new NullPointerException("Missing required view in weather_hourly_item");
        }
        return new IncludedEmptyViewBinding((LinearLayout) rootView, dividerView, imageView, textView);
    }
}
