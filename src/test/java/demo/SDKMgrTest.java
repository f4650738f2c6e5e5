/*
 * Robolectric tests of how SDKMgr routes game messages to the SDK and answers back, reusing
 * MainActivityTest's launch and log helpers. Game requests go in through GetMessageFormClient as
 * pipe-separated text, and replies are read back as the scripts logged under ConchJNI, in the form
 * built by js(). setStatic reaches private static SDKMgr fields by reflection, either to reset the
 * engine flag or to swap in a recording BaseSDK.
 */
package demo;

import static demo.MainActivityTest.launch;
import static demo.MainActivityTest.logs;
import static demo.MainActivityTest.sent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.res.Configuration;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SDKMgrTest {
    private static String js(String message) {
        // Mirrors the wrapper each reply is sent in; quotes and backslashes in the message must
        // already be escaped, as the escape test expects.
        return "GlobalGoogleHelp.AndroidCallJS('" + message + "')";
    }

    private static void setStatic(String name, Object value) throws Exception {
        // getDeclaredField finds only fields declared on SDKMgr itself, and the null target works
        // only because these fields are static.
        Field field = SDKMgr.class.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    @Test
    public void nothingIsSentBeforeInitEngineAndTextIsEscaped() throws Exception {
        launch();
        // Forces the state from before InitEngine, so the check does not depend on what launch
        // left behind.
        setStatic("IsInitEngine", false);
        SDKMgr.SendMessageToClient("early");
        SDKMgr.Login("");
        // Both a direct send and a login reply must be dropped before InitEngine.
        assertTrue(sent().isEmpty());

        SDKMgr.GetMessageFormClient("InitEngine");
        SDKMgr.SendMessageToClient("it's a\\b\nc");
        // Index 1, because InitEngine first sends the device id. The apostrophe becomes \', the
        // backslash becomes \\ and the newline becomes the two characters \n, so the text stays
        // inside the single-quoted call.
        assertEquals(js("it\\'s a\\\\b\\nc"), sent().get(1));
    }

    @Test
    public void deviceIdIsStoredAndSentToGame() throws Exception {
        MainActivity activity = launch();
        String id = DeviceIdUtil.getDeviceId(activity);
        // The id must be 32 lowercase hex characters and is stored verbatim, as UTF-8, in a file
        // under the app's files directory.
        assertTrue(id.matches("[0-9a-f]{32}"));
        File file = new File(activity.getFilesDir(), "csair-mmp-devices/devices/.DEVICES");
        assertEquals(id, new String(Files.readAllBytes(file.toPath()), "UTF-8"));

        SDKMgr.GetMessageFormClient("InitEngine");
        SDKMgr.GetMessageFormClient("GetDeviceId");
        // There are two identical replies: InitEngine sends the id without being asked, and
        // GetDeviceId sends it again.
        assertEquals(List.of(js("SetDeviceId|" + id), js("SetDeviceId|" + id)), sent());

        // another device without the phone-state permission and with no MAC gets its own id
        assertTrue(file.delete());
        // A fresh call after deleting the file must not give back the old id.
        assertNotEquals(id, DeviceIdUtil.getDeviceId(activity));
    }

    @Test
    public void adsFromGameAnswerTheCallback() {
        launch();
        SDKMgr.GetMessageFormClient("InitEngine");
        // Clears the logs, so indexes below skip the entries from launch and InitEngine.
        ShadowLog.reset();
        SDKMgr.GetMessageFormClient("RegisterPosition|onAd|2");
        SDKMgr.GetMessageFormClient("ShowAD|onAd|video");
        SDKMgr.GetMessageFormClient("ShowAD|onAd|");
        SDKMgr.GetMessageFormClient("RegisterPosition|onAd");
        // Only the video ShowAD answers, with 1. RegisterPosition never replies, and the
        // incomplete requests (ShowAD with an empty type, RegisterPosition without a position)
        // reach neither the game nor the SDK.
        assertEquals(List.of(js("onAd|1")), sent());
        assertEquals("[load ad 2, show ad video]", logs("OhayooSdk").toString());
    }

    @Test
    public void accountAndPaymentAnswerTheGame() {
        MainActivity activity = launch();
        SDKMgr.GetMessageFormClient("InitEngine");
        ShadowLog.reset();
        SDKMgr.Login("");
        SDKMgr.Login("");
        SDKMgr.Logout("");
        SDKMgr.Login("");
        SDKMgr.Pay("gold", "6", "CNY", "order-1", "60", "Gold", "60 gold", "");
        List<String> answers = sent();
        // A guest id follows 'Login|'. Two logins in a row give the same id, and a login after
        // Logout gives a new one.
        assertTrue(answers.get(0).matches("GlobalGoogleHelp.AndroidCallJS\\('Login\\|guest-\\w+'\\)"));
        assertEquals(answers.get(0), answers.get(1));
        assertEquals(js("Logout"), answers.get(2));
        assertNotEquals(answers.get(0), answers.get(3));
        // The order id comes back with 0 because the SDK reports the payment as unpaid.
        assertEquals(js("Pay|order-1|0"), answers.get(4));

        SDKMgr.CreateNewRole("s1", "Server", "Hero", "r1", "1", "0", "", "100");
        SDKMgr.EnterGame("s1", "Server", "Hero", "r1", "1", "0", "", "100", "1700000000");
        SDKMgr.RoleLevelUp("s1", "Server", "Hero", "r1", "2", "0", "", "120", "1700000000");
        List<String> events = logs("OhayooSdk");
        // Entry 0 is the SDK's pay log under the same tag, so role events start at index 1; an
        // empty field stays as an empty list item.
        assertEquals("CreateNewRole [s1, Server, Hero, r1, 1, 0, , 100]", events.get(1));
        assertTrue(events.get(2).startsWith("EnterGame [s1"));
        assertTrue(events.get(3).startsWith("RoleLevelUp [s1"));

        SDKMgr.Exit("");
        // Exit must finish the activity without going through the SDK.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void showMessageLogsAndToastsWhenAsked() {
        launch();
        // With outUI false the message is only logged; with it true it is also toasted, so the
        // looper is idled before the toast is read.
        SDKMgr.ShowMessage("hello");
        BaseSDK.outUI = true;
        try {
            SDKMgr.ShowMessage("shown");
            ShadowLooper.idleMainLooper();
        } finally {
            // outUI is static, so it is restored in finally to keep later tests from toasting.
            BaseSDK.outUI = false;
        }
        assertTrue(logs("LAYA").containsAll(List.of("hello", "shown")));
        assertEquals("shown", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void lifecycleCallsReachTheSdk() throws Exception {
        launch();
        List<String> calls = new ArrayList<>();
        // A recording BaseSDK replaces the SDK that SDKMgr forwards to, and each override notes
        // its call together with the key argument.
        setStatic("mIsdApi", new BaseSDK() {
            @Override public void onActivityResult(int requestCode, int resultCode, Intent data) { calls.add("result " + requestCode); }
            @Override public void onNewIntent(Intent intent) { calls.add("intent"); }
            @Override public void onRestart() { calls.add("restart"); }
            @Override public void onConfigurationChanged(Configuration config) { calls.add("config"); }
            @Override public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) { calls.add("permissions " + requestCode); }
            @Override public void SDKInitCallBack() { calls.add("init"); }
        });
        try {
            SDKMgr.onActivityResult(7, 0, null);
            SDKMgr.onNewIntent(new Intent());
            SDKMgr.onRestart();
            SDKMgr.onConfigurationChanged(new Configuration());
            SDKMgr.onRequestPermissionsResult(3, new String[0], new int[0]);
            SDKMgr.SDKInitCallBack();
        } finally {
            // The field is static, so restoring null keeps the recorder out of later tests.
            setStatic("mIsdApi", null);
        }
        // The order shows that each SDKMgr call is forwarded straight to the current SDK, with its
        // request code unchanged.
        assertEquals("[result 7, intent, restart, config, permissions 3, init]", calls.toString());
    }
}
