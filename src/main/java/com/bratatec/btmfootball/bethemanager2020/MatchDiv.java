/*
 * Plays the user's league match on screen one step at a time, then settles the whole round.
 * Pressing start sets autoPlay and calls advanceMinute. Each step advances matchState and picks an
 * animation, and that animation's end callback calls advanceMinute again until autoPlay is
 * cleared, when animationIdle returns to true. Chances go through resolveTurn and chained banners
 * for danger, penalties, offsides, misses and goals. At full time the continue button runs
 * SimulateTask: its background simulateMatch plays the week's other fixtures without animation,
 * and updateGames stores results, morale, appearances, finances and standings before the fixtures
 * screen opens.
 */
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
import android.annotation.SuppressLint;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import android.animation.Animator;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.animation.AccelerateDecelerateInterpolator;
import java.text.NumberFormat;
import android.os.AsyncTask;
import android.widget.Toast;
import java.lang.ref.WeakReference;
import java.util.Iterator;
import android.content.pm.ActivityInfo;
import android.media.AudioAttributes;
import android.os.Build;
import android.os.Bundle;
import android.animation.AnimatorListenerAdapter;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.graphics.drawable.GradientDrawable;

public class MatchDiv extends AppCompatActivity
		implements View.OnClickListener {

	/**
	 * Pulse built in onCreate: it grows to 120% around its centre over 250 ms and reverses once.
	 * playGoalFlash starts it on one of the two score labels.
	 */
	private ScaleAnimation goalAnimation;

	/**
	 * The pitch layout. captureSize copies its measured width and height into fieldWidth,
	 * fieldHeight, cellWidth and cellHeight, which every marker move is scaled by.
	 */
	protected RelativeLayout contentLayout;
	protected ImageView awayBadge;
	protected ImageView homeBadge;
	protected TextView minuteLabel;
	/**
	 * Banner view shared by the danger, penalty, offside, missed-shot, goal, half-time and
	 * full-time announcements. Each banner sets the font, size, background and text colour again
	 * before animating it, so no styling carries over from the previous banner.
	 */
	protected TextView commentsView;
	protected Button startButton;
	protected Button changeButton;
	/**
	 * Mute toggle. Its label switches between the sound and no-sound icons on each press.
	 */
	protected Button soundButton;
	/**
	 * Cycles speedMode and shows one or two fast icons, or the slower icon, for the level reached.
	 */
	protected Button fastButton;
	/**
	 * Continue button. It is invisible until showMatchStartDialog reveals it at full time, and
	 * then it starts SimulateTask.
	 */
	protected Button simulateButton;
	/**
	 * Commentary line. setupTeamStyles fills it with a strategy comment, and every fifth minute
	 * advanceMinute replaces it with the rival tactic comment.
	 */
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
	/**
	 * Running match log of goals, misses, injuries and substitutions. Each append reads the whole
	 * text, adds one line and sets the text again.
	 */
	protected TextView eventLog;
	/**
	 * Progress header shown while SimulateTask runs and hidden again when it finishes.
	 */
	protected LinearLayout eventLayout;
	protected CustomCircleView homeCircle;
	protected CustomCircleView awayCircle;

	private int fixtureId;
	private int homeScore = 0;
	private int awayScore = 0;
	/**
	 * Playback volume as a fraction of the music stream's maximum, recomputed before every sound.
	 * For example, stream level 6 out of a maximum of 15 gives 0.4 for both channels.
	 */
	private float volume;
	private AudioManager audioManager;

	/**
	 * Built in onCreate with room for five streams. simulateMatch releases it through
	 * releaseSoundPool and leaves the field null.
	 */
	private SoundPool soundPool;
	private int kickSoundId, goalKickSoundId;
	/**
	 * Toggled by soundButton, set from the stored option in onCreate, and written back by
	 * simulateMatch as 1 when true and 0 when false.
	 */
	private boolean isMuted;
	/**
	 * Becomes true when the pool reports a finished load. The two play methods do nothing before
	 * that.
	 */
	private boolean isSoundOn;

	/**
	 * Match on screen. This default instance is replaced in onCreate by the cached Match or by a
	 * freshly built one.
	 */
	Match matchState = new Match();

	/**
	 * True while the match plays by itself. Every animation end callback reads it to decide
	 * whether to call advanceMinute again or to stop.
	 */
	boolean autoPlay = false;
	/**
	 * True when no step chain is running. startButton and changeButton only react while it is
	 * true. A pause sets it false until the running chain reaches its next end callback.
	 */
	boolean animationIdle = true;

	private ArrayList<Integer> momentumHistory = new ArrayList<>();
	/**
	 * Minute written into event log entries. advanceMinute copies matchTimeInMinutes into it
	 * whenever the clock ticks.
	 */
	int minute = 0;
	/**
	 * Speed level read from the options: 0 is the slowest and 2 the fastest. It shortens the move,
	 * zoom, pulse and banner timings throughout.
	 */
	int speedMode;
	private boolean firstHalf = true;
	/**
	 * Home club colours chosen at the end of setupTeamStyles. The highlight ring and the goal
	 * flash use them when the home side has the ball or scores.
	 */
	private String homePrimaryColor;
	private String homeSecondaryColor;
	/**
	 * Away club colours. When setupTeamStyles finds a colour clash, these are the club's secondary
	 * and primary exchanged.
	 */
	private String awayPrimaryColor;
	private String awaySecondaryColor;
	/**
	 * Translation at which the last move left the ball marker. The next move starts from here.
	 * animateRotation animates the marker back by this amount and zeroes both fields.
	 */
	float currentTranslationX = 0;
	float currentTranslationY = 0;
	protected View animatedView;
	/**
	 * Set by captureSize to the same values as fieldWidth and fieldHeight. animateMove places the
	 * marker at eighths of them.
	 */
	float cellWidth = 0;
	float cellHeight = 0;
	protected RoundCornerProgressBar progressBar;
	/**
	 * This week's fixtures as loaded by loadStandings. simulateMatch builds a background Match for
	 * each fixture that does not involve the user's club.
	 */
	private ArrayList<SeasonStanding> clubs = new ArrayList<>();
	/**
	 * Finished matches of the round. simulateMatch fills it with the background fixtures, and
	 * updateGames appends the on-screen match before saving everything.
	 */
	private ArrayList<Match> matchStates = new ArrayList<>();


    /**
     * Week number from the intent. It selects fixtures and results and appears in the week label.
     */
    private int week = 0;
    /**
     * Most fields from here to the colour strings are second names for views found in onCreate.
     * The alias block there shows which view each name points at.
     */
    protected TextView awayAttackText;
    protected TextView awayGoals;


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

    /**
     * Colour strings read by setupTeamStyles. The away* pair holds the match's home club and the
     * home* pair holds the away club, matching the swapped view aliases set in onCreate.
     */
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
    protected TextView possessHomeValue;
    protected TextView competitionName;
    protected Button switchButton;
    protected TextView possessAwayValue;
    protected Button progressButton;
    protected TextView ballContactText;

    private int matchday = 0;
    /**
     * Division from the intent extra div_user. It is shown in the division label and selects the
     * ticket price in setIntensityText.
     */
    private int divisionIndex = 0;


    boolean isPlaying = false;
    boolean isAnimating = true;

    /**
     * Up to the last 25 steps, 0 when the home side had the ball after a step and 1 otherwise.
     * updateStats turns the share of zeros into the progress of lineBar.
     */
    private ArrayList<Integer> shotHistory = new ArrayList<Integer>();

    /**
     * Match clock in minutes. It moves on only after three plays have been counted in the same
     * minute.
     */
    int matchTimeInMinutes = 0;
    /**
     * True while the first half is running. advanceMinute clears it when the first half ends and
     * then shows the half-time banner.
     */
    private boolean isHalfTime = true;
    /**
     * Minute at which the current half ends: 45, 90, or the stoppage value fixed at minute 89 of
     * the second half.
     */
    private int endMinute;

    float offsetX = 0f;
    float offsetY = 0f;

    /**
     * Measured pitch size from captureSize. animateToZone places the marker at eighths of it, so
     * both are 0 until the window has focus.
     */
    float fieldWidth = 0f;
    float fieldHeight = 0f;

    static final int LINE_UP_REQUEST = 1;  // The request code

    private boolean soundEnabled;
    /**
     * Id of the user's club from the intent extra id_user. It decides which side's lineup the
     * changes screen edits.
     */
    private int userTeamId;

    protected TextView infoLabel;


    protected TextView awayNameView, ticketPriceText, awayFouls, awayDrawText, totalAttemptsHome, areaGoalsHome, areaGoalsAway, awayCornersLabel, interceptionsHome;

    /**
     * The single marker view on the pitch. onCreate points animatedView, animatedField, markerView
     * and highlightView at it, so moves, zooms, rotations and colours all act on this one view.
     */
    protected View ballPosBorder;
    /**
     * Holds the same club id as userTeamId. onCreate builds the Match from it, and simulateMatch
     * skips the fixture containing it.
     */
    private int currentMinute;
    /**
     * Sample ids returned by soundPool.load in onCreate.
     */
    private int goalSoundId;
    private int ballKickSoundId;
    protected View markerView;
    protected Button actionButton;
    /**
     * running keeps the step chain going from one move to the next. animationIdle becomes true
     * only when a chain ends with running cleared.
     */
    boolean running = false, animationDone = true;
    /**
     * Working position inside animateToZone, copied back to currentTranslationX and
     * currentTranslationY once the move has been set up.
     */
    float currentX = 0, currentY = 0;
    /**
     * Alias of the marker. Its GradientDrawable background takes the colours of the side in
     * possession.
     */
    protected View highlightView;
    protected TextView loadingTextView;

	/**
	 * Settles a dangerous step that advanceMinute confirmed with Danger(). One random roll picks a
	 * penalty, a free kick or an open-play attempt through whoTriedGoal. When any of these starts,
	 * the red danger banner plays and its close callback hands over to the penalty banner, a goal
	 * flash, an offside flash or the zoom. When nothing starts, only the kick sound and the zoom
	 * run.
	 */
	private void resolveTurn() {
		// Scorer id from whoTriedGoal. It stays 0 for penalties and free kicks, whose outcome is
		// read later from isGoalPenalty or isGoalFreekick.
		int result = 0;
		boolean turnStarted = false;
		// One roll in [0, 1) is compared with both thresholds, so the penalty zones need a roll
		// below 0.0153 and the free-kick zones a roll below 0.085.
		double miss = Math.random();
		int zone = matchState.getPos_WhereIsTheBall();
		// a small chance of a penalty or an offside, only in certain pitch zones
		if (miss < 0.0153 && (zone == 23 || zone == 24 || zone == 22 || zone == 2 || zone == 4 || zone == 3)) {
			matchState.setPenalty(true);
			turnStarted = true;
		} else if (miss < 0.085 && (zone == 17 || zone == 18 || zone == 19 || zone == 7 || zone == 8 || zone == 9)) {
			// The two zone sets do not overlap. In zone 8 a roll of 0.01 gives a free kick, while
			// in zone 3 a roll of 0.05 falls through to open play.
			matchState.setFreeckick(true);
			turnStarted = true;
		} else {
			// A positive result is the scorer's id. isChanceMissed can flag an attempt even when
			// nobody scores, and either case shows the banner.
			result = matchState.whoTriedGoal();
			if (matchState.isChanceMissed() || result > 0) {
				turnStarted = true;
			}
		}
		if (turnStarted) {
			// The font is loaded from the assets again on every banner.
			Typeface customFont = Typeface.createFromAsset(this.getAssets(), "fonts/Lazer84.ttf");
			commentsView.setTypeface(customFont);
			commentsView.setTextSize(30);
			commentsView.setBackgroundColor(0x00000000);
			commentsView.setText(getResources().getString(R.string.Danger));
			commentsView.setTextColor(Color.RED);

			int slowDuration = 200;
			int slowDelay = 1500;
			// Speed 2 halves the banner timing: 100 ms to open and 750 ms on screen, instead of
			// 200 ms and 1500 ms.
			if (speedMode == 2) {
				slowDuration = 100;
				slowDelay = 750;
			}
			// Opens the banner by scaling its height from 10% to full around its centre. The width
			// stays at 1.
			ScaleAnimation scaleAnimationShow = new ScaleAnimation(
					1, 1, 0.1F, 1,
					Animation.RELATIVE_TO_SELF, 0.5F,
					Animation.RELATIVE_TO_SELF, 0.5F);
			scaleAnimationShow.setDuration(slowDuration);
			// Fill-after keeps the final scale, so the banner stays open between the end of the
			// opening and the start of the closing.
			scaleAnimationShow.setFillAfter(true);
			scaleAnimationShow.setRepeatCount(0);

			// Folds the banner back to 10% height. The start offset keeps it on screen for
			// slowDelay ms after the close animation is started.
			ScaleAnimation scaleAnimationClose = new ScaleAnimation(
					1, 1, 1, 0.1F,
					Animation.RELATIVE_TO_SELF, 0.5F,
					Animation.RELATIVE_TO_SELF, 0.5F);
			scaleAnimationClose.setDuration(slowDuration);
			scaleAnimationClose.setFillAfter(true);
			scaleAnimationClose.setStartOffset(slowDelay);
			scaleAnimationClose.setRepeatCount(0);
			// Opening and closing are chained: the close animation is started only from the
			// opening's end callback.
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
			// Copy of result for the anonymous listener, which can only capture effectively final
			// locals. result itself is reassigned above.
			int finalResult = result;

			// Registered after the opening has started. It is still in time, because the close
			// animation only begins when the opening ends.
			scaleAnimationClose.setAnimationListener(
					new Animation.AnimationListener() {

						public void onAnimationEnd(Animation animation) {
							commentsView.setText("");
							// The finished animation is cleared and the banner hidden before the
							// next stage takes over the same view.
							commentsView.setAnimation(null);
							commentsView.setVisibility(View.GONE);

							// Penalty: the penalty banner decides the outcome and continues the
							// chain from its own close callback.
							if (matchState.isPenalty()) {
								showPenaltyMessage();
							} else if (matchState.isFreeckick()) {
								// Scored free kick: credited to the attacking side's set-piece
								// taker with no assister (0) at the current minute, followed by
								// resetAfterGoal and a goal flash in the scorer's colours.
								if (matchState.isGoalFreekick()) {
									if (matchState.isHomeHasTheBall()) {
										matchState.updateMatchWithGoal(matchState.getSetPieceTaker_home(), 0, minute);
										matchState.resetAfterGoal();
										playBallKickSound();
										playGoalFlash(homePrimaryColor, homeSecondaryColor);
									} else {
										matchState.updateMatchWithGoal(matchState.getSetPieceTaker_away(), 0, minute);
										matchState.resetAfterGoal();
										playBallKickSound();
										playGoalFlash(awayPrimaryColor, awaySecondaryColor);
									}
								} else {
									// Missed free kick: the zoom ends in ZoomEndAction, which
									// settles the chance as missed and continues or idles.
									playBallKickSound();
									playZoomAnimation();
								}
							} else if (finalResult < 1) {
								// No scorer: the zoom settles the chance and the miss is logged.
								// The penalty and free-kick flags are passed so the entry gets the
								// matching suffix.
								playBallKickSound();
								playZoomAnimation();
								appendMissedChanceEvent(minute, matchState.isPenalty(), matchState.isFreeckick());
							} else {
								// Open-play goal credited to finalResult with the last assister,
								// unless matchState marks the attempt offside.
								if (!matchState.isOffside()) {
									matchState.updateMatchWithGoal(finalResult, matchState.getLastAssister_id(), minute);
									if (matchState.isHomeHasTheBall()) {
										matchState.resetAfterGoal();
										playBallKickSound();
										playGoalFlash(homePrimaryColor, homeSecondaryColor);
									} else {
										matchState.resetAfterGoal();
										playBallKickSound();
										playGoalFlash(awayPrimaryColor, awaySecondaryColor);
									}
								} else {
									// Offside: a short flash in the attacking side's colours,
									// which ends by showing the offside banner.
									playBallKickSound();
									if (matchState.isHomeHasTheBall()) {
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
			// Nothing started: the kick sound and the zoom run, and ZoomEndAction settles the
			// chance.
			playBallKickSound();
			playZoomAnimation();
		}

	}


	/**
	 * Full-time banner, shown by advanceMinute when the second half ends. After the yellow message
	 * closes, it stops autoPlay, makes startButton unclickable, reveals the continue button with a
	 * shake and zeroes the stored marker translation. animationIdle is set false here and not
	 * restored, so startButton and changeButton stop reacting from then on.
	 */
	private void showMatchStartDialog() {
		Typeface customFont = Typeface.createFromAsset(this.getAssets(), "fonts/Lazer84.ttf");
		commentsView.setTypeface(customFont);
		commentsView.setTextSize(30);
		commentsView.setBackgroundColor(0x00000000);
		commentsView.setText("");
		commentsView.setTextColor(Color.YELLOW);
		animationIdle = false;
		// Shake loaded from the resources and started on the continue button once the banner
		// closes.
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
		// Held for 1500 ms at every speed, unlike the in-play banners.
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
						// The continue button is the only way on from here. It is made visible
						// just above and shaken just below.
						startButton.setClickable(false);
						simulateButton.startAnimation((animation));

						// Zeroing the stored translation means a later move would start from the
						// pitch centre.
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
	 * Orange offside banner, reached from the end of playShortFlash. Speed 2 halves its timing as
	 * with the other in-play banners. Its close is handled by OffsideAnimationEndListener, which
	 * calls the attack back and continues the match.
	 */
	private void showOffsideMessage() {
		// Orange built from RGB 255, 165, 0.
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
		// The close listener holds the activity weakly and does nothing once the activity is
		// finishing.
		scaleAnimationClose.setAnimationListener(new OffsideAnimationEndListener(this));
		commentsView.startAnimation(scaleAnimationShow);
	}

	/**
	 * Half-time banner. When it closes, the ball is placed in zone 13 with the away side in
	 * possession, the highlight switches to away colours, autoPlay stops and animationIdle returns
	 * to true, so the second half waits for startButton. The marker then slides back to the
	 * centre.
	 */
	private void startNewMatch(){
		Typeface customFont = Typeface.createFromAsset(this.getAssets(), "fonts/Lazer84.ttf");
		commentsView.setTypeface(customFont);
		commentsView.setTextSize(30);
		commentsView.setBackgroundColor(0x00000000);
		commentsView.setText("");
		commentsView.setTextColor(Color.YELLOW);
		animationIdle = false;

		// Built here but started only in the close callback: the marker moves from the stored
		// translation back to the origin over 300 ms after a 300 ms delay.
		final AnimatorSet set = new AnimatorSet();
		set.playTogether(ObjectAnimator.ofFloat(animatedView, "translationX", currentTranslationX, 0),
				ObjectAnimator.ofFloat(animatedView, "translationY", currentTranslationY, 0));
		set.setDuration(300);

		// The delay lets the banner disappear before the marker starts moving.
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
						// The second-half kick-off goes to the away side. Zone 13 is one of the
						// zones the move animations draw at the pitch centre.
						matchState.setHomeHasTheBall(false);
						matchState.setPos_WhereIsTheBall(13);
						matchState.setFromWhereToPass(13);
						matchState.setToWhereToPass(13);
						// The highlight follows the new possession at once, before the marker
						// slides back.
						setHighlightColors(false);
						autoPlay = false;
						// Unlike the full-time banner, this one leaves the screen idle, so
						// startButton and changeButton work again.
						animationIdle = true;
						startButton.setText(R.string.font_awesome_start);
						matchState.setHomeHasTheBall(false);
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
	 * Yellow penalty banner, with speed 2 halving the timing. When it closes, isGoalPenalty
	 * decides the outcome. A goal is credited to the taking side's set-piece taker with no
	 * assister and the goal flash follows. A miss settles the danger and shows the missed-shot
	 * banner.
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
						// The banner is hidden without clearing its text, which the next banner
						// overwrites.
						commentsView.setVisibility(View.GONE);
						commentsView.setAnimation(null);

						// The outcome is read only when the banner closes, after the banner has
						// been shown in full.
						if (matchState.isGoalPenalty()) {
							if (matchState.isHomeHasTheBall()) {
								matchState.updateMatchWithGoal(matchState.getSetPieceTaker_home(), 0, minute);
								matchState.resetAfterGoal();
								playBallKickSound();
								playGoalFlash(homePrimaryColor, homeSecondaryColor);
							} else {
								matchState.updateMatchWithGoal(matchState.getSetPieceTaker_away(), 0, minute);
								matchState.resetAfterGoal();
								playBallKickSound();
								playGoalFlash(awayPrimaryColor, awaySecondaryColor);
							}
						} else {
							playBallKickSound();
							// A missed penalty settles the danger before the missed-shot banner
							// runs.
							matchState.DangerNotSucessed();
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
	 * Red missed-shot banner, shown after a missed penalty. When it closes, it refreshes the
	 * attempt labels, counts one more play, logs the miss with the penalty suffix, recomputes the
	 * percentages and runs the CPU substitutions for the minute. It then continues the match or
	 * goes idle.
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
			// At speed 2 this banner stays 800 ms, not the 750 ms of the other in-play banners.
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
						// Both branches update the same labels and counters. Only the last step
						// differs: continue, or mark the screen idle.
						if (autoPlay) {
							totalAttemptsHome.setText(String.valueOf(matchState.getnAttackingPlays_home()));
							awayChanceText.setText(String.valueOf(matchState.getnAttackingPlays_away()));
							dangerAttemptsHome.setText(String.valueOf(matchState.getnChances_home()));
							dangerAttemptsAway.setText(String.valueOf(matchState.getnChances_away()));
							// homeFoulCountLabel and awayPassesText are aliases of the
							// outside-attempt views, so these lines refresh the outside counts.
							homeFoulCountLabel.setText(String.valueOf(matchState.getDangerHome_outside()));
							awayPassesText.setText(String.valueOf(matchState.getDangerAway_outside()));
							areaAttemptsHome.setText(String.valueOf(matchState.getDangerHome_box()));
							areaAttemptsAway.setText(String.valueOf(matchState.getDangerAway_box()));
							// Counted as one play, as ZoomEndAction does after a zoom, so
							// updateStats includes it in the shares.
							matchState.setNumPlaysInMatch(matchState.getNumPlaysInMatch() + 1);
							// Always logged with isPen true, so the entry ends in (Pen).
							appendMissedChanceEvent(minute, true, false);
							updateStats();
							// Runs the CPU substitutions for the current minute before play goes
							// on.
							processMinute(minute);
							advanceMinute();
						} else {
							totalAttemptsHome.setText(String.valueOf(matchState.getnAttackingPlays_home()));
							awayChanceText.setText(String.valueOf(matchState.getnAttackingPlays_away()));
							dangerAttemptsHome.setText(String.valueOf(matchState.getnChances_home()));
							dangerAttemptsAway.setText(String.valueOf(matchState.getnChances_away()));
							homeFoulCountLabel.setText(String.valueOf(matchState.getDangerHome_outside()));
							awayPassesText.setText(String.valueOf(matchState.getDangerAway_outside()));
							areaAttemptsHome.setText(String.valueOf(matchState.getDangerHome_box()));
							areaAttemptsAway.setText(String.valueOf(matchState.getDangerAway_box()));
							matchState.setNumPlaysInMatch(matchState.getNumPlaysInMatch() + 1);
							appendMissedChanceEvent(minute, true, false);
							updateStats();
							processMinute(minute);
							// Paused: the chain ends here and the screen accepts button presses
							// again.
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
	 * Frees the loaded samples before the background simulation. The null check and the reset make
	 * a second call do nothing.
	 */
	private void releaseSoundPool() {
		if (soundPool != null) {
			soundPool.release();
			soundPool = null;
		}
	}

    /**
     * Settles the round after every match is over, on SimulateTask's background thread. It stores
     * the scores. It updates players (morale, condition, appearances, goal and assist tallies),
     * stadiums (attendance and maintenance), managers (records and board confidence) and clubs
     * (points, goals, gate, TV, sponsors, merchandise, wages). It then sorts the clubs and stores
     * league places. Each database is opened, read, updated and closed in turn.
     */
    @SuppressLint("UseSparseArrays")
    private void updateGames() {
        // Marker line printed to standard output.
        System.out.println("----------------------------------_> UDPATE GAMES  <-----------------------------------");
        // Collects each club's total wage bill, keyed by club id. It is charged against the budget
        // as the round's wages at the team step.
        HashMap<Integer, Integer> wageTotals = new HashMap<>();
        // Per-club sum of the heading values of the club's first three players after the sorts
        // below. It is passed to merchadising for the club's bonus.
        HashMap<Integer, Integer> sumofrating = new HashMap<>();
        // Maintenance booked for each club this round. The stadium step fills it, and the team
        // step subtracts it from cash.
        HashMap<Integer, Integer> paidTaxes = new HashMap<>();

        // The on-screen match is added only now, so every later loop treats it like the background
        // fixtures.
        matchStates.add(matchState);

        // Preloads club ids 1 to 70 with 0, so the sums below can read with get and add. 70
        // matches the five blocks of 14 used for league places.
        for (int i = 1; i <= 70; i++) {
            wageTotals.put(i, 0);
            sumofrating.put(i, 0);
        }

        // Flags each loaded fixture as done on the in-memory list.
        for (int t = 0; t < clubs.size(); t++) {
            clubs.get(t).setDone(true);
        }

        // Stores the final score of every match of the week.
        ResultDatabase resultDb = new ResultDatabase(this);
        resultDb.updateResultScores(week, matchStates);
        resultDb.close();

        // Contract lists are only read in this method, so each database is closed
        // straight after loading.
        ContractsDatabaseHelper game = new ContractsDatabaseHelper(this);
        // The contract lists are read once here and then matched by id for every club below.
        ArrayList<TvContract> tvContracts = game.getAllContracts();
        game.close();

        SponsorStadiumContractDb game3 = new SponsorStadiumContractDb(this);
        ArrayList<TeamStanding> stadiumSponsorContracts = game3.getAllContracts();
        game3.close();

        SponsorContractDatabase game2 = new SponsorContractDatabase(this);
        ArrayList<PlayerAttributes> shirtSponsorContracts = game2.loadTypeZeroContracts();
        ArrayList<PlayerAttributes> getClubSponsorContracts = game2.loadTypeOneContracts();
        game2.close();

        PlayerHistoryDatabase historyDb = new PlayerHistoryDatabase(this);
        // Season taken from the first fixture, so the week must have at least one fixture loaded.
        HashMap<Integer, PlayerAttributes2> attrs = historyDb.getSeasonStats(clubs.get(0).getSeason());

        PlayerDatabase games = new PlayerDatabase(this);
        ArrayList<Player> amount = games.getAllPlayers();
        // This single total salary is passed to every club's merchadising call below.
        int totalWage = games.getTotalSalary();

        // Sums wages per club. For example, two players of club 3 on 1,000 and 2,500 give
        // wageTotals[3] = 3,500.
        for (int i = 0; i < amount.size(); i++) {
            wageTotals.put(amount.get(i).getClubId(), wageTotals.get(amount.get(i).getClubId()) + amount.get(i).getSalary());
        }

        // Each player in a match lineup is found in the full list by squad number. The stored
        // player takes the in-match morale and gains 1.5 condition.
        for (int i = 0; i < matchStates.size(); i++) {
            for (Map.Entry<Integer, Player> entry : matchStates.get(i).getActualLineup_home().entrySet()) {

                for (int j = 0; j < amount.size(); j++) {
                    if (amount.get(j).getSquadNumber() == entry.getValue().getSquadNumber()) {
                        amount.get(j).setMorale(entry.getValue().getMorale());
                        amount.get(j).adjustCondition(1.5);
                    }
                }

            }

            for (Map.Entry<Integer, Player> entry : matchStates.get(i).getActualLineup_away().entrySet()) {
                for (int j = 0; j < amount.size(); j++) {

                    if (amount.get(j).getSquadNumber() == entry.getValue().getSquadNumber()) {
                        amount.get(j).setMorale(entry.getValue().getMorale());
                        amount.get(j).adjustCondition(1.5);

                    }
                }
            }
        }

        // First pass: club id, ascending.
        Comparator comp = (Comparator<Player>) (o1, o2) -> o1.getClubId() - o2.getClubId();

        // Second pass: within one club, heading in descending order. Players of different clubs
        // compare as equal, so the stable sort keeps the club grouping from the first pass.
        Comparator comp2 = new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                Player e1 = (Player) o1;
                Player e2 = (Player) o2;
                if (e1.getClubId() == e2.getClubId()) {
                    return e2.getHeading() - e1.getHeading();
                }
                return 0;
            }
        };

        // Two passes rather than one combined comparator. Collections.sort is stable, so the
        // second pass keeps the club order from the first.
        Collections.sort(amount, comp);
        Collections.sort(amount, comp2);

        int all = 0;
        int zommer = 1;

        // sum of the three best ratings of each club
        for (int i = 0; i < amount.size(); i++) {

            // zommer holds the previous player's club. A change of club restarts the count of
            // three. For example, club 4 players with heading 80, 75, 70 and 60 add 225 to
            // sumofrating for club 4.
            if (!(zommer == amount.get(i).getClubId())) {
                all = 0;
            }

            if (all < 3) {
                sumofrating.put(amount.get(i).getClubId(), sumofrating.get(amount.get(i).getClubId()) + amount.get(i).getHeading());
                all++;
            }
            zommer = amount.get(i).getClubId();
        }

        // Every stored player, not only those who played, then gains 5.4 morale and 0.5 condition.
        for (int i = 0; i < amount.size(); i++) {

            amount.get(i).adjustMorale(5.4);
            amount.get(i).adjustCondition(.5);

        }

        // Writes condition and morale for the whole player list.
        games.saveFitnessAndHarmony(amount);

        /* ADD PLAYER APPERANCES */
        for (int l = 0; l < matchStates.size(); l++) {
            for (Map.Entry<Integer, Player> entry : matchStates.get(l).getActualLineup_home().entrySet()) {

                // Home starters: a win boosts the morale factor by the goal margin, a loss drops
                // it by the margin, and a draw leaves it. The true argument marks the home side.
                if (matchStates.get(l).getHome_goals() > matchStates.get(l).getAway_goals()) {
                    entry.getValue().boostMoraleFactor((matchStates.get(l).getHome_goals() - matchStates.get(l).getAway_goals()), true);
                } else if (matchStates.get(l).getHome_goals() < matchStates.get(l).getAway_goals()) {
                    entry.getValue().dropMoraleFactor(matchStates.get(l).getAway_goals() - matchStates.get(l).getHome_goals(), true);
                }

                // an incomplete stats map is reloaded for the current season
                if (entry.getValue().getSquadNumber() > 0 && attrs.size() == 1540) {

                    // An entry with 0 or more appearances is incremented in place. Otherwise the
                    // stats are reloaded for the season held in InfoDatabaseHelper and the player
                    // is counted there. With exactly 1540 entries and a squad number of 0 or less,
                    // nothing is counted.
                    if (attrs.get(entry.getValue().getSquadNumber()).getAppearances() >= 0 && attrs.get(entry.getValue().getSquadNumber()) != null) {
                        attrs.get(entry.getValue().getSquadNumber()).setAppearances(attrs.get(entry.getValue().getSquadNumber()).getAppearances() + 1);
                    } else {
                        InfoDatabaseHelper infoDb = new InfoDatabaseHelper(this);
                        int noSeason = infoDb.getSeason();
                        infoDb.close();
                        attrs = historyDb.getSeasonStats(noSeason);
                        attrs.get(entry.getValue().getSquadNumber()).setAppearances(attrs.get(entry.getValue().getSquadNumber()).getAppearances() + 1);
                    }
                } else if (attrs.size() < 1540) {
                    // With fewer than 1540 entries the map is reloaded before counting. With more
                    // than 1540, this player's appearance is not counted.
                    InfoDatabaseHelper infoDb = new InfoDatabaseHelper(this);
                    int noSeason = infoDb.getSeason();
                    infoDb.close();
                    attrs = historyDb.getSeasonStats(noSeason);
                    attrs.get(entry.getValue().getSquadNumber()).setAppearances(attrs.get(entry.getValue().getSquadNumber()).getAppearances() + 1);
                }

            }

        }

        /* HOME BENCH */

        for (int l = 0; l < matchStates.size(); l++) {

            // Home bench: a win calls recoverMoraleFactor and a loss calls decayMoraleFactor. A
            // draw changes nothing.
            for (int k = 0; k < matchStates.get(l).getSubs_home().size(); k++) {
                if (matchStates.get(l).getHome_goals() > matchStates.get(l).getAway_goals()) {
                    matchStates.get(l).getSubs_home().get(k).recoverMoraleFactor();
                } else if (matchStates.get(l).getHome_goals() < matchStates.get(l).getAway_goals()) {
                    matchStates.get(l).getSubs_home().get(k).decayMoraleFactor();
                }
            }
        }

        /* AWAY LINEUP */
        for (int l = 0; l < matchStates.size(); l++) {
            // Away starters: the same margin rule from the away side's view, with false as the
            // side flag.
            for (Map.Entry<Integer, Player> entry : matchStates.get(l).getActualLineup_away().entrySet()) {

                if (matchStates.get(l).getAway_goals() > matchStates.get(l).getHome_goals()) {
                    entry.getValue().boostMoraleFactor((matchStates.get(l).getAway_goals() - matchStates.get(l).getHome_goals()), false);
                } else if (matchStates.get(l).getAway_goals() < matchStates.get(l).getHome_goals()) {
                    entry.getValue().dropMoraleFactor(matchStates.get(l).getHome_goals() - matchStates.get(l).getAway_goals(), false);
                }

                // Away appearances are counted for any positive squad number, with no check on the
                // map size.
                if (entry.getValue().getSquadNumber() > 0) {

                    if (attrs.get(entry.getValue().getSquadNumber()).getAppearances() >= 0) {
                        attrs.get(entry.getValue().getSquadNumber()).setAppearances(attrs.get(entry.getValue().getSquadNumber()).getAppearances() + 1);
                    } else {
                        InfoDatabaseHelper infoDb = new InfoDatabaseHelper(this);
                        int noSeason = infoDb.getSeason();
                        infoDb.close();
                        attrs = historyDb.getSeasonStats(noSeason);
                        attrs.get(entry.getValue().getSquadNumber()).setAppearances(attrs.get(entry.getValue().getSquadNumber()).getAppearances() + 1);
                    }

                }

            }

        }

        /* AWAY BENCH*/
        for (int l = 0; l < matchStates.size(); l++) {
            // The away bench uses the margin-based boost and drop, unlike the home bench.
            for (int k = 0; k < matchStates.get(l).getSubs_away().size(); k++) {
                if (matchStates.get(l).getAway_goals() > matchStates.get(l).getHome_goals()) {
                    matchStates.get(l).getSubs_away().get(k).boostMoraleFactor((matchStates.get(l).getAway_goals() - matchStates.get(l).getHome_goals()), false);
                } else if (matchStates.get(l).getAway_goals() < matchStates.get(l).getHome_goals()) {
                    matchStates.get(l).getSubs_away().get(k).dropMoraleFactor(matchStates.get(l).getHome_goals() - matchStates.get(l).getAway_goals(), false);
                }
            }
        }

        // Saves the lineup morale of every match at once.
        games.saveLineupMorale(matchStates);

        /* PLAYER SEASON STATS */
        for (int l = 0; l < matchStates.size(); l++) {

            // Each id in a scored list adds 1 to that player's tackling tally, each assist id adds
            // 1 to strength, and each conceded id also adds 1 to tackling. An id listed twice is
            // counted twice.
            for (int k = 0; k < matchStates.get(l).getPlayersIDwhoScored_home().size(); k++) {
                attrs.get(matchStates.get(l).getPlayersIDwhoScored_home().get(k)).setTackling(attrs.get(matchStates.get(l).getPlayersIDwhoScored_home().get(k)).getTackling() + 1);
            }

            for (int k = 0; k < matchStates.get(l).getPlayersIDwhoScored_away().size(); k++) {
                attrs.get(matchStates.get(l).getPlayersIDwhoScored_away().get(k)).setTackling(attrs.get(matchStates.get(l).getPlayersIDwhoScored_away().get(k)).getTackling() + 1);
            }

            for (int k = 0; k < matchStates.get(l).getPlayersIDassists_home().size(); k++) {
                attrs.get(matchStates.get(l).getPlayersIDassists_home().get(k)).setStrength(attrs.get(matchStates.get(l).getPlayersIDassists_home().get(k)).getStrength() + 1);
            }

            for (int k = 0; k < matchStates.get(l).getPlayersIDassists_away().size(); k++) {
                attrs.get(matchStates.get(l).getPlayersIDassists_away().get(k)).setStrength(attrs.get(matchStates.get(l).getPlayersIDassists_away().get(k)).getStrength() + 1);
            }

            for (int k = 0; k < matchStates.get(l).getPlayersIDwhoConceded_home().size(); k++) {
                attrs.get(matchStates.get(l).getPlayersIDwhoConceded_home().get(k)).setTackling(attrs.get(matchStates.get(l).getPlayersIDwhoConceded_home().get(k)).getTackling() + 1);
            }

            for (int k = 0; k < matchStates.get(l).getPlayersIDwhoConceded_away().size(); k++) {
                attrs.get(matchStates.get(l).getPlayersIDwhoConceded_away().get(k)).setTackling(attrs.get(matchStates.get(l).getPlayersIDwhoConceded_away().get(k)).getTackling() + 1);
            }

        }

        // Writes all season tallies back in one call before the player databases close.
        historyDb.updatePlayerStats(attrs);

        games.close();
        historyDb.close();

        // Stadium step: each match is checked against every stadium row.
        StadiumDatabase2 mom = new StadiumDatabase2(this);
        ArrayList<ManagerProfile> com = mom.getAllStadiums();

        for (int i = 0; i < matchStates.size(); i++) {

            for (int j = 0; j < com.size(); j++) {
                int homeGames, seasonSpectators, lowestAttendance, debt, homeMaintenance, awayMaintenance;
                // Home stadium: one more home game and this match's attendance added to the season
                // total.
                if (com.get(j).getId() == matchStates.get(i).getId_home()) {

                    homeGames = com.get(j).getHomeGames();
                    seasonSpectators = com.get(j).getSeasonSpectators();
                    lowestAttendance = com.get(j).getRecordMinAttendance();
                    debt = com.get(j).getMaintenanceSeason();
                    // The match's maintenance is computed from its attendance and added to the
                    // season's maintenance and the round's costs.
                    homeMaintenance = com.get(j).computeMatchMaintenance(matchStates.get(i).getAttendance());
                    debt = debt + homeMaintenance;

                    com.get(j).setHomeGames(homeGames + 1);
                    com.get(j).setSeasonSpectators(seasonSpectators + matchStates.get(i).getAttendance());


                    // 0 means no record yet. For example, a stored 0 and 12,000 spectators record
                    // 12,000, and a later 9,000 lowers the record to 9,000.
                    if (lowestAttendance == 0) {
                        com.get(j).setRecordMinAttendance(matchStates.get(i).getAttendance());
                    } else if (matchStates.get(i).getAttendance() < lowestAttendance) {
                        com.get(j).setRecordMinAttendance(matchStates.get(i).getAttendance());
                    }

                    // Kept for the team step, where it is subtracted from the home club's cash.
                    // Both the season and the week maintenance are stored on the stadium row.
                    paidTaxes.put(matchStates.get(i).getId_home(), homeMaintenance);
                    com.get(j).setMaintenanceSeason(debt);
                    com.get(j).setMaintenanceWeek(homeMaintenance);
                }

                // The away team's stadium costs its average maintenance, regardless of the
                // result.
                if (com.get(j).getId() == matchStates.get(i).getId_away()) {
                    debt = com.get(j).getMaintenanceSeason();
                    awayMaintenance = com.get(j).computeAverageMaintenance();
                    paidTaxes.put(matchStates.get(i).getId_away(), awayMaintenance);
                    debt = debt + awayMaintenance;
                    com.get(j).setMaintenanceSeason(debt);
                    com.get(j).setMaintenanceWeek(awayMaintenance);
                }

            }
        }

        mom.updateStadiums(com);
        mom.close();

        // Manager step: each manager row is compared with every match by team id, home side first.
        ManagerDatabase2 managerDb = new ManagerDatabase2(this);
        ArrayList<ManagerInfo> managerInfos = managerDb.getAll();

        for (int i = 0; i < matchStates.size(); i++) {

            for (int j = 0; j < managerInfos.size(); j++) {

                // A matching home manager gets a win, draw or loss from the home goals against the
                // away goals.
                if (managerInfos.get(j).getTeamId() == matchStates.get(i).getId_home()) {

                    if (matchStates.get(i).getHome_goals() > matchStates.get(i).getAway_goals()) {
                        managerInfos.get(j).setWins(managerInfos.get(j).getWins() + 1);
                        // A home win adds 1 board confidence only while it is below 45. A home loss
                        // always subtracts 2 and has no floor.
                        if (managerInfos.get(j).getBoardConfidence() < 45) {
                            managerInfos.get(j).setBoardConfidence(managerInfos.get(j).getBoardConfidence() + 1);
                        }
                    } else if (matchStates.get(i).getHome_goals() == matchStates.get(i).getAway_goals()) {
                        // A draw counts for both sides and leaves board confidence unchanged.
                        managerInfos.get(j).setDraws(managerInfos.get(j).getDraws() + 1);
                    } else {
                        managerInfos.get(j).setLosses(managerInfos.get(j).getLosses() + 1);
                        managerInfos.get(j).setBoardConfidence(managerInfos.get(j).getBoardConfidence() - 2);
                    }

                } else if (managerInfos.get(j).getTeamId() == matchStates.get(i).getId_away()) {

                    if (matchStates.get(i).getHome_goals() < matchStates.get(i).getAway_goals()) {
                        managerInfos.get(j).setWins(managerInfos.get(j).getWins() + 1);
                        // An away win adds 2 while board confidence is below 45, so a manager at 44
                        // reaches 46. An away loss subtracts 1 and a draw leaves board confidence
                        // unchanged.
                        if (managerInfos.get(j).getBoardConfidence() < 45) {
                            managerInfos.get(j).setBoardConfidence(managerInfos.get(j).getBoardConfidence() + 2);
                        }
                    } else if (matchStates.get(i).getHome_goals() == matchStates.get(i).getAway_goals()) {
                        managerInfos.get(j).setDraws(managerInfos.get(j).getDraws() + 1);
                    } else {
                        managerInfos.get(j).setLosses(managerInfos.get(j).getLosses() + 1);
                        managerInfos.get(j).setBoardConfidence(managerInfos.get(j).getBoardConfidence() - 1);
                    }
                }
            }
        }

        managerDb.updateResults(managerInfos);
        managerDb.close();

        // Team step: every club row is compared with every match. A club can match as home or
        // away, and each branch books that side's income and costs.
        TeamDatabase cnt = new TeamDatabase(this);
        ArrayList<Team> pro = cnt.getAllTeams();

        int q;

        for (int i = 0; i < matchStates.size(); i++) {

            for (int j = 0; j < pro.size(); j++) {

                if (matchStates.get(i).getId_home() == pro.get(j).getId()) {

                    // Weekly prize and sponsor figures restart from 0 before this round's payments
                    // are added.
                    pro.get(j).setPrizesWeek(0);
                    pro.get(j).setSponsorWeek(0);
                    pro.get(j).setSponsorWeek_performance(0);

                    // ticket price depends on the division
                    if (pro.get(j).getDivision() == 1) {
                        // Gate receipts are attendance times the division's price: 60, 44, 38, 30,
                        // or 20 for any other division. For example, 10,000 spectators in division
                        // 2 bring 440,000 into cash and into the weekly and yearly box office.
                        pro.get(j).setCash((pro.get(j).getCash() + matchStates.get(i).getAttendance() * 60));
                        pro.get(j).setBilheteiraWeek((matchStates.get(i).getAttendance() * 60));
                        pro.get(j).setBilheteiraYear(matchStates.get(i).getAttendance() * 60 + pro.get(j).getBilheteiraYear());
                    } else if (pro.get(j).getDivision() == 2) {
                        pro.get(j).setCash((pro.get(j).getCash() + matchStates.get(i).getAttendance() * 44));
                        pro.get(j).setBilheteiraWeek((matchStates.get(i).getAttendance() * 44));
                        pro.get(j).setBilheteiraYear(matchStates.get(i).getAttendance() * 44 + pro.get(j).getBilheteiraYear());
                    } else if (pro.get(j).getDivision() == 3) {
                        pro.get(j).setCash((pro.get(j).getCash() + matchStates.get(i).getAttendance() * 38));
                        pro.get(j).setBilheteiraWeek((matchStates.get(i).getAttendance() * 38));
                        pro.get(j).setBilheteiraYear(matchStates.get(i).getAttendance() * 38 + pro.get(j).getBilheteiraYear());
                    } else if (pro.get(j).getDivision() == 4) {
                        pro.get(j).setCash((pro.get(j).getCash() + matchStates.get(i).getAttendance() * 30));
                        pro.get(j).setBilheteiraWeek((matchStates.get(i).getAttendance() * 30));
                        pro.get(j).setBilheteiraYear(matchStates.get(i).getAttendance() * 30 + pro.get(j).getBilheteiraYear());
                    } else {
                        pro.get(j).setCash((pro.get(j).getCash() + matchStates.get(i).getAttendance() * 20));
                        pro.get(j).setBilheteiraWeek((matchStates.get(i).getAttendance() * 20));
                        pro.get(j).setBilheteiraYear(matchStates.get(i).getAttendance() * 20 + pro.get(j).getBilheteiraYear());
                    }

                    // 3 points for a win, 1 for a draw, none for a loss, plus the matching
                    // counter.
                    if (matchStates.get(i).getHome_goals() > matchStates.get(i).getAway_goals()) {
                        pro.get(j).setPoints(pro.get(j).getPoints() + 3);
                        pro.get(j).setWins(pro.get(j).getWins() + 1);

                    } else if (matchStates.get(i).getHome_goals() == matchStates.get(i).getAway_goals()) {
                        pro.get(j).setPoints(pro.get(j).getPoints() + 1);
                        pro.get(j).setDraws(pro.get(j).getDraws() + 1);
                    } else {
                        pro.get(j).setLosses(pro.get(j).getLosses() + 1);
                    }

                    // Merchandise bonus returned by the club for its rating sum and the total
                    // salary. It is added to cash and to the yearly and weekly merchandise figures
                    // below.
                    int obseravbleBonus = pro.get(j).merchadising( sumofrating.get(pro.get(j).getId()),totalWage);

                    // Goals for and against accumulate for the goal-difference sorts at the end.
                    pro.get(j).setGoalScored(matchStates.get(i).getHome_goals() + pro.get(j).getGoalScored());
                    pro.get(j).setGoalConceded(matchStates.get(i).getAway_goals() + pro.get(j).getGoalConceded());

                    // Net budget change for the round: minus the club's wage bill, plus the bonus,
                    // minus the stadium maintenance recorded in paidTaxes. For example, budget
                    // 5,000,000, wages 300,000, bonus 50,000 and paidTaxes 400,000 give 4,350,000.
                    pro.get(j).setCash(pro.get(j).getCash() - wageTotals.get(pro.get(j).getId()) + obseravbleBonus - paidTaxes.get(pro.get(j).getId()));

                    pro.get(j).setMerchadisingYear(pro.get(j).getMerchadisingYear() + obseravbleBonus);
                    pro.get(j).setMerchadisingWeek(obseravbleBonus);
                    pro.get(j).setInjectionWeek(0);
                    // The week's wage bill is stored as weekly salaries and added to the yearly
                    // total.
                    pro.get(j).setSalariesWeek(wageTotals.get(pro.get(j).getId()));
                    pro.get(j).setSalariesYear(wageTotals.get(pro.get(j).getId()) + pro.get(j).getSalariesYear());

                    // The TV contract pays on every match, home or away, at the rate for the
                    // team's division. setTvRightsWeek keeps only the latest payment.
                    for (int l = 0; l < tvContracts.size(); l++) {
                        // Contract amounts are stored in thousands and are multiplied by 1000
                        // here. For example, a division amount of 250 pays 250,000.
                        if (tvContracts.get(l).getId_contract() == pro.get(j).getId_tvRights()) {
                            if (pro.get(j).getDivision() == 1) {
                                pro.get(j).setCash(pro.get(j).getCash() + tvContracts.get(l).getFirstDivisionAmount() * 1000);
                                pro.get(j).setTvRightsYear(pro.get(j).getTvRightsYear() + tvContracts.get(l).getFirstDivisionAmount() * 1000);
                                pro.get(j).setTvRightsWeek(tvContracts.get(l).getFirstDivisionAmount() * 1000);
                            } else if (pro.get(j).getDivision() == 2) {
                                pro.get(j).setCash(pro.get(j).getCash() + tvContracts.get(l).getSecondDivisionAmount() * 1000);
                                pro.get(j).setTvRightsYear(pro.get(j).getTvRightsYear() + tvContracts.get(l).getSecondDivisionAmount() * 1000);
                                pro.get(j).setTvRightsWeek(tvContracts.get(l).getSecondDivisionAmount() * 1000);

                            } else if (pro.get(j).getDivision() == 3) {
                                pro.get(j).setCash(pro.get(j).getCash() + tvContracts.get(l).getThirdDivisionAmount() * 1000);
                                pro.get(j).setTvRightsYear(pro.get(j).getTvRightsYear() + tvContracts.get(l).getThirdDivisionAmount() * 1000);
                                pro.get(j).setTvRightsWeek(tvContracts.get(l).getThirdDivisionAmount() * 1000);

                            } else if (pro.get(j).getDivision() == 4) {
                                pro.get(j).setCash(pro.get(j).getCash() + tvContracts.get(l).getFourthDivisionAmount() * 1000);
                                pro.get(j).setTvRightsYear(pro.get(j).getTvRightsYear() + tvContracts.get(l).getFourthDivisionAmount() * 1000);
                                pro.get(j).setTvRightsWeek(tvContracts.get(l).getFourthDivisionAmount() * 1000);

                            } else {
                                pro.get(j).setCash(pro.get(j).getCash() + tvContracts.get(l).getFifthDivisionAmount() * 1000);
                                pro.get(j).setTvRightsYear(pro.get(j).getTvRightsYear() + tvContracts.get(l).getFifthDivisionAmount() * 1000);
                                pro.get(j).setTvRightsWeek(tvContracts.get(l).getFifthDivisionAmount() * 1000);

                            }
                        }
                    }

                    int l;

                    // The stadium sponsor contract pays a fixed amount, plus a bonus per goal scored,
                    // plus a win bonus, plus a division amount. For example, a goal bonus of 10
                    // with 3 home goals adds 30,000.
                    for (l = 0; l < stadiumSponsorContracts.size(); l++) {
                        // Only the contract whose id equals the club's stadium sponsorship id is
                        // paid.
                        if (stadiumSponsorContracts.get(l).getId_contract() == pro.get(j).getId_sponsorship_stadium()) {
                            pro.get(j).setCash(pro.get(j).getCash() + stadiumSponsorContracts.get(l).getFixedAmount() * 1000);
                            pro.get(j).setSponsorYear(pro.get(j).getSponsorYear() + stadiumSponsorContracts.get(l).getFixedAmount() * 1000);
                            pro.get(j).setSponsorWeek(pro.get(j).getSponsorWeek() + stadiumSponsorContracts.get(l).getFixedAmount() * 1000);
                            pro.get(j).setSponsorStadiumYear(pro.get(j).getSponsorStadiumYear() + stadiumSponsorContracts.get(l).getFixedAmount() * 1000);
                            // The goal bonus uses home goals here. It counts as performance money,
                            // not as fixed sponsor income.
                            pro.get(j).setCash(pro.get(j).getCash() + stadiumSponsorContracts.get(l).getGoalBonus() * matchStates.get(i).getHome_goals() * 1000);
                            pro.get(j).setSponsorStadiumYear(pro.get(j).getSponsorStadiumYear() + stadiumSponsorContracts.get(l).getGoalBonus() * matchStates.get(i).getHome_goals() * 1000);
                            pro.get(j).setSponsorWeek_performance(pro.get(j).getSponsorWeek_performance() + stadiumSponsorContracts.get(l).getGoalBonus() * matchStates.get(i).getHome_goals() * 1000);
                            pro.get(j).setSponsorYear_performance(pro.get(j).getSponsorYear_performance() + stadiumSponsorContracts.get(l).getGoalBonus() * matchStates.get(i).getHome_goals() * 1000);
                            // A home win adds the win bonus to cash, the stadium sponsor year and
                            // both performance figures.
                            if (matchStates.get(i).getHome_goals() > matchStates.get(i).getAway_goals()) {
                                pro.get(j).setSponsorStadiumYear(pro.get(j).getSponsorStadiumYear() + stadiumSponsorContracts.get(l).getWinBonus() * 1000);
                                pro.get(j).setCash(pro.get(j).getCash() + stadiumSponsorContracts.get(l).getWinBonus() * 1000);
                                pro.get(j).setSponsorWeek_performance(pro.get(j).getSponsorWeek_performance() + stadiumSponsorContracts.get(l).getWinBonus() * 1000);
                                pro.get(j).setSponsorYear_performance(pro.get(j).getSponsorYear_performance() + stadiumSponsorContracts.get(l).getWinBonus() * 1000);
                            }
                            // The division amount goes to cash and to the stadium, total and
                            // weekly sponsor figures.
                            if (pro.get(j).getDivision() == 1) {
                                pro.get(j).setSponsorStadiumYear(pro.get(j).getSponsorStadiumYear() + stadiumSponsorContracts.get(l).getFirstDivisionAmount() * 1000);
                                pro.get(j).setCash(pro.get(j).getCash() + stadiumSponsorContracts.get(l).getFirstDivisionAmount() * 1000);
                                pro.get(j).setSponsorYear(pro.get(j).getSponsorYear() + stadiumSponsorContracts.get(l).getFirstDivisionAmount() * 1000);
                                pro.get(j).setSponsorWeek(pro.get(j).getSponsorWeek() + stadiumSponsorContracts.get(l).getFirstDivisionAmount() * 1000);
                            } else if (pro.get(j).getDivision() == 2) {
                                pro.get(j).setSponsorStadiumYear(pro.get(j).getSponsorStadiumYear() + stadiumSponsorContracts.get(l).getSecondDivisionAmount() * 1000);
                                pro.get(j).setCash(pro.get(j).getCash() + stadiumSponsorContracts.get(l).getSecondDivisionAmount() * 1000);
                                pro.get(j).setSponsorYear(pro.get(j).getSponsorYear() + stadiumSponsorContracts.get(l).getSecondDivisionAmount() * 1000);
                                pro.get(j).setSponsorWeek(pro.get(j).getSponsorWeek() + stadiumSponsorContracts.get(l).getSecondDivisionAmount() * 1000);
                            } else if (pro.get(j).getDivision() == 3) {
                                pro.get(j).setCash(pro.get(j).getCash() + stadiumSponsorContracts.get(l).getThirdDivisionAmount() * 1000);
                                pro.get(j).setSponsorYear(pro.get(j).getSponsorYear() + stadiumSponsorContracts.get(l).getThirdDivisionAmount() * 1000);
                                pro.get(j).setSponsorWeek(pro.get(j).getSponsorWeek() + stadiumSponsorContracts.get(l).getThirdDivisionAmount() * 1000);
                                pro.get(j).setSponsorStadiumYear(pro.get(j).getSponsorStadiumYear() + stadiumSponsorContracts.get(l).getThirdDivisionAmount() * 1000);

                            } else if (pro.get(j).getDivision() == 4) {
                                pro.get(j).setSponsorStadiumYear(pro.get(j).getSponsorStadiumYear() + stadiumSponsorContracts.get(l).getFourthDivisionAmount() * 1000);
                                pro.get(j).setCash(pro.get(j).getCash() + stadiumSponsorContracts.get(l).getFourthDivisionAmount() * 1000);
                                pro.get(j).setSponsorYear(pro.get(j).getSponsorYear() + stadiumSponsorContracts.get(l).getFourthDivisionAmount() * 1000);
                                pro.get(j).setSponsorWeek(pro.get(j).getSponsorWeek() + stadiumSponsorContracts.get(l).getFourthDivisionAmount() * 1000);

                            } else {
                                pro.get(j).setSponsorStadiumYear(pro.get(j).getSponsorStadiumYear() + stadiumSponsorContracts.get(l).getFifthDivisionAmount() * 1000);
                                pro.get(j).setCash(pro.get(j).getCash() + stadiumSponsorContracts.get(l).getFifthDivisionAmount() * 1000);
                                pro.get(j).setSponsorYear(pro.get(j).getSponsorYear() + stadiumSponsorContracts.get(l).getFifthDivisionAmount() * 1000);
                                pro.get(j).setSponsorWeek(pro.get(j).getSponsorWeek() + stadiumSponsorContracts.get(l).getFifthDivisionAmount() * 1000);
                            }


                        }

                    }

                    // The shirt sponsor pays a fixed amount, plus a per-goal bonus, plus a win
                    // bonus on a home win, all in thousands.
                    for (q = 0; q < shirtSponsorContracts.size(); q++) {
                        // Contract rows are PlayerAttributes: getDefending holds the contract id,
                        // getShooting the fixed amount, getPace the bonus per goal and getStamina
                        // the win bonus. For example, 100, 20 and 50 with a 2-1 home win pay
                        // 100,000 + 40,000 + 50,000 = 190,000.
                        if (shirtSponsorContracts.get(q).getDefending() == pro.get(j).getId_sponsorship_shirt()) {

                            // The fixed part counts in the shirt, total and weekly sponsor
                            // figures.
                            pro.get(j).setSponsorShirtYear(pro.get(j).getSponsorShirtYear() + shirtSponsorContracts.get(q).getShooting() * 1000);
                            pro.get(j).setCash(pro.get(j).getCash() + shirtSponsorContracts.get(q).getShooting() * 1000);
                            pro.get(j).setSponsorYear(pro.get(j).getSponsorYear() + shirtSponsorContracts.get(q).getShooting() * 1000);
                            pro.get(j).setSponsorWeek(pro.get(j).getSponsorWeek() + shirtSponsorContracts.get(q).getShooting() * 1000);


                            // The per-goal part counts as performance money.
                            pro.get(j).setSponsorShirtYear(pro.get(j).getSponsorShirtYear() + shirtSponsorContracts.get(q).getPace() * matchStates.get(i).getHome_goals() * 1000);
                            pro.get(j).setCash(pro.get(j).getCash() + shirtSponsorContracts.get(q).getPace() * matchStates.get(i).getHome_goals() * 1000);
                            pro.get(j).setSponsorWeek_performance(pro.get(j).getSponsorWeek_performance() + shirtSponsorContracts.get(q).getPace() * matchStates.get(i).getHome_goals() * 1000);
                            pro.get(j).setSponsorYear_performance(pro.get(j).getSponsorYear_performance() + shirtSponsorContracts.get(q).getPace() * matchStates.get(i).getHome_goals() * 1000);
                            // Home win bonus, also booked as performance money.
                            if (matchStates.get(i).getHome_goals() > matchStates.get(i).getAway_goals()) {
                                pro.get(j).setSponsorShirtYear(pro.get(j).getSponsorShirtYear() + shirtSponsorContracts.get(q).getStamina() * 1000);
                                pro.get(j).setCash(pro.get(j).getCash() + shirtSponsorContracts.get(q).getStamina() * 1000);
                                pro.get(j).setSponsorWeek_performance(pro.get(j).getSponsorWeek_performance() + shirtSponsorContracts.get(q).getStamina() * 1000);
                                pro.get(j).setSponsorYear_performance(pro.get(j).getSponsorYear_performance() + shirtSponsorContracts.get(q).getStamina() * 1000);
                            }
                        }
                    }


                    // One list serves both club sponsorship slots. A row matching other1 and a row
                    // matching other2 are paid independently with the same three parts.
                    for (q = 0; q < getClubSponsorContracts.size(); q++) {
                        if (getClubSponsorContracts.get(q).getDefending() == pro.get(j).getId_sponsorship_other1()) {


                            pro.get(j).setSponsorOther1Year(pro.get(j).getSponsorOther1Year() + getClubSponsorContracts.get(q).getShooting() * 1000);
                            pro.get(j).setCash(pro.get(j).getCash() + getClubSponsorContracts.get(q).getShooting() * 1000);
                            pro.get(j).setSponsorYear(pro.get(j).getSponsorYear() + getClubSponsorContracts.get(q).getShooting() * 1000);
                            pro.get(j).setSponsorWeek(pro.get(j).getSponsorWeek() + getClubSponsorContracts.get(q).getShooting() * 1000);

                            pro.get(j).setSponsorOther1Year(pro.get(j).getSponsorOther1Year() + getClubSponsorContracts.get(q).getPace() * matchStates.get(i).getHome_goals() * 1000);
                            pro.get(j).setCash(pro.get(j).getCash() + getClubSponsorContracts.get(q).getPace() * matchStates.get(i).getHome_goals() * 1000);
                            pro.get(j).setSponsorWeek_performance(pro.get(j).getSponsorWeek_performance() + getClubSponsorContracts.get(q).getPace() * matchStates.get(i).getHome_goals() * 1000);
                            pro.get(j).setSponsorYear_performance(pro.get(j).getSponsorYear_performance() + getClubSponsorContracts.get(q).getPace() * matchStates.get(i).getHome_goals() * 1000);
                            if (matchStates.get(i).getHome_goals() > matchStates.get(i).getAway_goals()) {
                                pro.get(j).setSponsorOther1Year(pro.get(j).getSponsorOther1Year() + getClubSponsorContracts.get(q).getStamina() * 1000);
                                pro.get(j).setCash(pro.get(j).getCash() + getClubSponsorContracts.get(q).getStamina() * 1000);
                                pro.get(j).setSponsorWeek_performance(pro.get(j).getSponsorWeek_performance() + getClubSponsorContracts.get(q).getStamina() * 1000);
                                pro.get(j).setSponsorYear_performance(pro.get(j).getSponsorYear_performance() + getClubSponsorContracts.get(q).getStamina() * 1000);
                            }
                        }

                        // Second sponsorship slot, paid by the same rule as the first.
                        if (getClubSponsorContracts.get(q).getDefending() == pro.get(j).getId_sponsorship_other2()) {

                            pro.get(j).setSponsorOther2Year(pro.get(j).getSponsorOther2Year() + getClubSponsorContracts.get(q).getShooting() * 1000);
                            pro.get(j).setCash(pro.get(j).getCash() + getClubSponsorContracts.get(q).getShooting() * 1000);
                            pro.get(j).setSponsorYear(pro.get(j).getSponsorYear() + getClubSponsorContracts.get(q).getShooting() * 1000);
                            pro.get(j).setSponsorWeek(pro.get(j).getSponsorWeek() + getClubSponsorContracts.get(q).getShooting() * 1000);

                            pro.get(j).setSponsorOther2Year(pro.get(j).getSponsorOther2Year() + getClubSponsorContracts.get(q).getPace() * matchStates.get(i).getHome_goals() * 1000);
                            pro.get(j).setCash(pro.get(j).getCash() + getClubSponsorContracts.get(q).getPace() * matchStates.get(i).getHome_goals() * 1000);
                            pro.get(j).setSponsorWeek_performance(pro.get(j).getSponsorWeek_performance() + getClubSponsorContracts.get(q).getPace() * matchStates.get(i).getHome_goals() * 1000);
                            pro.get(j).setSponsorYear_performance(pro.get(j).getSponsorYear_performance() + getClubSponsorContracts.get(q).getPace() * matchStates.get(i).getHome_goals() * 1000);
                            if (matchStates.get(i).getHome_goals() > matchStates.get(i).getAway_goals()) {
                                pro.get(j).setSponsorOther2Year(pro.get(j).getSponsorOther2Year() + getClubSponsorContracts.get(q).getStamina() * 1000);
                                pro.get(j).setCash(pro.get(j).getCash() + getClubSponsorContracts.get(q).getStamina() * 1000);
                                pro.get(j).setSponsorWeek_performance(pro.get(j).getSponsorWeek_performance() + getClubSponsorContracts.get(q).getStamina() * 1000);
                                pro.get(j).setSponsorYear_performance(pro.get(j).getSponsorYear_performance() + getClubSponsorContracts.get(q).getStamina() * 1000);
                            }

                        }
                    }

                }

                int w;
                // Away side: the same income steps as the home side, except gate receipts.
                if (matchStates.get(i).getId_away() == pro.get(j).getId()) {

                    // No gate income away, so the weekly box office shows 0.
                    pro.get(j).setBilheteiraWeek(0);
                    pro.get(j).setPrizesWeek(0);
                    pro.get(j).setSponsorWeek(0);
                    pro.get(j).setSponsorWeek_performance(0);


                    if (matchStates.get(i).getAway_goals() > matchStates.get(i).getHome_goals()) {
                        pro.get(j).setPoints(pro.get(j).getPoints() + 3);
                        pro.get(j).setWins(pro.get(j).getWins() + 1);
                    } else if (matchStates.get(i).getAway_goals() == matchStates.get(i).getHome_goals()) {
                        pro.get(j).setPoints(pro.get(j).getPoints() + 1);
                        pro.get(j).setDraws(pro.get(j).getDraws() + 1);
                    } else {
                        pro.get(j).setLosses(pro.get(j).getLosses() + 1);
                    }
                    // Merchandise bonus computed the same way as for the home side.
                    int obseravbleBonus = pro.get(j).merchadising(sumofrating.get(pro.get(j).getId()), totalWage);
                    pro.get(j).setGoalScored(matchStates.get(i).getAway_goals() + pro.get(j).getGoalScored());
                    // The away side scores the away goals and concedes the home goals.
                    pro.get(j).setGoalConceded(matchStates.get(i).getHome_goals() + pro.get(j).getGoalConceded());
                    // Same net change as for the home side. paidTaxes here holds the away-match
                    // maintenance booked at the stadium step.
                    pro.get(j).setCash(pro.get(j).getCash() - wageTotals.get(pro.get(j).getId()) + obseravbleBonus - paidTaxes.get(pro.get(j).getId()));

                    pro.get(j).setMerchadisingYear(pro.get(j).getMerchadisingYear() + obseravbleBonus);
                    pro.get(j).setMerchadisingWeek(obseravbleBonus);
                    pro.get(j).setInjectionWeek(0);
                    pro.get(j).setSalariesWeek(wageTotals.get(pro.get(j).getId()));
                    pro.get(j).setSalariesYear(wageTotals.get(pro.get(j).getId()) + pro.get(j).getSalariesYear());


                    // TV money away follows the same division rates as at home.
                    for (q = 0; q < tvContracts.size(); q++) {
                        if (tvContracts.get(q).getId_contract() == pro.get(j).getId_tvRights()) {
                            if (pro.get(j).getDivision() == 1) {
                                pro.get(j).setCash(pro.get(j).getCash() + tvContracts.get(q).getFirstDivisionAmount() * 1000);
                                pro.get(j).setTvRightsYear(pro.get(j).getTvRightsYear() + tvContracts.get(q).getFirstDivisionAmount() * 1000);
                                pro.get(j).setTvRightsWeek(tvContracts.get(q).getFirstDivisionAmount() * 1000);

                            } else if (pro.get(j).getDivision() == 2) {
                                pro.get(j).setCash(pro.get(j).getCash() + tvContracts.get(q).getSecondDivisionAmount() * 1000);
                                pro.get(j).setTvRightsYear(pro.get(j).getTvRightsYear() + tvContracts.get(q).getSecondDivisionAmount() * 1000);
                                pro.get(j).setTvRightsWeek(tvContracts.get(q).getSecondDivisionAmount() * 1000);

                            } else if (pro.get(j).getDivision() == 3) {
                                pro.get(j).setCash(pro.get(j).getCash() + tvContracts.get(q).getThirdDivisionAmount() * 1000);
                                pro.get(j).setTvRightsYear(pro.get(j).getTvRightsYear() + tvContracts.get(q).getThirdDivisionAmount() * 1000);
                                pro.get(j).setTvRightsWeek(tvContracts.get(q).getThirdDivisionAmount() * 1000);

                            } else if (pro.get(j).getDivision() == 4) {
                                pro.get(j).setCash(pro.get(j).getCash() + tvContracts.get(q).getFourthDivisionAmount() * 1000);
                                pro.get(j).setTvRightsYear(pro.get(j).getTvRightsYear() + tvContracts.get(q).getFourthDivisionAmount() * 1000);
                                pro.get(j).setTvRightsWeek(tvContracts.get(q).getFourthDivisionAmount() * 1000);

                            } else {
                                pro.get(j).setCash(pro.get(j).getCash() + tvContracts.get(q).getFifthDivisionAmount() * 1000);
                                pro.get(j).setTvRightsYear(pro.get(j).getTvRightsYear() + tvContracts.get(q).getFifthDivisionAmount() * 1000);
                                pro.get(j).setTvRightsWeek(tvContracts.get(q).getFifthDivisionAmount() * 1000);

                            }
                        }
                    }

                    // Stadium sponsor payments for the away side are based on away goals. The
                    // win bonus is paid only when away goals exceed home goals.
                    for (w = 0; w < stadiumSponsorContracts.size(); w++) {
                        if (stadiumSponsorContracts.get(w).getId_contract() == pro.get(j).getId_sponsorship_stadium()) {
                            // Fixed stadium sponsor amount, booked as for the home side.
                            pro.get(j).setSponsorStadiumYear(pro.get(j).getSponsorStadiumYear() + stadiumSponsorContracts.get(w).getFixedAmount() * 1000);
                            pro.get(j).setCash(pro.get(j).getCash() + stadiumSponsorContracts.get(w).getFixedAmount() * 1000);
                            pro.get(j).setSponsorYear(pro.get(j).getSponsorYear() + stadiumSponsorContracts.get(w).getFixedAmount() * 1000);
                            pro.get(j).setSponsorWeek(pro.get(j).getSponsorWeek() + stadiumSponsorContracts.get(w).getFixedAmount() * 1000);

                            pro.get(j).setSponsorStadiumYear(pro.get(j).getSponsorStadiumYear() + stadiumSponsorContracts.get(w).getGoalBonus() * matchStates.get(i).getAway_goals() * 1000);
                            pro.get(j).setCash(pro.get(j).getCash() + stadiumSponsorContracts.get(w).getGoalBonus() * matchStates.get(i).getAway_goals() * 1000);
                            // Assigned rather than added. The field was zeroed above for this
                            // club, so one matching contract gives the same figure as adding.
                            pro.get(j).setSponsorWeek_performance(stadiumSponsorContracts.get(w).getGoalBonus() * matchStates.get(i).getAway_goals() * 1000);
                            pro.get(j).setSponsorYear_performance(pro.get(j).getSponsorYear_performance() + stadiumSponsorContracts.get(w).getGoalBonus() * matchStates.get(i).getAway_goals() * 1000);

                            // Away win bonus, paid when away goals exceed home goals.
                            if (matchStates.get(i).getHome_goals() < matchStates.get(i).getAway_goals()) {
                                pro.get(j).setSponsorStadiumYear(pro.get(j).getSponsorStadiumYear() + stadiumSponsorContracts.get(w).getWinBonus() * 1000);
                                pro.get(j).setCash(pro.get(j).getCash() + stadiumSponsorContracts.get(w).getWinBonus() * 1000);
                                pro.get(j).setSponsorWeek_performance(pro.get(j).getSponsorWeek_performance() + stadiumSponsorContracts.get(w).getWinBonus() * 1000);
                                pro.get(j).setSponsorYear_performance(pro.get(j).getSponsorYear_performance() + stadiumSponsorContracts.get(w).getWinBonus() * 1000);
                            }
                            // Division amount for the away side, booked to cash and the sponsor
                            // figures as at home.
                            if (pro.get(j).getDivision() == 1) {
                                pro.get(j).setSponsorStadiumYear(pro.get(j).getSponsorStadiumYear() + stadiumSponsorContracts.get(w).getFirstDivisionAmount() * 1000);
                                pro.get(j).setCash(pro.get(j).getCash() + stadiumSponsorContracts.get(w).getFirstDivisionAmount() * 1000);
                                pro.get(j).setSponsorYear(pro.get(j).getSponsorYear() + stadiumSponsorContracts.get(w).getFirstDivisionAmount() * 1000);
                                pro.get(j).setSponsorWeek(pro.get(j).getSponsorWeek() + stadiumSponsorContracts.get(w).getFirstDivisionAmount() * 1000);
                            } else if (pro.get(j).getDivision() == 2) {
                                pro.get(j).setSponsorStadiumYear(pro.get(j).getSponsorStadiumYear() + stadiumSponsorContracts.get(w).getSecondDivisionAmount() * 1000);
                                pro.get(j).setCash(pro.get(j).getCash() + stadiumSponsorContracts.get(w).getSecondDivisionAmount() * 1000);
                                pro.get(j).setSponsorYear(pro.get(j).getSponsorYear() + stadiumSponsorContracts.get(w).getSecondDivisionAmount() * 1000);
                                pro.get(j).setSponsorWeek(pro.get(j).getSponsorWeek() + stadiumSponsorContracts.get(w).getSecondDivisionAmount() * 1000);
                            } else if (pro.get(j).getDivision() == 3) {
                                pro.get(j).setSponsorStadiumYear(pro.get(j).getSponsorStadiumYear() + stadiumSponsorContracts.get(w).getThirdDivisionAmount() * 1000);
                                pro.get(j).setCash(pro.get(j).getCash() + stadiumSponsorContracts.get(w).getThirdDivisionAmount() * 1000);
                                pro.get(j).setSponsorYear(pro.get(j).getSponsorYear() + stadiumSponsorContracts.get(w).getThirdDivisionAmount() * 1000);
                                pro.get(j).setSponsorWeek(pro.get(j).getSponsorWeek() + stadiumSponsorContracts.get(w).getThirdDivisionAmount() * 1000);
                            } else if (pro.get(j).getDivision() == 4) {
                                pro.get(j).setSponsorStadiumYear(pro.get(j).getSponsorStadiumYear() + stadiumSponsorContracts.get(w).getFourthDivisionAmount() * 1000);
                                pro.get(j).setCash(pro.get(j).getCash() + stadiumSponsorContracts.get(w).getFourthDivisionAmount() * 1000);
                                pro.get(j).setSponsorYear(pro.get(j).getSponsorYear() + stadiumSponsorContracts.get(w).getFourthDivisionAmount() * 1000);
                                pro.get(j).setSponsorWeek(pro.get(j).getSponsorWeek() + stadiumSponsorContracts.get(w).getFourthDivisionAmount() * 1000);
                            } else {
                                pro.get(j).setSponsorStadiumYear(pro.get(j).getSponsorStadiumYear() + stadiumSponsorContracts.get(w).getFifthDivisionAmount() * 1000);
                                pro.get(j).setCash(pro.get(j).getCash() + stadiumSponsorContracts.get(w).getFifthDivisionAmount() * 1000);
                                pro.get(j).setSponsorYear(pro.get(j).getSponsorYear() + stadiumSponsorContracts.get(w).getFifthDivisionAmount() * 1000);
                                pro.get(j).setSponsorWeek(pro.get(j).getSponsorWeek() + stadiumSponsorContracts.get(w).getFifthDivisionAmount() * 1000);
                            }

                        }
                    }

                    // Shirt sponsor away: goal bonus on away goals, and the win bonus when away
                    // goals exceed home goals.
                    for (q = 0; q < shirtSponsorContracts.size(); q++) {
                        if (shirtSponsorContracts.get(q).getDefending() == pro.get(j).getId_sponsorship_shirt()) {
                            pro.get(j).setSponsorShirtYear(pro.get(j).getSponsorShirtYear() + shirtSponsorContracts.get(q).getShooting() * 1000);
                            pro.get(j).setCash(pro.get(j).getCash() + shirtSponsorContracts.get(q).getShooting() * 1000);
                            pro.get(j).setSponsorYear(pro.get(j).getSponsorYear() + shirtSponsorContracts.get(q).getShooting() * 1000);
                            pro.get(j).setSponsorWeek(pro.get(j).getSponsorWeek() + shirtSponsorContracts.get(q).getShooting() * 1000);

                            pro.get(j).setSponsorShirtYear(pro.get(j).getSponsorShirtYear() + shirtSponsorContracts.get(q).getPace() * matchStates.get(i).getAway_goals() * 1000);
                            pro.get(j).setCash(pro.get(j).getCash() + shirtSponsorContracts.get(q).getPace() * matchStates.get(i).getAway_goals() * 1000);
                            pro.get(j).setSponsorWeek_performance(pro.get(j).getSponsorWeek_performance() + shirtSponsorContracts.get(q).getPace() * matchStates.get(i).getAway_goals() * 1000);
                            pro.get(j).setSponsorYear_performance(pro.get(j).getSponsorYear_performance() + shirtSponsorContracts.get(q).getPace() * matchStates.get(i).getAway_goals() * 1000);

                            if (matchStates.get(i).getHome_goals() < matchStates.get(i).getAway_goals()) {
                                pro.get(j).setSponsorShirtYear(pro.get(j).getSponsorShirtYear() + shirtSponsorContracts.get(q).getStamina() * 1000);
                                pro.get(j).setCash(pro.get(j).getCash() + shirtSponsorContracts.get(q).getStamina() * 1000);
                                pro.get(j).setSponsorWeek_performance(pro.get(j).getSponsorWeek_performance() + shirtSponsorContracts.get(q).getStamina() * 1000);
                                pro.get(j).setSponsorYear_performance(pro.get(j).getSponsorYear_performance() + shirtSponsorContracts.get(q).getStamina() * 1000);
                            }
                        }
                    }


                    // Both club sponsorship slots away, with the same field mapping as the home
                    // side.
                    for (q = 0; q < getClubSponsorContracts.size(); q++) {
                        if (getClubSponsorContracts.get(q).getDefending() == pro.get(j).getId_sponsorship_other1()) {
                            pro.get(j).setSponsorOther1Year(pro.get(j).getSponsorOther1Year() + getClubSponsorContracts.get(q).getShooting() * 1000);
                            pro.get(j).setCash(pro.get(j).getCash() + getClubSponsorContracts.get(q).getShooting() * 1000);
                            pro.get(j).setSponsorYear(pro.get(j).getSponsorYear() + getClubSponsorContracts.get(q).getShooting() * 1000);
                            pro.get(j).setSponsorWeek(pro.get(j).getSponsorWeek() + getClubSponsorContracts.get(q).getShooting() * 1000);

                            pro.get(j).setSponsorOther1Year(pro.get(j).getSponsorOther1Year() + getClubSponsorContracts.get(q).getPace() * matchStates.get(i).getAway_goals() * 1000);
                            pro.get(j).setCash(pro.get(j).getCash() + getClubSponsorContracts.get(q).getPace() * matchStates.get(i).getAway_goals() * 1000);
                            pro.get(j).setSponsorWeek_performance(pro.get(j).getSponsorWeek_performance() + getClubSponsorContracts.get(q).getPace() * matchStates.get(i).getAway_goals() * 1000);
                            pro.get(j).setSponsorYear_performance(pro.get(j).getSponsorYear_performance() + getClubSponsorContracts.get(q).getPace() * matchStates.get(i).getAway_goals() * 1000);

                            if (matchStates.get(i).getHome_goals() < matchStates.get(i).getAway_goals()) {
                                pro.get(j).setSponsorOther1Year(pro.get(j).getSponsorOther1Year() + getClubSponsorContracts.get(q).getStamina() * 1000);
                                pro.get(j).setCash(pro.get(j).getCash() + getClubSponsorContracts.get(q).getStamina() * 1000);
                                pro.get(j).setSponsorWeek_performance(pro.get(j).getSponsorWeek_performance() + getClubSponsorContracts.get(q).getStamina() * 1000);
                                pro.get(j).setSponsorYear_performance(pro.get(j).getSponsorYear_performance() + getClubSponsorContracts.get(q).getStamina() * 1000);
                            }
                        }

                        if (getClubSponsorContracts.get(q).getDefending() == pro.get(j).getId_sponsorship_other2()) {
                            pro.get(j).setSponsorOther2Year(pro.get(j).getSponsorOther2Year() + getClubSponsorContracts.get(q).getShooting() * 1000);
                            pro.get(j).setCash(pro.get(j).getCash() + getClubSponsorContracts.get(q).getShooting() * 1000);
                            pro.get(j).setSponsorYear(pro.get(j).getSponsorYear() + getClubSponsorContracts.get(q).getShooting() * 1000);
                            pro.get(j).setSponsorWeek(pro.get(j).getSponsorWeek() + getClubSponsorContracts.get(q).getShooting() * 1000);

                            pro.get(j).setSponsorOther2Year(pro.get(j).getSponsorOther2Year() + getClubSponsorContracts.get(q).getPace() * matchStates.get(i).getAway_goals() * 1000);
                            pro.get(j).setCash(pro.get(j).getCash() + getClubSponsorContracts.get(q).getPace() * matchStates.get(i).getAway_goals() * 1000);
                            pro.get(j).setSponsorWeek_performance(pro.get(j).getSponsorWeek_performance() + getClubSponsorContracts.get(q).getPace() * matchStates.get(i).getAway_goals() * 1000);
                            pro.get(j).setSponsorYear_performance(pro.get(j).getSponsorYear_performance() + getClubSponsorContracts.get(q).getPace() * matchStates.get(i).getAway_goals() * 1000);

                            if (matchStates.get(i).getHome_goals() < matchStates.get(i).getAway_goals()) {
                                pro.get(j).setSponsorOther2Year(pro.get(j).getSponsorOther2Year() + getClubSponsorContracts.get(q).getStamina() * 1000);
                                pro.get(j).setCash(pro.get(j).getCash() + getClubSponsorContracts.get(q).getStamina() * 1000);
                                pro.get(j).setSponsorWeek_performance(pro.get(j).getSponsorWeek_performance() + getClubSponsorContracts.get(q).getStamina() * 1000);
                                pro.get(j).setSponsorYear_performance(pro.get(j).getSponsorYear_performance() + getClubSponsorContracts.get(q).getStamina() * 1000);
                            }


                        }
                    }

                }

            }

        }

        // Division, ascending.
        Comparator comp5 = new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                Team e1 = (Team) o1;
                Team e2 = (Team) o2;

                return e1.getDivision() - e2.getDivision();

            }
        };

        // Points, descending, compared only inside one division.
        Comparator comp7 = Collections.reverseOrder(new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                Team e1 = (Team) o1;
                Team e2 = (Team) o2;
                if (e1.getDivision() == e2.getDivision()) {
                    return e1.getPoints() - e2.getPoints();
                }
                return 0;
            }
        });


        // Goal difference, descending, for clubs level on points in the same division. For
        // example, +5 ranks above +3.
        Comparator comp8 = Collections.reverseOrder(new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                Team e1 = (Team) o1;
                Team e2 = (Team) o2;
                if (e1.getPoints() == e2.getPoints() && e1.getDivision() == e2.getDivision()) {
                    return e1.getGoalScored() - e1.getGoalConceded() - (e2.getGoalScored() - e2.getGoalConceded());
                }
                return 0;
            }
        });

        // Goals scored, descending, when division, points and goal difference are all level.
        Comparator comp9 = Collections.reverseOrder(new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                Team e1 = (Team) o1;
                Team e2 = (Team) o2;
                if (e1.getDivision() == e2.getDivision() && e1.getPoints() == e2.getPoints() && e1.getGoalScored() - e1.getGoalConceded() == e2.getGoalScored() - e2.getGoalConceded()) {
                    return e1.getGoalScored() - e2.getGoalScored();
                }
                return 0;
            }
        });

        // Four stable sorts in turn give the order division, then points, then goal difference,
        // then goals scored. Each later pass only reorders ties left by the earlier keys.
        Collections.sort(pro, comp5);
        Collections.sort(pro, comp7);
        Collections.sort(pro, comp8);
        Collections.sort(pro, comp9);


        // each division holds 14 teams
        for (int z = 0; z < pro.size(); z++) {

            if (pro.get(z).getDivision() == 1) {


                // In division 1, the place is the list position plus one.
                pro.get(z).setPlace(z + 1);
            } else if (pro.get(z).getDivision() == 2) {
                // Place inside the division is the list position minus 14 for each earlier
                // division. For example, index 17 in division 2 gives 18 - 14 = 4th.
                pro.get(z).setPlace(z + 1 - 14);
            } else if (pro.get(z).getDivision() == 3) {
                pro.get(z).setPlace(z + 1 - 28);
            } else if (pro.get(z).getDivision() == 4) {
                pro.get(z).setPlace(z + 1 - 42);
            } else {
                pro.get(z).setPlace(z + 1 - 56);
            }

        }
        // Saves every club, then clears the local lists.
        cnt.updateTeams(pro);
        cnt.close();
        pro.clear();
        amount.clear();

    }

    /**
     * Recomputes the possession percentages, the recent-possession bar and the ball-recovery
     * counts from matchState. Home zone shares are taken over the home side's own plays and away
     * zone shares over the away side's plays, so each side's zones add up on their own.
     */
    final void updateStats() {
        // Plays with away possession: all plays minus the home count.
        int g = matchState.getNumPlaysInMatch() - matchState.getPossHome();
        // Home share of all plays. It needs at least one counted play, which advanceMinute
        // guarantees on the first step. For example, 24 home plays out of 40 give 0.6.
        float aw = (float) matchState.getPossHome() / (float) matchState.getNumPlaysInMatch();
        // Each zone share is 0 when its side has no plays yet, instead of dividing by zero. For
        // example, 6 attacking plays out of 24 home plays give 25%.
        float bw = g > 0 ? (float) matchState.getPossAway_att() / (float) g : 0f;
        float cw = matchState.getPossHome() > 0 ? (float) matchState.getPossHome_att() / (float) matchState.getPossHome() : 0f;
        float dw = matchState.getPossHome() > 0 ? (float) matchState.getPossHome_mid() / (float) matchState.getPossHome() : 0f;
        float ew = g > 0 ? (float) matchState.getPossAway_sides() / (float) g : 0f;
        float fw = matchState.getPossHome() > 0 ? (float) matchState.getPossHome_sides() / (float) matchState.getPossHome() : 0f;
        float gw = g > 0 ? (float) matchState.getPossAway_center() / (float) g : 0f;
        float hw = matchState.getPossHome() > 0 ? (float) matchState.getPossHome_center() / (float) matchState.getPossHome() : 0f;
        float iw = g > 0 ? (float) matchState.getPossAway_mid() / (float) g : 0f;
        float jw = matchState.getPossHome() > 0 ? (float) matchState.getPossHome_def() / (float) matchState.getPossHome() : 0f;
        float kw = g > 0 ? (float) matchState.getPossAway_def() / (float) g : 0f;

        // Always exactly one decimal, with the device locale's decimal separator.
        NumberFormat decimalFormat1 = NumberFormat.getInstance();
        decimalFormat1.setMaximumFractionDigits(1);
        decimalFormat1.setMinimumFractionDigits(1);
        double sharePercent = aw * 100.0F;
        // A 0.6 share shows as 60.0% for home and 40.0% for away.
        passesHomeLabel.setText(decimalFormat1.format(sharePercent) + "%");
        passesAwayValue.setText(decimalFormat1.format(100.0 - sharePercent) + "%");
        // Target names differ from the views they alias. For instance, attackHomeText is the away
        // attacking view and receives bw, the away attacking share.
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
        // Share of home steps in the window. For example, 25 entries with 10 ones give (25 - 10) /
        // 25 × 100 = 60.
        if (shotHistory.size() > 0) {
            float lineWidth = (float) (shotHistory.size() - c) / (float) (shotHistory.size()) * 100;
            lineBar.setProgress(lineWidth);
        }
        // Recovery totals and their tackle and interception splits go to the duel labels.
        shotsHomeField.setText(String.valueOf(matchState.getRecoveryHome_total()));
        awayCornerCount.setText(String.valueOf(matchState.getRecoveryAway_total()));
        foulsHomeField.setText(String.valueOf(matchState.getRecoveryHome_tackling()));
        foulsHomeYellow.setText(String.valueOf(matchState.getRecoveryAway_tackling()));
        foulCountLabel.setText(String.valueOf(matchState.getRecoveryHome_interception()));
        shotsAwayField.setText(String.valueOf(matchState.getRecoveryAway_interception()));
    }


    /**
     * Styles both clubs from TeamDatabase. The match's home club is read into away* locals and the
     * away club into home* locals. Because onCreate aliases awayTeamName, awayBadgeView and
     * awayScoreView to the home-side views, each club still lands on its own side. On a colour
     * clash the away club's primary and secondary are exchanged. The results end in
     * homePrimaryColor and the other colour fields that the flashes and the highlight use.
     */
    private void setupTeamStyles() {
        NumberFormat decimalFormat1 = NumberFormat.getInstance();
        decimalFormat1.setMaximumFractionDigits(0);
        decimalFormat1.setMinimumFractionDigits(0);
        TeamDatabase db1 = new TeamDatabase(this);
        String awayName = db1.getName(matchState.getId_home());
        int awayLogo = db1.getBadge(matchState.getId_home());
        String awayPrimary = db1.getColorPrincipal(matchState.getId_home());
        String awaySecondary = db1.getColorSecondary(matchState.getId_home());
        String homeName = db1.getName(matchState.getId_away());
        int homeLogo = db1.getBadge(matchState.getId_away());
        String homePrimary = db1.getColorPrincipal(matchState.getId_away());
        String homeSecondary = db1.getColorSecondary(matchState.getId_away());
        db1.close();
        String vsat, vsht;
        awayTeamPrimary = awayPrimary;
        homeTeamPrimary = homePrimary;
        awayTeamSecondary = awaySecondary;
        homeTeamSecondary = homeSecondary;
        // when both primary colours are too close, the second team uses its secondary colour
        if (awayTeamPrimary.equals("#008000") && homeTeamPrimary.equals("#3C6746")) {
            // The two listed codes, in either order, count as a clash. The bar takes the home
            // club's primary and the away club's secondary, and the away pair is exchanged.
            lineBar.setProgressColor(Color.parseColor(awayTeamPrimary));
            lineBar.setSecondaryProgressColor(Color.parseColor(homeTeamSecondary));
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
            // No clash: the bar shows the home club's primary against the away club's primary.
            if (!awayTeamPrimary.equals(homeTeamPrimary)) {
                lineBar.setProgressColor(Color.parseColor(awayTeamPrimary));
                lineBar.setSecondaryProgressColor(Color.parseColor(homeTeamPrimary));
            } else {
                // Identical primaries also count as a clash and are handled the same way.
                lineBar.setProgressColor(Color.parseColor(awayTeamPrimary));
                lineBar.setSecondaryProgressColor(Color.parseColor(homeTeamSecondary));
                vsat = homeTeamPrimary;
                homeTeamPrimary = homeTeamSecondary;
                homeTeamSecondary = vsat;
            }
        }
        // Badge types 0 and 2 are tinted with the secondary colour and circled with the primary.
        // Types 1, 3 and any other value use the reverse. These use the colours as read, before
        // any clash swap.
        if (awayLogo == 0) {
            Drawable shirt = getResources().getDrawable(R.drawable.badge100_type0);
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
        // The away club's badge follows the same type rule.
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

        // Label text followed by the division number, formatted with no decimals.
        vsat = getResources().getString(R.string.Division) + decimalFormat1.format(divisionIndex);
        scoreCompetition.setText(vsat);

        vsht = getResources().getString(R.string.Week3) + decimalFormat1.format(week);
        weekLabel.setText(vsht);
        // Attendance with the locale's grouping and no decimals.
        attendanceLabel.setText(decimalFormat1.format(matchState.getAttendance()));
        // Fills the ticket price label and the stadium location label.
        setIntensityText();
        setLocationText();
        // The colours for the flashes and the highlight: home from the away* fields, away from the
        // possibly exchanged home* fields.
        homePrimaryColor = awayTeamPrimary;
        homeSecondaryColor = awayTeamSecondary;
        awayPrimaryColor = homeTeamPrimary;
        awaySecondaryColor = homeTeamSecondary;
        // Initial commentary until the first tactic comment replaces it.
        vsat = getResources().getString(R.string.strategy_cooment_0);
        clockLabel.setText(vsat);
    }

    /**
     * Copies the measured pitch size. It is called from onWindowFocusChanged because a view has no
     * size before layout, and until then every move offset would be 0.
     */
    private void captureSize() {
        fieldWidth = contentLayout.getWidth();
        fieldHeight = contentLayout.getHeight();
        cellWidth = fieldWidth;
        cellHeight = fieldHeight;
    }

    /**
     * Pulses the marker up to 1.3 and back when a step stays in the same area while possession
     * changes. The highlight switches to the side now in possession at the peak. Timings by speed:
     * 0 gives a 100 ms wait, 50 ms up, a 350 ms wait and 50 ms down; 1 waits 200 ms before
     * shrinking; 2 uses 40, 20, 100 and 20 ms.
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
        // Both animators target the current scale, so the pulse ends at the normal size whatever
        // the starting scale.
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
        // The listener sits on one animator of the growing set. It ends together with the set
        // because the set gives all its children the same duration.
        ball2animatorX.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                setHighlightColors(matchState.isHomeHasTheBall());
                animatorSet2.start();
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
        // Shrink end: continue while autoPlay is set, otherwise clear and go idle.
        animatorY.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                if (autoPlay) {
                    advanceMinute();
                } else {
                    animatedField.clearAnimation();
                    animationIdle = true;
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
     * Shows the ticket price that updateGames charges per spectator in this division: 20, 30, 38,
     * 44, or 60 for division 1 and any other value.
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
     * Opens the fixtures screen with the division, week and user id. finish removes this activity,
     * so the back button cannot return to the finished match.
     */
    private void openPosFixtures() {
        Intent newAct = new Intent(this, PosMatchFixtures.class);
        newAct.putExtra("div_user", divisionIndex);
        newAct.putExtra("week", week);
        newAct.putExtra("idPlayer", userTeamId);
        startActivity(newAct);
        finish();

    }

    /**
     * First the translation held in currentTranslationX/Y is undone over 50 ms and both are
     * zeroed, then the field rotates to 10 degrees. processMinute runs in both branches, but only
     * a playing match goes on to advanceMinute.
     */
    private void animateRotation() {
        animatedField.animate()
                .translationXBy(-currentTranslationX)
                .translationYBy(-currentTranslationY)
                .setDuration(50)
                .setInterpolator(new AccelerateDecelerateInterpolator())
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        currentTranslationX = 0;
                        currentTranslationY = 0;
                        // rotation sets an absolute angle, so the pitch settles at 10 degrees
                        // whatever its current rotation.
                        animatedField.animate()
                                .rotation(10f)
                                .setDuration(400)
                                .setInterpolator(new AccelerateDecelerateInterpolator())
                                .withEndAction(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The highlight follows the side now in possession before
                                        // play continues.
                                        setHighlightColors(matchState.isHomeHasTheBall());
                                        if (autoPlay) {
                                            processMinute(matchTimeInMinutes);
                                            advanceMinute();
                                        } else {
                                            processMinute(matchTimeInMinutes);
                                            animationIdle = true;
                                        }
                                    }
                                });
                    }
                });
    }

    /**
     * Fixtures are sorted by penaltiesHome, highest first, which league rows leave at 0. The sort is
     * stable, so they keep the order returned by the database.
     */
    private void loadStandings() {
        ResultDatabase db = new ResultDatabase(this);
        // Replaces the fixture list on every call.
        clubs = db.getResultsForWeek(week);
        db.close();
        Comparator<SeasonStanding> comparator = new Comparator<SeasonStanding>() {
            @Override
            public int compare(SeasonStanding left, SeasonStanding right) {
                return right.getPenaltiesHome() - left.getPenaltiesHome();
            }
        };
        Collections.sort(clubs, comparator);
    }

    /**
     * Shows the home club's ground as its stadium name, a comma, and its city.
     */
    private void setLocationText() {
        StadiumDatabase2 db = new StadiumDatabase2(this);
        String location = db.getName(matchState.getId_home()) + ", " + db.getCity(matchState.getId_home());
        locationText.setText(location);
        db.close();
    }

    /**
     * One simulation step. While autoPlay is true, the end callbacks of playGoalAnimation,
     * animateRotation and the 45 degree rotation below call this method again, so the match runs
     * as a chain of animations. Once autoPlay is false, the chain ends at the next callback and
     * animationIdle is set to true.
     */
    final void advanceMinute() {
        // Very first step: one play is counted and credited to the home side in midfield and in
        // the centre, so updateStats never divides by zero.
        if (matchTimeInMinutes == 0 && matchState.getNumPlaysInMinute() == 0) {
            matchState.setNumPlaysInMinute(1);
            matchState.setNumPlaysInMatch(1);
            matchState.setPossHome(1);
            matchState.setPossHome_mid(matchState.getPossHome_mid() + 1);
            matchState.setPossHome_center(matchState.getPossHome_center() + 1);
        }
        // 45 ends the first half and 90 ends the second; from 89 on, the stoppage value stands.
        if (matchTimeInMinutes < 89) {
            // isHalfTime true means the first half is running.
            endMinute = isHalfTime ? 45 : 90;
        }
        // stoppage time at the end of the second half
        if (matchTimeInMinutes == 89 && endMinute == 90) {
            double randomValue = Math.random() * 2.0;
            // The stoppage value is 91, plus a third of all substitutions and a third of all goals
            // (each truncated on its own), plus 0 or 1 at random. For example, 5 substitutions and
            // 4 goals give 91 + 1 + 1 + r, so 93 or 94. It is computed once, when the clock first
            // shows 89.
            endMinute = (int) ((matchState.getIdSubsHomeIn().size() + matchState.getIdSubsAwayIn().size()) / 3.0) + (int) ((matchState.getHome_goals() + matchState.getAway_goals()) / 3.0) + 91 + (int) randomValue;
        }
        if (matchTimeInMinutes < endMinute) {
            // Three plays make one minute. The play counter is reset here once it reaches 3.
            if (matchState.getNumPlaysInMinute() >= 3) {
                matchTimeInMinutes += 1;
                minute = matchTimeInMinutes;
                matchState.setNumPlaysInMinute(0);
            }
            String scoreboard = matchTimeInMinutes + "'";
            minuteLabel.setText(scoreboard);
            // Right after a missed shot, no possession is run. The typeOfPass below restarts play
            // instead.
            if (!matchState.isShotMissedNow()) {
                matchState.runPossession();
                updateStats();
                if (matchState.isHomeHasTheBall()) {
                    // Window of at most 25 entries. Below 25 it grows; at 25 the oldest entry is
                    // dropped before the new one is added.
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
                // A change of possession picks the pass type for the side that now has the ball.
                if (matchState.isPossessionChanged()) {
                    matchState.typeOfPass();
                }
            }
            int eventResult = 0;
            // Moves or shoots only when possession stayed the same. A negative result sends the
            // step to the danger branch below.
            if (!matchState.isPossessionChanged()) {
                eventResult = matchState.movePositionOrShoot(matchTimeInMinutes, matchState.getHome_goals(), matchState.getAway_goals());
            }
            // The missed-shot flag is cleared once, and the pass type restarts play.
            if (matchState.isShotMissedNow()) {
                matchState.setShotMissedNow(false);
                matchState.typeOfPass();
            }
            if (eventResult > -1) {
                // The new zone becomes the ball position and is compared with the zone the pass
                // started from.
                int type = matchState.whereToPass();
                matchState.setPos_WhereIsTheBall(type);
                int lastType = matchState.getFromWhereToPass();

                boolean getNextEvent = false;
                // Chained when the zone is unchanged or when both zones share one of five groups:
                // 2 to 4, 12 to 14, 22 to 24, 17 to 19 or 7 to 9. For example, 3 to 4 chains and 3
                // to 8 does not.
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
                // A change of possession counts as a recovery for the side that now has the ball:
                // a tackle when chained, an interception otherwise.
                if (matchState.isPossessionChanged()) {
                    if (!matchState.isHomeHasTheBall()) {
                        if (getNextEvent) {
                            matchState.setRecoveryAway_total(matchState.getRecoveryAway_total() + 1);
                            matchState.setRecoveryAway_tackling(matchState.getRecoveryAway_tackling() + 1);
                        } else {
                            matchState.setRecoveryAway_total(matchState.getRecoveryAway_total() + 1);
                            matchState.setRecoveryAway_interception(matchState.getRecoveryAway_interception() + 1);
                        }
                    } else {
                        if (getNextEvent) {
                            matchState.setRecoveryHome_total(matchState.getRecoveryHome_total() + 1);
                            matchState.setRecoveryHome_tackling(matchState.getRecoveryHome_tackling() + 1);
                        } else {
                            matchState.setRecoveryHome_total(matchState.getRecoveryHome_total() + 1);
                            matchState.setRecoveryHome_interception(matchState.getRecoveryHome_interception() + 1);
                        }
                    }
                }
                // There are four outcomes. No chain and no shot animates a move with highlight
                // colours. A chained shot plays the goal zoom. An unchained shot uses
                // animateToZone. A chained non-shot rotates the field 45 degrees and then continues
                // the loop.
                if (getNextEvent == false && !matchState.isPossessionChanged()) {
                    // The highlight is set before the move, because animateMove does not set it
                    // itself.
                    setHighlightColors(matchState.isHomeHasTheBall());
                    animateMove(type, matchState.isHomeHasTheBall());
                } else if (getNextEvent && matchState.isPossessionChanged()) {
                    // Same area and a change of possession: the scale pulse marks the turnover.
                    playGoalAnimation();
                } else if (getNextEvent == false) {
                    // A new area after a change of possession: the move animation also sets the
                    // highlight as it starts.
                    animateToZone(type, matchState.isHomeHasTheBall());
                } else {
                    // The rotation is absolute, so repeated chains keep the pitch at 45 degrees
                    // until animateRotation sets 10.
                    animatedField.animate()
                            .rotation(45f)
                            .setDuration(300)
                            .setInterpolator(new AccelerateDecelerateInterpolator())
                            .withEndAction(new Runnable() {
                                @Override
                                public void run() {
                                    if (autoPlay) {
                                        advanceMinute();
                                    } else {
                                        animationIdle = true;
                                    }
                                }
                            });
                }
            } else {

                // When Danger() is false, the chance fizzles through the zoom and ZoomEndAction.
                // When it is true, resolveTurn plays the chance out.
                if (matchState.Danger() == false) {
                    playBallKickSound();
                    playZoomAnimation();
                } else {
                    resolveTurn();
                }


            }
            // Once per minute, on the first play, between minutes 1 and 89: fitness and then
            // injuries, each injury logged one minute ahead.
            if (matchState.getNumPlaysInMinute() == 1 && matchTimeInMinutes > 0 && matchTimeInMinutes < 90) {
                matchState.updateFitness();
                matchState.isInjuryFunc(matchTimeInMinutes);
                if (matchState.isInjury_home()) {
                    // The new injury entry is read from the end of matchState's injury lists.
                    appendInjuryEvent(matchTimeInMinutes + 1, true);
                }
                if (matchState.isInjury_away()) {
                    appendInjuryEvent(matchTimeInMinutes + 1, false);
                }
            }
            // Every fifth minute, including minute 0, the commentary shows the rival tactic
            // comment.
            if (matchTimeInMinutes % 5 == 0 && matchState.getNumPlaysInMinute() == 1) {
                String s = matchTimeInMinutes + "' - " + matchState.getCommentRivalTactic_middleGame(this);
                clockLabel.setText(s);
            }
            // Every third minute except minute 0, the formation strength is refreshed.
            if (matchTimeInMinutes % 3 == 0 && matchState.getNumPlaysInMinute() == 1 && matchTimeInMinutes != 0) {
                matchState.refreshFormationStrengh();
            }
        } else {
            // First end of time: half-time banner. Second end: full-time banner.
            if (isHalfTime) {
                isHalfTime = false;
                startNewMatch();
            } else {
                showMatchStartDialog();
            }
        }
    }

    /**
     * Zooms the marker to 1.3 after a delay equal to the duration, 100 ms or 50 ms at speed 2. The
     * value named scale, 25 or 10, becomes ZoomEndAction's wait before shrinking. For example,
     * speed 0 gives a 100 ms wait, a 100 ms zoom, a 25 ms wait and a 100 ms shrink.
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

    /**
     * Runs simulateMatch off the main thread. It holds the activity weakly, and each callback
     * first checks that the activity still exists and is not finishing. Before the work, the
     * continue button is disabled and the progress header shown. Afterwards, the header is hidden
     * and the fixtures screen opens.
     */
    static class SimulateTask extends AsyncTask<Void, Void, Void> {
        private WeakReference<MatchDiv> activity;

        SimulateTask(MatchDiv context) {
            activity = new WeakReference<>(context);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // Background thread: the simulation and all database writes in updateGames run here.
            final MatchDiv activity = this.activity.get();
            if (activity != null && !activity.isFinishing()) {
                activity.simulateMatch();
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            // Main thread: blocks further presses and shows the progress header.
            final MatchDiv activity = this.activity.get();
            if (activity == null || activity.isFinishing()) {
                return;
            }
            activity.simulateButton.setClickable(false);
            activity.eventLayout.setVisibility(View.VISIBLE);
        }

        @Override
        protected void onPostExecute(Void result) {
            final MatchDiv activity = this.activity.get();
            if (activity == null || activity.isFinishing()) {
                return;
            }
            // Main thread again, after simulateMatch has returned.
            activity.eventLayout.setVisibility(View.GONE);
            activity.openPosFixtures();
        }
    }

    /**
     * Applies the reply from the changes screen. A RESULT_OK reply sets every tactic from its
     * extra (0 when missing) and logs the substitutions. It sets the flank and offside flags from
     * 0/1 values, restores names and substitution counts from MatchSubsHelper, and rebuilds the
     * user's lineup from the returned position map.
     */
    @SuppressLint("UseSparseArrays")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String event;
        HashMap TroopsHome;
        HashMap TroopsAway;
        ArrayList<String> subsInName;
        ArrayList<String> subsOutName;
        boolean changeHasBeenMade;

        // True when the user's club is the home side. It picks which returned lineup is read
        // below.
        boolean isHomePlayerAction = (matchState.getId_home() == userTeamId);

        // Any other result code leaves matchState unchanged.
        if (resultCode == RESULT_OK) {
            TroopsHome = (HashMap) data.getSerializableExtra("LineUpHomeID");
            TroopsAway = (HashMap) data.getSerializableExtra("LineUpAwayID");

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
            // The flag is false when the extra is missing.
            changeHasBeenMade = data.getBooleanExtra("changeHasBeenMade", false);

            int exploreFlanksHome = data.getIntExtra("exploreFlanks_home", 0);
            int exploreFlanksAway = data.getIntExtra("exploreFlanks_away", 0);

            int offsideTrapHome = data.getIntExtra("offsideTrap_home", 0);
            int offsideTrapAway = data.getIntExtra("offsideTrap_away", 0);

            subsInName = ((ArrayList<String>) data.getSerializableExtra("nameSubsIn"));
            subsOutName = ((ArrayList<String>) data.getSerializableExtra("nameSubsOut"));

            // IF CHANGES HAVE BEEN MADE
            if (changeHasBeenMade) {

                // The current log text is the base to which the substitution lines are added.
                event = eventLog.getText().toString();
                // the log is rebuilt here; it keeps its text when no substitutions were listed
                String newLog = event;
                String subs = getString(R.string.font_awesome_subs);

                // Names are logged only when both lists have the same length. Each pair adds a
                // line of the form minute' - icon In is in. Out is out.
                if (subsInName.size() == subsOutName.size()) {
                    for (int i = 0; i < subsInName.size(); i++) {

                        if (matchState.getId_home() == userTeamId) {
                            newLog = event + minute + "\' - " + subs + " " + subsInName.get(i) + " is in. " + subsOutName.get(i) + " is out\n";
                        } else {
                            newLog = event + minute + "\' - " + subs + " " + subsInName.get(i) + " is in. " + subsOutName.get(i) + " is out\n";
                        }
                        event = newLog;
                    }
                }
                eventLog.setText(newLog);
            }

            // The extras carry 0 for off and any other value for on.
            if (exploreFlanksHome == 0) {
                matchState.setExploreflanks_home(false);
            } else {
                matchState.setExploreflanks_home(true);
            }
            if (exploreFlanksAway == 0) {
                matchState.setExploreflanks_away(false);
            } else {
                matchState.setExploreflanks_away(true);
            }
            if (offsideTrapHome == 0) {
                matchState.setOffsidetrap_home(false);
            } else {
                matchState.setOffsidetrap_home(true);
            }
            if (offsideTrapAway == 0) {
                matchState.setOffsidetrap_away(false);
            } else {
                matchState.setOffsidetrap_away(true);
            }

            MatchSubsHelper mydbSubs = new MatchSubsHelper(this);

            // Names and substitution counts come back through the table that onClick wrote before
            // opening the screen.
            matchState.setName_home (mydbSubs.getHomeName());
            matchState.setName_away (mydbSubs.getAwayName());
            matchState.setnSubs_home(mydbSubs.getHomeNumSubs());
            matchState.setnSubs_away(mydbSubs.getAwayNumSubs());
            mydbSubs.close();

            matchState.setPositionsActive();
            PlayerDatabase db = new PlayerDatabase(this);
            HashMap<Integer, Player> newLineup;

            // Only the user's side is read from the database, using the returned map from
            // positions to squad numbers.
            if(isHomePlayerAction==true){
                newLineup = db.getPlayersBySlot (TroopsHome);
            }else{
                newLineup = db.getPlayersBySlot (TroopsAway);
            }
            db.close();

            // Installs the new lineup, then refreshes the bench and the totals in matchState.
            matchState.fillUserLineUpFromSubs(userTeamId, newLineup);
            matchState.refreshSubsMatch();
            matchState.makeAllSomas();
        }
    }

    /**
     * Back is blocked during the match: only a toast is shown, and the activity stays.
     */
    @Override
    public void onBackPressed() {
        Toast.makeText(getApplicationContext(), getString (R.string.backpressed), Toast.LENGTH_SHORT).show();
    }

    /**
     * Handles the five buttons. changeButton and startButton act only while animationIdle is true.
     */
    @SuppressLint("UseSparseArrays")
    @Override
    public void onClick(View v) {
        if(v== simulateButton){
            // Each press starts a new task. onPreExecute makes the button unclickable.
            new SimulateTask(this).execute();

        }
        // Opens the changes screen. It pauses, saves the current morale and fitness of both
        // lineups, stores names and substitution counts in MatchSubsHelper, and passes each lineup
        // as position to squad number, along with the bench squad numbers and all tactics.
        if (v == changeButton && animationIdle ==true) {
            autoPlay = false;

            startButton.setText(R.string.font_awesome_start);
            HashMap IdLineUpHome = new HashMap();
            HashMap IdLineUpAway = new HashMap();
            ArrayList<Integer> IdSubs1 = new ArrayList<Integer>();
            ArrayList<Integer> IdSubs2 = new ArrayList<Integer>();
            // Position key to squad number for the home side, then the same for the away side.
            Iterator iterator = matchState.getActualLineup_home().entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry mapElement = (Map.Entry)iterator.next();
                IdLineUpHome.put (mapElement.getKey(),((Player) mapElement.getValue()).getSquadNumber());
            }
            iterator = matchState.getActualLineup_away().entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry mapElement = (Map.Entry)iterator.next();
                IdLineUpAway.put (mapElement.getKey(),((Player) mapElement.getValue()).getSquadNumber());
            }

            for (int i=0; i<matchState.getSubs_home().size(); i++)
            {
                IdSubs1.add(matchState.getSubs_home().get(i).getSquadNumber());
            }

            for (int i=0; i<matchState.getSubs_away().size(); i++)
            {
                IdSubs2.add(matchState.getSubs_away().get(i).getSquadNumber());
            }

            // Saves the in-match morale and fitness so the changes screen reads current values.
            PlayerDatabase db = new PlayerDatabase(this);
            db.saveMoraleAndFitness (matchState.getActualLineup_home ());
            db.saveMoraleAndFitness (matchState.getActualLineup_away ());
            db.close();

            Intent intentChanges = new Intent(MatchDiv.this, Match_Changes.class);
            MatchSubsHelper dbSubs = new MatchSubsHelper(this);
            // The table is cleared first, so it holds a single row for this match.
            dbSubs.clearMatchSubs();
            dbSubs.insertMatchSubs(
                    matchState.getName_home (), matchState.getName_away (),
                    matchState.getnSubs_home (), matchState.getnSubs_away ());
            dbSubs.close();

            intentChanges.putExtra("indexLineUpChosenHome", IdLineUpHome);
            intentChanges.putExtra("indexLineUpChosenAway", IdLineUpAway);
            intentChanges.putIntegerArrayListExtra("indexSubsChosenHome", IdSubs1);
            intentChanges.putIntegerArrayListExtra("indexSubsChosenAway", IdSubs2);

            boolean isHomePlayerAction = (matchState.getId_home() == userTeamId);
            intentChanges.putExtra("minutes", minute);
            intentChanges.putExtra("goalsH", matchState.getHome_goals());
            intentChanges.putExtra("goalsA", matchState.getAway_goals());
            intentChanges.putExtra("idPlayer", userTeamId);
            intentChanges.putExtra("isHome", isHomePlayerAction);
            intentChanges.putExtra("formation_now_home", matchState.getFormation_now_home());
            intentChanges.putExtra("formation_now_away", matchState.getFormation_now_away());
            intentChanges.putExtra("passingStyle_home", matchState.getId_passingStyle_home());
            intentChanges.putExtra("passingStyle_away", matchState.getId_passingStyle_away());
            intentChanges.putExtra("playingStyle_home", matchState.getId_playingStyle_home());
            intentChanges.putExtra("playingStyle_away", matchState.getId_playingStyle_away());
            intentChanges.putExtra("pressure_home", matchState.getId_pressure_home());
            intentChanges.putExtra("pressure_away", matchState.getId_pressure_away());
            intentChanges.putExtra("shooting_home", matchState.getId_shooting_home());
            intentChanges.putExtra("shooting_away", matchState.getId_shooting_away());
            // Booleans travel as 0 or 1, the form onActivityResult reads back.
            if(matchState.getExploreflanks_home() ==false){
                intentChanges.putExtra("exploreFlanks_home", 0);
            }else{
                intentChanges.putExtra("exploreFlanks_home", 1);
            }

            if(matchState.getExploreflanks_away() ==false){
                intentChanges.putExtra("exploreFlanks_away", 0);
            }else{
                intentChanges.putExtra("exploreFlanks_away", 1);
            }

            if(matchState.getOffsidetrap_home() ==false){
                intentChanges.putExtra("offsideTrap_home", 0);
            }else{
                intentChanges.putExtra("offsideTrap_home", 1);
            }

            if(matchState.getOffsidetrap_away() ==false){
                intentChanges.putExtra("offsideTrap_away", 0);
            }else{
                intentChanges.putExtra("offsideTrap_away", 1);
            }

            intentChanges.putExtra("setPieceTaker_home", matchState.getSetPieceTaker_home());
            intentChanges.putExtra("setPieceTaker_away", matchState.getSetPieceTaker_away());

            // The reply arrives in onActivityResult under the same request code.
            startActivityForResult(intentChanges, LINE_UP_REQUEST);
        }

        if (v == soundButton) {
            isMuted =!isMuted;

            if (isMuted == true) {
                soundButton.setText(R.string.font_awesome_nosound);
            } else {
                soundButton.setText(R.string.font_awesome_sound);
            }
        }

        if (v ==fastButton) {
            // Cycles 1 to 2, 0 to 1, and 2 or any other value back to 0. Speed 2 shows the fast
            // icon twice.
            if (speedMode == 1) {
                speedMode = 2;
                String text = getString(R.string.font_awesome_fast) + getString(R.string.font_awesome_fast);
                fastButton.setText(text);
            } else if (speedMode == 0) {
                speedMode = 1;
                fastButton.setText(R.string.font_awesome_fast);
            } else {
                speedMode = 0;
                fastButton.setText(R.string.font_awesome_slower);
            }
        }
        if (v == startButton && animationIdle ==true) {
            // Pausing marks the screen busy, and the running chain's next end callback sees
            // autoPlay false and sets animationIdle again. Resuming runs the next step at once.
            autoPlay=!autoPlay;

            if (autoPlay == false) {
                animationIdle = false;
                startButton.setText(R.string.font_awesome_start);
            }
            if (autoPlay == true) {
                startButton.setText(R.string.font_awesome_pause);
                advanceMinute();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_match_div);

        // Portrait is requested on every platform level except Android 8.0 (API 26).
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // Header
        eventLayout = findViewById(R.id.linlaHeaderProgress);
        // Text View
        commentsView = findViewById(R.id.commentsView);
        ballPosBorder = findViewById(R.id.ball_pos_border);
        minuteLabel = findViewById(R.id.minutes_label);
        // Layout
        contentLayout = findViewById(R.id.RLfield);
        // Team Names and Scores
        homeLabel = findViewById(R.id.fix_champ_homeName);
        // awayNameView shows the away club's name. setupTeamStyles writes to it through
        // homeTeamName.
        awayNameView = findViewById(R.id.fix_champ_awayName);
        homeScoreLabel = findViewById(R.id.fix_champ_resultHome);
        awayGoals = findViewById(R.id.fix_champ_resultAway);
        homeBadge = findViewById(R.id.match_badgeHome);
        awayBadge = findViewById(R.id.match_badgeAway);
        homeCircle = findViewById(R.id.badgesecondcolor_home);
        awayCircle = findViewById(R.id.badgesecondcolor_away);
        // Possession
        progressBar = findViewById(R.id.match_progress_possession_last8);
        divisionText = findViewById(R.id.match_Division);
        homeNameLabel = findViewById(R.id.match_Week);
        ticketPriceText = findViewById(R.id.match_ticketprice);
        homeShotsLabel = findViewById(R.id.match_namestadium);
        attendanceView = findViewById(R.id.match_attendance);
        clockLabel = findViewById(R.id.rivalsCommentary);
        // Possession
        homeWinPercentText = findViewById(R.id.poss_total_home);
        awayWinPercentText = findViewById(R.id.poss_total_away);
        defensePossessionHome = findViewById(R.id.poss_def_home);
        crossLabel = findViewById(R.id.poss_mid_home);
        attackPossessionHome = findViewById(R.id.poss_atk_home);
        awayPossessionText = findViewById(R.id.poss_def_away);
        awayFouls = findViewById(R.id.poss_mid_away);
        attackPossessionAway = findViewById(R.id.poss_atk_away);
        homeGoalsLabel = findViewById(R.id.poss_center_home);
        homeAssistsLabel = findViewById(R.id.poss_sides_home);
        awayDrawText = findViewById(R.id.poss_center_away);
        awayCornerText = findViewById(R.id.poss_sides_away);
        // Shooting
        totalAttemptsHome = findViewById(R.id.attempts_total_home);
        awayChanceText = findViewById(R.id.attempts_total_away);
        dangerAttemptsHome =  findViewById(R.id.attempts_Danger_home);
        dangerAttemptsAway =  findViewById(R.id.attempts_Danger_away);
        homeChanceText =  findViewById(R.id.attempts_Outside_home);
        awayAttackText =  findViewById(R.id.attempts_Outside_away);
        areaAttemptsHome =  findViewById(R.id.attempts_Area_home);
        areaAttemptsAway =  findViewById(R.id.attempts_Area_away);
        homeYellowText =  findViewById(R.id.goals_Outside_home);
        awayRedText =  findViewById(R.id.goals_Outside_away);
        areaGoalsHome =  findViewById(R.id.goals_Area_home);
        areaGoalsAway =  findViewById(R.id.goals_Area_away);
        homeCardsLabel =  findViewById(R.id.battle_total_home);
        awayCornersLabel =  findViewById(R.id.battle_total_away);
        homeFoulsText =  findViewById(R.id.battle_tackling_home);
        awayNameLabel =  findViewById(R.id.battle_Tackling_away);
        interceptionsHome =  findViewById(R.id.battle_Interception_home);
        awayLabel =  findViewById(R.id.battle_Interception_away);
        // Match events
        eventLog =  findViewById(R.id.events_textView);

        startButton =  findViewById(R.id.bt_start);
        startButton.setOnClickListener(this);
        fastButton = findViewById(R.id.bt_fast);
        fastButton.setOnClickListener(this);
        soundButton = findViewById(R.id.bt_sound);
        soundButton.setOnClickListener(this);
        changeButton = findViewById(R.id.bt_change);
        changeButton.setOnClickListener(this);
        // Its click listener is attached after the alias block below.
        simulateButton = findViewById(R.id.bt_advance);

        // The move, zoom and highlight animations, the statistics and the team styling reach
        // these views under their own names; setupTeamStyles keeps the home club under its away*
        // names and the away club under its home* names.
        markerView = animatedView = animatedField = highlightView = ballPosBorder;
        lineBar = progressBar;
        passesHomeLabel = homeWinPercentText;
        passesAwayValue = awayWinPercentText;
        crossAwayLabel = defensePossessionHome;
        crossAwayText = awayPossessionText;
        passesAwayLabel = crossLabel;
        attackAwayField = awayFouls;
        attackHomeField = attackPossessionHome;
        attackHomeText = attackPossessionAway;
        defenseAwayLabel = homeGoalsLabel;
        crossHomeText = awayDrawText;
        defenseAwayText = homeAssistsLabel;
        attackAwayText = awayCornerText;
        shotsHomeField = homeCardsLabel;
        awayCornerCount = awayCornersLabel;
        foulsHomeField = homeFoulsText;
        foulsHomeYellow = awayNameLabel;
        foulCountLabel = interceptionsHome;
        shotsAwayField = awayLabel;
        homeFoulCountLabel = homeChanceText;
        awayPassesText = awayAttackText;
        scoreCompetition = divisionText;
        weekLabel = homeNameLabel;
        possessLabel = ticketPriceText;
        locationText = homeShotsLabel;
        attendanceLabel = attendanceView;
        awayTeamName = homeLabel;
        awayBadgeView = homeBadge;
        awayScoreView = homeCircle;
        homeTeamName = awayNameView;
        homeBadgeView = awayBadge;
        homeScoreView = awayCircle;
        simulateButton.setOnClickListener(this);

        Typeface lazer_font = Typeface.createFromAsset(getAssets(),  "fonts/Lazer84.ttf");
        Typeface goblin_font = Typeface.createFromAsset(getAssets(),  "fonts/goblin_one.ttf");
        Typeface font_awesome = Typeface.createFromAsset(getAssets(),  "fontawesome-webfont.ttf");

        commentsView.setTypeface(lazer_font);
        minuteLabel.setTypeface(goblin_font);
        eventLog.setTypeface(font_awesome);
        startButton.setTypeface(font_awesome); startButton.setText(R.string.font_awesome_start);
        soundButton.setTypeface(font_awesome);
        fastButton.setTypeface(font_awesome);
        changeButton.setTypeface(font_awesome); changeButton.setText(R.string.font_awesome_subs);
        simulateButton.setText(getResources().getString(R.string.bt_continue));
        // Invisible until full time. The full-time banner reveals it.
        simulateButton.setVisibility(View.INVISIBLE);

        // DB Helper- Settings
        OptionsDatabaseHelper optionsHelper = new OptionsDatabaseHelper(this);
        // Sound option 1 means muted. The speed option becomes speedMode directly.
        int optionMode = optionsHelper.getSound();
        speedMode = optionsHelper.getSpeed();
        optionsHelper.close();

        // Sound ON or OFF
        if (optionMode == 1) {
            isMuted = true;
            soundButton.setText(R.string.font_awesome_nosound );
        } else {
            isMuted = false;
            soundButton.setText(R.string.font_awesome_sound );
        }

        // Speed
        if (speedMode == 1) {
            // Speed 1 shows one fast icon, speed 0 the slower icon, and any other value two fast
            // icons.
            fastButton.setText(R.string.font_awesome_fast );
        } else if (speedMode == 0) {
            fastButton.setText(R.string.font_awesome_slower );
        } else {
            String font_fast = getString(R.string.font_awesome_fast);

            String font_superfast = getString(R.string.font_awesome_fast);
            font_fast = font_fast + font_superfast;
            fastButton.setText(font_fast);
        }
        // Values
        commentsView.setVisibility(View.INVISIBLE);
        // The progress header appears only while the background simulation runs.
        eventLayout.setVisibility(View.GONE);
        String stringMins = minute + "'";

        minuteLabel.setText(stringMins);

        // Extract Object
        String key = getIntent().getStringExtra("EXTRA_MY_OBJECT_KEY");
        // Takes the Match handed over under the key from the intent.
        matchState = (Match) ObjectCache.getInstance().take(key);

        // Pass parameters
        Intent mIntent = getIntent();
        divisionIndex = mIntent.getIntExtra("div_user", 0);
        // The user's club id is stored in both fields.
        userTeamId = currentMinute = mIntent.getIntExtra("id_user", 0);
        week = mIntent.getIntExtra("week", 0);
        // Create Match
        if(matchState==null) {
            // No cached match: one is built from this week's fixture for the user's club.
            ResultDatabase resultHelper = new ResultDatabase(this);

            SeasonStanding divide = resultHelper.getResultForWeekAndTeam(week, currentMinute);
            resultHelper.close();
            // Home when getId_home equals the id. The constructor's first argument is 1 for home
            // and 2 for away, and simulateMatch passes 0 for background matches.
            boolean isHome = (divide.getId_home() == currentMinute);

            if (isHome) {
                // The constructor's remaining arguments come straight from the stored fixture.
                matchState = new Match(1, divide.getId_home(), divide.getId_away(), divide.getSeason(), divide.getWeek(), divide.getDivision(), this);
            } else {
                matchState = new Match(2, divide.getId_home(), divide.getId_away(), divide.getSeason(), divide.getWeek(), divide.getDivision(), this);
            }
        }

        // Update Teams
        homeLabel.setText(matchState.getName_home());
        // Team names and the current score come from matchState, so a cached match shows its score
        // as it stands.
        awayNameView.setText(matchState.getName_away());
        homeScoreLabel.setText(String.valueOf(matchState.getHome_goals()));
        awayGoals.setText(String.valueOf(matchState.getAway_goals()));

        // Scaling
        goalAnimation = new ScaleAnimation(1, 1.2f, 1, 1.2f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        goalAnimation.setDuration(250);
        goalAnimation.setFillAfter(true);
        goalAnimation.setRepeatMode(Animation.REVERSE);
        goalAnimation.setRepeatCount(1);

        // Needs matchState, because team ids, attendance and the stadium come from it.
        setupTeamStyles();
        // The highlight starts in home colours.
        setHighlightColors(true);
        // update Stats
        homeWinPercentText.setText("50%");
        awayWinPercentText.setText("50%");
        defensePossessionHome.setText("0%");
        awayFouls.setText("0%");
        crossLabel.setText("0%");
        awayPossessionText.setText("0%");
        attackPossessionHome.setText("0%");
        attackPossessionAway.setText("0%");
        homeGoalsLabel.setText("0%");
        homeAssistsLabel.setText("0%");
        awayDrawText.setText("0%");
        awayCornerText.setText("0%");
        totalAttemptsHome.setText(String.valueOf(0));
        awayChanceText.setText(String.valueOf(0));
        dangerAttemptsHome.setText(String.valueOf(0));
        dangerAttemptsAway.setText(String.valueOf(0));
        homeChanceText.setText(String.valueOf(0));
        awayAttackText.setText(String.valueOf(0));
        areaAttemptsHome.setText(String.valueOf(0));
        areaAttemptsAway.setText(String.valueOf(0));
        areaGoalsHome.setText(String.valueOf(0));
        homeYellowText.setText(String.valueOf(0));
        areaGoalsAway.setText(String.valueOf(0));
        awayRedText.setText(String.valueOf(0));
        homeCardsLabel.setText(String.valueOf(0));
        awayCornersLabel.setText(String.valueOf(0));
        homeFoulsText.setText(String.valueOf(0));
        awayNameLabel.setText(String.valueOf(0));
        interceptionsHome.setText(String.valueOf(0));
        awayLabel.setText(String.valueOf(0));
        eventLog.setText("");
        // Sounds
        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        // Volume ratio of the music stream, for example 6 of 15 gives 0.4.
        volume = (float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) / audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        // API 21 and above use the builder with game audio attributes, and older devices use the
        // legacy constructor. Both allow five streams.
        if (Build.VERSION.SDK_INT >= 21) {
            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_GAME)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .build();

            SoundPool.Builder builder = new SoundPool.Builder();
            builder.setAudioAttributes(audioAttributes).setMaxStreams(5);
            soundPool = builder.build();
        } else {
            soundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
        }

        // Set on any completed load, so the flag turns true after the first of the two samples.
        soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                isSoundOn = true;
            }
        });
        // Loading is asynchronous. The returned ids are valid at once, but playing waits for
        // isSoundOn.
        goalSoundId = soundPool.load(this, R.raw.goal, 1);
        ballKickSoundId = soundPool.load(this, R.raw.ball_kick_sfx, 1);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus){
        super.onWindowFocusChanged(hasFocus);
        // Recaptures the pitch size whenever focus changes, including on return from the changes
        // screen.
        captureSize();
    }

    /**
     * Plays the week's other fixtures without animation, saves the sound and speed options, then
     * runs updateGames. It runs on SimulateTask's background thread. In each match a minute passes
     * after three plays, until minute 92 is reached.
     */
    public void simulateMatch() {

        // The samples are not needed after the match, so they are freed first.
        releaseSoundPool();
        // Fills clubs with the week's fixtures.
        loadStandings();

        // Skips the fixture whose getId_home or getId_away equals the id from "id_user". That is the
        // same id matchState was built from in onCreate.
        for(int i=0;i<clubs.size();i++) {
            if((clubs.get(i).getId_home() != currentMinute) && (clubs.get(i).getId_away() != currentMinute)) {
                Match matchState2 = new Match(0, clubs.get(i).getId_home(), clubs.get(i).getId_away(), clubs.get(i).getSeason(), week, clubs.get(i).getDivision(), this);
                matchStates.add(matchState2);
            }
        }

        // Matches are simulated one after another, each to completion.
        for(int i=0;i<matchStates.size();i++) {
            int m = 0;
            while (m < 92) {
                if(matchStates.get(i).getNumPlaysInMinute()>=3) {
                    m++;
                    matchStates.get(i).setNumPlaysInMinute(0);
                }
                // Second-half kick-off: at minute 45, before its first play, the away side gets
                // the ball in zone 13.
                if(m==45 && matchStates.get(i).getNumPlaysInMinute()==0){
                    matchStates.get(i).setHomeHasTheBall(false);
                    matchStates.get(i).setPos_WhereIsTheBall(13);
                    matchStates.get(i).setFromWhereToPass(13);
                    matchStates.get(i).setToWhereToPass(13);
                }
                if(!matchStates.get(i).isShotMissedNow()) {
                    matchStates.get(i).runPossession();
                    if(matchStates.get(i).isPossessionChanged()){matchStates.get(i).typeOfPass();}
                }

                int tactic=0;

                if(!matchStates.get(i).isPossessionChanged()) {
                    tactic = matchStates.get(i).movePositionOrShoot( m,matchStates.get(i).getHome_goals(),matchStates.get(i).getAway_goals());
                }

                if(matchStates.get(i).isShotMissedNow()){
                    matchStates.get(i).setShotMissedNow(false);
                    matchStates.get(i).typeOfPass();
                }

                if (tactic > -1) {
                    int sideAction = matchStates.get(i).whereToPass();
                    matchStates.get(i).setPos_WhereIsTheBall(sideAction);

                    int target_side = matchStates.get(i).getFromWhereToPass();

                    // Same-area test with only three groups, 2 to 4, 12 to 14 and 22 to 24. The
                    // on-screen match also chains within 7 to 9 and 17 to 19.
                    boolean isSameSide = (sideAction == target_side) || ((sideAction == 2 || sideAction == 3 || sideAction == 4) && (target_side == 2 || target_side == 3 || target_side == 4) || ((sideAction == 12 || sideAction == 13 || sideAction == 14) && (target_side == 12 || target_side == 13 || target_side == 14)) || ((sideAction == 22 || sideAction == 23 || sideAction == 24) && (target_side == 22 || target_side == 23 || target_side == 24)));

                    if (matchStates.get(i).isPossessionChanged()) {
                        if (!matchStates.get(i).isHomeHasTheBall()) {
                            // Away Shots
                            if (isSameSide) {
                                matchStates.get(i).setRecoveryAway_total(matchStates.get(i).getRecoveryAway_total()+1);
                                matchStates.get(i).setRecoveryAway_tackling(matchStates.get(i).getRecoveryAway_tackling()+1);
                            } else {
                                matchStates.get(i).setRecoveryAway_total(matchStates.get(i).getRecoveryAway_total()+1);
                                matchStates.get(i).setRecoveryAway_interception(matchStates.get(i).getRecoveryAway_interception()+1);
                            }

                        } else {
                            // Home Shots
                            if (isSameSide) {
                                matchStates.get(i).setRecoveryHome_total(matchStates.get(i).getRecoveryHome_total()+1);
                                matchStates.get(i).setRecoveryHome_tackling(matchStates.get(i).getRecoveryHome_tackling()+1);
                            } else {
                                matchStates.get(i).setRecoveryHome_total(matchStates.get(i).getRecoveryHome_total()+1);
                                matchStates.get(i).setRecoveryHome_interception(matchStates.get(i).getRecoveryHome_interception()+1);
                            }
                        }
                    }
                } else if (!matchStates.get(i).Danger()) {
                    // An attempt that Danger() rejects is settled as missed at once.
                    matchStates.get(i).DangerNotSucessed();
                } else {

                    // The same thresholds as resolveTurn, but the free-kick zones here also
                    // include 6, 10, 16, 20, 21 and 25.
                    double shot_chance_load = Math.random();
                    int attacking_position = matchStates.get(i).getPos_WhereIsTheBall();

                    if (shot_chance_load < 0.0153 && (attacking_position == 23 || attacking_position == 24 || attacking_position == 22 || attacking_position == 2 || attacking_position == 4 || attacking_position == 3)){
                        matchStates.get(i).setPenalty(true);
                        if (matchStates.get(i).isGoalPenalty()) {
                            if (matchStates.get(i).isHomeHasTheBall()) {
                                matchStates.get(i).updateMatchWithGoal( matchStates.get(i).getSetPieceTaker_home(), 0, m);
                            } else {
                                matchStates.get(i).updateMatchWithGoal( matchStates.get(i).getSetPieceTaker_away(), 0, m);
                            }
                            matchStates.get(i).resetAfterGoal();
                        } else {
                            matchStates.get(i).DangerNotSucessed();
                        }
                    } else if (shot_chance_load < 0.085 && (attacking_position == 17 || attacking_position == 18 || attacking_position == 19 || attacking_position == 21 || attacking_position == 25 || attacking_position == 16 || attacking_position == 20 || attacking_position == 7  || attacking_position == 8 || attacking_position == 9 || attacking_position == 6 || attacking_position == 10)){
                        // The free-kick outcome is read at once. A goal goes to the set-piece
                        // taker with no assister.
                        matchStates.get(i).setFreeckick(true);
                        if (matchStates.get(i).isGoalFreekick()) {
                            if (matchStates.get(i).isHomeHasTheBall()) {
                                matchStates.get(i).updateMatchWithGoal(matchStates.get(i).getSetPieceTaker_home(), 0, m);
                            } else {
                                matchStates.get(i).updateMatchWithGoal(matchStates.get(i).getSetPieceTaker_away(), 0, m);
                            }
                            matchStates.get(i).resetAfterGoal();
                        } else {
                            matchStates.get(i).DangerNotSucessed();
                        }
                    } else {

                        // Open play: a positive result is the scorer's id, as in resolveTurn.
                        int result = matchStates.get(i).whoTriedGoal();

                        if (result < 1) {
                            matchStates.get(i).DangerNotSucessed();
                        } else {
                            if (!matchStates.get(i).isOffside()) {
                                matchStates.get(i).updateMatchWithGoal(result ,matchStates.get(i).getLastAssister_id(), m);
                                matchStates.get(i).resetAfterGoal();
                            } else {
                                // An offside goal is called back with resetAfterGoalOffside.
                                matchStates.get(i).resetAfterGoalOffside();
                            }
                        }
                    }
                }

                // Once per minute, on the first play and skipping minutes 0 and 90, fitness and
                // injuries are updated.
                if(matchStates.get(i).getNumPlaysInMinute()==1){
                    if(m !=0 && m !=90) {
                        matchStates.get(i).updateFitness();
                        matchStates.get(i).isInjuryFunc(m);
                    }
                }
            }
        }

        // Options are saved before updateGames: 1 when muted and 0 otherwise, plus the speed.
        OptionsDatabaseHelper optionsHelper = new OptionsDatabaseHelper(this);
        // Sound
        if (isMuted) {
            optionsHelper.setSound(1);
        } else {
            optionsHelper.setSound(0);
        }
        // Speed
        optionsHelper.setSpeed(speedMode);
        optionsHelper.close();
        updateGames();
    }

    // Sounds
    public void playGoalSound() {
        // Plays the goal sample once at the current music-volume ratio, only after a sample has
        // loaded.
        if (isMuted) {
            if (isSoundOn) {
                volume = (float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) / audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                soundPool.play(goalSoundId, volume, volume, 1, 0, 1f);
            }
        }
    }
    /**
     * Plays the kick sample the same way as the goal sample.
     */
    public void playBallKickSound() {
        if (isMuted) {
            if (isSoundOn) {
                volume = (float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) / audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                soundPool.play(ballKickSoundId, volume, volume, 1, 0, 1f);
            }
        }
    }


    // Moves the marker to the position of field zone D, shrinking it on the way
    // and restoring its size on arrival.
    private void animateToZone(int D, boolean W) {
        // The step chain runs on while play is on, and each move starts where the last move of
        // either kind left the ball.
        running = autoPlay;
        currentX = currentTranslationX;
        currentY = currentTranslationY;
        // time is the start delay and shift is the move duration: 300 and 240 ms at speed 0, 150
        // and 120 at speed 1, 80 and 60 at speed 2.
        int time;
        int shift;

        if (speedMode == 0) {
            time = 300;
            shift = 240;
        } else if (speedMode == 1) {
            time = 150;
            shift = 120;
        } else {
            time = 80;
            shift = 60;
        }
        // Zones form a five-by-five grid numbered column by column. Zones 1 to 5 sit at x = -3/8
        // of the width, 6 to 10 at -2/8, 11 to 15 at 0, 16 to 20 at 2/8 and 21 to 25 at 3/8. The
        // first zone of a column is at y = -3/8 of the height, the last at 3/8, and the middle
        // three at 0.
        if (D <= 5) {
            if (D == 1) {
                ObjectAnimator w = ObjectAnimator.ofFloat(markerView, "scaleX", 0.01F);
                ObjectAnimator w1 = ObjectAnimator.ofFloat(markerView, "scaleY", 0.01F);
                if (speedMode == 2) {
                    w.setDuration(15);
                    w1.setDuration(15);
                } else {
                    w.setDuration(25);
                    w1.setDuration(25);
                }
                // Zone 1, top of the first column. On an 800 by 1200 pitch the target is (-300,
                // -450).
                ObjectAnimator r = ObjectAnimator.ofFloat(markerView, "translationX", currentX, -3 * fieldWidth / 8);
                ObjectAnimator r1 = ObjectAnimator.ofFloat(markerView, "translationY", currentY, -3 * fieldHeight / 8);
                ObjectAnimator w2 = ObjectAnimator.ofFloat(markerView, "scaleX", 1F);
                ObjectAnimator w3 = ObjectAnimator.ofFloat(markerView, "scaleY", 1F);
                currentX = -3 * fieldWidth / 8;
                currentY = -3 * fieldHeight / 8;
                AnimatorSet aW1 = new AnimatorSet();
                aW1.playTogether(r, r1, w, w1);
                aW1.setDuration(shift);
                aW1.setStartDelay(time);
                AnimatorSet aW2 = new AnimatorSet();
                aW2.playTogether(w2, w3);
                aW2.setDuration(50);
                // The move turns the highlight to the possessing side's colours as it starts. When
                // it ends, it starts the 50 ms restore.
                r.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        setHighlightColors(matchState.isHomeHasTheBall());
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        aW2.start();
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }
                });
                aW2.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // running is checked only when the scale restore ends, so clearing it
                        // mid-step still lets the current move and restore finish. The chain then
                        // stops instead of calling advanceMinute, and only at that point does
                        // animationIdle become true.
                        if (!running) {
                            markerView.clearAnimation();
                            animationIdle = true;
                        } else advanceMinute();

                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }
                });
                // Waits time ms, then moves and shrinks together over shift ms.
                aW1.start();
            } else if (D == 5) {
                ObjectAnimator w = ObjectAnimator.ofFloat(markerView, "scaleX", 0.01F);
                ObjectAnimator w1 = ObjectAnimator.ofFloat(markerView, "scaleY", 0.01F);
                if (speedMode == 2) {
                    w.setDuration(15);
                    w1.setDuration(15);
                } else {
                    w.setDuration(25);
                    w1.setDuration(25);
                }
                // Zone 5, bottom of the first column: (-300, 450) on an 800 by 1200 pitch.
                ObjectAnimator r = ObjectAnimator.ofFloat(markerView, "translationX", currentX, -3 * fieldWidth / 8);
                ObjectAnimator r1 = ObjectAnimator.ofFloat(markerView, "translationY", currentY, 3 * fieldHeight / 8);
                ObjectAnimator w2 = ObjectAnimator.ofFloat(markerView, "scaleX", 1F);
                ObjectAnimator w3 = ObjectAnimator.ofFloat(markerView, "scaleY", 1F);
                currentX = -3 * fieldWidth / 8;
                currentY = 3 * fieldHeight / 8;
                AnimatorSet aW1 = new AnimatorSet();
                aW1.playTogether(r, r1, w, w1);
                aW1.setDuration(shift);
                aW1.setStartDelay(time);
                AnimatorSet aW2 = new AnimatorSet();
                aW2.playTogether(w2, w3);
                aW2.setDuration(50);
                r.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        setHighlightColors(matchState.isHomeHasTheBall());
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        aW2.start();
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }
                });
                aW2.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (!running) {
                            markerView.clearAnimation();
                            animationIdle = true;
                        } else advanceMinute();

                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }
                });
                aW1.start();
            } else {
                // Zones 2 to 4, and any value below 1, go to the middle of the first column.
                ObjectAnimator w = ObjectAnimator.ofFloat(markerView, "scaleX", 0.01F);
                ObjectAnimator w1 = ObjectAnimator.ofFloat(markerView, "scaleY", 0.01F);
                if (speedMode == 2) {
                    w.setDuration(15);
                    w1.setDuration(15);
                } else {
                    w.setDuration(25);
                    w1.setDuration(25);
                }
                ObjectAnimator r = ObjectAnimator.ofFloat(markerView, "translationX", currentX, -3 * fieldWidth / 8);
                ObjectAnimator r1 = ObjectAnimator.ofFloat(markerView, "translationY", currentY, 0);
                ObjectAnimator w2 = ObjectAnimator.ofFloat(markerView, "scaleX", 1F);
                ObjectAnimator w3 = ObjectAnimator.ofFloat(markerView, "scaleY", 1F);
                currentX = -3 * fieldWidth / 8;
                currentY = 0;
                AnimatorSet aW1 = new AnimatorSet();
                aW1.playTogether(r, r1, w, w1);
                aW1.setDuration(shift);
                aW1.setStartDelay(time);
                AnimatorSet aW2 = new AnimatorSet();
                aW2.playTogether(w2, w3);
                aW2.setDuration(50);
                r.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        setHighlightColors(matchState.isHomeHasTheBall());
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        aW2.start();
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }
                });
                aW2.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (!running) {
                            markerView.clearAnimation();
                            animationIdle = true;
                        } else advanceMinute();

                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }
                });
                aW1.start();
            }
        } else if (D < 21) {
            // Zones 6 to 20 are split by column below. Zone 11 is the top of the centre column.
            if (D == 11) {
                ObjectAnimator w = ObjectAnimator.ofFloat(markerView, "scaleX", 0.01F);
                ObjectAnimator w1 = ObjectAnimator.ofFloat(markerView, "scaleY", 0.01F);
                if (speedMode == 2) {
                    w.setDuration(15);
                    w1.setDuration(15);
                } else {
                    w.setDuration(25);
                    w1.setDuration(25);
                }
                // x is 0, so the marker is centred horizontally. On a 1200-pixel-high pitch y is
                // -450.
                ObjectAnimator r = ObjectAnimator.ofFloat(markerView, "translationX", currentX, 0F);
                ObjectAnimator r1 = ObjectAnimator.ofFloat(markerView, "translationY", currentY, -3 * fieldHeight / 8);
                ObjectAnimator w2 = ObjectAnimator.ofFloat(markerView, "scaleX", 1F);
                ObjectAnimator w3 = ObjectAnimator.ofFloat(markerView, "scaleY", 1F);
                currentX = 0;
                currentY = -3 * fieldHeight / 8;
                AnimatorSet aW1 = new AnimatorSet();
                aW1.playTogether(r, r1, w, w1);
                aW1.setDuration(shift);
                aW1.setStartDelay(time);
                AnimatorSet aW2 = new AnimatorSet();
                aW2.playTogether(w2, w3);
                aW2.setDuration(50);
                r.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        setHighlightColors(matchState.isHomeHasTheBall());
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        aW2.start();
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }
                });
                aW2.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (!running) {
                            markerView.clearAnimation();
                            animationIdle = true;
                        } else advanceMinute();

                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }
                });
                aW1.start();
            } else if (D == 15) {
                ObjectAnimator w = ObjectAnimator.ofFloat(markerView, "scaleX", 0.01F);
                ObjectAnimator w1 = ObjectAnimator.ofFloat(markerView, "scaleY", 0.01F);
                if (speedMode == 2) {
                    w.setDuration(15);
                    w1.setDuration(15);
                } else {
                    w.setDuration(25);
                    w1.setDuration(25);
                }
                // Zone 15, bottom of the centre column.
                ObjectAnimator r = ObjectAnimator.ofFloat(markerView, "translationX", currentX, 0F);
                ObjectAnimator r1 = ObjectAnimator.ofFloat(markerView, "translationY", currentY, 3 * fieldHeight / 8);
                ObjectAnimator w2 = ObjectAnimator.ofFloat(markerView, "scaleX", 1F);
                ObjectAnimator w3 = ObjectAnimator.ofFloat(markerView, "scaleY", 1F);
                currentX = 0;
                currentY = 3 * fieldHeight / 8;
                AnimatorSet aW1 = new AnimatorSet();
                aW1.playTogether(r, r1, w, w1);
                aW1.setDuration(shift);
                aW1.setStartDelay(time);
                AnimatorSet aW2 = new AnimatorSet();
                aW2.playTogether(w2, w3);
                aW2.setDuration(50);
                r.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        setHighlightColors(matchState.isHomeHasTheBall());
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        aW2.start();
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }
                });
                aW2.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (!running) {
                            markerView.clearAnimation();
                            animationIdle = true;
                        } else advanceMinute();

                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }
                });
                aW1.start();
            } else if (D <= 14 && D >= 12) {
                // Zones 12 to 14 bring the marker back to the exact centre.
                ObjectAnimator w = ObjectAnimator.ofFloat(markerView, "scaleX", 0.01F);
                ObjectAnimator w1 = ObjectAnimator.ofFloat(markerView, "scaleY", 0.01F);
                if (speedMode == 2) {
                    w.setDuration(15);
                    w1.setDuration(15);
                } else {
                    w.setDuration(25);
                    w1.setDuration(25);
                }
                ObjectAnimator r = ObjectAnimator.ofFloat(markerView, "translationX", currentX, 0F);
                ObjectAnimator r1 = ObjectAnimator.ofFloat(markerView, "translationY", currentY, 0F);
                ObjectAnimator w2 = ObjectAnimator.ofFloat(markerView, "scaleX", 1F);
                ObjectAnimator w3 = ObjectAnimator.ofFloat(markerView, "scaleY", 1F);
                currentX = 0;
                currentY = 0;
                AnimatorSet aW1 = new AnimatorSet();
                aW1.playTogether(r, r1, w, w1);
                aW1.setDuration(shift);
                aW1.setStartDelay(time);
                AnimatorSet aW2 = new AnimatorSet();
                aW2.playTogether(w2, w3);
                aW2.setDuration(50);
                r.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        setHighlightColors(matchState.isHomeHasTheBall());
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        aW2.start();
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }
                });
                aW2.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (!running) {
                            markerView.clearAnimation();
                            animationIdle = true;
                        } else advanceMinute();

                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }
                });
                aW1.start();
            } else if (D == 6) {
                ObjectAnimator w = ObjectAnimator.ofFloat(markerView, "scaleX", 0.01F);
                ObjectAnimator w1 = ObjectAnimator.ofFloat(markerView, "scaleY", 0.01F);
                if (speedMode == 2) {
                    w.setDuration(15);
                    w1.setDuration(15);
                } else {
                    w.setDuration(25);
                    w1.setDuration(25);
                }
                // Zone 6, top of the second column: (-200, -450) on an 800 by 1200 pitch.
                ObjectAnimator r = ObjectAnimator.ofFloat(markerView, "translationX", currentX, -2 * fieldWidth / 8);
                ObjectAnimator r1 = ObjectAnimator.ofFloat(markerView, "translationY", currentY, -3 * fieldHeight / 8);
                ObjectAnimator w2 = ObjectAnimator.ofFloat(markerView, "scaleX", 1F);
                ObjectAnimator w3 = ObjectAnimator.ofFloat(markerView, "scaleY", 1F);
                currentX = -2 * fieldWidth / 8;
                currentY = -3 * fieldHeight / 8;
                AnimatorSet aW1 = new AnimatorSet();
                aW1.playTogether(r, r1, w, w1);
                aW1.setDuration(shift);
                aW1.setStartDelay(time);
                AnimatorSet aW2 = new AnimatorSet();
                aW2.playTogether(w2, w3);
                aW2.setDuration(50);
                r.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        setHighlightColors(matchState.isHomeHasTheBall());
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        aW2.start();
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }
                });
                aW2.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (!running) {
                            markerView.clearAnimation();
                            animationIdle = true;
                        } else advanceMinute();

                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }
                });
                aW1.start();
            } else if (D == 10) {
                ObjectAnimator w = ObjectAnimator.ofFloat(markerView, "scaleX", 0.01F);
                ObjectAnimator w1 = ObjectAnimator.ofFloat(markerView, "scaleY", 0.01F);
                if (speedMode == 2) {
                    w.setDuration(15);
                    w1.setDuration(15);
                } else {
                    w.setDuration(25);
                    w1.setDuration(25);
                }
                // Zone 10, bottom of the second column.
                ObjectAnimator r = ObjectAnimator.ofFloat(markerView, "translationX", currentX, -2 * fieldWidth / 8);
                ObjectAnimator r1 = ObjectAnimator.ofFloat(markerView, "translationY", currentY, 3 * fieldHeight / 8);
                ObjectAnimator w2 = ObjectAnimator.ofFloat(markerView, "scaleX", 1F);
                ObjectAnimator w3 = ObjectAnimator.ofFloat(markerView, "scaleY", 1F);
                currentX = -2 * fieldWidth / 8;
                currentY = 3 * fieldHeight / 8;
                AnimatorSet aW1 = new AnimatorSet();
                aW1.playTogether(r, r1, w, w1);
                aW1.setDuration(shift);
                aW1.setStartDelay(time);
                AnimatorSet aW2 = new AnimatorSet();
                aW2.playTogether(w2, w3);
                aW2.setDuration(50);
                r.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        setHighlightColors(matchState.isHomeHasTheBall());
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        aW2.start();
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }
                });
                aW2.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (!running) {
                            markerView.clearAnimation();
                            animationIdle = true;
                        } else advanceMinute();

                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }
                });
                aW1.start();
            } else if (D < 10) {
                // Zones 7 to 9, middle of the second column.
                ObjectAnimator w = ObjectAnimator.ofFloat(markerView, "scaleX", 0.01F);
                ObjectAnimator w1 = ObjectAnimator.ofFloat(markerView, "scaleY", 0.01F);
                if (speedMode == 2) {
                    w.setDuration(15);
                    w1.setDuration(15);
                } else {
                    w.setDuration(25);
                    w1.setDuration(25);
                }
                ObjectAnimator r = ObjectAnimator.ofFloat(markerView, "translationX", currentX, -2 * fieldWidth / 8);
                ObjectAnimator r1 = ObjectAnimator.ofFloat(markerView, "translationY", currentY, 0F);
                ObjectAnimator w2 = ObjectAnimator.ofFloat(markerView, "scaleX", 1F);
                ObjectAnimator w3 = ObjectAnimator.ofFloat(markerView, "scaleY", 1F);
                currentX = -2 * fieldWidth / 8;
                currentY = 0;
                AnimatorSet aW1 = new AnimatorSet();
                aW1.playTogether(r, r1, w, w1);
                aW1.setDuration(shift);
                aW1.setStartDelay(time);
                AnimatorSet aW2 = new AnimatorSet();
                aW2.playTogether(w2, w3);
                aW2.setDuration(50);
                r.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        setHighlightColors(matchState.isHomeHasTheBall());
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        aW2.start();
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }
                });
                aW2.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (!running) {
                            markerView.clearAnimation();
                            animationIdle = true;
                        } else {
                            advanceMinute();
                        }

                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }
                });
                aW1.start();
            } else if (D == 20) {
                ObjectAnimator w = ObjectAnimator.ofFloat(markerView, "scaleX", 0.01F);
                ObjectAnimator w1 = ObjectAnimator.ofFloat(markerView, "scaleY", 0.01F);
                if (speedMode == 2) {
                    w.setDuration(15);
                    w1.setDuration(15);
                } else {
                    w.setDuration(25);
                    w1.setDuration(25);
                }
                // Zone 20, bottom of the fourth column: (200, 450) on an 800 by 1200 pitch.
                ObjectAnimator r = ObjectAnimator.ofFloat(markerView, "translationX", currentX, 2 * fieldWidth / 8);
                ObjectAnimator r1 = ObjectAnimator.ofFloat(markerView, "translationY", currentY, 3 * fieldHeight / 8);
                ObjectAnimator w2 = ObjectAnimator.ofFloat(markerView, "scaleX", 1F);
                ObjectAnimator w3 = ObjectAnimator.ofFloat(markerView, "scaleY", 1F);
                currentX = 2 * fieldWidth / 8;
                currentY = 3 * fieldHeight / 8;
                AnimatorSet aW1 = new AnimatorSet();
                aW1.playTogether(r, r1, w, w1);
                aW1.setDuration(shift);
                aW1.setStartDelay(time);
                AnimatorSet aW2 = new AnimatorSet();
                aW2.playTogether(w2, w3);
                aW2.setDuration(50);
                r.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        setHighlightColors(matchState.isHomeHasTheBall());
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        aW2.start();
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }
                });
                aW2.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (!running) {
                            markerView.clearAnimation();
                            animationIdle = true;
                        } else advanceMinute();

                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }
                });
                aW1.start();
            } else if (D == 16) {
                ObjectAnimator w = ObjectAnimator.ofFloat(markerView, "scaleX", 0.01F);
                ObjectAnimator w1 = ObjectAnimator.ofFloat(markerView, "scaleY", 0.01F);
                if (speedMode == 2) {
                    w.setDuration(15);
                    w1.setDuration(15);
                } else {
                    w.setDuration(25);
                    w1.setDuration(25);
                }
                // Zone 16, top of the fourth column.
                ObjectAnimator r = ObjectAnimator.ofFloat(markerView, "translationX", currentX, 2 * fieldWidth / 8);
                ObjectAnimator r1 = ObjectAnimator.ofFloat(markerView, "translationY", currentY, -3 * fieldHeight / 8);
                ObjectAnimator w2 = ObjectAnimator.ofFloat(markerView, "scaleX", 1F);
                ObjectAnimator w3 = ObjectAnimator.ofFloat(markerView, "scaleY", 1F);
                currentX = 2 * fieldWidth / 8;
                currentY = -3 * fieldHeight / 8;
                AnimatorSet aW1 = new AnimatorSet();
                aW1.playTogether(r, r1, w, w1);
                aW1.setDuration(shift);
                aW1.setStartDelay(time);
                AnimatorSet aW2 = new AnimatorSet();
                aW2.playTogether(w2, w3);
                aW2.setDuration(50);
                r.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        setHighlightColors(matchState.isHomeHasTheBall());
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        aW2.start();
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }
                });
                aW2.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (!running) {
                            markerView.clearAnimation();
                            animationIdle = true;
                        } else advanceMinute();

                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }
                });
                aW1.start();
            } else {
                // Zones 17 to 19, middle of the fourth column.
                ObjectAnimator w = ObjectAnimator.ofFloat(markerView, "scaleX", 0.01F);
                ObjectAnimator w1 = ObjectAnimator.ofFloat(markerView, "scaleY", 0.01F);
                if (speedMode == 2) {
                    w.setDuration(15);
                    w1.setDuration(15);
                } else {
                    w.setDuration(25);
                    w1.setDuration(25);
                }
                ObjectAnimator r = ObjectAnimator.ofFloat(markerView, "translationX", currentX, 2 * fieldWidth / 8);
                ObjectAnimator r1 = ObjectAnimator.ofFloat(markerView, "translationY", currentY, 0F);
                ObjectAnimator w2 = ObjectAnimator.ofFloat(markerView, "scaleX", 1F);
                ObjectAnimator w3 = ObjectAnimator.ofFloat(markerView, "scaleY", 1F);
                currentX = 2 * fieldWidth / 8;
                currentY = 0;
                AnimatorSet aW1 = new AnimatorSet();
                aW1.playTogether(r, r1, w, w1);
                aW1.setDuration(shift);
                aW1.setStartDelay(time);
                AnimatorSet aW2 = new AnimatorSet();
                aW2.playTogether(w2, w3);
                aW2.setDuration(50);
                r.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        setHighlightColors(matchState.isHomeHasTheBall());
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        aW2.start();
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }
                });
                aW2.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (!running) {
                            markerView.clearAnimation();
                            animationIdle = true;
                        } else advanceMinute();

                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }
                });
                aW1.start();
            }
        } else if (D == 21) {
            // Zone 21, top of the last column.
            ObjectAnimator w = ObjectAnimator.ofFloat(markerView, "scaleX", 0.01F);
            ObjectAnimator w1 = ObjectAnimator.ofFloat(markerView, "scaleY", 0.01F);
            if (speedMode == 2) {
                w.setDuration(15);
                w1.setDuration(15);
            } else {
                w.setDuration(25);
                w1.setDuration(25);
            }
            // On an 800 by 1200 pitch the target is (300, -450).
            ObjectAnimator r = ObjectAnimator.ofFloat(markerView, "translationX", currentX, 3 * fieldWidth / 8);
            ObjectAnimator r1 = ObjectAnimator.ofFloat(markerView, "translationY", currentY, -3 * fieldHeight / 8);
            ObjectAnimator w2 = ObjectAnimator.ofFloat(markerView, "scaleX", 1F);
            ObjectAnimator w3 = ObjectAnimator.ofFloat(markerView, "scaleY", 1F);
            currentX = 3 * fieldWidth / 8;
            currentY = -3 * fieldHeight / 8;
            AnimatorSet aW1 = new AnimatorSet();
            aW1.playTogether(r, r1, w, w1);
            aW1.setDuration(shift);
            aW1.setStartDelay(time);
            AnimatorSet aW2 = new AnimatorSet();
            aW2.playTogether(w2, w3);
            aW2.setDuration(50);
            r.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    setHighlightColors(matchState.isHomeHasTheBall());
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    aW2.start();
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
            aW2.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (!running) {
                        markerView.clearAnimation();
                        animationIdle = true;
                    } else advanceMinute();

                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
            aW1.start();
        } else if (D == 25) {
            ObjectAnimator w = ObjectAnimator.ofFloat(markerView, "scaleX", 0.01F);
            ObjectAnimator w1 = ObjectAnimator.ofFloat(markerView, "scaleY", 0.01F);
            if (speedMode == 2) {
                w.setDuration(15);
                w1.setDuration(15);
            } else {
                w.setDuration(25);
                w1.setDuration(25);
            }
            // Zone 25, bottom of the last column.
            ObjectAnimator r = ObjectAnimator.ofFloat(markerView, "translationX", currentX, 3 * fieldWidth / 8);
            ObjectAnimator r1 = ObjectAnimator.ofFloat(markerView, "translationY", currentY, 3 * fieldHeight / 8);
            ObjectAnimator w2 = ObjectAnimator.ofFloat(markerView, "scaleX", 1F);
            ObjectAnimator w3 = ObjectAnimator.ofFloat(markerView, "scaleY", 1F);
            currentX = 3 * fieldWidth / 8;
            currentY = 3 * fieldHeight / 8;
            AnimatorSet aW1 = new AnimatorSet();
            aW1.playTogether(r, r1, w, w1);
            aW1.setDuration(shift);
            aW1.setStartDelay(time);
            AnimatorSet aW2 = new AnimatorSet();
            aW2.playTogether(w2, w3);
            aW2.setDuration(50);
            r.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    setHighlightColors(matchState.isHomeHasTheBall());
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    aW2.start();
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
            aW2.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (!running) {
                        markerView.clearAnimation();
                        animationIdle = true;
                    } else advanceMinute();

                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
            aW1.start();
        } else {
            // Zones 22 to 24, and any value above 25, go to the middle of the last column.
            ObjectAnimator w = ObjectAnimator.ofFloat(markerView, "scaleX", 0.01F);
            ObjectAnimator w1 = ObjectAnimator.ofFloat(markerView, "scaleY", 0.01F);
            if (speedMode == 2) {
                w.setDuration(15);
                w1.setDuration(15);
            } else {
                w.setDuration(25);
                w1.setDuration(25);
            }
            ObjectAnimator r = ObjectAnimator.ofFloat(markerView, "translationX", currentX, 3 * fieldWidth / 8);
            ObjectAnimator r1 = ObjectAnimator.ofFloat(markerView, "translationY", currentY, 0F);
            ObjectAnimator w2 = ObjectAnimator.ofFloat(markerView, "scaleX", 1F);
            ObjectAnimator w3 = ObjectAnimator.ofFloat(markerView, "scaleY", 1F);
            currentX = 3 * fieldWidth / 8;
            currentY = 0;
            AnimatorSet aW1 = new AnimatorSet();
            aW1.playTogether(r, r1, w, w1);
            aW1.setDuration(shift);
            aW1.setStartDelay(time);
            AnimatorSet aW2 = new AnimatorSet();
            aW2.playTogether(w2, w3);
            aW2.setDuration(50);
            r.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    setHighlightColors(matchState.isHomeHasTheBall());
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    aW2.start();
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
            aW2.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (!running) {
                        markerView.clearAnimation();
                        animationIdle = true;
                    } else advanceMinute();

                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
            aW1.start();
        }
        // Moves made by animateMove start from where this one leaves the ball.
        currentTranslationX = currentX;
        currentTranslationY = currentY;
    }




    // Moves the view to the grid position selected by mode: it shrinks while moving, then scales back up.
    // When the second step ends, play continues if autoPlay is set, otherwise the view is marked idle.
    private void animateMove(int mode, boolean autoAdvance) {

        // delay1 is the wait and duration1 the move: 300 and 240 ms at speed 0, 150 and 120 at
        // speed 1, 80 and 60 at speed 2.
        int duration1;
        int delay1;
        if (speedMode == 0) {
            duration1 = 240;
            delay1 = 300;
        } else if (speedMode == 1) {
            duration1 = 120;
            delay1 = 150;
        } else {
            duration1 = 60;
            delay1 = 80;
        }

        // The same zone grid as animateToZone, measured on cellWidth and cellHeight, which
        // captureSize sets to the full pitch size.
        if (mode <= 5) {
            if (mode == 1) {
                ObjectAnimator move1a = ObjectAnimator.ofFloat(animatedView, "scaleX", 0.01f);
                ObjectAnimator move1b = ObjectAnimator.ofFloat(animatedView, "scaleY", 0.01f);
                if (speedMode == 2) {
                    move1a.setDuration(15);
                    move1b.setDuration(15);
                } else {
                    move1a.setDuration(25);
                    move1b.setDuration(25);
                }

                // Zone 1 target: with an 800-pixel-wide cell, x goes to -300.
                ObjectAnimator move2 = ObjectAnimator.ofFloat(animatedView, "translationX", currentTranslationX, -cellWidth*3/8);
                ObjectAnimator move3 = ObjectAnimator.ofFloat(animatedView, "translationY", currentTranslationY, -cellHeight*3/8);
                ObjectAnimator move4a = ObjectAnimator.ofFloat(animatedView, "scaleX", 1f);
                ObjectAnimator move4b = ObjectAnimator.ofFloat(animatedView, "scaleY", 1f);
                // The stored position is updated when the move is built, so the next step starts
                // from this target even if this move is still running.
                currentTranslationX = -cellWidth*3/8;
                currentTranslationY = -cellHeight*3/8;

                final AnimatorSet set1 = new AnimatorSet();
                set1.playTogether(move2, move3, move1a, move1b);
                set1.setDuration(duration1);
                set1.setStartDelay(delay1);

                final AnimatorSet set2 = new AnimatorSet();
                set2.playTogether(move4a, move4b);
                // The restore takes 50 ms, or 30 ms at speed 2.
                if (speedMode == 2) {
                    set2.setDuration(30);
                } else {
                    set2.setDuration(50);
                }

                move2.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        set2.start();
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                });
                set2.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        // autoPlay is read when the restore ends, so a pause during the move takes
                        // effect at this point.
                        if (autoPlay) {
                            advanceMinute();
                        } else {
                            animatedView.clearAnimation();
                            animationIdle = true;
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                });
                set1.start();
            } else if (mode == 5) {
                ObjectAnimator move1a = ObjectAnimator.ofFloat(animatedView, "scaleX",  0.01f);
                ObjectAnimator move1b = ObjectAnimator.ofFloat(animatedView, "scaleY",  0.01f);
                if (speedMode == 2) {
                    move1a.setDuration(15);
                    move1b.setDuration(15);
                } else {
                    move1a.setDuration(25);
                    move1b.setDuration(25);
                }

                // Zone 5, bottom of the first column.
                ObjectAnimator move2 = ObjectAnimator.ofFloat(animatedView, "translationX", currentTranslationX, -cellWidth*3/8);
                ObjectAnimator move3 = ObjectAnimator.ofFloat(animatedView, "translationY", currentTranslationY, cellHeight*3/8);
                ObjectAnimator move4a = ObjectAnimator.ofFloat(animatedView, "scaleX", 1f);
                ObjectAnimator move4b = ObjectAnimator.ofFloat(animatedView, "scaleY", 1f);
                currentTranslationX = -cellWidth*3/8;
                currentTranslationY = cellHeight*3/8;

                final AnimatorSet set1 = new AnimatorSet();
                set1.playTogether(move2, move3, move1a, move1b);
                set1.setDuration(duration1);
                set1.setStartDelay(delay1);

                final AnimatorSet set2 = new AnimatorSet();
                set2.playTogether(move4a, move4b);
                if (speedMode == 2) {
                    set2.setDuration(30);
                } else {
                    set2.setDuration(50);
                }

                move2.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        set2.start();
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                });
                set2.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        if (autoPlay) {
                            advanceMinute();
                        } else {
                            animatedView.clearAnimation();
                            animationIdle = true;
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                });
                set1.start();
            } else {
                // Zones 2 to 4, and any value below 1, go to the middle of the first column.
                ObjectAnimator move1a = ObjectAnimator.ofFloat(animatedView, "scaleX",  0.01f);
                ObjectAnimator move1b = ObjectAnimator.ofFloat(animatedView, "scaleY",  0.01f);
                if (speedMode == 2) {
                    move1a.setDuration(15);
                    move1b.setDuration(15);
                } else {
                    move1a.setDuration(25);
                    move1b.setDuration(25);
                }

                ObjectAnimator move2 = ObjectAnimator.ofFloat(animatedView, "translationX", currentTranslationX, -cellWidth*3/8);
                ObjectAnimator move3 = ObjectAnimator.ofFloat(animatedView, "translationY", currentTranslationY, 0);
                ObjectAnimator move4a = ObjectAnimator.ofFloat(animatedView, "scaleX", 1f);
                ObjectAnimator move4b = ObjectAnimator.ofFloat(animatedView, "scaleY", 1f);
                currentTranslationX = -cellWidth*3/8;
                currentTranslationY = 0;

                final AnimatorSet set1 = new AnimatorSet();
                set1.playTogether(move2, move3, move1a, move1b);
                set1.setDuration(duration1);
                set1.setStartDelay(delay1);

                final AnimatorSet set2 = new AnimatorSet();
                set2.playTogether(move4a, move4b);
                if (speedMode == 2) {
                    set2.setDuration(30);
                } else {
                    set2.setDuration(50);
                }

                move2.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        set2.start();
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                });
                set2.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        if (autoPlay) {
                            advanceMinute();
                        } else {
                            animatedView.clearAnimation();
                            animationIdle = true;
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                });
                set1.start();
            }
        } else {
            // Zones 6 to 20 are split by column below.
            if (mode < 21) {
                if (mode == 11) {
                    ObjectAnimator move1a = ObjectAnimator.ofFloat(animatedView, "scaleX",  0.01f);
                    ObjectAnimator move1b = ObjectAnimator.ofFloat(animatedView, "scaleY",  0.01f);
                    if (speedMode == 2) {
                        move1a.setDuration(15);
                        move1b.setDuration(15);
                    } else {
                        move1a.setDuration(25);
                        move1b.setDuration(25);
                    }

                    final AnimatorSet set1 = new AnimatorSet();
                    // Zone 11, top of the centre column.
                    ObjectAnimator move2 = ObjectAnimator.ofFloat(animatedView, "translationX", currentTranslationX, 0);
                    ObjectAnimator move3 = ObjectAnimator.ofFloat(animatedView, "translationY", currentTranslationY, -cellHeight*3/8);
                    ObjectAnimator move4a = ObjectAnimator.ofFloat(animatedView, "scaleX", 1f);
                    ObjectAnimator move4b = ObjectAnimator.ofFloat(animatedView, "scaleY", 1f);
                    currentTranslationX = 0;
                    currentTranslationY = -cellHeight*3/8;
                    set1.playTogether(move2, move3, move1a, move1b);
                    set1.setDuration(duration1);
                    set1.setStartDelay(delay1);

                    final AnimatorSet set2 = new AnimatorSet();
                    set2.playTogether(move4a, move4b);
                    if (speedMode == 2) {
                        set2.setDuration(30);
                    } else {
                        set2.setDuration(50);
                    }

                    move2.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animator) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animator) {
                            set2.start();
                        }

                        @Override
                        public void onAnimationCancel(Animator animator) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animator) {

                        }
                    });
                    set2.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animator) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animator) {
                            if (autoPlay) {
                                advanceMinute();
                            } else {
                                animatedView.clearAnimation();
                                animationIdle = true;
                            }
                        }

                        @Override
                        public void onAnimationCancel(Animator animator) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animator) {

                        }
                    });
                    set1.start();
                } else if (mode == 15) {
                    ObjectAnimator move1a = ObjectAnimator.ofFloat(animatedView, "scaleX",  0.01f);
                    ObjectAnimator move1b = ObjectAnimator.ofFloat(animatedView, "scaleY",  0.01f);
                    if (speedMode == 2) {
                        move1a.setDuration(15);
                        move1b.setDuration(15);
                    } else {
                        move1a.setDuration(25);
                        move1b.setDuration(25);
                    }

                    final AnimatorSet set1 = new AnimatorSet();
                    // Zone 15, bottom of the centre column.
                    ObjectAnimator move2 = ObjectAnimator.ofFloat(animatedView, "translationX", currentTranslationX, 0);
                    ObjectAnimator move3 = ObjectAnimator.ofFloat(animatedView, "translationY", currentTranslationY, cellHeight*3/8);
                    ObjectAnimator move4a = ObjectAnimator.ofFloat(animatedView, "scaleX", 1f);
                    ObjectAnimator move4b = ObjectAnimator.ofFloat(animatedView, "scaleY", 1f);
                    currentTranslationX = 0;
                    currentTranslationY = cellHeight*3/8;
                    set1.playTogether(move2, move3, move1a, move1b);
                    set1.setDuration(duration1);
                    set1.setStartDelay(delay1);

                    final AnimatorSet set2 = new AnimatorSet();
                    set2.playTogether(move4a, move4b);
                    if (speedMode == 2) {
                        set2.setDuration(30);
                    } else {
                        set2.setDuration(50);
                    }

                    move2.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animator) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animator) {
                            set2.start();
                        }

                        @Override
                        public void onAnimationCancel(Animator animator) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animator) {

                        }
                    });
                    set2.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animator) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animator) {
                            if (autoPlay) {
                                advanceMinute();
                            } else {
                                animatedView.clearAnimation();
                                animationIdle = true;
                            }
                        }

                        @Override
                        public void onAnimationCancel(Animator animator) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animator) {

                        }
                    });
                    set1.start();
                } else if (mode <= 14 && mode >= 12) {
                    // Zones 12 to 14: the centre.
                    ObjectAnimator move1a = ObjectAnimator.ofFloat(animatedView, "scaleX",  0.01f);
                    ObjectAnimator move1b = ObjectAnimator.ofFloat(animatedView, "scaleY",  0.01f);
                    if (speedMode == 2) {
                        move1a.setDuration(15);
                        move1b.setDuration(15);
                    } else {
                        move1a.setDuration(25);
                        move1b.setDuration(25);
                    }

                    final AnimatorSet set1 = new AnimatorSet();
                    ObjectAnimator move2 = ObjectAnimator.ofFloat(animatedView, "translationX", currentTranslationX, 0);
                    ObjectAnimator move3 = ObjectAnimator.ofFloat(animatedView, "translationY", currentTranslationY, 0);
                    ObjectAnimator move4a = ObjectAnimator.ofFloat(animatedView, "scaleX", 1f);
                    ObjectAnimator move4b = ObjectAnimator.ofFloat(animatedView, "scaleY", 1f);
                    currentTranslationX = 0;
                    currentTranslationY = 0;
                    set1.playTogether(move2, move3, move1a, move1b);
                    set1.setDuration(duration1);
                    set1.setStartDelay(delay1);

                    final AnimatorSet set2 = new AnimatorSet();
                    set2.playTogether(move4a, move4b);
                    if (speedMode == 2) {
                        set2.setDuration(30);
                    } else {
                        set2.setDuration(50);
                    }

                    move2.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animator) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animator) {
                            set2.start();
                        }

                        @Override
                        public void onAnimationCancel(Animator animator) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animator) {

                        }
                    });
                    set2.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animator) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animator) {
                            if (autoPlay) {
                                advanceMinute();
                            } else {
                                animatedView.clearAnimation();
                                animationIdle = true;
                            }
                        }

                        @Override
                        public void onAnimationCancel(Animator animator) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animator) {

                        }
                    });
                    set1.start();
                } else if (mode == 6) {
                    ObjectAnimator move1a = ObjectAnimator.ofFloat(animatedView, "scaleX",  0.01f);
                    ObjectAnimator move1b = ObjectAnimator.ofFloat(animatedView, "scaleY",  0.01f);
                    if (speedMode == 2) {
                        move1a.setDuration(15);
                        move1b.setDuration(15);
                    } else {
                        move1a.setDuration(25);
                        move1b.setDuration(25);
                    }

                    final AnimatorSet set1 = new AnimatorSet();
                    // Zone 6: (-200, -450) on an 800 by 1200 cell.
                    ObjectAnimator move2 = ObjectAnimator.ofFloat(animatedView, "translationX", currentTranslationX, -cellWidth*2/8);
                    ObjectAnimator move3 = ObjectAnimator.ofFloat(animatedView, "translationY", currentTranslationY, -cellHeight*3/8);
                    ObjectAnimator move4a = ObjectAnimator.ofFloat(animatedView, "scaleX", 1f);
                    ObjectAnimator move4b = ObjectAnimator.ofFloat(animatedView, "scaleY", 1f);
                    currentTranslationX = -cellWidth*2/8;
                    currentTranslationY = -cellHeight*3/8;
                    set1.playTogether(move2, move3, move1a, move1b);
                    set1.setDuration(duration1);
                    set1.setStartDelay(delay1);

                    final AnimatorSet set2 = new AnimatorSet();
                    set2.playTogether(move4a, move4b);
                    if (speedMode == 2) {
                        set2.setDuration(30);
                    } else {
                        set2.setDuration(50);
                    }

                    move2.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animator) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animator) {
                            set2.start();
                        }

                        @Override
                        public void onAnimationCancel(Animator animator) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animator) {

                        }
                    });
                    set2.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animator) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animator) {
                            if (autoPlay) {
                                advanceMinute();
                            } else {
                                animatedView.clearAnimation();
                                animationIdle = true;
                            }
                        }

                        @Override
                        public void onAnimationCancel(Animator animator) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animator) {

                        }
                    });
                    set1.start();
                } else if (mode == 10) {
                    ObjectAnimator move1a = ObjectAnimator.ofFloat(animatedView, "scaleX",  0.01f);
                    ObjectAnimator move1b = ObjectAnimator.ofFloat(animatedView, "scaleY",  0.01f);
                    if (speedMode == 2) {
                        move1a.setDuration(15);
                        move1b.setDuration(15);
                    } else {
                        move1a.setDuration(25);
                        move1b.setDuration(25);
                    }

                    final AnimatorSet set1 = new AnimatorSet();
                    // Zone 10, bottom of the second column.
                    ObjectAnimator move2 = ObjectAnimator.ofFloat(animatedView, "translationX", currentTranslationX, -cellWidth*2/8);
                    ObjectAnimator move3 = ObjectAnimator.ofFloat(animatedView, "translationY", currentTranslationY, cellHeight*3/8);
                    ObjectAnimator move4a = ObjectAnimator.ofFloat(animatedView, "scaleX", 1f);
                    ObjectAnimator move4b = ObjectAnimator.ofFloat(animatedView, "scaleY", 1f);
                    currentTranslationX = -cellWidth*2/8;
                    currentTranslationY = cellHeight*3/8;
                    set1.playTogether(move2, move3, move1a, move1b);
                    set1.setDuration(duration1);
                    set1.setStartDelay(delay1);

                    final AnimatorSet set2 = new AnimatorSet();
                    set2.playTogether(move4a, move4b);
                    if (speedMode == 2) {
                        set2.setDuration(30);
                    } else {
                        set2.setDuration(50);
                    }

                    move2.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animator) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animator) {
                            set2.start();
                        }

                        @Override
                        public void onAnimationCancel(Animator animator) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animator) {

                        }
                    });
                    set2.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animator) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animator) {
                            if (autoPlay) {
                                advanceMinute();
                            } else {
                                animatedView.clearAnimation();
                                animationIdle = true;
                            }
                        }

                        @Override
                        public void onAnimationCancel(Animator animator) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animator) {

                        }
                    });
                    set1.start();
                } else if (mode < 10) {
                    // Zones 7 to 9, middle of the second column.
                    ObjectAnimator move1a = ObjectAnimator.ofFloat(animatedView, "scaleX",  0.01f);
                    ObjectAnimator move1b = ObjectAnimator.ofFloat(animatedView, "scaleY",  0.01f);
                    if (speedMode == 2) {
                        move1a.setDuration(15);
                        move1b.setDuration(15);
                    } else {
                        move1a.setDuration(25);
                        move1b.setDuration(25);
                    }

                    final AnimatorSet set1 = new AnimatorSet();
                    ObjectAnimator move2 = ObjectAnimator.ofFloat(animatedView, "translationX", currentTranslationX, -cellWidth*2/8);
                    ObjectAnimator move3 = ObjectAnimator.ofFloat(animatedView, "translationY", currentTranslationY, 0);
                    ObjectAnimator move4a = ObjectAnimator.ofFloat(animatedView, "scaleX", 1f);
                    ObjectAnimator move4b = ObjectAnimator.ofFloat(animatedView, "scaleY", 1f);
                    currentTranslationX = -cellWidth*2/8;
                    currentTranslationY = 0;
                    set1.playTogether(move2, move3, move1a, move1b);
                    set1.setDuration(duration1);
                    set1.setStartDelay(delay1);

                    final AnimatorSet set2 = new AnimatorSet();
                    set2.playTogether(move4a, move4b);
                    if (speedMode == 2) {
                        set2.setDuration(30);
                    } else {
                        set2.setDuration(50);
                    }

                    move2.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animator) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animator) {
                            set2.start();
                        }

                        @Override
                        public void onAnimationCancel(Animator animator) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animator) {

                        }
                    });
                    set2.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animator) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animator) {
                            if (autoPlay) {
                                advanceMinute();
                            } else {
                                animatedView.clearAnimation();
                                animationIdle = true;
                            }
                        }

                        @Override
                        public void onAnimationCancel(Animator animator) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animator) {

                        }
                    });
                    set1.start();
                } else if (mode == 20) {
                    ObjectAnimator move1a = ObjectAnimator.ofFloat(animatedView, "scaleX",  0.01f);
                    ObjectAnimator move1b = ObjectAnimator.ofFloat(animatedView, "scaleY",  0.01f);
                    if (speedMode == 2) {
                        move1a.setDuration(15);
                        move1b.setDuration(15);
                    } else {
                        move1a.setDuration(25);
                        move1b.setDuration(25);
                    }

                    final AnimatorSet set1 = new AnimatorSet();
                    // Zone 20, bottom of the fourth column.
                    ObjectAnimator move2 = ObjectAnimator.ofFloat(animatedView, "translationX", currentTranslationX, cellWidth*2/8);
                    ObjectAnimator move3 = ObjectAnimator.ofFloat(animatedView, "translationY", currentTranslationY, cellHeight*3/8);
                    ObjectAnimator move4a = ObjectAnimator.ofFloat(animatedView, "scaleX", 1f);
                    ObjectAnimator move4b = ObjectAnimator.ofFloat(animatedView, "scaleY", 1f);
                    currentTranslationX = cellWidth*2/8;
                    currentTranslationY = cellHeight*3/8;
                    set1.playTogether(move2, move3, move1a, move1b);
                    set1.setDuration(duration1);
                    set1.setStartDelay(delay1);

                    final AnimatorSet set2 = new AnimatorSet();
                    set2.playTogether(move4a, move4b);
                    if (speedMode == 2) {
                        set2.setDuration(30);
                    } else {
                        set2.setDuration(50);
                    }

                    move2.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animator) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animator) {
                            set2.start();
                        }

                        @Override
                        public void onAnimationCancel(Animator animator) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animator) {

                        }
                    });
                    set2.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animator) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animator) {
                            if (autoPlay) {
                                advanceMinute();
                            } else {
                                animatedView.clearAnimation();
                                animationIdle = true;
                            }
                        }

                        @Override
                        public void onAnimationCancel(Animator animator) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animator) {

                        }
                    });
                    set1.start();
                } else if (mode == 16) {
                    ObjectAnimator move1a = ObjectAnimator.ofFloat(animatedView, "scaleX", 0.01f);
                    ObjectAnimator move1b = ObjectAnimator.ofFloat(animatedView, "scaleY", 0.01f);
                    if (speedMode == 2) {
                        move1a.setDuration(15);
                        move1b.setDuration(15);
                    } else {
                        move1a.setDuration(25);
                        move1b.setDuration(25);
                    }

                    final AnimatorSet set1 = new AnimatorSet();
                    // Zone 16, top of the fourth column.
                    ObjectAnimator move2 = ObjectAnimator.ofFloat(animatedView, "translationX", currentTranslationX, cellWidth*2/8);
                    ObjectAnimator move3 = ObjectAnimator.ofFloat(animatedView, "translationY", currentTranslationY, -cellHeight*3/8);
                    ObjectAnimator move4a = ObjectAnimator.ofFloat(animatedView, "scaleX", 1f);
                    ObjectAnimator move4b = ObjectAnimator.ofFloat(animatedView, "scaleY", 1f);
                    currentTranslationX = cellWidth*2/8;
                    currentTranslationY = -cellHeight*3/8;
                    set1.playTogether(move2, move3, move1a, move1b);
                    set1.setDuration(duration1);
                    set1.setStartDelay(delay1);

                    final AnimatorSet set2 = new AnimatorSet();
                    set2.playTogether(move4a, move4b);
                    if (speedMode == 2) {
                        set2.setDuration(30);
                    } else {
                        set2.setDuration(50);
                    }

                    move2.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animator) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animator) {
                            set2.start();
                        }

                        @Override
                        public void onAnimationCancel(Animator animator) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animator) {

                        }
                    });
                    set2.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animator) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animator) {
                            if (autoPlay) {
                                advanceMinute();
                            } else {
                                animatedView.clearAnimation();
                                animationIdle = true;
                            }
                        }

                        @Override
                        public void onAnimationCancel(Animator animator) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animator) {

                        }
                    });
                    set1.start();
                } else {
                    // Zones 17 to 19, middle of the fourth column.
                    ObjectAnimator move1a = ObjectAnimator.ofFloat(animatedView, "scaleX", 0.01f);
                    ObjectAnimator move1b = ObjectAnimator.ofFloat(animatedView, "scaleY", 0.01f);
                    if (speedMode == 2) {
                        move1a.setDuration(15);
                        move1b.setDuration(15);
                    } else {
                        move1a.setDuration(25);
                        move1b.setDuration(25);
                    }

                    final AnimatorSet set1 = new AnimatorSet();
                    ObjectAnimator move2 = ObjectAnimator.ofFloat(animatedView, "translationX", currentTranslationX, cellWidth*2/8);
                    ObjectAnimator move3 = ObjectAnimator.ofFloat(animatedView, "translationY", currentTranslationY, 0);
                    ObjectAnimator move4a = ObjectAnimator.ofFloat(animatedView, "scaleX", 1f);
                    ObjectAnimator move4b = ObjectAnimator.ofFloat(animatedView, "scaleY", 1f);
                    currentTranslationX = cellWidth*2/8;
                    currentTranslationY = 0;
                    set1.playTogether(move2, move3, move1a, move1b);
                    set1.setDuration(duration1);
                    set1.setStartDelay(delay1);

                    final AnimatorSet set2 = new AnimatorSet();
                    set2.playTogether(move4a, move4b);
                    if (speedMode == 2) {
                        set2.setDuration(30);
                    } else {
                        set2.setDuration(50);
                    }

                    move2.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animator) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animator) {
                            set2.start();
                        }

                        @Override
                        public void onAnimationCancel(Animator animator) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animator) {

                        }
                    });
                    set2.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animator) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animator) {
                            if (autoPlay) {
                                advanceMinute();
                            } else {
                                animatedView.clearAnimation();
                                animationIdle = true;
                            }
                        }

                        @Override
                        public void onAnimationCancel(Animator animator) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animator) {

                        }
                    });
                    set1.start();
                }
            } else if (mode == 21) {
                ObjectAnimator move1a = ObjectAnimator.ofFloat(animatedView, "scaleX",  0.01f);
                ObjectAnimator move1b = ObjectAnimator.ofFloat(animatedView, "scaleY",  0.01f);
                if (speedMode == 2) {
                    move1a.setDuration(15);
                    move1b.setDuration(15);
                } else {
                    move1a.setDuration(25);
                    move1b.setDuration(25);
                }

                // Zone 21, top of the last column.
                ObjectAnimator move2 = ObjectAnimator.ofFloat(animatedView, "translationX", currentTranslationX, cellWidth*3/8);
                ObjectAnimator move3 = ObjectAnimator.ofFloat(animatedView, "translationY", currentTranslationY, -cellHeight*3/8);
                ObjectAnimator move4a = ObjectAnimator.ofFloat(animatedView, "scaleX", 1f);
                ObjectAnimator move4b = ObjectAnimator.ofFloat(animatedView, "scaleY", 1f);
                currentTranslationX = cellWidth*3/8;
                currentTranslationY = -cellHeight*3/8;

                final AnimatorSet set1 = new AnimatorSet();
                set1.playTogether(move2, move3, move1a, move1b);
                set1.setDuration(duration1);
                set1.setStartDelay(delay1);

                final AnimatorSet set2 = new AnimatorSet();
                set2.playTogether(move4a, move4b);
                if (speedMode == 2) {
                    set2.setDuration(30);
                } else {
                    set2.setDuration(50);
                }

                move2.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        set2.start();
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                });
                set2.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        if (autoPlay) {
                            advanceMinute();
                        } else {
                            animatedView.clearAnimation();
                            animationIdle = true;
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                });
                set1.start();
            } else if (mode == 25) {
                ObjectAnimator move1a = ObjectAnimator.ofFloat(animatedView, "scaleX",  0.01f);
                ObjectAnimator move1b = ObjectAnimator.ofFloat(animatedView, "scaleY",  0.01f);
                if (speedMode == 2) {
                    move1a.setDuration(15);
                    move1b.setDuration(15);
                } else {
                    move1a.setDuration(25);
                    move1b.setDuration(25);
                }

                // Zone 25, bottom of the last column.
                ObjectAnimator move2 = ObjectAnimator.ofFloat(animatedView, "translationX", currentTranslationX, cellWidth*3/8);
                ObjectAnimator move3 = ObjectAnimator.ofFloat(animatedView, "translationY", currentTranslationY, cellHeight*3/8);
                ObjectAnimator move4a = ObjectAnimator.ofFloat(animatedView, "scaleX", 1f);
                ObjectAnimator move4b = ObjectAnimator.ofFloat(animatedView, "scaleY", 1f);
                currentTranslationX = cellWidth*3/8;
                currentTranslationY = cellHeight*3/8;

                final AnimatorSet set1 = new AnimatorSet();
                set1.playTogether(move2, move3, move1a, move1b);
                set1.setDuration(duration1);
                set1.setStartDelay(delay1);

                final AnimatorSet set2 = new AnimatorSet();
                set2.playTogether(move4a, move4b);
                if (speedMode == 2) {
                    set2.setDuration(30);
                } else {
                    set2.setDuration(50);
                }

                move2.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        set2.start();
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                });
                set2.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        if (autoPlay) {
                            advanceMinute();
                        } else {
                            animatedView.clearAnimation();
                            animationIdle = true;
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                });
                set1.start();
            } else {
                // Zones 22 to 24, and any value above 25, go to the middle of the last column.
                ObjectAnimator move1a = ObjectAnimator.ofFloat(animatedView, "scaleX",  0.01f);
                ObjectAnimator move1b = ObjectAnimator.ofFloat(animatedView, "scaleY",  0.01f);
                if (speedMode == 2) {
                    move1a.setDuration(15);
                    move1b.setDuration(15);
                } else {
                    move1a.setDuration(25);
                    move1b.setDuration(25);
                }

                ObjectAnimator move2 = ObjectAnimator.ofFloat(animatedView, "translationX", currentTranslationX, cellWidth*3/8);
                ObjectAnimator move3 = ObjectAnimator.ofFloat(animatedView, "translationY", currentTranslationY, 0);
                ObjectAnimator move4a = ObjectAnimator.ofFloat(animatedView, "scaleX", 1f);
                ObjectAnimator move4b = ObjectAnimator.ofFloat(animatedView, "scaleY", 1f);
                currentTranslationX = cellWidth*3/8;
                currentTranslationY = 0;

                final AnimatorSet set1 = new AnimatorSet();
                set1.playTogether(move2, move3, move1a, move1b);
                set1.setDuration(duration1);
                set1.setStartDelay(delay1);

                final AnimatorSet set2 = new AnimatorSet();
                set2.playTogether(move4a, move4b);
                if (speedMode == 2) {
                    set2.setDuration(30);
                } else {
                    set2.setDuration(50);
                }

                move2.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        set2.start();
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                });
                set2.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        if (autoPlay) {
                            advanceMinute();
                        } else {
                            animatedView.clearAnimation();
                            animationIdle = true;
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                });
                set1.start();
            }
        }
    }

    /**
     * The inverse of setHighlightColors: fills with the chosen side's secondary colour and strokes
     * with its primary.
     */
    private void swapHighlightColors(boolean isHome) {
        int primary, secondary;
        if (isHome) {
            primary = Color.parseColor(homeSecondaryColor);
            secondary = Color.parseColor(homePrimaryColor);

            // The marker background must be a GradientDrawable, since it is cast.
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
     * Paints the marker in the colours of the side named by isHome: a primary fill and a 5-pixel
     * secondary stroke.
     */
    private void setHighlightColors(boolean isHome) {
        int primary, secondary;
        if (isHome) {
            primary = Color.parseColor(homePrimaryColor);
			secondary = Color.parseColor(homeSecondaryColor);

			// Changes the drawable in place, so the marker shows the new colours at once.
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

    /**
     * Goal-then-offside flash. The banner opens with the goal text, then text and background
     * alternate between the two colours with the goal sound at the start. At the end the offside
     * banner takes over.
     */
    private void playShortFlash(String colorBg, String colorText) {
        // Speed 2 halves each colour step.
        int duration = (speedMode == 2) ? 100 : 200;
        commentsView.setText("");
        int fromColor = Color.parseColor(colorBg);
        int toColor = Color.parseColor(colorText);
        ScaleAnimation animation = new ScaleAnimation(1, 1, 0.1f, 1,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(duration);
        animation.setFillAfter(true);
        animation.setRepeatCount(0);
        // The text colour runs from the first colour to the second and the background the other
        // way, each reversing on every repeat.
        ValueAnimator colorAnimation = ValueAnimator.ofObject(new ArgbEvaluator(), fromColor, toColor);
        colorAnimation.setRepeatMode(ValueAnimator.REVERSE);
        // 10 repeats mean 11 runs. For example, 11 × 200 ms = 2.2 s, or 1.1 s at speed 2.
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
        // The text animator drives the hand-over. The background animator runs alongside with the
        // same timing.
        colorAnimation.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                commentsView.setText("");
                commentsView.setAnimation(null);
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

    /**
     * Goal celebration with fixed 200 ms steps at every speed. The banner opens with the goal
     * text, and the colours pulse for 2.2 s with the goal sound. Then the score and the attempt
     * and goal labels refresh, the goal is logged and animateRotation continues the match.
     */
    private void playGoalFlash(String colorBg, String colorText) {

        commentsView.setText("");
        int fromColor = Color.parseColor(colorBg);
        int toColor = Color.parseColor(colorText);
        ScaleAnimation animation = new ScaleAnimation(1, 1, 0.1f, 1,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(200);
        animation.setFillAfter(true);
        animation.setRepeatCount(0);
        // Text and background swap colours as in playShortFlash.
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
        colorAnimation.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                commentsView.setVisibility(View.INVISIBLE);
                // The score labels are updated only here, after the flash, from matchState's goal
                // counts.
                homeScoreLabel.setText(String.valueOf(matchState.getHome_goals()));
                awayGoals.setText(String.valueOf(matchState.getAway_goals()));
                // The home label pulses when the away side holds the ball after resetAfterGoal;
                // otherwise the away label pulses.
                if (!matchState.isHomeHasTheBall()) {
                    homeScoreLabel.startAnimation(goalAnimation);
                } else {
                    awayGoals.startAnimation(goalAnimation);
                }
                // Percentages first, then every attempt and goal label, so the whole panel matches
                // the new score.
                updateStats();
                totalAttemptsHome.setText(String.valueOf(matchState.getnAttackingPlays_home()));
                awayChanceText.setText(String.valueOf(matchState.getnAttackingPlays_away()));
                dangerAttemptsHome.setText(String.valueOf(matchState.getnChances_home()));
                dangerAttemptsAway.setText(String.valueOf(matchState.getnChances_away()));
                homeChanceText.setText(String.valueOf(matchState.getDangerHome_outside()));
                awayAttackText.setText(String.valueOf(matchState.getDangerAway_outside()));
                homeYellowText.setText(String.valueOf(matchState.getGoalsHome_outside()));
                awayRedText.setText(String.valueOf(matchState.getGoalsAway_outside()));
                areaGoalsHome.setText(String.valueOf(matchState.getGoalsHome_box()));
                areaAttemptsHome.setText(String.valueOf(matchState.getDangerHome_box()));
                areaGoalsAway.setText(String.valueOf(matchState.getGoalsAway_box()));
                areaAttemptsAway.setText(String.valueOf(matchState.getDangerAway_box()));
                // Logged at the minute field, with the penalty and free-kick flags as matchState
                // holds them now.
                appendGoalEvent(minute, matchState.isPenalty(), matchState.isFreeckick());
                // The rotation's end callback runs processMinute and continues or idles.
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
        // A second end listener also clears the banner animation.
        colorAnimation.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator arg0) {
                commentsView.setAnimation(null);

            }
        });
        commentsView.startAnimation(animation);

    }

    /**
     * Adds one goal line to the log. A penalty takes priority over a free kick. Open play adds the
     * assister after a second icon. For example: 23' - icon Scorer (Pen).
     */
    private void appendGoalEvent(final int minute, final boolean isPen, final boolean isFK) {
        String currentText = eventLog.getText().toString();
        String goalLetter = getString(R.string.font_awesome_goal);
        String assistLetter = getString(R.string.font_awesome_assist);

		currentText += isPen ? minute + "' - " + goalLetter + " " + matchState.getLastScorer() + " (Pen)\n" :
		isFK ? minute + "' - " + goalLetter + " " + matchState.getLastScorer() + " (FK)\n" :
		minute + "' - " + goalLetter + " " + matchState.getLastScorer() + "  " + assistLetter + " " + matchState.getLastAssister() +"\n";
        eventLog.setText(currentText);
    }

    /**
     * Logs the latest substitution of one side. Each name list is indexed by the size of its
     * matching id list minus one, so both lists must grow together.
     */
    private void appendSubstitutionEvent(final int minute, final boolean isHome) {
        String currentText = eventLog.getText().toString();
        String subLetter = getString(R.string.font_awesome_subs);

        currentText += isHome ? minute + "' - " + subLetter + " " + matchState.getNameSubsHomeIn().get(matchState.getIdSubsHomeIn().size()-1) + " is in. " + matchState.getNameSubsHomeOut().get(matchState.getIdSubsHomeOut().size()-1) + " is out\n" :
		minute + "' - " + subLetter + " " + matchState.getNameSubsAwayIn().get(matchState.getIdSubsAwayIn().size()-1) + " is in. " + matchState.getNameSubsAwayOut().get(matchState.getIdSubsAwayOut().size() -1) +" is out\n";
        eventLog.setText(currentText);
    }

    /**
     * Logs a missed chance with the player that matchState names. It is marked (Pen) or (FK) as
     * goals are, but has no assister.
     */
    private void appendMissedChanceEvent(final int minute, final boolean isPen, final boolean isFK) {
        String currentText = eventLog.getText().toString();
        String goalLetter = getString(R.string.font_awesome_missoportunity);

		currentText += isPen ? minute + "' - " + goalLetter + " " + matchState.getChanceMissedPlayerName() + " (Pen)\n" :
		isFK ? minute + "' - " + goalLetter + " " + matchState.getChanceMissedPlayerName() + " (FK)\n" :
		minute + "' - " + goalLetter + " " + matchState.getChanceMissedPlayerName()+"\n";
        eventLog.setText(currentText);
    }

    /**
     * Logs the latest injury of one side: the last name and the last fitness loss. For example:
     * 34' - icon Name lost 12 of fitness.
     */
    private void appendInjuryEvent(final int minute, final boolean isHome) {
        String currentText = eventLog.getText().toString();
        String injuryLetter = getString(R.string.font_awesome_injury);
		currentText += isHome ? minute + "' - " + injuryLetter + " " + matchState.getNameInjuryPlayerHome().get(matchState.getNameInjuryPlayerHome().size() - 1) + " lost " + String.valueOf(matchState.getFitnessInjuryLostHome().get(matchState.getFitnessInjuryLostHome().size() - 1)) + " of fitness\n" :
		minute + "' - " + injuryLetter + " " + matchState.getNameInjuryPlayerAway().get(matchState.getNameInjuryPlayerAway().size() - 1) + " lost " + String.valueOf(matchState.getFitnessInjuryLostAway().get(matchState.getFitnessInjuryLostAway().size() - 1)) + " of fitness\n";
        eventLog.setText(currentText);

    }

    // Between minutes 34 and 89, carries out the pending substitutions of both teams and logs them.
    final void processMinute(final int i) {

        // A call outside minutes 34 to 89 does nothing.
        if (i > 33 && i < 90) {

            // One pass for each remaining home substitution. The count is read again on every
            // pass.
            for (int x = 0; x < matchState.getnSubs_home(); x++) {

                if (matchState.isHomeCPU() && matchState.getnSubs_home() > 0) {

		
		// The goal difference is seen from the deciding side: a home team trailing 1-2 passes -1.
		matchState.isCPUchangingSubs(true, (matchState.getHome_goals() - matchState.getAway_goals()), i, this);

	    }

	    // A change is logged at the next minute, for example at 61 when called at minute 60.
	    if (matchState.isCPUChanging()) {

		appendSubstitutionEvent(i + 1, true);

	    }

	    // Cleared after each pass, so one change is logged only once.
	    matchState.setCPUChanging(false);

	}

	// Away side, by the same rule, with the goal difference from its own view.
	for (int x = 0; x < matchState.getnSubs_away(); x++) {

	    if (matchState.isAwayCPU() && matchState.getnSubs_away() > 0) {

		matchState.isCPUchangingSubs(false, (matchState.getAway_goals() - matchState.getHome_goals()), i, this);

	    }

	    if (matchState.isCPUChanging()) {

		appendSubstitutionEvent(i + 1, false);

	    }

	    matchState.setCPUChanging(false);

	}

    }
    }

    /**
     * Ends the ball zoom that follows a chance nobody converted: the ball shrinks back after the
     * given delay (quicker in speed mode 2), the chance is settled as missed and play goes on, or
     * the screen waits when the match is paused.
     */
    static class ZoomEndAction implements Runnable {
        private final WeakReference<MatchDiv> activity;
        private final int delay;
        private final int mode;

        /**
         * delay is the wait before shrinking (25 ms, or 10 ms at speed 2), and mode is the
         * speedMode value taken when the zoom started.
         */
        ZoomEndAction(MatchDiv context, int delay, int mode) {
            activity = new WeakReference<>(context);
            this.delay = delay;
            this.mode = mode;
        }

        @Override
        public void run() {
            // Nothing happens once the activity is gone or finishing.
            final MatchDiv activity = this.activity.get();
            if (activity == null || activity.isFinishing()) {
                return;
            }
            // Shrinks the marker from the zoom back to its normal size over 100 ms, or 50 ms at
            // speed 2.
            activity.animatedField.animate()
                    .scaleX(1f).scaleY(1f)
                    .setDuration(mode == 2 ? 50 : 100)
                    .setStartDelay(delay)
                    .withEndAction(new Runnable() {
                        @Override
                        public void run() {
                            // The chance is settled as missed only after the marker is back to
                            // normal size.
                            activity.matchState.DangerNotSucessed();
                            // as after the missed-shot banner, the restart counts as a play
                            activity.matchState.setNumPlaysInMatch(activity.matchState.getNumPlaysInMatch() + 1);
                            activity.updateStats();
                            // the missed shot counts as an attempt; the danger, outside and area labels show the chance as after a goal
                            activity.totalAttemptsHome.setText(String.valueOf(activity.matchState.getnAttackingPlays_home()));
                            activity.awayChanceText.setText(String.valueOf(activity.matchState.getnAttackingPlays_away()));
                            activity.dangerAttemptsHome.setText(String.valueOf(activity.matchState.getnChances_home()));
                            activity.dangerAttemptsAway.setText(String.valueOf(activity.matchState.getnChances_away()));
                            activity.homeChanceText.setText(String.valueOf(activity.matchState.getDangerHome_outside()));
                            activity.awayAttackText.setText(String.valueOf(activity.matchState.getDangerAway_outside()));
                            activity.areaAttemptsHome.setText(String.valueOf(activity.matchState.getDangerHome_box()));
                            activity.areaAttemptsAway.setText(String.valueOf(activity.matchState.getDangerAway_box()));
                            // Continue while autoPlay is set; otherwise the screen accepts buttons
                            // again.
                            if (activity.autoPlay) {
                                activity.advanceMinute();
                            } else {
                                activity.animationIdle = true;
                            }
                        }
                    });
        }
    }

    /**
     * Folds the offside banner away: the attack is called back, the ball goes to the defending
     * side and play goes on, or the screen waits when the match is paused.
     */
    static class OffsideAnimationEndListener implements Animation.AnimationListener {
        private final WeakReference<MatchDiv> activity;

        OffsideAnimationEndListener(MatchDiv context) {
            activity = new WeakReference<>(context);
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // Nothing happens once the activity is gone or finishing.
            final MatchDiv activity = this.activity.get();
            if (activity == null || activity.isFinishing()) {
                return;
            }
            activity.commentsView.setText("");
            activity.commentsView.setAnimation(null);
            activity.commentsView.setVisibility(View.GONE);
            // The same reset that simulateMatch uses for an offside goal.
            activity.matchState.resetAfterGoalOffside();
            // Percentages refresh before play continues or the screen goes idle.
            activity.updateStats();
            if (activity.autoPlay) {
                activity.advanceMinute();
            } else {
                activity.animationIdle = true;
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
