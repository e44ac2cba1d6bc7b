/*
 * Supplies parameterless callbacks whose behaviour is chosen by an integer id. Each static field
 * is one shared instance fixed to an id, and invoke() switches on that id. A few ids build and
 * return a value: a filtered extension set, the analytics flag, an input dialog, a card adapter or
 * a chrome client. The rest call runAction() and return Unit. runAction() has cases only for ids
 * 16, 21, 23 and 26, and createInputDialog() returns a new InputDialogFragment whatever the id. An
 * instance holds no state but its id, so the fields can be shared by any number of callers.
 */
package app.media3;

import android.webkit.WebView;

import androidx.recyclerview.widget.ListAdapter;

import app.analytics3.AnalyticsManager;
import app.news.CardAdapter;
import app.news.InputDialogFragment;
import app.state.TabManager;
import app.text.util.AppUtils;
import app.webview.BrowserChromeClient;
import app.webview.WebViewHolder;
import kotlin.jvm.internal.Lambda;
import speech.VoiceInputDialog;

import java.util.LinkedHashSet;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ActionFactory extends Lambda implements Function0 {

    /**
     * Each invoke() builds a new CardAdapter seeded with the list 1, 2, 3, 4, so every caller gets
     * its own adapter.
     */
    public static final ActionFactory cardAdapterAction = new ActionFactory(14);

    /**
     * Id 13 reaches the default branch of createInputDialog() and yields a fresh
     * InputDialogFragment.
     */
    public static final ActionFactory dialogAction = new ActionFactory(13);

    /**
     * Id 29 has no case in invoke(), so it falls to the default branch and returns a new
     * BrowserChromeClient rather than Unit.
     */
    public static final ActionFactory reportAction = new ActionFactory(29);

    /**
     * invoke() returns AnalyticsManager.isEnabled() boxed, not Unit.
     */
    public static final ActionFactory analyticsAction = new ActionFactory(9);

    public static final ActionFactory homeAction = new ActionFactory(24);

    public static final ActionFactory nextAction = new ActionFactory(7);

    public static final ActionFactory renameAction = new ActionFactory(11);

    public static final ActionFactory refreshAction = new ActionFactory(12);

    public static final ActionFactory newFolderAction = new ActionFactory(10);

    public static final ActionFactory lockAction = new ActionFactory(27);

    public static final ActionFactory selectAllAction = new ActionFactory(22);

    public static final ActionFactory prevAction = new ActionFactory(8);

    public static final ActionFactory playAction = new ActionFactory(6);

    public static final ActionFactory sortAction = new ActionFactory(20);

    /**
     * Id 21 is one of the runAction() cases: it calls AppUtils.openAppSettings() and then invoke()
     * returns Unit.
     */
    public static final ActionFactory settingsAction = new ActionFactory(21);

    public static final ActionFactory forwardAction = new ActionFactory(2);

    public static final ActionFactory clearAction = new ActionFactory(15);

    /**
     * Reloads the active tab's WebView; with no active tab, or a tab without a WebView, it does
     * nothing.
     */
    public static final ActionFactory reloadPageAction = new ActionFactory(26);

    public static final ActionFactory stopAction = new ActionFactory(4);

    public static final ActionFactory moveAction = new ActionFactory(19);

    public static final ActionFactory shareAction = new ActionFactory(17);

    public static final ActionFactory pauseAction = new ActionFactory(5);

    /**
     * invoke() returns a new LinkedHashSet of the scanner's extensions minus a fixed exclusion
     * list, not Unit.
     */
    public static final ActionFactory extensionSet = new ActionFactory(0);

    public static final ActionFactory reloadAction = new ActionFactory(3);

    public static final ActionFactory closeAction = new ActionFactory(25);

    public static final ActionFactory mediaScanAction = new ActionFactory(1);

    /**
     * Id 23 steps the active tab's WebView forward, but only when it has forward history.
     */
    public static final ActionFactory goForwardAction = new ActionFactory(23);
    public static final ActionFactory copyAction = new ActionFactory(18);
    // The file header's category tiles pass these as the storage prompt's refusal action; like
    // forwardAction and reloadAction they do nothing.
    public static final ActionFactory categoryZeroAction = new ActionFactory(30);
    public static final ActionFactory categoryFourAction = new ActionFactory(31);
    public static final ActionFactory categoryOneAction = new ActionFactory(32);
    public static final ActionFactory categoryFiveAction = new ActionFactory(33);
    // The news mid page's notification prompt row passes this as the permission request's refusal action; it does
    // nothing (id 28, the one do-nothing id without a field).
    public static final ActionFactory DEFAULT = new ActionFactory(28);
    /**
     * Set at construction and never changed; it picks the branch in invoke(), runAction() and
     * createInputDialog().
     */
    public final int actionId;

    public ActionFactory(int actionId) {
        // Arity 0 matches Function0, whose invoke() takes no arguments.
        super(0);
        this.actionId = actionId;
    }

    @Override
    public final Object invoke() {
        switch (actionId) {
            case 0:
                // A fresh insertion-ordered set on each call keeps the scanner's order, and the
                // removal below works on this copy only. For example, if getExtensions() gives
                // mp4, mkv and jpg, the result is mp4 and jpg.
                Set set = new LinkedHashSet();
                set.addAll(MediaFileScanner.getExtensions());
                // removeAll ignores listed extensions that the scanner never had. Matching uses
                // String equality, which is case-sensitive, so "MKV" would stay in the set.
                set.removeAll(kotlin.collections.SetsKt.setOf(new String[]{"3gp", "wmv", "mov", "m4v", "mkv", "psd", "ai", "dwg", "dxf", "dwt", "csv", "aac", "wav", "ape", "cda", "mid", "wma", "rm", "ogg", "flac"}));
                return set;
            case 1:
                runAction();
                return Unit.INSTANCE;
            case 2:
                runAction();
                return Unit.INSTANCE;
            case 3:
                runAction();
                return Unit.INSTANCE;
            case 4:
                runAction();
                return Unit.INSTANCE;
            case 5:
                runAction();
                return Unit.INSTANCE;
            case 6:
                runAction();
                return Unit.INSTANCE;
            case 7:
                runAction();
                return Unit.INSTANCE;
            case 8:
                runAction();
                return Unit.INSTANCE;
            case 9:
                return AnalyticsManager.isEnabled();
            case 10:
                // Ids 10, 11 and 13 all return a new InputDialogFragment through
                // createInputDialog().
                return createInputDialog();
            case 11:
                return createInputDialog();
            case 12:
                runAction();
                return Unit.INSTANCE;
            case 13:
                return createInputDialog();
            case 14:
                ListAdapter cardAdapter = new CardAdapter();
                cardAdapter.submitList(kotlin.collections.CollectionsKt.listOf(new Integer[]{1, 2, 3, 4}));
                return cardAdapter;
            case 15:
                runAction();
                return Unit.INSTANCE;
            // No static field uses id 16; an instance built with it still reaches case 16 of
            // runAction().
            case 16:
                runAction();
                return Unit.INSTANCE;
            case 17:
                runAction();
                return Unit.INSTANCE;
            case 18:
                runAction();
                return Unit.INSTANCE;
            case 19:
                runAction();
                return Unit.INSTANCE;
            case 20:
                runAction();
                return Unit.INSTANCE;
            case 21:
                runAction();
                return Unit.INSTANCE;
            case 22:
                runAction();
                return Unit.INSTANCE;
            case 23:
                runAction();
                return Unit.INSTANCE;
            case 24:
                runAction();
                return Unit.INSTANCE;
            case 25:
                runAction();
                return Unit.INSTANCE;
            case 26:
                runAction();
                return Unit.INSTANCE;
            case 27:
                runAction();
                return Unit.INSTANCE;
            // Ids 28 and 30 to 33 share this branch. runAction() has no case for them, so they
            // only return Unit.
            case 30:
            case 31:
            case 32:
            case 33:
            case 28:
                runAction();
                return Unit.INSTANCE;
            // Reached by id 29 and by any id outside 0 to 33; each call returns a new
            // BrowserChromeClient.
            default:
                return new BrowserChromeClient();
        }
    }

    /**
     * Performs the side effect for the ids that invoke() routes here. Only ids 16, 21, 23 and 26
     * have cases; every other id returns at once.
     */
    public final void runAction() {
        switch (actionId) {
            case 16:
                VoiceInputDialog current = VoiceInputDialog.current;
                return;
            case 21:
                AppUtils.openAppSettings();
                return;
            case 23:
                WebViewHolder forwardHolder;
                // activeTab is read once into a local, so the null check and the use see the same
                // holder.
                if ((forwardHolder = TabManager.activeTab) != null) {
                    WebView forwardView = forwardHolder.webView;
                    // canGoForward() is checked first, so a tab with no forward history is left as
                    // it is.
                    if (forwardView != null && forwardView.canGoForward()) forwardView.goForward();
                }
                return;
            case 26:
                WebViewHolder reloadHolder;
                if ((reloadHolder = TabManager.activeTab) != null) {
                    WebView reloadView = reloadHolder.webView;
                    if (reloadView != null) reloadView.reload();
                }
                return;
            default:
                return;
        }
    }

    /**
     * Every branch, including ids 10 and 11, returns a new InputDialogFragment built with no
     * arguments, so the id does not change the result.
     */
    public final InputDialogFragment createInputDialog() {
        switch (actionId) {
            case 10:
                return new InputDialogFragment();
            case 11:
                return new InputDialogFragment();
            default:
                return new InputDialogFragment();
        }
    }

}
