/*
 * A small wrap-content popup menu with three tappable entries and an optional title, shown below
 * or above an anchor depending on which half of the screen the anchor is in. The constructor
 * inflates the layout, wires each entry to a PopupClickListener with indices 0 to 2, records the
 * screen height and pre-measures the content. showAtAnchor then uses that measured height to flip
 * the popup upward.
 */
package app.ads4;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tp.adx.sdk.util.ResourceUtils;

public final class MorePopupWindow extends PopupWindow {
    public static final int ACTION_NONE;
    public final android.content.Context context;
    public final PopupActionListener listener;
    public int screenHeight;

    static {
        ACTION_NONE = 0;
    }

    public MorePopupWindow(android.content.Context context, View anchor, PopupActionListener listener, String title) {
        // The passed view is only the initial content; setContentView replaces it right after. -2
        // means wrap content for both width and height.
        super(anchor, -2, -2);
        this.context = context;
        this.listener = listener;
        View inflate = LayoutInflater.from(context).inflate(ResourceUtils.getLayoutIdByName(context, "tp_inner_popup_more"), null);
        super.setContentView(inflate);
        super.setTouchable(true);
        // A background drawable together with outside-touchable and focusable lets a tap outside
        // or Back close the popup.
        super.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        super.setOutsideTouchable(true);
        super.setFocusable(true);
        super.setOnDismissListener(new PopupDismissListener(0));
        super.getContentView().findViewById(2131364025).setOnClickListener(new PopupClickListener(MorePopupWindow.this, 0));
        super.getContentView().findViewById(2131364026).setOnClickListener(new PopupClickListener(MorePopupWindow.this, 1));
        super.getContentView().findViewById(2131363970).setOnClickListener(new PopupClickListener(MorePopupWindow.this, 2));
        if (!TextUtils.isEmpty(title)) {
            TextView tv2 = (TextView)super.getContentView().findViewById(2131364049);
            tv2.setText(title);
        }
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // Fallback for when context is not an Activity, since only an Activity gives access to the
        // window manager here.
        this.screenHeight = 1920;
        if (context instanceof Activity) {
            ((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            this.screenHeight = displayMetrics.heightPixels;
        }
        View contentView2 = super.getContentView();
        int width = super.getWidth();
        // Measured here so showAtAnchor knows the content height before first show.
        int makeMeasureSpec = View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(width), width == ViewGroup.LayoutParams.WRAP_CONTENT ? View.MeasureSpec.UNSPECIFIED : View.MeasureSpec.EXACTLY);
        int height = super.getHeight();
        contentView2.measure(makeMeasureSpec, View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(height), height == ViewGroup.LayoutParams.WRAP_CONTENT ? View.MeasureSpec.UNSPECIFIED : View.MeasureSpec.EXACTLY));
    }

    public final void showAtAnchor(View view) {
        int[] iArr = new int[2];
        view.getLocationOnScreen(iArr);
        // Example: screenHeight 1920, anchor top at 1200, anchor height 100 and content height 300
        // give a y offset of -400, so the popup's bottom meets the anchor's top.
        if (iArr[1] < this.screenHeight / 2) {
            super.showAsDropDown(view);
        } else {
            super.showAsDropDown(view, 0,  -(super.getContentView().getMeasuredHeight() + view.getHeight()));
        }
    }
}
