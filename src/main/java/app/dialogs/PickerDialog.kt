/*
 * Language picker dialog: finds the index of the current language among LocaleManager's upload
 * languages and hands that index and the language list to a SelectionAdapter.
 */
package app.dialogs

import android.view.LayoutInflater
import android.view.ViewGroup
import app.dialog.BaseDialogFragment
import app.language.LanguageRegistry
import app.language.LocaleManager
import app.ui.binding.RecyclerViewBinding
import androidx.lifecycle.ViewModelProvider as ModelProvider
import com.tools.web.hi.browser.ui.base.SimpleViewModel

class PickerDialog : BaseDialogFragment<RecyclerViewBinding, SimpleViewModel>() {
    var onItemSelected: ((Any?) -> Unit)? = null

    /**
     * Stays -1 when no language matches.
     */
    var selectedIndex = -1

    override fun createViewModel() = ModelProvider(this).get(SimpleViewModel::class.java)

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): RecyclerViewBinding {
        return RecyclerViewBinding.inflate(inflater, null, false)
    }

    override fun initObservers() { }

    override fun initData() {
        val filteredLanguages = LocaleManager.uploadLanguages
        // Null when the selected key is absent; then no index matches unless a language has a null
        // uploadLocal.
        val selectedLanguage = filteredLanguages[LocaleManager.selectedLanguage()]

        val dialogAdapter = SelectionAdapter(this)
        // Indexes follow values order, the same order as the list submitted below; if several
        // match, the last wins.
        filteredLanguages.values.forEachIndexed { index, languageModel ->
            if (selectedLanguage?.uploadLocal == languageModel.uploadLocal) {
                selectedIndex = index
            }
        }

        dialogAdapter.selectedIndex = selectedIndex
        dialogAdapter.submitList(ArrayList(filteredLanguages.values))

        binding.recyclerView.adapter = dialogAdapter
    }
}
