/*
 * Wraps a BurstSupportEvent in a Parcelable reply bean. Its Parcel methods write and read nothing,
 * so supportEvent does not cross a Parcel, and CREATOR yields a BurstSupportRsp whose supportEvent
 * is null.
 */
package com.quavetro.platform.kr.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.quavetro.platform.kr.model.BurstSupportEvent;

public class BurstSupportRsp extends BaseRsp implements Parcelable {

    private BurstSupportEvent supportEvent;

    public BurstSupportEvent getSupportEvent() {
        return supportEvent;
    }

    public void setSupportEvent(BurstSupportEvent supportEvent) {
        this.supportEvent = supportEvent;
    }

    public BurstSupportRsp() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads nothing, matching writeToParcel; if fields are added, both sides must read and write
     * them in the same order.
     */
    public BurstSupportRsp(Parcel in) {
    }

    public static final Creator<BurstSupportRsp> CREATOR = new Creator<BurstSupportRsp>() {
        @Override
        public BurstSupportRsp createFromParcel(Parcel source) {
            return new BurstSupportRsp(source);
        }

        @Override
        public BurstSupportRsp[] newArray(int size) {
            return new BurstSupportRsp[size];
        }
    };

}
