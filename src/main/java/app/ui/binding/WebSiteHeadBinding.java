/*
 * Binds a WebSiteHeadVM to a header row: an icon loaded from a URL with rounded corners and a
 * callback, a category name, and a text view whose content and visibility follow two observed live
 * values. In mDirtyFlags, bit 1 marks the expanded state, bit 2 the initial-state text, bit 4 a
 * new view model and bit 8 a full invalidate. onFieldChange and setVariable set bits and request a
 * rebind. executeBindings reads and clears them and updates only the views whose masks match.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.imageview.ShapeableImageView;
import com.tools.web.hi.browser.R;
import com.tools.web.hi.browser.ui.webstore.WebSiteHeadVM;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.binding.adapter.ViewExtensionsKt;
import app.common.bind.NullableLiveData;
import image.ImageBindingAdapters;
import app.binding.TextBindingAdapters;

public final class WebSiteHeadBinding extends DownloadTipsHost {
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Slot 4 is an ID-only view, passed to the parent as a FrameLayout.
        sparseIntArray.put(R.id.buttonBar, 4);
    }

    public WebSiteHeadBinding(View root) {
        // mapBindings fills five slots; slot 0 is the root LinearLayout.
        this(root, ViewDataBinding.mapBindings(null, root, 5, null, sViewsWithIds));
    }

    private WebSiteHeadBinding(View root, Object[] bindings) {
        super(null, root, 2, (FrameLayout) bindings[4], (ShapeableImageView) bindings[1], (TextView) bindings[2], (TextView) bindings[3]);
        // Replaced by 8 when invalidateAll runs at the end of the constructor.
        this.mDirtyFlags = -1L;
        ((ShapeableImageView) ((DownloadTipsHost) this).topView).setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        ((TextView) ((DownloadTipsHost) this).rightView).setTag(null);
        ((TextView) ((DownloadTipsHost) this).bottomView).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 8 is part of masks 12, 13, 14 and 15, so every view block runs on the next pass.
            this.mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int i) {
        // Field 0 is getExpandedState and field 1 is getInitialState, as registered in
        // executeBindings; changes reported with a nonzero id are ignored.
        if (localFieldId == 0) {
            NullableLiveData<Boolean> nullableLiveData = (NullableLiveData) obj;
            if (i != 0) {
                return false;
            }
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        if (localFieldId != 1) {
            return false;
        }
        NullableLiveData<String> nullableLiveData2 = (NullableLiveData) obj;
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Only variable id 1 is accepted, and the value is cast to WebSiteHeadVM, so another type
        // throws ClassCastException.
        if (1 != variableId) {
            return false;
        }
        ((DownloadTipsHost) this).boundObject = (WebSiteHeadVM) variable;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyChange();
        requestRebind();
        return true;
    }

    @Override
    public final void executeBindings() {
        long j;
        synchronized (this) {
            j = this.mDirtyFlags;
            // Cleared under the lock so that a change arriving during the pass is kept for the
            // next one.
            this.mDirtyFlags = 0L;
        }
        WebSiteHeadVM webSiteHeadVM = (WebSiteHeadVM) ((DownloadTipsHost) this).boundObject;
        // These defaults survive when their block is skipped, but the matching view is then not
        // updated.
        int cornerRadiusPx = 0;
        boolean expanded = false;
        String initialState = null;
        String iconUrl;
        Function1<Boolean, Unit> function1;
        String categoryName;
        if ((j & 15) != 0) {
            // The plain getters run only when bit 4 or 8 is set and the model is non-null; a null
            // model gives radius 0 and nulls, which clear the views.
            if ((j & 12) != 0 && webSiteHeadVM != null) {
                iconUrl = webSiteHeadVM.getIconUrl();
                function1 = webSiteHeadVM.getOnToggle();
                categoryName = webSiteHeadVM.getCategoryName();
                cornerRadiusPx = webSiteHeadVM.getCornerRadiusPx();
            } else {
                cornerRadiusPx = 0;
                iconUrl = null;
                function1 = null;
                categoryName = null;
            }
            if ((j & 13) != 0) {
                NullableLiveData<Boolean> expandedState;
                if (webSiteHeadVM != null) {
                    expandedState = webSiteHeadVM.getExpandedState();
                } else {
                    expandedState = null;
                }
                updateLiveDataRegistration(0, expandedState);
                // safeUnbox turns a missing live data or a null value into false.
                expanded = ViewDataBinding.safeUnbox(expandedState != null ? (Boolean) expandedState.getValue() : null);
            }
            if ((j & 14) != 0) {
                NullableLiveData<String> nullableLiveData;
                if (webSiteHeadVM != null) {
                    nullableLiveData = webSiteHeadVM.getInitialState();
                } else {
                    nullableLiveData = null;
                }
                // Re-registering on each pass follows the current model; null removes the previous
                // observer.
                updateLiveDataRegistration(1, nullableLiveData);
                if (nullableLiveData != null) {
                    initialState = (String) nullableLiveData.getValue();
                }
            }
        } else {
            iconUrl = null;
            function1 = null;
            categoryName = null;
        }
        if ((j & 12) != 0) {
            ImageBindingAdapters.loadImage((ShapeableImageView) ((DownloadTipsHost) this).topView, iconUrl, null, null /* the 6 dp corner radius is no placeholder resource */, null, null, null, null, null, null, null, function1);
            ShapeableImageView iconView = (ShapeableImageView) ((DownloadTipsHost) this).topView;
            // Rebuilds the current shape with all four corners set to cornerRadiusPx; for example,
            // a null model gives 0, so the corners are square.
            iconView.setShapeAppearanceModel(iconView.getShapeAppearanceModel().toBuilder().setAllCornerSizes(cornerRadiusPx).build());
            TextBindingAdapters.setText((TextView) ((DownloadTipsHost) this).bottomView, categoryName);
        }
        if ((14 & j) != 0) {
            // Example: a new initial-state value sets j to 2, so only this text updates and the
            // visibility at 456 stays as it was.
            TextBindingAdapters.setText((TextView) ((DownloadTipsHost) this).rightView, initialState);
        }
        if ((13 & j) != 0) {
            // Visibility follows expanded, and a change to expandedState alone (j is 1) runs only
            // this block.
            ViewExtensionsKt.setVisibilityOrGone((TextView) ((DownloadTipsHost) this).rightView, expanded, null);
        }
    }
}
