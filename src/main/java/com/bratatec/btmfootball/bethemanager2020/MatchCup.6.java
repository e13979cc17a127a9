package com.bratatec.btmfootball.bethemanager2020;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.media.AudioManager;
import android.media.SoundPool;
import android.view.View;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import java.util.ArrayList;

/**
 * Activity that simulates the cup fixtures in cupMatches minute by minute, then runs extra time
 * and penalties where needed, and drives the ball pulse and match sounds.
 */
public class MatchCup extends AppCompatActivity implements View.OnClickListener {

    protected TextView eventText;
    protected TextView commentaryView;
    protected TextView cornersView;
    MatchState matchState = new MatchState();

    boolean animating = false;
    protected View ballView;
    boolean idle = true;

    int speedLevel = 1;

    private ArrayList<MatchState> cupMatches = new ArrayList<>();

    private boolean soundEnabled = true;
    private SoundPool soundPool;
    private int ballKickSoundId;
    private int awayEventCount;
    private boolean awayScoredLast;
    private float volume;
    private AudioManager audioManager;

    private int currentMinute;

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
				// The peak is reported before the shrink starts, for the side given by
				// matchState.isAwayTeam().
				onPulsePeak(matchState.isAwayTeam());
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
                if(cupMatches.get(k).getPhase()>=3){
                    i++;
                    cupMatches.get(k).setPhase(0);
                }
                // At minute 45, while the phase is still 0, the match restarts from location, slot
                // and role 13. This can repeat on each pass at minute 45 until the phase changes.
                if(i==45&&cupMatches.get(k).getPhase()==0){
                    cupMatches.get(k).setFirstHalfDone(false);
                    cupMatches.get(k).setLocation(13);
                    cupMatches.get(k).setSlot(13);
                    cupMatches.get(k).setRole(13);
                }

                if (!cupMatches.get(k).isPaused()) {
                    cupMatches.get(k).advance();
                    if (cupMatches.get(k).isUserTeam()) {
                        cupMatches.get(k).recordTick();
                    }
                }
                // Only matches without the user's team roll events here. The user's match always
                // takes the j = 0 path below.
                if (!cupMatches.get(k).isUserTeam()) {
                    j = cupMatches.get(k).rollEvent(i,cupMatches.get(k).getHomeIndex(),cupMatches.get(k).getAwayIndex());
                } else {
                    j = 0;
                }
                // A pause skips exactly one advance, because it is cleared on the same pass that
                // skipped it.
                if (cupMatches.get(k).isPaused()) {
                    cupMatches.get(k).setPaused(false);
                    cupMatches.get(k).recordTick();
                }
                if (j > -1) {
                    int targetTile = cupMatches.get(k).nextLocation();
                    cupMatches.get(k).setLocation(targetTile);
                    int currentLocation = cupMatches.get(k).getLocation();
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
                    if (cupMatches.get(k).isUserTeam()) {
                        if (!cupMatches.get(k).isAwayTeam()) {
                            if (onTarget) {
                                cupMatches.get(k).setHomeShots(cupMatches.get(k).getHomeShots()+1);
                                cupMatches.get(k).setHomeOnTarget(cupMatches.get(k).getHomeOnTarget()+1);
                            } else {
                                cupMatches.get(k).setHomeShots(cupMatches.get(k).getHomeShots()+1);
                                cupMatches.get(k).setHomeOffTarget(cupMatches.get(k).getHomeOffTarget()+1);
                            }
                        } else {
                            if (onTarget) {
                                cupMatches.get(k).setAwayShots(cupMatches.get(k).getAwayShots()+1);
                                cupMatches.get(k).setAwayOnTarget(cupMatches.get(k).getAwayOnTarget()+1);
                            } else {
                                cupMatches.get(k).setAwayShots(cupMatches.get(k).getAwayShots()+1);
                                cupMatches.get(k).setAwayOffTarget(cupMatches.get(k).getAwayOffTarget()+1);
                            }
                        }
                    }
                } else if (!cupMatches.get(k).isActive()) {
                    cupMatches.get(k).skipEvent();
                } else {
                    // One roll serves both checks, and the two tile sets do not overlap. On tiles
                    // 2-4 and 22-24 a shot has a 1.53% chance. On the midfield tiles listed, a
                    // tackle has an 8.5% chance. On any other tile, or when the roll misses, the
                    // turn falls through to pickAction.
                    double shotRoll = Math.random();
                    int tile = cupMatches.get(k).getPosition();
                    if (shotRoll < .0153 && (tile == 23 || tile == 24 || tile == 22 || tile == 2 || tile == 4 || tile == 3)) {
                        cupMatches.get(k).attemptShot(true);
                        if (cupMatches.get(k).canShoot()) {
                            if (cupMatches.get(k).isAwayTeam()) {
                                cupMatches.get(k).resolveEvent(cupMatches.get(k).getAwayStriker(), 0, i);
                            } else {
                                cupMatches.get(k).resolveEvent(cupMatches.get(k).getHomeStriker(), 0, i);
                            }
                            cupMatches.get(k).commitEvent();
                        } else {
                            cupMatches.get(k).skipEvent();
                        }
                    } else if (shotRoll < .085 && (tile == 17 || tile == 18 || tile == 19 || tile == 21 || tile == 25 ||
                            tile == 16 || tile == 20 || tile == 7 || tile == 8 || tile == 9 || tile == 6 || tile == 10)) {
                        cupMatches.get(k).attemptTackle(true);
                        if (cupMatches.get(k).canTackle()) {
                            if (cupMatches.get(k).isAwayTeam()) {
                                cupMatches.get(k).resolveEvent(cupMatches.get(k).getAwayStriker(), 0, i);
                            } else {
                                cupMatches.get(k).resolveEvent(cupMatches.get(k).getHomeStriker(), 0, i);
                            }
                            cupMatches.get(k).commitEvent();
                        } else {
                            cupMatches.get(k).skipEvent();
                        }
                    } else {
                        // A result below 1 means no action, so the event is skipped. A blocked
                        // action ends the turn without resolving.
                        int primaryResult = cupMatches.get(k).pickAction();
                        if (primaryResult < 1) {
                            cupMatches.get(k).skipEvent();
                        } else if (!cupMatches.get(k).isBlocked()) {
                            cupMatches.get(k).resolveEvent(primaryResult, cupMatches.get(k).getMidfieldRating(), i);
                            cupMatches.get(k).commitEvent();
                        } else {
                            cupMatches.get(k).endTurn();
                        }
                    }
                }
                // A minute is recorded only when the phase is 1, and never at minute 0 or 90.
                if (cupMatches.get(k).getPhase() == 1 && i != 0 && i != 90) {
                    cupMatches.get(k).resetPhase();
                    cupMatches.get(k).recordMinute(i);
                }
            }

        }

        // Extra time covers minutes 90 to 121, since the loop ends when i reaches 122. It repeats
        // the regulation step for matches whose home and away index are equal.
        for(k=0;k<cupMatches.size();k++){

            if(cupMatches.get(k).getHomeIndex()==cupMatches.get(k).getAwayIndex()) {
                for (i = 90; i < 122; ) {
                    if (cupMatches.get(k).getPhase() >= 3) {
                        i++;
                        cupMatches.get(k).setPhase(0);
                    }
                    if (i == 45 && cupMatches.get(k).getPhase() == 0) {
                        cupMatches.get(k).setFirstHalfDone(false);
                        cupMatches.get(k).setLocation(13);
                        cupMatches.get(k).setSlot(13);
                        cupMatches.get(k).setRole(13);
                    }

                    if (!cupMatches.get(k).isPaused()) {
                        cupMatches.get(k).advance();
                        if (cupMatches.get(k).isUserTeam()) {
                            cupMatches.get(k).recordTick();
                        }
                    }
                    if (!cupMatches.get(k).isUserTeam()) {
                        j = cupMatches.get(k).rollEvent(i, cupMatches.get(k).getHomeIndex(), cupMatches.get(k).getAwayIndex());
                    } else {
                        j = 0;
                    }
                    if (cupMatches.get(k).isPaused()) {
                        cupMatches.get(k).setPaused(false);
                        cupMatches.get(k).recordTick();
                    }
                    if (j > -1) {
                        int targetTile = cupMatches.get(k).nextLocation();
                        cupMatches.get(k).setLocation(targetTile);
                        int currentLocation = cupMatches.get(k).getLocation();
                        boolean onTarget;
                        if (currentLocation == targetTile ||
                                (targetTile == 2 || targetTile == 3 || targetTile == 4) && (currentLocation == 2 || currentLocation == 3 || currentLocation == 4) ||
                                (targetTile == 12 || targetTile == 13 || targetTile == 14) && (currentLocation == 12 || currentLocation == 13 || currentLocation == 14) ||
                                (targetTile == 22 || targetTile == 23 || targetTile == 24) && (currentLocation == 22 || currentLocation == 23 || currentLocation == 24)) {
                            onTarget = true;
                        } else {
                            onTarget = false;
                        }
                        if (cupMatches.get(k).isUserTeam()) {
                            if (!cupMatches.get(k).isAwayTeam()) {
                                if (onTarget) {
                                    cupMatches.get(k).setHomeShots(cupMatches.get(k).getHomeShots() + 1);
                                    cupMatches.get(k).setHomeOnTarget(cupMatches.get(k).getHomeOnTarget() + 1);
                                } else {
                                    cupMatches.get(k).setHomeShots(cupMatches.get(k).getHomeShots() + 1);
                                    cupMatches.get(k).setHomeOffTarget(cupMatches.get(k).getHomeOffTarget() + 1);
                                }
                            } else {
                                if (onTarget) {
                                    cupMatches.get(k).setAwayShots(cupMatches.get(k).getAwayShots() + 1);
                                    cupMatches.get(k).setAwayOnTarget(cupMatches.get(k).getAwayOnTarget() + 1);
                                } else {
                                    cupMatches.get(k).setAwayShots(cupMatches.get(k).getAwayShots() + 1);
                                    cupMatches.get(k).setAwayOffTarget(cupMatches.get(k).getAwayOffTarget() + 1);
                                }
                            }
                        }
                    } else if (!cupMatches.get(k).isActive()) {
                        cupMatches.get(k).skipEvent();
                    } else {
                        double shotRoll = Math.random();
                        int tile = cupMatches.get(k).getPosition();
                        if (shotRoll < .0153 && (tile == 23 || tile == 24 || tile == 22 || tile == 2 || tile == 4 || tile == 3)) {
                            cupMatches.get(k).attemptShot(true);
                            if (cupMatches.get(k).canShoot()) {
                                if (cupMatches.get(k).isAwayTeam()) {
                                    cupMatches.get(k).resolveEvent(cupMatches.get(k).getAwayStriker(), 0, i);
                                } else {
                                    cupMatches.get(k).resolveEvent(cupMatches.get(k).getHomeStriker(), 0, i);
                                }
                                cupMatches.get(k).commitEvent();
                            } else {
                                cupMatches.get(k).skipEvent();
                            }
                        } else if (shotRoll < .085 && (tile == 17 || tile == 18 || tile == 19 || tile == 21 || tile == 25 ||
                                tile == 16 || tile == 20 || tile == 7 || tile == 8 || tile == 9 || tile == 6 || tile == 10)) {
                            cupMatches.get(k).attemptTackle(true);
                            if (cupMatches.get(k).canTackle()) {
                                if (cupMatches.get(k).isAwayTeam()) {
                                    cupMatches.get(k).resolveEvent(cupMatches.get(k).getAwayStriker(), 0, i);
                                } else {
                                    cupMatches.get(k).resolveEvent(cupMatches.get(k).getHomeStriker(), 0, i);
                                }
                                cupMatches.get(k).commitEvent();
                            } else {
                                cupMatches.get(k).skipEvent();
                            }
                        } else {
                            int primaryResult = cupMatches.get(k).pickAction();
                            if (primaryResult < 1) {
                                cupMatches.get(k).skipEvent();
                            } else if (!cupMatches.get(k).isBlocked()) {
                                cupMatches.get(k).resolveEvent(primaryResult, cupMatches.get(k).getMidfieldRating(), i);
                                cupMatches.get(k).commitEvent();
                            } else {
                                cupMatches.get(k).endTurn();
                            }
                        }
                    }
                    // The i != 90 check keeps the first extra-time pass from recording minute 90
                    // again.
                    if (cupMatches.get(k).getPhase() == 1 && i != 0 && i != 90) {
                        cupMatches.get(k).resetPhase();
                        cupMatches.get(k).recordMinute(i);
                    }
                }
            }
        }

        // Penalty rounds, counted from 1, add straight onto the match's goal totals. Each side
        // scores with a chance of 0.77 per kick.
        for(k=0;k<cupMatches.size();k++) {
            if(cupMatches.get(k).getHomeIndex()==cupMatches.get(k).getAwayIndex()) {
                boolean penaltyDone = false;
                i = 1;
                while(!penaltyDone) {
                    if(Math.random()<.77)
                        cupMatches.get(k).setGoalsHome(cupMatches.get(k).getHomeGoals()+1);
                    // Checked after the home kick: the shootout ends if home leads by more than 2
                    // in round 4, or by more than 1 in round 5. The flag is only read at the top
                    // of the loop, so the away kick in that round still runs.
                    if (i == 4 && cupMatches.get(k).getHomeGoals() - cupMatches.get(k).getAwayGoals() > 2 || i == 5 && cupMatches.get(k).getHomeGoals() - cupMatches.get(k).getAwayGoals() > 1)
                        penaltyDone = true;
                    if(Math.random()<.77)
                        cupMatches.get(k).setGoalsAway(cupMatches.get(k).getAwayGoals()+1);
                    // Checked after the away kick: the shootout ends with a lead of more than 2 in
                    // round 3, more than 1 in round 4, or any difference from round 5 on. For
                    // example, 5-4 after round 5 ends it, while 5-5 goes on to round 6.
                    if (i == 3 && cupMatches.get(k).getHomeGoals() - cupMatches.get(k).getAwayGoals() > 2 || i == 3 && cupMatches.get(k).getAwayGoals() - cupMatches.get(k).getHomeGoals() > 2 || i == 4 && cupMatches.get(k).getHomeGoals() - cupMatches.get(k).getAwayGoals() > 1 || i == 4 && cupMatches.get(k).getAwayGoals() - cupMatches.get(k).getHomeGoals() > 1 || i >= 5 && cupMatches.get(k).getAwayGoals() - cupMatches.get(k).getHomeGoals() !=0)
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

}
