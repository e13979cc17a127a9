/*
 * Lists the user's squad so that one player can be put up for sale, and checks squad-size rules
 * before any sale starts. onCreate loads two player lists for the team id from the intent, sorts
 * them and binds them to two list views. The switch swaps both views between two pairs of
 * adapters. Tapping a row runs onPlayerSelected, which first calls countSquadPositions to refresh
 * the shared position counters and the canSell flag from the databases. It then shows either a
 * refusal through showMessage or a confirmation dialog, and confirming opens a negotiation
 * activity that openNegotiation picks by position index.
 */
package com.bratatec.btmfootball.bethemanager2020;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.github.paolorotolo.expandableheightlistview.ExpandableHeightListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class Marketplace_sell extends AppCompatActivity {

    /**
     * Team id read from the "id_user" extra; every player, team and transfer lookup in this
     * activity uses it.
     */
    private int userId;
    private ArrayList<Player> fieldPlayers = new ArrayList<>();
    private ArrayList<Player> goalkeepers = new ArrayList<>();
    private ListView fieldPlayerList;
    private ExpandableHeightListView goalkeeperList;
    private Switch attackSwitch;
    private LinearLayout goalkeeperStatsLayout, fieldPlayerStatsLayout, goalkeeperLayout, fieldPlayerLayout;
    /**
     * Per-position tallies that countSquadPositions rebuilds on every tap: players of the team
     * minus those already on sale. onPlayerSelected reads them straight after that call.
     */
    private int defenderCount = 0, midfielderCount = 0, attackerCount = 0, goalkeeperCount = 0;
    private ImageView teamBadge;
    private TextView teamName;
    private CustomCircleView secondColorBadge;
    /**
     * Written by countSquadPositions and read only in onPlayerSelected right after it, so between
     * taps it still holds the result for the previously tapped player.
     */
    private boolean canSell;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_marketplace_sell);

        //set the Activity to one layout (portrait) only if API is different than 26 (AndroidOreo)
        if (Build.VERSION.SDK_INT != 26) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        Intent intent = getIntent();
        // Falls back to 0 when the extra is absent, and every later query then runs with team id
        // 0.
        userId = intent.getIntExtra("id_user", 0);

        PlayerDatabase playerDatabase = new PlayerDatabase(this);
        fieldPlayers = playerDatabase.getActivePlayersByTeam(userId);
        // This second list comes from the unassigned-players query and is bound to listview_gk
        // below; row taps on that view index straight into it.
        goalkeepers = playerDatabase.getUnassignedPlayersByTeam(userId);
        playerDatabase.close();

        //find needed graphics elements
        attackSwitch = (Switch)findViewById(R.id.switch_att);
        goalkeeperStatsLayout = (LinearLayout)findViewById(R.id.linearLayout_stats_gk);
        fieldPlayerStatsLayout = (LinearLayout)findViewById(R.id.linearLayout_stats_fp);
        goalkeeperLayout = (LinearLayout)findViewById(R.id.linearLayout_gk);
        fieldPlayerLayout  = (LinearLayout)findViewById(R.id.linearLayout_fp);
        teamName  = (TextView)findViewById(R.id.TeamName);
        secondColorBadge = findViewById(R.id.badgesecondcolor);
        teamBadge = findViewById(R.id.teamBadge);

        //set visibilities
        goalkeeperStatsLayout.setVisibility(View.VISIBLE);
        goalkeeperLayout.setVisibility(View.INVISIBLE);
        fieldPlayerStatsLayout.setVisibility(View.VISIBLE);
        fieldPlayerLayout.setVisibility(View.INVISIBLE);
        attackSwitch.setChecked(false);

        // Ascending position index, so a player with index 0 sorts before one with index 2.
        Comparator<Player> rolePositionComparator = new Comparator<Player>() {
            @Override
            public int compare(Player o1, Player o2) {
                return o1.getPositionIndex() - o2.getPositionIndex();
            }
        };

        // Compares sides only between players with the same position index and reports every other
        // pair as equal.
        Comparator<Player> sideComparator = new Comparator<Player>() {
            @Override
            public int compare(Player o1, Player o2) {
                if (o1.getPositionIndex() == o2.getPositionIndex()) {
                    return o1.getSide() - o2.getSide();
                }
                return 0;
            }
        };

        // Compares names only when both position index and side match; any other pair counts as
        // equal.
        Comparator<Player> nameComparator = new Comparator<Player>() {
            @Override
            public int compare(Player o1, Player o2) {
                if ((o1.getPositionIndex() == o2.getPositionIndex()) && (o1.getSide() == o2.getSide())) {
                    return o1.getName().compareTo(o2.getName());
                }
                return 0;
            }
        };

        // Collections.sort is stable, so pairs that a later pass reports as equal keep the order
        // left by the earlier pass. That is why the passes run position first and name last.
        Collections.sort(fieldPlayers, rolePositionComparator);
        Collections.sort(fieldPlayers, sideComparator);
        Collections.sort(fieldPlayers, nameComparator);

        // This list gets no position pass, only side and then name.
        Collections.sort(goalkeepers, sideComparator);
        Collections.sort(goalkeepers, nameComparator);

        goalkeeperList = (ExpandableHeightListView)findViewById(R.id.listview_gk);
        PlayerListAdapter goalkeeperAdapter = new PlayerListAdapter(this, goalkeepers);
        goalkeeperList.setAdapter(goalkeeperAdapter);
        // Makes the library list view take the full height of all its rows instead of scrolling
        // inside its own bounds.
        goalkeeperList.setExpanded(true);

        fieldPlayerList = (ListView)findViewById(R.id.listview_fp);
        PlayerListAdapter fieldPlayerAdapter = new PlayerListAdapter(this, fieldPlayers);
        fieldPlayerList.setAdapter(fieldPlayerAdapter);

        // assign listeners to listviews
        goalkeeperList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Every adapter ever set on this view is given this same list, and the tap takes
                // row i to be element i of it.
                onPlayerSelected(goalkeepers.get(i));
            }
        });

        fieldPlayerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                onPlayerSelected(fieldPlayers.get(i));
            }
        });

        // set listener to attack switch
        attackSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Checked hides both stats layouts, shows the other two and rebinds both views
                // with the sale adapters. Unchecked restores the visibility and PlayerListAdapter
                // bindings from onCreate. New adapters are built on every toggle over the same two
                // lists.
                if (attackSwitch.isChecked()) {
                    goalkeeperStatsLayout.setVisibility(View.INVISIBLE);
                    goalkeeperLayout.setVisibility(View.VISIBLE);

                    fieldPlayerStatsLayout.setVisibility(View.INVISIBLE);
                    fieldPlayerLayout.setVisibility(View.VISIBLE);

                    Marketplace_sellGKAdapter goalkeeperAdapter1 = new Marketplace_sellGKAdapter(Marketplace_sell.this, goalkeepers);
                    goalkeeperList.setAdapter(goalkeeperAdapter1);

                    Marketplace_sellAdapter fieldPlayerAdapter1 = new Marketplace_sellAdapter(Marketplace_sell.this, fieldPlayers);
                    fieldPlayerList.setAdapter(fieldPlayerAdapter1);
                }
                else {
                    goalkeeperStatsLayout.setVisibility(View.VISIBLE);
                    goalkeeperLayout.setVisibility(View.INVISIBLE);

                    fieldPlayerStatsLayout.setVisibility(View.VISIBLE);
                    fieldPlayerLayout.setVisibility(View.INVISIBLE);

                    PlayerListAdapter goalkeeperAdapter1 = new PlayerListAdapter(Marketplace_sell.this, goalkeepers);
                    goalkeeperList.setAdapter(goalkeeperAdapter1);

                    PlayerListAdapter fieldPlayerAdapter1 = new PlayerListAdapter(Marketplace_sell.this, fieldPlayers);
                    fieldPlayerList.setAdapter(fieldPlayerAdapter1);
                }
            }
        });

        // Runs after the lists are bound; it reads the team name, badge type and two colors from
        // TeamDatabase.
        updateTeamBadge(userId);
    }

    /**
     * Not cancelable, so only one of the three buttons closes it. The message is a string resource
     * followed by the player's name and "?". No only closes the dialog, Yes starts a negotiation,
     * and the neutral button opens PlayerProfile with the squad number as "player_id".
     */
    private void showSellConfirmation(final Player player) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.Info));

        String msg = player.getName();
        builder.setMessage(getResources().getString(R.string.playerprofile_areyousuresell) + msg + "?");

        builder.setNegativeButton(getResources().getString(R.string.No), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        builder.setPositiveButton(getResources().getString(R.string.Yes), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Passes the squad number as the id, and the position index, which chooses the
                // negotiation screen.
                openNegotiation(player.getSquadNumber(), player.getPositionIndex());
                dialog.cancel();
            }
        });

        builder.setNeutralButton(getResources().getString(R.string.bt_player_profile), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(getApplicationContext(),PlayerProfile.class);
                intent.putExtra("player_id", player.getSquadNumber());
                startActivity(intent);
                dialog.cancel();
            }
        });

        builder.setCancelable(false);

        // create alert dialog
        AlertDialog alertDialog = builder.create();
        // show it
        alertDialog.show();
    }

    /**
     * Badge types 0 and 2 tint the badge drawable with the secondary color and paint the circle
     * with the primary color; type 1 and any other value, for example 5, swap the two colors.
     * mutate() keeps the color filter off other users of the same drawable resource.
     * Color.parseColor throws IllegalArgumentException if a stored color string cannot be parsed.
     */
    private void updateTeamBadge(int id) {
        String primaryColor, secondaryColor, username;
        int badge;

        TeamDatabase teamDatabase = new TeamDatabase(this);
        username = teamDatabase.getName(id);
        badge = teamDatabase.getBadge(id);
        primaryColor = teamDatabase.getColorPrincipal(id);
        secondaryColor = teamDatabase.getColorSecondary(id);
        teamDatabase.close();

        if (badge == 0) {
            Drawable myDrawable = getResources().getDrawable(R.drawable.badge100_type0);
            myDrawable.mutate().setColorFilter(Color.parseColor(secondaryColor), PorterDuff.Mode.MULTIPLY);
            teamBadge.setImageDrawable(myDrawable);
            secondColorBadge.setCircleColor(Color.parseColor(primaryColor));
        } else if (badge == 1) {
            Drawable myDrawable = getResources().getDrawable(R.drawable.badge100_type1);
            myDrawable.mutate().setColorFilter(Color.parseColor(primaryColor), PorterDuff.Mode.MULTIPLY);
            teamBadge.setImageDrawable(myDrawable);
            secondColorBadge.setCircleColor(Color.parseColor(secondaryColor));
        } else if (badge == 2) {
            Drawable myDrawable = getResources().getDrawable(R.drawable.badge100_type2);
            myDrawable.mutate().setColorFilter(Color.parseColor(secondaryColor), PorterDuff.Mode.MULTIPLY);
            teamBadge.setImageDrawable(myDrawable);
            secondColorBadge.setCircleColor(Color.parseColor(primaryColor));
        } else {
            Drawable myDrawable = getResources().getDrawable(R.drawable.badge100_type3);
            myDrawable.mutate().setColorFilter(Color.parseColor(primaryColor), PorterDuff.Mode.MULTIPLY);
            teamBadge.setImageDrawable(myDrawable);
            secondColorBadge.setCircleColor(Color.parseColor(secondaryColor));
        }
        teamName.setText(username);
    }

    /**
     * Takes a squad number, as passed by onPlayerSelected, and compares it with transfer ids.
     * Counts every team player by position index, putting any index other than 0, 1 or 2 into
     * goalkeeperCount, then subtracts each player this seller already has on sale. Example: 7
     * players with index 1, 2 of them on sale, gives midfielderCount 5.
     */
    private void countSquadPositions(int playerId) {
        int i;
        defenderCount = 0;
        midfielderCount = 0;
        attackerCount = 0;
        goalkeeperCount = 0;

        PlayerDatabase playerDatabase = new PlayerDatabase(this);
        // The player database stays open across the transfer query because getPlayersByIds below
        // still needs it; it is closed only after that call.
        ArrayList<Player> players = playerDatabase.getPlayersByTeam(userId);

        for (i=0; i<players.size(); i++) {
            if (players.get(i).getPositionIndex() == 0) {
                defenderCount++;
            }
            else if (players.get(i).getPositionIndex() == 1) {
                midfielderCount++;
            }
            else if (players.get(i).getPositionIndex() == 2) {
                attackerCount++;
            }
            else {
                goalkeeperCount++;
            }
        }

        // get players that are already on sale
        TransferCentreDbHelper transferCentreDbHelper = new TransferCentreDbHelper(this);
        ArrayList<Integer> idsSale = transferCentreDbHelper.getPlayerIdsForSeller(userId);
        transferCentreDbHelper.close();

        ArrayList<Player> playersSale =  playerDatabase.getPlayersByIds(idsSale);
        playerDatabase.close();

        // a player that is already on sale cannot be put on sale again
        canSell = true;
        for (i=0; i<idsSale.size(); i++) {
            // idsSale holds Integer objects, and comparing one with the int parameter unboxes it,
            // so this is a value comparison, not an identity check.
            if (idsSale.get(i) == playerId) {
                canSell = false;
            }
        }

        // players already on sale don't count for the squad positions
        for (i=0; i<playersSale.size(); i++) {
            if (playersSale.get(i).getPositionIndex() == 0) {
                defenderCount--;
            }
            else if (playersSale.get(i).getPositionIndex() == 1) {
                midfielderCount--;
            }
            else if (playersSale.get(i).getPositionIndex() == 2) {
                attackerCount--;
            }
            else {
                goalkeeperCount--;
            }
        }
    }

    /**
     * Checks run in a fixed order: already on sale, then the squad total, then the minimum for the
     * player's own position. The counts still include the tapped player, so each threshold is the
     * number needed before the sale.
     */
    private void onPlayerSelected(Player player) {
        // the squad must keep enough players in total and per position
        countSquadPositions(player.getSquadNumber());
        if (!canSell) { // player is already on sale
            showMessage(getResources().getString(R.string.SellError1, player.getName()));
        }
        else if (goalkeeperCount + defenderCount + attackerCount + midfielderCount <= 18) {
            showMessage(getResources().getString(R.string.SellNow_0));
        }
        else if (player.getPositionIndex() == 0) {
            // With 3 defenders counted the sale passes and leaves 2; with 2 counted, SellNow_1 is
            // shown.
            if (defenderCount < 3) {
                showMessage(getResources().getString(R.string.SellNow_1));
            }
            else {
                showSellConfirmation(player);
            }
        }
        else if (player.getPositionIndex() == 1) {
            if (midfielderCount < 6) {
                showMessage(getResources().getString(R.string.SellNow_2));
            }
            else {
                showSellConfirmation(player);
            }
        }
        else if (player.getPositionIndex() == 2) {
            if (attackerCount < 6) {
                showMessage(getResources().getString(R.string.SellNow_3));
            }
            else {
                showSellConfirmation(player);
            }
        }
        else if (player.getPositionIndex() == 3) {
            // Index 3 needs at least 4 counted, and countSquadPositions puts every index above 2
            // into goalkeeperCount.
            if (goalkeeperCount < 4) {
                showMessage(getResources().getString(R.string.SellNow_4));
            }
            else {
                showSellConfirmation(player);
            }
        }
    }

    /**
     * Has a single close button and is not cancelable, so the message stays until that button is
     * pressed.
     */
    private void showMessage(String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.Info));
        builder.setMessage(msg);

        builder.setNegativeButton(getResources().getString(R.string.bt_close), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.setCancelable(false);

        // create alert dialog
        AlertDialog alertDialog = builder.create();
        // show it
        alertDialog.show();
    }

    /**
     * Any positive position index opens Marketplace_sellNegotiation, and index 0 or below opens
     * Marketplace_sellNegotiationGK. Both receive the id as "player_id".
     */
    private void openNegotiation(int id, int posindex) {
        Intent intent;
        if (posindex > 0) {
            intent = new Intent(this, Marketplace_sellNegotiation.class);
        }
        else {
            intent = new Intent(this, Marketplace_sellNegotiationGK.class);
        }
        intent.putExtra("player_id", id);
        startActivity(intent);
    }
}
