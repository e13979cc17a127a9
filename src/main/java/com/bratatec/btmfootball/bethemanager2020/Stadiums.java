/*
 * Shows one club's stadium figures and lets the club whose id matches getPlayerId() buy capacity
 * or comfort upgrades. onCreate reads the club id and division from the launching Intent, loads
 * stadiums and teams from StadiumDatabase2 and TeamDatabase, and sorts both by id so that a club's
 * records sit at index userId-1. It then calls updateViews to fill every label and set up both
 * buttons. A button click opens a Yes/No dialog, and Yes runs an apply method that writes cash,
 * maintenance and the new stadium level to the databases, reloads and re-sorts both lists, and
 * redraws. The navigation drawer lists stadiums by name; picking one switches userId and division
 * and redraws.
 */
package com.bratatec.btmfootball.bethemanager2020;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.DrawerBuilder;
import com.mikepenz.materialdrawer.model.DividerDrawerItem;
import com.mikepenz.materialdrawer.model.PrimaryDrawerItem;
import com.mikepenz.materialdrawer.model.SectionDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class Stadiums extends AppCompatActivity implements View.OnClickListener {

    /**
     * Bound once in onCreate and rewritten by each updateViews call; none of them is read back,
     * they only display values.
     */
    protected TextView title;
    protected TextView location;
    protected TextView capacity;
    protected TextView avgAttendance;
    protected TextView percentFull;
    protected TextView ticketPriceTitle, ticketPrice;
    protected TextView comfort, avgMaintenance, avgAttendRecord, minAttendRecord;
    protected TextView expansionSeats, expansionCost, ticketPriceIncrease, comfortCost, cash;
    protected Button capacityButton, comfortButton;
    private Toolbar toolbar;

    /**
     * Id of the club being shown, used everywhere as index userId-1 into stadiums and clubs, so it
     * must be 1 or more and no larger than the list sizes. It starts from the Intent and changes
     * when a drawer item is picked.
     */
    private int userId;
    /**
     * Comes from the Intent at first and from the picked club's getDivision() after a drawer pick;
     * updateViews uses it for the ticket-price title and getDivisionSeats.
     */
    private int division;
    /**
     * Loaded from getSeason() in onCreate; updateViews reads it only to decide whether the record
     * average attendance is shown or replaced by "-".
     */
    private int totalTeams;
    /**
     * Loaded from getPlayerId() in onCreate; updateViews shows the upgrade buttons and the cash
     * figures only while this equals userId.
     */
    private int currentUserRank;
    /**
     * Sorted by getId() in onCreate, so index userId-1 is the stadium with that id.
     */
    private ArrayList<ManagerProfile> stadiums;
    /**
     * Same stadium data sorted case-insensitively by name; it only feeds the drawer, so its order
     * never affects userId-1 lookups.
     */
    private ArrayList<ManagerProfile> stadiumsByName;
    /**
     * Team rows sorted by id like stadiums, so clubs.get(userId-1) is the club paired with
     * stadiums.get(userId-1).
     */
    private ArrayList<Team> clubs;


    /**
     * Asks before spending on a comfort upgrade; only the Yes button calls applyComfortUpgrade, so
     * nothing is written to the databases until the user confirms.
     */
    private void confirmComfortUpgrade() {
        final NumberFormat formatter = NumberFormat.getInstance();
        formatter.setMaximumFractionDigits(1);
        formatter.setMinimumFractionDigits(1);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(this.getResources().getString(R.string.Info));
        // The message is built from two string resources with the current stadium's name placed
        // between them.
        builder.setMessage(this.getResources().getString(R.string.Stadium_areyousure_0) + stadiums.get(userId-1).getName() + this.getResources().getString(R.string.Stadium_areyousure_1));
        builder.setNegativeButton(getResources().getString(R.string.No), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                //Action for "Cancel".
                dialog.cancel();
            }
        });

        builder.setPositiveButton(getResources().getString(R.string.Yes), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // Runs the database writes and redraw first; the dialog is dismissed afterwards.
                applyComfortUpgrade();

                dialog.cancel();
            }
        });
        // With cancelable false, the back key and touches outside do not close the dialog, so it
        // ends only through Yes or No.
        builder.setCancelable(false);
        final AlertDialog alert = builder.create();

        alert.show();
    }


    /**
     * Asks before spending on a capacity upgrade. The message quotes computeExpansionSeats(), the
     * same figure applyCapacityUpgrade adds to capacity.
     */
    private void confirmCapacityUpgrade(){
        final NumberFormat formatter = NumberFormat.getInstance();
        formatter.setMaximumFractionDigits(1);
        formatter.setMinimumFractionDigits(1);

        AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
        builder1.setTitle(this.getResources().getString(R.string.Info));
        // The seat count is concatenated as a raw int, without the NumberFormat grouping that
        // updateViews uses for the same figure.
        builder1.setMessage(this.getResources().getString(R.string.Stadium_areyousure_2) + stadiums.get(userId-1).getName() + this.getResources().getString(R.string.Stadium_areyousure_3) + stadiums.get(userId-1).computeExpansionSeats() + this.getResources().getString(R.string.Stadium_areyousure_4));
        builder1.setNegativeButton(getResources().getString(R.string.No), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                //Action for "Cancel".
                dialog.cancel();
            }
        });

        builder1.setPositiveButton(getResources().getString(R.string.Yes), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // Everything the upgrade needs is read inside applyCapacityUpgrade at click time,
                // so it uses the stadium that userId points at when Yes is pressed.
                applyCapacityUpgrade();

                dialog.cancel();
            }
        });
        builder1.setCancelable(false);
        final AlertDialog alert1 = builder1.create();

        alert1.show();
    }

    /**
     * Must run after the toolbar field is bound at the end of onCreate, since it passes that field
     * to setSupportActionBar.
     */
    private void setupToolbar() {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();

        // getSupportActionBar can return null; in that case the menu icon and title settings are
        // skipped but the toolbar text is still cleared.
        if (actionBar != null) {
            //home as up indicator (burger menu)
            actionBar.setHomeAsUpIndicator(R.drawable.ic_menu_24dp);

            //home as up button
            actionBar.setDisplayHomeAsUpEnabled(true);

            // The screen's own title label shows the stadium name, so the action bar title is
            // hidden and the toolbar title and subtitle are blanked.
            actionBar.setDisplayShowTitleEnabled(false);
        }

        toolbar.setTitle("");
        toolbar.setSubtitle("");
    }

    /**
     * Every value is read from the current lists before any write, because the lists are replaced
     * by fresh database reads partway through.
     */
    private void applyCapacityUpgrade() {
        int stadiumId = stadiums.get(userId-1).getId();
        int currentCapacity = stadiums.get(userId-1).getCapacity();
        // computeExpansionCost() is the price here. updateViews compares cash against the same
        // value before enabling the button.
        int cost = stadiums.get(userId-1).computeExpansionCost();
        int maintenanceWeek = stadiums.get(userId-1).getMaintenanceWeek();
        int maintenanceSeason = stadiums.get(userId-1).getMaintenanceSeason();
        int capacityLevel = stadiums.get(userId-1).getCapacityLevel();
        // Cash is a long while cost is an int, so cash - cost is computed as a long before it is
        // stored.
        long cash = clubs.get(userId-1).getCash();

        //Update total cash available
        TeamDatabase db = new TeamDatabase(this);
        // The stadium id is passed where TeamDatabase expects the team's id, so this relies on a
        // stadium and its club sharing one id.
        db.setCash(cash - cost,stadiumId);
        // clubs is reloaded here unsorted; sortById at the end restores id order before
        // updateViews indexes it.
        this.clubs = db.getAllTeams();

        // The cost is added to both getMaintenanceWeek() and getMaintenanceSeason() totals.
        db.setUpgradeWeek(maintenanceWeek + cost, stadiumId);
        db.setUpgradeYear(maintenanceSeason + cost, stadiumId);
        db.close();

        StadiumDatabase2 ps = new StadiumDatabase2(this);
        // computeExpansionSeats() is read from the stadium as loaded before the upgrade. Its
        // result is therefore based on the current level, not the new one.
        ps.setCapacity(currentCapacity + stadiums.get(userId-1).computeExpansionSeats(), stadiumId);
        // The level goes up by one per purchase; updateViews stops offering the capacity upgrade
        // once the level reaches 10.
        ps.setLevel(capacityLevel + 1, stadiumId);
        // Both lists are replaced from the database, so stadiumsByName loses its name ordering
        // here; the drawer items built in onCreate are not rebuilt and keep their own names and
        // ids.
        stadiums = ps.getAllStadiums();
        stadiumsByName = ps.getAllStadiums();
        ps.close();
        // Must run before updateViews, otherwise userId-1 could point at a different stadium or
        // club in the freshly loaded lists.
        sortById();

        updateViews();
    }

    /**
     * Sorts stadiums and clubs by id, as onCreate does, so index userId-1 matches that id.
     */
    private void sortById() {
        // Comparators subtract ids, giving ascending id order; with ids 1 to n and no gaps, the id
        // k ends up at index k-1.
        Collections.sort(stadiums, new Comparator<ManagerProfile>() {
            @Override
            public int compare(ManagerProfile o1, ManagerProfile o2) {
                return (o1.getId() - o2.getId());
            }
        });
        Collections.sort(clubs, new Comparator<Team>() {
            @Override
            public int compare(Team o1, Team o2) {
                return (o1.getId() - o2.getId());
            }
        });
    }

    /**
     * Buys one comfort level. It follows the same steps as applyCapacityUpgrade, but the price is
     * getComfortUpgradeCost() and only the level changes, not capacity.
     */
    private void applyComfortUpgrade() {
        // All values are captured before the writes below replace stadiums and clubs.
        int stadiumId = stadiums.get(userId-1).getId();
        int cost = stadiums.get(userId-1).getComfortUpgradeCost();
        int maintenanceWeek = stadiums.get(userId-1).getMaintenanceWeek();
        int maintenanceSeason = stadiums.get(userId-1).getMaintenanceSeason();
        int comfortLevel = stadiums.get(userId-1).getComfort();
        long cash = clubs.get(userId-1).getCash();

        //Update total cash available
        TeamDatabase db = new TeamDatabase(this);
        // As in applyCapacityUpgrade, the stadium id stands for the team id when cash and
        // maintenance totals are written.
        db.setCash(cash - cost,stadiumId);
        this.clubs = db.getAllTeams();

        // The comfort price is added to both maintenance totals in the same way as a capacity
        // purchase.
        db.setUpgradeWeek(maintenanceWeek + cost, stadiumId);
        db.setUpgradeYear(maintenanceSeason + cost, stadiumId);
        db.close();

        StadiumDatabase2 ps = new StadiumDatabase2(this);
        // updateViews draws the comfort level as stars and stops offering upgrades at 5.
        ps.setComfort(comfortLevel + 1, stadiumId);
        // Reload and sort in the same order as the capacity path so updateViews reads the new
        // comfort level and cash at userId-1.
        stadiums = ps.getAllStadiums();
        stadiumsByName = ps.getAllStadiums();
        ps.close();
        sortById();

        updateViews();
    }

    @Override
    public void onClick(View view) {
        // Views are compared by identity; the two checks are independent, and a click on any other
        // view does nothing.
        if(view == this.comfortButton){
            confirmComfortUpgrade();
        }

        // updateViews makes this button non-clickable when the upgrade is unaffordable or maxed,
        // so this branch only runs when a purchase is offered.
        if(view == this.capacityButton){
            confirmCapacityUpgrade();

        }


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); //portrait only
        // The layout must be inflated here, before the findViewById calls below, or they would
        // return null.
        setContentView(R.layout.activity_stadiums);



        title = (TextView)findViewById(R.id.paymentdiv_title);
        location = (TextView)findViewById(R.id.stadium_location);
        capacity = (TextView)findViewById(R.id.stadium_capacity);
        avgAttendance = (TextView)findViewById(R.id.stadium_avgattend);
        percentFull = (TextView)findViewById(R.id.stadium_percent_full);
        ticketPriceTitle = (TextView)findViewById(R.id.stadium_title_ticket_price);
        ticketPrice = (TextView)findViewById(R.id.stadium_ticket_price);
        comfort = (TextView)findViewById(R.id.stadium_comfort);
        avgMaintenance = (TextView)findViewById(R.id.stadium_avg_maintenance);
        avgAttendRecord = (TextView)findViewById(R.id.stadium_avg_attend_record);
        minAttendRecord = (TextView)findViewById(R.id.stadium_min_attend_record);
        expansionSeats = (TextView)findViewById(R.id.stadium_expansion_seats);
        expansionCost = (TextView)findViewById(R.id.stadium_expansion_cost);
        ticketPriceIncrease = (TextView)findViewById(R.id.stadium_ticket_price_increase);
        comfortCost = (TextView)findViewById(R.id.stadium_comfort_cost);
        cash = (TextView)findViewById(R.id.stadium_cash);
        capacityButton = (Button)findViewById(R.id.bt_upg_capacity);
        comfortButton = (Button)findViewById(R.id.bt_upg_comfort);

        // The activity is the listener for both buttons; onClick tells them apart by reference.
        capacityButton.setOnClickListener(this);
        comfortButton.setOnClickListener(this);


        Intent myIntent = getIntent(); // gets the previously created intent
        userId = myIntent.getIntExtra("id_user", 0); // Club Id of the current logged user (0 if the extra is missing)
        // Defaults to 0 when the extra is missing, in which case getDivisionSeats falls back to 20
        // and the title shows division 0.
        division = myIntent.getIntExtra("div_user", 0);

        //Database PlayerStats
        StadiumDatabase2 dbClubSquadInfo = new StadiumDatabase2(this);
        // Stadiums come from one getAllStadiums call and stadiumsByName from another, so that one
        // can be sorted by id and the other by name.
        this.stadiums = dbClubSquadInfo.getAllStadiums();
        this.stadiumsByName = dbClubSquadInfo.getAllStadiums();

        dbClubSquadInfo.close();

        //Database Player
        TeamDatabase dbClubs = new TeamDatabase(this);
        this.clubs = dbClubs.getAllTeams();
        dbClubs.close();

        //Get season info
        InfoDatabaseHelper dbSeasonInfo = new InfoDatabaseHelper(this);
        // Despite the field name, this value comes from getSeason(); updateViews only checks
        // whether it is at most 1.
        totalTeams = dbSeasonInfo.getSeason();
        currentUserRank = dbSeasonInfo.getPlayerId();
        dbSeasonInfo.close();


        // Sort db structures by StadiumId
        Comparator<ManagerProfile> compareById = new Comparator<ManagerProfile>() {
            @Override
            public int compare(ManagerProfile o1, ManagerProfile o2) {
                return (o1.getId() - o2.getId());
            }
        };

        // Sort db structures by TeamId
        Comparator<Team> compareByTeamId = new Comparator<Team>() {
            @Override
            public int compare(Team o1, Team o2) {
                return (o1.getId() - o2.getId());
            }
        };
        // Sort db structures by name
        Comparator<ManagerProfile> compareByName = new Comparator<ManagerProfile>() {
            @Override
            public int compare(ManagerProfile o1, ManagerProfile o2) {
                // Both names are upper-cased before comparing, so order ignores case: "arena"
                // sorts before "Bowl".
                return o1.getName().toUpperCase().compareTo(o2.getName().toUpperCase());
            }
        };
        Collections.sort(this.stadiums, compareById);
        Collections.sort(this.clubs, compareByTeamId);
        Collections.sort(this.stadiumsByName, compareByName);

        // Called before the drawer is built, so the labels are filled for the Intent's club even
        // before any drawer pick.
        updateViews();
        //navigation drawer
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setupToolbar();

        // The drawer is attached to this activity's toolbar, which supplies the menu icon set in
        // setupToolbar.
        DrawerBuilder drawerBuilder = new DrawerBuilder();
        drawerBuilder.withActivity(Stadiums.this);
        drawerBuilder.withToolbar(toolbar);

        //add the items we want to use with our Drawer
        drawerBuilder.addDrawerItems(
                new SectionDrawerItem().withName(getResources().getString(R.string.CHOOSEASTADIUM)),
                new DividerDrawerItem(),
                new PrimaryDrawerItem().withName(stadiumsByName.get(0).getName()).withIdentifier(stadiumsByName.get(0).getId()),
                new PrimaryDrawerItem().withName(stadiumsByName.get(1).getName()).withIdentifier(stadiumsByName.get(1).getId()),
                new PrimaryDrawerItem().withName(stadiumsByName.get(2).getName()).withIdentifier(stadiumsByName.get(2).getId()),
                new PrimaryDrawerItem().withName(stadiumsByName.get(3).getName()).withIdentifier(stadiumsByName.get(3).getId()),
                new PrimaryDrawerItem().withName(stadiumsByName.get(4).getName()).withIdentifier(stadiumsByName.get(4).getId()),
                new PrimaryDrawerItem().withName(stadiumsByName.get(5).getName()).withIdentifier(stadiumsByName.get(5).getId()),
                new PrimaryDrawerItem().withName(stadiumsByName.get(6).getName()).withIdentifier(stadiumsByName.get(6).getId()),
                new PrimaryDrawerItem().withName(stadiumsByName.get(7).getName()).withIdentifier(stadiumsByName.get(7).getId()),
                new PrimaryDrawerItem().withName(stadiumsByName.get(8).getName()).withIdentifier(stadiumsByName.get(8).getId()),
                new PrimaryDrawerItem().withName(stadiumsByName.get(9).getName()).withIdentifier(stadiumsByName.get(9).getId()),
                new PrimaryDrawerItem().withName(stadiumsByName.get(10).getName()).withIdentifier(stadiumsByName.get(10).getId()),
                new PrimaryDrawerItem().withName(stadiumsByName.get(11).getName()).withIdentifier(stadiumsByName.get(11).getId()),
                new PrimaryDrawerItem().withName(stadiumsByName.get(12).getName()).withIdentifier(stadiumsByName.get(12).getId()),
                new PrimaryDrawerItem().withName(stadiumsByName.get(13).getName()).withIdentifier(stadiumsByName.get(13).getId()),
                new PrimaryDrawerItem().withName(stadiumsByName.get(14).getName()).withIdentifier(stadiumsByName.get(14).getId()),
                new PrimaryDrawerItem().withName(stadiumsByName.get(15).getName()).withIdentifier(stadiumsByName.get(15).getId()),
                new PrimaryDrawerItem().withName(stadiumsByName.get(16).getName()).withIdentifier(stadiumsByName.get(16).getId()),
                new PrimaryDrawerItem().withName(stadiumsByName.get(17).getName()).withIdentifier(stadiumsByName.get(17).getId()),
                new PrimaryDrawerItem().withName(stadiumsByName.get(18).getName()).withIdentifier(stadiumsByName.get(18).getId()),
                new PrimaryDrawerItem().withName(stadiumsByName.get(19).getName()).withIdentifier(stadiumsByName.get(19).getId()),
                new PrimaryDrawerItem().withName(stadiumsByName.get(20).getName()).withIdentifier(stadiumsByName.get(20).getId()),
                new PrimaryDrawerItem().withName(stadiumsByName.get(21).getName()).withIdentifier(stadiumsByName.get(21).getId()),
                new PrimaryDrawerItem().withName(stadiumsByName.get(22).getName()).withIdentifier(stadiumsByName.get(22).getId()),
                new PrimaryDrawerItem().withName(stadiumsByName.get(23).getName()).withIdentifier(stadiumsByName.get(23).getId()),
                new PrimaryDrawerItem().withName(stadiumsByName.get(24).getName()).withIdentifier(stadiumsByName.get(24).getId()),
                new PrimaryDrawerItem().withName(stadiumsByName.get(25).getName()).withIdentifier(stadiumsByName.get(25).getId()),
                new PrimaryDrawerItem().withName(stadiumsByName.get(26).getName()).withIdentifier(stadiumsByName.get(26).getId()),
                new PrimaryDrawerItem().withName(stadiumsByName.get(27).getName()).withIdentifier(stadiumsByName.get(27).getId()),
                new PrimaryDrawerItem().withName(stadiumsByName.get(28).getName()).withIdentifier(stadiumsByName.get(28).getId()),
                new PrimaryDrawerItem().withName(stadiumsByName.get(29).getName()).withIdentifier(stadiumsByName.get(29).getId()),
                new PrimaryDrawerItem().withName(stadiumsByName.get(30).getName()).withIdentifier(stadiumsByName.get(30).getId()),
                new PrimaryDrawerItem().withName(stadiumsByName.get(31).getName()).withIdentifier(stadiumsByName.get(31).getId()),
                new PrimaryDrawerItem().withName(stadiumsByName.get(32).getName()).withIdentifier(stadiumsByName.get(32).getId()),
                new PrimaryDrawerItem().withName(stadiumsByName.get(33).getName()).withIdentifier(stadiumsByName.get(33).getId()),
                new PrimaryDrawerItem().withName(stadiumsByName.get(34).getName()).withIdentifier(stadiumsByName.get(34).getId()),
                new PrimaryDrawerItem().withName(stadiumsByName.get(35).getName()).withIdentifier(stadiumsByName.get(35).getId()),
                new PrimaryDrawerItem().withName(stadiumsByName.get(36).getName()).withIdentifier(stadiumsByName.get(36).getId()),
                new PrimaryDrawerItem().withName(stadiumsByName.get(37).getName()).withIdentifier(stadiumsByName.get(37).getId()),
                new PrimaryDrawerItem().withName(stadiumsByName.get(38).getName()).withIdentifier(stadiumsByName.get(38).getId()),
                new PrimaryDrawerItem().withName(stadiumsByName.get(39).getName()).withIdentifier(stadiumsByName.get(39).getId()),
                new PrimaryDrawerItem().withName(stadiumsByName.get(40).getName()).withIdentifier(stadiumsByName.get(40).getId()),
                new PrimaryDrawerItem().withName(stadiumsByName.get(41).getName()).withIdentifier(stadiumsByName.get(41).getId()),
                new PrimaryDrawerItem().withName(stadiumsByName.get(42).getName()).withIdentifier(stadiumsByName.get(42).getId()),
                new PrimaryDrawerItem().withName(stadiumsByName.get(43).getName()).withIdentifier(stadiumsByName.get(43).getId()),
                new PrimaryDrawerItem().withName(stadiumsByName.get(44).getName()).withIdentifier(stadiumsByName.get(44).getId()),
                new PrimaryDrawerItem().withName(stadiumsByName.get(45).getName()).withIdentifier(stadiumsByName.get(45).getId()),
                new PrimaryDrawerItem().withName(stadiumsByName.get(46).getName()).withIdentifier(stadiumsByName.get(46).getId()),
                new PrimaryDrawerItem().withName(stadiumsByName.get(47).getName()).withIdentifier(stadiumsByName.get(47).getId()),
                new PrimaryDrawerItem().withName(stadiumsByName.get(48).getName()).withIdentifier(stadiumsByName.get(48).getId()),
                new PrimaryDrawerItem().withName(stadiumsByName.get(49).getName()).withIdentifier(stadiumsByName.get(49).getId()),
                new PrimaryDrawerItem().withName(stadiumsByName.get(50).getName()).withIdentifier(stadiumsByName.get(50).getId()),
                new PrimaryDrawerItem().withName(stadiumsByName.get(51).getName()).withIdentifier(stadiumsByName.get(51).getId()),
                new PrimaryDrawerItem().withName(stadiumsByName.get(52).getName()).withIdentifier(stadiumsByName.get(52).getId()),
                new PrimaryDrawerItem().withName(stadiumsByName.get(53).getName()).withIdentifier(stadiumsByName.get(53).getId()),
                new PrimaryDrawerItem().withName(stadiumsByName.get(54).getName()).withIdentifier(stadiumsByName.get(54).getId()),
                new PrimaryDrawerItem().withName(stadiumsByName.get(55).getName()).withIdentifier(stadiumsByName.get(55).getId()),
                new PrimaryDrawerItem().withName(stadiumsByName.get(56).getName()).withIdentifier(stadiumsByName.get(56).getId()),
                new PrimaryDrawerItem().withName(stadiumsByName.get(57).getName()).withIdentifier(stadiumsByName.get(57).getId()),
                new PrimaryDrawerItem().withName(stadiumsByName.get(58).getName()).withIdentifier(stadiumsByName.get(58).getId()),
                new PrimaryDrawerItem().withName(stadiumsByName.get(59).getName()).withIdentifier(stadiumsByName.get(59).getId()),
                new PrimaryDrawerItem().withName(stadiumsByName.get(60).getName()).withIdentifier(stadiumsByName.get(60).getId()),
                new PrimaryDrawerItem().withName(stadiumsByName.get(61).getName()).withIdentifier(stadiumsByName.get(61).getId()),
                new PrimaryDrawerItem().withName(stadiumsByName.get(62).getName()).withIdentifier(stadiumsByName.get(62).getId()),
                new PrimaryDrawerItem().withName(stadiumsByName.get(63).getName()).withIdentifier(stadiumsByName.get(63).getId()),
                new PrimaryDrawerItem().withName(stadiumsByName.get(64).getName()).withIdentifier(stadiumsByName.get(64).getId()),
                new PrimaryDrawerItem().withName(stadiumsByName.get(65).getName()).withIdentifier(stadiumsByName.get(65).getId()),
                new PrimaryDrawerItem().withName(stadiumsByName.get(66).getName()).withIdentifier(stadiumsByName.get(66).getId()),
                new PrimaryDrawerItem().withName(stadiumsByName.get(67).getName()).withIdentifier(stadiumsByName.get(67).getId()),
                new PrimaryDrawerItem().withName(stadiumsByName.get(68).getName()).withIdentifier(stadiumsByName.get(68).getId()),
                new PrimaryDrawerItem().withName(stadiumsByName.get(69).getName()).withIdentifier(stadiumsByName.get(69).getId())
        );

        //switch to the selected club when an item is clicked
        drawerBuilder.withOnDrawerItemClickListener(new Drawer.OnDrawerItemClickListener() {
            @Override
            public boolean onItemClick(View view, int i, IDrawerItem drawerItem) {

                // The identifier is the stadium id set when the item was built; it is cast from
                // long to int for use as userId.
                int id = (int) drawerItem.getIdentifier();

                userId = id;
                // Division must be taken from the picked club so the ticket price and its title
                // match that club rather than the logged-in one.
                division = clubs.get(userId-1).getDivision();
                updateViews();
                // Returning false does not consume the click, so the drawer library carries on
                // with its default handling.
                return false;
            }
        });


        //Build the drawer and select the current club
        drawerBuilder.build().setSelection(userId);


    }
    /**
     * Maps the division to the value shown as the ticket price: 1 gives 60, 2 gives 44, 3 gives
     * 38, 4 gives 30, and any other division, including 0, gives 20.
     */
    public int getDivisionSeats() {
        int seats=20;



        if(division == 1){
            seats = 60;
        } else if (division == 2) {
            seats = 44;
        }else if (division == 3) {
            seats = 38;
        }else if (division == 4) {
            seats = 30;
        }

        return seats;
    }

    /**
     * Redraws every label from stadiums and clubs at index userId-1 and sets the two buttons' look
     * and clickability. Called after onCreate, after each upgrade and after each drawer pick, so
     * it relies on both lists being sorted by id.
     */
    public void updateViews(){
        //Create the typefaces
        Typeface font = Typeface.createFromAsset(getAssets(), "fontawesome-webfont.ttf");
        final NumberFormat formatter = NumberFormat.getInstance();
        // Only a maximum is set, so whole numbers print without decimals, for example 12500.5
        // shows as "12,500.5" in a locale with comma grouping.
        formatter.setMaximumFractionDigits(2);

        //compute total games
        int totalGames = clubs.get(userId-1).getLosses() + clubs.get(userId-1).getWins() + clubs.get(userId-1).getDraws();


        title.setText(stadiums.get(userId-1).getName());
        location.setText(stadiums.get(userId-1).getCity());

        //Text max capacity
        capacity.setText(formatter.format(stadiums.get(userId-1).getCapacity()));

        //Text average attendance
        if(totalGames==0){
            avgAttendance.setText("-");
        }else{
            avgAttendance.setText(formatter.format(stadiums.get(userId-1).getAverageAttendance()));
        }

        //TextPercent filled
        if(totalGames==0){
            percentFull.setText("-");
        }else{
            percentFull.setText(formatter.format(stadiums.get(userId-1).getPercentFull())+"%");
        }



        //Text Ticket Price
        ticketPriceTitle.setText(this.getResources().getString(R.string.stadium_ticketprice) + division + ")");
        ticketPrice.setText(formatter.format(this.getDivisionSeats()));

        //stars for comfort;
        comfort.setTypeface(font);
        final String stringEmpty = getString(R.string.font_awesome_empty_stars_icon);
        final String stringFull = getString(R.string.font_awesome_full_stars_icon);
        // Comfort levels 1 to 4 show that many full stars out of five; any other value, including
        // 0 or above 5, falls to the last branch and shows five full stars.
        if(stadiums.get(userId-1).getComfort() == 1){
            comfort.setText(stringFull+stringEmpty+stringEmpty+stringEmpty+stringEmpty);
        }else if(stadiums.get(userId-1).getComfort() == 2){
            comfort.setText(stringFull+stringFull+stringEmpty+stringEmpty+stringEmpty);
        }else if(stadiums.get(userId-1).getComfort() == 3){
            comfort.setText(stringFull+stringFull+stringFull+stringEmpty+stringEmpty);
        }else if(stadiums.get(userId-1).getComfort() == 4){
            comfort.setText(stringFull+stringFull+stringFull+stringFull+stringEmpty);
        }else{
            comfort.setText(stringFull+stringFull+stringFull+stringFull+stringFull);
        }



        //Text Buildingmaintenance
        avgMaintenance.setText(formatter.format(stadiums.get(userId-1).computeAverageMaintenance()));

        //Text avgAttendRecord
        if(totalTeams<=1){
            avgAttendRecord.setText("-");

        }else{
            avgAttendRecord.setText(formatter.format(stadiums.get(userId-1).getRecordAvgAttendance()));
        }

        //Text minAttendRecord
        if(stadiums.get(userId-1).getRecordMinAttendance() == 0){
            minAttendRecord.setText("-");
        }else{
            minAttendRecord.setText(formatter.format(stadiums.get(userId-1).getRecordMinAttendance()));
        }


        //Text expansion seats
        if(stadiums.get(userId-1).getCapacityLevel()<10 && clubs.get(userId-1).getCash() >= stadiums.get(userId-1).computeExpansionCost()){
            expansionSeats.setText("+"+formatter.format(stadiums.get(userId-1).computeExpansionSeats()));
            expansionCost.setText(formatter.format(stadiums.get(userId-1).computeExpansionCost()));

            capacityButton.setBackgroundResource(R.drawable.bt_brown);
            capacityButton.setTextColor(getResources().getColor(R.color.colorPrimary));
            capacityButton.setText(R.string.upgcapacity);
            capacityButton.setClickable(true);
        }else{
            // Checked first in the else branch: if cash is short, the price and seats stay visible
            // with the button greyed and non-clickable. Only when cash suffices does the else mean
            // the level limit was reached, so "Fully upgraded" is shown.
            if(clubs.get(userId-1).getCash() < stadiums.get(userId-1).computeExpansionCost()){
                expansionSeats.setText("+"+formatter.format(stadiums.get(userId-1).computeExpansionSeats()));
                expansionCost.setText(formatter.format(stadiums.get(userId-1).computeExpansionCost()));

                capacityButton.setBackgroundResource(R.drawable.bt_disabled);
                capacityButton.setTextColor(getResources().getColor(R.color.colorTextDisabled));
                capacityButton.setText(R.string.upgcapacity);
                capacityButton.setClickable(false);
            }else{
                expansionSeats.setText(R.string.Fullyupgraded);
                expansionCost.setText("-");

                capacityButton.setBackgroundResource(R.drawable.bt_disabled);
                capacityButton.setTextColor(getResources().getColor(R.color.colorTextDisabled));
                capacityButton.setText(R.string.Fullyupgraded);
                capacityButton.setClickable(false);
            }
        }

        //Text ticketPriceIncrease
        ticketPriceIncrease.setText(stadiums.get(userId-1).getComfortBonus()+"%");

        //Text comfortCost
        if(stadiums.get(userId-1).getComfort()<5 && clubs.get(userId-1).getCash() >= stadiums.get(userId-1).getComfortUpgradeCost()){
            comfortCost.setText(formatter.format(stadiums.get(userId-1).getComfortUpgradeCost()));

            comfortButton.setBackgroundResource(R.drawable.bt_brown);
            comfortButton.setTextColor(getResources().getColor(R.color.colorPrimary));
            comfortButton.setText(R.string.Stadium_bt_updtinfra);
            comfortButton.setClickable(true);
        }else{
            // As with capacity, a shortage of cash is checked first; the "Fully upgraded" branch
            // is reached only when cash covers the cost, which here means comfort is 5 or more.
            if(clubs.get(userId-1).getCash() < stadiums.get(userId-1).getComfortUpgradeCost()){
                comfortCost.setText(formatter.format(stadiums.get(userId-1).getComfortUpgradeCost()));

                comfortButton.setBackgroundResource(R.drawable.bt_disabled);
                comfortButton.setTextColor(getResources().getColor(R.color.colorTextDisabled));
                comfortButton.setText(R.string.Stadium_bt_updtinfra);
                comfortButton.setClickable(false);
            }else{
                comfortCost.setText("-");

                comfortButton.setBackgroundResource(R.drawable.bt_disabled);
                comfortButton.setTextColor(getResources().getColor(R.color.colorTextDisabled));
                comfortButton.setText(R.string.Fullyupgraded);
                comfortButton.setClickable(false);
            }
        }

        //Text cash
        cash.setText(formatter.format(clubs.get(userId-1).getCash()));

        // This check must stay last, because it overwrites labels set above. For another club,
        // money and upgrade figures become "-", and the buttons go INVISIBLE, which hides them but
        // keeps their space in the layout.
        if(currentUserRank == userId){
            capacityButton.setVisibility(View.VISIBLE);
            comfortButton.setVisibility(View.VISIBLE);
        }else{
            cash.setText("-");
            expansionSeats.setText("-");
            expansionCost.setText("-");
            ticketPriceIncrease.setText("-");
            comfortCost.setText("-");

            capacityButton.setVisibility(View.INVISIBLE);
            comfortButton.setVisibility(View.INVISIBLE);
        }



    }
}
