/*
 * Lets the user rearrange one team's on-field lineup during a match by choosing one of fifty
 * formations and by swapping players between pitch slots, and reports each result to the hosting
 * activity. The lineup lives in lineup_hash_player, keyed 0 to 25, where keys 1 to 25 belong to
 * the twenty-five CustomPositionView slots and key 0 is not drawn by any slot. A formation change
 * from the arrow buttons or the spinner runs hideAllPostions, then changeLineupHash (which moves
 * players onto the new slots through newHashPlayer), then showPositionsDEF, MID and FOR, whose
 * last step calls OnChangeFormation. A swap is a long press on one slot followed by a tap on
 * another, handled by onLongClick, onClick and makeSubstitution. On the opponent's tab the slot
 * listeners are removed and the expandable controls collapse, so only the user's own side (isHome)
 * can be edited there.
 */
package com.bratatec.btmfootball.bethemanager2020;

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

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;

import com.gigamole.navigationtabstrip.NavigationTabStrip;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

import net.cachapa.expandablelayout.ExpandableLayout;

import org.angmarch.views.NiceSpinner;

/**
 * Acts as its own listener for the spinner and for taps and long presses on every slot view, so
 * each handler compares the incoming view against the pos_ fields to find which slot number it
 * came from.
 */
public class Match_Changes_Formation_frag extends Fragment implements
        AdapterView.OnItemSelectedListener, View.OnLongClickListener, View.OnClickListener {

    /**
     * Arrow buttons that step formation_chosed one index back or forward with wraparound; they are
     * greyed and made unclickable while a swap is pending.
     */
    private Button bt_back, bt_next;
    /**
     * Shows formation_names at index formation_chosed; every path that changes the index updates
     * this text too.
     */
    private TextView formation_tv;

    /**
     * Pitch slots; pos_N displays the player stored under key N of lineup_hash_player. Slots 1 to
     * 5 are handled by showPositionsDEF, 6 to 20 by showPositionsMID and 21 to 25 by
     * showPositionsFOR.
     */
    private CustomPositionView pos_1, pos_2, pos_3, pos_4, pos_5, pos_6, pos_7, pos_8, pos_9, pos_10, pos_11, pos_12, pos_13, pos_14,
            pos_15, pos_16, pos_17, pos_18, pos_19, pos_20, pos_21, pos_22, pos_23, pos_24, pos_25;

    /**
     * Index into formation_names, 0 to 49, for the lineup currently drawn; it is loaded from the
     * home or away value when a tab is shown. Blocks of seven indices share one shape: 0 to 6, 7
     * to 13, 14 to 20, 21 to 27, 28 to 34, 35 to 41, 42 to 48, and 49 on its own.
     */
    private int formation_chosed;
    /**
     * Filled in onCreate only when arguments are present; with no arguments it stays empty, and
     * every formation_names.get call below would then throw IndexOutOfBoundsException.
     */
    private ArrayList<String> formation_names = new ArrayList<>();
    /**
     * Player per slot key for the tab being shown, loaded through SQLHandler_player and rebuilt by
     * newHashPlayer and makeSubstitution; the ID maps are regenerated from it after each change.
     */
    private HashMap<Integer, Player> lineup_hash_player = new HashMap<>();
    /**
     * Lists the eight formation groups; its listener is removed while a swap is pending so a group
     * selection cannot reshuffle the lineup between the long press and the tap.
     */
    private NiceSpinner spinner;
    /**
     * Slot key to player id for each side, received as arguments and passed to
     * getLineup11PlayerHashFormation to load players; the map of the user's own side is rewritten
     * after every formation change or swap and both are sent to the listener.
     */
    private HashMap<Integer, Integer> LineUpHomeID = new HashMap<>();
    private HashMap<Integer, Integer> LineUpAwayID = new HashMap<>();

    /**
     * Per-slot flags: an _active flag means the slot holds a player in the current formation, and
     * an _longpressed flag marks the slot chosen as the first half of a swap. hideAllPostions
     * clears every _active flag, while makeSubstitution clears only the one _longpressed flag it
     * consumes.
     */
    private Boolean pos_1_active = false, pos_2_active = false, pos_3_active = false, pos_4_active = false, pos_5_active = false, pos_6_active = false,
            pos_7_active = false, pos_8_active = false, pos_9_active = false, pos_10_active = false, pos_11_active = false, pos_12_active = false,
            pos_13_active = false, pos_14_active = false, pos_15_active = false, pos_16_active = false, pos_17_active = false, pos_18_active = false,
            pos_19_active = false, pos_20_active = false, pos_21_active = false, pos_22_active = false, pos_23_active = false, pos_24_active = false,
            pos_25_active = false, pos_1_active_longpressed = false, pos_2_active_longpressed = false, pos_3_active_longpressed = false,
            pos_4_active_longpressed = false, pos_5_active_longpressed = false, pos_6_active_longpressed = false, pos_7_active_longpressed = false,
            pos_8_active_longpressed = false, pos_9_active_longpressed = false, pos_10_active_longpressed = false, pos_11_active_longpressed = false,
            pos_12_active_longpressed = false, pos_13_active_longpressed = false, pos_14_active_longpressed = false, pos_15_active_longpressed = false,
            pos_16_active_longpressed = false, pos_17_active_longpressed = false, pos_18_active_longpressed = false, pos_19_active_longpressed = false,
            pos_20_active_longpressed = false, pos_21_active_longpressed = false, pos_22_active_longpressed = false, pos_23_active_longpressed = false,
            pos_24_active_longpressed = false, pos_25_active_longpressed = false;

    /**
     * Formation index of each side; only the one matching isHome is changed in this class, and
     * both are passed to OnChangeFormation.
     */
    private int formation_chosed_home, formation_chosed_away;
    /**
     * True when the user manages the home side; it decides which tab is editable, which formation
     * value is updated and which ID map is rewritten. It is assigned only in onCreate, defaulting
     * to true when the argument is missing.
     */
    private boolean isHome;
    /**
     * 0 for the home tab and 1 for the away tab, matching the title order given to the tab strip;
     * onEndTabSelected and the initial draw read it to pick which lineup to load.
     */
    private int tabChosen;
    /**
     * Collapsed while the opponent's tab is shown and expanded on the user's own tab; isExpanded
     * mirrors its state so expand and collapse are only called when the state actually changes.
     */
    private ExpandableLayout expandableLayout;
    private boolean isExpanded = true;

    /**
     * Host activity, set in onAttach and cleared in onDetach; showPositionsFOR calls it on every
     * redraw, so redraws require the fragment to be attached.
     */
    private OnChangeFormationListener mListener;

    /**
     * Public no-argument constructor, which the fragment framework uses when it recreates the
     * fragment; all per-instance state comes from the argument bundle instead.
     */
    public Match_Changes_Formation_frag() {}

    /**
     * Sets no arguments, so the bundle read in onCreate has to be supplied by the caller through
     * setArguments; without it formation_names stays empty and the maps keep their initial empty
     * instances.
     */
    public static Match_Changes_Formation_frag newInstance() {
        Match_Changes_Formation_frag fragment = new Match_Changes_Formation_frag();
        return fragment;
    }

    /**
     * Reads both formation indices, both lineup ID maps and the side flag from the argument
     * bundle, and builds the fifty formation names, all before onCreateView uses them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Default 0 selects the first formation, 4-4-2 (1), when no value was passed for a
            // side.
            formation_chosed_home = getArguments().getInt("formation_now_home", 0);
            formation_chosed_away = getArguments().getInt("formation_now_away", 0);
            // Unchecked casts: the caller must store HashMap<Integer, Integer> instances under
            // these keys, mapping slot key to player id. A missing key yields null from
            // getSerializable rather than an empty map.
            LineUpHomeID = (HashMap<Integer, Integer>) getArguments().getSerializable("LineUpHomeID");
            LineUpAwayID = (HashMap<Integer, Integer>) getArguments().getSerializable("LineUpAwayID");
            isHome = getArguments().getBoolean("isHome", true);

            // Fifty names, one per formation index; the position in this list is the index used
            // everywhere else, so the order must match the slot tables in changeLineupHash and the
            // thresholds used for the spinner. Seven variants each of 4-4-2, 4-3-3, 4-5-1, 5-4-1,
            // 5-3-2, 3-5-2 and 3-4-3 fill indices 0 to 48.
            formation_names.add("4-4-2 (1)");
            formation_names.add("4-4-2 (2)");
            formation_names.add("4-4-2 (3)");
            formation_names.add("4-4-2 (4)");
            formation_names.add("4-4-2 (5)");
            formation_names.add("4-4-2 (6)");
            formation_names.add("4-4-2 (7)");
            formation_names.add("4-3-3 (1)");
            formation_names.add("4-3-3 (2)");
            formation_names.add("4-3-3 (3)");
            formation_names.add("4-3-3 (4)");
            formation_names.add("4-3-3 (5)");
            formation_names.add("4-3-3 (6)");
            formation_names.add("4-3-3 (7)");
            formation_names.add("4-5-1 (1)");
            formation_names.add("4-5-1 (2)");
            formation_names.add("4-5-1 (3)");
            formation_names.add("4-5-1 (4)");
            formation_names.add("4-5-1 (5)");
            formation_names.add("4-5-1 (6)");
            formation_names.add("4-5-1 (7)");
            formation_names.add("5-4-1 (1)");
            formation_names.add("5-4-1 (2)");
            formation_names.add("5-4-1 (3)");
            formation_names.add("5-4-1 (4)");
            formation_names.add("5-4-1 (5)");
            formation_names.add("5-4-1 (6)");
            formation_names.add("5-4-1 (7)");
            formation_names.add("5-3-2 (1)");
            formation_names.add("5-3-2 (2)");
            formation_names.add("5-3-2 (3)");
            formation_names.add("5-3-2 (4)");
            formation_names.add("5-3-2 (5)");
            formation_names.add("5-3-2 (6)");
            formation_names.add("5-3-2 (7)");
            formation_names.add("3-5-2 (1)");
            formation_names.add("3-5-2 (2)");
            formation_names.add("3-5-2 (3)");
            formation_names.add("3-5-2 (4)");
            formation_names.add("3-5-2 (5)");
            formation_names.add("3-5-2 (6)");
            formation_names.add("3-5-2 (7)");
            formation_names.add("3-4-3 (1)");
            formation_names.add("3-4-3 (2)");
            formation_names.add("3-4-3 (3)");
            formation_names.add("3-4-3 (4)");
            formation_names.add("3-4-3 (5)");
            formation_names.add("3-4-3 (6)");
            formation_names.add("3-4-3 (7)");
            // Index 49, the only entry outside the seven-variant blocks; the spinner's last group
            // maps to it, and so do the final else branches of the index checks.
            formation_names.add("4-2-4");
        }
    }

    /**
     * Builds the screen in this order: team names, view lookups, slot listeners, spinner group,
     * arrow font, tab strip and its listener, initial draw of the chosen side, then the arrow
     * handlers. The initial draw already calls the listener through showPositionsFOR, which works
     * because onAttach runs before onCreateView and has set mListener.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NumberFormat fmt = NumberFormat.getInstance();
        fmt.setMaximumFractionDigits(0);
        fmt.setMinimumFractionDigits(0);

         //Obter nomes Equipas
        SQLHandler_matchSubs sql_handler_ms = new SQLHandler_matchSubs(getActivity());
        // Team names become the tab strip titles; the handler is closed right after both are read.
        String equipa_casa = sql_handler_ms.getHomeName();
        String equipa_fora = sql_handler_ms.getAwayName();
        sql_handler_ms.close();

        View layout_fragment = inflater.inflate(R.layout.fragment_match_changes_formation_frag, container, false);
        // Eight group labels for the spinner, in the same order as the seven formation blocks
        // followed by the single last formation; onItemSelected turns a label's position into the
        // first index of its block.
        LinkedList<String> formations = new LinkedList<>(Arrays.asList(getString(R.string.formation_0), getString(R.string.formation_1), getString(R.string.formation_2), getString(R.string.formation_3),
                getString(R.string.formation_4), getString(R.string.formation_5), getString(R.string.formation_6), getString(R.string.formation_7)));

        // Holds the controls that stay usable only on the user's own tab; the tab listener
        // collapses and expands it.
        expandableLayout = (ExpandableLayout) layout_fragment.findViewById(R.id.expandable_layout);

        bt_back = (Button) layout_fragment.findViewById(R.id.bt_formation_back);
        bt_next = (Button) layout_fragment.findViewById(R.id.bt_formation_next);
        formation_tv = (TextView) layout_fragment.findViewById(R.id.formation_textview);

        spinner = (NiceSpinner) layout_fragment.findViewById(R.id.formations_spinner);
        // The fragment itself receives selections, in onItemSelected.
        spinner.setOnItemSelectedListener(this);
        spinner.setBackgroundColor(getResources().getColor(R.color.darker_label));
        spinner.setPadding(10, 0, 10, 0);
        // Installs the eight labels; the selected indices set below refer to their positions in
        // this list.
        spinner.attachDataSource(formations);
        spinner.setArrowDrawable(R.drawable.dropdownarrow_brown);

        // Looks up the twenty-five slot views by id; each of pos_1 to pos_25 must exist in the
        // inflated layout, otherwise the listener calls below hit a null reference.
        pos_1 = (CustomPositionView) layout_fragment.findViewById(R.id.pos_1);
        pos_2 = (CustomPositionView) layout_fragment.findViewById(R.id.pos_2);
        pos_3 = (CustomPositionView) layout_fragment.findViewById(R.id.pos_3);
        pos_4 = (CustomPositionView) layout_fragment.findViewById(R.id.pos_4);
        pos_5 = (CustomPositionView) layout_fragment.findViewById(R.id.pos_5);
        pos_6 = (CustomPositionView) layout_fragment.findViewById(R.id.pos_6);
        pos_7 = (CustomPositionView) layout_fragment.findViewById(R.id.pos_7);
        pos_8 = (CustomPositionView) layout_fragment.findViewById(R.id.pos_8);
        pos_9 = (CustomPositionView) layout_fragment.findViewById(R.id.pos_9);
        pos_10 = (CustomPositionView) layout_fragment.findViewById(R.id.pos_10);
        pos_11 = (CustomPositionView) layout_fragment.findViewById(R.id.pos_11);
        pos_12 = (CustomPositionView) layout_fragment.findViewById(R.id.pos_12);
        pos_13 = (CustomPositionView) layout_fragment.findViewById(R.id.pos_13);
        pos_14 = (CustomPositionView) layout_fragment.findViewById(R.id.pos_14);
        pos_15 = (CustomPositionView) layout_fragment.findViewById(R.id.pos_15);
        pos_16 = (CustomPositionView) layout_fragment.findViewById(R.id.pos_16);
        pos_17 = (CustomPositionView) layout_fragment.findViewById(R.id.pos_17);
        pos_18 = (CustomPositionView) layout_fragment.findViewById(R.id.pos_18);
        pos_19 = (CustomPositionView) layout_fragment.findViewById(R.id.pos_19);
        pos_20 = (CustomPositionView) layout_fragment.findViewById(R.id.pos_20);
        pos_21 = (CustomPositionView) layout_fragment.findViewById(R.id.pos_21);
        pos_22 = (CustomPositionView) layout_fragment.findViewById(R.id.pos_22);
        pos_23 = (CustomPositionView) layout_fragment.findViewById(R.id.pos_23);
        pos_24 = (CustomPositionView) layout_fragment.findViewById(R.id.pos_24);
        pos_25 = (CustomPositionView) layout_fragment.findViewById(R.id.pos_25);

        // Registers long press and tap on every slot now, so the user's own tab is interactive
        // from the start; setClickableButtons later removes or restores both listeners as tabs
        // change.
        pos_1.setOnLongClickListener(this);
        pos_2.setOnLongClickListener(this);
        pos_3.setOnLongClickListener(this);
        pos_4.setOnLongClickListener(this);
        pos_5.setOnLongClickListener(this);
        pos_6.setOnLongClickListener(this);
        pos_7.setOnLongClickListener(this);
        pos_8.setOnLongClickListener(this);
        pos_9.setOnLongClickListener(this);
        pos_10.setOnLongClickListener(this);
        pos_11.setOnLongClickListener(this);
        pos_12.setOnLongClickListener(this);
        pos_13.setOnLongClickListener(this);
        pos_14.setOnLongClickListener(this);
        pos_15.setOnLongClickListener(this);
        pos_16.setOnLongClickListener(this);
        pos_17.setOnLongClickListener(this);
        pos_18.setOnLongClickListener(this);
        pos_19.setOnLongClickListener(this);
        pos_20.setOnLongClickListener(this);
        pos_21.setOnLongClickListener(this);
        pos_22.setOnLongClickListener(this);
        pos_23.setOnLongClickListener(this);
        pos_24.setOnLongClickListener(this);
        pos_25.setOnLongClickListener(this);

        pos_1.setOnClickListener(this);
        pos_2.setOnClickListener(this);
        pos_3.setOnClickListener(this);
        pos_4.setOnClickListener(this);
        pos_5.setOnClickListener(this);
        pos_6.setOnClickListener(this);
        pos_7.setOnClickListener(this);
        pos_8.setOnClickListener(this);
        pos_9.setOnClickListener(this);
        pos_10.setOnClickListener(this);
        pos_11.setOnClickListener(this);
        pos_12.setOnClickListener(this);
        pos_13.setOnClickListener(this);
        pos_14.setOnClickListener(this);
        pos_15.setOnClickListener(this);
        pos_16.setOnClickListener(this);
        pos_17.setOnClickListener(this);
        pos_18.setOnClickListener(this);
        pos_19.setOnClickListener(this);
        pos_20.setOnClickListener(this);
        pos_21.setOnClickListener(this);
        pos_22.setOnClickListener(this);
        pos_23.setOnClickListener(this);
        pos_24.setOnClickListener(this);
        pos_25.setOnClickListener(this);

        // Starts from the formation of the user's own side, matching the tab selected further
        // down.
        formation_chosed = isHome ? formation_chosed_home : formation_chosed_away;
        // Picks the spinner entry for formation_chosed. Each threshold marks the end of a
        // seven-index block, and every value from 49 up falls into the last entry.
        if (formation_chosed < 7) {
            spinner.setSelectedIndex(0);
        } else if (formation_chosed < 14) {
            spinner.setSelectedIndex(1);
        } else if (formation_chosed < 21) {
            spinner.setSelectedIndex(2);
        } else if (formation_chosed < 28) {
            spinner.setSelectedIndex(3);
        } else if (formation_chosed < 35) {
            spinner.setSelectedIndex(4);
        } else if (formation_chosed < 42) {
            spinner.setSelectedIndex(5);
        } else if (formation_chosed < 49) {
            spinner.setSelectedIndex(6);
        } else {
            spinner.setSelectedIndex(7);
        }

        // Loads the icon font from assets so the two string resources render as arrow glyphs on
        // the buttons.
        Typeface FontAwesome = Typeface.createFromAsset(getActivity().getAssets(), "fontawesome-webfont.ttf");
        bt_back.setTypeface(FontAwesome);
        bt_next.setTypeface(FontAwesome);
        bt_back.setText(R.string.font_awesome_backarrow_icon);
        bt_next.setText(R.string.font_awesome_nextarrow_icon);

        // Titles are home then away, so tab index 0 is home and 1 is away in every check that
        // follows.
        NavigationTabStrip navigationLineups = (NavigationTabStrip) layout_fragment.findViewById(R.id.changesLineup_tabstrip);
        navigationLineups.setTitles(equipa_casa, equipa_fora);

        // Opens on the user's own side. tabChosen is set directly here because the selection
        // listener is attached only afterwards, so this setTabIndex call cannot trigger it, and
        // the initial draw below reads tabChosen.
        if (isHome) {
            navigationLineups.setTabIndex(0, true);
            tabChosen = 0;
        } else {
            navigationLineups.setTabIndex(1, true);
            tabChosen = 1;
        }
        // onStartTabSelected decides whether the chosen tab is editable; onEndTabSelected loads
        // and draws that tab's lineup.
        navigationLineups.setOnTabStripSelectedIndexListener(new NavigationTabStrip.OnTabStripSelectedIndexListener() {
            @Override
            public void onStartTabSelected(String title, int index) {
                // Stored here and read in onEndTabSelected to choose which side to load.
                tabChosen = index;
                // Tab 0 is editable only for the home manager and tab 1 only for the away manager;
                // in the other two combinations the slot listeners are removed and the controls
                // collapse, so the opponent's lineup can be viewed but not rearranged by tapping.
                if (tabChosen == 0) {
                    if (isHome) {
                        // Own side: slot listeners attached again and the controls expanded if
                        // they had been collapsed.
                        setClickableButtons(true);
                        if (!isExpanded) {
                            expandableLayout.expand();
                            isExpanded = true;
                        }
                    } else {
                        // Opponent's side: slot listeners removed, so no long press or tap can
                        // start or finish a swap on that lineup.
                        setClickableButtons(false);
                        if (isExpanded) {
                            expandableLayout.collapse();
                            isExpanded = false;
                        }
                    }
                } else {
                    if (!isHome) {
                        setClickableButtons(true);
                        if (!isExpanded) {
                            expandableLayout.expand();
                            isExpanded = true;
                        }
                    } else {
                        setClickableButtons(false);
                        if (isExpanded) {
                            expandableLayout.collapse();
                            isExpanded = false;
                        }
                    }
                }
            }

            // Loads and draws the side whose tab was chosen; tab 0 is home and any other value
            // away.
            @Override
            public void onEndTabSelected(String title, int index) {
                NumberFormat fmt = NumberFormat.getInstance();
                fmt.setMaximumFractionDigits(0);
                fmt.setMinimumFractionDigits(0);

                if (tabChosen == 0) {  //Casa
                    SQLHandler_player sql_handler_player = new SQLHandler_player(getActivity());

                    // Loading overwrites formation_chosed and lineup_hash_player with that side's
                    // stored state. Returning to the own tab reloads from LineUpHomeID or
                    // LineUpAwayID, which already contain any changes made earlier, because
                    // newHashPlayer and makeSubstitution write back into those same maps.
                    formation_chosed = formation_chosed_home;
                    // getLineup11PlayerHashFormation turns the slot-to-id map into slot-to-Player;
                    // the keys of the result decide which slots the show methods reveal.
                    lineup_hash_player = sql_handler_player.getLineup11PlayerHashFormation(LineUpHomeID);
                    sql_handler_player.close();

                    // Order matters: hideAllPostions clears every flag and hides every slot, then
                    // the three show methods mark and reveal only the keys present, with
                    // showPositionsFOR last so the listener is notified after all three groups are
                    // drawn.
                    hideAllPostions();
                    showPositionsDEF();
                    showPositionsMID();
                    showPositionsFOR();

                    // formation_chosed must lie within 0 to 49 here, since it indexes
                    // formation_names directly; a stored value outside that range throws.
                    formation_tv.setText(formation_names.get(formation_chosed));
                } else {  // Fora

                    SQLHandler_player sql_handler_player = new SQLHandler_player(getActivity());
                    formation_chosed = formation_chosed_away;
                    lineup_hash_player = sql_handler_player.getLineup11PlayerHashFormation(LineUpAwayID);
                    sql_handler_player.close();

                    hideAllPostions();
                    showPositionsDEF();
                    showPositionsMID();
                    showPositionsFOR();

                    formation_tv.setText(formation_names.get(formation_chosed));
                }
            }
        });

        // Initial draw for the tab selected above, using the same steps as onEndTabSelected.
        if (tabChosen == 0) {  //Casa
            SQLHandler_player sql_handler_player = new SQLHandler_player(getActivity());

            formation_chosed = formation_chosed_home;
            lineup_hash_player = sql_handler_player.getLineup11PlayerHashFormation(LineUpHomeID);
            sql_handler_player.close();

            hideAllPostions();
            showPositionsDEF();
            showPositionsMID();
            showPositionsFOR();

            formation_tv.setText(formation_names.get(formation_chosed));
        } else {  // Fora

            SQLHandler_player sql_handler_player = new SQLHandler_player(getActivity());
            formation_chosed = formation_chosed_away;
            lineup_hash_player = sql_handler_player.getLineup11PlayerHashFormation(LineUpAwayID);
            sql_handler_player.close();

            hideAllPostions();
            showPositionsDEF();
            showPositionsMID();
            showPositionsFOR();

            formation_tv.setText(formation_names.get(formation_chosed));
        }

        // Steps to the previous formation; from index 0 it wraps to the last index, 49.
        bt_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: at 7, 4-3-3 (1), one press gives 6, 4-4-2 (7); at 0 the result is -1
                // and the check below turns it into 49, 4-2-4.
                formation_chosed = formation_chosed - 1;
                if (formation_chosed < 0) {
                    formation_chosed = formation_names.size() - 1;
                }
                formation_tv.setText(formation_names.get(formation_chosed));

                // The new index is stored for the user's own side only, chosen by isHome rather
                // than by the tab being shown.
                if (isHome) {
                    formation_chosed_home = formation_chosed;
                } else {
                    formation_chosed_away = formation_chosed;
                }

                // hideAllPostions must come before changeLineupHash, because changeLineupHash only
                // sets the new formation's flags to true and relies on every other flag already
                // being false; newHashPlayer then reads those flags.
                hideAllPostions();
                changeLineupHash();
                showPositionsDEF();
                showPositionsMID();
                showPositionsFOR();

                // Keeps the spinner on the group containing the new index, with the same
                // thresholds as in onCreateView; for example index 23 is not below 21 but is below
                // 28, so entry 3 is selected.
                if (formation_chosed < 7) {
                    spinner.setSelectedIndex(0);
                } else if (formation_chosed < 14) {
                    spinner.setSelectedIndex(1);
                } else if (formation_chosed < 21) {
                    spinner.setSelectedIndex(2);
                } else if (formation_chosed < 28) {
                    spinner.setSelectedIndex(3);
                } else if (formation_chosed < 35) {
                    spinner.setSelectedIndex(4);
                } else if (formation_chosed < 42) {
                    spinner.setSelectedIndex(5);
                } else if (formation_chosed < 49) {
                    spinner.setSelectedIndex(6);
                } else {
                    spinner.setSelectedIndex(7);
                }
            }
        });

        // Steps to the next formation, wrapping from 49 back to 0.
        bt_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: 48, 3-4-3 (7), becomes 49, 4-2-4; one more press gives 50, which
                // exceeds size minus one and resets to 0.
                formation_chosed = formation_chosed + 1;
                // With the fifty names built in onCreate, size minus one is 49.
                if (formation_chosed > formation_names.size() - 1) {
                    formation_chosed = 0;
                }
                formation_tv.setText(formation_names.get(formation_chosed));

                if (isHome) {
                    formation_chosed_home = formation_chosed;
                } else {
                    formation_chosed_away = formation_chosed;
                }

                hideAllPostions();
                changeLineupHash();
                showPositionsDEF();
                showPositionsMID();
                showPositionsFOR();

                if (formation_chosed < 7) {
                    spinner.setSelectedIndex(0);
                } else if (formation_chosed < 14) {
                    spinner.setSelectedIndex(1);
                } else if (formation_chosed < 21) {
                    spinner.setSelectedIndex(2);
                } else if (formation_chosed < 28) {
                    spinner.setSelectedIndex(3);
                } else if (formation_chosed < 35) {
                    spinner.setSelectedIndex(4);
                } else if (formation_chosed < 42) {
                    spinner.setSelectedIndex(5);
                } else if (formation_chosed < 49) {
                    spinner.setSelectedIndex(6);
                } else {
                    spinner.setSelectedIndex(7);
                }
            }
        });

        return layout_fragment;
    }

    /**
     * Resets the pitch before a redraw: every slot loses its active flag, is hidden and gets the
     * empty style. Long-press flags are not touched here.
     */
    private void hideAllPostions() {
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

        // INVISIBLE rather than GONE keeps each hidden slot occupying its space in the layout, so
        // slots revealed later appear where the layout places them.
        pos_1.setVisibility(View.INVISIBLE);
        pos_2.setVisibility(View.INVISIBLE);
        pos_3.setVisibility(View.INVISIBLE);
        pos_4.setVisibility(View.INVISIBLE);
        pos_5.setVisibility(View.INVISIBLE);
        pos_6.setVisibility(View.INVISIBLE);
        pos_7.setVisibility(View.INVISIBLE);
        pos_8.setVisibility(View.INVISIBLE);
        pos_9.setVisibility(View.INVISIBLE);
        pos_10.setVisibility(View.INVISIBLE);
        pos_11.setVisibility(View.INVISIBLE);
        pos_12.setVisibility(View.INVISIBLE);
        pos_13.setVisibility(View.INVISIBLE);
        pos_14.setVisibility(View.INVISIBLE);
        pos_15.setVisibility(View.INVISIBLE);
        pos_16.setVisibility(View.INVISIBLE);
        pos_17.setVisibility(View.INVISIBLE);
        pos_18.setVisibility(View.INVISIBLE);
        pos_19.setVisibility(View.INVISIBLE);
        pos_20.setVisibility(View.INVISIBLE);
        pos_21.setVisibility(View.INVISIBLE);
        pos_22.setVisibility(View.INVISIBLE);
        pos_23.setVisibility(View.INVISIBLE);
        pos_24.setVisibility(View.INVISIBLE);
        pos_25.setVisibility(View.INVISIBLE);

        // Applied to every slot, so a slot revealed later shows player data only once
        // setPlayerInfo has run for it.
        pos_1.setNoPlayerStyle(getActivity());
        pos_2.setNoPlayerStyle(getActivity());
        pos_3.setNoPlayerStyle(getActivity());
        pos_4.setNoPlayerStyle(getActivity());
        pos_5.setNoPlayerStyle(getActivity());
        pos_6.setNoPlayerStyle(getActivity());
        pos_7.setNoPlayerStyle(getActivity());
        pos_8.setNoPlayerStyle(getActivity());
        pos_9.setNoPlayerStyle(getActivity());
        pos_10.setNoPlayerStyle(getActivity());
        pos_11.setNoPlayerStyle(getActivity());
        pos_12.setNoPlayerStyle(getActivity());
        pos_13.setNoPlayerStyle(getActivity());
        pos_14.setNoPlayerStyle(getActivity());
        pos_15.setNoPlayerStyle(getActivity());
        pos_16.setNoPlayerStyle(getActivity());
        pos_17.setNoPlayerStyle(getActivity());
        pos_18.setNoPlayerStyle(getActivity());
        pos_19.setNoPlayerStyle(getActivity());
        pos_20.setNoPlayerStyle(getActivity());
        pos_21.setNoPlayerStyle(getActivity());
        pos_22.setNoPlayerStyle(getActivity());
        pos_23.setNoPlayerStyle(getActivity());
        pos_24.setNoPlayerStyle(getActivity());
        pos_25.setNoPlayerStyle(getActivity());
    }

    /**
     * Marks and reveals defensive slots 1 to 5 for each of those keys present in
     * lineup_hash_player, then fills each active slot with its player's name, both work rates,
     * both position ids and the slot number. A slot becomes active only when its key is present,
     * so each get below finds that key's entry.
     */
    private void showPositionsDEF() {
        for (Map.Entry<Integer, Player> entry : lineup_hash_player.entrySet())
            if (entry.getKey() <= 5 && entry.getKey() > 0) { // DEFESAS
                if (entry.getKey() == 1) {
                    // After each full redraw a slot is active exactly when its view is visible,
                    // since the two are set together here and cleared together in hideAllPostions.
                    pos_1_active = true;
                    pos_1.setVisibility(View.VISIBLE);
                } else if (entry.getKey() == 2) {
                    pos_2_active = true;
                    pos_2.setVisibility(View.VISIBLE);
                } else if (entry.getKey() == 3) {
                    pos_3_active = true;
                    pos_3.setVisibility(View.VISIBLE);
                } else if (entry.getKey() == 4) {
                    pos_4_active = true;
                    pos_4.setVisibility(View.VISIBLE);
                } else {
                    // The range check above leaves only key 5 for this else.
                    pos_5_active = true;
                    pos_5.setVisibility(View.VISIBLE);
                }
            }

        // Go to each and write stuff
        if (pos_1_active)
            pos_1.setPlayerInfo(getActivity(), lineup_hash_player.get(1).getName(), lineup_hash_player.get(1).getDefensive_work_rate(),
                            lineup_hash_player.get(1).getAttacking_work_rate(), lineup_hash_player.get(1).getPosicao_id(),
                            lineup_hash_player.get(1).getPosicao_id_2(), 1);

        if (pos_2_active)
            pos_2.setPlayerInfo(getActivity(), lineup_hash_player.get(2).getName(), lineup_hash_player.get(2).getDefensive_work_rate(),
                    lineup_hash_player.get(2).getAttacking_work_rate(), lineup_hash_player.get(2).getPosicao_id(),
                    lineup_hash_player.get(2).getPosicao_id_2(), 2);

        if (pos_3_active)
            pos_3.setPlayerInfo(getActivity(), lineup_hash_player.get(3).getName(), lineup_hash_player.get(3).getDefensive_work_rate(),
                    lineup_hash_player.get(3).getAttacking_work_rate(), lineup_hash_player.get(3).getPosicao_id(),
                    lineup_hash_player.get(3).getPosicao_id_2(), 3);

        if (pos_4_active)
            pos_4.setPlayerInfo(getActivity(), lineup_hash_player.get(4).getName(), lineup_hash_player.get(4).getDefensive_work_rate(),
                    lineup_hash_player.get(4).getAttacking_work_rate(), lineup_hash_player.get(4).getPosicao_id(),
                    lineup_hash_player.get(4).getPosicao_id_2(), 4);

        if (pos_5_active)
            pos_5.setPlayerInfo(getActivity(), lineup_hash_player.get(5).getName(), lineup_hash_player.get(5).getDefensive_work_rate(),
                    lineup_hash_player.get(5).getAttacking_work_rate(), lineup_hash_player.get(5).getPosicao_id(),
                    lineup_hash_player.get(5).getPosicao_id_2(), 5);

    }

    /**
     * Marks and reveals midfield slots 6 to 20 whose keys are present in lineup_hash_player, and
     * fills each active one with its player's details in the same way as the defensive slots.
     */
    private void showPositionsMID() {
        for (Map.Entry<Integer, Player> entry : lineup_hash_player.entrySet()) {
            // Midfield keys are 6 to 20 inclusive; key 0 and the defensive and forward keys are
            // left to the other passes.
            if (entry.getKey() > 5 && entry.getKey() < 21) { // Meias
                if (entry.getKey() == 6) {
                    pos_6_active = true;
                    pos_6.setVisibility(View.VISIBLE);
                } else if (entry.getKey() == 7) {
                    pos_7_active = true;
                    pos_7.setVisibility(View.VISIBLE);
                } else if (entry.getKey() == 8) {
                    pos_8_active = true;
                    pos_8.setVisibility(View.VISIBLE);
                } else if (entry.getKey() == 9) {
                    pos_9_active = true;
                    pos_9.setVisibility(View.VISIBLE);
                } else if (entry.getKey() == 10) {
                    pos_10_active = true;
                    pos_10.setVisibility(View.VISIBLE);
                } else if (entry.getKey() == 11) {
                    pos_11_active = true;
                    pos_11.setVisibility(View.VISIBLE);
                } else if (entry.getKey() == 12) {
                    pos_12_active = true;
                    pos_12.setVisibility(View.VISIBLE);
                } else if (entry.getKey() == 13) {
                    pos_13_active = true;
                    pos_13.setVisibility(View.VISIBLE);
                } else if (entry.getKey() == 14) {
                    pos_14_active = true;
                    pos_14.setVisibility(View.VISIBLE);
                } else if (entry.getKey() == 15) {
                    pos_15_active = true;
                    pos_15.setVisibility(View.VISIBLE);
                } else if (entry.getKey() == 16) {
                    pos_16_active = true;
                    pos_16.setVisibility(View.VISIBLE);
                } else if (entry.getKey() == 17) {
                    pos_17_active = true;
                    pos_17.setVisibility(View.VISIBLE);
                } else if (entry.getKey() == 18) {
                    pos_18_active = true;
                    pos_18.setVisibility(View.VISIBLE);
                } else if (entry.getKey() == 19) {
                    pos_19_active = true;
                    pos_19.setVisibility(View.VISIBLE);
                } else {
                    // Only key 20 reaches this else, given the range check and the fourteen
                    // branches before it.
                    pos_20_active = true;
                    pos_20.setVisibility(View.VISIBLE);
                }
            }

            // Go to each and write stuff
            if (pos_6_active)
                pos_6.setPlayerInfo(getActivity(), lineup_hash_player.get(6).getName(), lineup_hash_player.get(6).getDefensive_work_rate(),
                        lineup_hash_player.get(6).getAttacking_work_rate(), lineup_hash_player.get(6).getPosicao_id(),
                        lineup_hash_player.get(6).getPosicao_id_2(), 6);

            if (pos_7_active)
                pos_7.setPlayerInfo(getActivity(), lineup_hash_player.get(7).getName(), lineup_hash_player.get(7).getDefensive_work_rate(),
                        lineup_hash_player.get(7).getAttacking_work_rate(), lineup_hash_player.get(7).getPosicao_id(),
                        lineup_hash_player.get(7).getPosicao_id_2(), 7);

            if (pos_8_active)
                pos_8.setPlayerInfo(getActivity(), lineup_hash_player.get(8).getName(), lineup_hash_player.get(8).getDefensive_work_rate(),
                        lineup_hash_player.get(8).getAttacking_work_rate(), lineup_hash_player.get(8).getPosicao_id(),
                        lineup_hash_player.get(8).getPosicao_id_2(), 8);

            if (pos_9_active)
                pos_9.setPlayerInfo(getActivity(), lineup_hash_player.get(9).getName(), lineup_hash_player.get(9).getDefensive_work_rate(),
                        lineup_hash_player.get(9).getAttacking_work_rate(), lineup_hash_player.get(9).getPosicao_id(),
                        lineup_hash_player.get(9).getPosicao_id_2(), 9);

            if (pos_10_active)
                pos_10.setPlayerInfo(getActivity(), lineup_hash_player.get(10).getName(), lineup_hash_player.get(10).getDefensive_work_rate(),
                        lineup_hash_player.get(10).getAttacking_work_rate(), lineup_hash_player.get(10).getPosicao_id(),
                        lineup_hash_player.get(10).getPosicao_id_2(), 10);

            if (pos_11_active)
                pos_11.setPlayerInfo(getActivity(), lineup_hash_player.get(11).getName(), lineup_hash_player.get(11).getDefensive_work_rate(),
                        lineup_hash_player.get(11).getAttacking_work_rate(), lineup_hash_player.get(11).getPosicao_id(),
                        lineup_hash_player.get(11).getPosicao_id_2(), 11);

            if (pos_12_active)
                pos_12.setPlayerInfo(getActivity(), lineup_hash_player.get(12).getName(), lineup_hash_player.get(12).getDefensive_work_rate(),
                        lineup_hash_player.get(12).getAttacking_work_rate(), lineup_hash_player.get(12).getPosicao_id(),
                        lineup_hash_player.get(12).getPosicao_id_2(), 12);

            if (pos_13_active)
                pos_13.setPlayerInfo(getActivity(), lineup_hash_player.get(13).getName(), lineup_hash_player.get(13).getDefensive_work_rate(),
                        lineup_hash_player.get(13).getAttacking_work_rate(), lineup_hash_player.get(13).getPosicao_id(),
                        lineup_hash_player.get(13).getPosicao_id_2(), 13);

            if (pos_14_active)
                pos_14.setPlayerInfo(getActivity(), lineup_hash_player.get(14).getName(), lineup_hash_player.get(14).getDefensive_work_rate(),
                        lineup_hash_player.get(14).getAttacking_work_rate(), lineup_hash_player.get(14).getPosicao_id(),
                        lineup_hash_player.get(14).getPosicao_id_2(), 14);

            if (pos_15_active)
                pos_15.setPlayerInfo(getActivity(), lineup_hash_player.get(15).getName(), lineup_hash_player.get(15).getDefensive_work_rate(),
                        lineup_hash_player.get(15).getAttacking_work_rate(), lineup_hash_player.get(15).getPosicao_id(),
                        lineup_hash_player.get(15).getPosicao_id_2(), 15);

            if (pos_16_active)
                pos_16.setPlayerInfo(getActivity(), lineup_hash_player.get(16).getName(), lineup_hash_player.get(16).getDefensive_work_rate(),
                        lineup_hash_player.get(16).getAttacking_work_rate(), lineup_hash_player.get(16).getPosicao_id(),
                        lineup_hash_player.get(16).getPosicao_id_2(), 16);

            if (pos_17_active)
                pos_17.setPlayerInfo(getActivity(), lineup_hash_player.get(17).getName(), lineup_hash_player.get(17).getDefensive_work_rate(),
                        lineup_hash_player.get(17).getAttacking_work_rate(), lineup_hash_player.get(17).getPosicao_id(),
                        lineup_hash_player.get(17).getPosicao_id_2(), 17);

            if (pos_18_active)
                pos_18.setPlayerInfo(getActivity(), lineup_hash_player.get(18).getName(), lineup_hash_player.get(18).getDefensive_work_rate(),
                        lineup_hash_player.get(18).getAttacking_work_rate(), lineup_hash_player.get(18).getPosicao_id(),
                        lineup_hash_player.get(18).getPosicao_id_2(), 18);

            if (pos_19_active)
                pos_19.setPlayerInfo(getActivity(), lineup_hash_player.get(19).getName(), lineup_hash_player.get(19).getDefensive_work_rate(),
                        lineup_hash_player.get(19).getAttacking_work_rate(), lineup_hash_player.get(19).getPosicao_id(),
                        lineup_hash_player.get(19).getPosicao_id_2(), 19);

            if (pos_20_active)
                pos_20.setPlayerInfo(getActivity(), lineup_hash_player.get(20).getName(), lineup_hash_player.get(20).getDefensive_work_rate(),
                        lineup_hash_player.get(20).getAttacking_work_rate(), lineup_hash_player.get(20).getPosicao_id(),
                        lineup_hash_player.get(20).getPosicao_id_2(), 20);
        }

    }

    /**
     * Marks and reveals forward slots 21 to 25, fills them, and then reports both formations and
     * both ID maps to the host. Because every redraw ends here, each formation change, tab switch,
     * initial draw and tap on a slot produces one OnChangeFormation call.
     */
    private void showPositionsFOR() {
        for (Map.Entry<Integer, Player> entry : lineup_hash_player.entrySet())
            if (entry.getKey() >= 21) { // Avancados
                if (entry.getKey() == 21) {
                    pos_21_active = true;
                    pos_21.setVisibility(View.VISIBLE);
                } else if (entry.getKey() == 22) {
                    pos_22_active = true;
                    pos_22.setVisibility(View.VISIBLE);
                } else if (entry.getKey() == 23) {
                    pos_23_active = true;
                    pos_23.setVisibility(View.VISIBLE);
                } else if (entry.getKey() == 24) {
                    pos_24_active = true;
                    pos_24.setVisibility(View.VISIBLE);
                } else {
                    // The range check has no upper bound, so key 25 and any larger key land in
                    // this else and activate slot 25.
                    pos_25_active = true;
                    pos_25.setVisibility(View.VISIBLE);
                }
            }

        // Go to each and write stuff
        if (pos_21_active)
            pos_21.setPlayerInfo(getActivity(), lineup_hash_player.get(21).getName(), lineup_hash_player.get(21).getDefensive_work_rate(),
                    lineup_hash_player.get(21).getAttacking_work_rate(), lineup_hash_player.get(21).getPosicao_id(),
                    lineup_hash_player.get(21).getPosicao_id_2(), 21);

        if (pos_22_active)
            pos_22.setPlayerInfo(getActivity(), lineup_hash_player.get(22).getName(), lineup_hash_player.get(22).getDefensive_work_rate(),
                    lineup_hash_player.get(22).getAttacking_work_rate(), lineup_hash_player.get(22).getPosicao_id(),
                    lineup_hash_player.get(22).getPosicao_id_2(), 22);

        if (pos_23_active)
            pos_23.setPlayerInfo(getActivity(), lineup_hash_player.get(23).getName(), lineup_hash_player.get(23).getDefensive_work_rate(),
                    lineup_hash_player.get(23).getAttacking_work_rate(), lineup_hash_player.get(23).getPosicao_id(),
                    lineup_hash_player.get(23).getPosicao_id_2(), 23);

        if (pos_24_active)
            pos_24.setPlayerInfo(getActivity(), lineup_hash_player.get(24).getName(), lineup_hash_player.get(24).getDefensive_work_rate(),
                    lineup_hash_player.get(24).getAttacking_work_rate(), lineup_hash_player.get(24).getPosicao_id(),
                    lineup_hash_player.get(24).getPosicao_id_2(), 24);

        if (pos_25_active)
            pos_25.setPlayerInfo(getActivity(), lineup_hash_player.get(25).getName(), lineup_hash_player.get(25).getDefensive_work_rate(),
                    lineup_hash_player.get(25).getAttacking_work_rate(), lineup_hash_player.get(25).getPosicao_id(),
                    lineup_hash_player.get(25).getPosicao_id_2(), 25);

        // Sends the stored per-side values rather than formation_chosed, so while the opponent's
        // tab is shown the user's own formation is still reported as it was.
        mListener.OnChangeFormation(formation_chosed_home, formation_chosed_away, LineUpHomeID, LineUpAwayID);
    }

    /**
     * Sets the active flags of the new formation in three passes, defenders, midfielders and
     * forwards, and then calls newHashPlayer to move players onto those slots. It expects
     * hideAllPostions to have run first, since flags are only ever set to true here. Checked
     * formation by formation, every index from 0 to 49 activates exactly ten slots.
     */
    private void changeLineupHash(){ //Logic to change order of players in lineup hash
        // Four-defender formations, indices 0 to 20 and 49, use slots 1, 2, 4 and 5 and leave slot
        // 3 empty.
        if (formation_chosed == 0||formation_chosed == 1||formation_chosed == 2||formation_chosed == 3||formation_chosed == 4||formation_chosed == 5||formation_chosed == 6||formation_chosed == 7
                ||formation_chosed ==8||formation_chosed ==9||formation_chosed ==10||formation_chosed ==11||formation_chosed ==12|| formation_chosed ==13||formation_chosed == 14||formation_chosed == 15
                ||formation_chosed ==16||formation_chosed ==17||formation_chosed ==18||formation_chosed ==19||formation_chosed ==20||formation_chosed ==49){
            pos_1_active = true;
            pos_2_active = true;
            pos_4_active = true;
            pos_5_active = true;
        } else if(formation_chosed ==21||formation_chosed ==22||formation_chosed ==23||formation_chosed ==24||formation_chosed ==25||formation_chosed ==26||formation_chosed ==27||formation_chosed ==28||formation_chosed ==29||
                formation_chosed == 30||formation_chosed ==31||formation_chosed ==32||formation_chosed ==33||formation_chosed ==34){
            // Five-defender formations, indices 21 to 34, fill all of slots 1 to 5.
            pos_1_active = true;
            pos_2_active = true;
            pos_3_active = true;
            pos_4_active = true;
            pos_5_active = true;
        } else if(formation_chosed ==35||formation_chosed ==36||formation_chosed == 37||formation_chosed ==38||formation_chosed ==39||formation_chosed ==40||formation_chosed ==41||
                formation_chosed ==42||formation_chosed ==43||formation_chosed ==44||formation_chosed ==45||formation_chosed ==46||formation_chosed ==47||formation_chosed ==48){
            // Three-defender formations, indices 35 to 48, use slots 2, 3 and 4; no other index
            // changes the defensive flags.
            pos_2_active = true;
            pos_3_active = true;
            pos_4_active = true;
        }

        // Midfield slots, one branch per index: four, three or five of slots 6 to 20, matching the
        // middle number of the formation name. Example: 4-3-3 (1), index 7, activates 12, 13 and
        // 14.
        if (formation_chosed == 49){ //Formacao 4-2-4
            // 4-2-4 uses only slots 12 and 14 in midfield; its four forwards are set in the third
            // pass.
            pos_12_active = true;
            pos_14_active = true;
        } else if(formation_chosed ==35){
            pos_6_active = true;
            pos_7_active = true;
            pos_18_active = true;
            pos_9_active = true;
            pos_10_active = true;
        } else if(formation_chosed ==36){
            pos_6_active = true;
            pos_12_active = true;
            pos_18_active = true;
            pos_14_active = true;
            pos_10_active = true;
        } else if(formation_chosed ==37){
            pos_6_active = true;
            pos_12_active = true;
            pos_8_active = true;
            pos_14_active = true;
            pos_10_active = true;
        } else if (formation_chosed ==38){
            pos_6_active = true;
            pos_17_active = true;
            pos_8_active = true;
            pos_19_active = true;
            pos_10_active = true;
        } else if (formation_chosed ==39){
            pos_11_active = true;
            pos_12_active = true;
            pos_18_active = true;
            pos_14_active = true;
            pos_15_active = true;
        } else if (formation_chosed ==40) {
            pos_11_active = true;
            pos_7_active = true;
            pos_18_active = true;
            pos_9_active = true;
            pos_15_active = true;
        } else if(formation_chosed ==41){
            pos_11_active = true;
            pos_17_active = true;
            pos_8_active = true;
            pos_19_active = true;
            pos_15_active = true;
        } else if (formation_chosed ==42){
            pos_11_active = true;
            pos_12_active = true;
            pos_14_active = true;
            pos_15_active = true;
        } else if (formation_chosed ==43){
            pos_17_active = true;
            pos_7_active = true;
            pos_9_active = true;
            pos_19_active = true;
        } else if (formation_chosed ==44){
            pos_11_active = true;
            pos_8_active = true;
            pos_18_active = true;
            pos_15_active = true;
        } else if (formation_chosed ==45){
            pos_6_active = true;
            pos_8_active = true;
            pos_18_active = true;
            pos_10_active = true;
        } else if (formation_chosed ==46){
            pos_6_active = true;
            pos_12_active = true;
            pos_14_active = true;
            pos_10_active = true;
        } else if (formation_chosed ==47){
            pos_11_active = true;
            pos_7_active = true;
            pos_9_active = true;
            pos_15_active = true;
        } else if (formation_chosed ==48){
            pos_12_active = true;
            pos_8_active = true;
            pos_18_active = true;
            pos_14_active = true;
        }else if (formation_chosed ==0){
            pos_11_active = true;
            pos_12_active = true;
            pos_14_active = true;
            pos_15_active = true;
        }else if (formation_chosed ==1){
            pos_16_active = true;
            pos_7_active = true;
            pos_9_active = true;
            pos_20_active = true;
        }else if (formation_chosed ==2){
            pos_11_active = true;
            pos_8_active = true;
            pos_18_active = true;
            pos_15_active = true;
        }else if (formation_chosed ==3){
            pos_16_active = true;
            pos_8_active = true;
            pos_18_active = true;
            pos_20_active = true;
        }else if (formation_chosed ==4){
            pos_16_active = true;
            pos_12_active = true;
            pos_14_active = true;
            pos_20_active = true;
        }else if (formation_chosed ==5){
            pos_11_active = true;
            pos_7_active = true;
            pos_9_active = true;
            pos_15_active = true;
        }else if (formation_chosed ==6){
            pos_12_active = true;
            pos_8_active = true;
            pos_18_active = true;
            pos_14_active = true;
        }
        else if (formation_chosed ==7){
            pos_12_active = true;
            pos_13_active = true;
            pos_14_active = true;
        }
        else if (formation_chosed ==8){
            pos_12_active = true;
            pos_8_active = true;
            pos_14_active = true;
        }
        else if (formation_chosed ==9){
            pos_12_active = true;
            pos_18_active = true;
            pos_14_active = true;
        }
        else if (formation_chosed ==10){
            pos_7_active = true;
            pos_18_active = true;
            pos_9_active = true;
        }
        else if (formation_chosed ==11){
            pos_7_active = true;
            pos_13_active = true;
            pos_9_active = true;
        }
        else if (formation_chosed ==12){
            pos_17_active = true;
            pos_13_active = true;
            pos_19_active = true;
        }
        else if (formation_chosed ==13){
            pos_17_active = true;
            pos_8_active = true;
            pos_19_active = true;
        }
        else if (formation_chosed ==14){
            pos_16_active = true;
            pos_7_active = true;
            pos_18_active = true;
            pos_9_active = true;
            pos_20_active = true;
        }
        else if (formation_chosed ==15){
            pos_16_active = true;
            pos_12_active = true;
            pos_18_active = true;
            pos_14_active = true;
            pos_20_active = true;
        }
        else if (formation_chosed ==16){
            pos_16_active = true;
            pos_12_active = true;
            pos_8_active = true;
            pos_14_active = true;
            pos_20_active = true;
        }
        else if (formation_chosed ==17){
            pos_11_active = true;
            pos_12_active = true;
            pos_8_active = true;
            pos_14_active = true;
            pos_15_active = true;
        }
        else if (formation_chosed ==18){
            pos_11_active = true;
            pos_12_active = true;
            pos_18_active = true;
            pos_14_active = true;
            pos_15_active = true;
        }
        else if (formation_chosed ==19){
            pos_11_active = true;
            pos_7_active = true;
            pos_18_active = true;
            pos_9_active = true;
            pos_15_active = true;
        }
        else if (formation_chosed ==20){
            pos_11_active = true;
            pos_17_active = true;
            pos_8_active = true;
            pos_19_active = true;
            pos_15_active = true;
        }
        else if (formation_chosed ==21){
            // Indices 21 to 27 activate the same midfield slots as 0 to 6 one for one, and 28 to
            // 34, including the final else, repeat the slots of 7 to 13.
            pos_11_active = true;
            pos_12_active = true;
            pos_14_active = true;
            pos_15_active = true;
        }
        else if (formation_chosed ==22){
            pos_16_active = true;
            pos_7_active = true;
            pos_9_active = true;
            pos_20_active = true;
        }
        else if (formation_chosed ==23){
            pos_11_active = true;
            pos_8_active = true;
            pos_18_active = true;
            pos_15_active = true;
        }
        else if (formation_chosed ==24){
            pos_16_active = true;
            pos_8_active = true;
            pos_18_active = true;
            pos_20_active = true;
        }
        else if (formation_chosed ==25){
            pos_16_active = true;
            pos_12_active = true;
            pos_14_active = true;
            pos_20_active = true;
        }
        else if (formation_chosed ==26){
            pos_11_active = true;
            pos_7_active = true;
            pos_9_active = true;
            pos_15_active = true;
        }
        else if (formation_chosed ==27){
            pos_12_active = true;
            pos_8_active = true;
            pos_18_active = true;
            pos_14_active = true;
        }
        else if (formation_chosed ==28){
            pos_12_active = true;
            pos_13_active = true;
            pos_14_active = true;
        }
        else if (formation_chosed ==29){
            pos_12_active = true;
            pos_8_active = true;
            pos_14_active = true;
        }
        else if (formation_chosed ==30){
            pos_12_active = true;
            pos_18_active = true;
            pos_14_active = true;
        }
        else if (formation_chosed ==31){
            pos_7_active = true;
            pos_18_active = true;
            pos_9_active = true;
        }
        else if (formation_chosed ==32){
            pos_7_active = true;
            pos_13_active = true;
            pos_9_active = true;
        }
        else if (formation_chosed ==33){
            pos_17_active = true;
            pos_13_active = true;
            pos_19_active = true;
        }
        else {
            // Reached only by index 34, 5-3-2 (7), the one index without its own branch; any value
            // outside 0 to 49 would also land here.
            pos_17_active = true;
            pos_8_active = true;
            pos_19_active = true;
        }

        // Forward slots: four for 4-2-4, two (22 and 24) for indices 0 to 6 and 28 to 41, three
        // (21, 23, 25) for 7 to 13 and 42 to 48, and slot 23 alone for everything else, which
        // covers 4-5-1 and 5-4-1 at 14 to 27.
        if (formation_chosed == 49){ //Formacao 4-2-4
            pos_21_active = true;
            pos_22_active = true;
            pos_24_active = true;
            pos_25_active = true;
        }
        else if (formation_chosed == 0||formation_chosed == 1||formation_chosed == 2||formation_chosed == 3||formation_chosed == 4||formation_chosed == 5||formation_chosed == 6||
                formation_chosed ==28||formation_chosed ==29||formation_chosed ==30||formation_chosed ==31||formation_chosed ==32||formation_chosed ==33||formation_chosed ==34
                ||formation_chosed ==35||formation_chosed ==36||formation_chosed ==37||formation_chosed ==38||formation_chosed ==39||formation_chosed ==40||formation_chosed ==41){
            pos_22_active = true;
            pos_24_active = true;
        }
        else if (formation_chosed == 7||formation_chosed == 8||formation_chosed == 9||formation_chosed == 10||formation_chosed == 11||formation_chosed == 12||formation_chosed == 13||
                formation_chosed ==42||formation_chosed ==43||formation_chosed ==44||formation_chosed ==45||formation_chosed ==46||formation_chosed ==47||formation_chosed ==48){
            pos_21_active = true;
            pos_23_active = true;
            pos_25_active = true;
        } else {
            pos_23_active = true;
        }

        // Runs after all flags are set, because newHashPlayer hands out players by walking those
        // flags in ascending slot order.
        newHashPlayer();
    }

    /**
     * Reassigns the current players to the newly active slots while keeping their order by slot
     * number, then rewrites the user's side's ID map from the result. Example: from 4-4-2 (1),
     * players on 1, 2, 4, 5, 11, 12, 14, 15, 22, 24, switching to 4-3-3 (1) with slots 1, 2, 4, 5,
     * 12, 13, 14, 21, 23, 25 moves the player on 11 to 12, on 12 to 13, keeps 14, and moves 15 to
     * 21, 22 to 23 and 24 to 25.
     */
    private void newHashPlayer(){
        ArrayList<Player> lineup_players = new ArrayList<>();

        // Key 0 is copied first and unconditionally, so lineup_players.get(0) is that entry even
        // when it is null.
        lineup_players.add(lineup_hash_player.get(0));
        // Keys are read in ascending order and missing keys are skipped, so the list is the old
        // lineup compacted by slot number.
        if (lineup_hash_player.get(1) != null) {
            lineup_players.add(lineup_hash_player.get(1));
        }
        if (lineup_hash_player.get(2) != null){
            lineup_players.add(lineup_hash_player.get(2));
        }
        if (lineup_hash_player.get(3) != null){
            lineup_players.add(lineup_hash_player.get(3));
        }
        if (lineup_hash_player.get(4) != null){
            lineup_players.add(lineup_hash_player.get(4));
        }
        if (lineup_hash_player.get(5) != null){
            lineup_players.add(lineup_hash_player.get(5));
        }
        if (lineup_hash_player.get(6) != null){
            lineup_players.add(lineup_hash_player.get(6));
        }
        if (lineup_hash_player.get(7) != null){
            lineup_players.add(lineup_hash_player.get(7));
        }
        if (lineup_hash_player.get(8) != null){
            lineup_players.add(lineup_hash_player.get(8));
        }
        if (lineup_hash_player.get(9) != null){
            lineup_players.add(lineup_hash_player.get(9));
        }
        if (lineup_hash_player.get(10) != null){
            lineup_players.add(lineup_hash_player.get(10));
        }
        if (lineup_hash_player.get(11) != null){
            lineup_players.add(lineup_hash_player.get(11));
        }
        if (lineup_hash_player.get(12) != null){
            lineup_players.add(lineup_hash_player.get(12));
        }
        if (lineup_hash_player.get(13) != null){
            lineup_players.add(lineup_hash_player.get(13));
        }
        if (lineup_hash_player.get(14) != null){
            lineup_players.add(lineup_hash_player.get(14));
        }
        if (lineup_hash_player.get(15) != null){
            lineup_players.add(lineup_hash_player.get(15));
        }
        if (lineup_hash_player.get(16) != null){
            lineup_players.add(lineup_hash_player.get(16));
        }
        if (lineup_hash_player.get(17) != null){
            lineup_players.add(lineup_hash_player.get(17));
        }
        if (lineup_hash_player.get(18) != null){
            lineup_players.add(lineup_hash_player.get(18));
        }
        if (lineup_hash_player.get(19) != null){
            lineup_players.add(lineup_hash_player.get(19));
        }
        if (lineup_hash_player.get(20) != null){
            lineup_players.add(lineup_hash_player.get(20));
        }
        if (lineup_hash_player.get(21) != null){
            lineup_players.add(lineup_hash_player.get(21));
        }
        if (lineup_hash_player.get(22) != null){
            lineup_players.add(lineup_hash_player.get(22));
        }
        if (lineup_hash_player.get(23) != null){
            lineup_players.add(lineup_hash_player.get(23));
        }
        if (lineup_hash_player.get(24) != null){
            lineup_players.add(lineup_hash_player.get(24));
        }
        if (lineup_hash_player.get(25) != null){
            lineup_players.add(lineup_hash_player.get(25));
        }

        // Clearing drops every old key, so slots that are not active in the new formation end up
        // absent from the map and are skipped by the show methods.
        lineup_hash_player.clear();

        // Key 0 keeps the first player; the active positions take the others in order
        lineup_hash_player.put(0, lineup_players.get(0));
        // count is the next list index to hand out; it starts at 1 because index 0 went to key 0,
        // and the pos_1 branch uses get(1) directly, which equals count at that point.
        int count = 1;
        if (pos_1_active) {
            lineup_hash_player.put(1, lineup_players.get(1));
            count++;
        }
        if (pos_2_active) {
            lineup_hash_player.put(2, lineup_players.get(count));
            count++;
        }
        if (pos_3_active) {
            lineup_hash_player.put(3, lineup_players.get(count));
            count++;
        }
        if (pos_4_active) {
            lineup_hash_player.put(4, lineup_players.get(count));
            count++;
        }
        if (pos_5_active) {
            lineup_hash_player.put(5, lineup_players.get(count));
            count++;
        }
        if (pos_6_active) {
            lineup_hash_player.put(6, lineup_players.get(count));
            count++;
        }
        if (pos_7_active) {
            lineup_hash_player.put(7, lineup_players.get(count));
            count++;
        }
        if (pos_8_active) {
            lineup_hash_player.put(8, lineup_players.get(count));
            count++;
        }
        if (pos_9_active) {
            lineup_hash_player.put(9, lineup_players.get(count));
            count++;
        }
        if (pos_10_active) {
            lineup_hash_player.put(10, lineup_players.get(count));
            count++;
        }
        if (pos_11_active) {
            lineup_hash_player.put(11, lineup_players.get(count));
            count++;
        }
        if (pos_12_active) {
            lineup_hash_player.put(12, lineup_players.get(count));
            count++;
        }
        if (pos_13_active){
            lineup_hash_player.put(13, lineup_players.get(count));
            count++;
        }
        if (pos_14_active){
            lineup_hash_player.put(14, lineup_players.get(count));
            count++;
        }
        if (pos_15_active) {
            lineup_hash_player.put(15, lineup_players.get(count));
            count++;
        }
        if (pos_16_active) {
            lineup_hash_player.put(16, lineup_players.get(count));
            count++;
        }
        if (pos_17_active) {
            lineup_hash_player.put(17, lineup_players.get(count));
            count++;
        }
        if (pos_18_active) {
            lineup_hash_player.put(18, lineup_players.get(count));
            count++;
        }
        if (pos_19_active){
            lineup_hash_player.put(19, lineup_players.get(count));
            count++;
        }
        if (pos_20_active) {
            lineup_hash_player.put(20, lineup_players.get(count));
            count++;
        }
        if (pos_21_active){
            lineup_hash_player.put(21, lineup_players.get(count));
            count++;
        }
        if (pos_22_active) {
            lineup_hash_player.put(22, lineup_players.get(count));
            count++;
        }
        if (pos_23_active) {
            lineup_hash_player.put(23, lineup_players.get(count));
            count++;
        }
        if (pos_24_active) {
            lineup_hash_player.put(24, lineup_players.get(count));
            count++;
        }
        // Last slot, so count is not advanced. Each active slot consumes one list entry; if the
        // old lineup had fewer players on keys 1 to 25 than there are active slots, one of these
        // get calls throws IndexOutOfBoundsException.
        if (pos_25_active) {
            lineup_hash_player.put(25, lineup_players.get(count));
        }

        // Only the ID map of the user's own side is rebuilt, entry by entry from the new
        // slot-to-player mapping through getId_jog.
        if (isHome) {
            LineUpHomeID.clear();
            for (Map.Entry<Integer, Player> entry : lineup_hash_player.entrySet())
                LineUpHomeID.put(entry.getKey(), entry.getValue().getId_jog());
        } else {
            LineUpAwayID.clear();
            for (Map.Entry<Integer, Player> entry : lineup_hash_player.entrySet())
                LineUpAwayID.put(entry.getKey(), entry.getValue().getId_jog());
        }
    }

    /**
     * Stops the shake on each slot whose animation has started and not yet ended; slots with no
     * animation or a finished one are left as they are.
     */
    private void stopAnimations(){
        Animation anim_pos_1 = pos_1.getAnime();
        Animation anim_pos_2 = pos_2.getAnime();
        Animation anim_pos_3 = pos_3.getAnime();
        Animation anim_pos_4 = pos_4.getAnime();
        Animation anim_pos_5 = pos_5.getAnime();
        Animation anim_pos_6 = pos_6.getAnime();
        Animation anim_pos_7 = pos_7.getAnime();
        Animation anim_pos_8 = pos_8.getAnime();
        Animation anim_pos_9 = pos_9.getAnime();
        Animation anim_pos_10 = pos_10.getAnime();
        Animation anim_pos_11 = pos_11.getAnime();
        Animation anim_pos_12 = pos_12.getAnime();
        Animation anim_pos_13 = pos_13.getAnime();
        Animation anim_pos_14 = pos_14.getAnime();
        Animation anim_pos_15 = pos_15.getAnime();
        Animation anim_pos_16 = pos_16.getAnime();
        Animation anim_pos_17 = pos_17.getAnime();
        Animation anim_pos_18 = pos_18.getAnime();
        Animation anim_pos_19 = pos_19.getAnime();
        Animation anim_pos_20 = pos_20.getAnime();
        Animation anim_pos_21 = pos_21.getAnime();
        Animation anim_pos_22 = pos_22.getAnime();
        Animation anim_pos_23 = pos_23.getAnime();
        Animation anim_pos_24 = pos_24.getAnime();
        Animation anim_pos_25 = pos_25.getAnime();

        if (anim_pos_1 != null && anim_pos_1.hasStarted() && !anim_pos_1.hasEnded()) pos_1.stopShake();
        if (anim_pos_2 != null && anim_pos_2.hasStarted() && !anim_pos_2.hasEnded()) pos_2.stopShake();
        if (anim_pos_3 != null && anim_pos_3.hasStarted() && !anim_pos_3.hasEnded()) pos_3.stopShake();
        if (anim_pos_4 != null && anim_pos_4.hasStarted() && !anim_pos_4.hasEnded()) pos_4.stopShake();
        if (anim_pos_5 != null && anim_pos_5.hasStarted() && !anim_pos_5.hasEnded()) pos_5.stopShake();
        if (anim_pos_6 != null && anim_pos_6.hasStarted() && !anim_pos_6.hasEnded()) pos_6.stopShake();
        if (anim_pos_7 != null && anim_pos_7.hasStarted() && !anim_pos_7.hasEnded()) pos_7.stopShake();
        if (anim_pos_8 != null && anim_pos_8.hasStarted() && !anim_pos_8.hasEnded()) pos_8.stopShake();
        if (anim_pos_9 != null && anim_pos_9.hasStarted() && !anim_pos_9.hasEnded()) pos_9.stopShake();
        if (anim_pos_10 != null && anim_pos_10.hasStarted() && !anim_pos_10.hasEnded()) pos_10.stopShake();
        if (anim_pos_11 != null && anim_pos_11.hasStarted() && !anim_pos_11.hasEnded()) pos_11.stopShake();
        if (anim_pos_12 != null && anim_pos_12.hasStarted() && !anim_pos_12.hasEnded()) pos_12.stopShake();
        if (anim_pos_13 != null && anim_pos_13.hasStarted() && !anim_pos_13.hasEnded()) pos_13.stopShake();
        if (anim_pos_14 != null && anim_pos_14.hasStarted() && !anim_pos_14.hasEnded()) pos_14.stopShake();
        if (anim_pos_15 != null && anim_pos_15.hasStarted() && !anim_pos_15.hasEnded()) pos_15.stopShake();
        if (anim_pos_16 != null && anim_pos_16.hasStarted() && !anim_pos_16.hasEnded()) pos_16.stopShake();
        if (anim_pos_17 != null && anim_pos_17.hasStarted() && !anim_pos_17.hasEnded()) pos_17.stopShake();
        if (anim_pos_18 != null && anim_pos_18.hasStarted() && !anim_pos_18.hasEnded()) pos_18.stopShake();
        if (anim_pos_19 != null && anim_pos_19.hasStarted() && !anim_pos_19.hasEnded()) pos_19.stopShake();
        if (anim_pos_20 != null && anim_pos_20.hasStarted() && !anim_pos_20.hasEnded()) pos_20.stopShake();
        if (anim_pos_21 != null && anim_pos_21.hasStarted() && !anim_pos_21.hasEnded()) pos_21.stopShake();
        if (anim_pos_22 != null && anim_pos_22.hasStarted() && !anim_pos_22.hasEnded()) pos_22.stopShake();
        if (anim_pos_23 != null && anim_pos_23.hasStarted() && !anim_pos_23.hasEnded()) pos_23.stopShake();
        if (anim_pos_24 != null && anim_pos_24.hasStarted() && !anim_pos_24.hasEnded()) pos_24.stopShake();
        if (anim_pos_25 != null && anim_pos_25.hasStarted() && !anim_pos_25.hasEnded()) pos_25.stopShake();
    }

    /**
     * Completes a swap: exchanges the players under the long-pressed slot and the tapped slot,
     * clears that slot's long-press flag and rewrites the user's side's ID map. Example: a long
     * press on 12 then a tap on 21 puts the player from 21 on 12 and the player from 12 on 21.
     * Only the lowest-numbered set flag is used and cleared per call; with no flag set, no players
     * move.
     */
    private void makeSubstitution(int positionChosenSubstitution){
        Player temp_player, temp_player_chosen;
        if (pos_1_active_longpressed){
            // Both players are read before either put, which keeps the swap from losing one of
            // them; tapping the long-pressed slot itself writes each player back where it was.
            temp_player_chosen = lineup_hash_player.get(positionChosenSubstitution);
            temp_player = lineup_hash_player.get(1);
            lineup_hash_player.put(1, temp_player_chosen);
            lineup_hash_player.put(positionChosenSubstitution, temp_player);
            pos_1_active_longpressed = false;
        } else if (pos_2_active_longpressed) {
            temp_player_chosen = lineup_hash_player.get(positionChosenSubstitution);
            temp_player = lineup_hash_player.get(2);
            lineup_hash_player.put(2, temp_player_chosen);
            lineup_hash_player.put(positionChosenSubstitution, temp_player);
            pos_2_active_longpressed = false;
        } else if (pos_3_active_longpressed) {
            temp_player_chosen = lineup_hash_player.get(positionChosenSubstitution);
            temp_player = lineup_hash_player.get(3);
            lineup_hash_player.put(3, temp_player_chosen);
            lineup_hash_player.put(positionChosenSubstitution, temp_player);
            pos_3_active_longpressed = false;
        } else if (pos_4_active_longpressed) {
            temp_player_chosen = lineup_hash_player.get(positionChosenSubstitution);
            temp_player = lineup_hash_player.get(4);
            lineup_hash_player.put(4, temp_player_chosen);
            lineup_hash_player.put(positionChosenSubstitution, temp_player);
            pos_4_active_longpressed = false;
        } else if (pos_5_active_longpressed) {
            temp_player_chosen = lineup_hash_player.get(positionChosenSubstitution);
            temp_player = lineup_hash_player.get(5);
            lineup_hash_player.put(5, temp_player_chosen);
            lineup_hash_player.put(positionChosenSubstitution, temp_player);
            pos_5_active_longpressed = false;
        } else if (pos_6_active_longpressed) {
            temp_player_chosen = lineup_hash_player.get(positionChosenSubstitution);
            temp_player = lineup_hash_player.get(6);
            lineup_hash_player.put(6, temp_player_chosen);
            lineup_hash_player.put(positionChosenSubstitution, temp_player);
            pos_6_active_longpressed = false;
        } else if (pos_7_active_longpressed) {
            temp_player_chosen = lineup_hash_player.get(positionChosenSubstitution);
            temp_player = lineup_hash_player.get(7);
            lineup_hash_player.put(7, temp_player_chosen);
            lineup_hash_player.put(positionChosenSubstitution, temp_player);
            pos_7_active_longpressed = false;
        } else if (pos_8_active_longpressed) {
            temp_player_chosen = lineup_hash_player.get(positionChosenSubstitution);
            temp_player = lineup_hash_player.get(8);
            lineup_hash_player.put(8, temp_player_chosen);
            lineup_hash_player.put(positionChosenSubstitution, temp_player);
            pos_8_active_longpressed = false;
        } else if (pos_9_active_longpressed) {
            temp_player_chosen = lineup_hash_player.get(positionChosenSubstitution);
            temp_player = lineup_hash_player.get(9);
            lineup_hash_player.put(9, temp_player_chosen);
            lineup_hash_player.put(positionChosenSubstitution, temp_player);
            pos_9_active_longpressed = false;
        } else if (pos_10_active_longpressed) {
            temp_player_chosen = lineup_hash_player.get(positionChosenSubstitution);
            temp_player = lineup_hash_player.get(10);
            lineup_hash_player.put(10, temp_player_chosen);
            lineup_hash_player.put(positionChosenSubstitution, temp_player);
            pos_10_active_longpressed = false;
        } else if (pos_11_active_longpressed) {
            temp_player_chosen = lineup_hash_player.get(positionChosenSubstitution);
            temp_player = lineup_hash_player.get(11);
            lineup_hash_player.put(11, temp_player_chosen);
            lineup_hash_player.put(positionChosenSubstitution, temp_player);
            pos_11_active_longpressed = false;
        } else if (pos_12_active_longpressed) {
            temp_player_chosen = lineup_hash_player.get(positionChosenSubstitution);
            temp_player = lineup_hash_player.get(12);
            lineup_hash_player.put(12, temp_player_chosen);
            lineup_hash_player.put(positionChosenSubstitution, temp_player);
            pos_12_active_longpressed = false;
        } else if (pos_13_active_longpressed) {
            temp_player_chosen = lineup_hash_player.get(positionChosenSubstitution);
            temp_player = lineup_hash_player.get(13);
            lineup_hash_player.put(13, temp_player_chosen);
            lineup_hash_player.put(positionChosenSubstitution, temp_player);
            pos_13_active_longpressed = false;
        } else if (pos_14_active_longpressed) {
            temp_player_chosen = lineup_hash_player.get(positionChosenSubstitution);
            temp_player = lineup_hash_player.get(14);
            lineup_hash_player.put(14, temp_player_chosen);
            lineup_hash_player.put(positionChosenSubstitution, temp_player);
            pos_14_active_longpressed = false;
        } else if (pos_15_active_longpressed) {
            temp_player_chosen = lineup_hash_player.get(positionChosenSubstitution);
            temp_player = lineup_hash_player.get(15);
            lineup_hash_player.put(15, temp_player_chosen);
            lineup_hash_player.put(positionChosenSubstitution, temp_player);
            pos_15_active_longpressed = false;
        } else if (pos_16_active_longpressed) {
            temp_player_chosen = lineup_hash_player.get(positionChosenSubstitution);
            temp_player = lineup_hash_player.get(16);
            lineup_hash_player.put(16, temp_player_chosen);
            lineup_hash_player.put(positionChosenSubstitution, temp_player);
            pos_16_active_longpressed = false;
        } else if (pos_17_active_longpressed) {
            temp_player_chosen = lineup_hash_player.get(positionChosenSubstitution);
            temp_player = lineup_hash_player.get(17);
            lineup_hash_player.put(17, temp_player_chosen);
            lineup_hash_player.put(positionChosenSubstitution, temp_player);
            pos_17_active_longpressed = false;
        } else if (pos_18_active_longpressed) {
            temp_player_chosen = lineup_hash_player.get(positionChosenSubstitution);
            temp_player = lineup_hash_player.get(18);
            lineup_hash_player.put(18, temp_player_chosen);
            lineup_hash_player.put(positionChosenSubstitution, temp_player);
            pos_18_active_longpressed = false;
        } else if (pos_19_active_longpressed) {
            temp_player_chosen = lineup_hash_player.get(positionChosenSubstitution);
            temp_player = lineup_hash_player.get(19);
            lineup_hash_player.put(19, temp_player_chosen);
            lineup_hash_player.put(positionChosenSubstitution, temp_player);
            pos_19_active_longpressed = false;
        } else if (pos_20_active_longpressed) {
            temp_player_chosen = lineup_hash_player.get(positionChosenSubstitution);
            temp_player = lineup_hash_player.get(20);
            lineup_hash_player.put(20, temp_player_chosen);
            lineup_hash_player.put(positionChosenSubstitution, temp_player);
            pos_20_active_longpressed = false;
        } else if (pos_21_active_longpressed) {
            temp_player_chosen = lineup_hash_player.get(positionChosenSubstitution);
            temp_player = lineup_hash_player.get(21);
            lineup_hash_player.put(21, temp_player_chosen);
            lineup_hash_player.put(positionChosenSubstitution, temp_player);
            pos_21_active_longpressed = false;
        } else if (pos_22_active_longpressed) {
            temp_player_chosen = lineup_hash_player.get(positionChosenSubstitution);
            temp_player = lineup_hash_player.get(22);
            lineup_hash_player.put(22, temp_player_chosen);
            lineup_hash_player.put(positionChosenSubstitution, temp_player);
            pos_22_active_longpressed = false;
        } else if (pos_23_active_longpressed) {
            temp_player_chosen = lineup_hash_player.get(positionChosenSubstitution);
            temp_player = lineup_hash_player.get(23);
            lineup_hash_player.put(23, temp_player_chosen);
            lineup_hash_player.put(positionChosenSubstitution, temp_player);
            pos_23_active_longpressed = false;
        } else if (pos_24_active_longpressed) {
            temp_player_chosen = lineup_hash_player.get(positionChosenSubstitution);
            temp_player = lineup_hash_player.get(24);
            lineup_hash_player.put(24, temp_player_chosen);
            lineup_hash_player.put(positionChosenSubstitution, temp_player);
            pos_24_active_longpressed = false;
        } else if (pos_25_active_longpressed) {
            temp_player_chosen = lineup_hash_player.get(positionChosenSubstitution);
            temp_player = lineup_hash_player.get(25);
            lineup_hash_player.put(25, temp_player_chosen);
            lineup_hash_player.put(positionChosenSubstitution, temp_player);
            pos_25_active_longpressed = false;
        }

        // Rewritten after every tap, even when no swap happened, so the map mirrors
        // lineup_hash_player for the user's side.
        if (isHome) {
            LineUpHomeID.clear();
            for (Map.Entry<Integer, Player> entry : lineup_hash_player.entrySet())
                LineUpHomeID.put(entry.getKey(), entry.getValue().getId_jog());
        } else {
            LineUpAwayID.clear();
            for (Map.Entry<Integer, Player> entry : lineup_hash_player.entrySet())
                LineUpAwayID.put(entry.getKey(), entry.getValue().getId_jog());
        }
    }

    /**
     * Turns a group position into the first formation index of its block, seven apart: position 3
     * gives 21, 5-4-1 (1), and position 7 gives 49, 4-2-4. The index is then stored for the user's
     * side and the pitch is redrawn exactly as the arrow buttons do.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (position == 0) {
            formation_chosed = 0;
        } else if (position == 1) {
            formation_chosed = 7;
        } else if (position == 2) {
            formation_chosed = 14;
        } else if (position == 3) {
            formation_chosed = 21;
        } else if (position == 4) {
            formation_chosed = 28;
        } else if (position == 5) {
            formation_chosed = 35;
        } else if (position == 6) {
            formation_chosed = 42;
        } else {
            // Any position above 6 selects the last formation, 49.
            formation_chosed = 49;
        }
        // Because each group maps to the first index of its block, choosing a group always lands
        // on variant (1) of that shape.
        formation_tv.setText(formation_names.get(formation_chosed));

        if (isHome) {
            formation_chosed_home = formation_chosed;
        } else {
            formation_chosed_away = formation_chosed;
        }

        // Same order as the arrow handlers: clear, reassign players to the new slots, redraw and
        // notify.
        hideAllPostions();
        changeLineupHash();
        showPositionsDEF();
        showPositionsMID();
        showPositionsFOR();
    }

    /**
     * Second half of a swap: whichever slot is tapped becomes the target passed to
     * makeSubstitution, after which the pitch is redrawn without hideAllPostions, so visible slots
     * stay visible and the show methods refresh their player data. A tap without a preceding long
     * press still runs the whole sequence and notifies the listener, but no players move.
     */
    @Override
    public void onClick(View v) {   // Quando clico para completar a troca de posições
        // Identity comparison against each slot field finds the tapped slot; the number passed on
        // is the same N as in pos_N.
        if (v == pos_1) {
            // Stopping first ends the shaking that onLongClick started on the other active slots.
            stopAnimations();
            // Arrows and spinner are re-enabled before the swap, so they are usable again as soon
            // as this tap is handled.
            enableButtonsOnLongPress();
            makeSubstitution(1);
            showPositionsDEF();
            showPositionsMID();
            showPositionsFOR();
        }
        if (v == pos_2) {
            stopAnimations();
            enableButtonsOnLongPress();
            makeSubstitution(2);
            showPositionsDEF();
            showPositionsMID();
            showPositionsFOR();
        }
        if (v == pos_3) {
            stopAnimations();
            enableButtonsOnLongPress();
            makeSubstitution(3);
            showPositionsDEF();
            showPositionsMID();
            showPositionsFOR();
        }
        if (v == pos_4) {
            stopAnimations();
            enableButtonsOnLongPress();
            makeSubstitution(4);
            showPositionsDEF();
            showPositionsMID();
            showPositionsFOR();
        }
        if (v == pos_5) {
            stopAnimations();
            enableButtonsOnLongPress();
            makeSubstitution(5);
            showPositionsDEF();
            showPositionsMID();
            showPositionsFOR();
        }
        if (v == pos_6) {
            stopAnimations();
            enableButtonsOnLongPress();
            makeSubstitution(6);
            showPositionsDEF();
            showPositionsMID();
            showPositionsFOR();
        }
        if (v == pos_7) {
            stopAnimations();
            enableButtonsOnLongPress();
            makeSubstitution(7);
            showPositionsDEF();
            showPositionsMID();
            showPositionsFOR();
        }
        if (v == pos_8) {
            stopAnimations();
            enableButtonsOnLongPress();
            makeSubstitution(8);
            showPositionsDEF();
            showPositionsMID();
            showPositionsFOR();
        }
        if (v == pos_9) {
            stopAnimations();
            enableButtonsOnLongPress();
            makeSubstitution(9);
            showPositionsDEF();
            showPositionsMID();
            showPositionsFOR();
        }
        if (v == pos_10) {
            stopAnimations();
            enableButtonsOnLongPress();
            makeSubstitution(10);
            showPositionsDEF();
            showPositionsMID();
            showPositionsFOR();
        }
        if (v == pos_11) {
            stopAnimations();
            enableButtonsOnLongPress();
            makeSubstitution(11);
            showPositionsDEF();
            showPositionsMID();
            showPositionsFOR();
        }
        if (v == pos_12) {
            stopAnimations();
            enableButtonsOnLongPress();
            makeSubstitution(12);
            showPositionsDEF();
            showPositionsMID();
            showPositionsFOR();
        }
        if (v == pos_13) {
            stopAnimations();
            enableButtonsOnLongPress();
            makeSubstitution(13);
            showPositionsDEF();
            showPositionsMID();
            showPositionsFOR();
        }
        if (v == pos_14) {
            stopAnimations();
            enableButtonsOnLongPress();
            makeSubstitution(14);
            showPositionsDEF();
            showPositionsMID();
            showPositionsFOR();
        }
        if (v == pos_15) {
            stopAnimations();
            enableButtonsOnLongPress();
            makeSubstitution(15);
            showPositionsDEF();
            showPositionsMID();
            showPositionsFOR();
        }
        if (v == pos_16) {
            stopAnimations();
            enableButtonsOnLongPress();
            makeSubstitution(16);
            showPositionsDEF();
            showPositionsMID();
            showPositionsFOR();
        }
        if (v == pos_17) {
            stopAnimations();
            enableButtonsOnLongPress();
            makeSubstitution(17);
            showPositionsDEF();
            showPositionsMID();
            showPositionsFOR();
        }
        if (v == pos_18) {
            stopAnimations();
            enableButtonsOnLongPress();
            makeSubstitution(18);
            showPositionsDEF();
            showPositionsMID();
            showPositionsFOR();
        }
        if (v == pos_19) {
            stopAnimations();
            enableButtonsOnLongPress();
            makeSubstitution(19);
            showPositionsDEF();
            showPositionsMID();
            showPositionsFOR();
        }
        if (v == pos_20) {
            stopAnimations();
            enableButtonsOnLongPress();
            makeSubstitution(20);
            showPositionsDEF();
            showPositionsMID();
            showPositionsFOR();
        }
        if (v == pos_21) {
            stopAnimations();
            enableButtonsOnLongPress();
            makeSubstitution(21);
            showPositionsDEF();
            showPositionsMID();
            showPositionsFOR();
        }
        if (v == pos_22) {
            stopAnimations();
            enableButtonsOnLongPress();
            makeSubstitution(22);
            showPositionsDEF();
            showPositionsMID();
            showPositionsFOR();
        }
        if (v == pos_23) {
            stopAnimations();
            enableButtonsOnLongPress();
            makeSubstitution(23);
            showPositionsDEF();
            showPositionsMID();
            showPositionsFOR();
        }
        if (v == pos_24) {
            stopAnimations();
            enableButtonsOnLongPress();
            makeSubstitution(24);
            showPositionsDEF();
            showPositionsMID();
            showPositionsFOR();
        }
        if (v == pos_25) {
            stopAnimations();
            enableButtonsOnLongPress();
            makeSubstitution(25);
            showPositionsDEF();
            showPositionsMID();
            showPositionsFOR();
        }
    }

    /**
     * First half of a swap: a long press on an active slot flags it, sets the other active slots
     * shaking as possible targets and locks the arrows and spinner until the tap handled in
     * onClick.
     */
    @Override
    public boolean onLongClick(View v) { //Quando tento trocar as posicoes dos jogadores
        // Requires the slot to be active, so a long press on an inactive slot changes nothing.
        if (v == pos_1 && pos_1_active) {
            pos_1_active_longpressed = true;
            // Runs after the flag is set, so shakeBallsAnimation skips the slot that was just
            // pressed.
            shakeBallsAnimation();
            disableButtonsOnLongPress();
        }
        if (v == pos_2 && pos_2_active) {
            pos_2_active_longpressed = true;
            shakeBallsAnimation();
            disableButtonsOnLongPress();
        }
        if (v == pos_3 && pos_3_active) {
            pos_3_active_longpressed = true;
            shakeBallsAnimation();
            disableButtonsOnLongPress();
        }
        if (v == pos_4 && pos_4_active) {
            pos_4_active_longpressed = true;
            shakeBallsAnimation();
            disableButtonsOnLongPress();
        }
        if (v == pos_5 && pos_5_active) {
            pos_5_active_longpressed = true;
            shakeBallsAnimation();
            disableButtonsOnLongPress();
        }
        if (v == pos_6 && pos_6_active) {
            pos_6_active_longpressed = true;
            shakeBallsAnimation();
            disableButtonsOnLongPress();
        }
        if (v == pos_7 && pos_7_active) {
            pos_7_active_longpressed = true;
            shakeBallsAnimation();
            disableButtonsOnLongPress();
        }
        if (v == pos_8 && pos_8_active) {
            pos_8_active_longpressed = true;
            shakeBallsAnimation();
            disableButtonsOnLongPress();
        }
        if (v == pos_9 && pos_9_active) {
            pos_9_active_longpressed = true;
            shakeBallsAnimation();
            disableButtonsOnLongPress();
        }
        if (v == pos_10 && pos_10_active) {
            pos_10_active_longpressed = true;
            shakeBallsAnimation();
            disableButtonsOnLongPress();
        }
        if (v == pos_11 && pos_11_active) {
            pos_11_active_longpressed = true;
            shakeBallsAnimation();
            disableButtonsOnLongPress();
        }
        if (v == pos_12 && pos_12_active) {
            pos_12_active_longpressed = true;
            shakeBallsAnimation();
            disableButtonsOnLongPress();
        }
        if (v == pos_13 && pos_13_active) {
            pos_13_active_longpressed = true;
            shakeBallsAnimation();
            disableButtonsOnLongPress();
        }
        if (v == pos_14 && pos_14_active) {
            pos_14_active_longpressed = true;
            shakeBallsAnimation();
            disableButtonsOnLongPress();
        }
        if (v == pos_15 && pos_15_active) {
            pos_15_active_longpressed = true;
            shakeBallsAnimation();
            disableButtonsOnLongPress();
        }
        if (v == pos_16 && pos_16_active) {
            pos_16_active_longpressed = true;
            shakeBallsAnimation();
            disableButtonsOnLongPress();
        }
        if (v == pos_17 && pos_17_active) {
            pos_17_active_longpressed = true;
            shakeBallsAnimation();
            disableButtonsOnLongPress();
        }
        if (v == pos_18 && pos_18_active) {
            pos_18_active_longpressed = true;
            shakeBallsAnimation();
            disableButtonsOnLongPress();
        }
        if (v == pos_19 && pos_19_active) {
            pos_19_active_longpressed = true;
            shakeBallsAnimation();
            disableButtonsOnLongPress();
        }
        if (v == pos_20 && pos_20_active) {
            pos_20_active_longpressed = true;
            shakeBallsAnimation();
            disableButtonsOnLongPress();
        }
        if (v == pos_21 && pos_21_active) {
            pos_21_active_longpressed = true;
            shakeBallsAnimation();
            disableButtonsOnLongPress();
        }
        if (v == pos_22 && pos_22_active) {
            pos_22_active_longpressed = true;
            shakeBallsAnimation();
            disableButtonsOnLongPress();
        }
        if (v == pos_23 && pos_23_active) {
            pos_23_active_longpressed = true;
            shakeBallsAnimation();
            disableButtonsOnLongPress();
        }
        if (v == pos_24 && pos_24_active) {
            pos_24_active_longpressed = true;
            shakeBallsAnimation();
            disableButtonsOnLongPress();
        }
        if (v == pos_25 && pos_25_active) {
            pos_25_active_longpressed = true;
            shakeBallsAnimation();
            disableButtonsOnLongPress();
        }

        return true; // consumes the long click
    }

    /**
     * Shakes every active slot that is not flagged as long-pressed, marking the places the held
     * player can be moved to.
     */
    private void shakeBallsAnimation(){
        if (pos_1_active && !pos_1_active_longpressed) pos_1.startShake(getActivity());
        if (pos_2_active && !pos_2_active_longpressed) pos_2.startShake(getActivity());
        if (pos_3_active && !pos_3_active_longpressed) pos_3.startShake(getActivity());
        if (pos_4_active && !pos_4_active_longpressed) pos_4.startShake(getActivity());
        if (pos_5_active && !pos_5_active_longpressed) pos_5.startShake(getActivity());
        if (pos_6_active && !pos_6_active_longpressed) pos_6.startShake(getActivity());
        if (pos_7_active && !pos_7_active_longpressed) pos_7.startShake(getActivity());
        if (pos_8_active && !pos_8_active_longpressed) pos_8.startShake(getActivity());
        if (pos_9_active && !pos_9_active_longpressed) pos_9.startShake(getActivity());
        if (pos_10_active && !pos_10_active_longpressed) pos_10.startShake(getActivity());
        if (pos_11_active && !pos_11_active_longpressed) pos_11.startShake(getActivity());
        if (pos_12_active && !pos_12_active_longpressed) pos_12.startShake(getActivity());
        if (pos_13_active && !pos_13_active_longpressed) pos_13.startShake(getActivity());
        if (pos_14_active && !pos_14_active_longpressed) pos_14.startShake(getActivity());
        if (pos_15_active && !pos_15_active_longpressed) pos_15.startShake(getActivity());
        if (pos_16_active && !pos_16_active_longpressed) pos_16.startShake(getActivity());
        if (pos_17_active && !pos_17_active_longpressed) pos_17.startShake(getActivity());
        if (pos_18_active && !pos_18_active_longpressed) pos_18.startShake(getActivity());
        if (pos_19_active && !pos_19_active_longpressed) pos_19.startShake(getActivity());
        if (pos_20_active && !pos_20_active_longpressed) pos_20.startShake(getActivity());
        if (pos_21_active && !pos_21_active_longpressed) pos_21.startShake(getActivity());
        if (pos_22_active && !pos_22_active_longpressed) pos_22.startShake(getActivity());
        if (pos_23_active && !pos_23_active_longpressed) pos_23.startShake(getActivity());
        if (pos_24_active && !pos_24_active_longpressed) pos_24.startShake(getActivity());
        if (pos_25_active && !pos_25_active_longpressed) pos_25.startShake(getActivity());
    }

    /**
     * Adds or removes the tap and long-press listeners on all twenty-five slots; the tab listener
     * calls it so that only the user's own side reacts to touches.
     */
    private void setClickableButtons(boolean setOnOff) { //Para tornar ou não os botoes clickable
        if (setOnOff) {
            pos_1.setOnLongClickListener(this);
            pos_2.setOnLongClickListener(this);
            pos_3.setOnLongClickListener(this);
            pos_4.setOnLongClickListener(this);
            pos_5.setOnLongClickListener(this);
            pos_6.setOnLongClickListener(this);
            pos_7.setOnLongClickListener(this);
            pos_8.setOnLongClickListener(this);
            pos_9.setOnLongClickListener(this);
            pos_10.setOnLongClickListener(this);
            pos_11.setOnLongClickListener(this);
            pos_12.setOnLongClickListener(this);
            pos_13.setOnLongClickListener(this);
            pos_14.setOnLongClickListener(this);
            pos_15.setOnLongClickListener(this);
            pos_16.setOnLongClickListener(this);
            pos_17.setOnLongClickListener(this);
            pos_18.setOnLongClickListener(this);
            pos_19.setOnLongClickListener(this);
            pos_20.setOnLongClickListener(this);
            pos_21.setOnLongClickListener(this);
            pos_22.setOnLongClickListener(this);
            pos_23.setOnLongClickListener(this);
            pos_24.setOnLongClickListener(this);
            pos_25.setOnLongClickListener(this);

            pos_1.setOnClickListener(this);
            pos_2.setOnClickListener(this);
            pos_3.setOnClickListener(this);
            pos_4.setOnClickListener(this);
            pos_5.setOnClickListener(this);
            pos_6.setOnClickListener(this);
            pos_7.setOnClickListener(this);
            pos_8.setOnClickListener(this);
            pos_9.setOnClickListener(this);
            pos_10.setOnClickListener(this);
            pos_11.setOnClickListener(this);
            pos_12.setOnClickListener(this);
            pos_13.setOnClickListener(this);
            pos_14.setOnClickListener(this);
            pos_15.setOnClickListener(this);
            pos_16.setOnClickListener(this);
            pos_17.setOnClickListener(this);
            pos_18.setOnClickListener(this);
            pos_19.setOnClickListener(this);
            pos_20.setOnClickListener(this);
            pos_21.setOnClickListener(this);
            pos_22.setOnClickListener(this);
            pos_23.setOnClickListener(this);
            pos_24.setOnClickListener(this);
            pos_25.setOnClickListener(this);
        } else {
            // Passing null detaches the fragment as handler, so onClick and onLongClick no longer
            // run for these views.
            pos_1.setOnLongClickListener(null);
            pos_2.setOnLongClickListener(null);
            pos_3.setOnLongClickListener(null);
            pos_4.setOnLongClickListener(null);
            pos_5.setOnLongClickListener(null);
            pos_6.setOnLongClickListener(null);
            pos_7.setOnLongClickListener(null);
            pos_8.setOnLongClickListener(null);
            pos_9.setOnLongClickListener(null);
            pos_10.setOnLongClickListener(null);
            pos_11.setOnLongClickListener(null);
            pos_12.setOnLongClickListener(null);
            pos_13.setOnLongClickListener(null);
            pos_14.setOnLongClickListener(null);
            pos_15.setOnLongClickListener(null);
            pos_16.setOnLongClickListener(null);
            pos_17.setOnLongClickListener(null);
            pos_18.setOnLongClickListener(null);
            pos_19.setOnLongClickListener(null);
            pos_20.setOnLongClickListener(null);
            pos_21.setOnLongClickListener(null);
            pos_22.setOnLongClickListener(null);
            pos_23.setOnLongClickListener(null);
            pos_24.setOnLongClickListener(null);
            pos_25.setOnLongClickListener(null);

            pos_1.setOnClickListener(null);
            pos_2.setOnClickListener(null);
            pos_3.setOnClickListener(null);
            pos_4.setOnClickListener(null);
            pos_5.setOnClickListener(null);
            pos_6.setOnClickListener(null);
            pos_7.setOnClickListener(null);
            pos_8.setOnClickListener(null);
            pos_9.setOnClickListener(null);
            pos_10.setOnClickListener(null);
            pos_11.setOnClickListener(null);
            pos_12.setOnClickListener(null);
            pos_13.setOnClickListener(null);
            pos_14.setOnClickListener(null);
            pos_15.setOnClickListener(null);
            pos_16.setOnClickListener(null);
            pos_17.setOnClickListener(null);
            pos_18.setOnClickListener(null);
            pos_19.setOnClickListener(null);
            pos_20.setOnClickListener(null);
            pos_21.setOnClickListener(null);
            pos_22.setOnClickListener(null);
            pos_23.setOnClickListener(null);
            pos_24.setOnClickListener(null);
            pos_25.setOnClickListener(null);
        }
    }

    /**
     * Locks the formation controls while a swap is pending: arrows greyed and unclickable, spinner
     * unclickable and its listener removed, so no formation change can reshuffle
     * lineup_hash_player between the long press and the tap.
     */
    private void disableButtonsOnLongPress() {
        bt_back.setTextColor(ResourcesCompat.getColor(getResources(), R.color.colorTextDisabled2, null));
        bt_next.setTextColor(ResourcesCompat.getColor(getResources(), R.color.colorTextDisabled2, null));
        bt_back.setClickable(false);
        bt_next.setClickable(false);
        spinner.setClickable(false);
        spinner.setOnItemSelectedListener(null);
    }

    /**
     * Undoes disableButtonsOnLongPress after a tap; registering the fragment again as spinner
     * listener restores formation selection.
     */
    private void enableButtonsOnLongPress() {
        bt_back.setTextColor(ResourcesCompat.getColor(getResources(), R.color.primary_dark, null));
        bt_next.setTextColor(ResourcesCompat.getColor(getResources(), R.color.primary_dark, null));
        bt_back.setClickable(true);
        bt_next.setClickable(true);
        spinner.setClickable(true);
        spinner.setOnItemSelectedListener(this);
    }

    /**
     * Nothing to do when the spinner reports no selection; the current formation stays as it is.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) { }

    /**
     * Requires the hosting context to implement OnChangeFormationListener and keeps it; any other
     * host fails at attach time with a RuntimeException naming the context.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnChangeFormationListener) {
            mListener = (OnChangeFormationListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnChangeFormationListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // After this, a redraw would call OnChangeFormation on a null reference, so redraws belong
        // only to the attached period.
        mListener = null;
    }

    /**
     * Callback made at the end of every redraw with both sides' formation indices and
     * slot-to-player-id maps; the maps passed are the fragment's own field instances, so later
     * changes here also show up in them.
     */
    public interface OnChangeFormationListener {   //Quando toda a substituição foi feita
        void OnChangeFormation(int formationHome, int formationAway, HashMap<Integer, Integer> LineUpHomeCache, HashMap<Integer, Integer> LineUpAwayCache);
    }

}
