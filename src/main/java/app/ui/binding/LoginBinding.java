package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.tools.web.hi.browser.ui.account.LoginVM;

/**
 * Abstract holder for the login screen: avatar, logo, three rows, two texts and the login view
 * model.
 */
public abstract class LoginBinding extends ViewDataBinding {

    public static final int NO_FLAGS;
    public final LinearLayout buttonRow;
    public final ShapeableImageView avatarIcon;
    public final FrameLayout rootFrame;
    public final LinearLayout emailRow;
    public final TextView infoText;
    public final AppCompatImageView logoIcon;
    public final LinearLayout passwordRow;
    public final TextView titleText;

    public LoginVM viewModel;

    static {
        NO_FLAGS = 0;
    }

    /**
     * The three LinearLayouts are taken as email, password and button rows in that order;
     * same-typed arguments swapped here would still compile.
     */
    public LoginBinding(Object obj, View view, FrameLayout frameLayout, ShapeableImageView shapeableImageView, AppCompatImageView appCompatImageView, LinearLayout linearLayout, LinearLayout linearLayout2, LinearLayout linearLayout3, TextView textView, TextView textView2) {
        super(obj, view, 4);
        this.rootFrame = frameLayout;
        this.avatarIcon = shapeableImageView;
        this.logoIcon = appCompatImageView;
        this.emailRow = linearLayout;
        this.passwordRow = linearLayout2;
        this.buttonRow = linearLayout3;
        this.titleText = textView;
        this.infoText = textView2;
    }

    /** The rootFrame, under the name the screens use. */
    public FrameLayout getButtonPanel() {
        return rootFrame;
    }

    /** The emailRow, under the name the screens use. */
    public LinearLayout getEmailPanel() {
        return emailRow;
    }

    /** The avatarIcon (the signed-in user's picture), under the name the generated binding uses. */
    public ShapeableImageView getLogoImage() {
        return avatarIcon;
    }

    /** The logoIcon (animated while signing in), under the name the generated binding uses. */
    public AppCompatImageView getAvatar() {
        return logoIcon;
    }

    /** The passwordRow, under the name the generated binding uses. */
    public LinearLayout getPasswordPanel() {
        return passwordRow;
    }

    /** The infoText (the line under the title), under the name the generated binding uses. */
    public TextView getHintText() {
        return infoText;
    }
}
