/*
 * Handles the three click actions of one PDF list item against its owning PdfFileListVM: a body
 * click, rename and delete. invoke only forwards to invokeAction and returns Unit.
 */
package app.pdf;

import android.content.Intent;

import app.common.bind.NullableLiveData;
import kotlin.jvm.internal.Lambda;
import com.tools.web.hi.browser.ui.pdf.PdfFileListVM;
import com.tools.web.hi.browser.ui.pdf.PdfReaderActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Click actions of a PDF list item, selected by {@code kind}.
 */
public final class PdfOpenOrToggleAction extends Lambda implements app.dialog.ZeroArgFunction {
    public final int kind;
    public final PdfFileItem owner;

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                invokeAction();
                return Unit.INSTANCE;
            case 1:
                invokeAction();
                return Unit.INSTANCE;
            default:
                invokeAction();
                return Unit.INSTANCE;
        }
    }

    public final void invokeAction() {
        PdfFileItem this_ = owner;
        PdfFileListVM vm = this_.viewModel;
        switch (kind) {
            case 0:
                // When pageCountState is true, the click flips this item's selected flag and
                // refreshes the list. When it is false, the click opens the reader with the item's
                // path under the pdfPath extra. The value must be a non-null Boolean.
                Boolean bool = (Boolean) this_.pageCountState.getValue();
                boolean booleanValue = bool.booleanValue();
                if (booleanValue) {
                    NullableLiveData<Boolean> nullableLiveData = this_.selected;
                    // Negates the current value, so true becomes false, and then the list is
                    // refreshed to show the change.
                    nullableLiveData.setValue(Boolean.valueOf(!((Boolean) nullableLiveData.getValue()).booleanValue()));
                    vm.refreshItems();
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("pdfPath", this_.fileEntity.path);
                    vm.startActivity(PdfReaderActivity.class, intent, null, null);
                }
                return;
            // Kind 1 asks for a rename and any other kind asks for a delete, both on the item's
            // file entity.
            case 1:
                vm.showRenameDialog(this_.fileEntity);
                return;
            default:
                vm.showDeleteDialog(this_.fileEntity);
                return;
        }
    }

    public PdfOpenOrToggleAction(PdfFileItem pdfFileItem, int i) {
        super(0);
        this.kind = i;
        this.owner = pdfFileItem;
    }
}
