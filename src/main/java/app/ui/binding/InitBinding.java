/*
 * Holds the five views of the init screen, set once by a concrete subclass through the
 * constructor, and creates itself through inflate with the init layout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import androidx.databinding.DataBindingUtil;
import com.tools.web.hi.browser.R;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.tools.web.hi.browser.ui.init.InitViewModel;

public abstract class InitBinding extends androidx.databinding.ViewDataBinding {

    public static final int DEFAULT_FLAGS;
    /**
     * Not set by the constructor; null until something assigns it.
     */
    public InitViewModel viewModel;
    public final ConstraintLayout rootLayout;
    public final AppCompatImageView logoImage;
    public final ProgressBar loadingBar;
    public final TextView titleText;
    public final TextView messageText;

    static {
        // The only value DEFAULT_FLAGS ever gets.
        DEFAULT_FLAGS = 0;
    }

    public InitBinding(final Object o, final View view, final ConstraintLayout rootLayout, final AppCompatImageView logoImage, final ProgressBar loadingBar, final TextView titleText, final TextView messageText) {
        // The 1 reserves one observable slot for the subclass.
        super(o, view, 1);
        this.rootLayout = rootLayout;
        this.logoImage = logoImage;
        this.loadingBar = loadingBar;
        this.titleText = titleText;
        this.messageText = messageText;
    }

    /** The loading bar, under the name the init screen uses. */
    public ProgressBar getPbWelcome() {
        return loadingBar;
    }

    public static InitBinding inflate(LayoutInflater inflater) {
        // The root is not attached to a parent; the caller adds getRoot() where it is needed.
        return DataBindingUtil.inflate(inflater, R.layout.activity_init, null, false);
    }
}
