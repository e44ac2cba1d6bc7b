/*
 * Binds one VideoResoItemVM row, held in the inherited boundObject field, to four views.
 * setVariable stores the model, two live data slots report checked state and label changes through
 * onFieldChange, and executeBindings writes selected and enabled states, texts, a click action and
 * one visibility. All of them share mDirtyFlags, with 0x1 for the checked state, 0x2 for the
 * label, 0x4 for a new model and 0x8 for a full refresh.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.binding.adapter.ViewExtensionsKt;
import app.common.bind.ActionAdapter;
import app.common.bind.NullableLiveData;
import app.dialog.listener.VideoResoItemActions;
import com.tools.web.hi.browser.R;
import db.DbUtil;
import app.history.storage.MediaEntry;
import app.binding.TextBindingAdapters;

import com.tools.web.hi.browser.ui.download.VideoResoItemVM;

public final class VideoResoItemBinding extends LayoutBinding {

    /**
     * Starts with every bit set, then becomes 0x8 when the constructor calls invalidateAll.
     */
    public long mDirtyFlags = -1L;
    public final FrameLayout rootLayout;

    public VideoResoItemBinding(final View view) {
        // Five tagged views: index 0 is the root FrameLayout, and the other four go to the
        // superclass.
        this(view, ViewDataBinding.mapBindings(null, view, 5, null, null));
    }

    private VideoResoItemBinding(View view, Object[] array) {
        super(null, view, (LinearLayout) array[1], (TextView) array[3], (TextView) array[4], (TextView) array[2]);
        ((LinearLayout) topView).setTag((Object) null);
        rootLayout = (FrameLayout) array[0];
        rootLayout.setTag((Object) null);
        ((TextView) leftView).setTag((Object) null);
        ((TextView) rightView).setTag((Object) null);
        ((TextView) bottomView).setTag((Object) null);
        view.setTag(R.id.dataBinding, (Object) this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long l_3;
        synchronized (this) {
            l_3 = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        final VideoResoItemVM videoResoItemVM = (VideoResoItemVM) boundObject;
        boolean checked;
        boolean selected;
        boolean enabled;
        ActionAdapter clickAction;
        String sizeText;
        String labelText;
        if ((l_3 & 15L) != 0x0L) {
            // 0xD covers checked state, new model and full refresh.
            final long checkedDirty = l_3 & 13L;
            if (checkedDirty != 0x0L) {
                NullableLiveData checkedState = null;
                if (videoResoItemVM != null) {
                    checkedState = videoResoItemVM.getCheckedState();
                }
                updateLiveDataRegistration(0, checkedState);

                checked = ViewDataBinding.safeUnbox((checkedState != null) ? (Boolean) checkedState.getValue() : null);
                if (checkedDirty != 0x0L) {
                    if (checked) {
                        // 0x80 marks checked and 0x40 unchecked. Like 0x100 to 0x200 and 0x10 to
                        // 0x20 below, these bits live only in the local copy l_3 and never reach
                        // mDirtyFlags, whose bits stop at 0x8.
                        l_3 |= 0x80L;
                    }
                    else {
                        l_3 |= 0x40L;
                    }
                }
            }
            else {
                checked = false;
            }
            if ((l_3 & 0xCL) != 0x0L) {
                MediaEntry entity;
                VideoResoItemActions videoResoItemActions;
                if (videoResoItemVM != null) {
                    entity = videoResoItemVM.getEntity();
                    selected = videoResoItemVM.getSelected();
                    videoResoItemActions = videoResoItemVM.getClickHandler();
                }
                else {
                    selected = false;
                    entity = null;
                    videoResoItemActions = null;
                }
                final long contentLength = (entity != null) ? entity.getContentLength() : 0L;
                // A selected item gets enabled false.
                enabled = !selected;
                clickAction = (videoResoItemActions != null) ? videoResoItemActions.$action : null;
                // No entity gives a content length of 0L before formatting.
                sizeText = DbUtil.formatSize(contentLength);
            }
            else {
                enabled = false;
                sizeText = null;
                clickAction = null;
                selected = false;
            }
            if ((l_3 & 0xEL) != 0x0L) {
                NullableLiveData label = null;
                if (videoResoItemVM != null) {
                    label = videoResoItemVM.getLabel();
                }
                updateLiveDataRegistration(1, label);

                if (label != null) {
                    labelText = (String) label.getValue();
                }
                else {
                    labelText = null;
                }
            }
            else {
                labelText = null;
            }
        }
        else {
            enabled = false;
            sizeText = null;
            labelText = null;
            checked = false;
            clickAction = null;
            selected = false;
        }
        // 1 while the item is checked and its position is 0
        int firstChecked;
        if ((0x80L & l_3) != 0L && (videoResoItemVM != null ? videoResoItemVM.getPosition() : 0) == 0) {
            firstChecked = 1;
        }
        else {
            firstChecked = 0;
        }
        final long checkedDirty = l_3 & 0xDL;
        if (checkedDirty != 0L) {
            if (!checked) {
                firstChecked = 0;
            }
            if (checkedDirty != 0L) {
                if (firstChecked != 0) {
                    l_3 |= 0x200L;
                }
                else {
                    l_3 |= 0x100L;
                }
            }
        }
        else {
            firstChecked = 0;
        }
        if ((l_3 & 0x200L) != 0L) {
            // When only the checked state changed, the 0xC step did not run and left enabled
            // false, so for the first checked item the selected flag is read again here; with no
            // model, the earlier selected value is kept.
            enabled = !(videoResoItemVM != null ? videoResoItemVM.getSelected() : selected);
        }
        final long firstDirty = l_3 & 0xDL;
        boolean firstEnabled;
        if (firstDirty != 0L) {
            if (firstChecked != 0) {
                // firstEnabled is true only for the first checked item that is not selected.
                firstEnabled = enabled;
            }
            else {
                firstEnabled = false;
            }
            if (firstDirty != 0L) {
                if (firstEnabled) {
                    l_3 |= 0x20L;
                }
                else {
                    l_3 |= 0x10L;
                }
            }
        }
        else {
            firstEnabled = false;
        }
        // Worked case in a 0xD pass: checked true, position 0, selected false and getEnabled()
        // false give firstChecked 1, enabled true and firstEnabled true, so rightView is shown.
        // With position 1, firstChecked is 0 and rightView is hidden.
        boolean rightVisible = (l_3 & 0x20L) != 0L ? !(videoResoItemVM != null ? videoResoItemVM.getEnabled() : false) : false;
        final long visibleDirty = 0xDL & l_3;
        // Outside a 0xD pass the visibility step below does not run, so the value is zeroed to
        // match.
        if (visibleDirty == 0L || !firstEnabled) {
            rightVisible = false;
        }

        // Runs on checked, model or refresh changes, since the selected states and the rightView
        // visibility all depend on checked.
        if (visibleDirty != 0x0L) {
            ((LinearLayout) topView).setSelected(checked);
            ((TextView) leftView).setSelected(checked);
            ViewExtensionsKt.setVisibilityOrGone((TextView) rightView, rightVisible, null);
            ((TextView) bottomView).setSelected(checked);
        }
        // 0xC: the click action, enabled state and size text come from plain getters, so only a
        // new model or a full refresh reapplies them.
        if ((l_3 & 0xCL) != 0x0L) {
            ViewExtensionsKt.setDebouncedClick((LinearLayout) topView, clickAction, null);
            ((TextView) leftView).setEnabled(enabled);
            TextBindingAdapters.setText((TextView) leftView, sizeText);
            ((TextView) bottomView).setEnabled(enabled);
        }
        if ((l_3 & 0xEL) != 0x0L) {
            TextBindingAdapters.setText((TextView) bottomView, labelText);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x8 lies in every mask, so the next pass recomputes all views.
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    /**
     * Slot 0 sets 0x1 (checked state) and slot 1 sets 0x2 (label); a nonzero field id or any other
     * slot returns false.
     */
    @Override
    public final boolean onFieldChange(final int n, final Object o, final int n2) {
        switch (n) {
            default: {
                return false;
            }
            case 1: {
                final NullableLiveData liveData2 = (NullableLiveData)o;
                if (n2 != 0) {
                    return false;
                }
                synchronized (this) {
                    mDirtyFlags |= 2L;
                }
                return true;
            }
            case 0: {
                final NullableLiveData liveData = (NullableLiveData)o;
                if (n2 != 0) {
                    return false;
                }
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
    }

    /**
     * Id 1 stores the model in boundObject and sets 0x4, which is part of the 0xD, 0xC and 0xE
     * masks, so every view is rebound; other ids return false.
     */
    @Override
    public final boolean setVariable(final int n, final Object o) {
        boolean b = true;
        if (1 == n) {
            boundObject = (VideoResoItemVM) o;
            synchronized (this) {
                mDirtyFlags |= 4L;
            }
            notifyChange();

            requestRebind();
        } else b = false;
        return b;
    }
}
