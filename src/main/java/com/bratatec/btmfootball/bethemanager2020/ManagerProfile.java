/*
 * Holds the state of one stadium and computes its money figures: seats added per expansion and
 * their cost, the comfort upgrade cost, ticket revenue per price index, and maintenance per season
 * or per match. Facility levels rise through the upgrade methods, which reset the paired timer to
 * 5. They fall through the decay methods, which keep every level at 1 or above. Season counters
 * are fed in through setters and cleared by archiveSeason. loadedAvgAttendance and percentFull are
 * derived only in the restoring constructor and are not refreshed by later setter calls.
 */
package com.bratatec.btmfootball.bethemanager2020;

/**
 * A club's stadium. Each of the seven training levels has a countdown timer that drives its
 * yearly decay.
 */
public class ManagerProfile {

    private String name;
    /**
     * comfort is compared against the values 1 to 5 by the upgrade cost, maintenance and bonus
     * methods; capacityLevel picks the expansion multiplier and scales maintenance through k.
     */
    private int capacity, capacityLevel, attendance, comfort, attackingLevel, defendingLevel, attackingTimer, defendingTimer;
    /**
     * seasonSpectators and homeGames are set from outside and cleared by archiveSeason;
     * loadedAvgAttendance is their rounded quotient, taken only when the restoring constructor
     * runs.
     */
    private int seasonSpectators, homeGames, maintenanceWeek, maintenanceSeason, recordMinAttendance, recordAvgAttendance, paceTimer, loadedAvgAttendance;
    private int id;
    /**
     * A percentage of capacity with one decimal place, set only by the restoring constructor.
     */
    private double percentFull;
    private int goalkeepingLevel, passingLevel, skillLevel, physicalLevel, paceLevel;
    /**
     * Each timer is counted down by its decay method. Reaching 0 drops the paired level by one and
     * resets the timer to 5.
     */
    private int goalkeepingTimer, passingTimer, skillTimer, physicalTimer;
    private String city;

    /**
     * Fresh stadium: spectator, home game and maintenance counters start at 0, and percentFull
     * stays 0.
     */
    public ManagerProfile(int id, String name, int capacity, int capacityLevel, int attendance, int comfort, String city,
                          int goalkeepingLevel, int defendingLevel, int passingLevel, int attackingLevel, int skillLevel, int physicalLevel, int paceLevel) {
        super();

        this.id = id;
        this.name = name;
        this.capacity = capacity;
        this.capacityLevel = capacityLevel;
        this.attendance = attendance;
        this.comfort = comfort;
        this.goalkeepingLevel = goalkeepingLevel;
        this.passingLevel = passingLevel;
        this.defendingLevel = defendingLevel;
        this.attackingLevel = attackingLevel;
        this.skillLevel = skillLevel;
        this.physicalLevel = physicalLevel;
        this.paceLevel = paceLevel;
        this.city = city;
        // Each timer gets its own roll, so the facilities can lose a level on different decay
        // calls.
        this.goalkeepingTimer = rollRating();
        this.defendingTimer = rollRating();
        this.passingTimer = rollRating();
        this.attackingTimer = rollRating();
        this.skillTimer = rollRating();
        this.physicalTimer = rollRating();
        this.paceTimer = rollRating();
    }

    // Random value from 1 to 5, weighted towards the middle.
    private int rollRating() {
        // The bands are: below 0.1 gives 1, 0.1 to 0.3 gives 2, 0.3 to 0.6 gives 3, 0.6 to 0.9
        // gives 4, and the rest gives 5. That is 10, 20, 30, 30 and 10 percent. The int cast drops
        // the extra .1, so a roll of 0.45 becomes 3.1 and then 3.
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

    int getDefendingTimer() {
        return defendingTimer;
    }

    int getGoalkeepingLevel() {
        return goalkeepingLevel;
    }

    int getGoalkeepingTimer() {
        return goalkeepingTimer;
    }

    int getPaceLevel() {
        return paceLevel;
    }

    int getPaceTimer() {
        return paceTimer;
    }

    int getPassingLevel() {
        return passingLevel;
    }

    int getPassingTimer() {
        return passingTimer;
    }

    int getPhysicalLevel() {
        return physicalLevel;
    }

    int getPhysicalTimer() {
        return physicalTimer;
    }

    int getSkillLevel() {
        return skillLevel;
    }

    int getSkillTimer() {
        return skillTimer;
    }

    // Cost of the next comfort level, by the current one (1.2M, 4M, 10M, 25M).
    int getComfortUpgradeCost() {
        // Any comfort outside 1–4 has no cost.
        if(comfort == 1) return 1200000;
        if(comfort == 2) return 4000000;
        if(comfort == 3) return 10000000;
        if(comfort == 4) return 25000000;
        return 0;
    }

    /**
     * The multiplier rises with capacityLevel, from 790 up to 3097 from level 9 on. Example:
     * capacity 100000 gives 17300 more seats; 17300 × 790 = 13,667,000. At ×3097, more than about
     * 693,000 seats exceed the int range and wrap.
     */
    int computeExpansionCost() {
        // A capacityLevel of 4 or below, including negative values, uses the lowest multiplier.
        if(capacityLevel <= 4) {
            return computeExpansionSeats() *790;
        } else if(capacityLevel == 5) {
            return computeExpansionSeats() *850;
        } else if(capacityLevel == 6) {
            return computeExpansionSeats() *1122;
        } else if(capacityLevel == 7) {
            return computeExpansionSeats() *1724;
        } else if(capacityLevel == 8) {
            return computeExpansionSeats() *2235;
        } else {
            return computeExpansionSeats() *3097;
        }
    }

    /**
     * k = (capacityLevel + 8) / 8, so level 0 gives k = 1. Example: capacity 40000, attendance
     * 20000, all seven levels 1: (114.29 + 76.92) × 20000 / 81 ≈ 47,212, plus 35,000 = 82,212.
     * That rounds to 82,000, and comfort 1 adds a fifth for 98,400.
     */
    int computeAverageMaintenance() {
        double k = ((double)capacityLevel+8. )/8.;
        double potentialIncome = (double)capacity;
        double seasonReduction = ((double) attendance);
        // The two terms for capacity and attendance are both scaled by k, then multiplied by
        // attendance over 81. Each facility level adds 5000 on top.
        double income = (potentialIncome*k/350.0 + k*seasonReduction/260.0)*seasonReduction/81.0 + (double) ((goalkeepingLevel+ passingLevel+defendingLevel+ paceLevel+skillLevel+ attackingLevel+ physicalLevel)*5000);
        // Rounded to whole thousands before the comfort adjustment, so the adjustment works on
        // the rounded value.
        income = (double)Math.round(income/1000.)*1000.;
        // Comfort 3 and any unlisted comfort keep the value unchanged.
        if(comfort == 1) {
            income+=income/5.;
        } else if(comfort == 2) {
            income+=income/10.;
        } else if(comfort == 4) {
            income-=income/10.;
        } else if(comfort == 5) {
            income-=income/5.;
        }
        // Before the adjustment the value is a whole multiple of 1000, and a fifth or a tenth of
        // it is a multiple of 200 or 100. This rounding therefore only converts the value to int.
        return (int) Math.round(income);

    }

    /**
     * The record is taken before the counters reset. loadedAvgAttendance is only computed in the
     * restoring constructor, so this compares the value from load time.
     */
    void archiveSeason() {
      // recordMinAttendance, the levels and the timers are left as they are.
      if(loadedAvgAttendance > recordAvgAttendance) {
          recordAvgAttendance = loadedAvgAttendance;
      }
      homeGames = 0;
      maintenanceSeason = 0;
      maintenanceWeek = 0;
      seasonSpectators = 0;
    }

    /**
     * 17.3% of capacity, truncated. For example, 100000 gives 17300.
     */
    int computeExpansionSeats() {
        double valorEstadio = (double)capacity;
        return (int) (0.173*valorEstadio);
    }

    /**
     * Growth compounds, so 100000 becomes 117300. capacityLevel rises afterwards, which moves
     * computeExpansionCost onto the next multiplier.
     */
    void expandCapacity() {
        capacity+= computeExpansionSeats();
        capacityLevel++;
    }

    /**
     * Setting the timer to 5 gives the new level five decay calls before it drops: the timer goes
     * 5 to 4, 3, 2, 1, and the fifth call reaches 0.
     */
    void upgradeAttacking() {
        attackingTimer = 5;
        attackingLevel++;
    }

    void upgradeDefending() {
        defendingTimer = 5;
        defendingLevel++;
    }

    /**
     * Only goalkeeping is capped at 5 in this class; the other upgrade methods raise their level
     * without a limit. Every upgrade resets its timer to 5.
     */
    void upgradeGoalkeeping() {
        goalkeepingTimer = 5;
        goalkeepingLevel++;
        if(goalkeepingLevel>5){
            goalkeepingLevel = 5;
        }

    }

    void upgradePace() {
        paceTimer = 5;
        paceLevel++;
    }

    void upgradePassing() {
        passingTimer = 5;
        passingLevel++;
    }

    void upgradePhysical() {
        physicalTimer = 5;
        physicalLevel++;
    }

    void upgradeSkill() {
        skillTimer = 5;
        skillLevel++;
    }

    int getTicketRevenue(int index) {
        if(index == 1) {
            // Indexes 1 to 5 pay 30, 22, 19, 15 or 10 per attendee; attendance 20000 at index 2
            // gives 440,000. Any other index gives 0.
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
     * Every decay method follows this pattern for its own level and timer. Example: level 3 with
     * timer 1 becomes level 2 with timer 5. The floor is checked after the drop, so level 1 with
     * timer 1 goes to 0 and returns to 1, with timer 5.
     */
    void decayDefending() {
        defendingTimer--;
        if(defendingTimer<1) {
            defendingLevel--;
            defendingTimer=5;
        }
        if(defendingLevel<1) {
            defendingLevel = 1;
        }
    }

    /**
     * The cost depends only on the argument, not on any field: 300,000 at level 1 up to 6,000,000
     * at level 4, and 0 for 5 or any other value.
     */
    int getTrainingUpgradeCost(int level) {
        if(level == 1) {
            return 300000;
        } else if(level == 2) {
            return 1000000;
        } else if(level == 3) {
            return 2500000;
        } else if(level == 4) {
            return 6000000;
        }
        return 0;
    }

    /**
     * Same formula as computeAverageMaintenance, with matchAttendance in place of attendance.
     */
    int computeMatchMaintenance(int matchAttendance) {
        // matchAttendance enters the formula as given; the 10000-to-capacity clamp of
        // setAttendance does not apply to it.
        double k = ((double)capacityLevel+8. )/8.;
        double sell = (double)matchAttendance;
        double income = ((double)capacity*k/350.0 + k*sell/260.0)*sell/81.0;
        income += (double)((goalkeepingLevel+ passingLevel+defendingLevel+ paceLevel+skillLevel+ attackingLevel+ physicalLevel)*5000);
        income = (double)Math.round(income/1000.)*1000.;
        if(comfort == 1) {
            income+=income/5.;
        } else if(comfort == 2) {
            income+=income/10.;
        } else if(comfort == 4) {
            income-=income/10.;
        } else if(comfort == 5) {
            income-=income/5.;
        }
        return (int)Math.round(income);
    }

    void decayPace() {
        paceTimer--;
        if(paceTimer<1) {
            paceLevel--;
            paceTimer=5;
        }
        if(paceLevel<1) {
            paceLevel = 1;
        }
    }

    void decayPassing() {
        passingTimer--;
        if(passingTimer<1) {
            passingLevel--;
            passingTimer=5;
        }
        if(passingLevel<1) {
            passingLevel = 1;
        }
    }

    void decayPhysical() {
        physicalTimer--;
        if(physicalTimer<1) {
            physicalLevel--;
            physicalTimer=5;
        }
        if(physicalLevel<1) {
            physicalLevel= 1;
        }
    }

    void decaySkill() {
        skillTimer--;
        if(skillTimer<1) {
            skillLevel--;
            skillTimer=5;
        }
        if(skillLevel<1) {
            skillLevel = 1;
        }
    }

    public String getCity() {
        return city;
    }

    /**
     * Every comfort other than 1–4, including 5, gets +20.
     */
    int getComfortBonus() {
        if(comfort == 1) return -20;
        if(comfort == 2) return -10;
        if(comfort == 3) return 0;
        if(comfort == 4) return 10;
        return 20;
    }

    int getComfort() {
        return comfort;
    }

    public int getId() {
        return id;
    }

    int getHomeGames() {
        return homeGames;
    }

    int getCapacity() {
        return capacity;
    }

    int getMaintenanceWeek() {
        return maintenanceWeek;
    }

    int getMaintenanceSeason() {
        return maintenanceSeason;
    }

    int getAttendance() {
        return attendance;
    }

    /**
     * When homeGames is 0, this returns 0 if seasonSpectators is 0; otherwise the infinite
     * quotient rounds to Long.MAX_VALUE, which casts to -1.
     */
    int getAverageAttendance() {
        return (int)Math.round(((double)seasonSpectators)/((double)homeGames));
    }

    int getSeasonSpectators() {
        return seasonSpectators;
    }

    /**
     * @return the name
     */
    public String getName() {
        return name;
    }

    int getCapacityLevel() {
        return capacityLevel;
    }

    public double getPercentFull() {
        return percentFull;
    }

    int getRecordAvgAttendance() { return recordAvgAttendance;}

    public int getRecordMinAttendance() { return recordMinAttendance;}

    int getAttackingLevel() {
        return attackingLevel;
    }

    int getAttackingTimer() {
        return attackingTimer;
    }

    int getDefendingLevel() {
        return defendingLevel;
    }

    /**
     * Neither this setter nor setHomeGames updates percentFull or loadedAvgAttendance.
     */
    void setSeasonSpectators(int seasonSpectators) {
        this.seasonSpectators = seasonSpectators;
    }

    public void setRecordMinAttendance(int recordMinAttendance) {
        this.recordMinAttendance = recordMinAttendance;
    }

    void decayAttacking() {
        attackingTimer--;
        if(attackingTimer<1) {
            attackingLevel--;
            attackingTimer=5;
        }
        if(attackingLevel<1) {
            attackingLevel = 1;
        }
    }

    void setMaintenanceWeek(int maintenanceWeek) {
        this.maintenanceWeek = maintenanceWeek;
    }

    void setMaintenanceSeason(int maintenanceSeason) {
        this.maintenanceSeason = maintenanceSeason;
    }

    /**
     * Clamped to the range 10000 to capacity. The upper bound is applied last, so when capacity is
     * below 10000 the result is capacity.
     */
    void setAttendance(int attendance) {
        this.attendance = attendance;
        if(this.attendance <10000) {
            this.attendance= 10000;
        }
        if(this.attendance >capacity) {
            this.attendance =capacity;
        }
    }

    void decayGoalkeeping() {
        goalkeepingTimer--;
        if(goalkeepingTimer<1) {
            goalkeepingLevel--;
            goalkeepingTimer=5;
        }
        if(goalkeepingLevel<1) {
            goalkeepingLevel = 1;
        }
    }

    void setHomeGames(int homeGames) {
        this.homeGames = homeGames;
    }

    /**
     * Restores a saved stadium with its counters, records and timers as stored, none rolled or
     * clamped. city is the last parameter here but follows comfort in the fresh constructor. The
     * seven levels come in the same order in both constructors.
     */
    public ManagerProfile(int id, String name, int capacity, int capacityLevel, int attendance, int comfort, int goalkeepingLevel,
                          int defendingLevel, int passingLevel, int attackingLevel, int skillLevel, int physicalLevel, int paceLevel,
                          int seasonSpectators, int homeGames, int maintenanceWeek, int maintenanceSeason, int recordMinAttendance, int recordAvgAttendance, int goalkeepingTimer, int defendingTimer,
                          int passingTimer, int attackingTimer, int skillTimer, int physicalTimer, int paceTimer, String city) {
        super();
        this.id = id;
        this.name = name;
        this.capacity = capacity;
        this.capacityLevel = capacityLevel;
        this.attendance = attendance;
        this.comfort = comfort;
        this.goalkeepingLevel = goalkeepingLevel;
        this.defendingLevel = defendingLevel;
        this.passingLevel = passingLevel;
        this.attackingLevel = attackingLevel;
        this.skillLevel = skillLevel;
        this.physicalLevel = physicalLevel;
        this.paceLevel = paceLevel;
        this.seasonSpectators = seasonSpectators;
        this.homeGames = homeGames;
        this.maintenanceWeek = maintenanceWeek;
        this.maintenanceSeason = maintenanceSeason;
        this.recordMinAttendance = recordMinAttendance;
        this.recordAvgAttendance = recordAvgAttendance;
        this.goalkeepingTimer = goalkeepingTimer;
        this.defendingTimer = defendingTimer;
        this.passingTimer = passingTimer;
        this.attackingTimer = attackingTimer;
        this.skillTimer = skillTimer;
        this.physicalTimer = physicalTimer;
        this.paceTimer = paceTimer;
        this.city = city;

        // Guards the division by zero. Example: 90 spectators over 30 home games gives
        // loadedAvgAttendance 3, and with capacity 40, percentFull = round(3 / 40 × 1000) / 10
        // = 7.5.
        if(homeGames == 0) {
            this.percentFull = 0;
            this.loadedAvgAttendance = 0;
        } else {
            // The same rounded average that getAverageAttendance gives for these counters, but
            // fixed at load time.
            loadedAvgAttendance = (int) Math.round(((double)this.seasonSpectators)/((double)this.homeGames));
            percentFull = (double) Math.round((double)loadedAvgAttendance/(double)this.capacity * 1000.)/10.;
        }
    }

}
