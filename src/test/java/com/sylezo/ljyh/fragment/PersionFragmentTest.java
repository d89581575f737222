/*
 * Robolectric tests for the personal tab, each starting logged in as one account with an app
 * update available. Actions are checked three ways: the activities or services started, the server
 * State from Screens.reset, and the copies held in MainApplication and the shared preferences.
 * Popups are added as windows, which popup finds through the shadowed window manager. Results of
 * child screens are handed back to home with receiveResult.
 */
package com.sylezo.ljyh.fragment;

import static com.sylezo.ljyh.Screens.clickToStart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylezo.ljyh.AlertFlowActivity;
import com.sylezo.ljyh.ChangePwdActivity;
import com.sylezo.ljyh.DownLoadService;
import com.sylezo.ljyh.HomeActivity;
import com.sylezo.ljyh.LoginActivity;
import com.sylezo.ljyh.MainApplication;
import com.sylezo.ljyh.R;
import com.sylezo.ljyh.Screens;
import com.sylezo.ljyh.SetNameActivity;
import com.sylezo.ljyh.setting.headsetting.AlbumPickActivity;
import com.sylezo.ljyh.util.SharedPrefsHelper;
import com.sylezo.ljyh.util.StringUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;
import java.util.List;

import server.State;

@RunWith(RobolectricTestRunner.class)
public class PersionFragmentTest {
    private State state;
    /**
     * Logged in and switched to the personal tab by setUp.
     */
    private HomeActivity home;

    @Before
    public void setUp() throws Exception {
        // Marks external storage mounted before login; the update test writes the apk into the
        // public downloads directory.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        state = Screens.reset();
        home = Screens.login("13300000001");
        // The version badge test depends on this wait for the update flag.
        assertTrue(Screens.await(() -> MainApplication.updateAvailable));
        Screens.personTab(home);
    }

    /** A view of the latest popup window (PopupManager shows them) with this id. */
    private View popup(int id) {
        // Windows are scanned from the last added to the first, so the newest popup holding the id
        // wins; null means no window has it.
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(home.getWindowManager())).getViews();
        for (int i = windows.size() - 1; i >= 0; i--) {
            if (windows.get(i).findViewById(id) != null) {
                return windows.get(i).findViewById(id);
            }
        }
        return null;
    }

    @Test
    public void personTabShowsAccountAndNicknameWhichOpensSetName() throws Exception {
        assertTrue(Screens.texts(home).containsAll(Arrays.asList("个人设置", "账户：13300000001", "小明")));
        // clickToStart clicks the row and returns the intent it started; that intent carries the
        // current nickname as the name extra.
        Intent setName = clickToStart(home, R.id.nickname_item);
        assertEquals(SetNameActivity.class.getName(), setName.getComponent().getClassName());
        assertEquals("小明", setName.getStringExtra("name"));
    }

    @Test
    public void headPictureFromTheAlbumIsUploadedAndShownFromTheServer() throws Exception {
        Screens.click(home, R.id.head_image);
        // The album entry starts AlbumPickActivity with the Uri the cropped picture must be saved
        // to.
        popup(R.id.dialog_album_headimage).performClick();
        Intent pick = shadowOf(home).getNextStartedActivity();
        assertEquals(AlbumPickActivity.class.getName(), pick.getComponent().getClassName());
        File cropped = new File(((Uri) pick.getParcelableExtra("saveZoomSdUri")).getPath());
        // Writes a 40 by 40 JPEG to that path as the cropped picture, then reports RESULT_OK so
        // the upload runs.
        try (FileOutputStream out = new FileOutputStream(cropped)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(home).receiveResult(pick, Activity.RESULT_OK, null);

        assertTrue(Screens.latestToastIs("头像上传成功"));
        // The server records the stored path. The app must hold the same path and the server must
        // hold the file. The view must end up with the 40-pixel-wide bitmap.
        String path = state.accounts.get("13300000001").head_image;
        assertEquals(path, MainApplication.userInfo.getHead_image());
        assertNotNull(state.files.get(path));
        ImageView head = (ImageView) home.findViewById(R.id.head_image);
        assertTrue(Screens.await(() -> head.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) head.getDrawable()).getBitmap().getWidth() == 40));
    }

    @Test
    public void autoTransferConfirmedTurnsItOnAtTheServer() throws Exception {
        Intent confirm = clickToStart(home, R.id.auto_trans_switch);
        // The switch opens AlertFlowActivity for confirmation; its result code and intent are
        // passed back to home with receiveResult.
        AlertFlowActivity alert = Robolectric.buildActivity(AlertFlowActivity.class, confirm).setup().get();
        assertTrue(Screens.texts(alert).contains("确定开启流量自动转入吗？"));
        Screens.click(alert, R.id.alert_confirm);
        shadowOf(home).receiveResult(confirm, shadowOf(alert).getResultCode(), shadowOf(alert).getResultIntent());

        assertTrue(Screens.latestToastIs("修改成功"));
        // Confirming sets autotrans to 1 both at the server and in MainApplication.userInfo.
        assertEquals(1, state.accounts.get("13300000001").autotrans);
        assertEquals(1, MainApplication.userInfo.getAutotrans());
    }

    @Test
    public void savedTodayAndGestureSwitchesKeepTheirSettings() throws Exception {
        // Each switch is clicked once from its starting state. isSaveTodayTraffic then reads false
        // even with true as the default, HandPasswordFlag reads "0", and the toast says the user
        // password is used at next login.
        Screens.click(home, R.id.today_save_switch);
        Screens.click(home, R.id.hand_password_toggle);

        assertEquals(false, home.getSharedPreferences("saveInfo", Context.MODE_PRIVATE)
                .getBoolean("isSaveTodayTraffic", true));
        assertEquals("0", SharedPrefsHelper.getInstance(home).getString("HandPasswordFlag"));
        assertEquals("下次登录时将使用用户密码", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backFromThePasswordRowKeepsHomeLoggedIn() throws Exception {
        // Leaving the change password screen by its back row must neither start another activity
        // on home nor finish it.
        Intent change = clickToStart(home, R.id.password_layout);
        ChangePwdActivity screen = Robolectric.buildActivity(ChangePwdActivity.class, change).setup().get();
        Screens.click(screen, R.id.back_layout);
        shadowOf(home).receiveResult(change, shadowOf((Activity) screen).getResultCode(),
                shadowOf((Activity) screen).getResultIntent());

        assertNull(shadowOf(home).getNextStartedActivity());
        assertFalse(home.isFinishing());
    }

    @Test
    public void newVersionIsFlaggedShownAndDownloadedWithOneInstallPrompt() throws Exception {
        // Visible because setUp waited for updateAvailable.
        assertEquals(View.VISIBLE, home.findViewById(R.id.new_version_badge).getVisibility());
        Screens.click(home, R.id.update_version);
        assertTrue(Screens.await(() -> popup(R.id.update_button) != null));
        // The popup heads the version's features; the first feature line checked is child 1 of
        // update_linear.
        assertEquals("流量无忧1.1新特征:", ((TextView) popup(R.id.update_text)).getText().toString());
        LinearLayout items = (LinearLayout) popup(R.id.update_linear);
        assertEquals("● 修复若干问题", ((TextView) items.getChildAt(1)).getText().toString());
        popup(R.id.update_button).performClick();

        // Started services are popped in order until the DownLoadService intent; any started
        // before it are skipped. Its url must be the one in the server's version entry.
        Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        while (!DownLoadService.class.getName().equals(download.getComponent().getClassName())) {
            download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        }
        assertEquals(state.version.url, download.getStringExtra("url"));
        // Runs the service's create and one start command, as startService would.
        Robolectric.buildService(DownLoadService.class, download).create().startCommand(0, 1);
        // The apk is named after the app in the public downloads directory; mkdirs makes sure that
        // directory exists before the copy.
        File apk = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                StringUtils.getAppName(home) + ".apk");
        apk.getParentFile().mkdirs();
        // the phone's download manager fetches the file the server serves
        try (InputStream in = new URL(download.getStringExtra("url")).openStream()) {
            Files.copy(in, apk.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        // Drains every activity started so far, so the checks after the broadcast see only what
        // the completion starts.
        for (Intent started = shadowOf(home).getNextStartedActivity(); started != null; ) {
            started = shadowOf(home).getNextStartedActivity();
        }
        // Idling the main looper delivers the completion broadcast. Exactly one ACTION_VIEW
        // activity, the install prompt, must follow.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Intent.ACTION_VIEW, shadowOf(home).getNextStartedActivity().getAction());
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void switchAccountLogsOutAtTheServerAndOpensLogin() throws Exception {
        // The exit button opens a popup holding the switch account and shutdown entries.
        Screens.click(home, R.id.exit);
        popup(R.id.switch_account).performClick();

        // Screens.started checks that LoginActivity was started. The server must have cleared the
        // session, and loginState becomes 3.
        Screens.started(home, LoginActivity.class);
        assertNull(state.accounts.get("13300000001").session);
        assertEquals(3, MainApplication.loginState);
        assertTrue(home.isFinishing());
    }

    @Test
    public void shutdownClosesTheApp() throws Exception {
        Screens.click(home, R.id.exit);
        popup(R.id.shutdown).performClick();

        assertTrue(home.isFinishing());
        // Shutdown both finishes home and kills the app's own process, which ShadowProcess
        // records.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
