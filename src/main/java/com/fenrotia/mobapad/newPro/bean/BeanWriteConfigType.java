/*
 * Carries the options for one config write: whether to show a toast and a dialog, dialog title and
 * content, a type code, a write-all flag, success, failure and error texts, a DevConfigStatus and
 * an EnumConfigWriteStatus. It can be made two ways with different defaults. The no-arg
 * constructor keeps the field initializers, so showToast and writeAll are true and the status is
 * CfgNormal. Builder copies every field through the private constructor, so anything left unset
 * arrives as false, 0 or null; for example new Builder().setType(2).build() gives showToast false,
 * writeAll false, null strings and a null status.
 */
package com.fenrotia.mobapad.newPro.bean;

import com.fenrotia.mobapad.http.entity.DevConfigStatus;
import com.fenrotia.mobapad.newPro.enumType.EnumConfigWriteStatus;

public class BeanWriteConfigType {
    /**
     * These initial values hold only for the no-arg constructor; the Builder path overwrites every
     * one of them.
     */
    boolean isShowToast=true;
    boolean isShowDialog = false;
    String strDialogTitle="";
    String strDialogContent="";
    int type=0;
    boolean isWriteAll=true;
    String strToastSuccess="";
    String strToastFail="";
    String strOnError="";
    DevConfigStatus devConfigStatus=null;
    /**
     * CfgNormal is the default only for the no-arg constructor; a Builder that never calls
     * setEnumConfigWriteStatus sets this to null.
     */
    EnumConfigWriteStatus enumConfigWriteStatus = EnumConfigWriteStatus.CfgNormal;

    public BeanWriteConfigType() {
    }

    /**
     * Copies all eleven builder values through the public setters with no null checks, so builder
     * defaults replace the field initializers.
     */
    private BeanWriteConfigType(Builder builder) {
        setShowToast(builder.isShowToast);
        setShowDialog(builder.isShowDialog);
        setStrDialogTitle(builder.strDialogTitle);
        setStrDialogContent(builder.strDialogContent);
        setType(builder.type);
        setWriteAll(builder.isWriteAll);
        setStrToastSuccess(builder.strToastSuccess);
        setStrToastFail(builder.strToastFail);
        setStrOnError(builder.strOnError);
        setDevConfigStatus(builder.devConfigStatus);
        setEnumConfigWriteStatus(builder.enumConfigWriteStatus);
    }

    /**
     * Can return null on a Builder-made instance, since the builder's status field starts null.
     */
    public EnumConfigWriteStatus getEnumConfigWriteStatus() {
        return enumConfigWriteStatus;
    }

    public void setEnumConfigWriteStatus(EnumConfigWriteStatus enumConfigWriteStatus) {
        this.enumConfigWriteStatus = enumConfigWriteStatus;
    }

    public boolean isShowToast() {
        return isShowToast;
    }

    public boolean isShowDialog() {
        return isShowDialog;
    }

    public String getStrDialogTitle() {
        return strDialogTitle;
    }

    public String getStrDialogContent() {
        return strDialogContent;
    }

    public int getType() {
        return type;
    }

    public boolean isWriteAll() {
        return isWriteAll;
    }

    public String getStrToastSuccess() {
        return strToastSuccess;
    }

    public String getStrToastFail() {
        return strToastFail;
    }

    public String getStrOnError() {
        return strOnError;
    }

    public DevConfigStatus getDevConfigStatus() {
        return devConfigStatus;
    }

    /**
     * Setters stay public, so an instance can still be changed after build().
     */
    public void setShowToast(boolean showToast) {
        isShowToast = showToast;
    }

    public void setShowDialog(boolean showDialog) {
        isShowDialog = showDialog;
    }

    public void setStrDialogTitle(String strDialogTitle) {
        this.strDialogTitle = strDialogTitle;
    }

    public void setStrDialogContent(String strDialogContent) {
        this.strDialogContent = strDialogContent;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setWriteAll(boolean writeAll) {
        isWriteAll = writeAll;
    }

    public void setStrToastSuccess(String strToastSuccess) {
        this.strToastSuccess = strToastSuccess;
    }

    public void setStrToastFail(String strToastFail) {
        this.strToastFail = strToastFail;
    }

    public void setStrOnError(String strOnError) {
        this.strOnError = strOnError;
    }

    public void setDevConfigStatus(DevConfigStatus devConfigStatus) {
        this.devConfigStatus = devConfigStatus;
    }

    /**
     * Chained setters store values and return this; build() then hands the whole builder to the
     * private constructor.
     */
    public static final class Builder {
        /**
         * Starts false, unlike the outer class field, which starts true.
         */
        private boolean isShowToast;
        private boolean isShowDialog;
        private String strDialogTitle;
        private String strDialogContent;
        private int type;
        /**
         * Also starts false here, while the outer class defaults write-all to true.
         */
        private boolean isWriteAll;
        private String strToastSuccess;
        private String strToastFail;
        private String strOnError;
        private DevConfigStatus devConfigStatus;
        private EnumConfigWriteStatus enumConfigWriteStatus;
        public Builder() {
        }

        /**
         * Builder boolean setters use an Is prefix: setIsShowToast here, setShowToast on the outer
         * class.
         */
        public Builder setIsShowToast(boolean val) {
            isShowToast = val;
            return this;
        }

        public Builder setIsShowDialog(boolean val) {
            isShowDialog = val;
            return this;
        }

        public Builder setStrDialogTitle(String val) {
            strDialogTitle = val;
            return this;
        }

        public Builder setStrDialogContent(String val) {
            strDialogContent = val;
            return this;
        }

        public Builder setType(int val) {
            type = val;
            return this;
        }

        public Builder setIsWriteAll(boolean val) {
            isWriteAll = val;
            return this;
        }

        public Builder setStrToastSuccess(String val) {
            strToastSuccess = val;
            return this;
        }

        public Builder setStrToastFail(String val) {
            strToastFail = val;
            return this;
        }

        public Builder setStrOnError(String val) {
            strOnError = val;
            return this;
        }

        public Builder setDevConfigStatus(DevConfigStatus val) {
            devConfigStatus = val;
            return this;
        }
        public Builder setEnumConfigWriteStatus(EnumConfigWriteStatus val) {
            enumConfigWriteStatus = val;
            return this;
        }


        /**
         * Reads the builder's current values each time, so one builder can build several instances
         * and later setter calls affect only later builds.
         */
        public BeanWriteConfigType build() {
            return new BeanWriteConfigType(this);
        }
    }
}
