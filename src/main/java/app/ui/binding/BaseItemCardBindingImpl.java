/*
 * Binds a ListEntryV item to a card made of a background view, an icon, a title and a subtitle,
 * and hides each text when it is empty. The item is read from plain fields, not LiveData, so
 * nothing is observed and onFieldChange always returns false. Changes arrive only through
 * setVariable (bit 1) or invalidateAll (bit 2). Each of these sets its bit and requests a rebind,
 * and executeBindings rewrites all four views whenever either bit is set.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.TextBindingAdapters;
import app.aihub.ListEntryV;
import app.binding.adapter.ViewExtensionsKt;
import com.tools.web.hi.browser.R;

public final
class BaseItemCardBindingImpl extends BaseItemCardBinding {

    /**
     * Bit 1 means a new item was set and bit 2 means a full refresh. It starts at -1, and the
     * constructor's invalidateAll narrows it to 2.
     */
    public long dirtyFlags = -1L;
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // Maps that view id to slot 5 of the bindings array.
        viewIdMap.put(2131362475, 5);
    }

    public BaseItemCardBindingImpl(View root) {
        // mapBindings fills 6 slots from the view tree; slot 0 is the root ConstraintLayout.
        this(root, androidx.databinding.ViewDataBinding.mapBindings(null, root, 6, null, viewIdMap));
    }

    // bindings holds the views of the layout, indexed as in viewIdMap
    private BaseItemCardBindingImpl(View root, Object[] bindings) {
        super(null, root,
                (View) bindings[1],
                (AppCompatImageView) bindings[4],
                (AppCompatTextView) bindings[3],
                (AppCompatTextView) bindings[2]);
        this.divider.setTag(null);
        this.iconView.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        // Stores this binding on the root view under the data binding tag so it can be found from
        // the view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ListEntryV item = this.item;
        // Mask 3 means either a new item or a full refresh; there are no partial updates, so every
        // view is rewritten together.
        long filterFlag = dirtyFlags & 3L;
        String title;
        Drawable background;
        String subtitle;
        Drawable icon;
        boolean titleVisible;
        boolean subtitleVisible;
        if (filterFlag != 0L) {
            if (item != null) {
                title = item.title;
                background = item.background;
                subtitle = item.subtitle;
                icon = item.icon;
            } else {
                // With a null item, every view receives null and both texts end up hidden.
                title = null;
                background = null;
                icon = null;
                subtitle = null;
            }
            // texts are only shown when they are not empty
            titleVisible = !TextUtils.isEmpty(title);
            // Example: a subtitle of null or "" makes isEmpty true, so subtitleVisible is false
            // and false is passed to setVisibilityOrGone for the subtitle view.
            subtitleVisible = !TextUtils.isEmpty(subtitle);
        } else {
            // These defaults are never applied, because the apply block below tests the same flag;
            // they only satisfy definite assignment.
            titleVisible = false;
            title = null;
            background = null;
            icon = null;
            subtitle = null;
            subtitleVisible = false;
        }
        if (filterFlag != 0L) {
            // The item's background drawable goes onto the divider view, and the icon drawable
            // onto the image view.
            this.divider.setBackground(background);
            this.iconView.setImageDrawable(icon);
            TextBindingAdapters.setText(this.titleView, title);
            ViewExtensionsKt.setVisibilityOrGone(this.titleView, titleVisible, null);
            TextBindingAdapters.setText(this.subtitleView, subtitle);
            ViewExtensionsKt.setVisibilityOrGone(this.subtitleView, subtitleVisible, null);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 1 is the item; any other id returns false and changes nothing.
        if (1 == variableId) {
            this.item = (ListEntryV) variable;
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            notifyChange();
            requestRebind();
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(
            int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change is ever reported.
        return false;
    }

}
