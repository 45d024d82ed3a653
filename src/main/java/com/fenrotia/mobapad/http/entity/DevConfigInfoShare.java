/*
 * Wraps one controller configuration for sharing: device model and firmware version, names and
 * descriptions in a default and an English form, app details, a client id, category names, a game
 * id and the DevConfigShare itself. The short constructor reads device data from DeviceManagement
 * and FirmwareUpdateUtils when the object is created. fixToShare must run before the params field
 * is used, because it serialises devConfig into params. The boolean getters return
 * default-language text for true and English text with fallbacks for false. setSubject overwrites
 * subject_en, so the English name must be set after the default one.
 */
package com.fenrotia.mobapad.http.entity;

import com.google.gson.Gson;
import com.fenrotia.mobapad.config.DeviceManagement;
import com.fenrotia.mobapad.utils.FirmwareUpdateUtils;

import java.util.UUID;

public class DevConfigInfoShare {
    /**
     * share_code, description, description_en, classname, classname_en and game_id start as empty
     * strings; fields without an initialiser stay null until set.
     */
    String share_code = "";
    String device;// 设备型号
    String device_version;//版本号
    String subject;// 配置名称（默认）
    String subject_en;//配置名称（英文）
    String description = "";//描述(默认 中文)
    String description_en = "";// 描述（英文）
    String params;
    String app_type = "android";//设备类型
    String app_version;//app版本号
    String client_id;//某台单独的手机
    long time;
    String md5;

    String classname = "";

    String classname_en = "";

    String game_id = "";
    DevConfigShare devConfig;//配置信息

    public DevConfigInfoShare() {
    }

    /**
     * Reads the current device name and firmware version at construction, so create it only once
     * the device state is known. subject fills both name fields. client_id is a fresh random UUID
     * for every instance, so two objects made on the same phone get different ids.
     */
    public DevConfigInfoShare(String subject, DevConfigShare devConfig) {
        this.device = DeviceManagement.INSTANCE.getCurDeviceName();
        this.device_version = FirmwareUpdateUtils.get().getCurVersionCodeStr();
        this.subject = subject;
        this.subject_en = subject;
        this.app_version = "2.9.0";
        this.client_id = UUID.randomUUID().toString();
        this.devConfig = devConfig;
    }

    /**
     * Unlike the short constructor, this one leaves subject_en null; getSubject(false) then falls
     * back to subject.
     */
    public DevConfigInfoShare(String device, String device_version, String subject, DevConfigShare devConfig, String app_type, String app_version, String client_id) {
        this.device = device;
        this.device_version = device_version;
        this.subject = subject;
        this.devConfig = devConfig;
        this.app_type = app_type;
        this.app_version = app_version;
        this.client_id = client_id;
    }

    /**
     * Needs a non-null devConfig with at least four lampLights, which DevConfigShare's constructor
     * creates. Indices 1 to 3 receive the same LampLights object as index 0, not copies, so
     * afterwards all four entries share one state and the JSON repeats its values. The JSON then
     * replaces params, and the method returns this so calls can be chained.
     */
    public DevConfigInfoShare fixToShare() {
        this.getDevConfig().lampLights.set(1, this.getDevConfig().lampLights.get(0));
        this.getDevConfig().lampLights.set(2, this.getDevConfig().lampLights.get(0));
        this.getDevConfig().lampLights.set(3, this.getDevConfig().lampLights.get(0));
        String newJsonString = new Gson().toJson(this.getDevConfig());
        this.setParams(newJsonString);
        return this;
    }

    /**
     * true returns classname as it is; false prefers classname_en and falls back to classname when
     * classname_en is null or empty.
     */
    public String getClassName(boolean name) {
        if (name) {
            return getClassname();
        }
        if (getClassname_en() != null && !getClassname_en().equals("")) {
            return getClassname_en();
        }
        return getClassname();
    }

    /**
     * Can write to the object when the name is empty. With true, an empty subject becomes the
     * Chinese placeholder, and because setSubject copies it into subject_en, the English name
     * changes too. With false, the order is subject_en, then subject, then the English
     * placeholder, which is stored in subject_en only.
     */
    public String getSubject(boolean name) {
        if (name) {//中文
            if (getSubject() == null || getSubject().equals("")) {
                setSubject("未命名配置");
            }
            return getSubject();
        } else {
            if (getSubject_en() != null && !getSubject_en().equals("")) {
                return getSubject_en();
            }
            if (getSubject() != null && !getSubject().equals("")) {
                return getSubject();
            }
            //都没得就是未命名
            setSubject_en("Unnamed configuration");
            return getSubject_en();
        }
    }

    /**
     * No fallback here: false returns description_en even when it is empty.
     */
    public String getDescription(boolean name) {
        if (name) {
            return getDescription();
        }
        return getDescription_en();
    }

    public String getShare_code() {
        return share_code;
    }

    public void setShare_code(String share_code) {
        this.share_code = share_code;
    }

    public String getDevice() {
        return device;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public String getDevice_version() {
        return device_version;
    }

    public void setDevice_version(String device_version) {
        this.device_version = device_version;
    }

    public String getSubject() {
        return subject;
    }

    /**
     * Copies the value into subject_en, so an English name set earlier through setSubject_en is
     * lost.
     */
    public void setSubject(String subject) {
        this.subject = subject;
        setSubject_en(subject);
    }

    public String getGame_id() {
        return game_id;
    }

    public void setGame_id(String game_id) {
        this.game_id = game_id;
    }

    public String getSubject_en() {
        return subject_en;
    }

    public void setSubject_en(String subject_en) {
        this.subject_en = subject_en;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription_en() {
        return description_en;
    }

    public void setDescription_en(String description_en) {
        this.description_en = description_en;
    }

    public String getParams() {
        return params;
    }

    public void setParams(String params) {
        this.params = params;
    }

    public String getApp_type() {
        return app_type;
    }

    public void setApp_type(String app_type) {
        this.app_type = app_type;
    }

    public String getApp_version() {
        return app_version;
    }

    public void setApp_version(String app_version) {
        this.app_version = app_version;
    }

    public String getClient_id() {
        return client_id;
    }

    public void setClient_id(String client_id) {
        this.client_id = client_id;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public String getClassname() {
        return classname;
    }

    public void setClassname(String classname) {
        this.classname = classname;
    }

    public String getClassname_en() {
        return classname_en;
    }

    public void setClassname_en(String classname_en) {
        this.classname_en = classname_en;
    }

    public DevConfigShare getDevConfig() {
        return devConfig;
    }

    public void setDevConfig(DevConfigShare devConfig) {
        this.devConfig = devConfig;
    }

    /**
     * game_id and devConfig are not printed.
     */
    @Override
    public String toString() {
        return "DevConfigInfo{" +
                "share_code='" + share_code + '\'' +
                ", device='" + device + '\'' +
                ", device_version='" + device_version + '\'' +
                ", subject='" + subject + '\'' +
                ", subject_en='" + subject_en + '\'' +
                ", description='" + description + '\'' +
                ", description_en='" + description_en + '\'' +
                ", params='" + params + '\'' +
                ", app_type='" + app_type + '\'' +
                ", app_version='" + app_version + '\'' +
                ", client_id='" + client_id + '\'' +
                ", time=" + time +
                ", md5='" + md5 + '\'' +
                ", classname='" + classname + '\'' +
                ", classname_en='" + classname_en + '\'' +
                '}';
    }
}
