/*
 * Holds the PDF ad row's left and right containers, its divider and the PdfNativeItemType it
 * shows. Passing 1 to the superclass reserves one observed-field slot, which the implementation
 * uses for the item's state LiveData.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import app.pdf.PdfNativeItemType;

public abstract class ItemPdfFileAdBinding extends ViewDataBinding {

    public final FrameLayout leftContainer;

    public final FrameLayout rightContainer;

    public final View divider;

    public PdfNativeItemType viewModel;

    public ItemPdfFileAdBinding(Object _bindingComponent, View _root, FrameLayout leftContainer, FrameLayout rightContainer, View divider) {
        super(_bindingComponent, _root, 1);
        this.leftContainer = leftContainer;
        this.rightContainer = rightContainer;
        this.divider = divider;
    }
}
