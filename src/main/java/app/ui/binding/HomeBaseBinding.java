/*
 * Abstract binding that holds typed references to the main activity layout's views and inflates
 * that layout through DataBindingUtil, returning whatever binding it builds for the layout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import androidx.databinding.DataBindingUtil;
import com.tools.web.hi.browser.R;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class HomeBaseBinding extends ViewDataBinding {
    public static final int NONE = 0;
    public final ConstraintLayout contentLayout;
    public final View dividerView;
    public final RelativeLayout flBanner;
    public final FrameLayout progressFrame;
    public final View vBannerLine;
    public final MainContentViews toolbarInclude;
    public final FrameLayout overlayFrame;
    /**
     * Two parameters are stored under other names: emptyLayout becomes flBanner and shadowView
     * becomes vBannerLine.
     */
    public HomeBaseBinding(Object component, View view, MainContentViews toolbarInclude, ConstraintLayout contentLayout, View dividerView, RelativeLayout emptyLayout, FrameLayout progressFrame, View shadowView, FrameLayout overlayFrame) {
        // Zero observed local fields are declared, so no field change can mark this binding dirty.
        super(component, view, 0);
        this.toolbarInclude = toolbarInclude;
        this.contentLayout = contentLayout;
        this.dividerView = dividerView;
        this.flBanner = emptyLayout;
        this.progressFrame = progressFrame;
        this.vBannerLine = shadowView;
        this.overlayFrame = overlayFrame;
    }

    public static HomeBaseBinding inflate(LayoutInflater inflater) {
        // A null parent with attachToRoot false inflates the root detached; the generic return
        // casts the result to this type.
        return DataBindingUtil.inflate(inflater, R.layout.activity_main, null, false);
    }
}
