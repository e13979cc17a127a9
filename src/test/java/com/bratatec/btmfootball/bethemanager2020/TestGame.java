package com.bratatec.btmfootball.bethemanager2020;

import android.content.Context;

import java.util.ArrayList;

/** A new game's databases, filled as the new-game screens fill them, for the screen tests. */
final class TestGame {

    private TestGame() {
    }

    /**
     * The league tables a new game fills from the first data set: clubs, players, managers,
     * stadiums and the season's fixtures. Returns the data set.
     */
    static GameDataLoader leagueTables(Context context) {
        GameDataLoader data = new GameDataLoader(context, 0);
        TeamDatabase teams = new TeamDatabase(context);
        teams.insertTeams(new ArrayList<>(data.getTeams().values()));
        teams.close();
        PlayerDatabase players = new PlayerDatabase(context);
        players.insertPlayersFromMap(data.getPlayers());
        players.close();
        ManagerDatabase2 managers = new ManagerDatabase2(context);
        managers.insertMap(data.getManagers());
        managers.close();
        StadiumDatabase2 stadiums = new StadiumDatabase2(context);
        stadiums.saveStadiumsMap(data.getStadiums());
        stadiums.close();
        ResultDatabase results = new ResultDatabase(context);
        results.saveResults(new GameManager(data).getAll());
        results.close();
        return data;
    }

    /** The databases a new game fills, from the first data set, as the new-game screens do. */
    static void newGame(Context context) throws Exception {
        GameDataLoader data = leagueTables(context);
        PlayerHistoryDatabase history = new PlayerHistoryDatabase(context);
        history.insertInitialPlayers(data.getPlayers());
        history.close();
        contractTables(context, data);
        InfoDatabaseHelper info = new InfoDatabaseHelper(context);
        info.insertInfo(0, 0);
        info.close();
        OptionsDatabaseHelper options = new OptionsDatabaseHelper(context);
        options.insertDefaults();
        options.setSound(0);
        options.close();
    }

    /** The TV, stadium sponsor and other sponsor contracts on offer, from the data set. */
    static void contractTables(Context context, GameDataLoader data) {
        ContractsDatabaseHelper tv = new ContractsDatabaseHelper(context);
        tv.saveContracts(data.getTvContracts());
        tv.close();
        SponsorStadiumContractDb stadiumSponsors = new SponsorStadiumContractDb(context);
        stadiumSponsors.insertContracts(data.getStadiumSponsorContracts());
        stadiumSponsors.close();
        SponsorContractDatabase sponsors = new SponsorContractDatabase(context);
        sponsors.saveContracts(data.getOtherSponsorContracts());
        sponsors.close();
    }

    static Team team(Context context, int id) {
        TeamDatabase db = new TeamDatabase(context);
        for (Team t : db.getAllTeams()) {
            if (t.getId() == id) {
                db.close();
                return t;
            }
        }
        db.close();
        throw new AssertionError("no team " + id);
    }
}
