/*
 * Holds one WebViewActivity reference in a final field, set once at construction.
 */
package app.web;

import com.tools.web.hi.browser.ui.web.WebViewActivity;

public final class ActivityHolder {
  public final WebViewActivity activity;

  public ActivityHolder(WebViewActivity activity) {
    this.activity = activity;
  }
}
