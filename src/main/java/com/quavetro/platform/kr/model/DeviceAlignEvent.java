package com.quavetro.platform.kr.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * @Description: 虚拟列复位
 */
public class DeviceAlignEvent implements Parcelable {
    //0x00表示成功；0x01表示有虚拟轴逆限
    private int subId;
    //param1值
    private List<Integer> param1;
    //param2值
    private List<Integer> param2;
    /*
      param1：
        false  8
        如果：param1 = 0xF0 则表示第 8个虚拟电机在负方向上碰到了SENSOR
        如果：param1 = 0x00 则表示第 8个虚拟电机不在负方向上碰到SENSOR

        true   9
        如果：param1 = 0xF0 则表示当前虚拟电机在正方向上碰到了SENSOR
        如果：param1 = 0x00 则表示当前虚拟电机不在正方向上碰到SENSOR
      param2：
        false  10
        如果：param2 = 0xF0 则表示第 10个虚拟电机在负方向上碰到了SENSOR
        如果：param2 = 0x00 则表示第 10个虚拟电机不在负方向上碰到SENSOR

        true   11
        如果：param2 = 0xF0 则表示第 11个虚拟电机在正方向上碰到了SENSOR
        如果：param2 = 0x00 则表示第 11个虚拟电机不在正方向上碰到SENSOR
     */
    private int result;

    public DeviceAlignEvent() {

    }

    /**
     * Fields must be read in the same order writeToParcel writes them: subId, then result.
     */
    public DeviceAlignEvent(Parcel in) {
        subId = in.readInt();
        result = in.readInt();
    }

    /**
     * Creator required by Parcelable to rebuild instances and arrays of this class.
     */
    public static final Creator<DeviceAlignEvent> CREATOR = new Creator<DeviceAlignEvent>() {
        @Override
        public DeviceAlignEvent createFromParcel(Parcel in) {
            return new DeviceAlignEvent(in);
        }

        @Override
        public DeviceAlignEvent[] newArray(int size) {
            return new DeviceAlignEvent[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(subId);
        dest.writeInt(result);
    }

    public int getSubId() {
        return subId;
    }

    public void setSubId(int subId) {
        this.subId = subId;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public List<Integer> getParam1() {
        return param1;
    }

    public void setParam1(List<Integer> param1) {
        this.param1 = param1;
    }

    public List<Integer> getParam2() {
        return param2;
    }

    public void setParam2(List<Integer> param2) {
        this.param2 = param2;
    }
}
