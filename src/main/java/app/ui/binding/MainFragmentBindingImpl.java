/*
 * Binds the main screen layout to MainFabBinding. The constructor maps eight ids into a nine-slot
 * array, builds bindings for two included layouts, and passes those and five views to the base.
 * The loading include goes through bindLottieMessage, which fails fast when a required child view
 * is absent; the toolbar include is bound only when present. Construction ends by tagging the root
 * under a raw key id and marking the binding dirty.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.tools.web.hi.browser.R;

public final class MainFragmentBindingImpl extends MainFabBinding  {

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131362864, 1);
        sViewsWithIds.put(2131362861, 2);
        sViewsWithIds.put(2131362547, 3);
        sViewsWithIds.put(2131363099, 4);
        sViewsWithIds.put(2131364284, 5);
        sViewsWithIds.put(2131363206, 6);
        sViewsWithIds.put(2131363798, 7);
        sViewsWithIds.put(2131362765, 8);
    }

    public MainFragmentBindingImpl(@NonNull View root) {
        this(root, mapBindings(null, root, 9, null, sViewsWithIds));
    }
    private MainFragmentBindingImpl(View root, Object[] bindings) {
        // Slot 2 is bound through bindLottieMessage and slot 1 through ToolbarBinding.bind; a null
        // toolbar slot gives the base null instead of a ToolbarBinding.
        super(null, root
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[8]
            , bindLottieMessage(bindings[2])
            , bindings[1] != null ? ToolbarBinding.bind((View) bindings[1]) : null
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            );
        // view without a field, still type-checked
        ConstraintLayout.class.cast(bindings[3]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(2131362644, this);
        invalidateAll();
    }

    // Binds the included layout; a missing required child view is an error.
    private static IncludedLayoutBinding bindLottieMessage(Object included) {
        // A missing include yields a null binding rather than an error; only an include that is
        // present must contain both children.
        if (included == null) {
            return null;
        }
        View includedRoot = (View) included;
        // Throws ClassCastException if the include's root is not a ConstraintLayout, before any
        // child is looked up.
        ConstraintLayout includedLayout = (ConstraintLayout) includedRoot;
        // missingId holds the first child not yet found: it starts at the animation view's id and
        // moves to the message view's id once the animation is found. For example, when the
        // animation exists but the message does not, the exception names the message view's
        // resource.
        int missingId = 2131363416;
        LottieAnimationView animationView = (LottieAnimationView) ViewBindings.findChildViewById(includedRoot, R.id.loadingAnimation);
        if (animationView != null) {
            missingId = 2131364175;
            TextView messageView = (TextView) ViewBindings.findChildViewById(includedRoot, 2131364175);
            if (messageView != null) {
                return new IncludedLayoutBinding(includedLayout, includedLayout, animationView, messageView);
            }
        }
        String resourceName = includedRoot.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {  
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    public long mDirtyFlags = 0xffffffffffffffffL;
}
