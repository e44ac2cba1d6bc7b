/*
 * Connects the browser page's layout to a WebVM view model using Android data binding. The
 * constructor maps the inflated views into a 36-slot array and passes them to WebFragmentBinding.
 * setVariable installs the view model, and executeBindings writes its values and click actions
 * onto the views. mDirtyFlags is the shared state: bits 0 to 16 stand for the seventeen observed
 * LiveData values, bit 17 for the view model, and bit 18 for a full rebind. Bits 19 and 20 carry
 * the stat icon's tint choice within one pass. Observers and setVariable set bits and request a
 * rebind; executeBindings takes and clears the bits, then updates only the views whose bits were
 * set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.tools.web.hi.browser.R;
import com.tools.web.hi.browser.ui.home.widget.SpreadView;
import com.tools.web.hi.browser.ui.web.WebVM;

import androidx.databinding.ViewDataBinding;

import app.binding.adapter.ViewExtensionsKt;
import app.common.bind.ActionAdapter;
import app.common.bind.NullableLiveData;
import app.dialog.CallbackHolder;
import app.dialog.ZeroArgFunction;
import app.web.WebFindActions;
import app.web.WebMenuActions;
import image.ImageBindingAdapters;
import app.binding.TextBindingAdapters;
import util.ArgumentChecks;

/**
 * Each view update is guarded by a mask. A mask always contains bit 18 (0x40000), so a full
 * invalidation refreshes everything. Masks with 0x60000 also contain bit 17, so replacing the view
 * model refreshes every block that reads from it.
 */
public final class WebFragmentBindingImpl extends WebFragmentBinding {

    /**
     * Maps views found by id rather than by tag to the array slots 27 to 35. mapBindings consults
     * it while it walks the view tree.
     */
    public static final SparseIntArray sViewIndexes = new SparseIntArray();
    /**
     * Attached to findQuery as its text listener. It is attached only on a pass that carries the
     * full-rebind bit.
     */
    public final InputCallback mCallback = new InputCallback(this, 9);
    /**
     * Starts with every bit set. The constructor's invalidateAll then replaces the value with
     * 0x40000 before any binding pass runs.
     */
    public long mDirtyFlags = -1L;
    /**
     * The only view bound here that the parent class has no parameter for. Its clicks run the view
     * model's panel action.
     */
    public final LinearLayout mboundView1;

    /*
     * The views under the names this binding's code uses. The generated constructor tags its views
     * in field-name order, the order of the parent constructor's parameters, so each name below is
     * the view at the same place in that order (mboundView1 aside). Where the parent has a field of
     * the same name for another view (addressBar, menuButton, findNext, findPrevious,
     * tabsButton), the name here hides it inside this class only. refreshButton is the parent's
     * (binding_3), the view the toolbar icon is set on; slot 23 is the page's container.
     */
    public final EditText findQuery;
    public final FrameLayout layoutParent;
    public final FrameLayout addressBar;
    public final AppCompatImageView menuButton;
    public final AppCompatImageView refreshIcon;
    public final AppCompatImageView ivStat;
    public final AppCompatImageView qrButton;
    public final AppCompatImageView statusIcon;
    public final AppCompatImageView ivDownloadDot;
    public final AppCompatImageView leadingIcon;
    public final AppCompatImageView findClearButton;
    public final AppCompatImageView findNext;
    public final AppCompatImageView findPrevious;
    public final LinearLayout searchPanel;
    public final LottieAnimationView lottieProgress;
    public final LinearLayout tabsButton;
    public final ProgressBar progressView;
    public final AppCompatImageView trailingButton;
    public final RelativeLayout findToolbar;
    public final TextView urlLoadingText;
    public final TextView titleView;
    public final TextView tvQueryMatches;

    static {
        // The numeric ids are resource ids given as literals and sit beside the named ones; only
        // the slot each one maps to matters to the constructor.
        sViewIndexes.put(2131363761, 27);
        sViewIndexes.put(2131363364, 28);
        sViewIndexes.put(2131363363, 29);
        sViewIndexes.put(R.id.tabsPanel, 30);
        sViewIndexes.put(R.id.webView2, 31);
        sViewIndexes.put(2131362791, 32);
        sViewIndexes.put(R.id.divider, 33);
        sViewIndexes.put(2131363763, 34);
        sViewIndexes.put(R.id.tabContainer, 35);
    }

    /**
     * Public entry point for an already inflated layout root. It collects all 36 views before the
     * private constructor assigns them.
     */
    public WebFragmentBindingImpl(View paramView)
    {
        // The count 36 sizes the array: tagged views fill slots 0 to 26, and sViewIndexes places
        // the id-matched views in slots 27 to 35.
        this(paramView, ViewDataBinding.mapBindings(null, paramView, 36, null, sViewIndexes));
    }

    /**
     * Receives the filled view array. Each slot is cast to the type its layout declares, so a
     * layout change that moves or retypes a view would fail here with a ClassCastException.
     */
    private WebFragmentBindingImpl(View paramView, Object[] objArr)
    {
        // Slot order follows the parent constructor's parameters. Slot 9 goes to the parent, which
        // keeps it as homeButton, while this class's ivStat reads slot 10.
        super(null, paramView, (EditText)objArr[18], (FrameLayout)objArr[0], (FrameLayout)objArr[35], (FrameLayout)objArr[6], (AppCompatImageView)objArr[14], (AppCompatImageView)objArr[24], (AppCompatImageView)objArr[9], (AppCompatImageView)objArr[10], (AppCompatImageView)objArr[11], (AppCompatImageView)objArr[3], (AppCompatImageView)objArr[15], (AppCompatImageView)objArr[2], (AppCompatImageView)objArr[17], (AppCompatImageView)objArr[20], (AppCompatImageView)objArr[21], (LinearLayout)objArr[8], (LottieAnimationView)objArr[25], (FrameLayout)objArr[23], (LinearLayout)objArr[12], (ProgressBar)objArr[7], (AppCompatImageView)objArr[5], (RelativeLayout)objArr[27], (RelativeLayout)objArr[16], (SpreadView)objArr[22], (FrameLayout)objArr[30], (TextView)objArr[26], (TextView)objArr[4], (TextView)objArr[19], (TextView)objArr[13], (View)objArr[33], (WebView)objArr[31]);
        findQuery = (EditText)objArr[18];
        layoutParent = (FrameLayout)objArr[0];
        addressBar = (FrameLayout)objArr[6];
        menuButton = (AppCompatImageView)objArr[14];
        refreshIcon = (AppCompatImageView)objArr[24];
        ivStat = (AppCompatImageView)objArr[10];
        qrButton = (AppCompatImageView)objArr[11];
        statusIcon = (AppCompatImageView)objArr[3];
        ivDownloadDot = (AppCompatImageView)objArr[15];
        leadingIcon = (AppCompatImageView)objArr[2];
        findClearButton = (AppCompatImageView)objArr[17];
        findNext = (AppCompatImageView)objArr[20];
        findPrevious = (AppCompatImageView)objArr[21];
        searchPanel = (LinearLayout)objArr[8];
        lottieProgress = (LottieAnimationView)objArr[25];
        tabsButton = (LinearLayout)objArr[12];
        progressView = (ProgressBar)objArr[7];
        trailingButton = (AppCompatImageView)objArr[5];
        findToolbar = (RelativeLayout)objArr[16];
        urlLoadingText = (TextView)objArr[26];
        titleView = (TextView)objArr[4];
        tvQueryMatches = (TextView)objArr[13];
        // Clearing each bound view's tag removes the markers that mapBindings used to locate it,
        // so the tags are free again.
        findQuery.setTag(null);
        layoutParent.setTag(null);
        addressBar.setTag(null);
        menuButton.setTag(null);
        refreshIcon.setTag(null);
        homeButton.setTag(null);
        ivStat.setTag(null);
        qrButton.setTag(null);
        statusIcon.setTag(null);
        ivDownloadDot.setTag(null);
        leadingIcon.setTag(null);
        findClearButton.setTag(null);
        findNext.setTag(null);
        findPrevious.setTag(null);
        searchPanel.setTag(null);
        lottieProgress.setTag(null);
        refreshButton.setTag(null);
        tabsButton.setTag(null);
        progressView.setTag(null);
        // Assigned late because only this class holds it. It must be set before its tag is cleared
        // on the next line.
        mboundView1 = (LinearLayout)objArr[1];
        mboundView1.setTag(null);
        trailingButton.setTag(null);
        findToolbar.setTag(null);
        spreadView.setTag(null);
        urlLoadingText.setTag(null);
        titleView.setTag(null);
        tvQueryMatches.setTag(null);
        tabCountText.setTag(null);
        // Registers this binding on the root view so the data binding library can find the binding
        // again from the view.
        paramView.setTag(R.id.dataBinding, this);
        // Sets the full-rebind bit and schedules the first executeBindings pass.
        invalidateAll();
    }

    @Override
    public final void executeBindings()
    {
        long dirty;
        // Copying and clearing the flags under the lock means a change that arrives during this
        // pass sets fresh bits, which trigger a later pass instead of being lost.
        synchronized (this) {
            dirty = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        // Read once per pass. A null view model makes every block below produce null, false or 0,
        // and the click actions become null.
        WebVM webVM = this.viewModel;
        ZeroArgFunction addressBarAction;
        String findQueryText;
        boolean progressVisible;
        String queryMatches;
        ActionAdapter statAction;
        ZeroArgFunction homeAction;
        ActionAdapter clearMatchesAction;
        boolean spreadVisible;
        String loadingText;
        String titleText;
        String tabCount;
        boolean downloadDotVisible;
        Integer leadingIconRes;
        boolean loadingTextVisible;
        int progress;
        boolean findMode;
        boolean statusIconVisible;
        boolean notLoading;
        ActionAdapter menuAction;
        ZeroArgFunction panelAction;
        Integer loadingTextBackground;
        Integer refreshBackground;
        boolean notFindMode;
        boolean loading;
        boolean statEnabled;
        ActionAdapter findPreviousAction;
        ActionAdapter findNextAction;
        ZeroArgFunction qrAction;
        ZeroArgFunction tabsAction;
        ZeroArgFunction trailingAction;

        // 0x7ffff covers bits 0 to 18, the bits that require reading the view model. A pass with
        // only the tint bits set skips straight to the defaults in the else branch.
        if ((0x7ffffL & dirty) != 0L) {
            // Mask 0x60001 fires for LiveData slot 0, a new view model or a full rebind. The same
            // pattern, the slot's own bit plus 0x60000, repeats for each block below.
            if ((dirty & 0x60001L) != 0L) {
                NullableLiveData liveData;
                if (webVM != null) {
                    liveData = webVM.getMatchTotal();
                } else {
                    liveData = null;
                }
                // Observes this LiveData under slot 0, so that a later change calls
                // onFieldChange(0, …) and sets bit 0. Each slot's registration index equals its
                // dirty bit.
                updateLiveDataRegistration(0, liveData);
                // The value from getMatchTotal becomes tabCountText's text; for example, a value
                // of 3 becomes "3".
                tabCount = "" + String.valueOf(liveData != null ? (Integer)liveData.getValue() : null);
            } else {
                tabCount = null;
            }

            // One block watches two LiveData values, slots 1 and 10, so a change to either the
            // index or the count rebuilds the same text.
            if ((dirty & 0x60402L) != 0L) {
                NullableLiveData indexData;
                NullableLiveData countData;
                if (webVM != null) {
                    indexData = webVM.getFindIndex();
                    countData = webVM.getFindCount();
                } else {
                    countData = null;
                    indexData = null;
                }
                updateLiveDataRegistration(1, indexData);
                updateLiveDataRegistration(10, countData);
                Integer matchIndex = indexData != null ? (Integer)indexData.getValue() : null;
                Integer matchCount = countData != null ? (Integer)countData.getValue() : null;
                // Builds tvQueryMatches' text: the index and "/" are joined by
                // ArgumentChecks.concat, and the count is appended.
                queryMatches = ArgumentChecks.concat("" + matchIndex, "/") + matchCount;
            } else {
                queryMatches = null;
            }

            // The click actions are plain fields of the view model's helpers, not LiveData, so
            // they are reread only when the view model is replaced or on a full rebind.
            if ((dirty & 0x60000L) != 0L) {
                CallbackHolder callbackHolder;
                WebMenuActions menuActions;
                WebFindActions findActions;
                if (webVM != null) {
                    callbackHolder = webVM.getCallbackHolder();
                    menuActions = webVM.getBridge();
                    findActions = webVM.getWebClient();
                } else {
                    callbackHolder = null;
                    menuActions = null;
                    findActions = null;
                }
                // Each helper may be null independently. When one is missing, only its own actions
                // are cleared.
                if (callbackHolder != null) {
                    homeAction = callbackHolder.callback;
                } else {
                    homeAction = null;
                }
                if (menuActions != null) {
                    tabsAction = menuActions.tabsAction;
                    statAction = menuActions.statAction;
                    menuAction = menuActions.menuAction;
                    addressBarAction = menuActions.addressBarAction;
                    qrAction = menuActions.qrAction;
                    trailingAction = menuActions.trailingAction;
                    panelAction = menuActions.panelAction;
                } else {
                    trailingAction = null;
                    panelAction = null;
                    menuAction = null;
                    addressBarAction = null;
                    tabsAction = null;
                    statAction = null;
                    qrAction = null;
                }
                if (findActions != null) {
                    findNextAction = findActions.findNextAction;
                    clearMatchesAction = findActions.clearMatchesAction;
                    findPreviousAction = findActions.findPreviousAction;
                } else {
                    clearMatchesAction = null;
                    findNextAction = null;
                    findPreviousAction = null;
                }
            } else {
                clearMatchesAction = null;
                panelAction = null;
                menuAction = null;
                addressBarAction = null;
                findNextAction = null;
                statAction = null;
                homeAction = null;
                findPreviousAction = null;
                tabsAction = null;
                qrAction = null;
                trailingAction = null;
            }

            if ((dirty & 0x60004L) != 0L) {
                NullableLiveData liveData = webVM != null ? webVM.getHasMatches() : null;
                updateLiveDataRegistration(2, liveData);
                // safeUnbox turns a null Boolean into false, so the spread view stays hidden until
                // the LiveData holds a value.
                spreadVisible = ViewDataBinding.safeUnbox(liveData != null ? (Boolean)liveData.getValue() : null);
            } else {
                spreadVisible = false;
            }

            if ((dirty & 0x60008L) != 0L) {
                NullableLiveData liveData;
                if (webVM != null) {
                    // The icon resource from getNavIcon becomes the loading text's background
                    // further down.
                    liveData = webVM.getNavIcon();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(3, liveData);
                if (liveData != null) {
                    loadingTextBackground = (Integer)liveData.getValue();
                } else {
                    loadingTextBackground = null;
                }
            } else {
                loadingTextBackground = null;
            }

            if ((dirty & 0x60010L) != 0L) {
                NullableLiveData liveData;
                if (webVM != null) {
                    // The page title from pageTitleProperty is shown in urlLoadingText, not in
                    // titleView.
                    liveData = webVM.pageTitleProperty();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(4, liveData);
                if (liveData != null) {
                    loadingText = (String)liveData.getValue();
                } else {
                    loadingText = null;
                }
            } else {
                loadingText = null;
            }

            if ((dirty & 0x60020L) != 0L) {
                NullableLiveData liveData;
                if (webVM != null) {
                    // This value is applied as refreshButton's background resource below.
                    liveData = webVM.getToolbarIcon();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(5, liveData);
                if (liveData != null) {
                    refreshBackground = (Integer)liveData.getValue();
                } else {
                    refreshBackground = null;
                }
            } else {
                refreshBackground = null;
            }

            if ((dirty & 0x60040L) != 0L) {
                NullableLiveData liveData;
                if (webVM != null) {
                    // The search text is what fills titleView.
                    liveData = webVM.getSearchText();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(6, liveData);
                if (liveData != null) {
                    titleText = (String)liveData.getValue();
                } else {
                    titleText = null;
                }
            } else {
                titleText = null;
            }

            if ((dirty & 0x60080L) != 0L) {
                NullableLiveData liveData;
                if (webVM != null) {
                    liveData = webVM.getDownloadRedDot();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(7, liveData);
                downloadDotVisible = ViewDataBinding.safeUnbox(liveData != null ? (Boolean)liveData.getValue() : null);
            } else {
                downloadDotVisible = false;
            }

            // The stat icon's tint depends on navEnabled. The chosen branch is recorded in dirty
            // so the apply step after this block can pick the colour.
            long statDirty = dirty & 0x60100L;
            if (statDirty != 0L) {
                NullableLiveData liveData = webVM != null ? webVM.getNavEnabled() : null;
                updateLiveDataRegistration(8, liveData);
                statEnabled = ViewDataBinding.safeUnbox(liveData != null ? (Boolean)liveData.getValue() : null);
                // Enabled sets bit 20 (0x100000) and disabled sets bit 19 (0x80000). These bits
                // live only in the local copy and are never stored back into mDirtyFlags.
                if (statDirty != 0L) {
                    // Remember which tint branch is needed for the stat icon
                    if (statEnabled) {
                        dirty |= 0x100000L;
                    } else {
                        dirty |= 0x80000L;
                    }
                }
            } else {
                statEnabled = false;
            }

            if ((0x60200L & dirty) != 0L) {
                NullableLiveData liveData;
                if (webVM != null) {
                    liveData = webVM.getLoadingVisible();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(9, liveData);
                loadingTextVisible = ViewDataBinding.safeUnbox(liveData != null ? (Boolean)liveData.getValue() : null);
            } else {
                loadingTextVisible = false;
            }

            if ((dirty & 0x60800L) != 0L) {
                NullableLiveData liveData;
                if (webVM != null) {
                    // The integer from getBadgeCount is used as the leading icon's image resource.
                    liveData = webVM.getBadgeCount();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(11, liveData);
                if (liveData != null) {
                    leadingIconRes = (Integer)liveData.getValue();
                } else {
                    leadingIconRes = null;
                }
            } else {
                leadingIconRes = null;
            }

            if ((dirty & 0x61000L) != 0L) {
                NullableLiveData liveData;
                if (webVM != null) {
                    liveData = webVM.getProgress();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(12, liveData);
                // A null progress unboxes to 0. With progress 40 the bar shows 40 and stays
                // visible; at exactly 100 it is hidden.
                progress = ViewDataBinding.safeUnbox(liveData != null ? (Integer)liveData.getValue() : null);
                progressVisible = progress != 100;
            } else {
                progress = 0;
                progressVisible = false;
            }

            if ((dirty & 0x62000L) != 0L) {
                NullableLiveData liveData = webVM != null ? webVM.getFindActive() : null;
                updateLiveDataRegistration(13, liveData);
                findMode = ViewDataBinding.safeUnbox(liveData != null ? (Boolean)liveData.getValue() : null);
                // The search panel and the find toolbar are driven by opposite booleans, so
                // exactly one of them is visible after this block runs.
                notFindMode = ViewDataBinding.safeUnbox(!findMode);
            } else {
                findMode = false;
                notFindMode = false;
            }

            if ((dirty & 0x64000L) != 0L) {
                NullableLiveData liveData = webVM != null ? webVM.getEditing() : null;
                updateLiveDataRegistration(14, liveData);
                statusIconVisible = ViewDataBinding.safeUnbox(liveData != null ? (Boolean)liveData.getValue() : null);
            } else {
                statusIconVisible = false;
            }

            if ((dirty & 0x68000L) != 0L) {
                NullableLiveData liveData;
                if (webVM != null) {
                    liveData = webVM.getPageLoading();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(15, liveData);
                loading = ViewDataBinding.safeUnbox(liveData != null ? (Boolean)liveData.getValue() : null);
                // The refresh icon and the Lottie progress animation swap in the same way: loading
                // shows the animation and hides the icon.
                notLoading = ViewDataBinding.safeUnbox(!loading);
            } else {
                loading = false;
                notLoading = false;
            }

            if ((dirty & 0x70000L) != 0L) {
                NullableLiveData liveData;
                if (webVM != null) {
                    liveData = webVM.getFindQuery();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(16, liveData);
                if (liveData != null) {
                    findQueryText = (String)liveData.getValue();
                } else {
                    findQueryText = null;
                }
            } else {
                findQueryText = null;
            }
        } else {
            // When no bit in 0 to 18 is set, every value falls back to a default. The guards below
            // then skip every view whose bit is clear, so these defaults are never applied to a
            // view.
            tabsAction = null;
            statEnabled = false;
            findPreviousAction = null;
            findNextAction = null;
            qrAction = null;
            addressBarAction = null;
            findQueryText = null;
            trailingAction = null;
            clearMatchesAction = null;
            downloadDotVisible = false;
            statusIconVisible = false;
            loading = false;
            notLoading = false;
            titleText = null;
            statAction = null;
            homeAction = null;
            loadingTextVisible = false;
            loadingText = null;
            loadingTextBackground = null;
            spreadVisible = false;
            progress = 0;
            findMode = false;
            notFindMode = false;
            tabCount = null;
            queryMatches = null;
            leadingIconRes = null;
            refreshBackground = null;
            progressVisible = false;
            panelAction = null;
            menuAction = null;
        }

        // Example: navEnabled true sets bit 20, so statTint becomes tint_active. False sets only
        // bit 19, so statTint takes tint_inactive from the branch below.
        int statTint = (dirty & 0x100000L) != 0L ? R.color.tint_active : 0;
        int statTintDisabled = (dirty & 0x80000L) != 0L ? R.color.tint_inactive : 0;
        // Recomputed from the local dirty value. It equals the earlier statDirty because the tint
        // bits lie outside mask 0x60100.
        long statDirty = dirty & 0x60100L;
        if (statDirty != 0L) {
            if (!statEnabled) {
                statTint = statTintDisabled;
            }
        } else {
            // With the stat slot unchanged, no tint is applied, because the setTint call below is
            // guarded by the same test.
            statTint = 0;
        }

        // Writes the find query text before the listener is attached on the next step, so on a
        // full rebind the initial text is set before any listener is in place.
        if ((dirty & 0x70000L) != 0L) {
            TextBindingAdapters.setText(findQuery, findQueryText);
        }
        // Only the full-rebind bit attaches the text listener. A new view model keeps the listener
        // attached at the previous full rebind.
        if ((dirty & 0x40000L) != 0L) {
            TextBindingAdapters.setTextListener(findQuery, mCallback);
        }
        // Rebinds all eleven click handlers together. A null action is passed through as it is, so
        // a missing view model leaves these views with null actions.
        if ((dirty & 0x60000L) != 0L) {
            ViewExtensionsKt.setOnClick(addressBar, addressBarAction, null);
            ViewExtensionsKt.setOnClick(menuButton, menuAction, null);
            ViewExtensionsKt.setOnClick(homeButton, homeAction, null);
            ViewExtensionsKt.setOnClick(ivStat, statAction, null);
            ViewExtensionsKt.setOnClick(qrButton, qrAction, null);
            ViewExtensionsKt.setOnClick(findClearButton, clearMatchesAction, null);
            ViewExtensionsKt.setOnClick(findNext, findNextAction, null);
            ViewExtensionsKt.setOnClick(findPrevious, findPreviousAction, null);
            ViewExtensionsKt.setOnClick(tabsButton, tabsAction, null);
            ViewExtensionsKt.setOnClick(mboundView1, panelAction, null);
            ViewExtensionsKt.setOnClick(trailingButton, trailingAction, null);
        }
        // The loading state toggles two views in one step so that the refresh icon and the
        // animation never show together.
        if ((0x68000L & dirty) != 0L) {
            ViewExtensionsKt.setVisible(refreshIcon, notLoading, null);
            ViewExtensionsKt.setVisible(lottieProgress, loading, null);
        }
        // Uses the statDirty recomputed above, so the tint is written only when the navEnabled
        // slot, the view model or a full rebind changed.
        if (statDirty != 0L) {
            ImageBindingAdapters.setTint(ivStat, statTint);
        }
        if ((0x64000L & dirty) != 0L) {
            ViewExtensionsKt.setVisible(statusIcon, statusIconVisible, null);
        }
        if ((0x60080L & dirty) != 0L) {
            ViewExtensionsKt.setVisible(ivDownloadDot, downloadDotVisible, null);
        }
        if ((0x60800L & dirty) != 0L) {
            // Applies getBadgeCount's value as the leading icon's image resource; a null value is
            // passed straight to the adapter.
            ImageBindingAdapters.setImageRes(leadingIcon, leadingIconRes);
        }
        if ((0x62000L & dirty) != 0L) {
            ViewExtensionsKt.setVisible(searchPanel, notFindMode, null);
            ViewExtensionsKt.setVisible(findToolbar, findMode, null);
        }
        if ((0x60020L & dirty) != 0L) {
            // refreshButton is the parent's field, set from slot 3. The local refreshIcon (slot
            // 24) is only shown or hidden.
            ViewExtensionsKt.setBackgroundRes(refreshButton, refreshBackground);
        }
        // The progress value is written before the visibility, so the bar already holds the new
        // value when it appears.
        if ((0x61000L & dirty) != 0L) {
            progressView.setProgress(progress);
            ViewExtensionsKt.setVisible(progressView, progressVisible, null);
        }
        if ((dirty & 0x60004L) != 0L) {
            ViewExtensionsKt.setVisible(spreadView, spreadVisible, null);
        }
        if ((dirty & 0x60008L) != 0L) {
            // urlLoadingText is driven by three separate slots: background (3), text (4) and
            // visibility (9). A change to one slot updates only that property.
            ViewExtensionsKt.setBackgroundRes(urlLoadingText, loadingTextBackground);
        }
        if ((dirty & 0x60010L) != 0L) {
            TextBindingAdapters.setText(urlLoadingText, loadingText);
        }
        if ((0x60200L & dirty) != 0L) {
            ViewExtensionsKt.setVisible(urlLoadingText, loadingTextVisible, null);
        }
        if ((0x60040L & dirty) != 0L) {
            TextBindingAdapters.setText(titleView, titleText);
        }
        // Shows the index/count text built from slots 1 and 10.
        if ((dirty & 0x60402L) != 0L) {
            TextBindingAdapters.setText(tvQueryMatches, queryMatches);
        }
        if ((dirty & 0x60001L) != 0L) {
            // tabCountText is the parent's field, set from slot 26. It shows the value read from
            // getMatchTotal in slot 0.
            TextBindingAdapters.setText(tabCountText, tabCount);
        }
    }

    @Override
    public final boolean hasPendingBindings()
    {
        // Reports pending work whenever any bit is set, including a lone full-rebind or view-model
        // bit.
        boolean mask;
        boolean r = false;
        synchronized (this) {
            mask = this.mDirtyFlags != 0L;
            if (mask) r = true;
            return r;
        }
    }

    @Override
    public final void invalidateAll()
    {
        synchronized (this) {
            // Assigns rather than ORs, which loses no work: bit 18 is in every mask, so the next
            // pass refreshes every block and reregisters every LiveData.
            this.mDirtyFlags = 0x40000L;
        }
        // Asks the data binding library to schedule executeBindings rather than running it inline.
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int page, Object param1, int type)
    {
        // page is the registration index from updateLiveDataRegistration and maps to dirty bit 1
        // << page; for example, page 5 sets 32 (0x20). Only type 0 is accepted, the id that
        // LiveData observers report, and a return of true tells the library to schedule a rebind.
        switch (page) {
            case 0:
                if (type == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 1L;
                    }
                } else {
                    return false;
                }
                return true;
            case 1:
                if (type == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 2L;
                    }
                } else {
                    return false;
                }
                return true;
            case 2:
                if (type == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 4L;
                    }
                } else {
                    return false;
                }
                return true;
            case 3:
                if (type == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 8L;
                    }
                } else {
                    return false;
                }
                return true;
            case 4:
                if (type == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 16L;
                    }
                } else {
                    return false;
                }
                return true;
            case 5:
                if (type == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 32L;
                    }
                } else {
                    return false;
                }
                return true;
            case 6:
                if (type == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 64L;
                    }
                } else {
                    return false;
                }
                return true;
            case 7:
                if (type == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 128L;
                    }
                } else {
                    return false;
                }
                return true;
            case 8:
                if (type == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 256L;
                    }
                } else {
                    return false;
                }
                return true;
            case 9:
                if (type == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 512L;
                    }
                } else {
                    return false;
                }
                return true;
            case 10:
                if (type == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 1024L;
                    }
                } else {
                    return false;
                }
                return true;
            case 11:
                if (type == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 2048L;
                    }
                } else {
                    return false;
                }
                return true;
            case 12:
                if (type == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 4096L;
                    }
                } else {
                    return false;
                }
                return true;
            case 13:
                if (type == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 8192L;
                    }
                } else {
                    return false;
                }
                return true;
            case 14:
                if (type == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 16384L;
                    }
                } else {
                    return false;
                }
                return true;
            case 15:
                if (type == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 32768L;
                    }
                } else {
                    return false;
                }
                return true;
            case 16:
                if (type == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 65536L;
                    }
                } else {
                    return false;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    public final boolean setVariable(int page, Object param1)
    {
        // Variable id 1 is the view model. Any other id returns false so the caller knows this
        // binding does not hold that variable.
        if (1 == page) {
            this.viewModel = (WebVM) param1;
            synchronized (this) {
                // Bit 17 (0x20000) is in every 0x60000-based mask, so the next pass rereads every
                // LiveData and action from the new view model and moves the registrations over to
                // it.
                this.mDirtyFlags |= 131072L;
            }
            // notifyChange runs before the rebind request, which tells observers of this binding
            // that it changed.
            notifyChange();
            requestRebind();
            return true;
        }
        return false;
    }
}
