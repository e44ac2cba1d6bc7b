package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

import viewbinding.BindingRoot;

/**
 * View binding of the loading placeholder row that fragment_news_item includes six times
 * (DownloadListBinding binds each include); the row has no views of its own to look up, so the
 * binding holds only its root.
 */
public final class PlaceholderItemBinding implements BindingRoot {

    @NonNull
    private final View rootView;

    private PlaceholderItemBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static PlaceholderItemBinding bind(@NonNull View root) {
        return new PlaceholderItemBinding(root);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
