/*
 * Declares the view fields of the file property dialog layout, three table rows, six labels and a
 * frame container, with a static inflate helper and a lookup for the image_label view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.tools.web.hi.browser.R;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TableRowsBinding extends ViewDataBinding {

    public static final int NONE;

    public final TableRow row1;
    public final TableRow row2;
    public final TableRow row3;
    public final TextView label1;
    public final TextView label2;
    public final TextView label3;
    public final TextView label4;
    public final TextView label5;
    public final TextView label6;
    public final FrameLayout container;

    static {
        NONE = 0;
    }

    public TableRowsBinding(
            Object dataBindingComponent,
            View root,
            FrameLayout container,
            TableRow row1,
            TableRow row2,
            TableRow row3,
            TextView label1,
            TextView label2,
            TextView label3,
            TextView label4,
            TextView label5,
            TextView label6) {
        // Zero observable fields are passed, so this base registers no observers.
        super(dataBindingComponent, root, 0);
        this.container = container;
        this.row1 = row1;
        this.row2 = row2;
        this.row3 = row3;
        this.label1 = label1;
        this.label2 = label2;
        this.label3 = label3;
        this.label4 = label4;
        this.label5 = label5;
        this.label6 = label6;
    }

    /**
     * Inflates dialog_file_property through DataBindingUtil, which returns the binding created for
     * that layout; attachToRoot decides whether the view is added to root.
     */
    public static TableRowsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.dialog_file_property, root, attachToRoot);
    }

    /** The video thumbnail in row2 (image_label), under the name the file info dialog uses. */
    public android.widget.ImageView getImageLabel() {
        // Searches the view tree on every call rather than caching, and yields null when no view
        // has id image_label.
        return getRoot().findViewById(R.id.image_label);
    }
}
