package com.bratatec.btmfootball.bethemanager2020;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * The value, salary and star rules that the market, squad and end-of-season screens read from a
 * player.
 */
public class PlayerTest {

    @Test
    public void generatedGoalkeeperGetsValueSalaryAndStarsFromTheCurves() {
        // Team 3, player 1, goalkeeper, side 0; handling, concentration and aerial at 70.
        Player keeper = new Player(3, 1, "Keeper", "GK", 0, 70, 70, 70, 50, 50, 50, 50, 50, 50, 1, 2);

        assertEquals(0, keeper.getPositionIndex());
        assertEquals(3400000, keeper.getMarketValue());
        assertEquals(42200, keeper.getSalary());
        assertEquals(3.5, keeper.getStars(), 0);
    }

    @Test
    public void weakPlayerIsPaidTheMinimumSalaryAndGetsOneStar() {
        Player reserve = new Player(3, 2, "Reserve", "GK", 0, 30, 30, 30, 30, 30, 30, 30, 30, 30, 1, 1);

        assertEquals(30000, reserve.getMarketValue());
        assertEquals(10000, reserve.getSalary());
        assertEquals(1, reserve.getStars(), 0);
    }

    @Test
    public void sideOneDefenderIsValuedOnTheCurvedTackling() {
        // Tackling 80 is curved to 108; the other five attributes at 70 stay unchanged.
        Player back = new Player(3, 3, "Back", "DEF", 1, 50, 50, 50, 80, 70, 70, 70, 70, 70, 1, 2);

        assertEquals(15470000, back.getMarketValue());
    }

    @Test
    public void playerReadFromTheDatabaseKeepsValueAndSalaryAndRatesTheCurrentAttributes() {
        // Argument order of PlayerDatabase's reads: team, player, name, position, nine base
        // attributes, fitness, moral, nine current attributes, salary, value, transfer flag,
        // nationality, work rates, second position, squad harmony.
        Player back = new Player(7, 42, "Back", "DEF", 60, 60, 60, 60, 60, 60, 60, 60, 60, 95.0, 1.1,
                70, 70, 70, 70, 70, 70, 70, 70, 70, 25000, 1500000, false, "PT", 1, 2, 1, 80.0);

        assertEquals(1, back.getPositionIndex());
        assertEquals(1, back.getSide());
        assertEquals(1500000, back.getMarketValue());
        assertEquals(25000, back.getSalary());
        assertEquals(3.5, back.getStars(), 0);
    }
}
