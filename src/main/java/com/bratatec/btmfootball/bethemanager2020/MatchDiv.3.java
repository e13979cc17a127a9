package com.bratatec.btmfootball.bethemanager2020;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class MatchDiv extends AppCompatActivity implements View.OnClickListener {

    protected Button progressButtonSpeed;
    protected TextView homeSharePercent;
    protected Button menuButton;
    protected TextView awaySharePercent;
    protected TextView linePercentHome;
    protected TextView scoreCompetition;
    protected TextView linePercentAway;
    protected TextView weekLabel;
    protected TextView possessLabel;
    protected TextView locationText;
    protected TextView attendanceLabel;
    protected TextView shotsHomeField;
    protected TextView awayCornerCount;
    protected TextView foulsHomeField;
    protected TextView timeLabel;
    protected TextView foulsHomeYellow;
    protected TextView awayTeamName;
    protected TextView foulCountLabel;
    protected TextView homeTeamName;
    protected TextView shotsAwayField;

    protected ImageView awayBadgeView;
    protected ImageView homeBadgeView;
    protected CustomCircleView awayScoreView;
    protected CustomCircleView homeScoreView;
    protected View animatedField;
    protected RoundCornerProgressBar lineBar;

    int speedMode;

    private String awayTeamPrimary;
    private String awayTeamSecondary;
    private String homeTeamPrimary;
    private String homeTeamSecondary;

    protected TextView passesHomeLabel;
    protected TextView passesAwayValue;
    protected TextView attackHomeField;
    protected TextView passesAwayLabel;
    protected TextView defenseAwayText;
    protected TextView attackHomeText;
    protected TextView attackAwayText;
    protected TextView crossHomeText;
    protected TextView defenseAwayLabel;
    private int playerId;
    protected TextView crossAwayLabel;
    protected TextView attackAwayField;
    protected TextView crossAwayText;
    protected TextView clockField;
    protected RelativeLayout contentLayout;
    protected TextView possessHomeValue;
    protected TextView competitionName;
    protected Button switchButton;
    protected TextView possessAwayValue;
    protected Button progressButton;
    protected TextView ballContactText;

    private int matchday = 0;
    private int divisionIndex = 0;

    MatchState state = new MatchState();

    boolean isPlaying = false;
    boolean isAnimating = true;

    private ArrayList<Integer> shotHistory = new ArrayList<Integer>();

    int matchTimeInMinutes = 0;
    private boolean isHalfTime = true;

    /**
     * This is the translation the field has been moved by; animateRotation reverts it and resets
     * both offsets to 0.
     */
    float offsetX = 0f;
    float offsetY = 0f;

    float fieldWidth = 0f;
    float fieldHeight = 0f;

    private ArrayList<SeasonStanding> clubs = new ArrayList<SeasonStanding>();

    /**
     * g is the second team's possession count. Every ratio except the possession share falls back
     * to 0 when its team has no possessions.
     */
    final void updateStats() {
        int g = state.getTotalPossessions() - state.getFirstTeamPossessions();
        float aw = (float) state.getFirstTeamPossessions() / (float) state.getTotalPossessions();
        float bw = g > 0 ? (float) state.getSecondTeamAttacks() / (float) g : 0f;
        float cw = state.getFirstTeamPossessions() > 0 ? (float) state.getFirstTeamAttacks() / (float) state.getFirstTeamPossessions() : 0f;
        float dw = state.getFirstTeamPossessions() > 0 ? (float) state.getFirstTeamPasses() / (float) state.getFirstTeamPossessions() : 0f;
        float ew = g > 0 ? (float) state.getSecondTeamCrosses() / (float) g : 0f;
        float fw = state.getFirstTeamPossessions() > 0 ? (float) state.getFirstTeamCrosses() / (float) state.getFirstTeamPossessions() : 0f;
        float gw = g > 0 ? (float) state.getSecondTeamDribbles() / (float) g : 0f;
        float hw = state.getFirstTeamPossessions() > 0 ? (float) state.getFirstTeamDribbles() / (float) state.getFirstTeamPossessions() : 0f;
        float iw = g > 0 ? (float) state.getSecondTeamPasses() / (float) g : 0f;
        float jw = state.getFirstTeamPossessions() > 0 ? (float) state.getFirstTeamLongBalls() / (float) state.getFirstTeamPossessions() : 0f;
        float kw = g > 0 ? (float) state.getSecondTeamLongBalls() / (float) g : 0f;

        NumberFormat decimalFormat1 = NumberFormat.getInstance();
        decimalFormat1.setMaximumFractionDigits(1);
        decimalFormat1.setMinimumFractionDigits(1);
        // The second team's share is the complement of the first. For example, 18 of 30
        // possessions shows 60.0% and 40.0%. The output uses one fixed decimal in the device
        // locale.
        double sharePercent = aw * 100.0F;
        passesHomeLabel.setText(decimalFormat1.format(sharePercent) + "%");
        passesAwayValue.setText(decimalFormat1.format(100.0 - sharePercent) + "%");
        attackHomeField.setText(decimalFormat1.format(cw * 100) + "%");
        passesAwayLabel.setText(decimalFormat1.format(dw * 100) + "%");
        defenseAwayText.setText(decimalFormat1.format(fw * 100) + "%");
        attackHomeText.setText(decimalFormat1.format(bw * 100) + "%");
        attackAwayText.setText(decimalFormat1.format(ew * 100) + "%");
        crossHomeText.setText(decimalFormat1.format(gw * 100) + "%");
        defenseAwayLabel.setText(decimalFormat1.format(hw * 100) + "%");
        attackAwayField.setText(decimalFormat1.format(iw * 100) + "%");
        crossAwayLabel.setText(decimalFormat1.format(jw * 100) + "%");
        crossAwayText.setText(decimalFormat1.format(kw * 100) + "%");

        int c = 0;
        for (int i = 0; i < shotHistory.size(); i++) {
            c += shotHistory.get(i);
        }
        // This is the first team's share of the window, from 0 to 100. For example, 25 entries
        // with 5 ones give (25 - 5) / 25 * 100 = 80.
        float lineWidth = (float) (shotHistory.size() - c) / (float) (shotHistory.size()) * 100;
        lineBar.setProgress(lineWidth);
        shotsHomeField.setText(String.valueOf(state.getFirstTeamShots()));
        awayCornerCount.setText(String.valueOf(state.getSecondTeamShots()));
        foulsHomeField.setText(String.valueOf(state.getFirstTeamShotsOnTarget()));
        foulsHomeYellow.setText(String.valueOf(state.getSecondTeamShotsOnTarget()));
        foulCountLabel.setText(String.valueOf(state.getFirstTeamShotsOffTarget()));
        shotsAwayField.setText(String.valueOf(state.getSecondTeamShotsOffTarget()));
    }


    /**
     * The first team fills the away views and fields, and the second team fills the home ones.
     */
    private void setupTeamStyles() {
        NumberFormat decimalFormat1 = NumberFormat.getInstance();
        // No fraction digits. The attendance gets the locale's grouping separator, for example
        // 12,345 in an English locale.
        decimalFormat1.setMaximumFractionDigits(0);
        decimalFormat1.setMinimumFractionDigits(0);
        TeamDatabaseHelper db1 = new TeamDatabaseHelper(this);
        String awayName = db1.getTeamName(state.getFirstTeamId());
        int awayLogo = db1.getBadgeType(state.getFirstTeamId());
        String awayPrimary = db1.getPrimaryColor(state.getFirstTeamId());
        String awaySecondary = db1.getSecondaryColor(state.getFirstTeamId());
        String homeName = db1.getTeamName(state.getSecondTeamId());
        int homeLogo = db1.getBadgeType(state.getSecondTeamId());
        String homePrimary = db1.getPrimaryColor(state.getSecondTeamId());
        String homeSecondary = db1.getSecondaryColor(state.getSecondTeamId());
        db1.close();
        String vsat, vsht;
        awayTeamPrimary = awayPrimary;
        homeTeamPrimary = homePrimary;
        awayTeamSecondary = awaySecondary;
        homeTeamSecondary = homeSecondary;
        // when both primary colours are too close, the second team uses its secondary colour
        if (awayTeamPrimary.equals("#008000") && homeTeamPrimary.equals("#3C6746")) {
            lineBar.setProgressColor(Color.parseColor(awayTeamPrimary));
            lineBar.setSecondaryProgressColor(Color.parseColor(homeTeamSecondary));
            // The swap only changes the homeTeam fields. The badges and score circles below still
            // use the unswapped local colours.
            vsat = homeTeamPrimary;
            homeTeamPrimary = homeTeamSecondary;
            homeTeamSecondary = vsat;
        } else if (awayTeamPrimary.equals("#3C6746") && homeTeamPrimary.equals("#008000")) {
            lineBar.setProgressColor(Color.parseColor(awayTeamPrimary));
            lineBar.setSecondaryProgressColor(Color.parseColor(homeTeamSecondary));
            vsat = homeTeamPrimary;
            homeTeamPrimary = homeTeamSecondary;
            homeTeamSecondary = vsat;
        } else {
            if (!awayTeamPrimary.equals(homeTeamPrimary)) {
                lineBar.setProgressColor(Color.parseColor(awayTeamPrimary));
                lineBar.setSecondaryProgressColor(Color.parseColor(homeTeamPrimary));
            } else {
                lineBar.setProgressColor(Color.parseColor(awayTeamPrimary));
                lineBar.setSecondaryProgressColor(Color.parseColor(homeTeamSecondary));
                vsat = homeTeamPrimary;
                homeTeamPrimary = homeTeamSecondary;
                homeTeamSecondary = vsat;
            }
        }
        // Badge types 0 and 2 tint the shirt with the secondary colour and fill the score circle
        // with the primary. Type 1 and any other value do the reverse. Color.parseColor throws
        // IllegalArgumentException for a malformed colour string.
        if (awayLogo == 0) {
            Drawable shirt = getResources().getDrawable(R.drawable.badge100_type0);
            // mutate() gives this drawable its own state, so the tint does not carry over to other
            // uses of the same resource.
            shirt.mutate().setColorFilter(Color.parseColor(awaySecondary), PorterDuff.Mode.MULTIPLY);
            awayBadgeView.setImageDrawable(shirt);
            awayScoreView.setCircleColor(Color.parseColor(awayPrimary));
        } else if (awayLogo == 1) {
            Drawable shirt = getResources().getDrawable(R.drawable.badge100_type1);
            shirt.mutate().setColorFilter(Color.parseColor(awayPrimary), PorterDuff.Mode.MULTIPLY);
            awayBadgeView.setImageDrawable(shirt);
            awayScoreView.setCircleColor(Color.parseColor(awaySecondary));
        } else if (awayLogo == 2) {
            Drawable shirt = getResources().getDrawable(R.drawable.badge100_type2);
            shirt.mutate().setColorFilter(Color.parseColor(awaySecondary), PorterDuff.Mode.MULTIPLY);
            awayBadgeView.setImageDrawable(shirt);
            awayScoreView.setCircleColor(Color.parseColor(awayPrimary));
        } else {
            Drawable shirt = getResources().getDrawable(R.drawable.badge100_type3);
            shirt.mutate().setColorFilter(Color.parseColor(awayPrimary), PorterDuff.Mode.MULTIPLY);
            awayBadgeView.setImageDrawable(shirt);
            awayScoreView.setCircleColor(Color.parseColor(awaySecondary));
        }
        awayTeamName.setText(awayName);
        if (homeLogo == 0) {
            Drawable shirt = getResources().getDrawable(R.drawable.badge100_type0);
            shirt.mutate().setColorFilter(Color.parseColor(homeSecondary), PorterDuff.Mode.MULTIPLY);
            homeBadgeView.setImageDrawable(shirt);
            homeScoreView.setCircleColor(Color.parseColor(homePrimary));
        } else if (homeLogo == 1) {
            Drawable shirt = getResources().getDrawable(R.drawable.badge100_type1);
            shirt.mutate().setColorFilter(Color.parseColor(homePrimary), PorterDuff.Mode.MULTIPLY);
            homeBadgeView.setImageDrawable(shirt);
            homeScoreView.setCircleColor(Color.parseColor(homeSecondary));
        } else if (homeLogo == 2) {
            Drawable shirt = getResources().getDrawable(R.drawable.badge100_type2);
            shirt.mutate().setColorFilter(Color.parseColor(homeSecondary), PorterDuff.Mode.MULTIPLY);
            homeBadgeView.setImageDrawable(shirt);
            homeScoreView.setCircleColor(Color.parseColor(homePrimary));
        } else {
            Drawable shirt = getResources().getDrawable(R.drawable.badge100_type3);
            shirt.mutate().setColorFilter(Color.parseColor(homePrimary), PorterDuff.Mode.MULTIPLY);
            homeBadgeView.setImageDrawable(shirt);
            homeScoreView.setCircleColor(Color.parseColor(homeSecondary));
        }
        homeTeamName.setText(homeName);

        vsat = getResources().getString(R.string.Division) + decimalFormat1.format(divisionIndex);
        scoreCompetition.setText(vsat);

        vsht = getResources().getString(R.string.Week3) + decimalFormat1.format(matchday);
        weekLabel.setText(vsht);
        attendanceLabel.setText(decimalFormat1.format(state.getAttendance()));
        setIntensityText();
        setLocationText();
        vsat = getResources().getString(R.string.strategy_cooment_0);
        clockField.setText(vsat);
    }

    /**
     * Width and height are 0 until the layout has been measured, so this must run after layout.
     */
    private void captureSize() {
        fieldWidth = contentLayout.getWidth();
        fieldHeight = contentLayout.getHeight();
    }

    /**
     * Timings for mode 0: a 100 ms wait, 50 ms scaling to 1.3, a 350 ms wait, then 50 ms back to
     * 1, for 550 ms in total. Mode 1 takes 400 ms. Any other mode takes 40 + 20 + 100 + 20 = 180
     * ms.
     */
    private void playGoalAnimation() {
        int duration = 50;
        int pauseAfterHome = 100;
        int pauseAfterAway;
        if (speedMode == 0) {
            pauseAfterAway = 350;
        } else if (speedMode == 1) {
            pauseAfterAway = 200;
        } else {
            duration = 20;
            pauseAfterAway = 100;
            pauseAfterHome = 40;
        }
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(animatedField, "scaleX", 1f);
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(animatedField, "scaleY", 1f);
        ObjectAnimator ball2animatorX = ObjectAnimator.ofFloat(animatedField, "scaleX", 1.3F);
        ObjectAnimator ball2animatorY = ObjectAnimator.ofFloat(animatedField, "scaleY", 1.3F);
        AnimatorSet animatorSet3 = new AnimatorSet();
        animatorSet3.playTogether(ball2animatorX, ball2animatorY);
        animatorSet3.setDuration(duration);
        animatorSet3.setStartDelay(pauseAfterHome);
        AnimatorSet animatorSet2 = new AnimatorSet();
        animatorSet2.playTogether(animatorX, animatorY);
        animatorSet2.setDuration(duration);
        animatorSet2.setStartDelay(pauseAfterAway);
        // Listening only on the X animator is enough, because X and Y in each set share their
        // duration and delay. Starting the return set here guarantees it follows the scale-up.
        ball2animatorX.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                setHighlightColors(state.isFirstTeamInPossession());
                animatorSet2.start();
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
        animatorY.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                if (isPlaying) {
                    advanceMinute();
                } else {
                    animatedField.clearAnimation();
                    isAnimating = true;
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        animatorSet3.start();
    }


    /**
     * Divisions 5 down to 2 get fixed values. Division 1 and any other index, including the
     * default 0, show 60.
     */
    private void setIntensityText() {

        if (divisionIndex == 5) {
            possessLabel.setText("20");
        } else if (divisionIndex == 4) {
            possessLabel.setText("30");
        } else if (divisionIndex == 3) {
            possessLabel.setText("38");
        } else if (divisionIndex == 2) {
            possessLabel.setText("44");
        } else {
            possessLabel.setText("60");
        }

    }

    /**
     * finish() removes this screen, so going back does not return to the finished match.
     */
    private void openPosFixtures() {
        Intent newAct = new Intent(this, PosMatchFixtures.class);
        newAct.putExtra("div_user", divisionIndex);
        newAct.putExtra("week", matchday);
        newAct.putExtra("idPlayer", playerId);
        startActivity(newAct);
        finish();

    }

    /**
     * First the translation held in offsetX and offsetY is undone over 50 ms and the offsets are
     * zeroed, then the field rotates to 10 degrees. processMinute runs in both branches, but only
     * a playing match goes on to advanceMinute.
     */
    private void animateRotation() {
        animatedField.animate()
                .translationXBy(-offsetX)
                .translationYBy(-offsetY)
                .setDuration(50)
                .setInterpolator(new AccelerateDecelerateInterpolator())
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        offsetX = 0;
                        offsetY = 0;
                        animatedField.animate()
                                .rotation(10f)
                                .setDuration(400)
                                .setInterpolator(new AccelerateDecelerateInterpolator())
                                .withEndAction(new Runnable() {
                                    @Override
                                    public void run() {
                                        setHighlightColors(state.isFirstTeamInPossession());
                                        if (isPlaying) {
                                            processMinute(matchTimeInMinutes);
                                            advanceMinute();
                                        } else {
                                            processMinute(matchTimeInMinutes);
                                            isAnimating = true;
                                        }
                                    }
                                });
                    }
                });
    }

    /**
     * Teams are sorted by points, highest first. Collections.sort is stable, so teams level on
     * points keep the order returned by the database.
     */
    private void loadStandings() {
        StandingsDatabaseHelper db = new StandingsDatabaseHelper(this);
        clubs = db.getStandings(matchday);
        db.close();
        Comparator<SeasonStanding> comparator = new Comparator<SeasonStanding>() {
            @Override
            public int compare(SeasonStanding left, SeasonStanding right) {
                return right.getPoints() - left.getPoints();
            }
        };
        Collections.sort(clubs, comparator);
    }

    /**
     * The venue is always the first team's stadium and city.
     */
    private void setLocationText() {
        StadiumDatabaseHelper db = new StadiumDatabaseHelper(this);
        String location = db.getStadiumName(state.getFirstTeamId()) + ", " + db.getCityName(state.getFirstTeamId());
        locationText.setText(location);
        db.close();
    }

    /**
     * One simulation step. While isPlaying is true, the end callbacks of playGoalAnimation,
     * animateRotation and the 45 degree rotation below call this method again, so the match runs
     * as a chain of animations. Once isPlaying is false, the chain ends at the next callback and
     * isAnimating is set to true.
     */
    final void advanceMinute() {
        // Kick-off setup runs only at minute 0 with tick 0. It sets tick to 1 and credits each
        // team with one pass.
        if (matchTimeInMinutes == 0 && state.getTick() == 0) {
            state.setTick(1);
            state.setPreviousEventType(1);
            state.setKickOff(1);
            state.setFirstTeamPasses(state.getFirstTeamPasses() + 1);
            state.setSecondTeamPasses(state.getSecondTeamPasses() + 1);
        }
        // 45 ends the first half and 90 ends the second.
        int endMinute = isHalfTime ? 45 : 90;
        // stoppage time at the end of the second half
        if (matchTimeInMinutes == 89 && endMinute == 90) {
            double randomValue = Math.random() * 2.0;
            // The stoppage value is 91, plus a third of all substitutions and a third of all goals
            // (each truncated on its own), plus 0 or 1 at random. For example, 5 substitutions and
            // 4 goals give 91 + 1 + 1 + r, so 93 or 94. It is only computed while the clock shows
            // 89.
            endMinute = (int) ((state.getFirstTeamSubstitutions() + state.getSecondTeamSubstitutions()) / 3.0) + (int) ((state.getFirstTeamGoals() + state.getSecondTeamGoals()) / 3.0) + 91 + (int) randomValue;
        }
        if (matchTimeInMinutes < endMinute) {
            // The minute only advances once the tick counter has reached 3, and the counter is
            // then reset to 0. The checks below that require tick 1 depend on this counter.
            if (state.getTick() >= 3) {
                matchTimeInMinutes += 1;
                state.setTick(0);
            }
            String scoreboard = matchTimeInMinutes + "'";
            timeLabel.setText(scoreboard);
            if (!state.isPossessionChangePending()) {
                state.advancePossession();
                updateStats();
                if (state.isFirstTeamInPossession()) {
                    // shotHistory is a rolling window of the last 25 possessions: 0 when the first
                    // team has the ball, 1 otherwise. Entries are appended until there are 25, and
                    // after that the oldest is removed first.
                    if (shotHistory.size() <= 24) {
                        shotHistory.add(0);
                    } else {
                        shotHistory.remove(0);
                        shotHistory.add(0);
                    }
                } else {
                    if (shotHistory.size() <= 24) {
                        shotHistory.add(1);
                    } else {
                        shotHistory.remove(0);
                        shotHistory.add(1);
                    }
                }
                if (state.isShot()) {
                    state.switchPossession();
                }
            }
            int eventResult = 0;
            // rollEvent is skipped for shots. eventResult stays 0, so a shot always takes the
            // event branch below.
            if (!state.isShot()) {
                eventResult = state.rollEvent(matchTimeInMinutes, state.getFirstTeamGoals(), state.getSecondTeamGoals());
            }
            if (state.isPossessionChangePending()) {
                state.setPossessionChangePending(false);
                state.switchPossession();
            }
            if (eventResult > -1) {
                int type = state.drawEventType();
                state.setEventType(type);
                int lastType = state.getPreviousEventType();

                boolean getNextEvent = false;
                // getNextEvent is set when this event has the same type as the previous one, or
                // when both come from one of the groups {2,3,4}, {7,8,9}, {12,13,14}, {17,18,19}
                // or {22,23,24}. For a shot it decides on target or off target. It also selects
                // the animation below.
                if (lastType == type) {
                    getNextEvent = true;
                } else if ((type == 2 || type == 3 || type == 4) && (lastType == 2 || lastType == 3 || lastType == 4)) {
                    getNextEvent = true;
                } else if ((type == 12 || type == 13 || type == 14) && (lastType == 12 || lastType == 13 || lastType == 14)) {
                    getNextEvent = true;
                } else if ((type == 22 || type == 23 || type == 24) && (lastType == 22 || lastType == 23 || lastType == 24)) {
                    getNextEvent = true;
                } else if ((type == 18 || type == 17 || type == 19) && (lastType == 18 || lastType == 17 || lastType == 19)) {
                    getNextEvent = true;
                } else if ((type == 8 || type == 7 || type == 9) && (lastType == 8 || lastType == 7 || lastType == 9)) {
                    getNextEvent = true;
                }
                // Shots are credited using the possession flag as it stands after the switches
                // above.
                if (state.isShot()) {
                    if (!state.isFirstTeamInPossession()) {
                        if (getNextEvent) {
                            state.setSecondTeamShots(state.getSecondTeamShots() + 1);
                            state.setSecondTeamShotsOnTarget(state.getSecondTeamShotsOnTarget() + 1);
                        } else {
                            state.setSecondTeamShots(state.getSecondTeamShots() + 1);
                            state.setSecondTeamShotsOffTarget(state.getSecondTeamShotsOffTarget() + 1);
                        }
                    } else {
                        if (getNextEvent) {
                            state.setFirstTeamShots(state.getFirstTeamShots() + 1);
                            state.setFirstTeamShotsOnTarget(state.getFirstTeamShotsOnTarget() + 1);
                        } else {
                            state.setFirstTeamShots(state.getFirstTeamShots() + 1);
                            state.setFirstTeamShotsOffTarget(state.getFirstTeamShotsOffTarget() + 1);
                        }
                    }
                }
                // There are four outcomes. No chain and no shot animates a move with highlight
                // colours. A chained shot plays the goal zoom. An unchained shot uses
                // animateMove2. A chained non-shot rotates the field 45 degrees and then continues
                // the loop.
                if (getNextEvent == false && !state.isShot()) {
                    setHighlightColors(state.isFirstTeamInPossession());
                    animateMove(type, state.isFirstTeamInPossession());
                } else if (getNextEvent && state.isShot()) {
                    playGoalAnimation();
                } else if (getNextEvent == false) {
                    animateMove2(type, state.isFirstTeamInPossession());
                } else {
                    animatedField.animate()
                            .rotation(45f)
                            .setDuration(300)
                            .setInterpolator(new AccelerateDecelerateInterpolator())
                            .withEndAction(new Runnable() {
                                @Override
                                public void run() {
                                    if (isPlaying) {
                                        advanceMinute();
                                    } else {
                                        isAnimating = true;
                                    }
                                }
                            });
                }
            } else {

                // For a negative result, the kick sound and zoom play, or resolveTurn takes over
                // when a decision is pending.
                if (state.hasPendingDecision() == false) {
                    playBallKickSound();
                    playZoomAnimation();
                } else {
                    resolveTurn();
                }


            }
            // Fitness and injuries update only on tick 1 of minutes 1 to 89. An injury is logged
            // against the following minute.
            if (state.getTick() == 1 && matchTimeInMinutes > 0 && matchTimeInMinutes < 90) {
                state.updateFitness();
                state.checkInjuries(matchTimeInMinutes);
                if (state.hasFirstTeamInjury()) {
                    appendInjuryEvent(matchTimeInMinutes + 1, true);
                }
                if (state.hasSecondTeamInjury()) {
                    appendInjuryEvent(matchTimeInMinutes + 1, false);
                }
            }
            // Commentary refreshes on tick 1 of every fifth minute, including minute 0. Momentum
            // updates every third minute, starting at minute 3.
            if (matchTimeInMinutes % 5 == 0 && state.getTick() == 1) {
                String s = matchTimeInMinutes + "' - " + state.getCommentary(this);
                clockField.setText(s);
            }
            if (matchTimeInMinutes % 3 == 0 && state.getTick() == 1 && matchTimeInMinutes != 0) {
                state.updateMomentum();
            }
        } else {
            // isHalfTime is true during the first half. Reaching 45 clears it and calls
            // startNewMatch; reaching the end of the second half calls showMatchStartDialog.
            if (isHalfTime) {
                isHalfTime = false;
                startNewMatch();
            } else {
                showMatchStartDialog();
            }
        }
    }

    /**
     * Mode 2 halves both the delay and the duration, giving 100 ms before ZoomEndAction instead of
     * 200 ms, and passes 10 instead of 25.
     */
    private void playZoomAnimation() {
        int mode = speedMode;
        int duration;
        int scale;
        if (mode == 2) {
            duration = 50;
            scale = 10;
        } else {
            scale = 25;
            duration = 100;
        }
        animatedField.animate()
                .scaleX(1.3F).scaleY(1.3F)
                .setDuration(duration)
                .setStartDelay(duration)
                .setInterpolator(new AccelerateDecelerateInterpolator())
                .withEndAction(new ZoomEndAction(this, scale, mode));
    }

}
