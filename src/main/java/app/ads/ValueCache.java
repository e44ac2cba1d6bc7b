/*
 * Keeps SmoothedValue objects by key in memory and persists them to MMKV as JSON under a prefixed
 * key. getValue returns a value's average. It looks in memory first, then in MMKV, and creates and
 * persists a new SmoothedValue when neither has one.
 */
package app.ads;

import com.tencent.mmkv.MMKV;

import java.util.HashMap;

import util.StringUtils;

public abstract class ValueCache {
   public static final HashMap<String, SmoothedValue> cache = new HashMap<>();

   public static void putValue(String key, SmoothedValue value) {
      // Writes happen only when the context lookup returns non-null. Otherwise nothing is
      // persisted.
      if (com.bumptech.glide.d_2.h() != null) {
         MMKV mmkv = MmkvCache.getMmkv();
         String storageKey = StringUtils.concat("B24AASxm1", key);
         MmkvCache.putString(storageKey, GsonHolder.gson.toJson(value));
      }

   }

   public static double getValue(String key) {
      HashMap<String, SmoothedValue> cache = ValueCache.cache;
      SmoothedValue value = cache.get(key);
      if (value == null) {
         if (com.bumptech.glide.d_2.h() != null) {
            MMKV mmkv = MmkvCache.getMmkv();
            StringBuilder builder = new StringBuilder();
            builder.append("B24AASxm1");
            builder.append(key);
            String stored = MmkvCache.getString(builder.toString());
            String json = stored;
            // A missing entry is parsed from an empty string. A null parse result falls through to
            // a newly created SmoothedValue below.
            if (stored == null) {
               json = "";
            }

            value = (SmoothedValue) GsonHolder.gson.fromJson(json, SmoothedValue.class);
         } else {
            value = null;
         }

         // Covers both a missing MMKV entry and a null context. The new value is persisted when a
         // context exists.
         if (value == null) {
            value = new SmoothedValue(key);
            putValue(key, value);
         }

         // Cached even when freshly created, so later calls for this key skip MMKV entirely.
         cache.put(key, value);
      }

      return value.getAverage();
   }
}
