/*
 * Binds a two-line entry, a title and a subtitle text view, with a presenter field that nothing in
 * this class assigns.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import app.aihub.ListEntryR;

public abstract class TitleSubtitleBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final AppCompatTextView subtitleView;

    public ListEntryR presenter;

    @NonNull
    public final AppCompatTextView titleView;

    public TitleSubtitleBinding(final Object o, final View view, final AppCompatTextView titleView, final AppCompatTextView subtitleView) {
        // Zero observable fields are tracked, so the binding never rebinds on its own.
        super(o, view, 0);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }
}
