/*
 * Turns a JSON view hierarchy into a fixed 30-slot float vector for event prediction, and also
 * holds helpers for notification and storage permissions. extractFeatures drives the feature path:
 * it copies the hierarchy, prunes it to the branches that lead to the interacted view, and sums
 * per-node keyword and input-type features over that tree. It then adds form-level features from
 * regex rules that loadRulesFile reads into the companion's lateinit fields, so that load must
 * succeed before any vector is produced. Node and form features fill disjoint slots, so adding the
 * two vectors merges them. The permission helpers share companion state: last-report days cached
 * from MmkvCache and the callbacks of the latest notification request.
 */
package app.events

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.util.Patterns
import androidx.fragment.app.FragmentActivity
import app.binding.TextBindingAdapters
import app.analytics2.AnalyticsReporter
import app.bidi.BidiDirectionResolver
import app.billing2.FragmentCallbacks
import app.ads.MmkvCache
import app.billing2.PermissionRequestAction
import app.billing2.restartCheckCoroutine
import notify.NotificationHelper
import app.compat.PermissionRequester
import androidx.core.content.ContextCompat as ContextPermissions
import xl.CoroutineLauncher
import kotlin.jvm.internal.Ref.BooleanRef as FlagHolder
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import app.filewatch.FileWatchManager
import app.lanvinia.ErrorLogger
import app.loader.ConfigResult
import app.loader.ConfigResultFactory
import app.loader.FactoryRegistry
import app.loader.NewsListEntryType
import com.airbnb.lottie.parser.moshi.JsonReader as StateHolder
import app.ui.dialog.ConfirmDialog
import app.values.DensityUtils
import app.values.ValueReader
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.hjq.permissions.XXPermissions
import com.tools.web.hi.browser.app.BaseApplication
import com.tools.web.hi.browser.tool.CheckPermissionResumeObserver
import com.tools.web.hi.browser.tool.ObservePermissionChangeObserver
import app.common.CoroutineKeyMarker
import notify.StaticNotifier
import signin.SignInHelper
import java.util.Calendar
import java.util.Locale
import java.util.regex.Pattern

/**
 * Holds no instance fields; all state lives in the companion, so the several instances created
 * there behave alike, each used through one of the implemented interfaces. The JSON and feature
 * methods check CrashShieldHandler first and hand any throwable to it, returning null, false or
 * nothing instead of throwing.
 */
class ViewEventPredictor() : OnCompleteListener<Any>, ConfigResultFactory, CoroutineKeyMarker,
    BidiDirectionResolver, ValueReader {

    /**
     * The url argument is ignored; this builds the same stateless object as the primary
     * constructor.
     */
    constructor(url: String) : this()

    /**
     * Clears the shared sign-in client whatever the task's outcome.
     */
    override fun onComplete(task: Task<Any>) {
        SignInHelper.signInClient = null
    }

    /**
     * Scales the density value read from the holder by num and rounds it to the nearest whole
     * number; for example 1.5 read with num 3.0 gives 4.5, which rounds up to 5.
     */
    override fun read(holder: StateHolder, num: Float): Any {
        val dp = DensityUtils.readValue(holder)
        return Math.round(dp * num)
    }

    // 0 when the first strong character is right-to-left, 1 when left-to-right, 2 when none is found
    override fun resolveDirection(str: CharSequence, i: Int): Int {
        // 2 also serves as the not-yet-found marker: the loop stops once a character sets 0 or 1,
        // and the else branch leaves it at 2 so the scan goes on.
        var direction: Int = 2
        // Only the first i characters are scanned, so i must not exceed the length of str; with i
        // = 0 the loop never runs and 2 is returned.
        for (i2 in 0 until i) {
            if (direction != 2) {
                break
            }
            val directionality = Character.getDirectionality(str[i2]).toInt()
            // Example: if the first character's directionality is 13, it falls to the else branch,
            // and a second character with directionality 1 then sets 0 and ends the scan.
            when (directionality) {
                0, 14, 15 -> {
                    direction = 1
                }

                1, 2 -> {
                    direction = 0
                }

                16, 17 -> {
                    direction = 0
                }

                else -> {
                    direction = 2
                }
            }
        }
        return direction
    }

    /**
     * Ignores the registry and always returns the shared NewsListEntryType instance.
     */
    override fun build(registry: FactoryRegistry): ConfigResult {
        return NewsListEntryType.instance
    }

    /**
     * Depth-first, pre-order search for the first node flagged is_interacted: a node is tested
     * before its childviews, and children are tried in array order. A JSONException anywhere ends
     * the search with null.
     */
    fun findInteractedView(view: org.json.JSONObject): org.json.JSONObject? {
        if (CrashShieldHandler.isObjectCrashing(this)) {
            return null
        }
        try {
            if (view.optBoolean("is_interacted")) {
                return view
            }
            // A leaf without childviews ends this branch with null, which lets the caller try the
            // next sibling.
            val children = view.optJSONArray("childviews") ?: return null
            val count = children.length()
            for (i in 0 until count) {
                val childView = children.getJSONObject(i)
                val result = findInteractedView(childView)
                if (result != null) {
                    return result
                }
            }
        } catch (ignored: org.json.JSONException) {
        } catch (e: Throwable) {
            CrashShieldHandler.handleThrowable(e, this)
        }
        return null
    }

    /**
     * Trims the tree in place to the branches that lead to an interacted node and returns whether
     * this view's subtree holds one. When a direct child is interacted, all of that view's
     * children are appended to outFields, which later serves as the form path. Example: a root
     * with children A and B, where A holds C (interacted) and D, and B has an empty childviews
     * array. A appends C and D to outFields and returns true, B returns false, and the root's
     * childviews becomes [A].
     */
    fun pruneUninteractedViews(
        view: org.json.JSONObject,
        outFields: org.json.JSONArray
    ): Boolean {
        if (CrashShieldHandler.isObjectCrashing(this)) {
            return false
        }
        try {
            // An interacted view is kept as it is; its children are neither pruned nor added to
            // outFields.
            if (view.optBoolean("is_interacted")) {
                return true
            }
            val children = view.optJSONArray("childviews")
            val count = children.length()
            var shouldKeep = false
            for (i in 0 until count) {
                val child = children.getJSONObject(i)
                if (child.optBoolean("is_interacted")) {
                    shouldKeep = true
                    break
                }
            }
            val newChildren = org.json.JSONArray()
            // The interacted child and its siblings stay in place untouched and are all recorded
            // in outFields; nothing below them is pruned.
            if (shouldKeep) {
                for (i in 0 until count) {
                    val child = children.getJSONObject(i)
                    outFields.put(child)
                }
            } else {
                // No direct child is interacted, so each child is pruned recursively, and only
                // those that return true survive in the rebuilt childviews array.
                for (i in 0 until count) {
                    val child = children.getJSONObject(i)
                    val kept = pruneUninteractedViews(child, outFields)
                    if (kept) {
                        newChildren.put(child)
                        shouldKeep = true
                    }
                }
                // Replaces the children in place, which is why extractFeatures runs this on a copy
                // of the caller's hierarchy.
                view.put("childviews", newChildren)
            }
            return shouldKeep
        } catch (ignored: org.json.JSONException) {
        } catch (e: Throwable) {
            CrashShieldHandler.handleThrowable(e, this)
        }
        return false
    }

    /**
     * Adds source into target slot by slot over the length of target, so partial vectors can be
     * summed into one. source must be non-null and at least as long as target; otherwise the throw
     * goes to CrashShieldHandler, and target keeps whatever was added so far.
     */
    fun addFeatures(target: FloatArray, source: FloatArray?) {
        if (CrashShieldHandler.isObjectCrashing(this)) {
            return
        }
        try {
            var idx = 0
            while (idx < target.size) {
                target[idx] += source!![idx]
                idx++
            }
        } catch (e: Throwable) {
            CrashShieldHandler.handleThrowable(e, this)
        }
    }

    /**
     * Walks the subtree in pre-order and appends each node's lowercased text and hint to the two
     * buffers, each followed by a space; empty values add nothing. Example: a node with text "Sign
     * Up" whose child has hint "Email" leaves "sign up " and "email " in the buffers.
     */
    fun collectTexts(
        view: org.json.JSONObject,
        textBuffer: StringBuilder,
        hintBuffer: StringBuilder
    ) {
        if (CrashShieldHandler.isObjectCrashing(this)) {
            return
        }
        try {
            val textValue = view.optString("text", "").lowercase(Locale.getDefault())
            val hintValue = view.optString("hint", "").lowercase(Locale.getDefault())
            if (textValue.isNotEmpty()) {
                textBuffer.append(textValue).append(" ")
            }
            if (hintValue.isNotEmpty()) {
                hintBuffer.append(hintValue).append(" ")
            }
            val children = view.optJSONArray("childviews") ?: return
            // The inner catch skips one malformed child while its siblings are still visited.
            for (i in 0 until children.length()) {
                try {
                    val child = children.getJSONObject(i)
                    collectTexts(child, textBuffer, hintBuffer)
                } catch (ignored: org.json.JSONException) {
                }
            }
        } catch (e: Throwable) {
            CrashShieldHandler.handleThrowable(e, this)
        }
    }

    /**
     * A plain substring test that returns true when any keyword occurs in any haystack. Empty
     * arrays give false, while an empty keyword matches every haystack, because every string
     * contains the empty string.
     */
    fun containsAnyMatch(
        keywords: Array<String>,
        haystacks: Array<String>
    ): Boolean {
        if (CrashShieldHandler.isObjectCrashing(this)) {
            return false
        }
        try {
            for (kw in keywords) {
                for (h in haystacks) {
                    if (h.contains(kw) == true) {
                        return true
                    }
                }
            }
            return false
        } catch (e: Throwable) {
            CrashShieldHandler.handleThrowable(e, this)
            return false
        }
    }

    /**
     * Builds a 30-slot vector for this node from checks on keywords, input type and class name,
     * then adds each child's vector into it, so the root's vector counts matches across the whole
     * subtree. Each slot gains at most 1 per node: text "total price" adds 1 to slot 0 only once,
     * because containsAnyMatch stops at the first hit. Slots 3, 9, 11 and 13 onward are never set
     * here.
     */
    fun extractNodeFeatures(view: org.json.JSONObject): FloatArray? {
        if (CrashShieldHandler.isObjectCrashing(this)) {
            return null
        }
        try {
            val featureSize = 30
            val values = FloatArray(featureSize)
            for (i in 0 until featureSize) {
                values[i] = 0.0f
            }

            val rawText = view.optString("text")
            val text = rawText.lowercase(Locale.getDefault())
            val hint = view.optString("hint").lowercase(Locale.getDefault())
            val className = view.optString("classname").lowercase(Locale.getDefault())
            val inputType = view.optInt("inputtype", -1)

            // Text and hint are already lowercased, so the keyword lists must be lowercase to
            // match.
            val semanticFields = arrayOf(text, hint)
            if (containsAnyMatch(arrayOf("$", "amount", "price", "total"), semanticFields)) {
                values[0] += 1.0f
            }
            if (containsAnyMatch(arrayOf("password", "pwd"), semanticFields)) {
                values[1] += 1.0f
            }
            if (containsAnyMatch(arrayOf("tel", "phone"), semanticFields)) {
                values[2] += 1.0f
            }
            if (containsAnyMatch(arrayOf("search"), semanticFields)) {
                values[4] += 1.0f
            }

            if (inputType >= 0) {
                values[5] += 1.0f
            }
            // inputType defaults to -1 when absent, so slot 5 counts only nodes that declare one.
            // Slot 6 compares against the values 2 and 3 exactly, not as bit flags.
            if (inputType == 2 || inputType == 3) {
                values[6] += 1.0f
            }
            // Because matches() is used, the email pattern must match the whole lowercased text,
            // not just a part of it.
            if (inputType == 32 || Patterns.EMAIL_ADDRESS.matcher(text).matches()) {
                values[7] += 1.0f
            }

            if (className.contains("checkbox")) {
                values[8] += 1.0f
            }

            if (containsAnyMatch(arrayOf("complete", "confirm", "done", "submit"), arrayOf(text))) {
                values[10] += 1.0f
            }

            // Slot 12 needs both words somewhere in the class name, in any order.
            if (className.contains("radio") && className.contains("button")) {
                values[12] += 1.0f
            }

            try {
                // A node without childviews returns its own vector directly.
                val children = view.optJSONArray("childviews") ?: return values
                val childCount = children.length()
                for (i in 0 until childCount) {
                    val child = children.getJSONObject(i)
                    // Each child's whole-subtree vector is summed in, so counts build up from the
                    // leaves upward.
                    val childFeatures = extractNodeFeatures(child)
                    addFeatures(values, childFeatures)
                }
            } catch (ignored: org.json.JSONException) {
            }

            return values
        } catch (e: Throwable) {
            CrashShieldHandler.handleThrowable(e, this)
            return null
        }
    }

    /**
     * Looks up one regex in the loaded rules and tests it against input. The lookup path is
     * rulesForLanguage, then the ENGLISH id, then rulesForEvent, then the event id, then
     * positiveRules, then the text-type id, so English rules are always used. Example: PURCHASE
     * with BUTTON_TEXT resolves to rulesForLanguage "1", rulesForEvent "6", positiveRules "1". A
     * missing level anywhere gives null and therefore false.
     */
    fun matchesRule(
        targetEvent: String,
        textField: String,
        input: String
    ): Boolean {
        if (CrashShieldHandler.isObjectCrashing(this)) {
            return false
        }
        try {
            // Reads the companion's lateinit fields; before loadRulesFile has set them, the access
            // throws and the catch returns false.
            val ruleToCheck: String? = rules.optJSONObject("rulesForLanguage")
                ?.optJSONObject(languageInfo["ENGLISH"])
                ?.optJSONObject("rulesForEvent")
                ?.optJSONObject(eventInfo[targetEvent])
                ?.optJSONObject("positiveRules")
                ?.optString(textTypeInfo[textField], null)
            return if (ruleToCheck != null) regexFind(ruleToCheck, input) else false
        } catch (e: Throwable) {
            CrashShieldHandler.handleThrowable(e, this)
            return false
        }
    }

    /**
     * Compiles the pattern anew on each call and uses find, so a match anywhere in content counts.
     * An invalid pattern throws and yields false.
     */
    fun regexFind(pattern: String, content: String): Boolean {
        if (CrashShieldHandler.isObjectCrashing(this)) {
            return false
        }
        try {
            val matcher = Pattern.compile(pattern).matcher(content)
            return matcher.find()
        } catch (e: Throwable) {
            CrashShieldHandler.handleThrowable(e, this)
            return false
        }
    }

    /**
     * Fills the form-level slots from four sources: the size of the form path, the entries on that
     * path that carry bit 5, rule and regex hits on the interacted subtree's texts and hints, and
     * hits on the screen|app title and the serialized tree. Slots 13 and 14 are set to -1; slots
     * 11, 23 and 26 and all node-feature slots stay 0.
     */
    fun buildFormFeatures(
        interactedView: org.json.JSONObject,
        formPath: org.json.JSONArray,
        screenName: String,
        treeView: String,
        appName: String
    ): FloatArray? {
        if (CrashShieldHandler.isObjectCrashing(this)) {
            return null
        }
        try {
            val FEATURES = 30
            val features = FloatArray(FEATURES)
            val length = features.size
            for (i in 0 until length) {
                features[i] = 0.0f
            }
            val size = formPath.length()
            // Example: a form path of 3 entries gives 2.0, while 1 or 0 entries give 0.0.
            features[3] = if (size > 1) size - 1.0f else 0.0f
            var i2: Int
            try {
                i2 = formPath.length()
                for (i4 in 0 until i2) {
                    val jsonObject: org.json.JSONObject = formPath.getJSONObject(i4)
                    var result2: Boolean
                    if (!CrashShieldHandler.isObjectCrashing(this)) {
                        try {
                            // Tests bit 5 (value 32) of classtypebitmask; for instance 33 has that
                            // bit set and counts, while 31 does not.
                            result2 =
                                (jsonObject.optInt("classtypebitmask") and (1 shl 5)) > 0
                        } catch (throwable: Throwable) {
                            CrashShieldHandler.handleThrowable(throwable, this)
                            result2 = false
                        }
                    } else {
                        result2 = false
                    }
                    if (result2 == true) {
                        features[9] += 1.0f
                    }
                }
            } catch (jSONException: org.json.JSONException) {
            }
            // Slots 13 and 14 are fixed at -1 whatever the input.
            features[13] = -1.0f
            features[14] = -1.0f
            val sb = StringBuilder()
            // The page-title string joins the screen name and the app name with a bar; only the
            // app name arrives lowercased from extractFeatures.
            sb.append(screenName).append("|").append(appName)
            val str: String = sb.toString()
            val textBuffer = StringBuilder()
            val hintBuffer = StringBuilder()
            // Texts come only from the interacted view's subtree: text feeds the BUTTON_TEXT
            // rules, and hints feed the BUTTON_ID rule.
            collectTexts(interactedView, textBuffer, hintBuffer)
            val str2: String = textBuffer.toString()
            val str3: String = hintBuffer.toString()
            features[15] =
                if (matchesRule("COMPLETE_REGISTRATION", "BUTTON_TEXT", str2)) 1.0f else 0.0f
            if (matchesRule("COMPLETE_REGISTRATION", "PAGE_TITLE", str) == true) {
                features[16] = 1.0f
            }
            if (matchesRule("COMPLETE_REGISTRATION", "BUTTON_ID", str3) == true) {
                features[17] = 1.0f
            }
            // This check is case-sensitive on the raw serialized tree, unlike the regexes below,
            // which use (?i).
            if (treeView.contains("password") == true) {
                features[18] = 1.0f
            }
            if (regexFind(
                    "(?i)(confirm.*password)|(password.*(confirmation|confirm)|confirmation)",
                    treeView
                ) == true
            ) {
                features[19] = 1.0f
            }
            if (regexFind("(?i)(sign in)|login|signIn", treeView) == true) {
                features[20] = 1.0f
            }
            if (regexFind(
                    "(?i)(sign.*(up|now)|registration|register|(create|apply).*(profile|account)|open.*account|account.*(open|creation|application)|enroll|join.*now)",
                    treeView
                ) == true
            ) {
                features[21] = 1.0f
            }
            // PURCHASE rules fill slots 22 and 24; slot 23 is left unset.
            if (matchesRule("PURCHASE", "BUTTON_TEXT", str2) == true) {
                features[22] = 1.0f
            }
            if (matchesRule("PURCHASE", "PAGE_TITLE", str) == true) {
                features[24] = 1.0f
            }
            // Example: "add to bag" matches because whitespace follows "add to", while "add toys"
            // does not, because "y" follows it; "cart" matches anywhere.
            if (regexFind(
                    "(?i)add to(\\s|\\Z)|update(\\s|\\Z)|cart",
                    str2
                ) == true
            ) {
                features[25] = 1.0f
            }
            // Applies the same test to the title string, with shop and buy added, and fills slot
            // 27; slot 26 stays unset.
            if (regexFind(
                    "(?i)add to(\\s|\\Z)|update(\\s|\\Z)|cart|shop|buy",
                    str
                ) == true
            ) {
                features[27] = 1.0f
            }
            if (matchesRule("LEAD", "BUTTON_TEXT", str2) == true) {
                features[28] = 1.0f
            }
            if (matchesRule("LEAD", "PAGE_TITLE", str) == true) {
                features[29] = 1.0f
            }
            return features
        } catch (th2: Throwable) {
            CrashShieldHandler.handleThrowable(
                th2,
                this
            )
            return null
        }
    }

    /**
     * Levels of 4 or higher always pass; lower levels depend on Log.isLoggable for the
     * FirebaseCrashlytics tag.
     */
    fun isLogEnabled(i: Int): Boolean {
        return 4 <= i || android.util.Log.isLoggable("FirebaseCrashlytics", i)
    }

    /**
     * Passes level 6, which clears the 4 <= i test, so the error is always written to the log.
     */
    fun logError(msg: String, th: Exception) {
        if (isLogEnabled(6)) {
            android.util.Log.e("FirebaseCrashlytics", msg, th)
        }
    }

    companion object {
        var isStarted: Boolean = false
        /**
         * Callbacks of the most recent requestNotificationPermission call; each new call replaces
         * them.
         */
        var grantedCallback: (() -> Unit)? = null
        var deniedCallback: (() -> Unit)? = null
        /**
         * Last day values on which each notification report was made; -1 means not yet loaded, and
         * checkNotificationPermission fills them from MmkvCache on first use.
         */
        var lastNoNotifyReportDay = -1
        var lastNoNotifySwitchReportDay = -1
        var lastNotifyEnabledReportDay = -1

        /**
         * Returns whether notifications can be shown and reports each state to analytics at most
         * once per day value. It takes the activity path first only when silentPush is false and
         * the counter under "ergergwgfweg" is below 2. Below API 33 that path returns true without
         * checking. On API 33 or above it requests POST_NOTIFICATIONS and returns false if the
         * permission is denied. Any other case falls through to the application-level checks.
         */
        fun checkNotificationPermission(silentPush: Boolean): Boolean {
            // The stored days default to 0 rather than -1, so each value is loaded at most once
            // per process.
            if (lastNoNotifySwitchReportDay == -1) {
                lastNoNotifySwitchReportDay =
                    MmkvCache.getInt("NO_NOTIFY_PERMISSION_SWITCH_REPORTED", 0)
            }
            if (lastNotifyEnabledReportDay == -1) {
                lastNotifyEnabledReportDay =
                    MmkvCache.getInt("NOTIFY_PERMISSION_ENABLED_REPORTED", 0)
            }
            if (lastNoNotifyReportDay == -1) {
                lastNoNotifyReportDay = MmkvCache.getInt("NO_NOTIFY_PERMISSION_REPORTED", 0)
            }
            if (!silentPush) {
                if (MmkvCache.getInt("ergergwgfweg", 0) < 2) {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                        val calendar = Calendar.getInstance()
                        // The day value comes from calendar field 5, and the report is skipped
                        // when it equals the last stored day.
                        val day: Int = calendar[5]
                        if (day != lastNotifyEnabledReportDay) {
                            AnalyticsReporter.reportNotificationEnabled()
                            // Sets the boolean flag that requestNotificationPermission reads to
                            // lower its request limit from 2 to 1.
                            MmkvCache.put(true, "ergergwgfwssdfdfsdfeg")
                            lastNotifyEnabledReportDay = day
                            MmkvCache.put(day, "NOTIFY_PERMISSION_ENABLED_REPORTED")
                        }
                        return true
                    }
                    // With no foreground activity nothing can be requested, so control falls
                    // through to the application-level checks below.
                    val currentActivity = BaseApplication.currentActivity
                    if (currentActivity != null) {
                        // On a -1 result the system request is shown with code 8437, and false is
                        // returned without waiting for the answer.
                        if (ContextPermissions.checkSelfPermission(
                                currentActivity,
                                "android.permission.POST_NOTIFICATIONS"
                            ) == -1
                        ) {
                            PermissionRequester.request(
                                currentActivity,
                                arrayOf<String>("android.permission.POST_NOTIFICATIONS"),
                                8437
                            )
                            return false
                        } else {
                            val calendar2 = Calendar.getInstance()
                            val day2: Int = calendar2[5]
                            if (day2 != lastNotifyEnabledReportDay) {
                                AnalyticsReporter.reportNotificationEnabled()
                                MmkvCache.put(true, "ergergwgfwssdfdfsdfeg")
                                lastNotifyEnabledReportDay = day2
                                MmkvCache.put(day2, "NOTIFY_PERMISSION_ENABLED_REPORTED")
                            }
                            return true
                        }
                    }
                }
            }

            val context = BaseApplication.getApplication()
            // Any result other than 0 counts as a missing permission: HB_push_failed is reported
            // once per day, and StaticNotifier is marked as disabled.
            if (ContextPermissions.checkSelfPermission(
                    context,
                    "android.permission.POST_NOTIFICATIONS"
                ) != 0
            ) {
                val calendar3 = Calendar.getInstance()
                val day3 = calendar3[5]
                if (day3 != lastNoNotifyReportDay) {
                    AnalyticsReporter.reportValue("HB_push_failed", "nopermission")
                    lastNoNotifyReportDay = day3
                    MmkvCache.put(day3, "NO_NOTIFY_PERMISSION_REPORTED")
                }
                StaticNotifier.notificationsEnabled = false
                return false
            }
            try {
                // The permission can be granted while notifications are still switched off for the
                // app; that case only records the day and sends no analytics event.
                val isNotificationEnabled = NotificationHelper(context).areNotificationsEnabled()
                if (!isNotificationEnabled) {
                    val calendar4 = Calendar.getInstance()
                    val day4: Int = calendar4[5]
                    if (day4 != lastNoNotifySwitchReportDay) {
                        lastNoNotifySwitchReportDay = day4
                        MmkvCache.put(day4, "NO_NOTIFY_PERMISSION_SWITCH_REPORTED")
                    }
                    StaticNotifier.notificationsEnabled = false
                    return false
                }
                val calendar5 = Calendar.getInstance()
                val day5 = calendar5[5]
                if (day5 != lastNotifyEnabledReportDay) {
                    AnalyticsReporter.reportNotificationEnabled()
                    MmkvCache.put(true, "ergergwgfwssdfdfsdfeg")
                    lastNotifyEnabledReportDay = day5
                    MmkvCache.put(day5, "NOTIFY_PERMISSION_ENABLED_REPORTED")
                }
                // Reaching here means notifications are enabled, so this returns true.
                return isNotificationEnabled
            } catch (th: Throwable) {
                th.printStackTrace()
                return true
            }
        }

        /**
         * requestStoragePermission resets this to 0 before each check, so onGranted(false) runs
         * whenever access is already there.
         */
        var storageCheckCount = 0

        /**
         * Returns true when either all-files access or READ_MEDIA_VIDEO is granted; one of the two
         * is enough.
         */
        fun hasMediaPermission(): Boolean {
            val application = BaseApplication.getApplication()
            return XXPermissions.isGranted(application, "android.permission.MANAGE_EXTERNAL_STORAGE")
                    || XXPermissions.isGranted(application, "android.permission.READ_MEDIA_VIDEO")
        }

        /**
         * Whether files may be deleted directly (the app holds all-files access); without it, files
         * from API 30 on are removed through the system's MediaStore delete request.
         */
        fun canDeleteDirectly(): Boolean = XXPermissions.isGranted(
            BaseApplication.getApplication(),
            "android.permission.MANAGE_EXTERNAL_STORAGE"
        )

        /**
         * Checks all-files access and, the first time it is found granted, turns on
         * FileWatchManager and registers seven fixed folders under the external storage root. The
         * enabled flag keeps later calls from registering them again. No directories are created,
         * and the grant state is returned either way.
         */
        @JvmStatic
        fun ensureStorageDirs(): Boolean {
            val permissionGranted = XXPermissions.isGranted(
                BaseApplication.getApplication(),
                "android.permission.MANAGE_EXTERNAL_STORAGE"
            )
            if (permissionGranted && !FileWatchManager.enabled) {
                FileWatchManager.enabled = true
                val rootDir = Environment.getExternalStorageDirectory().path
                FileWatchManager.watchPath(rootDir + java.io.File.separator + "Download")
                FileWatchManager.watchPath(rootDir + java.io.File.separator + "Pictures")
                FileWatchManager.watchPath(rootDir + java.io.File.separator + "Movies")
                FileWatchManager.watchPath(rootDir + java.io.File.separator + "Music")
                FileWatchManager.watchPath(rootDir + java.io.File.separator + "DCIM")
                FileWatchManager.watchPath(rootDir + java.io.File.separator + "Huawei" + java.io.File.separator + "Screenshot")
                FileWatchManager.watchPath(rootDir + java.io.File.separator + "ScreenCapture")
            }
            return permissionGranted
        }

        @JvmStatic
        fun requestStoragePermission(
            activity: androidx.fragment.app.FragmentActivity,
            onDenied: () -> Unit,
            onGranted: (Boolean) -> Unit
        ) {
            // The counter is reset just before the check, so when access is already granted,
            // onGranted(false) runs and the count moves to 1.
            storageCheckCount = 0
            val permissionsGranted: Boolean = ensureStorageDirs()
            if (permissionsGranted) {
                if (storageCheckCount == 0) {
                    onGranted.invoke(false)
                }
                storageCheckCount++
                return
            }
            // Access is missing: the prompt is reported, and one request action is built, then
            // either wrapped in a dialog or run directly.
            AnalyticsReporter.report("HB_Perm_storage_show", null)
            val permissionAction = PermissionRequestAction(activity, onGranted, onDenied, 1)

            // From API 30 a ConfirmDialog is shown first, with FragmentCallbacks wrapping the
            // request action and both callbacks; below API 30 the action runs with no dialog.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
                try {
                    val dialog: ConfirmDialog = ConfirmDialog()
                    dialog.actions = FragmentCallbacks(activity, onGranted, permissionAction, onDenied)
                    // Any throwable from showing the dialog is discarded, so a failure here calls
                    // neither callback.
                    dialog.showSafely(activity.getSupportFragmentManager())
                } catch (ignored: Throwable) {
                }
            } else {
                permissionAction.invoke()
            }
        }

        /**
         * The instance on which extractFeatures runs the tree methods; since they keep no instance
         * state, one shared object serves every call.
         */
        @JvmField
        val shared = ViewEventPredictor()

        /**
         * Filled by loadRulesFile: these map names to the string ids that the rules file uses as
         * JSON keys, and rulesLoaded becomes true only after all four are set.
         */
        lateinit var languageInfo: Map<String, String>
        lateinit var eventInfo: Map<String, String>
        lateinit var textTypeInfo: Map<String, String>
        lateinit var rules: org.json.JSONObject
        var rulesLoaded = false

        /**
         * Entry point for the feature path. It returns null until rules are loaded, when no node
         * in the view is interacted, or on an unexpected throw. A JSONException midway instead
         * returns the slots summed so far.
         */
        fun extractFeatures(appName: String, viewHierarchy: org.json.JSONObject): FloatArray? {
            if (CrashShieldHandler.isObjectCrashing(ViewEventPredictor::class.java)) {
                return null
            }
            try {
                if (!rulesLoaded) {
                    return null
                }
                val featureDimension = 30
                val outFields = FloatArray(featureDimension)
                for (i in 0 until featureDimension) {
                    outFields[i] = 0.0f
                }
                try {
                    val pageName = appName.lowercase(Locale.getDefault())

                    // The view is round-tripped through a string so that pruning edits a copy and
                    // leaves the caller's hierarchy untouched.
                    val viewCopy = org.json.JSONObject(viewHierarchy.optJSONObject("view").toString())
                    val screenName = viewHierarchy.optString("screenname")
                    val jsonFields = org.json.JSONArray()

                    val ctx = shared
                    // Pruning must come first: it fills jsonFields with the form path and cuts the
                    // tree, so the node features and the serialized tree below cover only branches
                    // that lead to the interacted view.
                    ctx.pruneUninteractedViews(viewCopy, jsonFields)

                    ctx.addFeatures(outFields, ctx.extractNodeFeatures(viewCopy))

                    val interactedView = ctx.findInteractedView(viewCopy)
                    if (interactedView == null) {
                        return null
                    }

                    // The password, sign-in and sign-up regexes in buildFormFeatures search this
                    // serialized pruned tree.
                    val treeViewText = viewCopy.toString()
                    val formFeatures = ctx.buildFormFeatures(
                        interactedView, jsonFields, screenName, treeViewText, pageName
                    )
                    // Form features occupy slots that node features leave at 0, so adding the two
                    // vectors merges them without overlap.
                    ctx.addFeatures(outFields, formFeatures)
                } catch (ignored: org.json.JSONException) {
                }
                return outFields
            } catch (e: Throwable) {
                CrashShieldHandler.handleThrowable(e, ViewEventPredictor::class.java)
                return null
            }
        }

        /**
         * Joins the parts as "app | activity, button" and lowercases the result; for example
         * "Buy", "MainActivity" and "Shop" give "shop | mainactivity, buy".
         */
        fun buildTextFeature(buttonText: String, activityName: String, appName: String): String? {
            if (CrashShieldHandler.isObjectCrashing(ViewEventPredictor::class.java)) {
                return null
            }
            try {
                return (appName + " | " + activityName + ", " + buttonText).lowercase(Locale.getDefault())
            } catch (e: Throwable) {
                CrashShieldHandler.handleThrowable(e, ViewEventPredictor::class.java)
                return null
            }
        }

        /**
         * Parses the rules JSON, fills the id maps, then sets rulesLoaded. rules is reset to an
         * empty object first, so after a failed read or parse it stays empty, the method returns
         * early and rulesLoaded keeps its previous value. A null file throws in the
         * FileInputStream constructor and takes the same early return.
         */
        fun loadRulesFile(file: java.io.File?) {
            if (CrashShieldHandler.isObjectCrashing(ViewEventPredictor::class.java)) {
                return
            }
            try {
                try {
                    rules = org.json.JSONObject()
                    val stream: java.io.FileInputStream = java.io.FileInputStream(file)
                    val data = ByteArray(stream.available())
                    stream.read(data)
                    stream.close()
                    rules = org.json.JSONObject(String(data, kotlin.text.Charsets.UTF_8))
                } catch (ignored: Exception) {
                    return
                }
                // These string ids must match the keys in the rules file, since matchesRule uses
                // them as JSON object names.
                languageInfo = mapOf(
                    Pair("ENGLISH", "1"),
                    Pair("GERMAN", "2"),
                    Pair("SPANISH", "3"),
                    Pair("JAPANESE", "4"),
                )
                eventInfo = mapOf(
                    Pair("VIEW_CONTENT", "0"),
                    Pair("SEARCH", "1"),
                    Pair("ADD_TO_CART", "2"),
                    Pair("ADD_TO_WISHLIST", "3"),
                    Pair("INITIATE_CHECKOUT", "4"),
                    Pair("ADD_PAYMENT_INFO", "5"),
                    Pair("PURCHASE", "6"),
                    Pair("LEAD", "7"),
                    Pair("COMPLETE_REGISTRATION", "8"),
                )
                textTypeInfo = mapOf(
                    Pair("BUTTON_TEXT", "1"),
                    Pair("PAGE_TITLE", "2"),
                    Pair("RESOLVED_DOCUMENT_LINK", "3"),
                    Pair("BUTTON_ID", "4"),
                )
                rulesLoaded = true
            } catch (th: Throwable) {
                CrashShieldHandler.handleThrowable(
                    th,
                    ViewEventPredictor::class.java
                )
            }
        }

        /**
         * Separate instances, each exposed through one of the implemented interfaces; they are
         * interchangeable because the class has no instance fields.
         */
        val completeListener = ViewEventPredictor()
        val resultFactory = ViewEventPredictor()
        val contextKey = ViewEventPredictor()
        val directionResolver = ViewEventPredictor()
        val valueReader = ViewEventPredictor()

        /**
         * Opens this app's system details page, using request code 0 when i is null; any failure
         * is printed and ignored.
         */
        fun openAppSettings(activity: android.app.Activity, i: Int?) {
            try {
                val intent = android.content.Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                val parse: Uri =
                    android.net.Uri.fromParts("package", activity.getPackageName(), null)
                intent.data = parse
                if (i == null) {
                    activity.startActivityForResult(intent, 0)
                } else {
                    activity.startActivityForResult(intent, i.toInt())
                }
            } catch (th: Throwable) {
                th.printStackTrace()
            }
        }

        /**
         * Stores the callbacks, then on API 33 or above with POST_NOTIFICATIONS denied makes a
         * runtime request while the stored counter is under its limit. The limit is 2, or 1 once
         * checkNotificationPermission has set the flag under "ergergwgfwssdfdfsdfeg". Example: a
         * counter of 1 with the flag set gives 1 < 1, which is false, so the settings page opens;
         * a counter of 1 without the flag gives 1 < 2, so the runtime request is made.
         */
        fun requestNotificationPermission(
            activity: FragmentActivity,
            onGranted: () -> Unit,
            onDenied: () -> Unit
        ) {
            grantedCallback = onGranted
            deniedCallback = onDenied

            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && ContextPermissions.checkSelfPermission(
                        activity,
                        "android.permission.POST_NOTIFICATIONS"
                    ) == -1
                ) {
                    val i2 = MmkvCache.getInt("ergergwgfweg", 0)
                    var i3 = 2
                    if (MmkvCache.getBoolean("ergergwgfwssdfdfsdfeg", false)) {
                        i3 = 1
                    }
                    if (i2 < i3) {
                        PermissionRequester.request(
                            activity,
                            arrayOf<String>("android.permission.POST_NOTIFICATIONS"),
                            8437
                        )
                        // This branch returns before any ObservePermissionChangeObserver is added;
                        // only the settings paths add one.
                        return
                    }
                }
                try {
                    // Opens the app's notification settings with request code 8437; if that
                    // throws, the app details page opens instead with the same code.
                    val intent = Intent("android.settings.APP_NOTIFICATION_SETTINGS")
                    intent.putExtra("android.provider.extra.APP_PACKAGE", activity.getPackageName())
                    intent.putExtra(
                        "android.provider.extra.CHANNEL_ID",
                        activity.applicationInfo.uid
                    )
                    activity.startActivityForResult(intent, 8437)
                } catch (unused: java.lang.Exception) {
                    unused.printStackTrace()
                    openAppSettings(activity, 8437)
                }
                activity.lifecycle.addObserver(ObservePermissionChangeObserver(activity))
            } catch (th4: Throwable) {
                ErrorLogger.log(th4)
                try {
                    val intent2 = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                    intent2.setData(Uri.fromParts("package", activity.getPackageName(), null))
                    activity.startActivity(intent2)
                } catch (th5: Throwable) {
                    th5.message
                    try {
                        activity.startActivity(Intent("android.settings.SETTINGS"))
                    } catch (th6: Throwable) {
                        th6.message
                    }
                }
                activity.lifecycle.addObserver(ObservePermissionChangeObserver(activity))
            }
        }

        /**
         * Adds a resume observer and launches restartCheckCoroutine in the activity's lifecycle
         * scope. The two flag holders created here are passed to both, so the observer and the
         * coroutine share that state, while function goes only to the observer.
         */
        fun observeResumeAndCheck(activity: FragmentActivity, function: (Boolean) -> Unit) {
            val launchedState = FlagHolder()
            val stopState = FlagHolder()
            activity.lifecycle.addObserver(
                CheckPermissionResumeObserver(activity, launchedState, stopState, function)
            )
            CoroutineLauncher.launch(
                TextBindingAdapters.lifecycleScope(activity), null, null,
                { restartCheckCoroutine(stopState, activity, launchedState) }, 3
            )
        }
    }
}
