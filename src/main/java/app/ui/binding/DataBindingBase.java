/*
 * Holds five final View slots and one writable Object slot that subclasses fill from inflated
 * layouts, on top of ViewDataBinding. Each of the six constructors takes a different set of
 * concrete widgets and decides which widget goes into which generic slot. So the same field can
 * hold an image view under one constructor and a text or layout view under another. Only the
 * third, fourth and sixth constructors set labelView, and it stays null under the others. The
 * third argument passed to super is 4 for the first constructor, caller-supplied for the second
 * and 0 for the rest.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.imageview.ShapeableImageView;

public abstract class DataBindingBase extends androidx.databinding.ViewDataBinding {

   /**
    * Like the other final View slots, its concrete widget type depends on which constructor built
    * the instance, so a caller must know that before casting it.
    */
   public final View primaryView;

   public final View secondaryView;

   public final View tertiaryView;

   public final View imageView;

   public final View footerView;

   /**
    * Non-final and typed Object so it can hold a TextView, an AppCompatTextView or a ViewPager2;
    * it is null unless the constructor assigns it.
    */
   public Object labelView;

   public DataBindingBase(Object component, View binding, FrameLayout rootView, ShapeableImageView addButton, LinearLayout tabImageView, TextView aboutLabelInclude, TextView labelView) {
      // Passes 4 as the local field count to the base binding, where most other constructors pass
      // 0.
      super(component, binding, 4);
      this.secondaryView = rootView;
      this.primaryView = addButton;
      this.tertiaryView = tabImageView;
      this.imageView = aboutLabelInclude;
      this.footerView = labelView;
   }

   /**
    * The caller chooses the base binding's local field count here instead of a fixed value.
    */
   public DataBindingBase(Object component, View binding, int viewBinding, ShapeableImageView spinner, AppCompatImageView loadingIndicator, TextView fileContainer, TextView errorLayout, View emptyLayout) {
      super(component, binding, viewBinding);
      this.primaryView = spinner;
      this.imageView = loadingIndicator;
      this.secondaryView = fileContainer;
      this.tertiaryView = errorLayout;
      this.footerView = emptyLayout;
   }

   public DataBindingBase(Object component, View binding, ConstraintLayout progressView, FrameLayout miniTitleView, AppCompatImageView swipeTipView, RelativeLayout swipeRetryView, AppCompatTextView pageNumberView, FrameLayout pdfView) {
      super(component, binding, 0);
      this.primaryView = progressView;
      this.secondaryView = miniTitleView;
      this.imageView = swipeTipView;
      this.footerView = swipeRetryView;
      this.labelView = pageNumberView;
      this.tertiaryView = pdfView;
   }

   public DataBindingBase(Object component, View binding, AppCompatImageView folderView, LinearLayout appIconView, LinearLayout tapView, RecyclerView swipeGestureInclude, TextView voteView, ViewPager2 swipeGestureBar) {
      super(component, binding, 0);
      this.imageView = folderView;
      this.primaryView = appIconView;
      this.secondaryView = tapView;
      this.tertiaryView = swipeGestureInclude;
      this.footerView = voteView;
      this.labelView = swipeGestureBar;
   }

   public DataBindingBase(Object component, View binding, ShapeableImageView imageView, TextView titleView, TextView quoteLabelView, TextView customLabelView, TextView sendButton) {
      super(component, binding, 0);
      this.primaryView = imageView;
      this.secondaryView = titleView;
      this.tertiaryView = quoteLabelView;
      this.imageView = customLabelView;
      this.footerView = sendButton;
   }

   public DataBindingBase(Object component, View binding, LinearLayout descriptorView, LinearLayout elementsPanelLayout, LinearLayout toolsPanelInclude1, LinearLayout toolsPanelInclude2, View rateView, TextView btnScreen) {
      super(component, binding, 0);
      this.primaryView = descriptorView;
      this.secondaryView = elementsPanelLayout;
      this.tertiaryView = toolsPanelInclude1;
      this.imageView = toolsPanelInclude2;
      this.footerView = rateView;
      this.labelView = btnScreen;
   }
}
