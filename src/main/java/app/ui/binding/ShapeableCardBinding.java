/*
 * Base binding shared by card-like layouts. Each of the four constructors fills the same fields
 * from a different set of views and declares its own number of observable slots. The fields are
 * typed View or Object, so one field can hold an image, a shapeable image, a layout or a text view
 * depending on which constructor ran. Any field a constructor does not set stays null.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

public abstract class ShapeableCardBinding extends ViewDataBinding {

    public final View iconView;

    public final TextView primaryText;

    public final TextView secondaryText;

    public final View frameLayout;

    public final View shapeView;

    /**
     * Declares three slots; relativeLayout stays null.
     */
    public ShapeableCardBinding(Object component, View view,
                                FrameLayout frameLayout,
                                AppCompatImageView iconView,
                                ShapeableImageView shapeView,
                                LinearLayout linearLayout,
                                TextView primaryText,
                                TextView secondaryText) {
        super(component, view, 3);
        this.frameLayout = frameLayout;
        this.iconView = iconView;
        this.shapeView = shapeView;
        this.linearLayout = linearLayout;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

    /**
     * Declares nine slots; iconView gets the ShapeableImageView and shapeView the plain image
     * view, the reverse of the first constructor, and linearLayout stays null.
     */
    public ShapeableCardBinding(Object component, View view,
                                FrameLayout frameLayout,
                                ShapeableImageView iconView,
                                AppCompatImageView shapeView,
                                RelativeLayout relativeLayout,
                                TextView primaryText,
                                TextView secondaryText) {
        super(component, view, 9);
        this.frameLayout = frameLayout;
        this.iconView = iconView;
        this.shapeView = shapeView;
        this.relativeLayout = relativeLayout;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

    /**
     * Declares no slots; every field except linearLayout holds a TextView.
     */
    public ShapeableCardBinding(Object component, View view,
                                TextView primaryText,
                                TextView secondaryText,
                                TextView frameLayout,
                                TextView iconView,
                                TextView shapeView,
                                TextView relativeLayout,
                                LinearLayout linearLayout) {
        super(component, view, 0);
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.frameLayout = frameLayout;
        this.iconView = iconView;
        this.shapeView = shapeView;
        this.relativeLayout = relativeLayout;
        this.linearLayout = linearLayout;
    }

    /**
     * Typed Object so the constructors can store a LinearLayout, RelativeLayout, TextView or plain
     * View here; check the runtime type before casting.
     */
    public Object linearLayout;

    public Object relativeLayout;

    /** The bound view model (the subclass's own type). */
    public Object viewModel;

    /**
     * Declares four slots; the RelativeLayout argument is stored in shapeView and divider in
     * relativeLayout, so those views are read under those names, and linearLayout stays null.
     */
    public ShapeableCardBinding(Object component, View view,
                                AppCompatImageView frameLayout,
                                AppCompatImageView iconView,
                                RelativeLayout relativeLayout,
                                TextView primaryText,
                                TextView secondaryText,
                                View divider) {
        super(component, view, 4);
        this.frameLayout = frameLayout;
        this.iconView = iconView;
        this.shapeView = relativeLayout;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.relativeLayout = divider;
    }
}
