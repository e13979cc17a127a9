/*
 * Shows one week's cup fixtures after a match and advances the game week when the user confirms.
 * onCreate reads the week from the intent and picks the round label. It then loads every team into
 * cupTies and the week's fixtures, and hands both to PosMatchCupFixturesAdapter. Leaving the
 * screen is blocked until the confirm button stores week + 1 and sets canExit.
 */
package com.bratatec.btmfootball.bethemanager2020;

import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.HashMap;

@SuppressLint("UseSparseArrays")
public class PosMatchCupFixtures extends AppCompatActivity implements View.OnClickListener {
	protected TextView		weekLabel;
	private ArrayList<SeasonStanding> fixtures =
			new ArrayList<>();
		private int week;		
		protected Button		 confirmButton;
		/**
		 * Every team keyed by team id, passed to the adapter together with the fixtures.
		 */
		private HashMap<Integer, Team> cupTies = new HashMap<>();
		/**
		 * Stays false until confirm is pressed, so back presses before that only show a toast.
		 */
		private boolean canExit = false;
	
	private void loadCupTies() {
		// TEAMS
        TeamDatabase db2 =
            new TeamDatabase(this);
        ArrayList<Team> temp = db2.getAllTeams();
        db2.close();
        
        for (int i = 0; i < temp.size() ; i++) {
       		 cupTies.put(temp.get(i).getId() , temp.get(i));
	        }      
       
        
		
	}
	
	/**
	 * Stores week + 1 in the info database, then moves the field to match.
	 */
	private void advanceWeek() {
		 InfoDatabaseHelper infoDb =
	                new InfoDatabaseHelper(this);
		 infoDb.updateWeek(week + 1);
		 week += 1;
		 infoDb.close();
	}
	
	@Override
	public void onBackPressed() { 
	    if (!canExit) {
	    	Toast.makeText(this, "Back press is not allowed here!", Toast.LENGTH_SHORT).show();
	    }
	    else {
	    	super.onBackPressed();
	    }
	} 
	
	@Override
	public void onClick(View view) {
		// canExit must be set before onBackPressed; otherwise that call would only show the toast
		// instead of closing the screen.
		if (view == confirmButton) {
               advanceWeek();
          canExit = true;
               onBackPressed();
		}
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
        // CHANGE THE ORIENTATION
		setRequestedOrientation(
    	        ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setContentView(R.layout.activity_pos_match_cup_fixtures);
        
        // WEEK, FINAL BUTTON AN CUP LIST
        week = getIntent().getIntExtra("week", 0);
        weekLabel =
               (TextView)
               findViewById(R.id.posMatchCup_week);
        confirmButton =
               (Button)
               findViewById(R.id.bt_posMatchCup);
        ListView positionsListView =
        		(ListView)
              findViewById(R.id.posMatchCup_listview);
        confirmButton.
              setOnClickListener(this);
        // WEEK LABEL
        String week1 =
                getResources().
              getString(R.string.endSeason_summary_round1);
        String week2 =
                getResources().
              getString(R.string.endSeason_summary_round2);
        String week3 =
                getResources().
              getString(R.string.endSeason_summary_round3);
        String week4 =
                getResources().
              getString(R.string.endSeason_summary_round4);
        String week5 =
                getResources().
                getString(R.string.endSeason_summary_qf);
          String week6 =
                  getResources().
                  getString(R.string.endSeason_summary_sf);
          String week7 =
                  getResources().
                  getString(R.string.endSeason_summary_final);
        
        // Weeks 2, 4, 8, 12, 16 and 20 map to rounds 1 to 4, the quarter-final and the semi-final.
        // Every other week, including 0 when the extra is absent, shows the final label.
        if (week == 2) {
        	weekLabel.setText(week1);
       	
        }
        else if (week == 4) {
        	
        	weekLabel.setText(week2);
        }
        else if (week == 8) {
        	weekLabel.setText(week3);
        }
        else if (week == 12) {
        	weekLabel.setText(week4);
        }
        
        else if (week == 16) {
        	weekLabel.setText(week5);
        }
        else if (week == 20) {
        	weekLabel.setText(week6);
        }
        else  {
        	weekLabel.setText(week7);
        }
              
       // LOAD RESULTS
       loadCupTies();
       loadFixtures();
       // Built after loadFixtures, because loadFixtures assigns a new list to fixtures. An adapter
       // made earlier would be handed the old, emptied list.
       PosMatchCupFixturesAdapter adapter =
               new PosMatchCupFixturesAdapter(this, fixtures, cupTies, week);
       positionsListView.setAdapter(adapter);
	}
	
	/**
	 * Empties the current list, then replaces fixtures with the list FixtureDatabase returns for
	 * the current week.
	 */
	public void loadFixtures() {    
	    fixtures.clear();
	  
	FixtureDatabase db5 =
		        new FixtureDatabase(this);
	        
		        
	 fixtures = db5.getFixturesForWeek(week);    
	        
	  db5.close(); 
	     
	}
}
