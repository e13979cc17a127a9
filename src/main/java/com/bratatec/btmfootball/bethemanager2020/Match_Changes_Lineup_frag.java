/*
 * Lets the user make substitutions during a match for one side, chosen by the isHome argument,
 * while both teams can be viewed in two tabs. onCreate reads the lineup maps, bench ids,
 * formations and score from the arguments, and reads the remaining substitutions and team names
 * from SQLHandler_matchSubs. onCreateView loads the Player lists and fills an on-field list and a
 * bench list. Tapped rows are recorded in two selection lists that both tabs share. The change
 * button counts the selections, checks them in checkIfsubValid and shows a dialog; on confirmation
 * commitChanges swaps the players in the lineup map and lists, writes stats for those taken off,
 * stores the new remaining count and hands everything to the host through OnChangeLineupListener.
 */
package com.bratatec.btmfootball.bethemanager2020;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.gigamole.navigationtabstrip.NavigationTabStrip;
import com.github.paolorotolo.expandableheightlistview.ExpandableHeightListView;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

/**
 * The activity this fragment attaches to must implement OnChangeLineupListener, because onAttach
 * throws otherwise. The fragment is its own click listener for the change button, and the list
 * rows and tab strip get anonymous listeners in onCreateView.
 */
public class Match_Changes_Lineup_frag extends Fragment implements View.OnClickListener {

    /**
     * Index of the tab on show: 0 for the home side, 1 for the away side. setNumPositionsFormation
     * and both row click handlers branch on it, so it must be set before they run; onCreateView
     * sets it from isHome and onStartTabSelected updates it.
     */
    private int tabChosen;
    /**
     * Side whose lineup this screen may change, read from the arguments with true as the default.
     * Only the tab matching it gets an enabled change button and rows that can be toggled, and
     * commitChanges, validationCalculus and checkIfsubValid work only on that side's lists and
     * counters.
     */
    private boolean  isHome;

    /**
     * Change button. Its clickable state and its brown or disabled background are always switched
     * together, whenever a tab is shown or an on-field row is tapped.
     */
    protected Button bt_change;

    /**
     * Labels for the remaining substitutions and for the defender, midfielder and forward counts
     * derived from the formation of the tab on show.
     */
    private TextView numSubs_label, numDef_label,numMid_label,numFor_label;

    //POsitions formation:
    private int nDEF_formation;
    /**
     * Written only by setNumPositionsFormation for the tab on show and then copied into the three
     * count labels; they are not used for validation.
     */
    private int nMID_formation;
    private int nFOR_formation;

    /**
     * Bench player ids for each side, taken from the arguments. commitChanges removes the ids of
     * the players brought on and passes both lists to the listener, so they carry the bench that
     * is left.
     */
    private ArrayList<Integer> indexSubsChosenHomeInt = new ArrayList<>();
    private ArrayList<Integer>  indexSubsChosenAwayInt = new ArrayList<>();
    /**
     * Lineup maps from slot key to player id. getPlayerLineupsArrays reads key 0 first and then
     * keys 1 to 25 in order. commitChanges replaces values in place, so every key keeps its slot
     * and only the player id under it changes.
     */
    private HashMap<Integer, Integer> LineUpHomeID = new HashMap<>();
    private HashMap<Integer, Integer> LineUpAwayID = new HashMap<>();

    /**
     * Names of the players brought on and taken off in the last committed change, paired by list
     * position so entry i in each list forms one swap; both are cleared at the start of every
     * commit.
     */
    private ArrayList<String> nameSubsIn = new ArrayList<>();
    private ArrayList<String> nameSubsOut = new ArrayList<>();

    /**
     * Player objects for each side's lineup and bench, loaded by getPlayerLineupsArrays. The
     * integers in the selection lists are positions in these lists, so these lists must not be
     * reordered while a selection is pending.
     */
    private ArrayList<Player> indexStartersChosenHome = new ArrayList<>();
    private ArrayList<Player> indexStartersChosenAway = new ArrayList<>();
    private ArrayList<Player> indexSubsChosenHome = new ArrayList<>();
    private ArrayList<Player> indexSubsChosenAway = new ArrayList<>();
    /**
     * Row positions selected in the on-field list and the bench list. One pair serves both tabs
     * and is handed to every adapter built, so switching tabs keeps the selection. commitChanges
     * sorts both lists and then clears them.
     */
    private ArrayList<Integer> indexStartersChosen = new ArrayList<>(); //depending on home/away chooses
    private ArrayList<Integer> indexSubsChosen = new ArrayList<>();//depending on home/away chooses
    /**
     * List views for on-field players and the bench; both get new adapters each time a tab is
     * shown.
     */
    private ExpandableHeightListView listviewInField;
    private ExpandableHeightListView listviewSUB;
    /**
     * Current adapters. The initial fill in onCreateView always assigns them, so later calls to
     * newSelection and notifyDataSetChanged find them set.
     */
    private Match_Changes_LineupAdapter myCustomAdapterField = null;
    private Match_Changes_LineupAdapter myCustomAdapterSUB = null;

    /**
     * Substitutions left for each side, read from SQLHandler_matchSubs in onCreate. commitChanges
     * lowers the changed side's count and writes both counts back.
     */
    private int nSubsHome;
    private int nSubsAway;
    private String homeName="";
    private String awayName="";

    /**
     * Formation ids from the arguments, defaulting to 0 when absent; setNumPositionsFormation
     * turns them into the three line counts.
     */
    private int formation_chosed_home;
    private int formation_chosed_away;

    /**
     * Current score, defaulting to 0 to 0. It is used only to choose and size the morale change
     * given to the players taken off.
     */
    private int goalsH;
    private int goalsA;

    /**
     * Filled by validationCalculus from the current selections and read by checkIfsubValid: the
     * players going out, the players coming in, and how many of each have position id 0.
     */
    private int numIn_chosen = 0, numOut_chosen = 0,numGkIn_chosen = 0, numGkOut_chosen = 0;

    /**
     * Host activity, set in onAttach and cleared in onDetach; commitChanges calls it after every
     * confirmed change.
     */
    private OnChangeLineupListener mListener;

    /**
     * Callback that gives the host the updated lineup maps, the remaining bench id lists and the
     * paired names of the players brought on and taken off.
     */
    public interface OnChangeLineupListener {
        //called when lineup changed
        void OnChangeMade(boolean isHome, HashMap<Integer, Integer> LineUpHomeID, HashMap<Integer, Integer> LineUpAwayID, ArrayList<Integer> indexSubsChosenHome,
                          ArrayList<Integer> indexSubsChosenAway, ArrayList<String> nameSubsIn,  ArrayList<String> nameSubsOut);
    }

    /**
     * Creates the fragment without arguments. The caller has to set the arguments bundle before
     * onCreate runs, because onCreate loads the lineups, score, formations and substitution data
     * only when the bundle is present.
     */
    public static Match_Changes_Lineup_frag newInstance() {
        Match_Changes_Lineup_frag fragment = new Match_Changes_Lineup_frag();
        return fragment;
    }

    public Match_Changes_Lineup_frag() {
        // Required empty public constructor
    }

    /**
     * Copies the lineups, bench ids, side, formations and score from the arguments, then reads the
     * remaining substitutions and team names from the match-subs table. Without an arguments
     * bundle none of this runs and every field keeps its initializer value: empty maps and lists,
     * empty names and zero counts.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Unchecked casts: the bundle must hold maps from Integer keys to Integer player ids
            // under these keys, or later reads fail with a ClassCastException.
            LineUpHomeID = (HashMap) getArguments().getSerializable("LineUpHomeID");
            LineUpAwayID = (HashMap) getArguments().getSerializable("LineUpAwayID");
            indexSubsChosenHomeInt = getArguments().getIntegerArrayList("indexSubsChosenHome");
            indexSubsChosenAwayInt = getArguments().getIntegerArrayList("indexSubsChosenAway");

            // Defaults to the home side when the key is missing.
            isHome = getArguments().getBoolean("isHome", true);
            formation_chosed_home = getArguments().getInt("formation_now_home",0);
            formation_chosed_away = getArguments().getInt("formation_now_away",0);

            // With both goal values missing the score is 0 to 0, which leaves morale unchanged on
            // commit.
            goalsH = getArguments().getInt("goalsH",0);
            goalsA = getArguments().getInt("goalsA",0);

            // The helper is opened and closed inside this block, and only the four values read
            // here are kept in fields.
            SQLHandler_matchSubs databaseHelper_subs;
            databaseHelper_subs = new SQLHandler_matchSubs(getActivity());
            nSubsHome = databaseHelper_subs.getSubsHome();
            nSubsAway = databaseHelper_subs.getSubsAway();
            homeName = databaseHelper_subs.getHomeName();
            awayName = databaseHelper_subs.getAwayName();
            databaseHelper_subs.close();
        }
    }



    /**
     * Builds the screen. It selects the tab for the side given by isHome, computes the formation
     * counts and loads the player lists, fills both list views for that tab, and installs the tab,
     * row and button listeners. The order matters: tabChosen is set before
     * setNumPositionsFormation reads it, and the player lists are loaded before any adapter is
     * built from them.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Formats the counts as whole numbers. Digit grouping follows the default locale, which
        // only matters for values of a thousand or more.
        NumberFormat nf = NumberFormat.getInstance();
        nf.setMaximumFractionDigits(0);
        nf.setMinimumFractionDigits(0);

        View view = inflater.inflate(R.layout.fragment_match_changes_lineup_frag, container, false);

        numDef_label =  view.findViewById(R.id.changes_numDEF);
        numMid_label =  view.findViewById(R.id.changes_numMID);
        numFor_label =  view.findViewById(R.id.changes_numFOR);
        numSubs_label =  view.findViewById(R.id.matchSub_numSub);

        NavigationTabStrip matchSubs_tabstrip = view.findViewById(R.id.changesLineup_tabstrip);
        // Tab 0 is the home team and tab 1 the away team, matching the meaning of tabChosen
        // everywhere else.
        matchSubs_tabstrip.setTitles(homeName,awayName);
        if(isHome){
            matchSubs_tabstrip.setTabIndex(0, true);
            tabChosen = 0;
        }else{
            matchSubs_tabstrip.setTabIndex(1, true);
            tabChosen = 1;
        }
        //get formation
        setNumPositionsFormation();
        // Must run before the adapters below, because it fills the Player lists they are built
        // from.
        getPlayerLineupsArrays();

        // Shows the counts for the tab chosen at start; formation 0, for example, gives 4, 4 and
        // 2.
        numDef_label.setText(nf.format(nDEF_formation));
        numMid_label.setText(nf.format(nMID_formation));
        numFor_label.setText(nf.format(nFOR_formation));

        listviewInField = view.findViewById(R.id.listview_changes_starter);
        listviewSUB = view.findViewById(R.id.listview_changes_sub);
        bt_change= view.findViewById(R.id.bt_matchSub);
        // The fragment itself handles the click; onClick validates the selection and opens the
        // dialog.
        bt_change.setOnClickListener(this);

        // On a tab change, onStartTabSelected records the new index first. onEndTabSelected then
        // recomputes the formation counts, updates the remaining-substitution label and builds new
        // adapters for that tab's lists.
        matchSubs_tabstrip.setOnTabStripSelectedIndexListener(new NavigationTabStrip.OnTabStripSelectedIndexListener() {
            @Override
            public void onStartTabSelected(String title, int index) {
                // This index is read by onEndTabSelected and by the row click handlers, so it has
                // to be set before either of them runs.
                tabChosen=index;
            }
            @Override
            public void onEndTabSelected(String title, int index) {
                // Local formatter with the same whole-number settings as the one in onCreateView.
                NumberFormat nf = NumberFormat.getInstance();
                nf.setMaximumFractionDigits(0);
                nf.setMinimumFractionDigits(0);

                // Home tab: the adapters get the home lists. The last adapter argument is true and
                // the button is enabled only when isHome is true, so the away user sees the home
                // team read-only. The same selection lists are passed in every case.
                if(tabChosen == 0){
                    //calculate/define formation numbers:
                    setNumPositionsFormation();
                    numDef_label.setText(nf.format(nDEF_formation));
                    numMid_label.setText(nf.format(nMID_formation));
                    numFor_label.setText(nf.format(nFOR_formation));
                    // The remaining-substitution label is set only here and in the initial fill
                    // below; setNumPositionsFormation does not touch it.
                    numSubs_label.setText(nf.format(nSubsHome));
                    if(isHome){
                        listviewInField.setFocusable(false);
                        // Arguments: the Player list to show, the shared selection list, and
                        // whether this tab belongs to the side being changed.
                        myCustomAdapterField = new  Match_Changes_LineupAdapter(getActivity(), indexStartersChosenHome, indexStartersChosen, true);
                        listviewInField.setAdapter(myCustomAdapterField);
                        listviewInField.setExpanded(true);
                        myCustomAdapterField.notifyDataSetChanged();

                        listviewSUB.setFocusable(false);
                        myCustomAdapterSUB = new  Match_Changes_LineupAdapter(getActivity(), indexSubsChosenHome, indexSubsChosen, true);
                        listviewSUB.setAdapter(myCustomAdapterSUB);
                        listviewSUB.setExpanded(true);
                        myCustomAdapterSUB.notifyDataSetChanged();
                        bt_change.setClickable(true);
                        bt_change.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.bt_brown));
                    }else{
                        listviewInField.setFocusable(false);
                        // The home team shown to an away user: the last argument is false and the
                        // button is disabled below.
                        myCustomAdapterField = new  Match_Changes_LineupAdapter(getActivity(), indexStartersChosenHome, indexStartersChosen, false);
                        listviewInField.setAdapter(myCustomAdapterField);
                        listviewInField.setExpanded(true);
                        myCustomAdapterField.notifyDataSetChanged();

                        listviewSUB.setFocusable(false);
                        myCustomAdapterSUB = new  Match_Changes_LineupAdapter(getActivity(), indexSubsChosenHome, indexSubsChosen, false);
                        listviewSUB.setAdapter(myCustomAdapterSUB);
                        listviewSUB.setExpanded(true);
                        myCustomAdapterSUB.notifyDataSetChanged();
                        bt_change.setClickable(false);
                        bt_change.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.bt_disabled));
                    }

                }else{//away
                    //calculate/define formation numbers:
                    setNumPositionsFormation();
                    // The away tab mirrors the home branch with the away lists and nSubsAway, and
                    // is enabled only when isHome is false.
                    numDef_label.setText(nf.format(nDEF_formation));
                    numMid_label.setText(nf.format(nMID_formation));
                    numFor_label.setText(nf.format(nFOR_formation));
                    numSubs_label.setText(nf.format(nSubsAway));
                    if(!isHome){
                        listviewInField.setFocusable(false);
                        myCustomAdapterField = new  Match_Changes_LineupAdapter(getActivity(), indexStartersChosenAway, indexStartersChosen, true);
                        listviewInField.setAdapter(myCustomAdapterField);
                        listviewInField.setExpanded(true);
                        myCustomAdapterField.notifyDataSetChanged();

                        listviewSUB.setFocusable(false);
                        myCustomAdapterSUB = new  Match_Changes_LineupAdapter(getActivity(), indexSubsChosenAway, indexSubsChosen, true);
                        listviewSUB.setAdapter(myCustomAdapterSUB);
                        listviewSUB.setExpanded(true);
                        myCustomAdapterSUB.notifyDataSetChanged();
                        bt_change.setClickable(true);
                        bt_change.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.bt_brown));
                    }else{
                        listviewInField.setFocusable(false);
                        myCustomAdapterField = new  Match_Changes_LineupAdapter(getActivity(), indexStartersChosenAway, indexStartersChosen, false);
                        listviewInField.setAdapter(myCustomAdapterField);
                        listviewInField.setExpanded(true);
                        myCustomAdapterField.notifyDataSetChanged();

                        listviewSUB.setFocusable(false);
                        myCustomAdapterSUB = new  Match_Changes_LineupAdapter(getActivity(), indexSubsChosenAway, indexSubsChosen, false);
                        listviewSUB.setAdapter(myCustomAdapterSUB);
                        listviewSUB.setExpanded(true);
                        myCustomAdapterSUB.notifyDataSetChanged();
                        bt_change.setClickable(false);
                        bt_change.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.bt_disabled));
                    }
                }
            }
        });

        //intial data populate
        if(tabChosen == 0){
            // Initial fill, using the same rules as onEndTabSelected. Because tabChosen was just
            // set from isHome, at creation only the branch where the tab matches the side being
            // changed runs.
            numSubs_label.setText(nf.format(nSubsHome));
            if(isHome){
                listviewInField.setFocusable(false);
                myCustomAdapterField = new  Match_Changes_LineupAdapter(getActivity(), indexStartersChosenHome, indexStartersChosen, true);
                listviewInField.setAdapter(myCustomAdapterField);
                listviewInField.setExpanded(true);
                myCustomAdapterField.notifyDataSetChanged();

                listviewSUB.setFocusable(false);
                myCustomAdapterSUB = new  Match_Changes_LineupAdapter(getActivity(), indexSubsChosenHome, indexSubsChosen, true);
                listviewSUB.setAdapter(myCustomAdapterSUB);
                listviewSUB.setExpanded(true);
                myCustomAdapterSUB.notifyDataSetChanged();
                bt_change.setClickable(true);
                bt_change.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.bt_brown));

            }else{
                listviewInField.setFocusable(false);
                myCustomAdapterField = new  Match_Changes_LineupAdapter(getActivity(), indexStartersChosenHome, indexStartersChosen, false);
                listviewInField.setAdapter(myCustomAdapterField);
                listviewInField.setExpanded(true);
                myCustomAdapterField.notifyDataSetChanged();

                listviewSUB.setFocusable(false);
                myCustomAdapterSUB = new  Match_Changes_LineupAdapter(getActivity(), indexSubsChosenHome, indexSubsChosen, false);
                listviewSUB.setAdapter(myCustomAdapterSUB);
                listviewSUB.setExpanded(true);
                myCustomAdapterSUB.notifyDataSetChanged();
                bt_change.setClickable(false);
                bt_change.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.bt_disabled));
            }

        }else{ //away
            numSubs_label.setText(nf.format(nSubsAway));
            if(!isHome){
                listviewInField.setFocusable(false);
                myCustomAdapterField = new  Match_Changes_LineupAdapter(getActivity(), indexStartersChosenAway, indexStartersChosen, true);
                listviewInField.setAdapter(myCustomAdapterField);
                listviewInField.setExpanded(true);
                myCustomAdapterField.notifyDataSetChanged();

                listviewSUB.setFocusable(false);
                myCustomAdapterSUB = new  Match_Changes_LineupAdapter(getActivity(), indexSubsChosenAway, indexSubsChosen, true);
                listviewSUB.setAdapter(myCustomAdapterSUB);
                listviewSUB.setExpanded(true);
                myCustomAdapterSUB.notifyDataSetChanged();
                bt_change.setClickable(true);
                bt_change.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.bt_brown));
            }else{
                listviewInField.setFocusable(false);
                myCustomAdapterField = new  Match_Changes_LineupAdapter(getActivity(), indexStartersChosenAway, indexStartersChosen, false);
                listviewInField.setAdapter(myCustomAdapterField);
                listviewInField.setExpanded(true);
                myCustomAdapterField.notifyDataSetChanged();

                listviewSUB.setFocusable(false);
                myCustomAdapterSUB = new  Match_Changes_LineupAdapter(getActivity(), indexSubsChosenAway, indexSubsChosen, false);
                listviewSUB.setAdapter(myCustomAdapterSUB);
                listviewSUB.setExpanded(true);
                myCustomAdapterSUB.notifyDataSetChanged();
                bt_change.setClickable(false);
                bt_change.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.bt_disabled));
            }
        }

        // Toggles an on-field row in indexStartersChosen and animates the circle inside that row.
        // Only the tab of the side being changed accepts the toggle. On the other tab a click just
        // leaves the change button disabled.
        listviewInField.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
                // Colors for the animations: the on-field list uses the dark green ball color and
                // the bench list uses the red one.
                final Context context = getActivity().getApplicationContext();
                int colorPrimary = ContextCompat.getColor(context, R.color.primary);
                int colorBall = ContextCompat.getColor(context, R.color.ball_darkgreen);
                int colorAccent = ContextCompat.getColor(context, R.color.accent);

                //outside selection - Animations added
                ValueAnimator valueAnimatorBorderIn = ValueAnimator.ofObject(new ArgbEvaluator(), colorAccent, colorBall);
                // Six 550 ms color animators are built on every click, but only three are started.
                // Selecting runs the In set: fill goes from primary to the ball color, border from
                // accent to the ball color, text from accent to primary. Deselecting runs the Out
                // set, which reverses each of those.
                valueAnimatorBorderIn.setDuration(550);
                ValueAnimator valueAnimatorTextIn = ValueAnimator.ofObject(new ArgbEvaluator(), colorAccent, colorPrimary);
                valueAnimatorTextIn.setDuration(550);
                ValueAnimator valueAnimatorBorderOut = ValueAnimator.ofObject(new ArgbEvaluator(), colorBall, colorAccent);
                valueAnimatorBorderOut.setDuration(550);
                ValueAnimator valueAnimatorSolidIn = ValueAnimator.ofObject(new ArgbEvaluator(), colorPrimary, colorBall);
                valueAnimatorSolidIn.setDuration(550);
                ValueAnimator valueAnimatorSolidOut = ValueAnimator.ofObject(new ArgbEvaluator(), colorBall, colorPrimary);
                valueAnimatorSolidOut.setDuration(550);
                ValueAnimator valueAnimatorTextOut = ValueAnimator.ofObject(new ArgbEvaluator(), colorPrimary, colorAccent);
                valueAnimatorTextOut.setDuration(550);

                //for the CircularTextView
                final CircularTextView viewElement = (CircularTextView) view.findViewById(R.id.marketplace_circle);
                // The circle inside the clicked row receives the animated colors. On tab 0 the
                // button is enabled first, and the not-home branch below disables it again.
                if(tabChosen == 0){//(tab_chosen==0)
                    bt_change.setClickable(true);
                    bt_change.setBackground(ContextCompat.getDrawable(context, R.drawable.bt_brown));
                    if(isHome){
                        //false when the position is already selected
                        boolean containAt_temp = true;
                        // Looks for this row in the selection; containAt_temp turns false if the
                        // row is already selected. For example, position 3 in [1, 3] gives false.
                        for(int i = 0; i < indexStartersChosen.size(); i++){
                            if(indexStartersChosen.get(i)==position)
                                containAt_temp=false;
                        }
                        //toggle selection
                        if(containAt_temp==false){
                            //it has index position
                            int index_misrecorded=0;
                            // Finds where the row sits in the selection. A position appears at
                            // most once, because it is added only when it is absent.
                            for(int i = 0; i < indexStartersChosen.size(); i++){
                                if(indexStartersChosen.get(i)==position)
                                    index_misrecorded=i;
                            }
                            // index_misrecorded is an int, so this removes by list index rather
                            // than by Integer value; removing index 1 from [1, 3] leaves [1].
                            indexStartersChosen.remove(index_misrecorded);
                            valueAnimatorSolidOut.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                @Override
                                public void onAnimationUpdate(ValueAnimator animator) {
                                    // ArgbEvaluator yields each interpolated color as an Integer,
                                    // which is cast back to int for the circle's fill.
                                    viewElement.setSolidColor((int) animator.getAnimatedValue());
                                }
                            });
                            valueAnimatorSolidOut.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                }
                            });
                            valueAnimatorSolidOut.start();
                            //
                            valueAnimatorBorderOut.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                @Override
                                public void onAnimationUpdate(ValueAnimator animator) {
                                    viewElement.setStrokeColor((int) animator.getAnimatedValue());
                                }
                            });
                            valueAnimatorBorderOut.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                }
                            });
                            valueAnimatorBorderOut.start();
                            //
                            valueAnimatorTextOut.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                @Override
                                public void onAnimationUpdate(ValueAnimator animator) {
                                    viewElement.setTextColor((int) animator.getAnimatedValue());
                                }
                            });
                            valueAnimatorTextOut.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                }
                            });
                            valueAnimatorTextOut.start();
                        }else{
                            // The row was not selected, so its position is appended. The selection
                            // follows click order until commitChanges sorts it.
                            indexStartersChosen.add(position);
                            valueAnimatorSolidIn.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                @Override
                                public void onAnimationUpdate(ValueAnimator animator) {
                                    viewElement.setSolidColor((int) animator.getAnimatedValue());
                                }
                            });
                            valueAnimatorSolidIn.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                }
                            });
                            valueAnimatorSolidIn.start();
                            //
                            valueAnimatorBorderIn.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                @Override
                                public void onAnimationUpdate(ValueAnimator animator) {
                                    viewElement.setStrokeColor((int) animator.getAnimatedValue());
                                }
                            });
                            valueAnimatorBorderIn.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                }
                            });
                            valueAnimatorBorderIn.start();
                            //
                            valueAnimatorTextIn.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                @Override
                                public void onAnimationUpdate(ValueAnimator animator) {
                                    viewElement.setTextColor((int) animator.getAnimatedValue());
                                }
                            });
                            valueAnimatorTextIn.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                }
                            });
                            valueAnimatorTextIn.start();
                        }

                    }else{//not home
                        // Rows of the side not being changed cannot be toggled, and the button
                        // goes back to disabled.
                        bt_change.setClickable(false);
                        bt_change.setBackground(ContextCompat.getDrawable(context, R.drawable.bt_disabled));
                    }
                } else{ //(tab_chosen==1)
                    // Tab 1 repeats the toggle for the away side and allows it only when isHome is
                    // false. Here the button is enabled only inside the allowed branch.
                    if(!isHome){
                        bt_change.setClickable(true);
                        bt_change.setBackground(ContextCompat.getDrawable(context, R.drawable.bt_brown));
                        //false when the position is already selected
                        boolean containAt_temp = true;
                        // Same presence scan as on tab 0, run on the shared starter selection.
                        for(int i = 0; i < indexStartersChosen.size(); i++){
                            if(indexStartersChosen.get(i)==position)
                                containAt_temp=false;
                        }
                        //toggle selection
                        if(containAt_temp==false){
                            //it has index position
                            int index_misrecorded=0;
                            for(int i = 0; i < indexStartersChosen.size(); i++){
                                if(indexStartersChosen.get(i)==position)
                                    index_misrecorded=i;
                            }
                            // Removes by list index, as on tab 0.
                            indexStartersChosen.remove(index_misrecorded);
                            valueAnimatorSolidOut.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                @Override
                                public void onAnimationUpdate(ValueAnimator animator) {
                                    viewElement.setSolidColor((int) animator.getAnimatedValue());
                                }
                            });
                            valueAnimatorSolidOut.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                }
                            });
                            valueAnimatorSolidOut.start();
                            //
                            valueAnimatorBorderOut.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                @Override
                                public void onAnimationUpdate(ValueAnimator animator) {
                                    viewElement.setStrokeColor((int) animator.getAnimatedValue());
                                }
                            });
                            valueAnimatorBorderOut.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                }
                            });
                            valueAnimatorBorderOut.start();
                            //
                            valueAnimatorTextOut.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                @Override
                                public void onAnimationUpdate(ValueAnimator animator) {
                                    viewElement.setTextColor((int) animator.getAnimatedValue());
                                }
                            });
                            valueAnimatorTextOut.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                }
                            });
                            valueAnimatorTextOut.start();
                        }else{
                            // Appends the newly selected on-field row of the away side.
                            indexStartersChosen.add(position);
                            valueAnimatorSolidIn.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                @Override
                                public void onAnimationUpdate(ValueAnimator animator) {
                                    viewElement.setSolidColor((int) animator.getAnimatedValue());
                                }
                            });
                            valueAnimatorSolidIn.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                }
                            });
                            valueAnimatorSolidIn.start();
                            //
                            valueAnimatorBorderIn.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                @Override
                                public void onAnimationUpdate(ValueAnimator animator) {
                                    viewElement.setStrokeColor((int) animator.getAnimatedValue());
                                }
                            });
                            valueAnimatorBorderIn.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                }
                            });
                            valueAnimatorBorderIn.start();
                            //
                            valueAnimatorTextIn.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                @Override
                                public void onAnimationUpdate(ValueAnimator animator) {
                                    viewElement.setTextColor((int) animator.getAnimatedValue());
                                }
                            });
                            valueAnimatorTextIn.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                }
                            });
                            valueAnimatorTextIn.start();
                        }
                    }else{//not away
                        bt_change.setClickable(false);
                        bt_change.setBackground(ContextCompat.getDrawable(context, R.drawable.bt_disabled));
                    }
                }

            }
        });
        // Gives the field adapter built above the shared starter selection as well.
        myCustomAdapterField.newSelection(indexStartersChosen);

        // Toggles bench rows in indexSubsChosen with the same animations, using red as the ball
        // color. Unlike the on-field handler it never changes the change button. On the tab of the
        // side not being changed, a click changes nothing.
        listviewSUB.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
                final Context context = getActivity().getApplicationContext();
                int colorPrimary = ContextCompat.getColor(context, R.color.primary);
                int colorBall = ContextCompat.getColor(context, R.color.ball_red);
                int colorAccent = ContextCompat.getColor(context, R.color.accent);

                //outside selection - Animations added
                ValueAnimator valueAnimatorBorderIn = ValueAnimator.ofObject(new ArgbEvaluator(), colorAccent, colorBall);
                valueAnimatorBorderIn.setDuration(550);
                ValueAnimator valueAnimatorTextIn = ValueAnimator.ofObject(new ArgbEvaluator(), colorAccent, colorPrimary);
                valueAnimatorTextIn.setDuration(550);
                ValueAnimator valueAnimatorBorderOut = ValueAnimator.ofObject(new ArgbEvaluator(), colorBall, colorAccent);
                valueAnimatorBorderOut.setDuration(550);
                ValueAnimator valueAnimatorSolidIn = ValueAnimator.ofObject(new ArgbEvaluator(), colorPrimary, colorBall);
                valueAnimatorSolidIn.setDuration(550);
                ValueAnimator valueAnimatorSolidOut = ValueAnimator.ofObject(new ArgbEvaluator(), colorBall, colorPrimary);
                valueAnimatorSolidOut.setDuration(550);
                ValueAnimator valueAnimatorTextOut = ValueAnimator.ofObject(new ArgbEvaluator(), colorPrimary, colorAccent);
                valueAnimatorTextOut.setDuration(550);
                //for the CircularTextView
                final CircularTextView viewElement = (CircularTextView) view.findViewById(R.id.marketplace_circle);

                if(tabChosen == 0){//(tab_chosen==0)
                    if(isHome){
                        //false when the position is already selected
                        boolean containAt_temp = true;
                        // Same presence scan as for starters, run against the bench selection.
                        for(int i = 0; i < indexSubsChosen.size(); i++){
                            if(indexSubsChosen.get(i)==position)
                                containAt_temp=false;
                        }
                        //toggle selection
                        if(containAt_temp==false){
                            //it has index position
                            int index_misrecorded=0;
                            for(int i = 0; i < indexSubsChosen.size(); i++){
                                if(indexSubsChosen.get(i)==position)
                                    index_misrecorded=i;
                            }
                            // index_misrecorded is an int, so this removes the entry at that list
                            // index.
                            indexSubsChosen.remove(index_misrecorded);
                            valueAnimatorSolidOut.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                @Override
                                public void onAnimationUpdate(ValueAnimator animator) {
                                    viewElement.setSolidColor((int) animator.getAnimatedValue());
                                }
                            });
                            valueAnimatorSolidOut.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                }
                            });
                            valueAnimatorSolidOut.start();
                            //
                            valueAnimatorBorderOut.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                @Override
                                public void onAnimationUpdate(ValueAnimator animator) {
                                    viewElement.setStrokeColor((int) animator.getAnimatedValue());
                                }
                            });
                            valueAnimatorBorderOut.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                }
                            });
                            valueAnimatorBorderOut.start();
                            //
                            valueAnimatorTextOut.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                @Override
                                public void onAnimationUpdate(ValueAnimator animator) {
                                    viewElement.setTextColor((int) animator.getAnimatedValue());
                                }
                            });
                            valueAnimatorTextOut.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                }
                            });
                            valueAnimatorTextOut.start();
                        }else{
                            // Appends the bench row position; commitChanges sorts it before
                            // pairing bench rows with starters.
                            indexSubsChosen.add(position);

                            valueAnimatorSolidIn.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                @Override
                                public void onAnimationUpdate(ValueAnimator animator) {
                                    viewElement.setSolidColor((int) animator.getAnimatedValue());
                                }
                            });
                            valueAnimatorSolidIn.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                }
                            });
                            valueAnimatorSolidIn.start();
                            //
                            valueAnimatorBorderIn.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                @Override
                                public void onAnimationUpdate(ValueAnimator animator) {
                                    viewElement.setStrokeColor((int) animator.getAnimatedValue());
                                }
                            });
                            valueAnimatorBorderIn.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                }
                            });
                            valueAnimatorBorderIn.start();
                            //
                            valueAnimatorTextIn.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                @Override
                                public void onAnimationUpdate(ValueAnimator animator) {
                                    viewElement.setTextColor((int) animator.getAnimatedValue());
                                }
                            });
                            valueAnimatorTextIn.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                }
                            });
                            valueAnimatorTextIn.start();
                        }
                    }
                } else{ //(tab_chosen==1)
                    if(!isHome){
                        //false when the position is already selected
                        boolean containAt_temp = true;
                        // Away-side bench toggle, allowed only when isHome is false.
                        for(int i = 0; i < indexSubsChosen.size(); i++){
                            if(indexSubsChosen.get(i)==position)
                                containAt_temp=false;
                        }
                        //toggle selection
                        if(containAt_temp==false){
                            //it has index position
                            int index_misrecorded=0;
                            for(int i = 0; i < indexSubsChosen.size(); i++){
                                if(indexSubsChosen.get(i)==position)
                                    index_misrecorded=i;
                            }
                            // Removes the away bench row by list index.
                            indexSubsChosen.remove(index_misrecorded);
                            valueAnimatorSolidOut.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                @Override
                                public void onAnimationUpdate(ValueAnimator animator) {
                                    viewElement.setSolidColor((int) animator.getAnimatedValue());
                                }
                            });
                            valueAnimatorSolidOut.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                }
                            });
                            valueAnimatorSolidOut.start();
                            //
                            valueAnimatorBorderOut.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                @Override
                                public void onAnimationUpdate(ValueAnimator animator) {
                                    viewElement.setStrokeColor((int) animator.getAnimatedValue());
                                }
                            });
                            valueAnimatorBorderOut.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                }
                            });
                            valueAnimatorBorderOut.start();
                            //
                            valueAnimatorTextOut.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                @Override
                                public void onAnimationUpdate(ValueAnimator animator) {
                                    viewElement.setTextColor((int) animator.getAnimatedValue());
                                }
                            });
                            valueAnimatorTextOut.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                }
                            });
                            valueAnimatorTextOut.start();

                        }else{
                            // Appends the newly selected away bench row.
                            indexSubsChosen.add(position);

                            valueAnimatorSolidIn.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                @Override
                                public void onAnimationUpdate(ValueAnimator animator) {
                                    viewElement.setSolidColor((int) animator.getAnimatedValue());
                                }
                            });
                            valueAnimatorSolidIn.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                }
                            });
                            valueAnimatorSolidIn.start();
                            //
                            valueAnimatorBorderIn.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                @Override
                                public void onAnimationUpdate(ValueAnimator animator) {
                                    viewElement.setStrokeColor((int) animator.getAnimatedValue());
                                }
                            });
                            valueAnimatorBorderIn.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                }
                            });
                            valueAnimatorBorderIn.start();
                            //
                            valueAnimatorTextIn.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                @Override
                                public void onAnimationUpdate(ValueAnimator animator) {
                                    viewElement.setTextColor((int) animator.getAnimatedValue());
                                }
                            });
                            valueAnimatorTextIn.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                }
                            });
                            valueAnimatorTextIn.start();
                        }
                    }
                }

            }
        });
        // The bench adapter gets the shared bench selection in the same way the field adapter got
        // the starter selection.
        myCustomAdapterSUB.newSelection(indexSubsChosen);

        return view;
    }


    /**
     * Turns the lineup maps into ordered id lists and loads Player objects for both sides' lineups
     * and benches. Key 0 goes first, then keys 1 to 25 in ascending order, whatever order the map
     * iterates in. Keys above 25 or below 0 are skipped. For example, the map {1:25, 0:11, 2:30}
     * gives the ids [11, 25, 30].
     */
    private void getPlayerLineupsArrays(){
        ArrayList<Integer> indexStartersChosenHome_intID = new ArrayList<>();
        ArrayList<Integer> indexStartersChosenAway_intID = new ArrayList<>();

        // Key 0 is added directly, before the loop that starts at key 1.
        indexStartersChosenHome_intID.add(LineUpHomeID.get(0));
        indexStartersChosenAway_intID.add(LineUpAwayID.get(0));

        // The whole map is scanned once for each key from 1 to 25, so ids come out in key order.
        // Map keys are unique, so each key adds at most one id.
        for(int i=1; i<=25; i++){
            for (Map.Entry<Integer, Integer> entry : LineUpHomeID.entrySet()) {
                if(entry.getKey()==i)
                    indexStartersChosenHome_intID.add(entry.getValue());
            }
            for (Map.Entry<Integer, Integer> entry : LineUpAwayID.entrySet()) {
                if(entry.getKey()==i)
                    indexStartersChosenAway_intID.add(entry.getValue());
            }
        }

        // One player helper serves all four loads and is closed after them. The selection lists
        // index into the lists returned here.
        SQLHandler_player databaseHelper_player;
        databaseHelper_player = new SQLHandler_player(getActivity());
        indexStartersChosenHome = databaseHelper_player.getPlayers(indexStartersChosenHome_intID);
        indexStartersChosenAway = databaseHelper_player.getPlayers(indexStartersChosenAway_intID);

        indexSubsChosenHome = databaseHelper_player.getPlayers(indexSubsChosenHomeInt);
        indexSubsChosenAway = databaseHelper_player.getPlayers(indexSubsChosenAwayInt);

        databaseHelper_player.close();
    }

    //number of defenders, midfielders and forwards for the selected team's formation
    private void setNumPositionsFormation(){
        // Maps the formation id of the tab on show to line counts. Defenders: ids 0–20 and 49 give
        // 4, ids 21–34 give 5, all others give 3. Midfielders: ids 7–13 and 28–34 give 3, id 49
        // gives 2, ids 14–19 and 35–41 give 5, all others give 4. Forwards: id 49 gives 4, ids 0–6
        // and 28–41 give 2, ids 7–13 and 42–48 give 3, all others give 1. For example, id 28 gives
        // 5, 3 and 2, and ids outside 0–49 give 3, 4 and 1.
        if(tabChosen == 0){//home
            //defence
            if(formation_chosed_home==0 || formation_chosed_home==1 || formation_chosed_home==2 || formation_chosed_home==3 || formation_chosed_home==4
                    || formation_chosed_home==5 || formation_chosed_home==6 || formation_chosed_home==7 || formation_chosed_home==8 || formation_chosed_home==9
                    || formation_chosed_home==10 || formation_chosed_home==11 || formation_chosed_home==12
                    || formation_chosed_home==13 || formation_chosed_home==14 || formation_chosed_home==15 || formation_chosed_home==16 || formation_chosed_home==17
                    || formation_chosed_home==18 || formation_chosed_home==19 || formation_chosed_home==20 || formation_chosed_home==49)
                nDEF_formation = 4;
            else if(formation_chosed_home==21 || formation_chosed_home==22 || formation_chosed_home==23 || formation_chosed_home==24 || formation_chosed_home==25
                    || formation_chosed_home==26 || formation_chosed_home==27 || formation_chosed_home==28 || formation_chosed_home==29 || formation_chosed_home==30
                    || formation_chosed_home==31 || formation_chosed_home==32 || formation_chosed_home==33 || formation_chosed_home==34)
                nDEF_formation = 5;
            else
                nDEF_formation = 3;
            //mid
            if(formation_chosed_home==7 || formation_chosed_home==8 || formation_chosed_home==9 || formation_chosed_home==10 || formation_chosed_home==11
                    || formation_chosed_home==12 || formation_chosed_home==13 || formation_chosed_home==28 || formation_chosed_home==29 || formation_chosed_home==30
                    || formation_chosed_home==31 || formation_chosed_home==32 || formation_chosed_home==33 || formation_chosed_home==34)
                nMID_formation = 3;
            else if(formation_chosed_home==49)
                nMID_formation = 2;
            else if(formation_chosed_home==14 || formation_chosed_home==15 || formation_chosed_home==16|| formation_chosed_home==17 || formation_chosed_home==18
                    || formation_chosed_home==19 || formation_chosed_home==35 || formation_chosed_home==36 || formation_chosed_home==37 || formation_chosed_home==38
                    || formation_chosed_home==39 || formation_chosed_home==40 || formation_chosed_home==41)
                nMID_formation = 5;
            else
                nMID_formation = 4;
            //forw
            if(formation_chosed_home==49)
                nFOR_formation = 4;
            else if(formation_chosed_home==0 || formation_chosed_home==1 || formation_chosed_home==2 || formation_chosed_home==3 || formation_chosed_home==4
                    || formation_chosed_home==5 || formation_chosed_home==6 || formation_chosed_home==28 || formation_chosed_home==29 || formation_chosed_home==30
                    || formation_chosed_home==31 || formation_chosed_home==32 || formation_chosed_home==33 || formation_chosed_home==34
                    || formation_chosed_home==35 || formation_chosed_home==36 || formation_chosed_home==37 || formation_chosed_home==38 || formation_chosed_home==39
                    || formation_chosed_home==40 || formation_chosed_home==41)
                nFOR_formation = 2;
            else if(formation_chosed_home==7 || formation_chosed_home==8 || formation_chosed_home==9 || formation_chosed_home==10 || formation_chosed_home==11
                    || formation_chosed_home==12 || formation_chosed_home==13 || formation_chosed_home==42 || formation_chosed_home==43
                    || formation_chosed_home==44 || formation_chosed_home==45 || formation_chosed_home==46 || formation_chosed_home==47 || formation_chosed_home==48)
                nFOR_formation = 3;
            else
                nFOR_formation = 1;
        }else{//away!!!
            //defence
            if(formation_chosed_away==0 || formation_chosed_away==1 || formation_chosed_away==2 || formation_chosed_away==3 || formation_chosed_away==4
                    || formation_chosed_away==5 || formation_chosed_away==6 || formation_chosed_away==7 || formation_chosed_away==8 || formation_chosed_away==9
                    || formation_chosed_away==10 || formation_chosed_away==11 || formation_chosed_away==12 || formation_chosed_away==13
                    || formation_chosed_away==14 || formation_chosed_away==15 || formation_chosed_away==16 || formation_chosed_away==17 || formation_chosed_away==18
                    || formation_chosed_away==19 || formation_chosed_away==20 || formation_chosed_away==49)
                nDEF_formation = 4;
            else if(formation_chosed_away==21 || formation_chosed_away==22 || formation_chosed_away==23 || formation_chosed_away==24 || formation_chosed_away==25
                    || formation_chosed_away==26 || formation_chosed_away==27 || formation_chosed_away==28 || formation_chosed_away==29 || formation_chosed_away==30
                    || formation_chosed_away==31 || formation_chosed_away==32 || formation_chosed_away==33 || formation_chosed_away==34)
                nDEF_formation = 5;
            else
                nDEF_formation = 3;
            //mid
            if(formation_chosed_away==7 || formation_chosed_away==8 || formation_chosed_away==9 || formation_chosed_away==10 || formation_chosed_away==11
                    || formation_chosed_away==12 || formation_chosed_away==13 || formation_chosed_away==28 || formation_chosed_away==29 || formation_chosed_away==30
                    || formation_chosed_away==31 || formation_chosed_away==32 || formation_chosed_away==33 || formation_chosed_away==34)
                nMID_formation = 3;
            else if(formation_chosed_away==49)
                nMID_formation = 2;
            else if(formation_chosed_away==14 || formation_chosed_away==15 || formation_chosed_away==16|| formation_chosed_away==17 || formation_chosed_away==18
                    || formation_chosed_away==19 || formation_chosed_away==35 || formation_chosed_away==36 || formation_chosed_away==37 || formation_chosed_away==38
                    || formation_chosed_away==39 || formation_chosed_away==40 || formation_chosed_away==41)
                nMID_formation = 5;
            else
                nMID_formation = 4;
            //forw
            if(formation_chosed_away==49)
                nFOR_formation = 4;
            else if(formation_chosed_away==0 || formation_chosed_away==1 || formation_chosed_away==2 || formation_chosed_away==3 || formation_chosed_away==4
                    || formation_chosed_away==5 || formation_chosed_away==6 || formation_chosed_away==28 || formation_chosed_away==29 || formation_chosed_away==30
                    || formation_chosed_away==31 || formation_chosed_away==32 || formation_chosed_away==33 || formation_chosed_away==34
                    || formation_chosed_away==35 || formation_chosed_away==36 || formation_chosed_away==37 || formation_chosed_away==38 || formation_chosed_away==39
                    || formation_chosed_away==40 || formation_chosed_away==41)
                nFOR_formation = 2;
            else if(formation_chosed_away==7 || formation_chosed_away==8 || formation_chosed_away==9 || formation_chosed_away==10 || formation_chosed_away==11
                    || formation_chosed_away==12 || formation_chosed_away==13 || formation_chosed_away==42 || formation_chosed_away==43
                    || formation_chosed_away==44 || formation_chosed_away==45 || formation_chosed_away==46 || formation_chosed_away==47 || formation_chosed_away==48)
                nFOR_formation = 3;
            else
                nFOR_formation = 1;
        }

    }

    /**
     * Applies the confirmed substitutions for the side given by isHome. It pairs the i-th selected
     * starter with the i-th selected bench player after sorting both selections, swaps their ids
     * in the lineup map, and writes stats for the players taken off. It then moves Player objects
     * between the lists, lowers and stores the remaining substitutions, and notifies the host. It
     * expects both selections to have the same length; the confirm dialog appears only when
     * validationCalculus counted equal, non-zero numbers going in and out.
     */
    private void commitChanges(){

        NumberFormat nf = NumberFormat.getInstance();
        nf.setMaximumFractionDigits(0);
        nf.setMinimumFractionDigits(0);

        // Sorting in ascending order fixes the pairing, lowest starter row with lowest bench row.
        // The index-shifting removal loops below also depend on this order.
        Collections.sort(indexStartersChosen);
        Collections.sort(indexSubsChosen);
        ArrayList<Integer> indexStartersChosenTEMPinID = new ArrayList<>();
        ArrayList<Integer> indexSubsChosenTEMPinID = new ArrayList<>();

        // Names from an earlier commit are dropped, so the listener receives only this change.
        nameSubsIn.clear();nameSubsOut.clear();

        if(isHome){
            //collect ids and names of the swapped players
            for(int i=0; i<indexSubsChosen.size(); i++){
                // The loop bound is the bench selection size, and the same i indexes the starter
                // selection. For example, starters [2, 7] and bench [0, 3] pair row 2 with bench
                // row 0 and row 7 with bench row 3.
                indexStartersChosenTEMPinID.add(indexStartersChosenHome.get(indexStartersChosen.get(i)).getId_jog());
                indexSubsChosenTEMPinID.add(indexSubsChosenHome.get(indexSubsChosen.get(i)).getId_jog());

                nameSubsIn.add(indexSubsChosenHome.get(indexSubsChosen.get(i)).getName());
                nameSubsOut.add(indexStartersChosenHome.get(indexStartersChosen.get(i)).getName());
            }
            //change in HasMap
            for(int i=0; i<indexStartersChosenTEMPinID.size(); i++){
                // Every entry holding the outgoing id gets the incoming id under the same key.
                // Replacing the value of an existing key is not a structural change to a HashMap,
                // so doing it while iterating the entry set does not throw.
                for (Map.Entry<Integer, Integer> entry : LineUpHomeID.entrySet()) {
                    if(entry.getValue().equals(indexStartersChosenTEMPinID.get(i)))
                        LineUpHomeID.put(entry.getKey(), indexSubsChosenTEMPinID.get(i));
                }
            }
            //remove entries in subs
            for(int i=0; i<indexStartersChosenTEMPinID.size(); i++){
                // Takes the ids of the incoming players out of the bench id list that goes back to
                // the listener.
                for(int k=0; k<indexSubsChosenHomeInt.size(); k++){
                    if(indexSubsChosenHomeInt.get(k).intValue() == indexSubsChosenTEMPinID.get(i).intValue())
                        indexSubsChosenHomeInt.remove(k);
                }
            }

            //prepare methods
            SQLHandler_player databaseHelper_player;
            // The player helper stays open until the new starters are loaded; the history helper
            // is closed right after the stat loop.
            databaseHelper_player = new SQLHandler_player(getActivity());
            SQLHandler_player_history databaseHelper_playerHist;
            databaseHelper_playerHist = new SQLHandler_player_history(getActivity());

            // Writes stats for each player taken off. Morale is adjusted from the score before
            // setMoral reads it back, so this order matters. For example, goalsH 3 and goalsA 1
            // call addMoralVitoria(2, true), while a draw makes no morale call.
            for(int i=0; i<indexStartersChosen.size(); i++){
                //calculate moral loss/victory (if any)
                if(goalsH>goalsA){
                    indexStartersChosenHome.get(indexStartersChosen.get(i)).addMoralVitoria(goalsH-goalsA, true);
                }else if(goalsH<goalsA){
                    indexStartersChosenHome.get(indexStartersChosen.get(i)).addMoralLoss(goalsA-goalsH, true);
                }

                // Fitness is written exactly as the Player object currently holds it.
                databaseHelper_player.setFitness(indexStartersChosenHome.get(indexStartersChosen.get(i)).getId_jog(),indexStartersChosenHome.get(indexStartersChosen.get(i)).getFitness());
                // Harmony is stored as the player's current squad harmony plus 0.5; a value of 60
                // becomes 60.5.
                databaseHelper_player.setHarmony(indexStartersChosenHome.get(indexStartersChosen.get(i)).getId_jog(),indexStartersChosenHome.get(indexStartersChosen.get(i)).getSquad_harmony()+0.5);
                //add games_played to db(md)
                databaseHelper_playerHist.setAppearances(indexStartersChosenHome.get(indexStartersChosen.get(i)).getId_jog());
                //moral
                databaseHelper_player.setMoral(indexStartersChosenHome.get(indexStartersChosen.get(i)).getId_jog(),indexStartersChosenHome.get(indexStartersChosen.get(i)).getMoral());
            }
            //close History
            databaseHelper_playerHist.close();

            //remove starter players from players array (mapping)
            for(int i=0; i<indexStartersChosen.size(); i++){
                // Removes by shifted index. The selection is sorted in ascending order, and each
                // earlier removal moves later rows one place left, so the i-th selected row now
                // sits at its value minus i. For example, [2, 5, 9] removes indices 2, 4 and 7.
                // The subtraction yields an int, so the index overload of remove is used.
                indexStartersChosenHome.remove(indexStartersChosen.get(i)-i); //starters
            }

            //put in new players, substitutes (starter players) -> call DB
            for(int i=0; i<indexSubsChosen.size(); i++){
                // Each incoming player is reloaded from the database by id and appended to the
                // on-field list; the bench object itself is not moved.
                Player tempPlayer = databaseHelper_player.getPlayerByID(indexSubsChosenHome.get(indexSubsChosen.get(i)).getId_jog());
                indexStartersChosenHome.add(tempPlayer);
            }
            //remove indexSubsChosen

            for(int i=0; i<indexSubsChosen.size(); i++){
                // The same shifted-index removal applied to the bench list, using the sorted bench
                // selection.
                indexSubsChosenHome.remove(indexSubsChosen.get(i)-i);
            }
            //order
            Comparator<Player> comparator_POS = new Comparator<Player>() {
                // Orders by position id, lowest first.
                public int compare(Player object1, Player object2) {
                    return object1.getPosicao_id() - object2.getPosicao_id(); //acsending for 0-...
                }};
            // Returns 0 for players with different position ids, and the difference of their
            // secondary position ids otherwise; the away branch compares names instead.
            Comparator<Player> comparator_overall = new Comparator<Player>() {
                public int compare(Player object1, Player object2) {
                    int returr = 0;
                    if(object1.getPosicao_id() == object2.getPosicao_id())
                        returr=object1.getPosicao_id_2() - object2.getPosicao_id_2(); //acsending for 0-...
                    return returr;
                }};

            // The list is sorted by position id and then by the second comparator.
            // Collections.sort is stable, so players the second comparator treats as equal keep
            // their relative order.
            Collections.sort(indexStartersChosenHome, comparator_POS);
            Collections.sort(indexStartersChosenHome, comparator_overall);

            // Remaining substitutions drop by the number of incoming players; 3 left and 2 swaps
            // leave 1.
            nSubsHome-=indexSubsChosen.size();
            numSubs_label.setText(nf.format(nSubsHome));
            // These are the same list objects that were given to the adapters and to newSelection,
            // so clearing them here empties the selection those adapters were handed.
            indexSubsChosen.clear();//tem que se limpar isto
            indexStartersChosen.clear();

            databaseHelper_player.close();

        }else{
            //collect ids and names of the swapped players
            for(int i=0; i<indexSubsChosen.size(); i++){
                // The away branch repeats the home steps with the away lists and LineUpAwayID,
                // with the score sides swapped for morale.
                indexStartersChosenTEMPinID.add(indexStartersChosenAway.get(indexStartersChosen.get(i)).getId_jog());
                indexSubsChosenTEMPinID.add(indexSubsChosenAway.get(indexSubsChosen.get(i)).getId_jog());

                nameSubsIn.add(indexSubsChosenAway.get(indexSubsChosen.get(i)).getName());
                nameSubsOut.add(indexStartersChosenAway.get(indexStartersChosen.get(i)).getName());
            }

            //change in HasMap
            for(int i=0; i<indexStartersChosenTEMPinID.size(); i++){
                // Replaces values in place under the same keys, as in the home branch.
                for (Map.Entry<Integer, Integer> entry : LineUpAwayID.entrySet()) {
                    if(entry.getValue().equals(indexStartersChosenTEMPinID.get(i)))
                        LineUpAwayID.put(entry.getKey(), indexSubsChosenTEMPinID.get(i));
                }
            }

            //remove entries in subs
            for(int i=0; i<indexSubsChosenTEMPinID.size(); i++){
                System.out.println(indexSubsChosenTEMPinID.get(i));
                // Takes the incoming players' ids out of the away bench id list.
                for(int k=0; k<indexSubsChosenAwayInt.size(); k++){
                    if(indexSubsChosenAwayInt.get(k).intValue() == indexSubsChosenTEMPinID.get(i).intValue())
                        indexSubsChosenAwayInt.remove(k);
                }
            }

            //start methods
            SQLHandler_player databaseHelper_player;
            databaseHelper_player = new SQLHandler_player(getActivity());
            SQLHandler_player_history databaseHelper_playerHist;
            databaseHelper_playerHist = new SQLHandler_player_history(getActivity());

            // Same stat writes as the home branch, with the comparison from the away side. For
            // example, goalsA 0 and goalsH 2 call addMoralLoss(2, false).
            for(int i=0; i<indexStartersChosen.size(); i++){
                //calculate moral loss/victory (if any)
                if(goalsA>goalsH){
                    indexStartersChosenAway.get(indexStartersChosen.get(i)).addMoralVitoria(goalsA-goalsH, false);
                }else if(goalsA<goalsH){
                    indexStartersChosenAway.get(indexStartersChosen.get(i)).addMoralLoss(goalsH-goalsA, false);
                }

                databaseHelper_player.setFitness(indexStartersChosenAway.get(indexStartersChosen.get(i)).getId_jog(),indexStartersChosenAway.get(indexStartersChosen.get(i)).getFitness());
                databaseHelper_player.setHarmony(indexStartersChosenAway.get(indexStartersChosen.get(i)).getId_jog(),indexStartersChosenAway.get(indexStartersChosen.get(i)).getSquad_harmony()+0.5);
                //add games_played to db
                databaseHelper_playerHist.setAppearances(indexStartersChosenAway.get(indexStartersChosen.get(i)).getId_jog());
                //moral
                databaseHelper_player.setMoral(indexStartersChosenAway.get(indexStartersChosen.get(i)).getId_jog(),indexStartersChosenAway.get(indexStartersChosen.get(i)).getMoral());

            }
            //close History
            databaseHelper_playerHist.close();

            //remove starter players from players array (mapping)
            for(int i=0; i<indexStartersChosen.size(); i++){
                // Removes by shifted index, which relies on the sorted selection as in the home
                // branch.
                indexStartersChosenAway.remove(indexStartersChosen.get(i)-i); //starters
            }
            //put in new players, substitutes (starter players) -> call DB
            for(int i=0; i<indexSubsChosen.size(); i++){
                // Each incoming away player is reloaded by id and appended to the on-field list.
                Player tempPlayer = databaseHelper_player.getPlayerByID(indexSubsChosenAway.get(indexSubsChosen.get(i)).getId_jog());
                indexStartersChosenAway.add(tempPlayer);
            }
            //remove indexSubsChosen
            for(int i=0; i<indexSubsChosen.size(); i++){
                indexSubsChosenAway.remove(indexSubsChosen.get(i)-i);
            }
            //order
            Comparator<Player> comparator_POS = new Comparator<Player>() {
                public int compare(Player object1, Player object2) {
                    return object1.getPosicao_id() - object2.getPosicao_id(); //acsending for 0-...
                }};
            // Within the same position id this orders players alphabetically by name; for
            // different position ids it returns 0.
            Comparator<Player> comparator_overall = new Comparator<Player>() {
                public int compare(Player object1, Player object2) {
                    int returr = 0;
                    if(object1.getPosicao_id() == object2.getPosicao_id())
                        returr=object1.getName().compareTo(object2.getName()); //alphabetical within a position
                    return returr;
                }};
            Collections.sort(indexStartersChosenAway, comparator_POS);
            Collections.sort(indexStartersChosenAway, comparator_overall);

            // The away remaining count drops by the number of swaps made, and the label is
            // refreshed.
            nSubsAway-=indexSubsChosen.size();
            numSubs_label.setText(nf.format(nSubsAway));
            indexSubsChosen.clear();//tem que se limpar isto
            indexStartersChosen.clear();

            databaseHelper_player.close();
        }


        //after saving, rewrite the stored substitutions left
        SQLHandler_matchSubs databaseHelper_subs;
        // Replaces the stored substitutions with one row holding both team names and both current
        // counts, so a later onCreate reads the lowered value.
        databaseHelper_subs = new SQLHandler_matchSubs(getActivity());
        databaseHelper_subs.deleteAll();
        databaseHelper_subs.addSubs(homeName, awayName, nSubsHome, nSubsAway);
        databaseHelper_subs.close();

        System.out.println("nameSubsIn: " +nameSubsIn.size());
        //update
        mListener.OnChangeMade(true,  LineUpHomeID, LineUpAwayID, indexSubsChosenHomeInt, indexSubsChosenAwayInt, nameSubsIn,  nameSubsOut);

    }

    /**
     * Counts, for the side given by isHome, the selected starters and bench players and how many
     * of each have position id 0. Starter rows count only for positions 0 to 10, and bench rows
     * only within the bench list; other selected positions add nothing. For example, starters [0,
     * 4] with row 0 at position id 0 give numOut_chosen 2 and numGkOut_chosen 1.
     */
    private void validationCalculus(){
        //refresh values
        numIn_chosen=0; numOut_chosen=0; numGkIn_chosen=0; numGkOut_chosen = 0;
        if(isHome){
            //players chosen to be out
            for(int i=0; i<indexStartersChosen.size(); i++){
                // Matches the selected row against positions 0 to 10. k takes each value once, so
                // each selected row is counted at most once.
                for(int k=0;k<11; k++){
                    if(indexStartersChosen.get(i)==k){
                        if(indexStartersChosenHome.get(k).getPosicao_id()==0){
                            numOut_chosen += 1;
                            numGkOut_chosen+=1;
                        }else numOut_chosen += 1;
                    }
                }
            }
            //players chosen to come in
            for(int i=0; i<indexSubsChosen.size(); i++){
                // Bench rows are matched against every position in the bench list.
                for(int k=0;k<indexSubsChosenHome.size(); k++){
                    if(indexSubsChosen.get(i)==k){
                        if(indexSubsChosenHome.get(k).getPosicao_id()==0){
                            numIn_chosen += 1;
                            numGkIn_chosen+=1;
                        }else numIn_chosen += 1;
                    }
                }
            }
        }else{
            //players chosen to be out
            for(int i=0; i<indexStartersChosen.size(); i++){
                // Away starters are counted under the same 0 to 10 limit.
                for(int k=0;k<11; k++){
                    if(indexStartersChosen.get(i)==k){
                        if(indexStartersChosenAway.get(k).getPosicao_id()==0){
                            numOut_chosen += 1;
                            numGkOut_chosen+=1;
                        }else numOut_chosen += 1;
                    }
                }
            }
            //players chosen to come in
            for(int i=0; i<indexSubsChosen.size(); i++){
                // Away bench rows are matched against the whole away bench list.
                for(int k=0;k<indexSubsChosenAway.size(); k++){
                    if(indexSubsChosen.get(i)==k){
                        if(indexSubsChosenAway.get(k).getPosicao_id()==0){
                            numIn_chosen += 1;
                            numGkIn_chosen+=1;
                        }else numIn_chosen += 1;
                    }
                }
            }
        }
    }

    //pop-up Window Settings
    private void definePopUp_buy() {
        // Shows the dialog for the validation result. Only result 0 offers Yes, which commits the
        // change. Every dialog is non-cancelable, so it closes only through its button. The
        // counters must be current, which onClick ensures by calling validationCalculus first.
        int sub_okay = checkIfsubValid();
        //translation aspects
        String please_confirm_tit = getResources().getString(R.string.Pleaseconfirm);
        // All texts come from string resources, except the literal "Ok" labels; dialog3 joins two
        // of them around the remaining-substitution count.
        String no_but = getResources().getString(R.string.No);
        String yes_but = getResources().getString(R.string.Yes);
        String dialog_tit = getResources().getString(R.string.Warning);
        String dialog1 = getResources().getString(R.string.change_lineup_popup_0);
        String dialog2 = getResources().getString(R.string.change_lineup_popup_1);
        String dialog4 = getResources().getString(R.string.change_lineup_popup_3);
        String dialog5 = getResources().getString(R.string.change_lineup_popup_4);
        String dialog6 = getResources().getString(R.string.change_lineup_popup_5);
        String dialog7 = getResources().getString(R.string.change_lineup_popup_6);
        String dialog8 = getResources().getString(R.string.change_lineup_popup_7);

        NumberFormat nf = NumberFormat.getInstance();
        nf.setMaximumFractionDigits(0);
        nf.setMinimumFractionDigits(0);

        String dialog3;
        if(sub_okay==0){
            // Result 0: the confirm dialog, where No only closes it.
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(please_confirm_tit);
            builder.setMessage(dialog1);
            builder.setNegativeButton(no_but,
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    });
            builder.setPositiveButton(yes_but,
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // The commit runs before the adapters are notified, so the lists
                            // redraw with the moved players and the cleared selection.
                            commitChanges();
                            myCustomAdapterField.notifyDataSetChanged();
                            myCustomAdapterSUB.notifyDataSetChanged();
                        }
                    });
            builder.setCancelable(false);
            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        }
        else if(sub_okay == 1){
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(dialog_tit);
            // Result 1: the in and out counts differ while both are non-zero.
            builder.setMessage(dialog2);
            builder.setNegativeButton("Ok",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    });
            builder.setCancelable(false);
            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        }else if(sub_okay == 2){
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(dialog_tit);
            // Result 2: the number of position-0 players going out differs from the number coming
            // in.
            builder.setMessage(dialog6);
            builder.setNegativeButton("Ok",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    });
            builder.setCancelable(false);
            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        }else if(sub_okay == 3 && isHome){
            // Result 3 for the home side builds its message around nSubsHome; a count of 1 gives
            // dialog4, then "1", then dialog5.
            dialog3 = dialog4 + nf.format(nSubsHome) + dialog5;
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(dialog_tit);
            builder.setMessage(dialog3);
            builder.setNegativeButton("Ok",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    });
            builder.setCancelable(false);
            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        }else if(sub_okay == 3){
            // The away side builds the same message from nSubsAway.
            dialog3 = dialog4 + nf.format(nSubsAway) + dialog5;
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(dialog_tit);
            builder.setMessage(dialog3);
            builder.setNegativeButton("Ok",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    });
            builder.setCancelable(false);
            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        }else if(sub_okay == 4 && isHome){
            // Result 4 shows the same text as result 3, built from the home count.
            dialog3 = dialog4 + nf.format(nSubsHome) + dialog5;
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(dialog_tit);
            builder.setMessage(dialog3);
            builder.setNegativeButton("Ok",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    });
            builder.setCancelable(false);
            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        }else if(sub_okay == 4){
            // Result 4 for the away side, built from nSubsAway.
            dialog3 = dialog4 + nf.format(nSubsAway) + dialog5;
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(dialog_tit);
            builder.setMessage(dialog3);
            builder.setNegativeButton("Ok",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    });
            builder.setCancelable(false);
            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        }else if(sub_okay == 5){
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(dialog_tit);
            // Result 5: no incoming player was counted.
            builder.setMessage(dialog8);
            builder.setNegativeButton("Ok",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    });
            builder.setCancelable(false);
            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        }else if(sub_okay == 6){
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(dialog_tit);
            // Result 6: no outgoing player was counted.
            builder.setMessage(dialog7);
            builder.setNegativeButton("Ok",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    });
            builder.setCancelable(false);
            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        }

    }

    //method to check whether subs are valid
//0-okay,1-numbers mismatch; 2-gk mismatch; 3-not enough subs left for players in; 4-not enough subs left for players out; 5-no players in; 6-no players out
    private int checkIfsubValid(){
        // The checks run in order and the first match wins. For example, 2 out and 1 in give 1; 1
        // out and 1 in where only the outgoing player has position id 0 give 2; the home side with
        // nSubsHome 0 and 1 in gives 3; 0 in and 2 out with nSubsHome 1 give 4; with nothing
        // selected the checks fall through to 5.
        int flag=0;
        // Differing counts give 1 only when both are non-zero. With one side at zero, the later
        // checks apply instead.
        if((numOut_chosen != numIn_chosen) && (numIn_chosen>0 && numOut_chosen>0))
            flag = 1;
        else if(numGkOut_chosen != numGkIn_chosen)
            flag = 2;
        else if((isHome && (nSubsHome < numIn_chosen) && numIn_chosen>0) || (!isHome && (nSubsAway < numIn_chosen) && numIn_chosen>0))
            flag = 3;
        else if((isHome && (nSubsHome < numOut_chosen) && numOut_chosen>0) || (!isHome && (nSubsAway < numOut_chosen) && numOut_chosen>0))
            flag = 4;
        else if((numIn_chosen == 0))
            flag = 5;
        else if((numOut_chosen == 0))
            flag = 6;
        else
            flag = 0;

        return flag;
    }

    /**
     * Only the change button is handled here. validationCalculus refreshes the counters before
     * definePopUp_buy reads them through checkIfsubValid.
     */
    @Override
    public void onClick(View v) {
        if(v == bt_change) {
            validationCalculus();
            definePopUp_buy();
        }
    }


    /**
     * The host context must implement OnChangeLineupListener; any other host gets a
     * RuntimeException that includes the context's toString.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnChangeLineupListener) {
            mListener = (OnChangeLineupListener)context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnChangeLineupListener");
        }
    }

    /**
     * Drops the host reference when the fragment leaves its activity.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }


}
