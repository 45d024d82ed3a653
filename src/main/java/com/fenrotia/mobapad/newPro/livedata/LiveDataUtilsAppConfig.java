/*
 * One eagerly created instance holds every channel as a final field, and each getter returns that
 * same object, so any screen can both observe and post on it. The class has no setters, so every
 * value comes from callers through the returned objects. The plain MutableLiveData fields,
 * including the EventLD results, keep their last value, and a screen that observes again receives
 * it. Only versionUpdateShowFirst starts with a value; every other field starts empty.
 */
package com.fenrotia.mobapad.newPro.livedata;

import androidx.lifecycle.MutableLiveData;

import com.fenrotia.mobapad.newPro.bean.BeanAppVersionInfo;
import com.fenrotia.mobapad.newPro.bean.BeanDemo;
import com.fenrotia.mobapad.newPro.bean.BeanHomeCardsResponse;
import com.fenrotia.mobapad.newPro.bean.BeanRegisterUserInfo;
import com.fenrotia.mobapad.newPro.enumType.EnumEditFgType;
import com.kunminx.architecture.domain.message.MutableResult;

/**
 * App-wide LiveData shared by screens: account state, server results, update info and the
 * refresh signal of the config edit pages. Signals that a screen acts on once (registered or reset,
 * account deleted, user info to fetch again) are MutableResult: an observer gets only what is
 * posted after it starts observing.
 */
public class LiveDataUtilsAppConfig {
    /**
     * Both the public field and getInstance() give the same object, which is built when the class
     * is first loaded.
     */
    public static final LiveDataUtilsAppConfig instance = new LiveDataUtilsAppConfig();

    public static LiveDataUtilsAppConfig getInstance() {
        return instance;
    }

    // 刷新编辑页中的某一页
    private final MutableLiveData<EnumEditFgType> liveDataRefreshEditFragment = new MutableLiveData<>();
    // 当前是否登录
    private final MutableLiveData<Boolean> liveDataLoginStates = new MutableLiveData<>();
    // 登录站点：true 为大陆站点，false 为海外站点
    private final MutableLiveData<Boolean> liveDataInsideOutside = new MutableLiveData<>();
    // 账号已注销
    private final MutableResult<Boolean> liveDataIslogOff = new MutableResult<>();
    // 需要重新获取用户信息
    private final MutableResult<Boolean> liveDataRefreshUserInfo = new MutableResult<>();
    /**
     * Plain LiveData: a screen that starts observing after the fetch still receives the last user
     * info.
     */
    private final MutableLiveData<BeanRegisterUserInfo> liveHttpUserInfo = new MutableLiveData<>();
    /**
     * Carries the same type as liveHttpUserInfo on a separate channel, so a post to one never
     * reaches observers of the other.
     */
    private final MutableResult<BeanRegisterUserInfo> liveRegisterUserInfo = new MutableResult<>();
    // 验证码发送结果，EventLD(请求类型, RespBody)
    private final MutableLiveData<EventLD> liveOTPInfo = new MutableLiveData<>();
    // 滑块验证结果，EventLD(请求类型, BeanCommon)
    private final MutableLiveData<EventLD> webVerifyRegisterInfo = new MutableLiveData<>();
    // 收藏结果，EventLD(请求类型, RespBody)
    private final MutableLiveData<EventLD> liveFav = new MutableLiveData<>();
    // 推荐配置列表刷新，isFresh == 1 时刷新
    private final MutableLiveData<BeanDemo> liveRecommendList = new MutableLiveData<>();
    /**
     * Holds the last version info; the flag below is the only field created with a value, so it
     * reads true rather than null before anything is posted.
     */
    private final MutableLiveData<BeanAppVersionInfo> versionUpdateInfo = new MutableLiveData<>();
    // 升级弹窗只在首次检查时弹出
    private final MutableLiveData<Boolean> versionUpdateShowFirst = new MutableLiveData<>(true);
    /**
     * Starts with no value, so observers receive nothing until the first home cards response is
     * posted.
     */
    private final MutableLiveData<BeanHomeCardsResponse> liveDataBeanHomeCardsResponse = new MutableLiveData<>();

    public MutableLiveData<EnumEditFgType> getLiveDataRefreshEditFragment() {
        return liveDataRefreshEditFragment;
    }

    public MutableLiveData<Boolean> getLiveDataLoginStates() {
        return liveDataLoginStates;
    }

    public MutableLiveData<Boolean> getLiveDataInsideOutside() {
        return liveDataInsideOutside;
    }

    public MutableResult<Boolean> getLiveDataIslogOff() {
        return liveDataIslogOff;
    }

    public MutableResult<Boolean> getLiveDataRefreshUserInfo() {
        return liveDataRefreshUserInfo;
    }

    public MutableLiveData<BeanRegisterUserInfo> getLiveHttpUserInfo() {
        return liveHttpUserInfo;
    }

    public MutableResult<BeanRegisterUserInfo> getLiveRegisterUserInfo() {
        return liveRegisterUserInfo;
    }

    public MutableLiveData<EventLD> getLiveOTPInfo() {
        return liveOTPInfo;
    }

    public MutableLiveData<EventLD> getWebVerifyRegisterInfo() {
        return webVerifyRegisterInfo;
    }

    public MutableLiveData<EventLD> getLiveFav() {
        return liveFav;
    }

    public MutableLiveData<BeanDemo> getLiveRecommendList() {
        return liveRecommendList;
    }

    public MutableLiveData<BeanAppVersionInfo> getVersionUpdateInfo() {
        return versionUpdateInfo;
    }

    public MutableLiveData<Boolean> getVersionUpdateShowFirst() {
        return versionUpdateShowFirst;
    }

    public MutableLiveData<BeanHomeCardsResponse> getLiveDataBeanHomeCardsResponse() {
        return liveDataBeanHomeCardsResponse;
    }
}
