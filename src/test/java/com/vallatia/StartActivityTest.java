/*
 * Robolectric tests of StartActivity's first-launch flow: the privacy notice, the prompt shown on
 * refusal, the permission request and the hand-off to MainActivity. Each test starts a fresh
 * StartActivity and reads the dialogs through PrivacyDialog's static field and ShadowAlertDialog.
 * Consent is checked through Storage under ADConfig.STORAGE_KEY, which appears only after the
 * permission result is delivered.
 */
package com.vallatia;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.SystemClock;

import com.android.boot.MainActivity;
import com.utils.Storage;
import com.vivo.ADConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {
    @Before
    public void setUp() {
        // The field is static, so it is cleared to let laterLaunchGoesStraightToGame's null check
        // mean that this launch opened no dialog.
        PrivacyDialog.dialog = null;
    }

    private ShadowActivity start() {
        return shadowOf(Robolectric.buildActivity(StartActivity.class).setup().get());
    }

    private static void click(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        // Runs whatever the click posted, so dialogs that are shown or dismissed are settled
        // before the next check.
        shadowOf(Looper.getMainLooper()).idle();
    }

    // Agreeing asks for the permissions; their result, granted or not, stores consent and starts the game.
    private static void assertPermissionsThenGame(ShadowActivity start) {
        ShadowActivity.PermissionsRequest request = start.getLastRequestedPermission();
        assertEquals(100, request.requestCode);
        assertEquals(4, request.requestedPermissions.length);
        assertFalse(Storage.isHas(ADConfig.STORAGE_KEY));
        // new int[4] holds four zeros, which is PERMISSION_GRANTED for each of the four requests.
        StartActivity.app.onRequestPermissionsResult(100, request.requestedPermissions, new int[4]);
        assertTrue(Storage.isHas(ADConfig.STORAGE_KEY));
        assertEquals(MainActivity.class.getName(), start.getNextStartedActivity().getComponent().getClassName());
        // isFinishing shows that the activity called finish after starting the game.
        assertTrue(StartActivity.app.isFinishing());
    }

    @Test
    public void firstLaunchShowsPrivacyAndAgreeLeadsToGame() {
        ShadowActivity start = start();
        assertTrue(PrivacyDialog.dialog.isShowing());
        click(PrivacyDialog.dialog, DialogInterface.BUTTON_POSITIVE);
        // The positive button keeps AlertDialog's default dismiss on click.
        assertFalse(PrivacyDialog.dialog.isShowing());
        assertPermissionsThenGame(start);
    }

    @Test
    public void refusingPromptsToAgreeOrQuit() {
        ShadowActivity start = start();
        // Refusing opens a second prompt while the privacy dialog stays open, because
        // PrivacyDialog replaced its negative button's listener after show.
        click(PrivacyDialog.dialog, DialogInterface.BUTTON_NEGATIVE);
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertNotSame(PrivacyDialog.dialog, prompt);
        assertTrue(PrivacyDialog.dialog.isShowing());

        // The clock does not move while the click is idled, so now + 1000 is the exact time
        // expected for the exit task.
        long exitAt = SystemClock.uptimeMillis() + 1000;
        click(prompt, DialogInterface.BUTTON_NEGATIVE);
        // The exit is scheduled one second on; running it would end the test JVM.
        assertEquals(exitAt, shadowOf(Looper.getMainLooper()).getLastScheduledTaskTime().toMillis());
        // Choosing to quit requests no permissions.
        assertNull(start.getLastRequestedPermission());

        // Refusing again opens a fresh prompt; its positive button closes the privacy dialog and
        // continues as a direct agree would.
        click(PrivacyDialog.dialog, DialogInterface.BUTTON_NEGATIVE);
        click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        assertFalse(PrivacyDialog.dialog.isShowing());
        assertPermissionsThenGame(start);
    }

    @Test
    public void laterLaunchGoesStraightToGame() {
        Storage.init();
        // With both keys stored, the start skips the notice and the permission request.
        Storage.setBoolean(ADConfig.STORAGE_KEY, true);
        Storage.setBoolean("CheckPermission", true);
        ShadowActivity start = start();
        assertNull(PrivacyDialog.dialog);
        assertNull(start.getLastRequestedPermission());
        assertEquals(MainActivity.class.getName(), start.getNextStartedActivity().getComponent().getClassName());
    }
}
