/*
 * Abstract binding for a photo-browsing screen. It exposes a content container, four icon views,
 * two text views and a ViewPager2 as public final fields. It reserves no observed fields, passing
 * 0 to the base class. The static inflate method builds an instance from the activity_browse_photo
 * layout without attaching it to a parent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import androidx.databinding.DataBindingUtil;
import com.tools.web.hi.browser.R;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

public abstract class PagerScreenBinding extends androidx.databinding.ViewDataBinding {
   public static final int INDEX_NONE = 0;

   public final ConstraintLayout contentLayout;

   public final AppCompatImageView firstIcon;
   public final AppCompatImageView fourthIcon;
   public final AppCompatImageView secondIcon;
   public final AppCompatImageView thirdIcon;

   public final AppCompatTextView subtitleView;
   public final AppCompatTextView titleView;

   public final ViewPager2 pager;

   public PagerScreenBinding(
      Object component,
      View                    root,
      ConstraintLayout        contentLayout,
      AppCompatImageView      firstIcon,
      AppCompatImageView      secondIcon,
      AppCompatImageView      thirdIcon,
      AppCompatImageView      fourthIcon,
      AppCompatTextView       subtitleView,
      AppCompatTextView       titleView,
      ViewPager2              pager
   ) {
      // Zero local fields are reserved, so nothing is registered for LiveData tracking at this
      // level.
      super(
         component,
         root,
         0
             );

      this.contentLayout = contentLayout;
      this.firstIcon     = firstIcon;
      this.secondIcon    = secondIcon;
      this.thirdIcon     = thirdIcon;
      this.fourthIcon    = fourthIcon;
      this.subtitleView  = subtitleView;
      this.titleView     = titleView;
      this.pager         = pager;
   }

   /**
    * With a null parent and attachToParent false, the inflated root stays detached. The caller
    * must add the root view to a hierarchy or set it as content before it is shown.
    */
   public static PagerScreenBinding inflate(LayoutInflater inflater) {
      return DataBindingUtil.inflate(inflater, R.layout.activity_browse_photo, null, false);
   }

    /** The firstIcon, under the name the screens use. */
    public AppCompatImageView getIvDelete() {
        return firstIcon;
    }

    /** The secondIcon, under the name the screens use. */
    public AppCompatImageView getIvMore() {
        return secondIcon;
    }

    /** The thirdIcon, under the name the screens use. */
    public AppCompatImageView getIvShare() {
        return thirdIcon;
    }

    /** The fourthIcon, under the name the screens use. */
    public AppCompatImageView getIvTitleBack() {
        return fourthIcon;
    }
}
