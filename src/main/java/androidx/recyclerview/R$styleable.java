package androidx.recyclerview;

/**
 * Gathers the list view's attribute ids into one array, with index constants for reading each
 * attribute from a TypedArray built from that array.
 */
public final class R$styleable {

    /**
     * Ids run in ascending order, and each index constant below is a position here:
     * RecyclerView_fastScrollEnabled = 3 selects 0x7f040246, the same value as
     * R$attr.fastScrollEnabled.
     */
    public static int[] RecyclerView = { 0x10100c4, 0x10100eb, 0x10100f1, 0x7f040246, 0x7f040247, 0x7f040248, 0x7f040249, 0x7f04024a, 0x7f0402ca, 0x7f0402cc, 0x7f040335, 0x7f04038c, 0x7f0404fe, 0x7f040598, 0x7f0405e5 };

    public static int RecyclerView_android_clipToPadding = 1;

    public static int RecyclerView_android_descendantFocusability = 2;

    /**
     * Orientation reads slot 0, ahead of clipToPadding at 1, so the constants follow array order
     * rather than name order.
     */
    public static int RecyclerView_android_orientation = 0;

    public static int RecyclerView_fastScrollEnabled = 3;

    public static int RecyclerView_fastScrollHorizontalThumbDrawable = 4;

    public static int RecyclerView_fastScrollHorizontalTrackDrawable = 5;

    public static int RecyclerView_fastScrollVerticalThumbDrawable = 6;

    public static int RecyclerView_fastScrollVerticalTrackDrawable = 7;

    public static int RecyclerView_itemAnimator = 8;

    public static int RecyclerView_itemBinding = 9;

    public static int RecyclerView_layoutManager = 10;

    public static int RecyclerView_lineManager = 11;

    public static int RecyclerView_reverseLayout = 12;

    public static int RecyclerView_spanCount = 13;

    public static int RecyclerView_stackFromEnd = 14;

    private R$styleable() {}
}
