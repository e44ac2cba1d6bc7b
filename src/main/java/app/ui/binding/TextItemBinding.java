/*
 * Binds a FrameLayout-rooted list item whose text view shows the label of a LabelValue.
 * setVariable with id 1 stores the item and sets dirty bit 1, and invalidateAll sets bit 2; both
 * schedule a rebind. executeBindings then reads and clears the flags and, when either bit is set,
 * writes the label through TextBindingAdapters, or null when no item is set.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import app.aihub.LabelValue;
import app.binding.TextBindingAdapters;
import com.tools.web.hi.browser.R;

public final class TextItemBinding extends TextViewBinding {
   public final FrameLayout itemRoot;
   /**
    * Starts at -1 so every bit reads dirty until the constructor's invalidateAll replaces it with
    * 2.
    */
   public long mDirtyFlags = -1L;

   public TextItemBinding(View root) {
      // With 2 slots and no id table, mapBindings puts the root in slot 0 and the tagged text view
      // in slot 1.
      this(root, ViewDataBinding.mapBindings(null, root, 2, null, null));
   }

   private TextItemBinding(View root, Object[] bindings) {
      super(null, root, (AppCompatTextView)bindings[1]);
      FrameLayout rootLayout = (FrameLayout)bindings[0];
      this.itemRoot = rootLayout;
      rootLayout.setTag((Object)null);
      this.titleView.setTag((Object)null);
      root.setTag(R.id.dataBinding, this);
      this.invalidateAll();
   }

   @Override
   public final void executeBindings() {
      long dirtyFlags;
      synchronized (this) {
         // Reading and clearing under the lock means a change made during binding sets the flags
         // again and leads to another pass.
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }

      LabelValue item = this.viewModel;
      String label = null;
      // The mask 3 covers bit 1 (new item) and bit 2 (invalidate all), so either one rewrites the
      // text.
      if ((dirtyFlags & 3L) != 0L) {
         if (item != null) {
            label = item.label;
         }

         TextBindingAdapters.setText(this.titleView, label);
      }
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized (this) {
         if (this.mDirtyFlags != 0L) {
            return true;
         }
         return false;
      }
   }

   @Override
   public final void invalidateAll() {
      synchronized (this) {
         this.mDirtyFlags = 2L;
      }

      this.requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   @Override
   public final boolean setVariable(int variableId, Object value) {
      boolean handled = true;
      if (1 == variableId) {
         this.viewModel = (LabelValue)value;
         synchronized (this) {
            this.mDirtyFlags |= 1L;
         }

         this.notifyChange();
         this.requestRebind();
      } else {
         // Any other id is reported as unhandled, and the binding's state stays unchanged.
         handled = false;
      }

      return handled;
   }
}
