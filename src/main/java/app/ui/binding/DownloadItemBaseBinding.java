/*
 * Abstract data-binding base for a download list row. It holds the row's views in final fields
 * that the constructor sets once, plus a mutable item slot for the bound DownloadFileItemVM. Most
 * view fields are @Nullable, so callers must null-check them; progressBar, progressCircle and
 * sizeText are not marked so. The getters and setMItem only read or write fields, and subclasses
 * supply the binding logic.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.tools.web.hi.browser.ui.file.DownloadFileItemVM;
import com.tools.web.hi.browser.ui.widget.ProgressCircle;

public abstract class DownloadItemBaseBinding extends ViewDataBinding {
    @Nullable
    public final ConstraintLayout container;
    @Nullable
    public final ShapeableImageView cover;
    @Nullable
    public final TextView dateText;
    /**
     * Not final: setMItem writes it directly, with no notifyChange or requestRebind, so setting it
     * alone schedules no rebind.
     */
    @Nullable
    public DownloadFileItemVM item;
    @Nullable
    public final LinearLayout infoRow;
    @Nullable
    public final View itemRoot;
    @Nullable
    public final TextView nameText;
    @Nullable
    public final AppCompatImageView menuIcon;
    @Nullable
    public final TextView pathText;
    public final ProgressBar progressBar;
    public final ProgressCircle progressCircle;
    public final TextView sizeText;
    @Nullable
    public final TextView statusText;
    @Nullable
    public final AppCompatImageView thumbnail;
    @Nullable
    public final AppCompatImageView typeIcon;

    /**
     * Views arrive in layout order and are assigned by position. Swapping two arguments of the
     * same type still compiles but wires the wrong view, and the renamed getters below depend on
     * this order.
     */
    public DownloadItemBaseBinding(Object obj, View view, View view2, AppCompatImageView appCompatImageView, ShapeableImageView shapeableImageView, AppCompatImageView appCompatImageView2, AppCompatImageView appCompatImageView3, LinearLayout linearLayout, ProgressCircle progressCircle, ProgressBar progressBar, ConstraintLayout constraintLayout, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5) {
        // The 10 passed to ViewDataBinding is the number of local observable slots that subclasses
        // may register through updateRegistration.
        super(obj, view, 10);
        this.itemRoot = view2;
        this.thumbnail = appCompatImageView;
        this.cover = shapeableImageView;
        this.menuIcon = appCompatImageView2;
        this.typeIcon = appCompatImageView3;
        this.infoRow = linearLayout;
        this.progressCircle = progressCircle;
        this.progressBar = progressBar;
        this.container = constraintLayout;
        this.nameText = textView;
        this.sizeText = textView2;
        this.dateText = textView3;
        this.statusText = textView4;
        this.pathText = textView5;
    }

    /*
     * The views under the names the row's generated binding (DownloadFileItemBinding) uses,
     * paired by constructor position, and the item under its generated field name.
     */
    public AppCompatImageView getActionButton() {
        return thumbnail;
    }

    public ShapeableImageView getThumbImage() {
        return cover;
    }

    public AppCompatImageView getStateButton() {
        return menuIcon;
    }

    public AppCompatImageView getToggleButton() {
        return typeIcon;
    }

    public ConstraintLayout getItemLayout() {
        return container;
    }

    /**
     * Returns the same object as the item field, which stays null until setMItem or a subclass
     * assigns it.
     */
    public DownloadFileItemVM getMItem() {
        return item;
    }

    /**
     * Accepts null, which clears the item.
     */
    public void setMItem(DownloadFileItemVM item) {
        this.item = item;
    }

    /** The infoRow, under the name the screens use. */
    public LinearLayout getActionLayout() {
        return infoRow;
    }

    /** The nameText, under the name the screens use. */
    public TextView getDurationText() {
        return nameText;
    }

    /** The sizeText, under the name the screens use. */
    public TextView getHintText() {
        return sizeText;
    }

    /** The dateText, under the name the screens use. */
    public TextView getTitleText() {
        return dateText;
    }

    /** The statusText, under the name the screens use. */
    public TextView getUrlText() {
        return statusText;
    }
}
