/*
 * Holds the one static Gson that the HTTP layer shares.
 */
package com.fenrotia.mobapad.newPro.utils;

import com.google.gson.Gson;

/**
 * Gson used by the HTTP layer to read response bodies.
 */
public class MyGsonUtilsHttp {
    private static final Gson GSON = new Gson();

    public static Gson getGsonInstance() {
        return GSON;
    }
}
