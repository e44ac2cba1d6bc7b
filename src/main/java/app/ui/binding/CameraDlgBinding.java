/*
 * Connects a camera dialog layout to a view model: four text views follow observable text values,
 * and two image buttons get click actions from a command holder on the view model. setVariable,
 * onFieldChange and invalidateAll record changes as bits in dirtyFlags and request a rebind.
 * executeBindings later takes a snapshot of the mask, clears it, and re-reads and pushes only the
 * values whose bits are set. The mask is guarded by the binding's own lock.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import app.binding.TextBindingAdapters;
import app.common.bind.ActionAdapter;
import app.common.bind.NullableLiveData;
import app.camera.CameraDlgCommands;
import app.binding.adapter.ViewExtensionsKt;

import com.tools.web.hi.browser.R;
import com.tools.web.hi.browser.ui.translate.camera.CameraDlgVM;

public final class CameraDlgBinding extends CameraDialogBinding {

    // view id -> binding index
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        // Slots 7 to 12 are resolved by view id; slots 0 to 6 are not listed here and are filled
        // by mapBindings from tagged views.
        VIEW_IDS.put(R.id.viewLine, 7);
        VIEW_IDS.put(R.id.v_banner_line, 8);
        VIEW_IDS.put(R.id.fl_banner, 9);
        VIEW_IDS.put(R.id.v_banner_line1, 10);
        VIEW_IDS.put(R.id.tv_copy_trans, 11);
        VIEW_IDS.put(R.id.tv_share, 12);
    }

    // 0x1-0x8: observed fields, 0x10: view model, 0x20: rebind all
    public long dirtyFlags = -1L;

    public CameraDlgBinding(View root) {
        // Maps the layout into 13 slots, one per binding index, which the private constructor
        // casts into the parent's view fields.
        this(root, ViewDataBinding.mapBindings(null, root, 13, null, VIEW_IDS));
    }

    private CameraDlgBinding(View root, Object[] bindings) {
        super(
                null,
                root,
                (FrameLayout) bindings[9],
                (AppCompatImageView) bindings[3],
                (AppCompatImageView) bindings[6],
                (LinearLayout) bindings[0],
                (TextView) bindings[11],
                (TextView) bindings[1],
                (TextView) bindings[2],
                (TextView) bindings[12],
                (TextView) bindings[4],
                (TextView) bindings[5],
                (View) bindings[8],
                (View) bindings[10],
                (View) bindings[7]
        );

        backButton.setTag(null);
        settingsButton.setTag(null);
        bottomLayout.setTag(null);
        subtitleText.setTag(null);
        hintText.setTag(null);
        countText.setTag(null);
        resultText.setTag(null);
        // Stores this binding on the root so it can be looked up from that view; invalidateAll
        // then schedules the first full bind.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        // Only variable id 1 is handled; any other id returns false so the caller can tell this
        // binding does not take it.
        if (1 != variableId) {
            return false;
        }
        viewModel = (CameraDlgVM) value;
        synchronized (this) {
            // Bit 0x10 appears in every mask in executeBindings, so a new view model refetches all
            // four live data objects and the command holder.
            dirtyFlags |= 0x10L;
        }
        notifyChange();
        requestRebind();
        return true;
    }

    @Override
    public final boolean onFieldChange(int index, Object data, int fieldId) {
        // The index is the slot given to updateLiveDataRegistration in executeBindings: 0 source
        // text, 1 input text, 2 target text, 3 result text; any other slot returns false.
        switch (index) {
            case 0:
                return onChangeViewModelSubtitleText(
                        (NullableLiveData) data, fieldId);
            case 1:
                return onChangeViewModelHintText(
                        (NullableLiveData) data, fieldId);
            case 2:
                return onChangeViewModelOverlayText(
                        (NullableLiveData) data, fieldId);
            case 3:
                return onChangeViewModelResultText(
                        (NullableLiveData) data, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModelSubtitleText(
            NullableLiveData liveData, int fieldId) {
        // Only fieldId 0, a change of the whole value, marks this text dirty; returning true makes
        // the base class schedule a rebind.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        return true;
    }

    private boolean onChangeViewModelHintText(
            NullableLiveData liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        return true;
    }

    private boolean onChangeViewModelOverlayText(
            NullableLiveData liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        return true;
    }

    private boolean onChangeViewModelResultText(
            NullableLiveData liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because bit 0x20 alone passes every mask in
            // executeBindings, so earlier bits add nothing.
            dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public final void executeBindings() {
        long currentFlags;
        synchronized (this) {
            // Snapshot and clear under the lock; a change flagged after this point stays in
            // dirtyFlags for another pass.
            currentFlags = dirtyFlags;
            dirtyFlags = 0L;
        }

        CameraDlgVM vm = viewModel;

        String subtitleValue = null;
        ActionAdapter rightAdapter = null;
        ActionAdapter leftAdapter = null;
        String hintValue = null;
        String overlayValue = null;
        String resultValue = null;

        // Example: a hint change alone gives flags 0x2, which passes 0x32 but fails 0x31, 0x30,
        // 0x34 and 0x38, so only the hint is read and set.
        if ((currentFlags & 0x3FL) != 0L) {
            if ((currentFlags & 0x31L) != 0L) {
                NullableLiveData subtitleLiveData = null;
                if (vm != null) {
                    subtitleLiveData = vm.getSourceText();
                }
                // Moves slot 0's observer to the current live data, or to null when there is no
                // view model, so later changes reach onFieldChange with index 0.
                updateLiveDataRegistration(0, subtitleLiveData);
                if (subtitleLiveData != null) {
                    subtitleValue = (String) subtitleLiveData.getValue();
                }
            }

            // The command holder is not observed, so only bits 0x10 or 0x20 refresh the click
            // actions; with no view model or no holder both stay null.
            if ((currentFlags & 0x30L) != 0L) {
                CameraDlgCommands commands = null;
                if (vm != null) {
                    commands = vm.getTranslateHandler();
                }
                if (commands != null) {
                    rightAdapter = commands.rightCommand;
                    leftAdapter = commands.leftCommand;
                }
            }

            if ((currentFlags & 0x32L) != 0L) {
                NullableLiveData hintLiveData = null;
                if (vm != null) {
                    hintLiveData = vm.getInputText();
                }
                updateLiveDataRegistration(1, hintLiveData);
                if (hintLiveData != null) {
                    hintValue = (String) hintLiveData.getValue();
                }
            }

            if ((currentFlags & 0x34L) != 0L) {
                NullableLiveData overlayLiveData = null;
                if (vm != null) {
                    overlayLiveData = vm.getTargetText();
                }
                updateLiveDataRegistration(2, overlayLiveData);
                if (overlayLiveData != null) {
                    overlayValue = (String) overlayLiveData.getValue();
                }
            }

            if ((currentFlags & 0x38L) != 0L) {
                NullableLiveData resultLiveData = null;
                if (vm != null) {
                    resultLiveData = vm.getResultText();
                }
                updateLiveDataRegistration(3, resultLiveData);
                if (resultLiveData != null) {
                    resultValue = (String) resultLiveData.getValue();
                }
            }
        }

        if ((currentFlags & 0x30L) != 0L) {
            ViewExtensionsKt.setDebouncedClick(backButton, leftAdapter, null);
            ViewExtensionsKt.setDebouncedClick(settingsButton, rightAdapter, null);
        }

        if ((currentFlags & 0x31L) != 0L) {
            TextBindingAdapters.setText(subtitleText, subtitleValue);
        }

        if ((currentFlags & 0x32L) != 0L) {
            TextBindingAdapters.setText(hintText, hintValue);
        }

        if ((currentFlags & 0x34L) != 0L) {
            // The target text is shown in countText.
            TextBindingAdapters.setText(countText, overlayValue);
        }

        if ((currentFlags & 0x38L) != 0L) {
            TextBindingAdapters.setText(resultText, resultValue);
        }
    }
}
