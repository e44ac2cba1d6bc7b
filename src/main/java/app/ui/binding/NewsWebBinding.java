/*
 * Abstract binding for the news detail screen. A subclass passes in the web view, title icons,
 * loading views, a progress bar and an included header binding, all stored as final fields.
 * inflate creates it from activity_news_detail through DataBindingUtil. Extra getters return the
 * same objects under other names, and getLlNewsNoNetwork returns the header binding's root view
 * instead of a field of its own.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import androidx.databinding.DataBindingUtil;
import com.tools.web.hi.browser.R;

import android.view.View;
import android.widget.Button;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.airbnb.lottie.LottieAnimationView;

import com.tools.web.hi.browser.ui.news.ScrollAwareWebView;

public abstract class NewsWebBinding extends androidx.databinding.ViewDataBinding  {

    public static final int ZERO;
    static {
        ZERO = 0;
    }
    public final androidx.appcompat.widget.AppCompatImageView leftIcon;
    public final androidx.appcompat.widget.AppCompatImageView rightIcon;

    /**
     * The fields declared after this constructor are still assigned here; Java requires only that
     * each final field is set once per constructor.
     */
    public NewsWebBinding(Object _bindingComponent, View _root
        , android.widget.Button button
        , androidx.constraintlayout.widget.ConstraintLayout container
        , app.ui.binding.ItemLinearBinding header
        , androidx.appcompat.widget.AppCompatImageView leftIcon
        , androidx.appcompat.widget.AppCompatImageView rightIcon
        , androidx.constraintlayout.widget.ConstraintLayout contentLayout
        , com.airbnb.lottie.LottieAnimationView loadingAnimation
        , android.widget.ProgressBar progressBar
        , ScrollAwareWebView webView
        ) {
        super(_bindingComponent, _root, 0);
        this.button = button;
        this.container = container;
        this.header = header;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.contentLayout = contentLayout;
        this.loadingAnimation = loadingAnimation;
        this.progressBar = progressBar;
        this.webView = webView;
    }
    public final android.widget.Button button;
    public final androidx.constraintlayout.widget.ConstraintLayout container;
    /**
     * A nested binding for an included layout, not a View; its views are reached through it, and
     * getRoot gives its top view.
     */
    public final app.ui.binding.ItemLinearBinding header;
    public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;
    public final com.airbnb.lottie.LottieAnimationView loadingAnimation;
    public final android.widget.ProgressBar progressBar;
    public final ScrollAwareWebView webView;

    public static NewsWebBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent and not attached. The cast implied by the return type fails if
        // the layout yields a binding of another class.
        return DataBindingUtil.inflate(inflater, R.layout.activity_news_detail, null, false);
    }

    /** The button, under the name the screens use. */
    public Button getBtnMore() {
        return button;
    }

    /** The container, under the name the screens use. */
    public ConstraintLayout getClLoading() {
        return container;
    }

    /** The loadingAnimation, under the name the screens use. */
    public LottieAnimationView getLottieLoading() {
        return loadingAnimation;
    }

    /** The back icon of the title bar. */
    public androidx.appcompat.widget.AppCompatImageView getIvTitleBack() {
        return leftIcon;
    }

    /** The more icon of the title bar. */
    public androidx.appcompat.widget.AppCompatImageView getIvTitleMore() {
        return rightIcon;
    }

    /** The no-network panel: the included header's root (its text is the refresh action). */
    public View getLlNewsNoNetwork() {
        // Returns the included layout's root, so showing or hiding this panel affects the whole
        // header at once.
        return header.getRoot();
    }
}
