/*
 * Binds a card layout that has no variables and no observed fields, so it only maps its views and
 * keeps one dirty bit. The constructor fills the parent's view fields from thirteen mapped slots,
 * and invalidateAll sets the bit that executeBindings clears without touching any view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.tools.web.hi.browser.R;
import com.tools.web.hi.browser.ui.home.widget.SpreadView;

public final class SpreadBinding extends SpreadCardBinding {

    // view id -> binding index
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        // Slots 1 to 12 are found by view id; slot 0 is not listed and is filled by mapBindings
        // from a tagged view.
        VIEW_IDS.put(R.id.vBannerLine2, 1);
        VIEW_IDS.put(R.id.fl_banner, 2);
        VIEW_IDS.put(R.id.v_banner_line, 3);
        VIEW_IDS.put(R.id.bottomActionsLayout, 4);
        VIEW_IDS.put(R.id.buttonBar, 5);
        VIEW_IDS.put(R.id.spreadView, 6);
        VIEW_IDS.put(R.id.ivIcon, 7);
        VIEW_IDS.put(R.id.ivClose, 8);
        VIEW_IDS.put(R.id.lottieView, 9);
        VIEW_IDS.put(R.id.tvTip, 10);
        VIEW_IDS.put(R.id.tvTitle, 11);
        VIEW_IDS.put(R.id.tvDesc, 12);
    }

    public long dirtyFlags = -1L;

    public SpreadBinding(View root) {
        this(root, ViewDataBinding.mapBindings(null, root, 13, null, VIEW_IDS));
    }

    private SpreadBinding(View root, Object[] bindings) {
        super(
                null,
                root,
                (FrameLayout) bindings[2],
                (FrameLayout) bindings[5],
                (AppCompatImageView) bindings[8],
                (AppCompatImageView) bindings[7],
                (LinearLayoutCompat) bindings[0],
                (LottieAnimationView) bindings[9],
                (SpreadView) bindings[6],
                (TextView) bindings[12],
                (TextView) bindings[10],
                (TextView) bindings[11],
                (View) bindings[3],
                (View) bindings[1]
        );
        LinearLayoutCompat bottomActionsLayout = (LinearLayoutCompat) bindings[4];

        actionsLayout.setTag(null);
        // Stores the binding on the root view so it can be found from that view later.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        // Returns true for any id and value and stores nothing.
        return true;
    }

    @Override
    public final boolean onFieldChange(int index, Object data, int fieldId) {
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 is the only flag; hasPendingBindings reports true until executeBindings
            // clears it.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public final void executeBindings() {
        // There are no expressions to evaluate, so a bind pass only resets the mask.
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }
}
