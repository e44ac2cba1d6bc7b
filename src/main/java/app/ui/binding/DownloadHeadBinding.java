/*
 * Binds a download header row to a DownloadHeadVM: a button gets the remove action, an EditText
 * shows and watches the search text, and a LinearLayout is shown only when more than one download
 * is listed. dirtyFlags uses four bits: 1 for a change in the item list, 2 for a change in the
 * search text, 4 for a newly set view model and 8 for a full refresh. onFieldChange and
 * setVariable set these bits and request a rebind. executeBindings then applies only the view
 * updates whose mask overlaps the bits that are set.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.binding.TextBindingAdapters;
import app.binding.adapter.ViewExtensionsKt;
import app.common.bind.ActionAdapter;
import app.common.bind.DiffObservableList;
import app.common.bind.NullableLiveData;
import app.download.coroutine.DownloadBindings;

import com.tools.web.hi.browser.R;
import com.tools.web.hi.browser.ui.home.tabs.vm.DownloadHeadVM;
import com.tools.web.hi.browser.ui.home.tabs.vm.DownloadVM;

public final class DownloadHeadBinding
extends PairBinding {
    public final LinearLayout container;
    public final InputCallback callback;
    public long dirtyFlags;

    public DownloadHeadBinding(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 4, null, null));
    }

    // Receives the views mapped from the layout.
    private DownloadHeadBinding(View view, Object[] viewArray) {
        super(null, view, 2, (Button)viewArray[2], (EditText)viewArray[1]);
        // The watcher is attached to the EditText only when bit 8 is set, so it is installed once
        // per full refresh rather than on every pass.
        this.callback = new InputCallback(this, 13);
        this.dirtyFlags = -1L;
        ((Button)this.leftView).setTag(null);
        ((EditText)this.rightView).setTag(null);
        ((ConstraintLayout)viewArray[0]).setTag(null);
        this.container = (LinearLayout)viewArray[3];
        this.container.setTag(null);
        view.setTag(R.id.dataBinding, (Object)this);
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        String string;
        ActionAdapter actionAdapter;
        long dirty;
        synchronized (this) {
            dirty = this.dirtyFlags;
            // The flags are read and cleared under the lock, so any change that arrives during
            // this pass sets fresh bits for the next pass instead of being lost.
            this.dirtyFlags = 0L;
        }
        DownloadHeadVM downloadHeadVM = (DownloadHeadVM)this.viewModel;
        boolean hasSeveralItems = false;
        // 0xf covers all four bits; if none is set, every value stays null and no view is touched.
        if ((0xfL & dirty) != 0L) {
            DownloadVM downloadVM = downloadHeadVM != null ? downloadHeadVM.getParent() : null;
            // 0xc is view model or full refresh; only these can change which listener supplies
            // removeBinding.
            if ((dirty & 0xcL) != 0L) {
                DownloadBindings downloadBindings = downloadVM != null ? downloadVM.getListener() : null;
                actionAdapter = downloadBindings != null ? downloadBindings.removeBinding : null;
            } else {
                actionAdapter = null;
            }
            // 0xd adds bit 1, so a list change re-reads the size. With dirty = 1 only this branch
            // runs: a list of 2 makes the container visible, while a list of 1, or no list, counts
            // as size 0 or 1 and hides it.
            if ((dirty & 0xdL) != 0L) {
                DiffObservableList diffObservableList;
                if (downloadVM != null) {
                    diffObservableList = downloadVM.getItems();
                } else {
                    diffObservableList = null;
                }
                // Registering under slot 0 makes later list changes arrive in onFieldChange with
                // localFieldId 0.
                this.updateRegistration(0, diffObservableList);
                int size = diffObservableList != null ? diffObservableList.size() : 0;
                if (size > 1) {
                    hasSeveralItems = true;
                }
            } else {
                hasSeveralItems = false;
            }
            // 0xe adds bit 2, the search text change.
            if ((dirty & 0xeL) != 0L) {
                NullableLiveData<String> nullableLiveData;
                if (downloadVM != null) {
                    nullableLiveData = downloadVM.getSearchText();
                } else {
                    nullableLiveData = null;
                }
                // Registering under slot 1 makes later changes to the text arrive with
                // localFieldId 1.
                this.updateLiveDataRegistration(1, nullableLiveData);
                if (nullableLiveData != null) {
                    string = (String)nullableLiveData.getValue();
                } else {
                    string = null;
                }
            } else {
                string = null;
            }
        } else {
            string = null;
            actionAdapter = null;
        }
        if ((dirty & 0xcL) != 0L) {
            ViewExtensionsKt.setDebouncedClick((Button)this.leftView, actionAdapter, null);
        }
        if ((dirty & 0xeL) != 0L) {
            TextBindingAdapters.setTextValue((EditText)this.rightView, string);
        }
        // Bit 8 alone. setVariable sets only bit 4, so a new view model refreshes the text, click
        // and visibility but does not re-add the watcher.
        if ((8L & dirty) != 0L) {
            TextBindingAdapters.setTextWatcher((EditText)this.rightView, this.callback);
        }
        if ((dirty & 0xdL) != 0L) {
            ViewExtensionsKt.setVisibilityOrGone((View)this.container, hasSeveralItems, null);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 is part of every mask used in executeBindings, so this single bit makes the
            // next pass update every view.
            this.dirtyFlags = 8L;
        }
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        boolean changed = false;
        // Slot 0 is the item list and slot 1 is the search text LiveData; any other slot is
        // ignored.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                return false;
            }
            NullableLiveData nullableLiveData = (NullableLiveData)observable;
            // Only fieldId 0 marks a change; any other id returns false and does not set a bit.
            if (fieldId == 0) {
                synchronized (this) {
                    this.dirtyFlags |= 2L;
                    changed = true;
                }
            }
            return changed;
        }
        DiffObservableList diffObservableList = (DiffObservableList)observable;
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean handled = true;
        // Variable id 1 is the view model; any other id returns false so the caller knows it was
        // not taken.
        if (1 == variableId) {
            this.viewModel = (DownloadHeadVM)value;
            synchronized (this) {
                this.dirtyFlags |= 4L;
            }
            // notifyChange tells observers of this binding that the view model changed;
            // requestRebind schedules the pass that reads it.
            this.notifyChange();
            this.requestRebind();
        } else {
            handled = false;
        }
        return handled;
    }

}
