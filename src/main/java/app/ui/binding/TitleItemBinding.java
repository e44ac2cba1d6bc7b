/*
 * Binds a ListEntryR presenter to a row with a title view and a subtitle view, hiding each view
 * whose text is empty. Flag 0x1 marks a new presenter and 0x2 a full invalidate. executeBindings
 * acts only when either bit is set, and then rewrites both views together.
 */
package app.ui.binding;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;

import app.aihub.ListEntryR;
import app.binding.adapter.ViewExtensionsKt;
import app.binding.TextBindingAdapters;
import com.tools.web.hi.browser.R;

public final class TitleItemBinding extends TitleSubtitleBinding {
    public final FrameLayout rootLayout;

    /**
     * All bits are set at first; the constructor's invalidateAll replaces them with 0x2.
     */
    public long dirtyFlags = -1L;

    public TitleItemBinding(View view) {
        // mapBindings finds the three tagged views and returns them by index.
        this(view, mapBindings(null, view, 3, null, null));
    }

    // Receives the views of the layout, indexed by position
    private TitleItemBinding(View view, Object[] bindings) {
        super(null, view, (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[1]);
        rootLayout = (FrameLayout) bindings[0];
        rootLayout.setTag(null);
        titleView.setTag(null);
        subtitleView.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock, so a presenter set during a pass triggers another
        // pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        ListEntryR listEntry = presenter;
        // No subtitle is bound, so its view always stays hidden
        String subtitle = null;
        CharSequence charTitle = null;
        boolean subtitleVisible = false;
        boolean titleVisible = false;
        long presenterTitle = dirtyFlags & 3L;
        if (presenterTitle != 0L) {
            // A null presenter leaves the title null, which TextUtils.isEmpty treats as empty, so
            // the title view is hidden.
            if (listEntry != null)
                charTitle = listEntry.title;
            boolean isTitleEmpty = TextUtils.isEmpty(charTitle);
            boolean isSubtitleEmpty = TextUtils.isEmpty(subtitle);

            titleVisible = !isTitleEmpty;
            subtitleVisible = !isSubtitleEmpty;
        }
        if (presenterTitle != 0L) {
            TextBindingAdapters.setText(titleView, charTitle);
            // Example: a title of "" or null gives false and the view is gone; "News" shows it.
            ViewExtensionsKt.setVisibilityOrGone(titleView, titleVisible, null);
            TextBindingAdapters.setText(subtitleView, subtitle);
            ViewExtensionsKt.setVisibilityOrGone(subtitleView, subtitleVisible, null);
        }
    }

    @Override
    public final boolean hasPendingBindings()
    {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object observable, final int variableId)
    {
        // Nothing observable is registered, so no field change ever marks this row dirty.
        switch (localFieldId) {
            default:
                return false;
        }
    }
    @Override
    public final boolean setVariable(int variableId, Object variable)
    {
        boolean variableSet = true;
            // Only id 1 sets the presenter; other ids return false and change nothing.
            if (1 == variableId) {
                presenter = (ListEntryR) variable;
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                notifyChange();
                requestRebind();
            } else {
                variableSet = false;
            }
        return variableSet;
    }
}
