package app.lifecycle;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;

/**
 * Request manager that hands out {@link GlideRequestBuilder} instances and keeps its
 * default options as {@link GlideRequestOptions}.
 */
public final class GlideRequestManager extends RequestManager {

    public GlideRequestManager(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    /**
     * The casts in the methods below hold only if the superclass creates its builders through
     * as().
     */
    @Override
    public final RequestBuilder as(Class resourceClass) {
        return new GlideRequestBuilder(glide, this, resourceClass, context);
    }

    @Override
    public final RequestBuilder e() {
        return (GlideRequestBuilder) super.e();
    }

    @Override
    public final RequestBuilder k() {
        return (GlideRequestBuilder) super.k();
    }

    @Override
    public final RequestBuilder load(Integer resourceId) {
        return (GlideRequestBuilder) super.load(resourceId);
    }

    @Override
    public final RequestBuilder n(Object model) {
        return (GlideRequestBuilder) super.n(model);
    }

    @Override
    public final RequestBuilder load(String s) {
        return (GlideRequestBuilder) super.load(s);
    }

    @Override
    public final void q(v7.g_2 options) {
        // options of another type are wrapped so chained calls keep returning GlideRequestOptions
        if (!(options instanceof GlideRequestOptions)) {
            options = new GlideRequestOptions().a(options);
        }
        // requestOptions is written under this manager's lock, so readers should take the same
        // lock.
        synchronized (this) {
            requestOptions = (v7.g_2) ((v7.g_2) options.e_4()).b();
        }
    }
}
