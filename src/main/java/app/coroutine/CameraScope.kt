package app.coroutine

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope

/** The scope camera work runs in: the screen's lifecycle scope, cancelled when it is destroyed. */
fun LifecycleOwner.cameraScope(): CoroutineScope = lifecycleScope
