package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * Views shared by two card layouts, typed View because each layout fills them with other kinds of
 * view: the home card (a content layout, a frame, an icon, a bottom bar and a label) and the web
 * store head (a frame, an icon and two texts). boundObject holds the layout's one variable.
 */
public abstract class DownloadTipsHost extends ViewDataBinding {
    public final View topView;
    public final View frameView;
    public final View leftView;
    public final View bottomView;
    public final View rightView;

    public Object boundObject;

    public DownloadTipsHost(Object component, View root, ConstraintLayout contentLayout, FrameLayout frameLayout,
            AppCompatImageView iconView, RelativeLayout bottomLayout, AppCompatTextView labelText) {
        super(component, root, 0);
        this.topView = contentLayout;
        this.frameView = frameLayout;
        this.leftView = iconView;
        this.bottomView = bottomLayout;
        this.rightView = labelText;
    }

    public DownloadTipsHost(Object component, View root, int localFieldCount, FrameLayout frameLayout,
            ShapeableImageView iconView, TextView firstText, TextView secondText) {
        super(component, root, localFieldCount);
        this.topView = iconView;
        this.frameView = frameLayout;
        this.leftView = null;
        this.rightView = firstText;
        this.bottomView = secondText;
    }
}
