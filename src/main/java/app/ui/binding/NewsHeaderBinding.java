/*
 * Inflates view_news_header, or wraps an existing root, and keeps the root LinearLayout and its
 * tv_more text. bind throws a NullPointerException when tv_more is absent. The cast fails if the
 * root is not a LinearLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.tools.web.hi.browser.R;

/**
 * View binding of the news list header (view_news_header): a row with a "more" link.
 */
public final class NewsHeaderBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView tvMore;

    private NewsHeaderBinding(LinearLayout rootView, TextView tvMore) {
        this.rootView = rootView;
        this.tvMore = tvMore;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static NewsHeaderBinding inflate(LayoutInflater inflater) {
        // The layout is inflated with no parent and is not attached, so the caller must add the
        // root itself.
        return bind(inflater.inflate(R.layout.view_news_header, null, false));
    }

    public static NewsHeaderBinding bind(View rootView) {
        TextView tvMore = rootView.findViewById(R.id.tv_more);
        if (tvMore == null) {
            throw new NullPointerException("Missing required view in view_news_header: tv_more");
        }
        return new NewsHeaderBinding((LinearLayout) rootView, tvMore);
    }
}
