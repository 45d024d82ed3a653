// Stand-in for the MagicIndicator library (net.lucode.hackware.magicindicator): the indicator drawn
// under the tab titles.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.graphics.Rect;

import java.util.List;

/**
 * Takes Rects where the library passes PositionData with content bounds.
 */
public interface IPagerIndicator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /** Bounds of every title in the navigator's coordinates, given after each layout. */
    void onPositionDataProvide(List<Rect> titleBounds);
}
