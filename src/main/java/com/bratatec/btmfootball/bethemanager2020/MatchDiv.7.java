package com.bratatec.btmfootball.bethemanager2020;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

/**
 * This activity steps animatedView between preset offsets, one animated move per call to
 * animateMove.
 */
public class MatchDiv extends AppCompatActivity implements View.OnClickListener {
    protected Button startButton;
    protected View animatedView;
    /**
     * This selects step timing: 0 is slowest, 1 is medium, and any other value takes the shortest
     * wait and slide. The 30 ms grow-back applies only when it is exactly 2.
     */
    int speedMode;


    /**
     * This is read at the end of each step's grow-back. When true, the step ends by calling
     * advanceMinute instead of marking the view idle.
     */
    boolean autoPlay = false;

    /**
     * This starts true since nothing is animating. animateMove sets it back to true when a step
     * ends with autoPlay off.
     */
    boolean animationIdle = true;

    /**
     * These hold the last translation target given to animatedView, in pixels, and serve as the
     * start value of the next slide. Both start at 0, matching a view with no translation. They
     * must follow every move of the view, or the next slide jumps.
     */
    float currentTranslationX = 0;
    float currentTranslationY = 0;
    /**
     * These are the size basis for every offset. While they stay 0, every mode targets (0, 0), and
     * the view only shrinks and grows in place.
     */
    float cellWidth = 0;
    float cellHeight = 0;




    // Moves the view to the grid position selected by mode: it shrinks while moving, then scales back up.
    // When the second step ends, play continues if autoPlay is set, otherwise the view is marked idle.
    private void animateMove(int mode, boolean autoAdvance) {

        // speedMode picks the wait and the slide time. 0 gives a 300 ms wait and a 240 ms slide, 1
        // gives 150 and 120, and every other value, not just 2, gives 80 and 60.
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

        // Modes form a five-by-five grid numbered column by column. Column (mode - 1) / 5 picks X
        // and row (mode - 1) % 5 picks Y. Columns land at -3/8, -2/8, 0, +2/8 and +3/8 of
        // cellWidth. The first row lands at -3/8 of cellHeight, the last row at +3/8, and the
        // three middle rows all at 0. With cellWidth 400 and cellHeight 240, mode 7 (column 1, row
        // 1) targets (-100, 0) and mode 21 (column 4, row 0) targets (150, -90).
        if (mode <= 5) {
            // Each of the fifteen branches repeats the same build, and only the two translation
            // targets differ. A change to timing or to the end-of-step behaviour has to be made in
            // every branch.
            if (mode == 1) {
                // Mode 1 is the top-left position. With cellWidth 400 and cellHeight 240 it
                // targets (-150, -90).
                ObjectAnimator move1a = ObjectAnimator.ofFloat(animatedView, "scaleX", 0.01f);
                ObjectAnimator move1b = ObjectAnimator.ofFloat(animatedView, "scaleY", 0.01f);
                if (speedMode == 2) {
                    move1a.setDuration(15);
                    move1b.setDuration(15);
                } else {
                    move1a.setDuration(25);
                    move1b.setDuration(25);
                }

                // The translation animators get an explicit start value from the stored position.
                // The scale animators get only an end value, so they start from whatever scale the
                // view has at the moment they run.
                ObjectAnimator move2 = ObjectAnimator.ofFloat(animatedView, "translationX", currentTranslationX, -cellWidth*3/8);
                // cellWidth and cellHeight are floats, so these fractions are not truncated. A
                // cellHeight of 333 gives 124.875.
                ObjectAnimator move3 = ObjectAnimator.ofFloat(animatedView, "translationY", currentTranslationY, -cellHeight*3/8);
                ObjectAnimator move4a = ObjectAnimator.ofFloat(animatedView, "scaleX", 1f);
                ObjectAnimator move4b = ObjectAnimator.ofFloat(animatedView, "scaleY", 1f);
                // The stored position is updated as soon as the animators are built, not when the
                // slide ends. A second call made before this one finishes therefore starts its
                // slide from this target, not from where the view is drawn at that moment.
                currentTranslationX = -cellWidth*3/8;
                currentTranslationY = -cellHeight*3/8;

                final AnimatorSet set1 = new AnimatorSet();
                set1.playTogether(move2, move3, move1a, move1b);
                // setDuration on the set applies duration1 to every child, the two scale animators
                // included, so the shrink lasts as long as the slide.
                set1.setDuration(duration1);
                // delay1 is waited before the slide and shrink begin. set2 has no delay and
                // follows straight on from the end of the slide.
                set1.setStartDelay(delay1);

                final AnimatorSet set2 = new AnimatorSet();
                set2.playTogether(move4a, move4b);
                // The grow-back is 30 ms only when speedMode is exactly 2, else 50 ms. A full step
                // therefore takes 300 + 240 + 50 = 590 ms at speedMode 0, 150 + 120 + 50 = 320 ms
                // at 1, 80 + 60 + 30 = 170 ms at 2, and 80 + 60 + 50 = 190 ms for any other value.
                if (speedMode == 2) {
                    set2.setDuration(30);
                } else {
                    set2.setDuration(50);
                }

                // set2 is chained from move2, the translationX child, rather than from set1. All
                // four children share set1's start, delay and duration, so move2 ends when the
                // slide ends.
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
                        // autoPlay is read when the grow-back ends, not when animateMove is
                        // called. Switching it off while a step runs takes effect at the end of
                        // that same step. While it stays on, this path leaves animationIdle
                        // untouched.
                        if (autoPlay) {
                            advanceMinute();
                        } else {
                            // Here the step ends with autoPlay off, so the view is left at full
                            // scale on its new target, and the idle flag is raised for the caller
                            // to see.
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
                // set1 is started only after both listeners are attached. set2 never runs on its
                // own; it is started from move2's end callback.
                set1.start();
            } else if (mode == 5) {
                // Mode 5 is the bottom of the first column: (-150, 90) for a 400 by 240 cell.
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
                // Modes 2, 3 and 4, plus any value of 0 or below, share the first column's middle
                // spot: (-150, 0) for a 400-wide cell.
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
            // Only 6 to 20 reach this block, because 5 and below are handled above. The checks
            // inside depend on their order. Single values are tested before the range tests and
            // the catch-all that would otherwise swallow them, and that is what separates top,
            // bottom and middle rows.
            if (mode < 21) {
                if (mode == 11) {
                    // Mode 11 is the top of the centre column. X returns to 0 and Y goes to -3/8
                    // of cellHeight, -90 for a 240-high cell.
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
                    // Mode 15 is the bottom of the centre column: (0, 90) for a 240-high cell.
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
                    // The three middle rows of the centre column all return the view to its
                    // untranslated spot (0, 0), whatever the cell size.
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
                    // Mode 6 opens the second column: 2/8 of cellWidth left, top row, so (-100,
                    // -90) for a 400 by 240 cell. This test must stay above the mode < 10 test,
                    // which would otherwise take 6 and put it in the middle row.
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
                    // Mode 10 is the bottom of the second column: (-100, 90) for a 400 by 240
                    // cell.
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
                    // Only 7, 8 and 9 get here, since 6 is tested earlier. All three land on
                    // (-100, 0) for a 400-wide cell.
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
                    // Mode 20 is the bottom of the fourth column: (100, 90) for a 400 by 240 cell.
                    // It is tested ahead of the catch-all at the end of this chain.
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
                    // Mode 16 is the top of the fourth column: (100, -90) for a 400 by 240 cell.
                    // Like mode 20, it must be tested before the catch-all below.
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
                    // This catch-all takes 17, 18 and 19, the fourth column's middle rows, at
                    // (100, 0) for a 400-wide cell. Modes 16 and 20 are tested before it; if they
                    // were not, they would land here in the middle row.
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
                // Mode 21 is the top of the last column, 3/8 of cellWidth right: (150, -90) for a
                // 400 by 240 cell.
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
                // Mode 25 is the bottom-right position: (150, 90) for a 400 by 240 cell.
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
                // Modes 22 to 24 and every value above 25 land on (150, 0) for a 400-wide cell.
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


}
