package com.bratatec.btmfootball.bethemanager2020;

/**
 * A manager's club profile. Each of the seven club levels has a countdown timer that drives its
 * yearly decay.
 */
public class ManagerProfile {

    private String name;
    private int teamId, seasons, attendance, division, facilitiesLevel, sponsorshipLevel, facilitiesTimer, sponsorshipTimer;
    private int totalGoals, gamesPlayed, manoeuvres, relegations, victories, peakTeams, marketingTimer, currentTeams;
    private int formationOffensive;
    private double percentWins;
    private int scoutingLevel, trainingLevel, youthLevel, medicalLevel, marketingLevel;
    private int scoutingTimer, trainingTimer, youthTimer, medicalTimer;
    private String nationality;

    /**
     * Fresh profile: goal, game and relegation counters start at 0, and percentWins stays 0.
     */
    public ManagerProfile(int formationOffensive, String name, int teamId, int seasons, int attendance, int division, String nationality,
                          int scoutingLevel, int sponsorshipLevel, int trainingLevel, int facilitiesLevel, int youthLevel, int medicalLevel, int marketingLevel) {
        super();

        this.formationOffensive = formationOffensive;
        this.name = name;
        this.teamId = teamId;
        this.seasons = seasons;
        this.attendance = attendance;
        this.division = division;
        this.scoutingLevel = scoutingLevel;
        this.trainingLevel = trainingLevel;
        this.sponsorshipLevel = sponsorshipLevel;
        this.facilitiesLevel = facilitiesLevel;
        this.youthLevel = youthLevel;
        this.medicalLevel = medicalLevel;
        this.marketingLevel = marketingLevel;
        this.nationality = nationality;
        // Timers start at random values from 1 to 5, so the seven levels decay in different
        // seasons.
        this.scoutingTimer = rollRating();
        this.sponsorshipTimer = rollRating();
        this.trainingTimer = rollRating();
        this.facilitiesTimer = rollRating();
        this.youthTimer = rollRating();
        this.medicalTimer = rollRating();
        this.marketingTimer = rollRating();
    }

    // Random value from 1 to 5, weighted towards the middle.
    private int rollRating() {
        // Chances are 10%, 20%, 30%, 30%, 10% for 1 to 5. The .1 offsets truncate to whole numbers
        // in the int cast.
        double roll = Math.random();
        if(roll < 0.1) {
            roll = 1.1;
        } else if(roll < 0.3) {
            roll = 2.1;
        } else if(roll < 0.6) {
            roll = 3.1;
        } else if(roll < 0.9) {
            roll = 4.1;
        } else {
            roll = 5.1;
        }
        return (int)roll;
    }

    int getSponsorshipTimer() {
        return sponsorshipTimer;
    }

    int getScoutingLevel() {
        return scoutingLevel;
    }

    int getScoutingTimer() {
        return scoutingTimer;
    }

    int getMarketingLevel() {
        return marketingLevel;
    }

    int getMarketingTimer() {
        return marketingTimer;
    }

    int getTrainingLevel() {
        return trainingLevel;
    }

    int getTrainingTimer() {
        return trainingTimer;
    }

    int getMedicalLevel() {
        return medicalLevel;
    }

    int getMedicalTimer() {
        return medicalTimer;
    }

    int getYouthLevel() {
        return youthLevel;
    }

    int getYouthTimer() {
        return youthTimer;
    }

    // Fixed costs per division (1.2M, 4M, 10M, 25M).
    int getDivisionFee() {
        // Any division outside 1–4 has no fee.
        if(division == 1) return 1200000;
        if(division == 2) return 4000000;
        if(division == 3) return 10000000;
        if(division == 4) return 25000000;
        return 0;
    }

    /**
     * The multiplier rises with seasons, from 790 up to 3097 from season 9 on. Example: teamId
     * 100000 gives weekly income 17300; 17300 × 790 = 13,667,000. At ×3097, a weekly income above
     * about 693,000 exceeds the int range and wraps.
     */
    int computeWageCost() {
        if(seasons <= 4) {
            return computeWeeklyIncome() *790;
        } else if(seasons == 5) {
            return computeWeeklyIncome() *850;
        } else if(seasons == 6) {
            return computeWeeklyIncome() *1122;
        } else if(seasons == 7) {
            return computeWeeklyIncome() *1724;
        } else if(seasons == 8) {
            return computeWeeklyIncome() *2235;
        } else {
            return computeWeeklyIncome() *3097;
        }
    }

    /**
     * k = (seasons + 8) / 8, so season 0 gives k = 1. Example: teamId 40000, attendance 20000, all
     * seven levels 1: (114.29 + 76.92) × 20000 / 81 ≈ 47,212, plus 35,000 = 82,212. That rounds to
     * 82,000, and division 1 adds a fifth for 98,400.
     */
    int computeRevenue() {
        double k = ((double)seasons+8. )/8.;
        double potentialIncome = (double)teamId;
        double seasonReduction = ((double) attendance);
        double income = (potentialIncome*k/350.0 + k*seasonReduction/260.0)*seasonReduction/81.0 + (double) ((scoutingLevel+ trainingLevel+sponsorshipLevel+ marketingLevel+youthLevel+ facilitiesLevel+ medicalLevel)*5000);
        // Rounded to whole thousands before the division adjustment, so the adjustment works on
        // the rounded value.
        income = (double)Math.round(income/1000.)*1000.;
        // Division 3 and any unlisted division keep the value unchanged.
        if(division == 1) {
            income+=income/5.;
        } else if(division == 2) {
            income+=income/10.;
        } else if(division == 4) {
            income-=income/10.;
        } else if(division == 5) {
            income-=income/5.;
        }
        return (int) Math.round(income);

    }

    /**
     * The peak is taken before the counters reset. currentTeams is only computed in the restoring
     * constructor, so this compares the value from load time.
     */
    void archiveSeason() {
      if(currentTeams > peakTeams) {
          peakTeams = currentTeams;
      }
      gamesPlayed = 0;
      relegations = 0;
      manoeuvres = 0;
      totalGoals = 0;
    }

    /**
     * 17.3% of teamId, truncated. For example, 100000 gives 17300.
     */
    int computeWeeklyIncome() {
        double valorEstadio = (double)teamId;
        return (int) (0.173*valorEstadio);
    }

    /**
     * Growth compounds, so 100000 becomes 117300. seasons rises afterwards, which moves
     * computeWageCost onto the next multiplier.
     */
    void advanceSeason() {
        teamId+= computeWeeklyIncome();
        seasons++;
    }

    void upgradeFacilities() {
        facilitiesTimer = 5;
        facilitiesLevel++;
    }

    void upgradeSponsorship() {
        sponsorshipTimer = 5;
        sponsorshipLevel++;
    }

    /**
     * Only scouting is capped at 5 in this class; the other upgrade methods raise their level
     * without a limit. Every upgrade resets its timer to 5.
     */
    void upgradeScouting() {
        scoutingTimer = 5;
        scoutingLevel++;
        if(scoutingLevel>5){
            scoutingLevel = 5;
        }

    }

    void upgradeMarketing() {
        marketingTimer = 5;
        marketingLevel++;
    }

    void upgradeTraining() {
        trainingTimer = 5;
        trainingLevel++;
    }

    void upgradeMedical() {
        medicalTimer = 5;
        medicalLevel++;
    }

    void upgradeYouth() {
        youthTimer = 5;
        youthLevel++;
    }

    /**
     * Price per attendee by index 1–5; any other index yields 0.
     */
    int getTicketRevenue(int index) {
        if(index == 1) {
            return attendance*30;
        } else if(index == 2) {
            return attendance*22;
        } else if(index == 3) {
            return attendance*19;
        } else if(index == 4) {
            return attendance*15;
        } else if(index == 5) {
            return attendance*10;
        }
        return 0;
    }

    /**
     * The timer counts down once per call. When it reaches 0 the level drops by one and the timer
     * restarts at 5, so a level falls at most once every five calls. The level never goes below 1.
     * Example: timer 1 with level 3 becomes timer 5 with level 2.
     */
    void decaySponsorship() {
        sponsorshipTimer--;
        if(sponsorshipTimer<1) {
            sponsorshipLevel--;
            sponsorshipTimer=5;
        }
        if(sponsorshipLevel<1) {
            sponsorshipLevel = 1;
        }
    }

    int getContractFee(int index) {
        if(index == 1) {
            return 300000;
        } else if(index == 2) {
            return 1000000;
        } else if(index == 3) {
            return 2500000;
        } else if(index == 4) {
            return 6000000;
        }
        return 0;
    }

    /**
     * Same formula as computeRevenue, with multiplier taking the place of attendance.
     */
    int computeTransferValue(int multiplier) {
        double k = ((double)seasons+8. )/8.;
        double sell = (double)multiplier;
        double income = ((double)teamId*k/350.0 + k*sell/260.0)*sell/81.0;
        income += (double)((scoutingLevel+ trainingLevel+sponsorshipLevel+ marketingLevel+youthLevel+ facilitiesLevel+ medicalLevel)*5000);
        income = (double)Math.round(income/1000.)*1000.;
        if(division == 1) {
            income+=income/5.;
        } else if(division == 2) {
            income+=income/10.;
        } else if(division == 4) {
            income-=income/10.;
        } else if(division == 5) {
            income-=income/5.;
        }
        return (int)Math.round(income);
    }

    void decayMarketing() {
        marketingTimer--;
        if(marketingTimer<1) {
            marketingLevel--;
            marketingTimer=5;
        }
        if(marketingLevel<1) {
            marketingLevel = 1;
        }
    }

    void decayTraining() {
        trainingTimer--;
        if(trainingTimer<1) {
            trainingLevel--;
            trainingTimer=5;
        }
        if(trainingLevel<1) {
            trainingLevel = 1;
        }
    }

    void decayMedical() {
        medicalTimer--;
        if(medicalTimer<1) {
            medicalLevel--;
            medicalTimer=5;
        }
        if(medicalLevel<1) {
            medicalLevel= 1;
        }
    }

    void decayYouth() {
        youthTimer--;
        if(youthTimer<1) {
            youthLevel--;
            youthTimer=5;
        }
        if(youthLevel<1) {
            youthLevel = 1;
        }
    }

    public String getNationality() {
        return nationality;
    }

    /**
     * Every division other than 1–4, including 5, gets +20.
     */
    int getDivisionModifier() {
        if(division == 1) return -20;
        if(division == 2) return -10;
        if(division == 3) return 0;
        if(division == 4) return 10;
        return 20;
    }

    int getDivision() {
        return division;
    }

    public int getFormationOffensive() {
        return formationOffensive;
    }

    /**
     * Returns the gamesPlayed counter.
     */
    int getFormationStandard() {
        return gamesPlayed;
    }

    int getTeamId() {
        return teamId;
    }

    int getManoeuvres() {
        return manoeuvres;
    }

    int getRelegations() {
        return relegations;
    }

    int getAttendance() {
        return attendance;
    }

    /**
     * When gamesPlayed is 0, this returns 0 if totalGoals is 0; otherwise the infinite quotient
     * rounds to Long.MAX_VALUE, which casts to -1.
     */
    int getAverageGoals() {
        return (int)Math.round(((double)totalGoals)/((double)gamesPlayed));
    }

    int getTotalGoals() {
        return totalGoals;
    }

    /**
     * @return the name
     */
    public String getName() {
        return name;
    }

    int getSeasons() {
        return seasons;
    }

    public double getPercentWins() {
        return percentWins;
    }

    int getPeakTeams() { return peakTeams;}

    public int getVictories() { return victories;}

    int getFacilitiesLevel() {
        return facilitiesLevel;
    }

    int getFacilitiesTimer() {
        return facilitiesTimer;
    }

    int getSponsorshipLevel() {
        return sponsorshipLevel;
    }

    void setTotalGoals(int totalGoals) {
        this.totalGoals = totalGoals;
    }

    public void setVictories(int victories) {
        this.victories = victories;
    }

    void decayFacilities() {
        facilitiesTimer--;
        if(facilitiesTimer<1) {
            facilitiesLevel--;
            facilitiesTimer=5;
        }
        if(facilitiesLevel<1) {
            facilitiesLevel = 1;
        }
    }

    void setManoeuvres(int manoeuvres) {
        this.manoeuvres = manoeuvres;
    }

    void setRelegations(int relegations) {
        this.relegations = relegations;
    }

    /**
     * Clamped to the range 10000 to teamId. The upper bound is applied last, so when teamId is
     * below 10000 the result is teamId.
     */
    void setAttendance(int attendance) {
        this.attendance = attendance;
        if(this.attendance <10000) {
            this.attendance= 10000;
        }
        if(this.attendance >teamId) {
            this.attendance =teamId;
        }
    }

    void decayScouting() {
        scoutingTimer--;
        if(scoutingTimer<1) {
            scoutingLevel--;
            scoutingTimer=5;
        }
        if(scoutingLevel<1) {
            scoutingLevel = 1;
        }
    }

    void setGamesPlayed(int offensiveFormation) {
        gamesPlayed = offensiveFormation;
    }

    /**
     * Restoring constructor: timers come from storage instead of being rolled again.
     */
    public ManagerProfile(int formationOffensive, String name, int teamId, int seasons, int attendance, int division, int scoutingLevel,
                          int sponsorshipLevel, int trainingLevel, int facilitiesLevel, int youthLevel, int medicalLevel, int marketingLevel,
                          int totalGoals, int gamesPlayed, int manoeuvres, int relegations, int victories, int peakTeams, int scoutingTimer, int sponsorshipTimer,
                          int trainingTimer, int facilitiesTimer, int youthTimer, int medicalTimer, int marketingTimer, String nationality) {
        super();
        this.formationOffensive = formationOffensive;
        this.name = name;
        this.teamId = teamId;
        this.seasons = seasons;
        this.attendance = attendance;
        this.division = division;
        this.scoutingLevel = scoutingLevel;
        this.sponsorshipLevel = sponsorshipLevel;
        this.trainingLevel = trainingLevel;
        this.facilitiesLevel = facilitiesLevel;
        this.youthLevel = youthLevel;
        this.medicalLevel = medicalLevel;
        this.marketingLevel = marketingLevel;
        this.totalGoals = totalGoals;
        this.gamesPlayed = gamesPlayed;
        this.manoeuvres = manoeuvres;
        this.relegations = relegations;
        this.victories = victories;
        this.peakTeams = peakTeams;
        this.scoutingTimer = scoutingTimer;
        this.sponsorshipTimer = sponsorshipTimer;
        this.trainingTimer = trainingTimer;
        this.facilitiesTimer = facilitiesTimer;
        this.youthTimer = youthTimer;
        this.medicalTimer = medicalTimer;
        this.marketingTimer = marketingTimer;
        this.nationality = nationality;

        // Guards the division by zero. Example: 90 goals over 30 games gives currentTeams 3, and
        // with teamId 40, percentWins = round(3 / 40 × 1000) / 10 = 7.5.
        if(gamesPlayed == 0) {
            this.percentWins = 0;
            this.currentTeams = 0;
        } else {
            currentTeams = (int) Math.round(((double)this.totalGoals)/((double)this.gamesPlayed));
            percentWins = (double) Math.round((double)currentTeams/(double)this.teamId * 1000.)/10.;
        }
    }

}
