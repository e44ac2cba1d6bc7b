/*
 * Binds a file-tab header layout to a FileHeaderVM. Seven clickable rows get debounced click
 * actions from the header's bindings, and seven text views show values read from LiveData held by
 * the view model's parent FileTabVM. All pending work lives in one dirty-bit word: bits 0–6 mark a
 * changed LiveData, bit 7 a new view model and bit 8 a full invalidation. Setting the variable or
 * a LiveData change sets bits and requests a rebind. executeBindings then takes and clears the
 * bits under the lock and refreshes only the sections those bits cover, and bits 7 and 8 refresh
 * all of them.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.binding.TextBindingAdapters;
import app.binding.adapter.ViewExtensionsKt;
import app.common.bind.ActionAdapter;
import app.common.bind.NullableLiveData;
import app.download.coroutine.FileHeaderBindings;
import com.tools.web.hi.browser.R;
import com.tools.web.hi.browser.ui.home.tabs.vm.FileHeaderVM;
import com.tools.web.hi.browser.ui.home.tabs.vm.FileTabVM;

public final class FileTabsBinding extends FileTabsBaseBinding {

   /**
    * Maps the contentLayout id to slot 15, so mapBindings stores that view by id at that index of
    * the bindings array.
    */
   public static final SparseIntArray sViewIds;

   /**
    * Pending-work bit set; it is read and written only inside synchronized (this) blocks.
    */
   public long mDirtyFlags;
   
   static {
      sViewIds = new SparseIntArray();
      sViewIds.put(R.id.contentLayout, 15);
   }

   public FileTabsBinding(View root) {
      // 16 is the size of the bindings array, covering indexes 0 to 15.
      this(root, mapBindings(null, 
         root, 16, null, sViewIds
      ));
   }

   /**
    * Each array slot is cast to the widget type the parent constructor expects in that position;
    * slot 0, the root LinearLayout, is handled after the super call.
    */
   private FileTabsBinding(View root, Object[] bindings) {
      super(
         null,
         root,
         (LinearLayout) bindings[8],
         (LinearLayout) bindings[6],
         (LinearLayout) bindings[1],
         (LinearLayout) bindings[2],
         (LinearLayout) bindings[10],
         (LinearLayout) bindings[4],
         (LinearLayout) bindings[12],
         (TextView) bindings[9],
         (TextView) bindings[7],
         (TextView) bindings[3],
         (TextView) bindings[11],
         (TextView) bindings[14],
         (TextView) bindings[5],
         (TextView) bindings[13]
      );

      mDirtyFlags = -1L;
      // Clears the tags on the mapped views so they no longer carry the markers used while
      // mapping.
      infoView.setTag(null);
      deleteView.setTag(null);
      openView.setTag(null);
      moveView.setTag(null);
      folderView.setTag(null);
      copyView.setTag(null);
      renameView.setTag(null);
      ((LinearLayout) bindings[0]).setTag(null);
      fileCountView.setTag(null);
      historyCountView.setTag(null);
      imageCountView.setTag(null);
      audioCountView.setTag(null);
      videoCountView.setTag(null);
      selectedTabView.setTag(null);
      bookmarkCountView.setTag(null);
      // Stores this binding on the root under dataBinding1 and sets the root tag so the binding
      // can be looked up from the view.
      root.setTag(R.id.dataBinding1, this);
      setRootTag(root);
      // Replaces the -1 set above with bit 8 alone and schedules the first pass, which refreshes
      // every section.
      invalidateAll();
   }

   @Override
   public final void executeBindings() {
      long dirtyFlags;
      // Snapshots and clears the flags in one locked step. A change that arrives while views are
      // being updated then sets fresh bits and causes another pass instead of being lost.
      synchronized (this) {
         dirtyFlags = mDirtyFlags;
         mDirtyFlags = 0;
      }

      boolean bookmarkCountVisibility = false;
      boolean fileCountVisibility = false;
      boolean historyCountVisibility = false;
      boolean audioCountVisibility = false;
      boolean videoCountVisibility = false;
      boolean imageCountVisibility = false;
      boolean selectedTabVisibility = false;

      String bookmarkText = null;
      String videoText = null;
      String audioText = null;
      String imageText = null;
      String fileText = null;
      String historyText = null;
      String selectedTabText = null;
      ActionAdapter infoClickAction = null;
      ActionAdapter openBinding = null;
      ActionAdapter filePropertiesBinding0 = null;
      ActionAdapter deleteClickAction = null;
      ActionAdapter moveClickAction = null;
      ActionAdapter copyClickAction = null;
      ActionAdapter renameClickAction = null;
      FileHeaderVM vm = this.headerVm;

      // 0x1FF covers bits 0 to 8, so all value computation is skipped when none of them is set.
      long bits1 = dirtyFlags & 0x1FFL;
      if (bits1 != 0) {
         // Click actions are recomputed only on bit 7 or 8. If the view model or its header is
         // null they stay null and are bound as null below.
         if ((dirtyFlags & 0b0110000000) != 0) {
            if (vm != null) {
               FileHeaderBindings header = vm.getHeader();

               if (header != null) {
                  infoClickAction = header.fileInfoBinding;
                  deleteClickAction = header.fileDeleteBinding;
                  renameClickAction = header.fileRenameBinding;
                  copyClickAction = header.fileCopyBinding;
                  moveClickAction = header.fileMoveBinding;
                  filePropertiesBinding0 = header.fileFolderBinding;
                  openBinding = header.fileOpenBinding;
               }
            }
         }

         // parent may be null; each count block then registers null and reads a null count.
         FileTabVM parent = null;

         if (vm != null) {
            parent = vm.getParent();
         }

         if ((dirtyFlags & 0b0110000001) != 0) {
            NullableLiveData bookmarkCount = null;
            if (parent != null) {
               bookmarkCount = parent.getBookmarkCount();
            }

            // Index 0 must match case 0 in onFieldChange. Registering under the same index moves
            // the observer off any earlier LiveData, and passing null removes it.
            updateLiveDataRegistration(0, bookmarkCount);

            Integer count = null;
            if (bookmarkCount != null) {
               count = (Integer) bookmarkCount.getValue();
            }

            // safeUnbox turns a null count into 0, so visibility is true for both 0 and a missing
            // value. A count of 5 gives the text 5 and is visible, while -1 is not.
            int p = safeUnbox(count);
            bookmarkText = "" + count;
            bookmarkCountVisibility = p >= 0;
         }

         if ((dirtyFlags & 0b0110000010) != 0) {
            NullableLiveData videoCount = null;
            if (parent != null) {
               videoCount = parent.getVideoCount();
            }

            updateLiveDataRegistration(1, videoCount);

            Integer count = null;
            if (videoCount != null) {
               count = (Integer) videoCount.getValue();
            }

            int p = safeUnbox(count);
            videoText = "" + count;
            videoCountVisibility = p >= 0;
         }

         if ((dirtyFlags & 0b0110000100) != 0) {
            NullableLiveData audioCount = null;
            if (parent != null) {
               audioCount = parent.getAudioCount();
            }

            updateLiveDataRegistration(2, audioCount);

            Integer count = null;
            if (audioCount != null) {
               count = (Integer) audioCount.getValue();
            }

            int p = safeUnbox(count);
            audioText = "" + count;
            audioCountVisibility = p >= 0;
         }

         if ((dirtyFlags & 0b0110001000) != 0) {
            NullableLiveData imageCount = null;
            if (parent != null) {
               imageCount = parent.getImageCount();
            }

            updateLiveDataRegistration(3, imageCount);

            Integer count = null;
            if (imageCount != null) {
               count = (Integer) imageCount.getValue();
            }

            imageText = "" + count;
            imageCountVisibility = safeUnbox(count) >= 0;
         }

         if ((dirtyFlags & 0b0110010000) != 0) {
            NullableLiveData fileCount = null;
            if (parent != null) {
               fileCount = parent.getFileCount();
            }

            updateLiveDataRegistration(4, fileCount);

            Integer count = null;
            if (fileCount != null) {
               count = (Integer) fileCount.getValue();
            }

            fileText = "" + count;
            fileCountVisibility = safeUnbox(count) >= 0;
         }

         if ((dirtyFlags & 0b0110100000) != 0) {
            NullableLiveData historyCount = null;
            if (parent != null) {
               historyCount = parent.getHistoryCount();
            }

            updateLiveDataRegistration(5, historyCount);

            Integer count = null;
            if (historyCount != null) {
               count = (Integer) historyCount.getValue();
            }

            int p = safeUnbox(count);
            historyText = "" + count;
            historyCountVisibility = p >= 0;
         }

         if ((dirtyFlags & 0b0111000000) != 0) {
            NullableLiveData selectedTab = null;
            if (parent != null) {
               selectedTab = parent.getSelectedTab();
            }

            updateLiveDataRegistration(6, selectedTab);

            Integer count = null;
            if (selectedTab != null) {
               count = (Integer) selectedTab.getValue();
            }

            int p = safeUnbox(count);
            // The selected tab uses a plus prefix and needs a strictly positive value: 3 gives +3
            // and is visible, while 0 or null is not.
            selectedTabText = "+" + count;
            selectedTabVisibility = p > 0;
         }
      }

      // The seven header clicks are rebound together on bit 7 or 8, each passing null as the third
      // argument.
      if ((dirtyFlags & 0b0110000000) != 0) {
         ViewExtensionsKt.setDebouncedClick(infoView, infoClickAction, null);
         ViewExtensionsKt.setDebouncedClick(deleteView, deleteClickAction, null);
         ViewExtensionsKt.setDebouncedClick(openView, openBinding, null);
         ViewExtensionsKt.setDebouncedClick(moveView, moveClickAction, null);
         ViewExtensionsKt.setDebouncedClick(folderView, filePropertiesBinding0, null);
         ViewExtensionsKt.setDebouncedClick(copyView, copyClickAction, null);
         ViewExtensionsKt.setDebouncedClick(renameView, renameClickAction, null);
      }
      // Each update block tests the same mask as the block that computed its value, so it only
      // writes values recomputed in this pass.
      if ((dirtyFlags & 0b0110010000) != 0) {
         TextBindingAdapters.setText(this.fileCountView, fileText);
         ViewExtensionsKt.setVisibilityOrGone(this.fileCountView, fileCountVisibility, View.INVISIBLE);
      }
      if ((dirtyFlags & 0b0110001000) != 0) {
         TextBindingAdapters.setText(this.historyCountView, imageText);
         ViewExtensionsKt.setVisibilityOrGone(this.historyCountView, imageCountVisibility, View.INVISIBLE);
      }
      if ((dirtyFlags & 0b0110100000) != 0) {
         TextBindingAdapters.setText(this.imageCountView, historyText);
         ViewExtensionsKt.setVisibilityOrGone(this.imageCountView, historyCountVisibility, View.INVISIBLE);
      }
      if ((dirtyFlags & 0b0110000100) != 0) {
         TextBindingAdapters.setText(this.audioCountView, audioText);
         ViewExtensionsKt.setVisibilityOrGone(this.audioCountView, audioCountVisibility, View.INVISIBLE);
      }
      // Unlike the other count views, this call passes null instead of View.INVISIBLE as the third
      // argument.
      if ((dirtyFlags & 0b0111000000) != 0) {
         TextBindingAdapters.setText(this.videoCountView, selectedTabText);
         ViewExtensionsKt.setVisibilityOrGone(this.videoCountView, selectedTabVisibility, null);
      }
      if ((dirtyFlags & 0b0110000001) != 0) {
         TextBindingAdapters.setText(this.selectedTabView, bookmarkText);
         ViewExtensionsKt.setVisibilityOrGone(this.selectedTabView, bookmarkCountVisibility, View.INVISIBLE);
      }
      if ((dirtyFlags & 0b0110000010) != 0) {
         TextBindingAdapters.setText(this.bookmarkCountView, videoText);
         ViewExtensionsKt.setVisibilityOrGone(this.bookmarkCountView, videoCountVisibility, View.INVISIBLE);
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
         // Assigns rather than ORs, since bit 8 alone reaches every section: all section masks
         // include it.
         this.mDirtyFlags = 0b0001_0000_0000;
      }
      requestRebind();
   }

   @Override
   public final boolean onFieldChange(int index, Object lifecycleOwner, int fieldId) {
      // index is the local field index given to updateLiveDataRegistration, so each case maps one
      // registered LiveData to its own dirty bit. Returning true makes the base class request a
      // rebind.
      switch (index) {
         case 0 :
            return onChangeBookmarkCount((NullableLiveData) lifecycleOwner, fieldId);
         case 1 :
            return onChangeVideoCount((NullableLiveData) lifecycleOwner, fieldId);
         case 2 :
            return onChangeAudioCount((NullableLiveData) lifecycleOwner, fieldId);
         case 3 :
            return onChangeImageCount((NullableLiveData) lifecycleOwner, fieldId);
         case 4 :
            return onChangeFileCount((NullableLiveData) lifecycleOwner, fieldId);
         case 5 :
            return onChangeHistoryCount((NullableLiveData) lifecycleOwner, fieldId);
         case 6 :
            return onChangeSelectedTab((NullableLiveData) lifecycleOwner, fieldId);
         default :
            return false;
      }
   }
   /**
    * Only field id 0 marks the value dirty, here bit 6. Any other id returns false and schedules
    * nothing.
    */
   private boolean onChangeSelectedTab(NullableLiveData data, int fieldId) {
      if (fieldId == 0) {
         synchronized (this) {
            this.mDirtyFlags |= 64;
         }
         return true;
      }
      return false;
   }

   /**
    * Bit 0 is tested by the bookmark block and its matching view update.
    */
   private boolean onChangeBookmarkCount(NullableLiveData data, int fieldId) {
      if (fieldId == 0) {
         synchronized (this) {
            this.mDirtyFlags |= 0b0001;
         }
         return true;
      }
      return false;
   }

   private boolean onChangeAudioCount(NullableLiveData data, int fieldId) {
      if (fieldId == 0) {
         synchronized (this) {
            this.mDirtyFlags |= 4;
         }
         return true;
      }
      return false;
   }

   private boolean onChangeVideoCount(NullableLiveData data, int fieldId) {
      if (fieldId == 0) {
         synchronized (this) {
            this.mDirtyFlags |= 0b0010;
         }
         return true;
      }
      return false;
   }

   private boolean onChangeHistoryCount(NullableLiveData data, int fieldId) {
      if (fieldId == 0) {
         synchronized (this) {
            this.mDirtyFlags |= 32;
         }
         return true;
      }
      return false;
   }

   private boolean onChangeImageCount(NullableLiveData data, int fieldId) {
      if (fieldId == 0) {
         synchronized (this) {
            this.mDirtyFlags |= 8;
         }
         return true;
      }
      return false;
   }

   private boolean onChangeFileCount(NullableLiveData data, int fieldId) {
      if (fieldId == 0) {
         synchronized (this) {
            this.mDirtyFlags |= 16;
         }
         return true;
      }
      return false;
   }

   @Override
   public final boolean setVariable(int fieldId, Object data) {
      boolean result = true;
      // Field id 1 is the only variable this binding accepts; any other id returns false and
      // leaves the state unchanged.
      if (fieldId == 1) {
         this.headerVm = (FileHeaderVM) data;
         synchronized (this) {
            // Bit 7 makes every section recompute, since a new view model can change both the
            // header actions and the parent's LiveData sources.
            this.mDirtyFlags |= 0b0000_1000_0000;
         }
         // notifyChange informs observers of this binding itself, and requestRebind then schedules
         // executeBindings.
         notifyChange();
         requestRebind();
      } else {
         result = false;
      }
      return result;
   }
}
