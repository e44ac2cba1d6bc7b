/*
 * Holds the views of a frame-rooted layout and checks that a header view contains its required
 * children. The constructor fixes layoutKind at 1, so getRoot returns frameRoot. bind returns
 * nothing on success and builds no binding; it only throws when a lookup fails.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.tools.web.hi.browser.R;

import viewbinding.BindingRoot;

public final class ConstraintFrameBinding implements BindingRoot {

    public final int layoutKind;
    public final ViewGroup frameRoot;
    public final ConstraintLayout constraintRoot;
    public final View firstView;

    public final View secondView;

    public ConstraintFrameBinding(FrameLayout b, ConstraintLayout a, View v, View v2) {
        layoutKind = 1;
        frameRoot = b;
        constraintRoot = a;
        firstView = v;
        secondView = v2;
    }

    // Verifies that all required child views are present, otherwise throws.
    public static void bind(View headerView) {
        View view = headerView;
        // The cast requires headerView itself to be a ConstraintLayout, and it runs before any
        // child lookup.
        ConstraintLayout constraintFrame = (ConstraintLayout) view;
        // n is set before each lookup to the id that is reported if that lookup returns null. The
        // message therefore names the first missing child, and later children are not checked.
        int n = 2131363199;
        if ((AppCompatImageView) ViewBindings.findChildViewById(view, R.id.cameraIcon) != null) {
            n = 2131363223;
            if ((ShapeableImageView) ViewBindings.findChildViewById(view, R.id.iconEnd) != null) {
                n = 2131364328;
                if (ViewBindings.findChildViewById(view, 2131364328) != null) {
                    n = 2131364329;
                    if (ViewBindings.findChildViewById(view, 2131364329) != null) {
                        n = 2131364330;
                        if (ViewBindings.findChildViewById(view, 2131364330) != null) {
                            n = 2131364331;
                            if (ViewBindings.findChildViewById(view, 2131364331) != null) {
                                n = 2131364347;
                                if (ViewBindings.findChildViewById(view, R.id.vLine) != null) {
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Resolves the failing id to its resource name for the message, for example the id held in
        // n after cameraIcon is found but iconEnd is not.
        String s = view.getResources().getResourceName(n);
        NullPointerException nullPointerException = new NullPointerException(
            "Missing required view with ID: ".concat(s)
        );
        throw nullPointerException;
    }

    @Override
    public final View getRoot() {
        switch (layoutKind) {
            case 0:
                return constraintRoot;
            default:
                return (FrameLayout) frameRoot;
        }
    }
}
