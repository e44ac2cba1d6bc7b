package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.media3.ui.PlayerView;

import app.shortvideo.ui.ShortVideoItemModel;

/**
 * Holds the player view and the included controls binding; mItem is the one non-final field
 * subclasses bind.
 */
public abstract class PlayerItemBinding extends ViewDataBinding {

  public ShortVideoItemModel mItem;

  public final PlayerControlsBinding controls;

  public final PlayerView playerView;

  public PlayerItemBinding(Object component, View root, PlayerControlsBinding controls,
      PlayerView playerView) {
    super(component, root, 1);
    this.controls = controls;
    this.playerView = playerView;
  }

  /** The player view, under the name the short-video holder uses. */
  public PlayerView getPlayer() {
    return playerView;
  }

  /** The included controls, under the name the short-video holder uses. */
  public PlayerControlsBinding getCtrl() {
    return controls;
  }
}
