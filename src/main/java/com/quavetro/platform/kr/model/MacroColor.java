/*
 * Holds one colour as red, green and blue ints and parcels them in R, G, B order, the same order
 * the Parcel constructor reads them back.
 */
package com.quavetro.platform.kr.model;

import android.os.Parcel;
import android.os.Parcelable;

public class MacroColor implements Parcelable {

    private int colorR;
    private int colorG;
    private int colorB;

    public MacroColor() {
    }

    public MacroColor(Parcel in) {
        colorR = in.readInt();
        colorG = in.readInt();
        colorB = in.readInt();
    }

    public static final Creator<MacroColor> CREATOR = new Creator<MacroColor>() {
        @Override
        public MacroColor createFromParcel(Parcel in) {
            return new MacroColor(in);
        }

        @Override
        public MacroColor[] newArray(int size) {
            return new MacroColor[size];
        }
    };

    public int getColorR() {
        return colorR;
    }

    /**
     * Setters store any int and do no 0 to 255 clamping, so a value such as 300 is kept and
     * parcelled as 300.
     */
    public void setColorR(int colorR) {
        this.colorR = colorR;
    }

    public int getColorG() {
        return colorG;
    }

    public void setColorG(int colorG) {
        this.colorG = colorG;
    }

    public int getColorB() {
        return colorB;
    }

    public void setColorB(int colorB) {
        this.colorB = colorB;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(colorR);
        dest.writeInt(colorG);
        dest.writeInt(colorB);
    }

    /**
     * Zero means no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
