/*
 * Holds the four views of a download guide screen (a button, a page indicator, an image and a
 * pager) as final fields, each set once by the constructor, plus a public view model slot that
 * this class never reads.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager2.widget.ViewPager2;

import com.tools.web.hi.browser.ui.download.DownloadGuideVM;

import me.relex.circleindicator.CircleIndicator3;

public abstract class DownloadGuideBinding extends androidx.databinding.ViewDataBinding {
    public static final int DEFAULT_VALUE;

    public final Button button;
    public final CircleIndicator3 indicator;
    public final AppCompatImageView imageView;
    public final ViewPager2 viewPager;

    public DownloadGuideVM viewModel;

    static {
        DEFAULT_VALUE = 0;
    }

    public DownloadGuideBinding(Object _idx_component, View _root, Button button, CircleIndicator3 indicator, AppCompatImageView imageView, ViewPager2 viewPager) {
        // The last argument is the count of observable slots in ViewDataBinding; 0 means this
        // binding registers no LiveData or observable fields.
        super(_idx_component, _root, 0);
        this.button = button;
        this.indicator = indicator;
        this.imageView = imageView;
        this.viewPager = viewPager;
    }

}
