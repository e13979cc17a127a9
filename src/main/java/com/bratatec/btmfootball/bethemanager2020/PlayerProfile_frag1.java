/*
 * Builds the profile view for one player, read from the database by the id passed in the fragment
 * arguments. It shows six current attribute values, each on a circle drawable picked by value
 * band, plus two work-rate labels, a morale label and a fitness percentage. onCreateView must load
 * the player through getPlayer before any view is filled. It then derives pMorale and pFitness and
 * starts a worker thread that posts one empty message every 20 ms. mHandler answers each message
 * by raising progress_current_fitness by one, up to pFitness, and writing it into the fitness
 * label, so the percentage counts up rather than appearing at once.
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

public class PlayerProfile_frag1 extends Fragment {

    /**
     * Player id taken from the "id_player" argument in onCreateView; getPlayer looks the player up
     * by it.
     */
    private int id_player;
    private Player player;
    private TextView fitness_label;
    private TextView morale_label;
    private TextView def_ball;
    private TextView pass_ball;
    private TextView atk_ball;
    private TextView skl_ball;
    private TextView phy_ball;
    private TextView pace_ball;
    private TextView def_WR;
    private TextView off_WR;

    /**
     * Rounded fitness, set in onCreateView before the counting thread starts; mHandler stops
     * incrementing once the counter reaches it.
     */
    int pFitness;
    /**
     * Morale rescaled so a raw moral of 0.8 maps to 0 and 1.2 maps to 100; only used to choose the
     * morale label's colour and text.
     */
    int pMorale;
    /**
     * Number of ticks the worker thread sends; set equal to pFitness, so the label receives
     * exactly enough messages to count from 0 to pFitness.
     */
    int max_progress_ring = 0;
    /**
     * Value currently shown in the fitness label; changed only inside mHandler and reset to 0 each
     * time the view is created.
     */
    int progress_current_fitness = 0;

    /**
     * Built with a callback and no explicit looper, so it runs on the looper of the thread that
     * constructs the fragment; the worker thread routes label updates through it because views may
     * only be changed from their UI thread.
     */
    Handler mHandler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            // Only what == 0 is acted on; any other code does nothing but is still reported as
            // handled by returning true.
            switch (msg.what) {
                case 0:
                    // The guard holds the counter at pFitness even if extra messages arrive, for
                    // example from an earlier thread started by a previous view.
                    if (progress_current_fitness < pFitness) {
                        progress_current_fitness++;
                        // With pFitness 73, successive messages show 1%, 2%, and so on up to 73%.
                        String progressString_fitness = Integer.toString(progress_current_fitness) + "%";
                        fitness_label.setText(progressString_fitness);
                    }
                    break;
            }

            return true;
        }
    });

    /**
     * No arguments are set here; the caller must attach a Bundle holding "id_player" with
     * setArguments, because onCreateView reads it without a null check and getArguments returns
     * null when none were set.
     */
    public static PlayerProfile_frag1 newInstance() {
        PlayerProfile_frag1 fragment = new PlayerProfile_frag1();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        Bundle arguments = getArguments();
        // Bundle.getInt returns 0 when the key is missing, so a Bundle without "id_player" looks
        // up player 0.
        id_player = arguments.getInt("id_player");

        // Must run before any view is filled, since every later step reads the player field it
        // sets; the database query runs on the UI thread.
        getPlayer();

        View view = inflater.inflate(R.layout.fragment_player_profile_frag1, container, false);

        //set Region Settings
        NumberFormat nf = NumberFormat.getInstance();
        // Zero fraction digits makes every attribute print as a whole number in the device
        // locale's format.
        nf.setMaximumFractionDigits(0);
        nf.setMinimumFractionDigits(0);

        fitness_label = (TextView) view.findViewById(R.id.player_fitness);
        morale_label = (TextView) view.findViewById(R.id.player_morale);
        def_ball = (TextView) view.findViewById(R.id.player_defending);
        pass_ball = (TextView) view.findViewById(R.id.player_passing);
        atk_ball = (TextView) view.findViewById(R.id.player_attacking);
        skl_ball = (TextView) view.findViewById(R.id.player_skill);
        phy_ball = (TextView) view.findViewById(R.id.player_phy);
        pace_ball = (TextView) view.findViewById(R.id.player_pace);
        def_WR = (TextView) view.findViewById(R.id.def_workrate);
        off_WR = (TextView) view.findViewById(R.id.off_workrate);

        // These values are read once for the text; the colour bands below call the getters again.
        int def_now_val = player.getDefence_now();
        int pass_now_val = player.getPassing_now();
        int atk_now_val = player.getAttacking_now();
        int phy_now_val = player.getPhysical_now();
        int skill_now_val = player.getSkill_now();
        int pace_now_val = player.getPace_now();

        def_ball.setText(nf.format(def_now_val));
        pass_ball.setText(nf.format(pass_now_val));
        atk_ball.setText(nf.format(atk_now_val));
        skl_ball.setText(nf.format(skill_now_val));
        phy_ball.setText(nf.format(phy_now_val));
        pace_ball.setText(nf.format(pace_now_val));

        // Every attribute uses the same six bands: up to 25 red, 26–45 lessred, 46–65 lessgreen,
        // 66–79 green, 80–90 lessdarkgreen, above 90 darkgreen. Example: passing 70 fails the
        // first three tests and matches 66–79, so the green circle is used.
        if(player.getPassing_now() <= 25) {
            pass_ball.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_red));
        } else if (player.getPassing_now() > 25 && player.getPassing_now() <= 45) {
            pass_ball.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_lessred));
        } else if (player.getPassing_now() > 45 && player.getPassing_now() <= 65) {
            pass_ball.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_lessgreen));
        } else if (player.getPassing_now() > 65 && player.getPassing_now() <= 79) {
            pass_ball.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_green));
        } else if (player.getPassing_now() > 79 && player.getPassing_now() <= 90) {
            pass_ball.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_lessdarkgreen));
        } else {
            pass_ball.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_darkgreen));
        }

        // Defending uses the same bands as passing.
        if(player.getDefence_now() <= 25) {
            def_ball.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_red));
        } else if(player.getDefence_now() > 25 && player.getDefence_now() <= 45) {
            def_ball.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_lessred));
        } else if(player.getDefence_now() > 45 && player.getDefence_now() <= 65) {
            def_ball.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_lessgreen));
        } else if(player.getDefence_now() > 65 && player.getDefence_now() <= 79) {
            def_ball.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_green));
        } else if(player.getDefence_now() > 79 && player.getDefence_now() <= 90) {
            def_ball.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_lessdarkgreen));
        } else {
            def_ball.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_darkgreen));
        }

        if(player.getAttacking_now() <= 25) {
            atk_ball.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_red));
        } else if(player.getAttacking_now() > 25 && player.getAttacking_now() <= 45) {
            atk_ball.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_lessred));
        } else if(player.getAttacking_now() > 45 && player.getAttacking_now() <= 65) {
            atk_ball.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_lessgreen));
        } else if(player.getAttacking_now() > 65 && player.getAttacking_now() <= 79) {
            atk_ball.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_green));
        } else if(player.getAttacking_now() > 79 && player.getAttacking_now() <= 90) {
            atk_ball.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_lessdarkgreen));
        } else {
            atk_ball.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_darkgreen));
        }

        if(player.getSkill_now() <= 25) {
            skl_ball.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_red));
        } else if(player.getSkill_now() > 25 && player.getSkill_now() <= 45) {
            skl_ball.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_lessred));
        } else if(player.getSkill_now() > 45 && player.getSkill_now() <= 65) {
            skl_ball.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_lessgreen));
        } else if(player.getSkill_now() > 65 && player.getSkill_now() <= 79) {
            skl_ball.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_green));
        } else if(player.getSkill_now() > 79 && player.getSkill_now() <= 90) {
            skl_ball.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_lessdarkgreen));
        } else {
            skl_ball.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_darkgreen));
        }

        if(player.getPhysical_now() <= 25) {
            phy_ball.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_red));
        } else if(player.getPhysical_now() > 25 && player.getPhysical_now() <= 45) {
            phy_ball.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_lessred));
        } else if(player.getPhysical_now() > 45 && player.getPhysical_now() <= 65) {
            phy_ball.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_lessgreen));
        } else if(player.getPhysical_now() > 65 && player.getPhysical_now() <= 79) {
            phy_ball.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_green));
        } else if(player.getPhysical_now() > 79 && player.getPhysical_now() <= 90) {
            phy_ball.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_lessdarkgreen));
        } else {
            phy_ball.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_darkgreen));
        }

        // Pace uses the same bands; any value above 90 falls to the final else.
        if(player.getPace_now() <= 25) {
            pace_ball.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_red));
        } else if(player.getPace_now() > 25 && player.getPace_now() <= 45) {
            pace_ball.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_lessred));
        } else if(player.getPace_now() > 45 && player.getPace_now() <= 65) {
            pace_ball.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_lessgreen));
        } else if(player.getPace_now() > 65 && player.getPace_now() <= 79) {
            pace_ball.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_green));
        } else if(player.getPace_now() > 79 && player.getPace_now() <= 90) {
            pace_ball.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_lessdarkgreen));
        } else {
            pace_ball.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_darkgreen));
        }

        // Work rate 1 shows the workrate_0 text in red and 2 shows workrate_1 in lessgreen; every
        // other value, not just 3, shows workrate_2 in darkgreen.
        if(player.getDefensive_work_rate() == 1) {
            def_WR.setText(getActivity().getResources().getString(R.string.workrate_0));
            def_WR.setTextColor(ContextCompat.getColor(getActivity(), R.color.ball_red));
        } else if(player.getDefensive_work_rate() == 2) {
            def_WR.setText(getActivity().getResources().getString(R.string.workrate_1));
            def_WR.setTextColor(ContextCompat.getColor(getActivity(), R.color.ball_lessgreen));
        } else {
            def_WR.setText(getActivity().getResources().getString(R.string.workrate_2));
            def_WR.setTextColor(ContextCompat.getColor(getActivity(), R.color.ball_darkgreen));
        }

        // Attacking work rate uses the same mapping as defending.
        if(player.getAttacking_work_rate() == 1) {
            off_WR.setText(getActivity().getResources().getString(R.string.workrate_0));
            off_WR.setTextColor(ContextCompat.getColor(getActivity(), R.color.ball_red));
        } else if(player.getAttacking_work_rate() == 2) {
            off_WR.setText(getActivity().getResources().getString(R.string.workrate_1));
            off_WR.setTextColor(ContextCompat.getColor(getActivity(), R.color.ball_lessgreen));
        } else {
            off_WR.setText(getActivity().getResources().getString(R.string.workrate_2));
            off_WR.setTextColor(ContextCompat.getColor(getActivity(), R.color.ball_darkgreen));
        }

        // Maps raw moral to a 0–100 scale: subtract 0.8, multiply by 100, divide by 0.4. Example:
        // moral 1.0 gives 0.2 × 100 / 0.4 = 50 and 0.9 gives 25. Values outside 0.8–1.2 give
        // results below 0 or above 100, which fall into the end bands.
        double par1 = (player.getMoral() - 0.8)* 100;
        double par2 = par1 / 0.4;
        pMorale = (int) Math.round(par2);
        // Rounds to the nearest whole number; a fitness of 72.6 becomes 73.
        pFitness=(int)Math.round(player.getFitness());

        //Set color for fitness label
        if (pFitness<50)
        {
            // Fitness bands: below 50 red, 50–59 lessred, 60–69 lessgreen, 70–79 green, 80–89
            // lessdarkgreen, 90 and up darkgreen; 73 therefore gets green.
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
            // Morale bands on the rescaled value: below 20 morale_vlow, 20–37 the workrate_0 text,
            // 38–62 the literal "OK", 63–80 the workrate_2 text, 81 and up morale_vhigh. A value
            // of 50 shows "OK" in lessgreen.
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

        // The worker thread reads max_progress_ring, so it must be set before start(); resetting
        // the counter makes a recreated view count up from 0 again.
        max_progress_ring=pFitness;
        progress_current_fitness = 0;

        // Start lengthy operation in a background thread
        new Thread(new Runnable() {
            // Sends max_progress_ring messages 20 ms apart, so pFitness 73 takes about 1.46
            // seconds. When pFitness is 0 or negative the loop does not run and the fitness label
            // keeps its layout text.
            public void run() {
                for(int progress_ring=0; progress_ring<max_progress_ring; progress_ring++) {

                    //Fitness Ring
                    try {
                        Thread.sleep(20);
                        mHandler.sendEmptyMessage(0);
                    } catch (InterruptedException e) {
                        // An interrupted sleep skips only that tick's message and the loop carries
                        // on, so the label would end one step short of pFitness.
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
        // Opens a database helper with the host activity as context, reads the player by id and
        // closes the helper before returning; the player field is the only result.
        SQLHandler_player db_connection = new SQLHandler_player(getActivity());
        player = db_connection.getPlayerByID(id_player);
        db_connection.close();
    }
    //----------------------------------------------------------------------------------------------

}
