package com.bratatec.btmfootball.bethemanager2020;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Match screen that moves ballView between 25 slots, one step per animateToSlot2 call. It chains
 * steps through playMinute while animating is set.
 */
public class MatchCup extends AppCompatActivity implements View.OnClickListener {
    /**
     * Whose turn it is gets read from here each time a slide starts, to pick the kit to highlight.
     */
    CupLogic matchState = new CupLogic();

    // Ball
    protected View ballView;

    protected TextView commentaryView;

    /**
     * While true, every finished step calls playMinute again. Setting it false ends the chain
     * after the step in flight, which then sets idle.
     */
    boolean animating = false;
    /**
     * animateToSlot2 sets this back to true from its fade-end listeners once animating is false.
     */
    boolean idle = true; // no animation being played

    /**
     * animateToSlot2 reads 0 as slow, 1 as normal and anything else as fast.
     */
    int divideSpeed = 1; // default: medium speed

    /**
     * This is the translation the ball holds after the last slide, and it becomes the start of the
     * next one. 0 is the ball's laid-out position. Every branch of animateToSlot2 sets both fields
     * to the target it animates to.
     */
    float ballStartX = 0;
    float ballStartY = 0;

    /**
     * These are reference distances for the slot grid. Columns sit at -3/8, -2/8, 0, +2/8 and +3/8
     * of ballEndX, and rows at -3/8, 0 and +3/8 of ballEndY. With ballEndX 800 and ballEndY 1200
     * that gives x -300, -200, 0, 200, 300 and y -450, 0, 450. While both are 0, every slot maps
     * to the same spot.
     */
    float ballEndX = 0;
    float ballEndY = 0;

    private boolean awayScoredLast;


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
                        highlightTeamKit(matchState.isHomeInTurn());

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
                        highlightTeamKit(matchState.isHomeInTurn());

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
                        highlightTeamKit(matchState.isHomeInTurn());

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
                        highlightTeamKit(matchState.isHomeInTurn());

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
                        highlightTeamKit(matchState.isHomeInTurn());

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
                        highlightTeamKit(matchState.isHomeInTurn());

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
                        highlightTeamKit(matchState.isHomeInTurn());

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
                        highlightTeamKit(matchState.isHomeInTurn());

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
                        highlightTeamKit(matchState.isHomeInTurn());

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
                        highlightTeamKit(matchState.isHomeInTurn());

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
                        highlightTeamKit(matchState.isHomeInTurn());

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
                        highlightTeamKit(matchState.isHomeInTurn());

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
                        highlightTeamKit(matchState.isHomeInTurn());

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
                        highlightTeamKit(matchState.isHomeInTurn());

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
                        highlightTeamKit(matchState.isHomeInTurn());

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

}
