/*
 * Holds the views of the dialog_trans_speech_setting layout: seek bars, a switch, labels and
 * divider lines inside a frame and a linear layout. The constructor fills the fields. The banner
 * getters search the view tree by id at call time instead of reading a field, and the switch is
 * also exposed under another name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.tools.web.hi.browser.R;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

public abstract class PlayerSettingsBinding extends ViewDataBinding {
    public static final int NO_FLAGS = 0;
    public final AppCompatSeekBar brightnessSeekBar;
    public final SwitchCompat autoSwitch;
    public final FrameLayout container;
    public final View bottomDivider;
    public final View middleDivider;
    public final LinearLayout optionsLayout;
    public final AppCompatSeekBar speedSeekBar;
    public final AppCompatTextView titleLabel;
    public final View topDivider;
    public final AppCompatSeekBar volumeSeekBar;
    public final AppCompatTextView valueLabel;
    public final AppCompatTextView unitLabel;

    public PlayerSettingsBinding(final Object _bindingComponent, final View _root, final FrameLayout container,
            final LinearLayout optionsLayout, final AppCompatSeekBar brightnessSeekBar,
            final AppCompatSeekBar volumeSeekBar, final AppCompatSeekBar speedSeekBar, final SwitchCompat autoSwitch,
            final AppCompatTextView titleLabel, final AppCompatTextView valueLabel, final AppCompatTextView unitLabel,
            final View topDivider, final View middleDivider, final View bottomDivider) {
        // Zero local observable slots: this binding watches nothing.
        super(_bindingComponent, _root, 0);
        this.container = container;
        this.optionsLayout = optionsLayout;
        this.brightnessSeekBar = brightnessSeekBar;
        this.volumeSeekBar = volumeSeekBar;
        this.speedSeekBar = speedSeekBar;
        this.autoSwitch = autoSwitch;
        this.titleLabel = titleLabel;
        this.valueLabel = valueLabel;
        this.unitLabel = unitLabel;
        this.topDivider = topDivider;
        this.middleDivider = middleDivider;
        this.bottomDivider = bottomDivider;
    }

    public static PlayerSettingsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, a non-null root still supplies layout params, but the caller
        // must add the view itself.
        return DataBindingUtil.inflate(inflater, R.layout.dialog_trans_speech_setting, root, attachToRoot);
    }

    /** The banner slot of the layout, looked up by its id. */
    public android.widget.FrameLayout getFlBanner() {
        // findViewById searches the tree on every call and returns null when no view under the
        // root has this id, so callers need a null check.
        return getRoot().findViewById(com.tools.web.hi.browser.R.id.fl_banner);
    }

    /** The banner divider line of the layout, looked up by its id. */
    public android.view.View getVBannerLine() {
        return getRoot().findViewById(com.tools.web.hi.browser.R.id.v_banner_line);
    }

    /** The banner divider line of the layout, looked up by its id. */
    public android.view.View getVBannerLine1() {
        // Same search as getVBannerLine but for the second line's id; each call repeats the
        // search.
        return getRoot().findViewById(com.tools.web.hi.browser.R.id.v_banner_line1);
    }

    /** The autoSwitch, under the name the screens use. */
    public SwitchCompat getToggleSwitch() {
        // Returns the same instance as the autoSwitch field.
        return autoSwitch;
    }
}
