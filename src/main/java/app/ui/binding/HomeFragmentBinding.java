package app.ui.binding;

import android.view.LayoutInflater;
import androidx.databinding.DataBindingUtil;
import com.tools.web.hi.browser.R;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds thirteen views, all fixed at construction, and no variable.
 */
public abstract class HomeFragmentBinding extends androidx.databinding.ViewDataBinding {

  public static final int NONE;
  public final FrameLayout backButton;
  public final androidx.appcompat.widget.AppCompatImageView menuButton;
  public final AppCompatImageView addButton;
  public final AppCompatImageView closeButton;
  public final androidx.appcompat.widget.LinearLayoutCompat toolbar;
  public final RecyclerView recyclerView;
  public final ConstraintLayout container;
  public final android.widget.TextView titleView;
  public final AppCompatTextView countView;
  public final android.widget.TextView emptyView;
  public final android.widget.TextView subtitleView;
  public final View divider;
  public final View overlay;

  static {
    // NONE is always 0.
    NONE = 0;
  }

  /**
   * Parameters are positional. Several share a type: three AppCompatImageViews and three
   * TextViews. A subclass that passes two of them in the wrong order still compiles and wires the
   * wrong view, so the order here and in the subclass must change together.
   */
  public HomeFragmentBinding(Object obj, View root, FrameLayout backButton,
      AppCompatImageView menuButton, AppCompatImageView addButton, AppCompatImageView closeButton,
      LinearLayoutCompat toolbar, RecyclerView recyclerView, ConstraintLayout container,
      TextView titleView, AppCompatTextView countView, TextView emptyView, TextView subtitleView,
      View divider, View overlay) {
    super(obj, root, 0);
    this.backButton = backButton;
    this.menuButton = menuButton;
    this.addButton = addButton;
    this.closeButton = closeButton;
    this.toolbar = toolbar;
    this.recyclerView = recyclerView;
    this.container = container;
    this.titleView = titleView;
    this.countView = countView;
    this.emptyView = emptyView;
    this.subtitleView = subtitleView;
    this.divider = divider;
    this.overlay = overlay;
  }

  public static HomeFragmentBinding inflate(LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_focus_result, null, false);
  }

    /** The banner slot of the layout, looked up by its id. */
    public android.widget.FrameLayout getFlBanner() {
        return getRoot().findViewById(com.tools.web.hi.browser.R.id.fl_banner);
    }

    /** The banner divider line of the layout, looked up by its id. */
    public android.view.View getVBannerLine() {
        return getRoot().findViewById(com.tools.web.hi.browser.R.id.v_banner_line);
    }

    /** The menuButton, under the name the screens use. */
    public AppCompatImageView getIvTitleBack() {
        return menuButton;
    }

    /** The addButton, under the name the screens use. */
    public AppCompatImageView getIvUsePic() {
        return addButton;
    }

    /** The toolbar, under the name the screens use. */
    public LinearLayoutCompat getLlBarcode() {
        return toolbar;
    }

    /** The countView (a link's or text's content), under the name the screens use; titleView holds a barcode's digits. */
    public TextView getTvContent() {
        return countView;
    }
}
