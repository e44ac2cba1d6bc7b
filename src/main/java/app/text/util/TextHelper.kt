/*
 * Gathers unrelated helpers on one class: whitespace normalization and fixed-length UTF-8
 * encoding, a once-per-key save of event payloads, bookmark-folder settings read from MmkvCache, a
 * cache directory under the app's files dir, and builders of JVM internal names and descriptor
 * strings. Several instance methods only throw, and one does nothing. Instances hold no fields;
 * the one mutable value, lastSentKey, lives in the companion and is shared by every instance.
 * collapseWhitespace, toPaddedBytes and getMlCacheDir return null while CrashShieldHandler reports
 * the object as crashing, and they hand any throwable to it.
 */
package app.text.util

import android.text.TextUtils
import android.webkit.WebView
import app.ads.MmkvCache
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.app.BaseApplication
import app.history.storage.DownloadManager
/* Import of a minified library interface TextHelper no longer claims:
import h7.k_2
*/
import app.json.GsonProvider
import org.chromium.support_lib_boundary.StaticsBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface
/* Imports of the minified library interfaces TextHelper no longer claims:
import s3.d0_2
import v5.o_2
import yn.r_2
import yn.u_2
*/
import java.io.File
import java.nio.charset.Charset
import java.security.MessageDigest

class TextHelper {

    /**
     * Has an empty body, so a call changes neither the bytes nor the digest.
     */
    fun a(bytes: ByteArray?, value: Any?, digest: MessageDigest?) {}

    /**
     * Never returns: every call throws UnsupportedOperationException, as do getStatics and
     * getWebkitToCompatConverter below.
     */
    fun createWebView(webView: WebView?): WebViewProviderBoundaryInterface {
        throw UnsupportedOperationException("This should never happen, if this method was called it means we're trying to reach into WebView APK code on an incompatible device. This most likely means the current method is being called too early, or is being called on start-up rather than lazily")
    }

    /* kotlin-reflect's ErrorReporter.reportIncompleteHierarchy (library copy, no caller; its descriptor type is not in the build):
    override fun d(descriptor: qm.b_2, unresolvedSuperClasses: ArrayList<String>) {
        throw IllegalStateException("Incomplete hierarchy for class " + descriptor.name + ", unresolved classes " + unresolvedSuperClasses)
    }
    */

    fun getStatics(): StaticsBoundaryInterface {
        throw UnsupportedOperationException("This should never happen, if this method was called it means we're trying to reach into WebView APK code on an incompatible device. This most likely means the current method is being called too early, or is being called on start-up rather than lazily")
    }

    fun getWebkitToCompatConverter(): WebkitToCompatConverterBoundaryInterface {
        throw UnsupportedOperationException("This should never happen, if this method was called it means we're trying to reach into WebView APK code on an incompatible device. This most likely means the current method is being called too early, or is being called on start-up rather than lazily")
    }

    /**
     * Returns the shared EMPTY_ARRAY rather than a new array on each call.
     */
    fun h(): Array<String> {
        return EMPTY_ARRAY
    }

    /** Trims the text and collapses every run of whitespace into a single space. */
    fun collapseWhitespace(str: String): String? {
        if (CrashShieldHandler.isObjectCrashing(this)) return null
        return try {
            // Two-phase scan: st first skips leading characters with code 32 or below (spaces and
            // control characters); once a non-space is seen, ed moves back over the trailing ones.
            // For "  a  b \n" this gives st=2 and ed=5, so trimmed is "a  b". An empty or
            // all-space input yields an empty result.
            var st = 0
            var ed = str.length - 1
            var inWord = false
            while (st <= ed) {
                val c = str[if (!inWord) st else ed].code
                val isSpace = c <= 32
                if (!inWord) { if (!isSpace) inWord = true else st++ } else { if (!isSpace) break; ed-- }
            }
            val trimmed = str.subSequence(st, ed + 1).toString()
            // The \s+ split collapses inner runs, so "a  b" becomes "a b".
            TextUtils.join(" ", Regex("\\s+").split(trimmed).toTypedArray())
        } catch (t: Throwable) { CrashShieldHandler.handleThrowable(t, this); null }
    }

    /** Stores the payload once per new key; returns false when nothing was sent. */
    suspend fun sendIfChanged(eventKey: String?, payload: Map<*, *>?): Boolean {
        if (eventKey == null) return false
        if (payload == null) return false
        // Only the last key is remembered: the calls A, A return false the second time, but A, B,
        // A handle A again.
        if (lastSentKey == eventKey) return false
        DownloadManager.ensureLoaded()
        // The key is recorded before the saved-keys check, so a key already in savedKeys still
        // returns true without being saved a second time.
        lastSentKey = eventKey
        if (!DownloadManager.savedKeys.containsKey(eventKey)) {
            val json = GsonProvider.gson().toJson(payload)
            DownloadManager.save(eventKey, json)
        }
        return true
    }

    /** Encodes the normalized text as UTF-8 bytes, padded or cut to 128 entries. */
    fun toPaddedBytes(texts: String): IntArray? {
        if (CrashShieldHandler.isObjectCrashing(this)) return null
        return try {
            val out = IntArray(128)
            val normalized = collapseWhitespace(texts)
            // A null from collapseWhitespace makes the !! throw, and the catch below turns that
            // into a null result.
            val bytes = normalized!!.toByteArray(Charset.forName("UTF-8"))
            var i = 0
            while (i < 128) {
                // Masking with 255 turns signed bytes into 0..255, so -61 becomes 195. "hi" gives
                // 104 and 105 followed by 126 zeros; text longer than 128 bytes is cut at byte
                // 128, which can split a multi-byte character.
                if (i < bytes.size) out[i] = (bytes[i].toInt() and 255) else out[i] = 0
                ++i
            }
            out
        } catch (t: Throwable) { CrashShieldHandler.handleThrowable(t, this); null }
    }

    /**
     * Always throws an IllegalStateException naming the descriptor; it never returns normally.
     */
    fun x(descriptor: Any?) {
        throw IllegalStateException("Cannot infer visibility for $descriptor")
    }

    companion object {
        /**
         * Compared against and then overwritten by sendIfChanged on any instance.
         */
        @JvmField
        var lastSentKey: String? = null
        /**
         * These instances carry no state of their own, so they differ only by identity.
         */
        @JvmField
        val DEFAULT = TextHelper()
        @JvmField
        val KIND_USER = TextHelper()
        @JvmField
        val KIND_VIEW = TextHelper()
        @JvmField
        val KIND_WORD = TextHelper()
        @JvmField
        val KIND_EXTRA = TextHelper()
        @JvmField
        val KIND_NONE = TextHelper()
        @JvmField
        val EMPTY_ARRAY: Array<String> = emptyArray()
        @JvmField
        val KIND_EMPTY = TextHelper()
        @JvmField
        val KIND_BASIC = TextHelper()

        @JvmStatic
        fun constructorSignatures(vararg signatures: String): Array<String> {
            val result = ArrayList<String>(signatures.size)
            for (descriptor in signatures) {
                val signature = "<init>($descriptor)V"
                result.add(signature)
            }
            return result.toTypedArray()
        }

        @JvmStatic
        fun defaultFolderName(): String {
            val app = BaseApplication.getInstance()
            return app.getString(R.string.default_folder_name)
        }

        @JvmStatic
        fun loadBookmarkFolder(): Pair<String, String> {
            // Falls back to id "0" and the localized default folder name when a key is absent or
            // MmkvCache returns null.
            val id = MmkvCache.getString("bookmark_folder_id", "0") ?: "0"
            val name = MmkvCache.getString("bookmark_folder_name", defaultFolderName()) ?: defaultFolderName()
            return Pair(id, name)
        }

        @JvmStatic
        fun getMlCacheDir(): File? {
            // The directory is facebook_ml/ under the Facebook SDK's application files dir; an
            // existing directory is returned without calling mkdirs.
            if (CrashShieldHandler.isObjectCrashing(TextHelper::class.java)) return null
            // Returns null when the directory can't be created, or while CrashShieldHandler reports this
            // class as crashing.
            return try { val dir = File(com.facebook.FacebookSdk.getApplicationContext().getFilesDir(), "facebook_ml/"); if (!dir.exists()) { if (!dir.mkdirs()) return null }; dir } catch (t: Throwable) { CrashShieldHandler.handleThrowable(t, TextHelper::class.java); null }
        }

        @JvmStatic
        fun methodDescriptors(internalName: String, vararg signatures: String): LinkedHashSet<String> {
            // The LinkedHashSet keeps insertion order and drops duplicate signatures:
            // ("java/lang/String", "length()I") gives "java/lang/String.length()I".
            val result = LinkedHashSet<String>()
            for (method in signatures) {
                result.add("$internalName.$method")
            }
            return result
        }

        @JvmStatic
        fun javaLangMethods(name: String, vararg signatures: String): LinkedHashSet<String> {
            // javaLangMethods("Object", "hashCode()I") yields "java/lang/Object.hashCode()I".
            val internal = javaLangName(name)
            return methodDescriptors(internal, *signatures)
        }

        @JvmStatic
        fun javaUtilMethods(name: String, vararg signatures: String): LinkedHashSet<String> {
            // Same as javaLangMethods but under java/util/, so ("List", "size()I") yields
            // "java/util/List.size()I".
            val internal = javaUtilName(name)
            return methodDescriptors(internal, *signatures)
        }

        @JvmStatic
        fun javaUtilFunctionName(name: String): String {
            return "java/util/function/$name"
        }

        @JvmStatic
        fun javaLangName(name: String): String {
            return "java/lang/" + name
        }

        @JvmStatic
        fun javaUtilName(name: String): String {
            return "java/util/" + name
        }

        @JvmStatic
        fun joinDescriptor(internalName: String, jvmDescriptor: String): String {
            // Builds one entry in the same format that methodDescriptors uses for each element.
            return "$internalName.$jvmDescriptor"
        }
    }
}
