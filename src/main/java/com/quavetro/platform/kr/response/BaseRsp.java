/*
 * Base of the reply beans; it holds no data, so the Parcel constructor reads nothing,
 * writeToParcel writes nothing, and CREATOR rebuilds an empty BaseRsp.
 */
package com.quavetro.platform.kr.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 所有响应结果的基类
 */
public class BaseRsp implements Parcelable {
    public BaseRsp() {
    }

    public BaseRsp(Parcel in) {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        // 0 declares that the parcel holds no file descriptors.
        return 0;
    }

    public static final Creator<BaseRsp> CREATOR = new Creator<BaseRsp>() {
        @Override
        public BaseRsp createFromParcel(Parcel source) {
            return new BaseRsp(source);
        }

        @Override
        public BaseRsp[] newArray(int size) {
            return new BaseRsp[size];
        }
    };
}
