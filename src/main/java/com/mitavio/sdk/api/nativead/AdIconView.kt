package com.mitavio.sdk.api.nativead

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The slot a native ad's icon is put in (the renderers add the icon image as its child). */
open class AdIconView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr)
