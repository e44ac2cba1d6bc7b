/*
 * Holds the views of the bookmark edit screen and its BookmarkEditVM variable, on top of the
 * data-binding runtime in ViewDataBinding. A concrete subclass passes the view references in
 * through the constructor. inflate obtains that subclass from DataBindingUtil for the
 * activity_bookmark_edit layout, so screens reach views through the public final fields rather
 * than by id lookups.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import androidx.databinding.DataBindingUtil;
import com.tools.web.hi.browser.R;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import com.tools.web.hi.browser.ui.bookmark.BookmarkEditVM;

public abstract class BookmarkEditBinding extends ViewDataBinding {
    public static final int defaultFlag;
    @NonNull
    public final AppCompatImageView iconFavicon;
    @NonNull
    public final AppCompatTextView cancelButton;
    @NonNull
    public final View divider;
    @NonNull
    public final TextView folderText;
    @NonNull
    public final AppCompatImageView iconClear;
    @NonNull
    public final LinearLayoutCompat folderSpinner;
    @NonNull
    public final EditText urlInput;
    @NonNull
    public final EditText nameInput;
    @NonNull
    public final TextView titleLabel;
    @NonNull
    public final AppCompatTextView saveButton;
    @NonNull
    public final LinearLayout folderRow;
    @NonNull
    public final TextView hintText;
    /**
     * Left null by the constructor, and nothing in this class assigns it, so it holds whatever a
     * subclass or caller sets.
     */
    public BookmarkEditVM viewModel;

    static {
        defaultFlag = 0;
    }

    /**
     * Each view argument goes to the field of the same name, but the parameter order differs from
     * the field order, so callers must match the constructor's positions, not the declaration list
     * above.
     */
    public BookmarkEditBinding(
            Object obj, View root,
            TextView titleLabel, EditText urlInput, EditText nameInput, AppCompatImageView iconFavicon,
            AppCompatImageView iconClear, LinearLayout folderRow, LinearLayoutCompat folderSpinner,
            TextView folderText, AppCompatTextView saveButton, AppCompatTextView cancelButton,
            TextView hintText,
            View divider) {
        // The 8 is the local field count, the number of observable fields for which
        // ViewDataBinding allocates change listeners.
        super(obj, root, 8);
        this.titleLabel = titleLabel;
        this.urlInput = urlInput;
        this.nameInput = nameInput;
        this.iconFavicon = iconFavicon;
        this.iconClear = iconClear;
        this.folderRow = folderRow;
        this.folderSpinner = folderSpinner;
        this.folderText = folderText;
        this.saveButton = saveButton;
        this.cancelButton = cancelButton;
        this.hintText = hintText;
        this.divider = divider;
    }

    public static BookmarkEditBinding inflate(LayoutInflater inflater) {
        // A null parent with attachToRoot false yields a detached root with no parent layout
        // params, so the caller must attach it or set it as content itself.
        return DataBindingUtil.inflate(inflater, R.layout.activity_bookmark_edit, null, false);
    }

    /** The titleLabel, under the name the screens use. */
    public TextView getBtnSave() {
        return titleLabel;
    }
}
