/*
 * Holds the views of a list card (divider, icon, title, subtitle) and the ListEntryV it shows,
 * leaving the binding logic to a subclass.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import app.aihub.ListEntryV;

public abstract class BaseItemCardBinding extends androidx.databinding.ViewDataBinding {

  public final View divider;
  public final androidx.appcompat.widget.AppCompatImageView iconView;
  public final androidx.appcompat.widget.AppCompatTextView titleView;
  public final androidx.appcompat.widget.AppCompatTextView subtitleView;
  public ListEntryV item;

  public BaseItemCardBinding(Object obj, View root, View divider, AppCompatImageView iconView,
      AppCompatTextView titleView, AppCompatTextView subtitleView) {
    // A count of 0 means the base class observes no fields for this card.
    super(obj, root, 0);
    this.divider = divider;
    this.iconView = iconView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }
}
