/*
 * Declares the views and DetectDialogVM slot of the dialog_detect_video layout, leaving the
 * binding itself to a subclass; inflate builds it through DataBindingUtil and may attach it to the
 * given parent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.tools.web.hi.browser.R;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.tools.web.hi.browser.ui.download.DetectDialogVM;

public abstract class DetectDialogBinding extends androidx.databinding.ViewDataBinding {

  public static final int NONE;
  public DetectDialogVM viewModel;
  public final ConstraintLayout container;
  public final RecyclerView listView;
  public final android.widget.TextView titleView;
  public final android.widget.TextView messageView;
  public final android.widget.TextView positiveButton;
  public final android.widget.TextView negativeButton;
  /** The titleView under the name the generated binding (DetectDialogBindingImpl) uses: the confirm button showing the title. */
  public final android.widget.TextView confirmButton;

  static {
    NONE = 0;
  }

  public DetectDialogBinding(Object obj, View root, ConstraintLayout container,
      RecyclerView listView,
      TextView titleView, TextView messageView, TextView positiveButton, TextView negativeButton) {
    // Reserves five observed field slots in the base class for the subclass's observable bindings.
    super(obj, root, 5);
    this.container = container;
    this.listView = listView;
    this.titleView = titleView;
    this.messageView = messageView;
    this.positiveButton = positiveButton;
    this.negativeButton = negativeButton;
    this.confirmButton = titleView;
  }

  public static DetectDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the view is added to root at once; with false, root only supplies
    // layout params.
    return DataBindingUtil.inflate(inflater, R.layout.dialog_detect_video, root, attachToRoot);
  }
}
