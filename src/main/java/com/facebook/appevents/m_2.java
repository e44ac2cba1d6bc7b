package com.facebook.appevents;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/**
 * The bindings' child lookup under the short name the minifier gave it: the view with the id
 * inside the root (androidx ViewBindings), or null.
 */
public final class m_2 {
    private m_2() {
    }

    public static View i(int id, View root) {
        return ViewBindings.findChildViewById(root, id);
    }
}
