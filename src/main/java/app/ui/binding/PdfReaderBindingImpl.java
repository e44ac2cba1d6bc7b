/*
 * Binds a PDF reader screen to a PdfReaderVM using a four-bit dirty mask. Bit 1 is flagState, bit
 * 2 is the title, bit 4 is the view model and bit 8 is a full refresh. onFieldChange sends a
 * change from each observed LiveData to its own handler, which sets the matching bit, and
 * setVariable sets bit 4. executeBindings then updates only the views whose mask intersects the
 * snapshot. Click handlers come from the view model's state holder and callback holder, the
 * visibility of contentView follows flagState, and pageNumber shows the title.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.TextBindingAdapters;
import app.binding.adapter.ViewExtensionsKt;
import app.common.bind.ActionAdapter;
import app.common.bind.NullableLiveData;
import app.common.bind.ValueActionAdapter;
import app.dialog.CallbackHolder;
import app.dialog.ZeroArgFunction;
import app.pdf.PdfReaderCommands;

import com.github.barteksc.pdfviewer.PDFView;
import com.tools.web.hi.browser.R;
import com.tools.web.hi.browser.ui.pdf.PdfReaderVM;

public final class PdfReaderBindingImpl extends PdfReaderBinding {

   /**
    * Maps ids of views with no expression to slots 6 to 10. Slots 0 to 5 hold tagged views, so
    * mapBindings is asked for 11 slots.
    */
   public static final SparseIntArray sViewIds;

   public long mDirtyFlags;

   /**
    * Kept outside the base class. It receives resetFlagAction as its click and its visibility
    * follows flagState.
    */
   public final ConstraintLayout contentView;

   static {
      sViewIds = new SparseIntArray();
      sViewIds.put(R.id.toolsLayout, 6);
      sViewIds.put(R.id.actionBar, 7);
      sViewIds.put(R.id.webView, 8);
      sViewIds.put(R.id.progressBar, 9);
      sViewIds.put(R.id.content, 10);
   }

   public PdfReaderBindingImpl(View root) {
      this(root, mapBindings(null, 
         root, 11, null, sViewIds
      ));
   }

   private PdfReaderBindingImpl(View root, Object[] bindings) {
      super(
         null,
         root,
         (FrameLayout) bindings[10],
         (AppCompatImageView) bindings[4],
         (AppCompatImageView) bindings[3],
         (AppCompatImageView) bindings[1],
         (PDFView) bindings[8],
         (AppCompatTextView) bindings[2],
         (View) bindings[9],
         (FrameLayout) bindings[6]
      );

      // Set to -1 and then replaced with 8 by invalidateAll before the constructor returns.
      mDirtyFlags = -1L;
      backButton.setTag(null);
      zoomInButton.setTag(null);
      zoomOutButton.setTag(null);
      ((ConstraintLayout) bindings[0]).setTag(null);
      contentView = (ConstraintLayout) bindings[5];
      contentView.setTag(null);
      this.pageNumber.setTag(null);
      // Stores the binding on the root view under R.id.dataBinding1 and also through setRootTag,
      // so it can be found from the root.
      root.setTag(R.id.dataBinding1, this);
      setRootTag(root);
      invalidateAll();
   }

   @Override
   public final void executeBindings() {
      long dirtyFlags;
      synchronized (this) {
         dirtyFlags = mDirtyFlags;
         mDirtyFlags = 0;
      }

      boolean viewContainerVisibility = false;

      String hideTitleText = null;

      ActionAdapter detectionClick = null;
      ActionAdapter urlRefreshAction = null;
      ZeroArgFunction downloadAction = null;

      PdfReaderVM viewModel = this.viewModel;
      PdfReaderCommands thirdBtnVisibility = null;
      CallbackHolder callbackHolder = null;
      ValueActionAdapter downloadClick = null;

      // 15 covers all four bits. Each inner mask adds one observable bit to 12 (view model plus
      // full refresh).
      long bits1 = dirtyFlags & 15L;
      if (bits1 != 0) {
         // The state holder and callback holder are read but not observed, so clicks are bound
         // again only on a view-model change or a full refresh.
         if ((dirtyFlags & 12L) != 0) {
            if (viewModel != null) {
               callbackHolder = viewModel.getCallbackHolder();
               thirdBtnVisibility = viewModel.getStateHolder();
            }

            if (thirdBtnVisibility != null) {
               detectionClick = thirdBtnVisibility.addRecentAction;

               downloadClick = thirdBtnVisibility.dismissAction;
               urlRefreshAction = thirdBtnVisibility.resetFlagAction;
            }

            if (callbackHolder != null) {
               downloadAction = callbackHolder.callback;
            }
         }

         NullableLiveData isQueueEmptyLive = null;

         if ((dirtyFlags & 13L) != 0) {
            if (viewModel != null) {
               isQueueEmptyLive = viewModel.getFlagState();
            }

            // Local field 0 maps to bit 1 through onChangeFlagState.
            updateLiveDataRegistration(0, isQueueEmptyLive);

            Boolean flagValue = null;
            if (isQueueEmptyLive != null) {
               flagValue = (Boolean) isQueueEmptyLive.getValue();
            }

            // A null or missing value unboxes to false, which sets contentView's visibility to
            // false.
            viewContainerVisibility = safeUnbox(flagValue);
         }

         if ((dirtyFlags & 14L) != 0) {
            NullableLiveData hideTitleLive = null;
            if (viewModel != null) {
               hideTitleLive = viewModel.getTitle();
            }
            // Local field 1 maps to bit 2 through onChangeTitle.
            updateLiveDataRegistration(1, hideTitleLive);
            if (hideTitleLive != null) {
               hideTitleText = (String) hideTitleLive.getValue();
            }
         }
      }

      // For example, a title change sets bit 2 only: 2 & 12 and 2 & 13 are 0, so only the
      // pageNumber text is updated.
      if ((dirtyFlags & 12L) != 0) {
         // backButton takes the ValueActionAdapter through setClickNoDebounce. The other three
         // views go through setDebouncedClick.
         ViewExtensionsKt.setClickNoDebounce(backButton, downloadClick);
         ViewExtensionsKt.setDebouncedClick(zoomInButton, detectionClick, null);
         ViewExtensionsKt.setDebouncedClick(zoomOutButton, downloadAction, null);
         ViewExtensionsKt.setDebouncedClick(contentView, urlRefreshAction, null);
      }
      if ((dirtyFlags & 13L) != 0) {
         ViewExtensionsKt.setVisibilityOrGone(contentView, viewContainerVisibility, null);
      }
      if ((dirtyFlags & 14L) != 0) {
         TextBindingAdapters.setText(pageNumber, hideTitleText);
      }
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized (this) {
         if (this.mDirtyFlags != 0) {
            return true;
         }
      }
      return false;
   }

   @Override
   public final void invalidateAll() {
      synchronized (this) {
         // Bit 8 alone is enough because masks 12, 13 and 14 all include it.
         this.mDirtyFlags = 8;
      }
      requestRebind();
   }

   @Override
   public final boolean onFieldChange(int index, Object lifecycleOwner, int fieldId) {
      // Each index matches a number given to updateLiveDataRegistration, and unknown indices
      // return false.
      switch (index) {
         case 0 :
            return onChangeFlagState((NullableLiveData) lifecycleOwner, fieldId);
         case 1 :
            return onChangeTitle((NullableLiveData) lifecycleOwner, fieldId);
         default :
            return false;
      }
   }
   private boolean onChangeTitle(NullableLiveData data, int fieldId) {
      if (fieldId == 0) {
         synchronized (this) {
            this.mDirtyFlags |= 0b0010;
         }
         return true;
      }
      return false;
   }

   private boolean onChangeFlagState(NullableLiveData data, int fieldId) {
      if (fieldId == 0) {
         synchronized (this) {
            this.mDirtyFlags |= 0b0001;
         }
         return true;
      }
      return false;
   }

   @Override
   public final boolean setVariable(int fieldId, Object data) {
      boolean result = true;
      // Only variable id 1 is accepted. It stores the view model and sets bit 4 so that every
      // view-model read runs again. Other ids return false.
      if (fieldId == 1) {
         this.viewModel = (PdfReaderVM) data;
         synchronized (this) {
            this.mDirtyFlags |= 4;
         }
         notifyChange();
         requestRebind();
      } else {
         result = false;
      }
      return result;
   }
}
