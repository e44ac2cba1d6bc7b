/*
 * Base binding for a profile card with name, avatar, email and role views, filled in by a subclass
 * constructor; there is no inflate here, so a subclass or caller creates it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

public abstract class ProfileCardBinding extends ViewDataBinding {
    public static final int defaultFlag;
    @NonNull
    public final TextView emailText;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView roleText;
    @NonNull
    public final ShapeableImageView avatarImage;

    static {
        defaultFlag = 0;
    }

    public ProfileCardBinding(
            Object obj, View root, TextView nameText, ShapeableImageView avatarImage, TextView emailText,
            TextView roleText) {
        // No observable fields are tracked.
        super(obj, root, 0);
        this.nameText = nameText;
        this.avatarImage = avatarImage;
        this.emailText = emailText;
        this.roleText = roleText;
    }

    /** The nameText, under the name the screens use. */
    public TextView getBtnOk() {
        return nameText;
    }
}
