/*
 * Base of the pushed-message beans: each subclass shown overrides setData, calls it first, then
 * decodes the bytes into its own event. It is separate from BaseRsp but, like BaseRsp, writes and
 * reads nothing through a Parcel.
 */
package com.quavetro.platform.kr.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 主动上报消息基类
 */
public class EscalationRsp implements Parcelable {

    public EscalationRsp() {
    }

    public void setData(byte[] data) {

    }

    public EscalationRsp(Parcel in) {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<EscalationRsp> CREATOR = new Creator<EscalationRsp>() {
        @Override
        public EscalationRsp createFromParcel(Parcel source) {
            return new EscalationRsp(source);
        }

        @Override
        public EscalationRsp[] newArray(int size) {
            return new EscalationRsp[size];
        }
    };
}
