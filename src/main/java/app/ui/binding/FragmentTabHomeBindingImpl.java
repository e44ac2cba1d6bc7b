/*
 * Binds the home tab's views to a HomeVM. It sets click handlers from the model's callbacks,
 * visibility from a header-state LiveData, images from a badge-count LiveData, and a RecyclerView
 * and a ViewPager2 from two observable lists. onFieldChange turns changes in those four observed
 * values into bits in dirtyFlags. setVariable and invalidateAll add the view-model and full-rebind
 * bits. executeBindings re-reads and re-applies only the groups whose bits are set, and
 * re-registers the observers as it goes.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.tools.web.hi.browser.R;
import com.tools.web.hi.browser.ui.home.tabs.vm.HomeVM;

import app.binding.adapter.RecyclerViewExtensionsKt;
import app.binding.adapter.ViewExtensionsKt;
import app.binding.adapter.ViewPager2ExtensionsKt;
import image.ImageBindingAdapters;
import ui.binding.ItemListener;
import ui.binding.FolderLabelState;
import app.common.bind.ActionAdapter;
import app.common.bind.DiffObservableList;
import app.common.bind.NullableLiveData;
import app.common.bind.ValueActionAdapter;
import app.download.coroutine.HomeBindings;

public final class FragmentTabHomeBindingImpl extends FragmentTabHomeBinding {

    /**
     * Maps layout ids to slots 20 to 31 for views found by id rather than by binding tag.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    // Bits: 0x1 badge count, 0x2 header state, 0x4 tabs, 0x8 pending tabs, 0x10 view model, 0x20 full rebind.
    public long dirtyFlags = -1L;
    /**
     * These six views take part in bindings but have no field in the base class, so they are kept
     * here.
     */
    public final LinearLayout tabsHolder;
    public final LinearLayout tabsHolder2;
    public final AppCompatImageView tabsImage;
    public final AppCompatImageView tabsImage2;
    public final AppCompatImageView tabsImageBadge;
    public final AppCompatImageView tabsImageBadge2;

    static {
        viewIds.put(R.id.appbar, 20);
        viewIds.put(R.id.collapsing_toolbar, 21);
        viewIds.put(R.id.header_layout, 22);
        viewIds.put(R.id.home_page, 23);
        viewIds.put(R.id.last_tabs, 24);
        viewIds.put(R.id.lottie, 25);
        viewIds.put(R.id.menu, 26);
        viewIds.put(R.id.plus, 27);
        viewIds.put(R.id.suggestion_list, 28);
        viewIds.put(R.id.toolbar, 29);
        viewIds.put(R.id.toolbar_second_layout, 30);
        viewIds.put(R.id.toolbar_tab_layout, 31);
    }

    public FragmentTabHomeBindingImpl(View root) {
        // 32 slots: 0 is the root CoordinatorLayout, 1 to 19 are tagged views, and 20 to 31 come
        // from viewIds.
        this(root, ViewDataBinding.mapBindings(null, root, 32, null, viewIds));
    }

    private FragmentTabHomeBindingImpl(View root, Object[] bindings) {
        // Slots are passed in the base constructor's parameter order, for example slot 6 becomes
        // menuButton and slot 19 becomes pager.
        super(null, root, (AppBarLayout) bindings[20], (AppCompatImageView) bindings[6], (AppCompatImageView) bindings[4],
                (AppCompatImageView) bindings[3], (AppCompatImageView) bindings[5], (LinearLayout) bindings[23],
                (LinearLayout) bindings[1], (LinearLayout) bindings[2], (LinearLayout) bindings[27], (LinearLayout) bindings[30],
                (RecyclerView) bindings[12], (TabLayout) bindings[31], (TextView) bindings[11], (TextView) bindings[8],
                (TextView) bindings[7], (TextView) bindings[9], (TextView) bindings[10], (View) bindings[24],
                (ViewPager2) bindings[19]);
        // Views that take part in no binding.
        CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) bindings[21];
        LottieAnimationView lottie = (LottieAnimationView) bindings[25];
        Toolbar toolbar = (Toolbar) bindings[29];
        RelativeLayout headerLayout = (RelativeLayout) bindings[22];
        // This local shadows the inherited menuButton, so from here on the name means the slot 26
        // view, not the slot 6 field.
        AppCompatImageView menuButton = (AppCompatImageView) bindings[26];
        TextView suggestionLabel = (TextView) bindings[28];
        menuButton.setTag(null);
        homeButton.setTag(null);
        searchButton.setTag(null);
        bookmarkButton.setTag(null);
        bottomBarSearch.setTag(null);
        bottomBarTabs.setTag(null);
        ((CoordinatorLayout) bindings[0]).setTag(null);
        // These final fields can only be assigned in the constructor, after super has stored the
        // base-class views.
        tabsHolder = (LinearLayout) bindings[13];
        tabsHolder.setTag(null);
        tabsHolder2 = (LinearLayout) bindings[14];
        tabsHolder2.setTag(null);
        tabsImage = (AppCompatImageView) bindings[15];
        tabsImage.setTag(null);
        tabsImage2 = (AppCompatImageView) bindings[16];
        tabsImage2.setTag(null);
        tabsImageBadge = (AppCompatImageView) bindings[17];
        tabsImageBadge.setTag(null);
        tabsImageBadge2 = (AppCompatImageView) bindings[18];
        tabsImageBadge2.setTag(null);
        suggestionList.setTag(null);
        tabCountText.setTag(null);
        badgeText.setTag(null);
        searchHint.setTag(null);
        labelText.setTag(null);
        homeTitle.setTag(null);
        pager.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x20 replaces all other bits, because a full rebind passes every mask in
            // executeBindings.
            this.dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (1 == variableId) {
            this.viewModel = (HomeVM) variable;
            synchronized (this) {
                // 0x10 makes every group reload, because each group mask below includes it.
                this.dirtyFlags |= 0x10L;
            }
            notifyChange();
            requestRebind();
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids 0, 1, 2 and 3 set bits 0x1, 0x2, 0x4 and 0x8. Only fieldId 0, a change
        // of the whole value, counts; any other fieldId, or an unknown local id, returns false.
        boolean changed = false;
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                if (localFieldId != 2) {
                    if (localFieldId != 3) {
                        return false;
                    }
                    // Local id 3 is the list registered as pendingTabs in executeBindings.
                    if (fieldId == 0) {
                        synchronized (this) {
                            this.dirtyFlags |= 0x8L;
                            changed = true;
                        }
                    }
                    return changed;
                }
                // Local id 2 is the list registered as tabs, which feeds the pager.
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 0x4L;
                        changed = true;
                    }
                }
                return changed;
            }
            if (fieldId == 0) {
                synchronized (this) {
                    this.dirtyFlags |= 0x2L;
                    changed = true;
                }
            }
            return changed;
        }
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        HomeVM viewModel = this.viewModel;
        boolean headerState = false;
        Integer badgeCount = null;
        FolderLabelState pendingTabBinder = null;
        DiffObservableList pendingTabs = null;
        ItemListener tabAdapter = null;
        DiffObservableList tabs = null;
        FolderLabelState tabBinder = null;
        ActionAdapter bannerBinding = null;
        ValueActionAdapter backBinding = null;
        ActionAdapter feedBinding = null;
        ActionAdapter weatherBinding = null;
        ActionAdapter videoBinding = null;
        ActionAdapter historyBinding = null;
        ActionAdapter shortcutBinding = null;
        ActionAdapter newsBinding = null;
        ActionAdapter searchBinding = null;
        // 0x3f is every bit, so a pass with no bits set skips all reads and leaves every value
        // null or false.
        if ((dirtyFlags & 0x3fL) != 0L) {
            // 0x31 combines badge 0x1, view model 0x10 and full 0x20; for example, a header-only
            // change (0x2) gives 0x2 & 0x31 = 0, so the badge is not re-read.
            if ((dirtyFlags & 0x31L) != 0L) {
                NullableLiveData badgeCountData;
                if (viewModel != null) {
                    badgeCountData = viewModel.getBadgeCount();
                } else {
                    badgeCountData = null;
                }
                // Slot 0 now observes the current LiveData, so later changes to it come back
                // through onFieldChange as bit 0x1.
                updateLiveDataRegistration(0, badgeCountData);
                if (badgeCountData != null) {
                    // badgeCount stays null when the LiveData is missing or holds null.
                    badgeCount = (Integer) badgeCountData.getValue();
                }
            }
            if ((dirtyFlags & 0x32L) != 0L) {
                NullableLiveData headerStateData;
                if (viewModel != null) {
                    headerStateData = viewModel.getHeaderState();
                } else {
                    headerStateData = null;
                }
                updateLiveDataRegistration(1, headerStateData);
                // safeUnbox turns a missing LiveData or a null value into false.
                headerState = ViewDataBinding.safeUnbox(headerStateData != null ? (Boolean) headerStateData.getValue() : null);
            }
            // The recycler group reads getTitleFlow and getTabs; slot 3 observes that list.
            if ((dirtyFlags & 0x38L) != 0L) {
                if (viewModel != null) {
                    pendingTabBinder = viewModel.getTitleFlow();
                    pendingTabs = viewModel.getTabs();
                }
                // Registration runs even when the view model is null, and then passes a null list.
                updateRegistration(3, pendingTabs);
            }
            // The pager group reads getPendingTabs, observed on slot 2, together with the page
            // observer and getNewsFlow.
            if ((dirtyFlags & 0x34L) != 0L) {
                if (viewModel != null) {
                    tabAdapter = viewModel.getPageObserver();
                    tabs = viewModel.getPendingTabs();
                    tabBinder = viewModel.getNewsFlow();
                }
                updateRegistration(2, tabs);
            }
            // Callbacks come from a plain property, not an observed one, so only a new view model
            // or a full rebind reloads them.
            if ((dirtyFlags & 0x30L) != 0L) {
                HomeBindings callbacks;
                if (viewModel != null) {
                    callbacks = viewModel.getCallbacks();
                } else {
                    callbacks = null;
                }
                if (callbacks != null) {
                    bannerBinding = callbacks.bannerBinding;
                    backBinding = callbacks.backBinding;
                    feedBinding = callbacks.feedBinding;
                    weatherBinding = callbacks.weatherBinding;
                    videoBinding = callbacks.videoBinding;
                    historyBinding = callbacks.historyBinding;
                    shortcutBinding = callbacks.shortcutBinding;
                    newsBinding = callbacks.newsBinding;
                    searchBinding = callbacks.searchBinding;
                }
            }
        }
        // All 13 click views are rebound together. bottomBarSearch and tabsHolder share
        // backBinding without debounce; the rest are debounced, and several handlers drive two
        // views each.
        if ((dirtyFlags & 0x30L) != 0L) {
            ViewExtensionsKt.setDebouncedClick(menuButton, feedBinding, null);
            ViewExtensionsKt.setDebouncedClick(bookmarkButton, newsBinding, null);
            ViewExtensionsKt.setClickNoDebounce(bottomBarSearch, backBinding);
            ViewExtensionsKt.setDebouncedClick(bottomBarTabs, videoBinding, null);
            ViewExtensionsKt.setClickNoDebounce(tabsHolder, backBinding);
            ViewExtensionsKt.setDebouncedClick(tabsHolder2, videoBinding, null);
            ViewExtensionsKt.setDebouncedClick(tabsImageBadge, newsBinding, null);
            ViewExtensionsKt.setDebouncedClick(tabsImageBadge2, feedBinding, null);
            ViewExtensionsKt.setDebouncedClick(tabCountText, weatherBinding, null);
            ViewExtensionsKt.setDebouncedClick(badgeText, shortcutBinding, null);
            ViewExtensionsKt.setDebouncedClick(searchHint, historyBinding, null);
            ViewExtensionsKt.setDebouncedClick(labelText, searchBinding, null);
            ViewExtensionsKt.setDebouncedClick(homeTitle, bannerBinding, null);
        }
        if ((dirtyFlags & 0x32L) != 0L) {
            // Both views follow the same headerState, so they always change together.
            ViewExtensionsKt.setVisibilityOrGone(homeButton, headerState, null);
            ViewExtensionsKt.setVisibilityOrGone(tabsImage2, headerState, null);
        }
        if ((dirtyFlags & 0x31L) != 0L) {
            // Both image views receive the same badgeCount, which may be null.
            ImageBindingAdapters.bindImageResource(searchButton, badgeCount);
            ImageBindingAdapters.bindImageResource(tabsImage, badgeCount);
        }
        if ((dirtyFlags & 0x38L) != 0L) {
            // Only the list and its binder are given; the seven remaining options are passed as
            // null.
            RecyclerViewExtensionsKt.bindRecyclerView(suggestionList, pendingTabBinder, pendingTabs, null, null, null, null, null, null, null);
        }
        if ((dirtyFlags & 0x34L) != 0L) {
            // The pager receives the slot 2 list and the page observer as its adapter argument.
            ViewPager2ExtensionsKt.bindViewPager(pager, tabBinder, tabs, tabAdapter, null, null, null, null, null, null, null);
        }
    }
}
