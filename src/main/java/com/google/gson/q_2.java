package com.google.gson;

/**
 * The app's analytics event builder (under the short name the minifier gave it): string fields by
 * e(key, value), number fields by d(value, key); toString gives the event as JSON.
 */
public final class q_2 {
    private final JsonObject json = new JsonObject();

    /** A string field; a null value is written as JSON null. */
    public void e(String key, String value) {
        json.addProperty(key, value);
    }

    /** A number field. */
    public void d(Number value, String key) {
        json.addProperty(key, value);
    }

    public JsonObject getJson() {
        return json;
    }

    @Override
    public String toString() {
        return json.toString();
    }
}
