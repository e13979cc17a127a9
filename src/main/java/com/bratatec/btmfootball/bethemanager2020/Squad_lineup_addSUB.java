/*
 * Lets the user choose substitutes for a saved lineup. onCreate loads two player lists for the
 * team from PlayerDatabase, the formation number from TacticsDbHelper and a slot-to-squad-number
 * map from LineupDatabaseHelper, then shows goalkeepers and field players in two list views.
 * Tapping a row either moves that player into the lowest empty slot above 11 or takes them out of
 * one, and a starter who is moved loses their starting slot. Each move edits lineupMap in place,
 * changes the running count in subCountText and fades the row's circle colours. The switch either
 * reloads the full lists or hides players already in starting slots, and lineupMap is written back
 * only when back is pressed.
 */
package com.bratatec.btmfootball.bethemanager2020;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.github.paolorotolo.expandableheightlistview.ExpandableHeightListView;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

/**
 * Its state lives in fields that onCreate, the switch listener and both row click listeners share.
 * These callbacks all run on the UI thread, so a tap always sees the lists and map left by the
 * previous callback.
 */
public class Squad_lineup_addSUB extends AppCompatActivity {

    private Toolbar toolbar;
    private ActionBar actionBar;

    protected SquadLineupAdapter goalkeeperAdapter;
    protected SquadLineupAdapter2 fieldPlayerAdapter;

    protected TextView subCountText;

    /**
     * Rebuilt with new adapters whenever the switch changes, and put in expanded mode each time.
     */
    protected ExpandableHeightListView goalkeeperListView, fieldPlayerListView;

    /**
     * Row data for the two lists. The click listeners index these by the tapped row position, so
     * each one must stay the same list the matching adapter was last built from.
     */
    private ArrayList<Player> fieldPlayers = new ArrayList<>();
    private ArrayList<Player> goalkeepers = new ArrayList<>();


    /**
     * id_user comes from the intent extra and is 0 when the extra is absent. form is read once
     * from TacticsDbHelper and decides the three counts below.
     */
    private int id_user, form;

    /**
     * Maps lineup slot to squad number, with 0 for an empty slot. Key 1 is the goalkeeper slot,
     * keys 2 to 11 are the other starters and keys above 11 are substitutes. It is loaded in
     * onCreate, edited in place by the click listeners and saved in onBackPressed.
     */
    private HashMap<Integer, Integer> lineupMap;

    /**
     * When checked, the lists hold every loaded player. When unchecked, players sitting in
     * starting slots are removed from the current lists.
     */
    protected Switch sw;

    /**
     * Number of substitute slots that hold a listed player. recountSubs sets it, and each tap then
     * adds or removes one. Once it reaches 7, any tap that would add a substitute is refused with
     * a dialog.
     */
    private int numselected_substitutes;

    /**
     * Filled by validateformations from form and handed to SquadLineupAdapter2. The field click
     * listener reads them to decide which block of starting slots the tapped player came from.
     */
    private int numdef;
    private int numdef2;
    private int numdef3;



	/**
	 * Turns form into the three counts through explicit lists of formation numbers, and any number
	 * left out falls to the last else of each chain. It must run after form is read and before
	 * SquadLineupAdapter2 is built, because the adapter receives the ints by value. Examples: form
	 * 5 gives 4, 4 and 2; form 30 gives 5, 3 and 2; form 49 gives 4, 2 and 4.
	 */
	private void validateformations() {

//[DF] comprobar defensas
        if (form != 0 && form != 1 && form != 2 && form != 3 && form != 4 &&
                form != 5 && form != 6 && form != 7 && form != 8 && form != 9 &&
                form != 10 && form != 11 &&
                form != 12 && form != 13 && form != 14 && form != 15 && form != 16 &&
                form != 17 && form != 18 && form != 19 && form != 20 && form != 49) {

            // Only forms outside 0–20 and 49 reach this test. 21–34 give 5, and every other number
            // gives 3.
            if (form == 21 || form == 22 || form == 23 || form == 24 || form == 25 ||
                    form == 26 || form == 27 || form == 28 || form == 29 || form == 30 ||
                    form == 31 || form == 32 ||form == 33|| form == 34 )
                numdef = 5;

            else numdef = 3;


        } else numdef = 4;




        // Forms 7–13 and 28–34 give 3. Among the rest, 49 gives 2, 14–19 and 35–41 give 5, and
        // everything else gives 4.
        if (form != 7 && form != 8 && form != 9 && form != 10 && form != 11 &&
                form != 12 && form != 13 && form != 28 && form != 29 &&
                form != 30 && form != 31 && form != 32 && form != 33
                && form != 34) {

            if (form == 49)
                numdef2 = 2;

            else if (form == 14 || form == 15 || form == 16 || form == 17 ||
                    form == 18 || form == 19 || form == 35 || form == 36 || form == 37
                    || form == 38 || form == 39 || form == 40 || form == 41)
                numdef2 = 5;
            else numdef2 = 4;

        } else numdef2 = 3;

//[DL] comprobar ataque
        if (form == 49)
            numdef3 = 4;

        else if (form == 0 || form == 1 || form == 2 || form == 3
                || form == 4 || form == 5 || form == 6 ||
                form == 28 || form == 29 || form == 30 || form == 31
                || form == 32 || form == 33 || form == 34 ||
                form == 35 || form == 36 || form == 37 || form == 38
                || form == 39 || form == 40 || form == 41)
            numdef3 = 2;

        else if (form == 7 || form == 8 || form == 9 || form == 10 || form == 11
                || form == 12
                || form == 13 || form == 42 || form == 43 || form == 44 || form == 45 || form == 46 || form == 47 || form == 48
        )
            numdef3 = 3;

        else numdef3 = 1;



    }


    /**
     * Installs the toolbar as the action bar with no up arrow and no title text. It needs toolbar
     * already found, which is why onCreate calls it right after findViewById.
     */
    private void setupToolbar() {
        // Set a Toolbar to replace the ActionBar.
        setSupportActionBar(toolbar);

        // Get a support ActionBar corresponding to this toolbar
        actionBar = getSupportActionBar();

        // getSupportActionBar may return null, so the display flags are set only when a bar
        // exists.
        if (actionBar != null) {

            actionBar.setDisplayHomeAsUpEnabled(false);
            actionBar.setDisplayShowTitleEnabled(false);


        }


        toolbar.setTitle("");
        toolbar.setSubtitle("");

    }

    /**
     * The only place in this class that writes lineupMap back to the database, so edits are kept
     * only if the screen is left this way.
     */
    @Override
    public void onBackPressed() {

        LineupDatabaseHelper db5 = new LineupDatabaseHelper(this);

        // Inserting Row
        db5.insertLineup(lineupMap);

        db5.close();// Closing database connection

        // Runs after the write and the close, so the lineup is stored before the activity
        // finishes.
        super.onBackPressed(); // finishes activity

    }


    /**
     * Order matters here. Lists, formation and map are loaded first, then sorting, counting and
     * adapter creation follow. The listeners are attached last and give the map to both adapters.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_squad_lineup_add_sub);



        // Formats the substitute count as a whole number in the device locale, for example 3
        // rather than 3.0.
        final NumberFormat nf_in = NumberFormat.getInstance();
        nf_in.setMaximumFractionDigits(0);
        nf_in.setMinimumFractionDigits(0);


        subCountText = (TextView) findViewById(R.id.addSUB_numSUB);


        toolbar = (Toolbar) findViewById(R.id.toolbar);

        sw = (Switch) findViewById(R.id.switch_starters);

        setupToolbar();




        // Set before the change listener is attached further down, so this call triggers no
        // reload. The first view therefore shows the full lists.
        sw.setChecked(true);


        id_user = getIntent().getIntExtra("id_user", 0);


        // Each database helper is opened, read and closed straight away, so no connection stays
        // open while the screen is showing.
        PlayerDatabase db3 = new PlayerDatabase(this);
        fieldPlayers = db3.getActivePlayersByTeam(id_user);
        goalkeepers = db3.getUnassignedPlayersByTeam(id_user);
        db3.close();// Closing database connection




        TacticsDbHelper db = new TacticsDbHelper(this);

        form = db.getFormation();
        db.close();// Closing database connection


        LineupDatabaseHelper db2 = new LineupDatabaseHelper(this);

        // From here on the map is only changed in memory until onBackPressed saves it.
        lineupMap = db2.loadLineup();

        db2.close();// Closing database connection




        // Ascending position index, computed by subtraction; for example index 1 sorts before
        // index 2.
        Comparator<Player> comp0 =
                new Comparator<Player>() {
                    @Override
                    public int compare(Player p1,
                                       Player p2) {
                        return (p1.getPositionIndex() - p2.getPositionIndex());
                    }
                };

        //MAKE A COMPARATOR FOR SIDE


        Comparator<Player> comp =
                new Comparator<Player>() {
                    @Override
                    public int compare(Player p1,
                                       Player p2) {
                        // Compares side only between players with the same position index and
                        // reports every other pair as equal.
                        if ((p1.getPositionIndex() ==  p2.getPositionIndex())){
                            return (p1.getSide() - p2.getSide());
                        }
                        else return 0;
                    }
                };


        Comparator<Player> cmpName =
                new Comparator<Player>() {
                    @Override
                    public int compare(Player p1,
                                       Player p2) {
                        // Breaks ties by name, but only for players sharing both position index
                        // and side.
                        if ((p1.getPositionIndex() ==  p2.getPositionIndex())
                                && ((p1.getSide() ==  p2.getSide()))){
                                    return p1.getName().compareTo(p2.getName());
                        }
                        else return 0;
                    }
                };









        // Runs three passes over one list: position index, then side, then name. Each later
        // comparator returns 0 across the groups of the earlier key and depends on
        // Collections.sort being stable.
        Collections.sort(fieldPlayers, comp0);
        Collections.sort(fieldPlayers, comp);
        Collections.sort(fieldPlayers, cmpName);



        // Goalkeepers get no position-index pass, only the side and name passes.
        Collections.sort(goalkeepers, comp);
        Collections.sort(goalkeepers, cmpName);




        // Must come before the field adapter is built below, because the adapter receives these
        // counts.
        validateformations();

        // Needs both lists and lineupMap already loaded, since it counts only substitutes whose
        // squad number appears in the lists.
        recountSubs();

        subCountText.setText(nf_in.format(numselected_substitutes));




        goalkeeperListView = (ExpandableHeightListView) findViewById(R.id.listview_lineup_addStub_gk);

        goalkeeperAdapter = new SquadLineupAdapter(this, goalkeepers);
        goalkeeperListView.setAdapter(goalkeeperAdapter);

        // Expanded mode lets the list take the height of all its rows.
        goalkeeperListView.setExpanded(true);


        fieldPlayerListView = (ExpandableHeightListView) findViewById(R.id.listview_lineup_addfp_sub);


        // The three formation counts go in as plain ints, so a later change to form would need a
        // rebuilt adapter.
        fieldPlayerAdapter = new SquadLineupAdapter2(this, fieldPlayers, lineupMap, numdef, numdef2,numdef3);
        fieldPlayerListView.setAdapter(fieldPlayerAdapter);

        fieldPlayerListView.setExpanded(true);




        // Each change rebuilds both adapters from scratch, either from fresh database lists or
        // from trimmed copies of the current ones.
        sw.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)

            {
                // Checked: reload the full lists from the database, replacing any earlier trimmed
                // lists.
                if (sw.isChecked()) {

                    PlayerDatabase db3 = new PlayerDatabase(getApplicationContext());
                    fieldPlayers = db3.getActivePlayersByTeam(id_user);
                    goalkeepers = db3.getUnassignedPlayersByTeam(id_user);
                    db3.close();// Closing database connection


                    Comparator<Player> comp0 =
                            new Comparator<Player>() {
                                @Override
                                public int compare(Player p1,
                                                   Player p2) {
                                    return (p1.getPositionIndex() - p2.getPositionIndex());
                                }
                            };


                    // This version ignores side, so within a position the names alone set the
                    // order, unlike the first sort in onCreate.
                    Comparator<Player> cmpName =
                            new Comparator<Player>() {
                                @Override
                                public int compare(Player p1,
                                                   Player p2) {
                                    if ((p1.getPositionIndex() ==  p2.getPositionIndex())
                                    ){
                                        return p1.getName().compareTo(p2.getName());
                                    }
                                    else return 0;
                                }
                            };




                    Collections.sort(fieldPlayers, comp0);
                    Collections.sort(fieldPlayers, cmpName);

                    // Goalkeepers are ordered by name only within equal position index, with no
                    // position pass before it.
                    Collections.sort(goalkeepers, cmpName);



                }
                else {

                    // Unchecked: take starters out of the lists already held. Running this again
                    // on a trimmed list finds nothing more to remove.
                    for (Map.Entry<Integer, Integer> entry : lineupMap.entrySet()) {


                        // Keys 2 to 11 with a nonzero value are filled outfield starting slots,
                        // and their player is dropped from fieldPlayers.
                        if (entry.getKey() < 12 && entry.getKey() > 1) {
                            if (entry.getValue() > 0)

                                for (int i = 0; i < fieldPlayers.size(); i++) {

                                    // Stops after the first match, so one slot removes at most one
                                    // player. This also avoids walking on after the list shifts.
                                    if (fieldPlayers.get(i).getSquadNumber() ==  entry.getValue()) {
                                        fieldPlayers.remove(i);
                                        break;
                                    }
                                }

                        }


                        // Key 1 is the starting goalkeeper, removed from goalkeepers in the same
                        // way.
                        if (entry.getKey() == 1) {
                            if (entry.getValue() > 0)

                                for (int i = 0; i < goalkeepers.size(); i++) {

                                    if (goalkeepers.get(i).getSquadNumber() ==  entry.getValue()) {
                                        goalkeepers.remove(i);
                                        break;
                                    }
                                }

                        }

                    }
                }


                // New adapters over the current lists keep row positions in step with the lists
                // that the click listeners index.
                goalkeeperAdapter = new SquadLineupAdapter(getApplicationContext(), goalkeepers);
                goalkeeperAdapter.setPositions(lineupMap);

                goalkeeperListView.setAdapter(goalkeeperAdapter);


                goalkeeperListView.setExpanded(true);


                // The field adapter gets lineupMap and the counts through its constructor, while
                // the goalkeeper adapter needs setPositions.
                fieldPlayerAdapter = new SquadLineupAdapter2(getApplicationContext(), fieldPlayers, lineupMap, numdef, numdef2, numdef3);


                fieldPlayerListView.setAdapter(fieldPlayerAdapter);

                fieldPlayerListView.setExpanded(true);


            }
        });




        // Listview on child click listener

        fieldPlayerListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // Handles a tap on a field player row. It works out from lineupMap whether the player
            // starts, is a substitute or is unassigned. It then moves them, updates the count and
            // fades the row circle.
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {



                // Looks up the theme colours used as fade endpoints. Grey marks a substitute, and
                // the primary and accent colours mark a player outside the substitute slots.
                Context context = getApplication().getApplicationContext();
                int mycol = ContextCompat.getColor(context, R.color.ball_red);
                int mycol2 = ContextCompat.getColor(context, R.color.subscolor2);
                int mycol3 = ContextCompat.getColor(context, R.color.ball_darkgreen);
                int to_prim = ContextCompat.getColor(context, R.color.primary);
                int to_prim2 = ContextCompat.getColor(context, R.color.primary_dark);
                int to_accent =  ContextCompat.getColor(context, R.color.accent);
                int toGrey = ContextCompat.getColor(context, R.color.darkgray);

                // Each animator fades between two colours over 550 ms. All are built anew on every
                // tap, but only those for the chosen case get listeners and are started.
                ValueAnimator colorAnim = ValueAnimator.ofObject(new ArgbEvaluator(), mycol, toGrey);
                colorAnim.setDuration(550);

                ValueAnimator colorAnim2 = ValueAnimator.ofObject(new ArgbEvaluator(), mycol2, toGrey);
                colorAnim2.setDuration(550);
                ValueAnimator colorAnim3 = ValueAnimator.ofObject(new ArgbEvaluator(), mycol3, toGrey);
                colorAnim3.setDuration(550);
                ValueAnimator colorAnim_a = ValueAnimator.ofObject(new ArgbEvaluator(), to_prim, toGrey);
                colorAnim_a.setDuration(550);


                ValueAnimator colorAnim_b = ValueAnimator.ofObject(new ArgbEvaluator(), toGrey, to_prim);
                colorAnim_b.setDuration(550);


                ValueAnimator colorAnim_c = ValueAnimator.ofObject(new ArgbEvaluator(), to_accent, toGrey);
                colorAnim_c.setDuration(550);

                ValueAnimator colorAnim_d = ValueAnimator.ofObject(new ArgbEvaluator(), to_prim2, to_accent);
                colorAnim_d.setDuration(550);

                ValueAnimator colorAnim_e = ValueAnimator.ofObject(new ArgbEvaluator(), toGrey, to_accent);
                colorAnim_e.setDuration(550);

                ValueAnimator colorAnim_f = ValueAnimator.ofObject(new ArgbEvaluator(), to_accent, to_prim);
                colorAnim_f.setDuration(550);


                final NumberFormat nf_in = NumberFormat.getInstance();
                nf_in.setMaximumFractionDigits(0);
                nf_in.setMinimumFractionDigits(0);


                int ids_c = R.id.marketplace_circle;
                // The circle inside the tapped row view; every fade below recolours this one view.
                CircularTextView circle = (CircularTextView) view.findViewById(ids_c);


                // remove ends as 2 when the player is in no slot, 1 when in a key above 11 and 0
                // when in a key up to 11. keyset_sub defaults to 18 and keyset_st holds the
                // starting slot found.
                int remove = 2;
                int keyset_sub = 18;
                int keyset_st = 0;

                // If the squad number appears under several keys, the entry visited last decides,
                // in HashMap iteration order.
                for (Map.Entry<Integer, Integer> entry : lineupMap.entrySet()) {


                    if (entry.getValue() == fieldPlayers.get(position).getSquadNumber() && entry.getKey() > 11) {
                        keyset_sub = entry.getKey();
                        remove = 1;

                    } else if (entry.getValue() == fieldPlayers.get(position).getSquadNumber() && entry.getKey() <= 11) {
                        keyset_st = entry.getKey();
                        remove = 0;
                    }

                }

                // Picks the lowest empty substitute slot below keyset_sub. Example: with 12→7,
                // 13→0 and 15→0 it ends at 13, and with no empty slot it stays 18.
                if (remove == 2 || remove == 0) {

                    for (Map.Entry<Integer, Integer> entry : lineupMap.entrySet()) {

                        if (entry.getKey() > 11 && entry.getValue() == 0 && entry.getKey() < keyset_sub) {

                            keyset_sub = entry.getKey();
                        }

                    }

                }


                // The cap of 7 applies only to adding a substitute. Removing one is handled by the
                // separate check further down.
                if (numselected_substitutes < 7 && (remove == 0 || remove == 2)) {
                    //0. from starters to subs
                    if (remove == 0) {

                        // anim_id picks the start colour of the fade. 1 gives ball_red, 2 gives
                        // subscolor2, and any other value (0, 3 or -1) gives ball_darkgreen.
                        int anim_id = 0;


                        if (fieldPlayers.get(position).getPositionIndex() == 1)  ///DEF

                        {

                            // Slots 2 to numdef+1 are the defender block. For example, numdef 4
                            // covers slots 2–5, and a defender there gets anim_id 1.
                            if (keyset_st <= numdef + 1) anim_id = 1;
                            else if ((numdef == 3 && keyset_st == 5) || (numdef <= 4 && keyset_st == 6)
                                    || (numdef <= 5 && keyset_st == 7) || (numdef3 <= 3 && keyset_st == 8)
                                    || (numdef3 <= 2 && keyset_st == 9) || (numdef3 <= 1 && keyset_st == 10))
                                anim_id = 2;

                            else if ((numdef3 == 4 && keyset_st == 8) || (numdef3 >= 3 && keyset_st == 9))
                                anim_id = 3;


                        } else if (fieldPlayers.get(position).getPositionIndex() == 2) //MID

                        {
                            // The block after the defenders runs up to numdef+numdef2+1. With
                            // numdef 4 and numdef2 4 that is slots 6–9, which give anim_id 2.
                            if (keyset_st <= numdef2 + numdef + 1 && keyset_st > numdef + 1)
                                anim_id = 2;

                            else if (keyset_st == 2 || keyset_st == 3 || keyset_st == 4)
                                anim_id = 1;
                            else if ((numdef <= 5 && numdef >= 4 && keyset_st == 5) || (numdef == 5 && keyset_st == 6))
                                anim_id = 1;

                            else if ((numdef3 == 4 && keyset_st == 8) || (numdef3 >= 3 && keyset_st == 9))
                                anim_id = 3;


                        } else //FWD

                        {
                            // Slots past numdef+numdef2+1 skip this block and keep anim_id 0,
                            // which means dark green. With 4 and 4 those are slots 10 and 11.
                            if (keyset_st <= numdef2 + numdef + 1) {

                                if ((numdef == 3 && keyset_st == 5) || (numdef <= 4 && keyset_st == 6)
                                        || (numdef <= 5 && keyset_st == 7) || (numdef3 <= 3 && keyset_st == 8)
                                        || (numdef3 <= 2 && keyset_st == 9) || (numdef3 <= 1 && keyset_st == 10))
                                    anim_id = 2;

                                else if (keyset_st == 2 || keyset_st == 3 || keyset_st == 4)
                                    anim_id = 1;
                                else if ((numdef <= 5 && numdef >= 4 && keyset_st == 5) || (numdef == 5 && keyset_st == 6))
                                    anim_id = 1;
                                else anim_id = -1;
                            }
                        }

                        // The starting slot is emptied before the substitute slot is filled, so
                        // the squad number ends under exactly one key. The two keys cannot clash,
                        // since one is at most 11 and the other above 11.
                        lineupMap.put(keyset_st, 0);


                        lineupMap.put(keyset_sub, fieldPlayers.get(position).getSquadNumber());


                        numselected_substitutes = numselected_substitutes + 1;

                        subCountText.setText(nf_in.format(numselected_substitutes));



                        if (anim_id == 1) {

                            // Two update listeners on the one animator make the fill and the
                            // stroke follow the same fade to grey. start is called after each
                            // listener is added.
                            colorAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                                @Override
                                public void onAnimationUpdate(ValueAnimator animator) {

                                    circle.setSolidColor((int) animator.getAnimatedValue());
                                }

                            });

                            colorAnim.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                }
                            });

                            colorAnim.start();


                            colorAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                                @Override
                                public void onAnimationUpdate(ValueAnimator animator) {

                                    circle.setStrokeColor((int) animator.getAnimatedValue());
                                }

                            });

                            colorAnim.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                }
                            });

                            colorAnim.start();

                        }

                        else  if (anim_id == 2) {

                            // Same pattern as above, fading from subscolor2 to grey.
                            colorAnim2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                                @Override
                                public void onAnimationUpdate(ValueAnimator animator) {

                                    circle.setSolidColor((int) animator.getAnimatedValue());
                                }

                            });

                            colorAnim2.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                }
                            });

                            colorAnim2.start();


                            colorAnim2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                                @Override
                                public void onAnimationUpdate(ValueAnimator animator) {

                                    circle.setStrokeColor((int) animator.getAnimatedValue());
                                }

                            });

                            colorAnim2.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                }
                            });

                            colorAnim2.start();

                        }

                        else {

                            // Reached for anim_id 0, 3 or -1, fading from dark green to grey.
                            colorAnim3.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                                @Override
                                public void onAnimationUpdate(ValueAnimator animator) {

                                    circle.setSolidColor((int) animator.getAnimatedValue());
                                }

                            });

                            colorAnim3.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                }
                            });

                            colorAnim3.start();


                            colorAnim3.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                                @Override
                                public void onAnimationUpdate(ValueAnimator animator) {

                                    circle.setStrokeColor((int) animator.getAnimatedValue());
                                }

                            });

                            colorAnim3.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                }
                            });

                            colorAnim3.start();

                        }

                    } else { //2. from subs to subs

                        // The player held no slot, so only the chosen empty substitute slot is
                        // written.
                        lineupMap.put(keyset_sub, fieldPlayers.get(position).getSquadNumber());


                        numselected_substitutes = numselected_substitutes + 1;

                        subCountText.setText(nf_in.format(numselected_substitutes));



                        // The fill fades from primary to grey, the text from accent to primary and
                        // the stroke from accent to grey.
                        colorAnim_a.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                            @Override
                            public void onAnimationUpdate(ValueAnimator animator) {

                                circle.setSolidColor((int) animator.getAnimatedValue());
                            }

                        });

                        colorAnim_a.start();



                        colorAnim_f.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                            @Override
                            public void onAnimationUpdate(ValueAnimator animator) {

                                circle.setTextColor((int) animator.getAnimatedValue());
                            }

                        });

                        colorAnim_f.start();



                        colorAnim_c.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                            @Override
                            public void onAnimationUpdate(ValueAnimator animator) {

                                circle.setStrokeColor((int) animator.getAnimatedValue());
                            }

                        });

                        colorAnim_c.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                            }
                        });

                        colorAnim_c.start();


                    }

                } else  if ((numselected_substitutes >= 7 && (remove == 0 || remove == 2))) {

                    // Shown only when the tap would add an eighth substitute; nothing in lineupMap
                    // changes.
                    AlertDialog.Builder builder = new AlertDialog.Builder(Squad_lineup_addSUB.this);
                    builder.setTitle(getResources().getString(R.string.Info));
                    builder.setMessage(getResources().getString(R.string.lineuup_alert2));
                    builder.setNegativeButton("OK", new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    });

                    // Not cancelable, so only the OK button closes it.
                    builder.setCancelable(false);

                    AlertDialog aler = builder.create();// Showing Alert Message
                    aler.show();

                }

                //1. from subs to starters
                if (remove == 1) {


                    // Reached whenever the player held a substitute slot, whatever the count. Only
                    // that slot is emptied and no starting slot is written, so the player ends up
                    // in no slot.
                    numselected_substitutes = numselected_substitutes - 1;

                    subCountText.setText(nf_in.format(numselected_substitutes));


                    lineupMap.put(keyset_sub, 0);

                    // Reverses the look: the fill goes from grey to primary, the text from
                    // primary_dark to accent and the stroke from grey to accent.
                    colorAnim_b.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                        @Override
                        public void onAnimationUpdate(ValueAnimator animator) {

                            circle.setSolidColor((int) animator.getAnimatedValue());
                        }

                    });

                    colorAnim_b.start();



                    colorAnim_d.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                        @Override
                        public void onAnimationUpdate(ValueAnimator animator) {

                            circle.setTextColor((int) animator.getAnimatedValue());
                        }

                    });

                    colorAnim_d.start();



                    colorAnim_e.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                        @Override
                        public void onAnimationUpdate(ValueAnimator animator) {

                            circle.setStrokeColor((int) animator.getAnimatedValue());
                        }

                    });

                    colorAnim_e.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                        }
                    });

                    colorAnim_e.start();

                }


            }
        });

        // Listview on child click listener

        goalkeeperListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // Handles a tap on a goalkeeper row with the same three cases as field players, but
            // only key 1 counts as a starting slot here.
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                Context context = getApplication().getApplicationContext();
                final NumberFormat nf_in = NumberFormat.getInstance();
                nf_in.setMaximumFractionDigits(0);
                nf_in.setMinimumFractionDigits(0);

                // Fade endpoints for goalkeeper rows, where bluegk is the starting keeper's
                // colour.
                int to_prim2 = ContextCompat.getColor(context, R.color.primary);
                int from = ContextCompat.getColor(context, R.color.bluegk);
                int to_yellow = ContextCompat.getColor(context, R.color.accent);
                int toGrey = ContextCompat.getColor(context, R.color.darkgray);


                ValueAnimator colorAnim = ValueAnimator.ofObject(new ArgbEvaluator(), from, toGrey);
                colorAnim.setDuration(550);


                ValueAnimator colorAnim_b = ValueAnimator.ofObject(new ArgbEvaluator(), to_prim2, toGrey);
                colorAnim_b.setDuration(550);


                ValueAnimator colorAnim_c = ValueAnimator.ofObject(new ArgbEvaluator(), toGrey, to_prim2);
                colorAnim_c.setDuration(550);

                ValueAnimator colorAnim_d = ValueAnimator.ofObject(new ArgbEvaluator(), to_yellow, toGrey);
                colorAnim_d.setDuration(550);


                ValueAnimator colorAnim_e = ValueAnimator.ofObject(new ArgbEvaluator(), toGrey, to_yellow);
                colorAnim_e.setDuration(550);

                ValueAnimator colorAnim_f = ValueAnimator.ofObject(new ArgbEvaluator(), to_prim2, to_yellow);
                colorAnim_f.setDuration(550);


                ValueAnimator colorAnim_g = ValueAnimator.ofObject(new ArgbEvaluator(), to_yellow, to_prim2);
                colorAnim_g.setDuration(550);


                int ids_c = R.id.addgk_circle;
                // Goalkeeper rows use a different circle id from field rows.
                CircularTextView circle = (CircularTextView) view.findViewById(ids_c);


                // A keeper found under keys 2 to 11 is neither 0 nor 1, so the code treats them
                // like an unassigned player.
                int keyset_sub = 18;
                int remove = 2;

                for (Map.Entry<Integer, Integer> entry : lineupMap.entrySet()) {

                    if (entry.getValue() == goalkeepers.get(position).getSquadNumber() && entry.getKey() > 11) {
                        keyset_sub = entry.getKey();
                        remove = 1;

                    } else if (entry.getValue() == goalkeepers.get(position).getSquadNumber() && entry.getKey() == 1) {
                        remove = 0;
                    }

                }

                // Same search as for field players: the lowest empty key above 11 below 18, with
                // 18 kept when none is free.
                if (remove == 2 || remove == 0) {

                    for (Map.Entry<Integer, Integer> entry : lineupMap.entrySet()) {

                        if (entry.getKey() > 11 && entry.getValue() == 0 && entry.getKey() < keyset_sub) {

                            keyset_sub = entry.getKey();
                        }
                    }

                }

                if (numselected_substitutes < 7 && (remove == 0 || remove == 2)) {

                    if (remove == 0) { //0. from starters to subs


                        // Slot 1 is cleared directly, because a starting keeper can only be there.
                        lineupMap.put(1, 0);

                        lineupMap.put(keyset_sub, goalkeepers.get(position).getSquadNumber());

                        numselected_substitutes = numselected_substitutes + 1;

                        subCountText.setText(nf_in.format(numselected_substitutes));


                        // The fill and the stroke both fade from bluegk to grey on the same
                        // animator.
                        colorAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                            @Override
                            public void onAnimationUpdate(ValueAnimator animator) {

                                circle.setSolidColor((int) animator.getAnimatedValue());
                            }

                        });

                        colorAnim.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                            }
                        });

                        colorAnim.start();


                        colorAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                            @Override
                            public void onAnimationUpdate(ValueAnimator animator) {

                                circle.setStrokeColor((int) animator.getAnimatedValue());
                            }

                        });

                        colorAnim.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                            }
                        });

                        colorAnim.start();

                    } else { //2. from subs to subs

                        // The keeper held no slot, so only the free substitute slot is filled.
                        lineupMap.put(keyset_sub, goalkeepers.get(position).getSquadNumber());

                        numselected_substitutes = numselected_substitutes + 1;

                        subCountText.setText(nf_in.format(numselected_substitutes));


                        // The fill fades from primary to grey, the text from accent to primary and
                        // the stroke from accent to grey.
                        colorAnim_b.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                            @Override
                            public void onAnimationUpdate(ValueAnimator animator) {

                                circle.setSolidColor((int) animator.getAnimatedValue());
                            }

                        });

                        colorAnim_b.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                            }
                        });

                        colorAnim_b.start();


                        colorAnim_g.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                            @Override
                            public void onAnimationUpdate(ValueAnimator animator) {

                                circle.setTextColor((int) animator.getAnimatedValue());
                            }

                        });

                        colorAnim_g.start();


                        colorAnim_d.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                            @Override
                            public void onAnimationUpdate(ValueAnimator animator) {

                                circle.setStrokeColor((int) animator.getAnimatedValue());
                            }

                        });

                        colorAnim_d.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                            }
                        });

                        colorAnim_d.start();


                    }


                } else if (numselected_substitutes >= 7 && (remove == 0 || remove == 2)) {

                    // Shown only when adding would go past 7 substitutes; lineupMap is left
                    // unchanged.
                    AlertDialog.Builder builder = new AlertDialog.Builder(Squad_lineup_addSUB.this);
                    builder.setTitle(getResources().getString(R.string.Info));
                    builder.setMessage(getResources().getString(R.string.lineuup_alert2));
                    builder.setNegativeButton("OK", new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    });

                    builder.setCancelable(false);

                    AlertDialog aler = builder.create();// Showing Alert Message
                    aler.show();

                }

                //1. from subs to starters
                if (remove == 1) {


                    // Frees the substitute slot without writing slot 1, so the keeper ends up in
                    // no slot.
                    lineupMap.put(keyset_sub, 0);

                    numselected_substitutes = numselected_substitutes - 1;

                    subCountText.setText(nf_in.format(numselected_substitutes));

                    // The fill fades from grey to primary, the stroke from grey to accent and the
                    // text from primary to accent.
                    colorAnim_c.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                        @Override
                        public void onAnimationUpdate(ValueAnimator animator) {

                            circle.setSolidColor((int) animator.getAnimatedValue());
                        }

                    });

                    colorAnim_c.start();


                    colorAnim_e.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                        @Override
                        public void onAnimationUpdate(ValueAnimator animator) {

                            circle.setStrokeColor((int) animator.getAnimatedValue());
                        }

                    });

                    colorAnim_e.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                        }
                    });

                    colorAnim_e.start();


                    colorAnim_f.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                        @Override
                        public void onAnimationUpdate(ValueAnimator animator) {

                            circle.setTextColor((int) animator.getAnimatedValue());
                        }

                    });

                    colorAnim_f.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                        }
                    });

                    colorAnim_f.start();
                }



            }


        });


        // Both adapters receive the map here. The switch listener later passes it again through
        // the field adapter's constructor and setPositions.
        fieldPlayerAdapter.setSlotAssignments(lineupMap);
        goalkeeperAdapter.setPositions(lineupMap);



    }


    /**
     * Inflates the lineup menu and tints each icon with the primary colour.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.lineup_menu, menu);

        for (int i = 0; i < menu.size(); i++){
            Drawable drawable = menu.getItem(i).getIcon();
            if(drawable != null) {
                // mutate gives this icon its own state, so the colour filter does not spread to
                // other users of the same drawable.
                drawable.mutate();
                drawable.setColorFilter(getResources().getColor(R.color.primary), PorterDuff.Mode.SRC_ATOP);
            }
        }

        // Returning true makes the menu show.
        return true;


    }

    /**
     * Only action_lineup does anything: it shows an info layout in a dialog that closes through
     * its own button. Every item returns true, whether it was handled or not.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_lineup) {

            View dialogView = LayoutInflater.from(this)
                    .inflate(R.layout.info_lineup, null);

            final AlertDialog dialog = new AlertDialog.Builder(this).create();
            dialog.setView(dialogView);
            dialogView.findViewById(R.id.bt_info_dismiss)
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();

                        }
                    });

            dialog.show();
        }


        return true;
    }



    /**
     * Recomputes numselected_substitutes from zero by counting keys above 11 whose squad number
     * belongs to a player in either list. Example: 12→7 and 13→9 with only player 7 listed gives
     * 1.
     */
    public void recountSubs() {

        numselected_substitutes = 0;

        for (Map.Entry<Integer, Integer> entry : lineupMap.entrySet()) {

            if (entry.getKey() > 11) {

                // One flag per entry means a number found in both lists still counts once.
                boolean res = false;


                for (int i = 0; i < goalkeepers.size(); i++) {
                    if (goalkeepers.get(i).getSquadNumber() ==   entry.getValue())
                        res = true;
                }

                for (int i = 0; i < fieldPlayers.size(); i++) {
                    if (fieldPlayers.get(i).getSquadNumber() ==   entry.getValue())
                        res = true;
                }
                if (res) {
                    numselected_substitutes = numselected_substitutes + 1;
                }



            }
        }

    }
}
