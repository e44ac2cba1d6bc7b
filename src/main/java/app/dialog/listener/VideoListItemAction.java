/*
 * Holds one of two click actions for a video list row, chosen by the dispatch id given to the
 * constructor. Id 0 toggles whether the row's formats list is shown. Any other id flips the row's
 * visible flag and has the parent recount. invoke only forwards to perform, which does the work.
 */
package app.dialog.listener;

import com.tools.web.hi.browser.ui.download.VideoListItemVM;

import app.common.bind.NullableLiveData;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class VideoListItemAction extends Lambda implements Function0 {
    public final int method__dispatch_id;
    public final VideoListItemVM $item;

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int DISPATCH_ID = this.method__dispatch_id;
        
        switch (DISPATCH_ID) {
            case 0:
                perform();
                return Unit.INSTANCE;
            default:
                perform();
                return Unit.INSTANCE;
        }
    }
    
    public final void perform(){
        int DISPATCH_ID = this.method__dispatch_id;
        VideoListItemVM item = this.$item;
        switch (DISPATCH_ID) {
            case 0:
                // The formats toggle applies only when the entity height is 0 or 4 and the row has
                // more than one format, so a row with a single format never opens it.
                if (item.getEntity().height == 0 || item.getEntity().height == 4) {
                    if (item.getFormats().size() > 1) {
                        NullableLiveData multipleFormats = item.getMultipleFormats();
                        Boolean value = (Boolean) item.getMultipleFormats().getValue();
                        multipleFormats.setValue(!value ?
                            Boolean.valueOf(true) : Boolean.valueOf(false));
                        // When the row is the last in the parent list, for example position 9 of
                        // 10 items, the parent's pending count receives 1 through postValue rather
                        // than setValue.
                        if (item.getPosition() == item.getParentVM().getItems().size() - 1) {
                            item.getParentVM().getPendingCount().postValue(1);
                        }
                    }
                }
                break;
            default:
                NullableLiveData visible = item.getVisible();
                Boolean current = (Boolean) item.getVisible().getValue();
                // The flag flips before updateCounts so the parent's totals include this row's new
                // state.
                visible.setValue(!current);
                item.getParentVM().updateCounts();
        }
        
    }
    
    public VideoListItemAction(VideoListItemVM item,int i) {
        super(0);
        this.method__dispatch_id = i;
        this.$item = item;
    }
}
