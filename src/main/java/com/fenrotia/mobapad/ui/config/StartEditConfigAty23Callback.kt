package com.fenrotia.mobapad.ui.config

import android.os.Handler
import android.os.Looper
import com.hjq.toast.Toaster
import com.fenrotia.mobapad.newPro.inter.DevconfigInfoCallBack

class StartEditConfigAty23Callback(private val viewModel: MyConfigViewModel) : DevconfigInfoCallBack {
    override fun onYes(code: Int, msg: String) {
        // The handler is bound to the main looper, so the editor is opened on the main thread
        // wherever onYes arrives from, and only 100 ms after onYes has already returned. onNo, by
        // contrast, runs at once on the calling thread.
        Handler(Looper.getMainLooper()).postDelayed({

            viewModel.startActivity(EditConfigActivity::class.java)
            viewModel.dismissDialog()
        }, 100L)

    }

    override fun onNo(msg: String) {
        viewModel.dismissDialog()
        Toaster.show(msg)
    }

    override fun onCanWrite(code: Int) {
    }
}
