package app.binding.adapter

import android.view.View
import xl.CoroutineLauncher

/** This view's tags by id, as the binding adapters keep their listeners and loaded images on it. */
fun View.tagMap(): CoroutineLauncher.ViewTags = CoroutineLauncher.tagsOf(this)
