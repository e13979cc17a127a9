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

        MatchState matchState = new MatchState();
        boolean animating = false;
        boolean idle = true;

        private ScaleAnimation scaleAnimation;
        private ArrayList<Integer> eventQueue = new ArrayList<>();

        protected LinearLayout eventsLayout;

        // Teams Badges
        protected CircularTextView homeBadgeView, awayBadgeView, homeBadgeOne,
                homeBadgeTwo, homeBadgeThree, homeBadgeFour, awayBadgeOne,
                awayBadgeTwo, awayBadgeThree, awayBadgeFour;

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

        private ArrayList<CupEntry> cupEntries = new ArrayList<>();
        private ArrayList<MatchState> cupMatches = new ArrayList<>();

        private int homeEventCount;
        private int awayEventCount;
        private SoundPool soundPool;
        private AudioManager audioManager;
        private boolean soundLoaded;
        private int ballKickSoundId;
        private int whistleSoundId;
        private float volume;
        private boolean firstLaunch = true;

        /**
         * Shows the red "Danger" banner for a shot or attack chance. When the banner closes, it
         * settles the outcome: shootout result, end of match, goal, or missed chance.
         */
        private void playDangerEvent() {
            double chance = Math.random();
            int events = matchState.getEventType();
            boolean dangerFlag = false;
            int goalsThisCall = 0;
            // a random danger chance or a pending shot shows the "Danger" banner
            if ((chance < 0.0153) && (events == 23 || events == 24 || events == 22 || events == 2 || events == 4 || events == 3)) {
                matchState.setShotChance(true);
                dangerFlag = true;
            } else if ((chance < 0.085)  && (events == 17 || events == 18 || events == 19 || events == 7  || events == 8  || events == 9 )) {
                matchState.setAttackChance(true);
                dangerFlag = true;
            } else {
                // Pending shots are read only when neither random chance fires. A positive count
                // here is what later counts as goals for recordMatchEnd.
                goalsThisCall = matchState.getPendingShots();
                if (matchState.hasPendingShot() || goalsThisCall > 0) dangerFlag = true;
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
                        if ( matchState.isPenaltyShootout()) {
                            showPenaltyResult();
                        }
                        else {
                            if(matchState.isMatchOver()){
                                // When the match is over and tied, the winner is chosen by
                                // isHomeWinner. The result is recorded and the round advanced
                                // before the goal banner and score update run.
                                if(matchState.isTied()) {
                                    if(matchState.isHomeWinner()) {
                                        matchState.recordMatchEnd(matchState.getHomeWinnerId(), 0 ,minute);

                                        matchState.advanceRound();
                                        pulseBall();
                                        // A home win passes homeTeamName and awayFirstName, and an
                                        // away win passes the awayColor pair. Each pair must be
                                        // kept with its own side.
                                        showGoalAndUpdateScore(homeTeamName, awayFirstName );
                                    }
                                    else {
                                        matchState.recordMatchEnd(matchState.getAwayWinnerId(), 0, minute);
                                        matchState.advanceRound();
                                        pulseBall();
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
                                    appendMissedChance(minute, matchState.isPenaltyShootout(), matchState.isMatchOver());
                                } else if (!matchState.isAwaitingPenalties()) {
                                    matchState.recordMatchEnd(goals, matchState.getSecondHalfSide(), minute);
                                    if(matchState.isHomeWinner()) {
                                        matchState.advanceRound();
                                        pulseBall();
                                        showGoalAndUpdateScore(homeTeamName, awayFirstName );
                                    }else{
                                        matchState.advanceRound();
                                        pulseBall();
                                        showGoalAndUpdateScore(awayColorPrimary, awayColorSecondary);
                                    }
                                } else {
                                    // While penalties are awaited only the goal banner is shown.
                                    // Nothing is recorded and the round is not advanced.
                                    pulseBall();
                                    if(matchState.isHomeWinner()){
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
                    matchState.setClockRunning(false);
                    matchState.setPhase(13);
                    matchState.setSubPhase(13);
                    matchState.setLevel(13);
                    // true here and false in the kickoff banner are the only difference in how the
                    // clock is redrawn between the two.
                    showMatchClockFilled(true);
                    animating = false;
                    // idle and animating are both cleared before the ball moves, so play can
                    // resume during the 300 ms delay.
                    idle = true;
                    pauseButton.setText(R.string.font_awesome_start);
                    matchState.setClockRunning(true);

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
                    matchState.setClockRunning(false);
                    matchState.setPhase(13);
                    matchState.setSubPhase(13);
                    matchState.setLevel(13);
                    showMatchClockFilled(false);
                    animating = false;
                    idle = true;
                    pauseButton.setText(R.string.font_awesome_start);
                    // Unlike the extra-time banner, the clock stays stopped here, so play does not
                    // resume by itself after kickoff.
                    matchState.setClockRunning(false);
                    translate.start();
                }
            });

            commentaryView.startAnimation(fadeIn);

        }

}
