/*
 * Zero-argument factory whose shared INSTANCE makes a new, empty ConcatAdapter on every call, so
 * callers using it never share one adapter.
 */
package app.news;

import androidx.recyclerview.widget.ConcatAdapter;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ConcatAdapterFactory extends Lambda implements Function0 {
    public static final ConcatAdapterFactory INSTANCE = new ConcatAdapterFactory();

    public ConcatAdapterFactory() {
        
        super(0);
    }

    @Override
    public final Object invoke() {
        return new ConcatAdapter();
    }
}
