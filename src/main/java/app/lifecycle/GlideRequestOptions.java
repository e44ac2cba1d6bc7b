package app.lifecycle;

import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;

import h7.q_2;

import j7.o_2;

import q7.n_2;

/**
 * Request options whose chained calls return this type.
 */
public final class GlideRequestOptions extends v7.g_2 {

    /**
     * Each cast assumes the superclass returns an instance of this class; any other type throws
     * ClassCastException.
     */
    @Override
    public final v7.a_2 C(q_2 transformation) {
        // This calls D with true rather than the superclass C, then narrows the result.
        return (GlideRequestOptions) D(transformation, true);
    }

    @Override
    public final v7.a_2 A() {
        return (GlideRequestOptions) super.A();
    }

    @Override
    public final v7.a_2 b() {
        return (GlideRequestOptions) super.b();
    }

    @Override
    public final v7.a_2 e_4() {
        return (GlideRequestOptions) super.e_4();
    }

    @Override
    public final v7.a_2 B(Resources.Theme theme) {
        return (GlideRequestOptions) super.B(theme);
    }

    @Override
    public final v7.a_2 G(q_2[] transformations) {
        return (GlideRequestOptions) super.G(transformations);
    }

    @Override
    public final v7.a_2 H() {
        return (GlideRequestOptions) super.H();
    }

    @Override
    public final GlideRequestOptions a(v7.a_2 options) {
        // Only a() declares GlideRequestOptions as its return type; the other overrides declare
        // v7.a_2 and narrow by cast.
        return (GlideRequestOptions) super.a(options);
    }

    @Override
    public final v7.a_2 f(Class resourceClass) {
        return (GlideRequestOptions) super.f(resourceClass);
    }

    @Override
    public final v7.a_2 g(o_2 strategy) {
        return (GlideRequestOptions) super.g(strategy);
    }

    @Override
    public final v7.a_2 h(n_2 strategy) {
        return (GlideRequestOptions) super.h(strategy);
    }

    @Override
    public final v7.a_2 i(int value) {
        return (GlideRequestOptions) super.i(value);
    }

    @Override
    public final v7.a_2 j(ColorDrawable drawable) {
        return (GlideRequestOptions) super.j(drawable);
    }

    @Override
    public final v7.a_2 m() {
        // Sets M and returns this directly, without calling the superclass m.
        M = true;
        return this;
    }

    @Override
    public final v7.a_2 n() {
        return (GlideRequestOptions) super.n();
    }

    @Override
    public final v7.a_2 o() {
        return (GlideRequestOptions) super.o();
    }

    @Override
    public final v7.a_2 p() {
        return (GlideRequestOptions) super.p();
    }

    @Override
    public final v7.a_2 s(int width, int height) {
        return (GlideRequestOptions) super.s(width, height);
    }

    @Override
    public final v7.a_2 t(int value) {
        return (GlideRequestOptions) super.t(value);
    }

    @Override
    public final v7.a_2 u(Drawable drawable) {
        return (GlideRequestOptions) super.u(drawable);
    }

    @Override
    public final v7.a_2 v(Priority priority) {
        return (GlideRequestOptions) super.v(priority);
    }

    @Override
    public final v7.a_2 y(h7.l_2 option, Object value) {
        return (GlideRequestOptions) super.y(option, value);
    }

    @Override
    public final v7.a_2 z(h7.i_2 key) {
        return (GlideRequestOptions) super.z(key);
    }

    @Override
    public final Object clone() {
        // Returns exactly what e_4 returns, so clone and e_4 give the same result.
        return (GlideRequestOptions) super.e_4();
    }
}
