package androidx.databinding;

/**
 * The binding component of this app, which the data binding compiler generates for each app: it
 * lists the instance binding adapters the layouts use. The app's adapters are all static, so it
 * has no methods.
 */
public interface DataBindingComponent {
}
