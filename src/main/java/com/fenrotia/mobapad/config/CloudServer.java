/*
 * Swaps the origin of each server URL for a configured one, or returns the URL as given.
 */
package com.fenrotia.mobapad.config;

/**
 * Where the app reaches its cloud service. Every server URL the app builds goes through url(): with
 * the system property "cloud.server" set (for example http://127.0.0.1:8080/), its scheme, host and
 * port take the place of those of the URL, path and query stay; unset, the URL stays as written.
 */
public final class CloudServer {
    public static final String PROPERTY = "cloud.server";

    private CloudServer() {
    }

    public static String url(String url) {
        String server = System.getProperty(PROPERTY);
        if (server == null || server.isEmpty()) {
            return url;
        }
        // Searching from just past the scheme separator skips the scheme's own slashes, so the
        // first slash found starts the path, or path is -1 when the URL has none.
        int path = url.indexOf('/', url.indexOf("://") + 3);
        // Trailing slashes of the server value are cut so the join has exactly one; a URL without
        // a path gets a single slash.
        return server.replaceAll("/+$", "") + (path < 0 ? "/" : url.substring(path));
    }
}
