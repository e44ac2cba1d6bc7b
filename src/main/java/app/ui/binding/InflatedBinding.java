/*
 * Wraps a single inflated view, with layoutKind choosing how getRoot returns it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tools.web.hi.browser.R;
import viewbinding.BindingRoot;

public final class InflatedBinding implements BindingRoot {

    public final int layoutKind;
    public final View rootView;

    public InflatedBinding(View v, int e) {
        layoutKind = e;
        rootView = v;
    }

    public static InflatedBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // Inflates item_news_image_text without attaching it to parent. The root must be a
        // TextView, since it is cast before being wrapped with kind 0.
        View inflate = inflater.inflate(R.layout.item_news_image_text, parent, false);
        if (inflate == null) {
            throw new NullPointerException("rootView");
        }
        return new InflatedBinding(
            (TextView) inflate, 0
        );
    }

    @Override
    public final View getRoot() {
        switch (layoutKind) {
            case 0:
                return (TextView) rootView;
            default:
                return rootView;
        }
    }
}
