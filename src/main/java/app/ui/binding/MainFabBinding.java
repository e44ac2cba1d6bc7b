/*
 * Binds a detail page made of a title bar (back icon, title, report icon), a list, an included
 * empty state, an included toolbar and a floating action button. The page is inflated from its
 * layout with no parent. Three getters expose the icons and the button under the names the page
 * uses.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import androidx.databinding.DataBindingUtil;
import com.tools.web.hi.browser.R;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class MainFabBinding extends androidx.databinding.ViewDataBinding {
    public static final int DEFAULT_ID = 0;

    @NonNull
    public final FloatingActionButton fab;

    @NonNull
    public final AppCompatImageView leftIcon;

    public final ToolbarBinding bottomBar;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final IncludedLayoutBinding emptyState;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatImageView rightIcon;

    public MainFabBinding(final Object o, @NonNull final View view, @NonNull final FloatingActionButton fab, @NonNull final IncludedLayoutBinding emptyState, final ToolbarBinding bottomBar, @NonNull final AppCompatImageView leftIcon, @NonNull final AppCompatImageView rightIcon, @NonNull final RecyclerView recyclerView, @NonNull final AppCompatTextView titleText) {
        // Zero observable fields: the included bindings are passed in ready-made and nothing is
        // watched for changes.
        super(o, view, 0);
        this.fab = fab;
        this.emptyState = emptyState;
        this.bottomBar = bottomBar;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
    }

    public static MainFabBinding inflate(LayoutInflater inflater) {
        // Nothing is attached here; the caller must place the returned root view in its container.
        return DataBindingUtil.inflate(inflater, R.layout.activity_today_history_detail, null, false);
    }

    /** The title bar's back and report icons and the scroll-to-top button, under the names the detail page uses. */
    public AppCompatImageView getIvBack() {
        return leftIcon;
    }

    public AppCompatImageView getIvReport() {
        return rightIcon;
    }

    public FloatingActionButton getFabUp() {
        return fab;
    }
}
