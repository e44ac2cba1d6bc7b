/*
 * Lists the search engines from SearchEngines in a RecyclerView. Each row is bound with an icon, a
 * description and a selected mark for the engine that equals the current one. Each created row
 * gets a click callback tagged 2 that carries the fragment, this adapter and the holder.
 */
package app.dialog2

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import app.billing2.SearchEngine
import app.billing2.SearchEngines
import ext.onClick
import app.flow.TagCallback
import app.holder.BindingViewHolder
import com.bumptech.glide.load.resource.bitmap.FitCenter as IconTransformation
import app.list.ItemAdapter
import com.bumptech.glide.Glide
import com.tools.web.hi.browser.R

class ThemeListAdapter(val fragment: ThemeListFragment):ItemAdapter<SearchEngine>(
    ArrayList(SearchEngines.searchEngines.values)) {
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, item: SearchEngine?) {
        holder as BindingViewHolder
        val engine = item
        val ivImage= holder.getView<AppCompatImageView>(R.id.iv_image)
        // Glide loads the icon resource into the row's image with a fit-center transform.
        Glide.with(ivImage).load(engine?.iconRes).transform(IconTransformation()).into(ivImage)

        holder.getView<TextView>(R.id.tv_desc).setText(engine?.descRes ?: 0)
        // Rows are matched by equality, so only a row equal to the current engine gets the
        // selected state.
        val selected = engine==SearchEngines.getCurrentSearchEngine()
        holder.getView<AppCompatImageView>(R.id.iv_select).isSelected=selected
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder=BindingViewHolder(R.layout.item_theme, parent)
        holder.itemView.onClick(TagCallback(2, fragment,this,holder))
        return holder
    }

}
