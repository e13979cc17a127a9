package com.bratatec.btmfootball.bethemanager2020;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;

/**
 * The finances history: the end of season stores each team's season, the finances screens read
 * one team and season back, and loading a save replaces the whole history.
 */
@RunWith(RobolectricTestRunner.class)
public class CompetitionRepositoryTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void seasonStoredAtEndOfSeasonIsReadBackPerTeam() {
        CompetitionRepository repository = new CompetitionRepository(context);
        repository.insertFinance(4, 1, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26);
        repository.insertFinance(5, 1, 30, 31, 32, 33, 34, 35, 36, 37, 38, 39, 40, 41, 42, 43, 44, 45, 46);

        Finances_History stored = repository.getSeasonFinances(4, 1);
        assertEquals(4, stored.getId_team());
        assertEquals(15, stored.getMerchadising());
        assertEquals(26, stored.getMaintenance());
        // Season 1 screens ask for season 0, which has no row: an empty record comes back.
        assertEquals(0, repository.getSeasonFinances(4, 0).getMerchadising());
        repository.close();
    }

    @Test
    public void loadingASaveReplacesTheHistory() {
        CompetitionRepository repository = new CompetitionRepository(context);
        repository.insertFinance(4, 1, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26);
        ArrayList<Finances_History> saved = new ArrayList<>();
        saved.add(new Finances_History(7, 2, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17));

        repository.clearFinancesHistory();
        repository.insertFinancesHistory(saved);

        assertEquals(1, repository.getFinancesHistory().size());
        assertEquals(6, repository.getSeasonFinances(7, 2).getMerchadising());
        repository.close();
    }
}
