package com.bratatec.btmfootball.bethemanager2020;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.TextView;

/**
 * The shown part animates ballView between grid cells, one move per call to animateToSlot, chained
 * through playMinute while animating is true.
 */
public class MatchCup extends androidx.appcompat.app.e_2 implements View.OnClickListener {
    /**
     * Read only when a move's regrow finishes: true chains straight into playMinute, false stops
     * the chain. Setting it false does not cut short a move already running; that move completes,
     * regrow included, before the chain stops.
     */
    boolean animating = false;
    /**
     * In the shown code this is set back to true only when a move finishes while animating is
     * false. It therefore marks that the last chain has fully wound down.
     */
    boolean idle = true;
    /**
     * 0 is slowest, 1 middle, 2 fastest. Any value other than 0 or 1 gets the fastest move timing,
     * but only exactly 2 gets the 30 ms regrow; every other value uses 50 ms. The value is read
     * when each move's animators are built, so a change applies from the next move.
     */
    int speedLevel = 1;

    protected View ballView;
    protected TextView commentaryView;

    /**
     * Translation the next move starts from; it holds the target of the most recently started
     * move. At 0, 0 the first move starts from the ball's layout position.
     */
    float ballStartX = 0f;
    float ballStartY = 0f;
    /**
     * Scale for every target offset: x targets are fractions of ballEndX, y targets fractions of
     * ballEndY. While both stay 0, every slot maps to (0, 0), so the ball only shrinks and regrows
     * in place.
     */
    float ballEndX = 0f;
    float ballEndY = 0f;




    /**
     * Moves the ball to the grid cell chosen by randomSlot. The ball shrinks to 1% scale on the
     * way, grows back to full size on arrival, and then either hands over to playMinute or ends
     * the chain. Slots come in groups of five, one group per column: 1–5 at x = -3/8 of ballEndX,
     * 6–10 at -2/8, 11–15 at 0, 16–20 at +2/8, and 21 upward at +3/8. Within a group, the first
     * slot sits at y = -3/8 of ballEndY, which is up the screen because negative translationY
     * moves a view up. The last slot sits at +3/8, and the three between sit on y = 0. Values
     * outside 1–25 are not rejected: zero and negatives fall into the leftmost middle cell, and 26
     * or more into the rightmost middle cell. The method returns as soon as the first animation
     * set is started; everything after that runs in animator callbacks.
     */
    private void animateToSlot(int randomSlot, boolean doGoal) {

        // move duration and start delay for each speed level
        int speed;
        int initialDelay;

        // Time per step is start delay + move + regrow. Level 0 gives 300 + 240 + 50 = 590 ms,
        // level 1 gives 150 + 120 + 50 = 320 ms, and level 2 gives 80 + 60 + 30 = 170 ms.
        if (speedLevel == 0) {
            speed = 240;
            initialDelay = 300;
        } else if (speedLevel == 1) {
            speed = 120;
            initialDelay = 150;
        } else {
            speed = 60;
            initialDelay = 80;
        }

       // Slots 6–20 are handled in the next branch, 21 and above in its else, and everything up to
       // 5 in the outer else at the end.
       if (randomSlot > 5) {

            if (randomSlot < 21) {

                // Top cell of the second column. With ballEndX = 800 and ballEndY = 480 the target
                // is (-200, -180). This branch sets the pattern every other branch repeats: shrink
                // while moving, regrow, then decide whether to continue.
                if (randomSlot == 6) {

                    // With a single value, ObjectAnimator takes the view's current scale as the
                    // start. The ball shrinks from whatever size it has to 1%, and only setOut
                    // restores it to 1.
                    ObjectAnimator ballAnimXIn = ObjectAnimator.ofFloat(ballView, "scaleX", 0.01f);
                    ObjectAnimator ballAnimYIn = ObjectAnimator.ofFloat(ballView, "scaleY", 0.01f);
                    if (speedLevel == 2) {
                        ballAnimXIn.setDuration(15);
                        ballAnimYIn.setDuration(15);
                    } else {
                        ballAnimXIn.setDuration(25);
                        ballAnimYIn.setDuration(25);
                    }

                    AnimatorSet setB = new AnimatorSet();

                    // The start value comes from ballStartX rather than from the view, so each
                    // move begins at the previous target. With ballEndX = 800 the target here is
                    // -800*2/8 = -200. The arithmetic runs left to right in float, (-800*2)/8.
                    // Written as ballEndX*(2/8) it would give 0, because 2/8 on its own is integer
                    // division.
                    ObjectAnimator ballAnimX = ObjectAnimator.ofFloat(ballView, "translationX", ballStartX, -ballEndX*2/8);
                    ObjectAnimator ballAnimY = ObjectAnimator.ofFloat(ballView, "translationY", ballStartY, -ballEndY*3/8);
                    ObjectAnimator ballAnimXOut = ObjectAnimator.ofFloat(ballView, "scaleX", 1f);
                    ObjectAnimator ballAnimYOut = ObjectAnimator.ofFloat(ballView, "scaleY", 1f);

                    // ballStartX and ballStartY are overwritten with this move's target before the
                    // move has started. The next call reads them as its start point, so they must
                    // always hold the target of the latest started move. Every branch repeats this
                    // pair with its own target; leaving it out of one would make the following
                    // move start from an older position.
                    ballStartX = -ballEndX*2/8;
                    ballStartY = -ballEndY*3/8;

                    // Move and shrink run side by side. The set's duration of speed applies to all
                    // four members, so they finish together.
                    setB.playTogether(ballAnimX, ballAnimY, ballAnimXIn, ballAnimYIn);
                    setB.setDuration(speed);
                    // The delay belongs only to the move. setOut starts with no delay, so the
                    // regrow follows the arrival immediately.
                    setB.setStartDelay(initialDelay);

                    // final because the listener on ballAnimX captures it. A new pair of sets and
                    // listeners is built on every call; nothing is reused between moves.
                    final AnimatorSet setOut = new AnimatorSet();
                    setOut.playTogether(ballAnimXOut, ballAnimYOut);
                    if (speedLevel == 2) {
                        setOut.setDuration(30);
                    } else {
                        setOut.setDuration(50);
                    }
                    // Attached to the X translation rather than to setB. The X animator shares the
                    // set's duration and start, so it ends when the whole move ends.
                    ballAnimX.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationCancel(Animator animation) {
                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {
                        }

                        @Override
                        public void onAnimationStart(Animator animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // The regrow starts only after the move, so it never overlaps the
                            // shrink, which animates the same two scale properties.
                            setOut.start();

                        }
                    });

                    setOut.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationCancel(Animator animation) {
                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {
                        }

                        @Override
                        public void onAnimationStart(Animator animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // animating is checked here, at the end of the step, not when the step
                            // was set up, so a change made during the move takes effect at this
                            // point.
                            if (animating == true) {
                                // Each completed move hands control to playMinute. As long as
                                // animating stays true, the steps keep chaining through this
                                // callback.
                                playMinute();
                            } else {
                                // Stop path: the chain ends after this step, and idle is raised
                                // for the next start.
                                ballView.clearAnimation();
                                idle = true;
                            }
                        }
                    });
                    // Only setB is started here; setOut starts from the ballAnimX end callback
                    // above.
                    setB.start();
                }

                else
                if (randomSlot == 10) {

                    // Bottom cell of the second column: (-2/8 of ballEndX, +3/8 of ballEndY),
                    // which is (-200, +180) with ballEndX = 800 and ballEndY = 480. Same shrink,
                    // move, regrow and continue sequence as slot 6.
                    ObjectAnimator ballAnimXIn = ObjectAnimator.ofFloat(ballView, "scaleX", 0.01f);
                    ObjectAnimator ballAnimYIn = ObjectAnimator.ofFloat(ballView, "scaleY", 0.01f);
                    if (speedLevel == 2) {
                        ballAnimXIn.setDuration(15);
                        ballAnimYIn.setDuration(15);
                    } else {
                        ballAnimXIn.setDuration(25);
                        ballAnimYIn.setDuration(25);
                    }

                    AnimatorSet setB = new AnimatorSet();

                    ObjectAnimator ballAnimX = ObjectAnimator.ofFloat(ballView, "translationX", ballStartX, -ballEndX*2/8);
                    ObjectAnimator ballAnimY = ObjectAnimator.ofFloat(ballView, "translationY", ballStartY, ballEndY*3/8);
                    ObjectAnimator ballAnimXOut = ObjectAnimator.ofFloat(ballView, "scaleX", 1f);
                    ObjectAnimator ballAnimYOut = ObjectAnimator.ofFloat(ballView, "scaleY", 1f);

                    ballStartX = -ballEndX*2/8;
                    ballStartY = ballEndY*3/8;

                    setB.playTogether(ballAnimX, ballAnimY, ballAnimXIn, ballAnimYIn);
                    setB.setDuration(speed);
                    setB.setStartDelay(initialDelay);

                    final AnimatorSet setOut = new AnimatorSet();
                    setOut.playTogether(ballAnimXOut, ballAnimYOut);
                    if (speedLevel == 2) {
                        setOut.setDuration(30);
                    } else {
                        setOut.setDuration(50);
                    }
                    ballAnimX.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationCancel(Animator animation) {
                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {
                        }

                        @Override
                        public void onAnimationStart(Animator animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            setOut.start();

                        }
                    });

                    setOut.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationCancel(Animator animation) {
                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {
                        }

                        @Override
                        public void onAnimationStart(Animator animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            if (animating == true) {
                                playMinute();
                            } else {
                                ballView.clearAnimation();
                                idle = true;
                            }
                        }
                    });
                    setB.start();
                }

                else
                if (randomSlot < 10) {

                    // Slots 7, 8 and 9, the middle row of the second column, reach this branch
                    // because 6 and 10 are tested first. Target (-200, 0) in the running example.
                    ObjectAnimator ballAnimXIn = ObjectAnimator.ofFloat(ballView, "scaleX", 0.01f);
                    ObjectAnimator ballAnimYIn = ObjectAnimator.ofFloat(ballView, "scaleY", 0.01f);
                    if (speedLevel == 2) {
                        ballAnimXIn.setDuration(15);
                        ballAnimYIn.setDuration(15);
                    } else {
                        ballAnimXIn.setDuration(25);
                        ballAnimYIn.setDuration(25);
                    }

                    AnimatorSet setB = new AnimatorSet();

                    ObjectAnimator ballAnimX = ObjectAnimator.ofFloat(ballView, "translationX", ballStartX, -ballEndX*2/8);
                    ObjectAnimator ballAnimY = ObjectAnimator.ofFloat(ballView, "translationY", ballStartY, 0);
                    ObjectAnimator ballAnimXOut = ObjectAnimator.ofFloat(ballView, "scaleX", 1f);
                    ObjectAnimator ballAnimYOut = ObjectAnimator.ofFloat(ballView, "scaleY", 1f);

                    ballStartX = -ballEndX*2/8;
                    ballStartY = 0;

                    setB.playTogether(ballAnimX, ballAnimY, ballAnimXIn, ballAnimYIn);
                    setB.setDuration(speed);
                    setB.setStartDelay(initialDelay);

                    final AnimatorSet setOut = new AnimatorSet();
                    setOut.playTogether(ballAnimXOut, ballAnimYOut);
                    if (speedLevel == 2) {
                        setOut.setDuration(30);
                    } else {
                        setOut.setDuration(50);
                    }
                    ballAnimX.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationCancel(Animator animation) {
                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {
                        }

                        @Override
                        public void onAnimationStart(Animator animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            setOut.start();

                        }
                    });

                    setOut.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationCancel(Animator animation) {
                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {
                        }

                        @Override
                        public void onAnimationStart(Animator animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            if (animating == true) {
                                playMinute();
                            } else {
                                ballView.clearAnimation();
                                idle = true;
                            }
                        }
                    });
                    setB.start();
                }

                else
                if (randomSlot == 11) {

                    // Top cell of the centre column. x goes back to 0, the layout position, and y
                    // to -3/8 of ballEndY: (0, -180).
                    ObjectAnimator ballAnimXIn = ObjectAnimator.ofFloat(ballView, "scaleX", 0.01f);
                    ObjectAnimator ballAnimYIn = ObjectAnimator.ofFloat(ballView, "scaleY", 0.01f);
                    if (speedLevel == 2) {
                        ballAnimXIn.setDuration(15);
                        ballAnimYIn.setDuration(15);
                    } else {
                        ballAnimXIn.setDuration(25);
                        ballAnimYIn.setDuration(25);
                    }

                    AnimatorSet setB = new AnimatorSet();

                    ObjectAnimator ballAnimX = ObjectAnimator.ofFloat(ballView, "translationX", ballStartX, 0);
                    ObjectAnimator ballAnimY = ObjectAnimator.ofFloat(ballView, "translationY", ballStartY, -ballEndY*3/8);
                    ObjectAnimator ballAnimXOut = ObjectAnimator.ofFloat(ballView, "scaleX", 1f);
                    ObjectAnimator ballAnimYOut = ObjectAnimator.ofFloat(ballView, "scaleY", 1f);

                    ballStartX = 0;
                    ballStartY = -ballEndY*3/8;

                    setB.playTogether(ballAnimX, ballAnimY, ballAnimXIn, ballAnimYIn);
                    setB.setDuration(speed);
                    setB.setStartDelay(initialDelay);

                    final AnimatorSet setOut = new AnimatorSet();
                    setOut.playTogether(ballAnimXOut, ballAnimYOut);
                    if (speedLevel == 2) {
                        setOut.setDuration(30);
                    } else {
                        setOut.setDuration(50);
                    }
                    ballAnimX.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationCancel(Animator animation) {
                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {
                        }

                        @Override
                        public void onAnimationStart(Animator animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            setOut.start();

                        }
                    });

                    setOut.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationCancel(Animator animation) {
                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {
                        }

                        @Override
                        public void onAnimationStart(Animator animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            if (animating == true) {
                                playMinute();
                            } else {
                                ballView.clearAnimation();
                                idle = true;
                            }
                        }
                    });
                    setB.start();
                }

                else
                if (randomSlot == 12 || randomSlot == 13 || randomSlot == 14) {

                    // Centre cell for slots 12, 13 and 14. Both offsets are 0, so the ball returns
                    // to its layout position and ballStartX and ballStartY go back to 0.
                    ObjectAnimator ballAnimXIn = ObjectAnimator.ofFloat(ballView, "scaleX", 0.01f);
                    ObjectAnimator ballAnimYIn = ObjectAnimator.ofFloat(ballView, "scaleY", 0.01f);
                    if (speedLevel == 2) {
                        ballAnimXIn.setDuration(15);
                        ballAnimYIn.setDuration(15);
                    } else {
                        ballAnimXIn.setDuration(25);
                        ballAnimYIn.setDuration(25);
                    }

                    AnimatorSet setB = new AnimatorSet();

                    ObjectAnimator ballAnimX = ObjectAnimator.ofFloat(ballView, "translationX", ballStartX, 0);
                    ObjectAnimator ballAnimY = ObjectAnimator.ofFloat(ballView, "translationY", ballStartY, 0);
                    ObjectAnimator ballAnimXOut = ObjectAnimator.ofFloat(ballView, "scaleX", 1f);
                    ObjectAnimator ballAnimYOut = ObjectAnimator.ofFloat(ballView, "scaleY", 1f);

                    ballStartX = 0;
                    ballStartY = 0;

                    setB.playTogether(ballAnimX, ballAnimY, ballAnimXIn, ballAnimYIn);
                    setB.setDuration(speed);
                    setB.setStartDelay(initialDelay);

                    final AnimatorSet setOut = new AnimatorSet();
                    setOut.playTogether(ballAnimXOut, ballAnimYOut);
                    if (speedLevel == 2) {
                        setOut.setDuration(30);
                    } else {
                        setOut.setDuration(50);
                    }
                    ballAnimX.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationCancel(Animator animation) {
                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {
                        }

                        @Override
                        public void onAnimationStart(Animator animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            setOut.start();

                        }
                    });

                    setOut.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationCancel(Animator animation) {
                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {
                        }

                        @Override
                        public void onAnimationStart(Animator animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            if (animating == true) {
                                playMinute();
                            } else {
                                ballView.clearAnimation();
                                idle = true;
                            }
                        }
                    });
                    setB.start();
                }

                else
                if (randomSlot == 15) {

                    // Bottom cell of the centre column: (0, +180).
                    ObjectAnimator ballAnimXIn = ObjectAnimator.ofFloat(ballView, "scaleX", 0.01f);
                    ObjectAnimator ballAnimYIn = ObjectAnimator.ofFloat(ballView, "scaleY", 0.01f);
                    if (speedLevel == 2) {
                        ballAnimXIn.setDuration(15);
                        ballAnimYIn.setDuration(15);
                    } else {
                        ballAnimXIn.setDuration(25);
                        ballAnimYIn.setDuration(25);
                    }

                    AnimatorSet setB = new AnimatorSet();

                    ObjectAnimator ballAnimX = ObjectAnimator.ofFloat(ballView, "translationX", ballStartX, 0);
                    ObjectAnimator ballAnimY = ObjectAnimator.ofFloat(ballView, "translationY", ballStartY, ballEndY*3/8);
                    ObjectAnimator ballAnimXOut = ObjectAnimator.ofFloat(ballView, "scaleX", 1f);
                    ObjectAnimator ballAnimYOut = ObjectAnimator.ofFloat(ballView, "scaleY", 1f);

                    ballStartX = 0;
                    ballStartY = ballEndY*3/8;

                    setB.playTogether(ballAnimX, ballAnimY, ballAnimXIn, ballAnimYIn);
                    setB.setDuration(speed);
                    setB.setStartDelay(initialDelay);

                    final AnimatorSet setOut = new AnimatorSet();
                    setOut.playTogether(ballAnimXOut, ballAnimYOut);
                    if (speedLevel == 2) {
                        setOut.setDuration(30);
                    } else {
                        setOut.setDuration(50);
                    }
                    ballAnimX.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationCancel(Animator animation) {
                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {
                        }

                        @Override
                        public void onAnimationStart(Animator animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            setOut.start();

                        }
                    });

                    setOut.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationCancel(Animator animation) {
                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {
                        }

                        @Override
                        public void onAnimationStart(Animator animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            if (animating == true) {
                                playMinute();
                            } else {
                                ballView.clearAnimation();
                                idle = true;
                            }
                        }
                    });
                    setB.start();
                }

                else
                if (randomSlot == 16) {

                    // Top cell of the fourth column, mirroring slot 6: (+200, -180) in the running
                    // example.
                    ObjectAnimator ballAnimXIn = ObjectAnimator.ofFloat(ballView, "scaleX", 0.01f);
                    ObjectAnimator ballAnimYIn = ObjectAnimator.ofFloat(ballView, "scaleY", 0.01f);
                    if (speedLevel == 2) {
                        ballAnimXIn.setDuration(15);
                        ballAnimYIn.setDuration(15);
                    } else {
                        ballAnimXIn.setDuration(25);
                        ballAnimYIn.setDuration(25);
                    }

                    AnimatorSet setB = new AnimatorSet();

                    ObjectAnimator ballAnimX = ObjectAnimator.ofFloat(ballView, "translationX", ballStartX, ballEndX*2/8);
                    ObjectAnimator ballAnimY = ObjectAnimator.ofFloat(ballView, "translationY", ballStartY, -ballEndY*3/8);
                    ObjectAnimator ballAnimXOut = ObjectAnimator.ofFloat(ballView, "scaleX", 1f);
                    ObjectAnimator ballAnimYOut = ObjectAnimator.ofFloat(ballView, "scaleY", 1f);

                    ballStartX = ballEndX*2/8;
                    ballStartY = -ballEndY*3/8;

                    setB.playTogether(ballAnimX, ballAnimY, ballAnimXIn, ballAnimYIn);
                    setB.setDuration(speed);
                    setB.setStartDelay(initialDelay);

                    final AnimatorSet setOut = new AnimatorSet();
                    setOut.playTogether(ballAnimXOut, ballAnimYOut);
                    if (speedLevel == 2) {
                        setOut.setDuration(30);
                    } else {
                        setOut.setDuration(50);
                    }
                    ballAnimX.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationCancel(Animator animation) {
                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {
                        }

                        @Override
                        public void onAnimationStart(Animator animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            setOut.start();

                        }
                    });

                    setOut.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationCancel(Animator animation) {
                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {
                        }

                        @Override
                        public void onAnimationStart(Animator animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            if (animating == true) {
                                playMinute();
                            } else {
                                ballView.clearAnimation();
                                idle = true;
                            }
                        }
                    });
                    setB.start();
                }

                else
                if (randomSlot == 20) {

                    // Bottom cell of the fourth column, mirroring slot 10: (+200, +180).
                    ObjectAnimator ballAnimXIn = ObjectAnimator.ofFloat(ballView, "scaleX", 0.01f);
                    ObjectAnimator ballAnimYIn = ObjectAnimator.ofFloat(ballView, "scaleY", 0.01f);
                    if (speedLevel == 2) {
                        ballAnimXIn.setDuration(15);
                        ballAnimYIn.setDuration(15);
                    } else {
                        ballAnimXIn.setDuration(25);
                        ballAnimYIn.setDuration(25);
                    }

                    AnimatorSet setB = new AnimatorSet();

                    ObjectAnimator ballAnimX = ObjectAnimator.ofFloat(ballView, "translationX", ballStartX, ballEndX*2/8);
                    ObjectAnimator ballAnimY = ObjectAnimator.ofFloat(ballView, "translationY", ballStartY, ballEndY*3/8);
                    ObjectAnimator ballAnimXOut = ObjectAnimator.ofFloat(ballView, "scaleX", 1f);
                    ObjectAnimator ballAnimYOut = ObjectAnimator.ofFloat(ballView, "scaleY", 1f);

                    ballStartX = ballEndX*2/8;
                    ballStartY = ballEndY*3/8;

                    setB.playTogether(ballAnimX, ballAnimY, ballAnimXIn, ballAnimYIn);
                    setB.setDuration(speed);
                    setB.setStartDelay(initialDelay);

                    final AnimatorSet setOut = new AnimatorSet();
                    setOut.playTogether(ballAnimXOut, ballAnimYOut);
                    if (speedLevel == 2) {
                        setOut.setDuration(30);
                    } else {
                        setOut.setDuration(50);
                    }
                    ballAnimX.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationCancel(Animator animation) {
                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {
                        }

                        @Override
                        public void onAnimationStart(Animator animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            setOut.start();

                        }
                    });

                    setOut.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationCancel(Animator animation) {
                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {
                        }

                        @Override
                        public void onAnimationStart(Animator animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            if (animating == true) {
                                playMinute();
                            } else {
                                ballView.clearAnimation();
                                idle = true;
                            }
                        }
                    });
                    setB.start();
                }

                else {

                    // Only 17, 18 and 19 arrive here, the middle row of the fourth column. 16 and
                    // 20 are tested above, and 21 and up go to the other half. Target (+200, 0).
                    ObjectAnimator ballAnimXIn = ObjectAnimator.ofFloat(ballView, "scaleX", 0.01f);
                    ObjectAnimator ballAnimYIn = ObjectAnimator.ofFloat(ballView, "scaleY", 0.01f);
                    if (speedLevel == 2) {
                        ballAnimXIn.setDuration(15);
                        ballAnimYIn.setDuration(15);
                    } else {
                        ballAnimXIn.setDuration(25);
                        ballAnimYIn.setDuration(25);
                    }

                    AnimatorSet setB = new AnimatorSet();

                    ObjectAnimator ballAnimX = ObjectAnimator.ofFloat(ballView, "translationX", ballStartX, ballEndX*2/8);
                    ObjectAnimator ballAnimY = ObjectAnimator.ofFloat(ballView, "translationY", ballStartY, 0);
                    ObjectAnimator ballAnimXOut = ObjectAnimator.ofFloat(ballView, "scaleX", 1f);
                    ObjectAnimator ballAnimYOut = ObjectAnimator.ofFloat(ballView, "scaleY", 1f);

                    ballStartX = ballEndX*2/8;
                    ballStartY = 0;

                    setB.playTogether(ballAnimX, ballAnimY, ballAnimXIn, ballAnimYIn);
                    setB.setDuration(speed);
                    setB.setStartDelay(initialDelay);

                    final AnimatorSet setOut = new AnimatorSet();
                    setOut.playTogether(ballAnimXOut, ballAnimYOut);
                    if (speedLevel == 2) {
                        setOut.setDuration(30);
                    } else {
                        setOut.setDuration(50);
                    }
                    ballAnimX.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationCancel(Animator animation) {
                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {
                        }

                        @Override
                        public void onAnimationStart(Animator animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            setOut.start();

                        }
                    });

                    setOut.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationCancel(Animator animation) {
                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {
                        }

                        @Override
                        public void onAnimationStart(Animator animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            if (animating == true) {
                                playMinute();
                            } else {
                                ballView.clearAnimation();
                                idle = true;
                            }
                        }
                    });
                    setB.start();
                }
            } else {

                // The rightmost column uses 3/8 of ballEndX instead of 2/8, so it sits only 1/8
                // further out than the fourth column: 300 against 200 with ballEndX = 800. Slot 21
                // is its top cell, (+300, -180).
                if (randomSlot == 21) {

                    ObjectAnimator ballAnimXIn = ObjectAnimator.ofFloat(ballView, "scaleX", 0.01f);
                    ObjectAnimator ballAnimYIn = ObjectAnimator.ofFloat(ballView, "scaleY", 0.01f);
                    if (speedLevel == 2) {
                        ballAnimXIn.setDuration(15);
                        ballAnimYIn.setDuration(15);
                    } else {
                        ballAnimXIn.setDuration(25);
                        ballAnimYIn.setDuration(25);
                    }

                    AnimatorSet setB = new AnimatorSet();

                    ObjectAnimator ballAnimX = ObjectAnimator.ofFloat(ballView, "translationX", ballStartX, ballEndX*3/8);
                    ObjectAnimator ballAnimY = ObjectAnimator.ofFloat(ballView, "translationY", ballStartY, -ballEndY*3/8);
                    ObjectAnimator ballAnimXOut = ObjectAnimator.ofFloat(ballView, "scaleX", 1f);
                    ObjectAnimator ballAnimYOut = ObjectAnimator.ofFloat(ballView, "scaleY", 1f);

                    ballStartX = ballEndX*3/8;
                    ballStartY = -ballEndY*3/8;

                    setB.playTogether(ballAnimX, ballAnimY, ballAnimXIn, ballAnimYIn);
                    setB.setDuration(speed);
                    setB.setStartDelay(initialDelay);

                    final AnimatorSet setOut = new AnimatorSet();
                    setOut.playTogether(ballAnimXOut, ballAnimYOut);
                    if (speedLevel == 2) {
                        setOut.setDuration(30);
                    } else {
                        setOut.setDuration(50);
                    }
                    ballAnimX.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationCancel(Animator animation) {
                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {
                        }

                        @Override
                        public void onAnimationStart(Animator animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            setOut.start();

                        }
                    });

                    setOut.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationCancel(Animator animation) {
                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {
                        }

                        @Override
                        public void onAnimationStart(Animator animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            if (animating == true) {
                                playMinute();
                            } else {
                                ballView.clearAnimation();
                                idle = true;
                            }
                        }
                    });
                    setB.start();
                }

                else
                if (randomSlot == 25) {

                    // Bottom cell of the rightmost column: (+300, +180).
                    ObjectAnimator ballAnimXIn = ObjectAnimator.ofFloat(ballView, "scaleX", 0.01f);
                    ObjectAnimator ballAnimYIn = ObjectAnimator.ofFloat(ballView, "scaleY", 0.01f);
                    if (speedLevel == 2) {
                        ballAnimXIn.setDuration(15);
                        ballAnimYIn.setDuration(15);
                    } else {
                        ballAnimXIn.setDuration(25);
                        ballAnimYIn.setDuration(25);
                    }

                    AnimatorSet setB = new AnimatorSet();

                    ObjectAnimator ballAnimX = ObjectAnimator.ofFloat(ballView, "translationX", ballStartX, ballEndX*3/8);
                    ObjectAnimator ballAnimY = ObjectAnimator.ofFloat(ballView, "translationY", ballStartY, ballEndY*3/8);
                    ObjectAnimator ballAnimXOut = ObjectAnimator.ofFloat(ballView, "scaleX", 1f);
                    ObjectAnimator ballAnimYOut = ObjectAnimator.ofFloat(ballView, "scaleY", 1f);

                    ballStartX = ballEndX*3/8;
                    ballStartY = ballEndY*3/8;

                    setB.playTogether(ballAnimX, ballAnimY, ballAnimXIn, ballAnimYIn);
                    setB.setDuration(speed);
                    setB.setStartDelay(initialDelay);

                    final AnimatorSet setOut = new AnimatorSet();
                    setOut.playTogether(ballAnimXOut, ballAnimYOut);
                    if (speedLevel == 2) {
                        setOut.setDuration(30);
                    } else {
                        setOut.setDuration(50);
                    }
                    ballAnimX.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationCancel(Animator animation) {
                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {
                        }

                        @Override
                        public void onAnimationStart(Animator animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            setOut.start();

                        }
                    });

                    setOut.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationCancel(Animator animation) {
                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {
                        }

                        @Override
                        public void onAnimationStart(Animator animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            if (animating == true) {
                                playMinute();
                            } else {
                                ballView.clearAnimation();
                                idle = true;
                            }
                        }
                    });
                    setB.start();
                }

                else
                if (randomSlot < 29) {

                    // Catches 22, 23 and 24, and also 26, 27 and 28. All of them go to the middle
                    // row of the rightmost column, (+300, 0).
                    ObjectAnimator ballAnimXIn = ObjectAnimator.ofFloat(ballView, "scaleX", 0.01f);
                    ObjectAnimator ballAnimYIn = ObjectAnimator.ofFloat(ballView, "scaleY", 0.01f);
                    if (speedLevel == 2) {
                        ballAnimXIn.setDuration(15);
                        ballAnimYIn.setDuration(15);
                    } else {
                        ballAnimXIn.setDuration(25);
                        ballAnimYIn.setDuration(25);
                    }

                    AnimatorSet setB = new AnimatorSet();

                    ObjectAnimator ballAnimX = ObjectAnimator.ofFloat(ballView, "translationX", ballStartX, ballEndX*3/8);
                    ObjectAnimator ballAnimY = ObjectAnimator.ofFloat(ballView, "translationY", ballStartY, 0);
                    ObjectAnimator ballAnimXOut = ObjectAnimator.ofFloat(ballView, "scaleX", 1f);
                    ObjectAnimator ballAnimYOut = ObjectAnimator.ofFloat(ballView, "scaleY", 1f);

                    ballStartX = ballEndX*3/8;
                    ballStartY = 0;

                    setB.playTogether(ballAnimX, ballAnimY, ballAnimXIn, ballAnimYIn);
                    setB.setDuration(speed);
                    setB.setStartDelay(initialDelay);

                    final AnimatorSet setOut = new AnimatorSet();
                    setOut.playTogether(ballAnimXOut, ballAnimYOut);
                    if (speedLevel == 2) {
                        setOut.setDuration(30);
                    } else {
                        setOut.setDuration(50);
                    }
                    ballAnimX.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationCancel(Animator animation) {
                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {
                        }

                        @Override
                        public void onAnimationStart(Animator animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            setOut.start();

                        }
                    });

                    setOut.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationCancel(Animator animation) {
                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {
                        }

                        @Override
                        public void onAnimationStart(Animator animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            if (animating == true) {
                                playMinute();
                            } else {
                                ballView.clearAnimation();
                                idle = true;
                            }
                        }
                    });
                    setB.start();
                }

                else {
                    // Every slot from 29 up lands on the same cell as the branch above, (+300, 0),
                    // so large values never leave the grid.
                    ObjectAnimator ballAnimXIn = ObjectAnimator.ofFloat(ballView, "scaleX", 0.01f);
                    ObjectAnimator ballAnimYIn = ObjectAnimator.ofFloat(ballView, "scaleY", 0.01f);
                    if (speedLevel == 2) {
                        ballAnimXIn.setDuration(15);
                        ballAnimYIn.setDuration(15);
                    } else {
                        ballAnimXIn.setDuration(25);
                        ballAnimYIn.setDuration(25);
                    }

                    AnimatorSet setB = new AnimatorSet();

                    ObjectAnimator ballAnimX = ObjectAnimator.ofFloat(ballView, "translationX", ballStartX, ballEndX*3/8);
                    ObjectAnimator ballAnimY = ObjectAnimator.ofFloat(ballView, "translationY", ballStartY, 0);
                    ObjectAnimator ballAnimXOut = ObjectAnimator.ofFloat(ballView, "scaleX", 1f);
                    ObjectAnimator ballAnimYOut = ObjectAnimator.ofFloat(ballView, "scaleY", 1f);

                    ballStartX = ballEndX*3/8;
                    ballStartY = 0;

                    setB.playTogether(ballAnimX, ballAnimY, ballAnimXIn, ballAnimYIn);
                    setB.setDuration(speed);
                    setB.setStartDelay(initialDelay);

                    final AnimatorSet setOut = new AnimatorSet();
                    setOut.playTogether(ballAnimXOut, ballAnimYOut);
                    if (speedLevel == 2) {
                        setOut.setDuration(30);
                    } else {
                        setOut.setDuration(50);
                    }
                    ballAnimX.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationCancel(Animator animation) {
                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {
                        }

                        @Override
                        public void onAnimationStart(Animator animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            setOut.start();

                        }
                    });

                    setOut.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationCancel(Animator animation) {
                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {
                        }

                        @Override
                        public void onAnimationStart(Animator animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            if (animating == true) {
                                playMinute();
                            } else {
                                ballView.clearAnimation();
                                idle = true;
                            }
                        }
                    });
                    setB.start();
                }
            }
        }


        else {

       // The leftmost column mirrors the rightmost at -3/8 of ballEndX. Slot 1 is its top cell,
       // (-300, -180) in the running example.
       if (randomSlot == 1) {

        ObjectAnimator ballAnimXIn = ObjectAnimator.ofFloat(ballView, "scaleX", 0.01f);
        ObjectAnimator ballAnimYIn = ObjectAnimator.ofFloat(ballView, "scaleY", 0.01f);
        if (speedLevel == 2) {
            ballAnimXIn.setDuration(15);
            ballAnimYIn.setDuration(15);
        } else {
            ballAnimXIn.setDuration(25);
            ballAnimYIn.setDuration(25);
        }

        AnimatorSet setB = new AnimatorSet();

        ObjectAnimator ballAnimX = ObjectAnimator.ofFloat(ballView, "translationX", ballStartX, -ballEndX*3/8);
        ObjectAnimator ballAnimY = ObjectAnimator.ofFloat(ballView, "translationY", ballStartY, -ballEndY*3/8);
        ObjectAnimator ballAnimXOut = ObjectAnimator.ofFloat(ballView, "scaleX", 1f);
        ObjectAnimator ballAnimYOut = ObjectAnimator.ofFloat(ballView, "scaleY", 1f);

        ballStartX = -ballEndX*3/8;
        ballStartY = -ballEndY*3/8;

        setB.playTogether(ballAnimX, ballAnimY, ballAnimXIn, ballAnimYIn);
        setB.setDuration(speed);
        setB.setStartDelay(initialDelay);

        final AnimatorSet setOut = new AnimatorSet();
        setOut.playTogether(ballAnimXOut, ballAnimYOut);
        if (speedLevel == 2) {
            setOut.setDuration(30);
        } else {
            setOut.setDuration(50);
        }
        ballAnimX.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                setOut.start();

            }
        });

        setOut.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (animating == true) {
                    playMinute();
                } else {
                    ballView.clearAnimation();
                    idle = true;
                }
            }
        });
        setB.start();
    }

    else if (randomSlot == 5) {

        // Bottom cell of the leftmost column: (-300, +180).
        ObjectAnimator ballAnimXIn = ObjectAnimator.ofFloat(ballView, "scaleX", 0.01f);
        ObjectAnimator ballAnimYIn = ObjectAnimator.ofFloat(ballView, "scaleY", 0.01f);
        if (speedLevel == 2) {
            ballAnimXIn.setDuration(15);
            ballAnimYIn.setDuration(15);
        } else {
            ballAnimXIn.setDuration(25);
            ballAnimYIn.setDuration(25);
        }

        AnimatorSet setB = new AnimatorSet();

        ObjectAnimator ballAnimX = ObjectAnimator.ofFloat(ballView, "translationX", ballStartX, -ballEndX*3/8);
        ObjectAnimator ballAnimY = ObjectAnimator.ofFloat(ballView, "translationY", ballStartY, ballEndY*3/8);
        ObjectAnimator ballAnimXOut = ObjectAnimator.ofFloat(ballView, "scaleX", 1f);
        ObjectAnimator ballAnimYOut = ObjectAnimator.ofFloat(ballView, "scaleY", 1f);

        ballStartX = -ballEndX*3/8;
        ballStartY = ballEndY*3/8;

        setB.playTogether(ballAnimX, ballAnimY, ballAnimXIn, ballAnimYIn);
        setB.setDuration(speed);
        setB.setStartDelay(initialDelay);

        final AnimatorSet setOut = new AnimatorSet();
        setOut.playTogether(ballAnimXOut, ballAnimYOut);
        if (speedLevel == 2) {
            setOut.setDuration(30);
        } else {
            setOut.setDuration(50);
        }
        ballAnimX.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                setOut.start();

            }
        });

        setOut.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (animating == true) {
                    playMinute();
                } else {
                    ballView.clearAnimation();
                    idle = true;
                }
            }
        });
        setB.start();
    }

           else {

               // Slots 2, 3 and 4 land here, and so do 0 and any negative value. All of them go to
               // the middle row of the leftmost column, (-300, 0).
               ObjectAnimator ballAnimXIn = ObjectAnimator.ofFloat(ballView, "scaleX", 0.01f);
               ObjectAnimator ballAnimYIn = ObjectAnimator.ofFloat(ballView, "scaleY", 0.01f);
               if (speedLevel == 2) {
                   ballAnimXIn.setDuration(15);
                   ballAnimYIn.setDuration(15);
               } else {
                   ballAnimXIn.setDuration(25);
                   ballAnimYIn.setDuration(25);
               }

               AnimatorSet setB = new AnimatorSet();

               ObjectAnimator ballAnimX = ObjectAnimator.ofFloat(ballView, "translationX", ballStartX, -ballEndX*3/8);
               ObjectAnimator ballAnimY = ObjectAnimator.ofFloat(ballView, "translationY", ballStartY, 0);
               ObjectAnimator ballAnimXOut = ObjectAnimator.ofFloat(ballView, "scaleX", 1f);
               ObjectAnimator ballAnimYOut = ObjectAnimator.ofFloat(ballView, "scaleY", 1f);

               ballStartX = -ballEndX*3/8;
               ballStartY = 0;

               setB.playTogether(ballAnimX, ballAnimY, ballAnimXIn, ballAnimYIn);
               setB.setDuration(speed);
               setB.setStartDelay(initialDelay);

               final AnimatorSet setOut = new AnimatorSet();
               setOut.playTogether(ballAnimXOut, ballAnimYOut);
               if (speedLevel == 2) {
                   setOut.setDuration(30);
               } else {
                   setOut.setDuration(50);
               }
               ballAnimX.addListener(new Animator.AnimatorListener() {
                   @Override
                   public void onAnimationCancel(Animator animation) {
                   }

                   @Override
                   public void onAnimationRepeat(Animator animation) {
                   }

                   @Override
                   public void onAnimationStart(Animator animation) {
                   }

                   @Override
                   public void onAnimationEnd(Animator animation) {
                       setOut.start();

                   }
               });

               setOut.addListener(new Animator.AnimatorListener() {
                   @Override
                   public void onAnimationCancel(Animator animation) {
                   }

                   @Override
                   public void onAnimationRepeat(Animator animation) {
                   }

                   @Override
                   public void onAnimationStart(Animator animation) {
                   }

                   @Override
                   public void onAnimationEnd(Animator animation) {
                       if (animating == true) {
                           playMinute();
                       } else {
                           ballView.clearAnimation();
                           idle = true;
                       }
                   }
               });
               setB.start();
           }

       }
    }
}
