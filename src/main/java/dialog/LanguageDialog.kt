/*
 * Callers set languageCode, country and onConfirm before show, and read the two fields back inside
 * onConfirm; the dialog itself stores nothing else.
 */
package dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import app.language.LanguageRegistry

/**
 * Picks a language from the app's languages (LanguageRegistry). The picked entry's translate code
 * and country go to [languageCode] and [country], then [onConfirm] runs.
 */
class LanguageDialog : DialogFragment() {
    var languageCode: String = "en"
    var country: String = ""
    var onConfirm: (() -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val entries = LanguageRegistry.languages.values.sortedBy { it.displayName }
        // An empty country matches any entry with that code, so the first one by display name is
        // preselected; with no match, checked is -1, which AlertDialog shows as nothing selected.
        val checked = entries.indexOfFirst { it.translateId == languageCode && (country.isEmpty() || it.country == country) }
        return AlertDialog.Builder(requireContext())
            .setSingleChoiceItems(entries.map { it.displayName }.toTypedArray(), checked) { dialog, which ->
                val picked = entries[which]
                // The fields are overwritten before onConfirm runs, so the callback sees the
                // picked values.
                languageCode = picked.translateId
                country = picked.country
                dialog.dismiss()
                onConfirm?.invoke()
            }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
    }

    fun show(activity: FragmentActivity) {
        // Committing a fragment after the activity's state is saved throws IllegalStateException,
        // so in that case the dialog is simply not shown.
        if (!activity.supportFragmentManager.isStateSaved) show(activity.supportFragmentManager, "LanguageDialog")
    }
}
