/*
 * Lets the user choose a starting goalkeeper and up to ten starting field players by tapping rows
 * in two lists. The choice is kept in a map from slot key to squad number, which is loaded from
 * the lineup database and written back to it. onCreate loads the players, the formation id and the
 * map, sizes the three lines with setFormationSlots, rebuilds the counters with recountPlayers,
 * then wires one click handler per list. Each handler finds the tapped player in the map, moves
 * him between reserves, bench and starting slots, updates counters and labels, and animates the
 * row's circle. onBackPressed saves the map.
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
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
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
 * All lineup state lives in fields shared by every method and by both anonymous click handlers:
 * the map, five running counters and three line sizes. recountPlayers is called only from onCreate
 * here. After that, each handler must change the map and the matching counters together, or the
 * labels and the ten-starter limit drift away from what the map holds. Android delivers onCreate,
 * the item clicks and Back on the main thread, so the handlers run one after another and never
 * interleave their edits.
 */
public class Squad_lineup_addSTARTERS extends AppCompatActivity {
    private Toolbar toolbar;
    private ActionBar actionBar;

    /**
     * Counter labels. Each handler rewrites the labels whose counters it changed, using a
     * formatter with no fraction digits. The goalkeeper handler only ever touches startersText,
     * because it changes no field-player counter.
     */
    protected TextView startersText;
    protected TextView defendersText;
    protected TextView midfieldersText;
    protected TextView forwardsText;
    /**
     * Held as a field, unlike the field-player list view, because the goalkeeper handler passes it
     * to getChildViewAt to reach the row of the goalkeeper being replaced.
     */
    ExpandableHeightListView goalkeeperListView;

    /**
     * Both lists start empty and are replaced in onCreate by database results. Click handlers use
     * the tapped position directly as an index into these lists. That only lines up with the rows
     * because both lists are sorted before the adapters are built and are not reordered
     * afterwards.
     */
    private ArrayList<Player> fieldPlayers = new ArrayList<Player>();
    private ArrayList<Player> goalkeepers = new ArrayList<Player>();

    /**
     * Lineup keyed by slot. Key 1 is the goalkeeper, keys 2 to 11 are field starters laid out
     * defenders first, then midfielders, then forwards, and any key above 11 is treated as bench.
     * Each value is a squad number, and 0 marks an empty slot. Handlers call get on keys 1 to 11
     * and unbox the result into int comparisons, so the loaded map is expected to hold all those
     * keys.
     */
    private HashMap<Integer, Integer> lineupMap;
    /**
     * starterCount counts the goalkeeper plus field starters, while fieldPlayerCount counts keys 2
     * to 11 only. The field handler refuses new field starters once fieldPlayerCount reaches 10.
     * The three line counts are first derived from key ranges in recountPlayers, then moved up or
     * down by one per tap.
     */
    private int starterCount;
    private int fieldPlayerCount;
    private int defenderCount;
    private int midfielderCount;
    private int forwardCount;
    /**
     * Number of keys per line in the current formation, set only by setFormationSlots. Together
     * they fix where each line starts and ends. For example, 4, 4, 2 gives defenders keys 2 to 5,
     * midfielders 6 to 9 and forwards 10 to 11.
     */
    private int defenderSlots;
    private int midfielderSlots;
    private int forwardSlots;

    /**
     * Read from TacticsDbHelper in onCreate; its only use is choosing the three slot sizes.
     */
    private int formationId;

    /**
     * Turns formationId into three line sizes by testing membership in fixed id sets, each line
     * chosen independently. Any id missing from every set gets 3 defenders, 4 midfielders and 1
     * forward. Traced cases: id 0 gives 4-4-2, id 7 gives 4-3-3, id 21 gives 5-4-1, id 28 gives
     * 5-3-2, id 35 gives 3-5-2 and id 49 gives 4-2-4. Both the key ranges in recountPlayers and
     * the key choices in the click handlers depend on these values, so this has to run before
     * either.
     */
    private void setFormationSlots() {
        //defenderSlots, midfielderSlots, forwardSlots
        if (formationId == 0 || formationId == 1 || formationId == 2 || formationId == 3 || formationId == 4 || formationId == 5
                || formationId == 6 || formationId == 7 || formationId == 8 || formationId == 9 || formationId == 10 || formationId == 11
                || formationId == 12 || formationId == 13 || formationId == 14 || formationId == 15 || formationId == 16 || formationId == 17
                || formationId == 18 || formationId == 19 || formationId == 20 || formationId == 49) {
            // Ids 0 to 20 and 49 use four defender keys, 2 to 5.
            defenderSlots = 4;
        } else if (formationId == 21 || formationId == 22 || formationId == 23 || formationId == 24 || formationId == 25 || formationId == 26
                || formationId == 27 || formationId == 28 || formationId == 29 || formationId == 30 || formationId == 31 || formationId == 32
                || formationId == 33 || formationId == 34) {
            // Ids 21 to 34 use five defender keys, 2 to 6. Every other id falls to three, keys 2
            // to 4.
            defenderSlots = 5;
        } else {
            defenderSlots = 3;
        }

        if (formationId == 7 || formationId == 8 || formationId == 9 || formationId == 10 || formationId == 11 || formationId == 12
                || formationId == 13 || formationId == 28 || formationId == 29 || formationId == 30 || formationId == 31 || formationId == 32
                || formationId == 33 || formationId == 34) {
            // Ids 7 to 13 and 28 to 34 take three midfielders.
            midfielderSlots = 3;
        } else if (formationId == 49) {
            // 49 is the only id with two midfielders, which leaves keys 6 and 7 to midfield in its
            // 4-2-4.
            midfielderSlots = 2;
        } else if (formationId == 14 || formationId == 15 || formationId == 16 || formationId == 17 || formationId == 18 || formationId == 19
                || formationId == 35 || formationId == 36 || formationId == 37 || formationId == 38 || formationId == 39 || formationId == 40
                || formationId == 41) {
            // Ids 14 to 19 and 35 to 41 take five midfielders; every other id takes four, so id 21
            // ends up 5-4-1 and id 42 ends up 3-4-3.
            midfielderSlots = 5;
        } else {
            midfielderSlots = 4;
        }

        if (formationId == 49) {
            // 49 alone gets four forwards, filling keys 8 to 11 after four defenders and two
            // midfielders.
            forwardSlots = 4;
        } else if (formationId == 0 || formationId == 1 || formationId == 2 || formationId == 3 || formationId == 4 || formationId == 5
                || formationId == 6 || formationId == 28 || formationId == 29 || formationId == 30 || formationId == 31 || formationId == 32
                || formationId == 33 || formationId == 34 || formationId == 35 || formationId == 36 || formationId == 37 || formationId == 38
                || formationId == 39 || formationId == 40 || formationId == 41) {
            // Ids 0 to 6 and 28 to 41 get two forwards.
            forwardSlots = 2;
        } else if (formationId == 7 || formationId == 8 || formationId == 9 || formationId == 10 || formationId == 11 || formationId == 12
                || formationId == 13 || formationId == 42 || formationId == 43 || formationId == 44 || formationId == 45 || formationId == 46
                || formationId == 47 || formationId == 48) {
            // Ids 7 to 13 and 42 to 48 get three forwards.
            forwardSlots = 3;
        } else {
            // Every remaining id, such as 14 or 21, gets one forward.
            forwardSlots = 1;
        }
    }

    /**
     * Installs the layout toolbar as the action bar and blanks its title, subtitle and up arrow.
     * getSupportActionBar may return null, so the two display flags are set only when a bar
     * exists. The toolbar field must already be looked up, which is why onCreate calls this right
     * after findViewById.
     */
    private void setupToolbar() {
        setSupportActionBar(toolbar);

        actionBar = getSupportActionBar();
        if (actionBar != null){
            actionBar.setDisplayHomeAsUpEnabled(false);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        toolbar.setTitle("");
        toolbar.setSubtitle("");

    }

    /**
     * Saves the edited map through LineupDatabaseHelper before the normal Back handling finishes
     * the activity. Within this class this is the only call to saveLineup, so edits made on this
     * screen reach storage only when the user leaves with Back.
     */
    @Override
    public void onBackPressed(){
        LineupDatabaseHelper wld = new LineupDatabaseHelper(Squad_lineup_addSTARTERS.this);
        wld.saveLineup(lineupMap);
        wld.close();
        super.onBackPressed();
    }

    /**
     * Builds the screen in a fixed order: views, data loads, sorting, slot sizes, counts, labels,
     * adapters, then listeners. Sorting must come before the adapters, because click positions
     * index straight into fieldPlayers and goalkeepers. setFormationSlots must come before
     * recountPlayers, because the counts are taken over key ranges sized by the formation.
     */
    @Override protected void onCreate(final Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_squad_lineup_add_fp);

        // A single formatter with zero fraction digits for the counter labels. Whole numbers come
        // out with the locale's grouping and no decimal part.
        NumberFormat numberFormat = NumberFormat.getInstance();
        numberFormat.setMaximumFractionDigits(0);
        numberFormat.setMinimumFractionDigits(0);

        startersText = (TextView) findViewById(R.id.addSTARTERS_numSTARTERS);
        defendersText = (TextView) findViewById(R.id.addFP_numDEF);
        midfieldersText = (TextView) findViewById(R.id.addFP_numMID);
        forwardsText = (TextView) findViewById(R.id.addFP_numFOR);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setupToolbar();

        // Team key for both player queries; getIntExtra falls back to 0 when the extra is missing.
        final int userId = getIntent().getIntExtra("id_user", 0);

        // Each database helper is opened, queried and closed at once, and no handle is kept for
        // later. onBackPressed therefore opens a fresh LineupDatabaseHelper of its own.
        final PlayerDatabase pdb = new PlayerDatabase(this);
        fieldPlayers = pdb.getActivePlayersByTeam(userId);
        goalkeepers = pdb.getUnassignedPlayersByTeam(userId);
        pdb.close();

        // formationId has to be set here, before setFormationSlots reads it further down.
        final TacticsDbHelper tdh = new TacticsDbHelper(Squad_lineup_addSTARTERS.this);
        formationId = tdh.getFormation();
        tdh.close();

        // The loaded map becomes the single lineupMap that both click handlers edit in place and
        // onBackPressed saves.
        LineupDatabaseHelper wld = new LineupDatabaseHelper(Squad_lineup_addSTARTERS.this);
        lineupMap = wld.loadLineup();
        wld.close();

        // Orders by ascending position index by subtracting the two ints. For example, indices 1
        // and 3 give -2, so the index-1 player comes first.
        Comparator c = new Comparator() {
            public int compare(Object x, Object y) {
                return ((Player) x).getPositionIndex()
                        - (((Player) y).getPositionIndex());}};

        // Compares side by subtraction only when the two position indices match, and reports every
        // other pair as equal.
        Comparator c2 = new Comparator() {
            public int compare(Object x, Object y) {
            if (((Player) x).getPositionIndex() == ((Player) y).getPositionIndex()) {
                return ((Player) x).getSide() -
                        (((Player) y).getSide());
            } else {
                return 0;}}};

        // Compares names with String.compareTo only when position index and side both match, and
        // reports every other pair as equal.
        Comparator c3 = new Comparator() {
            public int compare(Object x, Object y) {
                if (((Player) x).getPositionIndex() == ((Player) y).getPositionIndex() && ((Player) x).getSide() == ((Player) y).getSide()) {
                    return ((Player) x).getName().compareTo(((Player) y).getName());
                } else {
                    return 0;
                }}};

        //sort players by position, then by secondary position, then by name
        Collections.sort(fieldPlayers, c);
        // The three passes run in a fixed order (position index, then side, then name); each later
        // pass compares only players that match on the earlier keys.
        Collections.sort(fieldPlayers, c2);
        Collections.sort(fieldPlayers, c3);
        // Goalkeepers skip the position-index pass and get only the side and name passes.
        Collections.sort(goalkeepers, c2);
        Collections.sort(goalkeepers, c3);

        // Slot sizes first, because recountPlayers assigns slot keys to lines using them.
        setFormationSlots();
        // recountPlayers also empties slots whose number belongs to neither list. The map in
        // memory can therefore differ from the stored one from this point, and Back saves the
        // cleaned version.
        recountPlayers();

        // Labels show the freshly recounted values; from here on only the click handlers change
        // them.
        startersText.setText(String.valueOf(numberFormat.format(starterCount)));
        defendersText.setText(String.valueOf(numberFormat.format(defenderCount)));
        midfieldersText.setText(String.valueOf(numberFormat.format(midfielderCount)));
        forwardsText.setText(String.valueOf(numberFormat.format(forwardCount)));

        ///////////////  GK //////////////////
        goalkeeperListView = (ExpandableHeightListView) this.findViewById(R.id.listview_gk);
        // Goalkeeper rows use SquadLineupAdapter, built on the sorted goalkeepers list so that row
        // i shows goalkeepers.get(i).
        SquadLineupAdapter g_adapter = new SquadLineupAdapter(Squad_lineup_addSTARTERS.this, goalkeepers);
        goalkeeperListView.setAdapter(g_adapter);
        goalkeeperListView.setExpanded(true);

        ///////////////  FP //////////////////
        ExpandableHeightListView fieldPlayerListView = (ExpandableHeightListView) this.findViewById(R.id.listview_fp);
        // SquadLineupAdapter2 receives the map and the three slot sizes along with the list. It is
        // built after setFormationSlots, so the sizes it receives match the formation.
        SquadLineupAdapter2 fp_adapter = new SquadLineupAdapter2(Squad_lineup_addSTARTERS.this, fieldPlayers, lineupMap, defenderSlots, midfielderSlots, forwardSlots);
        fieldPlayerListView.setAdapter(fp_adapter);
        fieldPlayerListView.setExpanded(true);

        // Goalkeeper tap. Classifies the tapped goalkeeper as reserve, bench or starter by
        // scanning the map, then either makes him the starter (sending whoever held key 1 to
        // reserves) or returns him from key 1 to reserves. Every branch edits lineupMap and
        // starterCount, refreshes startersText and animates circle colours. No branch changes
        // fieldPlayerCount or the line counts, so the ten-field-starter limit does not apply here.
        goalkeeperListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // Colours are resolved from resources on every tap. ContextCompat.getColor returns
                // packed ARGB ints, which the animators below blend between.
                Context ctx = getApplication().getApplicationContext();
                final int accentColor = ContextCompat.getColor(ctx, R.color.accent);
                final int primaryColor = ContextCompat.getColor(ctx, R.color.primary);
                final int bluegkColor = ContextCompat.getColor(ctx, R.color.bluegk);
                final int darkgrayColor = ContextCompat.getColor(ctx, R.color.darkgray);

                // Each animator blends from its first colour argument to its second over 550 ms.
                // ArgbEvaluator interpolates each channel separately, so the colour fades rather
                // than jumps. They are created fresh on every tap, so listeners added below cannot
                // collect across taps.
                ValueAnimator primToBluegk = ValueAnimator.ofObject(new ArgbEvaluator(), primaryColor, bluegkColor);
                primToBluegk.setDuration(550);
                ValueAnimator bluegkToPrim = ValueAnimator.ofObject(new ArgbEvaluator(), bluegkColor, primaryColor);
                bluegkToPrim.setDuration(550);

                ValueAnimator bluegkToAccent = ValueAnimator.ofObject(new ArgbEvaluator(), bluegkColor, accentColor);
                bluegkToAccent.setDuration(550);

                ValueAnimator dkgToBluegk =ValueAnimator.ofObject(new ArgbEvaluator(), darkgrayColor, bluegkColor);
                dkgToBluegk.setDuration(550);

                ValueAnimator accToPrim = ValueAnimator.ofObject(new ArgbEvaluator(), accentColor, primaryColor);
                accToPrim.setDuration(550);

                ValueAnimator primToAccent = ValueAnimator.ofObject(new ArgbEvaluator(), primaryColor, accentColor);
                primToAccent.setDuration(550);

                ValueAnimator dkgToAccent = ValueAnimator.ofObject(new ArgbEvaluator(), darkgrayColor, accentColor);
                dkgToAccent.setDuration(550);

                NumberFormat numberFormat = NumberFormat.getInstance();
                numberFormat.setMaximumFractionDigits(0);
                numberFormat.setMinimumFractionDigits(0);

                CircularTextView lineupCircle;
                // mapKey holds the bench key of the tapped player so the bench branch can empty
                // it; it stays 0 in the other cases.
                int mapKey = 0;
                int listNo;
                // The circle is looked up inside the tapped row, so the animations below recolour
                // that row directly.
                lineupCircle = (CircularTextView) view.findViewById(R.id.addgk_circle);
                //listNo: 2 = reserves, 1 = bench, 0 = starter
                listNo = 2;
                // Every entry is checked, and a later match overwrites an earlier one. The number
                // found in a key above 11 means bench, in key 1 means starter. A number found only
                // in keys 2 to 11 leaves listNo at 2, so that player takes the reserve path.
                for (Map.Entry<Integer, Integer> lineupPlayer : lineupMap.entrySet()) {
                    if (lineupPlayer.getValue() == goalkeepers.get(position).getSquadNumber() && lineupPlayer.getKey() > 11) {
                        listNo = 1;
                        mapKey = lineupPlayer.getKey();
                    } else if (lineupPlayer.getValue() == goalkeepers.get(position).getSquadNumber() && lineupPlayer.getKey() == 1) {
                        listNo = 0;
                    }
                }

                // Reserve to starter. The old holder of key 1 is read before key 1 is overwritten,
                // so his row can still be found and recoloured below.
                if (listNo == 2) {
                    //if selected player is in reserves, make him GK starter!
                    System.out.println("RESERVES TO STARTER");
                    final int currGK = lineupMap.get(1);
                    // Counted up front; the loop below takes one back if a different goalkeeper
                    // held key 1. A swap therefore leaves starterCount unchanged: with 11
                    // starters, tapping a reserve gives 12, then 11 again.
                    starterCount += 1;

                    // Stroke goes from primary to the goalkeeper blue.
                    primToBluegk.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator valueAnimator) {
                            lineupCircle.setStrokeColor((int) valueAnimator.getAnimatedValue());
                        }
                    });
                    primToBluegk.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {}
                    });
                    primToBluegk.start();

                    // The second update listener joins the first on the same animator, and the
                    // second start() restarts that animator. Stroke and fill therefore move
                    // together from primary to goalkeeper blue in one 550 ms run.
                    primToBluegk.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator valueAnimator) {
                            lineupCircle.setSolidColor((int) valueAnimator.getAnimatedValue());
                        }
                    });
                    primToBluegk.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {}
                    });
                    primToBluegk.start();

                    // Text colour moves on its own animator, from accent to primary.
                    accToPrim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator valueAnimator) {
                            lineupCircle.setTextColor((int) valueAnimator.getAnimatedValue());
                        }
                    });
                    accToPrim.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {}
                    });
                    accToPrim.start();

                    // Finds the row of the goalkeeper who held key 1. currGK > 0 skips the search
                    // when the slot was empty. The last test keeps the tapped player from being
                    // treated as the one demoted.
                    for (int i = 0; i < goalkeepers.size(); i++) {
                        if (goalkeepers.get(i).getSquadNumber() == currGK && currGK > 0 && goalkeepers.get(i).getSquadNumber() != goalkeepers.get(position).getSquadNumber()) {
                            starterCount -= 1;
                            CircularTextView lineupCircle2;
                            // getChildViewAt returns the on-screen row when it is visible, and a
                            // separately built view otherwise. The demoted goalkeeper gets the
                            // reverse of a promotion: fill blue to primary, text primary to
                            // accent, stroke blue to accent.
                            lineupCircle2 = (CircularTextView) getChildViewAt(i, goalkeeperListView).findViewById(R.id.addgk_circle);

                                //bluegk >>> primary
                                bluegkToPrim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                    @Override
                                    public void onAnimationUpdate(ValueAnimator valueAnimator) {
                                        lineupCircle2.setSolidColor((int) valueAnimator.getAnimatedValue());
                                    }
                                });
                                bluegkToPrim.start();

                                //primary >>> accent
                                primToAccent.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                    @Override
                                    public void onAnimationUpdate(ValueAnimator valueAnimator) {
                                        lineupCircle2.setTextColor((int) valueAnimator.getAnimatedValue());
                                    }
                                });
                                primToAccent.start();

                                //bluegk >>> accent
                                bluegkToAccent.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                    @Override
                                    public void onAnimationUpdate(ValueAnimator valueAnimator) {
                                        lineupCircle2.setStrokeColor((int) valueAnimator.getAnimatedValue());
                                    }
                                });
                                bluegkToAccent.start();
                        }
                    }

                    // The label reflects both the increment and any demotion above.
                    startersText.setText(String.valueOf(numberFormat.format(starterCount)));
                    // Key 1 is written last, after the demotion loop has compared every row
                    // against the old number.
                    lineupMap.put(1, goalkeepers.get(position).getSquadNumber());

                } else if (listNo == 1) {

                        // Bench to starter. The same steps as the reserve branch, plus emptying
                        // the bench key so the player does not hold two keys at once.
                        System.out.println("BENCH TO STARTER");
                        final int currGK = lineupMap.get(1);
                        // The bench key found in the scan is emptied before the player takes key
                        // 1, so he ends up with exactly one key.
                        lineupMap.put(mapKey, 0);
                        starterCount += 1;

                        // A bench row's circle starts dark gray, so fill goes from dark gray to
                        // goalkeeper blue. The text colour is not animated in this branch.
                        dkgToBluegk.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                                lineupCircle.setSolidColor((int) valueAnimator.getAnimatedValue());
                            }
                        });
                        dkgToBluegk.start();

                        // Stroke shares the fill's animator; the second start() restarts it, so
                        // both reach blue together.
                        dkgToBluegk.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                                lineupCircle.setStrokeColor((int) valueAnimator.getAnimatedValue());
                            }
                        });
                        dkgToBluegk.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {}
                        });
                        dkgToBluegk.start();

                            // Same demotion of the old key-1 holder as in the reserve branch,
                            // including the row lookup and the starterCount decrement.
                            for (int i = 0; i < goalkeepers.size(); i++) {
                                if (goalkeepers.get(i).getSquadNumber() == currGK && currGK > 0 && goalkeepers.get(i).getSquadNumber() != goalkeepers.get(position).getSquadNumber()) {
                                starterCount -= 1;
                                CircularTextView lineupCircle2;
                                lineupCircle2 = (CircularTextView) getChildViewAt(i, goalkeeperListView).findViewById(R.id.addgk_circle);
                                    //bluegk >>> primary
                                    bluegkToPrim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                        @Override
                                        public void onAnimationUpdate(ValueAnimator valueAnimator) {
                                            lineupCircle2.setSolidColor((int) valueAnimator.getAnimatedValue());
                                        }
                                    });
                                    bluegkToPrim.start();

                                    //primary >>> accent
                                    primToAccent.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                        @Override
                                        public void onAnimationUpdate(ValueAnimator valueAnimator) {
                                            lineupCircle2.setTextColor((int) valueAnimator.getAnimatedValue());
                                        }
                                    });
                                    primToAccent.start();

                                    //bluegk >>> accent
                                    bluegkToAccent.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                        @Override
                                        public void onAnimationUpdate(ValueAnimator valueAnimator) {
                                            lineupCircle2.setStrokeColor((int) valueAnimator.getAnimatedValue());
                                        }
                                    });
                                    bluegkToAccent.start();
                                }
                            }

                            // Empties the first entry found holding the old starter's number, then
                            // stops. put on a key that already exists is not a structural change
                            // to a HashMap, so writing inside the entrySet loop does not disturb
                            // the iteration. When currGK is 0, an already empty slot is just set
                            // to 0 again.
                            for (Map.Entry<Integer, Integer> lineupPlayer : lineupMap.entrySet()) {
                                if (lineupPlayer.getValue() == currGK) {
                                    lineupMap.put(lineupPlayer.getKey(), 0);
                                    break;
                                }
                            }

                            // Key 1 is set only after the clearing loop, which looked for the old
                            // number.
                            lineupMap.put(1, goalkeepers.get(position).getSquadNumber());
                            startersText.setText(String.valueOf(numberFormat.format(starterCount)));


                } else {

                    // Starter to reserve, for a goalkeeper found in key 1. starterCount drops by
                    // one (e.g. 11 to 10) and key 1 becomes 0. The bench is not touched, so he
                    // goes straight back to reserves.
                    System.out.println("STARTER TO RESERVE");
                    starterCount -= 1;
                    startersText.setText(String.valueOf(numberFormat.format(starterCount)));
                    lineupMap.put(1, 0);

                    //bluegk >>> primary
                    bluegkToPrim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator valueAnimator) {
                            lineupCircle.setSolidColor((int) valueAnimator.getAnimatedValue());
                        }
                    });
                    bluegkToPrim.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {}
                    });
                    // Reverse of the promotion colours, each on its own animator: fill blue to
                    // primary, text primary to accent, stroke blue to accent.
                    bluegkToPrim.start();

                    //primary >>> accent
                    primToAccent.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator valueAnimator) {
                            lineupCircle.setTextColor((int) valueAnimator.getAnimatedValue());
                        }
                    });
                    primToAccent.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {}
                    });
                    primToAccent.start();

                    //bluegk >>> accent
                    bluegkToAccent.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator valueAnimator) {
                            lineupCircle.setStrokeColor((int) valueAnimator.getAnimatedValue());
                        }
                    });
                    bluegkToAccent.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {}
                    });
                    bluegkToAccent.start();
                }

            }
        });

        // Field-player tap. Finds the player in the map, then adds a reserve or bench player as a
        // starter, returns a starter to reserves, or shows a dialog. New starters are accepted
        // only while fieldPlayerCount is below 10. A new starter goes to the first empty key of
        // his own line; if that line is full, he goes to other lines in an order set by his
        // position. colorLevel records which line took him and picks the circle colour.
        fieldPlayerListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> parent, final View view, final int position, long id) {


                // Colours and animators are rebuilt on each tap, as in the goalkeeper handler. 550
                // ms matches that handler, so both lists animate at the same pace.
                Context ctx = getApplication().getApplicationContext();
                final int accentColor = ContextCompat.getColor(ctx, R.color.accent);
                final int primaryColor = ContextCompat.getColor(ctx, R.color.primary);
                final int darkgreenColor = ContextCompat.getColor(ctx, R.color.ball_darkgreen);
                final int darkgrayColor = ContextCompat.getColor(ctx, R.color.darkgray);
                final int redColor = ContextCompat.getColor(ctx, R.color.ball_red);
                final int subColor2 = ContextCompat.getColor(ctx, R.color.subscolor2);

                ValueAnimator primToRed = ValueAnimator.ofObject(new ArgbEvaluator(), primaryColor, redColor);
                primToRed.setDuration(550);

                ValueAnimator primToSub = ValueAnimator.ofObject(new ArgbEvaluator(), primaryColor, subColor2);
                primToSub.setDuration(550);

                ValueAnimator primToDkg = ValueAnimator.ofObject(new ArgbEvaluator(), primaryColor, darkgreenColor);
                primToDkg.setDuration(550);

                // dkgToRed, dkgToSub, dkgToDkg and dkgToAccent2 start from darkgrayColor, the
                // colour used as the start for bench rows. dkgToPrim and dkgToAccent start from
                // darkgreenColor, the forward colour. Check the constructor arguments, not the
                // variable names, before reusing one.
                ValueAnimator dkgToRed =ValueAnimator.ofObject(new ArgbEvaluator(), darkgrayColor, redColor);
                dkgToRed.setDuration(550);

                ValueAnimator dkgToSub = ValueAnimator.ofObject(new ArgbEvaluator(), darkgrayColor, subColor2);
                dkgToSub.setDuration(550);

                ValueAnimator dkgToDkg = ValueAnimator.ofObject(new ArgbEvaluator(), darkgrayColor, darkgreenColor);
                dkgToDkg.setDuration(550);

                ValueAnimator redToPrim = ValueAnimator.ofObject(new ArgbEvaluator(), redColor, primaryColor);
                redToPrim.setDuration(550);

                ValueAnimator subToPrim = ValueAnimator.ofObject(new ArgbEvaluator(), subColor2, primaryColor);
                subToPrim.setDuration(550);

                ValueAnimator dkgToPrim = ValueAnimator.ofObject(new ArgbEvaluator(), darkgreenColor, primaryColor);
                dkgToPrim.setDuration(550);

                ValueAnimator accToPrim = ValueAnimator.ofObject(new ArgbEvaluator(), accentColor, primaryColor);
                accToPrim.setDuration(550);

                ValueAnimator primToAccent = ValueAnimator.ofObject(new ArgbEvaluator(), primaryColor, accentColor);
                primToAccent.setDuration(550);

                ValueAnimator redToAccent = ValueAnimator.ofObject(new ArgbEvaluator(), redColor, accentColor);
                redToAccent.setDuration(550);

                ValueAnimator subToAccent = ValueAnimator.ofObject(new ArgbEvaluator(), subColor2, accentColor);
                subToAccent.setDuration(550);

                ValueAnimator dkgToAccent = ValueAnimator.ofObject(new ArgbEvaluator(), darkgreenColor, accentColor);
                dkgToAccent.setDuration(550);

                ValueAnimator dkgToAccent2 = ValueAnimator.ofObject(new ArgbEvaluator(), darkgrayColor, accentColor);
                dkgToAccent2.setDuration(550);

                NumberFormat numberFormat = NumberFormat.getInstance();
                numberFormat.setMaximumFractionDigits(0);
                numberFormat.setMinimumFractionDigits(0);

                CircularTextView lineupCircle;

                //listNo: 2 = reserves, 0 = starters, 1 = bench
                int mapKey = 0;
                // listNo defaults to 2, meaning reserves.
                int listNo = 2;
                // The circle belongs to the tapped row, so every animation below recolours that
                // row.
                lineupCircle = (CircularTextView) view.findViewById(R.id.marketplace_circle);
                // Later matches overwrite earlier ones. Unlike the goalkeeper handler, any key up
                // to 11, key 1 included, counts as starter here, and mapKey keeps the matched key
                // for the starter and bench branches.
                for (Map.Entry<Integer, Integer> lineupPlayer : lineupMap.entrySet()) {
                    if (lineupPlayer.getValue() == fieldPlayers.get(position).getSquadNumber() && lineupPlayer.getKey() > 11) {
                        listNo = 1;
                        mapKey = lineupPlayer.getKey();
                    } else if (lineupPlayer.getValue() == fieldPlayers.get(position).getSquadNumber() && lineupPlayer.getKey() <= 11) {
                        listNo = 0;
                        mapKey = lineupPlayer.getKey();
                    }
                }

                // colorLevel stays 0 if no branch below assigns it, and the colour switch then
                // falls to its last case, dark green.
                int colorLevel = 0;

                // Reserve to starter, allowed only below 10 field starters: with 9 the player is
                // placed and fieldPlayerCount becomes 10, while with 10 the tap falls through to
                // the dialog. Position index 1 tries defence first, 2 midfield first, and anything
                // else tries the forwards first.
                if (listNo == 2 && fieldPlayerCount < 10) {

                    //if selected player is on reserves, make him a starter!

                    if (fieldPlayers.get(position).getPositionIndex() == 1) {

                        //if defender is free
                        if (defenderCount < defenderSlots) {
                            // Defender keys are tried from 2 upward: 2, 3 and 4 always, 5 with
                            // four or five defenders, 6 only with five. In 4-4-2 with keys 2 and 3
                            // filled, the player lands in key 4 and defenderCount goes from 2 to
                            // 3.
                            if (lineupMap.get(2) == 0) {
                                defenderCount += 1;
                                starterCount += 1;
                                fieldPlayerCount += 1;
                                lineupMap.put(2, fieldPlayers.get(position).getSquadNumber());
                            } else if (lineupMap.get(3) == 0) {
                                defenderCount += 1;
                                starterCount += 1;
                                fieldPlayerCount += 1;
                                lineupMap.put(3, fieldPlayers.get(position).getSquadNumber());
                            } else if (lineupMap.get(4) == 0) {
                                defenderCount += 1;
                                starterCount += 1;
                                fieldPlayerCount += 1;
                                lineupMap.put(4, fieldPlayers.get(position).getSquadNumber());
                            } else if (defenderSlots <= 5 && defenderSlots >=4 && lineupMap.get(5) == 0) {
                                // Key 5 is a defender key only when the back line has four or five
                                // keys; with three it belongs to midfield.
                                defenderCount += 1;
                                starterCount += 1;
                                fieldPlayerCount += 1;
                                lineupMap.put(5, fieldPlayers.get(position).getSquadNumber());
                            } else if (defenderSlots == 5 && lineupMap.get(6) == 0) {
                                // Key 6 is a defender key only in five-defender formations, ids 21
                                // to 34.
                                defenderCount += 1;
                                starterCount += 1;
                                fieldPlayerCount += 1;
                                lineupMap.put(6, fieldPlayers.get(position).getSquadNumber());
                            }
                            // Marks the defender colour, red, for the animation below.
                            colorLevel = 1;

                            //if midfielders are free
                        } else {
                                // Defence is full, so try midfield keys. Their bounds come from
                                // the other lines' sizes: key 5 only with three defenders, 6 with
                                // at most four, 7 always because five is the largest back line, 8
                                // with at most three forwards, 9 with at most two, 10 only with
                                // one. In 4-4-2 this walks 6, 7, 8 and 9, the same midfield range
                                // recountPlayers uses.
                                if(defenderSlots == 3 && lineupMap.get(5) == 0){
                                    midfielderCount += 1;
                                    starterCount += 1;
                                    fieldPlayerCount += 1;
                                    lineupMap.put(5, fieldPlayers.get(position).getSquadNumber());
                                    colorLevel = 2;
                                } else if(defenderSlots <= 4 && lineupMap.get(6) == 0){
                                    midfielderCount += 1;
                                    starterCount += 1;
                                    fieldPlayerCount += 1;
                                    lineupMap.put(6, fieldPlayers.get(position).getSquadNumber());
                                    colorLevel = 2;

                                } else if(defenderSlots <= 5 && lineupMap.get(7) == 0){
                                    midfielderCount += 1;
                                    starterCount += 1;
                                    fieldPlayerCount += 1;
                                    lineupMap.put(7, fieldPlayers.get(position).getSquadNumber());
                                    colorLevel = 2;
                                } else if(forwardSlots <= 3 && lineupMap.get(8) == 0){
                                    midfielderCount += 1;
                                    starterCount += 1;
                                    fieldPlayerCount += 1;
                                    lineupMap.put(8, fieldPlayers.get(position).getSquadNumber());
                                    colorLevel = 2;

                                } else if(forwardSlots <= 2 && lineupMap.get(9) == 0){
                                    midfielderCount += 1;
                                    starterCount += 1;
                                    fieldPlayerCount += 1;
                                    lineupMap.put(9, fieldPlayers.get(position).getSquadNumber());
                                    colorLevel = 2;

                                } else if(forwardSlots <= 1 && lineupMap.get(10) == 0) {
                                    midfielderCount += 1;
                                    starterCount += 1;
                                    fieldPlayerCount += 1;
                                    lineupMap.put(10, fieldPlayers.get(position).getSquadNumber());
                                    colorLevel = 2;

                                    //if forwards are free
                                } else {
                                // Midfield is full as well, so try forward keys. Key 8 needs four
                                // forwards, key 9 at least three, key 10 at least two, and the
                                // last branch takes key 11. In 4-3-3 that order is 9, 10, 11.
                                if (forwardSlots == 4 && lineupMap.get(8) == 0) {
                                    forwardCount += 1;
                                    starterCount += 1;
                                    fieldPlayerCount += 1;
                                    lineupMap.put(8, fieldPlayers.get(position).getSquadNumber());
                                    colorLevel = 3;

                                } else if (forwardSlots >= 3 && lineupMap.get(9) == 0) {
                                    forwardCount += 1;
                                    starterCount += 1;
                                    fieldPlayerCount += 1;
                                    lineupMap.put(9, fieldPlayers.get(position).getSquadNumber());
                                    colorLevel = 3;

                                } else if (forwardSlots >= 2 && lineupMap.get(10) == 0) {
                                    forwardCount += 1;
                                    starterCount += 1;
                                    fieldPlayerCount += 1;
                                    lineupMap.put(10, fieldPlayers.get(position).getSquadNumber());
                                    colorLevel = 3;

                                } else {
                                    forwardCount += 1;
                                    starterCount += 1;
                                    fieldPlayerCount += 1;
                                    lineupMap.put(11, fieldPlayers.get(position).getSquadNumber());
                                    colorLevel = 3;

                                }
                            }
                        }
                    } else if (fieldPlayers.get(position).getPositionIndex() == 2) {

                        //if midfielders are free
                        if (midfielderCount < midfielderSlots) {
                            // Midfielder with room in midfield: same midfield key walk, stopping
                            // at the first empty key. In 3-5-2 it tries 5, 6, 7, 8 and 9.
                            if (defenderSlots == 3 && lineupMap.get(5) == 0) {
                                midfielderCount += 1;
                                starterCount += 1;
                                fieldPlayerCount += 1;
                                lineupMap.put(5, fieldPlayers.get(position).getSquadNumber());
                            } else if (defenderSlots <= 4 && lineupMap.get(6) == 0) {
                                midfielderCount += 1;
                                starterCount += 1;
                                fieldPlayerCount += 1;
                                lineupMap.put(6, fieldPlayers.get(position).getSquadNumber());
                            } else if (defenderSlots <= 5 && lineupMap.get(7) == 0) {
                                midfielderCount += 1;
                                starterCount += 1;
                                fieldPlayerCount += 1;
                                lineupMap.put(7, fieldPlayers.get(position).getSquadNumber());
                            } else if (forwardSlots <= 3 && lineupMap.get(8) == 0) {
                                midfielderCount += 1;
                                starterCount += 1;
                                fieldPlayerCount += 1;
                                lineupMap.put(8, fieldPlayers.get(position).getSquadNumber());
                            } else if (forwardSlots <= 2 && lineupMap.get(9) == 0) {
                                midfielderCount += 1;
                                starterCount += 1;
                                fieldPlayerCount += 1;
                                lineupMap.put(9, fieldPlayers.get(position).getSquadNumber());
                            } else if (forwardSlots <= 1 && lineupMap.get(10) == 0) {
                                midfielderCount += 1;
                                starterCount += 1;
                                fieldPlayerCount += 1;
                                lineupMap.put(10, fieldPlayers.get(position).getSquadNumber());
                            }
                            // Marks the midfield colour, subcolor2.
                            colorLevel = 2;

                            //if defenders are free
                        } else if (lineupMap.get(2) == 0) {
                            // Midfield is full, so defender keys come next, in the same order as
                            // the defender walk, each branch setting the red colour level.
                            defenderCount += 1;
                            starterCount += 1;
                            fieldPlayerCount += 1;
                            lineupMap.put(2, fieldPlayers.get(position).getSquadNumber());
                            colorLevel = 1;
                        } else if (lineupMap.get(3) == 0) {
                            defenderCount += 1;
                            starterCount += 1;
                            fieldPlayerCount += 1;
                            lineupMap.put(3, fieldPlayers.get(position).getSquadNumber());
                            colorLevel = 1;
                        } else if (lineupMap.get(4) == 0) {
                            defenderCount += 1;
                            starterCount += 1;
                            fieldPlayerCount += 1;
                            lineupMap.put(4, fieldPlayers.get(position).getSquadNumber());
                            colorLevel = 1;
                        } else if (defenderSlots <= 5 && defenderSlots >=4 && lineupMap.get(5) == 0) {
                            defenderCount += 1;
                            starterCount += 1;
                            fieldPlayerCount += 1;
                            lineupMap.put(5, fieldPlayers.get(position).getSquadNumber());
                            colorLevel = 1;
                        } else if (defenderSlots == 5 && lineupMap.get(6) == 0) {
                            defenderCount += 1;
                            starterCount += 1;
                            fieldPlayerCount += 1;
                            lineupMap.put(6, fieldPlayers.get(position).getSquadNumber());
                            colorLevel = 1;

                            //if forwards are free
                        } else {
                            // Neither midfield nor defence had room, so forward keys are used,
                            // with key 11 as the last resort.
                            if (forwardSlots == 4 && lineupMap.get(8) == 0) {
                                forwardCount += 1;
                                starterCount += 1;
                                fieldPlayerCount += 1;
                                lineupMap.put(8, fieldPlayers.get(position).getSquadNumber());
                            } else if (forwardSlots >= 3 && lineupMap.get(9) == 0) {
                                forwardCount += 1;
                                starterCount += 1;
                                fieldPlayerCount += 1;
                                lineupMap.put(9, fieldPlayers.get(position).getSquadNumber());
                            } else if (forwardSlots >= 2 && lineupMap.get(10) == 0) {
                                forwardCount += 1;
                                starterCount += 1;
                                fieldPlayerCount += 1;
                                lineupMap.put(10, fieldPlayers.get(position).getSquadNumber());
                            } else {
                                forwardCount += 1;
                                starterCount += 1;
                                fieldPlayerCount += 1;
                                lineupMap.put(11, fieldPlayers.get(position).getSquadNumber());
                            }
                            colorLevel = 3;
                        }

                    } else {

                        //if forwards are free
                        if (forwardCount < forwardSlots) {
                            // Forward with room up front: first empty forward key. In 4-2-4 the
                            // walk is 8, 9, 10, then 11; in 4-4-2 it is 10, then 11.
                            if (forwardSlots == 4 && lineupMap.get(8) == 0) {
                                forwardCount += 1;
                                starterCount += 1;
                                fieldPlayerCount += 1;
                                lineupMap.put(8, fieldPlayers.get(position).getSquadNumber());
                            } else if (forwardSlots >= 3 && lineupMap.get(9) == 0) {
                                forwardCount += 1;
                                starterCount += 1;
                                fieldPlayerCount += 1;
                                lineupMap.put(9, fieldPlayers.get(position).getSquadNumber());
                            } else if (forwardSlots >= 2 && lineupMap.get(10) == 0) {
                                forwardCount += 1;
                                starterCount += 1;
                                fieldPlayerCount += 1;
                                lineupMap.put(10, fieldPlayers.get(position).getSquadNumber());
                            } else {
                                forwardCount += 1;
                                starterCount += 1;
                                fieldPlayerCount += 1;
                                lineupMap.put(11, fieldPlayers.get(position).getSquadNumber());
                            }
                            colorLevel = 3;

                            //if midfielders are free
                        } else if (defenderSlots == 3 && lineupMap.get(5) == 0) {
                            // Forward line is full, so midfield keys come next, walked as for
                            // midfielders, then the defender keys.
                            midfielderCount += 1;
                            starterCount += 1;
                            fieldPlayerCount += 1;
                            lineupMap.put(5, fieldPlayers.get(position).getSquadNumber());
                            colorLevel = 2;
                        } else if (defenderSlots <= 4 && lineupMap.get(6) == 0) {
                            midfielderCount += 1;
                            starterCount += 1;
                            fieldPlayerCount += 1;
                            lineupMap.put(6, fieldPlayers.get(position).getSquadNumber());
                            colorLevel = 2;
                        } else if (defenderSlots <= 5 && lineupMap.get(7) == 0) {
                            midfielderCount += 1;
                            starterCount += 1;
                            fieldPlayerCount += 1;
                            lineupMap.put(7, fieldPlayers.get(position).getSquadNumber());
                            colorLevel = 2;
                        } else if (forwardSlots <= 3 && lineupMap.get(8) == 0) {
                            midfielderCount += 1;
                            starterCount += 1;
                            fieldPlayerCount += 1;
                            lineupMap.put(8, fieldPlayers.get(position).getSquadNumber());
                            colorLevel = 2;
                        } else if (forwardSlots <= 2 && lineupMap.get(9) == 0) {
                            midfielderCount += 1;
                            starterCount += 1;
                            fieldPlayerCount += 1;
                            lineupMap.put(9, fieldPlayers.get(position).getSquadNumber());
                            colorLevel = 2;
                        } else if (forwardSlots <= 1 && lineupMap.get(10) == 0) {
                            midfielderCount += 1;
                            starterCount += 1;
                            fieldPlayerCount += 1;
                            lineupMap.put(10, fieldPlayers.get(position).getSquadNumber());
                            colorLevel = 2;

                            //if defenders are free
                        } else if (lineupMap.get(2) == 0) {
                            // Midfield also full, so the defender keys 2 upward are the last
                            // option for a forward.
                            defenderCount += 1;
                            starterCount += 1;
                            fieldPlayerCount += 1;
                            lineupMap.put(2, fieldPlayers.get(position).getSquadNumber());
                            colorLevel = 1;
                        } else if (lineupMap.get(3) == 0) {
                            defenderCount += 1;
                            starterCount += 1;
                            fieldPlayerCount += 1;
                            lineupMap.put(3, fieldPlayers.get(position).getSquadNumber());
                            colorLevel = 1;
                        } else if (lineupMap.get(4) == 0) {
                            defenderCount += 1;
                            starterCount += 1;
                            fieldPlayerCount += 1;
                            lineupMap.put(4, fieldPlayers.get(position).getSquadNumber());
                            colorLevel = 1;
                        } else if (defenderSlots <= 5 && defenderSlots >=4 && lineupMap.get(5) == 0) {
                            defenderCount += 1;
                            starterCount += 1;
                            fieldPlayerCount += 1;
                            lineupMap.put(5, fieldPlayers.get(position).getSquadNumber());
                            colorLevel = 1;
                        } else if (defenderSlots == 5 && lineupMap.get(6) == 0) {
                            defenderCount += 1;
                            starterCount += 1;
                            fieldPlayerCount += 1;
                            lineupMap.put(6, fieldPlayers.get(position).getSquadNumber());
                            colorLevel = 1;
                        }
                    }


                    // All four labels are refreshed, because the player may have landed in any of
                    // the three lines.
                    startersText.setText(String.valueOf(numberFormat.format(starterCount)));
                    defendersText.setText(String.valueOf(numberFormat.format(defenderCount)));
                    midfieldersText.setText(String.valueOf(numberFormat.format(midfielderCount)));
                    forwardsText.setText(String.valueOf(numberFormat.format(forwardCount)));

                    // The line that took the player sets his colour: red for defenders, subcolor2
                    // for midfielders, dark green otherwise. Fill and stroke start from primary,
                    // the reserve look, and share one animator. Text goes from accent to primary.
                    if(colorLevel == 1) {

                        //primary >>> red
                        primToRed.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                                lineupCircle.setSolidColor((int) valueAnimator.getAnimatedValue());
                            }
                        });
                        primToRed.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {}
                        });
                        // The first start() drives the fill.
                        primToRed.start();

                        //primary >>> red
                        primToRed.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                                lineupCircle.setStrokeColor((int) valueAnimator.getAnimatedValue());
                            }
                        });
                        primToRed.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {}
                        });
                        // The stroke listener joins the same animator; this start() restarts it,
                        // so fill and stroke end on red together.
                        primToRed.start();

                        //accent >>> primary
                        accToPrim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                                lineupCircle.setTextColor((int) valueAnimator.getAnimatedValue());
                            }
                        });
                        accToPrim.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {}
                        });
                        // Text colour runs on a separate animator at the same time.
                        accToPrim.start();
                    } else if(colorLevel == 2) {

                        //primary >>> subcolor2
                        primToSub.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                                lineupCircle.setSolidColor((int) valueAnimator.getAnimatedValue());
                            }
                        });
                        primToSub.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {}
                        });
                        // Midfield case: same sharing of one animator between fill and stroke,
                        // ending on subcolor2.
                        primToSub.start();

                        //primary >>> subcolor2
                        primToSub.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                                lineupCircle.setStrokeColor((int) valueAnimator.getAnimatedValue());
                            }
                        });
                        primToSub.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {}
                        });
                        primToSub.start();

                        //accent >>> primary
                        accToPrim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                                lineupCircle.setTextColor((int) valueAnimator.getAnimatedValue());
                            }
                        });
                        accToPrim.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {}
                        });
                        accToPrim.start();

                    } else {

                        //primary >>> darkgreen
                        primToDkg.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                                lineupCircle.setSolidColor((int) valueAnimator.getAnimatedValue());
                            }
                        });
                        primToDkg.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {}
                        });
                        // Forward case, also taken when colorLevel stayed 0: fill and stroke end
                        // on dark green.
                        primToDkg.start();

                        //primary >>> darkgreen
                        primToDkg.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                                lineupCircle.setStrokeColor((int) valueAnimator.getAnimatedValue());
                            }
                        });
                        primToDkg.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {}
                        });
                        primToDkg.start();

                        //accent >>> primary
                        accToPrim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                                lineupCircle.setTextColor((int) valueAnimator.getAnimatedValue());
                            }
                        });
                        accToPrim.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {}
                        });
                        accToPrim.start();
                    }
                } else if (listNo == 0) {

                    //if selected player is a starter, revert him to reserves!

                    int colorLevel2 = 0;
                    // Starter to reserves. The line is worked out from the key alone, using the
                    // same ranges as recountPlayers, so the player's position index plays no part.
                    // Defender keys are 2 to 4, plus 5 with four or more defenders and 6 with
                    // five. In 3-5-2, key 5 fails this test and counts as midfield.
                    if(mapKey == 2 || mapKey == 3 || mapKey == 4 || (defenderSlots >= 4 && mapKey == 5) || (defenderSlots == 5 && mapKey == 6)){
                        defenderCount -= 1;
                        defendersText.setText(String.valueOf(numberFormat.format(defenderCount)));
                        colorLevel2 = 1;
                    } else if(defenderSlots < 4 && mapKey == 5 || defenderSlots < 5 && mapKey == 6 || mapKey == 7 || (forwardSlots < 4 && mapKey == 8 || forwardSlots < 3 && mapKey == 9) || forwardSlots < 2 && mapKey == 10) {
                        // Midfield keys: 5 with three defenders, 6 with fewer than five, 7, and 8,
                        // 9 or 10 while the forward line is short enough to leave them to
                        // midfield. In 4-3-3, key 8 is midfield and key 9 falls through to
                        // forwards.
                        midfielderCount -= 1;
                        midfieldersText.setText(String.valueOf(numberFormat.format(midfielderCount)));
                        colorLevel2 = 2;
                    } else {
                        // Everything else counts as a forward. That includes key 1, if a field
                        // player was found there.
                        forwardCount -= 1;
                        forwardsText.setText(String.valueOf(numberFormat.format(forwardCount)));
                        colorLevel2 = 3;
                    }

                    // Both totals drop by one together, e.g. 10 field starters and 11 starters
                    // become 9 and 10.
                    fieldPlayerCount -= 1;
                    starterCount -= 1;
                    startersText.setText(String.valueOf(numberFormat.format(starterCount)));

                    // Emptying the key frees it for the next placement walk, which takes the first
                    // empty key of a line.
                    lineupMap.put(mapKey, 0);

                    // Colours go from the line colour back to the reserve look: fill to primary,
                    // stroke and text to accent.
                    if(colorLevel2 == 1 && fieldPlayerCount < 10) {

                        //red >>> primary
                        redToPrim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                                lineupCircle.setSolidColor((int) valueAnimator.getAnimatedValue());
                            }
                        });
                        redToPrim.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {}
                        });
                        // Fill goes from red back to primary.
                        redToPrim.start();

                        //red >>> accent
                        redToAccent.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                                lineupCircle.setStrokeColor((int) valueAnimator.getAnimatedValue());
                            }
                        });
                        redToAccent.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {}
                        });
                        // Stroke goes from red to accent on its own animator.
                        redToAccent.start();

                        //primary >>> accent
                        primToAccent.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                                lineupCircle.setTextColor((int) valueAnimator.getAnimatedValue());
                            }
                        });
                        primToAccent.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {}
                        });
                        primToAccent.start();
                    } else if(colorLevel2 == 2) {

                        //subcolor2 >>> primary
                        subToPrim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                                lineupCircle.setSolidColor((int) valueAnimator.getAnimatedValue());
                            }
                        });
                        subToPrim.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {}
                        });
                        // Midfield case: fill from subcolor2 to primary, stroke from subcolor2 to
                        // accent.
                        subToPrim.start();

                        //subcolor2 >>> accent
                        subToAccent.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                                lineupCircle.setStrokeColor((int) valueAnimator.getAnimatedValue());
                            }
                        });
                        subToAccent.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {}
                        });
                        subToAccent.start();

                        //primary >>> accent
                        primToAccent.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                                lineupCircle.setTextColor((int) valueAnimator.getAnimatedValue());
                            }
                        });
                        primToAccent.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {}
                        });
                        primToAccent.start();
                    } else {

                        //darkgreen >>> primary
                        dkgToPrim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                                lineupCircle.setSolidColor((int) valueAnimator.getAnimatedValue());
                            }
                        });
                        dkgToPrim.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {}
                        });
                        // Forward case: dkgToPrim and dkgToAccent start from dark green, the
                        // forward colour.
                        dkgToPrim.start();

                        //darkgreen >>> accent
                        dkgToAccent.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                                lineupCircle.setStrokeColor((int) valueAnimator.getAnimatedValue());
                            }
                        });
                        dkgToAccent.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {}
                        });
                        dkgToAccent.start();

                        //primary >>> accent
                        primToAccent.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                                lineupCircle.setTextColor((int) valueAnimator.getAnimatedValue());
                            }
                        });
                        primToAccent.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {}
                        });
                        primToAccent.start();
                    }
                } else if (listNo == 1 && fieldPlayerCount < 10) {

                    //if selected player is on the bench, make him a starter!

                    lineupMap.put(mapKey, 0);
                    // Bench to starter, below 10 field starters only. The bench key is already 0
                    // at this point, so the player never holds two keys. colorLevel2 stays 0 if no
                    // key is found.
                    int colorLevel2 = 0;

                    // Placement repeats the reserve walk with the same key rules and overflow
                    // order; only the starting colour of the animation differs.
                    if (fieldPlayers.get(position).getPositionIndex() == 1) {

                        //if defender is free
                        if (defenderCount < defenderSlots) {
                            // Defender keys 2, 3, 4, then 5 and 6 as the back line allows.
                            if (lineupMap.get(2) == 0) {
                                defenderCount += 1;
                                starterCount += 1;
                                fieldPlayerCount += 1;
                                lineupMap.put(2, fieldPlayers.get(position).getSquadNumber());
                            } else if (lineupMap.get(3) == 0) {
                                defenderCount += 1;
                                starterCount += 1;
                                fieldPlayerCount += 1;
                                lineupMap.put(3, fieldPlayers.get(position).getSquadNumber());
                            } else if (lineupMap.get(4) == 0) {
                                defenderCount += 1;
                                starterCount += 1;
                                fieldPlayerCount += 1;
                                lineupMap.put(4, fieldPlayers.get(position).getSquadNumber());
                            } else if (defenderSlots <= 5 && defenderSlots >=4 && lineupMap.get(5) == 0) {
                                defenderCount += 1;
                                starterCount += 1;
                                fieldPlayerCount += 1;
                                lineupMap.put(5, fieldPlayers.get(position).getSquadNumber());
                            } else if (defenderSlots == 5 && lineupMap.get(6) == 0) {
                                defenderCount += 1;
                                starterCount += 1;
                                fieldPlayerCount += 1;
                                lineupMap.put(6, fieldPlayers.get(position).getSquadNumber());

                            }
                            colorLevel2 = 1;

                            //if midfielders are free
                        } else {
                            // Defence full: midfield keys with the same bounds as the reserve
                            // walk, then forward keys.
                            if(defenderSlots == 3 && lineupMap.get(5) == 0){
                                midfielderCount += 1;
                                starterCount += 1;
                                fieldPlayerCount += 1;
                                lineupMap.put(5, fieldPlayers.get(position).getSquadNumber());
                                colorLevel2 = 2;
                            } else if(defenderSlots <= 4 && lineupMap.get(6) == 0){
                                midfielderCount += 1;
                                starterCount += 1;
                                fieldPlayerCount += 1;
                                lineupMap.put(6, fieldPlayers.get(position).getSquadNumber());
                                colorLevel2 = 2;

                            } else if(defenderSlots <= 5 && lineupMap.get(7) == 0){
                                midfielderCount += 1;
                                starterCount += 1;
                                fieldPlayerCount += 1;
                                lineupMap.put(7, fieldPlayers.get(position).getSquadNumber());
                                colorLevel2 = 2;
                            } else if(forwardSlots <= 3 && lineupMap.get(8) == 0){
                                midfielderCount += 1;
                                starterCount += 1;
                                fieldPlayerCount += 1;
                                lineupMap.put(8, fieldPlayers.get(position).getSquadNumber());
                                colorLevel2 = 2;

                            } else if(forwardSlots <= 2 && lineupMap.get(9) == 0){
                                midfielderCount += 1;
                                starterCount += 1;
                                fieldPlayerCount += 1;
                                lineupMap.put(9, fieldPlayers.get(position).getSquadNumber());
                                colorLevel2 = 2;

                            } else if(forwardSlots <= 1 && lineupMap.get(10) == 0) {
                                midfielderCount += 1;
                                starterCount += 1;
                                fieldPlayerCount += 1;
                                lineupMap.put(10, fieldPlayers.get(position).getSquadNumber());
                                colorLevel2 = 2;

                                //if forwards are free
                            } else {
                                // Forward keys from 8 when there are four forwards, otherwise from
                                // 9 or 10, ending at 11.
                                if (forwardSlots == 4 && lineupMap.get(8) == 0) {
                                    forwardCount += 1;
                                    starterCount += 1;
                                    fieldPlayerCount += 1;
                                    lineupMap.put(8, fieldPlayers.get(position).getSquadNumber());
                                    colorLevel2 = 3;

                                } else if (forwardSlots >= 3 && lineupMap.get(9) == 0) {
                                    forwardCount += 1;
                                    starterCount += 1;
                                    fieldPlayerCount += 1;
                                    lineupMap.put(9, fieldPlayers.get(position).getSquadNumber());
                                    colorLevel2 = 3;

                                } else if (forwardSlots >= 2 && lineupMap.get(10) == 0) {
                                    forwardCount += 1;
                                    starterCount += 1;
                                    fieldPlayerCount += 1;
                                    lineupMap.put(10, fieldPlayers.get(position).getSquadNumber());
                                    colorLevel2 = 3;

                                } else {
                                    forwardCount += 1;
                                    starterCount += 1;
                                    fieldPlayerCount += 1;
                                    lineupMap.put(11, fieldPlayers.get(position).getSquadNumber());
                                    colorLevel2 = 3;

                                }


                            }
                        }
                    } else if (fieldPlayers.get(position).getPositionIndex() == 2) {

                        //if midfielders are free
                        if (midfielderCount < midfielderSlots) {
                            // Midfielder with room: first empty midfield key, e.g. 6 to 9 in
                            // 4-4-2.
                            if (defenderSlots == 3 && lineupMap.get(5) == 0) {
                                midfielderCount += 1;
                                starterCount += 1;
                                fieldPlayerCount += 1;
                                lineupMap.put(5, fieldPlayers.get(position).getSquadNumber());
                            } else if (defenderSlots <= 4 && lineupMap.get(6) == 0) {
                                midfielderCount += 1;
                                starterCount += 1;
                                fieldPlayerCount += 1;
                                lineupMap.put(6, fieldPlayers.get(position).getSquadNumber());
                            } else if (defenderSlots <= 5 && lineupMap.get(7) == 0) {
                                midfielderCount += 1;
                                starterCount += 1;
                                fieldPlayerCount += 1;
                                lineupMap.put(7, fieldPlayers.get(position).getSquadNumber());
                            } else if (forwardSlots <= 3 && lineupMap.get(8) == 0) {
                                midfielderCount += 1;
                                starterCount += 1;
                                fieldPlayerCount += 1;
                                lineupMap.put(8, fieldPlayers.get(position).getSquadNumber());
                            } else if (forwardSlots <= 2 && lineupMap.get(9) == 0) {
                                midfielderCount += 1;
                                starterCount += 1;
                                fieldPlayerCount += 1;
                                lineupMap.put(9, fieldPlayers.get(position).getSquadNumber());
                            } else if (forwardSlots <= 1 && lineupMap.get(10) == 0) {
                                midfielderCount += 1;
                                starterCount += 1;
                                fieldPlayerCount += 1;
                                lineupMap.put(10, fieldPlayers.get(position).getSquadNumber());
                            }
                            colorLevel2 = 2;

                            //if defenders are free
                        } else if (lineupMap.get(2) == 0) {
                            // Midfield full: defender keys first, then forward keys.
                            defenderCount += 1;
                            starterCount += 1;
                            fieldPlayerCount += 1;
                            lineupMap.put(2, fieldPlayers.get(position).getSquadNumber());
                            colorLevel2 = 1;
                        } else if (lineupMap.get(3) == 0) {
                            defenderCount += 1;
                            starterCount += 1;
                            fieldPlayerCount += 1;
                            lineupMap.put(3, fieldPlayers.get(position).getSquadNumber());
                            colorLevel2 = 1;
                        } else if (lineupMap.get(4) == 0) {
                            defenderCount += 1;
                            starterCount += 1;
                            fieldPlayerCount += 1;
                            lineupMap.put(4, fieldPlayers.get(position).getSquadNumber());
                            colorLevel2 = 1;
                        } else if (defenderSlots <= 5 && defenderSlots >=4 && lineupMap.get(5) == 0) {
                            defenderCount += 1;
                            starterCount += 1;
                            fieldPlayerCount += 1;
                            lineupMap.put(5, fieldPlayers.get(position).getSquadNumber());
                            colorLevel2 = 1;
                        } else if (defenderSlots == 5 && lineupMap.get(6) == 0) {
                            defenderCount += 1;
                            starterCount += 1;
                            fieldPlayerCount += 1;
                            lineupMap.put(6, fieldPlayers.get(position).getSquadNumber());
                            colorLevel2 = 1;

                            //if forwards are free
                        } else {
                            // Last resort for a midfielder: forward keys, ending at key 11.
                            if (forwardSlots == 4 && lineupMap.get(8) == 0) {
                                forwardCount += 1;
                                starterCount += 1;
                                fieldPlayerCount += 1;
                                lineupMap.put(8, fieldPlayers.get(position).getSquadNumber());
                            } else if (forwardSlots >= 3 && lineupMap.get(9) == 0) {
                                forwardCount += 1;
                                starterCount += 1;
                                fieldPlayerCount += 1;
                                lineupMap.put(9, fieldPlayers.get(position).getSquadNumber());
                            } else if (forwardSlots >= 2 && lineupMap.get(10) == 0) {
                                forwardCount += 1;
                                starterCount += 1;
                                fieldPlayerCount += 1;
                                lineupMap.put(10, fieldPlayers.get(position).getSquadNumber());
                            } else {
                                forwardCount += 1;
                                starterCount += 1;
                                fieldPlayerCount += 1;
                                lineupMap.put(11, fieldPlayers.get(position).getSquadNumber());
                            }
                            colorLevel2 = 3;
                        }

                    } else {

                        //if forwards are free
                        if (forwardCount < forwardSlots) {
                            // Forward with room: first empty forward key, e.g. 9 to 11 in 4-3-3.
                            if (forwardSlots == 4 && lineupMap.get(8) == 0) {
                                forwardCount += 1;
                                starterCount += 1;
                                fieldPlayerCount += 1;
                                lineupMap.put(8, fieldPlayers.get(position).getSquadNumber());
                            } else if (forwardSlots >= 3 && lineupMap.get(9) == 0) {
                                forwardCount += 1;
                                starterCount += 1;
                                fieldPlayerCount += 1;
                                lineupMap.put(9, fieldPlayers.get(position).getSquadNumber());
                            } else if (forwardSlots >= 2 && lineupMap.get(10) == 0) {
                                forwardCount += 1;
                                starterCount += 1;
                                fieldPlayerCount += 1;
                                lineupMap.put(10, fieldPlayers.get(position).getSquadNumber());
                            } else {
                                forwardCount += 1;
                                starterCount += 1;
                                fieldPlayerCount += 1;
                                lineupMap.put(11, fieldPlayers.get(position).getSquadNumber());
                            }
                            colorLevel2 = 3;

                            //if midfielders are free
                        } else if (defenderSlots == 3 && lineupMap.get(5) == 0) {
                            // Forward line full: midfield keys, then defender keys.
                            midfielderCount += 1;
                            starterCount += 1;
                            fieldPlayerCount += 1;
                            lineupMap.put(5, fieldPlayers.get(position).getSquadNumber());
                            colorLevel2 = 2;
                        } else if (defenderSlots <= 4 && lineupMap.get(6) == 0) {
                            midfielderCount += 1;
                            starterCount += 1;
                            fieldPlayerCount += 1;
                            lineupMap.put(6, fieldPlayers.get(position).getSquadNumber());
                            colorLevel2 = 2;
                        } else if (defenderSlots <= 5 && lineupMap.get(7) == 0) {
                            midfielderCount += 1;
                            starterCount += 1;
                            fieldPlayerCount += 1;
                            lineupMap.put(7, fieldPlayers.get(position).getSquadNumber());
                            colorLevel2 = 2;
                        } else if (forwardSlots <= 3 && lineupMap.get(8) == 0) {
                            midfielderCount += 1;
                            starterCount += 1;
                            fieldPlayerCount += 1;
                            lineupMap.put(8, fieldPlayers.get(position).getSquadNumber());
                            colorLevel2 = 2;
                        } else if (forwardSlots <= 2 && lineupMap.get(9) == 0) {
                            midfielderCount += 1;
                            starterCount += 1;
                            fieldPlayerCount += 1;
                            lineupMap.put(9, fieldPlayers.get(position).getSquadNumber());
                            colorLevel2 = 2;
                        } else if (forwardSlots <= 1 && lineupMap.get(10) == 0) {
                            midfielderCount += 1;
                            starterCount += 1;
                            fieldPlayerCount += 1;
                            lineupMap.put(10, fieldPlayers.get(position).getSquadNumber());
                            colorLevel2 = 2;

                            //if defenders are free
                        } else if (lineupMap.get(2) == 0) {
                            // Defender keys are the final option for a forward from the bench.
                            defenderCount += 1;
                            starterCount += 1;
                            fieldPlayerCount += 1;
                            lineupMap.put(2, fieldPlayers.get(position).getSquadNumber());
                            colorLevel2 = 1;
                        } else if (lineupMap.get(3) == 0) {
                            defenderCount += 1;
                            starterCount += 1;
                            fieldPlayerCount += 1;
                            lineupMap.put(3, fieldPlayers.get(position).getSquadNumber());
                            colorLevel2 = 1;
                        } else if (lineupMap.get(4) == 0) {
                            defenderCount += 1;
                            starterCount += 1;
                            fieldPlayerCount += 1;
                            lineupMap.put(4, fieldPlayers.get(position).getSquadNumber());
                            colorLevel2 = 1;
                        } else if (defenderSlots <= 5 && defenderSlots >=4 && lineupMap.get(5) == 0) {
                            defenderCount += 1;
                            starterCount += 1;
                            fieldPlayerCount += 1;
                            lineupMap.put(5, fieldPlayers.get(position).getSquadNumber());
                            colorLevel2 = 1;
                        } else if (defenderSlots == 5 && lineupMap.get(6) == 0) {
                            defenderCount += 1;
                            starterCount += 1;
                            fieldPlayerCount += 1;
                            lineupMap.put(6, fieldPlayers.get(position).getSquadNumber());
                            colorLevel2 = 1;
                        }
                    }

                    // All labels are refreshed, as in the reserve branch.
                    startersText.setText(String.valueOf(numberFormat.format(starterCount)));
                    defendersText.setText(String.valueOf(numberFormat.format(defenderCount)));
                    midfieldersText.setText(String.valueOf(numberFormat.format(midfielderCount)));
                    forwardsText.setText(String.valueOf(numberFormat.format(forwardCount)));
                    // Debug output to standard out: the chosen line level and the new
                    // field-starter count.
                    System.out.println("POSITION ID ----------------------> " + colorLevel2);
                    System.out.println("nFP ----------------------> " + fieldPlayerCount);

                    // Bench rows start from dark gray, so fill and stroke go from dark gray to the
                    // line colour, while text goes from accent to primary as for reserves.
                    if(colorLevel2 == 1) {

                        //darkgray >>> red
                        dkgToRed.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                                lineupCircle.setSolidColor((int) valueAnimator.getAnimatedValue());
                            }
                        });
                        dkgToRed.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {}
                        });
                        // Fill goes from dark gray to red.
                        dkgToRed.start();

                        //darkgray >>> red
                        dkgToRed.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                                // The stroke listener shares dkgToRed, and the restart below makes
                                // both finish on red together.
                                lineupCircle.setStrokeColor((int) valueAnimator.getAnimatedValue());}});
                        dkgToRed.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {}
                        });
                        dkgToRed.start();

                        //accent >>> primary
                        accToPrim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                                lineupCircle.setTextColor((int) valueAnimator.getAnimatedValue());
                            }
                        });
                        accToPrim.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {}
                        });
                        accToPrim.start();
                    } else if(colorLevel2 == 2) {

                        //darkgray >>> subcolor2
                        dkgToSub.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                                lineupCircle.setSolidColor((int) valueAnimator.getAnimatedValue());
                            }
                        });
                        dkgToSub.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {}
                        });
                        // Midfield case: dark gray to subcolor2 for fill and stroke on one
                        // animator.
                        dkgToSub.start();

                        //darkgray >>> subcolor2
                        dkgToSub.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                                lineupCircle.setStrokeColor((int) valueAnimator.getAnimatedValue());
                            }
                        });
                        dkgToSub.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {}
                        });
                        dkgToSub.start();

                        //accent >>> primary
                        accToPrim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                                lineupCircle.setTextColor((int) valueAnimator.getAnimatedValue());
                            }
                        });
                        accToPrim.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {}
                        });
                        accToPrim.start();
                    } else {

                        //darkgray >>> darkgreen
                        dkgToDkg.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                                lineupCircle.setSolidColor((int) valueAnimator.getAnimatedValue());
                            }
                        });
                        dkgToDkg.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {}
                        });
                        // Forward case: dkgToDkg starts from dark gray and ends on dark green.
                        dkgToDkg.start();

                        //darkgray >>> darkgreen
                        dkgToDkg.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                                lineupCircle.setStrokeColor((int) valueAnimator.getAnimatedValue());
                            }
                        });
                        dkgToDkg.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {}
                        });
                        dkgToDkg.start();

                        //accent >>> primary
                        accToPrim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                                lineupCircle.setTextColor((int) valueAnimator.getAnimatedValue());
                            }
                        });
                        accToPrim.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {}
                        });
                        accToPrim.start();
                    }
                } else {
                    // Reached when a reserve or bench player is tapped with 10 field starters
                    // already set. It is also reached when a bench key above 11 was matched last
                    // in the scan but fieldPlayerCount is at 10. The map and counters are left as
                    // they were.
                    AlertDialog.Builder builder = new AlertDialog.Builder(Squad_lineup_addSTARTERS.this);
                    builder.setTitle(getResources().getString(R.string.Info));
                    builder.setMessage(getResources().getString(R.string.lineuup_alert));
                    // The only button cancels the dialog; there is no positive action, so the tap
                    // has no effect on the lineup.
                    builder.setNegativeButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.cancel();
                        }
                    });
                    // With cancelable false, Back and outside taps do not close the dialog; only
                    // the OK button does.
                    builder.setCancelable(false);
                    AlertDialog alert= builder.create();
                    alert.show();
                }

            }
        });

        // Both adapters receive the map again once the listeners are attached.
        fp_adapter.setSlotAssignments(lineupMap);
        g_adapter.setPositions(lineupMap);

    }

    /**
     * Inflates the lineup menu and tints each icon with the primary colour. Returning true lets
     * the menu be shown.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.lineup_menu, menu);

        for (int i = 0; i < menu.size(); i++) {
            Drawable drawable = menu.getItem(i).getIcon();
            if (drawable != null) {
                // mutate() gives this icon its own drawable state, so the colour filter does not
                // spread to other users of the same drawable resource.
                drawable.mutate();
                drawable.setColorFilter(getResources().getColor(R.color.primary), PorterDuff.Mode.SRC_ATOP);
            }
        }

        return true;
    }

    /**
     * Only action_lineup does anything: it shows an info dialog whose dismiss button closes it.
     * The method returns true for every item, so no selection is passed on to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_lineup) {
            // Inflated with a null parent, because the dialog supplies the parent when the view is
            // set.
            final View view = LayoutInflater.from(this).inflate(R.layout.info_lineup, null);
            // Build the dialog
            AlertDialog aboutDialog = new AlertDialog.Builder(this).create();
            // The custom view replaces the default dialog content, so the only way to close it
            // from inside is the button wired below.
            aboutDialog.setView(view);
            view.findViewById(R.id.bt_info_dismiss).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    aboutDialog.dismiss();
                }
            });

            aboutDialog.show();
        }

        return true;
    }

    /**
     * Empties slots whose squad number belongs to no listed player. Key 1 is kept only if its
     * number is in goalkeepers; any other nonzero key is kept if its number is in either list.
     * recountPlayers calls this before counting, so stale numbers from the saved map are not
     * counted.
     */
    public void clearUnassignedSlots() {
        // isGK stays true only when no goalkeeper matches, and true means slot 1 is cleared. A
        // field player's number in key 1 is therefore removed.
        boolean isGK = true;
        if(lineupMap.get(1) > 0){
            //check if player is in goalkeepers
            for (int i = 0; i < goalkeepers.size(); i++) {
                if (goalkeepers.get(i).getSquadNumber() == lineupMap.get(1)) {
                isGK = false;
                }
            }
            if(isGK){
                lineupMap.put(1, 0);
            }
        }

        //check if player is in field players
        for (Map.Entry<Integer, Integer> lineupPlayer : lineupMap.entrySet()) {
            // Empty slots and key 1 are skipped, and bench keys above 11 are checked like field
            // keys. Writing 0 into an entry that already exists is not a structural change to the
            // HashMap, so it is allowed inside this entrySet loop.
            if (lineupPlayer.getValue() > 0) {
                if(lineupPlayer.getKey() > 1){
                boolean isFP = true;

                // Stays true only if no field player matches.
                for (int i = 0; i < fieldPlayers.size(); i++) {
                    if (fieldPlayers.get(i).getSquadNumber() == lineupPlayer.getValue()) {
                        isFP = false;
                    }
                }

                //if player not in both lists, clear slot.
                for (int i = 0; i < goalkeepers.size(); i++) {
                    if (goalkeepers.get(i).getSquadNumber() == lineupPlayer.getValue()) {
                        isFP = false;
                    }
                }

                // Cleared only when both searches failed, so a goalkeeper's number parked in a
                // field or bench key stays.
                if(isFP) {
                    lineupMap.put(lineupPlayer.getKey(), 0);
                }
            }
        }}

    }

    /**
     * Rebuilds all five counters from lineupMap. It clears invalid slots, counts field starters in
     * keys 2 to 11 that belong to fieldPlayers, adds one for a goalkeeper in key 1, then counts
     * the line sizes by key range. It depends on setFormationSlots having run, because the ranges
     * come from the slot sizes.
     */
    public void recountPlayers() {
        boolean isStarterMember = false;
        starterCount = 0;
        fieldPlayerCount = 0;
        defenderCount = 0;
        midfielderCount = 0;
        forwardCount = 0;



            // Runs before counting, so numbers that match no loaded player cannot raise any
            // counter.
            clearUnassignedSlots();

        for (Map.Entry<Integer, Integer> lineupPlayer : lineupMap.entrySet()) {
            // Only keys 2 to 11 count as field starters, and only when the number is in
            // fieldPlayers. A goalkeeper's number in key 4 adds nothing here.
            if (lineupPlayer.getKey() > 1 && lineupPlayer.getKey() <= 11) {
                isStarterMember = false;
                for (int i = 0; i < fieldPlayers.size(); i++) {
                    if (fieldPlayers.get(i).getSquadNumber() == lineupPlayer.getValue()) {
                        isStarterMember = true;
                    }
                }
                if(isStarterMember){
                    fieldPlayerCount += 1;
                    starterCount += 1;
                }

            }
        }

        //goalie is a bit special
        for (Map.Entry<Integer, Integer> lineupPlayer : lineupMap.entrySet()) {
            // The loop visits every entry but acts only on key 1, which adds to starterCount only
            // when its number is a goalkeeper. With ten field starters and a goalkeeper,
            // starterCount comes to 11.
            if (lineupPlayer.getKey() == 1){
            //check for goalkeeper
            boolean isGK = false;
            for (int i = 0; i < goalkeepers.size(); i++) {
                if (goalkeepers.get(i).getSquadNumber() == lineupPlayer.getValue()) {
                    isGK = true;
                }
            }

            if(isGK){
                starterCount += 1;
            }
        }}

        // Line counts come from key ranges, not from player positions. Defenders are keys 2 to
        // defenderSlots+1, midfielders the next midfielderSlots keys, forwards the next
        // forwardSlots keys; 4-3-3 gives 2 to 5, 6 to 8 and 9 to 11. Unlike the loops above, any
        // nonzero value counts, whichever list it came from.
        for (Map.Entry<Integer, Integer> lineupPlayer : lineupMap.entrySet()) {
            if (lineupPlayer.getKey() < 12) {
                if (lineupPlayer.getKey() > 1 && lineupPlayer.getKey() <= defenderSlots + 1 && lineupPlayer.getValue() > 0) {
                    defenderCount += 1;
                }

                if (lineupPlayer.getKey() > defenderSlots + 1 && lineupPlayer.getKey() <= defenderSlots + midfielderSlots + 1 && lineupPlayer.getValue() > 0) {
                    midfielderCount += 1;
                }

                // 3-5-2 puts forwards at keys 10 and 11, since 3+5+1 = 9 and 3+5+2+1 = 11.
                if (lineupPlayer.getKey() > defenderSlots + midfielderSlots + 1 && lineupPlayer.getKey() <= defenderSlots + midfielderSlots + forwardSlots + 1 && lineupPlayer.getValue() > 0) {
                    forwardCount += 1;
                }
            }
        }
    }

    /**
     * Maps an adapter position to a row view. ListView keeps child views only for rows on screen,
     * so the position is offset by the first visible one. With rows 3 to 7 on screen, position 5
     * is child 2.
     */
    public View getChildViewAt(int position, ListView list) {
        int firstPosition = list.getFirstVisiblePosition();
        // getChildCount counts only the rows currently laid out, so lastPosition is the adapter
        // position of the bottom visible row.
        int lastPosition = firstPosition + list.getChildCount() - 1;
        if(position >= firstPosition && position <= lastPosition) {
            return list.getChildAt(position - firstPosition);
        } else {
            // Off-screen rows get a view built by the adapter with no convertView. It can be
            // recoloured, but it is not attached to the list, so the screen does not show the
            // change.
            return list.getAdapter().getView(position, null, list);
        }
    }

}
