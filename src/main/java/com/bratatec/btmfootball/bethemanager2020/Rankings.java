/*
 * Totals a manager's career record across every savegame, turns it into a weighted score, and
 * links that score to a Google Play Games leaderboard. onCreate loads the savegame list and, for
 * each savegame, a player id. computeTotals then reads one manager row per savegame and adds it
 * into the total fields, which feed the score and showStats. onResume tries a silent Google
 * sign-in: success builds the leaderboard and player clients and enables the leaderboard button,
 * while failure or sign-out clears them through onDisconnected2. showLeaderboards submits the
 * score only when signed in with a leaderboard client present.
 */
package com.bratatec.btmfootball.bethemanager2020;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.LeaderboardsClient;
import com.google.android.gms.games.PlayersClient;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import java.text.NumberFormat;
import java.util.ArrayList;

/**
 * Activity that is also the click listener for all four buttons, so onClick dispatches by
 * comparing the clicked view against each button field.
 */
public class Rankings extends AppCompatActivity  implements View.OnClickListener {

    // Client used to sign in with Google APIs
    private GoogleSignInClient signInClient;

    /**
     * Leaderboard id passed to submitScore in showLeaderboards.
     */
    private String leaderboardId = "YOUR_LEADERBOARD_ID";

    // Client used to interact with the Leaderboards API.
    private LeaderboardsClient leaderboardsClient;

    // Client used to interact with the Players API.
    private PlayersClient playersClient;

    /**
     * Request code for the sign-in intent; onActivityResult acts only on results that carry this
     * code.
     */
    private static int signInRequestCode = 9001;

    protected Button signInButton;
    protected Button signOutButton;
    protected Button disconnectButton;
    protected Button leaderboardButton;

    protected TextView championsView;
    protected TextView division1View;
    protected TextView division2View;
    protected TextView division3View;
    protected TextView div4View;
    protected TextView div5View;
    protected TextView cupsView;
    protected TextView promotedView;
    protected TextView scoreView;
    protected TextView winsView;
    protected TextView lossesView;
    protected TextView drawsView;

    /**
     * Savegames read in onCreate. teamIds is filled in the same order, so teamIds.get(i) is the
     * player id for teams.get(i), and both lists must stay the same length.
     */
    private ArrayList<SavegameInfo> teams = new ArrayList<>();
    private ArrayList<Integer> teamIds = new ArrayList<>();

    /**
     * Running totals start at zero and are only added to by computeTotals. Nothing resets them, so
     * they hold correct sums only when computeTotals runs once per activity instance, as onCreate
     * does.
     */
    private int totalWins = 0;
    private int totalDraws = 0;
    private int totalLosses = 0;
    private int totalPromoted = 0;
    private int totalChampions = 0;
    private int totalDivision1 = 0;
    private int totalDivision2 = 0;
    private int totalDivision3 = 0;
    private int totalDivision4 = 0;
    private int totalDivision5 = 0;
    private int totalCups = 0;

    /**
     * Weighted score computed in onCreate from the totals, shown in scoreView and submitted to the
     * leaderboard.
     */
    private int score = 0;

    /**
     * Loads one manager row per savegame, keyed by the savegame id and its matching player id, and
     * adds its wins, draws, losses, titles, cups and promotions into the totals. teams and teamIds
     * must be filled first.
     */
    private void computeTotals() {

        ManagerDatabase rankingCalculator = new ManagerDatabase(this);

        for (int i = 0; i < teams.size(); i++) {

            ManagerInfo leagueRow = rankingCalculator.loadManager(teams.get(i).getId(), teamIds.get(i));

            totalWins += leagueRow.getWins();
            totalDraws += leagueRow.getDraws();
            totalLosses += leagueRow.getLosses();

            // Every division title also counts as a championship, so a single division 2 title
            // adds 1 to totalChampions and 1 to totalDivision2.
            totalChampions += leagueRow.getDivision1Titles() + leagueRow.getDivision2Titles() + leagueRow.getDivision3Titles() + leagueRow.getDivision4Titles() + leagueRow.getDivision5Titles();

            totalDivision1 += leagueRow.getDivision1Titles();
            totalDivision2 += leagueRow.getDivision2Titles();
            totalDivision3 += leagueRow.getDivision3Titles();
            totalDivision4 += leagueRow.getDivision4Titles();
            totalDivision5 += leagueRow.getDivision5Titles();

            totalCups += leagueRow.getCupTitles();
            totalPromoted += leagueRow.getPromotions();

        }

        // One database helper serves every row in the loop and is closed only after all rows are
        // read.
        rankingCalculator.close();

    }

    /**
     * Counts as signed in when Google Sign-In still has a cached last account for this context; it
     * does not check whether the clients have been built.
     */
    private boolean isSignedIn() {
        return GoogleSignIn.getLastSignedInAccount(this) != null;
    }

    /**
     * Handles the result of the interactive sign-in started by startSignIn. getResult either
     * returns the account or throws ApiException, and the exception path ends in the signed-out UI
     * and an error dialog.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == signInRequestCode) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                GoogleSignInAccount signingoogleaccount = task
                        .getResult(ApiException.class);

                if (signingoogleaccount != null) {
                    // Play Games popups are attached to the gps_popup view so that they appear
                    // over this activity.
                    Games.getGamesClient(this, signingoogleaccount)
                            .setViewForPopups(findViewById(R.id.gps_popup));
                }
                onAccountSignedIn(signingoogleaccount);

            } catch (ApiException apiException) {
                String message = apiException.getMessage();
                // Falls back to a localized generic message when the exception carries no text.
                if (message == null || message.isEmpty()) {
                    message = getString(R.string.signin_other_error);
                }

                onDisconnected2();

                new AlertDialog.Builder(this)
                        .setMessage(message)
                        .setNeutralButton(android.R.string.ok, null).show();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The sign-out and disconnect buttons both route to onSignOutClicked.
        if (v == signInButton)
            onSignInClicked();
        if (v == signOutButton)
            onSignOutClicked();
        if (v == disconnectButton)
            onSignOutClicked();
        if (v == leaderboardButton) {
            showLeaderboards();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Orientation is locked to portrait before the layout is set.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_rankings);

        // Sign-in client built with the default games sign-in options; the silent, interactive and
        // sign-out calls all go through it.
        signInClient = GoogleSignIn.getClient(this,
                new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN).build());

        signInButton = (Button) findViewById(R.id.sign_in_button);
        signOutButton = (Button) findViewById(R.id.sign_out_button);
        disconnectButton = (Button) findViewById(R.id.disconnect_button);
        leaderboardButton = (Button) findViewById(R.id.bt_leaderboard);

        leaderboardButton.setOnClickListener(this);
        signInButton.setOnClickListener(this);
        signOutButton.setOnClickListener(this);
        disconnectButton.setOnClickListener(this);

        championsView = (TextView) findViewById(R.id.n_champs);
        division1View = (TextView) findViewById(R.id.n_div1);
        division2View = (TextView) findViewById(R.id.n_div2);
        division3View = (TextView) findViewById(R.id.n_div3);
        div4View = (TextView) findViewById(R.id.n_div4);
        div5View = (TextView) findViewById(R.id.n_div5);
        cupsView = (TextView) findViewById(R.id.n_cups);
        promotedView = (TextView) findViewById(R.id.n_promoted);
        scoreView = (TextView) findViewById(R.id.score);
        winsView = (TextView) findViewById(R.id.curriculum_nwins);
        drawsView = (TextView) findViewById(R.id.curriculum_ndraws);
        lossesView = (TextView) findViewById(R.id.curriculum_nlosses);

        // The savegame list is loaded and its database closed first. The player ids are then
        // looked up one per savegame, in index order.
        SavegameInfoDb teamListLoader = new SavegameInfoDb(this);

        teams = teamListLoader.getAllSavegames();

        teamListLoader.close();

        SaveInfoDatabase r2 = new SaveInfoDatabase(this);

        for (int i = 0; i < teams.size(); i++) {
            teamIds.add(i, r2.getPlayerId(teams.get(i).getId()));
        }

        r2.close();

        // Order matters: computeTotals needs both lists, the score needs the totals, and showStats
        // needs the score.
        computeTotals();

        // Weights are win 2, draw 1, championship 30, division titles 15, 12, 10, 8 and 6 for
        // divisions 1 to 5, cup 22 and promotion 5. A division title scores twice, so 10 wins, 4
        // draws, one division 2 title, one cup and 2 promotions give 20 + 4 + 30 + 12 + 22 + 10 =
        // 98.
        score = totalWins * 2 + totalDraws + totalChampions * 30 + totalDivision1 * 15 + totalDivision2 * 12 + totalDivision3 * 10 + totalDivision4 * 8 + totalDivision5 * 6 + totalCups * 22 + totalPromoted * 5;

        showStats();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sign-in is retried silently each time the activity comes to the foreground, which also
        // refreshes the button state.
        signInSilently3();
    }

    public void onSignInClicked() {
        startSignIn();
    }

    public void onSignOutClicked() {
        signOut3();
    }

    /**
     * Swaps the sign-in button with the sign-out and disconnect group, and enables the leaderboard
     * button or greys it out to match.
     */
    private void setSignedInUi(boolean signedin) {

        if (signedin) {
            leaderboardButton.setBackground(getResources().getDrawable(R.drawable.bt_brown));
            leaderboardButton.setClickable(true);
            findViewById(R.id.sign_in_button).setVisibility(View.GONE);
            findViewById(R.id.sign_out_and_disconnect).setVisibility(View.VISIBLE);
        } else {

            findViewById(R.id.sign_in_button).setVisibility(View.VISIBLE);
            findViewById(R.id.sign_out_and_disconnect).setVisibility(View.GONE);
            leaderboardButton.setBackground(getResources().getDrawable(R.drawable.bt_disabled));
            leaderboardButton.setClickable(false);

        }

    }

    /**
     * Attempts sign-in without any UI. Success goes through onAccountSignedIn; any failure resets
     * to the signed-out state without showing a dialog.
     */
    private void signInSilently3() {
        Log.d("SIGNISILENT", "signInSilently()");

        signInClient.silentSignIn().addOnCompleteListener(this,
                new OnCompleteListener<GoogleSignInAccount>() {
                    @Override
                    public void onComplete(
                            @NonNull Task<GoogleSignInAccount> task) {
                        if (task.isSuccessful()) {
                            Log.d("SIGNISILENT SUCESS", "signInSilently(): success");
                            onAccountSignedIn(task.getResult());
                        } else {
                            Log.d("SIGNISILENT FAILURE", "signInSilently(): failure", task.getException());
                            onDisconnected2();
                        }
                    }
                });
    }

    /**
     * Returns early with only a UI reset when no account is cached. Otherwise the signed-out state
     * is applied once signOut completes, whether or not it succeeded.
     */
    private void signOut3() {
        if (!isSignedIn()) {
            Log.w("signOut()", "signOut() called, but was not signed in!");
            setSignedInUi(false);
            return;
        }

        signInClient.signOut().addOnCompleteListener(this, new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task) {
                boolean successful = task.isSuccessful();
                Log.d("signOut() success?","signOut(): " + (successful ? "success" : "failed"));
                onDisconnected2();

            }
        });
    }

    /**
     * The result arrives in onActivityResult under signInRequestCode.
     */
    private void startSignIn() {
        startActivityForResult(signInClient.getSignInIntent(), signInRequestCode);
    }

    /**
     * Drops both clients, so showLeaderboards falls back to its info dialog until the next
     * sign-in.
     */
    private void onDisconnected2() {
        Log.d("onDisconnected()","onDisconnected()");
        leaderboardsClient = null;
        playersClient = null;
        setSignedInUi(false);
    }

    /**
     * Status stays 0 for exceptions that are not ApiException. The action text, the status and the
     * exception are formatted into one localized message.
     */
    private void showGamesError(Exception exception, String action) {
        int status = 0;

        if (exception instanceof ApiException) {
            ApiException apiException = (ApiException) exception;
            status = apiException.getStatusCode();
        }

        String errorString = getString(R.string.status_exception_error, action, status,
                exception);

        new AlertDialog.Builder(this).setMessage(errorString)
                .setNeutralButton(android.R.string.ok, null).show();

    }

    /**
     * Both checks are needed because an account may be cached while the clients are still null,
     * for example after a failed silent sign-in.
     */
    private void showLeaderboards() {
        if (isSignedIn() && leaderboardsClient != null) {

            Task<Intent> intentTask = leaderboardsClient.getAllLeaderboardsIntent();
        intentTask
                .addOnSuccessListener(
                        new OnSuccessListener<Intent>() {
                            @Override
                            public void onSuccess(Intent i) {
                                // Submit the current score before showing the leaderboards
                                leaderboardsClient.submitScore(
                                        leaderboardId,
                                        score);
                                // onActivityResult only handles signInRequestCode, so the result
                                // of request 5001 is ignored. The score is submitted only once the
                                // leaderboard intent is ready.
                                startActivityForResult(i, 5001);
                            }
                        })
                .addOnFailureListener(
                        new OnFailureListener() {
                            @Override
                            public void onFailure(
                                    @NonNull Exception e) {
                                showGamesError(e, "leaderboards_exception");
                            }
                        });

        }
        else {
            // Non-cancelable dialog asking the user to sign in; its single button closes it and
            // puts the UI into the signed-out state.
            AlertDialog d = new AlertDialog.Builder(this)
                    .create();
            d.setTitle(getResources().getString(R.string.Info));
            d.setMessage(getResources().getString(R.string.rankings_signingoogle2));
            d.setButton(DialogInterface.BUTTON_NEGATIVE,
                    "Ok",
                    new DialogInterface.OnClickListener() {
                        public void onClick(
                                DialogInterface dialog,
                                int which) {
                            dialog.cancel();
                            setSignedInUi(false);
                        }
                    });

            d.setCancelable(false);
            d.show();

        }

    }

    /**
     * Both clients are built before the current player is fetched. The UI switches to signed-in
     * only when that fetch succeeds; a failure shows an error dialog and leaves the clients set.
     */
    private void onAccountSignedIn(GoogleSignInAccount signingoogleaccount) {

        leaderboardsClient = Games.getLeaderboardsClient(this,
                signingoogleaccount);
        playersClient = Games.getPlayersClient(this,
                signingoogleaccount);

        playersClient.getCurrentPlayer().addOnCompleteListener(
                new OnCompleteListener<com.google.android.gms.games.Player>() {
                    @Override
                    public void onComplete(
                            @NonNull Task<com.google.android.gms.games.Player> task) {
                        if (task.isSuccessful()) {
                            setSignedInUi(true);
                        } else {
                            Exception e = task.getException();
                            showGamesError(e,
                                    getString(R.string.players_exception));
                        }
                    }
                });

    }

    /**
     * NumberFormat uses the default locale, so digit grouping follows the device (12345 may show
     * as 12,345), and fraction digits are fixed at zero.
     */
    private void showStats() {

        NumberFormat intFormat = NumberFormat.getInstance();
        intFormat.setMaximumFractionDigits(0);
        intFormat.setMinimumFractionDigits(0);

        winsView.setText(intFormat.format(totalWins));
        drawsView.setText(intFormat.format(totalDraws));
        lossesView.setText(intFormat.format(totalLosses));

        championsView.setText(intFormat.format(totalChampions));
        division1View.setText(intFormat.format(totalDivision1));
        division2View.setText(intFormat.format(totalDivision2));
        division3View.setText(intFormat.format(totalDivision3));
        div4View.setText(intFormat.format(totalDivision4));
        div5View.setText(intFormat.format(totalDivision5));

        cupsView.setText(intFormat.format(totalCups));
        promotedView.setText(intFormat.format(totalPromoted));

        scoreView.setText(intFormat.format(score));

    }
}
