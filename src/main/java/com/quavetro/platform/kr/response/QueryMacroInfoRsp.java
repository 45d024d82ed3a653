/*
 * Holds the macro configuration as a flat set of fields on top of the base response: vibration
 * levels for each side, min and max bounds and start and end bounds for each side, axis exchange
 * flags, rocker and cross flags, two reverse flags, four coordinate pairs and a list of
 * TorrentHair entries. Every field is read and written only through its own getter and setter. No
 * method checks related fields against each other, such as min against max or start against end.
 */
package com.quavetro.platform.kr.response;

import com.quavetro.platform.kr.model.TorrentHair;

import java.util.List;

/**
 * 宏的配置信息
 *
 */
public class QueryMacroInfoRsp extends BaseRsp {

    /**
     * These vibration values and the min and max bounds are plain ints with no stated range; they
     * default to 0, unlike the start and end bounds below.
     */
    private int leftVibration;
    private int rightVibration;
    private int minLeft;
    private int maxLeft;

    /**
     * The getter and setter share the list reference passed in, so later changes to that list show
     * through this response; the field itself is declared further down, among the right-side
     * bounds.
     */
    public List<TorrentHair> getTorrentHairs() {
        return torrentHairs;
    }

    public void setTorrentHairs(List<TorrentHair> torrentHairs) {
        this.torrentHairs = torrentHairs;
    }

    private List<TorrentHair> torrentHairs;
    private int minRight;
    private int maxRight;
    /**
     * Start and end bounds default to 10 and 80 on each side, so a response whose setters are
     * never called reports 10 to 80 rather than 0 to 0.
     */
    private int startLeft = 10;
    private int endLeft = 80;
    private int startRight = 10;
    private int endRight = 80;

    /**
     * Four independent flags, one per stick axis, all false by default; the setters do not keep
     * them consistent with each other or with the rocker and cross flags.
     */
    private boolean exchangeLx;//是否交换lx
    private boolean exchangeLy;//是否交换ly
    private boolean exchangeRx;//是否交换rx
    private boolean exchangeRy;//是否交换ry

    /**
     * The same three flags as in RockerCrossRsp, each false by default and set separately.
     */
    private boolean rocker = false;
    private boolean crossLeft = false;
    private boolean crossRight = false;

    /**
     * 连发左鼠标坐标
     */
    private int x0Left, x1Left;
    /**
     * reverseX sits beside the left X pair and reverseY beside the right Y pair, but no method
     * here applies either flag to the coordinates; they are only stored.
     */
    private boolean reverseX;
    /**
     * 连发右鼠标坐标
     */
    private int y0Right, y1Right;
    private boolean reverseY;
    /**
     * The left Y pair and the right X pair complete four coordinate pairs, two for each side, all
     * defaulting to 0.
     */
    private int y0Left, y1Left;
    private int x0Right, x1Right;

    public int getLeftVibration() {
        return leftVibration;
    }

    public void setLeftVibration(int leftVibration) {
        this.leftVibration = leftVibration;
    }

    public int getRightVibration() {
        return rightVibration;
    }

    public void setRightVibration(int rightVibration) {
        this.rightVibration = rightVibration;
    }

    public int getMinLeft() {
        return minLeft;
    }

    public void setMinLeft(int minLeft) {
        this.minLeft = minLeft;
    }

    public int getMaxLeft() {
        return maxLeft;
    }

    public void setMaxLeft(int maxLeft) {
        this.maxLeft = maxLeft;
    }

    public int getMinRight() {
        return minRight;
    }

    public void setMinRight(int minRight) {
        this.minRight = minRight;
    }

    public int getMaxRight() {
        return maxRight;
    }

    public void setMaxRight(int maxRight) {
        this.maxRight = maxRight;
    }

    public int getStartLeft() {
        return startLeft;
    }

    public void setStartLeft(int startLeft) {
        this.startLeft = startLeft;
    }

    public int getEndLeft() {
        return endLeft;
    }

    public void setEndLeft(int endLeft) {
        this.endLeft = endLeft;
    }

    public int getStartRight() {
        return startRight;
    }

    public void setStartRight(int startRight) {
        this.startRight = startRight;
    }

    public int getEndRight() {
        return endRight;
    }

    public void setEndRight(int endRight) {
        this.endRight = endRight;
    }

    public boolean isExchangeLx() {
        return exchangeLx;
    }

    public void setExchangeLx(boolean exchangeLx) {
        this.exchangeLx = exchangeLx;
    }

    public boolean isExchangeLy() {
        return exchangeLy;
    }

    public void setExchangeLy(boolean exchangeLy) {
        this.exchangeLy = exchangeLy;
    }

    public boolean isExchangeRx() {
        return exchangeRx;
    }

    public void setExchangeRx(boolean exchangeRx) {
        this.exchangeRx = exchangeRx;
    }

    public boolean isExchangeRy() {
        return exchangeRy;
    }

    public void setExchangeRy(boolean exchangeRy) {
        this.exchangeRy = exchangeRy;
    }

    public boolean isRocker() {
        return rocker;
    }

    public void setRocker(boolean rocker) {
        this.rocker = rocker;
    }

    public boolean isCrossLeft() {
        return crossLeft;
    }

    public void setCrossLeft(boolean crossLeft) {
        this.crossLeft = crossLeft;
    }

    public boolean isCrossRight() {
        return crossRight;
    }

    public void setCrossRight(boolean crossRight) {
        this.crossRight = crossRight;
    }

    /**
     * The coordinate getters and setters pass values through unchanged and apply no reversal, swap
     * or bound, so a coordinate outside the min and max fields is kept as given.
     */
    public int getX0Left() {
        return x0Left;
    }

    public void setX0Left(int x0Left) {
        this.x0Left = x0Left;
    }

    public int getX1Left() {
        return x1Left;
    }

    public void setX1Left(int x1Left) {
        this.x1Left = x1Left;
    }

    public boolean isReverseX() {
        return reverseX;
    }

    public void setReverseX(boolean reverseX) {
        this.reverseX = reverseX;
    }

    public int getY0Right() {
        return y0Right;
    }

    public void setY0Right(int y0Right) {
        this.y0Right = y0Right;
    }

    public int getY1Right() {
        return y1Right;
    }

    public void setY1Right(int y1Right) {
        this.y1Right = y1Right;
    }

    public boolean isReverseY() {
        return reverseY;
    }

    public void setReverseY(boolean reverseY) {
        this.reverseY = reverseY;
    }

    public int getY0Left() {
        return y0Left;
    }

    public void setY0Left(int y0Left) {
        this.y0Left = y0Left;
    }

    public int getY1Left() {
        return y1Left;
    }

    public void setY1Left(int y1Left) {
        this.y1Left = y1Left;
    }

    public int getX0Right() {
        return x0Right;
    }

    public void setX0Right(int x0Right) {
        this.x0Right = x0Right;
    }

    public int getX1Right() {
        return x1Right;
    }

    public void setX1Right(int x1Right) {
        this.x1Right = x1Right;
    }
}
