/*
 * Binds a LinearLayout-rooted item that holds a divider line and a nested RecyclerView. It has no
 * variables, so its dirty flag only records whether a rebind is still due.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.tools.web.hi.browser.R;

public final class RecyclerItemBinding extends RecyclerViewBinding {
   /**
    * Maps view ids to slots of the bindings array: the divider goes to slot 1 and the recycler
    * view to slot 2, while the root fills slot 0.
    */
   public static final SparseIntArray sViewsWithIds = new SparseIntArray();
   public long mDirtyFlags = -1L;

   static {
      sViewsWithIds.put(R.id.viewLine, 1);
      sViewsWithIds.put(R.id.recyclerView2, 2);
   }

   public RecyclerItemBinding(View root) {
      // mapBindings fills a 3-slot array by walking the view tree from the root.
      this(root, ViewDataBinding.mapBindings(null, root, 3, null, sViewsWithIds));
   }

   private RecyclerItemBinding(View root, Object[] bindings) {
      super(null, root, (RecyclerView)bindings[2], (View)bindings[1]);
      LinearLayout rootLayout = (LinearLayout)bindings[0];
      // Clears the root's tag, then stores this binding under R.id.dataBinding so the view leads
      // back to it.
      rootLayout.setTag((Object)null);
      root.setTag(R.id.dataBinding, this);
      // Sets the flag to 1 and schedules a rebind; executeBindings then only resets it to 0, since
      // nothing is bound.
      this.invalidateAll();
   }

   @Override
   public final void executeBindings() {
      synchronized (this) {
         this.mDirtyFlags = 0L;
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
         this.mDirtyFlags = 1L;
      }

      this.requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   @Override
   public final boolean setVariable(int variableId, Object value) {
      // Accepts every variable id by returning true, without storing the value.
      return true;
   }
}
