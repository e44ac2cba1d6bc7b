package app.ui.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.tools.web.hi.browser.R;

/**
 * Abstract item holder. Parameters come as title, content, subtitle, separator, which is not the
 * field order.
 */
public abstract class ItemBinding extends androidx.databinding.ViewDataBinding {

    public static final int NONE;
    public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;
    public final android.view.View separator;
    public final androidx.appcompat.widget.AppCompatTextView subtitleView;
    public final androidx.appcompat.widget.AppCompatTextView titleView;

    static {
        NONE = 0;
    }

    /** The contentLayout view, under the name ItemCardBinding uses. */
    public final androidx.constraintlayout.widget.ConstraintLayout layout;

    public ItemBinding(Object _bindingComponent, android.view.View _root, androidx.appcompat.widget.AppCompatTextView titleView, androidx.constraintlayout.widget.ConstraintLayout contentLayout, androidx.appcompat.widget.AppCompatTextView subtitleView, android.view.View separator) {
        super(_bindingComponent, _root, 0);
        this.titleView = titleView;
        this.contentLayout = contentLayout;
        this.layout = contentLayout;
        this.subtitleView = subtitleView;
        this.separator = separator;
    }

    public static ItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.dialog_set_default_browser, root, attachToRoot);
    }

    /**
     * The contentLayout, under the name the screens use (llAll: the whole default-browser card;
     * the generated constructor takes btnSubmit, llAll, tvLater, view in name order).
     */
    public androidx.constraintlayout.widget.ConstraintLayout getLlAll() {
        return contentLayout;
    }

    /** The titleView, under the name the screens use. */
    public androidx.appcompat.widget.AppCompatTextView getBtnSubmit() {
        return titleView;
    }

    /** The subtitleView, under the name the screens use. */
    public androidx.appcompat.widget.AppCompatTextView getTvLater() {
        return subtitleView;
    }
}
