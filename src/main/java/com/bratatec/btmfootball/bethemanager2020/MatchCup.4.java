package com.bratatec.btmfootball.bethemanager2020;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Screen that plays one cup match step by step with ball animations, then hands over to the cup
 * fixtures screen.
 */
public class MatchCup extends AppCompatActivity implements View.OnClickListener {

    protected Button fastButton;
    protected TextView homeNameText;
    protected Button soundButton;
    protected TextView awayNameText;
    protected Button changesButton;
    protected TextView homeGoalsText;
    protected Button advanceButton;
    protected TextView awayGoalsText;
    protected TextView eventText;
    protected TextView prizeText;
    protected TextView homeTeamText;
    protected TextView divisionText;
    protected TextView clockLabel;
    protected TextView attendanceText;
    protected ImageView fieldImage;
    protected View ballView;
    private ScaleAnimation ballScale;
    protected TextView commentaryText;
    private boolean awayScoredLast;
    private int awayEventCount;
    private int ballKickSoundId;
    private int myTeamId;
    private int endMinute;
    protected TextView statusText;
    private String homeTeamName;
    protected RelativeLayout pitchLayout;
    private String awayFirstName;
    protected TextView scoreText;
    private String awayColorPrimary;
    protected Button pauseButton;
    private String awayColorSecondary;

    private int week = 0;
    private int matchHalf = 1;
    MatchState matchState = new MatchState();
    boolean isPlaying = false;
    boolean isBegin = true;

    /**
     * Possession history, 0 for home and 1 for away, capped at 25 entries in playMinute.
     */
    private ArrayList<Integer> eventQueue = new ArrayList<>();

    int minute = 0;
    private boolean firstHalfFinished = true;
    private boolean overTime = false;
    private boolean matchPaused = false;
    private boolean fromChanges = false;

    /**
     * Speed setting: 0, 1 or 2. Only 2 changes the pulse timings.
     */
    int velocity = 1;
    /**
     * Step durations in milliseconds for the ball rotation animations.
     */
    int delay = 150;
    int velocityCircle = 100;
    float iniAnimationX = 0;
    float iniAnimationY = 0;
    float pitchWidth = 0;
    float pitchHeight = 0;

    private ArrayList<SeasonStanding> fixtures = new ArrayList<>();
    private ArrayList<MatchState> gamers = new ArrayList<>();

    /**
     * Toggled by the sound button.
     */
    private boolean SOUND = true;

    /**
     * Simulates the match off the UI thread, then opens the cup fixtures screen.
     */
    private static class CupLoadTask extends AsyncTask<Void, Void, Void> {
        /**
         * A weak reference, so a pending task does not keep a finished activity in memory.
         */
        private WeakReference<MatchCup> cupRef;

        CupLoadTask(MatchCup cup) {
            cupRef = new WeakReference<>(cup);
        }

        @Override
        protected Void doInBackground(Void... params) {
            MatchCup cup = cupRef.get();
            // Runs off the UI thread. If the activity is gone or finishing, the simulation is
            // skipped.
            if (cup == null || cup.isFinishing()) {
                return null;
            }
            cup.simulateMatch();
            cup.updateGames();
            return null;
        }

        @Override
        protected void onPreExecute() {
            MatchCup cup = cupRef.get();
            if (cup == null || cup.isFinishing()) {
                return;
            }
            // Blocks further taps on the advance button while the task runs, so only one task is
            // started from it.
            cup.advanceButton.setClickable(false);
            cup.headerProgressLayout.setVisibility(View.VISIBLE);
        }

        @Override
        protected void onPostExecute(Void result) {
            MatchCup cup = cupRef.get();
            if (cup == null || cup.isFinishing()) {
                return;
            }
            // openFixtures also finishes this activity.
            cup.openFixtures();
        }
    }

    /**
     * The layout has width and height 0 until it has been measured, so this must run after layout.
     */
    private void readPitchSize() {
        pitchWidth = pitchLayout.getWidth();
        pitchHeight = pitchLayout.getHeight();
    }

    /**
     * Only the listed weeks set a prize. For any other week prizeText keeps its current text.
     */
    private void showRoundPrize() {
        if (week == 2) {
            prizeText.setText("20");
        } else if (week == 4) {
            prizeText.setText("30");
        } else if (week == 8) {
            prizeText.setText("40");
        } else if (week == 12) {
            prizeText.setText("60");
        } else if (week == 16) {
            prizeText.setText("100");
        } else if (week == 20) {
            prizeText.setText("150");
        } else if (week == 26) {
            prizeText.setText("200");
        }
    }

    /**
     * Builds a MatchState for each fixture of this week whose isActive() is false and in which
     * myTeamId is neither getPlayed() nor getWon(). This keeps the user's own fixture out of
     * gamers.
     */
    private void loadFixtures() {
        FixtureDatabase fxd = new FixtureDatabase(this);
        fixtures = fxd.getFixturesForWeek(week);
        fxd.close();
        for (int cont = 0; cont < fixtures.size(); cont++) {
            if (!fixtures.get(cont).isActive()) {
                if (fixtures.get(cont).getPlayed() != myTeamId && fixtures.get(cont).getWon() != myTeamId) {
                    MatchState gm = new MatchState(0, fixtures.get(cont).getPlayed(), fixtures.get(cont).getWon(),
                            fixtures.get(cont).getLost(), week, 99, this);
                    gamers.add(gm);
                }
            }
        }
    }

    /**
     * Shows the home team's name and city.
     */
    private void showTeamNames() {
        final PlayerStatsDatabase psd = new PlayerStatsDatabase(MatchCup.this);
        String homeName = psd.getName(matchState.getHomeTeamId());
        String homeTown = psd.getCity(matchState.getHomeTeamId());
        psd.close();

        homeTeamText.setText(homeName + ", " + homeTown);
    }

    /**
     * Plays one step of the match and chains the next one through the ball animations
     * while the match is running.
     */
    final void playMinute() {
        // Kick-off. The home side gets the first possession and action. Moving phase to 1 keeps
        // this from repeating at minute 0.
        if (minute == 0 && matchState.getPhase() == 0) {
            matchState.setPhase(1);
            matchState.setPreviousEventCode(1);
            matchState.setBallSide(1);
            matchState.setHomeActions(matchState.getHomeActions() + 1);
            matchState.setHomePossession(matchState.getHomePossession() + 1);
        }
        if (minute < endMinute) {
            // A minute is made of several steps. The clock advances only once phase reaches 3, and
            // phase then restarts at 0.
            if (matchState.getPhase() >= 3) {
                minute++;
                matchState.setPhase(0);
            }
            clockLabel.setText(minute + "'");
            // While a restart is pending, possession is not recomputed and no entry is added to
            // eventQueue.
            if (!matchState.isRestartPending()) {
                matchState.updatePossession();
                updateStats();
                if (matchState.isHomeInPossession()) {
                    // Keeps a rolling window of possession, with 0 for home and 1 for away. Up to
                    // 24 entries it only appends. Past that, the oldest entry is dropped before
                    // appending, so the list holds at most 25 entries.
                    if (eventQueue.size() <= 24) {
                        eventQueue.add(0);
                    } else {
                        eventQueue.remove(0);
                        eventQueue.add(0);
                    }
                } else {
                    if (eventQueue.size() <= 24) {
                        eventQueue.add(1);
                    } else {
                        eventQueue.remove(0);
                        eventQueue.add(1);
                    }
                }
                if (matchState.isShotTaken()) {
                    matchState.resetAttack();
                }
            }
            // Stays 0 when a shot was taken, so the event branch below still runs. Only a negative
            // value from computeEvent sends the step to the whistle or danger branch.
            int eventSlot = 0;
            if (!matchState.isShotTaken()) {
                eventSlot = matchState.computeEvent(minute, matchState.getHomeGoals(), matchState.getAwayGoals());
            }

            // The restart flag is consumed once, after computeEvent, so the next step recomputes
            // possession again.
            if (matchState.isRestartPending()) {
                matchState.setRestartPending(false);
                matchState.resetAttack();
            }

            if (eventSlot > -1) {

                int code = matchState.nextEventCode();
                matchState.setEventCode(code);
                int lastCode = matchState.getPreviousEventCode();
                // same event code, or both codes in the same group
                boolean attack = (code == lastCode) || ((code == 2 || code == 3 || code == 4)
                        && (lastCode == 2 || lastCode == 3 || lastCode == 4))
                        || ((code == 12 || code == 13 || code == 14) && (lastCode == 12 || lastCode == 13 || lastCode == 14))
                        || ((code == 22 || code == 23 || code == 24) && (lastCode == 22 || lastCode == 23 || lastCode == 24))
                        || ((code == 18 || code == 17 || code == 19) && (lastCode == 18 || lastCode == 17 || lastCode == 19))
                        || ((code == 8 || code == 7 || code == 9) && (lastCode == 8 || lastCode == 7 || lastCode == 9));

                // A shot goes to the side in possession. It counts as on target when the new code
                // matches the previous one or its group, and as off target otherwise.
                if (matchState.isShotTaken()) {
                    if (!matchState.isHomeInPossession()) {
                        if (attack) {
                            matchState.setAwayShots(matchState.getAwayShots() + 1);
                            matchState.setAwayShotsOnTarget(matchState.getAwayShotsOnTarget() + 1);
                        } else {
                            matchState.setAwayShots(matchState.getAwayShots() + 1);
                            matchState.setAwayShotsOffTarget(matchState.getAwayShotsOffTarget() + 1);
                        }
                    } else if (attack) {
                        matchState.setHomeShots(matchState.getHomeShots() + 1);
                        matchState.setHomeShotsOnTarget(matchState.getHomeShotsOnTarget() + 1);
                    } else {
                        matchState.setHomeShots(matchState.getHomeShots() + 1);
                        matchState.setHomeShotsOffTarget(matchState.getHomeShotsOffTarget() + 1);
                    }
                }

                // There are four cases. With neither a shot nor a match, a new attack is animated.
                // With both, the ball pulses. A shot without a match becomes a set piece. A match
                // without a shot gets a short rotation before the next step.
                if (!attack && !matchState.isShotTaken()) {
                    highlightTeamKit(matchState.isHomeInPossession());
                    animateAttack(code, matchState.isHomeInPossession());
                } else if (attack && matchState.isShotTaken()) {
                    playPulseAnimation();
                } else if (!attack) {
                    animateSetPiece(code, matchState.isHomeInPossession());
                } else if (matchState.isHomeInPossession()) {
                    // For home possession, codes below 21 use velocityCircle as the duration and
                    // the rest use delay.
                    if (code < 21) {
                        ballView.animate().rotation(45).setDuration(velocityCircle).
                                setInterpolator(new AccelerateDecelerateInterpolator()).withEndAction(new Runnable() {
                            @Override
                            public void run() {
                                // Each chained step calls playMinute again only while isPlaying is
                                // true. When playback has been stopped, the chain ends here and
                                // isBegin goes back to true, which re-enables the start and
                                // changes buttons.
                                if (isPlaying) {
                                    playMinute();
                                } else {
                                    isBegin = true;
                                }
                            }
                        });
                    } else {
                        ballView.animate().rotation(45).setDuration(delay).
                                setInterpolator(new AccelerateDecelerateInterpolator()).withEndAction(new Runnable() {
                            @Override
                            public void run() {
                                if (isPlaying) {
                                    playMinute();
                                } else {
                                    isBegin = true;
                                }
                            }
                        });
                    }

                } else {
                    // For away possession, codes above 5 use velocityCircle as the duration and
                    // the rest use delay.
                    if (code > 5) {
                        ballView.animate().rotation(45).setDuration(velocityCircle).
                                setInterpolator(new AccelerateDecelerateInterpolator()).withEndAction(new Runnable() {
                            @Override
                            public void run() {
                                if (isPlaying) {
                                    playMinute();
                                } else {
                                    isBegin = true;
                                }
                            }
                        });

                    } else {
                        ballView.animate().rotation(45).setDuration(delay).
                                setInterpolator(new AccelerateDecelerateInterpolator()).withEndAction(new Runnable() {
                            @Override
                            public void run() {
                                if (isPlaying) {
                                    playMinute();
                                } else {
                                    isBegin = true;
                                }
                            }
                        });
                    }
                }
            } else if (!matchState.isDangerEvent()) {
                playWhistleSound();
                pulseBall();
            } else {
                playDangerEvent();
            }

            // Injuries are rolled only in phase 1 of minutes 1 to 89, so at most once per minute.
            if (matchState.getPhase() == 1 && minute > 0 && minute < 90) {
                matchState.rollInjuries();
                matchState.applyInjuries(minute);
                if (matchState.hasHomeInjury()) {
                    appendInjury(minute, true);
                }
                if (matchState.hasAwayInjury()) {
                    appendInjury(minute, false);
                }
            }

            // Phase 1 occurs once per minute, so the status line is refreshed once in every fifth
            // minute.
            if (minute % 5 == 0) {
                if (matchState.getPhase() == 1) {
                    statusText.setText(minute + "' - " + matchState.getCommentary(this));
                }
            }

            // Fatigue updates every third minute. Minute 0 is skipped even though 0 % 3 == 0.
            if (minute % 3 == 0) {
                if (matchState.getPhase() == 1) {
                    if (minute != 0) {
                        matchState.updateFatigue();
                    }
                }
            }
        } else if (firstHalfFinished) {
            firstHalfFinished = false;
            endMinute = 90;
            startSecondHalf();
        } else if (matchState.getHomeGoals() != matchState.getAwayGoals() && !overTime) {
            endMatch();
        } else if (matchState.getHomeGoals() == matchState.getAwayGoals() && !overTime) {
            overTime = true;
            endMinute = 120;
            startExtraTime();
        } else if (matchState.getHomeGoals() != matchState.getAwayGoals() && overTime) {
            endExtraTime();
        } else if (matchState.getHomeGoals() == matchState.getAwayGoals() && overTime) {
            // a draw after extra time goes to penalties
            matchPaused = true;
            startPenalties();
        }
    }


    /**
     * At velocity 2 both timings are halved, 50/10 ms against 100/25 ms. The start delay equals
     * the animation time.
     */
    private void pulseBall() {
        int animationDelay, animationTime;
        if (velocity == 2) {
            animationTime = 50;
            animationDelay = 10;
        } else {
            animationTime = 100;
            animationDelay = 25;
        }

        ballView.animate()
                .scaleX(1.3f)
                .scaleY(1.3f)
                .setDuration(animationTime)
                .setStartDelay(animationTime)
                .setInterpolator(new AccelerateDecelerateInterpolator())
                .withEndAction(new PulseEndAction(this, animationDelay, velocity));
    }

    /**
     * Undoes the ball's accumulated translation and zeroes the offsets, so the next move starts
     * from the origin. simulateMinute runs whether or not play continues.
     */
    private void resetBallAndContinue() {
        ballView.animate().
                translationXBy(-iniAnimationX).
                translationYBy(-iniAnimationY).
                setDuration(50).setInterpolator(new AccelerateDecelerateInterpolator()).withEndAction(new Runnable() {
            @Override
            public void run() {
                iniAnimationX = 0;
                iniAnimationY = 0;
                ballView.animate().rotation(10).setDuration(400).setInterpolator(new AccelerateDecelerateInterpolator()).withEndAction(new Runnable() {
                    @Override
                    public void run() {

                        highlightTeamKit(matchState.isHomeInPossession());

                        if (isPlaying) {
                            simulateMinute(minute);
                            playMinute();
                        } else {
                            simulateMinute(minute);
                            isBegin = true;
                        }
                    }
                });
            }
        });
    }

    /**
     * Passes the current week to the fixtures screen.
     */
    private void openFixtures() {
        Intent myIntent;
        myIntent = new Intent(MatchCup.this, PosMatchCupFixtures.class);
        myIntent.putExtra("week", week);
        MatchCup.this.startActivity(myIntent);
        finish();
    }

    @Override
    @SuppressWarnings("unchecked")
    @SuppressLint("UseSparseArrays")
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        int sel;
        String ch = "";
        boolean MBand = false;
        HashMap<Integer, Integer> indexChosenHome = new HashMap<>();
        HashMap<Integer, Integer> indexChosenAway = new HashMap<>();
        if (matchState.getHomeTeamId() == myTeamId) {
            sel = 1;
        } else {
            sel = 0;
        }

        // The code after this block runs for every result code. Without RESULT_OK both
        // chosen-index maps stay empty when they reach getPlayersBySlot.
        if (resultCode == RESULT_OK) {
            indexChosenHome = (HashMap<Integer, Integer>) data.getSerializableExtra("LineUpHomeID");
            indexChosenAway = (HashMap<Integer, Integer>) data.getSerializableExtra("LineUpAwayID");
            matchState.setHomePassingStyle(data.getIntExtra("passingStyle_home", 0));
            matchState.setAwayPassingStyle(data.getIntExtra("passingStyle_away", 0));
            matchState.setHomePlayingStyle(data.getIntExtra("playingStyle_home", 0));
            matchState.setAwayPlayingStyle(data.getIntExtra("playingStyle_away", 0));
            matchState.setHomePressure(data.getIntExtra("pressure_home", 0));
            matchState.setAwayPressure(data.getIntExtra("pressure_away", 0));
            matchState.setHomeShooting(data.getIntExtra("shooting_home", 0));
            matchState.setAwayShooting(data.getIntExtra("shooting_away", 0));
            matchState.setHomeSetPieceTaker(data.getIntExtra("setPieceTaker_home", 0));
            matchState.setAwaySetPieceTaker(data.getIntExtra("setPieceTaker_away", 0));
            matchState.setHomeFormation(data.getIntExtra("formation_chosed_home", 0));
            matchState.setAwayFormation(data.getIntExtra("formation_chosed_away", 0));
            MBand = data.getBooleanExtra("changeHasBeenMade", false);
            int explore_flanks_home = data.getIntExtra("exploreFlanks_home", 0);
            int explore_flanks_away = data.getIntExtra("exploreFlanks_away", 0);
            int offside_trap_home = data.getIntExtra("offsideTrap_home", 0);
            int offside_trap_away = data.getIntExtra("offsideTrap_away", 0);
            ArrayList<String> nameSubIn = (ArrayList<String>) data.getSerializableExtra("nameSubsIn");
            ArrayList<String> nameSubOut = (ArrayList<String>) data.getSerializableExtra("nameSubsOut");
            if (MBand) {
                ch = commentaryText.getText().toString();
                String updated = "";
                String flag = getString(R.string.font_awesome_subs);

                if (nameSubIn.size() == nameSubOut.size()) {
                    for (int cont = 0; cont < nameSubIn.size(); cont++) {
                        if (matchState.getHomeTeamId() == myTeamId) {
                            updated = ch + minute + "' - " + flag + " " + nameSubIn.get(cont) + " is in. " + nameSubOut.get(cont) + " is out\n";
                        } else {
                            updated = ch + minute + "' - " + flag + " " + nameSubIn.get(cont) + " is in. " + nameSubOut.get(cont) + " is out\n";
                        }
                        ch = updated;
                    }
                }
                commentaryText.setText(updated);
            }
            // The extras use 0 for false and any other value for true, matching the 1/0 encoding
            // written in onClick.
            if (explore_flanks_home == 0) {
                matchState.setHomeExploreFlanks(false);
            } else {
                matchState.setHomeExploreFlanks(true);
            }
            if (explore_flanks_away == 0) {
                matchState.setAwayExploreFlanks(false);
            } else {
                matchState.setAwayExploreFlanks(true);
            }
            if (offside_trap_home == 0) {
                matchState.setHomeOffsideTrap(false);
            } else {
                matchState.setHomeOffsideTrap(true);
            }
            if (offside_trap_away == 0) {
                matchState.setAwayOffsideTrap(false);
            } else {
                matchState.setAwayOffsideTrap(true);
            }
        }

        // Reads back the names and substitution counts that onClick saved to the helper before
        // opening Match_Changes.
        final MatchSubsHelper msh = new MatchSubsHelper(MatchCup.this);
        matchState.setHomeName(msh.getHomeName());
        matchState.setAwayName(msh.getAwayName());
        matchState.setHomeNumSubs(msh.getHomeNumSubs());
        matchState.setAwayNumSubs(msh.getAwayNumSubs());
        msh.close();
        matchState.updateSubsCount();
        PlayerDatabase psd = new PlayerDatabase(this);
        HashMap<Integer, Player> team;
        if (sel == 1) {
            team = psd.getPlayersBySlot(indexChosenHome);
        } else {
            team = psd.getPlayersBySlot(indexChosenAway);
        }
        psd.close();
        // Only the user's team line-up is replaced. The other side keeps its current players.
        matchState.setLineUp(myTeamId, team);
        matchState.refreshLineUps();
        matchState.refreshTactics();
    }



    @Override
    @SuppressLint("UseSparseArrays")
    public void onClick(View v) {
        Intent intent;

        if (v == advanceButton) {
            CupLoadTask fixtureTask = new CupLoadTask(this);
            fixtureTask.execute();
        }

        // FORMATION BUTTON
        if (v == changesButton && isBegin) {

            isPlaying = false;
            pauseButton.setText(R.string.font_awesome_start);
            HashMap<Integer, Integer> indexChosenHome = new HashMap<Integer, Integer>();
            HashMap<Integer, Integer> indexChosenAway = new HashMap<Integer, Integer>();
            ArrayList<Integer> indexSubsChosenHome = new ArrayList<Integer>();
            ArrayList<Integer> indexSubsChosenAway = new ArrayList<Integer>();

            // The maps passed on are slot to player id, built from the current line-ups.
            for (Map.Entry<Integer, Player> entry : matchState.getHomeLineUp().entrySet()) {
                indexChosenHome.put(entry.getKey(), entry.getValue().getId());
            }

            for (Map.Entry<Integer, Player> entry : matchState.getAwayLineUp().entrySet()) {
                indexChosenAway.put(entry.getKey(), entry.getValue().getId());
            }

            for (int cont = 0; cont < matchState.getHomeBench().size(); cont++) {
                indexSubsChosenHome.add(matchState.getHomeBench().get(cont).getId());
            }
            for (int cont = 0; cont < matchState.getAwayBench().size(); cont++) {
                indexSubsChosenAway.add(matchState.getAwayBench().get(cont).getId());
            }

            PlayerDatabase psd = new PlayerDatabase(this);
            psd.saveLineUp(matchState.getHomeLineUp());
            psd.saveLineUp(matchState.getAwayLineUp());
            psd.close();

            intent = new Intent(this, Match_Changes.class);

            final MatchSubsHelper msh = new MatchSubsHelper(MatchCup.this);

            // The helper is cleared first so it holds only this match's names and counts when
            // onActivityResult reads it back.
            msh.clear();
            msh.save(matchState.getHomeName(), matchState.getAwayName(), matchState.getHomeNumSubs(), matchState.getAwayNumSubs());

            msh.close();

            intent.putExtra("indexLineUpChosenHome", indexChosenHome);
            intent.putExtra("indexLineUpChosenAway", indexChosenAway);
            intent.putIntegerArrayListExtra("indexSubsChosenHome", indexSubsChosenHome);
            intent.putIntegerArrayListExtra("indexSubsChosenAway", indexSubsChosenAway);

            boolean myTeamIsHome = matchState.getHomeTeamId() == myTeamId;
            intent.putExtra("minutes", minute);
            intent.putExtra("goalsH", matchState.getHomeGoals());
            intent.putExtra("goalsA", matchState.getAwayGoals());
            intent.putExtra("idPlayer", myTeamId);
            intent.putExtra("isHome", myTeamIsHome);
            intent.putExtra("formation_now_home", matchState.getHomeFormation());
            intent.putExtra("formation_now_away", matchState.getAwayFormation());

            intent.putExtra("passingStyle_home", matchState.getHomePassingStyle());
            intent.putExtra("passingStyle_away", matchState.getAwayPassingStyle());
            intent.putExtra("playingStyle_home", matchState.getHomePlayingStyle());
            intent.putExtra("playingStyle_away", matchState.getAwayPlayingStyle());
            intent.putExtra("pressure_home", matchState.getHomePressure());
            intent.putExtra("pressure_away", matchState.getAwayPressure());
            intent.putExtra("shooting_home", matchState.getHomeShooting());
            intent.putExtra("shooting_away", matchState.getAwayShooting());
            if (matchState.isHomeExploringFlanks()) {
                intent.putExtra("exploreFlanks_home", 1);
            } else {
                intent.putExtra("exploreFlanks_home", 0);
            }
            if (matchState.isAwayExploringFlanks()) {
                intent.putExtra("exploreFlanks_away", 1);
            } else {
                intent.putExtra("exploreFlanks_away", 0);
            }
            if (matchState.isHomeOffsideTrap()) {
                intent.putExtra("offsideTrap_home", 1);
            } else {
                intent.putExtra("offsideTrap_home", 0);
            }
            if (matchState.isAwayOffsideTrap()) {
                intent.putExtra("offsideTrap_away", 1);
            } else {
                intent.putExtra("offsideTrap_away", 0);
            }
            intent.putExtra("setPieceTaker_home", matchState.getHomeSetPieceTaker());
            intent.putExtra("setPieceTaker_away", matchState.getAwaySetPieceTaker());

            // Request code 1. onActivityResult does not check it.
            startActivityForResult(intent, 1);
        }

        // SOUND BUTTON
        if (v == soundButton) {
            // The label shows the other state: while sound is on, the no-sound icon is displayed.
            SOUND = !SOUND;
            if (SOUND) {
                soundButton.setText(R.string.font_awesome_nosound);
            } else {
                soundButton.setText(R.string.font_awesome_sound);
            }
        }

        // SLOW FAST BUTTON
        if (v == fastButton) {
            // Speed cycles 1, then 2, then 0, then back to 1.
            if (velocity == 1) {
                velocity = 2;
                String text = getString(R.string.font_awesome_fast) + getString(R.string.font_awesome_fast);
                fastButton.setText(text);
            } else if (velocity == 0) {
                velocity = 1;
                fastButton.setText(R.string.font_awesome_fast);
            } else {
                velocity = 0;
                fastButton.setText(R.string.font_awesome_slower);
            }
        }

        // START BUTTON
        if (v == pauseButton && isBegin) {
            isPlaying = !isPlaying;
            if (!isPlaying) {
                isBegin = false;
                pauseButton.setText(R.string.font_awesome_start);

            }

            if (isPlaying) {
                if (!matchPaused) {
                    pauseButton.setText(R.string.font_awesome_pause);
                    playMinute();
                } else {
                    // In penalty mode the start button is disabled and playEvent drives the rest.
                    pauseButton.setClickable(false);
                    playEvent(1, true, homeTeamName, awayFirstName, homeTeamName, awayFirstName, 1, 1);
                }
            }
        }
    }

    /**
     * Back is intercepted. super is not called, so this screen is not closed by back; it only
     * shows a toast.
     */
    @Override
    public void onBackPressed() {
        Toast.makeText(getApplicationContext(), getString(R.string.backpressed), Toast.LENGTH_SHORT).show();
    }
}
