/*
 * Holds one static integer resource id; the private constructor blocks instances.
 */
package androidx.lifecycle.runtime;

public final class R$id {

    public static int view_tree_lifecycle_owner = 0x7f0907f7;

    private R$id() {}
}
