package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

import com.tools.web.hi.browser.ui.video.PlayerWebView;
import app.shortvideo.ui.ShortVideoItemModel;

/**
 * Base binding for a web video player page. toolbar is a nested binding, not a view. viewModel
 * stays null until assigned.
 */
public abstract class PlayerWebBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final View contentView;

    public ShortVideoItemModel viewModel;

    @NonNull
    public final PlayerControlsBinding toolbar;

    @NonNull
    public final PlayerWebView webView;

    public PlayerWebBinding(final Object o, final View view, final PlayerControlsBinding toolbar, final View contentView, final PlayerWebView webView) {
        super(o, view, 1);
        this.toolbar = toolbar;
        this.contentView = contentView;
        this.webView = webView;
    }

    /** The included controls, under the name the short-video holder uses. */
    public PlayerControlsBinding getCtrl() {
        return toolbar;
    }

    /** The view laid over the web player (shown while the cover is up). */
    public View getMask() {
        return contentView;
    }
}
