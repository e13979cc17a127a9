/*
 * Shows a pre-match comparison of the two teams' current attribute totals: seven home and seven
 * away labels, plus seven rings that each animate to a 0–100 value computed from the home/away
 * ratio of one attribute. onCreateView gets the Match from the host activity, fills the labels,
 * computes the seven targets and the largest of them, then starts a worker thread. That thread
 * sends one message every 20 ms, as many times as the largest target. Each message makes the
 * Handler move every ring that has not reached its target up by one. The target, current and max
 * fields are the state shared between onCreateView and the Handler.
 */
package com.bratatec.btmfootball.bethemanager2020;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import io.netopen.hotbitmapgg.library.view.RingProgressBar;

import java.text.NumberFormat;

public class PreMatch_teamsStrength_frag extends Fragment {

    protected TextView homeDef_label, homePass_label, homeAtk_label, homeSkl_label, homeFit_label, homePhy_label, homePace_label;
    protected TextView awayDef_label, awayPass_label, awayAtk_label, awaySkl_label, awayPhy_label, awayPace_label, awayFit_label;
    protected RingProgressBar def_ring, pass_ring, atk_ring, skl_ring, phy_ring, pace_ring, fit_ring;

    /**
     * Target value for each ring, from 0 to 100. onCreateView writes these before the worker
     * thread starts, and the Handler only reads them.
     */
    int percent_def = 0, percent_pass = 0, percent_atk = 0, percent_skl = 0, percent_fit = 0, percent_phy = 0, percent_pace = 0;
    /**
     * Value each ring currently shows; the Handler raises each one by one per tick. max_progress
     * is how many ticks the worker thread sends, which is the largest of the seven targets.
     */
    int progress_current_def = 0, progress_current_pass = 0, progress_current_atk = 0, progress_current_skl = 0, progress_current_phy = 0, progress_current_pace = 0, progress_current_fit = 0, max_progress = 0;

    /**
     * Sets no arguments bundle, but onCreateView calls getArguments().getInt. The caller must
     * attach a bundle, with an optional "type", before the fragment creates its view.
     */
    public static PreMatch_teamsStrength_frag newInstance() {

        return new PreMatch_teamsStrength_frag();
    }

    /**
     * Handler(Callback) uses the Looper of the thread that builds this fragment instance. Ring
     * updates therefore run on that thread, not on the worker thread started in onCreateView.
     * Returning true marks each message as handled.
     */
    Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            // The worker thread only ever sends what 0. Each such message moves every ring still
            // below its target up by exactly one. With targets def 30 and pass 87, def stops after
            // tick 30 while pass keeps climbing until tick 87.
            if (msg.what == 0) {

                if (progress_current_def < percent_def) {
                    progress_current_def = progress_current_def + 1;
                    def_ring.setProgress(progress_current_def);
                    def_ring.setOnProgressListener(new RingProgressBar.OnProgressListener() {
                        @Override
                        public void progressToComplete() {
                        }
                    });
                }
                if (progress_current_pass < percent_pass) {
                    progress_current_pass = progress_current_pass + 1;
                    pass_ring.setProgress(progress_current_pass);
                    pass_ring.setOnProgressListener(new RingProgressBar.OnProgressListener() {
                        @Override
                        public void progressToComplete() {
                        }
                    });
                }
                if (progress_current_atk < percent_atk) {
                    progress_current_atk = progress_current_atk + 1;
                    atk_ring.setProgress(progress_current_atk);
                    atk_ring.setOnProgressListener(new RingProgressBar.OnProgressListener() {
                        @Override
                        public void progressToComplete() {
                        }
                    });
                }
                if (progress_current_skl < percent_skl) {
                    progress_current_skl = progress_current_skl + 1;
                    skl_ring.setProgress(progress_current_skl);
                    skl_ring.setOnProgressListener(new RingProgressBar.OnProgressListener() {
                        @Override
                        public void progressToComplete() {
                        }
                    });
                }
                if (progress_current_phy < percent_phy) {
                    progress_current_phy = progress_current_phy + 1;
                    phy_ring.setProgress(progress_current_phy);
                    phy_ring.setOnProgressListener(new RingProgressBar.OnProgressListener() {
                        @Override
                        public void progressToComplete() {
                        }
                    });
                }
                if (progress_current_pace < percent_pace) {
                    progress_current_pace = progress_current_pace + 1;
                    pace_ring.setProgress(progress_current_pace);
                    pace_ring.setOnProgressListener(new RingProgressBar.OnProgressListener() {
                        @Override
                        public void progressToComplete() {
                        }
                    });
                }
                if (progress_current_fit < percent_fit) {
                    progress_current_fit = progress_current_fit + 1;
                    fit_ring.setProgress(progress_current_fit);
                    fit_ring.setOnProgressListener(new RingProgressBar.OnProgressListener() {
                        @Override
                        public void progressToComplete() {
                        }
                    });
                }
            }

            return true;
        }
    });

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Match matchUser;
        // A missing "type" reads as 0 and selects the PreMatch host. Any other value selects
        // PreMatchCup. The host activity must be that class, or the cast throws
        // ClassCastException.
        if (getArguments().getInt("type", 0) == 0) {
            PreMatch activity = (PreMatch) getActivity();
            matchUser = activity.getMatchUser();
        } else {
            PreMatchCup activity = (PreMatchCup) getActivity();
            matchUser = activity.getMatchUser();
        }

        // Forces exactly one digit after the decimal separator, with the default locale's
        // separators, so 730 / 10 prints as "73.0" rather than "73".
        NumberFormat nbFormat = NumberFormat.getInstance();
        nbFormat.setMaximumFractionDigits(1);
        nbFormat.setMinimumFractionDigits(1);

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_pre_match_teams_strength_frag, container, false);

        this.homeDef_label = view.findViewById(R.id.prematch_avg_def_home);
        this.homePass_label = view.findViewById(R.id.prematch_avg_pass_home);
        this.homeAtk_label = view.findViewById(R.id.prematch_avg_atk_home);
        this.homeSkl_label = view.findViewById(R.id.prematch_avg_skl_home);
        this.homeFit_label = view.findViewById(R.id.prematch_avg_fit_home);
        this.homePhy_label = view.findViewById(R.id.prematch_avg_phy_home);
        this.homePace_label = view.findViewById(R.id.prematch_avg_pace_home);

        this.awayDef_label = view.findViewById(R.id.prematch_avg_def_away);
        this.awayPass_label = view.findViewById(R.id.prematch_avg_pass_away);
        this.awayAtk_label = view.findViewById(R.id.prematch_avg_atk_away);
        this.awaySkl_label = view.findViewById(R.id.prematch_avg_skl_away);
        this.awayPhy_label = view.findViewById(R.id.prematch_avg_phy_away);
        this.awayPace_label = view.findViewById(R.id.prematch_avg_pace_away);
        this.awayFit_label = view.findViewById(R.id.prematch_avg_fit_away);

        def_ring = view.findViewById(R.id.prematch_progress_bar_def);
        pass_ring = view.findViewById(R.id.prematch_progress_bar_pass);
        atk_ring = view.findViewById(R.id.prematch_progress_bar_atk);
        skl_ring = view.findViewById(R.id.prematch_progress_bar_skl);
        phy_ring = view.findViewById(R.id.prematch_progress_bar_phy);
        pace_ring = view.findViewById(R.id.prematch_progress_bar_pace);
        fit_ring = view.findViewById(R.id.prematch_progress_bar_fit);
        // The counters are fields, so they keep their old values if this fragment instance builds
        // its view again. Without the reset, the new rings would start at the old end values and
        // the Handler would not animate them.
        progress_current_def = progress_current_pass = progress_current_atk = progress_current_skl = progress_current_phy = progress_current_pace = progress_current_fit = 0;

        // Each total is divided by ten and shown with one decimal, so a sum of 734 appears as
        // "73.4".
        homeDef_label.setText(nbFormat.format((double) matchUser.getSoma_defence_home_now() / 10));
        homePass_label.setText(nbFormat.format((double) matchUser.getSoma_passing_home_now() / 10));
        homeAtk_label.setText(nbFormat.format((double) matchUser.getSoma_attack_home_now() / 10));
        homeSkl_label.setText(nbFormat.format((double) matchUser.getSoma_skill_home_now() / 10));
        homeFit_label.setText(nbFormat.format(matchUser.getSoma_fitness_home_now() / 10));
        homePhy_label.setText(nbFormat.format((double) matchUser.getSoma_physical_home_now() / 10));
        homePace_label.setText(nbFormat.format((double) matchUser.getSoma_pace_home_now() / 10));

        awayDef_label.setText(nbFormat.format((double) matchUser.getSoma_defence_away_now() / 10));
        awayPass_label.setText(nbFormat.format((double) matchUser.getSoma_passing_away_now() / 10));
        awayAtk_label.setText(nbFormat.format((double) matchUser.getSoma_attack_away_now() / 10));
        awaySkl_label.setText(nbFormat.format((double) matchUser.getSoma_skill_away_now() / 10));
        awayPhy_label.setText(nbFormat.format((double) matchUser.getSoma_physical_away_now() / 10));
        awayPace_label.setText(nbFormat.format((double) matchUser.getSoma_pace_away_now() / 10));
        awayFit_label.setText(nbFormat.format(matchUser.getSoma_fitness_away_now() / 10));

        // When home is higher, the value is round(50 × (away/home)²), which falls in 0..50.
        // Otherwise it is 100 − round(50 × (home/away)²), which falls in 50..100. With home 80 and
        // away 40: (0.5)² × 50 = 12.5, which rounds to 13. Swapping the teams gives 100 − 13 = 87,
        // and equal totals give 50. If both totals are 0, the else branch divides 0 by 0, giving
        // NaN, which Math.round turns into 0, so the value is 100.
        if (matchUser.getSoma_defence_home_now() > matchUser.getSoma_defence_away_now()) {
            percent_def = (int) Math.round((double) matchUser.getSoma_defence_away_now() / (double) matchUser.getSoma_defence_home_now() * (double) matchUser.getSoma_defence_away_now() / (double) matchUser.getSoma_defence_home_now() * 0.5 * 100);
        } else {
            percent_def = 100 - (int) Math.round((double) matchUser.getSoma_defence_home_now() / (double) matchUser.getSoma_defence_away_now() * (double) matchUser.getSoma_defence_home_now() / (double) matchUser.getSoma_defence_away_now() * 0.5 * 100);

        }

        // Same squared-ratio rule as defence, applied to passing.
        if (matchUser.getSoma_passing_home_now() > matchUser.getSoma_passing_away_now()) {
            percent_pass = (int) Math.round((double) matchUser.getSoma_passing_away_now() / (double) matchUser.getSoma_passing_home_now() * (double) matchUser.getSoma_passing_away_now() / (double) matchUser.getSoma_passing_home_now() * 0.5 * 100);
        } else {
            percent_pass = 100 - (int) Math.round((double) matchUser.getSoma_passing_home_now() / (double) matchUser.getSoma_passing_away_now() * (double) matchUser.getSoma_passing_home_now() / (double) matchUser.getSoma_passing_away_now() * 0.5 * 100);
        }

        // Same squared-ratio rule, applied to attack.
        if (matchUser.getSoma_attack_home_now() > matchUser.getSoma_attack_away_now()) {
            percent_atk = (int) Math.round((double) matchUser.getSoma_attack_away_now() / (double) matchUser.getSoma_attack_home_now() * (double) matchUser.getSoma_attack_away_now() / (double) matchUser.getSoma_attack_home_now() * 0.5 * 100);
        } else {
            percent_atk = 100 - (int) Math.round((double) matchUser.getSoma_attack_home_now() / (double) matchUser.getSoma_attack_away_now() * (double) matchUser.getSoma_attack_home_now() / (double) matchUser.getSoma_attack_away_now() * 0.5 * 100);
        }

        // Same squared-ratio rule, applied to skill.
        if (matchUser.getSoma_skill_home_now() > matchUser.getSoma_skill_away_now()) {
            percent_skl = (int) Math.round((double) matchUser.getSoma_skill_away_now() / (double) matchUser.getSoma_skill_home_now() * (double) matchUser.getSoma_skill_away_now() / (double) matchUser.getSoma_skill_home_now() * 0.5 * 100);
        } else {
            percent_skl = 100 - (int) Math.round((double) matchUser.getSoma_skill_home_now() / (double) matchUser.getSoma_skill_away_now() * (double) matchUser.getSoma_skill_home_now() / (double) matchUser.getSoma_skill_away_now() * 0.5 * 100);
        }

        // Same squared-ratio rule, applied to physical.
        if (matchUser.getSoma_physical_home_now() > matchUser.getSoma_physical_away_now()) {
            percent_phy = (int) Math.round((double) matchUser.getSoma_physical_away_now() / (double) matchUser.getSoma_physical_home_now() * (double) matchUser.getSoma_physical_away_now() / (double) matchUser.getSoma_physical_home_now() * 0.5 * 100);
        } else {
            percent_phy = 100 - (int) Math.round((double) matchUser.getSoma_physical_home_now() / (double) matchUser.getSoma_physical_away_now() * (double) matchUser.getSoma_physical_home_now() / (double) matchUser.getSoma_physical_away_now() * 0.5 * 100);
        }

        // Same squared-ratio rule, applied to pace.
        if (matchUser.getSoma_pace_home_now() > matchUser.getSoma_pace_away_now()) {
            percent_pace = (int) Math.round((double) matchUser.getSoma_pace_away_now() / (double) matchUser.getSoma_pace_home_now() * (double) matchUser.getSoma_pace_away_now() / (double) matchUser.getSoma_pace_home_now() * 0.5 * 100);
        } else {
            percent_pace = 100 - (int) Math.round((double) matchUser.getSoma_pace_home_now() / (double) matchUser.getSoma_pace_away_now() * (double) matchUser.getSoma_pace_home_now() / (double) matchUser.getSoma_pace_away_now() * 0.5 * 100);
        }

        // Same squared-ratio rule for fitness, but the getters' values are divided as their own
        // type, with no cast to double.
        if (matchUser.getSoma_fitness_home_now() > matchUser.getSoma_fitness_away_now()) {
            percent_fit = (int) Math.round(matchUser.getSoma_fitness_away_now() / matchUser.getSoma_fitness_home_now() * matchUser.getSoma_fitness_away_now() / matchUser.getSoma_fitness_home_now() * 0.5 * 100);
        } else {
            percent_fit = 100 - (int) Math.round(matchUser.getSoma_fitness_home_now() / matchUser.getSoma_fitness_away_now() * matchUser.getSoma_fitness_home_now() / matchUser.getSoma_fitness_away_now() * 0.5 * 100);
        }

        // The slowest ring needs as many ticks as its target, so the worker thread loops for the
        // largest of the seven targets. For targets 13, 87, 50, 40, 62, 70 and 55 it sends 87
        // messages.
        max_progress = Math.max(percent_def, percent_pass);
        max_progress = Math.max(max_progress, percent_atk);
        max_progress = Math.max(max_progress, percent_skl);
        max_progress = Math.max(max_progress, percent_fit);
        max_progress = Math.max(max_progress, percent_phy);
        max_progress = Math.max(max_progress, percent_pace);

        // Sleeping before each send spaces the steps about 20 ms apart, so 87 ticks take roughly
        // 1.74 s. The sleeping happens here so it does not block the thread that runs the Handler.
        new Thread(new Runnable() {
            @Override
            public void run() {

                for (int i = 0; i < max_progress; i++) {
                    try {
                        Thread.sleep(20);
                        mHandler.sendEmptyMessage(0);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
        // Returns as soon as the thread starts; the rings fill afterwards, as the messages are
        // handled.
        return view;
    }
}
