/*
 * Robolectric tests of the cat tab's record, play and permission flow. openCatTab builds
 * MainActivity, switches to the cat tab and grabs the CatFrament, and each test then drives that
 * fragment's views through its fields, which this package can reach. grant sets both permissions
 * together, tap clicks and then drains the main looper, and icon tells which drawable resource the
 * play button currently shows. Delays are tested by advancing the main looper's clock, not by
 * waiting.
 */
package noval.reader.lfive.fragment;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.provider.Settings;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;

import noval.reader.lfive.R;
import noval.reader.lfive.activity.MainActivity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CatFramentTest {
    private static final String RECORDING = "正在录音,点击完成";
    private final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
    private CatFrament cat;

    @Before
    public void openCatTab() {
        // The click checks the cat tab's button, which runs MainActivity's listener. idle() then
        // runs the fragment transaction that commit() queued.
        controller.get().findViewById(R.id.tab_cat).performClick();
        shadowOf(getMainLooper()).idle();
        cat = PagesTest.page(controller.get(), CatFrament.class);
        // The host's part: a phone has shared storage, which MANAGE_EXTERNAL_STORAGE's check reads.
        ShadowEnvironment.addExternalDir("sdcard");
    }

    /**
     * Both permissions are always set to the same value, because the recording path checks them
     * together.
     */
    private void grant(boolean granted) {
        String[] both = {Manifest.permission.RECORD_AUDIO, Manifest.permission.MANAGE_EXTERNAL_STORAGE};
        // This sets what checkSelfPermission reports for the app.
        if (granted) shadowOf(controller.get().getApplication()).grantPermissions(both);
        else shadowOf(controller.get().getApplication()).denyPermissions(both);
    }

    /**
     * Draining the looper after the click makes work posted by the click run before the next
     * assert.
     */
    private void tap(View button) {
        button.performClick();
        shadowOf(getMainLooper()).idle();
    }

    private int icon() {
        // getCreatedFromResId gives the resource id that the current drawable came from, so the
        // play icon and the pause icon can be told apart.
        return shadowOf(cat.qibmy.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void firstButtonRecordsThenPicksACatVoiceAndPlaysIt() {
        grant(true);
        // The first tap starts recording, and the label changes to the RECORDING text.
        tap(cat.qibr);
        assertEquals(RECORDING, cat.tvr.getText().toString());
        // The second tap stops recording. A dialog shows and the play button stays hidden until
        // the result is ready.
        tap(cat.qibr);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(View.GONE, cat.qibmy.getVisibility());
        // After three seconds of looper time the delayed step has closed the dialog, cleared the
        // label and shown the play button.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("", cat.tvr.getText().toString());
        assertEquals(View.VISIBLE, cat.qibmy.getVisibility());

        // Every source now reports a 600 ms duration and no preparation delay, so the clip ends
        // inside the one-second idle below.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600, 0));
        ShadowMediaPlayer[] player = {null};
        // Captures the shadow of the player the fragment creates, so its state can be checked
        // after destroy.
        ShadowMediaPlayer.setCreateListener((created, shadow) -> player[0] = shadow);
        tap(cat.qibmy);
        assertEquals(R.mipmap.record_voice_pause, icon());
        tap(cat.qibmy);
        assertEquals(R.mipmap.record_voice_play, icon());
        // Tapping plays, a second tap pauses, and this third tap plays again. After one second the
        // 600 ms clip has completed and the icon is back to play.
        tap(cat.qibmy);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(R.mipmap.record_voice_play, icon());
        // Destroying the activity must release the player, which leaves it in the END state.
        controller.destroy();
        assertEquals(ShadowMediaPlayer.State.END, player[0].getState());
    }

    @Test
    public void secondButtonShowsOneOfTheWords() throws Exception {
        grant(true);
        tap(cat.qibmg);
        assertEquals(RECORDING, cat.tvmg.getText().toString());
        tap(cat.qibmg);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        // VoiceResult is a static String array read by reflection. The shown word only has to be
        // one of its entries, because it is picked from among them.
        Field words = CatFrament.class.getDeclaredField("VoiceResult");
        words.setAccessible(true);
        assertTrue(Arrays.asList((String[]) words.get(null)).contains(cat.tvmgfy.getText().toString()));
        assertEquals(View.VISIBLE, cat.tvmgfy.getVisibility());
    }

    @Test
    public void recordsOnlyWithBothPermissionsAfterTheSettingsPage() {
        // With both permissions denied, a tap records nothing and shows the reason dialog instead.
        grant(false);
        tap(cat.qibr);
        assertEquals("", cat.tvr.getText().toString());
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("用于猫咪翻译功能", shadowOf(dialog).getMessage().toString());
        // Confirming the dialog opens the app's page in the system settings, so the next resume
        // counts as a return from there.
        tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(controller.get()).getNextStartedActivity().getAction());
        // The return resumes the page, but the permissions are still denied, so the label stays
        // empty.
        controller.pause().resume();
        shadowOf(getMainLooper()).idle();
        assertEquals("", cat.tvr.getText().toString());

        // Second round: the permissions are granted while settings is open, so the return alone
        // starts recording.
        tap(cat.qibr);
        tap(((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        grant(true);
        controller.pause().resume();
        shadowOf(getMainLooper()).idle();
        assertEquals(RECORDING, cat.tvr.getText().toString());
        // This resume is no return from settings, because isTurnBack cleared its flag on the last
        // read. The recording state is left as it was.
        controller.pause().resume();
        assertEquals(RECORDING, cat.tvr.getText().toString());
    }
}
