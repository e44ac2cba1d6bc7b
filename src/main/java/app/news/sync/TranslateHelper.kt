/*
 * Keeps the translator's chosen source and target languages, and their recent-use lists, in
 * MmkvCache, and translates text through a Room-backed cache placed in front of two translator
 * engines. On first access, init reads the stored languages, checks them against LocaleTables and
 * restores the recent lists from JSON. translateText first looks up the newest stored record for
 * the same text and language pair and returns its result if one fits the chosen engine. Otherwise
 * it calls a network translator, falling back from the advanced engine to the basic one, and
 * stores any successful result as new records. translateList packs many strings into joined
 * requests of at most 1000 characters, sends each through translateText at least 300 ms after the
 * previous one, and splits the replies back into their original positions.
 */
package app.news.sync

import android.os.Environment
import com.google.gson.reflect.TypeToken
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.app.BaseApplication
import com.tools.web.hi.browser.db.BrowserDB
import event.LanguageChangedEvent
import androidx.room.RoomSQLiteQuery
import history.translationDao
import history.TranslationRecord
import app.json.GsonProvider
import kotlinx.coroutines.delay
import kotlinx.coroutines.CancellationException
import app.language.LanguageRegistry
import app.language.LocaleManager
import network.NetworkUtils
import app.ads.MmkvCache
import app.translate.ApiTranslator as AdvancedTranslator
import app.translate.WebTranslator as BasicTranslator
import app.binding.TextBindingAdapters
import androidx.room.util.query as dbQuery
import translator.Translator
import java.io.File
import java.io.Serializable
import java.util.LinkedList
import java.util.regex.Pattern
import kotlin.random.Random

/**
 * The singleton's init runs on first access, so the storage reads and LocaleTables checks happen
 * then, and every caller shares the fields below.
 */
object TranslateHelper {
    /**
     * Path of an HBTranslate folder inside the public DCIM directory.
     */
    val hbDir: String
    /**
     * External cache directory, or the internal one when external storage is unavailable.
     */
    val cacheDir: String
    /**
     * Current source language id. init checks it against LocaleTables, and setSourceLanguage
     * persists any change to it.
     */
    @JvmField
    var sourceLanguage = "en"
    @JvmField
    var targetLanguage = "en"
    /**
     * Recently used language ids, oldest first and at most five each, kept in step with their JSON
     * copies in MmkvCache by saveRecentList.
     */
    val recentSourceLangs = LinkedList<String>()
    val recentTargetLangs = LinkedList<String>()

    /** Scores of the last camera translation: the share of text blocks translated, and of blocks with text. */
    @JvmField
    var lastScoreTrans = 0f
    @JvmField
    var lastScorePolish = 0f

    fun getSourceLanguage(): String = sourceLanguage

    fun getTargetLanguage(): String = targetLanguage
    init {
        val publicDirectory = StringBuilder()
            .append(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).absolutePath)
        hbDir = publicDirectory.append(File.separator).append("HBTranslate").toString()
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).absolutePath
        cacheDir =
            BaseApplication.getApp().externalCacheDir?.absolutePath
                    ?: BaseApplication.getApp().cacheDir.absolutePath
        // Fallback source language: the translate id of the app's selected UI language, or "en"
        // when the registry has no entry for it.
        val defaultLang = LanguageRegistry.languages[LocaleManager.selectedLanguage()]?.translateId ?: "en"
        var isLanguageChanged = false
        // A missing source key marks a first run, and the resolved pair is written back below.
        if (!MmkvCache.containsKey(MMKV_SOURCE_LANGUAGE)) {
            isLanguageChanged = true
        }
        sourceLanguage = MmkvCache.getString(MMKV_SOURCE_LANGUAGE, defaultLang) ?: defaultLang
        // A stored id unknown to LocaleTables is replaced, so later lookups by id always find an
        // entry.
        if (LocaleTables.languageInfos[sourceLanguage] == null) {
            sourceLanguage = defaultLang
        }
        targetLanguage = MmkvCache.getString(MMKV_TARGET_LANGUAGE, "en") ?: "en"
        if (LocaleTables.languageInfos[targetLanguage] == null) {
            targetLanguage = "en"
        }
        if (isLanguageChanged) {
            // Only a first-run pair of "en"→"en" is changed, to "en"→"es". Any other equal pair,
            // such as "fr"→"fr", is kept as it is.
            if (sourceLanguage == targetLanguage) {
                if (targetLanguage == "en") {
                    targetLanguage = "es"
                }
            }
            // MmkvCache.put takes the value first and the key second, here and below.
            sourceLanguage.let { MmkvCache.put(it, MMKV_SOURCE_LANGUAGE) }
            targetLanguage.let { MmkvCache.put(it, MMKV_TARGET_LANGUAGE) }
        }
        // With nothing stored, the list starts as a one-element JSON array holding the current
        // language.
        val sourceRecent = MmkvCache.getString(MMKV_SOURCE_LANGUAGE_RECENT, null) ?: "[" + sourceLanguage + "]"
        try {
            // If the stored JSON does not parse, the exception is printed and the list stays
            // empty.
            recentSourceLangs.addAll(GsonProvider.getGson().fromJson<LinkedList<String>>(sourceRecent, object : TypeToken<LinkedList<String>>() {}.type))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val targetRecent = MmkvCache.getString(MMKV_TARGET_LANGUAGE_RECENT, null) ?: "[" + targetLanguage + "]"
        try {
            recentTargetLangs.addAll(GsonProvider.getGson().fromJson<LinkedList<String>>(targetRecent, object : TypeToken<LinkedList<String>>() {}.type))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun addRecentLanguage(id: String, isSource: Boolean) {
        if (isSource) {
            saveRecentList(recentSourceLangs, id, true)
        } else {
            saveRecentList(recentTargetLangs, id, false)
        }
    }

    /**
     * Moves an id to the tail, or appends it and evicts the head once five are held. For example,
     * [a,b,c,d,e] plus f gives [b,c,d,e,f], and plus c gives [a,b,d,e,c]. The whole list is then
     * saved as JSON under the key for its side.
     */
    private fun saveRecentList(recentList: LinkedList<String>, id: String, isSource: Boolean) {
        if (recentList.contains(id)) {
            recentList.remove(id)
        } else if (recentList.size == 5) {
            recentList.removeFirst()
        }
        recentList.addLast(id)
        val item: String
        val key: String
        if (!isSource) {
            item = GsonProvider.getGson().toJson(recentList)
            key = MMKV_TARGET_LANGUAGE_RECENT
        } else {
            item = GsonProvider.getGson().toJson(recentList)
            key = MMKV_SOURCE_LANGUAGE_RECENT
        }
        item.let { MmkvCache.put(it, key) }
    }

    fun getLanguageName(id: String): String {
        // Ids without a LocaleTables entry show the English language name.
        return BaseApplication.getAppContext().getString(LocaleTables.languageInfos[id]?.nameRes ?: R.string.language_en)
    }

    @JvmStatic
    fun setSourceLanguage(selectLanguage: String) {
        selectLanguage.let { MmkvCache.put(it, MMKV_SOURCE_LANGUAGE) }
        sourceLanguage = selectLanguage
        TextBindingAdapters.eventChannel(LanguageChangedEvent::class.java.name).post(LanguageChangedEvent())
    }

    @JvmStatic
    fun setTargetLanguage(selectLanguage: String) {
        selectLanguage.let { MmkvCache.put(it, MMKV_TARGET_LANGUAGE) }
        targetLanguage = selectLanguage
        TextBindingAdapters.eventChannel(LanguageChangedEvent::class.java.name).post(LanguageChangedEvent())
    }

    private const val MMKV_SOURCE_LANGUAGE = "aogheowaer"
    private const val MMKV_TARGET_LANGUAGE = "dfoigheth"
    private const val MMKV_SOURCE_LANGUAGE_RECENT = "cgjtyftcyft"
    private const val MMKV_TARGET_LANGUAGE_RECENT = "cfgfjftcyhtdry"
    private val googleHosts = ArrayList<String>().apply {
        // Each host comes from the browser.translate.url system property, or the local address
        // when that property is unset.
        add(System.getProperty("browser.translate.url") ?: "http://127.0.0.1:8080")
        add(System.getProperty("browser.translate.url") ?: "http://127.0.0.1:8080")
        add(System.getProperty("browser.translate.url") ?: "http://127.0.0.1:8080")
    }
    private val googleClients = ArrayList<String>().apply { add("dict-chrome-ex");add("gtx") }
    private var lastRequestTime: Long = 0
    /**
     * Matches strings made only of whitespace, punctuation or symbol characters. Because of the +,
     * it never matches an empty string.
     */
    const val punctuationPattern = "^[\\s\\p{P}\\p{S}]+$"
    private val currentGoogleHost: String
        get() {
            // Picks one of the three hosts at random for each URL built.
            val index = Random.nextInt(3)
            return googleHosts[index]
        }

    private val currentGoogleClient: String
        get() {
            val index = Random.nextInt(2)
            return googleClients[index]
        }

    fun buildTranslateUrl(fromLang: String, toLang: String, text: String): String {
        // The host and client are re-rolled on every call, so two URLs for the same text may
        // differ.
        return currentGoogleHost + "/translate_a/t?v=2.0&client=" + currentGoogleClient + "&sl=" + fromLang + "&tl=" + toLang + "&ie=UTF-8&oe=UTF-8&q=" + text
    }

    suspend fun translateText(
        text: String,
        fromLang: String = sourceLanguage,
        toLang: String = targetLanguage,
        flag: Boolean = false,
        limit: Int = 20,
        retry: Int = 0,
        engine: Int = 0,
        tag: Boolean = false
    ): TranslateResult {
        if (retry != 1) {
            // Unless retry is 1, a true flag is stored in MmkvCache before anything else runs.
            MmkvCache.put(true, "xhrtresrweaf")
        }
        if (fromLang == toLang) {
            return TranslateResult(0, text)
        }
        // The advanced path is wanted only when engine > 0 and the text is longer than limit, or a
        // stored counter is below 10. For example, with engine 1 and limit 20, a 25-character text
        // qualifies. The advanced translator is chosen only when engine is exactly 1.
        val useAdvanced = engine > 0 && (text.length > limit || MmkvCache.getInt("nzgrekjthles", 0) < 10)
        var translator: Translator = BasicTranslator

        // Latest stored translation of this text for the same language pair
        val queryDao = BrowserDB.getInstance().translationDao()
        // Newest row, by the column that maps to time, for this text (d) from fromLang (b) to
        // toLang (c). The columns map to record fields as read below.
        val query = RoomSQLiteQuery.acquire("select * from h where d = ? and b = ? and c = ? order by i desc limit 1", 3)
        query.bindString(1, text)
        query.bindString(2, fromLang)
        query.bindString(3, toLang)
        queryDao.db.assertNotSuspendingTransaction()
        // Runs the query synchronously on the calling thread. The finally block always closes the
        // cursor and releases the pooled query.
        val cursor = dbQuery(queryDao.db, query, false, null)
        val cached: TranslationRecord? = try {
            val idColumn = TextBindingAdapters.getColumnIndexOrThrow(cursor, "a")
            val fromLangColumn = TextBindingAdapters.getColumnIndexOrThrow(cursor, "b")
            val toLangColumn = TextBindingAdapters.getColumnIndexOrThrow(cursor, "c")
            val textColumn = TextBindingAdapters.getColumnIndexOrThrow(cursor, "d")
            val basicResultColumn = TextBindingAdapters.getColumnIndexOrThrow(cursor, "e")
            val advancedResultColumn = TextBindingAdapters.getColumnIndexOrThrow(cursor, "f")
            val resultColumn = TextBindingAdapters.getColumnIndexOrThrow(cursor, "g")
            val hiddenColumn = TextBindingAdapters.getColumnIndexOrThrow(cursor, "h")
            val timeColumn = TextBindingAdapters.getColumnIndexOrThrow(cursor, "i")
            val detectedLangColumn = TextBindingAdapters.getColumnIndexOrThrow(cursor, "j")
            if (cursor.moveToFirst()) {
                val record = TranslationRecord()
                record.id = cursor.getLong(idColumn)
                record.fromLang = cursor.getString(fromLangColumn)
                record.toLang = cursor.getString(toLangColumn)
                record.text = if (cursor.isNull(textColumn)) null else cursor.getString(textColumn)
                record.basicResult = if (cursor.isNull(basicResultColumn)) null else cursor.getString(basicResultColumn)
                record.advancedResult = if (cursor.isNull(advancedResultColumn)) null else cursor.getString(advancedResultColumn)
                record.result = if (cursor.isNull(resultColumn)) null else cursor.getString(resultColumn)
                record.hidden = cursor.getInt(hiddenColumn)
                record.time = cursor.getLong(timeColumn)
                record.detectedLang = cursor.getString(detectedLangColumn)
                record
            } else {
                null
            }
        } finally {
            cursor.close()
            query.release()
        }

        if (cached != null) {
            // If the advanced result is wanted but missing or empty, the cache is not used. If the
            // advanced result is not wanted, the basic result is preferred, and the advanced one
            // is used only when no basic result exists.
            var cachedResult = cached.advancedResult
            val basicResult = cached.basicResult
            if (useAdvanced) {
                if (cachedResult.isNullOrEmpty()) {
                    if (engine == 1) {
                        translator = AdvancedTranslator
                    }
                    cachedResult = null
                }
            } else if (basicResult != null) {
                cachedResult = basicResult
            }
            if (cachedResult != null) {
                var changed = false
                if (cachedResult != cached.result) {
                    cached.result = cachedResult
                    changed = true
                }
                // A visible request (flag) un-hides a hidden row and refreshes its time.
                if (flag && cached.hidden == 1) {
                    cached.hidden = 0
                    cached.time = System.currentTimeMillis()
                    changed = true
                }
                // Saves a stored result or visibility change back to the same row inside a
                // transaction.
                if (changed) {
                    val updateDao = BrowserDB.getInstance().translationDao()
                    updateDao.db.assertNotSuspendingTransaction()
                    updateDao.db.beginTransaction()
                    try {
                        updateDao.recordAdapter.update(cached)
                        updateDao.db.setTransactionSuccessful()
                    } finally {
                        updateDao.db.endTransaction()
                    }
                }
                // An empty cached result falls through to a fresh network translation.
                if (cachedResult.isNotEmpty()) {
                    return TranslateResult(0, cachedResult, cached.detectedLang ?: "")
                }
            }
        } else if (useAdvanced && engine == 1) {
            // Without a cached row, the advanced translator is used only when it is wanted and
            // engine is 1.
            translator = AdvancedTranslator
        }

        var result: TranslateResult
        if (NetworkUtils.isConnected()) {
            // In tag mode, the basic translator first auto-detects the source. Its result is kept
            // as final when the basic translator is the chosen one.
            if (tag) {
                result = BasicTranslator.translate(text, "auto", toLang)
                // An empty detection, or one equal to fromLang, keeps the requested source. The
                // chosen translator then runs from fromLang, with a basic retry if the advanced
                // engine fails.
                if (result.detectedLang.isEmpty() || fromLang == result.detectedLang) {
                    if (translator !is BasicTranslator) {
                        result = translator.translate(text, fromLang, toLang)
                        if (result.code != 0 && translator is AdvancedTranslator) {
                            translator = BasicTranslator
                            result = BasicTranslator.translate(text, fromLang, toLang)
                        }
                    }
                } else if (translator !is BasicTranslator) {
                    // Translate again from the detected source language
                    val detectedLang = result.detectedLang
                    result = translator.translate(text, detectedLang, toLang)
                    // The second result must carry the detected language so the storing step
                    // records it.
                    result.detectedLang = detectedLang
                    if (result.code != 0 && translator is AdvancedTranslator) {
                        translator = BasicTranslator
                        result = BasicTranslator.translate(text, detectedLang, toLang)
                    }
                }
            } else {
                // Any non-zero code from the advanced engine triggers one retry with the basic
                // translator.
                result = translator.translate(text, fromLang, toLang)
                if (result.code != 0 && translator is AdvancedTranslator) {
                    translator = BasicTranslator
                    result = BasicTranslator.translate(text, fromLang, toLang)
                }
            }
        } else {
            // Offline gives code -1 and empty text. Nothing is looked up over the network or
            // stored.
            result = TranslateResult(-1, "")
        }

        if (result.code == 0) {
            val records = ArrayList<TranslationRecord>()
            val record = TranslationRecord()
            // Rows from non-visible requests (flag false) are stored hidden.
            val hidden = if (flag) 0 else 1
            record.hidden = hidden
            record.fromLang = fromLang
            // detectedLang is recorded only when detection produced a language different from the
            // requested source.
            record.detectedLang =
                if (result.detectedLang.isNotEmpty() && fromLang != result.detectedLang) result.detectedLang else ""
            record.toLang = toLang
            record.text = text
            // The other engine's earlier result is copied from the cached row, so one engine's
            // result is not lost when the other runs.
            if (translator is BasicTranslator) {
                record.basicResult = result.text
                record.advancedResult = cached?.advancedResult
            }
            if (translator is AdvancedTranslator) {
                record.advancedResult = result.text
                record.basicResult = cached?.basicResult
            }
            record.result = result.text
            records.add(record)
            if (!record.detectedLang.isNullOrEmpty()) {
                // Also store the translation under the detected source language
                records[0].hidden = 1
                val detectedRecord = TranslationRecord()
                detectedRecord.hidden = hidden
                detectedRecord.fromLang = record.detectedLang
                detectedRecord.toLang = toLang
                detectedRecord.text = text
                if (translator is BasicTranslator) {
                    detectedRecord.basicResult = result.text
                    detectedRecord.advancedResult = cached?.advancedResult
                }
                if (translator is AdvancedTranslator) {
                    detectedRecord.advancedResult = result.text
                    detectedRecord.basicResult = cached?.basicResult
                }
                detectedRecord.result = result.text
                records.add(detectedRecord)
            }
            val insertDao = BrowserDB.getInstance().translationDao()
            insertDao.db.assertNotSuspendingTransaction()
            // Both rows are inserted in one transaction, so either both are stored or neither is.
            insertDao.db.beginTransaction()
            try {
                insertDao.recordAdapter.insert(records)
                insertDao.db.setTransactionSuccessful()
            } finally {
                insertDao.db.endTransaction()
            }
        }
        // Failed translations are returned with their code and are not stored.
        return result
    }

    /**
     * Returns a list with one entry per item on success, or an empty list when any request fails
     * or an exception other than cancellation occurs.
     */
    suspend fun translateList(items: ArrayList<String>, engine: Int): Serializable {
        if (items.isEmpty()) return ArrayList<String>()
        try {
            var index = 0
            // Each call hands out the next item and advances index, returning null once every item
            // has been read.
            fun nextItem(): String? = if (index < items.size) items[index++] else null

            val chunks = ArrayList<TranslateChunk>()
            val pending = ArrayList<String>()
            val pendingPositions = ArrayList<Int>()
            val skipped = ArrayList<Boolean>()
            // Separator placed between items of one request. splitPattern splits the reply on it
            // while allowing the pipe before each underscore to be dropped, whitespace to appear
            // around the underscores, and one extra character beside the middle newline, in case
            // translation alters the separator.
            val joinSeparator = "\n|_|\n|_|\n"
            val splitPattern = "\n\\|?\\s*_\\s*\\|.?\n.?\\|?\\s*_\\s*\\|\n"
            var position = 0
            // Items are joined into requests of at most 1000 characters
            var remaining = 1000
            var text = nextItem()
            while (text != null) {
                // Empty or punctuation-only items are never sent. Each skipped item still adds
                // exactly one entry to skipped, so skipped stays index-aligned with items.
                if (Pattern.matches(punctuationPattern, text) || text.isEmpty()) {
                    position++
                    text = nextItem()
                    skipped.add(true)
                    continue
                }
                val length = text.length
                // remaining is below 1000 only while pending holds items, so a request is sent
                // only when the next item does not fit. For example, items of 600 and 500
                // characters send the 600 alone, then start a new request with the 500.
                if (length > remaining && remaining != 1000) {
                    // Requests are kept at least 300 ms apart
                    val elapsed = System.currentTimeMillis() - lastRequestTime
                    if (elapsed < 300L) {
                        delay(300L - elapsed)
                    }
                    lastRequestTime = System.currentTimeMillis()
                    GsonProvider.getGson().toJson(pending)
                    val joined = java.lang.String.join(joinSeparator, pending)
                    val chunk = TranslateChunk(joined, ArrayList(pending), ArrayList(pendingPositions))
                    chunks.add(chunk)
                    // The joined text goes through the same cache as single texts. With the
                    // default limit of 20, any join longer than 20 characters counts as long for
                    // the advanced path.
                    val translated = translateText(joined, sourceLanguage, targetLanguage, false, engine = engine)
                    // One failed request discards the whole list, including chunks already
                    // translated.
                    if (translated.code != 0) {
                        return ArrayList<String>()
                    }
                    chunk.results = Regex(splitPattern).split(translated.text)
                    pending.clear()
                    pendingPositions.clear()
                    remaining = 1000
                }
                // Reached only with pending empty and remaining at 1000, so only an item over 1000
                // characters is skipped here. An item of exactly 1000 characters still fits.
                if (length > remaining) {
                    // Longer than a whole request, kept untranslated
                    position++
                    text = nextItem()
                    skipped.add(true)
                    continue
                }
                pending.add(text)
                pendingPositions.add(position)
                position++
                text = nextItem()
                skipped.add(false)
                // remaining shrinks by the item's length, not counting the separator characters
                // added when joining.
                remaining -= length
            }
            // Sends the last partial request, with the same spacing and failure handling as above.
            if (pending.size > 0) {
                val elapsed = System.currentTimeMillis() - lastRequestTime
                if (elapsed < 300L) {
                    delay(300L - elapsed)
                }
                lastRequestTime = System.currentTimeMillis()
                GsonProvider.getGson().toJson(pending)
                val joined = java.lang.String.join(joinSeparator, pending)
                val chunk = TranslateChunk(joined, ArrayList(pending), ArrayList(pendingPositions))
                chunks.add(chunk)
                val translated = translateText(joined, sourceLanguage, targetLanguage, false, engine = engine)
                if (translated.code != 0) {
                    return ArrayList<String>()
                }
                chunk.results = Regex(splitPattern).split(translated.text)
            }

            val result = ArrayList<String>()
            val size = items.size
            var chunkIndex = 0
            var partIndex = 0
            // Each non-skipped item takes the next part of the current chunk, and the chunk
            // advances once all its items are served. For example, chunks with 3 and 2 items serve
            // the first 3 and the next 2 translated items. Skipped items keep their original text,
            // as do items of a chunk whose part count differs from its item count.
            for (i in 0 until size) {
                // Items are walked in input order, which is also the order in which chunks were
                // filled.
                if (skipped[i] || chunkIndex >= chunks.size) {
                    result.add(items[i])
                } else {
                    val parts = chunks[chunkIndex].results
                    if (parts == null || parts.size != chunks[chunkIndex].items.size) {
                        result.add(items[i])
                    } else {
                        result.add(parts[partIndex])
                    }
                    partIndex++
                    if (partIndex < chunks[chunkIndex].items.size) {
                        continue
                    }
                    chunkIndex++
                    partIndex = 0
                }
            }
            return result
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Reached only after a non-cancellation exception has been printed.
        return ArrayList<String>()
    }

}
