package com.bratatec.btmfootball.bethemanager2020;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * Stadiums and training grounds: the loaded stadiums are stored, a training area bought on the
 * training screen and a capacity or comfort upgrade bought on the stadium screen are read back
 * through the stadium the screens load.
 */
@RunWith(RobolectricTestRunner.class)
public class StadiumDatabase2Test {

    @Test
    public void trainingAndStadiumUpgradesAreReadBack() {
        Context context = RuntimeEnvironment.getApplication();
        StadiumDatabase2 db = new StadiumDatabase2(context);
        assertEquals(0, db.getAllStadiums().size());

        ArrayList<ManagerProfile> stadiums = new ArrayList<>();
        stadiums.add(new ManagerProfile(3, "North Park", 20000, 2, 15000, 1, 1, 1, 1, 1, 1, 1, 1,
                0, 0, 1000, 52000, 0, 0, 0, 0, 0, 0, 0, 0, 0, "Northtown"));
        db.saveStadiums(stadiums);

        db.setTrainingGoalkeeping(2, 3);
        db.setTrainingGoalkeepingSeasons(4, 3);
        db.setTrainingPace(3, 3);
        db.setCapacity(22000, 3);
        db.setLevel(3, 3);
        db.setComfort(2, 3);

        ManagerProfile stadium = db.getStadium(3);
        assertEquals(2, stadium.getScoutingLevel());
        assertEquals(4, stadium.getScoutingTimer());
        assertEquals(3, stadium.getMarketingLevel());
        assertEquals(1, stadium.getSponsorshipLevel());
        assertEquals(22000, stadium.getTeamId());
        assertEquals(3, stadium.getSeasons());
        assertEquals(2, stadium.getDivision());
        assertEquals("North Park", db.getName(3));
        assertEquals("Northtown", db.getCity(3));
        assertEquals(52000, db.getMaintenanceYear(3));

        assertNull(db.getStadium(9));
        assertEquals(0, db.getCapacity(9));
        db.close();
    }
}
