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
 * Stadium sponsor offers: the contract screen lists the offers of the club's division, and the
 * signed contract is read back by its id.
 */
@RunWith(RobolectricTestRunner.class)
public class SponsorStadiumContractDbTest {

    @Test
    public void offersAreListedByDivisionAndSignedOneReadById() {
        Context context = RuntimeEnvironment.getApplication();
        SponsorStadiumContractDb db = new SponsorStadiumContractDb(context);
        ArrayList<TeamStanding> offers = new ArrayList<>();
        // id, base, goal, victory, division1..5, divisionOffer
        offers.add(new TeamStanding(11, 900000, 1000, 2000, 1, 2, 3, 4, 5, 2));
        offers.add(new TeamStanding(12, 400000, 500, 900, 1, 2, 3, 4, 5, 3));
        db.insertContracts(offers);

        ArrayList<TeamStanding> division2 = db.getContractsByOffer(2);
        assertEquals(1, division2.size());
        assertEquals(11, division2.get(0).getWins());
        assertEquals(0, db.getContractsByOffer(4).size());

        assertEquals(400000, db.getContractById(12).getDraws());
        assertNull(db.getContractById(99));
        db.close();
    }
}
