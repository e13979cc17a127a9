package com.bratatec.btmfootball.bethemanager2020;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Rankings adds up the career over the saves and, with no Google account on the device, keeps the
 * leaderboards behind the sign-in.
 */
@RunWith(RobolectricTestRunner.class)
public class RankingsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /** Save slot 1: the manager of club 7, with wins, draws, losses, titles, a cup and a promotion. */
    static void careerInSlot1(Context context, int divisionOneTitles, int cups, int wins, int draws, int losses) {
        SavegameInfoDb saves = new SavegameInfoDb(context);
        saves.insertSavegame(1, "Club", "Manager");
        saves.close();
        SaveInfoDatabase info = new SaveInfoDatabase(context);
        info.insertSaveInfo(7, 1, 2, 1, 0, 0);
        info.close();
        ManagerDatabase managers = new ManagerDatabase(context);
        managers.saveManagers(new ArrayList<>(Collections.singletonList(new ManagerInfo("Manager", 40, 7, 3, false, 0, 40,
                divisionOneTitles, 1, 0, 0, 0, cups, 0, 1, 0, wins, draws, losses, 0, 0, 0, 0, 0.5, "", 0, 0, 0, 0))), 1);
        managers.close();
    }

    /** Lets the sign-in library's own thread answer, then runs what it posts to the screen. */
    static void settle() {
        for (int i = 0; i < 3; i++) {
            for (Looper looper : ShadowLooper.getAllLoopers()) {
                shadowOf(looper).idle();
            }
        }
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void withoutAnAccountTheLeaderboardsWaitForTheSignIn() {
        // wins 10, draws 4, one division 1 and one division 2 title, one cup, one promotion
        careerInSlot1(context, 1, 1, 10, 4, 2);

        Rankings screen = Robolectric.buildActivity(Rankings.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("10", text(screen, R.id.curriculum_nwins));
        assertEquals("4", text(screen, R.id.curriculum_ndraws));
        assertEquals("2", text(screen, R.id.n_champs));
        assertEquals("1", text(screen, R.id.n_cups));
        // 10*2 + 4 + 2*30 + 15 + 12 + 22 + 5
        assertEquals("138", text(screen, R.id.score));

        // The silent sign-in finds no Google Play services here: the library asks for them, and
        // backing out of that leaves the screen signed out; the leaderboards only explain that
        // they need the sign-in.
        AlertDialog playServices = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(playServices.isShowing());
        playServices.cancel();
        settle();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.sign_in_button).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.sign_out_and_disconnect).getVisibility());
        assertFalse(screen.findViewById(R.id.bt_leaderboard).isClickable());
        screen.findViewById(R.id.bt_leaderboard).performClick();
        AlertDialog info = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(context.getString(R.string.rankings_signingoogle2), shadowOf(info).getMessage().toString());

        // Sign in starts Google's sign-in screen; coming back without an account leaves the
        // screen signed out and says why.
        screen.findViewById(R.id.sign_in_button).performClick();
        ShadowActivity.IntentForResult signIn = shadowOf(screen).getNextStartedActivityForResult();
        assertNotNull(signIn);
        assertEquals(9001, signIn.requestCode);
        shadowOf(screen).receiveResult(signIn.intent, Activity.RESULT_CANCELED, null);
        settle();
        assertNotNull(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.sign_in_button).getVisibility());
    }
}
