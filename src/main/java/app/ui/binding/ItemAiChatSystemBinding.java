/*
 * Holds the title and subtitle views of the AI chat system row and the ListEntryT they show.
 * Passing 0 to the superclass declares no observed fields.
 */
package app.ui.binding;

import android.view.View;

import app.aihub.ListEntryT;

public abstract class ItemAiChatSystemBinding extends androidx.databinding.ViewDataBinding  {

    public final androidx.appcompat.widget.AppCompatTextView subtitleText;
    public ListEntryT viewModel;

    public ItemAiChatSystemBinding(Object _bindingComponent, View _root
        , androidx.appcompat.widget.AppCompatTextView titleText
        , androidx.appcompat.widget.AppCompatTextView subtitleText
        ) {
        super(_bindingComponent, _root, 0);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
    public final androidx.appcompat.widget.AppCompatTextView titleText;
}
