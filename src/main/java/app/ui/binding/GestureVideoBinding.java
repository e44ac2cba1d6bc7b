/*
 * Wires the views of the gesture video player layout into FilePlayerBinding, checking first that
 * the view in slot 2 has its required child views. The ids in the static map fill slots 2 to 20 of
 * a 21-slot array, and the private constructor casts those slots into the parent's fields. No
 * variables or observed fields are bound. executeBindings only clears dirtyFlags, setVariable
 * keeps nothing, and onFieldChange never asks for a rebind.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.tools.web.hi.browser.R;
import com.tools.web.hi.browser.ui.file.GesturePlayerView;

public final class GestureVideoBinding extends FilePlayerBinding {

    /** Maps view ids to their index in the bindings array. */
    public static final SparseIntArray indexByViewId = new SparseIntArray();

    // Pending binding flags; -1 marks everything dirty.
    public long dirtyFlags = -1;

    static {
        indexByViewId.put(R.id.player_layout, 2);
        indexByViewId.put(R.id.player_layout_optimize, 3);
        indexByViewId.put(R.id.toolbar, 4);
        indexByViewId.put(R.id.back, 5);
        indexByViewId.put(R.id.image, 6);
        indexByViewId.put(R.id.layout_menu, 7);
        indexByViewId.put(R.id.layout_optimize, 8);
        indexByViewId.put(R.id.menu_5, 9);
        indexByViewId.put(R.id.menu_4, 10);
        indexByViewId.put(R.id.volumeTV, 11);
        indexByViewId.put(R.id.menu_3, 12);
        indexByViewId.put(R.id.brightTV, 13);
        indexByViewId.put(R.id.menu_2, 14);
        indexByViewId.put(R.id.menu_1, 15);
        indexByViewId.put(R.id.menu_0, 16);
        indexByViewId.put(R.id.pause_ad_layout, 17);
        indexByViewId.put(R.id.layout_tool, 18);
        indexByViewId.put(R.id.toolbar_root, 19);
        indexByViewId.put(R.id.tools_layout, 20);
    }

    public GestureVideoBinding(View view) {
        // requireAdViews checks the mapped array before the private constructor runs, so a missing
        // child view stops construction.
        this(view, requireAdViews(ViewDataBinding.mapBindings(null, view, 21, null, indexByViewId)));
    }

    private GestureVideoBinding(View view, Object[] v) {
        // Each index must match the slot that indexByViewId or the layout's binding tags assign.
        // Changing the static map without changing these casts would put views in the wrong fields
        // or throw ClassCastException.
        super(null, view, (FrameLayout) v[9], (ConstraintLayout) v[17], (ConstraintLayout) v[0], (ConstraintLayout) v[10], (FrameLayout) v[1], (FrameLayout) v[19], (FrameLayout) v[4], (AppCompatImageView) v[14], (AppCompatImageView) v[18], (ShapeableImageView) v[7], (AppCompatImageView) v[15], (AppCompatImageView) v[13], (AppCompatImageView) v[5], (AppCompatImageView) v[16], (AppCompatImageView) v[11], (LinearLayout) v[12], (LinearLayout) v[6], (TextView) v[8], (GesturePlayerView) v[3]);
        // Clears the marker tags the layout put on these views for mapBindings, leaving getTag
        // free for other use.
        topBar.setTag(null);
        root.setTag(null);
        // Attaches this binding to the root view under the integer key given here; code that reads
        // it back has to use the same key.
        view.setTag(2131362644, this);
        invalidateAll();
    }

    /** Throws when the included ad layout at index 2 lacks one of its required views. */
    private static Object[] requireAdViews(Object[] v) {
        // Slot 2 is null when the layout has no view with that id, and then no check runs and the
        // array is returned unchanged.
        Object included = v[2];
        if (included != null) {
            View adView = (View) included;
            // missingId always holds the id about to be checked, so when a lookup fails it already
            // names the absent view for the message.
            int missingId = 2131361873;
            // Each lookup searches the descendants of the slot-2 view. A null result skips the
            // remaining nested checks and falls through to the throw.
            if (ViewBindings.findChildViewById(adView, 2131361873) != null) {
                missingId = 2131361880;
                if (ViewBindings.findChildViewById(adView, 2131361880) != null) {
                    missingId = 2131361887;
                    if (ViewBindings.findChildViewById(adView, 2131361887) != null) {
                        missingId = 2131361894;
                        if (ViewBindings.findChildViewById(adView, 2131361894) != null) {
                            missingId = 2131361902;
                            if (ViewBindings.findChildViewById(adView, 2131361902) != null) {
                                missingId = 2131361909;
                                if (ViewBindings.findChildViewById(adView, 2131361909) != null) {
                                    missingId = 2131362630;
                                    if (ViewBindings.findChildViewById(adView, 2131362630) != null) {
                                        missingId = 2131363776;
                                        if (ViewBindings.findChildViewById(adView, 2131363776) != null) {
                                            missingId = 2131364338;
                                            if (ViewBindings.findChildViewById(adView, 2131364338) != null) {
                                                // All nine ids were found, so the array goes on to
                                                // the constructor as is.
                                                return v;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // getResourceName turns the id into its full package:type/name form for the message.
            String resourceName = adView.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return v;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // There are no expressions to evaluate; clearing the flags only makes
            // hasPendingBindings report false afterwards.
            dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // The rebind this requests leads to executeBindings, which sets the flags back to 0.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so a change never triggers a rebind.
        return false;
    }

    @Override
    public final boolean setVariable(int index, Object variable) {
        // Returns true for any index without storing the variable, so setting a variable does not
        // change the views.
        return true;
    }
}
