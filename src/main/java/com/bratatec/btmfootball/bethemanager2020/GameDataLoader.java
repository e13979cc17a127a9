/*
 * Reads pipe-delimited asset files into collections of teams, players, managers, stadium profiles
 * and three kinds of contracts, then derives division placement and squad value from them. The
 * constructor runs every step once in a fixed order: the four season loaders first, then
 * assignGroups, which needs teams and managers, and applyPlayerTotals, which needs teams and
 * players, then the three contract loaders. The int passed in picks which season's files the four
 * loaders read. The getters hand out the live collections held in the fields, so changes made by
 * callers are seen by every other holder.
 */
package com.bratatec.btmfootball.bethemanager2020;

import android.annotation.SuppressLint;
import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;

@SuppressLint("UseSparseArrays")
public class GameDataLoader {
	private HashMap<Integer, Team> teams = new HashMap<>();
	/**
	 * Keyed by column 0 of the stadium file and holding ManagerProfile rows.
	 */
	private HashMap<Integer, ManagerProfile> stadiums= new HashMap<>();
	private HashMap<Integer, ManagerInfo> managers = new HashMap<>();
	private HashMap<Integer, Player> players= new HashMap<>();
	private ArrayList<TvContract>tvContracts=new ArrayList<>();
	private ArrayList<TeamStanding>stadiumSponsorContracts=new ArrayList<>();
	private ArrayList<PlayerAttributes>otherSponsorContracts=new ArrayList<>();

	/**
	 * Filled by assignGroups; in each of the five group maps the key is the team's place within
	 * its division, 1 to 14 for ranks 1 to 70.
	 */
	private HashMap<Integer, Team> group1Teams = new HashMap<>();
	private HashMap<Integer, Team> group2Teams = new HashMap<>();
	private HashMap<Integer, Team> group3Teams = new HashMap<>();
	private HashMap<Integer, Team> group4Teams = new HashMap<>();
	private HashMap<Integer, Team> group5Teams = new HashMap<>();
    /**
     * Only IOException is caught, so a missing asset stops the chain at that step and leaves every
     * later collection empty, while a malformed line throws NumberFormatException or
     * ArrayIndexOutOfBoundsException out of the constructor.
     */
    GameDataLoader(Context context, int value)  {

		try {
			loadStadiums(context, value);
			loadPlayers(context, value);
			loadManagers(context, value);
			loadTeams(context, value);
			assignGroups();

			applyPlayerTotals();
			loadTvContracts(context);
			loadStadiumSponsorContracts(context);
			loadOtherSponsorContracts(context);
		} catch (IOException e) {
			e.printStackTrace();
		}

    }

	void loadManagers(Context context, int value) throws IOException {
			BufferedReader br;
			managers.clear();
			String currentLine;
			// Value 2 selects managers_feb.txt, value 1 managers.txt, and any other value
			// managers_feb20.txt; the other loaders map 1 and 2 to their own file names in a
			// different order.
			String teamNames=value==2?"managers_feb.txt":value==1?"managers.txt":"managers_feb20.txt";
					br = new BufferedReader(new InputStreamReader(context.getAssets().open(teamNames),
							"UTF-8"));
				while ((currentLine = br.readLine()) != null) {

							String[] split = currentLine.split("\\|");

							// Columns 0 to 3 and 5 to 7 go to the constructor as read, while
							// column 4 is kept as a string and stored as the nationality.
							ManagerInfo row = new ManagerInfo(split[0], Integer.parseInt(split[1]),
									Integer.parseInt(split[2]),  Integer.parseInt(split[3]),
									Integer.parseInt(split[5]), Integer.parseInt(split[6])
									,Integer.parseInt(split[7]));
							row.setNationality(split[4]);

							// Keyed by column 2, so two lines with the same value there leave only
							// the later manager in the map.
							managers.put(Integer.parseInt(split[2]),row);
				}br.close();
	}

	void loadPlayers(Context context, int value) throws IOException {
		BufferedReader br;
		String currentLine;
		players.clear();
		String names=value==2?"players_feb.txt":value==1?"players.txt":"players_feb20.txt";
		// The 1-based line number serves as both the map key and the second constructor argument;
		// for example, the third line is stored under key 3.
		int counter=1;
			br = new BufferedReader(new InputStreamReader(context.getAssets().open(names), "UTF-8"));
			while ((currentLine = br.readLine()) != null) {

				String[] split = currentLine.split("\\|");

				Player player= new Player(Integer.parseInt(split[0]), counter, split[1],
						split[2], Integer.parseInt(split[3]),
						Integer.parseInt(split[4]), Integer.parseInt(split[5]),
						Integer.parseInt(split[6]), Integer.parseInt(split[7]),
						Integer.parseInt(split[8]), Integer.parseInt(split[9]),
						Integer.parseInt(split[10]),  Integer.parseInt(split[11]),
						Integer.parseInt(split[12]), Integer.parseInt(split[13]),Integer.parseInt(split[14]));
				// Column 15 is the only text column after the numeric block, so each line needs at
				// least 16 fields.
				player.setNationality(split[15]);

				players.put(counter,player);
				counter++;
			}br.close();
	}

	void loadStadiums(Context context, int value) throws IOException {
		BufferedReader br;
		String currentLine1;
		String ffff=value==1?"stadiums.txt":value==2?"stadiums_btm19.txt":"stadiums_feb20.txt";
			br = new BufferedReader(new InputStreamReader(context.getAssets().open(ffff), "UTF-8"));
			stadiums.clear();
			while ((currentLine1 = br.readLine()) != null) {
				String[] split = currentLine1.split("\\|");
				ManagerProfile stadiumrow = new ManagerProfile(Integer.parseInt(split[0]), split[1],
						Integer.parseInt(split[2]),
						Integer.parseInt(split[3]), Integer.parseInt(split[4]),
						Integer.parseInt(split[5]), split[6], Integer.parseInt(split[7]),
						Integer.parseInt(split[8]), Integer.parseInt(split[9]), Integer.parseInt(split[10]), Integer.parseInt(split[11]),
						Integer.parseInt(split[12]),Integer.parseInt(split[13]));
				// Two lines with the same column 0 leave only the later stadium profile.
				stadiums.put(Integer.parseInt(split[0]),stadiumrow);
			}	br.close();
	}
	void loadTeams(Context context, int value) throws IOException {
		BufferedReader br;
		String currentLine;
		teams.clear();
		String teamNames=value==1?"teams.txt":value==2?"teams_18.txt":"teams_feb20.txt";

			br = new BufferedReader(new InputStreamReader(context.getAssets().open(teamNames),
					"UTF-8"));
			while ((currentLine = br.readLine()) != null) {

				String[] split = currentLine.split("\\|");

				// Only columns 0 to 6 and 13 are read, but the line still needs at least 14 fields
				// for split[13] to exist.
				Team row = new Team(Integer.parseInt(split[0]), split[1], split[2], split[3],
						split[4], Integer.parseInt(split[5]), Integer.parseInt(split[6]),
						Integer.parseInt(split[13]));

				teams.put(Integer.parseInt(split[0]), row);
			}br.close();

	}

	public HashMap<Integer, Team> getGroup1Teams() {
		return group1Teams;
	}

	public HashMap<Integer, Team> getGroup2Teams() {
		return group2Teams;
	}
	public HashMap<Integer, Team> getGroup3Teams() {
		return group3Teams;
	}
	public HashMap<Integer, Team> getGroup4Teams() {
		return group4Teams;
	}
	public HashMap<Integer, Team> getGroup5Teams() {
		return group5Teams;
	}

	public HashMap<Integer, ManagerInfo> getManagers() {
		return managers;
	}

	public HashMap<Integer, Player> getPlayers() {
		return players;
	}

	public HashMap<Integer, ManagerProfile> getStadiums() {
		return stadiums;
	}

	public HashMap<Integer, Team> getTeams() {
		return teams;
	}
	/**
	 * Sums getMarketValue over every player whose getId equals the team's id and stores the sum as
	 * the team value; a team with no matching player gets 0. Each team scans the whole player map,
	 * so the work grows with teams times players.
	 */
	void applyPlayerTotals() {

        for (Team team : getTeams().values()) {
            int squadTotal = 0;
            int hj = team.getId();
            for (Player player : getPlayers().values()) {
                if (player.getId() == hj) {
                    squadTotal += player.getMarketValue();
                    player.getSalary();
                }
            }
            team.setTeamValue(squadTotal);
        }
    }
ArrayList<TvContract> getTvContracts() {
		return tvContracts;
}

// Ranks 1-70 are split into five divisions of 14 teams each
void assignGroups() {
	// Clearing first makes a repeated call rebuild the groups rather than keep entries from an
	// earlier placement.
	group1Teams.clear();
	group2Teams.clear();
	group3Teams.clear();
	group4Teams.clear();
	group5Teams.clear();
	// Worked case: rank 30 falls in the third band and goes into group3Teams under key 2, with
	// division 3 and place 2. A rank below 1 lands in group 1 under a non-positive key. A rank
	// above 70 gets no group and keeps its old division. Two teams with the same rank leave only
	// the later one in the map, though both get the division and place.
	for (Team team : teams.values()) {
		if (team.getRank() < 15) {
			group1Teams.put(team.getRank(),team);
			team.setDivision(1);
			team.setPlace(team.getRank());
		} else if (team.getRank() > 14 && team.getRank() < 29) {
			group2Teams.put(team.getRank()-14,team);
			team.setDivision(2);
			team.setPlace(team.getRank()-14);
		} else if (team.getRank() > 28 && team.getRank() < 43) {
			group3Teams.put(team.getRank()-28,team);
			team.setDivision(3);
			team.setPlace(team.getRank()-28);
		} else if (team.getRank() > 42 && team.getRank() < 57) {
			group4Teams.put(team.getRank()-42,team);
			team.setDivision(4);
			team.setPlace(team.getRank()-42);
		} else if (team.getRank() > 56 && team.getRank() < 71) {
			group5Teams.put(team.getRank()-56,team);
			team.setDivision(5);
			team.setPlace(team.getRank()-56);
		}

	}
	// Managers are banded by team id rather than by rank, using the same 14-wide bands. Only those
	// with team ids up to 70 get a division and are marked active; the rest are left unchanged.
	for (ManagerInfo man : managers.values()) {
		if (man.getTeamId() < 15) {
			man.setDivision(1);
			man.setActive(true);
		} else if (man.getTeamId() > 14 && man.getTeamId() < 29) {
			man.setDivision(2);
			man.setActive(true);
		} else if (man.getTeamId() > 28 && man.getTeamId() < 43) {
			man.setDivision(3);
			man.setActive(true);
		} else if (man.getTeamId() > 42 && man.getTeamId() < 57) {
			man.setDivision(4);
			man.setActive(true);
		} else if (man.getTeamId() > 56 && man.getTeamId() < 71) {
			man.setDivision(5);
			man.setActive(true);
		}
	}
}
	private void loadTvContracts(Context context) throws IOException {
		// tv contracts
		BufferedReader br;
		String currentLine;
		// The contract files are decoded as ISO-8859-1 rather than UTF-8, and their names do not
		// depend on the season value.
		br = new BufferedReader(new InputStreamReader(context.getAssets().open("contracts_tv.txt"), "ISO-8859-1"));
		while ((currentLine = br.readLine()) != null) {
			String[] split = currentLine.split("\\|");
			// Each line must hold 21 integer columns, 0 to 20, passed to the constructor in file
			// order.
			TvContract contract = new TvContract(Integer.parseInt(split[0]),Integer.parseInt(split[1])
					,Integer.parseInt(split[2]),Integer.parseInt(split[3])
					,Integer.parseInt(split[4]),Integer.parseInt(split[5])
					,Integer.parseInt(split[6]),Integer.parseInt(split[7])
					,Integer.parseInt(split[8]),Integer.parseInt(split[9])
					,Integer.parseInt(split[10]),Integer.parseInt(split[11])
					,Integer.parseInt(split[12]),Integer.parseInt(split[13])
					,Integer.parseInt(split[14]),Integer.parseInt(split[15])
					,Integer.parseInt(split[16]),Integer.parseInt(split[17])
					,Integer.parseInt(split[18]),Integer.parseInt(split[19])
					,Integer.parseInt(split[20]));

			// Appends without clearing the list first, so a second call would leave every contract
			// in it twice.
			tvContracts.add(contract);
		} br.close();
	}

	private void loadOtherSponsorContracts(Context context) throws IOException {
		// other sponsor contracts
		BufferedReader br;
		String currentLine;
		br = new BufferedReader(new InputStreamReader(context.getAssets().open("contracts_sponsor_other.txt"), "ISO-8859-1"));
		while ((currentLine = br.readLine()) != null) {
			String[] split = currentLine.split("\\|");
			// Each line needs six integer columns; unlike the season files, the results go into a
			// list, so duplicate lines are all kept.
			PlayerAttributes contract = new PlayerAttributes(Integer.parseInt(split[0]),Integer.parseInt(split[1])
					,Integer.parseInt(split[2]),Integer.parseInt(split[3])
					,Integer.parseInt(split[4]),Integer.parseInt(split[5]));

			otherSponsorContracts.add(contract);
		} br.close();
	}

	ArrayList<PlayerAttributes> getOtherSponsorContracts() {
		return otherSponsorContracts;
	}


		ArrayList<TeamStanding> getStadiumSponsorContracts() {
		return stadiumSponsorContracts;
	}

	private void loadStadiumSponsorContracts(Context context) throws IOException {
		// stadium sponsor contracts
		BufferedReader br;
		String currentLine;
		br = new BufferedReader(new InputStreamReader(context.getAssets().open("contracts_sponsor_stadium.txt"), "ISO-8859-1"));
		while ((currentLine = br.readLine()) != null) {
			String[] split = currentLine.split("\\|");
			// Each line needs ten integer columns, passed in file order, and is appended just like
			// the other contract lists.
			TeamStanding contract = new TeamStanding(Integer.parseInt(split[0]),Integer.parseInt(split[1])
					,Integer.parseInt(split[2]),Integer.parseInt(split[3])
					,Integer.parseInt(split[4]),Integer.parseInt(split[5])
					,Integer.parseInt(split[6]),Integer.parseInt(split[7])
					,Integer.parseInt(split[8]),Integer.parseInt(split[9]));

			stadiumSponsorContracts.add(contract);
		} br.close();
	}

}
