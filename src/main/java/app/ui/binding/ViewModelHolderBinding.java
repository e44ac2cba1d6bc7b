package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.u_2;

import app.paging.RetryHolder;

public abstract class ViewModelHolderBinding extends u_2 {

    public RetryHolder viewModel;

    /**
     * Takes root first and obj second, the reverse of the sibling bindings.
     */
    public ViewModelHolderBinding(@NonNull View root,
                              Object obj
                              ) {
        super(root, 1, obj);
    }

}
