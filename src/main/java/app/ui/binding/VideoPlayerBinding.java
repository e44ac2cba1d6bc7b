/*
 * Binds a short-video page made of a web view, a content view and an included controls layout
 * whose binding is held in toolbar. The page's ShortVideoItemModel is handed down to that included
 * binding. Invalidation, pending checks, the lifecycle owner and execution are all forwarded to
 * it, so the two bindings run as one. Flags: 0x1 means the toolbar changed, 0x2 a new model, 0x4 a
 * full invalidate.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.shortvideo.ui.ShortVideoItemModel;

import com.tools.web.hi.browser.R;
import com.tools.web.hi.browser.ui.video.PlayerWebView;

public final class VideoPlayerBinding extends PlayerWebBinding {
    /**
     * Four binding slots in total; the static block registers the include and the id-mapped views
     * in them.
     */
    public static final ViewDataBinding.IncludedLayouts includedBindings = new ViewDataBinding.IncludedLayouts(4);

    public static final SparseIntArray idViewMap = new SparseIntArray();

    public long dirtyFlags = -1L;

    static {
        String[] layouts = new String[] {"item_short_video"};
        // The include found under the root (slot 0) binds item_short_video and lands in slot 1.
        includedBindings.setIncludes(0, layouts, new int[] {1}, new int[] {R.layout.item_short_video});
        // These views carry no binding tag, so mapBindings places them by id, into slots 2 and 3.
        idViewMap.put(R.id.webView2, 2);
        idViewMap.put(R.id.contentView, 3);
    }

    public VideoPlayerBinding(View view) {
        this(view, mapBindings(null, view, 4, includedBindings, idViewMap));
    }

    // Receives the views and included bindings of the layout, indexed by position
    private VideoPlayerBinding(View view, Object[] bindings) {
        super(null, view, (PlayerControlsBinding) bindings[1],
                (View) bindings[3],
                (PlayerWebView) bindings[2]);
        // An absent include is skipped rather than linked.
        ViewDataBinding playerControlsBinding = toolbar;
        // Links the included binding to this one
        if (playerControlsBinding != null)
            setContainedBinding(playerControlsBinding);
        ((ConstraintLayout) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        ShortVideoItemModel pageModel = viewModel;
        // Only a new model or an invalidate pushes the model down; a toolbar change alone (0x1)
        // skips this and only reruns the included bindings.
        if ((dirtyFlags & 0x6L) != 0L)
            toolbar.setViewModel(pageModel);
        // Runs the included binding's pending work on every pass, after its model has been set.
        executeBindingsOn(toolbar);
    }

    @Override
    public final boolean hasPendingBindings()
    {
        synchronized (this) {
            if (dirtyFlags != 0)
                return true;

        }


        // Even with no flags set here, pending work in the included binding counts as pending.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        // Invalidating the include as well makes the next pass rebind all of its views, not only
        // the model hand-off.
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object observable, final int variableId)
    {
        switch (localFieldId) {
            case 0 :
                // Slot 0 stands for the included binding; a change there sets bit 0x1.
                return toolbar((PlayerControlsBinding) observable, variableId);
            default:
                return false;
        }
    }
    private boolean toolbar(PlayerControlsBinding observable, int variableId)
    {
        switch (variableId) {
            case 0 :
            {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }


    @Override
    public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        // The include gets the same owner, so its LiveData is observed for as long as this
        // binding's.
        toolbar.setLifecycleOwner(owner);
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)
    {
        boolean variableSet = true;
        // Only id 1 sets the model; other ids return false and change nothing.
        if (1 == variableId) {
            viewModel = (ShortVideoItemModel) variable;
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            notifyChange();
            requestRebind();
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
