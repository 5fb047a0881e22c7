// Stands in for the school's server (which can't be had): one endpoint of the local replacement.
package com.daldanor.tutor.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * One endpoint: takes the request body and answers the value put under "data"
 * (a JsonElement, a List of rows, a String, a Number...). Throw {@link Failure} to answer
 * result_code 1 with its reason.
 */
public interface Route {

    Object handle(JsonObject body, Store store) throws Failure;

    /** The value of key as a string; "" when missing or null (the app sends every value as a string). */
    static String str(JsonObject body, String key) {
        JsonElement e = body.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** The value of key as an int; fallback when missing, empty or not a number. */
    static int num(JsonObject body, String key, int fallback) {
        try {
            return Integer.parseInt(str(body, key).trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
