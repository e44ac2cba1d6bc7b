/*
 * Holds an ad container inside a root ConstraintLayout, five overlay views, and a NewsAdVM field
 * for the view model. The class is abstract and declares no inflate or binding logic, so any
 * instance is a subclass that supplies them.
 */
package app.ui.binding;

import com.tools.web.hi.browser.ui.home.tabs.vm.NewsAdVM;

public abstract class NewsAdBinding extends androidx.databinding.ViewDataBinding {

    public NewsAdVM viewModel;
    public final android.widget.FrameLayout adContainer;
    public final android.view.View overlayBottom;
    public final android.view.View overlayCenter;
    public final android.view.View overlayLeft;
    public final android.view.View overlayRight;
    public final android.view.View overlayTop;
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public NewsAdBinding(Object _bindingComponent, android.view.View _root, androidx.constraintlayout.widget.ConstraintLayout rootLayout, android.widget.FrameLayout adContainer, android.view.View overlayTop, android.view.View overlayBottom, android.view.View overlayLeft, android.view.View overlayRight, android.view.View overlayCenter) {
        // Reserves 6 local observable slots in the base class for the subclass to register
        // observables in.
        super(_bindingComponent, _root, 6);
        this.rootLayout = rootLayout;
        this.adContainer = adContainer;
        this.overlayTop = overlayTop;
        this.overlayBottom = overlayBottom;
        this.overlayLeft = overlayLeft;
        this.overlayRight = overlayRight;
        this.overlayCenter = overlayCenter;
    }
}
