package k7

/** Glide's bitmap pool (takes decoded bitmaps back for reuse). */
typealias BitmapRecycler = com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
