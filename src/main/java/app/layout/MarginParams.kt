package app.layout

import android.view.ViewGroup
import com.google.android.flexbox.FlexboxLayout

/**
 * Wrap-content layout params with margins for a view added to a FlexboxLayout (the search
 * screen's history tags); the caller sets the margins.
 */
class MarginParams : FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
