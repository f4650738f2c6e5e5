/*
 * Robolectric tests that launch MainActivity and judge it by what gets logged: engine calls under
 * LayaEngine, scripts for the game under ConchJNI and SDK messages under LAYA. Helpers read one
 * tag's log texts, launch a fully set-up activity and press a button on the latest alert dialog.
 * The tests cover start-up under the splash, the network check, APK update handling, lifecycle
 * forwarding, quitting and orientation messages.
 */
package demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.view.WindowManager;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;

import layaair.game.config.config;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Returns message texts in logging order; positions count from the start of the test or the
     * last ShadowLog.reset().
     */
    static List<String> logs(String tag) {
        List<String> msgs = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
            msgs.add(item.msg);
        return msgs;
    }

    /** What Java sent the game through ConchJNI.RunJS. */
    static List<String> sent() {
        return logs("ConchJNI");
    }

    static MainActivity launch() {
        // setup() runs create, start, postCreate, resume and visible, so the engine's init and
        // resume are already logged when this returns.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static void click(int button) {
        // Idling the main looper lets any work posted by the click run before the test asserts.
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        ShadowLooper.idleMainLooper();
    }


    @Test
    public void launchStartsEngineUnderSplash() {
        MainActivity activity = launch();
        int flags = activity.getWindow().getAttributes().flags;
        // Masks the flags so that only keep-screen-on and full-screen are checked; other window
        // flags may also be set.
        assertEquals(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_FULLSCREEN,
                flags & (WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_FULLSCREEN));
        assertTrue(MainActivity.mSplashDialog.isShowing());
        assertEquals(activity, JSBridge.mMainActivity);
        // This exact log text pins the engine options MainActivity sets, shows that a proxy was
        // given before init, and shows that init comes before resume.
        assertEquals("[init 3 {localize=false, gameUrl=http://game-host.example/index.js} proxy true, resume]",
                logs("LayaEngine").toString());
        assertNotNull(shadowOf(activity).getContentView());
        // Shows that the SDK init callback ran during launch.
        assertTrue(logs("LAYA").contains("SDK init success"));
    }

    @Test
    public void gameHidesSplash() {
        launch();
        JSBridge.hideSplash();
        assertFalse(MainActivity.mSplashDialog.isShowing());
    }

    @Test
    public void noNetworkAsksForSettingsAndChecksAgain() {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkInfo network = cm.getActiveNetworkInfo();
        // Without an active network, launch must show the retry dialog instead of starting the
        // engine; the original info is kept so it can be restored later.
        shadowOf(cm).setActiveNetworkInfo(null);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("连接失败，请检查网络或与开发商联系", shadowOf(dialog).getTitle().toString());
        // An empty engine log after pause shows that neither init nor pause reached the engine
        // while the network was down.
        controller.pause();
        assertTrue(logs("LayaEngine").isEmpty());

        click(DialogInterface.BUTTON_POSITIVE);
        // The positive button opens wireless settings for a result; returning that result with the
        // network back must lead to exactly one engine log entry.
        Intent settings = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, settings.getAction());
        shadowOf(cm).setActiveNetworkInfo(network);
        shadowOf(activity).receiveResult(settings, 0, null);
        assertEquals(1, logs("LayaEngine").size());

        // A second launch without network, refused with the negative button, must finish the
        // activity.
        shadowOf(cm).setActiveNetworkInfo(null);
        MainActivity refused = launch();
        click(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(refused.isFinishing());
    }

    @Test
    public void appManagedUpdateGoesThroughUpdater() {
        MainActivity activity = launch();
        // Loads a setting that hands APK updates to the app, so checkApkUpdate goes through the
        // updater, whose answer 1 must reach the callback exactly once.
        config.GetInstance().init(new ByteArrayInputStream("IsHandleUpdateAPK=1\n".getBytes()));
        List<Integer> answers = new ArrayList<>();
        activity.checkApkUpdate(activity, answers::add);
        assertEquals("[1]", answers.toString());
    }

    @Test
    public void engineFollowsLifecycle() {
        Robolectric.buildActivity(MainActivity.class).setup().pause().resume().destroy();
        // Entries 0 and 1 are launch's init and resume, so indexes 2 to 4 hold just the pause,
        // resume and destroy calls, in that order.
        assertEquals("[pause, resume, destroy]", logs("LayaEngine").subList(2, 5).toString());
    }

    @Test
    public void loadFailureQuits() {
        MainActivity activity = launch();
        // QuitGame shows a dialog whose negative button must finish the activity.
        activity.QuitGame(activity);
        click(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void turningToLandscapeTellsGameWhenAutoRotateIsOn() {
        MainActivity activity = launch();
        // InitEngine must come first, because SendMessageToClient sends nothing before it.
        SDKMgr.GetMessageFormClient("InitEngine");
        Settings.System.putInt(activity.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0);
        // 270 degrees maps to landscape, but with accelerometer rotation set to 0 nothing about
        // orientation may be sent.
        activity.myOrientoinListener.onOrientationChanged(270);
        assertFalse(sent().toString().contains("setRequestedOrientation"));

        Settings.System.putInt(activity.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 1);
        activity.myOrientoinListener.onOrientationChanged(270);
        // With the setting at 1, the same angle must reach the game as this exact call.
        assertTrue(sent().contains("GlobalGoogleHelp.AndroidCallJS('setRequestedOrientation|1|0')"));
    }
}
