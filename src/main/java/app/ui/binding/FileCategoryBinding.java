/*
 * Binds the file category screen: a swipe-to-refresh file list, an empty state made of an icon and
 * text, and a nullable view model field. The binding is inflated from the category layout with no
 * parent, so the caller attaches its root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import androidx.databinding.DataBindingUtil;
import com.tools.web.hi.browser.R;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tools.web.hi.browser.ui.file.FileCategoryVM;

public abstract class FileCategoryBinding extends androidx.databinding.ViewDataBinding {
    public static final int DEFAULT_ID = 0;

    public final AppCompatImageView emptyIcon;

    @Nullable
    public FileCategoryVM viewModel;

    @NonNull
    public final RecyclerView fileList;

    @NonNull
    public final AppCompatImageView iconView;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    @NonNull
    public final TextView emptyText;

    @NonNull
    public final LinearLayout container;

    public FileCategoryBinding(final Object o, final View view, final AppCompatImageView emptyIcon, final AppCompatImageView iconView, final LinearLayout container, final RecyclerView fileList, final SwipeRefreshLayout swipeRefresh, final TextView emptyText) {
        // Six is the count of observable fields, so the base binding reserves six listener slots
        // for the concrete binding to register into.
        super(o, view, 6);
        this.emptyIcon = emptyIcon;
        this.iconView = iconView;
        this.container = container;
        this.fileList = fileList;
        this.swipeRefresh = swipeRefresh;
        this.emptyText = emptyText;
    }

    public static FileCategoryBinding inflate(LayoutInflater inflater) {
        // A null parent with no attach leaves the root with default layout parameters until the
        // caller adds it to a container.
        return DataBindingUtil.inflate(inflater, R.layout.activity_file_category, null, false);
    }
}
