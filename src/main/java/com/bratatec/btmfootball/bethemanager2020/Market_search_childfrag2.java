/*
 * Lets the user filter market players by position, a value bracket and minimum to maximum ranges
 * on nine attributes, then lists the matches and opens a player's profile when one is tapped.
 * onCreateView shows the players returned by getPlayers as the first list, then wires nine
 * RangeSeekBars and three NiceSpinners whose listeners write the chosen bounds into the fragment's
 * int fields. Those fields are the shared state: onCreateView pushes them into the bars, labels
 * and spinners, the listeners update them, and the search button's onClick hands them to
 * getSearchPlayers. Each list load sorts players with the same two comparators and gives them to a
 * new Market_search_fragAdapter_child1.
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

import androidx.annotation.Nullable;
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
 * Serves as the one listener for all three spinners and the search button, so onItemSelected tells
 * spinners apart by view id and onClick tells the button apart by identity.
 */
public class Market_search_childfrag2 extends Fragment implements AdapterView.OnItemSelectedListener, View.OnClickListener {

    /**
     * Set in onAttach and used by onClick for the database handler and the Toast, so a search
     * relies on onAttach having run first.
     */
    private Context mContext;
    private ExpandableLayout expandableLayout;
    /**
     * Holds the list currently shown; onClick replaces it with the search result instead of
     * filling it.
     */
    private ArrayList<Player> players = new ArrayList<>();
    private ListView listview;
    /**
     * Rebuilt on every load, and the item click handler reads whichever adapter is current at
     * click time.
     */
    private Market_search_fragAdapter_child1 myCustomAdapter = null;
    /**
     * Starts true to match the up-arrow icon set in onCreateView; the bt_expand_LL handler flips
     * it on every tap.
     */
    private boolean isExpanded = true;
    /**
     * Each attribute starts at the full 0–99 range, which the bars' setValue calls in
     * onCreateView show at first, so an untouched bar filters nothing out.
     */
    private int hand_min = 0, hand_max = 99, conc_min = 0, conc_max = 99, aer_min = 0, aer_max = 99,
            def_min = 0, def_max = 99, pass_min = 0, pass_max = 99, atk_min = 0, atk_max = 99,
        skl_min = 0, skl_max = 99, phy_min = 0, phy_max = 99, pace_min = 0, pace_max = 99;
    /**
     * pos_id indexes the positions list, where 0 is All; min_value_pos and max_value_pos index the
     * two money lists, and 13 is the last max entry, MAX, so the default bracket runs from 0.0M to
     * MAX.
     */
    private int pos_id = 0, min_value_pos = 0, max_value_pos = 13;

    /**
     * Each min/max label pair shows the rounded bounds of one bar; bt_expand shows the arrow glyph
     * and expand_text the show or hide filters text.
     */
    protected TextView tv_hand_min, tv_hand_max, tv_conc_min, tv_conc_max, tv_aer_min,tv_aer_max, tv_def_min,
            tv_def_max, tv_pass_min, tv_pass_max, tv_atk_min, tv_atk_max, tv_skl_min, tv_skl_max, tv_phy_min,
            tv_phy_max, tv_pace_min, tv_pace_max, bt_expand, expand_text;

    protected RangeSeekBar seekHandling, seekConcentration, seekAerial, seekDefending, seekPassing,
        seekAttacking, seekSkill, seekPhysical, seekPace;

    /**
     * spinner picks the position, while spinner_minValue and spinner_maxValue pick the lower and
     * upper value bracket.
     */
    protected NiceSpinner spinner, spinner_minValue, spinner_maxValue;

    protected Button bt_search;

    /**
     * Takes no arguments, so a new instance starts from the field defaults: full attribute ranges,
     * All positions and 0.0M to MAX.
     */
    public static Market_search_childfrag2 newInstance() {
        return new Market_search_childfrag2();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    /**
     * Reads nothing from savedInstanceState; the filter fields keep their values only while this
     * fragment instance lives.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        // attachToRoot is false because the container attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_market_search_childfrag2, container, false);
        expandableLayout = (ExpandableLayout) view.findViewById(R.id.expandable_layout);
        LinearLayout bt_expand_LL = (LinearLayout) view.findViewById(R.id.LL_expand);
        expand_text = (TextView) view.findViewById(R.id.txt_expand_text);

        bt_search = (Button) view.findViewById(R.id.bt_search);
        // Registers the fragment itself, which is why onClick compares the clicked view with
        // bt_search.
        bt_search.setOnClickListener(this);

        bt_expand = (TextView) view.findViewById(R.id.txt_expand_icon);

        listview = (ListView) view.findViewById(R.id.search_listView);

        seekHandling = (RangeSeekBar) view.findViewById(R.id.seekBar_search_handling);
        // The bar's range must match hand_min/hand_max, or the next search would use values the
        // bar does not show.
        seekHandling.setValue(hand_min, hand_max);
        seekConcentration = (RangeSeekBar) view.findViewById(R.id.seekBar_search_conc);
        seekConcentration.setValue(conc_min, conc_max);
        seekAerial = (RangeSeekBar) view.findViewById(R.id.seekBar_search_aerial);
        seekAerial.setValue(aer_min, aer_max);
        seekDefending = (RangeSeekBar) view.findViewById(R.id.seekBar_search_def);
        seekDefending.setValue(def_min, def_max);
        seekPassing = (RangeSeekBar) view.findViewById(R.id.seekBar_search_pass);
        seekPassing.setValue(pass_min, pass_max);
        seekAttacking = (RangeSeekBar) view.findViewById(R.id.seekBar_search_atk);
        seekAttacking.setValue(atk_min, atk_max);
        seekSkill = (RangeSeekBar) view.findViewById(R.id.seekBar_search_skl);
        seekSkill.setValue(skl_min, skl_max);
        seekPhysical = (RangeSeekBar) view.findViewById(R.id.seekBar_search_phy);
        seekPhysical.setValue(phy_min, phy_max);
        seekPace = (RangeSeekBar) view.findViewById(R.id.seekBar_search_pace);
        seekPace.setValue(pace_min, pace_max);

        spinner = (NiceSpinner) view.findViewById(R.id.positions_spinner);
        // All three spinners share onItemSelected, which switches on the spinner's view id.
        spinner.setOnItemSelectedListener(this);
        spinner.setBackgroundColor(getResources().getColor(R.color.darker_label));
        spinner.setPadding(10,0,10,0);
        spinner_minValue = (NiceSpinner) view.findViewById(R.id.min_value_spinner);
        spinner_minValue.setOnItemSelectedListener(this);
        spinner_minValue.setPadding(15,0,5,0);
        spinner_minValue.setBackgroundColor(getResources().getColor(R.color.primary));
        spinner_maxValue = (NiceSpinner) view.findViewById(R.id.max_value_spinner);
        spinner_maxValue.setOnItemSelectedListener(this);
        spinner_maxValue.setBackgroundColor(getResources().getColor(R.color.primary));
        spinner_maxValue.setPadding(15,0,5,0);

        tv_hand_min = (TextView) view.findViewById(R.id.txt_search_handling_min);
        tv_hand_max = (TextView) view.findViewById(R.id.txt_search_handling_max);
        tv_conc_min = (TextView) view.findViewById(R.id.txt_search_conc_min);
        tv_conc_max = (TextView) view.findViewById(R.id.txt_search_conc_max);
        tv_aer_min = (TextView) view.findViewById(R.id.txt_search_aerial_min);
        tv_aer_max = (TextView) view.findViewById(R.id.txt_search_aerial_max);
        tv_def_min = (TextView) view.findViewById(R.id.txt_search_def_min);
        tv_def_max = (TextView) view.findViewById(R.id.txt_search_def_max);
        tv_pass_min = (TextView) view.findViewById(R.id.txt_search_pass_min);
        tv_pass_max = (TextView) view.findViewById(R.id.txt_search_pass_max);
        tv_atk_min = (TextView) view.findViewById(R.id.txt_search_atk_min);
        tv_atk_max = (TextView) view.findViewById(R.id.txt_search_atk_max);
        tv_skl_min = (TextView) view.findViewById(R.id.txt_search_skl_min);
        tv_skl_max = (TextView) view.findViewById(R.id.txt_search_skl_max);
        tv_phy_min = (TextView) view.findViewById(R.id.txt_search_phy_min);
        tv_phy_max = (TextView) view.findViewById(R.id.txt_search_phy_max);
        tv_pace_min = (TextView) view.findViewById(R.id.txt_search_pace_min);
        tv_pace_max = (TextView) view.findViewById(R.id.txt_search_pace_max);

        // Labels start from the same fields the bars were set to above, so both agree until the
        // first drag.
        tv_hand_min.setText(Integer.toString(hand_min));
        tv_hand_max.setText(Integer.toString(hand_max));
        tv_conc_min.setText(Integer.toString(conc_min));
        tv_conc_max.setText(Integer.toString(conc_max));
        tv_aer_min.setText(Integer.toString(aer_min));
        tv_aer_max.setText(Integer.toString(aer_max));
        tv_def_min.setText(Integer.toString(def_min));
        tv_def_max.setText(Integer.toString(def_max));
        tv_pass_min.setText(Integer.toString(pass_min));
        tv_pass_max.setText(Integer.toString(pass_max));
        tv_atk_min.setText(Integer.toString(atk_min));
        tv_atk_max.setText(Integer.toString(atk_max));
        tv_skl_min.setText(Integer.toString(skl_min));
        tv_skl_max.setText(Integer.toString(skl_max));
        tv_phy_min.setText(Integer.toString(phy_min));
        tv_phy_max.setText(Integer.toString(phy_max));
        tv_pace_min.setText(Integer.toString(pace_min));
        tv_pace_max.setText(Integer.toString(pace_max));

        // The arrow strings are glyphs in this asset font, so bt_expand must get this typeface
        // before its text is set here or in the toggle handler.
        Typeface font = Typeface.createFromAsset(getActivity().getAssets(), "fontawesome-webfont.ttf");
        bt_expand.setTypeface(font);
        bt_expand.setText(R.string.font_awesome_uparrow_icon);

        // The handler is closed as soon as the list is read; onClick opens its own handler for
        // each search.
        SQLHandler_player sqlHandler = new SQLHandler_player(getActivity());
        players = sqlHandler.getPlayers();
        sqlHandler.close();

        // Returns the difference of the position ids, so ids 1 and 3 give -2 and put the first
        // player ahead.
        Comparator<Player> compareById = new Comparator<Player>() {
            @Override
            public int compare(Player o1, Player o2) {
                return o1.getPosicao_id() - o2.getPosicao_id();
            }
        };
        // Compares names only when both position ids match; for any other pair it returns 0, so
        // players (2, "B") and (1, "A") count as equal here.
        Comparator<Player> compositeComparator = new Comparator<Player>() {
            @Override
            public int compare(Player o1, Player o2) {
                if(o1.getPosicao_id() == o2.getPosicao_id())
                    return o1.getName().compareTo(o2.getName());
                return 0;
            }
        };
        // Collections.sort is stable, so in the second pass pairs that the composite comparator
        // rates 0 keep the relative order the first pass left them in.
        Collections.sort(players, compareById);
        Collections.sort(players, compositeComparator);

        myCustomAdapter = new Market_search_fragAdapter_child1(getActivity(), players);
        listview.setAdapter(myCustomAdapter);

        // position comes from the list, so the player is looked up through the current adapter,
        // and its id goes to PlayerProfile as the int extra "player_id".
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                Intent i = new Intent(getActivity(), PlayerProfile.class);
                Player player = myCustomAdapter.getItem(position);
                //Get the player that was clicked:
                int id_jog = player.getId_jog();
                i.putExtra("player_id", id_jog);
                startActivity(i);
            }
        });

        // Each tap swaps the layout state, the flag, the arrow glyph and the label text together,
        // so all four stay in step.
        bt_expand_LL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(isExpanded){
                    expandableLayout.collapse();
                    isExpanded = false;
                    bt_expand.setText(R.string.font_awesome_downarrow_icon);
                    expand_text.setText(getResources().getString(R.string.showFilters));
                }
                else {
                    expandableLayout.expand();
                    isExpanded = true;
                    bt_expand.setText(R.string.font_awesome_uparrow_icon);
                    expand_text.setText(getResources().getString(R.string.hideFilters));
                }
            }
        });

        NumberFormat nf_out = NumberFormat.getInstance(); //Set for decimals with 1 digit always
        // With exactly one fraction digit, 5 formats as "5.0" and 12.5 as "12.5"; the separator
        // follows the default locale, so some locales show "5,0".
        nf_out.setMaximumFractionDigits(1);
        nf_out.setMinimumFractionDigits(1);

        // The order of this list fixes what pos_id means: 0 All, 1 Goalkeeper, 2 Defender, 3
        // Midfielder, 4 Forward, and that index is what getSearchPlayers receives.
        LinkedList<String> l = new LinkedList<>(Arrays.asList(this.getString(R.string.All),
                this.getString(R.string.Goalkeeper), this.getString(R.string.Defender), this.getString(R.string.Midfielder),
                this.getString(R.string.Forward)));
        // Fourteen lower bounds, starting at 0.0M so the lowest choice excludes nothing at the
        // bottom.
        List<String> data_minValues = new ArrayList<String>();
        data_minValues.add(nf_out.format(0.0) + "M");
        data_minValues.add(nf_out.format(2.5) + "M");
        data_minValues.add(nf_out.format(5) + "M");
        data_minValues.add(nf_out.format(10) + "M");
        data_minValues.add(nf_out.format(12.5) + "M");
        data_minValues.add(nf_out.format(15) + "M");
        data_minValues.add(nf_out.format(17.5) + "M");
        data_minValues.add(nf_out.format(20) + "M");
        data_minValues.add(nf_out.format(25) + "M");
        data_minValues.add(nf_out.format(30) + "M");
        data_minValues.add(nf_out.format(40) + "M");
        data_minValues.add(nf_out.format(50) + "M");
        data_minValues.add(nf_out.format(75) + "M");
        data_minValues.add(nf_out.format(100) + "M");

        // Shifted one step from the min list: max entry i equals min entry i+1, and the last is
        // MAX, so at the same index the max is always above the min, e.g. index 3 gives 10.0M to
        // 12.5M.
        List<String> data_maxValues = new ArrayList<String>();
        data_maxValues.add(nf_out.format(2.5) + "M");
        data_maxValues.add(nf_out.format(5) + "M");
        data_maxValues.add(nf_out.format(10) + "M");
        data_maxValues.add(nf_out.format(12.5) + "M");
        data_maxValues.add(nf_out.format(15) + "M");
        data_maxValues.add(nf_out.format(17.5) + "M");
        data_maxValues.add(nf_out.format(20) + "M");
        data_maxValues.add(nf_out.format(25) + "M");
        data_maxValues.add(nf_out.format(30) + "M");
        data_maxValues.add(nf_out.format(40) + "M");
        data_maxValues.add(nf_out.format(50) + "M");
        data_maxValues.add(nf_out.format(75) + "M");
        data_maxValues.add(nf_out.format(100) + "M");
        data_maxValues.add("MAX");

        spinner.attachDataSource(l);
        // Selecting the stored indexes makes the spinners show the same filter that the next
        // search will send.
        spinner.setSelectedIndex(pos_id);
        spinner.setArrowDrawable(R.drawable.dropdownarrow_brown);
        spinner_minValue.attachDataSource(data_minValues);
        spinner_minValue.setSelectedIndex(min_value_pos);
        spinner_minValue.setArrowDrawable(R.drawable.dropdownarrow_brown);
        spinner_maxValue.attachDataSource(data_maxValues);
        // Each spinner is set to match its field, so a recreated view shows the current filters.
        spinner_maxValue.setSelectedIndex(max_value_pos);
        spinner_maxValue.setArrowDrawable(R.drawable.dropdownarrow_brown);

        // Rounds the bar's float bounds to whole numbers, so 42.6 and 87.4 become 43 and 87, and
        // writes the same rounded values to the labels and to the fields that onClick reads.
        seekHandling.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
                tv_hand_min.setText(Integer.toString(Math.round(leftValue)));
                tv_hand_max.setText(Integer.toString(Math.round(rightValue)));
                hand_min = Math.round(leftValue);
                hand_max = Math.round(rightValue);

            }
            // The touch tracking callbacks are left empty here and for the eight bars below; only
            // onRangeChanged changes the filter.
            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {
            }
            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {
            }
        });
        // Same pattern as the handling bar, for concentration; each listener writes only its own
        // pair of fields.
        seekConcentration.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
                tv_conc_min.setText(Integer.toString(Math.round(leftValue)));
                tv_conc_max.setText(Integer.toString(Math.round(rightValue)));
                conc_min = Math.round(leftValue);
                conc_max = Math.round(rightValue);

            }
            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {
            }
            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {
            }
        });
        seekAerial.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
                tv_aer_min.setText(Integer.toString(Math.round(leftValue)));
                tv_aer_max.setText(Integer.toString(Math.round(rightValue)));
                aer_min = Math.round(leftValue);
                aer_max = Math.round(rightValue);

            }
            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {
            }
            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {
            }
        });
        seekDefending.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
                tv_def_min.setText(Integer.toString(Math.round(leftValue)));
                tv_def_max.setText(Integer.toString(Math.round(rightValue)));
                def_min = Math.round(leftValue);
                def_max = Math.round(rightValue);

            }
            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {
            }
            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {
            }
        });
        seekPassing.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
                tv_pass_min.setText(Integer.toString(Math.round(leftValue)));
                tv_pass_max.setText(Integer.toString(Math.round(rightValue)));
                pass_min = Math.round(leftValue);
                pass_max = Math.round(rightValue);

            }
            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {
            }
            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {
            }
        });
        seekAttacking.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
                tv_atk_min.setText(Integer.toString(Math.round(leftValue)));
                tv_atk_max.setText(Integer.toString(Math.round(rightValue)));
                atk_min = Math.round(leftValue);
                atk_max = Math.round(rightValue);

            }
            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {
            }
            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {
            }
        });
        seekSkill.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
                tv_skl_min.setText(Integer.toString(Math.round(leftValue)));
                tv_skl_max.setText(Integer.toString(Math.round(rightValue)));
                skl_min = Math.round(leftValue);
                skl_max = Math.round(rightValue);

            }
            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {
            }
            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {
            }
        });
        seekPhysical.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
                tv_phy_min.setText(Integer.toString(Math.round(leftValue)));
                tv_phy_max.setText(Integer.toString(Math.round(rightValue)));
                phy_min = Math.round(leftValue);
                phy_max = Math.round(rightValue);

            }
            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {
            }
            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {
            }
        });
        // Pace is the last bar; like the others, its fields change only through this listener or
        // their defaults.
        seekPace.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
                tv_pace_min.setText(Integer.toString(Math.round(leftValue)));
                tv_pace_max.setText(Integer.toString(Math.round(rightValue)));
                pace_min = Math.round(leftValue);
                pace_max = Math.round(rightValue);

            }
            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {
            }
            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {
            }
        });

        // The view goes back with every listener wired and the unfiltered list already showing.
        return view;
    }

    /**
     * Keeps the bracket ordered as min index ≤ max index; with the shifted lists this means the
     * lower value stays below the upper one.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        switch (parent.getId()) {

            case R.id.positions_spinner:
                pos_id = position;
                break;
            case R.id.min_value_spinner:
                min_value_pos = position;
                // Raising the min past the max pulls the max along: min 5 (15.0M) with max 3
                // (12.5M) sets max to 5, showing 17.5M.
                if(min_value_pos > max_value_pos){
                    max_value_pos = min_value_pos;
                    spinner_maxValue.setSelectedIndex(min_value_pos);
                }
                break;
            case R.id.max_value_spinner:
                max_value_pos = position;
                // Lowering the max below the min pulls the min down: max 2 (10.0M) with min 4
                // (12.5M) sets min to 2, showing 5.0M.
                if(min_value_pos > max_value_pos) {
                    min_value_pos = max_value_pos;
                    spinner_minValue.setSelectedIndex(min_value_pos);
                }
                break;
        }
    }

    /**
     * Nothing changes, so the fields keep the last selection.
     */
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    /**
     * Runs the search with the current field values and swaps in a newly sorted list.
     */
    @Override
    public void onClick(View view) {
        // Only bt_search is registered with this listener, and the identity check ignores any
        // other view.
        if(view == bt_search){
            SQLHandler_player sqlHandler = new SQLHandler_player(mContext);
            // The old list is emptied before the field is pointed at the list the query returns.
            players.clear();
            // Sends spinner indexes, not money amounts, for the position and the value bracket, so
            // the handler must read them against the same list order built in onCreateView.
            players = sqlHandler.getSearchPlayers(pos_id, hand_min, hand_max, conc_min, conc_max, aer_min, aer_max,
                    def_min, def_max, pass_min, pass_max, atk_min, atk_max, skl_min, skl_max, phy_min,
                    phy_max, pace_min, pace_max, min_value_pos, max_value_pos);
            sqlHandler.close();

            //Ordem pela qual aparecem os jogadores na lista:
            Comparator<Player> compareById = new Comparator<Player>() {
                @Override
                public int compare(Player o1, Player o2) {
                    return o1.getPosicao_id() - o2.getPosicao_id();
                }
            };
            Comparator<Player> compositeComparator = new Comparator<Player>() {
                @Override
                public int compare(Player o1, Player o2) {
                    if(o1.getPosicao_id() == o2.getPosicao_id())
                        return o1.getName().compareTo(o2.getName());
                    return 0;
                }
            };
            // Uses the same two passes as the first load, so searched lists come out in the same
            // order as the initial one.
            Collections.sort(players, compareById);
            Collections.sort(players, compositeComparator);

            // A new adapter wraps the new list, since the one built in onCreateView still refers
            // to the old list.
            myCustomAdapter = new Market_search_fragAdapter_child1(getActivity(), players);
            listview.setAdapter(myCustomAdapter);
            myCustomAdapter.notifyDataSetChanged();

            // Reports how many players the search returned, using the literal prefix "Size: "
            // rather than a string resource.
            Toast.makeText(mContext, "Size: "+players.size(), Toast.LENGTH_SHORT).show();
        }

    }
}
