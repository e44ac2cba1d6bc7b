/*
 * Shared binding base with three constructors. Each fills the same four view fields from a
 * different set of view types, and the third also stores a fifth view in boundObject.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class LayoutBinding extends androidx.databinding.ViewDataBinding {
    public final View bottomView;
    public final View topView;
    public final View leftView;
    public final View rightView;
    /**
     * Left null by the first two constructors.
     */
    public Object boundObject;

    /**
     * The caller supplies the observed-field count i. leftView and topView take the two plain
     * views, and rightView and bottomView take the two texts.
     */
    public LayoutBinding(Object obj, View view, int i, View view2, View view3, TextView textView, TextView textView2) {
        super(obj, view, i);
        this.leftView = view2;
        this.topView = view3;
        this.rightView = textView;
        this.bottomView = textView2;
    }

    public LayoutBinding(Object obj, View view, LinearLayout linearLayout, TextView textView, TextView textView2, TextView textView3) {
        // Passes 2 as the number of locally observed fields.
        super(obj, view, 2);
        this.topView = linearLayout;
        this.leftView = textView;
        this.rightView = textView2;
        this.bottomView = textView3;
    }

    public LayoutBinding(Object obj, View view, ConstraintLayout constraintLayout, FrameLayout frameLayout, AppCompatImageView appCompatImageView, RelativeLayout relativeLayout, AppCompatTextView appCompatTextView) {
        // Observes no fields; this is the only constructor that fills boundObject, with the text
        // view.
        super(obj, view, 0);
        this.topView = constraintLayout;
        this.leftView = frameLayout;
        this.rightView = appCompatImageView;
        this.bottomView = relativeLayout;
        this.boundObject = appCompatTextView;
    }
}
