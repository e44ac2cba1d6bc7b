/*
 * Decides when VIP and pay upsell dialogs may appear and drives purchase verification, using
 * process-wide state rather than instance fields. The instance methods check DialogState flags and
 * a timestamp in MmkvCache, then hand billing work to BillingTasks on IO coroutines; the other
 * instance overrides pass values through. The companion's counters and flags are shared by
 * verifyPurchase, startVerification, throttledVerify, scheduleDelayedCheck and onVerifyError. A
 * Purchase becomes a PayRequest, which is stored under "VERIFY_REQ" and verified in the
 * background. On error, the screen or dialog that started the purchase is dismissed and a forced
 * re-check starts.
 */
package app.billing

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.ActivityManager
import android.content.Context
import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import app.ads.AdEventListener
import api.model.PayRequest
import app.dialog.BaseActivity
import app.dialog2.TextDialog
import app.insert.ActivityCallback
import com.android.billingclient.api.Purchase
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.ui.pay.PayActivity
import com.tools.web.hi.browser.ui.pay.SaleActivity
import common.DialogState
import session.ProcessDetails
import common.ProcessDetailsBuilder
import app.dialog2.PayDialog as VipDialog
import errors.ReadException
import flow.FlowCallback
import flow.FlowException
import json.JsonInput
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ads.adapter.AdCallbackAdapter as PayVerifyListener
import app.ads.AdMarker
import options.LoadOptions
import parser.AdItem
import parser.ValueReader
import resource.ResourceHolder
import common.AppScope
import stats.DialogStats
import toast.ToastHelper
import transcode.Transcoder
import app.billing2.BillingManager2 as ActivityCallbacks
import common.AppScope as BillingScope
import vip.BillingTasks
import app.billing2.BillingManager as DialogCallbacks
import app.billing2.ProductType as LevelType
import app.ads.MmkvCache
import app.billing2.Callback as VerifyListener
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit

class PayDialogHelper : FlowCallback, AdMarker, AdItem, Transcoder {

    /**
     * Shows the VIP dialog, or, when it is already showing, waits briefly and
     * then tries the pay dialog instead.
     */
    suspend fun showVipDialog(activity: BaseActivity) {
        // Any exception in this block clears vipDialogShowing, so a show that fails part-way does
        // not leave later dialogs blocked.
        runCatching {
            if (!DialogState.vipDialogShowing) {
                // The VIP flag is false on this branch, so a refusal here comes from the
                // notification or score dialog; canShowDialog has already counted the skip.
                if (!canShowDialog()) return
                // The flag is set before the show, so a concurrent caller takes the delayed branch
                // below instead of opening a second VIP dialog.
                DialogState.vipDialogShowing = true
                val dialog = VipDialog()
                dialog.source = 1
                WeakReference(dialog)
                dialog.showSafely(activity.supportFragmentManager)
                return
            }
            // If the VIP flag is still set after 500 ms, showPayDialogIfDue's canShowDialog call
            // refuses and records one more skip.
            delay(500L)
            showPayDialogIfDue()
        }.onFailure {
            DialogState.vipDialogShowing = false
        }
    }

    fun showPayDialogIfDue() {
        runCatching {
            // -1 marks a pay dialog that was never shown. For example, a time saved 20 hours ago
            // gives 20 < 23, so the refresh is skipped and skippedCount rises once; canShowDialog
            // is then not consulted.
            val savedTime = MmkvCache.getLong("SHOW_PAY_DIALOG_TIME", -1L)
            var isTimeValid = true
            // The pay dialog is shown at most once every 23 hours
            if (savedTime != -1L && System.currentTimeMillis() - savedTime < TimeUnit.HOURS.toMillis(23L)) {
                DialogStats.skippedCount++
                isTimeValid = false
            }

            // This method only reads the saved time; the refresh itself runs on IO, so the caller
            // returns at once.
            if (isTimeValid && canShowDialog()) {
                AppScope.get().launch(Dispatchers.IO) {
                    BillingTasks.refreshPayList()
                }
            }
        }
    }

    @Throws(ReadException::class)
    override fun convertValue(reader: JsonInput, scale: Float): Any? {
        // Passes the reader and scale straight to ValueReader, and its ReadException propagates
        // unchanged.
        return ValueReader.read(reader, scale)
    }

    override fun throwUnchecked(error: FlowException): Any? {
        // Rethrows the given error as is, so this method never returns a value.
        throw error
    }

    override fun transform(value: ResourceHolder, options: LoadOptions): ResourceHolder {
        // Identity transform: the options are ignored and the same holder is returned.
        return value
    }

    companion object {
        /**
         * Counts connectAndSync launches since the last forced verify; throttledVerify stops
         * launching after 16 unless the purchase is the latest, and scheduleDelayedCheck picks its
         * delay from it.
         */
        @JvmField
        var verifyAttempts = 0

        /**
         * Set by startVerification; while true, later startVerification calls return without doing
         * anything.
         */
        @JvmField
        var verifying = false

        /**
         * elapsedRealtime milliseconds of the last non-forced, non-silent throttledVerify call,
         * updated even when that call is skipped.
         */
        @JvmField
        var lastVerifyTime: Long = 0

        @JvmField
        var initialized = false

        /**
         * The class has no instance fields, so these six instances differ only in identity and all
         * act on the companion's shared state.
         */
        @JvmField
        val PRIMARY = PayDialogHelper()
        @JvmField
        val SECONDARY = PayDialogHelper()
        @JvmField
        val TERTIARY = PayDialogHelper()
        @JvmField
        val QUATERNARY = PayDialogHelper()
        @JvmField
        val QUINARY = PayDialogHelper()
        @JvmField
        val SENARY = PayDialogHelper()

        /**
         * Notifies the listener that the verification did not complete, stores the
         * request again and schedules a forced re-check.
         */
        @JvmStatic
        fun onVerifyError(request: PayRequest, levelType: LevelType?, listener: VerifyListener?) {
            // A null listener skips all UI cleanup, but the request is still stored and the forced
            // re-check still runs.
            if (listener != null) {
                // The listener must be a PayVerifyListener. Its type picks the target: 0 activity
                // callbacks, 1 dialog callbacks, 2 the VIP dialog, anything else a PayActivity.
                val payListener = listener as PayVerifyListener
                val target = payListener.target
                when (payListener.type) {
                    0 -> for (pair in (target as ActivityCallbacks).listeners) {
                        // Pairs without a callback are skipped.
                        val callback = pair.second ?: continue
                        val activityCallback = callback as ActivityCallback
                        when (activityCallback.kind) {
                            0 -> {
                                val activity = activityCallback.target as PayActivity
                                // UI is touched only on an activity that is neither destroyed nor
                                // finishing.
                                if (!activity.isDestroyed && !activity.isFinishing) {
                                    PayActivity.getLazyModel(activity).dismiss()
                                    activity.refreshPlans()
                                }
                            }
                            else -> {
                                val activity = activityCallback.target as SaleActivity
                                if (!activity.isDestroyed && !activity.isFinishing) {
                                    (activity.viewModelLazy.value as TextDialog).dismiss()
                                    ToastHelper.showToast(2131820870)
                                    activity.finish()
                                }
                            }
                        }
                    }
                    1 -> for (callback in (target as DialogCallbacks).listeners) {
                        // Loading dialogs are dismissed and the toast shown only while the VIP
                        // dialog flag is set; the toast repeats once per non-null callback.
                        if (callback != null && DialogState.vipDialogShowing) {
                            callback.dialog.loadingDialog?.dismiss()
                            ToastHelper.showAppToastRes(2131820990)
                        }
                    }
                    2 -> {
                        (target as VipDialog).loadingDialog?.dismiss()
                        ToastHelper.showAppToastRes(2131820959)
                    }
                    else -> {
                        PayActivity.getLazyModel(target as PayActivity).dismiss()
                        ToastHelper.showAppToastRes(2131820959)
                    }
                }
            }
            // The request is stored under the same key startVerification uses, so a later re-check
            // can pick it up.
            MmkvCache.putWithJson(request, "VERIFY_REQ")
            // force resets verifyAttempts to 0 and bypasses the 6-second throttle.
            throttledVerify(force = true, levelType = levelType)
        }

        @JvmStatic
        fun buildProcessDetails(processName: String, pid: Int = 0, importance: Int = 0): ProcessDetails {
            val builder = ProcessDetailsBuilder()
            builder.processName = processName
            builder.pid = pid
            builder.importance = importance
            // Always false here, whatever the name; pid and importance default to 0.
            builder.isDefaultProcess = false
            return builder.build()
        }

        /**
         * Lists the running processes of this app.
         */
        @JvmStatic
        fun getAppProcessDetails(context: Context): List<ProcessDetails> {
            val uid = context.applicationInfo.uid
            val defaultProcessName = context.applicationInfo.processName
            val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
            // A missing ActivityManager or a null process list both yield an empty result.
            val runningAppProcesses = activityManager?.runningAppProcesses ?: emptyList()
            // Only processes with this app's uid are kept.
            return runningAppProcesses.filterNotNull()
                .filter { it.uid == uid }
                .map { info ->
                    val builder = ProcessDetailsBuilder()
                    // A matching process with no name aborts the whole listing with an exception.
                    builder.processName = info.processName ?: throw NullPointerException("Null processName")
                    builder.pid = info.pid
                    builder.importance = info.importance
                    // The default process is the one whose name equals
                    // applicationInfo.processName.
                    builder.isDefaultProcess = info.processName == defaultProcessName
                    builder.build()
                }
        }

        @JvmStatic
        fun getTitleRes(type: Int?): Int {
            // Types 0, 1 and 3 have their own resources; 2, null and any other value share the
            // fallback.
            return when (type) {
                0 -> 2131820986
                1 -> 2131820983
                3 -> 2131820984
                else -> 2131820985
            }
        }

        /** The plan name for a goods item's month type (0 week; 1, 3, 6 or 12 months). */
        @JvmStatic
        fun getLevelTitleRes(monthType: Int?): Int {
            // Null, 1 and any unlisted value all fall back to the month title.
            return when (monthType) {
                0 -> R.string.vip_plan_title_week
                3 -> R.string.vip_plan_title_quarter
                6 -> R.string.vip_plan_title_half_year
                12 -> R.string.vip_plan_title_year
                else -> R.string.vip_plan_title_month
            }
        }

        /** The price per period ("%1$s / month") for a goods item's month type. */
        @JvmStatic
        fun getLevelDescRes(monthType: Int?): Int {
            // Null, 1 and any unlisted value all fall back to the month price.
            return when (monthType) {
                0 -> R.string.vip_plan_price_week
                3 -> R.string.vip_plan_price_quarter
                6 -> R.string.vip_plan_price_half_year
                12 -> R.string.vip_plan_price_year
                else -> R.string.vip_plan_price_month
            }
        }

        @JvmStatic
        fun getMessageRes(type: Int?): Int {
            // Uses the same type keys as getTitleRes, with 2, null and others sharing the
            // fallback.
            return when (type) {
                0 -> 2131820974
                1 -> 2131820975
                3 -> 2131820976
                else -> 2131820977
            }
        }

        @JvmStatic
        fun canShowDialog(): Boolean {
            // Checked in priority order: notification, then VIP, then score dialog.
            val showingDialog = when {
                DialogState.notyDialogShowing -> "notyDialogShow"
                DialogState.vipDialogShowing -> "vipDialogShow"
                DialogState.scoreDialogShowing -> "scoreDialogShow"
                else -> null
            }
            if (showingDialog != null) {
                showingDialog.plus(" is already showing")
                // Any showing dialog counts one skip, however many of the flags are set.
                recordSkip()
                return false
            }
            return true
        }

        @JvmStatic
        fun isVip(): Boolean {
            // A missing level reads as 0; any positive level counts as VIP.
            return MmkvCache.getInt("USER_LEVEL", 0) > 0
        }

        /** The user is VIP (ads and limits removed); NewsMidBaseActivity reads it as isPremium. */
        @JvmStatic
        fun isPremium(): Boolean = isVip()

        /** No ads for this user: the same VIP level. */
        @JvmStatic
        fun isAdFree(): Boolean = isVip()

        /** A VIP subscription is active: the same VIP level. */
        @JvmStatic
        fun isActive(): Boolean = isVip()

        /** A purchase verification is already under way. */
        @JvmStatic
        val isInitialized: Boolean
            get() = verifying

        @JvmStatic
        fun isLevelOne(): Boolean {
            // True only for exactly level 1, unlike isVip, which accepts any positive level.
            return MmkvCache.getInt("USER_LEVEL", 0) == 1
        }

        @JvmStatic
        fun recordSkip() {
            DialogStats.skippedCount++
        }

        @JvmStatic
        fun scheduleDelayedCheck(skip: Boolean, showThank: Boolean, levelType: LevelType?) {
            if (!skip) {
                // For example, 3 attempts gives a 3000 ms delay and 4 or more gives 5000 ms; skip
                // = true launches nothing.
                val delayTime = if (verifyAttempts < 4) 3000L else 5000L
                BillingScope.scope.launch(Dispatchers.IO) {
                    BillingTasks.delayedStorageCheck(delayTime, showThank, levelType)
                }
            }
        }

        @JvmStatic
        fun shakeView(targetView: View?) {
            // translationX steps 0→10→-10→10→0 px; four 100 ms segments played in sequence make a
            // 400 ms shake.
            val animators = listOf(
                ObjectAnimator.ofFloat(targetView, "translationX", 0f, 10f),
                ObjectAnimator.ofFloat(targetView, "translationX", 10f, -10f),
                ObjectAnimator.ofFloat(targetView, "translationX", -10f, 10f),
                ObjectAnimator.ofFloat(targetView, "translationX", 10f, 0f)
            ).apply {
                forEach { it.duration = 100 }
            }
            AnimatorSet().apply {
                playSequentially(animators)
                start()
            }
        }

        @JvmStatic
        fun throttledVerify(
            force: Boolean = false,
            silent: Boolean = false,
            isLatestPurchase: Boolean = false,
            levelType: LevelType? = null
        ) {
            try {
                if (!force && !silent) {
                    // Skip calls that come less than 6 seconds after the previous one
                    val now = SystemClock.elapsedRealtime()
                    val elapsed = now - lastVerifyTime
                    // An elapsed time of 0 does not count as too soon. For example, a previous
                    // call at 10,000 and this one at 13,000 give 3000, so this call is skipped,
                    // yet lastVerifyTime moves to 13,000. Calls closer than 6 s apart therefore
                    // keep being skipped.
                    val tooSoon = elapsed in 1L until 6000L
                    lastVerifyTime = now
                    if (tooSoon) return
                }

                if (force) {
                    verifyAttempts = 0
                }

                // Attempts 0 through 15 launch a sync, 16 launches in total; a latest purchase
                // bypasses the cap but still adds to the count.
                if (isLatestPurchase || verifyAttempts <= 15) {
                    verifyAttempts++
                    BillingScope.scope.launch(Dispatchers.IO) {
                        BillingTasks.connectAndSync(isLatestPurchase, force, levelType)
                    }
                }
            } catch (e: Throwable) {
            }
        }

        @JvmStatic
        fun verifyPurchase(purchase: Purchase, type: Int, levelType: LevelType, listener: PayVerifyListener) {
            val request = PayRequest()
            // Only the first SKU of the purchase becomes the goods id.
            val sku = purchase.skus[0]
            request.goodsId = sku
            request.payToken = purchase.purchaseToken
            val orderId = purchase.orderId
            // An empty order id is sent as null rather than as an empty string.
            request.orderId = if (TextUtils.isEmpty(orderId)) null else orderId
            request.resumePay = type
            request.clearBizData()

            startVerification(request, levelType, listener)
        }

        @JvmStatic
        fun startVerification(request: PayRequest, levelType: LevelType?, listener: VerifyListener?) {
            // Only one verification may start while the flag is set; further calls return without
            // storing their request.
            if (verifying) return
            verifying = true
            // The request is stored before the background verify is launched.
            MmkvCache.putWithJson(request, "VERIFY_REQ")
            BillingScope.scope.launch(Dispatchers.IO) {
                BillingTasks.verifyOrder(request, levelType, listener)
            }
        }
    }
}
