/*
 * Opens the start menu under Robolectric and checks three things. Two launches leave one row in
 * each seeded table, Load Game becomes clickable only once a savegame row exists and the screen
 * resumes, and the About button starts AboutUs.
 */
package com.bratatec.btmfootball.bethemanager2020;

import android.content.Context;
import android.content.Intent;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start menu: its one-time seeding, the Load Game button and the About screen. */
@RunWith(RobolectricTestRunner.class)
public class FirstMenuTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void startMenuSeedsItsTablesOnce() {
        // The first launch is destroyed and a second one built, so any seeding that ran twice
        // would leave two rows.
        Robolectric.buildActivity(firstMenu.class).setup().destroy();
        Robolectric.buildActivity(firstMenu.class).setup();

        CoinsDatabase coins = new CoinsDatabase(context);
        assertEquals(1, coins.countCoinRows());
        UnlocksHelper unlocks = new UnlocksHelper(context);
        assertEquals(1, unlocks.getUnlockCount());
        OptionsDatabaseHelper options = new OptionsDatabaseHelper(context);
        assertEquals(1, options.getRowCount());
        assertEquals(1, new StadiumDatabase(context).countRows());
        assertEquals(1, new CompetitionDatabase(context).countRows());
    }

    @Test
    public void loadGameIsOfferedOnlyWithASave() {
        ActivityController<firstMenu> menu = Robolectric.buildActivity(firstMenu.class).setup();
        Button loadGame = menu.get().findViewById(R.id.bt_loadgame);
        // With no savegame row the button is not clickable.
        assertFalse(loadGame.isClickable());

        new SavegameInfoDb(context).insertSavegame(1, "Club", "Manager");
        // Resuming makes the menu look for saves again, picking up the row just inserted.
        menu.pause().resume();
        assertTrue(loadGame.isClickable());
        loadGame.performClick();
        Intent next = shadowOf(menu.get()).getNextStartedActivity();
        assertEquals(Loadgame.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aboutOpensAboutUs() {
        firstMenu menu = Robolectric.buildActivity(firstMenu.class).setup().get();
        menu.findViewById(R.id.bt_about).performClick();
        Intent next = shadowOf(menu).getNextStartedActivity();
        assertEquals(AboutUs.class.getName(), next.getComponent().getClassName());
        // Building AboutUs from the started intent shows that the screen sets up without error.
        Robolectric.buildActivity(AboutUs.class, next).setup();
    }
}
