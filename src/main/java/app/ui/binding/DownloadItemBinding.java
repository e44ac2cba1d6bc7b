/*
 * Abstract data-binding base for a layout with four image views, three frame containers, a linear
 * container, two divider views and a DownloadVM variable; the subclass fills these fields from the
 * inflated views. inflate goes through DataBindingUtil, which picks the concrete binding for the
 * layout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import androidx.databinding.DataBindingUtil;
import com.tools.web.hi.browser.R;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.tools.web.hi.browser.ui.home.tabs.vm.DownloadVM;

public abstract class DownloadItemBinding extends ViewDataBinding {
    public static final int NUM_BINDINGS;
    public final AppCompatImageView ivFirst;
    public final AppCompatImageView ivSecond;
    public final AppCompatImageView ivThird;
    public final AppCompatImageView ivFourth;
    public final FrameLayout layoutFirst;
    public final FrameLayout layoutSecond;
    public final FrameLayout layoutThird;
    public final LinearLayout containerLayout;
    public final View dividerTop;
    public final View dividerBottom;
    public DownloadVM mDownloadVM;

    static {
        NUM_BINDINGS = 0;
    }

    public DownloadItemBinding(Object bindingComponent, View root, AppCompatImageView ivFirst, AppCompatImageView ivSecond, AppCompatImageView ivThird, AppCompatImageView ivFourth, FrameLayout layoutFirst, FrameLayout layoutSecond, FrameLayout layoutThird, LinearLayout containerLayout, View dividerTop, View dividerBottom) {
        // The 4 passed to ViewDataBinding is the number of observable local fields the subclass
        // may register for change tracking.
        super(bindingComponent, root, 4);
        this.ivFirst = ivFirst;
        this.ivSecond = ivSecond;
        this.ivThird = ivThird;
        this.ivFourth = ivFourth;
        this.layoutFirst = layoutFirst;
        this.layoutSecond = layoutSecond;
        this.layoutThird = layoutThird;
        this.containerLayout = containerLayout;
        this.dividerTop = dividerTop;
        this.dividerBottom = dividerBottom;
    }

    public static DownloadItemBinding inflate(LayoutInflater inflater) {
        // The view is inflated with no parent and not attached, so the caller must add the
        // binding's root to a container itself.
        return DataBindingUtil.inflate(inflater, R.layout.activity_download, null, false);
    }
}
