package app.ui.binding;

import androidx.databinding.InverseBindingListener;

import com.tools.web.hi.browser.ui.bookmark.BookmarkEditVM;

import app.binding.TextBindingAdapters;

/**
 * The two-way text binding of the bookmark edit screen (BookmarkEditBindingImpl): field 0 copies the
 * name input into the view model's name, field 1 the URL input into its url. Without a view model
 * the edit is dropped.
 */
public final class TextAttrChangedListener implements InverseBindingListener {
    private final BookmarkEditBindingImpl binding;
    private final int field;

    public TextAttrChangedListener(BookmarkEditBindingImpl binding, int field) {
        this.binding = binding;
        this.field = field;
    }

    @Override
    public void onChange() {
        BookmarkEditVM viewModel = binding.viewModel;
        if (viewModel == null) {
            return;
        }
        if (field == 0) {
            viewModel.getName().setValue(TextBindingAdapters.getText(binding.nameInput));
        } else {
            viewModel.getUrl().setValue(TextBindingAdapters.getText(binding.urlInput));
        }
    }
}
