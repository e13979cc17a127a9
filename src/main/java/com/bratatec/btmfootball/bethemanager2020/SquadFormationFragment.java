/*
 * Runs a squad formation screen made of 25 tappable position views plus a slot 0 that has no view.
 * Each formation index from 0 to 49 switches on exactly ten of the 25 positions. Shared state is
 * kept in parallel fields: the slotN flags mark the positions the current formation uses,
 * slotPlayers and slotPlayerIds map slot numbers to players and their squad numbers, and the
 * l_slotN flags mark a position picked as the source of a swap. On start the saved formation and
 * lineup are read from the database helpers, the lineup is laid onto the active slots in ascending
 * order, and the bind methods show and fill the views. Changing formation saves the new index and
 * moves the current players onto the new slots, while a long press followed by a tap swaps two
 * players and writes the lineup back.
 */
package com.bratatec.btmfootball.bethemanager2020;

import android.annotation.SuppressLint;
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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.angmarch.views.NiceSpinner;

/**
 * One instance of this fragment is the click, long-click and spinner listener for all of its own
 * widgets, and each handler tells the views apart by comparing the passed View with the view_posN
 * fields. The lint suppression covers the Integer-keyed HashMaps declared below.
 */
@SuppressLint("UseSparseArrays")
public class SquadFormationFragment extends Fragment implements View.OnClickListener, View.OnLongClickListener,
		AdapterView.OnItemSelectedListener {
	/**
	 * The two arrow buttons step the formation index by one and wrap at both ends. disableControls
	 * greys them out and makes them unclickable while a swap source is picked.
	 */
	private Button next_button;
	private Button back_button;
	/**
	 * Shows the label from formation_names for the current index. Every path that changes the
	 * formation updates this label.
	 */
	private TextView formations_textview;

	/**
	 * Holds 50 labels, one for each formation index 0 to 49. There are seven variants for each of
	 * seven shapes, followed by one last entry, so the label's position in the list must match the
	 * index used by the slot tables.
	 */
	private ArrayList<String> formation_names = new ArrayList<>();
	/**
	 * Offers eight group entries. Picking entry p jumps to formation 7*p, the first variant of
	 * that group, and entry 7 gives 49.
	 */
	private NiceSpinner formations_spinner;

	/**
	 * These views are bound in onCreateView from pos_1 to pos_25, and field N displays slot N.
	 * Slots 1–5 carry the first number of a formation label, 6–20 the second and 21–25 the third.
	 * For example, indexes 0–6, labelled 4-4-2, switch on four, four and two slots in those
	 * ranges.
	 */
	private CustomPositionView view_pos1;
	private CustomPositionView view_pos2;
	private CustomPositionView view_pos3;
	private CustomPositionView view_pos4;
	private CustomPositionView view_pos5;
	private CustomPositionView view_pos6;
	private CustomPositionView view_pos7;
	private CustomPositionView view_pos8;
	private CustomPositionView view_pos9;
	private CustomPositionView view_pos10;
	private CustomPositionView view_pos11;
	private CustomPositionView view_pos12;
	private CustomPositionView view_pos13;
	private CustomPositionView view_pos14;
	private CustomPositionView view_pos15;
	private CustomPositionView view_pos16;
	private CustomPositionView view_pos17;
	private CustomPositionView view_pos18;
	private CustomPositionView view_pos19;
	private CustomPositionView view_pos20;
	private CustomPositionView view_pos21;
	private CustomPositionView view_pos22;
	private CustomPositionView view_pos23;
	private CustomPositionView view_pos24;
	private CustomPositionView view_pos25;

	/**
	 * Maps a slot number to the Player shown there. Key 0 is filled from lineup key 1, has no view
	 * and is kept fixed by compactSlotPlayers. The other keys are the currently active position
	 * slots.
	 */
	private HashMap<Integer, Player> slotPlayers = new HashMap<>();
	/**
	 * Uses the same keys as slotPlayers but holds squad numbers. swapSlotPlayer and
	 * compactSlotPlayers keep it in step with slotPlayers, and it is the map passed to
	 * getPlayersBySlot and updateLineup.
	 */
	private HashMap<Integer, Integer> slotPlayerIds = new HashMap<>();

	/**
	 * A true slotN means position N is in use. It is set from the formation tables and also by the
	 * bind methods for every key present in slotPlayers. Only active slots accept a long press,
	 * get shaken and are given a player. These are boxed Booleans that are unboxed inside the if
	 * tests.
	 */
	private Boolean slot1 = false, slot2 = false, slot3 = false, slot4 = false, slot5 = false, slot6 = false,
			slot7 = false, slot8 = false, slot9 = false, slot10 = false, slot11 = false, slot12 = false,
			slot13 = false, slot14 = false, slot15 = false;
	private Boolean slot16 = false, slot17 = false, slot18 = false, slot19 = false, slot20 = false,
			slot21 = false, slot22 = false, slot23 = false, slot24 = false, slot25 = false;

	/**
	 * A true l_slotN marks position N as the pending swap source. onLongClick sets it and
	 * swapSlotPlayer clears it. resetPositionViews does not touch these flags.
	 */
	private Boolean l_slot1 = false, l_slot2 = false, l_slot3 = false, l_slot4 = false, l_slot5 = false, l_slot6 = false,
			l_slot7 = false, l_slot8 = false, l_slot9 = false, l_slot10 = false, l_slot11 = false, l_slot12 = false,
			l_slot13 = false, l_slot14 = false, l_slot15 = false;
	private Boolean l_slot16 = false, l_slot17 = false, l_slot18 = false, l_slot19 = false, l_slot20 = false,
			l_slot21 = false, l_slot22 = false, l_slot23 = false, l_slot24 = false, l_slot25 = false;

	/**
	 * Holds the formation index, which must lie between 0 and 49 because it indexes the 50-entry
	 * label list and picks a case in the slot tables. It is read from TacticsDbHelper and written
	 * back on every change.
	 */
	private int formation;

	public SquadFormationFragment() {
		// Required empty public constructor
	}

	/**
	 * Clears all 25 slot flags, hides all 25 views and gives each one the no-player style. The
	 * slot and bind methods that follow therefore start from an empty pitch. The views must
	 * already be bound and the fragment attached, because getActivity supplies the colour context.
	 */
	private void resetPositionViews() {
		slot1 = false;
		slot2 = false;
		slot3 = false;
		slot4 = false;
		slot5 = false;

		slot6 = false;
		slot7 = false;
		slot8 = false;
		slot9 = false;
		slot10 = false;

		slot11 = false;
		slot12 = false;
		slot13 = false;
		slot14 = false;
		slot15 = false;

		slot16 = false;
		slot17 = false;
		slot18 = false;
		slot19 = false;
		slot20 = false;

		slot21 = false;
		slot22 = false;
		slot23 = false;
		slot24 = false;
		slot25 = false;

		// Hiding everything first matters because the bind methods only ever set views VISIBLE.
		// Without this step a position dropped by the new formation would stay on screen.
		view_pos1.setVisibility(View.INVISIBLE);
		view_pos2.setVisibility(View.INVISIBLE);
		view_pos3.setVisibility(View.INVISIBLE);
		view_pos4.setVisibility(View.INVISIBLE);
		view_pos5.setVisibility(View.INVISIBLE);

		view_pos6.setVisibility(View.INVISIBLE);
		view_pos7.setVisibility(View.INVISIBLE);
		view_pos8.setVisibility(View.INVISIBLE);
		view_pos9.setVisibility(View.INVISIBLE);
		view_pos10.setVisibility(View.INVISIBLE);

		view_pos11.setVisibility(View.INVISIBLE);
		view_pos12.setVisibility(View.INVISIBLE);
		view_pos13.setVisibility(View.INVISIBLE);
		view_pos14.setVisibility(View.INVISIBLE);
		view_pos15.setVisibility(View.INVISIBLE);

		view_pos16.setVisibility(View.INVISIBLE);
		view_pos17.setVisibility(View.INVISIBLE);
		view_pos18.setVisibility(View.INVISIBLE);
		view_pos19.setVisibility(View.INVISIBLE);
		view_pos20.setVisibility(View.INVISIBLE);

		view_pos21.setVisibility(View.INVISIBLE);
		view_pos22.setVisibility(View.INVISIBLE);
		view_pos23.setVisibility(View.INVISIBLE);
		view_pos24.setVisibility(View.INVISIBLE);
		view_pos25.setVisibility(View.INVISIBLE);

		// Every view gets the disabled colour here. Only views whose slot holds a player receive
		// setPlayerInfo afterwards from the bind methods.
		view_pos1.setNoPlayerStyle(ContextCompat.getColor(getActivity(), R.color.colorTextDisabled2));
		view_pos2.setNoPlayerStyle(ContextCompat.getColor(getActivity(), R.color.colorTextDisabled2));
		view_pos3.setNoPlayerStyle(ContextCompat.getColor(getActivity(), R.color.colorTextDisabled2));
		view_pos4.setNoPlayerStyle(ContextCompat.getColor(getActivity(), R.color.colorTextDisabled2));
		view_pos5.setNoPlayerStyle(ContextCompat.getColor(getActivity(), R.color.colorTextDisabled2));

		view_pos6.setNoPlayerStyle(ContextCompat.getColor(getActivity(), R.color.colorTextDisabled2));
		view_pos7.setNoPlayerStyle(ContextCompat.getColor(getActivity(), R.color.colorTextDisabled2));
		view_pos8.setNoPlayerStyle(ContextCompat.getColor(getActivity(), R.color.colorTextDisabled2));
		view_pos9.setNoPlayerStyle(ContextCompat.getColor(getActivity(), R.color.colorTextDisabled2));
		view_pos10.setNoPlayerStyle(ContextCompat.getColor(getActivity(), R.color.colorTextDisabled2));

		view_pos11.setNoPlayerStyle(ContextCompat.getColor(getActivity(), R.color.colorTextDisabled2));
		view_pos12.setNoPlayerStyle(ContextCompat.getColor(getActivity(), R.color.colorTextDisabled2));
		view_pos13.setNoPlayerStyle(ContextCompat.getColor(getActivity(), R.color.colorTextDisabled2));
		view_pos14.setNoPlayerStyle(ContextCompat.getColor(getActivity(), R.color.colorTextDisabled2));
		view_pos15.setNoPlayerStyle(ContextCompat.getColor(getActivity(), R.color.colorTextDisabled2));

		view_pos16.setNoPlayerStyle(ContextCompat.getColor(getActivity(), R.color.colorTextDisabled2));
		view_pos17.setNoPlayerStyle(ContextCompat.getColor(getActivity(), R.color.colorTextDisabled2));
		view_pos18.setNoPlayerStyle(ContextCompat.getColor(getActivity(), R.color.colorTextDisabled2));
		view_pos19.setNoPlayerStyle(ContextCompat.getColor(getActivity(), R.color.colorTextDisabled2));
		view_pos20.setNoPlayerStyle(ContextCompat.getColor(getActivity(), R.color.colorTextDisabled2));

		view_pos21.setNoPlayerStyle(ContextCompat.getColor(getActivity(), R.color.colorTextDisabled2));
		view_pos22.setNoPlayerStyle(ContextCompat.getColor(getActivity(), R.color.colorTextDisabled2));
		view_pos23.setNoPlayerStyle(ContextCompat.getColor(getActivity(), R.color.colorTextDisabled2));
		view_pos24.setNoPlayerStyle(ContextCompat.getColor(getActivity(), R.color.colorTextDisabled2));
		view_pos25.setNoPlayerStyle(ContextCompat.getColor(getActivity(), R.color.colorTextDisabled2));
	}

	/**
	 * Handles slots 1–5. For each such key found in slotPlayers it sets the flag and shows the
	 * view, then passes that player's name, both work rates, position index, side and slot number
	 * to the view. For example, with players under keys 0, 1, 2, 4 and 5, views 1, 2, 4 and 5
	 * appear and view 3 stays hidden.
	 */
	private void bindSlotsToViews() {
		for (Map.Entry<Integer, Player> entry : slotPlayers.entrySet()) {
			// Key 0 falls outside this range, so the slot 0 player never gets a view. Keys above 5
			// are left to the other two bind methods.
			if (entry.getKey() <= 5 && entry.getKey() > 0) {
				if (entry.getKey() == 1) {
					slot1 = true;
					view_pos1.setVisibility(View.VISIBLE);
				} else if (entry.getKey() == 2) {
					slot2 = true;
					view_pos2.setVisibility(View.VISIBLE);
				} else if (entry.getKey() == 3) {
					slot3 = true;
					view_pos3.setVisibility(View.VISIBLE);
				} else if (entry.getKey() == 4) {
					slot4 = true;
					view_pos4.setVisibility(View.VISIBLE);
				} else {
					// Only key 5 reaches this branch, because the range test admits 1 to 5 and the
					// branches above take 1 to 4.
					slot5 = true;
					view_pos5.setVisibility(View.VISIBLE);
				}
			}
		}

		// The views are filled after the loop, so each view is filled once. The slot number is
		// passed as the last argument together with the player stored under that same key.
		if (slot1)
			view_pos1.setPlayerInfo(getActivity(), slotPlayers.get(1).getName(),
					slotPlayers.get(1).getDefensiveWorkRate(), slotPlayers.get(1).getAttackingWorkRate(),
					slotPlayers.get(1).getPositionIndex(), slotPlayers.get(1).getSide(), 1);
		if (slot2)
			view_pos2.setPlayerInfo(getActivity(), slotPlayers.get(2).getName(),
					slotPlayers.get(2).getDefensiveWorkRate(), slotPlayers.get(2).getAttackingWorkRate(),
					slotPlayers.get(2).getPositionIndex(), slotPlayers.get(2).getSide(), 2);
		if (slot3)
			view_pos3.setPlayerInfo(getActivity(), slotPlayers.get(3).getName(),
					slotPlayers.get(3).getDefensiveWorkRate(), slotPlayers.get(3).getAttackingWorkRate(),
					slotPlayers.get(3).getPositionIndex(), slotPlayers.get(3).getSide(), 3);
		if (slot4)
			view_pos4.setPlayerInfo(getActivity(), slotPlayers.get(4).getName(),
					slotPlayers.get(4).getDefensiveWorkRate(), slotPlayers.get(4).getAttackingWorkRate(),
					slotPlayers.get(4).getPositionIndex(), slotPlayers.get(4).getSide(), 4);
		if (slot5)
			view_pos5.setPlayerInfo(getActivity(), slotPlayers.get(5).getName(),
					slotPlayers.get(5).getDefensiveWorkRate(), slotPlayers.get(5).getAttackingWorkRate(),
					slotPlayers.get(5).getPositionIndex(), slotPlayers.get(5).getSide(), 5);
	}

	/**
	 * Works the same way as bindSlotsToViews, but for slots 6–20.
	 */
	private void bindMidfieldSlots() {
		for (Map.Entry<Integer, Player> entry : slotPlayers.entrySet()) {
			// Keys 0–5 and 21 upward are skipped here, so one map can feed all three bind methods
			// without overlap.
			if (entry.getKey() > 5 && entry.getKey() < 21) {
				if (entry.getKey() == 6) {
					slot6 = true;
					view_pos6.setVisibility(View.VISIBLE);
				} else if (entry.getKey() == 7) {
					slot7 = true;
					view_pos7.setVisibility(View.VISIBLE);
				} else if (entry.getKey() == 8) {
					slot8 = true;
					view_pos8.setVisibility(View.VISIBLE);
				} else if (entry.getKey() == 9) {
					slot9 = true;
					view_pos9.setVisibility(View.VISIBLE);
				} else if (entry.getKey() == 10) {
					slot10 = true;
					view_pos10.setVisibility(View.VISIBLE);
				} else if (entry.getKey() == 11) {
					slot11 = true;
					view_pos11.setVisibility(View.VISIBLE);
				} else if (entry.getKey() == 12) {
					slot12 = true;
					view_pos12.setVisibility(View.VISIBLE);
				} else if (entry.getKey() == 13) {
					slot13 = true;
					view_pos13.setVisibility(View.VISIBLE);
				} else if (entry.getKey() == 14) {
					slot14 = true;
					view_pos14.setVisibility(View.VISIBLE);
				} else if (entry.getKey() == 15) {
					slot15 = true;
					view_pos15.setVisibility(View.VISIBLE);
				} else if (entry.getKey() == 16) {
					slot16 = true;
					view_pos16.setVisibility(View.VISIBLE);
				} else if (entry.getKey() == 17) {
					slot17 = true;
					view_pos17.setVisibility(View.VISIBLE);
				} else if (entry.getKey() == 18) {
					slot18 = true;
					view_pos18.setVisibility(View.VISIBLE);
				} else if (entry.getKey() == 19) {
					slot19 = true;
					view_pos19.setVisibility(View.VISIBLE);
				} else {
					// Only key 20 reaches this branch, because the range test admits 6 to 20 and
					// the branches above take 6 to 19.
					slot20 = true;
					view_pos20.setVisibility(View.VISIBLE);
				}
			}

			// These fill calls sit inside the entry loop, after that entry's flag test. They
			// therefore run once per entry of slotPlayers, including entries outside 6–20, and do
			// not run at all when the map is empty.
			if (slot6)
				view_pos6.setPlayerInfo(getActivity(), slotPlayers.get(6).getName(),
						slotPlayers.get(6).getDefensiveWorkRate(), slotPlayers.get(6).getAttackingWorkRate(),
						slotPlayers.get(6).getPositionIndex(), slotPlayers.get(6).getSide(), 6);
			if (slot7)
				view_pos7.setPlayerInfo(getActivity(), slotPlayers.get(7).getName(),
						slotPlayers.get(7).getDefensiveWorkRate(), slotPlayers.get(7).getAttackingWorkRate(),
						slotPlayers.get(7).getPositionIndex(), slotPlayers.get(7).getSide(), 7);
			if (slot8)
				view_pos8.setPlayerInfo(getActivity(), slotPlayers.get(8).getName(),
						slotPlayers.get(8).getDefensiveWorkRate(), slotPlayers.get(8).getAttackingWorkRate(),
						slotPlayers.get(8).getPositionIndex(), slotPlayers.get(8).getSide(), 8);
			if (slot9)
				view_pos9.setPlayerInfo(getActivity(), slotPlayers.get(9).getName(),
						slotPlayers.get(9).getDefensiveWorkRate(), slotPlayers.get(9).getAttackingWorkRate(),
						slotPlayers.get(9).getPositionIndex(), slotPlayers.get(9).getSide(), 9);
			if (slot10)
				view_pos10.setPlayerInfo(getActivity(), slotPlayers.get(10).getName(),
						slotPlayers.get(10).getDefensiveWorkRate(), slotPlayers.get(10).getAttackingWorkRate(),
						slotPlayers.get(10).getPositionIndex(), slotPlayers.get(10).getSide(), 10);
			if (slot11)
				view_pos11.setPlayerInfo(getActivity(), slotPlayers.get(11).getName(),
						slotPlayers.get(11).getDefensiveWorkRate(), slotPlayers.get(11).getAttackingWorkRate(),
						slotPlayers.get(11).getPositionIndex(), slotPlayers.get(11).getSide(), 11);
			if (slot12)
				view_pos12.setPlayerInfo(getActivity(), slotPlayers.get(12).getName(),
						slotPlayers.get(12).getDefensiveWorkRate(), slotPlayers.get(12).getAttackingWorkRate(),
						slotPlayers.get(12).getPositionIndex(), slotPlayers.get(12).getSide(), 12);
			if (slot13)
				view_pos13.setPlayerInfo(getActivity(), slotPlayers.get(13).getName(),
						slotPlayers.get(13).getDefensiveWorkRate(), slotPlayers.get(13).getAttackingWorkRate(),
						slotPlayers.get(13).getPositionIndex(), slotPlayers.get(13).getSide(), 13);
			if (slot14)
				view_pos14.setPlayerInfo(getActivity(), slotPlayers.get(14).getName(),
						slotPlayers.get(14).getDefensiveWorkRate(), slotPlayers.get(14).getAttackingWorkRate(),
						slotPlayers.get(14).getPositionIndex(), slotPlayers.get(14).getSide(), 14);
			if (slot15)
				view_pos15.setPlayerInfo(getActivity(), slotPlayers.get(15).getName(),
						slotPlayers.get(15).getDefensiveWorkRate(), slotPlayers.get(15).getAttackingWorkRate(),
						slotPlayers.get(15).getPositionIndex(), slotPlayers.get(15).getSide(), 15);
			if (slot16)
				view_pos16.setPlayerInfo(getActivity(), slotPlayers.get(16).getName(),
						slotPlayers.get(16).getDefensiveWorkRate(), slotPlayers.get(16).getAttackingWorkRate(),
						slotPlayers.get(16).getPositionIndex(), slotPlayers.get(16).getSide(), 16);
			if (slot17)
				view_pos17.setPlayerInfo(getActivity(), slotPlayers.get(17).getName(),
						slotPlayers.get(17).getDefensiveWorkRate(), slotPlayers.get(17).getAttackingWorkRate(),
						slotPlayers.get(17).getPositionIndex(), slotPlayers.get(17).getSide(), 17);
			if (slot18)
				view_pos18.setPlayerInfo(getActivity(), slotPlayers.get(18).getName(),
						slotPlayers.get(18).getDefensiveWorkRate(), slotPlayers.get(18).getAttackingWorkRate(),
						slotPlayers.get(18).getPositionIndex(), slotPlayers.get(18).getSide(), 18);
			if (slot19)
				view_pos19.setPlayerInfo(getActivity(), slotPlayers.get(19).getName(),
						slotPlayers.get(19).getDefensiveWorkRate(), slotPlayers.get(19).getAttackingWorkRate(),
						slotPlayers.get(19).getPositionIndex(), slotPlayers.get(19).getSide(), 19);
			if (slot20)
				view_pos20.setPlayerInfo(getActivity(), slotPlayers.get(20).getName(),
						slotPlayers.get(20).getDefensiveWorkRate(), slotPlayers.get(20).getAttackingWorkRate(),
						slotPlayers.get(20).getPositionIndex(), slotPlayers.get(20).getSide(), 20);
		}
	}

	/**
	 * Works the same way as the other two bind methods, but for slots 21 and up.
	 */
	private void bindForwardSlots() {
		for (Map.Entry<Integer, Player> entry : slotPlayers.entrySet()) {
			// There is no upper bound here, so every key of 21 or more is handled in this block.
			if (entry.getKey() >= 21) {
				if (entry.getKey() == 21) {
					slot21 = true;
					view_pos21.setVisibility(View.VISIBLE);
				} else if (entry.getKey() == 22) {
					slot22 = true;
					view_pos22.setVisibility(View.VISIBLE);
				} else if (entry.getKey() == 23) {
					slot23 = true;
					view_pos23.setVisibility(View.VISIBLE);
				} else if (entry.getKey() == 24) {
					slot24 = true;
					view_pos24.setVisibility(View.VISIBLE);
				} else {
					// This branch takes key 25 and any higher key, which means any key above 25
					// would also show view 25.
					slot25 = true;
					view_pos25.setVisibility(View.VISIBLE);
				}
			}
		}

		if (slot21)
			view_pos21.setPlayerInfo(getActivity(), slotPlayers.get(21).getName(),
					slotPlayers.get(21).getDefensiveWorkRate(), slotPlayers.get(21).getAttackingWorkRate(),
					slotPlayers.get(21).getPositionIndex(), slotPlayers.get(21).getSide(), 21);
		if (slot22)
			view_pos22.setPlayerInfo(getActivity(), slotPlayers.get(22).getName(),
					slotPlayers.get(22).getDefensiveWorkRate(), slotPlayers.get(22).getAttackingWorkRate(),
					slotPlayers.get(22).getPositionIndex(), slotPlayers.get(22).getSide(), 22);
		if (slot23)
			view_pos23.setPlayerInfo(getActivity(), slotPlayers.get(23).getName(),
					slotPlayers.get(23).getDefensiveWorkRate(), slotPlayers.get(23).getAttackingWorkRate(),
					slotPlayers.get(23).getPositionIndex(), slotPlayers.get(23).getSide(), 23);
		if (slot24)
			view_pos24.setPlayerInfo(getActivity(), slotPlayers.get(24).getName(),
					slotPlayers.get(24).getDefensiveWorkRate(), slotPlayers.get(24).getAttackingWorkRate(),
					slotPlayers.get(24).getPositionIndex(), slotPlayers.get(24).getSide(), 24);
		if (slot25)
			view_pos25.setPlayerInfo(getActivity(), slotPlayers.get(25).getName(),
					slotPlayers.get(25).getDefensiveWorkRate(), slotPlayers.get(25).getAttackingWorkRate(),
					slotPlayers.get(25).getPositionIndex(), slotPlayers.get(25).getSide(), 25);
	}

	/**
	 * Reads the stored lineup and lays it onto the active slots. Lineup key 1 goes to slot 0, and
	 * keys 2 onward go to the active slots in ascending slot order. The squad numbers are then
	 * turned into players. It must run after initFormationSlots because it reads the flags. For
	 * example, formation 35 uses slots 2, 3, 4, 6, 7, 9, 10, 18, 22 and 24, so keys 2 to 11 land
	 * on them in that order.
	 */
	private void applyStoredSquad() {
		// This is the next lineup key to read. It starts at 2 because key 1 is reserved for slot
		// 0.
		int index = 2;

		LineupDatabaseHelper db = new LineupDatabaseHelper(getActivity());
		HashMap<Integer, Integer> map = db.loadLineup();
		// The helper is closed as soon as the map is read, and only the returned HashMap is used
		// afterwards.
		db.close();

		// Slot 0 takes key 1 whatever the formation. A key absent from the stored map puts null
		// here, because HashMap.get returns null for it.
		slotPlayerIds.put(0, map.get(1));
		if (slot1) {
			// Reading key 2 directly here gives the same result as map.get(index), since index is
			// still 2 when slot 1 is the first active slot.
			slotPlayerIds.put(1, map.get(2));
			index++;
		}
		if (slot2) {
			slotPlayerIds.put(2, map.get(index));
			index++;
		}
		if (slot3) {
			slotPlayerIds.put(3, map.get(index));
			index++;
		}
		if (slot4) {
			slotPlayerIds.put(4, map.get(index));
			index++;
		}
		if (slot5) {
			slotPlayerIds.put(5, map.get(index));
			index++;
		}
		if (slot6) {
			slotPlayerIds.put(6, map.get(index));
			index++;
		}
		if (slot7) {
			slotPlayerIds.put(7, map.get(index));
			index++;
		}
		if (slot8) {
			slotPlayerIds.put(8, map.get(index));
			index++;
		}
		if (slot9) {
			slotPlayerIds.put(9, map.get(index));
			index++;
		}
		if (slot10) {
			slotPlayerIds.put(10, map.get(index));
			index++;
		}
		if (slot11) {
			slotPlayerIds.put(11, map.get(index));
			index++;
		}
		if (slot12) {
			slotPlayerIds.put(12, map.get(index));
			index++;
		}
		if (slot13) {
			slotPlayerIds.put(13, map.get(index));
			index++;
		}
		if (slot14) {
			slotPlayerIds.put(14, map.get(index));
			index++;
		}
		if (slot15) {
			slotPlayerIds.put(15, map.get(index));
			index++;
		}
		if (slot16) {
			slotPlayerIds.put(16, map.get(index));
			index++;
		}
		if (slot17) {
			slotPlayerIds.put(17, map.get(index));
			index++;
		}
		if (slot18) {
			slotPlayerIds.put(18, map.get(index));
			index++;
		}
		if (slot19) {
			slotPlayerIds.put(19, map.get(index));
			index++;
		}
		if (slot20) {
			slotPlayerIds.put(20, map.get(index));
			index++;
		}
		if (slot21) {
			slotPlayerIds.put(21, map.get(index));
			index++;
		}
		if (slot22) {
			slotPlayerIds.put(22, map.get(index));
			index++;
		}
		if (slot23) {
			slotPlayerIds.put(23, map.get(index));
			index++;
		}
		if (slot24) {
			slotPlayerIds.put(24, map.get(index));
			index++;
		}
		if (slot25) {
			// This is the last slot, so index is not advanced.
			slotPlayerIds.put(25, map.get(index));
		}

		// load the players for the stored ids
		PlayerDatabase db2 = new PlayerDatabase(getActivity());
		// This call replaces the whole map rather than merging into it, so players held before,
		// for example from an earlier view, are dropped. The bind methods then work from this
		// result.
		slotPlayers = db2.getPlayersBySlot(slotPlayerIds);
		db2.close();
	}


	/**
	 * Stops the shake on each view whose animation has started and not yet ended. Views whose
	 * getAnime returns null, or whose animation has finished, are left alone. It is called at the
	 * start of each position tap, so the shaking that marked swap targets ends.
	 */
	private void stopPositionAnimations() {
		Animation a1 = view_pos1.getAnime();
		Animation a2 = view_pos2.getAnime();
		Animation a3 = view_pos3.getAnime();
		Animation a4 = view_pos4.getAnime();
		Animation a5 = view_pos5.getAnime();

		Animation a6 = view_pos6.getAnime();
		Animation a7 = view_pos7.getAnime();
		Animation a8 = view_pos8.getAnime();
		Animation a9 = view_pos9.getAnime();
		Animation a10 = view_pos10.getAnime();

		Animation a11 = view_pos11.getAnime();
		Animation a12 = view_pos12.getAnime();
		Animation a13 = view_pos13.getAnime();
		Animation a14 = view_pos14.getAnime();
		Animation a15 = view_pos15.getAnime();

		Animation a16 = view_pos16.getAnime();
		Animation a17 = view_pos17.getAnime();
		Animation a18 = view_pos18.getAnime();
		Animation a19 = view_pos19.getAnime();
		Animation a20 = view_pos20.getAnime();

		Animation a21 = view_pos21.getAnime();
		Animation a22 = view_pos22.getAnime();
		Animation a23 = view_pos23.getAnime();
		Animation a24 = view_pos24.getAnime();
		Animation a25 = view_pos25.getAnime();

		// The null test comes first because calling hasStarted on a null Animation would throw.
		// The hasStarted/hasEnded pair limits stopShake to an animation that is still running.
		if (a1 != null)
			if (a1.hasStarted() && !a1.hasEnded())
				view_pos1.stopShake();

		if (a2 != null)
			if (a2.hasStarted() && !a2.hasEnded())
				view_pos2.stopShake();

		if (a3 != null)
			if (a3.hasStarted() && !a3.hasEnded())
				view_pos3.stopShake();

		if (a4 != null)
			if (a4.hasStarted() && !a4.hasEnded())
				view_pos4.stopShake();

		if (a5 != null)
			if (a5.hasStarted() && !a5.hasEnded())
				view_pos5.stopShake();


		if (a6 != null)
			if (a6.hasStarted() && !a6.hasEnded())
				view_pos6.stopShake();

		if (a7 != null)
			if (a7.hasStarted() && !a7.hasEnded())
				view_pos7.stopShake();

		if (a8 != null)
			if (a8.hasStarted() && !a8.hasEnded())
				view_pos8.stopShake();

		if (a9 != null)
			if (a9.hasStarted() && !a9.hasEnded())
				view_pos9.stopShake();

		if (a10 != null)
			if (a10.hasStarted() && !a10.hasEnded())
				view_pos10.stopShake();


		if (a11 != null)
			if (a11.hasStarted() && !a11.hasEnded())
				view_pos11.stopShake();

		if (a12 != null)
			if (a12.hasStarted() && !a12.hasEnded())
				view_pos12.stopShake();

		if (a13 != null)
			if (a13.hasStarted() && !a13.hasEnded())
				view_pos13.stopShake();

		if (a14 != null)
			if (a14.hasStarted() && !a14.hasEnded())
				view_pos14.stopShake();

		if (a15 != null)
			if (a15.hasStarted() && !a15.hasEnded())
				view_pos15.stopShake();


		if (a16 != null)
			if (a16.hasStarted() && !a16.hasEnded())
				view_pos16.stopShake();

		if (a17 != null)
			if (a17.hasStarted() && !a17.hasEnded())
				view_pos17.stopShake();

		if (a18 != null)
			if (a18.hasStarted() && !a18.hasEnded())
				view_pos18.stopShake();

		if (a19 != null)
			if (a19.hasStarted() && !a19.hasEnded())
				view_pos19.stopShake();

		if (a20 != null)
			if (a20.hasStarted() && !a20.hasEnded())
				view_pos20.stopShake();

		if (a21 != null)
			if (a21.hasStarted() && !a21.hasEnded())
				view_pos21.stopShake();

		if (a22 != null)
			if (a22.hasStarted() && !a22.hasEnded())
				view_pos22.stopShake();

		if (a23 != null)
			if (a23.hasStarted() && !a23.hasEnded())
				view_pos23.stopShake();

		if (a24 != null)
			if (a24.hasStarted() && !a24.hasEnded())
				view_pos24.stopShake();

		if (a25 != null)
			if (a25.hasStarted() && !a25.hasEnded())
				view_pos25.stopShake();
	}

	/**
	 * Takes the lowest-numbered l_slot flag that is set as the source and exchanges the players of
	 * that slot and destslot in both maps. It then clears the flag and writes slotPlayerIds to the
	 * lineup table. For example, with l_slot7 set and destslot 12, the player from 12 moves to 7
	 * and the player from 7 moves to 12. If no flag is set, both maps stay unchanged. Tapping the
	 * source itself reads the same player twice and only clears the flag.
	 */
	private void swapSlotPlayer(int destslot) {
		if (l_slot1) {
			// Both players are read before either put. Reading one after the first put would see
			// the player that had just been moved.
			Player player = slotPlayers.get(destslot);
			Player temp = slotPlayers.get(1);
			slotPlayers.put(1, player);
			slotPlayers.put(destslot, temp);
			// The squad numbers are taken from the moved players themselves, which keeps
			// slotPlayerIds keyed exactly like slotPlayers.
			slotPlayerIds.put(1, player.getSquadNumber());
			slotPlayerIds.put(destslot, temp.getSquadNumber());
			// Clearing the flag ends the pending swap. Because of the else-if chain, only this one
			// flag is cleared even if a second long press set another.
			l_slot1 = false;
		} else if (l_slot2) {
			Player player = slotPlayers.get(destslot);
			Player temp = slotPlayers.get(2);
			slotPlayers.put(2, player);
			slotPlayers.put(destslot, temp);
			slotPlayerIds.put(2, player.getSquadNumber());
			slotPlayerIds.put(destslot, temp.getSquadNumber());
			l_slot2 = false;
		} else if (l_slot3) {
			Player player = slotPlayers.get(destslot);
			Player temp = slotPlayers.get(3);
			slotPlayers.put(3, player);
			slotPlayers.put(destslot, temp);
			slotPlayerIds.put(3, player.getSquadNumber());
			slotPlayerIds.put(destslot, temp.getSquadNumber());
			l_slot3 = false;
		} else if (l_slot4) {
			Player player = slotPlayers.get(destslot);
			Player temp = slotPlayers.get(4);
			slotPlayers.put(4, player);
			slotPlayers.put(destslot, temp);
			slotPlayerIds.put(4, player.getSquadNumber());
			slotPlayerIds.put(destslot, temp.getSquadNumber());
			l_slot4 = false;
		} else if (l_slot5) {
			Player player = slotPlayers.get(destslot);
			Player temp = slotPlayers.get(5);
			slotPlayers.put(5, player);
			slotPlayers.put(destslot, temp);
			slotPlayerIds.put(5, player.getSquadNumber());
			slotPlayerIds.put(destslot, temp.getSquadNumber());
			l_slot5 = false;
		} else if (l_slot6) {
			Player player = slotPlayers.get(destslot);
			Player temp = slotPlayers.get(6);
			slotPlayers.put(6, player);
			slotPlayers.put(destslot, temp);
			slotPlayerIds.put(6, player.getSquadNumber());
			slotPlayerIds.put(destslot, temp.getSquadNumber());
			l_slot6 = false;
		} else if (l_slot7) {
			Player player = slotPlayers.get(destslot);
			Player temp = slotPlayers.get(7);
			slotPlayers.put(7, player);
			slotPlayers.put(destslot, temp);
			slotPlayerIds.put(7, player.getSquadNumber());
			slotPlayerIds.put(destslot, temp.getSquadNumber());
			l_slot7 = false;
		} else if (l_slot8) {
			Player player = slotPlayers.get(destslot);
			Player temp = slotPlayers.get(8);
			slotPlayers.put(8, player);
			slotPlayers.put(destslot, temp);
			slotPlayerIds.put(8, player.getSquadNumber());
			slotPlayerIds.put(destslot, temp.getSquadNumber());
			l_slot8 = false;
		} else if (l_slot9) {
			Player player = slotPlayers.get(destslot);
			Player temp = slotPlayers.get(9);
			slotPlayers.put(9, player);
			slotPlayers.put(destslot, temp);
			slotPlayerIds.put(9, player.getSquadNumber());
			slotPlayerIds.put(destslot, temp.getSquadNumber());
			l_slot9 = false;
		} else if (l_slot10) {
			Player player = slotPlayers.get(destslot);
			Player temp = slotPlayers.get(10);
			slotPlayers.put(10, player);
			slotPlayers.put(destslot, temp);
			slotPlayerIds.put(10, player.getSquadNumber());
			slotPlayerIds.put(destslot, temp.getSquadNumber());
			l_slot10 = false;
		} else if (l_slot11) {
			Player player = slotPlayers.get(destslot);
			Player temp = slotPlayers.get(11);
			slotPlayers.put(11, player);
			slotPlayers.put(destslot, temp);
			slotPlayerIds.put(11, player.getSquadNumber());
			slotPlayerIds.put(destslot, temp.getSquadNumber());
			l_slot11 = false;
		} else if (l_slot12) {
			Player player = slotPlayers.get(destslot);
			Player temp = slotPlayers.get(12);
			slotPlayers.put(12, player);
			slotPlayers.put(destslot, temp);
			slotPlayerIds.put(12, player.getSquadNumber());
			slotPlayerIds.put(destslot, temp.getSquadNumber());
			l_slot12 = false;
		} else if (l_slot13) {
			Player player = slotPlayers.get(destslot);
			Player temp = slotPlayers.get(13);
			slotPlayers.put(13, player);
			slotPlayers.put(destslot, temp);
			slotPlayerIds.put(13, player.getSquadNumber());
			slotPlayerIds.put(destslot, temp.getSquadNumber());
			l_slot13 = false;
		} else if (l_slot14) {
			Player player = slotPlayers.get(destslot);
			Player temp = slotPlayers.get(14);
			slotPlayers.put(14, player);
			slotPlayers.put(destslot, temp);
			slotPlayerIds.put(14, player.getSquadNumber());
			slotPlayerIds.put(destslot, temp.getSquadNumber());
			l_slot14 = false;
		} else if (l_slot15) {
			Player player = slotPlayers.get(destslot);
			Player temp = slotPlayers.get(15);
			slotPlayers.put(15, player);
			slotPlayers.put(destslot, temp);
			slotPlayerIds.put(15, player.getSquadNumber());
			slotPlayerIds.put(destslot, temp.getSquadNumber());
			l_slot15 = false;
		} else if (l_slot16) {
			Player player = slotPlayers.get(destslot);
			Player temp = slotPlayers.get(16);
			slotPlayers.put(16, player);
			slotPlayers.put(destslot, temp);
			slotPlayerIds.put(16, player.getSquadNumber());
			slotPlayerIds.put(destslot, temp.getSquadNumber());
			l_slot16 = false;
		} else if (l_slot17) {
			Player player = slotPlayers.get(destslot);
			Player temp = slotPlayers.get(17);
			slotPlayers.put(17, player);
			slotPlayers.put(destslot, temp);
			slotPlayerIds.put(17, player.getSquadNumber());
			slotPlayerIds.put(destslot, temp.getSquadNumber());
			l_slot17 = false;
		} else if (l_slot18) {
			Player player = slotPlayers.get(destslot);
			Player temp = slotPlayers.get(18);
			slotPlayers.put(18, player);
			slotPlayers.put(destslot, temp);
			slotPlayerIds.put(18, player.getSquadNumber());
			slotPlayerIds.put(destslot, temp.getSquadNumber());
			l_slot18 = false;
		} else if (l_slot19) {
			Player player = slotPlayers.get(destslot);
			Player temp = slotPlayers.get(19);
			slotPlayers.put(19, player);
			slotPlayers.put(destslot, temp);
			slotPlayerIds.put(19, player.getSquadNumber());
			slotPlayerIds.put(destslot, temp.getSquadNumber());
			l_slot19 = false;
		} else if (l_slot20) {
			Player player = slotPlayers.get(destslot);
			Player temp = slotPlayers.get(20);
			slotPlayers.put(20, player);
			slotPlayers.put(destslot, temp);
			slotPlayerIds.put(20, player.getSquadNumber());
			slotPlayerIds.put(destslot, temp.getSquadNumber());
			l_slot20 = false;
		} else if (l_slot21) {
			Player player = slotPlayers.get(destslot);
			Player temp = slotPlayers.get(21);
			slotPlayers.put(21, player);
			slotPlayers.put(destslot, temp);
			slotPlayerIds.put(21, player.getSquadNumber());
			slotPlayerIds.put(destslot, temp.getSquadNumber());
			l_slot21 = false;
		} else if (l_slot22) {
			Player player = slotPlayers.get(destslot);
			Player temp = slotPlayers.get(22);
			slotPlayers.put(22, player);
			slotPlayers.put(destslot, temp);
			slotPlayerIds.put(22, player.getSquadNumber());
			slotPlayerIds.put(destslot, temp.getSquadNumber());
			l_slot22 = false;
		} else if (l_slot23) {
			Player player = slotPlayers.get(destslot);
			Player temp = slotPlayers.get(23);
			slotPlayers.put(23, player);
			slotPlayers.put(destslot, temp);
			slotPlayerIds.put(23, player.getSquadNumber());
			slotPlayerIds.put(destslot, temp.getSquadNumber());
			l_slot23 = false;
		} else if (l_slot24) {
			Player player = slotPlayers.get(destslot);
			Player temp = slotPlayers.get(24);
			slotPlayers.put(24, player);
			slotPlayers.put(destslot, temp);
			slotPlayerIds.put(24, player.getSquadNumber());
			slotPlayerIds.put(destslot, temp.getSquadNumber());
			l_slot24 = false;
		} else if (l_slot25) {
			Player player = slotPlayers.get(destslot);
			Player temp = slotPlayers.get(25);
			slotPlayers.put(25, player);
			slotPlayers.put(destslot, temp);
			slotPlayerIds.put(25, player.getSquadNumber());
			slotPlayerIds.put(destslot, temp.getSquadNumber());
			l_slot25 = false;
		}

		// This write runs on every position tap, whether or not a swap took place. Within this
		// class it is the only place the lineup table is written.
		LineupDatabaseHelper db = new LineupDatabaseHelper(getActivity());
		db.updateLineup(slotPlayerIds);
		db.close();
	}

	/**
	 * Shakes every active position except the long-pressed one, marking the places the picked
	 * player can move to. onLongClick sets the l_slot flag before calling this, so the pressed
	 * view stays still. Inactive slots are skipped because their views are hidden.
	 */
	private void refreshPositionViews() {
		if (slot1)
			if (!l_slot1)
				view_pos1.startShake(getActivity());

		if (slot2)
			if (!l_slot2)
				view_pos2.startShake(getActivity());

		if (slot3)
			if (!l_slot3)
				view_pos3.startShake(getActivity());

		if (slot4)
			if (!l_slot4)
				view_pos4.startShake(getActivity());

		if (slot5)
			if (!l_slot5)
				view_pos5.startShake(getActivity());

		if (slot6)
			if (!l_slot6)
				view_pos6.startShake(getActivity());

		if (slot7)
			if (!l_slot7)
				view_pos7.startShake(getActivity());

		if (slot8)
			if (!l_slot8)
				view_pos8.startShake(getActivity());

		if (slot9)
			if (!l_slot9)
				view_pos9.startShake(getActivity());

		if (slot10)
			if (!l_slot10)
				view_pos10.startShake(getActivity());

		if (slot11)
			if (!l_slot11)
				view_pos11.startShake(getActivity());

		if (slot12)
			if (!l_slot12)
				view_pos12.startShake(getActivity());

		if (slot13)
			if (!l_slot13)
				view_pos13.startShake(getActivity());

		if (slot14)
			if (!l_slot14)
				view_pos14.startShake(getActivity());

		if (slot15)
			if (!l_slot15)
				view_pos15.startShake(getActivity());

		if (slot16)
			if (!l_slot16)
				view_pos16.startShake(getActivity());

		if (slot17)
			if (!l_slot17)
				view_pos17.startShake(getActivity());

		if (slot18)
			if (!l_slot18)
				view_pos18.startShake(getActivity());

		if (slot19)
			if (!l_slot19)
				view_pos19.startShake(getActivity());

		if (slot20)
			if (!l_slot20)
				view_pos20.startShake(getActivity());

		if (slot21)
			if (!l_slot21)
				view_pos21.startShake(getActivity());

		if (slot22)
			if (!l_slot22)
				view_pos22.startShake(getActivity());

		if (slot23)
			if (!l_slot23)
				view_pos23.startShake(getActivity());

		if (slot24)
			if (!l_slot24)
				view_pos24.startShake(getActivity());

		if (slot25)
			if (!l_slot25)
				view_pos25.startShake(getActivity());
	}

	/**
	 * Moves the current players onto the slots of a newly chosen formation while keeping their
	 * order. It collects slot 0 and then the non-null players of keys 1–25 in ascending order,
	 * clears the map, puts slot 0 back and hands the rest out to the active slots in ascending
	 * order. The number of players must reach the number of active slots, which is ten for every
	 * index, or temp.get throws IndexOutOfBoundsException.
	 */
	private void compactSlotPlayers() {
		int index = 1;
		ArrayList<Player> temp = new ArrayList<>();
		// Slot 0 is added without a null test, so it is always element 0 and returns to key 0
		// unchanged.
		temp.add(slotPlayers.get(0));
		// Keys 1–25 are read without regard to the flags, because the flags already describe the
		// new formation while the keys still hold the old one.
		if (slotPlayers.get(1) != null) temp.add(slotPlayers.get(1));
		if (slotPlayers.get(2) != null) temp.add(slotPlayers.get(2));
		if (slotPlayers.get(3) != null) temp.add(slotPlayers.get(3));
		if (slotPlayers.get(4) != null) temp.add(slotPlayers.get(4));
		if (slotPlayers.get(5) != null) temp.add(slotPlayers.get(5));
		if (slotPlayers.get(6) != null) temp.add(slotPlayers.get(6));
		if (slotPlayers.get(7) != null) temp.add(slotPlayers.get(7));
		if (slotPlayers.get(8) != null) temp.add(slotPlayers.get(8));
		if (slotPlayers.get(9) != null) temp.add(slotPlayers.get(9));
		if (slotPlayers.get(10) != null) temp.add(slotPlayers.get(10));
		if (slotPlayers.get(11) != null) temp.add(slotPlayers.get(11));
		if (slotPlayers.get(12) != null) temp.add(slotPlayers.get(12));
		if (slotPlayers.get(13) != null) temp.add(slotPlayers.get(13));
		if (slotPlayers.get(14) != null) temp.add(slotPlayers.get(14));
		if (slotPlayers.get(15) != null) temp.add(slotPlayers.get(15));
		if (slotPlayers.get(16) != null) temp.add(slotPlayers.get(16));
		if (slotPlayers.get(17) != null) temp.add(slotPlayers.get(17));
		if (slotPlayers.get(18) != null) temp.add(slotPlayers.get(18));
		if (slotPlayers.get(19) != null) temp.add(slotPlayers.get(19));
		if (slotPlayers.get(20) != null) temp.add(slotPlayers.get(20));
		if (slotPlayers.get(21) != null) temp.add(slotPlayers.get(21));
		if (slotPlayers.get(22) != null) temp.add(slotPlayers.get(22));
		if (slotPlayers.get(23) != null) temp.add(slotPlayers.get(23));
		if (slotPlayers.get(24) != null) temp.add(slotPlayers.get(24));
		if (slotPlayers.get(25) != null) temp.add(slotPlayers.get(25));

		// Clearing the map drops the old keys, so a player whose old slot is no longer active does
		// not remain under a stale key.
		slotPlayers.clear();
		slotPlayers.put(0, temp.get(0));

		// Active slots take entries from index 1 onward. For example, going from formation 0
		// (slots 1, 2, 4, 5, 11, 12, 14, 15, 22, 24) to 21 (1–5, 11, 12, 14, 15, 23), the player
		// from 4 moves to 3, the one from 11 to 5, and the one from 24 to 23.
		if (slot1) {
			slotPlayers.put(1, temp.get(index));
			index++;
		}
		if (slot2) {
			slotPlayers.put(2, temp.get(index));
			index++;
		}
		if (slot3) {
			slotPlayers.put(3, temp.get(index));
			index++;
		}
		if (slot4) {
			slotPlayers.put(4, temp.get(index));
			index++;
		}
		if (slot5) {
			slotPlayers.put(5, temp.get(index));
			index++;
		}
		if (slot6) {
			slotPlayers.put(6, temp.get(index));
			index++;
		}
		if (slot7) {
			slotPlayers.put(7, temp.get(index));
			index++;
		}
		if (slot8) {
			slotPlayers.put(8, temp.get(index));
			index++;
		}
		if (slot9) {
			slotPlayers.put(9, temp.get(index));
			index++;
		}
		if (slot10) {
			slotPlayers.put(10, temp.get(index));
			index++;
		}
		if (slot11) {
			slotPlayers.put(11, temp.get(index));
			index++;
		}
		if (slot12) {
			slotPlayers.put(12, temp.get(index));
			index++;
		}
		if (slot13) {
			slotPlayers.put(13, temp.get(index));
			index++;
		}
		if (slot14) {
			slotPlayers.put(14, temp.get(index));
			index++;
		}
		if (slot15) {
			slotPlayers.put(15, temp.get(index));
			index++;
		}
		if (slot16) {
			slotPlayers.put(16, temp.get(index));
			index++;
		}
		if (slot17) {
			slotPlayers.put(17, temp.get(index));
			index++;
		}
		if (slot18) {
			slotPlayers.put(18, temp.get(index));
			index++;
		}
		if (slot19) {
			slotPlayers.put(19, temp.get(index));
			index++;
		}
		if (slot20) {
			slotPlayers.put(20, temp.get(index));
			index++;
		}
		if (slot21) {
			slotPlayers.put(21, temp.get(index));
			index++;
		}
		if (slot22) {
			slotPlayers.put(22, temp.get(index));
			index++;
		}
		if (slot23) {
			slotPlayers.put(23, temp.get(index));
			index++;
		}
		if (slot24) {
			slotPlayers.put(24, temp.get(index));
			index++;
		}
		if (slot25) {
			slotPlayers.put(25, temp.get(index));
		}

		// The id map is rebuilt from the new player map, so both maps end up with identical keys
		// after a formation change.
		slotPlayerIds.clear();
		for (Map.Entry<Integer, Player> entry : slotPlayers.entrySet()) {
			slotPlayerIds.put(entry.getKey(), entry.getValue().getSquadNumber());
		}
	}

	/**
	 * Turns on the slot flags for the current formation using three tables, one each for slots
	 * 1–5, 6–20 and 21–25, and then redistributes the existing players. It is used on formation
	 * changes after resetPositionViews has cleared the flags, because it only ever sets flags to
	 * true. For indexes 0–6 the totals are 4 + 4 + 2 = 10, for 14–20 they are 4 + 5 + 1 = 10, and
	 * for 49 they are 4 + 2 + 4 = 10.
	 */
	private void setFormationSlots() {
		// This table sets slots 1–5. Indexes 0–20 and 49 get slots 1, 2, 4 and 5, indexes 21–34
		// get all five, and indexes 35–48 get slots 2, 3 and 4. An index outside these lists sets
		// none of them.
		switch (formation) {
			case 0:
			case 1:
			case 2:
			case 3:
			case 4:
			case 5:
			case 6:
			case 7:
			case 8:
			case 9:
			case 10:
			case 11:
			case 12:
			case 13:
			case 14:
			case 15:
			case 16:
			case 17:
			case 18:
			case 19:
			case 20:
			case 49:
				slot1 = true;
				slot2 = true;
				slot4 = true;
				slot5 = true;
				break;
			case 21:
			case 22:
			case 23:
			case 24:
			case 25:
			case 26:
			case 27:
			case 28:
			case 29:
			case 30:
			case 31:
			case 32:
			case 33:
			case 34:
				slot1 = true;
				slot2 = true;
				slot3 = true;
				slot4 = true;
				slot5 = true;
				break;
			case 35:
			case 36:
			case 37:
			case 38:
			case 39:
			case 40:
			case 41:
			case 42:
			case 43:
			case 44:
			case 45:
			case 46:
			case 47:
			case 48:
				slot2 = true;
				slot3 = true;
				slot4 = true;
				break;
		}

		// This table sets slots 6–20. Index 34, and any index not listed, falls to the default of
		// slots 17, 8 and 19, the same set as index 13.
		switch (formation) {
			case 49:
				slot12 = true;
				slot14 = true;

				break;


			case 35:
				slot6 = true;
				slot7 = true;
				slot18 = true;
				slot9 = true;
				slot10 = true;

				break;
			case 36:
				slot6 = true;
				slot12 = true;
				slot18 = true;
				slot14 = true;
				slot10 = true;

				break;
			case 37:
				slot6 = true;
				slot12 = true;
				slot8 = true;
				slot14 = true;
				slot10 = true;

				break;
			case 38:
				slot6 = true;
				slot17 = true;
				slot8 = true;
				slot19 = true;
				slot10 = true;

				break;
			case 39:
				slot11 = true;
				slot12 = true;
				slot18 = true;
				slot14 = true;
				slot15 = true;

				break;
			case 40:
				slot11 = true;
				slot7 = true;
				slot18 = true;
				slot9 = true;
				slot15 = true;

				break;
			case 41:
				slot11 = true;
				slot17 = true;
				slot8 = true;
				slot19 = true;
				slot15 = true;

				break;
			case 42:
				slot11 = true;
				slot12 = true;
				slot14 = true;
				slot15 = true;

				break;
			case 43:
				slot17 = true;
				slot7 = true;
				slot9 = true;
				slot19 = true;

				break;
			case 44:
				slot11 = true;
				slot8 = true;
				slot18 = true;
				slot15 = true;

				break;
			case 45:
				slot6 = true;
				slot8 = true;
				slot18 = true;
				slot10 = true;

				break;
			case 46:
				slot6 = true;
				slot12 = true;
				slot14 = true;
				slot10 = true;

				break;
			case 47:
				slot11 = true;
				slot7 = true;
				slot9 = true;
				slot15 = true;

				break;
			case 48:
				slot12 = true;
				slot8 = true;
				slot18 = true;
				slot14 = true;

				break;
			case 0:
				slot11 = true;
				slot12 = true;
				slot14 = true;
				slot15 = true;

				break;

			case 1:
				slot16 = true;
				slot7 = true;
				slot9 = true;
				slot20 = true;

				break;
			case 2:
				slot11 = true;
				slot8 = true;
				slot18 = true;
				slot15 = true;

				break;
			case 3:
				slot16 = true;
				slot8 = true;
				slot18 = true;
				slot20 = true;

				break;
			case 4:
				slot16 = true;
				slot12 = true;
				slot14 = true;
				slot20 = true;

				break;
			case 5:
				slot11 = true;
				slot7 = true;
				slot9 = true;
				slot15 = true;

				break;
			case 6:
				slot12 = true;
				slot8 = true;
				slot18 = true;
				slot14 = true;

				break;
			case 7:
				slot12 = true;
				slot13 = true;
				slot14 = true;

				break;
			case 8:
				slot12 = true;
				slot8 = true;
				slot14 = true;

				break;
			case 9:
				slot12 = true;
				slot18 = true;
				slot14 = true;

				break;
			case 10:
				slot7 = true;
				slot18 = true;
				slot9 = true;

				break;
			case 11:
				slot7 = true;
				slot13 = true;
				slot9 = true;

				break;
			case 12:
				slot17 = true;
				slot13 = true;
				slot19 = true;

				break;
			case 13:
				slot17 = true;
				slot8 = true;
				slot19 = true;

				break;
			case 14:
				slot16 = true;
				slot7 = true;
				slot18 = true;
				slot9 = true;
				slot20 = true;

				break;
			case 15:
				slot16 = true;
				slot12 = true;
				slot18 = true;
				slot14 = true;
				slot20 = true;

				break;
			case 16:
				slot16 = true;
				slot12 = true;
				slot8 = true;
				slot14 = true;
				slot20 = true;

				break;
			case 17:
				slot11 = true;
				slot12 = true;
				slot8 = true;
				slot14 = true;
				slot15 = true;

				break;
			case 18:
				slot11 = true;
				slot12 = true;
				slot18 = true;
				slot14 = true;
				slot15 = true;

				break;
			case 19:
				slot11 = true;
				slot7 = true;
				slot18 = true;
				slot9 = true;
				slot15 = true;

				break;
			case 20:
				slot11 = true;
				slot17 = true;
				slot8 = true;
				slot19 = true;
				slot15 = true;

				break;
			case 21:
				slot11 = true;
				slot12 = true;
				slot14 = true;
				slot15 = true;

				break;

			case 22:
				slot16 = true;
				slot7 = true;
				slot9 = true;
				slot20 = true;

				break;
			case 23:
				slot11 = true;
				slot8 = true;
				slot18 = true;
				slot15 = true;

				break;
			case 24:
				slot16 = true;
				slot8 = true;
				slot18 = true;
				slot20 = true;

				break;
			case 25:
				slot16 = true;
				slot12 = true;
				slot14 = true;
				slot20 = true;

				break;
			case 26:
				slot11 = true;
				slot7 = true;
				slot9 = true;
				slot15 = true;

				break;
			case 27:
				slot12 = true;
				slot8 = true;
				slot18 = true;
				slot14 = true;

				break;
			case 28:
				slot12 = true;
				slot13 = true;
				slot14 = true;

				break;
			case 29:
				slot12 = true;
				slot8 = true;
				slot14 = true;

				break;
			case 30:
				slot12 = true;
				slot18 = true;
				slot14 = true;

				break;
			case 31:
				slot7 = true;
				slot18 = true;
				slot9 = true;

				break;
			case 32:
				slot7 = true;
				slot13 = true;
				slot9 = true;

				break;
			case 33:
				slot17 = true;
				slot13 = true;
				slot19 = true;

				break;
			default:
				slot17 = true;
				slot8 = true;
				slot19 = true;

				break;
		}


		// This table sets slots 21–25. Index 49 gets four slots. Indexes 0–6 and 28–41 get slots
		// 22 and 24. Indexes 7–13 and 42–48 get 21, 23 and 25. The remaining indexes, 14–27, get
		// only slot 23.
		switch (formation) {

			case 49:
				slot21 = true;
				slot22 = true;
				slot24 = true;
				slot25 = true;
				break;

			case 0:
			case 1:
			case 2:
			case 3:
			case 4:
			case 5:
			case 6:
			case 28:
			case 29:
			case 30:
			case 31:
			case 32:
			case 33:
			case 34:
			case 35:
			case 36:
			case 37:
			case 38:
			case 39:
			case 40:
			case 41:
				slot22 = true;
				slot24 = true;
				break;

			case 7:
			case 8:
			case 9:
			case 10:
			case 11:
			case 12:
			case 13:
			case 42:
			case 43:
			case 44:
			case 45:
			case 46:
			case 47:
			case 48:
				slot21 = true;
				slot23 = true;
				slot25 = true;
				break;

			default:
				slot23 = true;
		}

		// This call must come last, because it reads the flags just set to decide where each
		// player goes.
		compactSlotPlayers();
	}

	/**
	 * Contains the same three tables as setFormationSlots but skips the compaction step. It serves
	 * the first display, when applyStoredSquad fills the slots from the lineup table instead of
	 * moving players already on screen. Any change to one copy of the tables needs the same change
	 * in the other, since both decide which slots a formation uses.
	 */
	private void initFormationSlots() {
		switch (formation) {
			case 0:
			case 1:
			case 2:
			case 3:
			case 4:
			case 5:
			case 6:
			case 7:
			case 8:
			case 9:
			case 10:
			case 11:
			case 12:
			case 13:
			case 14:
			case 15:
			case 16:
			case 17:
			case 18:
			case 19:
			case 20:
			case 49:
				slot1 = true;
				slot2 = true;
				slot4 = true;
				slot5 = true;
				break;
			case 21:
			case 22:
			case 23:
			case 24:
			case 25:
			case 26:
			case 27:
			case 28:
			case 29:
			case 30:
			case 31:
			case 32:
			case 33:
			case 34:
				slot1 = true;
				slot2 = true;
				slot3 = true;
				slot4 = true;
				slot5 = true;
				break;
			case 35:
			case 36:
			case 37:
			case 38:
			case 39:
			case 40:
			case 41:
			case 42:
			case 43:
			case 44:
			case 45:
			case 46:
			case 47:
			case 48:
				slot2 = true;
				slot3 = true;
				slot4 = true;
				break;
		}

		// This is the midfield table. It must match the one in setFormationSlots case by case,
		// including the default for index 34.
		switch (formation) {
			case 49:

				slot12 = true;
				slot14 = true;
				break;

			case 35:
				slot6 = true;
				slot7 = true;
				slot18 = true;
				slot9 = true;
				slot10 = true;

				break;
			case 36:
				slot6 = true;
				slot12 = true;
				slot18 = true;
				slot14 = true;
				slot10 = true;

				break;
			case 37:
				slot6 = true;
				slot12 = true;
				slot8 = true;
				slot14 = true;
				slot10 = true;

				break;
			case 38:
				slot6 = true;
				slot17 = true;
				slot8 = true;
				slot19 = true;
				slot10 = true;

				break;
			case 39:
				slot11 = true;
				slot12 = true;
				slot18 = true;
				slot14 = true;
				slot15 = true;

				break;
			case 40:
				slot11 = true;
				slot7 = true;
				slot18 = true;
				slot9 = true;
				slot15 = true;

				break;
			case 41:
				slot11 = true;
				slot17 = true;
				slot8 = true;
				slot19 = true;
				slot15 = true;

				break;
			case 42:
				slot11 = true;
				slot12 = true;
				slot14 = true;
				slot15 = true;

				break;
			case 43:
				slot17 = true;
				slot7 = true;
				slot9 = true;
				slot19 = true;

				break;
			case 44:
				slot11 = true;
				slot8 = true;
				slot18 = true;
				slot15 = true;

				break;
			case 45:
				slot6 = true;
				slot8 = true;
				slot18 = true;
				slot10 = true;

				break;
			case 46:
				slot6 = true;
				slot12 = true;
				slot14 = true;
				slot10 = true;

				break;
			case 47:
				slot11 = true;
				slot7 = true;
				slot9 = true;
				slot15 = true;

				break;
			case 48:
				slot12 = true;
				slot8 = true;
				slot18 = true;
				slot14 = true;

				break;
			case 0:
				slot11 = true;
				slot12 = true;
				slot14 = true;
				slot15 = true;

				break;

			case 1:
				slot16 = true;
				slot7 = true;
				slot9 = true;
				slot20 = true;

				break;
			case 2:
				slot11 = true;
				slot8 = true;
				slot18 = true;
				slot15 = true;

				break;
			case 3:
				slot16 = true;
				slot8 = true;
				slot18 = true;
				slot20 = true;

				break;
			case 4:
				slot16 = true;
				slot12 = true;
				slot14 = true;
				slot20 = true;

				break;
			case 5:
				slot11 = true;
				slot7 = true;
				slot9 = true;
				slot15 = true;

				break;
			case 6:
				slot12 = true;
				slot8 = true;
				slot18 = true;
				slot14 = true;

				break;
			case 7:
				slot12 = true;
				slot13 = true;
				slot14 = true;

				break;
			case 8:
				slot12 = true;
				slot8 = true;
				slot14 = true;

				break;
			case 9:
				slot12 = true;
				slot18 = true;
				slot14 = true;

				break;
			case 10:
				slot7 = true;
				slot18 = true;
				slot9 = true;

				break;
			case 11:
				slot7 = true;
				slot13 = true;
				slot9 = true;

				break;
			case 12:
				slot17 = true;
				slot13 = true;
				slot19 = true;

				break;
			case 13:
				slot17 = true;
				slot8 = true;
				slot19 = true;

				break;
			case 14:
				slot16 = true;
				slot7 = true;
				slot18 = true;
				slot9 = true;
				slot20 = true;

				break;
			case 15:
				slot16 = true;
				slot12 = true;
				slot18 = true;
				slot14 = true;
				slot20 = true;

				break;
			case 16:
				slot16 = true;
				slot12 = true;
				slot8 = true;
				slot14 = true;
				slot20 = true;

				break;
			case 17:
				slot11 = true;
				slot12 = true;
				slot8 = true;
				slot14 = true;
				slot15 = true;

				break;
			case 18:
				slot11 = true;
				slot12 = true;
				slot18 = true;
				slot14 = true;
				slot15 = true;

				break;
			case 19:
				slot11 = true;
				slot7 = true;
				slot18 = true;
				slot9 = true;
				slot15 = true;

				break;
			case 20:
				slot11 = true;
				slot17 = true;
				slot8 = true;
				slot19 = true;
				slot15 = true;

				break;
			case 21:
				slot11 = true;
				slot12 = true;
				slot14 = true;
				slot15 = true;

				break;

			case 22:
				slot16 = true;
				slot7 = true;
				slot9 = true;
				slot20 = true;

				break;
			case 23:
				slot11 = true;
				slot8 = true;
				slot18 = true;
				slot15 = true;

				break;
			case 24:
				slot16 = true;
				slot8 = true;
				slot18 = true;
				slot20 = true;

				break;
			case 25:
				slot16 = true;
				slot12 = true;
				slot14 = true;
				slot20 = true;

				break;
			case 26:
				slot11 = true;
				slot7 = true;
				slot9 = true;
				slot15 = true;

				break;
			case 27:
				slot12 = true;
				slot8 = true;
				slot18 = true;
				slot14 = true;

				break;
			case 28:
				slot12 = true;
				slot13 = true;
				slot14 = true;

				break;
			case 29:
				slot12 = true;
				slot8 = true;
				slot14 = true;

				break;
			case 30:
				slot12 = true;
				slot18 = true;
				slot14 = true;

				break;
			case 31:
				slot7 = true;
				slot18 = true;
				slot9 = true;

				break;
			case 32:
				slot7 = true;
				slot13 = true;
				slot9 = true;

				break;
			case 33:
				slot17 = true;
				slot13 = true;
				slot19 = true;

				break;
			default:
				slot17 = true;
				slot8 = true;
				slot19 = true;

				break;
		}

		// This is the forward table. Here too, index 49 gets four slots and indexes 14–27 fall to
		// the single-slot default.
		switch (formation) {
			case 49:
				slot21 = true;
				slot22 = true;
				slot24 = true;
				slot25 = true;
				break;

			case 0:
			case 1:
			case 2:
			case 3:
			case 4:
			case 5:
			case 6:
			case 28:

			case 29:

			case 30:

			case 31:

			case 32:

			case 33:

			case 34:

			case 35:

			case 36:

			case 37:

			case 38:

			case 39:

			case 40:

			case 41:
				slot22 = true;
				slot24 = true;
				break;

			case 7:
			case 8:
			case 9:
			case 10:
			case 11:
			case 12:
			case 13:
			case 42:
			case 43:
			case 44:
			case 45:
			case 46:
			case 47:
			case 48:
				slot21 = true;
				slot23 = true;
				slot25 = true;
				break;

			default:
				slot23 = true;
		}
	}

	/**
	 * Greys out and blocks both arrow buttons and detaches the spinner listener while a swap
	 * source is picked. The formation, and with it the set of active slots, therefore cannot
	 * change while the swap is still pending.
	 */
	private void disableControls() {
		back_button.setTextColor(ResourcesCompat.getColor(getResources(), R.color.colorTextDisabled2, null));
		next_button.setTextColor(ResourcesCompat.getColor(getResources(), R.color.colorTextDisabled2, null));
		back_button.setClickable(false);
		next_button.setClickable(false);
		formations_spinner.setClickable(false);
		// With the listener removed, onItemSelected is not called for this fragment until
		// enableControls attaches it again.
		formations_spinner.setOnItemSelectedListener(null);
	}

	/**
	 * Reverses disableControls and reattaches this fragment as the spinner listener. It runs at
	 * the start of every position tap, which ends the locked state.
	 */
	private void enableControls() {
		back_button.setTextColor(ResourcesCompat.getColor(getResources(), R.color.primary_dark, null));
		next_button.setTextColor(ResourcesCompat.getColor(getResources(), R.color.primary_dark, null));
		back_button.setClickable(true);
		next_button.setClickable(true);
		formations_spinner.setClickable(true);
		formations_spinner.setOnItemSelectedListener(this);
	}

	/**
	 * A plain factory that creates the fragment without an argument bundle. All state is read from
	 * the database helpers when the view is created.
	 */
	public static SquadFormationFragment newInstance() {
		SquadFormationFragment fragment = new SquadFormationFragment();
		return fragment;
	}

	/**
	 * No state is set up here. The formation and labels are loaded in onCreateView, and the slots
	 * and players in onViewCreated.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}


	/**
	 * Each position view is matched by identity, and only the matching block runs. A tap stops all
	 * shaking, unlocks the controls, uses the tapped slot as the swap destination and then rebinds
	 * every row. A tap with no pending long press still runs the same steps, with the swap only
	 * rewriting the lineup.
	 */
	@Override
	public void onClick(View v) {
		if (v == view_pos1) {
			// Shaking is stopped before the swap so that no view keeps shaking after the selection
			// ends.
			stopPositionAnimations();
			enableControls();
			// The tapped slot number is the destination, and the source comes from whichever
			// l_slot flag onLongClick set.
			swapSlotPlayer(1);
			// All three bind methods run after each swap because the source and destination can
			// sit in different rows.
			bindSlotsToViews();
			bindMidfieldSlots();
			bindForwardSlots();
		}

		if (v == view_pos2) {
			stopPositionAnimations();
			enableControls();
			swapSlotPlayer(2);
			bindSlotsToViews();
			bindMidfieldSlots();
			bindForwardSlots();
		}

		if (v == view_pos3) {
			stopPositionAnimations();
			enableControls();
			swapSlotPlayer(3);
			bindSlotsToViews();
			bindMidfieldSlots();
			bindForwardSlots();
		}
		if (v == view_pos4) {
			stopPositionAnimations();
			enableControls();
			swapSlotPlayer(4);
			bindSlotsToViews();
			bindMidfieldSlots();
			bindForwardSlots();
		}
		if (v == view_pos5) {
			stopPositionAnimations();
			enableControls();
			swapSlotPlayer(5);
			bindSlotsToViews();
			bindMidfieldSlots();
			bindForwardSlots();
		}

		if (v == view_pos6) {
			stopPositionAnimations();
			enableControls();
			swapSlotPlayer(6);
			bindSlotsToViews();
			bindMidfieldSlots();
			bindForwardSlots();
		}

		if (v == view_pos7) {
			stopPositionAnimations();
			enableControls();
			swapSlotPlayer(7);
			bindSlotsToViews();
			bindMidfieldSlots();
			bindForwardSlots();
		}

		if (v == view_pos8) {
			stopPositionAnimations();
			enableControls();
			swapSlotPlayer(8);
			bindSlotsToViews();
			bindMidfieldSlots();
			bindForwardSlots();
		}

		if (v == view_pos9) {
			stopPositionAnimations();
			enableControls();
			swapSlotPlayer(9);
			bindSlotsToViews();
			bindMidfieldSlots();
			bindForwardSlots();
		}

		if (v == view_pos10) {
			stopPositionAnimations();
			enableControls();
			swapSlotPlayer(10);
			bindSlotsToViews();
			bindMidfieldSlots();
			bindForwardSlots();
		}

		if (v == view_pos11) {
			stopPositionAnimations();
			enableControls();
			swapSlotPlayer(11);
			bindSlotsToViews();
			bindMidfieldSlots();
			bindForwardSlots();
		}

		if (v == view_pos12) {
			stopPositionAnimations();
			enableControls();
			swapSlotPlayer(12);
			bindSlotsToViews();
			bindMidfieldSlots();
			bindForwardSlots();
		}

		if (v == view_pos13) {
			stopPositionAnimations();
			enableControls();
			swapSlotPlayer(13);
			bindSlotsToViews();
			bindMidfieldSlots();
			bindForwardSlots();
		}

		if (v == view_pos14) {
			stopPositionAnimations();
			enableControls();
			swapSlotPlayer(14);
			bindSlotsToViews();
			bindMidfieldSlots();
			bindForwardSlots();
		}

		if (v == view_pos15) {
			stopPositionAnimations();
			enableControls();
			swapSlotPlayer(15);
			bindSlotsToViews();
			bindMidfieldSlots();
			bindForwardSlots();
		}

		if (v == view_pos16) {
			stopPositionAnimations();
			enableControls();
			swapSlotPlayer(16);
			bindSlotsToViews();
			bindMidfieldSlots();
			bindForwardSlots();
		}

		if (v == view_pos17) {
			stopPositionAnimations();
			enableControls();
			swapSlotPlayer(17);
			bindSlotsToViews();
			bindMidfieldSlots();
			bindForwardSlots();
		}

		if (v == view_pos18) {
			stopPositionAnimations();
			enableControls();
			swapSlotPlayer(18);
			bindSlotsToViews();
			bindMidfieldSlots();
			bindForwardSlots();
		}

		if (v == view_pos19) {
			stopPositionAnimations();
			enableControls();
			swapSlotPlayer(19);
			bindSlotsToViews();
			bindMidfieldSlots();
			bindForwardSlots();
		}

		if (v == view_pos20) {
			stopPositionAnimations();
			enableControls();
			swapSlotPlayer(20);
			bindSlotsToViews();
			bindMidfieldSlots();
			bindForwardSlots();
		}

		if (v == view_pos21) {
			stopPositionAnimations();
			enableControls();
			swapSlotPlayer(21);
			bindSlotsToViews();
			bindMidfieldSlots();
			bindForwardSlots();
		}

		if (v == view_pos22) {
			stopPositionAnimations();
			enableControls();
			swapSlotPlayer(22);
			bindSlotsToViews();
			bindMidfieldSlots();
			bindForwardSlots();
		}

		if (v == view_pos23) {
			stopPositionAnimations();
			enableControls();
			swapSlotPlayer(23);
			bindSlotsToViews();
			bindMidfieldSlots();
			bindForwardSlots();
		}

		if (v == view_pos24) {
			stopPositionAnimations();
			enableControls();
			swapSlotPlayer(24);
			bindSlotsToViews();
			bindMidfieldSlots();
			bindForwardSlots();
		}

		if (v == view_pos25) {
			stopPositionAnimations();
			enableControls();
			swapSlotPlayer(25);
			bindSlotsToViews();
			bindMidfieldSlots();
			bindForwardSlots();
		}
	}

	/**
	 * Reads the saved formation, builds the 50 labels, inflates the layout and binds the 25
	 * position views to both listeners. It then sets up the spinner and wires the two arrow
	 * buttons, each of which saves the new index and rebuilds the pitch.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		// The formation is read before the views exist. It picks the label at the end of this
		// method and the slot layout in onViewCreated.
		TacticsDbHelper tactics_db = new TacticsDbHelper(getActivity());
		formation = tactics_db.getFormation();
		tactics_db.close();

		// The list is cleared first because it is a field that outlives the view. A second
		// onCreateView would otherwise append another 50 labels and make the arrow wraparound at
		// size() - 1 run past index 49.
		formation_names.clear();
		// Labels are added in index order, seven per shape, so the label at index i names
		// formation i. For example, 4-4-2 covers 0–6 and 4-3-3 covers 7–13, matching the 4, 3 and
		// 3 slots that the tables give indexes 7–13.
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


		// Index 49 is the only index with its own spinner entry and matches the tables' 4, 2 and 4
		// slots.
		formation_names.add("4-2-4");


		// The layout must contain pos_1 to pos_25 as CustomPositionView, as well as both buttons,
		// the text view and the spinner. The cast and the listener calls below depend on them.
		View view = inflater.inflate(R.layout.fragment_squad_formation_frag, container, false);
		back_button = view.findViewById(R.id.bt_formation_back);
		next_button = view.findViewById(R.id.bt_formation_next);
		formations_textview = view.findViewById(R.id.formation_textview);


		// Field N is tied to pos_N, and the slot number N is what every handler and bind method
		// uses for this view.
		view_pos1 = (CustomPositionView) view.findViewById(R.id.pos_1);
		view_pos2 = (CustomPositionView) view.findViewById(R.id.pos_2);
		view_pos3 = (CustomPositionView) view.findViewById(R.id.pos_3);
		view_pos4 = (CustomPositionView) view.findViewById(R.id.pos_4);
		view_pos5 = (CustomPositionView) view.findViewById(R.id.pos_5);
		view_pos6 = (CustomPositionView) view.findViewById(R.id.pos_6);
		view_pos7 = (CustomPositionView) view.findViewById(R.id.pos_7);
		view_pos8 = (CustomPositionView) view.findViewById(R.id.pos_8);
		view_pos9 = (CustomPositionView) view.findViewById(R.id.pos_9);
		view_pos10 = (CustomPositionView) view.findViewById(R.id.pos_10);
		view_pos11 = (CustomPositionView) view.findViewById(R.id.pos_11);
		view_pos12 = (CustomPositionView) view.findViewById(R.id.pos_12);
		view_pos13 = (CustomPositionView) view.findViewById(R.id.pos_13);
		view_pos14 = (CustomPositionView) view.findViewById(R.id.pos_14);
		view_pos15 = (CustomPositionView) view.findViewById(R.id.pos_15);
		view_pos16 = (CustomPositionView) view.findViewById(R.id.pos_16);
		view_pos17 = (CustomPositionView) view.findViewById(R.id.pos_17);
		view_pos18 = (CustomPositionView) view.findViewById(R.id.pos_18);
		view_pos19 = (CustomPositionView) view.findViewById(R.id.pos_19);
		view_pos20 = (CustomPositionView) view.findViewById(R.id.pos_20);
		view_pos21 = (CustomPositionView) view.findViewById(R.id.pos_21);
		view_pos22 = (CustomPositionView) view.findViewById(R.id.pos_22);
		view_pos23 = (CustomPositionView) view.findViewById(R.id.pos_23);
		view_pos24 = (CustomPositionView) view.findViewById(R.id.pos_24);
		view_pos25 = (CustomPositionView) view.findViewById(R.id.pos_25);

		// A long press picks the swap source.
		view_pos1.setOnLongClickListener(this);
		view_pos2.setOnLongClickListener(this);
		view_pos3.setOnLongClickListener(this);
		view_pos4.setOnLongClickListener(this);
		view_pos5.setOnLongClickListener(this);
		view_pos6.setOnLongClickListener(this);
		view_pos7.setOnLongClickListener(this);
		view_pos8.setOnLongClickListener(this);
		view_pos9.setOnLongClickListener(this);
		view_pos10.setOnLongClickListener(this);
		view_pos11.setOnLongClickListener(this);
		view_pos12.setOnLongClickListener(this);
		view_pos13.setOnLongClickListener(this);
		view_pos14.setOnLongClickListener(this);
		view_pos15.setOnLongClickListener(this);
		view_pos16.setOnLongClickListener(this);
		view_pos17.setOnLongClickListener(this);
		view_pos18.setOnLongClickListener(this);
		view_pos19.setOnLongClickListener(this);
		view_pos20.setOnLongClickListener(this);
		view_pos21.setOnLongClickListener(this);
		view_pos22.setOnLongClickListener(this);
		view_pos23.setOnLongClickListener(this);
		view_pos24.setOnLongClickListener(this);
		view_pos25.setOnLongClickListener(this);

		// A tap picks the swap destination. Both listener sets point at this fragment, which tells
		// the views apart by identity.
		view_pos1.setOnClickListener(this);
		view_pos2.setOnClickListener(this);
		view_pos3.setOnClickListener(this);
		view_pos4.setOnClickListener(this);
		view_pos5.setOnClickListener(this);
		view_pos6.setOnClickListener(this);
		view_pos7.setOnClickListener(this);
		view_pos8.setOnClickListener(this);
		view_pos9.setOnClickListener(this);
		view_pos10.setOnClickListener(this);
		view_pos11.setOnClickListener(this);
		view_pos12.setOnClickListener(this);
		view_pos13.setOnClickListener(this);
		view_pos14.setOnClickListener(this);
		view_pos15.setOnClickListener(this);
		view_pos16.setOnClickListener(this);
		view_pos17.setOnClickListener(this);
		view_pos18.setOnClickListener(this);
		view_pos19.setOnClickListener(this);
		view_pos20.setOnClickListener(this);
		view_pos21.setOnClickListener(this);
		view_pos22.setOnClickListener(this);
		view_pos23.setOnClickListener(this);
		view_pos24.setOnClickListener(this);
		view_pos25.setOnClickListener(this);

		// Eight entries, one per formation group, in the same order as the label blocks. Entry p
		// covers indexes 7p to 7p + 6, with entry 7 covering only 49.
		List<String> formation_list = new LinkedList<>(Arrays.asList(getString(R.string.formation_0), getString(R.string.formation_1), getString(R.string.formation_2),
				getString(R.string.formation_3), getString(R.string.formation_4), getString(R.string.formation_5), getString(R.string.formation_6), getString(R.string.formation_7)));

		formations_spinner = (NiceSpinner) view.findViewById(R.id.formations_spinner);
		// disableControls and enableControls later detach and reattach this same listener.
		formations_spinner.setOnItemSelectedListener(this);
		formations_spinner.setBackgroundColor(getResources().getColor(R.color.darker_label));
		formations_spinner.setPadding(10, 0, 10, 0);
		formations_spinner.attachDataSource(formation_list);
		formations_spinner.setArrowDrawable(R.drawable.dropdownarrow_brown);

		// Shows the saved formation's label. The stored index must lie between 0 and 49 for this
		// lookup to succeed.
		formations_textview.setText(formation_names.get(formation));

		// The arrow buttons show icon strings from resources drawn with this asset font rather
		// than plain text.
		Typeface faFont = Typeface.createFromAsset(getActivity().getAssets(), "fontawesome-webfont.ttf");
		back_button.setTypeface(faFont);
		next_button.setTypeface(faFont);
		back_button.setText(R.string.font_awesome_backarrow_icon);
		next_button.setText(R.string.font_awesome_nextarrow_icon);
		// Steps back one formation, wrapping from 0 to 49. It then saves the index, resets the
		// pitch, redistributes the players onto the new slots, binds the rows and moves the
		// spinner to the matching group.
		back_button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// For example, at index 0 this gives -1, which the next test turns into size() -
				// 1, that is 49.
				formation--;
				if (formation < 0)
					formation = formation_names.size() - 1;
				formations_textview.setText(formation_names.get(formation));
				// The new index is saved right away, before the pitch is rebuilt, so the stored
				// formation follows every arrow step.
				TacticsDbHelper tactics_db = new TacticsDbHelper(getActivity());
				tactics_db.setFormation(formation);
				tactics_db.close();

				// The reset must come before setFormationSlots. It clears the flags that
				// setFormationSlots only ever sets, and without it the old formation's slots would
				// stay active too.
				resetPositionViews();
				setFormationSlots();
				bindSlotsToViews();
				bindMidfieldSlots();
				// After binding, the spinner moves to the group holding the new index: formation /
				// 7 for 0 to 48, and entry 7 for 49. For example, stepping back from 21 to 20
				// selects entry 2.
				bindForwardSlots();
				//autoselect formation spinner item
				if (formation < 7)
					formations_spinner.setSelectedIndex(0);
				else if (formation < 14)
					formations_spinner.setSelectedIndex(1);
				else if (formation < 21)
					formations_spinner.setSelectedIndex(2);
				else if (formation < 28)
					formations_spinner.setSelectedIndex(3);
				else if (formation < 35)
					formations_spinner.setSelectedIndex(4);
				else if (formation < 42)
					formations_spinner.setSelectedIndex(5);
				else if (formation < 49)
					formations_spinner.setSelectedIndex(6);
				else
					formations_spinner.setSelectedIndex(7);
			}
		});
		// Steps forward one formation, wrapping from 49 to 0. It then runs the same save, reset,
		// redistribute, bind and spinner steps as the back button.
		next_button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				formation++;
				// At index 49 the increment gives 50, which is past the last label, so the index
				// wraps to 0 and the spinner goes to entry 0.
				if (formation > formation_names.size() - 1)
					formation = 0;
				formations_textview.setText(formation_names.get(formation));
				TacticsDbHelper tactics_db = new TacticsDbHelper(getActivity());
				tactics_db.setFormation(formation);
				tactics_db.close();

				resetPositionViews();
				setFormationSlots();
				bindSlotsToViews();
				bindMidfieldSlots();
				bindForwardSlots();
				//autoselect formation spinner item
				if (formation < 7)
					formations_spinner.setSelectedIndex(0);
				else if (formation < 14)
					formations_spinner.setSelectedIndex(1);
				else if (formation < 21)
					formations_spinner.setSelectedIndex(2);
				else if (formation < 28)
					formations_spinner.setSelectedIndex(3);
				else if (formation < 35)
					formations_spinner.setSelectedIndex(4);
				else if (formation < 42)
					formations_spinner.setSelectedIndex(5);
				else if (formation < 49)
					formations_spinner.setSelectedIndex(6);
				else
					formations_spinner.setSelectedIndex(7);
			}
		});
		return view;
	}


	/**
	 * Runs after onCreateView, so all views are bound. It builds the first pitch from stored data
	 * in a fixed order: reset, formation slots, stored lineup, then the three bind methods,
	 * followed by the spinner group for the saved index.
	 */
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// Starting from a reset also clears flags and view state left from any earlier view of
		// this same instance.
		resetPositionViews();
		// The compaction-free variant is used here because the players come from the lineup table
		// in the next step, which replaces slotPlayers.
		initFormationSlots();
		// This must follow initFormationSlots, since the active flags decide which lineup key
		// lands on which slot.
		applyStoredSquad();
		bindSlotsToViews();
		bindMidfieldSlots();
		// The spinner is then set to the saved index's group, as in the arrow handlers. For
		// example, a stored formation 30 selects entry 4 and 49 selects entry 7.
		bindForwardSlots();

		//auto-select formation from spinner menu
		if (formation < 7)
			formations_spinner.setSelectedIndex(0);
		else if (formation < 14)
			formations_spinner.setSelectedIndex(1);
		else if (formation < 21)
			formations_spinner.setSelectedIndex(2);
		else if (formation < 28)
			formations_spinner.setSelectedIndex(3);
		else if (formation < 35)
			formations_spinner.setSelectedIndex(4);
		else if (formation < 42)
			formations_spinner.setSelectedIndex(5);
		else if (formation < 49)
			formations_spinner.setSelectedIndex(6);
		else
			formations_spinner.setSelectedIndex(7);
	}

	/**
	 * Jumps to the first variant of the chosen group: position p gives formation 7p, and any
	 * position of 7 or more gives 49. It then saves, resets and rebuilds the pitch in the same
	 * order as the arrow buttons. For example, position 3 gives 21, labelled 5-4-1 (1), with its
	 * players compacted onto slots 1–5, 11, 12, 14, 15 and 23.
	 */
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		//change formation based on spinner menu selection
		if (position == 0)
			formation = 0;
		else if (position == 1)
			formation = 7;
		else if (position == 2)
			formation = 14;
		else if (position == 3)
			formation = 21;
		else if (position == 4)
			formation = 28;
		else if (position == 5)
			formation = 35;
		else if (position == 6)
			formation = 42;
		else
			formation = 49;

		// The label is updated before the database write and the rebuild, and it uses the same
		// index both of them use.
		formations_textview.setText(formation_names.get(formation));
		TacticsDbHelper tactics_db = new TacticsDbHelper(getActivity());
		tactics_db.setFormation(formation);
		tactics_db.close();

		// The reset comes first so that only the chosen formation's flags are set, and
		// setFormationSlots then moves the current players onto them.
		resetPositionViews();
		setFormationSlots();
		bindSlotsToViews();
		bindMidfieldSlots();
		bindForwardSlots();
	}

	/**
	 * Nothing changes when the spinner reports no selection, so the current formation and pitch
	 * stay as they are.
	 */
	@Override
	public void onNothingSelected(AdapterView<?> adapterView) {

	}


	/**
	 * A long press on an active position marks it as the swap source, shakes every other active
	 * position and locks the formation controls until the next position tap. A press on an
	 * inactive slot changes nothing. Returning true consumes the press, so the framework does not
	 * also deliver a click for it.
	 */
	@Override
	public boolean onLongClick(View v) {
		// The slot test keeps a swap from starting on a position the current formation does not
		// use.
		if (v == view_pos1)
			if (slot1) {
				l_slot1 = true;
				// The flag is set before refreshPositionViews, which reads it to leave this view
				// still while the others shake.
				refreshPositionViews();
				// The controls are locked after the shaking starts, so the formation cannot change
				// until a tap on a position runs enableControls.
				disableControls();
			}

		if (v == view_pos2)
			if (slot2) {
				l_slot2 = true;
				refreshPositionViews();
				disableControls();
			}

		if (v == view_pos3)
			if (slot3) {
				l_slot3 = true;
				refreshPositionViews();
				disableControls();
			}

		if (v == view_pos4)
			if (slot4) {
				l_slot4 = true;
				refreshPositionViews();
				disableControls();
			}

		if (v == view_pos5)
			if (slot5) {
				l_slot5 = true;
				refreshPositionViews();
				disableControls();
			}

		if (v == view_pos6)
			if (slot6) {
				l_slot6 = true;
				refreshPositionViews();
				disableControls();
			}

		if (v == view_pos7)
			if (slot7) {
				l_slot7 = true;
				refreshPositionViews();
				disableControls();
			}

		if (v == view_pos8)
			if (slot8) {
				l_slot8 = true;
				refreshPositionViews();
				disableControls();
			}

		if (v == view_pos9)
			if (slot9) {
				l_slot9 = true;
				refreshPositionViews();
				disableControls();
			}

		if (v == view_pos10)
			if (slot10) {
				l_slot10 = true;
				refreshPositionViews();
				disableControls();
			}

		if (v == view_pos11)
			if (slot11) {
				l_slot11 = true;
				refreshPositionViews();
				disableControls();
			}

		if (v == view_pos12)
			if (slot12) {
				l_slot12 = true;
				refreshPositionViews();
				disableControls();
			}

		if (v == view_pos13)
			if (slot13) {
				l_slot13 = true;
				refreshPositionViews();
				disableControls();
			}

		if (v == view_pos14)
			if (slot14) {
				l_slot14 = true;
				refreshPositionViews();
				disableControls();
			}

		if (v == view_pos15)
			if (slot15) {
				l_slot15 = true;
				refreshPositionViews();
				disableControls();
			}

		if (v == view_pos16)
			if (slot16) {
				l_slot16 = true;
				refreshPositionViews();
				disableControls();
			}

		if (v == view_pos17)
			if (slot17) {
				l_slot17 = true;
				refreshPositionViews();
				disableControls();
			}

		if (v == view_pos18)
			if (slot18) {
				l_slot18 = true;
				refreshPositionViews();
				disableControls();
			}

		if (v == view_pos19)
			if (slot19) {
				l_slot19 = true;
				refreshPositionViews();
				disableControls();
			}

		if (v == view_pos20)
			if (slot20) {
				l_slot20 = true;
				refreshPositionViews();
				disableControls();
			}

		if (v == view_pos21)
			if (slot21) {
				l_slot21 = true;
				refreshPositionViews();
				disableControls();
			}

		if (v == view_pos22)
			if (slot22) {
				l_slot22 = true;
				refreshPositionViews();
				disableControls();
			}

		if (v == view_pos23)
			if (slot23) {
				l_slot23 = true;
				refreshPositionViews();
				disableControls();
			}

		if (v == view_pos24)
			if (slot24) {
				l_slot24 = true;
				refreshPositionViews();
				disableControls();
			}

		if (v == view_pos25)
			if (slot25) {
				l_slot25 = true;
				refreshPositionViews();
				disableControls();
			}

		// Returns true even when no view matched or the slot was inactive, so every long press on
		// these views is treated as handled.
		return true;
	}
}
