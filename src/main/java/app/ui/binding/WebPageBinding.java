/*
 * Holds a progress view, an overlay view and a title, with one constructor for each of two
 * layouts: one takes an image as the progress view and a caller-chosen count of observed fields,
 * the other takes a ProgressBar and a WebView and keeps a FrameLayout in viewModel.
 */
package app.ui.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

public abstract class WebPageBinding extends androidx.databinding.ViewDataBinding {

  public final View progressView;
  public final View overlayView;
  public final android.widget.TextView titleView;
  public Object viewModel;

  public WebPageBinding(Object obj, View root, int localFieldCount,
      AppCompatImageView progressView, View overlayView, TextView titleView) {
    super(obj, root, localFieldCount);
    this.progressView = progressView;
    this.overlayView = overlayView;
    this.titleView = titleView;
  }

  public WebPageBinding(Object obj, View root, ProgressBar progressView, TextView titleView,
      WebView overlayView, FrameLayout viewModel) {
    // This layout observes no fields.
    super(obj, root, 0);
    this.progressView = progressView;
    this.titleView = titleView;
    this.overlayView = overlayView;
    this.viewModel = viewModel;
  }
}
