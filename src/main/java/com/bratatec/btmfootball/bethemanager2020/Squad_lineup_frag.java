/*
 * Shows and edits one team's lineup of eighteen slots, held in lineup_hash as slot to player id
 * with 0 meaning empty: slot 1 is the keeper, 2 to 11 the outfield starters and 12 to 18 the
 * substitutes. onCreateView loads the formation, the lineup and the player lists from the
 * SQLHandler classes. Every refresh then runs defineActivePositions, defineStartersViews,
 * addStartersInfo, addSupsInfo and checkLineup in that order, because the later steps read the
 * pos_N flags and the name resets made before them. checkLineup starts a worker whose messages
 * make mHandler step the rings. Autofill fills empty slots through fillLineup and saves them, and
 * clear empties them.
 */
package com.bratatec.btmfootball.bethemanager2020;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;

import io.netopen.hotbitmapgg.library.view.RingProgressBar;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

/**
 * Keeps all screen state in fields shared by every method. Only the animation worker started in
 * checkLineup runs on another thread, and it touches no view: it reads animThread and sends empty
 * messages to mHandler.
 */
public class Squad_lineup_frag extends Fragment {

    /**
     * Per-slot widgets numbered like the lineup_hash keys, holding name, fitness and morale for
     * slots 1 to 18. Slot 1 is matched only against goalkeepers, slots 2 to 11 only against field
     * players and slots 12 to 18 against the whole squad, so a player placed in a slot of the
     * wrong kind keeps the placeholder name.
     */
    private TextView lineup_name_1, lineup_name_2, lineup_name_3, lineup_name_4, lineup_name_5, lineup_name_6, lineup_name_7, lineup_name_8, lineup_name_9, lineup_name_10, lineup_name_11, lineup_name_12, lineup_name_13, lineup_name_14, lineup_name_15, lineup_name_16, lineup_name_17, lineup_name_18,teamName;
    private TextView lineup_fitness_1, lineup_fitness_2, lineup_fitness_3, lineup_fitness_4, lineup_fitness_5, lineup_fitness_6, lineup_fitness_7, lineup_fitness_8, lineup_fitness_9, lineup_fitness_10, lineup_fitness_11, lineup_fitness_12, lineup_fitness_13, lineup_fitness_14, lineup_fitness_15, lineup_fitness_16, lineup_fitness_17, lineup_fitness_18;
    private TextView lineup_morale_1, lineup_morale_2, lineup_morale_3, lineup_morale_4, lineup_morale_5, lineup_morale_6, lineup_morale_7, lineup_morale_8, lineup_morale_9, lineup_morale_10, lineup_morale_11, lineup_morale_12, lineup_morale_13, lineup_morale_14, lineup_morale_15, lineup_morale_16, lineup_morale_17, lineup_morale_18;
    /**
     * Counts of filled keeper, outfield and bench slots, each paired with an icon view that
     * checkLineup sets to a check glyph or a dash. numRESERVES shows how many keepers and field
     * players are left after every placement found has been subtracted.
     */
    private TextView numGK,numGK_icon,numFP,numFP_icon,numSUB,numSUB_icon,numRESERVES;
    /**
     * Numeric labels under the six attribute rings. The handler rewrites them on each tick, so the
     * number climbs together with its ring.
     */
    private TextView def_label,pass_label,atk_label,skl_label,phy_label,pace_label;
    private ImageView teamBadge;
    /**
     * Circle drawn behind the badge; setTeamNameAndBadge fills it with whichever team colour was
     * not used to tint the badge.
     */
    private CustomCircleView secondcolor;

    /**
     * Markers for starter slots 2 to 11; slot 1 has none. defineStarterBalls colours them so that
     * the count of each colour follows the formation's defence, midfield and attack split.
     */
    private View ball_2, ball_3, ball_4, ball_5, ball_6, ball_7, ball_8, ball_9, ball_10, ball_11;
    /**
     * Tactical positions 1 to 25 used by the chosen formation. By the section comments in
     * setPositionsActive, 1 to 5 are defence, 6 to 20 midfield and 21 to 25 attack. They are
     * numbered separately from the lineup slots, and fillLineup maps the nth active position to
     * slot n+1.
     */
    private Boolean pos_1_active=false,pos_2_active=false,pos_3_active=false,pos_4_active=false,pos_5_active=false,pos_6_active=false,pos_7_active=false,pos_8_active=false,pos_9_active=false,pos_10_active=false,pos_11_active=false,pos_12_active=false,pos_13_active=false,pos_14_active=false,pos_15_active=false,pos_16_active=false,pos_17_active=false,pos_18_active=false;
    private Boolean pos_19_active=false,pos_20_active=false,pos_21_active=false,pos_22_active=false,pos_23_active=false,pos_24_active=false,pos_25_active=false;
    /**
     * Harmony bar, stepped by the handler up to the average squad harmony of the eleven starters.
     */
    private RoundCornerProgressBar progressBar;
    /**
     * Rings for the average defence, passing, attack, skill, physical and pace values of the
     * outfield starters, each driven toward its percent_ target.
     */
    private RingProgressBar defRING,passRING,atkRING,sklRING,phyRING,paceRING;
    /**
     * Formation index from the tactics table, read once in onCreateView. defineStarterBalls and
     * setPositionsActive branch on it; values outside 0 to 49 fall into the last else of each
     * chain that has one.
     */
    private int formation_chosed;
    /**
     * Slot number to player id, with 0 for an empty slot. It is loaded from the lineup table on
     * create and on resume, and it is changed in place by clear and by fillLineup. Checks in
     * fillLineup such as lineup_hash.get(2)==0 unbox the value, so they need keys 2 to 18 to be
     * present.
     */
    private HashMap<Integer, Integer> lineup_hash = new HashMap<>();
    /**
     * The team's keepers, field players and whole squad as loaded in onCreateView. They are not
     * reloaded on resume, and fillLineup re-sorts goalkeepers in place by keeper rating.
     */
    private ArrayList<Player> goalkeepers = new ArrayList<>();
    private ArrayList<Player> fieldplayers = new ArrayList<>();
    private ArrayList<Player> allplayers = new ArrayList<>();
    /**
     * Targets for the rings and the harmony bar. checkLineup first fills them with sums and then
     * divides them into averages before the animation starts.
     */
    private int percent_def=0,percent_pass=0,percent_atk=0,percent_skl=0,percent_phy=0,percent_pace=0,percent_harmony=0;
    /**
     * Animated values. checkLineup resets them to 0 and the handler raises each by one per tick
     * toward its percent_ target. max_progress is the largest target and sets how many ticks the
     * worker sends.
     */
    private int progress_current_def=0,progress_current_pass=0,progress_current_atk=0,progress_current_skl=0,progress_current_phy=0,progress_current_pace=0,progress_current_harmony=0,max_progress=0;
    /**
     * The animation worker now running. It is volatile so that a worker sees a newer assignment
     * made by the main thread and stops once it is no longer the current worker.
     */
    private volatile Thread animThread;
    /**
     * Whether each lineup slot 1 to 18 holds a player id above 0. defineActivePositions recomputes
     * them, and the draw methods use them to choose between placeholder and player data.
     */
    private Boolean pos_1=false,pos_2=false,pos_3=false,pos_4=false,pos_5=false,pos_6=false,pos_7=false,pos_8=false,pos_9=false,pos_10=false,pos_11=false,pos_12=false,pos_13=false,pos_14=false,pos_15=false,pos_16=false,pos_17=false,pos_18=false;
    /**
     * Handler built without an explicit Looper, so its callback runs on the looper of the thread
     * that constructs the fragment. The worker in checkLineup never touches views itself; it only
     * sends empty messages of kind 0, one per animation tick.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // A new formatter is made on every tick. With zero fraction digits it prints whole
            // numbers, grouped the way the default locale does it.
            NumberFormat nf = NumberFormat.getInstance();
            nf.setMaximumFractionDigits(0);
            nf.setMinimumFractionDigits(0);
            // Only kind 0 does any work. Each value below its target moves up by exactly one, so
            // after n ticks a target t shows the smaller of n and t. With def at 70 and pace at
            // 82, def stops at tick 70 and pace keeps rising until tick 82.
            if (msg.what == 0) {
                // The harmony bar has no number label; only its progress moves.
                if(progress_current_harmony < percent_harmony) {
                    progress_current_harmony++;
                    progressBar.setProgress(progress_current_harmony);
                }
                // Ring and label are updated from the same counter, so the label always shows the
                // integer the ring has reached.
                if(progress_current_def < percent_def) {
                    progress_current_def++;
                    defRING.setProgress(progress_current_def);
                    def_label.setText(nf.format((long)progress_current_def));
                    defRING.setOnProgressListener(new RingProgressBar.OnProgressListener() {
                        @Override
                        public void progressToComplete() {
                        }
                    });
                }
                if(progress_current_pass < percent_pass) {
                    progress_current_pass++;
                    passRING.setProgress(progress_current_pass);
                    pass_label.setText(nf.format((long)progress_current_pass));
                    passRING.setOnProgressListener(new RingProgressBar.OnProgressListener() {
                        @Override
                        public void progressToComplete() {
                        }
                    });
                }
                if(progress_current_atk < percent_atk) {
                    progress_current_atk++;
                    atkRING.setProgress(progress_current_atk);
                    atk_label.setText(nf.format((long)progress_current_atk));
                    atkRING.setOnProgressListener(new RingProgressBar.OnProgressListener() {
                        @Override
                        public void progressToComplete() {
                        }
                    });
                }
                if(progress_current_skl < percent_skl) {
                    progress_current_skl++;
                    sklRING.setProgress(progress_current_skl);
                    skl_label.setText(nf.format((long)progress_current_skl));
                    sklRING.setOnProgressListener(new RingProgressBar.OnProgressListener() {
                        @Override
                        public void progressToComplete() {
                        }
                    });
                }
                if(progress_current_phy < percent_phy) {
                    progress_current_phy++;
                    phyRING.setProgress(progress_current_phy);
                    phy_label.setText(nf.format((long)progress_current_phy));
                    phyRING.setOnProgressListener(new RingProgressBar.OnProgressListener() {
                        @Override
                        public void progressToComplete() {
                        }
                    });
                }
                if(progress_current_pace < percent_pace) {
                    progress_current_pace++;
                    paceRING.setProgress(progress_current_pace);
                    pace_label.setText(nf.format((long)progress_current_pace));
                    paceRING.setOnProgressListener(new RingProgressBar.OnProgressListener() {
                        @Override
                        public void progressToComplete() {
                        }
                    });
                }
            }
            // Reports every message as handled, whatever its kind.
            return true;
        }
    });


    /**
     * Creates the fragment without arguments. onCreateView reads team_id from the arguments
     * bundle, so a caller has to attach one before the view is built.
     */
    public static Squad_lineup_frag newInstance() {
        return new Squad_lineup_frag();
    }


    /**
     * Public no-argument constructor, which the fragment framework needs in order to recreate the
     * fragment from saved state.
     */
    public Squad_lineup_frag() {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Team whose players and badge are shown. getArguments() must not be null here, and if the
        // key is missing getInt returns 0.
        int id_team = getArguments().getInt("team_id");



        // The formation is read only here. onResume does not read it again, so the ball colours
        // and pos_N_active keep the value from when the view was created.
        SQLHandler_tactics tactics = new SQLHandler_tactics(getActivity());
        formation_chosed = tactics.getFormation();
        tactics.close();

        // Must come after the formation is read: it derives the 25 pos_N_active flags from
        // formation_chosed, and fillLineup relies on them later.
        setPositionsActive();

        //database query
        SQLHandler_lineup lineup_db = new SQLHandler_lineup(getActivity());
        // Saved lineup. Every refresh method reads it through the slot keys 1 to 18.
        lineup_hash = lineup_db.getLineup();
        lineup_db.close();


        SQLHandler_player players_db = new SQLHandler_player(getActivity());
        // Three separate queries for the same team. The display code matches slot ids against the
        // list that fits the kind of slot.
        goalkeepers = players_db.getGoalkeepers(id_team);
        fieldplayers = players_db.getFieldPlayers(id_team);
        allplayers = players_db.getPlayers(id_team);
        players_db.close();


        // Orders players by primary position id, lowest first; the subtraction gives a negative,
        // zero or positive result.
        Comparator<Player> c1 = new Comparator<Player>() {
            @Override
            public int compare(Player o1, Player o2) {
                return (o1.getPosicao_id() - o2.getPosicao_id());
            }
        };

        // Compares secondary position ids, but only between players with the same primary position
        // id; any other pair counts as equal.
        Comparator<Player> c2 = new Comparator<Player>() {
            @Override
            public int compare(Player o1, Player o2) {
                return ((o1.getPosicao_id()==o2.getPosicao_id()) ? (o1.getPosicao_id_2() - o2.getPosicao_id_2()) : 0);
            }
        };

        // Two stable passes: c1 groups players by primary position, then c2 compares secondary
        // ids. The order that results only breaks ties in fillLineup's stable rating sorts and
        // decides which player's team id the edit buttons pass on.
        Collections.sort(fieldplayers, c1);
        Collections.sort(fieldplayers, c2);
        Collections.sort(allplayers, c1);
        Collections.sort(allplayers, c2);
        // Keepers get only the secondary-position pass. fillLineup later re-sorts this same list
        // by keeper rating, which changes its order in place.
        Collections.sort(goalkeepers, c2);

        // Icon font from assets. Every view that shows an icon glyph string is given this
        // typeface.
        Typeface font = Typeface.createFromAsset( getActivity().getAssets() , "fontawesome-webfont.ttf" );
        // Inflated without attaching to container; the fragment manager adds the returned view
        // itself.
        View view = inflater.inflate(R.layout.fragment_squad_lineup_frag, container, false);


        defRING = (RingProgressBar) view.findViewById(R.id.lineup_progress_bar_def);
        passRING  = (RingProgressBar) view.findViewById(R.id.lineup_progress_bar_pass);
        atkRING  = (RingProgressBar) view.findViewById(R.id.lineup_progress_bar_atk);
        sklRING  = (RingProgressBar) view.findViewById(R.id.lineup_progress_bar_skl);
        phyRING  = (RingProgressBar) view.findViewById(R.id.lineup_progress_bar_phy);
        paceRING = (RingProgressBar) view.findViewById(R.id.lineup_progress_bar_pace);

        def_label = (TextView) view.findViewById(R.id.lineup_avg_def);
        pass_label = (TextView) view.findViewById(R.id.lineup_avg_pass);
        atk_label = (TextView) view.findViewById(R.id.lineup_avg_datk);
        skl_label = (TextView) view.findViewById(R.id.lineup_avg_skl);
        phy_label = (TextView) view.findViewById(R.id.lineup_avg_phy);
        pace_label = (TextView) view.findViewById(R.id.lineup_avg_pace);


        teamName = (TextView) view.findViewById(R.id.lineup_TeamName);
        teamBadge = (ImageView) view.findViewById(R.id.lineup_teamBadge);
        secondcolor = (CustomCircleView) view.findViewById(R.id.badgesecondcolor);

        // Only balls 2 to 11 exist. Their colours are set here through defineStarterBalls and
        // again on every resume.
        ball_2 = view.findViewById(R.id.ball_2);
        ball_3 = view.findViewById(R.id.ball_3);
        ball_4 = view.findViewById(R.id.ball_4);
        ball_5 = view.findViewById(R.id.ball_5);
        ball_6 = view.findViewById(R.id.ball_6);
        ball_7 = view.findViewById(R.id.ball_7);
        ball_8 = view.findViewById(R.id.ball_8);
        ball_9 = view.findViewById(R.id.ball_9);
        ball_10 = view.findViewById(R.id.ball_10);
        ball_11 = view.findViewById(R.id.ball_11);

        // Slot widgets are bound by id, and their numbers match the lineup_hash keys that the draw
        // methods test.
        lineup_name_1 = (TextView) view.findViewById(R.id.lineup_name_1);
        lineup_name_2 = (TextView) view.findViewById(R.id.lineup_name_2);
        lineup_name_3 = (TextView) view.findViewById(R.id.lineup_name_3);
        lineup_name_4 = (TextView) view.findViewById(R.id.lineup_name_4);
        lineup_name_5 = (TextView) view.findViewById(R.id.lineup_name_5);
        lineup_name_6 = (TextView) view.findViewById(R.id.lineup_name_6);
        lineup_name_7 = (TextView) view.findViewById(R.id.lineup_name_7);
        lineup_name_8 = (TextView) view.findViewById(R.id.lineup_name_8);
        lineup_name_9 = (TextView) view.findViewById(R.id.lineup_name_9);
        lineup_name_10 = (TextView) view.findViewById(R.id.lineup_name_10);
        lineup_name_11 = (TextView) view.findViewById(R.id.lineup_name_11);
        lineup_name_12 = (TextView) view.findViewById(R.id.lineup_name_12);
        lineup_name_13 = (TextView) view.findViewById(R.id.lineup_name_13);
        lineup_name_14 = (TextView) view.findViewById(R.id.lineup_name_14);
        lineup_name_15 = (TextView) view.findViewById(R.id.lineup_name_15);
        lineup_name_16 = (TextView) view.findViewById(R.id.lineup_name_16);
        lineup_name_17 = (TextView) view.findViewById(R.id.lineup_name_17);
        lineup_name_18 = (TextView) view.findViewById(R.id.lineup_name_18);

        lineup_fitness_1 = (TextView) view.findViewById(R.id.lineup_fitness_1);
        lineup_fitness_2 = (TextView) view.findViewById(R.id.lineup_fitness_2);
        lineup_fitness_3 = (TextView) view.findViewById(R.id.lineup_fitness_3);
        lineup_fitness_4 = (TextView) view.findViewById(R.id.lineup_fitness_4);
        lineup_fitness_5 = (TextView) view.findViewById(R.id.lineup_fitness_5);
        lineup_fitness_6 = (TextView) view.findViewById(R.id.lineup_fitness_6);
        lineup_fitness_7 = (TextView) view.findViewById(R.id.lineup_fitness_7);
        lineup_fitness_8 = (TextView) view.findViewById(R.id.lineup_fitness_8);
        lineup_fitness_9 = (TextView) view.findViewById(R.id.lineup_fitness_9);
        lineup_fitness_10 = (TextView) view.findViewById(R.id.lineup_fitness_10);
        lineup_fitness_11 = (TextView) view.findViewById(R.id.lineup_fitness_11);
        lineup_fitness_12 = (TextView) view.findViewById(R.id.lineup_fitness_12);
        lineup_fitness_13 = (TextView) view.findViewById(R.id.lineup_fitness_13);
        lineup_fitness_14 = (TextView) view.findViewById(R.id.lineup_fitness_14);
        lineup_fitness_15 = (TextView) view.findViewById(R.id.lineup_fitness_15);
        lineup_fitness_16 = (TextView) view.findViewById(R.id.lineup_fitness_16);
        lineup_fitness_17 = (TextView) view.findViewById(R.id.lineup_fitness_17);
        lineup_fitness_18 = (TextView) view.findViewById(R.id.lineup_fitness_18);

        lineup_morale_1 = (TextView) view.findViewById(R.id.lineup_morale_1);
        lineup_morale_2 = (TextView) view.findViewById(R.id.lineup_morale_2);
        lineup_morale_3 = (TextView) view.findViewById(R.id.lineup_morale_3);
        lineup_morale_4 = (TextView) view.findViewById(R.id.lineup_morale_4);
        lineup_morale_5 = (TextView) view.findViewById(R.id.lineup_morale_5);
        lineup_morale_6 = (TextView) view.findViewById(R.id.lineup_morale_6);
        lineup_morale_7 = (TextView) view.findViewById(R.id.lineup_morale_7);
        lineup_morale_8 = (TextView) view.findViewById(R.id.lineup_morale_8);
        lineup_morale_9 = (TextView) view.findViewById(R.id.lineup_morale_9);
        lineup_morale_10 = (TextView) view.findViewById(R.id.lineup_morale_10);
        lineup_morale_11 = (TextView) view.findViewById(R.id.lineup_morale_11);
        lineup_morale_12 = (TextView) view.findViewById(R.id.lineup_morale_12);
        lineup_morale_13 = (TextView) view.findViewById(R.id.lineup_morale_13);
        lineup_morale_14 = (TextView) view.findViewById(R.id.lineup_morale_14);
        lineup_morale_15 = (TextView) view.findViewById(R.id.lineup_morale_15);
        lineup_morale_16 = (TextView) view.findViewById(R.id.lineup_morale_16);
        lineup_morale_17 = (TextView) view.findViewById(R.id.lineup_morale_17);
        lineup_morale_18 = (TextView) view.findViewById(R.id.lineup_morale_18);

        //num players
        numGK = (TextView) view.findViewById(R.id.numGK);
        numGK_icon = (TextView) view.findViewById(R.id.numGK_icon);
        // The icon views get the icon font because checkLineup writes either a check glyph or a
        // plain dash into them.
        numGK_icon.setTypeface(font);

        numFP = (TextView) view.findViewById(R.id.numFP);
        numFP_icon = (TextView) view.findViewById(R.id.numFP_icon);
        numFP_icon.setTypeface(font);

        numSUB = (TextView) view.findViewById(R.id.numSUB);
        numSUB_icon = (TextView) view.findViewById(R.id.numSUB_icon);
        numSUB_icon.setTypeface(font);

        // numRESERVES has no icon; it shows only the leftover count.
        numRESERVES = (TextView) view.findViewById(R.id.numRESERVES);

        //buttons
        Button bt_editSTARTERS = (Button) view.findViewById(R.id.bt_lineup_editSTARTER);
        bt_editSTARTERS.setTypeface(font);
        // The button label is the localized text followed by the edit glyph, which shows correctly
        // through the typeface set just above.
        bt_editSTARTERS.setText(getResources().getString(R.string.bt_edit2) + getActivity().getString(R.string.font_awesome_edit_icon));
        Button bt_editSUBSTITUTES = (Button) view.findViewById(R.id.bt_lineup_editSUB);
        bt_editSUBSTITUTES.setTypeface(font);
        bt_editSUBSTITUTES.setText(getResources().getString(R.string.bt_edit2) + getActivity().getString(R.string.font_awesome_edit_icon));
        // Autofill and clear keep their layout text; only the two edit buttons get the icon font.
        Button bt_autofill = (Button) view.findViewById(R.id.bt_lineup_autofill);
        Button bt_clear = (Button) view.findViewById(R.id.bt_lineup_clear);


        //progress bar
        progressBar = (RoundCornerProgressBar) view.findViewById(R.id.progress_harmony);
        // The harmony bar starts empty. The refresh chain below runs here and again in onResume,
        // which the framework calls after the view is created, so the second run of checkLineup
        // replaces the first animation.
        progressBar.setProgress(0);



        //para definir as bolas de cada posicao
        defineStarterBalls();

        //para definir quais posicoes estao ativas
        defineActivePositions();

        //para definir a imagem onde estao os nomes e habilidades cns
        defineStartersViews();

        //depois de ter a imagem, preencher nomes
        addStartersInfo();

        //set subs info
        addSupsInfo();

        //Check Lineup
        checkLineup();

        //set listeners
        bt_editSTARTERS.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the starter editor. Changes made there reach this screen through onResume,
                // which reloads the lineup.
                Intent intent = new Intent(getActivity(), Squad_lineup_addSTARTERS.class);
                // Passes the team id of the first listed field player under the key id_user. With
                // no field players, get(0) throws IndexOutOfBoundsException.
                intent.putExtra("id_user", fieldplayers.get(0).getId_team());
                getActivity().startActivity(intent);
            }
        });

        bt_editSUBSTITUTES.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Works like the starter button but opens the substitute editor, with the same
                // team id and the same empty-list case.
                Intent intent = new Intent(getActivity(), Squad_lineup_addSUB.class);
                intent.putExtra("id_user", fieldplayers.get(0).getId_team());
                getActivity().startActivity(intent);
            }
        });

        // Clear empties every slot in memory and in the table, then redraws with the same chain
        // used on create.
        bt_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sets slots 1 to 18 to 0 instead of removing them, so every key stays present for
                // the unboxing reads in fillLineup.
                for(int i=1;i<=18;i++){
                    lineup_hash.put(i,0);
                }
                // Saves the clear to the table. The map in memory was already zeroed above, so the
                // redraw does not need to reload it.
                SQLHandler_lineup lineup_db = new SQLHandler_lineup(getActivity());
                lineup_db.clearLineup();
                lineup_db.close();

                //para definir quais posicoes estao ativas
                defineActivePositions();

                //para definir a imagem onde estao os nomes e habilidades cns
                defineStartersViews();

                //depois de ter a imagem, preencher nomes
                addStartersInfo();

                //set subs info
                addSupsInfo();

                //Check Lineup
                checkLineup();


                // Tells the host activity to refresh its own lineup display. The cast throws
                // ClassCastException unless the fragment is hosted by Squad.
                Squad squad = (Squad)getActivity();
                squad.updateLineupSelection();

            }
        });

        // Autofill: fillLineup fills only empty slots and saves them, then the same redraw chain
        // as clear runs from the updated map.
        bt_autofill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //para autofill
                fillLineup();
                //para definir quais posicoes estao ativas
                defineActivePositions();

                //para definir a imagem onde estao os nomes e habilidades cns
                defineStartersViews();

                //depois de ter a imagem, preencher nomes
                addStartersInfo();

                //set subs info
                addSupsInfo();

                //Check Lineup
                checkLineup();

                // The host is told after the redraw, by the same cast as in clear, so both views
                // show the saved autofill.
                Squad squad = (Squad)getActivity();
                squad.updateLineupSelection();

            }
        });


        //set team name and team badge
        setTeamNameAndBadge(getActivity(), id_team);



        // Returned after setTeamNameAndBadge has already written the name, badge and circle colour
        // into it.
        return view;
    }



    /**
     * Counts filled slots by kind, sums the attributes and harmony of the starters, shows the
     * counts, then turns the sums into averages and starts the ring animation. For example, ten
     * field starters whose defence values add up to 735 give percent_def 735 / 10 = 73, and the
     * ring climbs to 73 one tick at a time.
     */
    private void checkLineup(){
        // Counters and targets both start at 0 on every call, so each redraw animates from zero
        // rather than from the last value shown.
        progress_current_def = progress_current_pass = progress_current_atk = progress_current_skl = progress_current_phy = progress_current_pace = progress_current_harmony = 0;
        percent_def = percent_pass = percent_atk = percent_skl = percent_phy = percent_pace = percent_harmony = 0;

        // players_1 starts as keepers plus field players and loses one for each match found in any
        // slot; the remainder is shown as reserves. A player found in two slots is subtracted
        // twice.
        int players_1 = goalkeepers.size();
        int players_2 = fieldplayers.size();
        players_1 = players_1 + players_2;
        int print_numGK=0, print_numFP=0,print_numSUB=0;
        NumberFormat nf = NumberFormat.getInstance();
        nf.setMaximumFractionDigits(0);
        nf.setMinimumFractionDigits(0);


        //verificar gk
        for(int i=0; i<goalkeepers.size(); i++) {
            // Only slot 1 is checked against keepers. A keeper found there adds one to the keeper
            // count and adds his squad harmony to the harmony sum.
            if (goalkeepers.get(i).getId_jog() == lineup_hash.get(1)) {
                print_numGK++;
                players_1--;
                // Harmony is cast to int before it is added, so a value of 7.9 adds 7.
                percent_harmony += (int)goalkeepers.get(i).getSquad_harmony();

            }
        }

        // The keeper count is written at once; the outfield and bench counts wait until all loops
        // are done.
        numGK.setText( nf.format( (long) print_numGK ) );

        //verificar fieldplayers
        for(int i=0; i<fieldplayers.size(); i++){

            // A field player is counted once for every slot from 2 to 11 he is found in; slot 1 is
            // left to the keeper count above. The total is shown against 10.
            for(int j=2;j<=11;j++){
                // Each match adds all six current attributes. Compound assignment converts
                // whatever numeric type the getters return into the int sums.
                if(fieldplayers.get(i).getId_jog() == lineup_hash.get(j)){
                    print_numFP++;
                    players_1--;
                    percent_def += fieldplayers.get(i).getDefence_now();
                    percent_pass += fieldplayers.get(i).getPassing_now();
                    percent_atk += fieldplayers.get(i).getAttacking_now();
                    percent_skl += fieldplayers.get(i).getSkill_now();
                    percent_phy += fieldplayers.get(i).getPhysical_now();
                    percent_pace += fieldplayers.get(i).getPace_now();
                    percent_harmony += (int)fieldplayers.get(i).getSquad_harmony();

                }
            }




        }

        //verificar substitutes
        for(int i=0; i<allplayers.size(); i++){

            // Bench slots 12 to 18 are checked against the whole squad, keepers included. Bench
            // players only add to the count and lower the reserve figure; they add nothing to the
            // averages.
            for(int j=12;j<=18;j++){
                if(allplayers.get(i).getId_jog() == lineup_hash.get(j)){
                    print_numSUB++;
                    players_1--;
                }
            }

        }


        // Shown as found over required, e.g. 9/10 when one outfield slot is empty.
        String FP_print = nf.format( (long) print_numFP );
        FP_print = FP_print + "/10";
        String SUB_print = nf.format( (long) print_numSUB );
        SUB_print = SUB_print + "/7";
        numFP.setText( FP_print );
        numSUB.setText( SUB_print );
        // Reserve count: keepers plus field players minus every placement found in the three loops
        // above.
        numRESERVES.setText( nf.format( (long) players_1 ) );

        // A check glyph appears only for exactly one keeper, ten field players and seven
        // substitutes. A count above the target, which happens when one id sits in several slots,
        // also shows a dash.
        if(print_numGK == 1) numGK_icon.setText(R.string.font_awesome_check_icon);
        else numGK_icon.setText("-");

        if(print_numFP == 10) numFP_icon.setText(R.string.font_awesome_check_icon);
        else numFP_icon.setText("-");

        if(print_numSUB == 7) numSUB_icon.setText(R.string.font_awesome_check_icon);
        else numSUB_icon.setText("-");


        // The labels show 0 here because the counters were just reset; the handler raises them in
        // step with the rings.
        def_label.setText( nf.format( (long) progress_current_def ) );
        pass_label.setText( nf.format( (long) progress_current_pass ) );
        atk_label.setText( nf.format( (long) progress_current_atk ) );
        skl_label.setText( nf.format( (long) progress_current_skl ) );
        phy_label.setText( nf.format( (long) progress_current_phy ) );
        pace_label.setText( nf.format( (long) progress_current_pace ) );



        // percent_def / 10 is integer division, so the value is already truncated before
        // Math.round sees it: 735 and 739 both become 73. The divisor stays 10 even when fewer
        // field players are placed, so a partial lineup shows a lower average.
        percent_def = Math.round(percent_def / 10);
        percent_pass = Math.round(percent_pass / 10);
        percent_atk = Math.round(percent_atk / 10);
        percent_skl = Math.round(percent_skl / 10);
        percent_phy = Math.round(percent_phy / 10);
        percent_pace = Math.round(percent_pace / 10);
        // The harmony sum covers the keeper plus ten outfield starters, hence the division by 11;
        // a sum of 880 gives 80.
        percent_harmony = Math.round(percent_harmony / 11);

        // The largest of the seven targets is the number of ticks every bar needs to reach its
        // value.
        max_progress = Math.max(percent_def,percent_pass); max_progress = Math.max(max_progress,percent_atk); max_progress = Math.max(max_progress,percent_skl);
        max_progress = Math.max(max_progress,percent_phy); max_progress = Math.max(max_progress,percent_pace); max_progress = Math.max(max_progress,percent_harmony);
        //anima as barras, um passo a cada 15 ms
        if (animThread != null) animThread.interrupt();
        // The previous worker is interrupted and queued ticks are dropped before a new one starts,
        // so an earlier animation does not keep feeding the counters just reset above.
        mHandler.removeMessages(0);
        // Copied into a final local so the anonymous Runnable can use it. With max_progress at 0,
        // as in an empty lineup, the loop sends nothing.
        final int ticks = max_progress;
        animThread = new Thread(new Runnable() {
            @Override
            public void run() {

                for(int i = 0; i < ticks; i++) {
                    try {
                        // Sleeps before each send, so 80 ticks take about 1.2 seconds.
                        Thread.sleep(15);

                        // Either condition ends an outdated worker: the interrupt flag set by the
                        // main thread, or animThread now pointing at a newer worker.
                        if (Thread.currentThread().isInterrupted() || animThread != Thread.currentThread()) return;
                        mHandler.sendEmptyMessage(0);

                    } catch (InterruptedException e) {
                        // An interrupt that arrives during sleep clears the flag and lands here,
                        // which ends the worker.
                        return;
                    }
                }

            }
        });
        // Started last, once the targets are final; its ticks are handled on the handler's thread,
        // which reads those targets.
        animThread.start();
    }


    /**
     * Colours balls 2 to 11 in slot order by formation group: the _red drawable for defence,
     * _subyellow2 for midfield and _darkgreen for attack. The counts match the defence, midfield
     * and attack positions that setPositionsActive gives the same formations: 4-4-2 for 0 to 6,
     * 4-3-3 for 7 to 13, 4-5-1 for 14 to 20, 5-4-1 for 21 to 27, 5-3-2 for 28 to 34, 3-5-2 for 35
     * to 41, 3-4-3 for 42 to 48, and 4-2-4 for the else branch, which covers 49.
     */
    private void defineStarterBalls(){
        if( (formation_chosed == 0)  || (formation_chosed == 1) || (formation_chosed == 2) || (formation_chosed == 3) || (formation_chosed == 4)
                || (formation_chosed == 5)|| (formation_chosed == 6) ) {
            ball_2.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_red));
            ball_3.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_red));
            ball_4.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_red));
            ball_5.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_red));
            ball_6.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_subyellow2));
            ball_7.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_subyellow2));
            ball_8.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_subyellow2));
            ball_9.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_subyellow2));
            ball_10.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_darkgreen));
            ball_11.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_darkgreen));
        }
        else if( (formation_chosed == 7) || (formation_chosed == 8) || (formation_chosed == 9) || (formation_chosed == 10) || (formation_chosed == 11) || (formation_chosed == 12)  || (formation_chosed == 13) ){
            ball_2.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_red));
            ball_3.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_red));
            ball_4.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_red));
            ball_5.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_red));
            ball_6.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_subyellow2));
            ball_7.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_subyellow2));
            ball_8.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_subyellow2));
            ball_9.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_darkgreen));
            ball_10.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_darkgreen));
            ball_11.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_darkgreen));
        }
        else if( (formation_chosed==14) || (formation_chosed==15) || (formation_chosed==16) || (formation_chosed==17) || (formation_chosed==18) || (formation_chosed==19) || (formation_chosed==20) ){
            ball_2.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_red));
            ball_3.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_red));
            ball_4.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_red));
            ball_5.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_red));
            ball_6.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_subyellow2));
            ball_7.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_subyellow2));
            ball_8.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_subyellow2));
            ball_9.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_subyellow2));
            ball_10.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_subyellow2));
            ball_11.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_darkgreen));
        }
        else if( (formation_chosed==21) || (formation_chosed==22) || (formation_chosed==23) || (formation_chosed==24) || (formation_chosed==25) || (formation_chosed==26) || (formation_chosed==27) ){

            ball_2.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_red));
            ball_3.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_red));
            ball_4.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_red));
            ball_5.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_red));
            ball_6.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_red));
            ball_7.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_subyellow2));
            ball_8.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_subyellow2));
            ball_9.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_subyellow2));
            ball_10.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_subyellow2));
            ball_11.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_darkgreen));
        }
        else if( (formation_chosed==28) || (formation_chosed==29) || (formation_chosed==30) || (formation_chosed==31) || (formation_chosed==32) || (formation_chosed==33) || (formation_chosed==34) ){
            ball_2.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_red));
            ball_3.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_red));
            ball_4.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_red));
            ball_5.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_red));
            ball_6.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_red));
            ball_7.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_subyellow2));
            ball_8.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_subyellow2));
            ball_9.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_subyellow2));
            ball_10.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_darkgreen));
            ball_11.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_darkgreen));
        }
        else if( (formation_chosed==35) || (formation_chosed==36) || (formation_chosed==37) || (formation_chosed==38) || (formation_chosed==39) || (formation_chosed==40) || (formation_chosed==41) ) {
            ball_2.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_red));
            ball_3.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_red));
            ball_4.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_red));
            ball_5.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_subyellow2));
            ball_6.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_subyellow2));
            ball_7.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_subyellow2));
            ball_8.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_subyellow2));
            ball_9.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_subyellow2));
            ball_10.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_darkgreen));
            ball_11.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_darkgreen));
        }
        else if( (formation_chosed==42) || (formation_chosed==43) || (formation_chosed==44) || (formation_chosed==45) || (formation_chosed==46) || (formation_chosed==47) || (formation_chosed==48) ) {
            ball_2.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_red));
            ball_3.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_red));
            ball_4.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_red));
            ball_5.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_subyellow2));
            ball_6.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_subyellow2));
            ball_7.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_subyellow2));
            ball_8.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_subyellow2));
            ball_9.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_darkgreen));
            ball_10.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_darkgreen));
            ball_11.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_darkgreen));
        }
        else {
            // Reached by 49 and by any index outside 0 to 48.
            ball_2.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_red));
            ball_3.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_red));
            ball_4.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_red));
            ball_5.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_red));
            ball_6.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_subyellow2));
            ball_7.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_subyellow2));
            ball_8.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_darkgreen));
            ball_9.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_darkgreen));
            ball_10.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_darkgreen));
            ball_11.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_darkgreen));
        }

    }

    /**
     * Turns lineup_hash into the pos_N flags. A slot counts as filled only when its value is above
     * 0, and a slot key missing from the map stays false.
     */
    private void defineActivePositions(){
        // Every flag is cleared first, so a slot emptied since the last call reads false.
        pos_1 = pos_2 = pos_3 = pos_4 = pos_5 = pos_6 = pos_7 = pos_8 = pos_9 = pos_10 = pos_11 = pos_12 = pos_13 = pos_14 = pos_15 = pos_16 = pos_17 = pos_18 = false;
        for (Map.Entry<Integer, Integer> entry : lineup_hash.entrySet()) {

            if ((entry.getKey() == 1) &&  (entry.getValue() > 0)) {
                pos_1 = true;
            }
            if ((entry.getKey() == 2) &&  (entry.getValue() > 0)) {
                pos_2 = true;
            }
            if ((entry.getKey() == 3) &&  (entry.getValue() > 0)) {
                pos_3 = true;
            }
            if ((entry.getKey() == 4) &&  (entry.getValue() > 0)) {
                pos_4 = true;
            }
            if ((entry.getKey() == 5) &&  (entry.getValue() > 0)) {
                pos_5 = true;
            }
            if ((entry.getKey() == 6) &&  (entry.getValue() > 0)) {
                pos_6 = true;
            }
            if ((entry.getKey() == 7) &&  (entry.getValue() > 0)) {
                pos_7 = true;
            }
            if ((entry.getKey() == 8) &&  (entry.getValue() > 0)) {
                pos_8 = true;
            }
            if ((entry.getKey() == 9) &&  (entry.getValue() > 0)) {
                pos_9 = true;
            }
            if ((entry.getKey() == 10) &&  (entry.getValue() > 0)) {
                pos_10 = true;
            }
            if ((entry.getKey() == 11) &&  (entry.getValue() > 0)) {
                pos_11 = true;
            }
            if ((entry.getKey() == 12) &&  (entry.getValue() > 0)) {
                pos_12 = true;
            }
            if ((entry.getKey() == 13) &&  (entry.getValue() > 0)) {
                pos_13 = true;
            }
            if ((entry.getKey() == 14) &&  (entry.getValue() > 0)) {
                pos_14 = true;
            }
            if ((entry.getKey() == 15) &&  (entry.getValue() > 0)) {
                pos_15 = true;
            }
            if ((entry.getKey() == 16) &&  (entry.getValue() > 0)) {
                pos_16 = true;
            }
            if ((entry.getKey() == 17) &&  (entry.getValue() > 0)) {
                pos_17 = true;
            }
            if ((entry.getKey() == 18) &&  (entry.getValue() > 0)) {
                pos_18 = true;
            }

        }


    }

    /**
     * Shows fitness and morale for each filled slot. For an empty slot it greys the name and hides
     * both with INVISIBLE, which keeps their space so the layout does not shift. Filled slots get
     * no colour here; addStartersInfo and addSupsInfo set the dark colour when they find the
     * player.
     */
    private void defineStartersViews(){
        if(pos_1) {
            lineup_fitness_1.setVisibility(View.VISIBLE);
            lineup_morale_1.setVisibility(View.VISIBLE);
        }
        else{
            lineup_name_1.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorBarDisable));
            lineup_fitness_1.setVisibility(View.INVISIBLE);
            lineup_morale_1.setVisibility(View.INVISIBLE);
        }

        if(pos_2) {
            lineup_fitness_2.setVisibility(View.VISIBLE);
            lineup_morale_2.setVisibility(View.VISIBLE);
        }
        else{
            lineup_name_2.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorBarDisable));
            lineup_fitness_2.setVisibility(View.INVISIBLE);
            lineup_morale_2.setVisibility(View.INVISIBLE);
        }

        if(pos_3) {
            lineup_fitness_3.setVisibility(View.VISIBLE);
            lineup_morale_3.setVisibility(View.VISIBLE);
        }
        else{
            lineup_name_3.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorBarDisable));
            lineup_fitness_3.setVisibility(View.INVISIBLE);
            lineup_morale_3.setVisibility(View.INVISIBLE);
        }

        if(pos_4) {
            lineup_fitness_4.setVisibility(View.VISIBLE);
            lineup_morale_4.setVisibility(View.VISIBLE);
        }
        else{
            lineup_name_4.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorBarDisable));
            lineup_fitness_4.setVisibility(View.INVISIBLE);
            lineup_morale_4.setVisibility(View.INVISIBLE);
        }

        if(pos_5) {
            lineup_fitness_5.setVisibility(View.VISIBLE);
            lineup_morale_5.setVisibility(View.VISIBLE);
        }
        else{
            lineup_name_5.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorBarDisable));
            lineup_fitness_5.setVisibility(View.INVISIBLE);
            lineup_morale_5.setVisibility(View.INVISIBLE);
        }

        if(pos_6) {
            lineup_fitness_6.setVisibility(View.VISIBLE);
            lineup_morale_6.setVisibility(View.VISIBLE);
        }
        else{
            lineup_name_6.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorBarDisable));
            lineup_fitness_6.setVisibility(View.INVISIBLE);
            lineup_morale_6.setVisibility(View.INVISIBLE);
        }

        if(pos_7) {
            lineup_fitness_7.setVisibility(View.VISIBLE);
            lineup_morale_7.setVisibility(View.VISIBLE);
        }
        else{
            lineup_name_7.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorBarDisable));
            lineup_fitness_7.setVisibility(View.INVISIBLE);
            lineup_morale_7.setVisibility(View.INVISIBLE);
        }

        if(pos_8) {
            lineup_fitness_8.setVisibility(View.VISIBLE);
            lineup_morale_8.setVisibility(View.VISIBLE);
        }
        else{
            lineup_name_8.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorBarDisable));
            lineup_fitness_8.setVisibility(View.INVISIBLE);
            lineup_morale_8.setVisibility(View.INVISIBLE);
        }

        if(pos_9) {
            lineup_fitness_9.setVisibility(View.VISIBLE);
            lineup_morale_9.setVisibility(View.VISIBLE);
        }
        else{
            lineup_name_9.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorBarDisable));
            lineup_fitness_9.setVisibility(View.INVISIBLE);
            lineup_morale_9.setVisibility(View.INVISIBLE);
        }

        if(pos_10) {
            lineup_fitness_10.setVisibility(View.VISIBLE);
            lineup_morale_10.setVisibility(View.VISIBLE);
        }
        else{
            lineup_name_10.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorBarDisable));
            lineup_fitness_10.setVisibility(View.INVISIBLE);
            lineup_morale_10.setVisibility(View.INVISIBLE);
        }

        if(pos_11) {
            lineup_fitness_11.setVisibility(View.VISIBLE);
            lineup_morale_11.setVisibility(View.VISIBLE);
        }
        else{
            lineup_name_11.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorBarDisable));
            lineup_fitness_11.setVisibility(View.INVISIBLE);
            lineup_morale_11.setVisibility(View.INVISIBLE);
        }

        if(pos_12) {
            lineup_fitness_12.setVisibility(View.VISIBLE);
            lineup_morale_12.setVisibility(View.VISIBLE);
        }
        else{
            lineup_name_12.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorBarDisable));
            lineup_fitness_12.setVisibility(View.INVISIBLE);
            lineup_morale_12.setVisibility(View.INVISIBLE);
        }

        if(pos_13) {
            lineup_fitness_13.setVisibility(View.VISIBLE);
            lineup_morale_13.setVisibility(View.VISIBLE);
        }
        else{
            lineup_name_13.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorBarDisable));
            lineup_fitness_13.setVisibility(View.INVISIBLE);
            lineup_morale_13.setVisibility(View.INVISIBLE);
        }

        if(pos_14) {
            lineup_fitness_14.setVisibility(View.VISIBLE);
            lineup_morale_14.setVisibility(View.VISIBLE);
        }
        else{
            lineup_name_14.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorBarDisable));
            lineup_fitness_14.setVisibility(View.INVISIBLE);
            lineup_morale_14.setVisibility(View.INVISIBLE);
        }

        if(pos_15) {
            lineup_fitness_15.setVisibility(View.VISIBLE);
            lineup_morale_15.setVisibility(View.VISIBLE);
        }
        else{
            lineup_name_15.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorBarDisable));
            lineup_fitness_15.setVisibility(View.INVISIBLE);
            lineup_morale_15.setVisibility(View.INVISIBLE);
        }

        if(pos_16) {
            lineup_fitness_16.setVisibility(View.VISIBLE);
            lineup_morale_16.setVisibility(View.VISIBLE);
        }
        else{
            lineup_name_16.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorBarDisable));
            lineup_fitness_16.setVisibility(View.INVISIBLE);
            lineup_morale_16.setVisibility(View.INVISIBLE);
        }

        if(pos_17) {
            lineup_fitness_17.setVisibility(View.VISIBLE);
            lineup_morale_17.setVisibility(View.VISIBLE);
        }
        else{
            lineup_name_17.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorBarDisable));
            lineup_fitness_17.setVisibility(View.INVISIBLE);
            lineup_morale_17.setVisibility(View.INVISIBLE);
        }

        if(pos_18) {
            lineup_fitness_18.setVisibility(View.VISIBLE);
            lineup_morale_18.setVisibility(View.VISIBLE);
        }
        else{
            lineup_name_18.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorBarDisable));
            lineup_fitness_18.setVisibility(View.INVISIBLE);
            lineup_morale_18.setVisibility(View.INVISIBLE);
        }


    }

    /**
     * Resets every name, then writes name, fitness and morale for slot 1 from goalkeepers and for
     * slots 2 to 11 from field players. The reset also covers slots 12 to 18, which addSupsInfo
     * does not reset itself, so this method has to run before addSupsInfo.
     */
    private void addStartersInfo(){
        // The icon font is loaded from assets again on every call.
        Typeface font = Typeface.createFromAsset( getActivity().getAssets() , "fontawesome-webfont.ttf" );
        NumberFormat nf = NumberFormat.getInstance();
        nf.setMaximumFractionDigits(0);
        nf.setMinimumFractionDigits(0);
        String fitness_text, morale_text;
        int fitness_number, morale_number;

        // Placeholder first, so a slot that was just emptied, or whose id matches no listed
        // player, shows the to-be-defined text.
        lineup_name_1.setText(getActivity().getResources().getString(R.string.Playertobedefined));
        lineup_name_2.setText(getActivity().getResources().getString(R.string.Playertobedefined));
        lineup_name_3.setText(getActivity().getResources().getString(R.string.Playertobedefined));
        lineup_name_4.setText(getActivity().getResources().getString(R.string.Playertobedefined));
        lineup_name_5.setText(getActivity().getResources().getString(R.string.Playertobedefined));
        lineup_name_6.setText(getActivity().getResources().getString(R.string.Playertobedefined));
        lineup_name_7.setText(getActivity().getResources().getString(R.string.Playertobedefined));
        lineup_name_8.setText(getActivity().getResources().getString(R.string.Playertobedefined));
        lineup_name_9.setText(getActivity().getResources().getString(R.string.Playertobedefined));
        lineup_name_10.setText(getActivity().getResources().getString(R.string.Playertobedefined));
        lineup_name_11.setText(getActivity().getResources().getString(R.string.Playertobedefined));
        lineup_name_12.setText(getActivity().getResources().getString(R.string.Playertobedefined));
        lineup_name_13.setText(getActivity().getResources().getString(R.string.Playertobedefined));
        lineup_name_14.setText(getActivity().getResources().getString(R.string.Playertobedefined));
        lineup_name_15.setText(getActivity().getResources().getString(R.string.Playertobedefined));
        lineup_name_16.setText(getActivity().getResources().getString(R.string.Playertobedefined));
        lineup_name_17.setText(getActivity().getResources().getString(R.string.Playertobedefined));
        lineup_name_18.setText(getActivity().getResources().getString(R.string.Playertobedefined));



        for(int i=0;i<goalkeepers.size();i++) {
            // pos_1 stops an empty slot holding 0 from matching; the id test picks the keeper
            // whose id sits in slot 1.
            if (pos_1 && (goalkeepers.get(i).getId_jog() == lineup_hash.get(1)) ) {
                lineup_name_1.setText(goalkeepers.get(i).getName());
                lineup_name_1.setTextColor(ContextCompat.getColor(getActivity(), R.color.primary_dark));

                // Math.round of a double returns a long, hence the cast; a fitness of 87.5 shows
                // as 88.
                fitness_number = (int) Math.round(goalkeepers.get(i).getFitness());
                // Maps morale from 0.8 to 1.2 linearly onto 0 to 100: 1.0 gives 0.2 × 100 / 0.4 =
                // 50 and 1.1 gives 75. Values outside that range give less than 0 or more than
                // 100.
                morale_number = (int) Math.round( (goalkeepers.get(i).getMoral() - 0.8) * 100 / 0.4 );

                // The typeface is set on a match so the glyph at the end of the text shows
                // correctly.
                lineup_fitness_1.setTypeface(font);
                lineup_morale_1.setTypeface(font);



                // The text is the number, a percent sign and the fitness glyph, e.g. 88% followed
                // by the icon.
                fitness_text = nf.format( (long) fitness_number);
                fitness_text = fitness_text + "% " + getActivity().getString(R.string.font_awesome_fitness_icon);
                morale_text = nf.format( (long) morale_number );
                morale_text = morale_text + "% " + getActivity().getString(R.string.font_awesome_morale_icon);

                lineup_fitness_1.setText(fitness_text);
                lineup_morale_1.setText(morale_text);
            }


        }

        // One pass over the field players checks all ten outfield slots, so a player whose id sits
        // in two slots is drawn in both.
        for(int i=0;i<fieldplayers.size();i++){
            if (pos_2 && (fieldplayers.get(i).getId_jog() == lineup_hash.get(2)) ) {
                lineup_name_2.setText(fieldplayers.get(i).getName());
                lineup_name_2.setTextColor(ContextCompat.getColor(getActivity(), R.color.primary_dark));

                fitness_number = (int) Math.round(fieldplayers.get(i).getFitness());
                morale_number = (int) Math.round( (fieldplayers.get(i).getMoral() - 0.8) * 100 / 0.4 );

                lineup_fitness_2.setTypeface(font);
                lineup_morale_2.setTypeface(font);

                fitness_text = nf.format( (long) fitness_number);
                fitness_text = fitness_text + "% " + getActivity().getString(R.string.font_awesome_fitness_icon);
                morale_text = nf.format( (long) morale_number );
                morale_text = morale_text + "% " + getActivity().getString(R.string.font_awesome_morale_icon);

                lineup_fitness_2.setText(fitness_text);
                lineup_morale_2.setText(morale_text);
            }
            if (pos_3 && (fieldplayers.get(i).getId_jog() == lineup_hash.get(3)) ) {
                lineup_name_3.setText(fieldplayers.get(i).getName());
                lineup_name_3.setTextColor(ContextCompat.getColor(getActivity(), R.color.primary_dark));

                fitness_number = (int) Math.round(fieldplayers.get(i).getFitness());
                morale_number = (int) Math.round( (fieldplayers.get(i).getMoral() - 0.8) * 100 / 0.4 );

                lineup_fitness_3.setTypeface(font);
                lineup_morale_3.setTypeface(font);

                fitness_text = nf.format( (long) fitness_number);
                fitness_text = fitness_text + "% " + getActivity().getString(R.string.font_awesome_fitness_icon);
                morale_text = nf.format( (long) morale_number );
                morale_text = morale_text + "% " + getActivity().getString(R.string.font_awesome_morale_icon);

                lineup_fitness_3.setText(fitness_text);
                lineup_morale_3.setText(morale_text);
            }
            if (pos_4 && (fieldplayers.get(i).getId_jog() == lineup_hash.get(4)) ) {
                lineup_name_4.setText(fieldplayers.get(i).getName());
                lineup_name_4.setTextColor(ContextCompat.getColor(getActivity(), R.color.primary_dark));

                fitness_number = (int) Math.round(fieldplayers.get(i).getFitness());
                morale_number = (int) Math.round( (fieldplayers.get(i).getMoral() - 0.8) * 100 / 0.4 );

                lineup_fitness_4.setTypeface(font);
                lineup_morale_4.setTypeface(font);

                fitness_text = nf.format( (long) fitness_number);
                fitness_text = fitness_text + "% " + getActivity().getString(R.string.font_awesome_fitness_icon);
                morale_text = nf.format( (long) morale_number );
                morale_text = morale_text + "% " + getActivity().getString(R.string.font_awesome_morale_icon);

                lineup_fitness_4.setText(fitness_text);
                lineup_morale_4.setText(morale_text);
            }
            if (pos_5 && (fieldplayers.get(i).getId_jog() == lineup_hash.get(5)) ) {
                lineup_name_5.setText(fieldplayers.get(i).getName());
                lineup_name_5.setTextColor(ContextCompat.getColor(getActivity(), R.color.primary_dark));

                fitness_number = (int) Math.round(fieldplayers.get(i).getFitness());
                morale_number = (int) Math.round( (fieldplayers.get(i).getMoral() - 0.8) * 100 / 0.4 );

                lineup_fitness_5.setTypeface(font);
                lineup_morale_5.setTypeface(font);

                fitness_text = nf.format( (long) fitness_number);
                fitness_text = fitness_text + "% " + getActivity().getString(R.string.font_awesome_fitness_icon);
                morale_text = nf.format( (long) morale_number );
                morale_text = morale_text + "% " + getActivity().getString(R.string.font_awesome_morale_icon);

                lineup_fitness_5.setText(fitness_text);
                lineup_morale_5.setText(morale_text);
            }
            if (pos_6 && (fieldplayers.get(i).getId_jog() == lineup_hash.get(6)) ) {
                lineup_name_6.setText(fieldplayers.get(i).getName());
                lineup_name_6.setTextColor(ContextCompat.getColor(getActivity(), R.color.primary_dark));

                fitness_number = (int) Math.round(fieldplayers.get(i).getFitness());
                morale_number = (int) Math.round( (fieldplayers.get(i).getMoral() - 0.8) * 100 / 0.4 );

                lineup_fitness_6.setTypeface(font);
                lineup_morale_6.setTypeface(font);

                fitness_text = nf.format( (long) fitness_number);
                fitness_text = fitness_text + "% " + getActivity().getString(R.string.font_awesome_fitness_icon);
                morale_text = nf.format( (long) morale_number );
                morale_text = morale_text + "% " + getActivity().getString(R.string.font_awesome_morale_icon);

                lineup_fitness_6.setText(fitness_text);
                lineup_morale_6.setText(morale_text);

            }
            if (pos_7 && (fieldplayers.get(i).getId_jog() == lineup_hash.get(7)) ) {
                lineup_name_7.setText(fieldplayers.get(i).getName());
                lineup_name_7.setTextColor(ContextCompat.getColor(getActivity(), R.color.primary_dark));

                fitness_number = (int) Math.round(fieldplayers.get(i).getFitness());
                morale_number = (int) Math.round( (fieldplayers.get(i).getMoral() - 0.8) * 100 / 0.4 );

                lineup_fitness_7.setTypeface(font);
                lineup_morale_7.setTypeface(font);

                fitness_text = nf.format( (long) fitness_number);
                fitness_text = fitness_text + "% " + getActivity().getString(R.string.font_awesome_fitness_icon);
                morale_text = nf.format( (long) morale_number );
                morale_text = morale_text + "% " + getActivity().getString(R.string.font_awesome_morale_icon);

                lineup_fitness_7.setText(fitness_text);
                lineup_morale_7.setText(morale_text);

            }
            if (pos_8 && (fieldplayers.get(i).getId_jog() == lineup_hash.get(8)) ) {
                lineup_name_8.setText(fieldplayers.get(i).getName());
                lineup_name_8.setTextColor(ContextCompat.getColor(getActivity(), R.color.primary_dark));

                fitness_number = (int) Math.round(fieldplayers.get(i).getFitness());
                morale_number = (int) Math.round( (fieldplayers.get(i).getMoral() - 0.8) * 100 / 0.4 );

                lineup_fitness_8.setTypeface(font);
                lineup_morale_8.setTypeface(font);

                fitness_text = nf.format( (long) fitness_number);
                fitness_text = fitness_text + "% " + getActivity().getString(R.string.font_awesome_fitness_icon);
                morale_text = nf.format( (long) morale_number );
                morale_text = morale_text + "% " + getActivity().getString(R.string.font_awesome_morale_icon);

                lineup_fitness_8.setText(fitness_text);
                lineup_morale_8.setText(morale_text);

            }
            if (pos_9 && (fieldplayers.get(i).getId_jog() == lineup_hash.get(9)) ) {
                lineup_name_9.setText(fieldplayers.get(i).getName());
                lineup_name_9.setTextColor(ContextCompat.getColor(getActivity(), R.color.primary_dark));

                fitness_number = (int) Math.round(fieldplayers.get(i).getFitness());
                morale_number = (int) Math.round( (fieldplayers.get(i).getMoral() - 0.8) * 100 / 0.4 );

                lineup_fitness_9.setTypeface(font);
                lineup_morale_9.setTypeface(font);

                fitness_text = nf.format( (long) fitness_number);
                fitness_text = fitness_text + "% " + getActivity().getString(R.string.font_awesome_fitness_icon);
                morale_text = nf.format( (long) morale_number );
                morale_text = morale_text + "% " + getActivity().getString(R.string.font_awesome_morale_icon);

                lineup_fitness_9.setText(fitness_text);
                lineup_morale_9.setText(morale_text);

            }
            if (pos_10 && (fieldplayers.get(i).getId_jog() == lineup_hash.get(10)) ) {
                lineup_name_10.setText(fieldplayers.get(i).getName());
                lineup_name_10.setTextColor(ContextCompat.getColor(getActivity(), R.color.primary_dark));

                fitness_number = (int) Math.round(fieldplayers.get(i).getFitness());

                morale_number = (int) Math.round( (fieldplayers.get(i).getMoral() - 0.8) * 100 / 0.4 );



                lineup_fitness_10.setTypeface(font);
                lineup_morale_10.setTypeface(font);

                fitness_text = nf.format( (long) fitness_number);
                fitness_text = fitness_text + "% " + getActivity().getString(R.string.font_awesome_fitness_icon);
                morale_text = nf.format( (long) morale_number );
                morale_text = morale_text + "% " + getActivity().getString(R.string.font_awesome_morale_icon);

                lineup_fitness_10.setText(fitness_text);
                lineup_morale_10.setText(morale_text);

            }
            if (pos_11 && (fieldplayers.get(i).getId_jog() == lineup_hash.get(11)) ) {
                lineup_name_11.setText(fieldplayers.get(i).getName());
                lineup_name_11.setTextColor(ContextCompat.getColor(getActivity(), R.color.primary_dark));

                fitness_number = (int) Math.round(fieldplayers.get(i).getFitness());

                morale_number = (int) Math.round( (fieldplayers.get(i).getMoral() - 0.8) * 100 / 0.4 );



                lineup_fitness_11.setTypeface(font);
                lineup_morale_11.setTypeface(font);

                fitness_text = nf.format( (long) fitness_number);
                fitness_text = fitness_text + "% " + getActivity().getString(R.string.font_awesome_fitness_icon);
                morale_text = nf.format( (long) morale_number );
                morale_text = morale_text + "% " + getActivity().getString(R.string.font_awesome_morale_icon);

                lineup_fitness_11.setText(fitness_text);
                lineup_morale_11.setText(morale_text);

            }


        }
    }

    /**
     * Draws bench slots 12 to 18 from the whole squad, keepers included, with the same fitness and
     * morale formulas as the starters. It writes only the slots it matches and relies on
     * addStartersInfo having reset names 12 to 18 beforehand.
     */
    private void addSupsInfo(){
        Typeface font = Typeface.createFromAsset( getActivity().getAssets() , "fontawesome-webfont.ttf" );
        NumberFormat nf = NumberFormat.getInstance();
        nf.setMaximumFractionDigits(0);
        nf.setMinimumFractionDigits(0);
        String fitness_text, morale_text;
        int fitness_number, morale_number;

        // Each squad member is tested against all seven bench slots in one pass.
        for(int i=0;i<allplayers.size();i++){

            if (pos_12 && (allplayers.get(i).getId_jog() == lineup_hash.get(12)) ) {
                lineup_name_12.setText(allplayers.get(i).getName());
                lineup_name_12.setTextColor(ContextCompat.getColor(getActivity(), R.color.primary_dark));

                // Same rounding as the starter slots, e.g. 92.4 shows as 92.
                fitness_number = (int) Math.round(allplayers.get(i).getFitness());
                morale_number = (int) Math.round( (allplayers.get(i).getMoral() - 0.8) * 100 / 0.4 );

                lineup_fitness_12.setTypeface(font);
                lineup_morale_12.setTypeface(font);

                fitness_text = nf.format( (long) fitness_number);
                fitness_text = fitness_text + "% " + getActivity().getString(R.string.font_awesome_fitness_icon);
                morale_text = nf.format( (long) morale_number );
                morale_text = morale_text + "% " + getActivity().getString(R.string.font_awesome_morale_icon);

                lineup_fitness_12.setText(fitness_text);
                lineup_morale_12.setText(morale_text);
            }
            if (pos_13 && (allplayers.get(i).getId_jog() == lineup_hash.get(13)) ) {
                lineup_name_13.setText(allplayers.get(i).getName());
                lineup_name_13.setTextColor(ContextCompat.getColor(getActivity(), R.color.primary_dark));

                fitness_number = (int) Math.round(allplayers.get(i).getFitness());
                morale_number = (int) Math.round( (allplayers.get(i).getMoral() - 0.8) * 100 / 0.4 );

                lineup_fitness_13.setTypeface(font);
                lineup_morale_13.setTypeface(font);

                fitness_text = nf.format( (long) fitness_number);
                fitness_text = fitness_text + "% " + getActivity().getString(R.string.font_awesome_fitness_icon);
                morale_text = nf.format( (long) morale_number );
                morale_text = morale_text + "% " + getActivity().getString(R.string.font_awesome_morale_icon);

                lineup_fitness_13.setText(fitness_text);
                lineup_morale_13.setText(morale_text);

            }
            if (pos_14 && (allplayers.get(i).getId_jog() == lineup_hash.get(14)) ) {
                lineup_name_14.setText(allplayers.get(i).getName());
                lineup_name_14.setTextColor(ContextCompat.getColor(getActivity(), R.color.primary_dark));

                fitness_number = (int) Math.round(allplayers.get(i).getFitness());
                morale_number = (int) Math.round( (allplayers.get(i).getMoral() - 0.8) * 100 / 0.4 );

                lineup_fitness_14.setTypeface(font);
                lineup_morale_14.setTypeface(font);

                fitness_text = nf.format( (long) fitness_number);
                fitness_text = fitness_text + "% " + getActivity().getString(R.string.font_awesome_fitness_icon);
                morale_text = nf.format( (long) morale_number );
                morale_text = morale_text + "% " + getActivity().getString(R.string.font_awesome_morale_icon);

                lineup_fitness_14.setText(fitness_text);
                lineup_morale_14.setText(morale_text);

            }
            if (pos_15 && (allplayers.get(i).getId_jog() == lineup_hash.get(15)) ) {
                lineup_name_15.setText(allplayers.get(i).getName());
                lineup_name_15.setTextColor(ContextCompat.getColor(getActivity(), R.color.primary_dark));

                fitness_number = (int) Math.round(allplayers.get(i).getFitness());
                morale_number = (int) Math.round( (allplayers.get(i).getMoral() - 0.8) * 100 / 0.4 );

                lineup_fitness_15.setTypeface(font);
                lineup_morale_15.setTypeface(font);

                fitness_text = nf.format( (long) fitness_number);
                fitness_text = fitness_text + "% " + getActivity().getString(R.string.font_awesome_fitness_icon);
                morale_text = nf.format( (long) morale_number );
                morale_text = morale_text + "% " + getActivity().getString(R.string.font_awesome_morale_icon);

                lineup_fitness_15.setText(fitness_text);
                lineup_morale_15.setText(morale_text);

            }
            if (pos_16 && (allplayers.get(i).getId_jog() == lineup_hash.get(16)) ) {
                lineup_name_16.setText(allplayers.get(i).getName());
                lineup_name_16.setTextColor(ContextCompat.getColor(getActivity(), R.color.primary_dark));

                fitness_number = (int) Math.round(allplayers.get(i).getFitness());
                morale_number = (int) Math.round( (allplayers.get(i).getMoral() - 0.8) * 100 / 0.4 );

                lineup_fitness_16.setTypeface(font);
                lineup_morale_16.setTypeface(font);

                fitness_text = nf.format( (long) fitness_number);
                fitness_text = fitness_text + "% " + getActivity().getString(R.string.font_awesome_fitness_icon);
                morale_text = nf.format( (long) morale_number );
                morale_text = morale_text + "% " + getActivity().getString(R.string.font_awesome_morale_icon);

                lineup_fitness_16.setText(fitness_text);
                lineup_morale_16.setText(morale_text);
            }
            if (pos_17 && (allplayers.get(i).getId_jog() == lineup_hash.get(17)) ) {
                lineup_name_17.setText(allplayers.get(i).getName());
                lineup_name_17.setTextColor(ContextCompat.getColor(getActivity(), R.color.primary_dark));
                fitness_number = (int) Math.round(allplayers.get(i).getFitness());
                morale_number = (int) Math.round( (allplayers.get(i).getMoral() - 0.8) * 100 / 0.4 );

                lineup_fitness_17.setTypeface(font);
                lineup_morale_17.setTypeface(font);

                fitness_text = nf.format( (long) fitness_number);
                fitness_text = fitness_text + "% " + getActivity().getString(R.string.font_awesome_fitness_icon);
                morale_text = nf.format( (long) morale_number );
                morale_text = morale_text + "% " + getActivity().getString(R.string.font_awesome_morale_icon);

                lineup_fitness_17.setText(fitness_text);
                lineup_morale_17.setText(morale_text);
            }
            if (pos_18 && (allplayers.get(i).getId_jog() == lineup_hash.get(18)) ) {
                lineup_name_18.setText(allplayers.get(i).getName());
                lineup_name_18.setTextColor(ContextCompat.getColor(getActivity(), R.color.primary_dark));

                fitness_number = (int) Math.round(allplayers.get(i).getFitness());
                morale_number = (int) Math.round( (allplayers.get(i).getMoral() - 0.8) * 100 / 0.4 );

                lineup_fitness_18.setTypeface(font);
                lineup_morale_18.setTypeface(font);

                fitness_text = nf.format( (long) fitness_number);
                fitness_text = fitness_text + "% " + getActivity().getString(R.string.font_awesome_fitness_icon);
                morale_text = nf.format( (long) morale_number );
                morale_text = morale_text + "% " + getActivity().getString(R.string.font_awesome_morale_icon);

                lineup_fitness_18.setText(fitness_text);
                lineup_morale_18.setText(morale_text);

            }

        }


    }

    /**
     * Fills empty slots without moving placed players, then saves. Each active tactical position
     * is mapped to a slot; each empty one gets the best remaining field player by that position's
     * rating; the picks go into empty slots 2 to 11 in order; bench copies of starters are
     * removed; and empty bench slots take the best remaining squad members by overall rating. If a
     * list runs out, get(0) on it throws IndexOutOfBoundsException.
     */
    private void fillLineup(){
        //para preencher cada um
        HashMap<Integer, Integer> allplayers_active = new HashMap<>();

        // Key 0 stands for the keeper and holds slot 1's value, which is null if the map lacks key
        // 1; the keeper check below tests for both.
        allplayers_active.put(0,lineup_hash.get(1));
        // i_pos is the next slot to hand out. Position 1 can only take slot 2; when it is
        // inactive, the next active position starts at slot 2 instead. So the nth active position,
        // counting 1 to 25, gets slot n+1: for formation 35 the active positions 2, 3, 4, 6, 7, 9,
        // 10, 18, 22 and 24 map to slots 2 to 11.
        int i_pos = 3;
        if(pos_1_active){
            allplayers_active.put(1,lineup_hash.get(2));
        }
        else{
            i_pos = 2;
        }
        // Each later active position takes slot i_pos and moves it on; inactive positions are
        // skipped and get no entry.
        if(pos_2_active){
            allplayers_active.put(2,lineup_hash.get(i_pos));
            i_pos++;
        }
        if(pos_3_active){
            allplayers_active.put(3,lineup_hash.get(i_pos));
            i_pos++;
        }
        if(pos_4_active){
            allplayers_active.put(4,lineup_hash.get(i_pos));
            i_pos++;
        }
        if(pos_5_active){
            allplayers_active.put(5,lineup_hash.get(i_pos));
            i_pos++;
        }
        if(pos_6_active){
            allplayers_active.put(6,lineup_hash.get(i_pos));
            i_pos++;
        }
        if(pos_7_active){
            allplayers_active.put(7,lineup_hash.get(i_pos));
            i_pos++;
        }
        if(pos_8_active){
            allplayers_active.put(8,lineup_hash.get(i_pos));
            i_pos++;
        }
        if(pos_9_active){
            allplayers_active.put(9,lineup_hash.get(i_pos));
            i_pos++;
        }
        if(pos_10_active){
            allplayers_active.put(10,lineup_hash.get(i_pos));
            i_pos++;
        }
        if(pos_11_active){
            allplayers_active.put(11,lineup_hash.get(i_pos));
            i_pos++;
        }
        if(pos_12_active){
            allplayers_active.put(12,lineup_hash.get(i_pos));
            i_pos++;
        }
        if(pos_13_active){
            allplayers_active.put(13,lineup_hash.get(i_pos));
            i_pos++;
        }
        if(pos_14_active){
            allplayers_active.put(14,lineup_hash.get(i_pos));
            i_pos++;
        }
        if(pos_15_active){
            allplayers_active.put(15,lineup_hash.get(i_pos));
            i_pos++;
        }
        if(pos_16_active){
            allplayers_active.put(16,lineup_hash.get(i_pos));
            i_pos++;
        }
        if(pos_17_active){
            allplayers_active.put(17,lineup_hash.get(i_pos));
            i_pos++;
        }
        if(pos_18_active){
            allplayers_active.put(18,lineup_hash.get(i_pos));
            i_pos++;
        }
        if(pos_19_active){
            allplayers_active.put(19,lineup_hash.get(i_pos));
            i_pos++;
        }
        if(pos_20_active){
            allplayers_active.put(20,lineup_hash.get(i_pos));
            i_pos++;
        }
        if(pos_21_active){
            allplayers_active.put(21,lineup_hash.get(i_pos));
            i_pos++;
        }
        if(pos_22_active){
            allplayers_active.put(22,lineup_hash.get(i_pos));
            i_pos++;
        }
        if(pos_23_active){
            allplayers_active.put(23,lineup_hash.get(i_pos));
            i_pos++;
        }
        if(pos_24_active){
            allplayers_active.put(24,lineup_hash.get(i_pos));
            i_pos++;
        }
        // Last position, so i_pos is not moved on. With ten active positions, as every formation
        // from 0 to 49 has, the slots used are exactly 2 to 11.
        if(pos_25_active){
            allplayers_active.put(25,lineup_hash.get(i_pos));
        }



        // Twelve comparators, each ordering players by one rating with the highest first; passing
        // o2 before o1 to Double.compare gives the descending order.
        Comparator<Player> overall_gk_real = new Comparator<Player>() {
            @Override
            public int compare(Player o1, Player o2) {
                return Double.compare(o2.getOverall_gk_real(),o1.getOverall_gk_real());
            }
        };

        Comparator<Player> overall_cb_real = new Comparator<Player>() {
            @Override
            public int compare(Player o1, Player o2) {
                return Double.compare(o2.getOverall_cb_real(),o1.getOverall_cb_real());
            }
        };

        Comparator<Player> overall_fb_real = new Comparator<Player>() {
            @Override
            public int compare(Player o1, Player o2) {
                return Double.compare(o2.getOverall_fb_real(),o1.getOverall_fb_real());
            }
        };

        Comparator<Player> overall_cm_attack_real = new Comparator<Player>() {
            @Override
            public int compare(Player o1, Player o2) {
                return Double.compare(o2.getOverall_cm_attack_real(),o1.getOverall_cm_attack_real());
            }
        };

        Comparator<Player> overall_cm_center_real = new Comparator<Player>() {
            @Override
            public int compare(Player o1, Player o2) {
                return Double.compare(o2.getOverall_cm_center_real(),o1.getOverall_cm_center_real());
            }
        };

        Comparator<Player> overall_cm_defend_real = new Comparator<Player>() {
            @Override
            public int compare(Player o1, Player o2) {
                return Double.compare(o2.getOverall_cm_defend_real(),o1.getOverall_cm_defend_real());
            }
        };

        Comparator<Player> overall_wm_attack_real = new Comparator<Player>() {
            @Override
            public int compare(Player o1, Player o2) {
                return Double.compare(o2.getOverall_wm_attack_real(),o1.getOverall_wm_attack_real());
            }
        };

        Comparator<Player> overall_wm_center_real = new Comparator<Player>() {
            @Override
            public int compare(Player o1, Player o2) {
                return Double.compare(o2.getOverall_wm_center_real(),o1.getOverall_wm_center_real());
            }
        };

        Comparator<Player> overall_wm_defend_real = new Comparator<Player>() {
            @Override
            public int compare(Player o1, Player o2) {
                return Double.compare(o2.getOverall_wm_defend_real(),o1.getOverall_wm_defend_real());
            }
        };

        Comparator<Player> overall_st_real = new Comparator<Player>() {
            @Override
            public int compare(Player o1, Player o2) {
                return Double.compare(o2.getOverall_st_real(),o1.getOverall_st_real());
            }
        };

        Comparator<Player> overall_wg_real = new Comparator<Player>() {
            @Override
            public int compare(Player o1, Player o2) {
                return Double.compare(o2.getOverall_wg_real(),o1.getOverall_wg_real());
            }
        };

        // Overall rating, used only to fill the bench.
        Comparator<Player> overall_real = new Comparator<Player>() {
            @Override
            public int compare(Player o1, Player o2) {
                return Double.compare(o2.getOverall_real(),o1.getOverall_real());
            }
        };

        // Picks for empty positions, added in position order, which is also slot order.
        ArrayList<Player> all_active = new ArrayList<>();
        // The best keeper by keeper rating moves to index 0 of the shared goalkeepers list.
        Collections.sort(goalkeepers, overall_gk_real);

        // Candidates for outfield slots: a copy of the field players with everyone already in
        // slots 1 to 11 removed, so placed starters are neither moved nor picked twice. Players on
        // the bench stay candidates and can be promoted.
        ArrayList<Player> fieldplayers_temp = new ArrayList<>();
        fieldplayers_temp.addAll(fieldplayers);

        for(int i=0;i<fieldplayers.size();i++){
            Boolean stay_inlineup = false;
            for (Map.Entry<Integer, Integer> entry : lineup_hash.entrySet()) {
                if(entry.getKey()<12){
                    if (entry.getValue() == fieldplayers.get(i).getId_jog()) {
                        stay_inlineup = true;
                    }
                }

            }

            // Removes one entry with the matching id from the copy and stops the scan there.
            if(stay_inlineup){
                for(int j=0;j< fieldplayers_temp.size();j++){
                    if(fieldplayers_temp.get(j).getId_jog() == fieldplayers.get(i).getId_jog()){
                        fieldplayers_temp.remove(j);
                        break;
                    }
                }
            }

        }


        // The keeper slot is filled only when it is empty or missing, using the top-rated keeper;
        // this needs at least one keeper in the list.
        if( (allplayers_active.get(0)==null) ||  ( allplayers_active.get(0)==0 ) ) lineup_hash.put(1,goalkeepers.get(0).getId_jog());

        // Each empty active position re-sorts the remaining candidates by its own rating and takes
        // the top one, so picks are made greedily in position order. Positions 1 and 5 use fb, 2
        // to 4 cb, 6 and 10 wm_defend, 7 to 9 cm_defend, 11 and 15 wm_center, 12 to 14 cm_center,
        // 16 and 20 wm_attack, 17 to 19 cm_attack, 21 and 25 wg, and 22 to 24 st.
        if( ( pos_1_active ) && ( allplayers_active.get(1)==0 ) ) {
            Collections.sort(fieldplayers_temp, overall_fb_real);
            all_active.add(fieldplayers_temp.get(0)); fieldplayers_temp.remove(0);
        }
        // The pos_k_active test comes first, so the unboxing lookup runs only for positions that
        // have an entry in allplayers_active.
        if( ( pos_2_active ) && ( allplayers_active.get(2)==0 ) ) {
            Collections.sort(fieldplayers_temp, overall_cb_real);
            all_active.add(fieldplayers_temp.get(0)); fieldplayers_temp.remove(0);
        }
        if( ( pos_3_active ) && ( allplayers_active.get(3)==0 ) ) {
            Collections.sort(fieldplayers_temp, overall_cb_real);
            all_active.add(fieldplayers_temp.get(0)); fieldplayers_temp.remove(0);
        }
        if( ( pos_4_active ) && ( allplayers_active.get(4)==0 ) ) {
            Collections.sort(fieldplayers_temp, overall_cb_real);
            all_active.add(fieldplayers_temp.get(0)); fieldplayers_temp.remove(0);
        }
        if( ( pos_5_active ) && ( allplayers_active.get(5)==0 ) ) {
            Collections.sort(fieldplayers_temp, overall_fb_real);
            all_active.add(fieldplayers_temp.get(0)); fieldplayers_temp.remove(0);
        }
        // An early position can take a player whom a later position rates higher, because the
        // lists are re-sorted and consumed in this fixed order.
        if( ( pos_6_active ) && ( allplayers_active.get(6)==0 ) ) {
            Collections.sort(fieldplayers_temp, overall_wm_defend_real);
            all_active.add(fieldplayers_temp.get(0)); fieldplayers_temp.remove(0);
        }
        if( ( pos_7_active ) && ( allplayers_active.get(7)==0 ) ) {
            Collections.sort(fieldplayers_temp, overall_cm_defend_real);
            all_active.add(fieldplayers_temp.get(0)); fieldplayers_temp.remove(0);
        }
        if( ( pos_8_active ) && ( allplayers_active.get(8)==0 ) ) {
            Collections.sort(fieldplayers_temp, overall_cm_defend_real);
            all_active.add(fieldplayers_temp.get(0)); fieldplayers_temp.remove(0);
        }
        if( ( pos_9_active ) && ( allplayers_active.get(9)==0 ) ) {
            Collections.sort(fieldplayers_temp, overall_cm_defend_real);
            all_active.add(fieldplayers_temp.get(0)); fieldplayers_temp.remove(0);
        }
        if( ( pos_10_active ) && ( allplayers_active.get(10)==0 ) ) {
            Collections.sort(fieldplayers_temp, overall_wm_defend_real);
            all_active.add(fieldplayers_temp.get(0)); fieldplayers_temp.remove(0);
        }
        if( ( pos_11_active ) && ( allplayers_active.get(11)==0 ) ) {
            Collections.sort(fieldplayers_temp, overall_wm_center_real);
            all_active.add(fieldplayers_temp.get(0)); fieldplayers_temp.remove(0);
        }
        if( ( pos_12_active ) && ( allplayers_active.get(12)==0 ) ) {
            Collections.sort(fieldplayers_temp, overall_cm_center_real);
            all_active.add(fieldplayers_temp.get(0)); fieldplayers_temp.remove(0);
        }
        if( ( pos_13_active ) && ( allplayers_active.get(13)==0 ) ) {
            Collections.sort(fieldplayers_temp, overall_cm_center_real);
            all_active.add(fieldplayers_temp.get(0)); fieldplayers_temp.remove(0);
        }
        if( ( pos_14_active ) && ( allplayers_active.get(14)==0 ) ) {
            Collections.sort(fieldplayers_temp, overall_cm_center_real);
            all_active.add(fieldplayers_temp.get(0)); fieldplayers_temp.remove(0);
        }
        if( ( pos_15_active ) && ( allplayers_active.get(15)==0 ) ) {
            Collections.sort(fieldplayers_temp, overall_wm_center_real);
            all_active.add(fieldplayers_temp.get(0)); fieldplayers_temp.remove(0);
        }
        if( ( pos_16_active ) && ( allplayers_active.get(16)==0 ) ) {
            Collections.sort(fieldplayers_temp, overall_wm_attack_real);
            all_active.add(fieldplayers_temp.get(0)); fieldplayers_temp.remove(0);
        }
        if( ( pos_17_active ) && ( allplayers_active.get(17)==0 ) ) {
            Collections.sort(fieldplayers_temp, overall_cm_attack_real);
            all_active.add(fieldplayers_temp.get(0)); fieldplayers_temp.remove(0);
        }
        if( ( pos_18_active ) && ( allplayers_active.get(18)==0 ) ) {
            Collections.sort(fieldplayers_temp, overall_cm_attack_real);
            all_active.add(fieldplayers_temp.get(0)); fieldplayers_temp.remove(0);
        }
        if( ( pos_19_active ) && ( allplayers_active.get(19)==0 ) ) {
            Collections.sort(fieldplayers_temp, overall_cm_attack_real);
            all_active.add(fieldplayers_temp.get(0)); fieldplayers_temp.remove(0);
        }
        if( ( pos_20_active ) && ( allplayers_active.get(20)==0 ) ) {
            Collections.sort(fieldplayers_temp, overall_wm_attack_real);
            all_active.add(fieldplayers_temp.get(0)); fieldplayers_temp.remove(0);
        }
        if( ( pos_21_active ) && ( allplayers_active.get(21)==0 ) ) {
            Collections.sort(fieldplayers_temp, overall_wg_real);
            all_active.add(fieldplayers_temp.get(0)); fieldplayers_temp.remove(0);
        }
        if( ( pos_22_active ) && ( allplayers_active.get(22)==0 ) ) {
            Collections.sort(fieldplayers_temp, overall_st_real);
            all_active.add(fieldplayers_temp.get(0)); fieldplayers_temp.remove(0);
        }
        if( ( pos_23_active ) && ( allplayers_active.get(23)==0 ) ) {
            Collections.sort(fieldplayers_temp, overall_st_real);
            all_active.add(fieldplayers_temp.get(0)); fieldplayers_temp.remove(0);
        }
        if( ( pos_24_active ) && ( allplayers_active.get(24)==0 ) ) {
            Collections.sort(fieldplayers_temp, overall_st_real);
            all_active.add(fieldplayers_temp.get(0)); fieldplayers_temp.remove(0);
        }
        if( ( pos_25_active ) && ( allplayers_active.get(25)==0 ) ) {
            Collections.sort(fieldplayers_temp, overall_wg_real);
            all_active.add(fieldplayers_temp.get(0)); fieldplayers_temp.remove(0);
        }



        //preencher os espaços vazios
        if(lineup_hash.get(2)==0){
            // Empty slots take picks from the front of all_active. Because empty positions and
            // empty slots are both met in ascending order, each pick lands in the slot of the
            // position it was rated for: if only slots 4 and 9 are empty, their two picks come
            // first and second.
            lineup_hash.put(2,all_active.get(0).getId_jog());
            all_active.remove(0);
        }

        if(lineup_hash.get(3)==0){
            lineup_hash.put(3,all_active.get(0).getId_jog());
            all_active.remove(0);
        }

        if(lineup_hash.get(4)==0){
            lineup_hash.put(4,all_active.get(0).getId_jog());
            all_active.remove(0);
        }

        if(lineup_hash.get(5)==0){
            lineup_hash.put(5,all_active.get(0).getId_jog());
            all_active.remove(0);
        }

        if(lineup_hash.get(6)==0){
            lineup_hash.put(6,all_active.get(0).getId_jog());
            all_active.remove(0);
        }

        if(lineup_hash.get(7)==0){
            lineup_hash.put(7,all_active.get(0).getId_jog());
            all_active.remove(0);
        }

        if(lineup_hash.get(8)==0){
            lineup_hash.put(8,all_active.get(0).getId_jog());
            all_active.remove(0);
        }

        if(lineup_hash.get(9)==0){
            lineup_hash.put(9,all_active.get(0).getId_jog());
            all_active.remove(0);
        }

        if(lineup_hash.get(10)==0){
            lineup_hash.put(10,all_active.get(0).getId_jog());
            all_active.remove(0);
        }

        if(lineup_hash.get(11)==0){
            lineup_hash.put(11,all_active.get(0).getId_jog());
            all_active.remove(0);
        }


        //para tirar os jogadores do bench
        HashMap<Integer, Integer> temp_lineup = new HashMap<Integer,Integer>();
        // Iterates over a copy while writing into lineup_hash. Any bench slot, key 12 or higher,
        // that holds the same id as a filled starter slot is set to 0; this covers a bench player
        // just promoted by the picks above.
        temp_lineup.putAll(lineup_hash);
        for(Map.Entry<Integer, Integer> e1 : temp_lineup.entrySet()){
            if( (e1.getKey() < 12) && (e1.getValue() != 0) ){
                for(Map.Entry<Integer, Integer> e2 : temp_lineup.entrySet()){
                    if( (e2.getKey() >= 12) && (e1.getValue() != 0) ){
                        // equals compares the boxed values, so ids outside the small Integer cache
                        // still match.
                        if(e1.getValue().equals(e2.getValue())){
                            lineup_hash.put(e2.getKey(),0);
                        }

                    }
                }
            }
        }



        //preencher os substitutes
        ArrayList<Player> allplayers_temp = new ArrayList<>();
        // Bench candidates: the whole squad minus every id found in any slot, keepers included.
        allplayers_temp.addAll(allplayers);

        for(int i=0;i<allplayers.size();i++){
            Boolean stay_inlineup = false;
            for (Map.Entry<Integer, Integer> entry : lineup_hash.entrySet()){
                if (entry.getValue() == allplayers.get(i).getId_jog()){
                    stay_inlineup = true;
                }
            }

            if(stay_inlineup){
                for(int j=0;j< allplayers_temp.size();j++){
                    if(allplayers_temp.get(j).getId_jog() == allplayers.get(i).getId_jog()){
                        allplayers_temp.remove(j);
                        break;
                    }
                }
            }

        }

        // Sorted by overall rating, highest first. Each empty bench slot from 12 to 18 takes the
        // current top player and removes him, so the best go to the lowest-numbered empty slots.
        Collections.sort(allplayers_temp, overall_real);
        if(lineup_hash.get(12)==0){
            lineup_hash.put(12,allplayers_temp.get(0).getId_jog());
            allplayers_temp.remove(0);
        }

        if(lineup_hash.get(13)==0){
            lineup_hash.put(13,allplayers_temp.get(0).getId_jog());
            allplayers_temp.remove(0);
        }

        if(lineup_hash.get(14)==0){
            lineup_hash.put(14,allplayers_temp.get(0).getId_jog());
            allplayers_temp.remove(0);
        }

        if(lineup_hash.get(15)==0){
            lineup_hash.put(15,allplayers_temp.get(0).getId_jog());
            allplayers_temp.remove(0);
        }

        if(lineup_hash.get(16)==0){
            lineup_hash.put(16,allplayers_temp.get(0).getId_jog());
            allplayers_temp.remove(0);
        }

        if(lineup_hash.get(17)==0){
            lineup_hash.put(17,allplayers_temp.get(0).getId_jog());
            allplayers_temp.remove(0);
        }

        if(lineup_hash.get(18)==0){
            lineup_hash.put(18,allplayers_temp.get(0).getId_jog());
            allplayers_temp.remove(0);
        }

        // Saves the whole map. The caller then redraws from the copy in memory without reloading
        // it.
        SQLHandler_lineup lineup_db = new SQLHandler_lineup(getActivity());
        lineup_db.changeLineup(lineup_hash);
        lineup_db.close();


    }

    /**
     * Reads the team's name, badge type and two colour strings, then tints the badge with one
     * colour and fills the circle with the other. Color.parseColor throws IllegalArgumentException
     * for a string it cannot parse.
     */
    private void setTeamNameAndBadge(Context context, int id_team){
        int id_badge; String teamNamePlayer, color1,color2;
        SQLHandler_team db_team = new SQLHandler_team(context);
        teamNamePlayer = db_team.getTeamNameByID(id_team);
        id_badge = db_team.getTeamBadgeByID(id_team);
        color1 = db_team.getColorPrincipal(id_team);
        color2 = db_team.getColorSecundary(id_team);
        db_team.close();

        // Badge types 0 and 2 are tinted with the secondary colour and get a circle in the
        // principal colour; type 1 and every other value do the reverse.
        if(id_badge == 0){
            Drawable yourDrawable = getResources().getDrawable(R.drawable.badge100_type0);
            // mutate() gives this drawable its own state, so the tint does not spread to other
            // uses of the same resource. MULTIPLY multiplies each pixel by the colour: white areas
            // take the colour and black stays black.
            yourDrawable.mutate().setColorFilter(Color.parseColor(color2), PorterDuff.Mode.MULTIPLY);
            teamBadge.setImageDrawable(yourDrawable);
            secondcolor.setCircleColor(Color.parseColor(color1));
        }
        else if(id_badge == 1){
            Drawable yourDrawable = getResources().getDrawable(R.drawable.badge100_type1);
            yourDrawable.mutate().setColorFilter(Color.parseColor(color1), PorterDuff.Mode.MULTIPLY);
            teamBadge.setImageDrawable(yourDrawable);
            secondcolor.setCircleColor(Color.parseColor(color2));
        }
        else if(id_badge == 2){
            Drawable yourDrawable = getResources().getDrawable(R.drawable.badge100_type2);
            yourDrawable.mutate().setColorFilter(Color.parseColor(color2), PorterDuff.Mode.MULTIPLY);
            teamBadge.setImageDrawable(yourDrawable);
            secondcolor.setCircleColor(Color.parseColor(color1));
        }
        else {
            Drawable yourDrawable = getResources().getDrawable(R.drawable.badge100_type3);
            yourDrawable.mutate().setColorFilter(Color.parseColor(color1), PorterDuff.Mode.MULTIPLY);
            teamBadge.setImageDrawable(yourDrawable);
            secondcolor.setCircleColor(Color.parseColor(color2));
        }

        teamName.setText(teamNamePlayer);
    }

    /**
     * Sets the 25 pos_N_active flags from formation_chosed in three separate chains for defence,
     * midfield and attack. Checked case by case, every formation from 0 to 49 ends with exactly
     * ten active positions; formation 0, for example, gives 1, 2, 4, 5, then 11, 12, 14, 15, then
     * 22, 24. A value outside 0 to 49 gets defence 2 to 4, no midfield and attack 23.
     */
    public void setPositionsActive(){
        // Every flag is cleared first, because each chain sets only the positions it uses.
        pos_1_active = false;
        pos_2_active = false;
        pos_3_active = false;
        pos_4_active = false;
        pos_5_active = false;
        pos_6_active = false;
        pos_7_active = false;
        pos_8_active = false;
        pos_9_active = false;
        pos_10_active = false;
        pos_11_active = false;
        pos_12_active = false;
        pos_13_active = false;
        pos_14_active = false;
        pos_15_active = false;
        pos_16_active = false;
        pos_17_active = false;
        pos_18_active = false;
        pos_19_active = false;
        pos_20_active = false;
        pos_21_active = false;
        pos_22_active = false;
        pos_23_active = false;
        pos_24_active = false;
        pos_25_active = false;

        //defesa (posicoes 1-5)
        if( (formation_chosed==0) || (formation_chosed==1) || (formation_chosed==2) || (formation_chosed==3) || (formation_chosed==4) || (formation_chosed==5) || (formation_chosed==6)
                || (formation_chosed==7) || (formation_chosed==8) || (formation_chosed==9) || (formation_chosed==10) || (formation_chosed==11) || (formation_chosed==12) || (formation_chosed==13)
                || (formation_chosed==14) || (formation_chosed==15) || (formation_chosed==16) || (formation_chosed==17) || (formation_chosed==18) || (formation_chosed==19) || (formation_chosed==20)
                || (formation_chosed==49) ) {
            // Four defenders for formations 0 to 20 and 49, which leaves position 3 unused.
            pos_1_active = true; pos_2_active = true; pos_4_active = true; pos_5_active = true;
        }
        else if( (formation_chosed==21) || (formation_chosed==22) || (formation_chosed==23) || (formation_chosed==24) || (formation_chosed==25) || (formation_chosed==26) || (formation_chosed==27)
                || (formation_chosed==28) || (formation_chosed==29) || (formation_chosed==30) || (formation_chosed==31) || (formation_chosed==32) || (formation_chosed==33) || (formation_chosed==34) ){
            pos_1_active = true; pos_2_active = true; pos_3_active = true; pos_4_active = true; pos_5_active = true;
        }
        else {
            // Three defenders, for formations 35 to 48 and any value not matched above.
            pos_2_active = true; pos_3_active = true; pos_4_active = true;
        }

        //meio campo (posicoes 6-20)
        if( (formation_chosed==49) ){
            // The midfield chain has no final else, so an index it does not name gets no midfield
            // position. Several branches serve one formation from each defence group; 42, 0 and
            // 21, for example, share the same four positions.
            pos_12_active = true; pos_14_active = true;
        }
        else if( (formation_chosed==35) ){
            pos_6_active = true; pos_7_active = true; pos_18_active = true; pos_9_active = true; pos_10_active = true;
        }
        else if( (formation_chosed==36) ){
            pos_6_active = true; pos_12_active = true; pos_18_active = true; pos_14_active = true; pos_10_active = true;
        }
        else if( (formation_chosed==37) ){
            pos_6_active = true; pos_12_active = true; pos_8_active = true; pos_14_active = true; pos_10_active = true;
        }
        else if( (formation_chosed==38) ){
            pos_6_active = true; pos_17_active = true; pos_8_active = true; pos_19_active = true; pos_10_active = true;
        }
        else if( (formation_chosed==39) || (formation_chosed==18) ){
            pos_11_active = true; pos_12_active = true; pos_18_active = true; pos_14_active = true; pos_15_active = true;
        }
        else if( (formation_chosed==40) ){
            pos_11_active = true; pos_7_active = true; pos_18_active = true; pos_9_active = true; pos_15_active = true;
        }
        else if( (formation_chosed==41) || (formation_chosed==20) ){
            pos_11_active = true; pos_17_active = true; pos_8_active = true; pos_19_active = true; pos_15_active = true;
        }
        else if( (formation_chosed==14) ){
            pos_16_active = true; pos_7_active = true; pos_18_active = true; pos_9_active = true; pos_20_active = true;
        }
        else if( (formation_chosed==15) ){
            pos_16_active = true; pos_12_active = true; pos_18_active = true; pos_14_active = true; pos_20_active = true;
        }
        else if( (formation_chosed==16) ){
            pos_16_active = true; pos_12_active = true; pos_8_active = true; pos_14_active = true; pos_20_active = true;
        }
        else if( (formation_chosed==17) ){
            pos_11_active = true; pos_12_active = true; pos_8_active = true; pos_14_active = true; pos_15_active = true;
        }
        else if( (formation_chosed==19) ){
            pos_11_active = true; pos_7_active = true; pos_18_active = true; pos_9_active = true; pos_15_active = true;
        }
        else if( (formation_chosed==42) || (formation_chosed==0) || (formation_chosed==21) ){
            pos_11_active = true; pos_12_active = true; pos_14_active = true; pos_15_active = true;
        }
        else if( (formation_chosed==43) ){
            pos_17_active = true; pos_7_active = true; pos_9_active = true; pos_19_active = true;
        }
        else if( (formation_chosed==44) || (formation_chosed==2) || (formation_chosed==23) ){
            pos_11_active = true; pos_8_active = true; pos_18_active = true; pos_15_active = true;
        }
        else if( (formation_chosed==45) ){
            pos_6_active = true; pos_8_active = true; pos_18_active = true; pos_10_active = true;
        }
        else if( (formation_chosed==46) ){
            pos_6_active = true; pos_12_active = true; pos_14_active = true; pos_10_active = true;
        }
        else if( (formation_chosed==47) || (formation_chosed==5) || (formation_chosed==26) ){
            pos_11_active = true; pos_7_active = true; pos_9_active = true; pos_15_active = true;
        }
        else if( (formation_chosed==48) || (formation_chosed==6) || (formation_chosed==27) ){
            pos_12_active = true; pos_8_active = true; pos_18_active = true; pos_14_active = true;
        }
        else if( (formation_chosed==1) || (formation_chosed==22) ){
            pos_16_active = true; pos_7_active = true; pos_9_active = true; pos_20_active = true;
        }
        else if( (formation_chosed==3) || (formation_chosed==24) ){
            pos_16_active = true; pos_8_active = true; pos_18_active = true; pos_20_active = true;
        }
        else if( (formation_chosed==4) || (formation_chosed==25) ){
            pos_16_active = true; pos_12_active = true; pos_14_active = true; pos_20_active = true;
        }
        else if( (formation_chosed==7) || (formation_chosed==28) ){
            pos_12_active = true; pos_13_active = true; pos_14_active = true;
        }
        else if( (formation_chosed==8) || (formation_chosed==29) ){
            pos_12_active = true; pos_8_active = true; pos_14_active = true;
        }
        else if( (formation_chosed==9) || (formation_chosed==30) ){
            pos_12_active = true; pos_18_active = true; pos_14_active = true;
        }
        else if( (formation_chosed==10) || (formation_chosed==31) ){
            pos_7_active = true; pos_18_active = true; pos_9_active = true;
        }
        else if( (formation_chosed==11) || (formation_chosed==32) ){
            pos_7_active = true; pos_13_active = true; pos_9_active = true;
        }
        else if( (formation_chosed==12) || (formation_chosed==33) ){
            pos_17_active = true; pos_13_active = true; pos_19_active = true;
        }
        else if( (formation_chosed==13) || (formation_chosed==34) ){
            pos_17_active = true; pos_8_active = true; pos_19_active = true;
        }

        //ataque (posicoes 21-25)
        if( (formation_chosed==49) ){
            // Attack: 49 uses four positions, 0 to 6 and 28 to 41 use two, 7 to 13 and 42 to 48
            // use three, and the rest, 14 to 27, use one.
            pos_21_active = true; pos_22_active = true; pos_24_active = true; pos_25_active = true;
        }
        else if( (formation_chosed==0) || (formation_chosed==1) || (formation_chosed==2) || (formation_chosed==3) || (formation_chosed==4) || (formation_chosed==5) || (formation_chosed==6)
                || (formation_chosed==28) || (formation_chosed==29) || (formation_chosed==30) || (formation_chosed==31) || (formation_chosed==32) || (formation_chosed==33) || (formation_chosed==34)
                || (formation_chosed==35) || (formation_chosed==36) || (formation_chosed==37) || (formation_chosed==38) || (formation_chosed==39) || (formation_chosed==40) || (formation_chosed==41)  ){
            pos_22_active = true; pos_24_active = true;
        }
        else if( (formation_chosed==7) || (formation_chosed==8) || (formation_chosed==9) || (formation_chosed==10) || (formation_chosed==11) || (formation_chosed==12) || (formation_chosed==13)
                || (formation_chosed==42) || (formation_chosed==43) || (formation_chosed==44) || (formation_chosed==45) || (formation_chosed==46) || (formation_chosed==47) || (formation_chosed==48) ){
            pos_21_active = true; pos_23_active = true; pos_25_active = true;
        }
        else {
            pos_23_active = true;
        }


    }

    /**
     * Runs after onCreateView and on every return to the screen, e.g. back from the starter or
     * substitute editor. It reloads only the lineup; the formation and player lists keep their
     * values from onCreateView.
     */
    @Override
    public void onResume() {
        super.onResume();

        //database query
        SQLHandler_lineup lineup_db = new SQLHandler_lineup(getActivity());
        // Replaces the map object, and the refresh chain below reads this fresh copy from the
        // table.
        lineup_hash = lineup_db.getLineup();
        lineup_db.close();

        //para definir as bolas de cada posicao
        defineStarterBalls();

        //para definir quais posicoes estao ativas
        defineActivePositions();

        //para definir a imagem onde estao os nomes e habilidades cns
        defineStartersViews();

        //depois de ter a imagem, preencher nomes
        addStartersInfo();

        //set subs info
        addSupsInfo();

        //Check Lineup
        checkLineup();



    }
}
