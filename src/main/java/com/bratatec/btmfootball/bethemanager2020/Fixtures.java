package com.bratatec.btmfootball.bethemanager2020;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * Fixtures screen. A team selector lists every team, and each pick sets up the bottom tabs that
 * swap the league, team, championship and cup fragments into container_fixtures.
 */
public class Fixtures extends AppCompatActivity {

    /**
     * The tab shown. 0 means no tab has been chosen yet, 1 is league, 2 is team, 3 is championship
     * and 4 is cup. onCreateOptionsMenu reads it, so every tab change also calls
     * invalidateOptionsMenu.
     */
    private int currentTab = 0;

    private c.c.c.b_2 mTeamSelector = null;

    private int teamId;
    private int teamDiv;
    private ArrayList<Team> teams = new ArrayList<>();
    private boolean divisionLoaded = false;

    private Toolbar toolbar;
    private ActionBar actionBar;

    private FragmentManager fragmentManager;

    @Override
    public void onBackPressed() {
        // When mTeamSelector exists and its b() returns true, back goes to mTeamSelector.a()
        // instead of leaving the activity. Before the selector is built, back behaves as usual.
        if(mTeamSelector != null && mTeamSelector.b()) {
            mTeamSelector.a();
        }
        else {
            super.onBackPressed();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The screen is locked to portrait.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setContentView(R.layout.activity_fixtures);

        Intent fixturesIntent = getIntent();
        // If the intent has no "id_user" extra, teamId is 0.
        teamId = fixturesIntent.getIntExtra("id_user", 0);

        // The database is opened only to read the team list and is closed straight after. teams
        // holds the only copy used by this screen.
        TeamDatabase db = new TeamDatabase(this);
        teams = db.getAllTeams();
        db.close();

        // Obtener la Toolbar
        toolbar = (Toolbar) findViewById(R.id.toolbar);

        // Toolbar
        setupToolbar();

        // The division of the intent's team is loaded before any tab exists, so the first league
        // tab has a value to pass.
        loadTeamDivision();


        // Comparador
        Comparator comp = new Comparator() {
            // This is a case-insensitive order by comparing upper-cased names. For example,
            // "alpha" and "Beta" compare as "ALPHA" < "BETA", so "alpha" comes first. A null name
            // throws NullPointerException.
            public int compare(Object o1, Object o2) {
                Team p = (Team)o1;
                Team q = (Team)o2;
                return p.getName().toUpperCase().compareTo(q.getName().toUpperCase());
            }
        };
        // Ordena por nombre ArrayList
        Collections.sort(teams,comp);

        // Selector de equipo
        c.c.c.c_2 dialogBuilder = new c.c.c.c_2();
        dialogBuilder.a(this);
        dialogBuilder.a(toolbar);

        // The 72 slots are fixed. Slot 0 is the header, slot 1 is the g_2 item, and slots 2 to 71
        // hold teams 0 to 69. Team k always lands in slot k + 2. With fewer than 70 teams,
        // teams.get throws IndexOutOfBoundsException, and any team past index 69 is never listed.
        c.c.c.r.j.a_2[] drawerItems = new c.c.c.r.j.a_2[72];
        c.c.c.r.i_2 headerItem = new c.c.c.r.i_2();
        headerItem.a(getResources().getString(R.string.CHOOSEATEAM));
        drawerItems[0] = headerItem;
        drawerItems[1] = new c.c.c.r.g_2();

        // Each team item takes the team's name and id. The selection callback later reads the id
        // back to set teamId.
        c.c.c.r.d_2 teamItem0 = new c.c.c.r.h_2();
        teamItem0.a(teams.get(0).getName());
        ((c.c.c.r.b_2) teamItem0).a(teams.get(0).getId());
        drawerItems[2] = (c.c.c.r.j.a_2) teamItem0;
        c.c.c.r.d_2 teamItem1 = new c.c.c.r.h_2();
        teamItem1.a(teams.get(1).getName());
        ((c.c.c.r.b_2) teamItem1).a(teams.get(1).getId());
        drawerItems[3] = (c.c.c.r.j.a_2) teamItem1;
        c.c.c.r.d_2 teamItem2 = new c.c.c.r.h_2();
        teamItem2.a(teams.get(2).getName());
        ((c.c.c.r.b_2) teamItem2).a(teams.get(2).getId());
        drawerItems[4] = (c.c.c.r.j.a_2) teamItem2;
        c.c.c.r.d_2 teamItem3 = new c.c.c.r.h_2();
        teamItem3.a(teams.get(3).getName());
        ((c.c.c.r.b_2) teamItem3).a(teams.get(3).getId());
        drawerItems[5] = (c.c.c.r.j.a_2) teamItem3;
        c.c.c.r.d_2 teamItem4 = new c.c.c.r.h_2();
        teamItem4.a(teams.get(4).getName());
        ((c.c.c.r.b_2) teamItem4).a(teams.get(4).getId());
        drawerItems[6] = (c.c.c.r.j.a_2) teamItem4;
        c.c.c.r.d_2 teamItem5 = new c.c.c.r.h_2();
        teamItem5.a(teams.get(5).getName());
        ((c.c.c.r.b_2) teamItem5).a(teams.get(5).getId());
        drawerItems[7] = (c.c.c.r.j.a_2) teamItem5;
        c.c.c.r.d_2 teamItem6 = new c.c.c.r.h_2();
        teamItem6.a(teams.get(6).getName());
        ((c.c.c.r.b_2) teamItem6).a(teams.get(6).getId());
        drawerItems[8] = (c.c.c.r.j.a_2) teamItem6;
        c.c.c.r.d_2 teamItem7 = new c.c.c.r.h_2();
        teamItem7.a(teams.get(7).getName());
        ((c.c.c.r.b_2) teamItem7).a(teams.get(7).getId());
        drawerItems[9] = (c.c.c.r.j.a_2) teamItem7;
        c.c.c.r.d_2 teamItem8 = new c.c.c.r.h_2();
        teamItem8.a(teams.get(8).getName());
        ((c.c.c.r.b_2) teamItem8).a(teams.get(8).getId());
        drawerItems[10] = (c.c.c.r.j.a_2) teamItem8;
        c.c.c.r.d_2 teamItem9 = new c.c.c.r.h_2();
        teamItem9.a(teams.get(9).getName());
        ((c.c.c.r.b_2) teamItem9).a(teams.get(9).getId());
        drawerItems[11] = (c.c.c.r.j.a_2) teamItem9;
        c.c.c.r.d_2 teamItem10 = new c.c.c.r.h_2();
        teamItem10.a(teams.get(10).getName());
        ((c.c.c.r.b_2) teamItem10).a(teams.get(10).getId());
        drawerItems[12] = (c.c.c.r.j.a_2) teamItem10;
        c.c.c.r.d_2 teamItem11 = new c.c.c.r.h_2();
        teamItem11.a(teams.get(11).getName());
        ((c.c.c.r.b_2) teamItem11).a(teams.get(11).getId());
        drawerItems[13] = (c.c.c.r.j.a_2) teamItem11;
        c.c.c.r.d_2 teamItem12 = new c.c.c.r.h_2();
        teamItem12.a(teams.get(12).getName());
        ((c.c.c.r.b_2) teamItem12).a(teams.get(12).getId());
        drawerItems[14] = (c.c.c.r.j.a_2) teamItem12;
        c.c.c.r.d_2 teamItem13 = new c.c.c.r.h_2();
        teamItem13.a(teams.get(13).getName());
        ((c.c.c.r.b_2) teamItem13).a(teams.get(13).getId());
        drawerItems[15] = (c.c.c.r.j.a_2) teamItem13;
        c.c.c.r.d_2 teamItem14 = new c.c.c.r.h_2();
        teamItem14.a(teams.get(14).getName());
        ((c.c.c.r.b_2) teamItem14).a(teams.get(14).getId());
        drawerItems[16] = (c.c.c.r.j.a_2) teamItem14;
        c.c.c.r.d_2 teamItem15 = new c.c.c.r.h_2();
        teamItem15.a(teams.get(15).getName());
        ((c.c.c.r.b_2) teamItem15).a(teams.get(15).getId());
        drawerItems[17] = (c.c.c.r.j.a_2) teamItem15;
        c.c.c.r.d_2 teamItem16 = new c.c.c.r.h_2();
        teamItem16.a(teams.get(16).getName());
        ((c.c.c.r.b_2) teamItem16).a(teams.get(16).getId());
        drawerItems[18] = (c.c.c.r.j.a_2) teamItem16;
        c.c.c.r.d_2 teamItem17 = new c.c.c.r.h_2();
        teamItem17.a(teams.get(17).getName());
        ((c.c.c.r.b_2) teamItem17).a(teams.get(17).getId());
        drawerItems[19] = (c.c.c.r.j.a_2) teamItem17;
        c.c.c.r.d_2 teamItem18 = new c.c.c.r.h_2();
        teamItem18.a(teams.get(18).getName());
        ((c.c.c.r.b_2) teamItem18).a(teams.get(18).getId());
        drawerItems[20] = (c.c.c.r.j.a_2) teamItem18;
        c.c.c.r.d_2 teamItem19 = new c.c.c.r.h_2();
        teamItem19.a(teams.get(19).getName());
        ((c.c.c.r.b_2) teamItem19).a(teams.get(19).getId());
        drawerItems[21] = (c.c.c.r.j.a_2) teamItem19;
        c.c.c.r.d_2 teamItem20 = new c.c.c.r.h_2();
        teamItem20.a(teams.get(20).getName());
        ((c.c.c.r.b_2) teamItem20).a(teams.get(20).getId());
        drawerItems[22] = (c.c.c.r.j.a_2) teamItem20;
        c.c.c.r.d_2 teamItem21 = new c.c.c.r.h_2();
        teamItem21.a(teams.get(21).getName());
        ((c.c.c.r.b_2) teamItem21).a(teams.get(21).getId());
        drawerItems[23] = (c.c.c.r.j.a_2) teamItem21;
        c.c.c.r.d_2 teamItem22 = new c.c.c.r.h_2();
        teamItem22.a(teams.get(22).getName());
        ((c.c.c.r.b_2) teamItem22).a(teams.get(22).getId());
        drawerItems[24] = (c.c.c.r.j.a_2) teamItem22;
        c.c.c.r.d_2 teamItem23 = new c.c.c.r.h_2();
        teamItem23.a(teams.get(23).getName());
        ((c.c.c.r.b_2) teamItem23).a(teams.get(23).getId());
        drawerItems[25] = (c.c.c.r.j.a_2) teamItem23;
        c.c.c.r.d_2 teamItem24 = new c.c.c.r.h_2();
        teamItem24.a(teams.get(24).getName());
        ((c.c.c.r.b_2) teamItem24).a(teams.get(24).getId());
        drawerItems[26] = (c.c.c.r.j.a_2) teamItem24;
        c.c.c.r.d_2 teamItem25 = new c.c.c.r.h_2();
        teamItem25.a(teams.get(25).getName());
        ((c.c.c.r.b_2) teamItem25).a(teams.get(25).getId());
        drawerItems[27] = (c.c.c.r.j.a_2) teamItem25;
        c.c.c.r.d_2 teamItem26 = new c.c.c.r.h_2();
        teamItem26.a(teams.get(26).getName());
        ((c.c.c.r.b_2) teamItem26).a(teams.get(26).getId());
        drawerItems[28] = (c.c.c.r.j.a_2) teamItem26;
        c.c.c.r.d_2 teamItem27 = new c.c.c.r.h_2();
        teamItem27.a(teams.get(27).getName());
        ((c.c.c.r.b_2) teamItem27).a(teams.get(27).getId());
        drawerItems[29] = (c.c.c.r.j.a_2) teamItem27;
        c.c.c.r.d_2 teamItem28 = new c.c.c.r.h_2();
        teamItem28.a(teams.get(28).getName());
        ((c.c.c.r.b_2) teamItem28).a(teams.get(28).getId());
        drawerItems[30] = (c.c.c.r.j.a_2) teamItem28;
        c.c.c.r.d_2 teamItem29 = new c.c.c.r.h_2();
        teamItem29.a(teams.get(29).getName());
        ((c.c.c.r.b_2) teamItem29).a(teams.get(29).getId());
        drawerItems[31] = (c.c.c.r.j.a_2) teamItem29;
        c.c.c.r.d_2 teamItem30 = new c.c.c.r.h_2();
        teamItem30.a(teams.get(30).getName());
        ((c.c.c.r.b_2) teamItem30).a(teams.get(30).getId());
        drawerItems[32] = (c.c.c.r.j.a_2) teamItem30;
        c.c.c.r.d_2 teamItem31 = new c.c.c.r.h_2();
        teamItem31.a(teams.get(31).getName());
        ((c.c.c.r.b_2) teamItem31).a(teams.get(31).getId());
        drawerItems[33] = (c.c.c.r.j.a_2) teamItem31;
        c.c.c.r.d_2 teamItem32 = new c.c.c.r.h_2();
        teamItem32.a(teams.get(32).getName());
        ((c.c.c.r.b_2) teamItem32).a(teams.get(32).getId());
        drawerItems[34] = (c.c.c.r.j.a_2) teamItem32;
        c.c.c.r.d_2 teamItem33 = new c.c.c.r.h_2();
        teamItem33.a(teams.get(33).getName());
        ((c.c.c.r.b_2) teamItem33).a(teams.get(33).getId());
        drawerItems[35] = (c.c.c.r.j.a_2) teamItem33;
        c.c.c.r.d_2 teamItem34 = new c.c.c.r.h_2();
        teamItem34.a(teams.get(34).getName());
        ((c.c.c.r.b_2) teamItem34).a(teams.get(34).getId());
        drawerItems[36] = (c.c.c.r.j.a_2) teamItem34;
        c.c.c.r.d_2 teamItem35 = new c.c.c.r.h_2();
        teamItem35.a(teams.get(35).getName());
        ((c.c.c.r.b_2) teamItem35).a(teams.get(35).getId());
        drawerItems[37] = (c.c.c.r.j.a_2) teamItem35;
        c.c.c.r.d_2 teamItem36 = new c.c.c.r.h_2();
        teamItem36.a(teams.get(36).getName());
        ((c.c.c.r.b_2) teamItem36).a(teams.get(36).getId());
        drawerItems[38] = (c.c.c.r.j.a_2) teamItem36;
        c.c.c.r.d_2 teamItem37 = new c.c.c.r.h_2();
        teamItem37.a(teams.get(37).getName());
        ((c.c.c.r.b_2) teamItem37).a(teams.get(37).getId());
        drawerItems[39] = (c.c.c.r.j.a_2) teamItem37;
        c.c.c.r.d_2 teamItem38 = new c.c.c.r.h_2();
        teamItem38.a(teams.get(38).getName());
        ((c.c.c.r.b_2) teamItem38).a(teams.get(38).getId());
        drawerItems[40] = (c.c.c.r.j.a_2) teamItem38;
        c.c.c.r.d_2 teamItem39 = new c.c.c.r.h_2();
        teamItem39.a(teams.get(39).getName());
        ((c.c.c.r.b_2) teamItem39).a(teams.get(39).getId());
        drawerItems[41] = (c.c.c.r.j.a_2) teamItem39;
        c.c.c.r.d_2 teamItem40 = new c.c.c.r.h_2();
        teamItem40.a(teams.get(40).getName());
        ((c.c.c.r.b_2) teamItem40).a(teams.get(40).getId());
        drawerItems[42] = (c.c.c.r.j.a_2) teamItem40;
        c.c.c.r.d_2 teamItem41 = new c.c.c.r.h_2();
        teamItem41.a(teams.get(41).getName());
        ((c.c.c.r.b_2) teamItem41).a(teams.get(41).getId());
        drawerItems[43] = (c.c.c.r.j.a_2) teamItem41;
        c.c.c.r.d_2 teamItem42 = new c.c.c.r.h_2();
        teamItem42.a(teams.get(42).getName());
        ((c.c.c.r.b_2) teamItem42).a(teams.get(42).getId());
        drawerItems[44] = (c.c.c.r.j.a_2) teamItem42;
        c.c.c.r.d_2 teamItem43 = new c.c.c.r.h_2();
        teamItem43.a(teams.get(43).getName());
        ((c.c.c.r.b_2) teamItem43).a(teams.get(43).getId());
        drawerItems[45] = (c.c.c.r.j.a_2) teamItem43;
        c.c.c.r.d_2 teamItem44 = new c.c.c.r.h_2();
        teamItem44.a(teams.get(44).getName());
        ((c.c.c.r.b_2) teamItem44).a(teams.get(44).getId());
        drawerItems[46] = (c.c.c.r.j.a_2) teamItem44;
        c.c.c.r.d_2 teamItem45 = new c.c.c.r.h_2();
        teamItem45.a(teams.get(45).getName());
        ((c.c.c.r.b_2) teamItem45).a(teams.get(45).getId());
        drawerItems[47] = (c.c.c.r.j.a_2) teamItem45;
        c.c.c.r.d_2 teamItem46 = new c.c.c.r.h_2();
        teamItem46.a(teams.get(46).getName());
        ((c.c.c.r.b_2) teamItem46).a(teams.get(46).getId());
        drawerItems[48] = (c.c.c.r.j.a_2) teamItem46;
        c.c.c.r.d_2 teamItem47 = new c.c.c.r.h_2();
        teamItem47.a(teams.get(47).getName());
        ((c.c.c.r.b_2) teamItem47).a(teams.get(47).getId());
        drawerItems[49] = (c.c.c.r.j.a_2) teamItem47;
        c.c.c.r.d_2 teamItem48 = new c.c.c.r.h_2();
        teamItem48.a(teams.get(48).getName());
        ((c.c.c.r.b_2) teamItem48).a(teams.get(48).getId());
        drawerItems[50] = (c.c.c.r.j.a_2) teamItem48;
        c.c.c.r.d_2 teamItem49 = new c.c.c.r.h_2();
        teamItem49.a(teams.get(49).getName());
        ((c.c.c.r.b_2) teamItem49).a(teams.get(49).getId());
        drawerItems[51] = (c.c.c.r.j.a_2) teamItem49;
        c.c.c.r.d_2 teamItem50 = new c.c.c.r.h_2();
        teamItem50.a(teams.get(50).getName());
        ((c.c.c.r.b_2) teamItem50).a(teams.get(50).getId());
        drawerItems[52] = (c.c.c.r.j.a_2) teamItem50;
        c.c.c.r.d_2 teamItem51 = new c.c.c.r.h_2();
        teamItem51.a(teams.get(51).getName());
        ((c.c.c.r.b_2) teamItem51).a(teams.get(51).getId());
        drawerItems[53] = (c.c.c.r.j.a_2) teamItem51;
        c.c.c.r.d_2 teamItem52 = new c.c.c.r.h_2();
        teamItem52.a(teams.get(52).getName());
        ((c.c.c.r.b_2) teamItem52).a(teams.get(52).getId());
        drawerItems[54] = (c.c.c.r.j.a_2) teamItem52;
        c.c.c.r.d_2 teamItem53 = new c.c.c.r.h_2();
        teamItem53.a(teams.get(53).getName());
        ((c.c.c.r.b_2) teamItem53).a(teams.get(53).getId());
        drawerItems[55] = (c.c.c.r.j.a_2) teamItem53;
        c.c.c.r.d_2 teamItem54 = new c.c.c.r.h_2();
        teamItem54.a(teams.get(54).getName());
        ((c.c.c.r.b_2) teamItem54).a(teams.get(54).getId());
        drawerItems[56] = (c.c.c.r.j.a_2) teamItem54;
        c.c.c.r.d_2 teamItem55 = new c.c.c.r.h_2();
        teamItem55.a(teams.get(55).getName());
        ((c.c.c.r.b_2) teamItem55).a(teams.get(55).getId());
        drawerItems[57] = (c.c.c.r.j.a_2) teamItem55;
        c.c.c.r.d_2 teamItem56 = new c.c.c.r.h_2();
        teamItem56.a(teams.get(56).getName());
        ((c.c.c.r.b_2) teamItem56).a(teams.get(56).getId());
        drawerItems[58] = (c.c.c.r.j.a_2) teamItem56;
        c.c.c.r.d_2 teamItem57 = new c.c.c.r.h_2();
        teamItem57.a(teams.get(57).getName());
        ((c.c.c.r.b_2) teamItem57).a(teams.get(57).getId());
        drawerItems[59] = (c.c.c.r.j.a_2) teamItem57;
        c.c.c.r.d_2 teamItem58 = new c.c.c.r.h_2();
        teamItem58.a(teams.get(58).getName());
        ((c.c.c.r.b_2) teamItem58).a(teams.get(58).getId());
        drawerItems[60] = (c.c.c.r.j.a_2) teamItem58;
        c.c.c.r.d_2 teamItem59 = new c.c.c.r.h_2();
        teamItem59.a(teams.get(59).getName());
        ((c.c.c.r.b_2) teamItem59).a(teams.get(59).getId());
        drawerItems[61] = (c.c.c.r.j.a_2) teamItem59;
        c.c.c.r.d_2 teamItem60 = new c.c.c.r.h_2();
        teamItem60.a(teams.get(60).getName());
        ((c.c.c.r.b_2) teamItem60).a(teams.get(60).getId());
        drawerItems[62] = (c.c.c.r.j.a_2) teamItem60;
        c.c.c.r.d_2 teamItem61 = new c.c.c.r.h_2();
        teamItem61.a(teams.get(61).getName());
        ((c.c.c.r.b_2) teamItem61).a(teams.get(61).getId());
        drawerItems[63] = (c.c.c.r.j.a_2) teamItem61;
        c.c.c.r.d_2 teamItem62 = new c.c.c.r.h_2();
        teamItem62.a(teams.get(62).getName());
        ((c.c.c.r.b_2) teamItem62).a(teams.get(62).getId());
        drawerItems[64] = (c.c.c.r.j.a_2) teamItem62;
        c.c.c.r.d_2 teamItem63 = new c.c.c.r.h_2();
        teamItem63.a(teams.get(63).getName());
        ((c.c.c.r.b_2) teamItem63).a(teams.get(63).getId());
        drawerItems[65] = (c.c.c.r.j.a_2) teamItem63;
        c.c.c.r.d_2 teamItem64 = new c.c.c.r.h_2();
        teamItem64.a(teams.get(64).getName());
        ((c.c.c.r.b_2) teamItem64).a(teams.get(64).getId());
        drawerItems[66] = (c.c.c.r.j.a_2) teamItem64;
        c.c.c.r.d_2 teamItem65 = new c.c.c.r.h_2();
        teamItem65.a(teams.get(65).getName());
        ((c.c.c.r.b_2) teamItem65).a(teams.get(65).getId());
        drawerItems[67] = (c.c.c.r.j.a_2) teamItem65;
        c.c.c.r.d_2 teamItem66 = new c.c.c.r.h_2();
        teamItem66.a(teams.get(66).getName());
        ((c.c.c.r.b_2) teamItem66).a(teams.get(66).getId());
        drawerItems[68] = (c.c.c.r.j.a_2) teamItem66;
        c.c.c.r.d_2 teamItem67 = new c.c.c.r.h_2();
        teamItem67.a(teams.get(67).getName());
        ((c.c.c.r.b_2) teamItem67).a(teams.get(67).getId());
        drawerItems[69] = (c.c.c.r.j.a_2) teamItem67;
        c.c.c.r.d_2 teamItem68 = new c.c.c.r.h_2();
        teamItem68.a(teams.get(68).getName());
        ((c.c.c.r.b_2) teamItem68).a(teams.get(68).getId());
        drawerItems[70] = (c.c.c.r.j.a_2) teamItem68;
        c.c.c.r.d_2 teamItem69 = new c.c.c.r.h_2();
        teamItem69.a(teams.get(69).getName());
        ((c.c.c.r.b_2) teamItem69).a(teams.get(69).getId());
        // Last slot: teams.get(69) goes to drawerItems[71], since 69 + 2 = 71.
        drawerItems[71] = (c.c.c.r.j.a_2) teamItem69;

        dialogBuilder.a(drawerItems);
        dialogBuilder.a(new c.c.c.b_2.a_2() {
            @Override
            public boolean a(View view, int i, c.c.c.r.j.a_2 dialogResult) {

                // The picked item's value becomes the working team. The cast keeps only an int.
                teamId = (int) dialogResult.a();

                BottomNavigationView bottomNavigation = findViewById(R.id.bottom_navigation);
                //Manejador de Fragment
                fragmentManager = getSupportFragmentManager();

                // The tab listener is installed only here, inside the selection callback. Until a
                // team is picked, tapping a tab does nothing. Each later pick installs a new
                // listener that replaces the previous one.
                if (bottomNavigation != null) {
                    // Controla Fragment Fixtures y su transacción
                    bottomNavigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener(){

                        @Override
                        public boolean onNavigationItemSelected(MenuItem item) {

                            LeagueFixturesFragment fragmentLeagueFixtures = null;
                            FixturesTeamFragment fragmentFixturesTeam = null;
                            FixturesChampFragment fragmentFixturesChamp = null;
                            FixturesCupFragment fragmentFixturesCup = null;

                            switch (item.getItemId()){
                                case R.id.action_fixtures_league:
                                    fragmentLeagueFixtures = LeagueFixturesFragment.newInstance();
                                    // Argumentos para el fragment
                                    Bundle arguments0 = new Bundle();
                                    // The league tab passes teamDiv as it stands and does not
                                    // reload it for the newly picked teamId.
                                    arguments0.putInt("team_div",teamDiv);
                                    fragmentLeagueFixtures.m(arguments0);
                                    invalidateOptionsMenu();
                                    currentTab = 1;
                                    toolbar.setNavigationIcon(null);
                                    break;
                                case R.id.action_fixtures_team:
                                    fragmentFixturesTeam = FixturesTeamFragment.newInstance();
                                    // Argumentos para el fragment
                                    Bundle arguments = new Bundle();
                                    // The team tab is the only one that receives teamId rather
                                    // than the division.
                                    arguments.putInt("team_id",teamId);
                                    fragmentFixturesTeam.m(arguments);
                                    invalidateOptionsMenu();
                                    currentTab = 2;
                                    // The team tab restores the same actionBar setup that
                                    // setupToolbar applies. The other tabs clear the navigation
                                    // icon, so it shows only on this tab.
                                    if(actionBar != null) {
                                        actionBar.b(R.drawable.ic_menu_24dp);
                                        actionBar.d(true);
                                        actionBar.e(false);
                                    }
                                    break;
                                case R.id.action_fixtures_championship:
                                    fragmentFixturesChamp = new FixturesChampFragment();
                                    // The championship tab re-reads the division only while
                                    // divisionLoaded is false. Once setDivisionLoaded(true) has
                                    // been called, it uses whatever teamDiv holds.
                                    if (!divisionLoaded) {
                                        loadTeamDivision();
                                    }
                                    Bundle arguments1 = new Bundle();
                                    arguments1.putInt("team_div",teamDiv);
                                    fragmentFixturesChamp.m(arguments1);
                                    invalidateOptionsMenu();
                                    currentTab = 3;
                                    toolbar.setNavigationIcon(null);
                                    break;
                                case R.id.action_fixtures_cup:
                                    // The cup tab gets no arguments.
                                    fragmentFixturesCup = new FixturesCupFragment();
                                    toolbar.setNavigationIcon(null);
                                    invalidateOptionsMenu();
                                    currentTab = 4;
                                    break;
                            }

                            // The fragment to add is chosen from currentTab, which the switch
                            // above has just set. The final else branch handles tab 4.
                            FragmentTransaction fragmentTransaction = fragmentManager.a();

                            if(currentTab == 1) {
                                // Se muestra el fragment de la liga
                                fragmentTransaction.a(R.id.container_fixtures, fragmentLeagueFixtures);
                                fragmentTransaction.a();

                            } else if(currentTab == 2) {
                                // Se muestra fragment con los próximos partidos del equipo seleccionado
                                fragmentTransaction.a(R.id.container_fixtures, fragmentFixturesTeam);
                                fragmentTransaction.a();
                            }  else if(currentTab == 3) {
                                // Se muestra fragment con los próximos partidos del campeonato
                                fragmentTransaction.a(R.id.container_fixtures, fragmentFixturesChamp);
                                fragmentTransaction.a();
                            } else {
                                // Se muestra fragment con los próximos partidos de la copa
                                fragmentTransaction.a(R.id.container_fixtures, fragmentFixturesCup);
                                fragmentTransaction.a();
                            }

                            return true;
                        }
                    });

                }

                // Selecciona por defecto la primera pestaña
                BottomNavigationMenuView menuView = (BottomNavigationMenuView) bottomNavigation.getChildAt(0);
                menuView.getChildAt(0).performClick();

                return false;
            }
        });

        // The selector is built only after the items and the selection callback have been handed
        // to the builder.
        mTeamSelector = dialogBuilder.a();
        mTeamSelector.b(teamId);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Only the championship tab (3) has an options menu. Returning false on the other tabs
        // means no menu is displayed.
        if(currentTab == 3) {
            getMenuInflater().inflate(R.menu.lineup_menu, menu);

            for (int i=0; i<menu.size(); i++){
                Drawable drawable = menu.getItem(i).getIcon();
                if(drawable != null) {
                    // Icon drawables loaded from resources share state. mutate lets the
                    // primary-colour filter apply to this menu's icons only, not to every other
                    // use of the same drawable.
                    drawable.mutate();
                    drawable.setColorFilter(getResources().getColor(R.color.primary), PorterDuff.Mode.SRC_ATOP);
                }
            }

            return true;
        } else {
            return false;
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        if (id == R.id.action_lineup) {
            // The action_lineup item opens an info dialog built from info_cup_fixture. Its dismiss
            // button is the handler that closes it.
            View infoView = LayoutInflater.from(this).inflate(R.layout.info_cup_fixture, null);
            final AlertDialog infoDialog = new AlertDialog.Builder(this).create();
            infoDialog.setView(infoView);

            infoView.findViewById(R.id.bt_info_dismiss).setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            infoDialog.dismiss();
                        }
                    });
            infoDialog.show();

        }

        // This returns true for every item, so all items count as handled here and the superclass
        // is never consulted.
        return true;
    }

    // Método para cargar toolbar
    private void setupToolbar() {
        // setSupportActionBar must run before getSupportActionBar. Otherwise the latter has no
        // toolbar to return.
        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();
        if(actionBar != null) {
            actionBar.b(R.drawable.ic_menu_24dp);
            actionBar.d(true);
            actionBar.e(false);
        }

        // Empty title and subtitle keep the toolbar free of the default activity label.
        toolbar.setTitle("");
        toolbar.setSubtitle("");
    }

    private void loadTeamDivision() {

        // There is no break, so if several teams share the id, the last match sets teamDiv. If
        // none matches, teamDiv keeps its previous value, which is 0 on first load. This method
        // never sets divisionLoaded.
        for (int i=0; i<teams.size(); i++) {
            if (teams.get(i).getId() == teamId) {
                teamDiv = teams.get(i).getDivision();
            }
        }

    }

    // Método para setear división del equipo
    public void setTeamDiv(int teamDiv) {
        this.teamDiv = teamDiv;
    }

    public void setDivisionLoaded(boolean divisionLoaded) {
        this.divisionLoaded = divisionLoaded;
    }
}
