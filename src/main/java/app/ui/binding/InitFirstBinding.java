/*
 * Holds the views of a pager screen: a ViewPager2 with a circle page indicator, a title text and a
 * next button, plus an InitFirstVM field the calling code may assign. inflate creates the layout
 * through DataBindingUtil. No observables are declared, so the binding only hands out view
 * references.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.widget.Button;
import androidx.databinding.DataBindingUtil;
import com.tools.web.hi.browser.R;

import com.tools.web.hi.browser.ui.init.InitFirstVM;

public abstract class InitFirstBinding extends androidx.databinding.ViewDataBinding {

    public static final int NONE;
    public InitFirstVM mViewModel;
    public final android.widget.Button nextButton;
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    public final me.relex.circleindicator.CircleIndicator3 pageIndicator;
    public final android.widget.TextView titleText;
    public final androidx.viewpager2.widget.ViewPager2 pager;

    static {
        NONE = 0;
    }

    public InitFirstBinding(Object _bindingComponent, android.view.View _root, android.widget.Button nextButton, androidx.constraintlayout.widget.ConstraintLayout rootLayout, me.relex.circleindicator.CircleIndicator3 pageIndicator, android.widget.TextView titleText, androidx.viewpager2.widget.ViewPager2 pager) {
        // There are no observable fields, so the local field count is 0 and the views are stored
        // as passed.
        super(_bindingComponent, _root, 0);
        this.nextButton = nextButton;
        this.rootLayout = rootLayout;
        this.pageIndicator = pageIndicator;
        this.titleText = titleText;
        this.pager = pager;
    }

    /** The text view over the pages (the Skip label), under the name the screen uses. */
    public android.widget.TextView getTvSkip() {
        return titleText;
    }

    public static InitFirstBinding inflate(LayoutInflater inflater) {
        // The layout is inflated with no parent and is not attached, so the caller attaches the
        // returned root itself.
        return DataBindingUtil.inflate(inflater, R.layout.activity_init_first, null, false);
    }

    /** The nextButton, under the name the screens use. */
    public Button getBtnNext() {
        return nextButton;
    }
}
