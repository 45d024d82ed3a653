/*
 * Holds one static integer view id resource; the private constructor blocks instances.
 */
package coil3.core;

public final class R$id {

    public static int coil3_request_manager = 0x7f090168;

    private R$id() {}
}
