package com.tools.web.hi.browser.ui.pdf

import android.view.View
import android.widget.FrameLayout
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.ui.binding.PdfFileListBinding

// The PDF list screen's views under the names the screen uses.

/** Pull-to-refresh around the list. */
val PdfFileListBinding.refreshLayout: SwipeRefreshLayout
    get() = swipeRefresh

/** The bottom banner's container. */
val PdfFileListBinding.flBanner: FrameLayout
    get() = frameContainer

/** The line above the banner, shown with it. */
val PdfFileListBinding.vBannerLine: View
    get() = divider
