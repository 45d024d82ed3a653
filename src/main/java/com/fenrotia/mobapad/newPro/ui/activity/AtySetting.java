/*
 * Runs the settings screen. On creation it reads whether back should simply finish, installs a
 * back handler, styles the status bar, and fills the version, language and support-address texts.
 * It also requests version info and wires the email long press and the user row. initView redraws
 * the nickname and the VIP row from the stored token and user info, and the observers registered
 * in initViewObservable call it again when login state or user info arrives. A shared version-info
 * value drives the new-version badge and, for matching results, an update dialog or toast;
 * onDestroy clears that value.
 */
package com.fenrotia.mobapad.newPro.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcher;
import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;

import com.blankj.utilcode.util.AppUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.toast.Toaster;
import com.fenrotia.mobapad.R;
import com.fenrotia.mobapad.base.CommonActivity;
import com.fenrotia.mobapad.databinding.ActivitySettingBinding;
import com.fenrotia.mobapad.newPro.bean.BeanAppVersionInfo;
import com.fenrotia.mobapad.newPro.bean.BeanRegisterUserInfo;
import com.fenrotia.mobapad.newPro.enumType.LiveDataConstants;
import com.fenrotia.mobapad.newPro.kv.DataStoreAppHolder;
import com.fenrotia.mobapad.newPro.kv.DataStoreUser;
import com.fenrotia.mobapad.newPro.livedata.LiveDataUtilsAppConfig;
import com.fenrotia.mobapad.newPro.livedata.LiveDataUtilsDevConfig;
import com.fenrotia.mobapad.newPro.utils.KLog2;
import com.fenrotia.mobapad.newPro.utils.MyGsonUtils;
import com.fenrotia.mobapad.newPro.utils.MyLogUtils;
import com.fenrotia.mobapad.newPro.utils.UtilsCommonDialog;
import com.fenrotia.mobapad.newPro.utils.UtilsConfig;
import com.fenrotia.mobapad.newPro.utils.UtilsHttpApi;
import com.fenrotia.mobapad.newPro.utils.UtilsLanguages;
import com.fenrotia.mobapad.ui.settings.SettingViewModel;

/**
 * 设置
 */
public class AtySetting extends CommonActivity<ActivitySettingBinding, SettingViewModel> {
    final String TAG = this.getClass().getSimpleName();
    public static final String EXTRA_PARAM1 = "param1";
    /**
     * Defaults to true. Only an explicit false extra, together with a connecting device, sends
     * back() to the device chooser instead of finishing.
     */
    boolean isReturnLast = true;

    @Override
    public void back() {
        // Example: after startAty(ctx, false) with a device connecting, the device name is cleared
        // and AtyDeviceChooseMain is started with FLAG_ACTIVITY_CLEAR_TOP, which closes activities
        // above an existing instance of it in the task. Every other case just finishes.
        if (UtilsConfig.getInstance().checkHasDeviceConnecting() && !isReturnLast) {
            // postValue delivers the empty name to observers on the main thread later, not
            // synchronously.
            LiveDataUtilsDevConfig.getInstance().getDeviceName().postValue("");
            Intent intent = new Intent(this, AtyDeviceChooseMain.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } else {
            finish();
        }
    }

    /**
     * param1 lands in EXTRA_PARAM1 and decides isReturnLast in onCreate.
     */
    public static void startAty(Context context, boolean param1) {
        Intent intent = new Intent(context, AtySetting.class);
        intent.putExtra(EXTRA_PARAM1, param1);
        context.startActivity(intent);
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_setting;
    }

    /**
     * Set to the latest user info that the user-info observer accepts.
     */
    BeanRegisterUserInfo userInfo = null;

    @Override
    public int initVariableId() {
        // Matches the variable id that ActivitySettingBindingImpl.setVariable accepts for the view
        // model.
        return 2;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // With no intent, or no extra in it, isReturnLast stays true.
        if (null != intent)
            isReturnLast = intent.getBooleanExtra(EXTRA_PARAM1, true);
        OnBackPressedDispatcher onBackPressedDispatcher = getOnBackPressedDispatcher();
        // Registered with this activity as lifecycle owner, so the callback is removed when the
        // activity is destroyed. Passing true enables it at once, sending every system back press
        // through back().
        onBackPressedDispatcher.addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                back();
            }
        });
        // Uses viewTop as the status-bar placeholder, with a transparent bar and light icons.
        ImmersionBar.with(AtySetting.this)
                .statusBarView(binding.viewTop)
                .statusBarColor(R.color.transparent)
                .statusBarDarkFont(false)
                .init();
        binding.appVer.setText(String.format(getString(R.string.app_ver), "2.8.4"));
        //显示语言
        int languageInt = DataStoreAppHolder.INSTANCE.getLanguageInt();
        String language = "";
        // Stored value 0 shows auto, 1 English and 2 Chinese. Any other value, for example 5, also
        // shows Chinese through the default branch.
        switch (languageInt) {
            case 0:
                language = getString(R.string.setting_auto);
                break;
            case 1:
                language = getString(R.string.setting_english);
                break;
            case 2:
                language = getString(R.string.setting_chinese);
                break;
            default:
                language = getString(R.string.setting_chinese);

        }
        binding.tvSettingsCurLanguage.setText(language);
        KLog2.i("多语言取出的数据为2：" + languageInt);
        //获取最新的版本信息
        UtilsHttpApi.getInstance().getAppUpdateVersionInfo(this, LiveDataConstants.setting_check.getValue(), true, false);
        binding.tvEmail.setText("support@company.example");
        // Copies the trimmed displayed address through the view model. Returning true consumes the
        // long press, so no click follows it.
        binding.llEmail.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                String email = binding.tvEmail.getText().toString().trim();
                viewModel.copyEmailAddress(email);
                return true;
            }
        });

        binding.llUserInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String userToken = DataStoreUser.INSTANCE.getUserToken();
                // No token means logged out, which opens login. Otherwise the stored info is
                // serialized and passed to the personal center; if none is stored, the tap does
                // nothing.
                if (userToken.isEmpty()) {
                    AtyAccountLogin.Companion.startAty(AtySetting.this, 1);
                } else {
                    String userInfoKey = "";
                    BeanRegisterUserInfo userInfoTmp = DataStoreUser.INSTANCE.getUserInfo(userInfoKey);
                    if (null != userInfoTmp) {
                        String stringUserInfo = MyGsonUtils.getInstance().toJson(userInfoTmp);
                        // A blank JSON result such as "   " is replaced by an empty string before
                        // it is passed on.
                        if (stringUserInfo.isBlank()) {
                            stringUserInfo = "";
                        }
                        AtyPersonalCenter.Companion.startActivity(AtySetting.this, stringUserInfo);
                    }
                }

            }
        });
        initView();
    }

    /**
     * There are four outcomes. Logged in with Chinese shows the VIP row and icon; logged in
     * otherwise hides both; logged out with Chinese shows the row but hides the icon; logged out
     * otherwise hides both. If logged in with no stored info, the nickname is left unchanged.
     */
    private void initView() {
        String userToken = DataStoreUser.INSTANCE.getUserToken();
        if (!userToken.isEmpty()) {
            String userInfoKey = "";
            BeanRegisterUserInfo userInfoTmp = DataStoreUser.INSTANCE.getUserInfo(userInfoKey);
            KLog2.i(TAG + "获取到的用户信息-userInfoTmp: " + MyGsonUtils.getInstance().toJson(userInfoTmp));
            if (null != userInfoTmp) {
                binding.tvNickName.setText(userInfoTmp.getNickname());
            }
            if (UtilsLanguages.getInstance().isZh()) {
                binding.llVip.setVisibility(View.VISIBLE);
                binding.ivVip.setVisibility(View.VISIBLE);
            } else {
                binding.llVip.setVisibility(View.GONE);
                binding.ivVip.setVisibility(View.GONE);
            }
        } else {
            binding.tvNickName.setText(getString(R.string.str_setting_login_status));
            if (UtilsLanguages.getInstance().isZh()) {
                binding.llVip.setVisibility(View.VISIBLE);
                binding.ivVip.setVisibility(View.GONE);
            } else {
                binding.llVip.setVisibility(View.GONE);
                binding.ivVip.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Every login-state change redraws the user area from storage.
        LiveDataUtilsAppConfig.getInstance().getLiveDataLoginStates().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@NonNull Boolean aBoolean) {
                KLog2.i("获取到的用户信息：-getLiveDataNotlogOut: " + aBoolean);
                initView();
            }
        });

        LiveDataUtilsAppConfig.getInstance().getLiveHttpUserInfo().observe(this, new Observer<BeanRegisterUserInfo>() {
            @Override
            public void onChanged(BeanRegisterUserInfo beanRegisterUserInfo) {
                KLog2.i("获取到的用户信息：-getLiveHttpUserInfo:" + MyGsonUtils.getInstance().toJson(beanRegisterUserInfo));
                // A blank nickname, or none after a log out, leaves the stored info and the view untouched.
                if (beanRegisterUserInfo != null && !beanRegisterUserInfo.getNickname().isBlank()) {
                    // Stores the info under the mobile number for Chinese and under the email
                    // otherwise, then redraws.
                    if (UtilsLanguages.getInstance().isZh()) {
                        DataStoreUser.INSTANCE.putUserInfo(beanRegisterUserInfo.getMobile(), beanRegisterUserInfo);
                    } else {
                        DataStoreUser.INSTANCE.putUserInfo(beanRegisterUserInfo.getEmail(), beanRegisterUserInfo);
                    }
                    userInfo = beanRegisterUserInfo;
                    initView();
                }
            }
        });
        LiveDataUtilsAppConfig.getInstance().getVersionUpdateInfo().observe(this, new Observer<BeanAppVersionInfo>() {
            @Override
            public void onChanged(BeanAppVersionInfo beanAppVersionInfo) {
                // onDestroy sets this value to null, so null is expected here and skipped.
                if (beanAppVersionInfo == null) {
                    return;
                }
                MyLogUtils.getInstance().saveLogToFile(AtySetting.this, "getVersionUpdateInfo到弹窗位置2:" +
                        MyGsonUtils.getInstance().toJson(beanAppVersionInfo));
                // The badge shows only when the remote version code is higher than the installed
                // one, for example 42 against 41; an equal or lower code hides it.
                if (beanAppVersionInfo.getVersionCode() > AppUtils.getAppVersionCode()) {
                    binding.ivHasNew.setVisibility(View.VISIBLE);
                } else {
                    binding.ivHasNew.setVisibility(View.GONE);
                }
                // Only results whose type equals LiveDataConstants.setting get a dialog or the
                // "latest version" toast; other results only update the badge.
                if (beanAppVersionInfo.getType().equals(LiveDataConstants.setting.getValue())) {
                    if (beanAppVersionInfo.getVersionCode() > AppUtils.getAppVersionCode()) {
                        UtilsCommonDialog.getInstance().showUpdateDialog(AtySetting.this, getSupportFragmentManager(), beanAppVersionInfo, false);
                    } else {
                        Toaster.show(getString(R.string.is_the_latest_version));
                    }
                }
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the shared value so that a later observer, which LiveData hands the last value,
        // does not receive this screen's result again.
        LiveDataUtilsAppConfig.getInstance().getVersionUpdateInfo().setValue(null);
    }
}
