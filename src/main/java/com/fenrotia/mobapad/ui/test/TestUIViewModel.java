/*
 * View model for the UI test screen that adds no state to CommonViewModel.
 */
package com.fenrotia.mobapad.ui.test;

import android.app.Application;

import com.fenrotia.mobapad.base.CommonViewModel;

public class TestUIViewModel extends CommonViewModel {

    public TestUIViewModel(Application application) {
        super(application);
    }

}
