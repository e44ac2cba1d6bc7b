/*
 * Keeps one EcpmFloorTable per ad unit in a static map and mirrors each change to MMKV as Gson
 * JSON under a prefixed key. getEntry creates tables on demand, and each amount method applies one
 * kind of record and then saves. loadEntry restores a saved table into the map.
 */
package app.ads;

import com.tencent.mmkv.MMKV;

import java.util.HashMap;

import util.StringUtils;

public abstract class CacheStore {

    /**
     * Filled lazily by getEntry and overwritten by loadEntry.
     */
    public static final HashMap<String, EcpmFloorTable> cache = new HashMap<>();

    public static void saveEntry(String key, EcpmFloorTable bestBid) {
        // Nothing is written while no context is available, but the in-memory table still holds
        // the change.
        if (com.bumptech.glide.d_2.h() != null) {
            MMKV instance = MmkvCache.getMmkv();
            MmkvCache.putString(StringUtils.concat("Rb_5IQQV", key), GsonHolder.gson.toJson(bestBid));
        }
    }

    public static EcpmFloorTable getEntry(String key) {
        HashMap<String, EcpmFloorTable> hashMap = cache;
        EcpmFloorTable entry;
        // Never returns null: an unknown key gets a new table, which is stored in the map before
        // it is returned.
        if (hashMap.containsKey(key)) {
            entry = hashMap.get(key);
        } else {
            entry = new EcpmFloorTable(key);
            hashMap.put(key, entry);
        }
        return entry;
    }

    /**
     * Each of the three update methods changes the table in memory first and then saves it whole.
     * Any error is printed and swallowed, so callers never see it.
     */
    public static void addAmount(String key, double amount) {
        try {
            EcpmFloorTable entry = getEntry(key);
            if (entry != null) {
                entry.recordSuccess(amount);
                saveEntry(key, entry);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static void subtractAmount(String key, double amount) {
        try {
            EcpmFloorTable entry = getEntry(key);
            if (entry != null) {
                entry.recordFailure(amount);
                saveEntry(key, entry);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    public static void setAmount(String key, double price) {
        try {
            EcpmFloorTable entry = getEntry(key);
            if (entry != null) {
                entry.recordFill(price);
                saveEntry(key, entry);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static void loadEntry(String adUnitId) {
        EcpmFloorTable bestBid = null;
        String json = "";
        if (com.bumptech.glide.d_2.h() != null) {

            MMKV instance = MmkvCache.getMmkv();
            String string = MmkvCache.getString("Rb_5IQQV" + adUnitId);
            if (string == null) {
                string = "";
            }

            json = string;
            // The stored JSON, or an empty string when nothing is stored, is parsed. Only a
            // non-null table replaces the map entry, so a missing record keeps whatever getEntry
            // has already created.
            bestBid = GsonHolder.gson.fromJson(json, EcpmFloorTable.class);
        }


        if (bestBid != null) {
            cache.put(adUnitId, bestBid);
        }
    }

}
