package com.bratatec.btmfootball.bethemanager2020;

import android.content.Context;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Holds the game data of a new game: the loader, reloaded in place when another data set is
 * picked, and the first season's league fixtures drawn from its divisions.
 */
public class GameManager {

    GameDataLoader dataLoader;

    GameManager(GameDataLoader dataLoader) {
        this.dataLoader = dataLoader;
    }

    void loadFebruary2020Data(Context context) throws IOException {
        loadData(context, 0);
    }

    void loadSeptemberData(Context context) throws IOException {
        loadData(context, 1);
    }

    void loadFebruaryData(Context context) throws IOException {
        loadData(context, 2);
    }

    /**
     * Same steps and order as the loader's constructor. The contracts are shared by every data set,
     * so they stay as first loaded.
     */
    private void loadData(Context context, int value) throws IOException {
        dataLoader.loadStadiums(context, value);
        dataLoader.loadPlayers(context, value);
        dataLoader.loadManagers(context, value);
        dataLoader.loadTeams(context, value);
        dataLoader.assignGroups();
        dataLoader.applyPlayerTotals();
    }

    /**
     * League fixtures of season 1: in each division a round robin by the circle method, rounds 1
     * to 13, then the same pairings with home and away swapped as rounds 14 to 26.
     */
    ArrayList<SeasonStanding> getAll() {
        ArrayList<SeasonStanding> fixtures = new ArrayList<>();
        ArrayList<HashMap<Integer, Team>> divisions = new ArrayList<>();
        divisions.add(dataLoader.getGroup1Teams());
        divisions.add(dataLoader.getGroup2Teams());
        divisions.add(dataLoader.getGroup3Teams());
        divisions.add(dataLoader.getGroup4Teams());
        divisions.add(dataLoader.getGroup5Teams());

        for (int division = 1; division <= divisions.size(); division++) {
            // Each division map is keyed by the club's place, 1 to 14.
            HashMap<Integer, Team> group = divisions.get(division - 1);
            int n = group.size();
            int[] slots = new int[n];
            // The return rounds go after the first ones: the lists page the fixtures by week.
            ArrayList<SeasonStanding> returnRounds = new ArrayList<>();
            for (int i = 0; i < n; i++) {
                slots[i] = group.get(i + 1).getId();
            }
            for (int round = 1; round < n; round++) {
                for (int i = 0; i < n / 2; i++) {
                    int home = slots[i];
                    int away = slots[n - 1 - i];
                    // Home and away swap on even rounds, so no club plays more than two in a row
                    // at home or away.
                    if (round % 2 == 0) {
                        home = slots[n - 1 - i];
                        away = slots[i];
                    }
                    fixtures.add(new SeasonStanding(home, away, 1, division, round));
                    returnRounds.add(new SeasonStanding(away, home, 1, division, round + n - 1));
                }
                // Every slot but the first moves one place on.
                int last = slots[n - 1];
                System.arraycopy(slots, 1, slots, 2, n - 2);
                slots[1] = last;
            }
            fixtures.addAll(returnRounds);
        }
        return fixtures;
    }
}
