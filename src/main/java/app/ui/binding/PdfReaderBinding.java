/*
 * Abstract data-binding base for the PDF reader screen. It holds the layout's views in final
 * fields that the constructor sets once, plus a mutable viewModel slot. It also adds helpers that
 * inflate the screen and look up banner views that are not kept in fields; subclasses supply the
 * binding cycle.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import androidx.databinding.DataBindingUtil;
import com.tools.web.hi.browser.R;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.github.barteksc.pdfviewer.PDFView;
import com.tools.web.hi.browser.ui.pdf.PdfReaderVM;

/**
 * Base binding for the PDF reader screen.
 */
public abstract class PdfReaderBinding extends ViewDataBinding {

    public static final int NO_ID;

    @Nullable
    public final FrameLayout container;
    @Nullable
    public final FrameLayout overlay;
    @Nullable
    public final AppCompatImageView backButton;
    @Nullable
    public final AppCompatImageView zoomInButton;
    @Nullable
    public final AppCompatImageView zoomOutButton;
    @Nullable
    public final PDFView pdfView;
    @Nullable
    public final AppCompatTextView pageNumber;
    @Nullable
    public final View clickOverlay;

    @Nullable
    public PdfReaderVM viewModel;

    static {
        NO_ID = 0;
    }

    public PdfReaderBinding(Object dataBindingComponent, View rootView, FrameLayout container, AppCompatImageView backButton, AppCompatImageView zoomInButton, AppCompatImageView zoomOutButton, PDFView pdfView, AppCompatTextView pageNumber, View clickOverlay, FrameLayout overlay) {
        // The 2 is the number of local observable slots that subclasses may register.
        super(dataBindingComponent, rootView, 2);
        this.container = container;
        this.backButton = backButton;
        this.zoomInButton = zoomInButton;
        this.zoomOutButton = zoomOutButton;
        this.pdfView = pdfView;
        this.pageNumber = pageNumber;
        this.clickOverlay = clickOverlay;
        this.overlay = overlay;
    }

    public static PdfReaderBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent and not attached. The result is inferred as PdfReaderBinding, so
        // it fails with ClassCastException if the layout's generated binding is not a subclass.
        return DataBindingUtil.inflate(inflater, R.layout.activity_pdf_reader, null, false);
    }

    /** The banner slot of the layout, looked up by its id. */
    public android.widget.FrameLayout getFlBanner() {
        // Searches the view tree on every call rather than caching, and returns null if the layout
        // has no view with this id.
        return getRoot().findViewById(com.tools.web.hi.browser.R.id.fl_banner);
    }

    /** The banner divider line of the layout, looked up by its id. */
    public android.view.View getVBannerLine() {
        return getRoot().findViewById(com.tools.web.hi.browser.R.id.v_banner_line);
    }
}
