package imaging

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.bumptech.glide.load.ImageHeaderParser.ImageType

/** Reads an image's header (type, orientation) and decodes it, from whatever source it holds. */
interface ImageReader {
    @Throws(java.io.IOException::class)
    fun readImageType(): ImageType

    @Throws(java.io.IOException::class)
    fun readImageOrientation(): Int

    @Throws(java.io.IOException::class)
    fun decodeBitmap(options: BitmapFactory.Options?): Bitmap?

    /** Called once decoding no longer needs its read buffers to grow. */
    fun noOp()
}
