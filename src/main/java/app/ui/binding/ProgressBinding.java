/*
 * Pairs a ConstraintLayout root with its progress bar so callers reach both, and getRoot hands the
 * root to code that works through BindingRoot.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import viewbinding.BindingRoot;

public final class ProgressBinding implements BindingRoot {

  public final ConstraintLayout root;
  public final ProgressBar progressBar;

  public ProgressBinding(ConstraintLayout root, ProgressBar progressBar) {
    this.root = root;
    this.progressBar = progressBar;
  }

  @Override
  public final View getRoot() {
    return this.root;
  }
}
