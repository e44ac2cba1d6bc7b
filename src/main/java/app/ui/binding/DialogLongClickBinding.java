/*
 * Holds the views of one layout for data binding: twelve RelativeLayout rows, a SwitchCompat, a
 * TextView and a plain View. A subclass hands each one in once, and each is kept in a final field.
 * The super call passes 3 as the number of local observable fields that ViewDataBinding reserves
 * listener slots for. The LongClickVM field is the only mutable one, and the constructor leaves it
 * unassigned.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.tools.web.hi.browser.ui.web.LongClickVM;

public abstract class DialogLongClickBinding
extends androidx.databinding.ViewDataBinding {
    /**
     * Starts null, and the constructor does not set it.
     */
    public LongClickVM longClickViewModel;
    public final RelativeLayout rowNotifications;
    public final RelativeLayout rowSync;
    public final RelativeLayout rowClearData;
    public final RelativeLayout rowDownload;
    public final RelativeLayout rowPrivacy;
    public final RelativeLayout rowAbout;
    public final RelativeLayout rowHistory;
    public final RelativeLayout rowBookmarks;
    public final RelativeLayout rowTheme;
    public final RelativeLayout rowLanguage;
    public final RelativeLayout rowSearch;
    public final RelativeLayout rowShortcut;
    public final SwitchCompat switchEnable;
    public final TextView summaryText;
    public final View dividerView;

    /**
     * Parameters are stored in the order they are declared. A subclass must pass the twelve rows
     * in that order, or each field will point at the wrong row.
     */
    public DialogLongClickBinding(Object object, View view, RelativeLayout relativeLayout, RelativeLayout relativeLayout2, RelativeLayout relativeLayout3, RelativeLayout relativeLayout4, RelativeLayout relativeLayout5, RelativeLayout relativeLayout6, RelativeLayout relativeLayout7, RelativeLayout relativeLayout8, RelativeLayout relativeLayout9, RelativeLayout relativeLayout10, RelativeLayout relativeLayout11, RelativeLayout relativeLayout12, SwitchCompat switchCompat, TextView textView, View view2) {
        // The 3 sizes ViewDataBinding's table of observed fields; any registration index used for
        // this binding must stay below it.
        super(object, view, 3);
        this.rowNotifications = relativeLayout;
        this.rowSync = relativeLayout2;
        this.rowClearData = relativeLayout3;
        this.rowDownload = relativeLayout4;
        this.rowPrivacy = relativeLayout5;
        this.rowAbout = relativeLayout6;
        this.rowHistory = relativeLayout7;
        this.rowBookmarks = relativeLayout8;
        this.rowTheme = relativeLayout9;
        this.rowLanguage = relativeLayout10;
        this.rowSearch = relativeLayout11;
        this.rowShortcut = relativeLayout12;
        this.switchEnable = switchCompat;
        this.summaryText = textView;
        this.dividerView = view2;
    }
}
