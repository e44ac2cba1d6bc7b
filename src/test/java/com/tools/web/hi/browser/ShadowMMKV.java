/*
 * Keeps MMKV's values in memory under Robolectric. Every encode call writes to one static map by
 * key, and every decode call reads from it, falling back to the caller's default when the key is
 * absent. All MMKV instances share that map, so a value written through one instance is read back
 * through any other. reset empties the map between tests, while defaultMMKV creates its single
 * instance on first call and keeps it.
 */
package com.tools.web.hi.browser;

import android.content.Context;
import com.tencent.mmkv.MMKV;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.util.ReflectionHelpers;

/**
 * MMKV's key-value store for the JVM host: the served library keeps its values through a native
 * library built for devices only, so under Robolectric the calls the app makes are kept in memory
 * (one store per test, cleared between tests).
 */
@Implements(MMKV.class)
public class ShadowMMKV {
    /**
     * Static, so every instance and thread shares it.
     */
    private static final Map<String, Object> values = new ConcurrentHashMap<>();
    private static MMKV defaultStore;

    @Resetter
    public static void reset() {
        values.clear();
    }

    @Implementation
    protected static String initialize(Context context) {
        // Only a path is returned here; no native library is loaded.
        return context.getFilesDir().getAbsolutePath() + "/mmkv";
    }

    @Implementation
    protected static synchronized MMKV defaultMMKV() {
        if (defaultStore == null) {
            // MMKV's constructor takes a long; the instance survives reset, which clears only the
            // values.
            defaultStore = ReflectionHelpers.callConstructor(MMKV.class, ReflectionHelpers.ClassParameter.from(long.class, 1L));
        }
        return defaultStore;
    }

    private static boolean put(String key, Object value) {
        // ConcurrentHashMap rejects null values, so a null String is stored as a removal, and a
        // later decode returns the caller's default.
        if (value == null) values.remove(key); else values.put(key, value);
        return true;
    }

    @SuppressWarnings("unchecked")
    private static <T> T get(String key, T defaultValue) {
        Object value = values.get(key);
        // Values come back as they were stored: encode(k, 5) followed by decodeLong(k, 0L) fails
        // with ClassCastException when the Integer is unboxed as a long.
        return value == null ? defaultValue : (T) value;
    }

    @Implementation protected boolean encode(String key, boolean value) { return put(key, value); }
    @Implementation protected boolean encode(String key, int value) { return put(key, value); }
    @Implementation protected boolean encode(String key, long value) { return put(key, value); }
    @Implementation protected boolean encode(String key, float value) { return put(key, value); }
    @Implementation protected boolean encode(String key, double value) { return put(key, value); }
    @Implementation protected boolean encode(String key, String value) { return put(key, value); }

    @Implementation protected boolean decodeBool(String key, boolean defaultValue) { return get(key, defaultValue); }
    @Implementation protected int decodeInt(String key, int defaultValue) { return get(key, defaultValue); }
    @Implementation protected long decodeLong(String key, long defaultValue) { return get(key, defaultValue); }
    @Implementation protected float decodeFloat(String key, float defaultValue) { return get(key, defaultValue); }
    @Implementation protected double decodeDouble(String key, double defaultValue) { return get(key, defaultValue); }
    @Implementation protected String decodeString(String key, String defaultValue) { return get(key, defaultValue); }

    /**
     * Answers from the shared map, so it is true for keys written through any instance.
     */
    @Implementation protected boolean containsKey(String key) { return values.containsKey(key); }
    @Implementation protected void removeValueForKey(String key) { values.remove(key); }
}
