/*
 * Holds one football manager's record: identity, team, star rating, a board confidence score,
 * trophy and match tallies, transfer totals and three preferred formations. One constructor starts
 * a fresh manager with zeroed tallies and a star-derived index. The other restores every stored
 * value and derives the win percentage. addM_manobra raises the confidence score up to a cap, and
 * boardConfidence and description turn that score, the type and the stars into localized text from
 * the app's string resources; the remaining members read or overwrite single fields without
 * checks.
 */
package com.bratatec.btmfootball.bethemanager2020;

import android.content.Context;

public class Manager {

    private String name;

    /**
     * Chooses the text returned by description: 1 to 5 map to fixed texts, while 0 defers to the
     * star rating.
     */
    private int type;

    /**
     * Team id; the first constructor treats 0 as having no team.
     */
    private int id_team;

    private boolean active;

    private int campeonatos_1div;

    private int campeonatos_2div;

    private int campeonatos_3div;

    private int campeonatos_4div;

    private int campeonatos_5div;

    private int tacas;

    /**
     * Starts at 1 when the manager is created with a team and 0 otherwise.
     */
    private int n_teams;
    /**
     * Score read by boardConfidence; addM_manobra keeps it at or below 45, while setM_manobra and
     * the restoring constructor accept any value.
     */
    private int m_manobra;
    private int stars;

    private int n_promovido;
    private int n_despromovido;

    private int n_wins;
    private int n_draws;
    private int n_losses;

    private double allTransferIn;
    private double allTransferOut;

    private int n_playersIn;
    private int n_playersOut;

    /**
     * Set from the stars in the first constructor, or left at 0.5 when stars is outside 1 to 5.
     */
    private double stars_indice;

    private int n_fired;

    private String nacionality;

    /**
     * One-decimal percentage derived only in the restoring constructor; later calls to setN_wins,
     * setN_draws or setN_losses do not recompute it, and the first constructor leaves it at 0.
     */
    private double percent_wins;

    private int division;
    private int formation_standart;
    private int formation_offensive;
    private int formation_defensive;



    /**
     * Creates a new manager with every tally at zero; division stays 0 and nacionality null until
     * their setters are called.
     */
    public Manager(String name, int type, int id_team, int stars, int formation_standart, int formation_offensive, int formation_defensive) {

        this.name = name;
        this.type = type;
        this.id_team = id_team;
        this.stars = stars;
        this.active = false;
        this.campeonatos_1div = 0;
        this.campeonatos_2div = 0;
        this.campeonatos_3div = 0;
        this.campeonatos_4div = 0;
        this.campeonatos_5div = 0;
        this.tacas = 0;
        this.n_promovido = 0;
        this.n_despromovido = 0;
        this.n_wins = 0;
        this.n_draws = 0;
        this.n_losses = 0;
        this.allTransferIn = 0;
        this.allTransferOut = 0;
        this.n_playersIn = 0;
        this.n_playersOut = 0;
        // Default kept only when stars is not 1 to 5; the chain below replaces it with the star
        // count itself, so stars 3 yields 3.0.
        this.stars_indice = 0.5;
        this.n_fired = 0;
        this.percent_wins = 0;
        this.formation_standart = formation_standart;
        this.formation_offensive = formation_offensive;
        this.formation_defensive = formation_defensive;

        // a manager without a team starts with less board confidence
        if(id_team == 0)
        {
            this.m_manobra = 18;
            this.n_teams = 0;
        }
        else
        {
            this.m_manobra = 22;
            this.n_teams = 1;
        }

        if(stars == 1)
        {
            this.stars_indice = 1;
        }
        else if(stars == 2)
        {
            this.stars_indice = 2;
        }
        else if(stars == 3)
        {
            this.stars_indice = 3;
        }
        else if(stars == 4)
        {
            this.stars_indice = 4;
        }
        else if(stars == 5)
        {
            this.stars_indice = 5;
        }
    }

    /**
     * Restores a manager from stored values in the signature's order; nothing is validated or
     * clamped, so values outside the ranges the other methods keep are taken as given.
     */
    public Manager(String name, int type, int id_team, int stars, boolean active, int division, int m_manobra, int campeonatos_1div, int campeonatos_2div, int campeonatos_3div, int campeonatos_4div, int campeonatos_5div, int tacas, int n_teams, int n_promovido, int n_despromovido, int n_wins, int n_draws, int n_losses, double allTransferIn, double allTransferOut, int n_playersIn, int n_playersOut, double stars_indice, String nacionality, int n_fired, int formation_standart, int formation_offensive, int formation_defensive) {
        this.name = name;
        this.type = type;
        this.id_team = id_team;
        this.stars = stars;
        this.m_manobra = m_manobra;
        this.n_teams = n_teams;
        this.active = active;
        this.campeonatos_1div = campeonatos_1div;
        this.campeonatos_2div = campeonatos_2div;
        this.campeonatos_3div = campeonatos_3div;
        this.campeonatos_4div = campeonatos_4div;
        this.campeonatos_5div = campeonatos_5div;
        this.tacas = tacas;
        this.n_promovido = n_promovido;
        this.n_despromovido = n_despromovido;
        this.n_wins = n_wins;
        this.n_draws = n_draws;
        this.n_losses = n_losses;
        this.allTransferIn = allTransferIn;
        this.allTransferOut = allTransferOut;
        this.n_playersIn = n_playersIn;
        this.n_playersOut = n_playersOut;
        this.stars_indice = stars_indice;
        this.nacionality = nacionality;
        this.n_fired = n_fired;
        this.division = division;
        this.formation_standart = formation_standart;
        this.formation_offensive = formation_offensive;
        this.formation_defensive = formation_defensive;

        // win percentage rounded to one decimal place
        if(n_wins + n_draws + n_losses > 0)
        {
            // Example: 7 wins, 2 draws and 3 losses give 7/12 = 0.5833; times 1000 rounds to 583,
            // and dividing by 10.0 gives 58.3. With no games the guard leaves the value at 0
            // instead of dividing by zero.
            this.percent_wins = Math.round((n_wins / (double)(n_wins + n_draws + n_losses)) * 1000) / 10.0;
        }

    }

    /**
     * Adds new_m and clamps the result at 45, e.g. 40 plus 10 gives 45 and 20 plus 5 gives 25;
     * there is no lower bound, so a negative new_m can take the score below 0.
     */
    public void addM_manobra(int new_m) {

        if((this.m_manobra + new_m) > 45)
        {
            this.m_manobra = 45;
        }
        else {
            this.m_manobra = this.m_manobra + new_m;
        }

    }

    /**
     * Picks one of ten localized texts: types 1 to 5 select descriptions 0 to 4, and type 0
     * selects descriptions 5 to 9 by stars 1 to 5. Any other type, or type 0 with stars outside 1
     * to 5, returns an empty string.
     */
    public String description(Context context) {

        String startdesc = context.getString(R.string.Manager_description_0);
        String desc1 = context.getString(R.string.Manager_description_1);
        String desc2 = context.getString(R.string.Manager_description_2);
        String desc3 = context.getString(R.string.Manager_description_3);
        String desc4 = context.getString(R.string.Manager_description_4);
        String desc5 = context.getString(R.string.Manager_description_5);
        String desc6 = context.getString(R.string.Manager_description_6);
        String desc7 = context.getString(R.string.Manager_description_7);
        String desc8 = context.getString(R.string.Manager_description_8);
        String desc9 = context.getString(R.string.Manager_description_9);



        String descriptiontoreturn = "";


        if(type == 1)
        {
            descriptiontoreturn = startdesc;
        }
        else if(type == 2)
        {
            descriptiontoreturn = desc1;
        }
        else if(type == 3)
        {
            descriptiontoreturn = desc2;
        }
        else if(type == 4)
        {
            descriptiontoreturn = desc3;
        }
        else if(type == 5)
        {
            descriptiontoreturn = desc4;
        }
        else if(type == 0 && stars == 1)
        {
            descriptiontoreturn = desc5;
        }
        else if(type == 0 && stars == 2)
        {
            descriptiontoreturn = desc6;
        }
        else if(type == 0 && stars == 3)
        {
            descriptiontoreturn = desc7;
        }
        else if(type == 0 && stars == 4)
        {
            descriptiontoreturn = desc8;
        }
        else if(type == 0 && stars == 5)
        {
            descriptiontoreturn = desc9;
        }

        return descriptiontoreturn;
    }

    /**
     * Maps the score to five bands, each returning its own localized text: below 8, 8 to 13, 14 to
     * 29, 30 to 37, and 38 or more. A new manager starts at 18 or 22, both in the middle band, and
     * the 45 cap from addM_manobra lies in the top band.
     */
    String boardConfidence(Context context) {

        String conf0 = context.getString(R.string.Manager_confidence_0);
        String conf1 = context.getString(R.string.Manager_confidence_1);
        String conf2 = context.getString(R.string.Manager_confidence_2);
        String conf3 = context.getString(R.string.Manager_confidence_3);
        String conf4 = context.getString(R.string.Manager_confidence_4);

        String confToReturn;

        if(m_manobra < 8)
        {
            confToReturn = conf0;
        }
        else if(m_manobra < 14)
        {
            confToReturn = conf1;
        }
        else if(m_manobra < 30)
        {
            confToReturn = conf2;
        }
        else if(m_manobra < 38)
        {
            confToReturn = conf3;
        }
        else
        {
            confToReturn = conf4;
        }

        return confToReturn;
    }

    public String getNacionality() {
        return nacionality;
    }

    void setNacionality(String nacionality) {
        this.nacionality = nacionality;
    }

    public int getId_team() {
        return id_team;
    }

    public void setId_team(int id_team) {
        this.id_team = id_team;
    }

    public int getDivision() {
        return division;
    }

    public void setDivision(int division) {
        this.division = division;
    }

    /**
     * Returns the active flag, which the first constructor sets to false.
     */
    boolean getActive() {
        return active;
    }

    void setActive(boolean active) {
        this.active = active;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getCampeonatos_1div() {
        return campeonatos_1div;
    }

    void setCampeonatos_1div(int campeonatos_1div) {
        this.campeonatos_1div = campeonatos_1div;
    }

    public int getCampeonatos_2div() {
        return campeonatos_2div;
    }

    void setCampeonatos_2div(int campeonatos_2div) {
        this.campeonatos_2div = campeonatos_2div;
    }

    public int getCampeonatos_3div() {
        return campeonatos_3div;
    }

    void setCampeonatos_3div(int campeonatos_3div) {
        this.campeonatos_3div = campeonatos_3div;
    }

    public int getCampeonatos_4div() {
        return campeonatos_4div;
    }

    void setCampeonatos_4div(int campeonatos_4div) {
        this.campeonatos_4div = campeonatos_4div;
    }

    public int getCampeonatos_5div() {
        return campeonatos_5div;
    }

    void setCampeonatos_5div(int campeonatos_5div) {
        this.campeonatos_5div = campeonatos_5div;
    }

    public int getTacas() {
        return tacas;
    }

    void setTacas(int tacas) {
        this.tacas = tacas;
    }

    int getN_teams() {
        return n_teams;
    }

    void setN_teams(int n_teams) {
        this.n_teams = n_teams;
    }

    public int getN_promovido() {
        return n_promovido;
    }

    void setN_promovido(int n_promovido) {
        this.n_promovido = n_promovido;
    }

    int getN_despromovido() {
        return n_despromovido;
    }

    void setN_despromovido(int n_despromovido) {
        this.n_despromovido = n_despromovido;
    }

    public int getN_wins() {
        return n_wins;
    }

    void setN_wins(int n_wins) {
        this.n_wins = n_wins;
    }

    public int getN_draws() {
        return n_draws;
    }

    void setN_draws(int n_draws) {
        this.n_draws = n_draws;
    }

    public int getN_losses() {
        return n_losses;
    }

    void setN_losses(int n_losses) {
        this.n_losses = n_losses;
    }

    public double getAllTransferIn() {
        return allTransferIn;
    }

    public void setAllTransferIn(double allTransferIn) {
        this.allTransferIn = allTransferIn;
    }

    public double getAllTransferOut() {
        return allTransferOut;
    }

    public void setAllTransferOut(double allTransferOut) {
        this.allTransferOut = allTransferOut;
    }

    public int getN_playersIn() {
        return n_playersIn;
    }

    public int getN_playersOut() {
        return n_playersOut;
    }

    public void setN_playersIn(int n_playersIn) {
        this.n_playersIn = n_playersIn;
    }

    public void setN_playersOut(int n_playersOut) {
        this.n_playersOut = n_playersOut;
    }

    double getStars_indice() {
        return stars_indice;
    }

    void setStars_indice(double stars_indice) {
        this.stars_indice = stars_indice;
    }

    public int getN_fired() {
        return n_fired;
    }

    public void setN_fired(int n_fired) {
        this.n_fired = n_fired;
    }

    double getPercent_wins() {
        return percent_wins;
    }

    public int getM_manobra() {
        return m_manobra;
    }

    public int getStars() {
        return stars;
    }

    /**
     * Overwrites the score directly, without the 45 cap that addM_manobra applies.
     */
    public void setM_manobra(int m_manobra) {
        this.m_manobra = m_manobra;
    }

    public void setStars(int stars) {
        this.stars = stars;
    }

    /**
     * The three formation codes are fixed at construction; no setters exist for them.
     */
    int getFormation_standart() {
        return formation_standart;
    }

    int getFormation_defensive() {
        return formation_defensive;
    }

    int getFormation_offensive() {
        return formation_offensive;
    }
}
