/*
 * Wraps an already inflated daily forecast row. bind looks up six child views by ID under the
 * given root, fails if any is absent, and keeps them with the root in final fields, so callers
 * reach each view without further lookups.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.tools.web.hi.browser.R;

/**
 * View binding of a daily forecast row (weather_daily_item): the day, the weather icon, the high
 * and low temperatures, the trend view and the divider.
 */
public final class WeatherDailyItemBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final View dividerView;
    public final View frameView;
    public final TextView highTempText;
    public final AppCompatImageView imageView;
    public final TextView lowTempText;
    public final TextView titleText;

    private WeatherDailyItemBinding(LinearLayout rootView, View dividerView, View frameView, TextView highTempText,
            AppCompatImageView imageView, TextView lowTempText, TextView titleText) {
        this.rootView = rootView;
        this.dividerView = dividerView;
        this.frameView = frameView;
        this.highTempText = highTempText;
        this.imageView = imageView;
        this.lowTempText = lowTempText;
        this.titleText = titleText;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * The root must be the row's LinearLayout itself, not a parent. Lookups search only its
     * subtree, and a non-null root of another type fails the cast below with ClassCastException.
     */
    public static WeatherDailyItemBinding bind(View rootView) {
        View dividerView = rootView.findViewById(R.id.divider_view);
        View frameView = rootView.findViewById(R.id.frame_view);
        TextView highTempText = rootView.findViewById(R.id.high_temp_text);
        AppCompatImageView imageView = rootView.findViewById(R.id.image_view);
        TextView lowTempText = rootView.findViewById(R.id.low_temp_text);
        TextView titleText = rootView.findViewById(R.id.title_text);
        // All six views are looked up before this single check, so the exception does not say
        // which ID was missing.
        if (dividerView == null || frameView == null || highTempText == null || imageView == null || lowTempText == null
                || titleText == null) {
            throw new NullPointerException("Missing required view in weather_daily_item");
        }
        // Instances are made only here because the constructor is private, so every instance has
        // all of its fields non-null.
        return new WeatherDailyItemBinding((LinearLayout) rootView, dividerView, frameView, highTempText, imageView,
                lowTempText, titleText);
    }
}
