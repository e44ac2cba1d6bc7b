/*
 * Deferred action with three behaviours chosen by kind. Its arguments sit in untyped fields, and
 * perform casts them back according to kind. Kind 0 starts a download coroutine in the application
 * scope, kind 1 runs the microphone permission flow for a voice input dialog, and any other kind
 * refreshes home widget views. invoke forwards every kind to perform and returns Unit.
 */
package app.download2;

import xl.CoroutineLauncher;
import app.util.BooleanFlag;
import kotlin.jvm.internal.Lambda;
import android.appwidget.AppWidgetManager;
import android.content.Context;

import com.hjq.permissions.XXPermissions;
import com.tools.web.hi.browser.app.BaseApplication;
import com.tools.web.hi.browser.ui.speak.RecordAudioPermissionObserver;
import com.tools.web.hi.browser.widget.HomeWidgetProvider;

import java.io.Serializable;
import java.util.List;

import androidx.fragment.app.FragmentActivity;
import app.analytics2.AnalyticsReporter;
import app.billing2.AppUtils;
import app.core2.News;
import app.dialog2.SheetFragment;
import app.history.storage.MediaEntry;
import app.webview.ProbeSource;
import speech.PermissionRetryCoroutine;
import speech.VoiceInputDialog;
import app.binding.TextBindingAdapters;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class MultiActionTask extends Lambda implements Function0 {
    public final int kind;
    /**
     * The fields are typed Object, and their real types depend on kind. A mismatch between kind
     * and the constructor arguments only shows up as a ClassCastException inside perform.
     */
    public final Object target;
    public final Object items;
    public final Object callback;
    public final boolean flag;
    public final Object extra;

    public MultiActionTask(Object target, Object items, Object callback, boolean flag, Serializable extra, int kind) {
        super(0);
        this.kind = kind;
        this.target = target;
        this.items = items;
        this.callback = callback;
        this.flag = flag;
        this.extra = extra;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                perform();
                return Unit.INSTANCE;
            case 1:
                perform();
                return Unit.INSTANCE;
            default:
                perform();
                return Unit.INSTANCE;
        }
    }

    /**
     * Voice-input constructor. It fixes kind at 1, so the activity, permission list, dialog and
     * sheet land in the slots that branch casts them from.
     */
    public MultiActionTask(boolean flag, FragmentActivity activity, List items, VoiceInputDialog callback, SheetFragment extra) {
        super(0);
        this.kind = 1;
        this.flag = flag;
        this.target = activity;
        this.items = items;
        this.callback = callback;
        this.extra = extra;
    }

    public final void perform() {
        boolean flag = this.flag;
        int kind = this.kind;
        Object extra = this.extra;
        Object callback = this.callback;
        Object items = this.items;
        Object target = this.target;
        switch (kind) {
            case 0:
                // Kind 0 reads target and items as strings, callback as a MediaEntry and extra as
                // a ProbeSource. The analytics event is sent after the launch call.
                CoroutineLauncher.launch(AppUtils.applicationScope, null, null, new StartDownloadCoroutine((String) target, (String) items, (MediaEntry) callback, flag, (ProbeSource) extra, null), 3);
                AnalyticsReporter reporter = AnalyticsReporter.instance;
                AnalyticsReporter.reportOnce("HB_Wifi_popup_continue", null);
                return;
            case 1:
                // With flag set, the permission settings screen opens for the listed permissions.
                // A fresh BooleanFlag is then shared by a lifecycle observer on the activity and a
                // retry coroutine in the activity's lifecycle scope. Without flag, the dialog is
                // asked to request the microphone permission directly.
                if (flag) {
                    BaseApplication.Companion companion = BaseApplication.Companion;
                    FragmentActivity activity = (FragmentActivity) target;
                    XXPermissions.startPermissionActivity(activity, (List) items);
                    BooleanFlag ref = new BooleanFlag();
                    activity.getLifecycle().addObserver(new RecordAudioPermissionObserver(ref, activity, (SheetFragment) extra, (VoiceInputDialog) callback));
                    CoroutineLauncher.launch(TextBindingAdapters.lifecycleScope(activity), null, null, new PermissionRetryCoroutine(ref, activity, null), 3);
                } else {
                    ((VoiceInputDialog) callback).requestMicrophonePermission((FragmentActivity) target);
                }
                return;
            default:
                // Default kind: target is the widget provider, items the Context, callback the
                // AppWidgetManager and extra the widget id array handed to refreshViews.
                News news = HomeWidgetProvider.widgetHelper;
                ((HomeWidgetProvider) target).refreshViews((Context) items, (AppWidgetManager) callback, flag, (int[]) extra);
                return;
        }
    }
}
