/*
 * Copies text the user types back into the bookmark edit view model when data binding reports an
 * edit. Kind 0 reads owner.urlInput into the view model's url data, and any other kind reads
 * owner.nameInput into its name data. The write is skipped when the owner has no view model or the
 * view model returns no data holder.
 */
package app.ui.binding;

import androidx.databinding.InverseBindingListener;

import app.binding.TextBindingAdapters;
import com.tools.web.hi.browser.ui.bookmark.BookmarkEditVM;
import app.common.bind.NullableLiveData;

public final class BookmarkSaveListener implements InverseBindingListener {

    /**
     * Selects the field: 0 for the url input, any other value for the name input.
     */
    public final int kind;
    public final BookmarkEditBindingImpl owner;

    public BookmarkSaveListener(BookmarkEditBindingImpl owner, int type) {
        kind = type;
        this.owner = owner;
    }

    @Override
    public final void onChange() {
        switch (kind) {
            case 0:
                String value = TextBindingAdapters.getTextString(owner.urlInput);
                BookmarkEditVM vM = owner.viewModel;
                if (vM != null) {
                    NullableLiveData url = vM.getUrl();
                    if (url != null) {
                        url.setValue(value);
                    }
                }
                break;
            default:
                String value2 = TextBindingAdapters.getTextString(owner.nameInput);
                BookmarkEditVM VM = owner.viewModel;
                if (VM != null) {
                    NullableLiveData name = VM.getName();
                    if (name != null) {
                        name.setValue(value2);
                    }
                }
        }
    }
}
