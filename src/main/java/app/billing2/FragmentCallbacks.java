/*
 * Bundles a host FragmentActivity with three callbacks: a one-argument selection callback, a
 * dismiss callback and a cancel callback. All four fields are fixed at construction.
 */
package app.billing2;

import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class FragmentCallbacks {
    public final FragmentActivity fragment;
    public final Function0 onCancel;
    public final Function0 onDismiss;
    public final Function1 onSelected;

    public FragmentCallbacks(FragmentActivity m0Var, Function1 function1, PermissionRequestAction permissionRequestAction, Function0 function0) {
        this.fragment = m0Var;
        this.onSelected = function1;
        // The dismiss slot holds the PermissionRequestAction passed in, typed as a plain
        // Function0.
        this.onDismiss = permissionRequestAction;
        this.onCancel = function0;
    }
}
