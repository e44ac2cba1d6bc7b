/*
 * Declares the data-binding type for the R.layout.dialog_login_required layout and gives callers
 * one static way to inflate it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.tools.web.hi.browser.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

public abstract class DialogContentBinding extends ViewDataBinding {

    public static final int NONE = 0;

    public DialogContentBinding(Object _bindingComponent, View _root, TextView title, ShapeableImageView thumbnail, ImageView icon, LinearLayout contentContainer, LinearLayout buttonContainer, TextView messageText, TextView positiveText, TextView negativeText, TextView extraText) {
        // Zero local observed fields are registered, so no data change on this binding triggers a
        // rebind by itself.
        super(_bindingComponent, _root, 0);
    }

    public static DialogContentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The parent and attach flag go straight to DataBindingUtil, which returns the concrete
        // binding for this layout.
        return DataBindingUtil.inflate(inflater, R.layout.dialog_login_required, root, attachToRoot);
    }
}
