/*
 * Screen model for the gamepad test that adds nothing to CommonViewModel and only passes the
 * Application to its constructor.
 */
package com.fenrotia.mobapad.ui.test;

import android.app.Application;

import com.fenrotia.mobapad.base.CommonViewModel;

public class GamePadTestViewModel extends CommonViewModel {

    public GamePadTestViewModel(Application application) {
        super(application);
    }

}
