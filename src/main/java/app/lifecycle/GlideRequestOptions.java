/*
 * Narrows Glide's RequestOptions so each chained call returns GlideRequestOptions. Every override
 * calls the superclass method and casts the result. The cast holds because Glide returns this
 * object or, with auto-clone on, a clone, and a clone keeps the runtime class.
 * GlideRequestManager.setRequestOptions builds one of these with apply to copy options of another
 * type.
 */
package app.lifecycle;

import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * Request options whose chained calls return this type.
 */
public final class GlideRequestOptions extends RequestOptions {

    @Override
    public final GlideRequestOptions transform(Transformation transformation) {
        // This calls transform(transformation, true) through the superclass, then narrows the result.
        return (GlideRequestOptions) super.transform(transformation);
    }

    @Override
    public final GlideRequestOptions skipMemoryCache(boolean skip) {
        return (GlideRequestOptions) super.skipMemoryCache(skip);
    }

    @Override
    public final GlideRequestOptions autoClone() {
        // After this call, a change to a locked instance is made on a copy instead of throwing,
        // and that copy comes back as this type.
        return (GlideRequestOptions) super.autoClone();
    }

    @Override
    public final GlideRequestOptions clone() {
        // The clone keeps this runtime class, which is what lets every cast here hold when
        // auto-clone is on.
        return (GlideRequestOptions) super.clone();
    }

    @Override
    public final GlideRequestOptions theme(Resources.Theme theme) {
        return (GlideRequestOptions) super.theme(theme);
    }

    @Override
    public final GlideRequestOptions transform(Transformation... transformations) {
        // Several transformations are combined into one that is applied in the given order; a
        // single one is applied as it is.
        return (GlideRequestOptions) super.transform(transformations);
    }

    @Override
    public final GlideRequestOptions useAnimationPool(boolean flag) {
        return (GlideRequestOptions) super.useAnimationPool(flag);
    }

    @Override
    public final GlideRequestOptions apply(BaseRequestOptions options) {
        // Copies every option set on the argument over this object's values; GlideRequestManager
        // relies on this to turn other option types into this one.
        return (GlideRequestOptions) super.apply(options);
    }

    @Override
    public final GlideRequestOptions decode(Class resourceClass) {
        return (GlideRequestOptions) super.decode(resourceClass);
    }

    @Override
    public final GlideRequestOptions diskCacheStrategy(DiskCacheStrategy strategy) {
        return (GlideRequestOptions) super.diskCacheStrategy(strategy);
    }

    @Override
    public final GlideRequestOptions downsample(DownsampleStrategy strategy) {
        return (GlideRequestOptions) super.downsample(strategy);
    }

    @Override
    public final GlideRequestOptions error(int value) {
        // A drawable resource id to show when the load fails.
        return (GlideRequestOptions) super.error(value);
    }

    @Override
    public final GlideRequestOptions error(Drawable drawable) {
        return (GlideRequestOptions) super.error(drawable);
    }

    @Override
    public final GlideRequestOptions lock() {
        // Sets the locked flag and returns this.
        return (GlideRequestOptions) super.lock();
    }

    @Override
    public final GlideRequestOptions optionalCenterCrop() {
        return (GlideRequestOptions) super.optionalCenterCrop();
    }

    @Override
    public final GlideRequestOptions optionalCenterInside() {
        return (GlideRequestOptions) super.optionalCenterInside();
    }

    @Override
    public final GlideRequestOptions optionalFitCenter() {
        return (GlideRequestOptions) super.optionalFitCenter();
    }

    @Override
    public final GlideRequestOptions override(int width, int height) {
        // Fixed width and height in pixels for the decoded image, used in place of the target's
        // measured size.
        return (GlideRequestOptions) super.override(width, height);
    }

    @Override
    public final GlideRequestOptions placeholder(int value) {
        return (GlideRequestOptions) super.placeholder(value);
    }

    @Override
    public final GlideRequestOptions placeholder(Drawable drawable) {
        return (GlideRequestOptions) super.placeholder(drawable);
    }

    @Override
    public final GlideRequestOptions priority(Priority priority) {
        // Sets the priority the load is queued with.
        return (GlideRequestOptions) super.priority(priority);
    }

    @Override
    public final GlideRequestOptions set(Option option, Object value) {
        // Keeps one value per option; setting the same option again replaces the earlier value.
        return (GlideRequestOptions) super.set(option, value);
    }

    @Override
    public final GlideRequestOptions signature(Key key) {
        // Adds the key to the cache key, so a new signature gives the same model a fresh cache
        // entry.
        return (GlideRequestOptions) super.signature(key);
    }
}
