/*
 * Holds one int code naming which stick or trigger setting has ended, and parcels it as a single
 * int for passing between Android components.
 */
package com.quavetro.platform.kr.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @Description: 结束摇杆
*/
public class EndTriggerRockerEvent implements Parcelable {

    /**
     * 摇杆
     *  0x01 LX
     *  0x02 LY
     *  0x03 RX
     *  0x04 RY
     *  0x05 扳机L2
     *  0x06 扳机R2
     *  0x07 L2按下模式
     *  0x08 R2按下模式
     */
    private int code;

    public EndTriggerRockerEvent() {
    }

    public EndTriggerRockerEvent(Parcel in) {
        code = in.readInt();
    }

    public static final Creator<EndTriggerRockerEvent> CREATOR = new Creator<EndTriggerRockerEvent>() {
        @Override
        public EndTriggerRockerEvent createFromParcel(Parcel in) {
            return new EndTriggerRockerEvent(in);
        }

        @Override
        public EndTriggerRockerEvent[] newArray(int size) {
            return new EndTriggerRockerEvent[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(code);
    }

    public int getCode() {
        return code;
    }

    /**
     * Any int is accepted; a value outside 0x01 to 0x08 is stored and parcelled unchanged, so the
     * receiving side has to handle codes it does not recognise.
     */
    public void setCode(int code) {
        this.code = code;
    }
}
