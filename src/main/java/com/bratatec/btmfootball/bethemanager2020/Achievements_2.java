/*
 * Shows career totals summed over every saved game and reconciles them with Google Play Games
 * achievements, paying in-game coins for each newly earned one. onCreate reads the savegame list,
 * each save's player id, the manager rows and the coin balance from local databases, then fills
 * the totals fields. Each onResume tries a silent sign-in; a success, or a successful interactive
 * sign-in via onActivityResult, reaches onConnected2. That builds the clients and calls
 * loadAchievements, which sets the per-achievement unlocked flags from the server. On the first
 * successful load it calls awardAchievements, which compares the totals with fixed thresholds and
 * credits coins for each achievement not yet unlocked.
 */
package com.bratatec.btmfootball.bethemanager2020;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.games.AchievementsClient;
import com.google.android.gms.games.AnnotatedData;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.Player;
import com.google.android.gms.games.PlayersClient;
import com.google.android.gms.games.achievement.Achievement;
import com.google.android.gms.games.achievement.AchievementBuffer;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import java.text.NumberFormat;
import java.util.ArrayList;

/**
 * Screen activity that is also the click listener for its three buttons; onClick tells them apart
 * by comparing the clicked view with the stored button fields.
 */
public class Achievements_2 extends AppCompatActivity implements View.OnClickListener {
    /**
     * Badge images, one per achievement; each is switched to its unlocked drawable either when the
     * server reports the achievement unlocked or when awardAchievements unlocks it here.
     */
    protected ImageView div1Badge1, div1Badge5, div1Badge10, cupBadge1, cupBadge5, victoryBadge10, victoryBadge50;
    protected ImageView victoryBadge150, victoryBadge250, victoryBadge500, matchesBadge30, matchesBadge100;
    protected ImageView matchesBadge250, matchesBadge500, matchesBadge1000;
    protected Button signInButton, signOutButton, showAchievementsButton;
    /**
     * Labels for the summed totals and the coin balance; coinsCount is rewritten after every
     * single award, so the balance on screen grows step by step during one awarding pass.
     */
    protected TextView div1Count, trophiesCount, cupCount, winsCount, matchesCount, coinsCount;
    /**
     * Request code passed with the interactive sign-in intent; onActivityResult acts only on
     * results carrying this value.
     */
    private static int signInRequestCode = 9001;
    /**
     * Pool that plays the coin sound; created in onCreate and released in onDestroy.
     */
    private SoundPool soundPool;
    /**
     * Sample id returned by soundPool.load, passed to play in playCoinSound.
     */
    private int coinSoundId;

    /**
     * Music-stream volume as a fraction from 0 to 1, read once in onCreate and used for both
     * channels of the coin sound.
     */
    private float coinVolume;
    /**
     * Set by the load-complete listener; playCoinSound plays nothing until it is true, and
     * onDestroy clears it before releasing the pool.
     */
    private boolean soundLoaded;
    /**
     * Totals start at zero and loadStats only adds to them, so they are correct because loadStats
     * runs once per activity instance, from onCreate; coins holds the balance read from
     * CoinsDatabase plus any awards made since.
     */
    private int matchesPlayed = 0, matchesWon = 0, totalPoints=0, divisionWins = 0, cupWins = 0, coins = 0;

    // 1 when Play Games already reports the achievement as unlocked, so no coins are awarded again
    private int div1_1Unlocked = 0, div1_5Unlocked = 0, div1_10Unlocked = 0;
    /**
     * Cup flags, set the same way as the division flags above.
     */
    private int cup1Unlocked = 0, cup5Unlocked = 0;
    /**
     * Match-victory flags for the 10, 50, 150, 250 and 500 win achievements.
     */
    private int victory10Unlocked = 0, victory50Unlocked = 0, victory150Unlocked = 0, victory250Unlocked = 0, victory500Unlocked = 0;
    /**
     * Matches-played flags for the 30, 100, 250, 500 and 1000 match achievements.
     */
    private int matches30Unlocked = 0, matches100Unlocked = 0, matches250Unlocked = 0, matches500Unlocked = 0, matches1000Unlocked = 0;
    // Set once awardAchievements has run, so later loads in this activity instance pay nothing again
    private boolean achievementsAwarded = false;
    /**
     * Built in onCreate with the default games sign-in options and used for silent sign-in,
     * interactive sign-in and sign-out.
     */
    private GoogleSignInClient signInClient;
    /**
     * Null until onConnected2 builds it from the signed-in account, and set back to null by
     * handleDisconnect; onClick checks it before opening the achievements screen.
     */
    private AchievementsClient achievementsClient;
    private PlayersClient playersClient;
    /**
     * Every savegame returned by SavegameInfoDb; loadStats walks this list.
     */
    private ArrayList<SavegameInfo> trackedEntries = new ArrayList<>();
    /**
     * Parallel to trackedEntries: index i holds the player id for the savegame at index i, and
     * loadStats passes both together to loadManager.
     */
    private ArrayList<Integer> entryValues = new ArrayList<>();

    @Override
    protected void onCreate(Bundle bundle){
        super.onCreate(bundle);
        // Locks the screen to portrait.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_achievements_2);
        // Used only to read the current and maximum music-stream volume for coinVolume.
        AudioManager mgChampions = (AudioManager) getSystemService(AUDIO_SERVICE);

        div1Badge1 = findViewById(R.id.div1_1_image);
        div1Badge5 = findViewById(R.id.div1_2_image);
        div1Badge10 = findViewById(R.id.div1_3_image);

        cupBadge1 = findViewById(R.id.cup_1_image);
        cupBadge5 = findViewById(R.id.cup_5_image);

        victoryBadge10 = findViewById(R.id.vic_10_image);
        victoryBadge50 = findViewById(R.id.vic_50_image);
        victoryBadge150 = findViewById(R.id.vic_150_image);
        victoryBadge250 = findViewById(R.id.vic_250_image);
        victoryBadge500 = findViewById(R.id.vic_500_image);

        matchesBadge30 = findViewById(R.id.matches_30_image);
        matchesBadge100 = findViewById(R.id.matches_100_image);
        matchesBadge250 = findViewById(R.id.matches_250_image);
        matchesBadge500 = findViewById(R.id.matches_500_image);
        matchesBadge1000 = findViewById(R.id.matches_1000_image);

        // The cast applies to the current volume before the division, so the result is a fraction
        // rather than an integer quotient; for example 7 of a maximum 15 gives about 0.467, where
        // integer division would give 0 and mute the sound.
        coinVolume = (float) mgChampions.getStreamVolume(AudioManager.STREAM_MUSIC)/mgChampions.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
        // SoundPool.Builder and AudioAttributes exist from API 21; older devices use the
        // stream-type constructor. Both paths allow up to 5 simultaneous streams.
        if (Build.VERSION.SDK_INT >= 21 ) {
            AudioAttributes audioAttrib = new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_GAME).setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build();
            SoundPool.Builder builder= new SoundPool.Builder();
            builder.setAudioAttributes(audioAttrib).setMaxStreams(5);
            this.soundPool = builder.build();
        }
        else {
            this.soundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
        }
        // The listener is registered before load is called, so the completion event cannot arrive
        // before it exists; the status argument is not checked, so any completed load sets
        // soundLoaded.
        this.soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleID, int status) {
                soundLoaded = true;
            }
        });
        // Loading is asynchronous; the id is usable at once, but playback waits for soundLoaded.
        this.coinSoundId = this.soundPool.load(this, R.raw.sound__cha_ching_coins, 1);

        // Formats whole numbers with the locale's grouping and no decimals, so 12345 shows as
        // "12,345" in English locales.
        NumberFormat nf1 = NumberFormat.getInstance();
        nf1.setMaximumFractionDigits(0);
        nf1.setMinimumFractionDigits(0);

        div1Count = findViewById(R.id.achiev_numDiv1);
        trophiesCount = findViewById(R.id.achiev_numTrophies);
        cupCount = findViewById(R.id.achiev_numCup);
        winsCount = findViewById(R.id.achiev_numWins);
        matchesCount = findViewById(R.id.achiev_numMatches);
        coinsCount = findViewById(R.id.achiev_numCoins);

        showAchievementsButton = (Button) findViewById(R.id.bt_show);

        signInButton = (Button) findViewById(R.id.sign_in_button);
        signOutButton = (Button) findViewById(R.id.sign_out_button);

        // The balance is read once here; each later award adds to this in-memory value and writes
        // the whole new total back.
        CoinsDatabase moneyDb = new CoinsDatabase(Achievements_2.this);
        coins = moneyDb.loadCoins();
        moneyDb.close();
        coinsCount.setText(nf1.format(coins));

        // Uses the default games sign-in options.
        signInClient = GoogleSignIn.getClient(this,new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN).build());
        signInButton.setOnClickListener(this);
        signOutButton.setOnClickListener(this);
        showAchievementsButton.setOnClickListener(this);

        // Loads all saved games before their player ids are looked up, since the loop below needs
        // the full list.
        SavegameInfoDb dbSave = new SavegameInfoDb(this);
        trackedEntries = dbSave.getAllSavegames();
        dbSave.close();

        SaveInfoDatabase dbPlayer = new SaveInfoDatabase(this);
        // Adding at index i appends, because the list grows in step with i; both lists therefore
        // end with the same length, which loadStats relies on when it reads entryValues.get(i).
        for (int i=0; i<trackedEntries.size(); i++){
            entryValues.add(i, dbPlayer.getPlayerId(trackedEntries.get(i).getId()));
        }
        dbPlayer.close();
        // Must run after entryValues is filled and before updateStatsText, which only formats the
        // fields loadStats has summed.
        loadStats();
        updateStatsText();
    }

    @Override
    public void onClick (View v) {
        NumberFormat nf1 = NumberFormat.getInstance();
        nf1.setMaximumFractionDigits(0);
        nf1.setMinimumFractionDigits(0);

        if (v == signInButton) {onSignInClicked();}
        if (v == signOutButton) {onSignOutClicked();}
        if (v == showAchievementsButton) {
            // Checks for a last signed-in account and a built achievements client. Without them,
            // the user gets a toast instead of the achievements screen.
            if(isSignedIn() && achievementsClient != null){
                showAchievementsUi();
            }
            else {
                Toast.makeText(Achievements_2.this,
                        this.getResources().getString(R.string.showAchievements_error), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Only defers to the superclass; sign-in is started in onResume instead.
     */
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // soundLoaded is cleared before release so playCoinSound will not reach the released pool.
        super.onDestroy();
        soundLoaded = false;
        soundPool.release();
    }

    @Override
    protected void onResume() {
        // A silent sign-in runs every time the screen returns to the foreground; each success
        // reloads achievement states, but coins are paid at most once per activity instance
        // because of achievementsAwarded.
        super.onResume();
        signInSilently2();
    }

    @Override
    protected void onActivityResult (int request, int response, Intent data) {
        super.onActivityResult(request, response, data);
        if (request == signInRequestCode) {
            // getResult(ApiException.class) throws ApiException when the sign-in failed or was
            // cancelled, which sends control to the catch block.
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                GoogleSignInAccount account = task.getResult(ApiException.class);
                // Sets the popup view for the returned account; onConnected2 sets it again using
                // the last signed-in account.
                if (account != null) {
                    Games.getGamesClient(Achievements_2.this, account).setViewForPopups(findViewById(R.id.gps_popup));
                }
                // Reached only when getResult did not throw; onConnected2 builds the clients from
                // this account and starts the achievement load.
                onConnected2(account);
            }
            catch(ApiException apiException){
                            // An exception with a null or empty message is replaced by the generic
                            // sign-in error text, so the dialog never appears blank.
                            String message = apiException.getMessage();
                            if (message == null || message.isEmpty())
                                message = getString(R.string.signin_other_error);

                            // Clears the clients and shows the sign-in button before the error
                            // dialog appears.
                            handleDisconnect();

                            new AlertDialog.Builder(this)
                                    .setMessage(message)
                                    .setNeutralButton(android.R.string.ok, null)
                                    .show();
                        }
        }
    }

    /**
     * Click handler entry for the sign-in button.
     */
    public void onSignInClicked(){
        startSignIn();
    }

    /**
     * Click handler entry for the sign-out button.
     */
    public void onSignOutClicked(){
        signOut2();
    }

    /**
     * Plays the coin sound once: both channels at coinVolume, priority 1, loop 0 meaning no
     * repeat, and normal rate 1.0; while the sample has not finished loading the call does
     * nothing.
     */
    public void playCoinSound() {
        if(soundLoaded){
            float vol = this.coinVolume;
            this.soundPool.play(this.coinSoundId, vol, vol, 1, 0, 1.0f);
        }
    }

    /**
     * Shows the amount credited, formatted with grouping; for example 1500 is shown as "+1,500 "
     * followed by the Coins string and " added ".
     */
    private void showCoinToast(int CoinVal){
        NumberFormat nf1 = NumberFormat.getInstance();
        nf1.setMaximumFractionDigits(0);
        nf1.setMinimumFractionDigits(0);

        Toast.makeText(Achievements_2.this,
            "+"+ nf1.format(CoinVal) + " " + this.getResources().getString(R.string.Coins) + " added ",
                Toast.LENGTH_LONG).show();
    }

    /**
     * Fills the status_exception_error string with the title, the API status code (0 when the
     * exception is not an ApiException) and the exception itself, then shows it in a dialog with a
     * single OK button.
     */
    private void showErrorDialog(Exception e, String title) {
        String text = getString(R.string.status_exception_error, title,
                (e instanceof ApiException) ? ((ApiException) (e)).getStatusCode() : 0,
                e);

        androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder = new
                androidx.appcompat.app.AlertDialog.Builder(this);
        alertDialogBuilder.setMessage(text);
        alertDialogBuilder.setNeutralButton(android.R.string.ok, null);
        alertDialogBuilder.show();
    }

    /**
     * Passing true hides the sign-in button and shows the sign_out_and_disconnect view; false does
     * the reverse. onConnected2 passes true, while handleDisconnect and the signed-out path of
     * signOut2 pass false.
     */
    private void setSignInButtonsVisible(boolean isVisible) {
        if(isVisible) {
            findViewById(R.id.sign_in_button).setVisibility(View.GONE);
            findViewById(R.id.sign_out_and_disconnect).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.sign_in_button).setVisibility(View.VISIBLE);
            findViewById(R.id.sign_out_and_disconnect).setVisibility(View.GONE);
        }
    }

    /**
     * For each savegame, loads the manager row by savegame id and player id and adds it into the
     * totals. Matches played is wins plus draws plus losses; the trophy total sums titles of
     * divisions 1 to 5; divisionWins counts only division 1 titles. Example: one save with 10
     * wins, 3 draws, 2 losses, 1 division-1 and 2 division-2 titles, plus another with 5 wins, 5
     * losses and 1 division-3 title, gives 15 wins, 25 matches, 4 trophies and 1 division win.
     * With no savegames every total stays 0.
     */
    private void loadStats () {
        ManagerDatabase database = new ManagerDatabase(Achievements_2.this);

        for (int i = 0; i < trackedEntries.size(); i++) {
            ManagerInfo leagueRow2 = database.loadManager(trackedEntries.get(i).getId(), entryValues.get(i));
            matchesWon = matchesWon + leagueRow2.getWins();
            matchesPlayed = matchesPlayed + leagueRow2.getDraws() + leagueRow2.getWins() + leagueRow2.getLosses();
            totalPoints = totalPoints + leagueRow2.getDivision1Titles() + leagueRow2.getDivision2Titles() + leagueRow2.getDivision3Titles() + leagueRow2.getDivision4Titles() + leagueRow2.getDivision5Titles();
            divisionWins = divisionWins + leagueRow2.getDivision1Titles();
            cupWins = cupWins + leagueRow2.getCupTitles();
        }
        // Closed only after every row has been read in the loop above.
        database.close();
    }

    /**
     * Treats a cached last-signed-in account as being signed in; the server is not contacted here.
     */
    private boolean isSignedIn(){
        return GoogleSignIn.getLastSignedInAccount(this) != null;
    }

    /**
     * Requests fresh achievement data, with load(true) forcing a reload instead of the cache. Each
     * entry is matched to one of fifteen id strings from resources, and unknown ids are ignored.
     * Only a success listener is attached, so when the load fails no flag changes and no coins are
     * paid.
     */
    private void loadAchievements() {

        achievementsClient
                .load(true)
                .addOnSuccessListener(new OnSuccessListener<AnnotatedData<AchievementBuffer>>() {
                    @Override
                    public void onSuccess(AnnotatedData<AchievementBuffer> annotatedData) {
                        // The buffer holds the achievement records; it is released below once the
                        // loop is finished.
                        AchievementBuffer buffer = annotatedData.get();

                        for (Achievement achievement : buffer) {

                            if (achievement.getAchievementId().equals(Achievements_2.this.getApplicationContext().getResources().getString(R.string.achievement_win_division_1_title__1_time))) {
                                // State 0 is Achievement.STATE_UNLOCKED. An unlocked achievement
                                // gets its unlocked badge and flag 1; a revealed or hidden one
                                // sets flag 0, which lets awardAchievements pay for it when the
                                // threshold is met.
                                if (achievement.getState() == 0) {
                                    div1Badge1.setImageResource(R.drawable.achiev_div1_1_unblocked);
                                    div1_1Unlocked = 1;
                                } else {
                                    div1_1Unlocked = 0;
                                }
                            } else if (achievement.getAchievementId().equals(Achievements_2.this.getApplicationContext().getResources().getString(R.string.achievement_win_division_1_title__5_times))) {
                                if (achievement.getState() == 0) {
                                    div1Badge5.setImageResource(R.drawable.achiev_div1_5_unblocked);
                                    div1_5Unlocked = 1;
                                } else {
                                    div1_5Unlocked = 0;
                                }
                            } else if (achievement.getAchievementId().equals(Achievements_2.this.getApplicationContext().getResources().getString(R.string.achievement_win_division_1_title__10_times))) {
                                if (achievement.getState() == 0) {
                                    div1Badge10.setImageResource(R.drawable.achiev_div1_10_unbloked);
                                    div1_10Unlocked = 1;
                                } else {
                                    div1_10Unlocked = 0;
                                }
                            } else if (achievement.getAchievementId().equals(Achievements_2.this.getApplicationContext().getResources().getString(R.string.achievement_win_cup__1_time))) {
                                if (achievement.getState() == 0) {
                                    cupBadge1.setImageResource(R.drawable.achiev_cup_1v_unlocked);
                                    cup1Unlocked = 1;
                                } else {
                                    cup1Unlocked = 0;
                                }
                            } else if (achievement.getAchievementId().equals(Achievements_2.this.getApplicationContext().getResources().getString(R.string.achievement_win_cup__5_times))) {
                                if (achievement.getState() == 0) {
                                    cupBadge5.setImageResource(R.drawable.achiev_cup_5v_unlocked);
                                    cup5Unlocked = 1;
                                } else {
                                    cup5Unlocked = 0;
                                }
                            } else if (achievement.getAchievementId().equals(Achievements_2.this.getApplicationContext().getResources().getString(R.string.achievement_match_victory__10_times))) {
                                if (achievement.getState() == 0) {
                                    victoryBadge10.setImageResource(R.drawable.achiev_victory_10v_unlocked);
                                    victory10Unlocked = 1;
                                } else {
                                    victory10Unlocked = 0;
                                }
                            } else if (achievement.getAchievementId().equals(Achievements_2.this.getApplicationContext().getResources().getString(R.string.achievement_match_victory__50_times))) {
                                if (achievement.getState() == 0) {
                                    victoryBadge50.setImageResource(R.drawable.achiev_victory_50v_unlocked);
                                    victory50Unlocked = 1;
                                } else {
                                    victory50Unlocked = 0;
                                }
                            } else if (achievement.getAchievementId().equals(Achievements_2.this.getApplicationContext().getResources().getString(R.string.achievement_match_victory__150_times))) {
                                if (achievement.getState() == 0) {
                                    victoryBadge150.setImageResource(R.drawable.achiev_victory_150v_unlocked);
                                    victory150Unlocked = 1;
                                } else {
                                    victory150Unlocked = 0;
                                }
                            } else if (achievement.getAchievementId().equals(Achievements_2.this.getApplicationContext().getResources().getString(R.string.achievement_match_victory__250_times))) {
                                if (achievement.getState() == 0) {
                                    victoryBadge250.setImageResource(R.drawable.achiev_victory_250v_unlocked);
                                    victory250Unlocked = 1;
                                } else {
                                    victory250Unlocked = 0;
                                }
                            } else if (achievement.getAchievementId().equals(Achievements_2.this.getApplicationContext().getResources().getString(R.string.achievement_match_victory__500_times))) {
                                if (achievement.getState() == 0) {
                                    victoryBadge500.setImageResource(R.drawable.achiev_victory_500v_unlocked);
                                    victory500Unlocked = 1;
                                } else {
                                    victory500Unlocked = 0;
                                }
                            } else if (achievement.getAchievementId().equals(Achievements_2.this.getApplicationContext().getResources().getString(R.string.achievement_match_played__30_times))) {
                                if (achievement.getState() == 0) {
                                    matchesBadge30.setImageResource(R.drawable.achiev_matches_30_unlocked);
                                    matches30Unlocked = 1;
                                } else {
                                    matches30Unlocked = 0;
                                }
                            } else if (achievement.getAchievementId().equals(Achievements_2.this.getApplicationContext().getResources().getString(R.string.achievement_match_played__100_times))) {
                                if (achievement.getState() == 0) {
                                    matchesBadge100.setImageResource(R.drawable.achiev_matches_100_unlocked);
                                    matches100Unlocked = 1;
                                } else {
                                    matches100Unlocked = 0;
                                }
                            } else if (achievement.getAchievementId().equals(Achievements_2.this.getApplicationContext().getResources().getString(R.string.achievement_match_played__250_times))) {
                                if (achievement.getState() == 0) {
                                    matchesBadge250.setImageResource(R.drawable.achiev_matches_250_unlocked);
                                    matches250Unlocked = 1;
                                } else {
                                    matches250Unlocked = 0;
                                }
                            } else if (achievement.getAchievementId().equals(Achievements_2.this.getApplicationContext().getResources().getString(R.string.achievement_match_played__500_times))) {
                                if (achievement.getState() == 0) {
                                    matchesBadge500.setImageResource(R.drawable.achiev_matches_500_unlocked);
                                    matches500Unlocked = 1;
                                } else {
                                    matches500Unlocked = 0;
                                }
                            } else if (achievement.getAchievementId().equals(Achievements_2.this.getApplicationContext().getResources().getString(R.string.achievement_match_played__1000_times))) {
                                if (achievement.getState() == 0) {
                                    matchesBadge1000.setImageResource(R.drawable.achiev_matches_1000_unlocked);
                                    matches1000Unlocked = 1;
                                } else {
                                    matches1000Unlocked = 0;
                                }
                            }
                        }
                        // Released after the loop because the Achievement objects come from the
                        // buffer and must not be read afterwards.
                        buffer.release();
                        // Runs inside the success callback so that every flag has been set from
                        // the fresh data first. Only the first successful load awards coins.
                        if (!achievementsAwarded) {
                            achievementsAwarded = true;
                            awardAchievements();
                        }
                    }
                });
    }

    /**
     * Checks all fifteen achievements in turn. Each one whose total reaches its threshold while
     * its flag is 0 is unlocked on the server and credited with coins; the new balance is saved
     * and shown, the badge changes, the sound plays, and an award method is called on
     * CompetitionDatabase for division titles or on StadiumDatabase for the rest. The thresholds
     * are independent, so one pass can pay several tiers: 120 matches played with both flags at 0
     * pays the 30 and 100 tiers, 50 + 200 = 250 coins. The flags are read here but never written.
     */
    private void awardAchievements() {

        NumberFormat nf1 = NumberFormat.getInstance();
        nf1.setMaximumFractionDigits(0);
        nf1.setMinimumFractionDigits(0);

        // Division-1 title tiers: 1, 5 and 10 titles pay 150, 1000 and 2000 coins.
        if(divisionWins >= 1) {
            if (div1_1Unlocked == 0) {
                // The returned unlock task is not awaited, so the coins are credited in the same
                // pass whatever the unlock outcome.
                achievementsClient
                        .unlock(getString(R.string.achievement_win_division_1_title__1_time));
                showCoinToast(150);
                CompetitionDatabase comDatabase1 = new CompetitionDatabase(Achievements_2.this);
                comDatabase1.awardDivisionTitle1();
                comDatabase1.close();
                playCoinSound();
                // The full balance is saved, not the increment; for example 2000 + 150 writes
                // 2150.
                coins = coins + 150;
                CoinsDatabase moneyDb = new CoinsDatabase(Achievements_2.this);
                moneyDb.saveCoins(coins);
                moneyDb.close();
                coinsCount.setText((nf1.format(coins)));

                div1Badge1.setImageResource(R.drawable.achiev_div1_1_unblocked);
            }
        }

        if(divisionWins >= 5) {
            if (div1_5Unlocked == 0) {
                achievementsClient
                        .unlock(getString(R.string.achievement_win_division_1_title__5_times));
                showCoinToast(1000);
                div1Badge5.setImageResource(R.drawable.achiev_div1_5v_unlocked);
                coins = coins + 1000;
                CompetitionDatabase comDatabase1 = new CompetitionDatabase(Achievements_2.this);
                comDatabase1.awardDivisionTitle5();
                comDatabase1.close();
                CoinsDatabase moneyDb = new CoinsDatabase(Achievements_2.this);
                moneyDb.saveCoins(coins);
                moneyDb.close();
                coinsCount.setText(nf1.format(coins));
                playCoinSound();
            }
        }

        if(divisionWins >= 10) {
            if (div1_10Unlocked == 0) {
                achievementsClient
                        .unlock(getString(R.string.achievement_win_division_1_title__10_times));
                showCoinToast(2000);
                div1Badge10.setImageResource(R.drawable.achiev_div1_10v_unlocked);
                coins = coins + 2000;
                CompetitionDatabase comDatabase1 = new CompetitionDatabase(Achievements_2.this);
                comDatabase1.awardDivisionTitle10();
                comDatabase1.close();
                CoinsDatabase moneyDb = new CoinsDatabase(Achievements_2.this);
                moneyDb.saveCoins(coins);
                moneyDb.close();
                coinsCount.setText(nf1.format(coins));
                playCoinSound();
            }
        }

        // Cup tiers: 1 and 5 cup wins pay 150 and 1000 coins.
        if(cupWins >=1) {
            if (cup1Unlocked == 0) {
                achievementsClient
                        .unlock(getString(R.string.achievement_win_cup__1_time));
                cupBadge1.setImageResource(R.drawable.achiev_cup_1v_unlocked);
                coins = coins + 150;
                showCoinToast(150);
                CoinsDatabase moneyDb = new CoinsDatabase(Achievements_2.this);
                moneyDb.saveCoins(coins);
                moneyDb.close();
                coinsCount.setText(nf1.format(coins));
                playCoinSound();
                StadiumDatabase statDb2 = new StadiumDatabase(Achievements_2.this);
                statDb2.awardCupWin1();
                statDb2.close();
            }
        }

        if(cupWins >=5) {
            if (cup5Unlocked == 0) {
                achievementsClient
                        .unlock(getString(R.string.achievement_win_cup__5_times));
                cupBadge5.setImageResource(R.drawable.achiev_cup_5v_unlocked);
                coins = coins + 1000;
                showCoinToast(1000);
                CoinsDatabase moneyDb = new CoinsDatabase(Achievements_2.this);
                moneyDb.saveCoins(coins);
                moneyDb.close();
                coinsCount.setText(nf1.format(coins));
                StadiumDatabase statDb2 = new StadiumDatabase(Achievements_2.this);
                statDb2.awardCupWin5();
                statDb2.close();
                playCoinSound();
            }
        }

        // Match-victory tiers: 10, 50, 150, 250 and 500 wins pay 150, 250, 1000, 1750 and 2500
        // coins, 5650 in total when all five are paid in one pass.
        if(matchesWon >=10) {
            if (victory10Unlocked == 0) {
                achievementsClient
                        .unlock(getString(R.string.achievement_match_victory__10_times));
                victoryBadge10.setImageResource(R.drawable.achiev_victory_10v_unlocked);
                coins = coins + 150;
                showCoinToast(150);
                CoinsDatabase moneyDb = new CoinsDatabase(Achievements_2.this);
                moneyDb.saveCoins(coins);
                moneyDb.close();
                coinsCount.setText(nf1.format(coins));
                StadiumDatabase statDb2 = new StadiumDatabase(Achievements_2.this);
                statDb2.awardVictories10();
                statDb2.close();
                playCoinSound();
            }
        }

        if(matchesWon >=50) {
            if (victory50Unlocked == 0) {
                achievementsClient
                        .unlock(getString(R.string.achievement_match_victory__50_times));
                victoryBadge50.setImageResource(R.drawable.achiev_victory_50v_unlocked);
                showCoinToast(250);
                coins = coins + 250;
                CoinsDatabase moneyDb = new CoinsDatabase(Achievements_2.this);
                moneyDb.saveCoins(coins);
                moneyDb.close();
                coinsCount.setText(nf1.format(coins));
                StadiumDatabase statDb2 = new StadiumDatabase(Achievements_2.this);
                statDb2.awardVictories50();
                statDb2.close();
                playCoinSound();
            }
        }

        if(matchesWon >=150) {
            if (victory150Unlocked == 0) {
                achievementsClient
                        .unlock(getString(R.string.achievement_match_victory__150_times));
                victoryBadge150.setImageResource(R.drawable.achiev_victory_150v_unlocked);
                showCoinToast(1000);
                coins = coins + 1000;
                CoinsDatabase moneyDb = new CoinsDatabase(Achievements_2.this);
                moneyDb.saveCoins(coins);
                moneyDb.close();
                coinsCount.setText(nf1.format(coins));
                StadiumDatabase statDb2 = new StadiumDatabase(Achievements_2.this);
                statDb2.awardVictories150();
                statDb2.close();
                playCoinSound();
            }
        }

        if(matchesWon >=250) {
            if (victory250Unlocked == 0) {
                achievementsClient
                        .unlock(getString(R.string.achievement_match_victory__250_times));
                victoryBadge250.setImageResource(R.drawable.achiev_victory_250v_unlocked);
                showCoinToast(1750);
                coins = coins + 1750;
                CoinsDatabase moneyDb = new CoinsDatabase(Achievements_2.this);
                moneyDb.saveCoins(coins);
                moneyDb.close();
                coinsCount.setText(nf1.format(coins));
                StadiumDatabase statDb2 = new StadiumDatabase(Achievements_2.this);
                statDb2.awardVictories250();
                statDb2.close();
                playCoinSound();
            }
        }

        if(matchesWon >=500) {
            if (victory500Unlocked == 0) {
                achievementsClient
                        .unlock(getString(R.string.achievement_match_victory__500_times));
                victoryBadge500.setImageResource(R.drawable.achiev_victory_500v_unlocked);
                showCoinToast(2500);
                coins = coins + 2500;
                CoinsDatabase moneyDb = new CoinsDatabase(Achievements_2.this);
                moneyDb.saveCoins(coins);
                moneyDb.close();
                coinsCount.setText(nf1.format(coins));
                StadiumDatabase statDb2 = new StadiumDatabase(Achievements_2.this);
                statDb2.awardVictories500();
                statDb2.close();
                playCoinSound();
            }
        }

        // Matches-played tiers: 30, 100, 250, 500 and 1000 matches pay 50, 200, 500, 1500 and 3500
        // coins; reaching 1000 with all five flags at 0 pays 5750 in one pass.
        if(matchesPlayed >=30) {
            if (matches30Unlocked == 0) {
                achievementsClient
                        .unlock(getString(R.string.achievement_match_played__30_times));
                matchesBadge30.setImageResource(R.drawable.achiev_matches_30_unlocked);
                showCoinToast(50);
                coins = coins + 50;
                CoinsDatabase moneyDb = new CoinsDatabase(Achievements_2.this);
                moneyDb.saveCoins(coins);
                moneyDb.close();
                coinsCount.setText(nf1.format(coins));
                StadiumDatabase statDb2 = new StadiumDatabase(Achievements_2.this);
                statDb2.awardMatches30();
                statDb2.close();
                playCoinSound();
            }
        }

        if(matchesPlayed >=100) {
            if (matches100Unlocked == 0) {
                achievementsClient
                        .unlock(getString(R.string.achievement_match_played__100_times));
                matchesBadge100.setImageResource(R.drawable.achiev_matches_100_unlocked);
                showCoinToast(200);
                coins = coins + 200;
                CoinsDatabase moneyDb = new CoinsDatabase(Achievements_2.this);
                moneyDb.saveCoins(coins);
                moneyDb.close();
                coinsCount.setText(nf1.format(coins));
                StadiumDatabase statDb2 = new StadiumDatabase(Achievements_2.this);
                statDb2.awardMatches100();
                statDb2.close();
                playCoinSound();
            }
        }

        if(matchesPlayed >=250) {
            if (matches250Unlocked == 0) {
                achievementsClient
                        .unlock(getString(R.string.achievement_match_played__250_times));
                matchesBadge250.setImageResource(R.drawable.achiev_matches_250_unlocked);
                showCoinToast(500);
                coins = coins + 500;
                CoinsDatabase moneyDb = new CoinsDatabase(Achievements_2.this);
                moneyDb.saveCoins(coins);
                moneyDb.close();
                coinsCount.setText(nf1.format(coins));
                StadiumDatabase statDb2 = new StadiumDatabase(Achievements_2.this);
                statDb2.awardMatches250();
                statDb2.close();
                playCoinSound();
            }
        }

        if(matchesPlayed >=500) {
            if (matches500Unlocked == 0) {
                achievementsClient
                        .unlock(getString(R.string.achievement_match_played__500_times));
                matchesBadge500.setImageResource(R.drawable.achiev_matches_500_unlocked);
                showCoinToast(1500);
                coins = coins + 1500;
                CoinsDatabase moneyDb = new CoinsDatabase(Achievements_2.this);
                moneyDb.saveCoins(coins);
                moneyDb.close();
                coinsCount.setText(nf1.format(coins));
                StadiumDatabase statDb2 = new StadiumDatabase(Achievements_2.this);
                statDb2.awardMatches500();
                statDb2.close();
                playCoinSound();
            }
        }

        if(matchesPlayed >=1000) {
            if (matches1000Unlocked == 0) {
                achievementsClient
                        .unlock(getString(R.string.achievement_match_played__1000_times));
                matchesBadge1000.setImageResource(R.drawable.achiev_matches_1000_unlocked);
                showCoinToast(3500);
                coins = coins + 3500;
                CoinsDatabase moneyDb = new CoinsDatabase(Achievements_2.this);
                moneyDb.saveCoins(coins);
                moneyDb.close();
                coinsCount.setText(nf1.format(coins));
                StadiumDatabase statDb2 = new StadiumDatabase(Achievements_2.this);
                statDb2.awardMatches1000();
                statDb2.close();
                playCoinSound();
            }
        }
    }

    /**
     * Writes the summed totals into the labels, using the same whole-number formatting as the coin
     * label; the trophies label shows the sum over all five divisions.
     */
    private void updateStatsText () {

        NumberFormat nf1 = NumberFormat.getInstance();
        nf1.setMaximumFractionDigits(0);
        nf1.setMinimumFractionDigits(0);

        winsCount.setText(nf1.format(matchesWon));
        matchesCount.setText(nf1.format(matchesPlayed));
        trophiesCount.setText(nf1.format(totalPoints));
        div1Count.setText(nf1.format(divisionWins));
        cupCount.setText(nf1.format(cupWins));
    }

    /**
     * Fetches the achievements screen intent asynchronously and opens it only on success;
     * onActivityResult takes no action for request 9003, so returning from it simply shows this
     * screen again.
     */
    private void showAchievementsUi() {
        achievementsClient
                .getAchievementsIntent()
                .addOnSuccessListener(new OnSuccessListener<Intent>() {
                    @Override
                    public void onSuccess(Intent intent) {
                        startActivityForResult(intent, 9003);
                    }
                });
    }

    /**
     * Drops both clients and shows the sign-in button. With achievementsClient null, onClick shows
     * the error toast instead of opening achievements until onConnected2 runs again.
     */
    private void handleDisconnect() {
        Log.d("TanC", "onDisconnected()");

        achievementsClient = null;
        playersClient = null;
        setSignInButtonsVisible(false);
    }

    /**
     * Starts the interactive sign-in; the result comes back to onActivityResult under
     * signInRequestCode.
     */
    private void startSignIn() {
        Intent intent = signInClient.getSignInIntent();
        startActivityForResult(intent, signInRequestCode);
    }

    /**
     * Without a cached account it only resets the buttons. Otherwise it signs out and calls
     * handleDisconnect when the task completes, whether it succeeded or failed; the listener is
     * bound to the activity, so the Task API drops it if the activity stops first.
     */
    private void signOut2() {
        if (!isSignedIn()) {
            Log.w("signOut()", "signOut() called, but was not signed in!");
            setSignInButtonsVisible(false);
            return;
        }

        signInClient.signOut().addOnCompleteListener(
                this,
                new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(Task<Void> task) {
                        boolean successful = task.isSuccessful();
                        Log.d("signOut() success?", "signOut(): "
                                + (successful ? "success" : "failed"));

                        handleDisconnect();
                    }
                });
    }

    /**
     * Tries sign-in without any UI. Success goes on to onConnected2 with the account, and failure
     * logs the exception and calls handleDisconnect; the listener is bound to the activity like
     * the one in signOut2.
     */
    private void signInSilently2() {
        signInClient.silentSignIn().addOnCompleteListener(Achievements_2.this,
                new OnCompleteListener<GoogleSignInAccount>() {
                    @Override
                    public void onComplete(Task<GoogleSignInAccount> task) {
                        if (task.isSuccessful()) {
                            Log.d("SIGNISILENT SUCESS", "signInSilently(): success");
                            onConnected2(task.getResult());
                        }
                        else {
                            Log.d("SIGNISILENT FAILURE", "signInSilently(): failure",
                                    task.getException());
                            handleDisconnect();

                        }
                    }
                });
    }

    /**
     * Builds the achievements and players clients from the given account, points game popups at
     * the gps_popup view and starts the achievement load, which in turn may award coins. It then
     * switches to the signed-in buttons and requests the current player, only to report a failure.
     */
    private void onConnected2(GoogleSignInAccount googleSignInAccount) {
        Log.d("TanC", "onConnected(): connected to Google APIs");

        achievementsClient = Games.getAchievementsClient(Achievements_2.this, googleSignInAccount);

        playersClient = Games.getPlayersClient(Achievements_2.this, googleSignInAccount);

        final View v = findViewById(R.id.gps_popup);
        // The popup view is set using the last signed-in account rather than the parameter.
        Games.getGamesClient(this, GoogleSignIn.getLastSignedInAccount(this))
                .setViewForPopups(v);

        loadAchievements();

        setSignInButtonsVisible(true);
        // The player result itself is not used; only an unsuccessful task has an effect, showing
        // an error dialog with the exception's status code.
        playersClient.getCurrentPlayer().addOnCompleteListener(new OnCompleteListener<Player>() {
            @Override
            public void onComplete(Task<Player> task) {
                boolean isComplete = task.isSuccessful();

                if (!isComplete) {
                    showErrorDialog(task.getException(), getString(R.string.players_exception));
                }
            }
        });
    }
}
