/*
 * Keeps the firmware state for the connected device in one shared instance and drives an update
 * from the server list down to the OTA write. getFirmwareListFormUrl fills mFirmwareInfoList, and
 * mSelectedIndex plus the device's current version are set through setters. The version checks
 * compare both sides through versionName2Code. getFirmwareFile then downloads the selected file
 * into the cache directory, or reuses a copy already there, and writeFirmwareFile reads it into
 * memory and passes the bytes to the upgrade path chosen by the device type mode. Results come
 * back through FirmwareListListener for the list, OnFileDownloadListener for the download, and a
 * view model value when a cached file is reused.
 */
package com.fenrotia.mobapad.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.hjq.toast.Toaster;
import com.quavetro.platform.controller.FenroTiaController;
import com.fenrotia.mobapad.R;
import com.fenrotia.mobapad.config.DeviceManagement;
import com.fenrotia.mobapad.http.HttpApi;
import com.fenrotia.mobapad.http.entity.FirmwareInfo;
import com.fenrotia.mobapad.http.entity.FirmwareRequestBody;
import com.fenrotia.mobapad.http.entity.RespListBody;
import com.fenrotia.mobapad.newPro.enumType.EnumDeviceType;
import com.fenrotia.mobapad.newPro.file.FileAssistUtils;
import com.fenrotia.mobapad.newPro.utils.UtilsFileDownload.OnFileDownloadListener;
import com.fenrotia.mobapad.newPro.m9hdotasdk.OtaManager;
import com.fenrotia.mobapad.newPro.ota.m12pro.M12ProOtaSession;
import com.fenrotia.mobapad.newPro.prohdotasdk.sdk.OtaSdk;
import com.fenrotia.mobapad.newPro.prohdotasdk.sdk.ResultBean;
import com.fenrotia.mobapad.newPro.utils.CommonExtKt;
import com.fenrotia.mobapad.newPro.utils.KLog2;
import com.fenrotia.mobapad.newPro.utils.MyGsonUtils;
import com.fenrotia.mobapad.newPro.utils.TimeTestUtils;
import com.fenrotia.mobapad.ui.firmware.FirmwareUpgradeViewModel;
import com.dorravo.sdk.interf.OnReadOtaGuidListener;
import com.dorravo.sdk.util.common.BleUtils;
import com.dorravo.sdk.util.common.ListenerManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import me.goldze.mvvmhabit.widget.UtilsLoading;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * All state lives in instance fields of the one object returned by get(), so every screen that
 * uses it reads and changes the same list, selection and version.
 */
public class FirmwareUpdateUtils {

    private static FirmwareUpdateUtils INSTANCE;

    /**
     * Creates the instance on the first call and returns that same object on every later call;
     * nothing here resets it.
     */
    public static FirmwareUpdateUtils get() {
        if (INSTANCE == null) {
            INSTANCE = new FirmwareUpdateUtils();
        }
        return INSTANCE;
    }

    /**
     * Only one listener is held at a time; a later setListener replaces the earlier one, and every
     * callback in getFirmwareListFormUrl checks it for null before use.
     */
    FirmwareListListener mListener;

    /**
     * In the shown code every onFailure call passes code -4; the message is either the server's
     * message or a string resource, and the exception wraps the Retrofit throwable when there is
     * one.
     */
    public interface FirmwareListListener {
        void onSuccessful();

        void onFailure(int code, String msg, Exception e);
    }

    public void setListener(FirmwareListListener listener) {
        mListener = listener;
    }

    /**
     * Clears the slot only when the same instance is still registered, so a screen that detaches
     * late cannot remove a listener that another screen set after it.
     */
    public void removeListener(FirmwareListListener listener) {
        if (mListener == listener) {
            mListener = null;
        }
    }

    final String TAG = FirmwareUpdateUtils.class.getSimpleName();

    /**
     * Stays -1 until a setter runs; hasNewVersion reports no update while it is -1.
     */
    int mCurVersionCode = -1;//设备的固件版本

    String mCurVersionCodeStr = "";//设备的固件版本的字符串

    String mCurHardwareVersionStr = "";//设备的硬件版本字符串

    int mSelectedIndex = 0;//选择的固件列表的下标,0为最新版本


    /**
     * Used only by writeFirmwareFile for device type mode 2; if it was never injected, that mode
     * logs and stops.
     */
    OtaSdk mOtaSdk;//ProHD/M9s 固件升级sdk

    public void setProHD_M9s_OtaSDK(OtaSdk sdk) {
        mOtaSdk = sdk;
    }

    /**
     * Used by writeFirmwareFile for device type modes 1 and 6, which return early when it is null.
     */
    private OtaManager mOtaManager; // M9HD 固件升级管理

    public void setM9HDOtaSDK(OtaManager manager) {
        mOtaManager = manager;
    }

    public OtaManager getM9HDOTASDK() {
        return mOtaManager;
    }

    public void setCurVersionCode(int curVersionCode) {
        mCurVersionCode = curVersionCode;
    }

    public int getCurVersionCode() {
        return mCurVersionCode;
    }

    /**
     * Stores the raw string and derives the numeric code from it, e.g. "V1.0.2" gives 102; an
     * empty or null string gives Integer.MAX_VALUE.
     */
    public void setCurVersionCodeStr(String curVersionCodeStr) {
        mCurVersionCodeStr = curVersionCodeStr;
        setCurVersionCode(versionName2Code(mCurVersionCodeStr));
    }

    public String getCurVersionCodeStr() {
        return mCurVersionCodeStr;
    }

    /**
     * Null is stored as "" so that equalsIgnoreCase comparisons on the returned value never
     * receive null.
     */
    public void setCurHardwareVersionStr(String curHardwareVersionStr) {
        mCurHardwareVersionStr = curHardwareVersionStr == null ? "" : curHardwareVersionStr;
    }

    public String getCurHardwareVersionStr() {
        return mCurHardwareVersionStr;
    }

    public void setSelectedIndex(int selectedIndex) {
        mSelectedIndex = selectedIndex;
    }

    /**
     * Returns null instead of throwing when the list is missing or empty or the index is out of
     * range.
     */
    public FirmwareInfo getSelectFirmwareInfo() {
        if (mFirmwareInfoList == null || mFirmwareInfoList.isEmpty()) return null;
        if (mSelectedIndex < 0 || mSelectedIndex >= mFirmwareInfoList.size()) return null;
        return mFirmwareInfoList.get(mSelectedIndex);
    }

    /**
     * 判断选择的固件版本是否与设备当前版本相同
     */
    public boolean isSameVersion() {
        // The same bounds checks as getSelectFirmwareInfo, plus a null entry check, decide whether
        // the selection can be compared at all.
        boolean isInvalidIndex = mFirmwareInfoList == null || mFirmwareInfoList.isEmpty()
                || mSelectedIndex < 0 || mSelectedIndex >= mFirmwareInfoList.size()
                || mFirmwareInfoList.get(mSelectedIndex) == null;
        // An invalid selection is logged as -1 and is never treated as equal, because flag also
        // requires !isInvalidIndex.
        int selectVersion = isInvalidIndex ? -1 : versionName2Code(mFirmwareInfoList.get(mSelectedIndex).getVersion());
        // A selected version that cannot be parsed maps to Integer.MAX_VALUE, so it equals the
        // current version only when the current code is also Integer.MAX_VALUE.
        boolean flag = !isInvalidIndex && mCurVersionCode == selectVersion;

        KLog2.i("固件-点击升降级-isSameVersion"
                + " | invalid=" + isInvalidIndex
                + " | 选择序号=" + mSelectedIndex
                + " | 当前版本=" + mCurVersionCode
                + " | 选择版本=" + selectVersion
                + " | 是否同版本=" + flag
                + " | 固件列表数据=" + (mFirmwareInfoList == null ? "null" : MyGsonUtils.getInstance().toJson(mFirmwareInfoList)));

        return flag;
    }

    /**
     * 检查当前选择的固件版本是否大于设备当前版本（判断是否需要升级）
     *
     * @return true 如果选中版本大于当前版本；false 否则
     */
    public boolean isGreaterThanVersion() {
        // Any missing list, out-of-range index or null entry is treated as "not greater" so that
        // no upgrade is offered.
        if (mFirmwareInfoList == null || mFirmwareInfoList.isEmpty()
                || mSelectedIndex < 0 || mSelectedIndex >= mFirmwareInfoList.size()
                || mFirmwareInfoList.get(mSelectedIndex) == null) {

            KLog2.w(TAG, "isGreaterThanVersion: invalid state, mFirmwareInfoList="
                    + (mFirmwareInfoList == null ? "null" : mFirmwareInfoList.size())
                    + ", mSelectedIndex=" + mSelectedIndex);
            return false;
        }

        // The selected entry's version string goes through the same conversion as the device
        // version, so both sides are compared on one scale.
        int selectCodeVersion = versionName2Code(mFirmwareInfoList.get(mSelectedIndex).getVersion());

        // 若版本无效(比如转换异常为 Integer.MAX_VALUE)，保守处理为不支持升级
        if (selectCodeVersion == Integer.MAX_VALUE) {
            KLog2.w(TAG, "isGreaterThanVersion: selectCodeVersion is MAX_VALUE, treat as not greater");
            return false;
        }

        // For example, current 125 (V1.2.5) against selected "V1.3.0" (130) returns true; equal or
        // lower codes return false.
        return mCurVersionCode < selectCodeVersion;
    }


    /**
     * Filled only by getFirmwareListFormUrl; every read method here checks it for null, empty and
     * index range before use.
     */
    List<FirmwareInfo> mFirmwareInfoList;

    /**
     * Returns the live list object, not a copy, so callers see it cleared and refilled by later
     * requests.
     */
    public List<FirmwareInfo> getUpdateInfoList() {
        return mFirmwareInfoList;
    }

    /**
     * 从服务器获取固件列表
     */
    public void getFirmwareListFormUrl(Context context, boolean isShowLoading, boolean isShowNetWorkState) {

        KLog2.d(TAG, "接收的信息-开始请求-----");

        // The loading dialog is shown before any check, which is why each exit path below hides it
        // again when isShowLoading is set.
        if (isShowLoading) {
            UtilsLoading.getInstance().showLoadingDialog(context);
        }

        // The list is emptied before the request is sent, so while it is in flight all version
        // checks see no firmware and return their negative results.
        if (mFirmwareInfoList == null) {
            mFirmwareInfoList = new ArrayList<>();
        } else {
            mFirmwareInfoList.clear();
        }

        DeviceManagement manager = DeviceManagement.INSTANCE;
        String curDeviceName = manager.getCurDeviceName();
        // Without a device name no request can be built, so the method ends after hiding the
        // dialog and calls no listener.
        if (curDeviceName == null) {
            if (isShowLoading) UtilsLoading.getInstance().hideLoadingDialog();
            return;
        }

        // 设备名为 "MOBAPAD Pro2-HD" 且硬件版本为 "0114A0" 时,使用 "Pro2-HD-YK" 请求
        if ("MOBAPAD Pro2-HD".equals(curDeviceName)
                && "0114A0".equalsIgnoreCase(FirmwareUpdateUtils.get().getCurHardwareVersionStr())) {
            // Only the name sent in this request changes; the hardware version is read from this
            // same singleton, as stored by setCurHardwareVersionStr.
            curDeviceName = "Pro2-HD-YK";
        }

        // Retrofit's enqueue runs the request in the background; on Android its callbacks are
        // delivered on the main thread, where the list and the dialog are updated.
        HttpApi.getInstance().getFirmwareList(new FirmwareRequestBody(curDeviceName, null, "0")).enqueue(new Callback<RespListBody<FirmwareInfo>>() {
            @Override
            public void onResponse(Call<RespListBody<FirmwareInfo>> call, Response<RespListBody<FirmwareInfo>> response) {
                KLog2.i(TAG, "onResponse: " + response.toString());

                // A successful HTTP code only means the transport worked; the status field in the
                // body decides whether the data is usable.
                if (response.isSuccessful()) {
                    RespListBody resp = response.body();
                    if (resp != null) {
                        KLog2.i(TAG, "onResponse body: " + resp.toString());
                        // Status 1 replaces the list, status 0 leaves it empty but still reports
                        // success, and -1 or any other value clears it and reports failure with
                        // the server message.
                        switch (resp.getStatus()) {
                            case 1: // 请求数据成功
                                // The list is cleared again before adding, so entries can never
                                // pile up from an earlier response.
                                mFirmwareInfoList.clear();
                                // The server's order is kept; index 0 is what hasNewVersion and
                                // getNewVersionInfo treat as the newest version.
                                mFirmwareInfoList.addAll(resp.getData());

                                KLog2.d(TAG, "接收的信息-mFirmwareInfoList-----add---最终返回的body信息,此时mFirmwareInfoList的size："
                                        + mFirmwareInfoList.size());

                                if (mListener != null) {
                                    if (isShowLoading) UtilsLoading.getInstance().hideLoadingDialog();
                                    mListener.onSuccessful();
                                }
                                break;
                            // An empty result counts as success, so the listener then sees an
                            // empty list and hasNewVersion returns false.
                            case 0: // 返回空数据
                                mFirmwareInfoList.clear();
                                if (isShowLoading) UtilsLoading.getInstance().hideLoadingDialog();
                                if (mListener != null) {
                                    mListener.onSuccessful();
                                }
                                break;
                            case -1: // 参数错误
                            default:
                                mFirmwareInfoList.clear();

                                if (mListener != null) {
                                    if (isShowLoading) UtilsLoading.getInstance().hideLoadingDialog();
                                    mListener.onFailure(-4, resp.getMessage(), null);
                                }
                                break;
                        }
                    }
                } else {
                    // Non-2xx HTTP codes are reported with the generic network error string.
                    mFirmwareInfoList.clear();
                    if (isShowLoading) UtilsLoading.getInstance().hideLoadingDialog();
                    if (mListener != null) {
                        mListener.onFailure(-4, CommonExtKt.getStringExt(R.string.str_net_error), null);
                    }
                }
            }

            @Override
            public void onFailure(Call<RespListBody<FirmwareInfo>> call, Throwable t) {
                // The transport failed, so the list stays empty and no earlier data is kept.
                mFirmwareInfoList.clear();
                t.printStackTrace();
                if (isShowLoading) UtilsLoading.getInstance().hideLoadingDialog();

                // ConnectException and SocketTimeoutException are themselves IOExceptions, so
                // every I/O failure takes this branch and is reported only when isShowNetWorkState
                // is set; any other throwable is always reported.
                if (t instanceof ConnectException
                        || t instanceof SocketTimeoutException
                        || t instanceof IOException) {
                    if (mListener != null && isShowNetWorkState) {
                        mListener.onFailure(-4, CommonExtKt.getStringExt(R.string.str_not_network_tip), new Exception(t));
                    }
                } else {
                    if (mListener != null) {
                        mListener.onFailure(-4, CommonExtKt.getStringExt(R.string.str_net_error), new Exception(t));
                    }
                }
            }
        });
    }

    /**
     * 判断服务器的最新固件版本是否比连接的设备固件版本大
     */
    public boolean hasNewVersion() {
        // Needs a known device version (not -1) and at least one list entry; only entry 0 is
        // compared. An unparsable entry-0 version maps to Integer.MAX_VALUE and so counts as
        // newer.
        return mCurVersionCode != -1
                && mFirmwareInfoList != null
                && mFirmwareInfoList.size() > 0
                && versionName2Code(mFirmwareInfoList.get(0).getVersion()) > mCurVersionCode;
    }

    /**
     * 返回服务器的最新固件版本的固件信息
     */
    public FirmwareInfo getNewVersionInfo() {
        // Returns null instead of throwing when no list has been loaded.
        if (mFirmwareInfoList == null || mFirmwareInfoList.isEmpty()) {
            KLog2.w(TAG, "getNewVersionInfo: mFirmwareInfoList is null or empty");
            return null;
        }
        return mFirmwareInfoList.get(0);
    }

    /**
     * Drops everything up to and including the first space, e.g. "ABC X1" gives "X1"; a name with
     * no space is returned whole, because indexOf gives -1 and substring(0) keeps it all.
     */
    public String reTrunStr(String str) {
        if (TextUtils.isEmpty(str)) {
            KLog2.w(TAG, "reTrunStr: input is null or empty");
            return "";
        }
        String trimmed = str.substring(str.indexOf(" ") + 1);
        KLog2.i("固件存入：" + trimmed);
        return trimmed;
    }

    /**
     * Keeps the text after the last '/', e.g. "a/b/fw.bin" gives "fw.bin"; a path without '/' is
     * returned as it is.
     */
    public static String extractFileName(String path) {
        int lastSlashIndex = path.lastIndexOf('/');
        if (lastSlashIndex != -1) {
            return path.substring(lastSlashIndex + 1);
        } else {
            return path;
        }
    }

    /**
     * The file name is taken first, so a dot in a directory name is ignored: "a.b/fw" gives "",
     * while "a/fw.bin" gives ".bin" with its dot.
     */
    public static String extractFileExtension(String path) {
        String fileName = extractFileName(path);

        int lastDotIndex = fileName.lastIndexOf('.');
        if (lastDotIndex != -1) {
            return fileName.substring(lastDotIndex);
        } else {
            return "";
        }
    }

    /**
     * 下载选择的固件文件;若本地已存在该文件则跳过下载,直接写入固件
     */
    public void getFirmwareFile(final Context context, final OnFileDownloadListener listener) {
        //防数组越界
        if (mFirmwareInfoList == null || mFirmwareInfoList.isEmpty()) {
            // Each guard only logs and returns; no listener callback is made, so the caller gets
            // no onError for these cases.
            KLog2.w(TAG, "getFirmwareFile: 固件列表为空");
            return;
        }
        if (mSelectedIndex < 0 || mSelectedIndex >= mFirmwareInfoList.size()) {
            KLog2.w(TAG, "getFirmwareFile: 索引越界 mSelectedIndex=" + mSelectedIndex + " size=" + mFirmwareInfoList.size());
            return;
        }

        FirmwareInfo firmwareInfo = mFirmwareInfoList.get(mSelectedIndex);
        if (firmwareInfo == null) {
            KLog2.w(TAG, "getFirmwareFile: 选中固件信息为 null");
            return;
        }

        // 判断固件是否是同版
        if (isSameVersion()) {
            // When the selected version equals the device version nothing is downloaded or
            // written, and again no listener is told.
            KLog2.i(TAG, "getFirmwareFile: 相同版本，跳过下载");
            return;
        }

        // 文件路径构造
        String path_part0;
        DeviceManagement manager = DeviceManagement.INSTANCE;
        // The device name, cut after its first space, becomes the subfolder name, so each device
        // type caches its files in its own folder; "firmware" is used when that leaves an empty
        // string.
        path_part0 = reTrunStr(manager.getCurDeviceName());
        if (path_part0 == null || path_part0.isEmpty()) {
            path_part0 = "firmware";
        }
        // The name and extension come from the download URL, so the local file keeps the server's
        // file name.
        String fileName = extractFileName(firmwareInfo.getPath());
        String extension = extractFileExtension(firmwareInfo.getPath());

        KLog2.d(TAG, "固件-选择的文件名: " + fileName);

        // 文件没有扩展名时按设备类型补全
        if (extension.isEmpty()) {
            // Only when the URL name has no extension is one chosen from the device type mode:
            // modes 1 and 6 get ".fot", mode 7 ".wkfw", and every other mode ".bin".
            switch (manager.returnDeviceTypeMode()) {
                case 1:
                case 6:
                    extension = ".fot";

                    break;
                case 7:
                    extension = ".wkfw"; //m12 pro
                    break;
                case 2: // M9s、ProHD
                case 3: // ML35
                case 4: // ML35
                default:
                    extension = ".bin";
                    break;
            }
            fileName += extension;
        }
        // The final path is the cache download directory plus the subfolder, the separator and the
        // file name, e.g. <cache> + "X1" + "/" + "fw.bin".
        String path = FileAssistUtils.getInstance().getExternalCacheFileDownload() + path_part0 + File.separator + fileName;
        KLog2.d(TAG, "固件-存储的文件地址: " + path);

        File targetFile = new File(path);
        File parent = targetFile.getParentFile();
        // Missing parent directories are created up front, so the FileOutputStream opened later
        // does not fail for lack of a folder.
        if (parent != null && !parent.exists()) {
            boolean mk = parent.mkdirs();
            KLog2.d(TAG, "固件-创建子目录: " + parent.getAbsolutePath() + " 结果: " + mk);
        }

        //先判断是否有当前路径的文件,有的话,就不重新下载了
        if (!new File(path).exists()) {// 当前路径文件不存在,重新下载
            //这里先显示加载框,3秒后开始下载
            UtilsLoading.getInstance().showLoadingTextDialog(context, context.getString(R.string.str_upgrading));
            // The download starts 3 seconds after the dialog is shown; both this Runnable and the
            // one in the else branch run on the main thread.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    KLog2.d(TAG, "固件-升级时间统计2");

                    KLog2.i(TAG, "固件开始下载-getFirmwareFile: download");
                    KLog2.i("固件-固件文件-通过接口下载的文件的MD5：" + firmwareInfo.getMd5());
                    KLog2.i("固件-固件文件-通过接口下载的文件的地址：" + firmwareInfo.getPath());

                    final String serverMd5 = firmwareInfo.getMd5();

                    //走HttpClient下载的方式
                    String url = firmwareInfo.getPath();
                    OkHttpClient client = HttpApi.getInstance().getClient();
                    // The request is tagged with the target path.
                    Request downRequest = new Request.Builder().url(url).tag(path).build();
                    okhttp3.Call call = client.newCall(downRequest);
                    // OkHttp invokes this callback on one of its own worker threads, so every
                    // listener method below is called off the main thread.
                    call.enqueue(new okhttp3.Callback() {

                        @Override
                        public void onFailure(okhttp3.Call call, IOException e) {
                            KLog2.i(TAG, "固件-下载出错-HttpClient-onFailure: " + e.getMessage());
                            if (listener != null) {
                                listener.onError(e);
                            }
                        }

                        @Override
                        public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
                            InputStream is;
                            byte[] buf = new byte[1024];
                            int len = 0;
                            FileOutputStream fos = null;
                            long totalLength = 0;
                            try {
                                // Any status other than 200 is passed to onError with the response
                                // message, and nothing is written to disk.
                                if (response.code() != HttpURLConnection.HTTP_OK) { //检测是否正常返回
                                    KLog2.i("固件-reTryDwonload 下载失败，准备重试");
                                    listener.onError(new Throwable(response.message()));
                                } else {
                                    KLog2.i("固件-下载-HttpClient-onResponse");
                                    if (listener != null) {
                                        listener.onStart();
                                    }
                                    // contentLength is the size the server declares; it is the
                                    // denominator for each progress value.
                                    long fileTotalLength = response.body().contentLength();
                                    is = response.body().byteStream();
                                    fos = new FileOutputStream(path);
                                    while ((len = is.read(buf)) != -1) {
                                        fos.write(buf, 0, len);
                                        fos.flush();
                                        // Progress is bytes written so far over the declared
                                        // length, rounded half-up to two decimals; for example,
                                        // 512 of 2048 bytes gives 0.25 and 2047 of 2048 gives 1.0.
                                        totalLength += len;
                                        // 进度保留两位小数
                                        float progress = new BigDecimal((float) totalLength / fileTotalLength).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
                                        if (listener != null) {
                                            listener.onProgress(progress, fileTotalLength);
                                        }
                                    }
                                    // Closing the output before the MD5 step ensures the digest is
                                    // taken over the whole file as written.
                                    fos.flush();
                                    fos.close();
                                    is.close();

                                    // === 下载完成后进行 MD5 校验 ===
                                    if (!TextUtils.isEmpty(serverMd5)) {
                                        try {
                                            // The check runs only when the server sent an MD5; the
                                            // comparison ignores case, so upper- and lower-case
                                            // hex digests both match.
                                            String localMd5 = com.blankj.utilcode.util.FileUtils.getFileMD5ToString(new File(path));
                                            if (!serverMd5.equalsIgnoreCase(localMd5)) {
                                                KLog2.e(TAG, "固件 MD5 校验失败！服务端=" + serverMd5 + " 本地=" + localMd5);
                                                // 删除损坏文件并通知错误
                                                new File(path).delete();
                                                // The bad file has just been deleted, so a later
                                                // call downloads again instead of reusing it.
                                                if (listener != null) listener.onError(new Throwable("MD5 校验失败，文件可能损坏"));
                                                return;
                                            } else {
                                                KLog2.i(TAG, "固件 MD5 校验通过：" + localMd5);
                                            }
                                        } catch (Exception e) {
                                            // If the digest cannot be computed, the file is kept
                                            // and the flow still ends in onCompleted.
                                            KLog2.e(TAG, "固件 MD5 计算异常：" + e.getMessage());
                                            // 计算失败时不阻塞流程,继续但记录错误
                                        }
                                    }

                                    if (listener != null) {
                                        KLog2.i("固件-下载完成-HttpClient-onResponse");
                                        // onCompleted is the only success signal; this method
                                        // itself does not call writeFirmwareFile after a download.
                                        listener.onCompleted(new File(path));
                                    }
                                }
                            } catch (FileNotFoundException e) {
                                KLog2.i("固件-找不到文件写入-HttpClient-FileNotFoundException");
                                KLog2.i("固件-reTryDwonload 下载失败，准备重试");
                                listener.onError(new Throwable(""));
                            } catch (IOException e) {
                                // A write or read failure closes the stream and deletes the
                                // partial file, so the existence check at the next call does not
                                // treat it as a finished download.
                                KLog2.i("固件-文件写入失败-HttpClient-IOException");
                                KLog2.i("固件-reTryDwonload 下载失败，准备重试");
                                if (fos != null) {
                                    try {
                                        fos.close();
                                    } catch (IOException ignored) {
                                    }
                                }
                                new File(path).delete();
                                listener.onError(new Throwable(""));
                            }
                        }
                    });

                }
            }, 3000);
        } else { // 文件已存在,直接通知界面并写入固件
            KLog2.i("固件-开始写入-writeFirmwareFile-已有文件" + path);
            // A result with code 0 is posted to the view model, so the screen reacts as it does
            // after a download before the write starts.
            ResultBean resultBean = new ResultBean();
            resultBean.setCode(0);
            resultBean.setObj(0);
            FirmwareUpgradeViewModel.uc.getUpgradeResponse().postValue(resultBean);

            //3秒后开始写入固件
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    KLog2.d(TAG, "固件-升级时间统计2");
                    // The cached file is written after the same 3 second delay that the download
                    // path uses, and without running the MD5 check again.
                    writeFirmwareFile(context, path);
                }
            }, 3000);
        }
    }

    /**
     * 写入升级固件文件的方法
     *
     * @param path 固件文件路径
     */
    public void writeFirmwareFile(Context context, String path) {
        // The dialog is hidden first, so it also closes when a check below stops the flow.
        UtilsLoading.getInstance().hideLoadingDialog();
        if (TextUtils.isEmpty(path)) {
            KLog2.e(TAG, "path固件路径为空，无法准备固件:" + path);
            return;
        }

        TimeTestUtils.begin("FirmwareUpgradeActivity-计时-升级固件时间：");

        KLog2.d(TAG, "开始写入固件，传入路径：" + path);

        // 读取文件、校验并输出日志
        byte[] data = prepareFirmwareBytesAndLog(path);
        // prepareFirmwareBytesAndLog returns null for a missing, non-regular, empty or oversized
        // file, and any such case stops here before any SDK is touched.
        if (data == null || data.length == 0) {
            KLog2.e(TAG, "固件准备失败，停止升级流程");
            return;
        }

        // 按设备类型模式选择升级方式
        DeviceManagement manager = DeviceManagement.INSTANCE;
        // Modes 1 and 6 use mOtaManager, mode 7 the M12Pro session, mode 2 mOtaSdk, modes 3 and 4
        // FenroTiaController directly, mode 5 FenroTiaController after a left/right file name
        // check, and any other mode only logs.
        switch (manager.returnDeviceTypeMode()) {
            case 1:
            case 6:
                if (mOtaManager == null) {
                    KLog2.e(TAG, "mOtaManager 为 null，无法升级");
                    return;
                } else {
                    try {
                        EnumDeviceType type = EnumDeviceType.fromValue(manager.reTurnDeviceTypeInt());
                        switch (type) {
                            case Szx3sLeft:
                            case Szx3sRight:
                            case M9HD:

                                //先读取设备guid,收到后再发送固件
                                ListenerManager.getInstance().setOnChangeKeyReadOtaGuidListener(null);
                                // The old GUID listener is cleared and a new one is set before
                                // readCKDeviceGuid is sent, so the reply reaches this callback and
                                // not one left from an earlier attempt.
                                ListenerManager.getInstance().setOnChangeKeyReadOtaGuidListener(new OnReadOtaGuidListener() {
                                    @Override
                                    public void receiveCKDeviceGuid(String s) {
                                        KLog2.i(TAG, "receiveCKDeviceGuid---->s:" + s);
                                        // When the GUID arrives, the OTA data is loaded 1 second
                                        // later, and readiness is checked 1 second after that, so
                                        // startOTA runs about 2 seconds after the reply.
                                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                KLog2.i(TAG, "开始调用 SDK 写入固件数据：mOtaManager.setOtaData");
                                                mOtaManager.setOtaData(data);
                                                mOtaManager.setOtaFirmwareVersion(0xFFFF);
                                                BleUtils.getInstance().startOtaUpgrade();
                                                // Identification is sent after the data and firmware
                                                // version are set and the BLE OTA mode is started;
                                                // isReadyToUpdate is checked only after that.
                                                mOtaManager.sendOtaIdentification();

                                                // 延迟 1 秒后检查是否就绪
                                                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        // When the manager is not ready after the wait, the
                                                        // upgrade only logs and does not retry.
                                                        if (mOtaManager.isReadyToUpdate()) {
                                                            // 判断是否已就绪
                                                            KLog2.i(TAG, "mOtaManager 已就绪，开始调用 startOTA()");
                                                            mOtaManager.startOTA(); // 启动 OTA 升级
                                                        } else {
                                                            KLog2.w(TAG, "mOtaManager 未就绪，未调用 startOTA()");
                                                        }
                                                    }
                                                }, 1000L);
                                            }

                                        }, 1000L);
                                    }
                                });
                                KLog2.i(TAG, "readCKDeviceGuid---->");
                                // The GUID request is sent only after the listener is in place, so
                                // a fast reply is not lost.
                                BleUtils.getInstance().readCKDeviceGuid();

                                break;
                            // Device types outside the three listed above go through the same
                            // GUID-first sequence.
                            default:
                                KLog2.i(TAG, "开始调用 SDK 写入固件数据：mOtaManager.setOtaData");
                                ListenerManager.getInstance().setOnChangeKeyReadOtaGuidListener(null);
                                ListenerManager.getInstance().setOnChangeKeyReadOtaGuidListener(new OnReadOtaGuidListener() {
                                    @Override
                                    public void receiveCKDeviceGuid(String s) {
                                        KLog2.i(TAG, "receiveCKDeviceGuid---->s:" + s);
                                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                KLog2.i(TAG, "开始调用 SDK 写入固件数据：mOtaManager.setOtaData");
                                                mOtaManager.setOtaData(data);
                                                mOtaManager.setOtaFirmwareVersion(0xFFFF);
                                                BleUtils.getInstance().startOtaUpgrade();
                                                mOtaManager.sendOtaIdentification();

                                                // 延迟 1 秒后检查是否就绪
                                                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        if (mOtaManager.isReadyToUpdate()) {
                                                            // 判断是否已就绪
                                                            KLog2.i(TAG, "mOtaManager 已就绪，开始调用 startOTA()");
                                                            mOtaManager.startOTA(); // 启动 OTA 升级
                                                        } else {
                                                            KLog2.w(TAG, "mOtaManager 未就绪，未调用 startOTA()");
                                                        }
                                                    }
                                                }, 1000L);
                                            }

                                        }, 1000L);
                                    }
                                });
                                KLog2.i(TAG, "readCKDeviceGuid---->");
                                BleUtils.getInstance().readCKDeviceGuid();
                                break;
                        }

                    } catch (Exception e) {
                        KLog2.e(TAG, "mOtaManager 写入固件异常：" + e);
                    }
                }
                break;
            // Mode 7 passes the bytes straight to the session; it has no null check or try/catch
            // here.
            case 7: // m12 pro
                M12ProOtaSession.INSTANCE.startUpgrade(data);
                break;
            // The break sits inside the else, but the null branch returns first, so this case
            // never falls through into the ML35 case below.
            case 2: // M9s、ProHD
                if (mOtaSdk == null) {
                    KLog2.e(TAG, "mOtaSdk 为 null，无法升级");
                    return;
                } else {
                    try {
                        KLog2.i(TAG, "开始调用 SDK 写入固件数据：mOtaSdk.upgrade");
                        mOtaSdk.upgrade(data);
                    } catch (Exception e) {
                        KLog2.e(TAG, "mOtaSdk.upgrade 调用异常：" + e);
                    }
                    break;
                }
            case 3: // ML35
            case 4: // ML35
                // Exceptions thrown by the controller are logged and not passed back to any
                // caller.
                try {
                    KLog2.i(TAG, "开始调用- ML35 - SDK 写入固件数据：FenroTiaController.otaUpgrade");

                    FenroTiaController.getInstance().otaUpgrade(data);
                } catch (Exception e) {
                    KLog2.e(TAG, "调用 FenroTiaController.otaUpgrade 失败：" + e);
                }
                break;

            case 5: //SZX3HD: 按文件名区分左右固件,防止左右刷错
                try {
                    KLog2.i(TAG, "开始调用-SZX3HD- SDK 写入固件数据：FenroTiaController.otaUpgrade");

                    // The file name, lower-cased with Locale.ROOT, decides whether this file may
                    // go to the left or the right device.
                    File file = new File(path);
                    String fileNameLower = file.getName().toLowerCase(Locale.ROOT);

                    //根据文件名中单独的 L/R 标记（前后不接字母，如 -L_）判断是否与左右设备匹配
                    EnumDeviceType type = EnumDeviceType.fromValue(manager.reTurnDeviceTypeInt());
                    switch (type) {
                        case SZX3HDLeft:
                            // The regex needs an 'l' with no letter a-z directly before or after
                            // it, e.g. "fw-L_1.bin" matches but "left.bin" does not; digits, '-'
                            // and '_' count as borders.
                            if (fileNameLower.matches(".*(?<![a-z])l(?![a-z]).*")) {
                                KLog2.i(TAG, "SZX3HDLeft: 文件名含 'L' 标记，匹配通过，执行 otaUpgrade。文件: " + file.getName());
                                FenroTiaController.getInstance().otaUpgrade(data);
                            } else {
                                // On a mismatch the user sees a toast and no data is sent, so a
                                // file for one side is never flashed to the other.
                                Toaster.show(R.string.str_firmware_update_fail_msg2);
                                KLog2.w(TAG, "SZX3HDLeft: 文件名不含 'L' 标记，左右不匹配，跳过 otaUpgrade。文件: " + file.getName() + "，direction=" + type);
                            }
                            break;
                        case SZX3HDRight:
                            // The same rule for 'r': "fw_R-2.bin" passes, while "fw_rx.bin" does
                            // not, because an 'x' follows the 'r'.
                            if (fileNameLower.matches(".*(?<![a-z])r(?![a-z]).*")) {
                                KLog2.i(TAG, "SZX3HDRight: 文件名含 'R' 标记，匹配通过，执行 otaUpgrade。文件: " + file.getName());
                                FenroTiaController.getInstance().otaUpgrade(data);
                            } else {
                                Toaster.show(R.string.str_firmware_update_fail_msg2);
                                KLog2.w(TAG, "SZX3HDRight: 文件名不含 'R' 标记，左右不匹配，跳过 otaUpgrade。文件: " + file.getName() + "，direction=" + type);
                            }
                            break;
                        // Only the left and right types are handled here; any other type under
                        // mode 5 is logged and skipped.
                        default:
                            KLog2.w(TAG, "SZX3HD: 未预期的 direction 值: " + type + "，跳过 otaUpgrade");
                            break;
                    }
                } catch (Exception e) {
                    KLog2.e(TAG, "调用 FenroTiaController.otaUpgrade 失败：" + e);
                }
                break;

            default:
                KLog2.w(TAG, "未识别的设备类型模式：" + manager.returnDeviceTypeMode());
                break;
        }
    }

    /**
     * 读取固件文件：校验文件与大小，输出所在目录、MD5 和前若干字节的十六进制预览日志
     *
     * @param path 固件路径
     * @return 固件字节数组，或 null（如果校验/读取失败）
     */
    private byte[] prepareFirmwareBytesAndLog(String path) {
        // The checks run in order: empty path, missing file, not a regular file, then size; each
        // failure returns null.
        if (TextUtils.isEmpty(path)) {
            KLog2.e(TAG, "固件路径为空，无法准备固件");
            return null;
        }
        File f = new File(path);
        if (!f.exists()) {
            KLog2.e(TAG, "固件文件不存在：" + f.getAbsolutePath());
            return null;
        }
        if (!f.isFile()) {
            KLog2.e(TAG, "传入路径不是文件：" + f.getAbsolutePath());
            return null;
        }

        long fileSize = f.length();
        String fileName = f.getName();
        KLog2.i(TAG, "固件文件存在，名称：" + fileName + "，大小：" + fileSize + " 字节");

        // 输出同级目录下的文件列表
        File parent = f.getParentFile();
        // The directory listing is for logs only; its result has no effect on the returned bytes.
        KLog2.i(TAG, "固件所在目录：" + (parent != null ? parent.getAbsolutePath() : "null"));
        if (parent != null && parent.exists() && parent.isDirectory()) {
            File[] files = parent.listFiles();
            if (files != null && files.length > 0) {
                KLog2.i(TAG, "固件目录下文件列表：");
                for (File nf : files) {
                    if (nf.isFile()) {
                        KLog2.i(TAG, "  文件：" + nf.getName() + " | 大小：" + nf.length() + " 字节 | 路径：" + nf.getAbsolutePath());
                    } else {
                        KLog2.i(TAG, "  目录：" + nf.getName() + " | 路径：" + nf.getAbsolutePath());
                    }
                }
            } else {
                KLog2.i(TAG, "固件目录为空");
            }
        }

        // 简单校验：文件大小在合理范围（> 0 且 ≤ 32MB）
        final long MAX_ALLOWED_SIZE = 32 * 1024 * 1024L; // 32MB 上限
        // The limit is 32 * 1024 * 1024 = 33,554,432 bytes; a file of exactly that size passes and
        // one byte more is rejected.
        if (fileSize <= 0 || fileSize > MAX_ALLOWED_SIZE) {
            KLog2.e(TAG, "固件文件大小非法或超过阈值 (" + MAX_ALLOWED_SIZE + "): " + fileSize);
            return null;
        }

        // 计算并记录 MD5
        try {
            // The digest is logged only and not compared with anything; a failure here does not
            // stop the read.
            String md5 = com.blankj.utilcode.util.FileUtils.getFileMD5ToString(f);
            KLog2.i(TAG, "固件 MD5：" + md5);
        } catch (Exception e) {
            KLog2.e(TAG, "计算固件 MD5 失败：" + e.getMessage());
        }

        // 用 FileUtils 读取全部字节
        byte[] data;
        try {
            // The whole file is loaded into memory at once, which the 32 MB limit above keeps
            // bounded.
            data = com.fenrotia.mobapad.utils.FileUtils.readFile(path);
            if (data == null || data.length == 0) {
                KLog2.e(TAG, "读取固件文件为空或长度为 0：" + path);
                return null;
            }
        } catch (IOException e) {
            KLog2.e(TAG, "读取固件文件失败：" + e.getMessage());
            return null;
        }

        // 预览前若干字节（用于快速人工核对）
        final int PREVIEW_BYTES = 64;
        // At most 64 bytes are shown; a 10 byte file shows all 10.
        int previewLen = Math.min(data.length, PREVIEW_BYTES);
        String preview = previewBytesHex(data, previewLen);
        KLog2.i(TAG, "固件文件已读入内存，大小：" + data.length + " 字节，预览前 " + previewLen + " 字节：" + preview);

        return data;
    }

    /**
     * 将字节数组前 len 个字节转为十六进制字符串用于预览
     */
    private String previewBytesHex(byte[] data, int len) {
        // Returns "[]" for a null array or a non-positive length.
        if (data == null || len <= 0) return "[]";
        StringBuilder builder = new StringBuilder();
        builder.append('[');
        // Bytes are written as two-digit upper-case hex; with data {0x01, 0xAB, 0x00} and len 2
        // the result is "[01 AB ...(3 bytes total)]".
        for (int i = 0; i < len && i < data.length; i++) {
            builder.append(String.format("%02X", data[i]));
            // A space is added only between bytes, never after the last one shown, so the closing
            // bracket or the total follows directly.
            if (i < len - 1 && i < data.length - 1) builder.append(' ');
        }
        if (data.length > len) {
            builder.append(" ...(").append(data.length).append(" bytes total)");
        }
        builder.append(']');
        return builder.toString();
    }


    /**
     * 升级成功后记录固件版本
     */
    public void writeSuccessful() {
        // The same checks as getFirmwareFile; an empty or invalid selection leaves the stored
        // version unchanged.
        if (mFirmwareInfoList == null || mFirmwareInfoList.isEmpty()) {
            KLog2.w(TAG, "writeSuccessful: firmware list empty");
            return;
        }
        if (mSelectedIndex < 0 || mSelectedIndex >= mFirmwareInfoList.size()) {
            KLog2.w(TAG, "writeSuccessful: invalid index = " + mSelectedIndex);
            return;
        }

        FirmwareInfo info = mFirmwareInfoList.get(mSelectedIndex);
        if (info == null) {
            KLog2.w(TAG, "writeSuccessful: firmware info is null");
            return;
        }
        String versionStr = info.getVersion();
        if (TextUtils.isEmpty(versionStr)) {
            KLog2.w(TAG, "writeSuccessful: version is empty");
            return;
        }

        // Both the numeric code and the string are updated, so isSameVersion and hasNewVersion now
        // compare against the newly written version without a new read from the device.
        int versionCode = versionName2Code(versionStr);
        setCurVersionCode(versionCode);
        mCurVersionCodeStr = versionStr;
        KLog2.i(TAG, "固件写入成功-设置当前升级成功后的固件版本 curVersionCode=" + versionCode + " curVersionCodeStr=" + versionStr);
    }

    /**
     * 版本名称转换为数字 V1.0.2 V1.2.54 V1.1.3
     *
     */
    public int versionName2Code(String versionName) {
        // Empty and malformed names map to Integer.MAX_VALUE, which is treated as higher than any
        // real version.
        KLog2.i(TAG, "versionName2Code版本号:" + versionName);
        if (TextUtils.isEmpty(versionName)) {
            return Integer.MAX_VALUE;
        }
        // Every 'V' is removed after upper-casing, so "v1.2.3" and "V1.2.3" both become "1.2.3".
        versionName = versionName.toUpperCase(Locale.ROOT).replace("V", "");
        // The parts are split on literal dots; three parts and two parts with a two-digit second
        // part each have a formula, and any other shape gives Integer.MAX_VALUE.
        String[] ver = versionName.split("\\.");
        int versionCode;
        try {
            // Three parts are weighted 100, 10 and 1: "1.2.3" gives 123 and "1.2.54" gives 174,
            // because the parts are added, not joined.
            if (ver.length == 3) {
                // 100 + 10 + 1
                versionCode = Integer.parseInt(ver[0]) * 100 +
                        Integer.parseInt(ver[1]) * 10 +
                        Integer.parseInt(ver[2]);
            } else if (ver.length == 2 && ver[1].length() == 2) {
                KLog2.d(TAG, "versionName2Code 去掉点后合并前后两个数字: " + ver[0] + ver[1]);
                // Two parts are joined as digits: "1.05" gives 105 and "2.10" gives 210; "1.5"
                // fails the length test and goes to the else branch.
                versionCode = Integer.parseInt(ver[0] + ver[1]);
            } else {
                versionCode = Integer.MAX_VALUE;
            }
        } catch (NumberFormatException e) {
            // 非数字内容，返回最大版本值以避免误触升级
            KLog2.w(TAG, "versionName2Code: 非数字版本格式=" + versionName);
            // A part that is not a number, e.g. "1.a.3", also gives Integer.MAX_VALUE, so it never
            // looks older than the device version.
            versionCode = Integer.MAX_VALUE;
        }
        return versionCode;
    }

}
