package com.bratatec.btmfootball.bethemanager2020;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.AsyncTask;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.lang.ref.WeakReference;

public class MatchDiv extends AppCompatActivity implements View.OnClickListener {

    protected TextView clockLabel;
    protected TextView homeGoalsLabel;
    protected TextView awayGoals;
    protected TextView minuteLabel;
    protected TextView homeFoulCountLabel;
    protected TextView awayFouls;
    protected TextView homeCardsLabel;
    protected View highlightView;
    protected TextView awayPassesText;
    protected TextView awayAttackText;
    protected TextView loadingTextView;
    protected TextView areaGoalsHome;
    protected TextView areaAttemptsHome;
    protected TextView areaGoalsAway;
    protected TextView areaAttemptsAway;
    protected TextView commentsView;
    protected TextView homeAssistsLabel;
    protected RelativeLayout contentLayout;
    protected LinearLayout eventLayout;
    protected TextView eventLog;
    protected TextView dangerAttemptsHome;
    protected TextView dangerAttemptsAway;
    private int currentMinute;

    private String homePrimaryColor;
    private String homeSecondaryColor;
    private String awayPrimaryColor;
    private String awaySecondaryColor;
    private ScaleAnimation goalAnimation;
    private int week = 0;
    private int awayScore = 0;

    protected Button simulateButton;
    int speedMode;
    MatchState matchState = new MatchState();

    int minute = 0;

    /**
     * Inverts the team colours: the fill is the secondary and the 5-pixel outline is the primary.
     * The view background must be a GradientDrawable. Color.parseColor throws
     * IllegalArgumentException on a colour string it cannot read.
     */
    private void swapHighlightColors(boolean isHome) {
        int primary, secondary;
        if (isHome) {
            primary = Color.parseColor(homeSecondaryColor);
            secondary = Color.parseColor(homePrimaryColor);

            GradientDrawable background = (GradientDrawable) highlightView.getBackground();
            background.setStroke(5, secondary);
            background.setColor(primary);
        } else {
            primary = Color.parseColor(awaySecondaryColor);
			secondary = Color.parseColor(awayPrimaryColor);

			GradientDrawable background = (GradientDrawable) highlightView.getBackground();
			background.setStroke(5, secondary);
			background.setColor(primary);

        }
    }
    /**
     * Normal team colours: primary fill with a 5-pixel outline in the secondary.
     */
    private void setHighlightColors(boolean isHome) {
        int primary, secondary;
        if (isHome) {
            primary = Color.parseColor(homePrimaryColor);
			secondary = Color.parseColor(homeSecondaryColor);

			GradientDrawable background = (GradientDrawable) highlightView.getBackground();
			background.setStroke(5, secondary);
			background.setColor(primary);
        } else {
            primary = Color.parseColor(awayPrimaryColor);
			secondary = Color.parseColor(awaySecondaryColor);

			GradientDrawable background = (GradientDrawable) highlightView.getBackground();
			background.setStroke(5, secondary);
			background.setColor(primary);

        }
    }

    private void playShortFlash(String colorBg, String colorText) {
        // Fast mode (2) halves every pass of the flash; playGoalFlash always uses 200 ms.
        int duration = (speedMode == 2) ? 100 : 200;
        commentsView.setText("");
        int fromColor = Color.parseColor(colorBg);
        int toColor = Color.parseColor(colorText);
        // Grows the comment view from a tenth of its height to full height, around its centre. The
        // colour flash starts only when this ends.
        ScaleAnimation animation = new ScaleAnimation(1, 1, 0.1f, 1,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(duration);
        animation.setFillAfter(true);
        animation.setRepeatCount(0);
        ValueAnimator colorAnimation = ValueAnimator.ofObject(new ArgbEvaluator(), fromColor, toColor);
        colorAnimation.setRepeatMode(ValueAnimator.REVERSE);
        // With REVERSE and ten repeats, each animator plays eleven passes and ends on its end
        // value. The text ends at the text colour and the background ends back at the bg colour.
        // At 200 ms a pass that is 2.2 s; at speed mode 2 it is 1.1 s.
        colorAnimation.setRepeatCount(10);
        colorAnimation.setDuration(duration);
        ValueAnimator colorAnimationUp = ValueAnimator.ofObject(new ArgbEvaluator(), toColor, fromColor);
        colorAnimationUp.setRepeatMode(ValueAnimator.REVERSE);
        colorAnimationUp.setRepeatCount(10);
        colorAnimationUp.setDuration(duration);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                colorAnimationUp.start();
                colorAnimation.start();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {
                commentsView.setVisibility(View.VISIBLE);
                commentsView.setText(getResources().getString(R.string.match_goal));
            }
        });
        colorAnimation.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                commentsView.setText("");
                commentsView.setAnimation(null);
                // When the flash ends, the text is cleared and the offside message follows.
                showOffsideMessage();
            }

            @Override
            public void onAnimationStart(Animator animator) {
                playGoalSound();
            }
        });

        colorAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                commentsView.setTextColor((Integer) animator.getAnimatedValue());

            }

        });
        colorAnimationUp.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                commentsView.setBackgroundColor((Integer) animator.getAnimatedValue());

            }

        });
        colorAnimation.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {

            }
        });
        commentsView.startAnimation(animation);

    }

    private void playGoalFlash(String colorBg, String colorText) {

        commentsView.setText("");
        int fromColor = Color.parseColor(colorBg);
        int toColor = Color.parseColor(colorText);
        ScaleAnimation animation = new ScaleAnimation(1, 1, 0.1f, 1,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(200);
        animation.setFillAfter(true);
        animation.setRepeatCount(0);
        ValueAnimator colorAnimation = ValueAnimator.ofObject(new ArgbEvaluator(), fromColor, toColor);
        colorAnimation.setRepeatMode(ValueAnimator.REVERSE);
        colorAnimation.setRepeatCount(10);
        colorAnimation.setDuration(200);
        ValueAnimator colorAnimationUp = ValueAnimator.ofObject(new ArgbEvaluator(), toColor, fromColor);
        colorAnimationUp.setRepeatMode(ValueAnimator.REVERSE);
        colorAnimationUp.setRepeatCount(10);
        colorAnimationUp.setDuration(200);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                colorAnimationUp.start();
                colorAnimation.start();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {
                commentsView.setVisibility(View.VISIBLE);
                commentsView.setText(getResources().getString(R.string.match_goal));
            }
        });
        // Scores and statistics are refreshed only after the flash ends, so the new score is not
        // shown while the goal text is flashing.
        colorAnimation.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                commentsView.setVisibility(View.INVISIBLE);
                homeGoalsLabel.setText(String.valueOf(matchState.getHomeGoals()));
                awayGoals.setText(String.valueOf(matchState.getAwayGoals()));
                // The scaling animation goes on the home goals label unless the goal is marked as
                // an away goal.
                if (!matchState.isAwayGoal()) {
                    homeGoalsLabel.startAnimation(goalAnimation);
                } else {
                    awayGoals.startAnimation(goalAnimation);
                }
                updateStats();
                homeAssistsLabel.setText(String.valueOf(matchState.getHomeAssists()));
                homeFoulCountLabel.setText(String.valueOf(matchState.getHomeFouls()));
                dangerAttemptsHome.setText(String.valueOf(matchState.getHomeDangerAttempts()));
                dangerAttemptsAway.setText(String.valueOf(matchState.getAwayDangerAttempts()));
                homeCardsLabel.setText(String.valueOf(matchState.getHomeCards()));
                awayFouls.setText(String.valueOf(matchState.getAwayFouls()));
                awayPassesText.setText(String.valueOf(matchState.getAwayPasses()));
                awayAttackText.setText(String.valueOf(matchState.getAwayAttacks()));
                areaGoalsHome.setText(String.valueOf(matchState.getHomeAreaGoals()));
                areaAttemptsHome.setText(String.valueOf(matchState.getHomeAreaAttempts()));
                areaGoalsAway.setText(String.valueOf(matchState.getAwayAreaGoals()));
                areaAttemptsAway.setText(String.valueOf(matchState.getAwayAreaAttempts()));
                // The goal is logged at the field minute.
                appendGoalEvent(minute, matchState.isPenaltyGoal(), matchState.isFreeKickGoal());
                animateRotation();
                commentsView.setAnimation(null);
            }

            @Override
            public void onAnimationStart(Animator animator) {
                playGoalSound();
            }
        });

        colorAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                commentsView.setTextColor((Integer) animator.getAnimatedValue());

            }

        });
        colorAnimationUp.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                commentsView.setBackgroundColor((Integer) animator.getAnimatedValue());

            }

        });
        colorAnimation.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator arg0) {
                commentsView.setAnimation(null);

            }
        });
        commentsView.startAnimation(animation);

    }

    /**
     * Appends one line to the event log and keeps the earlier lines.
     */
    private void appendGoalEvent(final int minute, final boolean isPen, final boolean isFK) {
        String currentText = eventLog.getText().toString();
        String goalLetter = getString(R.string.font_awesome_goal);
        String assistLetter = getString(R.string.font_awesome_assist);

		// Penalty is tested before free kick, so a goal with both flags logs as "(Pen)". Only
		// open-play goals name an assist. Minute 57 with a penalty appends "57' - <goal icon>
		// <scorer> (Pen)" and a newline.
		currentText += isPen ? minute + "' - " + goalLetter + " " + matchState.getScorerName() + " (Pen)\n" :
		isFK ? minute + "' - " + goalLetter + " " + matchState.getScorerName() + " (FK)\n" :
		minute + "' - " + goalLetter + " " + matchState.getScorerName() + "  " + assistLetter + " " + matchState.getAssistName() +"\n";
        eventLog.setText(currentText);
    }

    private void appendSubstitutionEvent(final int minute, final boolean isHome) {
        String currentText = eventLog.getText().toString();
        String subLetter = getString(R.string.font_awesome_subs);

        // Reads the newest entry of each names list, using the size of the matching player list as
        // the index. So it must run right after a substitution is recorded, and each names list
        // must hold at least as many entries as its player list.
        currentText += isHome ? minute + "' - " + subLetter + " " + matchState.getHomePlayersInNames().get(matchState.getHomePlayersIn().size()-1) + " is in. " + matchState.getHomePlayersOutNames().get(matchState.getHomePlayersOut().size()-1) + " is out\n" :
		minute + "' - " + subLetter + " " + matchState.getAwayPlayersInNames().get(matchState.getAwayPlayersIn().size()-1) + " is in. " + matchState.getAwayPlayersOutNames().get(matchState.getAwayPlayersOut().size() -1) +" is out\n";
        eventLog.setText(currentText);
    }

    private void appendMissedChanceEvent(final int minute, final boolean isPen, final boolean isFK) {
        String currentText = eventLog.getText().toString();
        String goalLetter = getString(R.string.font_awesome_missoportunity);

		currentText += isPen ? minute + "' - " + goalLetter + " " + matchState.getMissPlayerName() + " (Pen)\n" :
		isFK ? minute + "' - " + goalLetter + " " + matchState.getMissPlayerName() + " (FK)\n" :
		minute + "' - " + goalLetter + " " + matchState.getMissPlayerName()+"\n";
        eventLog.setText(currentText);
    }

    private void appendInjuryEvent(final int minute, final boolean isHome) {
        String currentText = eventLog.getText().toString();
        String injuryLetter = getString(R.string.font_awesome_injury);
		// Takes the last injured name and the last fitness loss, so both lists must be non-empty
		// and their last entries must belong to the same injury.
		currentText += isHome ? minute + "' - " + injuryLetter + " " + matchState.getHomeInjuredNames().get(matchState.getHomeInjuredNames().size() - 1) + " lost " + String.valueOf(matchState.getHomeFitnessLost().get(matchState.getHomeFitnessLost().size() - 1)) + " of fitness\n" :
		minute + "' - " + injuryLetter + " " + matchState.getAwayInjuredNames().get(matchState.getAwayInjuredNames().size() - 1) + " lost " + String.valueOf(matchState.getAwayFitnessLost().get(matchState.getAwayFitnessLost().size() - 1)) + " of fitness\n";
        eventLog.setText(currentText);

    }

    // Between minutes 34 and 89, carries out the pending substitutions of both teams and logs them.
    final void processMinute(final int i) {

        if (i > 33 && i < 90) {

            // The bound is read again on every pass, so a change to the remaining count during the
            // loop changes how many passes run. The inner check stops a pass from substituting
            // once none are left.
            for (int x = 0; x < matchState.getHomeSubstitutionsLeft(); x++) {

                if (matchState.canHomeSubstitute() && matchState.getHomeSubstitutionsLeft() > 0) {

		
		// Goal difference is taken from the substituting team's side: at 2-1 the home team gets +1
		// and the away team gets -1.
		matchState.makeSubstitution(true, (matchState.getHomeGoals() - matchState.getAwayGoals()), i, this);

	    }

	    if (matchState.wasSubstitutionMade()) {

		// Logged at i + 1, one minute after the simulated index.
		appendSubstitutionEvent(i + 1, true);

	    }

	    // Cleared after every pass so one substitution is logged only once.
	    matchState.setSubstitutionMade(false);

	}

	for (int x = 0; x < matchState.getAwaySubstitutionsLeft(); x++) {

	    if (matchState.canAwaySubstitute() && matchState.getAwaySubstitutionsLeft() > 0) {

		matchState.makeSubstitution(false, (matchState.getAwayGoals() - matchState.getHomeGoals()), i, this);

	    }

	    if (matchState.wasSubstitutionMade()) {

		appendSubstitutionEvent(i + 1, false);

	    }

	    matchState.setSubstitutionMade(false);

	}

    }
    }

    /**
     * Runs simulateMatch off the UI thread. It holds the activity weakly so the task does not keep
     * a closed screen alive. Each step does nothing if the activity is gone or finishing.
     */
    static class SimulateTask extends AsyncTask<Void, Void, Void> {

        private WeakReference<MatchDiv> activity;

        SimulateTask(MatchDiv context) {
            this.activity = new WeakReference<>(context);
        }

        @Override
        protected Void doInBackground(Void... aVoid) {
            MatchDiv activity = this.activity.get();

            if (activity != null && !activity.isFinishing()) {
                activity.simulateMatch();

            }

            return null;
        }

        @Override
        protected void onPreExecute() {
            MatchDiv activity = this.activity.get();
            if (activity != null && !activity.isFinishing()) {
                // Stops a second tap from starting another simulation while this one runs.
                activity.simulateButton.setClickable(false);
                activity.eventLayout.setVisibility(View.VISIBLE);

            }
        }

        @Override
        protected void onPostExecute(Void result) {
            MatchDiv activity = this.activity.get();
            if (activity != null && !activity.isFinishing()) {
                activity.eventLayout.setVisibility(View.GONE);
                // After the simulation, the event panel is hidden and the fixtures screen is
                // opened.
                activity.openPosFixtures();
            }
        }
    }
    }
