/* Stand-in for a TradPlus SDK internal (not served): the second end card of an inner video; u is its content. */
package com.tp.adx.sdk.ui.views;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class InnerSecondEndCardView extends FrameLayout {
    public View u;

    public InnerSecondEndCardView(Context context) {
        super(context);
    }
}
