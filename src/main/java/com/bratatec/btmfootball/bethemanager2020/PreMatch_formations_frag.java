/*
 * Draws one side's formation for a match on a pitch layout of numbered slots, with a two-tab strip
 * (home, away) to switch sides. onCreateView takes the Match from the host activity, binds slot 0
 * and slots 1 to 25, then runs hideAllPostions, setPositionsActive and fillFormation in that
 * order; the tab listener repeats the same sequence, split across the start and end of a tab
 * change. formation_now and the pos_N_active flags are the shared state: the middle step turns
 * flags on from the formation code, only the first step clears them, and the last step shows and
 * fills the flagged slots from a lineup map keyed by slot number.
 */
package com.bratatec.btmfootball.bethemanager2020;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.gigamole.navigationtabstrip.NavigationTabStrip;

import java.util.HashMap;

/**
 * All state lives in the view references and flags below. They are filled once in onCreateView and
 * then rewritten on every tab change, so each method here assumes onCreateView has already bound
 * every field.
 */
public class PreMatch_formations_frag extends Fragment {

    /**
     * Pitch markers. ball_0 belongs to the extra slot that fillFormation shows unconditionally;
     * ball_1 to ball_25 belong to the numbered slots that setPositionsActive switches on. In every
     * field group below, index N refers to the same slot and to lineup key N.
     */
    private TextView ball_1, ball_2, ball_3, ball_4, ball_5, ball_6, ball_7, ball_8, ball_9, ball_10, ball_11, ball_12, ball_13 , ball_14, ball_15, ball_16, ball_17, ball_18, ball_19, ball_20, ball_21, ball_22, ball_23, ball_24, ball_25, ball_0;
    /**
     * Up-arrow icons, one per numbered slot; their text colour encodes the player's attacking work
     * rate. There is no attack_wr_0, so slot 0 only ever shows a ball and a name.
     */
    private TextView attack_wr_1, attack_wr_2, attack_wr_3, attack_wr_4, attack_wr_5, attack_wr_6, attack_wr_7, attack_wr_8, attack_wr_9, attack_wr_10, attack_wr_11, attack_wr_12, attack_wr_13 , attack_wr_14, attack_wr_15, attack_wr_16, attack_wr_17, attack_wr_18, attack_wr_19, attack_wr_20, attack_wr_21, attack_wr_22, attack_wr_23, attack_wr_24, attack_wr_25;
    /**
     * Down-arrow icons paired with attack_wr_N; their text colour comes from the defensive work
     * rate.
     */
    private TextView def_wr_1, def_wr_2, def_wr_3, def_wr_4, def_wr_5, def_wr_6, def_wr_7, def_wr_8, def_wr_9, def_wr_10, def_wr_11, def_wr_12, def_wr_13 , def_wr_14, def_wr_15, def_wr_16, def_wr_17, def_wr_18, def_wr_19, def_wr_20, def_wr_21, def_wr_22, def_wr_23, def_wr_24, def_wr_25;
    /**
     * Name labels. player_name_0 is never hidden: it is made visible and overwritten on every
     * fill, while 1 to 25 follow their flags.
     */
    private TextView player_name_1, player_name_2, player_name_3, player_name_4, player_name_5, player_name_6, player_name_7, player_name_8, player_name_9, player_name_10, player_name_11, player_name_12, player_name_13 , player_name_14, player_name_15, player_name_16, player_name_17, player_name_18, player_name_19, player_name_20, player_name_21, player_name_22, player_name_23, player_name_24, player_name_25, player_name_0;
    /**
     * Plain views used as a coloured status bar per slot. Only the background colour changes, and
     * it is chosen by comparing the player's two position codes with what that slot expects.
     */
    private View player_status_1, player_status_2, player_status_3, player_status_4, player_status_5, player_status_6, player_status_7, player_status_8, player_status_9, player_status_10, player_status_11, player_status_12, player_status_13 , player_status_14, player_status_15, player_status_16, player_status_17, player_status_18, player_status_19, player_status_20, player_status_21, player_status_22, player_status_23, player_status_24, player_status_25;
    /**
     * Slots used by the current formation. These are boxed Booleans that start false.
     * setPositionsActive only ever sets them to true, so hideAllPostions must clear them before a
     * new formation is applied; otherwise slots from the previous side would stay on.
     */
    private Boolean pos_1_active=false, pos_2_active=false, pos_3_active=false, pos_4_active=false, pos_5_active=false, pos_6_active=false, pos_7_active=false, pos_8_active=false, pos_9_active=false, pos_10_active=false, pos_11_active=false, pos_12_active=false, pos_13_active=false , pos_14_active=false, pos_15_active=false, pos_16_active=false, pos_17_active=false, pos_18_active=false, pos_19_active=false, pos_20_active=false, pos_21_active=false, pos_22_active=false, pos_23_active=false, pos_24_active=false, pos_25_active=false;

    /**
     * Formation code of the side now on screen; setPositionsActive maps the codes 0 to 49 to slot
     * sets. It is written in onCreateView and in onStartTabSelected, both before
     * setPositionsActive reads it.
     */
    private int formation_now;
    /**
     * The match held by the host activity. It supplies both team names, both formation codes and
     * both lineup maps, and it is read again on every tab change.
     */
    private Match matchUser;

    /**
     * Creates the fragment without an arguments bundle. onCreateView calls getArguments().getInt,
     * so a bundle holding "team_id" and "type" must be attached with setArguments before the
     * fragment's view is created.
     */
    public static PreMatch_formations_frag newInstance() {
        PreMatch_formations_frag frag = new PreMatch_formations_frag();
        return frag;
    }

    /**
     * Builds the view and draws the first formation. The team given by "team_id" is compared with
     * the match's home id, and the opposing side is shown first. If team_id equals the home id,
     * tab 1 and the away formation and lineup are used; otherwise tab 0 and the home ones are
     * used.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Stays false unless team_id is the home id. It then drives both the initial tab index and
        // the argument of the first fillFormation call.
        Boolean isHome = false;
        // Missing keys default to 0, so a bundle without "type" takes the PreMatch branch, and one
        // without "team_id" compares 0 against the home id.
        int id_team = getArguments().getInt("team_id", 0);
        int type = getArguments().getInt("type", 0);

        // The cast must match the host. Type 0 requires a PreMatch activity and any other value
        // requires a PreMatchCup activity; otherwise a ClassCastException is thrown here.
        if(type == 0){
            matchUser = ((PreMatch) getActivity()).getMatchUser();
        } else {
            matchUser = ((PreMatchCup) getActivity()).getMatchUser();
        }

        // Example: home id 7 and team_id 7 give isHome true, so formation_now is the away code.
        // With team_id 9, isHome is false and formation_now is the home code. The code chosen here
        // must stay in step with the tab index and with fillFormation(!isHome) below.
        if(matchUser.getId_home() == id_team){
            isHome = true;
            formation_now = matchUser.getFormation_now_away();
        } else {
            formation_now = matchUser.getFormation_now_home();
        }

        // attachToRoot is false because the fragment framework adds the returned view to container
        // itself.
        View rootView = inflater.inflate(R.layout.fragment_pre_match_formations_frag, container, false);

        // Tab 0 carries the home name and tab 1 the away name. Both listener callbacks rely on
        // this order when they map an index back to home or away.
        NavigationTabStrip formations_tabstrip = rootView.findViewById(R.id.formations_tabstrip);
        formations_tabstrip.setTitles(matchUser.getName_home(), matchUser.getName_away());
        // The initial index matches the side whose formation_now was chosen above. The listener is
        // registered only after this call, so this selection never reaches it; the first draw is
        // therefore made explicitly further down.
        if(isHome){
            formations_tabstrip.setTabIndex(1, true);
        } else {
            formations_tabstrip.setTabIndex(0, true);
        }


        // Every slot view is bound once here, and the fields keep these references for
        // hideAllPostions and fillFormation, which run again on each tab change. Each id must
        // exist in fragment_pre_match_formations_frag, or the later setVisibility calls would fail
        // on a null reference.
        ball_0 = rootView.findViewById(R.id.ball_0);
        ball_1 = rootView.findViewById(R.id.ball_1);
        ball_2 = rootView.findViewById(R.id.ball_2);
        ball_3 = rootView.findViewById(R.id.ball_3);
        ball_4 = rootView.findViewById(R.id.ball_4);
        ball_5 = rootView.findViewById(R.id.ball_5);
        ball_6 = rootView.findViewById(R.id.ball_6);
        ball_7 = rootView.findViewById(R.id.ball_7);
        ball_8 = rootView.findViewById(R.id.ball_8);
        ball_9 = rootView.findViewById(R.id.ball_9);
        ball_10 = rootView.findViewById(R.id.ball_10);
        ball_11 = rootView.findViewById(R.id.ball_11);
        ball_12 = rootView.findViewById(R.id.ball_12);
        ball_13 = rootView.findViewById(R.id.ball_13);
        ball_14 = rootView.findViewById(R.id.ball_14);
        ball_15 = rootView.findViewById(R.id.ball_15);
        ball_16 = rootView.findViewById(R.id.ball_16);
        ball_17 = rootView.findViewById(R.id.ball_17);
        ball_18 = rootView.findViewById(R.id.ball_18);
        ball_19 = rootView.findViewById(R.id.ball_19);
        ball_20 = rootView.findViewById(R.id.ball_20);
        ball_21 = rootView.findViewById(R.id.ball_21);
        ball_22 = rootView.findViewById(R.id.ball_22);
        ball_23 = rootView.findViewById(R.id.ball_23);
        ball_24 = rootView.findViewById(R.id.ball_24);
        ball_25 = rootView.findViewById(R.id.ball_25);

        // Arrow views exist only for slots 1 to 25.
        attack_wr_1 = rootView.findViewById(R.id.attack_wr_1);
        attack_wr_2 = rootView.findViewById(R.id.attack_wr_2);
        attack_wr_3 = rootView.findViewById(R.id.attack_wr_3);
        attack_wr_4 = rootView.findViewById(R.id.attack_wr_4);
        attack_wr_5 = rootView.findViewById(R.id.attack_wr_5);
        attack_wr_6 = rootView.findViewById(R.id.attack_wr_6);
        attack_wr_7 = rootView.findViewById(R.id.attack_wr_7);
        attack_wr_8 = rootView.findViewById(R.id.attack_wr_8);
        attack_wr_9 = rootView.findViewById(R.id.attack_wr_9);
        attack_wr_10 = rootView.findViewById(R.id.attack_wr_10);
        attack_wr_11 = rootView.findViewById(R.id.attack_wr_11);
        attack_wr_12 = rootView.findViewById(R.id.attack_wr_12);
        attack_wr_13 = rootView.findViewById(R.id.attack_wr_13);
        attack_wr_14 = rootView.findViewById(R.id.attack_wr_14);
        attack_wr_15 = rootView.findViewById(R.id.attack_wr_15);
        attack_wr_16 = rootView.findViewById(R.id.attack_wr_16);
        attack_wr_17 = rootView.findViewById(R.id.attack_wr_17);
        attack_wr_18 = rootView.findViewById(R.id.attack_wr_18);
        attack_wr_19 = rootView.findViewById(R.id.attack_wr_19);
        attack_wr_20 = rootView.findViewById(R.id.attack_wr_20);
        attack_wr_21 = rootView.findViewById(R.id.attack_wr_21);
        attack_wr_22 = rootView.findViewById(R.id.attack_wr_22);
        attack_wr_23 = rootView.findViewById(R.id.attack_wr_23);
        attack_wr_24 = rootView.findViewById(R.id.attack_wr_24);
        attack_wr_25 = rootView.findViewById(R.id.attack_wr_25);

        // Defensive arrows are bound the same way. They get their typeface and glyph below and
        // only their colour later.
        def_wr_1 = rootView.findViewById(R.id.def_wr_1);
        def_wr_2 = rootView.findViewById(R.id.def_wr_2);
        def_wr_3 = rootView.findViewById(R.id.def_wr_3);
        def_wr_4 = rootView.findViewById(R.id.def_wr_4);
        def_wr_5 = rootView.findViewById(R.id.def_wr_5);
        def_wr_6 = rootView.findViewById(R.id.def_wr_6);
        def_wr_7 = rootView.findViewById(R.id.def_wr_7);
        def_wr_8 = rootView.findViewById(R.id.def_wr_8);
        def_wr_9 = rootView.findViewById(R.id.def_wr_9);
        def_wr_10 = rootView.findViewById(R.id.def_wr_10);
        def_wr_11 = rootView.findViewById(R.id.def_wr_11);
        def_wr_12 = rootView.findViewById(R.id.def_wr_12);
        def_wr_13 = rootView.findViewById(R.id.def_wr_13);
        def_wr_14 = rootView.findViewById(R.id.def_wr_14);
        def_wr_15 = rootView.findViewById(R.id.def_wr_15);
        def_wr_16 = rootView.findViewById(R.id.def_wr_16);
        def_wr_17 = rootView.findViewById(R.id.def_wr_17);
        def_wr_18 = rootView.findViewById(R.id.def_wr_18);
        def_wr_19 = rootView.findViewById(R.id.def_wr_19);
        def_wr_20 = rootView.findViewById(R.id.def_wr_20);
        def_wr_21 = rootView.findViewById(R.id.def_wr_21);
        def_wr_22 = rootView.findViewById(R.id.def_wr_22);
        def_wr_23 = rootView.findViewById(R.id.def_wr_23);
        def_wr_24 = rootView.findViewById(R.id.def_wr_24);
        def_wr_25 = rootView.findViewById(R.id.def_wr_25);

        // Slot 0 has a ball and a name label but no arrows and no status bar.
        player_name_0 = rootView.findViewById(R.id.player_name_0);
        player_name_1 = rootView.findViewById(R.id.player_name_1);
        player_name_2 = rootView.findViewById(R.id.player_name_2);
        player_name_3 = rootView.findViewById(R.id.player_name_3);
        player_name_4 = rootView.findViewById(R.id.player_name_4);
        player_name_5 = rootView.findViewById(R.id.player_name_5);
        player_name_6 = rootView.findViewById(R.id.player_name_6);
        player_name_7 = rootView.findViewById(R.id.player_name_7);
        player_name_8 = rootView.findViewById(R.id.player_name_8);
        player_name_9 = rootView.findViewById(R.id.player_name_9);
        player_name_10 = rootView.findViewById(R.id.player_name_10);
        player_name_11 = rootView.findViewById(R.id.player_name_11);
        player_name_12 = rootView.findViewById(R.id.player_name_12);
        player_name_13 = rootView.findViewById(R.id.player_name_13);
        player_name_14 = rootView.findViewById(R.id.player_name_14);
        player_name_15 = rootView.findViewById(R.id.player_name_15);
        player_name_16 = rootView.findViewById(R.id.player_name_16);
        player_name_17 = rootView.findViewById(R.id.player_name_17);
        player_name_18 = rootView.findViewById(R.id.player_name_18);
        player_name_19 = rootView.findViewById(R.id.player_name_19);
        player_name_20 = rootView.findViewById(R.id.player_name_20);
        player_name_21 = rootView.findViewById(R.id.player_name_21);
        player_name_22 = rootView.findViewById(R.id.player_name_22);
        player_name_23 = rootView.findViewById(R.id.player_name_23);
        player_name_24 = rootView.findViewById(R.id.player_name_24);
        player_name_25 = rootView.findViewById(R.id.player_name_25);

        // These are kept as plain View rather than TextView, because fillFormation only calls
        // setVisibility and setBackgroundColor on them.
        player_status_1 = rootView.findViewById(R.id.player_status_1);
        player_status_2 = rootView.findViewById(R.id.player_status_2);
        player_status_3 = rootView.findViewById(R.id.player_status_3);
        player_status_4 = rootView.findViewById(R.id.player_status_4);
        player_status_5 = rootView.findViewById(R.id.player_status_5);
        player_status_6 = rootView.findViewById(R.id.player_status_6);
        player_status_7 = rootView.findViewById(R.id.player_status_7);
        player_status_8 = rootView.findViewById(R.id.player_status_8);
        player_status_9 = rootView.findViewById(R.id.player_status_9);
        player_status_10 = rootView.findViewById(R.id.player_status_10);
        player_status_11 = rootView.findViewById(R.id.player_status_11);
        player_status_12 = rootView.findViewById(R.id.player_status_12);
        player_status_13 = rootView.findViewById(R.id.player_status_13);
        player_status_14 = rootView.findViewById(R.id.player_status_14);
        player_status_15 = rootView.findViewById(R.id.player_status_15);
        player_status_16 = rootView.findViewById(R.id.player_status_16);
        player_status_17 = rootView.findViewById(R.id.player_status_17);
        player_status_18 = rootView.findViewById(R.id.player_status_18);
        player_status_19 = rootView.findViewById(R.id.player_status_19);
        player_status_20 = rootView.findViewById(R.id.player_status_20);
        player_status_21 = rootView.findViewById(R.id.player_status_21);
        player_status_22 = rootView.findViewById(R.id.player_status_22);
        player_status_23 = rootView.findViewById(R.id.player_status_23);
        player_status_24 = rootView.findViewById(R.id.player_status_24);
        player_status_25 = rootView.findViewById(R.id.player_status_25);

        // Loads the icon font from the app's assets once per view creation and shares the one
        // Typeface among all 50 arrow views. The arrow glyphs set below come from string resources
        // and need this font to render as icons.
        Typeface face = Typeface.createFromAsset(getActivity().getAssets(),"fontawesome-webfont.ttf");
        def_wr_1.setTypeface(face);
        def_wr_2.setTypeface(face);
        def_wr_3.setTypeface(face);
        def_wr_4.setTypeface(face);
        def_wr_5.setTypeface(face);
        def_wr_6.setTypeface(face);
        def_wr_7.setTypeface(face);
        def_wr_8.setTypeface(face);
        def_wr_9.setTypeface(face);
        def_wr_10.setTypeface(face);
        def_wr_11.setTypeface(face);
        def_wr_12.setTypeface(face);
        def_wr_13.setTypeface(face);
        def_wr_14.setTypeface(face);
        def_wr_15.setTypeface(face);
        def_wr_16.setTypeface(face);
        def_wr_17.setTypeface(face);
        def_wr_18.setTypeface(face);
        def_wr_19.setTypeface(face);
        def_wr_20.setTypeface(face);
        def_wr_21.setTypeface(face);
        def_wr_22.setTypeface(face);
        def_wr_23.setTypeface(face);
        def_wr_24.setTypeface(face);
        def_wr_25.setTypeface(face);

        // Attacking arrows get the same Typeface instance as the defensive ones.
        attack_wr_1.setTypeface(face);
        attack_wr_2.setTypeface(face);
        attack_wr_3.setTypeface(face);
        attack_wr_4.setTypeface(face);
        attack_wr_5.setTypeface(face);
        attack_wr_6.setTypeface(face);
        attack_wr_7.setTypeface(face);
        attack_wr_8.setTypeface(face);
        attack_wr_9.setTypeface(face);
        attack_wr_10.setTypeface(face);
        attack_wr_11.setTypeface(face);
        attack_wr_12.setTypeface(face);
        attack_wr_13.setTypeface(face);
        attack_wr_14.setTypeface(face);
        attack_wr_15.setTypeface(face);
        attack_wr_16.setTypeface(face);
        attack_wr_17.setTypeface(face);
        attack_wr_18.setTypeface(face);
        attack_wr_19.setTypeface(face);
        attack_wr_20.setTypeface(face);
        attack_wr_21.setTypeface(face);
        attack_wr_22.setTypeface(face);
        attack_wr_23.setTypeface(face);
        attack_wr_24.setTypeface(face);
        attack_wr_25.setTypeface(face);

        // The glyph text is fixed once here, and fillFormation only changes colours. The down
        // arrow therefore always marks the defensive rate and the up arrow the attacking rate.
        def_wr_1.setText(R.string.font_awesome_longarrow_down);
        def_wr_2.setText(R.string.font_awesome_longarrow_down);
        def_wr_3.setText(R.string.font_awesome_longarrow_down);
        def_wr_4.setText(R.string.font_awesome_longarrow_down);
        def_wr_5.setText(R.string.font_awesome_longarrow_down);
        def_wr_6.setText(R.string.font_awesome_longarrow_down);
        def_wr_7.setText(R.string.font_awesome_longarrow_down);
        def_wr_8.setText(R.string.font_awesome_longarrow_down);
        def_wr_9.setText(R.string.font_awesome_longarrow_down);
        def_wr_10.setText(R.string.font_awesome_longarrow_down);
        def_wr_11.setText(R.string.font_awesome_longarrow_down);
        def_wr_12.setText(R.string.font_awesome_longarrow_down);
        def_wr_13.setText(R.string.font_awesome_longarrow_down);
        def_wr_14.setText(R.string.font_awesome_longarrow_down);
        def_wr_15.setText(R.string.font_awesome_longarrow_down);
        def_wr_16.setText(R.string.font_awesome_longarrow_down);
        def_wr_17.setText(R.string.font_awesome_longarrow_down);
        def_wr_18.setText(R.string.font_awesome_longarrow_down);
        def_wr_19.setText(R.string.font_awesome_longarrow_down);
        def_wr_20.setText(R.string.font_awesome_longarrow_down);
        def_wr_21.setText(R.string.font_awesome_longarrow_down);
        def_wr_22.setText(R.string.font_awesome_longarrow_down);
        def_wr_23.setText(R.string.font_awesome_longarrow_down);
        def_wr_24.setText(R.string.font_awesome_longarrow_down);
        def_wr_25.setText(R.string.font_awesome_longarrow_down);

        // Up arrows for the attacking work rate; the text is not touched again after this point.
        attack_wr_1.setText(R.string.font_awesome_longarrow_up);
        attack_wr_2.setText(R.string.font_awesome_longarrow_up);
        attack_wr_3.setText(R.string.font_awesome_longarrow_up);
        attack_wr_4.setText(R.string.font_awesome_longarrow_up);
        attack_wr_5.setText(R.string.font_awesome_longarrow_up);
        attack_wr_6.setText(R.string.font_awesome_longarrow_up);
        attack_wr_7.setText(R.string.font_awesome_longarrow_up);
        attack_wr_8.setText(R.string.font_awesome_longarrow_up);
        attack_wr_9.setText(R.string.font_awesome_longarrow_up);
        attack_wr_10.setText(R.string.font_awesome_longarrow_up);
        attack_wr_11.setText(R.string.font_awesome_longarrow_up);
        attack_wr_12.setText(R.string.font_awesome_longarrow_up);
        attack_wr_13.setText(R.string.font_awesome_longarrow_up);
        attack_wr_14.setText(R.string.font_awesome_longarrow_up);
        attack_wr_15.setText(R.string.font_awesome_longarrow_up);
        attack_wr_16.setText(R.string.font_awesome_longarrow_up);
        attack_wr_17.setText(R.string.font_awesome_longarrow_up);
        attack_wr_18.setText(R.string.font_awesome_longarrow_up);
        attack_wr_19.setText(R.string.font_awesome_longarrow_up);
        attack_wr_20.setText(R.string.font_awesome_longarrow_up);
        attack_wr_21.setText(R.string.font_awesome_longarrow_up);
        attack_wr_22.setText(R.string.font_awesome_longarrow_up);
        attack_wr_23.setText(R.string.font_awesome_longarrow_up);
        attack_wr_24.setText(R.string.font_awesome_longarrow_up);
        attack_wr_25.setText(R.string.font_awesome_longarrow_up);

        // The initial draw uses the same order as the tab listener: clear flags and hide, mark the
        // formation's slots, then show and fill. setPositionsActive must follow hideAllPostions,
        // because it never resets a flag.
        hideAllPostions();
        setPositionsActive();
        // !isHome picks the lineup of the side that formation_now came from. For example, isHome
        // true calls fillFormation(false), which uses the away lineup, matching the away formation
        // code read earlier.
        fillFormation(!isHome);

        // A tab change is handled in two halves. At the start, the old slots are hidden and
        // formation_now is switched; at the end, the new slots are marked and filled.
        formations_tabstrip.setOnTabStripSelectedIndexListener(new NavigationTabStrip.OnTabStripSelectedIndexListener() {
            @Override
            public void onStartTabSelected(String title, int index) {
                // Clears every flag and hides slots 1 to 25 before formation_now changes, so
                // nothing from the previous side carries into the new layout.
                hideAllPostions();
                // Index 0 is the home tab, matching the title order set with setTitles.
                if(index == 0){
                    formation_now = matchUser.getFormation_now_home();
                } else {
                    formation_now = matchUser.getFormation_now_away();
                }
            }
            @Override
            public void onEndTabSelected(String title, int index) {
                // Reads the formation_now written in onStartTabSelected, so for one tab change the
                // start callback must run before this one.
                setPositionsActive();
                // Uses the same index mapping as the start callback, so the formation code and the
                // lineup always come from the same side.
                if(index == 0){
                    fillFormation(true);
                } else {
                    fillFormation(false);
                }
            }
        });

        return rootView;
    }

    /**
     * Resets the pitch to empty: all 25 flags become false, and every view of slots 1 to 25
     * becomes invisible. Slot 0 is left alone because fillFormation shows it on every call.
     * INVISIBLE keeps each view's layout space, so shown slots do not shift when others are
     * hidden. Text and colours stay on hidden views until that slot is filled again.
     */
    private void hideAllPostions(){

        // These flags are the only input fillFormation has for which slots to show. Without this
        // reset, slots from the previous formation would be added to the new one.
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

        // Balls 1 to 25 are hidden; ball_0 is never hidden anywhere in this class.
        ball_1.setVisibility(View.INVISIBLE);
        ball_2.setVisibility(View.INVISIBLE);
        ball_3.setVisibility(View.INVISIBLE);
        ball_4.setVisibility(View.INVISIBLE);
        ball_5.setVisibility(View.INVISIBLE);
        ball_6.setVisibility(View.INVISIBLE);
        ball_7.setVisibility(View.INVISIBLE);
        ball_8.setVisibility(View.INVISIBLE);
        ball_9.setVisibility(View.INVISIBLE);
        ball_10.setVisibility(View.INVISIBLE);
        ball_11.setVisibility(View.INVISIBLE);
        ball_12.setVisibility(View.INVISIBLE);
        ball_13.setVisibility(View.INVISIBLE);
        ball_14.setVisibility(View.INVISIBLE);
        ball_15.setVisibility(View.INVISIBLE);
        ball_16.setVisibility(View.INVISIBLE);
        ball_17.setVisibility(View.INVISIBLE);
        ball_18.setVisibility(View.INVISIBLE);
        ball_19.setVisibility(View.INVISIBLE);
        ball_20.setVisibility(View.INVISIBLE);
        ball_21.setVisibility(View.INVISIBLE);
        ball_22.setVisibility(View.INVISIBLE);
        ball_23.setVisibility(View.INVISIBLE);
        ball_24.setVisibility(View.INVISIBLE);
        ball_25.setVisibility(View.INVISIBLE);

        // A slot counts as fully hidden only when all five of its view groups are hidden, so every
        // group is reset here.
        attack_wr_1.setVisibility(View.INVISIBLE);
        attack_wr_2.setVisibility(View.INVISIBLE);
        attack_wr_3.setVisibility(View.INVISIBLE);
        attack_wr_4.setVisibility(View.INVISIBLE);
        attack_wr_5.setVisibility(View.INVISIBLE);
        attack_wr_6.setVisibility(View.INVISIBLE);
        attack_wr_7.setVisibility(View.INVISIBLE);
        attack_wr_8.setVisibility(View.INVISIBLE);
        attack_wr_9.setVisibility(View.INVISIBLE);
        attack_wr_10.setVisibility(View.INVISIBLE);
        attack_wr_11.setVisibility(View.INVISIBLE);
        attack_wr_12.setVisibility(View.INVISIBLE);
        attack_wr_13.setVisibility(View.INVISIBLE);
        attack_wr_14.setVisibility(View.INVISIBLE);
        attack_wr_15.setVisibility(View.INVISIBLE);
        attack_wr_16.setVisibility(View.INVISIBLE);
        attack_wr_17.setVisibility(View.INVISIBLE);
        attack_wr_18.setVisibility(View.INVISIBLE);
        attack_wr_19.setVisibility(View.INVISIBLE);
        attack_wr_20.setVisibility(View.INVISIBLE);
        attack_wr_21.setVisibility(View.INVISIBLE);
        attack_wr_22.setVisibility(View.INVISIBLE);
        attack_wr_23.setVisibility(View.INVISIBLE);
        attack_wr_24.setVisibility(View.INVISIBLE);
        attack_wr_25.setVisibility(View.INVISIBLE);

        // Defensive arrows are hidden the same way as the attacking ones.
        def_wr_1.setVisibility(View.INVISIBLE);
        def_wr_2.setVisibility(View.INVISIBLE);
        def_wr_3.setVisibility(View.INVISIBLE);
        def_wr_4.setVisibility(View.INVISIBLE);
        def_wr_5.setVisibility(View.INVISIBLE);
        def_wr_6.setVisibility(View.INVISIBLE);
        def_wr_7.setVisibility(View.INVISIBLE);
        def_wr_8.setVisibility(View.INVISIBLE);
        def_wr_9.setVisibility(View.INVISIBLE);
        def_wr_10.setVisibility(View.INVISIBLE);
        def_wr_11.setVisibility(View.INVISIBLE);
        def_wr_12.setVisibility(View.INVISIBLE);
        def_wr_13.setVisibility(View.INVISIBLE);
        def_wr_14.setVisibility(View.INVISIBLE);
        def_wr_15.setVisibility(View.INVISIBLE);
        def_wr_16.setVisibility(View.INVISIBLE);
        def_wr_17.setVisibility(View.INVISIBLE);
        def_wr_18.setVisibility(View.INVISIBLE);
        def_wr_19.setVisibility(View.INVISIBLE);
        def_wr_20.setVisibility(View.INVISIBLE);
        def_wr_21.setVisibility(View.INVISIBLE);
        def_wr_22.setVisibility(View.INVISIBLE);
        def_wr_23.setVisibility(View.INVISIBLE);
        def_wr_24.setVisibility(View.INVISIBLE);
        def_wr_25.setVisibility(View.INVISIBLE);

        // Name labels for 1 to 25; player_name_0 stays visible.
        player_name_1.setVisibility(View.INVISIBLE);
        player_name_2.setVisibility(View.INVISIBLE);
        player_name_3.setVisibility(View.INVISIBLE);
        player_name_4.setVisibility(View.INVISIBLE);
        player_name_5.setVisibility(View.INVISIBLE);
        player_name_6.setVisibility(View.INVISIBLE);
        player_name_7.setVisibility(View.INVISIBLE);
        player_name_8.setVisibility(View.INVISIBLE);
        player_name_9.setVisibility(View.INVISIBLE);
        player_name_10.setVisibility(View.INVISIBLE);
        player_name_11.setVisibility(View.INVISIBLE);
        player_name_12.setVisibility(View.INVISIBLE);
        player_name_13.setVisibility(View.INVISIBLE);
        player_name_14.setVisibility(View.INVISIBLE);
        player_name_15.setVisibility(View.INVISIBLE);
        player_name_16.setVisibility(View.INVISIBLE);
        player_name_17.setVisibility(View.INVISIBLE);
        player_name_18.setVisibility(View.INVISIBLE);
        player_name_19.setVisibility(View.INVISIBLE);
        player_name_20.setVisibility(View.INVISIBLE);
        player_name_21.setVisibility(View.INVISIBLE);
        player_name_22.setVisibility(View.INVISIBLE);
        player_name_23.setVisibility(View.INVISIBLE);
        player_name_24.setVisibility(View.INVISIBLE);
        player_name_25.setVisibility(View.INVISIBLE);

        // Status bars are hidden too, but they keep their last background colour.
        player_status_1.setVisibility(View.INVISIBLE);
        player_status_2.setVisibility(View.INVISIBLE);
        player_status_3.setVisibility(View.INVISIBLE);
        player_status_4.setVisibility(View.INVISIBLE);
        player_status_5.setVisibility(View.INVISIBLE);
        player_status_6.setVisibility(View.INVISIBLE);
        player_status_7.setVisibility(View.INVISIBLE);
        player_status_8.setVisibility(View.INVISIBLE);
        player_status_9.setVisibility(View.INVISIBLE);
        player_status_10.setVisibility(View.INVISIBLE);
        player_status_11.setVisibility(View.INVISIBLE);
        player_status_12.setVisibility(View.INVISIBLE);
        player_status_13.setVisibility(View.INVISIBLE);
        player_status_14.setVisibility(View.INVISIBLE);
        player_status_15.setVisibility(View.INVISIBLE);
        player_status_16.setVisibility(View.INVISIBLE);
        player_status_17.setVisibility(View.INVISIBLE);
        player_status_18.setVisibility(View.INVISIBLE);
        player_status_19.setVisibility(View.INVISIBLE);
        player_status_20.setVisibility(View.INVISIBLE);
        player_status_21.setVisibility(View.INVISIBLE);
        player_status_22.setVisibility(View.INVISIBLE);
        player_status_23.setVisibility(View.INVISIBLE);
        player_status_24.setVisibility(View.INVISIBLE);
        player_status_25.setVisibility(View.INVISIBLE);

    }

    /**
     * Turns on the slots for formation_now through three independent if-chains: slots 1–5, slots
     * 6–20, and slots 21–25. In each chain the first matching branch wins. Traced for every code
     * from 0 to 49, the three chains always sum to ten numbered slots, in blocks of seven: 0–6
     * give 4+4+2, 7–13 give 4+3+3, 14–20 give 4+5+1, 21–27 give 5+4+1, 28–34 give 5+3+2, 35–41
     * give 3+5+2, 42–48 give 3+4+3, and 49 gives 4+2+4.
     */
    private void setPositionsActive(){

        //All backs
        if(formation_now == 0 || formation_now == 1 || formation_now == 2 || formation_now == 3 || formation_now == 4 || formation_now == 5
        || formation_now == 6 || formation_now == 7 || formation_now == 8 || formation_now == 9 || formation_now == 10 || formation_now == 11
        || formation_now == 12 || formation_now == 13 || formation_now == 14 || formation_now == 15 || formation_now == 16 || formation_now == 17
        || formation_now == 18 || formation_now == 19 || formation_now == 20 || formation_now == 49){
            // Codes 0 to 20 and 49 use four back slots, leaving slot 3 empty.
            pos_1_active = true;
            pos_2_active = true;
            pos_4_active = true;
            pos_5_active = true;
        } else if (formation_now == 21 || formation_now == 22 || formation_now == 23 || formation_now == 24 || formation_now == 25
                || formation_now == 26 || formation_now == 27 || formation_now == 28 || formation_now == 29 || formation_now == 30
                || formation_now == 31 || formation_now == 32 || formation_now == 33 || formation_now == 34 ){
            // Codes 21 to 34 fill all five back slots.
            pos_1_active = true;
            pos_2_active = true;
            pos_3_active = true;
            pos_4_active = true;
            pos_5_active = true;
        } else {
            // Every other value lands here, including 35 to 48 and any code outside 0–49, and gets
            // the middle slots 2, 3 and 4. An unknown code therefore shows three back slots, no
            // midfield slots (no branch of the next chain matches) and, from the last chain, slot
            // 23.
            pos_2_active = true;
            pos_3_active = true;
            pos_4_active = true;
        }

        //Mid-fielders
        if(formation_now == 49) {
            // Code 49 has only two midfield slots, 12 and 14; its forward branch adds four, for
            // 4+2+4 in total.
            pos_12_active = true;
            pos_14_active = true;
        } else if(formation_now == 35){
            // Code 35 uses slots 6, 7, 18, 9 and 10. With back slots 2–4 and forward slots 22 and
            // 24, that makes 3+5+2 = 10.
            pos_6_active = true;
            pos_7_active = true;
            pos_18_active = true;
            pos_9_active = true;
            pos_10_active = true;
        } else if(formation_now == 36){
            // Code 36 is the same shape as 35, with 12 and 14 in place of 7 and 9.
            pos_6_active = true;
            pos_12_active = true;
            pos_18_active = true;
            pos_14_active = true;
            pos_10_active = true;
        } else if(formation_now == 37){
            // Code 37 matches 36 except that slot 8 replaces 18.
            pos_6_active = true;
            pos_12_active = true;
            pos_8_active = true;
            pos_14_active = true;
            pos_10_active = true;
        } else if(formation_now == 38){
            // Code 38 uses 17 and 19 in place of 37's 12 and 14, and keeps 6, 8 and 10.
            pos_6_active = true;
            pos_17_active = true;
            pos_8_active = true;
            pos_19_active = true;
            pos_10_active = true;
        } else if(formation_now == 39 || formation_now == 18){
            // Codes 39 and 18 share these five slots but differ in the other chains. Code 39 takes
            // back slots 2–4 and forwards 22 and 24; code 18 takes back slots 1, 2, 4, 5 and only
            // forward 23.
            pos_11_active = true;
            pos_12_active = true;
            pos_18_active = true;
            pos_14_active = true;
            pos_15_active = true;
        } else if(formation_now == 40){
            // Code 40 uses the outer slots 11 and 15 with 7, 18 and 9. Code 19 further down has
            // the same midfield.
            pos_11_active = true;
            pos_7_active = true;
            pos_18_active = true;
            pos_9_active = true;
            pos_15_active = true;
        } else if(formation_now == 41 || formation_now == 20){
            // Codes 41 and 20 use 11, 17, 8, 19, 15. Code 20 traced through all chains: backs 1,
            // 2, 4, 5, this set, and forward 23, giving 4+5+1.
            pos_11_active = true;
            pos_17_active = true;
            pos_8_active = true;
            pos_19_active = true;
            pos_15_active = true;
        } else if(formation_now == 14){
            // Code 14 spreads its midfield over slots 16, 7, 18, 9 and 20. With four backs and
            // forward slot 23, the total is 10.
            pos_16_active = true;
            pos_7_active = true;
            pos_18_active = true;
            pos_9_active = true;
            pos_20_active = true;
        } else if(formation_now == 15) {
            // Code 15 is like 14, with 12 and 14 in place of 7 and 9.
            pos_16_active = true;
            pos_12_active = true;
            pos_18_active = true;
            pos_14_active = true;
            pos_20_active = true;
        } else if(formation_now == 16) {
            // Code 16 is like 15, with slot 8 in place of 18.
            pos_16_active = true;
            pos_12_active = true;
            pos_8_active = true;
            pos_14_active = true;
            pos_20_active = true;
        } else if(formation_now == 17) {
            // Code 17 is like 16, with 11 and 15 in place of 16 and 20.
            pos_11_active = true;
            pos_12_active = true;
            pos_8_active = true;
            pos_14_active = true;
            pos_15_active = true;
        } else if(formation_now == 19) {
            // Code 19 has the same midfield as code 40. The two differ in the back chain (four
            // slots against three) and the forward chain (slot 23 against 22 and 24).
            pos_11_active = true;
            pos_7_active = true;
            pos_18_active = true;
            pos_9_active = true;
            pos_15_active = true;
        } else if(formation_now == 42 || formation_now == 0 || formation_now == 21){
            // Codes 42, 0 and 21 share these four slots. Code 0 traced through all chains: backs
            // 1, 2, 4, 5, then 11, 12, 14, 15, then forwards 22 and 24, plus slot 0 drawn by
            // fillFormation.
            pos_11_active = true;
            pos_12_active = true;
            pos_14_active = true;
            pos_15_active = true;
        } else if(formation_now == 43) {
            // Code 43 uses four slots: 17, 7, 9 and 19.
            pos_17_active = true;
            pos_7_active = true;
            pos_9_active = true;
            pos_19_active = true;
        } else if(formation_now == 44 || formation_now == 2 || formation_now == 23){
            // Codes 44, 2 and 23 use 11, 8, 18 and 15. Code 23 is in neither forward list, so it
            // gets only slot 23 up front.
            pos_11_active = true;
            pos_8_active = true;
            pos_18_active = true;
            pos_15_active = true;
        } else if(formation_now == 45) {
            // Code 45 uses 6, 8, 18 and 10.
            pos_6_active = true;
            pos_8_active = true;
            pos_18_active = true;
            pos_10_active = true;
        } else if(formation_now == 46){
            // Code 46 uses 6, 12, 14 and 10.
            pos_6_active = true;
            pos_12_active = true;
            pos_14_active = true;
            pos_10_active = true;
        } else if(formation_now == 47 || formation_now == 5 || formation_now == 26){
            // Codes 47, 5 and 26 use 11, 7, 9 and 15. For 26 the totals are five backs, four
            // midfield slots and one forward.
            pos_11_active = true;
            pos_7_active = true;
            pos_9_active = true;
            pos_15_active = true;
        } else if(formation_now == 48 || formation_now == 6 || formation_now == 27){
            // Codes 48, 6 and 27 use 12, 8, 18 and 14.
            pos_12_active = true;
            pos_8_active = true;
            pos_18_active = true;
            pos_14_active = true;
        } else if(formation_now == 1 || formation_now == 22){
            // Codes 1 and 22 use 16, 7, 9 and 20.
            pos_16_active = true;
            pos_7_active = true;
            pos_9_active = true;
            pos_20_active = true;
        } else if(formation_now == 3 || formation_now == 24){
            // Codes 3 and 24 use 16, 8, 18 and 20.
            pos_16_active = true;
            pos_8_active = true;
            pos_18_active = true;
            pos_20_active = true;
        } else if(formation_now == 4 || formation_now == 25){
            // Codes 4 and 25 use 16, 12, 14 and 20.
            pos_16_active = true;
            pos_12_active = true;
            pos_14_active = true;
            pos_20_active = true;
        } else if(formation_now == 7 || formation_now == 28){
            // Codes 7–13 and 28–34 have three midfield slots each, paired by an offset of 21. Here
            // 7 and 28 take 12, 13 and 14. Code 7 then gets forwards 21, 23 and 25 (4+3+3), while
            // 28 gets 22 and 24 (5+3+2).
            pos_12_active = true;
            pos_13_active = true;
            pos_14_active = true;
        } else if(formation_now == 8 || formation_now == 29){
            // Codes 8 and 29 use 12, 8 and 14.
            pos_12_active = true;
            pos_8_active = true;
            pos_14_active = true;
        } else if(formation_now == 9 || formation_now == 30){
            // Codes 9 and 30 use 12, 18 and 14.
            pos_12_active = true;
            pos_18_active = true;
            pos_14_active = true;
        } else if(formation_now == 10 || formation_now == 31){
            // Codes 10 and 31 use 7, 18 and 9.
            pos_7_active = true;
            pos_18_active = true;
            pos_9_active = true;
        } else if(formation_now == 11 || formation_now == 32){
            // Codes 11 and 32 use 7, 13 and 9.
            pos_7_active = true;
            pos_13_active = true;
            pos_9_active = true;
        } else if(formation_now == 12 || formation_now == 33) {
            // Codes 12 and 33 use 17, 13 and 19.
            pos_17_active = true;
            pos_13_active = true;
            pos_19_active = true;
        } else if(formation_now == 13 || formation_now == 34) {
            // Codes 13 and 34 use 17, 8 and 19. Every code from 0 to 49 matches a branch in this
            // chain; any other value sets no midfield flag.
            pos_17_active = true;
            pos_8_active = true;
            pos_19_active = true;
        }

        //All forwards
        if(formation_now == 49){
            // Code 49 has four forward slots, leaving 23 empty.
            pos_21_active = true;
            pos_22_active = true;
            pos_24_active = true;
            pos_25_active = true;
        } else if(formation_now == 0 || formation_now == 1 || formation_now == 2 || formation_now == 3 || formation_now == 4 || formation_now == 5
                || formation_now == 6 || formation_now == 28 || formation_now == 29 || formation_now == 30 || formation_now == 31 || formation_now == 32
                || formation_now == 33 || formation_now == 34 || formation_now == 35 || formation_now == 36 || formation_now == 37 || formation_now == 38
                || formation_now == 39 || formation_now == 40 || formation_now == 41){
            // Codes 0–6 and 28–41 have two forwards, at slots 22 and 24.
            pos_22_active = true;
            pos_24_active = true;
        } else if (formation_now == 7 || formation_now == 8 || formation_now == 9 || formation_now == 10 || formation_now == 11 || formation_now == 12
                || formation_now == 13 || formation_now == 42 || formation_now == 43 || formation_now == 44 || formation_now == 45 || formation_now == 46
                || formation_now == 47 || formation_now == 48){
            // Codes 7–13 and 42–48 have three forwards, at slots 21, 23 and 25.
            pos_21_active = true;
            pos_23_active = true;
            pos_25_active = true;
        } else {
            // Within 0–49 this branch covers codes 14–27; any unknown code also lands here. Each
            // gets a single forward at slot 23.
            pos_23_active = true;
        }


    }

    /**
     * Shows slot 0 and every numbered slot whose flag is set, filling each from the chosen side's
     * lineup. The map is keyed by slot number, so it must hold key 0 and a key for each active
     * slot; a missing key makes HashMap.get return null, and the getName call then throws. The
     * four colours are resolved once per call and reused for every slot.
     */
    private void fillFormation(boolean home){

        HashMap<Integer, Player> lineup;

        // Resolved from R.color.ball_red. It is used for work rate 1 and for any status bar that
        // matches none of its slot's first three rules.
        int fundo_vermelho = ContextCompat.getColor(getActivity(), R.color.ball_red);
        // Resolved from R.color.subscolor2. It is used for work rate 2 and for the third status
        // rule of each slot.
        int fundo_amarelo = ContextCompat.getColor(getActivity(), R.color.subscolor2);
        // Resolved from R.color.ball_darkgreen. It is used for any work rate other than 1 or 2,
        // and for the first status rule.
        int bola_verdeescuro = ContextCompat.getColor(getActivity(), R.color.ball_darkgreen);
        // Resolved from R.color.ball_lessgreen. It is used only for the second status rule of each
        // slot.
        int bola_verdeclaro = ContextCompat.getColor(getActivity(), R.color.ball_lessgreen);

        //Get the selected team's actual lineup
        if(home){
            // The same flags serve both sides and only the source map changes here. The flags must
            // therefore already reflect this side's formation_now.
            lineup = matchUser.getActualLineup_home();
        } else {
            lineup = matchUser.getActualLineup_away();
        }

        //Add player names and arrows
        ball_0.setVisibility(View.VISIBLE);
        // Slot 0 is shown without checking any flag, and so is ball_0 above it. hideAllPostions
        // never hides either, so they stay visible after the first fill.
        player_name_0.setVisibility(View.VISIBLE);
        // Requires key 0 in the lineup for every formation, since slot 0 is always drawn.
        player_name_0.setText(lineup.get(0).getName());

        // Each of the 25 blocks below follows the same steps for slot N. It shows the slot's five
        // views and sets the name from lineup key N. It colours the up arrow from the attacking
        // rate and the down arrow from the defensive rate: 1 gives the ball_red colour, 2 the
        // subscolor2 colour, anything else the ball_darkgreen colour. Finally it colours the
        // status bar. Only the status rules differ between slots.
        if (pos_1_active){

            ball_1.setVisibility(View.VISIBLE);
            def_wr_1.setVisibility(View.VISIBLE);
            attack_wr_1.setVisibility(View.VISIBLE);
            player_name_1.setVisibility(View.VISIBLE);
            player_status_1.setVisibility(View.VISIBLE);

            // Key 1 of the lineup is the player for slot 1, and the same key is used for every
            // lookup in this block.
            player_name_1.setText(lineup.get(1).getName());

            // Example: an attacking rate of 3, or of 0, falls to the last branch and shows the
            // dark green colour; only 1 and 2 get the other two colours.
            if(lineup.get(1).getAttacking_work_rate() == 1){
                attack_wr_1.setTextColor(fundo_vermelho);
            } else if(lineup.get(1).getAttacking_work_rate() == 2){
                attack_wr_1.setTextColor(fundo_amarelo);
            } else {
                attack_wr_1.setTextColor(bola_verdeescuro);
            }

            // The defensive rate uses the same three-way mapping, applied to the down arrow.
            if(lineup.get(1).getDefensive_work_rate() == 1){
                def_wr_1.setTextColor(fundo_vermelho);
            } else if(lineup.get(1).getDefensive_work_rate() == 2){
                def_wr_1.setTextColor(fundo_amarelo);
            } else {
                def_wr_1.setTextColor(bola_verdeescuro);
            }

            // Rules for slots 1 and 5: position id 1 with second id 1 gives dark green; id 1 with
            // second id 0 gives light green; id 2 with second id 1 gives subscolor2; anything else
            // gives ball_red. Example: id 1 with second id 2 matches none of the first three rules
            // and gets ball_red.
            if(lineup.get(1).getPosicao_id()==1 && lineup.get(1).getPosicao_id_2()==1){
                player_status_1.setBackgroundColor(bola_verdeescuro);
            } else if(lineup.get(1).getPosicao_id()==1 && lineup.get(1).getPosicao_id_2()==0){
                player_status_1.setBackgroundColor(bola_verdeclaro);
            } else if(lineup.get(1).getPosicao_id()==2 && lineup.get(1).getPosicao_id_2()==1){
                player_status_1.setBackgroundColor(fundo_amarelo);
            } else {
                player_status_1.setBackgroundColor(fundo_vermelho);
            }
        }

        // Slot 2 repeats the slot 1 steps with lineup key 2; only its status rules differ.
        if (pos_2_active){

            ball_2.setVisibility(View.VISIBLE);
            def_wr_2.setVisibility(View.VISIBLE);
            attack_wr_2.setVisibility(View.VISIBLE);
            player_name_2.setVisibility(View.VISIBLE);
            player_status_2.setVisibility(View.VISIBLE);

            player_name_2.setText(lineup.get(2).getName());

            if(lineup.get(2).getAttacking_work_rate() == 1){
                attack_wr_2.setTextColor(fundo_vermelho);
            } else if(lineup.get(2).getAttacking_work_rate() == 2){
                attack_wr_2.setTextColor(fundo_amarelo);
            } else {
                attack_wr_2.setTextColor(bola_verdeescuro);
            }

            if(lineup.get(2).getDefensive_work_rate() == 1){
                def_wr_2.setTextColor(fundo_vermelho);
            } else if(lineup.get(2).getDefensive_work_rate() == 2){
                def_wr_2.setTextColor(fundo_amarelo);
            } else {
                def_wr_2.setTextColor(bola_verdeescuro);
            }

            // Slots 2, 3 and 4 reverse the second-id test used by slots 1 and 5. Id 1 with second
            // id 0 gives dark green, id 1 with 1 gives light green, id 2 with 0 gives subscolor2,
            // and anything else gives ball_red. So a player with ids (1, 1) is dark green in slot
            // 1 but light green here.
            if(lineup.get(2).getPosicao_id()==1 && lineup.get(2).getPosicao_id_2()==0){
                player_status_2.setBackgroundColor(bola_verdeescuro);
            } else if(lineup.get(2).getPosicao_id()==1 && lineup.get(2).getPosicao_id_2()==1){
                player_status_2.setBackgroundColor(bola_verdeclaro);
            } else if(lineup.get(2).getPosicao_id()==2 && lineup.get(2).getPosicao_id_2()==0){
                player_status_2.setBackgroundColor(fundo_amarelo);
            } else {
                player_status_2.setBackgroundColor(fundo_vermelho);
            }
        }
        // Slot 3 is flagged only by codes 21 to 48 and by unknown codes; codes 0–20 and 49 leave
        // it hidden.
        if (pos_3_active){

            ball_3.setVisibility(View.VISIBLE);
            def_wr_3.setVisibility(View.VISIBLE);
            attack_wr_3.setVisibility(View.VISIBLE);
            player_name_3.setVisibility(View.VISIBLE);
            player_status_3.setVisibility(View.VISIBLE);

            player_name_3.setText(lineup.get(3).getName());

            if(lineup.get(3).getAttacking_work_rate() == 1){
                attack_wr_3.setTextColor(fundo_vermelho);
            } else if(lineup.get(3).getAttacking_work_rate() == 2){
                attack_wr_3.setTextColor(fundo_amarelo);
            } else {
                attack_wr_3.setTextColor(bola_verdeescuro);
            }

            if(lineup.get(3).getDefensive_work_rate() == 1){
                def_wr_3.setTextColor(fundo_vermelho);
            } else if(lineup.get(3).getDefensive_work_rate() == 2){
                def_wr_3.setTextColor(fundo_amarelo);
            } else {
                def_wr_3.setTextColor(bola_verdeescuro);
            }

            // Uses the same status rules as slot 2.
            if(lineup.get(3).getPosicao_id()==1 && lineup.get(3).getPosicao_id_2()==0){
                player_status_3.setBackgroundColor(bola_verdeescuro);
            } else if(lineup.get(3).getPosicao_id()==1 && lineup.get(3).getPosicao_id_2()==1){
                player_status_3.setBackgroundColor(bola_verdeclaro);
            } else if(lineup.get(3).getPosicao_id()==2 && lineup.get(3).getPosicao_id_2()==0){
                player_status_3.setBackgroundColor(fundo_amarelo);
            } else {
                player_status_3.setBackgroundColor(fundo_vermelho);
            }
        }
        // Slot 4 uses the same steps and status rules as slots 2 and 3.
        if (pos_4_active){

            ball_4.setVisibility(View.VISIBLE);
            def_wr_4.setVisibility(View.VISIBLE);
            attack_wr_4.setVisibility(View.VISIBLE);
            player_name_4.setVisibility(View.VISIBLE);
            player_status_4.setVisibility(View.VISIBLE);

            player_name_4.setText(lineup.get(4).getName());

            if(lineup.get(4).getAttacking_work_rate() == 1){
                attack_wr_4.setTextColor(fundo_vermelho);
            } else if(lineup.get(4).getAttacking_work_rate() == 2){
                attack_wr_4.setTextColor(fundo_amarelo);
            } else {
                attack_wr_4.setTextColor(bola_verdeescuro);
            }

            if(lineup.get(4).getDefensive_work_rate() == 1){
                def_wr_4.setTextColor(fundo_vermelho);
            } else if(lineup.get(4).getDefensive_work_rate() == 2){
                def_wr_4.setTextColor(fundo_amarelo);
            } else {
                def_wr_4.setTextColor(bola_verdeescuro);
            }

            if(lineup.get(4).getPosicao_id()==1 && lineup.get(4).getPosicao_id_2()==0){
                player_status_4.setBackgroundColor(bola_verdeescuro);
            } else if(lineup.get(4).getPosicao_id()==1 && lineup.get(4).getPosicao_id_2()==1){
                player_status_4.setBackgroundColor(bola_verdeclaro);
            } else if(lineup.get(4).getPosicao_id()==2 && lineup.get(4).getPosicao_id_2()==0){
                player_status_4.setBackgroundColor(fundo_amarelo);
            } else {
                player_status_4.setBackgroundColor(fundo_vermelho);
            }
        }
        // Slot 5 pairs with slot 1 in every back-line branch and shares its status rules.
        if (pos_5_active){

            ball_5.setVisibility(View.VISIBLE);
            def_wr_5.setVisibility(View.VISIBLE);
            attack_wr_5.setVisibility(View.VISIBLE);
            player_name_5.setVisibility(View.VISIBLE);
            player_status_5.setVisibility(View.VISIBLE);

            player_name_5.setText(lineup.get(5).getName());

            if(lineup.get(5).getAttacking_work_rate() == 1){
                attack_wr_5.setTextColor(fundo_vermelho);
            } else if(lineup.get(5).getAttacking_work_rate() == 2){
                attack_wr_5.setTextColor(fundo_amarelo);
            } else {
                attack_wr_5.setTextColor(bola_verdeescuro);
            }

            if(lineup.get(5).getDefensive_work_rate() == 1){
                def_wr_5.setTextColor(fundo_vermelho);
            } else if(lineup.get(5).getDefensive_work_rate() == 2){
                def_wr_5.setTextColor(fundo_amarelo);
            } else {
                def_wr_5.setTextColor(bola_verdeescuro);
            }

            // Same as slot 1: ids (1, 1) give dark green and (2, 1) give subscolor2.
            if(lineup.get(5).getPosicao_id()==1 && lineup.get(5).getPosicao_id_2()==1){
                player_status_5.setBackgroundColor(bola_verdeescuro);
            } else if(lineup.get(5).getPosicao_id()==1 && lineup.get(5).getPosicao_id_2()==0){
                player_status_5.setBackgroundColor(bola_verdeclaro);
            } else if(lineup.get(5).getPosicao_id()==2 && lineup.get(5).getPosicao_id_2()==1){
                player_status_5.setBackgroundColor(fundo_amarelo);
            } else {
                player_status_5.setBackgroundColor(fundo_vermelho);
            }
        }
        // Slot 6 starts the midfield range 6–20, where the status rules test first for position id
        // 2.
        if (pos_6_active){

            ball_6.setVisibility(View.VISIBLE);
            def_wr_6.setVisibility(View.VISIBLE);
            attack_wr_6.setVisibility(View.VISIBLE);
            player_name_6.setVisibility(View.VISIBLE);
            player_status_6.setVisibility(View.VISIBLE);

            player_name_6.setText(lineup.get(6).getName());

            if(lineup.get(6).getAttacking_work_rate() == 1){
                attack_wr_6.setTextColor(fundo_vermelho);
            } else if(lineup.get(6).getAttacking_work_rate() == 2){
                attack_wr_6.setTextColor(fundo_amarelo);
            } else {
                attack_wr_6.setTextColor(bola_verdeescuro);
            }

            if(lineup.get(6).getDefensive_work_rate() == 1){
                def_wr_6.setTextColor(fundo_vermelho);
            } else if(lineup.get(6).getDefensive_work_rate() == 2){
                def_wr_6.setTextColor(fundo_amarelo);
            } else {
                def_wr_6.setTextColor(bola_verdeescuro);
            }

            // Rules for slots 6, 10, 11, 15, 16 and 20, the first and last of each block of five.
            // Id 2 with second id 1 gives dark green; id 2 with 0 gives light green; id 1 or 3
            // with second id 1 gives subscolor2; anything else gives ball_red. Example: id 3 with
            // second id 0 gives ball_red.
            if(lineup.get(6).getPosicao_id()==2 && lineup.get(6).getPosicao_id_2()==1){
                player_status_6.setBackgroundColor(bola_verdeescuro);
            } else if(lineup.get(6).getPosicao_id()==2 && lineup.get(6).getPosicao_id_2()==0){
                player_status_6.setBackgroundColor(bola_verdeclaro);
            } else if((lineup.get(6).getPosicao_id()==1 || lineup.get(6).getPosicao_id()==3) && lineup.get(6).getPosicao_id_2()==1){
                player_status_6.setBackgroundColor(fundo_amarelo);
            } else {
                player_status_6.setBackgroundColor(fundo_vermelho);
            }
        }
        // Slot 7 uses the status rules shared by slots 7–9, 12–14 and 17–19.
        if (pos_7_active){

            ball_7.setVisibility(View.VISIBLE);
            def_wr_7.setVisibility(View.VISIBLE);
            attack_wr_7.setVisibility(View.VISIBLE);
            player_name_7.setVisibility(View.VISIBLE);
            player_status_7.setVisibility(View.VISIBLE);

            player_name_7.setText(lineup.get(7).getName());

            if(lineup.get(7).getAttacking_work_rate() == 1){
                attack_wr_7.setTextColor(fundo_vermelho);
            } else if(lineup.get(7).getAttacking_work_rate() == 2){
                attack_wr_7.setTextColor(fundo_amarelo);
            } else {
                attack_wr_7.setTextColor(bola_verdeescuro);
            }

            if(lineup.get(7).getDefensive_work_rate() == 1){
                def_wr_7.setTextColor(fundo_vermelho);
            } else if(lineup.get(7).getDefensive_work_rate() == 2){
                def_wr_7.setTextColor(fundo_amarelo);
            } else {
                def_wr_7.setTextColor(bola_verdeescuro);
            }

            // Id 2 with second id 0 gives dark green and id 2 with 1 gives light green. Id 3 with
            // any second id, or id 1 with second id 0, gives subscolor2; anything else gives
            // ball_red. Example: ids (1, 1) give ball_red here but subscolor2 in slot 6.
            if(lineup.get(7).getPosicao_id()==2 && lineup.get(7).getPosicao_id_2()==0){
                player_status_7.setBackgroundColor(bola_verdeescuro);
            } else if(lineup.get(7).getPosicao_id()==2 && lineup.get(7).getPosicao_id_2()==1){
                player_status_7.setBackgroundColor(bola_verdeclaro);
            } else if(lineup.get(7).getPosicao_id()==3 || (lineup.get(7).getPosicao_id()==1 && lineup.get(7).getPosicao_id_2()==0)){
                player_status_7.setBackgroundColor(fundo_amarelo);
            } else {
                player_status_7.setBackgroundColor(fundo_vermelho);
            }
        }
        // Slot 8 is flagged by many codes, for example 37, 8 and 2; its status rules are the same
        // as slot 7's.
        if (pos_8_active){

            ball_8.setVisibility(View.VISIBLE);
            def_wr_8.setVisibility(View.VISIBLE);
            attack_wr_8.setVisibility(View.VISIBLE);
            player_name_8.setVisibility(View.VISIBLE);
            player_status_8.setVisibility(View.VISIBLE);

            player_name_8.setText(lineup.get(8).getName());

            if(lineup.get(8).getAttacking_work_rate() == 1){
                attack_wr_8.setTextColor(fundo_vermelho);
            } else if(lineup.get(8).getAttacking_work_rate() == 2){
                attack_wr_8.setTextColor(fundo_amarelo);
            } else {
                attack_wr_8.setTextColor(bola_verdeescuro);
            }

            if(lineup.get(8).getDefensive_work_rate() == 1){
                def_wr_8.setTextColor(fundo_vermelho);
            } else if(lineup.get(8).getDefensive_work_rate() == 2){
                def_wr_8.setTextColor(fundo_amarelo);
            } else {
                def_wr_8.setTextColor(bola_verdeescuro);
            }

            if(lineup.get(8).getPosicao_id()==2 && lineup.get(8).getPosicao_id_2()==0){
                player_status_8.setBackgroundColor(bola_verdeescuro);
            } else if(lineup.get(8).getPosicao_id()==2 && lineup.get(8).getPosicao_id_2()==1){
                player_status_8.setBackgroundColor(bola_verdeclaro);
            } else if(lineup.get(8).getPosicao_id()==3 || (lineup.get(8).getPosicao_id()==1 && lineup.get(8).getPosicao_id_2()==0)){
                player_status_8.setBackgroundColor(fundo_amarelo);
            } else {
                player_status_8.setBackgroundColor(fundo_vermelho);
            }
        }
        // Slot 9 usually comes in with slot 7, for example under codes 35, 40, 43, 47 and 10. Its
        // status rules are the same as slot 7's.
        if (pos_9_active){

            ball_9.setVisibility(View.VISIBLE);
            def_wr_9.setVisibility(View.VISIBLE);
            attack_wr_9.setVisibility(View.VISIBLE);
            player_name_9.setVisibility(View.VISIBLE);
            player_status_9.setVisibility(View.VISIBLE);

            player_name_9.setText(lineup.get(9).getName());

            if(lineup.get(9).getAttacking_work_rate() == 1){
                attack_wr_9.setTextColor(fundo_vermelho);
            } else if(lineup.get(9).getAttacking_work_rate() == 2){
                attack_wr_9.setTextColor(fundo_amarelo);
            } else {
                attack_wr_9.setTextColor(bola_verdeescuro);
            }

            if(lineup.get(9).getDefensive_work_rate() == 1){
                def_wr_9.setTextColor(fundo_vermelho);
            } else if(lineup.get(9).getDefensive_work_rate() == 2){
                def_wr_9.setTextColor(fundo_amarelo);
            } else {
                def_wr_9.setTextColor(bola_verdeescuro);
            }

            if(lineup.get(9).getPosicao_id()==2 && lineup.get(9).getPosicao_id_2()==0){
                player_status_9.setBackgroundColor(bola_verdeescuro);
            } else if(lineup.get(9).getPosicao_id()==2 && lineup.get(9).getPosicao_id_2()==1){
                player_status_9.setBackgroundColor(bola_verdeclaro);
            } else if(lineup.get(9).getPosicao_id()==3 || (lineup.get(9).getPosicao_id()==1 && lineup.get(9).getPosicao_id_2()==0)){
                player_status_9.setBackgroundColor(fundo_amarelo);
            } else {
                player_status_9.setBackgroundColor(fundo_vermelho);
            }
        }
        // Slot 10 closes the first midfield block and uses slot 6's status rules.
        if (pos_10_active){

            ball_10.setVisibility(View.VISIBLE);
            def_wr_10.setVisibility(View.VISIBLE);
            attack_wr_10.setVisibility(View.VISIBLE);
            player_name_10.setVisibility(View.VISIBLE);
            player_status_10.setVisibility(View.VISIBLE);

            player_name_10.setText(lineup.get(10).getName());

            if(lineup.get(10).getAttacking_work_rate() == 1){
                attack_wr_10.setTextColor(fundo_vermelho);
            } else if(lineup.get(10).getAttacking_work_rate() == 2){
                attack_wr_10.setTextColor(fundo_amarelo);
            } else {
                attack_wr_10.setTextColor(bola_verdeescuro);
            }

            if(lineup.get(10).getDefensive_work_rate() == 1){
                def_wr_10.setTextColor(fundo_vermelho);
            } else if(lineup.get(10).getDefensive_work_rate() == 2){
                def_wr_10.setTextColor(fundo_amarelo);
            } else {
                def_wr_10.setTextColor(bola_verdeescuro);
            }

            if(lineup.get(10).getPosicao_id()==2 && lineup.get(10).getPosicao_id_2()==1){
                player_status_10.setBackgroundColor(bola_verdeescuro);
            } else if(lineup.get(10).getPosicao_id()==2 && lineup.get(10).getPosicao_id_2()==0){
                player_status_10.setBackgroundColor(bola_verdeclaro);
            } else if((lineup.get(10).getPosicao_id()==1 || lineup.get(10).getPosicao_id()==3) && lineup.get(10).getPosicao_id_2()==1){
                player_status_10.setBackgroundColor(fundo_amarelo);
            } else {
                player_status_10.setBackgroundColor(fundo_vermelho);
            }
        }
        // Slot 11 opens the second midfield block and again uses slot 6's rules.
        if (pos_11_active){

            ball_11.setVisibility(View.VISIBLE);
            def_wr_11.setVisibility(View.VISIBLE);
            attack_wr_11.setVisibility(View.VISIBLE);
            player_name_11.setVisibility(View.VISIBLE);
            player_status_11.setVisibility(View.VISIBLE);

            player_name_11.setText(lineup.get(11).getName());

            if(lineup.get(11).getAttacking_work_rate() == 1){
                attack_wr_11.setTextColor(fundo_vermelho);
            } else if(lineup.get(11).getAttacking_work_rate() == 2){
                attack_wr_11.setTextColor(fundo_amarelo);
            } else {
                attack_wr_11.setTextColor(bola_verdeescuro);
            }

            if(lineup.get(11).getDefensive_work_rate() == 1){
                def_wr_11.setTextColor(fundo_vermelho);
            } else if(lineup.get(11).getDefensive_work_rate() == 2){
                def_wr_11.setTextColor(fundo_amarelo);
            } else {
                def_wr_11.setTextColor(bola_verdeescuro);
            }

            if(lineup.get(11).getPosicao_id()==2 && lineup.get(11).getPosicao_id_2()==1){
                player_status_11.setBackgroundColor(bola_verdeescuro);
            } else if(lineup.get(11).getPosicao_id()==2 && lineup.get(11).getPosicao_id_2()==0){
                player_status_11.setBackgroundColor(bola_verdeclaro);
            } else if((lineup.get(11).getPosicao_id()==1 || lineup.get(11).getPosicao_id()==3) && lineup.get(11).getPosicao_id_2()==1){
                player_status_11.setBackgroundColor(fundo_amarelo);
            } else {
                player_status_11.setBackgroundColor(fundo_vermelho);
            }
        }
        // Slot 12 is used, among others, by code 49's two-slot midfield. Its status rules are the
        // same as slot 7's.
        if (pos_12_active){

            ball_12.setVisibility(View.VISIBLE);
            def_wr_12.setVisibility(View.VISIBLE);
            attack_wr_12.setVisibility(View.VISIBLE);
            player_name_12.setVisibility(View.VISIBLE);
            player_status_12.setVisibility(View.VISIBLE);

            player_name_12.setText(lineup.get(12).getName());

            if(lineup.get(12).getAttacking_work_rate() == 1){
                attack_wr_12.setTextColor(fundo_vermelho);
            } else if(lineup.get(12).getAttacking_work_rate() == 2){
                attack_wr_12.setTextColor(fundo_amarelo);
            } else {
                attack_wr_12.setTextColor(bola_verdeescuro);
            }

            if(lineup.get(12).getDefensive_work_rate() == 1){
                def_wr_12.setTextColor(fundo_vermelho);
            } else if(lineup.get(12).getDefensive_work_rate() == 2){
                def_wr_12.setTextColor(fundo_amarelo);
            } else {
                def_wr_12.setTextColor(bola_verdeescuro);
            }

            if(lineup.get(12).getPosicao_id()==2 && lineup.get(12).getPosicao_id_2()==0){
                player_status_12.setBackgroundColor(bola_verdeescuro);
            } else if(lineup.get(12).getPosicao_id()==2 && lineup.get(12).getPosicao_id_2()==1){
                player_status_12.setBackgroundColor(bola_verdeclaro);
            } else if(lineup.get(12).getPosicao_id()==3 || (lineup.get(12).getPosicao_id()==1 && lineup.get(12).getPosicao_id_2()==0)){
                player_status_12.setBackgroundColor(fundo_amarelo);
            } else {
                player_status_12.setBackgroundColor(fundo_vermelho);
            }
        }
        // Slot 13 is flagged only by codes 7, 28, 11, 32, 12 and 33.
        if (pos_13_active){

            ball_13.setVisibility(View.VISIBLE);
            def_wr_13.setVisibility(View.VISIBLE);
            attack_wr_13.setVisibility(View.VISIBLE);
            player_name_13.setVisibility(View.VISIBLE);
            player_status_13.setVisibility(View.VISIBLE);

            player_name_13.setText(lineup.get(13).getName());

            if(lineup.get(13).getAttacking_work_rate() == 1){
                attack_wr_13.setTextColor(fundo_vermelho);
            } else if(lineup.get(13).getAttacking_work_rate() == 2){
                attack_wr_13.setTextColor(fundo_amarelo);
            } else {
                attack_wr_13.setTextColor(bola_verdeescuro);
            }

            if(lineup.get(13).getDefensive_work_rate() == 1){
                def_wr_13.setTextColor(fundo_vermelho);
            } else if(lineup.get(13).getDefensive_work_rate() == 2){
                def_wr_13.setTextColor(fundo_amarelo);
            } else {
                def_wr_13.setTextColor(bola_verdeescuro);
            }

            if(lineup.get(13).getPosicao_id()==2 && lineup.get(13).getPosicao_id_2()==0){
                player_status_13.setBackgroundColor(bola_verdeescuro);
            } else if(lineup.get(13).getPosicao_id()==2 && lineup.get(13).getPosicao_id_2()==1){
                player_status_13.setBackgroundColor(bola_verdeclaro);
            } else if(lineup.get(13).getPosicao_id()==3 || (lineup.get(13).getPosicao_id()==1 && lineup.get(13).getPosicao_id_2()==0)){
                player_status_13.setBackgroundColor(fundo_amarelo);
            } else {
                player_status_13.setBackgroundColor(fundo_vermelho);
            }
        }
        // Slot 14 always comes with slot 12 except under codes 38 and 43 and the three-slot sets
        // without 12; its status rules are the same as slot 7's.
        if (pos_14_active){

            ball_14.setVisibility(View.VISIBLE);
            def_wr_14.setVisibility(View.VISIBLE);
            attack_wr_14.setVisibility(View.VISIBLE);
            player_name_14.setVisibility(View.VISIBLE);
            player_status_14.setVisibility(View.VISIBLE);

            player_name_14.setText(lineup.get(14).getName());

            if(lineup.get(14).getAttacking_work_rate() == 1){
                attack_wr_14.setTextColor(fundo_vermelho);
            } else if(lineup.get(14).getAttacking_work_rate() == 2){
                attack_wr_14.setTextColor(fundo_amarelo);
            } else {
                attack_wr_14.setTextColor(bola_verdeescuro);
            }

            if(lineup.get(14).getDefensive_work_rate() == 1){
                def_wr_14.setTextColor(fundo_vermelho);
            } else if(lineup.get(14).getDefensive_work_rate() == 2){
                def_wr_14.setTextColor(fundo_amarelo);
            } else {
                def_wr_14.setTextColor(bola_verdeescuro);
            }

            if(lineup.get(14).getPosicao_id()==2 && lineup.get(14).getPosicao_id_2()==0){
                player_status_14.setBackgroundColor(bola_verdeescuro);
            } else if(lineup.get(14).getPosicao_id()==2 && lineup.get(14).getPosicao_id_2()==1){
                player_status_14.setBackgroundColor(bola_verdeclaro);
            } else if(lineup.get(14).getPosicao_id()==3 || (lineup.get(14).getPosicao_id()==1 && lineup.get(14).getPosicao_id_2()==0)){
                player_status_14.setBackgroundColor(fundo_amarelo);
            } else {
                player_status_14.setBackgroundColor(fundo_vermelho);
            }
        }
        // Slot 15 closes the second block and uses slot 6's status rules.
        if (pos_15_active){

            ball_15.setVisibility(View.VISIBLE);
            def_wr_15.setVisibility(View.VISIBLE);
            attack_wr_15.setVisibility(View.VISIBLE);
            player_name_15.setVisibility(View.VISIBLE);
            player_status_15.setVisibility(View.VISIBLE);

            player_name_15.setText(lineup.get(15).getName());

            if(lineup.get(15).getAttacking_work_rate() == 1){
                attack_wr_15.setTextColor(fundo_vermelho);
            } else if(lineup.get(15).getAttacking_work_rate() == 2){
                attack_wr_15.setTextColor(fundo_amarelo);
            } else {
                attack_wr_15.setTextColor(bola_verdeescuro);
            }

            if(lineup.get(15).getDefensive_work_rate() == 1){
                def_wr_15.setTextColor(fundo_vermelho);
            } else if(lineup.get(15).getDefensive_work_rate() == 2){
                def_wr_15.setTextColor(fundo_amarelo);
            } else {
                def_wr_15.setTextColor(bola_verdeescuro);
            }

            if(lineup.get(15).getPosicao_id()==2 && lineup.get(15).getPosicao_id_2()==1){
                player_status_15.setBackgroundColor(bola_verdeescuro);
            } else if(lineup.get(15).getPosicao_id()==2 && lineup.get(15).getPosicao_id_2()==0){
                player_status_15.setBackgroundColor(bola_verdeclaro);
            } else if((lineup.get(15).getPosicao_id()==1 || lineup.get(15).getPosicao_id()==3) && lineup.get(15).getPosicao_id_2()==1){
                player_status_15.setBackgroundColor(fundo_amarelo);
            } else {
                player_status_15.setBackgroundColor(fundo_vermelho);
            }
        }
        // Slot 16 is flagged only by codes 14, 15, 16, 1, 22, 3, 24, 4 and 25.
        if (pos_16_active){

            ball_16.setVisibility(View.VISIBLE);
            def_wr_16.setVisibility(View.VISIBLE);
            attack_wr_16.setVisibility(View.VISIBLE);
            player_name_16.setVisibility(View.VISIBLE);
            player_status_16.setVisibility(View.VISIBLE);

            player_name_16.setText(lineup.get(16).getName());

            if(lineup.get(16).getAttacking_work_rate() == 1){
                attack_wr_16.setTextColor(fundo_vermelho);
            } else if(lineup.get(16).getAttacking_work_rate() == 2){
                attack_wr_16.setTextColor(fundo_amarelo);
            } else {
                attack_wr_16.setTextColor(bola_verdeescuro);
            }

            if(lineup.get(16).getDefensive_work_rate() == 1){
                def_wr_16.setTextColor(fundo_vermelho);
            } else if(lineup.get(16).getDefensive_work_rate() == 2){
                def_wr_16.setTextColor(fundo_amarelo);
            } else {
                def_wr_16.setTextColor(bola_verdeescuro);
            }

            if(lineup.get(16).getPosicao_id()==2 && lineup.get(16).getPosicao_id_2()==1){
                player_status_16.setBackgroundColor(bola_verdeescuro);
            } else if(lineup.get(16).getPosicao_id()==2 && lineup.get(16).getPosicao_id_2()==0){
                player_status_16.setBackgroundColor(bola_verdeclaro);
            } else if((lineup.get(16).getPosicao_id()==1 || lineup.get(16).getPosicao_id()==3) && lineup.get(16).getPosicao_id_2()==1){
                player_status_16.setBackgroundColor(fundo_amarelo);
            } else {
                player_status_16.setBackgroundColor(fundo_vermelho);
            }
        }
        // Slot 17 is flagged by codes 38, 41, 20, 43, 12, 33, 13 and 34. Its status rules are the
        // same as slot 7's.
        if (pos_17_active){

            ball_17.setVisibility(View.VISIBLE);
            def_wr_17.setVisibility(View.VISIBLE);
            attack_wr_17.setVisibility(View.VISIBLE);
            player_name_17.setVisibility(View.VISIBLE);
            player_status_17.setVisibility(View.VISIBLE);

            player_name_17.setText(lineup.get(17).getName());

            if(lineup.get(17).getAttacking_work_rate() == 1){
                attack_wr_17.setTextColor(fundo_vermelho);
            } else if(lineup.get(17).getAttacking_work_rate() == 2){
                attack_wr_17.setTextColor(fundo_amarelo);
            } else {
                attack_wr_17.setTextColor(bola_verdeescuro);
            }

            if(lineup.get(17).getDefensive_work_rate() == 1){
                def_wr_17.setTextColor(fundo_vermelho);
            } else if(lineup.get(17).getDefensive_work_rate() == 2){
                def_wr_17.setTextColor(fundo_amarelo);
            } else {
                def_wr_17.setTextColor(bola_verdeescuro);
            }

            if(lineup.get(17).getPosicao_id()==2 && lineup.get(17).getPosicao_id_2()==0){
                player_status_17.setBackgroundColor(bola_verdeescuro);
            } else if(lineup.get(17).getPosicao_id()==2 && lineup.get(17).getPosicao_id_2()==1){
                player_status_17.setBackgroundColor(bola_verdeclaro);
            } else if(lineup.get(17).getPosicao_id()==3 || (lineup.get(17).getPosicao_id()==1 && lineup.get(17).getPosicao_id_2()==0)){
                player_status_17.setBackgroundColor(fundo_amarelo);
            } else {
                player_status_17.setBackgroundColor(fundo_vermelho);
            }
        }
        // Slot 18 uses the same status rules as slot 7; it sits between 17 and 19 in the third
        // block.
        if (pos_18_active){

            ball_18.setVisibility(View.VISIBLE);
            def_wr_18.setVisibility(View.VISIBLE);
            attack_wr_18.setVisibility(View.VISIBLE);
            player_name_18.setVisibility(View.VISIBLE);
            player_status_18.setVisibility(View.VISIBLE);

            player_name_18.setText(lineup.get(18).getName());

            if(lineup.get(18).getAttacking_work_rate() == 1){
                attack_wr_18.setTextColor(fundo_vermelho);
            } else if(lineup.get(18).getAttacking_work_rate() == 2){
                attack_wr_18.setTextColor(fundo_amarelo);
            } else {
                attack_wr_18.setTextColor(bola_verdeescuro);
            }

            if(lineup.get(18).getDefensive_work_rate() == 1){
                def_wr_18.setTextColor(fundo_vermelho);
            } else if(lineup.get(18).getDefensive_work_rate() == 2){
                def_wr_18.setTextColor(fundo_amarelo);
            } else {
                def_wr_18.setTextColor(bola_verdeescuro);
            }

            if(lineup.get(18).getPosicao_id()==2 && lineup.get(18).getPosicao_id_2()==0){
                player_status_18.setBackgroundColor(bola_verdeescuro);
            } else if(lineup.get(18).getPosicao_id()==2 && lineup.get(18).getPosicao_id_2()==1){
                player_status_18.setBackgroundColor(bola_verdeclaro);
            } else if(lineup.get(18).getPosicao_id()==3 || (lineup.get(18).getPosicao_id()==1 && lineup.get(18).getPosicao_id_2()==0)){
                player_status_18.setBackgroundColor(fundo_amarelo);
            } else {
                player_status_18.setBackgroundColor(fundo_vermelho);
            }
        }
        // Slot 19 is flagged by the same codes as slot 17 and uses the same status rules.
        if (pos_19_active){

            ball_19.setVisibility(View.VISIBLE);
            def_wr_19.setVisibility(View.VISIBLE);
            attack_wr_19.setVisibility(View.VISIBLE);
            player_name_19.setVisibility(View.VISIBLE);
            player_status_19.setVisibility(View.VISIBLE);

            player_name_19.setText(lineup.get(19).getName());

            if(lineup.get(19).getAttacking_work_rate() == 1){
                attack_wr_19.setTextColor(fundo_vermelho);
            } else if(lineup.get(19).getAttacking_work_rate() == 2){
                attack_wr_19.setTextColor(fundo_amarelo);
            } else {
                attack_wr_19.setTextColor(bola_verdeescuro);
            }

            if(lineup.get(19).getDefensive_work_rate() == 1){
                def_wr_19.setTextColor(fundo_vermelho);
            } else if(lineup.get(19).getDefensive_work_rate() == 2){
                def_wr_19.setTextColor(fundo_amarelo);
            } else {
                def_wr_19.setTextColor(bola_verdeescuro);
            }

            if(lineup.get(19).getPosicao_id()==2 && lineup.get(19).getPosicao_id_2()==0){
                player_status_19.setBackgroundColor(bola_verdeescuro);
            } else if(lineup.get(19).getPosicao_id()==2 && lineup.get(19).getPosicao_id_2()==1){
                player_status_19.setBackgroundColor(bola_verdeclaro);
            } else if(lineup.get(19).getPosicao_id()==3 || (lineup.get(19).getPosicao_id()==1 && lineup.get(19).getPosicao_id_2()==0)){
                player_status_19.setBackgroundColor(fundo_amarelo);
            } else {
                player_status_19.setBackgroundColor(fundo_vermelho);
            }
        }
        // Slot 20 is flagged by exactly the same codes as slot 16, so the two are always shown
        // together. It uses slot 6's status rules.
        if (pos_20_active){

            ball_20.setVisibility(View.VISIBLE);
            def_wr_20.setVisibility(View.VISIBLE);
            attack_wr_20.setVisibility(View.VISIBLE);
            player_name_20.setVisibility(View.VISIBLE);
            player_status_20.setVisibility(View.VISIBLE);

            player_name_20.setText(lineup.get(20).getName());

            if(lineup.get(20).getAttacking_work_rate() == 1){
                attack_wr_20.setTextColor(fundo_vermelho);
            } else if(lineup.get(20).getAttacking_work_rate() == 2){
                attack_wr_20.setTextColor(fundo_amarelo);
            } else {
                attack_wr_20.setTextColor(bola_verdeescuro);
            }

            if(lineup.get(20).getDefensive_work_rate() == 1){
                def_wr_20.setTextColor(fundo_vermelho);
            } else if(lineup.get(20).getDefensive_work_rate() == 2){
                def_wr_20.setTextColor(fundo_amarelo);
            } else {
                def_wr_20.setTextColor(bola_verdeescuro);
            }

            if(lineup.get(20).getPosicao_id()==2 && lineup.get(20).getPosicao_id_2()==1){
                player_status_20.setBackgroundColor(bola_verdeescuro);
            } else if(lineup.get(20).getPosicao_id()==2 && lineup.get(20).getPosicao_id_2()==0){
                player_status_20.setBackgroundColor(bola_verdeclaro);
            } else if((lineup.get(20).getPosicao_id()==1 || lineup.get(20).getPosicao_id()==3) && lineup.get(20).getPosicao_id_2()==1){
                player_status_20.setBackgroundColor(fundo_amarelo);
            } else {
                player_status_20.setBackgroundColor(fundo_vermelho);
            }
        }
        // The forward slots 21–25 test first for position id 3. Slot 21 is flagged by code 49 and
        // by codes 7–13 and 42–48.
        if (pos_21_active){

            ball_21.setVisibility(View.VISIBLE);
            def_wr_21.setVisibility(View.VISIBLE);
            attack_wr_21.setVisibility(View.VISIBLE);
            player_name_21.setVisibility(View.VISIBLE);
            player_status_21.setVisibility(View.VISIBLE);

            player_name_21.setText(lineup.get(21).getName());

            if(lineup.get(21).getAttacking_work_rate() == 1){
                attack_wr_21.setTextColor(fundo_vermelho);
            } else if(lineup.get(21).getAttacking_work_rate() == 2){
                attack_wr_21.setTextColor(fundo_amarelo);
            } else {
                attack_wr_21.setTextColor(bola_verdeescuro);
            }

            if(lineup.get(21).getDefensive_work_rate() == 1){
                def_wr_21.setTextColor(fundo_vermelho);
            } else if(lineup.get(21).getDefensive_work_rate() == 2){
                def_wr_21.setTextColor(fundo_amarelo);
            } else {
                def_wr_21.setTextColor(bola_verdeescuro);
            }

            // Rules for slots 21 and 25: id 3 with second id 1 gives dark green; id 3 with 0 gives
            // light green; id 2 with 1 gives subscolor2; anything else gives ball_red.
            if(lineup.get(21).getPosicao_id()==3 && lineup.get(21).getPosicao_id_2()==1){
                player_status_21.setBackgroundColor(bola_verdeescuro);
            } else if(lineup.get(21).getPosicao_id()==3 && lineup.get(21).getPosicao_id_2()==0){
                player_status_21.setBackgroundColor(bola_verdeclaro);
            } else if(lineup.get(21).getPosicao_id()==2 && lineup.get(21).getPosicao_id_2()==1){
                player_status_21.setBackgroundColor(fundo_amarelo);
            } else {
                player_status_21.setBackgroundColor(fundo_vermelho);
            }
        }
        // Slot 22 is flagged by code 49 and by codes 0–6 and 28–41.
        if (pos_22_active){

            ball_22.setVisibility(View.VISIBLE);
            def_wr_22.setVisibility(View.VISIBLE);
            attack_wr_22.setVisibility(View.VISIBLE);
            player_name_22.setVisibility(View.VISIBLE);
            player_status_22.setVisibility(View.VISIBLE);

            player_name_22.setText(lineup.get(22).getName());

            if(lineup.get(22).getAttacking_work_rate() == 1){
                attack_wr_22.setTextColor(fundo_vermelho);
            } else if(lineup.get(22).getAttacking_work_rate() == 2){
                attack_wr_22.setTextColor(fundo_amarelo);
            } else {
                attack_wr_22.setTextColor(bola_verdeescuro);
            }

            if(lineup.get(22).getDefensive_work_rate() == 1){
                def_wr_22.setTextColor(fundo_vermelho);
            } else if(lineup.get(22).getDefensive_work_rate() == 2){
                def_wr_22.setTextColor(fundo_amarelo);
            } else {
                def_wr_22.setTextColor(bola_verdeescuro);
            }

            // Rules for slots 22, 23 and 24: id 3 with second id 0 gives dark green; id 3 with 1
            // gives light green; id 2 with 0 gives subscolor2; anything else gives ball_red.
            // Example: ids (3, 1) give light green here but dark green in slot 21.
            if(lineup.get(22).getPosicao_id()==3 && lineup.get(22).getPosicao_id_2()==0){
                player_status_22.setBackgroundColor(bola_verdeescuro);
            } else if(lineup.get(22).getPosicao_id()==3 && lineup.get(22).getPosicao_id_2()==1){
                player_status_22.setBackgroundColor(bola_verdeclaro);
            } else if(lineup.get(22).getPosicao_id()==2 && lineup.get(22).getPosicao_id_2()==0){
                player_status_22.setBackgroundColor(fundo_amarelo);
            } else {
                player_status_22.setBackgroundColor(fundo_vermelho);
            }
        }
        // Slot 23 is the single forward for codes 14–27 and for unknown codes, and one of three
        // forwards for 7–13 and 42–48. Code 49 and codes 0–6 and 28–41 leave it hidden.
        if (pos_23_active){

            ball_23.setVisibility(View.VISIBLE);
            def_wr_23.setVisibility(View.VISIBLE);
            attack_wr_23.setVisibility(View.VISIBLE);
            player_name_23.setVisibility(View.VISIBLE);
            player_status_23.setVisibility(View.VISIBLE);

            player_name_23.setText(lineup.get(23).getName());

            if(lineup.get(23).getAttacking_work_rate() == 1){
                attack_wr_23.setTextColor(fundo_vermelho);
            } else if(lineup.get(23).getAttacking_work_rate() == 2){
                attack_wr_23.setTextColor(fundo_amarelo);
            } else {
                attack_wr_23.setTextColor(bola_verdeescuro);
            }

            if(lineup.get(23).getDefensive_work_rate() == 1){
                def_wr_23.setTextColor(fundo_vermelho);
            } else if(lineup.get(23).getDefensive_work_rate() == 2){
                def_wr_23.setTextColor(fundo_amarelo);
            } else {
                def_wr_23.setTextColor(bola_verdeescuro);
            }

            // Same rules as slot 22.
            if(lineup.get(23).getPosicao_id()==3 && lineup.get(23).getPosicao_id_2()==0){
                player_status_23.setBackgroundColor(bola_verdeescuro);
            } else if(lineup.get(23).getPosicao_id()==3 && lineup.get(23).getPosicao_id_2()==1){
                player_status_23.setBackgroundColor(bola_verdeclaro);
            } else if(lineup.get(23).getPosicao_id()==2 && lineup.get(23).getPosicao_id_2()==0){
                player_status_23.setBackgroundColor(fundo_amarelo);
            } else {
                player_status_23.setBackgroundColor(fundo_vermelho);
            }
        }
        // Slot 24 is flagged by exactly the same codes as slot 22.
        if (pos_24_active){

            ball_24.setVisibility(View.VISIBLE);
            def_wr_24.setVisibility(View.VISIBLE);
            attack_wr_24.setVisibility(View.VISIBLE);
            player_name_24.setVisibility(View.VISIBLE);
            player_status_24.setVisibility(View.VISIBLE);

            player_name_24.setText(lineup.get(24).getName());

            if(lineup.get(24).getAttacking_work_rate() == 1){
                attack_wr_24.setTextColor(fundo_vermelho);
            } else if(lineup.get(24).getAttacking_work_rate() == 2){
                attack_wr_24.setTextColor(fundo_amarelo);
            } else {
                attack_wr_24.setTextColor(bola_verdeescuro);
            }

            if(lineup.get(24).getDefensive_work_rate() == 1){
                def_wr_24.setTextColor(fundo_vermelho);
            } else if(lineup.get(24).getDefensive_work_rate() == 2){
                def_wr_24.setTextColor(fundo_amarelo);
            } else {
                def_wr_24.setTextColor(bola_verdeescuro);
            }

            if(lineup.get(24).getPosicao_id()==3 && lineup.get(24).getPosicao_id_2()==0){
                player_status_24.setBackgroundColor(bola_verdeescuro);
            } else if(lineup.get(24).getPosicao_id()==3 && lineup.get(24).getPosicao_id_2()==1){
                player_status_24.setBackgroundColor(bola_verdeclaro);
            } else if(lineup.get(24).getPosicao_id()==2 && lineup.get(24).getPosicao_id_2()==0){
                player_status_24.setBackgroundColor(fundo_amarelo);
            } else {
                player_status_24.setBackgroundColor(fundo_vermelho);
            }
        }
        // Slot 25 is flagged by exactly the same codes as slot 21.
        if (pos_25_active){

            ball_25.setVisibility(View.VISIBLE);
            def_wr_25.setVisibility(View.VISIBLE);
            attack_wr_25.setVisibility(View.VISIBLE);
            player_name_25.setVisibility(View.VISIBLE);
            player_status_25.setVisibility(View.VISIBLE);

            player_name_25.setText(lineup.get(25).getName());

            if(lineup.get(25).getAttacking_work_rate() == 1){
                attack_wr_25.setTextColor(fundo_vermelho);
            } else if(lineup.get(25).getAttacking_work_rate() == 2){
                attack_wr_25.setTextColor(fundo_amarelo);
            } else {
                attack_wr_25.setTextColor(bola_verdeescuro);
            }

            if(lineup.get(25).getDefensive_work_rate() == 1){
                def_wr_25.setTextColor(fundo_vermelho);
            } else if(lineup.get(25).getDefensive_work_rate() == 2){
                def_wr_25.setTextColor(fundo_amarelo);
            } else {
                def_wr_25.setTextColor(bola_verdeescuro);
            }

            // Same rules as slot 21, the other end of the forward line.
            if(lineup.get(25).getPosicao_id()==3 && lineup.get(25).getPosicao_id_2()==1){
                player_status_25.setBackgroundColor(bola_verdeescuro);
            } else if(lineup.get(25).getPosicao_id()==3 && lineup.get(25).getPosicao_id_2()==0){
                player_status_25.setBackgroundColor(bola_verdeclaro);
            } else if(lineup.get(25).getPosicao_id()==2 && lineup.get(25).getPosicao_id_2()==1){
                player_status_25.setBackgroundColor(fundo_amarelo);
            } else {
                player_status_25.setBackgroundColor(fundo_vermelho);
            }
        }

    }
}
