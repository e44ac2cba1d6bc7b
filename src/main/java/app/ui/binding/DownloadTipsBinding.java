/*
 * Holds the views of the download-tips dialog layout together with its DownloadTipsVM, and
 * inflates that layout without a parent. The constructor stores each view it receives in a final
 * field. The view model is left for later assignment. tipsSuccessText is given the same view as
 * durationText, so both names refer to one TextView.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import androidx.databinding.DataBindingUtil;
import com.tools.web.hi.browser.R;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.tools.web.hi.browser.download.DownloadTipsVM;

public abstract class DownloadTipsBinding extends ViewDataBinding {

    public static final int NONE = 0;

    public final TextView title;

    public final ConstraintLayout tipsContainer;

    public final AppCompatImageView closeButton;

    public final ShapeableImageView thumbnail;

    public final RecyclerView tipsList;

    public final TextView subtitle;

    public final TextView durationText;

    public final TextView sizeText;

    public final TextView dateText;

    public final TextView statusText;

    public final TextView actionText;

    public final TextView countText;

    /**
     * Not final and not set by the constructor, so it is null until assigned; binding code reading
     * it has to cope with null.
     */
    public DownloadTipsVM viewModel;

    /** The durationText view, under the name DownloadTipsBindingImpl uses. */
    public final TextView tipsSuccessText;

    public DownloadTipsBinding(Object _bindingComponent, View _root, TextView title, ConstraintLayout tipsContainer, AppCompatImageView closeButton, ShapeableImageView thumbnail, RecyclerView tipsList, TextView subtitle, TextView durationText, TextView sizeText, TextView dateText, TextView statusText, TextView actionText, TextView countText) {
        // Reserves seven slots for observed fields that the binding logic can register and listen
        // to.
        super(_bindingComponent, _root, 7);
        this.title = title;
        this.tipsContainer = tipsContainer;
        this.closeButton = closeButton;
        this.thumbnail = thumbnail;
        this.tipsList = tipsList;
        this.subtitle = subtitle;
        this.durationText = durationText;
        // The same TextView object as durationText, not a second view; changing one changes the
        // other.
        this.tipsSuccessText = durationText;
        this.sizeText = sizeText;
        this.dateText = dateText;
        this.statusText = statusText;
        this.actionText = actionText;
        this.countText = countText;
    }

    public static DownloadTipsBinding inflate(LayoutInflater inflater) {
        // A null parent with attachToRoot false returns a detached root view. The caller must add
        // it to a window or container itself.
        return DataBindingUtil.inflate(inflater, R.layout.dialog_download_tip, null, false);
    }
}
