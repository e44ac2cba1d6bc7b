/*
 * Binds one PdfFileItem to a list row. It sets three texts and two click handlers, the selected
 * state of one image, and the visibility of two images, driven by the item's page-count flag and
 * its view model's edit mode. setVariable stores the item in extraHolder. Three LiveData sources
 * report through onFieldChange under registration ids 0 to 2, each setting its own dirty bit.
 * executeBindings snapshots and clears the bits, then reads and writes each group only when its
 * own bit, the item bit or the full-rebind bit is set.
 */
package app.ui.binding;

import android.text.SpannedString;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.tools.web.hi.browser.R;
import com.tools.web.hi.browser.ui.pdf.PdfFileListVM;

import app.binding.adapter.ViewExtensionsKt;
import app.dialog.OneArgFunction;
import app.dialog.ZeroArgFunction;
import app.core2.MultiTypeHolder;
import app.common.bind.NullableLiveData;
import app.pdf.PdfFileItem;
import app.binding.TextBindingAdapters;

public final class PdfListBinding
extends CardItemBinding2 {
    public static final SparseIntArray viewIdMap;
    // dirty bits: 1 page count state, 2 selected state, 4 edit mode, 8 item, 16 full rebind
    public long dirtyBits = -1L;
    public final FrameLayout rootFrame;
    public final LinearLayout contentLayout;

    static {
        SparseIntArray sparseIntArray;
        viewIdMap = sparseIntArray = new SparseIntArray();
        sparseIntArray.put(R.id.avatarImage, 7);
        viewIdMap.put(2131364341, 8);
    }

    public PdfListBinding(View object) {
        // Nine slots, 0 through 8; slots 7 and 8 come from viewIdMap.
        this(object, ViewDataBinding.mapBindings(null, (View)object, 9, null, viewIdMap));
    }

    private PdfListBinding(View object, Object[] arrobject) {
        super(null, (View)object, (AppCompatImageView)arrobject[5], (ShapeableImageView)arrobject[7], (AppCompatImageView)arrobject[6], (TextView)arrobject[3], (TextView)arrobject[2], (TextView)arrobject[4], (View)arrobject[8]);
        ((AppCompatImageView)this.container).setTag(null);
        ((AppCompatImageView)this.frameRoot).setTag(null);
        this.rootFrame = (FrameLayout)arrobject[0];
        this.rootFrame.setTag(null);
        this.contentLayout = (LinearLayout)arrobject[1];
        this.contentLayout.setTag(null);
        this.title.setTag(null);
        ((TextView)this.cardRoot).setTag(null);
        ((TextView)this.subtitle).setTag(null);
        ((View)object).setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long l;
        synchronized (this) {
            l = this.dirtyBits;
            this.dirtyBits = 0L;
        }
        PdfFileItem item = (PdfFileItem)this.extraHolder;
        boolean frameVisible;
        String dateText;
        String sizeText;
        OneArgFunction secondaryAction;
        ZeroArgFunction primaryAction;
        boolean editMode;
        SpannedString titleText;
        boolean selected;
        // Mask 31 covers all five bits; when none is set, the defaults are kept and no view is
        // written.
        if ((31L & l) != 0L) {
            // Mask 25 is bits 1, 8 and 16. For example, after setVariable l is 8, so this group
            // and the three below all run.
            if ((l & 25L) != 0L) {
                NullableLiveData pageCountState;
                if (item != null) {
                    pageCountState = item.pageCountState;
                } else {
                    pageCountState = null;
                }
                // Id 0 ties this source to the onFieldChange branch that sets bit 1.
                this.updateLiveDataRegistration(0, pageCountState);
                // A null source or null value unboxes to false and is negated to true, so the
                // image is shown unless the flag is true.
                frameVisible = ViewDataBinding.safeUnbox(!ViewDataBinding.safeUnbox(pageCountState != null ? (Boolean)pageCountState.getValue() : null));
            } else {
                frameVisible = false;
            }
            if ((l & 26L) != 0L) {
                NullableLiveData selectedState;
                if (item != null) {
                    selectedState = item.selected;
                } else {
                    selectedState = null;
                }
                // Id 1 ties this source to the branch that sets bit 2.
                this.updateLiveDataRegistration(1, selectedState);
                selected = ViewDataBinding.safeUnbox(selectedState != null ? (Boolean)selectedState.getValue() : null);
            } else {
                selected = false;
            }
            // Mask 24 is bits 8 and 16 only; texts and actions are not observed, so they refresh
            // only when the item is replaced or all bindings are invalidated.
            if ((l & 24L) != 0L) {
                MultiTypeHolder actionsModel;
                if (item != null) {
                    actionsModel = item.getActionsModel();
                    titleText = item.getTitleText();
                    dateText = item.getDateText();
                    sizeText = item.getSizeText();
                } else {
                    actionsModel = null;
                    dateText = null;
                    sizeText = null;
                    titleText = null;
                }
                // A null actions model leaves both click handlers null.
                if (actionsModel != null) {
                    secondaryAction = (OneArgFunction)actionsModel.secondary;
                    primaryAction = (ZeroArgFunction)actionsModel.primary;
                } else {
                    primaryAction = null;
                    secondaryAction = null;
                }
            } else {
                dateText = null;
                sizeText = null;
                titleText = null;
                primaryAction = null;
                secondaryAction = null;
            }
            // Mask 28 adds the edit-mode bit 4. Edit mode is reached through the item's view
            // model, so a null item or view model gives false.
            if ((l & 28L) != 0L) {
                PdfFileListVM viewModel;
                if (item != null) {
                    viewModel = item.viewModel;
                } else {
                    viewModel = null;
                }
                NullableLiveData editModeState;
                if (viewModel != null) {
                    editModeState = viewModel.getEditMode();
                } else {
                    editModeState = null;
                }
                // Id 2 ties this source to the branch that sets bit 4.
                this.updateLiveDataRegistration(2, editModeState);
                editMode = ViewDataBinding.safeUnbox(editModeState != null ? (Boolean)editModeState.getValue() : null);
            } else {
                editMode = false;
            }
        } else {
            editMode = false;
            frameVisible = false;
            titleText = null;
            primaryAction = null;
            dateText = null;
            sizeText = null;
            selected = false;
            secondaryAction = null;
        }
        // The container image takes the selected state here and its visibility from edit mode
        // below.
        if ((26L & l) != 0L) {
            ((AppCompatImageView)this.container).setSelected(selected);
        }
        if ((28L & l) != 0L) {
            ViewExtensionsKt.setVisibleOrGone((AppCompatImageView)this.container, editMode, null);
        }
        if ((25L & l) != 0L) {
            ViewExtensionsKt.setVisibleOrGone((AppCompatImageView)this.frameRoot, frameVisible, null);
        }
        // title receives dateText, cardRoot the spanned title, and subtitle the size text.
        if ((l & 24L) != 0L) {
            // The frameRoot image fires the one-argument action with no debounce, while the
            // content layout gets the zero-argument action through the debounced helper.
            ViewExtensionsKt.setClickNoDebounce((AppCompatImageView)this.frameRoot, secondaryAction);
            ViewExtensionsKt.setDebouncedClick(this.contentLayout, primaryAction, null);
            TextBindingAdapters.setText(this.title, dateText);
            TextBindingAdapters.setText((TextView)this.cardRoot, titleText);
            TextBindingAdapters.setText((TextView)this.subtitle, sizeText);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyBits != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 16 falls inside every mask, so a full rebind refreshes all groups.
            this.dirtyBits = 16L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int n, Object object, int n2) {
        boolean changed = false;
        // Local id 0 sets bit 1, id 1 sets bit 2 and id 2 sets bit 4. Any other id, or a field id
        // other than 0, returns false.
        if (n != 0) {
            if (n != 1) {
                if (n != 2) {
                    return false;
                }
                NullableLiveData state = (NullableLiveData)object;
                if (n2 == 0) {
                    synchronized (this) {
                        this.dirtyBits |= 4L;
                        changed = true;
                    }
                }
                return changed;
            }
            NullableLiveData state = (NullableLiveData)object;
            if (n2 == 0) {
                synchronized (this) {
                    this.dirtyBits |= 2L;
                    changed = true;
                }
            }
            return changed;
        }
        NullableLiveData state = (NullableLiveData)object;
        if (n2 == 0) {
            synchronized (this) {
                this.dirtyBits |= 1L;
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public final boolean setVariable(int n, Object object) {
        // Only variable id 1 is accepted. Replacing the item sets bit 8, which reruns all four
        // groups and re-registers all three sources.
        if (1 != n) return false;
        this.extraHolder = (PdfFileItem)object;
        synchronized (this) {
            this.dirtyBits |= 8L;
        }
        this.notifyChange();
        this.requestRebind();
        return true;
    }
}
