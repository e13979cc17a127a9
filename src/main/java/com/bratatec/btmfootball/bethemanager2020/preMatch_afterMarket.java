package com.bratatec.btmfootball.bethemanager2020;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The match entry in the transfer weeks 1 and 14, once the market is done. It lists the window's
 * biggest transfers (player, old club, new club, fee), and Continue goes on to the league
 * pre-match screen with the user's id and division.
 */
public class preMatch_afterMarket extends AppCompatActivity implements View.OnClickListener {

    protected Button continueButton;

    private int userId;
    private int division;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_pre_match_after_market);

        // The main menu sends no extras: the user, season and week come from the saved state.
        InfoDatabaseHelper infoDb = new InfoDatabaseHelper(this);
        userId = infoDb.getPlayerId();
        int season = infoDb.getSeason();
        int week = infoDb.getWeek();
        infoDb.close();

        TeamDatabase teamDb = new TeamDatabase(this);
        division = teamDb.getDivision(userId);
        HashMap<Integer, String> teamNames = teamDb.getTeamNames();
        teamDb.close();

        PlayerDatabase playerDb = new PlayerDatabase(this);
        HashMap<Integer, String> playerNames = playerDb.getPlayerNamesById();
        playerDb.close();

        // The transfers closed in this market week, highest fee first.
        TransferHistoryDatabase transferDb = new TransferHistoryDatabase(this);
        ArrayList<TransferRecord> transfers = transferDb.getTopTransfersByWeek(season, week);
        transferDb.close();

        TextView weekLabel = (TextView) findViewById(R.id.afterMarket_week);
        weekLabel.setText(getResources().getString(R.string.Week4) + week);

        ListView transfersList = (ListView) findViewById(R.id.afterMarket_listview);
        transfersList.setEmptyView(findViewById(R.id.afterMarket_empty));
        transfersList.setAdapter(new PreMatch_afterMarket2Adapter(this, transfers, teamNames, playerNames));

        continueButton = (Button) findViewById(R.id.bt_afterMarket);
        continueButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == continueButton) {
            continueButton.setEnabled(false);
            Intent intent = new Intent(this, PreMatch.class);
            intent.putExtra("id_user", userId);
            intent.putExtra("div_user", division);
            startActivity(intent);
            finish();
        }
    }
}
