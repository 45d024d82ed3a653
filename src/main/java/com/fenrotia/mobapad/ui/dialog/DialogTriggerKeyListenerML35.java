/*
 * Lets the user choose a trigger key by pressing it on the controller, then returns that key code
 * through a callback. The four-argument constructor calls initBleNotify. For device mode 3, that
 * builds the list of allowed keys and registers a test-mode listener with FenroTiaController; it
 * may also switch the handle mode. Each key event is filtered against beforeList and compared with
 * the previous event's keys in listLast, and the first newly pressed key becomes mAfterKeyMapper,
 * which updatePressedBtn then shows as an icon or as text. The positive button wraps
 * mAfterKeyMapper and type in a BeanLiveDataMessage for onCallBackListener. onDestroy registers
 * null in place of the listener.
 */
package com.fenrotia.mobapad.ui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.quavetro.platform.controller.FenroTiaController;
import com.quavetro.platform.kr.response.TestModeKeyEventRsp;
import com.quavetro.platform.listener.EscalationCallback;
import com.fenrotia.mobapad.R;
import com.fenrotia.mobapad.base.CommonApplication;
import com.fenrotia.mobapad.config.DevConfigUtils;
import com.fenrotia.mobapad.config.DeviceManagement;
import com.fenrotia.mobapad.http.entity.DevConfig;
import com.fenrotia.mobapad.newPro.bean.BeanLiveDataMessage;
import com.fenrotia.mobapad.newPro.inter.OnCallBackIntData;
import com.fenrotia.mobapad.newPro.inter.OnCallBackListener;
import com.fenrotia.mobapad.newPro.test.Ml35SimulationSession;
import com.fenrotia.mobapad.newPro.utils.KLog2;
import com.fenrotia.mobapad.newPro.utils.MyGsonUtils;
import com.fenrotia.mobapad.newPro.utils.TimeTestUtils;
import com.fenrotia.mobapad.newPro.utils.UtilsConfig;
import com.fenrotia.mobapad.newPro.utils.UtilsDeviceConfigReadML35;
import com.fenrotia.mobapad.newPro.utils.UtilsDeviceConfigWriteML35;
import com.fenrotia.mobapad.ui.config.BaseDialogFragment;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import me.jessyan.autosize.AutoSizeConfig;

public class DialogTriggerKeyListenerML35 extends BaseDialogFragment {


    /**
     * Only one of ivKeyContent and edtContent is visible at a time: the image for the seven codes
     * that have an icon, the text for all others.
     */
    public ImageView ivKeyContent;
    public TextView edtContent;
    public static final String TAG = "DialogTriggerKeyListenerML35";

    public OnCallBackListener onCallBackListener;

    /**
     * Starts as the constructor's current code and is overwritten by each newly pressed allowed
     * key; the positive button reports this value.
     */
    public int mAfterKeyMapper = 0; //新键值
    /**
     * Passed through unchanged as the message's typeInt.
     */
    public int type = 1;

    public String strTitle = "";

    /**
     * Filled once during construction, from the current config's remap list or from the default
     * list.
     */
    public List beforeList = new ArrayList();

    /**
     * The filtered keys of the previous event that had at least one allowed key, used to tell
     * newly pressed keys from held ones.
     */
    public List listLast = new ArrayList();

    /**
     * Used when the framework recreates the fragment; this path never calls initBleNotify, so no
     * key listener is registered.
     */
    public DialogTriggerKeyListenerML35() {
    }

    /**
     * Registration happens here, before any view exists. Events that arrive before onViewCreated
     * still update mAfterKeyMapper, and updatePressedBtn skips the view update while edtContent is
     * null.
     */
    public DialogTriggerKeyListenerML35(String strTitle, int current, int type, OnCallBackListener onCallBackListener) {
        this.strTitle = strTitle;
        this.mAfterKeyMapper = current;
        this.type = type;
        this.onCallBackListener = onCallBackListener;

        initBleNotify();
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        // Removes any fragment already under this tag, so showing the dialog again replaces the
        // old instance. commitAllowingStateLoss keeps the removal from throwing after state has
        // been saved; if super.show throws IllegalStateException, the dialog is simply not shown.
        Fragment fragmentByTag = manager.findFragmentByTag(tag);
        if (fragmentByTag != null) {
            FragmentTransaction fragmentTransaction = manager.beginTransaction();
            fragmentTransaction.remove(fragmentByTag);
            fragmentTransaction.commitAllowingStateLoss();
        }
        try {
            super.show(manager, tag);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Sets AutoSize's screen size from the application's stored width and height before
        // inflation, so the layout scales against those values.
        AutoSizeConfig.getInstance().setScreenWidth(CommonApplication.instance.getSysWidth());
        AutoSizeConfig.getInstance().setScreenHeight(CommonApplication.instance.getSysHeight());
        Window window = getDialog().getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        return inflater.inflate(R.layout.dialog_trigger_key_listener_ml35, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView tvTitle = view.findViewById(R.id.tv_dlg_title);
        tvTitle.setText(strTitle);
        ivKeyContent = (ImageView) view.findViewById(R.id.ivKeyCode);
        edtContent = (TextView) view.findViewById(R.id.edtDlgContent);
        edtContent.setVisibility(View.GONE);
        ivKeyContent.setVisibility(View.VISIBLE);
        // Shows the code the dialog was opened with. Any code without a dedicated icon clears the
        // image view, hides it and shows the code's text name instead.
        switch (mAfterKeyMapper) {
            case 171:
                ivKeyContent.setBackgroundResource(R.drawable.icon_ml35_add);
                break;
            case 170:
                ivKeyContent.setBackgroundResource(R.drawable.icon_ml35_min);
                break;
            case 172:
                ivKeyContent.setBackgroundResource(R.drawable.icon_ml35_menu);
                break;
            case 212:
                ivKeyContent.setBackgroundResource(R.drawable.icon_down);
                break;
            case 211:
                ivKeyContent.setBackgroundResource(R.drawable.icon_up);
                break;
            case 209:
                ivKeyContent.setBackgroundResource(R.drawable.icon_left);
                break;
            case 210:

                ivKeyContent.setBackgroundResource(R.drawable.icon_right);
                break;
            default:
                ivKeyContent.setBackground(null);
                ivKeyContent.setVisibility(View.GONE);
                edtContent.setText(UtilsDeviceConfigReadML35.getInstance().reTurnML35KeyStr(mAfterKeyMapper));
                edtContent.setVisibility(View.VISIBLE);
                break;

        }

        View btnNegative = view.findViewById(R.id.btn_dlg_negative);
        btnNegative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        View btnPositive = view.findViewById(R.id.btn_dlg_positive);
        btnPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports whatever key was last chosen; if no key was pressed, this is still the
                // constructor's value.
                KLog2.i("当前的触发的按键为：" + mAfterKeyMapper);
                BeanLiveDataMessage beanLiveDataMessage = new BeanLiveDataMessage();
                beanLiveDataMessage.setFresh(1);
                beanLiveDataMessage.setTypeInt(type);
                beanLiveDataMessage.setCode(mAfterKeyMapper);
                // onCallBackListener is only set by the four-argument constructor; with the
                // no-argument constructor the callback is skipped.
                if (onCallBackListener != null) {
                    onCallBackListener.onCallBack(beanLiveDataMessage);
                }
                dismiss();
            }
        });
    }

    /**
     * 初始化按键回调
     */
    public final void initML35Notify() {
        // beforeList is the set of keys allowed as triggers; if the config has no remap list, the
        // default list built below is copied into beforeList.
        DevConfig.ButtonRemap buttonRemap = DevConfigUtils.INSTANCE.getCurConfig().buttonRemap;
        if (buttonRemap != null && buttonRemap.beforeList != null) {
            beforeList.addAll(buttonRemap.beforeList);
        } else {
            DevConfig.ButtonRemap buttonRemap1 = new DevConfig.ButtonRemap();
            buttonRemap1.beforeList = new ArrayList();
            // Only membership is checked against this list, so the order of the entries has no
            // effect.
            buttonRemap1.beforeList.add(160);
            buttonRemap1.beforeList.add(161);
            buttonRemap1.beforeList.add(162);
            buttonRemap1.beforeList.add(163);
            buttonRemap1.beforeList.add(164);
            buttonRemap1.beforeList.add(167);
            buttonRemap1.beforeList.add(165);
            buttonRemap1.beforeList.add(168);
            buttonRemap1.beforeList.add(166);
            buttonRemap1.beforeList.add(169);
            buttonRemap1.beforeList.add(212);
            buttonRemap1.beforeList.add(211);
            buttonRemap1.beforeList.add(210);
            buttonRemap1.beforeList.add(209);
            buttonRemap1.beforeList.add(170);
            buttonRemap1.beforeList.add(171);
            buttonRemap1.beforeList.add(173);
            buttonRemap1.beforeList.add(1);
            buttonRemap1.beforeList.add(2);
            buttonRemap1.beforeList.add(3);
            buttonRemap1.beforeList.add(4);
            beforeList.addAll(buttonRemap1.beforeList);
        }


        // In a simulation session the allowed list is still filled, but no hardware listener is
        // registered.
        if (Ml35SimulationSession.blocksHardware()) {
            return;
        }
        FenroTiaController.getInstance().registerTestModeListener(new EscalationCallback<TestModeKeyEventRsp>() {
            @Override
            public void escalate(TestModeKeyEventRsp processedData) {
                TimeTestUtils.begin("映射模式处理数据的时间：");

                KLog2.i("按键映射 == " + MyGsonUtils.getInstance().toJson(processedData));
                List<Integer> filteredList = new ArrayList<>();
                // Keeps allowed keys in the order the event lists them, which decides the pick
                // when several keys are new at once.
                for (Integer item : processedData.keys) {
                    if (beforeList.contains(item)) {
                        filteredList.add(item);
                    }
                }

                // An event with no allowed key returns here without touching listLast. For
                // example, with listLast [161], an event of keys [5] leaves both listLast and
                // mAfterKeyMapper unchanged.
                if (filteredList.size() == 0) {
                    return;
                }
                KLog2.i("过滤完剩下filteredList == " + MyGsonUtils.getInstance().toJson(filteredList));

                // Worked case: listLast [160] and filtered [160, 161] give excluded {160}, so 161
                // is picked. A following event of [161] finds no new key and mAfterKeyMapper stays
                // 161.
                Set<Integer> excluded = new HashSet<>(listLast);

                // 取本次新按下（上次未按下）的第一个按键
                for (Integer num : filteredList) {
                    if (!excluded.contains(num)) {
                        DialogTriggerKeyListenerML35.this.mAfterKeyMapper = num;
                        KLog2.i("按键映射 == 最后按下的按键为： " + mAfterKeyMapper);
                        break;
                    }
                }

                // listLast is replaced even when no new key was found, so a key that is released
                // and pressed again counts as new the next time.
                listLast.clear();
                listLast.addAll(filteredList);
                TimeTestUtils.end("映射模式处理数据的时间：");
                KLog2.d(TAG, "单键映射：按下的按键key = " + mAfterKeyMapper + " 对应：" + UtilsDeviceConfigReadML35.getInstance().reTurnML35KeyStr(mAfterKeyMapper));
                updatePressedBtn();
            }
        });


    }

    /**
     * 按键回调通知
     */
    private void initBleNotify() {
        try {
            // Any mode other than 3 registers nothing and leaves the allowed list empty.
            int typeDevice = DeviceManagement.INSTANCE.returnDeviceTypeMode();
            if (typeDevice == 3) {
                initML35Notify();

                if (!UtilsConfig.getInstance().checkHasDeviceConnecting()) {
                    // Switches mode only when no device is currently connecting; both the success
                    // and the failure results are ignored.
                    UtilsDeviceConfigWriteML35.getInstance().switchHandleMode(16, new OnCallBackIntData<Integer>() {
                        @Override
                        public void onSuccess(int dataSuccess, Integer data) {

                        }

                        @Override
                        public void onFailure(int dataFail, Integer data) {

                        }
                    });
                }
            }
        } catch (Exception e) {
            // Any exception is printed and the dialog is still constructed, possibly without a
            // listener.
            e.printStackTrace();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Registering null replaces the listener, so this fragment receives no more key events
        // after it is destroyed.
        FenroTiaController.getInstance().registerTestModeListener(null);
    }

    /**
     * Called from the key listener; ivKeyContent and edtContent are assigned together in
     * onViewCreated, so checking one of them covers both. Unlike onViewCreated, the text case here
     * hides the image without clearing its background.
     */
    public void updatePressedBtn() {
        if (edtContent != null) {
            switch (mAfterKeyMapper) {
                case 171:
                    edtContent.setVisibility(View.GONE);
                    ivKeyContent.setVisibility(View.VISIBLE);
                    ivKeyContent.setBackgroundResource(R.drawable.icon_ml35_add);
                    break;
                case 170:
                    edtContent.setVisibility(View.GONE);
                    ivKeyContent.setVisibility(View.VISIBLE);
                    ivKeyContent.setBackgroundResource(R.drawable.icon_ml35_min);
                    break;
                case 172:
                    edtContent.setVisibility(View.GONE);
                    ivKeyContent.setVisibility(View.VISIBLE);
                    ivKeyContent.setBackgroundResource(R.drawable.icon_ml35_menu);
                    break;
                case 212:
                    edtContent.setVisibility(View.GONE);
                    ivKeyContent.setVisibility(View.VISIBLE);
                    ivKeyContent.setBackgroundResource(R.drawable.icon_down);
                    break;
                case 211:
                    edtContent.setVisibility(View.GONE);
                    ivKeyContent.setVisibility(View.VISIBLE);
                    ivKeyContent.setBackgroundResource(R.drawable.icon_up);
                    break;
                case 209:
                    edtContent.setVisibility(View.GONE);
                    ivKeyContent.setVisibility(View.VISIBLE);
                    ivKeyContent.setBackgroundResource(R.drawable.icon_left);
                    break;
                case 210:
                    edtContent.setVisibility(View.GONE);
                    ivKeyContent.setVisibility(View.VISIBLE);
                    ivKeyContent.setBackgroundResource(R.drawable.icon_right);
                    break;

                default:
                    edtContent.setText(UtilsDeviceConfigReadML35.getInstance().reTurnML35KeyStr(mAfterKeyMapper));
                    edtContent.setVisibility(View.VISIBLE);
                    ivKeyContent.setVisibility(View.GONE);
                    break;

            }
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);

    }
}
