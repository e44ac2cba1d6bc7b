/*
 * Binds a ShortTitleItem to five views of a row. The icon image is loaded from the item's first
 * line, the three texts take the second to fourth lines, and the home URL text takes the
 * underlined text and the click action. setVariable and invalidateAll set dirty bits under the
 * object lock and request a rebind. executeBindings then takes and clears those bits and pushes
 * every value together. A null item sends null to every adapter.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.tools.web.hi.browser.R;

import app.binding.TextBindingAdapters;
import app.binding.adapter.ViewExtensionsKt;
import app.shortvideo.ui.ShortTitleItem;
import image.ImageBindingAdapters;

/**
 * Binding of item_short_user_head, the head row of a short-video author's page: icon, name,
 * about line, contact line and the underlined home URL, which opens the page when tapped. Dirty
 * bits: 1 the item, 2 full rebind requested by invalidateAll().
 */
public final class NewsCardBinding extends ViewDataBinding {
    /**
     * Because this is null, mapBindings gets no id-to-slot map and fills slots only from the
     * layout's binding tags.
     */
    public static final SparseIntArray sViewsWithIds = null;
    public final ShapeableImageView iconImage;
    public final TextView nameText;
    public final TextView aboutText;
    public final TextView contactText;
    public final TextView homeUrlText;
    public ShortTitleItem item;
    /**
     * All bits start set, until the constructor's invalidateAll narrows them to 2.
     */
    public long mDirtyFlags = -1L;

    public NewsCardBinding(View root) {
        // There are 6 slots: the root LinearLayout at 0 and the five child views at 1 to 5.
        this(root, mapBindings(null, root, 6, null, sViewsWithIds));
    }

    private NewsCardBinding(View root, Object[] bindings) {
        super(null, root, 0);
        iconImage = (ShapeableImageView) bindings[1];
        nameText = (TextView) bindings[2];
        aboutText = (TextView) bindings[3];
        contactText = (TextView) bindings[4];
        homeUrlText = (TextView) bindings[5];
        ((LinearLayout) bindings[0]).setTag(null);
        iconImage.setTag(null);
        nameText.setTag(null);
        aboutText.setTag(null);
        contactText.setTag(null);
        homeUrlText.setTag(null);
        // The view tags are cleared first, then setRootTag stores this binding on the root.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This is a plain assignment rather than an OR, so a pending bit 1 is dropped, but
            // mask 3 in executeBindings still rebinds everything.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other id is refused, and the item stays unchanged.
        if (1 != variableId) {
            return false;
        }
        item = (ShortTitleItem) variable;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        notifyChange();
        requestRebind();
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirty;
        synchronized (this) {
            // The bits are read and cleared in one locked step, so a change made during binding
            // sets a fresh bit for the next pass.
            dirty = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        ShortTitleItem shortTitleItem = item;
        // Mask 3 covers both bits, so either a new item or a full rebind rewrites all five views
        // together.
        if ((dirty & 3) != 0) {
            ImageBindingAdapters.loadImage(iconImage, shortTitleItem != null ? shortTitleItem.getFirstLine() : null,
                    null, null, null, null, null, null, null, null, null, null);
            TextBindingAdapters.setText(nameText, shortTitleItem != null ? shortTitleItem.getSecondLine() : null);
            TextBindingAdapters.setText(aboutText, shortTitleItem != null ? shortTitleItem.getThirdLine() : null);
            TextBindingAdapters.setText(contactText, shortTitleItem != null ? shortTitleItem.getFourthLine() : null);
            TextBindingAdapters.setText(homeUrlText, shortTitleItem != null ? shortTitleItem.getUnderlinedText() : null);
            // The click handler is replaced on each pass, and it is null when no item is set.
            ViewExtensionsKt.setClickNoDebounce(homeUrlText, shortTitleItem != null ? shortTitleItem.getClickAction() : null);
        }
    }
}
