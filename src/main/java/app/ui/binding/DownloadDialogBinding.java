/*
 * Holds the views of the download-success dialog for data binding, each passed once to the
 * constructor and kept in a final field. The static inflate builds the layout through
 * DataBindingUtil, which returns the binding for that layout as this type. mboundView3 and
 * mboundView4 reference the same TextView objects as titleText and messageText, and the get
 * methods return existing fields under other names, so several views are reachable by two names.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.tools.web.hi.browser.R;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.tools.web.hi.browser.ui.home.widget.dialog.DownloadDialogVM;

public abstract class DownloadDialogBinding extends ViewDataBinding {
    /**
     * Set to 0 in the static block; nothing in this class reads it.
     */
    public static final int DEFAULT_STATE;
    public DownloadDialogVM mViewModel;
    public final FrameLayout contentFrame;
    public final FrameLayout buttonBar;
    public final LottieAnimationView loadingView;
    public final ProgressBar progressBar;
    public final TextView titleText;
    public final TextView messageText;
    public final TextView confirmText;
    public final View separator;

    static {
        DEFAULT_STATE = 0;
    }

    /** The titleText view, under the name DownloadDialogBindingImpl uses. */
    public final TextView mboundView3;

    /** The messageText view, under the name DownloadDialogBindingImpl uses. */
    public final TextView mboundView4;

    /**
     * The 3 passed to ViewDataBinding is the number of local observable slots the binding may
     * register; each aliasing assignment below must stay paired with its titleText or messageText
     * line, or the two names would point to different views.
     */
    public DownloadDialogBinding(Object obj, View view, FrameLayout frameLayout, FrameLayout frameLayout2, LottieAnimationView lottieAnimationView, ProgressBar progressBar, TextView textView, TextView textView2, TextView textView3, View view2) {
        super(obj, view, 3);
        this.contentFrame = frameLayout;
        this.buttonBar = frameLayout2;
        this.loadingView = lottieAnimationView;
        this.progressBar = progressBar;
        this.titleText = textView;
        this.mboundView3 = textView;
        this.messageText = textView2;
        this.mboundView4 = textView2;
        this.confirmText = textView3;
        this.separator = view2;
    }

    /**
     * With attachToRoot false, the root only supplies layout parameters and the caller adds the
     * view itself.
     */
    public static DownloadDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.dialog_download_success, root, attachToRoot);
    }

    /** The contentFrame, under the name the screens use. */
    public FrameLayout getFlAd() {
        return contentFrame;
    }

    /** The loadingView, under the name the screens use. */
    public LottieAnimationView getLottieCheck() {
        return loadingView;
    }

    /** The progressBar, under the name the screens use. */
    public ProgressBar getProgressRing() {
        return progressBar;
    }
}
