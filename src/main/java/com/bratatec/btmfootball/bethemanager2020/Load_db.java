/*
 * Builds the game's starting data from pipe-separated text files in the app assets. The
 * constructor runs a fixed order: stadiums, players, managers and teams are read into maps;
 * connectData gives teams and managers a division from fixed number bands; updateteamValues sums
 * player market values per team; and then the three contract lists are read. An edition of 1 picks
 * other files for teams, managers, stadiums and players, while the contract files are the same for
 * every edition. The getters hand out the internal collections themselves.
 */
package com.bratatec.btmfootball.bethemanager2020;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Load_db {
    /**
     * Teams keyed by the id in column 0; a repeated id replaces the earlier team.
     */
    private HashMap<Integer, Team> teams = new HashMap<>();
    private HashMap<Integer, Stadium> stadiums = new HashMap<>();
    /**
     * Managers keyed by the number in column 2; a repeated value replaces the earlier manager.
     */
    private HashMap<Integer,Manager> managers = new HashMap<>();
    /**
     * Players keyed by their line number in the file, starting at 1, not by any column.
     */
    private HashMap<Integer,Player> players = new HashMap<>();
    private ArrayList<TvContract> contracts_tv = new ArrayList<>();
    private ArrayList<Contract_Sponsor_Stadium> contracts_sponsor = new ArrayList<>();
    private ArrayList<Contract_Sponsor_Other> contracts_sponsor_other = new ArrayList<>();

    /**
     * Each divisionN map is keyed by place within the division, 1 to 14, after connectData.
     */
    private HashMap<Integer, Team> division1 = new HashMap<>();
    private HashMap<Integer, Team> division2 = new HashMap<>();
    private HashMap<Integer, Team> division3 = new HashMap<>();
    private HashMap<Integer, Team> division4 = new HashMap<>();
    private HashMap<Integer, Team> division5 = new HashMap<>();


    /**
     * The order matters: connectData needs teams and managers loaded, and updateteamValues needs
     * teams and players. If any step throws an IOException, the remaining steps are skipped and
     * their collections stay empty.
     */
    Load_db(Context context,int edition) {
        try {
            LoadStadiums(context,edition);
            LoadPlayers(context,edition);
            LoadManagers(context,edition);
            LoadTeams(context,edition);
            connectData();
            updateteamValues();
            loadContracts_tv(context);
            loadContracts_sponsor(context);
            loadContracts_sponsor_other(context);
        }catch (IOException e){
            // The failure is only printed; construction finishes with partly filled data.
            e.printStackTrace();
        }
    }
    void LoadTeams(Context context,int edition) throws IOException {
        /*
        É LIDO A INFORMAÇÃO DO FICHEIRO
         */
        String ficheiro;
        teams.clear();
        // Edition 1 reads the alternate team file; any other value reads teams.txt.
        if(edition == 1)
            ficheiro = "teams_18.txt";
        else
            ficheiro = "teams.txt";
        // The four edition files are read as UTF-8; the contract files below use ISO-8859-1.
        BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open(ficheiro), "UTF-8"));
        String line;
        Team team;
        while ((line = reader.readLine()) != null) {
            // Split campos por | para colocar em array de String
            String[] RowData = line.split("\\|");

            // Only columns 0 to 6 and 13 are used, so each line needs at least 14 fields. A short
            // line throws ArrayIndexOutOfBoundsException and a non-numeric field throws
            // NumberFormatException; neither is caught by the constructor's IOException handler.
            team = new Team(Integer.parseInt(RowData[0]), RowData[1],RowData[2], RowData[3],  RowData[4], Integer.parseInt(RowData[5]),  Integer.parseInt(RowData[6]),
                    Integer.parseInt(RowData[13]));
            teams.put(Integer.parseInt(RowData[0]),team);
        }
        reader.close();
    }

    void LoadManagers(Context context,int edition) throws IOException {

        String line;
        String ficheiro;
        managers.clear();
        Manager manager;
        if(edition == 1)
            ficheiro = "managers_feb.txt";
        else
            ficheiro = "managers.txt";
        BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open(ficheiro), "UTF-8"));
        while ((line = reader.readLine()) != null) {
            // Split campos por | para colocar em array de String
            String[] RowData = line.split("\\|");

            // Needs at least 8 fields; columns 0 to 3 and 5 to 7 go to the constructor, and column
            // 4 is set afterwards as nationality.
            manager = new Manager(RowData[0], Integer.parseInt(RowData[1]), Integer.parseInt(RowData[2]),
                    Integer.parseInt(RowData[3]), Integer.parseInt(RowData[5]), Integer.parseInt(RowData[6]), Integer.parseInt(RowData[7]));
            String nacio = RowData[4];
            manager.setNacionality(nacio);
            managers.put(Integer.parseInt(RowData[2]),manager);
        }
        reader.close();
    }

    void LoadStadiums(Context context,int edition) throws IOException {
        String ficheiro;
        Stadium stadium;
        if(edition == 1)
            ficheiro = "stadiums_btm19.txt";
        else
            ficheiro = "stadiums.txt";
        BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open(ficheiro), "UTF-8"));
        String line;
        stadiums.clear();

        while ((line = reader.readLine()) != null) {
            // Split campos por | para colocar em array de String
            String[] RowData = line.split("\\|");

            // Every stadium line must have 14 fields, columns 0 to 13, with text only in columns 1
            // and 6.
            stadium = new Stadium(Integer.parseInt(RowData[0]), RowData[1], Integer.parseInt(RowData[2]), Integer.parseInt(RowData[3]),
                    Integer.parseInt(RowData[4]), Integer.parseInt(RowData[5]), RowData[6], Integer.parseInt(RowData[7]),
                    Integer.parseInt(RowData[8]), Integer.parseInt(RowData[9]), Integer.parseInt(RowData[10]),
                    Integer.parseInt(RowData[11]), Integer.parseInt(RowData[12]), Integer.parseInt(RowData[13]));
            stadiums.put(Integer.parseInt(RowData[0]),stadium);

        }
        reader.close();
    }

    void LoadPlayers(Context context,int edition) throws IOException {
        String line;
        String ficheiro;
        players.clear();
        Player player;
        // Running key, so the first line becomes player 1 and the fifth line player 5, whatever
        // the file contains.
        int key=1;
        if(edition == 1)
            ficheiro = "players_feb.txt";
        else
            ficheiro = "players.txt";

        BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open(ficheiro), "UTF-8"));

        while ((line = reader.readLine()) != null) {
            // Split campos por | para colocar em array de String
            String[] RowData = line.split("\\|");

            // Columns 0 to 14 are passed to the constructor in this order, so a line needs 16
            // fields; column 15 is the nationality text.
            int idteam = Integer.parseInt(RowData[0]);
            String name= RowData[1];
            String shortname = RowData[2];
            int age = Integer.parseInt(RowData[3]);
            int valor = Integer.parseInt(RowData[4]);
            int salario = Integer.parseInt(RowData[5]);
            int number = Integer.parseInt((RowData[6]));
            int id_club = Integer.parseInt((RowData[7]));
            int id_nat = Integer.parseInt((RowData[8]));
            int tec = Integer.parseInt((RowData[9]));
            int tact = Integer.parseInt((RowData[10]));
            int mot = Integer.parseInt((RowData[11]));
            int gt = Integer.parseInt((RowData[12]));
            int gf = Integer.parseInt((RowData[13]));
            int ga = Integer.parseInt((RowData[14]));

            player = new Player(idteam,key, name, shortname, age, valor, salario, number, id_club, id_nat, tec, tact, mot, gt, gf, ga);
            String nacio = RowData[15];
            player.setNationality(nacio);
            players.put(key,player);
            key++;
        }
        reader.close();
    }
    /*
  ASSIGNS TEAMS AND MANAGERS TO DIVISIONS BY RANK / TEAM ID
  */
    void connectData(){
        // All five maps are emptied first, so calling this again does not keep teams from an
        // earlier assignment.
        division1.clear();
        division2.clear();
        division3.clear();
        division4.clear();
        division5.clear();
        List<Team> values = new ArrayList<>(teams.values());
        for(Team team:values){
            // Ranks fall into bands of 14, and each division is keyed by rank minus the band's
            // offset. For example, rank 30 lands in division 3 with place 2. Any rank below 15,
            // including 0 or negative, counts as division 1, and a rank of 71 or more matches no
            // band and keeps its previous division and place.
            if(team.getRank() < 15){
                division1.put(team.getRank(),team);
                team.setDivision(1);
                team.setPlace(team.getRank());
            }
            else if(team.getRank() > 14 && team.getRank() < 29) {
                division2.put(team.getRank() - 14, team);
                team.setDivision(2);
                team.setPlace(team.getRank() -14);
            }
            else if(team.getRank() > 28 && team.getRank() < 43){
                division3.put(team.getRank()-28,team);
                team.setDivision(3);
                team.setPlace(team.getRank() -28);
            }
            else  if(team.getRank() > 42 && team.getRank() < 57) {
                division4.put(team.getRank() -42, team);
                team.setDivision(4);
                team.setPlace(team.getRank() -42);
            }
            else  if(team.getRank() > 56 && team.getRank() < 71) {
                division5.put(team.getRank() - 56, team);
                team.setDivision(5);
                team.setPlace(team.getRank() - 56);
            }
        }
        // Managers use the same bands on their team id and are marked active; a team id of 71 or
        // more leaves the manager unchanged.
        List<Manager> man = new ArrayList<>(managers.values());

        for(Manager mang:man){
            if(mang.getId_team() < 15) {
                mang.setDivision(1);
                mang.setActive(true);
            } else  if(mang.getId_team() > 14 && mang.getId_team() < 29) {
                mang.setDivision(2);
                mang.setActive(true);
            } else  if(mang.getId_team() > 28 && mang.getId_team() < 43) {
                mang.setDivision(3);
                mang.setActive(true);
            } else  if(mang.getId_team() > 42 && mang.getId_team() < 57) {
                mang.setDivision(4);
                mang.setActive(true);
            } else  if(mang.getId_team() > 56 && mang.getId_team() < 71) {
                mang.setDivision(5);
                mang.setActive(true);
            }
        }
    }

    /*
        ATUALIZA O VALOR DE CADA CLUBE
     */
    void updateteamValues(){
        int teamValue;

        List<Team> team_val = new ArrayList<>(teams.values());
        List<Player> play = new ArrayList<>(players.values());

        for (Team team_str : team_val) {
            // Reset for each team; each player whose getId equals the team's id adds its market
            // value, giving a time cost of teams times players.
            teamValue = 0;
            int id = team_str.getId();
            for (Player jogador : play) {
                if (jogador.getId() == id) {
                    teamValue = teamValue + jogador.getMarketValue();
                    jogador.getSalary();
                }
            }
            // Writes id:name:value to standard output for each team.
            System.out.println(team_str.getId() + ":" + team_str.getName() + ":" + teamValue);
            team_str.setTeamValue(teamValue);
        }
    }

    private void loadContracts_tv(Context context) throws IOException  {
        String line;
        TvContract contract;
        // Unlike the maps, the contract lists are not cleared first, so calling this again would
        // append duplicates.
        BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open("contracts_tv.txt"), "ISO-8859-1"));

        /*
        É LIDO A INFORMAÇÃO DO FICHEIRO
         */
        while ((line = reader.readLine()) != null) {
            // Split campos por | para colocar em array de String
            String[] RowData = line.split("\\|");

            // Each TV contract line must hold 21 integer fields, columns 0 to 20, in constructor
            // order.
            contract = new TvContract(Integer.parseInt(RowData[0]),
                    Integer.parseInt(RowData[1]),
                    Integer.parseInt(RowData[2]),
                    Integer.parseInt(RowData[3]),
                    Integer.parseInt(RowData[4]),
                    Integer.parseInt(RowData[5]),
                    Integer.parseInt(RowData[6]),
                    Integer.parseInt(RowData[7]),
                    Integer.parseInt(RowData[8]),
                    Integer.parseInt(RowData[9]),
                    Integer.parseInt(RowData[10]),
                    Integer.parseInt(RowData[11]),
                    Integer.parseInt(RowData[12]),
                    Integer.parseInt(RowData[13]),
                    Integer.parseInt(RowData[14]),
                    Integer.parseInt(RowData[15]),
                    Integer.parseInt(RowData[16]),
                    Integer.parseInt(RowData[17]),
                    Integer.parseInt(RowData[18]),
                    Integer.parseInt(RowData[19]),
                    Integer.parseInt(RowData[20])
            );
            contracts_tv.add(contract);

        }
        reader.close();
    }

    private void loadContracts_sponsor(Context context) throws IOException {
        String line;
        Contract_Sponsor_Stadium contract;
        BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open("contracts_sponsor_stadium.txt"), "ISO-8859-1"));

        /*
        É LIDO A INFORMAÇÃO DO FICHEIRO
         */
        while ((line = reader.readLine()) != null) {
            // Split campos por | para colocar em array de String
            String[] RowData = line.split("\\|");

            // Each stadium sponsor line must hold 10 integer fields, in constructor order.
            contract = new Contract_Sponsor_Stadium(
                    Integer.parseInt(RowData[0]),
                    Integer.parseInt(RowData[1]),
                    Integer.parseInt(RowData[2]),
                    Integer.parseInt(RowData[3]),
                    Integer.parseInt(RowData[4]),
                    Integer.parseInt(RowData[5]),
                    Integer.parseInt(RowData[6]),
                    Integer.parseInt(RowData[7]),
                    Integer.parseInt(RowData[8]),
                    Integer.parseInt(RowData[9])
            );
            contracts_sponsor.add(contract);
        }
        reader.close();
    }

    private void loadContracts_sponsor_other(Context context) throws IOException {
        String line;
        Contract_Sponsor_Other contract;
        BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open("contracts_sponsor_other.txt"), "ISO-8859-1"));

        /*
        É LIDO A INFORMAÇÃO DO FICHEIRO
         */
        while ((line = reader.readLine()) != null) {
            // Split campos por | para colocar em array de String
            String[] RowData = line.split("\\|");

            // Each other-sponsor line must hold 6 integer fields, in constructor order.
            contract = new Contract_Sponsor_Other(
                    Integer.parseInt(RowData[0]),
                    Integer.parseInt(RowData[1]),
                    Integer.parseInt(RowData[2]),
                    Integer.parseInt(RowData[3]),
                    Integer.parseInt(RowData[4]),
                    Integer.parseInt(RowData[5])
            );
            contracts_sponsor_other.add(contract);
        }
        reader.close();
    }

    /**
     * Returns the internal map itself, so changes made by the caller change this loader's data as
     * well; the same holds for every getter below.
     */
    public HashMap<Integer, Team> getDivision1() {
        return division1;
    }

    public HashMap<Integer, Team> getDivision2() {
        return division2;
    }

    public HashMap<Integer, Team> getDivision3() {
        return division3;
    }

    public HashMap<Integer, Team> getDivision4() {
        return division4;
    }

    public HashMap<Integer, Team> getDivision5() {
        return division5;
    }

    public HashMap<Integer, Manager> getManagers() {
        return managers;
    }

    public HashMap<Integer, Team> getTeams() {
        return teams;
    }

    public HashMap<Integer, Player> getPlayers() {
        return players;
    }

    public HashMap<Integer, Stadium> getStadiums() {
        return stadiums;
    }

    ArrayList<TvContract> getContracts_tv() {
        return contracts_tv;
    }

    ArrayList<Contract_Sponsor_Stadium> getContracts_sponsor() {
        return contracts_sponsor;
    }

    ArrayList<Contract_Sponsor_Other> getContracts_other() {
        return contracts_sponsor_other;
    }
}
