package app.lifecycle;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import h7.q_2;

import q7.n_2;

/**
 * Request builder whose chained calls return this type.
 */
public final class GlideRequestBuilder extends RequestBuilder {

    public GlideRequestBuilder(Glide glide, RequestManager requestManager, Class resourceClass, Context context) {
        super(glide, requestManager, resourceClass, context);
    }

    /**
     * Each cast assumes the superclass hands back an instance of this class; otherwise
     * ClassCastException is thrown.
     */
    @Override
    public final v7.a_2 C(q_2 transformation) {
        // This calls D with true rather than the superclass C.
        return (GlideRequestBuilder) D(transformation, true);
    }

    @Override
    public final RequestBuilder I(v7.f_2 listener) {
        return (GlideRequestBuilder) super.I(listener);
    }

    @Override
    public final RequestBuilder apply(v7.a_2 options) {
        return (GlideRequestBuilder) super.apply(options);
    }

    @Override
    public final RequestBuilder L_2() {
        return (GlideRequestBuilder) super.L_2();
    }

    @Override
    public final RequestBuilder O(v7.f_2 listener) {
        return (GlideRequestBuilder) super.O(listener);
    }

    @Override
    public final RequestBuilder load(Integer resourceId) {
        return (GlideRequestBuilder) super.load(resourceId);
    }

    @Override
    public final RequestBuilder load(String s) {
        // load(String) goes through S rather than the superclass load.
        return (GlideRequestBuilder) S(s);
    }

    @Override
    public final RequestBuilder V(r7.c_2 transitionOptions) {
        return (GlideRequestBuilder) super.V(transitionOptions);
    }

    @Override
    public final v7.a_2 A() {
        return (GlideRequestBuilder) super.A();
    }

    @Override
    public final v7.a_2 e_4() {
        // e_4 maps to L_2, the same call clone uses.
        return (GlideRequestBuilder) super.L_2();
    }

    @Override
    public final v7.a_2 B(Resources.Theme theme) {
        return (GlideRequestBuilder) super.B(theme);
    }

    @Override
    public final v7.a_2 H() {
        return (GlideRequestBuilder) super.H();
    }

    @Override
    public final v7.a_2 a(v7.a_2 options) {
        // a() routes through apply, so both share one path.
        return (GlideRequestBuilder) super.apply(options);
    }

    @Override
    public final RequestBuilder Q(Object model) {
        // Q also goes through S, like load(String).
        return (GlideRequestBuilder) S(model);
    }

    @Override
    public final v7.a_2 f(Class resourceClass) {
        return (GlideRequestBuilder) super.f(resourceClass);
    }

    @Override
    public final v7.a_2 g(j7.o_2 strategy) {
        return (GlideRequestBuilder) super.g(strategy);
    }

    @Override
    public final v7.a_2 h(n_2 strategy) {
        return (GlideRequestBuilder) super.h(strategy);
    }

    @Override
    public final v7.a_2 i(int value) {
        return (GlideRequestBuilder) super.i(value);
    }

    @Override
    public final v7.a_2 j(ColorDrawable drawable) {
        return (GlideRequestBuilder) super.j(drawable);
    }

    @Override
    public final v7.a_2 m() {
        // Sets M and returns this without calling the superclass m.
        M = true;
        return this;
    }

    @Override
    public final v7.a_2 n() {
        return (GlideRequestBuilder) super.n();
    }

    @Override
    public final v7.a_2 o() {
        return (GlideRequestBuilder) super.o();
    }

    @Override
    public final v7.a_2 p() {
        return (GlideRequestBuilder) super.p();
    }

    @Override
    public final v7.a_2 r(int size) {
        // A single size means a square target; for example, r(100) requests 100 by 100.
        return (GlideRequestBuilder) s(size, size);
    }

    @Override
    public final v7.a_2 s(int width, int height) {
        return (GlideRequestBuilder) super.s(width, height);
    }

    @Override
    public final v7.a_2 t(int value) {
        return (GlideRequestBuilder) super.t(value);
    }

    @Override
    public final v7.a_2 u(Drawable drawable) {
        return (GlideRequestBuilder) super.u(drawable);
    }

    @Override
    public final v7.a_2 v(Priority priority) {
        return (GlideRequestBuilder) super.v(priority);
    }

    @Override
    public final v7.a_2 y(h7.l_2 option, Object value) {
        return (GlideRequestBuilder) super.y(option, value);
    }

    @Override
    public final v7.a_2 z(h7.i_2 key) {
        return (GlideRequestBuilder) super.z(key);
    }

    @Override
    public final v7.a_2 c() {
        return (GlideRequestBuilder) super.c();
    }

    @Override
    public final Object clone() {
        // Returns what L_2 returns, the same as e_4.
        return (GlideRequestBuilder) super.L_2();
    }
}
