/*
 * Base screen that ties a data-binding layout to a BaseViewModel and routes system callbacks to
 * shared helpers. onCreate builds the binding and sets it as content. It then creates the view
 * model, registers it as a lifecycle observer and as binding variable, and hands it to an
 * ActivityLauncher, all before initData and initView run. Actions can be queued while paused and
 * are replayed on the next onResume. onActivityResult first serves callbacks registered with the
 * launcher by request code, then handles speech-recognition and Google sign-in results, while the
 * permission callback records notification-permission denials in MmkvCache.
 */
package app.dialog

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.res.TypedArray
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.speech.RecognizerIntent
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.ViewDataBinding
import app.ads.MmkvCache
import app.common.bind.ActionAdapter
import app.events.ViewEventPredictor
import app.flow.ActionDispatcher
import app.launcher.ActivityLauncher
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.common.api.ApiException
import com.tools.web.hi.browser.ui.account.LoginDialogVM
import com.tools.web.hi.browser.ui.base.BaseActivityLifecycleObserver
import com.tools.web.hi.browser.ui.base.BaseViewModel
import compat.PermissionHelper
import app.json.GsonProvider
import app.language.LocaleManager
import androidx.activity.result.ActivityResult as ResultData
import signin.AuthAccount
import signin.SignInHelper
import speech.VoiceInputDialog
import util.WindowUtils

abstract class BaseActivity : AppCompatActivity() {
    lateinit var baseViewModel: BaseViewModel

    /** The screen's view model; subclasses narrow its type by overriding. */
    open val viewModel: BaseViewModel
        get() = baseViewModel
    /**
     * Holds per-request-code result callbacks that onActivityResult looks up and removes; the view
     * model is bound to it in onCreate.
     */
    val lifecycleHelper = ActivityLauncher(this)
    /** The screen's binding; subclasses read it through binding, typed by their own override. */
    var dataBinding: ViewDataBinding? = null
    open val binding: ViewDataBinding?
        get() = dataBinding

    /** The binding and view model under the names some screens use. */
    val mBinding: ViewDataBinding?
        get() = dataBinding

    val viewDataBinding: ViewDataBinding?
        get() = dataBinding

    val mViewModel: BaseViewModel
        get() = viewModel
    /**
     * Filled by runWhenResumed while paused and drained in order by onResume; the list is created
     * on first use.
     */
    val pendingActions by lazy { mutableListOf<() -> Unit>() }
    /**
     * Starts false, so actions run at once before the first onPause, even if the activity has not
     * resumed yet.
     */
    var isPaused = false
    /**
     * Set when something is queued, so onResume only walks the list when needed; onCreate resets
     * it.
     */
    var hasPendingActions = false
    abstract fun createViewModel(): BaseViewModel

    abstract fun initView()

    /**
     * Runs action now unless the activity is paused; otherwise it queues the action once, skipping
     * a repeat of the same lambda because contains compares with equals. For example, passing one
     * stored lambda twice during a pause runs it once at the next onResume.
     */
    fun runWhenResumed(action: () -> Unit) {
        if (!isPaused) {
            action()
        } else {
            hasPendingActions = true
            if (!pendingActions.contains(action)) {
                pendingActions.add(action)
            }
        }
    }

    abstract fun createBinding(): ViewDataBinding
    abstract fun initData(savedInstanceState: Bundle?)
    /**
     * Returning true makes onCreate call neither initData nor initView.
     */
    open fun isInitDeferred(): Boolean = false

    companion object {
        var sTranslucentChecked = false
        private const val requestForLogin = 1542
        private const val requestForSpeech = 8899
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        hasPendingActions = false
        // The binding is created first because setContentView below uses its root, and onPreCreate
        // can already reach it.
        dataBinding = createBinding()
        onPreCreate()
        // A full-screen activity draws under the system bars.
        if (isFullScreen()) androidx.core.view.WindowCompat.setDecorFitsSystemWindows(window, false)
        setContentView(binding!!.root)
        // Created after the content view is set and before it is observed, bound, and given to the
        // launcher and the action callback, so each of those steps has it.
        baseViewModel = createViewModel()
        lifecycle.addObserver(viewModel)
        // binding variable 1 holds the view model
        binding!!.setVariable(1, viewModel)
        binding!!.lifecycleOwner = this
        lifecycleHelper.bindProtocol(viewModel)
        viewModel.callbackHolder.callback = ActionAdapter(ActionDispatcher(this, 16), 1)
        if (!isInitDeferred()) {
            initData(savedInstanceState)
            initView()
        }
        lifecycle.addObserver(BaseActivityLifecycleObserver())
    }

    fun isActivityDestroyed(): Boolean = isDestroyed || isFinishing

    /** The same check under the name the dispatchers use: the screen is finishing or gone. */
    fun isClosing(): Boolean = isActivityDestroyed()

    /** The same check as a property, as some callers read it. */
    val isActivityDestroyed: Boolean
        /**
         * JvmName gives this getter another JVM name, since its default name would clash with the
         * isActivityDestroyed() function.
         */
        @JvmName("activityDestroyed") get() = isDestroyed || isFinishing
    open fun onPreCreate() {}
    override fun onDestroy() {
        // The binding is dropped first, so onAfterDestroy and onCleanup see dataBinding as null;
        // queued actions are discarded and never run.
        dataBinding = null
        pendingActions.clear()
        onAfterDestroy()
        super.onDestroy()
    }

    /**
     * Asks the platform whether this activity's theme is translucent or floating by reading the
     * internal Window styleable array and calling ActivityInfo.isTranslucentOrFloating through
     * reflection. Any reflection failure is printed and yields false.
     */
    fun isTranslucent(): Boolean {
        var isTranslucent = false
        try {
            val styleableClazz = Class.forName("com.android.internal.R\$styleable")
            val windowField = styleableClazz.getField("Window")
            val windowStyle = windowField[null] as IntArray
            val typedArray: TypedArray = obtainStyledAttributes(windowStyle)
            val isTranslucentOrFloating = ActivityInfo::class.java.getMethod(
                "isTranslucentOrFloating",
                TypedArray::class.java
            )
            isTranslucentOrFloating.isAccessible = true
            val result = try {
                isTranslucentOrFloating.invoke(null, typedArray) as Boolean
            } finally {
                // The typed array is recycled whether or not the invoked call throws.
                typedArray.recycle()
            }
            isTranslucent = result
            isTranslucentOrFloating.isAccessible = false
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return isTranslucent
    }

    final override fun setRequestedOrientation(requestedOrientation: Int) {

        // Only on API 26 does a translucent or floating activity skip the request and keep its
        // current orientation; on every other version the request goes through.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            if (isTranslucent()) {
                return
            }
        }
        super.setRequestedOrientation(requestedOrientation)
    }

    override fun attachBaseContext(newBase: Context?) {
        try {
            // The base context handed to the framework is the one returned by LocaleManager.wrap;
            // a failure is only printed.
            super.attachBaseContext(LocaleManager.wrap(newBase))
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    open fun onAfterDestroy() = onCleanup()

    /** Releases the screen's own jobs when it is destroyed (called from onAfterDestroy). */
    open fun onCleanup() {}

    /** Whether the screen lays out under the status and navigation bars. */
    open fun isFullScreen(): Boolean = false

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }

    fun setLightStatusBar(isLight: Boolean) {
        WindowUtils.setLightStatusBar(window, isLight)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        super.onActivityResult(requestCode, resultCode, data)
        // Callbacks registered with lifecycleHelper are keyed by request code and served once: the
        // entry is removed before the call, and if get() returns null the result is dropped. This
        // runs for every code, including the speech and login codes below.
        val cb = lifecycleHelper.pendingCallbacks[requestCode]
        if (cb != null) {
            lifecycleHelper.pendingCallbacks.remove(requestCode)
            cb.get()?.onActivityResult(ResultData(resultCode, data))
        }

        when {

            // Only the first recognition result reaches the dialog that is current now; with no
            // data, an empty result list or no current dialog, nothing happens.
            requestCode == requestForSpeech -> {
                val voiceInputDialog = VoiceInputDialog.current
                if (voiceInputDialog != null) {
                    var remark: String? = null
                    if (data != null) {
                        val result = data.getStringArrayListExtra(
                            RecognizerIntent.EXTRA_RESULTS
                        )
                        GsonProvider.getGson().toJson(result)
                        remark = result?.firstOrNull()
                    }
                    if (remark != null) voiceInputDialog.onSpeechResult(
                        this@BaseActivity,
                        remark
                    )
                }
            }

            requestCode == requestForLogin -> {
                try {
                    if (requestCode == requestForLogin && SignInHelper.authCallback != null) {
                        // Handled only while SignInHelper.authCallback is set; getResult throws
                        // ApiException when sign-in failed, which lands in the catch below and
                        // hides the login dialog.
                        val task = GoogleSignIn.getSignedInAccountFromIntent(data)
                        val account = task.getResult(ApiException::class.java)
                        if (account != null) {
                            if (SignInHelper.authCallback != null) {
                                var avatar: String? = null
                                // The avatar stays null when the account has no photo URL or the
                                // URL is Uri.EMPTY.
                                account.photoUrl?.let { photoUrl ->
                                    if (photoUrl != Uri.EMPTY) {
                                        avatar = photoUrl.toString()
                                    }
                                }
                                val authAccount = AuthAccount().also {
                                    it.idToken = account.idToken
                                    it.userId = account.id
                                    it.email = account.email
                                    it.name = account.displayName
                                    it.avatar = avatar
                                }
                                SignInHelper.authCallback?.let { callback ->
                                    callback.viewModel.authSuccess(callback.activity, 3, authAccount)
                                }
                            }
                        } else {
                            // A missing account also hides the login dialog instead of reporting
                            // success.
                            SignInHelper.authCallback?.let { callback ->
                                LoginDialogVM.setShowing(callback.viewModel, false)
                            }
                        }
                    }
                } catch (e: ApiException) {
                    SignInHelper.authCallback?.let { callback ->
                        e.message
                        e.printStackTrace()
                        LoginDialogVM.setShowing(callback.viewModel, false)
                    }
                } catch (e: Exception) {
                    SignInHelper.authCallback?.let { callback ->
                        e.message
                        e.printStackTrace()
                        LoginDialogVM.setShowing(callback.viewModel, false)
                    }
                }
            }
        }
    }

    final override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // On request 8437, a grant calls the predictor's granted callback. A denial calls the
        // denied callback and then updates the denial count stored in MmkvCache.
        if (requestCode == 8437) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                ViewEventPredictor.grantedCallback?.invoke()
            } else {
                ViewEventPredictor.deniedCallback?.invoke()
                val didShow = MmkvCache.isReady
                // With the flag unset, a nonzero count is incremented and stored (2 becomes 3),
                // and a zero count becomes 1 only when shouldShowRationale returns true, otherwise
                // nothing is stored. With the flag set, the count is reset to 1.
                if (!MmkvCache.getBoolean("ergergwgfwssdfdfsdfeg", false)) {
                    val deniedCount = MmkvCache.getInt("ergergwgfweg", 0)
                    if (deniedCount != 0) {
                        PermissionHelper.shouldShowRationale(
                            this@BaseActivity,
                            android.Manifest.permission.POST_NOTIFICATIONS
                        )
                        MmkvCache.put(deniedCount + 1, "ergergwgfweg")
                        return
                    }
                    if (!PermissionHelper.shouldShowRationale(
                            this@BaseActivity,
                            android.Manifest.permission.POST_NOTIFICATIONS
                        )
                    ) {
                        return
                    }
                }
                MmkvCache.put(1, "ergergwgfweg")
            }
        }
    }

    override fun onResume() {
        super.onResume()
        isPaused = false
        // Queued actions run in the order they were added; isPaused is already false, so an action
        // that calls runWhenResumed runs at once instead of growing the list being walked.
        if (hasPendingActions) {
            pendingActions.forEach { it.invoke() }
            hasPendingActions = false
            pendingActions.clear()
        }
    }

    override fun onPause() {
        super.onPause()
        isPaused = true
    }
}
