/*
 * Data binding for one web-store category header: it reads a WebSiteCategoryHeaderVM set through
 * setVariable, observes four of its observables, and writes icon, corner shape, click handler,
 * name, selection, margins, subtitle text and subtitle visibility into the views. Every change
 * sets bits in _dirtyFlags under the object lock and asks for a rebind; executeBindings later
 * takes and clears those bits together and refreshes only the views whose bits are set. Bits 0x1
 * to 0x8 track the selected state, initial text, selected category id and category pager, 0x10 the
 * view-model variable, and 0x20 a full invalidation.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.tools.web.hi.browser.R;
import com.tools.web.hi.browser.ui.webstore.WebSiteCategoryHeaderVM;
import com.tools.web.hi.browser.ui.webstore.WebStoreVM;

import app.binding.adapter.ViewExtensionsKt;
import app.common.bind.ActionAdapter;
import app.common.bind.DiffObservableList;
import app.common.bind.NullableLiveData;
import app.webstore.WebSiteCategoryHeaderActions;
import image.ImageBindingAdapters;
import app.binding.TextBindingAdapters;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class WebSiteCategoryHeaderBinding extends DataBindingBase {
    /**
     * Maps the tab_category_header view id to index 5, so mapBindings places that view in slot 5
     * of the six-slot array the constructor reads.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts with all bits set; invalidateAll in the constructor replaces it with 0x20 before any
     * binding runs.
     */
    public long _dirtyFlags = -1L;

    static {
        sViewsWithIds.put(com.tools.web.hi.browser.R.id.tab_category_header, 5);
    }

    public WebSiteCategoryHeaderBinding(View root) {
        this(null, root, ViewDataBinding.mapBindings(null, root, 6, null, sViewsWithIds));
    }

    private WebSiteCategoryHeaderBinding(
            Object component,
            View root,
            final Object[] bindings
    ) {
        // The base constructor receives slots 5, 2, 1, 4 and 3 in that order; slot 0, the outer
        // LinearLayout, is only untagged below and not stored.
        super(
                component,
                root,
                ((android.widget.FrameLayout) bindings[5]),
                ((com.google.android.material.imageview.ShapeableImageView) bindings[2]),
                ((android.widget.LinearLayout) bindings[1]),
                ((android.widget.TextView) bindings[4]),
                ((android.widget.TextView) bindings[3])
        );

        ((com.google.android.material.imageview.ShapeableImageView) primaryView).setTag(null);
        ((android.widget.LinearLayout) tertiaryView).setTag(null);
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        ((android.widget.TextView) imageView).setTag(null);
        ((android.widget.TextView) footerView).setTag(null);

        // Storing the binding on the root under R.id.dataBinding lets data-binding lookups on this
        // view return this instance.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs 0x20: that bit alone passes every mask test in
            // executeBindings, since each mask includes 0x20.
            _dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return _dirtyFlags != 0;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object data) {
        boolean succeeded = true;
        // Only variable id 1 is accepted; any other id leaves all state untouched and returns
        // false.
        if (1 == variableId) {
            // The view model is stored in the base-class field labelView, which executeBindings
            // reads back; bit 0x10 then refreshes every view fed from it.
            this.labelView = (WebSiteCategoryHeaderVM) data;
            synchronized (this) {
                _dirtyFlags |= 0x10L;
            }
            notifyChange();
            requestRebind();
        } else {
            succeeded = false;
        }
        return succeeded;
    }

    private boolean onChangeVMIsSelected(NullableLiveData data, int fieldId) {
        // Only fieldId 0 sets the bit and reports the change; any other field id returns false and
        // triggers nothing.
        if (fieldId == 0) {
            synchronized (this) {
                _dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVMInitialText(NullableLiveData data, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                _dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVMselectedCategoryId(NullableLiveData data, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                _dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVMCategoryPager(DiffObservableList data, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                _dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object data, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration or updateRegistration in
        // executeBindings: 0 selected state, 1 initial text, 2 selected category id, 3 category
        // pager.
        switch (localFieldId) {
            case 0:
                return onChangeVMIsSelected((NullableLiveData) data, fieldId);
            case 1:
                return onChangeVMInitialText((NullableLiveData) data, fieldId);
            case 2:
                return onChangeVMselectedCategoryId((NullableLiveData) data, fieldId);
            case 3:
                return onChangeVMCategoryPager((DiffObservableList) data, fieldId);
            default:
                return false;
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Taking and zeroing the flags under one lock means a change arriving while views are
        // written sets fresh bits and causes another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = _dirtyFlags;
            _dirtyFlags = 0L;
        }

        WebSiteCategoryHeaderVM vm = (WebSiteCategoryHeaderVM) this.labelView;
        int VMCornerRadiusPx;
        ActionAdapter pendingCallback;
        boolean pending_VMIsSelected;
        boolean isLast;
        boolean selectedCategoryId_is_id;
        String title;
        boolean isFirst;
        String iconUrl;
        Function1<Boolean, Unit> loadListener;
        String name;

        if ((dirtyFlags & 0x3fL) != 0L) {
            // Icon, click handler, toggle listener, name and corner radius come straight from the
            // view model, so they refresh only when the variable changes (0x10) or on full
            // invalidation (0x20).
            if ((dirtyFlags & 0x30L) != 0L) {
                WebSiteCategoryHeaderActions clickHandler;
                if (vm != null) {
                    iconUrl = vm.getIconUrl();
                    clickHandler = vm.getClickHandler();
                    loadListener = vm.getOnToggle();
                    name = vm.getCategoryName();
                    VMCornerRadiusPx = vm.getCornerRadiusPx();
                } else {
                    VMCornerRadiusPx = 0;
                    iconUrl = null;
                    clickHandler = null;
                    loadListener = null;
                    name = null;
                }
                pendingCallback = clickHandler != null ? clickHandler.$action : null;
            } else {
                VMCornerRadiusPx = 0;
                iconUrl = null;
                pendingCallback = null;
                loadListener = null;
                name = null;
            }

            if ((dirtyFlags & 0x31L) != 0L) {
                NullableLiveData VMIsSelected = vm != null ? vm.getSelectedState() : null;
                // Re-registering slot 0 on each refresh moves the observer to the current view
                // model's LiveData, or removes it when the view model is null.
                updateLiveDataRegistration(0, VMIsSelected);
                pending_VMIsSelected = safeUnbox(VMIsSelected != null ? (Boolean) VMIsSelected.getValue() : null);
            } else {
                pending_VMIsSelected = false;
            }

            if ((dirtyFlags & 0x34L) != 0L) {
                long categoryId;
                NullableLiveData VMSelectedCategoryId;
                if (vm != null) {
                    categoryId = vm.getCategoryId();
                    VMSelectedCategoryId = vm.getCategoryIdState();
                } else {
                    categoryId = 0L;
                    VMSelectedCategoryId = null;
                }
                updateLiveDataRegistration(2, VMSelectedCategoryId);

                Long selectedCategoryId_id;
                if (VMSelectedCategoryId != null) {
                    selectedCategoryId_id = (Long) VMSelectedCategoryId.getValue();
                } else {
                    selectedCategoryId_id = null;
                }
                // A null selected id counts as 0. Example: categoryId 7 with state 7 gives true,
                // while state 3 or null gives false; a category whose id is 0 matches when nothing
                // is selected.
                selectedCategoryId_is_id = (selectedCategoryId_id == null ? 0L : selectedCategoryId_id.longValue()) == categoryId;
            } else {
                selectedCategoryId_is_id = false;
            }

            if ((dirtyFlags & 0x32L) != 0L) {
                NullableLiveData VMInitialText = vm != null ? vm.getInitialState() : null;
                updateLiveDataRegistration(1, VMInitialText);
                if (VMInitialText != null) {
                    title = (String) VMInitialText.getValue();
                } else {
                    title = null;
                }
            } else {
                title = null;
            }

            // Position and the parent's pager size decide the margins, so this block reruns on
            // pager changes (0x8) as well as view-model changes.
            if ((dirtyFlags & 0x38L) != 0L) {
                int pending_locationNot;
                WebStoreVM parent;
                if (vm != null) {
                    pending_locationNot = vm.getPosition();
                    parent = vm.getParent();
                } else {
                    pending_locationNot = 0;
                    parent = null;
                }

                // 0x80: first item, 0x40: not the first item
                isFirst = pending_locationNot == 0;
                // Bits 0x40 to 0x200 exist only in this local copy of the flags, never in
                // _dirtyFlags, and select which padding values are read below.
                if ((dirtyFlags & 0x38L) != 0L) {
                    if (isFirst) {
                        dirtyFlags |= 0x80L;
                    } else {
                        dirtyFlags |= 0x40L;
                    }
                }

                DiffObservableList categoryPager = parent != null ? parent.getCategoryPager() : null;
                // Registering the pager in slot 3 makes its change notifications rebind this
                // header, so first and last status follow the list.
                updateRegistration(3, categoryPager);

                // 0x200: last item, 0x100: not the last item
                isLast = pending_locationNot == (categoryPager != null ? categoryPager.size() : 0) - 1;
                // Example: position 4 in a pager of 5 is last; with no parent or an empty pager
                // the target is -1, so no position is last.
                if ((dirtyFlags & 0x38L) != 0L) {
                    dirtyFlags |= isLast ? 0x200L : 0x100L;
                }
            } else {
                isLast = false;
                isFirst = false;
            }
        } else {
            name = null;
            isLast = false;
            pendingCallback = null;
            pending_VMIsSelected = false;
            selectedCategoryId_is_id = false;
            title = null;
            isFirst = false;
            VMCornerRadiusPx = 0;
            iconUrl = null;
            loadListener = null;
        }

        // The small padding is read only for items that are not first (0x40).
        int radius = (dirtyFlags & 0x40L) != 0L && vm != null ? vm.getSmallPaddingPx() : 0;
        int remainingCount;
        // The medium padding is read when the item is first (0x80) or last (0x200).
        if ((dirtyFlags & 0x280L) != 0L && vm != null) {
            remainingCount = vm.getMediumPaddingPx();
        } else {
            remainingCount = 0;
        }

        long locationFlags = dirtyFlags & 0x38L;
        int start;
        int end;
        // Example: with three items, position 0 gets start medium and end 0, position 1 gets start
        // small and end 0, and position 2 gets start small and end medium; a single item gets
        // medium on both sides.
        if (locationFlags != 0L) {
            end = isLast ? remainingCount : 0;
            start = isFirst ? remainingCount : radius;
        } else {
            start = 0;
            end = 0;
        }

        if ((dirtyFlags & 0x30L) != 0L) {
            ImageBindingAdapters.loadImage(
                    (com.google.android.material.imageview.ShapeableImageView) this.primaryView,
                    iconUrl,
                    null,
                    null, // the corner radius is no placeholder resource
                    null, null, null, null, null, null, null,
                    loadListener
            );
            com.google.android.material.imageview.ShapeableImageView iconView = (com.google.android.material.imageview.ShapeableImageView) this.primaryView;
            // The shape model is rebuilt through toBuilder because ShapeAppearanceModel is
            // immutable; every corner gets the same size.
            iconView.setShapeAppearanceModel(iconView.getShapeAppearanceModel().toBuilder().setAllCornerSizes(VMCornerRadiusPx).build());
            ViewExtensionsKt.setDebouncedClick(
                    (android.widget.LinearLayout) this.tertiaryView,
                    pendingCallback,
                    null
            );
            TextBindingAdapters.setText((android.widget.TextView) this.imageView, name);
        }

        if ((dirtyFlags & 0x34L) != 0L) {
            ((android.widget.LinearLayout) this.tertiaryView).setSelected(selectedCategoryId_is_id);
            ((android.widget.TextView) this.imageView).setSelected(selectedCategoryId_is_id);
        }

        if (locationFlags != 0L) {
            xl.CoroutineLauncher.setMargins(
                    (android.widget.LinearLayout) this.tertiaryView,
                    start,
                    end,
                    null, null
            );
        }

        if ((dirtyFlags & 0x32L) != 0L) {
            TextBindingAdapters.setText((android.widget.TextView) this.footerView, title);
        }

        if ((dirtyFlags & 0x31L) != 0L) {
            ViewExtensionsKt.setVisibilityOrGone(
                    (android.widget.TextView) this.footerView,
                    pending_VMIsSelected,
                    null
            );
        }
    }
}
