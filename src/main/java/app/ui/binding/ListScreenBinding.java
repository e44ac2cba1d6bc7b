/*
 * Abstract data-binding holder for a screen built from the dialog_playlist layout, with a recycler
 * list, a frame container, two labels and a divider. DataBindingUtil returns the concrete subclass
 * that fills these views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import androidx.databinding.DataBindingUtil;
import com.tools.web.hi.browser.R;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListScreenBinding extends ViewDataBinding {

  public static final int BINDING_ID = 0;

  public final LinearLayout containerLayout;

  public final RecyclerView recyclerView;

  public final FrameLayout frameContainer;

  public final TextView firstLabel;

  public final TextView secondLabel;

  public final View divider;

  public ListScreenBinding(Object component, View root, LinearLayout containerLayout,
      RecyclerView recyclerView, FrameLayout frameContainer, TextView firstLabel,
      TextView secondLabel, View divider) {
    // A local field count of 0 means this layout observes no values for changes.
    super(component, root, 0);
    this.containerLayout = containerLayout;
    this.recyclerView = recyclerView;
    this.frameContainer = frameContainer;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
    this.divider = divider;
  }

  /**
   * Inflates with no parent and unattached. The caller must add getRoot() to a dialog or container
   * itself, and no parent layout params are applied.
   */
  public static ListScreenBinding inflate(LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.dialog_playlist, null, false);
  }

    /** The firstLabel, under the name the screens use. */
    public TextView getTvFolder() {
        return firstLabel;
    }

    /** The secondLabel, under the name the screens use. */
    public TextView getTvPlaylist() {
        return secondLabel;
    }
}
