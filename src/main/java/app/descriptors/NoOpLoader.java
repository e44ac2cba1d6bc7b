/*
 * Exposes one shared instance of this base-class subtype, created when the class loads.
 */
package app.descriptors;

public final class NoOpLoader extends com.bumptech.glide.c_2
{
    public static final NoOpLoader INSTANCE;
    public NoOpLoader() { }

    static
    {
        NoOpLoader loader = new NoOpLoader();
        INSTANCE = loader;
    }
}
