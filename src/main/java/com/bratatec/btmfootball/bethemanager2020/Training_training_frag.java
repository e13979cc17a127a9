/*
 * Shows the user's training facilities in seven areas and lets the user buy the next level of any
 * area. onCreateView loads the stadium and team records for the team id in the fragment arguments.
 * It fills each area's star rating, remaining seasons and upgrade cost, shows the team's cash, and
 * attaches an upgrade handler to each area whose level is not exactly 5. Each handler asks for
 * confirmation in a dialog. On Yes it charges the cost of the current level, raises the level on
 * the in-memory stadium, redraws that area's row and the cash figure, then writes cash, weekly and
 * yearly upgrade spending, seasons and level back through the team and stadium database handlers.
 * The user_stadium and user_team fields are the shared state: they are filled once per view
 * creation, and every later upgrade reads and changes those same objects, so several upgrades in
 * one visit build on each other.
 */
package com.bratatec.btmfootball.bethemanager2020;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.text.NumberFormat;

/**
 * Fragment for one training screen; besides its views it keeps only the two model objects below,
 * and all of that is rebuilt from the database each time onCreateView runs.
 */
public class Training_training_frag extends Fragment {

    /**
     * Star-rating labels, one per area; they get the Font Awesome typeface so the two icon strings
     * from resources render as full or empty stars, five icons per label.
     */
    protected TextView stars_gk;
    protected TextView stars_def;
    protected TextView stars_pass;
    protected TextView stars_atk;
    protected TextView stars_skl;
    protected TextView stars_phy;
    protected TextView stars_pace;
    /**
     * Remaining-seasons labels per area, filled from the stadium's *_seasons getters when the view
     * is built and set to the literal text 5 by the matching upgrade handler.
     */
    protected TextView seasons_left_gk;
    protected TextView seasons_left_def;
    protected TextView seasons_left_pass;
    protected TextView seasons_left_atk;
    protected TextView seasons_left_skl;
    protected TextView seasons_left_phy;
    protected TextView seasons_left_pace;
    /**
     * Upgrade-cost labels per area: the formatted price of the next step in ball_red while the
     * level is below 5, or the Fullyupgraded string in the accent color once it is 5 or higher.
     */
    protected TextView upgCost_gk;
    protected TextView upgCost_def;
    protected TextView upgCost_pass;
    protected TextView upgCost_atk;
    protected TextView upgCost_skl;
    protected TextView upgCost_phy;
    protected TextView upgCost_pace;
    /**
     * Team cash label, shared by all seven upgrade handlers, so it shows the balance left after
     * the most recent upgrade made on this screen.
     */
    protected TextView cash_txt;
    /**
     * Upgrade buttons per area; a button whose area is at exactly 5 gets the bt_disabled
     * background, is made unclickable and receives no listener in onCreateView.
     */
    protected Button bt_upg_gk;
    protected Button bt_upg_def;
    protected Button bt_upg_pass;
    protected Button bt_upg_atk;
    protected Button bt_upg_skl;
    protected Button bt_upg_phy;
    protected Button bt_upg_pace;
    /**
     * Stadium record for the user's team, loaded by team id; handlers read its level and cost,
     * mutate it through the upgradeTrainingInClass_* methods, then save the changed fields one by
     * one.
     */
    private Stadium user_stadium;
    /**
     * Team record whose cash the handlers reduce in memory before persisting it with setCash; the
     * cash label is drawn from this object, not re-read from the database.
     */
    private Team user_team;

    /**
     * Creates the fragment with no arguments. onCreateView reads team_id from getArguments(), so
     * the caller has to attach a Bundle holding that int before the view is created; without one
     * getArguments() returns null and the lookup throws.
     */
    public static Training_training_frag newInstance() {

        return new Training_training_frag();

    }


    /**
     * Builds the whole screen in one pass: load models, bind views, fill labels, draw stars, wire
     * buttons. Because every label and listener is set here, the screen shows the database state
     * as of this call, plus whatever the handlers change afterwards.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        //Typeface init
        final Typeface fontawesome_typeface = Typeface.createFromAsset(getActivity().getAssets(), "fontawesome-webfont.ttf");
        // One formatter for every number on the screen: grouping follows the default locale and
        // both fraction limits are 0. So 1234567 prints as 1,234,567 in an English locale, and a
        // fractional value would be rounded to a whole number.
        NumberFormat formatter = NumberFormat.getInstance();
        formatter.setMaximumFractionDigits(0);
        formatter.setMinimumFractionDigits(0);

        //Get team_id from Bundle
        final int team_id = getArguments().getInt("team_id");

        //Open database & set user stadium object
        SQLHandler_stadium DB_stadium = new SQLHandler_stadium(getActivity());
        // team_id, read just above from the arguments, is final so the anonymous dialog handlers
        // below can capture it; it keys both this stadium lookup and the team lookup. The stadium
        // handler is opened only for the read and closed at once.
        user_stadium = DB_stadium.getStadiumByID(team_id);
        DB_stadium.close();

        //Open database & set user team object
        SQLHandler_team DB_team = new SQLHandler_team(getActivity());
        // Everything below dereferences user_stadium and user_team without a null check, so both
        // lookups must find a row for team_id or the first getter call fails.
        user_team = DB_team.getTeamByID(team_id);
        DB_team.close();

        // Inflated with attachToRoot false, because a fragment returns its view to the framework
        // instead of adding it to the container itself.
        View rootView = inflater.inflate(R.layout.fragment_training_training_frag, container, false);
        //Views
        stars_gk = rootView.findViewById(R.id.training_stars_gk);
        // Each area uses the same four id patterns: training_stars_*,
        // training_remaining_seasons_*, training_cost_* and bt_upg_*. The layout has to provide
        // all 28 of them plus training_cash, or a later setText or setBackground call hits a null
        // view.
        seasons_left_gk = rootView.findViewById(R.id.training_remaining_seasons_gk);
        upgCost_gk = rootView.findViewById(R.id.training_cost_gk);
        bt_upg_gk = rootView.findViewById(R.id.bt_upg_gk);
        stars_def = rootView.findViewById(R.id.training_stars_def);
        seasons_left_def = rootView.findViewById(R.id.training_remaining_seasons_def);
        upgCost_def = rootView.findViewById(R.id.training_cost_def);
        bt_upg_def = rootView.findViewById(R.id.bt_upg_def);
        stars_pass = rootView.findViewById(R.id.training_stars_pass);
        seasons_left_pass = rootView.findViewById(R.id.training_remaining_seasons_pass);
        upgCost_pass = rootView.findViewById(R.id.training_cost_pass);
        bt_upg_pass = rootView.findViewById(R.id.bt_upg_pass);
        stars_atk = rootView.findViewById(R.id.training_stars_atk);
        seasons_left_atk = rootView.findViewById(R.id.training_remaining_seasons_atk);
        upgCost_atk = rootView.findViewById(R.id.training_cost_atk);
        bt_upg_atk = rootView.findViewById(R.id.bt_upg_atk);
        stars_skl = rootView.findViewById(R.id.training_stars_skl);
        seasons_left_skl = rootView.findViewById(R.id.training_remaining_seasons_skl);
        upgCost_skl = rootView.findViewById(R.id.training_cost_skl);
        bt_upg_skl = rootView.findViewById(R.id.bt_upg_skl);
        stars_phy = rootView.findViewById(R.id.training_stars_phy);
        seasons_left_phy = rootView.findViewById(R.id.training_remaining_seasons_phy);
        upgCost_phy = rootView.findViewById(R.id.training_cost_phy);
        bt_upg_phy = rootView.findViewById(R.id.bt_upg_phy);
        stars_pace = rootView.findViewById(R.id.training_stars_pace);
        seasons_left_pace = rootView.findViewById(R.id.training_remaining_seasons_pace);
        upgCost_pace = rootView.findViewById(R.id.training_cost_pace);
        bt_upg_pace = rootView.findViewById(R.id.bt_upg_pace);
        // The cash view is bound last; it is filled only after all seven cost labels are set.
        cash_txt = rootView.findViewById(R.id.training_cash);

        //set remaining seasons for each training area
        seasons_left_gk.setText(formatter.format(user_stadium.getTraining_goalkeeping_seasons()));
        // The seven seasons labels are filled straight from the stadium with no range check; a
        // count of 0 prints as 0, and the whole-number formatter drops nothing since the getters
        // feed integer counts.
        seasons_left_def.setText(formatter.format(user_stadium.getTraining_defending_seasons()));
        seasons_left_pass.setText(formatter.format(user_stadium.getTraining_passing_seasons()));
        seasons_left_atk.setText(formatter.format(user_stadium.getTraining_attacking_seasons()));
        seasons_left_skl.setText(formatter.format(user_stadium.getTraining_skill_seasons()));
        seasons_left_phy.setText(formatter.format(user_stadium.getTraining_physical_seasons()));
        seasons_left_pace.setText(formatter.format(user_stadium.getTraining_pace_seasons()));

        //set upgrade costs for each training area
        if (user_stadium.getTraining_goalkeeping() < 5) {
            // Below level 5 the label shows getUpgradeTrainingCost for the current level, the same
            // figure the confirm handler later charges; for example, a level of 2 shows
            // getUpgradeTrainingCost(2).
            upgCost_gk.setText(formatter.format(user_stadium.getUpgradeTrainingCost(user_stadium.getTraining_goalkeeping())));
            // Red marks a price still to be paid, in contrast to the accent color used once an
            // area is finished.
            upgCost_gk.setTextColor(getResources().getColor(R.color.ball_red));
        } else {
            // Level 5 or any higher value lands here, so no cost is looked up for a level past the
            // top.
            upgCost_gk.setText(getResources().getString(R.string.Fullyupgraded));
            upgCost_gk.setTextColor(getResources().getColor(R.color.accent));
        }

        // The cost blocks run goalkeeping, passing, defending, attacking and so on; the order has
        // no effect because each block touches only its own label.
        if (user_stadium.getTraining_passing() < 5) {
            upgCost_pass.setText(formatter.format(user_stadium.getUpgradeTrainingCost(user_stadium.getTraining_passing())));
            upgCost_pass.setTextColor(getResources().getColor(R.color.ball_red));
        } else {
            upgCost_pass.setText(getResources().getString(R.string.Fullyupgraded));
            upgCost_pass.setTextColor(getResources().getColor(R.color.accent));
        }

        // Same rule for defending: price for the current level while below 5, otherwise the
        // finished text.
        if (user_stadium.getTraining_defending() < 5) {
            upgCost_def.setText(formatter.format(user_stadium.getUpgradeTrainingCost(user_stadium.getTraining_defending())));
            upgCost_def.setTextColor(getResources().getColor(R.color.ball_red));
        } else {
            upgCost_def.setText(getResources().getString(R.string.Fullyupgraded));
            upgCost_def.setTextColor(getResources().getColor(R.color.accent));
        }

        // Attacking follows the same two-branch pattern, using getTraining_attacking both for the
        // test and as the cost argument.
        if (user_stadium.getTraining_attacking() < 5) {
            upgCost_atk.setText(formatter.format(user_stadium.getUpgradeTrainingCost(user_stadium.getTraining_attacking())));
            upgCost_atk.setTextColor(getResources().getColor(R.color.ball_red));
        } else {
            upgCost_atk.setText(getResources().getString(R.string.Fullyupgraded));
            upgCost_atk.setTextColor(getResources().getColor(R.color.accent));
        }

        // Skill cost label, again priced from the level the area has now, not the level an upgrade
        // would reach.
        if (user_stadium.getTraining_skill() < 5) {
            upgCost_skl.setText(formatter.format(user_stadium.getUpgradeTrainingCost(user_stadium.getTraining_skill())));
            upgCost_skl.setTextColor(getResources().getColor(R.color.ball_red));
        } else {
            upgCost_skl.setText(getResources().getString(R.string.Fullyupgraded));
            upgCost_skl.setTextColor(getResources().getColor(R.color.accent));
        }

        // Physical cost label; a value of exactly 5 and anything above it both show Fullyupgraded.
        if (user_stadium.getTraining_physical() < 5) {
            upgCost_phy.setText(formatter.format(user_stadium.getUpgradeTrainingCost(user_stadium.getTraining_physical())));
            upgCost_phy.setTextColor(getResources().getColor(R.color.ball_red));
        } else {
            upgCost_phy.setText(getResources().getString(R.string.Fullyupgraded));
            upgCost_phy.setTextColor(getResources().getColor(R.color.accent));
        }

        // Pace cost label, the last of the seven; after this block every cost label has both its
        // text and color set.
        if (user_stadium.getTraining_pace() < 5) {
            upgCost_pace.setText(formatter.format(user_stadium.getUpgradeTrainingCost(user_stadium.getTraining_pace())));
            upgCost_pace.setTextColor(getResources().getColor(R.color.ball_red));
        } else {
            upgCost_pace.setText(getResources().getString(R.string.Fullyupgraded));
            upgCost_pace.setTextColor(getResources().getColor(R.color.accent));
        }

        //Set user cash
        cash_txt.setText(formatter.format(user_team.getCash()));
        // The sign test uses the raw cash value, so a balance of exactly 0 counts as non-negative
        // and is shown in moneygreen.
        if (user_team.getCash() < 0) {
            cash_txt.setTextColor(getResources().getColor(R.color.ball_red));
        } else {
            cash_txt.setTextColor(getResources().getColor(R.color.moneygreen));
        }

        //Set font Awesome stars for each training area
        stars_gk.setTypeface(fontawesome_typeface);
        // Every star label gets the icon typeface before its text is set below; without it the
        // icon strings would show in the default font.
        stars_def.setTypeface(fontawesome_typeface);
        stars_pass.setTypeface(fontawesome_typeface);
        stars_atk.setTypeface(fontawesome_typeface);
        stars_skl.setTypeface(fontawesome_typeface);
        stars_phy.setTypeface(fontawesome_typeface);
        stars_pace.setTypeface(fontawesome_typeface);

        // The two icon strings are fetched once and joined five at a time below. The number of
        // full icons equals the level for levels 1 to 4; any other value, including 0 or anything
        // above 5, falls to the final branch and shows five full icons.
        String fa_star_empty = getString(R.string.font_awesome_empty_stars_icon);
        String fa_star_full = getString(R.string.font_awesome_full_stars_icon);

        //Set training stars for goalkeeping
        if (user_stadium.getTraining_goalkeeping() == 1) {
            //Set star rating
            stars_gk.setText(fa_star_full + fa_star_empty + fa_star_empty + fa_star_empty + fa_star_empty);
        } else if (user_stadium.getTraining_goalkeeping() == 2) {
            //Set star rating
            stars_gk.setText(fa_star_full + fa_star_full + fa_star_empty + fa_star_empty + fa_star_empty);

        } else if (user_stadium.getTraining_goalkeeping() == 3) {
            //Set star rating
            stars_gk.setText(fa_star_full + fa_star_full + fa_star_full + fa_star_empty + fa_star_empty);

        } else if (user_stadium.getTraining_goalkeeping() == 4) {
            //Set star rating
            stars_gk.setText(fa_star_full + fa_star_full + fa_star_full + fa_star_full + fa_star_empty);

        } else {
            //Set star rating
            stars_gk.setText(fa_star_full + fa_star_full + fa_star_full + fa_star_full + fa_star_full);
        }
        //Set training stars for defending
        if (user_stadium.getTraining_defending() == 1) {
            //Set star rating
            stars_def.setText(fa_star_full + fa_star_empty + fa_star_empty + fa_star_empty + fa_star_empty);
        } else if (user_stadium.getTraining_defending() == 2) {
            //Set star rating
            stars_def.setText(fa_star_full + fa_star_full + fa_star_empty + fa_star_empty + fa_star_empty);

        } else if (user_stadium.getTraining_defending() == 3) {
            //Set star rating
            stars_def.setText(fa_star_full + fa_star_full + fa_star_full + fa_star_empty + fa_star_empty);

        } else if (user_stadium.getTraining_defending() == 4) {
            //Set star rating
            stars_def.setText(fa_star_full + fa_star_full + fa_star_full + fa_star_full + fa_star_empty);

        } else {
            //Set star rating
            stars_def.setText(fa_star_full + fa_star_full + fa_star_full + fa_star_full + fa_star_full);
        }

        //Set training stars for passing
        if (user_stadium.getTraining_passing() == 1) {
            //Set star rating
            stars_pass.setText(fa_star_full + fa_star_empty + fa_star_empty + fa_star_empty + fa_star_empty);
        } else if (user_stadium.getTraining_passing() == 2) {
            //Set star rating
            stars_pass.setText(fa_star_full + fa_star_full + fa_star_empty + fa_star_empty + fa_star_empty);

        } else if (user_stadium.getTraining_passing() == 3) {
            //Set star rating
            stars_pass.setText(fa_star_full + fa_star_full + fa_star_full + fa_star_empty + fa_star_empty);

        } else if (user_stadium.getTraining_passing() == 4) {
            //Set star rating
            stars_pass.setText(fa_star_full + fa_star_full + fa_star_full + fa_star_full + fa_star_empty);

        } else {
            //Set star rating
            stars_pass.setText(fa_star_full + fa_star_full + fa_star_full + fa_star_full + fa_star_full);
        }

        //Set training stars for attacking
        if (user_stadium.getTraining_attacking() == 1) {
            //Set star rating
            stars_atk.setText(fa_star_full + fa_star_empty + fa_star_empty + fa_star_empty + fa_star_empty);
        } else if (user_stadium.getTraining_attacking() == 2) {
            //Set star rating
            stars_atk.setText(fa_star_full + fa_star_full + fa_star_empty + fa_star_empty + fa_star_empty);

        } else if (user_stadium.getTraining_attacking() == 3) {
            //Set star rating
            stars_atk.setText(fa_star_full + fa_star_full + fa_star_full + fa_star_empty + fa_star_empty);

        } else if (user_stadium.getTraining_attacking() == 4) {
            //Set star rating
            stars_atk.setText(fa_star_full + fa_star_full + fa_star_full + fa_star_full + fa_star_empty);

        } else {
            //Set star rating
            stars_atk.setText(fa_star_full + fa_star_full + fa_star_full + fa_star_full + fa_star_full);
        }

        //Set training stars for skill
        if (user_stadium.getTraining_skill() == 1) {
            //Set star rating
            stars_skl.setText(fa_star_full + fa_star_empty + fa_star_empty + fa_star_empty + fa_star_empty);
        } else if (user_stadium.getTraining_skill() == 2) {
            //Set star rating
            stars_skl.setText(fa_star_full + fa_star_full + fa_star_empty + fa_star_empty + fa_star_empty);

        } else if (user_stadium.getTraining_skill() == 3) {
            //Set star rating
            stars_skl.setText(fa_star_full + fa_star_full + fa_star_full + fa_star_empty + fa_star_empty);

        } else if (user_stadium.getTraining_skill() == 4) {
            //Set star rating
            stars_skl.setText(fa_star_full + fa_star_full + fa_star_full + fa_star_full + fa_star_empty);

        } else {
            //Set star rating
            stars_skl.setText(fa_star_full + fa_star_full + fa_star_full + fa_star_full + fa_star_full);
        }

        //Set training stars for physical
        if (user_stadium.getTraining_physical() == 1) {
            //Set star rating
            stars_phy.setText(fa_star_full + fa_star_empty + fa_star_empty + fa_star_empty + fa_star_empty);
        } else if (user_stadium.getTraining_physical() == 2) {
            //Set star rating
            stars_phy.setText(fa_star_full + fa_star_full + fa_star_empty + fa_star_empty + fa_star_empty);

        } else if (user_stadium.getTraining_physical() == 3) {
            //Set star rating
            stars_phy.setText(fa_star_full + fa_star_full + fa_star_full + fa_star_empty + fa_star_empty);

        } else if (user_stadium.getTraining_physical() == 4) {
            //Set star rating
            stars_phy.setText(fa_star_full + fa_star_full + fa_star_full + fa_star_full + fa_star_empty);

        } else {
            //Set star rating
            stars_phy.setText(fa_star_full + fa_star_full + fa_star_full + fa_star_full + fa_star_full);
        }

        //Set training stars for pace
        if (user_stadium.getTraining_pace() == 1) {
            //Set star rating
            stars_pace.setText(fa_star_full + fa_star_empty + fa_star_empty + fa_star_empty + fa_star_empty);
        } else if (user_stadium.getTraining_pace() == 2) {
            //Set star rating
            stars_pace.setText(fa_star_full + fa_star_full + fa_star_empty + fa_star_empty + fa_star_empty);

        } else if (user_stadium.getTraining_pace() == 3) {
            //Set star rating
            stars_pace.setText(fa_star_full + fa_star_full + fa_star_full + fa_star_empty + fa_star_empty);

        } else if (user_stadium.getTraining_pace() == 4) {
            //Set star rating
            stars_pace.setText(fa_star_full + fa_star_full + fa_star_full + fa_star_full + fa_star_empty);

        } else {
            //Set star rating
            stars_pace.setText(fa_star_full + fa_star_full + fa_star_full + fa_star_full + fa_star_full);
        }

        //Set onClickListeners for buttons

        //Training goalkeeping button
        if (user_stadium.getTraining_goalkeeping() == 5) {
            // Only a goalkeeping level of exactly 5 disables the button: grey bt_disabled
            // background, setClickable(false), and no listener attached, so a finished area cannot
            // be upgraded from this screen.
            bt_upg_gk.setBackground(getResources().getDrawable(R.drawable.bt_disabled));
            bt_upg_gk.setClickable(false);
        } else {
            // Any other level gets the orange style and a confirm listener. setOnClickListener
            // also marks the view clickable, so the setClickable(true) call before it matches what
            // the listener call does anyway.
            bt_upg_gk.setBackground(getResources().getDrawable(R.drawable.bt_orange));
            bt_upg_gk.setClickable(true);
            // The goalkeeping listener only builds and shows a dialog; the models and database
            // stay untouched until the positive button is pressed.
            bt_upg_gk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // getActivity() is the dialog context, so the dialog is owned by the hosting
                    // activity.
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setTitle(getResources().getString(R.string.Info));
                    builder.setMessage(getResources().getString(R.string.training_areyousure));
                    // No closes the dialog with cancel(); since the positive handler never ran,
                    // neither the models nor the database have changed.
                    builder.setNegativeButton(getResources().getString(R.string.No), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    });
                    // Yes performs the whole upgrade on the UI thread in a fixed order: price
                    // lookup, cash change, level change, view refresh, then database writes. The
                    // in-memory objects and labels are already updated before the first database
                    // call is made.
                    builder.setPositiveButton(getResources().getString(R.string.Yes), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {

                            // Local formatter with the same whole-number settings as the one built
                            // in onCreateView.
                            NumberFormat formatter = NumberFormat.getInstance();
                            formatter.setMaximumFractionDigits(0);
                            formatter.setMinimumFractionDigits(0);

                            //Reduce user cash
                            int upgradeTrainingCost = user_stadium.getUpgradeTrainingCost(user_stadium.getTraining_goalkeeping());
                            // The cost is read before upgradeTrainingInClass_goalkeeping runs, so
                            // the user pays the price of the current level; swapping the two calls
                            // would charge the next level's price. For example, cash of 1,000,000
                            // and a cost of 250,000 leave 750,000. The charge is made whatever the
                            // balance, and a result below zero is later shown in red.
                            user_team.setCash(user_team.getCash() - upgradeTrainingCost);

                            //Upgrade training by next level
                            user_stadium.upgradeTrainingInClass_goalkeeping();

                            // Local icon strings that shadow the ones declared in onCreateView;
                            // they are read from the same two resources.
                            String fa_star_empty = getString(R.string.font_awesome_empty_stars_icon);
                            String fa_star_full = getString(R.string.font_awesome_full_stars_icon);

                            //Set upgrade seasons
                            seasons_left_gk.setText("5");

                            //Set star rating
                            if (user_stadium.getTraining_goalkeeping() == 1) {
                                // Stars are redrawn from the level after the upgrade. For example,
                                // a stadium at 2 that moves to 3 shows three full and two empty
                                // icons.
                                stars_gk.setText(fa_star_full + fa_star_empty + fa_star_empty + fa_star_empty + fa_star_empty);
                            } else if (user_stadium.getTraining_goalkeeping() == 2) {
                                stars_gk.setText(fa_star_full + fa_star_full + fa_star_empty + fa_star_empty + fa_star_empty);

                            } else if (user_stadium.getTraining_goalkeeping() == 3) {
                                stars_gk.setText(fa_star_full + fa_star_full + fa_star_full + fa_star_empty + fa_star_empty);

                            } else if (user_stadium.getTraining_goalkeeping() == 4) {
                                stars_gk.setText(fa_star_full + fa_star_full + fa_star_full + fa_star_full + fa_star_empty);

                            } else {
                                stars_gk.setText(fa_star_full + fa_star_full + fa_star_full + fa_star_full + fa_star_full);
                            }

                            //if not fully upgraded
                            if (user_stadium.getTraining_goalkeeping() < 5) {
                                // Below 5 the label now shows the cost of the following step,
                                // computed from the new level. getUpgradeTrainingCost is therefore
                                // called twice per purchase: once with the old level for the
                                // charge, once with the new level for display.
                                upgCost_gk.setText(formatter.format(user_stadium.getUpgradeTrainingCost(user_stadium.getTraining_goalkeeping())));
                                upgCost_gk.setTextColor(getResources().getColor(R.color.ball_red));
                            } else {
                                upgCost_gk.setText(getResources().getString(R.string.Fullyupgraded));
                                upgCost_gk.setTextColor(getResources().getColor(R.color.accent));
                            }
                            //if fully upgraded
                            if (user_stadium.getTraining_goalkeeping() == 5) {
                                // A goalkeeping level that has just reached 5 greys the button and
                                // clears its clickable flag; the listener object itself stays
                                // attached to the button.
                                bt_upg_gk.setBackground(getResources().getDrawable(R.drawable.bt_disabled));
                                bt_upg_gk.setClickable(false);
                            } else {
                                // Any other new level keeps the orange look and leaves the button
                                // clickable for the next step.
                                bt_upg_gk.setBackground(getResources().getDrawable(R.drawable.bt_orange));
                                bt_upg_gk.setClickable(true);
                            }

                            // The cash label is redrawn from the reduced in-memory value. Only the
                            // below-zero case changes the color here; otherwise the label keeps
                            // the color it already had.
                            cash_txt.setText(formatter.format(user_team.getCash()));
                            if (user_team.getCash() < 0) {
                                cash_txt.setTextColor(getResources().getColor(R.color.ball_red));
                            }

                            //Database actions

                            //open database
                            SQLHandler_team DB_team = new SQLHandler_team(getActivity());
                            //set cash
                            DB_team.setCash(user_team.getCash(),team_id);
                            //update expenses
                            DB_team.setUpgradesWeek(DB_team.getUpgradesWeek(team_id) + upgradeTrainingCost,team_id);
                            // Like the weekly total on the line above, the yearly total is fetched
                            // from the database, increased by the charged cost and written back.
                            // For example, a stored 100,000 plus a cost of 250,000 stores 350,000.
                            // Both counters use the cost captured before the level changed, so
                            // they match the cash deduction.
                            DB_team.setUpgradesYear(DB_team.getUpgradesYear(team_id) + upgradeTrainingCost,team_id);
                            //close database
                            DB_team.close();
                            //open database
                            SQLHandler_stadium DB_stadium = new SQLHandler_stadium(getActivity());
                            //set upgrade time and training level
                            DB_stadium.setSeasons_goalkeeping(user_stadium.getTraining_goalkeeping_seasons(), team_id);
                            // The level saved here is the raised one, paired with the seasons
                            // value saved on the line above; both are read from the in-memory
                            // stadium after upgradeTrainingInClass_goalkeeping. The team writes
                            // have already been committed through their own handler before these
                            // run.
                            DB_stadium.setTraining_goalkeeping(user_stadium.getTraining_goalkeeping(), team_id);
                            //close database
                            DB_stadium.close();


                        }

                    });
                    // Not cancelable: back presses and taps outside do not close it, so the user
                    // must pick Yes or No.
                    builder.setCancelable(false);

                    // A new dialog is built and shown on each tap; no dialog object is kept in a
                    // field.
                    AlertDialog alert = builder.create();
                    alert.show();
                }
            });


        }

        //Training defending button
        if (user_stadium.getTraining_defending() == 5) {
            // Defending uses the same rule: only a level of exactly 5 is greyed and left without a
            // listener.
            bt_upg_def.setBackground(getResources().getDrawable(R.drawable.bt_disabled));
            bt_upg_def.setClickable(false);
        } else {
            bt_upg_def.setBackground(getResources().getDrawable(R.drawable.bt_orange));
            bt_upg_def.setClickable(true);
            // The defending handler differs from the goalkeeping one only in the level getter,
            // upgrade method, database setters and views it uses.
            bt_upg_def.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Built against getActivity(), which along with getResources() in the steps
                    // below needs the fragment to still be attached when the button is tapped.
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setTitle(getResources().getString(R.string.Info));
                    builder.setMessage(getResources().getString(R.string.training_areyousure));
                    builder.setNegativeButton(getResources().getString(R.string.No), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    });
                    // On Yes the defending row is charged, raised, redrawn and persisted in that
                    // order, with team_id taken from the final local captured in onCreateView.
                    builder.setPositiveButton(getResources().getString(R.string.Yes), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {

                            NumberFormat formatter = NumberFormat.getInstance();
                            formatter.setMaximumFractionDigits(0);
                            formatter.setMinimumFractionDigits(0);

                            //Reduce user cash
                            int upgradeTrainingCost = user_stadium.getUpgradeTrainingCost(user_stadium.getTraining_defending());
                            // Charge for the current defending level. For example, cash of -50,000
                            // and a cost of 100,000 give -150,000, and the cash label then turns
                            // ball_red.
                            user_team.setCash(user_team.getCash() - upgradeTrainingCost);

                            //Upgrade training by next level
                            user_stadium.upgradeTrainingInClass_defending();

                            String fa_star_empty = getString(R.string.font_awesome_empty_stars_icon);
                            String fa_star_full = getString(R.string.font_awesome_full_stars_icon);

                            //Set upgrade seasons
                            seasons_left_def.setText("5");

                            //Set star rating
                            if (user_stadium.getTraining_defending() == 1) {
                                // Only the defending star label is touched; the other rows keep
                                // the text set in onCreateView or by their own handlers.
                                stars_def.setText(fa_star_full + fa_star_empty + fa_star_empty + fa_star_empty + fa_star_empty);
                            } else if (user_stadium.getTraining_defending() == 2) {
                                stars_def.setText(fa_star_full + fa_star_full + fa_star_empty + fa_star_empty + fa_star_empty);

                            } else if (user_stadium.getTraining_defending() == 3) {
                                stars_def.setText(fa_star_full + fa_star_full + fa_star_full + fa_star_empty + fa_star_empty);

                            } else if (user_stadium.getTraining_defending() == 4) {
                                stars_def.setText(fa_star_full + fa_star_full + fa_star_full + fa_star_full + fa_star_empty);

                            } else {
                                stars_def.setText(fa_star_full + fa_star_full + fa_star_full + fa_star_full + fa_star_full);
                            }

                            //if not fully upgraded
                            if (user_stadium.getTraining_defending() < 5) {
                                // The new price is computed from the stadium after the increase,
                                // so it describes the next purchase rather than the one just paid.
                                upgCost_def.setText(formatter.format(user_stadium.getUpgradeTrainingCost(user_stadium.getTraining_defending())));
                                upgCost_def.setTextColor(getResources().getColor(R.color.ball_red));
                            } else {
                                upgCost_def.setText(getResources().getString(R.string.Fullyupgraded));
                                upgCost_def.setTextColor(getResources().getColor(R.color.accent));
                            }

                            //if fully upgraded
                            if (user_stadium.getTraining_defending() == 5) {
                                // A defending level that has just become 5 is greyed here; the
                                // orange branch re-applies the normal look for any other value.
                                bt_upg_def.setBackground(getResources().getDrawable(R.drawable.bt_disabled));
                                bt_upg_def.setClickable(false);
                            } else {
                                bt_upg_def.setBackground(getResources().getDrawable(R.drawable.bt_orange));
                                bt_upg_def.setClickable(true);
                            }

                            // Shows the cash after this defending purchase; a balance still at or
                            // above zero keeps its previous color.
                            cash_txt.setText(formatter.format(user_team.getCash()));
                            if (user_team.getCash() < 0) {
                                cash_txt.setTextColor(getResources().getColor(R.color.ball_red));
                            }


                            //Database actions
                             //open database
                            SQLHandler_team DB_team = new SQLHandler_team(getActivity());
                            //set cash
                            DB_team.setCash(user_team.getCash(),team_id);
                            //update expenses
                            DB_team.setUpgradesWeek(DB_team.getUpgradesWeek(team_id) + upgradeTrainingCost,team_id);
                            // The two spending counters are summed in the database rather than in
                            // memory: each is fetched for team_id immediately before being written
                            // back.
                            DB_team.setUpgradesYear(DB_team.getUpgradesYear(team_id) + upgradeTrainingCost,team_id);
                            //close database
                            DB_team.close();
                            //open database
                            SQLHandler_stadium DB_stadium = new SQLHandler_stadium(getActivity());
                            //set upgrade time and training level
                            DB_stadium.setSeasons_defending(user_stadium.getTraining_defending_seasons(), team_id);
                            // The stadium row is updated for defending only; the other six areas
                            // are not written by this handler.
                            DB_stadium.setTraining_defending(user_stadium.getTraining_defending(), team_id);
                            //close database
                            DB_stadium.close();


                        }

                    });
                    // Non-cancelable, so the defending purchase only proceeds through an explicit
                    // Yes.
                    builder.setCancelable(false);

                    AlertDialog alert = builder.create();
                    alert.show();
                }
            });
        }

        //Training passing button
        if (user_stadium.getTraining_passing() == 5) {
            // Passing: a level of exactly 5 greys the button and attaches no listener.
            bt_upg_pass.setBackground(getResources().getDrawable(R.drawable.bt_disabled));
            bt_upg_pass.setClickable(false);
        } else {
            bt_upg_pass.setBackground(getResources().getDrawable(R.drawable.bt_orange));
            bt_upg_pass.setClickable(true);
            // Passing handler, built like the others but bound to the passing getters, upgrade
            // method and setters.
            bt_upg_pass.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setTitle(getResources().getString(R.string.Info));
                    builder.setMessage(getResources().getString(R.string.training_areyousure));
                    builder.setNegativeButton(getResources().getString(R.string.No), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    });
                    // Yes runs the passing purchase against the shared user_stadium and user_team,
                    // so an earlier upgrade of another area in the same visit is already reflected
                    // in the cash used here.
                    builder.setPositiveButton(getResources().getString(R.string.Yes), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {

                            NumberFormat formatter = NumberFormat.getInstance();
                            formatter.setMaximumFractionDigits(0);
                            formatter.setMinimumFractionDigits(0);

                            //Reduce user cash
                            int upgradeTrainingCost = user_stadium.getUpgradeTrainingCost(user_stadium.getTraining_passing());
                            // The passing price is taken at the old level and subtracted in full;
                            // the stored int is reused for both spending counters below.
                            user_team.setCash(user_team.getCash() - upgradeTrainingCost);

                            //Upgrade training by next level
                            user_stadium.upgradeTrainingInClass_passing();

                            String fa_star_empty = getString(R.string.font_awesome_empty_stars_icon);
                            String fa_star_full = getString(R.string.font_awesome_full_stars_icon);

                            //Set upgrade seasons
                            seasons_left_pass.setText("5");

                            //Set star rating
                            if (user_stadium.getTraining_passing() == 1) {
                                // The passing stars follow the new level; a new value of 1 shows
                                // one full and four empty icons.
                                stars_pass.setText(fa_star_full + fa_star_empty + fa_star_empty + fa_star_empty + fa_star_empty);
                            } else if (user_stadium.getTraining_passing() == 2) {
                                stars_pass.setText(fa_star_full + fa_star_full + fa_star_empty + fa_star_empty + fa_star_empty);

                            } else if (user_stadium.getTraining_passing() == 3) {
                                stars_pass.setText(fa_star_full + fa_star_full + fa_star_full + fa_star_empty + fa_star_empty);

                            } else if (user_stadium.getTraining_passing() == 4) {
                                stars_pass.setText(fa_star_full + fa_star_full + fa_star_full + fa_star_full + fa_star_empty);

                            } else {
                                stars_pass.setText(fa_star_full + fa_star_full + fa_star_full + fa_star_full + fa_star_full);
                            }

                            //if not fully upgraded
                            if (user_stadium.getTraining_passing() < 5) {
                                // Passing cost label, now priced at the new level while that level
                                // is still below 5.
                                upgCost_pass.setText(formatter.format(user_stadium.getUpgradeTrainingCost(user_stadium.getTraining_passing())));
                                upgCost_pass.setTextColor(getResources().getColor(R.color.ball_red));
                            } else {
                                upgCost_pass.setText(getResources().getString(R.string.Fullyupgraded));
                                upgCost_pass.setTextColor(getResources().getColor(R.color.accent));
                            }

                            //if fully upgraded
                            if (user_stadium.getTraining_passing() == 5) {
                                // The passing button is greyed only when the new level is exactly
                                // 5.
                                bt_upg_pass.setBackground(getResources().getDrawable(R.drawable.bt_disabled));
                                bt_upg_pass.setClickable(false);
                            } else {
                                bt_upg_pass.setBackground(getResources().getDrawable(R.drawable.bt_orange));
                                bt_upg_pass.setClickable(true);
                            }

                            // Cash is reformatted with the handler's own formatter, so the
                            // grouping matches the figure shown when the screen opened.
                            cash_txt.setText(formatter.format(user_team.getCash()));
                            if (user_team.getCash() < 0) {
                                cash_txt.setTextColor(getResources().getColor(R.color.ball_red));
                            }

                            //Database actions
                            //open database
                            SQLHandler_team DB_team = new SQLHandler_team(getActivity());
                            //set cash
                            DB_team.setCash(user_team.getCash(),team_id);
                            //update expenses
                            DB_team.setUpgradesWeek(DB_team.getUpgradesWeek(team_id) + upgradeTrainingCost,team_id);
                            // The yearly passing spend gets the same cost as the weekly total just
                            // above it, so both counters grow by identical amounts.
                            DB_team.setUpgradesYear(DB_team.getUpgradesYear(team_id) + upgradeTrainingCost,team_id);
                            //close database
                            DB_team.close();
                            //open database
                            SQLHandler_stadium DB_stadium = new SQLHandler_stadium(getActivity());
                            //set upgrade time and training level
                            DB_stadium.setSeasons_passing(user_stadium.getTraining_passing_seasons(), team_id);
                            // Passing level written after its seasons value, both from the
                            // in-memory stadium; the stadium handler is closed right after.
                            DB_stadium.setTraining_passing(user_stadium.getTraining_passing(), team_id);
                            //close database
                            DB_stadium.close();


                        }

                    });
                    // Passing dialog cannot be dismissed by back or outside taps.
                    builder.setCancelable(false);

                    AlertDialog alert = builder.create();
                    alert.show();
                }
            });
        }

        //Training attacking button
        if (user_stadium.getTraining_attacking() == 5) {
            // Attacking: exactly 5 means finished, so no listener is attached and the button is
            // grey.
            bt_upg_atk.setBackground(getResources().getDrawable(R.drawable.bt_disabled));
            bt_upg_atk.setClickable(false);
        } else {
            bt_upg_atk.setBackground(getResources().getDrawable(R.drawable.bt_orange));
            bt_upg_atk.setClickable(true);
            // Attacking handler; like the others it reads the level at click time, not the level
            // seen when the view was built.
            bt_upg_atk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setTitle(getResources().getString(R.string.Info));
                    builder.setMessage(getResources().getString(R.string.training_areyousure));
                    builder.setNegativeButton(getResources().getString(R.string.No), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    });
                    // The Yes handler for attacking performs the purchase; the No handler above
                    // only cancels the dialog.
                    builder.setPositiveButton(getResources().getString(R.string.Yes), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {

                            NumberFormat formatter = NumberFormat.getInstance();
                            formatter.setMaximumFractionDigits(0);
                            formatter.setMinimumFractionDigits(0);

                            //Reduce user cash
                            int upgradeTrainingCost = user_stadium.getUpgradeTrainingCost(user_stadium.getTraining_attacking());
                            // Charge uses the attacking level before
                            // upgradeTrainingInClass_attacking is called, so the price paid is the
                            // current level's price.
                            user_team.setCash(user_team.getCash() - upgradeTrainingCost);

                            //Upgrade training by next level
                            user_stadium.upgradeTrainingInClass_attacking();

                            String fa_star_empty = getString(R.string.font_awesome_empty_stars_icon);
                            String fa_star_full = getString(R.string.font_awesome_full_stars_icon);

                            //Set upgrade seasons
                            seasons_left_atk.setText("5");

                            //Set star rating
                            if (user_stadium.getTraining_attacking() == 1) {
                                // Attacking stars are redrawn from the raised level; any value
                                // outside 1 to 4 shows five full icons.
                                stars_atk.setText(fa_star_full + fa_star_empty + fa_star_empty + fa_star_empty + fa_star_empty);
                            } else if (user_stadium.getTraining_attacking() == 2) {
                                stars_atk.setText(fa_star_full + fa_star_full + fa_star_empty + fa_star_empty + fa_star_empty);

                            } else if (user_stadium.getTraining_attacking() == 3) {
                                stars_atk.setText(fa_star_full + fa_star_full + fa_star_full + fa_star_empty + fa_star_empty);

                            } else if (user_stadium.getTraining_attacking() == 4) {
                                stars_atk.setText(fa_star_full + fa_star_full + fa_star_full + fa_star_full + fa_star_empty);

                            } else {
                                stars_atk.setText(fa_star_full + fa_star_full + fa_star_full + fa_star_full + fa_star_full);
                            }

                            //if not fully upgraded
                            if (user_stadium.getTraining_attacking() < 5) {
                                // The next attacking price, read from the raised level, replaces
                                // the amount just charged.
                                upgCost_atk.setText(formatter.format(user_stadium.getUpgradeTrainingCost(user_stadium.getTraining_attacking())));
                                upgCost_atk.setTextColor(getResources().getColor(R.color.ball_red));
                            } else {
                                upgCost_atk.setText(getResources().getString(R.string.Fullyupgraded));
                                upgCost_atk.setTextColor(getResources().getColor(R.color.accent));
                            }

                            //if fully upgraded
                            if (user_stadium.getTraining_attacking() == 5) {
                                // A new attacking level of exactly 5 disables further clicks on
                                // this button.
                                bt_upg_atk.setBackground(getResources().getDrawable(R.drawable.bt_disabled));
                                bt_upg_atk.setClickable(false);
                            } else {
                                bt_upg_atk.setBackground(getResources().getDrawable(R.drawable.bt_orange));
                                bt_upg_atk.setClickable(true);
                            }
                            // The cash label is refreshed before the database is written, so it
                            // changes even if a later write fails.
                            cash_txt.setText(formatter.format(user_team.getCash()));
                            if (user_team.getCash() < 0) {
                                cash_txt.setTextColor(getResources().getColor(R.color.ball_red));
                            }

                            //Database actions

                             //open database
                            SQLHandler_team DB_team = new SQLHandler_team(getActivity());
                            //set cash
                            DB_team.setCash(user_team.getCash(),team_id);
                            //update expenses
                            DB_team.setUpgradesWeek(DB_team.getUpgradesWeek(team_id) + upgradeTrainingCost,team_id);
                            // The yearly attacking spend is read and increased by the cost in the
                            // same way as the weekly one.
                            DB_team.setUpgradesYear(DB_team.getUpgradesYear(team_id) + upgradeTrainingCost,team_id);
                            //close database
                            DB_team.close();
                            //open database
                            SQLHandler_stadium DB_stadium = new SQLHandler_stadium(getActivity());
                            //set upgrade time and training level
                            DB_stadium.setSeasons_attacking(user_stadium.getTraining_attacking_seasons(), team_id);
                            // Attacking level saved after its seasons count; both values come from
                            // the stadium object after the upgrade call.
                            DB_stadium.setTraining_attacking(user_stadium.getTraining_attacking(), team_id);
                            //close database
                            DB_stadium.close();

                        }

                    });
                    // Attacking dialog is non-cancelable, so only Yes or No closes it.
                    builder.setCancelable(false);

                    AlertDialog alert = builder.create();
                    alert.show();
                }
            });
        }

        //Training skill button
        if (user_stadium.getTraining_skill() == 5) {
            // Skill: exactly 5 greys the button and skips the listener.
            bt_upg_skl.setBackground(getResources().getDrawable(R.drawable.bt_disabled));
            bt_upg_skl.setClickable(false);
        } else {
            bt_upg_skl.setBackground(getResources().getDrawable(R.drawable.bt_orange));
            bt_upg_skl.setClickable(true);
            // The skill handler repeats the purchase sequence using the skill getters, upgrade
            // method and setters.
            bt_upg_skl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setTitle(getResources().getString(R.string.Info));
                    builder.setMessage(getResources().getString(R.string.training_areyousure));
                    builder.setNegativeButton(getResources().getString(R.string.No), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    });
                    // Yes on the skill dialog charges, upgrades, redraws and persists, in that
                    // order.
                    builder.setPositiveButton(getResources().getString(R.string.Yes), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {

                            NumberFormat formatter = NumberFormat.getInstance();
                            formatter.setMaximumFractionDigits(0);
                            formatter.setMinimumFractionDigits(0);

                            //Reduce user cash
                            int upgradeTrainingCost = user_stadium.getUpgradeTrainingCost(user_stadium.getTraining_skill());
                            // The skill cost for the current level is captured first; the later
                            // label refresh calls getUpgradeTrainingCost again with the new level.
                            user_team.setCash(user_team.getCash() - upgradeTrainingCost);

                            //Upgrade training by next level
                            user_stadium.upgradeTrainingInClass_skill();

                            String fa_star_empty = getString(R.string.font_awesome_empty_stars_icon);
                            String fa_star_full = getString(R.string.font_awesome_full_stars_icon);

                            //Set upgrade seasons
                            seasons_left_skl.setText("5");

                            //Set star rating
                            if (user_stadium.getTraining_skill() == 1) {
                                // Skill stars show the number of full icons equal to the new level
                                // for levels 1 to 4.
                                stars_skl.setText(fa_star_full + fa_star_empty + fa_star_empty + fa_star_empty + fa_star_empty);
                            } else if (user_stadium.getTraining_skill() == 2) {
                                stars_skl.setText(fa_star_full + fa_star_full + fa_star_empty + fa_star_empty + fa_star_empty);

                            } else if (user_stadium.getTraining_skill() == 3) {
                                stars_skl.setText(fa_star_full + fa_star_full + fa_star_full + fa_star_empty + fa_star_empty);

                            } else if (user_stadium.getTraining_skill() == 4) {
                                stars_skl.setText(fa_star_full + fa_star_full + fa_star_full + fa_star_full + fa_star_empty);

                            } else {
                                stars_skl.setText(fa_star_full + fa_star_full + fa_star_full + fa_star_full + fa_star_full);
                            }

                            //if not fully upgraded
                            if (user_stadium.getTraining_skill() < 5) {
                                // Skill cost label reprices from the raised level, or shows
                                // Fullyupgraded once it reaches 5 or more.
                                upgCost_skl.setText(formatter.format(user_stadium.getUpgradeTrainingCost(user_stadium.getTraining_skill())));
                                upgCost_skl.setTextColor(getResources().getColor(R.color.ball_red));
                            } else {
                                upgCost_skl.setText(getResources().getString(R.string.Fullyupgraded));
                                upgCost_skl.setTextColor(getResources().getColor(R.color.accent));
                            }

                            //if fully upgraded
                            if (user_stadium.getTraining_skill() == 5) {
                                // A new skill level of exactly 5 greys the button and clears
                                // clickable.
                                bt_upg_skl.setBackground(getResources().getDrawable(R.drawable.bt_disabled));
                                bt_upg_skl.setClickable(false);
                            } else {
                                bt_upg_skl.setBackground(getResources().getDrawable(R.drawable.bt_orange));
                                bt_upg_skl.setClickable(true);
                            }

                            // The cash shown reflects every upgrade made on this screen so far,
                            // since all handlers share user_team.
                            cash_txt.setText(formatter.format(user_team.getCash()));
                            if (user_team.getCash() < 0) {
                                cash_txt.setTextColor(getResources().getColor(R.color.ball_red));
                            }


                             //Database actions
                             //open database
                            SQLHandler_team DB_team = new SQLHandler_team(getActivity());
                            //set cash
                            DB_team.setCash(user_team.getCash(),team_id);
                            //update expenses
                            DB_team.setUpgradesWeek(DB_team.getUpgradesWeek(team_id) + upgradeTrainingCost,team_id);
                            // The yearly skill spend is increased by the same captured cost as the
                            // weekly total.
                            DB_team.setUpgradesYear(DB_team.getUpgradesYear(team_id) + upgradeTrainingCost,team_id);
                            //close database
                            DB_team.close();
                            //open database
                            SQLHandler_stadium DB_stadium = new SQLHandler_stadium(getActivity());
                            //set upgrade time and training level
                            DB_stadium.setSeasons_skill(user_stadium.getTraining_skill_seasons(), team_id);
                            // Skill level saved after its seasons value; the stadium handler is
                            // opened after the team handler has been closed.
                            DB_stadium.setTraining_skill(user_stadium.getTraining_skill(), team_id);
                            //close database
                            DB_stadium.close();

                        }

                    });
                    // Skill dialog cannot be dismissed without choosing Yes or No.
                    builder.setCancelable(false);

                    AlertDialog alert = builder.create();
                    alert.show();
                }
            });
        }

        //Training physical button
        if (user_stadium.getTraining_physical() == 5) {
            // Physical: only exactly 5 disables the button in onCreateView.
            bt_upg_phy.setBackground(getResources().getDrawable(R.drawable.bt_disabled));
            bt_upg_phy.setClickable(false);
        } else {
            bt_upg_phy.setBackground(getResources().getDrawable(R.drawable.bt_orange));
            bt_upg_phy.setClickable(true);
            // Physical handler, following the same confirm-then-purchase flow as the other areas.
            bt_upg_phy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setTitle(getResources().getString(R.string.Info));
                    builder.setMessage(getResources().getString(R.string.training_areyousure));
                    builder.setNegativeButton(getResources().getString(R.string.No), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    });
                    // On Yes the physical area is charged at its current price and then raised
                    // through upgradeTrainingInClass_physical.
                    builder.setPositiveButton(getResources().getString(R.string.Yes), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {

                            NumberFormat formatter = NumberFormat.getInstance();
                            formatter.setMaximumFractionDigits(0);
                            formatter.setMinimumFractionDigits(0);

                            //Reduce user cash
                            int upgradeTrainingCost = user_stadium.getUpgradeTrainingCost(user_stadium.getTraining_physical());
                            // Physical cost captured as an int before the level changes; for
                            // example, 300,000 charged from 500,000 leaves 200,000.
                            user_team.setCash(user_team.getCash() - upgradeTrainingCost);

                            //Upgrade training by next level
                            user_stadium.upgradeTrainingInClass_physical();

                            String fa_star_empty = getString(R.string.font_awesome_empty_stars_icon);
                            String fa_star_full = getString(R.string.font_awesome_full_stars_icon);

                            //Set upgrade seasons
                            seasons_left_phy.setText("5");

                            //Set star rating
                            if (user_stadium.getTraining_physical() == 1) {
                                // Physical stars follow the raised level; a new value of 4 shows
                                // four full and one empty icon.
                                stars_phy.setText(fa_star_full + fa_star_empty + fa_star_empty + fa_star_empty + fa_star_empty);
                            } else if (user_stadium.getTraining_physical() == 2) {
                                stars_phy.setText(fa_star_full + fa_star_full + fa_star_empty + fa_star_empty + fa_star_empty);

                            } else if (user_stadium.getTraining_physical() == 3) {
                                stars_phy.setText(fa_star_full + fa_star_full + fa_star_full + fa_star_empty + fa_star_empty);

                            } else if (user_stadium.getTraining_physical() == 4) {
                                stars_phy.setText(fa_star_full + fa_star_full + fa_star_full + fa_star_full + fa_star_empty);

                            } else {
                                stars_phy.setText(fa_star_full + fa_star_full + fa_star_full + fa_star_full + fa_star_full);
                            }

                            //if not fully upgraded
                            if (user_stadium.getTraining_physical() < 5) {
                                // Physical cost label now shows the price of the step after the
                                // one just bought.
                                upgCost_phy.setText(formatter.format(user_stadium.getUpgradeTrainingCost(user_stadium.getTraining_physical())));
                                upgCost_phy.setTextColor(getResources().getColor(R.color.ball_red));
                            } else {
                                upgCost_phy.setText(getResources().getString(R.string.Fullyupgraded));
                                upgCost_phy.setTextColor(getResources().getColor(R.color.accent));
                            }

                            //if fully upgraded
                            if (user_stadium.getTraining_physical() == 5) {
                                // A physical level of exactly 5 after the upgrade greys the
                                // button.
                                bt_upg_phy.setBackground(getResources().getDrawable(R.drawable.bt_disabled));
                                bt_upg_phy.setClickable(false);
                            } else {
                                bt_upg_phy.setBackground(getResources().getDrawable(R.drawable.bt_orange));
                                bt_upg_phy.setClickable(true);
                            }

                            // Physical purchase refreshes the cash text; a negative result is
                            // shown in ball_red.
                            cash_txt.setText(formatter.format(user_team.getCash()));
                            if (user_team.getCash() < 0) {
                                cash_txt.setTextColor(getResources().getColor(R.color.ball_red));
                            }


                             //Database actions

                             //open database
                            SQLHandler_team DB_team = new SQLHandler_team(getActivity());
                            //set cash
                            DB_team.setCash(user_team.getCash(),team_id);
                            //update expenses
                            DB_team.setUpgradesWeek(DB_team.getUpgradesWeek(team_id) + upgradeTrainingCost,team_id);
                            // The yearly physical spend is fetched, increased and stored in the
                            // same way as the weekly total.
                            DB_team.setUpgradesYear(DB_team.getUpgradesYear(team_id) + upgradeTrainingCost,team_id);
                            //close database
                            DB_team.close();
                            //open database
                            SQLHandler_stadium DB_stadium = new SQLHandler_stadium(getActivity());
                            //set upgrade time and training level
                            DB_stadium.setSeasons_physical(user_stadium.getTraining_physical_seasons(), team_id);
                            // Physical level saved after its seasons value, both taken from the
                            // stadium after the upgrade call.
                            DB_stadium.setTraining_physical(user_stadium.getTraining_physical(), team_id);
                            //close database
                            DB_stadium.close();

                        }

                    });
                    // Physical dialog is non-cancelable.
                    builder.setCancelable(false);

                    AlertDialog alert = builder.create();
                    alert.show();
                }
            });
        }

        //Training pace button
        if (user_stadium.getTraining_pace() == 5) {
            // Pace: a level of exactly 5 gets the disabled look and no listener.
            bt_upg_pace.setBackground(getResources().getDrawable(R.drawable.bt_disabled));
            bt_upg_pace.setClickable(false);
        } else {
            bt_upg_pace.setBackground(getResources().getDrawable(R.drawable.bt_orange));
            bt_upg_pace.setClickable(true);
            // Pace handler, the last of the seven, with the same confirm flow.
            bt_upg_pace.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setTitle(getResources().getString(R.string.Info));
                    builder.setMessage(getResources().getString(R.string.training_areyousure));
                    builder.setNegativeButton(getResources().getString(R.string.No), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    });
                    // Yes on the pace dialog charges the current pace price and raises the pace
                    // level.
                    builder.setPositiveButton(getResources().getString(R.string.Yes), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {

                            NumberFormat formatter = NumberFormat.getInstance();
                            formatter.setMaximumFractionDigits(0);
                            formatter.setMinimumFractionDigits(0);

                            //Reduce user cash
                            int upgradeTrainingCost = user_stadium.getUpgradeTrainingCost(user_stadium.getTraining_pace());
                            // Pace cost read at the old level, so the charge and the spending
                            // counters use the price of the level being left.
                            user_team.setCash(user_team.getCash() - upgradeTrainingCost);

                            //Upgrade training by next level
                            user_stadium.upgradeTrainingInClass_pace();

                            String fa_star_empty = getString(R.string.font_awesome_empty_stars_icon);
                            String fa_star_full = getString(R.string.font_awesome_full_stars_icon);

                            //Set upgrade seasons
                            seasons_left_pace.setText("5");

                            //Set star rating
                            if (user_stadium.getTraining_pace() == 1) {
                                // Pace stars are rebuilt from the raised level; five full icons
                                // show for 5 or any value outside 1 to 4.
                                stars_pace.setText(fa_star_full + fa_star_empty + fa_star_empty + fa_star_empty + fa_star_empty);
                            } else if (user_stadium.getTraining_pace() == 2) {
                                stars_pace.setText(fa_star_full + fa_star_full + fa_star_empty + fa_star_empty + fa_star_empty);

                            } else if (user_stadium.getTraining_pace() == 3) {
                                stars_pace.setText(fa_star_full + fa_star_full + fa_star_full + fa_star_empty + fa_star_empty);

                            } else if (user_stadium.getTraining_pace() == 4) {
                                stars_pace.setText(fa_star_full + fa_star_full + fa_star_full + fa_star_full + fa_star_empty);

                            } else {
                                stars_pace.setText(fa_star_full + fa_star_full + fa_star_full + fa_star_full + fa_star_full);
                            }

                            //if not fully upgraded
                            if (user_stadium.getTraining_pace() < 5) {
                                // Pace cost label is repriced from the new level while it is still
                                // below 5.
                                upgCost_pace.setText(formatter.format(user_stadium.getUpgradeTrainingCost(user_stadium.getTraining_pace())));
                                upgCost_pace.setTextColor(getResources().getColor(R.color.ball_red));
                            } else {
                                upgCost_pace.setText(getResources().getString(R.string.Fullyupgraded));
                                upgCost_pace.setTextColor(getResources().getColor(R.color.accent));
                            }

                            //if fully upgraded
                            if (user_stadium.getTraining_pace() == 5) {
                                // A pace level that has just reached exactly 5 greys the button
                                // and makes it unclickable.
                                bt_upg_pace.setBackground(getResources().getDrawable(R.drawable.bt_disabled));
                                bt_upg_pace.setClickable(false);
                            } else {
                                bt_upg_pace.setBackground(getResources().getDrawable(R.drawable.bt_orange));
                                bt_upg_pace.setClickable(true);
                            }

                            // Pace purchase updates the shared cash label from the in-memory team.
                            cash_txt.setText(formatter.format(user_team.getCash()));
                            if (user_team.getCash() < 0) {
                                cash_txt.setTextColor(getResources().getColor(R.color.ball_red));
                            }


                             //Database actions

                             //open database
                            SQLHandler_team DB_team = new SQLHandler_team(getActivity());
                            //set cash
                            DB_team.setCash(user_team.getCash(),team_id);
                            //update expenses
                            DB_team.setUpgradesWeek(DB_team.getUpgradesWeek(team_id) + upgradeTrainingCost,team_id);
                            // The yearly pace spend grows by the same captured cost as the weekly
                            // total.
                            DB_team.setUpgradesYear(DB_team.getUpgradesYear(team_id) + upgradeTrainingCost,team_id);
                            //close database
                            DB_team.close();
                            //open database
                            SQLHandler_stadium DB_stadium = new SQLHandler_stadium(getActivity());
                            //set upgrade time and training level
                            DB_stadium.setSeasons_pace(user_stadium.getTraining_pace_seasons(), team_id);
                            // Pace level saved after its seasons value; this is the final write of
                            // a pace purchase.
                            DB_stadium.setTraining_pace(user_stadium.getTraining_pace(), team_id);
                            //close database
                            DB_stadium.close();

                        }

                    });
                    // Pace dialog is non-cancelable, like the other six.
                    builder.setCancelable(false);

                    AlertDialog alert = builder.create();
                    // Shown on each tap of the pace button; it is not stored in a field.
                    alert.show();
                }
            });
        }

        // The fully populated view goes back to the framework; the upgrade listeners attached
        // above stay with it and keep using the shared models.
        return rootView;


    }
}
