/*
 * Adds no state or behaviour of its own and only passes the Application to CommonViewModel's
 * constructor.
 */
package com.fenrotia.mobapad.ui.config;

import android.app.Application;

import androidx.annotation.NonNull;

import com.fenrotia.mobapad.base.CommonViewModel;

public class OneClickMacroViewModel extends CommonViewModel {

    public OneClickMacroViewModel(@NonNull Application application) {
        super(application);
    }
}
