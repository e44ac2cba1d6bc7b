/*
 * Holds the views of the activity_today_history_list layout (a floating action button, an image
 * and a recycler view) and inflates that layout for callers. getIvBack hands out the same image
 * view under the name the screens use.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import androidx.databinding.DataBindingUtil;
import com.tools.web.hi.browser.R;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class FabRecyclerBinding extends ViewDataBinding {
   public static final int NO_VALUE = 0;
   public final FloatingActionButton fab;
   public final AppCompatImageView image;
   public final RecyclerView recyclerView;

   public FabRecyclerBinding(Object component, View root, FloatingActionButton fab, AppCompatImageView image, RecyclerView recyclerView) {
      // The 0 passed up tells ViewDataBinding that this binding observes no local fields.
      super(component, root, 0);
      this.fab = fab;
      this.image = image;
      this.recyclerView = recyclerView;
   }

   public static FabRecyclerBinding inflate(LayoutInflater inflater) {
      // Inflates with no parent and attachToRoot false, so the caller must add the returned root
      // view to a hierarchy itself.
      return DataBindingUtil.inflate(inflater, R.layout.activity_today_history_list, null, false);
   }

    /** The image, under the name the screens use. */
    public AppCompatImageView getIvBack() {
        return image;
    }
}
