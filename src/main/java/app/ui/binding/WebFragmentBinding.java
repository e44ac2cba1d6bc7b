/*
 * Holds every view of the browser screen's layout for data binding, each passed once to the
 * constructor and kept in a final field. Two LinearLayouts are stored under two names each, so
 * toolbar and findPrevious, and bottomMenu and findNext, reference the same objects. The static
 * inflate builds the layout without a parent, and the get methods return existing fields under the
 * names the screens use.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import androidx.databinding.DataBindingUtil;
import com.tools.web.hi.browser.R;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.tools.web.hi.browser.ui.home.widget.SpreadView;
import com.tools.web.hi.browser.ui.web.WebVM;

public abstract class WebFragmentBinding extends ViewDataBinding {
    /**
     * Set to 0 in the static block; nothing in this class reads it.
     */
    public static final int DEFAULT_STATE;
    /**
     * Nothing here assigns the view model, so it stays null until set from outside.
     */
    public WebVM viewModel;
    public final EditText urlInput;
    public final FrameLayout bottomBar;
    public final FrameLayout tabContainer;
    public final FrameLayout fullscreenContainer;
    public final AppCompatImageView backButton;
    public final AppCompatImageView forwardButton;
    public final AppCompatImageView homeButton;
    public final AppCompatImageView menuButton;
    public final AppCompatImageView tabsButton;
    public final AppCompatImageView refreshButton;
    public final AppCompatImageView shareButton;
    public final AppCompatImageView bookmarkButton;
    public final AppCompatImageView downloadButton;
    public final AppCompatImageView closeButton;
    public final AppCompatImageView searchButton;
    public final LinearLayout toolbar;
    public final LottieAnimationView loadingAnimation;
    public final FrameLayout contentContainer;
    public final LinearLayout bottomMenu;
    public final ProgressBar progressBar;
    public final AppCompatImageView voiceButton;
    public final RelativeLayout searchBar;
    public final RelativeLayout addressBar;
    public final SpreadView spreadView;
    public final FrameLayout tabsPanel;
    public final TextView titleText;
    public final TextView urlText;
    public final TextView tabCountText;
    public final TextView statusText;
    public final View divider;
    public final WebView webView;

    static {
        DEFAULT_STATE = 0;
    }

    /** The bottomMenu view, under the name WebFragmentBindingImpl uses. */
    public final LinearLayout findNext;

    /** The toolbar view, under the name WebFragmentBindingImpl uses. */
    public final LinearLayout findPrevious;

    /**
     * Arguments map to fields strictly by position, so callers must pass the views in exactly this
     * order; many parameters share a type (eleven AppCompatImageViews come before the first
     * LinearLayout), so swapping two of them still compiles but binds the wrong views.
     */
    public WebFragmentBinding(Object obj, View view, EditText editText, FrameLayout frameLayout, FrameLayout frameLayout2, FrameLayout frameLayout3, AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2, AppCompatImageView appCompatImageView3, AppCompatImageView appCompatImageView4, AppCompatImageView appCompatImageView5, AppCompatImageView appCompatImageView6, AppCompatImageView appCompatImageView7, AppCompatImageView appCompatImageView8, AppCompatImageView appCompatImageView9, AppCompatImageView appCompatImageView10, AppCompatImageView appCompatImageView11, LinearLayout linearLayout, LottieAnimationView lottieAnimationView, FrameLayout frameLayout4, LinearLayout linearLayout2, ProgressBar progressBar, AppCompatImageView appCompatImageView12, RelativeLayout relativeLayout, RelativeLayout relativeLayout2, SpreadView spreadView, FrameLayout frameLayout5, TextView textView, TextView textView2, TextView textView3, TextView textView4, View view2, WebView webView) {

        // 17 is the number of local observable slots the binding may register.
        super(obj, view, 17);
        this.urlInput = editText;
        this.bottomBar = frameLayout;
        this.tabContainer = frameLayout2;
        this.fullscreenContainer = frameLayout3;
        this.backButton = appCompatImageView;
        this.forwardButton = appCompatImageView2;
        this.homeButton = appCompatImageView3;
        this.menuButton = appCompatImageView4;
        this.tabsButton = appCompatImageView5;
        this.refreshButton = appCompatImageView6;
        this.shareButton = appCompatImageView7;
        this.bookmarkButton = appCompatImageView8;
        this.downloadButton = appCompatImageView9;
        this.closeButton = appCompatImageView10;
        this.searchButton = appCompatImageView11;
        this.toolbar = linearLayout;
        // Assigned from the same argument as toolbar, so the two names never refer to different
        // views.
        this.findPrevious = linearLayout;
        this.loadingAnimation = lottieAnimationView;
        this.contentContainer = frameLayout4;
        this.bottomMenu = linearLayout2;
        // Same pairing for bottomMenu and findNext; changing either assignment alone would split
        // the two names.
        this.findNext = linearLayout2;
        this.progressBar = progressBar;
        this.voiceButton = appCompatImageView12;
        this.searchBar = relativeLayout;
        this.addressBar = relativeLayout2;
        this.spreadView = spreadView;
        this.tabsPanel = frameLayout5;
        this.titleText = textView;
        this.urlText = textView2;
        this.tabCountText = textView3;
        this.statusText = textView4;
        this.divider = view2;
        this.webView = webView;
    }

    public static WebFragmentBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the root view is returned unattached and
        // without parent layout parameters, so the caller must add it to a window or container
        // itself.
        return DataBindingUtil.inflate(inflater, R.layout.activity_web, null, false);
    }

    /** The urlInput, under the name the screens use. */
    public EditText getEdtSwbContent() {
        return urlInput;
    }

    /** The bottomBar, under the name the screens use. */
    public FrameLayout getFlFullScreen() {
        return bottomBar;
    }

    /** The webView, under the name the screens use. */
    public WebView getWebview() {
        return webView;
    }

    /** The toolbar, under the name the screens use. */
    public LinearLayout getLlDownload() {
        return toolbar;
    }

    /** The contentContainer, under the name the screens use (the page's container). */
    public FrameLayout getSrlWebView() {
        return contentContainer;
    }

    /**
     * The searchBar (slot 27, the top bar that holds the toolbar row and, in find mode, the find
     * bar in its place), under the name the screens use (the bar padded below the status bar).
     */
    public RelativeLayout getTopBar() {
        return searchBar;
    }
}
