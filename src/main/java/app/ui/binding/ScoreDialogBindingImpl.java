/*
 * Fills a ten-slot dialog layout from a ScoreViewModel. The view model's message LiveData drives
 * the input text, a length-based text and colour in messageView, subtitleView's colour, and
 * whether the confirm button is enabled. Dirty bits 0x1 (message changed), 0x2 (view model set)
 * and 0x4 (full rebind) choose what executeBindings reapplies. The top bar and bottom bar are
 * ViewStubs: their bindings exist only after inflation, and the view model reaches the top bar's
 * binding only once it is inflated.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.tools.web.hi.browser.R;
import com.tools.web.hi.browser.ui.about.ScoreViewModel;

import androidx.databinding.ViewStubProxy;
import app.binding.TextBindingAdapters;
import util.ArgumentChecks;

/**
 * Binding for the score dialog; binds the input text, its length counter and
 * the confirm button to a {@link ScoreViewModel}.
 */
public final class ScoreDialogBindingImpl extends ScoreDialogBinding {

    /**
     * Ids of views with no binding expression, mapped to their slot in the array mapBindings
     * returns; the constructor's casts depend on these indexes.
     */
    public static final SparseIntArray VIEW_INDEXES = new SparseIntArray();

    public final InputCallback changeListener = new InputCallback(this, 10);

    public long dirtyFlags = -1L;

    static {
        VIEW_INDEXES.put(R.id.topBar, 1);
        VIEW_INDEXES.put(R.id.viewLine, 6);
        VIEW_INDEXES.put(R.id.bottomBar2, 7);
        VIEW_INDEXES.put(R.id.rootLayout, 8);
        VIEW_INDEXES.put(R.id.titleView4, 9);
    }

    public ScoreDialogBindingImpl(@NonNull View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 10, null, VIEW_INDEXES));
    }

    private ScoreDialogBindingImpl(View view, Object[] objArr) {
        super(null, view, (Button) objArr[5], (ConstraintLayout) objArr[8], (AppCompatEditText) objArr[2],
                (TextView) objArr[9], (TextView) objArr[3], (TextView) objArr[4], (View) objArr[6],
                new ViewStubProxy((ViewStub) objArr[1]), new ViewStubProxy((ViewStub) objArr[7]));
        this.confirmButton.setTag(null);
        this.inputField.setTag(null);
        ((LinearLayout) objArr[0]).setTag(null);
        this.messageView.setTag(null);
        this.subtitleView.setTag(null);
        this.topBar.setContainingBinding(this);
        this.bottomBar.setContainingBinding(this);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long j;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ScoreViewModel scoreViewModel = this.viewModel;
        String messageText = null;
        boolean isEnough;
        String downloadSubtitle;
        int messageColor;
        int subtitleColor;
        // Bits 1, 2 and 4 all reach here, so any message change, new view model or full rebind
        // recomputes every derived value.
        if ((j & 7) != 0) {
            MutableLiveData message = scoreViewModel != null ? scoreViewModel.getMessage() : null;
            // Observes the message LiveData as local field 0, so its changes come back through
            // onFieldChange as bit 0x1. With no view model, the null registration drops any
            // earlier observer.
            updateLiveDataRegistration(0, message);
            if (message != null) {
                messageText = (String) message.getValue();
            }
            int length = messageText != null ? messageText.length() : 0;
            // Example: a null or empty message gives length 0, so the confirm button is disabled;
            // one typed character enables it.
            isEnough = length > 0;
            downloadSubtitle = ArgumentChecks.downloadSubtitle(length, "");
            // Both counter texts switch colour once the input reaches 500 characters.
            boolean isFinished = length >= 500;
            if ((j & 7) != 0) {
                // The extra bits record which colour branch was taken: 16 and 64 for the highlight
                // colour, 8 and 32 for the tertiary colour.
                j = isFinished ? j | 16 | 64 : j | 8 | 32;
            }
            messageColor = isFinished ? ViewDataBinding.getColorFromResource(this.messageView, R.color.score_highlight)
                    : ViewDataBinding.getColorFromResource(this.messageView, R.color.news_text_tertiary);
            subtitleColor = isFinished ? ViewDataBinding.getColorFromResource(this.subtitleView, R.color.score_highlight)
                    : ViewDataBinding.getColorFromResource(this.subtitleView, R.color.news_text_tertiary);
        } else {
            // These defaults are never applied, because the setters below run under the same 0x7
            // test.
            messageColor = 0;
            subtitleColor = 0;
            isEnough = false;
            downloadSubtitle = null;
        }
        if ((j & 7) != 0) {
            this.confirmButton.setEnabled(isEnough);
            TextBindingAdapters.guidBean(this.inputField, messageText);
            TextBindingAdapters.guidBean(this.messageView, downloadSubtitle);
            this.messageView.setTextColor(messageColor);
            this.subtitleView.setTextColor(subtitleColor);
        }
        if ((j & 4) != 0) {
            // The change listener is handed to the input field only on a full rebind (bit 0x4),
            // not every time the message changes.
            TextBindingAdapters.mute(this.inputField, this.changeListener);
        }
        if ((j & 6) != 0) {
            ViewStubProxy stub = this.topBar;
            // The top bar's binding exists only once the stub is inflated, so before that the view
            // model is not passed on.
            if (stub.isInflated()) {
                ((ViewDataBinding) stub.getBinding()).setVariable(1, scoreViewModel);
            }
        }
        // Stub bindings run last and only if present; a stub that is not yet inflated has no
        // binding and is skipped.
        ViewDataBinding topBinding = (ViewDataBinding) this.topBar.getBinding();
        if (topBinding != null) {
            topBinding.executePendingBindings();
        }
        ViewDataBinding bottomBinding = (ViewDataBinding) this.bottomBar.getBinding();
        if (bottomBinding != null) {
            bottomBinding.executePendingBindings();
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        boolean changed = false;
        // Local field 0 is the message LiveData, the only observed field, and field id 0 marks its
        // value as changed.
        if (i != 0) {
            return false;
        }
        MutableLiveData message = (MutableLiveData) obj;
        if (i2 == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public final boolean setVariable(int i, @Nullable Object obj) {
        if (1 == i) {
            this.viewModel = (ScoreViewModel) obj;
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            notifyChange();
            requestRebind();
            return true;
        }
        return false;
    }
}
