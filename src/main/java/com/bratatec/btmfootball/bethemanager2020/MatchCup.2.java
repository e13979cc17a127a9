package com.bratatec.btmfootball.bethemanager2020;

import android.graphics.Color;
import android.graphics.Typeface;
import android.media.SoundPool;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Match screen for a cup tie. Penalty shootout banners are played on the shared commentaryView,
 * which each banner switches to a large font and which the shootout intro's outro switches back to
 * size 12 when it ends.
 */
public class MatchCup extends AppCompatActivity implements
        View.OnClickListener {


    protected Button pauseButton, changesButton;
    protected TextView homeResultView, awayResultView;
    protected TextView homeAttemptsDangerView, awayAttemptsDangerView;
    protected TextView homeAttemptsOutsideView, awayAttemptsOutsideView;
    protected TextView homeAttemptsAreaView, awayAttemptsAreaView;
    protected TextView cornersView;
    protected TextView foulsLabel;
    protected TextView homeNameText, awayNameText;
    protected LinearLayout eventsLayout;
    protected TextView commentaryView;
    protected CustomCircleView possessionCircleView;
    protected TextView homePassesView, awayPassesView;
    protected TextView homeTacklesView, awayTacklesView;
    protected TextView homePossessionView, awayPossessionView;
    protected TextView attendanceView;
    private SoundPool soundPool;
    private boolean awayScoredLast;
    private String homeColorPrimary, homeColorSecondary;
    private String awayColorPrimary, awayColorSecondary;


    MatchState matchState = new MatchState();
    boolean animating = false;
    boolean idle = true;
    int minute = 0;
    /**
     * Only the value 2 shortens the penalty and missed-kick banners; every other value keeps the
     * 200 ms / 1500 ms timings.
     */
    int speedLevel = 1;
    int animationSpeed = 100;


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
                matchState.setPlaying(false);
                matchState.setHomeEventType(13);
                matchState.setAwayEventType(13);
                highlightTeamKit(false);
                animating = false;
                idle = true;
                // The button returns to its start label because playback stops here; the shootout
                // waits for the user.
                pauseButton.setText(R.string.font_awesome_start);
                matchState.setPlaying(false);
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

                if (matchState.isPenaltyScored()) {
                    // The taker and kit colours are chosen by whose turn it is when the banner
                    // ends, not when it started.
                    if (matchState.isHomePenaltyTurn()) {
                        matchState.addGoal(matchState.getHomePenaltyTaker(), 0, minute);
                        matchState.registerPenaltyGoal();
                        playWhistleSound();
                        showGoalAndUpdateScore(homeColorPrimary, homeColorSecondary);
                    } else {
                        matchState.addGoal(matchState.getAwayPenaltyTaker(), 0, minute);
                        matchState.registerPenaltyGoal();
                        playWhistleSound();
                        showGoalAndUpdateScore(awayColorPrimary, awayColorSecondary);
                    }
                } else {
                    playWhistleSound();
                    matchState.registerPenaltyMiss();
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


                    homeResultView.setText(String.valueOf(matchState.getHomeGoals()));
                    awayResultView.setText(String.valueOf(matchState.getAwayGoals()));

                    homeAttemptsDangerView.setText(String
                            .valueOf(matchState.getHomeAttemptsDanger()));
                    awayAttemptsDangerView.setText(String
                            .valueOf(matchState.getAwayAttemptsDanger()));
                    homeAttemptsOutsideView.setText(String
                            .valueOf(matchState.getHomeAttemptsOutside()));
                    awayAttemptsOutsideView.setText(String
                            .valueOf(matchState.getAwayAttemptsOutside()));
                    homeAttemptsAreaView.setText(String.valueOf(matchState.getHomeAttemptsArea()));
                    awayAttemptsAreaView.setText(String.valueOf(matchState.getAwayAttemptsArea()));

                    // The round is advanced before updateStats and simulateMinute, so both see the
                    // next kick's round.
                    matchState.setPenaltyRound(matchState.getPenaltyRound() + 1);

                    updateStats();

                    // minute is passed unchanged, so every shootout kick is simulated at the same
                    // minute value.
                    simulateMinute(minute);
                    playMinute();

                } else {

                    homeResultView.setText(String.valueOf(matchState.getHomeGoals()));
                    awayResultView.setText(String.valueOf(matchState.getAwayGoals()));

                    homeAttemptsDangerView.setText(String
                            .valueOf(matchState.getHomeAttemptsDanger()));
                    awayAttemptsDangerView.setText(String
                            .valueOf(matchState.getAwayAttemptsDanger()));
                    homeAttemptsOutsideView.setText(String
                            .valueOf(matchState.getHomeAttemptsOutside()));
                    awayAttemptsOutsideView.setText(String
                            .valueOf(matchState.getAwayAttemptsOutside()));
                    homeAttemptsAreaView.setText(String.valueOf(matchState.getHomeAttemptsArea()));
                    awayAttemptsAreaView.setText(String.valueOf(matchState.getAwayAttemptsArea()));


                    matchState.setPenaltyRound(matchState.getPenaltyRound() + 1);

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
}
