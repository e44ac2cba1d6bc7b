/*
 * Declares the views of a sheet (an icon, a close view, a title and a subtitle) plus a
 * ChatItemBase slot, and exposes two of those views under a second name each so other code can
 * reach them by either name.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import app.translate2.ChatItemBase;

public abstract class SheetBinding extends androidx.databinding.ViewDataBinding implements viewbinding.BindingRoot {

  public ChatItemBase viewModel;
  public final androidx.appcompat.widget.AppCompatImageView iconView;
  public final androidx.appcompat.widget.AppCompatImageView closeView;
  public final androidx.appcompat.widget.AppCompatTextView titleView;
  public final androidx.appcompat.widget.AppCompatTextView subtitleView;

  /** The closeView view, under the name FolderItemBinding uses. */
  public final androidx.appcompat.widget.AppCompatImageView actionView;

  /** The subtitleView view, under the name FolderItemBinding uses. */
  public final androidx.appcompat.widget.AppCompatTextView inputView;

  public SheetBinding(Object obj, View root, AppCompatImageView iconView,
      AppCompatImageView closeView, AppCompatTextView titleView, AppCompatTextView subtitleView) {
    // One observed field slot is reserved in the base class for the subclass.
    super(obj, root, 1);
    this.iconView = iconView;
    this.closeView = closeView;
    this.actionView = closeView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.inputView = subtitleView;
  }

    /** The iconView, under the name the screens use. */
    public AppCompatImageView getSpeakIcon() {
        return iconView;
    }
}
