/*
 * Models one football player: raw attributes come in through a constructor, and from them the
 * class derives a market value, a salary, role scores, morale-scaled role values and a star rating
 * in half steps. Scores and stars depend only on the attributes, the position index and the side.
 * Values multiply the stored scores by two factors built from morale and moraleFactor, so
 * computeScores must run before computeValues. The morale methods move moraleFactor inside
 * 0.8–1.2, and only some of them refresh the values afterwards. Salary can be rebuilt from the
 * attributes and shifted by a league-position gap with a random spread, and localised position
 * labels are read through an Android Context.
 */
package com.bratatec.btmfootball.bethemanager2020;

import android.content.Context;

public class Player {

    /**
     * id is what getId returns; the aliases getId_team and getClubId also return it.
     */
    private int id;
    /**
     * squadNumber is what the alias getId_jog returns.
     */
    private int squadNumber;
    private String name;
    /**
     * positionCode is matched case-sensitively against "GK", "DEF" and "MED". Any other string,
     * including "gk", maps to positionIndex 3.
     */
    private String positionCode;
    /**
     * The generating constructor floors marketValue to a multiple of 10000 and sets no minimum.
     * The other constructors and setMarketValue store the amount unchanged.
     */
    private int marketValue;
    /**
     * Half-step rating from 1 to 5, written by computeStars. The first full constructor stores
     * whatever it is given instead.
     */
    private double stars;

    /**
     * side splits positions 1 to 3 into variants 0 and 1, and goalkeepers ignore it. A defender or
     * midfielder whose side is neither 0 nor 1 falls to the last branch of every side-aware chain,
     * which holds the formulas for positionIndex 3 with side 1. Those chains are in the generating
     * constructor, computeScores, computeStars, both salary methods and the short and long labels.
     */
    private int side;

    /**
     * Whenever a salary formula set it, salary is a multiple of 100 and at least 10000. The first
     * and the restoring constructor store it unchecked.
     */
    private int salary;
    /**
     * positionIndex is 0 for GK, 1 for DEF, 2 for MED and 3 otherwise. Together with side it picks
     * the branch in every scoring, pricing, star and label method, so it must be set before any of
     * them runs.
     */
    private int positionIndex;

    /**
     * The nine base fields are only stored and returned, and no formula in this class reads them.
     * The generating constructor fills each one from an attribute with a different name.
     */
    private int handlingBase;
    private int concentrationBase;
    private int aerialBase;
    private int physicalBase;
    private int defenceBase;
    private int passingBase;
    private int attackingBase;
    private int skillBase;
    private int paceBase;

    /**
     * condition is clamped to 0–100 only by adjustCondition, and the generating constructor starts
     * it at 50. No score, value or star formula here reads it.
     */
    private double condition;

    /**
     * These nine raw attributes are what every formula reads. Goalkeeper formulas use handling,
     * reflexes and finishing, and outfield formulas use the other six.
     */
    private int handling;
    private int reflexes;
    private int tackling;
    private int speed;
    private int strength;
    private int heading;
    private int finishing;
    private int passing;
    private int defending;

    /**
     * morale is clamped to 0–100 only by adjustMorale. computeValues turns it into a multiplier
     * that runs from 0.4 at morale 0 to 0.6 at morale 100.
     */
    private double morale = 100;
    /**
     * Every method that adds to or subtracts from moraleFactor clamps it to 0.8–1.2. The restoring
     * constructor and the private setter store it without a clamp. computeValues maps 0.8–1.2 onto
     * a multiplier of 0.985–1.015.
     */
    private double moraleFactor = 1;
    private boolean transferListed = false;
    /**
     * Both work rates are stored and returned only; none of the formulas reads them.
     */
    private int defensiveWorkRate;
    private int attackingWorkRate;
    /**
     * nationality starts as an empty string and is replaced only by setNationality or the
     * restoring constructor.
     */
    private String nationality = "";

    /**
     * Each role value is the matching score times the two morale multipliers. computeValues fills
     * them only for outfield players, so for a goalkeeper they keep their previous contents, 0 on
     * a new object.
     */
    private double tackleValue;
    private double aerialValue;
    private double keepValue;
    private double shotValue;
    private double crossValue;
    private double defenseValue;
    private double midValue;
    private double wingValue;
    private double attackValue;
    private double passValue;
    private double baseValue;

    /**
     * baseScore is set only for goalkeepers and the other ten scores only for outfield players.
     * The constructor, calculateAdjustedSalary and calculateSalary each declare a local named
     * tackleScore, so their step curves never write this field.
     */
    private double baseScore;
    private double attackScore;
    private double defenseScore;
    private double midScore;
    private double wingScore;
    private double tackleScore;
    private double aerialScore;
    private double keepScore;
    private double crossScore;
    private double shotScore;
    private double passScore;

    private double statValueA;
    private double statValueB;
    private double statValueC;
    private double statValueD;
    private double statValueE;
    private double statValueF;
    private double statValueG;
    private double statValueH;
    private double statValueI;

    /**
     * overallScore is the position's own role score, copied in by computeScores; overallValue is
     * that score scaled by the two morale multipliers.
     */
    private double overallScore;
    private double overallValue;

    /**
     * Every field keeps its default. positionIndex is 0, so every position-dependent method takes
     * the goalkeeper branch; name and positionCode are null; morale and moraleFactor keep their
     * initialisers of 100 and 1.
     */
    public Player() {
    }

    /**
     * Builds a player from a given salary, market value and star rating without deriving
     * anything. Scores and values stay 0, morale 100 and moraleFactor 1 come from the field
     * initialisers, and the given stars are kept because computeStars is not called.
     */
    public Player(int id, int squadNumber, String name, String positionCode, int side, double stars, int marketValue, int salary) {
        this.id = id;
        this.squadNumber = squadNumber;
        this.name = name;
        this.positionCode = positionCode;
        this.marketValue = marketValue;
        this.stars = stars;
        this.side = side;
        this.salary = salary;
        // equals is called on positionCode, so a null code throws NullPointerException here. The
        // same mapping appears in the other two full constructors.
        if (positionCode.equals("GK"))
            positionIndex = 0;
        else if (positionCode.equals("DEF"))
            positionIndex = 1;
        else if (positionCode.equals("MED"))
            positionIndex = 2;
        else
            positionIndex = 3;
    }

    /**
     * Generates a player from attributes: marketValue and salary come from position-specific step
     * curves, then scores, values and stars are derived. Morale starts at 100, moraleFactor at 1.0
     * and condition at 50.
     */
    public Player(int id, int squadNumber, String name, String positionCode, int side, int handling, int reflexes, int finishing, int tackling, int speed, int strength, int heading, int passing, int defending, int defensiveWorkRate, int attackingWorkRate) {
        this.id = id;
        this.squadNumber = squadNumber;
        this.name = name;
        this.positionCode = positionCode;
        this.side = side;

        // Each base field receives the attribute that the alias with the same stem returns later.
        // For example, passingBase takes speed just as getPassing_now returns getSpeed, and
        // aerialBase takes finishing as getAerial_now returns getFinishing.
        setHandlingBase(handling);
        setConcentrationBase(reflexes);
        setDefenceBase(tackling);
        setAttackingBase(strength);
        setPassingBase(speed);
        setSkillBase(heading);
        setAerialBase(finishing);
        setPhysicalBase(passing);
        setPaceBase(defending);
        setDefensiveWorkRate(defensiveWorkRate);
        setAttackingWorkRate(attackingWorkRate);
        // With morale at 100 the morale multiplier is at its top of 0.6. With moraleFactor 1 as
        // well, a new player's values start at 60% of the scores.
        setMorale(100);
        setCondition(50);
        transferListed = false;

        this.handling = handling;
        this.reflexes = reflexes;
        this.tackling = tackling;
        this.speed = speed;
        this.strength = strength;
        this.heading = heading;
        this.finishing = finishing;
        this.passing = passing;
        this.defending = defending;

        setMoraleFactor(1.0);

        // positionIndex has to be set before the pricing branches, because from the defender
        // branch on they test positionIndex rather than positionCode. The three compute calls at
        // the end read it as well.
        if (positionCode.equals("GK"))
            positionIndex = 0;
        else if (positionCode.equals("DEF"))
            positionIndex = 1;
        else if (positionCode.equals("MED"))
            positionIndex = 2;
        else
            positionIndex = 3;

        // These locals hold each attribute after its step curve. The local tackleScore hides the
        // field of that name, so the pricing below leaves the field for computeScores to set.
        double handlingScore;
        double reflexesScore;
        double finishingScore;
        double tackleScore;
        double speedScore;
        double strengthScore;
        double headingScore;
        double passingScore;
        double defendingScore;

        // Each attribute is first bent by a step curve and the results are then cubed. High
        // ratings therefore dominate both marketValue and salary: one attribute at 95 is worth
        // far more than two at 70.
        if (positionCode.equals("GK")) {
            // Goalkeeper pricing uses only handling, reflexes and finishing. Each else-if chain is
            // order-sensitive: the low bands are tested first, then the top bands, so a value
            // picks up exactly one multiplier or none.
            handlingScore = handling;
            reflexesScore = reflexes;
            finishingScore = finishing;

            // handling and finishing share one curve. Below 40 the value is halved and truncated
            // to a whole number (35 gives 17); 40–59 is ×0.7, 60–74 unchanged, 75–79 ×1.1, 80–87
            // ×1.3, 88–94 ×1.48, and 95 and up ×1.7. For example, 85 passes every earlier test,
            // reaches the last one and becomes 110.5.
            if (handling < 40)
                handlingScore = (int) (handlingScore * 0.5);
            else if (handling < 60)
                handlingScore = handlingScore * 0.7;
            else if (handling > 74 && handling < 80)
                handlingScore = handlingScore * 1.1;
            else if (handling > 87 && handling < 95)
                handlingScore = handlingScore * 1.48;
            else if (handling > 94)
                handlingScore = handlingScore * 1.7;
            else if (handling > 79)
                handlingScore = handlingScore * 1.3;

            // reflexes uses a shifted curve with no truncation. Below 40 is ×0.5 (35 stays 17.5),
            // 40–59 ×0.7, 60–72 unchanged, 73–77 ×1.1, 78–87 ×1.3, 88–94 ×1.48, and 95 and up
            // ×1.7. A reflexes of 74 is therefore boosted, while a handling of 74 is not.
            if (reflexes < 40)
                reflexesScore = reflexesScore * 0.5;
            else if (reflexes > 87 && reflexes < 95)
                reflexesScore = reflexesScore * 1.48;
            else if (reflexes < 60)
                reflexesScore = reflexesScore * 0.7;
            else if (reflexes > 72 && reflexes < 78)
                reflexesScore = reflexesScore * 1.1;
            else if (reflexes > 77 && reflexes < 88)
                reflexesScore = reflexesScore * 1.3;
            else if (reflexes > 94)
                reflexesScore = reflexesScore * 1.7;

            // finishing uses the same bands and the same truncation as handling.
            if (finishing < 40)
                finishingScore = (int) (finishingScore * 0.5);
            else if (finishing < 60)
                finishingScore = finishingScore * 0.7;
            else if (finishing > 74 && finishing < 80)
                finishingScore = finishingScore * 1.1;
            else if (finishing > 87 && finishing < 95)
                finishingScore = finishingScore * 1.48;
            else if (finishing > 94)
                finishingScore = finishingScore * 1.7;
            else if (finishing > 79)
                finishingScore = finishingScore * 1.3;

            // This is a weighted sum of cubes with handling weighted most. Example with all three
            // at 70, which the curves leave unchanged: 70³ = 343000, and (25 + 10 + 20) × 343000 =
            // 18865000. Multiplying by 1.08333… gives 20437083.3, and dividing by 6 gives
            // 3406180.6, rounded to 3406181 before the flooring below.
            marketValue = (int) Math.round((
                    (25.0 * handlingScore * handlingScore * handlingScore)
                            + (10.0 * reflexesScore * reflexesScore * reflexesScore)
                            + (20.0 * finishingScore * finishingScore * finishingScore)) * 1.0833333333333333 / 6.0);

            // The same cubes with smaller weights. With all three at 70 this is 0.66 × 343000 ×
            // 1.08333… / 5.8 ≈ 42283.6, which rounds to the 42284 shown in the next comment.
            salary = (int) Math.round((0.32 * handlingScore * handlingScore * handlingScore
                    + 0.12 * reflexesScore * reflexesScore * reflexesScore
                    + 0.22 * finishingScore * finishingScore * finishingScore) * 1.0833333333333333 / 5.8);
            // salary / 100 is integer division, so the result is already truncated before
            // Math.round sees it. This floors to a multiple of 100: 42284 becomes 42200.
            salary = Math.round(salary / 100) * 100;
            // The minimum is applied after flooring, so salary is never below 10000 on this path.
            // marketValue has no such minimum.
            if (salary < 10000) salary = 10000;

            // Integer division floors to a multiple of 10000, so 3406181 becomes 3400000.
            marketValue = Math.round(marketValue / 10000) * 10000;
        } else if (positionIndex == 1 && side == 0) {
            tackleScore = tackling;
            speedScore = speed;
            strengthScore = strength;
            headingScore = heading;
            defendingScore = defending;
            passingScore = passing;

            // The ternary tests run in order: below 40 halves, 88–94 is checked before 40–59, and
            // 60–74 passes unchanged. Example: tackling 90 becomes 133.2, whose cube of about
            // 2363266 is nearly seven times the 343000 of an untouched 70.
            tackleScore = tackling < 40 ? tackleScore * 0.5 : tackling > 87 && tackling < 95 ? tackleScore * 1.48 : tackling < 60 ? tackleScore * 0.7 : tackling > 74 && tackling < 80 ? tackleScore * 1.13 : tackling > 79 && tackling < 88 ? tackleScore * 1.35 : tackling > 94 ? tackleScore * 1.7 : tackleScore;
            // speed, strength and heading share a mild curve here: below 40 ×0.5, 40–59 ×0.7,
            // 60–77 unchanged, 78–87 ×1.1, and 88 and up ×1.4. For example, speed 80 becomes 88.
            speedScore = speed < 40 ? speedScore * 0.5 : speed > 87 ? speedScore * 1.4 : speed < 60 ? speedScore * 0.7 : speed > 77 ? speedScore * 1.1 : speedScore;
            strengthScore = strength < 40 ? strengthScore * 0.5 : strength > 87 ? strengthScore * 1.4 : strength < 60 ? strengthScore * 0.7 : strength > 77 ? strengthScore * 1.1 : strengthScore;
            headingScore = heading < 40 ? headingScore * 0.5 : heading > 87 ? headingScore * 1.4 : heading < 60 ? headingScore * 0.7 : heading > 77 ? headingScore * 1.1 : headingScore;
            // defending and passing use a curve with an extra top band: 78–85 ×1.1, 86–92 ×1.3,
            // and 93 and up ×1.6, with the same low bands as the mild curve. For example,
            // defending 93 becomes 148.8.
            defendingScore = defending < 40 ? defendingScore * 0.5 : defending > 92 ? defendingScore * 1.6 : defending > 85 ? defendingScore * 1.3 : defending < 60 ? defendingScore * 0.7 : defending > 77 ? defendingScore * 1.1 : defendingScore;
            passingScore = passing < 40 ? passingScore * 0.5 : passing > 92 ? passingScore * 1.6 : passing > 85 ? passingScore * 1.3 : passing < 60 ? passingScore * 0.7 : passing > 77 ? passingScore * 1.1 : passingScore;

            // Tackling carries 160 of the total weight of 540. With all six at 70 the sum is 540 ×
            // 343000 / 24 = 7717500, which the flooring below turns into 7710000.
            marketValue = (int) Math.round((
                    (60.0 * strengthScore * strengthScore * strengthScore)
                            + (80.0 * speedScore * speedScore * speedScore)
                            + (60.0 * headingScore * headingScore * headingScore)
                            + (160.0 * tackleScore * tackleScore * tackleScore)
                            + (80.0 * defendingScore * defendingScore * defendingScore)
                            + (100.0 * passingScore * passingScore * passingScore)) / 24.0);

            // The salary weights rank tackling highest as well. With all six at 70: 1.65 × 343000
            // × 1.08 / 4.1 ≈ 149079.5, which rounds to 149080 and is floored to 149000.
            salary = (int) Math.round((0.15 * strengthScore * strengthScore * strengthScore
                    + 0.25 * speedScore * speedScore * speedScore
                    + 0.15 * headingScore * headingScore * headingScore
                    + 0.6 * tackleScore * tackleScore * tackleScore
                    + 0.25 * defendingScore * defendingScore * defendingScore
                    + 0.25 * passingScore * passingScore * passingScore) * 1.08 / 4.1);
            // The marketValue flooring and the salary minimum touch different fields, so their
            // order here relative to the goalkeeper path changes neither result.
            salary = Math.round(salary / 100) * 100;
            marketValue = Math.round(marketValue / 10000) * 10000;
            if (salary < 10000) salary = 10000;
        } else if (positionIndex == 1 && side == 1) {
            tackleScore = tackling;
            speedScore = speed;
            strengthScore = strength;
            headingScore = heading;
            defendingScore = defending;
            passingScore = passing;

            tackleScore = tackling < 40 ? tackleScore * 0.5 : tackling > 87 && tackling < 95 ? tackleScore * 1.48 : tackling < 60 ? tackleScore * 0.7 : tackling > 74 && tackling < 80 ? tackleScore * 1.13 : tackling > 79 && tackling < 88 ? tackleScore * 1.35 : tackling > 94 ? tackleScore * 1.7 : tackleScore;
            speedScore = speed < 40 ? speedScore * 0.5 : speed > 87 ? speedScore * 1.4 : speed < 60 ? speedScore * 0.7 : speed > 77 ? speedScore * 1.1 : speedScore;
            strengthScore = strength < 40 ? strengthScore * 0.5 : strength > 87 ? strengthScore * 1.4 : strength < 60 ? strengthScore * 0.7 : strength > 77 ? strengthScore * 1.1 : strengthScore;
            headingScore = heading < 40 ? headingScore * 0.5 : heading > 87 ? headingScore * 1.4 : heading < 60 ? headingScore * 0.7 : heading > 77 ? headingScore * 1.1 : headingScore;
            defendingScore = defending < 40 ? defendingScore * 0.5 : defending > 92 ? defendingScore * 1.6 : defending > 85 ? defendingScore * 1.3 : defending < 60 ? defendingScore * 0.7 : defending > 77 ? defendingScore * 1.1 : defendingScore;
            passingScore = passing < 40 ? passingScore * 0.5 : passing > 92 ? passingScore * 1.6 : passing > 85 ? passingScore * 1.3 : passing < 60 ? passingScore * 0.7 : passing > 77 ? passingScore * 1.1 : passingScore;

            marketValue = (int) Math.round((
                    (60.0 * strengthScore * strengthScore * strengthScore)
                            + (80.0 * speedScore * speedScore * speedScore)
                            + (60.0 * headingScore * headingScore * headingScore)
                            + (160.0 * tackleScore * tackleScore * tackleScore)
                            + (100.0 * defendingScore * defendingScore * defendingScore)
                            + (60.0 * passingScore * passingScore * passingScore)) / 21.0);

            // With all six at 70: 1.55 × 343000 × 1.08 / 3.5 = 164052, floored to 164000.
            salary = (int) Math.round((0.2 * strengthScore * strengthScore * strengthScore
                    + 0.25 * speedScore * speedScore * speedScore
                    + 0.2 * headingScore * headingScore * headingScore
                    + 0.5 * tackleScore * tackleScore * tackleScore
                    + 0.25 * defendingScore * defendingScore * defendingScore
                    + 0.15 * passingScore * passingScore * passingScore) * 1.08 / 3.5);
            salary = Math.round(salary / 100) * 100;
            if (salary < 10000) salary = 10000;
            marketValue = Math.round(marketValue / 10000) * 10000;
        } else if (positionIndex == 2 && side == 0) {
            tackleScore = tackling;
            speedScore = speed;
            strengthScore = strength;
            headingScore = heading;
            defendingScore = defending;
            passingScore = passing;

            tackleScore = tackling < 40 ? tackleScore * 0.5 : tackling > 87 ? tackleScore * 1.4 : tackling < 60 ? tackleScore * 0.7 : tackling > 77 ? tackleScore * 1.1 : tackleScore;
            speedScore = speed < 40 ? speedScore * 0.5 : speed > 87 && speed < 95 ? speedScore * 1.48 : speed < 60 ? speedScore * 0.7 : speed > 74 && speed < 80 ? speedScore * 1.13 : speed > 79 && speed < 88 ? speedScore * 1.35 : speed > 94 ? speedScore * 1.7 : speedScore;
            strengthScore = strength < 40 ? strengthScore * 0.5 : strength > 87 ? strengthScore * 1.4 : strength < 60 ? strengthScore * 0.7 : strength > 77 ? strengthScore * 1.1 : strengthScore;
            headingScore = heading < 40 ? headingScore * 0.5 : heading > 87 ? headingScore * 1.4 : heading < 60 ? headingScore * 0.7 : heading > 77 ? headingScore * 1.1 : headingScore;
            defendingScore = defending < 40 ? defendingScore * 0.5 : defending > 92 ? defendingScore * 1.6 : defending > 85 ? defendingScore * 1.3 : defending < 60 ? defendingScore * 0.7 : defending > 77 ? defendingScore * 1.1 : defendingScore;
            passingScore = passing < 40 ? passingScore * 0.5 : passing > 92 ? passingScore * 1.6 : passing > 85 ? passingScore * 1.3 : passing < 60 ? passingScore * 0.7 : passing > 77 ? passingScore * 1.1 : passingScore;

            // Speed carries the heaviest weight for midfielders in both marketValue and salary.
            marketValue = (int) Math.round((
                    (110.0 * strengthScore * strengthScore * strengthScore)
                            + (200.0 * speedScore * speedScore * speedScore)
                            + (100.0 * headingScore * headingScore * headingScore)
                            + (70.0 * tackleScore * tackleScore * tackleScore)
                            + (70.0 * defendingScore * defendingScore * defendingScore)
                            + (70.0 * passingScore * passingScore * passingScore)) / 20.0);

            // With all six at 70, market value is 620 × 343000 / 20 = 10633000, floored to
            // 10630000. Salary is 1.55 × 343000 × 1.08 / 4.4 ≈ 130495.9, which becomes 130496 and
            // then 130400.
            salary = (int) Math.round((0.3 * strengthScore * strengthScore * strengthScore
                    + 0.55 * speedScore * speedScore * speedScore
                    + 0.25 * headingScore * headingScore * headingScore
                    + 0.1 * tackleScore * tackleScore * tackleScore
                    + 0.1 * defendingScore * defendingScore * defendingScore
                    + 0.25 * passingScore * passingScore * passingScore) * 1.08 / 4.4);
            salary = Math.round(salary / 100) * 100;
            if (salary < 10000) salary = 10000;
            marketValue = Math.round(marketValue / 10000) * 10000;
        } else if (positionIndex == 2 && side == 1) {
            tackleScore = tackling;
            speedScore = speed;
            strengthScore = strength;
            headingScore = heading;
            defendingScore = defending;
            passingScore = passing;

            tackleScore = tackling < 40 ? tackleScore * 0.5 : tackling > 87 ? tackleScore * 1.4 : tackling < 60 ? tackleScore * 0.7 : tackling > 77 ? tackleScore * 1.1 : tackleScore;
            speedScore = speed < 40 ? speedScore * 0.5 : speed > 87 && speed < 95 ? speedScore * 1.48 : speed < 60 ? speedScore * 0.7 : speed > 74 && speed < 80 ? speedScore * 1.13 : speed > 79 && speed < 88 ? speedScore * 1.35 : speed > 94 ? speedScore * 1.7 : speedScore;
            strengthScore = strength < 40 ? strengthScore * 0.5 : strength > 87 ? strengthScore * 1.4 : strength < 60 ? strengthScore * 0.7 : strength > 77 ? strengthScore * 1.1 : strengthScore;
            headingScore = heading < 40 ? headingScore * 0.5 : heading > 87 ? headingScore * 1.4 : heading < 60 ? headingScore * 0.7 : heading > 77 ? headingScore * 1.1 : headingScore;
            defendingScore = defending < 40 ? defendingScore * 0.5 : defending > 92 ? defendingScore * 1.6 : defending > 85 ? defendingScore * 1.3 : defending < 60 ? defendingScore * 0.7 : defending > 77 ? defendingScore * 1.1 : defendingScore;
            passingScore = passing < 40 ? passingScore * 0.5 : passing > 92 ? passingScore * 1.6 : passing > 85 ? passingScore * 1.3 : passing < 60 ? passingScore * 0.7 : passing > 77 ? passingScore * 1.1 : passingScore;

            marketValue = (int) Math.round((
                    (100.0 * strengthScore * strengthScore * strengthScore)
                            + (190.0 * speedScore * speedScore * speedScore)
                            + (100.0 * headingScore * headingScore * headingScore)
                            + (50.0 * tackleScore * tackleScore * tackleScore)
                            + (100.0 * defendingScore * defendingScore * defendingScore)
                            + (70.0 * passingScore * passingScore * passingScore)) / 20.0);

            // With all six at 70: 1.7 × 343000 × 1.08 / 4.4 ≈ 143124.5, which rounds to 143125 and
            // is floored to 143100.
            salary = (int) Math.round((0.35 * strengthScore * strengthScore * strengthScore
                    + 0.55 * speedScore * speedScore * speedScore
                    + 0.35 * headingScore * headingScore * headingScore
                    + 0.1 * tackleScore * tackleScore * tackleScore
                    + 0.25 * defendingScore * defendingScore * defendingScore
                    + 0.1 * passingScore * passingScore * passingScore) * 1.08 / 4.4);
            salary = Math.round(salary / 100) * 100;
            if (salary < 10000) salary = 10000;
            marketValue = Math.round(marketValue / 10000) * 10000;
        } else if (positionIndex == 3 && side == 0) {
            tackleScore = tackling;
            speedScore = speed;
            strengthScore = strength;
            headingScore = heading;
            defendingScore = defending;
            passingScore = passing;

            tackleScore = tackling < 40 ? tackleScore * 0.5 : tackling > 87 ? tackleScore * 1.4 : tackling < 60 ? tackleScore * 0.7 : tackling > 77 ? tackleScore * 1.1 : tackleScore;
            speedScore = speed < 40 ? speedScore * 0.5 : speed > 87 ? speedScore * 1.4 : speed < 60 ? speedScore * 0.7 : speed > 77 ? speedScore * 1.1 : speedScore;
            strengthScore = strength < 40 ? strengthScore * 0.5 : strength > 87 && strength < 95 ? strengthScore * 1.48 : strength < 60 ? strengthScore * 0.7 : strength > 74 && strength < 80 ? strengthScore * 1.13 : strength > 79 && strength < 88 ? strengthScore * 1.35 : strength > 94 ? strengthScore * 1.7 : strengthScore;
            // Heading: below 40 ×0.5, 95 and up ×1.7, 88–94 ×1.4, 40–59 ×0.7, 78–87 ×1.1, and
            // 60–77 unchanged. Because the bands are written as explicit ranges, a value meets
            // only one of them; heading 96 gives 163.2.
            headingScore = heading < 40 ? headingScore * 0.5 : heading > 94 ? headingScore * 1.7 : heading > 87 && heading < 95 ? headingScore * 1.4 : heading > 39 && heading < 60 ? headingScore * 0.7 : heading > 77 && heading < 88 ? headingScore * 1.1 : headingScore;
            defendingScore = defending < 40 ? defendingScore * 0.5 : defending > 92 ? defendingScore * 1.6 : defending > 85 ? defendingScore * 1.3 : defending < 60 ? defendingScore * 0.7 : defending > 77 ? defendingScore * 1.1 : defendingScore;
            passingScore = passing < 40 ? passingScore * 0.5 : passing > 92 ? passingScore * 1.6 : passing > 85 ? passingScore * 1.3 : passing < 60 ? passingScore * 0.7 : passing > 77 ? passingScore * 1.1 : passingScore;

            // Strength dominates with 270 of the total 680, while tackling barely counts at 10.
            // With all six at 70: 680 × 343000 / 21 ≈ 11106667, floored to 11100000.
            marketValue = (int) Math.round((
                    (270.0 * strengthScore * strengthScore * strengthScore)
                            + (80.0 * speedScore * speedScore * speedScore)
                            + (160.0 * headingScore * headingScore * headingScore)
                            + (10.0 * tackleScore * tackleScore * tackleScore)
                            + (80.0 * defendingScore * defendingScore * defendingScore)
                            + (80.0 * passingScore * passingScore * passingScore)) / 21.0);

            // With all six at 70: 1.44 × 343000 × 1.08 / 4.3 ≈ 124054.3, which rounds to 124054
            // and is floored to 124000.
            salary = (int) Math.round((0.7 * strengthScore * strengthScore * strengthScore
                    + 0.14 * speedScore * speedScore * speedScore
                    + 0.3 * headingScore * headingScore * headingScore
                    + 0.02 * tackleScore * tackleScore * tackleScore
                    + 0.14 * defendingScore * defendingScore * defendingScore
                    + 0.14 * passingScore * passingScore * passingScore) * 1.08 / 4.3);
            salary = Math.round(salary / 100) * 100;
            if (salary < 10000) salary = 10000;
            marketValue = Math.round(marketValue / 10000) * 10000;
        } else {
            tackleScore = tackling;
            speedScore = speed;
            strengthScore = strength;
            headingScore = heading;
            defendingScore = defending;
            passingScore = passing;

            tackleScore = tackling < 40 ? tackleScore * 0.5 : tackling > 87 ? tackleScore * 1.4 : tackling < 60 ? tackleScore * 0.7 : tackling > 77 ? tackleScore * 1.1 : tackleScore;
            speedScore = speed < 40 ? speedScore * 0.5 : speed > 87 ? speedScore * 1.4 : speed < 60 ? speedScore * 0.7 : speed > 77 ? speedScore * 1.1 : speedScore;
            strengthScore = strength < 40 ? strengthScore * 0.5 : strength > 87 && strength < 95 ? strengthScore * 1.48 : strength < 60 ? strengthScore * 0.7 : strength > 74 && strength < 80 ? strengthScore * 1.13 : strength > 79 && strength < 88 ? strengthScore * 1.35 : strength > 94 ? strengthScore * 1.7 : strengthScore;
            // Same bands as the forward side 0 heading curve, written without explicit ranges, so
            // here the test order decides the band.
            headingScore = heading < 40 ? headingScore * 0.5 : heading > 94 ? headingScore * 1.7 : heading > 87 ? headingScore * 1.4 : heading < 60 ? headingScore * 0.7 : heading > 77 ? headingScore * 1.1 : headingScore;
            defendingScore = defending < 40 ? defendingScore * 0.5 : defending > 92 ? defendingScore * 1.6 : defending > 85 ? defendingScore * 1.3 : defending < 60 ? defendingScore * 0.7 : defending > 77 ? defendingScore * 1.1 : defendingScore;
            passingScore = passing < 40 ? passingScore * 0.5 : passing > 92 ? passingScore * 1.6 : passing > 85 ? passingScore * 1.3 : passing < 60 ? passingScore * 0.7 : passing > 77 ? passingScore * 1.1 : passingScore;

            // These weights also sum to 680, so an all-70 player is priced at 11100000 just as on
            // forward side 0; only the split between defending (110) and passing (50) differs.
            marketValue = (int) Math.round((
                    (270.0 * strengthScore * strengthScore * strengthScore)
                            + (80.0 * speedScore * speedScore * speedScore)
                            + (160.0 * headingScore * headingScore * headingScore)
                            + (10.0 * tackleScore * tackleScore * tackleScore)
                            + (110.0 * defendingScore * defendingScore * defendingScore)
                            + (50.0 * passingScore * passingScore * passingScore)) / 21.0);

            // The salary weights sum to 1.44 as on forward side 0, so an all-70 player again gets
            // 124000.
            salary = (int) Math.round((0.7 * strengthScore * strengthScore * strengthScore
                    + 0.14 * speedScore * speedScore * speedScore
                    + 0.3 * headingScore * headingScore * headingScore
                    + 0.02 * tackleScore * tackleScore * tackleScore
                    + 0.21 * defendingScore * defendingScore * defendingScore
                    + 0.07 * passingScore * passingScore * passingScore) * 1.08 / 4.3);
            salary = Math.round(salary / 100) * 100;
            if (salary < 10000) salary = 10000;
            marketValue = Math.round(marketValue / 10000) * 10000;
        }

        // computeValues multiplies the scores that computeScores has just stored, so swapping
        // these two calls would price the values from zero scores. computeStars reads only the raw
        // attributes, so its place in this sequence does not matter.
        computeScores();
        computeValues();
        computeStars();
    }

    /**
     * Restores a saved player. salary and marketValue are stored as given, not recomputed.
     * Scores, values and stars are rebuilt from the attributes and the saved morale, and the saved
     * moraleFactor is taken without a clamp.
     */
    public Player(int id, int squadNumber, String name, String positionCode, int handlingBase, int concentrationBase, int aerialBase, int defenceBase, int passingBase, int attackingBase, int skillBase, int physicalBase, int paceBase, double morale, double moraleFactor, int handling, int reflexes, int finishing, int tackling, int speed, int strength, int heading, int passing, int defending, int salary, int marketValue, boolean transferListed, String nationality, int defensiveWorkRate, int attackingWorkRate, int side, double condition) {
        this.id = id;
        this.squadNumber = squadNumber;
        this.name = name;
        this.positionCode = positionCode;
        this.handlingBase = handlingBase;
        this.concentrationBase = concentrationBase;
        this.aerialBase = aerialBase;
        this.physicalBase = physicalBase;
        this.defenceBase = defenceBase;
        this.passingBase = passingBase;
        this.attackingBase = attackingBase;
        this.skillBase = skillBase;
        this.paceBase = paceBase;
        // morale and condition are taken without a clamp as well. A morale of 120, for example,
        // would give a morale multiplier of 0.64.
        this.morale = morale;
        this.moraleFactor = moraleFactor;
        this.handling = handling;
        this.reflexes = reflexes;
        this.tackling = tackling;
        this.speed = speed;
        this.strength = strength;
        this.heading = heading;
        this.passing = passing;
        this.defending = defending;
        this.transferListed = transferListed;
        this.finishing = finishing;
        this.defensiveWorkRate = defensiveWorkRate;
        this.attackingWorkRate = attackingWorkRate;
        this.condition = condition;

        // salary and marketValue keep their saved amounts even when the attributes would price
        // differently. A later calculateSalary or calculateAdjustedSalary call overwrites salary,
        // and the defender side 0 branch of either one also floors marketValue.
        this.side = side;
        this.salary = salary;
        this.marketValue = marketValue;

        this.nationality = nationality;
        // This mapping must run before the three compute calls below, which all branch on
        // positionIndex.
        if (positionCode.equals("GK"))
            positionIndex = 0;
        else if (positionCode.equals("DEF"))
            positionIndex = 1;
        else if (positionCode.equals("MED"))
            positionIndex = 2;
        else
            positionIndex = 3;

        // The calls run in the same order as in the generating constructor, for the same reason.
        computeScores();
        computeValues();
        computeStars();
    }

    void setNationality(String nationality) {
        this.nationality = nationality;
    }

    String getNationality() {
        return nationality;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * Raises moraleFactor by a step that depends on the position: 0.03 for defenders, 0.015 for
     * midfielders, 0.007 for position 3, and nothing for goalkeepers. Example: a midfielder at
     * 1.19 reaches 1.205 and is clamped to 1.2. The alias addMoralGolo calls this method.
     */
    public void computeMorale() {
        if (positionIndex == 1)
            addMoraleFactor(0.03);
        else if (positionIndex == 2)
            addMoraleFactor(0.015);
        else if (positionIndex == 3)
            addMoraleFactor(0.007);

        if (moraleFactor > 1.20) moraleFactor = 1.20;
        if (moraleFactor < 0.8) moraleFactor = 0.8;

        // Only the values are refreshed, because the scores depend on the attributes alone. A
        // goalkeeper's values change only if morale or moraleFactor moved since the last
        // recompute.
        computeValues();
    }

    /**
     * Resets both morale inputs, so the factor becomes exactly 1.0 and the morale multiplier 0.6,
     * then rebuilds scores, values and stars in dependency order. Outside the constructors, this
     * is the only method that calls computeScores and computeStars. It is therefore the point
     * where attribute changes made through the setters reach the derived fields.
     */
    void onTrainingDay() {
        setMoraleFactor(1);
        setMorale(100);
        computeScores();
        computeValues();
        computeStars();
    }

    /**
     * Steps moraleFactor down by 0.002 and clamps it; going from 1.0 to the 0.8 floor takes 100
     * calls. The values are not recomputed, so the getters report the old numbers until a method
     * that calls computeValues runs.
     */
    void decayMoraleFactor() {
        moraleFactor -= 0.002;
        if (moraleFactor > 1.20) moraleFactor = 1.20;
        if (moraleFactor < 0.8) moraleFactor = 0.8;
    }

    /**
     * Mirrors decayMoraleFactor upwards. The ceiling is applied after the step, so a restored
     * factor above 1.2 is cut to 1.2 on the first call.
     */
    void recoverMoraleFactor() {
        moraleFactor += 0.002;
        if (moraleFactor > 1.20) moraleFactor = 1.20;
        if (moraleFactor < 0.8) moraleFactor = 0.8;
    }

    /**
     * Rebuilds the role scores from the current attributes, with no morale input. Each outfield
     * score is a weighted mean of the six attributes with fixed weights, divided once more by 1,
     * 1.2, 1.5, 2, 3 or 6 depending on the branch. In every branch the score copied into
     * overallScore has the factor 1, so it stays within the range of the player's attributes. Most
     * other scores are shrunk.
     */
    private void computeScores() {
        if (positionIndex == 0) {
            // The weights sum to 4.5, the divisor, so this is a true weighted mean. Example:
            // handling 80, finishing 70 and reflexes 60 give (160 + 105 + 60) / 4.5 ≈ 72.2.
            baseScore = (2.0 * handling + 1.5 * finishing + 1.0 * reflexes) / 4.5;

            // Goalkeepers set only these two scores, so the ten outfield scores keep whatever they
            // held before, 0 on a new object.
            overallScore = baseScore;
        } else if (positionIndex == 1 && side == 0) {
            // Example with all six attributes at 70: attackScore is 70 (divisor equal to its
            // weight sum of 26), passScore 70 × 23 / 27.6 ≈ 58.3, defenseScore 35 and keepScore
            // about 23.3.
            attackScore = ((strength * 1.0) + (speed * 3.0) + (heading * 1.0) + (tackling * 14.0) + (defending * 2.0) + (passing * 5.0)) / 26.0;
            passScore = ((strength * 2.0) + (speed * 3.0) + (heading * 2.0) + (tackling * 10.0) + (defending * 4.0) + (passing * 2.0)) / 27.6;
            defenseScore = ((strength * 3.0) + (speed * 10.0) + (heading * 2.0) + (tackling * 1.0) + (defending * 2.0) + (passing * 1.0)) / 38.0;
            midScore = ((strength * 1.0) + (speed * 8.0) + (heading * 1.0) + (tackling * 1.0) + (defending * 1.0) + (passing * 1.0)) / 26.0;
            wingScore = ((strength * 1.0) + (speed * 10.0) + (heading * 1.0) + (tackling * 3.0) + (defending * 1.0) + (passing * 2.0)) / 27.0;
            keepScore = ((strength * 6.0) + (speed * 10.0) + (heading * 4.0) + (tackling * 1.0) + (defending * 2.0) + (passing * 1.0)) / 72.0;
            crossScore = ((strength * 2.0) + (speed * 8.0) + (heading * 2.0) + (tackling * 1.0) + (defending * 2.0) + (passing * 1.0)) / 48.0;
            shotScore = ((strength * 1.0) + (speed * 8.0) + (heading * 2.0) + (tackling * 5.0) + (defending * 2.0) + (passing * 2.0)) / 60.0;
            tackleScore = ((strength * 20.0) + (speed * 3.0) + (heading * 8.0) + (tackling * 1.0) + (defending * 4.0) + (passing * 7.0)) / 129.0;
            aerialScore = ((strength * 15.0) + (speed * 7.0) + (heading * 8.0) + (tackling * 1.0) + (defending * 5.0) + (passing * 1.0)) / 111.0;

            // attackScore is this position's overall; tackling makes up 14 of its 26 weight.
            overallScore = attackScore;
        } else if (this.positionIndex == 1 && side == 1) {
            // The weights are the same as for side 0, but the extra 1.2 moves from passScore to
            // attackScore. An all-70 player therefore gets passScore 70 and attackScore about
            // 58.3, and the divisor 258 shrinks tackleScore to a sixth.
            attackScore = ((strength * 1.0) + (speed * 3.0) + (heading * 1.0) + (tackling * 14.0) + (defending * 2.0) + (passing * 5.0)) / 31.2;
            passScore = ((strength * 2.0) + (speed * 3.0) + (heading * 2.0) + (tackling * 10.0) + (defending * 4.0) + (passing * 2.0)) / 23.0;
            defenseScore = ((strength * 3.0) + (speed * 10.0) + (heading * 2.0) + (tackling * 1.0) + (defending * 2.0) + (passing * 1.0)) / 57.0;
            midScore = ((strength * 1.0) + (speed * 8.0) + (heading * 1.0) + (tackling * 1.0) + (defending * 1.0) + (passing * 1.0)) / 39.0;
            wingScore = ((strength * 1.0) + (speed * 10.0) + (heading * 1.0) + (tackling * 3.0) + (defending * 1.0) + (passing * 2.0)) / 54.0;
            keepScore = ((strength * 6.0) + (speed * 10.0) + (heading * 4.0) + (tackling * 1.0) + (defending * 2.0) + (passing * 1.0)) / 48.0;
            crossScore = ((strength * 2.0) + (speed * 8.0) + (heading * 2.0) + (tackling * 1.0) + (defending * 2.0) + (passing * 1.0)) / 32.0;
            shotScore = ((strength * 1.0) + (speed * 8.0) + (heading * 2.0) + (tackling * 5.0) + (defending * 2.0) + (passing * 2.0)) / 30.0;
            tackleScore = ((strength * 20.0) + (speed * 3.0) + (heading * 8.0) + (tackling * 1.0) + (defending * 4.0) + (passing * 7.0)) / 258.0;
            aerialScore = ((strength * 15.0) + (speed * 7.0) + (heading * 8.0) + (tackling * 1.0) + (defending * 5.0) + (passing * 1.0)) / 111.0;

            // passScore becomes the overall; tackling is 10 of its 23 weight.
            overallScore = passScore;
        } else if (this.positionIndex == 2 && side == 0) {
            // For midfielders on side 0, defenseScore, midScore and wingScore are plain means, all
            // led by speed.
            attackScore = ((strength * 1.0) + (speed * 3.0) + (heading * 1.0) + (tackling * 14.0) + (defending * 2.0) + (passing * 5.0)) / 52.0;
            passScore = ((strength * 2.0) + (speed * 3.0) + (heading * 2.0) + (tackling * 10.0) + (defending * 4.0) + (passing * 2.0)) / 69.0;
            defenseScore = ((strength * 3.0) + (speed * 10.0) + (heading * 2.0) + (tackling * 1.0) + (defending * 2.0) + (passing * 1.0)) / 19.0;
            midScore = ((strength * 1.0) + (speed * 8.0) + (heading * 1.0) + (tackling * 1.0) + (defending * 1.0) + (passing * 1.0)) / 13.0;
            wingScore = ((strength * 1.0) + (speed * 10.0) + (heading * 1.0) + (tackling * 3.0) + (defending * 1.0) + (passing * 2.0)) / 18.0;
            keepScore = ((strength * 6.0) + (speed * 10.0) + (heading * 4.0) + (tackling * 1.0) + (defending * 2.0) + (passing * 1.0)) / 28.8;
            crossScore = ((strength * 2.0) + (speed * 8.0) + (heading * 2.0) + (tackling * 1.0) + (defending * 2.0) + (passing * 1.0)) / 19.2;
            shotScore = ((strength * 1.0) + (speed * 8.0) + (heading * 2.0) + (tackling * 5.0) + (defending * 2.0) + (passing * 2.0)) / 24.0;
            tackleScore = ((strength * 20.0) + (speed * 3.0) + (heading * 8.0) + (tackling * 1.0) + (defending * 4.0) + (passing * 7.0)) / 86.0;
            aerialScore = ((strength * 15.0) + (speed * 7.0) + (heading * 8.0) + (tackling * 1.0) + (defending * 5.0) + (passing * 1.0)) / 111.0;

            // midScore is the overall; speed makes up 8 of its 13 weight.
            overallScore = midScore;
        } else if (this.positionIndex == 2 && side == 1) {
            // On midfield side 1, keepScore, crossScore and shotScore are the plain means, and the
            // rest are shrunk.
            attackScore = ((strength * 1.0) + (speed * 3.0) + (heading * 1.0) + (tackling * 14.0) + (defending * 2.0) + (passing * 5.0)) / 78.0;
            passScore = ((strength * 2.0) + (speed * 3.0) + (heading * 2.0) + (tackling * 10.0) + (defending * 4.0) + (passing * 2.0)) / 46.0;
            defenseScore = ((strength * 3.0) + (speed * 10.0) + (heading * 2.0) + (tackling * 1.0) + (defending * 2.0) + (passing * 1.0)) / 22.8;
            midScore = ((strength * 1.0) + (speed * 8.0) + (heading * 1.0) + (tackling * 1.0) + (defending * 1.0) + (passing * 1.0)) / 15.6;
            wingScore = ((strength * 1.0) + (speed * 10.0) + (heading * 1.0) + (tackling * 3.0) + (defending * 1.0) + (passing * 2.0)) / 21.6;
            keepScore = ((strength * 6.0) + (speed * 10.0) + (heading * 4.0) + (tackling * 1.0) + (defending * 2.0) + (passing * 1.0)) / 24.0;
            crossScore = ((strength * 2.0) + (speed * 8.0) + (heading * 2.0) + (tackling * 1.0) + (defending * 2.0) + (passing * 1.0)) / 16.0;
            shotScore = ((strength * 1.0) + (speed * 8.0) + (heading * 2.0) + (tackling * 5.0) + (defending * 2.0) + (passing * 2.0)) / 20.0;
            tackleScore = ((strength * 20.0) + (speed * 3.0) + (heading * 8.0) + (tackling * 1.0) + (defending * 4.0) + (passing * 7.0)) / 129.0;
            aerialScore = ((strength * 15.0) + (speed * 7.0) + (heading * 8.0) + (tackling * 1.0) + (defending * 5.0) + (passing * 1.0)) / 74.0;

            // crossScore is the overall; speed makes up 8 of its 16 weight.
            overallScore = crossScore;
        } else if (this.positionIndex == 3 && side == 0) {
            // On forward side 0 only tackleScore is a plain mean; aerialScore is divided by a
            // further 1.2 and the others by 1.5 or more.
            attackScore = ((strength * 1.0) + (speed * 3.0) + (heading * 1.0) + (tackling * 14.0) + (defending * 2.0) + (passing * 5.0)) / 78.0;
            passScore = ((strength * 2.0) + (speed * 3.0) + (heading * 2.0) + (tackling * 10.0) + (defending * 4.0) + (passing * 2.0)) / 69.0;
            defenseScore = ((strength * 3.0) + (speed * 10.0) + (heading * 2.0) + (tackling * 1.0) + (defending * 2.0) + (passing * 1.0)) / 28.5;
            midScore = ((strength * 1.0) + (speed * 8.0) + (heading * 1.0) + (tackling * 1.0) + (defending * 1.0) + (passing * 1.0)) / 26.0;
            wingScore = ((strength * 1.0) + (speed * 10.0) + (heading * 1.0) + (tackling * 3.0) + (defending * 1.0) + (passing * 2.0)) / 36.0;
            keepScore = ((strength * 6.0) + (speed * 10.0) + (heading * 4.0) + (tackling * 1.0) + (defending * 2.0) + (passing * 1.0)) / 72.0;
            crossScore = ((strength * 2.0) + (speed * 8.0) + (heading * 2.0) + (tackling * 1.0) + (defending * 2.0) + (passing * 1.0)) / 48.0;
            shotScore = ((strength * 1.0) + (speed * 8.0) + (heading * 2.0) + (tackling * 5.0) + (defending * 2.0) + (passing * 2.0)) / 60.0;
            tackleScore = ((strength * 20.0) + (speed * 3.0) + (heading * 8.0) + (tackling * 1.0) + (defending * 4.0) + (passing * 7.0)) / 43.0;
            aerialScore = ((strength * 15.0) + (speed * 7.0) + (heading * 8.0) + (tackling * 1.0) + (defending * 5.0) + (passing * 1.0)) / 44.4;

            // tackleScore is the overall; strength makes up 20 of its 43 weight.
            overallScore = tackleScore;
        } else {
            // Also reached by a defender or midfielder whose side is neither 0 nor 1. Here
            // aerialScore is the plain mean, with strength 15 of its 37 weight.
            attackScore = ((strength * 1.0) + (speed * 3.0) + (heading * 1.0) + (tackling * 14.0) + (defending * 2.0) + (passing * 5.0)) / 78.0;
            passScore = ((strength * 2.0) + (speed * 3.0) + (heading * 2.0) + (tackling * 10.0) + (defending * 4.0) + (passing * 2.0)) / 69.0;
            defenseScore = ((strength * 3.0) + (speed * 10.0) + (heading * 2.0) + (tackling * 1.0) + (defending * 2.0) + (passing * 1.0)) / 57.0;
            midScore = ((strength * 1.0) + (speed * 8.0) + (heading * 1.0) + (tackling * 1.0) + (defending * 1.0) + (passing * 1.0)) / 39.0;
            wingScore = ((strength * 1.0) + (speed * 10.0) + (heading * 1.0) + (tackling * 3.0) + (defending * 1.0) + (passing * 2.0)) / 54.0;
            keepScore = ((strength * 6.0) + (speed * 10.0) + (heading * 4.0) + (tackling * 1.0) + (defending * 2.0) + (passing * 1.0)) / 36.0;
            crossScore = ((strength * 2.0) + (speed * 8.0) + (heading * 2.0) + (tackling * 1.0) + (defending * 2.0) + (passing * 1.0)) / 32.0;
            shotScore = ((strength * 1.0) + (speed * 8.0) + (heading * 2.0) + (tackling * 5.0) + (defending * 2.0) + (passing * 2.0)) / 40.0;
            tackleScore = ((strength * 20.0) + (speed * 3.0) + (heading * 8.0) + (tackling * 1.0) + (defending * 4.0) + (passing * 7.0)) / 51.6;
            aerialScore = ((strength * 15.0) + (speed * 7.0) + (heading * 8.0) + (tackling * 1.0) + (defending * 5.0) + (passing * 1.0)) / 37.0;

            overallScore = aerialScore;
        }
    }

    // Scales every rating by the morale factor and by the current morale.
    private void computeValues() {
        // This factor is linear in moraleFactor: 0.985 at 0.8, exactly 1.0 at 1.0 and 1.015 at
        // 1.2. The whole allowed range therefore moves values by only ±1.5%.
        double factor = 1.015 + (moraleFactor - 1.20) * 0.0749999999999998;
        // The multiplier is held as a percentage and divided by 100 at each use. Morale 100 gives
        // 60, 50 gives 50 and 0 gives 40, so morale moves values between 0.4 and 0.6 of the score,
        // a far larger swing than moraleFactor.
        double factorMorale = ((morale / 100.0 - 1.0) * 0.19999999999999996 + 0.6) * 100.0;

        // The branches test positionIndex alone; side enters only through the scores computed
        // earlier.
        if (positionIndex == 0) {
            // Each stat value is the attribute squared times both multipliers, so it sits on a
            // different scale from the role values. Handling 80 at factor 1 and morale 100 gives
            // 80 × 80 × 60 / 100 = 3840.
            statValueA = (double) handling * factor * (double) handling * factorMorale / 100.0;
            statValueB = (double) reflexes * factor * (double) reflexes * factorMorale / 100.0;
            statValueG = (double) finishing * factor * (double) finishing * factorMorale / 100.0;

            // baseValue scales the plain score, so a baseScore of 72.2 at neutral morale gives
            // about 43.3.
            baseValue = baseScore * factor * factorMorale / 100.0;
            overallValue = baseValue;
        } else if (positionIndex == 1) {
            // Defenders get an extra 1.2 on tackling. Tackling 70 at factor 1 and morale 100 gives
            // 1.2 × 4900 × 0.6 = 3528, against 2940 for any other attribute at 70.
            statValueC = 1.2 * factor * (double) tackling * (double) tackling * factorMorale / 100.0;
            statValueD = (double) speed * factor * (double) speed * factorMorale / 100.0;
            statValueE = (double) strength * factor * (double) strength * factorMorale / 100.0;
            statValueF = (double) heading * factor * (double) heading * factorMorale / 100.0;
            statValueH = (double) passing * factor * (double) passing * factorMorale / 100.0;
            statValueI = (double) defending * factor * (double) defending * factorMorale / 100.0;

            // Each role value is its score times factor times factorMorale / 100. An all-70
            // defender on side 0 at neutral morale therefore gets attackValue 42 and passValue 35.
            attackValue = attackScore * factor * factorMorale / 100.0;
            passValue =  passScore * factor * factorMorale / 100.0;
            defenseValue = defenseScore * factor * factorMorale / 100.0;
            midValue = midScore * factor * factorMorale / 100.0;
            wingValue = wingScore * factor * factorMorale / 100.0;

            keepValue = keepScore * factor * factorMorale / 100.0;
            crossValue = crossScore * factor * factorMorale / 100.0;
            shotValue = shotScore * factor * factorMorale / 100.0;
            tackleValue =  tackleScore * factor * factorMorale / 100.0;
            aerialValue = aerialScore * factor * factorMorale / 100.0;

            // overallValue scales the score that computeScores already picked, so it always equals
            // one of the role values above, for example attackValue on defender side 0.
            overallValue = overallScore * factor * factorMorale / 100.0;
        } else if (positionIndex == 2) {
            statValueC = (double) tackling * factor * (double) tackling * factorMorale / 100.0;
            // Midfielders get the extra 1.2 on speed and heading instead of tackling.
            statValueD = (double) speed * (1.2 * factor) * (double) speed * factorMorale / 100.0;
            statValueE = (double) strength * factor * (double) strength * factorMorale / 100.0;
            statValueF = (1.2 * factor) * (double) heading * (double) heading * factorMorale / 100.0;
            statValueH = (double) passing * factor * (double) passing * factorMorale / 100.0;
            statValueI = (double) defending * factor * (double) defending * factorMorale / 100.0;

            attackValue = attackScore * factor * factorMorale / 100.0;
            passValue =  passScore * factor * factorMorale / 100.0;
            defenseValue = defenseScore * factor * factorMorale / 100.0;
            midValue = midScore * factor * factorMorale / 100.0;
            wingValue = wingScore * factor * factorMorale / 100.0;

            keepValue = keepScore * factor * factorMorale / 100.0;
            crossValue = crossScore * factor * factorMorale / 100.0;
            shotValue = shotScore * factor * factorMorale / 100.0;
            tackleValue =  tackleScore * factor * factorMorale / 100.0;
            aerialValue = aerialScore * factor * factorMorale / 100.0;

            overallValue = overallScore * factor * factorMorale / 100.0;
        } else {
            statValueC = (double) tackling * factor * (double) tackling * factorMorale / 100.0;
            statValueD = (double) speed * factor * (double) speed * factorMorale / 100.0;
            // Forwards get an extra 1.18 on strength: strength 70 at neutral morale gives 1.18 ×
            // 2940 = 3469.2.
            statValueE = 1.18 * factor * (double) strength * (double) strength * factorMorale / 100.0;
            statValueF = (double) heading * factor * (double) heading * factorMorale / 100.0;
            statValueH = (double) passing * factor * (double) passing * factorMorale / 100.0;
            statValueI = (double) defending * factor * (double) defending * factorMorale / 100.0;

            attackValue = attackScore * factor * factorMorale / 100.0;
            passValue =  passScore * factor * factorMorale / 100.0;
            defenseValue = defenseScore * factor * factorMorale / 100.0;
            midValue = midScore * factor * factorMorale / 100.0;
            wingValue = wingScore * factor * factorMorale / 100.0;

            keepValue = keepScore * factor * factorMorale / 100.0;
            crossValue = crossScore * factor * factorMorale / 100.0;
            shotValue = shotScore * factor * factorMorale / 100.0;
            tackleValue =  tackleScore * factor * factorMorale / 100.0;
            aerialValue = aerialScore * factor * factorMorale / 100.0;

            overallValue = overallScore * factor * factorMorale / 100.0;
        }
    }

    /**
     * This is the shared step for computeMorale and onMatchDay: add, then clamp to 0.8–1.2. For
     * example, 1.19 plus 0.02 lands on 1.2.
     */
    private void addMoraleFactor(double factor) {
        moraleFactor += factor;
        if (moraleFactor > 1.20) moraleFactor = 1.20;
        if (moraleFactor < 0.8) moraleFactor = 0.8;
    }

    /**
     * Uses smaller steps than computeMorale: 0.02, 0.01 and 0.005 for positions 1, 2 and 3, and
     * none for goalkeepers. The values are refreshed afterwards. The alias addMoralAssist calls
     * this method.
     */
    public void onMatchDay() {
        if (positionIndex == 1)
            addMoraleFactor(0.02);
        else if (positionIndex == 2)
            addMoraleFactor(0.01);
        else if (positionIndex == 3)
            addMoraleFactor(0.005);

        if (moraleFactor > 1.20) moraleFactor = 1.20;
        if (moraleFactor < 0.8) moraleFactor = 0.8;

        computeValues();
    }

    /**
     * The int parameter stars hides the field of the same name, so the step depends on the
     * argument rather than on the player's rating. If starred, 1 adds 0.005 and any other count
     * adds 0.01. If not starred, below 2 adds 0.015 and 2 or more adds stars × 0.011, so 4 adds
     * 0.044. The result is clamped and the values are not refreshed.
     */
    public void boostMoraleFactor(int stars, boolean starred) {
        if (starred) {
            if (stars == 1)
                moraleFactor += 0.005;
            else
                moraleFactor += 0.01;
        } else {
            if (stars < 2)
                moraleFactor += 0.015;
            else
                moraleFactor += stars * 0.011;
        }

        if (moraleFactor > 1.20) moraleFactor = 1.20;
        if (moraleFactor < 0.8) moraleFactor = 0.8;
    }

    /**
     * Mirror of boostMoraleFactor with the starred cases swapped. If starred, 1 subtracts 0.015
     * and higher counts subtract stars × 0.011, so 5 subtracts 0.055. If not starred, below 2
     * subtracts 0.005 and otherwise 0.01. The result is clamped and the values are not refreshed.
     */
    public void dropMoraleFactor(int stars, boolean starred) {
        if (starred) {
            if (stars == 1)
                moraleFactor -= 0.015;
            else
                moraleFactor -= stars * 0.011;
        } else {
            if (stars < 2)
                moraleFactor -= 0.005;
            else
                moraleFactor -= 0.01;
        }

        if (moraleFactor > 1.20) moraleFactor = 1.20;
        if (moraleFactor < 0.8) moraleFactor = 0.8;
    }

    /**
     * Rates the player from the raw attributes only, so morale never changes the stars. Each
     * attribute is divided by a reference value for the position, and the ratios are weighted,
     * summed and divided by a total. The resulting normScore is then looked up in a ladder of
     * thresholds.
     */
    private void computeStars() {
        double normScore;
        if (positionIndex == 0) {
            // Example: handling 80, reflexes 70 and finishing 70 give ratios of about 1.123, 1.111
            // and 1.116. The weighted sum is about 10.064, and divided by 9 it is about 1.118,
            // which earns 4 stars.
            normScore = 4.0 * ((double) handling / 71.23) + 2.0 * ((double) reflexes / 63.0) + 3.0 * ((double) finishing / 62.7);
            normScore /= 9.0;

            // Goalkeeper ladder: 1.5 stars from 0.78, 2 from 0.84, 2.5 from 0.89, 3 from 0.95, 3.5
            // from 1.02, 4 from 1.08, 4.5 from 1.15 and 5 from 1.22.
            if (normScore < 0.78)
                stars = 1;
            else if (normScore >= 0.78 && normScore < 0.84)
                stars = 1.5;
            else if (normScore >= 0.84 && normScore < 0.89)
                stars = 2;
            else if (normScore >= 0.89 && normScore < 0.95)
                stars = 2.5;
            else if (normScore >= 0.95 && normScore < 1.02)
                stars = 3;
            else if (normScore >= 1.02 && normScore < 1.08)
                stars = 3.5;
            else if (normScore >= 1.08 && normScore < 1.15)
                stars = 4;
            else if (normScore >= 1.15 && normScore < 1.22)
                stars = 4.5;
            else if (normScore >= 1.22)
                stars = 5;
        } else if (positionIndex == 1 && side == 0) {
            // The weights sum to the divisor of 10, so a defender exactly on every reference value
            // scores 1.0, which is 3 stars. Tackling carries half the weight: raising it to 90
            // adds (90 / 72.9 − 1) × 5 / 10 ≈ 0.117, giving about 1.117 and 4 stars.
            normScore = 5.0 * ((double) tackling / 72.9) + 1.0 * ((double) speed / 59.3) + 0.5 * ((double) strength / 32.17) + 0.5 * ((double) heading / 50.18) + 1.0 * ((double) defending / 60.92) + 2.0 * ((double) passing / 78.57);
            normScore /= 10.0;

            // Every outfield branch shares this ladder: 1.5 from 0.80, 2 from 0.84, 2.5 from 0.89,
            // 3 from 0.95, 3.5 from 1.02, 4 from 1.10, 4.5 from 1.15 and 5 from 1.2. It differs
            // from the goalkeeper ladder only at the 1.5, 4 and 5 steps.
            if (normScore < 0.80)
                stars = 1;
            else if (normScore >= 0.80 && normScore < 0.84)
                stars = 1.5;
            else if (normScore >= 0.84 && normScore < 0.89)
                stars = 2;
            else if (normScore >= 0.89 && normScore < 0.95)
                stars = 2.5;
            else if (normScore >= 0.95 && normScore < 1.02)
                stars = 3;
            else if (normScore >= 1.02 && normScore < 1.10)
                stars = 3.5;
            else if (normScore >= 1.10 && normScore < 1.15)
                stars = 4;
            else if (normScore >= 1.15 && normScore < 1.2)
                stars = 4.5;
            else if (normScore >= 1.2)
                stars = 5;
        } else if (positionIndex == 1 && side == 1) {
            // The weights 3.5, 2, 0.5, 1, 1 and 0.5 sum to the divisor of 8.5, so a player exactly
            // on every reference again scores 1.0 and gets 3 stars.
            normScore = 3.5 * ((double) tackling / 67.42) + 2.0 * ((double) speed / 62.68) + 0.5 * ((double) strength / 44.36) + 1.0 * ((double) heading / 66.19) + 1.0 * ((double) defending / 76.82) + 0.5 * ((double) passing / 64.16);
            normScore /= 8.5;

            if (normScore < 0.80)
                stars = 1;
            else if (normScore >= 0.80 && normScore < 0.84)
                stars = 1.5;
            else if (normScore >= 0.84 && normScore < 0.89)
                stars = 2;
            else if (normScore >= 0.89 && normScore < 0.95)
                stars = 2.5;
            else if (normScore >= 0.95 && normScore < 1.02)
                stars = 3;
            else if (normScore >= 1.02 && normScore < 1.10)
                stars = 3.5;
            else if (normScore >= 1.10 && normScore < 1.15)
                stars = 4;
            else if (normScore >= 1.15 && normScore < 1.2)
                stars = 4.5;
            else if (normScore >= 1.2)
                stars = 5;
        } else if (positionIndex == 2 && side == 0) {
            // The weights sum to the divisor of 12, with speed at 5 of them. A player on every
            // reference scores 1.0.
            normScore = 2.0 * ((double) tackling / 61.02) + 5.0 * ((double) speed / 71.67) + 2.0 * ((double) strength / 54.51) + 1.0 * ((double) heading / 69.77) + 1.0 * ((double) defending / 65.30) + 1.0 * ((double) passing / 65.91);
            normScore /= 12.0;

            if (normScore < 0.80)
                stars = 1;
            else if (normScore >= 0.80 && normScore < 0.84)
                stars = 1.5;
            else if (normScore >= 0.84 && normScore < 0.89)
                stars = 2;
            else if (normScore >= 0.89 && normScore < 0.95)
                stars = 2.5;
            else if (normScore >= 0.95 && normScore < 1.02)
                stars = 3;
            else if (normScore >= 1.02 && normScore < 1.10)
                stars = 3.5;
            else if (normScore >= 1.10 && normScore < 1.15)
                stars = 4;
            else if (normScore >= 1.15 && normScore < 1.2)
                stars = 4.5;
            else if (normScore >= 1.2)
                stars = 5;
        } else if (positionIndex == 2 && side == 1) {
            // These weights sum to 11.5 while the divisor is 12. A player exactly on every
            // reference therefore scores 11.5 / 12 ≈ 0.958, which is still 3 stars, and reaching
            // 3.5 stars at 1.02 needs a weighted sum of 12.24.
            normScore = (1.0 * ((double) tackling / 39.33) + 5.0 * ((double) speed / 68.64) + 2.0 * ((double) strength / 49.9) + 2.0 * ((double) heading / 77.05) + 1.0 * ((double) defending / 77.19) + 0.5 * ((double) passing / 53.27));
            normScore /= 12.0;

            if (normScore < 0.80)
                stars = 1;
            else if (normScore >= 0.80 && normScore < 0.84)
                stars = 1.5;
            else if (normScore >= 0.84 && normScore < 0.89)
                stars = 2;
            else if (normScore >= 0.89 && normScore < 0.95)
                stars = 2.5;
            else if (normScore >= 0.95 && normScore < 1.02)
                stars = 3;
            else if (normScore >= 1.02 && normScore < 1.10)
                stars = 3.5;
            else if (normScore >= 1.10 && normScore < 1.15)
                stars = 4;
            else if (normScore >= 1.15 && normScore < 1.2)
                stars = 4.5;
            else if (normScore >= 1.2)
                stars = 5;
        } else if (positionIndex == 3 && side == 0) {
            // These weights sum to 11 against a divisor of 11.4, so a player on every reference
            // scores about 0.965 and gets 3 stars. Strength leads with 5.5.
            normScore = (0.5 * ((double) tackling / 26.63) + 1.0 * ((double) speed / 53.31) + 5.5 * ((double) strength / 73.81) + 2.0 * ((double) heading / 69.75) + 1.0 * ((double) defending / 72.0) + 1.0 * ((double) passing / 71.83));
            normScore /= 11.4;

            if (normScore < 0.80)
                stars = 1;
            else if (normScore >= 0.80 && normScore < 0.84)
                stars = 1.5;
            else if (normScore >= 0.84 && normScore < 0.89)
                stars = 2;
            else if (normScore >= 0.89 && normScore < 0.95)
                stars = 2.5;
            else if (normScore >= 0.95 && normScore < 1.02)
                stars = 3;
            else if (normScore >= 1.02 && normScore < 1.10)
                stars = 3.5;
            else if (normScore >= 1.10 && normScore < 1.15)
                stars = 4;
            else if (normScore >= 1.15 && normScore < 1.2)
                stars = 4.5;
            else if (normScore >= 1.2)
                stars = 5;
        } else {
            // These weights sum to 12.5 against a divisor of 13, so a player on every reference
            // scores about 0.962 and gets 3 stars.
            normScore = 0.5 * ((double) tackling / 31.48) + 1.0 * ((double) speed / 60.35) + 5.0 * ((double) strength / 68.61) + 3.0 * ((double) heading / 76.20) + 2.5 * ((double) defending / 83.13) + 0.5 * ((double) passing / 57.17);
            normScore /= 13.0;

            if (normScore < 0.80)
                stars = 1;
            else if (normScore >= 0.80 && normScore < 0.84)
                stars = 1.5;
            else if (normScore >= 0.84 && normScore < 0.89)
                stars = 2;
            else if (normScore >= 0.89 && normScore < 0.95)
                stars = 2.5;
            else if (normScore >= 0.95 && normScore < 1.02)
                stars = 3;
            else if (normScore >= 1.02 && normScore < 1.10)
                stars = 3.5;
            else if (normScore >= 1.10 && normScore < 1.15)
                stars = 4;
            else if (normScore >= 1.15 && normScore < 1.2)
                stars = 4.5;
            else if (normScore >= 1.2)
                stars = 5;
        }
    }

    // Salary is shifted by the gap between the two league positions, with a random spread of +/-10%.
    int calculateAdjustedSalary(int currentLeaguePosition, int targetLeaguePosition) {
        // Locals for the curved attributes. tackleScore hides the field, so the role score is left
        // untouched.
        double handlingScore;
        double reflexesScore;
        double finishingScore;
        double tackleScore;
        double speedScore;
        double strengthScore;
        double headingScore;
        double passingScore;
        double defendingScore;

        // The base salary is rebuilt from the raw attributes with the same step curves and weights
        // as the generating constructor. The stored salary is not read, only overwritten.
        if (positionIndex == 0) {
            handlingScore = handling;
            reflexesScore = reflexes;
            finishingScore = finishing;

            if (handling < 40)
                handlingScore = (int) (handlingScore * 0.5);
            else if (handling < 60)
                handlingScore = handlingScore * 0.7;
            else if (handling > 74 && handling < 80)
                handlingScore = handlingScore * 1.1;
            else if (handling > 87 && handling < 95)
                handlingScore = handlingScore * 1.48;
            else if (handling > 94)
                handlingScore = handlingScore * 1.7;
            else if (handling > 79)
                handlingScore = handlingScore * 1.3;

            if (reflexes < 40)
                reflexesScore = reflexesScore * 0.5;
            else if (reflexes > 87 && reflexes < 95)
                reflexesScore = reflexesScore * 1.48;
            else if (reflexes < 60)
                reflexesScore = reflexesScore * 0.7;
            else if (reflexes > 72 && reflexes < 78)
                reflexesScore = reflexesScore * 1.1;
            else if (reflexes > 77 && reflexes < 88)
                reflexesScore = reflexesScore * 1.3;
            else if (reflexes > 94)
                reflexesScore = reflexesScore * 1.7;

            if (finishing < 40)
                finishingScore = (int) (finishingScore * 0.5);
            else if (finishing < 60)
                finishingScore = finishingScore * 0.7;
            else if (finishing > 74 && finishing < 80)
                finishingScore = finishingScore * 1.1;
            else if (finishing > 87 && finishing < 95)
                finishingScore = finishingScore * 1.48;
            else if (finishing > 94)
                finishingScore = finishingScore * 1.7;
            else if (finishing > 79)
                finishingScore = finishingScore * 1.3;

            salary = (int) Math.round((0.32 * handlingScore * handlingScore * handlingScore
                    + 0.12 * reflexesScore * reflexesScore * reflexesScore
                    + 0.22 * finishingScore * finishingScore * finishingScore) * 1.0833333333333333 / 5.8);
            salary = Math.round(salary / 100) * 100;
            if (salary < 10000) salary = 10000;
        } else if (positionIndex == 1 && side == 0) {
            tackleScore = tackling;
            speedScore = speed;
            strengthScore = strength;
            headingScore = heading;
            defendingScore = defending;
            passingScore = passing;

            tackleScore = tackling < 40 ? tackleScore * 0.5 : tackling > 87 && tackling < 95 ? tackleScore * 1.48 : tackling < 60 ? tackleScore * 0.7 : tackling > 74 && tackling < 80 ? tackleScore * 1.13 : tackling > 79 && tackling < 88 ? tackleScore * 1.35 : tackling > 94 ? tackleScore * 1.7 : tackleScore;
            speedScore = speed < 40 ? speedScore * 0.5 : speed > 87 ? speedScore * 1.4 : speed < 60 ? speedScore * 0.7 : speed > 77 ? speedScore * 1.1 : speedScore;
            strengthScore = strength < 40 ? strengthScore * 0.5 : strength > 87 ? strengthScore * 1.4 : strength < 60 ? strengthScore * 0.7 : strength > 77 ? strengthScore * 1.1 : strengthScore;
            headingScore = heading < 40 ? headingScore * 0.5 : heading > 87 ? headingScore * 1.4 : heading < 60 ? headingScore * 0.7 : heading > 77 ? headingScore * 1.1 : headingScore;
            defendingScore = defending < 40 ? defendingScore * 0.5 : defending > 92 ? defendingScore * 1.6 : defending > 85 ? defendingScore * 1.3 : defending < 60 ? defendingScore * 0.7 : defending > 77 ? defendingScore * 1.1 : defendingScore;
            passingScore = passing < 40 ? passingScore * 0.5 : passing > 92 ? passingScore * 1.6 : passing > 85 ? passingScore * 1.3 : passing < 60 ? passingScore * 0.7 : passing > 77 ? passingScore * 1.1 : passingScore;

            salary = (int) Math.round((0.15 * strengthScore * strengthScore * strengthScore
                    + 0.25 * speedScore * speedScore * speedScore
                    + 0.15 * headingScore * headingScore * headingScore
                    + 0.6 * tackleScore * tackleScore * tackleScore
                    + 0.25 * defendingScore * defendingScore * defendingScore
                    + 0.25 * passingScore * passingScore * passingScore) * 1.08 / 4.1);
            salary = Math.round(salary / 100) * 100;
            // Only this branch also floors the stored marketValue to a multiple of 10000, so a
            // restored 1234567 becomes 1230000. A value already on that grid stays as it is.
            marketValue = Math.round(marketValue / 10000) * 10000;
            if (salary < 10000) salary = 10000;
        } else if (positionIndex == 1 && side == 1) {
            tackleScore = tackling;
            speedScore = speed;
            strengthScore = strength;
            headingScore = heading;
            defendingScore = defending;
            passingScore = passing;

            tackleScore = tackling < 40 ? tackleScore * 0.5 : tackling > 87 && tackling < 95 ? tackleScore * 1.48 : tackling < 60 ? tackleScore * 0.7 : tackling > 74 && tackling < 80 ? tackleScore * 1.13 : tackling > 79 && tackling < 88 ? tackleScore * 1.35 : tackling > 94 ? tackleScore * 1.7 : tackleScore;
            speedScore = speed < 40 ? speedScore * 0.5 : speed > 87 ? speedScore * 1.4 : speed < 60 ? speedScore * 0.7 : speed > 77 ? speedScore * 1.1 : speedScore;
            strengthScore = strength < 40 ? strengthScore * 0.5 : strength > 87 ? strengthScore * 1.4 : strength < 60 ? strengthScore * 0.7 : strength > 77 ? strengthScore * 1.1 : strengthScore;
            headingScore = heading < 40 ? headingScore * 0.5 : heading > 87 ? headingScore * 1.4 : heading < 60 ? headingScore * 0.7 : heading > 77 ? headingScore * 1.1 : headingScore;
            defendingScore = defending < 40 ? defendingScore * 0.5 : defending > 92 ? defendingScore * 1.6 : defending > 85 ? defendingScore * 1.3 : defending < 60 ? defendingScore * 0.7 : defending > 77 ? defendingScore * 1.1 : defendingScore;
            passingScore = passing < 40 ? passingScore * 0.5 : passing > 92 ? passingScore * 1.6 : passing > 85 ? passingScore * 1.3 : passing < 60 ? passingScore * 0.7 : passing > 77 ? passingScore * 1.1 : passingScore;

            salary = (int) Math.round((0.2 * strengthScore * strengthScore * strengthScore
                    + 0.25 * speedScore * speedScore * speedScore
                    + 0.2 * headingScore * headingScore * headingScore
                    + 0.5 * tackleScore * tackleScore * tackleScore
                    + 0.25 * defendingScore * defendingScore * defendingScore
                    + 0.15 * passingScore * passingScore * passingScore) * 1.08 / 3.5);
            salary = Math.round(salary / 100) * 100;
            if (salary < 10000) salary = 10000;
        } else if (positionIndex == 2 && side == 0) {
            tackleScore = tackling;
            speedScore = speed;
            strengthScore = strength;
            headingScore = heading;
            defendingScore = defending;
            passingScore = passing;

            tackleScore = tackling < 40 ? tackleScore * 0.5 : tackling > 87 ? tackleScore * 1.4 : tackling < 60 ? tackleScore * 0.7 : tackling > 77 ? tackleScore * 1.1 : tackleScore;
            speedScore = speed < 40 ? speedScore * 0.5 : speed > 87 && speed < 95 ? speedScore * 1.48 : speed < 60 ? speedScore * 0.7 : speed > 74 && speed < 80 ? speedScore * 1.13 : speed > 79 && speed < 88 ? speedScore * 1.35 : speed > 94 ? speedScore * 1.7 : speedScore;
            strengthScore = strength < 40 ? strengthScore * 0.5 : strength > 87 ? strengthScore * 1.4 : strength < 60 ? strengthScore * 0.7 : strength > 77 ? strengthScore * 1.1 : strengthScore;
            headingScore = heading < 40 ? headingScore * 0.5 : heading > 87 ? headingScore * 1.4 : heading < 60 ? headingScore * 0.7 : heading > 77 ? headingScore * 1.1 : headingScore;
            defendingScore = defending < 40 ? defendingScore * 0.5 : defending > 92 ? defendingScore * 1.6 : defending > 85 ? defendingScore * 1.3 : defending < 60 ? defendingScore * 0.7 : defending > 77 ? defendingScore * 1.1 : defendingScore;
            passingScore = passing < 40 ? passingScore * 0.5 : passing > 92 ? passingScore * 1.6 : passing > 85 ? passingScore * 1.3 : passing < 60 ? passingScore * 0.7 : passing > 77 ? passingScore * 1.1 : passingScore;

            salary = (int) Math.round((0.3 * strengthScore * strengthScore * strengthScore
                    + 0.55 * speedScore * speedScore * speedScore
                    + 0.25 * headingScore * headingScore * headingScore
                    + 0.1 * tackleScore * tackleScore * tackleScore
                    + 0.1 * defendingScore * defendingScore * defendingScore
                    + 0.25 * passingScore * passingScore * passingScore) * 1.08 / 4.4);
            salary = Math.round(salary / 100) * 100;
            if (salary < 10000) salary = 10000;
        } else if (positionIndex == 2 && side == 1) {
            tackleScore = tackling;
            speedScore = speed;
            strengthScore = strength;
            headingScore = heading;
            defendingScore = defending;
            passingScore = passing;

            tackleScore = tackling < 40 ? tackleScore * 0.5 : tackling > 87 ? tackleScore * 1.4 : tackling < 60 ? tackleScore * 0.7 : tackling > 77 ? tackleScore * 1.1 : tackleScore;
            speedScore = speed < 40 ? speedScore * 0.5 : speed > 87 && speed < 95 ? speedScore * 1.48 : speed < 60 ? speedScore * 0.7 : speed > 74 && speed < 80 ? speedScore * 1.13 : speed > 79 && speed < 88 ? speedScore * 1.35 : speed > 94 ? speedScore * 1.7 : speedScore;
            strengthScore = strength < 40 ? strengthScore * 0.5 : strength > 87 ? strengthScore * 1.4 : strength < 60 ? strengthScore * 0.7 : strength > 77 ? strengthScore * 1.1 : strengthScore;
            headingScore = heading < 40 ? headingScore * 0.5 : heading > 87 ? headingScore * 1.4 : heading < 60 ? headingScore * 0.7 : heading > 77 ? headingScore * 1.1 : headingScore;
            defendingScore = defending < 40 ? defendingScore * 0.5 : defending > 92 ? defendingScore * 1.6 : defending > 85 ? defendingScore * 1.3 : defending < 60 ? defendingScore * 0.7 : defending > 77 ? defendingScore * 1.1 : defendingScore;
            passingScore = passing < 40 ? passingScore * 0.5 : passing > 92 ? passingScore * 1.6 : passing > 85 ? passingScore * 1.3 : passing < 60 ? passingScore * 0.7 : passing > 77 ? passingScore * 1.1 : passingScore;

            salary = (int) Math.round((0.35 * strengthScore * strengthScore * strengthScore
                    + 0.55 * speedScore * speedScore * speedScore
                    + 0.35 * headingScore * headingScore * headingScore
                    + 0.1 * tackleScore * tackleScore * tackleScore
                    + 0.25 * defendingScore * defendingScore * defendingScore
                    + 0.1 * passingScore * passingScore * passingScore) * 1.08 / 4.4);
            salary = Math.round(salary / 100) * 100;
            if (salary < 10000) salary = 10000;
        } else if (positionIndex == 3 && side == 0) {
            tackleScore = tackling;
            speedScore = speed;
            strengthScore = strength;
            headingScore = heading;
            defendingScore = defending;
            passingScore = passing;

            tackleScore = tackling < 40 ? tackleScore * 0.5 : tackling > 87 ? tackleScore * 1.4 : tackling < 60 ? tackleScore * 0.7 : tackling > 77 ? tackleScore * 1.1 : tackleScore;
            speedScore = speed < 40 ? speedScore * 0.5 : speed > 87 ? speedScore * 1.4 : speed < 60 ? speedScore * 0.7 : speed > 77 ? speedScore * 1.1 : speedScore;
            strengthScore = strength < 40 ? strengthScore * 0.5 : strength > 87 && strength < 95 ? strengthScore * 1.48 : strength < 60 ? strengthScore * 0.7 : strength > 74 && strength < 80 ? strengthScore * 1.13 : strength > 79 && strength < 88 ? strengthScore * 1.35 : strength > 94 ? strengthScore * 1.7 : strengthScore;
            headingScore = heading < 40 ? headingScore * 0.5 : heading > 94 ? headingScore * 1.7 : heading > 87 ? headingScore * 1.4 : heading < 60 ? headingScore * 0.7 : heading > 77 ? headingScore * 1.1 : headingScore;
            defendingScore = defending < 40 ? defendingScore * 0.5 : defending > 92 ? defendingScore * 1.6 : defending > 85 ? defendingScore * 1.3 : defending < 60 ? defendingScore * 0.7 : defending > 77 ? defendingScore * 1.1 : defendingScore;
            passingScore = passing < 40 ? passingScore * 0.5 : passing > 92 ? passingScore * 1.6 : passing > 85 ? passingScore * 1.3 : passing < 60 ? passingScore * 0.7 : passing > 77 ? passingScore * 1.1 : passingScore;

            salary = (int) Math.round((0.7 * strengthScore * strengthScore * strengthScore
                    + 0.14 * speedScore * speedScore * speedScore
                    + 0.3 * headingScore * headingScore * headingScore
                    + 0.02 * tackleScore * tackleScore * tackleScore
                    + 0.14 * defendingScore * defendingScore * defendingScore
                    + 0.14 * passingScore * passingScore * passingScore) * 1.08 / 4.3);
            salary = Math.round(salary / 100) * 100;
            if (salary < 10000) salary = 10000;
        } else {
            tackleScore = tackling;
            speedScore = speed;
            strengthScore = strength;
            headingScore = heading;
            defendingScore = defending;
            passingScore = passing;

            tackleScore = tackling < 40 ? tackleScore * 0.5 : tackling > 87 ? tackleScore * 1.4 : tackling < 60 ? tackleScore * 0.7 : tackling > 77 ? tackleScore * 1.1 : tackleScore;
            speedScore = speed < 40 ? speedScore * 0.5 : speed > 87 ? speedScore * 1.4 : speed < 60 ? speedScore * 0.7 : speed > 77 ? speedScore * 1.1 : speedScore;
            strengthScore = strength < 40 ? strengthScore * 0.5 : strength > 87 && strength < 95 ? strengthScore * 1.48 : strength < 60 ? strengthScore * 0.7 : strength > 74 && strength < 80 ? strengthScore * 1.13 : strength > 79 && strength < 88 ? strengthScore * 1.35 : strength > 94 ? strengthScore * 1.7 : strengthScore;
            headingScore = heading < 40 ? headingScore * 0.5 : heading > 94 ? headingScore * 1.7 : heading > 87 ? headingScore * 1.4 : heading < 60 ? headingScore * 0.7 : heading > 77 ? headingScore * 1.1 : headingScore;
            defendingScore = defending < 40 ? defendingScore * 0.5 : defending > 92 ? defendingScore * 1.6 : defending > 85 ? defendingScore * 1.3 : defending < 60 ? defendingScore * 0.7 : defending > 77 ? defendingScore * 1.1 : defendingScore;
            passingScore = passing < 40 ? passingScore * 0.5 : passing > 92 ? passingScore * 1.6 : passing > 85 ? passingScore * 1.3 : passing < 60 ? passingScore * 0.7 : passing > 77 ? passingScore * 1.1 : passingScore;

            salary = (int) Math.round((0.7 * strengthScore * strengthScore * strengthScore
                    + 0.14 * speedScore * speedScore * speedScore
                    + 0.3 * headingScore * headingScore * headingScore
                    + 0.02 * tackleScore * tackleScore * tackleScore
                    + 0.21 * defendingScore * defendingScore * defendingScore
                    + 0.07 * passingScore * passingScore * passingScore) * 1.08 / 4.3);
            salary = Math.round(salary / 100) * 100;
            if (salary < 10000) salary = 10000;
        }

        // Math.random returns a value in [0, 1), so factor lies in [−0.1, 0.1) and repeated calls
        // can give different salaries.
        double factor = -0.1 + Math.random() / 5.0;

        // Every branch above ends with the 10000 minimum, so baseSalary is at least 10000 and the
        // ratio test below never divides by zero.
        int baseSalary = salary;
        // A positive diff raises the salary and a negative one lowers it. A gap from -10 to 10
        // inclusive leaves the salary as computed. Example: base 50000 with diff 25 and factor 0
        // gives 50000 * 1.18 = 59000. A diff of 12 can give anything from 47500 up to just under
        // 57500.
        int diff = targetLeaguePosition - currentLeaguePosition;
        // 2% band example: base 50000, diff 12 and factor −0.04 give 50000 × 1.01 = 50500. The
        // ratio of 1.01 falls inside the band, so salary goes back to 50000.
        if (diff > 30)
            salary = (int) Math.round(baseSalary * (1.25 + factor));
        else if (diff > 23)
            salary = (int) Math.round(baseSalary * (1.18 + factor));
        else if (diff > 17)
            salary = (int) Math.round(baseSalary * (1.12 + factor));
        else if (diff > 10)
            salary = (int) Math.round(baseSalary * (1.05 + factor));
        else if (diff < -30)
            salary = (int) Math.round(baseSalary * (0.8 + factor));
        else if (diff < -23)
            salary = (int) Math.round(baseSalary * (0.85 + factor));
        else if (diff < -17)
            salary = (int) Math.round(baseSalary * (0.9 + factor));
        else if (diff < -10)
            salary = (int) Math.round(baseSalary * (0.95 + factor));

        // Changes within 2% are discarded.
        if (((double) salary / baseSalary) < 1.02 && ((double) salary / baseSalary) > 0.98)
            salary = baseSalary;

        // Floors the adjusted salary to a multiple of 100 and re-applies the 10000 minimum,
        // because a multiplier below 1 can push a salary under it. Example: 10000 * 0.75 = 7500
        // comes back as 10000.
        salary = Math.round(salary / 100) * 100;
        if (salary < 10000) salary = 10000;

        // The field salary holds the same adjusted value after the call, so later getSalary
        // calls see it too.
        return salary;
    }

    /**
     * Recomputes salary from the attributes with the generating constructor's curves, stores it
     * in the field and returns it. Scores, values and stars are not refreshed.
     */
    int calculateSalary() {
        // Locals for the curved attributes; as in the constructor, tackleScore hides the field.
        double handlingScore;
        double reflexesScore;
        double finishingScore;
        double tackleScore;
        double speedScore;
        double strengthScore;
        double headingScore;
        double passingScore;
        double defendingScore;

        // The branch choice, curves and weights repeat those of the generating constructor. For
        // attributes unchanged since construction the result therefore equals the constructor's
        // salary; after setter changes it prices the new values.
        if (positionIndex == 0) {
            handlingScore = handling;
            reflexesScore = reflexes;
            finishingScore = finishing;

            if (handling < 40)
                handlingScore = (int) (handlingScore * 0.5);
            else if (handling < 60)
                handlingScore = handlingScore * 0.7;
            else if (handling > 74 && handling < 80)
                handlingScore = handlingScore * 1.1;
            else if (handling > 87 && handling < 95)
                handlingScore = handlingScore * 1.48;
            else if (handling > 94)
                handlingScore = handlingScore * 1.7;
            else if (handling > 79)
                handlingScore = handlingScore * 1.3;

            if (reflexes < 40)
                reflexesScore = reflexesScore * 0.5;
            else if (reflexes > 87 && reflexes < 95)
                reflexesScore = reflexesScore * 1.48;
            else if (reflexes < 60)
                reflexesScore = reflexesScore * 0.7;
            else if (reflexes > 72 && reflexes < 78)
                reflexesScore = reflexesScore * 1.1;
            else if (reflexes > 77 && reflexes < 88)
                reflexesScore = reflexesScore * 1.3;
            else if (reflexes > 94)
                reflexesScore = reflexesScore * 1.7;

            if (finishing < 40)
                finishingScore = (int) (finishingScore * 0.5);
            else if (finishing < 60)
                finishingScore = finishingScore * 0.7;
            else if (finishing > 74 && finishing < 80)
                finishingScore = finishingScore * 1.1;
            else if (finishing > 87 && finishing < 95)
                finishingScore = finishingScore * 1.48;
            else if (finishing > 94)
                finishingScore = finishingScore * 1.7;
            else if (finishing > 79)
                finishingScore = finishingScore * 1.3;

            salary = (int) Math.round((0.32 * handlingScore * handlingScore * handlingScore
                    + 0.12 * reflexesScore * reflexesScore * reflexesScore
                    + 0.22 * finishingScore * finishingScore * finishingScore) * 1.0833333333333333 / 5.8);
            salary = Math.round(salary / 100) * 100;
            if (salary < 10000) salary = 10000;
        } else if (positionIndex == 1 && side == 0) {
            tackleScore = tackling;
            speedScore = speed;
            strengthScore = strength;
            headingScore = heading;
            defendingScore = defending;
            passingScore = passing;

            tackleScore = tackling < 40 ? tackleScore * 0.5 : tackling > 87 && tackling < 95 ? tackleScore * 1.48 : tackling < 60 ? tackleScore * 0.7 : tackling > 74 && tackling < 80 ? tackleScore * 1.13 : tackling > 79 && tackling < 88 ? tackleScore * 1.35 : tackling > 94 ? tackleScore * 1.7 : tackleScore;
            speedScore = speed < 40 ? speedScore * 0.5 : speed > 87 ? speedScore * 1.4 : speed < 60 ? speedScore * 0.7 : speed > 77 ? speedScore * 1.1 : speedScore;
            strengthScore = strength < 40 ? strengthScore * 0.5 : strength > 87 ? strengthScore * 1.4 : strength < 60 ? strengthScore * 0.7 : strength > 77 ? strengthScore * 1.1 : strengthScore;
            headingScore = heading < 40 ? headingScore * 0.5 : heading > 87 ? headingScore * 1.4 : heading < 60 ? headingScore * 0.7 : heading > 77 ? headingScore * 1.1 : headingScore;
            defendingScore = defending < 40 ? defendingScore * 0.5 : defending > 92 ? defendingScore * 1.6 : defending > 85 ? defendingScore * 1.3 : defending < 60 ? defendingScore * 0.7 : defending > 77 ? defendingScore * 1.1 : defendingScore;
            passingScore = passing < 40 ? passingScore * 0.5 : passing > 92 ? passingScore * 1.6 : passing > 85 ? passingScore * 1.3 : passing < 60 ? passingScore * 0.7 : passing > 77 ? passingScore * 1.1 : passingScore;

            salary = (int) Math.round((0.15 * strengthScore * strengthScore * strengthScore
                    + 0.25 * speedScore * speedScore * speedScore
                    + 0.15 * headingScore * headingScore * headingScore
                    + 0.6 * tackleScore * tackleScore * tackleScore
                    + 0.25 * defendingScore * defendingScore * defendingScore
                    + 0.25 * passingScore * passingScore * passingScore) * 1.08 / 4.1);
            salary = Math.round(salary / 100) * 100;
            // As in calculateAdjustedSalary, only this branch also floors marketValue to a
            // multiple of 10000.
            marketValue = Math.round(marketValue / 10000) * 10000;
            if (salary < 10000) salary = 10000;
        } else if (positionIndex == 1 && side == 1) {
            tackleScore = tackling;
            speedScore = speed;
            strengthScore = strength;
            headingScore = heading;
            defendingScore = defending;
            passingScore = passing;

            tackleScore = tackling < 40 ? tackleScore * 0.5 : tackling > 87 && tackling < 95 ? tackleScore * 1.48 : tackling < 60 ? tackleScore * 0.7 : tackling > 74 && tackling < 80 ? tackleScore * 1.13 : tackling > 79 && tackling < 88 ? tackleScore * 1.35 : tackling > 94 ? tackleScore * 1.7 : tackleScore;
            speedScore = speed < 40 ? speedScore * 0.5 : speed > 87 ? speedScore * 1.4 : speed < 60 ? speedScore * 0.7 : speed > 77 ? speedScore * 1.1 : speedScore;
            strengthScore = strength < 40 ? strengthScore * 0.5 : strength > 87 ? strengthScore * 1.4 : strength < 60 ? strengthScore * 0.7 : strength > 77 ? strengthScore * 1.1 : strengthScore;
            headingScore = heading < 40 ? headingScore * 0.5 : heading > 87 ? headingScore * 1.4 : heading < 60 ? headingScore * 0.7 : heading > 77 ? headingScore * 1.1 : headingScore;
            defendingScore = defending < 40 ? defendingScore * 0.5 : defending > 92 ? defendingScore * 1.6 : defending > 85 ? defendingScore * 1.3 : defending < 60 ? defendingScore * 0.7 : defending > 77 ? defendingScore * 1.1 : defendingScore;
            passingScore = passing < 40 ? passingScore * 0.5 : passing > 92 ? passingScore * 1.6 : passing > 85 ? passingScore * 1.3 : passing < 60 ? passingScore * 0.7 : passing > 77 ? passingScore * 1.1 : passingScore;

            salary = (int) Math.round((0.2 * strengthScore * strengthScore * strengthScore
                    + 0.25 * speedScore * speedScore * speedScore
                    + 0.2 * headingScore * headingScore * headingScore
                    + 0.5 * tackleScore * tackleScore * tackleScore
                    + 0.25 * defendingScore * defendingScore * defendingScore
                    + 0.15 * passingScore * passingScore * passingScore) * 1.08 / 3.5);
            salary = Math.round(salary / 100) * 100;
            if (salary < 10000) salary = 10000;
        } else if (positionIndex == 2 && side == 0) {
            tackleScore = tackling;
            speedScore = speed;
            strengthScore = strength;
            headingScore = heading;
            defendingScore = defending;
            passingScore = passing;

            tackleScore = tackling < 40 ? tackleScore * 0.5 : tackling > 87 ? tackleScore * 1.4 : tackling < 60 ? tackleScore * 0.7 : tackling > 77 ? tackleScore * 1.1 : tackleScore;
            speedScore = speed < 40 ? speedScore * 0.5 : speed > 87 && speed < 95 ? speedScore * 1.48 : speed < 60 ? speedScore * 0.7 : speed > 74 && speed < 80 ? speedScore * 1.13 : speed > 79 && speed < 88 ? speedScore * 1.35 : speed > 94 ? speedScore * 1.7 : speedScore;
            strengthScore = strength < 40 ? strengthScore * 0.5 : strength > 87 ? strengthScore * 1.4 : strength < 60 ? strengthScore * 0.7 : strength > 77 ? strengthScore * 1.1 : strengthScore;
            headingScore = heading < 40 ? headingScore * 0.5 : heading > 87 ? headingScore * 1.4 : heading < 60 ? headingScore * 0.7 : heading > 77 ? headingScore * 1.1 : headingScore;
            defendingScore = defending < 40 ? defendingScore * 0.5 : defending > 92 ? defendingScore * 1.6 : defending > 85 ? defendingScore * 1.3 : defending < 60 ? defendingScore * 0.7 : defending > 77 ? defendingScore * 1.1 : defendingScore;
            passingScore = passing < 40 ? passingScore * 0.5 : passing > 92 ? passingScore * 1.6 : passing > 85 ? passingScore * 1.3 : passing < 60 ? passingScore * 0.7 : passing > 77 ? passingScore * 1.1 : passingScore;

            salary = (int) Math.round((0.3 * strengthScore * strengthScore * strengthScore
                    + 0.55 * speedScore * speedScore * speedScore
                    + 0.25 * headingScore * headingScore * headingScore
                    + 0.1 * tackleScore * tackleScore * tackleScore
                    + 0.1 * defendingScore * defendingScore * defendingScore
                    + 0.25 * passingScore * passingScore * passingScore) * 1.08 / 4.4);
            salary = Math.round(salary / 100) * 100;
            if (salary < 10000) salary = 10000;
        } else if (positionIndex == 2 && side == 1) {
            tackleScore = tackling;
            speedScore = speed;
            strengthScore = strength;
            headingScore = heading;
            defendingScore = defending;
            passingScore = passing;

            tackleScore = tackling < 40 ? tackleScore * 0.5 : tackling > 87 ? tackleScore * 1.4 : tackling < 60 ? tackleScore * 0.7 : tackling > 77 ? tackleScore * 1.1 : tackleScore;
            speedScore = speed < 40 ? speedScore * 0.5 : speed > 87 && speed < 95 ? speedScore * 1.48 : speed < 60 ? speedScore * 0.7 : speed > 74 && speed < 80 ? speedScore * 1.13 : speed > 79 && speed < 88 ? speedScore * 1.35 : speed > 94 ? speedScore * 1.7 : speedScore;
            strengthScore = strength < 40 ? strengthScore * 0.5 : strength > 87 ? strengthScore * 1.4 : strength < 60 ? strengthScore * 0.7 : strength > 77 ? strengthScore * 1.1 : strengthScore;
            headingScore = heading < 40 ? headingScore * 0.5 : heading > 87 ? headingScore * 1.4 : heading < 60 ? headingScore * 0.7 : heading > 77 ? headingScore * 1.1 : headingScore;
            defendingScore = defending < 40 ? defendingScore * 0.5 : defending > 92 ? defendingScore * 1.6 : defending > 85 ? defendingScore * 1.3 : defending < 60 ? defendingScore * 0.7 : defending > 77 ? defendingScore * 1.1 : defendingScore;
            passingScore = passing < 40 ? passingScore * 0.5 : passing > 92 ? passingScore * 1.6 : passing > 85 ? passingScore * 1.3 : passing < 60 ? passingScore * 0.7 : passing > 77 ? passingScore * 1.1 : passingScore;

            salary = (int) Math.round((0.35 * strengthScore * strengthScore * strengthScore
                    + 0.55 * speedScore * speedScore * speedScore
                    + 0.35 * headingScore * headingScore * headingScore
                    + 0.1 * tackleScore * tackleScore * tackleScore
                    + 0.25 * defendingScore * defendingScore * defendingScore
                    + 0.1 * passingScore * passingScore * passingScore) * 1.08 / 4.4);
            salary = Math.round(salary / 100) * 100;
            if (salary < 10000) salary = 10000;
        } else if (positionIndex == 3 && side == 0) {
            tackleScore = tackling;
            speedScore = speed;
            strengthScore = strength;
            headingScore = heading;
            defendingScore = defending;
            passingScore = passing;

            tackleScore = tackling < 40 ? tackleScore * 0.5 : tackling > 87 ? tackleScore * 1.4 : tackling < 60 ? tackleScore * 0.7 : tackling > 77 ? tackleScore * 1.1 : tackleScore;
            speedScore = speed < 40 ? speedScore * 0.5 : speed > 87 ? speedScore * 1.4 : speed < 60 ? speedScore * 0.7 : speed > 77 ? speedScore * 1.1 : speedScore;
            strengthScore = strength < 40 ? strengthScore * 0.5 : strength > 87 && strength < 95 ? strengthScore * 1.48 : strength < 60 ? strengthScore * 0.7 : strength > 74 && strength < 80 ? strengthScore * 1.13 : strength > 79 && strength < 88 ? strengthScore * 1.35 : strength > 94 ? strengthScore * 1.7 : strengthScore;
            headingScore = heading < 40 ? headingScore * 0.5 : heading > 94 ? headingScore * 1.7 : heading > 87 ? headingScore * 1.4 : heading < 60 ? headingScore * 0.7 : heading > 77 ? headingScore * 1.1 : headingScore;
            defendingScore = defending < 40 ? defendingScore * 0.5 : defending > 92 ? defendingScore * 1.6 : defending > 85 ? defendingScore * 1.3 : defending < 60 ? defendingScore * 0.7 : defending > 77 ? defendingScore * 1.1 : defendingScore;
            passingScore = passing < 40 ? passingScore * 0.5 : passing > 92 ? passingScore * 1.6 : passing > 85 ? passingScore * 1.3 : passing < 60 ? passingScore * 0.7 : passing > 77 ? passingScore * 1.1 : passingScore;

            salary = (int) Math.round((0.7 * strengthScore * strengthScore * strengthScore
                    + 0.14 * speedScore * speedScore * speedScore
                    + 0.3 * headingScore * headingScore * headingScore
                    + 0.02 * tackleScore * tackleScore * tackleScore
                    + 0.14 * defendingScore * defendingScore * defendingScore
                    + 0.14 * passingScore * passingScore * passingScore) * 1.08 / 4.3);
            salary = Math.round(salary / 100) * 100;
            if (salary < 10000) salary = 10000;
        } else {
            tackleScore = tackling;
            speedScore = speed;
            strengthScore = strength;
            headingScore = heading;
            defendingScore = defending;
            passingScore = passing;

            tackleScore = tackling < 40 ? tackleScore * 0.5 : tackling > 87 ? tackleScore * 1.4 : tackling < 60 ? tackleScore * 0.7 : tackling > 77 ? tackleScore * 1.1 : tackleScore;
            speedScore = speed < 40 ? speedScore * 0.5 : speed > 87 ? speedScore * 1.4 : speed < 60 ? speedScore * 0.7 : speed > 77 ? speedScore * 1.1 : speedScore;
            strengthScore = strength < 40 ? strengthScore * 0.5 : strength > 87 && strength < 95 ? strengthScore * 1.48 : strength < 60 ? strengthScore * 0.7 : strength > 74 && strength < 80 ? strengthScore * 1.13 : strength > 79 && strength < 88 ? strengthScore * 1.35 : strength > 94 ? strengthScore * 1.7 : strengthScore;
            headingScore = heading < 40 ? headingScore * 0.5 : heading > 94 ? headingScore * 1.7 : heading > 87 ? headingScore * 1.4 : heading < 60 ? headingScore * 0.7 : heading > 77 ? headingScore * 1.1 : headingScore;
            defendingScore = defending < 40 ? defendingScore * 0.5 : defending > 92 ? defendingScore * 1.6 : defending > 85 ? defendingScore * 1.3 : defending < 60 ? defendingScore * 0.7 : defending > 77 ? defendingScore * 1.1 : defendingScore;
            passingScore = passing < 40 ? passingScore * 0.5 : passing > 92 ? passingScore * 1.6 : passing > 85 ? passingScore * 1.3 : passing < 60 ? passingScore * 0.7 : passing > 77 ? passingScore * 1.1 : passingScore;

            salary = (int) Math.round((0.7 * strengthScore * strengthScore * strengthScore
                    + 0.14 * speedScore * speedScore * speedScore
                    + 0.3 * headingScore * headingScore * headingScore
                    + 0.02 * tackleScore * tackleScore * tackleScore
                    + 0.21 * defendingScore * defendingScore * defendingScore
                    + 0.07 * passingScore * passingScore * passingScore) * 1.08 / 4.3);
            salary = Math.round(salary / 100) * 100;
            if (salary < 10000) salary = 10000;
        }

        // On every path the returned salary is a multiple of 100 of at least 10000, and the field
        // holds the same amount.
        salary = Math.round(salary / 100) * 100;
        if (salary < 10000) salary = 10000;

        return salary;
    }

    public int getAttackingBase() {
        return attackingBase;
    }

    public void setAttackingBase(int attackingBase) {
        this.attackingBase = attackingBase;
    }

    public int getSquadNumber() {
        return squadNumber;
    }

    public String getPositionCode() {
        return positionCode;
    }

    public int getPositionIndex() {
        return positionIndex;
    }

    /**
     * The base getters and setters touch only their own field, and none of the nine base fields
     * feeds a formula in this class.
     */
    public int getHandlingBase() {
        return handlingBase;
    }

    public void setHandlingBase(int handlingBase) {
        this.handlingBase = handlingBase;
    }

    public int getConcentrationBase() {
        return concentrationBase;
    }

    public void setConcentrationBase(int concentrationBase) {
        this.concentrationBase = concentrationBase;
    }

    public int getPassingBase() {
        return passingBase;
    }

    public void setPassingBase(int passingBase) {
        this.passingBase = passingBase;
    }

    public int getDefenceBase() {
        return defenceBase;
    }

    public void setDefenceBase(int defenceBase) {
        this.defenceBase = defenceBase;
    }

    public int getSkillBase() {
        return skillBase;
    }

    public void setSkillBase(int skillBase) {
        this.skillBase = skillBase;
    }

    public int getPhysicalBase() {
        return physicalBase;
    }

    public void setPhysicalBase(int physicalBase) {
        this.physicalBase = physicalBase;
    }

    /**
     * Returns the stored salary, which calculateSalary and calculateAdjustedSalary both
     * overwrite.
     */
    public int getSalary() {
        return salary;
    }

    public int getHandling() {
        return handling;
    }

    /**
     * The attribute setters only store the value. Scores, values, stars and salary stay as they
     * were until something recomputes them.
     */
    public void setHandling(int handling) {
        this.handling = handling;
    }

    public int getReflexes() {
        return reflexes;
    }

    public void setReflexes(int reflexes) {
        this.reflexes = reflexes;
    }

    public int getTackling() {
        return tackling;
    }

    public void setTackling(int tackling) {
        this.tackling = tackling;
    }

    public int getSpeed() {
        return speed;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public int getStrength() {
        return strength;
    }

    public void setStrength(int strength) {
        this.strength = strength;
    }

    public int getHeading() {
        return heading;
    }

    public void setHeading(int heading) {
        this.heading = heading;
    }

    public int getPassing() {
        return passing;
    }

    public void setPassing(int passing) {
        this.passing = passing;
    }

    public int getDefending() {
        return defending;
    }

    public void setDefending(int defending) {
        this.defending = defending;
    }

    public boolean isTransferListed() {
        return transferListed;
    }

    public int getDefensiveWorkRate() {
        return defensiveWorkRate;
    }

    public void setDefensiveWorkRate(int defensiveWorkRate) {
        this.defensiveWorkRate = defensiveWorkRate;
    }

    public double getMorale() {
        return morale;
    }

    /**
     * Stores morale without a clamp and without calling computeValues. The values keep reflecting
     * the previous morale until adjustMorale, computeMorale, onMatchDay or onTrainingDay runs, and
     * onTrainingDay resets morale to 100 anyway.
     */
    public void setMorale(double morale) {
        this.morale = morale;
    }

    /**
     * Adds a signed change and clamps the sum to 0–100: 95 plus 10 gives 100, and 5 minus 20 gives
     * 0. The alias addFitness calls this method.
     */
    public void adjustMorale(double morale) {
        if ((this.morale + morale) > 100)
            this.morale = 100;
        else if ((this.morale + morale) < 0)
            this.morale = 0;
        else
            this.morale += morale;

        // The values are refreshed at once so the new morale multiplier shows in every getter.
        // Dropping morale from 100 to 50 takes an overallScore of 70 at factor 1 from 42 down to
        // 35.
        computeValues();
    }

    public int getAttackingWorkRate() {
        return attackingWorkRate;
    }

    public void setAttackingWorkRate(int attackingWorkRate) {
        this.attackingWorkRate = attackingWorkRate;
    }

    public int getPaceBase() {
        return paceBase;
    }

    public void setPaceBase(int paceBase) {
        this.paceBase = paceBase;
    }

    public int getSide() {
        return side;
    }

    public double getCondition() {
        return condition;
    }

    /**
     * Stores condition without a clamp; only adjustCondition limits it.
     */
    public void setCondition(double condition) {
        this.condition = condition;
    }

    /**
     * Adds a signed change and clamps the sum to 0–100, so 95 plus 10 gives 100. No derived field
     * reads condition, so nothing is recomputed. The alias getSquad_harmony returns this field.
     */
    public void adjustCondition(double status) {
        if ((condition + status) > 100) {
            condition = 100;
        } else if ((condition + status) < 0) {
            condition = 0;
        } else {
            condition += status;
        }
    }

    /**
     * Holds a half step from 1 to 5 once computeStars has run. It stays at 0 for a player built
     * with the empty constructor.
     */
    public double getStars() {
        return stars;
    }

    public int getMarketValue() {
        return marketValue;
    }

    /**
     * Stores the amount as given, with none of the flooring to 10000 that the generating
     * constructor applies.
     */
    public void setMarketValue(int marketValue) {
        this.marketValue = marketValue;
    }

    /**
     * The role value getters return what computeValues last wrote, and they are filled only for
     * outfield players.
     */
    public double getTackleValue() {
        return tackleValue;
    }

    public double getAerialValue() {
        return aerialValue;
    }

    public double getKeepValue() {
        return keepValue;
    }

    public double getCrossValue() {
        return crossValue;
    }

    public double getShotValue() {
        return shotValue;
    }

    public double getDefenseValue() {
        return defenseValue;
    }

    public double getMidValue() {
        return midValue;
    }

    public double getWingValue() {
        return wingValue;
    }

    public double getAttackValue() {
        return attackValue;
    }

    public double getPassValue() {
        return passValue;
    }

    public double getStatValueA() {
        return statValueA;
    }

    public double getStatValueB() {
        return statValueB;
    }

    public double getStatValueC() {
        return statValueC;
    }

    public double getStatValueD() {
        return statValueD;
    }

    public double getStatValueE() {
        return statValueE;
    }

    public double getStatValueF() {
        return statValueF;
    }

    public double getStatValueG() {
        return statValueG;
    }

    public double getStatValueH() {
        return statValueH;
    }

    public double getStatValueI() {
        return statValueI;
    }

    /**
     * baseValue is filled only for goalkeepers, where it equals overallValue.
     */
    public double getBaseValue() {
        return baseValue;
    }

    /**
     * This is the unscaled score. For an outfield player it is a weighted mean within the range of
     * the six attributes, and for a goalkeeper within the range of the three.
     */
    public double getOverallScore() {
        return overallScore;
    }

    public double getOverallValue() {
        return overallValue;
    }

    public double getMoraleFactor() {
        return moraleFactor;
    }

    /**
     * Stores the factor without a clamp. The generating constructor and onTrainingDay both call it
     * with 1.
     */
    private void setMoraleFactor(double moraleFactor) {
        this.moraleFactor = moraleFactor;
    }

    public int getAerialBase() {
        return aerialBase;
    }

    public void setAerialBase(int aerialBase) {
        this.aerialBase = aerialBase;
    }

    public int getFinishing() {
        return finishing;
    }

    public void setFinishing(int finishing) {
        this.finishing = finishing;
    }

    /**
     * Picks one of four labels by positionIndex alone, so side has no effect; index 3 and any
     * other value give R.string.Forward.
     */
    String getPositionGroupName(Context activity) {
        String key;
        if (positionIndex == 0)
            key = activity.getString(R.string.Goalkeeper);
        else if (positionIndex == 1)
            key = activity.getString(R.string.Defender);
        else if (positionIndex == 2)
            key = activity.getString(R.string.Midfielder);
        else
            key = activity.getString(R.string.Forward);

        return key;
    }

    /**
     * Picks among seven labels by positionIndex and side. The final else takes forward side 1 and
     * any defender or midfielder whose side is neither 0 nor 1, as the formula chains do.
     */
    String getPositionShortLabel(Context activity) {
        String key;
        if (positionIndex == 0)
            key = activity.getString(R.string.pos_0);
        else if (positionIndex == 1 && side == 0)
            key = activity.getString(R.string.pos_1);
        else if (positionIndex == 1 && side == 1)
            key = activity.getString(R.string.pos_2);
        else if (positionIndex == 2 && side == 0)
            key = activity.getString(R.string.pos_3);
        else if (positionIndex == 2 && side == 1)
            key = activity.getString(R.string.pos_4);
        else if (positionIndex == 3 && side == 0)
            key = activity.getString(R.string.pos_5);
        else
            key = activity.getString(R.string.pos_6);

        return key;
    }

    /**
     * Uses the same branch layout as the short label, with longer resource names.
     */
    String getPositionLongName(Context activity) {
        String key;
        if (positionIndex == 0)
            key = activity.getString(R.string.Goalkeeper);
        else if (positionIndex == 1 && side == 0)
            key = activity.getString(R.string.Centerback);
        else if (positionIndex == 1 && side == 1)
            key = activity.getString(R.string.Fullback);
        else if (positionIndex == 2 && side == 0)
            key = activity.getString(R.string.CentreMidfielder);
        else if (positionIndex == 2 && side == 1)
            key = activity.getString(R.string.Wide);
        else if (positionIndex == 3 && side == 0)
            key = activity.getString(R.string.Striker);
        else
            key = activity.getString(R.string.Winger);

        return key;
    }

    // The match engine (Match) and the in-match change screens read these values under the
    // names of the older player model; each delegates to the member that holds the value.
    int getId_jog() { return getSquadNumber(); }
    /**
     * getPosicao_id returns positionIndex (0–3), and getPosicao_id_2 returns side.
     */
    int getPosicao_id() { return getPositionIndex(); }
    int getPosicao_id_2() { return getSide(); }
    int getValor() { return getMarketValue(); }
    int getSalario() { return getSalary(); }
    /**
     * getFitness returns morale (0–100 when adjusted), while getSquad_harmony below returns
     * condition.
     */
    double getFitness() { return getMorale(); }
    void addFitness(double fitness) { adjustMorale(fitness); }
    double getSquad_harmony() { return getCondition(); }
    int getDefensive_work_rate() { return getDefensiveWorkRate(); }
    int getAttacking_work_rate() { return getAttackingWorkRate(); }
    /**
     * addMoralGolo takes the larger computeMorale steps and addMoralAssist the smaller onMatchDay
     * steps, and both refresh the values.
     */
    void addMoralGolo() { computeMorale(); }
    void addMoralAssist() { onMatchDay(); }
    void addMoralVitoria(int stars, boolean starred) { boostMoraleFactor(stars, starred); }
    void addMoralLoss(int stars, boolean starred) { dropMoraleFactor(stars, starred); }
    /**
     * getMoral returns moraleFactor, not morale.
     */
    double getMoral() { return getMoraleFactor(); }
    int getId_team() { return getId(); }
    String getPosicao() { return getPositionCode(); }
    boolean isTransferMarket() { return isTransferListed(); }
    String getNacionality() { return getNationality(); }
    String getPosicao_description(Context activity) { return getPositionGroupName(activity); }
    String getPosicao_description_resume(Context activity) { return getPositionShortLabel(activity); }
    String getPosicao_description2(Context activity) { return getPositionLongName(activity); }
    /**
     * getOverall_now returns the unscaled overallScore, and getOverall_real returns the
     * morale-scaled overallValue.
     */
    double getOverall_now() { return getOverallScore(); }
    double getOverall_real() { return getOverallValue(); }
    /**
     * The _now aliases return the raw attributes in the same stem pairing used to fill the base
     * fields, so getPassing_now yields speed and getPhysical_now yields passing.
     */
    int getHandling_now() { return getHandling(); }
    int getConcentration_now() { return getReflexes(); }
    int getAerial_now() { return getFinishing(); }
    int getDefence_now() { return getTackling(); }
    int getPassing_now() { return getSpeed(); }
    int getAttacking_now() { return getStrength(); }
    int getSkill_now() { return getHeading(); }
    int getPhysical_now() { return getPassing(); }
    int getPace_now() { return getDefending(); }
    /**
     * The _real aliases return the stat values. The three goalkeeper ones (handling,
     * concentration, aerial) hold data only when positionIndex is 0, and the other six only for
     * outfield players.
     */
    double getHandling_real() { return getStatValueA(); }
    double getConcentration_real() { return getStatValueB(); }
    double getAerial_real() { return getStatValueG(); }
    double getDefence_real() { return getStatValueC(); }
    double getPassing_real() { return getStatValueD(); }
    double getAtacking_real() { return getStatValueE(); }
    double getSkill_real() { return getStatValueF(); }
    double getPhysical_real() { return getStatValueH(); }
    double getPace_real() { return getStatValueI(); }
    double getOverall_gk_real() { return getBaseValue(); }
    /**
     * Each of these aliases returns one role value. For each outfield position, the one matching
     * the position's overall returns overallValue: getOverall_cb_real for defender side 0,
     * getOverall_fb_real for defender side 1, getOverall_cm_center_real for midfield side 0,
     * getOverall_wm_center_real for midfield side 1, getOverall_st_real for forward side 0 and
     * getOverall_wg_real for forward side 1.
     */
    double getOverall_cb_real() { return getAttackValue(); }
    double getOverall_fb_real() { return getPassValue(); }
    double getOverall_cm_attack_real() { return getDefenseValue(); }
    double getOverall_cm_center_real() { return getMidValue(); }
    double getOverall_cm_defend_real() { return getWingValue(); }
    double getOverall_wm_attack_real() { return getKeepValue(); }
    double getOverall_wm_center_real() { return getCrossValue(); }
    double getOverall_wm_defend_real() { return getShotValue(); }
    double getOverall_st_real() { return getTackleValue(); }
    double getOverall_wg_real() { return getAerialValue(); }
    // The league screen's round update reads the club id under this name.
    int getClubId() { return getId(); }
}
