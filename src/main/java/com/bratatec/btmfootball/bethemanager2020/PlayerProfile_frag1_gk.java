/*
 * Builds the profile view for one goalkeeper-style player, read from the database by the id in the
 * fragment arguments. Handling, concentration and aerial values, each on a circle drawable picked
 * by value band, are filled only when the player's position id is 0. The morale label and fitness
 * percentage are filled for every player. As in the outfield profile, onCreateView loads the
 * player first, derives pMorale and pFitness, and starts a worker thread that posts one message
 * every 20 ms. mHandler raises progress_current_fitness by one per message up to pFitness, so the
 * label counts up.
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

public class PlayerProfile_frag1_gk extends Fragment{

    private int id_player;
    private Player player;
    private TextView fitness_label;
    private TextView morale_label;
    /**
     * The three goalkeeper attribute views; they keep their layout content unless the position id
     * is 0.
     */
    private TextView hand_ball;
    private TextView conc_ball;
    private TextView aerial_ball;

    /**
     * Rounded fitness; mHandler stops the count once progress_current_fitness reaches it.
     */
    private int pFitness;
    /**
     * Morale rescaled so raw moral 0.8 maps to 0 and 1.2 to 100.
     */
    private int pMorale;
    /**
     * Ticks the worker thread sends; set equal to pFitness before the thread starts.
     */
    private int max_progress_ring = 0;
    private int progress_current_fitness = 0;

    /**
     * Runs on the looper of the thread that constructs the fragment, so label updates from the
     * worker reach the UI thread.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // Holds the counter at pFitness even if more messages arrive than needed.
                    if (progress_current_fitness < pFitness) {
                        progress_current_fitness++;
                        String progressString_fitness = Integer.toString(progress_current_fitness) + "%";
                        fitness_label.setText(progressString_fitness);
                    }
                    break;
            }

            return true;
        }
    });

    /**
     * No arguments are set here; the caller must add a Bundle with "id_player" before the view is
     * created.
     */
    public static PlayerProfile_frag1_gk newInstance() {
        PlayerProfile_frag1_gk fragment = new PlayerProfile_frag1_gk();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        Bundle arguments = getArguments();
        // Bundle.getInt returns 0 when the key is missing.
        id_player = arguments.getInt("id_player");

        // Must run first; everything below reads the player field it sets.
        getPlayer();

        View view = inflater.inflate(R.layout.fragment_player_profile_frag1_gk, container, false);

        //set Region Settings
        NumberFormat nf = NumberFormat.getInstance();
        // Values print as whole numbers in the device locale's format.
        nf.setMaximumFractionDigits(0);
        nf.setMinimumFractionDigits(0);

        fitness_label = (TextView) view.findViewById(R.id.player_fitness);
        morale_label = (TextView) view.findViewById(R.id.player_morale);
        hand_ball = (TextView) view.findViewById(R.id.player_handling);
        conc_ball = (TextView) view.findViewById(R.id.player_concentration);
        aerial_ball = (TextView) view.findViewById(R.id.player_aerial);

        // Position 0 is the goalkeeper
        if(player.getPosicao_id()==0) {
            // For any other position id the three views stay as inflated; the morale and fitness
            // steps below still run.
            hand_ball.setText(nf.format(player.getHandling_now()));
            conc_ball.setText(nf.format(player.getConcentration_now()));
            aerial_ball.setText(nf.format(player.getAerial_now()));

            // Same six bands as the outfield attributes: up to 25 red, 26–45 lessred, 46–65
            // lessgreen, 66–79 green, 80–90 lessdarkgreen, above 90 darkgreen. Example: handling
            // 85 gets lessdarkgreen.
            if (player.getHandling_now() <= 25) {
                hand_ball.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_red));
            } else if (player.getHandling_now() > 25 && player.getHandling_now() <= 45) {
                hand_ball.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_lessred));
            } else if (player.getHandling_now() > 45 && player.getHandling_now() <= 65) {
                hand_ball.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_lessgreen));
            } else if (player.getHandling_now() > 65 && player.getHandling_now() <= 79) {
                hand_ball.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_green));
            } else if (player.getHandling_now() > 79 && player.getHandling_now() <= 90) {
                hand_ball.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_lessdarkgreen));
            } else {
                hand_ball.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_darkgreen));
            }

            if (player.getConcentration_now() <= 25) {
                conc_ball.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_red));
            } else if (player.getConcentration_now() > 25 && player.getConcentration_now() <= 45) {
                conc_ball.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_lessred));
            } else if (player.getConcentration_now() > 45 && player.getConcentration_now() <= 65) {
                conc_ball.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_lessgreen));
            } else if (player.getConcentration_now() > 65 && player.getConcentration_now() <= 79) {
                conc_ball.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_green));
            } else if (player.getConcentration_now() > 79 && player.getConcentration_now() <= 90) {
                conc_ball.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_lessdarkgreen));
            } else {
                conc_ball.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_darkgreen));
            }

            if (player.getAerial_now() <= 25) {
                aerial_ball.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_red));
            } else if (player.getAerial_now() > 25 && player.getAerial_now() <= 45) {
                aerial_ball.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_lessred));
            } else if (player.getAerial_now() > 45 && player.getAerial_now() <= 65) {
                aerial_ball.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_lessgreen));
            } else if (player.getAerial_now() > 65 && player.getAerial_now() <= 79) {
                aerial_ball.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_green));
            } else if (player.getAerial_now() > 79 && player.getAerial_now() <= 90) {
                aerial_ball.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_lessdarkgreen));
            } else {
                aerial_ball.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_darkgreen));
            }
        }

        // Example: moral 1.1 gives 0.3 × 100 / 0.4 = 75, which the bands below show as the
        // workrate_2 text in green.
        double par1 = (player.getMoral() - 0.8)* 100;
        double par2 = par1 / 0.4;
        pMorale = (int) Math.round(par2);
        // Rounds to the nearest whole number, e.g. 58.4 becomes 58.
        pFitness=(int)Math.round(player.getFitness());

        //Set color for fitness label
        if (pFitness<50)
        {
            // Below 50 red, 50–59 lessred, 60–69 lessgreen, 70–79 green, 80–89 lessdarkgreen, 90
            // and up darkgreen; 58 gets lessred.
            fitness_label.setTextColor(ContextCompat.getColor(getActivity(), R.color.ball_red));
        }else if (pFitness<60){
            fitness_label.setTextColor(ContextCompat.getColor(getActivity(), R.color.ball_lessred));
        }else if (pFitness<70){
            fitness_label.setTextColor(ContextCompat.getColor(getActivity(), R.color.ball_lessgreen));
        }else if (pFitness<80) {
            fitness_label.setTextColor(ContextCompat.getColor(getActivity(), R.color.ball_green));
        }else if (pFitness<90) {
            fitness_label.setTextColor(ContextCompat.getColor(getActivity(), R.color.ball_lessdarkgreen));
        }else{
            fitness_label.setTextColor(ContextCompat.getColor(getActivity(), R.color.ball_darkgreen));
        }

        //Set color for morale label
        if (pMorale<20)
        {
            // Below 20 morale_vlow, 20–37 the workrate_0 text, 38–62 "OK", 63–80 the workrate_2
            // text, 81 and up morale_vhigh.
            morale_label.setTextColor(ContextCompat.getColor(getActivity(), R.color.ball_red));
            morale_label.setText(getResources().getString(R.string.morale_vlow));
        }else if (pMorale<38){
            morale_label.setTextColor(ContextCompat.getColor(getActivity(), R.color.ball_lessred));
            morale_label.setText(getResources().getString(R.string.workrate_0));
        }else if (pMorale<63){
            morale_label.setTextColor(ContextCompat.getColor(getActivity(), R.color.ball_lessgreen));
            morale_label.setText("OK");
        }else if (pMorale<81) {
            morale_label.setTextColor(ContextCompat.getColor(getActivity(), R.color.ball_green));
            morale_label.setText(getResources().getString(R.string.workrate_2));
        }else{
            morale_label.setTextColor(ContextCompat.getColor(getActivity(), R.color.ball_darkgreen));
            morale_label.setText(getResources().getString(R.string.morale_vhigh));
        }

        // Set before start() because the thread reads the field; the reset restarts the count for
        // a recreated view.
        max_progress_ring=pFitness;
        progress_current_fitness = 0;

        // Start lengthy operation in a background thread
        new Thread(new Runnable() {
            // One message every 20 ms, max_progress_ring times; nothing is sent when pFitness is 0
            // or below.
            public void run() {
                for(int progress_ring=0; progress_ring<max_progress_ring; progress_ring++) {

                    //Fitness Ring
                    try {
                        Thread.sleep(20);
                        mHandler.sendEmptyMessage(0);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();

        return view;
    }

    //--- Get Selected Player data -----------------------------------------------------------------
    private void getPlayer()
    {
        // Opens the database helper, reads the player by id and closes it before returning.
        SQLHandler_player db_connection = new SQLHandler_player(getActivity());
        player = db_connection.getPlayerByID(id_player);
        db_connection.close();
    }
    //----------------------------------------------------------------------------------------------

}
