/*
 * Holds one club's stadium and turns it into money figures. It stores capacity, level, comfort,
 * attendance totals and seven training-facility levels. Maintenance, ticket income and upgrade
 * costs are computed on demand from the current fields, so a cost must be read before the matching
 * upgrade method changes those fields. Season counters (spectators, home games, maintenance) build
 * up through setters, and reset() clears them after it updates the average-attendance record. Each
 * facility has a countdown of seasons: the downgrade methods tick it and lower the level when it
 * runs out, and the upgrade methods raise the level and restart the countdown at five.
 */
package com.bratatec.btmfootball.bethemanager2020;

public class Stadium {


    private int id_e;
    private String name;
    private int lotacao_max;
    private int nivel;
    private int media_assistencia;
    private int conforto;
    private int training_goalkeeping;
    private int training_passing;
    private int training_defending;
    private int training_attacking;
    private int training_skill;
    private int training_physical;
    private int training_pace;
    /**
     * Season totals: summed spectators and home games played. getMedia_assistencia_season()
     * divides the first by the second, and reset() sets both back to zero.
     */
    private int n_espectatores_epoca = 0;
    private int jogos_casa = 0;
    private int manutencao_week = 0;
    private int manutencao_year = 0;
    /**
     * reset() raises recordAvgAttendance when a season average beats it. recordMinAttendance
     * changes only through the constructor or its setter.
     */
    private int recordAvgAttendance = 0;
    private int recordMinAttendance = 0;
    /**
     * Percentage of capacity filled by the season average, kept to one decimal place. It is
     * computed only in the full constructor.
     */
    private double percentFull = 0;
    /**
     * Seasons left before the matching facility loses a level. The random initializer gives 1 to
     * 5, and the upgrade methods set 5.
     */
    private int training_goalkeeping_seasons;
    private int training_passing_seasons;
    private int training_defending_seasons;
    private int training_attacking_seasons;
    private int training_skill_seasons;
    private int training_physical_seasons;
    private int training_pace_seasons;
    private int media_assistencia_season = 0;
    private String city;


    /**
     * The parameter list takes training_defending before training_passing, and the seasons
     * arguments in the same order, and recordMinAttendance before recordAvgAttendance. Callers
     * must pass values in this signature order, not in field order.
     */
    public Stadium(int id_e, String name, int lotacao_max, int nivel, int media_assistencia, int conforto, int training_goalkeeping, int training_defending,
            int training_passing, int training_attacking, int training_skill, int training_physical, int training_pace, int n_espectatores_epoca,
            int jogos_casa, int manutencao_week, int manutencao_year, int recordMinAttendance, int recordAvgAttendance,
            int training_goalkeeping_seasons, int training_defending_seasons, int training_passing_seasons, int training_attacking_seasons,
            int training_skill_seasons, int training_physical_seasons, int training_pace_seasons, String city) {

        this.id_e = id_e;
        this.name = name;
        this.lotacao_max = lotacao_max;
        this.nivel = nivel;
        this.media_assistencia = media_assistencia;
        this.conforto = conforto;
        this.training_goalkeeping = training_goalkeeping;
        this.training_passing = training_passing;
        this.training_defending = training_defending;
        this.training_attacking = training_attacking;
        this.training_skill = training_skill;
        this.training_physical = training_physical;
        this.training_pace = training_pace;
        this.n_espectatores_epoca = n_espectatores_epoca;
        this.jogos_casa = jogos_casa;
        this.manutencao_week = manutencao_week;
        this.manutencao_year = manutencao_year;
        this.recordMinAttendance = recordMinAttendance;
        this.recordAvgAttendance = recordAvgAttendance;
        this.training_goalkeeping_seasons = training_goalkeeping_seasons;
        this.training_passing_seasons = training_passing_seasons;
        this.training_defending_seasons = training_defending_seasons;
        this.training_attacking_seasons = training_attacking_seasons;
        this.training_skill_seasons = training_skill_seasons;
        this.training_physical_seasons = training_physical_seasons;
        this.training_pace_seasons = training_pace_seasons;
        this.city = city;

        // With no home games there is nothing to average, so both derived values stay 0 and no
        // division by zero occurs.
        if (this.jogos_casa == 0) {

            this.percentFull = 0;
            this.media_assistencia_season = 0;

        } else {
            // Example: 300000 spectators over 15 home games gives 20000. With 25000 seats,
            // 20000/25000*1000 = 800, which rounds to 800, and 800/10 = 80.0 percent. A ratio of
            // 0.8123 would give 812.3, rounded to 812, so 81.2.
            this.media_assistencia_season = (int) Math.round((double) this.n_espectatores_epoca / (double) this.jogos_casa);
            this.percentFull = (double) Math.round(((double) this.media_assistencia_season / (double) this.lotacao_max) * 1000) / 10;
        }

    }

    /**
     * Season counters, records, percentFull and the season average keep their zero defaults here.
     * Each facility's countdown is drawn separately, so facilities can lose levels in different
     * seasons.
     */
    public Stadium(int id_e, String name, int lotacao_max, int nivel, int media_assistencia, int conforto, String city,  int training_goalkeeping, int training_defending,
            int training_passing, int training_attacking, int training_skill, int training_physical, int training_pace) {

        this.id_e = id_e;
        this.name = name;
        this.lotacao_max = lotacao_max;
        this.nivel = nivel;
        this.media_assistencia = media_assistencia;
        this.conforto = conforto;
        this.training_goalkeeping = training_goalkeeping;
        this.training_defending = training_defending;
        this.training_passing = training_passing;
        this.training_attacking = training_attacking;
        this.training_skill = training_skill;
        this.training_physical = training_physical;
        this.training_pace = training_pace;
        this.city = city;

        this.training_goalkeeping_seasons = getSeasonsRandomInitSave();
        this.training_defending_seasons = getSeasonsRandomInitSave();
        this.training_passing_seasons = getSeasonsRandomInitSave();
        this.training_attacking_seasons = getSeasonsRandomInitSave();
        this.training_skill_seasons = getSeasonsRandomInitSave();
        this.training_physical_seasons = getSeasonsRandomInitSave();
        this.training_pace_seasons = getSeasonsRandomInitSave();

    }

    /**
     * Maintenance for the stored average attendance. A level factor of 1 + nivel/8 scales a
     * capacity term and an attendance term, and that sum is multiplied by attendance/81. Each
     * training-facility level adds 5000, the total is rounded to the nearest 1000, and then
     * comfort adjusts it.
     */
    int maintenanceStadiumAVG(){
        double salarioFactor = 1.0 + (double)nivel/8;

        double stadium_manutencao_stadium = ((double)lotacao_max*salarioFactor/350 +
                (double) media_assistencia*salarioFactor/260) * media_assistencia/ 81;
        //training
        stadium_manutencao_stadium += (training_goalkeeping +training_passing+training_defending+training_pace+training_skill +training_attacking+ training_physical) *5000;
        // Math.round returns a long, so the multiply by 1000 is done in long arithmetic. Example:
        // nivel 4 gives a factor of 1.5; 20000 seats and 15000 average give (85.71 + 86.54) *
        // 15000 / 81 ≈ 31899. Seven facilities at level 1 add 35000, so the total is 66899, which
        // rounds to 67000.
        stadium_manutencao_stadium = Math.round(stadium_manutencao_stadium/1000)*1000;

        //conforto influencia manutencao

        if (this.conforto == 1) {
            // Comfort 1 adds a fifth and comfort 5 removes a fifth, with 2 and 4 giving plus and
            // minus a tenth. Comfort 3, or any other value, leaves the amount unchanged. This
            // happens after rounding, so 67000 at comfort 1 becomes 80400, which is not a multiple
            // of 1000.
            stadium_manutencao_stadium += stadium_manutencao_stadium / 5;
        } else if (this.conforto == 2) {
            stadium_manutencao_stadium += stadium_manutencao_stadium / 10;

        } else if (this.conforto == 4) {
            stadium_manutencao_stadium -= stadium_manutencao_stadium / 10;
        } else if (this.conforto == 5) {
            stadium_manutencao_stadium -= stadium_manutencao_stadium / 5;
        }
        return (int) Math.round(stadium_manutencao_stadium);
    }

    /**
     * Same formula as maintenanceStadiumAVG, but with a given attendance in place of the stored
     * average. It can price a single home game from its real crowd.
     */
    int maintenanceStadiumHome(int home){
        double salarioFactor = 1.0 + (double)nivel/8;

        double stadium_manutencao_stadium = ((double)lotacao_max*salarioFactor/350 +
                (double) home*salarioFactor/260) * home/ 81;
        //training
        stadium_manutencao_stadium += (training_goalkeeping +training_passing+training_defending+training_pace+training_skill +training_attacking+ training_physical) *5000;
        stadium_manutencao_stadium = Math.round(stadium_manutencao_stadium/1000)*1000;

        //conforto influencia manutencao

        if (this.conforto == 1) {
            stadium_manutencao_stadium += stadium_manutencao_stadium / 5;
        } else if (this.conforto == 2) {
            stadium_manutencao_stadium += stadium_manutencao_stadium / 10;

        } else if (this.conforto == 4) {
            stadium_manutencao_stadium -= stadium_manutencao_stadium / 10;
        } else if (this.conforto == 5) {
            stadium_manutencao_stadium -= stadium_manutencao_stadium / 5;
        }
        return (int) Math.round(stadium_manutencao_stadium);
    }

    /**
     * Ticket income for the stored average attendance, where option 1 is the highest price per
     * spectator (30) and option 5 the lowest (10). Example: 20000 spectators at option 2 gives
     * 440000. Any option outside 1 to 5 returns 0.
     */
    int bilheteiraAVG(int bilhete){

        if (bilhete == 1) {
            return this.media_assistencia * 30;
        } else if (bilhete == 2) {
            return (this.media_assistencia * 22);
        } else if (bilhete== 3) {
            return (this.media_assistencia * 19);
        } else if (bilhete == 4) {
            return (this.media_assistencia * 15);
        } else if (bilhete == 5) {
            return (this.media_assistencia * 10);
        }
        return 0;
    }

    int upgradeSeats(){
        double expend = 0.173;
        // Seats added by one expansion: 17.3% of current capacity, truncated. For example, 20000
        // seats gives 3460.
        return (int) ((double)this.lotacao_max*expend);

    }

    /**
     * Read getUpgradeSeatsCost() before calling this method, because the cost depends on the
     * capacity and level that this call increases.
     */
    void upgradeSeatsInClass(){
        this.lotacao_max += upgradeSeats();
        this.nivel +=1;
    }

    /**
     * The record check uses the season average recomputed by getMedia_assistencia_season().
     * recordMinAttendance, percentFull and the training countdowns are left as they are.
     */
    void reset(){
        this.media_assistencia_season = getMedia_assistencia_season();
        if (this.media_assistencia_season > recordAvgAttendance)
            this.recordAvgAttendance = this.media_assistencia_season;

        // The counters are cleared only after the record check, because
        // getMedia_assistencia_season() reads them. Clearing them first would compute the average
        // from zeros.
        this.jogos_casa = 0;
        this.manutencao_year = 0;
        this.manutencao_week = 0;
        this.n_espectatores_epoca = 0;
}

    void upgradeTrainingInClass_goalkeeping(){
        // melhorar instalações de treino
        this.training_goalkeeping_seasons = 5;
        this.training_goalkeeping +=1;

        // Only the goalkeeping level is clamped here, with a top of 5.
        if (this.training_goalkeeping > 5)
            this.training_goalkeeping = 5;
    }

    void upgradeTrainingInClass_defending(){
        // melhorar instalações de treino
        this.training_defending_seasons = 5;
        this.training_defending +=1;
    }

    void upgradeTrainingInClass_passing(){
        // melhorar instalações de treino
        this.training_passing_seasons = 5;
        this.training_passing +=1;
    }

    void upgradeTrainingInClass_attacking(){
        // melhorar instalações de treino
        this.training_attacking_seasons = 5;
        this.training_attacking +=1;
    }

    void upgradeTrainingInClass_skill(){
        // melhorar instalações de treino
        this.training_skill_seasons = 5;
        this.training_skill +=1;
    }

    void upgradeTrainingInClass_physical(){
        // melhorar instalações de treino
        this.training_physical_seasons = 5;
        this.training_physical +=1;
    }

    void upgradeTrainingInClass_pace(){
        // melhorar instalações de treino
        this.training_pace_seasons = 5;
        this.training_pace +=1;
    }

    void downgradeSeasonTrainingFacilities_goalkeeping(){

        // Each call counts down one season. When the count goes below 1, the level falls by one
        // and the countdown restarts at 5. Example: level 3 with 1 season left becomes level 2
        // with 5 left. The level never goes below 1.
        this.training_goalkeeping_seasons -= 1;
        if (training_goalkeeping_seasons < 1){

            this.training_goalkeeping -= 1;
            this.training_goalkeeping_seasons = 5;
        }

        if (training_goalkeeping < 1){

            this.training_goalkeeping = 1;

        }
    }

    /**
     * Same countdown-and-drop rule as the goalkeeping version, with a floor of 1.
     */
    void downgradeSeasonTrainingFacilities_defending(){

        this.training_defending_seasons -= 1;
        if (training_defending_seasons < 1){

            this.training_defending -= 1;
            this.training_defending_seasons = 5;
        }

        if (training_defending < 1){

            this.training_defending = 1;

        }
    }

    /**
     * Same countdown-and-drop rule as the goalkeeping version, with a floor of 1.
     */
    void downgradeSeasonTrainingFacilities_passing(){

        this.training_passing_seasons -= 1;
        if (training_passing_seasons < 1){

            this.training_passing -= 1;
            this.training_passing_seasons = 5;
        }

        if (training_passing < 1){

            this.training_passing = 1;

        }
    }

    /**
     * Same countdown-and-drop rule as the goalkeeping version, with a floor of 1.
     */
    void downgradeSeasonTrainingFacilities_attacking(){

        this.training_attacking_seasons -= 1;
        if (training_attacking_seasons < 1){

            this.training_attacking -= 1;
            this.training_attacking_seasons = 5;
        }

        if (training_attacking < 1){

            this.training_attacking = 1;

        }
    }

    /**
     * Same countdown-and-drop rule as the goalkeeping version, with a floor of 1.
     */
    void downgradeSeasonTrainingFacilities_skill(){

        this.training_skill_seasons -= 1;
        if (training_skill_seasons < 1){

            this.training_skill -= 1;
            this.training_skill_seasons = 5;
        }

        if (training_skill < 1){

            this.training_skill = 1;

        }
    }

    /**
     * Same countdown-and-drop rule as the goalkeeping version, with a floor of 1.
     */
    void downgradeSeasonTrainingFacilities_physical(){

        this.training_physical_seasons -= 1;
        if (training_physical_seasons < 1){

            this.training_physical -= 1;
            this.training_physical_seasons = 5;
        }

        if (training_physical < 1){

            this.training_physical = 1;

        }
    }

    /**
     * Same countdown-and-drop rule as the goalkeeping version, with a floor of 1.
     */
    void downgradeSeasonTrainingFacilities_pace(){

        this.training_pace_seasons -= 1;
        if (training_pace_seasons < 1){

            this.training_pace -= 1;
            this.training_pace_seasons = 5;
        }

        if (training_pace < 1){

            this.training_pace = 1;

        }
    }

    /**
     * The price per added seat rises with stadium level: one flat rate covers every level up to 4,
     * and levels 9 and above use the top rate. Example: level 5 with 20000 seats gives 3460 * 850
     * = 2941000.
     */
    int getUpgradeSeatsCost(){

        int custo_upgrades = 0;
        if (this.nivel <= 4) {
            custo_upgrades = this.upgradeSeats() * 790;
        }
        else if (this.nivel == 5){
            custo_upgrades = this.upgradeSeats() * 850;}
        else if (this.nivel == 6){
            custo_upgrades = this.upgradeSeats() * 1122;}
        else if (this.nivel == 7){
            custo_upgrades = this.upgradeSeats() * 1724;}
        else if (this.nivel == 8){
            custo_upgrades = this.upgradeSeats() * 2235; }
        else{
            custo_upgrades = this.upgradeSeats() * 3097;
        }

        return custo_upgrades;
    }

    /**
     * Cost is set by the current comfort level 1 to 4. Comfort 5, or any value outside 1 to 4,
     * returns 0.
     */
    int getUpgradeComfortCost(){

        int custo_conforto = 0;
            if (this.conforto == 1){
                custo_conforto = 1200000;
            }
            else if (this.conforto == 2){
                custo_conforto = 4000000;
            }
            else if (this.conforto == 3){
                custo_conforto = 10000000;
            }
            else if (this.conforto == 4){
                custo_conforto = 25000000;
            }

        return custo_conforto;

    }

    /**
     * Maps comfort 1 to 5 onto a bonus from -20 to +20 in steps of 10. Any value other than 1 to
     * 4, including 0, falls into the last branch and gets +20.
     */
    int getComfortBonus(){

        int comfortBonus = 0;
            if (this.conforto == 1) {
                comfortBonus = -20;
            } else if (this.conforto == 2) {
                comfortBonus = -10;
            } else if (this.conforto == 3) {
                comfortBonus = 0;
            } else if (this.conforto == 4) {
                comfortBonus = 10;
            } else {
                comfortBonus = 20;
            }
        return comfortBonus;

    }

    public int getId_e() {
        return id_e;
    }

    public void setId_e(int id_e) {
        this.id_e = id_e;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    int getManutencao_week() {
        return manutencao_week;
    }

    void setManutencao_week(int manutencao_week) {
        this.manutencao_week = manutencao_week;
    }

    int getManutencao_year() {
        return manutencao_year;
    }

    void setManutencao_year(int manutencao_year) {
        this.manutencao_year = manutencao_year;
    }

    int getRecordAvgAttendance() {
        return recordAvgAttendance;
    }

    public void setRecordAvgAttendance(int recordAvgAttendance) {
        this.recordAvgAttendance = recordAvgAttendance;
    }

    public int getRecordMinAttendance() {
        return recordMinAttendance;
    }

    public void setRecordMinAttendance(int recordMinAttendance) {
        this.recordMinAttendance = recordMinAttendance;
    }

    public double getPercentFull() {
        return percentFull;
    }

    public void setPercentFull(double percentFull) {
        this.percentFull = percentFull;
    }

    int getLotacao_max() {
        return lotacao_max;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    int getNivel() {
        return nivel;
    }

    int getMedia_assistencia() {
        return media_assistencia;
    }

    int getConforto() {
        return conforto;
    }

    int getN_espectatores_epoca() {
        return n_espectatores_epoca;
    }

    int getJogos_casa() {
        return jogos_casa;
    }

    int getTraining_defending() {
        return training_defending;
    }

    int getTraining_goalkeeping() {
        return training_goalkeeping;
    }

    int getTraining_passing() {
        return training_passing;
    }

    int getTraining_attacking() {
        return training_attacking;
    }

    int getTraining_skill() {
        return training_skill;
    }

    int getTraining_physical() {
        return training_physical;
    }

    int getTraining_pace() {
        return training_pace;
    }

    int getTraining_defending_seasons() {
        return training_defending_seasons;
    }

    int getTraining_goalkeeping_seasons() {
        return training_goalkeeping_seasons;
    }

    int getTraining_passing_seasons() {
        return training_passing_seasons;
    }

    int getTraining_attacking_seasons() {
        return training_attacking_seasons;
    }

    int getTraining_skill_seasons() {
        return training_skill_seasons;
    }

    int getTraining_physical_seasons() {
        return training_physical_seasons;
    }

    int getTraining_pace_seasons() {
        return training_pace_seasons;
    }

    // random number of seasons (1-5) left before a facility level drops
    private int getSeasonsRandomInitSave(){

        // One uniform draw split into bands gives 1 season with 10% chance, 2 with 20%, 3 with
        // 30%, 4 with 30% and 5 with 10%.
        double propAux = Math.random();
        if (propAux<0.1){
            return 1;
        }
        else if (propAux<0.3){
            return 2;
        }
        else if (propAux<0.6){
            return 3;
        }
        else if (propAux<0.9){
            return 4;
        }
        else{
            return 5;
        }
    }

    int getMedia_assistencia_season() {
        // Rounded average crowd per home game so far. When both counters are zero, 0.0/0.0 is NaN,
        // and Math.round turns that into 0.
        return (int) Math.round((double) this.n_espectatores_epoca / (double) this.jogos_casa);
    }

    void setJogos_casa(int jogos_casa) {
        this.jogos_casa = jogos_casa;
    }

    void setN_espectatores_epoca(int n_espectatores_epoca) {
        this.n_espectatores_epoca = n_espectatores_epoca;
    }

    /**
     * The 10,000 floor runs before the capacity cap. For a stadium with fewer than 10,000 seats,
     * the stored average therefore ends at capacity.
     */
    void setMedia_assistencia(int media_assistencia) {
        this.media_assistencia=media_assistencia;

        // Example: an input of 5000 for a stadium of 8000 seats is raised to 10000, then capped to
        // 8000.
        if (this.media_assistencia<10000)
            this.media_assistencia = 10000;

        if (this.media_assistencia > this.lotacao_max)
            this.media_assistencia = this.lotacao_max;
    }

    /**
     * Cost is set by the facility level passed in, from 1 to 4. Any other value, including 5,
     * costs 0.
     */
    int getUpgradeTrainingCost(int facility){

        int custo_treino = 0 ;

            if (facility == 1){
                custo_treino = 300000;
            }
            else if (facility== 2){
                custo_treino = 1000000;
            }
            else if (facility == 3){
                custo_treino= 2500000;
            }
            else if (facility == 4){
                custo_treino = 6000000;
            }
            else{
                custo_treino = 0;}

            return custo_treino;
    }
}
