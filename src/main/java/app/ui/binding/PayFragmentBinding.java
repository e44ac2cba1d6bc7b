package app.ui.binding;

import android.view.LayoutInflater;
import androidx.databinding.DataBindingUtil;
import com.tools.web.hi.browser.R;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.tools.web.hi.browser.ui.pay.PayViewModel;

import me.relex.circleindicator.CircleIndicator3;

/**
 * Binding for thirty-seven views plus a mutable viewModel. Every view field is final and set once
 * in the constructor. viewModel is never assigned here and stays null until a caller stores one,
 * so code reading it must allow for null.
 */
public abstract class PayFragmentBinding extends androidx.databinding.ViewDataBinding {

  public static final int NONE;
  public PayViewModel viewModel;
  public final ConstraintLayout headerLayout;
  public final ConstraintLayout planLayout;
  public final ConstraintLayout featureLayout;
  public final ConstraintLayout bannerLayout;
  public final ConstraintLayout footerLayout;
  public final androidx.appcompat.widget.LinearLayoutCompat buttonLayout;
  public final ConstraintLayout priceLayout;
  public final ConstraintLayout trialLayout;
  public final ConstraintLayout benefitLayout;
  public final me.relex.circleindicator.CircleIndicator3 pageIndicator;
  public final androidx.appcompat.widget.AppCompatImageView closeIcon;
  public final androidx.appcompat.widget.LinearLayoutCompat actionLayout;
  public final com.facebook.shimmer.ShimmerFrameLayout loadingView;
  public final android.widget.TextView priceTitle;
  public final androidx.appcompat.widget.AppCompatTextView priceValue;
  public final androidx.appcompat.widget.AppCompatTextView priceNote;
  public final android.widget.TextView trialTitle;
  public final androidx.appcompat.widget.AppCompatTextView trialValue;
  public final androidx.appcompat.widget.AppCompatTextView trialNote;
  public final android.widget.TextView benefitTitle;
  public final androidx.appcompat.widget.AppCompatTextView benefitValue;
  public final androidx.appcompat.widget.AppCompatTextView benefitNote;
  public final android.widget.TextView footerTitle;
  public final android.widget.TextView footerText;
  public final android.widget.TextView bannerTitle;
  public final android.widget.TextView bannerText;
  public final android.widget.TextView featureTitle;
  public final android.widget.TextView featureText;
  public final android.widget.TextView headerTitle;
  public final androidx.appcompat.widget.AppCompatTextView headerSubtitle;
  public final android.widget.TextView planName;
  public final android.widget.TextView planDesc;
  public final android.widget.TextView actionText;
  public final android.widget.TextView actionNote;
  public final View leftDivider;
  public final View rightDivider;
  public final androidx.viewpager2.widget.ViewPager2 pager;

  static {
    // NONE is always 0.
    NONE = 0;
  }

  /**
   * All thirty-seven views are passed by position. Eight ConstraintLayouts, two
   * LinearLayoutCompats and many TextViews and AppCompatTextViews sit side by side, so a swapped
   * argument of the same type compiles and silently wires the wrong view. Each value must already
   * be an instance of the declared type. priceValue, for example, is declared AppCompatTextView
   * while priceTitle is a TextView, so changing a view's class in the layout means changing its
   * declared type here as well.
   */
  public PayFragmentBinding(Object obj, View root, ConstraintLayout headerLayout,
      ConstraintLayout planLayout, ConstraintLayout featureLayout, ConstraintLayout bannerLayout,
      ConstraintLayout footerLayout, LinearLayoutCompat buttonLayout, ConstraintLayout priceLayout,
      ConstraintLayout trialLayout, ConstraintLayout benefitLayout,
      CircleIndicator3 pageIndicator, AppCompatImageView closeIcon, LinearLayoutCompat actionLayout,
      ShimmerFrameLayout loadingView, TextView priceTitle, AppCompatTextView priceValue,
      AppCompatTextView priceNote, TextView trialTitle, AppCompatTextView trialValue,
      AppCompatTextView trialNote, TextView benefitTitle, AppCompatTextView benefitValue,
      AppCompatTextView benefitNote, TextView footerTitle, TextView footerText,
      TextView bannerTitle, TextView bannerText, TextView featureTitle, TextView featureText,
      TextView headerTitle, AppCompatTextView headerSubtitle, TextView planName,
      TextView planDesc, TextView actionText, TextView actionNote,
      View leftDivider, View rightDivider,
      ViewPager2 pager) {
    super(obj, root, 0);
    this.headerLayout = headerLayout;
    this.planLayout = planLayout;
    this.featureLayout = featureLayout;
    this.bannerLayout = bannerLayout;
    this.footerLayout = footerLayout;
    this.buttonLayout = buttonLayout;
    this.priceLayout = priceLayout;
    this.trialLayout = trialLayout;
    this.benefitLayout = benefitLayout;
    this.pageIndicator = pageIndicator;
    this.closeIcon = closeIcon;
    this.actionLayout = actionLayout;
    this.loadingView = loadingView;
    this.priceTitle = priceTitle;
    this.priceValue = priceValue;
    this.priceNote = priceNote;
    this.trialTitle = trialTitle;
    this.trialValue = trialValue;
    this.trialNote = trialNote;
    this.benefitTitle = benefitTitle;
    this.benefitValue = benefitValue;
    this.benefitNote = benefitNote;
    this.footerTitle = footerTitle;
    this.footerText = footerText;
    this.bannerTitle = bannerTitle;
    this.bannerText = bannerText;
    this.featureTitle = featureTitle;
    this.featureText = featureText;
    this.headerTitle = headerTitle;
    this.headerSubtitle = headerSubtitle;
    this.planName = planName;
    this.planDesc = planDesc;
    this.actionText = actionText;
    this.actionNote = actionNote;
    this.leftDivider = leftDivider;
    this.rightDivider = rightDivider;
    this.pager = pager;
  }

  public static PayFragmentBinding inflate(LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_vip, null, false);
  }

  /** The featureLayout, under the name the pay screen uses. */
  public ConstraintLayout getClItem0() {
    return featureLayout;
  }

  /** The bannerLayout, under the name the pay screen uses. */
  public ConstraintLayout getClItem1() {
    return bannerLayout;
  }

  /** The footerLayout, under the name the pay screen uses. */
  public ConstraintLayout getClItem2() {
    return footerLayout;
  }

  /** The planLayout, under the name the pay screen uses. */
  public ConstraintLayout getClData() {
    return planLayout;
  }

  /** The headerLayout, under the name the pay screen uses. */
  public ConstraintLayout getClBtn() {
    return headerLayout;
  }

  /** The actionLayout, under the name the pay screen uses. */
  public androidx.appcompat.widget.LinearLayoutCompat getLlBuySuccess() {
    return actionLayout;
  }

  /** The trialTitle, under the name the pay screen uses. */
  public TextView getTitle0Text() {
    return trialTitle;
  }

  /** The benefitTitle, under the name the pay screen uses. */
  public TextView getTitle1Text() {
    return benefitTitle;
  }

  /** The footerTitle, under the name the pay screen uses. */
  public TextView getTitle2Text() {
    return footerTitle;
  }

  /** The priceValue, under the name the pay screen uses. */
  public androidx.appcompat.widget.AppCompatTextView getPrice0Text() {
    return priceValue;
  }

  /** The trialValue, under the name the pay screen uses. */
  public androidx.appcompat.widget.AppCompatTextView getPrice1Text() {
    return trialValue;
  }

  /** The benefitValue, under the name the pay screen uses. */
  public androidx.appcompat.widget.AppCompatTextView getPrice2Text() {
    return benefitValue;
  }

  /** The priceNote, under the name the pay screen uses. */
  public androidx.appcompat.widget.AppCompatTextView getTvItem0Bom() {
    return priceNote;
  }

  /** The trialNote, under the name the pay screen uses. */
  public androidx.appcompat.widget.AppCompatTextView getTvItem1Bom() {
    return trialNote;
  }

  /** The benefitNote, under the name the pay screen uses. */
  public androidx.appcompat.widget.AppCompatTextView getTvItem2Bom() {
    return benefitNote;
  }

  /** The planDesc, under the name the pay screen uses. */
  public TextView getLimit0Text() {
    return planDesc;
  }

  /** The actionText, under the name the pay screen uses. */
  public TextView getLimit1Text() {
    return actionText;
  }

  /** The actionNote, under the name the pay screen uses. */
  public TextView getLimit2Text() {
    return actionNote;
  }

  /** The bannerText, under the name the pay screen uses. */
  public TextView getTvOff0() {
    return bannerText;
  }

  /** The featureTitle, under the name the pay screen uses. */
  public TextView getTvOff1() {
    return featureTitle;
  }

  /** The featureText, under the name the pay screen uses. */
  public TextView getTvOff2() {
    return featureText;
  }

  /** The planName, under the name the pay screen uses. */
  public TextView getTvRestore() {
    return planName;
  }

  /** The headerTitle, under the name the pay screen uses. */
  public TextView getTvPay() {
    return headerTitle;
  }

  /** The bannerTitle, under the name the pay screen uses. */
  public TextView getTvNoNetwork() {
    return bannerTitle;
  }

  /** The priceTitle, under the name the pay screen uses. */
  public TextView getTvGreat() {
    return priceTitle;
  }

  /** The footerText, under the name the pay screen uses. */
  public TextView getTvManager() {
    return footerText;
  }

  /** The trialTitle, under the name the pay screen's list handler uses. */
  public TextView getItem0Title() {
    return trialTitle;
  }

  /** The priceValue, under the name the pay screen's list handler uses. */
  public androidx.appcompat.widget.AppCompatTextView getItem0Detail() {
    return priceValue;
  }

  /** The benefitTitle, under the name the pay screen's list handler uses. */
  public TextView getItem1Title() {
    return benefitTitle;
  }

  /** The trialValue, under the name the pay screen's list handler uses. */
  public androidx.appcompat.widget.AppCompatTextView getItem1Detail() {
    return trialValue;
  }

  /** The footerTitle, under the name the pay screen's list handler uses. */
  public TextView getItem2Title() {
    return footerTitle;
  }

  /** The benefitValue, under the name the pay screen's list handler uses. */
  public androidx.appcompat.widget.AppCompatTextView getItem2Detail() {
    return benefitValue;
  }
}
