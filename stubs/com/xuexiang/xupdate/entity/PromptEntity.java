// Stand-in for the XUpdate library (com.xuexiang.xupdate): how the update prompt should look, as set
// on the update builder; handed to the app's prompter.
package com.xuexiang.xupdate.entity;

public class PromptEntity {
    private final float widthRatio;
    private final float heightRatio;
    private final boolean supportBackgroundUpdate;

    public PromptEntity(float widthRatio, float heightRatio, boolean supportBackgroundUpdate) {
        this.widthRatio = widthRatio;
        this.heightRatio = heightRatio;
        this.supportBackgroundUpdate = supportBackgroundUpdate;
    }

    /** Share of the screen width the prompt takes; -1 lets the prompt size itself. */
    public float getWidthRatio() {
        return widthRatio;
    }

    public float getHeightRatio() {
        return heightRatio;
    }

    public boolean isSupportBackgroundUpdate() {
        return supportBackgroundUpdate;
    }
}
