package com.bratatec.btmfootball.bethemanager2020;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.os.AsyncTask;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Map;

/**
 * Screen that plays a cup tie's penalty shootout as timed commentary coloured per team, and marks
 * five round badges per side in green or red. The shootout state lives in matchState and in the
 * fields below, which the animation callbacks read and update between steps.
 */
public class MatchCup extends AppCompatActivity implements View.OnClickListener {

    protected TextView foulsView;

    protected TextView commentaryView;

    protected Button advanceButton;

    protected Button pauseButton;

    protected RelativeLayout rootLayout;

    protected CircularTextView homePenaltyOne;

    protected CircularTextView homePenaltyTwo;

    protected CircularTextView homePenaltyThree;

    protected CircularTextView homePenaltyFour;

    protected CircularTextView homePenaltyFive;

    protected CircularTextView awayPenaltyOne;

    protected CircularTextView awayPenaltyTwo;

    protected CircularTextView awayPenaltyThree;

    protected CircularTextView awayPenaltyFour;

    protected CircularTextView awayPenaltyFive;

    protected LinearLayout headerProgressLayout;

    protected LinearLayout eventsLayout;

    protected CustomCircleView circleView;

    boolean animating = false;
    /**
     * Set by the early-finish checks once one side cannot be caught. After that, the next step is
     * the closing event.
     */
    private boolean finished = false;
    private String homeColorPrimary;
    private String homeColorSecondary;
    private String awayColorPrimary;
    private String awayColorSecondary;
    /**
     * The current shootout round, counted from 1. Values 1 to 5 map to badges; higher values are
     * sudden death.
     */
    private int penaltyRound;
    private int awaySide = 1;
    /**
     * A 1-based position in the ranked kicker lists, shared by both sides and wrapped from 11 back
     * to 1.
     */
    private int kickerIndex;
    private int awayIndex;
    private int currentMinute;
    CupLogic matchState = new CupLogic();

    int animationSpeed = 100;

    /**
     * Runs the match simulation and the other games off the UI thread. It holds the activity only
     * through a WeakReference, so a pending task does not keep a closed screen alive. Each stage
     * checks for null and for isFinishing before touching it.
     */
    private static class CupLoadTask extends AsyncTask<Void, Void, Void> {

        private WeakReference<MatchCup> cupRef;

        CupLoadTask(MatchCup context) {
            cupRef = new WeakReference<>(context);
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            MatchCup cup = cupRef.get();
            if (cup != null && !cup.isFinishing()) {
                // simulateMatch and updateGames run on the AsyncTask worker thread, so neither may
                // touch views. Their results are used once onPostExecute runs on the UI thread.
                cup.simulateMatch();

                cup.updateGames();
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            MatchCup cup = cupRef.get();
            if (cup != null && !cup.isFinishing()) {
                // Disable the button while the games are simulated

                cup.advanceButton.setClickable(false);

                // The progress header stays visible while doInBackground runs. The click block
                // above keeps a second tap from starting another simulation.
                cup.headerProgressLayout.setVisibility(View.VISIBLE);
            }
        }

        @Override
        protected void onPostExecute(Void res) {
            MatchCup cup = cupRef.get();
            if (cup != null && !cup.isFinishing()) {
                // This runs on the UI thread after both simulation steps have finished, so the
                // fixtures screen sees their results.
                cup.openFixtures();
            }
        }


    }

    /**
     * Drives the whole shootout as a chain of callbacks, not a loop. Each branch ends by starting
     * an animation, and that animation's end listener calls playEvent again, so each call returns
     * at once and the next step runs later on the UI thread. The order is: a kick (1), then a goal
     * (2) or a miss (3) for the same side. After a home result the away side kicks in the same
     * round. After an away result the round and kicker advance and the home side kicks. When
     * finished is set, the shootout ends (4). Chained calls pass the colour fields rather than
     * this method's colour arguments, so those fields must already hold parseable colours before
     * the first call.
     */
    private void playEvent(int eventType, boolean home, final String homePrimary, final String homeSecondary, final String awayPrimary, final String awaySecondary, int kicker, int round) {
        // 1 = penalty kick, 2 = goal, 3 = no goal, 4 = shootout over
        // Resources
        final String goal1 = this.getResources().getString(R.string.match_bt_penaltycomments_0);
        final String goal2 = this.getResources().getString(R.string.match_bt_penaltycomments_1);
        final String goal3 = this.getResources().getString(R.string.match_bt_penaltycomments_2);
        final String goal4 = this.getResources().getString(R.string.match_bt_penaltycomments_3);
        final String goal5 = this.getResources().getString(R.string.match_bt_penaltycomments_4);
        final String miss1 = this.getResources().getString(R.string.match_bt_penaltycomments_5);
        final String miss2 = this.getResources().getString(R.string.match_bt_penaltycomments_6);
        final String miss3 = this.getResources().getString(R.string.match_bt_penaltycomments_7);
        final String save1 = this.getResources().getString(R.string.match_bt_penaltycomments_8);
        final String save2 = this.getResources().getString(R.string.match_bt_penaltycomments_9);
        final String save3 = this.getResources().getString(R.string.match_bt_penaltycomments_10);
        final String foul1 = this.getResources().getString(R.string.match_bt_penaltycomments_11);
        final String foul2 = this.getResources().getString(R.string.match_bt_penaltycomments_12);
        final String foul3 = this.getResources().getString(R.string.match_bt_penaltycomments_13);
        // The map values are copied into lists so they can be sorted. The maps' iteration order
        // only matters for players equal on both sort keys, since the lists are fully re-sorted
        // below. Both lists must be non-empty, or get(0) throws.
        ArrayList<Player> homeList = new ArrayList<Player>();

        ArrayList<Player> awayList = new ArrayList<Player>();

        for (Map.Entry<?, Player> entry : matchState.getHomePlayers().entrySet()) {

            homeList.add(entry.getValue());
        }

        for (Map.Entry<?, Player> entry : matchState.getAwayPlayers().entrySet()) {

            awayList.add(entry.getValue());
        }

        kickerIndex = kicker;
        penaltyRound = round;
        // Orders players by ascending position index. Only the sign of the difference is used.
        Comparator c = new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                Player p1 = (Player) o1;
                Player p2 = (Player) o2;

                return p1.getPositionIndex() - p2.getPositionIndex();
            }
        };

        // Best rated players first
        Comparator ratings = new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                Player p1 = (Player) o1;
                Player p2 = (Player) o2;

                // The rating is the mean of reflexes, strength and heading; e.g. 60, 70 and 80
                // give 70. Comparing the second rating with the first puts higher ratings earlier
                // in the list.
                double firstRating = ((double) p1.getReflexes() / 3) + ((double) p1.getStrength() / 3) + ((double) p1.getHeading() / 3);
                double secondRating = ((double) p2.getReflexes() / 3) + ((double) p2.getStrength() / 3) + ((double) p2.getHeading() / 3);

                return Double.compare(secondRating, firstRating);
            }
        };

        // The lists are sorted by position index first, so index 0 holds the player the next lines
        // read as goalkeeper. This must happen before the ratings sort, which reorders the same
        // lists and would put a different player at index 0.
        Collections.sort(homeList, c);
        Collections.sort(awayList, c);

        // Set goalkeeper ratings
        double homeRating = homeList.get(0).getReflexes() + ((double) homeList.get(0).getHandling() / 4);

        double awayRating = awayList.get(0).getReflexes() + ((double) awayList.get(0).getReflexes() / 4);

        // Sort according to ratings both teams
        Collections.sort(homeList, ratings);
        // Collections.sort is stable, so players with equal ratings keep the position order from
        // the first sort. That keeps the kicker order repeatable when ratings tie.
        Collections.sort(awayList, ratings);


        // Penalty
        // ------------------
        if (eventType == 1) {

            if (home) {

                // kickerIndex is 1-based into the ranked list, and the same value serves both
                // sides. When it reaches 11 it wraps to 1, so the 11th ranked player never kicks
                // and the best-rated player starts a new cycle. Starting from 1, the wrap happens
                // after ten rounds. The list must hold at least kickerIndex players, or get throws
                // IndexOutOfBoundsException.
                if (kickerIndex == 11) {
                    kickerIndex = 1;
                }

                double random1 = Math.random();

                // One draw picks among five commentary scripts, each covering a fifth of [0, 1):
                // below 0.2, 0.2 to 0.4, 0.4 to 0.6, 0.6 to 0.8, and 0.8 up. The branch tests are
                // ordered so that each later test relies on the earlier ones having failed.
                double randomThreshold = Math.random();
                double initialChance = 0.40;

                double homeAttack = ((double) homeList.get(kickerIndex - 1).getReflexes() / 3) + ((double) homeList.get(kickerIndex - 1).getStrength() / 3) + homeList.get(kickerIndex - 1).getHeading();

                double goalThreshold = initialChance + (0.60 * (homeAttack / (homeAttack + awayRating))) * (homeAttack / awayRating);

                // The database is opened only to fetch the kicker's display name by squad number.
                // It is closed before any animation starts, so no callback holds it open.
                RankingDatabase db = new RankingDatabase(this);

                final String name = db.getPlayerName(homeList.get(kickerIndex - 1).getSquadNumber());

                db.close();

                // Color.parseColor throws IllegalArgumentException for a string it cannot read, so
                // the team colour strings need a form such as "#RRGGBB".
                final int colorFrom = Color.parseColor(homePrimary);
                final int colorTo = Color.parseColor(homeSecondary);
                final ValueAnimator anim1 = ValueAnimator.ofObject(new ArgbEvaluator(), colorFrom, colorTo);
                anim1.setRepeatMode(ValueAnimator.REVERSE);
                anim1.setRepeatCount(8);
                anim1.setDuration(250);
                final ValueAnimator anim2 = ValueAnimator.ofObject(new ArgbEvaluator(), colorTo, colorFrom);
                anim2.setRepeatMode(ValueAnimator.REVERSE);
                anim2.setRepeatCount(8);
                anim2.setDuration(250);

                // Pick the commentary for the kick; the outcome follows from comparing the two colours
                if (randomThreshold < 0.2) {

                    final String penaltyComments = name + goal1;

                    // An AlphaAnimation from 0.99 to 1.0 makes no visible change. Each one here
                    // serves only as a timer: its duration is the pause before its end listener
                    // fires the next step. In this script the kicker line stays for 3500 ms, then
                    // "..." for 1700 ms, then the result event starts.
                    final Animation hide = new AlphaAnimation(0.99F, 1.0F);

                    hide.setDuration(3500);

                    final Animation show = new AlphaAnimation(0.99F, 1.0F);
                    show.setDuration(1700);

                    hide.setAnimationListener(new Animation.AnimationListener() {

                        @Override
                        public void onAnimationRepeat(Animation arg0) {

                        }

                        @Override
                        public void onAnimationEnd(Animation arg0) {
                            commentaryView.setText("...");
                            commentaryView.startAnimation(show);

                        }

                        @Override
                        public void onAnimationStart(Animation arg0) {
                            // The colours are applied when the first pause starts, so the kick
                            // line shows in the kicking side's colours for the whole script. The
                            // text is set at the same moment, so the previous line stays visible
                            // until then.
                            commentaryView.setBackgroundColor(colorFrom);
                            commentaryView.setTextColor(colorTo);
                            commentaryView.setText(penaltyComments);

                        }
                    });

                    show.setAnimationListener(new Animation.AnimationListener() {

                        @Override
                        public void onAnimationRepeat(Animation arg0) {

                        }

                        @Override
                        public void onAnimationEnd(Animation arg0) {

                            if (colorFrom < colorTo) {

                                playEvent(2, true, homeColorPrimary, homeColorSecondary, awayColorPrimary, awayColorSecondary, kickerIndex, penaltyRound);

                            } else {

                                playEvent(3, true, homeColorPrimary, homeColorSecondary, awayColorPrimary, awayColorSecondary, kickerIndex, penaltyRound);

                            }


                        }

                        @Override
                        public void onAnimationStart(Animation arg0) {
                        }
                    });

                    commentaryView.startAnimation(hide);

                } else if (randomThreshold >= 0.8) {

                    final String penaltyComments = name + goal2;

                    final Animation progress2 = new AlphaAnimation(0.99F, 1.0F);

                    progress2.setDuration(1500);

                    final Animation hide = new AlphaAnimation(0.99F, 1.0F);
                    hide.setDuration(2500);

                    final Animation show = new AlphaAnimation(0.99F, 1.0F);
                    show.setDuration(1700);

                    hide.setAnimationListener(new Animation.AnimationListener() {

                        @Override
                        public void onAnimationRepeat(Animation arg0) {


                        }

                        @Override
                        public void onAnimationEnd(Animation arg0) {

                            // This script shows two lines: the kicker line for 2500 ms, then goal3
                            // for 1500 ms, then "..." for 1700 ms before the result.
                            commentaryView.setText(goal3);
                            commentaryView.startAnimation(progress2);
                        }

                        @Override
                        public void onAnimationStart(Animation arg0) {
                            commentaryView.setBackgroundColor(colorFrom);
                            commentaryView.setTextColor(colorTo);
                            commentaryView.setText(penaltyComments);
                        }

                    });

                    progress2.setAnimationListener(new Animation.AnimationListener() {

                        @Override
                        public void onAnimationRepeat(Animation animation) {


                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            commentaryView.setText("...");
                            commentaryView.startAnimation(show);
                        }

                        @Override
                        public void onAnimationStart(Animation animation) {

                        }
                    });

                    show.setAnimationListener(new Animation.AnimationListener() {

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {

                            if (colorFrom < colorTo) {

                                playEvent(2, true, homeColorPrimary, homeColorSecondary, awayColorPrimary, awayColorSecondary, kickerIndex, penaltyRound);

                            } else {

                                playEvent(3, true, homeColorPrimary, homeColorSecondary, awayColorPrimary, awayColorSecondary, kickerIndex, penaltyRound);

                            }


                        }

                        @Override
                        public void onAnimationStart(Animation animation) {

                        }
                    });

                    commentaryView.startAnimation(hide);

                } else if (randomThreshold >= 0.6 && randomThreshold < 0.8) {

                    final String penaltyComments = goal4 + name + "!";

                    final Animation progress2 = new AlphaAnimation(0.99F, 1.0F);

                    progress2.setDuration(1500);

                    final Animation hide = new AlphaAnimation(0.99F, 1.0F);
                    hide.setDuration(2500);

                    final Animation show = new AlphaAnimation(0.99F, 1.0F);
                    show.setDuration(1700);

                    hide.setAnimationListener(new Animation.AnimationListener() {

                        @Override
                        public void onAnimationRepeat(Animation arg0) {


                        }

                        @Override
                        public void onAnimationEnd(Animation arg0) {

                            // This script differs from the previous one only in its text. The
                            // kicker's name sits between goal4 and "!", and goal5 follows.
                            commentaryView.setText(goal5);
                            commentaryView.startAnimation(progress2);
                        }

                        @Override
                        public void onAnimationStart(Animation arg0) {
                            commentaryView.setBackgroundColor(colorFrom);
                            commentaryView.setTextColor(colorTo);
                            commentaryView.setText(penaltyComments);
                        }

                    });

                    progress2.setAnimationListener(new Animation.AnimationListener() {

                        @Override
                        public void onAnimationRepeat(Animation animation) {


                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            commentaryView.setText("...");
                            commentaryView.startAnimation(show);
                        }

                        @Override
                        public void onAnimationStart(Animation animation) {

                        }
                    });

                    show.setAnimationListener(new Animation.AnimationListener() {

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {

                            if (colorFrom < colorTo) {

                                playEvent(2, true, homeColorPrimary, homeColorSecondary, awayColorPrimary, awayColorSecondary, kickerIndex, penaltyRound);

                            } else {

                                playEvent(3, true, homeColorPrimary, homeColorSecondary, awayColorPrimary, awayColorSecondary, kickerIndex, penaltyRound);

                            }


                        }

                        @Override
                        public void onAnimationStart(Animation animation) {

                        }
                    });

                    commentaryView.startAnimation(hide);

                } else if (randomThreshold >= 0.4) {

                    final String penaltyComments = name + miss1;

                    final Animation progress2 = new AlphaAnimation(0.99F, 1.0F);

                    progress2.setDuration(1500);

                    final Animation hide = new AlphaAnimation(0.99F, 1.0F);

                    final Animation show = new AlphaAnimation(0.99F, 1.0F);
                    show.setDuration(2500);

                    show.setAnimationListener(new Animation.AnimationListener() {

                        @Override
                        public void onAnimationRepeat(Animation arg0) {


                        }

                        @Override
                        public void onAnimationEnd(Animation arg0) {

                            commentaryView.setText(miss2);

                            commentaryView.startAnimation(progress2);
                        }

                        @Override
                        public void onAnimationStart(Animation arg0) {
                            commentaryView.setBackgroundColor(colorFrom);
                            commentaryView.setTextColor(colorTo);
                            commentaryView.setText(penaltyComments);
                        }

                    });

                    progress2.setAnimationListener(new Animation.AnimationListener() {

                        @Override
                        public void onAnimationRepeat(Animation animation) {


                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {

                            commentaryView.setText("...");
                            commentaryView.startAnimation(hide);
                        }

                        @Override
                        public void onAnimationStart(Animation animation) {

                        }
                    });

                    hide.setAnimationListener(new Animation.AnimationListener() {

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {

                            if (colorFrom < colorTo) {

                                playEvent(2, true, homeColorPrimary, homeColorSecondary, awayColorPrimary, awayColorSecondary, kickerIndex, penaltyRound);

                            } else {

                                playEvent(3, true, homeColorPrimary, homeColorSecondary, awayColorPrimary, awayColorSecondary, kickerIndex, penaltyRound);

                            }


                        }

                        @Override
                        public void onAnimationStart(Animation animation) {

                        }
                    });

                    // Here the roles of the animation names are swapped: show runs first with the
                    // kicker line, progress2 carries miss2, and hide is the last step before the
                    // result event.
                    commentaryView.startAnimation(show);

                } else {

                    final String penaltyComments = name + miss3;

                    final Animation hide = new AlphaAnimation(0.99F, 1.0F);
                    hide.setDuration(2500);

                    final Animation show = new AlphaAnimation(0.99F, 1.0F);
                    show.setDuration(1700);


                    hide.setAnimationListener(new Animation.AnimationListener() {

                        @Override
                        public void onAnimationRepeat(Animation arg0) {


                        }

                        @Override
                        public void onAnimationEnd(Animation arg0) {
                            commentaryView.setText("...");
                            commentaryView.startAnimation(show);

                        }

                        @Override
                        public void onAnimationStart(Animation arg0) {
                            commentaryView.setBackgroundColor(colorFrom);
                            commentaryView.setTextColor(colorTo);
                            commentaryView.setText(penaltyComments);

                        }
                    });

                    show.setAnimationListener(new Animation.AnimationListener() {

                        @Override
                        public void onAnimationRepeat(Animation arg0) {

                        }

                        @Override
                        public void onAnimationEnd(Animation arg0) {

                            if (colorFrom < colorTo) {

                                playEvent(2, true, homeColorPrimary, homeColorSecondary, awayColorPrimary, awayColorSecondary, kickerIndex, penaltyRound);

                            } else {

                                playEvent(3, true, homeColorPrimary, homeColorSecondary, awayColorPrimary, awayColorSecondary, kickerIndex, penaltyRound);

                            }


                        }

                        @Override
                        public void onAnimationStart(Animation arg0) {
                        }
                    });

                    // This is the shortest home script: the kicker line for 2500 ms, then "..."
                    // for 1700 ms.
                    commentaryView.startAnimation(hide);


                }


            } else {

                // The away kick mirrors the home kick, using the away ranked list and the shared
                // kickerIndex. The wrap at 11 is repeated here because the index arrives through
                // the argument.
                if (kickerIndex == 11) {
                    kickerIndex = 1;
                }

                double random1 = Math.random();

                double randomThreshold = Math.random();
                double initialChance = 0.40;

                // The kicker's strength uses the same mix as the home side: a third of reflexes
                // and a third of strength, plus full heading. For example, 60, 90 and 70 give 20 +
                // 30 + 70 = 120.
                double awayAttack = ((double) awayList.get(kickerIndex - 1).getReflexes() / 3) + ((double) awayList.get(kickerIndex - 1).getStrength() / 3) + awayList.get(kickerIndex - 1).getHeading();

                double goalThreshold = initialChance + (0.60 * (awayAttack / (awayAttack + homeRating))) * (awayAttack / homeRating);

                RankingDatabase db = new RankingDatabase(this);

                // The name lookup for the away kicker uses the same open-and-close pattern as the
                // home side.
                final String name = db.getPlayerName(awayList.get(kickerIndex - 1).getSquadNumber());

                db.close();

                final int colorFrom = Color.parseColor(awayPrimary);
                final int colorTo = Color.parseColor(awaySecondary);
                ArgbEvaluator argb = new ArgbEvaluator();

                final ValueAnimator anim1 = ValueAnimator.ofObject(argb, colorFrom, colorTo);
                anim1.setRepeatMode(ValueAnimator.REVERSE);
                anim1.setRepeatCount(8);
                anim1.setDuration(250);
                final ValueAnimator anim2 = ValueAnimator.ofObject(new ArgbEvaluator(), colorTo, colorFrom);
                anim2.setRepeatMode(ValueAnimator.REVERSE);
                anim2.setRepeatCount(8);
                anim2.setDuration(250);

                // Pick the commentary for the kick; the outcome follows from comparing the two colours
                if (randomThreshold < 0.2) {

                    final String penaltyComments = name + goal1;

                    // In the away scripts progress2 carries the kicker line. This one holds it for
                    // 3500 ms and then shows "..." for 1700 ms, the same timing as the home script
                    // for this draw.
                    final Animation progress2 = new AlphaAnimation(0.99F, 1.0F);
                    progress2.setDuration(3500);

                    final Animation hide = new AlphaAnimation(0.99F, 1.0F);
                    hide.setDuration(1700);

                    progress2.setAnimationListener(new Animation.AnimationListener() {

                        @Override
                        public void onAnimationRepeat(Animation arg0) {


                        }

                        @Override
                        public void onAnimationEnd(Animation arg0) {

                            commentaryView.setText("...");
                            commentaryView.startAnimation(hide);
                        }

                        @Override
                        public void onAnimationStart(Animation arg0) {
                            commentaryView.setBackgroundColor(colorFrom);
                            commentaryView.setTextColor(colorTo);
                            commentaryView.setText(penaltyComments);

                        }
                    });

                    hide.setAnimationListener(new Animation.AnimationListener() {

                        @Override
                        public void onAnimationRepeat(Animation animation) {


                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {

                            if (colorFrom < colorTo) {

                                playEvent(2, false, homeColorPrimary, homeColorSecondary, awayColorPrimary, awayColorSecondary, kickerIndex, penaltyRound);

                            } else {

                                playEvent(3, false, homeColorPrimary, homeColorSecondary, awayColorPrimary, awayColorSecondary, kickerIndex, penaltyRound);

                            }


                        }

                        @Override
                        public void onAnimationStart(Animation animation) {

                        }
                    });

                    // The chained result calls pass false, so the goal or miss is booked to the
                    // away side.
                    commentaryView.startAnimation(progress2);

                } else if (randomThreshold >= 0.8) {

                    final String penaltyComments = name + goal2;

                    final Animation progress2 = new AlphaAnimation(0.99F, 1.0F);
                    progress2.setDuration(2500);

                    final Animation hide = new AlphaAnimation(0.99F, 1.0F);
                    hide.setDuration(1500);

                    final Animation show = new AlphaAnimation(0.99F, 1.0F);
                    show.setDuration(1700);

                    progress2.setAnimationListener(new Animation.AnimationListener() {

                        @Override
                        public void onAnimationRepeat(Animation arg0) {


                        }

                        @Override
                        public void onAnimationEnd(Animation arg0) {

                            // The second line of this script shows for 1500 ms, between the 2500
                            // ms kicker line and the 1700 ms "...".
                            commentaryView.setText(goal3);
                            commentaryView.startAnimation(hide);
                        }

                        @Override
                        public void onAnimationStart(Animation arg0) {
                            commentaryView.setBackgroundColor(colorFrom);
                            commentaryView.setTextColor(colorTo);
                            commentaryView.setText(penaltyComments);

                        }
                    });

                    hide.setAnimationListener(new Animation.AnimationListener() {

                        @Override
                        public void onAnimationRepeat(Animation animation) {


                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {

                            commentaryView.setText("...");
                            commentaryView.startAnimation(show);
                        }

                        @Override
                        public void onAnimationStart(Animation animation) {

                        }
                    });

                    show.setAnimationListener(new Animation.AnimationListener() {

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {

                            if (colorFrom < colorTo) {

                                playEvent(2, false, homeColorPrimary, homeColorSecondary, awayColorPrimary, awayColorSecondary, kickerIndex, penaltyRound);

                            } else {

                                playEvent(3, false, homeColorPrimary, homeColorSecondary, awayColorPrimary, awayColorSecondary, kickerIndex, penaltyRound);

                            }


                        }

                        @Override
                        public void onAnimationStart(Animation animation) {

                        }
                    });

                    commentaryView.startAnimation(progress2);

                } else if (randomThreshold >= 0.6 && randomThreshold < 0.8) {

                    final String penaltyComments = goal4 + name + "!";

                    final Animation progress2 = new AlphaAnimation(0.99F, 1.0F);
                    progress2.setDuration(2500);

                    final Animation hide = new AlphaAnimation(0.99F, 1.0F);
                    hide.setDuration(1500);

                    final Animation show = new AlphaAnimation(0.99F, 1.0F);
                    show.setDuration(1700);

                    progress2.setAnimationListener(new Animation.AnimationListener() {

                        @Override
                        public void onAnimationRepeat(Animation arg0) {


                        }

                        @Override
                        public void onAnimationEnd(Animation arg0) {

                            commentaryView.setText(goal5);
                            commentaryView.startAnimation(hide);
                        }

                        @Override
                        public void onAnimationStart(Animation arg0) {
                            commentaryView.setBackgroundColor(colorFrom);
                            commentaryView.setTextColor(colorTo);
                            commentaryView.setText(penaltyComments);

                        }
                    });

                    hide.setAnimationListener(new Animation.AnimationListener() {

                        @Override
                        public void onAnimationRepeat(Animation animation) {


                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {

                            commentaryView.setText("...");
                            commentaryView.startAnimation(show);
                        }

                        @Override
                        public void onAnimationStart(Animation animation) {

                        }
                    });

                    show.setAnimationListener(new Animation.AnimationListener() {

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {

                            if (colorFrom < colorTo) {

                                playEvent(2, false, homeColorPrimary, homeColorSecondary, awayColorPrimary, awayColorSecondary, kickerIndex, penaltyRound);

                            } else {

                                playEvent(3, false, homeColorPrimary, homeColorSecondary, awayColorPrimary, awayColorSecondary, kickerIndex, penaltyRound);

                            }


                        }

                        @Override
                        public void onAnimationStart(Animation animation) {

                        }
                    });

                    commentaryView.startAnimation(progress2);

                } else if (randomThreshold >= 0.4 && randomThreshold < 0.6) {

                    final String penaltyComments = name + miss1;

                    final Animation progress2 = new AlphaAnimation(0.99F, 1.0F);
                    progress2.setDuration(1500);

                    final Animation hide = new AlphaAnimation(0.99F, 1.0F);
                    hide.setDuration(2500);

                    final Animation show = new AlphaAnimation(0.99F, 1.0F);

                    hide.setAnimationListener(new Animation.AnimationListener() {

                        @Override
                        public void onAnimationRepeat(Animation arg0) {


                        }

                        @Override
                        public void onAnimationEnd(Animation arg0) {

                            commentaryView.setText(miss2);
                            commentaryView.startAnimation(progress2);
                        }

                        @Override
                        public void onAnimationStart(Animation arg0) {
                            commentaryView.setBackgroundColor(colorFrom);
                            commentaryView.setTextColor(colorTo);
                            commentaryView.setText(penaltyComments);
                        }
                    });

                    progress2.setAnimationListener(new Animation.AnimationListener() {

                        @Override
                        public void onAnimationRepeat(Animation animation) {


                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {

                            commentaryView.setText("...");
                            commentaryView.startAnimation(show);
                        }

                        @Override
                        public void onAnimationStart(Animation animation) {

                        }
                    });

                    show.setAnimationListener(new Animation.AnimationListener() {

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {

                            if (colorFrom < colorTo) {

                                playEvent(2, false, homeColorPrimary, homeColorSecondary, awayColorPrimary, awayColorSecondary, kickerIndex, penaltyRound);

                            } else {

                                playEvent(3, false, homeColorPrimary, homeColorSecondary, awayColorPrimary, awayColorSecondary, kickerIndex, penaltyRound);

                            }


                        }

                        @Override
                        public void onAnimationStart(Animation animation) {

                        }
                    });

                    commentaryView.startAnimation(hide);

                } else {

                    final String penaltyComments = name + miss3;

                    final Animation progress2 = new AlphaAnimation(0.99F, 1.0F);
                    progress2.setDuration(2500);

                    final Animation hide = new AlphaAnimation(0.99F, 1.0F);
                    hide.setDuration(1700);


                    progress2.setAnimationListener(new Animation.AnimationListener() {

                        @Override
                        public void onAnimationRepeat(Animation arg0) {


                        }

                        @Override
                        public void onAnimationEnd(Animation arg0) {
                            commentaryView.setText("...");
                            commentaryView.startAnimation(hide);

                        }

                        @Override
                        public void onAnimationStart(Animation arg0) {
                            commentaryView.setBackgroundColor(colorFrom);
                            commentaryView.setTextColor(colorTo);
                            commentaryView.setText(penaltyComments);

                        }
                    });

                    hide.setAnimationListener(new Animation.AnimationListener() {

                        @Override
                        public void onAnimationRepeat(Animation arg0) {

                        }

                        @Override
                        public void onAnimationEnd(Animation arg0) {

                            if (colorFrom < colorTo) {

                                playEvent(2, false, homeColorPrimary, homeColorSecondary, awayColorPrimary, awayColorSecondary, kickerIndex, penaltyRound);

                            } else {

                                playEvent(3, false, homeColorPrimary, homeColorSecondary, awayColorPrimary, awayColorSecondary, kickerIndex, penaltyRound);

                            }


                        }

                        @Override
                        public void onAnimationStart(Animation arg0) {
                        }
                    });

                    commentaryView.startAnimation(progress2);


                }


            }


        }
        // Goal
        else if (eventType == 2) {

            if (home) {

                final int colorFrom = Color.parseColor(homePrimary);
                final int colorTo = Color.parseColor(homeSecondary);

                final ValueAnimator anim1 = ValueAnimator.ofObject(new ArgbEvaluator(), colorFrom, colorTo);
                anim1.setRepeatMode(ValueAnimator.REVERSE);
                anim1.setRepeatCount(8);
                anim1.setDuration(250);
                final ValueAnimator anim2 = ValueAnimator.ofObject(new ArgbEvaluator(), colorTo, colorFrom);
                anim2.setRepeatMode(ValueAnimator.REVERSE);
                anim2.setRepeatCount(8);
                anim2.setDuration(250);


                // The goal text appears at once. anim1 flashes the background and anim2 flashes
                // the text between the two team colours in opposite phase. With REVERSE and a
                // repeat count of 8, each runs 9 passes of 250 ms, 2250 ms in total, which fits
                // inside the 3500 ms pause.
                commentaryView.setText(this.getResources().getString(R.string.match_goal));
                anim1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                    @Override
                    public void onAnimationUpdate(ValueAnimator animator) {
                        commentaryView.setBackgroundColor((Integer) animator.getAnimatedValue());
                    }

                });


                anim1.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // When the flashing stops, the background settles on the fixed neutral
                        // colour that all scoreline steps use.
                        commentaryView.setBackgroundColor(Color.parseColor("#9BBAB5"));
                    }
                });


                anim1.start();


                anim2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                    @Override
                    public void onAnimationUpdate(ValueAnimator animator) {
                        commentaryView.setTextColor((Integer) animator.getAnimatedValue());
                    }

                });


                anim2.start();


                anim2.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {

                    }
                });


                anim2.start();


                final Animation progress2 = new AlphaAnimation(0.99F, 1.0F);

                progress2.setDuration(2500);

                // The goal timeline runs in three steps: the goal text for 3500 ms, then the
                // scoreline for 2500 ms, then the badge and the next event.
                final Animation hide = new AlphaAnimation(0.99F, 1.0F);
                hide.setDuration(3500);

                hide.setAnimationListener(new Animation.AnimationListener() {

                    @Override
                    public void onAnimationRepeat(Animation arg0) {

                    }

                    @Override
                    public void onAnimationEnd(Animation arg0) {
                        // By the end of this pause both flashes are over, at 2250 ms of 3500, so
                        // the grey text colour set here is not overwritten.
                        commentaryView.setTextColor(ContextCompat.getColor(MatchCup.this, R.color.darkgray_comments));
                        commentaryView.setText(matchState.getHomeGoals() + " - " + matchState.getAwayGoals());
                        commentaryView.startAnimation(progress2);

                    }

                    @Override
                    public void onAnimationStart(Animation arg0) {
                        // The score rises when this pause starts, not when it ends. So the
                        // scoreline written at its end, and the finish checks after the badge,
                        // already count this goal.
                        matchState.setHomeGoals(matchState.getHomeGoals() + 1);

                    }
                });

                // The round badge animates over 350 ms from -1, which as an ARGB int is opaque
                // white, to dark green. Misses use the same pattern ending in red.
                final int color = ContextCompat.getColor(this, R.color.ball_darkgreen);
                final ValueAnimator colorAnim = ValueAnimator.ofObject(new ArgbEvaluator(), -1,
                        color);

                colorAnim.setDuration(350);

                progress2.setAnimationListener(new Animation.AnimationListener() {

                    @Override
                    public void onAnimationRepeat(Animation arg0) {

                    }

                    @Override
                    public void onAnimationEnd(Animation arg0) {

                        // penaltyRound 1 to 5 picks which home badge to colour. Other rounds
                        // colour nothing, so sudden-death kicks show only in the commentary and
                        // the score.
                        if (penaltyRound == 1) {

                            final CircularTextView badge = homePenaltyOne;
                            colorAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                                @Override
                                public void onAnimationUpdate(ValueAnimator animator) {
                                    badge.setSolidColor((Integer) animator.getAnimatedValue());
                                }

                            });


                            colorAnim.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {

                                }
                            });


                            colorAnim.start();
                        } else if (penaltyRound == 2) {

                            final CircularTextView badge = homePenaltyTwo;

                            colorAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                                @Override
                                public void onAnimationUpdate(ValueAnimator animator) {
                                    badge.setSolidColor((Integer) animator.getAnimatedValue());
                                }

                            });


                            colorAnim.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {

                                }
                            });


                            colorAnim.start();
                        } else if (penaltyRound == 3) {

                            final CircularTextView badge = homePenaltyThree;

                            colorAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                                @Override
                                public void onAnimationUpdate(ValueAnimator animator) {
                                    badge.setSolidColor((Integer) animator.getAnimatedValue());
                                }

                            });


                            colorAnim.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {

                                }
                            });


                            colorAnim.start();
                        } else if (penaltyRound == 4) {

                            final CircularTextView badge = homePenaltyFour;

                            colorAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                                @Override
                                public void onAnimationUpdate(ValueAnimator animator) {
                                    badge.setSolidColor((Integer) animator.getAnimatedValue());
                                }

                            });


                            colorAnim.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {

                                }
                            });


                            colorAnim.start();
                        } else if (penaltyRound == 5) {

                            final CircularTextView badge = homePenaltyFive;

                            colorAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                                @Override
                                public void onAnimationUpdate(ValueAnimator animator) {
                                    badge.setSolidColor((Integer) animator.getAnimatedValue());
                                }

                            });


                            colorAnim.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                }
                            });


                            colorAnim.start();

                        }

                        // These are the early-finish checks after a home goal. If the home side
                        // leads by more than two after its fourth kick, the away side has only its
                        // fourth and fifth kicks left and cannot draw level. For example, 4-1
                        // leaves away at most 3. After the fifth home kick one away kick remains,
                        // so a lead of two is enough, e.g. 4-2.
                        if (penaltyRound == 4 && matchState.getHomeGoals() - matchState.getAwayGoals() > 2) {
                            finished = true;
                        }

                        if (penaltyRound == 5 && matchState.getHomeGoals() - matchState.getAwayGoals() > 1) {
                            finished = true;
                        }

                        // finished is a field and nothing in this class clears it, so once it is
                        // set every later result leads to the closing event. After a home goal the
                        // away side kicks next in the same round, which is why neither kickerIndex
                        // nor penaltyRound changes here.
                        if (finished) {
                            playEvent(4, true, homeColorPrimary, homeColorSecondary, awayColorPrimary, awayColorSecondary, kickerIndex, penaltyRound);
                        } else {
                            // Without a decision, the away side takes its kick in this same round.
                            playEvent(1, false, homeColorPrimary, homeColorSecondary, awayColorPrimary, awayColorSecondary, kickerIndex, penaltyRound);
                        }

                    }

                    @Override
                    public void onAnimationStart(Animation arg0) {

                    }
                });

                commentaryView.startAnimation(hide);
            } else {

                // The away goal mirrors the home goal, with the away colours, the away score and
                // the away badges. It is the away result that moves the shootout into the next
                // round.
                final int colorFrom = Color.parseColor(awayPrimary);
                final int colorTo = Color.parseColor(awaySecondary);
                final ValueAnimator anim1 = ValueAnimator.ofObject(new ArgbEvaluator(), colorFrom, colorTo);
                anim1.setRepeatMode(ValueAnimator.REVERSE);
                anim1.setRepeatCount(8);
                anim1.setDuration(250);
                final ValueAnimator anim2 = ValueAnimator.ofObject(new ArgbEvaluator(), colorTo, colorFrom);
                anim2.setRepeatMode(ValueAnimator.REVERSE);
                anim2.setRepeatCount(8);
                anim2.setDuration(250);


                commentaryView.setText(this.getResources().getString(R.string.match_goal));
                anim1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                    @Override
                    public void onAnimationUpdate(ValueAnimator animator) {
                        commentaryView.setBackgroundColor((Integer) animator.getAnimatedValue());
                    }

                });

                anim1.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        commentaryView.setBackgroundColor(Color.parseColor("#9BBAB5"));
                    }
                });


                anim1.start();

                anim2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                    @Override
                    public void onAnimationUpdate(ValueAnimator animator) {
                        commentaryView.setTextColor((Integer) animator.getAnimatedValue());
                    }

                });

                anim2.start();

                anim2.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {


                    }
                });


                anim2.start();


                final Animation progress2 = new AlphaAnimation(0.99F, 1.0F);

                progress2.setDuration(2500);

                final Animation hide = new AlphaAnimation(0.99F, 1.0F);
                hide.setDuration(3500);

                hide.setAnimationListener(new Animation.AnimationListener() {

                    @Override
                    public void onAnimationRepeat(Animation arg0) {

                    }

                    @Override
                    public void onAnimationEnd(Animation arg0) {
                        commentaryView.setTextColor(ContextCompat.getColor(MatchCup.this, R.color.darkgray_comments));
                        commentaryView.setText(matchState.getHomeGoals() + " - " + matchState.getAwayGoals());
                        commentaryView.startAnimation(progress2);

                    }

                    @Override
                    public void onAnimationStart(Animation arg0) {
                        // As with the home goal, the count rises at the start of the pause so that
                        // both the scoreline and the finish checks include it.
                        matchState.setAwayGoals(matchState.getAwayGoals() + 1);

                    }
                });

                final int color = ContextCompat.getColor(this, R.color.ball_darkgreen);
                final ValueAnimator colorAnim = ValueAnimator.ofObject(new ArgbEvaluator(), -1,
                        color);

                anim1.setDuration(350);

                progress2.setAnimationListener(new Animation.AnimationListener() {

                    @Override
                    public void onAnimationRepeat(Animation arg0) {

                    }

                    @Override
                    public void onAnimationEnd(Animation arg0) {

                        // penaltyRound 1 to 5 picks which away badge to colour. Later rounds leave
                        // the badges as they are.
                        if (penaltyRound == 1) {

                            final CircularTextView badge = awayPenaltyOne;
                            colorAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                                @Override
                                public void onAnimationUpdate(ValueAnimator animator) {
                                    badge.setSolidColor((Integer) animator.getAnimatedValue());
                                }

                            });


                            colorAnim.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {

                                }
                            });


                            colorAnim.start();
                        } else if (penaltyRound == 2) {

                            final CircularTextView badge = awayPenaltyTwo;
                            colorAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                                @Override
                                public void onAnimationUpdate(ValueAnimator animator) {
                                    badge.setSolidColor((Integer) animator.getAnimatedValue());
                                }

                            });


                            colorAnim.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {

                                }
                            });


                            colorAnim.start();
                        } else if (penaltyRound == 3) {

                            final CircularTextView badge = awayPenaltyThree;
                            colorAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                                @Override
                                public void onAnimationUpdate(ValueAnimator animator) {
                                    badge.setSolidColor((Integer) animator.getAnimatedValue());
                                }

                            });


                            colorAnim.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {

                                }
                            });


                            colorAnim.start();
                        } else if (penaltyRound == 4) {

                            final CircularTextView badge = awayPenaltyFour;
                            colorAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                                @Override
                                public void onAnimationUpdate(ValueAnimator animator) {
                                    badge.setSolidColor((Integer) animator.getAnimatedValue());
                                }

                            });


                            colorAnim.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {

                                }
                            });


                            colorAnim.start();
                        } else if (penaltyRound == 5) {

                            final CircularTextView badge = awayPenaltyFive;
                            colorAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                                @Override
                                public void onAnimationUpdate(ValueAnimator animator) {
                                    badge.setSolidColor((Integer) animator.getAnimatedValue());
                                }

                            });


                            colorAnim.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {

                                }
                            });


                            colorAnim.start();
                        }

                        // After an away kick both sides have taken the same number of kicks. A
                        // lead above two after round three cannot be closed with two kicks each
                        // left, e.g. 3-0. A lead above one after round four cannot be closed with
                        // one kick each left, e.g. 3-1. From round five on any difference decides,
                        // and that same test ends every sudden-death round.
                        if (penaltyRound == 3 && matchState.getHomeGoals() - matchState.getAwayGoals() > 2) {
                            finished = true;
                        }

                        if (penaltyRound == 3 && matchState.getAwayGoals() - matchState.getHomeGoals() > 2) {
                            finished = true;
                        }

                        if (penaltyRound == 4 && matchState.getHomeGoals() - matchState.getAwayGoals() > 1) {
                            finished = true;
                        }

                        if (penaltyRound == 4 && matchState.getAwayGoals() - matchState.getHomeGoals() > 1) {
                            finished = true;
                        }

                        if (penaltyRound >= 5 && matchState.getAwayGoals() - matchState.getHomeGoals() != 0) {
                            finished = true;
                        }

                        // The kicker and the round advance only after the away kick. So within a
                        // round both sides use the same position in their ranked lists, and the
                        // home side opens every round.
                        kickerIndex = kickerIndex + 1;

                        // Rounds past five have no badge, but the finish checks keep testing
                        // penaltyRound >= 5, so sudden death goes on until one round ends uneven.
                        penaltyRound = penaltyRound + 1;

                        if (finished) {

                            playEvent(4, false, homeColorPrimary, homeColorSecondary, awayColorPrimary, awayColorSecondary, kickerIndex, penaltyRound);
                        } else {
                            // The home side opens the next round.
                            playEvent(1, true, homeColorPrimary, homeColorSecondary, awayColorPrimary, awayColorSecondary, kickerIndex, penaltyRound);
                        }

                    }

                    @Override
                    public void onAnimationStart(Animation arg0) {

                    }
                });

                commentaryView.startAnimation(hide);

            }
        }
        // No goal
        else if (eventType == 3) {

            if (home) {

                // This draw only chooses the wording of the save line. The outcome was already
                // fixed when this event was chosen.
                double random = Math.random();

                final int colorFrom = Color.parseColor(homePrimary);
                final int colorTo = Color.parseColor(homeSecondary);

                final Animation hide = new AlphaAnimation(0.99F, 1.0F);
                hide.setDuration(3500);

                final Animation progress2 = new AlphaAnimation(0.99F, 1.0F);
                progress2.setDuration(2000);

                final Animation hide2 = new AlphaAnimation(0.99F, 1.0F);
                hide2.setDuration(2500);

                final int color = ContextCompat.getColor(this, R.color.ball_red);
                final ValueAnimator colorAnim = ValueAnimator.ofObject(new ArgbEvaluator(), -1,
                        color);

                colorAnim.setDuration(350);

                if (random < 0.4) {

                    commentaryView.setText(save1);

                } else if (random > 0.25) {

                    commentaryView.setText(save2);

                } else {

                    commentaryView.setText(save3);

                }


                hide.setAnimationListener(new Animation.AnimationListener() {

                    @Override
                    public void onAnimationRepeat(Animation arg0) {

                    }

                    @Override
                    public void onAnimationEnd(Animation arg0) {
                        commentaryView.startAnimation(progress2);

                    }

                    // The save line was set before the timer started, so only the colours change
                    // at its start.
                    @Override
                    public void onAnimationStart(Animation arg0) {

                        commentaryView.setBackgroundColor(colorFrom);
                        commentaryView.setTextColor(colorTo);
                    }
                });

                progress2.setAnimationListener(new Animation.AnimationListener() {

                    @Override
                    public void onAnimationRepeat(Animation arg0) {

                    }

                    @Override
                    public void onAnimationEnd(Animation arg0) {
                        // The commentary returns to neutral colours and shows the unchanged score
                        // for 2500 ms before the badge turns red.
                        commentaryView.setBackgroundColor(Color.parseColor("#9BBAB5"));
                        commentaryView.setTextColor(ContextCompat.getColor(MatchCup.this, R.color
                                .darkgray_comments));
                        commentaryView.setText(matchState.getHomeGoals() + " - " + matchState.getAwayGoals());
                        commentaryView.startAnimation(hide2);

                    }

                    @Override
                    public void onAnimationStart(Animation arg0) {

                    }
                });

                hide2.setAnimationListener(new Animation.AnimationListener() {

                    @Override
                    public void onAnimationRepeat(Animation arg0) {

                    }

                    @Override
                    public void onAnimationEnd(Animation arg0) {

                        // The badge mapping is the same as for a home goal, but the colour
                        // animation ends in red.
                        if (penaltyRound == 1) {

                            final CircularTextView badge = homePenaltyOne;
                            colorAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                                @Override
                                public void onAnimationUpdate(ValueAnimator animator) {
                                    badge.setSolidColor((Integer) animator.getAnimatedValue());
                                }

                            });


                            colorAnim.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {

                                }
                            });


                            colorAnim.start();
                        } else if (penaltyRound == 2) {

                            final CircularTextView badge = homePenaltyTwo;
                            colorAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                                @Override
                                public void onAnimationUpdate(ValueAnimator animator) {
                                    badge.setSolidColor((Integer) animator.getAnimatedValue());
                                }

                            });


                            colorAnim.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {

                                }
                            });


                            colorAnim.start();
                        } else if (penaltyRound == 3) {

                            final CircularTextView badge = homePenaltyThree;
                            colorAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                @Override
                                public void onAnimationUpdate(ValueAnimator animator) {
                                    badge.setSolidColor((Integer) animator.getAnimatedValue());
                                }
                            });


                            colorAnim.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {

                                }
                            });


                            colorAnim.start();
                        } else if (penaltyRound == 4) {

                            final CircularTextView badge = homePenaltyFour;
                            colorAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                                @Override
                                public void onAnimationUpdate(ValueAnimator animator) {
                                    badge.setSolidColor((Integer) animator.getAnimatedValue());
                                }

                            });


                            colorAnim.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {

                                }
                            });


                            colorAnim.start();
                        } else if (penaltyRound == 5) {

                            final CircularTextView badge = homePenaltyFive;
                            colorAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                                @Override
                                public void onAnimationUpdate(ValueAnimator animator) {
                                    badge.setSolidColor((Integer) animator.getAnimatedValue());
                                }

                            });


                            colorAnim.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {

                                }
                            });


                            colorAnim.start();
                        }

                        // A home miss can only leave the away side ahead, so these checks read the
                        // away lead. After round four a lead above one ends it, e.g. home 1 and
                        // away 3 with one home kick left against away's one. From round five on,
                        // any away lead ends it, because the away side has already kicked that
                        // round or, in sudden death, has scored and the home side missed.
                        if (penaltyRound == 3 && matchState.getAwayGoals() - matchState.getHomeGoals() > 2) {
                            finished = true;
                        }

                        if (penaltyRound == 4 && matchState.getAwayGoals() - matchState.getHomeGoals() > 1) {
                            finished = true;
                        }

                        if (penaltyRound >= 5 && matchState.getAwayGoals() - matchState.getHomeGoals() > 0) {
                            finished = true;
                        }

                        if (finished) {

                            playEvent(4, false, homeColorPrimary, homeColorSecondary, awayColorPrimary, awayColorSecondary, kickerIndex, penaltyRound);
                        } else {
                            // Without a decision, the away side kicks next in the same round, with
                            // the same kicker position.
                            playEvent(1, false, homeColorPrimary, homeColorSecondary, awayColorPrimary, awayColorSecondary, kickerIndex, penaltyRound);
                        }

                    }

                    @Override
                    public void onAnimationStart(Animation arg0) {

                    }
                });


                commentaryView.startAnimation(hide);
            } else {

                // This mirrors the home miss with the away colours and the away badges.
                double random = Math.random();

                final int colorFrom = Color.parseColor(awayPrimary);
                final int colorTo = Color.parseColor(awaySecondary);

                final Animation hide = new AlphaAnimation(0.99F, 1.0F);
                hide.setDuration(3500);

                final Animation progress2 = new AlphaAnimation(0.99F, 1.0F);
                progress2.setDuration(2000);

                final Animation hide2 = new AlphaAnimation(0.99F, 1.0F);
                hide2.setDuration(2500);

                final int color = ContextCompat.getColor(this, R.color.ball_red);
                final ValueAnimator colorAnim = ValueAnimator.ofObject(new ArgbEvaluator(), -1,
                        color);

                colorAnim.setDuration(350);

                if (random < 0.4) {

                    commentaryView.setText(save1);

                } else if (random > 0.25) {

                    commentaryView.setText(save2);

                } else {

                    commentaryView.setText(save3);

                }


                hide.setAnimationListener(new Animation.AnimationListener() {

                    @Override
                    public void onAnimationRepeat(Animation arg0) {

                    }

                    @Override
                    public void onAnimationEnd(Animation arg0) {
                        commentaryView.startAnimation(progress2);

                    }

                    @Override
                    public void onAnimationStart(Animation arg0) {

                        commentaryView.setBackgroundColor(colorFrom);
                        commentaryView.setTextColor(colorTo);
                    }
                });

                progress2.setAnimationListener(new Animation.AnimationListener() {

                    @Override
                    public void onAnimationRepeat(Animation arg0) {

                    }

                    @Override
                    public void onAnimationEnd(Animation arg0) {
                        commentaryView.setBackgroundColor(Color.parseColor("#9BBAB5"));
                        commentaryView.setTextColor(ContextCompat.getColor(MatchCup.this, R.color
                                .darkgray_comments));
                        commentaryView.setText(matchState.getHomeGoals() + " - " + matchState.getAwayGoals());
                        commentaryView.startAnimation(hide2);

                    }

                    @Override
                    public void onAnimationStart(Animation arg0) {

                    }
                });

                hide2.setAnimationListener(new Animation.AnimationListener() {

                    @Override
                    public void onAnimationRepeat(Animation arg0) {

                    }

                    @Override
                    public void onAnimationEnd(Animation arg0) {

                        if (penaltyRound == 1) {

                            final CircularTextView badge = awayPenaltyOne;
                            colorAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                                @Override
                                public void onAnimationUpdate(ValueAnimator animator) {
                                    badge.setSolidColor((Integer) animator.getAnimatedValue());
                                }

                            });


                            colorAnim.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {

                                }
                            });


                            colorAnim.start();
                        } else if (penaltyRound == 2) {

                            final CircularTextView badge = awayPenaltyTwo;
                            colorAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                                @Override
                                public void onAnimationUpdate(ValueAnimator animator) {
                                    badge.setSolidColor((Integer) animator.getAnimatedValue());
                                }

                            });


                            colorAnim.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {

                                }
                            });


                            colorAnim.start();
                        } else if (penaltyRound == 3) {

                            final CircularTextView badge = awayPenaltyThree;
                            colorAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                                @Override
                                public void onAnimationUpdate(ValueAnimator animator) {
                                    badge.setSolidColor((Integer) animator.getAnimatedValue());
                                }

                            });


                            colorAnim.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {

                                }
                            });


                            colorAnim.start();
                        } else if (penaltyRound == 4) {

                            final CircularTextView badge = awayPenaltyFour;
                            colorAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                                @Override
                                public void onAnimationUpdate(ValueAnimator animator) {
                                    badge.setSolidColor((Integer) animator.getAnimatedValue());
                                }

                            });


                            colorAnim.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {

                                }
                            });


                            colorAnim.start();
                        } else if (penaltyRound == 5) {

                            final CircularTextView badge = awayPenaltyFive;
                            colorAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                                @Override
                                public void onAnimationUpdate(ValueAnimator animator) {
                                    badge.setSolidColor((Integer) animator.getAnimatedValue());
                                }

                            });


                            colorAnim.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {

                                }
                            });


                            colorAnim.start();
                        }

                        // These are the same finish rules as after an away goal. A miss leaves the
                        // score unchanged, so they test the lead as it already stood.
                        if (penaltyRound == 3 && matchState.getHomeGoals() - matchState.getAwayGoals() > 2) {
                            finished = true;
                        }

                        if (penaltyRound == 3 && matchState.getAwayGoals() - matchState.getHomeGoals() > 2) {
                            finished = true;
                        }

                        if (penaltyRound == 4 && matchState.getHomeGoals() - matchState.getAwayGoals() > 1) {
                            finished = true;
                        }

                        if (penaltyRound == 4 && matchState.getAwayGoals() - matchState.getHomeGoals() > 1) {
                            finished = true;
                        }

                        if (penaltyRound >= 5 && matchState.getAwayGoals() - matchState.getHomeGoals() != 0) {
                            finished = true;
                        }

                        // As after an away goal, the round and the shared kicker position advance
                        // only here, at the end of the away side's turn.
                        kickerIndex = kickerIndex + 1;

                        penaltyRound = penaltyRound + 1;

                        if (finished) {

                            // The flag passed on here only chooses whose name and colours the
                            // closing line uses.
                            playEvent(4, true, homeColorPrimary, homeColorSecondary, awayColorPrimary, awayColorSecondary, kickerIndex, penaltyRound);
                        } else {
                            playEvent(1, true, homeColorPrimary, homeColorSecondary, awayColorPrimary, awayColorSecondary, kickerIndex, penaltyRound);
                        }

                    }

                    @Override
                    public void onAnimationStart(Animation arg0) {

                    }
                });

                commentaryView.startAnimation(hide);
            }
        }
        // Shootout over
        else if (eventType == 4) {

            // The shake is loaded once for either side and played on the advance button after the
            // closing lines, as the cue to continue.
            final Animation shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake2);

            if (home) {

                double random = Math.random();

                final int colorFrom = Color.parseColor(homePrimary);
                final int colorTo = Color.parseColor(homeSecondary);

                final Animation hide = new AlphaAnimation(0.99F, 1.0F);
                hide.setDuration(3000);

                final Animation progress2 = new AlphaAnimation(0.99F, 1.0F);
                progress2.setDuration(1000);

                final Animation hide2 = new AlphaAnimation(0.99F, 1.0F);
                hide2.setDuration(2000);


                // Here home selects the home team's name and colours for the closing line. The
                // final score shown afterwards is read from matchState, not from this flag.
                String team = matchState.getHomeName();

                // Half of the endings put foul1 after the team name. The other half wrap the name
                // between foul2 and foul3.
                if (random < 0.5) {

                    String text = team + foul1;
                    commentaryView.setText(text);

                } else {

                    String text = foul2 + team + foul3;
                    commentaryView.setText(text);
                }


                hide.setAnimationListener(new Animation.AnimationListener() {

                    @Override
                    public void onAnimationRepeat(Animation arg0) {

                    }

                    @Override
                    public void onAnimationEnd(Animation arg0) {
                        // The closing line stays for 3000 ms, then 1000 ms pass, then the final
                        // score shows for 2000 ms.
                        commentaryView.startAnimation(progress2);
                    }

                    @Override
                    public void onAnimationStart(Animation arg0) {

                        commentaryView.setBackgroundColor(colorFrom);
                        commentaryView.setTextColor(colorTo);
                    }
                });

                progress2.setAnimationListener(new Animation.AnimationListener() {

                    @Override
                    public void onAnimationRepeat(Animation arg0) {

                    }

                    @Override
                    public void onAnimationEnd(Animation arg0) {
                        commentaryView.setBackgroundColor(Color.parseColor("#9BBAB5"));
                        commentaryView.setTextColor(ContextCompat.getColor(MatchCup.this, R.color
                                .darkgray_comments));
                        commentaryView.setText(matchState.getHomeGoals() + " - " + matchState.getAwayGoals());
                        commentaryView.startAnimation(hide2);
                    }

                    @Override
                    public void onAnimationStart(Animation arg0) {

                    }
                });

                hide2.setAnimationListener(new Animation.AnimationListener() {

                    @Override
                    public void onAnimationRepeat(Animation arg0) {

                    }

                    @Override
                    public void onAnimationEnd(Animation arg0) {
                        // This is the only place the shootout hands control back: the advance
                        // button reappears and animating is cleared, which ends the callback
                        // chain.
                        advanceButton.setVisibility(View.VISIBLE);
                        animating = false;
                        pauseButton.setText(R.string.font_awesome_pause);
                        advanceButton.startAnimation(shakeAnimation);
                    }

                    @Override
                    public void onAnimationStart(Animation arg0) {

                    }
                });


                commentaryView.startAnimation(hide);
            } else {

                double random = Math.random();

                final int colorFrom = Color.parseColor(awayPrimary);
                final int colorTo = Color.parseColor(awaySecondary);

                final Animation hide = new AlphaAnimation(0.99F, 1.0F);
                hide.setDuration(3000);

                final Animation progress2 = new AlphaAnimation(0.99F, 1.0F);
                progress2.setDuration(1000);

                final Animation hide2 = new AlphaAnimation(0.99F, 1.0F);
                hide2.setDuration(2000);

                String team = matchState.getAwayName();
                if (random < 0.5) {

                    String text = team + foul1;
                    commentaryView.setText(text);

                } else {

                    String text = foul2 + team + foul3;
                    commentaryView.setText(text);

                }


                hide.setAnimationListener(new Animation.AnimationListener() {

                    @Override
                    public void onAnimationRepeat(Animation arg0) {

                    }

                    @Override
                    public void onAnimationEnd(Animation arg0) {
                        commentaryView.startAnimation(progress2);
                    }

                    @Override
                    public void onAnimationStart(Animation arg0) {

                        commentaryView.setBackgroundColor(colorFrom);
                        commentaryView.setTextColor(colorTo);
                    }
                });

                progress2.setAnimationListener(new Animation.AnimationListener() {

                    @Override
                    public void onAnimationRepeat(Animation arg0) {

                    }

                    @Override
                    public void onAnimationEnd(Animation arg0) {
                        commentaryView.setBackgroundColor(Color.parseColor("#9BBAB5"));
                        commentaryView.setTextColor(ContextCompat.getColor(MatchCup.this, R.color
                                .darkgray_comments));
                        commentaryView.setText(matchState.getHomeGoals() + " - " + matchState.getAwayGoals());
                        commentaryView.startAnimation(hide2);
                    }

                    @Override
                    public void onAnimationStart(Animation arg0) {

                    }
                });

                hide2.setAnimationListener(new Animation.AnimationListener() {

                    @Override
                    public void onAnimationRepeat(Animation arg0) {

                    }

                    @Override
                    public void onAnimationEnd(Animation arg0) {
                        advanceButton.setVisibility(View.VISIBLE);
                        animating = false;
                        advanceButton.startAnimation(shakeAnimation);
                    }

                    @Override
                    public void onAnimationStart(Animation arg0) {

                    }
                });


                commentaryView.startAnimation(hide);
            }


        }

    }

    /**
     * Resolves the attacks queued for both sides in one minute, home first and then away. Only
     * minutes 34 to 89 do anything; any other minute returns with no effect.
     */
    final void simulateMinute(int minute) {
        // Home attacks begin
        if (minute > 33 && minute < 90) {

            // The loop bound is read again on every pass. If resolving or ending an attack changes
            // the count, the number of passes changes with it.
            for (int i = 0; i < matchState.getHomeAttacks(); i++) {

                if (matchState.hasHomeAttack() && matchState.getHomeAttacks() > 0) {

                    // The rating gap is taken from the attacker's side, so a positive value means
                    // the attacking team is rated higher. For example, home 72 and away 65 pass 7
                    // here and -7 for away attacks.
                    matchState.resolveAttack(true, matchState.getHomeRating() - matchState.getAwayRating(), minute, this);

                }

                if (matchState.hasFollowUp()) {

                    // A follow-up is recorded one minute after the attack that caused it, for the
                    // attacking side.
                    appendSubstitution(minute + 1, true);

                }

                // endAttack runs on every pass, whether or not an attack was resolved on it.
                matchState.endAttack(false);

            }

            for (int i = 0; i < matchState.getAwayAttacks(); i++) {

                if (matchState.hasAwayAttack() && matchState.getAwayAttacks() > 0) {

                    // The away gap is the negative of the home gap, so both sides use the same
                    // scale.
                    matchState.resolveAttack(false, matchState.getAwayRating() - matchState.getHomeRating(), minute, this);

                }

                if (matchState.hasFollowUp()) {

                    appendSubstitution(minute + 1, false);

                }

                matchState.endAttack(false);

            }
        }

    }
}
