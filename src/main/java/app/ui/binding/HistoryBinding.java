/*
 * Binds a history screen's views to a HistoryVM. executeBindings reads the view model's search
 * query, selection list and loading flag, and turns them into click handlers, visibility, enabled
 * state, tint, text and the list's contents. Changes are tracked in dirtyFlags: setVariable,
 * onFieldChange and invalidateAll set bits under the object's lock and ask for a rebind.
 * executeBindings takes the flags and clears them, then recomputes only the groups whose bits are
 * set. Observed values are registered by slot (0 search query, 1 selection, 2 loading), so later
 * changes arrive in onFieldChange under that slot index.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.browser.listeners.HistoryCommands;
import app.binding.adapter.RecyclerViewExtensionsKt;
import app.binding.adapter.ViewExtensionsKt;
import app.common.bind.ActionAdapter;
import app.common.bind.DiffObservableList;
import app.common.bind.NullableLiveData;
import app.dialog.CallbackHolder;
import app.dialog.ZeroArgFunction;
import com.tools.web.hi.browser.R;
import image.ImageBindingAdapters;
import app.binding.TextBindingAdapters;
import ui.binding.FolderLabelState;

import com.tools.web.hi.browser.ui.history.HistoryVM;

public final class HistoryBinding extends HistoryFragmentBinding {

    /**
     * Text-input listener attached to searchInput, created with id 2; it is attached only on a
     * full rebind (bit 16).
     */
    public final InputCallback callback;

    // Bits 0-2: observed fields, bit 3: view model, bit 4: full rebind.
    public long dirtyFlags;

    /**
     * Maps view ids to indexes 11 to 14 of the bindings array, for views found by id rather than
     * by binding tag; index 13 is progressContainer.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(2131362547, 11);
        viewIdMap.put(2131364284, 12);
        viewIdMap.put(R.id.progressContainer, 13);
        viewIdMap.put(2131364244, 14);
    }

    public HistoryBinding(View view) {
        // mapBindings fills a 15-slot array: tagged views at indexes 0 to 10 and the viewIdMap
        // views at 11 to 14; the casts below depend on this order.
        this(view, ViewDataBinding.mapBindings(null, view, 15, null, viewIdMap));
    }

    private HistoryBinding(View view, Object[] bindings) {
        super(null, view,
                (TextView) bindings[10],
                (ConstraintLayout) bindings[9],
                (AppCompatEditText) bindings[3],
                (AppCompatImageView) bindings[4],
                (AppCompatImageView) bindings[2],
                (AppCompatImageView) bindings[7],
                (AppCompatImageView) bindings[1],
                (RecyclerView) bindings[6],
                (FrameLayout) bindings[13],
                (TextView) bindings[5],
                (TextView) bindings[8]
        );
        // Id 2 is the number the listener reports back when it fires.
        this.callback = new InputCallback(this, 2);
        // Sets every bit; invalidateAll below then replaces this with 16 and requests the first
        // rebind.
        this.dirtyFlags = -1;
        // Clearing the tags removes the markers mapBindings used to find these views.
        this.emptyText.setTag(null);
        this.container.setTag(null);
        this.searchInput.setTag(null);
        this.clearButton.setTag(null);
        this.backButton.setTag(null);
        this.deleteButton.setTag(null);
        this.moreButton.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.historyList.setTag(null);
        this.titleText.setTag(null);
        this.dateText.setTag(null);
        // Stores this binding on the root under R.id.dataBinding so it can be looked up from the
        // view.
        view.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlagsInitial;
        // Snapshot-and-clear under the lock means a change arriving mid-pass sets fresh bits for
        // the next rebind instead of being wiped.
        synchronized (this) {
            dirtyFlagsInitial = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        boolean isEmpty = false;
        boolean isSelected = false;
        FolderLabelState pager = null;
        DiffObservableList selectionList = null;
        boolean hasSearchQuery = false;

        final HistoryVM viewModel = this.viewModel;
        boolean isLoading = false;

        ZeroArgFunction holderCallback = null;
        ActionAdapter clearAllAction = null;
        ActionAdapter clearSearchAction = null;
        ActionAdapter selectAllAction = null;
        ActionAdapter cancelSelectionAction = null;

        NullableLiveData searchQueryLiveData = null;
        String searchText = null;
        int searchLength = 0;

        // 31 covers bits 0 to 4, so nothing is read unless some source changed.
        if ((dirtyFlagsInitial & 31) != 0) {

            // 24 is the view-model and full-rebind bits; the click handlers depend on nothing
            // else.
            if ((dirtyFlagsInitial & 24) != 0) {
                CallbackHolder holder = null;
                HistoryCommands actions = null;
                if (viewModel != null) {
                    holder = viewModel.getCallbackHolder();
                    actions = viewModel.getActivityProvider();
                }
                if (holder != null) {
                    holderCallback = holder.callback;
                }
                if (actions != null) {
                    clearAllAction = actions.clearAllAction;
                    clearSearchAction = actions.clearSearchAction;
                    selectAllAction = actions.selectAllAction;
                    cancelSelectionAction = actions.cancelSelectionAction;
                }
            }

            // 25 adds the query bit. For example, a query of "abc" gives searchLength 3, so
            // hasSearchQuery is true; a null value leaves it false.
            if ((dirtyFlagsInitial & 25) != 0) {
                if (viewModel != null) {
                    searchQueryLiveData = viewModel.getSearchQuery();
                }
                // Called even with null, so a previously observed query stops being watched.
                this.updateLiveDataRegistration(0, searchQueryLiveData);
                if (searchQueryLiveData != null) {
                    searchText = (String) searchQueryLiveData.getValue();
                }
                if (searchText != null) {
                    searchLength = searchText.length();
                }
                hasSearchQuery = searchLength > 0;
            }

            // 27 includes the query bit as well, because the visibility results below combine the
            // selection with the query.
            if ((dirtyFlagsInitial & 27) != 0) {
                if (viewModel != null) {
                    selectionList = viewModel.getSelection();
                }
                this.updateRegistration(1, selectionList);

                int selectionCount = 0;
                if (selectionList != null) {
                    selectionCount = selectionList.size();
                }

                // 26 is the selection, view-model and full-rebind bits; local bit 1024 or 512
                // picks the back button's tint further down.
                if ((dirtyFlagsInitial & 26) != 0) {
                    isSelected = selectionCount > 0;
                    if ((dirtyFlagsInitial & 26) != 0) {
                        if (isSelected) {
                            dirtyFlagsInitial |= 1024;
                        } else {
                            dirtyFlagsInitial |= 512;
                        }
                    }
                }

                // When the selection is empty, bits 64 and 256 make the block below re-read the
                // query for queryIsEmpty and hasSearchQuery.
                isEmpty = selectionCount == 0;
                if ((dirtyFlagsInitial & 27) != 0) {
                    if (isEmpty) {
                        dirtyFlagsInitial |= 64 | 256;
                    } else {
                        dirtyFlagsInitial |= 32 | 128;
                    }
                }
            }

            if ((dirtyFlagsInitial & 26) != 0 && viewModel != null) {
                pager = viewModel.getPager();
            }

            if ((dirtyFlagsInitial & 28) != 0) {
                NullableLiveData loadingLiveData = null;
                if (viewModel != null) {
                    loadingLiveData = viewModel.getLoading();
                }
                this.updateLiveDataRegistration(2, loadingLiveData);
                Boolean loadingValue = loadingLiveData != null ? (Boolean) loadingLiveData.getValue() : null;
                // safeUnbox turns a missing or null loading value into false.
                isLoading = ViewDataBinding.safeUnbox(loadingValue);
            }
        }

        int selectedTint = 0;
        if ((dirtyFlagsInitial & 1024) != 0) {
            selectedTint = R.color.tint_active;
        }

        boolean queryIsEmpty = false;
        // 320 is 64 or 256, so the query is read here only when the selection is empty.
        if ((dirtyFlagsInitial & 320) != 0) {
            if (viewModel != null) {
                searchQueryLiveData = viewModel.getSearchQuery();
            }
            this.updateLiveDataRegistration(0, searchQueryLiveData);

            if (searchQueryLiveData != null) {
                searchText = (String) searchQueryLiveData.getValue();
            }

            if (searchText != null) {
                searchLength = searchText.length();
            }

            if ((dirtyFlagsInitial & 64) != 0) {
                queryIsEmpty = searchLength == 0;
            }
            if ((dirtyFlagsInitial & 256) != 0) {
                hasSearchQuery = searchLength > 0;
            }
        }

        int selectionTint = 0;
        if ((dirtyFlagsInitial & 512) != 0) {
            selectionTint = R.color.tint_inactive;
        }

        boolean showDeleteButton = false;
        boolean showContainer = false;
        if ((dirtyFlagsInitial & 27) != 0) {
            // With an empty selection and query "", showDeleteButton is true and showContainer
            // false; with query "ab" it is the reverse; with any selection, both are false.
            showDeleteButton = isEmpty ? queryIsEmpty : false;
            showContainer = isEmpty ? hasSearchQuery : false;
        }

        // Result: tint_active when something is selected, tint_inactive when nothing is; the tint
        // is applied only under the same mask.
        if ((dirtyFlagsInitial & 26) != 0) {
            if (isSelected) {
                selectionTint = selectedTint;
            }
        } else {
            selectionTint = 0;
        }

        if ((dirtyFlagsInitial & 24) != 0) {
            // Each click target gets its handler from the view model's actions or callback holder;
            // these are null when the view model is null.
            ViewExtensionsKt.setDebouncedClick(this.emptyText, clearAllAction, null);
            ViewExtensionsKt.setDebouncedClick(this.clearButton, clearSearchAction, null);
            ViewExtensionsKt.setDebouncedClick(this.backButton, cancelSelectionAction, null);
            ViewExtensionsKt.setDebouncedClick(this.moreButton, holderCallback, null);
            ViewExtensionsKt.setDebouncedClick(this.titleText, selectAllAction, null);
        }

        if ((dirtyFlagsInitial & 27) != 0) {
            // dateText shares deleteButton's visibility.
            ViewExtensionsKt.setVisibilityOrGone(this.container, showContainer, null);
            ViewExtensionsKt.setVisibilityOrGone(this.deleteButton, showDeleteButton, null);
            ViewExtensionsKt.setVisibilityOrGone(this.dateText, showDeleteButton, null);
        }

        if ((dirtyFlagsInitial & 25) != 0) {
            // searchText may be null here when there is no view model or no query value.
            TextBindingAdapters.setText(this.searchInput, searchText);
            ViewExtensionsKt.setVisibilityOrGone(this.clearButton, hasSearchQuery, null);
        }
        // The listener object never changes, so it is attached only on a full rebind.
        if ((dirtyFlagsInitial & 16) != 0) {
            TextBindingAdapters.setInputCallback(this.searchInput, this.callback);
        }
        if ((dirtyFlagsInitial & 26) != 0) {
            ViewExtensionsKt.setViewEnabled(this.backButton, isSelected);
            ImageBindingAdapters.setTint(this.backButton, selectionTint);
            // The list is rebuilt from the view model's pager together with the current selection
            // list.
            RecyclerViewExtensionsKt.bindRecyclerView(this.historyList, pager, selectionList, null, null, null, null, null, null, null);
        }

        if ((dirtyFlagsInitial & 28) != 0) {
            // titleText is shown only while the loading flag is true.
            ViewExtensionsKt.setVisibilityOrGone(this.titleText, isLoading, null);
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
            // Every mask in executeBindings includes 16, so this recomputes and rebinds every
            // group.
            this.dirtyFlags = 16;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int index, Object value, int fieldId) {
        switch (index) {
            case 0:
                NullableLiveData searchQuery = (NullableLiveData) value;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 1;
                    }
                    return true;
                }
                return false;
            case 1:
                DiffObservableList selection = (DiffObservableList) value;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 2;
                    }
                    return true;
                }
                return false;
            case 2:
                NullableLiveData loading = (NullableLiveData) value;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 4;
                    }
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    @Override
    public final boolean setVariable(int id, Object value) {
        // Variable id 1 is the view model; bit 8 marks every view-model-dependent group dirty, and
        // notifyChange informs this binding's own observers.
        if (1 == id) {
            this.viewModel = (HistoryVM) value;
            synchronized (this) {
                this.dirtyFlags |= 8;
            }
            this.notifyChange();
            this.requestRebind();
            return true;
        }
        return false;
    }

}
