/*
 * Binds one history row to a HistoryContentVM held in the inherited viewModel field. setVariable
 * stores the model, four live data slots report changes through onFieldChange, and executeBindings
 * reads the model and writes the icon image, two texts, one visibility and two click actions. All
 * of them share mDirtyFlags, where 0x1 to 0x8 stand for the visible, display title, title and
 * initial live data, 0x10 for a new model and 0x20 for a full refresh. Each output step checks its
 * own mask, so a change in one live data reaches only the views it feeds.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.billing2.UrlUtils;
import app.browser.listeners.HistoryActions;
import app.common.bind.ActionAdapter;
import app.common.bind.NullableLiveData;
import app.common.bind.ValueActionAdapter;
import app.binding.adapter.ViewExtensionsKt;
import app.core2.AdSessionState;
import com.tools.web.hi.browser.R;
import image.ImageBindingAdapters;
import app.binding.TextBindingAdapters;

import com.tools.web.hi.browser.ui.history.HistoryContentVM;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class HistoryContentBinding extends ShapeableCardBinding {

    /**
     * Two views are found by id instead of by binding tag: shapeView goes to array index 5 and
     * secondaryText to index 6.
     */
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1L;
    public final ConstraintLayout rootLayout;

    static {
        final SparseIntArray sparseInt = new SparseIntArray();
        sparseInt.put(R.id.shapeView, 5);
        sparseInt.put(R.id.secondaryText, 6);
        sViewsWithIds = sparseInt;
    }

    public HistoryContentBinding(final View view) {
        // Seven views in all; entries 5 and 6 come from sViewsWithIds, the rest from tags.
        this(view, ViewDataBinding.mapBindings(null, view, 7, null, HistoryContentBinding.sViewsWithIds));
    }

    private HistoryContentBinding(View view, Object[] array) {
        super(null, view, (AppCompatImageView) array[4], (AppCompatImageView) array[1], (RelativeLayout) array[5], (TextView) array[3], (TextView) array[2], (View) array[6]);
        ((AppCompatImageView) frameLayout).setTag((Object) null);
        ((AppCompatImageView) iconView).setTag((Object) null);
        rootLayout = (ConstraintLayout) array[0];
        rootLayout.setTag((Object) null);
        primaryText.setTag((Object) null);
        secondaryText.setTag((Object) null);
        // Lets data binding find this binding from the root view.
        view.setTag(R.id.dataBinding, (Object) this);
        // Sets 0x20 so that the first pass fills every view.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long l_3;
        // Takes and clears the flags under the lock, so bits set during this pass trigger a later
        // pass.
        synchronized (this) {
            l_3 = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        final HistoryContentVM historyContentVM = (HistoryContentVM) viewModel;
        boolean b;
        int drawableRes;
        ActionAdapter actionAdapter;
        ValueActionAdapter valueActionAdapter;
        String secondaryTitle;
        CharSequence charSequence;
        String imageUrl;
        Function1<Boolean, Unit> onCheckedChange;
        if ((l_3 & 63L) != 0x0L) {
            // 0x31: the visibility of secondaryText follows the visible live data; a null value or
            // no model gives false.
            if ((l_3 & 49L) != 0x0L) {
                NullableLiveData secondary = null;
                if (historyContentVM != null) {
                    secondary = historyContentVM.getVisible();
                }
                updateLiveDataRegistration(0, secondary);

                b = ViewDataBinding.safeUnbox((secondary != null) ? (Boolean) secondary.getValue() : null);
            }
            else {
                b = false;
            }
            // 0x34: the icon needs the entity, the selection callback and the title live data
            // together, so all three are read in one step and rebound when any of them or the
            // model changes.
            if ((l_3 & 52L) != 0x0L) {
                app.core2.Story webEntity = null;
                NullableLiveData imgUrl = null;
                if (historyContentVM != null) {
                    webEntity = historyContentVM.getEntity();
                    onCheckedChange = historyContentVM.getOnSelectionChanged();
                    imgUrl = historyContentVM.getTitle();
                }
                else {
                    onCheckedChange = null;
                }
                updateLiveDataRegistration(2, imgUrl);

                // No entity gives resource 0; otherwise getTypeIconRes maps the entity's
                // getBackgroundNumber() to the resource passed to loadImage.
                drawableRes = (webEntity != null) ? UrlUtils.INSTANCE.getTypeIconRes(webEntity.getBackgroundNumber()) : 0;
                // The title live data's value becomes the image argument; it is null when the live
                // data or its value is missing.
                imageUrl = (imgUrl != null) ? (String) imgUrl.getValue() : null;
            }
            else {
                imageUrl = null;
                onCheckedChange = null;
                drawableRes = 0;
            }
            // 0x30: the click handler comes from a plain getter, not live data, so only a new
            // model or a full refresh reads it.
            if ((l_3 & 48L) != 0x0L) {
                HistoryActions historyActions = null;
                if (historyContentVM != null) {
                    historyActions = historyContentVM.getClickHandler();
                }
                if (historyActions != null) {
                    actionAdapter = historyActions.clearAction;
                    valueActionAdapter = historyActions.itemsAction;
                }
                else {
                    valueActionAdapter = null;
                    actionAdapter = null;
                }
            }
            else {
                valueActionAdapter = null;
                actionAdapter = null;
            }
            // 0x32: the display title feeds primaryText.
            if ((l_3 & 50L) != 0x0L) {
                NullableLiveData title = null;
                if (historyContentVM != null) {
                    title = historyContentVM.getDisplayTitle();
                }
                updateLiveDataRegistration(1, title);

                if (title != null) {
                    secondaryTitle = (String) title.getValue();
                }
                else {
                    secondaryTitle = null;
                }
            }
            else {
                secondaryTitle = null;
            }
            // 0x38: the initial value becomes the text of secondaryText, whose visibility is
            // handled separately by the 0x31 step.
            if ((l_3 & 56L) != 0x0L) {
                NullableLiveData initial = null;
                if (historyContentVM != null) {
                    initial = historyContentVM.getInitial();
                }
                updateLiveDataRegistration(3, initial);

                if (initial != null) {
                    charSequence = (CharSequence) initial.getValue();
                }
                else {
                    charSequence = null;
                }
            }
            else {
                charSequence = null;
            }
        }
        else {
            charSequence = null;
            valueActionAdapter = null;
            actionAdapter = null;
            secondaryTitle = null;
            imageUrl = null;
            onCheckedChange = null;
            b = false;
            drawableRes = 0;
        }
        if ((l_3 & 0x30L) != 0x0L) {
            // frameLayout is cast to an image view and gets the items action without debounce; the
            // root gets the clear action with debounce.
            ViewExtensionsKt.setClickNoDebounce((AppCompatImageView) frameLayout, valueActionAdapter);
            ViewExtensionsKt.setDebouncedClick(rootLayout, actionAdapter, null);
        }
        if ((l_3 & 0x34L) != 0x0L) {
            // The last argument hands the selection callback to loadImage, together with the image
            // value and the fallback resource.
            ImageBindingAdapters.loadImage((AppCompatImageView) iconView, imageUrl, null, drawableRes, null, null, null, null, null, null, null, onCheckedChange);
        }
        if ((l_3 & 50L) != 0x0L) {
            TextBindingAdapters.setText(primaryText, secondaryTitle);
        }
        if ((l_3 & 56L) != 0x0L) {
            TextBindingAdapters.setText(secondaryText, charSequence);
        }
        if ((l_3 & 49L) != 0x0L) {
            ViewExtensionsKt.setVisibilityOrGone(secondaryText, b, null);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x20 lies inside every mask, so this one bit reruns every step.
            mDirtyFlags = 32L;
        }
        requestRebind();
    }

    /**
     * Slot n sets bit 1 << n: slot 1, the display title, sets 0x2 and reruns only the primaryText
     * step. A nonzero field id falls through to false.
     */
    @Override
    public final boolean onFieldChange(final int n, final Object o, final int n2) {
        switch (n) {
            case 0: {
                final NullableLiveData liveData = (NullableLiveData) o;
                if (n2 != 0) {
                    break;
                }
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 1: {
                final NullableLiveData liveData2 = (NullableLiveData) o;
                if (n2 != 0) {
                    break;
                }
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
            case 2: {
                final NullableLiveData liveData3 = (NullableLiveData) o;
                if (n2 != 0) {
                    break;
                }
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
            case 3: {
                final NullableLiveData liveData4 = (NullableLiveData) o;
                if (n2 != 0) {
                    break;
                }
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Id 1 is the only variable. It sets 0x10, which every mask includes, so a new model rebinds
     * the whole row; other ids return false.
     */
    @Override
    public final boolean setVariable(final int n, final Object o) {
        boolean b = true;
        if (1 == n) {
            viewModel = (HistoryContentVM) o;
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            this.notifyChange();
            this.requestRebind();
        }
        else {
            b = false;
        }
        return b;
    }
}
