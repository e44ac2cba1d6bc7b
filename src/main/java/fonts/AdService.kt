package fonts

import android.graphics.Typeface
import androidx.core.content.res.ResourcesCompat
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.app.BaseApplication

/**
 * The typefaces of the weather screen's headline texts (city name and temperature).
 */
object AdService {

    /** The city name's typeface: the system's medium sans-serif. */
    @JvmStatic
    fun primaryTypeface(): Typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)

    /** The temperature's typeface: the app's bold digits font (bold sans-serif if it cannot be read). */
    @JvmStatic
    fun secondaryTypeface(): Typeface =
        try {
            ResourcesCompat.getFont(BaseApplication.getContext(), R.font.date_bold)
        } catch (e: Exception) {
            null
        } ?: Typeface.DEFAULT_BOLD
}
