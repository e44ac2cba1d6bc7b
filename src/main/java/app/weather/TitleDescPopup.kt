/*
 * Full-width popup showing a title and a description. It is sized to its measured content, closes
 * on outside touches and uses the bottom popup animation.
 */
package app.weather

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import app.media2.DimensionUtils
import com.tools.web.hi.browser.R
import weather.AnchorPopup

class TitleDescPopup(context: Context, title: String, desc: String) : AnchorPopup(context) {

	init {
		softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED
		val root = LayoutInflater.from(context).inflate(R.layout.weather_tip_popup, null, false)

		contentView = root
		width = ViewGroup.LayoutParams.MATCH_PARENT
		height = ViewGroup.LayoutParams.WRAP_CONTENT

		root.findViewById<android.widget.TextView>(R.id.tip_title).text = title
		root.findViewById<android.widget.TextView>(R.id.tip_desc).text = desc
		// Measures the content at exactly the display width with unbounded height, so the popup
		// height becomes the real wrapped text height rather than WRAP_CONTENT.
		contentView.measure(
			View.MeasureSpec.makeMeasureSpec(
				DimensionUtils.displayMetrics().widthPixels,
				View.MeasureSpec.EXACTLY),
			View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
		height = contentView.measuredHeight
		// Being focusable and outside-touchable, with a transparent background, lets taps outside
		// close the popup.
		isFocusable = true
		isOutsideTouchable = true
		setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
		animationStyle = 0
		animationStyle = R.style.AnimBottomPopup
	}
}
