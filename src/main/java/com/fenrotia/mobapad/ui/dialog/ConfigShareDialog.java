/*
 * Shows a configuration code as text and as a QR image, and lets the user copy the code to the
 * clipboard or long-press the image to save it to public storage. The code and an optional image
 * URL come from the two-argument constructor, are written to the saved-state bundle in
 * onSaveInstanceState and are read back in onViewCreated when the fragment is recreated. The QR
 * image is loaded from the URL when there is one and generated from the code when there is not.
 * Every dismissal reports true to onCallBackOneBean when it has been set.
 */
package com.fenrotia.mobapad.ui.dialog;

import android.Manifest;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.Toaster;
import com.fenrotia.mobapad.R;
import com.fenrotia.mobapad.newPro.inter.DialogCallBack;
import com.fenrotia.mobapad.newPro.inter.OnCallBackOneBean;
import com.fenrotia.mobapad.newPro.utils.DialogUtilsJava;
import com.fenrotia.mobapad.newPro.utils.PermissionUtils;
import com.fenrotia.mobapad.newPro.utils.UtilsImageWrite;
import com.fenrotia.mobapad.newPro.view.dialog.DialogCommon;
import com.fenrotia.mobapad.ui.config.BaseDialogFragment;
import com.fenrotia.mobapad.utils.QRCodeUtils;

public class ConfigShareDialog extends BaseDialogFragment {

    public final String TAG = getClass().getSimpleName();
    /**
     * Null when built with the no-argument constructor, unless restored from saved state; the copy
     * and long-press handlers do nothing while it is null.
     */
    public String mConfigCode;
    /**
     * Null or empty means the QR image is generated locally from mConfigCode instead of being
     * loaded.
     */
    public String mQRCodeUrl;
    public TextView mCodeTv;
    public Button mCopyBtn;
    public ImageView mQRCodeIv;
    public ImageButton mCloseBtn;
    /**
     * Fetched on the first copy and reused afterwards.
     */
    public ClipboardManager mClipboardManager;
    /**
     * Assigned from outside; called from onDismiss only.
     */
    public OnCallBackOneBean onCallBackOneBean;
    /**
     * Both keys are written together in onSaveInstanceState and read together in onViewCreated.
     */
    private static final String KEY_CONFIG_CODE = "config_code";
    private static final String KEY_QR_CODE_URL = "qr_code_url";

    /**
     * The framework uses this constructor when it recreates the fragment, so both fields then come
     * from the saved-state bundle.
     */
    public ConfigShareDialog() {
    }

    public ConfigShareDialog(String configCode, String qRCodeUrl) {
        this.mConfigCode = configCode;
        this.mQRCodeUrl = qRCodeUrl;
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Full width, content height and centred, with a transparent window background so only the
        // inflated layout's own background shows.
        Window window = getDialog().getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        return inflater.inflate(R.layout.dialog_share_config, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both keys are always written together, so the presence of the code key means the URL
        // entry exists too, though either value may be null.
        if (savedInstanceState != null && savedInstanceState.containsKey(KEY_CONFIG_CODE)) {
            mConfigCode = savedInstanceState.getString(KEY_CONFIG_CODE);
            mQRCodeUrl = savedInstanceState.getString(KEY_QR_CODE_URL);
        }
        mCodeTv = view.findViewById(R.id.tv_dlg_config_code);
        mCopyBtn = view.findViewById(R.id.btn_dlg_copy);
        mQRCodeIv = view.findViewById(R.id.iv_dlg_config_qr_code);
        mCloseBtn = view.findViewById(R.id.btn_dlg_close);
        mCodeTv.setText(getString(R.string.config_code, mConfigCode));
        // With no URL and no code, neither branch sets an image and the view keeps whatever the
        // layout gives it.
        if (TextUtils.isEmpty(mQRCodeUrl)) {
            if (mConfigCode != null) {
                mQRCodeIv.setImageBitmap(QRCodeUtils.getInstance().getQRCode(mConfigCode));
            }
        } else {
            Glide.with(mQRCodeIv).load(mQRCodeUrl).into(mQRCodeIv);
        }

        mCopyBtn.setOnClickListener(v -> {
            // Without a code, the click neither copies anything nor shows the toast.
            if (mConfigCode == null) return;
            putCodeIntoClip();
            Toaster.show(getString(R.string.tips_has_copy_config_code));
        });

        mQRCodeIv.setOnLongClickListener(v -> {
            // Returning false here and below leaves the long click unconsumed.
            if (mConfigCode == null) return false;
            // Snapshots what the view currently draws, so a Glide-loaded image is saved as well as
            // a generated one; createBitmap needs a width and height greater than zero, which
            // means the view must already be laid out.
            Bitmap bitmap = Bitmap.createBitmap(mQRCodeIv.getWidth(), mQRCodeIv.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            mQRCodeIv.draw(canvas);
            // From Q onward the save runs without a permission check; below Q it needs
            // WRITE_EXTERNAL_STORAGE.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                UtilsImageWrite.getInstance().saveImageToPublicDirectory(this.getActivity(), mConfigCode, bitmap);
            } else {
                if (XXPermissions.isGranted(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    UtilsImageWrite.getInstance().saveImageToPublicDirectory29(this.getActivity(), mConfigCode, bitmap);
                } else {
                    // An explanation dialog comes first; the permission is requested only after
                    // the user taps OK, and the save runs only if the grant succeeds. The bitmap
                    // saved then is the one captured at long-press time.
                    DialogUtilsJava.getInstance().showStoragePermission(getActivity(), getActivity().getSupportFragmentManager(), new DialogCommon.OnDialogClickListener() {
                        @Override
                        public void ok() {
                            PermissionUtils.getInstance().getPermissionStorage(ConfigShareDialog.this.getActivity(), new DialogCallBack() {
                                @Override
                                public void onYes() {
                                    UtilsImageWrite.getInstance().saveImageToPublicDirectory29(ConfigShareDialog.this.getActivity(), mConfigCode, bitmap);
                                }

                                @Override
                                public void onNo() {

                                }
                            });
                        }

                        @Override
                        public void cancel() {

                        }
                    });
                }
            }

            return false;
        });

        mCloseBtn.setOnClickListener(v -> dismiss());
    }


    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Written even when null, so a restore brings back null rather than leaving the key
        // absent.
        outState.putString(KEY_CONFIG_CODE, mConfigCode);
        outState.putString(KEY_QR_CODE_URL, mQRCodeUrl);
    }

    /**
     * The code is used as both the clip label and its text; getContext() is called on the first
     * use, so the fragment must still be attached then.
     */
    public void putCodeIntoClip() {
        if (mClipboardManager == null) {
            mClipboardManager = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        }
        ClipData clipData = ClipData.newPlainText(mConfigCode, mConfigCode);
        mClipboardManager.setPrimaryClip(clipData);
    }


    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // Runs for every dismissal path, including the close button, so the callback always
        // receives true.
        super.onDismiss(dialog);
        if (onCallBackOneBean != null) {
            onCallBackOneBean.onCallBack(true);
        }

    }
}
