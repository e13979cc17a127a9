/*
 * Shows one player's attributes on a profile screen. onCreateView reads a player id from the
 * fragment arguments, loads that Player through PlayerDatabase, inflates the layout and fills ten
 * text views. Six views show attribute numbers on colored circles chosen by value band, two show
 * work-rate labels, one a morale label and one a fitness percentage. The fitness percentage counts
 * up: a background thread sends one empty message every 20 ms, and animationHandler raises
 * animatedFitness by one per message and rewrites the label. onCreateView sets fitnessTarget,
 * fitnessAnimationLimit and animatedFitness, which the thread and handler share, before it starts
 * the thread.
 */
package com.bratatec.btmfootball.bethemanager2020;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.text.NumberFormat;

public class PlayerProfileFragment extends Fragment {

    /**
     * Read from the arguments key "id_player" in onCreateView. Bundle.getInt returns 0 when the
     * key is absent.
     */
    private int playerId;
    /**
     * Filled by loadPlayer and read throughout onCreateView. Every field read there comes from
     * this object.
     */
    private Player player;

    private TextView fitnessView;
    private TextView moraleView;
    private TextView defendingView;
    private TextView passingView;
    private TextView attackingView;
    private TextView skillView;
    private TextView physicalView;
    private TextView paceView;
    private TextView defWorkrateView;
    private TextView offWorkrateView;
    /**
     * Rounded result of player.getMorale(), shown as the fitness percentage. The handler stops
     * incrementing once the counter reaches it.
     */
    int fitnessTarget;
    /**
     * Score derived from getMoraleFactor in onCreateView. It selects the morale label and color.
     */
    int morale;
    /**
     * Number of messages the animation thread sends. Because the handler ignores messages once the
     * target is reached, surplus messages change nothing.
     */
    int fitnessAnimationLimit = 0;
    /**
     * Value currently shown in the fitness label. The handler increments it, and onCreateView
     * resets it to 0 before each animation.
     */
    int animatedFitness = 0;
    /**
     * The Handler(Callback) constructor binds to the Looper of the thread that creates the
     * fragment, so handleMessage runs there rather than on the animation thread. Only message code
     * 0 is acted on. Returning true marks every message as handled.
     */
    Handler animationHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            if (message.what == 0) {
                // Example: with fitnessTarget 73, the first 73 messages step the label from "1%"
                // to "73%". Any later message leaves it unchanged.
                if (PlayerProfileFragment.this.animatedFitness < PlayerProfileFragment.this.fitnessTarget) {
                    PlayerProfileFragment.this.animatedFitness++;
                    PlayerProfileFragment.this.fitnessView.setText(Integer.toString(PlayerProfileFragment.this.animatedFitness) + "%");
                }
            }
            return true;
        }
    });


    /**
     * Opens a PlayerDatabase on the hosting activity, looks up the row for playerId and closes it
     * straight away. playerId must be set first, which onCreateView does just before calling this.
     */
    private void loadPlayer() {
        PlayerDatabase playerDatabase = new PlayerDatabase(getActivity());
        player = playerDatabase.getPlayerById(playerId);
        playerDatabase.close();
    }

    /**
     * Sets no arguments. The caller must attach a Bundle containing "id_player" before the view is
     * created, since onCreateView reads getArguments() without a check.
     */
    public static PlayerProfileFragment newInstance() {
        PlayerProfileFragment fragment = new PlayerProfileFragment();
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             final Bundle savedInstanceState) {

        // The id must be read before loadPlayer runs, because loadPlayer queries by playerId.
        playerId = getArguments().getInt("id_player");
        loadPlayer();

        View view = inflater.inflate(R.layout.fragment_player_profile_frag1, container, false);

        // Zero fraction digits means fractional attributes are rounded for display. The default
        // DecimalFormat rounding is half-even, so 72.5 shows as "72" and 73.5 as "74".
        NumberFormat nf = NumberFormat.getInstance();
        nf.setMaximumFractionDigits(0);
        nf.setMinimumFractionDigits(0);

        fitnessView = view.findViewById(R.id.player_fitness);
        moraleView = view.findViewById(R.id.player_morale);
        defendingView = view.findViewById(R.id.player_defending);
        passingView = view.findViewById(R.id.player_passing);
        attackingView = view.findViewById(R.id.player_attacking);
        skillView = view.findViewById(R.id.player_skill);
        physicalView = view.findViewById(R.id.player_phy);
        paceView = view.findViewById(R.id.player_pace);
        defWorkrateView = view.findViewById(R.id.def_workrate);
        offWorkrateView = view.findViewById(R.id.off_workrate);


        // Each view shows the getter on its own line: passingView shows getSpeed, attackingView
        // getStrength, skillView getHeading, physicalView getPassing and paceView getDefending.
        defendingView.setText(nf.format(player.getTackling()));
        passingView.setText(nf.format(player.getSpeed()));
        attackingView.setText(nf.format(player.getStrength()));
        skillView.setText(nf.format(player.getHeading()));
        physicalView.setText(nf.format(player.getPassing()));
        paceView.setText(nf.format(player.getDefending()));

        // Shared banding for all six attribute circles: at most 25 is red, then up to 45 lessred,
        // up to 65 lessgreen, up to 79 green, above 79 and below 90 lessdarkgreen, and everything
        // else darkgreen. Example: a speed of 70 fails the first three tests and lands in the
        // green branch.
        if (player.getSpeed() <= 25) {
            passingView.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_red));

        } else if (player.getSpeed() > 25 && player.getSpeed() <= 45) {
            passingView.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_lessred));

        } else if (player.getSpeed() > 45 && player.getSpeed() <= 65) {
            passingView.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_lessgreen));

        } else if (player.getSpeed() > 65 && player.getSpeed() <= 79) {
            passingView.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_green));

        } else if (player.getSpeed() > 79 && player.getSpeed() < 90) {
            passingView.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_lessdarkgreen));

        } else {
            passingView.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_darkgreen));

        }


        // Same bands applied to getTackling, which is shown in defendingView.
        if (player.getTackling() <= 25) {
            defendingView.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_red));

        } else if (player.getTackling() > 25 && player.getTackling() <= 45) {
            defendingView.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_lessred));

        } else if (player.getTackling() > 45 && player.getTackling() <= 65) {
            defendingView.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_lessgreen));

        } else if (player.getTackling() > 65 && player.getTackling() <= 79) {
            defendingView.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_green));

        } else if (player.getTackling() > 79 && player.getTackling() < 90) {
            defendingView.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_lessdarkgreen));

        } else {
            defendingView.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_darkgreen));

        }


        // Same bands for getStrength, which is shown in attackingView.
        if (player.getStrength() <= 25) {
            attackingView.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_red));

        } else if (player.getStrength() > 25 && player.getStrength() <= 45) {
            attackingView.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_lessred));

        } else if (player.getStrength() > 45 && player.getStrength() <= 65) {
            attackingView.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_lessgreen));

        } else if (player.getStrength() > 65 && player.getStrength() <= 79) {
            attackingView.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_green));

        } else if (player.getStrength() > 79 && player.getStrength() < 90) {
            attackingView.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_lessdarkgreen));

        } else {
            attackingView.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_darkgreen));

        }

        // Same bands for getHeading, which is shown in skillView.
        if (player.getHeading() <= 25) {
            skillView.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_red));

        } else if (player.getHeading() > 25 && player.getHeading() <= 45) {
            skillView.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_lessred));

        } else if (player.getHeading() > 45 && player.getHeading() <= 65) {
            skillView.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_lessgreen));

        } else if (player.getHeading() > 65 && player.getHeading() <= 79) {
            skillView.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_green));

        } else if (player.getHeading() > 79 && player.getHeading() < 90) {
            skillView.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_lessdarkgreen));

        } else {
            skillView.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_darkgreen));

        }

        // Same bands for getPassing, which is shown in physicalView.
        if (player.getPassing() <= 25) {
            physicalView.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_red));

        } else if (player.getPassing() > 25 && player.getPassing() <= 45) {
            physicalView.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_lessred));

        } else if (player.getPassing() > 45 && player.getPassing() <= 65) {
            physicalView.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_lessgreen));

        } else if (player.getPassing() > 65 && player.getPassing() <= 79) {
            physicalView.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_green));

        } else if (player.getPassing() > 79 && player.getPassing() < 90) {
            physicalView.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_lessdarkgreen));

        } else {
            physicalView.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_darkgreen));

        }


        // Same bands for getDefending, which is shown in paceView.
        if (player.getDefending() <= 25) {
            paceView.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_red));

        } else if (player.getDefending() > 25 && player.getDefending() <= 45) {
            paceView.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_lessred));

        } else if (player.getDefending() > 45 && player.getDefending() <= 65) {
            paceView.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_lessgreen));

        } else if (player.getDefending() > 65 && player.getDefending() <= 79) {
            paceView.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_green));

        } else if (player.getDefending() > 79 && player.getDefending() < 90) {
            paceView.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_lessdarkgreen));

        } else {
            paceView.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_darkgreen));

        }


        // Work rate 1 maps to workrate_0 in red and 2 to workrate_1 in lessgreen. Any other value,
        // including 0 or 4, falls to workrate_2 in darkgreen.
        if (player.getDefensiveWorkRate() == 1) {
            defWorkrateView.setText(getActivity().getResources().getString(R.string.workrate_0));
            defWorkrateView.setTextColor(ContextCompat.getColor(getActivity(), R.color.ball_red));
        } else if (player.getDefensiveWorkRate() == 2) {
            defWorkrateView.setText(getActivity().getResources().getString(R.string.workrate_1));
            defWorkrateView.setTextColor(ContextCompat.getColor(getActivity(), R.color.ball_lessgreen));
        } else {
            defWorkrateView.setText(getActivity().getResources().getString(R.string.workrate_2));
            defWorkrateView.setTextColor(ContextCompat.getColor(getActivity(), R.color.ball_darkgreen));
        }
        // Same mapping for the attacking work rate.
        if (player.getAttackingWorkRate() == 1) {
            offWorkrateView.setText(getActivity().getResources().getString(R.string.workrate_0));
            offWorkrateView.setTextColor(ContextCompat.getColor(getActivity(), R.color.ball_red));
        } else if (player.getAttackingWorkRate() == 2) {
            offWorkrateView.setText(getActivity().getResources().getString(R.string.workrate_1));
            offWorkrateView.setTextColor(ContextCompat.getColor(getActivity(), R.color.ball_lessgreen));
        } else {
            offWorkrateView.setText(getActivity().getResources().getString(R.string.workrate_2));
            offWorkrateView.setTextColor(ContextCompat.getColor(getActivity(), R.color.ball_darkgreen));
        }


        // Maps the factor range 0.8 to 1.2 onto 0 to 100. Example: 1.0 gives (0.2 × 100) / 0.4 =
        // 50, 0.8 gives 0 and 1.2 gives 100. Factors outside that range yield values below 0 or
        // above 100, which the open-ended first and last morale bands still catch.
        morale = (int) Math.round((player.getMoraleFactor() - 0.8) * 100.0 / 0.4);
        // The fitness percentage comes from getMorale rounded to an int. Example: 72.6 becomes 73.
        fitnessTarget = (int) Math.round(player.getMorale());

        int target = fitnessTarget;

        // The color is set once from the final target, not from the animated value, so the label
        // keeps one color while it counts up. Example: 73 fails the tests for below 50, 60 and 70
        // and passes below 80, so it is green.
        if (target < 50) {
            fitnessView.setTextColor(ContextCompat.getColor(getActivity(), R.color.ball_red));
        } else if (target < 60) {
            fitnessView.setTextColor(ContextCompat.getColor(getActivity(), R.color.ball_lessred));
        } else if (target < 70) {
            fitnessView.setTextColor(ContextCompat.getColor(getActivity(), R.color.ball_lessgreen));
        } else if (target < 80) {
            fitnessView.setTextColor(ContextCompat.getColor(getActivity(), R.color.ball_green));
        } else if (target < 90) {
            fitnessView.setTextColor(ContextCompat.getColor(getActivity(), R.color.ball_lessdarkgreen));
        } else {
            fitnessView.setTextColor(ContextCompat.getColor(getActivity(), R.color.ball_darkgreen));
        }

        // Five morale bands: below 20 is morale_vlow, below 38 reuses workrate_0, below 63 shows
        // the literal "OK", below 81 reuses workrate_2, and the rest is morale_vhigh. Example: a
        // score of 50 shows "OK" in lessgreen.
        if (morale < 20) {
            moraleView.setTextColor(ContextCompat.getColor(getActivity(), R.color.ball_red));
            moraleView.setText(getResources().getString(R.string.morale_vlow));
        } else if (morale < 38) {
            moraleView.setTextColor(ContextCompat.getColor(getActivity(), R.color.ball_lessred));
            moraleView.setText(getResources().getString(R.string.workrate_0));
        } else if (morale < 63) {
            moraleView.setTextColor(ContextCompat.getColor(getActivity(), R.color.ball_lessgreen));
            moraleView.setText("OK");
        } else if (morale < 81) {
            moraleView.setTextColor(ContextCompat.getColor(getActivity(), R.color.ball_green));
            moraleView.setText(getResources().getString(R.string.workrate_2));
        } else {
            moraleView.setTextColor(ContextCompat.getColor(getActivity(), R.color.ball_darkgreen));
            moraleView.setText(getResources().getString(R.string.morale_vhigh));
        }

        // Both values are set before the thread starts so the loop bound and the handler's
        // starting point are fixed. Resetting to 0 makes a recreated view count up again from
        // zero.
        fitnessAnimationLimit = fitnessTarget;
        animatedFitness = 0;


        // Counts the fitness label up by one percent every 20 ms via the handler
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Runs fitnessAnimationLimit times at 20 ms each. Example: a target of 73 takes
                // about 1.46 s. A target of 0 or less sends nothing, so the label keeps its layout
                // text.
                for (int i = 0; i < fitnessAnimationLimit; i++) {
                    try {
                        Thread.sleep(20);
                        animationHandler.sendEmptyMessage(0);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                }
            }
        }).start();



        // The thread is started before the view is returned. Its first message comes no sooner
        // than 20 ms later, by which time the view is in the hierarchy being built.
        return view;
    }
}
