/*
 * Shows a player's fitness and morale, and three ratings when the player's position index is 0,
 * loading the player from PlayerDatabase by the "id_player" argument each time the view is
 * created. loadPlayer must run first, because it derives the integer fitness and morale values
 * that every later step colours, labels or animates. Ratings and fitness are coloured by fixed
 * bands, and morale gets both a colour and a text label. Fitness is then counted up from 0 to its
 * value by a worker thread that posts one message every 20 ms to a Handler, which updates the text
 * view.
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

public class PlayerProfileFragment2 extends Fragment {

    /**
     * Read from the fragment's arguments in onCreateView.
     */
    private int playerId;
    private Player player;
    private TextView fitness;
    private TextView morale;
    private TextView alpha;
    private TextView beta;
    private TextView gamma;
    /**
     * Target fitness in whole percent, taken by rounding the player's getMorale() value; it also
     * sets the number of animation steps.
     */
    private int iFitness;
    /**
     * Morale factor rescaled to a 0 to 100 range; see loadPlayer.
     */
    private int iMorale;
    /**
     * Number of messages the worker thread sends; set to iFitness just before the thread starts.
     */
    private int animationSteps = 0;
    /**
     * Value currently shown in the fitness text; after the reset in onCreateView only the handler
     * changes it.
     */
    private int fitPercent = 0;

    // counts the fitness text up by one percent per message
    private Handler progressHandler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            // Ignores any message whose what is not 0 and stops counting at iFitness, so extra
            // messages leave the text unchanged. The Handler(Callback) constructor binds to the
            // looper of the thread that creates the fragment, so this text update runs there
            // rather than on the worker thread.
            if (msg.what == 0) {
                if (fitPercent < iFitness) {
                    fitPercent++;
                    fitness.setText(Integer.toString(fitPercent) + "%");
                }
            }
            return true;
        }

    });

    private void loadPlayer() {
        PlayerDatabase db_players = new PlayerDatabase(getActivity());
        player = db_players.getPlayerById(playerId);
        // Maps a morale factor from 0.8 to 1.2 onto 0 to 100: a factor of 1.0 gives 0.2 * 100 /
        // 0.4 = 50, and 1.1 gives 75. Factors outside that range give values below 0 or above 100.
        iMorale = (int) Math.round( (player.getMoraleFactor() - 0.8) * 100.0 / 0.4);
        iFitness = (int)Math.round(player.getMorale());
        db_players.close();
    }

    /**
     * Sets no arguments; the caller must attach a Bundle with "id_player" before the view is
     * created, because onCreateView reads getArguments() without a null check.
     */
    public static PlayerProfileFragment2 newInstance() {
        PlayerProfileFragment2 f = new PlayerProfileFragment2();
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        // Bundle.getInt returns 0 when the key is absent.
        playerId = getArguments().getInt("id_player");
        loadPlayer();

        // Inflate the layout resource that'll be returned
        View rootView = inflater.inflate(R.layout.fragment_player_profile_frag1_gk, container, false);

        // show numbers without decimals (e.g, instead of 2.00, show 2) --> this code is used later to show the values on the textviews
        NumberFormat nr_format = NumberFormat.getInstance();
        nr_format.setMaximumFractionDigits(0);
        nr_format.setMinimumFractionDigits(0);

        fitness = rootView.findViewById(R.id.player_fitness);
        morale = rootView.findViewById(R.id.player_morale);
        alpha = rootView.findViewById(R.id.player_handling);
        beta = rootView.findViewById(R.id.player_concentration);
        gamma = rootView.findViewById(R.id.player_aerial);

        // Ratings are filled only for position index 0; for any other position the three views
        // keep the layout's own content. alpha shows handling, beta reflexes and gamma finishing.
        if (player.getPositionIndex() == 0) {

            alpha.setText(nr_format.format(player.getHandling()));
            beta.setText(nr_format.format(player.getReflexes()));
            gamma.setText(nr_format.format(player.getFinishing()));

            // Bands: 25 or less is red, over 25 to 45 less red, over 45 to 65 less green, over 65
            // to 79 green, over 79 and under 90 less dark green, and 90 or more dark green; a
            // rating of 80 lands in less dark green.
            if(player.getHandling() <= 25) {
                alpha.setBackground(ContextCompat.getDrawable(getActivity(),R.drawable.circletextview_32dp_red));
            } else if(player.getHandling() > 25 && player.getHandling() <= 45) {
                alpha.setBackground(ContextCompat.getDrawable(getActivity(),R.drawable.circletextview_32dp_lessred));
            } else if(player.getHandling() > 45 && player.getHandling() <= 65) {
                alpha.setBackground(ContextCompat.getDrawable(getActivity(),R.drawable.circletextview_32dp_lessgreen));
            } else if(player.getHandling() > 65 && player.getHandling() <= 79) {
                alpha.setBackground(ContextCompat.getDrawable(getActivity(),R.drawable.circletextview_32dp_green));
            } else if(player.getHandling() > 79 && player.getHandling() < 90) {
                alpha.setBackground(ContextCompat.getDrawable(getActivity(),R.drawable.circletextview_32dp_lessdarkgreen));
            } else {
                alpha.setBackground(ContextCompat.getDrawable(getActivity(),R.drawable.circletextview_32dp_darkgreen));
            }

            // Same bands, applied to reflexes.
            if(player.getReflexes() <= 25) {
                beta.setBackground(ContextCompat.getDrawable(getActivity(),R.drawable.circletextview_32dp_red));
            } else if(player.getReflexes() > 25 && player.getReflexes() <= 45) {
                beta.setBackground(ContextCompat.getDrawable(getActivity(),R.drawable.circletextview_32dp_lessred));
            } else if(player.getReflexes() > 45 && player.getReflexes() <= 65) {
                beta.setBackground(ContextCompat.getDrawable(getActivity(),R.drawable.circletextview_32dp_lessgreen));
            } else if(player.getReflexes() > 65 && player.getReflexes() <= 79) {
                beta.setBackground(ContextCompat.getDrawable(getActivity(),R.drawable.circletextview_32dp_green));
            } else if(player.getReflexes() > 79 && player.getReflexes() < 90) {
                beta.setBackground(ContextCompat.getDrawable(getActivity(),R.drawable.circletextview_32dp_lessdarkgreen));
            } else {
                beta.setBackground(ContextCompat.getDrawable(getActivity(),R.drawable.circletextview_32dp_darkgreen));
            }

            if(player.getFinishing() <= 25) {
                gamma.setBackground(ContextCompat.getDrawable(getActivity(),R.drawable.circletextview_32dp_red));
            } else if(player.getFinishing() > 25 && player.getFinishing() <= 45) {
                gamma.setBackground(ContextCompat.getDrawable(getActivity(),R.drawable.circletextview_32dp_lessred));
            } else if(player.getFinishing() > 45 && player.getFinishing() <= 65) {
                gamma.setBackground(ContextCompat.getDrawable(getActivity(),R.drawable.circletextview_32dp_lessgreen));
            } else if(player.getFinishing() > 65 && player.getFinishing() <= 79) {
                gamma.setBackground(ContextCompat.getDrawable(getActivity(),R.drawable.circletextview_32dp_green));
            } else if(player.getFinishing() > 79 && player.getFinishing() < 90) {
                gamma.setBackground(ContextCompat.getDrawable(getActivity(),R.drawable.circletextview_32dp_lessdarkgreen));
            } else {
                gamma.setBackground(ContextCompat.getDrawable(getActivity(),R.drawable.circletextview_32dp_darkgreen));
            }
        }

        // Fitness colour bands step by ten from 50: below 50 is red, 50 to 59 less red, and so on
        // up to 90 and above for dark green; a fitness of 72 gives green.
        if (iFitness < 50) {
            fitness.setTextColor(ContextCompat.getColor(getActivity(), R.color.ball_red));
        } else if (iFitness < 60) {
            fitness.setTextColor(ContextCompat.getColor(getActivity(), R.color.ball_lessred));
        } else if (iFitness < 70) {
            fitness.setTextColor(ContextCompat.getColor(getActivity(), R.color.ball_lessgreen));
        } else if (iFitness < 80) {
            fitness.setTextColor(ContextCompat.getColor(getActivity(), R.color.ball_green));
        } else if (iFitness < 90) {
            fitness.setTextColor(ContextCompat.getColor(getActivity(), R.color.ball_lessdarkgreen));
        } else {
            fitness.setTextColor(ContextCompat.getColor(getActivity(), R.color.ball_darkgreen));
        }

        // Morale bands on the 0 to 100 scale are below 20, 20 to 37, 38 to 62, 63 to 80, and 81
        // up; a factor of 1.0, giving 50, shows OK.
        if (iMorale < 20) {
            morale.setTextColor(ContextCompat.getColor(getActivity(), R.color.ball_red));
            morale.setText(getResources().getString(R.string.morale_vlow));
        } else if (iMorale < 38) {
            morale.setTextColor(ContextCompat.getColor(getActivity(), R.color.ball_lessred));
            morale.setText(getResources().getString(R.string.workrate_0));
        } else if (iMorale < 63){
            morale.setTextColor(ContextCompat.getColor(getActivity(), R.color.ball_lessgreen));
            morale.setText("OK");
        } else if (iMorale < 81) {
            morale.setTextColor(ContextCompat.getColor(getActivity(), R.color.ball_green));
            morale.setText(getResources().getString(R.string.workrate_2));
        } else {
            morale.setTextColor(ContextCompat.getColor(getActivity(), R.color.ball_darkgreen));
            morale.setText(getResources().getString(R.string.morale_vhigh));
        }

        // Reset so that a recreated view counts up from 0 instead of continuing from the previous
        // value; fitness must already be bound here, since the handler writes to it.
        fitPercent = 0;
        animationSteps = iFitness;
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                int i = 0;
                // Sends one message per step, so a fitness of 80 takes 80 messages, about 1.6
                // seconds; a fitness of 0 or less sends none, and the text keeps the layout's
                // initial value. An interrupt skips only that step's message, since i still
                // increments.
                while (i < animationSteps) {
                    try {
                        Thread.sleep(20);
                        progressHandler.sendEmptyMessage(0);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    i++;
                }
            }
        });
        t.start();

        return rootView;

    }

    /**
     * Adds nothing to the base onCreate; the player is loaded in onCreateView.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
