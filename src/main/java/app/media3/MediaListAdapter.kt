/*
 * Binds the rows of a PlaylistBottomSheet's list. onCreateViewHolder inflates one row layout,
 * looks up each required child view in turn and wraps them in a NewsGridItemBinding inside a
 * BrowseItemViewHolder. onBindViewHolder fills that binding from either a MediaItem or a
 * MediaFile: it chooses a cover source, shows the playing animation when the item matches the
 * sheet's current path, and writes a name and a formatted duration.
 */
package app.media3

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.adapter.ItemAdapter
import app.billing2.DefaultsHelper
import app.core2.MediaFile
import app.core2.MediaItem
import app.core2.Versioned
import app.filetype.AudioTypes
import app.ui.binding.NewsGridItemBinding
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.google.android.material.imageview.ShapeableImageView
import com.tools.web.hi.browser.R

class MediaListAdapter(val host: PlaylistBottomSheet) : ItemAdapter() {
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, item: Any?) {
        val viewHolder = holder as BrowseItemViewHolder
        // A null item leaves the row untouched; a non-null item that is not Versioned throws at
        // the cast.
        val entry = item as Versioned? ?: return
        val binding = viewHolder.binding
        val owner = viewHolder.adapter.host
        if (entry is MediaItem) {
            val info = entry.sourceInfo
            // Items with sourceInfo load its url, sized to the sheet's thumbnailSize. When that
            // url is null or empty, they fall back to the icon DefaultsHelper returns for "m3u8".
            if (info != null) {
                if (!info.url.isNullOrEmpty()) {
                    Glide.with(binding.ivCover).load(info.url).override(owner.thumbnailSize)
                        .placeholder(2131231878).centerCrop()
                        .into(binding.ivCover)
                } else {
                    binding.ivCover.setImageResource(DefaultsHelper.iconFor("m3u8"))
                }
            } else if (!AudioTypes.iconRes.extensions().contains(entry.extension)) {
                Glide.with(binding.ivCover).load(entry.author)
                    .placeholder(2131231878).centerCrop()
                    .into(binding.ivCover)
            } else {
                binding.ivCover.setImageResource(2131232461)
            }
            binding.lotPlaying.visibility =
                if (owner.currentPath == entry.author || owner.currentPath == entry.token) 0 else 8
            binding.tvName.text = entry.cover
            binding.tvDuration.text = formatDuration(entry.updatedAt)
        } else if (entry is MediaFile) {
            // mediaType 2 gets a fixed drawable with no image load. Other files load title, or
            // path when title is null or empty, into a square of thumbnailSize.
            if (entry.mediaType == 2) {
                binding.ivCover.setImageResource(2131232461)
            } else {
                Glide.with(binding.ivCover)
                    .load(if (entry.title.isNullOrEmpty()) entry.path else entry.title)
                    .placeholder(2131231878).centerCrop()
                    .override(owner.thumbnailSize, owner.thumbnailSize)
                    .into(binding.ivCover)
            }
            binding.lotPlaying.visibility = if (owner.currentPath == entry.path) View.VISIBLE else View.GONE
            binding.tvName.text = entry.fileName
            // width is the field the observers in this package overwrite with progress values;
            // here it is formatted as milliseconds.
            binding.tvDuration.text = formatDuration(entry.width)
        }
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself.
        val inflated = LayoutInflater.from(context)
            .inflate(2131558962, parent, false)
        // missingId is reassigned before each lookup, so the exception below reports the id
        // recorded at the step where the chain stopped.
        var missingId = 2131362668
        val bgView = ViewBindings.findChildViewById<View>(inflated, R.id.dividerView)
        if (bgView != null) {
            missingId = 2131363152
            val ivCover = ViewBindings.findChildViewById<ShapeableImageView>(inflated, R.id.avatarImage)
            if (ivCover != null) {
                missingId = 2131363185
                val ivIcon = ViewBindings.findChildViewById<AppCompatImageView>(inflated, 2131363185)
                if (ivIcon != null) {
                    missingId = 2131363285
                    val llInfo = ViewBindings.findChildViewById<LinearLayout>(inflated, R.id.containerInner)
                    if (llInfo != null) {
                        missingId = 2131363407
                        val lotPlaying = ViewBindings.findChildViewById<LottieAnimationView>(inflated, 2131363407)
                        if (lotPlaying != null) {
                            missingId = 2131364223
                            val tvFirst = ViewBindings.findChildViewById<TextView>(inflated, 2131364223)
                            if (tvFirst != null) {
                                missingId = 2131364251
                                val tvSecond = ViewBindings.findChildViewById<TextView>(inflated, R.id.label5)
                                if (tvSecond != null) {
                                    missingId = 2131364261
                                    val tvThird = ViewBindings.findChildViewById<TextView>(inflated, 2131364261)
                                    if (tvThird != null) {
                                        missingId = 2131364284
                                        val tvFourth = ViewBindings.findChildViewById<TextView>(inflated, 2131364284)
                                        if (tvFourth != null) {
                                            // The root view must be a FrameLayout; any other root
                                            // type throws ClassCastException here.
                                            val result = NewsGridItemBinding(
                                                inflated as FrameLayout,
                                                bgView,
                                                ivCover,
                                                ivIcon,
                                                llInfo,
                                                lotPlaying,
                                                tvFirst,
                                                tvSecond,
                                                tvThird,
                                                tvFourth
                                            )
                                            return BrowseItemViewHolder(this, result)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException(
            "Missing required view with ID: " + inflated.resources.getResourceName(missingId)
        )
    }

    companion object {
        // Formats milliseconds as [hh:]mm:ss
        @JvmStatic
        fun formatDuration(duration: Long): String {
            // 3,723,000 ms gives 1 hour, 2 minutes and 3 seconds, printed as "01:02:03". 59,000 ms
            // has no hour part and prints "00:59".
            val f = duration / 3600000
            val f2 = duration % 3600000
            // Minutes come from the remainder after whole hours, and seconds from the remainder
            // after whole minutes, so both stay within 0 to 59 for non-negative input.
            val f3 = f2 / 60000
            val f4 = duration % 60000 / 1000
            // Each part under 10 gets a leading zero. Hours appear only when non-zero and are not
            // capped, so 100 hours prints "100:00:00".
            val builder = StringBuilder()
                .append(if (f == 0L) "" else StringBuilder().append(if (f < 10L) "0$f" else f).append(':').toString())
                .append(if (f3 < 10L) "0$f3" else f3)
                .append(':')
            return builder.append(if (f4 < 10L) "0$f4" else f4).toString()
        }
    }
}
