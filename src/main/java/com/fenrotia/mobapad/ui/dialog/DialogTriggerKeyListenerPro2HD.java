/*
 * Shows a dialog for choosing one controller key, and keeps it updated from live key presses. The
 * constructor registers a test-mode key listener for device modes 3, 4 and 5, and may switch the
 * handle into mode 16. Each event is filtered against beforeList and compared with listLast to
 * find the newest press. That press is stored in mAfterKeyMapper and redrawn by updatePressedBtn.
 * Confirming sends the current code to onCallBackListener; onDestroy unregisters the key listener.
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

/**
 * 函数触发单独按键的弹框：单按键触发监听
 */
public class DialogTriggerKeyListenerPro2HD extends BaseDialogFragment {
    public static final String TAG = "DialogTriggerKeyListenerPro2HD";
    public TextView edtContent;
    public ImageView ivKeyContent;

    //最后的按键映射
    public int mAfterKeyMapper = 0;

    /**
     * Passed through unchanged as the message's typeInt when the user confirms.
     */
    public int type = 1;
    public String strTitle = "";

    //回调的数据更新
    public OnCallBackListener onCallBackListener;


    /**
     * Registers no key listener and leaves onCallBackListener null, so confirming only dismisses
     * the dialog.
     */
    public DialogTriggerKeyListenerPro2HD() {

    }


    /**
     * code seeds mAfterKeyMapper, so the dialog first shows the key passed in; later presses
     * replace it.
     */
    public DialogTriggerKeyListenerPro2HD(String strTitle, int code, int type, OnCallBackListener onCallBackListener) {
        this.mAfterKeyMapper = code;
        this.type = type;
        this.strTitle = strTitle;
        this.onCallBackListener = onCallBackListener;
        // This runs before any view exists; updatePressedBtn guards against that. beforeList and
        // listLast are declared further down, but Java runs field initializers before the
        // constructor body, so both lists already exist here.
        initBleNotify();
    }

    /**
     * Removes any fragment already added under the same tag before showing, so only one copy is on
     * screen. The IllegalStateException from super.show (for example, after the host saved its
     * state) is printed instead of thrown.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        Fragment fragment = manager.findFragmentByTag(tag);
        if (fragment != null) {
            FragmentTransaction ft = manager.beginTransaction();
            ft.remove(fragment);
            ft.commitAllowingStateLoss();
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
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Feeds the application's stored screen size to AutoSize before inflating, so the layout
        // scales against those values.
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
        //设置标题和按键名称
        TextView tvDlgTitle = (TextView) view.findViewById(R.id.tv_dlg_title);
        tvDlgTitle.setText(strTitle);

        ivKeyContent = (ImageView) view.findViewById(R.id.ivKeyCode);
        edtContent = (TextView) view.findViewById(R.id.edtDlgContent);
        edtContent.setVisibility(View.GONE);
        ivKeyContent.setVisibility(View.VISIBLE);
        // Codes 170–172 and 209–212 get an icon; any other code falls to text. updatePressedBtn
        // holds the same table, so change both together.
        switch (mAfterKeyMapper) {
            case 170:
                ivKeyContent.setBackgroundResource(R.drawable.icon_min_pro2hd);
                break;
            case 171:
                ivKeyContent.setBackgroundResource(R.drawable.icon_add_pro2hd);
                break;
            case 172:
                ivKeyContent.setBackgroundResource(R.drawable.icon_menu_pro2hd);
                break;
            case 209:
                ivKeyContent.setBackgroundResource(R.drawable.icon_left);
                break;
            case 210:
                ivKeyContent.setBackgroundResource(R.drawable.icon_right);
                break;
            case 211:
                ivKeyContent.setBackgroundResource(R.drawable.icon_up);
                break;
            case 212:
                ivKeyContent.setBackgroundResource(R.drawable.icon_down);
                break;
            // Clears the image and shows the name that reTurnPro2HDKeyStr gives for the code
            // instead.
            default:
                //其他按键显示
                ivKeyContent.setBackground(null);
                ivKeyContent.setVisibility(View.GONE);
                edtContent.setText(UtilsDeviceConfigReadML35.getInstance().reTurnPro2HDKeyStr(mAfterKeyMapper));
                edtContent.setVisibility(View.VISIBLE);
                break;
        }


        view.findViewById(R.id.btn_dlg_negative).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        view.findViewById(R.id.btn_dlg_positive).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KLog2.i("当前的触发的按键为：" + mAfterKeyMapper);
                // The message carries fresh = 1, the constructor's type, and the last key chosen,
                // whether from the constructor or from a live press.
                BeanLiveDataMessage beanLiveDataMessage = new BeanLiveDataMessage();
                beanLiveDataMessage.setFresh(1);
                beanLiveDataMessage.setTypeInt(type);
                beanLiveDataMessage.setCode(mAfterKeyMapper);
                // onCallBackListener is null for a dialog built with the no-argument
                // constructor, so the callback is skipped then.
                if (onCallBackListener != null) {
                    onCallBackListener.onCallBack(beanLiveDataMessage);
                }
                dismiss();
            }
        });

    }

    /**
     * Key codes that may count as presses. It is filled by initML35Notify; any code in an event
     * outside this list is ignored.
     */
    public List beforeList = new ArrayList();

    //初始化手柄按键的数据接收
    private void initML35Notify() {
        // Takes the allowed keys from the current device config's buttonRemap when it has a
        // beforeList.
        DevConfig.ButtonRemap buttonRemap = DevConfigUtils.INSTANCE.getCurConfig().buttonRemap;
        if(null != buttonRemap && null != buttonRemap.beforeList){
            beforeList.addAll(buttonRemap.beforeList);
        }else{
            // With no remap list in the config, a built-in list of 21 codes is used instead. It is
            // built on a new ButtonRemap and copied into beforeList, leaving the config untouched.
            buttonRemap = new DevConfig.ButtonRemap();
            buttonRemap.beforeList = new ArrayList<>();
            buttonRemap.beforeList.add(160);
            buttonRemap.beforeList.add(161);
            buttonRemap.beforeList.add(162);
            buttonRemap.beforeList.add(163);
            buttonRemap.beforeList.add(164);

            buttonRemap.beforeList.add(167);
            buttonRemap.beforeList.add(165);
            buttonRemap.beforeList.add(168);
            buttonRemap.beforeList.add(166);
            buttonRemap.beforeList.add(169);


            // 0XD1–0XD4 are 209–212, the same codes that are drawn as direction icons.
            buttonRemap.beforeList.add(0XD4);
            buttonRemap.beforeList.add(0XD3);
            buttonRemap.beforeList.add(0XD2);
            buttonRemap.beforeList.add(0XD1);
            buttonRemap.beforeList.add(170);
            buttonRemap.beforeList.add(171);
            buttonRemap.beforeList.add(173);
            buttonRemap.beforeList.add(1);
            buttonRemap.beforeList.add(2);
            buttonRemap.beforeList.add(3);
            buttonRemap.beforeList.add(4);
            beforeList.addAll(buttonRemap.beforeList);
        }
        // Each test-mode event reports every key held at that moment in data.keys, and this
        // callback turns that into one key.
        FenroTiaController.getInstance().registerTestModeListener(new EscalationCallback<TestModeKeyEventRsp>() {
            @Override
            public void escalate(TestModeKeyEventRsp data) {
                TimeTestUtils.begin("映射模式处理数据的时间：");
                KLog2.i("按键映射 == " + MyGsonUtils.getInstance().toJson(data));
                // Keeps only the allowed codes, in the order the event lists them.
                List filteredList = new ArrayList();
                for (Integer code : data.keys) {
                    if (beforeList.contains(code)) {
                        filteredList.add(code);
                    }
                }
                // An event with no allowed key ends here before listLast is touched, so the
                // previous held set stays in place.
                if (filteredList.size() == 0) {
                    return;
                }
                KLog2.i("过滤完剩下filteredList == " + MyGsonUtils.getInstance().toJson(filteredList));
                // listLast holds the filtered keys of the previous event. The first key not held
                // last time becomes the choice. Example: listLast [160], keys [160, 209] gives
                // 209. If every key was already held, mAfterKeyMapper keeps its value.
                Set<Integer> lastPressedSet = new HashSet<>(listLast);
                for (Object aFilteredList : filteredList) {
                    Integer code = (Integer) aFilteredList;
                    if (!lastPressedSet.contains(code)) {
                        mAfterKeyMapper = code;
                        KLog2.i("按键映射 == 最后按下的按键为： " + mAfterKeyMapper);
                        break;
                    }
                }
                // The current filtered set becomes the baseline for the next event.
                listLast.clear();
                listLast.addAll(filteredList);
                TimeTestUtils.end("映射模式处理数据的时间：");

                //更新按键显示内容
                KLog2.d(TAG, "单键映射：按下的按键key = " + mAfterKeyMapper + " 对应：" + UtilsDeviceConfigReadML35.getInstance().reTurnPro2HDKeyStr(mAfterKeyMapper));
                // Redraws from mAfterKeyMapper; returns at once if the view has not been created
                // yet.
                updatePressedBtn();
            }
        });
    }

    //上一次按下的按键
    public List listLast = new ArrayList();

    /**
     * Only device modes 3, 4 and 5 get a key listener. Any other mode leaves the dialog showing
     * only the constructor's code.
     */
    private void initBleNotify() {
        // Any exception during setup is printed and swallowed, so the dialog still opens, just
        // without live updates.
        try {
            int oldConnectType = DeviceManagement.INSTANCE.returnDeviceTypeMode();
            switch (oldConnectType) {
                case 3:
                    initML35Notify();
                    // The mode-16 switch runs only when checkHasDeviceConnecting is false. Both
                    // callbacks are empty, so the result of the switch is ignored.
                    if (!UtilsConfig.getInstance().checkHasDeviceConnecting()) {//只有硬件连接的时候才进行切换
                        //处理完后切换手柄模式到映射模式
                        UtilsDeviceConfigWriteML35.getInstance().switchHandleMode(16, new OnCallBackIntData<Integer>() {
                            @Override
                            public void onSuccess(int status, Integer o) {
                            }

                            @Override
                            public void onFailure(int status, Integer o) {
                            }
                        });
                    }
                    break;
                case 4:
                case 5:
                    initML35Notify();
                    if (!UtilsConfig.getInstance().checkHasDeviceConnecting()) {//只有硬件连接的时候才进行切换
                        //处理完后切换手柄模式到映射模式
                        UtilsDeviceConfigWriteML35.getInstance().switchHandleMode(16, new OnCallBackIntData<Integer>() {
                            @Override
                            public void onSuccess(int status, Integer o) {
                            }

                            @Override
                            public void onFailure(int status, Integer o) {
                            }
                        });
                    }
                    break;
            }
        } catch ( Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Registers null in place of this dialog's listener, so later events no longer write into a
     * destroyed fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        FenroTiaController.getInstance().registerTestModeListener(null);
    }

    /**
     * 更新显示按下的按钮样式
     */

    public void updatePressedBtn() {
        // Key events can arrive before onViewCreated has set the views, for example right after
        // construction; then there is nothing to draw.
        if (null == edtContent) {
            return;
        }
        // Same code-to-icon table as onViewCreated, but every case also sets which of the two
        // views is visible, because a previous press may have shown the other one.
        switch (mAfterKeyMapper) {
            case 170:
                edtContent.setVisibility(View.GONE);
                ivKeyContent.setVisibility(View.VISIBLE);
                ivKeyContent.setBackgroundResource(R.drawable.icon_min_pro2hd);
                break;
            case 171:
                edtContent.setVisibility(View.GONE);
                ivKeyContent.setVisibility(View.VISIBLE);
                ivKeyContent.setBackgroundResource(R.drawable.icon_add_pro2hd);
                break;
            case 172:
                edtContent.setVisibility(View.GONE);
                ivKeyContent.setVisibility(View.VISIBLE);
                ivKeyContent.setBackgroundResource(R.drawable.icon_menu_pro2hd);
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
            case 211:
                edtContent.setVisibility(View.GONE);
                ivKeyContent.setVisibility(View.VISIBLE);
                ivKeyContent.setBackgroundResource(R.drawable.icon_up);
                break;
            case 212:
                edtContent.setVisibility(View.GONE);
                ivKeyContent.setVisibility(View.VISIBLE);
                ivKeyContent.setBackgroundResource(R.drawable.icon_down);
                break;
            default:
                edtContent.setText(UtilsDeviceConfigReadML35.getInstance().reTurnPro2HDKeyStr(mAfterKeyMapper));
                edtContent.setVisibility(View.VISIBLE);
                ivKeyContent.setVisibility(View.GONE);
                break;
        }
    }


    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }
}
