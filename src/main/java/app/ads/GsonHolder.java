package app.ads;

import com.google.gson.Gson;

/**
 * One default Gson, which CacheStore uses both to write and to read entries.
 */
public abstract class GsonHolder {

    /**
     * The shared Gson instance.
     */
    public static final Gson gson = new Gson();

    /**
     * The shared Gson instance, for callers that ask for it.
     */
    public static Gson get() {
        return gson;
    }
}
