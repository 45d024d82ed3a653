/*
 * Holds static integer dimension resource ids, named for fast-scroll sizes and item drag and swipe
 * limits; the private constructor prevents instances.
 */
package androidx.recyclerview;

public final class R$dimen {

    public static int fastscroll_default_thickness = 0x7f070108;

    public static int fastscroll_margin = 0x7f070109;

    public static int fastscroll_minimum_range = 0x7f07010a;

    public static int item_touch_helper_max_drag_scroll_per_frame = 0x7f070112;

    public static int item_touch_helper_swipe_escape_max_velocity = 0x7f070113;

    public static int item_touch_helper_swipe_escape_velocity = 0x7f070114;

    private R$dimen() {}
}
