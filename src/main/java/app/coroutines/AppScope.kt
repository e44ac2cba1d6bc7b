package app.coroutines

import app.billing2.AppUtils
import kotlinx.coroutines.CoroutineScope

/** The application-wide scope (outlives screens), for work such as writing a captured photo. */
val appScope: CoroutineScope get() = AppUtils.applicationScope
