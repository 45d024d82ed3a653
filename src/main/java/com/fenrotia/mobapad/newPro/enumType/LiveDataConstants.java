/*
 * Keys held as strings, each equal to its constant's name, so delete_config gives "delete_config";
 * the only string-to-constant lookup is the built-in valueOf.
 */
package com.fenrotia.mobapad.newPro.enumType;

// LiveData 中 key的定义
public enum LiveDataConstants {
    login("login"),
    login_pwd("login_pwd"),
    register("register"),
    register_response("register_response"),
    register_btn("register_btn"),
    logoff("logoff"),
    forgetPwd("forgetPwd"),
    phoneChange("phoneChange"),
    phoneChange2("phoneChange2"),
    index("index"),
    setting("setting"),
    setting_check("setting_check"),
    common("common"),
    fav("fav"),
    unfav("unfav"),
    delete_config("delete_config");



    /**
     * Final and set once in the constructor, so each key's string never changes.
     */
    private final String value;

    LiveDataConstants(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
