/*
 * Holds the two frame layouts of a view-bound layout, an outer root and an inner container, and
 * exposes the outer one as the root through BindingRoot.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import viewbinding.BindingRoot;

public final class FrameLayoutBinding implements BindingRoot {
  @NonNull
  public final FrameLayout containerLayout;

  @NonNull
  public final FrameLayout rootLayout;

  public FrameLayoutBinding(@NonNull FrameLayout rootLayout, @NonNull FrameLayout containerLayout) {
    this.rootLayout = rootLayout;
    this.containerLayout = containerLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }
}
