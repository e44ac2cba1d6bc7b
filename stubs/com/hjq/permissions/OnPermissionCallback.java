/* Stand-in for XXPermissions (com.github.getActivity:XXPermissions, not served): the result of a permission request. */
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {
    /** The permissions granted; allGranted when every asked permission is granted. */
    void onGranted(List<String> permissions, boolean allGranted);

    /** The permissions denied; doNotAskAgain when the system will no longer ask for them. */
    default void onDenied(List<String> permissions, boolean doNotAskAgain) {
    }
}
