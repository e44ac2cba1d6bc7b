/*
 * Declares the views and view model slot of the folder-creation layout, so screens reach the
 * title, name input, icon and divider by field while a subclass does the binding. inflate builds
 * it from the layout through DataBindingUtil, and the two getters hand out the same views under
 * other names.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import androidx.databinding.DataBindingUtil;
import com.tools.web.hi.browser.R;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.tools.web.hi.browser.ui.bookmark.BookmarkCreateFolderVM;

public abstract class BaseFolderCreateBinding extends androidx.databinding.ViewDataBinding {

  public static final int NONE;
  public BookmarkCreateFolderVM viewModel;
  public final android.widget.TextView titleView;
  public final android.widget.EditText nameInput;
  public final androidx.appcompat.widget.AppCompatImageView iconView;
  public final View divider;

  static {
    NONE = 0;
  }

  public BaseFolderCreateBinding(Object obj, View root, TextView titleView, EditText nameInput,
      AppCompatImageView iconView, View divider) {
    // One observed field slot is reserved here; BookmarkFolderBinding uses slot 0 for the name
    // LiveData.
    super(obj, root, 1);
    this.titleView = titleView;
    this.nameInput = nameInput;
    this.iconView = iconView;
    this.divider = divider;
  }

  public static BaseFolderCreateBinding inflate(LayoutInflater inflater) {
    // With no parent and no attach, the caller must add the returned root to its own view tree.
    return DataBindingUtil.inflate(inflater, R.layout.activity_bookmark_folder_create, null, false);
  }

    /** The titleView, under the name the screens use. */
    public TextView getBtnSave() {
        return titleView;
    }

    /** The nameInput, under the name the screens use. */
    public EditText getEdtName() {
        return nameInput;
    }
}
