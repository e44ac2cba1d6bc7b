package z4

import android.app.Application

/**
 * The Application base class of the app (its name was minified). It adds nothing to Application here: the
 * multi-dex install such a base does on old platforms is not needed on the app's minimum SDK.
 */
open class b_2 : Application()
