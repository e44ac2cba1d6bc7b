/*
 * Forwards list-diff results to the owning DiffObservableList's data-binding listeners. Each
 * ListUpdateCallback event is relayed to the owner's ListChangeRegistry only while the owner's
 * notifyEnabled flag is true, so the owner can apply changes without listeners hearing of them by
 * clearing that flag.
 */
package app.common.bind;

import androidx.databinding.ListChangeRegistry;
import androidx.recyclerview.widget.ListUpdateCallback;

public final class ListUpdateDispatcher implements ListUpdateCallback {
    public final DiffObservableList owner;

    public ListUpdateDispatcher(DiffObservableList owner) {
        this.owner = owner;
    }

    @Override
    public final void onChanged(int position, int count, Object payload) {
        DiffObservableList owner = this.owner;
        if (owner.notifyEnabled) {
            ListChangeRegistry registry = owner.callbacks;
            registry.getClass();
            registry.notifyChanged(owner, position, count);
        }
    }

    @Override
    public final void onInserted(int position, int count) {
        DiffObservableList owner = this.owner;
        if (owner.notifyEnabled) {
            ListChangeRegistry registry = owner.callbacks;
            registry.getClass();
            registry.notifyInserted(owner, position, count);
        }
    }

    @Override
    public final void onMoved(int from, int to) {
        DiffObservableList owner = this.owner;
        if (owner.notifyEnabled) {
            ListChangeRegistry registry = owner.callbacks;
            registry.getClass();
            // A diff move covers a single item, so the count passed on is 1.
            registry.notifyMoved(owner, from, to, 1);
        }
        if (to == 0 || from == 0) {
            owner.getClass();
        }
    }

    @Override
    public final void onRemoved(int position, int count) {
        DiffObservableList owner = this.owner;
        if (owner.notifyEnabled) {
            owner.callbacks.notifyRemoved(owner, position, count);
        }
    }
}
