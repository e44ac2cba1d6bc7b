package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.tools.web.hi.browser.ui.translate.TransChatVM;

public abstract class ActivityTransChatBinding extends ViewDataBinding {

    public static final int MODE_DEFAULT = 0;
    public final FrameLayout frameLayout;
    public final AppCompatImageView icon;
    public final AppCompatImageView iconAlt;
    public final View divider;
    public final TransChatBinding includedLayout;
    public TransChatVM viewModel;

    /**
     * Fields are assigned by position, not by parameter name. The fourth argument is the included
     * TransChatBinding and the fifth the divider.
     */
    public ActivityTransChatBinding(Object bindingComponent, View v, FrameLayout linearLayout_header,
        AppCompatImageView first_start_blog_img, AppCompatImageView first_start_ai_search_icon,
        TransChatBinding firstStartAiSearchHelixVm, View firstStartAddOneLoadingIc) {
        super(bindingComponent, v, 1);
        frameLayout = linearLayout_header;
        icon = first_start_blog_img;
        iconAlt = first_start_ai_search_icon;
        includedLayout = firstStartAiSearchHelixVm;
        divider = firstStartAddOneLoadingIc;
    }

    /** The speech-settings button (first_start_ai_search_icon, slot 5 of ActivityTransChatBindingImpl), as the screen names it. */
    public AppCompatImageView getIvSetting() {
        return iconAlt;
    }

    /** The banner slot of the layout, looked up by its id. */
    public android.widget.FrameLayout getFlBanner() {
        return getRoot().findViewById(com.tools.web.hi.browser.R.id.fl_banner);
    }

    /** The banner divider line of the layout, looked up by its id. */
    public android.view.View getVBannerLine() {
        return getRoot().findViewById(com.tools.web.hi.browser.R.id.v_banner_line);
    }
}
