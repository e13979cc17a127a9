/*
 * Builds the pre-match lineup screen for both teams of one match. It takes the match from the host
 * activity and copies each side's starting players out of a map into a list. It orders that list
 * by position ids and then by name. It then writes a name, a star rating and a short position
 * label into eleven starter rows and up to seven substitute rows per side. Manager names and star
 * counts come from a database helper that is opened and closed within the same call, and ratings
 * are drawn as five icon glyphs in an asset font. All work happens in onCreateView, which needs a
 * 'type' argument and at least eleven starters and four substitutes per side.
 */
package com.bratatec.btmfootball.bethemanager2020;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

/**
 * Fragment whose only state is the TextView references and the two starter lists; onCreateView
 * fills all of them, so every creation of the view rebuilds the whole screen from the current
 * match rather than from anything kept between calls.
 */
public class PreMatch_lineups_frag extends Fragment {

    /**
     * Manager name and star views, one pair per side. Both star views get the icon font before
     * their text is set, because their text is a run of icon glyphs and not plain digits.
     */
    protected TextView homeManagerName;
    protected TextView awayManagerName;
    protected TextView homeManagerStars;
    protected TextView awayManagerStars;
    /**
     * Starter name views, eleven per side and numbered 1 to 11; row n always shows entry n-1 of
     * the sorted starter list, so row 1 holds the player with the lowest position id after the
     * sorts in onCreateView.
     */
    protected TextView homeStarter1;
    protected TextView homeStarter2;
    protected TextView homeStarter3;
    protected TextView homeStarter4;
    protected TextView homeStarter5;
    protected TextView homeStarter6;
    protected TextView homeStarter7;
    protected TextView homeStarter8;
    protected TextView homeStarter9;
    protected TextView homeStarter10;
    protected TextView homeStarter11;
    protected TextView awayStarter1;
    protected TextView awayStarter2;
    protected TextView awayStarter3;
    protected TextView awayStarter4;
    protected TextView awayStarter5;
    protected TextView awayStarter6;
    protected TextView awayStarter7;
    protected TextView awayStarter8;
    protected TextView awayStarter9;
    protected TextView awayStarter10;
    protected TextView awayStarter11;
    /**
     * Starter star views, one per starter row. Each receives a five-glyph string picked from the
     * player's rating and is switched to the asset font before that string is written.
     */
    protected TextView homeStarter1_stars;
    protected TextView homeStarter2_stars;
    protected TextView homeStarter3_stars;
    protected TextView homeStarter4_stars;
    protected TextView homeStarter5_stars;
    protected TextView homeStarter6_stars;
    protected TextView homeStarter7_stars;
    protected TextView homeStarter8_stars;
    protected TextView homeStarter9_stars;
    protected TextView homeStarter10_stars;
    protected TextView homeStarter11_stars;
    protected TextView awayStarter1_stars;
    protected TextView awayStarter2_stars;
    protected TextView awayStarter3_stars;
    protected TextView awayStarter4_stars;
    protected TextView awayStarter5_stars;
    protected TextView awayStarter6_stars;
    protected TextView awayStarter7_stars;
    protected TextView awayStarter8_stars;
    protected TextView awayStarter9_stars;
    protected TextView awayStarter10_stars;
    protected TextView awayStarter11_stars;
    /**
     * Starter position views; each shows the short position text that the player at the same
     * sorted index returns for the fragment's context.
     */
    protected TextView homeStarter1_pos;
    protected TextView homeStarter2_pos;
    protected TextView homeStarter3_pos;
    protected TextView homeStarter4_pos;
    protected TextView homeStarter5_pos;
    protected TextView homeStarter6_pos;
    protected TextView homeStarter7_pos;
    protected TextView homeStarter8_pos;
    protected TextView homeStarter9_pos;
    protected TextView homeStarter10_pos;
    protected TextView homeStarter11_pos;
    protected TextView awayStarter1_pos;
    protected TextView awayStarter2_pos;
    protected TextView awayStarter3_pos;
    protected TextView awayStarter4_pos;
    protected TextView awayStarter5_pos;
    protected TextView awayStarter6_pos;
    protected TextView awayStarter7_pos;
    protected TextView awayStarter8_pos;
    protected TextView awayStarter9_pos;
    protected TextView awayStarter10_pos;
    protected TextView awayStarter11_pos;
    /**
     * Substitute name views, seven per side. Rows 1 to 4 are always filled, while rows 5, 6 and 7
     * are filled only when the side's squad size is above 15, 16 and 17 respectively, and are set
     * to empty text otherwise.
     */
    protected TextView homeSub1;
    protected TextView homeSub2;
    protected TextView homeSub3;
    protected TextView homeSub4;
    protected TextView homeSub5;
    protected TextView homeSub6;
    protected TextView homeSub7;
    protected TextView awaySub1;
    protected TextView awaySub2;
    protected TextView awaySub3;
    protected TextView awaySub4;
    protected TextView awaySub5;
    protected TextView awaySub6;
    protected TextView awaySub7;
    /**
     * Substitute star views, gated like the name rows: rows 1 to 4 always get a rating string, and
     * rows 5 to 7 get one only when the squad size passes the matching threshold.
     */
    protected TextView homeSub1_stars;
    protected TextView homeSub2_stars;
    protected TextView homeSub3_stars;
    protected TextView homeSub4_stars;
    protected TextView homeSub5_stars;
    protected TextView homeSub6_stars;
    protected TextView homeSub7_stars;
    protected TextView awaySub1_stars;
    protected TextView awaySub2_stars;
    protected TextView awaySub3_stars;
    protected TextView awaySub4_stars;
    protected TextView awaySub5_stars;
    protected TextView awaySub6_stars;
    protected TextView awaySub7_stars;
    /**
     * Substitute position views, using the same index and squad-size rules as the substitute name
     * rows so that a label never appears next to an empty name.
     */
    protected TextView homeSub1_pos;
    protected TextView homeSub2_pos;
    protected TextView homeSub3_pos;
    protected TextView homeSub4_pos;
    protected TextView homeSub5_pos;
    protected TextView homeSub6_pos;
    protected TextView homeSub7_pos;
    protected TextView awaySub1_pos;
    protected TextView awaySub2_pos;
    protected TextView awaySub3_pos;
    protected TextView awaySub4_pos;
    protected TextView awaySub5_pos;
    protected TextView awaySub6_pos;
    protected TextView awaySub7_pos;
    /**
     * Starting players of each side, copied out of the match's lineup maps. These are fields, not
     * locals, so onCreateView clears them first; without that, a second view creation on the same
     * fragment would append another set and the lists would grow past eleven.
     */
    private ArrayList<Player> elevenHome = new ArrayList<>();
    private ArrayList<Player> elevenAway = new ArrayList<>();

    /**
     * Factory that creates the fragment without attaching any argument Bundle. onCreateView calls
     * getInt on getArguments() with no null check, so the caller must call setArguments before the
     * view is created. The Bundle may leave out 'type', which then defaults to the league host.
     */
    public static PreMatch_lineups_frag newInstance() {
        PreMatch_lineups_frag fragment = new PreMatch_lineups_frag();
        // The instance is returned as built; no view or list work happens until the framework
        // calls onCreateView.
        return fragment;
    }

    //default constructor

    public PreMatch_lineups_frag() {

    }

    //onCreat method - necessário para fragmentos

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        //Leagues
        int type = getArguments().getInt("type", 0);

        //Comparators

        Comparator<Player> comparator_position = new Comparator<Player>() {
            // comparator_position is the first of three sort passes and the only one that compares
            // every pair; the later two report most pairs as equal and rely on the stability of
            // Collections.sort.
            @Override
            public int compare(Player o1, Player o2) {
                // Ascending by getPosicao_id, using the sign of the difference: ids 1 and 4 give
                // -3, so the id-1 player goes first, and equal ids give 0.
                return (o1.getPosicao_id() - o2.getPosicao_id());
            }
        };

        // Second pass key: it compares getPosicao_id_2 only for players with the same
        // getPosicao_id and returns 0 for any other pair. Collections.sort is stable, so pairs
        // reported as equal keep the order the first pass left.
        Comparator<Player> comparator_position_2 = new Comparator<Player>() {
            // Kept as a separate comparator from the first, so each pass reads one key; the passes
            // must run in the order position, secondary position, name.
            @Override
            public int compare(Player o1, Player o2) {
                // Example: two players with position id 2 and secondary ids 5 and 3 give 5 - 3 =
                // 2, so the secondary-3 player moves ahead. Players with position ids 1 and 2 give
                // 0, whatever their secondary ids.
                return o1.getPosicao_id() == o2.getPosicao_id() ? o1.getPosicao_id_2() - o2.getPosicao_id_2() : 0;
            }
        };

        // Third pass key: names are compared only when both position ids match; all other pairs
        // give 0 and stay where the first two passes put them.
        Comparator<Player> comparator_name = new Comparator<Player>() {
            // Like the other two, this is an anonymous class built fresh on each onCreateView call
            // and used only by the six sort calls below.
            @Override
            public int compare(Player o1, Player o2) {
                // String.compareTo orders by UTF-16 code units, so upper-case letters come before
                // lower-case ones and accented letters come after plain ASCII: 'Zed' sorts before
                // 'abe'.
                return o1.getPosicao_id() == o2.getPosicao_id() && o1.getPosicao_id_2() == o2.getPosicao_id_2() ? o1.getName().compareTo(o2.getName()) : 0;
            }
        };

        //Matchs
        Match matchUser_aux;

        // A type of 0 takes the league branch. Any other value, not only one particular number,
        // takes the cup branch. Each cast has to match the real host activity class, or it throws
        // ClassCastException.
        if (type == 0) {
            // getMatchUser on the league activity supplies the match whose lineups, substitutes
            // and team ids feed the whole screen.
            matchUser_aux = ((PreMatch) getActivity()).getMatchUser();
        } else {   //Cup
            // Cup host: the same accessor name is called on a different activity class, and the
            // returned Match is used the same way from here on.
            matchUser_aux = ((PreMatchCup) getActivity()).getMatchUser();
        }

        // The lineup maps are keyed by Integer, but only their values are used; the keys have no
        // effect on the order on screen, which comes from the sorts below.
        HashMap<Integer, Player> xiHome_aux = matchUser_aux.getActualLineup_home();
        // The away map is read the same way. It is walked with its own loop, so the two sides may
        // have maps of different sizes.
        HashMap<Integer, Player> xiAway_aux = matchUser_aux.getActualLineup_away();

        // Clearing first keeps each list at exactly its map's size when onCreateView runs again
        // for the same fragment instance, since these fields outlive a single call.
        elevenHome.clear();
        elevenAway.clear();

        // HashMap iteration order is not specified, so the list starts in an arbitrary order and
        // only the sort passes decide which player lands in which row.
        for (Map.Entry<Integer, Player> entry : xiHome_aux.entrySet()) {
            elevenHome.add(entry.getValue());
        }

        // The away list is filled the same way. Duplicated Player values in the map would appear
        // twice here, because values are added as found.
        for (Map.Entry<Integer, Player> entry : xiAway_aux.entrySet()) {
            elevenAway.add(entry.getValue());
        }

        // Three stable passes, in this order: position id, then secondary id within equal position
        // ids, then name within equal id pairs. Example: (id 2, id2 1, 'Bo'), (id 1, id2 0, 'Al')
        // and (id 2, id2 0, 'Cy') end up as Al, Cy, Bo.
        Collections.sort(elevenHome, comparator_position);
        Collections.sort(elevenHome, comparator_position_2);
        Collections.sort(elevenHome, comparator_name);

        // The away list gets the same three passes in the same order, so both columns follow one
        // ordering rule.
        Collections.sort(elevenAway, comparator_position);
        Collections.sort(elevenAway, comparator_position_2);
        Collections.sort(elevenAway, comparator_name);

        // The substitute lists are taken straight from the match object. They are never sorted
        // here, so the substitute rows keep the order the match stores.
        ArrayList<Player> subs_home;
        ArrayList<Player> subs_away;

        // The lists are used by reference for reading only; no entries are added or removed in
        // this fragment.
        subs_home = matchUser_aux.getSubs_home();
        subs_away = matchUser_aux.getSubs_away();

        // Squad size is starters plus substitutes, and it gates substitute rows 5 to 7. With 11
        // starters and 5 substitutes the size is 16: 16 > 15 fills row 5, while 16 > 16 and 16 >
        // 17 fail, so rows 6 and 7 are blanked.
        int homeSquad_size = elevenHome.size() + subs_home.size();
        // This is computed on its own for the away side, so one side can show seven substitutes
        // while the other shows four.
        int awaySquad_size = elevenAway.size() + subs_away.size();

        String manager_name_home;
        String manager_name_away;
        int manager_stars_home;
        int manager_stars_away;

        //SQLHandler
        SQLHandler_manager SQLHandlerManager = new SQLHandler_manager(getActivity());

        // Each side's manager name is looked up by that side's team id from the match; the helper
        // is built on the activity, so this runs while the fragment is attached.
        manager_name_home = SQLHandlerManager.getManagerNameByID(matchUser_aux.getId_home());
        // The away lookup uses getId_away. It goes through the same helper instance, so only one
        // helper is created per view creation.
        manager_name_away = SQLHandlerManager.getManagerNameByID(matchUser_aux.getId_away());

        // Manager stars come back as ints and are matched against whole numbers only, unlike
        // player ratings, which are doubles that allow halves.
        manager_stars_home = SQLHandlerManager.getManagerStarsByID(matchUser_aux.getId_home());
        manager_stars_away = SQLHandlerManager.getManagerStarsByID(matchUser_aux.getId_away());

        //Close SQLHandlers
        SQLHandlerManager.close();

        //Initiate view
        View view = inflater.inflate(R.layout.fragment_pre_match_lineups_frag, container, false);        //inflate fragment page

        // Each findViewById result is stored in a field. Every field is later used without a null
        // check, so each id must exist in the inflated layout or a NullPointerException follows.
        homeManagerName = view.findViewById(R.id.prematch_homeManager);
        awayManagerName = view.findViewById(R.id.prematch_awayManager);
        homeManagerStars = view.findViewById(R.id.prematch_homeManager_stars);
        awayManagerStars = view.findViewById(R.id.prematch_awayManager_stars);

        // The home starter ids run from prematch_homeStarter1 to 11, matching the field numbers.
        // That pairing alone ties sorted index n-1 to on-screen row n.
        homeStarter1 = view.findViewById(R.id.prematch_homeStarter1);
        homeStarter2 = view.findViewById(R.id.prematch_homeStarter2);
        homeStarter3 = view.findViewById(R.id.prematch_homeStarter3);
        homeStarter4 = view.findViewById(R.id.prematch_homeStarter4);
        homeStarter5 = view.findViewById(R.id.prematch_homeStarter5);
        homeStarter6 = view.findViewById(R.id.prematch_homeStarter6);
        homeStarter7 = view.findViewById(R.id.prematch_homeStarter7);
        homeStarter8 = view.findViewById(R.id.prematch_homeStarter8);
        homeStarter9 = view.findViewById(R.id.prematch_homeStarter9);
        homeStarter10 = view.findViewById(R.id.prematch_homeStarter10);
        homeStarter11 = view.findViewById(R.id.prematch_homeStarter11);

        // The away starter ids follow the same numbering, so row n on both sides shows the player
        // at sorted index n-1 of its own list.
        awayStarter1 = view.findViewById(R.id.prematch_awayStarter1);
        awayStarter2 = view.findViewById(R.id.prematch_awayStarter2);
        awayStarter3 = view.findViewById(R.id.prematch_awayStarter3);
        awayStarter4 = view.findViewById(R.id.prematch_awayStarter4);
        awayStarter5 = view.findViewById(R.id.prematch_awayStarter5);
        awayStarter6 = view.findViewById(R.id.prematch_awayStarter6);
        awayStarter7 = view.findViewById(R.id.prematch_awayStarter7);
        awayStarter8 = view.findViewById(R.id.prematch_awayStarter8);
        awayStarter9 = view.findViewById(R.id.prematch_awayStarter9);
        awayStarter10 = view.findViewById(R.id.prematch_awayStarter10);
        awayStarter11 = view.findViewById(R.id.prematch_awayStarter11);

        // Home starter star views, fetched before the font is applied; the order between fetching,
        // setting the typeface and setting the text matters only in that fetching comes first.
        homeStarter1_stars = view.findViewById(R.id.prematch_homeStarter1_stars);
        homeStarter2_stars = view.findViewById(R.id.prematch_homeStarter2_stars);
        homeStarter3_stars = view.findViewById(R.id.prematch_homeStarter3_stars);
        homeStarter4_stars = view.findViewById(R.id.prematch_homeStarter4_stars);
        homeStarter5_stars = view.findViewById(R.id.prematch_homeStarter5_stars);
        homeStarter6_stars = view.findViewById(R.id.prematch_homeStarter6_stars);
        homeStarter7_stars = view.findViewById(R.id.prematch_homeStarter7_stars);
        homeStarter8_stars = view.findViewById(R.id.prematch_homeStarter8_stars);
        homeStarter9_stars = view.findViewById(R.id.prematch_homeStarter9_stars);
        homeStarter10_stars = view.findViewById(R.id.prematch_homeStarter10_stars);
        homeStarter11_stars = view.findViewById(R.id.prematch_homeStarter11_stars);

        // Away starter star views; their typeface is set in a later block, just before the away
        // ratings are written.
        awayStarter1_stars = view.findViewById(R.id.prematch_awayStarter1_stars);
        awayStarter2_stars = view.findViewById(R.id.prematch_awayStarter2_stars);
        awayStarter3_stars = view.findViewById(R.id.prematch_awayStarter3_stars);
        awayStarter4_stars = view.findViewById(R.id.prematch_awayStarter4_stars);
        awayStarter5_stars = view.findViewById(R.id.prematch_awayStarter5_stars);
        awayStarter6_stars = view.findViewById(R.id.prematch_awayStarter6_stars);
        awayStarter7_stars = view.findViewById(R.id.prematch_awayStarter7_stars);
        awayStarter8_stars = view.findViewById(R.id.prematch_awayStarter8_stars);
        awayStarter9_stars = view.findViewById(R.id.prematch_awayStarter9_stars);
        awayStarter10_stars = view.findViewById(R.id.prematch_awayStarter10_stars);
        awayStarter11_stars = view.findViewById(R.id.prematch_awayStarter11_stars);

        // Home starter position views, later filled from the same sorted indexes as the names.
        homeStarter1_pos = view.findViewById(R.id.prematch_homeStarter1_pos);
        homeStarter2_pos = view.findViewById(R.id.prematch_homeStarter2_pos);
        homeStarter3_pos = view.findViewById(R.id.prematch_homeStarter3_pos);
        homeStarter4_pos = view.findViewById(R.id.prematch_homeStarter4_pos);
        homeStarter5_pos = view.findViewById(R.id.prematch_homeStarter5_pos);
        homeStarter6_pos = view.findViewById(R.id.prematch_homeStarter6_pos);
        homeStarter7_pos = view.findViewById(R.id.prematch_homeStarter7_pos);
        homeStarter8_pos = view.findViewById(R.id.prematch_homeStarter8_pos);
        homeStarter9_pos = view.findViewById(R.id.prematch_homeStarter9_pos);
        homeStarter10_pos = view.findViewById(R.id.prematch_homeStarter10_pos);
        homeStarter11_pos = view.findViewById(R.id.prematch_homeStarter11_pos);

        // Away starter position views, same index pairing as the away names.
        awayStarter1_pos = view.findViewById(R.id.prematch_awayStarter1_pos);
        awayStarter2_pos = view.findViewById(R.id.prematch_awayStarter2_pos);
        awayStarter3_pos = view.findViewById(R.id.prematch_awayStarter3_pos);
        awayStarter4_pos = view.findViewById(R.id.prematch_awayStarter4_pos);
        awayStarter5_pos = view.findViewById(R.id.prematch_awayStarter5_pos);
        awayStarter6_pos = view.findViewById(R.id.prematch_awayStarter6_pos);
        awayStarter7_pos = view.findViewById(R.id.prematch_awayStarter7_pos);
        awayStarter8_pos = view.findViewById(R.id.prematch_awayStarter8_pos);
        awayStarter9_pos = view.findViewById(R.id.prematch_awayStarter9_pos);
        awayStarter10_pos = view.findViewById(R.id.prematch_awayStarter10_pos);
        awayStarter11_pos = view.findViewById(R.id.prematch_awayStarter11_pos);

        // Home substitute name views. Rows 5 to 7 are always looked up even when they will be
        // blanked, so the layout must still contain all seven ids.
        homeSub1 = view.findViewById(R.id.prematch_homeSub1);
        homeSub2 = view.findViewById(R.id.prematch_homeSub2);
        homeSub3 = view.findViewById(R.id.prematch_homeSub3);
        homeSub4 = view.findViewById(R.id.prematch_homeSub4);
        homeSub5 = view.findViewById(R.id.prematch_homeSub5);
        homeSub6 = view.findViewById(R.id.prematch_homeSub6);
        homeSub7 = view.findViewById(R.id.prematch_homeSub7);

        // Away substitute name views, with all seven looked up whatever the away squad size.
        awaySub1 = view.findViewById(R.id.prematch_awaySub1);
        awaySub2 = view.findViewById(R.id.prematch_awaySub2);
        awaySub3 = view.findViewById(R.id.prematch_awaySub3);
        awaySub4 = view.findViewById(R.id.prematch_awaySub4);
        awaySub5 = view.findViewById(R.id.prematch_awaySub5);
        awaySub6 = view.findViewById(R.id.prematch_awaySub6);
        awaySub7 = view.findViewById(R.id.prematch_awaySub7);

        // Home substitute star views, all seven fetched; the unused ones later receive empty text.
        homeSub1_stars = view.findViewById(R.id.prematch_homeSub1_stars);
        homeSub2_stars = view.findViewById(R.id.prematch_homeSub2_stars);
        homeSub3_stars = view.findViewById(R.id.prematch_homeSub3_stars);
        homeSub4_stars = view.findViewById(R.id.prematch_homeSub4_stars);
        homeSub5_stars = view.findViewById(R.id.prematch_homeSub5_stars);
        homeSub6_stars = view.findViewById(R.id.prematch_homeSub6_stars);
        homeSub7_stars = view.findViewById(R.id.prematch_homeSub7_stars);

        // Away substitute star views, handled like the home ones.
        awaySub1_stars = view.findViewById(R.id.prematch_awaySub1_stars);
        awaySub2_stars = view.findViewById(R.id.prematch_awaySub2_stars);
        awaySub3_stars = view.findViewById(R.id.prematch_awaySub3_stars);
        awaySub4_stars = view.findViewById(R.id.prematch_awaySub4_stars);
        awaySub5_stars = view.findViewById(R.id.prematch_awaySub5_stars);
        awaySub6_stars = view.findViewById(R.id.prematch_awaySub6_stars);
        awaySub7_stars = view.findViewById(R.id.prematch_awaySub7_stars);

        // Home substitute position views; positions 5 to 7 use the same squad-size gate as the
        // names.
        homeSub1_pos = view.findViewById(R.id.prematch_homeSub1_pos);
        homeSub2_pos = view.findViewById(R.id.prematch_homeSub2_pos);
        homeSub3_pos = view.findViewById(R.id.prematch_homeSub3_pos);
        homeSub4_pos = view.findViewById(R.id.prematch_homeSub4_pos);
        homeSub5_pos = view.findViewById(R.id.prematch_homeSub5_pos);
        homeSub6_pos = view.findViewById(R.id.prematch_homeSub6_pos);
        homeSub7_pos = view.findViewById(R.id.prematch_homeSub7_pos);

        // Away substitute position views, the last lookups before any text is written.
        awaySub1_pos = view.findViewById(R.id.prematch_awaySub1_pos);
        awaySub2_pos = view.findViewById(R.id.prematch_awaySub2_pos);
        awaySub3_pos = view.findViewById(R.id.prematch_awaySub3_pos);
        awaySub4_pos = view.findViewById(R.id.prematch_awaySub4_pos);
        awaySub5_pos = view.findViewById(R.id.prematch_awaySub5_pos);
        awaySub6_pos = view.findViewById(R.id.prematch_awaySub6_pos);
        awaySub7_pos = view.findViewById(R.id.prematch_awaySub7_pos);

        //Set text on screen

        homeManagerName.setText(manager_name_home);
        // Both manager names are written as the database helper returned them, with no fallback
        // text.
        awayManagerName.setText(manager_name_away);

        // The icon font is loaded from the app's assets once per onCreateView and shared by every
        // star view below, both managers' and players'.
        Typeface font = Typeface.createFromAsset(getActivity().getAssets(), "fontawesome-webfont.ttf");

        // The three icon strings come from string resources. They form ratings only when drawn in
        // the asset font, which is why every star view gets setTypeface.
        String iconStrings_empty_star = getString(R.string.font_awesome_empty_stars_icon);
        String iconStrings_full_star = getString(R.string.font_awesome_full_stars_icon);
        String iconStrings_half_star = getString(R.string.font_awesome_half_stars_icon);


        // Only the two manager star views get the font here. The player star views get it in their
        // own blocks further down.
        homeManagerStars.setTypeface(font);
        awayManagerStars.setTypeface(font);

        // Whole ratings are n full icons followed by 5 - n empty icons, so every string is exactly
        // five glyphs. For example, three_star is full, full, full, empty, empty.
        String one_star = iconStrings_full_star + iconStrings_empty_star + iconStrings_empty_star + iconStrings_empty_star + iconStrings_empty_star;
        String two_star = iconStrings_full_star + iconStrings_full_star + iconStrings_empty_star + iconStrings_empty_star + iconStrings_empty_star;
        String three_star = iconStrings_full_star + iconStrings_full_star + iconStrings_full_star + iconStrings_empty_star + iconStrings_empty_star;
        String four_star = iconStrings_full_star + iconStrings_full_star + iconStrings_full_star + iconStrings_full_star + iconStrings_empty_star;
        String five_star = iconStrings_full_star + iconStrings_full_star + iconStrings_full_star + iconStrings_full_star + iconStrings_full_star;
        
        // Half ratings are n full icons, one half icon, then empty icons up to five glyphs. For
        // example, two_half_star is full, full, half, empty, empty, and four_half_star has no
        // empty icon.
        String one_half_star = iconStrings_full_star + iconStrings_half_star + iconStrings_empty_star + iconStrings_empty_star + iconStrings_empty_star;
        String two_half_star = iconStrings_full_star + iconStrings_full_star + iconStrings_half_star + iconStrings_empty_star + iconStrings_empty_star;
        String three_half_star = iconStrings_full_star + iconStrings_full_star + iconStrings_full_star + iconStrings_half_star + iconStrings_empty_star;
        String four_half_star = iconStrings_full_star + iconStrings_full_star + iconStrings_full_star + iconStrings_full_star + iconStrings_half_star;

        // Manager stars match 1 to 4 exactly. Every other int, including 0, negative values or 6,
        // falls to the last branch and shows five full stars.
        if (manager_stars_home == 1) {
            homeManagerStars.setText(one_star);
        } else if (manager_stars_home == 2) {
            homeManagerStars.setText(two_star);
        } else if (manager_stars_home == 3) {
            homeManagerStars.setText(three_star);
        } else if (manager_stars_home == 4) {
            homeManagerStars.setText(four_star);
        } else{
            homeManagerStars.setText(five_star);
        }

        // The away manager is mapped the same way: a value of 3 shows three full and two empty
        // icons, and 0 shows five full.
        if (manager_stars_away == 1) {
            awayManagerStars.setText(one_star);
        } else if (manager_stars_away == 2) {
            awayManagerStars.setText(two_star);
        } else if (manager_stars_away == 3) {
            awayManagerStars.setText(three_star);
        } else if (manager_stars_away == 4) {
            awayManagerStars.setText(four_star);
        } else{
            awayManagerStars.setText(five_star);
        }

        // All eleven home starter star views need the asset font; a view left without it would
        // show the raw icon characters in the default font.
        homeStarter1_stars.setTypeface(font);
        homeStarter2_stars.setTypeface(font);
        homeStarter3_stars.setTypeface(font);
        homeStarter4_stars.setTypeface(font);
        homeStarter5_stars.setTypeface(font);
        homeStarter6_stars.setTypeface(font);
        homeStarter7_stars.setTypeface(font);
        homeStarter8_stars.setTypeface(font);
        homeStarter9_stars.setTypeface(font);
        homeStarter10_stars.setTypeface(font);
        homeStarter11_stars.setTypeface(font);

        // Row n shows sorted entry n-1. get(10) needs at least eleven starters or it throws
        // IndexOutOfBoundsException, and entries past index 10 are never shown.
        homeStarter1.setText(elevenHome.get(0).getName());
        homeStarter2.setText(elevenHome.get(1).getName());
        homeStarter3.setText(elevenHome.get(2).getName());
        homeStarter4.setText(elevenHome.get(3).getName());
        homeStarter5.setText(elevenHome.get(4).getName());
        homeStarter6.setText(elevenHome.get(5).getName());
        homeStarter7.setText(elevenHome.get(6).getName());
        homeStarter8.setText(elevenHome.get(7).getName());
        homeStarter9.setText(elevenHome.get(8).getName());
        homeStarter10.setText(elevenHome.get(9).getName());
        homeStarter11.setText(elevenHome.get(10).getName());

        // Away starter names use the same index rule as the home side; each index reads from the
        // sorted away list.
        awayStarter1.setText(elevenAway.get(0).getName());
        awayStarter2.setText(elevenAway.get(1).getName());
        awayStarter3.setText(elevenAway.get(2).getName());
        awayStarter4.setText(elevenAway.get(3).getName());
        awayStarter5.setText(elevenAway.get(4).getName());
        awayStarter6.setText(elevenAway.get(5).getName());
        awayStarter7.setText(elevenAway.get(6).getName());
        awayStarter8.setText(elevenAway.get(7).getName());
        awayStarter9.setText(elevenAway.get(8).getName());
        awayStarter10.setText(elevenAway.get(9).getName());
        awayStarter11.setText(elevenAway.get(10).getName());

        // Player ratings are doubles compared exactly with 1.0 to 5.0 and 1.5 to 3.5. Any other
        // value, including 4.5 but also 0 or 2.25, lands in the final branch and shows four and a
        // half stars.
        if (elevenHome.get(0).getStars() == 1.0) {
            homeStarter1_stars.setText(one_star);
        } else if (elevenHome.get(0).getStars() == 2.0) {
            homeStarter1_stars.setText(two_star);
        } else if (elevenHome.get(0).getStars() == 3.0) {
            homeStarter1_stars.setText(three_star);
        } else if (elevenHome.get(0).getStars() == 4.0) {
            homeStarter1_stars.setText(four_star);
        } else if (elevenHome.get(0).getStars() == 5.0) {
            homeStarter1_stars.setText(five_star);
        } else if (elevenHome.get(0).getStars() == 1.5) {
            homeStarter1_stars.setText(one_half_star);
        } else if (elevenHome.get(0).getStars() == 2.5) {
            homeStarter1_stars.setText(two_half_star);
        } else if (elevenHome.get(0).getStars() == 3.5) {
            homeStarter1_stars.setText(three_half_star);
        } else {
            homeStarter1_stars.setText(four_half_star);
        }

        // Example: a rating of 2.5 fails the five whole-number tests and 1.5, then matches 2.5 and
        // shows two full, one half and two empty icons.
        if (elevenHome.get(1).getStars() == 1.0) {
            homeStarter2_stars.setText(one_star);
        } else if (elevenHome.get(1).getStars() == 2.0) {
            homeStarter2_stars.setText(two_star);
        } else if (elevenHome.get(1).getStars() == 3.0) {
            homeStarter2_stars.setText(three_star);
        } else if (elevenHome.get(1).getStars() == 4.0) {
            homeStarter2_stars.setText(four_star);
        } else if (elevenHome.get(1).getStars() == 5.0) {
            homeStarter2_stars.setText(five_star);
        } else if (elevenHome.get(1).getStars() == 1.5) {
            homeStarter2_stars.setText(one_half_star);
        } else if (elevenHome.get(1).getStars() == 2.5) {
            homeStarter2_stars.setText(two_half_star);
        } else if (elevenHome.get(1).getStars() == 3.5) {
            homeStarter2_stars.setText(three_half_star);
        } else {
            homeStarter2_stars.setText(four_half_star);
        }

        // A rating of 5.0 matches before any half value is tested and shows five full icons. The
        // order of the tests does not change matched results, since each tested value is
        // different.
        if (elevenHome.get(2).getStars() == 1.0) {
            homeStarter3_stars.setText(one_star);
        } else if (elevenHome.get(2).getStars() == 2.0) {
            homeStarter3_stars.setText(two_star);
        } else if (elevenHome.get(2).getStars() == 3.0) {
            homeStarter3_stars.setText(three_star);
        } else if (elevenHome.get(2).getStars() == 4.0) {
            homeStarter3_stars.setText(four_star);
        } else if (elevenHome.get(2).getStars() == 5.0) {
            homeStarter3_stars.setText(five_star);
        } else if (elevenHome.get(2).getStars() == 1.5) {
            homeStarter3_stars.setText(one_half_star);
        } else if (elevenHome.get(2).getStars() == 2.5) {
            homeStarter3_stars.setText(two_half_star);
        } else if (elevenHome.get(2).getStars() == 3.5) {
            homeStarter3_stars.setText(three_half_star);
        } else {
            homeStarter3_stars.setText(four_half_star);
        }

        // Only values outside the eight tested ones depend on the final else. A rating of 4.5
        // reaches it after eight failed comparisons and gets four_half_star.
        if (elevenHome.get(3).getStars() == 1.0) {
            homeStarter4_stars.setText(one_star);
        } else if (elevenHome.get(3).getStars() == 2.0) {
            homeStarter4_stars.setText(two_star);
        } else if (elevenHome.get(3).getStars() == 3.0) {
            homeStarter4_stars.setText(three_star);
        } else if (elevenHome.get(3).getStars() == 4.0) {
            homeStarter4_stars.setText(four_star);
        } else if (elevenHome.get(3).getStars() == 5.0) {
            homeStarter4_stars.setText(five_star);
        } else if (elevenHome.get(3).getStars() == 1.5) {
            homeStarter4_stars.setText(one_half_star);
        } else if (elevenHome.get(3).getStars() == 2.5) {
            homeStarter4_stars.setText(two_half_star);
        } else if (elevenHome.get(3).getStars() == 3.5) {
            homeStarter4_stars.setText(three_half_star);
        } else {
            homeStarter4_stars.setText(four_half_star);
        }

        // Exact double equality matches values such as 3.0 or 1.5, which a double holds exactly; a
        // computed 2.9999 would not match 3.0 and would fall through to the last branch.
        if (elevenHome.get(4).getStars() == 1.0) {
            homeStarter5_stars.setText(one_star);
        } else if (elevenHome.get(4).getStars() == 2.0) {
            homeStarter5_stars.setText(two_star);
        } else if (elevenHome.get(4).getStars() == 3.0) {
            homeStarter5_stars.setText(three_star);
        } else if (elevenHome.get(4).getStars() == 4.0) {
            homeStarter5_stars.setText(four_star);
        } else if (elevenHome.get(4).getStars() == 5.0) {
            homeStarter5_stars.setText(five_star);
        } else if (elevenHome.get(4).getStars() == 1.5) {
            homeStarter5_stars.setText(one_half_star);
        } else if (elevenHome.get(4).getStars() == 2.5) {
            homeStarter5_stars.setText(two_half_star);
        } else if (elevenHome.get(4).getStars() == 3.5) {
            homeStarter5_stars.setText(three_half_star);
        } else {
            homeStarter5_stars.setText(four_half_star);
        }

        // The sixth home starter follows the same chain: 1.0 shows one full and four empty icons.
        if (elevenHome.get(5).getStars() == 1.0) {
            homeStarter6_stars.setText(one_star);
        } else if (elevenHome.get(5).getStars() == 2.0) {
            homeStarter6_stars.setText(two_star);
        } else if (elevenHome.get(5).getStars() == 3.0) {
            homeStarter6_stars.setText(three_star);
        } else if (elevenHome.get(5).getStars() == 4.0) {
            homeStarter6_stars.setText(four_star);
        } else if (elevenHome.get(5).getStars() == 5.0) {
            homeStarter6_stars.setText(five_star);
        } else if (elevenHome.get(5).getStars() == 1.5) {
            homeStarter6_stars.setText(one_half_star);
        } else if (elevenHome.get(5).getStars() == 2.5) {
            homeStarter6_stars.setText(two_half_star);
        } else if (elevenHome.get(5).getStars() == 3.5) {
            homeStarter6_stars.setText(three_half_star);
        } else {
            homeStarter6_stars.setText(four_half_star);
        }

        // The seventh row: 3.5 matches the third half test and shows three full, one half and one
        // empty icon.
        if (elevenHome.get(6).getStars() == 1.0) {
            homeStarter7_stars.setText(one_star);
        } else if (elevenHome.get(6).getStars() == 2.0) {
            homeStarter7_stars.setText(two_star);
        } else if (elevenHome.get(6).getStars() == 3.0) {
            homeStarter7_stars.setText(three_star);
        } else if (elevenHome.get(6).getStars() == 4.0) {
            homeStarter7_stars.setText(four_star);
        } else if (elevenHome.get(6).getStars() == 5.0) {
            homeStarter7_stars.setText(five_star);
        } else if (elevenHome.get(6).getStars() == 1.5) {
            homeStarter7_stars.setText(one_half_star);
        } else if (elevenHome.get(6).getStars() == 2.5) {
            homeStarter7_stars.setText(two_half_star);
        } else if (elevenHome.get(6).getStars() == 3.5) {
            homeStarter7_stars.setText(three_half_star);
        } else {
            homeStarter7_stars.setText(four_half_star);
        }

        // The eighth row: 4.0 shows four full icons and one empty one, the last whole-number test
        // before the half values.
        if (elevenHome.get(7).getStars() == 1.0) {
            homeStarter8_stars.setText(one_star);
        } else if (elevenHome.get(7).getStars() == 2.0) {
            homeStarter8_stars.setText(two_star);
        } else if (elevenHome.get(7).getStars() == 3.0) {
            homeStarter8_stars.setText(three_star);
        } else if (elevenHome.get(7).getStars() == 4.0) {
            homeStarter8_stars.setText(four_star);
        } else if (elevenHome.get(7).getStars() == 5.0) {
            homeStarter8_stars.setText(five_star);
        } else if (elevenHome.get(7).getStars() == 1.5) {
            homeStarter8_stars.setText(one_half_star);
        } else if (elevenHome.get(7).getStars() == 2.5) {
            homeStarter8_stars.setText(two_half_star);
        } else if (elevenHome.get(7).getStars() == 3.5) {
            homeStarter8_stars.setText(three_half_star);
        } else {
            homeStarter8_stars.setText(four_half_star);
        }

        // The ninth row: 1.5 matches the first half test and shows one full, one half and three
        // empty icons.
        if (elevenHome.get(8).getStars() == 1.0) {
            homeStarter9_stars.setText(one_star);
        } else if (elevenHome.get(8).getStars() == 2.0) {
            homeStarter9_stars.setText(two_star);
        } else if (elevenHome.get(8).getStars() == 3.0) {
            homeStarter9_stars.setText(three_star);
        } else if (elevenHome.get(8).getStars() == 4.0) {
            homeStarter9_stars.setText(four_star);
        } else if (elevenHome.get(8).getStars() == 5.0) {
            homeStarter9_stars.setText(five_star);
        } else if (elevenHome.get(8).getStars() == 1.5) {
            homeStarter9_stars.setText(one_half_star);
        } else if (elevenHome.get(8).getStars() == 2.5) {
            homeStarter9_stars.setText(two_half_star);
        } else if (elevenHome.get(8).getStars() == 3.5) {
            homeStarter9_stars.setText(three_half_star);
        } else {
            homeStarter9_stars.setText(four_half_star);
        }

        // The tenth row follows the same rating-to-string mapping, reading index 9 of the sorted
        // home list.
        if (elevenHome.get(9).getStars() == 1.0) {
            homeStarter10_stars.setText(one_star);
        } else if (elevenHome.get(9).getStars() == 2.0) {
            homeStarter10_stars.setText(two_star);
        } else if (elevenHome.get(9).getStars() == 3.0) {
            homeStarter10_stars.setText(three_star);
        } else if (elevenHome.get(9).getStars() == 4.0) {
            homeStarter10_stars.setText(four_star);
        } else if (elevenHome.get(9).getStars() == 5.0) {
            homeStarter10_stars.setText(five_star);
        } else if (elevenHome.get(9).getStars() == 1.5) {
            homeStarter10_stars.setText(one_half_star);
        } else if (elevenHome.get(9).getStars() == 2.5) {
            homeStarter10_stars.setText(two_half_star);
        } else if (elevenHome.get(9).getStars() == 3.5) {
            homeStarter10_stars.setText(three_half_star);
        } else {
            homeStarter10_stars.setText(four_half_star);
        }

        // The eleventh row reads index 10, the last starter shown; a twelfth entry in the list
        // would be sorted but never displayed.
        if (elevenHome.get(10).getStars() == 1.0) {
            homeStarter11_stars.setText(one_star);
        } else if (elevenHome.get(10).getStars() == 2.0) {
            homeStarter11_stars.setText(two_star);
        } else if (elevenHome.get(10).getStars() == 3.0) {
            homeStarter11_stars.setText(three_star);
        } else if (elevenHome.get(10).getStars() == 4.0) {
            homeStarter11_stars.setText(four_star);
        } else if (elevenHome.get(10).getStars() == 5.0) {
            homeStarter11_stars.setText(five_star);
        } else if (elevenHome.get(10).getStars() == 1.5) {
            homeStarter11_stars.setText(one_half_star);
        } else if (elevenHome.get(10).getStars() == 2.5) {
            homeStarter11_stars.setText(two_half_star);
        } else if (elevenHome.get(10).getStars() == 3.5) {
            homeStarter11_stars.setText(three_half_star);
        } else {
            homeStarter11_stars.setText(four_half_star);
        }

        // The away starter star views get the asset font here, before their ratings are written
        // below.
        awayStarter1_stars.setTypeface(font);
        awayStarter2_stars.setTypeface(font);
        awayStarter3_stars.setTypeface(font);
        awayStarter4_stars.setTypeface(font);
        awayStarter5_stars.setTypeface(font);
        awayStarter6_stars.setTypeface(font);
        awayStarter7_stars.setTypeface(font);
        awayStarter8_stars.setTypeface(font);
        awayStarter9_stars.setTypeface(font);
        awayStarter10_stars.setTypeface(font);
        awayStarter11_stars.setTypeface(font);

        // These writes set the away names from the sorted list. setText replaces any earlier text,
        // so the last write to each view decides what the row shows.
        awayStarter1.setText(elevenAway.get(0).getName());
        awayStarter2.setText(elevenAway.get(1).getName());
        awayStarter3.setText(elevenAway.get(2).getName());
        awayStarter4.setText(elevenAway.get(3).getName());
        awayStarter5.setText(elevenAway.get(4).getName());
        awayStarter6.setText(elevenAway.get(5).getName());
        awayStarter7.setText(elevenAway.get(6).getName());
        awayStarter8.setText(elevenAway.get(7).getName());
        awayStarter9.setText(elevenAway.get(8).getName());
        awayStarter10.setText(elevenAway.get(9).getName());
        awayStarter11.setText(elevenAway.get(10).getName());

        // The same sorted away entries are written again; the values match the earlier ones, so
        // the rows end with the same names.
        awayStarter1.setText(elevenAway.get(0).getName());
        awayStarter2.setText(elevenAway.get(1).getName());
        awayStarter3.setText(elevenAway.get(2).getName());
        awayStarter4.setText(elevenAway.get(3).getName());
        awayStarter5.setText(elevenAway.get(4).getName());
        awayStarter6.setText(elevenAway.get(5).getName());
        awayStarter7.setText(elevenAway.get(6).getName());
        awayStarter8.setText(elevenAway.get(7).getName());
        awayStarter9.setText(elevenAway.get(8).getName());
        awayStarter10.setText(elevenAway.get(9).getName());
        awayStarter11.setText(elevenAway.get(10).getName());

        // The away ratings go through the same exact-match chain as the home side. For example,
        // 2.0 shows two full and three empty icons.
        if (elevenAway.get(0).getStars() == 1.0) {
            awayStarter1_stars.setText(one_star);
        } else if (elevenAway.get(0).getStars() == 2.0) {
            awayStarter1_stars.setText(two_star);
        } else if (elevenAway.get(0).getStars() == 3.0) {
            awayStarter1_stars.setText(three_star);
        } else if (elevenAway.get(0).getStars() == 4.0) {
            awayStarter1_stars.setText(four_star);
        } else if (elevenAway.get(0).getStars() == 5.0) {
            awayStarter1_stars.setText(five_star);
        } else if (elevenAway.get(0).getStars() == 1.5) {
            awayStarter1_stars.setText(one_half_star);
        } else if (elevenAway.get(0).getStars() == 2.5) {
            awayStarter1_stars.setText(two_half_star);
        } else if (elevenAway.get(0).getStars() == 3.5) {
            awayStarter1_stars.setText(three_half_star);
        } else {
            awayStarter1_stars.setText(four_half_star);
        }

        // The second away row: 3.0 shows three full and two empty icons.
        if (elevenAway.get(1).getStars() == 1.0) {
            awayStarter2_stars.setText(one_star);
        } else if (elevenAway.get(1).getStars() == 2.0) {
            awayStarter2_stars.setText(two_star);
        } else if (elevenAway.get(1).getStars() == 3.0) {
            awayStarter2_stars.setText(three_star);
        } else if (elevenAway.get(1).getStars() == 4.0) {
            awayStarter2_stars.setText(four_star);
        } else if (elevenAway.get(1).getStars() == 5.0) {
            awayStarter2_stars.setText(five_star);
        } else if (elevenAway.get(1).getStars() == 1.5) {
            awayStarter2_stars.setText(one_half_star);
        } else if (elevenAway.get(1).getStars() == 2.5) {
            awayStarter2_stars.setText(two_half_star);
        } else if (elevenAway.get(1).getStars() == 3.5) {
            awayStarter2_stars.setText(three_half_star);
        } else {
            awayStarter2_stars.setText(four_half_star);
        }

        // The third away row: 5.0 shows five full icons, and any unlisted value shows four and a
        // half.
        if (elevenAway.get(2).getStars() == 1.0) {
            awayStarter3_stars.setText(one_star);
        } else if (elevenAway.get(2).getStars() == 2.0) {
            awayStarter3_stars.setText(two_star);
        } else if (elevenAway.get(2).getStars() == 3.0) {
            awayStarter3_stars.setText(three_star);
        } else if (elevenAway.get(2).getStars() == 4.0) {
            awayStarter3_stars.setText(four_star);
        } else if (elevenAway.get(2).getStars() == 5.0) {
            awayStarter3_stars.setText(five_star);
        } else if (elevenAway.get(2).getStars() == 1.5) {
            awayStarter3_stars.setText(one_half_star);
        } else if (elevenAway.get(2).getStars() == 2.5) {
            awayStarter3_stars.setText(two_half_star);
        } else if (elevenAway.get(2).getStars() == 3.5) {
            awayStarter3_stars.setText(three_half_star);
        } else {
            awayStarter3_stars.setText(four_half_star);
        }

        // The fourth away row: 2.5 shows two full, one half and two empty icons.
        if (elevenAway.get(3).getStars() == 1.0) {
            awayStarter4_stars.setText(one_star);
        } else if (elevenAway.get(3).getStars() == 2.0) {
            awayStarter4_stars.setText(two_star);
        } else if (elevenAway.get(3).getStars() == 3.0) {
            awayStarter4_stars.setText(three_star);
        } else if (elevenAway.get(3).getStars() == 4.0) {
            awayStarter4_stars.setText(four_star);
        } else if (elevenAway.get(3).getStars() == 5.0) {
            awayStarter4_stars.setText(five_star);
        } else if (elevenAway.get(3).getStars() == 1.5) {
            awayStarter4_stars.setText(one_half_star);
        } else if (elevenAway.get(3).getStars() == 2.5) {
            awayStarter4_stars.setText(two_half_star);
        } else if (elevenAway.get(3).getStars() == 3.5) {
            awayStarter4_stars.setText(three_half_star);
        } else {
            awayStarter4_stars.setText(four_half_star);
        }

        // The fifth away row uses the same mapping from index 4 of the sorted away list.
        if (elevenAway.get(4).getStars() == 1.0) {
            awayStarter5_stars.setText(one_star);
        } else if (elevenAway.get(4).getStars() == 2.0) {
            awayStarter5_stars.setText(two_star);
        } else if (elevenAway.get(4).getStars() == 3.0) {
            awayStarter5_stars.setText(three_star);
        } else if (elevenAway.get(4).getStars() == 4.0) {
            awayStarter5_stars.setText(four_star);
        } else if (elevenAway.get(4).getStars() == 5.0) {
            awayStarter5_stars.setText(five_star);
        } else if (elevenAway.get(4).getStars() == 1.5) {
            awayStarter5_stars.setText(one_half_star);
        } else if (elevenAway.get(4).getStars() == 2.5) {
            awayStarter5_stars.setText(two_half_star);
        } else if (elevenAway.get(4).getStars() == 3.5) {
            awayStarter5_stars.setText(three_half_star);
        } else {
            awayStarter5_stars.setText(four_half_star);
        }

        // The sixth away row: 1.0 shows one full and four empty icons.
        if (elevenAway.get(5).getStars() == 1.0) {
            awayStarter6_stars.setText(one_star);
        } else if (elevenAway.get(5).getStars() == 2.0) {
            awayStarter6_stars.setText(two_star);
        } else if (elevenAway.get(5).getStars() == 3.0) {
            awayStarter6_stars.setText(three_star);
        } else if (elevenAway.get(5).getStars() == 4.0) {
            awayStarter6_stars.setText(four_star);
        } else if (elevenAway.get(5).getStars() == 5.0) {
            awayStarter6_stars.setText(five_star);
        } else if (elevenAway.get(5).getStars() == 1.5) {
            awayStarter6_stars.setText(one_half_star);
        } else if (elevenAway.get(5).getStars() == 2.5) {
            awayStarter6_stars.setText(two_half_star);
        } else if (elevenAway.get(5).getStars() == 3.5) {
            awayStarter6_stars.setText(three_half_star);
        } else {
            awayStarter6_stars.setText(four_half_star);
        }

        // The seventh away row: 4.0 shows four full icons and one empty one.
        if (elevenAway.get(6).getStars() == 1.0) {
            awayStarter7_stars.setText(one_star);
        } else if (elevenAway.get(6).getStars() == 2.0) {
            awayStarter7_stars.setText(two_star);
        } else if (elevenAway.get(6).getStars() == 3.0) {
            awayStarter7_stars.setText(three_star);
        } else if (elevenAway.get(6).getStars() == 4.0) {
            awayStarter7_stars.setText(four_star);
        } else if (elevenAway.get(6).getStars() == 5.0) {
            awayStarter7_stars.setText(five_star);
        } else if (elevenAway.get(6).getStars() == 1.5) {
            awayStarter7_stars.setText(one_half_star);
        } else if (elevenAway.get(6).getStars() == 2.5) {
            awayStarter7_stars.setText(two_half_star);
        } else if (elevenAway.get(6).getStars() == 3.5) {
            awayStarter7_stars.setText(three_half_star);
        } else {
            awayStarter7_stars.setText(four_half_star);
        }

        // The eighth away row: 3.5 shows three full, one half and one empty icon.
        if (elevenAway.get(7).getStars() == 1.0) {
            awayStarter8_stars.setText(one_star);
        } else if (elevenAway.get(7).getStars() == 2.0) {
            awayStarter8_stars.setText(two_star);
        } else if (elevenAway.get(7).getStars() == 3.0) {
            awayStarter8_stars.setText(three_star);
        } else if (elevenAway.get(7).getStars() == 4.0) {
            awayStarter8_stars.setText(four_star);
        } else if (elevenAway.get(7).getStars() == 5.0) {
            awayStarter8_stars.setText(five_star);
        } else if (elevenAway.get(7).getStars() == 1.5) {
            awayStarter8_stars.setText(one_half_star);
        } else if (elevenAway.get(7).getStars() == 2.5) {
            awayStarter8_stars.setText(two_half_star);
        } else if (elevenAway.get(7).getStars() == 3.5) {
            awayStarter8_stars.setText(three_half_star);
        } else {
            awayStarter8_stars.setText(four_half_star);
        }

        // The ninth away row: 1.5 shows one full, one half and three empty icons.
        if (elevenAway.get(8).getStars() == 1.0) {
            awayStarter9_stars.setText(one_star);
        } else if (elevenAway.get(8).getStars() == 2.0) {
            awayStarter9_stars.setText(two_star);
        } else if (elevenAway.get(8).getStars() == 3.0) {
            awayStarter9_stars.setText(three_star);
        } else if (elevenAway.get(8).getStars() == 4.0) {
            awayStarter9_stars.setText(four_star);
        } else if (elevenAway.get(8).getStars() == 5.0) {
            awayStarter9_stars.setText(five_star);
        } else if (elevenAway.get(8).getStars() == 1.5) {
            awayStarter9_stars.setText(one_half_star);
        } else if (elevenAway.get(8).getStars() == 2.5) {
            awayStarter9_stars.setText(two_half_star);
        } else if (elevenAway.get(8).getStars() == 3.5) {
            awayStarter9_stars.setText(three_half_star);
        } else {
            awayStarter9_stars.setText(four_half_star);
        }

        // The tenth away row reads index 9; a rating not in the tested set shows four and a half
        // stars.
        if (elevenAway.get(9).getStars() == 1.0) {
            awayStarter10_stars.setText(one_star);
        } else if (elevenAway.get(9).getStars() == 2.0) {
            awayStarter10_stars.setText(two_star);
        } else if (elevenAway.get(9).getStars() == 3.0) {
            awayStarter10_stars.setText(three_star);
        } else if (elevenAway.get(9).getStars() == 4.0) {
            awayStarter10_stars.setText(four_star);
        } else if (elevenAway.get(9).getStars() == 5.0) {
            awayStarter10_stars.setText(five_star);
        } else if (elevenAway.get(9).getStars() == 1.5) {
            awayStarter10_stars.setText(one_half_star);
        } else if (elevenAway.get(9).getStars() == 2.5) {
            awayStarter10_stars.setText(two_half_star);
        } else if (elevenAway.get(9).getStars() == 3.5) {
            awayStarter10_stars.setText(three_half_star);
        } else {
            awayStarter10_stars.setText(four_half_star);
        }

        // The eleventh away row reads index 10, so the away list also needs at least eleven
        // starters.
        if (elevenAway.get(10).getStars() == 1.0) {
            awayStarter11_stars.setText(one_star);
        } else if (elevenAway.get(10).getStars() == 2.0) {
            awayStarter11_stars.setText(two_star);
        } else if (elevenAway.get(10).getStars() == 3.0) {
            awayStarter11_stars.setText(three_star);
        } else if (elevenAway.get(10).getStars() == 4.0) {
            awayStarter11_stars.setText(four_star);
        } else if (elevenAway.get(10).getStars() == 5.0) {
            awayStarter11_stars.setText(five_star);
        } else if (elevenAway.get(10).getStars() == 1.5) {
            awayStarter11_stars.setText(one_half_star);
        } else if (elevenAway.get(10).getStars() == 2.5) {
            awayStarter11_stars.setText(two_half_star);
        } else if (elevenAway.get(10).getStars() == 3.5) {
            awayStarter11_stars.setText(three_half_star);
        } else {
            awayStarter11_stars.setText(four_half_star);
        }

        // Position labels come from each player's getPosicao_description_resume called with the
        // fragment's context, in the same sorted order as the names, so label and name in a row
        // belong to the same player.
        homeStarter1_pos.setText(elevenHome.get(0).getPosicao_description_resume(getContext()));
        homeStarter2_pos.setText(elevenHome.get(1).getPosicao_description_resume(getContext()));
        homeStarter3_pos.setText(elevenHome.get(2).getPosicao_description_resume(getContext()));
        homeStarter4_pos.setText(elevenHome.get(3).getPosicao_description_resume(getContext()));
        homeStarter5_pos.setText(elevenHome.get(4).getPosicao_description_resume(getContext()));
        homeStarter6_pos.setText(elevenHome.get(5).getPosicao_description_resume(getContext()));
        homeStarter7_pos.setText(elevenHome.get(6).getPosicao_description_resume(getContext()));
        homeStarter8_pos.setText(elevenHome.get(7).getPosicao_description_resume(getContext()));
        homeStarter9_pos.setText(elevenHome.get(8).getPosicao_description_resume(getContext()));
        homeStarter10_pos.setText(elevenHome.get(9).getPosicao_description_resume(getContext()));
        homeStarter11_pos.setText(elevenHome.get(10).getPosicao_description_resume(getContext()));

        // The away position labels use the same index pairing with the sorted away list.
        awayStarter1_pos.setText(elevenAway.get(0).getPosicao_description_resume(getContext()));
        awayStarter2_pos.setText(elevenAway.get(1).getPosicao_description_resume(getContext()));
        awayStarter3_pos.setText(elevenAway.get(2).getPosicao_description_resume(getContext()));
        awayStarter4_pos.setText(elevenAway.get(3).getPosicao_description_resume(getContext()));
        awayStarter5_pos.setText(elevenAway.get(4).getPosicao_description_resume(getContext()));
        awayStarter6_pos.setText(elevenAway.get(5).getPosicao_description_resume(getContext()));
        awayStarter7_pos.setText(elevenAway.get(6).getPosicao_description_resume(getContext()));
        awayStarter8_pos.setText(elevenAway.get(7).getPosicao_description_resume(getContext()));
        awayStarter9_pos.setText(elevenAway.get(8).getPosicao_description_resume(getContext()));
        awayStarter10_pos.setText(elevenAway.get(9).getPosicao_description_resume(getContext()));
        awayStarter11_pos.setText(elevenAway.get(10).getPosicao_description_resume(getContext()));

        // All seven home substitute star views get the font, including rows that may end up empty.
        homeSub1_stars.setTypeface(font);
        homeSub2_stars.setTypeface(font);
        homeSub3_stars.setTypeface(font);
        homeSub4_stars.setTypeface(font);
        homeSub5_stars.setTypeface(font);
        homeSub6_stars.setTypeface(font);
        homeSub7_stars.setTypeface(font);

        // The away substitute star views get the font the same way, whatever the away squad size.
        awaySub1_stars.setTypeface(font);
        awaySub2_stars.setTypeface(font);
        awaySub3_stars.setTypeface(font);
        awaySub4_stars.setTypeface(font);
        awaySub5_stars.setTypeface(font);
        awaySub6_stars.setTypeface(font);
        awaySub7_stars.setTypeface(font);

        // Rows 1 to 4 read indexes 0 to 3 without any check, so each substitute list needs at
        // least four entries or an IndexOutOfBoundsException is thrown.
        homeSub1.setText(subs_home.get(0).getName());
        homeSub2.setText(subs_home.get(1).getName());
        homeSub3.setText(subs_home.get(2).getName());
        homeSub4.setText(subs_home.get(3).getName());
        // The gates test the whole squad size, not the substitute count: with 11 starters, a size
        // of 16 means index 4 exists. When the test fails the row gets empty text, which clears
        // any text the layout set.
        if (homeSquad_size > 15)
            homeSub5.setText(subs_home.get(4).getName());
        else
            homeSub5.setText("");
        // Row 6 needs a size of at least 17. With 11 + 5 = 16 it is blanked, and with 11 + 6 = 17
        // it shows index 5.
        if (homeSquad_size > 16)
            homeSub6.setText(subs_home.get(5).getName());
        else
            homeSub6.setText("");
        // Row 7 needs a size of 18, for example 11 + 7, and then shows index 6; a size of 17
        // leaves it empty.
        if (homeSquad_size > 17)
            homeSub7.setText(subs_home.get(6).getName());
        else
            homeSub7.setText("");

        // Away substitute names follow the same rules: indexes 0 to 3 always, and rows 5 to 7
        // gated by the away squad size.
        awaySub1.setText(subs_away.get(0).getName());
        awaySub2.setText(subs_away.get(1).getName());
        awaySub3.setText(subs_away.get(2).getName());
        awaySub4.setText(subs_away.get(3).getName());
        // The away gate uses awaySquad_size only, so a full home bench does not fill the away
        // rows.
        if (awaySquad_size > 15)
            awaySub5.setText(subs_away.get(4).getName());
        else
            awaySub5.setText("");
        if (awaySquad_size > 16)
            awaySub6.setText(subs_away.get(5).getName());
        else
            awaySub6.setText("");
        if (awaySquad_size > 17)
            awaySub7.setText(subs_away.get(6).getName());
        else
            awaySub7.setText("");

        // Substitute ratings use the same exact-match mapping as the starters. For example, 2.5
        // gives two full, one half and two empty icons.
        if (subs_home.get(0).getStars() == 1.0) {
            homeSub1_stars.setText(one_star);
        } else if (subs_home.get(0).getStars() == 2.0) {
            homeSub1_stars.setText(two_star);
        } else if (subs_home.get(0).getStars() == 3.0) {
            homeSub1_stars.setText(three_star);
        } else if (subs_home.get(0).getStars() == 4.0) {
            homeSub1_stars.setText(four_star);
        } else if (subs_home.get(0).getStars() == 5.0) {
            homeSub1_stars.setText(five_star);
        } else if (subs_home.get(0).getStars() == 1.5) {
            homeSub1_stars.setText(one_half_star);
        } else if (subs_home.get(0).getStars() == 2.5) {
            homeSub1_stars.setText(two_half_star);
        } else if (subs_home.get(0).getStars() == 3.5) {
            homeSub1_stars.setText(three_half_star);
        } else {
            homeSub1_stars.setText(four_half_star);
        }

        // The second home substitute: 4.0 shows four full icons and one empty one.
        if (subs_home.get(1).getStars() == 1.0) {
            homeSub2_stars.setText(one_star);
        } else if (subs_home.get(1).getStars() == 2.0) {
            homeSub2_stars.setText(two_star);
        } else if (subs_home.get(1).getStars() == 3.0) {
            homeSub2_stars.setText(three_star);
        } else if (subs_home.get(1).getStars() == 4.0) {
            homeSub2_stars.setText(four_star);
        } else if (subs_home.get(1).getStars() == 5.0) {
            homeSub2_stars.setText(five_star);
        } else if (subs_home.get(1).getStars() == 1.5) {
            homeSub2_stars.setText(one_half_star);
        } else if (subs_home.get(1).getStars() == 2.5) {
            homeSub2_stars.setText(two_half_star);
        } else if (subs_home.get(1).getStars() == 3.5) {
            homeSub2_stars.setText(three_half_star);
        } else {
            homeSub2_stars.setText(four_half_star);
        }

        // The third home substitute: 1.0 shows one full and four empty icons.
        if (subs_home.get(2).getStars() == 1.0) {
            homeSub3_stars.setText(one_star);
        } else if (subs_home.get(2).getStars() == 2.0) {
            homeSub3_stars.setText(two_star);
        } else if (subs_home.get(2).getStars() == 3.0) {
            homeSub3_stars.setText(three_star);
        } else if (subs_home.get(2).getStars() == 4.0) {
            homeSub3_stars.setText(four_star);
        } else if (subs_home.get(2).getStars() == 5.0) {
            homeSub3_stars.setText(five_star);
        } else if (subs_home.get(2).getStars() == 1.5) {
            homeSub3_stars.setText(one_half_star);
        } else if (subs_home.get(2).getStars() == 2.5) {
            homeSub3_stars.setText(two_half_star);
        } else if (subs_home.get(2).getStars() == 3.5) {
            homeSub3_stars.setText(three_half_star);
        } else {
            homeSub3_stars.setText(four_half_star);
        }

        // The fourth home substitute is the last row filled without a squad-size test.
        if (subs_home.get(3).getStars() == 1.0) {
            homeSub4_stars.setText(one_star);
        } else if (subs_home.get(3).getStars() == 2.0) {
            homeSub4_stars.setText(two_star);
        } else if (subs_home.get(3).getStars() == 3.0) {
            homeSub4_stars.setText(three_star);
        } else if (subs_home.get(3).getStars() == 4.0) {
            homeSub4_stars.setText(four_star);
        } else if (subs_home.get(3).getStars() == 5.0) {
            homeSub4_stars.setText(five_star);
        } else if (subs_home.get(3).getStars() == 1.5) {
            homeSub4_stars.setText(one_half_star);
        } else if (subs_home.get(3).getStars() == 2.5) {
            homeSub4_stars.setText(two_half_star);
        } else if (subs_home.get(3).getStars() == 3.5) {
            homeSub4_stars.setText(three_half_star);
        } else {
            homeSub4_stars.setText(four_half_star);
        }

        // Star row 5 uses the same gate as name row 5, so a blanked name never sits next to a
        // rating. The nested chain runs only when index 4 is read.
        if (homeSquad_size > 15) {
            if (subs_home.get(4).getStars() == 1.0) {
                homeSub5_stars.setText(one_star);
            } else if (subs_home.get(4).getStars() == 2.0) {
                homeSub5_stars.setText(two_star);
            } else if (subs_home.get(4).getStars() == 3.0) {
                homeSub5_stars.setText(three_star);
            } else if (subs_home.get(4).getStars() == 4.0) {
                homeSub5_stars.setText(four_star);
            } else if (subs_home.get(4).getStars() == 5.0) {
                homeSub5_stars.setText(five_star);
            } else if (subs_home.get(4).getStars() == 1.5) {
                homeSub5_stars.setText(one_half_star);
            } else if (subs_home.get(4).getStars() == 2.5) {
                homeSub5_stars.setText(two_half_star);
            } else if (subs_home.get(4).getStars() == 3.5) {
                homeSub5_stars.setText(three_half_star);
            } else {
                homeSub5_stars.setText(four_half_star);
            }
        } else {
            // Empty text leaves the view in the layout with no glyphs, matching the blank name and
            // position in the same row.
            homeSub5_stars.setText("");
        }

        // Star row 6 is gated at a size above 16. For example, with 17 it shows the rating at
        // index 5.
        if (homeSquad_size > 16) {
            if (subs_home.get(5).getStars() == 1.0) {
                homeSub6_stars.setText(one_star);
            } else if (subs_home.get(5).getStars() == 2.0) {
                homeSub6_stars.setText(two_star);
            } else if (subs_home.get(5).getStars() == 3.0) {
                homeSub6_stars.setText(three_star);
            } else if (subs_home.get(5).getStars() == 4.0) {
                homeSub6_stars.setText(four_star);
            } else if (subs_home.get(5).getStars() == 5.0) {
                homeSub6_stars.setText(five_star);
            } else if (subs_home.get(5).getStars() == 1.5) {
                homeSub6_stars.setText(one_half_star);
            } else if (subs_home.get(5).getStars() == 2.5) {
                homeSub6_stars.setText(two_half_star);
            } else if (subs_home.get(5).getStars() == 3.5) {
                homeSub6_stars.setText(three_half_star);
            } else {
                homeSub6_stars.setText(four_half_star);
            }
        } else {
            // Row 6 is cleared in the same way when the home squad has 16 or fewer players.
            homeSub6_stars.setText("");
        }

        // Star row 7 shows only for a squad above 17, reading index 6.
        if (homeSquad_size > 17) {
            if (subs_home.get(6).getStars() == 1.0) {
                homeSub7_stars.setText(one_star);
            } else if (subs_home.get(6).getStars() == 2.0) {
                homeSub7_stars.setText(two_star);
            } else if (subs_home.get(6).getStars() == 3.0) {
                homeSub7_stars.setText(three_star);
            } else if (subs_home.get(6).getStars() == 4.0) {
                homeSub7_stars.setText(four_star);
            } else if (subs_home.get(6).getStars() == 5.0) {
                homeSub7_stars.setText(five_star);
            } else if (subs_home.get(6).getStars() == 1.5) {
                homeSub7_stars.setText(one_half_star);
            } else if (subs_home.get(6).getStars() == 2.5) {
                homeSub7_stars.setText(two_half_star);
            } else if (subs_home.get(6).getStars() == 3.5) {
                homeSub7_stars.setText(three_half_star);
            } else {
                homeSub7_stars.setText(four_half_star);
            }
        } else {
            // Row 7 is blank for squads of 17 or fewer, such as 11 starters and 6 substitutes.
            homeSub7_stars.setText("");
        }

        // Away substitute ratings, rows 1 to 4: for example, 3.5 shows three full, one half and
        // one empty icon.
        if (subs_away.get(0).getStars() == 1.0) {
            awaySub1_stars.setText(one_star);
        } else if (subs_away.get(0).getStars() == 2.0) {
            awaySub1_stars.setText(two_star);
        } else if (subs_away.get(0).getStars() == 3.0) {
            awaySub1_stars.setText(three_star);
        } else if (subs_away.get(0).getStars() == 4.0) {
            awaySub1_stars.setText(four_star);
        } else if (subs_away.get(0).getStars() == 5.0) {
            awaySub1_stars.setText(five_star);
        } else if (subs_away.get(0).getStars() == 1.5) {
            awaySub1_stars.setText(one_half_star);
        } else if (subs_away.get(0).getStars() == 2.5) {
            awaySub1_stars.setText(two_half_star);
        } else if (subs_away.get(0).getStars() == 3.5) {
            awaySub1_stars.setText(three_half_star);
        } else {
            awaySub1_stars.setText(four_half_star);
        }

        // The second away substitute uses the same mapping from index 1.
        if (subs_away.get(1).getStars() == 1.0) {
            awaySub2_stars.setText(one_star);
        } else if (subs_away.get(1).getStars() == 2.0) {
            awaySub2_stars.setText(two_star);
        } else if (subs_away.get(1).getStars() == 3.0) {
            awaySub2_stars.setText(three_star);
        } else if (subs_away.get(1).getStars() == 4.0) {
            awaySub2_stars.setText(four_star);
        } else if (subs_away.get(1).getStars() == 5.0) {
            awaySub2_stars.setText(five_star);
        } else if (subs_away.get(1).getStars() == 1.5) {
            awaySub2_stars.setText(one_half_star);
        } else if (subs_away.get(1).getStars() == 2.5) {
            awaySub2_stars.setText(two_half_star);
        } else if (subs_away.get(1).getStars() == 3.5) {
            awaySub2_stars.setText(three_half_star);
        } else {
            awaySub2_stars.setText(four_half_star);
        }

        // The third away substitute: 5.0 shows five full icons.
        if (subs_away.get(2).getStars() == 1.0) {
            awaySub3_stars.setText(one_star);
        } else if (subs_away.get(2).getStars() == 2.0) {
            awaySub3_stars.setText(two_star);
        } else if (subs_away.get(2).getStars() == 3.0) {
            awaySub3_stars.setText(three_star);
        } else if (subs_away.get(2).getStars() == 4.0) {
            awaySub3_stars.setText(four_star);
        } else if (subs_away.get(2).getStars() == 5.0) {
            awaySub3_stars.setText(five_star);
        } else if (subs_away.get(2).getStars() == 1.5) {
            awaySub3_stars.setText(one_half_star);
        } else if (subs_away.get(2).getStars() == 2.5) {
            awaySub3_stars.setText(two_half_star);
        } else if (subs_away.get(2).getStars() == 3.5) {
            awaySub3_stars.setText(three_half_star);
        } else {
            awaySub3_stars.setText(four_half_star);
        }

        // The fourth away substitute is read without a gate, so the away bench needs four entries
        // as well.
        if (subs_away.get(3).getStars() == 1.0) {
            awaySub4_stars.setText(one_star);
        } else if (subs_away.get(3).getStars() == 2.0) {
            awaySub4_stars.setText(two_star);
        } else if (subs_away.get(3).getStars() == 3.0) {
            awaySub4_stars.setText(three_star);
        } else if (subs_away.get(3).getStars() == 4.0) {
            awaySub4_stars.setText(four_star);
        } else if (subs_away.get(3).getStars() == 5.0) {
            awaySub4_stars.setText(five_star);
        } else if (subs_away.get(3).getStars() == 1.5) {
            awaySub4_stars.setText(one_half_star);
        } else if (subs_away.get(3).getStars() == 2.5) {
            awaySub4_stars.setText(two_half_star);
        } else if (subs_away.get(3).getStars() == 3.5) {
            awaySub4_stars.setText(three_half_star);
        } else {
            awaySub4_stars.setText(four_half_star);
        }

        // Away star row 5 uses the away squad-size gate, matching away name row 5.
        if (awaySquad_size > 15) {
            if (subs_away.get(4).getStars() == 1.0) {
                awaySub5_stars.setText(one_star);
            } else if (subs_away.get(4).getStars() == 2.0) {
                awaySub5_stars.setText(two_star);
            } else if (subs_away.get(4).getStars() == 3.0) {
                awaySub5_stars.setText(three_star);
            } else if (subs_away.get(4).getStars() == 4.0) {
                awaySub5_stars.setText(four_star);
            } else if (subs_away.get(4).getStars() == 5.0) {
                awaySub5_stars.setText(five_star);
            } else if (subs_away.get(4).getStars() == 1.5) {
                awaySub5_stars.setText(one_half_star);
            } else if (subs_away.get(4).getStars() == 2.5) {
                awaySub5_stars.setText(two_half_star);
            } else if (subs_away.get(4).getStars() == 3.5) {
                awaySub5_stars.setText(three_half_star);
            } else {
                awaySub5_stars.setText(four_half_star);
            }
        } else {
            // This clears the away fifth star row when the away squad has 15 or fewer players.
            awaySub5_stars.setText("");
        }

        // Away star row 6 is shown only for an away squad above 16.
        if (awaySquad_size > 16) {
            if (subs_away.get(5).getStars() == 1.0) {
                awaySub6_stars.setText(one_star);
            } else if (subs_away.get(5).getStars() == 2.0) {
                awaySub6_stars.setText(two_star);
            } else if (subs_away.get(5).getStars() == 3.0) {
                awaySub6_stars.setText(three_star);
            } else if (subs_away.get(5).getStars() == 4.0) {
                awaySub6_stars.setText(four_star);
            } else if (subs_away.get(5).getStars() == 5.0) {
                awaySub6_stars.setText(five_star);
            } else if (subs_away.get(5).getStars() == 1.5) {
                awaySub6_stars.setText(one_half_star);
            } else if (subs_away.get(5).getStars() == 2.5) {
                awaySub6_stars.setText(two_half_star);
            } else if (subs_away.get(5).getStars() == 3.5) {
                awaySub6_stars.setText(three_half_star);
            } else {
                awaySub6_stars.setText(four_half_star);
            }
        } else {
            // This clears the sixth away star row when that gate fails.
            awaySub6_stars.setText("");
        }

        // Away star row 7 is shown only for an away squad above 17, reading index 6.
        if (awaySquad_size > 17) {
            if (subs_away.get(6).getStars() == 1.0) {
                awaySub7_stars.setText(one_star);
            } else if (subs_away.get(6).getStars() == 2.0) {
                awaySub7_stars.setText(two_star);
            } else if (subs_away.get(6).getStars() == 3.0) {
                awaySub7_stars.setText(three_star);
            } else if (subs_away.get(6).getStars() == 4.0) {
                awaySub7_stars.setText(four_star);
            } else if (subs_away.get(6).getStars() == 5.0) {
                awaySub7_stars.setText(five_star);
            } else if (subs_away.get(6).getStars() == 1.5) {
                awaySub7_stars.setText(one_half_star);
            } else if (subs_away.get(6).getStars() == 2.5) {
                awaySub7_stars.setText(two_half_star);
            } else if (subs_away.get(6).getStars() == 3.5) {
                awaySub7_stars.setText(three_half_star);
            } else {
                awaySub7_stars.setText(four_half_star);
            }
        } else {
            // This clears the seventh away star row for squads of 17 or fewer.
            awaySub7_stars.setText("");
        }

        // Home substitute position labels: indexes 0 to 3 always, then the same three gates, so
        // each row's name, stars and position stay in step.
        homeSub1_pos.setText(subs_home.get(0).getPosicao_description_resume(getContext()));
        homeSub2_pos.setText(subs_home.get(1).getPosicao_description_resume(getContext()));
        homeSub3_pos.setText(subs_home.get(2).getPosicao_description_resume(getContext()));
        homeSub4_pos.setText(subs_home.get(3).getPosicao_description_resume(getContext()));
        // For example, with a home squad of 15, rows 5 to 7 all get empty position text, like
        // their names and stars.
        if (homeSquad_size > 15)
            homeSub5_pos.setText(subs_home.get(4).getPosicao_description_resume(getContext()));
        else
            homeSub5_pos.setText("");
        if (homeSquad_size > 16)
            homeSub6_pos.setText(subs_home.get(5).getPosicao_description_resume(getContext()));
        else
            homeSub6_pos.setText("");
        if (homeSquad_size > 17)
            homeSub7_pos.setText(subs_home.get(6).getPosicao_description_resume(getContext()));
        else
            homeSub7_pos.setText("");

        // Away substitute position labels follow the same pattern as the away names and stars.
        awaySub1_pos.setText(subs_away.get(0).getPosicao_description_resume(getContext()));
        awaySub2_pos.setText(subs_away.get(1).getPosicao_description_resume(getContext()));
        awaySub3_pos.setText(subs_away.get(2).getPosicao_description_resume(getContext()));
        awaySub4_pos.setText(subs_away.get(3).getPosicao_description_resume(getContext()));
        // This gate uses awaySquad_size, so an away bench of four blanks rows 5 to 7 here as well.
        if (awaySquad_size > 15)
            awaySub5_pos.setText(subs_away.get(4).getPosicao_description_resume(getContext()));
        else
            awaySub5_pos.setText("");
        if (awaySquad_size > 16)
            awaySub6_pos.setText(subs_away.get(5).getPosicao_description_resume(getContext()));
        else
            awaySub6_pos.setText("");
        if (awaySquad_size > 17)
            awaySub7_pos.setText(subs_away.get(6).getPosicao_description_resume(getContext()));
        else
            awaySub7_pos.setText("");

        // The view is returned unattached, because it was inflated with attachToRoot set to false;
        // the fragment framework adds it to the container.
        return view;
    }
}
