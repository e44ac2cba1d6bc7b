/*
 * Gives two row layouts one binding type. Each constructor takes its own layout's view types and
 * stores them in shared fields typed wide enough for both. Callers that need a concrete type, such
 * as the switch, must cast. Fields that the two constructors fill with different kinds of view
 * hold different classes depending on which layout was bound.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

// Shared base of two layouts: an item row with a trailing image and a settings row with a switch.
public abstract class SettingsItemBinding extends ViewDataBinding {

    /**
     * An AppCompatImageView from the first constructor, a LinearLayout from the second.
     */
    public final View rowOne;

    /**
     * A RelativeLayout or a LinearLayout, depending on the constructor.
     */
    public final ViewGroup rowTwo;

    @NonNull
    public final TextView titleText;

    /**
     * A TextView in the image row, a LinearLayout in the switch row.
     */
    @NonNull
    public final View rowThree;

    @NonNull
    public final View rowFour;

    @NonNull
    public final ShapeableImageView iconView;

    /**
     * Typed View because the switch row passes a LinearLayout.
     */
    @NonNull
    public final View leadingView;

    // Only set by the switch-row constructor.
    public Object toggleSwitch;

    /** The rowFour view, under the name VideoFileItemBinding uses. */
    public View overlayView;

    public SettingsItemBinding(
            Object obj,
            View root,
            View leadingView, ShapeableImageView iconView, AppCompatImageView rowOne,
            RelativeLayout rowTwo, TextView titleText, TextView rowThree, TextView rowFour) {
        // The image row tracks one observable field; the switch-row constructor tracks none.
        super(obj, root, 1);
        this.leadingView = leadingView;
        this.iconView = iconView;
        this.rowOne = rowOne;
        this.rowTwo = rowTwo;
        this.titleText = titleText;
        this.rowThree = rowThree;
        this.rowFour = rowFour;
        this.overlayView = rowFour;
    }

    /**
     * The argument order differs from the first constructor, starting with iconView, and the
     * overloads are told apart by the argument types in the call.
     */
    public SettingsItemBinding(
            Object obj,
            View root,
            @NonNull ShapeableImageView iconView,
            @NonNull LinearLayout leadingView, LinearLayout rowOne, LinearLayout rowTwo, LinearLayout rowThree,
            @NonNull LinearLayout rowFour, @NonNull SwitchCompat toggleSwitch,
            @NonNull TextView titleText) {
        super(obj, root, 0);
        this.iconView = iconView;
        this.leadingView = leadingView;
        this.rowOne = rowOne;
        this.rowTwo = rowTwo;
        this.rowThree = rowThree;
        this.rowFour = rowFour;
        this.overlayView = rowFour;
        this.toggleSwitch = toggleSwitch;
        this.titleText = titleText;
    }
}
