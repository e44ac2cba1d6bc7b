/*
 * Chooses, for one list item, which layout to inflate and which binding variable to use. invoke
 * takes a FolderLabelState, a position and the item, and the kind fixed at construction picks a
 * branch. That branch casts the item to an expected type and writes BR.item plus a layout id into
 * the state. Within a branch the item's runtime type picks the layout, tested in order; when
 * nothing matches, the branch either uses a fallback layout or changes nothing. bindLayout repeats
 * the choice for a few kinds with typed arguments. The companion holds one shared instance for
 * each kind from 3 to 24.
 */
package app.snapshot

import util.StringUtils
import com.tools.web.hi.browser.BR
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.ui.base.BaseViewModel
import com.tools.web.hi.browser.ui.download.VideoListItemVM
import com.tools.web.hi.browser.ui.download.VideoResoItemVM
import com.tools.web.hi.browser.ui.file.FileLineVM
import com.tools.web.hi.browser.ui.history.HistoryContentVM
import com.tools.web.hi.browser.ui.history.HistoryItemVM
import com.tools.web.hi.browser.ui.history.HistoryTimeVM
import com.tools.web.hi.browser.ui.home.SelectItem
import com.tools.web.hi.browser.ui.home.tabs.vm.DownloadDateVM
import com.tools.web.hi.browser.ui.home.tabs.vm.DownloadHeadVM
import com.tools.web.hi.browser.ui.home.tabs.vm.FileBottomVM
import com.tools.web.hi.browser.ui.home.tabs.vm.FileHeaderVM
import com.tools.web.hi.browser.ui.home.tabs.vm.FileRecentItemVM
import com.tools.web.hi.browser.ui.home.tabs.vm.HeadPagerItemVM
import com.tools.web.hi.browser.ui.home.tabs.vm.NewsAdVM
import com.tools.web.hi.browser.ui.home.tabs.vm.TodayItemVM
import com.tools.web.hi.browser.ui.navigation.NavigationViewVM
import com.tools.web.hi.browser.ui.search.SearchRecommendVM
import com.tools.web.hi.browser.ui.search.SearchTipVM
import com.tools.web.hi.browser.ui.switcher.SwitchEmptyVM
import com.tools.web.hi.browser.ui.switcher.SwitchListItemVM
import com.tools.web.hi.browser.ui.switcher.SwitchPageItemVM
import com.tools.web.hi.browser.ui.translate.LanguageSelectContentVM
import com.tools.web.hi.browser.ui.translate.LanguageSelectHeadVM
import com.tools.web.hi.browser.ui.webstore.WebSiteCategoryHeaderVM
import com.tools.web.hi.browser.ui.webstore.WebSiteDetailVM
import com.tools.web.hi.browser.ui.webstore.WebSiteEmptyVM
import com.tools.web.hi.browser.ui.webstore.WebSiteHeadVM
import app.aihub.ListEntry
import app.aihub.ListEntryR
import app.aihub.LabelValue
import app.aihub.ListEntryT
import app.aihub.ListEntryU
import app.aihub.ListEntryV
import app.bookmark.BookmarkItemViewModel
import app.bookmark.BookmarkSelectFolderItemViewModel
import app.dialog.listener.DownloadItemWrapper
import app.pdf.FeedEntry
import app.pdf.PdfNativeItemType
import app.pdf.PdfFileItem
import app.translate2.ChatItemBase
import app.translate2.TransBaseAlt
import ui.binding.FolderLabelState
import function.FunctionThree
import kotlin.jvm.internal.Lambda

/**
 * kind is never checked against a range. Kinds 0 to 2 always throw, kinds 3 to 23 each have their
 * own branch, and every other value, including 24 and negatives, takes the last branch of invoke.
 */
class ItemBinderLambda(val kind: Int) : FunctionThree, Lambda<Any?>(3) {

    /**
     * Arguments arrive untyped, so in kinds 3 and above each branch casts them, and a null or
     * wrongly typed p1, p2 or p3 throws before anything is written. The position p2 is converted
     * and then dropped, so the layout depends only on the kind and the item's type. The result is
     * always Unit.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            0, 1, 2 -> {
                // The three arguments go through requireValue before failUnreachable throws, so
                // these kinds never return normally.
                StringUtils.requireValue(p1)
                StringUtils.requireValue(p2)
                StringUtils.requireValue(p3)
                failUnreachable()
                throw NullPointerException()
            }
            3 -> {
                // Each numbered branch follows the same pattern: cast the state, convert the
                // position, cast the item, then set the variable and the layout. Here every
                // VideoResoItemVM gets item_video_resolution.
                val binding = p1 as ui.binding.FolderLabelState
                (p2 as Number).toInt()
                val item = p3 as VideoResoItemVM
                // Every branch writes BR.item as the variable, so only layoutRes differs from one
                // branch to another.
                binding.bindingVariable = BR.item
                binding.layoutRes = R.layout.item_video_resolution
                return Unit
            }
            4 -> {
                val binding = p1 as ui.binding.FolderLabelState
                (p2 as Number).toInt()
                val item = p3 as ListEntry
                // Subtypes are tried top to bottom and the first match wins. A ListEntry that
                // matches none of the five named types falls through to item_ai_chat_tips.
                when (item) {
                    is ListEntryV -> {
                        binding.bindingVariable = BR.item
                        binding.layoutRes = R.layout.item_ai_chat_topic
                        return Unit
                    }
                    is ListEntryU -> {
                        binding.bindingVariable = BR.item
                        binding.layoutRes = R.layout.item_ai_chat_loading
                        return Unit
                    }
                    is ListEntryT -> {
                        binding.bindingVariable = BR.item
                        binding.layoutRes = R.layout.item_ai_chat_system
                        return Unit
                    }
                    is LabelValue -> {
                        binding.bindingVariable = BR.item
                        binding.layoutRes = R.layout.item_ai_chat_send
                        return Unit
                    }
                    is ListEntryR -> {
                        binding.bindingVariable = BR.item
                        binding.layoutRes = R.layout.item_ai_chat_receive
                        return Unit
                    }
                    else -> {
                        binding.bindingVariable = BR.item
                        binding.layoutRes = R.layout.item_ai_chat_tips
                        return Unit
                    }
                }
            }
            5 -> {
                val binding = p1 as ui.binding.FolderLabelState
                (p2 as Number).toInt()
                // Kinds 5 to 8 each accept one item type and assign one fixed layout, so the item
                // cast is their only check.
                val item = p3 as BookmarkSelectFolderItemViewModel
                binding.bindingVariable = BR.item
                binding.layoutRes = R.layout.item_bookmark_select_folder
                return Unit
            }
            6 -> {
                val binding = p1 as ui.binding.FolderLabelState
                (p2 as Number).toInt()
                val item = p3 as BookmarkItemViewModel
                binding.bindingVariable = BR.item
                binding.layoutRes = R.layout.item_bookmark
                return Unit
            }
            7 -> {
                val binding = p1 as ui.binding.FolderLabelState
                (p2 as Number).toInt()
                val item = p3 as VideoListItemVM
                binding.bindingVariable = BR.item
                binding.layoutRes = R.layout.item_video_list
                return Unit
            }
            8 -> {
                val binding = p1 as ui.binding.FolderLabelState
                (p2 as Number).toInt()
                // A DownloadItemWrapper always maps to item_download_history; any other item type
                // makes the cast throw.
                val item = p3 as DownloadItemWrapper
                binding.bindingVariable = BR.item
                binding.layoutRes = R.layout.item_download_history
                return Unit
            }
            9 -> {
                val binding = p1 as ui.binding.FolderLabelState
                (p2 as Number).toInt()
                val item = p3 as BaseViewModel
                // Any BaseViewModel other than FileLineVM (a picture or video tile, FileMediaVM) gets the media tile layout.
                if (item is FileLineVM) {
                    binding.bindingVariable = BR.item
                    binding.layoutRes = R.layout.view_line_item
                    return Unit
                }
                binding.bindingVariable = BR.item
                binding.layoutRes = R.layout.view_media_item
                return Unit
            }
            10 -> {
                val binding = p1 as ui.binding.FolderLabelState
                (p2 as Number).toInt()
                val item = p3 as HistoryItemVM
                // HistoryContentVM is tested before HistoryTimeVM. A HistoryItemVM that is neither
                // returns without touching binding, which keeps whatever variable and layout it
                // held before.
                if (item is HistoryContentVM) {
                    binding.bindingVariable = BR.item
                    binding.layoutRes = R.layout.item_history
                    return Unit
                }
                if (item is HistoryTimeVM) {
                    binding.bindingVariable = BR.item
                    binding.layoutRes = R.layout.item_history_head
                    return Unit
                }
                return Unit
            }
            11 -> {
                val binding = p1 as ui.binding.FolderLabelState
                (p2 as Number).toInt()
                val item = p3 as SelectItem
                binding.bindingVariable = BR.item
                binding.layoutRes = R.layout.view_clear_cache_item
                return Unit
            }
            12 -> {
                val binding = p1 as ui.binding.FolderLabelState
                (p2 as Number).toInt()
                val item = p3 as BaseViewModel
                // Worked case: a DownloadDateVM fails the first test and gets view_download_date.
                // Any other BaseViewModel, not only download files, ends at item_download_file, so
                // this kind always sets a layout.
                if (item is DownloadHeadVM) {
                    binding.bindingVariable = BR.item
                    binding.layoutRes = R.layout.view_download_head
                    return Unit
                }
                if (item is DownloadDateVM) {
                    binding.bindingVariable = BR.item
                    binding.layoutRes = R.layout.view_download_date
                    return Unit
                }
                binding.bindingVariable = BR.item
                binding.layoutRes = R.layout.item_download_file
                return Unit
            }
            13 -> {
                val binding = p1 as ui.binding.FolderLabelState
                (p2 as Number).toInt()
                val item = p3 as BaseViewModel
                // Header, recent and bottom types are each checked in turn. Any other
                // BaseViewModel leaves binding unchanged, unlike kind 12, which always sets a
                // layout.
                if (item is FileHeaderVM) {
                    binding.bindingVariable = BR.item
                    binding.layoutRes = R.layout.view_file_header
                    return Unit
                }
                if (item is FileRecentItemVM) {
                    binding.bindingVariable = BR.item
                    binding.layoutRes = R.layout.view_recent_item
                    return Unit
                }
                if (item is FileBottomVM) {
                    binding.bindingVariable = BR.item
                    binding.layoutRes = R.layout.view_recent_bottom
                    return Unit
                }
                return Unit
            }
            14 -> {
                val binding = p1 as ui.binding.FolderLabelState
                (p2 as Number).toInt()
                val item = p3 as BaseViewModel
                // NewsAdVM and TodayItemVM have their own rows; every other BaseViewModel gets
                // item_home_news_list_item.
                if (item is NewsAdVM) {
                    binding.bindingVariable = BR.item
                    binding.layoutRes = R.layout.item_home_ad
                    return Unit
                }
                if (item is TodayItemVM) {
                    binding.bindingVariable = BR.item
                    binding.layoutRes = R.layout.item_home_today_list_item
                    return Unit
                }
                binding.bindingVariable = BR.item
                binding.layoutRes = R.layout.item_home_news_list_item
                return Unit
            }
            15 -> {
                val binding = p1 as ui.binding.FolderLabelState
                (p2 as Number).toInt()
                // Kinds 15 and 16 each accept a single type and set one layout.
                val item = p3 as HeadPagerItemVM
                binding.bindingVariable = BR.item
                binding.layoutRes = R.layout.item_home_news_pageitem
                return Unit
            }
            16 -> {
                val binding = p1 as ui.binding.FolderLabelState
                (p2 as Number).toInt()
                val item = p3 as NavigationViewVM
                binding.bindingVariable = BR.item
                binding.layoutRes = R.layout.item_navigation_view
                return Unit
            }
            17 -> {
                val binding = p1 as ui.binding.FolderLabelState
                (p2 as Number).toInt()
                val item = p3 as FeedEntry
                // PdfNativeItemType is checked before PdfFileItem, so an entry of both types gets
                // item_pdf_file_ad. A FeedEntry of neither type sets nothing.
                if (item is PdfNativeItemType) {
                    binding.bindingVariable = BR.item
                    binding.layoutRes = R.layout.item_pdf_file_ad
                    return Unit
                }
                if (item is PdfFileItem) {
                    binding.bindingVariable = BR.item
                    binding.layoutRes = R.layout.item_pdf_file
                    return Unit
                }
                return Unit
            }
            18 -> {
                val binding = p1 as ui.binding.FolderLabelState
                (p2 as Number).toInt()
                // Kinds 18 and 19 each bind one search item type to a fixed layout.
                val item = p3 as SearchRecommendVM
                binding.bindingVariable = BR.item
                binding.layoutRes = R.layout.item_search_recommend
                return Unit
            }
            19 -> {
                val binding = p1 as ui.binding.FolderLabelState
                (p2 as Number).toInt()
                val item = p3 as SearchTipVM
                binding.bindingVariable = BR.item
                binding.layoutRes = R.layout.item_search_tip
                return Unit
            }
            20 -> {
                val binding = p1 as ui.binding.FolderLabelState
                (p2 as Number).toInt()
                val item = p3 as SwitchListItemVM
                // A SwitchEmptyVM gets view_empty and a SwitchPageItemVM gets
                // layout_switch_tab_item. Any other SwitchListItemVM leaves binding unchanged.
                if (item is SwitchEmptyVM) {
                    binding.bindingVariable = BR.item
                    binding.layoutRes = R.layout.view_empty
                    return Unit
                }
                if (item is SwitchPageItemVM) {
                    binding.bindingVariable = BR.item
                    binding.layoutRes = R.layout.layout_switch_tab_item
                    return Unit
                }
                return Unit
            }
            21 -> {
                val binding = p1 as ui.binding.FolderLabelState
                (p2 as Number).toInt()
                val item = p3 as BaseViewModel
                // This makes the same choice as bindLayout does for kind 21; the difference is
                // that here the item is first cast from an untyped argument.
                if (item is LanguageSelectContentVM) {
                    binding.bindingVariable = BR.item
                    binding.layoutRes = R.layout.item_lang_sel_content
                    return Unit
                }
                if (item is LanguageSelectHeadVM) {
                    binding.bindingVariable = BR.item
                    binding.layoutRes = R.layout.item_lang_sel_header
                    return Unit
                }
                return Unit
            }
            22 -> {
                val binding = p1 as ui.binding.FolderLabelState
                (p2 as Number).toInt()
                val item = p3 as ChatItemBase
                // TransBaseAlt items get item_trans_chat_end and every other ChatItemBase gets
                // item_trans_chat_start, so no chat item is left unbound.
                if (item is TransBaseAlt) {
                    binding.bindingVariable = BR.item
                    binding.layoutRes = R.layout.item_trans_chat_end
                    return Unit
                }
                binding.bindingVariable = BR.item
                binding.layoutRes = R.layout.item_trans_chat_start
                return Unit
            }
            23 -> {
                val binding = p1 as ui.binding.FolderLabelState
                (p2 as Number).toInt()
                // Kind 23 accepts only WebSiteCategoryHeaderVM and always sets
                // item_website_category.
                val item = p3 as WebSiteCategoryHeaderVM
                binding.bindingVariable = BR.item
                binding.layoutRes = R.layout.item_website_category
                return Unit
            }
            else -> {
                // Reached by kind 24 and by any kind outside 0 to 23. Detail, bottom and title
                // layouts are tried in that order, and any other item sets nothing.
                val binding = p1 as ui.binding.FolderLabelState
                (p2 as Number).toInt()
                val item = p3 as BaseViewModel
                if (item is WebSiteDetailVM) {
                    binding.bindingVariable = BR.item
                    binding.layoutRes = R.layout.item_website_detail
                    return Unit
                }
                if (item is WebSiteEmptyVM) {
                    binding.bindingVariable = BR.item
                    binding.layoutRes = R.layout.item_website_bottom
                    return Unit
                }
                if (item is WebSiteHeadVM) {
                    binding.bindingVariable = BR.item
                    binding.layoutRes = R.layout.item_website_title
                    return Unit
                }
                return Unit
            }
        }
    }

    /**
     * Typed counterpart of invoke for the kinds that choose among several BaseViewModel subtypes.
     * It skips the casts and the position, and for kinds 21, 14, 13, 12 and 9 it changes binding
     * exactly when invoke would. Every other kind, whatever its value, takes the website choices
     * in the else branch.
     */
    fun bindLayout(binding: ui.binding.FolderLabelState, item: BaseViewModel) {
        when (kind) {
            21 -> {
                if (item is LanguageSelectContentVM) {
                    binding.bindingVariable = BR.item
                    binding.layoutRes = R.layout.item_lang_sel_content
                    return
                }
                // The negated test returns early, so an item of neither language type leaves
                // binding unchanged, as in invoke.
                if (item !is LanguageSelectHeadVM) return
                binding.bindingVariable = BR.item
                binding.layoutRes = R.layout.item_lang_sel_header
                return
            }
            14 -> {
                if (item is NewsAdVM) {
                    binding.bindingVariable = BR.item
                    binding.layoutRes = R.layout.item_home_ad
                    return
                }
                if (item is TodayItemVM) {
                    binding.bindingVariable = BR.item
                    binding.layoutRes = R.layout.item_home_today_list_item
                    return
                }
                // This is the same fallback as invoke's kind 14: any BaseViewModel that is neither
                // an ad nor a today item gets item_home_news_list_item.
                binding.bindingVariable = BR.item
                binding.layoutRes = R.layout.item_home_news_list_item
                return
            }
            13 -> {
                if (item is FileHeaderVM) {
                    binding.bindingVariable = BR.item
                    binding.layoutRes = R.layout.view_file_header
                    return
                }
                if (item is FileRecentItemVM) {
                    binding.bindingVariable = BR.item
                    binding.layoutRes = R.layout.view_recent_item
                    return
                }
                // Other BaseViewModels return here with binding untouched, matching kind 13 in
                // invoke.
                if (item !is FileBottomVM) return
                binding.bindingVariable = BR.item
                binding.layoutRes = R.layout.view_recent_bottom
                return
            }
            12 -> {
                if (item is DownloadHeadVM) {
                    binding.bindingVariable = BR.item
                    binding.layoutRes = R.layout.view_download_head
                    return
                }
                if (item is DownloadDateVM) {
                    binding.bindingVariable = BR.item
                    binding.layoutRes = R.layout.view_download_date
                    return
                }
                // Every item that is neither a head nor a date entry ends here, so kind 12 always
                // sets a layout.
                binding.bindingVariable = BR.item
                binding.layoutRes = R.layout.item_download_file
                return
            }
            9 -> {
                // Only FileLineVM gets the line layout; everything else falls to view_media_item.
                if (item is FileLineVM) {
                    binding.bindingVariable = BR.item
                    binding.layoutRes = R.layout.view_line_item
                    return
                }
                binding.bindingVariable = BR.item
                binding.layoutRes = R.layout.view_media_item
                return
            }
            else -> {
                if (item is WebSiteDetailVM) {
                    binding.bindingVariable = BR.item
                    binding.layoutRes = R.layout.item_website_detail
                    return
                }
                if (item is WebSiteEmptyVM) {
                    binding.bindingVariable = BR.item
                    binding.layoutRes = R.layout.item_website_bottom
                    return
                }
                // An item of none of the three website types returns with binding unchanged.
                if (item !is WebSiteHeadVM) return
                binding.bindingVariable = BR.item
                binding.layoutRes = R.layout.item_website_title
                return
            }
        }
    }

    // Kinds 0 to 2 bind nothing; calling them always fails.
    fun failUnreachable() {
        // This NullPointerException is what callers of invoke receive for kinds 0 to 2.
        throw NullPointerException()
    }

    companion object {
        @JvmField
        val videoResoBinder: ItemBinderLambda = ItemBinderLambda(3)
        @JvmField
        val mixedListBinder: ItemBinderLambda = ItemBinderLambda(4)
        @JvmField
        val rowBinderA: ItemBinderLambda = ItemBinderLambda(5)
        @JvmField
        val rowBinderB: ItemBinderLambda = ItemBinderLambda(6)
        @JvmField
        val videoListBinder: ItemBinderLambda = ItemBinderLambda(7)
        @JvmField
        val rowBinderC: ItemBinderLambda = ItemBinderLambda(8)
        @JvmField
        val fileLineBinder: ItemBinderLambda = ItemBinderLambda(9)
        @JvmField
        val historyBinder: ItemBinderLambda = ItemBinderLambda(10)
        @JvmField
        val selectItemBinder: ItemBinderLambda = ItemBinderLambda(11)
        @JvmField
        val downloadBinder: ItemBinderLambda = ItemBinderLambda(12)
        @JvmField
        val fileHeaderBinder: ItemBinderLambda = ItemBinderLambda(13)
        @JvmField
        val newsBinder: ItemBinderLambda = ItemBinderLambda(14)
        @JvmField
        val headPagerBinder: ItemBinderLambda = ItemBinderLambda(15)
        @JvmField
        val navigationBinder: ItemBinderLambda = ItemBinderLambda(16)
        @JvmField
        val feedBinder: ItemBinderLambda = ItemBinderLambda(17)
        @JvmField
        val searchRecommendBinder: ItemBinderLambda = ItemBinderLambda(18)
        @JvmField
        val searchTipBinder: ItemBinderLambda = ItemBinderLambda(19)
        @JvmField
        val switchBinder: ItemBinderLambda = ItemBinderLambda(20)
        @JvmField
        val languageBinder: ItemBinderLambda = ItemBinderLambda(21)
        /**
         * Kind 22 handles ChatItemBase items and picks between item_trans_chat_end and
         * item_trans_chat_start.
         */
        @JvmField
        val siteBinder: ItemBinderLambda = ItemBinderLambda(22)
        @JvmField
        val categoryHeaderBinder: ItemBinderLambda = ItemBinderLambda(23)
        /**
         * Kind 24 has no branch of its own; it binds website detail, bottom and title items
         * through the fallback branch in both invoke and bindLayout.
         */
        @JvmField
        val siteDetailBinder: ItemBinderLambda = ItemBinderLambda(24)
    }
}
