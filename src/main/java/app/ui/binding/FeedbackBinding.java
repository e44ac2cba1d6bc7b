package app.ui.binding;

import android.view.LayoutInflater;
import androidx.databinding.DataBindingUtil;
import com.tools.web.hi.browser.R;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.tools.web.hi.browser.ui.feedback.FeedbackVM;

/**
 * Abstract holder for the feedback form: name and email inputs, photo actions, three avatar
 * images, three labels and the feedback view model.
 */
public abstract class FeedbackBinding extends ViewDataBinding {

    public static final int NO_FLAGS;
    public final ShapeableImageView avatarThree;
    public final ShapeableImageView avatarTwo;
    public final AppCompatImageView cameraButton;
    public final AppCompatImageView clearButton;
    public final AppCompatEditText emailInput;
    public final ConstraintLayout formPanel;
    public final AppCompatEditText nameInput;
    public final AppCompatImageView pickImageButton;
    public final ConstraintLayout photoPanel;
    public final ConstraintLayout rootLayout;
    public final AppCompatImageView submitIcon;
    public final TextView subtitleLabel;
    public final TextView titleLabel;
    public final ShapeableImageView avatarOne;
    public final TextView hintLabel;

    public FeedbackVM viewModel;

    static {
        NO_FLAGS = 0;
    }

    /** The rootLayout view, under the name FeedbackBindingImpl uses. */
    public final ConstraintLayout firstImageLayout;

    /** The photoPanel view, under the name FeedbackBindingImpl uses. */
    public final ConstraintLayout secondImageLayout;

    /** The formPanel view, under the name FeedbackBindingImpl uses. */
    public final ConstraintLayout thirdImageLayout;

    /** The pickImageButton view, under the name FeedbackBindingImpl uses. */
    public final AppCompatImageView headerIcon;

    /** The cameraButton view, under the name FeedbackBindingImpl uses. */
    public final AppCompatImageView firstRemoveIcon;

    /** The clearButton view, under the name FeedbackBindingImpl uses. */
    public final AppCompatImageView secondRemoveIcon;

    /** The submitIcon view, under the name FeedbackBindingImpl uses. */
    public final AppCompatImageView thirdRemoveIcon;

    /** The avatarOne view, under the name FeedbackBindingImpl uses. */
    public final ShapeableImageView firstImageView;

    /** The avatarTwo view, under the name FeedbackBindingImpl uses. */
    public final ShapeableImageView secondImageView;

    /** The avatarThree view, under the name FeedbackBindingImpl uses. */
    public final ShapeableImageView thirdImageView;

    /**
     * Arguments are grouped by type: layouts (root, photo, form), inputs (name, email), icons
     * (pick, camera, clear, submit), avatars one to three, then title, subtitle and hint labels.
     * Swapping same-typed arguments compiles silently.
     */
    public FeedbackBinding(Object obj, View view, ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, ConstraintLayout constraintLayout3, AppCompatEditText appCompatEditText, AppCompatEditText appCompatEditText2, AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2, AppCompatImageView appCompatImageView3, AppCompatImageView appCompatImageView4, ShapeableImageView shapeableImageView, ShapeableImageView shapeableImageView2, ShapeableImageView shapeableImageView3, TextView textView, TextView textView2, TextView textView3) {
        super(obj, view, 9);
        this.rootLayout = constraintLayout;
        this.firstImageLayout = constraintLayout;
        this.photoPanel = constraintLayout2;
        this.secondImageLayout = constraintLayout2;
        this.formPanel = constraintLayout3;
        this.thirdImageLayout = constraintLayout3;
        this.nameInput = appCompatEditText;
        this.emailInput = appCompatEditText2;
        this.pickImageButton = appCompatImageView;
        this.headerIcon = appCompatImageView;
        this.cameraButton = appCompatImageView2;
        this.firstRemoveIcon = appCompatImageView2;
        this.clearButton = appCompatImageView3;
        this.secondRemoveIcon = appCompatImageView3;
        this.submitIcon = appCompatImageView4;
        this.thirdRemoveIcon = appCompatImageView4;
        this.avatarOne = shapeableImageView;
        this.firstImageView = shapeableImageView;
        this.avatarTwo = shapeableImageView2;
        this.secondImageView = shapeableImageView2;
        this.avatarThree = shapeableImageView3;
        this.thirdImageView = shapeableImageView3;
        this.titleLabel = textView;
        this.subtitleLabel = textView2;
        this.hintLabel = textView3;
    }

    public static FeedbackBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_feedback, null, false);
    }

    /** The emailInput (the field the e-mail text is bound to), under the name the screens use. */
    public AppCompatEditText getEtEmail() {
        return emailInput;
    }
}
