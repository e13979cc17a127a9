/*
 * Shows one team's squad as a list, with the team badge, the team name and a switch between two
 * column sets. The team id arrives in the launching intent. loadSquad reads the team's players,
 * sorts them by position, side and name, and loads current-season stats; a fresh
 * SquadPlayerAdapter is then built over those players and stats. onCreate, onResume and the switch
 * all replace the adapter rather than update it, because loadSquad swaps the players list object.
 * Tapping a row opens PlayerProfile, and the menu shows a positions info popup.
 */
package com.bratatec.btmfootball.bethemanager2020;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

public class SquadPlayers extends AppCompatActivity  {

    private ImageView badgeView;
    private CustomCircleView secondaryColorView;
    private TextView teamNameView;
    private ListView squadList;
    private Toolbar toolbar;
    private Switch attributesSwitch;
    private ActionBar actionBar;
    private TextView valueLabel;
    private TextView salaryLabel;
    private TextView overallLabel;

    /**
     * Current-season team stats from PlayerHistoryDatabase. Each loadSquad replaces them, and they
     * are passed to every adapter built afterwards.
     */
    private HashMap<Integer, PlayerAttributes2> playerStats;

    /**
     * Team whose squad is shown, read from the "id_team" extra; it is 0 when the extra is missing.
     */
    int teamId = 0;

    private ArrayList<Player> players = new ArrayList<>();

    private SquadPlayerAdapter adapter = null;

    /**
     * Installs the toolbar as the action bar with no title and no up arrow; getSupportActionBar
     * may return null, so it is checked.
     */
    private void setupToolbar() {
        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(false);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        toolbar.setTitle("");
        toolbar.setSubtitle("");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_squad_players);

        Intent intent = getIntent();
        teamId = intent.getIntExtra("id_team", 0);

        teamNameView = (TextView) findViewById(R.id.TeamName);
        badgeView = (ImageView) findViewById(R.id.teamBadge);

        valueLabel = (TextView) findViewById(R.id.value_label);
        salaryLabel = (TextView) findViewById(R.id.Salary_label);
        overallLabel = (TextView) findViewById(R.id.overall_label);

        secondaryColorView = (CustomCircleView) findViewById(R.id.badgesecondcolor);

        toolbar = (Toolbar) findViewById(R.id.toolbar);


        // The toolbar must be found before setupToolbar uses it.
        setupToolbar();

        squadList = (ListView) findViewById(R.id.listview_squad);

        attributesSwitch = (Switch) findViewById(R.id.switch_att);
        // Starts on the value, salary and overall columns, matching the default labels and the
        // false flag given to the first adapter.
        attributesSwitch.setChecked(false);

        showTeamBadge(this, teamId);
        // loadSquad must run before the adapter is built, since it sets both players and
        // playerStats.
        loadSquad(this, teamId);

        adapter = new SquadPlayerAdapter(this, players, false, playerStats);
        squadList.setAdapter(adapter);

        squadList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent profile = new Intent(getApplicationContext(), PlayerProfile.class);

                // The row comes from the current adapter, which is rebuilt on every switch change
                // and every resume.
                Player selectedPlayer = adapter.getItem(position);

                // PlayerProfile receives the player's squad number under the "player_id" key.
                profile.putExtra("player_id", selectedPlayer.getSquadNumber());
                startActivity(profile);

            }
        });

        // Each toggle builds a new adapter with the flag matching the switch. It also relabels the
        // three column headers: Assists_min, apps and goals when checked, and Value2, Salary and
        // Overall otherwise.
        attributesSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (attributesSwitch.isChecked()) {
                    adapter = new SquadPlayerAdapter(getApplicationContext(), players, true, playerStats);
                    squadList.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    valueLabel.setText(getResources().getString(R.string.Assists_min));
                    salaryLabel.setText(getResources().getString(R.string.apps));
                    overallLabel.setText(getResources().getString(R.string.goals));
                } else {
                    adapter = new SquadPlayerAdapter(getApplicationContext(), players, false, playerStats);
                    squadList.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    salaryLabel.setText(getResources().getString(R.string.Salary));
                    valueLabel.setText(getResources().getString(R.string.Value2));
                    overallLabel.setText(getResources().getString(R.string.Overall));
                }
            }
        });

    }

    /**
     * Each icon is mutated before tinting, so the primary-colour filter applies only to this
     * instance and not to other users of the same drawable.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.lineup_menu, menu);

        for (int i = 0; i < menu.size(); i++) {
            Drawable drawable = menu.getItem(i).getIcon();
            if (drawable != null) {
                drawable.mutate();
                drawable.setColorFilter(getResources().getColor(R.color.primary), PorterDuff.Mode.SRC_ATOP);
            }
        }

        return true;
    }

    /**
     * Only action_lineup does anything, opening a popup from info_positions that its dismiss
     * button closes; true is returned for every item.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.action_lineup) {

            LayoutInflater factory = LayoutInflater.from(SquadPlayers.this);
            // Inflated without a parent because the dialog supplies its own container via setView.
            final View layout_popup = factory.inflate(R.layout.info_positions, null);

            final AlertDialog popup_signin = new AlertDialog.Builder(SquadPlayers.this)
                    .create();
            popup_signin.setView(layout_popup);

            View confirm = layout_popup.findViewById(R.id.bt_info_dismiss);
            confirm.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    popup_signin.dismiss();
                }
            });

            popup_signin.show();

        }
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloads players and stats whenever the activity returns, keeping the switch state, so
        // the list matches the databases at that moment; on first launch this runs right after
        // onCreate's own load.
        loadSquad(this, teamId);

        adapter = new SquadPlayerAdapter(this, players, attributesSwitch.isChecked(), playerStats);
        squadList.setAdapter(adapter);

        adapter.notifyDataSetChanged();

    }

    /**
     * Reads the name, badge type and two colour strings from TeamDatabase. Badge types 0 and 2
     * tint the badge with the secondary colour and fill the circle with the principal colour,
     * while type 1 and any other value do the opposite. Color.parseColor throws
     * IllegalArgumentException for a string it cannot parse.
     */
    private void showTeamBadge(Context context, int teamId) {
        TeamDatabase teamDatabase = new TeamDatabase(context);

        String teamName = teamDatabase.getName(teamId);
        int badge = teamDatabase.getBadge(teamId);
        String colorPrincipal = teamDatabase.getColorPrincipal(teamId);
        String colorSecond = teamDatabase.getColorSecondary(teamId);

        teamDatabase.close();

        if (badge == 0) {
            Drawable newIcon = getResources().getDrawable(R.drawable.badge100_type0);
            newIcon.mutate().setColorFilter(Color.parseColor(colorSecond), PorterDuff.Mode.MULTIPLY);
            badgeView.setImageDrawable(newIcon);
            secondaryColorView.setCircleColor(Color.parseColor(colorPrincipal));
        } else if (badge == 1) {
            Drawable newIcon = getResources().getDrawable(R.drawable.badge100_type1);
            newIcon.mutate().setColorFilter(Color.parseColor(colorPrincipal), PorterDuff.Mode.MULTIPLY);
            badgeView.setImageDrawable(newIcon);
            secondaryColorView.setCircleColor(Color.parseColor(colorSecond));
        } else if (badge == 2) {
            Drawable newIcon = getResources().getDrawable(R.drawable.badge100_type2);
            newIcon.mutate().setColorFilter(Color.parseColor(colorSecond), PorterDuff.Mode.MULTIPLY);
            badgeView.setImageDrawable(newIcon);
            secondaryColorView.setCircleColor(Color.parseColor(colorPrincipal));
        } else {
            // Any badge value other than 0, 1 or 2 uses the type 3 drawable.
            Drawable newIcon = getResources().getDrawable(R.drawable.badge100_type3);
            newIcon.mutate().setColorFilter(Color.parseColor(colorPrincipal), PorterDuff.Mode.MULTIPLY);
            badgeView.setImageDrawable(newIcon);
            secondaryColorView.setCircleColor(Color.parseColor(colorSecond));
        }

        teamNameView.setText(teamName);
    }

    /**
     * Replaces players with the team's list from PlayerDatabase, reads the current season, sorts
     * the list and loads that season's stats. Callers must rebuild the adapter afterwards, because
     * the list object changes.
     */
    void loadSquad(Context context, int id) {
        players.clear();

        PlayerDatabase playerDatabase = new PlayerDatabase(context);

        players = playerDatabase.getPlayersByTeam(id);

        playerDatabase.close();

        InfoDatabaseHelper infoDatabaseHelper = new InfoDatabaseHelper(context);
        int currentSeason = infoDatabaseHelper.getSeason();
        infoDatabaseHelper.close();

        // Orders by position index through subtraction, so smaller indices come first.
        Comparator c4 = new Comparator() {
            public int compare(Object name1, Object name2) {
                return ((Player) name1).getPositionIndex() - ((Player) name2).getPositionIndex();
            }
        };

        // Compares side only between players with the same position index and reports all other
        // pairs as equal.
        Comparator c3 = new Comparator() {
            public int compare(Object name3, Object name4) {

                if (((Player) name3).getPositionIndex() == ((Player) name4).getPositionIndex())
                    return ((Player) name3).getSide() - ((Player) name4).getSide();
                else
                    return 0;

            }
        };

        // Compares names only when both the position index and the side match.
        Comparator c1 = new Comparator() {
            public int compare(Object name1, Object name2) {

                if (((Player) name1).getPositionIndex() == ((Player) name2).getPositionIndex() && ((Player) name1).getSide() == ((Player) name2).getSide())
                    return ((Player) name1).getName().compareTo(((Player) name2).getName());
                else
                    return 0;

            }

        };

        // Collections.sort is stable, so each later pass keeps the earlier order for every pair
        // its comparator reports as equal.
        Collections.sort(players, c4);
        Collections.sort(players, c3);
        Collections.sort(players, c1);

        PlayerHistoryDatabase playerHistoryDatabase = new PlayerHistoryDatabase(context);
        // Stats are read for the season taken from InfoDatabaseHelper above.
        playerStats = playerHistoryDatabase.getSeasonTeamStats(currentSeason, teamId);
        playerHistoryDatabase.close();

    }


}
