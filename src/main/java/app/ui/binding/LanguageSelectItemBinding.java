/*
 * Binds one row of a language list to a LanguageSelectContentVM. The title text comes from the
 * view model's highlighted-title LiveData. The check icon and the row's selected state come from
 * comparing the row's language id with the parent view model's from-label. A click goes to the
 * row's callback. Changes arrive as bits in dirtyFlags (0x1 title LiveData, 0x2 from-label
 * LiveData, 0x4 new view model, 0x8 full invalidate), and executeBindings reruns only the blocks
 * whose mask meets a set bit.
 */
package app.ui.binding;

import android.text.SpannableString;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import app.binding.adapter.ViewExtensionsKt;
import app.binding.TextBindingAdapters;
import app.common.bind.ActionAdapter;
import app.common.bind.NullableLiveData;
import app.news.sync.LanguageOption;
import com.tools.web.hi.browser.R;
import languages.LanguageItemCallback;

import com.tools.web.hi.browser.ui.translate.LanguageSelectContentVM;
import com.tools.web.hi.browser.ui.translate.LanguageSelectVM;

public final class LanguageSelectItemBinding extends WebPageBinding {
    /**
     * Starts with every bit set; the constructor's invalidateAll then narrows it to 0x8, which
     * every mask in executeBindings includes.
     */
    public long dirtyFlags = -1L;

    public LanguageSelectItemBinding(View view) {
        // mapBindings finds the four tagged views of the layout and returns them in an array by
        // index.
        this(view, mapBindings(null, view, 4, null, null));
    }

    // Receives the views of the layout, indexed by position
    private LanguageSelectItemBinding(View view, Object[] bindings) {
        super(null, view, 2, (AppCompatImageView) bindings[3],
                (RelativeLayout) bindings[1],
                (TextView) bindings[2]);
        ((AppCompatImageView) progressView).setTag(null);
        ((RelativeLayout) bindings[0]).setTag(null);
        ((RelativeLayout) overlayView).setTag(null);
        // Clears the binding tags that mapBindings used to locate these views.
        titleView.setTag(null);
        // Lets DataBindingUtil.getBinding recover this binding from the root view.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Reads and clears the flags under the lock, so a change flagged while this pass runs
        // stays set for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        LanguageSelectContentVM vM = (LanguageSelectContentVM) viewModel;
        SpannableString option = null;
        ActionAdapter multiTypeAdapterCallback = null;
        NullableLiveData title = null;
        LanguageSelectVM multiTypeVM = null;
        NullableLiveData string = null;
        LanguageOption entity = null;
        LanguageItemCallback holder = null;
        boolean viewVisibility = false;
        long viewModel = dirtyFlags & 0xFL;
        if (viewModel != 0L) {
            // Mask 0xD covers the title LiveData, a new view model and invalidate; a from-label
            // change alone (0x2) skips this block.
            long title2 = dirtyFlags & 0xDL;
            if (title2 != 0L) {

                if (vM != null)
                    title = vM.getHighlightedTitle();
                // Registers slot 0, matching case 0 of onFieldChange, so later title updates set
                // bit 0x1.
                updateLiveDataRegistration(0, title);
                if (title != null)
                    option = (SpannableString) title.getValue();
            }

            long language2 = dirtyFlags & 0xEL;
            if (language2 != 0L) {

                if (vM != null) {
                    entity = vM.getEntity();
                    multiTypeVM = vM.getParent();
                }
                String id = entity != null ? entity.getId() : null;

                if (multiTypeVM != null)
                    string = multiTypeVM.getFromLabel();
                updateLiveDataRegistration(1, string);
                String fromId = string != null ? (String) string.getValue() : null;
                // Example: a from-label of "en" and an entity id of "en" give true. A null label,
                // a null view model or a different id gives false, which hides the icon.
                viewVisibility = fromId != null ? fromId.equals(id) : false;
            }

            // Mask 0xC means only a new view model or an invalidate rebuilds the click adapter,
            // since the callback is not observed.
            long callback = dirtyFlags & 0xCL;
            if (callback != 0L) {

                if (vM != null)
                    holder = vM.getCallback();
                // With no callback the adapter stays null and is still handed to
                // setDebouncedClick.
                if (holder != null)
                    multiTypeAdapterCallback = new ActionAdapter(holder, 1);
            }
        }
        if ((dirtyFlags & 0xEL) != 0L) {
            // One flag drives both the icon's visibility and the row's selected state, so they
            // always change together.
            ViewExtensionsKt.setVisibilityOrGone((AppCompatImageView) progressView, viewVisibility, null);
            ((RelativeLayout) overlayView).setSelected(viewVisibility);
        }

        if ((dirtyFlags & 0xCL) != 0L) {
            ViewExtensionsKt.setDebouncedClick((RelativeLayout) overlayView, multiTypeAdapterCallback, null);

        }

        if ((dirtyFlags & 0xDL) != 0L)
            TextBindingAdapters.setText(titleView, option);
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
            // 0x8 alone suffices, because every mask in executeBindings includes it.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object observable, final int variableId)
    {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 for the highlighted
        // title, 1 for the from-label.
        switch (localFieldId) {
            case 0 :
                return onChangeHighlightedTitle((NullableLiveData) observable, variableId);
            case 1 :
                return onChangeFromLabel((NullableLiveData) observable, variableId);
            default:
                return false;
        }
    }
    private boolean onChangeHighlightedTitle(NullableLiveData observable, int variableId)
    {
        // Only variableId 0 marks the row dirty; any other id returns false and leaves the flags
        // as they were.
        switch (variableId) {
            case 0 :
            {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeFromLabel(NullableLiveData observable, int variableId)
    {
        switch (variableId) {
            case 0 :
            {
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)
    {
        boolean variableSet = true;
            // Only variable id 1 is accepted; any other id returns false without touching the
            // flags.
            if (1 == variableId) {
                this.viewModel = (LanguageSelectContentVM) variable;
                synchronized (this) {
                    // Bit 0x4 is in all three masks, so a new view model reruns the title,
                    // selection and click bindings.
                    dirtyFlags |= 0x4L;
                }
                notifyChange();
                requestRebind();
            } else {
                variableSet = false;
            }
        return variableSet;
    }

}
