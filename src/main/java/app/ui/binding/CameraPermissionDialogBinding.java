/*
 * Holds the views of the camera-permission dialog and its ReqCameraPermissionDialogVM variable. A
 * concrete subclass passes the five views in, and inflate returns that subclass for the
 * dialog_req_camera_permission layout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.tools.web.hi.browser.R;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import com.tools.web.hi.browser.ui.focus.ReqCameraPermissionDialogVM;

public abstract class CameraPermissionDialogBinding extends ViewDataBinding {
    public static final int defaultFlag;

    @NonNull
    public final LinearLayoutCompat buttonBar;
    @NonNull
    public final Button confirmButton;
    @NonNull
    public final View divider;
    @NonNull
    public final TextView messageText;
    @NonNull
    public final TextView titleText;
    /**
     * Null until set; nothing in this class writes it.
     */
    public ReqCameraPermissionDialogVM viewModel;

    static {
        defaultFlag = 0;
    }

    public CameraPermissionDialogBinding(
            Object obj, View root, Button confirmButton, LinearLayoutCompat buttonBar,
            TextView titleText, TextView messageText,
            View divider) {
        // One observable field is tracked for this layout's expressions.
        super(obj, root, 1);
        this.confirmButton = confirmButton;
        this.buttonBar = buttonBar;
        this.titleText = titleText;
        this.messageText = messageText;
        this.divider = divider;
    }

    public static CameraPermissionDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true, root must be non-null because the inflated view is added to it;
        // with false, root only supplies layout params.
        return DataBindingUtil.inflate(inflater, R.layout.dialog_req_camera_permission, root, attachToRoot);
    }
}
