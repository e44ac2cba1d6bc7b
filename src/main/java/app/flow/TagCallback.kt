/*
 * Acts as a one-argument callback whose tag picks the behaviour, with first, second and third
 * holding the objects that behaviour needs, in roles that differ by tag. invoke routes tags 0, 8
 * and unknown ones to onError, 1 and 5 to onTextChanged, and 2 and 3 to onItemClick. It handles 4
 * (placing a picked PDF file), 6 (showing an ad) and 7 (delivering a location result) itself. The
 * two secondary constructors fix tags 4 and 7 and put their arguments in the slots invoke expects.
 */
package app.flow

import android.location.Location
import android.net.Uri
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ads.AdManager
import app.dialog.BaseActivity
import app.dialog2.ThemeListAdapter
import app.dialog2.ThemeListFragment
import app.dialogs.ItemViewHolder
import app.dialogs.PickerDialog
import app.dialogs.SelectionAdapter
import app.download2.checkExistingFileJob
import app.news.sync.TranslateHelper as FileUtils
import app.billing2.AppUtils
import app.billing2.SearchEngine
import app.holder.BindingViewHolder
import app.location.LocationCallback2
import app.location.LocationController
import app.location.LocationError
import app.events.ViewEventPredictor as DownloadStorage
import com.tools.web.hi.browser.download.DownloadTipsVM
import com.tools.web.hi.browser.ui.pdf.PdfReaderVM
import com.tools.web.hi.browser.ui.translate.TransChatVM
import com.tools.web.hi.browser.ui.video.ShortUserActivity
import java.io.File
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

class TagCallback(
    val tag: Int,
    val first: Any?,
    val second: Any?,
    val third: Any?
) : Function1<Any?, Unit> {
    /**
     * Slots: first is onPick, second the view model, third the folder Uri.
     */
    constructor(dialog: PdfReaderVM, folder: Uri, onPick: (File) -> Unit) : this(
        4,
        onPick,
        dialog,
        folder
    ) {
    }

    /**
     * Slots: first is the callback, second the controller, third the error handler.
     */
    constructor(repo: LocationController, callback: LocationCallback2, onError: (LocationError) -> Unit) : this(
        7,
        callback,
        repo,
        onError
    ) {
    }

    fun onItemClick(view: View) {
        when (tag) {
            2 -> {
                // Tag 2: the entry at the clicked holder's position goes to onAdapterReady when
                // that is set, and the dialog is dismissed even when the entry is null.
                val themeDlg = first as ThemeListFragment
                val entry = (second as ThemeListAdapter)
                    .getItem((third as BindingViewHolder).layoutPosition) as SearchEngine?
                if (entry != null) {
                    val fn = themeDlg.onAdapterReady
                    if (fn != null) fn.invoke(entry)
                } else {
                    ThemeListFragment.STABILITY
                }
                themeDlg.dismissAllowingStateLoss()
            }

            else -> {
                val holder: RecyclerView.ViewHolder = first as ItemViewHolder
                // Other tags: clicking the row already at selectedIndex neither reports nor
                // dismisses. For example, with selectedIndex 2, clicking row 2 only rebinds the
                // list, while clicking row 4 reports items[4], dismisses and moves the selection
                // to 4.
                if (holder.getLayoutPosition() != (second as SelectionAdapter).selectedIndex) {
                    val dlg = third as PickerDialog
                    var w = dlg.onItemSelected
                    if (w != null) {
                        w.invoke((second as SelectionAdapter).items.get(holder.getLayoutPosition()))
                    }
                    dlg.dismissAllowingStateLoss()
                }
                (second as SelectionAdapter).selectedIndex = holder.getLayoutPosition()
                (second as SelectionAdapter).notifyDataSetChanged()
            }
        }
    }

    /**
     * Tag 1 checks a target file name; other tags translate input with third as the second
     * argument, only while the activity in first is alive and input is non-empty.
     */
    fun onTextChanged(input: String) {
        when (tag) {
            1 -> {
                val checked = Ref.ObjectRef<String>()
                val ext = first as String
                // For ext "pdf" and input "report" the name is "report.pdf"; an empty ext leaves
                // "report".
                val fileName = if (ext.isEmpty()) input else "$input.$ext"
                checked.element = fileName
                // only re-check the target when the name differs from the previous one
                if (fileName != (second as Ref.ObjectRef<*>).element) {
                    // The check gets the typed text plus the holder with the full name, and runs
                    // on applicationScope rather than inside this call.
                    AppUtils.applicationScope.launch(
                        block = { checkExistingFileJob(third as DownloadTipsVM, input, checked) }
                    )
                }
            }

            else -> if (!(first as BaseActivity).isActivityDestroyed() && input.isNotEmpty()) (second as TransChatVM).translate(
                input,
                third as String
            )
        }
    }

    fun onError(throwable: Throwable?) {
        when (tag) {
            0 -> {
                (first as Function1<Throwable?, Unit>).invoke(throwable)
                // The error handler in first is told of the error before the actor's channel is
                // closed.
                val actor = second as li.s0_2
                (actor.c as Channel<Any?>).close(throwable)
                // hand every message still queued to the undelivered-message handler
                while (true) {
                    // After close, tryReceive still yields queued items and then a failure, whose
                    // getOrNull is null, ending the loop.
                    val message = (actor.c as Channel<Any?>).tryReceive().getOrNull() ?: break
                    (third as Function2<Any?, Throwable?, Unit>).invoke(message, throwable)
                }
            }

            8 -> if (first !== ro.g_2.l) {
                val handler = (second as ro.e_2).u
                a0.h_2.z(third)
                throw NullPointerException()
            }

            else -> {
                val function = first as Function1<*, *>
                val context = third as CoroutineContext
                // A non-null result from calling function with second is handed to a0.i_2.V
                // together with the context in third.
                val exception = cf.c_2.i(function, second, null)
                if (exception != null) {
                    a0.i_2.V(context, exception)
                }
            }
        }
    }

    override operator fun invoke(obj: Any?) {
        when (tag) {
            0 -> onError(obj as Throwable?)
            1 -> onTextChanged(obj as String)
            2 -> onItemClick(obj as View)
            3 -> onItemClick(obj as View)
            4 -> {
                val raw = obj as File
                // When ensureStorageDirs fails, or the resolved name is null or empty, the raw
                // file is used as it is.
                val ok = DownloadStorage.ensureStorageDirs()
                val dialog = second as PdfReaderVM
                var title: String? = null
                if (ok) {
                    title = dialog.resolveFileName(third as Uri)
                    if (title == null || title!!.isEmpty()) {
                        dialog.pdfFile = raw
                        dialog.title.postValue(raw.name)
                        var destPath = first as Function1<File, Unit>
                        destPath.invoke(raw)
                    } else {
                        val dir = FileUtils.cacheDir
                        // A name without a pdf extension is changed to one: "notes.txt" becomes
                        // "notes.pdf" in the cache dir, while "a.pdf" stays.
                        var dst = File(dir, title)
                        val ext = dst.extension
                        if (ext != "pdf") dst = File(
                            dir,
                            File(title).nameWithoutExtension + ".pdf"
                        )
                        raw.renameTo(dst)
                        dialog.pdfFile = dst
                        dialog.title.postValue(dst.name)
                        (first as Function1<File, Unit>).invoke(dst)
                    }
                } else {
                    dialog.pdfFile = raw
                    // setValue, unlike postValue in the other branches, needs this call to run on
                    // the main thread.
                    dialog.title.setValue(raw.name)
                    var confirmed = first as Function1<File, Unit>
                    confirmed.invoke(raw)
                }
            }

            5 -> {
                onTextChanged(obj as String)
            }

            6 -> {
                val activity: BaseActivity = first as ShortUserActivity
                // The ad and the third callback run only while the activity is not destroyed.
                if (!activity.isActivityDestroyed()) {
                    AdManager.showAd(activity, second as String)
                    (third as Function0<*>).invoke()
                }
            }

            7 -> {
                var loc = obj as Location?
                var repo = second as LocationController
                // Removes what-1 messages queued on the controller's handler before the result is
                // handled.
                repo.handler.removeMessages(1)
                val finished = repo.pending
                // only the first result after the request counts
                if (!finished.get(0)) {
                    finished.set(0, true)
                    repo.stopSource()
                    // A null location reports ERROR_WHILE_ACQUIRING_POSITION to third instead of
                    // calling first.
                    if (loc != null) {
                        (first as Function1<Location, Unit>).invoke(loc)
                    } else {
                        var err = LocationError.ERROR_WHILE_ACQUIRING_POSITION
                        (third as Function1<LocationError, Unit>).invoke(err)
                    }
                }
            }

            8 -> onError(obj as Throwable?)
            else -> onError(obj as Throwable?)
        }
    }
}
