/*
 * Lets the user browse and filter the player list for the transfer market. When the view is built
 * it loads every player from PlayerDatabase, sorts them and shows them in a ListView, and tapping
 * a row opens PlayerProfile. Nine range seek bars, a position spinner and two value spinners write
 * into the fragment's own int fields through their listeners. The search button then passes all
 * those fields to PlayerDatabase.searchPlayers and swaps in a new adapter over the result. Because
 * the filter state lives in fields rather than in the views, onCreateView pushes it back into the
 * seek bars, labels and spinners each time the view is rebuilt.
 */
package com.bratatec.btmfootball.bethemanager2020;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.jaygoo.widget.OnRangeChangedListener;
import com.jaygoo.widget.RangeSeekBar;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

import net.cachapa.expandablelayout.ExpandableLayout;

import org.angmarch.views.NiceSpinner;

/**
 * The fragment is its own click listener for the search button and its own item-selected listener
 * for all three spinners. Clicks are told apart by view identity and selections by view id.
 */
public class MarketSearchFragment2 extends Fragment implements View.OnClickListener, AdapterView.OnItemSelectedListener{

    /**
     * Rows currently shown. The field is pointed at a new list by each database load or search.
     */
    private ArrayList<Player> players = new ArrayList<>();
    /**
     * Rebuilt over the new list after each load or search. The row-click listener reads this field
     * at click time, so it looks up rows in whichever adapter is currently set.
     */
    private SquadPlayerAdapter2 adapter = null;
    /**
     * Saved in onAttach and used by onClick for the database and the toast. It is null until the
     * fragment is attached.
     */
    private Context context;
    protected Button searchButton;
    private ListView resultsListView;
    /**
     * True means the next header tap calls collapse(); false means it calls expand(). It starts
     * true, alongside the up arrow that onCreateView sets.
     */
    private boolean filtersCollapsed = true;
    private ExpandableLayout expandableLayout;
    protected TextView expandText, expandIcon;

    /**
     * One range bar per attribute. Each bar's listener writes its rounded ends into the matching
     * min and max fields below.
     */
    protected RangeSeekBar handlingSeekBar,concSeekBar,aerialSeekBar,defSeekBar,passSeekBar,atkSeekBar,sklSeekBar,phySeekBar, paceSeekBar;
    /**
     * Labels beside each bar. onCreateView fills them from the fields, and afterwards the bar's
     * listener updates them on every change.
     */
    protected TextView handlingMinText, handlingMaxText;
    protected TextView concMinText, concMaxText;
    protected TextView aerialMinText, aerialMaxText;
    protected TextView defMinText, defMaxText;
    protected TextView passMinText, passMaxText;
    protected TextView atkMinText, atkMaxText;
    protected TextView sklMinText, sklMaxText;
    protected TextView phyMinText, phyMaxText;
    protected TextView paceMinText, paceMaxText;

    /**
     * Position filter plus the lower and upper market-value bounds. Their selected indexes are
     * kept in the index fields below, not read back from the spinners.
     */
    protected NiceSpinner positionsSpinner, minValueSpinner,maxValueSpinner;

    /**
     * Per-attribute bounds handed to searchPlayers. The defaults cover 0 to 99, which the bars and
     * labels show on first creation. Being fields, they outlive a destroyed view while the
     * fragment instance lives.
     */
    private int  handlingMin = 0, handlingMax = 99, concMin = 0, concMax = 99, aerialMin = 0, aerialMax = 99, defMin = 0,defMax = 99, passMin = 0,  passMax = 99 ,atkMin= 0, atkMax= 99, sklMin= 0, sklMax= 99, phyMin= 0, phyMax= 99, paceMin= 0, paceMax=99;
    /**
     * Indexes into the spinner lists built in onCreateView: positionIndex 0 is All and
     * minValueIndex 0 is the 0.0M entry. The two value lists are offset by one step, so equal
     * indexes put the max one step above the min, e.g. index 3 gives 10.0M to 12.5M.
     */
    private int positionIndex = 0, minValueIndex = 0, maxValueIndex = 13;

    /**
     * Takes no arguments, so all filter state starts from the field defaults.
     */
    public static MarketSearchFragment2 newInstance() {
        MarketSearchFragment2 fragment = new MarketSearchFragment2();
        return fragment;
    }

    /**
     * Only the search button is handled. It queries with every current filter field and shows the
     * result, all on the UI thread, so the query runs before the list updates.
     */
    @Override
    public void onClick(View v) {

        PlayerDatabase database;

        if(v == searchButton) {

            // Uses the context saved in onAttach. The database is opened for this one query and
            // closed right after it.
            database = new PlayerDatabase(context);
            players.clear();
            // Argument order matters: the position index comes first, then min/max pairs for
            // handling, conc, aerial, def, pass, atk, skl, phy and pace, then the two value
            // indexes. Swapping a pair would silently filter the wrong attribute.
            players = database.searchPlayers(positionIndex, handlingMin,handlingMax,concMin,concMax,aerialMin,aerialMax,defMin,defMax,passMin,passMax,atkMin,atkMax,sklMin,sklMax,phyMin,phyMax,paceMin,paceMax, minValueIndex,maxValueIndex);
            database.close();

            // Ascending by getPositionIndex: a player with index 1 sorts before one with 3,
            // because 1 - 3 is negative.
            Comparator<Player> posComparator = new Comparator<Player>() {
                @Override
                public int compare(Player o1, Player o2) {
                    return o1.getPositionIndex() - o2.getPositionIndex();
                }
            };

            // Compares names only between players who share a position index, and returns 0 for
            // any pair from different positions.
            Comparator<Player> nameComparator = new Comparator<Player>() {
                @Override
                public int compare(Player o1, Player o2) {
                    if(o1.getPositionIndex() == o2.getPositionIndex())
                        return o1.getName().compareTo(o2.getName());
                    else
                        return 0;
                }
            };

            // The position sort runs first and the name sort second, because the name comparator
            // says nothing about how different positions relate.
            Collections.sort(players, posComparator);
            Collections.sort(players, nameComparator);
            // A new adapter is built over the list object just returned. The row-click listener
            // set in onCreateView reaches it through the adapter field.
            adapter = new SquadPlayerAdapter2(getActivity(), players);
            resultsListView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            // Reports the result count, which is 0 when nothing matches.
            Toast.makeText(context, "Size: "+ players.size(), Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * Routes each selection by spinner id and keeps the value range from inverting by index. For
     * example, if max sits at 3 (12.5M) and min is set to 5 (15.0M), max is raised to 5 (17.5M).
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        switch (parent.getId()){
            case R.id.positions_spinner:
                positionIndex = position;
                break;
            case R.id.min_value_spinner:
                minValueIndex = position;

                // Equal indexes are allowed: for k up to 12, max entry k equals min entry k+1, and
                // max entry 13 is MAX.
                if(position>maxValueIndex){
                    maxValueIndex = position;
                    maxValueSpinner.setSelectedIndex(maxValueIndex);
                }
                break;
            case R.id.max_value_spinner:
                maxValueIndex = position;

                // Mirror case: with min at 4 (12.5M), setting max to 2 (10.0M) lowers min to 2
                // (5.0M). The range becomes one step wide again.
                if(minValueIndex>maxValueIndex){
                    minValueIndex = maxValueIndex;
                    minValueSpinner.setSelectedIndex(minValueIndex);
                }
                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    /**
     * Keeps the host context for onClick; onCreateView uses getActivity() instead.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * Builds the view, restores every filter control from the fields, loads and sorts all players,
     * then attaches listeners. The seek bars get their values before their range listeners are
     * registered, so those restore calls do not pass through the listeners. That is why the labels
     * are filled separately.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Zero fraction digits, so the attribute labels show whole numbers such as 99.
        NumberFormat formatter = NumberFormat.getInstance();
        formatter.setMaximumFractionDigits(0);
        formatter.setMinimumFractionDigits(0);

        // Inflated with attachToRoot false; the returned view is what the fragment hands back to
        // be added to container.
        View v = inflater.inflate(R.layout.fragment_market_search_childfrag2, container, false);

        // Declare ExpandableLayout
        expandableLayout = (ExpandableLayout) v.findViewById(R.id.expandable_layout);

        // Declare Layout to Hide
        LinearLayout hideShowLayout = (LinearLayout) v.findViewById(R.id.LL_expand);
        expandText = (TextView) v.findViewById(R.id.txt_expand_text);

        // Declare Search Button and Listener
        searchButton = (Button) v.findViewById(R.id.bt_search);
        // The fragment handles the tap in onClick, which matches on this exact button instance.
        searchButton.setOnClickListener(this);

        // Declare Expand Icon
        expandIcon = (TextView) v.findViewById(R.id.txt_expand_icon);

        // Find Results Listview
        resultsListView = v.findViewById(R.id.search_listView);

        // Find Filters SeekBars
        handlingSeekBar = (RangeSeekBar) v.findViewById(R.id.seekBar_search_handling);
        // The bars show the filter fields, so a recreated view matches the next search.
        handlingSeekBar.setValue(handlingMin, handlingMax);
        concSeekBar = (RangeSeekBar) v.findViewById(R.id.seekBar_search_conc);
        concSeekBar.setValue(concMin, concMax);
        aerialSeekBar = (RangeSeekBar) v.findViewById(R.id.seekBar_search_aerial);
        aerialSeekBar.setValue(aerialMin, aerialMax);
        defSeekBar = (RangeSeekBar) v.findViewById(R.id.seekBar_search_def);
        defSeekBar.setValue(defMin, defMax);
        passSeekBar = (RangeSeekBar) v.findViewById(R.id.seekBar_search_pass);
        passSeekBar.setValue(passMin, passMax);
        atkSeekBar = (RangeSeekBar) v.findViewById(R.id.seekBar_search_atk);
        atkSeekBar.setValue(atkMin, atkMax);
        sklSeekBar = (RangeSeekBar) v.findViewById(R.id.seekBar_search_skl);
        sklSeekBar.setValue(sklMin, sklMax);
        phySeekBar = (RangeSeekBar) v.findViewById(R.id.seekBar_search_phy);
        phySeekBar.setValue(phyMin, phyMax);
        paceSeekBar = (RangeSeekBar) v.findViewById(R.id.seekBar_search_pace);
        paceSeekBar.setValue(paceMin, paceMax);

        // Find Filters Spinners
        positionsSpinner = v.findViewById(R.id.positions_spinner);
        // The spinners share this fragment as listener; onItemSelected tells them apart by their
        // layout ids.
        positionsSpinner.setOnItemSelectedListener(this);
        positionsSpinner.setBackgroundColor(getResources().getColor(R.color.darker_label));
        positionsSpinner.setPadding(10,0,10,0);

        minValueSpinner = v.findViewById(R.id.min_value_spinner);
        minValueSpinner.setOnItemSelectedListener(this);
        minValueSpinner.setPadding(15,0,5,0);
        minValueSpinner.setBackgroundColor(getResources().getColor(R.color.primary));
        maxValueSpinner = v.findViewById(R.id.max_value_spinner);
        maxValueSpinner.setOnItemSelectedListener(this);
        maxValueSpinner.setBackgroundColor(getResources().getColor(R.color.primary));
        maxValueSpinner.setPadding(15,0,5,0);

        // Find Attribute Labels
        handlingMinText = (TextView) v.findViewById(R.id.txt_search_handling_min);
        handlingMaxText = (TextView) v.findViewById(R.id.txt_search_handling_max);
        concMinText = (TextView) v.findViewById(R.id.txt_search_conc_min);
        concMaxText = (TextView) v.findViewById(R.id.txt_search_conc_max);
        aerialMinText = (TextView) v.findViewById(R.id.txt_search_aerial_min);
        aerialMaxText = (TextView) v.findViewById(R.id.txt_search_aerial_max);
        defMinText = (TextView) v.findViewById(R.id.txt_search_def_min);
        defMaxText = (TextView) v.findViewById(R.id.txt_search_def_max);
        passMinText = (TextView) v.findViewById(R.id.txt_search_pass_min);
        passMaxText = (TextView) v.findViewById(R.id.txt_search_pass_max);
        atkMinText = (TextView) v.findViewById(R.id.txt_search_atk_min);
        atkMaxText = (TextView) v.findViewById(R.id.txt_search_atk_max);
        sklMinText = (TextView) v.findViewById(R.id.txt_search_skl_min);
        sklMaxText = (TextView) v.findViewById(R.id.txt_search_skl_max);
        phyMinText = (TextView) v.findViewById(R.id.txt_search_phy_min);
        phyMaxText = (TextView) v.findViewById(R.id.txt_search_phy_max);
        paceMinText = (TextView) v.findViewById(R.id.txt_search_pace_min);
        paceMaxText = (TextView) v.findViewById(R.id.txt_search_pace_max);

        //Set Labels initial text
        handlingMinText.setText(formatter.format(handlingMin));
        // The labels are set straight from the fields because the bar listeners that normally
        // update them are attached only further down.
        handlingMaxText.setText(formatter.format(handlingMax));
        concMinText.setText(formatter.format(concMin));
        concMaxText.setText(formatter.format(concMax));
        aerialMinText.setText(formatter.format(aerialMin));
        aerialMaxText.setText(formatter.format(aerialMax));
        defMinText.setText(formatter.format(defMin));
        defMaxText.setText(formatter.format(defMax));
        passMinText.setText(formatter.format(passMin));
        passMaxText.setText(formatter.format(passMax));
        atkMinText.setText(formatter.format(atkMin));
        atkMaxText.setText(formatter.format(atkMax));
        sklMinText.setText(formatter.format(sklMin));
        sklMaxText.setText(formatter.format(sklMax));
        phyMinText.setText(formatter.format(phyMin));
        phyMaxText.setText(formatter.format(phyMax));
        paceMinText.setText(formatter.format(paceMin));
        paceMaxText.setText(formatter.format(paceMax));

        // Set Typeface of Expand Icon
        Typeface font = Typeface.createFromAsset(getActivity().getAssets(), "fontawesome-webfont.ttf");
        // The arrow glyphs are strings drawn with the FontAwesome asset font, so the icon view
        // needs this typeface for them to render as icons.
        expandIcon.setTypeface(font);
        expandIcon.setText(R.string.font_awesome_uparrow_icon);

        // The first load shows every player unfiltered, even if the filter fields were changed
        // before; only the search button applies them.
        PlayerDatabase database =  new PlayerDatabase(getActivity());
        players = database.getAllPlayers();
        database.close();

        // Same pair of comparators as in onClick, applied in the same order: position first, then
        // name.
        Comparator<Player> posComparator = new Comparator<Player>() {
            @Override
            public int compare(Player o1, Player o2) {
                return o1.getPositionIndex() - o2.getPositionIndex();
            }
        };

        Comparator<Player> nameComparator = new Comparator<Player>() {
            @Override
            public int compare(Player o1, Player o2) {
                if(o1.getPositionIndex() == o2.getPositionIndex())
                        return o1.getName().compareTo(o2.getName());
                else
                    return 0;
            }
        };

        Collections.sort(players, posComparator);
        Collections.sort(players, nameComparator);

        adapter = new SquadPlayerAdapter2(getActivity(), players);
        resultsListView.setAdapter(adapter);
        // Reads the adapter field at click time, so after a search the tapped position indexes
        // into the search results. The player's squad number goes to PlayerProfile under the extra
        // key player_id.
        resultsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long l) {
                Intent intent = new Intent(getActivity(),PlayerProfile.class);
                intent.putExtra("player_id",adapter.getItem(position).getSquadNumber());
                startActivity(intent);
            }
        });

        // Set expandable Layout Listener on press
        hideShowLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When true: collapse, flip the flag, and show the down arrow and the show-filters
                // text. When false: the reverse. So the first tap after the fragment is created
                // collapses.
                if(filtersCollapsed) {
                    expandableLayout.collapse();
                    filtersCollapsed = false;
                    expandIcon.setText(R.string.font_awesome_downarrow_icon);
                    expandText.setText(getResources().getString(R.string.showFilters));
                }
                else {
                    expandableLayout.expand();
                    filtersCollapsed = true;
                    expandIcon.setText(R.string.font_awesome_uparrow_icon);
                    expandText.setText(getResources().getString(R.string.hideFilters));
                }
            }
        });

        // One fraction digit, so each entry reads like 2.5M or 10.0M. The decimal mark follows the
        // default locale.
        NumberFormat formatterValue = NumberFormat.getInstance();
        formatterValue.setMaximumFractionDigits(1);
        formatterValue.setMinimumFractionDigits(1);

        // prepare the Arrays of positions and values
        String strArray[] = new String []{
                getString(R.string.All),
                getString(R.string.Goalkeeper),
                getString(R.string.Defender),
                getString(R.string.Midfielder),
                getString(R.string.Forward) };

        // Five entries whose list positions are the positionIndex values: 0 All, 1 Goalkeeper, 2
        // Defender, 3 Midfielder, 4 Forward.
        LinkedList<String> positionStrings = new LinkedList<>(Arrays.asList(strArray));

        // Fourteen lower bounds from 0.0M to 100.0M, indexes 0 to 13.
        List<String> minValueStrings = new ArrayList<>();
        minValueStrings.add(formatterValue.format(0.0) + "M");
        minValueStrings.add(formatterValue.format(2.5) + "M");
        minValueStrings.add(formatterValue.format(5.0) + "M");
        minValueStrings.add(formatterValue.format(10.0) + "M");
        minValueStrings.add(formatterValue.format(12.5) + "M");
        minValueStrings.add(formatterValue.format(15.0) + "M");
        minValueStrings.add(formatterValue.format(17.5) + "M");
        minValueStrings.add(formatterValue.format(20.0) + "M");
        minValueStrings.add(formatterValue.format(25.0) + "M");
        minValueStrings.add(formatterValue.format(30.0) + "M");
        minValueStrings.add(formatterValue.format(40.0) + "M");
        minValueStrings.add(formatterValue.format(50.0) + "M");
        minValueStrings.add(formatterValue.format(75.0) + "M");
        minValueStrings.add(formatterValue.format(100.0) + "M");

        // Fourteen upper bounds, each one step above the min entry at the same index, ending in
        // MAX at index 13 instead of a number.
        List<String> maxValueStrings = new ArrayList<>();
        maxValueStrings.add(formatterValue.format(2.5) + "M");
        maxValueStrings.add(formatterValue.format(5.0) + "M");
        maxValueStrings.add(formatterValue.format(10.0) + "M");
        maxValueStrings.add(formatterValue.format(12.5) + "M");
        maxValueStrings.add(formatterValue.format(15.0) + "M");
        maxValueStrings.add(formatterValue.format(17.5) + "M");
        maxValueStrings.add(formatterValue.format(20.0) + "M");
        maxValueStrings.add(formatterValue.format(25.0) + "M");
        maxValueStrings.add(formatterValue.format(30.0) + "M");
        maxValueStrings.add(formatterValue.format(40.0) + "M");
        maxValueStrings.add(formatterValue.format(50.0) + "M");
        maxValueStrings.add(formatterValue.format(75.0) + "M");
        maxValueStrings.add(formatterValue.format(100.0) + "M");
        maxValueStrings.add("MAX");

        // Each list is attached first, then the stored index is selected, so the spinners reopen
        // on the entries last chosen.
        positionsSpinner.attachDataSource(positionStrings);
        positionsSpinner.setSelectedIndex(positionIndex);
        positionsSpinner.setArrowDrawable(R.drawable.dropdownarrow_brown);

        minValueSpinner.attachDataSource(minValueStrings);
        minValueSpinner.setSelectedIndex(minValueIndex);
        minValueSpinner.setArrowDrawable(R.drawable.dropdownarrow_brown);

        maxValueSpinner.attachDataSource(maxValueStrings);
        // Each spinner shows its index field; at first the max one shows entry 13, "MAX".
        maxValueSpinner.setSelectedIndex(maxValueIndex);
        maxValueSpinner.setArrowDrawable(R.drawable.dropdownarrow_brown);

        // Rounds both float ends to the nearest int, e.g. 37.6 becomes 38, and writes the same int
        // to the label and the field. What the user reads is therefore what the next search sends.
        handlingSeekBar.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float min, float max, boolean isFromUser) {
                NumberFormat formatter = NumberFormat.getInstance();
                formatter.setMaximumFractionDigits(0);
                formatter.setMinimumFractionDigits(0);

                handlingMinText.setText(formatter.format(Math.round(min)));
                handlingMaxText.setText(formatter.format(Math.round(max)));
                handlingMin = Math.round(min);
                handlingMax = Math.round(max);


            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }
        });

        // Same pattern as the handling bar, feeding concMin and concMax.
        concSeekBar.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float min, float max, boolean isFromUser) {
                NumberFormat formatter = NumberFormat.getInstance();
                formatter.setMaximumFractionDigits(0);
                formatter.setMinimumFractionDigits(0);

                concMinText.setText(formatter.format(Math.round(min)));
                concMaxText.setText(formatter.format(Math.round(max)));
                concMin = Math.round(min);
                concMax = Math.round(max);
            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }
        });

        // Same pattern, feeding aerialMin and aerialMax.
        aerialSeekBar.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float min, float max, boolean isFromUser) {
                NumberFormat formatter = NumberFormat.getInstance();
                formatter.setMaximumFractionDigits(0);
                formatter.setMinimumFractionDigits(0);

                aerialMinText.setText(formatter.format(Math.round(min)));
                aerialMaxText.setText(formatter.format(Math.round(max)));
                aerialMin = Math.round(min);
                aerialMax = Math.round(max);
            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }
        });

        // Same pattern, feeding defMin and defMax.
        defSeekBar.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float min, float max, boolean isFromUser) {
                NumberFormat formatter = NumberFormat.getInstance();
                formatter.setMaximumFractionDigits(0);
                formatter.setMinimumFractionDigits(0);

                defMinText.setText(formatter.format(Math.round(min)));
                defMaxText.setText(formatter.format(Math.round(max)));
                defMin = Math.round(min);
                defMax = Math.round(max);
            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }
        });

        // Same pattern, feeding passMin and passMax.
        passSeekBar.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float min, float max, boolean isFromUser) {
                NumberFormat formatter = NumberFormat.getInstance();
                formatter.setMaximumFractionDigits(0);
                formatter.setMinimumFractionDigits(0);

                passMinText.setText(formatter.format(Math.round(min)));
                passMaxText.setText(formatter.format(Math.round(max)));
                passMin = Math.round(min);
                passMax = Math.round(max);
            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }
        });

        // Same pattern, feeding atkMin and atkMax.
        atkSeekBar.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float min, float max, boolean isFromUser) {
                NumberFormat formatter = NumberFormat.getInstance();
                formatter.setMaximumFractionDigits(0);
                formatter.setMinimumFractionDigits(0);

                atkMinText.setText(formatter.format(Math.round(min)));
                atkMaxText.setText(formatter.format(Math.round(max)));
                atkMin = Math.round(min);
                atkMax = Math.round(max);
            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }
        });

        // Same pattern, feeding sklMin and sklMax.
        sklSeekBar.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float min, float max, boolean isFromUser) {
                NumberFormat formatter = NumberFormat.getInstance();
                formatter.setMaximumFractionDigits(0);
                formatter.setMinimumFractionDigits(0);

                sklMinText.setText(formatter.format(Math.round(min)));
                sklMaxText.setText(formatter.format(Math.round(max)));
                sklMin = Math.round(min);
                sklMax = Math.round(max);
            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }
        });

        // Same pattern, feeding phyMin and phyMax.
        phySeekBar.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float min, float max, boolean isFromUser) {
                NumberFormat formatter = NumberFormat.getInstance();
                formatter.setMaximumFractionDigits(0);
                formatter.setMinimumFractionDigits(0);

                phyMinText.setText(formatter.format(Math.round(min)));
                phyMaxText.setText(formatter.format(Math.round(max)));
                phyMin = Math.round(min);
                phyMax = Math.round(max);
            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }
        });
        // Same pattern, feeding paceMin and paceMax, the last of the nine bars.
        paceSeekBar.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float min, float max, boolean isFromUser) {
                NumberFormat formatter = NumberFormat.getInstance();
                formatter.setMaximumFractionDigits(0);
                formatter.setMinimumFractionDigits(0);

                paceMinText.setText(formatter.format(Math.round(min)));
                paceMaxText.setText(formatter.format(Math.round(max)));
                paceMin = Math.round(min);
                paceMax = Math.round(max);
            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }
        });

        // The filter fields keep their values after this view is destroyed, so the next
        // onCreateView restores them.
        return v;
    }
}
