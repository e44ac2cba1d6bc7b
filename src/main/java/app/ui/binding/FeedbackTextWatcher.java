/*
 * Implements the inverse half of two-way binding for the feedback form. When a bound text field
 * changes, onChange reads that field's current text and copies it into the matching live-data
 * holder of the view model held by the owning binding.
 */
package app.ui.binding;

import androidx.databinding.InverseBindingListener;

import app.binding.TextBindingAdapters;
import app.common.bind.NullableLiveData;
import com.tools.web.hi.browser.ui.feedback.FeedbackVM;

/** Writes edited feedback text back into the view model: type 0 for the content, otherwise the e-mail. */
public final class FeedbackTextWatcher implements InverseBindingListener {
    /**
     * Chooses the branch in onChange; only 0 selects the content path.
     */
    public final int type;
    public final FeedbackBindingImpl owner;

    public FeedbackTextWatcher(FeedbackBindingImpl feedbackBinding, int type) {
        this.type = type;
        this.owner = feedbackBinding;
    }

    @Override
    public final void onChange() {
        int type = this.type;
        int zero = 0;
        FeedbackBinding feedbackBinding = this.owner;
        switch (type) {
            case 0:
                {
                    // Content is read from nameInput, not from a field named after content. The
                    // text is read before the null checks, so it is computed even when it cannot
                    // be stored.
                    String text = TextBindingAdapters.getTextString(feedbackBinding.nameInput);
                    FeedbackVM feedbackVM = feedbackBinding.viewModel;
                    // Without a view model, or without its live-data holder, the edit is dropped
                    // silently and nothing is stored.
                    if ((feedbackVM != null ? 1 : 0) != 0) {
                        NullableLiveData content = feedbackVM.getContent();
                        if ((content != null ? 1 : zero) != 0) {
                            content.setValue(text);
                        }
                    }
                    return;
                }
            // Any type other than 0 lands here, not only 1.
            default:
                {
                    String text = TextBindingAdapters.getTextString(feedbackBinding.emailInput);
                    FeedbackVM feedbackVM = feedbackBinding.viewModel;
                    if ((feedbackVM != null ? 1 : 0) != 0) {
                        NullableLiveData email = feedbackVM.getEmail();
                        if ((email != null ? 1 : zero) != 0) {
                            email.setValue(text);
                        }
                    }
                    return;
                }
        }
    }
}
