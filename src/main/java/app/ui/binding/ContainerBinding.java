/*
 * Holds a container view group plus optional top and bottom views. One constructor fills all three
 * from a RelativeLayout; the other takes a LinearLayout and leaves topView and bottomView null
 * until they are assigned.
 */
package app.ui.binding;

public abstract class ContainerBinding extends androidx.databinding.ViewDataBinding {

    public final android.view.ViewGroup container;
    public android.view.View bottomView;

    public android.view.View topView;

    public ContainerBinding(Object _bindingComponent, android.view.View _root, android.widget.RelativeLayout container, android.view.View topView, android.view.View bottomView) {
        super(_bindingComponent, _root, 0);
        this.container = container;
        this.topView = topView;
        this.bottomView = bottomView;
    }
    public ContainerBinding(Object _bindingComponent, android.view.View _root, android.widget.LinearLayout container) {
        super(_bindingComponent, _root, 0);
        this.container = container;
    }
}
