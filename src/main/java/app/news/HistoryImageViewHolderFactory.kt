/*
 * Builds and binds history list rows from the native_ad_layout layout. createViewHolder inflates
 * the layout, finds each required child by id and wraps the views in a NativeAdBinding held by a
 * ConstraintViewHolder. bindViewHolder reads the row's NewsItemData and uses its preview flag to
 * choose between the ad container and lottieView.
 */
package app.news

import com.tools.web.hi.browser.R
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.google.android.material.imageview.ShapeableImageView
import app.adapter.AdapterDelegate
import app.ui.binding.NativeAdBinding

/**
 * View创建绑定
 */
internal class HistoryImageViewHolderFactory :
    AdapterDelegate {
    /**
     * The view is inflated with attachToRoot set to false because RecyclerView attaches item views
     * itself. The root must be a ConstraintLayout, or the cast below throws ClassCastException.
     */
    override fun createViewHolder(
        context: Context,
        parent: ViewGroup
    ): RecyclerView.ViewHolder {
        val inflate = LayoutInflater.from(context)
            .inflate(R.layout.native_ad_layout, parent, false)
        // Each lookup searches the inflated tree by id. The first id that is missing stops
        // creation with a NullPointerException that carries the full resource name, so a layout
        // edit that drops a view fails as soon as a row is created.
        val adContainer =
            ViewBindings.findChildViewById<ConstraintLayout>(inflate, R.id.ad_container) ?: throw NullPointerException(
                "Missing required view with ID: ${
                    inflate.resources.getResourceName(
                        R.id.ad_container
                    )
                }"
            )
        val rootView = inflate as ConstraintLayout
        val adView = ViewBindings.findChildViewById<ShapeableImageView>(inflate, R.id.ad_view)
            ?: throw NullPointerException(
                "Missing required view with ID: ${inflate.resources.getResourceName(R.id.ad_view)}"
            )
        val adMediaView =
            ViewBindings.findChildViewById<ShapeableImageView>(inflate, R.id.ad_image) ?: throw NullPointerException(
                "Missing required view with ID: ${inflate.resources.getResourceName(R.id.ad_image)}"
            )
        val btnCall2Action =
            ViewBindings.findChildViewById<View>(inflate, R.id.btn_call_2_action) ?: throw NullPointerException(
                "Missing required view with ID: ${
                    inflate.resources.getResourceName(
                        R.id.btn_call_2_action
                    )
                }"
            )
        val adAdvertiser =
            ViewBindings.findChildViewById<View>(inflate, R.id.ad_advertiser) ?: throw NullPointerException(
                "Missing required view with ID: ${
                    inflate.resources.getResourceName(
                        R.id.ad_advertiser
                    )
                }"
            )
        val adHeadline =
            ViewBindings.findChildViewById<View>(inflate, R.id.ad_headline) ?: throw NullPointerException(
                "Missing required view with ID: ${
                    inflate.resources.getResourceName(
                        R.id.ad_headline
                    )
                }"
            )
        val adPrice = ViewBindings.findChildViewById<View>(inflate, R.id.ad_price) ?: throw NullPointerException(
            "Missing required view with ID: ${
                inflate.resources.getResourceName(
                    R.id.ad_price
                )
            }"
        )
        val vLine: View = ViewBindings.findChildViewById<View>(inflate, R.id.v_line) ?: throw NullPointerException(
            "Missing required view with ID: ${
                inflate.resources.getResourceName(
                    R.id.v_line
                )
            }"
        )
        val vLine1: View = ViewBindings.findChildViewById<View>(inflate, R.id.v_line1) ?: throw NullPointerException(
            "Missing required view with ID: ${
                inflate.resources.getResourceName(
                    R.id.v_line1
                )
            }"
        )
        // The arguments must follow the NativeAdBinding constructor's order; the root layout fills
        // two of its slots.
        val viewHolder = ConstraintViewHolder(
            NativeAdBinding(
                rootView,
                adContainer,
                rootView,
                adView,
                adMediaView,
                btnCall2Action,
                adAdvertiser,
                adHeadline,
                adPrice,
                vLine,
                vLine1,
                0
            )
        )
        return viewHolder
    }

    override fun bindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        raw: Any?
    ) {
        // Both casts throw ClassCastException if the adapter routes another holder or item type
        // here. A null item passes the nullable cast.
        holder as ConstraintViewHolder
        raw as NewsItemData?
        val bids = raw?.isPreview ?: false
        // A null item, or isPreview false, gives false: the container is GONE and lottieView is
        // VISIBLE. isPreview true reverses this, so exactly one of the two views shows.
        holder.binding.adContainer.isVisible = bids
        holder.binding.lottieView.isGone = bids
    }
}
