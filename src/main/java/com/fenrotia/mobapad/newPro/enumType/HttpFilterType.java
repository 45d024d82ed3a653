/*
 * HTTP filter names whose string value equals the constant's name, so update_email2 gives
 * "update_email2".
 */
package com.fenrotia.mobapad.newPro.enumType;

public enum HttpFilterType {
    login("login"),
    forget_password("forget_password"),
    register("register"),
    deregister("deregister"),
    update_mobile("update_mobile"),
    update_mobile2("update_mobile2"),
    update_email("update_email"),
    update_email2("update_email2"),
    update_password("update_password"),
    otp("otp"),
    send("send"),
    type("type");
        /**
         * There is no reverse lookup method; valueOf can stand in only because every name matches
         * its value.
         */
        private final String value;

    HttpFilterType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
