/*
 * Callback that receives the id and name of the team whose selection is confirmed.
 */
package com.bratatec.btmfootball.bethemanager2020;

public interface TeamSelectionListener {
    void onTeamSelected(int teamId, String teamName);
}
