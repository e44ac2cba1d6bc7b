package a0

import android.content.res.Resources

/** This many dp in pixels, at the screen's density. */
val Int.dp2Px: Float
    get() = this * Resources.getSystem().displayMetrics.density
