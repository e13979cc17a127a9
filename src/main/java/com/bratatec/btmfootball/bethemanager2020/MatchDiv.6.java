package com.bratatec.btmfootball.bethemanager2020;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

/* *
 * Controlador de partidos
 *
 * */

public class MatchDiv extends AppCompatActivity implements View.OnClickListener {

    /**
     * Its highlight flag is read when each move begins, not when the move is requested.
     */
    MatchState matchState = new MatchState();
    /**
     * 0 is the slowest mode and 1 the middle one; any other value falls through to the fastest
     * timings.
     */
    int speedMode;
    protected View markerView;
    protected Button actionButton;
    /**
     * running keeps the step chain going from one move to the next. animationDone becomes true
     * only when a chain ends with running cleared.
     */
    boolean running = false, animationDone = true;
    /**
     * currentX and currentY hold the translation target of the last requested move and are the
     * start point of the next one. While fieldWidth and fieldHeight are still 0, every zone maps
     * to translation (0, 0).
     */
    float currentX = 0, currentY = 0, fieldWidth = 0, fieldHeight = 0;


    // Moves the marker to the position of field zone D, shrinking it on the way
    // and restoring its size on arrival.
    private void animateToZone(int D, boolean W) {
        // time is the delay before the move begins, and shift is the length of the move itself.
        int time;
        int shift;

        // One full step is start delay + move + 50 ms restore. That is 300 + 240 + 50 = 590 ms in
        // mode 0, 150 + 120 + 50 = 320 ms in mode 1, and 80 + 60 + 50 = 190 ms in any other mode.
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
        // Zones form five columns of five, numbered top to bottom. Zones 1-5 sit at x = -3W/8,
        // 6-10 at -2W/8, 11-15 at 0, 16-20 at +2W/8 and 21-25 at +3W/8, where W and H are
        // fieldWidth and fieldHeight. In each column the first zone is at y = -3H/8, the last at
        // +3H/8 and the middle three at 0. For example, with an 800 by 400 field, zone 6 goes to
        // (-200, -150) and zone 25 to (300, 150). All fifteen branches differ only in these two
        // targets, so any change to timing or listeners has to be repeated in every branch.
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
                // The start value is given explicitly from currentX rather than read from the
                // view.
                ObjectAnimator r = ObjectAnimator.ofFloat(markerView, "translationX", currentX, -3 * fieldWidth / 8);
                ObjectAnimator r1 = ObjectAnimator.ofFloat(markerView, "translationY", currentY, -3 * fieldHeight / 8);
                ObjectAnimator w2 = ObjectAnimator.ofFloat(markerView, "scaleX", 1F);
                ObjectAnimator w3 = ObjectAnimator.ofFloat(markerView, "scaleY", 1F);
                // The target is stored when the move is requested, not when it ends. A call made
                // while this move is still running therefore starts from this target rather than
                // from where the marker is drawn.
                currentX = -3 * fieldWidth / 8;
                currentY = -3 * fieldHeight / 8;
                // The move to the target and the shrink run together after the start delay.
                AnimatorSet aW1 = new AnimatorSet();
                aW1.playTogether(r, r1, w, w1);
                aW1.setDuration(shift);
                aW1.setStartDelay(time);
                // The restore to full size runs only after the move ends, started from r's end
                // listener.
                AnimatorSet aW2 = new AnimatorSet();
                aW2.playTogether(w2, w3);
                aW2.setDuration(50);
                // The listener sits on r, not on aW1. Its start callback fires when r begins after
                // aW1's start delay, so the highlight colours change as the marker starts moving.
                r.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        setHighlightColors(matchState.isHighlighted());
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // r shares aW1's duration, so its end marks the end of the move. A
                        // cancelled move still reaches onAnimationEnd, so the restore and the rest
                        // of the chain run anyway.
                        aW2.start();
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }
                });
                // This listener continues the chain. Each step hands over to advanceMinute while
                // running is still set.
                aW2.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // running is checked only when the scale restore ends, so clearing it
                        // mid-step still lets the current move and restore finish. The chain then
                        // stops instead of calling advanceMinute, and only at that point does
                        // animationDone become true.
                        if (!running) {
                            markerView.clearAnimation();
                            animationDone = true;
                        } else advanceMinute();

                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }
                });
                // The method returns at once. The rest of the step happens in the listeners above,
                // on the thread that started the animation.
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
                // Zone 5 is the bottom of the first column, at (-3W/8, +3H/8), for example (-300,
                // 150) on an 800 by 400 field.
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
                        setHighlightColors(matchState.isHighlighted());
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
                            animationDone = true;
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
                ObjectAnimator w = ObjectAnimator.ofFloat(markerView, "scaleX", 0.01F);
                ObjectAnimator w1 = ObjectAnimator.ofFloat(markerView, "scaleY", 0.01F);
                if (speedMode == 2) {
                    w.setDuration(15);
                    w1.setDuration(15);
                } else {
                    w.setDuration(25);
                    w1.setDuration(25);
                }
                // This branch takes zones 2, 3 and 4 to (-3W/8, 0). It also takes zero and
                // negative values, which reach it through D <= 5.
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
                        setHighlightColors(matchState.isHighlighted());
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
                            animationDone = true;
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
                // Zone 11 is the top of the centre column, at (0, -3H/8), for example (0, -150) on
                // an 800 by 400 field.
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
                        setHighlightColors(matchState.isHighlighted());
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
                            animationDone = true;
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
                // Zone 15 is the bottom of the centre column, at (0, +3H/8).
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
                        setHighlightColors(matchState.isHighlighted());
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
                            animationDone = true;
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
                ObjectAnimator w = ObjectAnimator.ofFloat(markerView, "scaleX", 0.01F);
                ObjectAnimator w1 = ObjectAnimator.ofFloat(markerView, "scaleY", 0.01F);
                if (speedMode == 2) {
                    w.setDuration(15);
                    w1.setDuration(15);
                } else {
                    w.setDuration(25);
                    w1.setDuration(25);
                }
                // Zones 12 to 14 all go to translation (0, 0).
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
                        setHighlightColors(matchState.isHighlighted());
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
                            animationDone = true;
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
                // Zone 6 is at (-2W/8, -3H/8), for example (-200, -150) on an 800 by 400 field.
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
                        setHighlightColors(matchState.isHighlighted());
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
                            animationDone = true;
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
                // Zone 10 is at (-2W/8, +3H/8), for example (-200, 150).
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
                        setHighlightColors(matchState.isHighlighted());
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
                            animationDone = true;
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
                ObjectAnimator w = ObjectAnimator.ofFloat(markerView, "scaleX", 0.01F);
                ObjectAnimator w1 = ObjectAnimator.ofFloat(markerView, "scaleY", 0.01F);
                if (speedMode == 2) {
                    w.setDuration(15);
                    w1.setDuration(15);
                } else {
                    w.setDuration(25);
                    w1.setDuration(25);
                }
                // Only zones 7, 8 and 9 reach this branch, because 6 and 10 are taken above. They
                // go to (-2W/8, 0).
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
                        setHighlightColors(matchState.isHighlighted());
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
                            animationDone = true;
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
                // Zone 20 is at (+2W/8, +3H/8), for example (200, 150) on an 800 by 400 field.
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
                        setHighlightColors(matchState.isHighlighted());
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
                            animationDone = true;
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
                // Zone 16 is at (+2W/8, -3H/8), for example (200, -150).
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
                        setHighlightColors(matchState.isHighlighted());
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
                            animationDone = true;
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
                ObjectAnimator w = ObjectAnimator.ofFloat(markerView, "scaleX", 0.01F);
                ObjectAnimator w1 = ObjectAnimator.ofFloat(markerView, "scaleY", 0.01F);
                if (speedMode == 2) {
                    w.setDuration(15);
                    w1.setDuration(15);
                } else {
                    w.setDuration(25);
                    w1.setDuration(25);
                }
                // Zones 17, 18 and 19 end here and go to (+2W/8, 0).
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
                        setHighlightColors(matchState.isHighlighted());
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
                            animationDone = true;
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
            ObjectAnimator w = ObjectAnimator.ofFloat(markerView, "scaleX", 0.01F);
            ObjectAnimator w1 = ObjectAnimator.ofFloat(markerView, "scaleY", 0.01F);
            if (speedMode == 2) {
                w.setDuration(15);
                w1.setDuration(15);
            } else {
                w.setDuration(25);
                w1.setDuration(25);
            }
            // Zone 21 is the top of the last column, at (+3W/8, -3H/8), for example (300, -150).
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
                    setHighlightColors(matchState.isHighlighted());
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
                        animationDone = true;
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
            // Zone 25 is the bottom of the last column, at (+3W/8, +3H/8), for example (300, 150).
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
                    setHighlightColors(matchState.isHighlighted());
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
                        animationDone = true;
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
            ObjectAnimator w = ObjectAnimator.ofFloat(markerView, "scaleX", 0.01F);
            ObjectAnimator w1 = ObjectAnimator.ofFloat(markerView, "scaleY", 0.01F);
            if (speedMode == 2) {
                w.setDuration(15);
                w1.setDuration(15);
            } else {
                w.setDuration(25);
                w1.setDuration(25);
            }
            // This branch takes zones 22, 23 and 24 to (+3W/8, 0). Any value above 25 also lands
            // here.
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
                    setHighlightColors(matchState.isHighlighted());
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
                        animationDone = true;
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
    }
}
