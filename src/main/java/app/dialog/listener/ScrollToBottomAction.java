/*
 * Reacts to an Integer signal from the detect dialog. A value of exactly 1 smoothly scrolls the
 * fragment's list to its last row, and any other value, including null, does nothing.
 */
package app.dialog.listener;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Lambda;
import app.ui.binding.DetectDialogBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ScrollToBottomAction extends Lambda implements Function1 {
    public final DetectDialogFragment $owner;

    public ScrollToBottomAction(DetectDialogFragment detectDialogFragment) {
        super(1);
        this.$owner = detectDialogFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object number) {
        Integer num = (Integer) number;
        if (num != null && num.intValue() == 1) {
            DetectDialogBinding binding = DetectDialogFragment.getBinding(this.$owner);
            RecyclerView.Adapter<?> adapter = DetectDialogFragment.getBinding(this.$owner).listView.getAdapter();
            // The target is the item count minus one, so 5 items scroll to position 4. With no
            // adapter, the fallback of 1 gives position 0.
            binding.listView.smoothScrollToPosition((adapter != null ? adapter.getItemCount() : 1) - 1);
        }
        return Unit.INSTANCE;
    }
}
