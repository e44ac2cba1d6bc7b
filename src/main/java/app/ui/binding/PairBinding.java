package app.ui.binding;

import android.view.View;

import com.tools.web.hi.browser.ui.base.BaseViewModel;

/**
 * Acts as an abstract base that holds two views and a settable BaseViewModel, passing the local
 * field count n through to ViewDataBinding.
 */
public abstract class PairBinding
extends androidx.databinding.ViewDataBinding {
    public BaseViewModel viewModel;
    public final View leftView;
    public final View rightView;

    public PairBinding(Object object, View view, int n, View view2, View view3) {
        super(object, view, n);
        this.leftView = view2;
        this.rightView = view3;
    }
}
