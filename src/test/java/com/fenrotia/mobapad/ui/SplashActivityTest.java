/*
 * Drives the splash screen under Robolectric with every permission it asks for already granted. On
 * a first start, the policy dialog's positive button leads to MainActivity, and that screen's
 * connect button then starts a BLE scan. On a start with the policy already agreed, MainActivity
 * must open exactly once even when the splash resumes twice. Each step advances the main looper so
 * that posted work runs before the started intents are checked.
 */
package com.fenrotia.mobapad.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.fenrotia.mobapad.R;

import com.fenrotia.mobapad.ui.main.MainActivity;
import com.fenrotia.mobapad.utils.SharedPreferencesUtil;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The earlier version's start: the splash asks for consent to the policy, and agreeing leads on
 * to its main screen, whose connect button scans through FastBle.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void agreeingToThePolicyOpensTheMainScreen() {
        // The user grants what the splash asks for, so no system prompt stands before the main screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // setup() takes the splash through create, start and resume; idling then runs the work
        // they posted, so the dialog is showing.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // mDialog is read straight off the splash; its dialog is cast to the AppCompat AlertDialog
        // so that its positive button can be fetched.
        AlertDialog dialog = (AlertDialog) splash.mDialog.getDialog();
        assertTrue(dialog.isShowing());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Advancing the clock by a second lets tasks the click posted with a delay of up to one
        // second run, as well as the immediate ones.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // The started intent is kept and used to launch MainActivity below, and isFinishing shows
        // that the splash called finish() after starting it.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // The main screen's connect button scans through FastBle on the phone's adapter.
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // The shadow adapter is switched on before the main screen exists, so the click finds
        // Bluetooth enabled.
        shadowOf(adapter).setEnabled(true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        main.findViewById(R.id.btConnectM9).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A callback registered on the adapter's LE scanner shows that the click got as far as
        // starting a BLE scan.
        assertFalse(shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks().isEmpty());
    }

    @Test
    public void aLaterStartOpensTheMainScreenOnceAfterThePermissionPrompt() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Only create() runs before the preference is saved, so start and resume already see the
        // policy as agreed, as they would on a later launch.
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).create();
        // The policy was agreed on an earlier start.
        SharedPreferencesUtil.saveBoolean("AgreedPolicyAgreement", true);
        controller.start().resume();
        // The system's permission prompt pauses the splash and resumes it when it closes.
        controller.pause().resume();
        // Idling lets the work posted by both resumes run, including tasks delayed by up to a
        // second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        SplashActivity splash = controller.get();
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // getNextStartedActivity takes intents off a queue, so null here proves that the second
        // resume did not start MainActivity again.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
