/*
 * Pushes user edits from two-way-bound views back into view-model LiveData fields; the data
 * binding runtime calls onChange on this InverseBindingListener when a watched view attribute
 * changes. Each instance pairs one binding object with a callbackId. That id alone decides which
 * concrete binding class target is cast to, which view is read and which view-model field receives
 * the value. Text inputs are read through TextBindingAdapters.getText, the rating bar gives its
 * Float rating, and the short-video cases compute an Int position. Every branch writes at most one
 * value and returns, and nothing is stored between calls.
 */
package app.ui.binding

import android.widget.EditText
import androidx.databinding.InverseBindingListener
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.binding.adapter.getAdapterInitialPosition
import app.binding.TextBindingAdapters
import app.paging.LoadMoreAdapter
import com.tools.web.hi.browser.ui.about.ScoreViewModel
import com.tools.web.hi.browser.ui.ai.AiChatVM
import com.tools.web.hi.browser.ui.bookmark.BookmarkCreateFolderVM
import com.tools.web.hi.browser.ui.history.HistoryVM
import com.tools.web.hi.browser.ui.home.tabs.vm.DownloadHeadVM
import com.tools.web.hi.browser.ui.home.tabs.vm.DownloadVM
import com.tools.web.hi.browser.ui.pdf.PdfFileListVM
import com.tools.web.hi.browser.ui.search.SearchVM
import com.tools.web.hi.browser.ui.translate.LanguageSelectVM
import com.tools.web.hi.browser.ui.translate.TransVM
import com.tools.web.hi.browser.ui.video.ShortVideoVM
import com.tools.web.hi.browser.ui.web.WebVM

/**
 * Holds the binding whose view fired and the id that selects the branch in onChange. Both are
 * fixed at construction, so an instance always takes the same branch.
 */
class InputCallback(
   @JvmField val target: ViewDataBinding?,
   @JvmField val callbackId: Int
) :
   InverseBindingListener {
   /**
    * Runs on every change of the watched attribute. Each cast assumes target matches callbackId,
    * so a null target or a binding of another class makes the cast throw rather than skip the
    * branch. Inside a branch the value is read from the view first. A missing view model or a null
    * field then silently drops that value, with no retry.
    */
   override fun onChange() {
      when (callbackId) {
         0 -> {
            val boundView = target as AiChatBindingImpl
            val inputFieldString: String? = TextBindingAdapters.getText(boundView.inputText)
            val viewModel: AiChatVM? = boundView.viewModel
            if (viewModel != null) {
               val inputFieldLive = viewModel.inputFieldLive
               if (inputFieldLive != null) {
                  inputFieldLive.setValue(inputFieldString)
               }
            }
            return
         }
         1 -> {
            val boundView = target as BookmarkFolderBinding
            val nameFieldString: String? = TextBindingAdapters.getText(boundView.nameInput)
            val viewModel: BookmarkCreateFolderVM? = boundView.viewModel
            if (viewModel != null) {
               val liveName = viewModel.name
               if (liveName != null) {
                  liveName.setValue(nameFieldString)
               }
            }
            return
         }
         2 -> {
            val boundView = target as HistoryBinding
            val searchFieldString: String? = TextBindingAdapters.getText(boundView.searchInput)
            val viewModel: HistoryVM? = boundView.viewModel
            if (viewModel != null) {
               val searchQueryLive = viewModel.searchQuery
               if (searchQueryLive != null) {
                  searchQueryLive.setValue(searchFieldString)
               }
            }
            return
         }
         3 -> {
            val boundView = target as LanguageSelectBindingImpl
            val searchEditString: String? = TextBindingAdapters.getText(boundView.searchEdit)
            val viewModel: LanguageSelectVM? = boundView.viewModel
            if (viewModel != null) {
               val searchTextLive = viewModel.searchText
               if (searchTextLive != null) {
                  searchTextLive.setValue(searchEditString)
               }
            }
            return
         }
         4 -> {
            val boundView = target as PdfFileListBindingImpl
            val keywordString: String? = TextBindingAdapters.getText(boundView.searchInput)
            val viewModel: PdfFileListVM? = boundView.viewModel
            if (viewModel != null) {
               val searchKeywordLive = viewModel.searchKeyword
               if (searchKeywordLive != null) {
                  searchKeywordLive.setValue(keywordString)
               }
            }
            return
         }
         5 -> {
            val boundView = target as SearchFragmentBinding
            val searchInputString: String? = TextBindingAdapters.getText(boundView.searchInput)
            val viewModel: SearchVM? = boundView.viewModel
            if (viewModel != null) {
               val searchInputLive = viewModel.searchInput
               if (searchInputLive != null) {
                  searchInputLive.setValue(searchInputString)
               }
            }
            return
         }
         // Takes the value from the list's adapter only when it is a LoadMoreAdapter. For example,
         // with no adapter set, adapter is null, loadMoreAdapter and loadState stay null, and
         // positionLive receives 0.
         6 -> {
            val boundView = target as ActivityShortUserBinding
            val adapter: RecyclerView.Adapter<*>? = boundView.videoList.adapter
            val loadMoreAdapter: LoadMoreAdapter? =
               if (adapter is LoadMoreAdapter) adapter else null
            var loadState: Int? = null
            if (loadMoreAdapter != null) {
               loadState = loadMoreAdapter.loadState
            }
            // A null loadState covers both a missing adapter and one of another class, and each
            // maps to position 0.
            val position: Int = if (loadState != null) loadState.toInt() else 0
            val viewModel: ShortVideoVM? = boundView.viewModel
            if (viewModel != null) {
               val positionLive = viewModel.positionLive
               if (positionLive != null) {
                  positionLive.setValue(position)
               }
            }
            return
         }
         // Cases 7 and 12 run the same steps on two different binding classes. Each reads the
         // pager position through getAdapterInitialPosition and writes it to the same positionLive
         // field that case 6 fills.
         7 -> {
            val boundView = target as ShortVideoFragmentBindingImpl
            val position: Int = getAdapterInitialPosition(boundView.pager)
            val viewModel: ShortVideoVM? = boundView.viewModel
            if (viewModel != null) {
               val positionLive = viewModel.positionLive
               if (positionLive != null) {
                  positionLive.setValue(position)
               }
            }
            return
         }
         8 -> {
            val boundView = target as TranslateFragmentBinding
            val inputString: String? = TextBindingAdapters.getText(boundView.inputText)
            // Unlike the other text branches, this binding exposes its view model as
            // transViewModel.
            val viewModel: TransVM? = boundView.transViewModel
            if (viewModel != null) {
               val inputTextLive = viewModel.inputText
               if (inputTextLive != null) {
                  inputTextLive.setValue(inputString)
               }
            }
            return
         }
         9 -> {
            val boundView = target as WebFragmentBindingImpl
            val urlString: String? = TextBindingAdapters.getText(boundView.urlInput)
            val viewModel: WebVM? = boundView.viewModel
            if (viewModel != null) {
               val urlInputLive = viewModel.urlInput
               if (urlInputLive != null) {
                  urlInputLive.setValue(urlString)
               }
            }
            return
         }
         10 -> {
            val boundView = target as ScoreDialogBindingImpl
            val messageString: String? = TextBindingAdapters.getText(boundView.inputField)
            val viewModel: ScoreViewModel? = boundView.viewModel
            if (viewModel != null) {
               val messageLive = viewModel.message
               if (messageLive != null) {
                  messageLive.setValue(messageString)
               }
            }
            return
         }
         // This is the only branch that carries a Float: the rating bar's current rating goes into
         // content. Case 10 fills message on another binding class that also uses ScoreViewModel.
         11 -> {
            val boundView =
               target as ScoreViewBinding
            val rating: Float =
               boundView.ratingBar.rating
            val viewModel: ScoreViewModel? = boundView.viewModel
            if (viewModel != null) {
               val contentLive = viewModel.content
               if (contentLive != null) {
                  contentLive.setValue(rating)
               }
            }
            return
         }
         12 -> {
            val boundView =
               target as ShortVideoListBindingImpl
            val position: Int = getAdapterInitialPosition(boundView.pager)
            val viewModel: ShortVideoVM? = boundView.viewModel
            if (viewModel != null) {
               val positionLive = viewModel.positionLive
               if (positionLive != null) {
                  positionLive.setValue(position)
               }
            }
            return
         }
         else -> {
            val boundView = target as DownloadHeadBinding
            // rightView is cast to EditText before reading, so this branch requires that view to
            // be an EditText.
            val searchTextString: String? =
               TextBindingAdapters.getText(boundView.rightView as EditText)
            val viewModel: DownloadHeadVM? = boundView.viewModel as DownloadHeadVM?
            if (viewModel != null) {
               // The text is stored one level up, on the DownloadVM reached through parent. A null
               // parent or a null searchText drops the value.
               val parentViewModel: DownloadVM? = viewModel.parent
               if (parentViewModel != null) {
                  val searchTextLive = parentViewModel.searchText
                  if (searchTextLive != null) {
                     searchTextLive.setValue(searchTextString)
                  }
               }

            }
            return
         }
      }
   }
}
