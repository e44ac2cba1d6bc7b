/*
 * Binds a profile screen's layout to a MeVM, using a long of dirty bits so each pass touches only
 * views whose inputs changed. setVariable sets bit 9 and invalidateAll sets bit 10. Each of nine
 * live data fields, registered in executeBindings under local ids 0 to 8, sets its own bit through
 * onFieldChange. executeBindings snapshots and clears the bits under the lock, reads only the live
 * data whose own bit or bit 9 or 10 is set, and then applies text, images, visibility and
 * debounced clicks. Click actions come from the view model's actions object and callback holder,
 * and are rebound only when bit 9 or 10 is set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.tools.web.hi.browser.R;
import com.tools.web.hi.browser.ui.home.MeVM;

import app.common.bind.ActionAdapter;
import app.common.bind.NullableLiveData;
import app.dialog.CallbackHolder;
import app.dialog.ZeroArgFunction;
import image.ImageBindingAdapters;
import app.home.tasks.MeActions;
import app.binding.TextBindingAdapters;
import app.binding.adapter.ViewExtensionsKt;

public final class MeFragmentBindingImpl extends MeFragmentBinding {
   /**
    * Slots 23 to 35 are located by id; slots 0 to 22 are located by layout tags.
    */
   public static final SparseIntArray sViewsWithIds = new SparseIntArray();
   // Bits 0-8: observed live data fields, bit 9: view model, bit 10: full rebind.
   public long mDirtyFlags = -1L;
   /**
    * These four views are held here rather than in the superclass; each is given a visibility or a
    * click in executeBindings.
    */
   public final View logoutDivider;
   public final ConstraintLayout cl_l1;
   public final View cl_l2;
   public final ConstraintLayout cl_l3;

   static {
      sViewsWithIds.put(2131362547, 23);
      sViewsWithIds.put(2131364284, 24);
      sViewsWithIds.put(R.id.headerIcon, 25);
      sViewsWithIds.put(R.id.headerTitle, 26);
      sViewsWithIds.put(R.id.modeSwitch, 27);
      sViewsWithIds.put(R.id.switchLabel, 28);
      sViewsWithIds.put(R.id.versionText, 29);
      sViewsWithIds.put(R.id.vipIcon, 30);
      sViewsWithIds.put(R.id.vipArrow, 31);
      sViewsWithIds.put(R.id.leadingIcon, 32);
      sViewsWithIds.put(R.id.trailingIcon, 33);
      sViewsWithIds.put(R.id.v_banner_line, 34);
      sViewsWithIds.put(R.id.fl_banner, 35);
   }

   public MeFragmentBindingImpl(View view) {
      // Allocates 36 slots, indexes 0 to 35, matching the highest mapped index.
      this(view, ViewDataBinding.mapBindings(null, view, 36, null, sViewsWithIds));
   }

   private MeFragmentBindingImpl(View view, Object[] bindings) {
      // The superclass receives its views by slot index, for example slot 0 as the root tools
      // layout and slot 35 as the banner frame.
      super(null, view, (FrameLayout) bindings[35], (ShapeableImageView) bindings[4], (AppCompatImageView) bindings[3], (AppCompatImageView) bindings[12], (AppCompatImageView) bindings[1], (LinearLayout) bindings[2], (LinearLayout) bindings[6], (LinearLayout) bindings[18], (LinearLayout) bindings[20], (LinearLayout) bindings[16], (ConstraintLayout) bindings[9], (LinearLayout) bindings[17], (LinearLayout) bindings[11], (LinearLayout) bindings[15], (LinearLayoutCompat) bindings[0], (TextView) bindings[7], (TextView) bindings[8], (TextView) bindings[5], (AppCompatTextView) bindings[10], (TextView) bindings[13], (TextView) bindings[29], (View)bindings[34]);
      ConstraintLayout topBar = (ConstraintLayout)bindings[23];
      FrameLayout adLayout = (FrameLayout)bindings[35];
      AppCompatImageView trailingIcon = (AppCompatImageView)bindings[33];
      AppCompatImageView leadingIcon = (AppCompatImageView)bindings[32];
      ShapeableImageView avatarImage = (ShapeableImageView)bindings[4];
      AppCompatImageView settingsIcon = (AppCompatImageView)bindings[3];
      AppCompatImageView vipArrow = (AppCompatImageView)bindings[31];
      AppCompatImageView vipIcon = (AppCompatImageView)bindings[30];
      AppCompatImageView headerIcon = (AppCompatImageView)bindings[25];
      AppCompatImageView historyIcon = (AppCompatImageView)bindings[12];
      AppCompatImageView downloadIcon = (AppCompatImageView)bindings[1];
      LinearLayout vipLayout = (LinearLayout)bindings[2];
      LinearLayout favoritesLayout = (LinearLayout)bindings[6];
      LinearLayout historyLayout = (LinearLayout)bindings[18];
      LinearLayout downloadsLayout = (LinearLayout)bindings[20];
      LinearLayout settingsLayout = (LinearLayout)bindings[16];
      ConstraintLayout profileCard = (ConstraintLayout)bindings[9];
      LinearLayout statsLayout = (LinearLayout)bindings[17];
      LinearLayout loginLayout = (LinearLayout)bindings[11];
      LinearLayout logoutLayout = (LinearLayout)bindings[15];
      LinearLayoutCompat toolsLayout = (LinearLayoutCompat)bindings[0];
      SwitchCompat modeSwitch = (SwitchCompat)bindings[27];
      TextView nameText = (TextView)bindings[7];
      TextView idText = (TextView)bindings[8];
      AppCompatTextView switchLabel = (AppCompatTextView)bindings[28];
      TextView levelText = (TextView)bindings[5];
      AppCompatTextView badgeText = (AppCompatTextView)bindings[10];
      AppCompatTextView headerTitle = (AppCompatTextView)bindings[26];
      TextView followText = (TextView)bindings[13];
      TextView versionText = (TextView)bindings[29];
      AppCompatTextView titleText = (AppCompatTextView)bindings[24];
      // Each view bound in executeBindings has its mapping tag cleared.
      this.avatarImage.setTag((Object)null);
      this.settingsIcon.setTag((Object)null);
      this.historyIcon.setTag((Object)null);
      this.downloadIcon.setTag((Object)null);
      this.vipLayout.setTag((Object)null);
      this.favoritesLayout.setTag((Object)null);
      this.historyLayout.setTag((Object)null);
      this.downloadsLayout.setTag((Object)null);
      this.settingsLayout.setTag((Object)null);
      this.profileCard.setTag((Object)null);
      this.statsLayout.setTag((Object)null);
      this.loginLayout.setTag((Object)null);
      this.logoutLayout.setTag((Object)null);
      this.toolsLayout.setTag((Object)null);
      this.logoutDivider = (View)bindings[14];
      this.logoutDivider.setTag((Object)null);
      this.cl_l1 = (ConstraintLayout)bindings[19];
      this.cl_l1.setTag((Object)null);
      this.cl_l2 = (View)bindings[21];
      this.cl_l2.setTag((Object)null);
      this.cl_l3 = (ConstraintLayout)bindings[22];
      this.cl_l3.setTag((Object)null);
      this.nameText.setTag((Object)null);
      this.idText.setTag((Object)null);
      this.levelText.setTag((Object)null);
      this.badgeText.setTag((Object)null);
      this.followText.setTag((Object)null);
      // Lets the binding be looked up later from its root view.
      view.setTag(R.id.dataBinding, this);
      // Sets bit 10 and schedules the first pass, which reads every field and wires all clicks.
      this.invalidateAll();
   }

   @Override
   public final void executeBindings() {
      long dirtyFlags;
      synchronized (this) {
         // Copies and zeroes the bits in one locked step, so changes that arrive during binding
         // set fresh bits for the next pass.
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }

      MeVM vm = this.viewModel;
      // 0x640 is bit 6 (avatar URL) plus bit 9 (view model) and bit 10 (full rebind).
      long avatarDirty = 0x640L & dirtyFlags;
      // The placeholder is resolved only when the avatar is about to be loaded; otherwise 0 is
      // left and never used.
      int avatarPlaceholder = avatarDirty != 0L ? R.drawable.avatar_placeholder : 0;
      ZeroArgFunction downloadClick = null;
      ActionAdapter vipClick = null;
      ActionAdapter loginClick = null;
      ActionAdapter settingsClick = null;
      ActionAdapter footerClick = null;
      ActionAdapter entryClick = null;
      ActionAdapter logoutClick = null;
      ActionAdapter historyClick = null;
      ActionAdapter statsClick = null;
      ActionAdapter profileClick = null;
      ActionAdapter downloadsClick = null;
      String name = null;
      String userId = null;
      boolean showAvatar = false;
      boolean hideAvatar = false;
      boolean showLogout = false;
      Integer iconRes = null;
      int followTextRes = 0;
      String avatarUrl = null;
      boolean showEntry = false;
      CharSequence badge = null;
      // 0x7ff covers bits 0 to 10, so the reads below are skipped when nothing is pending.
      if ((0x7ffL & dirtyFlags) != 0L) {
         // 0x600 is bit 9 or 10. Click handlers come only from the view model, so a live data
         // change alone never rebinds them.
         if ((dirtyFlags & 0x600L) != 0L) {
            CallbackHolder holder = vm != null ? vm.getCallbackHolder() : null;
            MeActions actions = vm != null ? vm.getActions() : null;
            if (holder != null) {
               // The holder's callback becomes the download icon's click; it stays null when
               // either the view model or the holder is null.
               downloadClick = holder.callback;
            }

            if (actions != null) {
               // With a null view model or actions object, every action stays null and the clicks
               // below are bound with null.
               downloadsClick = actions.downloadsAction;
               logoutClick = actions.logoutAction;
               entryClick = actions.entryAction;
               vipClick = actions.vipAction;
               settingsClick = actions.settingsAction;
               statsClick = actions.statsAction;
               profileClick = actions.profileAction;
               loginClick = actions.loginAction;
               historyClick = actions.historyAction;
               footerClick = actions.footerAction;
            }
         }

         // Each block tests its own bit plus 0x600. For example, a name change sets bit 0 through
         // onFieldChange case 0, giving 0x1 & 0x601 != 0, so only the name is read and only
         // nameText is set below.
         if ((dirtyFlags & 0x601L) != 0L) {
            NullableLiveData nameData = vm != null ? vm.getDisplayName() : null;
            // Registration uses slot 0, which matches onFieldChange case 0. Passing null, when the
            // view model is null, removes any earlier observer.
            this.updateLiveDataRegistration(0, nameData);
            if (nameData != null) {
               name = (String)nameData.getValue();
            }
         }

         if ((dirtyFlags & 0x602L) != 0L) {
            NullableLiveData userIdData = vm != null ? vm.getUserId() : null;
            this.updateLiveDataRegistration(1, userIdData);
            if (userIdData != null) {
               userId = (String)userIdData.getValue();
            }
         }

         if ((dirtyFlags & 0x604L) != 0L) {
            NullableLiveData showAvatarData = vm != null ? vm.getShowAvatar() : null;
            this.updateLiveDataRegistration(2, showAvatarData);
            // safeUnbox turns a null Boolean into false. So with no value, showAvatar is false and
            // hideAvatar is true: the avatar and favorites are hidden, and the settings icon and
            // level text are shown.
            showAvatar = ViewDataBinding.safeUnbox(showAvatarData != null ? (Boolean)showAvatarData.getValue() : null);
            hideAvatar = ViewDataBinding.safeUnbox(!showAvatar);
         }

         if ((dirtyFlags & 0x608L) != 0L) {
            NullableLiveData hideLogoutData = vm != null ? vm.getHideLogout() : null;
            this.updateLiveDataRegistration(3, hideLogoutData);
            // The value is inverted, so a null or false hide flag gives showLogout true and a true
            // hide flag gives false.
            showLogout = ViewDataBinding.safeUnbox(!ViewDataBinding.safeUnbox(hideLogoutData != null ? (Boolean)hideLogoutData.getValue() : null));
         }

         if ((dirtyFlags & 0x610L) != 0L) {
            NullableLiveData iconResData = vm != null ? vm.getIconRes() : null;
            this.updateLiveDataRegistration(4, iconResData);
            if (iconResData != null) {
               iconRes = (Integer)iconResData.getValue();
            }
         }

         if ((dirtyFlags & 0x620L) != 0L) {
            NullableLiveData followTextData = vm != null ? vm.getFollowTextRes() : null;
            this.updateLiveDataRegistration(5, followTextData);
            // A null value unboxes to 0.
            followTextRes = ViewDataBinding.safeUnbox(followTextData != null ? (Integer)followTextData.getValue() : null);
         }

         if (avatarDirty != 0L) {
            NullableLiveData avatarUrlData = vm != null ? vm.getAvatarUrl() : null;
            this.updateLiveDataRegistration(6, avatarUrlData);
            if (avatarUrlData != null) {
               avatarUrl = (String)avatarUrlData.getValue();
            }
         }

         if ((dirtyFlags & 0x680L) != 0L) {
            NullableLiveData showEntryData = vm != null ? vm.getShowEntry() : null;
            this.updateLiveDataRegistration(7, showEntryData);
            // A null value unboxes to false, hiding the entry row and its divider.
            showEntry = ViewDataBinding.safeUnbox(showEntryData != null ? (Boolean)showEntryData.getValue() : null);
         }

         if ((dirtyFlags & 0x700L) != 0L) {
            NullableLiveData badgeData = vm != null ? vm.getBadge() : null;
            this.updateLiveDataRegistration(8, badgeData);
            if (badgeData != null) {
               badge = (CharSequence)badgeData.getValue();
            }
         }
      }

      if (avatarDirty != 0L) {
         // Loads the avatar URL into the image, with the placeholder drawable; a null URL is
         // passed through as is.
         ImageBindingAdapters.loadImage(this.avatarImage, avatarUrl, null, avatarPlaceholder, null, null, null, null, null, null, null, null);
      }

      if ((dirtyFlags & 0x604L) != 0L) {
         // One flag drives four views in opposite pairs, so exactly one of the avatar and the
         // settings icon is visible at a time.
         ViewExtensionsKt.setVisibilityOrGone(this.avatarImage, showAvatar, null);
         ViewExtensionsKt.setVisibilityOrGone(this.settingsIcon, hideAvatar, null);
         ViewExtensionsKt.setVisibilityOrGone(this.favoritesLayout, showAvatar, null);
         ViewExtensionsKt.setVisibilityOrGone(this.levelText, hideAvatar, null);
      }

      if ((dirtyFlags & 0x610L) != 0L) {
         // The icon resource may be null when the view model or its value is absent; it is handed
         // to the adapter unchanged.
         ImageBindingAdapters.setImageRes(this.historyIcon, iconRes);
      }

      if ((dirtyFlags & 0x600L) != 0L) {
         ViewExtensionsKt.setDebouncedClick(this.downloadIcon, downloadClick, null);
         ViewExtensionsKt.setDebouncedClick(this.vipLayout, vipClick, null);
         ViewExtensionsKt.setDebouncedClick(this.historyLayout, historyClick, null);
         ViewExtensionsKt.setDebouncedClick(this.downloadsLayout, downloadsClick, null);
         ViewExtensionsKt.setDebouncedClick(this.settingsLayout, settingsClick, null);
         ViewExtensionsKt.setDebouncedClick(this.profileCard, profileClick, null);
         ViewExtensionsKt.setDebouncedClick(this.statsLayout, statsClick, null);
         ViewExtensionsKt.setDebouncedClick(this.loginLayout, loginClick, null);
         ViewExtensionsKt.setDebouncedClick(this.logoutLayout, logoutClick, null);
         // cl_l1 takes the entry action and cl_l3 the footer action; cl_l2 gets no click.
         ViewExtensionsKt.setDebouncedClick(this.cl_l1, entryClick, null);
         ViewExtensionsKt.setDebouncedClick(this.cl_l3, footerClick, null);
      }

      if ((dirtyFlags & 0x608L) != 0L) {
         // The logout row and its divider share one flag, so they always show or hide together.
         ViewExtensionsKt.setVisibilityOrGone(this.logoutLayout, showLogout, null);
         ViewExtensionsKt.setVisibilityOrGone(this.logoutDivider, showLogout, null);
      }

      if ((0x680L & dirtyFlags) != 0L) {
         // cl_l1 and cl_l2 share the entry flag; cl_l3 is not toggled here.
         ViewExtensionsKt.setVisibilityOrGone(this.cl_l1, showEntry, null);
         ViewExtensionsKt.setVisibilityOrGone(this.cl_l2, showEntry, null);
      }

      if ((dirtyFlags & 0x601L) != 0L) {
         TextBindingAdapters.setText(this.nameText, name);
      }

      if ((dirtyFlags & 0x602L) != 0L) {
         TextBindingAdapters.setText(this.idText, userId);
      }

      if ((0x700L & dirtyFlags) != 0L) {
         TextBindingAdapters.setText(this.badgeText, badge);
      }

      if ((dirtyFlags & 0x620L) != 0L) {
         // Calls the resource-id overload of setText, so the value is treated as a string resource
         // id.
         this.followText.setText(followTextRes);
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
         // 1024 is bit 10, which every 0x6xx and 0x7xx test in executeBindings includes.
         this.mDirtyFlags = 1024L;
      }

      this.requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      boolean changed = true;
      // Each local field id N, from 0 to 8, sets bit 1 << N, matching the slot used by
      // updateLiveDataRegistration. For example, the follow text is field 5, so it sets 32 (0x20),
      // which is tested as 0x620.
      switch(localFieldId) {
      case 0:
         // Only field id 0 counts as a change; any other id returns false and leaves the bits
         // alone.
         if (fieldId == 0) {
            synchronized (this) {
               this.mDirtyFlags |= 1L;
            }
         } else {
            changed = false;
         }
         return changed;
      case 1:
         if (fieldId == 0) {
            synchronized (this) {
               this.mDirtyFlags |= 2L;
            }
         } else {
            changed = false;
         }
         return changed;
      case 2:
         if (fieldId == 0) {
            synchronized (this) {
               this.mDirtyFlags |= 4L;
            }
         } else {
            changed = false;
         }
         return changed;
      case 3:
         if (fieldId == 0) {
            synchronized (this) {
               this.mDirtyFlags |= 8L;
            }
         } else {
            changed = false;
         }
         return changed;
      case 4:
         if (fieldId == 0) {
            synchronized (this) {
               this.mDirtyFlags |= 16L;
            }
         } else {
            changed = false;
         }
         return changed;
      case 5:
         if (fieldId == 0) {
            synchronized (this) {
               this.mDirtyFlags |= 32L;
            }
         } else {
            changed = false;
         }
         return changed;
      case 6:
         if (fieldId == 0) {
            synchronized (this) {
               this.mDirtyFlags |= 64L;
            }
         } else {
            changed = false;
         }
         return changed;
      case 7:
         if (fieldId == 0) {
            synchronized (this) {
               this.mDirtyFlags |= 128L;
            }
         } else {
            changed = false;
         }
         return changed;
      case 8:
         if (fieldId == 0) {
            synchronized (this) {
               this.mDirtyFlags |= 256L;
            }
         } else {
            changed = false;
         }
         return changed;
      default:
         // Ids outside 0 to 8 were never registered, so they report no change.
         return false;
      }
   }

   @Override
   public final boolean setVariable(int variableId, Object value) {
      boolean handled = true;
      // Variable id 1 is the view model; any other id returns false and stores nothing.
      if (1 == variableId) {
         this.viewModel = (MeVM)value;
         synchronized (this) {
            // 512 is bit 9, which makes the next pass re-read all nine live data fields from the
            // new view model and rebind every click.
            this.mDirtyFlags |= 512L;
         }

         this.notifyChange();
         this.requestRebind();
      } else {
         handled = false;
      }

      return handled;
   }
}
