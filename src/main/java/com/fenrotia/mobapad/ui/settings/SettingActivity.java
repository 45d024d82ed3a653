/*
 * Settings screen that shows the current language label and the app version, and starts an app
 * update when the view model's checkUpdate flag turns true.
 */
package com.fenrotia.mobapad.ui.settings;

import android.os.Bundle;
import android.util.Log;

import androidx.databinding.Observable;

import com.fenrotia.mobapad.R;
import com.fenrotia.mobapad.base.CommonActivity;
import com.fenrotia.mobapad.databinding.ActivitySettingBinding;
import com.fenrotia.mobapad.utils.AppUpdate.AppUpdateUtils;
import com.fenrotia.mobapad.utils.MultiLanguageUtil;

/**
 * @Package: com.fenrotia.mobapad.ui.settings
 */
public class SettingActivity extends CommonActivity<ActivitySettingBinding, SettingViewModel> {
    public final String TAG=getClass().getSimpleName();
    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_setting;
    }

    @Override
    public int initVariableId() {
        // data binding variable id of the view model
        return 2;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.title_setting);
        // Only two labels are possible: Chinese when isZh is true and English otherwise, including
        // for the other saved languages.
        binding.tvSettingsCurLanguage.setText(MultiLanguageUtil.getInstance().isZh()?R.string.language_zh:R.string.language_en);
        viewModel.checkUpdate.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // The flag is reset after the update call so that a later set(true) fires again;
                // set(false) re-enters this callback but fails this check, so it cannot loop.
                if(viewModel.checkUpdate.get()){
                    Log.e(TAG, "onPropertyChanged: Check App Update" );
                    AppUpdateUtils.INSTANCE.update(getApplicationContext(),getSupportFragmentManager(),true,true,true);
                    viewModel.checkUpdate.set(false);
                }
            }
        });
        // The version text is filled from a fixed string, not read from the package.
        binding.appVer.setText(String.format(getString(
                R.string.fragment_instruction_version), "1.3.0"));
        // Runs on every creation and passes the ivHasNew view to AppUpdateUtils, separate from the
        // user-triggered update above.
        AppUpdateUtils.INSTANCE.justCheck(binding.ivHasNew);
    }
}
