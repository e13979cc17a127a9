/*
 * Runs the Achievements_2 screen under Robolectric with AchievementsClient replaced by a shadow
 * that records unlocked ids in a static set. Each test clears that set, seeds the starting coins,
 * writes a career into save slot 1, then opens the screen signed in by answering the sign-in
 * activity with a default account. The assertions compare the shown count, the stored coin total
 * and the unlock set. Because the set is static and outlives one screen, a second screen opened in
 * the same test sees what the first one unlocked.
 */
package com.bratatec.btmfootball.bethemanager2020;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.AchievementsClient;
import com.google.android.gms.games.AnnotatedData;
import com.google.android.gms.games.achievement.Achievement;
import com.google.android.gms.games.achievement.AchievementBuffer;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Achievements_2 pays the coins of an achievement the career has reached when the games service
 * still has it locked, and pays nothing for it once the service reports it unlocked.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AchievementsTest.PlayGamesWithPlayer.class)
public class AchievementsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /** A games service with a signed-in player: it keeps the achievements unlocked for him. */
    @Implements(AchievementsClient.class)
    public static class PlayGamesWithPlayer {
        /**
         * Static so that every shadow instance and both openSignedIn calls in one test share it;
         * each test clears it first so earlier tests leave no unlocks behind.
         */
        static final Set<String> unlocked = new HashSet<>();

        @Implementation
        protected Task<AnnotatedData<AchievementBuffer>> load(boolean forceReload) throws Exception {
            // Each id in the set becomes one Achievement with state 0, which is
            // Achievement.STATE_UNLOCKED; ids not in the set are simply absent from the buffer.
            final List<Achievement> states = new ArrayList<>();
            for (final String id : unlocked) {
                states.add(new Achievement() {
                    public int getState() { return 0; }
                    public String getAchievementId() { return id; }
                });
            }
            // Only iterator() is overridden, so the buffer yields exactly the states list.
            AchievementBuffer buffer = new AchievementBuffer() {
                public Iterator<Achievement> iterator() { return states.iterator(); }
            };
            // AnnotatedData has no public constructor, so reflection with setAccessible wraps the
            // buffer; Tasks.forResult returns an already completed task, whose listeners run once
            // the main looper is idled.
            Constructor<AnnotatedData> data = AnnotatedData.class.getDeclaredConstructor(Object.class);
            data.setAccessible(true);
            return Tasks.forResult((AnnotatedData<AchievementBuffer>) data.newInstance(buffer));
        }

        @Implementation
        protected void unlock(String id) {
            // A set ignores repeated ids, so unlocked.size() counts distinct achievements, not
            // unlock calls.
            unlocked.add(id);
        }
    }

    /** Opens the screen, backs out of the Play services prompt and signs in with an account. */
    private Achievements_2 openSignedIn() {
        // setup() takes the activity through create, start and resume; the idle then runs whatever
        // work the screen posted.
        Achievements_2 screen = Robolectric.buildActivity(Achievements_2.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog playServices = ShadowDialog.getLatestDialog();
        // The dialog is cancelled only when one exists and is showing.
        if (playServices != null && playServices.isShowing()) playServices.cancel();
        RankingsTest.settle();
        screen.findViewById(R.id.sign_in_button).performClick();
        // Clicking sign-in starts an activity for result; the test answers it with a success
        // status and a default account, and receiveResult hands that to the screen's result
        // callback as RESULT_OK.
        ShadowActivity.IntentForResult signIn = shadowOf(screen).getNextStartedActivityForResult();
        Intent account = new Intent()
                .putExtra("googleSignInAccount", GoogleSignInAccount.createDefault())
                .putExtra("googleSignInStatus", Status.RESULT_SUCCESS);
        shadowOf(screen).receiveResult(signIn.intent, Activity.RESULT_OK, account);
        RankingsTest.settle();
        return screen;
    }

    /**
     * Opens and closes a fresh CoinsDatabase on each call, so every read reflects the latest
     * write.
     */
    private int storedCoins() {
        CoinsDatabase coins = new CoinsDatabase(context);
        int value = coins.loadCoins();
        coins.close();
        return value;
    }

    @Test
    public void aReachedAchievementPaysItsCoinsOnceAndNotAgain() {
        PlayGamesWithPlayer.unlocked.clear();
        CoinsDatabase coins = new CoinsDatabase(context);
        coins.insertStartingCoins();
        coins.close();
        int before = storedCoins();
        // one save whose manager has won division 1 once, and nothing else
        RankingsTest.careerInSlot1(context, 1, 0, 0, 0, 0);

        Achievements_2 screen = openSignedIn();
        assertEquals("1", ((TextView) screen.findViewById(R.id.achiev_numDiv1)).getText().toString());
        assertEquals(before + 150, storedCoins());
        assertEquals(1, PlayGamesWithPlayer.unlocked.size());

        // The second screen loads the achievements again, and this time the shadow reports the id
        // as unlocked, so the coin total must stay at before + 150.
        openSignedIn();
        assertEquals(before + 150, storedCoins());
    }

    /**
     * The exact total of before + 150 also shows that nothing else pays for this career.
     */
    @Test
    public void tenWinsPayTheTenVictoriesAchievement() {
        PlayGamesWithPlayer.unlocked.clear();
        CoinsDatabase coins = new CoinsDatabase(context);
        coins.insertStartingCoins();
        coins.close();
        int before = storedCoins();
        // wins 10, draws 4, losses 2: 16 matches, no title or cup
        RankingsTest.careerInSlot1(context, 0, 0, 10, 4, 2);

        Achievements_2 screen = openSignedIn();
        assertEquals("10", ((TextView) screen.findViewById(R.id.achiev_numWins)).getText().toString());
        assertEquals(before + 150, storedCoins());
    }
}
