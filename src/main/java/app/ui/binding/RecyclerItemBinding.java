package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.u_2;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding with no data variables or observed fields. It only wraps the root, the list and one
 * extra view.
 */
public final class RecyclerItemBinding extends RecyclerViewBinding {
   public static final SparseIntArray sViewsWithIds = new SparseIntArray();
   public long mDirtyFlags = -1L;

   static {
      sViewsWithIds.put(2131364362, 1);
      sViewsWithIds.put(2131363747, 2);
   }

   public RecyclerItemBinding(View root) {
      // Three slots: the root at 0, plus the two views mapped in sViewsWithIds at 1 and 2.
      Object[] bindings = u_2.l(root, 3, null, sViewsWithIds);
      super(null, root, (RecyclerView)bindings[2], (View)bindings[1]);
      LinearLayout rootLayout = (LinearLayout)bindings[0];
      rootLayout.setTag((Object)null);
      root.setTag(2131362644, this);
      this.j();
   }

   /**
    * Nothing is bound, so this only clears the flags.
    */
   @Override
   public final void b() {
      synchronized (this) {
         this.mDirtyFlags = 0L;
      }
   }

   @Override
   public final boolean h() {
      synchronized (this) {
         if (this.mDirtyFlags != 0L) {
            return true;
         }
         return false;
      }
   }

   @Override
   public final void j() {
      synchronized (this) {
         this.mDirtyFlags = 1L;
      }

      this.o();
   }

   /**
    * No fields are observed, so no change ever marks this binding dirty.
    */
   @Override
   public final boolean m(int localFieldId, int fieldId, Object object) {
      return false;
   }

   @Override
   public final boolean s(int variableId, Object value) {
      return true;
   }
}
