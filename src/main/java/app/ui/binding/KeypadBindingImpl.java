/*
 * Binds the keypad layout, whose root is a ScrollView. The constructor maps 22 view ids into a
 * 23-slot array, then checks the type of each mapped view without keeping it, since KeypadBinding
 * takes only the root. It then tags the root with this binding and marks it dirty; the dirty flag,
 * read and written under the object's lock, is the only state the other methods share.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.tools.web.hi.browser.R;

public final class KeypadBindingImpl extends KeypadBinding  {

    /**
     * Keys are raw view ids and values are slots 1 to 22 in the bindings array; an id absent from
     * the layout leaves its slot null.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131363837, 1);
        sViewsWithIds.put(2131362687, 2);
        sViewsWithIds.put(2131362434, 3);
        sViewsWithIds.put(2131364305, 4);
        sViewsWithIds.put(2131362432, 5);
        sViewsWithIds.put(2131362462, 6);
        sViewsWithIds.put(2131362459, 7);
        sViewsWithIds.put(2131362448, 8);
        sViewsWithIds.put(2131362690, 9);
        sViewsWithIds.put(2131362447, 10);
        sViewsWithIds.put(2131362689, 11);
        sViewsWithIds.put(2131362458, 12);
        sViewsWithIds.put(2131362693, 13);
        sViewsWithIds.put(2131362461, 14);
        sViewsWithIds.put(2131362456, 15);
        sViewsWithIds.put(2131362455, 16);
        sViewsWithIds.put(2131362454, 17);
        sViewsWithIds.put(2131362438, 18);
        sViewsWithIds.put(2131362451, 19);
        sViewsWithIds.put(2131362460, 20);
        sViewsWithIds.put(2131362445, 21);
        sViewsWithIds.put(2131362437, 22);
    }

    public KeypadBindingImpl(@NonNull View root) {
        this(root, mapBindings(null, root, 23, null, sViewsWithIds));
    }
    private KeypadBindingImpl(View root, Object[] bindings) {
        super(null, root);
        // views without fields, still type-checked
        Button.class.cast(bindings[5]);
        // Class.cast throws ClassCastException when the view in a slot has another type, so a
        // layout change surfaces at construction; a null slot passes, because casting null returns
        // null.
        Button.class.cast(bindings[3]);
        Button.class.cast(bindings[22]);
        Button.class.cast(bindings[18]);
        Button.class.cast(bindings[21]);
        Button.class.cast(bindings[10]);
        Button.class.cast(bindings[8]);
        Button.class.cast(bindings[19]);
        Button.class.cast(bindings[17]);
        Button.class.cast(bindings[16]);
        Button.class.cast(bindings[15]);
        Button.class.cast(bindings[12]);
        Button.class.cast(bindings[7]);
        Button.class.cast(bindings[20]);
        Button.class.cast(bindings[14]);
        Button.class.cast(bindings[6]);
        EditText.class.cast(bindings[2]);
        EditText.class.cast(bindings[11]);
        EditText.class.cast(bindings[9]);
        EditText.class.cast(bindings[13]);
        Button.class.cast(bindings[1]);
        TextView.class.cast(bindings[4]);
        ((android.widget.ScrollView) bindings[0]).setTag(null);
        // The keyed tag lets DataBindingUtil.getBinding find this binding from the root; it is
        // separate from the plain tag cleared just before.
        root.setTag(R.id.dataBinding, this);
        // The mDirtyFlags initializer runs after the base constructor returns but before this
        // body, so invalidateAll replaces the all-ones start value with 1 and requests the first
        // rebind.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    public long mDirtyFlags = 0xffffffffffffffffL;
}
