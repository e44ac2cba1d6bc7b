/*
 * Exposes one shared instance of this subtype, created when the class loads.
 */
package app.descriptors;

public final class NoOpStore extends com.bumptech.glide.c_2
{
    public static final NoOpStore INSTANCE;
    public NoOpStore() { }

    static
    {
        NoOpStore store = new NoOpStore();
        INSTANCE = store;
    }
}
