package app.ui.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import app.translate2.ChatItemBase;

/**
 * Base binding holding two image views and two text views, plus the
 * item bound at runtime.
 */
public abstract class BaseImageTextBinding extends ViewDataBinding implements viewbinding.BindingRoot {
    public final AppCompatImageView actionView;
    public final AppCompatImageView iconView;
    public final AppCompatTextView subtitleView;
    public final AppCompatTextView titleView;
    /**
     * Stays null until assigned, so readers must check for null.
     */
    @Nullable
    public ChatItemBase viewModel;

    /**
     * Arguments are positional: the first image view becomes iconView, the second actionView, the
     * first text view titleView, the second subtitleView.
     */
    public BaseImageTextBinding(Object obj, View view, AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2) {
        super(obj, view, 1);
        this.iconView = appCompatImageView;
        this.actionView = appCompatImageView2;
        this.titleView = appCompatTextView;
        this.subtitleView = appCompatTextView2;
    }

    /** The iconView, under the name the translate rows use (the speaker icon). */
    public AppCompatImageView getSpeakIcon() {
        return iconView;
    }
}
