package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.u_2;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Holds a floating action button, an image and a recycler view. It binds no data and keeps the
 * views exactly as passed in.
 */
public abstract class FabRecyclerBinding extends u_2 {
   public static final int NO_VALUE = 0;
   public final FloatingActionButton fab;
   public final AppCompatImageView image;
   public final RecyclerView recyclerView;

   public FabRecyclerBinding(Object component, View root, FloatingActionButton fab, AppCompatImageView image, RecyclerView recyclerView) {
      super(root, 0, component);
      this.fab = fab;
      this.image = image;
      this.recyclerView = recyclerView;
   }
}
