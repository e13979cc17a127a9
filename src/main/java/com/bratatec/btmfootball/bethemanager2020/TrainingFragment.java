/*
 * Builds a screen for one team's seven training areas and lets the user buy a level-up for any of
 * them. onCreateView reads the team id from the fragment arguments, loads a ManagerProfile through
 * StadiumDatabase2 and a Team through TeamDatabase, fills every row from those two objects and
 * attaches a confirm dialog to each row that can still be bought. The two loaded objects live in
 * fields shared by all seven handlers, so a purchase in one row lowers the cash that the next
 * purchase in any row starts from. Each confirmed purchase first changes the in-memory objects,
 * then redraws its own row and the cash label, and last writes cash, the spending totals and the
 * area's timer and level to the two databases.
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
 * Screen for seven club areas. Each row shows a star level, the remaining seasons, the next
 * upgrade cost and a button to buy the upgrade. Buying deducts the fee from the team's cash and
 * persists the new state to TeamDatabase and StadiumDatabase2.
 */
public class TrainingFragment extends Fragment {

    /**
     * Each area has a group of four views: a star label drawn with the icon font, a seasons label,
     * a cost label and an upgrade button. The seven groups are filled the same way in
     * onCreateView, and after that each group is changed only by its own confirm handler.
     */
    protected TextView starsGk;
    protected TextView seasonsGk;
    protected TextView costGk;
    protected Button upgradeGkButton;
    /**
     * Defending group; its cost label is filled after the passing one at start, but the order has
     * no effect because each row reads only its own level.
     */
    protected TextView starsDef;
    protected TextView seasonsDef;
    protected TextView costDef;
    protected Button upgradeDefButton;
    protected TextView starsPass;
    protected TextView seasonsPass;
    protected TextView costPass;
    protected Button upgradePassButton;
    protected TextView starsAtk;
    protected TextView seasonsAtk;
    protected TextView costAtk;
    protected Button upgradeAtkButton;
    protected TextView starsSkl;
    protected TextView seasonsSkl;
    protected TextView costSkl;
    protected Button upgradeSklButton;
    protected TextView starsPhy;
    protected TextView seasonsPhy;
    protected TextView costPhy;
    protected Button upgradePhyButton;
    protected TextView starsPace;
    protected TextView seasonsPace;
    protected TextView costPace;
    protected Button upgradePaceButton;
    /**
     * The one view shared by all rows; every confirmed purchase rewrites it from budget, whichever
     * row was bought.
     */
    protected TextView cashText;
    /**
     * Loaded once in onCreateView and then kept in memory for the fragment's life. Each handler
     * lowers its cash and saves that value, so the stored cash follows this object and is never
     * re-read from TeamDatabase on this screen.
     */
    private Team budget;
    /**
     * Holds a level and a timer per area. The handlers call its upgrade methods and then read the
     * new level and timer back, both to redraw the row and to decide what is stored.
     */
    private ManagerProfile training;

    /**
     * Returns a fragment with no arguments. onCreateView calls getArguments().getInt("team_id"),
     * and getArguments() returns null when setArguments was never called, so the caller has to
     * attach a Bundle holding team_id before the view is created.
     */
    public static TrainingFragment newInstance() {
        return new TrainingFragment();
    }

    /**
     * Loads the data, binds the layout, then fills the rows in passes: seasons, costs, cash,
     * stars, and last the buttons with their listeners, before returning the inflated view.
     * Listeners are attached only here and only to rows whose level is not exactly 5 at this
     * moment; they capture teamId and use the two shared fields.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        Typeface icon_font = Typeface.createFromAsset(getActivity().getAssets(), "fontawesome-webfont.ttf");

        // Default-locale formatter with no fraction digits, used for seasons, costs and cash
        // alike. In an English locale 1250000 prints as "1,250,000"; a fractional value would be
        // rounded to a whole number instead of showing decimals.
        NumberFormat myFormat = NumberFormat.getInstance();
        myFormat.setMaximumFractionDigits(0);
        myFormat.setMinimumFractionDigits(0);

        // Bundle.getInt returns 0 when the key is absent, so a missing team_id does not fail here;
        // both lookups below and every later database write then use id 0.
        int teamId = getArguments().getInt("team_id");

        // Each helper is opened, read once and closed straight away. Everything after this works
        // on the loaded objects until a confirmed purchase opens the databases again.
        StadiumDatabase2 statsDb = new StadiumDatabase2(getActivity());
        training = statsDb.getStadium(teamId);
        statsDb.close();

        // The Team row for the same id supplies the cash; it is kept in budget so the handlers can
        // subtract fees without another read.
        TeamDatabase team_db = new TeamDatabase(getActivity());
        budget = team_db.getTeam(teamId);
        team_db.close();

        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself; attaching here as well would add it twice.
        View v = inflater.inflate(
                R.layout.fragment_training_training_frag,
                container, false);

        // Each lookup assumes the id exists in fragment_training_training_frag; a missing id would
        // surface as a NullPointerException on the first use of that field below.
        starsGk = v.findViewById(R.id.training_stars_gk);
        seasonsGk = v.findViewById(R.id.training_remaining_seasons_gk);
        costGk = v.findViewById(R.id.training_cost_gk);
        upgradeGkButton = v.findViewById(R.id.bt_upg_gk);
        starsDef = v.findViewById(R.id.training_stars_def);
        seasonsDef = v.findViewById(R.id.training_remaining_seasons_def);
        costDef = v.findViewById(R.id.training_cost_def);
        upgradeDefButton = v.findViewById(R.id.bt_upg_def);
        starsPass = v.findViewById(R.id.training_stars_pass);
        seasonsPass = v.findViewById(R.id.training_remaining_seasons_pass);
        costPass = v.findViewById(R.id.training_cost_pass);
        upgradePassButton = v.findViewById(R.id.bt_upg_pass);
        starsAtk = v.findViewById(R.id.training_stars_atk);
        seasonsAtk = v.findViewById(R.id.training_remaining_seasons_atk);
        costAtk = v.findViewById(R.id.training_cost_atk);
        upgradeAtkButton = v.findViewById(R.id.bt_upg_atk);
        starsSkl = v.findViewById(R.id.training_stars_skl);
        seasonsSkl = v.findViewById(R.id.training_remaining_seasons_skl);
        costSkl = v.findViewById(R.id.training_cost_skl);
        upgradeSklButton = v.findViewById(R.id.bt_upg_skl);
        starsPhy = v.findViewById(R.id.training_stars_phy);
        seasonsPhy = v.findViewById(R.id.training_remaining_seasons_phy);
        costPhy = v.findViewById(R.id.training_cost_phy);
        upgradePhyButton = v.findViewById(R.id.bt_upg_phy);
        starsPace = v.findViewById(R.id.training_stars_pace);
        seasonsPace = v.findViewById(R.id.training_remaining_seasons_pace);
        costPace = v.findViewById(R.id.training_cost_pace);
        upgradePaceButton = v.findViewById(R.id.bt_upg_pace);
        // Bound last, but it is the only label every purchase handler updates, not just the one
        // for its own row.
        cashText = v.findViewById(R.id.training_cash);

        // Each seasons label shows the stored timer as a whole number, for example a timer of 3
        // prints "3". These values come straight from training and are not checked against any
        // range.
        seasonsGk.setText(myFormat.format(training.getGoalkeepingTimer()));
        seasonsDef.setText(myFormat.format(training.getDefendingTimer()));
        seasonsPass.setText(myFormat.format(training.getPassingTimer()));
        seasonsAtk.setText(myFormat.format(training.getAttackingTimer()));
        seasonsSkl.setText(myFormat.format(training.getSkillTimer()));
        seasonsPhy.setText(myFormat.format(training.getPhysicalTimer()));
        seasonsPace.setText(myFormat.format(training.getPaceTimer()));

        // A level below 5 counts as buyable, so the label shows the price of the next step
        // computed from the current level, in red; 5 or above shows the fully upgraded text in the
        // accent colour. Example: at level 2 the label shows getTrainingUpgradeCost(2), which is
        // exactly what a purchase from level 2 charges.
        if (training.getGoalkeepingLevel() < 5) {
            costGk.setText(myFormat.format(training.getTrainingUpgradeCost(
                    training.getGoalkeepingLevel())));
            costGk.setTextColor(getResources().getColor(R.color.ball_red));
        } else {
            costGk.setText(getResources().getString(R.string.Fullyupgraded));
            costGk.setTextColor(getResources().getColor(R.color.accent));
        }
        // Passing is checked before defending here; the order is only visual setup, since each
        // block reads and writes its own row.
        if (training.getPassingLevel() < 5) {
            costPass.setText(myFormat.format(training.getTrainingUpgradeCost(
                    training.getPassingLevel())));
            costPass.setTextColor(getResources().getColor(R.color.ball_red));
        } else {
            costPass.setText(getResources().getString(R.string.Fullyupgraded));
            costPass.setTextColor(getResources().getColor(R.color.accent));
        }
        if (training.getDefendingLevel() < 5) {
            costDef.setText(myFormat.format(training.getTrainingUpgradeCost(
                    training.getDefendingLevel())));
            costDef.setTextColor(getResources().getColor(R.color.ball_red));
        } else {
            costDef.setText(getResources().getString(R.string.Fullyupgraded));
            costDef.setTextColor(getResources().getColor(R.color.accent));
        }
        if (training.getAttackingLevel() < 5) {
            costAtk.setText(myFormat.format(training.getTrainingUpgradeCost(
                    training.getAttackingLevel())));
            costAtk.setTextColor(getResources().getColor(R.color.ball_red));
        } else {
            costAtk.setText(getResources().getString(R.string.Fullyupgraded));
            costAtk.setTextColor(getResources().getColor(R.color.accent));
        }
        if (training.getSkillLevel() < 5) {
            costSkl.setText(myFormat.format(training.getTrainingUpgradeCost(
                    training.getSkillLevel())));
            costSkl.setTextColor(getResources().getColor(R.color.ball_red));
        } else {
            costSkl.setText(getResources().getString(R.string.Fullyupgraded));
            costSkl.setTextColor(getResources().getColor(R.color.accent));
        }
        if (training.getPhysicalLevel() < 5) {
            costPhy.setText(myFormat.format(training.getTrainingUpgradeCost(
                    training.getPhysicalLevel())));
            costPhy.setTextColor(getResources().getColor(R.color.ball_red));
        } else {
            costPhy.setText(getResources().getString(R.string.Fullyupgraded));
            costPhy.setTextColor(getResources().getColor(R.color.accent));
        }
        if (training.getPaceLevel() < 5) {
            costPace.setText(myFormat.format(training.getTrainingUpgradeCost(
                    training.getPaceLevel())));
            costPace.setTextColor(getResources().getColor(R.color.ball_red));
        } else {
            costPace.setText(getResources().getString(R.string.Fullyupgraded));
            costPace.setTextColor(getResources().getColor(R.color.accent));
        }

        // The cash label is red only when cash is below zero; exactly 0 and any positive amount
        // are drawn in the green colour.
        cashText.setText(myFormat.format(budget.getCash()));
        if (budget.getCash() < 0) {
            cashText.setTextColor(getResources().getColor(R.color.ball_red));
        } else {
            cashText.setTextColor(getResources().getColor(R.color.moneygreen));
        }

        // Only the seven star labels get the icon font; the seasons, cost and cash labels keep the
        // layout's font, so the star strings render as glyphs only in these views.
        starsGk.setTypeface(icon_font);
        starsDef.setTypeface(icon_font);
        starsPass.setTypeface(icon_font);
        starsAtk.setTypeface(icon_font);
        starsSkl.setTypeface(icon_font);
        starsPhy.setTypeface(icon_font);
        starsPace.setTypeface(icon_font);

        // The two star strings are resolved once and reused for all seven rows; every row is built
        // from exactly five of them.
        String emptyStar = getString(R.string.font_awesome_empty_stars_icon);
        String fullStar = getString(R.string.font_awesome_full_stars_icon);
        // Levels 1 to 4 map to that many full stars followed by empty ones, so level 3 gives full,
        // full, full, empty, empty. Every other value, including 0, negatives and anything above
        // 5, falls into the last branch and shows five full stars.
        if (training.getGoalkeepingLevel() == 1) {
            starsGk.setText(fullStar + emptyStar + emptyStar + emptyStar + emptyStar);
        } else if (training.getGoalkeepingLevel() == 2) {
            starsGk.setText(fullStar + fullStar + emptyStar + emptyStar + emptyStar);
        } else if (training.getGoalkeepingLevel() == 3) {
            starsGk.setText(fullStar + fullStar + fullStar + emptyStar + emptyStar);
        } else if (training.getGoalkeepingLevel() == 4) {
            starsGk.setText(fullStar + fullStar + fullStar + fullStar + emptyStar);
        } else {
            starsGk.setText(fullStar + fullStar + fullStar + fullStar + fullStar);
        }
        // Same mapping for defending: level 2 gives two full stars then three empty ones.
        if (training.getDefendingLevel() == 1) {
            starsDef.setText(fullStar + emptyStar + emptyStar + emptyStar + emptyStar);
        } else if (training.getDefendingLevel() == 2) {
            starsDef.setText(fullStar + fullStar + emptyStar + emptyStar + emptyStar);
        } else if (training.getDefendingLevel() == 3) {
            starsDef.setText(fullStar + fullStar + fullStar + emptyStar + emptyStar);
        } else if (training.getDefendingLevel() == 4) {
            starsDef.setText(fullStar + fullStar + fullStar + fullStar + emptyStar);
        } else {
            starsDef.setText(fullStar + fullStar + fullStar + fullStar + fullStar);
        }
        // Same mapping for passing; level 4 leaves only the last star empty.
        if (training.getPassingLevel() == 1) {
            starsPass.setText(fullStar + emptyStar + emptyStar + emptyStar + emptyStar);
        } else if (training.getPassingLevel() == 2) {
            starsPass.setText(fullStar + fullStar + emptyStar + emptyStar + emptyStar);
        } else if (training.getPassingLevel() == 3) {
            starsPass.setText(fullStar + fullStar + fullStar + emptyStar + emptyStar);
        } else if (training.getPassingLevel() == 4) {
            starsPass.setText(fullStar + fullStar + fullStar + fullStar + emptyStar);
        } else {
            starsPass.setText(fullStar + fullStar + fullStar + fullStar + fullStar);
        }
        // Same mapping for attacking; a level of 1 shows a single full star.
        if (training.getAttackingLevel() == 1) {
            starsAtk.setText(fullStar + emptyStar + emptyStar + emptyStar + emptyStar);
        } else if (training.getAttackingLevel() == 2) {
            starsAtk.setText(fullStar + fullStar + emptyStar + emptyStar + emptyStar);
        } else if (training.getAttackingLevel() == 3) {
            starsAtk.setText(fullStar + fullStar + fullStar + emptyStar + emptyStar);
        } else if (training.getAttackingLevel() == 4) {
            starsAtk.setText(fullStar + fullStar + fullStar + fullStar + emptyStar);
        } else {
            starsAtk.setText(fullStar + fullStar + fullStar + fullStar + fullStar);
        }
        // Same mapping for skill; because the last branch is a plain else, a level of 0 also shows
        // five full stars.
        if (training.getSkillLevel() == 1) {
            starsSkl.setText(fullStar + emptyStar + emptyStar + emptyStar + emptyStar);
        } else if (training.getSkillLevel() == 2) {
            starsSkl.setText(fullStar + fullStar + emptyStar + emptyStar + emptyStar);
        } else if (training.getSkillLevel() == 3) {
            starsSkl.setText(fullStar + fullStar + fullStar + emptyStar + emptyStar);
        } else if (training.getSkillLevel() == 4) {
            starsSkl.setText(fullStar + fullStar + fullStar + fullStar + emptyStar);
        } else {
            starsSkl.setText(fullStar + fullStar + fullStar + fullStar + fullStar);
        }
        // Same mapping for physical; level 5 and above share the five-full-star branch.
        if (training.getPhysicalLevel() == 1) {
            starsPhy.setText(fullStar + emptyStar + emptyStar + emptyStar + emptyStar);
        } else if (training.getPhysicalLevel() == 2) {
            starsPhy.setText(fullStar + fullStar + emptyStar + emptyStar + emptyStar);
        } else if (training.getPhysicalLevel() == 3) {
            starsPhy.setText(fullStar + fullStar + fullStar + emptyStar + emptyStar);
        } else if (training.getPhysicalLevel() == 4) {
            starsPhy.setText(fullStar + fullStar + fullStar + fullStar + emptyStar);
        } else {
            starsPhy.setText(fullStar + fullStar + fullStar + fullStar + fullStar);
        }
        // Same mapping for pace, the last of the seven rows.
        if (training.getPaceLevel() == 1) {
            starsPace.setText(fullStar + emptyStar + emptyStar + emptyStar + emptyStar);
        } else if (training.getPaceLevel() == 2) {
            starsPace.setText(fullStar + fullStar + emptyStar + emptyStar + emptyStar);
        } else if (training.getPaceLevel() == 3) {
            starsPace.setText(fullStar + fullStar + fullStar + emptyStar + emptyStar);
        } else if (training.getPaceLevel() == 4) {
            starsPace.setText(fullStar + fullStar + fullStar + fullStar + emptyStar);
        } else {
            starsPace.setText(fullStar + fullStar + fullStar + fullStar + fullStar);
        }

        // Goalkeeping upgrade button handling
        if (training.getGoalkeepingLevel() == 5) {
            // A row at exactly 5 gets the disabled background and no listener at all, so it stays
            // inert for the life of this view; nothing on this screen lowers a level to make it
            // buyable again.
            upgradeGkButton.setBackground(getResources().getDrawable(R.drawable.bt_disabled));
            upgradeGkButton.setClickable(false);
        } else {
            // Any level other than 5, including values above 5, gets the orange background and a
            // listener. The cost label uses below 5 instead, so the two checks agree for every
            // level up to 5.
            upgradeGkButton.setBackground(getResources().getDrawable(R.drawable.bt_orange));
            upgradeGkButton.setClickable(true);
            // A tap only opens a confirm dialog; nothing is charged or stored until Yes is
            // pressed, and every tap builds a fresh dialog from scratch.
            upgradeGkButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setTitle(getResources().getString(R.string.Info));
                    builder.setMessage(getResources().getString(R.string.training_areyousure));
                    // No only cancels the dialog; training, budget and both databases stay as they
                    // were.
                    builder.setNegativeButton(getResources().getString(R.string.No), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    });
                    // Runs the whole purchase on the UI thread in a fixed order: charge budget,
                    // upgrade training, redraw the row and cash label, then write to TeamDatabase
                    // and StadiumDatabase2. There is no check that cash covers the fee, so cash
                    // 300 and a fee of 500 leave -200, which the cash label then shows in red.
                    builder.setPositiveButton(getResources().getString(R.string.Yes), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // A new formatter with the same settings as in onCreateView, so
                            // numbers redrawn here match the ones drawn when the screen opened.
                            NumberFormat myFormat = NumberFormat.getInstance();
                            myFormat.setMaximumFractionDigits(0);
                            myFormat.setMinimumFractionDigits(0);
                            // The fee is read before upgradeGoalkeeping() on purpose. getTrainingUpgradeCost
                            // takes the current level, so reading it after the upgrade would
                            // charge the price of the next step instead. The same fee is used for
                            // the cash deduction and for both upgrade totals below.
                            int fee = training.getTrainingUpgradeCost(training.getGoalkeepingLevel());
                            // Update team object
                            budget.setCash((budget.getCash() - fee));
                            // Update training object
                            training.upgradeGoalkeeping();
                            // The same two glyph strings as at start, looked up again from
                            // resources inside the handler.
                            String emptyStar = getString(R.string.font_awesome_empty_stars_icon);
                            String fullStar = getString(R.string.font_awesome_full_stars_icon);
                            // The label is set to a fixed "5" rather than read back from training.
                            // The value stored below comes from getGoalkeepingTimer(), so the screen
                            // and the database agree only while upgradeGoalkeeping() leaves that
                            // timer at 5.
                            seasonsGk.setText("5");
                            // The stars are redrawn from the level after upgradeGoalkeeping(), so
                            // going from 3 to 4 turns the fourth star full.
                            if (training.getGoalkeepingLevel() == 1) {
                                starsGk.setText(fullStar + emptyStar + emptyStar + emptyStar + emptyStar);
                            } else if (training.getGoalkeepingLevel() == 2) {
                                starsGk.setText(fullStar + fullStar + emptyStar + emptyStar + emptyStar);
                            } else if (training.getGoalkeepingLevel() == 3) {
                                starsGk.setText(fullStar + fullStar + fullStar + emptyStar + emptyStar);
                            } else if (training.getGoalkeepingLevel() == 4) {
                                starsGk.setText(fullStar + fullStar + fullStar + fullStar + emptyStar);
                            } else {
                                starsGk.setText(fullStar + fullStar + fullStar + fullStar + fullStar);
                            }
                            // The cost label now shows the price for the new level, meaning the
                            // next purchase, not the one just paid; once the level reaches 5 it
                            // switches to the fully upgraded text.
                            if (training.getGoalkeepingLevel() < 5) {
                                costGk.setText(myFormat.format(training.getTrainingUpgradeCost(
                                        training.getGoalkeepingLevel())));
                                costGk.setTextColor(getResources().getColor(R.color.ball_red));
                            } else {
                                costGk.setText(getResources().getString(R.string.Fullyupgraded));
                                costGk.setTextColor(getResources().getColor(R.color.accent));
                            }
                            // When the level reaches 5 the button turns grey and non-clickable;
                            // the listener stays attached, but setClickable(false) stops touch
                            // clicks from reaching it. Below 5 it stays orange and active for
                            // another purchase.
                            if (training.getGoalkeepingLevel() == 5) {
                                upgradeGkButton.setBackground(getResources().getDrawable(R.drawable.bt_disabled));
                                upgradeGkButton.setClickable(false);
                            } else {
                                upgradeGkButton.setBackground(getResources().getDrawable(R.drawable.bt_orange));
                                upgradeGkButton.setClickable(true);
                            }
                            // Only the red case is handled here; when the new cash is zero or more
                            // the label keeps the colour it already had.
                            cashText.setText(myFormat.format(budget.getCash()));
                            if (budget.getCash() < 0) {
                                cashText.setTextColor(getResources().getColor(R.color.ball_red));
                            }
                            // Finance related stuff
                            TeamDatabase budget_db = new TeamDatabase(getActivity());
                            // Cash is saved from the in-memory budget, while the two spending
                            // totals are read from the stored row and raised by the same fee. For
                            // example a stored week total of 2,000 and a fee of 500 are saved as
                            // 2,500, and the year total grows by 500 as well.
                            budget_db.setCash(budget.getCash(), teamId);
                            budget_db.setUpgradeWeek(budget_db.getUpgradeWeek(teamId) + fee, teamId);
                            budget_db.setUpgradeYear(budget_db.getUpgradeYear(teamId) + fee, teamId);
                            budget_db.close();
                            // The timer and level written here are read from training after the
                            // upgrade, so the stored row matches what the screen now shows.
                            StadiumDatabase2 stats_db = new StadiumDatabase2(getActivity());
                            stats_db.setTrainingGoalkeepingSeasons(training.getGoalkeepingTimer(), teamId);
                            stats_db.setTrainingGoalkeeping(training.getGoalkeepingLevel(), teamId);
                            stats_db.close();
                        }
                    });

                    // With setCancelable(false) the back key and taps outside the dialog do not
                    // close it, so only Yes or No can end it.
                    builder.setCancelable(false);
                    AlertDialog dialog = builder.create();
                    dialog.show();
                }
            });
        }
        // Defending upgrade button handling
        if (training.getDefendingLevel() == 5) {
            // Same rule as goalkeeping: exactly 5 gives a grey button with no listener.
            upgradeDefButton.setBackground(getResources().getDrawable(R.drawable.bt_disabled));
            upgradeDefButton.setClickable(false);
        } else {
            upgradeDefButton.setBackground(getResources().getDrawable(R.drawable.bt_orange));
            upgradeDefButton.setClickable(true);
            // This listener reads the shared training and budget fields when it runs, so it sees
            // cash already lowered by any earlier purchase in another row.
            upgradeDefButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setTitle(getResources().getString(R.string.Info));
                    builder.setMessage(getResources().getString(R.string.training_areyousure));
                    builder.setNegativeButton(getResources().getString(R.string.No), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    });
                    // Same sequence as the goalkeeping Yes handler, applied to the defending row
                    // and columns.
                    builder.setPositiveButton(getResources().getString(R.string.Yes), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            NumberFormat myFormat = NumberFormat.getInstance();
                            myFormat.setMaximumFractionDigits(0);
                            myFormat.setMinimumFractionDigits(0);
                            // Same order as the goalkeeping handler: the fee for the current
                            // defending level is taken before upgradeDefending() raises the
                            // level.
                            int fee = training.getTrainingUpgradeCost(training.getDefendingLevel());
                            // Update team object
                            budget.setCash((budget.getCash() - fee));
                            // Update training object
                            training.upgradeDefending();
                            String emptyStar = getString(R.string.font_awesome_empty_stars_icon);
                            String fullStar = getString(R.string.font_awesome_full_stars_icon);
                            // Fixed "5" as in the goalkeeping handler; it matches the stored
                            // defending timer only while upgradeDefending() leaves it at 5.
                            seasonsDef.setText("5");
                            // Redrawn from the level after upgradeDefending(); buying from 4 fills
                            // the fifth star.
                            if (training.getDefendingLevel() == 1) {
                                starsDef.setText(fullStar + emptyStar + emptyStar + emptyStar + emptyStar);
                            } else if (training.getDefendingLevel() == 2) {
                                starsDef.setText(fullStar + fullStar + emptyStar + emptyStar + emptyStar);
                            } else if (training.getDefendingLevel() == 3) {
                                starsDef.setText(fullStar + fullStar + fullStar + emptyStar + emptyStar);
                            } else if (training.getDefendingLevel() == 4) {
                                starsDef.setText(fullStar + fullStar + fullStar + fullStar + emptyStar);
                            } else {
                                starsDef.setText(fullStar + fullStar + fullStar + fullStar + fullStar);
                            }
                            // Example: a purchase from level 1 charged getTrainingUpgradeCost(1),
                            // and this label now shows getTrainingUpgradeCost(2) for the next
                            // step.
                            if (training.getDefendingLevel() < 5) {
                                costDef.setText(myFormat.format(training.getTrainingUpgradeCost(
                                        training.getDefendingLevel())));
                                costDef.setTextColor(getResources().getColor(R.color.ball_red));
                            } else {
                                costDef.setText(getResources().getString(R.string.Fullyupgraded));
                                costDef.setTextColor(getResources().getColor(R.color.accent));
                            }
                            // Reaching 5 greys out and disables the button in place; it is not
                            // detached or hidden.
                            if (training.getDefendingLevel() == 5) {
                                upgradeDefButton.setBackground(getResources().getDrawable(R.drawable.bt_disabled));
                                upgradeDefButton.setClickable(false);
                            } else {
                                upgradeDefButton.setBackground(getResources().getDrawable(R.drawable.bt_orange));
                                upgradeDefButton.setClickable(true);
                            }
                            // The label is rewritten from budget, so it also reflects any earlier
                            // purchases in other rows.
                            cashText.setText(myFormat.format(budget.getCash()));
                            if (budget.getCash() < 0) {
                                cashText.setTextColor(getResources().getColor(R.color.ball_red));
                            }
                            // Finance related stuff
                            TeamDatabase budget_db = new TeamDatabase(getActivity());
                            // As in the goalkeeping handler, cash comes from the in-memory budget and
                            // the fee is added to the stored week and year totals.
                            budget_db.setCash(budget.getCash(), teamId);
                            // Both totals are read from the database row for teamId and written
                            // back, each increased by the fee exactly once per confirmed purchase.
                            budget_db.setUpgradeWeek(budget_db.getUpgradeWeek(teamId) + fee, teamId);
                            budget_db.setUpgradeYear(budget_db.getUpgradeYear(teamId) + fee, teamId);
                            budget_db.close();
                            StadiumDatabase2 stats_db = new StadiumDatabase2(getActivity());
                            // The defending timer and level are written from training after the
                            // upgrade, so the stored row matches the screen.
                            stats_db.setTrainingDefendingSeasons(training.getDefendingTimer(), teamId);
                            stats_db.setTrainingDefending(training.getDefendingLevel(), teamId);
                            stats_db.close();
                        }
                    });

                    // Only Yes or No can close this dialog, as in every row.
                    builder.setCancelable(false);
                    AlertDialog dialog = builder.create();
                    dialog.show();
                }
            });
        }
        // Passing upgrade button handling
        if (training.getPassingLevel() == 5) {
            // Exactly 5 at start means a grey passing button with no listener.
            upgradePassButton.setBackground(getResources().getDrawable(R.drawable.bt_disabled));
            upgradePassButton.setClickable(false);
        } else {
            upgradePassButton.setBackground(getResources().getDrawable(R.drawable.bt_orange));
            upgradePassButton.setClickable(true);
            // Attached only when passing is below or above 5; the dialog text and buttons are the
            // same for every row.
            upgradePassButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setTitle(getResources().getString(R.string.Info));
                    builder.setMessage(getResources().getString(R.string.training_areyousure));
                    builder.setNegativeButton(getResources().getString(R.string.No), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    });
                    // Passing version of the purchase: charge, upgrade, redraw, then save cash,
                    // totals, timer and level.
                    builder.setPositiveButton(getResources().getString(R.string.Yes), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            NumberFormat myFormat = NumberFormat.getInstance();
                            myFormat.setMaximumFractionDigits(0);
                            myFormat.setMinimumFractionDigits(0);
                            // Same order as the goalkeeping handler: the fee for the current passing
                            // level is taken before upgradePassing() raises the level.
                            int fee = training.getTrainingUpgradeCost(training.getPassingLevel());
                            // Update team object
                            budget.setCash((budget.getCash() - fee));
                            // Update training object
                            training.upgradePassing();
                            String emptyStar = getString(R.string.font_awesome_empty_stars_icon);
                            String fullStar = getString(R.string.font_awesome_full_stars_icon);
                            // Fixed "5" as in the goalkeeping handler; it matches the stored passing
                            // timer only while upgradePassing() leaves it at 5.
                            seasonsPass.setText("5");
                            // Redrawn from the level after upgradePassing(); from 2 the third star
                            // turns full.
                            if (training.getPassingLevel() == 1) {
                                starsPass.setText(fullStar + emptyStar + emptyStar + emptyStar + emptyStar);
                            } else if (training.getPassingLevel() == 2) {
                                starsPass.setText(fullStar + fullStar + emptyStar + emptyStar + emptyStar);
                            } else if (training.getPassingLevel() == 3) {
                                starsPass.setText(fullStar + fullStar + fullStar + emptyStar + emptyStar);
                            } else if (training.getPassingLevel() == 4) {
                                starsPass.setText(fullStar + fullStar + fullStar + fullStar + emptyStar);
                            } else {
                                starsPass.setText(fullStar + fullStar + fullStar + fullStar + fullStar);
                            }
                            // After the purchase the label shows the next step's price, or the
                            // fully upgraded text once passing is 5 or more.
                            if (training.getPassingLevel() < 5) {
                                costPass.setText(myFormat.format(training.getTrainingUpgradeCost(
                                        training.getPassingLevel())));
                                costPass.setTextColor(getResources().getColor(R.color.ball_red));
                            } else {
                                costPass.setText(getResources().getString(R.string.Fullyupgraded));
                                costPass.setTextColor(getResources().getColor(R.color.accent));
                            }
                            // The exact-5 check here matches the one that decided at start whether
                            // this row got a listener.
                            if (training.getPassingLevel() == 5) {
                                upgradePassButton.setBackground(getResources().getDrawable(R.drawable.bt_disabled));
                                upgradePassButton.setClickable(false);
                            } else {
                                upgradePassButton.setBackground(getResources().getDrawable(R.drawable.bt_orange));
                                upgradePassButton.setClickable(true);
                            }
                            // Red only when cash is now below zero; otherwise the previous colour
                            // remains.
                            cashText.setText(myFormat.format(budget.getCash()));
                            if (budget.getCash() < 0) {
                                cashText.setTextColor(getResources().getColor(R.color.ball_red));
                            }
                            // Finance related stuff
                            TeamDatabase budget_db = new TeamDatabase(getActivity());
                            // As in the goalkeeping handler, cash comes from the in-memory budget and
                            // the fee is added to the stored week and year totals.
                            budget_db.setCash(budget.getCash(), teamId);
                            // Week and year totals each gain the same fee that was taken from
                            // cash, so cash and totals move by the same amount.
                            budget_db.setUpgradeWeek(budget_db.getUpgradeWeek(teamId) + fee, teamId);
                            budget_db.setUpgradeYear(budget_db.getUpgradeYear(teamId) + fee, teamId);
                            budget_db.close();
                            StadiumDatabase2 stats_db = new StadiumDatabase2(getActivity());
                            // The passing timer and level are written from training after the
                            // upgrade, so the stored row matches the screen.
                            stats_db.setTrainingPassingSeasons(training.getPassingTimer(), teamId);
                            stats_db.setTrainingPassing(training.getPassingLevel(), teamId);
                            stats_db.close();
                        }
                    });

                    // Cancel is disabled so the dialog ends only through Yes or No.
                    builder.setCancelable(false);
                    AlertDialog dialog = builder.create();
                    dialog.show();
                }
            });
        }
        // Attacking upgrade button handling
        if (training.getAttackingLevel() == 5) {
            // A grey, listener-less attacking button when the level is exactly 5.
            upgradeAtkButton.setBackground(getResources().getDrawable(R.drawable.bt_disabled));
            upgradeAtkButton.setClickable(false);
        } else {
            upgradeAtkButton.setBackground(getResources().getDrawable(R.drawable.bt_orange));
            upgradeAtkButton.setClickable(true);
            // Like the other rows, this handler uses the shared budget, so cash shown here already
            // includes fees paid in any row.
            upgradeAtkButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setTitle(getResources().getString(R.string.Info));
                    builder.setMessage(getResources().getString(R.string.training_areyousure));
                    builder.setNegativeButton(getResources().getString(R.string.No), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    });
                    // Attacking version of the purchase sequence.
                    builder.setPositiveButton(getResources().getString(R.string.Yes), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            NumberFormat myFormat = NumberFormat.getInstance();
                            myFormat.setMaximumFractionDigits(0);
                            myFormat.setMinimumFractionDigits(0);
                            // Same order as the goalkeeping handler: the fee for the current
                            // attacking level is taken before upgradeAttacking() raises the
                            // level.
                            int fee = training.getTrainingUpgradeCost(training.getAttackingLevel());
                            // Update team object
                            budget.setCash((budget.getCash() - fee));
                            // Update training object
                            training.upgradeAttacking();
                            String emptyStar = getString(R.string.font_awesome_empty_stars_icon);
                            String fullStar = getString(R.string.font_awesome_full_stars_icon);
                            // Fixed "5" as in the goalkeeping handler; it matches the stored
                            // attacking timer only while upgradeAttacking() leaves it at 5.
                            seasonsAtk.setText("5");
                            // Redrawn from the level after upgradeAttacking(); from 1 the second
                            // star turns full.
                            if (training.getAttackingLevel() == 1) {
                                starsAtk.setText(fullStar + emptyStar + emptyStar + emptyStar + emptyStar);
                            } else if (training.getAttackingLevel() == 2) {
                                starsAtk.setText(fullStar + fullStar + emptyStar + emptyStar + emptyStar);
                            } else if (training.getAttackingLevel() == 3) {
                                starsAtk.setText(fullStar + fullStar + fullStar + emptyStar + emptyStar);
                            } else if (training.getAttackingLevel() == 4) {
                                starsAtk.setText(fullStar + fullStar + fullStar + fullStar + emptyStar);
                            } else {
                                starsAtk.setText(fullStar + fullStar + fullStar + fullStar + fullStar);
                            }
                            // The next price is computed from the new attacking level, so this
                            // label always shows what the following purchase would charge.
                            if (training.getAttackingLevel() < 5) {
                                costAtk.setText(myFormat.format(training.getTrainingUpgradeCost(
                                        training.getAttackingLevel())));
                                costAtk.setTextColor(getResources().getColor(R.color.ball_red));
                            } else {
                                costAtk.setText(getResources().getString(R.string.Fullyupgraded));
                                costAtk.setTextColor(getResources().getColor(R.color.accent));
                            }
                            // At 5 the button is greyed and made non-clickable without removing
                            // its listener.
                            if (training.getAttackingLevel() == 5) {
                                upgradeAtkButton.setBackground(getResources().getDrawable(R.drawable.bt_disabled));
                                upgradeAtkButton.setClickable(false);
                            } else {
                                upgradeAtkButton.setBackground(getResources().getDrawable(R.drawable.bt_orange));
                                upgradeAtkButton.setClickable(true);
                            }
                            // The cash label shows the amount after this fee, formatted with no
                            // decimals.
                            cashText.setText(myFormat.format(budget.getCash()));
                            if (budget.getCash() < 0) {
                                cashText.setTextColor(getResources().getColor(R.color.ball_red));
                            }
                            // Finance related stuff
                            TeamDatabase budget_db = new TeamDatabase(getActivity());
                            // As in the goalkeeping handler, cash comes from the in-memory budget and
                            // the fee is added to the stored week and year totals.
                            budget_db.setCash(budget.getCash(), teamId);
                            // The stored totals are read back from TeamDatabase, not from budget,
                            // before the fee is added.
                            budget_db.setUpgradeWeek(budget_db.getUpgradeWeek(teamId) + fee, teamId);
                            budget_db.setUpgradeYear(budget_db.getUpgradeYear(teamId) + fee, teamId);
                            budget_db.close();
                            StadiumDatabase2 stats_db = new StadiumDatabase2(getActivity());
                            // The attacking timer and level are written from training after the
                            // upgrade, so the stored row matches the screen.
                            stats_db.setTrainingAttackingSeasons(training.getAttackingTimer(), teamId);
                            stats_db.setTrainingAttacking(training.getAttackingLevel(), teamId);
                            stats_db.close();
                        }
                    });

                    // As in every row, only Yes or No ends the dialog.
                    builder.setCancelable(false);
                    AlertDialog dialog = builder.create();
                    dialog.show();
                }
            });
        }
        // Skill upgrade button handling
        if (training.getSkillLevel() == 5) {
            // A grey skill button without a listener when the level is exactly 5.
            upgradeSklButton.setBackground(getResources().getDrawable(R.drawable.bt_disabled));
            upgradeSklButton.setClickable(false);
        } else {
            upgradeSklButton.setBackground(getResources().getDrawable(R.drawable.bt_orange));
            upgradeSklButton.setClickable(true);
            // Skill purchases go through the same confirm dialog as the other six areas.
            upgradeSklButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setTitle(getResources().getString(R.string.Info));
                    builder.setMessage(getResources().getString(R.string.training_areyousure));
                    builder.setNegativeButton(getResources().getString(R.string.No), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    });
                    // Skill version of the purchase sequence.
                    builder.setPositiveButton(getResources().getString(R.string.Yes), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            NumberFormat myFormat = NumberFormat.getInstance();
                            myFormat.setMaximumFractionDigits(0);
                            myFormat.setMinimumFractionDigits(0);
                            // Same order as the goalkeeping handler: the fee for the current skill
                            // level is taken before upgradeSkill() raises the level.
                            int fee = training.getTrainingUpgradeCost(training.getSkillLevel());
                            // Update team object
                            budget.setCash((budget.getCash() - fee));
                            // Update training object
                            training.upgradeSkill();
                            String emptyStar = getString(R.string.font_awesome_empty_stars_icon);
                            String fullStar = getString(R.string.font_awesome_full_stars_icon);
                            // Fixed "5" as in the goalkeeping handler; it matches the stored skill
                            // timer only while upgradeSkill() leaves it at 5.
                            seasonsSkl.setText("5");
                            // Redrawn from the level after upgradeSkill(); from 3 the fourth star
                            // turns full.
                            if (training.getSkillLevel() == 1) {
                                starsSkl.setText(fullStar + emptyStar + emptyStar + emptyStar + emptyStar);
                            } else if (training.getSkillLevel() == 2) {
                                starsSkl.setText(fullStar + fullStar + emptyStar + emptyStar + emptyStar);
                            } else if (training.getSkillLevel() == 3) {
                                starsSkl.setText(fullStar + fullStar + fullStar + emptyStar + emptyStar);
                            } else if (training.getSkillLevel() == 4) {
                                starsSkl.setText(fullStar + fullStar + fullStar + fullStar + emptyStar);
                            } else {
                                starsSkl.setText(fullStar + fullStar + fullStar + fullStar + fullStar);
                            }
                            // The label moves to the next step's price, or to the fully upgraded
                            // text from level 5 on.
                            if (training.getSkillLevel() < 5) {
                                costSkl.setText(myFormat.format(training.getTrainingUpgradeCost(
                                        training.getSkillLevel())));
                                costSkl.setTextColor(getResources().getColor(R.color.ball_red));
                            } else {
                                costSkl.setText(getResources().getString(R.string.Fullyupgraded));
                                costSkl.setTextColor(getResources().getColor(R.color.accent));
                            }
                            // A skill level that reaches 5 leaves the button grey and
                            // non-clickable for the rest of this view.
                            if (training.getSkillLevel() == 5) {
                                upgradeSklButton.setBackground(getResources().getDrawable(R.drawable.bt_disabled));
                                upgradeSklButton.setClickable(false);
                            } else {
                                upgradeSklButton.setBackground(getResources().getDrawable(R.drawable.bt_orange));
                                upgradeSklButton.setClickable(true);
                            }
                            // Red is applied only when cash is below zero after the fee.
                            cashText.setText(myFormat.format(budget.getCash()));
                            if (budget.getCash() < 0) {
                                cashText.setTextColor(getResources().getColor(R.color.ball_red));
                            }
                            // Finance related stuff
                            TeamDatabase budget_db = new TeamDatabase(getActivity());
                            // As in the goalkeeping handler, cash comes from the in-memory budget and
                            // the fee is added to the stored week and year totals.
                            budget_db.setCash(budget.getCash(), teamId);
                            // The fee is added once to the stored week total and once to the
                            // stored year total.
                            budget_db.setUpgradeWeek(budget_db.getUpgradeWeek(teamId) + fee, teamId);
                            budget_db.setUpgradeYear(budget_db.getUpgradeYear(teamId) + fee, teamId);
                            budget_db.close();
                            StadiumDatabase2 stats_db = new StadiumDatabase2(getActivity());
                            // The skill timer and level are written from training after the
                            // upgrade, so the stored row matches the screen.
                            stats_db.setTrainingSkillSeasons(training.getSkillTimer(), teamId);
                            stats_db.setTrainingSkill(training.getSkillLevel(), teamId);
                            stats_db.close();
                        }
                    });
                    // Back key and outside taps do not close this dialog.
                    builder.setCancelable(false);
                    AlertDialog dialog = builder.create();
                    dialog.show();
                }
            });
        }
        // Physical upgrade button handling
        if (training.getPhysicalLevel() == 5) {
            // A grey physical button without a listener when the level is exactly 5.
            upgradePhyButton.setBackground(getResources().getDrawable(R.drawable.bt_disabled));
            upgradePhyButton.setClickable(false);
        } else {
            upgradePhyButton.setBackground(getResources().getDrawable(R.drawable.bt_orange));
            upgradePhyButton.setClickable(true);
            // Physical purchases use the same confirm dialog and shared fields as the other rows.
            upgradePhyButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setTitle(getResources().getString(R.string.Info));
                    builder.setMessage(getResources().getString(R.string.training_areyousure));
                    builder.setNegativeButton(getResources().getString(R.string.No), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    });
                    // Physical version of the purchase sequence.
                    builder.setPositiveButton(getResources().getString(R.string.Yes), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            NumberFormat myFormat = NumberFormat.getInstance();
                            myFormat.setMaximumFractionDigits(0);
                            myFormat.setMinimumFractionDigits(0);
                            // Same order as the goalkeeping handler: the fee for the current physical
                            // level is taken before upgradePhysical() raises the level.
                            int fee = training.getTrainingUpgradeCost(training.getPhysicalLevel());
                            // Update team object
                            budget.setCash((budget.getCash() - fee));
                            // Update training object
                            training.upgradePhysical();
                            String emptyStar = getString(R.string.font_awesome_empty_stars_icon);
                            String fullStar = getString(R.string.font_awesome_full_stars_icon);
                            // Fixed "5" as in the goalkeeping handler; it matches the stored physical
                            // timer only while upgradePhysical() leaves it at 5.
                            seasonsPhy.setText("5");
                            // Redrawn from the level after upgradePhysical(); from 4 the row
                            // becomes five full stars.
                            if (training.getPhysicalLevel() == 1) {
                                starsPhy.setText(fullStar + emptyStar + emptyStar + emptyStar + emptyStar);
                            } else if (training.getPhysicalLevel() == 2) {
                                starsPhy.setText(fullStar + fullStar + emptyStar + emptyStar + emptyStar);
                            } else if (training.getPhysicalLevel() == 3) {
                                starsPhy.setText(fullStar + fullStar + fullStar + emptyStar + emptyStar);
                            } else if (training.getPhysicalLevel() == 4) {
                                starsPhy.setText(fullStar + fullStar + fullStar + fullStar + emptyStar);
                            } else {
                                starsPhy.setText(fullStar + fullStar + fullStar + fullStar + fullStar);
                            }
                            // The label shows the price for the new physical level, or the fully
                            // upgraded text at 5 or above.
                            if (training.getPhysicalLevel() < 5) {
                                costPhy.setText(myFormat.format(training.getTrainingUpgradeCost(
                                        training.getPhysicalLevel())));
                                costPhy.setTextColor(getResources().getColor(R.color.ball_red));
                            } else {
                                costPhy.setText(getResources().getString(R.string.Fullyupgraded));
                                costPhy.setTextColor(getResources().getColor(R.color.accent));
                            }
                            // At 5 the button is greyed out and stops taking touch clicks.
                            if (training.getPhysicalLevel() == 5) {
                                upgradePhyButton.setBackground(getResources().getDrawable(R.drawable.bt_disabled));
                                upgradePhyButton.setClickable(false);
                            } else {
                                upgradePhyButton.setBackground(getResources().getDrawable(R.drawable.bt_orange));
                                upgradePhyButton.setClickable(true);
                            }
                            // The cash label is redrawn from the in-memory budget after this fee.
                            cashText.setText(myFormat.format(budget.getCash()));
                            if (budget.getCash() < 0) {
                                cashText.setTextColor(getResources().getColor(R.color.ball_red));
                            }
                            // Finance related stuff
                            TeamDatabase budget_db = new TeamDatabase(getActivity());
                            // As in the goalkeeping handler, cash comes from the in-memory budget and
                            // the fee is added to the stored week and year totals.
                            budget_db.setCash(budget.getCash(), teamId);
                            // Both spending totals grow by this purchase's fee, read from and
                            // written back to the stored row.
                            budget_db.setUpgradeWeek(budget_db.getUpgradeWeek(teamId) + fee, teamId);
                            budget_db.setUpgradeYear(budget_db.getUpgradeYear(teamId) + fee, teamId);
                            budget_db.close();
                            StadiumDatabase2 stats_db = new StadiumDatabase2(getActivity());
                            // The physical timer and level are written from training after the
                            // upgrade, so the stored row matches the screen.
                            stats_db.setTrainingPhysicalSeasons(training.getPhysicalTimer(), teamId);
                            stats_db.setTrainingPhysical(training.getPhysicalLevel(), teamId);
                            stats_db.close();
                        }
                    });
                    // Only Yes or No can close this dialog.
                    builder.setCancelable(false);
                    AlertDialog dialog = builder.create();
                    dialog.show();
                }
            });
        }

        // Pace upgrade button handling
        if (training.getPaceLevel() == 5) {
            // A grey pace button without a listener when the level is exactly 5.
            upgradePaceButton.setBackground(getResources().getDrawable(R.drawable.bt_disabled));
            upgradePaceButton.setClickable(false);
        } else {
            upgradePaceButton.setBackground(getResources().getDrawable(R.drawable.bt_orange));
            upgradePaceButton.setClickable(true);
            // The last of the seven rows; its listener uses the same shared training and budget
            // fields as the others.
            upgradePaceButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setTitle(getResources().getString(R.string.Info));
                    builder.setMessage(getResources().getString(R.string.training_areyousure));
                    builder.setNegativeButton(getResources().getString(R.string.No), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    });
                    // Pace version of the purchase sequence.
                    builder.setPositiveButton(getResources().getString(R.string.Yes), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            NumberFormat myFormat = NumberFormat.getInstance();
                            myFormat.setMaximumFractionDigits(0);
                            myFormat.setMinimumFractionDigits(0);
                            // Same order as the goalkeeping handler: the fee for the current
                            // pace level is taken before upgradePace() raises the level.
                            int fee = training.getTrainingUpgradeCost(training.getPaceLevel());
                            // Update team object
                            budget.setCash((budget.getCash() - fee));
                            // Update training object
                            training.upgradePace();
                            String emptyStar = getString(R.string.font_awesome_empty_stars_icon);
                            String fullStar = getString(R.string.font_awesome_full_stars_icon);
                            // Fixed "5" as in the goalkeeping handler; it matches the stored
                            // pace timer only while upgradePace() leaves it at 5.
                            seasonsPace.setText("5");

                            // Redrawn from the level after upgradePace(); from 2 the third star
                            // turns full.
                            if (training.getPaceLevel() == 1) {
                                starsPace.setText(fullStar + emptyStar + emptyStar + emptyStar + emptyStar);
                            } else if (training.getPaceLevel() == 2) {
                                starsPace.setText(fullStar + fullStar + emptyStar + emptyStar + emptyStar);
                            } else if (training.getPaceLevel() == 3) {
                                starsPace.setText(fullStar + fullStar + fullStar + emptyStar + emptyStar);
                            } else if (training.getPaceLevel() == 4) {
                                starsPace.setText(fullStar + fullStar + fullStar + fullStar + emptyStar);
                            } else {
                                starsPace.setText(fullStar + fullStar + fullStar + fullStar + fullStar);
                            }

                            // The cost label shows the next pace step's price, or the fully
                            // upgraded text once the level is 5 or more.
                            if (training.getPaceLevel() < 5) {
                                costPace.setText(myFormat.format(training.getTrainingUpgradeCost(
                                        training.getPaceLevel())));
                                costPace.setTextColor(getResources().getColor(R.color.ball_red));
                            } else {
                                costPace.setText(getResources().getString(R.string.Fullyupgraded));
                                costPace.setTextColor(getResources().getColor(R.color.accent));
                            }

                            // Reaching 5 greys out the button and makes it non-clickable in place.
                            if (training.getPaceLevel() == 5) {
                                upgradePaceButton.setBackground(getResources().getDrawable(R.drawable.bt_disabled));
                                upgradePaceButton.setClickable(false);
                            } else {
                                upgradePaceButton.setBackground(getResources().getDrawable(R.drawable.bt_orange));
                                upgradePaceButton.setClickable(true);
                            }

                            // Red is set only when cash is below zero; otherwise the existing
                            // colour is left.
                            cashText.setText(myFormat.format(budget.getCash()));
                            if (budget.getCash() < 0) {
                                cashText.setTextColor(getResources().getColor(R.color.ball_red));
                            }

                            // Finance related stuff
                            TeamDatabase budget_db = new TeamDatabase(getActivity());
                            // As in the goalkeeping handler, cash comes from the in-memory budget and
                            // the fee is added to the stored week and year totals.
                            budget_db.setCash(budget.getCash(), teamId);
                            // The same fee goes into the stored week and year totals, each read
                            // back before adding.
                            budget_db.setUpgradeWeek(budget_db.getUpgradeWeek(teamId) + fee, teamId);
                            budget_db.setUpgradeYear(budget_db.getUpgradeYear(teamId) + fee, teamId);
                            budget_db.close();
                            StadiumDatabase2 stats_db = new StadiumDatabase2(getActivity());
                            // The pace timer and level are written from training after the
                            // upgrade, so the stored row matches the screen.
                            stats_db.setTrainingPaceSeasons(training.getPaceTimer(), teamId);
                            stats_db.setTrainingPace(training.getPaceLevel(), teamId);
                            stats_db.close();
                        }
                    });
                    // Cancel is disabled, so this dialog closes only through Yes or No.
                    builder.setCancelable(false);
                    AlertDialog dialog = builder.create();
                    dialog.show();
                }
            });
        }
        // The view is returned with all seven rows filled and the listeners in place; later
        // changes happen only through the confirm handlers.
        return v;
    }
}
