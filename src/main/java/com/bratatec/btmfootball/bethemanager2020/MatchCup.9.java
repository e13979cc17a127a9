package com.bratatec.btmfootball.bethemanager2020;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class MatchCup extends AppCompatActivity implements View.OnClickListener {




    private int homeSide = 0;
    private int awaySide = 1;
    CupLogic cupLogic = new CupLogic();
    int minute = 0;



    private int awayIndex;
    private String homeColorPrimary;
    private String homeColorSecondary;
    private String awayColorPrimary;
    private String awayColorSecondary;





    private boolean awayScoredLast;
    private int currentMinute;





    private int homeEventIndex;


    private ScaleAnimation ballScale;
    private boolean soundEnabled;

    {
        // Sound starts enabled for every new instance.
        soundEnabled = true;
    }




    protected TextView commentaryText;
    protected TextView commentaryView;
    protected TextView eventText;


    protected TextView homeGoalsOutsideView;
    protected TextView awayGoalsOutsideView;
    protected TextView assistLabel;
    protected TextView goalsLabel;

    protected TextView awayTackles;
    protected TextView homeAttemptsAreaView;
    protected TextView awayAttemptsAreaView;


    protected TextView homeResultView;
    protected TextView awayResultView;



    protected TextView awayAttemptsDangerView;
    protected TextView homeAttemptsDangerView;

    protected TextView foulsLabel;
    protected TextView awayAttemptsTotalView;

    protected TextView awayPasses;

    protected TextView homeAttemptsOutsideView;
    protected TextView awayAttemptsOutsideView;
    protected View ballView;

    protected TextView awayTacklingView;

    protected TextView awayBattleTotalView;
    protected TextView awayNameText;
    protected TextView awayResultText;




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
                                homeResultView.setText(String.valueOf(cupLogic.getHomeGoals()));
                                awayResultView.setText(String.valueOf(cupLogic.getAwayGoals()));
                                // Only the scoring side's result view gets the ballScale pulse.
                                if (!cupLogic.isAwayGoal()) {
                                    homeResultView.startAnimation(ballScale);
                                } else {
                                    awayResultView.startAnimation(ballScale);
                                }

                                updateStats();

                                foulsLabel.setText(String.valueOf(cupLogic.getFoulsStat()));
                                awayAttemptsTotalView.setText(String.valueOf(cupLogic.getAwayAttemptsTotal()));

                                homeAttemptsDangerView.setText(String.valueOf(cupLogic.getHomeAttemptsDanger()));
                                awayAttemptsDangerView.setText(String.valueOf(cupLogic.getAwayAttemptsDanger()));

                                homeAttemptsOutsideView.setText(String.valueOf(cupLogic.getHomeAttemptsOutside()));
                                awayAttemptsOutsideView.setText(String.valueOf(cupLogic.getAwayAttemptsOutside()));

                                homeAttemptsAreaView.setText(String.valueOf(cupLogic.getHomeAttemptsArea()));
                                awayAttemptsAreaView.setText(String.valueOf(cupLogic.getAwayAttemptsArea()));

                                goalsLabel.setText(String.valueOf(cupLogic.getGoalsStat()));
                                homeGoalsOutsideView.setText(String.valueOf(cupLogic.getHomeGoalsOutside()));

                                assistLabel.setText(String.valueOf(cupLogic.getAssistsStat()));
                                awayGoalsOutsideView.setText(String.valueOf(cupLogic.getAwayGoalsOutside()));

                                // append goal to commentary screen
                                appendGoal(minute, cupLogic.isPenalty(), cupLogic.isFreeKick());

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
            subText += minute + "' - " + swapIcon + " " + cupLogic.getHomeSubInNames().get(cupLogic.getHomeSubsIn().size() - 1) + " is in. "
                    + cupLogic.getHomeSubOutNames().get(cupLogic.getHomeSubsOut().size() - 1) + " is out" + "\n";
        }else{
            subText += minute + "' - " + swapIcon + " " + cupLogic.getAwaySubInNames().get(cupLogic.getAwaySubsIn().size() - 1) + " is in. "
                    + cupLogic.getAwaySubOutNames().get(cupLogic.getAwaySubsOut().size() - 1) + " is out" + "\n";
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
            goalText += minute + "' - " + cupIcon + " " + cupLogic.getScorerName() + " (Pen)" + "\n";
        }else{
            if(freeKick == true){
                goalText += minute + "' - " + cupIcon + " " + cupLogic.getScorerName() + " (FK)" + "\n";
            }else{
                goalText += minute + "' - " + cupIcon + " " + cupLogic.getScorerName() + "  " + assistIcon + " " + cupLogic.getAssistName() + "\n";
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
            noGoalText += minute + "' - " + missedIcon + " " + cupLogic.getMissedChancePlayer() + " (Pen)" + "\n";
        }else{
            if(freeKick == true){
                noGoalText += minute + "' - " + missedIcon + " " + cupLogic.getMissedChancePlayer() + " (FK)" + "\n";
            }else{
                noGoalText += minute + "' - " + missedIcon + " " + cupLogic.getMissedChancePlayer() + "\n";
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
            injuryText += minute + "' - " + medIcon + " " + cupLogic.getHomeInjuredNames().get(cupLogic.getHomeInjuredNames().size() - 1) + " lost " +
                    cupLogic.getHomeFitnessLost().get(cupLogic.getHomeFitnessLost().size() - 1) + " of fitness\n";
        }else{
            injuryText += minute + "' - " + medIcon + " " + cupLogic.getAwayInjuredNames().get(cupLogic.getAwayInjuredNames().size() - 1) + " lost " +
                    cupLogic.getAwayFitnessLost().get(cupLogic.getAwayFitnessLost().size() - 1) + " of fitness\n";
        }

        currentCommentary += injuryText;
        commentaryText.setText(currentCommentary);
    }
}
