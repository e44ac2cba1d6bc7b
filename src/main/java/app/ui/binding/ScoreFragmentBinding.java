package app.ui.binding;

import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.tools.web.hi.browser.ui.about.ScoreViewModel;
import com.willy.ratingbar.ScaleRatingBar;

/**
 * Unlike the other bindings here, this class declares no DEFAULT_STATE. mVm is null until it is
 * assigned.
 */
public abstract class ScoreFragmentBinding extends ViewDataBinding {
    public ScoreViewModel mVm;
    public final Button submitButton;
    public final ConstraintLayout contentLayout;
    public final LottieAnimationView thanksAnimation;
    public final ScaleRatingBar ratingBar;

    /**
     * Views map to fields by position. Callers must pass the button, layout, animation and rating
     * bar in this order.
     */
    public ScoreFragmentBinding(Object obj, View view, Button button, ConstraintLayout constraintLayout, LottieAnimationView lottieAnimationView, ScaleRatingBar scaleRatingBar) {

        super(obj, view, 2);
        this.submitButton = button;
        this.contentLayout = constraintLayout;
        this.thanksAnimation = lottieAnimationView;
        this.ratingBar = scaleRatingBar;
    }


    /** The submitButton, under the name the score dialog uses. */
    public Button getBtnConfirm() {
        return submitButton;
    }

    /** The bound views by index, as the generated binding reads them: 0 the content, 1 the thanks animation, 2 the rating bar. */
    public ConstraintLayout getMboundView0() {
        return contentLayout;
    }

    public LottieAnimationView getMboundView1() {
        return thanksAnimation;
    }

    public ScaleRatingBar getMboundView2() {
        return ratingBar;
    }

    /** The bound view model (mVm), under the generated binding's name. */
    public ScoreViewModel getViewModel() {
        return mVm;
    }

    public ScoreViewModel getMViewModel() {
        return mVm;
    }

    public void setMViewModel(ScoreViewModel viewModel) {
        mVm = viewModel;
    }
}
