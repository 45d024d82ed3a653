/*
 * Holds one static integer view id resource; the private constructor blocks instances.
 */
package androidx.recyclerview;

public final class R$id {

    public static int item_touch_helper_previous_elevation = 0x7f090247;

    private R$id() {}
}
