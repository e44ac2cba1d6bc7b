/*
 * Declares typed references to the views of the PDF file list screen, which a concrete binding
 * supplies through the constructor. Also offers a static inflate for that layout, plus two lookups
 * by id for the banner views. The constructor's parameter order differs from the field order, so
 * the assignments in its body alone decide which view goes to which field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import androidx.databinding.DataBindingUtil;
import com.tools.web.hi.browser.R;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tools.web.hi.browser.ui.pdf.PdfFileListVM;

public abstract class PdfFileListBinding
extends ViewDataBinding {
    public static final int UNSET_ID = 0;
    public final View divider;
    public final AppCompatTextView emptyText;
    public final FrameLayout frameContainer;
    public final AppCompatImageView iconBack;
    public final AppCompatImageView iconClear;
    public final AppCompatImageView iconClose;
    public final AppCompatImageView iconMore;
    public final AppCompatImageView iconSearch;
    public final AppCompatImageView iconSort;
    public final RecyclerView list;
    public final LinearLayout leftPanel;
    public final ConstraintLayout root;
    public final EditText searchInput;
    public final LinearLayout searchPanel;
    public final SwipeRefreshLayout swipeRefresh;
    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;
    public PdfFileListVM viewModel;

    /** The list view, under the name PdfFileListBindingImpl uses. */
    public final RecyclerView fileList;

    public PdfFileListBinding(Object object, View object2, ConstraintLayout constraintLayout, EditText editText, FrameLayout frameLayout, AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2, AppCompatImageView appCompatImageView3, AppCompatImageView appCompatImageView4, AppCompatImageView appCompatImageView5, AppCompatImageView appCompatImageView6, LinearLayout linearLayout, LinearLayout linearLayout2, RecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout, AppCompatTextView textView, AppCompatTextView textView2, AppCompatTextView textView3, View view) {
        // 11 is the count of local observable slots that ViewDataBinding reserves for this
        // binding.
        super((Object)object, (View)object2, 11);
        this.root = constraintLayout;
        this.searchInput = editText;
        this.frameContainer = frameLayout;
        this.iconBack = appCompatImageView;
        this.iconSearch = appCompatImageView2;
        this.iconClear = appCompatImageView3;
        this.iconSort = appCompatImageView4;
        this.iconMore = appCompatImageView5;
        this.iconClose = appCompatImageView6;
        this.leftPanel = linearLayout;
        this.searchPanel = linearLayout2;
        this.list = recyclerView;
        // list and fileList refer to the same RecyclerView, so changes made through either name
        // affect one view.
        this.fileList = recyclerView;
        this.swipeRefresh = swipeRefreshLayout;
        this.titleText = textView;
        this.subtitleText = textView2;
        this.emptyText = textView3;
        this.divider = view;
    }

    public static PdfFileListBinding inflate(LayoutInflater inflater) {
        // A null parent with attachToRoot false returns the inflated layout unattached. The
        // generic result is cast to this type for the activity_pdf_file layout.
        return DataBindingUtil.inflate(inflater, R.layout.activity_pdf_file, null, false);
    }

    /** The banner slot of the layout, looked up by its id. */
    public android.widget.FrameLayout getFlBanner() {
        // Searched from the root on every call and not cached; the result is null if the layout
        // has no view with this id.
        return getRoot().findViewById(com.tools.web.hi.browser.R.id.fl_banner);
    }

    /** The banner divider line of the layout, looked up by its id. */
    public android.view.View getVBannerLine() {
        // Found the same way as getFlBanner, and null when the id is absent.
        return getRoot().findViewById(com.tools.web.hi.browser.R.id.v_banner_line);
    }
}
