/*
 * Inflates the frame text list item and checks its required children, failing at once with the
 * missing view's resource name when one is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;

import com.tools.web.hi.browser.R;
import viewbinding.BindingRoot;

public final class FrameTextBinding implements BindingRoot {

  public final FrameLayout root;
  public final AppCompatTextView textView;

  public FrameTextBinding(FrameLayout root, AppCompatTextView textView) {
    this.root = root;
    this.textView = textView;
  }

  public static FrameTextBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    View view = inflater.inflate(R.layout.item_news_frame_text, parent, false);
    // The actions layout is checked for presence only and is not kept in the binding.
    int layout = R.id.bottomActionsLayout;
    LinearLayout layout1 = (LinearLayout) ViewBindings.findChildViewById(view, layout);
    int textView = 2131364284;
    if (layout1 != null) {
      AppCompatTextView textView1 = (AppCompatTextView) ViewBindings.findChildViewById(view, textView);
      if (textView1 != null) {
        // The inflated root must be a FrameLayout for this cast to succeed.
        return new FrameTextBinding((FrameLayout) view, textView1);
      }
    } else {
      // Points the error message at the missing layout id instead of the text view id.
      textView = layout;
    }
    throw new NullPointerException(
        "Missing required view with ID: ".concat(view.getResources().getResourceName(textView)));
  }

  @Override
  public final View getRoot() {
    return this.root;
  }
}
