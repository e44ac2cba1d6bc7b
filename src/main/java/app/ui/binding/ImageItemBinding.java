/*
 * Plain view holder for an image item: it keeps the ShapeableImageView and its FrameLayout root,
 * and getRoot returns that root through BindingRoot.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import com.google.android.material.imageview.ShapeableImageView;

import viewbinding.BindingRoot;

public final class ImageItemBinding implements BindingRoot {
   public final ShapeableImageView imageItem;
   public final FrameLayout imageItemRoot;

   public ImageItemBinding(FrameLayout imageItemRoot, ShapeableImageView imageItem) {
      this.imageItemRoot = imageItemRoot;
      this.imageItem = imageItem;
   }

   @Override
   public final View getRoot() {
      return this.imageItemRoot;
   }
}
