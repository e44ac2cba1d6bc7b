/*
 * Focus listener for a search field that shows the soft keyboard on the view when it gains focus
 * and hides it when focus is lost.
 */
package app.ui.search;

import android.view.View;

import ep.ViewUtils;

import com.tools.web.hi.browser.ui.search.SearchActivity;

public final class SearchFocusListener implements View.OnFocusChangeListener {
    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        int flag = SearchActivity.FLAG_NONE;
        if (hasFocus) {
            ViewUtils.showKeyboard(v);
        } else {
            ViewUtils.hideKeyboard(v);
        }
    }
}
