/*
 * Runs the screen shown after a match. On opening it rolls injuries and training changes for the
 * user's team and shows them in two expandable lists. It also picks which kind of ad to show from
 * a visit counter kept in the options store. Pressing the news button runs advanceWeek on a
 * background thread: it drifts the stats of every other team, refreshes team values, and stores
 * the next week unless shouldSkipNews holds. When the screen was opened in week 13, advanceWeek
 * also generates transfer bids between computer teams through buildPostMatchNews,
 * choosePlayerForNews, computeTransferFee, generateTransferNews and passesFitnessCheck, which
 * share per-team maps keyed by team id. Each database helper is opened, used and closed within a
 * single method, and the two AsyncTask classes reach the activity only through a weak reference.
 */
package com.bratatec.btmfootball.bethemanager2020;

import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.crashlytics.android.Crashlytics;
import com.github.paolorotolo.expandableheightlistview.ExpandableHeightListView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

/**
 * Silences lint's UseSparseArrays warning, which the many HashMap<Integer, ...> maps keyed by team
 * and player ids would otherwise raise.
 */
@SuppressLint("UseSparseArrays")
public class PosMatchNews extends AppCompatActivity implements View.OnClickListener, RewardedVideoAdListener {

    /**
     * Assigned in onCreate and used by both AsyncTask classes: they show progressLayout with a
     * message in progressText and make newsButton unclickable while they run.
     */
    protected LinearLayout progressLayout;
    protected Button newsButton;
    protected TextView progressText;
    /**
     * Map of player names, filled by loadPlayerNames. That method replaces the whole map rather
     * than filling this one, so it must run before the map is handed to InjuryNewsAdapter.
     */
    private HashMap<Integer, String> playerNames = new HashMap<>();
    /**
     * injuryValues and injuredPlayerIds are parallel lists written by rollInjuries. Entry k holds
     * the amount taken off and the getSquadNumber of the same injured user-team player.
     */
    private ArrayList<Double> injuryValues = new ArrayList<>();
    private ArrayList<Integer> injuredPlayerIds = new ArrayList<>();
    /**
     * Four parallel lists filled by planTrainingNews, one reported change per index: player name,
     * stat type code (0 to 8), whether the stat went up, and the stat's new value.
     */
    private ArrayList<String> trainedPlayerNames = new ArrayList<>();
    private ArrayList<Integer> trainingTypes = new ArrayList<>();
    private ArrayList<Boolean> trainingImproved = new ArrayList<>();
    private ArrayList<Integer> trainingLevels = new ArrayList<>();
    /**
     * Team id of the user's club, read in onCreate before the injury and training rolls. It is
     * used to keep that team out of the processing of other teams.
     */
    private int userTeamId;
    /**
     * Read once in onCreate and never changed here. advanceWeek's week test and the stored week
     * (currentWeek + 1) both use the value from when the screen opened.
     */
    private int currentWeek;
    /**
     * Set in onCreate and true only on the branch that creates rewardedAd. onPause, onResume and
     * onDestroy check it before touching rewardedAd, which is otherwise never assigned.
     */
    private boolean usesRewardedAds = false;
    /**
     * Coin balance loaded in showRewardDialog and raised by 10 when either dialog button is
     * pressed.
     */
    private int coins;
    /**
     * Assigned only once showRewardDialog has run, so dismissRewardDialog checks it for null.
     */
    private CoinsDialog rewardDialog;
    private RewardedVideoAd rewardedAd;
    private InterstitialAd interstitialAd;

    /**
     * Chooses which computer teams put a player on the market and hands that list to
     * generateTransferNews. It first builds per-team maps keyed by team id: squad size, the
     * bankruptIndex value and seven position-group counts. Every later transfer step reads these
     * maps instead of querying the database again, so the counts reflect squads before any sale
     * made in this call.
     */
    private void buildPostMatchNews() {

        ArrayList<Player> playersLeavingClub = new ArrayList<>();
        TeamDatabase teamDb = new TeamDatabase(this);
        ArrayList<Team> teams = teamDb.getAllTeams();
        teamDb.close();
        PlayerDatabase playerDb = new PlayerDatabase(this);
        // All nine maps are keyed by team id and filled in one pass below. choosePlayerForNews and
        // generateTransferNews expect an entry in each map for every team in teams.
        HashMap<Integer, Integer> numPlayers = new HashMap<>();
        HashMap<Integer, Double> teamValue = new HashMap<>();
        HashMap<Integer, Integer> unassignedPlayers = new HashMap<>();
        HashMap<Integer, Integer> attackingPlayers1 = new HashMap<>();
        HashMap<Integer, Integer> attackingPlayers2 = new HashMap<>();
        HashMap<Integer, Integer> midfieldPlayers1 = new HashMap<>();
        HashMap<Integer, Integer> midfieldPlayers2 = new HashMap<>();
        HashMap<Integer, Integer> defensivePlayers1 = new HashMap<>();
        HashMap<Integer, Integer> defensivePlayers2 = new HashMap<>();

        // Drops the user's club from the list, so it is not counted, not chosen as a seller, and
        // not offered as a buyer through the list passed on.
        for (int i = 0; i < teams.size(); i++) {
            if (teams.get(i).getId() == userTeamId) {
                teams.remove(i);
            }
        }

        for (int j = 0; j < teams.size(); j++) {
            // One pass per remaining team collects its counts. The seven count queries split
            // players by position 1 to 3 with a secondary flag of 0 or 1, plus
            // countUnassignedInTeam.
            int unassigned = playerDb.countUnassignedInTeam(teams.get(j).getId());
            int attPlayers1 = playerDb.countPosition1WithSecondary0(teams.get(j).getId());
            int attPlayers2 = playerDb.countPosition1WithSecondary1(teams.get(j).getId());
            int midPlayers1 = playerDb.countPosition2WithSecondary0(teams.get(j).getId());
            int midPlayers2 = playerDb.countPosition2WithSecondary1(teams.get(j).getId());
            int defPlayers1 = playerDb.countPosition3WithSecondary0(teams.get(j).getId());
            int defPlayers2 = playerDb.countPosition3WithSecondary1(teams.get(j).getId());
            int players = playerDb.countPlayersInTeam(teams.get(j).getId());
            // The int from bankruptIndex is treated as the team's value from here on. A negative
            // value raises the odds of selling and changes the fee bands in computeTransferFee.
            int val = teams.get(j).bankruptIndex(this);

            teamValue.put(teams.get(j).getId(), (double) val);
            unassignedPlayers.put(teams.get(j).getId(), unassigned);
            attackingPlayers1.put(teams.get(j).getId(), attPlayers1);
            attackingPlayers2.put(teams.get(j).getId(), attPlayers2);
            midfieldPlayers1.put(teams.get(j).getId(), midPlayers1);
            midfieldPlayers2.put(teams.get(j).getId(), midPlayers2);
            defensivePlayers1.put(teams.get(j).getId(), defPlayers1);
            defensivePlayers2.put(teams.get(j).getId(), defPlayers2);
            numPlayers.put(teams.get(j).getId(), players);
        }
        playerDb.close();

        for (int k = 0; k < teams.size(); k++) {
            // chance is uniform in [0, 0.37). The threshold 0.1 - value / 15,000,000 / 1.95 falls
            // as value rises. Value 0 gives 0.1, a 27% chance to sell. Value -5,850,000 gives 0.3,
            // an 81% chance. A value of 2,925,000 or more gives a threshold of 0 or less, so that
            // team never sells.
            double chance = Math.random()/2.7;
            // Only teams with more than 18 players can sell; choosePlayerForNews repeats that
            // check.
            if (teams.get(k).getId() != userTeamId && (chance < (0.1 - (teamValue.get(teams.get(k).
                    getId())/15000000d/1.95d))) && (numPlayers.get(teams.get(k).getId()) > 18)) {
                Player chosenPlayer = choosePlayerForNews(teams.get(k).getId(), numPlayers, teamValue, unassignedPlayers,
                                                          attackingPlayers1, attackingPlayers2, midfieldPlayers1,
                                                          midfieldPlayers2, defensivePlayers1, defensivePlayers2);
                // null means no player of the team met the position-count rule.
                if (chosenPlayer != null) {
                    playersLeavingClub.add(chosenPlayer);
                }
            }
        }
        // The same maps go on unchanged, so the buyer filters see squad counts from before any
        // sale made in this call.
        generateTransferNews(playersLeavingClub, teams, teamValue, numPlayers, unassignedPlayers, attackingPlayers1, attackingPlayers2,
                             midfieldPlayers1, midfieldPlayers2, defensivePlayers1, defensivePlayers2);
    }

    /**
     * Called from SeasonAdvanceTask's worker thread. Stats drift first, so persistPlayerLevels
     * stores team totals that include this week's changes. The week is saved next, and on the step
     * from week 13 the transfer market then runs on those refreshed values.
     */
    private void advanceWeek() {
        randomizePlayerStats();
        persistPlayerLevels();
        saveCurrentWeek();
        // currentWeek still holds the value read on opening. This therefore fires whenever the
        // screen opened in week 13, even if saveCurrentWeek left the stored week unchanged.
        if ((currentWeek + 1) == 14) {
            buildPostMatchNews();
        }
    }

    /**
     * Recomputes each team's stored total from its players. getTotalValueByTeam yields a team id
     * to total map, which updateTeamValues writes back. The player helper is closed before the
     * team helper opens.
     */
    private void persistPlayerLevels() {
        PlayerDatabase playerDb = new PlayerDatabase(this);
        HashMap<Integer, Integer> totalTeamGroup = playerDb.getTotalValueByTeam();
        playerDb.close();
        TeamDatabase teamDb = new TeamDatabase(this);
        teamDb.updateTeamValues(totalTeamGroup);
        teamDb.close();
    }

    /**
     * Stores currentWeek + 1 unless shouldSkipNews holds; the currentWeek field itself is left
     * unchanged.
     */
    private void saveCurrentWeek() {
        if (!shouldSkipNews()) {
            InfoDatabaseHelper seasonDb = new InfoDatabaseHelper(this);
            seasonDb.updateWeek(currentWeek + 1);
            seasonDb.close();
        }
    }

    /**
     * Returns true only when the user's team has a result stored for this week and
     * FixtureDatabase.isDone reports false for the same week and team.
     */
    private boolean shouldSkipNews() {
        boolean playedDerby = false;
        // only these weeks can hold a match that keeps the week from advancing
        if (currentWeek == 2 || currentWeek == 4 || currentWeek == 8 || currentWeek == 12 || currentWeek == 16 ||
                currentWeek == 20 || currentWeek == 26) {
            ResultDatabase resultDb = new ResultDatabase(this);
            playedDerby = resultDb.hasPlayedInWeekForTeam(currentWeek, userTeamId);
            resultDb.close();
        }
        // Runs every week, but its answer matters only when a result was found above. Outside the
        // listed weeks playedDerby stays false, the method returns false, and the week advances.
        FixtureDatabase fixtureDb = new FixtureDatabase(this);
        boolean nextFixtureExists = fixtureDb.isDone(currentWeek, userTeamId);
        fixtureDb.close();
        return playedDerby && !nextFixtureExists;
    }

    /**
     * Called from onPause. The null check covers visits where showRewardDialog never ran, and
     * isShowing skips dialogs that are already closed.
     */
    private void dismissRewardDialog() {
        if (rewardDialog != null) {
            if (rewardDialog.isShowing()) {
                rewardDialog.dismiss();
            }
        }
    }

    /**
     * Replaces the playerNames field with the map returned by PlayerDatabase instead of filling
     * the existing one.
     */
    private void loadPlayerNames() {
        PlayerDatabase playerDb = new PlayerDatabase(this);
        playerNames = playerDb.getPlayerNamesById();
        playerDb.close();
    }

    /**
     * Gives each player a 3% chance (Math.random() > 0.97) of having setFitnessById set to
     * getMorale() minus a computeValueDecay amount. Only user-team cases go into the two lists
     * shown on screen. The second loop applies the same odds to players whose getId is not the
     * user's team id and records nothing.
     */
    private void rollInjuries() {
        // Cleared first so a repeated call does not append to an earlier call's entries.
        injuredPlayerIds.clear();
        injuryValues.clear();
        PlayerDatabase playerDb = new PlayerDatabase(this);
        ArrayList<Player> players = playerDb.getPlayersByTeam(userTeamId);
        ArrayList<Player> allPlayers = playerDb.getAllPlayers();
        for (int i = 0; i < players.size(); i++) {
            if (Math.random() > 0.97) {
                // computeValueDecay caps the amount so getMorale() - impact is at least 1. For
                // example, value 60 with a middle-band draw loses between 7.75 and 15.5.
                double impact = computeValueDecay(players.get(i).getMorale());
                injuryValues.add(impact);
                // getSquadNumber is the key passed both to setFitnessById and, through
                // injuredPlayerIds, to InjuryNewsAdapter together with playerNames.
                injuredPlayerIds.add(players.get(i).getSquadNumber());
                playerDb.setFitnessById(players.get(i).getSquadNumber(), players.get(i).getMorale() - impact);
            }
        }
        for (int j = 0; j < allPlayers.size(); j++) {
            // Player.getId is compared with team ids here and in the transfer code, so this skips
            // players whose getId equals the user's team id.
            if ((allPlayers.get(j).getId() != userTeamId)) {
                if (Math.random() > 0.97) {
                    double impact = computeValueDecay(allPlayers.get(j).getMorale());
                    playerDb.setFitnessById(allPlayers.get(j).getSquadNumber(), allPlayers.get(j).getMorale() - impact);
                }
            }
        }
        playerDb.close();
    }

    /**
     * Starts an asynchronous load. The outcome arrives through onRewardedVideoAdLoaded or
     * onRewardedVideoAdFailedToLoad.
     */
    private void loadRewardedAd() {
        rewardedAd.loadAd("YOUR_REWARDED_AD_UNIT_ID", new AdRequest.Builder().build());
    }

    /**
     * Sets the pub counter to 0. onCreate raises the counter on every visit and switches to an
     * interstitial once it reads 10 or more, so a reward gives ten rewarded-path visits.
     */
    private void resetNewsProgress() {
        OptionsDatabaseHelper optionsDb = new OptionsDatabaseHelper(this);
        optionsDb.setPub(0);
        optionsDb.close();
    }

    /**
     * Sets the pub counter to 6 after an interstitial closes. The next four visits read 6 to 9 and
     * take the rewarded path; the fifth reads 10 and shows an interstitial again.
     */
    private void advanceNewsProgress() {
        OptionsDatabaseHelper optionsDb = new OptionsDatabaseHelper(this);
        optionsDb.setPub(6);
        optionsDb.close();
    }

    /**
     * Builds the coin dialog, passing the balance plus 10. setCancelable(false) leaves the two
     * buttons as the only way out, and both save the same +10. The ads button also asks for the
     * rewarded video, whose onRewarded adds another 150. The isFinishing guard stops a dialog
     * being shown on a closing activity, since onRewardedVideoAdLoaded can call this at any time.
     */
    private void showRewardDialog() {
        if (!isFinishing()) {
            // Declared final so both anonymous click handlers can capture it.
            final CoinsDatabase coinsDb = new CoinsDatabase(this);
            coins = coinsDb.loadCoins();
            coinsDb.close();
            rewardDialog = new CoinsDialog(this, (coins + 10));
            WindowManager.LayoutParams lp = rewardDialog.getWindow().getAttributes();
            int dialogAnimation = R.style.PauseDialogAnimation;
            lp.windowAnimations = dialogAnimation;
            rewardDialog.show();
            rewardDialog.setCancelable(false);
            Button closeDialog = (Button) rewardDialog.findViewById(R.id.bt_close_coins);
            closeDialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    // coins holds the balance loaded above, so the saved total is that balance
                    // plus 10. The field is then updated to match what was saved.
                    coinsDb.saveCoins(coins + 10);
                    coins = coins + 10;
                    coinsDb.close();
                    rewardDialog.dismiss();
                }
            });
            Button showAds = (Button) rewardDialog.findViewById(R.id.bt_show_ads);
            showAds.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    coinsDb.saveCoins(coins + 10);
                    coins = coins + 10;
                    coinsDb.close();
                    // showRewardedAd does nothing when the video has not loaded, so pressing this
                    // button still keeps only the +10.
                    showRewardedAd();
                    rewardDialog.dismiss();
                }
            });
        }
    }

    /**
     * Plays the video only once it has loaded; otherwise the call has no effect.
     */
    private void showRewardedAd() {
        if (rewardedAd.isLoaded()) {
            rewardedAd.show();
        }
    }

    /**
     * This is the weekly drift of every non-user player's stats, one stat per player. The user
     * team is handled by planTrainingNews, which also reports the changes. All changed players are
     * written in a single saveNowStats call at the end.
     */
    private void randomizePlayerStats() {
        // The player helper stays open for the whole loop and the final save, while the profile
        // helper closes after its single read.
        PlayerDatabase playerDb = new PlayerDatabase(this);
        StadiumDatabase2 stadiumDb = new StadiumDatabase2(this);
        final ArrayList<ManagerProfile> teamProfiles = stadiumDb.getAllStadiums();
        stadiumDb.close();
        ArrayList<Player> updatedPlayers = new ArrayList<>();
        // Profiles are sorted ascending by getId, and the team id is then taken as
        // index + 1. That key must put team N's profile at index N - 1.
        Collections.sort(teamProfiles, new Comparator<ManagerProfile>() {
            @Override
            public int compare(ManagerProfile managerProfile, ManagerProfile managerProfile2) {
                return managerProfile.getId() - managerProfile2.getId();
            }
        });

        for (int i = 0; i < teamProfiles.size(); i++) {

            // These training levels set the odds for each stat below. Level 3, or any value other
            // than 1, 2, 4 or 5, leaves the draws unscaled.
            int goalkeepingLevel = teamProfiles.get(i).getGoalkeepingLevel();
            int defendingLevel = teamProfiles.get(i).getDefendingLevel();
            int passingLevel = teamProfiles.get(i).getPassingLevel();
            int attackingLevel = teamProfiles.get(i).getAttackingLevel();
            int skillLevel = teamProfiles.get(i).getSkillLevel();
            int paceLevel = teamProfiles.get(i).getPaceLevel();
            int physicalLevel = teamProfiles.get(i).getPhysicalLevel();

            // The user's team is skipped because planTrainingNews already changed it when the
            // screen opened.
            if ((i+1) != userTeamId) {
                ArrayList<Player> players = playerDb.getPlayersByTeam(i + 1);
                for (int n = 0; n < players.size(); n++) {
                    // Declared inside the player loop, so each player starts with a fresh maximum.
                    double maxValue =0;
                    int selectedMaxIndex=0;
                    // Seven uniform draws, and the index of the largest picks the single stat
                    // group to touch, so each index from 0 to 6 has about a 1 in 7 chance. Index 0
                    // is goalkeeping, indexes 1 to 5 are the next five levels, and 6 falls to the
                    // final else for physical.
                    for (int j = 0; j < 7; j++) {
                        double myRandom = Math.random();
                        if (myRandom > maxValue) {
                            selectedMaxIndex = j;
                            maxValue = myRandom;
                        }
                    }
                    boolean selectedChoiceOne = selectedMaxIndex == 1;
                    boolean selectedChoiceTwo = selectedMaxIndex == 2;
                    boolean selectedChoiceThree = selectedMaxIndex == 3;
                    boolean selectedChoiceFour = selectedMaxIndex == 4;
                    boolean selectedChoiceFive = selectedMaxIndex == 5;
                    boolean selectedChoiceSeven = selectedMaxIndex == 0;
                    // Two draws decide the outcome. randomValueStats below 0.1 together with
                    // randomValueStatsRank above 0.1 raises the stat. randomValueStats of at least
                    // 0.1 with randomValueStatsRank of at most 0.1 lowers it. Any other pair
                    // leaves it alone. Unscaled, a raise and a drop each happen 9% of the time.
                    double randomValueStats;
                    double randomValueStatsRank;
                    if (selectedChoiceSeven) {
                        randomValueStats = Math.random();
                        randomValueStatsRank = Math.random();
                        // Goalkeeping scales by 4 or 8, while the other groups scale by 2 or 3. At
                        // level 1 a raise needs a first draw under 0.0125 and a second over 0.8,
                        // about 0.25%, while a drop happens about 79% of the time. Level 5 swaps
                        // those odds.
                        switch (goalkeepingLevel) {
                            case 1:
                                randomValueStats = randomValueStats * 8.0;
                                randomValueStatsRank = randomValueStatsRank / 8.0;
                                break;
                            case 2:
                                randomValueStats = randomValueStats * 4.0;
                                randomValueStatsRank = randomValueStatsRank / 4.0;
                                break;
                            case 4:
                                randomValueStats = randomValueStats / 4.0;
                                randomValueStatsRank = randomValueStatsRank * 4.0;
                                break;
                            case 5:
                                randomValueStats = randomValueStats / 8.0;
                                randomValueStatsRank = randomValueStatsRank * 8.0;
                                break;
                        }
                        // Only players with getPositionIndex 0 are changed here. A fresh draw then
                        // picks handling above 0.67, finishing below 0.33, and reflexes in
                        // between.
                        if (randomValueStats < 0.1 && randomValueStatsRank > 0.1) {
                            randomValueStats = Math.random();
                            if (players.get(n).getPositionIndex() == 0) {
                                if (randomValueStats > 0.67) {
                                    // A raise needs the stat to be no more than 7 above its paired
                                    // base and below 99. With base 60, a stat of 67 may rise to
                                    // 68, but 68 is blocked, so the stat tops out at base + 8 or
                                    // 99.
                                    if (((players.get(n).getHandling()) - players.get(n).getHandlingBase()) <= 7 &&
                                            players.get(n).getHandling() < 99) { players.get(n).setHandling(players.get(n).getHandling() + 1); }
                                } else if (randomValueStats < 0.33) {
                                    if (((players.get(n).getFinishing()) - players.get(n).getAerialBase()) <= 7 &&
                                            players.get(n).getFinishing() < 99) { players.get(n).setFinishing(players.get(n).getFinishing() + 1); }
                                } else if (((players.get(n).getReflexes()) - players.get(n).getConcentrationBase()) <= 7 &&
                                        players.get(n).getReflexes() < 99) { players.get(n).setReflexes(players.get(n).getReflexes() + 1); }
                            }
                        } else if (randomValueStats >= 0.1 && randomValueStatsRank <= 0.1) {
                            randomValueStats = Math.random();
                            if (players.get(n).getPositionIndex() == 0) {
                                if (randomValueStats > 0.67) {
                                    // A drop needs handlingBase - handling >= -7, meaning handling
                                    // at most 7 above its base, and handling above 1, so the stat
                                    // never falls below 1.
                                    if (((players.get(n).getHandlingBase()) - players.get(n).getHandling()) >= -7 &&
                                            players.get(n).getHandling() > 1) { players.get(n).setHandling(players.get(n).getHandling() - 1); }
                                } else if (randomValueStats < 0.33) {
                                    if (((players.get(n).getAerialBase()) - players.get(n).getFinishing()) >= -7 &&
                                            players.get(n).getFinishing() > 1) { players.get(n).setFinishing(players.get(n).getFinishing() - 1); }
                                } else if (((players.get(n).getConcentrationBase()) - players.get(n).getReflexes()) >= -7 &&
                                        players.get(n).getReflexes() > 1) { players.get(n).setReflexes(players.get(n).getReflexes() - 1); }
                            }
                        }
                    } else if (selectedChoiceOne) {
                        randomValueStats = Math.random();
                        randomValueStatsRank = Math.random();
                        // Outfield levels scale by 2 or 3. At level 1 a raise needs draws under
                        // 1/30 and over 0.3, about 2.3%, while a drop happens about 29% of the
                        // time. Level 2 gives 4% and 19%, level 4 gives 19% and 4%, and level 5
                        // gives 29% and 2.3%.
                        switch (defendingLevel) {
                            case 1:
                                randomValueStats = randomValueStats * 3.0;
                                randomValueStatsRank = randomValueStatsRank / 3.0;
                                break;
                            case 2:
                                randomValueStats = randomValueStats * 2.0;
                                randomValueStatsRank = randomValueStatsRank / 2.0;
                                break;
                            case 4:
                                randomValueStats = randomValueStats / 2.0;
                                randomValueStatsRank = randomValueStatsRank * 2.0;
                                break;
                            case 5:
                                randomValueStats = randomValueStats / 3.0;
                                randomValueStatsRank = randomValueStatsRank * 3.0;
                                break;
                        }
                        if (randomValueStats < 0.1 && randomValueStatsRank > 0.1) {
                            // Outfield groups only touch players with getPositionIndex above 0, so
                            // a goalkeeper who draws index 1 to 6 keeps all stats this week.
                            // Defending level moves tackling, measured from getDefenceBase.
                            if ((players.get(n).getPositionIndex() > 0 && (((players.get(n).getTackling()) - players.get(n).getDefenceBase()) <= 7) &&
                                                                    players.get(n).getTackling() < 99)) {
                                players.get(n).setTackling(players.get(n).getTackling() + 1);
                            }
                        } else if (randomValueStats >= 0.1 && randomValueStatsRank <= 0.1) {
                            if ((players.get(n).getPositionIndex() > 0 && (((players.get(n).getDefenceBase()) - players.get(n).getTackling()) >= -7) &&
                                                                    players.get(n).getTackling() > 1)) {
                                players.get(n).setTackling(players.get(n).getTackling() - 1);
                            }
                        }
                    } else if (selectedChoiceTwo) {
                        randomValueStats = Math.random();
                        randomValueStatsRank = Math.random();
                        switch (passingLevel) {
                            case 1:
                                randomValueStats = randomValueStats * 3.0;
                                randomValueStatsRank = randomValueStatsRank / 3.0;
                                break;
                            case 2:
                                randomValueStats = randomValueStats * 2.0;
                                randomValueStatsRank = randomValueStatsRank / 2.0;
                                break;
                            case 4:
                                randomValueStats = randomValueStats / 2.0;
                                randomValueStatsRank = randomValueStatsRank * 2.0;
                                break;
                            case 5:
                                randomValueStats = randomValueStats / 3.0;
                                randomValueStatsRank = randomValueStatsRank * 3.0;
                                break;
                        }
                        if (randomValueStats < 0.1 && randomValueStatsRank > 0.1) {
                            // Passing level moves speed, measured from getPassingBase, with the
                            // same caps as the other stats.
                            if ((players.get(n).getPositionIndex() > 0 && (((players.get(n).getSpeed()) - players.get(n).getPassingBase()) <= 7) &&
                                                                     players.get(n).getSpeed() < 99)) {
                                players.get(n).setSpeed(players.get(n).getSpeed() + 1);
                            }
                        } else if (randomValueStats >= 0.1 && randomValueStatsRank <= 0.1) {
                            if ((players.get(n).getPositionIndex() > 0 && (((players.get(n).getPassingBase()) - players.get(n).getSpeed()) >= -7) &&
                                                                     players.get(n).getSpeed() > 1)) {
                                players.get(n).setSpeed(players.get(n).getSpeed() - 1);
                            }
                        }

                    } else if (selectedChoiceThree) {
                        randomValueStats = Math.random();
                        randomValueStatsRank = Math.random();
                        switch (attackingLevel) {
                            case 1:
                                randomValueStats = randomValueStats * 3.0;
                                randomValueStatsRank = randomValueStatsRank / 3.0;
                                break;
                            case 2:
                                randomValueStats = randomValueStats * 2.0;
                                randomValueStatsRank = randomValueStatsRank / 2.0;
                                break;
                            case 4:
                                randomValueStats = randomValueStats / 2.0;
                                randomValueStatsRank = randomValueStatsRank * 2.0;
                                break;
                            case 5:
                                randomValueStats = randomValueStats / 3.0;
                                randomValueStatsRank = randomValueStatsRank * 3.0;
                                break;
                        }
                        // This nested form gives the same outcomes as the other groups. The inner
                        // test raises strength, and the else runs exactly when randomValueStats >=
                        // 0.1 and randomValueStatsRank <= 0.1.
                        if (randomValueStats < 0.1 || randomValueStatsRank > 0.1) {
                            if (randomValueStats < 0.1 && randomValueStatsRank > 0.1) {
                                // Attacking level moves strength, measured from getAttackingBase.
                                if ((players.get(n).getPositionIndex() > 0 && (((players.get(n).getStrength()) - players.get(n).getAttackingBase()) <= 7) &&
                                                                        players.get(n).getStrength() < 99))
                                    players.get(n).setStrength(players.get(n).getStrength() + 1);
                            }
                        } else {
                            if ((players.get(n).getPositionIndex() > 0 && (((players.get(n).getAttackingBase()) - players.get(n).getStrength()) >= -7) &&
                                                                    players.get(n).getStrength() > 1))
                                players.get(n).setStrength(players.get(n).getStrength() - 1);
                        }
                    } else if (selectedChoiceFour) {
                        randomValueStats = Math.random();
                        randomValueStatsRank = Math.random();
                        switch (skillLevel) {
                            case 1:
                                randomValueStats = randomValueStats * 3.0;
                                randomValueStatsRank = randomValueStatsRank / 3.0;
                                break;
                            case 2:
                                randomValueStats = randomValueStats * 2.0;
                                randomValueStatsRank = randomValueStatsRank / 2.0;
                                break;
                            case 4:
                                randomValueStats = randomValueStats / 2.0;
                                randomValueStatsRank = randomValueStatsRank * 2.0;
                                break;
                            case 5:
                                randomValueStats = randomValueStats / 3.0;
                                randomValueStatsRank = randomValueStatsRank * 3.0;
                                break;
                        }
                        if (randomValueStats < 0.1 || randomValueStatsRank > 0.1) {
                            if (randomValueStats < 0.1 && randomValueStatsRank > 0.1) {
                                // Skill level moves heading, measured from getSkillBase.
                                if ((players.get(n).getPositionIndex() > 0 && (((players.get(n).getHeading()) - players.get(n).getSkillBase()) <= 7) &&
                                                                        players.get(n).getHeading() < 99))
                                    players.get(n).setHeading(players.get(n).getHeading() + 1);
                            }
                        } else {
                            if ((players.get(n).getPositionIndex() > 0 && (((players.get(n).getSkillBase()) - players.get(n).getHeading()) >= -7) &&
                                                                    players.get(n).getHeading() > 1))
                                players.get(n).setHeading(players.get(n).getHeading() - 1);
                        }
                    } else if (selectedChoiceFive) {
                        randomValueStats = Math.random();
                        randomValueStatsRank = Math.random();
                        switch (paceLevel) {
                            case 1:
                                randomValueStats = randomValueStats * 3.0;
                                randomValueStatsRank = randomValueStatsRank / 3.0;
                                break;
                            case 2:
                                randomValueStats = randomValueStats * 2.0;
                                randomValueStatsRank = randomValueStatsRank / 2.0;
                                break;
                            case 4:
                                randomValueStats = randomValueStats / 2.0;
                                randomValueStatsRank = randomValueStatsRank * 2.0;
                                break;
                            case 5:
                                randomValueStats = randomValueStats / 3.0;
                                randomValueStatsRank = randomValueStatsRank * 3.0;
                                break;
                        }
                        if (randomValueStats < 0.1 || randomValueStatsRank > 0.1) {
                            if (randomValueStats < 0.1 && randomValueStatsRank > 0.1) {
                                // Pace level moves the defending stat, measured from getPaceBase.
                                if ((players.get(n).getPositionIndex() > 0 && (((players.get(n).getDefending()) - players.get(n).getPaceBase()) <= 7) &&
                                                                        players.get(n).getDefending() < 99)) {
                                    players.get(n).setDefending(players.get(n).getDefending() + 1);
                                }
                            }
                        } else {
                            if ((players.get(n).getPositionIndex() > 0 && (((players.get(n).getPaceBase()) - players.get(n).getDefending()) >= -7) &&
                                                                    players.get(n).getDefending() > 1)) {
                                players.get(n).setDefending(players.get(n).getDefending() - 1);
                            }
                        }
                    } else {
                        // Index 6 lands here, and physical level moves passing, measured from
                        // getPhysicalBase.
                        randomValueStats = Math.random();
                        randomValueStatsRank = Math.random();
                        switch (physicalLevel) {
                            case 1:
                                randomValueStats = randomValueStats * 3.0;
                                randomValueStatsRank = randomValueStatsRank / 3.0;
                                break;
                            case 2:
                                randomValueStats = randomValueStats * 2.0;
                                randomValueStatsRank = randomValueStatsRank / 2.0;
                                break;
                            case 4:
                                randomValueStats = randomValueStats / 2.0;
                                randomValueStatsRank = randomValueStatsRank * 2.0;
                                break;
                            case 5:
                                randomValueStats = randomValueStats / 3.0;
                                randomValueStatsRank = randomValueStatsRank * 3.0;
                                break;
                        }
                        if (randomValueStats < 0.1 && randomValueStatsRank > 0.1) {
                            if ((players.get(n).getPositionIndex() > 0 && (((players.get(n).getPassing()) - players.get(n).getPhysicalBase()) <= 7) &&
                                                                    players.get(n).getPassing() < 99)) {
                                players.get(n).setPassing(players.get(n).getPassing() + 1);
                            }
                        } else if (randomValueStats >= 0.1 && randomValueStatsRank <= 0.1) {
                            if ((players.get(n).getPositionIndex() > 0 && (((players.get(n).getPhysicalBase()) - players.get(n).getPassing()) >= -7) &&
                                                                    players.get(n).getPassing() > 1)) {
                                players.get(n).setPassing(players.get(n).getPassing() - 1);
                            }
                        }
                    }
                }
                // addAll copies the references, so clearing players afterwards leaves
                // updatedPlayers intact.
                updatedPlayers.addAll(players);
                players.clear();
            }
        }
        playerDb.saveNowStats(updatedPlayers);
        // Cleared only after the loop has finished reading the levels.
        teamProfiles.clear();
        playerDb.close();
    }

    /**
     * Applies the same weekly stat drift to the user's team, using the training values stored for
     * it, and records each change for the news list. It runs from onCreate, so these changes are
     * saved as soon as the screen opens, before the news button is pressed. A player gains at most
     * one entry, and a drawn change that the caps block adds none.
     */
    private void planTrainingNews() {
        PlayerDatabase playerDb = new PlayerDatabase(this);
        // All four lists are cleared together so their indexes stay aligned.
        trainedPlayerNames.clear();
        trainingLevels.clear();
        trainingTypes.clear();
        trainingImproved.clear();
        StadiumDatabase2 stadiumDb = new StadiumDatabase2(this);
        // These seven values set the odds exactly as the team levels do in randomizePlayerStats: 1
        // and 2 favour drops, 4 and 5 favour raises, and 3 or any other value leaves 9% each way.
        int goalkeeping = stadiumDb.getTrainingGoalkeeping(userTeamId);
        int defending = stadiumDb.getTrainingDefending(userTeamId);
        int passing = stadiumDb.getTrainingPassing(userTeamId);
        int attacking = stadiumDb.getTrainingAttacking(userTeamId);
        int skill = stadiumDb.getTrainingSkill(userTeamId);
        int pace = stadiumDb.getTrainingPace(userTeamId);
        int physical = stadiumDb.getTrainingPhysical(userTeamId);
        stadiumDb.close();
        ArrayList<Player> players = playerDb.getPlayersByTeam(userTeamId);
        // Declared outside the player loop and reset at its bottom.
        double maxValue = 0;
        int selectedMaxIndex = 0;
        for (int i = 0; i < players.size(); i++) {
            for (int j = 0; j < 7; j++) {
                double myRandom = Math.random();
                // For goalkeepers the goalkeeping draw is multiplied by 1.3, so index 0 wins more
                // often than 1 in 7. It wins every time its raw draw exceeds about 0.77, since the
                // product then beats any other draw.
                if (players.get(i).getPositionIndex() == 0) {
                    if (j == 0) {
                        myRandom = myRandom * 1.3;
                    }
                }
                if (myRandom > maxValue) {
                    selectedMaxIndex = j;
                    maxValue = myRandom;
                }
            }
            boolean selectedChoiceOne = selectedMaxIndex == 1;
            boolean selectedChoiceTwo = selectedMaxIndex == 2;
            boolean selectedChoiceThree = selectedMaxIndex == 3;
            boolean selectedChoiceFour = selectedMaxIndex == 4;
            boolean selectedChoiceFive = selectedMaxIndex == 5;
            boolean selectedChoiceSeven = selectedMaxIndex == 0;
            double randomValueStats;
            double randomValueStatsRank;
            if (selectedChoiceSeven) {
                randomValueStats = Math.random();
                randomValueStatsRank = Math.random();
                switch (goalkeeping) {
                    case 1:
                        randomValueStats = randomValueStats * 8.0;
                        randomValueStatsRank = randomValueStatsRank / 8.0;
                        break;
                    case 2:
                        randomValueStats = randomValueStats * 4.0;
                        randomValueStatsRank = randomValueStatsRank / 4.0;
                        break;
                    case 4:
                        randomValueStats = randomValueStats / 4.0;
                        randomValueStatsRank = randomValueStatsRank * 4.0;
                        break;
                    case 5:
                        randomValueStats = randomValueStats / 8.0;
                        randomValueStatsRank = randomValueStatsRank * 8.0;
                        break;
                }
                if (randomValueStats < 0.1 && randomValueStatsRank > 0.1) {
                    randomValueStats = Math.random();
                    if (players.get(i).getPositionIndex() == 0) {
                        // Type codes in trainingTypes are 0 handling, 1 reflexes, 2 finishing, 3
                        // tackling, 4 speed, 5 strength, 6 heading, 7 defending and 8 passing.
                        // NewsTrainingAdapter receives them unchanged.
                        if (randomValueStats > 0.67) {
                            if (((players.get(i).getHandling()) - players.get(i).getHandlingBase()) <= 7 && players.get(i).getHandling() < 99) {
                                trainedPlayerNames.add(players.get(i).getName());
                                trainingTypes.add(0);
                                trainingImproved.add(true);
                                // trainingLevels gets the value the setter is about to store, so a
                                // handling of 67 is reported as 68.
                                trainingLevels.add(players.get(i).getHandling() + 1);
                                players.get(i).setHandling(players.get(i).getHandling() + 1);
                            }
                        } else if (randomValueStats < 0.33) {
                            if (((players.get(i).getFinishing()) - players.get(i).getAerialBase()) <= 7 && players.get(i).getFinishing() < 99) {
                                trainedPlayerNames.add(players.get(i).getName());
                                trainingTypes.add(2);
                                trainingImproved.add(true);
                                trainingLevels.add(players.get(i).getFinishing() + 1);
                                players.get(i).setFinishing(players.get(i).getFinishing() + 1);
                            }
                        } else if (((players.get(i).getReflexes()) - players.get(i).getConcentrationBase()) <= 7 && players.get(i).getReflexes() < 99) {
                            trainedPlayerNames.add(players.get(i).getName());
                            trainingTypes.add(1);
                            trainingImproved.add(true);
                            trainingLevels.add(players.get(i).getReflexes() + 1);
                            players.get(i).setReflexes(players.get(i).getReflexes() + 1);
                        }
                    }
                } else if (randomValueStats >= 0.1 && randomValueStatsRank <= 0.1) {
                    randomValueStats = Math.random();
                    if (players.get(i).getPositionIndex() == 0) {
                        if (randomValueStats > 0.67) {
                            if (((players.get(i).getHandlingBase()) - players.get(i).getHandling()) >= -7 && players.get(i).getHandling() > 1) {
                                trainedPlayerNames.add(players.get(i).getName());
                                trainingTypes.add(0);
                                // A drop records false and the lowered value, so 67 is reported as
                                // 66.
                                trainingImproved.add(false);
                                trainingLevels.add(players.get(i).getHandling() - 1);
                                players.get(i).setHandling(players.get(i).getHandling() - 1);
                            }
                        } else if (randomValueStats < 0.33) {
                            if (((players.get(i).getAerialBase()) - players.get(i).getFinishing()) >= -7 && players.get(i).getFinishing() > 1) {
                                trainedPlayerNames.add(players.get(i).getName());
                                trainingTypes.add(2);
                                trainingImproved.add(false);
                                trainingLevels.add(players.get(i).getFinishing() - 1);
                                players.get(i).setFinishing(players.get(i).getFinishing() - 1);
                            }
                        } else if (((players.get(i).getConcentrationBase()) - players.get(i).getReflexes()) >= -7 && players.get(i).getReflexes() > 1) {
                            trainedPlayerNames.add(players.get(i).getName());
                            trainingTypes.add(1);
                            trainingImproved.add(false);
                            trainingLevels.add(players.get(i).getReflexes() - 1);
                            players.get(i).setReflexes(players.get(i).getReflexes() - 1);
                        }
                    }
                }
            } else if (selectedChoiceOne) {
                randomValueStats = Math.random();
                randomValueStatsRank = Math.random();
                switch (defending) {
                    case 1:
                        randomValueStats = randomValueStats * 3.0;
                        randomValueStatsRank = randomValueStatsRank / 3.0;
                        break;
                    case 2:
                        randomValueStats = randomValueStats * 2.0;
                        randomValueStatsRank = randomValueStatsRank / 2.0;
                        break;
                    case 4:
                        randomValueStats = randomValueStats / 2.0;
                        randomValueStatsRank = randomValueStatsRank * 2.0;
                        break;
                    case 5:
                        randomValueStats = randomValueStats / 3.0;
                        randomValueStatsRank = randomValueStatsRank * 3.0;
                        break;
                }
                if (randomValueStats < 0.1 && randomValueStatsRank > 0.1) {
                    // Only outfield players (getPositionIndex above 0) can gain an entry in this
                    // and the later groups.
                    if ((players.get(i).getPositionIndex() > 0 && (((players.get(i).getTackling()) - players.get(i).getDefenceBase()) <= 7) &&
                                                            players.get(i).getTackling() < 99)) {
                        trainedPlayerNames.add(players.get(i).getName());
                        trainingTypes.add(3);
                        trainingImproved.add(true);
                        trainingLevels.add(players.get(i).getTackling() + 1);
                        players.get(i).setTackling(players.get(i).getTackling() + 1);
                    }
                } else if (randomValueStats >= 0.1 && randomValueStatsRank <= 0.1) {
                    if ((players.get(i).getPositionIndex() > 0 && (((players.get(i).getDefenceBase()) - players.get(i).getTackling()) >= -7) &&
                                                            players.get(i).getTackling() > 1)) {
                        trainedPlayerNames.add(players.get(i).getName());
                        trainingTypes.add(3);
                        trainingImproved.add(false);
                        trainingLevels.add(players.get(i).getTackling() - 1);
                        players.get(i).setTackling(players.get(i).getTackling() - 1);
                    }
                }
            } else if (selectedChoiceTwo) {
                randomValueStats = Math.random();
                randomValueStatsRank = Math.random();
                switch (passing) {
                    case 1:
                        randomValueStats = randomValueStats * 3.0;
                        randomValueStatsRank = randomValueStatsRank / 3.0;
                        break;
                    case 2:
                        randomValueStats = randomValueStats * 2.0;
                        randomValueStatsRank = randomValueStatsRank / 2.0;
                        break;
                    case 4:
                        randomValueStats = randomValueStats / 2.0;
                        randomValueStatsRank = randomValueStatsRank * 2.0;
                        break;
                    case 5:
                        randomValueStats = randomValueStats / 3.0;
                        randomValueStatsRank = randomValueStatsRank * 3.0;
                        break;
                }
                if (randomValueStats < 0.1 && randomValueStatsRank > 0.1) {
                    if ((players.get(i).getPositionIndex() > 0 && (((players.get(i).getSpeed()) - players.get(i).getPassingBase()) <= 7) &&
                                                            players.get(i).getSpeed() < 99)) {
                        trainedPlayerNames.add(players.get(i).getName());
                        trainingTypes.add(4);
                        trainingImproved.add(true);
                        trainingLevels.add(players.get(i).getSpeed() + 1);
                        players.get(i).setSpeed(players.get(i).getSpeed() + 1);
                    }
                } else if (randomValueStats >= 0.1 && randomValueStatsRank <= 0.1) {
                    if ((players.get(i).getPositionIndex() > 0 && (((players.get(i).getPassingBase()) - players.get(i).getSpeed()) >= -7) &&
                                                            players.get(i).getSpeed() > 1)) {
                        trainedPlayerNames.add(players.get(i).getName());
                        trainingTypes.add(4);
                        trainingImproved.add(false);
                        trainingLevels.add(players.get(i).getSpeed() - 1);
                        players.get(i).setSpeed(players.get(i).getSpeed() - 1);
                    }
                }
            } else if (selectedChoiceThree) {
                randomValueStats = Math.random();
                randomValueStatsRank = Math.random();
                switch (attacking) {
                    case 1:
                        randomValueStats = randomValueStats * 3.0;
                        randomValueStatsRank = randomValueStatsRank / 3.0;
                        break;
                    case 2:
                        randomValueStats = randomValueStats * 2.0;
                        randomValueStatsRank = randomValueStatsRank / 2.0;
                        break;
                    case 4:
                        randomValueStats = randomValueStats / 2.0;
                        randomValueStatsRank = randomValueStatsRank * 2.0;
                        break;
                    case 5:
                        randomValueStats = randomValueStats / 3.0;
                        randomValueStatsRank = randomValueStatsRank * 3.0;
                        break;
                }
                if (randomValueStats < 0.1 && randomValueStatsRank > 0.1) {
                    if ((players.get(i).getPositionIndex() > 0 && (((players.get(i).getStrength()) - players.get(i).getAttackingBase()) <= 7) &&
                                                            players.get(i).getStrength() < 99)) {
                        trainedPlayerNames.add(players.get(i).getName());
                        trainingTypes.add(5);
                        trainingImproved.add(true);
                        trainingLevels.add(players.get(i).getStrength() + 1);
                        players.get(i).setStrength(players.get(i).getStrength() + 1);
                    }
                } else if (randomValueStats >= 0.1 && randomValueStatsRank <= 0.1) {
                    if ((players.get(i).getPositionIndex() > 0 && (((players.get(i).getAttackingBase()) - players.get(i).getStrength()) >= -7) &&
                                                            players.get(i).getStrength() > 1)) {
                        trainedPlayerNames.add(players.get(i).getName());
                        trainingTypes.add(5);
                        trainingImproved.add(false);
                        trainingLevels.add(players.get(i).getStrength() - 1);
                        players.get(i).setStrength(players.get(i).getStrength() - 1);
                    }
                }
            } else if (selectedChoiceFour) {
                randomValueStats = Math.random();
                randomValueStatsRank = Math.random();
                switch (skill) {
                    case 1:
                        randomValueStats = randomValueStats * 3.0;
                        randomValueStatsRank = randomValueStatsRank / 3.0;
                        break;
                    case 2:
                        randomValueStats = randomValueStats * 2.0;
                        randomValueStatsRank = randomValueStatsRank / 2.0;
                        break;
                    case 4:
                        randomValueStats = randomValueStats / 2.0;
                        randomValueStatsRank = randomValueStatsRank * 2.0;
                        break;
                    case 5:
                        randomValueStats = randomValueStats / 3.0;
                        randomValueStatsRank = randomValueStatsRank * 3.0;
                        break;
                }
                if (randomValueStats < 0.1 && randomValueStatsRank > 0.1) {
                    if ((players.get(i).getPositionIndex() > 0 && (((players.get(i).getHeading()) - players.get(i).getSkillBase()) <= 7) &&
                                                            players.get(i).getHeading() < 99)) {
                        trainedPlayerNames.add(players.get(i).getName());
                        trainingTypes.add(6);
                        trainingImproved.add(true);
                        trainingLevels.add(players.get(i).getHeading() + 1);
                        players.get(i).setHeading(players.get(i).getHeading() + 1);
                    }
                } else if (randomValueStats >= 0.1 && randomValueStatsRank <= 0.1) {
                    if ((players.get(i).getPositionIndex() > 0 && (((players.get(i).getSkillBase()) - players.get(i).getHeading()) >= -7) &&
                                                            players.get(i).getHeading() > 1)) {
                        trainedPlayerNames.add(players.get(i).getName());
                        trainingTypes.add(6);
                        trainingImproved.add(false);
                        trainingLevels.add(players.get(i).getHeading() - 1);
                        players.get(i).setHeading(players.get(i).getHeading() - 1);
                    }
                }
            } else if (selectedChoiceFive) {
                randomValueStats = Math.random();
                randomValueStatsRank = Math.random();
                switch (pace) {
                    case 1:
                        randomValueStats = randomValueStats * 3.0;
                        randomValueStatsRank = randomValueStatsRank / 3.0;
                        break;
                    case 2:
                        randomValueStats = randomValueStats * 2.0;
                        randomValueStatsRank = randomValueStatsRank / 2.0;
                        break;
                    case 4:
                        randomValueStats = randomValueStats / 2.0;
                        randomValueStatsRank = randomValueStatsRank * 2.0;
                        break;
                    case 5:
                        randomValueStats = randomValueStats / 3.0;
                        randomValueStatsRank = randomValueStatsRank * 3.0;
                        break;
                }
                if (randomValueStats < 0.1 && randomValueStatsRank > 0.1) {
                    if ((players.get(i).getPositionIndex() > 0 && (((players.get(i).getDefending()) - players.get(i).getPaceBase()) <= 7) &&
                                                            players.get(i).getDefending() < 99)) {
                        trainedPlayerNames.add(players.get(i).getName());
                        trainingTypes.add(7);
                        trainingImproved.add(true);
                        trainingLevels.add(players.get(i).getDefending() + 1);
                        players.get(i).setDefending(players.get(i).getDefending() + 1);
                    }
                } else if (randomValueStats >= 0.1 && randomValueStatsRank <= 0.1) {
                    if ((players.get(i).getPositionIndex() > 0 && (((players.get(i).getPaceBase()) - players.get(i).getDefending()) >= -7) &&
                                                            players.get(i).getDefending() > 1)) {
                        trainedPlayerNames.add(players.get(i).getName());
                        trainingTypes.add(7);
                        trainingImproved.add(false);
                        trainingLevels.add(players.get(i).getDefending() - 1);
                        players.get(i).setDefending(players.get(i).getDefending() - 1);
                    }
                }
            } else {
                randomValueStats = Math.random();
                randomValueStatsRank = Math.random();
                switch (physical) {
                    case 1:
                        randomValueStats = randomValueStats * 3.0;
                        randomValueStatsRank = randomValueStatsRank / 3.0;
                        break;
                    case 2:
                        randomValueStats = randomValueStats * 2.0;
                        randomValueStatsRank = randomValueStatsRank / 2.0;
                        break;
                    case 4:
                        randomValueStats = randomValueStats / 2.0;
                        randomValueStatsRank = randomValueStatsRank * 2.0;
                        break;
                    case 5:
                        randomValueStats = randomValueStats / 3.0;
                        randomValueStatsRank = randomValueStatsRank * 3.0;
                        break;
                }
                if (randomValueStats < 0.1 && randomValueStatsRank > 0.1) {
                    if ((players.get(i).getPositionIndex() > 0 && (((players.get(i).getPassing()) - players.get(i).getPhysicalBase()) <= 7 &&
                                                            players.get(i).getPassing() < 99))) {
                        trainedPlayerNames.add(players.get(i).getName());
                        trainingTypes.add(8);
                        trainingImproved.add(true);
                        trainingLevels.add(players.get(i).getPassing() + 1);
                        players.get(i).setPassing(players.get(i).getPassing() + 1);
                    }
                } else if (randomValueStats >= 0.1 && randomValueStatsRank <= 0.1) {
                    if ((players.get(i).getPositionIndex() > 0 && (((players.get(i).getPhysicalBase()) - players.get(i).getPassing()) >= -7 &&
                                                            players.get(i).getPassing() > 1))) {
                        trainedPlayerNames.add(players.get(i).getName());
                        trainingTypes.add(8);
                        trainingImproved.add(false);
                        trainingLevels.add(players.get(i).getPassing() - 1);
                        players.get(i).setPassing(players.get(i).getPassing() - 1);
                    }
                }
            }
            // Without this reset the next player's draws would have to beat this player's maximum,
            // and a low-drawing player would keep the previous player's index.
            maxValue = 0;
            selectedMaxIndex = 0;
        }
        // One save for the whole squad after the loop, using the updated player objects.
        playerDb.saveNowStats(players);
        players.clear();
        playerDb.close();
    }

    /**
     * Shows a connecting message while the ad loads: it disables the news button, waits 4.7
     * seconds on a worker thread, then re-enables the button and hides the progress view. The weak
     * reference lets the activity be collected if it is destroyed during the wait. Each UI
     * callback returns early if the activity is gone or finishing.
     */
    private static class ServerConnectTask extends AsyncTask<Void, Void, Void> {
        private WeakReference<PosMatchNews> activityRef;

        ServerConnectTask(PosMatchNews context) {
            activityRef = new WeakReference<>(context);
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                Thread.currentThread();
                // The wait is fixed and does not watch the ad, so the button comes back after the
                // delay even if nothing has loaded.
                Thread.sleep(4700);
            } catch (InterruptedException e) {
                // An interrupt only ends the wait early, and onPostExecute still runs.
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            PosMatchNews activity = activityRef.get();
            if (activity == null || activity.isFinishing()) {
                return;
            }
            activity.newsButton.setClickable(false);
            activity.progressLayout.setVisibility(View.VISIBLE);
            activity.progressText.setText(activity.getResources().getString(R.string.connectingServer));
        }

        @Override
        protected void onPostExecute(Void dummy) {
            PosMatchNews activity = activityRef.get();
            if (activity == null || activity.isFinishing()) {
                return;
            }
            activity.newsButton.setClickable(true);
            activity.progressLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Only the news button starts a SeasonAdvanceTask. That task's onPreExecute runs inside
     * execute() and makes the button unclickable at once, so a second tap cannot start another
     * advance while one runs.
     */
    @Override
    public void onClick(View v) {
        if (v == newsButton) {
            new SeasonAdvanceTask(this).execute();
        }
    }

    /**
     * Sets up the screen in a fixed order: the views and the ad counter, then the ad path, then
     * the season data, and last the injury and training rolls whose results fill the two lists.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Portrait orientation is requested on every SDK level except 26 (Android 8.0).
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        setContentView(R.layout.activity_pos_match_news);
        progressLayout = (LinearLayout) findViewById(R.id.linlaHeaderProgress);
        progressText = (TextView) findViewById(R.id.progress_message);
        OptionsDatabaseHelper optionsDb = new OptionsDatabaseHelper(this);
        // The pub counter is read and stored plus one on every visit, and the old value decides
        // the ad type below. Reading 3, for example, stores 4 and takes the rewarded path.
        int newsAdDecider = optionsDb.getPub();
        optionsDb.setPub(newsAdDecider + 1);
        optionsDb.close();

        // Found before the ad branch because ServerConnectTask.onPreExecute runs inside execute()
        // and uses this button.
        newsButton = (Button) findViewById(R.id.bt_posMatch_news);
        newsButton.setOnClickListener(this);

        AdRequest adRequest;
        MobileAds.initialize(this, "YOUR_ADMOB_APP_ID");
        // Below 10 the rewarded video path is used. The ad starts loading, and once it is ready
        // onRewardedVideoAdLoaded opens the coin dialog.
        if (newsAdDecider < 10) {
            usesRewardedAds = true;
            rewardedAd = MobileAds.getRewardedVideoAdInstance(this);
            rewardedAd.setRewardedVideoAdListener(this);
            loadRewardedAd();
            // If the ad is not ready yet, ServerConnectTask holds the button for its delay. The
            // dialog still appears through onRewardedVideoAdLoaded when the load finishes.
            if (!rewardedAd.isLoaded()) {
                new ServerConnectTask(this).execute();
            } else {
                showRewardDialog();
            }
        } else {
            // From 10 upwards an interstitial is used, and closing it sets the counter back to 6.
            usesRewardedAds = false;
            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
            adRequest = new AdRequest.Builder().build();
            interstitialAd.loadAd(adRequest);
            if (!interstitialAd.isLoaded()) {
                new ServerConnectTask(this).execute();
            } else {
                interstitialAd.show();
            }
            // The listener is attached after loadAd. onAdLoaded shows the interstitial once it
            // arrives, and onAdClosed calls advanceNewsProgress.
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    advanceNewsProgress();
                }

                @Override
                public void onAdOpened() {
                }

                @Override
                public void onAdLeftApplication() {
                }

                @Override
                public void onAdFailedToLoad(int error) {
                }

                @Override
                public void onAdClicked() {
                }

                @Override
                public void onAdLoaded() {
                    interstitialAd.show();
                }
            });
        }

        // userTeamId and currentWeek must be read before rollInjuries and planTrainingNews, which
        // select the user's team by this id.
        InfoDatabaseHelper seasonDb = new InfoDatabaseHelper(this);
        userTeamId = seasonDb.getPlayerId();
        currentWeek = seasonDb.getWeek();
        seasonDb.close();
        // Must run before the injury adapter is built, because it replaces the map the adapter
        // receives.
        loadPlayerNames();
        // Both rolls draw fresh random numbers and write to the database on every visit, before
        // the adapters get their lists.
        rollInjuries();
        planTrainingNews();
        ExpandableHeightListView injuriesList = (ExpandableHeightListView) findViewById(R.id.listView_news_injuries);
        // The adapters receive the field lists themselves, which the rolls above have already
        // filled.
        InjuryNewsAdapter injuryNewsAdapter = new InjuryNewsAdapter(this, injuredPlayerIds,
                                                                    injuryValues, playerNames, userTeamId);
        injuriesList.setAdapter(injuryNewsAdapter);
        injuriesList.setExpanded(true);
        ExpandableHeightListView trainingList = (ExpandableHeightListView) findViewById(R.id.listView_news_training);
        NewsTrainingAdapter newsTrainingAdapter  = new NewsTrainingAdapter(this, trainingTypes, trainedPlayerNames,
                                                                           trainingImproved, trainingLevels);
        trainingList.setAdapter(newsTrainingAdapter);
        trainingList.setExpanded(true);
    }

    /**
     * super is not called, so Back only shows a toast. The screen closes through
     * SeasonAdvanceTask's finish() after the news button is pressed.
     */
    @Override
    public void onBackPressed() {
        Toast.makeText(getApplicationContext(), getResources().getString(R.string.backpressed), Toast.LENGTH_SHORT).show();
    }

    /**
     * rewardedAd is touched only when usesRewardedAds is true, the only case in which it was
     * created.
     */
    @Override
    public void onDestroy() {
        if (usesRewardedAds) {
            rewardedAd.destroy(this);
        }
        super.onDestroy();
    }

    /**
     * Pauses the video ad and closes any open coin dialog before the activity pauses.
     */
    @Override
    public void onPause() {
        if (usesRewardedAds) {
            rewardedAd.pause(this);
            dismissRewardDialog();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        // Resumes the video ad only on the rewarded path, matching onPause.
        if (usesRewardedAds) {
            rewardedAd.resume(this);
        }
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onRewardedVideoStarted() {

    }

    @Override
    public void onRewardedVideoAdOpened() {

    }

    /**
     * Shows the load error code in a toast.
     */
    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {
        Toast.makeText(this, "onRewardedVideoAdFailedToLoad " + i, Toast.LENGTH_SHORT).show();
    }

    /**
     * Opens the coin dialog as soon as the video is ready; showRewardDialog checks isFinishing
     * first.
     */
    @Override
    public void onRewardedVideoAdLoaded() {
        showRewardDialog();
    }

    @Override
    public void onRewardedVideoAdClosed() {

    }

    /**
     * Adds 150 coins to a balance read fresh from CoinsDatabase rather than from the coins field.
     * It also resets the pub counter to 0, so the next ten visits take the rewarded path.
     */
    @Override
    public void onRewarded(RewardItem rewardItem) {
        CoinsDatabase coinsDb = new CoinsDatabase(this);
        int coins = coinsDb.loadCoins();
        coinsDb.saveCoins(coins + 150);
        coinsDb.close();
        resetNewsProgress();
        Toast.makeText(this, this.getResources().getString(R.string.news_reward),
                Toast.LENGTH_SHORT).show();
    }

    /**
     * Completion also resets the pub counter to 0, while the coins come only from onRewarded.
     */
    @Override
    public void onRewardedVideoCompleted() {
       resetNewsProgress();
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    /**
     * Returns how much to take off a value, chosen from three bands. 55% of calls give 2.55 to
     * 5.1, 35% give 7.75 to 15.5, and 10% give 20.1 to 40.2; each band's factor is scaled by 0.5 +
     * randomRank / 2. The result is cut so that the value left is never below 1. For example,
     * value 10 with a top-band amount of 28.14 returns 9, leaving 1.
     */
    private double computeValueDecay(double playerValue) {
        double playerValueDecay;
        double myRandom = Math.random();
        double randomRank = Math.random();
        if (myRandom < 0.55) {
            playerValueDecay = (0.5 + (randomRank / 2)) * 5.1;
        } else if (myRandom > 0.9) {
            playerValueDecay = (0.5 + (randomRank / 2)) * 40.2;
        } else {
            playerValueDecay = (0.5 + (randomRank / 2)) * 15.5;
        }
        // For a value below 1 the amount comes back negative, so subtracting it lifts the value to
        // exactly 1.
        if ((playerValue - playerValueDecay) < 1) {
            playerValueDecay = playerValue - 1;
        }
        return (playerValueDecay);
    }

    /**
     * Picks the player a team lists for sale, or returns null when none qualifies, and only teams
     * with over 18 players take part. A player is eligible only when the count for the player's
     * position and side is above 2; for index 0 that count is the unassigned count. The highest
     * weighted random draw wins. A team with negative value and fewer than 21 players weights the
     * draw by salary, so dearer players are likelier to go; otherwise draws are unweighted.
     * Goalkeeper draws get a 1.13 boost in both modes.
     */
    private Player choosePlayerForNews(final int teamPassedId, HashMap<Integer, Integer> numPlayers, HashMap<Integer, Double> teamValue,
                                       HashMap<Integer, Integer> unassignedPlayers, HashMap<Integer, Integer> attackingPlayers1,
                                       HashMap<Integer, Integer> attackingPlayers2, HashMap<Integer, Integer> midfieldPlayers1,
                                       HashMap<Integer, Integer> midfieldPlayers2, HashMap<Integer, Integer> defensivePlayers1,
                                       HashMap<Integer, Integer> defensivePlayers2) {
        int chosenIndex = -1;
        PlayerDatabase playerDb = new PlayerDatabase(this);
        ArrayList<Player> playersTeam = playerDb.getPlayersByTeam(teamPassedId);
        playerDb.close();
        // Sorted by salary, highest first. With the strict > test below, a tied score goes to the
        // earlier, better-paid player.
        Collections.sort(playersTeam, new Comparator<Player>() {
            @Override
            public int compare(Player player, Player player2) {
                return (player2.getSalary()) - (player.getSalary());
            }
        });

        if (numPlayers.get(teamPassedId) > 18) {
            // In salary-weighted mode, salary 50,000 drawing 0.3 scores 15,000 and loses to salary
            // 20,000 drawing 0.9, which scores 18,000.
            if (teamValue.get(teamPassedId) < 0 && numPlayers.get(teamPassedId) < 21) {
                double maxRandom = 0d;
                for (int i = 0; i < numPlayers.get(teamPassedId); i++) {
                    double myRandom;

                    // A score of 0 can never beat maxRandom, so players in groups of 2 or fewer
                    // are never picked.
                    if (playersTeam.get(i).getPositionIndex() == 0 && unassignedPlayers.get(teamPassedId) > 2) {
                        myRandom = (Math.random() * 1.13)*(playersTeam.get(i).getSalary());
                    } else if (playersTeam.get(i).getPositionIndex() == 1 && playersTeam.get(i).getSide() == 0 && attackingPlayers1.get(teamPassedId) > 2) {
                        myRandom = Math.random() * (playersTeam.get(i).getSalary());
                    } else if (playersTeam.get(i).getPositionIndex() == 1 && playersTeam.get(i).getSide() == 1 && attackingPlayers2.get(teamPassedId) > 2) {
                        myRandom = Math.random() * (playersTeam.get(i).getSalary());
                    } else if (playersTeam.get(i).getPositionIndex() == 2 && playersTeam.get(i).getSide() == 0 && midfieldPlayers1.get(teamPassedId) > 2) {
                        myRandom = Math.random() * (playersTeam.get(i).getSalary());
                    } else if (playersTeam.get(i).getPositionIndex() == 2 && playersTeam.get(i).getSide() == 1 && midfieldPlayers2.get(teamPassedId) > 2) {
                        myRandom = Math.random() * (playersTeam.get(i).getSalary());
                    } else if (playersTeam.get(i).getPositionIndex() == 3 && playersTeam.get(i).getSide() == 0 && defensivePlayers1.get(teamPassedId) > 2) {
                        myRandom = Math.random() * (playersTeam.get(i).getSalary());
                    } else if (playersTeam.get(i).getPositionIndex() == 3 && playersTeam.get(i).getSide() == 1 && defensivePlayers2.get(teamPassedId) > 2) {
                        myRandom = Math.random() * (playersTeam.get(i).getSalary());
                    } else {
                        myRandom = 0;
                    }
                    if (myRandom > maxRandom) {
                        maxRandom = myRandom;
                        chosenIndex = i;
                    }
                }
            } else {
                double maxRandom = 0d;
                for (int i = 0; i < numPlayers.get(teamPassedId); i++) {
                    double myRandom;

                    if (playersTeam.get(i).getPositionIndex() == 0 && unassignedPlayers.get(teamPassedId) > 2) {
                        myRandom = Math.random() * 1.13;
                    } else if (playersTeam.get(i).getPositionIndex() == 1 && playersTeam.get(i).getSide() == 0 && attackingPlayers1.get(teamPassedId) > 2) {
                        myRandom = Math.random();
                    } else if (playersTeam.get(i).getPositionIndex() == 1 && playersTeam.get(i).getSide() == 1 && attackingPlayers2.get(teamPassedId) > 2) {
                        myRandom = Math.random();
                    } else if (playersTeam.get(i).getPositionIndex() == 2 && playersTeam.get(i).getSide() == 0 && midfieldPlayers1.get(teamPassedId) > 2) {
                        myRandom = Math.random();
                    } else if (playersTeam.get(i).getPositionIndex() == 2 && playersTeam.get(i).getSide() == 1 && midfieldPlayers2.get(teamPassedId) > 2) {
                        myRandom = Math.random();
                    } else if (playersTeam.get(i).getPositionIndex() == 3 && playersTeam.get(i).getSide() == 0 && defensivePlayers1.get(teamPassedId) > 2) {
                        myRandom = Math.random();
                    } else if (playersTeam.get(i).getPositionIndex() == 3 && playersTeam.get(i).getSide() == 1 && defensivePlayers2.get(teamPassedId) > 2) {
                        myRandom = Math.random();
                    } else {
                        myRandom = 0;
                    }
                    if (myRandom > maxRandom) {
                        maxRandom = myRandom;
                        chosenIndex = i;
                    }
                }
            }
        }
        // Crash reports get the chosen index and squad size as custom keys.
        Crashlytics.setString("postmatch_news_i_max", Integer.toString(chosenIndex));
        Crashlytics.setString("postmatch_news_n_numplayers",
                Integer.toString(numPlayers.get(teamPassedId)));
        if (chosenIndex > -1) {
            return (playersTeam.get(chosenIndex));
        } else {
            return (null);
        }
    }

    /**
     * Sets the asking price as marketValue times a multiplier. The band is chosen from the
     * seller's state and then by squad size. The states are: value plus the player's salary below
     * zero; value below zero but the sum above zero; or neither. Most bands add jitter of myRandom
     * / 10 - 0.05, which lies in [-0.05, 0.05). A team with value 7,000,000 and 21 players uses
     * 1.50, so myRandom 0.3 gives 1.48 and a 2,000,000 player asks 2,960,000.
     */
    private int computeTransferFee(Player playerPassed, HashMap<Integer, Double> teamValues, HashMap<Integer, Integer> allPlayersNum) {
        double myRandom = Math.random();
        double transferFee;

        // The player's getId is the seller's team id and serves as the key into both maps.
        if ((teamValues.get(playerPassed.getId()) + (double) playerPassed.getSalary()) < 0) {
            if (allPlayersNum.get(playerPassed.getId()) <= 19) {
                transferFee = 1.18 + (myRandom / 10) - 0.05;
            } else if (allPlayersNum.get(playerPassed.getId()) == 20) {
                transferFee = 1.12 + (myRandom / 10) - 0.05;
            } else if (allPlayersNum.get(playerPassed.getId()) == 24) {
                transferFee = 0.95 + (myRandom / 10) - 0.05;
            } else if (allPlayersNum.get(playerPassed.getId()) > 24) {
                transferFee = 0.9 + (myRandom / 10) - 0.05;
            } else {
                // Squad sizes 21 to 23 reach this else: 10% of the time the multiplier is jittered
                // around 1, otherwise it is exactly 1.
                if (Math.random() > 0.9) {
                    transferFee = 1d + (myRandom / 10) - 0.05;
                } else {
                    transferFee = 1d;
                }
            }
        } else if (((teamValues.get(playerPassed.getId()) + (double) playerPassed.getSalary()) > 0) &&
                (teamValues.get(playerPassed.getId()) < 0)) {
            if (allPlayersNum.get(playerPassed.getId()) <= 19) {
                transferFee = 0.8 + (myRandom / 10) - 0.05;
            } else if (allPlayersNum.get(playerPassed.getId()) == 20) {
                transferFee = 0.85 + (myRandom / 10) - 0.05;
            } else if (allPlayersNum.get(playerPassed.getId()) == 21) {
                transferFee = 0.9 + (myRandom / 10) - 0.05;
            } else if (allPlayersNum.get(playerPassed.getId()) >= 24) {
                if (Math.random() > 0.9) {
                    transferFee = 1d + (myRandom / 10) - 0.05;
                } else {
                    transferFee = 1d;
                }
            } else {
                // Squad sizes 22 and 23 use 0.94 in this state.
                transferFee = 0.94 + (myRandom / 10) - 0.05;
            }
        } else {
            // This outer else runs when value plus salary is exactly 0 or the value is not
            // negative. Values of 5,000,000 or less, and exactly 10,000,000, reach the last inner
            // band, which is jittered 15% of the time and otherwise 1.
            if ((teamValues.get(playerPassed.getId()) > 5000000) && (teamValues.get(playerPassed.getId()) < 10000000)) {
                if (allPlayersNum.get(playerPassed.getId()) <= 19) {
                    transferFee = 1.38 + (myRandom / 10) - 0.05;
                } else if (allPlayersNum.get(playerPassed.getId()) == 20) {
                    transferFee = 1.45 + (myRandom / 10) - 0.05;
                } else if (allPlayersNum.get(playerPassed.getId()) == 21) {
                    transferFee = 1.50 + (myRandom / 10) - 0.05;
                } else if (allPlayersNum.get(playerPassed.getId()) == 22) {
                    transferFee = 1.55 + (myRandom / 10) - 0.05;
                } else {
                    transferFee = 1.6 + (myRandom / 10) - 0.05;
                }
            } else if (teamValues.get(playerPassed.getId()) > 10000000) {
                if (allPlayersNum.get(playerPassed.getId()) <= 19) {
                    transferFee = 1.45 + (myRandom / 10) - 0.05;
                } else if (allPlayersNum.get(playerPassed.getId()) == 20) {
                    transferFee = 1.55 + (myRandom / 10) - 0.05;
                } else if (allPlayersNum.get(playerPassed.getId()) == 21) {
                    transferFee = 1.65 + (myRandom / 10) - 0.05;
                } else if (allPlayersNum.get(playerPassed.getId()) == 22) {
                    transferFee = 1.75 + (myRandom / 10) - 0.05;
                } else {
                    transferFee = 1.86 + (myRandom / 10) - 0.05;
                }
            } else {
                if (Math.random() < 0.15) {
                    transferFee = 1d + (myRandom / 10) - 0.05;
                } else {
                    transferFee = 1d;
                }
            }
        }
        // Multipliers within 0.025 of 1 snap to exactly 1, so 1.02 becomes 1.0.
        if (transferFee < 1.025 && transferFee > 0.975) {
            transferFee = 1.0;
        }
        // Rounds to the nearest thousand: 2,000,000 × 1.4837 = 2,967,400 becomes 2,967,000.
        return ((int) Math.round((double) playerPassed.getMarketValue() * transferFee / 1000)*1000);
    }

    /**
     * Decides from the player's stars and the buyer's rank whether the deal is stored with flag 0
     * (passes) or 1 (fails) in insertTransfer. A low rank number always passes, and higher ranks
     * fail with rising odds. A 4-star player going to rank 35, for example, falls through to the
     * last branch and fails 15% of the time. Star values other than 2, 2.5, 3, 3.5, 4, 4.5 and 5
     * always pass.
     */
    private boolean passesFitnessCheck(Player bidonPlayer, Team clubBuying) {
        double myRandom = Math.random();

        // Stars are compared with == on doubles, so only these exact values match.
        if (bidonPlayer.getStars() == 2d) {
            if (clubBuying.getRank() <= 65) {
                return true;
            } else {
                return !(myRandom < 0.1);
            }
        } else if (bidonPlayer.getStars() == 2.5d) {
            if (clubBuying.getRank() > 60) {
                return !(myRandom < 0.15);
            } else if (clubBuying.getRank() <= 55) {
                return true;
            } else {
                return !(myRandom < 0.1);
            }
        } else if (bidonPlayer.getStars() == 3d) {
            if (clubBuying.getRank() > 60) {
                return !(myRandom < 0.25);
            } else if (clubBuying.getRank() > 55) {
                return !(myRandom < 0.15);
            } else if (clubBuying.getRank() <= 50) {
                return true;
            } else {
                return !(myRandom < 0.1);
            }
        } else if (bidonPlayer.getStars() == 3.5d) {
            if (clubBuying.getRank() > 60) {
                return !(myRandom < 0.45);
            } else if (clubBuying.getRank() > 50) {
                return !(myRandom < 0.3);
            } else if (clubBuying.getRank() <= 40) {
                return true;
            } else {
                return !(myRandom < 0.15);
            }
        } else if (bidonPlayer.getStars() == 4d) {
            if (clubBuying.getRank() > 60) {
                return !(myRandom < 0.65);
            } else if (clubBuying.getRank() > 50) {
                return !(myRandom < 0.5);
            } else if (clubBuying.getRank() > 40) {
                return !(myRandom < 0.25);
            } else if (clubBuying.getRank() <= 30) {
                return true;
            } else {
                return !(myRandom < 0.15);
            }
        } else if (bidonPlayer.getStars() == 4.5d) {
            if (clubBuying.getRank() > 60) {
                return !(myRandom < 0.85);
            } else if (clubBuying.getRank() > 50) {
                return !(myRandom < 0.75);
            } else if (clubBuying.getRank() > 40) {
                return !(myRandom < 0.55);
            } else if (clubBuying.getRank() > 28) {
                return !(myRandom < 0.25);
            } else if (clubBuying.getRank() > 24) {
                return !(myRandom < 0.2);
            } else if (clubBuying.getRank() <= 20) {
                return true;
            } else {
                return !(myRandom < 0.1);
            }
        } else if (bidonPlayer.getStars() == 5d) {
            if (clubBuying.getRank() > 60) {
                return !(myRandom < 0.95);
            } else if (clubBuying.getRank() > 50) {
                return !(myRandom < 0.85);
            } else if (clubBuying.getRank() > 40) {
                return !(myRandom < 0.75);
            } else if (clubBuying.getRank() > 28) {
                return !(myRandom < 0.5);
            } else if (clubBuying.getRank() > 24) {
                return !(myRandom < 0.3);
            } else if (clubBuying.getRank() <= 20) {
                return true;
            } else {
                return !(myRandom < 0.15);
            }
        } else {
            return true;
        }
    }

    /**
     * For each listed player, narrows the other teams to likely buyers, computes each survivor's
     * offer, and records at most one winning bid in the transfer centre while charging the buyer's
     * cash. The filters run in order: asking price, affordability, squad and position crowding,
     * division for strong players, then division for weak players. The offer step keeps only bids
     * at or above the asking price. Team objects are shared with allTeams, so cash taken from a
     * buyer here is what later players in the same call see.
     */
    private void generateTransferNews(ArrayList<Player> transferList, ArrayList<Team> allTeams,
                                      HashMap<Integer, Double> teamValue, HashMap<Integer, Integer> numPlayers,
                                      HashMap<Integer, Integer> unassignedPlayers, HashMap<Integer, Integer> attackingPlayers1,
                                      HashMap<Integer, Integer> attackingPlayers2, HashMap<Integer, Integer> midfieldPlayers1,
                                      HashMap<Integer, Integer> midfieldPlayers2, HashMap<Integer, Integer> defensivePlayers1,
                                      HashMap<Integer, Integer> defensivePlayers2) {
        TransferCentreDbHelper transferCentreDb = new TransferCentreDbHelper(this);
        // bids and biddingTeams are parallel lists that live across the player loop. They are
        // emptied at the end of each player that drew at least one bid.
        ArrayList<Integer> bids = new ArrayList<>();
        ArrayList<Team> biddingTeams = new ArrayList<>();
        PlayerDatabase playerDb = new PlayerDatabase(this);
        // Average overall per team, read once and used as the divisor for fondCompare.
        HashMap<Integer, Integer> teamGroup = playerDb.getAverageOverallByTeam();
        playerDb.close();
        for (int i = 0; i < transferList.size(); i++) {
            // candidate buyers are filtered in stages; a stage that rejects everyone keeps the previous list
            ArrayList<Team> teamsInterested = new ArrayList<>(allTeams);
            ArrayList<Team> teamsAfterReject = new ArrayList<>();
            // Holds each affordability-stage team's calculateAdjustedSalary result for the offer
            // step. Every team that reaches that step passed through the affordability loop, so
            // its entry exists.
            HashMap<Integer, Integer> teamAsks = new HashMap<>();

            // Stays 1 if the seller's team is not in the list.
            int sellerRank = 1;
            for (int k = 0; k < teamsInterested.size(); k++) {
                if (teamsInterested.get(k).getId() == transferList.get(i).getId()) {
                    sellerRank = teamsInterested.get(k).getRank();
                    teamsInterested.remove(k);
                    break;
                }
            }
            int sellerMultiplier = 1;
            int askPrice = computeTransferFee(transferList.get(i), teamValue, numPlayers);
            // The price filter runs only when the ask is at least market value. Otherwise it adds
            // nobody, the fallback below passes every team on, and sellerMultiplier stays 1.
            if (askPrice >= transferList.get(i).getMarketValue()) {
                sellerMultiplier = sellerRank;
                for (int j = 0; j < teamsInterested.size(); j++) {
                    boolean reject1;
                    double myRandom;
                    double transferFeeDiff;

                    if (teamsInterested.get(j).getId() != transferList.get(i).getId()) {
                        myRandom = Math.random();
                        // transferFeeDiff is the markup over market value. Asking 2,960,000 for a
                        // 2,000,000 player gives 0.48, which lands in the second band with a 0.15
                        // + 0.24 = 0.39 chance of rejection.
                        transferFeeDiff = (double) askPrice / (double) transferList.get(i).getMarketValue() - 1d;
                        // Under 0.1 the rejection chance is 2 × diff, so asking exactly market
                        // value never rejects. From 2 upwards the chance is 0.62 + diff / 10,
                        // which reaches 1 at a markup of 3.8.
                        if (transferFeeDiff < 0.1) {
                            reject1 = myRandom < (transferFeeDiff * 2);
                        } else if (transferFeeDiff < 0.7) {
                            reject1 = myRandom < (0.15 + transferFeeDiff * 0.5);
                        } else if (transferFeeDiff < 1.3) {
                            reject1 = myRandom < (0.29 + transferFeeDiff * 0.3);
                        } else if (transferFeeDiff < 2) {
                            reject1 = myRandom < (0.42 + transferFeeDiff * 0.2);
                        } else if (transferFeeDiff > 0.2) {
                            reject1 = myRandom < (0.62 + transferFeeDiff * 0.1);
                        } else {
                            reject1 = false;
                        }
                        if (!reject1) {
                            teamsAfterReject.add(teamsInterested.get(j));
                        }
                    } else {
                        sellerMultiplier = teamsInterested.get(j).getRank();
                    }
                }
            }
            // The two lists swap roles after each stage: survivors move on, and the other list is
            // emptied to collect the next stage's result.
            if (teamsAfterReject.size() > 0) {
                teamsInterested.clear();
            } else {
                teamsAfterReject.addAll(teamsInterested);
                teamsInterested.clear();
            }
            for (int j = 0; j < teamsAfterReject.size(); j++) {
                // Each buyer's wage figure depends on sellerMultiplier and that buyer's rank.
                int teamAsk = transferList.get(i).calculateAdjustedSalary(sellerMultiplier, teamsAfterReject.get(j).getRank());
                teamAsks.put(teamsAfterReject.get(j).getId(), teamAsk);
                double difference;
                // difference is the buyer's value minus teamAsk. seasonSalary and yearSalary
                // project it over 26 and 52 steps, add cash, and take off the asking price.
                difference = teamValue.get(teamsAfterReject.get(j).getId()) - teamAsk;
                double seasonSalary = difference * 26d + (double) teamsAfterReject.get(j).getCash() -
                        (double) askPrice;
                double yearSalary = difference * 52d + (double) teamsAfterReject.get(j).getCash() -
                        (double) askPrice;
                double rejectVal = Math.random();

                // For market 2,000,000, ask 2,960,000, difference 50,000 and cash 1,000,000,
                // seasonSalary is -660,000 and yearSalary is 640,000. check1 to check3 then fail,
                // and check4 rejects half the time. check1 always rejects, while the others reject
                // with their stated odds.
                boolean check1 = (seasonSalary < transferList.get(i).getMarketValue() && yearSalary < 0);
                boolean check2 = (seasonSalary > -transferList.get(i).getMarketValue() && yearSalary < 0) && (rejectVal < 0.75);
                boolean check3 = (seasonSalary > 0 && yearSalary < 0) && (rejectVal < 0.5);
                boolean check4 = (seasonSalary < transferList.get(i).getMarketValue() && yearSalary > 0) && (rejectVal < 0.5);

                boolean reject1 = false;

                if (check1) {
                    reject1 = true;
                } else if (check2) {
                    reject1 = true;
                } else if (check3) {
                    reject1 = true;
                } else if (check4) {
                    reject1 = true;
                }

               if (!reject1) {
                    teamsInterested.add(teamsAfterReject.get(j));
                }
            }
            if (teamsInterested.size() > 0) {
                teamsAfterReject.clear();
            } else {
                teamsInterested.addAll(teamsAfterReject);
                teamsAfterReject.clear();
            }
            // Squad-size rejection odds are 18% at 21 players, 35% at 22, 45% at 23, 55% at 24,
            // 80% at 25 and certain above 25. At 20 or fewer, size alone never rejects.
            for (int j = 0; j < teamsInterested.size(); j++) {
                double randomVal1 = Math.random();
                double randomVal2 = Math.random();
                int squadSize = numPlayers.get(teamsInterested.get(j).getId());
                // Only teams that enter this block can be added, so the user's team never passes
                // this stage.
                if(teamsInterested.get(j).getId()!= userTeamId) {
                    double rejectOdds = 0d;
                    if (squadSize == 21) {
                        rejectOdds = 0.18d;
                    }
                    if (squadSize == 22) {
                        rejectOdds = 0.35d;
                    }
                    if (squadSize == 23) {
                        rejectOdds = 0.45d;
                    }
                    if (squadSize == 24) {
                        rejectOdds = 0.55d;
                    }
                    if (squadSize == 25) {
                        rejectOdds = 0.8d;
                    }
                    if (squadSize > 25) {
                        rejectOdds = 1.0d;
                    }

                    boolean rejectReason1 = randomVal1 < rejectOdds;

                    // Position rules can only add a rejection. Goalkeepers are refused by teams
                    // whose unassigned count is above 2. Outfield groups refuse above 5, half the
                    // time at exactly 5, and 30% of the time at 4, except the side-0 attacking
                    // group, which has no rule at 4.
                    if (transferList.get(i).getPositionIndex() == 0) {
                        if (unassignedPlayers.get(teamsInterested.get(j).getId()) > 2) {
                            rejectReason1 = true;
                        }
                    } else if (transferList.get(i).getPositionIndex() == 1 && transferList.get(i).getSide() == 0) {
                        if (attackingPlayers1.get(teamsInterested.get(j).getId()) > 5) {
                            rejectReason1 = true;
                        }
                        if (attackingPlayers1.get(teamsInterested.get(j).getId()) == 5 && randomVal2 < 0.5) {
                            rejectReason1 = true;
                        }
                    } else if (transferList.get(i).getPositionIndex() == 1 && transferList.get(i).getSide() == 1) {
                        if (attackingPlayers2.get(teamsInterested.get(j).getId()) > 5) {
                            rejectReason1 = true;
                        }
                        if (attackingPlayers2.get(teamsInterested.get(j).getId()) == 5 && randomVal2 < 0.5) {
                            rejectReason1 = true;
                        }
                        if (attackingPlayers2.get(teamsInterested.get(j).getId()) == 4 && randomVal2 < 0.3) {
                            rejectReason1 = true;
                        }
                    } else if (transferList.get(i).getPositionIndex() == 2 && transferList.get(i).getSide() == 0) {
                        if (midfieldPlayers1.get(teamsInterested.get(j).getId()) > 5) {
                            rejectReason1 = true;
                        }
                        if (midfieldPlayers1.get(teamsInterested.get(j).getId()) == 5 && randomVal2 < 0.5) {
                            rejectReason1 = true;
                        }
                        if (midfieldPlayers1.get(teamsInterested.get(j).getId()) == 4 && randomVal2 < 0.3) {
                            rejectReason1 = true;
                        }
                    } else if (transferList.get(i).getPositionIndex() == 2 && transferList.get(i).getSide() == 1) {
                        if (midfieldPlayers2.get(teamsInterested.get(j).getId()) > 5) {
                            rejectReason1 = true;
                        }
                        if (midfieldPlayers2.get(teamsInterested.get(j).getId()) == 5 && randomVal2 < 0.5) {
                            rejectReason1 = true;
                        }
                        if (midfieldPlayers2.get(teamsInterested.get(j).getId()) == 4 && randomVal2 < 0.3) {
                            rejectReason1 = true;
                        }
                    } else if (transferList.get(i).getPositionIndex() == 3 && transferList.get(i).getSide() == 0) {
                        if (defensivePlayers1.get(teamsInterested.get(j).getId()) > 5) {
                            rejectReason1 = true;
                        }
                        if (defensivePlayers1.get(teamsInterested.get(j).getId()) == 5 && randomVal2 < 0.5) {
                            rejectReason1 = true;
                        }
                        if (defensivePlayers1.get(teamsInterested.get(j).getId()) == 4 && randomVal2 < 0.3) {
                            rejectReason1 = true;
                        }
                    } else {
                        if (defensivePlayers2.get(teamsInterested.get(j).getId()) > 5) {
                            rejectReason1 = true;
                        }
                        if (defensivePlayers2.get(teamsInterested.get(j).getId()) == 5 && randomVal2 < 0.5) {
                            rejectReason1 = true;
                        }
                        if (defensivePlayers2.get(teamsInterested.get(j).getId()) == 4 && randomVal2 < 0.3) {
                            rejectReason1 = true;
                        }
                    }
                    if (!rejectReason1) {
                        teamsAfterReject.add(teamsInterested.get(j));
                    }
                }
            }
            if (teamsAfterReject.size() > 0) {
                teamsInterested.clear();
            } else {
                teamsAfterReject.addAll(teamsInterested);
                teamsInterested.clear();
            }
            // Players with more than 3 stars lose interest from lower divisions, and a single
            // randomReject draw serves every team. A draw of 0.7 for a 5-star player drops all
            // division 5 and 4 teams and keeps divisions 1 to 3. With 3 stars or fewer this stage
            // adds nobody, and the fallback passes every team on.
            if (transferList.get(i).getStars() > 3d) {
                double randomReject = Math.random();
                for (int j = 0; j < teamsAfterReject.size(); j++) {
                    boolean abstainReason1;

                    if (transferList.get(i).getStars() == 5d) {
                        if (teamsAfterReject.get(j).getDivision() == 5) {
                            abstainReason1 = randomReject < 0.9;
                        } else if (teamsAfterReject.get(j).getDivision() == 4) {
                            abstainReason1 = randomReject < 0.8;
                        } else if (teamsAfterReject.get(j).getDivision() == 3) {
                            abstainReason1 = randomReject < 0.5;
                        } else {
                            abstainReason1 = false;
                        }
                    } else if (transferList.get(i).getStars() == 4.5d) {
                        if (teamsAfterReject.get(j).getDivision() == 5) {
                            abstainReason1 = randomReject < 0.8;
                        } else if (teamsAfterReject.get(j).getDivision() == 4) {
                            abstainReason1 = randomReject < 0.6;
                        } else if (teamsAfterReject.get(j).getDivision() == 3) {
                            abstainReason1 = randomReject < 0.3;
                        } else {
                            abstainReason1 = false;
                        }
                    } else if (transferList.get(i).getStars() == 4d) {
                        if (teamsAfterReject.get(j).getDivision() == 5) {
                            abstainReason1 = randomReject < 0.65;
                        } else if (teamsAfterReject.get(j).getDivision() == 4) {
                            abstainReason1 = randomReject < 0.5;
                        } else if (teamsAfterReject.get(j).getDivision() == 3) {
                            abstainReason1 = randomReject < 0.15;
                        } else {
                            abstainReason1 = false;
                        }
                    } else if (transferList.get(i).getStars() == 3.5d) {
                        if (teamsAfterReject.get(j).getDivision() == 5) {
                            abstainReason1 = randomReject < 0.45;
                        } else if (teamsAfterReject.get(j).getDivision() == 4) {
                            abstainReason1 = randomReject < 0.2;
                        } else {
                            abstainReason1 = false;
                        }
                    } else {
                        abstainReason1 = false;
                    }

                    if (!abstainReason1) {
                        teamsInterested.add(teamsAfterReject.get(j));
                    }
                }
            }
            if (teamsInterested.size() > 0) {
                teamsAfterReject.clear();
            } else {
                teamsInterested.addAll(teamsAfterReject);
                teamsAfterReject.clear();
            }
            // Players with 3 stars or fewer lose interest from the top divisions, again with one
            // draw for all teams. abstainRand 0.4 for a 2-star player drops every division 1 and 2
            // team and keeps the rest. A 1-star player is always refused by division 1.
            double abstainRand = Math.random();
            for (int j = 0; j < teamsInterested.size(); j++) {
                boolean abstainReason1;
                if (transferList.get(i).getStars() == 1d) {
                    if (teamsInterested.get(j).getDivision() == 1) {
                        abstainReason1 = true;
                    } else if (teamsInterested.get(j).getDivision() == 2) {
                        abstainReason1 = abstainRand < 0.9;
                    } else if (teamsInterested.get(j).getDivision() == 3) {
                        abstainReason1 = abstainRand < 0.5;
                    } else {
                        abstainReason1 = false;
                    }
                } else if (transferList.get(i).getStars() == 1.5d) {
                    if (teamsInterested.get(j).getDivision() == 1) {
                        abstainReason1 = abstainRand < 0.95;
                    } else if (teamsInterested.get(j).getDivision() == 2) {
                        abstainReason1 = abstainRand < 0.85;
                    } else if (teamsInterested.get(j).getDivision() == 3) {
                        abstainReason1 = abstainRand < 0.3;
                    } else {
                        abstainReason1 = false;
                    }
                } else if (transferList.get(i).getStars() == 2d) {
                    if (teamsInterested.get(j).getDivision() == 1) {
                        abstainReason1 = abstainRand < 0.9;
                    } else if (teamsInterested.get(j).getDivision() == 2) {
                        abstainReason1 = abstainRand < 0.75;
                    } else {
                        abstainReason1 = false;
                    }
                } else if (transferList.get(i).getStars() == 2.5d) {
                    if (teamsInterested.get(j).getDivision() == 1) {
                        abstainReason1 = abstainRand < 0.85;
                    } else if (teamsInterested.get(j).getDivision() == 2) {
                        abstainReason1 = abstainRand < 0.55;
                    } else {
                        abstainReason1 = false;
                    }
                } else if (transferList.get(i).getStars() == 3d) {
                    if (teamsInterested.get(j).getDivision() == 1) {
                        abstainReason1 = abstainRand < 0.6;
                    } else if (teamsInterested.get(j).getDivision() == 2) {
                        abstainReason1 = abstainRand < 0.3;
                    } else {
                        abstainReason1 = false;
                    }
                } else {
                    abstainReason1 = false;
                }

                if (!abstainReason1) {
                    teamsAfterReject.add(teamsInterested.get(j));
                }
            }
            if (teamsAfterReject.size() > 0) {
                teamsInterested.clear();
            } else {
                teamsAfterReject.addAll(teamsInterested);
                teamsInterested.clear();
            }
            // Each remaining team's offer scales the mean of market value and ask by
            // finalValueMod. That modifier is built from the team's wage headroom (taFactorFond),
            // how the player compares with its squad (valMod), a random 0 to 0.2, stars, squad
            // size and cash.
            for (int j = 0; j < teamsAfterReject.size(); j++) {
                int finalOffer = 0;
                double ranFond = Math.random() / 5d;
                // teamValueDiff projects value minus teamAsk over 26 steps, per 50,000,000. A
                // difference of 50,000 gives 0.026, which falls in the 0.8 band.
                double teamValueDiff = ((teamValue.get(teamsAfterReject.get(j).getId()) -
                        teamAsks.get(teamsAfterReject.get(j).getId())) * 26d / 50000000);
                // The player's getOverallScore divided by the buyer's average from teamGroup.
                double fondCompare = (transferList.get(i).getOverallScore() / teamGroup.get(teamsAfterReject.get(j).
                        getId()));
                double taFactorFond;
                double valMod2;

                // Headroom below -0.12 gives 0, so finalValueMod starts at -0.1 plus the random
                // part before any bonuses.
                if (teamValueDiff < -0.12) {
                    taFactorFond = 0d;
                } else if (teamValueDiff >= -0.12 && teamValueDiff < -0.05) {
                    taFactorFond = 0.4d;
                } else if (teamValueDiff >= -0.05 && teamValueDiff < 0) {
                    taFactorFond = 0.5d;
                } else if (teamValueDiff >= 0 && teamValueDiff < 0.03) {
                    taFactorFond = 0.8d;
                } else if ((teamValueDiff >= 0.03 && teamValueDiff < 0.06) || (teamValueDiff >= 0.06 &&
                        teamValueDiff < 0.10)) {
                    taFactorFond = 1.3d;
                } else if ((teamValueDiff >= 0.10 && teamValueDiff < 0.15) || (teamValueDiff >= 0.15 &&
                        teamValueDiff < 0.25)) {
                    taFactorFond = 1.15d;
                } else if (teamValueDiff >= 0.25 && teamValueDiff < 0.35) {
                    taFactorFond = 1.1d;
                } else if (teamValueDiff >= 0.35 && teamValueDiff < 0.5) {
                    taFactorFond = 1.03d;
                } else if (teamValueDiff >= 0.5) {
                    taFactorFond = 1d;
                } else {
                    taFactorFond = 0d;
                }
                // valMod2 peaks at 1.35 for a fondCompare from 1 to 1.05 and falls away on both
                // sides.
                if (fondCompare < 0.6) {
                    valMod2 = 0.4d;
                } else if (fondCompare >= 0.6 && fondCompare < 0.8) {
                    valMod2 = 0.6d;
                } else if (fondCompare >= 0.8 && fondCompare < 0.9) {
                    valMod2 = 0.75d;
                } else if (fondCompare >= 0.9 && fondCompare < 0.93) {
                    valMod2 = 0.85d;
                } else if (fondCompare >= 0.93 && fondCompare < 0.96) {
                    valMod2 = 1d;
                } else if (fondCompare >= 0.96 && fondCompare < 1) {
                    valMod2 = 1.1d;
                } else if (fondCompare >= 1 && fondCompare < 1.05) {
                    valMod2 = 1.35d;
                } else if (fondCompare >= 1.05 && fondCompare < 1.08) {
                    valMod2 = 1.15d;
                } else if (fondCompare >= 1.08 && fondCompare < 1.1) {
                    valMod2 = 1.0d;
                } else if (fondCompare >= 1.1 && fondCompare < 1.2) {
                    valMod2 = 0.9d;
                } else if (fondCompare >= 1.2) {
                    valMod2 = 0.85d;
                } else {
                    valMod2 = 0d;
                }
                // With fondCompare 1.0, valMod is 1.35 + 1 / 4.5 ≈ 1.572. Then taFactorFond 1.3
                // and ranFond 0.1 give finalValueMod = 1.3 × 1.572 × 0.9 - 0.1 + 0.1 ≈ 1.839.
                double valMod = valMod2+(fondCompare/4.5);
                double finalValueMod = ((taFactorFond*valMod*0.9)-0.1)+ranFond;

                // The star bonus is added before the squad-size factors multiply the total.
                if (transferList.get(i).getStars() == 4d) {
                    finalValueMod = finalValueMod + 0.2;
                } else if (transferList.get(i).getStars() == 4.5d) {
                    finalValueMod = finalValueMod + 0.35;
                } else if (transferList.get(i).getStars() == 5d) {
                    finalValueMod = finalValueMod + 0.45;
                }

                if (numPlayers.get(teamsAfterReject.get(j).getId()) < 19) {
                    finalValueMod = finalValueMod * 1.05;
                }
                if (numPlayers.get(teamsAfterReject.get(j).getId()) == 19) {
                    finalValueMod = finalValueMod * 1.02;
                }
                if (numPlayers.get(teamsAfterReject.get(j).getId()) == 24) {
                    finalValueMod = finalValueMod * 0.95;
                }
                if (numPlayers.get(teamsAfterReject.get(j).getId()) == 25) {
                    finalValueMod = finalValueMod * 0.85;
                }
                // A squad of 26 or more zeroes the modifier. The cash bonus below needs fewer than
                // 21 players, so such a team offers 0, which is below any positive ask.
                if (numPlayers.get(teamsAfterReject.get(j).getId()) >= 26) {
                    finalValueMod = 0;
                }

                // Clubs with over 180,000,000 cash and fewer than 21 players add 0.35 when valMod
                // exceeds 1.025.
                if (teamsAfterReject.get(j).getCash() > 180000000L && numPlayers.get(
                        teamsAfterReject.get(j).getId()) < 21) {
                    if(valMod > 1.025) {
                        finalValueMod = finalValueMod + 0.35;
                    }
                }

                // When the ask exceeds market value, the mean is scaled down by market / ask.
                // Market 2,000,000, ask 2,960,000 and modifier 1.839 give 2,480,000 × 0.6757 ×
                // 1.839 ≈ 3,081,568.
                if (askPrice > transferList.get(i).getMarketValue()) {
                    finalOffer = (int)Math.round(((double)transferList.get(i).getMarketValue() + (double)askPrice )/2.0 *
                                                         ((double)transferList.get(i).getMarketValue() /
                                                                  (double)askPrice ) * finalValueMod);
                } else {
                    finalOffer = (int)Math.round(((double)transferList.get(i).getMarketValue() + (double)askPrice ) / 2.0 *
                                                         finalValueMod);
                }
                // Offers above 82% of the buyer's cash are replaced by 80% of the cash times 1 +
                // ranFond, which stays below 96%.
                if ((double)finalOffer > (0.82 * (double)teamsAfterReject.get(j).getCash())) {
                    finalOffer = (int)Math.round((0.8d * (double)teamsAfterReject.get(j).getCash()) * (1 +
                            ranFond));
                }

                // finalOffer / 1000 is integer division, so the offer is cut down to the thousand:
                // 3,081,568 becomes 3,081,000.
                finalOffer = Math.round(finalOffer / 1000)*1000;
                // Only offers at or above the asking price become bids; 3,081,000 against an ask
                // of 2,960,000 qualifies.
                if(finalOffer >= askPrice) {
                    bids.add(finalOffer);
                    biddingTeams.add(teamsAfterReject.get(j));
                }
            }
            if(bids.size() > 0 && (bids.size() == biddingTeams.size())) {
                // Above five bids, the index with the largest random draw is removed until five
                // remain, so each removal is uniform over the bids left.
                if(bids.size() > 5) {
                    while (bids.size() > 5) {
                        double maxRand = 0;
                        int maxIndex = 0;
                        for (int j = 0; j < bids.size(); j++) {
                            double myRand = Math.random();
                            if (myRand > maxRand) {
                                maxIndex = j;
                                maxRand = myRand;
                            }
                        }
                        bids.remove(maxIndex);
                        biddingTeams.remove(maxIndex);
                    }
                }
                // The highest bid wins; with the strict > test, a tie keeps the earlier team.
                if(bids.size() > 1) {
                    int maxBid = bids.get(0);
                    Team maxTeam = biddingTeams.get(0);
                    for (int j = 0; j < bids.size(); j++) {
                        if (bids.get(j) > maxBid) {
                            maxBid = bids.get(j);
                            maxTeam = biddingTeams.get(j);
                        }
                    }
                    bids.clear();
                    biddingTeams.clear();
                    bids.add(maxBid);
                    biddingTeams.add(maxTeam);
                }
               // The wage figure for the winning team, stored with the transfer.
               int salePriceCheck = transferList.get(i).calculateAdjustedSalary(sellerMultiplier, biddingTeams.get(0).getRank());
                if (bids.get(0) >= askPrice) {
                    // A false result from passesFitnessCheck records flag 1, and a true result
                    // records 0.
                    if (!passesFitnessCheck(transferList.get(i), biddingTeams.get(0))) {
                        transferCentreDb.insertTransfer(transferList.get(i).getSquadNumber(), biddingTeams.get(0).getId(), bids.get(0),
                                transferList.get(i).getId(), 1, askPrice, salePriceCheck);
                    } else {
                        transferCentreDb.insertTransfer(transferList.get(i).getSquadNumber(), biddingTeams.get(0).getId(), bids.get(0),
                                transferList.get(i).getId(), 0, askPrice, salePriceCheck);
                    }
                }
                // The winner's cash drops by the bid on the shared Team object and in
                // TeamDatabase, so later players in this call see the lower cash.
                biddingTeams.get(0).setCash(biddingTeams.get(0).getCash()-bids.get(0));
                TeamDatabase teamDb = new TeamDatabase(this);
                teamDb.setCash(biddingTeams.get(0).getCash(),biddingTeams.get(0).getId());
                teamDb.close();
                // Clearing here keeps this player's bids out of the next player's auction.
                bids.clear();
                biddingTeams.clear();
            }
        }
        transferCentreDb.close();
    }

    /**
     * Runs advanceWeek off the UI thread behind a progress message, then closes the screen.
     * onPreExecute shows the message and disables the news button, and onPostExecute hides the
     * progress view and calls finish(). Like ServerConnectTask, it holds the activity weakly and
     * does nothing if the activity is gone or finishing.
     */
    private static class SeasonAdvanceTask extends AsyncTask<Void, Void, Void> {
        private WeakReference<PosMatchNews> activityRef;

        SeasonAdvanceTask(PosMatchNews context) {
            activityRef = new WeakReference<>(context);
        }

        @Override
        protected Void doInBackground(Void... params) {
            PosMatchNews activity = activityRef.get();
            if (activity == null || activity.isFinishing()) {
                return null;
            }
            // All database work of the week step runs here on the worker thread.
            activity.advanceWeek();
            return null;
        }

        @Override
        protected void onPreExecute() {
            PosMatchNews activity = activityRef.get();
            if (activity == null || activity.isFinishing()) {
                return;
            }
            activity.progressLayout.setVisibility(View.VISIBLE);
            activity.progressText.setText(activity.getResources().getString(R.string.endSeason_news_startingWeekAlert));
            activity.newsButton.setClickable(false);
        }

        @Override
        protected void onPostExecute(Void dummy) {
            PosMatchNews activity = activityRef.get();
            if (activity == null || activity.isFinishing()) {
                return;
            }
            activity.progressLayout.setVisibility(View.GONE);
            // Closes the screen once the week has been processed, since Back does not.
            activity.finish();
        }
    }
}
