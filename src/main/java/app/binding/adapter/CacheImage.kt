/*
 * Pairs an image model with the drawable loaded for it; either may be null.
 */
package app.binding.adapter

import android.graphics.drawable.Drawable

data class CacheImage(val model: Any?, val drawable: Drawable?)
