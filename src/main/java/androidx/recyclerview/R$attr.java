/*
 * Holds static integer attribute resource ids, with a private constructor so no instance is made;
 * each value also appears in the R$styleable.RecyclerView array.
 */
package androidx.recyclerview;

public final class R$attr {

    public static int fastScrollEnabled = 0x7f040246;

    public static int fastScrollHorizontalThumbDrawable = 0x7f040247;

    public static int fastScrollHorizontalTrackDrawable = 0x7f040248;

    public static int fastScrollVerticalThumbDrawable = 0x7f040249;

    public static int fastScrollVerticalTrackDrawable = 0x7f04024a;

    /**
     * Equals entry 10 of R$styleable.RecyclerView, read there through RecyclerView_layoutManager.
     */
    public static int layoutManager = 0x7f040335;

    public static int recyclerViewStyle = 0x7f0404f2;

    public static int reverseLayout = 0x7f0404fe;

    public static int spanCount = 0x7f040598;

    public static int stackFromEnd = 0x7f0405e5;

    private R$attr() {}
}
