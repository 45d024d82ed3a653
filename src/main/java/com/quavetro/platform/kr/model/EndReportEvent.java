/*
 * Holds one int code naming which function's reporting has ended, and parcels it so Android can
 * pass the event between components.
 */
package com.quavetro.platform.kr.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @Description: 结束上报
*/
public class EndReportEvent implements Parcelable {
    //对应功能的code值
    //0x47 记录卡ESP，0x46 记录卡dpi，0x12轴向通信检查，0x00虚拟轴复位命令，0x01虚拟轴移动命令
    private int code;

    public EndReportEvent() {

    }

    /**
     * Reads the single int that writeToParcel writes; a code outside the listed values is kept as
     * it is, since nothing here checks it.
     */
    public EndReportEvent(Parcel in) {
        code = in.readInt();
    }

    public static final Creator<EndReportEvent> CREATOR = new Creator<EndReportEvent>() {
        @Override
        public EndReportEvent createFromParcel(Parcel in) {
            return new EndReportEvent(in);
        }

        @Override
        public EndReportEvent[] newArray(int size) {
            return new EndReportEvent[size];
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

    public void setCode(int code) {
        this.code = code;
    }
}
