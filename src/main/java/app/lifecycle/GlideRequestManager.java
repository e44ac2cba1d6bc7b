/*
 * Makes Glide's request manager hand out GlideRequestBuilder objects. as builds them directly, and
 * the superclass's asBitmap, asDrawable and load overloads go through as, which is why their
 * results can be cast. Default options set on the manager are converted to GlideRequestOptions
 * before the superclass stores them.
 */
package app.lifecycle;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

/**
 * Request manager that hands out {@link GlideRequestBuilder} instances and keeps its
 * default options as {@link GlideRequestOptions}.
 */
public final class GlideRequestManager extends RequestManager {

    public GlideRequestManager(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public final GlideRequestBuilder as(Class resourceClass) {
        // Passes the glide and context fields inherited from RequestManager, with this manager as
        // the owner of the new builder.
        return new GlideRequestBuilder(glide, this, resourceClass, context);
    }

    @Override
    public final GlideRequestBuilder asBitmap() {
        return (GlideRequestBuilder) super.asBitmap();
    }

    @Override
    public final GlideRequestBuilder asDrawable() {
        return (GlideRequestBuilder) super.asDrawable();
    }

    @Override
    public final GlideRequestBuilder load(Integer resourceId) {
        return (GlideRequestBuilder) super.load(resourceId);
    }

    @Override
    public final GlideRequestBuilder load(Object model) {
        return (GlideRequestBuilder) super.load(model);
    }

    @Override
    public final GlideRequestBuilder load(String s) {
        return (GlideRequestBuilder) super.load(s);
    }

    @Override
    protected final void setRequestOptions(RequestOptions options) {
        // options of another type are wrapped so chained calls keep returning GlideRequestOptions
        if (!(options instanceof GlideRequestOptions)) {
            // A plain RequestOptions that carries a placeholder, for example, is copied onto a new
            // GlideRequestOptions, which then keeps that placeholder.
            options = new GlideRequestOptions().apply(options);
        }
        // The superclass update runs while holding this manager's monitor.
        synchronized (this) {
            super.setRequestOptions(options);
        }
    }
}
