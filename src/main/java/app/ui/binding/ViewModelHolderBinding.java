/*
 * Base binding that holds a RetryHolder variable and tracks one observable field for its layout.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.paging.RetryHolder;

public abstract class ViewModelHolderBinding extends ViewDataBinding {

    public RetryHolder viewModel;

    /**
     * Takes root first and the binding component second, the reverse of ViewDataBinding's order,
     * and swaps them back in the super call.
     */
    public ViewModelHolderBinding(@NonNull View root,
                              Object obj
                              ) {
        super(obj, root, 1);
    }

}
