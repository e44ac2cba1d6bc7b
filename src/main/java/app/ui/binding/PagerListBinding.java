/*
 * Holds the back icon, item list and ViewPager2 of the news list screen, supplied by a subclass.
 * inflate gets that subclass from DataBindingUtil for activity_news_list with no parent, so the
 * caller attaches the root itself.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import androidx.databinding.DataBindingUtil;
import com.tools.web.hi.browser.R;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

public abstract class PagerListBinding extends ViewDataBinding {
    public static final int defaultFlag;
    @NonNull
    public final RecyclerView itemList;
    @NonNull
    public final AppCompatImageView backIcon;
    @NonNull
    public final ViewPager2 viewPager;

    static {
        defaultFlag = 0;
    }

    public PagerListBinding(
            Object obj, View root, AppCompatImageView backIcon, RecyclerView itemList,
            ViewPager2 viewPager) {
        // Zero local fields: the layout observes nothing, so no field listeners are allocated.
        super(obj, root, 0);
        this.backIcon = backIcon;
        this.itemList = itemList;
        this.viewPager = viewPager;
    }

    public static PagerListBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_news_list, null, false);
    }

    /** The backIcon, under the name the screens use. */
    public AppCompatImageView getIvClose() {
        return backIcon;
    }
}
