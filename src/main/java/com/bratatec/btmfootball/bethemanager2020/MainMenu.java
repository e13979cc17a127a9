/*
 * Drives the season hub of a football manager game. onResume reads the save context from
 * InfoDatabaseHelper, and LoadSeasonTask checks lineup, sponsor and cup state off the main thread.
 * Its onPostExecute then paints the next match through refreshUi and draws cup pairings when
 * needed. The match button goes on only when lineupReady, sponsorSigned and marketOpen all hold,
 * and saving copies the working tables into rows keyed by saveSlot. The market simulation lists
 * CPU players for sale, filters bidding clubs, stores at most one top offer per player, then
 * settles accepted offers into cash, statistics, history and lineups.
 */
package com.bratatec.btmfootball.bethemanager2020;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.crashlytics.android.Crashlytics;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

public class MainMenu extends AppCompatActivity implements View.OnClickListener {

    /**
     * The user's club id, read from InfoDatabaseHelper in onResume and used as the team key in the
     * lookups here; refreshUi rereads it when it is still 0.
     */
    private int userId;
    /**
     * Division of the user's club, passed as "div_user" to the match screens and shown in the
     * league header.
     */
    private int division;
    /**
     * Save slot id; each save method deletes and rewrites only the rows stored under this value.
     */
    private int saveSlot;
    /**
     * week, transfersLeft and season are filled in onResume and again in saveGameState.
     * transfersLeft holds InfoDatabaseHelper's day value, which the code treats as finished at 8:
     * in weeks 1 and 14 a value below 8 blocks the match button, and AdvanceMarketTask counts it
     * up to 8.
     */
    private int week, transfersLeft, season;
    /**
     * Set on the background thread by updateCupRequirement and read in
     * LoadSeasonTask.onPostExecute, which calls drawCupFixtures when it is true; drawCupFixtures
     * clears it again.
     */
    boolean needsCupDraw=false;
    /**
     * True only when updateLineupStatus finds a full starting eleven and a full bench; otherwise
     * onClick shows a warning and refreshUi makes the tactics button blink.
     */
    boolean lineupReady=false;
    /**
     * Set by updateSponsorStatus from the club's sponsor product id; it gates the match button and
     * the finances blink.
     */
    boolean sponsorSigned=false;
    /**
     * Starts true. refreshUi sets it false in weeks 1 and 14 while the day value is below 8, and
     * AdvanceMarketTask sets it true after running the remaining market days.
     */
    boolean marketOpen=true;
    /**
     * Set by updateCupEligibility; it chooses between the cup branch and the league branch in
     * refreshUi and onClick.
     */
    boolean inCupRound = false;
    /**
     * Raised in each task's onPreExecute and lowered in its onPostExecute, so onResume does not
     * start a second load while a save, load or market task is running.
     */
    private boolean busy = false;
    /**
     * Read in onResume and written into the save summary by saveGameState.
     */
    private String clubName, managerName;
    protected TextView weekText, forLabel, vsText, divisionText, nextMatchText,
            rivalNameText, userTeamNameText, waitText, appearancesText, arrivalText, departureText, goalscorerText, accumulatedText, transfersMadeText, goalscorerWorldText;
    protected ImageView userBadge, rivalBadge;
    protected View bottomView, separatorView;
    /**
     * Progress overlay that each background task shows and hides; onCreate hides it at start.
     */
    private LinearLayout progressLayout;
    protected LinearLayout drawerLayout, drawerMatchLayout;
    /**
     * Configured in onResume through setup with the club colours; goToMatchButton is configured
     * later in refreshUi, where its label depends on the season phase.
     */
    protected CustomIconButton clubButton, tacticsButton, competitionsButton, marketButton, saveButton;
    protected CustomIconButton storeButton,goToMatchButton, financesButton, statisticsButton, trainingButton;
    protected Button voteButton,exitButton, achievementsButton,rankingsButton;
    protected CustomCircleView userSecondColorCircle, rivalSecondColorCircle;

    // Quita del lineup a los jugadores que ya no estan en el equipo y a los repetidos
    private void cleanUpLineup() {
        // The squad and lineup are read once into memory, and clearPlayerSlot does not update this
        // map, so both passes below work on the snapshot taken here.
        PlayerDatabase playerDatabase = new PlayerDatabase(this);
        ArrayList<Integer> squadIds = playerDatabase.getPlayerIdsByTeam(userId);
        playerDatabase.close();
        LineupDatabaseHelper lineupDb = new LineupDatabaseHelper(this);
        HashMap<Integer, Integer> lineup = lineupDb.loadLineup();
        Integer positionValue;
        int playerId;
        // First pass clears each slot whose player id is not in the current squad, for example a
        // player who has left the club since the lineup was set.
        for (Map.Entry<Integer, Integer> mapEntry : lineup.entrySet()) {
            positionValue = mapEntry.getKey();
            playerId = mapEntry.getValue();
            boolean isPlayerInSquad = false;
            for (int i = 0; i < squadIds.size(); i++) {
                // playerId is an int, so the Integer from squadIds is unboxed and the ids are
                // compared by value.
                if (playerId == squadIds.get(i))
                    isPlayerInSquad = true;
            }
            if (!isPlayerInSquad) {
                // Slots already holding 0 are skipped; processWeekResults also writes 0 into a
                // sold player's slot, so 0 marks an empty slot.
                if (playerId > 0) {
                    lineupDb.clearPlayerSlot(positionValue, 0);
                }
            }
        }
        // Second pass clears any slot whose player also appears in another slot. Because the
        // snapshot is not updated, every copy is cleared: player 7 at positions 3 and 14 clears 3
        // (it sees 14), then clears 14 (it still sees 7 at 3).
        for (Map.Entry<Integer, Integer> slotEntry : lineup.entrySet()) {
            int positionId = slotEntry.getKey();
            int assignedPlayerId = slotEntry.getValue();
            for (Map.Entry<Integer, Integer> compareEntry : lineup.entrySet()) {
                // Both comparisons unbox Integer to int, so keys and player ids are compared by
                // value rather than by reference.
                if (positionId != compareEntry.getKey() && compareEntry.getValue() == assignedPlayerId) {
                    if (assignedPlayerId > 0) {
                        lineupDb.clearPlayerSlot(positionId, 0);
                    }
                }
            }
        }
        // This runs first in LoadSeasonTask, so updateLineupStatus counts a lineup already
        // stripped of missing and repeated players.
        lineupDb.close();
    }

    // Actualiza el estado del lineup, si esta listo para el partido o no
    private void updateLineupStatus() {
        // Reset first, so any lineup that misses all three rules below leaves the flag false.
        lineupReady = false;
        PlayerDatabase playerDatabase= new PlayerDatabase(this);
        ArrayList<Integer> squadIds= playerDatabase.getPlayerIdsByTeam(userId);
        playerDatabase.close();
        LineupDatabaseHelper lineupDb = new LineupDatabaseHelper(this);
        HashMap<Integer, Integer> lineup = lineupDb.loadLineup();
        Integer playerPositionId;
        int playerId;
        int starterCount=0;
        // Counts starters: slots keyed 1 to 11 whose player id is in the squad. An empty or stale
        // slot adds nothing.
        for (Map.Entry<Integer, Integer> mapEntry : lineup.entrySet()) {
            playerPositionId = mapEntry.getKey();
            playerId = mapEntry.getValue();
            if(playerPositionId>=1 && playerPositionId<=11){
                for (int i=0;i<squadIds.size();i++){
                    if(playerId==(squadIds.get(i))) {
                        starterCount ++;
                    }
                }

            }
        }
        // Counts the bench the same way over slots 12 to 18, which gives at most seven places.
        int substituteCount=0;
        for (Map.Entry<Integer, Integer> mapEntry : lineup.entrySet()) {
            playerPositionId = mapEntry.getKey();
            playerId = mapEntry.getValue();
            if(playerPositionId>=12 && playerPositionId<=18) {
                for (int i = 0; i < squadIds.size(); i++) {
                    if (playerId == (squadIds.get(i))) {
                        substituteCount++;
                    }
                }
            }
        }
        // The bench must fill the squad's size minus eleven, capped at seven: a 16-man squad needs
        // 5 substitutes, 17 needs 6, and 18 or more needs 7. A squad of 20 with 11 starters and 6
        // substitutes stays not ready, and a squad under 16 can never be ready.
        if(starterCount==11 && substituteCount ==5 && squadIds.size()==16)
            lineupReady=true;
        if(starterCount==11 && substituteCount ==6 && squadIds.size()==17)
            lineupReady=true;
        if(starterCount==11 && substituteCount ==7 && squadIds.size()>=18)
            lineupReady=true;
        lineupDb.close();
    }

    // Sincroniza el historial de jugadores entre la base principal y la copia guardada en el slot
    private void syncSaveData() {
        // Compares the history rows kept for this save slot with the rows in the working history
        // table, and copies toward whichever side is empty.
        PlayerHistoryDatabase playerHistoryDb = new PlayerHistoryDatabase(this);
        PlayerHistoryDbHelper historyDbHelper = new PlayerHistoryDbHelper(this);
        int savedHistoryCount = historyDbHelper.countForSavegame(saveSlot);
        int mainHistoryCount = playerHistoryDb.getRowCount();
        // Three cases. An empty slot with at least 1540 working rows copies the working rows into
        // the slot. A slot with at least 1540 rows and an empty working table restores the working
        // table from the slot. Both empty seeds the working table from every player for the
        // current season. Any other pair, such as both sides filled, changes nothing.
        if(savedHistoryCount==0 && mainHistoryCount>=1540){
            // Console marker for the branch taken; it has no effect on the data.
            System.out.println("::::");
            ArrayList<PlayerAttributes2> records = playerHistoryDb.getAllHistory();
            historyDbHelper.insertRecords(records, saveSlot);
        }else if(savedHistoryCount>=1540 && mainHistoryCount==0){
            System.out.println("111111");
            ArrayList<PlayerAttributes2> records = historyDbHelper.loadHistory(saveSlot);
            playerHistoryDb.insertHistoryRecords(records);
        }else if(savedHistoryCount==0 && mainHistoryCount==0){
            System.out.println("22222");
            PlayerDatabase playerDb = new PlayerDatabase(this);
            ArrayList<Player> players = playerDb.getAllPlayers();
            playerHistoryDb.insertSeasonPlayers(players, season);
            playerDb.close();
        }
        // Both helpers are closed on every path, since no branch returns early.
        playerHistoryDb.close();
        historyDbHelper.close();
    }

    // Verifica si el club tiene un patrocinador firmado
    private void updateSponsorStatus() {
        TeamDatabase teamDb = new TeamDatabase(this);
        int productId = teamDb.getSponsorProductId(userId);
        teamDb.close();
        // A product id of 0 means no sponsor; any other value counts as signed.
        sponsorSigned = productId != 0;
    }

    // Aplica las transferencias aceptadas: caja, estadisticas, managers y lineup
    private void processWeekResults() {
        // Opens seven helpers that stay open until the end. The steps run in this order: cash,
        // then player history and transfer log, then team assignment, then club and manager
        // statistics, then the user's lineup, and last the clearing of the offers.
        PlayerDatabase playerDb = new PlayerDatabase(this);
        TeamDatabase teamDb = new TeamDatabase(this);
        LineupDatabaseHelper lineupDb = new LineupDatabaseHelper(this);
        ManagerDatabase2 managerDb = new ManagerDatabase2(this);
        TransferHistoryDatabase transferHistoryDb = new TransferHistoryDatabase(this);
        TransferCentreDbHelper transferCentreDb = new TransferCentreDbHelper(this);
        PlayerHistoryDatabase playerHistoryDb = new PlayerHistoryDatabase(this);
        // Cash per team id; the three loops below adjust it in memory, and updateCashes writes it
        // back once.
        HashMap<Integer,Long> finances = teamDb.getCashByTeamIdMap();

        // makeOffers subtracts each bid from the bidder's stored cash when the bid is placed; the
        // per-team totals from getBuyerTotals are added to cash here, before the accepted offers
        // are charged.
        HashMap<Integer,Long> transferResults= transferCentreDb.getBuyerTotals();
        // Agrega los importes del centro de transferencias al saldo de los clubes
        for (Map.Entry<Integer, Long> financeEntry : finances.entrySet()) {
            int teamId = financeEntry.getKey();
            // For each team, scans every total; transferEntry.getKey() is an Integer unboxed
            // against the int team id.
            for (Map.Entry<Integer, Long> transferEntry : transferResults.entrySet()) {
                if (transferEntry.getKey() == teamId) {
                    long updatedValue = financeEntry.getValue() + transferEntry.getValue();
                    // put on a key that is already present replaces the value without a structural
                    // change, so the entrySet iteration does not throw
                    // ConcurrentModificationException.
                    finances.put(teamId, updatedValue);
                }
            }
        }
        // Quita las transferencias de jugadores que tienen una oferta rechazada mayor
        ArrayList<TransferOffer> acceptedTransfers = transferCentreDb.getMaxOfferTransfers();
        // acceptedTransfers holds the top offer per player from getMaxOfferTransfers. An accepted
        // entry is dropped when a rejected offer for the same player is strictly larger: accepted
        // 5,000,000 against rejected 6,000,000 for the same player removes it, while equal values
        // keep it.
        ArrayList<TransferOffer> rejectedTransfers = transferCentreDb.getRejectedHighOffers();
        for (int i = 0; i < acceptedTransfers.size(); i++) {
            for (int j = 0; j < rejectedTransfers.size(); j++) {
                if (rejectedTransfers.get(j).getId_player() == acceptedTransfers.get(i).getId_player()) {
                    if (rejectedTransfers.get(j).getofferValue() > acceptedTransfers.get(i).getofferValue()) {
                        // After remove(i), i-- makes the loop examine the element that shifted
                        // into index i, and break stops comparing against the removed entry.
                        acceptedTransfers.remove(i);
                        i--;
                        break;
                    }
                }
            }
        }
        // Suma al vendedor el importe del traspaso
        for (int i = 0; i < acceptedTransfers.size(); i++) {
            for (Map.Entry<Integer, Long> financeEntry : finances.entrySet()) {
                int teamId = financeEntry.getKey();
                // Credits each seller with the full offer. The loop below debits the buyer from
                // the same list, so each accepted transfer moves its value from buyer to seller.
                if (acceptedTransfers.get(i).getId_team_seller() == teamId) {
                    long updatedValue = financeEntry.getValue() + acceptedTransfers.get(i).getofferValue();
                    finances.put(teamId, updatedValue);
                }
            }
        }
        // Resta al comprador el importe del traspaso
        for (int i = 0; i < acceptedTransfers.size(); i++) {
            for (Map.Entry<Integer, Long> financeEntry : finances.entrySet()) {
                int teamId = financeEntry.getKey();
                // A buyer's balance can go below zero here; nothing in this method caps the debit.
                if (acceptedTransfers.get(i).getId_team_buyer() == teamId) {
                    long updatedValue = financeEntry.getValue() - acceptedTransfers.get(i).getofferValue();
                    finances.put(teamId, updatedValue);
                }
            }
        }
        // The cash map reaches the database only here, after the added totals, seller credits and
        // buyer debits are all applied.
        teamDb.updateCashes(finances);
        // Vuelve a quitar las transferencias superadas por una oferta rechazada mayor
        for (int i = 0; i < acceptedTransfers.size(); i++) {
            for (int j = 0; j < rejectedTransfers.size(); j++) {
                if (rejectedTransfers.get(j).getId_player() == acceptedTransfers.get(i).getId_player()) {
                    if (rejectedTransfers.get(j).getofferValue() > acceptedTransfers.get(i).getofferValue()) {
                        acceptedTransfers.remove(i);
                        break;
                    }
                }

            }
        }
        // Marca jugadores transferidos
        playerHistoryDb.deactivatePlayers(acceptedTransfers);
        // Agrega jugadores transferidos a sus nuevos equipos
        playerHistoryDb.insertRosterPlayers(acceptedTransfers, season,this);
        // Registra los traspasos en la BD
        transferHistoryDb.insertTransfers(season, week, acceptedTransfers,this);
        // Player history, the transfer log and team assignments all read the same filtered
        // acceptedTransfers list, so each accepted transfer appears in all three.
        playerDb.updateTeamAssignments(acceptedTransfers);
        // Actualiza estadistica de transferencia en los clubes
        ArrayList<Team> teams = teamDb.getAllTeams();
        // The buyer's totals go to the TransferIn fields and the seller's to TransferOut. A top
        // transfer is replaced only by a strictly larger amount, so ties keep the earlier one.
        for (int i = 0; i < acceptedTransfers.size(); i++) {
            for (int j = 0; j < teams.size(); j++) {
                if (teams.get(j).getId() == acceptedTransfers.get(i).getId_team_buyer()) {
                    // TransfersIn is stored as an int, so the long sum is narrowed with (int); the
                    // stored value matches the true total only while it fits in an int.
                    long newValue = teams.get(j).getTransfersIn() +
                            acceptedTransfers.get(i).getofferValue();
                    teams.get(j).setTransfersIn((int) newValue);
                    // AllTransferIn accumulates amounts in millions with one decimal. Dividing by
                    // 100000.0 gives tenths of a million, Math.round rounds them, and /10.0 scales
                    // back: 4,260,000 gives 42.6, then 43, then 4.3.
                    double newValue1 = (teams.get(j).getAllTransferIn() +
                            Math.round(acceptedTransfers.get(i).getofferValue() / 100000.0) / 10.0);
                    teams.get(j).setAllTransferIn(newValue1);
                    if (acceptedTransfers.get(i).getofferValue() > teams.get(j).getTopTransferIn()) {
                        teams.get(j).setTopTransferIn(acceptedTransfers.get(i).getofferValue());
                        teams.get(j).setTopTransferIn_id(acceptedTransfers.get(i).getId_player());
                    }
                }
                // The seller side mirrors the buyer side into TransfersOut, AllTransferOut and the
                // top outgoing transfer, with the same strict comparison.
                if (teams.get(j).getId() == acceptedTransfers.get(i).getId_team_seller()) {
                    long newValue = teams.get(j).getTransfersOut() + acceptedTransfers.get(i).getofferValue();
                    teams.get(j).setTransfersOut((int) newValue);
                    double newValue1 = (teams.get(j).getAllTransferOut()
                            + Math.round(acceptedTransfers.get(i).getofferValue() / 100000.0) / 10.0);
                    teams.get(j).setAllTransferOut(newValue1);
                    if (acceptedTransfers.get(i).getofferValue() > teams.get(j).getTopTransferOut()) {
                        teams.get(j).setTopTransferOut(acceptedTransfers.get(i).getofferValue());
                        teams.get(j).setTopTransferOut_id(acceptedTransfers.get(i).getId_player());
                    }
                }
            }
        }
        // Writes back every team, including those with no transfer.
        teamDb.updateTransfers(teams);
        teams.clear();
        // Actualiza estadisticas de traspasos de los managers
        ArrayList<ManagerInfo> profiles = managerDb.getAll();
        for (int i = 0; i < acceptedTransfers.size(); i++) {
            for (int j = 0; j < profiles.size(); j++) {
                // Profiles are matched by team id. The selling club's manager gains income and one
                // sale; the buying club's manager gains spending and one purchase. Both amounts
                // are in millions, rounded to one decimal as above.
                if (profiles.get(j).getTeamId() == acceptedTransfers.get(i).getId_team_seller()) {
                    double newValue = (profiles.get(j).getTransferIncome()
                            + Math.round(acceptedTransfers.get(i).getofferValue() / 100000.0) / 10.0);
                    profiles.get(j).setTransferIncome(newValue);
                    int newValue2 = (profiles.get(j).getPlayersSold() + 1);
                    profiles.get(j).setPlayersSold(newValue2);
                }
                if (profiles.get(j).getTeamId() == acceptedTransfers.get(i).getId_team_buyer()) {
                    double newValue = (profiles.get(j).getTransferSpending()
                            + Math.round(acceptedTransfers.get(i).getofferValue() / 100000.0) / 10.0);
                    profiles.get(j).setTransferSpending(newValue);
                    int newValue2 = (profiles.get(j).getPlayersBought() + 1);
                    profiles.get(j).setPlayersBought(newValue2);
                }
            }
        }
        managerDb.updateTransfers(profiles);
        profiles.clear();
        // Quita del lineup del usuario a los jugadores vendidos
        for (int i = 0; i < acceptedTransfers.size(); i++) {
            if (acceptedTransfers.get(i).getId_team_seller() == userId) {
                // The lineup is reloaded for each sold player, so the zeroing saved for an earlier
                // transfer is kept when a later one is processed.
                HashMap<Integer, Integer> lineup = lineupDb.loadLineup();
                for (Map.Entry<Integer, Integer> lineupEntry : lineup.entrySet()) {
                    // setValue on a HashMap entry writes through to the map, so saveLineup stores
                    // the sold player's slot as 0.
                    if (lineupEntry.getValue() == acceptedTransfers.get(i).getId_player())
                        lineupEntry.setValue(0);
                }
                lineupDb.saveLineup(lineup);
            }
        }
        // Empties the transfer centre, so the next generateTransferOffers call starts with no
        // offers.
        transferCentreDb.clearTransfers();

        playerHistoryDb.close();
        transferHistoryDb.close();
        lineupDb.close();
        managerDb.close();
        playerDb.close();
        teamDb.close();
        transferCentreDb.close();

    }

    // Genera fixture sorteados de la copa
    private void drawCupFixtures() {
        // Runs on the main thread from LoadSeasonTask.onPostExecute. The cup teams are read once,
        // and the fixtures are built in memory and then inserted in a single call.
        FixtureDatabase fixtureDb = new FixtureDatabase(this);
        ArrayList<SeasonStanding> cupFixtures = new ArrayList<>();
        ArrayList<Team> selectedTeams = new ArrayList<>();
        TeamDatabase teamDb = new TeamDatabase(this);
        ArrayList<Team> cupTeams = null;
        cupTeams= teamDb.getCupTeams();
        teamDb.close();
        // Primera ronda: solo equipos con overall mayor a 58
        if (week <= 2) {
            // The first round is drawn only while no cup fixture exists, so calling again in week
            // 1 or 2 inserts nothing.
            if (fixtureDb.getResultsCupCount() == 0) {
                // Only clubs ranked above 58 enter; isCupMatchReady applies the matching rule of
                // 59 or more in week 2.
                for(int i=0; i<cupTeams.size();i++){
                    if(cupTeams.get(i).getRank()>58)
                    selectedTeams.add(cupTeams.get(i));
                }
                Collections.shuffle(selectedTeams);
                int round = 2;
                // The first twelve shuffled entrants form six ties for round 2. At least twelve
                // clubs must qualify, or get throws IndexOutOfBoundsException; any club beyond the
                // twelfth gets no tie this round.
                SeasonStanding one = new SeasonStanding(selectedTeams.get(0).getId(), selectedTeams.get(1).getId(), season, 99, round);
                SeasonStanding two = new SeasonStanding(selectedTeams.get(2).getId(), selectedTeams.get(3).getId(), season, 99, round);
                SeasonStanding three = new SeasonStanding(selectedTeams.get(4).getId(), selectedTeams.get(5).getId(), season, 99, round);
                SeasonStanding four = new SeasonStanding(selectedTeams.get(6).getId(), selectedTeams.get(7).getId(), season, 99, round);
                SeasonStanding five = new SeasonStanding(selectedTeams.get(8).getId(), selectedTeams.get(9).getId(), season, 99, round);
                SeasonStanding six = new SeasonStanding(selectedTeams.get(10).getId(), selectedTeams.get(11).getId(), season, 99, round);
                cupFixtures.add(one);
                cupFixtures.add(two);
                cupFixtures.add(three);
                cupFixtures.add(four);
                cupFixtures.add(five);
                cupFixtures.add(six);
                fixtureDb.insertFixtures(cupFixtures);
            }
        }
        // Genera fixtures para rondas subsiguientes
        else {
            int roundNumber;
            // Maps the draw week to the round number stored on the fixtures: 3 gives 4, 5 gives 8,
            // 9 gives 12, 13 gives 16, 17 gives 20, 21 gives 26, and any other week gives 0. These
            // are the weeks 4, 8, 12, 16, 20 and 26 that updateCupEligibility checks for cup
            // matches.
            if (week == 3) roundNumber = 4;
            else if (week == 5) roundNumber = 8;
            else if (week == 9) roundNumber = 12;
            else if (week == 13) roundNumber = 16;
            else if (week == 17) roundNumber = 20;
            else if (week == 21) roundNumber = 26;
            else roundNumber = 0;
            // Records the week in crash reports before the field is resized.
            Crashlytics.setInt("KEY_MAINMENU_WEEK", week);
            // The shuffle sets the random pairing order used by the loop at the end.
            Collections.shuffle(cupTeams);
            System.out.println("LOLOL: "+cupTeams.size());

            // The target field sizes are 64, 32, 16, 8, 4 and 2 for the six draw weeks, and
            // fillSquad adds clubs when the field is short. Other weeks get no size correction in
            // either direction.
            if (week == 3 && cupTeams.size() < 64) {
                cupTeams = fillSquad(cupTeams);
            }else if (week == 5 && cupTeams.size() < 32) {
                cupTeams = fillSquad(cupTeams);
            }else if (week == 9 && cupTeams.size() < 16) {
                cupTeams = fillSquad(cupTeams);
            }else if (week == 13 && cupTeams.size() < 8) {
                cupTeams = fillSquad(cupTeams);
            }else if (week == 17 && cupTeams.size() < 4) {
                cupTeams = fillSquad(cupTeams);
            }else if (week == 21 && cupTeams.size() < 2) {
                cupTeams = fillSquad(cupTeams);
            }

            System.out.println("LOLOL: "+cupTeams.size());

            // trimSquad removes CPU-flagged clubs when the field is larger than the target, so
            // after both steps a draw week's field equals its target.
            if (week == 3 && cupTeams.size() > 64) {
                cupTeams = trimSquad(cupTeams);

            }else if (week == 5 && cupTeams.size() > 32) {
                cupTeams = trimSquad(cupTeams);

            }else if (week == 9 && cupTeams.size() > 16) {
                cupTeams = trimSquad(cupTeams);

            }else if (week == 13 && cupTeams.size() > 8) {
                cupTeams = trimSquad(cupTeams);

            }else if (week == 17 && cupTeams.size() > 4) {
                cupTeams = trimSquad(cupTeams);

            }else if (week == 21 && cupTeams.size() > 2) {
                cupTeams = trimSquad(cupTeams);

            }
            // Pairs neighbours in the shuffled list: 0 with 1, 2 with 3, and so on, so 64 clubs
            // give 32 ties. An odd size makes get(i + 1) throw on the last club.
            for (int i = 0; i < cupTeams.size(); i += 2) {
                SeasonStanding fixture = new SeasonStanding(cupTeams.get(i).getId(),
                        cupTeams.get(i + 1).getId(), season, 99, roundNumber);
                cupFixtures.add(fixture);
            }
            fixtureDb.insertFixtures(cupFixtures);
        }
        fixtureDb.close();
        // Reset so the same load does not draw twice.
        needsCupDraw = false;
    }

    private void openMarketplace() {
        // Called by SaveAndOpenMarketTask once the save has finished.
        Intent marketIntent = new Intent(this, Marketplace_main.class);
        marketIntent.putExtra("id_user", userId);
        startActivity(marketIntent);
    }

    // Verifica si hay partidos de copa listo para jugar
    private boolean isCupMatchReady() {
        // A cup match counts as ready when the club has at least one unplayed cup fixture. In week
        // 2 the club's rank must also be 59 or more, which matches the first-round entry rule in
        // drawCupFixtures.
        TeamDatabase teamDb = new TeamDatabase(this);
        int rank = teamDb.getRank(userId);
        teamDb.close();
        FixtureDatabase fixtureDb = new FixtureDatabase(this);
        int cupFixtureCount = fixtureDb.getCupCountisNotDone(userId);
        fixtureDb.close();
        boolean valid = cupFixtureCount > 0;
        // En la semana 2 se exige un valor minimo de 59
        if (week == 2 && rank < 59) valid = false;
        return valid;
    }

    // Guarda los items de CompetitionRepository en el slot activo.
    private void saveCompetitionData() {
        // Each save step follows the same pattern: read everything from the working table, close
        // it, delete the slot's old rows, then write the new ones under saveSlot. Repeated saves
        // therefore replace rows rather than add them.
        CompetitionRepository repository = new CompetitionRepository(this);
        ArrayList<Finances_History> items = repository.getFinancesHistory();
        repository.close();
        FinancesHistoryDatabase history = new FinancesHistoryDatabase(this);
        history.deleteHistory(saveSlot);
        history.saveHistory(items, saveSlot);
        history.close();
    }

    // Guarda metadata principal del slot activo.
    private void saveGameState() {
        // Rereads week, season and day from InfoDatabaseHelper and overwrites the fields, so the
        // save uses the stored values; this runs on a background thread from either save task.
        InfoDatabaseHelper infoDb = new InfoDatabaseHelper(this);
        week = infoDb.getWeek();
        season= infoDb.getSeason();
        transfersLeft = infoDb.getDay();
        infoDb.close();
        SaveInfoDatabase saveInfoDb = new SaveInfoDatabase(this);
        saveInfoDb.updateSaveInfo(userId, week, season, saveSlot, 0, transfersLeft);
        saveInfoDb.close();
        SavegameInfoDb savegameDb = new SavegameInfoDb(this);
        // clubName and managerName come from onResume.
        savegameDb.updateSavegame(saveSlot, clubName, managerName, week, season);
        savegameDb.close();
    }

    // Guarda los datos de los managers en el slot activo.
    private void saveClubRecords() {
        // Copies every manager profile into the slot after deleting the slot's earlier copies.
        ManagerDatabase2 managerDb = new ManagerDatabase2(this);
        ArrayList<ManagerInfo> profiles = managerDb.getAll();
        managerDb.close();
        ManagerDatabase saveDb = new ManagerDatabase(this);
        saveDb.deleteManagers(saveSlot);
        saveDb.replaceManagers(profiles, saveSlot);
        saveDb.close();
    }

    // Guarda snapshot del roster.
    private void savePlayers() {
        final PlayerDatabase playerDb = new PlayerDatabase(this);
        ArrayList<Player> players = playerDb.getAllPlayers();
        playerDb.close();
        // Records the player count in crash reports before the copy.
        Crashlytics.setInt("KEY_MAINMENU_PLAYERSSIZE", players.size());
        long startTime = System.nanoTime();
        // Exceptions from the copy are caught and printed, so a failure here does not stop the
        // remaining steps of the save task.
        try {
            final PlayerSaveDatabase playerSaveDb = new PlayerSaveDatabase(this);
            playerSaveDb.replacePlayers(saveSlot, players);
            playerSaveDb.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        long duration = System.nanoTime() - startTime;
        // Prints the elapsed time in units of 0.1 ms: 25,000,000 ns prints 250.
        System.out.println(duration / 100000);
    }

    // Guarda el historial de jugadores en el slot activo.
    private void saveMatchResults() {
        PlayerHistoryDatabase historyDb = new PlayerHistoryDatabase(this);
        ArrayList<PlayerAttributes2> records = historyDb.getAllHistory();
        historyDb.close();
        // Uses the same catch as savePlayers, so a failed history copy still lets
        // saveCompetitionData and loadContractsIfMissing run.
        try {
            final PlayerHistoryDbHelper historyDbHelper = new PlayerHistoryDbHelper(this);
            historyDbHelper.replaceRecords(saveSlot, records);
            historyDbHelper.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Guarda los partidos de FixtureDatabase en el slot activo.
    private void saveLeagueFixtures() {
        // FixtureDatabase is the table that drawCupFixtures inserts cup ties into; here it is
        // saved through ResultCupDbHelper.
        FixtureDatabase fixtureDb = new FixtureDatabase(this);
        ArrayList<SeasonStanding> fixtures = fixtureDb.getAllFixtures();
        fixtureDb.close();
        ResultCupDbHelper fixtureSaveDb = new ResultCupDbHelper(this);
        fixtureSaveDb.deleteResults(saveSlot);
        fixtureSaveDb.saveResults(fixtures, saveSlot);
        fixtureSaveDb.close();
    }

    // Guarda los partidos de ResultDatabase en el slot activo.
    private void saveCupFixtures() {
        // ResultDatabase is the table that refreshUi and updateCupEligibility read league matches
        // from; here it is saved through ResultSaveDatabaseHelper.
        ResultDatabase resultDb = new ResultDatabase(this);
        ArrayList<SeasonStanding> results = resultDb.getAllResults();
        resultDb.close();
        ResultSaveDatabaseHelper saveDb = new ResultSaveDatabaseHelper(this);
        saveDb.deleteResults(saveSlot);
        saveDb.replaceResults(results, saveSlot);
        saveDb.close();
    }

    // Guarda los estadios en el slot activo.
    private void saveStadiums() {
        // Copies every stadium row, loaded as ManagerProfile objects, into the slot.
        StadiumDatabase2 stadiumDb = new StadiumDatabase2(this);
        ArrayList<ManagerProfile> lineups = stadiumDb.getAllStadiums();
        stadiumDb.close();
        StadiumSaveHelper stadiumSaveDb = new StadiumSaveHelper(this);
        stadiumSaveDb.deleteStadiums(saveSlot);
        stadiumSaveDb.replaceStadiums(lineups, saveSlot);
        stadiumSaveDb.close();
    }

    // Guarda los equipos en el slot activo.
    private void savePlayerRatings() {
        // Saves the full team rows, including the transfer statistics that processWeekResults
        // keeps on them.
        TeamDatabase teamDb = new TeamDatabase(this);
        ArrayList<Team> teams = teamDb.getAllTeams();
        teamDb.close();
        PlayerWriter writer = new PlayerWriter(this);
        writer.deletePlayerRatings(saveSlot);
        writer.writePlayerRatings(teams, saveSlot);
        writer.close();
    }

    // Guarda el historial de transferencias en el slot activo.
    private void saveStandings() {
        // Copies the completed transfers that refreshUi uses for its arrival, departure and
        // top-buyer texts.
        TransferHistoryDatabase historyDb = new TransferHistoryDatabase(this);
        ArrayList<TransferRecord> finances = historyDb.getAllTransfers();
        historyDb.close();
        SaveTransferHistoryDatabase saveDb = new SaveTransferHistoryDatabase(this);
        saveDb.deleteTransferHistory(saveSlot);
        saveDb.saveTransferHistory(finances, saveSlot);
        saveDb.close();
    }

    // Guarda transferencias pendientes
    private void saveTransferOffers() {
        // Pending offers are saved too, so loading the slot brings back offers that
        // processWeekResults has not yet settled.
        TransferCentreDbHelper transferCentreDb = new TransferCentreDbHelper(this);
        ArrayList<TransferOffer> transfers = transferCentreDb.getAllTransfers();
        transferCentreDb.close();
        SaveTransferCentreDatabase saveDb = new SaveTransferCentreDatabase(this);
        saveDb.deleteTransfers(saveSlot);
        saveDb.saveTransfers(transfers, saveSlot);
        saveDb.close();
    }

    // Cada club CPU puede poner un jugador en venta; luego se generan ofertas por ellos
    @SuppressLint("UseSparseArrays")
    private void generateTransferOffers() {
        // Builds per-club squad statistics once, lets each CPU club with more than 18 players list
        // at most one player at random, and hands the list to makeOffers.
        ArrayList<Team> teams;
        ArrayList<Player> candidates = new ArrayList<>();
        TeamDatabase teamDb = new TeamDatabase(this);
        teams = teamDb.getAllTeams();
        teamDb.close();
        PlayerDatabase playerDb = new PlayerDatabase(this);
        // Stats de los equipos
        HashMap<Integer, Double> teamValues = new HashMap<>();
        HashMap<Integer, Integer> unassignedCounts = new HashMap<>();
        HashMap<Integer, Integer> cfCounts = new HashMap<>();
        HashMap<Integer, Integer> amCounts = new HashMap<>();
        HashMap<Integer, Integer> cmCounts = new HashMap<>();
        HashMap<Integer, Integer> fbCounts = new HashMap<>();
        HashMap<Integer, Integer> wbCounts = new HashMap<>();
        HashMap<Integer, Integer> dfCounts = new HashMap<>();
        HashMap<Integer, Integer> squadSizes = new HashMap<>();
        // Quita el club del usuario de la lista
        for (int i = 0; i < teams.size(); i++) {
            // Dropping the user's club here means it neither lists players nor appears among the
            // bidders passed to makeOffers.
            if (teams.get(i).getId() == userId)
                teams.remove(i);
        }
        // Takes eight counts per club from the player table, plus bankruptIndex as the club value,
        // each keyed by team id. selectTransferTarget, makeOffers and computeAskingPrice read them
        // from these maps.
        for (int i = 0; i < teams.size(); i++) {
            int count = playerDb.countUnassignedInTeam(teams.get(i).getId());
            int cf = playerDb.countPosition1WithSecondary0(teams.get(i).getId());
            int am = playerDb.countPosition1WithSecondary1(teams.get(i).getId());
            int cm = playerDb.countPosition2WithSecondary0(teams.get(i).getId());
            int fb = playerDb.countPosition2WithSecondary1(teams.get(i).getId());
            int wb = playerDb.countPosition3WithSecondary0(teams.get(i).getId());
            int df = playerDb.countPosition3WithSecondary1(teams.get(i).getId());
            // countPlayersInTeam goes into squadSizes, the squad size that every later size rule
            // uses.
            int gk = playerDb.countPlayersInTeam(teams.get(i).getId());
            int teamvalue = teams.get(i).bankruptIndex(this);
            teamValues.put(teams.get(i).getId(), (double) teamvalue);
            unassignedCounts.put(teams.get(i).getId(), count);
            cfCounts.put(teams.get(i).getId(), cf);
            amCounts.put(teams.get(i).getId(), am);
            cmCounts.put(teams.get(i).getId(), cm);
            fbCounts.put(teams.get(i).getId(), fb);
            wbCounts.put(teams.get(i).getId(), wb);
            dfCounts.put(teams.get(i).getId(), df);
            squadSizes.put(teams.get(i).getId(), gk);
        }
        playerDb.close();
        int teamSize;
        for (int i = 0; i < teams.size(); i++) {
            // After dividing by 2.7, rand is uniform on [0, 0.370), and a club lists a player when
            // rand is below 0.1 minus value / 29,250,000. Value 0 gives a threshold of 0.1, a 27%
            // chance; value 2,925,000 gives 0, so never; value -2,925,000 gives 0.2, a 54% chance.
            // A value of about -7.9 million or less always lists.
            double rand = Math.random();
            rand = rand / 2.7;
            if (teams.get(i).getId() != userId) {
                if (rand < 0.1 - teamValues.get(teams.get(i).getId()) / 15000000 / 1.95) {
                    teamSize = squadSizes.get(teams.get(i).getId());
                    // Clubs with 18 or fewer players never list anyone.
                    if (teamSize > 18) {
                        Player player = selectTransferTarget(teams.get(i).getId(), squadSizes, teamValues, unassignedCounts, cfCounts, amCounts, cmCounts, fbCounts, wbCounts, dfCounts);
                        // selectTransferTarget returns null when no player scores above 0.
                        if (player != null) {
                            candidates.add(player);
                        }
                    }
                }
            }
        }
        // All candidates go to makeOffers in one call with the same statistics maps, which are not
        // refreshed between candidates.
        makeOffers(candidates, teams, teamValues, squadSizes, unassignedCounts, cfCounts, amCounts, cmCounts, fbCounts, wbCounts, dfCounts);
    }

    // Avanza un dia de mercado: genera ofertas y procesa las transferencias
    private void advanceTransferWeek() {
        // Generates the day's offers and settles them straight away; AdvanceMarketTask calls this
        // once per remaining market day.
        generateTransferOffers();
        processWeekResults();
    }

    // Verifica si faltan sortear fixtures de copa para la semana actual
    private void updateCupRequirement() {
        FixtureDatabase fixtureDb = new FixtureDatabase(this);
        // The thresholds below are cumulative fixture counts: 6 first-round ties, then 6 + 32 =
        // 38, 38 + 16 = 54, 54 + 8 = 62, 62 + 4 = 66, 66 + 2 = 68 and 68 + 1 = 69. In week 3 with
        // 6 fixtures the flag is set, and the draw of 64 clubs adds 32 ties to reach 38.
        int fixtureCount = fixtureDb.getResultsCupCount();
        fixtureDb.close();
        // Reset first, so weeks past 26, or counts already at their target, leave the flag false.
        needsCupDraw = false;
        if (week <= 2 && fixtureCount < 6) needsCupDraw = true;
        else if (week > 2 && week <= 4 && fixtureCount < 38) needsCupDraw = true;
        else if (week > 4 && week <= 8 && fixtureCount < 54) needsCupDraw = true;
        else if (week > 8 && week <= 12 && fixtureCount < 62) needsCupDraw = true;
        else if (week > 12 && week <= 16 && fixtureCount < 66) needsCupDraw = true;
        else if (week > 16 && week <= 20 && fixtureCount < 68) needsCupDraw = true;
        else if (week > 20 && week <= 26 && fixtureCount < 69) needsCupDraw = true;
    }

    // Verifica si en esta semana toca un partido de copa para el club
    private void updateCupEligibility() {
        // Reset so the flag is true only in a week that passes both checks below.
        inCupRound = false;
        boolean hasPlayed = false;
        // Only these seven weeks can be cup weeks; in any other week hasPlayed stays false, and so
        // does inCupRound.
        if (week == 2 || week == 4 || week == 8 || week == 12 || week == 16 || week == 20 || week == 26) {
            ResultDatabase resultDb = new ResultDatabase(this);
            if (resultDb.hasPlayedInWeekForTeam(week, userId))
                hasPlayed = true;
            resultDb.close();
        }
        boolean hasFixture = false;
        FixtureDatabase fixtureDb = new FixtureDatabase(this);
        if (fixtureDb.isDone(week, userId))
            hasFixture = true;
        fixtureDb.close();
        // inCupRound needs a played ResultDatabase entry for the user this week and an unplayed
        // FixtureDatabase fixture for the same week.
        if (hasPlayed && !hasFixture)
            inCupRound = true;
    }

    // Pide confirmacion antes de salir del juego
    @Override
    public void onBackPressed() {
        // The dialog cannot be dismissed without a choice. Yes finishes the activity, and the exit
        // button in onClick also routes here.
        AlertDialog.Builder exitDialog = new AlertDialog.Builder(this);
        exitDialog.setTitle(getResources().getString(R.string.Info));
        exitDialog.setMessage(getResources().getString(R.string.mainmenu_exitalert));
        exitDialog.setNegativeButton(getResources().getString(R.string.No),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        exitDialog.setPositiveButton(getResources().getString(R.string.Yes),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        MainMenu.this.finish();
                    }
                });
        exitDialog.setCancelable(false);
        exitDialog.create().show();
    }

    // Manejo de eventos al presionar botones
    @Override
    public void onClick(View v) {
        // The branches are separate ifs that compare view identity; each registered button matches
        // one branch.
        Intent clubIntent, competitionIntent;
        if (v == exitButton) {
            onBackPressed();
        }
        if(v == voteButton) {
            // Builds a rating dialog for this package and app name, with theme colours for header,
            // body and buttons, the launcher icon, an e-mail feedback option and a share button.
            com.androidsx.rateme.RateMeDialog.Builder dialog = new com.androidsx.rateme.RateMeDialog.Builder("com.bratatec.btmfootball.bethemanager2020", getString(R.string.app_name));
            dialog.enableFeedbackByEmail("support@mail.example");
            dialog.setHeaderBackgroundColor(getResources().getColor(R.color.primary_dark));
            dialog.setBodyBackgroundColor(getResources().getColor(R.color.primary));
            dialog.setLineDividerColor(getResources().getColor(R.color.primary_dark));
            dialog.setRateButtonPressedBackgroundColor(getResources().getColor(R.color.primary_dark));
            dialog.setRateButtonBackgroundColor(getResources().getColor(R.color.primary));
            dialog.showAppIcon(R.mipmap.ic_launcher);
            dialog.setShowShareButton(true);
            // Shown through the platform FragmentManager under the tag "custom-dialog".
            dialog.build().show(getFragmentManager(), "custom-dialog");
        }
        if(v ==rankingsButton) {
            Intent rankings = new Intent(this,  Rankings.class);
            startActivity(rankings);
        }
        if(v ==clubButton) {
            clubIntent = new Intent(this,  Club.class);
            clubIntent.putExtra("id_user", userId);
            startActivity(clubIntent);
        }
        if(v ==achievementsButton) {
            Intent achievs = new Intent(this,  Achievements_2.class);
            startActivity(achievs);
        }
        if (v == saveButton) {
            // The wait text is set here because SaveGameTask.onPreExecute only shows the progress
            // overlay.
            waitText.setText(getResources().getString(R.string.Waitwhilesaving));
            new SaveGameTask(this).execute();
        }
        if (v == competitionsButton) {
            competitionIntent = new Intent( this, Fixtures.class);
            competitionIntent.putExtra("id_user", userId);
            startActivity(competitionIntent);
        }
        if (v == tacticsButton) {
            Intent i = new Intent(this, Squad.class);
            i.putExtra("id_user", userId);
            i.putExtra("week", week);
            startActivity(i);
        }
        if (v == financesButton) {
            Intent finances = new Intent(this, Finances.class);
            finances.putExtra("id_user", userId);
            startActivity(finances);
        }
        if (v == statisticsButton) {
            Intent statistics = new Intent(this, Statistics.class);
            startActivity(statistics);
        }
        if (v == trainingButton) {
            Intent training = new Intent(this, Training.class);
            training.putExtra("id_user", userId);
            startActivity(training);
        }
        if (v == marketButton) {
            // A day value of 8 or more opens the market directly. Below 8, weeks 1 and 14 first
            // ask to save through showTransferCentreDialog, and any other week opens directly;
            // week 14 with day 3 shows the dialog.
            if (transfersLeft >= 8) {
                Intent market = new Intent(this, Marketplace_main.class);
                market.putExtra("id_user", userId);
                startActivity(market);
            } else {
                if (week == 14 || week == 1) {
                    showTransferCentreDialog();
                } else {
                    Intent market = new Intent(this, Marketplace_main.class);
                    market.putExtra("id_user", userId);
                    startActivity(market);
                }
            }
        }
        if (v == storeButton) {
            Intent store = new Intent(this, Store.class);
            startActivity(store);
        }
        if (v == goToMatchButton) {
            // Clears busy so that returning from the next screen lets onResume reload the season
            // state.
            busy=false;
            // The checks run in the order lineup, sponsor, market; the first one that fails shows
            // its dialog and nothing opens.
            if (lineupReady) {
                if (sponsorSigned) {
                    if (marketOpen) {
                        // In weeks 1 and 14, once the market is done, the match button opens
                        // preMatch_afterMarket instead of a match.
                        if (week==1 || week==14) {
                            Intent museum = new Intent(this, preMatch_afterMarket.class);
                            startActivity(museum);
                        }else {
                            if (inCupRound && isCupMatchReady()) {
                                // The button is disabled before leaving so a second tap cannot
                                // open another match screen; onResume enables it again.
                                goToMatchButton.setEnabled(false);
                                clubIntent = new Intent(this, PreMatchCup.class);
                                clubIntent.putExtra("id_user", userId);
                                clubIntent.putExtra("div_user", division);
                                startActivity(clubIntent);
                            } else if (!inCupRound && week < 27 && lineupReady) {
                                goToMatchButton.setEnabled(false);
                                clubIntent = new Intent(this, PreMatch.class);
                                clubIntent.putExtra("id_user", userId);
                                clubIntent.putExtra("div_user", division);
                                startActivity(clubIntent);
                            } else if (week >= 27) {
                                goToMatchButton.setEnabled(false);
                                clubIntent = new Intent(this, EndOfSeason_League.class);
                                clubIntent.putExtra("div_user", division);
                                startActivity(clubIntent);
                            }
                        }
                    } else {
                        showTransferNotDoneDialog();
                    }
                } else {
                    showSponsorNotOkDialog();
                }
            } else {
                showLineupNotOkDialog();
            }
        }
    }

    // Inicializa views
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // After the layout is set, portrait orientation is locked on every API level except 26.
        setContentView(R.layout.activity_main_menu_2);
        // Fija la orientacion vertical
        if (Build.VERSION.SDK_INT != 26)
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        progressLayout = (LinearLayout) findViewById(R.id.linlaHeaderProgress);
        weekText = (TextView) findViewById(R.id.main_week);
        userTeamNameText = (TextView) findViewById(R.id.main_UserTeamName);
        rivalNameText = (TextView) findViewById(R.id.main_RivalName);
        userBadge= (ImageView) findViewById(R.id.main_UserTeamBadge);
        rivalBadge= (ImageView) findViewById(R.id.main_badgeRival);
        drawerLayout = findViewById(R.id.LL_drawer_mainmenu);
        drawerMatchLayout = findViewById(R.id.LL_drawer_mainmenu_bt_match);
        bottomView = findViewById(R.id.viewBottom);
        separatorView = findViewById(R.id.mainMenu_separator);
        divisionText = (TextView) findViewById(R.id.division);
        forLabel = (TextView) findViewById(R.id.for_label);
        vsText = (TextView) findViewById(R.id.main_vs);
        appearancesText = (TextView) findViewById(R.id.appearances);
        arrivalText = (TextView) findViewById(R.id.arrival);
        departureText = (TextView) findViewById(R.id.departure);
        goalscorerText = (TextView) findViewById(R.id.goalscorer);
        goalscorerWorldText = (TextView) findViewById(R.id.goalscorer_world);
        accumulatedText = (TextView) findViewById(R.id.accumulated);
        transfersMadeText = (TextView) findViewById(R.id.transfersMade);
        userSecondColorCircle = (CustomCircleView) findViewById(R.id.badgesecondcolor);
        rivalSecondColorCircle = (CustomCircleView) findViewById(R.id.badgesecondcolor_rival);
        nextMatchText = (TextView) findViewById(R.id.nextmatch_txt);
        waitText = (TextView) findViewById(R.id.id_waitprogress);
        achievementsButton = (Button) findViewById(R.id.bt_achievments);
        voteButton = (Button) findViewById(R.id.bt_vote);
        exitButton = (Button) findViewById(R.id.bt_exit);
        rankingsButton = (Button) findViewById(R.id.bt_rankings);
        // All buttons share this activity as their listener, so every click goes through onClick.
        achievementsButton.setOnClickListener(this);
        voteButton.setOnClickListener(this);
        exitButton.setOnClickListener(this);
        rankingsButton.setOnClickListener(this);
        rankingsButton.setVisibility(View.VISIBLE);
        rankingsButton.setClickable(true);
        achievementsButton.setVisibility(View.VISIBLE);
        achievementsButton.setClickable(true);
        clubButton = (CustomIconButton) findViewById(R.id.bt_club);
        clubButton.setOnClickListener(this);
        competitionsButton = (CustomIconButton) findViewById(R.id.bt_competitions);
        competitionsButton.setOnClickListener(this);
        tacticsButton = (CustomIconButton) findViewById(R.id.bt_tactics);
        tacticsButton.setOnClickListener(this);
        storeButton = (CustomIconButton) findViewById(R.id.bt_store);
        storeButton.setOnClickListener(this);
        financesButton = (CustomIconButton) findViewById(R.id.bt_finances);
        financesButton.setOnClickListener(this);
        statisticsButton = (CustomIconButton) findViewById(R.id.bt_statistics);
        statisticsButton.setOnClickListener(this);
        trainingButton = (CustomIconButton) findViewById(R.id.bt_training);
        trainingButton.setOnClickListener(this);
        saveButton = (CustomIconButton) findViewById(R.id.bt_save);
        saveButton.setOnClickListener(this);
        marketButton = (CustomIconButton) findViewById(R.id.bt_market);
        marketButton.setOnClickListener(this);
        goToMatchButton = (CustomIconButton) findViewById(R.id.bt_gotomatch);
        goToMatchButton.setOnClickListener(this);
        // Stays hidden until a background task shows it.
        progressLayout.setVisibility(LinearLayout.GONE);
    }

    // Actualiza el menu al volver desde otras activities (refresca)
    @Override
    public void onResume() {
        super.onResume();
        // Re-enabled here because onClick disables it before opening a match screen.
        goToMatchButton.setEnabled(true);
        // While a task runs, busy skips the whole reload, including LoadSeasonTask, so a resume
        // during a save does not start a parallel load.
        if (!busy) {
            InfoDatabaseHelper infoDb = new InfoDatabaseHelper(this);
            userId = infoDb.getPlayerId();
            saveSlot = infoDb.getSavegameId();
            week = infoDb.getWeek();
            transfersLeft = infoDb.getDay();
            // Outside the market weeks 1 and 14, a positive day value is reset: the database
            // stores 1 and the field becomes 0. Week 5 with day 8 ends with 1 stored and 0 in
            // memory.
            if (transfersLeft > 0 && week != 1 && week != 14) {
                infoDb.updateDay(1);
                transfersLeft = 0;
            }
            season = infoDb.getSeason();
            infoDb.close();
            TeamDatabase teamDb = new TeamDatabase(this);
            division = teamDb.getDivision(userId);
            clubName = teamDb.getName(userId);
            String primaryColorCodeHex = teamDb.getColorPrincipal(userId);
            String secondaryColorCodeHex = teamDb.getColorSecondary(userId);
            // The team count and the colour string go into crash reports; the colour key is
            // written before parseColor, which throws IllegalArgumentException on a string it
            // cannot parse.
            Crashlytics.setInt("KEY_MAINMEU_NTEAMS", teamDb.getTeamCount());
            teamDb.close();
            ManagerDatabase2 managerDb = new ManagerDatabase2(this);
            managerName = managerDb.getName(userId);
            managerDb.close();
            Crashlytics.setString("KEY_MAINMEU_colorStringS", secondaryColorCodeHex);
            int secondaryColor = Color.parseColor(secondaryColorCodeHex);
            int primaryColor = Color.parseColor(primaryColorCodeHex);
            // The club with id 1 uses these two fixed colours instead of its stored ones.
            if (userId == 1) {
                secondaryColor = Color.parseColor("#FFF000");
                primaryColor = Color.parseColor("#A40047");
            }
            bottomView.setBackgroundColor(secondaryColor);
            separatorView.setBackgroundColor(secondaryColor);
            userTeamNameText.setTextColor(secondaryColor);
            drawerLayout.setBackgroundColor(primaryColor);
            drawerMatchLayout.setBackgroundColor(secondaryColor);
            // The menu buttons get 1 as the first setup argument plus the club colours;
            // goToMatchButton gets 0 in refreshUi.
            clubButton.setup(1, primaryColor, secondaryColor,
                    getString(R.string.Club), ContextCompat.getDrawable(this, R.drawable.badge50));
            tacticsButton.setup(1, primaryColor, secondaryColor,
                    getString(R.string.Tactics), ContextCompat.getDrawable(this, R.drawable.tatics75));
            competitionsButton.setup(1, primaryColor, secondaryColor,
                    getString(R.string.Competitions), ContextCompat.getDrawable(this, R.drawable.league_icon75));
            storeButton.setup(1, primaryColor, secondaryColor,
                    getString(R.string.store_title), ContextCompat.getDrawable(this, R.drawable.shopping_icon75));
            financesButton.setup(1, primaryColor, secondaryColor,
                    getString(R.string.Finances), ContextCompat.getDrawable(this, R.drawable.finances_icon75));
            marketButton.setup(1, primaryColor, secondaryColor,
                    getString(R.string.Transfercentre), ContextCompat.getDrawable(this, R.drawable.transfercentre75));
            statisticsButton.setup(1, primaryColor, secondaryColor,
                    getString(R.string.statistics_title), ContextCompat.getDrawable(this, R.drawable.statistics_icon75));
            trainingButton.setup(1, primaryColor, secondaryColor,
                    getString(R.string.training_title), ContextCompat.getDrawable(this, R.drawable.training_icon75));
            saveButton.setup(1, primaryColor, secondaryColor,
                    getString(R.string.mainmenu_save), ContextCompat.getDrawable(this, R.drawable.save128));
            // Starts the background load; refreshUi and any cup draw follow in its onPostExecute.
            new LoadSeasonTask(this).execute();
        }
    }

    // Quita equipos CPU de la lista hasta el tamano de la ronda de copa
    private ArrayList<Team> trimSquad(ArrayList<Team> allTeams) {
        System.out.println("*******\n\n''''''''''''''''\n)");
        int excessTeams = 0;
        TeamDatabase teamDb = new TeamDatabase(this);
        // excessTeams is how far the field is over the week's target: 70 clubs in week 3 gives 6.
        if (week == 3) excessTeams = allTeams.size() - 64;
        else if (week == 5) excessTeams = allTeams.size() - 32;
        else if (week == 9) excessTeams = allTeams.size() - 16;
        else if (week == 13) excessTeams = allTeams.size() - 8;
        else if (week == 17) excessTeams = allTeams.size() - 4;
        else if (week == 21) excessTeams = allTeams.size() - 2;

        // Each pass reloads all clubs, shuffles them and takes the first one flagged CPU. If that
        // club is in the field, it is removed and its CPU flag is cleared in the database. break
        // ends the pass after that first CPU club, so a pass removes at most one club.
        while (excessTeams>0) {
            ArrayList<Team> teams = teamDb.getAllTeams();
            Collections.shuffle(teams);
            for (int z = 0; z < teams.size(); z++) {
                if (teams.get(z).isCPU) {
                    int indexToRemove = -1;
                    for (int i = 0; i < allTeams.size(); i++) {
                        if (allTeams.get(i).getId() == teams.get(z).getId()) {
                            // Clears the flag on this pass's copy; the change that lasts is the
                            // setCpu call below.
                            teams.get(z).isCPU = false;
                            indexToRemove = i;
                        }
                    }
                    if (indexToRemove > -1) {
                        allTeams.remove(indexToRemove);
                        teamDb.setCpu(false, teams.get(z).getId());
                        excessTeams--;
                    }
                    break;
                }
            }
        }
        teamDb.close();
        return allTeams;
    }

    // Carga las condiciones de pago de contratos desde assets si no existen en la BD.
    public void loadContractsIfMissing() throws IOException {
        // Each contract table is filled from its asset file only when it has no rows, and
        // clearContracts runs just before the insert.
        ContractsDatabaseHelper db = new ContractsDatabaseHelper(this);
        if (db.countContracts() == 0) {
            db.clearContracts();
            // An IOException from the asset readers propagates to the calling task, which prints
            // it. This is the last save step, so the earlier copies are already written by then.
            db.saveContracts(loadTvContracts(this));
        }
        db.close();
        SponsorStadiumContractDb sponsorDb = new SponsorStadiumContractDb(this);
        if (sponsorDb.countContracts() == 0) {
            sponsorDb.clearContracts();
            sponsorDb.insertContracts(loadSponsorContracts(this));
        }
        sponsorDb.close();
    }

    // Guarda el lineup en el slot activo.
    public void saveManagerStats() {
        // Copies the position-to-player map into the slot after deleting the old copy.
        LineupDatabaseHelper lineupDb = new LineupDatabaseHelper(this);
        HashMap<Integer, Integer> stats = lineupDb.loadLineup();
        lineupDb.close();
        LineupDbHelper saveDb = new LineupDbHelper(this);
        saveDb.deleteLineup(saveSlot);
        saveDb.saveLineup(stats, saveSlot);
        saveDb.close();
    }

    // Guarda las tacticas en el slot activo.
    public void saveFinances() {
        // Reads the eight tactic settings straight into insertFinances; both helpers are closed
        // after the write.
        TacticsDbHelper tacticsDb = new TacticsDbHelper(this);
        FinanceSaveRepository saveDb = new FinanceSaveRepository(this);
        saveDb.deleteFinances(saveSlot);
        saveDb.insertFinances(tacticsDb.getPlayingStyle(), tacticsDb.getPassingStyle(),
                tacticsDb.getPressure(), tacticsDb.getShooting(), tacticsDb.getExploreFlanks(),
                tacticsDb.getOffsideTrap(), tacticsDb.getSetPieceTaker(), tacticsDb.getFormation(), saveSlot);
        saveDb.close();
        tacticsDb.close();
    }

    // Updates UI
    public void refreshUi() {
        // Runs on the main thread from LoadSeasonTask.onPostExecute and relies on the flags that
        // task computed; these four helpers stay open until the end.
        SeasonStanding fixture;
        TeamDatabase teamDb = new TeamDatabase(this);
        PlayerHistoryDatabase playerHistoryDb = new PlayerHistoryDatabase(this);
        TransferHistoryDatabase transferHistoryDb = new TransferHistoryDatabase(this);
        PlayerDatabase playerDb = new PlayerDatabase(this);

        // Actualiza la info del usuario
        division = teamDb.getDivision(userId);
        clubName = teamDb.getName(userId);
        // numberFormat1 prints whole numbers and numberFormat2 exactly one decimal, both with the
        // default locale's grouping and decimal separators.
        NumberFormat numberFormat1 = NumberFormat.getInstance();
        numberFormat1.setMaximumFractionDigits(0);
        numberFormat1.setMinimumFractionDigits(0);
        NumberFormat numberFormat2 = NumberFormat.getInstance();
        numberFormat2.setMaximumFractionDigits(1);
        numberFormat2.setMinimumFractionDigits(1);
        // Recarga el id del usuario si no esta cargado
        if (userId == 0) {
            // Rereads the id when it is still 0, before the badge and colour lookups below.
            InfoDatabaseHelper infoDb = new InfoDatabaseHelper(this);
            userId = infoDb.getPlayerId();
            infoDb.close();
        }
        // The id and week go into crash reports.
        Crashlytics.setInt("KEY_MAINMEU_ID", userId);
        Crashlytics.setInt("KEY_MAINMEU_WEEK", week);
        // Escudos y colores
        int badgeTypeId = teamDb.getBadge(userId);
        String primaryColorCodeHex = teamDb.getColorPrincipal(userId);
        String secondaryColorCodeHex = teamDb.getColorSecondary(userId);
        // The colour string is logged before parseColor, which throws on a string it cannot parse.
        Crashlytics.setString("KEY_MAINMEU_colorStringS", secondaryColorCodeHex);
        int secondaryColor = Color.parseColor(secondaryColorCodeHex);
        int primaryColor = Color.parseColor(primaryColorCodeHex);
        Drawable drawable;
        // Badge types 0 and 2 tint the shape with the secondary colour and fill the circle with
        // the primary; type 1 and every other value swap the two. mutate() gives this drawable its
        // own state, so the tint does not reach other uses of the same resource.
        if (badgeTypeId == 0) {
            drawable = getResources().getDrawable(R.drawable.badge100_type0);
            drawable.mutate().setColorFilter(Color.parseColor(secondaryColorCodeHex), PorterDuff.Mode.MULTIPLY);
            userBadge.setImageDrawable(drawable);
            userSecondColorCircle.setCircleColor(Color.parseColor(primaryColorCodeHex));
        } else if (badgeTypeId == 1) {
            drawable = getResources().getDrawable(R.drawable.badge100_type1);
            drawable.mutate().setColorFilter(Color.parseColor(primaryColorCodeHex), PorterDuff.Mode.MULTIPLY);
            userBadge.setImageDrawable(drawable);
            userSecondColorCircle.setCircleColor(Color.parseColor(secondaryColorCodeHex));
        } else if (badgeTypeId == 2) {
            drawable = getResources().getDrawable(R.drawable.badge100_type2);
            drawable.mutate().setColorFilter(Color.parseColor(secondaryColorCodeHex), PorterDuff.Mode.MULTIPLY);
            userBadge.setImageDrawable(drawable);
            userSecondColorCircle.setCircleColor(Color.parseColor(primaryColorCodeHex));
        } else {
            drawable = getResources().getDrawable(R.drawable.badge100_type3);
            drawable.mutate().setColorFilter(Color.parseColor(primaryColorCodeHex), PorterDuff.Mode.MULTIPLY);
            userBadge.setImageDrawable(drawable);
            userSecondColorCircle.setCircleColor(Color.parseColor(secondaryColorCodeHex));
        }
        userTeamNameText.setText(clubName);
        // Logica de botones
        if (!sponsorSigned)
            financesButton.startBlink(this, secondaryColorCodeHex);
        else
            financesButton.stopBlink();
        // The tactics button blinks until the lineup is ready.
        if (!lineupReady)
            tacticsButton.startBlink(this, secondaryColorCodeHex);
        else
            tacticsButton.stopBlink();
        // marketOpen is false only in weeks 1 and 14 with a day value below 8. Week 14 with day 5
        // blinks and blocks the match; day 8 lets it through.
        if (week == 1 && transfersLeft < 8) {
            marketOpen = false;
            marketButton.startBlink(this, secondaryColorCodeHex);
        }else if (week == 14 && transfersLeft < 8) {
            marketOpen = false;
            marketButton.startBlink(this, secondaryColorCodeHex);
        }
        else {
            marketOpen = true;
            marketButton.stopBlink();
        }
        // Partido de copa
        if (inCupRound && isCupMatchReady()) {
            // Cup branch: inCupRound comes from the background load, and isCupMatchReady makes a
            // fresh check for an unplayed cup fixture.
            FixtureDatabase fixtureDb = new FixtureDatabase(this);
            fixture = fixtureDb.getFixtureForWeekAndTeam(week, userId);
            fixtureDb.close();
            String roundLabel;
            // Round labels follow the cup weeks: 2 is the first round, 4 the second, 8 the third,
            // 12 the fourth, 16 the quarter-final, 20 the semi-final, and any other week the
            // final.
            int roundWeek = week;
            if (roundWeek == 2) roundLabel = getResources()
                    .getString(R.string.endSeason_summary_round1);
            else if (roundWeek == 4) roundLabel = getResources()
                    .getString(R.string.endSeason_summary_round2);
            else if (roundWeek == 8) roundLabel = getResources()
                    .getString(R.string.endSeason_summary_round3);
            else if (roundWeek == 12) roundLabel = getResources()
                    .getString(R.string.endSeason_summary_round4);
            else if (roundWeek == 16) roundLabel = getResources()
                    .getString(R.string.endSeason_summary_qf);
            else if (roundWeek == 20) roundLabel = getResources()
                    .getString(R.string.endSeason_summary_sf);
            else roundLabel = getResources().getString(R.string.endSeason_summary_final);
            // Rival e identidad visual
            if (fixture.getId_home() == userId) {
                // When the user's club is at home, the rival is the away club, shown with its own
                // badge and colours.
                String awayName = teamDb.getName(fixture.getId_away());
                int awayBadge = teamDb.getBadge(fixture.getId_away());
                String awayPrimaryColor = teamDb.getColorPrincipal(fixture.getId_away());
                String awaySecondaryColor = teamDb.getColorSecondary(fixture.getId_away());
                if (awayBadge == 0) {
                    drawable = getResources().getDrawable(R.drawable.badge100_type0);
                    drawable.mutate().setColorFilter(Color.parseColor(awaySecondaryColor), PorterDuff.Mode.MULTIPLY);
                    rivalBadge.setImageDrawable(drawable);
                    rivalSecondColorCircle.setCircleColor(Color.parseColor(awayPrimaryColor));
                } else if (awayBadge == 1) {
                    drawable = getResources().getDrawable(R.drawable.badge100_type1);
                    drawable.mutate().setColorFilter(Color.parseColor(awayPrimaryColor), PorterDuff.Mode.MULTIPLY);
                    rivalBadge.setImageDrawable(drawable);
                    rivalSecondColorCircle.setCircleColor(Color.parseColor(awaySecondaryColor));
                } else if (awayBadge == 2) {
                    drawable = getResources().getDrawable(R.drawable.badge100_type2);
                    drawable.mutate().setColorFilter(Color.parseColor(awaySecondaryColor), PorterDuff.Mode.MULTIPLY);
                    rivalBadge.setImageDrawable(drawable);
                    rivalSecondColorCircle.setCircleColor(Color.parseColor(awayPrimaryColor));
                } else {
                    drawable = getResources().getDrawable(R.drawable.badge100_type3);
                    drawable.mutate().setColorFilter(Color.parseColor(awayPrimaryColor), PorterDuff.Mode.MULTIPLY);
                    rivalBadge.setImageDrawable(drawable);
                    rivalSecondColorCircle.setCircleColor(Color.parseColor(awaySecondaryColor));
                }
                // The home string is appended to the rival's name when the user plays at home; the
                // away string is used in the branch below.
                String matchupTitle = awayName + " (" + getResources()
                        .getString(R.string.home_2) + ")";
                rivalNameText.setText(matchupTitle);
            } else {// Visitante
                // When the user's club is away, the rival is the home club, drawn by the same
                // badge rules.
                String homeName = teamDb.getName(fixture.getId_home());
                int homeBadge = teamDb.getBadge(fixture.getId_home());
                String homePrimaryColor = teamDb.getColorPrincipal(fixture.getId_home());
                String homeSecondaryColor = teamDb.getColorSecondary(fixture.getId_home());
                if (homeBadge == 0) {
                    drawable = getResources().getDrawable(R.drawable.badge100_type0);
                    drawable.mutate().setColorFilter(Color.parseColor(homeSecondaryColor), PorterDuff.Mode.MULTIPLY);
                    rivalBadge.setImageDrawable(drawable);
                    rivalSecondColorCircle.setCircleColor(Color.parseColor(homePrimaryColor));
                } else if (homeBadge == 1) {
                    drawable = getResources().getDrawable(R.drawable.badge100_type1);
                    drawable.mutate().setColorFilter(Color.parseColor(homePrimaryColor), PorterDuff.Mode.MULTIPLY);
                    rivalBadge.setImageDrawable(drawable);
                    rivalSecondColorCircle.setCircleColor(Color.parseColor(homeSecondaryColor));
                } else if (homeBadge == 2) {
                    drawable = getResources().getDrawable(R.drawable.badge100_type2);
                    drawable.mutate().setColorFilter(Color.parseColor(homeSecondaryColor), PorterDuff.Mode.MULTIPLY);
                    rivalBadge.setImageDrawable(drawable);
                    rivalSecondColorCircle.setCircleColor(Color.parseColor(homePrimaryColor));
                } else {
                    drawable = getResources().getDrawable(R.drawable.badge100_type3);
                    drawable.mutate().setColorFilter(Color.parseColor(homePrimaryColor), PorterDuff.Mode.MULTIPLY);
                    rivalBadge.setImageDrawable(drawable);
                    rivalSecondColorCircle.setCircleColor(Color.parseColor(homeSecondaryColor));
                }
                String matchupTitle = homeName + " (" + getResources()
                        .getString(R.string.away_2) + ")";
                rivalNameText.setText(matchupTitle);
            }
            forLabel.setText(getResources().getString(R.string.For));
            divisionText.setVisibility(TextView.VISIBLE);
            vsText.setText("VS");
            rivalBadge.setVisibility(View.VISIBLE);
            // Cup header: the cup label plus the round name, with season and week in the text
            // below.
            String cupTitle = getResources().getString(R.string.Cup2) + roundLabel;
            String cupSubtitle = getResources().getString(R.string.Season2) + season + " "
                    + getResources().getString(R.string.Week2) + week;
            weekText.setText(cupSubtitle);
            divisionText.setText(cupTitle);
            // Uses 0 as the first setup argument with the match label; the end-of-season branch
            // uses the same value with another label.
            goToMatchButton.setup(0, primaryColor, secondaryColor,
                    getString(R.string.mainmenu_gotomatch),
                    ContextCompat.getDrawable(this, R.drawable.ball_darkprimary));
        }
        // Partido de liga
        else if (!inCupRound && week < 27) {
            // League branch: the user's match for this week comes from ResultDatabase.
            ResultDatabase resultDb = new ResultDatabase(this);
            fixture = resultDb.getResultForWeekAndTeam(week, userId);
            resultDb.close();
            // Rival e identidad visual
            if (fixture.getId_home() == userId) {
                String awayName = teamDb.getName(fixture.getId_away());
                int awayBadge = teamDb.getBadge(fixture.getId_away());
                String awayPrimaryColor = teamDb.getColorPrincipal(fixture.getId_away());
                String awaySecondaryColor = teamDb.getColorSecondary(fixture.getId_away());
                if (awayBadge == 0) {
                    drawable = getResources().getDrawable(R.drawable.badge100_type0);
                    drawable.mutate().setColorFilter(Color.parseColor(awaySecondaryColor), PorterDuff.Mode.MULTIPLY);
                    rivalBadge.setImageDrawable(drawable);
                    rivalSecondColorCircle.setCircleColor(Color.parseColor(awayPrimaryColor));
                } else if (awayBadge == 1) {
                    drawable = getResources().getDrawable(R.drawable.badge100_type1);
                    drawable.mutate().setColorFilter(Color.parseColor(awayPrimaryColor), PorterDuff.Mode.MULTIPLY);
                    rivalBadge.setImageDrawable(drawable);
                    rivalSecondColorCircle.setCircleColor(Color.parseColor(awaySecondaryColor));
                } else if (awayBadge == 2) {
                    drawable = getResources().getDrawable(R.drawable.badge100_type2);
                    drawable.mutate().setColorFilter(Color.parseColor(awaySecondaryColor), PorterDuff.Mode.MULTIPLY);
                    rivalBadge.setImageDrawable(drawable);
                    rivalSecondColorCircle.setCircleColor(Color.parseColor(awayPrimaryColor));
                } else {
                    drawable = getResources().getDrawable(R.drawable.badge100_type3);
                    drawable.mutate().setColorFilter(Color.parseColor(awayPrimaryColor), PorterDuff.Mode.MULTIPLY);
                    rivalBadge.setImageDrawable(drawable);
                    rivalSecondColorCircle.setCircleColor(Color.parseColor(awaySecondaryColor));
                }
                String matchupTitle = awayName + " (" + getResources()
                        .getString(R.string.home_2) + ")";
                rivalNameText.setText(matchupTitle);
            } else {
                String homeName = teamDb.getName(fixture.getId_home());
                int homeBadge = teamDb.getBadge(fixture.getId_home());
                String homePrimaryColor = teamDb.getColorPrincipal(fixture.getId_home());
                String homeSecondaryColor = teamDb.getColorSecondary(fixture.getId_home());
                if (homeBadge == 0) {
                    drawable = getResources().getDrawable(R.drawable.badge100_type0);
                    drawable.mutate().setColorFilter(Color.parseColor(homeSecondaryColor), PorterDuff.Mode.MULTIPLY);
                    rivalBadge.setImageDrawable(drawable);
                    rivalSecondColorCircle.setCircleColor(Color.parseColor(homePrimaryColor));
                } else if (homeBadge == 1) {
                    drawable = getResources().getDrawable(R.drawable.badge100_type1);
                    drawable.mutate().setColorFilter(Color.parseColor(homePrimaryColor), PorterDuff.Mode.MULTIPLY);
                    rivalBadge.setImageDrawable(drawable);
                    rivalSecondColorCircle.setCircleColor(Color.parseColor(homeSecondaryColor));
                } else if (homeBadge == 2) {
                    drawable = getResources().getDrawable(R.drawable.badge100_type2);
                    drawable.mutate().setColorFilter(Color.parseColor(homeSecondaryColor), PorterDuff.Mode.MULTIPLY);
                    rivalBadge.setImageDrawable(drawable);
                    rivalSecondColorCircle.setCircleColor(Color.parseColor(homePrimaryColor));
                } else {
                    drawable = getResources().getDrawable(R.drawable.badge100_type3);
                    drawable.mutate().setColorFilter(Color.parseColor(homePrimaryColor), PorterDuff.Mode.MULTIPLY);
                    rivalBadge.setImageDrawable(drawable);
                    rivalSecondColorCircle.setCircleColor(Color.parseColor(homeSecondaryColor));
                }
                String matchupTitle = homeName + " (" + getResources()
                        .getString(R.string.away_2) + ")";
                rivalNameText.setText(matchupTitle);
            }
            rivalSecondColorCircle.setVisibility(View.VISIBLE);
            forLabel.setText(getResources().getString(R.string.For));
            divisionText.setVisibility(TextView.VISIBLE);
            vsText.setText("VS");
            rivalBadge.setVisibility(View.VISIBLE);
            // The division label ends in the division number: division 3 ends in "3".
            String divisionLabel = getResources().getString(R.string.Division_a) + division;
            String leagueSubtitle = getResources().getString(R.string.Season2) + season + " "
                    + getResources().getString(R.string.Week2) + week;
            weekText.setText(leagueSubtitle);
            divisionText.setText(divisionLabel);
            goToMatchButton.setup(0, primaryColor, secondaryColor,
                    getString(R.string.mainmenu_gotomatch),
                    ContextCompat.getDrawable(this, R.drawable.ball_darkprimary));
        }
        // Fin de temporada
        else {
            // Reached when neither branch above applies, which includes every week from 27 on. The
            // rival widgets are hidden, and the button gets the finalize-season label.
            vsText.setText("");
            forLabel.setText("");
            rivalSecondColorCircle.setVisibility(View.INVISIBLE);
            rivalBadge.setVisibility(View.INVISIBLE);
            divisionText.setVisibility(View.INVISIBLE);
            rivalNameText.setText("");
            String seasonLabel = getResources().getString(R.string.Season2) + season + " "
                    + getResources().getString(R.string.Week2) + week;
            weekText.setText(seasonLabel);
            goToMatchButton.setup(0, primaryColor, secondaryColor,
                    getString(R.string.mainmenu_finalizeseason),
                    ContextCompat.getDrawable(this, R.drawable.ball_darkprimary));
        }
        // The rating button shows only from the second season on.
        if(season>1)
            voteButton.setVisibility(View.VISIBLE);
        else
            voteButton.setVisibility(View.INVISIBLE);
        // Marcadores del menu
        int topMins = playerHistoryDb.getTopAppearanceCount(userId);
        // Club leaders: the player with most appearances and the top scorer, each shown as the
        // name followed by the count.
        int topMinsPlayerId = playerHistoryDb.getTopAppearancePlayerId(userId);
        String formattedMins = playerDb.getPlayerName(topMinsPlayerId) + " ("
                + numberFormat1.format(topMins) + ")";
        appearancesText.setText(formattedMins);
        int topSeasonGoals = playerHistoryDb.getTopScorerGoals(userId);
        int topSeasonScorerId = playerHistoryDb.getTopScorerId(userId);
        String formattedTopSeasonScorer = playerDb.getPlayerName(topSeasonScorerId) + " ("
                + numberFormat1.format(topSeasonGoals) + ")";
        goalscorerText.setText(formattedTopSeasonScorer);
        // Last arrival: a player id of 0 or less shows "-"; otherwise the value appears in
        // millions with one decimal, so 12,500,000 shows "12.5M".
        int arrivalValue = transferHistoryDb.findLastIncomingValue(userId);
        int arrivalPlayerId = transferHistoryDb.findLastIncomingPlayerId(userId);
        if (arrivalPlayerId > 0) {
            String arrivalName = playerDb.getPlayerName(arrivalPlayerId) + " ("
                    + numberFormat2.format((double) arrivalValue / 1000000)
                    + "M)";
            arrivalText.setText(arrivalName);
        } else {
            arrivalText.setText("-");
        }
        int departureValue = transferHistoryDb.findLastOutgoingValue(userId);
        // Last departure follows the same rules as the arrival above.
        int departurePlayerId = transferHistoryDb.findLastOutgoingPlayerId(userId);
        if (departurePlayerId > 0) {
            String departureName = playerDb.getPlayerName(departurePlayerId) + " ("
                    + numberFormat2.format((double) departureValue / 1000000)
                    + "M)";
            departureText.setText(departureName);
        } else {
            departureText.setText("-");
        }
        // League-wide leaders across all clubs, with no userId filter.
        int globalTopScorerGoals = playerHistoryDb.getCareerTopScorerGoals();
        int globalTopScorerId = playerHistoryDb.getCareerTopScorerId();
        String globalTopScorerName = playerDb.getPlayerName(globalTopScorerId) + " ("
                + numberFormat1.format(globalTopScorerGoals) + ")";
        goalscorerWorldText.setText(globalTopScorerName);
        int globalTopSpenderId = transferHistoryDb.getTopTransferPlayerId();
        long globalTopSpenderValue = transferHistoryDb.getTopPlayerTransferTotal();
        // Whole millions here: 12,600,000 shows "13M".
        String globalTopSpenderName = playerDb.getPlayerName(globalTopSpenderId) + " ("
                + numberFormat1.format((double) globalTopSpenderValue / 1000000)
                + "M)";
        accumulatedText.setText(globalTopSpenderName);
        // Finds the club with the most transfers. The strict comparison keeps the first club
        // reached in HashMap order on a tie, and an empty map leaves 0, which shows "-".
        int topBuyingTeamId = 0;
        int topBuyingTeamCount = 0;
        HashMap<Integer, Integer> buyingTeams = transferHistoryDb.getTransferCountsByTeam();
        for (Map.Entry<Integer, Integer> entry : buyingTeams.entrySet()) {
            int teamId = entry.getKey();
            int transferCount = entry.getValue();

            if (transferCount > topBuyingTeamCount) {
                topBuyingTeamCount = transferCount;
                topBuyingTeamId = teamId;
            }
        }
        if (topBuyingTeamId != 0 && topBuyingTeamCount != 0) {
            String topBuyingTeamName = teamDb.getName(topBuyingTeamId) + " ("
                    + numberFormat1.format(topBuyingTeamCount) + ")";
            transfersMadeText.setText(topBuyingTeamName);
        } else {
            transfersMadeText.setText("-");
        }

        // Cierra BDs
        playerDb.close();
        playerHistoryDb.close();
        teamDb.close();
        transferHistoryDb.close();
    }

    // Muestra una advertencia si el lineup no es válido
    public void showLineupNotOkDialog() {
        // Has only a close button, and setCancelable(false) keeps it up until that button is
        // pressed.
        AlertDialog.Builder warningDialog = new AlertDialog.Builder(this);
        warningDialog.setTitle(getResources().getString(R.string.Alert));
        warningDialog
                .setMessage(getResources().getString(R.string.mainmenu_lineupnotok));
        warningDialog.setNegativeButton(
                getResources().getString(R.string.bt_close),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        warningDialog.setCancelable(false);
        warningDialog.create().show();
    }

    // Pide guardar la partida antes de abrir el centro de transferencias
    public void showTransferCentreDialog() {
        String title = getResources().getString(R.string.Transfercentre);
        AlertDialog.Builder saveDialog = new AlertDialog.Builder(this);
        saveDialog.setTitle(getResources().getString(R.string.Alert));
        // The transfer centre title is passed as the format argument of the message.
        saveDialog.setMessage(getResources().getString(R.string.savetransfercentre, title));
        saveDialog.setNegativeButton(getResources().getString(R.string.bt_close),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        saveDialog.setCancelable(false);
        saveDialog.setPositiveButton(getResources().getString(R.string.Yes),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Yes saves first and opens the marketplace when the save finishes; the
                        // close button only dismisses.
                        waitText.setText(getResources().getString(R.string.Waitwhilesaving));
                        new SaveAndOpenMarketTask(MainMenu.this).execute();
                    }
                });
        saveDialog.create().show();

    }

    // Muestra una advertencia si no hay contrato de patrocinio firmado
    public void showSponsorNotOkDialog() {
        // Same layout as the lineup warning, with the sponsor message.
        AlertDialog.Builder warningDialog = new AlertDialog.Builder(this);
        warningDialog.setTitle(getResources().getString(R.string.Alert));
        warningDialog
                .setMessage(getResources().getString(R.string.mainmenu_sponsonotok));
        warningDialog.setNegativeButton(
                getResources().getString(R.string.bt_close),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        warningDialog.setCancelable(false);
        warningDialog.create().show();
    }

    // Avisa que el mercado de transferencias no se completo y ofrece avanzarlo
    public void showTransferNotDoneDialog() {
        AlertDialog.Builder saveDialog = new AlertDialog.Builder(this);
        saveDialog.setTitle(getResources().getString(R.string.Info));
        saveDialog.setMessage(getResources().getString(
                R.string.mainmenu_transfernotdone));
        saveDialog.setNegativeButton(
                getResources().getString(R.string.No),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        saveDialog.setCancelable(false);
        saveDialog.setPositiveButton(getResources().getString(R.string.Yes),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Yes runs the remaining market days in AdvanceMarketTask; No leaves
                        // marketOpen false, so the match stays blocked.
                        new AdvanceMarketTask(MainMenu.this).execute();
                    }
                });
        saveDialog.create().show();
    }

    // Completa lista con equipos aleatorios hasta el tamano de la ronda de copa
    private ArrayList<Team> fillSquad(ArrayList<Team> allTeams) {
        System.out.println("*******\n\n**************\n)");
        // excessTeams is how far the field is short of the week's target: 13 clubs in week 9 gives
        // 3.
        int excessTeams = 0;
        TeamDatabase teamDb = new TeamDatabase(this);
        if (week == 3) excessTeams = 64 - allTeams.size();
        else if (week == 5) excessTeams = 32 - allTeams.size();
        else if (week == 9) excessTeams = 16 - allTeams.size();
        else if (week == 13) excessTeams = 8 - allTeams.size();
        else if (week == 17) excessTeams = 4 - allTeams.size();
        else if (week == 21) excessTeams = 2 - allTeams.size();
        // Each pass reloads and shuffles all clubs, takes the first one not flagged CPU, flags it
        // in memory and in the database, and adds it, so one club joins per pass.
        while (excessTeams>0) {
            ArrayList<Team> teams = teamDb.getAllTeams();
            Collections.shuffle(teams);
            for (int z = 0; z < teams.size(); z++) {
                if (!teams.get(z).isCPU) {
                    teams.get(z).isCPU = true;
                    allTeams.add(teams.get(z));
                    teamDb.setCpu(true, teams.get(z).getId());
                    excessTeams--;
                    break;
                }
            }
        }
        teamDb.close();
        return allTeams;
    }

    /**
     * A static nested class holding only a WeakReference, so a pending save does not keep a closed
     * activity in memory.
     */
    private static class SaveGameTask extends AsyncTask<Void, Void, Void> {
        // WeakReference para evitar memory leaks
        private WeakReference<MainMenu> activityReference;

        SaveGameTask(MainMenu activity) {
            activityReference = new WeakReference<>(activity);
        }

        @Override
        protected Void doInBackground(Void... params) {
            MainMenu activity = activityReference.get();
            // Skips the save when the activity has been collected or is finishing.
            if (activity == null || activity.isFinishing()) return null;
            try {
                // The steps run in this order on the background thread; only
                // loadContractsIfMissing declares IOException, and it runs last.
                activity.saveGameState();
                activity.savePlayers();
                activity.savePlayerRatings();
                activity.saveClubRecords();
                activity.saveStadiums();
                activity.saveCupFixtures();
                activity.saveLeagueFixtures();
                activity.saveTransferOffers();
                activity.saveStandings();
                activity.saveManagerStats();
                activity.saveFinances();
                activity.saveMatchResults();
                activity.saveCompetitionData();
                activity.loadContractsIfMissing();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            MainMenu activity = activityReference.get();
            if (activity == null || activity.isFinishing()) return;
            // Runs on the main thread before the save: shows the overlay and makes thirteen
            // buttons unclickable; clubButton is not touched.
            activity.progressLayout.setVisibility(LinearLayout.VISIBLE);
            activity.competitionsButton.setClickable(false);
            activity.tacticsButton.setClickable(false);
            activity.financesButton.setClickable(false);
            activity.statisticsButton.setClickable(false);
            activity.trainingButton.setClickable(false);
            activity.storeButton.setClickable(false);
            activity.saveButton.setClickable(false);
            activity.marketButton.setClickable(false);
            activity.goToMatchButton.setClickable(false);
            activity.achievementsButton.setClickable(false);
            activity.voteButton.setClickable(false);
            activity.exitButton.setClickable(false);
            activity.rankingsButton.setClickable(false);
            // Keeps onResume from reloading until onPostExecute clears the flag.
            activity.busy=true;
        }

        @Override
        protected void onPostExecute(Void result) {
            MainMenu activity = activityReference.get();
            if (activity == null || activity.isFinishing()) return;
            // Restores the same thirteen buttons and hides the overlay.
            activity.competitionsButton.setClickable(true);
            activity.tacticsButton.setClickable(true);
            activity.financesButton.setClickable(true);
            activity.statisticsButton.setClickable(true);
            activity.trainingButton.setClickable(true);
            activity.storeButton.setClickable(true);
            activity.saveButton.setClickable(true);
            activity.marketButton.setClickable(true);
            activity.goToMatchButton.setClickable(true);
            activity.achievementsButton.setClickable(true);
            activity.voteButton.setClickable(true);
            activity.exitButton.setClickable(true);
            activity.rankingsButton.setClickable(true);
            activity.progressLayout.setVisibility(LinearLayout.GONE);
            activity.busy=false;
        }
    }

    /**
     * Loads the season state in the background; refreshUi needs the flags set here.
     */
    private static class LoadSeasonTask extends AsyncTask<Void, Void, Void> {
        // WeakReference para evitar memory leaks
        private WeakReference<MainMenu> activityReference;

        LoadSeasonTask(MainMenu activity) {
            activityReference = new WeakReference<>(activity);
        }

        @Override
        protected Void doInBackground(Void... params) {
            MainMenu activity = activityReference.get();
            if (activity == null || activity.isFinishing()) return null;
            long startTime = System.nanoTime();
            try {
                // The order matters: cleanUpLineup runs before updateLineupStatus so the count
                // sees the cleaned lineup, and every flag is set before refreshUi runs in
                // onPostExecute.
                activity.cleanUpLineup();
                activity.updateSponsorStatus();
                activity.updateCupEligibility();
                activity.updateLineupStatus();
                activity.updateCupRequirement();
                activity.syncSaveData();
                System.out.println("DONE!");
            } finally {
                System.out.println();
            }
            long endTime = System.nanoTime();
            long duration = (endTime - startTime);
            System.out.println("------------");
            // Prints the elapsed time in units of 0.1 ms, as savePlayers does.
            System.out.println(duration / 100000);
            return null;
        }

        @Override
        protected void onPreExecute() {
            MainMenu activity = activityReference.get();
            if (activity == null || activity.isFinishing()) return;
            activity.progressLayout.setVisibility(LinearLayout.VISIBLE);
            activity.competitionsButton.setClickable(false);
            activity.tacticsButton.setClickable(false);
            activity.financesButton.setClickable(false);
            activity.statisticsButton.setClickable(false);
            activity.trainingButton.setClickable(false);
            activity.storeButton.setClickable(false);
            activity.saveButton.setClickable(false);
            activity.marketButton.setClickable(false);
            activity.goToMatchButton.setClickable(false);
            activity.achievementsButton.setClickable(false);
            activity.voteButton.setClickable(false);
            activity.exitButton.setClickable(false);
            activity.rankingsButton.setClickable(false);
            activity.busy=true;
            // Shows the loading text; onPostExecute puts the saving text back.
            activity.waitText.setText(activity.getResources().getString(R.string.Waitwhileloading));

        }

        @Override
        protected void onPostExecute(Void result) {
            MainMenu activity = activityReference.get();
            if (activity == null || activity.isFinishing()) return;
            // The screen is painted before the cup draw, and the draw itself runs on the main
            // thread.
            activity.refreshUi();
            if (activity.needsCupDraw) {
                activity.drawCupFixtures();
                System.out.println("DONE CUP!");
            }
            activity.competitionsButton.setClickable(true);
            activity.tacticsButton.setClickable(true);
            activity.financesButton.setClickable(true);
            activity.statisticsButton.setClickable(true);
            activity.trainingButton.setClickable(true);
            activity.storeButton.setClickable(true);
            activity.saveButton.setClickable(true);
            activity.marketButton.setClickable(true);
            activity.goToMatchButton.setClickable(true);
            activity.achievementsButton.setClickable(true);
            activity.voteButton.setClickable(true);
            activity.exitButton.setClickable(true);
            activity.rankingsButton.setClickable(true);
            activity.progressLayout.setVisibility(LinearLayout.GONE);
            activity.busy=false;
            activity.waitText.setText(activity.getResources().getString(R.string.Waitwhilesaving));

        }
    }

    /**
     * Runs the same save sequence as SaveGameTask, then opens the marketplace.
     */
    private static class SaveAndOpenMarketTask extends AsyncTask<Void, Void, Void> {
        // WeakReference para evitar memory leaks
        private WeakReference<MainMenu> activityReference;

        SaveAndOpenMarketTask(MainMenu activity) {
            activityReference = new WeakReference<>(activity);
        }

        @Override
        protected Void doInBackground(Void... params) {
            MainMenu activity = activityReference.get();
            if (activity == null || activity.isFinishing()) return null;
            try {
                activity.saveGameState();
                activity.savePlayers();
                activity.savePlayerRatings();
                activity.saveClubRecords();
                activity.saveStadiums();
                activity.saveCupFixtures();
                activity.saveLeagueFixtures();
                activity.saveTransferOffers();
                activity.saveStandings();
                activity.saveManagerStats();
                activity.saveFinances();
                activity.saveMatchResults();
                activity.saveCompetitionData();
                activity.loadContractsIfMissing();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            MainMenu activity = activityReference.get();
            if (activity == null || activity.isFinishing()) return;
            activity.progressLayout.setVisibility(LinearLayout.VISIBLE);
            activity.competitionsButton.setClickable(false);
            activity.tacticsButton.setClickable(false);
            activity.financesButton.setClickable(false);
            activity.statisticsButton.setClickable(false);
            activity.trainingButton.setClickable(false);
            activity.storeButton.setClickable(false);
            activity.saveButton.setClickable(false);
            activity.marketButton.setClickable(false);
            activity.goToMatchButton.setClickable(false);
            activity.achievementsButton.setClickable(false);
            activity.voteButton.setClickable(false);
            activity.exitButton.setClickable(false);
            activity.rankingsButton.setClickable(false);
            activity.busy=true;
        }

        @Override
        protected void onPostExecute(Void result) {
            MainMenu activity = activityReference.get();
            if (activity == null || activity.isFinishing()) return;
            activity.competitionsButton.setClickable(true);
            activity.tacticsButton.setClickable(true);
            activity.financesButton.setClickable(true);
            activity.statisticsButton.setClickable(true);
            activity.trainingButton.setClickable(true);
            activity.storeButton.setClickable(true);
            activity.saveButton.setClickable(true);
            activity.marketButton.setClickable(true);
            activity.goToMatchButton.setClickable(true);
            activity.achievementsButton.setClickable(true);
            activity.voteButton.setClickable(true);
            activity.exitButton.setClickable(true);
            activity.rankingsButton.setClickable(true);
            activity.progressLayout.setVisibility(LinearLayout.GONE);
            activity.busy=false;
            // Opens the marketplace only after the save, and only if the activity is still alive.
            activity.openMarketplace();
        }
    }

    /**
     * Plays out the remaining market days in the background.
     */
    private static class AdvanceMarketTask extends AsyncTask<Void, Void, Void> {
        // WeakReference para evitar memory leaks
        private WeakReference<MainMenu> activityReference;

        AdvanceMarketTask(MainMenu activity) {
            activityReference = new WeakReference<>(activity);
        }

        @Override
        protected Void doInBackground(Void... params) {
            MainMenu activity = activityReference.get();
            if (activity == null || activity.isFinishing()) return null;
            // Settles the offers already pending, then runs one generate-and-settle round per
            // missing day until the day value reaches 8; starting at 5 runs days 6, 7 and 8.
            activity.processWeekResults();
            while (activity.transfersLeft <= 7) {
                activity.transfersLeft = activity.transfersLeft + 1;
                activity.advanceTransferWeek();
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            MainMenu activity = activityReference.get();
            if (activity == null || activity.isFinishing()) return;
            activity.progressLayout.setVisibility(LinearLayout.VISIBLE);
            activity.competitionsButton.setClickable(false);
            activity.tacticsButton.setClickable(false);
            activity.financesButton.setClickable(false);
            activity.statisticsButton.setClickable(false);
            activity.trainingButton.setClickable(false);
            activity.storeButton.setClickable(false);
            activity.saveButton.setClickable(false);
            activity.marketButton.setClickable(false);
            activity.goToMatchButton.setClickable(false);
            activity.achievementsButton.setClickable(false);
            activity.voteButton.setClickable(false);
            activity.exitButton.setClickable(false);
            activity.rankingsButton.setClickable(false);
            activity.busy=true;
            activity.waitText.setText(activity.getResources().getString(R.string.mainmenu_advancingtransferMarket));

        }

        @Override
        protected void onPostExecute(Void result) {
            MainMenu activity = activityReference.get();
            if (activity == null || activity.isFinishing()) return;
            // Stores the final day value, so onResume and refreshUi later see the market as
            // finished; AsyncTask makes the background write to transfersLeft visible here.
            InfoDatabaseHelper infoDb = new InfoDatabaseHelper(activity);
            infoDb.updateDay(activity.transfersLeft);
            infoDb.close();
            // Sets marketOpen and stops the blink directly, without calling refreshUi.
            activity.marketOpen = true;
            activity.marketButton.stopBlink();
            activity.competitionsButton.setClickable(true);
            activity.tacticsButton.setClickable(true);
            activity.financesButton.setClickable(true);
            activity.statisticsButton.setClickable(true);
            activity.trainingButton.setClickable(true);
            activity.storeButton.setClickable(true);
            activity.saveButton.setClickable(true);
            activity.marketButton.setClickable(true);
            activity.goToMatchButton.setClickable(true);
            activity.achievementsButton.setClickable(true);
            activity.voteButton.setClickable(true);
            activity.exitButton.setClickable(true);
            activity.rankingsButton.setClickable(true);
            activity.progressLayout.setVisibility(LinearLayout.GONE);
            activity.busy=false;
        }
    }

    /**
     * Each line of the asset is one record of ten pipe-separated integers, read as ISO-8859-1; the
     * pipe is escaped because split takes a regular expression. A line with fewer fields throws
     * ArrayIndexOutOfBoundsException, and a field that is not a number throws
     * NumberFormatException.
     */
    private ArrayList<TeamStanding> loadSponsorContracts(Context context) throws IOException {
        ArrayList<TeamStanding> contracts = new ArrayList<>();
        BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open("contracts_sponsor_stadium.txt"), "ISO-8859-1"));
        String line;
        while ((line = reader.readLine()) != null) {
            String[] s = line.split("\\|");
            TeamStanding sponsor = new TeamStanding(
                    Integer.parseInt(s[0]), Integer.parseInt(s[1]), Integer.parseInt(s[2]), Integer.parseInt(s[3]), Integer.parseInt(s[4]),
                    Integer.parseInt(s[5]), Integer.parseInt(s[6]), Integer.parseInt(s[7]), Integer.parseInt(s[8]), Integer.parseInt(s[9]
            ));
            contracts.add(sponsor);
        }
        reader.close();
        return contracts;
    }

    /**
     * Same format as the sponsor file, with twenty-one fields per line.
     */
    private ArrayList<TvContract> loadTvContracts(Context context) throws IOException {
        ArrayList<TvContract> contracts = new ArrayList<>();
        BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open("contracts_tv.txt"), "ISO-8859-1"));
        String line;
        while ((line = reader.readLine()) != null) {
            String[] s = line.split("\\|");
            TvContract t = new TvContract(Integer.parseInt(s[0]), Integer.parseInt(s[1]),
                    Integer.parseInt(s[2]), Integer.parseInt(s[3]), Integer.parseInt(s[4]),
                    Integer.parseInt(s[5]), Integer.parseInt(s[6]), Integer.parseInt(s[7]),
                    Integer.parseInt(s[8]), Integer.parseInt(s[9]), Integer.parseInt(s[10]),
                    Integer.parseInt(s[11]), Integer.parseInt(s[12]), Integer.parseInt(s[13]),
                    Integer.parseInt(s[14]), Integer.parseInt(s[15]), Integer.parseInt(s[16]),
                    Integer.parseInt(s[17]), Integer.parseInt(s[18]), Integer.parseInt(s[19]), Integer.parseInt(s[20]));
            contracts.add(t);
        }
        reader.close();
        return contracts;
    }

    // Selecciona un jugador del club para ponerlo en venta
    private Player selectTransferTarget(final int teamId, HashMap<Integer, Integer> squadSizes,
                                                        HashMap<Integer, Double> teamValues,
                                                        HashMap<Integer, Integer> unassignedCounts,
                                                        HashMap<Integer, Integer> cfCounts,
                                                        HashMap<Integer, Integer> amCounts,
                                                        HashMap<Integer, Integer> cmCounts,
                                                        HashMap<Integer, Integer> fbCounts,
                                                        HashMap<Integer, Integer> wbCounts,
                                                        HashMap<Integer, Integer> dfCounts) {
        // Gives each player of the club a random score and returns the highest scorer, or null
        // when every score is 0.
        PlayerDatabase playerDb = new PlayerDatabase(this);
        final ArrayList<Player> players = playerDb.getPlayersByTeam(teamId);
        playerDb.close();
        // Sorts by salary, highest first.
        Collections.sort(players, new Comparator<Player>() {
            public int compare(Player a, Player b) {
                return b.getSalary() - a.getSalary();
            }
        });
        int playerIndex = -1;
        int j;
        double bestScore = 0;

        // A club with a negative value and fewer than 21 players weights each score by salary, so
        // expensive players tend to win; otherwise the score is purely random.
        if (teamValues.get(teamId) < 0 && squadSizes.get(teamId) < 21) {
            // The loop runs up to squadSizes, which must not exceed the size of the players list.
            for (j = 0; j < squadSizes.get(teamId); j++) {
                double newScore;
                // A player is eligible only when the club has enough others in the same role:
                // position 0 needs more than 2 unassigned; position 1 side 0 more than 2 in
                // cfCounts; position 1 side 1 more than 2 in amCounts; position 2 side 0 more than
                // 3; position 2 side 1 more than 1; position 3 side 0 more than 2; position 3 side
                // 1 more than 1. Every other player scores 0.
                if (players.get(j).getPositionIndex() == 0 && unassignedCounts.get(teamId) > 2) {

                    // Position 0 players get a 1.13 boost: salary 50,000 with a random value of
                    // 0.6 scores 33,900.
                    newScore = (Math.random() * 1.13) * players.get(j).getSalary();
                } else if (players.get(j).getPositionIndex() == 1 && players.get(j).getSide() == 0 && cfCounts.get(teamId) > 2) {
                    newScore = (Math.random()) * players.get(j).getSalary();
                } else if (players.get(j).getPositionIndex() == 1 && players.get(j).getSide() == 1 && amCounts.get(teamId) > 2) {
                    newScore = (Math.random()) * players.get(j).getSalary();
                } else if (players.get(j).getPositionIndex() == 2 && players.get(j).getSide() == 0 && cmCounts.get(teamId) > 3) {
                    newScore = (Math.random()) * players.get(j).getSalary();
                } else if (players.get(j).getPositionIndex() == 2 && players.get(j).getSide() == 1 && fbCounts.get(teamId) > 1) {
                    newScore = (Math.random()) * players.get(j).getSalary();
                } else if (players.get(j).getPositionIndex() == 3 && players.get(j).getSide() == 0 && wbCounts.get(teamId) > 2) {
                    newScore = (Math.random()) * players.get(j).getSalary();
                } else if (players.get(j).getPositionIndex() == 3 && players.get(j).getSide() == 1 && dfCounts.get(teamId) > 1) {
                    newScore = (Math.random()) * players.get(j).getSalary();
                } else {
                    newScore = 0;
                }
                // The strict comparison keeps the first of equal scores, and because bestScore
                // starts at 0, a score of 0 never selects.
                if (newScore > bestScore) {
                    playerIndex = j;
                    bestScore = newScore;
                }
            }
        } else {
            for (j = 0; j < squadSizes.get(teamId); j++) {
                double newScore;
                if (players.get(j).getPositionIndex() == 0 && unassignedCounts.get(teamId) > 2) {

                    newScore = Math.random() * 1.13;
                } else if (players.get(j).getPositionIndex() == 1 && players.get(j).getSide() == 0 && cfCounts.get(teamId) > 2) {
                    newScore = Math.random();
                } else if (players.get(j).getPositionIndex() == 1 && players.get(j).getSide() == 1 && amCounts.get(teamId) > 2) {
                    newScore = Math.random();
                } else if (players.get(j).getPositionIndex() == 2 && players.get(j).getSide() == 0 && cmCounts.get(teamId) > 3) {
                    newScore = Math.random();
                } else if (players.get(j).getPositionIndex() == 2 && players.get(j).getSide() == 1 && fbCounts.get(teamId) > 1) {
                    newScore = Math.random();
                } else if (players.get(j).getPositionIndex() == 3 && players.get(j).getSide() == 0 && wbCounts.get(teamId) > 2) {
                    newScore = Math.random();
                } else if (players.get(j).getPositionIndex() == 3 && players.get(j).getSide() == 1 && dfCounts.get(teamId) > 1) {
                    newScore = Math.random();
                } else {
                    newScore = 0;
                }
                if (newScore > bestScore) {
                    playerIndex = j;
                    bestScore = newScore;
                }
            }
        }
        if (playerIndex > -1)
            return players.get(playerIndex);
        return null;
    }

    // Busca la mejor oferta de otro club por cada jugador en venta y la registra
    @SuppressLint("UseSparseArrays")
    private void makeOffers(ArrayList<Player> candidates, ArrayList<Team> teams,
                                            HashMap<Integer, Double> teamValues,
                                            HashMap<Integer, Integer> squadSizes,
                                            HashMap<Integer, Integer> unassignedCounts,
                                            HashMap<Integer, Integer> cfCounts,
                                            HashMap<Integer, Integer> amCounts,
                                            HashMap<Integer, Integer> cmCounts,
                                            HashMap<Integer, Integer> fbCounts,
                                            HashMap<Integer, Integer> wbCounts,
                                            HashMap<Integer, Integer> dfCounts) {
        // For each listed player, narrows the bidding clubs through five filters, prices each
        // remaining club's bid, keeps bids at or above the asking price, then records the single
        // highest. teamsToEliminate and teamsToDelete swap roles at each stage: one holds the
        // clubs entering a stage, the other collects those that come out of it. Whenever a stage
        // lets no club through, all of its input clubs go on.
        TransferCentreDbHelper transferCentreDb = new TransferCentreDbHelper(this);
        ArrayList<Integer> possibleOffers = new ArrayList<>();
        ArrayList<Team> intermidiate = new ArrayList<>();
        PlayerDatabase playerDb = new PlayerDatabase(this);
        // Average overall per club, used to compare the player with each bidder.
        HashMap<Integer, Integer> overalls = playerDb.getAverageOverallByTeam();
        playerDb.close();
        // Por cada jugador enviar oferta
        for (int i = 0; i < candidates.size(); i++) {
            Player player = candidates.get(i);
            // A fresh copy of the clubs for each player, so filtering one player's bidders does
            // not affect the next player.
            ArrayList<Team> teamsToEliminate = new ArrayList<>(teams);
            ArrayList<Team> teamsToDelete = new ArrayList<>();
            HashMap<Integer, Integer> teamsOffers = new HashMap<>();
            // player.getId() is compared with team ids here, as it is used to key teamValues in
            // computeAskingPrice. The matching club lends its rank to userTeamOverall and is
            // removed from the bidders; when no club matches, the rank stays 1.
            int userTeamOverall = 1;
            for (int y = 0; y < teamsToEliminate.size(); y++) {
                if (teamsToEliminate.get(y).getId() == player.getId()) {
                    userTeamOverall = teamsToEliminate.get(y).getRank();
                    teamsToEliminate.remove(y);
                    break;
                }
            }
            // Calcula la oferta requerida para obtener el jugador
            int askingPrice = computeAskingPrice(player, teamValues, squadSizes);
            // The refusal stage runs only when the asking price is at least the market value;
            // otherwise no club is added, and the fallback lets every club through.
            if (askingPrice >= player.getMarketValue()) {
                for (int j = 0; j < teamsToEliminate.size(); j++) {
                    if (teamsToEliminate.get(j).getId() != player.getId()) {
                        // chanceAsk is the markup over market value, and a club refuses with a
                        // probability that rises with it. Market 10,000,000 and asking 13,000,000
                        // give 0.3, so the chance is 0.5 * 0.3 + 0.15 = 0.30; a markup of 2.5
                        // gives 0.87.
                        double chanceAsk = askingPrice / (double) player.getMarketValue() - 1;
                        double rand = Math.random();
                        boolean refuse = false;
                        if (chanceAsk < 0.1) {
                            if (rand < (chanceAsk * 2)) {
                                refuse = true;
                            }
                        } else if (chanceAsk < 0.7) {
                            if (rand < (0.5 * chanceAsk + 0.15)) {
                                refuse = true;
                            }
                        } else if (chanceAsk < 1.3) {
                            if (rand < (0.3 * chanceAsk + 0.29)) {
                                refuse = true;
                            }
                        } else if (chanceAsk < 2) {
                            if (rand < (0.2 * chanceAsk + 0.42)) {
                                refuse = true;
                            }
                        } else if (chanceAsk > 0.2) {
                            if (rand < (0.1 * chanceAsk + 0.62)) {
                                refuse = true;
                            }
                        }
                        // Clubs that do not refuse go on to the budget stage.
                        if (!refuse)
                            teamsToDelete.add(teamsToEliminate.get(j));
                    } else
                        userTeamOverall = teamsToEliminate.get(j).getRank();

                }
            }
            // Si ningun club pasa el filtro se conservan todos
            if (teamsToDelete.size() > 0) {
                // From here teamsToDelete holds the clubs entering the budget stage, and the clubs
                // that pass are collected in teamsToEliminate.
                teamsToEliminate.clear();
            } else {
                teamsToDelete.addAll(teamsToEliminate);
                teamsToEliminate.clear();
            }
            // Filtra los clubes segun su presupuesto
            for (int k = 0; k < teamsToDelete.size(); k++) {
                // teamsOffers stores, per club, player.calculateAdjustedSalary for the selling
                // club's rank and this bidder's rank.
                teamsOffers.put(teamsToDelete.get(k).getId(), player.calculateAdjustedSalary(userTeamOverall, teamsToDelete.get(k).getRank()));
                double chanceAsk = teamValues.get(teamsToDelete.get(k).getId()) - teamsOffers.get(teamsToDelete.get(k).getId());
                // The two budgets are cash plus 26 or 52 times the club value minus that salary,
                // less the asking price. Cash 20,000,000, a margin of 100,000 and asking
                // 15,000,000 give 7,600,000 and 10,200,000.
                double budgetMakeOfferToDelete = teamsToDelete.get(k).getCash() + chanceAsk * 26 - askingPrice;
                double budgetGoTransferToDelete = teamsToDelete.get(k).getCash() + chanceAsk * 52 - askingPrice;
                double diceGoTransferTest = Math.random();
                // A club drops out when any of four cases holds. (1) The short budget is under the
                // market value and the long budget is negative. (2) The short budget is above
                // minus the market value, the long one is negative, and a 75% roll hits. (3) The
                // short budget is positive, the long one negative, and a 50% roll hits. (4) The
                // short budget is under the market value, the long one positive, and a 50% roll
                // hits. In the example above with market value 10,000,000, only case 4 applies, so
                // the club goes on half the time.
                if (!((budgetMakeOfferToDelete < player.getMarketValue() && budgetGoTransferToDelete < 0) || (budgetMakeOfferToDelete > -player.getMarketValue() && budgetGoTransferToDelete < 0 && diceGoTransferTest < 0.75) || (budgetMakeOfferToDelete > 0 && budgetGoTransferToDelete < 0 && diceGoTransferTest < 0.5) || (budgetMakeOfferToDelete < player.getMarketValue() && budgetGoTransferToDelete > 0 && diceGoTransferTest < 0.5)))
                    teamsToEliminate.add(teamsToDelete.get(k));
            }
            // Si ningun club pasa el filtro se conservan todos
            if (teamsToEliminate.size() > 0) {
                teamsToDelete.clear();
            } else {
                teamsToEliminate.addAll(teamsToDelete);
                teamsToDelete.clear();
            }

            // Filtra los clubes segun el tamano de plantilla y la necesidad en la posicion
            for (int z = 0; z < teamsToEliminate.size(); z++) {
                // chance2 and chance3 are drawn per club. In this stage keep = true takes the club
                // out; only clubs left with keep false are added to teamsToDelete and go on.
                double chance2 = Math.random();
                double chance3 = Math.random();
                int teamPlayers = squadSizes.get(teamsToEliminate.get(z).getId());
                // The user's club is never added here, so it cannot pass this stage.
                if (teamsToEliminate.get(z).getId() != (userId)) {
                    boolean keep = false;
                    double juniorKeepChance = 0;
                    // Larger squads are more likely to be taken out: 21 players 18%, 22 35%, 23
                    // 45%, 24 55%, 25 80%, and more than 25 always. Squads of 20 or fewer are
                    // never taken out on size alone.
                    if (teamPlayers == 21)
                        juniorKeepChance = 0.18;
                    if (teamPlayers == 22)
                        juniorKeepChance = 0.35;
                    if (teamPlayers == 23)
                        juniorKeepChance = 0.45;
                    if (teamPlayers == 24)
                        juniorKeepChance = 0.55;
                    if (teamPlayers == 25)
                        juniorKeepChance = 0.80;
                    if (teamPlayers > 25)
                        juniorKeepChance = 1;

                    if (chance2 < juniorKeepChance)
                        keep = true;

                    // A club is also taken out when it already has plenty in the player's role.
                    // Position 0 needs more than 2 unassigned. cfCounts needs more than 5, or
                    // exactly 5 half the time. The other roles use the same rules plus a 30%
                    // chance at exactly 4, so a club with cmCounts of 4 is taken out when chance3
                    // falls below 0.3.
                    if (player.getPositionIndex() == 0) {
                        if (unassignedCounts.get(teamsToEliminate.get(z).getId()) > 2)
                            keep = true;
                    } else if (player.getPositionIndex() == 1 && player.getSide() == 0) {
                        if (cfCounts.get(teamsToEliminate.get(z).getId()) > 5)
                            keep = true;
                        if (cfCounts.get(teamsToEliminate.get(z).getId()) == 5 && chance3 < 0.5)
                            keep = true;
                    } else if (player.getPositionIndex() == 1 && player.getSide() == 1) {
                        if (amCounts.get(teamsToEliminate.get(z).getId()) > 5)
                            keep = true;
                        if (amCounts.get(teamsToEliminate.get(z).getId()) == 5 && chance3 < 0.5)
                            keep = true;
                        if (amCounts.get(teamsToEliminate.get(z).getId()) == 4 && chance3 < 0.3)
                            keep = true;
                    } else if (player.getPositionIndex() == 2 && player.getSide() == 0) {
                        if (cmCounts.get(teamsToEliminate.get(z).getId()) > 5)
                            keep = true;
                        if (cmCounts.get(teamsToEliminate.get(z).getId()) == 5 && chance3 < 0.5)
                            keep = true;
                        if (cmCounts.get(teamsToEliminate.get(z).getId()) == 4 && chance3 < 0.3)
                            keep = true;
                    } else if (player.getPositionIndex() == 2 && player.getSide() == 1) {
                        if (fbCounts.get(teamsToEliminate.get(z).getId()) > 5)
                            keep = true;
                        if (fbCounts.get(teamsToEliminate.get(z).getId()) == 5 && chance3 < 0.5)
                            keep = true;
                        if (fbCounts.get(teamsToEliminate.get(z).getId()) == 4 && chance3 < 0.3)
                            keep = true;
                    } else if (player.getPositionIndex() == 3 && player.getSide() == 0) {
                        if (wbCounts.get(teamsToEliminate.get(z).getId()) > 5)
                            keep = true;
                        if (wbCounts.get(teamsToEliminate.get(z).getId()) == 5 && chance3 < 0.5)
                            keep = true;
                        if (wbCounts.get(teamsToEliminate.get(z).getId()) == 4 && chance3 < 0.3)
                            keep = true;
                    } else {
                        if (dfCounts.get(teamsToEliminate.get(z).getId()) > 5)
                            keep = true;
                        if (dfCounts.get(teamsToEliminate.get(z).getId()) == 5 && chance3 < 0.5)
                            keep = true;
                        if (dfCounts.get(teamsToEliminate.get(z).getId()) == 4 && chance3 < 0.3)
                            keep = true;
                    }

                    if (!keep)
                        teamsToDelete.add(teamsToEliminate.get(z));
                }
            }
            // Si ningun club pasa el filtro se conservan todos
            if (teamsToDelete.size() > 0) {
                // From here teamsToDelete holds the clubs entering the star stages.
                teamsToEliminate.clear();
            } else {
                teamsToDelete.addAll(teamsToEliminate);
                teamsToEliminate.clear();
            }
            // Filtra los clubes segun su nivel y las estrellas del jugador
            if (player.getStars() > 3) {
                double diceFromMedium = Math.random();

                for (int x = 0; x < teamsToDelete.size(); x++) {
                    boolean keep = false;
                    // A 5-star player loses division 5 bidders 90% of the time, division 4 80% and
                    // division 3 50%; clubs in other divisions always stay.
                    if (player.getStars() == 5) {
                        if (teamsToDelete.get(x).getDivision() == 5) {
                            if (diceFromMedium < 0.90) keep = true;
                        } else if (teamsToDelete.get(x).getDivision() == 4) {
                            if (diceFromMedium < 0.80) keep = true;
                        } else if (teamsToDelete.get(x).getDivision() == 3) {
                            if (diceFromMedium < 0.50) keep = true;
                        }

                    } else if (player.getStars() == 4.5) {
                        if (teamsToDelete.get(x).getDivision() == 5) {
                            if (diceFromMedium < 0.80) keep = true;
                        } else if (teamsToDelete.get(x).getDivision() == 4) {
                            if (diceFromMedium < 0.60) keep = true;
                        } else if (teamsToDelete.get(x).getDivision() == 3) {
                            if (diceFromMedium < 0.30) keep = true;
                        }
                    } else if (player.getStars() == 4) {
                        if (teamsToDelete.get(x).getDivision() == 5) {
                            if (diceFromMedium < 0.65) keep = true;
                        } else if (teamsToDelete.get(x).getDivision() == 4) {
                            if (diceFromMedium < 0.50) keep = true;
                        } else if (teamsToDelete.get(x).getDivision() == 3) {
                            if (diceFromMedium < 0.15) keep = true;
                        }
                    } else if (player.getStars() == 3.5) {
                        if (teamsToDelete.get(x).getDivision() == 5) {
                            if (diceFromMedium < 0.45) keep = true;
                        } else if (teamsToDelete.get(x).getDivision() == 4) {
                            if (diceFromMedium < 0.2) keep = true;
                        }
                    }
                    if (!keep) {
                        teamsToEliminate.add(teamsToDelete.get(x));
                    }
                }
            }

            // Si ningun club pasa el filtro se conservan todos
            if (teamsToEliminate.size() > 0) {
                teamsToDelete.clear();
            } else {
                teamsToEliminate.addAll(teamsToDelete);
                teamsToDelete.clear();
            }
            // Filtra los clubes segun su nivel y las estrellas del jugador
            double diceToTop = Math.random();
            // Same scheme for players of 3 stars or fewer, with one diceToTop per player; for more
            // stars no condition matches, so every club stays.
            for (int x = 0; x < teamsToEliminate.size(); x++) {
                boolean keep = false;
                // A 1-star player always loses division 1 bidders, loses division 2 90% of the
                // time and division 3 50%.
                if (player.getStars() == 1) {
                    if (teamsToEliminate.get(x).getDivision() == 1) {
                        keep = true;
                    } else if (teamsToEliminate.get(x).getDivision() == 2) {
                        if (diceToTop < 0.90) keep = true;
                    } else if (teamsToEliminate.get(x).getDivision() == 3) {
                        if (diceToTop < 0.50) keep = true;
                    }

                } else if (player.getStars() == 1.5) {
                    if (teamsToEliminate.get(x).getDivision() == 1) {
                        if (diceToTop < 0.95) keep = true;
                    } else if (teamsToEliminate.get(x).getDivision() == 2) {
                        if (diceToTop < 0.85) keep = true;
                    } else if (teamsToEliminate.get(x).getDivision() == 3) {
                        if (diceToTop < 0.30) keep = true;
                    }
                } else if (player.getStars() == 2) {
                    if (teamsToEliminate.get(x).getDivision() == 1) {
                        if (diceToTop < 0.90) keep = true;
                    } else if (teamsToEliminate.get(x).getDivision() == 2) {
                        if (diceToTop < 0.75) keep = true;
                    }
                } else if (player.getStars() == 2.5) {
                    if (teamsToEliminate.get(x).getDivision() == 1) {
                        if (diceToTop < 0.85) keep = true;
                    } else if (teamsToEliminate.get(x).getDivision() == 2) {
                        if (diceToTop < 0.55) keep = true;
                    }
                } else if (player.getStars() == 3) {
                    if (teamsToEliminate.get(x).getDivision() == 1) {
                        if (diceToTop < 0.60) keep = true;
                    } else if (teamsToEliminate.get(x).getDivision() == 2) {
                        if (diceToTop < 0.3) keep = true;
                    }
                }
                if (!keep)
                    teamsToDelete.add(teamsToEliminate.get(x));
            }
            // Si ningun club pasa el filtro se conservan todos
            if (teamsToDelete.size() > 0) {
                // teamsToDelete now holds the final bidders.
                teamsToEliminate.clear();
            } else {
                teamsToDelete.addAll(teamsToEliminate);
                teamsToEliminate.clear();
            }

            for (int z = 0; z < teamsToDelete.size(); z++) {
                int newOffer;
                // dice is uniform on [0, 0.2) and adds noise to each bid.
                double dice = Math.random() / 5;
                // chance2 scales the club's value margin over 26 periods by 50,000,000: a margin
                // of 100,000 gives 0.052, so bonusNegativeImpact is 1.3. test is the player's
                // overall over the club average, so 70 against 70 gives 1.0.
                double chance2 = (teamValues.get(teamsToDelete.get(z).getId()) - teamsOffers.get(teamsToDelete.get(z).getId())) * 26 / 50000000;
                double test = (player.getOverallScore() / (double) overalls.get(teamsToDelete.get(z).getId()));
                double bonusNegativeImpact = 0;
                if (chance2 < -0.12) bonusNegativeImpact = 0;
                else if (chance2 >= -0.12 && chance2 < -0.05) bonusNegativeImpact = 0.4;
                else if (chance2 >= -0.05 && chance2 < 0) bonusNegativeImpact = 0.5;
                else if (chance2 >= 0 && chance2 < 0.03) bonusNegativeImpact = 0.8;
                else if (chance2 >= 0.03 && chance2 < 0.06) bonusNegativeImpact = 1.3;
                else if (chance2 >= 0.06 && chance2 < 0.1) bonusNegativeImpact = 1.3;
                else if (chance2 >= 0.1 && chance2 < 0.15) bonusNegativeImpact = 1.15;
                else if (chance2 >= 0.15 && chance2 < 0.25) bonusNegativeImpact = 1.15;
                else if (chance2 >= 0.25 && chance2 < 0.35) bonusNegativeImpact = 1.1;
                else if (chance2 >= 0.35 && chance2 < 0.5) bonusNegativeImpact = 1.03;
                else if (chance2 >= 0.5) bonusNegativeImpact = 1;

                double bonusNegativeImpact2 = 1.1;
                // For test 1.0 the factor is 1.35, plus 1.0 / 4.5 = 0.222, which gives 1.572.
                if (test < 0.60) bonusNegativeImpact2 = 0.4;
                else if (test >= 0.60 && test < 0.80) bonusNegativeImpact2 = 0.6;
                else if (test >= 0.8 && test < 0.9) bonusNegativeImpact2 = 0.75;
                else if (test >= 0.9 && test < 0.93) bonusNegativeImpact2 = 0.85;
                else if (test >= 0.93 && test < 0.96) bonusNegativeImpact2 = 1;
                else if (test >= 0.96 && test < 1) bonusNegativeImpact2 = 1.1;
                else if (test >= 1 && test < 1.05) bonusNegativeImpact2 = 1.35;
                else if (test >= 1.05 && test < 1.08) bonusNegativeImpact2 = 1.15;
                else if (test >= 1.08 && test < 1.1) bonusNegativeImpact2 = 1;
                else if (test >= 1.1 && test < 1.2) bonusNegativeImpact2 = 0.9;
                else if (test >= 1.2) bonusNegativeImpact2 = 0.85;
                else bonusNegativeImpact2 = 0;
                bonusNegativeImpact2 += test / 4.5;
                // With those factors, result = 1.3 * 1.572 * 0.9 - 0.1 + dice, which is 1.74 plus
                // dice; dice 0.1 gives about 1.84.
                double result = ((bonusNegativeImpact * bonusNegativeImpact2) * 0.9) - 0.1 + dice;

                // Stars add on top: 4 adds 0.2, 4.5 adds 0.35 and 5 adds 0.45.
                if (player.getStars() == 4) result += 0.2;
                else if (player.getStars() == 4.5) result += 0.35;
                else if (player.getStars() == 5) result += 0.45;
                // Ajuste segun el tamano de plantilla del club
                if (squadSizes.get(teamsToDelete.get(z).getId()) < 19) result *= 1.05;
                // Squad size adjusts the multiplier: under 19 by 1.05, 19 by 1.02, 24 by 0.95, 25
                // by 0.85; 26 or more sets it to 0, so the bid is 0.
                if (squadSizes.get(teamsToDelete.get(z).getId()) == 19) result *= 1.02;
                if (squadSizes.get(teamsToDelete.get(z).getId()) == 24) result *= 0.95;
                if (squadSizes.get(teamsToDelete.get(z).getId()) == 25) result *= 0.85;
                if (squadSizes.get(teamsToDelete.get(z).getId()) >= 26) result = 0;
                // Bonus para clubes con mucho dinero y plantilla corta
                if (teamsToDelete.get(z).getCash() > 180000000 && squadSizes.get(teamsToDelete.get(z).getId()) < 21 && bonusNegativeImpact2 > 1.025)
                    result += 0.35;
                // When asking exceeds market value, the midpoint is scaled by market over asking.
                // Market 10,000,000, asking 12,000,000 and result 1.84 give 11,000,000 * 0.8333 *
                // 1.84, which rounds to 16,866,667.
                if (askingPrice > player.getMarketValue()) {
                    newOffer = (int) Math.round((((player.getMarketValue() + askingPrice) / (double) 2) * (player.getMarketValue() / (double) askingPrice)) * result);
                } else
                    newOffer = (int) Math.round(((player.getMarketValue() + askingPrice) / (double) 2) * result);
                // A bid above 82% of cash is replaced by 80% of cash times 1 + dice, which lands
                // between 80% and 96%: cash 15,000,000 with dice 0.1 gives 13,200,000.
                if (newOffer > teamsToDelete.get(z).getCash() * 0.82)
                    newOffer = (int) Math.round(teamsToDelete.get(z).getCash() * 0.8 * (dice + 1));
                // newOffer / 1000 is integer division, so the remainder is dropped before the
                // round and the bid ends on a whole thousand: 16,866,667 becomes 16,866,000.
                newOffer = Math.round(newOffer / 1000) * 1000;
                // Bids below the asking price are dropped. possibleOffers and intermidiate are
                // parallel lists that hold the bid and its club at the same index.
                if (newOffer >= askingPrice) {
                    possibleOffers.add(newOffer);
                    intermidiate.add(teamsToDelete.get(z));
                }
            }

            if (possibleOffers.size() > 0 && (possibleOffers.size() == intermidiate.size())) {
                if (possibleOffers.size() > 5) {
                    // While more than five bids remain, the index that draws the highest random
                    // number is removed, which drops one bid at random each time.
                    while (possibleOffers.size() > 5) {
                        double highestChance = 0;
                        int highestIndex = 0;
                        for (int y = 0; y < possibleOffers.size(); y++) {
                            double dice = Math.random();
                            if (dice > highestChance) {
                                highestChance = dice;
                                highestIndex = y;
                            }
                        }
                        possibleOffers.remove(highestIndex);
                        intermidiate.remove(highestIndex);
                    }
                }

                // The highest bid wins, and a tie keeps the earlier index.
                if (possibleOffers.size() > 1) {
                    int highestOffer = possibleOffers.get(0);
                    Team teamToUse = intermidiate.get(0);
                    for (int b = 0; b < possibleOffers.size(); b++) {
                        if (possibleOffers.get(b) > highestOffer) {
                            highestOffer = possibleOffers.get(b);
                            teamToUse = intermidiate.get(b);
                        }
                    }
                    possibleOffers.clear();
                    intermidiate.clear();
                    possibleOffers.add(highestOffer);
                    intermidiate.add(teamToUse);
                }
                // offerOverall is computed for the winning club and stored with the offer.
                int offerOverall = player.calculateAdjustedSalary(userTeamOverall, intermidiate.get(0).getRank());
                if (possibleOffers.get(0) >= askingPrice) {
                    // isWillingToSign decides the fifth argument of insertTransfer: 1 when the
                    // player refuses the club, 0 when he accepts.
                    boolean willingToSign = isWillingToSign(player, intermidiate.get(0));
                    if (!willingToSign) {
                        transferCentreDb.insertTransfer(player.getSquadNumber(), intermidiate.get(0).getId(), possibleOffers.get(0),
                                player.getId(), 1, askingPrice,
                                offerOverall);
                    } else {
                        transferCentreDb.insertTransfer(player.getSquadNumber(), intermidiate.get(0).getId(), possibleOffers.get(0),
                                player.getId(), 0, askingPrice,
                                offerOverall);
                    }
                }
                // The winning club's cash is reduced by the bid at once, both in memory and in the
                // database; processWeekResults later adds getBuyerTotals back before charging the
                // accepted buyers.
                intermidiate.get(0).setCash(intermidiate.get(0).getCash() - possibleOffers.get(0));
                TeamDatabase teamDb = new TeamDatabase(this);
                teamDb.setCash(intermidiate.get(0).getCash(), intermidiate.get(0).getId());
                teamDb.close();
                // The two lists live outside the loop and are emptied here, so each player starts
                // with no bids.
                possibleOffers.clear();
                intermidiate.clear();
            }
        }
        transferCentreDb.close();
    }

    // Calcula el precio pedido por el jugador segun la situacion economica y la plantilla del club
    private int computeAskingPrice(Player player, HashMap<Integer, Double> teamValues, HashMap<Integer, Integer> squadSizes) {
        // askingFactor multiplies the market value. It starts at 1 and depends on the value stored
        // under player.getId() in teamValues and on the squad size stored under the same key.
        double askingFactor = 1;

        // noise is uniform on [-0.05, 0.05).
        double noise = (Math.random() / 10) - 0.05;

        // The branches, in order: value plus salary below 0; value plus salary above 0 with value
        // below 0; value between 5,000,000 and 10,000,000; value above 10,000,000. Anything else,
        // such as a value from 0 to 5,000,000, keeps 1 except for a 15% chance of 1 + noise.
        if ((teamValues.get(player.getId()) + player.getSalary()) < 0) {
            if (squadSizes.get(player.getId()) <= 19)
                askingFactor = 1.18 + noise;
            else if (squadSizes.get(player.getId()) == 20)
                askingFactor = 1.12 + noise;
            else if (squadSizes.get(player.getId()) == 24)
                askingFactor = 0.95 + noise;
            else if (squadSizes.get(player.getId()) > 24)
                askingFactor = 0.9 + noise;
            else {
                if (Math.random() > 0.9)
                    askingFactor = 1 + noise;
            }
        } else if (((teamValues.get(player.getId()) + player.getSalary()) > 0) && (teamValues.get(player.getId()) < 0)) {
            if (squadSizes.get(player.getId()) <= 19)
                askingFactor = 0.8 + noise;
            else if (squadSizes.get(player.getId()) == 20)
                askingFactor = 0.85 + noise;
            else if (squadSizes.get(player.getId()) == 21)
                askingFactor = 0.9 + noise;
            else if (squadSizes.get(player.getId()) >= 24) {
                askingFactor = 1;
                if (Math.random() > 0.9)
                    askingFactor = 1 + noise;
            } else
                askingFactor = 0.94 + noise;
        } else if (teamValues.get(player.getId()) > 5000000 && teamValues.get(player.getId()) < 10000000) {
            // A value of 7,000,000 with 21 players asks 1.50 + noise.
            if (squadSizes.get(player.getId()) <= 19)
                askingFactor = 1.38 + noise;
            else if (squadSizes.get(player.getId()) == 20)
                askingFactor = 1.45 + noise;
            else if (squadSizes.get(player.getId()) == 21)
                askingFactor = 1.50 + noise;
            else if (squadSizes.get(player.getId()) == 22)
                askingFactor = 1.55 + noise;
            else
                askingFactor = 1.6 + noise;
        } else if (teamValues.get(player.getId()) > 10000000) {
            // Above 10,000,000 the factor is 1.86 unless the squad has 22 or fewer players.
            askingFactor = 1.86 + noise;
            if (squadSizes.get(player.getId()) <= 19)
                askingFactor = 1.45 + noise;
            else if (squadSizes.get(player.getId()) == 20)
                askingFactor = 1.55 + noise;
            else if (squadSizes.get(player.getId()) == 21)
                askingFactor = 1.65 + noise;
            else if (squadSizes.get(player.getId()) == 22)
                askingFactor = 1.75 + noise;
        } else {
            if (Math.random() < 0.15) {
                askingFactor = 1 + noise;
            }
        }
        // Factors within 0.025 of 1 are set to exactly 1, so small noise around 1 disappears.
        if (askingFactor < 1.025 && askingFactor > 0.975)
            askingFactor = 1;
        // After that snap, 4-star players add 0.1 and players above 4 stars add 0.22.
        if (player.getStars() == 4)
            askingFactor += 0.1;
        else if (player.getStars() > 4)
            askingFactor += 0.22;
        // Rounds to the nearest thousand: market 8,333,333 at factor 1.18 gives 9,833,332.94, then
        // 9,833, then 9,833,000.
        int askingPrice = (int) Math.round(((player.getMarketValue() * askingFactor) / 1000)) * 1000;

        return askingPrice;
    }

    // Calcula si el jugador acepta la oferta segun sus estrellas y el overall del club
    private boolean isWillingToSign(Player player, Team club) {
        // A player accepts unless a single roll falls under a refusal chance set by his stars and
        // the club's rank. Higher-ranked clubs get higher chances, and star values not listed,
        // such as 1 or 1.5, always accept. A 4-star player facing a club ranked 55 refuses half
        // the time.
        double diceTransfer = Math.random();
        boolean willingToSign;
        willingToSign = true;

        if (player.getStars() == 2) {
            if (club.getRank() > 65) {
                if (diceTransfer < 0.1) {
                    willingToSign = false;
                }
            }
        } else if (player.getStars() == 2.5) {
            if (club.getRank() > 60) {
                if (diceTransfer < 0.15) {
                    willingToSign = false;
                }
            } else if (club.getRank() > 55) {
                if (diceTransfer < 0.1) {
                    willingToSign = false;
                }
            }
        } else if (player.getStars() == 3) {
            if (club.getRank() > 60) {
                if (diceTransfer < 0.25) {
                    willingToSign = false;
                }
            } else if (club.getRank() > 55) {
                if (diceTransfer < 0.15) {
                    willingToSign = false;
                }
            } else if (club.getRank() > 50) {
                if (diceTransfer < 0.1) {
                    willingToSign = false;
                }
            }
        } else if (player.getStars() == 3.5) {
            if (club.getRank() > 60) {
                if (diceTransfer < 0.45) {
                    willingToSign = false;
                }
            } else if (club.getRank() > 50) {
                if (diceTransfer < 0.3) {
                    willingToSign = false;
                }
            } else if (club.getRank() > 40) {
                if (diceTransfer < 0.15) {
                    willingToSign = false;
                }
            }
        } else if (player.getStars() == 4) {
            if (club.getRank() > 60) {
                if (diceTransfer < 0.65) {
                    willingToSign = false;
                }
            } else if (club.getRank() > 50) {
                if (diceTransfer < 0.50) {
                    willingToSign = false;
                }
            } else if (club.getRank() > 40) {
                if (diceTransfer < 0.25) {
                    willingToSign = false;
                }
            } else if (club.getRank() > 30) {
                if (diceTransfer < 0.15) {
                    willingToSign = false;
                }
            }
        } else if (player.getStars() == 4.5) {
            if (club.getRank() > 60) {
                if (diceTransfer < 0.85) {
                    willingToSign = false;
                }
            } else if (club.getRank() > 50) {
                if (diceTransfer < 0.75) {
                    willingToSign = false;
                }
            } else if (club.getRank() > 40) {
                if (diceTransfer < 0.55) {
                    willingToSign = false;
                }
            } else if (club.getRank() > 28) {
                if (diceTransfer < 0.25) {
                    willingToSign = false;
                }
            } else if (club.getRank() > 24) {
                if (diceTransfer < 0.20) {
                    willingToSign = false;
                }
            } else if (club.getRank() > 20) {
                if (diceTransfer < 0.1) {
                    willingToSign = false;
                }
            }
        } else if (player.getStars() == 5) {
            // A 5-star player refuses a club ranked above 60 95% of the time and never refuses one
            // ranked 20 or below.
            if (club.getRank() > 60) {
                if (diceTransfer < 0.95) {
                    willingToSign = false;
                }
            } else if (club.getRank() > 50) {
                if (diceTransfer < 0.85) {
                    willingToSign = false;
                }
            } else if (club.getRank() > 40) {
                if (diceTransfer < 0.75) {
                    willingToSign = false;
                }
            } else if (club.getRank() > 28) {
                if (diceTransfer < 0.50) {
                    willingToSign = false;
                }
            } else if (club.getRank() > 24) {
                if (diceTransfer < 0.30) {
                    willingToSign = false;
                }
            } else if (club.getRank() > 20) {
                if (diceTransfer < 0.15) {
                    willingToSign = false;
                }
            }

        }
        return willingToSign;
    }

}
