/*
 * Lets the user rearrange one team's lineup during a match on a 25-slot pitch grid and choose
 * among 50 formations, while the other team's lineup is shown with its slots unresponsive. The
 * fragment arguments supply both sides' formation indexes and slot-to-squad-number maps, and
 * onCreateView loads the shown side's players from PlayerDatabase into lineUp. A formation change
 * from the arrow buttons or the spinner runs hideAllSlots, then applyFormationSlots, which marks
 * the new slots and redistributes players through rebuildLineUp, then the three bind methods. A
 * long press followed by a tap swaps two players. Every refresh ends in bindSlots21To25, which
 * reports both indexes and both id maps to the host activity, so the host must implement
 * OnFormationChangeListener.
 */
package com.bratatec.btmfootball.bethemanager2020;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;

import com.gigamole.navigationtabstrip.NavigationTabStrip;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import net.cachapa.expandablelayout.ExpandableLayout;

import org.angmarch.views.NiceSpinner;

/**
 * Lint would suggest SparseArray for the Integer-keyed maps, but the id maps arrive through
 * getSerializable and go to OnFormationChangeListener, whose signature takes HashMap. The fragment
 * itself handles clicks, long clicks and spinner selections, and each handler compares the event's
 * view or position against the slot fields to decide what to do.
 */
@SuppressLint("UseSparseArrays")
public class MatchChangesFormationFragment extends Fragment implements View.OnClickListener, View.OnLongClickListener, AdapterView.OnItemSelectedListener {

    /**
     * The 25 pitch positions, numbered to match the keys of lineUp and of both id maps. In
     * applyFormationSlots, keys 1 to 5 form the back row, 6 to 20 the middle rows and 21 to 25 the
     * front row. Key 0 is carried along in lineUp but has no view here.
     */
    private CustomPositionView playerSlot1;
    private CustomPositionView playerSlot2;
    private CustomPositionView playerSlot3;
    private CustomPositionView playerSlot4;
    private CustomPositionView playerSlot5;
    private CustomPositionView playerSlot6;
    private CustomPositionView playerSlot7;
    private CustomPositionView playerSlot8;
    private CustomPositionView playerSlot9;
    private CustomPositionView playerSlot10;
    private CustomPositionView playerSlot11;
    private CustomPositionView playerSlot12;
    private CustomPositionView playerSlot13;
    private CustomPositionView playerSlot14;
    private CustomPositionView playerSlot15;
    private CustomPositionView playerSlot16;
    private CustomPositionView playerSlot17;
    private CustomPositionView playerSlot18;
    private CustomPositionView playerSlot19;
    private CustomPositionView playerSlot20;
    private CustomPositionView playerSlot21;
    private CustomPositionView playerSlot22;
    private CustomPositionView playerSlot23;
    private CustomPositionView playerSlot24;
    private CustomPositionView playerSlot25;

    /**
     * Index into formationNames, 0 to 49, for the side on display. Indexes come in blocks of seven
     * per formation family, so index / 7 is the spinner position, and 49 is the lone 4-2-4 at
     * spinner position 7. Example: 23 lies in 21..27, the 5-4-1 block, and is shown as "5-4-1
     * (3)".
     */
    private int formationIndex;
    /**
     * Last known formation of each side. The arrow buttons and the spinner write to the one that
     * matches isHome, and both are sent to the listener on every refresh.
     */
    private int homeFormationIndex;
    private int awayFormationIndex;
    /**
     * 0 for the home tab and 1 for the away tab. It decides which id map and which formation index
     * are loaded into lineUp when a tab is shown.
     */
    private int selectedTab;

    /**
     * The side this screen edits. It decides which id map rebuildLineUp and swapWithSelected
     * rewrite and which formation index the controls update, whichever tab is on display.
     */
    private boolean isHome;
    /**
     * Mirrors whether expandableLayout is open, so the tab listener calls expand or collapse only
     * on an actual change. It starts true, so the first switch to the other side's tab collapses
     * the layout.
     */
    private boolean lineupExpanded = true;

    private NiceSpinner formationSpinner;
    /**
     * Display names indexed by formationIndex; onCreate fills it with 50 entries only when
     * arguments are present.
     */
    private ArrayList<String> formationNames = new ArrayList<>();

    /**
     * Slot number to Player for the side on display, loaded by getPlayersBySlot. rebuildLineUp and
     * swapWithSelected change it in place, and the bind methods read it to draw players.
     */
    private HashMap<Integer, Player> lineUp = new HashMap<>();
    /**
     * Slot number to squad number for each side, read from the arguments. This is the stored form
     * of a lineup: getPlayersBySlot turns it back into Player objects whenever a tab is loaded,
     * and it is rewritten from lineUp after every rebuild or swap of the edited side.
     */
    private HashMap<Integer, Integer> homeLineUpIds = new HashMap<>();
    private HashMap<Integer, Integer> awayLineUpIds = new HashMap<>();

    private ExpandableLayout expandableLayout;
    private TextView formationLabel;
    private Button backButton;
    private Button nextButton;

    /**
     * The host activity, set in onAttach and cleared in onDetach; bindSlots21To25 calls it on
     * every refresh.
     */
    private OnFormationChangeListener listener;

    /**
     * True while a slot is part of the displayed lineup. hideAllSlots clears all 25,
     * applyFormationSlots sets those of a new formation, and the bind methods set one for each key
     * present in lineUp. onLongClick and highlightSelectedSlots read them so that empty positions
     * are ignored.
     */
    private Boolean slot1Occupied = false;
    private Boolean slot2Occupied = false;
    private Boolean slot3Occupied = false;
    private Boolean slot4Occupied = false;
    private Boolean slot5Occupied = false;
    private Boolean slot6Occupied = false;
    private Boolean slot7Occupied = false;
    private Boolean slot8Occupied = false;
    private Boolean slot9Occupied = false;
    private Boolean slot10Occupied = false;
    private Boolean slot11Occupied = false;
    private Boolean slot12Occupied = false;
    private Boolean slot13Occupied = false;
    private Boolean slot14Occupied = false;
    private Boolean slot15Occupied = false;
    private Boolean slot16Occupied = false;
    private Boolean slot17Occupied = false;
    private Boolean slot18Occupied = false;
    private Boolean slot19Occupied = false;
    private Boolean slot20Occupied = false;
    private Boolean slot21Occupied = false;
    private Boolean slot22Occupied = false;
    private Boolean slot23Occupied = false;
    private Boolean slot24Occupied = false;
    private Boolean slot25Occupied = false;

    /**
     * Set by a long press on an occupied slot and cleared by swapWithSelected; it marks the player
     * waiting to be swapped. If several are set, swapWithSelected uses and clears only the
     * lowest-numbered one per tap.
     */
    private Boolean slot1Selected = false;
    private Boolean slot2Selected = false;
    private Boolean slot3Selected = false;
    private Boolean slot4Selected = false;
    private Boolean slot5Selected = false;
    private Boolean slot6Selected = false;
    private Boolean slot7Selected = false;
    private Boolean slot8Selected = false;
    private Boolean slot9Selected = false;
    private Boolean slot10Selected = false;
    private Boolean slot11Selected = false;
    private Boolean slot12Selected = false;
    private Boolean slot13Selected = false;
    private Boolean slot14Selected = false;
    private Boolean slot15Selected = false;
    private Boolean slot16Selected = false;
    private Boolean slot17Selected = false;
    private Boolean slot18Selected = false;
    private Boolean slot19Selected = false;
    private Boolean slot20Selected = false;
    private Boolean slot21Selected = false;
    private Boolean slot22Selected = false;
    private Boolean slot23Selected = false;
    private Boolean slot24Selected = false;
    private Boolean slot25Selected = false;

    public MatchChangesFormationFragment() { }

    /**
     * Creates the fragment without arguments, so the caller has to supply them with setArguments
     * before onCreate runs. formationNames is filled only when arguments exist, and onCreateView
     * then calls formationNames.get(formationIndex), which throws IndexOutOfBoundsException on an
     * empty list.
     */
    public static MatchChangesFormationFragment newInstance() {
        return new MatchChangesFormationFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads both sides' formation indexes and slot maps. A missing index defaults to 0. A
        // missing map key sets the field to null, because getSerializable returns null for absent
        // keys.
        if (getArguments() != null) {
            homeFormationIndex = getArguments().getInt("formation_now_home", 0);
            awayFormationIndex = getArguments().getInt("formation_now_away", 0);
            // Unchecked cast: the argument has to be a HashMap, or a ClassCastException is thrown
            // here. Its Integer key and value types are not checked at this point and only matter
            // once entries are read.
            homeLineUpIds = (HashMap<Integer, Integer>) getArguments().getSerializable("LineUpHomeID");
            awayLineUpIds = (HashMap<Integer, Integer>) getArguments().getSerializable("LineUpAwayID");
            // Defaults to the home side when the key is absent.
            isHome = getArguments().getBoolean("isHome", true);

            // List order defines the numbering: seven variants per family in the order 4-4-2,
            // 4-3-3, 4-5-1, 5-4-1, 5-3-2, 3-5-2, 3-4-3. This matches the index blocks tested in
            // applyFormationSlots and the multiples of seven that onItemSelected produces, so
            // inserting or reordering an entry shifts every index after it.
            formationNames.add("4-4-2 (1)");
            formationNames.add("4-4-2 (2)");
            formationNames.add("4-4-2 (3)");
            formationNames.add("4-4-2 (4)");
            formationNames.add("4-4-2 (5)");
            formationNames.add("4-4-2 (6)");
            formationNames.add("4-4-2 (7)");
            formationNames.add("4-3-3 (1)");
            formationNames.add("4-3-3 (2)");
            formationNames.add("4-3-3 (3)");
            formationNames.add("4-3-3 (4)");
            formationNames.add("4-3-3 (5)");
            formationNames.add("4-3-3 (6)");
            formationNames.add("4-3-3 (7)");
            formationNames.add("4-5-1 (1)");
            formationNames.add("4-5-1 (2)");
            formationNames.add("4-5-1 (3)");
            formationNames.add("4-5-1 (4)");
            formationNames.add("4-5-1 (5)");
            formationNames.add("4-5-1 (6)");
            formationNames.add("4-5-1 (7)");
            formationNames.add("5-4-1 (1)");
            formationNames.add("5-4-1 (2)");
            formationNames.add("5-4-1 (3)");
            formationNames.add("5-4-1 (4)");
            formationNames.add("5-4-1 (5)");
            formationNames.add("5-4-1 (6)");
            formationNames.add("5-4-1 (7)");
            formationNames.add("5-3-2 (1)");
            formationNames.add("5-3-2 (2)");
            formationNames.add("5-3-2 (3)");
            formationNames.add("5-3-2 (4)");
            formationNames.add("5-3-2 (5)");
            formationNames.add("5-3-2 (6)");
            formationNames.add("5-3-2 (7)");
            formationNames.add("3-5-2 (1)");
            formationNames.add("3-5-2 (2)");
            formationNames.add("3-5-2 (3)");
            formationNames.add("3-5-2 (4)");
            formationNames.add("3-5-2 (5)");
            formationNames.add("3-5-2 (6)");
            formationNames.add("3-5-2 (7)");
            formationNames.add("3-4-3 (1)");
            formationNames.add("3-4-3 (2)");
            formationNames.add("3-4-3 (3)");
            formationNames.add("3-4-3 (4)");
            formationNames.add("3-4-3 (5)");
            formationNames.add("3-4-3 (6)");
            formationNames.add("3-4-3 (7)");
            // Index 49 is the only formation outside the seven-variant blocks. The back arrow
            // wraps to it from 0, and onItemSelected reaches it from position 7.
            formationNames.add("4-2-4");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        NumberFormat formater = NumberFormat.getInstance();
        formater.setMaximumFractionDigits(0);
        formater.setMinimumFractionDigits(0);

        // Reads both team names for the tab titles and closes the helper before any view work.
        MatchSubsHelper subsHelper = new MatchSubsHelper(getActivity());
        String homeTeamName = subsHelper.getHomeName();
        String awayTeamName = subsHelper.getAwayName();
        subsHelper.close();

        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View rootView = inflater.inflate(R.layout.fragment_match_changes_formation_frag, container, false);

        // Eight spinner labels, one per formation family. Position p selects formation 7 * p in
        // onItemSelected, so this list must keep the same family order as formationNames.
        List<String> formations = new LinkedList<>(Arrays.asList(
                getString(R.string.formation_0),
                getString(R.string.formation_1),
                getString(R.string.formation_2),
                getString(R.string.formation_3),
                getString(R.string.formation_4),
                getString(R.string.formation_5),
                getString(R.string.formation_6),
                getString(R.string.formation_7)));

        expandableLayout = rootView.findViewById(R.id.expandable_layout);


        backButton = rootView.findViewById(R.id.bt_formation_back);
        nextButton = rootView.findViewById(R.id.bt_formation_next);

        formationLabel = rootView.findViewById(R.id.formation_textview);

        formationSpinner = rootView.findViewById(R.id.formations_spinner);
        // Spinner selections go to onItemSelected. disableFormationControls and
        // enableFormationControls later remove and restore this registration.
        formationSpinner.setOnItemSelectedListener(this);
        formationSpinner.setBackgroundColor(getResources().getColor(R.color.darker_label));
        formationSpinner.setPadding(10,0,10,0);
        formationSpinner.attachDataSource(formations);
        formationSpinner.setArrowDrawable(R.drawable.dropdownarrow_brown);

        // Each pos_N view becomes playerSlotN, and N must match the lineUp key that slot displays,
        // because the bind methods pair them by number.
        playerSlot1 = rootView.findViewById(R.id.pos_1);
        playerSlot2 = rootView.findViewById(R.id.pos_2);
        playerSlot3 = rootView.findViewById(R.id.pos_3);
        playerSlot4 = rootView.findViewById(R.id.pos_4);
        playerSlot5 = rootView.findViewById(R.id.pos_5);
        playerSlot6 = rootView.findViewById(R.id.pos_6);
        playerSlot7 = rootView.findViewById(R.id.pos_7);
        playerSlot8 = rootView.findViewById(R.id.pos_8);
        playerSlot9 = rootView.findViewById(R.id.pos_9);
        playerSlot10 = rootView.findViewById(R.id.pos_10);
        playerSlot11 = rootView.findViewById(R.id.pos_11);
        playerSlot12 = rootView.findViewById(R.id.pos_12);
        playerSlot13 = rootView.findViewById(R.id.pos_13);
        playerSlot14 = rootView.findViewById(R.id.pos_14);
        playerSlot15 = rootView.findViewById(R.id.pos_15);
        playerSlot16 = rootView.findViewById(R.id.pos_16);
        playerSlot17 = rootView.findViewById(R.id.pos_17);
        playerSlot18 = rootView.findViewById(R.id.pos_18);
        playerSlot19 = rootView.findViewById(R.id.pos_19);
        playerSlot20 = rootView.findViewById(R.id.pos_20);
        playerSlot21 = rootView.findViewById(R.id.pos_21);
        playerSlot22 = rootView.findViewById(R.id.pos_22);
        playerSlot23 = rootView.findViewById(R.id.pos_23);
        playerSlot24 = rootView.findViewById(R.id.pos_24);
        playerSlot25 = rootView.findViewById(R.id.pos_25);


        // The first tab shown is always the edited side, so every slot starts with both listeners
        // attached. The tab listener later removes them through setSlotListeners(false) while the
        // other side is shown.
        playerSlot1.setOnLongClickListener(this);
        playerSlot2.setOnLongClickListener(this);
        playerSlot3.setOnLongClickListener(this);
        playerSlot4.setOnLongClickListener(this);
        playerSlot5.setOnLongClickListener(this);
        playerSlot6.setOnLongClickListener(this);
        playerSlot7.setOnLongClickListener(this);
        playerSlot8.setOnLongClickListener(this);
        playerSlot9.setOnLongClickListener(this);
        playerSlot10.setOnLongClickListener(this);
        playerSlot11.setOnLongClickListener(this);
        playerSlot12.setOnLongClickListener(this);
        playerSlot13.setOnLongClickListener(this);
        playerSlot14.setOnLongClickListener(this);
        playerSlot15.setOnLongClickListener(this);
        playerSlot16.setOnLongClickListener(this);
        playerSlot17.setOnLongClickListener(this);
        playerSlot18.setOnLongClickListener(this);
        playerSlot19.setOnLongClickListener(this);
        playerSlot20.setOnLongClickListener(this);
        playerSlot21.setOnLongClickListener(this);
        playerSlot22.setOnLongClickListener(this);
        playerSlot23.setOnLongClickListener(this);
        playerSlot24.setOnLongClickListener(this);
        playerSlot25.setOnLongClickListener(this);

        playerSlot1.setOnClickListener(this);
        playerSlot2.setOnClickListener(this);
        playerSlot3.setOnClickListener(this);
        playerSlot4.setOnClickListener(this);
        playerSlot5.setOnClickListener(this);
        playerSlot6.setOnClickListener(this);
        playerSlot7.setOnClickListener(this);
        playerSlot8.setOnClickListener(this);
        playerSlot9.setOnClickListener(this);
        playerSlot10.setOnClickListener(this);
        playerSlot11.setOnClickListener(this);
        playerSlot12.setOnClickListener(this);
        playerSlot13.setOnClickListener(this);
        playerSlot14.setOnClickListener(this);
        playerSlot15.setOnClickListener(this);
        playerSlot16.setOnClickListener(this);
        playerSlot17.setOnClickListener(this);
        playerSlot18.setOnClickListener(this);
        playerSlot19.setOnClickListener(this);
        playerSlot20.setOnClickListener(this);
        playerSlot21.setOnClickListener(this);
        playerSlot22.setOnClickListener(this);
        playerSlot23.setOnClickListener(this);
        playerSlot24.setOnClickListener(this);
        playerSlot25.setOnClickListener(this);

        // Picks the edited side's formation and moves the spinner to its family by ranges of
        // seven. Example: 30 is below 35 but not below 28, so the spinner goes to position 4; 49
        // passes every test and lands on position 7.
        formationIndex = isHome ? homeFormationIndex : awayFormationIndex;
        if (formationIndex < 7) {
            formationSpinner.setSelectedIndex(0);
        } else if (formationIndex < 14) {
            formationSpinner.setSelectedIndex(1);
        } else if (formationIndex < 21) {
            formationSpinner.setSelectedIndex(2);
        } else if (formationIndex < 28) {
            formationSpinner.setSelectedIndex(3);
        } else if (formationIndex < 35) {
            formationSpinner.setSelectedIndex(4);
        } else if (formationIndex < 42) {
            formationSpinner.setSelectedIndex(5);
        } else if (formationIndex < 49) {
            formationSpinner.setSelectedIndex(6);
        } else {
            formationSpinner.setSelectedIndex(7);
        }

        // The arrow buttons show glyphs from the bundled icon font, so the typeface is set before
        // their text.
        Typeface type = Typeface.createFromAsset(getActivity().getAssets(), "fontawesome-webfont.ttf");
        backButton.setTypeface(type);
        nextButton.setTypeface(type);

        backButton.setText(R.string.font_awesome_backarrow_icon);
        nextButton.setText(R.string.font_awesome_nextarrow_icon);

        NavigationTabStrip homeAwayTab = rootView.findViewById(R.id.changesLineup_tabstrip);
        // The title order fixes tab index 0 as home and 1 as away, the meaning selectedTab relies
        // on.
        homeAwayTab.setTitles(new String[]{homeTeamName, awayTeamName});

        // Opens on the edited side's tab. The selection listener is registered only after this, so
        // the call does not reach it, and the explicit load further down does that work instead.
        if (isHome) {
            homeAwayTab.setTabIndex(0,true);
            selectedTab = 0;
        } else {
            homeAwayTab.setTabIndex(1,true);
            selectedTab = 1;
        }

        // onStartTabSelected stores the index and turns editing on or off. onEndTabSelected then
        // reads that stored index to load the chosen side, so it depends on onStartTabSelected
        // having run first for the same selection.
        homeAwayTab.setOnTabStripSelectedIndexListener(new NavigationTabStrip.OnTabStripSelectedIndexListener() {
            @Override
            public void onStartTabSelected(String title, int index) {
                MatchChangesFormationFragment.this.selectedTab = index;
                if (MatchChangesFormationFragment.this.selectedTab == 0) {
                    // Tab 0 with isHome, or tab 1 without it, is the edited side: slot listeners
                    // are attached and the layout opened. On the other side's tab the slots get no
                    // listeners and the layout collapses, so its players can be looked at but not
                    // swapped.
                    if (MatchChangesFormationFragment.this.isHome) {
                        setSlotListeners(true);
                        // lineupExpanded prevents calling expand on a layout that is already open,
                        // and the matching checks further down do the same for collapse.
                        if (!MatchChangesFormationFragment.this.lineupExpanded) {
                            MatchChangesFormationFragment.this.expandableLayout.expand();
                            MatchChangesFormationFragment.this.lineupExpanded = true;
                        }
                    } else {
                        setSlotListeners(false);
                        if (MatchChangesFormationFragment.this.lineupExpanded) {
                            MatchChangesFormationFragment.this.expandableLayout.collapse();
                            MatchChangesFormationFragment.this.lineupExpanded = false;
                        }
                    }
                } else {
                    if (!MatchChangesFormationFragment.this.isHome) {
                        setSlotListeners(true);
                        if (!MatchChangesFormationFragment.this.lineupExpanded) {
                            MatchChangesFormationFragment.this.expandableLayout.expand();
                            MatchChangesFormationFragment.this.lineupExpanded = true;
                        }
                    } else {
                        setSlotListeners(false);
                        if (MatchChangesFormationFragment.this.lineupExpanded) {
                            MatchChangesFormationFragment.this.expandableLayout.collapse();
                            MatchChangesFormationFragment.this.lineupExpanded = false;
                        }
                    }
                }
            }


            @Override
            public void onEndTabSelected(String title, int index) {
                NumberFormat formater = NumberFormat.getInstance();
                formater.setMaximumFractionDigits(0);
                formater.setMinimumFractionDigits(0);

                // Loads the shown side from scratch with its own stored formation index and
                // players. applyFormationSlots is not called, so which slots show players depends
                // only on the keys in lineUp, through the bind methods.
                if (MatchChangesFormationFragment.this.selectedTab == 0) {
                    PlayerDatabase playerDb = new PlayerDatabase(getActivity());
                    MatchChangesFormationFragment.this.formationIndex = MatchChangesFormationFragment.this.homeFormationIndex;
                    // getPlayersBySlot turns the slot-to-squad-number map back into Players under
                    // the same slot keys, and the database helper is closed straight after.
                    MatchChangesFormationFragment.this.lineUp = playerDb.getPlayersBySlot(MatchChangesFormationFragment.this.homeLineUpIds);
                    playerDb.close();
                    // hideAllSlots has to run first, because the bind methods only ever set
                    // occupancy flags and make slots visible; they never clear them.
                    hideAllSlots();
                    bindSlots1To5();
                    bindSlots6To20();
                    bindSlots21To25();
                    // formationIndex must lie in 0..49 here, since it indexes formationNames
                    // directly.
                    formationLabel.setText(formationNames.get(MatchChangesFormationFragment.this.formationIndex));
                } else {
                    // Same steps with the away side's index and map.
                    PlayerDatabase playerDb = new PlayerDatabase(getActivity());
                    MatchChangesFormationFragment.this.formationIndex =  MatchChangesFormationFragment.this.awayFormationIndex;
                    MatchChangesFormationFragment.this.lineUp = playerDb.getPlayersBySlot(MatchChangesFormationFragment.this.awayLineUpIds);
                    playerDb.close();
                    hideAllSlots();
                    bindSlots1To5();
                    bindSlots6To20();
                    bindSlots21To25();
                    formationLabel.setText(formationNames.get(MatchChangesFormationFragment.this.formationIndex));
                }

            }
        });

        // Initial display with the same steps as onEndTabSelected, needed because the earlier
        // setTabIndex call ran before the listener existed.
        if (selectedTab == 0) {
            PlayerDatabase playerDb = new PlayerDatabase(getActivity());
            formationIndex = homeFormationIndex;
            lineUp = playerDb.getPlayersBySlot(homeLineUpIds);
            playerDb.close();
            hideAllSlots();
            bindSlots1To5();
            bindSlots6To20();
            bindSlots21To25();
            formationLabel.setText(formationNames.get(formationIndex));
        } else {
            PlayerDatabase playerDb = new PlayerDatabase(getActivity());
            formationIndex =  awayFormationIndex;
            lineUp = playerDb.getPlayersBySlot(awayLineUpIds);
            playerDb.close();
            hideAllSlots();
            bindSlots1To5();
            bindSlots6To20();
            bindSlots21To25();
            formationLabel.setText(formationNames.get(formationIndex));
        }

        backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Steps to the previous of the 50 formations, crossing family boundaries. Example:
                // 7, "4-3-3 (1)", goes to 6, "4-4-2 (7)".
                formationIndex = formationIndex - 1;

                // Wraps from the first formation to the last: 0 - 1 = -1 becomes 49, the 4-2-4.
                if (formationIndex < 0) {
                    formationIndex = formationNames.size()-1;
                }

                formationLabel.setText(formationNames.get(formationIndex));

                // The result is stored for the edited side, chosen by isHome rather than by the
                // tab on display.
                if (isHome) {
                    homeFormationIndex = formationIndex;
                }
                else {
                    awayFormationIndex = formationIndex;
                }

                // Order matters: hideAllSlots clears every flag, applyFormationSlots marks only
                // the new formation's slots and redistributes lineUp, and the bind methods then
                // show those players and notify the listener.
                hideAllSlots();
                applyFormationSlots();
                bindSlots1To5();
                bindSlots6To20();
                bindSlots21To25();

                // Keeps the spinner on the family of the new index. Example: stepping back from 0
                // to 49 moves it to position 7.
                if (formationIndex < 7) {
                    formationSpinner.setSelectedIndex(0);
                } else if (formationIndex < 14) {
                    formationSpinner.setSelectedIndex(1);
                } else if (formationIndex < 21) {
                    formationSpinner.setSelectedIndex(2);
                } else if (formationIndex < 28) {
                    formationSpinner.setSelectedIndex(3);
                } else if (formationIndex < 35) {
                    formationSpinner.setSelectedIndex(4);
                } else if (formationIndex < 42) {
                    formationSpinner.setSelectedIndex(5);
                } else if (formationIndex < 49) {
                    formationSpinner.setSelectedIndex(6);
                } else {
                    formationSpinner.setSelectedIndex(7);
                }
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // Steps forward through the 50 formations.
                formationIndex = formationIndex + 1;

                // Example: 49 + 1 = 50 is greater than size - 1 = 49, so the index returns to 0,
                // "4-4-2 (1)".
                if (formationIndex > formationNames.size()-1) {
                    formationIndex = 0;
                }

                formationLabel.setText(formationNames.get(formationIndex));

                if (isHome) {
                    homeFormationIndex = formationIndex;
                }
                else {
                    awayFormationIndex = formationIndex;
                }

                // Same refresh sequence as the back button. The spinner is synced only after the
                // slots have been rebuilt.
                hideAllSlots();
                applyFormationSlots();
                bindSlots1To5();
                bindSlots6To20();
                bindSlots21To25();

                if (formationIndex < 7) {
                    formationSpinner.setSelectedIndex(0);
                } else if (formationIndex < 14) {
                    formationSpinner.setSelectedIndex(1);
                } else if (formationIndex < 21) {
                    formationSpinner.setSelectedIndex(2);
                } else if (formationIndex < 28) {
                    formationSpinner.setSelectedIndex(3);
                } else if (formationIndex < 35) {
                    formationSpinner.setSelectedIndex(4);
                } else if (formationIndex < 42) {
                    formationSpinner.setSelectedIndex(5);
                } else if (formationIndex < 49) {
                    formationSpinner.setSelectedIndex(6);
                } else {
                    formationSpinner.setSelectedIndex(7);
                }
            }
        });

        return rootView;
    }


    /**
     * Turns slot interaction on or off for all 25 slots at once. With attach true, the fragment
     * handles taps and long presses; with false, both listeners are removed.
     */
    private void setSlotListeners(boolean attach) {
        if (attach) {
            playerSlot1.setOnLongClickListener(this);
            playerSlot2.setOnLongClickListener(this);
            playerSlot3.setOnLongClickListener(this);
            playerSlot4.setOnLongClickListener(this);
            playerSlot5.setOnLongClickListener(this);
            playerSlot6.setOnLongClickListener(this);
            playerSlot7.setOnLongClickListener(this);
            playerSlot8.setOnLongClickListener(this);
            playerSlot9.setOnLongClickListener(this);
            playerSlot10.setOnLongClickListener(this);
            playerSlot11.setOnLongClickListener(this);
            playerSlot12.setOnLongClickListener(this);
            playerSlot13.setOnLongClickListener(this);
            playerSlot14.setOnLongClickListener(this);
            playerSlot15.setOnLongClickListener(this);
            playerSlot16.setOnLongClickListener(this);
            playerSlot17.setOnLongClickListener(this);
            playerSlot18.setOnLongClickListener(this);
            playerSlot19.setOnLongClickListener(this);
            playerSlot20.setOnLongClickListener(this);
            playerSlot21.setOnLongClickListener(this);
            playerSlot22.setOnLongClickListener(this);
            playerSlot23.setOnLongClickListener(this);
            playerSlot24.setOnLongClickListener(this);
            playerSlot25.setOnLongClickListener(this);

            playerSlot1.setOnClickListener(this);
            playerSlot2.setOnClickListener(this);
            playerSlot3.setOnClickListener(this);
            playerSlot4.setOnClickListener(this);
            playerSlot5.setOnClickListener(this);
            playerSlot6.setOnClickListener(this);
            playerSlot7.setOnClickListener(this);
            playerSlot8.setOnClickListener(this);
            playerSlot9.setOnClickListener(this);
            playerSlot10.setOnClickListener(this);
            playerSlot11.setOnClickListener(this);
            playerSlot12.setOnClickListener(this);
            playerSlot13.setOnClickListener(this);
            playerSlot14.setOnClickListener(this);
            playerSlot15.setOnClickListener(this);
            playerSlot16.setOnClickListener(this);
            playerSlot17.setOnClickListener(this);
            playerSlot18.setOnClickListener(this);
            playerSlot19.setOnClickListener(this);
            playerSlot20.setOnClickListener(this);
            playerSlot21.setOnClickListener(this);
            playerSlot22.setOnClickListener(this);
            playerSlot23.setOnClickListener(this);
            playerSlot24.setOnClickListener(this);
            playerSlot25.setOnClickListener(this);
        } else {
            // With null handlers, onClick and onLongClick never see these views while the other
            // side's tab is active.
            playerSlot1.setOnLongClickListener(null);
            playerSlot2.setOnLongClickListener(null);
            playerSlot3.setOnLongClickListener(null);
            playerSlot4.setOnLongClickListener(null);
            playerSlot5.setOnLongClickListener(null);
            playerSlot6.setOnLongClickListener(null);
            playerSlot7.setOnLongClickListener(null);
            playerSlot8.setOnLongClickListener(null);
            playerSlot9.setOnLongClickListener(null);
            playerSlot10.setOnLongClickListener(null);
            playerSlot11.setOnLongClickListener(null);
            playerSlot12.setOnLongClickListener(null);
            playerSlot13.setOnLongClickListener(null);
            playerSlot14.setOnLongClickListener(null);
            playerSlot15.setOnLongClickListener(null);
            playerSlot16.setOnLongClickListener(null);
            playerSlot17.setOnLongClickListener(null);
            playerSlot18.setOnLongClickListener(null);
            playerSlot19.setOnLongClickListener(null);
            playerSlot20.setOnLongClickListener(null);
            playerSlot21.setOnLongClickListener(null);
            playerSlot22.setOnLongClickListener(null);
            playerSlot23.setOnLongClickListener(null);
            playerSlot24.setOnLongClickListener(null);
            playerSlot25.setOnLongClickListener(null);

            playerSlot1.setOnClickListener(null);
            playerSlot2.setOnClickListener(null);
            playerSlot3.setOnClickListener(null);
            playerSlot4.setOnClickListener(null);
            playerSlot5.setOnClickListener(null);
            playerSlot6.setOnClickListener(null);
            playerSlot7.setOnClickListener(null);
            playerSlot8.setOnClickListener(null);
            playerSlot9.setOnClickListener(null);
            playerSlot10.setOnClickListener(null);
            playerSlot11.setOnClickListener(null);
            playerSlot12.setOnClickListener(null);
            playerSlot13.setOnClickListener(null);
            playerSlot14.setOnClickListener(null);
            playerSlot15.setOnClickListener(null);
            playerSlot16.setOnClickListener(null);
            playerSlot17.setOnClickListener(null);
            playerSlot18.setOnClickListener(null);
            playerSlot19.setOnClickListener(null);
            playerSlot20.setOnClickListener(null);
            playerSlot21.setOnClickListener(null);
            playerSlot22.setOnClickListener(null);
            playerSlot23.setOnClickListener(null);
            playerSlot24.setOnClickListener(null);
            playerSlot25.setOnClickListener(null);
        }
    }

    // Marks the slots used by the current formation (defence, midfield, attack), then reassigns the players.
    private void applyFormationSlots() {
        // Back row, slots 1 to 5, chosen by family. Indexes 0 to 20 (4-4-2, 4-3-3, 4-5-1) and 49
        // use slots 1, 2, 4 and 5. Indexes 21 to 34 (5-4-1, 5-3-2) use all five. Indexes 35 to 48
        // (3-5-2, 3-4-3) use 2, 3 and 4.
        if (formationIndex == 0 || formationIndex == 1 || formationIndex == 2 || formationIndex == 3 || formationIndex == 4 || formationIndex == 5 || formationIndex == 6 ||
                formationIndex == 7 || formationIndex == 8 || formationIndex == 9 || formationIndex == 10 || formationIndex == 11 || formationIndex == 12 || formationIndex == 13 ||
                formationIndex == 14 || formationIndex == 15 || formationIndex == 16 || formationIndex == 17 || formationIndex == 18 || formationIndex == 19 || formationIndex == 20 ||
                formationIndex == 49)  {
            slot1Occupied = true;
            slot2Occupied = true;
            slot4Occupied = true;
            slot5Occupied = true;
        }

        else if (formationIndex == 21 || formationIndex == 22 || formationIndex == 23 || formationIndex == 24 || formationIndex == 25 || formationIndex == 26 || formationIndex == 27 ||
                formationIndex == 28 || formationIndex == 29 || formationIndex == 30 || formationIndex == 31 || formationIndex == 32 || formationIndex == 33 || formationIndex == 34)  {
            // A back five fills every slot of the row.
            slot1Occupied = true;
            slot2Occupied = true;
            slot3Occupied = true;
            slot4Occupied = true;
            slot5Occupied = true;
        }
        else if (formationIndex == 35 || formationIndex == 36 || formationIndex == 37 || formationIndex == 38 || formationIndex == 39 || formationIndex == 40 || formationIndex == 41 ||
                 formationIndex == 42 || formationIndex == 43 || formationIndex == 44 || formationIndex == 45 || formationIndex == 46 || formationIndex == 47 || formationIndex == 48)  {
            // A back three uses only the middle three slots and leaves 1 and 5 empty.
            slot2Occupied = true;
            slot3Occupied = true;
            slot4Occupied = true;

        }

        // Middle rows, slots 6 to 20, are set per exact index because each variant places its
        // midfielders differently. The chain tests 49 first, then 35 to 48, then 0 to 33, and lets
        // every other index fall to the final else; within 0..49 that is only 34.
        if (formationIndex == 49) {
            slot12Occupied = true;
            slot14Occupied = true;
        } else if (formationIndex == 35) {
            slot6Occupied = true;
            slot7Occupied = true;
            slot18Occupied = true;
            slot9Occupied = true;
            slot10Occupied = true;
        } else if (formationIndex == 36) {
            slot6Occupied = true;
            slot12Occupied = true;
            slot18Occupied = true;
            slot14Occupied = true;
            slot10Occupied = true;
        }  else if (formationIndex == 37) {
            slot6Occupied = true;
            slot12Occupied = true;
            slot8Occupied = true;
            slot14Occupied = true;
            slot10Occupied = true;
        } else if (formationIndex == 38) {
            slot6Occupied = true;
            slot17Occupied = true;
            slot8Occupied = true;
            slot19Occupied = true;
            slot10Occupied = true;
        }  else if (formationIndex == 39) {
            slot11Occupied = true;
            slot12Occupied = true;
            slot18Occupied = true;
            slot14Occupied = true;
            slot15Occupied = true;
        }  else if (formationIndex == 40) {
            slot11Occupied = true;
            slot7Occupied = true;
            slot18Occupied = true;
            slot9Occupied = true;
            slot15Occupied = true;
        }  else if (formationIndex == 41) {
            slot11Occupied = true;
            slot17Occupied = true;
            slot8Occupied = true;
            slot19Occupied = true;
            slot15Occupied = true;
        } else if (formationIndex == 42) {
            slot11Occupied = true;
            slot12Occupied = true;
            slot14Occupied = true;
            slot15Occupied = true;
        }  else if (formationIndex == 43) {
            slot17Occupied = true;
            slot7Occupied = true;
            slot9Occupied = true;
            slot19Occupied = true;
        }   else if (formationIndex == 44) {
            slot11Occupied = true;
            slot8Occupied = true;
            slot18Occupied = true;
            slot15Occupied = true;
        }  else if (formationIndex == 45) {
            slot6Occupied = true;
            slot8Occupied = true;
            slot18Occupied = true;
            slot10Occupied = true;
        }   else if (formationIndex == 46) {
            slot6Occupied = true;
            slot12Occupied = true;
            slot14Occupied = true;
            slot10Occupied = true;
        }  else if (formationIndex == 47) {
            slot11Occupied = true;
            slot7Occupied = true;
            slot9Occupied = true;
            slot15Occupied = true;
        }   else if (formationIndex == 48) {
            slot12Occupied = true;
            slot8Occupied = true;
            slot18Occupied = true;
            slot14Occupied = true;
        }else if (formationIndex == 0) {
            // Example: index 0, "4-4-2 (1)", puts four midfielders in 11, 12, 14 and 15. Together
            // with back slots 1, 2, 4, 5 and front slots 22 and 24, that marks ten slots.
            slot11Occupied = true;
            slot12Occupied = true;
            slot14Occupied = true;
            slot15Occupied = true;
        } else if (formationIndex == 1) {
            slot16Occupied = true;
            slot7Occupied = true;
            slot9Occupied = true;
            slot20Occupied = true;
        }  else if (formationIndex == 2) {
            slot11Occupied = true;
            slot8Occupied = true;
            slot18Occupied = true;
            slot15Occupied = true;
        }  else if (formationIndex == 3) {
            slot16Occupied = true;
            slot8Occupied = true;
            slot18Occupied = true;
            slot20Occupied = true;
        } else if (formationIndex == 4) {
            slot16Occupied = true;
            slot12Occupied = true;
            slot14Occupied = true;
            slot20Occupied = true;
        }  else if (formationIndex == 5) {
            slot11Occupied = true;
            slot7Occupied = true;
            slot9Occupied = true;
            slot15Occupied = true;
        }  else if (formationIndex == 6) {
            slot12Occupied = true;
            slot8Occupied = true;
            slot18Occupied = true;
            slot14Occupied = true;
        }  else if (formationIndex == 7) {
            // The 4-3-3 variants, 7 to 13, mark three middle slots and leave three for the front
            // row below.
            slot12Occupied = true;
            slot13Occupied = true;
            slot14Occupied = true;
        } else if (formationIndex == 8) {
            slot12Occupied = true;
            slot8Occupied = true;
            slot14Occupied = true;
        }  else if (formationIndex == 9) {
            slot12Occupied = true;
            slot18Occupied = true;
            slot14Occupied = true;
        }  else if (formationIndex == 10) {
            slot7Occupied = true;
            slot18Occupied = true;
            slot9Occupied = true;
        } else if (formationIndex == 11) {
            slot7Occupied = true;
            slot13Occupied = true;
            slot9Occupied = true;
        }  else if (formationIndex == 12) {
            slot17Occupied = true;
            slot13Occupied = true;
            slot19Occupied = true;
        } else if (formationIndex == 13) {
            slot17Occupied = true;
            slot8Occupied = true;
            slot19Occupied = true;
        }  else if (formationIndex == 14) {
            // The 4-5-1 variants, 14 to 20, mark five middle slots each.
            slot16Occupied = true;
            slot7Occupied = true;
            slot18Occupied = true;
            slot9Occupied = true;
            slot20Occupied = true;
        }  else if (formationIndex == 15) {
            slot16Occupied = true;
            slot12Occupied = true;
            slot18Occupied = true;
            slot14Occupied = true;
            slot20Occupied = true;
        } else if (formationIndex == 16) {
            slot16Occupied = true;
            slot12Occupied = true;
            slot8Occupied = true;
            slot14Occupied = true;
            slot20Occupied = true;
        }  else if (formationIndex == 17) {
            slot11Occupied = true;
            slot12Occupied = true;
            slot8Occupied = true;
            slot14Occupied = true;
            slot15Occupied = true;
        }  else if (formationIndex == 18) {
            slot11Occupied = true;
            slot12Occupied = true;
            slot18Occupied = true;
            slot14Occupied = true;
            slot15Occupied = true;
        }  else if (formationIndex == 19) {
            slot11Occupied = true;
            slot7Occupied = true;
            slot18Occupied = true;
            slot9Occupied = true;
            slot15Occupied = true;
        } else if (formationIndex == 20) {
            slot11Occupied = true;
            slot17Occupied = true;
            slot8Occupied = true;
            slot19Occupied = true;
            slot15Occupied = true;
        }  else if (formationIndex == 21) {
            // The 5-4-1 variants, 21 to 27, repeat the middle shapes of the 4-4-2 variants 0 to 6
            // in the same order.
            slot11Occupied = true;
            slot12Occupied = true;
            slot14Occupied = true;
            slot15Occupied = true;
        }  else if (formationIndex == 22) {
            slot16Occupied = true;
            slot7Occupied = true;
            slot9Occupied = true;
            slot20Occupied = true;
        } else if (formationIndex == 23) {
            slot11Occupied = true;
            slot8Occupied = true;
            slot18Occupied = true;
            slot15Occupied = true;
        }  else if (formationIndex == 24) {
            slot16Occupied = true;
            slot8Occupied = true;
            slot18Occupied = true;
            slot20Occupied = true;
        }  else if (formationIndex == 25) {
            slot16Occupied = true;
            slot12Occupied = true;
            slot14Occupied = true;
            slot20Occupied = true;
        }  else if (formationIndex == 26) {
            slot11Occupied = true;
            slot7Occupied = true;
            slot9Occupied = true;
            slot15Occupied = true;
        } else if (formationIndex == 27) {
            slot12Occupied = true;
            slot8Occupied = true;
            slot18Occupied = true;
            slot14Occupied = true;
        }  else if (formationIndex == 28) {
            // The 5-3-2 variants, 28 to 34, repeat the middle shapes of the 4-3-3 variants 7 to 13
            // in order, with 34 handled by the final else.
            slot12Occupied = true;
            slot13Occupied = true;
            slot14Occupied = true;
        } else if (formationIndex == 29) {
            slot12Occupied = true;
            slot8Occupied = true;
            slot14Occupied = true;
        }  else if (formationIndex == 30) {
            slot12Occupied = true;
            slot18Occupied = true;
            slot14Occupied = true;
        }   else if (formationIndex == 31) {
            slot7Occupied = true;
            slot18Occupied = true;
            slot9Occupied = true;
        } else if (formationIndex == 32) {
            slot7Occupied = true;
            slot13Occupied = true;
            slot9Occupied = true;
        }  else if (formationIndex == 33) {
            slot17Occupied = true;
            slot13Occupied = true;
            slot19Occupied = true;
        } else {
            // Index 34, "5-3-2 (7)", is the only index from 0 to 49 that reaches this branch.
            slot17Occupied = true;
            slot8Occupied = true;
            slot19Occupied = true;
        }

        // Front row, slots 21 to 25, chosen by striker count: four for 49; two (22 and 24) for
        // 4-4-2, 5-3-2 and 3-5-2; three (21, 23, 25) for 4-3-3 and 3-4-3; one (23) for the
        // remaining indexes 14 to 27, the 4-5-1 and 5-4-1 variants.
        if (formationIndex == 49) {
            slot21Occupied = true;
            slot22Occupied = true;
            slot24Occupied = true;
            slot25Occupied = true;
        } else if (formationIndex == 0 || formationIndex == 1 || formationIndex == 2 || formationIndex == 3 || formationIndex == 4 || formationIndex == 5 || formationIndex == 6 ||
                   formationIndex == 28  || formationIndex == 29  || formationIndex == 30  || formationIndex == 31  || formationIndex == 32  || formationIndex == 33 ||
                   formationIndex == 34  || formationIndex == 35  || formationIndex == 36  || formationIndex == 37  || formationIndex == 38  || formationIndex == 39 ||
                   formationIndex == 40  || formationIndex == 41) {

            slot22Occupied = true;
            slot24Occupied = true;
          } else if (formationIndex == 7 || formationIndex == 8 || formationIndex == 9 || formationIndex == 10 || formationIndex == 11 || formationIndex == 12 || formationIndex == 13 ||
                      formationIndex == 42  || formationIndex == 43  || formationIndex == 44  || formationIndex == 45  || formationIndex == 46  || formationIndex == 47 ||
                      formationIndex == 48)  {
            slot21Occupied = true;
            slot23Occupied = true;
            slot25Occupied = true;
         } else {
            // Reached by indexes 14 to 27: a single central front slot.
            slot23Occupied = true;
          }

        // Must follow the flag setup, because rebuildLineUp walks the flags in slot order to hand
        // out players. Every index from 0 to 49 marks exactly ten distinct slots above, so
        // rebuildLineUp needs ten outfield players besides key 0.
        rebuildLineUp();



    }

    /**
     * Called on a long press so the formation cannot change while a swap is pending. The arrows
     * turn grey and stop responding, and the spinner loses its listener, so picking an entry there
     * changes nothing.
     */
    private void disableFormationControls() {
        backButton.setTextColor(ResourcesCompat.getColor(getResources(), R.color.colorTextDisabled2, null));
        nextButton.setTextColor(ResourcesCompat.getColor(getResources(), R.color.colorTextDisabled2, null));
        backButton.setClickable(false);
        nextButton.setClickable(false);
        formationSpinner.setClickable(false);
        formationSpinner.setOnItemSelectedListener(null);
    }

    /**
     * Undoes disableFormationControls when any slot is tapped. Registering this fragment again
     * makes spinner selections take effect.
     */
    private void enableFormationControls() {
        backButton.setTextColor(ResourcesCompat.getColor(getResources(), R.color.primary_dark, null));
        nextButton.setTextColor(ResourcesCompat.getColor(getResources(), R.color.primary_dark, null));
        backButton.setClickable(true);
        nextButton.setClickable(true);
        formationSpinner.setClickable(true);
        formationSpinner.setOnItemSelectedListener(this);
    }

    /**
     * Resets the pitch to empty before a refresh: every occupancy flag false, every slot hidden
     * and styled as empty. The bind methods then show only the slots that lineUp fills.
     */
    private void hideAllSlots() {
        slot1Occupied =false;
        slot2Occupied = false;
        slot3Occupied = false;
        slot4Occupied = false;
        slot5Occupied = false;
        slot6Occupied = false;
        slot7Occupied = false;
        slot8Occupied = false;
        slot9Occupied = false;
        slot10Occupied = false;
        slot11Occupied = false;
        slot12Occupied = false;
        slot13Occupied = false;
        slot14Occupied = false;
        slot15Occupied = false;
        slot16Occupied = false;
        slot17Occupied = false;
        slot18Occupied = false;
        slot19Occupied = false;
        slot20Occupied = false;
        slot21Occupied = false;
        slot22Occupied = false;
        slot23Occupied = false;
        slot24Occupied = false;
        slot25Occupied = false;

        // INVISIBLE rather than GONE keeps each slot's space in the layout, so the other positions
        // do not shift.
        playerSlot1.setVisibility(View.INVISIBLE);
        playerSlot2.setVisibility(View.INVISIBLE);
        playerSlot3.setVisibility(View.INVISIBLE);
        playerSlot4.setVisibility(View.INVISIBLE);
        playerSlot5.setVisibility(View.INVISIBLE);
        playerSlot6.setVisibility(View.INVISIBLE);
        playerSlot7.setVisibility(View.INVISIBLE);
        playerSlot8.setVisibility(View.INVISIBLE);
        playerSlot9.setVisibility(View.INVISIBLE);
        playerSlot10.setVisibility(View.INVISIBLE);
        playerSlot11.setVisibility(View.INVISIBLE);
        playerSlot12.setVisibility(View.INVISIBLE);
        playerSlot13.setVisibility(View.INVISIBLE);
        playerSlot14.setVisibility(View.INVISIBLE);
        playerSlot15.setVisibility(View.INVISIBLE);
        playerSlot16.setVisibility(View.INVISIBLE);
        playerSlot17.setVisibility(View.INVISIBLE);
        playerSlot18.setVisibility(View.INVISIBLE);
        playerSlot19.setVisibility(View.INVISIBLE);
        playerSlot20.setVisibility(View.INVISIBLE);
        playerSlot21.setVisibility(View.INVISIBLE);
        playerSlot22.setVisibility(View.INVISIBLE);
        playerSlot23.setVisibility(View.INVISIBLE);
        playerSlot24.setVisibility(View.INVISIBLE);
        playerSlot25.setVisibility(View.INVISIBLE);

        // All slots get the disabled colour; the bind methods then call setPlayerInfo on the
        // occupied ones.
        playerSlot1.setNoPlayerStyle(ContextCompat.getColor(getActivity(), R.color.colorTextDisabled2));
        playerSlot2.setNoPlayerStyle(ContextCompat.getColor(getActivity(), R.color.colorTextDisabled2));
        playerSlot3.setNoPlayerStyle(ContextCompat.getColor(getActivity(), R.color.colorTextDisabled2));
        playerSlot4.setNoPlayerStyle(ContextCompat.getColor(getActivity(), R.color.colorTextDisabled2));
        playerSlot5.setNoPlayerStyle(ContextCompat.getColor(getActivity(), R.color.colorTextDisabled2));
        playerSlot6.setNoPlayerStyle(ContextCompat.getColor(getActivity(), R.color.colorTextDisabled2));
        playerSlot7.setNoPlayerStyle(ContextCompat.getColor(getActivity(), R.color.colorTextDisabled2));
        playerSlot8.setNoPlayerStyle(ContextCompat.getColor(getActivity(), R.color.colorTextDisabled2));
        playerSlot9.setNoPlayerStyle(ContextCompat.getColor(getActivity(), R.color.colorTextDisabled2));
        playerSlot10.setNoPlayerStyle(ContextCompat.getColor(getActivity(), R.color.colorTextDisabled2));
        playerSlot11.setNoPlayerStyle(ContextCompat.getColor(getActivity(), R.color.colorTextDisabled2));
        playerSlot12.setNoPlayerStyle(ContextCompat.getColor(getActivity(), R.color.colorTextDisabled2));
        playerSlot13.setNoPlayerStyle(ContextCompat.getColor(getActivity(), R.color.colorTextDisabled2));
        playerSlot14.setNoPlayerStyle(ContextCompat.getColor(getActivity(), R.color.colorTextDisabled2));
        playerSlot15.setNoPlayerStyle(ContextCompat.getColor(getActivity(), R.color.colorTextDisabled2));
        playerSlot16.setNoPlayerStyle(ContextCompat.getColor(getActivity(), R.color.colorTextDisabled2));
        playerSlot17.setNoPlayerStyle(ContextCompat.getColor(getActivity(), R.color.colorTextDisabled2));
        playerSlot18.setNoPlayerStyle(ContextCompat.getColor(getActivity(), R.color.colorTextDisabled2));
        playerSlot19.setNoPlayerStyle(ContextCompat.getColor(getActivity(), R.color.colorTextDisabled2));
        playerSlot20.setNoPlayerStyle(ContextCompat.getColor(getActivity(), R.color.colorTextDisabled2));
        playerSlot21.setNoPlayerStyle(ContextCompat.getColor(getActivity(), R.color.colorTextDisabled2));
        playerSlot22.setNoPlayerStyle(ContextCompat.getColor(getActivity(), R.color.colorTextDisabled2));
        playerSlot23.setNoPlayerStyle(ContextCompat.getColor(getActivity(), R.color.colorTextDisabled2));
        playerSlot24.setNoPlayerStyle(ContextCompat.getColor(getActivity(), R.color.colorTextDisabled2));
        playerSlot25.setNoPlayerStyle(ContextCompat.getColor(getActivity(), R.color.colorTextDisabled2));
    }

    // Reassigns the players, in slot order, to the slots the formation uses.
    private void rebuildLineUp() {
        // Collects the current players in ascending slot order, key 0 first, skipping empty keys;
        // this is the order in which they are handed out below.
        ArrayList<Player> list = new ArrayList<>();

        // Key 0 is added even when absent, so list position 0 always stands for key 0 and the
        // outfield players start at position 1.
        list.add(lineUp.get(0));
        if (lineUp.get(1) != null) list.add(lineUp.get(1));
        if (lineUp.get(2) != null) list.add(lineUp.get(2));
        if (lineUp.get(3) != null) list.add(lineUp.get(3));
        if (lineUp.get(4) != null) list.add(lineUp.get(4));
        if (lineUp.get(5) != null) list.add(lineUp.get(5));
        if (lineUp.get(6) != null) list.add(lineUp.get(6));
        if (lineUp.get(7) != null) list.add(lineUp.get(7));
        if (lineUp.get(8) != null) list.add(lineUp.get(8));
        if (lineUp.get(9) != null) list.add(lineUp.get(9));
        if (lineUp.get(10) != null) list.add(lineUp.get(10));
        if (lineUp.get(11) != null) list.add(lineUp.get(11));
        if (lineUp.get(12) != null) list.add(lineUp.get(12));
        if (lineUp.get(13) != null) list.add(lineUp.get(13));
        if (lineUp.get(14) != null) list.add(lineUp.get(14));
        if (lineUp.get(15) != null) list.add(lineUp.get(15));
        if (lineUp.get(16) != null) list.add(lineUp.get(16));
        if (lineUp.get(17) != null) list.add(lineUp.get(17));
        if (lineUp.get(18) != null) list.add(lineUp.get(18));
        if (lineUp.get(19) != null) list.add(lineUp.get(19));
        if (lineUp.get(20) != null) list.add(lineUp.get(20));
        if (lineUp.get(21) != null) list.add(lineUp.get(21));
        if (lineUp.get(22) != null) list.add(lineUp.get(22));
        if (lineUp.get(23) != null) list.add(lineUp.get(23));
        if (lineUp.get(24) != null) list.add(lineUp.get(24));
        if (lineUp.get(25) != null) list.add(lineUp.get(25));

        // lineUp is emptied and refilled, so old formation keys that the new one does not use
        // disappear.
        lineUp.clear();

        // Position in list of the next unassigned player; it starts at 1 after key 0 and advances
        // once per occupied slot.
        int index = 1;

        // Key 0 keeps its player whatever the formation.
        lineUp.put(0, list.get(0));
        // Example: from index 0 (slots 1, 2, 4, 5, 11, 12, 14, 15, 22, 24) to 21 (1 to 5, 11, 12,
        // 14, 15, 23), players are handed out in order. Slot 3 gets the old slot-4 player, 5 the
        // old 11, 15 the old 22 and 23 the old 24. Fewer than ten outfield players makes list.get
        // throw IndexOutOfBoundsException, and any beyond ten are left out of lineUp.
        if (slot1Occupied) {
            lineUp.put(1, list.get(index));
            index++;
        }

        if (slot2Occupied) {
            lineUp.put(2, list.get(index));
            index++;
        }

        if (slot3Occupied) {
            lineUp.put(3, list.get(index));
            index++;
        }

        if (slot4Occupied) {
            lineUp.put(4, list.get(index));
            index++;
        }

        if (slot5Occupied) {
            lineUp.put(5, list.get(index));
            index++;
        }

        if (slot6Occupied) {
            lineUp.put(6, list.get(index));
            index++;
        }

        if (slot7Occupied) {
            lineUp.put(7, list.get(index));
            index++;
        }

        if (slot8Occupied) {
            lineUp.put(8, list.get(index));
            index++;
        }

        if (slot9Occupied) {
            lineUp.put(9, list.get(index));
            index++;
        }

        if (slot10Occupied) {
            lineUp.put(10, list.get(index));
            index++;
        }

        if (slot11Occupied) {
            lineUp.put(11, list.get(index));
            index++;
        }

        if (slot12Occupied) {
            lineUp.put(12, list.get(index));
            index++;
        }

        if (slot13Occupied) {
            lineUp.put(13, list.get(index));
            index++;
        }

        if (slot14Occupied) {
            lineUp.put(14, list.get(index));
            index++;
        }

        if (slot15Occupied) {
            lineUp.put(15, list.get(index));
            index++;
        }
        if (slot16Occupied) {
            lineUp.put(16, list.get(index));
            index++;
        }
        if (slot17Occupied) {
            lineUp.put(17, list.get(index));
            index++;
        }
        if (slot18Occupied) {
            lineUp.put(18, list.get(index));
            index++;
        }
        if (slot19Occupied) {
            lineUp.put(19, list.get(index));
            index++;
        }
        if (slot20Occupied) {
            lineUp.put(20, list.get(index));
            index++;
        }
        if (slot21Occupied) {
            lineUp.put(21, list.get(index));
            index++;
        }

        if (slot22Occupied) {
            lineUp.put(22, list.get(index));
            index++;
        }

        if (slot23Occupied) {
            lineUp.put(23, list.get(index));
            index++;
        }

        if (slot24Occupied) {
            lineUp.put(24, list.get(index));
            index++;
        }

        // No increment here, since no slot follows.
        if (slot25Occupied) {
            lineUp.put(25, list.get(index));
        }

        // Rewrites the edited side's id map from the new lineUp, so reloading that tab through
        // getPlayersBySlot restores the rearranged players.
        if (isHome) {
            homeLineUpIds.clear();

            for(Map.Entry<Integer, Player> entry : lineUp.entrySet()) {
                // Every value has to be non-null. A missing key-0 player, stored as null above,
                // would throw a NullPointerException here.
                homeLineUpIds.put(entry.getKey(), entry.getValue().getSquadNumber());
            }
        } else {
            awayLineUpIds.clear();

            for(Map.Entry<Integer, Player> entry : lineUp.entrySet()) {
                awayLineUpIds.put(entry.getKey(), entry.getValue().getSquadNumber());
            }
        }

    }

    @Override
    public boolean onLongClick(View view) {
        // A long press counts only on an occupied slot. It marks that slot as the swap source,
        // shakes the other occupied slots and locks the formation controls; presses on empty slots
        // change nothing.
        if (view == playerSlot1 && slot1Occupied) {
            slot1Selected = true;
            // The flag is set before highlightSelectedSlots runs, so the pressed slot is left out
            // of the shake.
            highlightSelectedSlots();
            disableFormationControls();
        }

        if (view == playerSlot2 && slot2Occupied) {
            slot2Selected = true;
            highlightSelectedSlots();
            disableFormationControls();
        }

        if (view == playerSlot3 && slot3Occupied) {
            slot3Selected = true;
            highlightSelectedSlots();
            disableFormationControls();
        }

        if (view == playerSlot4 &&  slot4Occupied) {
            slot4Selected = true;
            highlightSelectedSlots();
            disableFormationControls();
        }

        if (view == playerSlot5 && slot5Occupied) {
            slot5Selected = true;
            highlightSelectedSlots();
            disableFormationControls();
        }

        if (view == playerSlot6 && slot6Occupied) {
            slot6Selected = true;
            highlightSelectedSlots();
            disableFormationControls();
        }
        if (view == playerSlot7 && slot7Occupied) {
            slot7Selected = true;
            highlightSelectedSlots();
            disableFormationControls();
        }
        if (view == playerSlot8 && slot8Occupied) {
            slot8Selected = true;
            highlightSelectedSlots();
            disableFormationControls();
        }
        if (view == playerSlot9 && slot9Occupied) {
            slot9Selected = true;
            highlightSelectedSlots();
            disableFormationControls();
        }
        if (view == playerSlot10 && slot10Occupied) {
            slot10Selected = true;
            highlightSelectedSlots();
            disableFormationControls();
        }
        if (view == playerSlot11 && slot11Occupied) {
            slot11Selected = true;
            highlightSelectedSlots();
            disableFormationControls();
        }
        if (view == playerSlot12 && slot12Occupied) {
            slot12Selected = true;
            highlightSelectedSlots();
            disableFormationControls();
        }
        if (view == playerSlot13 && slot13Occupied) {
            slot13Selected = true;
            highlightSelectedSlots();
            disableFormationControls();
        }
        if (view == playerSlot14 && slot14Occupied) {
            slot14Selected = true;
            highlightSelectedSlots();
            disableFormationControls();
        }
        if (view == playerSlot15 && slot15Occupied) {
            slot15Selected = true;
            highlightSelectedSlots();
            disableFormationControls();
        }
        if (view == playerSlot16 && slot16Occupied) {
            slot16Selected = true;
            highlightSelectedSlots();
            disableFormationControls();
        }
        if (view == playerSlot17 && slot17Occupied) {
            slot17Selected = true;
            highlightSelectedSlots();
            disableFormationControls();
        }
        if (view == playerSlot18 && slot18Occupied) {
            slot18Selected = true;
            highlightSelectedSlots();
            disableFormationControls();
        }
        if (view == playerSlot19 && slot19Occupied) {
            slot19Selected = true;
            highlightSelectedSlots();
            disableFormationControls();
        }
        if (view == playerSlot20 && slot20Occupied) {
            slot20Selected = true;
            highlightSelectedSlots();
            disableFormationControls();
        }
        if (view == playerSlot21 && slot21Occupied) {
            slot21Selected = true;
            highlightSelectedSlots();
            disableFormationControls();
        }

        if (view == playerSlot22 && slot22Occupied) {
            slot22Selected = true;
            highlightSelectedSlots();
            disableFormationControls();
        }

        if (view == playerSlot23 && slot23Occupied) {
            slot23Selected = true;
            highlightSelectedSlots();
            disableFormationControls();
        }

        if (view == playerSlot24 && slot24Occupied) {
            slot24Selected = true;
            highlightSelectedSlots();
            disableFormationControls();
        }

        if (view == playerSlot25 && slot25Occupied) {
            slot25Selected = true;
            highlightSelectedSlots();
            disableFormationControls();
        }

        // Returning true consumes the long press, so the same touch does not also fire onClick,
        // which would clear the selection at once.
        return true;
    }

    @Override
    public void onClick(View v) {
        // A tap on any slot ends swap mode: shaking stops, the controls unlock, the tapped slot
        // trades players with the long-pressed one, and the pitch is redrawn. Without an earlier
        // long press, swapWithSelected moves nothing, but the id map is still rewritten and the
        // listener notified.
        if (v == playerSlot1) {
            cancelSlotAnimations();
            enableFormationControls();
            // Tapping the long-pressed slot itself puts the same player back, so the only effect
            // is clearing the selection.
            swapWithSelected(1);
            bindSlots1To5();
            bindSlots6To20();
            bindSlots21To25();
        }
        if (v == playerSlot2) {
            cancelSlotAnimations();
            enableFormationControls();
            swapWithSelected(2);
            bindSlots1To5();
            bindSlots6To20();
            bindSlots21To25();
        }
        if (v == playerSlot3) {
            cancelSlotAnimations();
            enableFormationControls();
            swapWithSelected(3);
            bindSlots1To5();
            bindSlots6To20();
            bindSlots21To25();
        }
        if (v == playerSlot4) {
            cancelSlotAnimations();
            enableFormationControls();
            swapWithSelected(4);
            bindSlots1To5();
            bindSlots6To20();
            bindSlots21To25();
        }
        if (v == playerSlot5) {
            cancelSlotAnimations();
            enableFormationControls();
            swapWithSelected(5);
            bindSlots1To5();
            bindSlots6To20();
            bindSlots21To25();
        }
        if (v == playerSlot6) {
            cancelSlotAnimations();
            enableFormationControls();
            swapWithSelected(6);
            bindSlots1To5();
            bindSlots6To20();
            bindSlots21To25();
        }
        if (v == playerSlot7) {
            cancelSlotAnimations();
            enableFormationControls();
            swapWithSelected(7);
            bindSlots1To5();
            bindSlots6To20();
            bindSlots21To25();
        }
        if (v == playerSlot8) {
            cancelSlotAnimations();
            enableFormationControls();
            swapWithSelected(8);
            bindSlots1To5();
            bindSlots6To20();
            bindSlots21To25();
        }
        if (v == playerSlot9) {
            cancelSlotAnimations();
            enableFormationControls();
            swapWithSelected(9);
            bindSlots1To5();
            bindSlots6To20();
            bindSlots21To25();
        }
        if (v == playerSlot10) {
            cancelSlotAnimations();
            enableFormationControls();
            swapWithSelected(10);
            bindSlots1To5();
            bindSlots6To20();
            bindSlots21To25();
        }
        if (v == playerSlot11) {
            cancelSlotAnimations();
            enableFormationControls();
            swapWithSelected(11);
            bindSlots1To5();
            bindSlots6To20();
            bindSlots21To25();
        }
        if (v == playerSlot12) {
            cancelSlotAnimations();
            enableFormationControls();
            swapWithSelected(12);
            bindSlots1To5();
            bindSlots6To20();
            bindSlots21To25();
        }
        if (v == playerSlot13) {
            cancelSlotAnimations();
            enableFormationControls();
            swapWithSelected(13);
            bindSlots1To5();
            bindSlots6To20();
            bindSlots21To25();
        }
        if (v == playerSlot14) {
            cancelSlotAnimations();
            enableFormationControls();
            swapWithSelected(14);
            bindSlots1To5();
            bindSlots6To20();
            bindSlots21To25();
        }
        if (v == playerSlot15) {
            cancelSlotAnimations();
            enableFormationControls();
            swapWithSelected(15);
            bindSlots1To5();
            bindSlots6To20();
            bindSlots21To25();
        }
        if (v == playerSlot16) {
            cancelSlotAnimations();
            enableFormationControls();
            swapWithSelected(16);
            bindSlots1To5();
            bindSlots6To20();
            bindSlots21To25();
        }
        if (v == playerSlot17) {
            cancelSlotAnimations();
            enableFormationControls();
            swapWithSelected(17);
            bindSlots1To5();
            bindSlots6To20();
            bindSlots21To25();
        }
        if (v == playerSlot18) {
            cancelSlotAnimations();
            enableFormationControls();
            swapWithSelected(18);
            bindSlots1To5();
            bindSlots6To20();
            bindSlots21To25();
        }
        if (v == playerSlot19) {
            cancelSlotAnimations();
            enableFormationControls();
            swapWithSelected(19);
            bindSlots1To5();
            bindSlots6To20();
            bindSlots21To25();
        }
        if (v == playerSlot20) {
            cancelSlotAnimations();
            enableFormationControls();
            swapWithSelected(20);
            bindSlots1To5();
            bindSlots6To20();
            bindSlots21To25();
        }
        if (v == playerSlot21) {
            cancelSlotAnimations();
            enableFormationControls();
            swapWithSelected(21);
            bindSlots1To5();
            bindSlots6To20();
            bindSlots21To25();
        }
        if (v == playerSlot22) {
            cancelSlotAnimations();
            enableFormationControls();
            swapWithSelected(22);
            bindSlots1To5();
            bindSlots6To20();
            bindSlots21To25();
        }

        if (v == playerSlot23) {
            cancelSlotAnimations();
            enableFormationControls();
            swapWithSelected(23);
            bindSlots1To5();
            bindSlots6To20();
            bindSlots21To25();
        }

        if (v == playerSlot24) {
            cancelSlotAnimations();
            enableFormationControls();
            swapWithSelected(24);
            bindSlots1To5();
            bindSlots6To20();
            bindSlots21To25();
        }

        if (v == playerSlot25) {
            cancelSlotAnimations();
            enableFormationControls();
            swapWithSelected(25);
            bindSlots1To5();
            bindSlots6To20();
            bindSlots21To25();
        }
    }


    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Maps spinner position p to 7 * p, the first variant of that family, and position 7 or
        // above to 49. Example: position 3 gives 21, "5-4-1 (1)", so choosing a family always
        // resets to its first variant.
        if (position == 0) {
            formationIndex = 0;
        } else if (position == 1) {
            formationIndex = 7;
        } else if (position == 2) {
            formationIndex = 14;
        } else if (position == 3) {
            formationIndex = 21;
        } else if (position == 4) {
            formationIndex = 28;
        } else if (position == 5) {
            formationIndex = 35;
        } else if (position == 6) {
            formationIndex = 42;
        } else {
            formationIndex = 49;
        }

        // formationIndex is at most 49 here, so the lookup stays inside formationNames.
        formationLabel.setText(formationNames.get(formationIndex));

        // As with the arrow buttons, the result is stored for the edited side only.
        if (isHome) {
            homeFormationIndex = formationIndex;
        }
        else {
            awayFormationIndex = formationIndex;
        }

        // Same refresh order as the arrow buttons.
        hideAllSlots();
        applyFormationSlots();
        bindSlots1To5();
        bindSlots6To20();
        bindSlots21To25();
    }

    /**
     * Nothing changes; the last chosen formation stays in effect.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Shows slots 1 to 5 for the keys lineUp holds. Each key in range sets its flag and makes its
     * slot visible, then every flagged slot is filled from lineUp. Flags are only set here, never
     * cleared, so stale ones must be cleared beforehand by hideAllSlots.
     */
    private void bindSlots1To5() {
        for(Map.Entry<Integer, Player> entry : lineUp.entrySet()) {
            if (entry.getKey() > 0 && entry.getKey() <= 5) {
                if (entry.getKey() == 1 ) {
                    slot1Occupied = true;
                    playerSlot1.setVisibility(View.VISIBLE);
                } else if (entry.getKey() == 2 ) {
                    slot2Occupied = true;
                    playerSlot2.setVisibility(View.VISIBLE);
                } else if (entry.getKey() == 3 ) {
                    slot3Occupied = true;
                    playerSlot3.setVisibility(View.VISIBLE);
                } else if (entry.getKey() == 4 ) {
                    slot4Occupied = true;
                    playerSlot4.setVisibility(View.VISIBLE);
                } else {
                    slot5Occupied = true;
                    playerSlot5.setVisibility(View.VISIBLE);
                }
            }
        }

        // Each flagged slot needs a non-null Player under its key, or getName throws. After
        // rebuildLineUp, every flag set by applyFormationSlots has one. The last argument passes
        // the slot number to the view.
        if (slot1Occupied) {
            playerSlot1.setPlayerInfo(getActivity(), lineUp.get(1).getName(), lineUp.get(1).getDefensiveWorkRate(), lineUp.get(1).getAttackingWorkRate(), lineUp.get(1).getPositionIndex(),
                    lineUp.get(1).getSide(),1);
        }
        if (slot2Occupied) {
            playerSlot2.setPlayerInfo(getActivity(), lineUp.get(2).getName(), lineUp.get(2).getDefensiveWorkRate(), lineUp.get(2).getAttackingWorkRate(), lineUp.get(2).getPositionIndex(),
                    lineUp.get(2).getSide(),2);
        }
        if (slot3Occupied) {
            playerSlot3.setPlayerInfo(getActivity(), lineUp.get(3).getName(), lineUp.get(3).getDefensiveWorkRate(), lineUp.get(3).getAttackingWorkRate(), lineUp.get(3).getPositionIndex(),
                    lineUp.get(3).getSide(),3);
        }
        if (slot4Occupied) {
            playerSlot4.setPlayerInfo(getActivity(), lineUp.get(4).getName(), lineUp.get(4).getDefensiveWorkRate(), lineUp.get(4).getAttackingWorkRate(), lineUp.get(4).getPositionIndex(),
                    lineUp.get(4).getSide(),4);
        }
        if (slot5Occupied) {
            playerSlot5.setPlayerInfo(getActivity(), lineUp.get(5).getName(), lineUp.get(5).getDefensiveWorkRate(), lineUp.get(5).getAttackingWorkRate(), lineUp.get(5).getPositionIndex(),
                    lineUp.get(5).getSide(),5);
        }
    }

    /**
     * Same pattern for slots 21 to 25. As the last of the three bind calls, it also reports the
     * result to the host.
     */
    private void bindSlots21To25() {
        for(Map.Entry<Integer, Player> entry : lineUp.entrySet()) {
            if (entry.getKey() >= 21) {
                if (entry.getKey() == 21 ) {
                    slot21Occupied = true;
                    playerSlot21.setVisibility(View.VISIBLE);
                } else if (entry.getKey() == 22 ) {
                    slot22Occupied = true;
                    playerSlot22.setVisibility(View.VISIBLE);
                } else if (entry.getKey() == 23 ) {
                    slot23Occupied = true;
                    playerSlot23.setVisibility(View.VISIBLE);
                } else if (entry.getKey() == 24 ) {
                    slot24Occupied = true;
                    playerSlot24.setVisibility(View.VISIBLE);
                } else {
                    // Reached by key 25 and by any key above 24.
                    slot25Occupied = true;
                    playerSlot25.setVisibility(View.VISIBLE);
                }


            }
        }

        if (slot21Occupied) {
            playerSlot21.setPlayerInfo(getActivity(), lineUp.get(21).getName(), lineUp.get(21).getDefensiveWorkRate(), lineUp.get(21).getAttackingWorkRate(), lineUp.get(21).getPositionIndex(),
                    lineUp.get(21).getSide(),21);
        }

        if (slot22Occupied) {
            playerSlot22.setPlayerInfo(getActivity(), lineUp.get(22).getName(), lineUp.get(22).getDefensiveWorkRate(), lineUp.get(22).getAttackingWorkRate(), lineUp.get(22).getPositionIndex(),
                    lineUp.get(22).getSide(),22);
        }

        if (slot23Occupied) {
            playerSlot23.setPlayerInfo(getActivity(), lineUp.get(23).getName(), lineUp.get(23).getDefensiveWorkRate(), lineUp.get(23).getAttackingWorkRate(), lineUp.get(23).getPositionIndex(),
                    lineUp.get(23).getSide(),23);
        }

        if (slot24Occupied) {
            playerSlot24.setPlayerInfo(getActivity(), lineUp.get(24).getName(), lineUp.get(24).getDefensiveWorkRate(), lineUp.get(24).getAttackingWorkRate(), lineUp.get(24).getPositionIndex(),
                    lineUp.get(24).getSide(),24);
        }

        if (slot25Occupied) {
            playerSlot25.setPlayerInfo(getActivity(), lineUp.get(25).getName(), lineUp.get(25).getDefensiveWorkRate(), lineUp.get(25).getAttackingWorkRate(), lineUp.get(25).getPositionIndex(),
                    lineUp.get(25).getSide(),25);
        }

        // Runs at the end of every refresh, because this method is always the last of the three
        // bind calls. The id map fields themselves are passed, and this class later clears and
        // refills them in place. listener has to be non-null here, so a refresh after onDetach() throws a
        // NullPointerException.
        listener.onFormationChanged(homeFormationIndex, awayFormationIndex, homeLineUpIds, awayLineUpIds);
    }



    /**
     * Same pattern for the middle rows, slots 6 to 20.
     */
    private void bindSlots6To20() {
        for(Map.Entry<Integer, Player> entry : lineUp.entrySet()) {

            // Only keys 6 to 20 get through, so the final else in this chain stands for key 20.
            if (entry.getKey() > 5 && entry.getKey() < 21) {
                if (entry.getKey() == 6) {
                    slot6Occupied = true;
                    playerSlot6.setVisibility(View.VISIBLE);
                } else if (entry.getKey() == 7) {
                    slot7Occupied = true;
                    playerSlot7.setVisibility(View.VISIBLE);
                } else if (entry.getKey() == 8) {
                    slot8Occupied = true;
                    playerSlot8.setVisibility(View.VISIBLE);
                } else if (entry.getKey() == 9) {
                    slot9Occupied = true;
                    playerSlot9.setVisibility(View.VISIBLE);
                } else if (entry.getKey() == 10) {
                    slot10Occupied = true;
                    playerSlot10.setVisibility(View.VISIBLE);
                } else if (entry.getKey() == 11) {
                    slot11Occupied = true;
                    playerSlot11.setVisibility(View.VISIBLE);
                } else if (entry.getKey() == 12) {
                    slot12Occupied = true;
                    playerSlot12.setVisibility(View.VISIBLE);
                } else if (entry.getKey() == 13) {
                    slot13Occupied = true;
                    playerSlot13.setVisibility(View.VISIBLE);
                } else if (entry.getKey() == 14) {
                    slot14Occupied = true;
                    playerSlot14.setVisibility(View.VISIBLE);
                } else if (entry.getKey() == 15) {
                    slot15Occupied = true;
                    playerSlot15.setVisibility(View.VISIBLE);
                } else if (entry.getKey() == 16) {
                    slot16Occupied = true;
                    playerSlot16.setVisibility(View.VISIBLE);
                } else if (entry.getKey() == 17) {
                    slot17Occupied = true;
                    playerSlot17.setVisibility(View.VISIBLE);
                } else if (entry.getKey() == 18) {
                    slot18Occupied = true;
                    playerSlot18.setVisibility(View.VISIBLE);
                } else if (entry.getKey() == 19) {
                    slot19Occupied = true;
                    playerSlot19.setVisibility(View.VISIBLE);
                } else {
                    slot20Occupied = true;
                    playerSlot20.setVisibility(View.VISIBLE);
                }
            }

                if (slot6Occupied) {
                    playerSlot6.setPlayerInfo(getActivity(), lineUp.get(6).getName(), lineUp.get(6).getDefensiveWorkRate(), lineUp.get(6).getAttackingWorkRate(), lineUp.get(6).getPositionIndex(),
                            lineUp.get(6).getSide(), 6);
                }

                if (slot7Occupied) {
                    playerSlot7.setPlayerInfo(getActivity(), lineUp.get(7).getName(), lineUp.get(7).getDefensiveWorkRate(), lineUp.get(7).getAttackingWorkRate(), lineUp.get(7).getPositionIndex(),
                            lineUp.get(7).getSide(), 7);
                }

                if (slot8Occupied) {
                    playerSlot8.setPlayerInfo(getActivity(), lineUp.get(8).getName(), lineUp.get(8).getDefensiveWorkRate(), lineUp.get(8).getAttackingWorkRate(), lineUp.get(8).getPositionIndex(),
                            lineUp.get(8).getSide(), 8);
                }
                if (slot9Occupied) {
                    playerSlot9.setPlayerInfo(getActivity(), lineUp.get(9).getName(), lineUp.get(9).getDefensiveWorkRate(), lineUp.get(9).getAttackingWorkRate(), lineUp.get(9).getPositionIndex(),
                            lineUp.get(9).getSide(), 9);
                }
                if (slot10Occupied) {
                    playerSlot10.setPlayerInfo(getActivity(), lineUp.get(10).getName(), lineUp.get(10).getDefensiveWorkRate(), lineUp.get(10).getAttackingWorkRate(), lineUp.get(10).getPositionIndex(),
                            lineUp.get(10).getSide(), 10);

                }

                if (slot11Occupied) {
                    playerSlot11.setPlayerInfo(getActivity(), lineUp.get(11).getName(), lineUp.get(11).getDefensiveWorkRate(), lineUp.get(11).getAttackingWorkRate(), lineUp.get(11).getPositionIndex(),
                            lineUp.get(11).getSide(), 11);
                }

                if (slot12Occupied) {
                    playerSlot12.setPlayerInfo(getActivity(), lineUp.get(12).getName(), lineUp.get(12).getDefensiveWorkRate(), lineUp.get(12).getAttackingWorkRate(), lineUp.get(12).getPositionIndex(),
                            lineUp.get(12).getSide(), 12);
                }

                if (slot13Occupied) {
                    playerSlot13.setPlayerInfo(getActivity(), lineUp.get(13).getName(), lineUp.get(13).getDefensiveWorkRate(), lineUp.get(13).getAttackingWorkRate(), lineUp.get(13).getPositionIndex(),
                            lineUp.get(13).getSide(), 13);
                }

                if (slot14Occupied) {
                    playerSlot14.setPlayerInfo(getActivity(), lineUp.get(14).getName(), lineUp.get(14).getDefensiveWorkRate(), lineUp.get(14).getAttackingWorkRate(), lineUp.get(14).getPositionIndex(),
                            lineUp.get(14).getSide(), 14);
                }

                if (slot15Occupied) {
                    playerSlot15.setPlayerInfo(getActivity(), lineUp.get(15).getName(), lineUp.get(15).getDefensiveWorkRate(), lineUp.get(15).getAttackingWorkRate(), lineUp.get(15).getPositionIndex(),
                            lineUp.get(15).getSide(), 15);
                }

                if (slot16Occupied) {
                    playerSlot16.setPlayerInfo(getActivity(), lineUp.get(16).getName(), lineUp.get(16).getDefensiveWorkRate(), lineUp.get(16).getAttackingWorkRate(), lineUp.get(16).getPositionIndex(),
                            lineUp.get(16).getSide(), 16);
                }

                if (slot17Occupied) {
                    playerSlot17.setPlayerInfo(getActivity(), lineUp.get(17).getName(), lineUp.get(17).getDefensiveWorkRate(), lineUp.get(17).getAttackingWorkRate(), lineUp.get(17).getPositionIndex(),
                            lineUp.get(17).getSide(), 17);
                }

                if (slot18Occupied) {
                    playerSlot18.setPlayerInfo(getActivity(), lineUp.get(18).getName(), lineUp.get(18).getDefensiveWorkRate(), lineUp.get(18).getAttackingWorkRate(), lineUp.get(18).getPositionIndex(),
                            lineUp.get(18).getSide(), 18);
                }

                if (slot19Occupied) {
                    playerSlot19.setPlayerInfo(getActivity(), lineUp.get(19).getName(), lineUp.get(19).getDefensiveWorkRate(), lineUp.get(19).getAttackingWorkRate(), lineUp.get(19).getPositionIndex(),
                            lineUp.get(19).getSide(), 19);
                }

                if (slot20Occupied) {
                    playerSlot20.setPlayerInfo(getActivity(), lineUp.get(20).getName(), lineUp.get(20).getDefensiveWorkRate(), lineUp.get(20).getAttackingWorkRate(), lineUp.get(20).getPositionIndex(),
                            lineUp.get(20).getSide(), 20);
                }

        }
    }

    // Shakes every occupied slot except the long-pressed one.
    private void highlightSelectedSlots() {
        // Each slot is checked against both flags, so empty slots stay still and the chosen slot
        // is the one that does not move. A second long press before a tap calls startShake again
        // on slots that are already shaking.
        if (slot1Occupied && !slot1Selected)
            playerSlot1.startShake(getActivity());
        if (slot2Occupied && !slot2Selected)
            playerSlot2.startShake(getActivity());
        if (slot3Occupied && !slot3Selected)
            playerSlot3.startShake(getActivity());
        if (slot4Occupied && !slot4Selected)
            playerSlot4.startShake(getActivity());
        if (slot5Occupied && !slot5Selected)
            playerSlot5.startShake(getActivity());
        if (slot6Occupied && !slot6Selected)
            playerSlot6.startShake(getActivity());
        if (slot7Occupied && !slot7Selected)
            playerSlot7.startShake(getActivity());
        if (slot8Occupied && !slot8Selected)
            playerSlot8.startShake(getActivity());
        if (slot9Occupied && !slot9Selected)
            playerSlot9.startShake(getActivity());
        if (slot10Occupied && !slot10Selected)
            playerSlot10.startShake(getActivity());
        if (slot11Occupied && !slot11Selected)
            playerSlot11.startShake(getActivity());
        if (slot12Occupied && !slot12Selected)
            playerSlot12.startShake(getActivity());
        if (slot13Occupied && !slot13Selected)
            playerSlot13.startShake(getActivity());
        if (slot14Occupied && !slot14Selected)
            playerSlot14.startShake(getActivity());
        if (slot15Occupied && !slot15Selected)
            playerSlot15.startShake(getActivity());
        if (slot16Occupied && !slot16Selected)
            playerSlot16.startShake(getActivity());
        if (slot17Occupied && !slot17Selected)
            playerSlot17.startShake(getActivity());
        if (slot18Occupied && !slot18Selected)
            playerSlot18.startShake(getActivity());
        if (slot19Occupied && !slot19Selected)
            playerSlot19.startShake(getActivity());
        if (slot20Occupied && !slot20Selected)
            playerSlot20.startShake(getActivity());

        if (slot21Occupied && !slot21Selected)
            playerSlot21.startShake(getActivity());

        if (slot22Occupied && !slot22Selected)
            playerSlot22.startShake(getActivity());

        if (slot23Occupied && !slot23Selected)
            playerSlot23.startShake(getActivity());

        if (slot24Occupied && !slot24Selected)
            playerSlot24.startShake(getActivity());

        if (slot25Occupied && !slot25Selected)
            playerSlot25.startShake(getActivity());
    }

    /**
     * Stops the shake on every slot whose animation has started and not yet ended. The null checks
     * cover slots that have no animation.
     */
    private void cancelSlotAnimations() {
        Animation anime1 = playerSlot1.getAnime();
        Animation anime2 = playerSlot2.getAnime();
        Animation anime3 = playerSlot3.getAnime();
        Animation anime4 = playerSlot4.getAnime();
        Animation anime5 = playerSlot5.getAnime();
        Animation anime6 = playerSlot6.getAnime();
        Animation anime7 = playerSlot7.getAnime();
        Animation anime8 = playerSlot8.getAnime();
        Animation anime9 = playerSlot9.getAnime();
        Animation anime10 = playerSlot10.getAnime();
        Animation anime11 = playerSlot11.getAnime();
        Animation anime12 = playerSlot12.getAnime();
        Animation anime13 = playerSlot13.getAnime();
        Animation anime14 = playerSlot14.getAnime();
        Animation anime15 = playerSlot15.getAnime();
        Animation anime16 = playerSlot16.getAnime();
        Animation anime17 = playerSlot17.getAnime();
        Animation anime18 = playerSlot18.getAnime();
        Animation anime19 = playerSlot19.getAnime();
        Animation anime20 = playerSlot20.getAnime();

        Animation anime21 = playerSlot21.getAnime();
        Animation anime22 = playerSlot22.getAnime();
        Animation anime23 = playerSlot23.getAnime();
        Animation anime24 = playerSlot24.getAnime();
        Animation anime25 = playerSlot25.getAnime();


        // Only a running animation is stopped; one that has ended or never started is left alone.
        if (anime1 != null) {
            if (anime1.hasStarted() && !anime1.hasEnded()) {
                playerSlot1.stopShake();
            }
        }

        if (anime2 != null) {
            if (anime2.hasStarted() && !anime2.hasEnded()) {
                playerSlot2.stopShake();
            }
        }

        if (anime3 != null) {
            if (anime3.hasStarted() && !anime3.hasEnded()) {
                playerSlot3.stopShake();
            }
        }

        if (anime4 != null) {
            if (anime4.hasStarted() && !anime4.hasEnded()) {
                playerSlot4.stopShake();
            }
        }

        if (anime5 != null) {
            if (anime5.hasStarted() && !anime5.hasEnded()) {
                playerSlot5.stopShake();
            }
        }

        if (anime6 != null) {
            if (anime6.hasStarted() && !anime6.hasEnded()) {
                playerSlot6.stopShake();
            }
        }

        if (anime7 != null) {
            if (anime7.hasStarted() && !anime7.hasEnded()) {
                playerSlot7.stopShake();
            }
        }

        if (anime8 != null) {
            if (anime8.hasStarted() && !anime8.hasEnded()) {
                playerSlot8.stopShake();
            }
        }

        if (anime9 != null) {
            if (anime9.hasStarted() && !anime9.hasEnded()) {
                playerSlot9.stopShake();
            }
        }

        if (anime10 != null) {
            if (anime10.hasStarted() && !anime10.hasEnded()) {
                playerSlot10.stopShake();
            }
        }

        if (anime11 != null) {
            if (anime11.hasStarted() && !anime11.hasEnded()) {
                playerSlot11.stopShake();
            }
        }

        if (anime12 != null) {
            if (anime12.hasStarted() && !anime12.hasEnded()) {
                playerSlot12.stopShake();
            }
        }

        if (anime13 != null) {
            if (anime13.hasStarted() && !anime13.hasEnded()) {
                playerSlot13.stopShake();
            }
        }

        if (anime14 != null) {
            if (anime14.hasStarted() && !anime14.hasEnded()) {
                playerSlot14.stopShake();
            }
        }

        if (anime15 != null) {
            if (anime15.hasStarted() && !anime15.hasEnded()) {
                playerSlot15.stopShake();
            }
        }

        if (anime16 != null) {
            if (anime16.hasStarted() && !anime16.hasEnded()) {
                playerSlot16.stopShake();
            }
        }

        if (anime17 != null) {
            if (anime17.hasStarted() && !anime17.hasEnded()) {
                playerSlot17.stopShake();
            }
        }

        if (anime18 != null) {
            if (anime18.hasStarted() && !anime18.hasEnded()) {
                playerSlot18.stopShake();
            }
        }

        if (anime19 != null) {
            if (anime19.hasStarted() && !anime19.hasEnded()) {
                playerSlot19.stopShake();
            }
        }


        if (anime20 != null) {
            if (anime20.hasStarted() && !anime20.hasEnded()) {
                playerSlot20.stopShake();
            }
        }

        if (anime21 != null) {
            if (anime21.hasStarted() && !anime21.hasEnded()) {
                playerSlot21.stopShake();
            }
        }

        if (anime22 != null) {
            if (anime22.hasStarted() && !anime22.hasEnded()) {
                playerSlot22.stopShake();
            }
        }

        if (anime23 != null) {
            if (anime23.hasStarted() && !anime23.hasEnded()) {
                playerSlot23.stopShake();
            }
        }

        if (anime24 != null) {
            if (anime24.hasStarted() && !anime24.hasEnded()) {
                playerSlot24.stopShake();
            }
        }

        if (anime25 != null) {
            if (anime25.hasStarted() && !anime25.hasEnded()) {
                playerSlot25.stopShake();
            }
        }



    }

    // Swaps the player in the given slot with the one in the long-pressed slot.
    private void swapWithSelected(int pos) {
        // Only the first selected flag in slot order is used and cleared. Example: long press on
        // 7, then tap on 12, sends the player from 12 to 7 and the one from 7 to 12. If pos holds
        // no player, null is stored under the selected key, and the id-map loop below then
        // dereferences it.
        if (slot1Selected) {
            // selected holds the tapped slot's player and other the long-pressed slot's, and the
            // two puts exchange them.
            Player selected = lineUp.get(pos);
            Player other = lineUp.get(1);

            lineUp.put(1, selected);
            lineUp.put(pos, other);
            slot1Selected = false;
        } else if (slot2Selected) {
            Player selected = lineUp.get(pos);
            Player other = lineUp.get(2);

            lineUp.put(2, selected);
            lineUp.put(pos, other);
            slot2Selected = false;
        } else if (slot3Selected) {
            Player selected = lineUp.get(pos);
            Player other = lineUp.get(3);

            lineUp.put(3, selected);
            lineUp.put(pos, other);
            slot3Selected = false;
        } else if (slot4Selected) {
            Player selected = lineUp.get(pos);
            Player other = lineUp.get(4);

            lineUp.put(4, selected);
            lineUp.put(pos, other);
            slot4Selected = false;
        } else if (slot5Selected) {
            Player selected = lineUp.get(pos);
            Player other = lineUp.get(5);

            lineUp.put(5, selected);
            lineUp.put(pos, other);
            slot5Selected = false;
        } else if (slot6Selected) {
            Player selected = lineUp.get(pos);
            Player other = lineUp.get(6);

            lineUp.put(6, selected);
            lineUp.put(pos, other);
            slot6Selected = false;
        } else if (slot7Selected) {
            Player selected = lineUp.get(pos);
            Player other = lineUp.get(7);

            lineUp.put(7, selected);
            lineUp.put(pos, other);
            slot7Selected = false;
        } else if (slot8Selected) {
            Player selected = lineUp.get(pos);
            Player other = lineUp.get(8);

            lineUp.put(8, selected);
            lineUp.put(pos, other);
            slot8Selected = false;
        } else if (slot9Selected) {
            Player selected = lineUp.get(pos);
            Player other = lineUp.get(9);

            lineUp.put(9, selected);
            lineUp.put(pos, other);
            slot9Selected = false;
        } else if (slot10Selected) {
            Player selected = lineUp.get(pos);
            Player other = lineUp.get(10);

            lineUp.put(10, selected);
            lineUp.put(pos, other);
            slot10Selected = false;
        } else if (slot11Selected) {
            Player selected = lineUp.get(pos);
            Player other = lineUp.get(11);

            lineUp.put(11, selected);
            lineUp.put(pos, other);
            slot11Selected = false;
        } else if (slot12Selected) {
            Player selected = lineUp.get(pos);
            Player other = lineUp.get(12);

            lineUp.put(12, selected);
            lineUp.put(pos, other);
            slot12Selected = false;
        } else if (slot13Selected) {
            Player selected = lineUp.get(pos);
            Player other = lineUp.get(13);

            lineUp.put(13, selected);
            lineUp.put(pos, other);
            slot13Selected = false;
        } else if (slot14Selected) {
            Player selected = lineUp.get(pos);
            Player other = lineUp.get(14);

            lineUp.put(14, selected);
            lineUp.put(pos, other);
            slot14Selected = false;
        } else if (slot15Selected) {
            Player selected = lineUp.get(pos);
            Player other = lineUp.get(15);

            lineUp.put(15, selected);
            lineUp.put(pos, other);
            slot15Selected = false;
        } else if (slot16Selected) {
            Player selected = lineUp.get(pos);
            Player other = lineUp.get(16);

            lineUp.put(16, selected);
            lineUp.put(pos, other);
            slot16Selected = false;
        } else if (slot17Selected) {
            Player selected = lineUp.get(pos);
            Player other = lineUp.get(17);

            lineUp.put(17, selected);
            lineUp.put(pos, other);
            slot17Selected = false;
        } else if (slot18Selected) {
            Player selected = lineUp.get(pos);
            Player other = lineUp.get(18);

            lineUp.put(18, selected);
            lineUp.put(pos, other);
            slot18Selected = false;
        } else if (slot19Selected) {
            Player selected = lineUp.get(pos);
            Player other = lineUp.get(19);

            lineUp.put(19, selected);
            lineUp.put(pos, other);
            slot19Selected = false;
        } else if (slot20Selected) {
            Player selected = lineUp.get(pos);
            Player other = lineUp.get(20);

            lineUp.put(20, selected);
            lineUp.put(pos, other);
            slot20Selected = false;
        } else if (slot21Selected) {
            Player selected = lineUp.get(pos);
            Player other = lineUp.get(21);

            lineUp.put(21, selected);
            lineUp.put(pos, other);
            slot21Selected = false;
        } else if (slot22Selected) {
            Player selected = lineUp.get(pos);
            Player other = lineUp.get(22);

            lineUp.put(22, selected);
            lineUp.put(pos, other);
            slot22Selected = false;

        } else if (slot23Selected) {
            Player selected = lineUp.get(pos);
            Player other = lineUp.get(23);

            lineUp.put(23, selected);
            lineUp.put(pos, other);
            slot23Selected = false;

        } else if (slot24Selected) {
            Player selected = lineUp.get(pos);
            Player other = lineUp.get(24);

            lineUp.put(24, selected);
            lineUp.put(pos, other);
            slot24Selected = false;

        } else if (slot25Selected) {
            Player selected = lineUp.get(pos);
            Player other = lineUp.get(25);

            lineUp.put(25, selected);
            lineUp.put(pos, other);
            slot25Selected = false;
        }

        // Keeps the edited side's id map in step with lineUp, as rebuildLineUp does, so the
        // listener call in the following bindSlots21To25 carries the swap.
        if (isHome) {
            homeLineUpIds.clear();

            for(Map.Entry<Integer, Player> entry : lineUp.entrySet()) {
                homeLineUpIds.put(entry.getKey(), entry.getValue().getSquadNumber());
            }
        } else {
            awayLineUpIds.clear();

            for(Map.Entry<Integer, Player> entry : lineUp.entrySet()) {
                awayLineUpIds.put(entry.getKey(), entry.getValue().getSquadNumber());
            }
        }
    }

    @Override
    public void onDetach() {
        // Drops the host reference once the fragment is detached from it.
        super.onDetach();
        listener = null;
    }

    /**
     * Implemented by the host activity to receive both sides' formation indexes and
     * slot-to-squad-number maps after each refresh of this screen.
     */
    public interface OnFormationChangeListener {
        public void onFormationChanged(int homeFormationIndex, int awayFormationIndex, HashMap<Integer, Integer> LineUpHomeId, HashMap<Integer, Integer> LineUpAwayID);
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context has to implement OnFormationChangeListener, and a RuntimeException is
        // thrown otherwise, since every refresh calls the listener without a null check.
        if (context instanceof OnFormationChangeListener) {
            listener = (OnFormationChangeListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFormationChangeListener");
        }
    }
}
