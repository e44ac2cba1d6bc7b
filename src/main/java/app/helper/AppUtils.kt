package app.helper

import app.ads.PriceSample as AdValueRecord
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
/* Imports of the library copies below that are out of the build:
import androidx.lifecycle.s0_2
import androidx.lifecycle.t0
*/
import com.tools.web.hi.browser.app.BaseApplication as AppContext
import app.ui.SystemBars
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdValue
import common.ShowKeyboardTask
import common.UserManager
import common.AppScope
/* Imports of the library copies below that are out of the build:
import cp.g0_2
import cp.n1_2
import cp.y0_2
*/
import app.core2.BookmarkBean as Bookmark
import app.core2.BookmarkDao
import app.core2.MediaItem as DownloadFile
import app.core2.DownloadTaskDao as DownloadFileDao
import app.core2.RecordItem as Navigation
import database.NavigationDao
import app.core2.Report as SearchHistoryBean
import app.core2.SearchHistoryDao
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Arrays
import java.util.UUID
import g5.F
import g5.b
import g5.c
import g5.f
import g5.g
import g5.i
import g5.k
import g5.o
import g5.p
import g5.q
import g5.y
import app.bookmark.RecordStatus as DeleteType
/* Imports of the library copies below that are out of the build:
import uo.z_2
import xl.j0_2
*/
import xl.CoroutineLauncher

object AppUtils {

    @JvmStatic
    fun insertSearchHistory(
        searchHistoryDao: SearchHistoryDao,
        searchHistoryBean: SearchHistoryBean
    ) {
        val db = searchHistoryDao.database as g5.z_2
        db.b()
        db.c()
        try {
            (searchHistoryDao.insertionAdapter as g5.f_2).q(searchHistoryBean)
            db.p()
        } finally {
            db.f()
        }
        // This read runs after the insert's finally block, so the new row is counted. It returns
        // only the current uin's rows, so other users' history is never trimmed here.
        val history = querySearchHistory(searchHistoryDao)
        if (history.size > 20) {
            // History comes newest first, so this drops every row from index 20 on. With 21 rows,
            // index 20 goes and the 20 newest remain; trimming only starts once the count
            // passes 20.
            val stale = history.subList(20, history.size)
            db.b()
            db.c()
            try {
                (searchHistoryDao.deletionAdapter as g5.f_2).o(stale)
                db.p()
            } finally {
                db.f()
            }
        }
    }

    @JvmStatic
    fun querySearchHistory(searchHistoryDao: SearchHistoryDao): ArrayList<SearchHistoryBean> {
        val uin = UserManager.getUin()
        // Newest first; the trimming in insertSearchHistory depends on this order.
        val query = g5.c0_2.a(1, "select * from searchhistory where uin=? order by createTime desc ")
        query.i(1, uin)
        val db = searchHistoryDao.database as g5.z_2
        db.b()
        val cursor = w5.g0_2.P(db, query, false)
        try {
            val idColumn = a0.i_2.H(cursor, "id")
            val uinColumn = a0.i_2.H(cursor, "uin")
            val dataColumn = a0.i_2.H(cursor, "data")
            val createTimeColumn = a0.i_2.H(cursor, "createTime")
            val uploadedColumn = a0.i_2.H(cursor, "uploaded")
            val list = ArrayList<SearchHistoryBean>(cursor.count)
            while (cursor.moveToNext()) {
                // A NULL id stays null in the bean.
                val id: Int? = if (cursor.isNull(idColumn)) null else cursor.getInt(idColumn)
                val itemUin = cursor.getLong(uinColumn)
                val data = cursor.getString(dataColumn) ?: ""
                val createTime = cursor.getLong(createTimeColumn)
                val uploaded = cursor.getInt(uploadedColumn)
                list.add(SearchHistoryBean(id, itemUin, data, createTime, uploaded))
            }
            return list
        } finally {
            // Both are released in finally, even when reading a row throws.
            cursor.close()
            query.release()
        }
    }

    @JvmStatic
    fun clearSearchHistory(searchHistoryDao: SearchHistoryDao) {
        val uin = UserManager.getUin()
        val db = searchHistoryDao.database as g5.z_2
        db.b()
        val clearStatement = searchHistoryDao.clearStatement as androidx.room.SharedSQLiteStatement
        val statement = clearStatement.c()
        statement.i(1, uin)
        try {
            db.c()
            try {
                statement.F()
                db.p()
            } finally {
                db.f()
            }
        } finally {
            // Runs even if executing the statement throws, so the statement is always handed back.
            clearStatement.k(statement)
        }
    }

    @JvmStatic
    fun focusAndShowKeyboard(
        context: Context,
        view: EditText,
    ) {
        // Focus is requested before the task is launched, so the view already holds it when the
        // task runs.
        view.requestFocus()
        CoroutineLauncher.launch(AppScope.get(), null, null, ShowKeyboardTask(context, view, null), 3)
    }

    @JvmStatic
    fun queryDownloadFiles(
        downloadFileDao: DownloadFileDao,
        url: String?,
        fileName: String?
    ): ArrayList<DownloadFile> {
        // Placeholders follow the SQL order: 1 is fileName, 2 is url, 3 is hide. For the first two
        // this is the reverse of the parameter order.
        val query = g5.c0_2.a(3, "select * from downloadfile where fileName =(?) and url=(?) and hide = (?)")
        if (fileName == null) {
            query.y(1)
        } else {
            query.g(1, fileName)
        }
        if (url == null) {
            query.y(2)
        } else {
            query.g(2, url)
        }
        query.i(3, 0)
        val db = downloadFileDao.database as g5.z_2
        db.b()
        val cursor = w5.g0_2.P(db, query, false)
        try {
            val idColumn = a0.i_2.H(cursor, "id")
            val taskIdColumn = a0.i_2.H(cursor, "taskId")
            val urlColumn = a0.i_2.H(cursor, "url")
            val fileNameColumn = a0.i_2.H(cursor, "fileName")
            val filePathColumn = a0.i_2.H(cursor, "filePath")
            val downloadSizeColumn = a0.i_2.H(cursor, "downloadSize")
            val contentLengthColumn = a0.i_2.H(cursor, "contentLength")
            val progressColumn = a0.i_2.H(cursor, "progress")
            val fileTypeColumn = a0.i_2.H(cursor, "fileType")
            val stateColumn = a0.i_2.H(cursor, "state")
            val averageSpeedColumn = a0.i_2.H(cursor, "averageSpeed")
            val createTimeColumn = a0.i_2.H(cursor, "createTime")
            val orgUrlColumn = a0.i_2.H(cursor, "orgUrl")
            val playedColumn = a0.i_2.H(cursor, "played")
            val durationColumn = a0.i_2.H(cursor, "duration")
            val hideColumn = a0.i_2.H(cursor, "hide")
            val privatePathColumn = a0.i_2.H(cursor, "private_path")
            val list = ArrayList<DownloadFile>(cursor.count)
            while (cursor.moveToNext()) {
                val downloadFile = DownloadFile()
                downloadFile.id = cursor.getInt(idColumn)
                downloadFile.taskId = cursor.getInt(taskIdColumn)
                downloadFile.url = if (cursor.isNull(urlColumn)) null else cursor.getString(urlColumn)
                downloadFile.fileName = if (cursor.isNull(fileNameColumn)) null else cursor.getString(fileNameColumn)
                downloadFile.filePath = if (cursor.isNull(filePathColumn)) null else cursor.getString(filePathColumn)
                downloadFile.downloadSize = cursor.getLong(downloadSizeColumn)
                downloadFile.contentLength = cursor.getLong(contentLengthColumn)
                downloadFile.progress = cursor.getInt(progressColumn)
                downloadFile.fileType = if (cursor.isNull(fileTypeColumn)) null else cursor.getString(fileTypeColumn)
                downloadFile.category = cursor.getInt(stateColumn)
                downloadFile.averageSpeed =
                    if (cursor.isNull(averageSpeedColumn)) null else cursor.getString(averageSpeedColumn)
                downloadFile.createTime = cursor.getLong(createTimeColumn)
                downloadFile.orgUrl = if (cursor.isNull(orgUrlColumn)) null else cursor.getString(orgUrlColumn)
                downloadFile.played = cursor.getLong(playedColumn)
                downloadFile.duration = cursor.getLong(durationColumn)
                downloadFile.hide = cursor.getInt(hideColumn)
                downloadFile.privatePath =
                    if (cursor.isNull(privatePathColumn)) null else cursor.getString(privatePathColumn)
                list.add(downloadFile)
            }
            return list
        } finally {
            cursor.close()
            query.release()
        }
    }

    // Library copies the minifier merged in (kotlinx.coroutines system properties, kotlinx.serialization, Facebook reflection helpers, androidx.profileinstaller): no caller; the served libraries hold them. Kept as text, out of the build.
    /*
    @JvmField
    val lifecycleHelper = t0(null as s0_2?)

    // Bit 4 of [unit] selects the default minimum, bit 8 the default maximum.
    @JvmStatic
    fun getIntSystemProperty(name: String, default: Int, min: Int, max: Int, unit: Int): Int {
            // The result always fits in an Int because both limits do. For example, unit = 12
            // accepts 1..Int.MAX_VALUE whatever min and max are.
            return getLongSystemProperty(
                default.toLong(),
                if ((unit and 4) != 0) 1L else min.toLong(),
                if ((unit and 8) != 0) Int.MAX_VALUE.toLong() else max.toLong(),
                name
            ).toInt()
    }

    @JvmStatic
    fun j0_2.resetSerializer() {
        n1_2.a
    }

    @JvmStatic
    fun getLongSystemProperty(default: Long, min: Long, max: Long, name: String): Long {
        z_2.a
        // An unset property, or one a SecurityException hides, returns default without any range
        // check. A set value that is not a Long throws IllegalStateException.
        val value = try {
            System.getProperty(name)
        } catch (e: SecurityException) {
            null
        }?.let {
                it.toLongOrNull()
                    ?: error("System property '$name' has unrecognized value '$it'")
            } ?: return default
        // Values outside min..max throw IllegalStateException rather than being clamped.
        check(value in min..max) { "System property '$name' should be in range $min..$max, but is '$value'" }
        return value
    }

    @JvmField
    val serializerCache: p9.c_2 = p9.c_2()

    @JvmStatic
    fun installProfile(
        context: Context,
        executor: l.a_2,
        diagnostics: f5.c_2,
        enableBenchmarks: Boolean
    ) {
        val appContext = context.applicationContext
        val currentPackageName = appContext.packageName
        val applicationInfo = appContext.applicationInfo
        val assetManager = appContext.assets
        val apkName = File(applicationInfo.sourceDir).name
        val packageManager = context.packageManager

        // Obtain the package info for the current package
        val packageInfo: PackageInfo = try {
            packageManager.getPackageInfo(currentPackageName, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            // Without package info there is no lastUpdateTime to compare, so the call ends after
            // reporting code 7.
            diagnostics.h(7, e)
            f5.g_2.c(context, false)
            return
        }

        // Skip when the marker file already records the installed version, unless forced.
        val filesDir = context.filesDir
        // With enableBenchmarks set, the marker is ignored and the profile is always rewritten.
        if (!enableBenchmarks) {
            // This name must match the one built in writeLastUpdateTime, or the marker is never
            // found and the profile is rewritten on every call.
            val lastModifiedTimePersistedFile = File(
                filesDir,
                PROFILE_WRITTEN_FOR_VERSION
                +  LAST_UPDATED_EXTENSION
            )
            var alreadyWritten = false
            if (lastModifiedTimePersistedFile.exists()) {
                val savedLastUpdateTimeMillis = try {
                        DataInputStream(FileInputStream(lastModifiedTimePersistedFile)).use {
                            it.readLong()
                        }
                    } catch (e: IOException) {
                        null
                    }
                if (savedLastUpdateTimeMillis != null) {
                    // A readable marker with a different lastUpdateTime, such as after an app
                    // update, falls through and rewrites the profile. A marker that cannot be read
                    // counts as not written.
                    alreadyWritten = savedLastUpdateTimeMillis == packageInfo.lastUpdateTime
                    if (alreadyWritten) {
                        diagnostics.h(2, null)
                    }
                }
            }
            if (alreadyWritten) {
                context.packageName
                f5.g_2.c(context, false)
                return
            }
        }
        context.packageName
        // Resolves to /data/misc/profiles/cur/0/<package name>/primary.prof.
        val destinationFilePath = File(File("/data/misc/profiles/cur/0", currentPackageName), "primary.prof")
        var apkProfile = f5.a_2(assetManager, executor, diagnostics, apkName, destinationFilePath)
        val desiredVersion = apkProfile.d

        // The reference profile can only be written when its file is writable.
        val deviceSupported = if (desiredVersion != null) {
            // A missing file is created here so later writes can open it. If creation fails, or
            // the file appeared in the meantime, the profile is treated as not writable.
            val writable = if (destinationFilePath.exists()) {
                destinationFilePath.canWrite()
            } else {
                try {
                    destinationFilePath.createNewFile()
                } catch (e: IOException) {
                    false
                }
            }
            if (writable) {
                apkProfile.g = true
                true
            } else {
                apkProfile.b(4, null)
                false
            }
        } else {
            apkProfile.b(3, Build.VERSION.SDK_INT)
            false
        }

        var success = false
        if (deviceSupported) {
            val assets = apkProfile.a
            val profileDiagnostics = apkProfile.c
            if (!apkProfile.g) {
                throw IllegalStateException("This device doesn't support aot. Did you call deviceSupportsAotProfile()?")
            }
            val profileMagic = po.c0_2.d
            if (desiredVersion != null) {
                // Read the baseline.prof file
                val profileStream: FileInputStream? = try {
                    apkProfile.a(assets, "dexopt/baseline.prof")
                } catch (e: FileNotFoundException) {
                    profileDiagnostics.h(6, e)
                    null
                } catch (e: IOException) {
                    profileDiagnostics.h(7, e)
                    null
                }
                if (profileStream != null) {
                    apkProfile.h = try {
                        // A wrong magic is thrown as IllegalStateException so the catch below
                        // records code 8 and leaves the profile data null. The stream is closed in
                        // finally on every path.
                        if (!Arrays.equals(profileMagic, po.c0_2.y(4, profileStream))) {
                            throw IllegalStateException("Invalid magic")
                        }
                        po.c0_2.F(profileStream, po.c0_2.y(4, profileStream), apkProfile.f)
                    } catch (e: IOException) {
                        profileDiagnostics.h(7, e)
                        null
                    } catch (e: IllegalStateException) {
                        profileDiagnostics.h(8, e)
                        null
                    } finally {
                        try {
                            profileStream.close()
                        } catch (e: IOException) {
                            profileDiagnostics.h(7, e)
                        }
                    }
                }

                // Read the baseline.profm metadata file
                val profileData = apkProfile.h
                // The metadata step runs only on API 31 and above, and only when the baseline
                // profile was read.
                if (profileData != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    val metadataProfile: f5.a_2? = try {
                        val metadataStream = apkProfile.a(assets, "dexopt/baseline.profm")
                        if (metadataStream != null) {
                            metadataStream.use {
                                if (!Arrays.equals(po.c0_2.e, po.c0_2.y(4, it))) {
                                    throw IllegalStateException("Invalid magic")
                                }
                                apkProfile.h = po.c0_2.C(it, po.c0_2.y(4, it), desiredVersion, profileData)
                            }
                            apkProfile
                        } else {
                            null
                        }
                    } catch (e: FileNotFoundException) {
                        profileDiagnostics.h(9, e)
                        null
                    } catch (e: IOException) {
                        profileDiagnostics.h(7, e)
                        null
                    } catch (e: IllegalStateException) {
                        // A bad metadata magic discards the baseline data too, so nothing is
                        // transcoded. A missing or unreadable metadata file instead keeps the
                        // baseline data read above.
                        apkProfile.h = null
                        profileDiagnostics.h(8, e)
                        null
                    }
                    if (metadataProfile != null) {
                        apkProfile = metadataProfile
                    }
                }
            }

            // Transcode the profile for the device
            val transcodeDiagnostics = apkProfile.c
            val profiles = apkProfile.h
            if (profiles != null) {
                val version = apkProfile.d
                if (version != null) {
                    if (!apkProfile.g) {
                        throw IllegalStateException("This device doesn't support aot. Did you call deviceSupportsAotProfile()?")
                    }
                    try {
                        // The output starts with the magic and then the version, ahead of the
                        // transcoded body. If the call below returns false, code 5 is recorded and
                        // nothing is kept to write.
                        ByteArrayOutputStream().use { output ->
                            output.write(profileMagic)
                            output.write(version)
                            if (po.c0_2.O(output, version, profiles)) {
                                apkProfile.i = output.toByteArray()
                            } else {
                                transcodeDiagnostics.h(5, null)
                            }
                        }
                    } catch (e: IOException) {
                        transcodeDiagnostics.h(7, e)
                    } catch (e: IllegalStateException) {
                        transcodeDiagnostics.h(8, e)
                    }
                    // Cleared whether or not transcoding worked, so the parsed data is not held
                    // past this point.
                    apkProfile.h = null
                }
            }

            // Write the transcoded profile under a file lock
            val transcodedProfile = apkProfile.i
            if (transcodedProfile != null) {
                if (!apkProfile.g) {
                    throw IllegalStateException("This device doesn't support aot. Did you call deviceSupportsAotProfile()?")
                }
                // tryLock returns null when another process holds a lock. That case becomes an
                // IOException recorded with code 7 and success stays false, so the marker is not
                // written and a later call tries again.
                try {
                    ByteArrayInputStream(transcodedProfile).use { input ->
                        FileOutputStream(apkProfile.e).use { outputStream ->
                            outputStream.channel.use { channel ->
                                channel.tryLock()?.use { fileLock ->
                                    if (fileLock.isValid) {
                                        // Copies in 512-byte chunks. read returns -1 at the end of
                                        // input, which ends the loop.
                                        val buffer = ByteArray(512)
                                        while (true) {
                                            val read = input.read(buffer)
                                            if (read <= 0) {
                                                break
                                            }
                                            outputStream.write(buffer, 0, read)
                                        }
                                        apkProfile.b(1, null)
                                    } else {
                                        throw IOException("Unable to acquire a lock on the underlying file channel.")
                                    }
                                } ?: throw IOException("Unable to acquire a lock on the underlying file channel.")
                            }
                        }
                    }
                    // Reached only after the whole buffer was copied under the lock; it gates the
                    // version marker below.
                    success = true
                } catch (e: FileNotFoundException) {
                    apkProfile.b(6, e)
                } catch (e: IOException) {
                    apkProfile.b(7, e)
                } finally {
                    // Cleared on every outcome so the transcoded bytes are not retained.
                    apkProfile.i = null
                    apkProfile.h = null
                }
            }
            if (success) {
                // The marker is written only after a successful write, so any failure leaves the
                // next launch to retry.
                writeLastUpdateTime(packageInfo, filesDir)
            }
        }
        f5.g_2.c(context, success && enableBenchmarks)
    }

    @JvmStatic
    fun asJsonDecoder(c: bp.c_2): dp.h_2 =
        c as? dp.h_2
            ?: throw IllegalStateException(
                "This serializer can be used only with Json format." +
                        "Expected Decoder to be JsonDecoder, got ${c::class}"
            )

    @JvmStatic
    fun asNullableSerializer(serializer: zo.c_2): zo.c_2 {
        if (serializer.descriptor.h()) {
            return serializer
        }
        return y0_2(serializer)
    }

    @JvmStatic
    fun asJsonEncoder(encoder: bp.d_2): dp.l_2 =
        encoder as? dp.l_2 ?: throw IllegalStateException(
            "This serializer can be used only with Json format." +
                "Expected Encoder to be JsonEncoder, got ${encoder::class}"
        )

    @JvmStatic
    fun classForNameOrNull(className: String): Class<*>? {
        // When aa.a_2.b is true for this class, each reflection helper here returns null without
        // trying.
        if (aa.a_2.b(AppUtils::class.java)) {
            return null
        }
        return try {
            try {
                // The one-argument Class.forName also initializes the class, running its static
                // initializers.
                Class.forName(className)
            } catch (e: ClassNotFoundException) {
                // A missing class is an expected outcome and is not reported. Any other Throwable
                // goes to aa.a_2.a.
                null
            }
        } catch (e: Throwable) {
            aa.a_2.a(AppUtils::class.java, e)
            null
        }
    }

    @JvmStatic
    fun encodeNullableValue(
        encoder: bp.d_2,
        serializer: zo.c_2,
        value: Any?
    ) {
        if (serializer.descriptor.h()) {
            encoder.w(serializer, value)
        } else {
            if (value == null) {
                encoder.y()
            } else {
                encoder.G()
                encoder.w(serializer, value)
            }
        }
    }

    @JvmStatic
    fun getDeclaredMethodOrNull(
        clazz: Class<*>,
        methodName: String,
        vararg parameterTypes: Class<*>
    ): Method? {
        if (aa.a_2.b(AppUtils::class.java)) {
            return null
        }
        return try {
            try {
                clazz.getDeclaredMethod(methodName, *parameterTypes)
            } catch (e: NoSuchMethodException) {
                null
            }
        } catch (e: Throwable) {
            aa.a_2.a(AppUtils::class.java, e)
            null
        }
    }
    @JvmStatic
    fun getMethodOrNull(
        clazz: Class<*>,
        methodName: String,
        vararg parameterTypes: Class<*>
    ): Method? {
        if (aa.a_2.b(AppUtils::class.java)) {
            return null
        }
        return try {
            try {
                clazz.getMethod(methodName, *parameterTypes)
            } catch (e: NoSuchMethodException) {
                null
            }
        } catch (e: Throwable) {
            aa.a_2.a(AppUtils::class.java, e)
            null
        }
    }
    @JvmStatic
    fun invokeMethodOrNull(
        clazz: Class<*>,
        obj: Any?,
        method: Method,
        vararg args: Any?
    ): Any? {
        if (aa.a_2.b(AppUtils::class.java)) {
            return null
        }
        return try {
            // A null obj is passed through, as Method.invoke expects for static methods. An obj
            // that is not a clazz instance throws ClassCastException, which the outer catch
            // reports.
            val `object` = obj?.let { clazz.cast(it) }
            try {
                method.invoke(`object`, *args)
            } catch (e: IllegalAccessException) {
                null
            } catch (e: InvocationTargetException) {
                null
            }
        } catch (e: Throwable) {
            aa.a_2.a(AppUtils::class.java, e)
            null
        }
    }

    @JvmStatic
    fun createMapSerializer(valueSerializer: zo.c_2): g0_2 {
        return g0_2(
            n1_2.a,
            valueSerializer,
            1
        )
    }
    */
    private const val PROFILE_WRITTEN_FOR_VERSION = "profileinstaller_profileWrittenFor_"
    private const val LAST_UPDATED_EXTENSION = "lastUpdateTime.dat"
    @Suppress("KotlinConstantConditions")
    @JvmStatic
    fun hideKeyboard( context: Context, view: EditText) {
        // Any exception is printed and swallowed, and the keyboard is left as it was.
        try {
            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            view.requestFocus()
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /* androidx.profileinstaller copy (see above), out of the build:
    @JvmStatic
    fun writeLastUpdateTime(
        pkgInfo: PackageInfo,
        filesDir: File?,
    ) {
        // Must stay the same name as the marker read in installProfile. A null filesDir makes File
        // use the bare name, which resolves against the process working directory.
        val timeFile = File(
            filesDir,
            """$PROFILE_WRITTEN_FOR_VERSION$LAST_UPDATED_EXTENSION"""
        )
        try {
            // Stores the eight bytes that installProfile reads back with readLong.
            DataOutputStream(FileOutputStream(timeFile)).use { output -> output.writeLong(pkgInfo.lastUpdateTime) }
        } catch (e: IOException) {
            // Ignored: without this marker the profile is simply written again next time.
        }
    }
    */
    @JvmStatic
    fun hideSoftKeyboard(window: Window?) {

        // A null window does nothing.
        window?.let {
            var keyboardView: View? = it.currentFocus
            // With nothing focused there is no window token to hide from, so a zero-size EditText
            // tagged keyboardTagView is focused instead. The tag lets later calls find and reuse
            // it, so repeated calls add only one.
            if (null == keyboardView) {
                val decorView = it.getDecorView()
                keyboardView = decorView.findViewWithTag<View>("keyboardTagView")
                if (null == keyboardView) {
                    keyboardView = EditText(it.context)
                    keyboardView.setTag("keyboardTagView")
                    (decorView as ViewGroup).addView(keyboardView, 0, 0)
                }
                keyboardView?.requestFocus()
            }
            keyboardView?.let { view ->
                val imm = AppContext.get().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(view.windowToken, 0)
            }
        }
    }

    @JvmStatic
    fun getKeyboardHeight(window: Window): Int {
        val decorView = window.decorView
        val rect = Rect()
        // 获取屏幕可见区域大小（像素）
        decorView.getWindowVisibleDisplayFrame(rect)
        // For example, if an earlier call stored 48 and the gap is now 900, this returns 852. Each
        // call at or below the threshold replaces the stored value and returns 0.
        var keyboardHeight = decorView.bottom - rect.bottom

        // Heights up to the threshold are stored as the baseline offset and reported as 0.
        keyboardHeight -= if (keyboardHeight <= SystemBars.navigationBarHeight() + CoroutineLauncher.getStatusBarHeight()) {
            this.keyboardHeight = keyboardHeight
            return 0
        } else
            this.keyboardHeight

        return keyboardHeight
    }

    /**
     * Shared state: written by getKeyboardHeight at small heights and subtracted on later calls.
     */
    @JvmField
    var keyboardHeight = 0

    // Maps an ad source id to the record type.
    @JvmStatic
    fun mapIdToType(id: String): Int {
        // Any id not listed maps to 4.
        return when (id) {
            "11198165126854996598" -> 11
            "1063618907739174004", "1328079684332308356" -> 9
            "3525379893916449117" -> 6
            else -> 4
        }
    }


    @JvmStatic
    fun createAdRequest(customAppUtilInfo: String): AdRequest {
        return AdRequest.Builder()
            .addNetworkExtrasBundle(
                AdMobAdapter::class.java,
                Bundle().apply {
                    // The bundle is attached even when empty; "rusd" is added only for non-empty
                    // text.
                    if (customAppUtilInfo.isNotEmpty()) {
                        putString("rusd", customAppUtilInfo)
                    }
                })
            .build()
    }

    // A placement of 0 requests a non-collapsible banner.
    @JvmStatic
    fun createCollapsibleAdRequest(placementValue: Int, customAppUtilInfo: String): AdRequest {
        return AdRequest.Builder()
            .addNetworkExtrasBundle(
                AdMobAdapter::class.java,
                Bundle().apply {
                    if (placementValue != 0) {
                        // Placement 1 is bottom and 2 is top. Any other nonzero value sets no
                        // position but still gets a request id.
                        val position: String? = when (placementValue) {
                            1 -> {
                                "bottom"
                            }

                            2 -> {
                                "top"
                            }

                            else -> {
                                null
                            }
                        }

                        if (position != null) {
                            putString("collapsible", position)
                        }
                        // A new random id on every call, so no two requests share one.
                        putString("collapsible_request_id", UUID.randomUUID().toString())
                    }
                    if (customAppUtilInfo.isNotEmpty()) {
                        putString("rusd", customAppUtilInfo)
                    }
                }
            )
            .build()
    }
    @JvmStatic
    fun createAdValueRecord(adValue: AdValue, adId: String): AdValueRecord {
        adValue.precisionType
        val adValueMicros: Long = adValue.valueMicros
        adValue.currencyCode

        // Divides by 1000, rounded half-up to six places. For example, 1,234,567 micros gives
        // 1234.567 and 1 micro gives 0.001.
        val valueMicros = BigDecimal(adValueMicros)
            .divide(BigDecimal(1000), 6, RoundingMode.HALF_UP)
            .toDouble()
        return AdValueRecord(
            mapIdToType(adId), valueMicros
        )
    }

    // Bits of [defaults]: 2 shows visible items only, 4 uses the current user, 8 keeps existing items only.
    @JvmStatic
    fun queryBookmarks(
        defaults: Int,
        bookmarkDao: BookmarkDao,
        parentId: String?,
        isHide: Boolean
    ): ArrayList<Bookmark> {
        // For example, defaults = 6 gives hide = false and the current uin, while deleteType stays
        // null. With bit 4 clear, the query matches uin 0.
        val hide = if ((defaults and 2) != 0) false else isHide
        val uin = if ((defaults and 4) != 0) UserManager.getUin() else 0L
        val deleteType = if ((defaults and 8) != 0) DeleteType.EXIST else null
        // Placeholders follow the SQL order: 1 uin, 2 parentId, 3 deleteType, 4 isHide.
        val query = g5.c0_2.a(4, "select * from bookmark where uin=? and parentId=? and deleteType=? and isHide=?")
        query.i(1, uin)
        if (parentId == null) {
            query.y(2)
        } else {
            query.g(2, parentId)
        }
        query.g(3, BookmarkDao.fromDeleteType(deleteType))
        // isHide is stored as 1 or 0.
        query.i(4, if (hide) 1L else 0L)
        (bookmarkDao.database as g5.z_2).b()
        val cursor = w5.g0_2.P(bookmarkDao.database as g5.z_2, query, false)
        try {
            val uinColumn = a0.i_2.H(cursor, "uin")
            val typeColumn = a0.i_2.H(cursor, "type")
            val deleteTypeColumn = a0.i_2.H(cursor, "deleteType")
            val nameColumn = a0.i_2.H(cursor, "name")
            val urlColumn = a0.i_2.H(cursor, "url")
            val iconBgColorColumn = a0.i_2.H(cursor, "iconBgColor")
            val parentIdColumn = a0.i_2.H(cursor, "parentId")
            val createTimeColumn = a0.i_2.H(cursor, "createTime")
            val uuidColumn = a0.i_2.H(cursor, "uuid")
            val isHideColumn = a0.i_2.H(cursor, "isHide")
            val isAddColumn = a0.i_2.H(cursor, "isAdd")
            val list = ArrayList<Bookmark>(cursor.count)
            while (cursor.moveToNext()) {
                val itemUin = cursor.getLong(uinColumn)
                val type = BookmarkDao.toBookmarkType(cursor.getString(typeColumn))
                val itemDeleteType = BookmarkDao.toDeleteType(cursor.getString(deleteTypeColumn))
                val name = cursor.getString(nameColumn) ?: ""
                val url = cursor.getString(urlColumn) ?: ""
                val iconBgColor = cursor.getInt(iconBgColorColumn)
                val itemParentId = cursor.getString(parentIdColumn) ?: ""
                val createTime = cursor.getLong(createTimeColumn)
                val uuid = cursor.getString(uuidColumn) ?: ""
                val itemIsHide = cursor.getInt(isHideColumn) != 0
                val isAdd = cursor.getInt(isAddColumn) != 0
                list.add(
                    Bookmark(
                        itemUin, type, itemDeleteType, name, url, iconBgColor,
                        itemParentId, createTime, uuid, itemIsHide, isAdd
                    )
                )
            }
            return list
        } finally {
            cursor.close()
            query.release()
        }
    }
    @JvmStatic
    fun queryMaxNavigationIndex(navigationDao: NavigationDao): Int {
        val uin = UserManager.getUin()
        val query = g5.c0_2.a(1, "select max(newIndex) from navigation where uin=(?)")
        query.i(1, uin)
        val db = navigationDao.database
        db.b()
        val cursor = w5.g0_2.P(db, query, false)
        try {
            // max() over no matching rows still yields one row holding NULL. An empty navigation
            // list therefore goes through getInt on NULL, not through the 0 fallback.
            return if (cursor.moveToFirst()) cursor.getInt(0) else 0
        } finally {
            cursor.close()
            query.release()
        }
    }
    @JvmStatic
    fun queryNavigationItems(navigationDao: NavigationDao): ArrayList<Navigation> {
        val uin = UserManager.getUin()
        // Sorted by newIndex, not by the index column.
        val query = g5.c0_2.a(1, "select * from navigation where uin= (?) order by newIndex asc")
        query.i(1, uin)
        val db = navigationDao.database
        db.b()
        val cursor = w5.g0_2.P(db, query, false)
        try {
            val indexColumn = a0.i_2.H(cursor, "index")
            val idColumn = a0.i_2.H(cursor, "id")
            val iconUrlColumn = a0.i_2.H(cursor, "iconUrl")
            val nameColumn = a0.i_2.H(cursor, "name")
            val urlColumn = a0.i_2.H(cursor, "url")
            val descColumn = a0.i_2.H(cursor, "desc")
            val typeColumn = a0.i_2.H(cursor, "type")
            val userLocalIconPathColumn = a0.i_2.H(cursor, "userLocalIconPath")
            val userIconTypeColumn = a0.i_2.H(cursor, "userIconType")
            val backgroundColorTypeColumn = a0.i_2.H(cursor, "backgroundColorType")
            val uinColumn = a0.i_2.H(cursor, "uin")
            val uploadStatusColumn = a0.i_2.H(cursor, "uploadStatus")
            val deleteFlagColumn = a0.i_2.H(cursor, "deleteFlag")
            val newIndexColumn = a0.i_2.H(cursor, "newIndex")
            val list = ArrayList<Navigation>(cursor.count)
            while (cursor.moveToNext()) {
                val navigation = Navigation()
                navigation.index = cursor.getInt(indexColumn)
                navigation.id = cursor.getString(idColumn)
                navigation.iconUrl = cursor.getString(iconUrlColumn)
                navigation.name = cursor.getString(nameColumn)
                navigation.url = cursor.getString(urlColumn)
                navigation.desc = cursor.getString(descColumn)
                navigation.type = cursor.getString(typeColumn)
                navigation.userLocalIconPath = cursor.getString(userLocalIconPathColumn)
                navigation.userIconType = cursor.getInt(userIconTypeColumn)
                navigation.backgroundColorType = cursor.getInt(backgroundColorTypeColumn)
                navigation.uin = cursor.getLong(uinColumn)
                navigation.uploadStatus = cursor.getInt(uploadStatusColumn)
                navigation.deleteFlag = cursor.getInt(deleteFlagColumn)
                navigation.newIndex = cursor.getInt(newIndexColumn)
                list.add(navigation)
            }
            return list
        } finally {
            cursor.close()
            query.release()
        }
    }
    @JvmStatic
    fun queryBookmarkByUuid(bookmarkDao: BookmarkDao, uuid: String?): Bookmark? {
        val uin = UserManager.getUin()
        val deleteType = DeleteType.EXIST
        // Matches only the current uin's bookmarks that are DeleteType.EXIST and have isHide 0.
        val query = g5.c0_2.a(4, "select * from bookmark where uin=? and uuid=? and deleteType=? and isHide=?")
        query.i(1, uin)
        if (uuid == null) {
            query.y(2)
        } else {
            query.g(2, uuid)
        }
        query.g(3, BookmarkDao.fromDeleteType(deleteType))
        query.i(4, 0)
        (bookmarkDao.database as g5.z_2).b()
        val cursor = w5.g0_2.P(bookmarkDao.database as g5.z_2, query, false)
        try {
            val uinColumn = a0.i_2.H(cursor, "uin")
            val typeColumn = a0.i_2.H(cursor, "type")
            val deleteTypeColumn = a0.i_2.H(cursor, "deleteType")
            val nameColumn = a0.i_2.H(cursor, "name")
            val urlColumn = a0.i_2.H(cursor, "url")
            val iconBgColorColumn = a0.i_2.H(cursor, "iconBgColor")
            val parentIdColumn = a0.i_2.H(cursor, "parentId")
            val createTimeColumn = a0.i_2.H(cursor, "createTime")
            val uuidColumn = a0.i_2.H(cursor, "uuid")
            val isHideColumn = a0.i_2.H(cursor, "isHide")
            val isAddColumn = a0.i_2.H(cursor, "isAdd")
            var bookmark: Bookmark? = null
            // Only the first matching row is used; null is returned when nothing matches.
            if (cursor.moveToFirst()) {
                val itemUin = cursor.getLong(uinColumn)
                val type = BookmarkDao.toBookmarkType(cursor.getString(typeColumn))
                val itemDeleteType = BookmarkDao.toDeleteType(cursor.getString(deleteTypeColumn))
                val name = cursor.getString(nameColumn) ?: ""
                val url = cursor.getString(urlColumn) ?: ""
                val iconBgColor = cursor.getInt(iconBgColorColumn)
                val parentId = cursor.getString(parentIdColumn) ?: ""
                val createTime = cursor.getLong(createTimeColumn)
                val itemUuid = cursor.getString(uuidColumn) ?: ""
                val isHide = cursor.getInt(isHideColumn) != 0
                val isAdd = cursor.getInt(isAddColumn) != 0
                bookmark = Bookmark(
                    itemUin, type, itemDeleteType, name, url, iconBgColor,
                    parentId, createTime, itemUuid, isHide, isAdd
                )
            }
            return bookmark
        } finally {
            cursor.close()
            query.release()
        }
    }
}
