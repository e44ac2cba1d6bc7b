/*
 * Narrows Glide's RequestBuilder so every chained option call returns GlideRequestBuilder instead
 * of the base type. Each override only calls the superclass method and casts its result. The cast
 * holds because Glide returns either this builder or a clone of it, and a clone keeps its runtime
 * class. Instances come from GlideRequestManager.as.
 */
package app.lifecycle;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

/**
 * Request builder whose chained calls return this type.
 */
public final class GlideRequestBuilder extends RequestBuilder {

    /**
     * GlideRequestManager.as passes its own glide and context fields and itself here, together
     * with the resource class to decode into, such as Drawable or Bitmap.
     */
    public GlideRequestBuilder(Glide glide, RequestManager requestManager, Class resourceClass, Context context) {
        super(glide, requestManager, resourceClass, context);
    }

    @Override
    public final GlideRequestBuilder transform(Transformation transformation) {
        // This calls transform(transformation, true) through the superclass.
        return (GlideRequestBuilder) super.transform(transformation);
    }

    @Override
    public final GlideRequestBuilder addListener(RequestListener listener) {
        return (GlideRequestBuilder) super.addListener(listener);
    }

    @Override
    public final GlideRequestBuilder apply(BaseRequestOptions options) {
        return (GlideRequestBuilder) super.apply(options);
    }

    /**
     * Glide copies the builder and its options into a new object; the copy has this runtime class,
     * so the cast cannot fail.
     */
    @Override
    public final GlideRequestBuilder clone() {
        return (GlideRequestBuilder) super.clone();
    }

    @Override
    public final GlideRequestBuilder listener(RequestListener listener) {
        return (GlideRequestBuilder) super.listener(listener);
    }

    @Override
    public final GlideRequestBuilder load(Integer resourceId) {
        // Treats the Integer as an Android resource id; like the other load overloads, it sets the
        // model and returns the builder for further chaining.
        return (GlideRequestBuilder) super.load(resourceId);
    }

    @Override
    public final GlideRequestBuilder load(String s) {
        return (GlideRequestBuilder) super.load(s);
    }

    @Override
    public final GlideRequestBuilder transition(TransitionOptions transitionOptions) {
        return (GlideRequestBuilder) super.transition(transitionOptions);
    }

    @Override
    public final GlideRequestBuilder skipMemoryCache(boolean skip) {
        return (GlideRequestBuilder) super.skipMemoryCache(skip);
    }

    @Override
    public final GlideRequestBuilder theme(Resources.Theme theme) {
        return (GlideRequestBuilder) super.theme(theme);
    }

    @Override
    public final GlideRequestBuilder useAnimationPool(boolean flag) {
        return (GlideRequestBuilder) super.useAnimationPool(flag);
    }

    /**
     * Takes any model object; Glide picks the loader that handles it from the model's class.
     */
    @Override
    public final GlideRequestBuilder load(Object model) {
        return (GlideRequestBuilder) super.load(model);
    }

    @Override
    public final GlideRequestBuilder decode(Class resourceClass) {
        return (GlideRequestBuilder) super.decode(resourceClass);
    }

    /**
     * Chooses which versions of the image Glide keeps on disk for this request: source,
     * transformed, both or none.
     */
    @Override
    public final GlideRequestBuilder diskCacheStrategy(DiskCacheStrategy strategy) {
        return (GlideRequestBuilder) super.diskCacheStrategy(strategy);
    }

    @Override
    public final GlideRequestBuilder downsample(DownsampleStrategy strategy) {
        // Picks how Glide scales the decoded image down to the target size.
        return (GlideRequestBuilder) super.downsample(strategy);
    }

    @Override
    public final GlideRequestBuilder error(int value) {
        // Takes a drawable resource id that is shown when the load fails; the Drawable overload
        // below sets a drawable object instead.
        return (GlideRequestBuilder) super.error(value);
    }

    @Override
    public final GlideRequestBuilder error(Drawable drawable) {
        return (GlideRequestBuilder) super.error(drawable);
    }

    /**
     * Once locked, Glide throws IllegalStateException on further option changes to this builder
     * unless auto-clone is on.
     */
    @Override
    public final GlideRequestBuilder lock() {
        // Sets the locked flag and returns this.
        return (GlideRequestBuilder) super.lock();
    }

    @Override
    public final GlideRequestBuilder optionalCenterCrop() {
        return (GlideRequestBuilder) super.optionalCenterCrop();
    }

    @Override
    public final GlideRequestBuilder optionalCenterInside() {
        return (GlideRequestBuilder) super.optionalCenterInside();
    }

    @Override
    public final GlideRequestBuilder optionalFitCenter() {
        return (GlideRequestBuilder) super.optionalFitCenter();
    }

    @Override
    public final GlideRequestBuilder override(int size) {
        // Squares the size: override(200) becomes override(200, 200) and runs through this class's
        // two-argument override below, so the same cast applies once more.
        return (GlideRequestBuilder) override(size, size);
    }

    @Override
    public final GlideRequestBuilder override(int width, int height) {
        return (GlideRequestBuilder) super.override(width, height);
    }

    @Override
    public final GlideRequestBuilder placeholder(int value) {
        // A drawable resource id shown while the load is in progress.
        return (GlideRequestBuilder) super.placeholder(value);
    }

    @Override
    public final GlideRequestBuilder placeholder(Drawable drawable) {
        return (GlideRequestBuilder) super.placeholder(drawable);
    }

    @Override
    public final GlideRequestBuilder priority(Priority priority) {
        return (GlideRequestBuilder) super.priority(priority);
    }

    @Override
    public final GlideRequestBuilder set(Option option, Object value) {
        // Stores the value for the given Glide option, replacing any earlier value for that same
        // option.
        return (GlideRequestBuilder) super.set(option, value);
    }

    @Override
    public final GlideRequestBuilder signature(Key key) {
        // The key becomes part of the cache key, so a different signature makes Glide treat the
        // same model as a new cache entry.
        return (GlideRequestBuilder) super.signature(key);
    }

    @Override
    public final GlideRequestBuilder centerCrop() {
        // Applies the center-crop transformation as a required step, unlike optionalCenterCrop
        // above.
        return (GlideRequestBuilder) super.centerCrop();
    }
}
