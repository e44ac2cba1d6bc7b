/* Stand-in for the AnyThink/TopOn SDK (not served): which views of a rendered native ad are which, and which take clicks. */
package com.anythink.nativead.api;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class ATNativePrepareInfo {
    private View titleView;
    private View descView;
    private View ctaView;
    private View iconView;
    private View mainImageView;
    private List<View> clickViewList = new ArrayList<>();

    public void setTitleView(View view) {
        titleView = view;
    }

    public View getTitleView() {
        return titleView;
    }

    public void setDescView(View view) {
        descView = view;
    }

    public View getDescView() {
        return descView;
    }

    public void setCtaView(View view) {
        ctaView = view;
    }

    public View getCtaView() {
        return ctaView;
    }

    public void setIconView(View view) {
        iconView = view;
    }

    public View getIconView() {
        return iconView;
    }

    public void setMainImageView(View view) {
        mainImageView = view;
    }

    public View getMainImageView() {
        return mainImageView;
    }

    public void setClickViewList(List<View> views) {
        clickViewList = views != null ? views : new ArrayList<>();
    }

    public List<View> getClickViewList() {
        return clickViewList;
    }
}
