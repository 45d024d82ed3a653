/*
 * Backs the settings screen with data-binding commands and helper methods that each start an
 * Android action from the view model's current activity. These actions share a download link, open
 * the privacy policy page, pick the app language in a single-choice dialog, check for an app
 * update, compose a support email, and open the share-list or membership screens. Each action
 * reaches the screen through getVmActivity(), so it only works while the view model is attached to
 * a live activity. Persistent state lives in the DataStoreApp, DataStoreUser, UtilsLanguages and
 * LiveDataUtilsDevConfig singletons rather than in fields here.
 */
package com.fenrotia.mobapad.ui.settings;

import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import androidx.databinding.ObservableBoolean;

import com.blankj.utilcode.util.AppUtils;
import com.hjq.toast.Toaster;
import com.fenrotia.mobapad.R;
import com.fenrotia.mobapad.base.CommonViewModel;
import com.fenrotia.mobapad.entity.ChoiceEntity;
import com.fenrotia.mobapad.http.HttpApi;
import com.fenrotia.mobapad.newPro.enumType.LiveDataConstants;
import com.fenrotia.mobapad.newPro.inter.OnActionCallBack;
import com.fenrotia.mobapad.newPro.kv.DataStoreApp;
import com.fenrotia.mobapad.newPro.kv.DataStoreUser;
import com.fenrotia.mobapad.newPro.livedata.LiveDataUtilsDevConfig;
import com.fenrotia.mobapad.newPro.ui.activity.AtyDeviceConfigShareList;
import com.fenrotia.mobapad.newPro.ui.activity.AtyVipMain;
import com.fenrotia.mobapad.newPro.utils.CommonExtKt;
import com.fenrotia.mobapad.newPro.utils.KLog2;
import com.fenrotia.mobapad.newPro.utils.UtilsConfig;
import com.fenrotia.mobapad.newPro.utils.UtilsHttpApi;
import com.fenrotia.mobapad.newPro.utils.UtilsLanguages;
import com.fenrotia.mobapad.newPro.utils.UtilsPhoneSetting;
import com.fenrotia.mobapad.ui.dialog.ChoiceDialog;
import com.fenrotia.mobapad.ui.web.WebViewActivity;
import com.fenrotia.mobapad.utils.share.Share2;

import java.util.ArrayList;
import java.util.List;

import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;

public class SettingViewModel extends CommonViewModel {
    public SettingViewModel(Application application) {
        super(application);
    }

    /**
     * Observable flag that starts false for the bound layout to watch; no method in this class
     * changes it.
     */
    public ObservableBoolean checkUpdate = new ObservableBoolean(false);

    /**
     * Builds a plain-text share whose content is one of two download links, chosen by
     * UtilsLanguages.isZh(), titles it with the app name and hands it to the system share chooser.
     */
    public BindingCommand shareViewClick = new BindingCommand(() ->
            new Share2.Builder(getVmActivity())
                    .setContentType("text/plain")
                    .setTextContent(UtilsLanguages.getInstance().isZh() ?
                            "https://www.download-site.example/?xiazai" :
                            "https://www.software-site.example/pages/software")
                    .setTitle(getVmActivity().getString(R.string.app_name))
                    .build().shareBySystem()
    );
    public BindingCommand shareAppLog = new BindingCommand( () ->
            DataStoreApp.INSTANCE.getBooleanIsShowLog()
    );
    /**
     * Opens the in-app web view on the URL from HttpApi, using the localized privacy-policy string
     * as the page title.
     */
    public BindingCommand agreementViewClick = new BindingCommand(() ->
            WebViewActivity.start(getVmActivity(), getVmActivity().getString(R.string.privacy_policy), HttpApi.getPrivacyPolicyUrl())
    );
    // Help and Feedback
    public BindingCommand contactCustomerService = new BindingCommand(() ->
            sendEmail()
    );
    // Turns on tester mode and log display
    public BindingCommand putIsTestUserTrue = new BindingCommand(() ->{
                KLog2.i("----------------设置打开测试人员----------putBooleanIsTest=true!!!!!");
                // Sets both the tester flag and the log-display flag in DataStoreApp; nothing in
                // this class sets them back to false.
                DataStoreApp.INSTANCE.putBooleanIsTest(true);
                DataStoreApp.INSTANCE.putBooleanIsShowLog(true);
               Toaster.show("隐私协议");
            }
    );
    // language switching
    public BindingCommand languageViewClick = new BindingCommand(() -> {
        // Each row's identification string is a language-type code, "2" for simplified Chinese and
        // "1" for English, which must match what UtilsLanguages.getLanguageType() returns and what
        // updateLanguage accepts.
        List<ChoiceEntity.Data> dataList = new ArrayList<>();
        ChoiceEntity.Data dataChinese = new ChoiceEntity.Data();
        dataChinese.setName(getVmActivity().getString(R.string.setting_simplified_chinese));
        dataChinese.setDescribe(getVmActivity().getString(R.string.setting_simplified_chinese1));
        dataChinese.setIdentification(String.valueOf(2));
        dataChinese.setChoice(false);
        dataList.add(dataChinese);

        ChoiceEntity.Data dataEn = new ChoiceEntity.Data();
        dataEn.setName(getVmActivity().getString(R.string.setting_language_english));
        dataEn.setDescribe(getVmActivity().getString(R.string.setting_language_english1));
        dataEn.setIdentification(String.valueOf(1));
        dataEn.setChoice(false);
        dataList.add(dataEn);
        // Pre-checks the row whose identification equals the current language type as text; for
        // example getLanguageType() returning 1 gives "1", so English is checked and Chinese
        // cleared. If the type matches neither code, no row starts checked.
        for (ChoiceEntity.Data item : dataList) {
            if (String.valueOf(UtilsLanguages.getInstance().getLanguageType()).equals(item.getIdentification())) {
                item.setChoice(true);
            } else {
                item.setChoice(false);
            }
        }
        ChoiceDialog choiceDialog = new ChoiceDialog(getVmActivity());
        choiceDialog.title(R.string.change_language)
                .cancelOk(R.string.ok, R.string.cancel)
                .setSingleChoiceItems(dataList, ChoiceEntity.ChoiceType.SingleChoice, (index, isChecked) ->
                        dataList.get(index).setChoice(isChecked), new OnActionCallBack() {
                    @Override
                    public void onSure() {
                        List<ChoiceEntity.Data> mData = new ArrayList<>();
                        for (ChoiceEntity.Data item : dataList) {
                            if (item.isChoice()) {
                                mData.add(item);
                            }
                        }
                        // With no row checked, a nothing-selected toast is shown and the language
                        // stays unchanged; otherwise the first checked row's identification is
                        // parsed back to an int, e.g. "1" becomes 1, and passed to updateLanguage.
                        if (mData.isEmpty()) {
                            Toaster.show(getVmActivity().getString(R.string.file_manager_no_select));
                            return;
                        }
                        UtilsLanguages.getInstance().updateLanguage(getVmActivity(), Integer.parseInt(mData.get(0).getIdentification()));
                    }

                    @Override
                    public void onCancel() {
                    }
                }).show();

    });
    //check for updates
    public BindingCommand viewClickCheckAppUpdate = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            try {
                // Looks up whether the current version name was marked as ignored and passes the
                // negation as the last argument of the update request, along with the settings
                // source constant and false.
                boolean aBoolean = DataStoreApp.INSTANCE.getAppUpdateIgnore(AppUtils.getAppVersionName());
                UtilsHttpApi.getInstance().getAppUpdateVersionInfo(getVmActivity(), LiveDataConstants.setting.getValue(), false, !aBoolean);
            } catch (ActivityNotFoundException e) {
                String url = UtilsLanguages.getInstance().isZh() ?
                        "https://www.download-site.example/?xiazai" :
                        "https://www.software-site.example/pages/software";
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getVmActivity().startActivity(intent);
            }
        }
    });

    // information about mail delivery
    public void sendEmail() {
        // On devices UtilsPhoneSetting reports as Huawei or OnePlus, builds an ACTION_SEND intent
        // typed as message/rfc822 with the support address, subject and body as extras.
        if (UtilsPhoneSetting.getInstance().isHuawei() || UtilsPhoneSetting.getInstance().isOnePlusDevice()) {
            Intent data = new Intent(Intent.ACTION_SEND);
            data.setData(Uri.parse("mailto:"));
            data.setType("message/rfc822");
            // email recipient address
            data.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@vendor.example"});
            // mail subject
            data.putExtra(Intent.EXTRA_SUBJECT, getVmActivity().getString(R.string.str_send_email3));
            // mail body
            data.putExtra(Intent.EXTRA_TEXT, getVmActivity().getString(R.string.str_send_email1));

            Boolean isCheckToast = true;
            // Asks the package manager for matching activities first; when the list is empty, the
            // no-mail-app toast is shown and the chooser is never started.
            List<ResolveInfo> mailApp_Huawei = getVmActivity().getPackageManager().queryIntentActivities(data, PackageManager.MATCH_DEFAULT_ONLY);
            if (mailApp_Huawei.size() <= 0) {
                isCheckToast = false;
                Toaster.show(getVmActivity().getString(R.string.str_send_email2));
            }
            if (isCheckToast) {
                try {
                    getVmActivity().startActivity(Intent.createChooser(data, getVmActivity().getString(R.string.str_send_email1)));
                } catch (android.content.ActivityNotFoundException ex) {
                    Toaster.show(getVmActivity().getString(R.string.str_send_email2));
                }
            }
        } else {
            // Other devices use ACTION_SENDTO with a mailto: URI and a different body string; a
            // missing handler surfaces as ActivityNotFoundException and gets the same toast.
            Intent data = new Intent(Intent.ACTION_SENDTO);
            data.setData(Uri.parse("mailto:"));

            data.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@vendor.example"});
            data.putExtra(Intent.EXTRA_SUBJECT, getVmActivity().getString(R.string.str_send_email3));
            data.putExtra(Intent.EXTRA_TEXT, getVmActivity().getString(R.string.str_send_email4));
            try {
                getVmActivity().startActivity(Intent.createChooser(data, getVmActivity().getString(R.string.str_send_email1)));
            } catch (android.content.ActivityNotFoundException ex) {
                Toaster.show(getVmActivity().getString(R.string.str_send_email2));
            }
        }
    }

    // Copy mail address
    public void copyEmailAddress(String result) {
        // Copies whatever text the caller passes through CommonExtKt.copyString and confirms with
        // a toast.
        CommonExtKt.copyString(getVmActivity(), result);
        Toaster.show(getVmActivity().getString(R.string.str_copy_success));
    }

    /* My Share List */
    public void myShareList() {
        // Three guards run in order, each showing a toast and returning: an empty user token, then
        // checkHasDeviceConnecting() reporting true, then a null or empty device name in
        // LiveDataUtilsDevConfig.
        if (DataStoreUser.INSTANCE.getUserToken().isEmpty()) {
            Toaster.show(getVmActivity().getString(R.string.str_login_tip));
            return;
        }
        if(UtilsConfig.getInstance().checkHasDeviceConnecting()){
            Toaster.show(getVmActivity().getString(R.string.str_device_connect_status_item1));
            return;
        }
        if(LiveDataUtilsDevConfig.getInstance().getDeviceName().getValue() == null || LiveDataUtilsDevConfig.getInstance().getDeviceName().getValue().isEmpty()){
            Toaster.show(getVmActivity().getString(R.string.str_device_connect_status_item1));
            return;
        }
        // Reached only after all three guards pass; the share list is opened with an empty string
        // argument.
        AtyDeviceConfigShareList.Companion.startAty(getVmActivity(),"");
    }
    /* My Vip Info */
    public void myVipInfo() {
        // Opens the membership screen directly with an empty string argument, skipping the login
        // and device checks that myShareList applies.
        AtyVipMain.Companion.startAty(getVmActivity(),"");
    }


}
