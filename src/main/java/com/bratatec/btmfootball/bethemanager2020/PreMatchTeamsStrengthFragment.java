/*
 * Shows the home and away averages for seven stats before a match and animates one ring per stat
 * toward a share derived from the two values. onCreateView takes the Match from the host activity,
 * writes each value divided by 10 into the labels, computes a target from 0 to 100 for each ring
 * and starts a worker thread. That thread sends maxProgress empty messages 20 ms apart to
 * progressHandler. Each message raises every ring that is still below its target by one, so all
 * rings fill together and each stops at its own target. The target and progress fields are the
 * state these steps share.
 */
package com.bratatec.btmfootball.bethemanager2020;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import io.netopen.hotbitmapgg.library.view.RingProgressBar;

import java.text.NumberFormat;

public class PreMatchTeamsStrengthFragment extends Fragment {
    public static PreMatchTeamsStrengthFragment newInstance() {
        PreMatchTeamsStrengthFragment fragment = new PreMatchTeamsStrengthFragment();
        return fragment;
    }

    protected TextView avgDefHome;
    protected TextView avgPassHome;
    protected TextView avgAtkHome;
    protected TextView avgSklHome;
    protected TextView avgFitHome;
    protected TextView avgPhyHome;
    protected TextView avgPaceHome;
    protected TextView avgDefAway;
    protected TextView avgPassAway;
    protected TextView avgAtkAway;
    protected TextView avgSklAway;
    protected TextView avgPhyAway;
    protected TextView avgPaceAway;
    protected TextView avgFitAway;
    protected RingProgressBar defProgressBar;
    protected RingProgressBar passProgressBar;
    protected RingProgressBar atkProgressBar;
    protected RingProgressBar sklProgressBar;
    protected RingProgressBar phyProgressBar;
    protected RingProgressBar paceProgressBar;
    protected RingProgressBar fitProgressBar;
    /**
     * One target per ring, from 0 to 100, set in onCreateView; there are no away targets, because
     * each stat has a single ring.
     */
    int defHomeTarget = 0;
    int passHomeTarget = 0;
    int atkHomeTarget = 0;
    int sklHomeTarget = 0;
    int fitHomeTarget = 0;
    int phyHomeTarget = 0;
    int paceHomeTarget = 0;
    /**
     * Current ring values, raised by one per handler message until each reaches its matching
     * target.
     */
    int defHomeProgress = 0;
    int passHomeProgress = 0;
    int atkHomeProgress = 0;
    int sklHomeProgress = 0;
    int phyHomeProgress = 0;
    int paceHomeProgress = 0;
    int fitHomeProgress = 0;
    /**
     * Largest of the seven targets, which is also the number of ticks the worker thread sends.
     */
    int maxProgress = 0;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final int type;
        // A missing key yields 0. Type 0 requires a PreMatch host activity and any other value a
        // PreMatchCup host; the cast throws ClassCastException if the host is of another class.
        // getArguments() must be non-null, and newInstance sets no arguments.
        type = getArguments().getInt("type", 0);
        Match cupLogic = null;
        if (type == 0) {
            PreMatch preMatch = (PreMatch) getActivity();
            cupLogic = preMatch.getMatchData();

        } else {
            PreMatchCup preMatchCup = (PreMatchCup) getActivity();
            cupLogic = preMatchCup.getMatchData();
        }
        // Formats with exactly one decimal in the default locale, so a value of 734 divided by 10
        // shows as 73.4 in an English locale.
        NumberFormat f = NumberFormat.getInstance();
        f.setMaximumFractionDigits(1);
        f.setMinimumFractionDigits(1);
        View root = inflater.inflate(R.layout.fragment_pre_match_teams_strength_frag, container, false);
        avgDefHome = (TextView) root.findViewById(R.id.prematch_avg_def_home);
        avgPassHome = (TextView) root.findViewById(R.id.prematch_avg_pass_home);
        avgAtkHome = (TextView) root.findViewById(R.id.prematch_avg_atk_home);
        avgSklHome = (TextView) root.findViewById(R.id.prematch_avg_skl_home);
        avgFitHome = (TextView) root.findViewById(R.id.prematch_avg_fit_home);
        avgPhyHome = (TextView) root.findViewById(R.id.prematch_avg_phy_home);
        avgPaceHome = (TextView) root.findViewById(R.id.prematch_avg_pace_home);
        avgDefAway = (TextView) root.findViewById(R.id.prematch_avg_def_away);
        avgPassAway = (TextView) root.findViewById(R.id.prematch_avg_pass_away);
        avgAtkAway = (TextView) root.findViewById(R.id.prematch_avg_atk_away);
        avgSklAway = (TextView) root.findViewById(R.id.prematch_avg_skl_away);
        avgPhyAway = (TextView) root.findViewById(R.id.prematch_avg_phy_away);
        avgPaceAway = (TextView) root.findViewById(R.id.prematch_avg_pace_away);
        avgFitAway = (TextView) root.findViewById(R.id.prematch_avg_fit_away);
        defProgressBar = (RingProgressBar) root.findViewById(R.id.prematch_progress_bar_def);
        passProgressBar = (RingProgressBar) root.findViewById(R.id.prematch_progress_bar_pass);
        atkProgressBar = (RingProgressBar) root.findViewById(R.id.prematch_progress_bar_atk);
        sklProgressBar = (RingProgressBar) root.findViewById(R.id.prematch_progress_bar_skl);
        phyProgressBar = (RingProgressBar) root.findViewById(R.id.prematch_progress_bar_phy);
        paceProgressBar = (RingProgressBar) root.findViewById(R.id.prematch_progress_bar_pace);
        fitProgressBar = (RingProgressBar) root.findViewById(R.id.prematch_progress_bar_fit);

        // Each value is divided by 10 as a double, so the tenth is kept rather than truncated.
        avgDefHome.setText(f.format(((double) cupLogic.getSoma_defence_home_now()) / 10));
        avgPassHome.setText(f.format(((double) cupLogic.getSoma_passing_home_now()) / 10));
        avgAtkHome.setText(f.format(((double) cupLogic.getSoma_attack_home_now()) / 10));
        avgSklHome.setText(f.format(((double) cupLogic.getSoma_skill_home_now()) / 10));
        avgPhyHome.setText(f.format(((double) cupLogic.getSoma_physical_home_now()) / 10));
        avgPaceHome.setText(f.format(((double) cupLogic.getSoma_pace_home_now()) / 10));
        avgFitHome.setText(f.format(cupLogic.getSoma_fitness_home_now() / 10.0));
        avgDefAway.setText(f.format(((double) cupLogic.getSoma_defence_away_now()) / 10));
        avgPassAway.setText(f.format(((double) cupLogic.getSoma_passing_away_now()) / 10));
        avgAtkAway.setText(f.format(((double) cupLogic.getSoma_attack_away_now()) / 10));
        avgSklAway.setText(f.format(((double) cupLogic.getSoma_skill_away_now()) / 10));
        avgPhyAway.setText(f.format(((double) cupLogic.getSoma_physical_away_now()) / 10));
        avgPaceAway.setText(f.format(((double) cupLogic.getSoma_pace_away_now()) / 10));
        avgFitAway.setText(f.format(cupLogic.getSoma_fitness_away_now() / 10.0));

        // Ring share: half of the squared ratio of the weaker to the stronger average
        if (cupLogic.getSoma_defence_home_now() > cupLogic.getSoma_defence_away_now()) {
            // Worked example: home 80 and away 60 give (60/80)^2 = 0.5625, times 50 = 28.125,
            // which rounds to 28.
            defHomeTarget = (int) Math.round(((((double) cupLogic.getSoma_defence_away_now()) / ((double) cupLogic.getSoma_defence_home_now())) * ((((double) cupLogic.getSoma_defence_away_now())) / ((double) cupLogic.getSoma_defence_home_now())) * 0.5 * 100));
        } else {
            // This branch runs when home is not above away: home 60 and away 80 give 100 - 28 =
            // 72, and equal values give 100 - 50 = 50. Double division never throws here. Home 0
            // with away positive gives 100, and both 0 give NaN, which Math.round turns into 0, so
            // the target is also 100.
            defHomeTarget = 100 - (int) Math.round(((((double) cupLogic.getSoma_defence_home_now()) / ((double) cupLogic.getSoma_defence_away_now())) * ((((double) cupLogic.getSoma_defence_home_now())) / ((double) cupLogic.getSoma_defence_away_now())) * 0.5 * 100));
        }


        // Same rule for passing; the stats below repeat it with their own getters.
        if (cupLogic.getSoma_passing_home_now() > cupLogic.getSoma_passing_away_now()) {
            passHomeTarget = (int) Math.round(((((double) cupLogic.getSoma_passing_away_now()) / ((double) cupLogic.getSoma_passing_home_now())) * ((((double) cupLogic.getSoma_passing_away_now())) / ((double) cupLogic.getSoma_passing_home_now())) * 0.5 * 100));
        } else {
            passHomeTarget = 100 - (int) Math.round(((((double) cupLogic.getSoma_passing_home_now()) / ((double) cupLogic.getSoma_passing_away_now())) * ((((double) cupLogic.getSoma_passing_home_now())) / ((double) cupLogic.getSoma_passing_away_now())) * 0.5 * 100));
        }

        if (cupLogic.getSoma_attack_home_now() > cupLogic.getSoma_attack_away_now()) {
            atkHomeTarget = (int) Math.round(((((double) cupLogic.getSoma_attack_away_now()) / ((double) cupLogic.getSoma_attack_home_now())) * ((((double) cupLogic.getSoma_attack_away_now())) / ((double) cupLogic.getSoma_attack_home_now())) * 0.5 * 100));
        } else {
            atkHomeTarget = 100 - (int) Math.round(((((double) cupLogic.getSoma_attack_home_now()) / ((double) cupLogic.getSoma_attack_away_now())) * ((((double) cupLogic.getSoma_attack_home_now())) / ((double) cupLogic.getSoma_attack_away_now())) * 0.5 * 100));
        }

        if (cupLogic.getSoma_skill_home_now() > cupLogic.getSoma_skill_away_now()) {
            sklHomeTarget = (int) Math.round(((((double) cupLogic.getSoma_skill_away_now()) / ((double) cupLogic.getSoma_skill_home_now())) * ((((double) cupLogic.getSoma_skill_away_now())) / ((double) cupLogic.getSoma_skill_home_now())) * 0.5 * 100));
        } else {
            sklHomeTarget = 100 - (int) Math.round(((((double) cupLogic.getSoma_skill_home_now()) / ((double) cupLogic.getSoma_skill_away_now())) * ((((double) cupLogic.getSoma_skill_home_now())) / ((double) cupLogic.getSoma_skill_away_now())) * 0.5 * 100));
        }

        if (cupLogic.getSoma_physical_home_now() > cupLogic.getSoma_physical_away_now()) {
            phyHomeTarget = (int) Math.round(((((double) cupLogic.getSoma_physical_away_now()) / ((double) cupLogic.getSoma_physical_home_now())) * ((((double) cupLogic.getSoma_physical_away_now())) / ((double) cupLogic.getSoma_physical_home_now())) * 0.5 * 100));
        } else {
            phyHomeTarget = 100 - (int) Math.round(((((double) cupLogic.getSoma_physical_home_now()) / ((double) cupLogic.getSoma_physical_away_now())) * ((((double) cupLogic.getSoma_physical_home_now())) / ((double) cupLogic.getSoma_physical_away_now())) * 0.5 * 100));
        }

        if (cupLogic.getSoma_pace_home_now() > cupLogic.getSoma_pace_away_now()) {
            paceHomeTarget = (int) Math.round(((((double) cupLogic.getSoma_pace_away_now()) / ((double) cupLogic.getSoma_pace_home_now())) * ((((double) cupLogic.getSoma_pace_away_now())) / ((double) cupLogic.getSoma_pace_home_now())) * 0.5 * 100));
        } else {
            paceHomeTarget = 100 - (int) Math.round(((((double) cupLogic.getSoma_pace_home_now()) / ((double) cupLogic.getSoma_pace_away_now())) * ((((double) cupLogic.getSoma_pace_home_now())) / ((double) cupLogic.getSoma_pace_away_now())) * 0.5 * 100));
        }

        if (cupLogic.getSoma_fitness_home_now() > cupLogic.getSoma_fitness_away_now()) {
            // Fitness uses the same rule, but without explicit double casts, so the arithmetic
            // follows the getters' own return type.
            fitHomeTarget = (int) Math.round(cupLogic.getSoma_fitness_away_now() / cupLogic.getSoma_fitness_home_now() * cupLogic.getSoma_fitness_away_now() / cupLogic.getSoma_fitness_home_now() * 0.5 * 100.0);
        } else {
            fitHomeTarget = 100 - (int) Math.round(cupLogic.getSoma_fitness_home_now() / cupLogic.getSoma_fitness_away_now() * cupLogic.getSoma_fitness_home_now() / cupLogic.getSoma_fitness_away_now() * 0.5 * 100.0);
        }
        // Each tick raises every unfinished ring by one, so maxProgress ticks are enough for all
        // rings to reach their targets. With a largest target of 72, the animation runs about 72 ×
        // 20 ms ≈ 1.4 s.
        maxProgress = Math.max(Math.max(Math.max(Math.max(Math.max(Math.max(defHomeTarget, passHomeTarget), atkHomeTarget), sklHomeTarget), fitHomeTarget), phyHomeTarget), paceHomeTarget);
        // The fields live as long as the fragment instance, so resetting them here makes a
        // recreated view animate from zero instead of resuming old counts.
        defHomeProgress = passHomeProgress = atkHomeProgress = sklHomeProgress = phyHomeProgress = paceHomeProgress = fitHomeProgress = 0;


        // The delays run on a separate thread so that sleeping does not block the thread that
        // draws the views; ring changes go through progressHandler.
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < maxProgress; i++) {
                    try {

                        Thread.sleep(20);
                        // The handler acts only on message code 0.
                        progressHandler.sendEmptyMessage(0);
                    } catch (InterruptedException e) {
                        // An interrupt is printed and the loop carries on, so the tick count stays
                        // at maxProgress.
                        e.printStackTrace();
                    }
                }
            }
        }).start();

        return root;
    }

    /**
     * Created when the fragment is constructed, so this Handler binds to that thread's Looper and
     * handleMessage runs there. In this class the ring views are changed only in this callback.
     */
    Handler progressHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Each tick advances every ring still below its target by one and leaves finished
            // rings alone. For example, a ring with target 28 stops after 28 ticks while the
            // others keep going.
            if (msg.what == 0) {
                if (defHomeProgress < defHomeTarget) {
                    defHomeProgress++;
                    defProgressBar.setProgress(defHomeProgress);
                    // The listener set on each step has an empty body, so reaching full progress
                    // triggers nothing more.
                    defProgressBar.setOnProgressListener(new RingProgressBar.OnProgressListener() {
                        @Override
                        public void progressToComplete() {

                        }
                    });

                }
                if (passHomeProgress < passHomeTarget) {
                    passHomeProgress++;
                    passProgressBar.setProgress(passHomeProgress);
                    passProgressBar.setOnProgressListener(new RingProgressBar.OnProgressListener() {
                        @Override
                        public void progressToComplete() {

                        }
                    });

                }
                if (atkHomeProgress < atkHomeTarget) {
                    atkHomeProgress++;
                    atkProgressBar.setProgress(atkHomeProgress);
                    atkProgressBar.setOnProgressListener(new RingProgressBar.OnProgressListener() {
                        @Override
                        public void progressToComplete() {

                        }
                    });

                }
                if (sklHomeProgress < sklHomeTarget) {
                    sklHomeProgress++;
                    sklProgressBar.setProgress(sklHomeProgress);
                    sklProgressBar.setOnProgressListener(new RingProgressBar.OnProgressListener() {
                        @Override
                        public void progressToComplete() {

                        }
                    });

                }
                if (phyHomeProgress < phyHomeTarget) {
                    phyHomeProgress++;
                    phyProgressBar.setProgress(phyHomeProgress);
                    phyProgressBar.setOnProgressListener(new RingProgressBar.OnProgressListener() {
                        @Override
                        public void progressToComplete() {

                        }
                    });

                }
                if (paceHomeProgress < paceHomeTarget) {
                    paceHomeProgress++;
                    paceProgressBar.setProgress(paceHomeProgress);
                    paceProgressBar.setOnProgressListener(new RingProgressBar.OnProgressListener() {
                        @Override
                        public void progressToComplete() {

                        }
                    });

                }
                if (fitHomeProgress < fitHomeTarget) {
                    fitHomeProgress++;
                    fitProgressBar.setProgress(fitHomeProgress);
                    fitProgressBar.setOnProgressListener(new RingProgressBar.OnProgressListener() {
                        @Override
                        public void progressToComplete() {

                        }
                    });

                }

            }
            // Returning true marks every message as handled, including codes other than 0.
            return true;
        }
    });
}
