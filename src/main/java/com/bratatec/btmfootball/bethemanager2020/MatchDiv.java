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

/**
 * Match screen. Every banner in commentsView is two chained ScaleAnimations, an unfold and a
 * delayed fold, and the fold's onAnimationEnd carries the match on to its next step.
 */
public class MatchDiv extends AppCompatActivity
		implements View.OnClickListener {

	private ScaleAnimation goalAnimation;

	protected RelativeLayout contentLayout;
	protected ImageView awayBadge;
	protected ImageView homeBadge;
	protected TextView minuteLabel;
	protected TextView commentsView;
	protected Button startButton;
	protected Button changeButton;
	protected Button soundButton;
	protected Button fastButton;
	protected Button simulateButton;
	protected TextView clockLabel;
	protected TextView homeLabel;
	protected TextView awayLabel;
	protected TextView homeNameLabel;
	protected TextView awayNameLabel;
	protected TextView homeScoreLabel;
	protected TextView awayScoreLabel;
	protected TextView homeShotsLabel;
	protected TextView awayShotsLabel;
	protected TextView attendanceView;
	protected TextView homeWinPercentText;
	protected TextView drawPercentText;
	protected TextView awayWinPercentText;
	protected TextView homeChanceText;
	protected TextView awayChanceText;
	protected TextView homeCornerText;
	protected TextView awayCornerText;
	protected TextView homeYellowText;
	protected TextView awayYellowText;
	protected TextView homeRedText;
	protected TextView awayRedText;
	protected TextView crossLabel;
	protected TextView homeGoalsLabel;
	protected TextView homeAssistsLabel;
	protected TextView dangerAttemptsHome;
	protected TextView dangerAttemptsAway;
	protected TextView homeFoulCountLabel;
	protected TextView awayPassesText;
	protected TextView areaAttemptsHome;
	protected TextView areaAttemptsAway;
	protected TextView homePossessionText;
	protected TextView awayPossessionText;
	protected TextView defensePossessionHome;
	protected TextView defensePossessionAway;
	protected TextView attackPossessionHome;
	protected TextView attackPossessionAway;
	protected TextView homeFoulsText;
	protected TextView awayFoulsText;
	protected TextView homeCardsLabel;
	protected TextView divisionText;
	protected TextView eventLog;
	protected LinearLayout eventLayout;
	protected CustomCircleView homeCircle;
	protected CustomCircleView awayCircle;

	private int fixtureId;
	private int homeScore = 0;
	private int awayScore = 0;
	private float volume;
	private AudioManager audioManager;

	private SoundPool soundPool;
	private int kickSoundId, goalKickSoundId;
	private boolean isMuted;
	private boolean isSoundOn;

	MatchState matchState = new MatchState();

	boolean autoPlay = false;
	/**
	 * This is false while a banner sequence runs. startNewMatch and the manual-play missed-shot
	 * path set it back to true.
	 */
	boolean animationIdle = true;

	private ArrayList<Integer> momentumHistory = new ArrayList<>();
	int minute = 0;
	/**
	 * When this is 2, the event banners run at half their normal timings.
	 */
	int speedMode;
	private boolean firstHalf = true;
	private String homePrimaryColor;
	private String homeSecondaryColor;
	private String awayPrimaryColor;
	private String awaySecondaryColor;
	/**
	 * This is where animatedView was moved to. startNewMatch animates back from here to 0, and
	 * showMatchStartDialog resets both values to 0.
	 */
	float currentTranslationX = 0;
	float currentTranslationY = 0;
	protected View animatedView;
	float cellWidth = 0;
	float cellHeight = 0;
	protected RoundCornerProgressBar progressBar;
	private ArrayList<SeasonStanding> clubs = new ArrayList<>();
	private ArrayList<MatchState> matchStates = new ArrayList<>();

	private void resolveTurn() {
		int result = 0;
		boolean turnStarted = false;
		// One draw serves both checks below, so a penalty needs the draw under 0.0153 and an
		// offside needs it under 0.085. The two zone sets do not overlap, so each check applies on
		// its own zones only, about 1.5% and 8.5% per call.
		double miss = Math.random();
		int zone = matchState.getZone();
		// a small chance of a penalty or an offside, only in certain pitch zones
		if (miss < 0.0153 && (zone == 23 || zone == 24 || zone == 22 || zone == 2 || zone == 4 || zone == 3)) {
			matchState.setPenaltyAwarded(true);
			turnStarted = true;
		} else if (miss < 0.085 && (zone == 17 || zone == 18 || zone == 19 || zone == 7 || zone == 8 || zone == 9)) {
			matchState.setOffside(true);
			turnStarted = true;
		} else {
			result = matchState.getPendingShots();
			if (matchState.hasPendingShot() || result > 0) {
				turnStarted = true;
			}
		}
		// Without an event the turn goes straight to the kick sound and zoom, with no banner.
		if (turnStarted) {
			Typeface customFont = Typeface.createFromAsset(this.getAssets(), "fonts/Lazer84.ttf");
			commentsView.setTypeface(customFont);
			commentsView.setTextSize(30);
			commentsView.setBackgroundColor(0x00000000);
			commentsView.setText(getResources().getString(R.string.Danger));
			commentsView.setTextColor(Color.RED);

			// Banner timing is 200 ms to open or close and a 1500 ms hold. Under speedMode 2 both
			// are halved, to 100 and 750 ms.
			int slowDuration = 200;
			int slowDelay = 1500;
			if (speedMode == 2) {
				slowDuration = 100;
				slowDelay = 750;
			}
			// This scales only the height, from 10% to full, about the view's centre, so the
			// banner unfolds vertically. The close animation reverses it.
			ScaleAnimation scaleAnimationShow = new ScaleAnimation(
					1, 1, 0.1F, 1,
					Animation.RELATIVE_TO_SELF, 0.5F,
					Animation.RELATIVE_TO_SELF, 0.5F);
			scaleAnimationShow.setDuration(slowDuration);
			// Fill-after keeps the banner fully open between the end of this animation and the
			// start of the close one.
			scaleAnimationShow.setFillAfter(true);
			scaleAnimationShow.setRepeatCount(0);

			ScaleAnimation scaleAnimationClose = new ScaleAnimation(
					1, 1, 1, 0.1F,
					Animation.RELATIVE_TO_SELF, 0.5F,
					Animation.RELATIVE_TO_SELF, 0.5F);
			scaleAnimationClose.setDuration(slowDuration);
			scaleAnimationClose.setFillAfter(true);
			// The start offset is the hold, how long the banner stays open before folding.
			scaleAnimationClose.setStartOffset(slowDelay);
			scaleAnimationClose.setRepeatCount(0);
			scaleAnimationShow.setAnimationListener(
					new Animation.AnimationListener() {

						@Override
						public void onAnimationEnd(Animation animation) {
							commentsView.startAnimation(scaleAnimationClose);
						}

						@Override
						public void onAnimationRepeat(Animation animation) {
						}

						@Override
						public void onAnimationStart(Animation animation) {
							commentsView.setVisibility(View.VISIBLE);
							commentsView.setText(getResources().getString(R.string.Danger));
						}

					}
			);
			commentsView.startAnimation(scaleAnimationShow);
			// The listener below can only capture an effectively final local, and result is
			// reassigned above, so its value is copied here.
			int finalResult = result;

			// This listener is attached after the show animation has started. That still works
			// because scaleAnimationClose is started only from the show listener's onAnimationEnd,
			// slowDuration later.
			scaleAnimationClose.setAnimationListener(
					new Animation.AnimationListener() {

						public void onAnimationEnd(Animation animation) {
							commentsView.setText("");
							// Clearing the animation drops the fill-after state, so the view is
							// not left at 10% height when it is shown again.
							commentsView.setAnimation(null);
							commentsView.setVisibility(View.GONE);

							// The branches are checked in this order: a pending penalty wins over
							// a shot, and the pending-shot count is used only when neither
							// applies.
							if (matchState.isPenaltyPending()) {
								showPenaltyMessage();
							} else if (matchState.hasShot()) {
								if (matchState.isOnTarget()) {
									// The flash colours come from the branch taken here, so they
									// belong to the side on turn before advanceTurn runs.
									if (matchState.isHomeTurn()) {
										matchState.recordEvent(matchState.getHomeShooterId(), 0, minute);
										matchState.advanceTurn();
										playBallKickSound();
										playGoalFlash(homePrimaryColor, homeSecondaryColor);
									} else {
										matchState.recordEvent(matchState.getAwayShooterId(), 0, minute);
										matchState.advanceTurn();
										playBallKickSound();
										playGoalFlash(awayPrimaryColor, awaySecondaryColor);
									}
								} else {
									playBallKickSound();
									playZoomAnimation();
								}
							} else if (finalResult < 1) {
								playBallKickSound();
								playZoomAnimation();
								appendMissedChanceEvent(minute, matchState.isPenaltyPending(), matchState.hasShot());
							} else {
								// A free kick records no event and gets the short flash instead of
								// the goal flash.
								if (!matchState.isFreeKick()) {
									// finalResult goes into the first argument, where the other
									// recordEvent calls pass a shooter id.
									matchState.recordEvent(finalResult, matchState.getAttackingSide(), minute);
									if (matchState.isHomeTurn()) {
										matchState.advanceTurn();
										playBallKickSound();
										playGoalFlash(homePrimaryColor, homeSecondaryColor);
									} else {
										matchState.advanceTurn();
										playBallKickSound();
										playGoalFlash(awayPrimaryColor, awaySecondaryColor);
									}
								} else {
									playBallKickSound();
									if (matchState.isHomeTurn()) {
										playShortFlash(homePrimaryColor, homeSecondaryColor);
									} else {
										playShortFlash(awayPrimaryColor, awaySecondaryColor);
									}
								}
							}
						}

						@Override
						public void onAnimationRepeat(Animation animation) {
						}

						@Override
						public void onAnimationStart(Animation animation) {
						}
					}
			);
		} else {
			playBallKickSound();
			playZoomAnimation();
		}

	}


	/**
	 * Pre-match banner with dialog_match_1. It always uses the full 200/1500 ms timing, whatever
	 * speedMode is. When it folds, simulateButton appears with the shake animation and startButton
	 * stops taking clicks.
	 */
	private void showMatchStartDialog() {
		Typeface customFont = Typeface.createFromAsset(this.getAssets(), "fonts/Lazer84.ttf");
		commentsView.setTypeface(customFont);
		commentsView.setTextSize(30);
		commentsView.setBackgroundColor(0x00000000);
		commentsView.setText("");
		commentsView.setTextColor(Color.YELLOW);
		animationIdle = false;
		Animation animation =
				AnimationUtils.loadAnimation(this, R.anim.shake2);
		ScaleAnimation scaleAnimationShow = new ScaleAnimation(
				1, 1, 0.1F, 1,
				Animation.RELATIVE_TO_SELF, 0.5F,
				Animation.RELATIVE_TO_SELF, 0.5F);
		scaleAnimationShow.setDuration(200);
		scaleAnimationShow.setFillAfter(true);
		scaleAnimationShow.setRepeatCount(0);

		ScaleAnimation scaleAnimationClose = new ScaleAnimation(
				1, 1, 1, 0.1F,
				Animation.RELATIVE_TO_SELF, 0.5F,
				Animation.RELATIVE_TO_SELF, 0.5F);
		scaleAnimationClose.setDuration(200);
		scaleAnimationClose.setFillAfter(true);
		scaleAnimationClose.setStartOffset(1500);
		scaleAnimationClose.setRepeatCount(0);

		scaleAnimationShow.setAnimationListener(
				new Animation.AnimationListener() {

					@Override
					public void onAnimationEnd(Animation showAnimation) {
						commentsView.startAnimation(scaleAnimationClose);
					}

					@Override
					public void onAnimationRepeat(Animation showAnimation) {
					}

					@Override
					public void onAnimationStart(Animation showAnimation) {
						commentsView.setVisibility(View.VISIBLE);
						// The text is filled in only when the unfold begins. Until then the view
						// holds an empty string.
						commentsView.setText(getResources().getString(R.string.dialog_match_1));
					}

				}
		);
		scaleAnimationClose.setAnimationListener(
				new Animation.AnimationListener() {

					public void onAnimationEnd(Animation closeAnimation) {
						commentsView.setText("");
						commentsView.setAnimation(null);
						commentsView.setVisibility(View.GONE);

						simulateButton.setVisibility(View.VISIBLE);
						autoPlay = false;
						startButton.setText(R.string.font_awesome_start);
						startButton.setClickable(false);
						simulateButton.startAnimation((animation));

						// The next return animation in startNewMatch then starts from the origin.
						currentTranslationX = 0;
						currentTranslationY = 0;

					}

					@Override
					public void onAnimationRepeat(Animation closeAnimation) {
					}

					@Override
					public void onAnimationStart(Animation closeAnimation) {
					}
				}
		);
		commentsView.startAnimation(scaleAnimationShow);

	}

	/**
	 * Offside banner in orange. What follows its fold is handled by OffsideAnimationEndListener,
	 * which receives this activity.
	 */
	private void showOffsideMessage() {
		int laranja = Color.rgb(255, 165, 0);

		Typeface customFont = Typeface.createFromAsset(this.getAssets(), "fonts/Lazer84.ttf");
		commentsView.setTypeface(customFont);
		commentsView.setTextSize(30);
		commentsView.setBackgroundColor(0x00000000);
		commentsView.setText("");
		commentsView.setTextColor(laranja);
		int slowDuration = 200;
		int slowDelay = 1500;
		if (speedMode == 2) {
			slowDuration = 100;
			slowDelay = 750;
		}
		ScaleAnimation scaleAnimationShow = new ScaleAnimation(
				1, 1, 0.1F, 1,
				Animation.RELATIVE_TO_SELF, 0.5F,
				Animation.RELATIVE_TO_SELF, 0.5F);
		scaleAnimationShow.setDuration(slowDuration);
		scaleAnimationShow.setFillAfter(true);
		scaleAnimationShow.setRepeatCount(0);

		ScaleAnimation scaleAnimationClose = new ScaleAnimation(
				1, 1, 1, 0.1F,
				Animation.RELATIVE_TO_SELF, 0.5F,
				Animation.RELATIVE_TO_SELF, 0.5F);
		scaleAnimationClose.setDuration(slowDuration);
		scaleAnimationClose.setFillAfter(true);
		scaleAnimationClose.setStartOffset(slowDelay);
		scaleAnimationClose.setRepeatCount(0);

		scaleAnimationShow.setAnimationListener(
				new Animation.AnimationListener() {

					@Override
					public void onAnimationEnd(Animation animation) {
						commentsView.startAnimation(scaleAnimationClose);
					}

					@Override
					public void onAnimationRepeat(Animation animation) {
					}

					@Override
					public void onAnimationStart(Animation animation) {
						commentsView.setVisibility(View.VISIBLE);
						commentsView.setText(getResources().getString(R.string.Offside));
					}

				}
		);
		scaleAnimationClose.setAnimationListener(new OffsideAnimationEndListener(this));
		commentsView.startAnimation(scaleAnimationShow);
	}

	/**
	 * Shows dialog_match_0, then on fold resets the match state and slides animatedView back to
	 * its origin.
	 */
	private void startNewMatch(){
		Typeface customFont = Typeface.createFromAsset(this.getAssets(), "fonts/Lazer84.ttf");
		commentsView.setTypeface(customFont);
		commentsView.setTextSize(30);
		commentsView.setBackgroundColor(0x00000000);
		commentsView.setText("");
		commentsView.setTextColor(Color.YELLOW);
		animationIdle = false;

		// The set is built here but started only when the banner folds. It is final so the
		// listener can reach it.
		final AnimatorSet set = new AnimatorSet();
		set.playTogether(ObjectAnimator.ofFloat(animatedView, "translationX", currentTranslationX, 0),
				ObjectAnimator.ofFloat(animatedView, "translationY", currentTranslationY, 0));
		// It slides animatedView from currentTranslationX/Y back to zero on both axes, over 300 ms
		// after a 300 ms delay.
		set.setDuration(300);

		set.setStartDelay(300);

		ScaleAnimation scaleAnimationShow = new ScaleAnimation(
				1, 1, 0.1F, 1,
				Animation.RELATIVE_TO_SELF, 0.5F,
				Animation.RELATIVE_TO_SELF, 0.5F);
		scaleAnimationShow.setDuration(200);
		scaleAnimationShow.setFillAfter(true);
		scaleAnimationShow.setRepeatCount(0);

		ScaleAnimation scaleAnimationClose = new ScaleAnimation(
				1, 1, 1, 0.1F,
				Animation.RELATIVE_TO_SELF, 0.5F,
				Animation.RELATIVE_TO_SELF, 0.5F);
		scaleAnimationClose.setDuration(200);
		scaleAnimationClose.setFillAfter(true);
		scaleAnimationClose.setStartOffset(1500);
		scaleAnimationClose.setRepeatCount(0);

		scaleAnimationShow.setAnimationListener(
				new Animation.AnimationListener() {

					@Override
					public void onAnimationEnd(Animation animation) {
						commentsView.startAnimation(scaleAnimationClose);
					}

					@Override
					public void onAnimationRepeat(Animation animation) {
					}

					@Override
					public void onAnimationStart(Animation animation) {
						commentsView.setVisibility(View.VISIBLE);
						commentsView.setText(getResources().getString(R.string.dialog_match_0));
					}

				}
		);
		scaleAnimationClose.setAnimationListener(
				new Animation.AnimationListener() {

					public void onAnimationEnd(Animation animation) {
						commentsView.setText("");
						commentsView.setAnimation(null);
						commentsView.setVisibility(View.GONE);
						matchState.setInProgress(false);
						matchState.setPhase(13);
						matchState.setAction(13);
						matchState.setStatus(13);
						applyHighlight(false);
						autoPlay = false;
						animationIdle = true;
						startButton.setText(R.string.font_awesome_start);
						matchState.setInProgress(false);
						set.start();

					}

					@Override
					public void onAnimationRepeat(Animation animation) {
					}

					@Override
					public void onAnimationStart(Animation animation) {
					}
				}
		);
		commentsView.startAnimation(scaleAnimationShow);

	}

	/**
	 * Penalty banner. On fold, a scored penalty is recorded with the shooter of the side on turn
	 * and the turn advances. A miss ends the penalty and chains the missed-shot banner.
	 */
	private void showPenaltyMessage() {
		Typeface customFont = Typeface.createFromAsset(this.getAssets(), "fonts/Lazer84.ttf");
		commentsView.setTypeface(customFont);
		commentsView.setTextSize(30);
		commentsView.setBackgroundColor(0x00000000);
		commentsView.setText("");
		commentsView.setTextColor(Color.YELLOW);

		int slowDuration = 200;
		int slowDelay = 1500;
		if (speedMode == 2) {
			slowDuration = 100;
			slowDelay = 750;
		}
		ScaleAnimation scaleAnimationShow = new ScaleAnimation(
				1, 1, 0.1F, 1,
				Animation.RELATIVE_TO_SELF, 0.5F,
				Animation.RELATIVE_TO_SELF, 0.5F);
		scaleAnimationShow.setDuration(slowDuration);
		scaleAnimationShow.setFillAfter(true);
		scaleAnimationShow.setRepeatCount(0);

		ScaleAnimation scaleAnimationClose = new ScaleAnimation(
				1, 1, 1, 0.1F,
				Animation.RELATIVE_TO_SELF, 0.5F,
				Animation.RELATIVE_TO_SELF, 0.5F);
		scaleAnimationClose.setDuration(slowDuration);
		scaleAnimationClose.setFillAfter(true);
		scaleAnimationClose.setStartOffset(slowDelay);
		scaleAnimationClose.setRepeatCount(0);

		scaleAnimationShow.setAnimationListener(
				new Animation.AnimationListener() {

					@Override
					public void onAnimationEnd(Animation animation) {
						commentsView.startAnimation(scaleAnimationClose);
					}

					@Override
					public void onAnimationRepeat(Animation animation) {

					}

					@Override
					public void onAnimationStart(Animation animation) {
						commentsView.setVisibility(View.VISIBLE);
						commentsView.setText(getResources().getString(R.string.Penalty));
					}

				}
		);
		scaleAnimationClose.setAnimationListener(
				new Animation.AnimationListener() {

					public void onAnimationEnd(Animation animation) {
						commentsView.setVisibility(View.GONE);
						commentsView.setAnimation(null);

						if (matchState.isPenaltyScored()) {
							if (matchState.isHomeTurn()) {
								matchState.recordEvent(matchState.getHomeShooterId(), 0, minute);
								matchState.advanceTurn();
								playBallKickSound();
								playGoalFlash(homePrimaryColor, homeSecondaryColor);
							} else {
								matchState.recordEvent(matchState.getAwayShooterId(), 0, minute);
								matchState.advanceTurn();
								playBallKickSound();
								playGoalFlash(awayPrimaryColor, awaySecondaryColor);
							}
						} else {
							playBallKickSound();
							matchState.finishPenalty();
							showMissedShotMessage();
						}
					}

					@Override
					public void onAnimationRepeat(Animation animation) {

					}

					@Override
					public void onAnimationStart(Animation animation) {

					}
				}
		);
		commentsView.startAnimation(scaleAnimationShow);
	}

	/**
	 * Missed-shot banner. Under speedMode 2 its hold is 800 ms rather than the 750 ms the other
	 * banners use.
	 */
	private void showMissedShotMessage() {
		Typeface customFont = Typeface.createFromAsset(this.getAssets(), "fonts/Lazer84.ttf");
		commentsView.setTypeface(customFont);
		commentsView.setTextSize(30);
		commentsView.setBackgroundColor(0x00000000);
		commentsView.setText("");
		commentsView.setTextColor(Color.RED);
		int slowDuration = 200;
		int slowDelay = 1500;
		if (speedMode == 2) {
			slowDuration = 100;
			slowDelay = 800;
		}
		ScaleAnimation scaleAnimationShow = new ScaleAnimation(
				1, 1, 0.1F, 1,
				Animation.RELATIVE_TO_SELF, 0.5F,
				Animation.RELATIVE_TO_SELF, 0.5F);
		scaleAnimationShow.setDuration(slowDuration);
		scaleAnimationShow.setFillAfter(true);
		scaleAnimationShow.setRepeatCount(0);

		ScaleAnimation scaleAnimationClose = new ScaleAnimation(
				1, 1, 1, 0.1F,
				Animation.RELATIVE_TO_SELF, 0.5F,
				Animation.RELATIVE_TO_SELF, 0.5F);
		scaleAnimationClose.setDuration(slowDuration);
		scaleAnimationClose.setFillAfter(true);
		scaleAnimationClose.setStartOffset(slowDelay);
		scaleAnimationClose.setRepeatCount(0);

		scaleAnimationShow.setAnimationListener(
				new Animation.AnimationListener() {

					@Override
					public void onAnimationEnd(Animation animation) {
						commentsView.startAnimation(scaleAnimationClose);
					}

					@Override
					public void onAnimationRepeat(Animation animation) {

					}

					@Override
					public void onAnimationStart(Animation animation) {
						commentsView.setVisibility(View.VISIBLE);
						commentsView.setText(getResources().getString(R.string.Missed));
					}

				}
		);
		scaleAnimationClose.setAnimationListener(
				new Animation.AnimationListener() {

					public void onAnimationEnd(Animation animation) {
						commentsView.setVisibility(View.GONE);
						commentsView.setAnimation(null);
						// Both branches refresh the same labels, bump the week counter and run
						// updateStats and processMinute. Only autoplay goes on to advanceMinute,
						// while manual play marks the animation idle instead.
						if (autoPlay) {
							homeGoalsLabel.setText(String.valueOf(matchState.getHomeGoals()));
							homeAssistsLabel.setText(String.valueOf(matchState.getHomeAssists()));
							dangerAttemptsHome.setText(String.valueOf(matchState.getDangerAttemptsHome()));
							dangerAttemptsAway.setText(String.valueOf(matchState.getDangerAttemptsAway()));
							homeFoulCountLabel.setText(String.valueOf(matchState.getHomeFouls()));
							awayPassesText.setText(String.valueOf(matchState.getAwayPasses()));
							areaAttemptsHome.setText(String.valueOf(matchState.getAreaAttemptsHome()));
							areaAttemptsAway.setText(String.valueOf(matchState.getAreaAttemptsAway()));
							matchState.setWeek(matchState.getWeek() + 1);
							// This uses the same (minute, penalty, shot) argument order as the
							// call in resolveTurn.
							appendMissedChanceEvent(minute, true, false);
							updateStats();
							processMinute(minute);
							advanceMinute();
						} else {
							homeGoalsLabel.setText(String.valueOf(matchState.getHomeGoals()));
							homeAssistsLabel.setText(String.valueOf(matchState.getHomeAssists()));
							dangerAttemptsHome.setText(String.valueOf(matchState.getDangerAttemptsHome()));
							dangerAttemptsAway.setText(String.valueOf(matchState.getDangerAttemptsAway()));
							homeFoulCountLabel.setText(String.valueOf(matchState.getHomeFouls()));
							awayPassesText.setText(String.valueOf(matchState.getAwayPasses()));
							areaAttemptsHome.setText(String.valueOf(matchState.getAreaAttemptsHome()));
							areaAttemptsAway.setText(String.valueOf(matchState.getAreaAttemptsAway()));
							matchState.setWeek(matchState.getWeek() + 1);
							appendMissedChanceEvent(minute, true, false);
							updateStats();
							processMinute(minute);
							animationIdle = true;
						}
					}

					@Override
					public void onAnimationRepeat(Animation animation) {

					}

					@Override
					public void onAnimationStart(Animation animation) {
					}
				}
		);
		commentsView.startAnimation(scaleAnimationShow);
	}

	/**
	 * This can be called more than once. The null check skips a pool that was already released,
	 * and the field is cleared after release.
	 */
	private void releaseSoundPool() {
		if (soundPool != null) {
			soundPool.release();
			soundPool = null;
		}
	}
}
