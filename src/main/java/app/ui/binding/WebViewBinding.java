/*
 * Holds the nine views of the web view screen, set once by a concrete subclass through the
 * constructor, and creates itself through inflate; two getters return views under the names the
 * screen uses.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import androidx.databinding.DataBindingUtil;
import com.tools.web.hi.browser.R;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class WebViewBinding extends androidx.databinding.ViewDataBinding {

    public static final int DEFAULT_FLAGS;
    public final ConstraintLayout rootLayout;
    public final AppCompatImageView backButton;
    public final LinearLayout toolbar;
    public final ProgressBar loadingBar;
    public final ConstraintLayout contentLayout;
    public final TextView titleText;
    public final AppCompatTextView subtitleText;
    public final View overlayView;
    public final WebView webView;

    static {
        // Never changes from 0.
        DEFAULT_FLAGS = 0;
    }

    public WebViewBinding(final Object o, final View view, final ConstraintLayout rootLayout, final AppCompatImageView backButton, final LinearLayout toolbar, final ProgressBar loadingBar, final ConstraintLayout contentLayout, final TextView titleText, final AppCompatTextView subtitleText, final View overlayView, final WebView webView) {
        // The 0 reserves no observable slots, so this binding watches no live data or observable
        // fields itself.
        super(o, view, 0);
        this.rootLayout = rootLayout;
        this.backButton = backButton;
        this.toolbar = toolbar;
        this.loadingBar = loadingBar;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.overlayView = overlayView;
        this.webView = webView;
    }

    /** The back arrow of the title bar, under the name the screen uses. */
    public AppCompatImageView getIvTitleBack() {
        return backButton;
    }

    /** The text view besides the title (the reload label), under the name the screen uses. */
    public TextView getTvReload() {
        // Returns the titleText field, so changes through either name reach the same view.
        return titleText;
    }

    public static WebViewBinding inflate(LayoutInflater inflater) {
        // The root is built with no parent and left unattached; the caller adds getRoot() where it
        // is needed.
        return DataBindingUtil.inflate(inflater, R.layout.activity_welcome_webview, null, false);
    }
}
