package app.dialogs

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import app.ui.binding.IncludedLayoutBinding
import com.tools.web.hi.browser.R

/**
 * One row of the language picker (item_language_select): the name, the check icon of the chosen
 * language (the binding's iconView) and the divider under it (dividerView).
 */
fun languageRow(parent: ViewGroup): IncludedLayoutBinding {
    val row = LayoutInflater.from(parent.context).inflate(R.layout.item_language_select, parent, false) as RelativeLayout
    return IncludedLayoutBinding(
        row,
        row.findViewById<AppCompatImageView>(R.id.languageLine),
        row.findViewById<AppCompatImageView>(R.id.languageCheck),
        row.findViewById<TextView>(R.id.languageName),
    )
}
