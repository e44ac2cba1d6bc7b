/*
 * Routes one callback object to many small UI actions across the browser's screens, with the
 * constructor's kind fixed for the object's lifetime and the target cast to whatever class that
 * kind expects. invoke(Any?) is the single entry point: a few kinds run inline, and the rest
 * forward to invoke(Boolean), onClick, onIntChanged or onTextChanged after casting the argument,
 * and those helpers switch on the same kind again. A kind paired with a target or argument of
 * another class fails with a ClassCastException at the cast. Shared state lives outside the class,
 * in TabManager, the Prefs store, BaseApplication flags and the targets' LiveData.
 */
package app.browser.listeners

import android.content.Intent
import android.graphics.pdf.PdfRenderer
import android.net.Uri
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.print.PrintAttributes
import android.print.PrintManager
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.actions.DialogActions
/* Out of the build: the imports and kinds below were written against other screens' classes or are kotlin-reflect's lambdas the minifier merged in (kinds 7, 9, 11, 18, 28 and above); no caller builds this class with them. Kept as text.
import app.ads.AdFlags
*/
import app.bus.EventBus
import com.tools.web.hi.browser.R
import util.BundleUtils
import app.ads.MmkvCache as Prefs
import app.billing2.SearchEngine
import toast.ToastHelper as Toasts
import app.core2.News as NotifyRecord
import app.dialog2.ActionDialog
import app.dispatch.TabItemSource
import app.events.ToolsActionEvent
import app.home.listeners.HomeTabListener
/* Out of the build (see the note above):
import app.insert.DelayedEventSender
import app.insert.DelayedEventTask
*/
import app.insert.SplashAdActivity
import app.ads2.SplashAdTask
/* Out of the build (see the note above):
import app.intents.IntentSetup
*/
import xl.CoroutineLauncher
import kotlin.jvm.internal.Lambda
import app.size.SizeChooser as WebLauncher
import app.location.FusedLocationSource
import focus.FilePrintAdapter as PdfPrintAdapter
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.DialogFragment as WaitingDialog
import common.AppScope
import app.weather.SimpleSheetFragment as ShareSheet
import app.shortvideo.ui.ShortTitleItem as ActionsHolder
import speech.VoiceInputDialog
import app.state.TabEntry
import app.tabs.TabAdapterObserver
import app.tabs.TabPageChangeCallback
import app.tabs.TabPagerMediator
import app.tabs.TabSelectPagerListener
import app.state.TabManager
import app.ui.binding.HistoryFragmentBinding
import app.ui.binding.FragmentTabHomeBinding
import app.ui.binding.SpreadCardBinding as VoiceInputBinding
import com.blankj.utilcode.util.FileUtils
import app.json.GsonProvider
import app.web.ToolsDialogActions
import app.web.MenuActionRunnable as ToolsDialogCallback
import app.web.ToolsDialogFragment
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.tools.web.hi.browser.app.BaseApplication
import com.tools.web.hi.browser.ui.file.DownloadFileItemVM
import com.tools.web.hi.browser.ui.history.HistoryActivity
import com.tools.web.hi.browser.ui.history.HistoryVM
import com.tools.web.hi.browser.ui.home.MainActivity
import com.tools.web.hi.browser.ui.home.MeVM
import com.tools.web.hi.browser.ui.home.tabs.HomeFragment
import com.tools.web.hi.browser.ui.home.tabs.vm.DownloadVM
import com.tools.web.hi.browser.ui.home.tabs.vm.FileRecentItemVM
import com.tools.web.hi.browser.ui.pdf.PdfReaderVM
import com.tools.web.hi.browser.ui.switcher.SwitchTabActivity
import com.tools.web.hi.browser.ui.switcher.SwitchVM
import com.tools.web.hi.browser.ui.translate.LanguageSelectActivity
import com.tools.web.hi.browser.ui.translate.LanguageSelectVM
import com.tools.web.hi.browser.ui.web.ToolsDialogVM
import com.tools.web.hi.browser.ui.webstore.WebSiteCategoryHeaderVM
import com.tools.web.hi.browser.ui.webstore.WebSiteHeadVM
import java.io.File
import java.lang.ref.WeakReference
import java.util.Objects

/**
 * Single-argument callback shared by many screens. [kind] selects the
 * behaviour and [target] is the object it acts on.
 */
class ActionDispatcher(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
) : Lambda<Unit>(1), Function1<Any?, Unit> {

    /**
     * The when is a statement, so a kind with no branch here does nothing; each branch casts p1
     * before use, so a null argument fails on the non-null casts (String, View, Boolean) but
     * passes through the Int? casts.
     */
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> onIntChanged(p1 as Int?)
            1 -> onTextChanged(p1 as String)
            2 -> onIntChanged(p1 as Int?)

            // Kind 3 shows the chosen engine's icon and description resources through the MeVM
            // fields and stores its id under KEY_CURRENT_SEARCH_ENGINE, so the selection outlives
            // the screen.
            3 -> {
                val engine = p1 as SearchEngine
                val vm = target as MeVM
                vm.sessionCount.setValue(engine.iconRes)
                vm.bonusCount.setValue(engine.descRes)
                Prefs.put(engine.id, "KEY_CURRENT_SEARCH_ENGINE")
                Unit
            }

            4 -> onIntChanged(p1 as Int?)

            // Kind 5 connects the home fragment's tab strip to its ViewPager2 with the list as the
            // tab source, then adds the fragment's own tab listener.
            5 -> {
                val list = p1 as List<*>
                val fragment = target as HomeFragment
                val headerBinding = HomeFragment.requireBinding(fragment)
                val binding = fragment.binding!! as FragmentTabHomeBinding
                val strategy = TabItemSource(list)
                val layout = headerBinding.tabLayout
                val pager = binding.pager
                val mediator = TabPagerMediator(layout, pager, strategy)
                // The two checks come before any listener is registered, so a second attach or a
                // pager without an adapter fails without leaving half-registered callbacks.
                if (mediator.attached) {
                    throw IllegalStateException("TabLayoutMediator is already attached")
                }
                // The adapter must be captured before populate(), which builds the tabs from it;
                // the observer registered below re-runs population when the adapter's data
                // changes.
                mediator.adapter = pager.adapter
                if (mediator.adapter == null) {
                    throw IllegalStateException("TabLayoutMediator attached before ViewPager2 has an adapter")
                }
                mediator.attached = true
                pager.registerOnPageChangeCallback(TabPageChangeCallback(layout))
                layout.addOnTabSelectedListener(TabSelectPagerListener(pager, true))
                mediator.adapter!!.registerAdapterDataObserver(TabAdapterObserver(mediator))
                mediator.populate()
                // Moves the strip's indicator to the pager's current page with no offset, so the
                // selected tab matches the page already shown.
                layout.setScrollPosition(pager.currentItem, 0.0f, true, true)
                (fragment.binding!! as FragmentTabHomeBinding).tabLayout.addOnTabSelectedListener(HomeTabListener(fragment))
                Unit
            }

            6 -> onClick(p1 as View)
            7 -> invoke(p1 as Boolean)
            8 -> onClick(p1 as View)
            9 -> onClick(p1 as View)
            10 -> onClick(p1 as View)
            11 -> onClick(p1 as View)
            12 -> onClick(p1 as View)
            13 -> onClick(p1 as View)

            // Kind 14 closes the tab at the given position in the switcher and keeps
            // TabManager.currentIndex pointing at a valid tab; nothing happens once the activity
            // has asked to exit.
            14 -> {
                val position = (p1 as Number).toInt()
                val activity = target as SwitchTabActivity
                if (!activity.exitRequested) {
                    var closedCurrent = false
                    val incognito = (activity.viewModel as SwitchVM).multiSelectEnabledLiveData.value
                    var tabs = TabManager.privateTabs
                    val normalTabs = TabManager.tabs
                    // A non-null value from the VM's multiSelectEnabledLiveData picks the list
                    // (true keeps the private tabs, false the normal ones); only when it is null
                    // does TabManager.privateMode decide. The privateMode cast throws if that
                    // value is null.
                    if (if (incognito != null) !incognito else !(TabManager.privateMode.value as Boolean)) {
                        tabs = normalTabs
                    }
                    // The id is read before removal because it names the tab's saved state files
                    // deleted below.
                    val tabId = (tabs[position] as TabEntry).tabId
                    tabs.removeAt(position)
                    // Closing the last tab resets the index to 0 and counts as closing the current
                    // tab.
                    if (tabs.size == 0) {
                        TabManager.currentIndex = 0
                        closedCurrent = true
                    } else {
                        val current = TabManager.currentIndex
                        if (current != position) {
                            // A tab before the current one shifts the index down, e.g. tabs
                            // [A,B,C] with current 2: closing 0 leaves [B,C] and the index 1 still
                            // points at C; closing a later tab leaves the index unchanged.
                            if (position <= current) {
                                TabManager.currentIndex = current - 1
                            }
                        } else {
                            // When the current tab itself closes, the index stays put and so
                            // selects the next tab, unless it was the last: [A,B,C] with current
                            // 2, close 2, size becomes 2 and the index moves to 1.
                            if (position == tabs.size) {
                                TabManager.currentIndex = tabs.size - 1
                            }
                            closedCurrent = true
                        }
                    }
                    // The tab list is saved before the closed tab's STATE.cache and STATE.back
                    // files are deleted.
                    TabManager.saveCurrentState()
                    BundleUtils.deleteFile(BaseApplication.instance, "STATE.cache$tabId")
                    val filesDir = BaseApplication.instance.filesDir
                    FileUtils.delete(File(filesDir, "STATE.back$tabId"))
                    // The activity reads this flag to learn whether the visible tab was the one
                    // closed.
                    activity.currentTabClosed = closedCurrent
                }
                Unit
            }

            15 -> onIntChanged(p1 as Int?)
            16 -> onTextChanged(p1 as String)
            17 -> onClick(p1 as View)

/* Out of the build (see the note above):
            18 -> {
                val pair = p1 as Pair<*, *>
                val videoUrl = pair.first as String
                val isDownloading = pair.second as Boolean
                // Every item with the same video URL is updated, not only the first.
                for (itemVM in (target as ShortVideoVM).items()) {
                    if (itemVM is ShortVideoItemModel) {
                        if (itemVM.data.videoUrl() == videoUrl) {
                            itemVM.updateDownloadState(isDownloading)
                        }
                    }
                }
                Unit
            }
*/
            // Kinds 7, 9, 11 and 18 were written against other screens' classes (the file sheet, the
            // insert-ad screen, the PDF list row, the short-video list); their screens use their own
            // callbacks, and no caller builds this class with those kinds.

            19 -> onTextChanged(p1 as String)
            20 -> onClick(p1 as View)

            21 -> {
                val response = p1 as LocationSettingsResponse
                val source = target as FusedLocationSource
                // The request interval is 1000 × 60 × 60 = 3,600,000 ms, one hour; updates go to
                // the source's callback on the main looper, and the settings response itself is
                // not read.
                val request = LocationRequest.Builder(1000L * 60 * 60).build()
                source.locationClient.requestLocationUpdates(
                    request,
                    source.locationCallback,
                    Looper.getMainLooper())
                Unit
            }

            // Kind 22 ignores its Unit argument and dismisses the tools dialog, allowing state
            // loss so it also works after the host has saved its state.
            22 -> {
                p1 as Unit
                (target as ToolsDialogFragment).dismissAllowingStateLoss()
                Unit
            }

            23 -> onClick(p1 as View)
            24 -> onClick(p1 as View)
            25 -> invoke(p1 as Boolean)
            26 -> invoke(p1 as Boolean)

            // Kind 27 fills a notification intent: a fixed type code under KEY_NOTIFY_TYPE and,
            // under KEY_NOTIFY_OTHER, the record's id and heading serialized by Gson as a Pair,
            // whose fields are first and second.
            27 -> {
                val intent = p1 as Intent
                val gson = GsonProvider.instance()
                val record = target as NotifyRecord
                val payload = gson.toJson(Pair(record.newsId, record.newsHeading))
                intent.putExtra("KEY_NOTIFY_TYPE", 402)
                intent.putExtra("KEY_NOTIFY_OTHER", payload)
                Unit
            }

/* Out of the build (see the note above):
            28 -> {
                val descriptor = p1 as nm.d_2
                var result = false
                if (descriptor.kind == nm.c_2.DECLARATION) {
                    val owner = descriptor.k_3() as nm.g_2
                    if (mm.d_2.j.containsKey(on.f_2.g(owner))) {
                        result = true
                    }
                }
                // This branch returns a Boolean instead of Unit.
                result
            }

            else -> {
                val module = p1 as nm.d0_2
                module.j().h((target as km.l_2).v())
            }
*/
            // Kind 28 and above were kotlin-reflect's own lambdas merged into this class by the
            // minifier; the app builds ActionDispatcher only with kinds up to 27.
        }
    }

    /**
     * Kind 25 uses the category header VM; every other kind lands in the WebSiteHeadVM branch.
     * Both set expanded to the opposite of the given value, and postValue makes the call usable
     * from any thread.
     */
    fun invoke(z: Boolean) {
        when (kind) {
/* Out of the build (see the note above):
            7 -> {
                val vm = target as FileBottomVM
                vm.closeEvent().setValue(true)
                // Closing the bottom sheet also ends selection mode on the host.
                vm.hostVM().setSelecting(false)
            }

*/
            25 -> {
                val vm = target as WebSiteCategoryHeaderVM
                vm.expanded().postValue(!z)
            }

            else -> {
                val vm = target as WebSiteHeadVM
                vm.expanded().postValue(!z)
            }
        }
    }

    /**
     * The view argument is only used by kinds 8 and 17; the other kinds act on the target alone.
     */
    fun onClick(view: View) {
        when (kind) {
            6 -> {
                val vm = target as DownloadVM
                // Edit mode only starts while the VM still has a host activity; otherwise the
                // click is ignored.
                if (vm.hostActivity() != null) {
                    for (model in vm.items()) {
                        if (model is DownloadFileItemVM) {
                            // Items whose task category is 4 or 5 stay unselectable, while every
                            // other download item gets a selection box.
                            if (model.task().category != 4 && model.task().category != 5) {
                                model.selectable().setValue(true)
                            }
                        }
                    }
                    // Edit state 1 is set after all items are marked, so observers of these values
                    // see the items already selectable.
                    vm.editMode().setValue(true)
                    vm.editState().setValue(1)
                }
            }

            8 -> {
                // Opens the parent's file menu for this row, anchored to the clicked view.
                val vm = target as FileRecentItemVM
/* Out of the build (see the note above):
                vm.parentVM().onMoreClick(vm.item(), view)
            }

            9 -> {
                val activity = target as DelayedEventSender
                AdFlags.active = false
                CoroutineLauncher.launch(AppScope.get(), null, null, DelayedEventTask(activity, null), 3)
                activity.finish()
*/
                vm.parent.showFileMenu(vm.entity, view)
            }

            10 -> {
                val activity = target as SplashAdActivity
                // The splash flag is cleared before the follow-up task is launched on the app
                // scope and the activity finishes, so the task runs even after the activity is
                // gone.
                BaseApplication.splashActive = false
                CoroutineLauncher.launch(AppScope.get()) { SplashAdTask(null).run() }
                activity.finish()
/* Out of the build (see the note above):
            }

            11 -> {
                val item = target as PdfFileItem
                val activity = item.owner.hostActivity()
                if (activity != null) {
                    val dialog = FileActionsDialog()
                    dialog.fileData = item.fileData
                    dialog.primaryAction = PdfOpenOrToggleAction(item, 1)
                    dialog.secondaryAction = PdfOpenOrToggleAction(item, 2)
                    dialog.show(activity.supportFragmentManager)
                }
*/
            }

            12 -> {
                val vm = target as PdfReaderVM
                val context = vm.context
                if (context != null) {
                    val file = vm.pdfFile
                    if (file != null) {
                        // The timestamp gives each print job a distinct name.
                        val jobName = "Document-" + System.currentTimeMillis()
                        try {
                            // Opening the renderer validates the file before printing.
                            ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY).use { descriptor ->
                                PdfRenderer(descriptor).close()
                            }
                            // Printing starts only if the renderer opened the file; a file it
                            // cannot read throws and skips the print.
                            val adapter = PdfPrintAdapter(context, file.absolutePath)
                            val builder = PrintAttributes.Builder()
                            builder.setColorMode(2)
                            val printManager = context.getSystemService("print") as PrintManager
                            val job = printManager.print(jobName, adapter, builder.build())
                            WeakReference(job)
                        } catch (e: Throwable) {
                            e.printStackTrace()
                            Toasts.show(com.tools.web.hi.browser.R.string.common_fail)
                        }
                    }
                }
            }

            13 -> {
                val dialog = target as VoiceInputDialog
                // The listening view's visibility stands for the recognizer's state: visible means
                // listening, so the tap stops it, otherwise it starts with the dialog's intent.
                if ((dialog.binding!! as VoiceInputBinding).listeningView.visibility == View.VISIBLE) {
                    dialog.speechRecognizer.stopListening()
                } else {
                    dialog.speechRecognizer.startListening(dialog.listeningIntent)
                }
            }

            17 -> {
                val context = view.context
                // Only a FragmentActivity context can launch; from any other context the click
                // does nothing.
                val activity = if (context is FragmentActivity) context else null
                if (activity != null) {
                    val intent = Intent(activity, MainActivity::class.java)
/* Out of the build (see the note above):
                    IntentSetup.MAIN.invoke(intent)
*/
                    activity.startActivity(intent)
                    // The main screen is started first and the holder entity's homeUrl is then
                    // opened through the launcher, passing -1.
                    WebLauncher.launch(activity, (target as ActionsHolder).entity.homeUrl, -1)
                }
            }

            20 -> {
                val sheet = target as ShareSheet
                // The dismiss callback is optional; a null one is skipped and the sheet is
                // dismissed either way.
                sheet.dismissCallback?.invoke()
                sheet.dismissAllowingStateLoss()
            }

            23 -> {
                // The event is posted on the bus channel named after ToolsActionEvent's class,
                // then the target's onAction runs.
                EventBus.get(ToolsActionEvent::class.java.name).post(ToolsActionEvent())
                (target as ToolsDialogActions).onAction.invoke()
            }

            else -> {
                // Every kind without its own branch lands here, treating the target as the tools
                // dialog VM; the Boolean cast throws if adBlockEnabled holds null.
                val vm = target as ToolsDialogVM
                // Turning ad blocking on goes through a confirmation dialog, while turning it off
                // takes effect at once.
                if (!(vm.adBlockEnabled().value as Boolean)) {
                    val activity = vm.hostActivity()
                    if (activity != null) {
                        val dialog = ActionDialog()
                        val title = activity.getString(R.string.dialog_tips_title)
                        val message = activity.getString(R.string.ad_block_on_message)
                        dialog.setTitleAndDescription(title, message)
                        val positive = activity.getString(R.string.dialog_cancel)
                        val negative = activity.getString(R.string.ad_block_turn_on)
                        dialog.setButtonLabels(positive, negative)
                        // Cancel does nothing; confirm runs ToolsDialogCallback with the VM and
                        // mode 2.
                        dialog.cancelCallback = DialogActions.NOTHING
                        dialog.confirmCallback = ToolsDialogCallback(vm, 2)
                        dialog.show(activity.supportFragmentManager)
                    }
                } else {
                    // Turning off updates the LiveData, persists false under KEY_AD_BLOCK for
                    // later sessions and shows a toast.
                    val adBlock = vm.adBlockEnabled()
                    adBlock.setValue(false)
                    Prefs.put(false, "KEY_AD_BLOCK")
                    Toasts.show(R.string.ad_block_turned_off)
                }
            }
        }
    }

    /**
     * Kinds 0, 2 and 15 act only on the value 1 and ignore null; kind 4 reacts to anything but 0.
     */
    fun onIntChanged(value: Int?) {
        when (kind) {
            0 -> if (value != null && value == 1) {
                val activity = target as HistoryActivity
                (activity.binding!! as HistoryFragmentBinding).searchInput.clearFocus()
            }

            2 -> if (value != null && value == 1) {
                (target as DialogFragment).dismissAllowingStateLoss()
            }

            // A null value also dismisses the waiting dialog here, unlike the other kinds, which
            // need exactly 1.
            4 -> if (value == null || value != 0) {
                (target as WaitingDialog).dismissAllowingStateLoss()
            }

            else -> if (value != null && value == 1) {
                // Kind 15 scrolls the language list back to the top when the value is 1.
                LanguageSelectActivity.bindingOf(target as LanguageSelectActivity).languageList.smoothScrollToPosition(0)
            }
        }
    }

    /**
     * The text argument is never read; kinds 1 and 16 take the query from their VMs.
     */
    fun onTextChanged(text: String) {
        when (kind) {
            1 -> {
                val vm = target as HistoryVM
                // Removing the pending search before posting it again debounces typing: only a
                // pause of 500 ms after the last change runs the search.
                HistoryVM.handlerOf(vm).removeCallbacks(vm.searchRunnable())
                HistoryVM.handlerOf(vm).postDelayed(vm.searchRunnable(), 500L)
            }

            16 -> {
                val vm = target as LanguageSelectVM
                // The search work is skipped when the query equals the last one handled, so
                // repeated notifications with the same text cost nothing.
                if (vm.lastQuery() != vm.query().value) {
                    vm.setLastQuery(vm.query().value as String?)
                    // An empty query shows the full list at once; the cast throws if the query
                    // value is null.
                    if ((vm.query().value as CharSequence).length == 0) {
                        vm.showAll()
                    } else {
                        // Same debounce with a 1000 ms delay: typing "f" then "r" within a second
                        // cancels the first post, and one search runs a second after "r".
                        vm.handler().removeCallbacks(LanguageSelectVM.searchRunnableOf(vm))
                        vm.handler().postDelayed(LanguageSelectVM.searchRunnableOf(vm), 1000L)
                    }
                }
            }

            else -> {
                Objects.toString(target as Uri)
            }
        }
    }
}
