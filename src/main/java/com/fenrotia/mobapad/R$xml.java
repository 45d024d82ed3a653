/*
 * Three named static int values; the private constructor stops outside instantiation.
 */
package com.fenrotia.mobapad;

public final class R$xml {
    public static int locales_config = 2132082688;
    public static int network_security_config = 2132082689;
    public static int provider_paths = 2132082690;

    private R$xml() {
    }
}
