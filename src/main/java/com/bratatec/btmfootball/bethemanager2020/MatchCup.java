package com.bratatec.btmfootball.bethemanager2020;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.SoundPool;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import java.util.ArrayList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import java.text.NumberFormat;
import java.util.HashMap;
import java.util.Map;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Toast;
import java.lang.ref.WeakReference;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.media.AudioAttributes;
import android.os.Build;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.graphics.drawable.GradientDrawable;
import android.view.animation.AlphaAnimation;
import java.util.Collections;
import java.util.Comparator;

    public class MatchCup extends AppCompatActivity implements View.OnClickListener {

        private int homeTeamId;
        private int week = 0;
        private int currentRound = 1;
        private int awayTeamId;

        protected TextView titleText;
        protected RelativeLayout rootLayout;
        protected TextView commentaryView;

        protected Button pauseButton;
        protected Button soundButton;
        protected Button changesButton;
        protected Button fastButton;
        protected Button advanceButton;

        protected TextView clockText;
        protected TextView divisionText;
        protected TextView homeNameText;
        protected TextView awayNameText;
        protected TextView homeGoalsText;
        protected TextView awayGoalsText;
        protected TextView attendanceText;
        protected TextView homeScorersText;
        protected TextView awayScorersText;
        protected TextView eventText;

        protected ImageView homeLogoImage;
        protected ImageView awayLogoImage;
        protected CustomCircleView homeBadgeCircle;
        protected CustomCircleView awayBadgeCircle;
        protected View ballView;

        protected RoundCornerProgressBar progressBar;

        Match matchState = new Match();
        boolean animating = false;
        boolean idle = true;

        private ScaleAnimation scaleAnimation;
        private ArrayList<Integer> eventQueue = new ArrayList<>();

        protected LinearLayout eventsLayout;

        // Teams Badges
        protected CircularTextView homeBadgeOne, homeBadgeTwo, homeBadgeThree, homeBadgeFour, awayBadgeOne, awayBadgeTwo, awayBadgeThree, awayBadgeFour;

        int minute = 0;
        private boolean firstHalfPending = true;
        private boolean secondHalfStarted = false;
        private boolean extraTimePlayed = false;
        private boolean matchFinished = false;
        int speedLevel = 1;
        int tickDelay = 150;
        int eventDelay = 100;
        float ballStartX = 0.0F;
        float ballStartY = 0.0F;
        float ballEndX = 0.0F;
        float ballEndY = 0.0F;

        private String homeTeamName;
        private String awayFirstName;
        private String awayColorPrimary;
        private String awayColorSecondary;

        protected TextView homePossessionAttackView;
        protected TextView awayPossessionAttackView;
        protected TextView homePossessionMidView;
        protected TextView awayPossessionMidView;
        protected TextView homePossessionDefView;
        protected TextView awayPossessionDefView;
        protected TextView homePossessionSidesView;
        protected TextView awayPossessionSidesView;
        protected TextView homePossessionCenterView;
        protected TextView awayPossessionCenterView;
        protected TextView homePossessionTotalView;
        protected TextView awayPossessionTotalView;
        protected TextView homePossessionAttackText;
        protected TextView awayPossessionAttackText;
        protected TextView homePossessionMidText;
        protected TextView awayPossessionMidText;
        protected TextView homePossessionDefText;
        protected TextView awayPossessionDefText;
        protected TextView homePossessionSidesText;
        protected TextView awayPossessionSidesText;
        protected TextView homePossessionCenterText;
        protected TextView awayPossessionCenterText;
        protected TextView homePossessionTotalText;
        protected TextView awayPossessionTotalText;
        protected TextView homeAttemptsAreaView;
        protected TextView awayAttemptsAreaView;
        protected TextView homeAttemptsOutsideView;
        protected TextView awayAttemptsOutsideView;
        protected TextView homeAttemptsDangerView;
        protected TextView awayAttemptsDangerView;
        protected TextView homeAttemptsTotalView;

        protected LinearLayout headerProgressLayout;

        private ArrayList<SeasonStanding> cupEntries = new ArrayList<>();
        private ArrayList<Match> cupMatches = new ArrayList<>();

        private int homeEventCount;
        private int awayEventCount;
        private SoundPool soundPool;
        private AudioManager audioManager;
        private boolean soundLoaded;
        private int ballKickSoundId;
        private int whistleSoundId;
        private float volume;
        private boolean firstLaunch = true;
    protected TextView homeResultView, awayResultView;
    protected TextView cornersView;
    protected TextView foulsLabel;
    protected CustomCircleView possessionCircleView;
    protected TextView homePassesView, awayPassesView;
    protected TextView homeTacklesView, awayTacklesView;
    protected TextView homePossessionView, awayPossessionView;
    protected TextView attendanceView;
    private boolean awayScoredLast;
    private String homeColorPrimary, homeColorSecondary;
    int animationSpeed = 100;


    //Text views of the match stats, the round info and the team names
    protected TextView awayNameView, awayCornersText, awayStatLabelFour, awayFoulsText, foulsView;

    //Badges of both teams
    protected ImageView homeBadgeView, awayBadgeView;
    protected CustomCircleView homeCircleView, awayCircleView;

    protected TextView drawCountText, awayBattleTotalView, awayPasses, awayTacklingView, awayTackles, awayInterceptionView;

    protected CircularTextView circularText;
    protected RelativeLayout matchLayout;
    private String homeFirstName;
    private int awaySide = 1;
    protected TextView prizeText;
    protected TextView homeTeamText;
    protected TextView clockLabel;
    protected ImageView fieldImage;
    private ScaleAnimation ballScale;
    protected TextView commentaryText;
    private int myTeamId;
    private int endMinute;
    protected TextView statusText;
    protected RelativeLayout pitchLayout;
    protected TextView scoreText;
    private int matchHalf = 1;
    boolean isPlaying = false;
    boolean isBegin = true;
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

    /**
     * Toggled by the sound button.
     */
    private boolean SOUND = true;
    protected TextView awayScoreView;
    protected TextView awayAttemptsTotalView;
    protected TextView homeGoalsOutsideView;
    protected TextView awayGoalsOutsideView;
    protected TextView assistLabel;
    protected TextView goalsLabel;
    private int halfTimeMinute;
    protected CircularTextView awayBadgeFive;
    protected CircularTextView awayBadgeSix;
    private int currentMinute;
    private boolean soundEnabled=true;

    /**
     * animateToSlot2 reads 0 as slow, 1 as normal and anything else as fast.
     */
    int divideSpeed = 1; // default: medium speed





    private int homeSide = 0;



    private int awayIndex;





    private int homeEventIndex;
    protected TextView awayResultText;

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

    protected CustomCircleView circleView;
    /**
     * Set by the early-finish checks once one side cannot be caught. After that, the next step is
     * the closing event.
     */
    private boolean finished = false;
    /**
     * The current shootout round, counted from 1. Values 1 to 5 map to badges; higher values are
     * sudden death.
     */
    private int penaltyRound;
    /**
     * A 1-based position in the ranked kicker lists, shared by both sides and wrapped from 11 back
     * to 1.
     */
    private int kickerIndex;

        /**
         * Shows the red "Danger" banner for a shot or attack chance. When the banner closes, it
         * settles the outcome: shootout result, end of match, goal, or missed chance.
         */
        private void playDangerEvent() {
            double chance = Math.random();
            int events = matchState.getPos_WhereIsTheBall();
            boolean dangerFlag = false;
            int goalsThisCall = 0;
            // a random danger chance or a pending shot shows the "Danger" banner
            if ((chance < 0.0153) && (events == 23 || events == 24 || events == 22 || events == 2 || events == 4 || events == 3)) {
                matchState.setPenalty(true);
                dangerFlag = true;
            } else if ((chance < 0.085)  && (events == 17 || events == 18 || events == 19 || events == 7  || events == 8  || events == 9 )) {
                matchState.setFreeckick(true);
                dangerFlag = true;
            } else {
                // Pending shots are read only when neither random chance fires. A positive count
                // here is what later counts as goals for recordMatchEnd.
                goalsThisCall = matchState.whoTriedGoal();
                if (matchState.isChanceMissed() || goalsThisCall > 0) dangerFlag = true;
            }

            if (dangerFlag) {
                // The font is loaded from the assets on every call. All banners share this font, a
                // text size of 30 and a transparent background.
                Typeface dangerTypeface = Typeface.createFromAsset(this.getAssets(), "fonts/Lazer84.ttf");
                commentaryView.setTypeface(dangerTypeface);
                commentaryView.setTextSize(30);
                commentaryView.setBackgroundColor(Color.TRANSPARENT);
                commentaryView.setText(getResources().getString(R.string.Danger));
                commentaryView.setTextColor(Color.RED);
                int fadeInTime = 200;
                int fadeOutTime = 1500;
                // Only speedLevel 2 shortens the banner. Every other value keeps the normal
                // timings.
                if (speedLevel == 2) {
                    fadeInTime = 100;
                    fadeOutTime = 800;
                }
                // X scale stays 1 while Y grows from 0.1 to 1 about the view's centre, so the text
                // opens vertically from its middle line.
                ScaleAnimation fadeIn = new ScaleAnimation(1f, 1f, 0.1f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                fadeIn.setDuration(fadeInTime);
                fadeIn.setFillAfter(true);
                fadeIn.setRepeatCount(0);
                ScaleAnimation fadeOut = new ScaleAnimation(1f, 1f, 1f, 0.1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                // The fade-out lasts fadeInTime, not fadeOutTime. fadeOutTime is only the hold
                // before it begins. At normal speed that is 200 ms grow, 1500 ms hold and 200 ms
                // shrink, about 1.9 s. At speedLevel 2 it is 100 + 800 + 100 = 1.0 s.
                fadeOut.setDuration(fadeInTime);
                fadeOut.setFillAfter(true);
                fadeOut.setStartOffset(fadeOutTime);
                fadeOut.setRepeatCount(0);
                fadeIn.setAnimationListener(new Animation.AnimationListener() {
                        // Chaining here makes the fade-out, and its start offset, begin only after
                        // the fade-in has finished.
                        public void onAnimationEnd(Animation animation) { commentaryView.startAnimation(fadeOut); }
                        public void onAnimationRepeat(Animation animation) {}
                        public void onAnimationStart(Animation animation) {
                            commentaryView.setVisibility(View.VISIBLE);
                            commentaryView.setText(getResources().getString(R.string.Danger));
                        }
                });
                commentaryView.startAnimation(fadeIn);

                // The listener below cannot capture goalsThisCall because it is reassigned, so its
                // value is frozen into a final copy.
                final int goals = goalsThisCall;
                fadeOut.setAnimationListener(new Animation.AnimationListener() {
                    public void onAnimationEnd(Animation Animation) {
                        commentaryView.setText("");
                        // Detaching the finished animation stops its fill-after (Y scale 0.1) from
                        // being applied to the view the next time it is shown.
                        commentaryView.setAnimation(null);
                        commentaryView.setVisibility(View.GONE);
                        // A penalty shootout is handled before any match-over or goal check.
                        if ( matchState.isPenalty()) {
                            showPenaltyResult();
                        }
                        else {
                            if(matchState.isFreeckick()){
                                // When the match is over and tied, the winner is chosen by
                                // isHomeWinner. The result is recorded and the round advanced
                                // before the goal banner and score update run.
                                if(matchState.isGoalFreekick()) {
                                    if(matchState.isHomeHasTheBall()) {
                                        matchState.updateMatchWithGoal(matchState.getSetPieceTaker_home(), 0 ,minute);

                                        matchState.resetAfterGoal();
                                        playWhistleSound();
                                        // A home win passes homeTeamName and awayFirstName, and an
                                        // away win passes the awayColor pair. Each pair must be
                                        // kept with its own side.
                                        showGoalAndUpdateScore(homeTeamName, awayFirstName );
                                    }
                                    else {
                                        matchState.updateMatchWithGoal(matchState.getSetPieceTaker_away(), 0, minute);
                                        matchState.resetAfterGoal();
                                        playWhistleSound();
                                        showGoalAndUpdateScore(awayColorPrimary, awayColorSecondary);
                                    }
                                }
                                else {
                                    pulseBall();
                                    playWhistleSound();
                                }
                            }
                            else {
                                // Less than one goal means no score change, only a whistle and a
                                // missed-chance entry.
                                if (goals < 1) {
                                    pulseBall();
                                    playWhistleSound();
                                    appendMissedChance(minute, matchState.isPenalty(), matchState.isFreeckick());
                                } else if (!matchState.isOffside()) {
                                    matchState.updateMatchWithGoal(goals, matchState.getLastAssister_id(), minute);
                                    if(matchState.isHomeHasTheBall()) {
                                        matchState.resetAfterGoal();
                                        playWhistleSound();
                                        showGoalAndUpdateScore(homeTeamName, awayFirstName );
                                    }else{
                                        matchState.resetAfterGoal();
                                        playWhistleSound();
                                        showGoalAndUpdateScore(awayColorPrimary, awayColorSecondary);
                                    }
                                } else {
                                    // While penalties are awaited only the goal banner is shown.
                                    // Nothing is recorded and the round is not advanced.
                                    playWhistleSound();
                                    if(matchState.isHomeHasTheBall()){
                                        showGoalBanner(homeTeamName, awayFirstName );

                                    }
                                    else {
                                        showGoalBanner(awayColorPrimary, awayColorSecondary);

                                    }
                                }
                            }

                        }

                    }
                    public void onAnimationRepeat(Animation Animation) {}
                    public void onAnimationStart(Animation Animation) {}
                });
            } else {
                // Without danger there is no banner, only a ball pulse and a whistle.
                pulseBall();
                playWhistleSound();
            }
        }

        /**
         * Shows the match-start banner. When it closes, the only way forward is the advance
         * button: it is shown and shaken while the pause button shows "start" but is not
         * clickable.
         */
        private void showMatchStartBanner() {
            Typeface dangerTypeface = Typeface.createFromAsset(this.getAssets(), "fonts/Lazer84.ttf");
            commentaryView.setTypeface(dangerTypeface);
            commentaryView.setTextSize(30);
            commentaryView.setBackgroundColor(Color.TRANSPARENT);
            commentaryView.setText("");
            commentaryView.setTextColor(Color.YELLOW);
            // idle stays false for the whole banner so other code can tell a banner is running.
            idle = false;
            final Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake2);
            ScaleAnimation fadeIn = new ScaleAnimation(1f, 1f, 0.1f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            fadeIn.setDuration(200);
            fadeIn.setFillAfter(true);
            fadeIn.setRepeatCount(0);

            ScaleAnimation fadeOut = new ScaleAnimation(1f, 1f, 1f, 0.1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            fadeOut.setDuration(200);
            fadeOut.setFillAfter(true);
            fadeOut.setStartOffset(1500);
            fadeOut.setRepeatCount(0);

            fadeIn.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation arg0) {
                    commentaryView.setVisibility(View.VISIBLE);
                    commentaryView.setText(getResources().getString(R.string.dialog_match_3));
                }

                @Override
                public void onAnimationRepeat(Animation arg0) {
                }

                @Override
                public void onAnimationEnd(Animation arg0) {
                    commentaryView.startAnimation(fadeOut);
                }
            });

            fadeOut.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation arg0) { }
                @Override
                public void onAnimationRepeat(Animation arg0) {
                }

                @Override
                public void onAnimationEnd(Animation arg0) {
                    commentaryView.setText("");
                    commentaryView.setAnimation(null);
                    commentaryView.setVisibility(View.GONE);
                    advanceButton.setVisibility(View.VISIBLE);
                    animating = false;
                    pauseButton.setText(R.string.font_awesome_start);
                    pauseButton.setClickable(false);
                    advanceButton.startAnimation(shake);
                    // Resetting the ball's start offsets makes the next ball translation start
                    // from its layout position.
                    ballStartX = 0;
                    ballStartY = 0;
                }
            });

            commentaryView.startAnimation(fadeIn);

        }

        /**
         * Same sequence as the match-start banner with the end-of-match text: grow, hold 1.5 s,
         * shrink, then hand over to the advance button.
         */
        private void showMatchEndBanner() {
            Typeface dangerTypeface = Typeface.createFromAsset(this.getAssets(), "fonts/Lazer84.ttf");
            commentaryView.setTypeface(dangerTypeface);
            commentaryView.setTextSize(30);
            commentaryView.setBackgroundColor(Color.TRANSPARENT);
            commentaryView.setText("");
            commentaryView.setTextColor(Color.YELLOW);
            idle = false;
            final Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake2);
            ScaleAnimation fadeIn = new ScaleAnimation(1f, 1f, 0.1f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            fadeIn.setDuration(200);
            fadeIn.setFillAfter(true);
            fadeIn.setRepeatCount(0);

            ScaleAnimation fadeOut = new ScaleAnimation(1f, 1f, 1f, 0.1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            fadeOut.setDuration(200);
            fadeOut.setFillAfter(true);
            fadeOut.setStartOffset(1500);
            fadeOut.setRepeatCount(0);

            fadeIn.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation arg0) {
                    commentaryView.setVisibility(View.VISIBLE);
                    commentaryView.setText(getResources().getString(R.string.dialog_match_1));

                }

                @Override
                public void onAnimationRepeat(Animation arg0) {
                }

                @Override
                public void onAnimationEnd(Animation arg0) {
                    commentaryView.startAnimation(fadeOut);
                }
            });

            fadeOut.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation arg0) { }
                @Override
                public void onAnimationRepeat(Animation arg0) {
                }

                @Override
                public void onAnimationEnd(Animation arg0) {
                    commentaryView.setText("");
                    commentaryView.setAnimation(null);
                    commentaryView.setVisibility(View.GONE);
                    advanceButton.setVisibility(View.VISIBLE);
                    animating = false;
                    pauseButton.setText(R.string.font_awesome_start);
                    pauseButton.setClickable(false);
                    advanceButton.startAnimation(shake);
                    ballStartX = 0;
                    ballStartY = 0;
                }
            });

            commentaryView.startAnimation(fadeIn);

        }

        /**
         * Shows the extra-time banner, resets phase, sub-phase and level, and returns the ball to
         * its layout position. The match clock is left running afterwards.
         */
        private void showExtraTimeBanner() {
            Typeface dangerTypeface = Typeface.createFromAsset(this.getAssets(), "fonts/Lazer84.ttf");
            commentaryView.setTypeface(dangerTypeface);
            commentaryView.setTextSize(30);
            commentaryView.setBackgroundColor(Color.TRANSPARENT);
            commentaryView.setText("");
            commentaryView.setTextColor(Color.YELLOW);
            idle = false;
            // The loaded animation is not kept, so this banner does not shake the advance button.
            AnimationUtils.loadAnimation(this, R.anim.shake2);
            AnimatorSet translate = new AnimatorSet();
            // Built up front but started only when the banner closes: after 300 ms the ball slides
            // over 300 ms from (ballStartX, ballStartY) back to its layout position.
            ObjectAnimator alongX = ObjectAnimator.ofFloat(ballView, "translationX", ballStartX, 0);
            ObjectAnimator alongY = ObjectAnimator.ofFloat(ballView, "translationY", ballStartY, 0);
            translate.playTogether(alongX, alongY);
            translate.setDuration(300);
            translate.setStartDelay(300);

            ScaleAnimation fadeIn = new ScaleAnimation(1f, 1f, 0.1f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            fadeIn.setDuration(200);
            fadeIn.setFillAfter(true);
            fadeIn.setRepeatCount(0);

            ScaleAnimation fadeOut = new ScaleAnimation(1f, 1f, 1f, 0.1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            fadeOut.setDuration(200);
            fadeOut.setFillAfter(true);
            fadeOut.setStartOffset(1500);
            fadeOut.setRepeatCount(0);

            fadeIn.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation arg0) {
                    commentaryView.setVisibility(View.VISIBLE);
                    commentaryView.setText(getResources().getString(R.string.Extratime));
                }

                @Override
                public void onAnimationRepeat(Animation arg0) {
                }

                @Override
                public void onAnimationEnd(Animation arg0) {
                    commentaryView.startAnimation(fadeOut);
                }
            });

            fadeOut.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation arg0) { }
                @Override
                public void onAnimationRepeat(Animation arg0) {
                }

                @Override
                public void onAnimationEnd(Animation arg0) {
                    commentaryView.setText("");
                    commentaryView.setAnimation(null);
                    commentaryView.setVisibility(View.GONE);
                    // The clock is stopped while phase, sub-phase and level are set to 13, then
                    // restarted below.
                    matchState.setHomeHasTheBall(false);
                    matchState.setPos_WhereIsTheBall(13);
                    matchState.setFromWhereToPass(13);
                    matchState.setToWhereToPass(13);
                    // true here and false in the kickoff banner are the only difference in how the
                    // clock is redrawn between the two.
                    highlightTeamKit(true);
                    animating = false;
                    // idle and animating are both cleared before the ball moves, so play can
                    // resume during the 300 ms delay.
                    idle = true;
                    pauseButton.setText(R.string.font_awesome_start);
                    matchState.setHomeHasTheBall(true);

                    translate.start();
                }
            });

            commentaryView.startAnimation(fadeIn);

        }


        /**
         * Orange offside banner with the same speed-dependent timing as the danger banner. What
         * happens on close is left to OffsideEndListener.
         */
        private void showOffsideBanner() {

            // rgb(255,165,0) is orange; none of the Color constants used here gives it.
            int orange = Color.rgb(255,165,0);
            Typeface dangerTypeface = Typeface.createFromAsset(this.getAssets(), "fonts/Lazer84.ttf");
            commentaryView.setTypeface(dangerTypeface);
            commentaryView.setTextSize(30);
            commentaryView.setBackgroundColor(Color.TRANSPARENT);
            commentaryView.setText("");
            commentaryView.setTextColor(orange);
            int fadeInTime = 200;
            int fadeOutTime = 1500;
            if (speedLevel == 2){ fadeInTime = 100; fadeOutTime = 800; }
            ScaleAnimation fadeIn = new ScaleAnimation(1f, 1f, 0.1f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            fadeIn.setDuration(fadeInTime);
            fadeIn.setFillAfter(true);
            fadeIn.setRepeatCount(0);

            ScaleAnimation fadeOut = new ScaleAnimation(1f, 1f, 1f, 0.1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            fadeOut.setDuration(fadeInTime);
            fadeOut.setFillAfter(true);
            fadeOut.setStartOffset(fadeOutTime);
            fadeOut.setRepeatCount(0);

            fadeIn.setAnimationListener(new Animation.AnimationListener() {
                public void onAnimationEnd(Animation animation) { commentaryView.startAnimation(fadeOut); }
                public void onAnimationRepeat(Animation animation) {}
                public void onAnimationStart(Animation animation) {
                    commentaryView.setVisibility(View.VISIBLE);
                    commentaryView.setText(getResources().getString(R.string.Offside));
                }
            });

            // The activity is passed to the listener, which handles the end of the fade-out
            // instead of an inline listener.
            fadeOut.setAnimationListener(new OffsideEndListener(this));
            commentaryView.startAnimation(fadeIn);
        }

        /**
         * Kickoff banner, the same as the extra-time one except that the clock is redrawn with
         * false and left stopped after the banner.
         */
        private void showKickoffBanner() {
            Typeface dangerTypeface = Typeface.createFromAsset(this.getAssets(), "fonts/Lazer84.ttf");
            commentaryView.setTypeface(dangerTypeface);
            commentaryView.setTextSize(30);
            commentaryView.setBackgroundColor(Color.TRANSPARENT);
            commentaryView.setText("");
            commentaryView.setTextColor(Color.YELLOW);
            idle = false;
            AnimatorSet translate = new AnimatorSet();
            ObjectAnimator alongX = ObjectAnimator.ofFloat(ballView, "translationX", ballStartX, 0);
            ObjectAnimator alongY = ObjectAnimator.ofFloat(ballView, "translationY", ballStartY, 0);
            translate.playTogether(alongX, alongY);
            translate.setDuration(300);
            translate.setStartDelay(300);
            ScaleAnimation fadeIn = new ScaleAnimation(1f, 1f, 0.1f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            fadeIn.setDuration(200);
            fadeIn.setFillAfter(true);
            fadeIn.setRepeatCount(0);

            ScaleAnimation fadeOut = new ScaleAnimation(1f, 1f, 1f, 0.1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            fadeOut.setDuration(200);
            fadeOut.setFillAfter(true);
            fadeOut.setStartOffset(1500);
            fadeOut.setRepeatCount(0);

            fadeIn.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation arg0) {
                    commentaryView.setVisibility(View.VISIBLE);
                    commentaryView.setText(getResources().getString(R.string.dialog_match_0));
                }

                @Override
                public void onAnimationRepeat(Animation arg0) {
                }

                @Override
                public void onAnimationEnd(Animation arg0) {
                    commentaryView.startAnimation(fadeOut);
                }
            });

            fadeOut.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation arg0) { }
                @Override
                public void onAnimationRepeat(Animation arg0) {
                }

                @Override
                public void onAnimationEnd(Animation arg0) {
                    commentaryView.setText("");
                    commentaryView.setAnimation(null);
                    commentaryView.setVisibility(View.GONE);
                    matchState.setHomeHasTheBall(false);
                    matchState.setPos_WhereIsTheBall(13);
                    matchState.setFromWhereToPass(13);
                    matchState.setToWhereToPass(13);
                    highlightTeamKit(false);
                    animating = false;
                    idle = true;
                    pauseButton.setText(R.string.font_awesome_start);
                    // Unlike the extra-time banner, the clock stays stopped here, so play does not
                    // resume by itself after kickoff.
                    matchState.setHomeHasTheBall(false);
                    translate.start();
                }
            });

            commentaryView.startAnimation(fadeIn);

        }

    /**
     * Match screen for a cup tie. Penalty shootout banners are played on the shared commentaryView,
     * which each banner switches to a large font and which the shootout intro's outro switches back to
     * size 12 when it ends.
     */

    /**
     * Shows the "penalties" banner, then leaves the match paused until the user presses start
     * again. idle stays false for the whole banner, about 1.8 s (200 ms intro, 1500 ms offset, 100
     * ms outro).
     */
    private void showPenaltiesIntro() {

        Typeface myTypeface = Typeface.createFromAsset(getAssets(), "fonts/Lazer84.ttf");
        commentaryView.setTypeface(myTypeface);
        commentaryView.setTextSize(30);
        commentaryView.setBackgroundColor(Color.TRANSPARENT);
        commentaryView.setText("");
        commentaryView.setTextColor(Color.YELLOW);
        // Cleared here and only set back to true when the outro finishes.
        idle = false;

        AnimationUtils.loadAnimation(this, R.anim.shake2);

        final ScaleAnimation animationPenaltiesIntro = new ScaleAnimation(
                1.0f, 1.0f, // Start and end values for the X axis scaling
                0.1f, 1.0f, // Start and end values for the Y axis scaling
                Animation.RELATIVE_TO_SELF, 0.5f, // Pivot point of X scaling
                Animation.RELATIVE_TO_SELF, 0.5f); // Pivot point of Y scaling
        animationPenaltiesIntro.setDuration(200);
        // Keeps the full-height scale after the intro ends, so the text does not snap back before
        // the outro starts.
        animationPenaltiesIntro.setFillAfter(true);
        animationPenaltiesIntro.setRepeatCount(0);

        final ScaleAnimation animationPenaltiesOutro = new ScaleAnimation(
                1.0f, 1.0f, // Start and end values for the X axis scaling
                1.01f, 1.01f, // Start and end values for the Y axis scaling
                Animation.RELATIVE_TO_SELF, 0.5f, // Pivot point of X scaling
                Animation.RELATIVE_TO_SELF, 0.5f); // Pivot point of Y scaling
        animationPenaltiesOutro.setDuration(100);
        animationPenaltiesOutro.setFillAfter(true);
        // The offset counts from when the outro is started in the intro's onAnimationEnd, so this
        // is the time the banner stays readable.
        animationPenaltiesOutro.setStartOffset(1500);
        animationPenaltiesOutro.setRepeatCount(0);


        animationPenaltiesIntro.setAnimationListener(new Animation.AnimationListener() {

            public void onAnimationEnd(Animation arg0) {
                commentaryView.startAnimation(animationPenaltiesOutro);

            }

            public void onAnimationRepeat(Animation arg0) {

            }

            public void onAnimationStart(Animation arg0) {
                commentaryView.setVisibility(View.VISIBLE);
                // Text is set only when scaling begins, so it never appears at full size before
                // the animation.
                commentaryView.setText(getResources().getString(R.string.match_PENALTIES));
            }
        });

        animationPenaltiesOutro.setAnimationListener(new Animation.AnimationListener() {

            public void onAnimationEnd(Animation arg0) {

                commentaryView.setText("");
                commentaryView.setAnimation(null);
                commentaryView.setVisibility(View.GONE);
                eventsLayout.setVisibility(View.VISIBLE);
                matchState.setHomeHasTheBall(false);
                matchState.setPos_WhereIsTheBall(13);
                matchState.setFromWhereToPass(13);
                highlightTeamKit(false);
                animating = false;
                idle = true;
                // The button returns to its start label because playback stops here; the shootout
                // waits for the user.
                pauseButton.setText(R.string.font_awesome_start);
                matchState.setHomeHasTheBall(false);
                //restore layout
                Typeface myTypeface = Typeface.createFromAsset(getAssets(), "fonts/fontawesome-webfont.ttf");
                commentaryView.setTypeface(myTypeface);
                commentaryView.setTextSize(12);
            }

            public void onAnimationRepeat(Animation arg0) {

            }

            public void onAnimationStart(Animation arg0) {

            }
        });


        commentaryView.startAnimation(animationPenaltiesIntro);
    }

    /**
     * Shows a "Penalty" banner, then scores the kick once the banner has closed. At speed 2 the
     * banner takes 100 + 800 + 100 = 1000 ms instead of 200 + 1500 + 200 = 1900 ms.
     */
    private void showPenaltyResult() {

        Typeface myTypeface = Typeface.createFromAsset(getAssets(), "fonts/Lazer84.ttf");
        commentaryView.setTypeface(myTypeface);
        commentaryView.setTextSize(30);
        commentaryView.setBackgroundColor(Color.TRANSPARENT);
        commentaryView.setText("");
        commentaryView.setTextColor(Color.YELLOW);

        int animationTime = 200;
        int animationOffset = 1500;

        if (speedLevel == 2) {
            animationTime = 100;
            animationOffset = 800;
        }

        final ScaleAnimation animationGoalIntro = new ScaleAnimation(
                1.0f, 1.0f, // Start and end values for the X axis scaling
                0.1f, 1.0f, // Start and end values for the Y axis scaling
                Animation.RELATIVE_TO_SELF, 0.5f, // Pivot point of X scaling
                Animation.RELATIVE_TO_SELF, 0.5f); // Pivot point of Y scaling
        // Intro and outro share one duration, so each speed setting keeps them symmetric.
        animationGoalIntro.setDuration(animationTime);
        animationGoalIntro.setFillAfter(true);
        animationGoalIntro.setRepeatCount(0);

        final ScaleAnimation animationGoalOutro = new ScaleAnimation(
                1.0f, 1.0f, // Start and end values for the X axis scaling
                1.0f, 0.1f, // Start and end values for the Y axis scaling
                Animation.RELATIVE_TO_SELF, 0.5f, // Pivot point of X scaling
                Animation.RELATIVE_TO_SELF, 0.5f); // Pivot point of Y scaling
        animationGoalOutro.setDuration(animationTime);
        animationGoalOutro.setFillAfter(true);
        animationGoalOutro.setStartOffset(animationOffset);
        animationGoalOutro.setRepeatCount(0);


        animationGoalIntro.setAnimationListener(new Animation.AnimationListener() {

            public void onAnimationEnd(Animation arg0) {
                commentaryView.startAnimation(animationGoalOutro);

            }

            public void onAnimationRepeat(Animation arg0) {

            }

            public void onAnimationStart(Animation arg0) {
                commentaryView.setVisibility(View.VISIBLE);
                commentaryView.setText(getResources().getString(R.string.Penalty));
            }
        });

        animationGoalOutro.setAnimationListener(new Animation.AnimationListener() {

            public void onAnimationEnd(Animation arg0) {

                commentaryView.setVisibility(View.GONE);
                // Drops the finished, fill-after animation so its final 0.1 vertical scale does
                // not stay applied to the view.
                commentaryView.setAnimation(null);

                if (matchState.isGoalPenalty()) {
                    // The taker and kit colours are chosen by whose turn it is when the banner
                    // ends, not when it started.
                    if (matchState.isHomeHasTheBall()) {
                        matchState.updateMatchWithGoal(matchState.getSetPieceTaker_home(), 0, minute);
                        matchState.resetAfterGoal();
                        playWhistleSound();
                        showGoalAndUpdateScore(homeColorPrimary, homeColorSecondary);
                    } else {
                        matchState.updateMatchWithGoal(matchState.getSetPieceTaker_away(), 0, minute);
                        matchState.resetAfterGoal();
                        playWhistleSound();
                        showGoalAndUpdateScore(awayColorPrimary, awayColorSecondary);
                    }
                } else {
                    playWhistleSound();
                    matchState.DangerNotSucessed();
                    showMissedKick();
                }


            }

            public void onAnimationRepeat(Animation arg0) {

            }

            public void onAnimationStart(Animation arg0) {

            }
        });


        commentaryView.startAnimation(animationGoalIntro);
    }

    /**
     * Red "missed" banner with the same timings as showPenaltyResult. Its end handler refreshes
     * the scoreboard and moves the shootout on.
     */
    private void showMissedKick() {

        Typeface myTypeface = Typeface.createFromAsset(getAssets(), "fonts/Lazer84.ttf");
        commentaryView.setTypeface(myTypeface);
        commentaryView.setTextSize(30);
        commentaryView.setBackgroundColor(Color.TRANSPARENT);
        commentaryView.setText("");
        commentaryView.setTextColor(Color.RED);

        int animationTime = 200;
        int animationOffset = 1500;

        if (speedLevel == 2) {
            animationTime = 100;
            animationOffset = 800;
        }

        final ScaleAnimation animationMissedKickIntro = new ScaleAnimation(
                1.0f, 1.0f, // Start and end values for the X axis scaling
                0.1f, 1.0f, // Start and end values for the Y axis scaling
                Animation.RELATIVE_TO_SELF, 0.5f, // Pivot point of X scaling
                Animation.RELATIVE_TO_SELF, 0.5f); // Pivot point of Y scaling
        animationMissedKickIntro.setDuration(animationTime);
        animationMissedKickIntro.setFillAfter(true);
        animationMissedKickIntro.setRepeatCount(0);

        final ScaleAnimation animationMissedKickOutro = new ScaleAnimation(
                1.0f, 1.0f, // Start and end values for the X axis scaling
                1.0f, 0.1f, // Start and end values for the Y axis scaling
                Animation.RELATIVE_TO_SELF, 0.5f, // Pivot point of X scaling
                Animation.RELATIVE_TO_SELF, 0.5f); // Pivot point of Y scaling
        animationMissedKickOutro.setDuration(animationTime);
        animationMissedKickOutro.setFillAfter(true);
        animationMissedKickOutro.setStartOffset(animationOffset);
        animationMissedKickOutro.setRepeatCount(0);


        animationMissedKickIntro.setAnimationListener(new Animation.AnimationListener() {

            public void onAnimationEnd(Animation arg0) {
                commentaryView.startAnimation(animationMissedKickOutro);

            }

            public void onAnimationRepeat(Animation arg0) {

            }

            public void onAnimationStart(Animation arg0) {
                commentaryView.setVisibility(View.VISIBLE);
                commentaryView.setText(getResources().getString(R.string.Missed));
            }
        });

        animationMissedKickOutro.setAnimationListener(new Animation.AnimationListener() {

            public void onAnimationEnd(Animation arg0) {

                commentaryView.setVisibility(View.GONE);
                commentaryView.setAnimation(null);


                // Both branches refresh the same views, advance the penalty round and simulate the
                // same minute. They differ only in whether play continues on its own (playMinute)
                // or the screen goes idle and waits for input.
                if (animating) {


                    homeResultView.setText(String.valueOf(matchState.getHome_goals()));
                    awayResultView.setText(String.valueOf(matchState.getAway_goals()));

                    homeAttemptsDangerView.setText(String
                            .valueOf(matchState.getnChances_home()));
                    awayAttemptsDangerView.setText(String
                            .valueOf(matchState.getnChances_away()));
                    homeAttemptsOutsideView.setText(String
                            .valueOf(matchState.getDangerHome_outside()));
                    awayAttemptsOutsideView.setText(String
                            .valueOf(matchState.getDangerAway_outside()));
                    homeAttemptsAreaView.setText(String.valueOf(matchState.getDangerHome_box()));
                    awayAttemptsAreaView.setText(String.valueOf(matchState.getDangerAway_box()));

                    // The round is advanced before updateStats and simulateMinute, so both see the
                    // next kick's round.
                    matchState.setNumPlaysInMatch(matchState.getNumPlaysInMatch() + 1);

                    updateStats();

                    // minute is passed unchanged, so every shootout kick is simulated at the same
                    // minute value.
                    simulateMinute(minute);
                    playMinute();

                } else {

                    homeResultView.setText(String.valueOf(matchState.getHome_goals()));
                    awayResultView.setText(String.valueOf(matchState.getAway_goals()));

                    homeAttemptsDangerView.setText(String
                            .valueOf(matchState.getnChances_home()));
                    awayAttemptsDangerView.setText(String
                            .valueOf(matchState.getnChances_away()));
                    homeAttemptsOutsideView.setText(String
                            .valueOf(matchState.getDangerHome_outside()));
                    awayAttemptsOutsideView.setText(String
                            .valueOf(matchState.getDangerAway_outside()));
                    homeAttemptsAreaView.setText(String.valueOf(matchState.getDangerHome_box()));
                    awayAttemptsAreaView.setText(String.valueOf(matchState.getDangerAway_box()));


                    matchState.setNumPlaysInMatch(matchState.getNumPlaysInMatch() + 1);

                    updateStats();

                    simulateMinute(minute);
                    idle = true;
                }


            }

            public void onAnimationRepeat(Animation arg0) {

            }

            public void onAnimationStart(Animation arg0) {

            }
        });


        commentaryView.startAnimation(animationMissedKickIntro);
    }

    /**
     * Release the SoundPool
     */
    private void releaseSoundPool() {
        // The field is nulled after release, so a second call does nothing, and a released pool
        // cannot be used again.
        if (soundPool != null) {
            soundPool.release();
            soundPool = null;
        }
    }


    private void updateGames() {

        System.out.println("----------------------------------_> UDPATE GAMES  <-----------------------------------");

        // The current match is appended on every call, so calling this twice would count it twice
        // in every loop below. All later steps walk cupMatches, which is why the add comes first.
        cupMatches.add(matchState);

        // Cup results are saved and this connection closed before the player databases are opened.
        FixtureDatabase fdb = new FixtureDatabase(MatchCup.this);
        fdb.updateResultWithArrayMatch(cupMatches);
        fdb.close();

        //Keep track of the beginning time before database usage
        long startTime = System.nanoTime();

        //Database for access to the players
        PlayerDatabase pdb = new PlayerDatabase(MatchCup.this);
        // All players are loaded once and changed in memory before the bulk save of fitness and
        // harmony.
        ArrayList<Player> playerList = pdb.getAllPlayers();

        //---------------------------------------------------------------------------------------------------------------
        //Database that contains the player historical for the season
        PlayerHistoryDatabase phdb = new PlayerHistoryDatabase(MatchCup.this);
        //Season stats of the players, keyed by squad number
        HashMap<Integer, PlayerAttributes2> playerAttrList = phdb.getSeasonStats(awaySide);
        //---------------------------------------------------------------------------------------------------------------

        //Copying the match morale of both lineups back to the players
        for (int i = 0; i < cupMatches.size(); i++) {
            // Players are matched by squad number only, so every entry in playerList with that
            // number receives the lineup morale and 1.5 condition.
            for (Map.Entry<Integer, Player> entry :cupMatches.get(i).getActualLineup_home().entrySet()) {
                for (int j = 0; j < playerList.size(); j++) {
                    if (playerList.get(j).getSquadNumber() == entry.getValue().getSquadNumber()) {
                        playerList.get(j).setMorale(entry.getValue().getMorale());
                        playerList.get(j).adjustCondition(1.5);
                    }
                }
            }
            for (Map.Entry<Integer, Player> entry :cupMatches.get(i).getActualLineup_away().entrySet()) {
                for (int j = 0; j < playerList.size(); j++) {
                    if (playerList.get(j).getSquadNumber() == entry.getValue().getSquadNumber()) {
                        playerList.get(j).setMorale(entry.getValue().getMorale());
                        playerList.get(j).adjustCondition(1.5);
                    }
                }
            }
        }

        //Adjusting morale and condition of the players of both teams
        for (int i = 0; i < cupMatches.size(); i++) {
            for (int j = 0; j < playerList.size(); j++) {
                // Every player whose getId equals either team id gets this adjustment. It runs
                // after the lineup copy above, so it applies on top of the copied match morale. A
                // lineup player ends with 1.5 plus 0.5 condition.
                if (playerList.get(j).getId() == cupMatches.get(i).getId_home() || playerList.get(j).getId() == cupMatches.get(i).getId_away()) {
                    playerList.get(j).adjustMorale(5.4);
                    playerList.get(j).adjustCondition(0.5);
                }
            }
        }

        //Save the players' morale and condition into the database
        pdb.saveFitnessAndHarmony(playerList);

        //Morale change of the lineups by goal difference, saved on database
        for (int i = 0; i < cupMatches.size(); i++) {
            for (Map.Entry<Integer, Player> entry :cupMatches.get(i).getActualLineup_home().entrySet()) {
                // The factor is the positive goal difference and the flag is true for the home
                // side. For a 3-1 result, home gets boost(2, true) and away gets drop(2, false). A
                // draw changes no morale, but matches played still rises by one.
                if(cupMatches.get(i).getHome_goals()>cupMatches.get(i).getAway_goals()){
                    entry.getValue().boostMoraleFactor((cupMatches.get(i).getHome_goals()-cupMatches.get(i).getAway_goals()), true);
                }else if(cupMatches.get(i).getHome_goals()<cupMatches.get(i).getAway_goals()){
                    entry.getValue().dropMoraleFactor((cupMatches.get(i).getAway_goals()-cupMatches.get(i).getHome_goals()), true);
                }
                //Saving the number of Matches played
                playerAttrList.get(entry.getValue().getSquadNumber()).setDribbling( playerAttrList.get(entry.getValue().getSquadNumber()).getDribbling()+1);
            }
            // The lineup morale changes are made on the match's own Player objects, not on
            // playerList, so they reach the database only through this separate save after the
            // bulk save above.
            pdb.saveMorale(cupMatches.get(i).getActualLineup_home());
            for (Map.Entry<Integer, Player> entry :cupMatches.get(i).getActualLineup_away().entrySet()) {
                if(cupMatches.get(i).getAway_goals()>cupMatches.get(i).getHome_goals()){
                    entry.getValue().boostMoraleFactor((cupMatches.get(i).getAway_goals()-cupMatches.get(i).getHome_goals()), false);
                }else if(cupMatches.get(i).getAway_goals()<cupMatches.get(i).getHome_goals()){
                    entry.getValue().dropMoraleFactor((cupMatches.get(i).getHome_goals()-cupMatches.get(i).getAway_goals()), false);
                }
                //Saving the number of Matches played
                playerAttrList.get(entry.getValue().getSquadNumber()).setDribbling(playerAttrList.get(entry.getValue().getSquadNumber()).getDribbling()+1);
            }
            pdb.saveMorale(cupMatches.get(i).getActualLineup_away());
        }

        //Morale change of the substitutes by goal difference, saved on database
        for (int i = 0; i < cupMatches.size(); i++) {
            // Substitutes follow the same goal-difference rule as the lineup, but their matches
            // played count is not increased.
            for(int j = 0; j<cupMatches.get(i).getSubs_home().size(); j++){
                if(cupMatches.get(i).getHome_goals()>cupMatches.get(i).getAway_goals()){
                    cupMatches.get(i).getSubs_home().get(j).boostMoraleFactor((cupMatches.get(i).getHome_goals()-cupMatches.get(i).getAway_goals()), true);
                }else if(cupMatches.get(i).getHome_goals()<cupMatches.get(i).getAway_goals()){
                    cupMatches.get(i).getSubs_home().get(j).dropMoraleFactor((cupMatches.get(i).getAway_goals()-cupMatches.get(i).getHome_goals()), true);
                }
            }
            pdb.saveMoraleList(cupMatches.get(i).getSubs_home());
            for(int j = 0; j<cupMatches.get(i).getSubs_away().size(); j++){
                if(cupMatches.get(i).getAway_goals()>cupMatches.get(i).getHome_goals()){
                    cupMatches.get(i).getSubs_away().get(j).boostMoraleFactor((cupMatches.get(i).getAway_goals()-cupMatches.get(i).getHome_goals()), false);
                }else if(cupMatches.get(i).getAway_goals()<cupMatches.get(i).getHome_goals()){
                    cupMatches.get(i).getSubs_away().get(j).dropMoraleFactor((cupMatches.get(i).getHome_goals()-cupMatches.get(i).getAway_goals()), false);
                }
            }
            pdb.saveMoraleList(cupMatches.get(i).getSubs_away());
        }

        //Saving Yellow and Red Card statistics
        for(int i = 0; i<cupMatches.size(); i++){
            for(int j = 0; j<cupMatches.get(i).getPlayersIDwhoScored_home().size(); j++){
                // Card lists hold squad numbers, which are the keys of playerAttrList. One map
                // serves both home and away lists.
                playerAttrList.get(cupMatches.get(i).getPlayersIDwhoScored_home().get(j)).setTackling(playerAttrList.get(cupMatches.get(i).getPlayersIDwhoScored_home().get(j)).getTackling()+1);
            }
            for(int j = 0; j<cupMatches.get(i).getPlayersIDwhoScored_away().size(); j++){
                playerAttrList.get(cupMatches.get(i).getPlayersIDwhoScored_away().get(j)).setTackling(playerAttrList.get(cupMatches.get(i).getPlayersIDwhoScored_away().get(j)).getTackling()+1);
            }
            for(int j = 0; j<cupMatches.get(i).getPlayersIDassists_home().size(); j++){
                playerAttrList.get(cupMatches.get(i).getPlayersIDassists_home().get(j)).setStrength(playerAttrList.get(cupMatches.get(i).getPlayersIDassists_home().get(j)).getStrength()+1);
            }
            for(int j = 0; j<cupMatches.get(i).getPlayersIDassists_away().size(); j++){
                playerAttrList.get(cupMatches.get(i).getPlayersIDassists_away().get(j)).setStrength(playerAttrList.get(cupMatches.get(i).getPlayersIDassists_away().get(j)).getStrength()+1);
            }
            // A second yellow is recorded as one more red card, not as a yellow.
            for(int j = 0; j<cupMatches.get(i).getPlayersIDwhoConceded_home().size(); j++){
                playerAttrList.get(cupMatches.get(i).getPlayersIDwhoConceded_home().get(j)).setTackling(playerAttrList.get(cupMatches.get(i).getPlayersIDwhoConceded_home().get(j)).getTackling()+1);
            }
            for(int j = 0; j<cupMatches.get(i).getPlayersIDwhoConceded_away().size(); j++){
                playerAttrList.get(cupMatches.get(i).getPlayersIDwhoConceded_away().get(j)).setTackling(playerAttrList.get(cupMatches.get(i).getPlayersIDwhoConceded_away().get(j)).getTackling()+1);
            }
        }
        // All match-count and card changes are written in this single call, after every match has
        // been processed.
        phdb.updatePlayerStats(playerAttrList);



        //Closing connections to database
        pdb.close();
        phdb.close();

        //Comparing beginning and ending time spent
        long endTime = System.nanoTime() - startTime;
        System.out.println("PLAYERS-----");
        System.out.println("------------");
        // The elapsed nanoseconds are divided by 10,000,000, so the printed unit is 10 ms;
        // 250,000,000 ns prints 25.
        System.out.println(endTime/10000000);

        //---------------------------------------------------------------------------------------------------------------
        //Database for access to the stadiums
        StadiumDatabase2 sdb = new StadiumDatabase2(MatchCup.this);
        //----------------------------------------------------
        ArrayList<ManagerProfile> stadiumInfoList = sdb.getAllStadiums();
        //----------------------------------------------------

        //Keeping the lowest attendance of the home team's stadium
        for (int i = 0; i < cupMatches.size(); i++) {
            for (int j = 0; j < stadiumInfoList.size(); j++) {
                if(stadiumInfoList.get(j).getId() == cupMatches.get(i).getId_home()){
                    // A stored lowest attendance of 0 counts as unset, so the first match always
                    // sets it. After that, only a smaller attendance replaces it: 12000 then 9000
                    // keeps 9000, and a later 15000 leaves it.
                    if(stadiumInfoList.get(j).getRecordMinAttendance() == 0){
                        stadiumInfoList.get(j).setRecordMinAttendance(cupMatches.get(i).getAttendance());
                    }else if(cupMatches.get(i).getAttendance() < stadiumInfoList.get(j).getRecordMinAttendance()){
                        stadiumInfoList.get(j).setRecordMinAttendance(cupMatches.get(i).getAttendance());
                    }
                }
            }
        }

        sdb.updateStadiums(stadiumInfoList);
        sdb.close();

        //---------------------------------------------------------------------------------------------------------------
        //Database for access to the managers
        ManagerDatabase2 mdb = new ManagerDatabase2(MatchCup.this);
        //----------------------------------------------------
        ArrayList<ManagerInfo> managerList = mdb.getAll();
        //----------------------------------------------------

        //Updating the managers' wins, draws, losses and morale
        for (int i = 0; i < cupMatches.size(); i++) {
            for (int j = 0; j < managerList.size(); j++) {
                // Home win adds 1 morale only while morale is below 45, so 44 becomes 45 and
                // stops. Away win adds 2 under the same test, so 44 becomes 46. Losses take 2
                // (home) or 1 (away) with no floor here. Draws leave morale unchanged.
                if(managerList.get(j).getTeamId() == cupMatches.get(i).getId_home()) {
                    if (cupMatches.get(i).getHome_goals() > cupMatches.get(i).getAway_goals()) {
                        //Increases the number of victories of a team and the morale of the team.
                        managerList.get(j).setWins((managerList.get(j).getWins())+1);
                        if (managerList.get(j).getBoardConfidence() < 45) {
                            managerList.get(j).setBoardConfidence((managerList.get(j).getBoardConfidence()) + 1);
                        }
                    } else if (cupMatches.get(i).getHome_goals() == cupMatches.get(i).getAway_goals()) {
                        //Increases the number of draws of a team
                        managerList.get(j).setDraws((managerList.get(j).getDraws())+1);
                    } else {
                        //Increases the number of losses of a team and lowers the morale of the team.
                        managerList.get(j).setLosses((managerList.get(j).getLosses())+1);
                        managerList.get(j).setBoardConfidence((managerList.get(j).getBoardConfidence()) - 2);
                    }
                }else if(managerList.get(j).getTeamId() == cupMatches.get(i).getId_away()){
                    if (cupMatches.get(i).getHome_goals() < cupMatches.get(i).getAway_goals()) {
                        //Increases the number of victories of a team and the morale of the team.
                        managerList.get(j).setWins(managerList.get(j).getWins()+1);
                        if (managerList.get(j).getBoardConfidence() < 45) {
                            managerList.get(j).setBoardConfidence((managerList.get(j).getBoardConfidence()) + 2);
                        }
                    } else if (cupMatches.get(i).getHome_goals() == cupMatches.get(i).getAway_goals()) {
                        //Increases the number of draws of a team
                        managerList.get(j).setDraws((managerList.get(j).getDraws())+1);
                    } else {
                        //Increases the number of losses of a team and lowers the morale of the team.
                        managerList.get(j).setLosses((managerList.get(j).getLosses())+1);
                        managerList.get(j).setBoardConfidence((managerList.get(j).getBoardConfidence()) - 1);
                    }
                }
            }
        }
        mdb.updateResults(managerList);
        mdb.close();

        //---------------------------------------------------------------------------------------------------------------
        //Database for access to the teams
        TeamDatabase tdb = new TeamDatabase(MatchCup.this);
        //----------------------------------------------------
        ArrayList<Team> teamList = tdb.getAllTeams();
        //----------------------------------------------------

        //Updating the team finances with the games input
        for (int i = 0; i < cupMatches.size(); i++) {
            for (int j = 0; j < teamList.size(); j++) {
                // Both teams of a match get the same revenue: attendance times a multiplier chosen
                // by week. Week 2 gives 10, 4 gives 15, 8 gives 20, 12 gives 30, 16 gives 50, 20
                // gives 75, and any other week gives 100. For example, 20000 spectators in week 8
                // adds 400000 to each budget. The last revenue is replaced while the cup revenue
                // accumulates.
                if (cupMatches.get(i).getId_home() == teamList.get(j).getId() || cupMatches.get(i).getId_away() == teamList.get(j).getId()) {
                    // Updating the team finance in accordance with the Attendance Value

                    if(week == 2){
                        teamList.get(j).setCash((teamList.get(j).getCash()) + (cupMatches.get(i).getAttendance() * 10));
                        teamList.get(j).setPrizesWeek(cupMatches.get(i).getAttendance() * 10);
                        teamList.get(j).setPrizesYear((cupMatches.get(i).getAttendance() * 10) + teamList.get(j).getPrizesYear());
                    }else if(week == 4){
                        teamList.get(j).setCash((teamList.get(j).getCash()) + (cupMatches.get(i).getAttendance() * 15));
                        teamList.get(j).setPrizesWeek(cupMatches.get(i).getAttendance() * 15);
                        teamList.get(j).setPrizesYear((cupMatches.get(i).getAttendance() * 15) + teamList.get(j).getPrizesYear());
                    }else if(week == 8){
                        teamList.get(j).setCash((teamList.get(j).getCash()) + (cupMatches.get(i).getAttendance() * 20));
                        teamList.get(j).setPrizesWeek(cupMatches.get(i).getAttendance() * 20);
                        teamList.get(j).setPrizesYear((cupMatches.get(i).getAttendance() * 20) + teamList.get(j).getPrizesYear());
                    }else if(week == 12){
                        teamList.get(j).setCash((teamList.get(j).getCash()) + (cupMatches.get(i).getAttendance() * 30));
                        teamList.get(j).setPrizesWeek(cupMatches.get(i).getAttendance() * 30);
                        teamList.get(j).setPrizesYear((cupMatches.get(i).getAttendance() * 30) + teamList.get(j).getPrizesYear());
                    }else if(week == 16){
                        teamList.get(j).setCash((teamList.get(j).getCash()) + (cupMatches.get(i).getAttendance() * 50));
                        teamList.get(j).setPrizesWeek(cupMatches.get(i).getAttendance() * 50);
                        teamList.get(j).setPrizesYear((cupMatches.get(i).getAttendance() * 50) + teamList.get(j).getPrizesYear());
                    }else if(week == 20){
                        teamList.get(j).setCash((teamList.get(j).getCash()) + (cupMatches.get(i).getAttendance() * 75));
                        teamList.get(j).setPrizesWeek(cupMatches.get(i).getAttendance() * 75);
                        teamList.get(j).setPrizesYear((cupMatches.get(i).getAttendance() * 75) + teamList.get(j).getPrizesYear());
                    }else{
                        teamList.get(j).setCash((teamList.get(j).getCash()) + (cupMatches.get(i).getAttendance() * 100));
                        teamList.get(j).setPrizesWeek(cupMatches.get(i).getAttendance() * 100);
                        teamList.get(j).setPrizesYear((cupMatches.get(i).getAttendance() * 100) + teamList.get(j).getPrizesYear());
                    }

                    //Marking which team stays in the cup
                    if (cupMatches.get(i).getHome_goals() > cupMatches.get(i).getAway_goals()) {
                        // Home team won
                        if (cupMatches.get(i).getId_home() == teamList.get(j).getId()) {
                            teamList.get(j).setCup(true);
                        } else {
                            teamList.get(j).setCup(false);
                        }
                    } else if (cupMatches.get(i).getHome_goals() < cupMatches.get(i).getAway_goals()) {
                        // Away team won
                        if (cupMatches.get(i).getId_away() == teamList.get(j).getId()) {
                            teamList.get(j).setCup(true);
                        } else {
                            teamList.get(j).setCup(false);
                        }
                    } else{
                        //Draw: decided on penalties
                        if (cupMatches.get(i).getPenaltiesHome() > cupMatches.get(i).getPenaltiesAway()) {
                            if (cupMatches.get(i).getId_home() == teamList.get(j).getId()) {
                                teamList.get(j).setCup(true);
                            } else {
                                teamList.get(j).setCup(false);
                            }
                        } else {
                            if (cupMatches.get(i).getId_away() == teamList.get(j).getId()) {
                                teamList.get(j).setCup(true);
                            } else {
                                teamList.get(j).setCup(false);
                            }
                        }
                    }
                }
            }
        }

        // Counts every team still flagged in the cup across the whole team list. Together with the
        // match count, it is only reported as crash-report keys.
        int cupSize = 0;
        for(int i = 0; i<teamList.size(); i++){
            if(teamList.get(i).isCup()){
                cupSize++;
            }
        }

        com.crashlytics.android.Crashlytics.setInt("KEY_MATCHESCUP_SIZE",cupMatches.size());
        com.crashlytics.android.Crashlytics.setInt("KEY_MATCHESCUP_NCUPSIZE",cupSize);


        //Connecting to the database to input the information about the match results
        tdb.updateTeamFinances(teamList);
        tdb.close();
        // Both lists are cleared only after their contents have been saved.
        teamList.clear();
        playerList.clear();

    }

    /*
   * This function will update the Stats for both teams.
   */

    final void updateStats() {

        //Calculating and using the analytics data on the match to inform the user
        int awayPossession = matchState.getNumPlaysInMatch() - matchState.getPossHome();

        // Home possession is a share of the total. The per-possession rates below are guarded and
        // stay 0 when their side had no possession.
        float homePossessionF = ((float) matchState.getPossHome() / (float) matchState.getNumPlaysInMatch());
        float homeShotsF = 0;
        float homeShotsOnTargetF = 0;
        float homeCrossesF = 0;
        float homeCrossesOnTargetF = 0;
        float homeSavesOnTargetF = 0;
        float awayPassesF = 0;
        float awayPassesCompletedF = 0;
        float awayInterceptionsF = 0;
        float awayBlockagesF = 0;
        float awayTacklingsF = 0;

        // Rates are per home possession: 4 shots over 50 possessions shows as 8.0%.
        if (matchState.getPossHome() > 0) {
            homeShotsF = (float) matchState.getPossHome_def() / (float) matchState.getPossHome();
            homeShotsOnTargetF = (float) matchState.getPossHome_mid() / (float) matchState.getPossHome();
            homeCrossesF = (float) matchState.getPossHome_att() / (float) matchState.getPossHome();
            homeCrossesOnTargetF = (float) matchState.getPossHome_center() / (float) matchState.getPossHome();
            homeSavesOnTargetF = (float) matchState.getPossHome_sides() / (float) matchState.getPossHome();
        }

        // Away possession is whatever part of the total the home side did not have.
        if (awayPossession > 0) {
            awayPassesF = (float) matchState.getPossAway_def() / (float) awayPossession;
            awayPassesCompletedF = (float) matchState.getPossAway_mid() / (float) awayPossession;
            awayInterceptionsF = (float) matchState.getPossAway_att() / (float) awayPossession;
            awayBlockagesF = (float) matchState.getPossAway_center() / (float) awayPossession;
            awayTacklingsF = (float) matchState.getPossAway_sides() / (float) awayPossession;
        }

        // Every rate is shown with exactly one decimal, using the device locale's separator.
        NumberFormat nf2 = NumberFormat.getInstance();
        nf2.setMaximumFractionDigits(1);
        nf2.setMinimumFractionDigits(1);

        homePossessionTotalView.setText(nf2.format((homePossessionF * 100)) + "%");
        // Away possession is shown as the complement of home, so the two labels always add up to
        // 100.0.
        awayPossessionTotalView.setText(nf2.format(100.0 - (homePossessionF * 100)) + "%");

        // The labels do not match their field names: homeGoalsText shows the home shot rate and
        // awayGoalsText the home shots-on-target rate.
        homeGoalsText.setText(nf2.format(homeShotsF * 100) + "%");
        awayGoalsText.setText(nf2.format(homeShotsOnTargetF * 100) + "%");

        homePossessionAttackView.setText(nf2.format(homeCrossesF * 100) + "%");
        awayPossessionDefView.setText(nf2.format(awayPassesF * 100) + "%");
        awayPossessionMidView.setText(nf2.format(awayPassesCompletedF * 100) + "%");

        awayCornersText.setText(nf2.format(awayInterceptionsF * 100) + "%");
        awayStatLabelFour.setText(nf2.format(homeCrossesOnTargetF * 100) + "%");
        awayPossessionCenterView.setText(nf2.format(awayBlockagesF * 100) + "%");

        awayFoulsText.setText(nf2.format(homeSavesOnTargetF * 100) + "%");
        awayPossessionSidesView.setText(nf2.format(awayTacklingsF * 100) + "%");


        //Progress bar value from the share of zero entries in the event queue
        int keeper = 0;
        for (int i = 0; i < eventQueue.size(); i++) {
            keeper = keeper + eventQueue.get(i);
        }

        // Progress is the share of queue entries not added to the sum. For [1,0,0,1,0] the sum is
        // 2, so (5-2)/5 = 0.6 and the bar shows 60.
        if (eventQueue.size() > 0) {
            float valueKeeper = ((float) eventQueue.size() - (float) keeper) / (float) eventQueue.size();
            progressBar.setProgress(valueKeeper * 100);
        }

        //Match counters of both teams
        drawCountText.setText(String.valueOf(matchState.getRecoveryHome_total()));
        awayBattleTotalView.setText(String.valueOf(matchState.getRecoveryAway_total()));
        awayPasses.setText(String.valueOf(matchState.getRecoveryHome_tackling()));
        awayTacklingView.setText(String.valueOf(matchState.getRecoveryAway_tackling()));
        awayTackles.setText(String.valueOf(matchState.getRecoveryHome_interception()));
        awayInterceptionView.setText(String.valueOf(matchState.getRecoveryAway_interception()));

    }

    /*
   * This section shows the names, badges and colors of both teams and the round info.
   */
    private void updateTeams() {

        NumberFormat nf1 = NumberFormat.getInstance();
        nf1.setMaximumFractionDigits(0);
        nf1.setMinimumFractionDigits(0);

        //================ HOME AND AWAY TEAM LABELS =====================
        //Accessing the database and retrieving the names, badge types and colors of both teams


        TeamDatabase tdb = new TeamDatabase(MatchCup.this);
        // Names, badge types and both colors for each team are read in one open connection, which
        // is closed before any view is touched.
        String homeTeam = tdb.getName(matchState.getId_home());
        int homeTeamBadgeType = tdb.getBadge(matchState.getId_home());
        String homeTeamColor1 = tdb.getColorPrincipal(matchState.getId_home());
        String homeTeamColor2 = tdb.getColorSecondary(matchState.getId_home());

        String awayTeam = tdb.getName(matchState.getId_away());
        int awayTeamBadgeType = tdb.getBadge(matchState.getId_away());
        String awayTeamColor1 = tdb.getColorPrincipal(matchState.getId_away());
        String awayTeamColor2 = tdb.getColorSecondary(matchState.getId_away());
        tdb.close();

        // From here, homeTeamName holds the home primary color and homeFirstName the home
        // secondary color, not names.
        homeTeamName = homeTeamColor1;
        awayColorPrimary = awayTeamColor1;
        homeFirstName = homeTeamColor2;
        awayColorSecondary = awayTeamColor2;
        homeColorPrimary = homeTeamName;
        homeColorSecondary = homeFirstName;
        awayFirstName = homeFirstName;

        //Similar or equal colors: the away team uses its secondary color
        if(homeTeamName.equals("#008000") && awayColorPrimary.equals("#3C6746")) {
            progressBar.setProgressColor(Color.parseColor(homeTeamName));
            progressBar.setSecondaryProgressColor(Color.parseColor(awayColorSecondary));
            awayColorPrimary=awayColorSecondary;
            awayColorSecondary=awayTeamColor1;

        } else if(homeTeamName.equals("#3C6746") && awayColorPrimary.equals("#008000")){
            progressBar.setProgressColor(Color.parseColor(homeTeamName));
            progressBar.setSecondaryProgressColor(Color.parseColor(awayColorSecondary));
            awayColorPrimary=awayColorSecondary;
            awayColorSecondary=awayTeamColor1;

        }else if(!homeTeamName.equals(awayColorPrimary)){
            progressBar.setProgressColor(Color.parseColor(homeTeamName));
            progressBar.setSecondaryProgressColor(Color.parseColor(awayColorPrimary));

        }else {
            progressBar.setProgressColor(Color.parseColor(homeTeamName));
            progressBar.setSecondaryProgressColor(Color.parseColor(awayColorSecondary));
            awayColorPrimary=awayColorSecondary;
            awayColorSecondary=awayTeamColor1;
        }



        // Badge types 0 and 2 tint the badge with the secondary color and fill the circle with the
        // primary. Type 1 and any other value do the reverse, and any value above 2 uses the type
        // 3 drawable.
        if (homeTeamBadgeType == 0) {
            Drawable teamBadge = getResources().getDrawable(R.drawable.badge100_type0);
            // mutate() keeps the color filter from changing other badge drawables loaded from the
            // same resource.
            teamBadge.mutate().setColorFilter(Color.parseColor(homeFirstName), PorterDuff.Mode.MULTIPLY);
            homeBadgeView.setImageDrawable(teamBadge);
            homeCircleView.setCircleColor(Color.parseColor(homeTeamColor1));
        } else if (homeTeamBadgeType == 1) {
            Drawable teamBadge = getResources().getDrawable(R.drawable.badge100_type1);
            teamBadge.mutate().setColorFilter(Color.parseColor(homeTeamColor1), PorterDuff.Mode.MULTIPLY);
            homeBadgeView.setImageDrawable(teamBadge);
            homeCircleView.setCircleColor(Color.parseColor(homeFirstName));
        } else if (homeTeamBadgeType == 2) {
            Drawable teamBadge = getResources().getDrawable(R.drawable.badge100_type2);
            teamBadge.mutate().setColorFilter(Color.parseColor(homeFirstName), PorterDuff.Mode.MULTIPLY);
            homeBadgeView.setImageDrawable(teamBadge);
            homeCircleView.setCircleColor(Color.parseColor(homeTeamColor1));
        } else{
            Drawable teamBadge = getResources().getDrawable(R.drawable.badge100_type3);
            teamBadge.mutate().setColorFilter(Color.parseColor(homeTeamColor1), PorterDuff.Mode.MULTIPLY);
            homeBadgeView.setImageDrawable(teamBadge);
            homeCircleView.setCircleColor(Color.parseColor(homeFirstName));
        }

        foulsView.setText(homeTeam);

        // The away badge uses the colors as loaded from the database, so a clash swap above
        // changes only the progress bar and the stored fields.
        if (awayTeamBadgeType == 0) {
            Drawable teamBadge = getResources().getDrawable(R.drawable.badge100_type0);
            teamBadge.mutate().setColorFilter(Color.parseColor(awayTeamColor2), PorterDuff.Mode.MULTIPLY);
            awayBadgeView.setImageDrawable(teamBadge);
            awayCircleView.setCircleColor(Color.parseColor(awayTeamColor1));
        } else if (awayTeamBadgeType == 1) {
            Drawable teamBadge = getResources().getDrawable(R.drawable.badge100_type1);
            teamBadge.mutate().setColorFilter(Color.parseColor(awayTeamColor1), PorterDuff.Mode.MULTIPLY);
            awayBadgeView.setImageDrawable(teamBadge);
            awayCircleView.setCircleColor(Color.parseColor(awayTeamColor2));
        } else if (awayTeamBadgeType == 2) {
            Drawable teamBadge = getResources().getDrawable(R.drawable.badge100_type2);
            teamBadge.mutate().setColorFilter(Color.parseColor(awayTeamColor2), PorterDuff.Mode.MULTIPLY);
            awayBadgeView.setImageDrawable(teamBadge);
            awayCircleView.setCircleColor(Color.parseColor(awayTeamColor1));
        } else{
            Drawable teamBadge = getResources().getDrawable(R.drawable.badge100_type3);
            teamBadge.mutate().setColorFilter(Color.parseColor(awayTeamColor1), PorterDuff.Mode.MULTIPLY);
            awayBadgeView.setImageDrawable(teamBadge);
            awayCircleView.setCircleColor(Color.parseColor(awayTeamColor2));
        }

        awayNameText.setText(awayTeam);

        // The division label always shows 0.
        String auxdivisionString = getResources().getString(R.string.Division) + nf1.format(0);
        divisionText.setText(auxdivisionString);

        // Week is shown with no decimals after the round label text.
        String auxawayString = getResources().getString(R.string.Week3) + nf1.format(week);
        awayNameView.setText(auxawayString);

        // Attendance is shown as a whole number with locale grouping.
        attendanceView.setText(nf1.format(matchState.getAttendance()));

        showRoundPrize();

        showTeamNames();

        String str = getResources().getString(R.string.strategy_cooment_0);
        eventText.setText(str);
    }

    /**
     * Screen that plays one cup match step by step with ball animations, then hands over to the cup
     * fixtures screen.
     */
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
        ballEndX = pitchWidth;
        ballEndY = pitchHeight;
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
     * Builds a Match for each fixture of this week whose isDone() is false and in which
     * myTeamId is neither getId_home() nor getId_away(). This keeps the user's own fixture out of
     * cupMatches.
     */
    private void loadFixtures() {
        FixtureDatabase fxd = new FixtureDatabase(this);
        fixtures = fxd.getFixturesForWeek(week);
        fxd.close();
        for (int cont = 0; cont < fixtures.size(); cont++) {
            if (!fixtures.get(cont).isDone()) {
                if (fixtures.get(cont).getId_home() != myTeamId && fixtures.get(cont).getId_away() != myTeamId) {
                    Match gm = new Match(0, fixtures.get(cont).getId_home(), fixtures.get(cont).getId_away(),
                            fixtures.get(cont).getSeason(), week, 99, this);
                    cupMatches.add(gm);
                }
            }
        }
    }

    /**
     * Shows the home team's name and city.
     */
    private void showTeamNames() {
        final StadiumDatabase2 psd = new StadiumDatabase2(MatchCup.this);
        String homeName = psd.getName(matchState.getId_home());
        String homeTown = psd.getCity(matchState.getId_home());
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
        if (minute == 0 && matchState.getNumPlaysInMinute() == 0) {
            matchState.setNumPlaysInMinute(1);
            matchState.setNumPlaysInMatch(1);
            matchState.setPossHome(1);
            matchState.setPossHome_mid(matchState.getPossHome_mid() + 1);
            matchState.setPossHome_center(matchState.getPossHome_center() + 1);
        }
        if (minute < endMinute) {
            // A minute is made of several steps. The clock advances only once phase reaches 3, and
            // phase then restarts at 0.
            if (matchState.getNumPlaysInMinute() >= 3) {
                minute++;
                matchState.setNumPlaysInMinute(0);
            }
            cornersView.setText(minute + "'");
            // While a restart is pending, possession is not recomputed and no entry is added to
            // eventQueue.
            if (!matchState.isShotMissedNow()) {
                matchState.runPossession();
                updateStats();
                if (matchState.isHomeHasTheBall()) {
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
                if (matchState.isPossessionChanged()) {
                    matchState.typeOfPass();
                }
            }
            // Stays 0 when a shot was taken, so the event branch below still runs. Only a negative
            // value from computeEvent sends the step to the whistle or danger branch.
            int eventSlot = 0;
            if (!matchState.isPossessionChanged()) {
                eventSlot = matchState.movePositionOrShoot(minute, matchState.getHome_goals(), matchState.getAway_goals());
            }

            // The restart flag is consumed once, after computeEvent, so the next step recomputes
            // possession again.
            if (matchState.isShotMissedNow()) {
                matchState.setShotMissedNow(false);
                matchState.typeOfPass();
            }

            if (eventSlot > -1) {

                int code = matchState.whereToPass();
                matchState.setPos_WhereIsTheBall(code);
                int lastCode = matchState.getFromWhereToPass();
                // same event code, or both codes in the same group
                boolean attack = (code == lastCode) || ((code == 2 || code == 3 || code == 4)
                        && (lastCode == 2 || lastCode == 3 || lastCode == 4))
                        || ((code == 12 || code == 13 || code == 14) && (lastCode == 12 || lastCode == 13 || lastCode == 14))
                        || ((code == 22 || code == 23 || code == 24) && (lastCode == 22 || lastCode == 23 || lastCode == 24))
                        || ((code == 18 || code == 17 || code == 19) && (lastCode == 18 || lastCode == 17 || lastCode == 19))
                        || ((code == 8 || code == 7 || code == 9) && (lastCode == 8 || lastCode == 7 || lastCode == 9));

                // A shot goes to the side in possession. It counts as on target when the new code
                // matches the previous one or its group, and as off target otherwise.
                if (matchState.isPossessionChanged()) {
                    if (!matchState.isHomeHasTheBall()) {
                        if (attack) {
                            matchState.setRecoveryAway_total(matchState.getRecoveryAway_total() + 1);
                            matchState.setRecoveryAway_tackling(matchState.getRecoveryAway_tackling() + 1);
                        } else {
                            matchState.setRecoveryAway_total(matchState.getRecoveryAway_total() + 1);
                            matchState.setRecoveryAway_interception(matchState.getRecoveryAway_interception() + 1);
                        }
                    } else if (attack) {
                        matchState.setRecoveryHome_total(matchState.getRecoveryHome_total() + 1);
                        matchState.setRecoveryHome_tackling(matchState.getRecoveryHome_tackling() + 1);
                    } else {
                        matchState.setRecoveryHome_total(matchState.getRecoveryHome_total() + 1);
                        matchState.setRecoveryHome_interception(matchState.getRecoveryHome_interception() + 1);
                    }
                }

                // There are four cases. With neither a shot nor a match, a new attack is animated.
                // With both, the ball pulses. A shot without a match becomes a set piece. A match
                // without a shot gets a short rotation before the next step.
                if (!attack && !matchState.isPossessionChanged()) {
                    highlightTeamKit(matchState.isHomeHasTheBall());
                    animateToSlot(code, matchState.isHomeHasTheBall());
                } else if (attack && matchState.isPossessionChanged()) {
                    playPulseAnimation();
                } else if (!attack) {
                    animateToSlot2(code, matchState.isHomeHasTheBall());
                } else if (matchState.isHomeHasTheBall()) {
                    // For home possession, codes below 21 use velocityCircle as the duration and
                    // the rest use delay.
                    if (code < 21) {
                        ballView.animate().rotation(45).setDuration(velocityCircle).
                                setInterpolator(new AccelerateDecelerateInterpolator()).withEndAction(new Runnable() {
                            @Override
                            public void run() {
                                // Each chained step calls playMinute again only while animating is
                                // true. When playback has been stopped, the chain ends here and
                                // idle goes back to true, which re-enables the start and
                                // changes buttons.
                                if (animating) {
                                    playMinute();
                                } else {
                                    idle = true;
                                }
                            }
                        });
                    } else {
                        ballView.animate().rotation(45).setDuration(delay).
                                setInterpolator(new AccelerateDecelerateInterpolator()).withEndAction(new Runnable() {
                            @Override
                            public void run() {
                                if (animating) {
                                    playMinute();
                                } else {
                                    idle = true;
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
                                if (animating) {
                                    playMinute();
                                } else {
                                    idle = true;
                                }
                            }
                        });

                    } else {
                        ballView.animate().rotation(45).setDuration(delay).
                                setInterpolator(new AccelerateDecelerateInterpolator()).withEndAction(new Runnable() {
                            @Override
                            public void run() {
                                if (animating) {
                                    playMinute();
                                } else {
                                    idle = true;
                                }
                            }
                        });
                    }
                }
            } else if (!matchState.Danger()) {
                playWhistleSound();
                pulseBall();
            } else {
                playDangerEvent();
            }

            // Injuries are rolled only in phase 1 of minutes 1 to 89, so at most once per minute.
            if (matchState.getNumPlaysInMinute() == 1 && minute > 0 && minute < 90) {
                matchState.updateFitness();
                matchState.isInjuryFunc(minute);
                if (matchState.isInjury_home()) {
                    appendInjury(minute, true);
                }
                if (matchState.isInjury_away()) {
                    appendInjury(minute, false);
                }
            }

            // Phase 1 occurs once per minute, so the status line is refreshed once in every fifth
            // minute.
            if (minute % 5 == 0) {
                if (matchState.getNumPlaysInMinute() == 1) {
                    statusText.setText(minute + "' - " + matchState.getCommentRivalTactic_middleGame(this));
                }
            }

            // Fatigue updates every third minute. Minute 0 is skipped even though 0 % 3 == 0.
            if (minute % 3 == 0) {
                if (matchState.getNumPlaysInMinute() == 1) {
                    if (minute != 0) {
                        matchState.refreshFormationStrengh();
                    }
                }
            }
        } else if (firstHalfFinished) {
            firstHalfFinished = false;
            endMinute = 90;
            showKickoffBanner();
        } else if (matchState.getHome_goals() != matchState.getAway_goals() && !overTime) {
            showMatchEndBanner();
        } else if (matchState.getHome_goals() == matchState.getAway_goals() && !overTime) {
            overTime = true;
            endMinute = 120;
            showExtraTimeBanner();
        } else if (matchState.getHome_goals() != matchState.getAway_goals() && overTime) {
            showMatchStartBanner();
        } else if (matchState.getHome_goals() == matchState.getAway_goals() && overTime) {
            // a draw after extra time goes to penalties
            matchPaused = true;
            showPenaltiesIntro();
        }
    }


    /**
     * At speedLevel 2 both timings are halved, 50/10 ms against 100/25 ms. The start delay equals
     * the animation time.
     */
    private void pulseBall() {
        int animationDelay, animationTime;
        if (speedLevel == 2) {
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
                .withEndAction(new PulseEndAction(this, animationDelay, speedLevel));
    }

    /**
     * Undoes the ball's accumulated translation and zeroes the offsets, so the next move starts
     * from the origin. simulateMinute runs whether or not play continues.
     */
    private void resetBallAndContinue() {
        ballView.animate().
                translationXBy(-ballStartX).
                translationYBy(-ballStartY).
                setDuration(50).setInterpolator(new AccelerateDecelerateInterpolator()).withEndAction(new Runnable() {
            @Override
            public void run() {
                ballStartX = 0;
                ballStartY = 0;
                ballView.animate().rotation(10).setDuration(400).setInterpolator(new AccelerateDecelerateInterpolator()).withEndAction(new Runnable() {
                    @Override
                    public void run() {

                        highlightTeamKit(matchState.isHomeHasTheBall());

                        if (animating) {
                            simulateMinute(minute);
                            playMinute();
                        } else {
                            simulateMinute(minute);
                            idle = true;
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
        if (matchState.getId_home() == myTeamId) {
            sel = 1;
        } else {
            sel = 0;
        }

        // The code after this block runs for every result code. Without RESULT_OK both
        // chosen-index maps stay empty when they reach getPlayersBySlot.
        if (resultCode == RESULT_OK) {
            indexChosenHome = (HashMap<Integer, Integer>) data.getSerializableExtra("LineUpHomeID");
            indexChosenAway = (HashMap<Integer, Integer>) data.getSerializableExtra("LineUpAwayID");
            matchState.setId_passingStyle_home(data.getIntExtra("passingStyle_home", 0));
            matchState.setId_passingStyle_away(data.getIntExtra("passingStyle_away", 0));
            matchState.setId_playingStyle_home(data.getIntExtra("playingStyle_home", 0));
            matchState.setId_playingStyle_away(data.getIntExtra("playingStyle_away", 0));
            matchState.setId_pressure_home(data.getIntExtra("pressure_home", 0));
            matchState.setId_pressure_away(data.getIntExtra("pressure_away", 0));
            matchState.setId_shooting_home(data.getIntExtra("shooting_home", 0));
            matchState.setId_shooting_away(data.getIntExtra("shooting_away", 0));
            matchState.setSetPieceTaker_home(data.getIntExtra("setPieceTaker_home", 0));
            matchState.setSetPieceTaker_away(data.getIntExtra("setPieceTaker_away", 0));
            matchState.setFormation_now_home(data.getIntExtra("formation_chosed_home", 0));
            matchState.setFormation_now_away(data.getIntExtra("formation_chosed_away", 0));
            MBand = data.getBooleanExtra("changeHasBeenMade", false);
            int explore_flanks_home = data.getIntExtra("exploreFlanks_home", 0);
            int explore_flanks_away = data.getIntExtra("exploreFlanks_away", 0);
            int offside_trap_home = data.getIntExtra("offsideTrap_home", 0);
            int offside_trap_away = data.getIntExtra("offsideTrap_away", 0);
            ArrayList<String> nameSubIn = (ArrayList<String>) data.getSerializableExtra("nameSubsIn");
            ArrayList<String> nameSubOut = (ArrayList<String>) data.getSerializableExtra("nameSubsOut");
            if (MBand) {
                ch = commentaryText.getText().toString();
                String updated = ch;
                String flag = getString(R.string.font_awesome_subs);

                if (nameSubIn.size() == nameSubOut.size()) {
                    for (int cont = 0; cont < nameSubIn.size(); cont++) {
                        if (matchState.getId_home() == myTeamId) {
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
                matchState.setExploreflanks_home(false);
            } else {
                matchState.setExploreflanks_home(true);
            }
            if (explore_flanks_away == 0) {
                matchState.setExploreflanks_away(false);
            } else {
                matchState.setExploreflanks_away(true);
            }
            if (offside_trap_home == 0) {
                matchState.setOffsidetrap_home(false);
            } else {
                matchState.setOffsidetrap_home(true);
            }
            if (offside_trap_away == 0) {
                matchState.setOffsidetrap_away(false);
            } else {
                matchState.setOffsidetrap_away(true);
            }
        }

        // Reads back the names and substitution counts that onClick saved to the helper before
        // opening Match_Changes.
        final MatchSubsHelper msh = new MatchSubsHelper(MatchCup.this);
        matchState.setName_home(msh.getHomeName());
        matchState.setName_away(msh.getAwayName());
        matchState.setnSubs_home(msh.getHomeNumSubs());
        matchState.setnSubs_away(msh.getAwayNumSubs());
        msh.close();
        matchState.setPositionsActive();
        PlayerDatabase psd = new PlayerDatabase(this);
        HashMap<Integer, Player> team;
        if (sel == 1) {
            team = psd.getPlayersBySlot(indexChosenHome);
        } else {
            team = psd.getPlayersBySlot(indexChosenAway);
        }
        psd.close();
        // Only the user's team line-up is replaced. The other side keeps its current players.
        matchState.fillUserLineUpFromSubs(myTeamId, team);
        matchState.refreshSubsMatch();
        matchState.makeAllSomas();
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
        if (v == changesButton && idle) {

            animating = false;
            pauseButton.setText(R.string.font_awesome_start);
            HashMap<Integer, Integer> indexChosenHome = new HashMap<Integer, Integer>();
            HashMap<Integer, Integer> indexChosenAway = new HashMap<Integer, Integer>();
            ArrayList<Integer> indexSubsChosenHome = new ArrayList<Integer>();
            ArrayList<Integer> indexSubsChosenAway = new ArrayList<Integer>();

            // The maps passed on are slot to player id, built from the current line-ups.
            for (Map.Entry<Integer, Player> entry : matchState.getActualLineup_home().entrySet()) {
                indexChosenHome.put(entry.getKey(), entry.getValue().getSquadNumber());
            }

            for (Map.Entry<Integer, Player> entry : matchState.getActualLineup_away().entrySet()) {
                indexChosenAway.put(entry.getKey(), entry.getValue().getSquadNumber());
            }

            for (int cont = 0; cont < matchState.getSubs_home().size(); cont++) {
                indexSubsChosenHome.add(matchState.getSubs_home().get(cont).getSquadNumber());
            }
            for (int cont = 0; cont < matchState.getSubs_away().size(); cont++) {
                indexSubsChosenAway.add(matchState.getSubs_away().get(cont).getSquadNumber());
            }

            PlayerDatabase psd = new PlayerDatabase(this);
            psd.saveMoraleAndFitness(matchState.getActualLineup_home());
            psd.saveMoraleAndFitness(matchState.getActualLineup_away());
            psd.close();

            intent = new Intent(this, Match_Changes.class);

            final MatchSubsHelper msh = new MatchSubsHelper(MatchCup.this);

            // The helper is cleared first so it holds only this match's names and counts when
            // onActivityResult reads it back.
            msh.clearMatchSubs();
            msh.insertMatchSubs(matchState.getName_home(), matchState.getName_away(), matchState.getnSubs_home(), matchState.getnSubs_away());

            msh.close();

            intent.putExtra("indexLineUpChosenHome", indexChosenHome);
            intent.putExtra("indexLineUpChosenAway", indexChosenAway);
            intent.putIntegerArrayListExtra("indexSubsChosenHome", indexSubsChosenHome);
            intent.putIntegerArrayListExtra("indexSubsChosenAway", indexSubsChosenAway);

            boolean myTeamIsHome = matchState.getId_home() == myTeamId;
            intent.putExtra("minutes", minute);
            intent.putExtra("goalsH", matchState.getHome_goals());
            intent.putExtra("goalsA", matchState.getAway_goals());
            intent.putExtra("idPlayer", myTeamId);
            intent.putExtra("isHome", myTeamIsHome);
            intent.putExtra("formation_now_home", matchState.getFormation_now_home());
            intent.putExtra("formation_now_away", matchState.getFormation_now_away());

            intent.putExtra("passingStyle_home", matchState.getId_passingStyle_home());
            intent.putExtra("passingStyle_away", matchState.getId_passingStyle_away());
            intent.putExtra("playingStyle_home", matchState.getId_playingStyle_home());
            intent.putExtra("playingStyle_away", matchState.getId_playingStyle_away());
            intent.putExtra("pressure_home", matchState.getId_pressure_home());
            intent.putExtra("pressure_away", matchState.getId_pressure_away());
            intent.putExtra("shooting_home", matchState.getId_shooting_home());
            intent.putExtra("shooting_away", matchState.getId_shooting_away());
            if (matchState.getExploreflanks_home()) {
                intent.putExtra("exploreFlanks_home", 1);
            } else {
                intent.putExtra("exploreFlanks_home", 0);
            }
            if (matchState.getExploreflanks_away()) {
                intent.putExtra("exploreFlanks_away", 1);
            } else {
                intent.putExtra("exploreFlanks_away", 0);
            }
            if (matchState.getOffsidetrap_home()) {
                intent.putExtra("offsideTrap_home", 1);
            } else {
                intent.putExtra("offsideTrap_home", 0);
            }
            if (matchState.getOffsidetrap_away()) {
                intent.putExtra("offsideTrap_away", 1);
            } else {
                intent.putExtra("offsideTrap_away", 0);
            }
            intent.putExtra("setPieceTaker_home", matchState.getSetPieceTaker_home());
            intent.putExtra("setPieceTaker_away", matchState.getSetPieceTaker_away());

            // Request code 1. onActivityResult does not check it.
            startActivityForResult(intent, 1);
        }

        // SOUND BUTTON
        if (v == soundButton) {
            // The label shows the other state: while sound is on, the no-sound icon is displayed.
            soundEnabled = !soundEnabled;
            if (soundEnabled) {
                soundButton.setText(R.string.font_awesome_nosound);
            } else {
                soundButton.setText(R.string.font_awesome_sound);
            }
        }

        // SLOW FAST BUTTON
        if (v == fastButton) {
            // Speed cycles 1, then 2, then 0, then back to 1.
            if (speedLevel == 1) {
                speedLevel = 2;
                String text = getString(R.string.font_awesome_fast) + getString(R.string.font_awesome_fast);
                fastButton.setText(text);
            } else if (speedLevel == 0) {
                speedLevel = 1;
                fastButton.setText(R.string.font_awesome_fast);
            } else {
                speedLevel = 0;
                fastButton.setText(R.string.font_awesome_slower);
            }
        }

        // START BUTTON
        if (v == pauseButton && idle) {
            animating = !animating;
            if (!animating) {
                idle = false;
                pauseButton.setText(R.string.font_awesome_start);

            }

            if (animating) {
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

    /**
     * Screen for a single cup match. The activity is itself the click listener for its five control
     * buttons: start, speed, sound, substitutions and continue.
     */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_match_cup);

        // API level 26 is left out of the portrait lock. Every other level forces portrait.
        if (Build.VERSION.SDK_INT!=26){
            setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }


        Intent intent = getIntent();
        // A missing extra yields 0 for both values. Week 0 then falls through to the final label,
        // and the id is used as is for the fixture lookup.
        myTeamId = currentMinute = intent.getIntExtra("id_user", 0);
        week = intent.getIntExtra("week", 0);
        endMinute = halfTimeMinute = 45;

        String highlight = null;

        // The cup round label depends on the week. Weeks 2, 4, 8, 12, 16 and 20 map to rounds 1 to
        // 4, the quarter-final and the semi-final. Any other week, including the default 0, gets
        // the final label.
        if (week == 2){
            highlight = getResources().getString(R.string.endSeason_summary_round1);
        }else if (week == 4){
            highlight = getResources().getString(R.string.endSeason_summary_round2);
        }else if (week == 8){
            highlight = getResources().getString(R.string.endSeason_summary_round3);
        }else if (week == 12){
            highlight = getResources().getString(R.string.endSeason_summary_round4);
        }else if (week == 16){
            highlight = getResources().getString(R.string.endSeason_summary_qf);
        }else if (week == 20){
            highlight = getResources().getString(R.string.endSeason_summary_sf);
        }else{
            highlight = getResources().getString(R.string.endSeason_summary_final);
        }

        NumberFormat formatter = NumberFormat.getInstance();
        formatter.setMaximumFractionDigits(0);
        formatter.setMinimumFractionDigits(0);

        eventsLayout =  findViewById(R.id.penaltiesView);
        headerProgressLayout = findViewById(R.id.linlaHeaderProgress);

        commentaryView = (TextView) findViewById(R.id.commentsView);
        ballView = findViewById (R.id.ball_pos_border);
        cornersView = (TextView) findViewById(R.id.minutes_label);


        rootLayout = findViewById(R.id.RLfield);

        foulsView = (TextView) findViewById(R.id.fix_champ_homeName);
        awayNameText = (TextView) findViewById(R.id.fix_champ_awayName);
        homeResultView = (TextView) findViewById(R.id.fix_champ_resultHome);
        awayResultView = (TextView) findViewById(R.id.fix_champ_resultAway);
        homeBadgeView =  findViewById(R.id.match_badgeHome);
        awayBadgeView =  findViewById(R.id.match_badgeAway);
        homeCircleView = (CustomCircleView) findViewById(R.id.badgesecondcolor_home);
        awayCircleView = (CustomCircleView) findViewById(R.id.badgesecondcolor_away);
        progressBar = (RoundCornerProgressBar) findViewById(R.id.match_progress_possession_last8);
        divisionText = (TextView) findViewById(R.id.match_Division);
        awayNameView = (TextView) findViewById(R.id.match_Week);
        clockLabel = (TextView) findViewById(R.id.match_ticketprice);
        awayScoreView = (TextView) findViewById(R.id.match_namestadium);
        attendanceView = (TextView) findViewById(R.id.match_attendance);
        eventText = (TextView) findViewById(R.id.rivalsCommentary);

        homePossessionTotalView = (TextView) findViewById(R.id.poss_total_home);
        awayPossessionTotalView = (TextView) findViewById(R.id.poss_total_away);
        homeGoalsText = (TextView) findViewById(R.id.poss_def_home);
        awayGoalsText = (TextView) findViewById(R.id.poss_mid_home);
        homePossessionAttackView = (TextView) findViewById(R.id.poss_atk_home);
        awayPossessionDefView = (TextView) findViewById(R.id.poss_def_away);
        awayPossessionMidView = (TextView) findViewById(R.id.poss_mid_away);
        awayCornersText = (TextView) findViewById(R.id.poss_atk_away);
        awayStatLabelFour = (TextView) findViewById(R.id.poss_center_home);
        awayFoulsText = (TextView) findViewById(R.id.poss_sides_home);
        awayPossessionCenterView = (TextView) findViewById(R.id.poss_center_away);
        awayPossessionSidesView = (TextView) findViewById(R.id.poss_sides_away);


        foulsLabel = (TextView) findViewById(R.id.attempts_total_home);
        awayAttemptsTotalView = (TextView) findViewById(R.id.attempts_total_away);
        homeAttemptsDangerView = (TextView) findViewById(R.id.attempts_Danger_home);
        awayAttemptsDangerView = (TextView) findViewById(R.id.attempts_Danger_away);
        homeAttemptsOutsideView = (TextView) findViewById(R.id.attempts_Outside_home);
        awayAttemptsOutsideView = (TextView) findViewById(R.id.attempts_Outside_away);
        homeAttemptsAreaView = (TextView) findViewById(R.id.attempts_Area_home);
        awayAttemptsAreaView = (TextView) findViewById(R.id.attempts_Area_away);
        homeGoalsOutsideView = (TextView) findViewById(R.id.goals_Outside_home);
        awayGoalsOutsideView = (TextView) findViewById(R.id.goals_Outside_away);
        goalsLabel = (TextView) findViewById(R.id.goals_Area_home);
        assistLabel = (TextView) findViewById(R.id.goals_Area_away);
        drawCountText = (TextView) findViewById(R.id.battle_total_home);
        awayBattleTotalView = (TextView) findViewById(R.id.battle_total_away);
        awayPasses = (TextView) findViewById(R.id.battle_tackling_home);
        awayTacklingView = (TextView) findViewById(R.id.battle_Tackling_away);
        awayTackles = (TextView) findViewById(R.id.battle_Interception_home);
        awayInterceptionView = (TextView) findViewById(R.id.battle_Interception_away);
        commentaryText = (TextView) findViewById(R.id.events_textView);


        pauseButton = (Button) findViewById(R.id.bt_start);
        pauseButton.setOnClickListener(this);
        fastButton = (Button) findViewById(R.id.bt_fast);
        fastButton.setOnClickListener(this);
        soundButton = (Button) findViewById(R.id.bt_sound);
        soundButton.setOnClickListener(this);
        changesButton = (Button) findViewById(R.id.bt_change);
        changesButton.setOnClickListener(this);
        advanceButton = (Button) findViewById(R.id.bt_advance);
        advanceButton.setOnClickListener(this);

        // The pitch measurement, the round info, the commentary and the shoot-out reach these
        // views under their own names.
        pitchLayout = rootLayout;
        prizeText = clockLabel;
        homeTeamText = awayScoreView;
        statusText = eventText;



        homeBadgeOne = (CircularTextView) findViewById(R.id.home_penalty1);
        homeBadgeTwo = (CircularTextView) findViewById(R.id.home_penalty2);
        homeBadgeThree = (CircularTextView) findViewById(R.id.home_penalty3);
        homeBadgeFour = (CircularTextView) findViewById(R.id.home_penalty4);
        // Fields follow the view ids, not their own names. awayBadgeOne is bound to the fifth home
        // penalty marker, and awayBadgeTwo to awayBadgeSix to away markers one to five.
        awayBadgeOne = (CircularTextView) findViewById(R.id.home_penalty5);
        awayBadgeTwo = (CircularTextView) findViewById(R.id.away_penalty1);
        awayBadgeThree = (CircularTextView) findViewById(R.id.away_penalty2);
        awayBadgeFour = (CircularTextView) findViewById(R.id.away_penalty3);
        awayBadgeFive = (CircularTextView) findViewById(R.id.away_penalty4);
        awayBadgeSix = (CircularTextView) findViewById(R.id.away_penalty5);
        homePenaltyOne = homeBadgeOne;
        homePenaltyTwo = homeBadgeTwo;
        homePenaltyThree = homeBadgeThree;
        homePenaltyFour = homeBadgeFour;
        homePenaltyFive = awayBadgeOne;
        awayPenaltyOne = awayBadgeTwo;
        awayPenaltyTwo = awayBadgeThree;
        awayPenaltyThree = awayBadgeFour;
        awayPenaltyFour = awayBadgeFive;
        awayPenaltyFive = awayBadgeSix;

        // The penalty markers stay invisible until needed, and the loading header takes no space
        // at all.
        eventsLayout.setVisibility(View.INVISIBLE);
        headerProgressLayout.setVisibility(View.GONE);

        homeBadgeOne.setTextColor(ContextCompat.getColor(this, R.color.md_white_1000));
        homeBadgeOne.setStrokeColor("#ffffff");
        homeBadgeOne.setStrokeWidth(1);
        homeBadgeTwo.setTextColor(ContextCompat.getColor(this, R.color.md_white_1000));
        homeBadgeTwo.setStrokeColor("#ffffff");
        homeBadgeTwo.setStrokeWidth(1);
        homeBadgeThree.setTextColor(ContextCompat.getColor(this, R.color.md_white_1000));
        homeBadgeThree.setStrokeColor("#ffffff");
        homeBadgeThree.setStrokeWidth(1);
        homeBadgeFour.setTextColor(ContextCompat.getColor(this, R.color.md_white_1000));
        homeBadgeFour.setStrokeColor("#ffffff");
        homeBadgeFour.setStrokeWidth(1);
        awayBadgeOne.setTextColor(ContextCompat.getColor(this, R.color.md_white_1000));
        awayBadgeOne.setStrokeColor("#ffffff");
        awayBadgeOne.setStrokeWidth(1);
        awayBadgeTwo.setTextColor(ContextCompat.getColor(this, R.color.md_white_1000));
        awayBadgeTwo.setStrokeColor("#ffffff");
        awayBadgeTwo.setStrokeWidth(1);
        awayBadgeThree.setTextColor(ContextCompat.getColor(this, R.color.md_white_1000));
        awayBadgeThree.setStrokeColor("#ffffff");
        awayBadgeThree.setStrokeWidth(1);
        awayBadgeFour.setTextColor(ContextCompat.getColor(this, R.color.md_white_1000));
        awayBadgeFour.setStrokeColor("#ffffff");
        awayBadgeFour.setStrokeWidth(1);
        awayBadgeFive.setTextColor(ContextCompat.getColor(this, R.color.md_white_1000));
        awayBadgeFive.setStrokeColor("#ffffff");
        awayBadgeFive.setStrokeWidth(1);
        awayBadgeSix.setTextColor(ContextCompat.getColor(this, R.color.md_white_1000));
        awayBadgeSix.setStrokeColor("#ffffff");
        awayBadgeSix.setStrokeWidth(1);




        //Set View values
        Typeface Lazet84 = Typeface.createFromAsset(getAssets(), "fonts/Lazer84.ttf");
        Typeface goblinOne = Typeface.createFromAsset(getAssets(), "fonts/goblin_one.ttf");
        Typeface fa = Typeface.createFromAsset(getAssets(), "fontawesome-webfont.ttf");

        commentaryView.setTypeface(Lazet84);
        cornersView.setTypeface(goblinOne);

        commentaryText.setTypeface(fa);
        pauseButton.setTypeface(fa);
        pauseButton.setText(R.string.font_awesome_start);
        soundButton.setTypeface(fa);
        fastButton.setTypeface(fa);
        changesButton.setTypeface(fa);
        changesButton.setText(R.string.font_awesome_subs);

        advanceButton.setText(getResources().getString(R.string.bt_continue));
        // Continue stays hidden but keeps its space in the layout.
        advanceButton.setVisibility(View.INVISIBLE);

        OptionsDatabaseHelper myDb2 = new OptionsDatabaseHelper(this);
        int soundStatus = myDb2.getSound();
        speedLevel = myDb2.getSpeed();
        myDb2.close();

        // A stored value of 1 turns sound on and any other value turns it off. The button shows
        // the glyph for the opposite state, so it reads as the action a tap would take.
        if (soundStatus == 1) {
            soundEnabled = true;
            soundButton.setText(R.string.font_awesome_nosound);
            } else {
            soundEnabled = false;
            soundButton.setText(R.string.font_awesome_sound);
        }
        // Speed 1 shows one fast glyph and speed 0 shows the slower glyph. Any other value shows
        // two fast glyphs side by side.
        if (speedLevel == 1) {
            fastButton.setText(R.string.font_awesome_fast);
        } else if (speedLevel == 0) {
            fastButton.setText(R.string.font_awesome_slower);
        } else {
            String text2 = getString(R.string.font_awesome_fast) + getString(R.string.font_awesome_fast);
            fastButton.setText(text2);
        }

        commentaryView.setVisibility(View.INVISIBLE);

        // minute is still 0 here, so the clock starts at "0'".
        String text = minute+"'";
        cornersView.setText(text);

        //Get the current match state form the Object Manager
        String customKey = getIntent().getStringExtra("EXTRA_MY_OBJECT_KEY");
        // The match state arrives through ObjectCache under the key passed in the intent. When
        // nothing comes back for that key, the state is rebuilt below from the fixture table, so
        // both paths must leave matchState non-null before the views read it.
        matchState = (Match)ObjectCache.getInstance().take(customKey);


        InfoDatabaseHelper myDb = new InfoDatabaseHelper(this);
        // The season number read here replaces the default of 1.
        awaySide = myDb.getSeason();
        myDb.close();


        if( matchState == null){
            FixtureDatabase myDb3 = new FixtureDatabase(this);
            SeasonStanding nextFix = myDb3.getFixtureForWeekAndTeam(week,currentMinute);
            myDb3.close();

            // currentMinute holds the "id_user" extra and is compared here as a team id. The first
            // Match argument is 1 when that team plays at home and 2 when it plays away.
            boolean isAtHome = (nextFix.getId_home()==currentMinute)?true:false;

            if (isAtHome) {
                //Calculate the match state
                matchState = new Match(1,nextFix.getId_home(),nextFix.getId_away(),nextFix.getSeason(),nextFix.getWeek(),99, this);

            }else{
                matchState = new Match(2,nextFix.getId_home(),nextFix.getId_away(),nextFix.getSeason(),nextFix.getWeek(),99, this);
            }
        }

        //Update match with league information
        foulsView.setText(matchState.getName_home());
        awayNameText.setText(matchState.getName_away());

        homeResultView.setText(String.valueOf(matchState.getHome_goals()));
        awayResultView.setText(String.valueOf(matchState.getAway_goals()));

        //Setup Image Ball Scaler
        ballScale = new ScaleAnimation(1f, 1.2f, 1f, 1.2f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        ballScale.setDuration(250);  // animation duration in milliseconds
        ballScale.setFillAfter(true);
        ballScale.setRepeatMode(Animation.REVERSE);
        ballScale.setRepeatCount(1);

        //Set Teams
        updateTeams();
        highlightTeamKit(true);

        //Update Stats
        homePossessionTotalView.setText("50%");
        awayPossessionTotalView.setText("50%");
        homeGoalsText.setText("0%");
        awayPossessionDefView.setText("0%");
        awayGoalsText.setText("0%");
        awayPossessionMidView.setText("0%");
        homePossessionAttackView.setText("0%");
        awayCornersText.setText("0%");
        awayStatLabelFour.setText("0%");
        awayPossessionCenterView.setText("0%");
        awayFoulsText.setText("0%");
        awayPossessionSidesView.setText("0%");
        foulsLabel.setText("0");
        awayAttemptsTotalView.setText("0");
        homeAttemptsDangerView.setText("0");
        awayAttemptsDangerView.setText("0");
        homeAttemptsOutsideView.setText("0");
        awayAttemptsOutsideView.setText("0");
        homeAttemptsAreaView.setText("0");
        awayAttemptsAreaView.setText("0");
        goalsLabel.setText("0");
        homeGoalsOutsideView.setText("0");
        assistLabel.setText("0");
        awayGoalsOutsideView.setText("0");
        drawCountText.setText("0");
        awayBattleTotalView.setText("0");
        awayPasses.setText("0");
        awayTacklingView.setText("0");
        awayTackles.setText("0");
        awayInterceptionView.setText("0");

        commentaryText.setText("");

        //Set SoundPool and AudioManager

        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);


        int actualVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // The cast to float avoids integer division. For example, a volume of 7 with a maximum of
        // 15 gives 0.4667 rather than 0.
        volume = (float)actualVolume/maxVolume;
        // Volume keys control the music stream
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        //Set sound pool
        if (Build.VERSION.SDK_INT >= 21 ) {
            AudioAttributes audioAttrib = new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_GAME).setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build();
            SoundPool.Builder builder= new SoundPool.Builder();
            builder.setAudioAttributes(audioAttrib).setMaxStreams(5);
            this.soundPool = builder.build();
        }
        else {
            this.soundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
        }

        // This fires once per loaded sample. The flag becomes true as soon as any one sample
        // finishes, whatever the status value.
        this.soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                awayScoredLast = true;

            }
        });

        //Set sounds
        awayEventCount = soundPool.load(this, R.raw.goal, 1);
        ballKickSoundId = soundPool.load(this, R.raw.ball_kick_sfx, 1);

        String cupString = getResources().getString(R.string.Cup);
        divisionText.setText(cupString);
        // The week label view shows the round name chosen above.
        awayNameView.setText(highlight);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

   @Override
   public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // View sizes exist only after layout, so the pitch is measured here rather than in
       // onCreate. This runs on every focus change, both gaining and losing focus, so readPitchSize
       // may run many times.
       readPitchSize();
   }

    /**
     * Activity that simulates the cup fixtures in cupMatches minute by minute, then runs extra time
     * and penalties where needed, and drives the ball pulse and match sounds.
     */
    /**
     * Plays one pulse of the ball (grow to 1.3x, then shrink back) and chains the next minute when
     * it finishes. One cycle lasts pause + duration + delay + duration: level 0 is 100+50+350+50 =
     * 550 ms, level 1 is 400 ms, and any other level is 40+20+100+20 = 180 ms.
     */
    private void playPulseAnimation() {
        int delay;
        // These starting values are overwritten in every branch below.
        int duration = 50;
        int pause = 100;
        if (speedLevel == 0) {
            duration = 50;
            pause = 100;
            delay = 350;
        } else if (speedLevel == 1) {
            duration = 50;
            pause = 100;
            delay = 200;
		} else {
			duration = 20;
			pause = 40;
            delay = 100;
        }
		ObjectAnimator scaleXDown = ObjectAnimator.ofFloat(ballView, "scaleX", 1.0f);
		ObjectAnimator scaleYDown = ObjectAnimator.ofFloat(ballView, "scaleY", 1.0f);

		ObjectAnimator scaleXUp = ObjectAnimator.ofFloat(ballView, "scaleX", 1.3f);
		ObjectAnimator scaleYUp = ObjectAnimator.ofFloat(ballView, "scaleY", 1.3f);

		AnimatorSet pulseUp = new AnimatorSet();
		pulseUp.playTogether(scaleXUp, scaleYUp);
		pulseUp.setDuration(duration);
		pulseUp.setStartDelay(pause);

		AnimatorSet pulseDown = new AnimatorSet();
		pulseDown.playTogether(scaleXDown, scaleYDown);
		pulseDown.setDuration(duration);
		pulseDown.setStartDelay(delay);

		// The listener sits on scaleXUp rather than the set. Both up animators run together with
		// the same duration, so its end marks the peak of the pulse.
		scaleXUp.addListener(new Animator.AnimatorListener() {

			@Override
			public void onAnimationStart(Animator animator) {

			}

			@Override
			public void onAnimationEnd(Animator animator) {
				// At the peak the ball shows the kit of the side without the ball, before the
				// shrink starts.
				highlightOpponentKit(!matchState.isHomeHasTheBall());
				pulseDown.start();
			}

			@Override
			public void onAnimationCancel(Animator animator) {
			}

			@Override
			public void onAnimationRepeat(Animator animator) {

			}

		});

		// Only scaleYDown has an end listener, so playMinute runs once per cycle rather than once
		// per animator.
		scaleYDown.addListener(new Animator.AnimatorListener() {

			@Override
			public void onAnimationStart(android.animation.Animator animation) {
			}

			@Override
			public void onAnimationEnd(android.animation.Animator animation) {
				// Clearing animating stops the loop only after the current pulse has finished.
				// idle becomes true only on that path.
				if (animating) {
					playMinute();
				} else {
					ballView.clearAnimation();
					idle = true;
				}
			}

			@Override
			public void onAnimationCancel(android.animation.Animator animation) {
			}

			@Override
			public void onAnimationRepeat(android.animation.Animator animation) {
			}
		});

        pulseUp.start();
    }

    /**
     * Resets the sound pool and loads the fixtures, then simulates every match. Regulation runs
     * for all matches; extra time and penalties run only where getHomeIndex() equals
     * getAwayIndex(). The options are saved at the end.
     */
    private void simulateMatch() {

        releaseSoundPool();

        loadFixtures();

        int i;
        int j;
        int k;

        for(k=0;k<cupMatches.size();k++){

            // the minute only advances once the phase reaches 3
            for(i=0;i<92;){

                // The loop header has no increment, so each minute takes several passes until the
                // phase reaches 3.
                if(cupMatches.get(k).getNumPlaysInMinute()>=3){
                    i++;
                    cupMatches.get(k).setNumPlaysInMinute(0);
                }
                // At minute 45, while the phase is still 0, the match restarts from location, slot
                // and role 13. This can repeat on each pass at minute 45 until the phase changes.
                if(i==45&&cupMatches.get(k).getNumPlaysInMinute()==0){
                    cupMatches.get(k).setHomeHasTheBall(false);
                    cupMatches.get(k).setPos_WhereIsTheBall(13);
                    cupMatches.get(k).setFromWhereToPass(13);
                    cupMatches.get(k).setToWhereToPass(13);
                }

                if (!cupMatches.get(k).isShotMissedNow()) {
                    cupMatches.get(k).runPossession();
                    if (cupMatches.get(k).isPossessionChanged()) {
                        cupMatches.get(k).typeOfPass();
                    }
                }
                // Only matches without the user's team roll events here. The user's match always
                // takes the j = 0 path below.
                if (!cupMatches.get(k).isPossessionChanged()) {
                    j = cupMatches.get(k).movePositionOrShoot(i,cupMatches.get(k).getHome_goals(),cupMatches.get(k).getAway_goals());
                } else {
                    j = 0;
                }
                // A pause skips exactly one advance, because it is cleared on the same pass that
                // skipped it.
                if (cupMatches.get(k).isShotMissedNow()) {
                    cupMatches.get(k).setShotMissedNow(false);
                    cupMatches.get(k).typeOfPass();
                }
                if (j > -1) {
                    int targetTile = cupMatches.get(k).whereToPass();
                    cupMatches.get(k).setPos_WhereIsTheBall(targetTile);
                    int currentLocation = cupMatches.get(k).getFromWhereToPass();
                    boolean onTarget;
                    // A shot is on target when the tiles match, or when both tiles fall in the
                    // same group of three: 2-4, 12-14 or 22-24.
                    if (currentLocation == targetTile ||
                            (targetTile == 2 || targetTile == 3 || targetTile == 4) && (currentLocation == 2 || currentLocation == 3 || currentLocation == 4) ||
                            (targetTile == 12 || targetTile == 13 || targetTile == 14) && (currentLocation == 12 || currentLocation == 13 || currentLocation == 14) ||
                            (targetTile == 22 || targetTile == 23 || targetTile == 24) && (currentLocation == 22 || currentLocation == 23 || currentLocation == 24)) {
                        onTarget = true;
                    } else {
                        onTarget = false;
                    }
                    // Shot statistics are kept only for the user's match. isAwayTeam picks which
                    // side's counters grow, and total shots always rise along with one of
                    // on-target or off-target.
                    if (cupMatches.get(k).isPossessionChanged()) {
                        if (cupMatches.get(k).isHomeHasTheBall()) {
                            if (onTarget) {
                                cupMatches.get(k).setRecoveryHome_total(cupMatches.get(k).getRecoveryHome_total()+1);
                                cupMatches.get(k).setRecoveryHome_tackling(cupMatches.get(k).getRecoveryHome_tackling()+1);
                            } else {
                                cupMatches.get(k).setRecoveryHome_total(cupMatches.get(k).getRecoveryHome_total()+1);
                                cupMatches.get(k).setRecoveryHome_interception(cupMatches.get(k).getRecoveryHome_interception()+1);
                            }
                        } else {
                            if (onTarget) {
                                cupMatches.get(k).setRecoveryAway_total(cupMatches.get(k).getRecoveryAway_total()+1);
                                cupMatches.get(k).setRecoveryAway_tackling(cupMatches.get(k).getRecoveryAway_tackling()+1);
                            } else {
                                cupMatches.get(k).setRecoveryAway_total(cupMatches.get(k).getRecoveryAway_total()+1);
                                cupMatches.get(k).setRecoveryAway_interception(cupMatches.get(k).getRecoveryAway_interception()+1);
                            }
                        }
                    }
                } else if (!cupMatches.get(k).Danger()) {
                    cupMatches.get(k).DangerNotSucessed();
                } else {
                    // One roll serves both checks, and the two tile sets do not overlap. On tiles
                    // 2-4 and 22-24 a shot has a 1.53% chance. On the midfield tiles listed, a
                    // tackle has an 8.5% chance. On any other tile, or when the roll misses, the
                    // turn falls through to pickAction.
                    double shotRoll = Math.random();
                    int tile = cupMatches.get(k).getPos_WhereIsTheBall();
                    if (shotRoll < .0153 && (tile == 23 || tile == 24 || tile == 22 || tile == 2 || tile == 4 || tile == 3)) {
                        cupMatches.get(k).setPenalty(true);
                        if (cupMatches.get(k).isGoalPenalty()) {
                            if (!cupMatches.get(k).isHomeHasTheBall()) {
                                cupMatches.get(k).updateMatchWithGoal(cupMatches.get(k).getSetPieceTaker_away(), 0, i);
                            } else {
                                cupMatches.get(k).updateMatchWithGoal(cupMatches.get(k).getSetPieceTaker_home(), 0, i);
                            }
                            cupMatches.get(k).resetAfterGoal();
                        } else {
                            cupMatches.get(k).DangerNotSucessed();
                        }
                    } else if (shotRoll < .085 && (tile == 17 || tile == 18 || tile == 19 || tile == 21 || tile == 25 ||
                            tile == 16 || tile == 20 || tile == 7 || tile == 8 || tile == 9 || tile == 6 || tile == 10)) {
                        cupMatches.get(k).setFreeckick(true);
                        if (cupMatches.get(k).isGoalFreekick()) {
                            if (!cupMatches.get(k).isHomeHasTheBall()) {
                                cupMatches.get(k).updateMatchWithGoal(cupMatches.get(k).getSetPieceTaker_away(), 0, i);
                            } else {
                                cupMatches.get(k).updateMatchWithGoal(cupMatches.get(k).getSetPieceTaker_home(), 0, i);
                            }
                            cupMatches.get(k).resetAfterGoal();
                        } else {
                            cupMatches.get(k).DangerNotSucessed();
                        }
                    } else {
                        // A result below 1 means no action, so the event is skipped. A blocked
                        // action ends the turn without resolving.
                        int primaryResult = cupMatches.get(k).whoTriedGoal();
                        if (primaryResult < 1) {
                            cupMatches.get(k).DangerNotSucessed();
                        } else if (!cupMatches.get(k).isOffside()) {
                            cupMatches.get(k).updateMatchWithGoal(primaryResult, cupMatches.get(k).getLastAssister_id(), i);
                            cupMatches.get(k).resetAfterGoal();
                        } else {
                            cupMatches.get(k).resetAfterGoalOffside();
                        }
                    }
                }
                // A minute is recorded only when the phase is 1, and never at minute 0 or 90.
                if (cupMatches.get(k).getNumPlaysInMinute() == 1 && i != 0 && i != 90) {
                    cupMatches.get(k).updateFitness();
                    cupMatches.get(k).isInjuryFunc(i);
                }
            }

        }

        // Extra time covers minutes 90 to 121, since the loop ends when i reaches 122. It repeats
        // the regulation step for matches whose home and away index are equal.
        for(k=0;k<cupMatches.size();k++){

            if(cupMatches.get(k).getHome_goals()==cupMatches.get(k).getAway_goals()) {
                for (i = 90; i < 122; ) {
                    if (cupMatches.get(k).getNumPlaysInMinute() >= 3) {
                        i++;
                        cupMatches.get(k).setNumPlaysInMinute(0);
                    }
                    if (i == 45 && cupMatches.get(k).getNumPlaysInMinute() == 0) {
                        cupMatches.get(k).setHomeHasTheBall(false);
                        cupMatches.get(k).setPos_WhereIsTheBall(13);
                        cupMatches.get(k).setFromWhereToPass(13);
                        cupMatches.get(k).setToWhereToPass(13);
                    }

                    if (!cupMatches.get(k).isShotMissedNow()) {
                        cupMatches.get(k).runPossession();
                        if (cupMatches.get(k).isPossessionChanged()) {
                            cupMatches.get(k).typeOfPass();
                        }
                    }
                    if (!cupMatches.get(k).isPossessionChanged()) {
                        j = cupMatches.get(k).movePositionOrShoot(i, cupMatches.get(k).getHome_goals(), cupMatches.get(k).getAway_goals());
                    } else {
                        j = 0;
                    }
                    if (cupMatches.get(k).isShotMissedNow()) {
                        cupMatches.get(k).setShotMissedNow(false);
                        cupMatches.get(k).typeOfPass();
                    }
                    if (j > -1) {
                        int targetTile = cupMatches.get(k).whereToPass();
                        cupMatches.get(k).setPos_WhereIsTheBall(targetTile);
                        int currentLocation = cupMatches.get(k).getFromWhereToPass();
                        boolean onTarget;
                        if (currentLocation == targetTile ||
                                (targetTile == 2 || targetTile == 3 || targetTile == 4) && (currentLocation == 2 || currentLocation == 3 || currentLocation == 4) ||
                                (targetTile == 12 || targetTile == 13 || targetTile == 14) && (currentLocation == 12 || currentLocation == 13 || currentLocation == 14) ||
                                (targetTile == 22 || targetTile == 23 || targetTile == 24) && (currentLocation == 22 || currentLocation == 23 || currentLocation == 24)) {
                            onTarget = true;
                        } else {
                            onTarget = false;
                        }
                        if (cupMatches.get(k).isPossessionChanged()) {
                            if (cupMatches.get(k).isHomeHasTheBall()) {
                                if (onTarget) {
                                    cupMatches.get(k).setRecoveryHome_total(cupMatches.get(k).getRecoveryHome_total() + 1);
                                    cupMatches.get(k).setRecoveryHome_tackling(cupMatches.get(k).getRecoveryHome_tackling() + 1);
                                } else {
                                    cupMatches.get(k).setRecoveryHome_total(cupMatches.get(k).getRecoveryHome_total() + 1);
                                    cupMatches.get(k).setRecoveryHome_interception(cupMatches.get(k).getRecoveryHome_interception() + 1);
                                }
                            } else {
                                if (onTarget) {
                                    cupMatches.get(k).setRecoveryAway_total(cupMatches.get(k).getRecoveryAway_total() + 1);
                                    cupMatches.get(k).setRecoveryAway_tackling(cupMatches.get(k).getRecoveryAway_tackling() + 1);
                                } else {
                                    cupMatches.get(k).setRecoveryAway_total(cupMatches.get(k).getRecoveryAway_total() + 1);
                                    cupMatches.get(k).setRecoveryAway_interception(cupMatches.get(k).getRecoveryAway_interception() + 1);
                                }
                            }
                        }
                    } else if (!cupMatches.get(k).Danger()) {
                        cupMatches.get(k).DangerNotSucessed();
                    } else {
                        double shotRoll = Math.random();
                        int tile = cupMatches.get(k).getPos_WhereIsTheBall();
                        if (shotRoll < .0153 && (tile == 23 || tile == 24 || tile == 22 || tile == 2 || tile == 4 || tile == 3)) {
                            cupMatches.get(k).setPenalty(true);
                            if (cupMatches.get(k).isGoalPenalty()) {
                                if (!cupMatches.get(k).isHomeHasTheBall()) {
                                    cupMatches.get(k).updateMatchWithGoal(cupMatches.get(k).getSetPieceTaker_away(), 0, i);
                                } else {
                                    cupMatches.get(k).updateMatchWithGoal(cupMatches.get(k).getSetPieceTaker_home(), 0, i);
                                }
                                cupMatches.get(k).resetAfterGoal();
                            } else {
                                cupMatches.get(k).DangerNotSucessed();
                            }
                        } else if (shotRoll < .085 && (tile == 17 || tile == 18 || tile == 19 || tile == 21 || tile == 25 ||
                                tile == 16 || tile == 20 || tile == 7 || tile == 8 || tile == 9 || tile == 6 || tile == 10)) {
                            cupMatches.get(k).setFreeckick(true);
                            if (cupMatches.get(k).isGoalFreekick()) {
                                if (!cupMatches.get(k).isHomeHasTheBall()) {
                                    cupMatches.get(k).updateMatchWithGoal(cupMatches.get(k).getSetPieceTaker_away(), 0, i);
                                } else {
                                    cupMatches.get(k).updateMatchWithGoal(cupMatches.get(k).getSetPieceTaker_home(), 0, i);
                                }
                                cupMatches.get(k).resetAfterGoal();
                            } else {
                                cupMatches.get(k).DangerNotSucessed();
                            }
                        } else {
                            int primaryResult = cupMatches.get(k).whoTriedGoal();
                            if (primaryResult < 1) {
                                cupMatches.get(k).DangerNotSucessed();
                            } else if (!cupMatches.get(k).isOffside()) {
                                cupMatches.get(k).updateMatchWithGoal(primaryResult, cupMatches.get(k).getLastAssister_id(), i);
                                cupMatches.get(k).resetAfterGoal();
                            } else {
                                cupMatches.get(k).resetAfterGoalOffside();
                            }
                        }
                    }
                    // The i != 90 check keeps the first extra-time pass from recording minute 90
                    // again.
                    if (cupMatches.get(k).getNumPlaysInMinute() == 1 && i != 0 && i != 90) {
                        cupMatches.get(k).updateFitness();
                        cupMatches.get(k).isInjuryFunc(i);
                    }
                }
            }
        }

        // Penalty rounds, counted from 1, add onto the match's penalty counts. Each side
        // scores with a chance of 0.77 per kick.
        for(k=0;k<cupMatches.size();k++) {
            if(cupMatches.get(k).getHome_goals()==cupMatches.get(k).getAway_goals()) {
                boolean penaltyDone = false;
                i = 1;
                while(!penaltyDone) {
                    if(Math.random()<.77)
                        cupMatches.get(k).setPenaltiesHome(cupMatches.get(k).getPenaltiesHome()+1);
                    // Checked after the home kick: the shootout ends if home leads by more than 2
                    // in round 4, or by more than 1 in round 5. The flag is only read at the top
                    // of the loop, so the away kick in that round still runs.
                    if (i == 4 && cupMatches.get(k).getPenaltiesHome() - cupMatches.get(k).getPenaltiesAway() > 2 || i == 5 && cupMatches.get(k).getPenaltiesHome() - cupMatches.get(k).getPenaltiesAway() > 1)
                        penaltyDone = true;
                    if(Math.random()<.77)
                        cupMatches.get(k).setPenaltiesAway(cupMatches.get(k).getPenaltiesAway()+1);
                    // Checked after the away kick: the shootout ends with a lead of more than 2 in
                    // round 3, more than 1 in round 4, or any difference from round 5 on. For
                    // example, 5-4 after round 5 ends it, while 5-5 goes on to round 6.
                    if (i == 3 && cupMatches.get(k).getPenaltiesHome() - cupMatches.get(k).getPenaltiesAway() > 2 || i == 3 && cupMatches.get(k).getPenaltiesAway() - cupMatches.get(k).getPenaltiesHome() > 2 || i == 4 && cupMatches.get(k).getPenaltiesHome() - cupMatches.get(k).getPenaltiesAway() > 1 || i == 4 && cupMatches.get(k).getPenaltiesAway() - cupMatches.get(k).getPenaltiesHome() > 1 || i >= 5 && cupMatches.get(k).getPenaltiesAway() - cupMatches.get(k).getPenaltiesHome() !=0)
                        penaltyDone = true;
                    i++;
                }
            }
        }

        // The current sound switch and speed level are saved as options, with sound stored as 1 or
        // 0.
        OptionsDatabaseHelper optionsDatabaseHelper5 = new OptionsDatabaseHelper(this);
        if(soundEnabled)
            optionsDatabaseHelper5.setSound(1);
        else
            optionsDatabaseHelper5.setSound(0);
        optionsDatabaseHelper5.setSpeed(speedLevel);
        optionsDatabaseHelper5.close();
    }

    /**
     * Plays only when sound is on and awayScoredLast is set.
     */
    public void playCrowdSound() {
        if (soundEnabled) {
            if (awayScoredLast) {
                // Volume is the music stream's current level over its maximum, for example 7/15 ≈
                // 0.47. The float cast keeps the division from truncating to 0, and the value is
                // used for both channels.
                volume = (float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) / audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                // Priority 1, no looping, normal playback rate.
                soundPool.play(awayEventCount, volume, volume, 1, 0, 1.0f);
            }
        }
    }

    /**
     * Plays ballKickSoundId under the same sound and awayScoredLast conditions as playCrowdSound.
     */
    public void playWhistleSound() {
        if (soundEnabled) {
            if (awayScoredLast) {
                volume = (float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) / audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                soundPool.play(ballKickSoundId, volume, volume, 1, 0, 1.0f);
            }
        }
    }

    /**
     * Match screen that moves ballView between 25 slots, one step per animateToSlot2 call. It chains
     * steps through playMinute while animating is set.
     */

    /**
     * Moves the ball to one of 25 slots in one step. After startDelay it slides from (ballStartX,
     * ballStartY) to the slot's offset while shrinking. moveX's end then starts a 50 ms grow-back,
     * and the grow-back's end either calls playMinute or leaves the ball idle. Slots of 0 or below
     * land like slots 2-4, and slots above 25 land like 22-24. The call returns at once;
     * everything after the start happens in the listeners.
     */
    private void animateToSlot2(final int slot, final boolean playAgain) {

        final AnimatorSet slideFieldSet;
        final AnimatorSet fadeFieldSet;

        int moveDuration;
        int startDelay;

        // The speed setting, as the timings below read it.
        divideSpeed = speedLevel;

        // Per step, slow waits 300 ms and moves for 240 ms, normal 150 + 120 and fast 80 + 60.
        // Every value other than 0 and 1 gets the fast timings. With the 50 ms grow-back, a normal
        // step takes about 150 + 120 + 50 = 320 ms before playMinute runs.
        if (divideSpeed == 0) { //slow motion
            moveDuration = 240;
            startDelay = 300;

        } else if (divideSpeed == 1) { //normal
            moveDuration = 120;
            startDelay = 150;

        } else { //fast forward
            moveDuration = 60;
            startDelay = 80;

        }

        // Slots form five columns of five (1-5, 6-10, 11-15, 16-20, 21-25):
        // the column sets the x offset, the first, middle and last slot of a column the y offset
        if (slot <= 5) {
            // Slot 1: x -3/8, y -3/8, e.g. (-300, -450) with 800 by 1200. Negative translationY
            // moves up.
            if (slot==1) {

                // With a single value, the start scale is read from ballView when the animator
                // starts, so the shrink runs from whatever scale the ball has (1 after a finished
                // step). At 0.01 the ball is almost invisible while it travels.
                ObjectAnimator scaleDownX =
                        ObjectAnimator.ofFloat(ballView, "scaleX", 0.01f);
                ObjectAnimator scaleDownY =
                        ObjectAnimator.ofFloat(ballView, "scaleY", 0.01f);

                // Only divideSpeed 2 shortens the shrink; 0, 1 and any unexpected value get 25 ms.
                if (divideSpeed == 2) {
                    scaleDownX.setDuration(15);
                    scaleDownY.setDuration(15);
                } else {
                    scaleDownX.setDuration(25);
                    scaleDownY.setDuration(25);
                }

                // ballEndX is a float, so -ballEndX * 3 / 8 is float arithmetic and keeps
                // fractions: 100 gives -37.5, not -37.
                ObjectAnimator moveX
                        = ObjectAnimator.ofFloat(ballView, "translationX",
                        ballStartX, -ballEndX * 3 / 8);

                ObjectAnimator moveY
                        = ObjectAnimator.ofFloat(ballView, "translationY",
                        ballStartY, -ballEndY * 3 / 8);

                // These also start from the current scale, about 0.01 after the slide, and return
                // the ball to full size.
                ObjectAnimator scaleUpX =
                        ObjectAnimator.ofFloat(ballView, "scaleX", 1f);
                ObjectAnimator scaleUpY =
                        ObjectAnimator.ofFloat(ballView, "scaleY", 1f);

                // The start fields are updated only after moveX and moveY are built. ofFloat has
                // already copied the old start value, so this slide runs from the previous
                // position, and the next call slides on from this slot. Assigning them first would
                // make this slide start at its own target and not move at all.
                ballStartX = -ballEndX * 3 / 8;
                ballStartY = -ballEndY * 3 / 8;

                // The start delay holds back all four slide animators together. The fade set gets
                // no delay because moveX's end starts it.
                slideFieldSet = new AnimatorSet();
                slideFieldSet.playTogether(moveX, moveY, scaleDownX, scaleDownY);
                slideFieldSet.setDuration(moveDuration);
                slideFieldSet.setStartDelay(startDelay);

                // The grow-back lasts 50 ms at every speed setting.
                fadeFieldSet = new AnimatorSet();
                fadeFieldSet.playTogether(scaleUpX, scaleUpY);
                fadeFieldSet.setDuration(50);

                // The listener is on moveX, not on the set. Its start drives the kit highlight and
                // its end starts the grow-back.
                moveX.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {
                        // This runs when moveX actually starts, after startDelay. The kit
                        // highlighted follows matchState at that moment, not at the time
                        // animateToSlot2 was called.
                        highlightTeamKit(matchState.isHomeHasTheBall());

                    }

                    // Android calls onAnimationEnd after onAnimationCancel as well. A cancelled
                    // slide therefore still starts the grow-back, and a cancelled fade still
                    // reaches the animating check below.
                    @Override
                    public void onAnimationEnd(Animator animator) {
                        fadeFieldSet.start();
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {
                    }
                });

                fadeFieldSet.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        // animating is read when the fade ends, not when the step began. Clearing
                        // it lets the current step finish and then stops the chain. While it stays
                        // true, each step ends by calling playMinute from here.
                        if (animating) {
                            playMinute();
                        } else {
                            // This is the stop path. The ball keeps its last translation at full
                            // scale, and idle marks that no step is in flight.
                            ballView.clearAnimation();
                            idle = true;
                        }



                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                });

                // Only the slide is started here; the fade and the next minute are triggered from
                // the listeners above.
                slideFieldSet.start();

            } else if (slot==5) {

                ObjectAnimator scaleDownX =
                        ObjectAnimator.ofFloat(ballView, "scaleX", 0.01f);
                ObjectAnimator scaleDownY =
                        ObjectAnimator.ofFloat(ballView, "scaleY", 0.01f);

                if (divideSpeed == 2) {
                    scaleDownX.setDuration(15);
                    scaleDownY.setDuration(15);
                } else {
                    scaleDownX.setDuration(25);
                    scaleDownY.setDuration(25);
                }

                ObjectAnimator moveX
                        = ObjectAnimator.ofFloat(ballView, "translationX",
                        ballStartX, -ballEndX * 3 / 8);

                ObjectAnimator moveY
                        = ObjectAnimator.ofFloat(ballView, "translationY",
                        ballStartY, ballEndY * 3 / 8);

                ObjectAnimator scaleUpX =
                        ObjectAnimator.ofFloat(ballView, "scaleX", 1f);
                ObjectAnimator scaleUpY =
                        ObjectAnimator.ofFloat(ballView, "scaleY", 1f);

                ballStartX = -ballEndX * 3 / 8;
                ballStartY = ballEndY * 3 / 8;

                slideFieldSet = new AnimatorSet();
                slideFieldSet.playTogether(moveX, moveY, scaleDownX, scaleDownY);
                slideFieldSet.setDuration(moveDuration);
                slideFieldSet.setStartDelay(startDelay);

                fadeFieldSet = new AnimatorSet();
                fadeFieldSet.playTogether(scaleUpX, scaleUpY);
                fadeFieldSet.setDuration(50);

                moveX.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {
                        highlightTeamKit(matchState.isHomeHasTheBall());

                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        fadeFieldSet.start();
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {
                    }
                });

                fadeFieldSet.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        if (animating) {
                            playMinute();
                        } else {
                            ballView.clearAnimation();
                            idle = true;
                        }

                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                });

                slideFieldSet.start();

            } else {

                // Slots 2-4, and any slot of 0 or below: x -3/8, y 0.
                ObjectAnimator scaleDownX =
                        ObjectAnimator.ofFloat(ballView, "scaleX", 0.01f);
                ObjectAnimator scaleDownY =
                        ObjectAnimator.ofFloat(ballView, "scaleY", 0.01f);

                if (divideSpeed == 2) {
                    scaleDownX.setDuration(15);
                    scaleDownY.setDuration(15);
                } else {
                    scaleDownX.setDuration(25);
                    scaleDownY.setDuration(25);
                }

                ObjectAnimator moveX
                        = ObjectAnimator.ofFloat(ballView, "translationX",
                        ballStartX, -ballEndX * 3 / 8);

                ObjectAnimator moveY
                        = ObjectAnimator.ofFloat(ballView, "translationY",
                        ballStartY, 0);

                ObjectAnimator scaleUpX =
                        ObjectAnimator.ofFloat(ballView, "scaleX", 1f);
                ObjectAnimator scaleUpY =
                        ObjectAnimator.ofFloat(ballView, "scaleY", 1f);

                ballStartX = -ballEndX * 3 / 8;
                ballStartY = 0;

                slideFieldSet = new AnimatorSet();
                slideFieldSet.playTogether(moveX, moveY, scaleDownX, scaleDownY);
                slideFieldSet.setDuration(moveDuration);
                slideFieldSet.setStartDelay(startDelay);

                fadeFieldSet = new AnimatorSet();
                fadeFieldSet.playTogether(scaleUpX, scaleUpY);
                fadeFieldSet.setDuration(50);

                moveX.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {
                        highlightTeamKit(matchState.isHomeHasTheBall());

                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        fadeFieldSet.start();
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {
                    }
                });

                fadeFieldSet.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        if (animating) {
                            playMinute();
                        } else {
                            ballView.clearAnimation();
                            idle = true;
                        }

                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                });

                slideFieldSet.start();

            }


        } else if (slot < 21) {

            // Slots 6 to 20 cover three columns, and the checks below must keep their order. The
            // later tests (slot < 10, then the final else) only pick the right slots because 11,
            // 15, 12-14, 6, 10, 20 and 16 have been matched first. Slot 11 is the middle column: x
            // 0, y -3/8 of ballEndY.
            if (slot == 11) {

                ObjectAnimator scaleDownX =
                        ObjectAnimator.ofFloat(ballView, "scaleX", 0.01f);
                ObjectAnimator scaleDownY =
                        ObjectAnimator.ofFloat(ballView, "scaleY", 0.01f);

                if (divideSpeed == 2) {
                    scaleDownX.setDuration(15);
                    scaleDownY.setDuration(15);
                } else {
                    scaleDownX.setDuration(25);
                    scaleDownY.setDuration(25);
                }

                // Here the set is created before its animators, unlike the outer columns. The
                // order has no effect, since nothing is added to it until playTogether.
                slideFieldSet = new AnimatorSet();


                ObjectAnimator moveX
                        = ObjectAnimator.ofFloat(ballView, "translationX",
                        ballStartX, 0);

                ObjectAnimator moveY
                        = ObjectAnimator.ofFloat(ballView, "translationY",
                        ballStartY, -ballEndY * 3 / 8);

                ObjectAnimator scaleUpX =
                        ObjectAnimator.ofFloat(ballView, "scaleX", 1f);
                ObjectAnimator scaleUpY =
                        ObjectAnimator.ofFloat(ballView, "scaleY", 1f);

                ballStartX = 0;
                ballStartY = -ballEndY * 3 / 8;

                slideFieldSet.playTogether(moveX, moveY, scaleDownX, scaleDownY);
                slideFieldSet.setDuration(moveDuration);
                slideFieldSet.setStartDelay(startDelay);

                fadeFieldSet = new AnimatorSet();
                fadeFieldSet.playTogether(scaleUpX, scaleUpY);
                fadeFieldSet.setDuration(50);

                moveX.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {
                        highlightTeamKit(matchState.isHomeHasTheBall());

                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        fadeFieldSet.start();
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {
                    }
                });

                fadeFieldSet.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        if (animating) {
                            playMinute();
                        } else {
                            ballView.clearAnimation();
                            idle = true;
                        }

                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                });

                slideFieldSet.start();

            } else if (slot == 15) {

                // Slot 15: x 0, y +3/8.
                ObjectAnimator scaleDownX =
                        ObjectAnimator.ofFloat(ballView, "scaleX", 0.01f);
                ObjectAnimator scaleDownY =
                        ObjectAnimator.ofFloat(ballView, "scaleY", 0.01f);

                if (divideSpeed == 2) {
                    scaleDownX.setDuration(15);
                    scaleDownY.setDuration(15);
                } else {
                    scaleDownX.setDuration(25);
                    scaleDownY.setDuration(25);
                }

                slideFieldSet = new AnimatorSet();


                ObjectAnimator moveX
                        = ObjectAnimator.ofFloat(ballView, "translationX",
                        ballStartX, 0);

                ObjectAnimator moveY
                        = ObjectAnimator.ofFloat(ballView, "translationY",
                        ballStartY, ballEndY * 3 / 8);

                ObjectAnimator scaleUpX =
                        ObjectAnimator.ofFloat(ballView, "scaleX", 1f);
                ObjectAnimator scaleUpY =
                        ObjectAnimator.ofFloat(ballView, "scaleY", 1f);

                ballStartX = 0;
                ballStartY = ballEndY * 3 / 8;

                slideFieldSet.playTogether(moveX, moveY, scaleDownX, scaleDownY);
                slideFieldSet.setDuration(moveDuration);
                slideFieldSet.setStartDelay(startDelay);

                fadeFieldSet = new AnimatorSet();
                fadeFieldSet.playTogether(scaleUpX, scaleUpY);
                fadeFieldSet.setDuration(50);

                moveX.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {
                        highlightTeamKit(matchState.isHomeHasTheBall());

                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        fadeFieldSet.start();
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {
                    }
                });

                fadeFieldSet.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        if (animating) {
                            playMinute();
                        } else {
                            ballView.clearAnimation();
                            idle = true;
                        }

                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                });

                slideFieldSet.start();

            } else if (slot > 11 && slot < 15) {

                // Slots 12-14: x 0, y 0, the ball's laid-out position.
                ObjectAnimator scaleDownX =
                        ObjectAnimator.ofFloat(ballView, "scaleX", 0.01f);
                ObjectAnimator scaleDownY =
                        ObjectAnimator.ofFloat(ballView, "scaleY", 0.01f);

                if (divideSpeed == 2) {
                    scaleDownX.setDuration(15);
                    scaleDownY.setDuration(15);
                } else {
                    scaleDownX.setDuration(25);
                    scaleDownY.setDuration(25);
                }

                slideFieldSet = new AnimatorSet();


                ObjectAnimator moveX
                        = ObjectAnimator.ofFloat(ballView, "translationX",
                        ballStartX, 0);

                ObjectAnimator moveY
                        = ObjectAnimator.ofFloat(ballView, "translationY",
                        ballStartY, 0);

                ObjectAnimator scaleUpX =
                        ObjectAnimator.ofFloat(ballView, "scaleX", 1f);
                ObjectAnimator scaleUpY =
                        ObjectAnimator.ofFloat(ballView, "scaleY", 1f);

                ballStartX = 0;
                ballStartY = 0;

                slideFieldSet.playTogether(moveX, moveY, scaleDownX, scaleDownY);
                slideFieldSet.setDuration(moveDuration);
                slideFieldSet.setStartDelay(startDelay);

                fadeFieldSet = new AnimatorSet();
                fadeFieldSet.playTogether(scaleUpX, scaleUpY);
                fadeFieldSet.setDuration(50);

                moveX.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {
                        highlightTeamKit(matchState.isHomeHasTheBall());

                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        fadeFieldSet.start();
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {
                    }
                });

                fadeFieldSet.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        if (animating) {
                            playMinute();
                        } else {
                            ballView.clearAnimation();
                            idle = true;
                        }

                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                });

                slideFieldSet.start();

            } else if (slot == 6) {

                // Slot 6: x -2/8, y -3/8, e.g. (-200, -450) with 800 by 1200.
                ObjectAnimator scaleDownX =
                        ObjectAnimator.ofFloat(ballView, "scaleX", 0.01f);
                ObjectAnimator scaleDownY =
                        ObjectAnimator.ofFloat(ballView, "scaleY", 0.01f);

                if (divideSpeed == 2) {
                    scaleDownX.setDuration(15);
                    scaleDownY.setDuration(15);
                } else {
                    scaleDownX.setDuration(25);
                    scaleDownY.setDuration(25);
                }

                slideFieldSet = new AnimatorSet();


                ObjectAnimator moveX
                        = ObjectAnimator.ofFloat(ballView, "translationX",
                        ballStartX, -ballEndX * 2 / 8);

                ObjectAnimator moveY
                        = ObjectAnimator.ofFloat(ballView, "translationY",
                        ballStartY, -ballEndY * 3 / 8);

                ObjectAnimator scaleUpX =
                        ObjectAnimator.ofFloat(ballView, "scaleX", 1f);
                ObjectAnimator scaleUpY =
                        ObjectAnimator.ofFloat(ballView, "scaleY", 1f);

                ballStartX = -ballEndX * 2 / 8;
                ballStartY = -ballEndY * 3 / 8;

                slideFieldSet.playTogether(moveX, moveY, scaleDownX, scaleDownY);
                slideFieldSet.setDuration(moveDuration);
                slideFieldSet.setStartDelay(startDelay);

                fadeFieldSet = new AnimatorSet();
                fadeFieldSet.playTogether(scaleUpX, scaleUpY);
                fadeFieldSet.setDuration(50);

                moveX.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {
                        highlightTeamKit(matchState.isHomeHasTheBall());

                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        fadeFieldSet.start();
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {
                    }
                });

                fadeFieldSet.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        if (animating) {
                            playMinute();
                        } else {
                            ballView.clearAnimation();
                            idle = true;
                        }

                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                });

                slideFieldSet.start();

            } else if (slot == 10) {

                // Slot 10: x -2/8, y +3/8.
                ObjectAnimator scaleDownX =
                        ObjectAnimator.ofFloat(ballView, "scaleX", 0.01f);
                ObjectAnimator scaleDownY =
                        ObjectAnimator.ofFloat(ballView, "scaleY", 0.01f);

                if (divideSpeed == 2) {
                    scaleDownX.setDuration(15);
                    scaleDownY.setDuration(15);
                } else {
                    scaleDownX.setDuration(25);
                    scaleDownY.setDuration(25);
                }

                slideFieldSet = new AnimatorSet();


                ObjectAnimator moveX
                        = ObjectAnimator.ofFloat(ballView, "translationX",
                        ballStartX, -ballEndX * 2 / 8);

                ObjectAnimator moveY
                        = ObjectAnimator.ofFloat(ballView, "translationY",
                        ballStartY, ballEndY * 3 / 8);

                ObjectAnimator scaleUpX =
                        ObjectAnimator.ofFloat(ballView, "scaleX", 1f);
                ObjectAnimator scaleUpY =
                        ObjectAnimator.ofFloat(ballView, "scaleY", 1f);

                ballStartX = -ballEndX * 2 / 8;
                ballStartY = ballEndY * 3 / 8;

                slideFieldSet.playTogether(moveX, moveY, scaleDownX, scaleDownY);
                slideFieldSet.setDuration(moveDuration);
                slideFieldSet.setStartDelay(startDelay);

                fadeFieldSet = new AnimatorSet();
                fadeFieldSet.playTogether(scaleUpX, scaleUpY);
                fadeFieldSet.setDuration(50);

                moveX.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {
                        highlightTeamKit(matchState.isHomeHasTheBall());

                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        fadeFieldSet.start();
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {
                    }
                });

                fadeFieldSet.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        if (animating) {
                            playMinute();
                        } else {
                            ballView.clearAnimation();
                            idle = true;
                        }

                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                });

                slideFieldSet.start();

            } else if (slot < 10) {

                // Only slots 7-9 reach here, since 6 matched above: x -2/8, y 0.
                ObjectAnimator scaleDownX =
                        ObjectAnimator.ofFloat(ballView, "scaleX", 0.01f);
                ObjectAnimator scaleDownY =
                        ObjectAnimator.ofFloat(ballView, "scaleY", 0.01f);

                if (divideSpeed == 2) {
                    scaleDownX.setDuration(15);
                    scaleDownY.setDuration(15);
                } else {
                    scaleDownX.setDuration(25);
                    scaleDownY.setDuration(25);
                }

                slideFieldSet = new AnimatorSet();


                ObjectAnimator moveX
                        = ObjectAnimator.ofFloat(ballView, "translationX",
                        ballStartX, -ballEndX * 2 / 8);

                ObjectAnimator moveY
                        = ObjectAnimator.ofFloat(ballView, "translationY",
                        ballStartY, 0);

                ObjectAnimator scaleUpX =
                        ObjectAnimator.ofFloat(ballView, "scaleX", 1f);
                ObjectAnimator scaleUpY =
                        ObjectAnimator.ofFloat(ballView, "scaleY", 1f);

                ballStartX = -ballEndX * 2 / 8;
                ballStartY = 0;

                slideFieldSet.playTogether(moveX, moveY, scaleDownX, scaleDownY);
                slideFieldSet.setDuration(moveDuration);
                slideFieldSet.setStartDelay(startDelay);

                fadeFieldSet = new AnimatorSet();
                fadeFieldSet.playTogether(scaleUpX, scaleUpY);
                fadeFieldSet.setDuration(50);

                moveX.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {
                        highlightTeamKit(matchState.isHomeHasTheBall());

                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        fadeFieldSet.start();
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {
                    }
                });

                fadeFieldSet.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        if (animating) {
                            playMinute();
                        } else {
                            ballView.clearAnimation();
                            idle = true;
                        }

                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                });

                slideFieldSet.start();

            } else if (slot == 20) {

                // Slot 20: x +2/8, y +3/8, e.g. (200, 450) with 800 by 1200.
                ObjectAnimator scaleDownX =
                        ObjectAnimator.ofFloat(ballView, "scaleX", 0.01f);
                ObjectAnimator scaleDownY =
                        ObjectAnimator.ofFloat(ballView, "scaleY", 0.01f);

                if (divideSpeed == 2) {
                    scaleDownX.setDuration(15);
                    scaleDownY.setDuration(15);
                } else {
                    scaleDownX.setDuration(25);
                    scaleDownY.setDuration(25);
                }

                slideFieldSet = new AnimatorSet();


                ObjectAnimator moveX
                        = ObjectAnimator.ofFloat(ballView, "translationX",
                        ballStartX, ballEndX * 2 / 8);

                ObjectAnimator moveY
                        = ObjectAnimator.ofFloat(ballView, "translationY",
                        ballStartY, ballEndY * 3 / 8);

                ObjectAnimator scaleUpX =
                        ObjectAnimator.ofFloat(ballView, "scaleX", 1f);
                ObjectAnimator scaleUpY =
                        ObjectAnimator.ofFloat(ballView, "scaleY", 1f);

                ballStartX = ballEndX * 2 / 8;
                ballStartY = ballEndY * 3 / 8;

                slideFieldSet.playTogether(moveX, moveY, scaleDownX, scaleDownY);
                slideFieldSet.setDuration(moveDuration);
                slideFieldSet.setStartDelay(startDelay);

                fadeFieldSet = new AnimatorSet();
                fadeFieldSet.playTogether(scaleUpX, scaleUpY);
                fadeFieldSet.setDuration(50);

                moveX.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {
                        highlightTeamKit(matchState.isHomeHasTheBall());

                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        fadeFieldSet.start();
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {
                    }
                });

                fadeFieldSet.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        if (animating) {
                            playMinute();
                        } else {
                            ballView.clearAnimation();
                            idle = true;
                        }

                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                });

                slideFieldSet.start();

            } else if (slot == 16) {

                // Slot 16: x +2/8, y -3/8.
                ObjectAnimator scaleDownX =
                        ObjectAnimator.ofFloat(ballView, "scaleX", 0.01f);
                ObjectAnimator scaleDownY =
                        ObjectAnimator.ofFloat(ballView, "scaleY", 0.01f);

                if (divideSpeed == 2) {
                    scaleDownX.setDuration(15);
                    scaleDownY.setDuration(15);
                } else {
                    scaleDownX.setDuration(25);
                    scaleDownY.setDuration(25);
                }

                slideFieldSet = new AnimatorSet();


                ObjectAnimator moveX
                        = ObjectAnimator.ofFloat(ballView, "translationX",
                        ballStartX, ballEndX * 2 / 8);

                ObjectAnimator moveY
                        = ObjectAnimator.ofFloat(ballView, "translationY",
                        ballStartY, -ballEndY * 3 / 8);

                ObjectAnimator scaleUpX =
                        ObjectAnimator.ofFloat(ballView, "scaleX", 1f);
                ObjectAnimator scaleUpY =
                        ObjectAnimator.ofFloat(ballView, "scaleY", 1f);

                ballStartX = ballEndX * 2 / 8;
                ballStartY = -ballEndY * 3 / 8;

                slideFieldSet.playTogether(moveX, moveY, scaleDownX, scaleDownY);
                slideFieldSet.setDuration(moveDuration);
                slideFieldSet.setStartDelay(startDelay);

                fadeFieldSet = new AnimatorSet();
                fadeFieldSet.playTogether(scaleUpX, scaleUpY);
                fadeFieldSet.setDuration(50);

                moveX.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {
                        highlightTeamKit(matchState.isHomeHasTheBall());

                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        fadeFieldSet.start();
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {
                    }
                });

                fadeFieldSet.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        if (animating) {
                            playMinute();
                        } else {
                            ballView.clearAnimation();
                            idle = true;
                        }

                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                });

                slideFieldSet.start();

            } else {

                // Slots 17-19: x +2/8, y 0.
                ObjectAnimator scaleDownX =
                        ObjectAnimator.ofFloat(ballView, "scaleX", 0.01f);
                ObjectAnimator scaleDownY =
                        ObjectAnimator.ofFloat(ballView, "scaleY", 0.01f);

                if (divideSpeed == 2) {
                    scaleDownX.setDuration(15);
                    scaleDownY.setDuration(15);
                } else {
                    scaleDownX.setDuration(25);
                    scaleDownY.setDuration(25);
                }

                slideFieldSet = new AnimatorSet();


                ObjectAnimator moveX
                        = ObjectAnimator.ofFloat(ballView, "translationX",
                        ballStartX, ballEndX * 2 / 8);

                ObjectAnimator moveY
                        = ObjectAnimator.ofFloat(ballView, "translationY",
                        ballStartY, 0);

                ObjectAnimator scaleUpX =
                        ObjectAnimator.ofFloat(ballView, "scaleX", 1f);
                ObjectAnimator scaleUpY =
                        ObjectAnimator.ofFloat(ballView, "scaleY", 1f);

                ballStartX = ballEndX * 2 / 8;
                ballStartY = 0;

                slideFieldSet.playTogether(moveX, moveY, scaleDownX, scaleDownY);
                slideFieldSet.setDuration(moveDuration);
                slideFieldSet.setStartDelay(startDelay);

                fadeFieldSet = new AnimatorSet();
                fadeFieldSet.playTogether(scaleUpX, scaleUpY);
                fadeFieldSet.setDuration(50);

                moveX.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {
                        highlightTeamKit(matchState.isHomeHasTheBall());

                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        fadeFieldSet.start();
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {
                    }
                });

                fadeFieldSet.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        if (animating) {
                            playMinute();
                        } else {
                            ballView.clearAnimation();
                            idle = true;
                        }

                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                });

                slideFieldSet.start();

            }


        } else {

            // Slots 21 and up use the last column at x +3/8. Slot 21 goes to y -3/8, e.g. (300,
            // -450) with 800 by 1200.
            if (slot == 21) {

                ObjectAnimator scaleDownX =
                        ObjectAnimator.ofFloat(ballView, "scaleX", 0.01f);
                ObjectAnimator scaleDownY =
                        ObjectAnimator.ofFloat(ballView, "scaleY", 0.01f);

                if (divideSpeed == 2) {
                    scaleDownX.setDuration(15);
                    scaleDownY.setDuration(15);
                } else {
                    scaleDownX.setDuration(25);
                    scaleDownY.setDuration(25);
                }

                ObjectAnimator moveX
                        = ObjectAnimator.ofFloat(ballView, "translationX",
                        ballStartX, ballEndX * 3 / 8);

                ObjectAnimator moveY
                        = ObjectAnimator.ofFloat(ballView, "translationY",
                        ballStartY, -ballEndY * 3 / 8);

                ObjectAnimator scaleUpX =
                        ObjectAnimator.ofFloat(ballView, "scaleX", 1f);
                ObjectAnimator scaleUpY =
                        ObjectAnimator.ofFloat(ballView, "scaleY", 1f);

                ballStartX = ballEndX * 3 / 8;
                ballStartY = -ballEndY * 3 / 8;

                slideFieldSet = new AnimatorSet();
                slideFieldSet.playTogether(moveX, moveY, scaleDownX, scaleDownY);
                slideFieldSet.setDuration(moveDuration);
                slideFieldSet.setStartDelay(startDelay);

                fadeFieldSet = new AnimatorSet();
                fadeFieldSet.playTogether(scaleUpX, scaleUpY);
                fadeFieldSet.setDuration(50);

                moveX.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {
                        highlightTeamKit(matchState.isHomeHasTheBall());

                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        fadeFieldSet.start();
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {
                    }
                });

                fadeFieldSet.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        if (animating) {
                            playMinute();
                        } else {
                            ballView.clearAnimation();
                            idle = true;
                        }

                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                });

                slideFieldSet.start();

            } else if (slot == 25) {

                // Slot 25: x +3/8, y +3/8.
                ObjectAnimator scaleDownX =
                        ObjectAnimator.ofFloat(ballView, "scaleX", 0.01f);
                ObjectAnimator scaleDownY =
                        ObjectAnimator.ofFloat(ballView, "scaleY", 0.01f);

                if (divideSpeed == 2) {
                    scaleDownX.setDuration(15);
                    scaleDownY.setDuration(15);
                } else {
                    scaleDownX.setDuration(25);
                    scaleDownY.setDuration(25);
                }

                ObjectAnimator moveX
                        = ObjectAnimator.ofFloat(ballView, "translationX",
                        ballStartX, ballEndX * 3 / 8);

                ObjectAnimator moveY
                        = ObjectAnimator.ofFloat(ballView, "translationY",
                        ballStartY, ballEndY * 3 / 8);

                ObjectAnimator scaleUpX =
                        ObjectAnimator.ofFloat(ballView, "scaleX", 1f);
                ObjectAnimator scaleUpY =
                        ObjectAnimator.ofFloat(ballView, "scaleY", 1f);

                ballStartX = ballEndX * 3 / 8;
                ballStartY = ballEndY * 3 / 8;

                slideFieldSet = new AnimatorSet();
                slideFieldSet.playTogether(moveX, moveY, scaleDownX, scaleDownY);
                slideFieldSet.setDuration(moveDuration);
                slideFieldSet.setStartDelay(startDelay);

                fadeFieldSet = new AnimatorSet();
                fadeFieldSet.playTogether(scaleUpX, scaleUpY);
                fadeFieldSet.setDuration(50);

                moveX.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {
                        highlightTeamKit(matchState.isHomeHasTheBall());

                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        fadeFieldSet.start();
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {
                    }
                });

                fadeFieldSet.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        if (animating) {
                            playMinute();
                        } else {
                            ballView.clearAnimation();
                            idle = true;
                        }

                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                });

                slideFieldSet.start();

            } else {

                // Slots 22-24, and any slot above 25: x +3/8, y 0.
                ObjectAnimator scaleDownX =
                        ObjectAnimator.ofFloat(ballView, "scaleX", 0.01f);
                ObjectAnimator scaleDownY =
                        ObjectAnimator.ofFloat(ballView, "scaleY", 0.01f);

                if (divideSpeed == 2) {
                    scaleDownX.setDuration(15);
                    scaleDownY.setDuration(15);
                } else {
                    scaleDownX.setDuration(25);
                    scaleDownY.setDuration(25);
                }

                ObjectAnimator moveX
                        = ObjectAnimator.ofFloat(ballView, "translationX",
                        ballStartX, ballEndX * 3 / 8);

                ObjectAnimator moveY
                        = ObjectAnimator.ofFloat(ballView, "translationY",
                        ballStartY, 0);

                ObjectAnimator scaleUpX =
                        ObjectAnimator.ofFloat(ballView, "scaleX", 1f);
                ObjectAnimator scaleUpY =
                        ObjectAnimator.ofFloat(ballView, "scaleY", 1f);

                ballStartX = ballEndX * 3 / 8;
                ballStartY = 0;

                slideFieldSet = new AnimatorSet();
                slideFieldSet.playTogether(moveX, moveY, scaleDownX, scaleDownY);
                slideFieldSet.setDuration(moveDuration);
                slideFieldSet.setStartDelay(startDelay);

                fadeFieldSet = new AnimatorSet();
                fadeFieldSet.playTogether(scaleUpX, scaleUpY);
                fadeFieldSet.setDuration(50);

                moveX.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {
                        highlightTeamKit(matchState.isHomeHasTheBall());

                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        fadeFieldSet.start();
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {
                    }
                });

                fadeFieldSet.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        if (animating) {
                            playMinute();
                        } else {
                            ballView.clearAnimation();
                            idle = true;
                        }

                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                });

                slideFieldSet.start();

            }

        }
    }

    /**
     * The shown part animates ballView between grid cells, one move per call to animateToSlot, chained
     * through playMinute while animating is true.
     */



    /**
     * Moves the ball to the grid cell chosen by randomSlot. The ball shrinks to 1% scale on the
     * way, grows back to full size on arrival, and then either hands over to playMinute or ends
     * the chain. Slots come in groups of five, one group per column: 1–5 at x = -3/8 of ballEndX,
     * 6–10 at -2/8, 11–15 at 0, 16–20 at +2/8, and 21 upward at +3/8. Within a group, the first
     * slot sits at y = -3/8 of ballEndY, which is up the screen because negative translationY
     * moves a view up. The last slot sits at +3/8, and the three between sit on y = 0. Values
     * outside 1–25 are not rejected: zero and negatives fall into the leftmost middle cell, and 26
     * or more into the rightmost middle cell. The method returns as soon as the first animation
     * set is started; everything after that runs in animator callbacks.
     */
    private void animateToSlot(int randomSlot, boolean doGoal) {

        // move duration and start delay for each speed level
        int speed;
        int initialDelay;

        // Time per step is start delay + move + regrow. Level 0 gives 300 + 240 + 50 = 590 ms,
        // level 1 gives 150 + 120 + 50 = 320 ms, and level 2 gives 80 + 60 + 30 = 170 ms.
        if (speedLevel == 0) {
            speed = 240;
            initialDelay = 300;
        } else if (speedLevel == 1) {
            speed = 120;
            initialDelay = 150;
        } else {
            speed = 60;
            initialDelay = 80;
        }

       // Slots 6–20 are handled in the next branch, 21 and above in its else, and everything up to
       // 5 in the outer else at the end.
       if (randomSlot > 5) {

            if (randomSlot < 21) {

                // Top cell of the second column. With ballEndX = 800 and ballEndY = 480 the target
                // is (-200, -180). This branch sets the pattern every other branch repeats: shrink
                // while moving, regrow, then decide whether to continue.
                if (randomSlot == 6) {

                    // With a single value, ObjectAnimator takes the view's current scale as the
                    // start. The ball shrinks from whatever size it has to 1%, and only setOut
                    // restores it to 1.
                    ObjectAnimator ballAnimXIn = ObjectAnimator.ofFloat(ballView, "scaleX", 0.01f);
                    ObjectAnimator ballAnimYIn = ObjectAnimator.ofFloat(ballView, "scaleY", 0.01f);
                    if (speedLevel == 2) {
                        ballAnimXIn.setDuration(15);
                        ballAnimYIn.setDuration(15);
                    } else {
                        ballAnimXIn.setDuration(25);
                        ballAnimYIn.setDuration(25);
                    }

                    AnimatorSet setB = new AnimatorSet();

                    // The start value comes from ballStartX rather than from the view, so each
                    // move begins at the previous target. With ballEndX = 800 the target here is
                    // -800*2/8 = -200. The arithmetic runs left to right in float, (-800*2)/8.
                    // Written as ballEndX*(2/8) it would give 0, because 2/8 on its own is integer
                    // division.
                    ObjectAnimator ballAnimX = ObjectAnimator.ofFloat(ballView, "translationX", ballStartX, -ballEndX*2/8);
                    ObjectAnimator ballAnimY = ObjectAnimator.ofFloat(ballView, "translationY", ballStartY, -ballEndY*3/8);
                    ObjectAnimator ballAnimXOut = ObjectAnimator.ofFloat(ballView, "scaleX", 1f);
                    ObjectAnimator ballAnimYOut = ObjectAnimator.ofFloat(ballView, "scaleY", 1f);

                    // ballStartX and ballStartY are overwritten with this move's target before the
                    // move has started. The next call reads them as its start point, so they must
                    // always hold the target of the latest started move. Every branch repeats this
                    // pair with its own target; leaving it out of one would make the following
                    // move start from an older position.
                    ballStartX = -ballEndX*2/8;
                    ballStartY = -ballEndY*3/8;

                    // Move and shrink run side by side. The set's duration of speed applies to all
                    // four members, so they finish together.
                    setB.playTogether(ballAnimX, ballAnimY, ballAnimXIn, ballAnimYIn);
                    setB.setDuration(speed);
                    // The delay belongs only to the move. setOut starts with no delay, so the
                    // regrow follows the arrival immediately.
                    setB.setStartDelay(initialDelay);

                    // final because the listener on ballAnimX captures it. A new pair of sets and
                    // listeners is built on every call; nothing is reused between moves.
                    final AnimatorSet setOut = new AnimatorSet();
                    setOut.playTogether(ballAnimXOut, ballAnimYOut);
                    if (speedLevel == 2) {
                        setOut.setDuration(30);
                    } else {
                        setOut.setDuration(50);
                    }
                    // Attached to the X translation rather than to setB. The X animator shares the
                    // set's duration and start, so it ends when the whole move ends.
                    ballAnimX.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationCancel(Animator animation) {
                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {
                        }

                        @Override
                        public void onAnimationStart(Animator animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // The regrow starts only after the move, so it never overlaps the
                            // shrink, which animates the same two scale properties.
                            setOut.start();

                        }
                    });

                    setOut.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationCancel(Animator animation) {
                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {
                        }

                        @Override
                        public void onAnimationStart(Animator animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // animating is checked here, at the end of the step, not when the step
                            // was set up, so a change made during the move takes effect at this
                            // point.
                            if (animating == true) {
                                // Each completed move hands control to playMinute. As long as
                                // animating stays true, the steps keep chaining through this
                                // callback.
                                playMinute();
                            } else {
                                // Stop path: the chain ends after this step, and idle is raised
                                // for the next start.
                                ballView.clearAnimation();
                                idle = true;
                            }
                        }
                    });
                    // Only setB is started here; setOut starts from the ballAnimX end callback
                    // above.
                    setB.start();
                }

                else
                if (randomSlot == 10) {

                    // Bottom cell of the second column: (-2/8 of ballEndX, +3/8 of ballEndY),
                    // which is (-200, +180) with ballEndX = 800 and ballEndY = 480. Same shrink,
                    // move, regrow and continue sequence as slot 6.
                    ObjectAnimator ballAnimXIn = ObjectAnimator.ofFloat(ballView, "scaleX", 0.01f);
                    ObjectAnimator ballAnimYIn = ObjectAnimator.ofFloat(ballView, "scaleY", 0.01f);
                    if (speedLevel == 2) {
                        ballAnimXIn.setDuration(15);
                        ballAnimYIn.setDuration(15);
                    } else {
                        ballAnimXIn.setDuration(25);
                        ballAnimYIn.setDuration(25);
                    }

                    AnimatorSet setB = new AnimatorSet();

                    ObjectAnimator ballAnimX = ObjectAnimator.ofFloat(ballView, "translationX", ballStartX, -ballEndX*2/8);
                    ObjectAnimator ballAnimY = ObjectAnimator.ofFloat(ballView, "translationY", ballStartY, ballEndY*3/8);
                    ObjectAnimator ballAnimXOut = ObjectAnimator.ofFloat(ballView, "scaleX", 1f);
                    ObjectAnimator ballAnimYOut = ObjectAnimator.ofFloat(ballView, "scaleY", 1f);

                    ballStartX = -ballEndX*2/8;
                    ballStartY = ballEndY*3/8;

                    setB.playTogether(ballAnimX, ballAnimY, ballAnimXIn, ballAnimYIn);
                    setB.setDuration(speed);
                    setB.setStartDelay(initialDelay);

                    final AnimatorSet setOut = new AnimatorSet();
                    setOut.playTogether(ballAnimXOut, ballAnimYOut);
                    if (speedLevel == 2) {
                        setOut.setDuration(30);
                    } else {
                        setOut.setDuration(50);
                    }
                    ballAnimX.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationCancel(Animator animation) {
                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {
                        }

                        @Override
                        public void onAnimationStart(Animator animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            setOut.start();

                        }
                    });

                    setOut.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationCancel(Animator animation) {
                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {
                        }

                        @Override
                        public void onAnimationStart(Animator animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            if (animating == true) {
                                playMinute();
                            } else {
                                ballView.clearAnimation();
                                idle = true;
                            }
                        }
                    });
                    setB.start();
                }

                else
                if (randomSlot < 10) {

                    // Slots 7, 8 and 9, the middle row of the second column, reach this branch
                    // because 6 and 10 are tested first. Target (-200, 0) in the running example.
                    ObjectAnimator ballAnimXIn = ObjectAnimator.ofFloat(ballView, "scaleX", 0.01f);
                    ObjectAnimator ballAnimYIn = ObjectAnimator.ofFloat(ballView, "scaleY", 0.01f);
                    if (speedLevel == 2) {
                        ballAnimXIn.setDuration(15);
                        ballAnimYIn.setDuration(15);
                    } else {
                        ballAnimXIn.setDuration(25);
                        ballAnimYIn.setDuration(25);
                    }

                    AnimatorSet setB = new AnimatorSet();

                    ObjectAnimator ballAnimX = ObjectAnimator.ofFloat(ballView, "translationX", ballStartX, -ballEndX*2/8);
                    ObjectAnimator ballAnimY = ObjectAnimator.ofFloat(ballView, "translationY", ballStartY, 0);
                    ObjectAnimator ballAnimXOut = ObjectAnimator.ofFloat(ballView, "scaleX", 1f);
                    ObjectAnimator ballAnimYOut = ObjectAnimator.ofFloat(ballView, "scaleY", 1f);

                    ballStartX = -ballEndX*2/8;
                    ballStartY = 0;

                    setB.playTogether(ballAnimX, ballAnimY, ballAnimXIn, ballAnimYIn);
                    setB.setDuration(speed);
                    setB.setStartDelay(initialDelay);

                    final AnimatorSet setOut = new AnimatorSet();
                    setOut.playTogether(ballAnimXOut, ballAnimYOut);
                    if (speedLevel == 2) {
                        setOut.setDuration(30);
                    } else {
                        setOut.setDuration(50);
                    }
                    ballAnimX.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationCancel(Animator animation) {
                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {
                        }

                        @Override
                        public void onAnimationStart(Animator animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            setOut.start();

                        }
                    });

                    setOut.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationCancel(Animator animation) {
                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {
                        }

                        @Override
                        public void onAnimationStart(Animator animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            if (animating == true) {
                                playMinute();
                            } else {
                                ballView.clearAnimation();
                                idle = true;
                            }
                        }
                    });
                    setB.start();
                }

                else
                if (randomSlot == 11) {

                    // Top cell of the centre column. x goes back to 0, the layout position, and y
                    // to -3/8 of ballEndY: (0, -180).
                    ObjectAnimator ballAnimXIn = ObjectAnimator.ofFloat(ballView, "scaleX", 0.01f);
                    ObjectAnimator ballAnimYIn = ObjectAnimator.ofFloat(ballView, "scaleY", 0.01f);
                    if (speedLevel == 2) {
                        ballAnimXIn.setDuration(15);
                        ballAnimYIn.setDuration(15);
                    } else {
                        ballAnimXIn.setDuration(25);
                        ballAnimYIn.setDuration(25);
                    }

                    AnimatorSet setB = new AnimatorSet();

                    ObjectAnimator ballAnimX = ObjectAnimator.ofFloat(ballView, "translationX", ballStartX, 0);
                    ObjectAnimator ballAnimY = ObjectAnimator.ofFloat(ballView, "translationY", ballStartY, -ballEndY*3/8);
                    ObjectAnimator ballAnimXOut = ObjectAnimator.ofFloat(ballView, "scaleX", 1f);
                    ObjectAnimator ballAnimYOut = ObjectAnimator.ofFloat(ballView, "scaleY", 1f);

                    ballStartX = 0;
                    ballStartY = -ballEndY*3/8;

                    setB.playTogether(ballAnimX, ballAnimY, ballAnimXIn, ballAnimYIn);
                    setB.setDuration(speed);
                    setB.setStartDelay(initialDelay);

                    final AnimatorSet setOut = new AnimatorSet();
                    setOut.playTogether(ballAnimXOut, ballAnimYOut);
                    if (speedLevel == 2) {
                        setOut.setDuration(30);
                    } else {
                        setOut.setDuration(50);
                    }
                    ballAnimX.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationCancel(Animator animation) {
                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {
                        }

                        @Override
                        public void onAnimationStart(Animator animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            setOut.start();

                        }
                    });

                    setOut.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationCancel(Animator animation) {
                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {
                        }

                        @Override
                        public void onAnimationStart(Animator animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            if (animating == true) {
                                playMinute();
                            } else {
                                ballView.clearAnimation();
                                idle = true;
                            }
                        }
                    });
                    setB.start();
                }

                else
                if (randomSlot == 12 || randomSlot == 13 || randomSlot == 14) {

                    // Centre cell for slots 12, 13 and 14. Both offsets are 0, so the ball returns
                    // to its layout position and ballStartX and ballStartY go back to 0.
                    ObjectAnimator ballAnimXIn = ObjectAnimator.ofFloat(ballView, "scaleX", 0.01f);
                    ObjectAnimator ballAnimYIn = ObjectAnimator.ofFloat(ballView, "scaleY", 0.01f);
                    if (speedLevel == 2) {
                        ballAnimXIn.setDuration(15);
                        ballAnimYIn.setDuration(15);
                    } else {
                        ballAnimXIn.setDuration(25);
                        ballAnimYIn.setDuration(25);
                    }

                    AnimatorSet setB = new AnimatorSet();

                    ObjectAnimator ballAnimX = ObjectAnimator.ofFloat(ballView, "translationX", ballStartX, 0);
                    ObjectAnimator ballAnimY = ObjectAnimator.ofFloat(ballView, "translationY", ballStartY, 0);
                    ObjectAnimator ballAnimXOut = ObjectAnimator.ofFloat(ballView, "scaleX", 1f);
                    ObjectAnimator ballAnimYOut = ObjectAnimator.ofFloat(ballView, "scaleY", 1f);

                    ballStartX = 0;
                    ballStartY = 0;

                    setB.playTogether(ballAnimX, ballAnimY, ballAnimXIn, ballAnimYIn);
                    setB.setDuration(speed);
                    setB.setStartDelay(initialDelay);

                    final AnimatorSet setOut = new AnimatorSet();
                    setOut.playTogether(ballAnimXOut, ballAnimYOut);
                    if (speedLevel == 2) {
                        setOut.setDuration(30);
                    } else {
                        setOut.setDuration(50);
                    }
                    ballAnimX.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationCancel(Animator animation) {
                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {
                        }

                        @Override
                        public void onAnimationStart(Animator animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            setOut.start();

                        }
                    });

                    setOut.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationCancel(Animator animation) {
                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {
                        }

                        @Override
                        public void onAnimationStart(Animator animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            if (animating == true) {
                                playMinute();
                            } else {
                                ballView.clearAnimation();
                                idle = true;
                            }
                        }
                    });
                    setB.start();
                }

                else
                if (randomSlot == 15) {

                    // Bottom cell of the centre column: (0, +180).
                    ObjectAnimator ballAnimXIn = ObjectAnimator.ofFloat(ballView, "scaleX", 0.01f);
                    ObjectAnimator ballAnimYIn = ObjectAnimator.ofFloat(ballView, "scaleY", 0.01f);
                    if (speedLevel == 2) {
                        ballAnimXIn.setDuration(15);
                        ballAnimYIn.setDuration(15);
                    } else {
                        ballAnimXIn.setDuration(25);
                        ballAnimYIn.setDuration(25);
                    }

                    AnimatorSet setB = new AnimatorSet();

                    ObjectAnimator ballAnimX = ObjectAnimator.ofFloat(ballView, "translationX", ballStartX, 0);
                    ObjectAnimator ballAnimY = ObjectAnimator.ofFloat(ballView, "translationY", ballStartY, ballEndY*3/8);
                    ObjectAnimator ballAnimXOut = ObjectAnimator.ofFloat(ballView, "scaleX", 1f);
                    ObjectAnimator ballAnimYOut = ObjectAnimator.ofFloat(ballView, "scaleY", 1f);

                    ballStartX = 0;
                    ballStartY = ballEndY*3/8;

                    setB.playTogether(ballAnimX, ballAnimY, ballAnimXIn, ballAnimYIn);
                    setB.setDuration(speed);
                    setB.setStartDelay(initialDelay);

                    final AnimatorSet setOut = new AnimatorSet();
                    setOut.playTogether(ballAnimXOut, ballAnimYOut);
                    if (speedLevel == 2) {
                        setOut.setDuration(30);
                    } else {
                        setOut.setDuration(50);
                    }
                    ballAnimX.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationCancel(Animator animation) {
                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {
                        }

                        @Override
                        public void onAnimationStart(Animator animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            setOut.start();

                        }
                    });

                    setOut.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationCancel(Animator animation) {
                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {
                        }

                        @Override
                        public void onAnimationStart(Animator animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            if (animating == true) {
                                playMinute();
                            } else {
                                ballView.clearAnimation();
                                idle = true;
                            }
                        }
                    });
                    setB.start();
                }

                else
                if (randomSlot == 16) {

                    // Top cell of the fourth column, mirroring slot 6: (+200, -180) in the running
                    // example.
                    ObjectAnimator ballAnimXIn = ObjectAnimator.ofFloat(ballView, "scaleX", 0.01f);
                    ObjectAnimator ballAnimYIn = ObjectAnimator.ofFloat(ballView, "scaleY", 0.01f);
                    if (speedLevel == 2) {
                        ballAnimXIn.setDuration(15);
                        ballAnimYIn.setDuration(15);
                    } else {
                        ballAnimXIn.setDuration(25);
                        ballAnimYIn.setDuration(25);
                    }

                    AnimatorSet setB = new AnimatorSet();

                    ObjectAnimator ballAnimX = ObjectAnimator.ofFloat(ballView, "translationX", ballStartX, ballEndX*2/8);
                    ObjectAnimator ballAnimY = ObjectAnimator.ofFloat(ballView, "translationY", ballStartY, -ballEndY*3/8);
                    ObjectAnimator ballAnimXOut = ObjectAnimator.ofFloat(ballView, "scaleX", 1f);
                    ObjectAnimator ballAnimYOut = ObjectAnimator.ofFloat(ballView, "scaleY", 1f);

                    ballStartX = ballEndX*2/8;
                    ballStartY = -ballEndY*3/8;

                    setB.playTogether(ballAnimX, ballAnimY, ballAnimXIn, ballAnimYIn);
                    setB.setDuration(speed);
                    setB.setStartDelay(initialDelay);

                    final AnimatorSet setOut = new AnimatorSet();
                    setOut.playTogether(ballAnimXOut, ballAnimYOut);
                    if (speedLevel == 2) {
                        setOut.setDuration(30);
                    } else {
                        setOut.setDuration(50);
                    }
                    ballAnimX.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationCancel(Animator animation) {
                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {
                        }

                        @Override
                        public void onAnimationStart(Animator animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            setOut.start();

                        }
                    });

                    setOut.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationCancel(Animator animation) {
                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {
                        }

                        @Override
                        public void onAnimationStart(Animator animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            if (animating == true) {
                                playMinute();
                            } else {
                                ballView.clearAnimation();
                                idle = true;
                            }
                        }
                    });
                    setB.start();
                }

                else
                if (randomSlot == 20) {

                    // Bottom cell of the fourth column, mirroring slot 10: (+200, +180).
                    ObjectAnimator ballAnimXIn = ObjectAnimator.ofFloat(ballView, "scaleX", 0.01f);
                    ObjectAnimator ballAnimYIn = ObjectAnimator.ofFloat(ballView, "scaleY", 0.01f);
                    if (speedLevel == 2) {
                        ballAnimXIn.setDuration(15);
                        ballAnimYIn.setDuration(15);
                    } else {
                        ballAnimXIn.setDuration(25);
                        ballAnimYIn.setDuration(25);
                    }

                    AnimatorSet setB = new AnimatorSet();

                    ObjectAnimator ballAnimX = ObjectAnimator.ofFloat(ballView, "translationX", ballStartX, ballEndX*2/8);
                    ObjectAnimator ballAnimY = ObjectAnimator.ofFloat(ballView, "translationY", ballStartY, ballEndY*3/8);
                    ObjectAnimator ballAnimXOut = ObjectAnimator.ofFloat(ballView, "scaleX", 1f);
                    ObjectAnimator ballAnimYOut = ObjectAnimator.ofFloat(ballView, "scaleY", 1f);

                    ballStartX = ballEndX*2/8;
                    ballStartY = ballEndY*3/8;

                    setB.playTogether(ballAnimX, ballAnimY, ballAnimXIn, ballAnimYIn);
                    setB.setDuration(speed);
                    setB.setStartDelay(initialDelay);

                    final AnimatorSet setOut = new AnimatorSet();
                    setOut.playTogether(ballAnimXOut, ballAnimYOut);
                    if (speedLevel == 2) {
                        setOut.setDuration(30);
                    } else {
                        setOut.setDuration(50);
                    }
                    ballAnimX.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationCancel(Animator animation) {
                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {
                        }

                        @Override
                        public void onAnimationStart(Animator animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            setOut.start();

                        }
                    });

                    setOut.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationCancel(Animator animation) {
                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {
                        }

                        @Override
                        public void onAnimationStart(Animator animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            if (animating == true) {
                                playMinute();
                            } else {
                                ballView.clearAnimation();
                                idle = true;
                            }
                        }
                    });
                    setB.start();
                }

                else {

                    // Only 17, 18 and 19 arrive here, the middle row of the fourth column. 16 and
                    // 20 are tested above, and 21 and up go to the other half. Target (+200, 0).
                    ObjectAnimator ballAnimXIn = ObjectAnimator.ofFloat(ballView, "scaleX", 0.01f);
                    ObjectAnimator ballAnimYIn = ObjectAnimator.ofFloat(ballView, "scaleY", 0.01f);
                    if (speedLevel == 2) {
                        ballAnimXIn.setDuration(15);
                        ballAnimYIn.setDuration(15);
                    } else {
                        ballAnimXIn.setDuration(25);
                        ballAnimYIn.setDuration(25);
                    }

                    AnimatorSet setB = new AnimatorSet();

                    ObjectAnimator ballAnimX = ObjectAnimator.ofFloat(ballView, "translationX", ballStartX, ballEndX*2/8);
                    ObjectAnimator ballAnimY = ObjectAnimator.ofFloat(ballView, "translationY", ballStartY, 0);
                    ObjectAnimator ballAnimXOut = ObjectAnimator.ofFloat(ballView, "scaleX", 1f);
                    ObjectAnimator ballAnimYOut = ObjectAnimator.ofFloat(ballView, "scaleY", 1f);

                    ballStartX = ballEndX*2/8;
                    ballStartY = 0;

                    setB.playTogether(ballAnimX, ballAnimY, ballAnimXIn, ballAnimYIn);
                    setB.setDuration(speed);
                    setB.setStartDelay(initialDelay);

                    final AnimatorSet setOut = new AnimatorSet();
                    setOut.playTogether(ballAnimXOut, ballAnimYOut);
                    if (speedLevel == 2) {
                        setOut.setDuration(30);
                    } else {
                        setOut.setDuration(50);
                    }
                    ballAnimX.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationCancel(Animator animation) {
                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {
                        }

                        @Override
                        public void onAnimationStart(Animator animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            setOut.start();

                        }
                    });

                    setOut.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationCancel(Animator animation) {
                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {
                        }

                        @Override
                        public void onAnimationStart(Animator animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            if (animating == true) {
                                playMinute();
                            } else {
                                ballView.clearAnimation();
                                idle = true;
                            }
                        }
                    });
                    setB.start();
                }
            } else {

                // The rightmost column uses 3/8 of ballEndX instead of 2/8, so it sits only 1/8
                // further out than the fourth column: 300 against 200 with ballEndX = 800. Slot 21
                // is its top cell, (+300, -180).
                if (randomSlot == 21) {

                    ObjectAnimator ballAnimXIn = ObjectAnimator.ofFloat(ballView, "scaleX", 0.01f);
                    ObjectAnimator ballAnimYIn = ObjectAnimator.ofFloat(ballView, "scaleY", 0.01f);
                    if (speedLevel == 2) {
                        ballAnimXIn.setDuration(15);
                        ballAnimYIn.setDuration(15);
                    } else {
                        ballAnimXIn.setDuration(25);
                        ballAnimYIn.setDuration(25);
                    }

                    AnimatorSet setB = new AnimatorSet();

                    ObjectAnimator ballAnimX = ObjectAnimator.ofFloat(ballView, "translationX", ballStartX, ballEndX*3/8);
                    ObjectAnimator ballAnimY = ObjectAnimator.ofFloat(ballView, "translationY", ballStartY, -ballEndY*3/8);
                    ObjectAnimator ballAnimXOut = ObjectAnimator.ofFloat(ballView, "scaleX", 1f);
                    ObjectAnimator ballAnimYOut = ObjectAnimator.ofFloat(ballView, "scaleY", 1f);

                    ballStartX = ballEndX*3/8;
                    ballStartY = -ballEndY*3/8;

                    setB.playTogether(ballAnimX, ballAnimY, ballAnimXIn, ballAnimYIn);
                    setB.setDuration(speed);
                    setB.setStartDelay(initialDelay);

                    final AnimatorSet setOut = new AnimatorSet();
                    setOut.playTogether(ballAnimXOut, ballAnimYOut);
                    if (speedLevel == 2) {
                        setOut.setDuration(30);
                    } else {
                        setOut.setDuration(50);
                    }
                    ballAnimX.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationCancel(Animator animation) {
                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {
                        }

                        @Override
                        public void onAnimationStart(Animator animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            setOut.start();

                        }
                    });

                    setOut.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationCancel(Animator animation) {
                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {
                        }

                        @Override
                        public void onAnimationStart(Animator animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            if (animating == true) {
                                playMinute();
                            } else {
                                ballView.clearAnimation();
                                idle = true;
                            }
                        }
                    });
                    setB.start();
                }

                else
                if (randomSlot == 25) {

                    // Bottom cell of the rightmost column: (+300, +180).
                    ObjectAnimator ballAnimXIn = ObjectAnimator.ofFloat(ballView, "scaleX", 0.01f);
                    ObjectAnimator ballAnimYIn = ObjectAnimator.ofFloat(ballView, "scaleY", 0.01f);
                    if (speedLevel == 2) {
                        ballAnimXIn.setDuration(15);
                        ballAnimYIn.setDuration(15);
                    } else {
                        ballAnimXIn.setDuration(25);
                        ballAnimYIn.setDuration(25);
                    }

                    AnimatorSet setB = new AnimatorSet();

                    ObjectAnimator ballAnimX = ObjectAnimator.ofFloat(ballView, "translationX", ballStartX, ballEndX*3/8);
                    ObjectAnimator ballAnimY = ObjectAnimator.ofFloat(ballView, "translationY", ballStartY, ballEndY*3/8);
                    ObjectAnimator ballAnimXOut = ObjectAnimator.ofFloat(ballView, "scaleX", 1f);
                    ObjectAnimator ballAnimYOut = ObjectAnimator.ofFloat(ballView, "scaleY", 1f);

                    ballStartX = ballEndX*3/8;
                    ballStartY = ballEndY*3/8;

                    setB.playTogether(ballAnimX, ballAnimY, ballAnimXIn, ballAnimYIn);
                    setB.setDuration(speed);
                    setB.setStartDelay(initialDelay);

                    final AnimatorSet setOut = new AnimatorSet();
                    setOut.playTogether(ballAnimXOut, ballAnimYOut);
                    if (speedLevel == 2) {
                        setOut.setDuration(30);
                    } else {
                        setOut.setDuration(50);
                    }
                    ballAnimX.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationCancel(Animator animation) {
                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {
                        }

                        @Override
                        public void onAnimationStart(Animator animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            setOut.start();

                        }
                    });

                    setOut.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationCancel(Animator animation) {
                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {
                        }

                        @Override
                        public void onAnimationStart(Animator animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            if (animating == true) {
                                playMinute();
                            } else {
                                ballView.clearAnimation();
                                idle = true;
                            }
                        }
                    });
                    setB.start();
                }

                else
                if (randomSlot < 29) {

                    // Catches 22, 23 and 24, and also 26, 27 and 28. All of them go to the middle
                    // row of the rightmost column, (+300, 0).
                    ObjectAnimator ballAnimXIn = ObjectAnimator.ofFloat(ballView, "scaleX", 0.01f);
                    ObjectAnimator ballAnimYIn = ObjectAnimator.ofFloat(ballView, "scaleY", 0.01f);
                    if (speedLevel == 2) {
                        ballAnimXIn.setDuration(15);
                        ballAnimYIn.setDuration(15);
                    } else {
                        ballAnimXIn.setDuration(25);
                        ballAnimYIn.setDuration(25);
                    }

                    AnimatorSet setB = new AnimatorSet();

                    ObjectAnimator ballAnimX = ObjectAnimator.ofFloat(ballView, "translationX", ballStartX, ballEndX*3/8);
                    ObjectAnimator ballAnimY = ObjectAnimator.ofFloat(ballView, "translationY", ballStartY, 0);
                    ObjectAnimator ballAnimXOut = ObjectAnimator.ofFloat(ballView, "scaleX", 1f);
                    ObjectAnimator ballAnimYOut = ObjectAnimator.ofFloat(ballView, "scaleY", 1f);

                    ballStartX = ballEndX*3/8;
                    ballStartY = 0;

                    setB.playTogether(ballAnimX, ballAnimY, ballAnimXIn, ballAnimYIn);
                    setB.setDuration(speed);
                    setB.setStartDelay(initialDelay);

                    final AnimatorSet setOut = new AnimatorSet();
                    setOut.playTogether(ballAnimXOut, ballAnimYOut);
                    if (speedLevel == 2) {
                        setOut.setDuration(30);
                    } else {
                        setOut.setDuration(50);
                    }
                    ballAnimX.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationCancel(Animator animation) {
                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {
                        }

                        @Override
                        public void onAnimationStart(Animator animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            setOut.start();

                        }
                    });

                    setOut.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationCancel(Animator animation) {
                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {
                        }

                        @Override
                        public void onAnimationStart(Animator animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            if (animating == true) {
                                playMinute();
                            } else {
                                ballView.clearAnimation();
                                idle = true;
                            }
                        }
                    });
                    setB.start();
                }

                else {
                    // Every slot from 29 up lands on the same cell as the branch above, (+300, 0),
                    // so large values never leave the grid.
                    ObjectAnimator ballAnimXIn = ObjectAnimator.ofFloat(ballView, "scaleX", 0.01f);
                    ObjectAnimator ballAnimYIn = ObjectAnimator.ofFloat(ballView, "scaleY", 0.01f);
                    if (speedLevel == 2) {
                        ballAnimXIn.setDuration(15);
                        ballAnimYIn.setDuration(15);
                    } else {
                        ballAnimXIn.setDuration(25);
                        ballAnimYIn.setDuration(25);
                    }

                    AnimatorSet setB = new AnimatorSet();

                    ObjectAnimator ballAnimX = ObjectAnimator.ofFloat(ballView, "translationX", ballStartX, ballEndX*3/8);
                    ObjectAnimator ballAnimY = ObjectAnimator.ofFloat(ballView, "translationY", ballStartY, 0);
                    ObjectAnimator ballAnimXOut = ObjectAnimator.ofFloat(ballView, "scaleX", 1f);
                    ObjectAnimator ballAnimYOut = ObjectAnimator.ofFloat(ballView, "scaleY", 1f);

                    ballStartX = ballEndX*3/8;
                    ballStartY = 0;

                    setB.playTogether(ballAnimX, ballAnimY, ballAnimXIn, ballAnimYIn);
                    setB.setDuration(speed);
                    setB.setStartDelay(initialDelay);

                    final AnimatorSet setOut = new AnimatorSet();
                    setOut.playTogether(ballAnimXOut, ballAnimYOut);
                    if (speedLevel == 2) {
                        setOut.setDuration(30);
                    } else {
                        setOut.setDuration(50);
                    }
                    ballAnimX.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationCancel(Animator animation) {
                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {
                        }

                        @Override
                        public void onAnimationStart(Animator animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            setOut.start();

                        }
                    });

                    setOut.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationCancel(Animator animation) {
                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {
                        }

                        @Override
                        public void onAnimationStart(Animator animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            if (animating == true) {
                                playMinute();
                            } else {
                                ballView.clearAnimation();
                                idle = true;
                            }
                        }
                    });
                    setB.start();
                }
            }
        }


        else {

       // The leftmost column mirrors the rightmost at -3/8 of ballEndX. Slot 1 is its top cell,
       // (-300, -180) in the running example.
       if (randomSlot == 1) {

        ObjectAnimator ballAnimXIn = ObjectAnimator.ofFloat(ballView, "scaleX", 0.01f);
        ObjectAnimator ballAnimYIn = ObjectAnimator.ofFloat(ballView, "scaleY", 0.01f);
        if (speedLevel == 2) {
            ballAnimXIn.setDuration(15);
            ballAnimYIn.setDuration(15);
        } else {
            ballAnimXIn.setDuration(25);
            ballAnimYIn.setDuration(25);
        }

        AnimatorSet setB = new AnimatorSet();

        ObjectAnimator ballAnimX = ObjectAnimator.ofFloat(ballView, "translationX", ballStartX, -ballEndX*3/8);
        ObjectAnimator ballAnimY = ObjectAnimator.ofFloat(ballView, "translationY", ballStartY, -ballEndY*3/8);
        ObjectAnimator ballAnimXOut = ObjectAnimator.ofFloat(ballView, "scaleX", 1f);
        ObjectAnimator ballAnimYOut = ObjectAnimator.ofFloat(ballView, "scaleY", 1f);

        ballStartX = -ballEndX*3/8;
        ballStartY = -ballEndY*3/8;

        setB.playTogether(ballAnimX, ballAnimY, ballAnimXIn, ballAnimYIn);
        setB.setDuration(speed);
        setB.setStartDelay(initialDelay);

        final AnimatorSet setOut = new AnimatorSet();
        setOut.playTogether(ballAnimXOut, ballAnimYOut);
        if (speedLevel == 2) {
            setOut.setDuration(30);
        } else {
            setOut.setDuration(50);
        }
        ballAnimX.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                setOut.start();

            }
        });

        setOut.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (animating == true) {
                    playMinute();
                } else {
                    ballView.clearAnimation();
                    idle = true;
                }
            }
        });
        setB.start();
    }

    else if (randomSlot == 5) {

        // Bottom cell of the leftmost column: (-300, +180).
        ObjectAnimator ballAnimXIn = ObjectAnimator.ofFloat(ballView, "scaleX", 0.01f);
        ObjectAnimator ballAnimYIn = ObjectAnimator.ofFloat(ballView, "scaleY", 0.01f);
        if (speedLevel == 2) {
            ballAnimXIn.setDuration(15);
            ballAnimYIn.setDuration(15);
        } else {
            ballAnimXIn.setDuration(25);
            ballAnimYIn.setDuration(25);
        }

        AnimatorSet setB = new AnimatorSet();

        ObjectAnimator ballAnimX = ObjectAnimator.ofFloat(ballView, "translationX", ballStartX, -ballEndX*3/8);
        ObjectAnimator ballAnimY = ObjectAnimator.ofFloat(ballView, "translationY", ballStartY, ballEndY*3/8);
        ObjectAnimator ballAnimXOut = ObjectAnimator.ofFloat(ballView, "scaleX", 1f);
        ObjectAnimator ballAnimYOut = ObjectAnimator.ofFloat(ballView, "scaleY", 1f);

        ballStartX = -ballEndX*3/8;
        ballStartY = ballEndY*3/8;

        setB.playTogether(ballAnimX, ballAnimY, ballAnimXIn, ballAnimYIn);
        setB.setDuration(speed);
        setB.setStartDelay(initialDelay);

        final AnimatorSet setOut = new AnimatorSet();
        setOut.playTogether(ballAnimXOut, ballAnimYOut);
        if (speedLevel == 2) {
            setOut.setDuration(30);
        } else {
            setOut.setDuration(50);
        }
        ballAnimX.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                setOut.start();

            }
        });

        setOut.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (animating == true) {
                    playMinute();
                } else {
                    ballView.clearAnimation();
                    idle = true;
                }
            }
        });
        setB.start();
    }

           else {

               // Slots 2, 3 and 4 land here, and so do 0 and any negative value. All of them go to
               // the middle row of the leftmost column, (-300, 0).
               ObjectAnimator ballAnimXIn = ObjectAnimator.ofFloat(ballView, "scaleX", 0.01f);
               ObjectAnimator ballAnimYIn = ObjectAnimator.ofFloat(ballView, "scaleY", 0.01f);
               if (speedLevel == 2) {
                   ballAnimXIn.setDuration(15);
                   ballAnimYIn.setDuration(15);
               } else {
                   ballAnimXIn.setDuration(25);
                   ballAnimYIn.setDuration(25);
               }

               AnimatorSet setB = new AnimatorSet();

               ObjectAnimator ballAnimX = ObjectAnimator.ofFloat(ballView, "translationX", ballStartX, -ballEndX*3/8);
               ObjectAnimator ballAnimY = ObjectAnimator.ofFloat(ballView, "translationY", ballStartY, 0);
               ObjectAnimator ballAnimXOut = ObjectAnimator.ofFloat(ballView, "scaleX", 1f);
               ObjectAnimator ballAnimYOut = ObjectAnimator.ofFloat(ballView, "scaleY", 1f);

               ballStartX = -ballEndX*3/8;
               ballStartY = 0;

               setB.playTogether(ballAnimX, ballAnimY, ballAnimXIn, ballAnimYIn);
               setB.setDuration(speed);
               setB.setStartDelay(initialDelay);

               final AnimatorSet setOut = new AnimatorSet();
               setOut.playTogether(ballAnimXOut, ballAnimYOut);
               if (speedLevel == 2) {
                   setOut.setDuration(30);
               } else {
                   setOut.setDuration(50);
               }
               ballAnimX.addListener(new Animator.AnimatorListener() {
                   @Override
                   public void onAnimationCancel(Animator animation) {
                   }

                   @Override
                   public void onAnimationRepeat(Animator animation) {
                   }

                   @Override
                   public void onAnimationStart(Animator animation) {
                   }

                   @Override
                   public void onAnimationEnd(Animator animation) {
                       setOut.start();

                   }
               });

               setOut.addListener(new Animator.AnimatorListener() {
                   @Override
                   public void onAnimationCancel(Animator animation) {
                   }

                   @Override
                   public void onAnimationRepeat(Animator animation) {
                   }

                   @Override
                   public void onAnimationStart(Animator animation) {
                   }

                   @Override
                   public void onAnimationEnd(Animator animation) {
                       if (animating == true) {
                           playMinute();
                       } else {
                           ballView.clearAnimation();
                           idle = true;
                       }
                   }
               });
               setB.start();
           }

       }
    }

    {
        // Sound starts enabled for every new instance.
        soundEnabled = true;
    }




    /**
     * true picks the home colours, false the away colours. This fills the ball with the secondary
     * colour and strokes it with the primary one, the reverse of highlightTeamKit.
     */
    private void highlightOpponentKit(boolean kit) {

        if(kit) {
            //Home Team
            int an = Color.parseColor(homeColorSecondary);
            int mn = Color.parseColor(homeColorPrimary);
            // The ball's background must be a GradientDrawable, or this cast throws
            // ClassCastException.
            GradientDrawable ball = (GradientDrawable) ballView.getBackground();
            ball.setStroke(5, mn);
            ball.setColor(an);
        }else{
            //Away Team
            int an = Color.parseColor(awayColorSecondary);
            int mn = Color.parseColor(awayColorPrimary);
            GradientDrawable ball = (GradientDrawable) ballView.getBackground();
            ball.setStroke(5, mn);
            ball.setColor(an);
        }
    }

    /**
     * Fills the ball with the team's primary colour and draws a 5 px stroke in the secondary one.
     * true means home.
     */
    private void highlightTeamKit(boolean kit) {
        if(kit) {
            int su = Color.parseColor(homeColorPrimary);
            int aw = Color.parseColor(homeColorSecondary);
            GradientDrawable ball = (GradientDrawable) ballView.getBackground();
            ball.setStroke(5, aw);
            ball.setColor(su);
        }else{
            int su = Color.parseColor(awayColorPrimary);
            int aw = Color.parseColor(awayColorSecondary);
            GradientDrawable ball = (GradientDrawable) ballView.getBackground();
            ball.setStroke(5, aw);
            ball.setColor(su);
        }
    }




    /**
     * Hides the banner and calls showOffsideBanner once the colour flash ends, with no score
     * update; a bad colour string makes Color.parseColor throw before anything animates.
     */
    private void showGoalBanner(String startColor, String targetColor) {
        commentaryView.setText("GOAL!!!");
        commentaryView.setVisibility(View.VISIBLE);
        final int aguere = Color.parseColor(startColor);
        final int bilbao = Color.parseColor(targetColor);
        commentaryView.animate().scaleY(1.0F)
                .setDuration(50)
                .setInterpolator(new AccelerateDecelerateInterpolator())
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        // Both animators start together. The background goes from startColor to
                        // targetColor while the text colour runs the other way, so the text
                        // contrasts with the background.
                        ValueAnimator backgroundColorIn = ValueAnimator.ofObject(new ArgbEvaluator(), aguere, bilbao);
                        backgroundColorIn.setRepeatMode(ValueAnimator.REVERSE);
                        // A repeat count of 8 gives 9 runs, so with REVERSE the last run goes
                        // forward. The background ends on targetColor and the text ends on
                        // startColor.
                        backgroundColorIn.setRepeatCount(8);
                        backgroundColorIn.setDuration(250);

                        ValueAnimator backgroundColorOut = ValueAnimator.ofObject(new ArgbEvaluator(), bilbao, aguere);
                        backgroundColorOut.setRepeatMode(ValueAnimator.REVERSE);
                        backgroundColorOut.setRepeatCount(8);
                        // 9 × 255 = 2295 ms against 9 × 250 = 2250 ms for the background, so this
                        // animator ends last. That is why the end listener sits here: the banner
                        // is hidden only after both flashes are done.
                        backgroundColorOut.setDuration(255);

                        backgroundColorIn.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                                commentaryView.setBackgroundColor((int) valueAnimator.getAnimatedValue());
                            }
                        });

                        backgroundColorOut.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                commentaryView.setVisibility(View.INVISIBLE);
                                showOffsideBanner();
                            }
                        });

                        backgroundColorOut.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                                commentaryView.setTextColor((int) valueAnimator.getAnimatedValue());
                            }
                        });

                        backgroundColorIn.start();
                        backgroundColorOut.start();

                    }
                });
    }





    //Shows the goal banner, then updates the scoreboard, the stats and the commentary.
    private void showGoalAndUpdateScore(String startColor, String targetColor) {
        commentaryView.setText("GOAL!!!");
        commentaryView.setVisibility(View.VISIBLE);
        final int aguere = Color.parseColor(startColor);
        final int bilbao = Color.parseColor(targetColor);
        commentaryView.animate().scaleY(1.0F)
                .setDuration(50)
                .setInterpolator(new AccelerateDecelerateInterpolator())
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        ValueAnimator backgroundColorIn = ValueAnimator.ofObject(new ArgbEvaluator(), aguere, bilbao);
                        backgroundColorIn.setRepeatMode(ValueAnimator.REVERSE);
                        backgroundColorIn.setRepeatCount(8);
                        backgroundColorIn.setDuration(250);

                        ValueAnimator backgroundColorOut = ValueAnimator.ofObject(new ArgbEvaluator(), bilbao, aguere);
                        backgroundColorOut.setRepeatMode(ValueAnimator.REVERSE);
                        backgroundColorOut.setRepeatCount(8);
                        backgroundColorOut.setDuration(255);

                        backgroundColorIn.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                                commentaryView.setBackgroundColor((int) valueAnimator.getAnimatedValue());
                            }
                        });

                        backgroundColorOut.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                // The score and stats change only after the 2295 ms flash, so the
                                // scoreboard does not show the goal before the banner does.
                                commentaryView.setVisibility(View.INVISIBLE);
                                // update score
                                homeResultView.setText(String.valueOf(matchState.getHome_goals()));
                                awayResultView.setText(String.valueOf(matchState.getAway_goals()));
                                // Only the scoring side's result view gets the ballScale pulse.
                                if (!matchState.isHomeHasTheBall()) {
                                    homeResultView.startAnimation(ballScale);
                                } else {
                                    awayResultView.startAnimation(ballScale);
                                }

                                updateStats();

                                foulsLabel.setText(String.valueOf(matchState.getnAttackingPlays_home()));
                                awayAttemptsTotalView.setText(String.valueOf(matchState.getnAttackingPlays_away()));

                                homeAttemptsDangerView.setText(String.valueOf(matchState.getnChances_home()));
                                awayAttemptsDangerView.setText(String.valueOf(matchState.getnChances_away()));

                                homeAttemptsOutsideView.setText(String.valueOf(matchState.getDangerHome_outside()));
                                awayAttemptsOutsideView.setText(String.valueOf(matchState.getDangerAway_outside()));

                                homeAttemptsAreaView.setText(String.valueOf(matchState.getDangerHome_box()));
                                awayAttemptsAreaView.setText(String.valueOf(matchState.getDangerAway_box()));

                                goalsLabel.setText(String.valueOf(matchState.getGoalsHome_box()));
                                homeGoalsOutsideView.setText(String.valueOf(matchState.getGoalsHome_outside()));

                                assistLabel.setText(String.valueOf(matchState.getGoalsAway_box()));
                                awayGoalsOutsideView.setText(String.valueOf(matchState.getGoalsAway_outside()));

                                // append goal to commentary screen
                                appendGoal(minute, matchState.isPenalty(), matchState.isFreeckick());

                                // Runs last so play resumes only after the score, stats and
                                // commentary are written.
                                resetBallAndContinue();
                            }

                            @Override
                            public void onAnimationStart(Animator animation) {
                                playCrowdSound();
                            }
                        });

                        backgroundColorOut.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                                commentaryView.setTextColor((int) valueAnimator.getAnimatedValue());
                            }
                        });

                        backgroundColorIn.start();
                        backgroundColorOut.start();

                    }
                });
    }


    //Game-related functions
    //Substitutions
    private void appendSubstitution(int minute, boolean isHomeTeam) {
        // Rebuilds the whole commentary string and appends one line, e.g. "67' - <icon> A is in. B
        // is out\n".
        String currentCommentary = commentaryText.getText().toString();

        String subText = "";
        String swapIcon = getString(R.string.font_awesome_subs);
        if(isHomeTeam) {
            // The last index of the subs-in list is used to read the sub-in names list, and the
            // same for subs out. So each names list must be at least as long as its matching list.
            // If no substitution has been recorded, get(-1) throws IndexOutOfBoundsException.
            subText += minute + "' - " + swapIcon + " " + matchState.getNameSubsHomeIn().get(matchState.getIdSubsHomeIn().size() - 1) + " is in. "
                    + matchState.getNameSubsHomeOut().get(matchState.getIdSubsHomeOut().size() - 1) + " is out" + "\n";
        }else{
            subText += minute + "' - " + swapIcon + " " + matchState.getNameSubsAwayIn().get(matchState.getIdSubsAwayIn().size() - 1) + " is in. "
                    + matchState.getNameSubsAwayOut().get(matchState.getIdSubsAwayOut().size() - 1) + " is out" + "\n";
        }

        currentCommentary += subText;
        commentaryText.setText(currentCommentary);

    }

//Goals
    private void appendGoal(int minute, boolean penalty, boolean freeKick) {
        // Appends one goal line such as "23' - <icon> Scorer (Pen)\n".
        String currentCommentary = commentaryText.getText().toString();

        String goalText = "";
        String cupIcon = getString(R.string.font_awesome_goal);
        String assistIcon = getString(R.string.font_awesome_assist);
        // A penalty takes precedence over a free kick when both flags are set. Only a goal that is
        // neither shows an assist.
        if(penalty == true) {
            goalText += minute + "' - " + cupIcon + " " + matchState.getLastScorer() + " (Pen)" + "\n";
        }else{
            if(freeKick == true){
                goalText += minute + "' - " + cupIcon + " " + matchState.getLastScorer() + " (FK)" + "\n";
            }else{
                goalText += minute + "' - " + cupIcon + " " + matchState.getLastScorer() + "  " + assistIcon + " " + matchState.getLastAssister() + "\n";
            }
        }

        currentCommentary += goalText;
        commentaryText.setText(currentCommentary);

    }



//Missed Penalties or FreeKicks
    private void appendMissedChance(int minute, boolean penalty, boolean freeKick) {
        // Same layout as appendGoal, but it uses the missed-chance player and has no assist.
        String currentCommentary = commentaryText.getText().toString();

        String noGoalText = "";
        String missedIcon = getString(R.string.font_awesome_missoportunity);
        // As in appendGoal, the penalty flag is checked before the free-kick flag.
        if(penalty == true) {
            noGoalText += minute + "' - " + missedIcon + " " + matchState.getChanceMissedPlayerName() + " (Pen)" + "\n";
        }else{
            if(freeKick == true){
                noGoalText += minute + "' - " + missedIcon + " " + matchState.getChanceMissedPlayerName() + " (FK)" + "\n";
            }else{
                noGoalText += minute + "' - " + missedIcon + " " + matchState.getChanceMissedPlayerName() + "\n";
            }
        }

        currentCommentary += noGoalText;
        commentaryText.setText(currentCommentary);

    }

//Injuries
    private void appendInjury(int minute, boolean isHomeTeam) {
        // Appends one line such as "40' - <icon> Name lost 12 of fitness\n".
        String currentCommentary = commentaryText.getText().toString();

        String injuryText = "";
        String medIcon = getString(R.string.font_awesome_injury);
        if(isHomeTeam) {
            // Reads the last entry of both the injured-names and fitness-lost lists, so the two
            // lists must grow together. If either is empty, get(-1) throws
            // IndexOutOfBoundsException.
            injuryText += minute + "' - " + medIcon + " " + matchState.getNameInjuryPlayerHome().get(matchState.getNameInjuryPlayerHome().size() - 1) + " lost " +
                    matchState.getFitnessInjuryLostHome().get(matchState.getFitnessInjuryLostHome().size() - 1) + " of fitness\n";
        }else{
            injuryText += minute + "' - " + medIcon + " " + matchState.getNameInjuryPlayerAway().get(matchState.getNameInjuryPlayerAway().size() - 1) + " lost " +
                    matchState.getFitnessInjuryLostAway().get(matchState.getFitnessInjuryLostAway().size() - 1) + " of fitness\n";
        }

        currentCommentary += injuryText;
        commentaryText.setText(currentCommentary);
    }

    /**
     * Screen that plays a cup tie's penalty shootout as timed commentary coloured per team, and marks
     * five round badges per side in green or red. The shootout state lives in matchState and in the
     * fields below, which the animation callbacks read and update between steps.
     */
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

        for (Map.Entry<?, Player> entry : matchState.getActualLineup_home().entrySet()) {

            homeList.add(entry.getValue());
        }

        for (Map.Entry<?, Player> entry : matchState.getActualLineup_away().entrySet()) {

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

        double awayRating = awayList.get(0).getReflexes() + ((double) awayList.get(0).getHandling() / 4);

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
                PlayerDatabase db = new PlayerDatabase(this);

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

                // Pick the commentary for the kick; the outcome follows from comparing random1 with goalThreshold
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

                            if (random1 < goalThreshold) {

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

                            if (random1 < goalThreshold) {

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

                            if (random1 < goalThreshold) {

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

                            if (random1 < goalThreshold) {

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

                            if (random1 < goalThreshold) {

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

                PlayerDatabase db = new PlayerDatabase(this);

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

                // Pick the commentary for the kick; the outcome follows from comparing random1 with goalThreshold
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

                            if (random1 < goalThreshold) {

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

                            if (random1 < goalThreshold) {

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

                            if (random1 < goalThreshold) {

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

                            if (random1 < goalThreshold) {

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

                            if (random1 < goalThreshold) {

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
                        commentaryView.setText(matchState.getPenaltiesHome() + " - " + matchState.getPenaltiesAway());
                        commentaryView.startAnimation(progress2);

                    }

                    @Override
                    public void onAnimationStart(Animation arg0) {
                        // The score rises when this pause starts, not when it ends. So the
                        // scoreline written at its end, and the finish checks after the badge,
                        // already count this goal.
                        matchState.setPenaltiesHome(matchState.getPenaltiesHome() + 1);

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
                        if (penaltyRound == 4 && matchState.getPenaltiesHome() - matchState.getPenaltiesAway() > 2) {
                            finished = true;
                        }

                        if (penaltyRound == 5 && matchState.getPenaltiesHome() - matchState.getPenaltiesAway() > 1) {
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
                        commentaryView.setText(matchState.getPenaltiesHome() + " - " + matchState.getPenaltiesAway());
                        commentaryView.startAnimation(progress2);

                    }

                    @Override
                    public void onAnimationStart(Animation arg0) {
                        // As with the home goal, the count rises at the start of the pause so that
                        // both the scoreline and the finish checks include it.
                        matchState.setPenaltiesAway(matchState.getPenaltiesAway() + 1);

                    }
                });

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
                        if (penaltyRound == 3 && matchState.getPenaltiesHome() - matchState.getPenaltiesAway() > 2) {
                            finished = true;
                        }

                        if (penaltyRound == 3 && matchState.getPenaltiesAway() - matchState.getPenaltiesHome() > 2) {
                            finished = true;
                        }

                        if (penaltyRound == 4 && matchState.getPenaltiesHome() - matchState.getPenaltiesAway() > 1) {
                            finished = true;
                        }

                        if (penaltyRound == 4 && matchState.getPenaltiesAway() - matchState.getPenaltiesHome() > 1) {
                            finished = true;
                        }

                        if (penaltyRound >= 5 && matchState.getPenaltiesAway() - matchState.getPenaltiesHome() != 0) {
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
                        commentaryView.setText(matchState.getPenaltiesHome() + " - " + matchState.getPenaltiesAway());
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
                        if (penaltyRound == 3 && matchState.getPenaltiesAway() - matchState.getPenaltiesHome() > 2) {
                            finished = true;
                        }

                        if (penaltyRound == 4 && matchState.getPenaltiesAway() - matchState.getPenaltiesHome() > 1) {
                            finished = true;
                        }

                        if (penaltyRound >= 5 && matchState.getPenaltiesAway() - matchState.getPenaltiesHome() > 0) {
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
                        commentaryView.setText(matchState.getPenaltiesHome() + " - " + matchState.getPenaltiesAway());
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
                        if (penaltyRound == 3 && matchState.getPenaltiesHome() - matchState.getPenaltiesAway() > 2) {
                            finished = true;
                        }

                        if (penaltyRound == 3 && matchState.getPenaltiesAway() - matchState.getPenaltiesHome() > 2) {
                            finished = true;
                        }

                        if (penaltyRound == 4 && matchState.getPenaltiesHome() - matchState.getPenaltiesAway() > 1) {
                            finished = true;
                        }

                        if (penaltyRound == 4 && matchState.getPenaltiesAway() - matchState.getPenaltiesHome() > 1) {
                            finished = true;
                        }

                        if (penaltyRound >= 5 && matchState.getPenaltiesAway() - matchState.getPenaltiesHome() != 0) {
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
                String team = matchState.getName_home();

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
                        commentaryView.setText(matchState.getPenaltiesHome() + " - " + matchState.getPenaltiesAway());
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

                String team = matchState.getName_away();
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
                        commentaryView.setText(matchState.getPenaltiesHome() + " - " + matchState.getPenaltiesAway());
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
            for (int i = 0; i < matchState.getnSubs_home(); i++) {

                if (matchState.isHomeCPU() && matchState.getnSubs_home() > 0) {

                    // The rating gap is taken from the attacker's side, so a positive value means
                    // the attacking team is rated higher. For example, home 72 and away 65 pass 7
                    // here and -7 for away attacks.
                    matchState.isCPUchangingSubs(true, matchState.getHome_goals() - matchState.getAway_goals(), minute, this);

                }

                if (matchState.isCPUChanging()) {

                    // A follow-up is recorded one minute after the attack that caused it, for the
                    // attacking side.
                    appendSubstitution(minute + 1, true);

                }

                // endAttack runs on every pass, whether or not an attack was resolved on it.
                matchState.setCPUChanging(false);

            }

            for (int i = 0; i < matchState.getnSubs_away(); i++) {

                if (matchState.isAwayCPU() && matchState.getnSubs_away() > 0) {

                    // The away gap is the negative of the home gap, so both sides use the same
                    // scale.
                    matchState.isCPUchangingSubs(false, matchState.getAway_goals() - matchState.getHome_goals(), minute, this);

                }

                if (matchState.isCPUChanging()) {

                    appendSubstitution(minute + 1, false);

                }

                matchState.setCPUChanging(false);

            }
        }

    }

    /**
     * Ends the ball pulse that follows a chance nobody converted: the ball shrinks back after the
     * given delay (quicker at velocity 2), the chance is settled as missed and play goes on, or the
     * screen waits when the match is paused.
     */
    static class PulseEndAction implements Runnable {
        private final WeakReference<MatchCup> activity;
        private final int delay;
        private final int velocity;

        PulseEndAction(MatchCup context, int delay, int velocity) {
            activity = new WeakReference<>(context);
            this.delay = delay;
            this.velocity = velocity;
        }

        @Override
        public void run() {
            final MatchCup activity = this.activity.get();
            if (activity == null || activity.isFinishing()) {
                return;
            }
            activity.ballView.animate()
                    .scaleX(1f).scaleY(1f)
                    .setDuration(velocity == 2 ? 50 : 100)
                    .setStartDelay(delay)
                    .withEndAction(new Runnable() {
                        @Override
                        public void run() {
                            activity.matchState.DangerNotSucessed();
                            // as after the missed-shot banner, the restart counts as a play
                            activity.matchState.setNumPlaysInMatch(activity.matchState.getNumPlaysInMatch() + 1);
                            activity.updateStats();
                            // the missed shot counts as an attempt; the danger, outside and area labels show the chance as after a goal
                            activity.foulsLabel.setText(String.valueOf(activity.matchState.getnAttackingPlays_home()));
                            activity.awayAttemptsTotalView.setText(String.valueOf(activity.matchState.getnAttackingPlays_away()));
                            activity.homeAttemptsDangerView.setText(String.valueOf(activity.matchState.getnChances_home()));
                            activity.awayAttemptsDangerView.setText(String.valueOf(activity.matchState.getnChances_away()));
                            activity.homeAttemptsOutsideView.setText(String.valueOf(activity.matchState.getDangerHome_outside()));
                            activity.awayAttemptsOutsideView.setText(String.valueOf(activity.matchState.getDangerAway_outside()));
                            activity.homeAttemptsAreaView.setText(String.valueOf(activity.matchState.getDangerHome_box()));
                            activity.awayAttemptsAreaView.setText(String.valueOf(activity.matchState.getDangerAway_box()));
                            if (activity.animating) {
                                activity.playMinute();
                            } else {
                                activity.idle = true;
                            }
                        }
                    });
        }
    }

    /**
     * Folds the offside banner away: the attack is called back, the ball goes to the defending
     * side and play goes on, or the screen waits when the match is paused.
     */
    static class OffsideEndListener implements Animation.AnimationListener {
        private final WeakReference<MatchCup> activity;

        OffsideEndListener(MatchCup context) {
            activity = new WeakReference<>(context);
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            final MatchCup activity = this.activity.get();
            if (activity == null || activity.isFinishing()) {
                return;
            }
            activity.commentaryView.setText("");
            activity.commentaryView.setAnimation(null);
            activity.commentaryView.setVisibility(View.GONE);
            activity.matchState.resetAfterGoalOffside();
            activity.updateStats();
            if (activity.animating) {
                activity.playMinute();
            } else {
                activity.idle = true;
            }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }

        @Override
        public void onAnimationStart(Animation animation) {
        }
    }
}
