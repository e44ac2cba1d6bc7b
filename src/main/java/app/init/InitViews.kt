package app.init

import android.view.View
import app.ui.binding.InitBinding

/*
 * The init screen's views under the names the staged reveal (viewFadeIn) uses: the logo, the
 * title, the message line under it and the loading bar at the foot.
 */
internal val InitBinding.logo: View get() = logoImage
internal val InitBinding.title: View get() = titleText
internal val InitBinding.subtitle: View get() = messageText
internal val InitBinding.footer: View get() = loadingBar
