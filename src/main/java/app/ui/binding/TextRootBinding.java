/*
 * Holds typed references to the common title bar's root, back area and title text. inflate builds
 * the layout and passes its root to bind, which looks up both child views by id and wraps them
 * with the root; callers then reach the views through the public fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tools.web.hi.browser.R;

/**
 * View binding of the common title bar (view_common_title_bar): the back area and the title text.
 */
public final class TextRootBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final RelativeLayout rlBack;
    public final TextView messageText;

    private TextRootBinding(ConstraintLayout rootView, RelativeLayout rlBack, TextView messageText) {
        this.rootView = rootView;
        this.rlBack = rlBack;
        this.messageText = messageText;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static TextRootBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching and then adding the root by hand lets both cases share the
        // bind path; when attachToParent is true, parent must be non-null.
        View root = inflater.inflate(R.layout.view_common_title_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static TextRootBinding bind(View rootView) {
        RelativeLayout rlBack = rootView.findViewById(R.id.rl_back);
        TextView messageText = rootView.findViewById(R.id.tv_title);
        // A layout missing either id fails here at once rather than leaving a null field behind.
        if (rlBack == null || messageText == null) {
            throw new NullPointerException("Missing required view in view_common_title_bar");
        }
        // The root must be a ConstraintLayout, or this cast throws ClassCastException.
        return new TextRootBinding((ConstraintLayout) rootView, rlBack, messageText);
    }
}
