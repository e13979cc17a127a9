/*
 * Shows a football pitch of 25 slot views, with the goalkeeper kept under key 0 and given no view,
 * and lets the user pick one of 50 formations and swap starters between slots. The formation index
 * comes from SQLHandler_tactics when the view is created and is written back after every back,
 * next or spinner change. Each change clears all slot flags, sets the flags that formation uses,
 * moves the players into those slots in slot order and redraws the labels. A long press marks a
 * slot, shakes the other active slots and locks the formation controls; the next tap swaps the two
 * players and saves the starters through SQLHandler_lineup.
 */
package com.bratatec.btmfootball.bethemanager2020;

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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

import org.angmarch.views.NiceSpinner;

/**
 * The fragment is its own listener for the spinner and for the long presses and taps of all 25
 * slot views. The state these callbacks share is the 25 active flags, the 25 long-press flags and
 * the two slot-keyed maps below. Every handler ends by redrawing from those maps, so the maps are
 * the single source of what the pitch shows.
 */
public class Squad_formation_frag extends Fragment implements AdapterView.OnItemSelectedListener,
        View.OnLongClickListener,
        View.OnClickListener {

    /**
     * Arrow buttons that step formation_chosed down or up by one, wrapping at both ends. While a
     * long-press swap is pending they are greyed out and made unclickable by
     * disableButtonsOnLongPress. enableButtonsOnLongPress turns them back on after the next slot
     * tap.
     */
    private Button bt_back;
    private Button bt_next;
    /**
     * Shows formation_names at formation_chosed. Every handler that changes the index updates this
     * label straight after.
     */
    private TextView formation_tv;
    /**
     * Index into formation_names, from 0 to 49. Indices come in seven blocks of seven: 0-6 are
     * 4-4-2, 7-13 are 4-3-3, 14-20 are 4-5-1, 21-27 are 5-4-1, 28-34 are 5-3-2, 35-41 are 3-5-2
     * and 42-48 are 3-4-3. Index 49 is the single 4-2-4. The block number, index / 7, is the
     * spinner entry. Every path that changes the index writes it to the tactics table right away.
     */
    private int formation_chosed;
    /**
     * Display names in index order. Its size, 50, sets the wraparound point for the arrow buttons.
     * onCreateView clears the list before refilling it, so recreating the view does not add a
     * second copy of the names.
     */
    private ArrayList<String> formation_names = new ArrayList<>();
    /**
     * Maps slot number to Player for the eleven starters. Key 0 is the goalkeeper, keys 1-5 are
     * defence, 6-20 are midfield and 21-25 are attack. Only the slots used by the current
     * formation appear as keys. The showPositions methods decide which views to reveal from this
     * key set.
     */
    private HashMap<Integer,Player> lineup_hash_player = new HashMap<>();
    /**
     * Maps the same slot numbers to player ids taken from getId_jog, and must stay in step with
     * lineup_hash_player. newHashPlayer rebuilds it whole, makeSubstitution patches it two keys at
     * a time, and it is passed as-is to changeLineupStarters. At start-up fillLineUpHash fills it
     * first from the saved lineup and uses it to look up the Player objects.
     */
    private HashMap<Integer,Integer> lineupnum_hash_ballpos = new HashMap<>();

    /**
     * Lists the eight formation families. Picking one jumps to that family's first variant through
     * onItemSelected. Its listener is detached while a swap is pending.
     */
    private NiceSpinner spinner;

    //custom positions view
    private CustomPositionView pos_1;
    /**
     * Slot views pos_1 to pos_25 match the layout ids with the same numbers. 1-5 form the defence
     * row, 6-20 the midfield block and 21-25 the forward row, the same numbering the
     * lineup_hash_player keys use. The goalkeeper has no view.
     */
    private CustomPositionView pos_2;
    private CustomPositionView pos_3;
    private CustomPositionView pos_4;
    private CustomPositionView pos_5;
    private CustomPositionView pos_6;
    private CustomPositionView pos_7;
    private CustomPositionView pos_8;
    private CustomPositionView pos_9;
    private CustomPositionView pos_10;
    private CustomPositionView pos_11;
    private CustomPositionView pos_12;
    private CustomPositionView pos_13;
    private CustomPositionView pos_14;
    private CustomPositionView pos_15;
    private CustomPositionView pos_16;
    private CustomPositionView pos_17;
    private CustomPositionView pos_18;
    private CustomPositionView pos_19;
    private CustomPositionView pos_20;
    private CustomPositionView pos_21;
    private CustomPositionView pos_22;
    private CustomPositionView pos_23;
    private CustomPositionView pos_24;
    private CustomPositionView pos_25;

    /**
     * One flag per slot, true when the current formation puts a player there. hideAllPostions
     * clears all of them. defineActivePos or changeLineupHash then sets exactly ten, and the
     * showPositions methods set them again from the map keys. fillLineUpHash, newHashPlayer,
     * onLongClick and shakeBallsAnimation all read them. They are boxed Booleans and are unboxed
     * in each if test.
     */
    private Boolean pos_1_active = false;
    private Boolean pos_2_active = false;
    private Boolean pos_3_active = false;
    private Boolean pos_4_active = false;
    private Boolean pos_5_active = false;
    private Boolean pos_6_active = false;
    private Boolean pos_7_active = false;
    private Boolean pos_8_active = false;
    private Boolean pos_9_active = false;
    private Boolean pos_10_active = false;
    private Boolean pos_11_active = false;
    private Boolean pos_12_active = false;
    private Boolean pos_13_active = false;
    private Boolean pos_14_active = false;
    private Boolean pos_15_active = false;
    private Boolean pos_16_active = false;
    private Boolean pos_17_active = false;
    private Boolean pos_18_active = false;
    private Boolean pos_19_active = false;
    private Boolean pos_20_active = false;
    private Boolean pos_21_active = false;
    private Boolean pos_22_active = false;
    private Boolean pos_23_active = false;
    private Boolean pos_24_active = false;
    private Boolean pos_25_active = false;

    /**
     * Marks the slot the user long-pressed as the source of the next swap. onLongClick sets a flag
     * only for an active slot, and makeSubstitution clears it once the swap is done.
     * shakeBallsAnimation leaves the marked slot still while the others shake. If more than one
     * flag were set, makeSubstitution would use the lowest-numbered one.
     */
    private Boolean pos_1_active_longpressed = false;
    private Boolean pos_2_active_longpressed = false;
    private Boolean pos_3_active_longpressed = false;
    private Boolean pos_4_active_longpressed = false;
    private Boolean pos_5_active_longpressed = false;
    private Boolean pos_6_active_longpressed = false;
    private Boolean pos_7_active_longpressed = false;
    private Boolean pos_8_active_longpressed = false;
    private Boolean pos_9_active_longpressed = false;
    private Boolean pos_10_active_longpressed = false;
    private Boolean pos_11_active_longpressed = false;
    private Boolean pos_12_active_longpressed = false;
    private Boolean pos_13_active_longpressed = false;
    private Boolean pos_14_active_longpressed = false;
    private Boolean pos_15_active_longpressed = false;
    private Boolean pos_16_active_longpressed = false;
    private Boolean pos_17_active_longpressed = false;
    private Boolean pos_18_active_longpressed = false;
    private Boolean pos_19_active_longpressed = false;
    private Boolean pos_20_active_longpressed = false;
    private Boolean pos_21_active_longpressed = false;
    private Boolean pos_22_active_longpressed = false;
    private Boolean pos_23_active_longpressed = false;
    private Boolean pos_24_active_longpressed = false;
    private Boolean pos_25_active_longpressed = false;

    /**
     * Builds the fragment with no arguments. Everything it shows is read from the databases when
     * the view is created.
     */
    public static Squad_formation_frag newInstance()
    {
        Squad_formation_frag fragment = new Squad_formation_frag ();

        return fragment;
    }

    /**
     * Only calls the Fragment default; all setup happens in onCreateView.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Builds the screen. It loads the saved formation, fills the name list and spinner, looks up
     * and wires the 25 slot views, places the saved starters for that formation and attaches the
     * arrow handlers. The order matters. hideAllPostions must clear the flags before
     * defineActivePos sets them, and fillLineUpHash reads those flags to decide where each saved
     * player goes. Both must run before the showPositions calls that reveal and label the views.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        //get default saved formation
        SQLHandler_tactics db_tactics = new SQLHandler_tactics(getActivity());
        // The stored index goes straight into formation_names.get further down, so it must be
        // between 0 and 49 or setting the label throws.
        formation_chosed = db_tactics.getFormation();
        db_tactics.close();

         //formations pool
        formation_names.clear();
        // Seven variants per family, in the block order that the spinner chains and onItemSelected
        // rely on: index = 7 × family + variant. For example, "4-5-1 (3)" is family 2, variant 2,
        // so 7 × 2 + 2 = 16. The lone "4-2-4" closes the list at index 49. Adding or reordering
        // entries would shift every index already saved in the tactics table.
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
        formation_names.add("4-2-4");

        // Eight spinner entries, one for each block of formation_names. Entry k covers indices 7k
        // to 7k + 6, and entry 7 covers only index 49. The text comes from string resources, so
        // its order must match the block order above.
        LinkedList<String> spinner_Data_default = new LinkedList<>(Arrays.asList(getString(R.string.formation_0),
                getString(R.string.formation_1),
                getString(R.string.formation_2),
                getString(R.string.formation_3),
                getString(R.string.formation_4),
                getString(R.string.formation_5),
                getString(R.string.formation_6),
                getString(R.string.formation_7)));

        // Inflated with attachToRoot false, because the fragment manager adds the returned view to
        // the container itself.
        View view = inflater.inflate (R.layout.fragment_squad_formation_frag, container, false);

        bt_back = view.findViewById (R.id.bt_formation_back);
        bt_next = view.findViewById (R.id.bt_formation_next);
        formation_tv = view.findViewById (R.id.formation_textview);

        spinner = view.findViewById(R.id.formations_spinner);
        // The fragment handles selections itself in onItemSelected. disableButtonsOnLongPress
        // removes this same listener and enableButtonsOnLongPress puts it back.
        spinner.setOnItemSelectedListener(this);
        spinner.setBackgroundColor(getResources().getColor(R.color.darker_label));
        // These padding values are raw pixels, not density-independent units.
        spinner.setPadding(10, 0, 10, 0);
        spinner.attachDataSource(spinner_Data_default);
        spinner.setArrowDrawable(R.drawable.dropdownarrow_brown);

        //DEFrow
        pos_1 = view.findViewById (R.id.pos_1);
        pos_2 = view.findViewById (R.id.pos_2);
        pos_3 = view.findViewById (R.id.pos_3);
        pos_4 = view.findViewById (R.id.pos_4);
        pos_5 = view.findViewById (R.id.pos_5);

        //MIDrow
        pos_6 = view.findViewById (R.id.pos_6);
        pos_7 = view.findViewById (R.id.pos_7);
        pos_8 = view.findViewById (R.id.pos_8);
        pos_9 = view.findViewById (R.id.pos_9);
        pos_10 = view.findViewById (R.id.pos_10);
        pos_11 = view.findViewById (R.id.pos_11);
        pos_12 = view.findViewById (R.id.pos_12);
        pos_13 = view.findViewById (R.id.pos_13);
        pos_14 = view.findViewById (R.id.pos_14);
        pos_15 = view.findViewById (R.id.pos_15);
        pos_16 = view.findViewById (R.id.pos_16);
        pos_17 = view.findViewById (R.id.pos_17);
        pos_18 = view.findViewById (R.id.pos_18);
        pos_19 = view.findViewById (R.id.pos_19);
        pos_20 = view.findViewById (R.id.pos_20);

        //FORrow
        pos_21 = view.findViewById (R.id.pos_21);
        pos_22 = view.findViewById (R.id.pos_22);
        pos_23 = view.findViewById (R.id.pos_23);
        pos_24 = view.findViewById (R.id.pos_24);
        pos_25 = view.findViewById (R.id.pos_25);

        // Every slot gets both handlers. onLongClick ignores slots the current formation does not
        // use, while onClick acts on a tap on any slot.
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

        //to have a listener for single clicking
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

        //make all out
        hideAllPostions ();

        //define the initial labels
        defineActivePos();
        //fill 11 lineup names
        fillLineUpHash();

        //labels
        showPositionsDEF ();
        showPositionsMID();
        showPositionsFOR();

        // After this label, the if chain picks spinner entry index / 7 for 0-48 and entry 7 for
        // 49. For example, index 23 fails the tests < 7, < 14 and < 21 and stops at < 28, giving
        // entry 3, "5-4-1". The arrow handlers repeat the same chain.
        formation_tv.setText(formation_names.get(formation_chosed));

        //fix the spinner selected item index based on the formation_chosed
        if(formation_chosed < 7)
            spinner.setSelectedIndex(0);
        else if(formation_chosed < 14)
            spinner.setSelectedIndex(1);
        else if(formation_chosed < 21)
            spinner.setSelectedIndex(2);
        else if(formation_chosed < 28)
            spinner.setSelectedIndex(3);
        else if(formation_chosed < 35)
            spinner.setSelectedIndex(4);
        else if(formation_chosed < 42)
            spinner.setSelectedIndex(5);
        else if(formation_chosed < 49)
            spinner.setSelectedIndex(6);
        else
            spinner.setSelectedIndex(7);

        //for icons
        Typeface font = Typeface.createFromAsset(getActivity().getAssets(), "fontawesome-webfont.ttf");
        // The arrow texts are glyph codes from string resources that only appear as arrows in this
        // icon font, which is loaded from the app's assets. Any change to the button text must
        // keep using those resources.
        bt_back.setTypeface(font);
        bt_next.setTypeface(font);

        bt_back.setText(R.string.font_awesome_backarrow_icon);
        bt_next.setText(R.string.font_awesome_nextarrow_icon);

        // Steps to the previous formation, wrapping from 0 to 49. After a change it rebuilds
        // through changeLineupHash, which keeps the players already on the pitch and moves them
        // into the new slots in slot order; it does not read the saved lineup again. The view is
        // cleared, repacked and relabelled in that order. The spinner is then moved to the family
        // that holds the new index.
        bt_back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // For example, from index 0 the decrement gives -1, which wraps to
                // formation_names.size() - 1 = 49, the 4-2-4.
                formation_chosed--;
                //wrap around to the last formation
                if (formation_chosed < 0)
                    formation_chosed = formation_names.size() - 1;

                //set values
                formation_tv.setText(formation_names.get(formation_chosed));

                //save to db
                SQLHandler_tactics db_tactics = new SQLHandler_tactics(getActivity());
                // The new index is stored as soon as it is chosen, so the tactics table always
                // holds the formation last shown.
                db_tactics.setFormation(formation_chosed);
                db_tactics.close();

                //check and concrete if right lineupnames are shown
                hideAllPostions();
                //fill the hash
                changeLineupHash();
                //labels
                showPositionsDEF ();
                showPositionsMID();
                showPositionsFOR();

                //fix the spinner selected item index based on the formation_chosed
                if (formation_chosed < 7)
                    spinner.setSelectedIndex(0);
                else if (formation_chosed < 14)
                    spinner.setSelectedIndex(1);
                else if (formation_chosed < 21)
                    spinner.setSelectedIndex(2);
                else if (formation_chosed < 28)
                    spinner.setSelectedIndex(3);
                else if (formation_chosed < 35)
                    spinner.setSelectedIndex(4);
                else if (formation_chosed < 42)
                    spinner.setSelectedIndex(5);
                else if (formation_chosed < 49)
                    spinner.setSelectedIndex(6);
                else
                    spinner.setSelectedIndex(7);
            }
        });

        // Mirrors the back handler. It steps forward, wrapping from 49 to 0, then saves the index,
        // repacks the players, relabels the slots and moves the spinner in the same order.
        bt_next.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // From index 49 the increment gives 50, which is greater than size() - 1 = 49, so
                // it wraps to 0, "4-4-2 (1)".
                formation_chosed++;
                //wrap around to the first formation
                if(formation_chosed > formation_names.size()-1)
                    formation_chosed = 0;

                //set values
                formation_tv.setText(formation_names.get(formation_chosed));
                //save to db
                SQLHandler_tactics db_tactics = new SQLHandler_tactics(getActivity());
                db_tactics.setFormation(formation_chosed);
                db_tactics.close();

                //check and concrete if right lineupnames are shown
                hideAllPostions ();
                //fill the hash
                changeLineupHash();
                //labels
                showPositionsDEF ();
                showPositionsMID();
                showPositionsFOR();

                //fix the spinner selected item index based on the formation_chosed
                if(formation_chosed < 7)
                    spinner.setSelectedIndex(0);
                else if(formation_chosed < 14)
                    spinner.setSelectedIndex(1);
                else if(formation_chosed < 21)
                    spinner.setSelectedIndex(2);
                else if(formation_chosed < 28)
                    spinner.setSelectedIndex(3);
                else if(formation_chosed < 35)
                    spinner.setSelectedIndex(4);
                else if(formation_chosed < 42)
                    spinner.setSelectedIndex(5);
                else if(formation_chosed < 49)
                    spinner.setSelectedIndex(6);
                else
                    spinner.setSelectedIndex(7);
            }
        });

        return view;
    }

    /**
     * Resets every slot to empty. It clears all 25 active flags, hides each view and gives it the
     * no-player style. This is the required first step of every formation change, because
     * defineActivePos and changeLineupHash only ever set flags to true and never clear the ones
     * the previous formation used. The long-press flags are left alone. While one of them is set
     * the formation controls are locked, so this method is not reached then.
     */
    private void hideAllPostions()
    {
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

        //clear the labels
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

        // Every view goes back to the no-player style here, while the showPositions methods later
        // call setPlayerInfo only on the active slots.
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
     * Shows and labels the defence row from map keys 1-5. The first pass marks each key present as
     * active and makes its view visible. Key 0, the goalkeeper, fails the range test and is
     * skipped. The second pass reads each active slot's Player and passes its name, both work
     * rates, both position ids and the slot number to setPlayerInfo. A flag that is true with no
     * matching map key would make get return null, so the flags and keys must agree.
     */
    private void showPositionsDEF()
    {
        for(Map.Entry<Integer,Player> entry : lineup_hash_player.entrySet()) {
            // The range test limits the inner chain to keys 1-5, so the final else stands for key
            // 5 alone.
            if(entry.getKey() <= 5 && entry.getKey() > 0)
            {
                if(entry.getKey() == 1)
                {
                    pos_1_active = true;
                    pos_1.setVisibility(View.VISIBLE);
                }
                else if(entry.getKey() == 2)
                {
                    pos_2_active = true;
                    pos_2.setVisibility(View.VISIBLE);
                }
                else if(entry.getKey() == 3)
                {
                    pos_3_active = true;
                    pos_3.setVisibility(View.VISIBLE);
                }
                else if(entry.getKey() == 4)
                {
                    pos_4_active = true;
                    pos_4.setVisibility(View.VISIBLE);
                }
                else
                {
                    pos_5_active = true;
                    pos_5.setVisibility(View.VISIBLE);
                }
            }
        }

        //label shows lineupname
        if(pos_1_active)
        {
            pos_1.setPlayerInfo(getActivity(),
                    lineup_hash_player.get(1).getName(),
                    lineup_hash_player.get(1).getDefensive_work_rate(),
                    lineup_hash_player.get(1).getAttacking_work_rate(),
                    lineup_hash_player.get(1).getPosicao_id(),
                    lineup_hash_player.get(1).getPosicao_id_2(),
                    1);
        }
        if(pos_2_active)
        {
            pos_2.setPlayerInfo(getActivity(),
                    lineup_hash_player.get(2).getName(),
                    lineup_hash_player.get(2).getDefensive_work_rate(),
                    lineup_hash_player.get(2).getAttacking_work_rate(),
                    lineup_hash_player.get(2).getPosicao_id(),
                    lineup_hash_player.get(2).getPosicao_id_2(),
                    2);
        }
        if(pos_3_active)
        {
            pos_3.setPlayerInfo(getActivity(),
                    lineup_hash_player.get(3).getName(),
                    lineup_hash_player.get(3).getDefensive_work_rate(),
                    lineup_hash_player.get(3).getAttacking_work_rate(),
                    lineup_hash_player.get(3).getPosicao_id(),
                    lineup_hash_player.get(3).getPosicao_id_2(),
                    3);
        }

        if(pos_4_active)
        {
            pos_4.setPlayerInfo(getActivity(),
                    lineup_hash_player.get(4).getName(),
                    lineup_hash_player.get(4).getDefensive_work_rate(),
                    lineup_hash_player.get(4).getAttacking_work_rate(),
                    lineup_hash_player.get(4).getPosicao_id(),
                    lineup_hash_player.get(4).getPosicao_id_2(),
                    4);
        }

        if(pos_5_active)
        {
            pos_5.setPlayerInfo(getActivity(),
                    lineup_hash_player.get(5).getName(),
                    lineup_hash_player.get(5).getDefensive_work_rate(),
                    lineup_hash_player.get(5).getAttacking_work_rate(),
                    lineup_hash_player.get(5).getPosicao_id(),
                    lineup_hash_player.get(5).getPosicao_id_2(),
                    5);
        }
    }

    /**
     * Does the same for midfield keys 6-20. Here the labelling ifs sit inside the entry loop, so
     * they run once for each map entry, which is eleven times for a full lineup. Each pass sets
     * the same Player on the same view.
     */
    private void showPositionsMID()
    {
        for(Map.Entry<Integer,Player> entry : lineup_hash_player.entrySet()) {
            // Keys 6 to 20; because of this range, the final else in the chain means key 20.
            if(entry.getKey() > 5 && entry.getKey() < 21)
            {
                if(entry.getKey() == 6)
                {
                    pos_6_active = true;
                    pos_6.setVisibility(View.VISIBLE);
                }
                else if(entry.getKey() == 7)
                {
                    pos_7_active = true;
                    pos_7.setVisibility(View.VISIBLE);
                }
                else if(entry.getKey() == 8)
                {
                    pos_8_active = true;
                    pos_8.setVisibility(View.VISIBLE);
                }
                else if(entry.getKey() == 9)
                {
                    pos_9_active = true;
                    pos_9.setVisibility(View.VISIBLE);
                }
                else if(entry.getKey() == 10)
                {
                    pos_10_active = true;
                    pos_10.setVisibility(View.VISIBLE);
                }
                else if(entry.getKey() == 11)
                {
                    pos_11_active = true;
                    pos_11.setVisibility(View.VISIBLE);
                }
                else if(entry.getKey() == 12)
                {
                    pos_12_active = true;
                    pos_12.setVisibility(View.VISIBLE);
                }
                else if(entry.getKey() == 13)
                {
                    pos_13_active = true;
                    pos_13.setVisibility(View.VISIBLE);
                }
                else if(entry.getKey() == 14)
                {
                    pos_14_active = true;
                    pos_14.setVisibility(View.VISIBLE);
                }
                else if(entry.getKey() == 15)
                {
                    pos_15_active = true;
                    pos_15.setVisibility(View.VISIBLE);
                }
                else if(entry.getKey() == 16)
                {
                    pos_16_active = true;
                    pos_16.setVisibility(View.VISIBLE);
                }
                else if(entry.getKey() == 17)
                {
                    pos_17_active = true;
                    pos_17.setVisibility(View.VISIBLE);
                }
                else if(entry.getKey() == 18)
                {
                    pos_18_active = true;
                    pos_18.setVisibility(View.VISIBLE);
                }
                else if(entry.getKey() == 19)
                {
                    pos_19_active = true;
                    pos_19.setVisibility(View.VISIBLE);
                }
                else
                {
                    pos_20_active = true;
                    pos_20.setVisibility(View.VISIBLE);
                }
            }

            if(pos_6_active)
            {
                pos_6.setPlayerInfo(getActivity(),
                        lineup_hash_player.get(6).getName(),
                        lineup_hash_player.get(6).getDefensive_work_rate(),
                        lineup_hash_player.get(6).getAttacking_work_rate(),
                        lineup_hash_player.get(6).getPosicao_id(),
                        lineup_hash_player.get(6).getPosicao_id_2(),
                        6);
            }

            if(pos_7_active)
            {
                pos_7.setPlayerInfo(getActivity(),
                        lineup_hash_player.get(7).getName(),
                        lineup_hash_player.get(7).getDefensive_work_rate(),
                        lineup_hash_player.get(7).getAttacking_work_rate(),
                        lineup_hash_player.get(7).getPosicao_id(),
                        lineup_hash_player.get(7).getPosicao_id_2(),
                        7);
            }

            if(pos_8_active)
            {
                pos_8.setPlayerInfo(getActivity(),
                        lineup_hash_player.get(8).getName(),
                        lineup_hash_player.get(8).getDefensive_work_rate(),
                        lineup_hash_player.get(8).getAttacking_work_rate(),
                        lineup_hash_player.get(8).getPosicao_id(),
                        lineup_hash_player.get(8).getPosicao_id_2(),
                        8);
            }
            if(pos_9_active)
            {
                pos_9.setPlayerInfo(getActivity(),
                        lineup_hash_player.get(9).getName(),
                        lineup_hash_player.get(9).getDefensive_work_rate(),
                        lineup_hash_player.get(9).getAttacking_work_rate(),
                        lineup_hash_player.get(9).getPosicao_id(),
                        lineup_hash_player.get(9).getPosicao_id_2(),
                        9);
            }
            if(pos_10_active)
            {
                pos_10.setPlayerInfo(getActivity(),
                        lineup_hash_player.get(10).getName(),
                        lineup_hash_player.get(10).getDefensive_work_rate(),
                        lineup_hash_player.get(10).getAttacking_work_rate(),
                        lineup_hash_player.get(10).getPosicao_id(),
                        lineup_hash_player.get(10).getPosicao_id_2(),
                        10);
            }

            if(pos_11_active)
            {
                pos_11.setPlayerInfo(getActivity(),
                        lineup_hash_player.get(11).getName(),
                        lineup_hash_player.get(11).getDefensive_work_rate(),
                        lineup_hash_player.get(11).getAttacking_work_rate(),
                        lineup_hash_player.get(11).getPosicao_id(),
                        lineup_hash_player.get(11).getPosicao_id_2(),
                        11);
            }

            if(pos_12_active)
            {
                pos_12.setPlayerInfo(getActivity(),
                        lineup_hash_player.get(12).getName(),
                        lineup_hash_player.get(12).getDefensive_work_rate(),
                        lineup_hash_player.get(12).getAttacking_work_rate(),
                        lineup_hash_player.get(12).getPosicao_id(),
                        lineup_hash_player.get(12).getPosicao_id_2(),
                        12);
            }

            if(pos_13_active)
            {
                pos_13.setPlayerInfo(getActivity(),
                        lineup_hash_player.get(13).getName(),
                        lineup_hash_player.get(13).getDefensive_work_rate(),
                        lineup_hash_player.get(13).getAttacking_work_rate(),
                        lineup_hash_player.get(13).getPosicao_id(),
                        lineup_hash_player.get(13).getPosicao_id_2(),
                        13);
            }

            if(pos_14_active)
            {
                pos_14.setPlayerInfo(getActivity(),
                        lineup_hash_player.get(14).getName(),
                        lineup_hash_player.get(14).getDefensive_work_rate(),
                        lineup_hash_player.get(14).getAttacking_work_rate(),
                        lineup_hash_player.get(14).getPosicao_id(),
                        lineup_hash_player.get(14).getPosicao_id_2(),
                        14);
            }

            if(pos_15_active)
            {
                pos_15.setPlayerInfo(getActivity(),
                        lineup_hash_player.get(15).getName(),
                        lineup_hash_player.get(15).getDefensive_work_rate(),
                        lineup_hash_player.get(15).getAttacking_work_rate(),
                        lineup_hash_player.get(15).getPosicao_id(),
                        lineup_hash_player.get(15).getPosicao_id_2(),
                        15);
            }

            if(pos_16_active)
            {
                pos_16.setPlayerInfo(getActivity(),
                        lineup_hash_player.get(16).getName(),
                        lineup_hash_player.get(16).getDefensive_work_rate(),
                        lineup_hash_player.get(16).getAttacking_work_rate(),
                        lineup_hash_player.get(16).getPosicao_id(),
                        lineup_hash_player.get(16).getPosicao_id_2(),
                        16);
            }

            if(pos_17_active)
            {
                pos_17.setPlayerInfo(getActivity(),
                        lineup_hash_player.get(17).getName(),
                        lineup_hash_player.get(17).getDefensive_work_rate(),
                        lineup_hash_player.get(17).getAttacking_work_rate(),
                        lineup_hash_player.get(17).getPosicao_id(),
                        lineup_hash_player.get(17).getPosicao_id_2(),
                        17);
            }

            if(pos_18_active)
            {
                pos_18.setPlayerInfo(getActivity(),
                        lineup_hash_player.get(18).getName(),
                        lineup_hash_player.get(18).getDefensive_work_rate(),
                        lineup_hash_player.get(18).getAttacking_work_rate(),
                        lineup_hash_player.get(18).getPosicao_id(),
                        lineup_hash_player.get(18).getPosicao_id_2(),
                        18);
            }

            if(pos_19_active)
            {
                pos_19.setPlayerInfo(getActivity(),
                        lineup_hash_player.get(19).getName(),
                        lineup_hash_player.get(19).getDefensive_work_rate(),
                        lineup_hash_player.get(19).getAttacking_work_rate(),
                        lineup_hash_player.get(19).getPosicao_id(),
                        lineup_hash_player.get(19).getPosicao_id_2(),
                        19);
            }

            if(pos_20_active)
            {
                pos_20.setPlayerInfo(getActivity(),
                        lineup_hash_player.get(20).getName(),
                        lineup_hash_player.get(20).getDefensive_work_rate(),
                        lineup_hash_player.get(20).getAttacking_work_rate(),
                        lineup_hash_player.get(20).getPosicao_id(),
                        lineup_hash_player.get(20).getPosicao_id_2(),
                        20);
            }
        }
    }

    /**
     * Does the same for the forward row, keys 21 and up. The test has no upper bound, so the final
     * else catches key 25 and any larger key.
     */
    private void showPositionsFOR()
    {
        for(Map.Entry<Integer,Player> entry : lineup_hash_player.entrySet()) {
            if(entry.getKey() >= 21)
            {
                if(entry.getKey() == 21)
                {
                    pos_21_active = true;
                    pos_21.setVisibility(View.VISIBLE);
                }
                else if(entry.getKey() == 22)
                {
                    pos_22_active = true;
                    pos_22.setVisibility(View.VISIBLE);
                }
                else if(entry.getKey() == 23)
                {
                    pos_23_active = true;
                    pos_23.setVisibility(View.VISIBLE);
                }
                else if(entry.getKey() == 24)
                {
                    pos_24_active = true;
                    pos_24.setVisibility(View.VISIBLE);
                }
                else
                {
                    pos_25_active = true;
                    pos_25.setVisibility(View.VISIBLE);
                }
            }
        }
        if(pos_21_active)
        {
            pos_21.setPlayerInfo(getActivity(),
                    lineup_hash_player.get(21).getName(),
                    lineup_hash_player.get(21).getDefensive_work_rate(),
                    lineup_hash_player.get(21).getAttacking_work_rate(),
                    lineup_hash_player.get(21).getPosicao_id(),
                    lineup_hash_player.get(21).getPosicao_id_2(),
                    21);
        }

        if(pos_22_active)
        {
            pos_22.setPlayerInfo(getActivity(),
                    lineup_hash_player.get(22).getName(),
                    lineup_hash_player.get(22).getDefensive_work_rate(),
                    lineup_hash_player.get(22).getAttacking_work_rate(),
                    lineup_hash_player.get(22).getPosicao_id(),
                    lineup_hash_player.get(22).getPosicao_id_2(),
                    22);
        }

        if(pos_23_active)
        {
            pos_23.setPlayerInfo(getActivity(),
                    lineup_hash_player.get(23).getName(),
                    lineup_hash_player.get(23).getDefensive_work_rate(),
                    lineup_hash_player.get(23).getAttacking_work_rate(),
                    lineup_hash_player.get(23).getPosicao_id(),
                    lineup_hash_player.get(23).getPosicao_id_2(),
                    23);
        }

        if(pos_24_active)
        {
            pos_24.setPlayerInfo(getActivity(),
                    lineup_hash_player.get(24).getName(),
                    lineup_hash_player.get(24).getDefensive_work_rate(),
                    lineup_hash_player.get(24).getAttacking_work_rate(),
                    lineup_hash_player.get(24).getPosicao_id(),
                    lineup_hash_player.get(24).getPosicao_id_2(),
                    24);
        }

        if(pos_25_active)
        {
            pos_25.setPlayerInfo(getActivity(),
                    lineup_hash_player.get(25).getName(),
                    lineup_hash_player.get(25).getDefensive_work_rate(),
                    lineup_hash_player.get(25).getAttacking_work_rate(),
                    lineup_hash_player.get(25).getPosicao_id(),
                    lineup_hash_player.get(25).getPosicao_id_2(),
                    25);
        }
    }
    /**
     * Runs when the user picks a family in the spinner. It jumps to that family's first variant:
     * position × 7 for positions 0-6, so position 3 gives 21, "5-4-1 (1)", and 49 for the last
     * entry. It then saves the index and rebuilds the pitch the same way the arrow buttons do,
     * keeping the current players in slot order. While a swap is pending the listener is detached,
     * so this does not run then.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        if(position == 0){
            formation_chosed = 0;
        }else if(position == 1){
            formation_chosed = 7;
        }else if(position == 2){
            formation_chosed = 14;
        }else if(position == 3){
            formation_chosed = 21;
        }else if(position == 4){
            formation_chosed = 28;
        }else if(position == 5){
            formation_chosed = 35;
        }else if(position == 6){
            formation_chosed = 42;
        }else{
            formation_chosed = 49;
        }

        //set values
        formation_tv.setText(formation_names.get(formation_chosed));
        //save to db
        SQLHandler_tactics db_tactics = new SQLHandler_tactics(getActivity());
        db_tactics.setFormation(formation_chosed);
        db_tactics.close();

        //check and concrete if right lineupnames are shown
        hideAllPostions ();
        //fill the hash
        changeLineupHash();
        //labels
        showPositionsDEF ();
        showPositionsMID();
        showPositionsFOR();
    }

    /**
     * Required by the interface. Nothing changes when the spinner reports no selection.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Starts a swap. Only a slot used by the current formation can be marked. The marked slot
     * stays still while shakeBallsAnimation starts every other active slot, and the arrows and
     * spinner are locked so the formation cannot change before the swap finishes. Returning true
     * consumes the press even on an inactive slot, so Android does not also deliver a click for
     * the same touch.
     */
    @Override
    public boolean onLongClick(View v) {
        // At most one of these tests can match, because v is a single view. The blocks differ only
        // in the slot number.
        if (v == pos_1 && pos_1_active)
        {
            pos_1_active_longpressed = true;
            shakeBallsAnimation();
            disableButtonsOnLongPress();
        }

        if(v == pos_2 && pos_2_active)
        {
            pos_2_active_longpressed = true;
            shakeBallsAnimation();
            disableButtonsOnLongPress();
        }

        if(v == pos_3 && pos_3_active)
        {
            pos_3_active_longpressed = true;
            shakeBallsAnimation();
            disableButtonsOnLongPress();
        }

        if(v == pos_4 && pos_4_active)
        {
            pos_4_active_longpressed = true;
            shakeBallsAnimation();
            disableButtonsOnLongPress();
        }

        if(v == pos_5 && pos_5_active)
        {
            pos_5_active_longpressed = true;
            shakeBallsAnimation();
            disableButtonsOnLongPress();
        }

        if(v == pos_6 && pos_6_active)
        {
            pos_6_active_longpressed = true;
            shakeBallsAnimation();
            disableButtonsOnLongPress();
        }

        if(v == pos_7 && pos_7_active)
        {
            pos_7_active_longpressed = true;
            shakeBallsAnimation();
            disableButtonsOnLongPress();
        }

        if(v == pos_8 && pos_8_active)
        {
            pos_8_active_longpressed = true;
            shakeBallsAnimation();
            disableButtonsOnLongPress();
        }

        if(v == pos_9 && pos_9_active)
        {
            pos_9_active_longpressed = true;
            shakeBallsAnimation();
            disableButtonsOnLongPress();
        }

        if(v == pos_10 && pos_10_active)
        {
            pos_10_active_longpressed = true;
            shakeBallsAnimation();
            disableButtonsOnLongPress();
        }

        if(v == pos_11 && pos_11_active)
        {
            pos_11_active_longpressed = true;
            shakeBallsAnimation();
            disableButtonsOnLongPress();
        }

        if(v == pos_12 && pos_12_active)
        {
            pos_12_active_longpressed = true;
            shakeBallsAnimation();
            disableButtonsOnLongPress();
        }

        if(v == pos_13 && pos_13_active)
        {
            pos_13_active_longpressed = true;
            shakeBallsAnimation();
            disableButtonsOnLongPress();
        }

        if(v == pos_14 && pos_14_active)
        {
            pos_14_active_longpressed = true;
            shakeBallsAnimation();
            disableButtonsOnLongPress();
        }

        if(v == pos_15 && pos_15_active)
        {
            pos_15_active_longpressed = true;
            shakeBallsAnimation();
            disableButtonsOnLongPress();
        }

        if(v == pos_16 && pos_16_active)
        {
            pos_16_active_longpressed = true;
            shakeBallsAnimation();
            disableButtonsOnLongPress();
        }

        if(v == pos_17 && pos_17_active)
        {
            pos_17_active_longpressed = true;
            shakeBallsAnimation();
            disableButtonsOnLongPress();
        }

        if(v == pos_18 && pos_18_active)
        {
            pos_18_active_longpressed = true;
            shakeBallsAnimation();
            disableButtonsOnLongPress();
        }

        if(v == pos_19 && pos_19_active)
        {
            pos_19_active_longpressed = true;
            shakeBallsAnimation();
            disableButtonsOnLongPress();
        }

        if(v == pos_20 && pos_20_active)
        {
            pos_20_active_longpressed = true;
            shakeBallsAnimation();
            disableButtonsOnLongPress();
        }

        if(v == pos_21 && pos_21_active)
        {
            pos_21_active_longpressed = true;
            shakeBallsAnimation();
            disableButtonsOnLongPress();
        }

        if(v == pos_22 && pos_22_active)
        {
            pos_22_active_longpressed = true;
            shakeBallsAnimation();
            disableButtonsOnLongPress();
        }

        if(v == pos_23 && pos_23_active)
        {
            pos_23_active_longpressed = true;
            shakeBallsAnimation();
            disableButtonsOnLongPress();
        }

        if(v == pos_24 && pos_24_active)
        {
            pos_24_active_longpressed = true;
            shakeBallsAnimation();
            disableButtonsOnLongPress();
        }

        if(v == pos_25 && pos_25_active)
        {
            pos_25_active_longpressed = true;
            shakeBallsAnimation();
            disableButtonsOnLongPress();
        }
        return true;
    }

    /**
     * Finishes a swap. For the tapped slot it stops all shaking, unlocks the controls, swaps with
     * the marked slot and redraws the labels. It runs on any slot tap, whether or not a long press
     * is pending. With no slot marked, makeSubstitution swaps nothing but still writes the lineup.
     * No hideAllPostions call is needed here, because a swap changes which player sits in which
     * slot but not which slots exist.
     */
    @Override
    public void onClick(View v) {

        if(v == pos_1)
        {
            // Shaking stops before the swap, so no slot keeps moving once the pending mark is
            // cleared.
            stopAnimations();
            enableButtonsOnLongPress();
            makeSubstitution(1);
            //labels
            showPositionsDEF ();
            showPositionsMID();
            showPositionsFOR();
        }

        if(v == pos_2)
        {
            stopAnimations();
            enableButtonsOnLongPress();
            makeSubstitution(2);
            //labels
            showPositionsDEF ();
            showPositionsMID();
            showPositionsFOR();
        }

        if(v == pos_3)
        {
            stopAnimations();
            enableButtonsOnLongPress();
            makeSubstitution(3);
            //labels
            showPositionsDEF ();
            showPositionsMID();
            showPositionsFOR();
        }

        if(v == pos_4)
        {
            stopAnimations();
            enableButtonsOnLongPress();
            makeSubstitution(4);
            //labels
            showPositionsDEF ();
            showPositionsMID();
            showPositionsFOR();
        }

        if(v == pos_5)
        {
            stopAnimations();
            enableButtonsOnLongPress();
            makeSubstitution(5);
            //labels
            showPositionsDEF ();
            showPositionsMID();
            showPositionsFOR();
        }

        if(v == pos_6)
        {
            stopAnimations();
            enableButtonsOnLongPress();
            makeSubstitution(6);
            //labels
            showPositionsDEF ();
            showPositionsMID();
            showPositionsFOR();
        }

        if(v == pos_7)
        {
            stopAnimations();
            enableButtonsOnLongPress();
            makeSubstitution(7);
            //labels
            showPositionsDEF ();
            showPositionsMID();
            showPositionsFOR();
        }

        if(v == pos_8)
        {
            stopAnimations();
            enableButtonsOnLongPress();
            makeSubstitution(8);
            //labels
            showPositionsDEF ();
            showPositionsMID();
            showPositionsFOR();
        }

        if(v == pos_9)
        {
            stopAnimations();
            enableButtonsOnLongPress();
            makeSubstitution(9);
            //labels
            showPositionsDEF ();
            showPositionsMID();
            showPositionsFOR();
        }

        if(v == pos_10)
        {
            stopAnimations();
            enableButtonsOnLongPress();
            makeSubstitution(10);
            //labels
            showPositionsDEF ();
            showPositionsMID();
            showPositionsFOR();
        }

        if(v == pos_11)
        {
            stopAnimations();
            enableButtonsOnLongPress();
            makeSubstitution(11);
            //labels
            showPositionsDEF ();
            showPositionsMID();
            showPositionsFOR();
        }

        if(v == pos_12)
        {
            stopAnimations();
            enableButtonsOnLongPress();
            makeSubstitution(12);
            //labels
            showPositionsDEF ();
            showPositionsMID();
            showPositionsFOR();
        }

        if(v == pos_13)
        {
            stopAnimations();
            enableButtonsOnLongPress();
            makeSubstitution(13);
            //labels
            showPositionsDEF ();
            showPositionsMID();
            showPositionsFOR();
        }

        if(v == pos_14)
        {
            stopAnimations();
            enableButtonsOnLongPress();
            makeSubstitution(14);
            //labels
            showPositionsDEF ();
            showPositionsMID();
            showPositionsFOR();
        }

        if(v == pos_15)
        {
            stopAnimations();
            enableButtonsOnLongPress();
            makeSubstitution(15);
            //labels
            showPositionsDEF ();
            showPositionsMID();
            showPositionsFOR();
        }

        if(v == pos_16)
        {
            stopAnimations();
            enableButtonsOnLongPress();
            makeSubstitution(16);
            //labels
            showPositionsDEF ();
            showPositionsMID();
            showPositionsFOR();
        }

        if(v == pos_17)
        {
            stopAnimations();
            enableButtonsOnLongPress();
            makeSubstitution(17);
            //labels
            showPositionsDEF ();
            showPositionsMID();
            showPositionsFOR();
        }

        if(v == pos_18)
        {
            stopAnimations();
            enableButtonsOnLongPress();
            makeSubstitution(18);
            //labels
            showPositionsDEF ();
            showPositionsMID();
            showPositionsFOR();
        }

        if(v == pos_19)
        {
            stopAnimations();
            enableButtonsOnLongPress();
            makeSubstitution(19);
            //labels
            showPositionsDEF ();
            showPositionsMID();
            showPositionsFOR();
        }

        if(v == pos_20)
        {
            stopAnimations();
            enableButtonsOnLongPress();
            makeSubstitution(20);
            //labels
            showPositionsDEF ();
            showPositionsMID();
            showPositionsFOR();
        }

        if(v == pos_21)
        {
            stopAnimations();
            enableButtonsOnLongPress();
            makeSubstitution(21);
            //labels
            showPositionsDEF ();
            showPositionsMID();
            showPositionsFOR();
        }

        if(v == pos_22)
        {
            stopAnimations();
            enableButtonsOnLongPress();
            makeSubstitution(22);
            //labels
            showPositionsDEF ();
            showPositionsMID();
            showPositionsFOR();
        }

        if(v == pos_23)
        {
            stopAnimations();
            enableButtonsOnLongPress();
            makeSubstitution(23);
            //labels
            showPositionsDEF ();
            showPositionsMID();
            showPositionsFOR();
        }

        if(v == pos_24)
        {
            stopAnimations();
            enableButtonsOnLongPress();
            makeSubstitution(24);
            //labels
            showPositionsDEF ();
            showPositionsMID();
            showPositionsFOR();
        }

        if(v == pos_25)
        {
            stopAnimations();
            enableButtonsOnLongPress();
            makeSubstitution(25);
            //labels
            showPositionsDEF ();
            showPositionsMID();
            showPositionsFOR();
        }
    }

    /**
     * Starts the shake on every active slot except the one being held. It runs right after
     * onLongClick sets that slot's longpressed flag, so the exclusion test already sees it. The
     * goalkeeper has no view and never shakes.
     */
    private void shakeBallsAnimation()
    {

        // For example, after a long press on slot 12 in "4-4-2 (1)", slots 1, 2, 4, 5, 11, 14, 15,
        // 22 and 24 shake and slot 12 does not.
        if(pos_1_active && !pos_1_active_longpressed)
            pos_1.startShake(getActivity());
        if(pos_2_active && !pos_2_active_longpressed)
            pos_2.startShake(getActivity());
        if(pos_3_active && !pos_3_active_longpressed)
            pos_3.startShake(getActivity());
        if(pos_4_active && !pos_4_active_longpressed)
            pos_4.startShake(getActivity());
        if(pos_5_active && !pos_5_active_longpressed)
            pos_5.startShake(getActivity());
        if(pos_6_active && !pos_6_active_longpressed)
            pos_6.startShake(getActivity());
        if(pos_7_active && !pos_7_active_longpressed)
            pos_7.startShake(getActivity());
        if(pos_8_active && !pos_8_active_longpressed)
            pos_8.startShake(getActivity());
        if(pos_9_active && !pos_9_active_longpressed)
            pos_9.startShake(getActivity());
        if(pos_10_active && !pos_10_active_longpressed)
            pos_10.startShake(getActivity());
        if(pos_11_active && !pos_11_active_longpressed)
            pos_11.startShake(getActivity());
        if(pos_12_active && !pos_12_active_longpressed)
            pos_12.startShake(getActivity());
        if(pos_13_active && !pos_13_active_longpressed)
            pos_13.startShake(getActivity());
        if(pos_14_active && !pos_14_active_longpressed)
            pos_14.startShake(getActivity());
        if(pos_15_active && !pos_15_active_longpressed)
            pos_15.startShake(getActivity());
        if(pos_16_active && !pos_16_active_longpressed)
            pos_16.startShake(getActivity());
        if(pos_17_active && !pos_17_active_longpressed)
            pos_17.startShake(getActivity());
        if(pos_18_active && !pos_18_active_longpressed)
            pos_18.startShake(getActivity());
        if(pos_19_active && !pos_19_active_longpressed)
            pos_19.startShake(getActivity());
        if(pos_20_active && !pos_20_active_longpressed)
            pos_20.startShake(getActivity());
        if(pos_21_active && !pos_21_active_longpressed)
            pos_21.startShake(getActivity());
        if(pos_22_active && !pos_22_active_longpressed)
            pos_22.startShake(getActivity());
        if(pos_23_active && !pos_23_active_longpressed)
            pos_23.startShake(getActivity());
        if(pos_24_active && !pos_24_active_longpressed)
            pos_24.startShake(getActivity());
        if(pos_25_active && !pos_25_active_longpressed)
            pos_25.startShake(getActivity());
    }

    /**
     * Stops the shake on each slot whose view holds an animation that is currently running. It
     * does not check the active flags, so it only looks at the animation state of every view.
     * Views with no animation, or with one that has already finished, are left alone.
     */
    private void stopAnimations()
    {
        Animation anim_1 = pos_1.getAnime();
        Animation anim_2 = pos_2.getAnime();
        Animation anim_3 = pos_3.getAnime();
        Animation anim_4 = pos_4.getAnime();
        Animation anim_5 = pos_5.getAnime();
        Animation anim_6 = pos_6.getAnime();
        Animation anim_7 = pos_7.getAnime();
        Animation anim_8 = pos_8.getAnime();
        Animation anim_9 = pos_9.getAnime();
        Animation anim_10 = pos_10.getAnime();
        Animation anim_11 = pos_11.getAnime();
        Animation anim_12 = pos_12.getAnime();
        Animation anim_13 = pos_13.getAnime();
        Animation anim_14 = pos_14.getAnime();
        Animation anim_15 = pos_15.getAnime();
        Animation anim_16 = pos_16.getAnime();
        Animation anim_17 = pos_17.getAnime();
        Animation anim_18 = pos_18.getAnime();
        Animation anim_19 = pos_19.getAnime();
        Animation anim_20 = pos_20.getAnime();
        Animation anim_21 = pos_21.getAnime();
        Animation anim_22 = pos_22.getAnime();
        Animation anim_23 = pos_23.getAnime();
        Animation anim_24 = pos_24.getAnime();
        Animation anim_25 = pos_25.getAnime();

        // The null test covers a view with no animation attached. hasStarted together with not
        // hasEnded means the animation is running right now.
        if(anim_1 != null && anim_1.hasStarted() && !anim_1.hasEnded())
            pos_1.stopShake();

        if(anim_2 != null && anim_2.hasStarted() && !anim_2.hasEnded())
            pos_2.stopShake();

        if(anim_3 != null && anim_3.hasStarted() && !anim_3.hasEnded())
            pos_3.stopShake();

        if(anim_4 != null && anim_4.hasStarted() && !anim_4.hasEnded())
            pos_4.stopShake();

        if(anim_5 != null && anim_5.hasStarted() && !anim_5.hasEnded())
            pos_5.stopShake();

        if(anim_6 != null && anim_6.hasStarted() && !anim_6.hasEnded())
            pos_6.stopShake();

        if(anim_7 != null && anim_7.hasStarted() && !anim_7.hasEnded())
            pos_7.stopShake();

        if(anim_8 != null && anim_8.hasStarted() && !anim_8.hasEnded())
            pos_8.stopShake();

        if(anim_9 != null && anim_9.hasStarted() && !anim_9.hasEnded())
            pos_9.stopShake();

        if(anim_10 != null && anim_10.hasStarted() && !anim_10.hasEnded())
            pos_10.stopShake();

        if(anim_11 != null && anim_11.hasStarted() && !anim_11.hasEnded())
            pos_11.stopShake();

        if(anim_12 != null && anim_12.hasStarted() && !anim_12.hasEnded())
            pos_12.stopShake();

        if(anim_13 != null && anim_13.hasStarted() && !anim_13.hasEnded())
            pos_13.stopShake();

        if(anim_14 != null && anim_14.hasStarted() && !anim_14.hasEnded())
            pos_14.stopShake();

        if(anim_15 != null && anim_15.hasStarted() && !anim_15.hasEnded())
            pos_15.stopShake();

        if(anim_16 != null && anim_16.hasStarted() && !anim_16.hasEnded())
            pos_16.stopShake();

        if(anim_17 != null && anim_17.hasStarted() && !anim_17.hasEnded())
            pos_17.stopShake();

        if(anim_18 != null && anim_18.hasStarted() && !anim_18.hasEnded())
            pos_18.stopShake();

        if(anim_19 != null && anim_19.hasStarted() && !anim_19.hasEnded())
            pos_19.stopShake();

        if(anim_20 != null && anim_20.hasStarted() && !anim_20.hasEnded())
            pos_20.stopShake();

        if(anim_21 != null && anim_21.hasStarted() && !anim_21.hasEnded())
            pos_21.stopShake();

        if(anim_22 != null && anim_22.hasStarted() && !anim_22.hasEnded())
            pos_22.stopShake();

        if(anim_23 != null && anim_23.hasStarted() && !anim_23.hasEnded())
            pos_23.stopShake();

        if(anim_24 != null && anim_24.hasStarted() && !anim_24.hasEnded())
            pos_24.stopShake();

        if(anim_25 != null && anim_25.hasStarted() && !anim_25.hasEnded())
            pos_25.stopShake();
    }

    /**
     * Sets the active flags for formation_chosed and then moves the players into them through
     * newHashPlayer. It relies on hideAllPostions having just cleared every flag, because it only
     * ever sets flags to true. The three chains below hold the same table as defineActivePos. If
     * the two ever differed, a formation would lay its players out one way at start-up and another
     * way after a change.
     */
    private void changeLineupHash()
    {
        // Enabling / disabling the CustomPositionView depending on the formation
        if(formation_chosed == 0 || formation_chosed == 1
                || formation_chosed == 2 || formation_chosed == 3
                || formation_chosed == 4 || formation_chosed == 5
                || formation_chosed == 6 || formation_chosed == 7
                || formation_chosed == 8 || formation_chosed == 9
                || formation_chosed == 10 || formation_chosed == 11
                || formation_chosed == 12 || formation_chosed == 13
                || formation_chosed == 14 || formation_chosed == 15
                || formation_chosed == 16 || formation_chosed == 17
                || formation_chosed == 18 || formation_chosed == 19
                || formation_chosed == 20 || formation_chosed == 49)
        {
            // Indices 0-20 and 49, the families with four at the back, put the back four on slots
            // 1, 2, 4 and 5 and leave slot 3 empty.
            pos_1_active = true;
            pos_2_active = true;
            pos_4_active = true;
            pos_5_active = true;
        }
        else if(formation_chosed == 21 || formation_chosed == 22
                || formation_chosed == 23 || formation_chosed == 24
                || formation_chosed == 25 || formation_chosed == 26
                || formation_chosed == 27 || formation_chosed == 28
                || formation_chosed == 29 || formation_chosed == 30
                || formation_chosed == 31 || formation_chosed == 32
                || formation_chosed == 33 || formation_chosed == 34)
        {
            // Indices 21-34, the 5-4-1 and 5-3-2 families, use all five defence slots.
            pos_1_active = true;
            pos_2_active = true;
            pos_3_active = true;
            pos_4_active = true;
            pos_5_active = true;
        }
        else if(formation_chosed == 35 || formation_chosed == 36
                || formation_chosed == 37 || formation_chosed == 38
                || formation_chosed == 39 || formation_chosed == 40
                || formation_chosed == 41 || formation_chosed == 42
                || formation_chosed == 43 || formation_chosed == 44
                || formation_chosed == 45 || formation_chosed == 46
                || formation_chosed == 47 || formation_chosed == 48)
        {
            // Indices 35-48, the 3-5-2 and 3-4-3 families, use the middle three slots, 2 to 4.
            pos_2_active = true;
            pos_3_active = true;
            pos_4_active = true;
        }

        //MID LINE
        if(formation_chosed == 49)
        {
            // Each branch in this chain turns on the midfield slots for one index. The 4-2-4 gets
            // two (12 and 14). The 4-5-1 and 3-5-2 families get five, the 4-4-2, 5-4-1 and 3-4-3
            // families get four, and the 4-3-3 and 5-3-2 families get three. Variants of a family
            // differ only in which slots they pick; for example, 36 uses 6, 12, 18, 14 and 10.
            pos_12_active = true;

            pos_14_active = true;
        }
        else if(formation_chosed == 35)
        {
            pos_6_active = true;
            pos_7_active = true;
            pos_18_active = true;

            pos_9_active = true;
            pos_10_active = true;

        }
        else if(formation_chosed == 36)
        {
            pos_6_active = true;

            pos_12_active = true;
            pos_18_active = true;
            pos_14_active = true;

            pos_10_active = true;
        }
        else if(formation_chosed == 37)
        {
            pos_6_active = true;
            pos_12_active = true;

            pos_8_active = true;
            pos_14_active = true;

            pos_10_active = true;
        }
        else if(formation_chosed == 38)
        {
            pos_6_active = true;

            pos_17_active = true;
            pos_8_active = true;
            pos_19_active = true;

            pos_10_active = true;
        }
        else if(formation_chosed == 39)
        {
            pos_11_active = true;
            pos_12_active = true;

            pos_18_active = true;
            pos_14_active = true;

            pos_15_active = true;
        }
        else if(formation_chosed == 40)
        {
            pos_11_active = true;

            pos_7_active = true;
            pos_18_active = true;
            pos_9_active = true;

            pos_15_active = true;
        }
        else if(formation_chosed == 41)
        {
            pos_11_active = true;
            pos_17_active = true;

            pos_8_active = true;
            pos_19_active = true;

            pos_15_active = true;
        }
        else if(formation_chosed == 42)
        {
            pos_11_active = true;
            pos_12_active = true;

            pos_14_active = true;

            pos_15_active = true;
        }
        else if(formation_chosed == 43)
        {
            pos_17_active = true;
            pos_7_active = true;

            pos_9_active = true;
            pos_19_active = true;
        }
        else if(formation_chosed == 44)
        {
            pos_11_active = true;

            pos_8_active = true;
            pos_18_active = true;

            pos_15_active = true;
        }
        else if(formation_chosed == 45)
        {
            pos_6_active = true;

            pos_8_active = true;
            pos_18_active = true;

            pos_10_active = true;
        }
        else if(formation_chosed == 46)
        {
            pos_6_active = true;

            pos_12_active = true;
            pos_14_active = true;

            pos_10_active = true;
        }
        else if(formation_chosed == 47)
        {
            pos_11_active = true;
            pos_7_active = true;

            pos_9_active = true;

            pos_15_active = true;
        }
        else if(formation_chosed == 48)
        {
            pos_12_active = true;
            pos_8_active = true;
            pos_18_active = true;

            pos_14_active = true;
        }
        else if(formation_chosed == 0)
        {
            pos_11_active = true;
            pos_12_active = true;

            pos_14_active = true;

            pos_15_active = true;
        }
        else if(formation_chosed == 1)
        {
            pos_16_active = true;
            pos_7_active = true;

            pos_9_active = true;

            pos_20_active = true;
        }
        else if(formation_chosed == 2)
        {
            pos_11_active = true;
            pos_8_active = true;
            pos_18_active = true;

            pos_15_active = true;
        }
        else if(formation_chosed == 3)
        {
            pos_16_active = true;
            pos_8_active = true;
            pos_18_active = true;

            pos_20_active = true;
        }
        else if(formation_chosed == 4)
        {
            pos_16_active = true;
            pos_12_active = true;

            pos_14_active = true;

            pos_20_active = true;
        }
        else if(formation_chosed == 5)
        {
            pos_11_active = true;
            pos_7_active = true;

            pos_9_active = true;

            pos_15_active = true;
        }
        else if(formation_chosed == 6)
        {
            pos_12_active = true;
            pos_8_active = true;
            pos_18_active = true;

            pos_14_active = true;
        }
        else if(formation_chosed == 7)
        {
            pos_12_active = true;
            pos_13_active = true;
            pos_14_active = true;
        }
        else if(formation_chosed == 8)
        {
            pos_12_active = true;
            pos_8_active = true;
            pos_14_active = true;
        }
        else if(formation_chosed == 9)
        {
            pos_12_active = true;
            pos_18_active = true;
            pos_14_active = true;
        }
        else if(formation_chosed == 10)
        {
            pos_7_active = true;
            pos_18_active = true;
            pos_9_active = true;
        }
        else if(formation_chosed == 11)
        {
            pos_7_active = true;
            pos_13_active = true;
            pos_9_active = true;
        }
        else if(formation_chosed == 12)
        {
            pos_17_active = true;
            pos_13_active = true;
            pos_19_active = true;
        }
        else if(formation_chosed == 13)
        {
            pos_17_active = true;
            pos_8_active = true;
            pos_19_active = true;
        }
        else if(formation_chosed == 14)
        {
            pos_16_active = true;
            pos_7_active = true;
            pos_18_active = true;

            pos_9_active = true;
            pos_20_active = true;
        }
        else if(formation_chosed == 15)
        {
            pos_16_active = true;
            pos_12_active = true;
            pos_18_active = true;

            pos_14_active = true;
            pos_20_active = true;
        }
        else if(formation_chosed == 16)
        {
            pos_16_active = true;
            pos_12_active = true;
            pos_8_active = true;

            pos_14_active = true;
            pos_20_active = true;
        }
        else if(formation_chosed == 17)
        {
            pos_11_active = true;
            pos_12_active = true;
            pos_8_active = true;

            pos_14_active = true;
            pos_15_active = true;
        }
        else if(formation_chosed == 18)
        {
            pos_11_active = true;
            pos_12_active = true;
            pos_18_active = true;

            pos_14_active = true;
            pos_15_active = true;
        }
        else if(formation_chosed == 19)
        {
            pos_11_active = true;
            pos_7_active = true;
            pos_18_active = true;

            pos_9_active = true;
            pos_15_active = true;
        }
        else if(formation_chosed == 20)
        {
            pos_11_active = true;
            pos_17_active = true;
            pos_8_active = true;

            pos_19_active = true;
            pos_15_active = true;
        }
        else if(formation_chosed == 21)
        {
            pos_11_active = true;
            pos_12_active = true;

            pos_14_active = true;

            pos_15_active = true;
        }
        else if(formation_chosed == 22)
        {
            pos_16_active = true;
            pos_7_active = true;

            pos_9_active = true;

            pos_20_active = true;
        }
        else if(formation_chosed == 23)
        {
            pos_11_active = true;
            pos_8_active = true;
            pos_18_active = true;

            pos_15_active = true;
        }
        else if(formation_chosed == 24)
        {
            pos_16_active = true;
            pos_8_active = true;
            pos_18_active = true;

            pos_20_active = true;
        }
        else if(formation_chosed == 25)
        {
            pos_16_active = true;
            pos_12_active = true;

            pos_14_active = true;

            pos_20_active = true;
        }
        else if(formation_chosed == 26)
        {
            pos_11_active = true;
            pos_7_active = true;

            pos_9_active = true;

            pos_15_active = true;
        }
        else if(formation_chosed == 27)
        {
            pos_12_active = true;
            pos_8_active = true;
            pos_18_active = true;

            pos_14_active = true;
        }
        else if(formation_chosed == 28)
        {
            pos_12_active = true;
            pos_13_active = true;
            pos_14_active = true;
        }
        else if(formation_chosed == 29)
        {
            pos_12_active = true;
            pos_8_active = true;
            pos_14_active = true;
        }
        else if(formation_chosed == 30)
        {
            pos_12_active = true;
            pos_18_active = true;
            pos_14_active = true;
        }
        else if(formation_chosed == 31)
        {
            pos_7_active = true;
            pos_18_active = true;
            pos_9_active = true;
        }
        else if(formation_chosed == 32)
        {
            pos_7_active = true;
            pos_13_active = true;
            pos_9_active = true;
        }
        else if(formation_chosed == 33)
        {
            pos_17_active = true;
            pos_13_active = true;
            pos_19_active = true;
        }
        else
        {
            // Only index 34, "5-3-2 (7)", reaches this branch, because every other index from 0 to
            // 49 has its own branch above.
            pos_17_active = true;
            pos_8_active = true;
            pos_19_active = true;
        }

        //FOR LINE
        if(formation_chosed == 49)
        {
            // The 4-2-4 fills four of the five forward slots and leaves the centre slot, 23,
            // empty.
            pos_21_active = true;
            pos_22_active = true;

            pos_24_active = true;
            pos_25_active = true;
        }
        else if(formation_chosed == 0 || formation_chosed == 1
                || formation_chosed == 2 || formation_chosed == 3
                || formation_chosed == 4 || formation_chosed == 5
                || formation_chosed == 6 || formation_chosed == 28
                || formation_chosed == 29 || formation_chosed == 30
                || formation_chosed == 31 || formation_chosed == 32
                || formation_chosed == 33 || formation_chosed == 34
                || formation_chosed == 35 || formation_chosed == 36
                || formation_chosed == 37 || formation_chosed == 38
                || formation_chosed == 39 || formation_chosed == 40
                || formation_chosed == 41 )
        {
            // Two forwards on slots 22 and 24 for the 4-4-2 (0-6), 5-3-2 (28-34) and 3-5-2 (35-41)
            // families.
            pos_22_active = true;

            pos_24_active = true;
        }
        else if(formation_chosed == 7 || formation_chosed == 8
                || formation_chosed == 9 || formation_chosed == 10
                || formation_chosed == 11 || formation_chosed == 12
                || formation_chosed == 13 || formation_chosed == 42
                || formation_chosed == 43 || formation_chosed == 44
                || formation_chosed == 45 || formation_chosed == 46
                || formation_chosed == 47 || formation_chosed == 48)
        {
            // Three forwards on slots 21, 23 and 25 for the 4-3-3 (7-13) and 3-4-3 (42-48)
            // families.
            pos_21_active = true;
            pos_23_active = true;
            pos_25_active = true;
        }
        else
        {
            // A lone forward on slot 23 for all remaining indices, which are the 4-5-1 (14-20) and
            // 5-4-1 (21-27) families. Across the three chains, every index ends with exactly ten
            // outfield slots active; for example, index 16 gives 4 + 5 + 1.
            pos_23_active = true;
        }
        /****** CHANGEs IN PITCH POSITIONS *************/
        //update hash
        newHashPlayer();

    }

   /**
    * Moves the current players into the newly active slots without changing their order. It lists
    * the goalkeeper first, then every present player by ascending slot number. It then clears the
    * map and hands the players out again in the same order, to slot 0 and then to each active
    * slot. For example, going from "4-4-2 (1)" to "4-3-3 (1)", the old slots 1, 2, 4, 5, 11, 12,
    * 14, 15, 22, 24 map onto the new 1, 2, 4, 5, 12, 13, 14, 21, 23, 25. The player from 15 moves
    * to 21 and the one from 24 moves to 25.
    */
   private void newHashPlayer()
   {
       ArrayList<Player> players_temp = new ArrayList<>();
       // The goalkeeper is added without a null check and always goes back under key 0.
       players_temp.add(lineup_hash_player.get(0));

       //DEFENSIVE LINE
       if(lineup_hash_player.get(1) != null)
           players_temp.add(lineup_hash_player.get(1));
       if(lineup_hash_player.get(2) != null)
           players_temp.add(lineup_hash_player.get(2));
       if(lineup_hash_player.get(3) != null)
           players_temp.add(lineup_hash_player.get(3));
       if(lineup_hash_player.get(4) != null)
           players_temp.add(lineup_hash_player.get(4));
       if(lineup_hash_player.get(5) != null)
           players_temp.add(lineup_hash_player.get(5));

       //MID LINE
       if(lineup_hash_player.get(6) != null)
           players_temp.add(lineup_hash_player.get(6));
       if(lineup_hash_player.get(7) != null)
           players_temp.add(lineup_hash_player.get(7));
       if(lineup_hash_player.get(8) != null)
           players_temp.add(lineup_hash_player.get(8));
       if(lineup_hash_player.get(9) != null)
           players_temp.add(lineup_hash_player.get(9));
       if(lineup_hash_player.get(10) != null)
           players_temp.add(lineup_hash_player.get(10));
       if(lineup_hash_player.get(11) != null)
           players_temp.add(lineup_hash_player.get(11));
       if(lineup_hash_player.get(12) != null)
           players_temp.add(lineup_hash_player.get(12));
       if(lineup_hash_player.get(13) != null)
           players_temp.add(lineup_hash_player.get(13));
       if(lineup_hash_player.get(14) != null)
           players_temp.add(lineup_hash_player.get(14));
       if(lineup_hash_player.get(15) != null)
           players_temp.add(lineup_hash_player.get(15));
       if(lineup_hash_player.get(16) != null)
           players_temp.add(lineup_hash_player.get(16));
       if(lineup_hash_player.get(17) != null)
           players_temp.add(lineup_hash_player.get(17));
       if(lineup_hash_player.get(18) != null)
           players_temp.add(lineup_hash_player.get(18));
       if(lineup_hash_player.get(19) != null)
           players_temp.add(lineup_hash_player.get(19));
       if(lineup_hash_player.get(20) != null)
           players_temp.add(lineup_hash_player.get(20));

       //FORWARDS LINE
       if(lineup_hash_player.get(21) != null)
           players_temp.add(lineup_hash_player.get(21));
       if(lineup_hash_player.get(22) != null)
           players_temp.add(lineup_hash_player.get(22));
       if(lineup_hash_player.get(23) != null)
           players_temp.add(lineup_hash_player.get(23));
       if(lineup_hash_player.get(24) != null)
           players_temp.add(lineup_hash_player.get(24));
       if(lineup_hash_player.get(25) != null)
           players_temp.add(lineup_hash_player.get(25));

       // count walks through players_temp. Every formation activates ten outfield slots, so with
       // eleven listed players count reaches exactly index 10 at the last active slot.
       int count = 0;
       //clear and insert
       lineup_hash_player.clear();
       // The goalkeeper is put back first, so count is 1 when the defence slots start taking
       // players.
       lineup_hash_player.put(0, players_temp.get(count));
       count++;
       //DEFENSIVE LINE
       if(pos_1_active) {
           lineup_hash_player.put(1, players_temp.get(count));
           count++;
       }if(pos_2_active) {
           lineup_hash_player.put(2, players_temp.get(count));
           count++;
       }if(pos_3_active) {
           lineup_hash_player.put(3, players_temp.get(count));
           count++;
       }if(pos_4_active) {
           lineup_hash_player.put(4, players_temp.get(count));
           count++;
       }if(pos_5_active) {
           lineup_hash_player.put(5, players_temp.get(count));
           count++;
       }

       //MID LINE
       if(pos_6_active) {
           lineup_hash_player.put(6, players_temp.get(count));
           count++;
       }if(pos_7_active) {
           lineup_hash_player.put(7, players_temp.get(count));
           count++;
       }if(pos_8_active) {
           lineup_hash_player.put(8, players_temp.get(count));
           count++;
       }if(pos_9_active) {
           lineup_hash_player.put(9, players_temp.get(count));
           count++;
       }if(pos_10_active) {
           lineup_hash_player.put(10, players_temp.get(count));
           count++;
       }if(pos_11_active) {
           lineup_hash_player.put(11, players_temp.get(count));
           count++;
       }if(pos_12_active) {
           lineup_hash_player.put(12, players_temp.get(count));
           count++;
       }if(pos_13_active) {
           lineup_hash_player.put(13, players_temp.get(count));
           count++;
       }if(pos_14_active) {
           lineup_hash_player.put(14, players_temp.get(count));
           count++;
       }if(pos_15_active) {
           lineup_hash_player.put(15, players_temp.get(count));
           count++;
       }if(pos_16_active) {
           lineup_hash_player.put(16, players_temp.get(count));
           count++;
       }if(pos_17_active) {
           lineup_hash_player.put(17, players_temp.get(count));
           count++;
       }if(pos_18_active) {
           lineup_hash_player.put(18, players_temp.get(count));
           count++;
       }if(pos_19_active) {
           lineup_hash_player.put(19, players_temp.get(count));
           count++;
       }if(pos_20_active) {
           lineup_hash_player.put(20, players_temp.get(count));
           count++;
       }

       //FWD LINE
       if(pos_21_active) {
           lineup_hash_player.put(21, players_temp.get(count));
           count++;
       }if(pos_22_active) {
           lineup_hash_player.put(22, players_temp.get(count));
           count++;
       }if(pos_23_active) {
           lineup_hash_player.put(23, players_temp.get(count));
           count++;
       }if(pos_24_active) {
           lineup_hash_player.put(24, players_temp.get(count));
           count++;
       }if(pos_25_active) {
           lineup_hash_player.put(25, players_temp.get(count));
       }

       //rebuild the position -> player id hash
       lineupnum_hash_ballpos.clear();
       // The id map is rebuilt from scratch from the new Player map so the two stay in step.
       // getId_jog is called on every value, so no value in the map may be null.
       for(Map.Entry<Integer,Player> entry : lineup_hash_player.entrySet())
       {
           lineupnum_hash_ballpos.put(entry.getKey(), entry.getValue().getId_jog());
       }
   }


    /**
     * Swaps the player in the tapped slot with the one in the slot marked by a long press, in both
     * the Player map and the id map, then writes the id map to the lineup table. Only the first
     * marked slot in order 1 to 25 is used, and its flag is cleared. Both slots must hold a
     * player, because getId_jog is called on each. Tapping the marked slot itself puts the same
     * player back in place.
     */
    private void makeSubstitution(int position)
    {
        Player aux_player;
        if(pos_1_active_longpressed)
        {
            // For example, with slot 1 marked and slot 12 tapped, aux_player is the player at 12
            // and temp is the player at 1. After the two puts they have traded keys, and the two
            // id puts do the same in the id map.
            aux_player = lineup_hash_player.get(position);
            Player temp = lineup_hash_player.get(1);

            lineup_hash_player.put(1, aux_player);
            lineup_hash_player.put(position, temp);

            //for SQL lineup database
            lineupnum_hash_ballpos.put(1, aux_player.getId_jog());
            lineupnum_hash_ballpos.put(position, temp.getId_jog());

            // Clearing the mark ends the swap, so a later tap with no new long press swaps
            // nothing.
            pos_1_active_longpressed = false;
        }
        else if(pos_2_active_longpressed)
        {
            aux_player = lineup_hash_player.get(position);
            Player temp = lineup_hash_player.get(2);

            lineup_hash_player.put(2, aux_player);
            lineup_hash_player.put(position, temp);

            //for SQL lineup database
            lineupnum_hash_ballpos.put(2, aux_player.getId_jog());
            lineupnum_hash_ballpos.put(position, temp.getId_jog());

            pos_2_active_longpressed = false;
        }
        else if(pos_3_active_longpressed)
        {
            aux_player = lineup_hash_player.get(position);
            Player temp = lineup_hash_player.get(3);

            lineup_hash_player.put(3, aux_player);
            lineup_hash_player.put(position, temp);

            //for SQL lineup database
            lineupnum_hash_ballpos.put(3, aux_player.getId_jog());
            lineupnum_hash_ballpos.put(position, temp.getId_jog());

            pos_3_active_longpressed = false;
        }
        else if(pos_4_active_longpressed)
        {
            aux_player = lineup_hash_player.get(position);
            Player temp = lineup_hash_player.get(4);

            lineup_hash_player.put(4, aux_player);
            lineup_hash_player.put(position, temp);

            //for SQL lineup database
            lineupnum_hash_ballpos.put(4, aux_player.getId_jog());
            lineupnum_hash_ballpos.put(position, temp.getId_jog());

            pos_4_active_longpressed = false;
        }
        else if(pos_5_active_longpressed)
        {
            aux_player = lineup_hash_player.get(position);
            Player temp = lineup_hash_player.get(5);

            lineup_hash_player.put(5, aux_player);
            lineup_hash_player.put(position, temp);

            //for SQL lineup database
            lineupnum_hash_ballpos.put(5, aux_player.getId_jog());
            lineupnum_hash_ballpos.put(position, temp.getId_jog());

            pos_5_active_longpressed = false;
        }
        else if(pos_6_active_longpressed)
        {
            aux_player = lineup_hash_player.get(position);
            Player temp = lineup_hash_player.get(6);

            lineup_hash_player.put(6, aux_player);
            lineup_hash_player.put(position, temp);

            //for SQL lineup database
            lineupnum_hash_ballpos.put(6, aux_player.getId_jog());
            lineupnum_hash_ballpos.put(position, temp.getId_jog());

            pos_6_active_longpressed = false;
        }
        else if(pos_7_active_longpressed)
        {
            aux_player = lineup_hash_player.get(position);
            Player temp = lineup_hash_player.get(7);

            lineup_hash_player.put(7, aux_player);
            lineup_hash_player.put(position, temp);

            //for SQL lineup database
            lineupnum_hash_ballpos.put(7, aux_player.getId_jog());
            lineupnum_hash_ballpos.put(position, temp.getId_jog());

            pos_7_active_longpressed = false;
        }
        else if(pos_8_active_longpressed)
        {
            aux_player = lineup_hash_player.get(position);
            Player temp = lineup_hash_player.get(8);

            lineup_hash_player.put(8, aux_player);
            lineup_hash_player.put(position, temp);

            //for SQL lineup database
            lineupnum_hash_ballpos.put(8, aux_player.getId_jog());
            lineupnum_hash_ballpos.put(position, temp.getId_jog());

            pos_8_active_longpressed = false;
        }
        else if(pos_9_active_longpressed)
        {
            aux_player = lineup_hash_player.get(position);
            Player temp = lineup_hash_player.get(9);

            lineup_hash_player.put(9, aux_player);
            lineup_hash_player.put(position, temp);

            //for SQL lineup database
            lineupnum_hash_ballpos.put(9, aux_player.getId_jog());
            lineupnum_hash_ballpos.put(position, temp.getId_jog());

            pos_9_active_longpressed = false;
        }
        else if(pos_10_active_longpressed)
        {
            aux_player = lineup_hash_player.get(position);
            Player temp = lineup_hash_player.get(10);

            lineup_hash_player.put(10, aux_player);
            lineup_hash_player.put(position, temp);

            //for SQL lineup database
            lineupnum_hash_ballpos.put(10, aux_player.getId_jog());
            lineupnum_hash_ballpos.put(position, temp.getId_jog());

            pos_10_active_longpressed = false;
        }
        else if(pos_11_active_longpressed)
        {
            aux_player = lineup_hash_player.get(position);
            Player temp = lineup_hash_player.get(11);

            lineup_hash_player.put(11, aux_player);
            lineup_hash_player.put(position, temp);

            //for SQL lineup database
            lineupnum_hash_ballpos.put(11, aux_player.getId_jog());
            lineupnum_hash_ballpos.put(position, temp.getId_jog());

            pos_11_active_longpressed = false;
        }
        else if(pos_12_active_longpressed)
        {
            aux_player = lineup_hash_player.get(position);
            Player temp = lineup_hash_player.get(12);

            lineup_hash_player.put(12, aux_player);
            lineup_hash_player.put(position, temp);

            //for SQL lineup database
            lineupnum_hash_ballpos.put(12, aux_player.getId_jog());
            lineupnum_hash_ballpos.put(position, temp.getId_jog());

            pos_12_active_longpressed = false;
        }
        else if(pos_13_active_longpressed)
        {
            aux_player = lineup_hash_player.get(position);
            Player temp = lineup_hash_player.get(13);

            lineup_hash_player.put(13, aux_player);
            lineup_hash_player.put(position, temp);

            //for SQL lineup database
            lineupnum_hash_ballpos.put(13, aux_player.getId_jog());
            lineupnum_hash_ballpos.put(position, temp.getId_jog());

            pos_13_active_longpressed = false;
        }
        else if(pos_14_active_longpressed)
        {
            aux_player = lineup_hash_player.get(position);
            Player temp = lineup_hash_player.get(14);

            lineup_hash_player.put(14, aux_player);
            lineup_hash_player.put(position, temp);

            //for SQL lineup database
            lineupnum_hash_ballpos.put(14, aux_player.getId_jog());
            lineupnum_hash_ballpos.put(position, temp.getId_jog());

            pos_14_active_longpressed = false;
        }
        else if(pos_15_active_longpressed)
        {
            aux_player = lineup_hash_player.get(position);
            Player temp = lineup_hash_player.get(15);

            lineup_hash_player.put(15, aux_player);
            lineup_hash_player.put(position, temp);

            //for SQL lineup database
            lineupnum_hash_ballpos.put(15, aux_player.getId_jog());
            lineupnum_hash_ballpos.put(position, temp.getId_jog());

            pos_15_active_longpressed = false;
        }
        else if(pos_16_active_longpressed)
        {
            aux_player = lineup_hash_player.get(position);
            Player temp = lineup_hash_player.get(16);

            lineup_hash_player.put(16, aux_player);
            lineup_hash_player.put(position, temp);

            //for SQL lineup database
            lineupnum_hash_ballpos.put(16, aux_player.getId_jog());
            lineupnum_hash_ballpos.put(position, temp.getId_jog());

            pos_16_active_longpressed = false;
        }
        else if(pos_17_active_longpressed)
        {
            aux_player = lineup_hash_player.get(position);
            Player temp = lineup_hash_player.get(17);

            lineup_hash_player.put(17, aux_player);
            lineup_hash_player.put(position, temp);

            //for SQL lineup database
            lineupnum_hash_ballpos.put(17, aux_player.getId_jog());
            lineupnum_hash_ballpos.put(position, temp.getId_jog());

            pos_17_active_longpressed = false;
        }
        else if(pos_18_active_longpressed)
        {
            aux_player = lineup_hash_player.get(position);
            Player temp = lineup_hash_player.get(18);

            lineup_hash_player.put(18, aux_player);
            lineup_hash_player.put(position, temp);

            //for SQL lineup database
            lineupnum_hash_ballpos.put(18, aux_player.getId_jog());
            lineupnum_hash_ballpos.put(position, temp.getId_jog());

            pos_18_active_longpressed = false;
        }
        else if(pos_19_active_longpressed)
        {
            aux_player = lineup_hash_player.get(position);
            Player temp = lineup_hash_player.get(19);

            lineup_hash_player.put(19, aux_player);
            lineup_hash_player.put(position, temp);

            //for SQL lineup database
            lineupnum_hash_ballpos.put(19, aux_player.getId_jog());
            lineupnum_hash_ballpos.put(position, temp.getId_jog());

            pos_19_active_longpressed = false;
        }
        else if(pos_20_active_longpressed)
        {
            aux_player = lineup_hash_player.get(position);
            Player temp = lineup_hash_player.get(20);

            lineup_hash_player.put(20, aux_player);
            lineup_hash_player.put(position, temp);

            //for SQL lineup database
            lineupnum_hash_ballpos.put(20, aux_player.getId_jog());
            lineupnum_hash_ballpos.put(position, temp.getId_jog());

            pos_20_active_longpressed = false;
        }
        else if(pos_21_active_longpressed)
        {
            aux_player = lineup_hash_player.get(position);
            Player temp = lineup_hash_player.get(21);

            lineup_hash_player.put(21, aux_player);
            lineup_hash_player.put(position, temp);

            //for SQL lineup database
            lineupnum_hash_ballpos.put(21, aux_player.getId_jog());
            lineupnum_hash_ballpos.put(position, temp.getId_jog());

            pos_21_active_longpressed = false;
        }
        else if(pos_22_active_longpressed)
        {
            aux_player = lineup_hash_player.get(position);
            Player temp = lineup_hash_player.get(22);

            lineup_hash_player.put(22, aux_player);
            lineup_hash_player.put(position, temp);

            //for SQL lineup database
            lineupnum_hash_ballpos.put(22, aux_player.getId_jog());
            lineupnum_hash_ballpos.put(position, temp.getId_jog());

            pos_22_active_longpressed = false;
        }
        else if(pos_23_active_longpressed)
        {
            aux_player = lineup_hash_player.get(position);
            Player temp = lineup_hash_player.get(23);

            lineup_hash_player.put(23, aux_player);
            lineup_hash_player.put(position, temp);

            //for SQL lineup database
            lineupnum_hash_ballpos.put(23, aux_player.getId_jog());
            lineupnum_hash_ballpos.put(position, temp.getId_jog());

            pos_23_active_longpressed = false;
        }
        else if(pos_24_active_longpressed)
        {
            aux_player = lineup_hash_player.get(position);
            Player temp = lineup_hash_player.get(24);

            lineup_hash_player.put(24, aux_player);
            lineup_hash_player.put(position, temp);

            //for SQL lineup database
            lineupnum_hash_ballpos.put(24, aux_player.getId_jog());
            lineupnum_hash_ballpos.put(position, temp.getId_jog());

            pos_24_active_longpressed = false;
        }
        else if(pos_25_active_longpressed)
        {
            aux_player = lineup_hash_player.get(position);
            Player temp = lineup_hash_player.get(25);

            lineup_hash_player.put(25, aux_player);
            lineup_hash_player.put(position, temp);

            //for SQL lineup database
            lineupnum_hash_ballpos.put(25, aux_player.getId_jog());
            lineupnum_hash_ballpos.put(position, temp.getId_jog());

            pos_25_active_longpressed = false;
        }

        //save the new lineup to the database
        SQLHandler_lineup db_lineup = new SQLHandler_lineup(getActivity());
        db_lineup.changeLineupStarters(lineupnum_hash_ballpos);
        db_lineup.close();
    }

    /**
     * Builds the starting maps from the saved lineup. getLineup returns player ids keyed from 1.
     * Entry 1 goes to the goalkeeper, and entries from 2 upward are dealt to the active slots in
     * ascending slot order, so this must run after defineActivePos. For "4-4-2 (1)", entries 2-5
     * go to slots 1, 2, 4 and 5, entries 6-9 to slots 11, 12, 14 and 15, and entries 10-11 to
     * slots 22 and 24. The ids are then turned into Player objects per slot.
     */
    private void fillLineUpHash()
    {
        //get the saved lineup
        SQLHandler_lineup db_lineup = new SQLHandler_lineup(getActivity());
        HashMap<Integer,Integer> lineup = db_lineup.getLineup();
        db_lineup.close();

        //GK
        lineupnum_hash_ballpos.put(0,lineup.get(1));

        // count starts at 2 because entry 1 went to the goalkeeper. The ten active slots take
        // entries 2 through 11.
        int count = 2;
        //DEFENSIVE LINE
        if(pos_1_active){
            lineupnum_hash_ballpos.put(1,lineup.get(count));
            count++;
        }if(pos_2_active){
            lineupnum_hash_ballpos.put(2,lineup.get(count));
            count++;
        }if(pos_3_active){
            lineupnum_hash_ballpos.put(3,lineup.get(count));
            count++;
        }if(pos_4_active){
            lineupnum_hash_ballpos.put(4,lineup.get(count));
            count++;
        }if(pos_5_active){
            lineupnum_hash_ballpos.put(5,lineup.get(count));
            count++;
        }

        //MID LINE
        if(pos_6_active){
            lineupnum_hash_ballpos.put(6,lineup.get(count));
            count++;
        }if(pos_7_active){
            lineupnum_hash_ballpos.put(7,lineup.get(count));
            count++;
        }if(pos_8_active){
            lineupnum_hash_ballpos.put(8,lineup.get(count));
            count++;
        }if(pos_9_active){
            lineupnum_hash_ballpos.put(9,lineup.get(count));
            count++;
        }if(pos_10_active){
            lineupnum_hash_ballpos.put(10,lineup.get(count));
            count++;
        }
        if(pos_11_active){
            lineupnum_hash_ballpos.put(11,lineup.get(count));
            count++;
        }if(pos_12_active){
            lineupnum_hash_ballpos.put(12,lineup.get(count));
            count++;
        }if(pos_13_active){
            lineupnum_hash_ballpos.put(13,lineup.get(count));
            count++;
        }if(pos_14_active){
            lineupnum_hash_ballpos.put(14,lineup.get(count));
            count++;
        }if(pos_15_active){
            lineupnum_hash_ballpos.put(15,lineup.get(count));
            count++;
        }
        if(pos_16_active){
            lineupnum_hash_ballpos.put(16,lineup.get(count));
            count++;
        }if(pos_17_active){
            lineupnum_hash_ballpos.put(17,lineup.get(count));
            count++;
        }if(pos_18_active){
            lineupnum_hash_ballpos.put(18,lineup.get(count));
            count++;
        }if(pos_19_active){
            lineupnum_hash_ballpos.put(19,lineup.get(count));
            count++;
        }
        if(pos_20_active){
            lineupnum_hash_ballpos.put(20,lineup.get(count));
            count++;
        }

        //FORWARDS LINE
        if(pos_21_active){
            lineupnum_hash_ballpos.put(21,lineup.get(count));
            count++;
        }if(pos_22_active){
            lineupnum_hash_ballpos.put(22,lineup.get(count));
            count++;
        }if(pos_23_active){
            lineupnum_hash_ballpos.put(23,lineup.get(count));
            count++;
        }if(pos_24_active){
            lineupnum_hash_ballpos.put(24,lineup.get(count));
            count++;
        }if(pos_25_active){
            lineupnum_hash_ballpos.put(25,lineup.get(count));
        }

        //get the players for each position
        SQLHandler_player db_player = new SQLHandler_player(getActivity());
        // The returned map replaces the field object instead of filling it, so lineup_hash_player
        // is a new map from this point on.
        lineup_hash_player = db_player.getLineup11PlayerHashFormation(lineupnum_hash_ballpos);
        db_player.close();
    }

    /**
     * Sets the active flags for formation_chosed from the same three tables as changeLineupHash,
     * but does not move any players. It is used on the first load, where fillLineUpHash places
     * players straight from the saved lineup. Like changeLineupHash it only ever sets flags, so
     * hideAllPostions must run before it.
     */
    private void defineActivePos()
    {
        // Enabling / disabling the CustomPositionView depending on the formation
        if(formation_chosed == 0 || formation_chosed == 1
                || formation_chosed == 2 || formation_chosed == 3
                || formation_chosed == 4 || formation_chosed == 5
                || formation_chosed == 6 || formation_chosed == 7
                || formation_chosed == 8 || formation_chosed == 9
                || formation_chosed == 10 || formation_chosed == 11
                || formation_chosed == 12 || formation_chosed == 13
                || formation_chosed == 14 || formation_chosed == 15
                || formation_chosed == 16 || formation_chosed == 17
                || formation_chosed == 18 || formation_chosed == 19
                || formation_chosed == 20 || formation_chosed == 49)
        {
            // Four at the back on slots 1, 2, 4 and 5 for indices 0-20 and 49; slot 3 stays empty.
            pos_1_active = true;
            pos_2_active = true;
            pos_4_active = true;
            pos_5_active = true;
        }
        else if(formation_chosed == 21 || formation_chosed == 22
                || formation_chosed == 23 || formation_chosed == 24
                || formation_chosed == 25 || formation_chosed == 26
                || formation_chosed == 27 || formation_chosed == 28
                || formation_chosed == 29 || formation_chosed == 30
                || formation_chosed == 31 || formation_chosed == 32
                || formation_chosed == 33 || formation_chosed == 34)
        {
            // All five defence slots for indices 21-34, the 5-4-1 and 5-3-2 families.
            pos_1_active = true;
            pos_2_active = true;
            pos_3_active = true;
            pos_4_active = true;
            pos_5_active = true;
        }
        else if(formation_chosed == 35 || formation_chosed == 36
                || formation_chosed == 37 || formation_chosed == 38
                || formation_chosed == 39 || formation_chosed == 40
                || formation_chosed == 41 || formation_chosed == 42
                || formation_chosed == 43 || formation_chosed == 44
                || formation_chosed == 45 || formation_chosed == 46
                || formation_chosed == 47 || formation_chosed == 48)
        {
            // The middle three defence slots, 2 to 4, for indices 35-48.
            pos_2_active = true;
            pos_3_active = true;
            pos_4_active = true;
        }

        //MID LINE
        if(formation_chosed == 49)
        {
            // The midfield table matches the one in changeLineupHash branch for branch. Here the
            // 4-2-4 gets only slots 12 and 14.
            pos_12_active = true;

            pos_14_active = true;
        }
        else if(formation_chosed == 35)
        {
            pos_6_active = true;
            pos_7_active = true;
            pos_18_active = true;

            pos_9_active = true;
            pos_10_active = true;

        }
        else if(formation_chosed == 36)
        {
            pos_6_active = true;

            pos_12_active = true;
            pos_18_active = true;
            pos_14_active = true;

            pos_10_active = true;
        }
        else if(formation_chosed == 37)
        {
            pos_6_active = true;
            pos_12_active = true;

            pos_8_active = true;
            pos_14_active = true;

            pos_10_active = true;
        }
        else if(formation_chosed == 38)
        {
            pos_6_active = true;

            pos_17_active = true;
            pos_8_active = true;
            pos_19_active = true;

            pos_10_active = true;
        }
        else if(formation_chosed == 39)
        {
            pos_11_active = true;
            pos_12_active = true;

            pos_18_active = true;
            pos_14_active = true;

            pos_15_active = true;
        }
        else if(formation_chosed == 40)
        {
            pos_11_active = true;

            pos_7_active = true;
            pos_18_active = true;
            pos_9_active = true;

            pos_15_active = true;
        }
        else if(formation_chosed == 41)
        {
            pos_11_active = true;
            pos_17_active = true;

            pos_8_active = true;
            pos_19_active = true;

            pos_15_active = true;
        }
        else if(formation_chosed == 42)
        {
            pos_11_active = true;
            pos_12_active = true;

            pos_14_active = true;

            pos_15_active = true;
        }
        else if(formation_chosed == 43)
        {
            pos_17_active = true;
            pos_7_active = true;

            pos_9_active = true;
            pos_19_active = true;
        }
        else if(formation_chosed == 44)
        {
            pos_11_active = true;

            pos_8_active = true;
            pos_18_active = true;

            pos_15_active = true;
        }
        else if(formation_chosed == 45)
        {
            pos_6_active = true;

            pos_8_active = true;
            pos_18_active = true;

            pos_10_active = true;
        }
        else if(formation_chosed == 46)
        {
            pos_6_active = true;

            pos_12_active = true;
            pos_14_active = true;

            pos_10_active = true;
        }
        else if(formation_chosed == 47)
        {
            pos_11_active = true;
            pos_7_active = true;

            pos_9_active = true;

            pos_15_active = true;
        }
        else if(formation_chosed == 48)
        {
            pos_12_active = true;
            pos_8_active = true;
            pos_18_active = true;

            pos_14_active = true;
        }
        else if(formation_chosed == 0)
        {
            pos_11_active = true;
            pos_12_active = true;

            pos_14_active = true;

            pos_15_active = true;
        }
        else if(formation_chosed == 1)
        {
            pos_16_active = true;
            pos_7_active = true;

            pos_9_active = true;

            pos_20_active = true;
        }
        else if(formation_chosed == 2)
        {
            pos_11_active = true;
            pos_8_active = true;
            pos_18_active = true;

            pos_15_active = true;
        }
        else if(formation_chosed == 3)
        {
            pos_16_active = true;
            pos_8_active = true;
            pos_18_active = true;

            pos_20_active = true;
        }
        else if(formation_chosed == 4)
        {
            pos_16_active = true;
            pos_12_active = true;

            pos_14_active = true;

            pos_20_active = true;
        }
        else if(formation_chosed == 5)
        {
            pos_11_active = true;
            pos_7_active = true;

            pos_9_active = true;

            pos_15_active = true;
        }
        else if(formation_chosed == 6)
        {
            pos_12_active = true;
            pos_8_active = true;
            pos_18_active = true;

            pos_14_active = true;
        }
        else if(formation_chosed == 7)
        {
            pos_12_active = true;
            pos_13_active = true;
            pos_14_active = true;
        }
        else if(formation_chosed == 8)
        {
            pos_12_active = true;
            pos_8_active = true;
            pos_14_active = true;
        }
        else if(formation_chosed == 9)
        {
            pos_12_active = true;
            pos_18_active = true;
            pos_14_active = true;
        }
        else if(formation_chosed == 10)
        {
            pos_7_active = true;
            pos_18_active = true;
            pos_9_active = true;
        }
        else if(formation_chosed == 11)
        {
            pos_7_active = true;
            pos_13_active = true;
            pos_9_active = true;
        }
        else if(formation_chosed == 12)
        {
            pos_17_active = true;
            pos_13_active = true;
            pos_19_active = true;
        }
        else if(formation_chosed == 13)
        {
            pos_17_active = true;
            pos_8_active = true;
            pos_19_active = true;
        }
        else if(formation_chosed == 14)
        {
            pos_16_active = true;
            pos_7_active = true;
            pos_18_active = true;

            pos_9_active = true;
            pos_20_active = true;
        }
        else if(formation_chosed == 15)
        {
            pos_16_active = true;
            pos_12_active = true;
            pos_18_active = true;

            pos_14_active = true;
            pos_20_active = true;
        }
        else if(formation_chosed == 16)
        {
            pos_16_active = true;
            pos_12_active = true;
            pos_8_active = true;

            pos_14_active = true;
            pos_20_active = true;
        }
        else if(formation_chosed == 17)
        {
            pos_11_active = true;
            pos_12_active = true;
            pos_8_active = true;

            pos_14_active = true;
            pos_15_active = true;
        }
        else if(formation_chosed == 18)
        {
            pos_11_active = true;
            pos_12_active = true;
            pos_18_active = true;

            pos_14_active = true;
            pos_15_active = true;
        }
        else if(formation_chosed == 19)
        {
            pos_11_active = true;
            pos_7_active = true;
            pos_18_active = true;

            pos_9_active = true;
            pos_15_active = true;
        }
        else if(formation_chosed == 20)
        {
            pos_11_active = true;
            pos_17_active = true;
            pos_8_active = true;

            pos_19_active = true;
            pos_15_active = true;
        }
        else if(formation_chosed == 21)
        {
            pos_11_active = true;
            pos_12_active = true;

            pos_14_active = true;

            pos_15_active = true;
        }
        else if(formation_chosed == 22)
        {
            pos_16_active = true;
            pos_7_active = true;

            pos_9_active = true;

            pos_20_active = true;
        }
        else if(formation_chosed == 23)
        {
            pos_11_active = true;
            pos_8_active = true;
            pos_18_active = true;

            pos_15_active = true;
        }
        else if(formation_chosed == 24)
        {
            pos_16_active = true;
            pos_8_active = true;
            pos_18_active = true;

            pos_20_active = true;
        }
        else if(formation_chosed == 25)
        {
            pos_16_active = true;
            pos_12_active = true;

            pos_14_active = true;

            pos_20_active = true;
        }
        else if(formation_chosed == 26)
        {
            pos_11_active = true;
            pos_7_active = true;

            pos_9_active = true;

            pos_15_active = true;
        }
        else if(formation_chosed == 27)
        {
            pos_12_active = true;
            pos_8_active = true;
            pos_18_active = true;

            pos_14_active = true;
        }
        else if(formation_chosed == 28)
        {
            pos_12_active = true;
            pos_13_active = true;
            pos_14_active = true;
        }
        else if(formation_chosed == 29)
        {
            pos_12_active = true;
            pos_8_active = true;
            pos_14_active = true;
        }
        else if(formation_chosed == 30)
        {
            pos_12_active = true;
            pos_18_active = true;
            pos_14_active = true;
        }
        else if(formation_chosed == 31)
        {
            pos_7_active = true;
            pos_18_active = true;
            pos_9_active = true;
        }
        else if(formation_chosed == 32)
        {
            pos_7_active = true;
            pos_13_active = true;
            pos_9_active = true;
        }
        else if(formation_chosed == 33)
        {
            pos_17_active = true;
            pos_13_active = true;
            pos_19_active = true;
        }
        else
        {
            // Only index 34 reaches this branch.
            pos_17_active = true;
            pos_8_active = true;
            pos_19_active = true;
        }

        //FOR LINE
        if(formation_chosed == 49)
        {
            // Four forwards for the 4-2-4, with the centre slot 23 left empty.
            pos_21_active = true;
            pos_22_active = true;

            pos_24_active = true;
            pos_25_active = true;
        }
        else if(formation_chosed == 0 || formation_chosed == 1
                || formation_chosed == 2 || formation_chosed == 3
                || formation_chosed == 4 || formation_chosed == 5
                || formation_chosed == 6 || formation_chosed == 28
                || formation_chosed == 29 || formation_chosed == 30
                || formation_chosed == 31 || formation_chosed == 32
                || formation_chosed == 33 || formation_chosed == 34
                || formation_chosed == 35 || formation_chosed == 36
                || formation_chosed == 37 || formation_chosed == 38
                || formation_chosed == 39 || formation_chosed == 40
                || formation_chosed == 41 )
        {
            // Two forwards on slots 22 and 24 for indices 0-6 and 28-41.
            pos_22_active = true;

            pos_24_active = true;
        }
        else if(formation_chosed == 7 || formation_chosed == 8
                || formation_chosed == 9 || formation_chosed == 10
                || formation_chosed == 11 || formation_chosed == 12
                || formation_chosed == 13 || formation_chosed == 42
                || formation_chosed == 43 || formation_chosed == 44
                || formation_chosed == 45 || formation_chosed == 46
                || formation_chosed == 47 || formation_chosed == 48)
        {
            // Three forwards on slots 21, 23 and 25 for indices 7-13 and 42-48.
            pos_21_active = true;
            pos_23_active = true;
            pos_25_active = true;
        }
        else
        {
            // A single forward on slot 23 for indices 14-27.
            pos_23_active = true;
        }
    }

    /**
     * Locks the formation controls while a swap is pending. It greys the arrow glyphs, makes the
     * arrows unclickable and detaches the spinner listener, so nothing can call changeLineupHash
     * and move players while a slot is marked. onClick reverses this through
     * enableButtonsOnLongPress on the next slot tap.
     */
    private void disableButtonsOnLongPress()
    {
        bt_back.setTextColor(ResourcesCompat.getColor(getResources(), R.color.colorTextDisabled2, null));
        bt_next.setTextColor(ResourcesCompat.getColor(getResources(), R.color.colorTextDisabled2, null));

        bt_back.setClickable(false);
        bt_next.setClickable(false);

        spinner.setClickable(false);
        // The listener is removed as well as clickability, so any spinner selection reported now
        // is not acted on.
        spinner.setOnItemSelectedListener(null);
    }

    /**
     * Reverses disableButtonsOnLongPress by restoring the primary text colour, clickability and
     * the spinner listener. onClick calls it on every slot tap, so it also runs when no swap was
     * pending.
     */
    private void enableButtonsOnLongPress()
    {
        bt_back.setTextColor(ResourcesCompat.getColor(getResources(), R.color.primary_dark, null));
        bt_next.setTextColor(ResourcesCompat.getColor(getResources(), R.color.primary_dark, null));

        bt_back.setClickable(true);
        bt_next.setClickable(true);

        spinner.setClickable(true);
        spinner.setOnItemSelectedListener(this);
    }

}
