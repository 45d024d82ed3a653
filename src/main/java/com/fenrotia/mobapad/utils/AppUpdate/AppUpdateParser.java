/*
 * Turns the update server's JSON into the update entry that XUpdate works with. Both parseJson
 * methods go through getParseResult. Because isAsyncParser returns false, the synchronous one is
 * the one used.
 */
package com.fenrotia.mobapad.utils.AppUpdate;

import android.content.Context;
import android.util.Log;

import com.blankj.utilcode.util.AppUtils;
import com.google.gson.Gson;
import com.fenrotia.mobapad.http.entity.ApkInfo;
import com.fenrotia.mobapad.newPro.utils.UtilsLanguages;
import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.listener.IUpdateParseCallback;
import com.xuexiang.xupdate.proxy.IUpdateParser;

public class AppUpdateParser implements IUpdateParser {
    Context context;
    public AppUpdateParser(Context context){
        this.context = context;
    }
    @Override
    public UpdateEntity parseJson(String json) throws Exception {
        // Used by XUpdate because isAsyncParser returns false.
        return getParseResult(json);
    }

    private UpdateEntity getParseResult(String json) {
        Log.i("AppUpdate", "getParseResult: "+ json);
        ApkInfo apkInfo = null;
        UpdateEntity updateEntity = null;
        // A null input gives a null entry without parsing.
        if(json == null || json == ""){
            return  null;
        }
        Gson gson = new Gson();
        apkInfo = gson.fromJson(json,ApkInfo.class);
        int versionCode = 0;
        if(apkInfo != null){
            versionCode = apkInfo.getVersionCode();
        }
        if(apkInfo != null){
            // hasUpdate compares version codes: a server code of 25 against an installed 24 gives
            // true, and an equal code gives false. The notes shown are the Chinese ones when the
            // app language is Chinese and the English ones otherwise.
            updateEntity = new UpdateEntity()
                    .setHasUpdate(apkInfo.getVersionCode() > AppUtils.getAppVersionCode())
                    .setIsIgnorable(apkInfo.isIgnorable())
                    .setForce(apkInfo.isForce())
                    .setVersionCode(apkInfo.getVersionCode())
                    .setVersionName(apkInfo.getVersionName())
                    .setUpdateContent(UtilsLanguages.getInstance().isZh()?apkInfo.getModifyContent():apkInfo.getModifyContent_en())
                    .setDownloadUrl(apkInfo.getDownloadUrl())
                    .setSize(apkInfo.getApkSize());
        }
        return updateEntity;
    }

    @Override
    public void parseJson(String json, IUpdateParseCallback callback) throws Exception {
        // The callback form hands the same result to the callback.
        callback.onParseResult(getParseResult(json));
    }

    @Override
    public boolean isAsyncParser() {
        // False tells XUpdate to call the parseJson that returns the entry directly.
        return false;
    }
}
