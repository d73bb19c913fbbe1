/*
 * A Robolectric test that does what a launcher does. It gets the package's launch intent from the
 * package manager and starts the activity named there through the full setup lifecycle. It then
 * prints which activity shows, and if a dialog appeared, the latest AlertDialog's message and the
 * text of its positive and negative buttons. It asserts nothing, so it passes whatever shows
 * unless a step throws.
 */
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: does what the host does. It starts the activity that the manifest declares as the
 * package's launcher and prints what shows. mvn -B test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    @SuppressWarnings("unchecked")
    public void launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Null when the manifest declares no launcher activity, in which case the next line
        // throws.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> start = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // setup() runs create, start, post-create, resume and visible, so a dialog opened in
        // onCreate or onResume exists afterwards.
        Activity activity = Robolectric.buildActivity(start, intent).setup().get();
        System.out.println("Showing: " + activity.getClass().getName());
        // Only the most recent dialog is read; an earlier one still open is not reported.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        if (dialog == null) {
            System.out.println("No dialog.");
            return;
        }
        System.out.println("Dialog: " + shadowOf(dialog).getMessage());
        for (int which : new int[] {AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE}) {
            Button button = dialog.getButton(which);
            System.out.println("Button: " + button.getText());
        }
    }
}
