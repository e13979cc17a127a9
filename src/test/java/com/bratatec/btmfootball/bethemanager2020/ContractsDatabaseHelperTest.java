/*
 * Checks the contracts table from empty through a save and two kinds of read. It saves two offers
 * that differ only in their id and their last argument, then reads them back by division and by
 * id, including an id that was never saved.
 */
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
 * TV contracts: the contract screen lists the offers of the club's division and the signed one is
 * read back by its id.
 */
@RunWith(RobolectricTestRunner.class)
public class ContractsDatabaseHelperTest {

    @Test
    public void offersAreListedByDivisionAndSignedOneReadById() {
        Context context = RuntimeEnvironment.getApplication();
        ContractsDatabaseHelper db = new ContractsDatabaseHelper(context);
        assertEquals(0, db.getAllContracts().size());
        ArrayList<TvContract> offers = new ArrayList<>();
        // The last constructor argument comes back from getDivisionOffer, so this offer is for
        // division 2 and the next one is for division 3.
        offers.add(new TvContract(21, 1, 2, 3, 4, 5, 14, 13, 12, 11, 10, 9, 8, 7, 6, 5, 4, 3, 2, 1, 2));
        offers.add(new TvContract(22, 1, 2, 3, 4, 5, 14, 13, 12, 11, 10, 9, 8, 7, 6, 5, 4, 3, 2, 1, 3));
        db.saveContracts(offers);

        ArrayList<TvContract> division3 = db.getContractsByDivisionOffer(3);
        assertEquals(1, division3.size());
        assertEquals(22, division3.get(0).getId_contract());

        assertEquals(2, db.getContractById(21).getDivisionOffer());
        assertNull(db.getContractById(99));
        db.close();
    }
}
