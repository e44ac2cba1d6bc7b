/*
 * Binds ItemData entries to rows of the weather_city_item layout. onCreateViewHolder inflates and
 * checks each row, builds its binding and fixes the label width from textWidth. onBindViewHolder
 * fills in the label text and toggles the divider.
 */
package weather

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView

import adapter.AbstractAdapter
import androidx.viewbinding.ViewBindings

import app.ui.binding.IncludedLayoutBinding

import com.tools.web.hi.browser.R

import xl.CoroutineLauncher

class ItemAdapter : AbstractAdapter<Any>() {
    /**
     * Read only in onCreateViewHolder, so a change after rows exist affects only new rows;
     * CityListPopup sets it before attaching the adapter.
     */
    var textWidth = CoroutineLauncher.dpToPx(82).toInt()

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        item: Any?
    ) {

        // A null item leaves the row as it was bound before.
        val data: ItemData = item as ItemData? ?: return
        val binding = (holder as ItemViewHolder).binding

        // 对要展示的数据进行配置
        // 第一项隐藏“分割线”
        binding.dividerView.visibility = if (position == 0) View.GONE else View.VISIBLE
        // The icon is hidden on every bind, so rows show text only.
        binding.textView.setText(data.textResId)
        (binding.iconView as AppCompatImageView).visibility = View.GONE
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val rootView =
            LayoutInflater.from(parent.context).inflate(R.layout.weather_city_item, parent, false)
        // 逐个查找必需的子 View，缺失时报告其资源名
        var missingId = R.id.divider
        val dividerView = ViewBindings.findChildViewById<View>(rootView, R.id.divider)
        if (dividerView != null) {
            missingId = R.id.iv_icon
            val imageView = ViewBindings.findChildViewById<AppCompatImageView>(rootView, R.id.iv_icon)
            if (imageView != null) {
                missingId = R.id.tv_name
                val textView = ViewBindings.findChildViewById<TextView>(rootView, R.id.tv_name)
                if (textView != null) {
                    val bindingWithId =
                        IncludedLayoutBinding(rootView as RelativeLayout, dividerView, imageView, textView)

                    return ItemViewHolder(bindingWithId).also {
                        // The fixed width from textWidth gives every label the same column width.
                        it.binding.textView.layoutParams.width = this.textWidth
                    }
                }
            }
        }
        throw NullPointerException(
            "Missing required view with ID: " + rootView.resources.getResourceName(missingId)
        )
    }
}
