/*
 * Holds a feedback form's text, email address and up to three pictures, and sends them. Pictures
 * arrive through a GetContent launcher registered when the owner is created. They fill the three
 * Uri slots in order and can be removed, with later pictures moving up; imageIndex and imageCount
 * always follow the number of filled slots. submit checks the email and the network, disables the
 * button, shows a progress dialog and passes text, email and pictures to submitFeedback, while
 * onSubmitResult closes the dialog afterwards.
 */
package com.tools.web.hi.browser.ui.feedback

import android.content.Context
import android.net.Uri
import android.webkit.MimeTypeMap
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.ComponentActivity as m0
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.app.BaseApplication
import com.tools.web.hi.browser.ui.base.BaseViewModel
import com.blankj.utilcode.util.NetworkUtils
import app.lifecycle.StartupStep
import app.common.bind.NullableLiveData
import app.launcher.FunctionObserver
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.math.BigInteger
import java.security.MessageDigest
import java.util.regex.Pattern
import kotlinx.coroutines.launch
import app.dialog2.TextDialog
import app.feedback.FeedbackLambda
import app.feedback.submitFeedback
import feedback.ImagePickerState as ImagePicker
import app.billing2.AppUtils

/**
 *  反馈功能实现
 */
class FeedbackVM : BaseViewModel() {

    // 内容输入
    val content = NullableLiveData("")

    // 邮箱输入
    val email = NullableLiveData("")

    // 字符计数
    val charCount = NullableLiveData("0/500")

    // 图片计数
    val imageCount = NullableLiveData("0/3")

    // 提交按钮状态
    val submitEnabled = NullableLiveData(false)

    // 图片选择
    var imageIndex = NullableLiveData(0)
    /**
     * The three picture slots; removeImage keeps the filled ones packed at the front, so
     * imageIndex also equals the number of filled slots.
     */
    val imageUri1 = NullableLiveData<Uri>()
    val imageUri2 = NullableLiveData<Uri>()
    val imageUri3 = NullableLiveData<Uri>()

    val imagePicker = ImagePicker(this)

    /** The form's click actions, under the name the binding reads. */
    val imagePickerState: ImagePicker
        get() = imagePicker

    // 加载提示框
    private var progressDialog: TextDialog? = null

    // 注册结果回调
    var imagePickerLauncher: ActivityResultLauncher<String>? = null

    /**
     * Streams the input in 2048-byte blocks into SHA-256 and prints the digest as 64 lowercase hex
     * digits, with leading zeros kept by %064x. It gives "" for a null stream or on any error, and
     * it always closes the stream.
     */
    fun computeSha256(fis: InputStream?): String {
        if (fis == null) {
            return ""
        }
        var result = ""
        try {
            val digest = MessageDigest.getInstance("SHA-256")
            val buffer = ByteArray(2048)
            var len: Int
            while ((fis.read(buffer, 0, buffer.size).also { len = it }) > 0) {
                digest.update(buffer, 0, len)
            }
            val bytes = digest.digest()
            val bigInt = BigInteger(1, bytes)
            result = String.format("%064x", bigInt)
        } catch (e: Throwable) {
            e.printStackTrace()
        } finally {
            try {
                fis.close()
            } catch (ignored: Throwable) {
            }
        }
        return result
    }

    /**
     * Maps the content type the resolver reports for the uri to a file extension, such as
     * image/png to png; it can return null when no type or extension is known.
     */
    fun getMimeExtension(context: Context, uri: Uri): String? {
        val mimeType: String? = context.contentResolver.getType(uri)
        val mime = MimeTypeMap.getSingleton()
        return mime.getExtensionFromMimeType(mimeType)
    }

    /**
     * Path of a "feedback" entry in the app cache directory, worked out once on first use.
     */
    val appVersion: String by lazy { File(BaseApplication.getContext().cacheDir, "feedback").path }

    /**
     * Path of "feedback.zip" in the app cache directory, worked out once on first use.
     */
    val deviceInfo: String by lazy { File(BaseApplication.getContext().cacheDir, "feedback.zip").path }

    fun joinUrl(domain: String?, path: String?): String {
        if (domain.isNullOrEmpty()) {
            return path ?: ""
        }
        if (path.isNullOrEmpty()) {
            return ""
        }
        if (path.startsWith("http")) {
            return path
        }
        if (domain.isNotEmpty() && path.isNotEmpty()) {
            // When either side already has the slash, the two are joined directly, so "x/" and "a"
            // give "x/a".
            if (domain.get(domain.length - 1) == '/' || path.get(0) == '/') {
                return domain + path
            }
            return domain + "/" + path
        }
        return path
    }

    /**
     * Copies the picture behind imageUri into targetFile, creating missing parent directories
     * first. It returns the file, or null if the copy throws.
     */
    fun saveImage(imageUri: Uri, targetFile: File): File? {
        val dir = targetFile.parentFile
        if (dir != null && !dir.exists()) {
            dir.mkdirs()
        }

        // A null stream from the resolver skips the copy, and the file is still returned.
        val inputStream = BaseApplication.get().contentResolver.openInputStream(imageUri)
        val outputStream = FileOutputStream(targetFile)
        try {
            inputStream?.use { input ->
                outputStream.use { output ->
                    input.copyTo(output, DEFAULT_BUFFER_SIZE)
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            return null
        } finally {
            inputStream?.close()
            outputStream.close()
        }
        return targetFile
    }

    // 按顺序填入三个图片位置，满三张后不再接收
    private fun onImageSelected(uri: Uri?) {
        // A null uri means the picker closed without a choice.
        if (uri == null) {
            return
        }
        // Slot N is filled and the count shows N+1; for example, index 1 stores into imageUri2,
        // shows "2/3" and moves the index to 2. Index 3 ignores further pictures.
        when (imageIndex.value) {
            0 -> {
                imageUri1.value = uri
                imageCount.value = "${imageIndex.value!! + 1}/3"
                imageIndex.value = 1
            }
            1 -> {
                imageUri2.value = uri
                imageCount.value = "${imageIndex.value!! + 1}/3"
                imageIndex.value = 2
            }
            2 -> {
                imageUri3.value = uri
                imageCount.value = "${imageIndex.value!! + 1}/3"
                imageIndex.value = 3
            }
            else -> {}
        }
    }

    /**
     * The coroutine runs on AppUtils.applicationScope rather than a scope of this view model, and
     * it passes the callback on to submitFeedback.
     */
    fun sendFeedback(content: String, email: String, imgList: List<Uri>, onComplete: (success: Boolean) -> Unit) {
        AppUtils.applicationScope.launch {
            submitFeedback(imgList, this@FeedbackVM, onComplete, content, email)
        }
    }

    /**
     * The send finished: the progress dialog closes; on success the user is thanked and the form
     * closes, otherwise the failure is shown and the button works again.
     */
    fun onSubmitResult(success: Boolean) {
        progressDialog?.dismiss()
        progressDialog = null
        if (success) {
            AppUtils.showAppToastRes(R.string.submit_thanks)
            baseActivity?.finish()
        } else {
            AppUtils.showAppToastRes(R.string.submit_failed)
            submitEnabled.value = true
        }
    }

    /** The send button: checks the email and the network, then sends the form. */
    fun submit() {
        sendForm()
    }

    /**
     * Drops the picture of a slot (0-2); the later pictures move up one slot, so the slots stay
     * filled in order.
     */
    fun removeImage(slot: Int) {
        // Example: with pictures A, B, C, removing slot 0 leaves B, C, so the index becomes 2 and
        // the count "2/3". A slot past the filled ones changes nothing.
        val uris = listOfNotNull(imageUri1.value, imageUri2.value, imageUri3.value).toMutableList()
        if (slot < uris.size) {
            uris.removeAt(slot)
        }
        imageUri1.value = uris.getOrNull(0)
        imageUri2.value = uris.getOrNull(1)
        imageUri3.value = uris.getOrNull(2)
        imageIndex.value = uris.size
        imageCount.value = "${uris.size}/3"
    }

    private fun sendForm() {
        // The trimmed email is both what gets checked and what gets sent.
        val email = email.value?.trim() ?: ""
        if (email.isEmpty() || !Pattern.matches(emailRegex, email)) {
            AppUtils.showAppToastRes(R.string.feedback_email_required)
            return
        }
        if (!NetworkUtils.isConnected()) {
            AppUtils.showAppToastRes(R.string.common_network_unavailable)
            return
        }

        // The button stays disabled until onSubmitResult re-enables it on failure, which blocks a
        // second send during the first.
        submitEnabled.value = false
        baseActivity?.let {
            progressDialog = TextDialog(it)
            progressDialog?.setCancelable(false)
            progressDialog?.show()
        }

        // 收集选中的图片
        val imgList = mutableListOf<Uri>()
        imageUri1.value?.let { imgList.add(it) }
        imageUri2.value?.let { imgList.add(it) }
        imageUri3.value?.let { imgList.add(it) }

        // Empty content is sent as "".
        sendFeedback(content.value?.trim() ?: "", email, imgList, FeedbackLambda(this, 3))
    }

    override fun onCreate(owner: LifecycleOwner) {
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        super.onStateChanged(source, event)

        // The observers and the launcher are set up once, on creation. registerForActivityResult
        // must run before the owner is started, and the cast fails unless the owner is a
        // ComponentActivity.
        if (event == Lifecycle.Event.ON_CREATE) {
            content.observe(source, FunctionObserver(11, FeedbackLambda(this, 1)))
            email.observe(source, FunctionObserver(11, FeedbackLambda(this, 2)))
            // Each picked uri goes to onImageSelected, which fills the next free slot.
            imagePickerLauncher = (source as m0).registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
                onImageSelected(uri)
            }
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
    }

    override fun onPause(owner: LifecycleOwner) {
    }

    override fun onResume(owner: LifecycleOwner) {
    }

    override fun onStart(owner: LifecycleOwner) {
    }

    override fun onStop(owner: LifecycleOwner) {
    }

    companion object {
        /**
         * Anchored at both ends, so Pattern.matches must match the whole trimmed email.
         */
        private const val emailRegex = "^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$"
    }

}
