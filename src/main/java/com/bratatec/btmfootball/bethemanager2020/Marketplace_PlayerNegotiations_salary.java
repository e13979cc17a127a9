/*
 * Runs the salary-negotiation screen for signing a player. onCreate loads the manager's team id,
 * the player and two team records from the databases, fills the views, computes askedSalary and
 * deservedSalary, and rolls a base acceptance chance from the player's stars and the manager's
 * rank. Typing in the offer field updates offerSalary and the button label; pressing the button
 * rejects offers far above deservedSalary, otherwise opens a dialog that either records a proposal
 * (up to three rounds) or ends talks with makeFinalOffer. Each offer recomputes currentChance from
 * its distance to askedSalary and shows it as a morale label. makeFinalOffer draws the outcome,
 * writes it through TransferCentreDbHelper and sets finalOfferMade, which switches the button and
 * back key to a closing message; leaving earlier calls leaveNegotiations, which updates the stored
 * offer and credits its value back to the team's cash.
 */
package com.bratatec.btmfootball.bethemanager2020;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import java.text.NumberFormat;

/**
 * Activity that keeps one negotiation's state in instance fields; it does not override
 * onSaveInstanceState, so onCreate rebuilds all of it from the intent extras and the databases
 * each time.
 */
public class Marketplace_PlayerNegotiations_salary extends AppCompatActivity {

    /**
     * Player under negotiation, loaded in onCreate from the "player_id" intent extra; most methods
     * dereference it without a null check.
     */
    private Player player;
    /**
     * The manager's own team; its rank selects the base chance in computeAcceptChance and feeds
     * calculateAdjustedSalary.
     */
    private Team manager;
    /**
     * askedSalary is the reference point for chanceForOffer and the starting offer; deservedSalary
     * bounds how high an offer may go before the warning dialog is shown.
     */
    private int askedSalary, deservedSalary;
    /**
     * Once true, the offer field is disabled and both the button and the back key only show the
     * closing dialog.
     */
    private boolean finalOfferMade = false;
    /**
     * Name looked up in onCreate and inserted into the closing message.
     */
    private String clubName;

    /**
     * Offer currently typed, in whole units; starts at askedSalary and falls back to it when the
     * field is emptied.
     */
    private int offerSalary = 0;

    /**
     * Views bound in onCreate; the attribute views are filled by refreshPlayerInfo and the three
     * negotiation circles by updateRoundButtons.
     */
    protected TextView playerNameView, playerPosView, starsView, playerValueView, playerSalaryView,
            defView, passView, attView, sklView, phyView, paceView, defWorkRateView, offWorkRateView,
            cashAvailableView, firstNegotiationView, secondNegotiationView,
            thirdNegotiationView, moraleView, askedView, deservedView, lastProposalView;

    /**
     * Number of offers made so far; proposeOffer and makeFinalOffer each add one, and
     * showOfferDialog stops offering plain proposals once it reaches 3.
     */
    private int roundCount = 0;

    /**
     * Field for typing a salary; a TextWatcher keeps offerSalary in step with it.
     */
    protected EditText offerEditText;

    /**
     * Shows the current offer before the final offer, then the exit label after it.
     */
    protected Button proposeButton;

    /**
     * valueAsked comes from the intent and is written back with every transfer update; teamId is
     * the manager's team id used for cash and offer rows.
     */
    private int valueAsked, teamId;

    /**
     * Base acceptance chance, and the chance computed for the current offer.
     */
    private Double acceptChance, currentChance;

    /**
     * 1 if the offer is accepted, 0 otherwise.
     */
    private int accepted;

    /**
     * Records a non-final offer: recomputes currentChance, refreshes the morale label and the
     * "last proposal" text, and advances the round counter. It draws no random outcome and writes
     * nothing to the database.
     */
    private void proposeOffer() {

        // Grouped integer formatting for the current locale; fraction digits are forced to zero so
        // e.g. 12500 shows as "12,500" in an English locale.
        NumberFormat formatter = NumberFormat.getInstance();

        formatter.setMaximumFractionDigits(0);
        formatter.setMinimumFractionDigits(0);

        // Chance is always derived from acceptChance, so it must have been set by
        // computeAcceptChance in onCreate first.
        currentChance = chanceForOffer(offerSalary);

        updateMoraleLabel();

        // The shown figure is offerSalary itself, which the TextWatcher keeps at the last valid
        // input or at askedSalary.
        lastProposalView.setText(formatter.format(offerSalary));
        lastProposalView.setTextColor(ContextCompat.getColor(this, R.color.moneygreen));

        // Incremented before updateRoundButtons so the circle for this round is filled at once.
        roundCount += 1;
        updateRoundButtons();

        /** Always clear your editText controls. You don't want to show last value! **/
        offerEditText.getText().clear();
    }

    /**
     * Called when the user confirms leaving before a final offer. Reads the amount stored for this
     * player and team, updates that offer row, then adds the amount to the team's cash so the
     * money is given back.
     */
    private void leaveNegotiations() {

        // Keyed by the player's squad number and the manager's teamId; the same pair is used by
        // makeFinalOffer.
        TransferCentreDbHelper transferDbHelper = new TransferCentreDbHelper(Marketplace_PlayerNegotiations_salary.this);

        // The value must be read before updateOffer overwrites the row, otherwise the refund would
        // use the updated figure.
        int amountToReturn = transferDbHelper.getOfferValue(player.getSquadNumber(), teamId);
        // Arguments are passed as they stand: the fixed 100 and 1 together with the valueAsked
        // received from the intent.
        transferDbHelper.updateOffer(player.getSquadNumber(), teamId, 100, valueAsked, 1);
        transferDbHelper.close();

        /** Return Cash **/
        TeamDatabase teamDatabase = new TeamDatabase(Marketplace_PlayerNegotiations_salary.this);
        // Cash is held as a long, so adding the int refund cannot overflow for realistic balances;
        // e.g. 5,000,000 plus 750,000 gives 5,750,000.
        long managerInitialCash = teamDatabase.getCash(teamId);
        long managerFinalCash = managerInitialCash + amountToReturn;
        teamDatabase.setCash(managerFinalCash, teamId);

        /** closing connection with databases */
        teamDatabase.close();

    }

    /**
     * Ends the negotiation with one random draw: chance is recomputed for offerSalary, accepted is
     * set to 1 or 0, the result is stored with updateTransferTerms, and the input is locked so no
     * further offer can be typed.
     */
    private void makeFinalOffer() {

        // Counts the final offer as a round too; showOfferDialog is not reachable afterwards
        // because the button checks finalOfferMade first.
        roundCount += 1;
        // Set before the draw so that even if the database call fails later, the back key shows
        // the closing dialog rather than offering a refund.
        finalOfferMade = true;

        NumberFormat formatter = NumberFormat.getInstance();

        formatter.setMaximumFractionDigits(0);
        formatter.setMinimumFractionDigits(0);

        // Same formula as proposeOffer; the value drawn against below is this one, not the base
        // acceptChance.
        currentChance = chanceForOffer(offerSalary);

        updateMoraleLabel();

        lastProposalView.setText(formatter.format(offerSalary));
        lastProposalView.setTextColor(ContextCompat.getColor(this, R.color.moneygreen));

        /** Check if you will receive the player **/
        if (Math.random() < currentChance) {
            // You receive the player
            accepted = 1;
        } else {
            // You don't receive the player
            accepted = 0;
        }

        /** Update the transfer on DB **/

        TransferCentreDbHelper transferCentreDbHelper = new TransferCentreDbHelper(Marketplace_PlayerNegotiations_salary.this);

        // Writes the final salary, valueAsked and the 0/1 outcome for this squad number and team.
        transferCentreDbHelper.updateTransferTerms(player.getSquadNumber(), teamId, offerSalary, valueAsked, accepted);
        transferCentreDbHelper.close();

        /** Clear editText controls **/
        offerEditText.getText().clear();

        // All four calls are needed to make the field truly inert: removing the key listener stops
        // typing even if focus is regained.
        offerEditText.setFocusable(false);
        offerEditText.setEnabled(false);
        offerEditText.setCursorVisible(false);
        offerEditText.setKeyListener(null);

        // The button now leaves the screen; its click handler routes to showFinalDialog because
        // finalOfferMade is true.
        proposeButton.setText(getResources().getString(R.string.exitNegotiations));

    }

    /**
     * Closing message shown after the final offer; its only button leaves the screen.
     */
    private void showFinalDialog()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(Marketplace_PlayerNegotiations_salary.this);
        builder.setTitle(getResources().getString(R.string.Alert));

        // clubName fills the placeholder of the negotiationsSell_final string resource.
        builder.setMessage(getResources().getString(R.string.negotiationsSell_final, clubName));

        builder.setPositiveButton(getResources().getString(R.string.bt_close), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Calls the superclass onBackPressed directly so the overridden version, which
                // would open another dialog, is skipped.
                Marketplace_PlayerNegotiations_salary.super.onBackPressed();
                dialog.cancel();
            }
        });

        // Not cancelable, so the user must press the button to leave rather than tapping outside.
        builder.setCancelable(false);

        // Show dialog
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Sets the base acceptChance from a table keyed by player stars (2 to 5 in half steps) and
     * manager rank, and draws accepted against it. Within each star level the rank bands are
     * tested from highest threshold down, so the first one passed wins: e.g. 4 stars and rank 45
     * fails ">60" and ">50", passes ">40", and gets 0.25. A rank at or below the lowest threshold,
     * or a star value not listed (such as 1 or 1.5), gives 0.0.
     */
    private void computeAcceptChance() {

        // One draw shared by every branch; acceptChance itself depends only on stars and rank, so
        // repeated calls give the same acceptChance but may change accepted.
        double randomVal = Math.random();

        // Stars are compared with exact equality, so a value must match 2, 2.5, 3 and so on
        // exactly to select its branch.
        if (player.getStars() == 2) {
            if (manager.getRank() > 65) {
                if (randomVal < 0.1) {
                    accepted = 1;
                    acceptChance = 0.1;
                } else {
                    accepted = 0;
                    acceptChance = 0.1;
                }
            } else {
                accepted = 0;
                acceptChance = 0.0;
            }

        } else if (player.getStars() == 2.5) {

            if (manager.getRank() > 60) {
                if (randomVal < 0.15) {
                    accepted = 1;
                    acceptChance = 0.15;
                } else {
                    accepted = 0;
                    acceptChance = 0.15;
                }

            } else if (manager.getRank() > 55) {
                if (randomVal < 0.1) {
                    accepted = 1;
                    acceptChance = 0.1;
                } else {
                    accepted = 0;
                    acceptChance = 0.1;
                }

            } else {
                accepted = 0;
                acceptChance = 0.0;
            }

        } else if (player.getStars() == 3) {

            if (manager.getRank() > 60) {
                if (randomVal < 0.25) {
                    accepted = 1;
                    acceptChance = 0.25;
                } else {
                    accepted = 0;
                    acceptChance = 0.25;
                }

            } else if (manager.getRank() > 55) {
                if (randomVal < 0.15) {
                    accepted = 1;
                    acceptChance = 0.15;
                } else {
                    accepted = 0;
                    acceptChance = 0.15;
                }

            } else if (manager.getRank() > 50) {
                if (randomVal < 0.1) {
                    accepted = 1;
                    acceptChance = 0.1;
                } else {
                    accepted = 0;
                    acceptChance = 0.1;
                }

            } else {
                accepted = 0;
                acceptChance = 0.0;
            }

        } else if (player.getStars() == 3.5) {

            if (manager.getRank() > 60) {
                if (randomVal < 0.45) {
                    accepted = 1;
                    acceptChance = 0.45;
                } else {
                    accepted = 0;
                    acceptChance = 0.45;
                }

            } else if (manager.getRank() > 50) {
                if (randomVal < 0.3) {
                    accepted = 1;
                    acceptChance = 0.3;
                } else {
                    accepted = 0;
                    acceptChance = 0.3;
                }

            } else if (manager.getRank() > 40) {
                if (randomVal < 0.15) {
                    accepted = 1;
                    acceptChance = 0.15;
                } else {
                    accepted = 0;
                    acceptChance = 0.15;
                }

            } else {
                accepted = 0;
                acceptChance = 0.0;
            }

        } else if (player.getStars() == 4) {

            if (manager.getRank() > 60) {
                if (randomVal < 0.65) {
                    accepted = 1;
                    acceptChance = 0.65;
                } else {
                    accepted = 0;
                    acceptChance = 0.65;
                }

            } else if (manager.getRank() > 50) {
                if (randomVal < 0.5) {
                    accepted = 1;
                    acceptChance = 0.5;
                } else {
                    accepted = 0;
                    acceptChance = 0.5;
                }

            } else if (manager.getRank() > 40) {
                if (randomVal < 0.25) {
                    accepted = 1;
                    acceptChance = 0.25;
                } else {
                    accepted = 0;
                    acceptChance = 0.25;
                }

            } else if (manager.getRank() > 28) {
                if (randomVal < 0.15) {
                    accepted = 1;
                    acceptChance = 0.15;
                } else {
                    accepted = 0;
                    acceptChance = 0.15;
                }

            } else {
                accepted = 0;
                acceptChance = 0.0;
            }

        } else if (player.getStars() == 4.5) {

            if (manager.getRank() > 60) {
                if (randomVal < 0.85) {
                    accepted = 1;
                    acceptChance = 0.85;
                } else {
                    accepted = 0;
                    acceptChance = 0.85;
                }

            } else if (manager.getRank() > 50) {
                if (randomVal < 0.75) {
                    accepted = 1;
                    acceptChance = 0.75;
                } else {
                    accepted = 0;
                    acceptChance = 0.75;
                }

            } else if (manager.getRank() > 40) {
                if (randomVal < 0.55) {
                    accepted = 1;
                    acceptChance = 0.55;
                } else {
                    accepted = 0;
                    acceptChance = 0.55;
                }

            } else if (manager.getRank() > 28) {
                if (randomVal < 0.25) {
                    accepted = 1;
                    acceptChance = 0.25;
                } else {
                    accepted = 0;
                    acceptChance = 0.25;
                }

            } else if (manager.getRank() > 24) {
                if (randomVal < 0.2) {
                    accepted = 1;
                    acceptChance = 0.2;
                } else {
                    accepted = 0;
                    acceptChance = 0.2;
                }

            } else if (manager.getRank() > 20) {
                if (randomVal < 0.1) {
                    accepted = 1;
                    acceptChance = 0.1;
                } else {
                    accepted = 0;
                    acceptChance = 0.1;
                }

            } else {
                accepted = 0;
                acceptChance = 0.0;
            }

        } else if (player.getStars() == 5) {

            // Five-star players get the widest bands, e.g. rank 55 passes ">50" and gets 0.85,
            // rank 22 gets 0.2.
            if (manager.getRank() > 60) {
                if (randomVal < 0.95) {
                    accepted = 1;
                    acceptChance = 0.95;
                } else {
                    accepted = 0;
                    acceptChance = 0.95;
                }

            } else if (manager.getRank() > 50) {
                if (randomVal < 0.85) {
                    accepted = 1;
                    acceptChance = 0.85;
                } else {
                    accepted = 0;
                    acceptChance = 0.85;
                }

            } else if (manager.getRank() > 40) {
                if (randomVal < 0.75) {
                    accepted = 1;
                    acceptChance = 0.75;
                } else {
                    accepted = 0;
                    acceptChance = 0.75;
                }

            } else if (manager.getRank() > 28) {
                if (randomVal < 0.5) {
                    accepted = 1;
                    acceptChance = 0.5;
                } else {
                    accepted = 0;
                    acceptChance = 0.5;
                }

            } else if (manager.getRank() > 24) {
                if (randomVal < 0.3) {
                    accepted = 1;
                    acceptChance = 0.3;
                } else {
                    accepted = 0;
                    acceptChance = 0.3;
                }

            } else if (manager.getRank() > 20) {
                if (randomVal < 0.15) {
                    accepted = 1;
                    acceptChance = 0.2;
                } else {
                    accepted = 0;
                    acceptChance = 0.2;
                }

            } else {
                accepted = 0;
                acceptChance = 0.0;
            }

        } else {

            // Reached for any star value not matched above.
            accepted = 0;
            acceptChance = 0.0;
        }
    }

    /**
     * Fills the three round circles to match roundCount: 0 leaves all plain, 1 and 2 accent the
     * first one or two, and any value of 3 or more accents all three.
     */
    private void updateRoundButtons() {

        // Each branch sets all three backgrounds so a circle's look never depends on its previous
        // state.
        if (roundCount == 0) {

            firstNegotiationView.setBackground(ContextCompat.getDrawable(Marketplace_PlayerNegotiations_salary.this, R.drawable.circletextview_32dp));
            secondNegotiationView.setBackground(ContextCompat.getDrawable(Marketplace_PlayerNegotiations_salary.this, R.drawable.circletextview_32dp));
            thirdNegotiationView.setBackground(ContextCompat.getDrawable(Marketplace_PlayerNegotiations_salary.this, R.drawable.circletextview_32dp));

        } else if (roundCount == 1) {

            firstNegotiationView.setBackground(ContextCompat.getDrawable(Marketplace_PlayerNegotiations_salary.this, R.drawable.circletextview_32dp_accent));
            secondNegotiationView.setBackground(ContextCompat.getDrawable(Marketplace_PlayerNegotiations_salary.this, R.drawable.circletextview_32dp));
            thirdNegotiationView.setBackground(ContextCompat.getDrawable(Marketplace_PlayerNegotiations_salary.this, R.drawable.circletextview_32dp));


        } else if (roundCount == 2) {

            firstNegotiationView.setBackground(ContextCompat.getDrawable(Marketplace_PlayerNegotiations_salary.this, R.drawable.circletextview_32dp_accent));
            secondNegotiationView.setBackground(ContextCompat.getDrawable(Marketplace_PlayerNegotiations_salary.this, R.drawable.circletextview_32dp_accent));
            thirdNegotiationView.setBackground(ContextCompat.getDrawable(Marketplace_PlayerNegotiations_salary.this, R.drawable.circletextview_32dp));

        } else {

            firstNegotiationView.setBackground(ContextCompat.getDrawable(Marketplace_PlayerNegotiations_salary.this, R.drawable.circletextview_32dp_accent));
            secondNegotiationView.setBackground(ContextCompat.getDrawable(Marketplace_PlayerNegotiations_salary.this, R.drawable.circletextview_32dp_accent));
            thirdNegotiationView.setBackground(ContextCompat.getDrawable(Marketplace_PlayerNegotiations_salary.this, R.drawable.circletextview_32dp_accent));
        }
    }

    /**
     * Writes the six attribute numbers and colors each circle by the same bands, then labels the
     * two work rates. Bands: up to 25 red, up to 45 lessred, up to 65 lessgreen, up to 79 green,
     * below 90 lessdarkgreen, otherwise darkgreen; e.g. 79 is green, 80 lessdarkgreen, 90
     * darkgreen.
     */
    private void refreshPlayerInfo() {

        NumberFormat formatter = NumberFormat.getInstance();
        formatter.setMaximumFractionDigits(0);
        formatter.setMinimumFractionDigits(0);

        // Each view is paired with the getter shown here; the same pairing is used in the coloring
        // blocks below, so a change to one must be matched in the other.
        defView.setText(formatter.format(player.getTackling()));
        passView.setText(formatter.format(player.getSpeed()));
        attView.setText(formatter.format(player.getStrength()));
        sklView.setText(formatter.format(player.getHeading()));
        phyView.setText(formatter.format(player.getPassing()));
        paceView.setText(formatter.format(player.getDefending()));


        // The lower bound in each later test repeats what the earlier branch already excluded;
        // only the upper bound decides the band.
        if (player.getSpeed() <= 25) {
            passView.setBackground(ContextCompat.getDrawable(Marketplace_PlayerNegotiations_salary.this, R.drawable.circletextview_32dp_red));
        } else if (player.getSpeed() > 25 && player.getSpeed() <= 45) {
            passView.setBackground(ContextCompat.getDrawable(Marketplace_PlayerNegotiations_salary.this, R.drawable.circletextview_32dp_lessred));
        } else if (player.getSpeed() > 45 && player.getSpeed() <= 65) {
            passView.setBackground(ContextCompat.getDrawable(Marketplace_PlayerNegotiations_salary.this, R.drawable.circletextview_32dp_lessgreen));
        } else if (player.getSpeed() > 65 && player.getSpeed() <= 79) {
            passView.setBackground(ContextCompat.getDrawable(Marketplace_PlayerNegotiations_salary.this, R.drawable.circletextview_32dp_green));
        } else if (player.getSpeed() > 79 && player.getSpeed() < 90) {
            passView.setBackground(ContextCompat.getDrawable(Marketplace_PlayerNegotiations_salary.this, R.drawable.circletextview_32dp_lessdarkgreen));
        } else {
            passView.setBackground(ContextCompat.getDrawable(Marketplace_PlayerNegotiations_salary.this, R.drawable.circletextview_32dp_darkgreen));
        }

        /***** Painting Tackling Attribute *****/

        if (player.getTackling() <= 25) {
            defView.setBackground(ContextCompat.getDrawable(Marketplace_PlayerNegotiations_salary.this, R.drawable.circletextview_32dp_red));
        } else if (player.getTackling() > 25 && player.getTackling() <= 45) {
            defView.setBackground(ContextCompat.getDrawable(Marketplace_PlayerNegotiations_salary.this, R.drawable.circletextview_32dp_lessred));
        } else if (player.getTackling() > 45 && player.getTackling() <= 65) {
            defView.setBackground(ContextCompat.getDrawable(Marketplace_PlayerNegotiations_salary.this, R.drawable.circletextview_32dp_lessgreen));
        } else if (player.getTackling() > 65 && player.getTackling() <= 79) {
            defView.setBackground(ContextCompat.getDrawable(Marketplace_PlayerNegotiations_salary.this, R.drawable.circletextview_32dp_green));
        } else if (player.getTackling() > 79 && player.getTackling() < 90) {
            defView.setBackground(ContextCompat.getDrawable(Marketplace_PlayerNegotiations_salary.this, R.drawable.circletextview_32dp_lessdarkgreen));
        } else {
            defView.setBackground(ContextCompat.getDrawable(Marketplace_PlayerNegotiations_salary.this, R.drawable.circletextview_32dp_darkgreen));
        }

        /***** Painting Strength Attribute *****/

        if (player.getStrength() <= 25) {
            attView.setBackground(ContextCompat.getDrawable(Marketplace_PlayerNegotiations_salary.this, R.drawable.circletextview_32dp_red));
        } else if (player.getStrength() > 25 && player.getStrength() <= 45) {
            attView.setBackground(ContextCompat.getDrawable(Marketplace_PlayerNegotiations_salary.this, R.drawable.circletextview_32dp_lessred));
        } else if (player.getStrength() > 45 && player.getStrength() <= 65) {
            attView.setBackground(ContextCompat.getDrawable(Marketplace_PlayerNegotiations_salary.this, R.drawable.circletextview_32dp_lessgreen));
        } else if (player.getStrength() > 65 && player.getStrength() <= 79) {
            attView.setBackground(ContextCompat.getDrawable(Marketplace_PlayerNegotiations_salary.this, R.drawable.circletextview_32dp_green));
        } else if (player.getStrength() > 79 && player.getStrength() < 90) {
            attView.setBackground(ContextCompat.getDrawable(Marketplace_PlayerNegotiations_salary.this, R.drawable.circletextview_32dp_lessdarkgreen));
        } else {
            attView.setBackground(ContextCompat.getDrawable(Marketplace_PlayerNegotiations_salary.this, R.drawable.circletextview_32dp_darkgreen));
        }

        /***** Painting Heading Attribute *****/

        if (player.getHeading() <= 25) {
            sklView.setBackground(ContextCompat.getDrawable(Marketplace_PlayerNegotiations_salary.this, R.drawable.circletextview_32dp_red));
        } else if (player.getHeading() > 25 && player.getHeading() <= 45) {
            sklView.setBackground(ContextCompat.getDrawable(Marketplace_PlayerNegotiations_salary.this, R.drawable.circletextview_32dp_lessred));
        } else if (player.getHeading() > 45 && player.getHeading() <= 65) {
            sklView.setBackground(ContextCompat.getDrawable(Marketplace_PlayerNegotiations_salary.this, R.drawable.circletextview_32dp_lessgreen));
        } else if (player.getHeading() > 65 && player.getHeading() <= 79) {
            sklView.setBackground(ContextCompat.getDrawable(Marketplace_PlayerNegotiations_salary.this, R.drawable.circletextview_32dp_green));
        } else if (player.getHeading() > 79 && player.getHeading() < 90) {
            sklView.setBackground(ContextCompat.getDrawable(Marketplace_PlayerNegotiations_salary.this, R.drawable.circletextview_32dp_lessdarkgreen));
        } else {
            sklView.setBackground(ContextCompat.getDrawable(Marketplace_PlayerNegotiations_salary.this, R.drawable.circletextview_32dp_darkgreen));
        }

        /***** Painting Passing Attribute *****/

        if (player.getPassing() <= 25) {
            phyView.setBackground(ContextCompat.getDrawable(Marketplace_PlayerNegotiations_salary.this, R.drawable.circletextview_32dp_red));
        } else if (player.getPassing() > 25 && player.getPassing() <= 45) {
            phyView.setBackground(ContextCompat.getDrawable(Marketplace_PlayerNegotiations_salary.this, R.drawable.circletextview_32dp_lessred));
        } else if (player.getPassing() > 45 && player.getPassing() <= 65) {
            phyView.setBackground(ContextCompat.getDrawable(Marketplace_PlayerNegotiations_salary.this, R.drawable.circletextview_32dp_lessgreen));
        } else if (player.getPassing() > 65 && player.getPassing() <= 79) {
            phyView.setBackground(ContextCompat.getDrawable(Marketplace_PlayerNegotiations_salary.this, R.drawable.circletextview_32dp_green));
        } else if (player.getPassing() > 79 && player.getPassing() < 90) {
            phyView.setBackground(ContextCompat.getDrawable(Marketplace_PlayerNegotiations_salary.this, R.drawable.circletextview_32dp_lessdarkgreen));
        } else {
            phyView.setBackground(ContextCompat.getDrawable(Marketplace_PlayerNegotiations_salary.this, R.drawable.circletextview_32dp_darkgreen));
        }

        /***** Painting Defending Attribute *****/

        if (player.getDefending() <= 25) {
            paceView.setBackground(ContextCompat.getDrawable(Marketplace_PlayerNegotiations_salary.this, R.drawable.circletextview_32dp_red));
        } else if (player.getDefending() > 25 && player.getDefending() <= 45) {
            paceView.setBackground(ContextCompat.getDrawable(Marketplace_PlayerNegotiations_salary.this, R.drawable.circletextview_32dp_lessred));
        } else if (player.getDefending() > 45 && player.getDefending() <= 65) {
            paceView.setBackground(ContextCompat.getDrawable(Marketplace_PlayerNegotiations_salary.this, R.drawable.circletextview_32dp_lessgreen));
        } else if (player.getDefending() > 65 && player.getDefending() <= 79) {
            paceView.setBackground(ContextCompat.getDrawable(Marketplace_PlayerNegotiations_salary.this, R.drawable.circletextview_32dp_green));
        } else if (player.getDefending() > 79 && player.getDefending() < 90) {
            paceView.setBackground(ContextCompat.getDrawable(Marketplace_PlayerNegotiations_salary.this, R.drawable.circletextview_32dp_lessdarkgreen));
        } else {
            paceView.setBackground(ContextCompat.getDrawable(Marketplace_PlayerNegotiations_salary.this, R.drawable.circletextview_32dp_darkgreen));
        }

        /***** Painting WorkRates *****/

        if (player.getDefensiveWorkRate() == 1) {

            // Any value other than 1 or 2 shows the top rate.
            defWorkRateView.setText(getResources().getString(R.string.workrate_0));
            defWorkRateView.setTextColor(ContextCompat.getColor(this, R.color.ball_red));

        } else if (player.getDefensiveWorkRate() == 2) {

            defWorkRateView.setText(getResources().getString(R.string.workrate_1));
            defWorkRateView.setTextColor(ContextCompat.getColor(this, R.color.ball_lessgreen));

        } else {

            defWorkRateView.setText(getResources().getString(R.string.workrate_2));
            defWorkRateView.setTextColor(ContextCompat.getColor(this, R.color.ball_darkgreen));

        }

        // Values other than 1 or 2 show the top rate.
        if (player.getAttackingWorkRate() == 1) {

            offWorkRateView.setText(getResources().getString(R.string.workrate_0));
            offWorkRateView.setTextColor(ContextCompat.getColor(this, R.color.ball_red));

        } else if (player.getAttackingWorkRate() == 2) {

            offWorkRateView.setText(getResources().getString(R.string.workrate_1));
            offWorkRateView.setTextColor(ContextCompat.getColor(this, R.color.ball_lessgreen));

        } else {

            offWorkRateView.setText(getResources().getString(R.string.workrate_2));
            offWorkRateView.setTextColor(ContextCompat.getColor(this, R.color.ball_darkgreen));

        }
    }

    /**
     * Maps currentChance to a label: above 0.7 morale_vlow in red, 0.4 to 0.7 Low, 0.15 to below
     * 0.4 High, below 0.15 morale_vhigh. So a higher chance of acceptance shows a label further
     * toward the red end; e.g. 0.45 shows Low.
     */
    private void updateMoraleLabel() {
        // currentChance is a boxed Double; it is set just before each call, so it is not null
        // here.
        if (currentChance > 0.7) {

            moraleView.setText(getResources().getString(R.string.morale_vlow).toUpperCase());
            moraleView.setTextColor(ContextCompat.getColor(Marketplace_PlayerNegotiations_salary.this, R.color.ball_red));

        } else if (currentChance >= 0.4) {

            moraleView.setText(getResources().getString(R.string.Low).toUpperCase());
            moraleView.setTextColor(ContextCompat.getColor(Marketplace_PlayerNegotiations_salary.this, R.color.accent));

        } else if (currentChance >= 0.15){

            moraleView.setText(getResources().getString(R.string.High).toUpperCase());
            moraleView.setTextColor(ContextCompat.getColor(Marketplace_PlayerNegotiations_salary.this, R.color.ball_green));

        } else {

            moraleView.setText(getResources().getString(R.string.morale_vhigh).toUpperCase());
            moraleView.setTextColor(ContextCompat.getColor(Marketplace_PlayerNegotiations_salary.this, R.color.ball_darkgreen));
        }
    }

    /**
     * Confirmation dialog for the current offerSalary. While fewer than three rounds are used it
     * offers No, Propose and Make-it-final; from the third round on only No and Final offer
     * remain, which caps the negotiation at three proposals plus one final offer.
     */
    private void showOfferDialog() {
        NumberFormat formatter = NumberFormat.getInstance();
        formatter.setMaximumFractionDigits(0);
        formatter.setMinimumFractionDigits(0);

        // roundCount counts proposals already made, so 0, 1 and 2 still allow a plain proposal.
        if (roundCount < 3) {
            AlertDialog.Builder builder = new AlertDialog.Builder(Marketplace_PlayerNegotiations_salary.this);
            builder.setTitle(getResources().getString(R.string.Info));

            // The message is assembled by concatenation around the formatted offer and the
            // player's name.
            builder.setMessage(getResources().getString(R.string.negotiations_popup_2) + formatter.format(offerSalary) + getResources().getString(R.string.negotiations_popup_3) + player.getName() + "?"
            );

            builder.setNegativeButton(getResources().getString(R.string.No), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });

            // Each button calls its action before cancel, so the state change and view updates
            // happen while the dialog is still closing.
            builder.setNeutralButton(getResources().getString(R.string.negotiations_bt_propose), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    proposeOffer();
                    dialog.cancel();
                }
            });

            builder.setPositiveButton(getResources().getString(R.string.negotiations_bt_makeitfinaloffer), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    makeFinalOffer();
                    dialog.cancel();
                }
            });

            builder.setCancelable(false);

            // Show dialog
            AlertDialog dialog = builder.create();
            dialog.show();

        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(Marketplace_PlayerNegotiations_salary.this);
            builder.setTitle(getResources().getString(R.string.Info));

            // The final-round text takes the formatted salary as a format argument of
            // negotiations_popup_salary.
            builder.setMessage(
                    getResources().getString(R.string.negotiations_popup_salary, formatter.format(offerSalary))
            );

            builder.setNegativeButton(getResources().getString(R.string.No), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });

            builder.setPositiveButton(getResources().getString(R.string.negotiations_bt_finaloffer), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    makeFinalOffer();
                    dialog.cancel();
                }
            });

            // Non-cancelable, so an outside tap cannot dismiss it without a choice.
            builder.setCancelable(false);

            // Show dialog
            AlertDialog dialog = builder.create();
            dialog.show();

        }

    }

    /**
     * Shown instead of the offer dialog when offerSalary is above the limit checked in the button
     * handler; it only informs and changes no state.
     */
    private void showLowOfferWarning() {
        AlertDialog.Builder builder = new AlertDialog.Builder(Marketplace_PlayerNegotiations_salary.this);
        builder.setTitle(getResources().getString(R.string.Alert));
        builder.setMessage(
                getResources().getString(R.string.Loweryouroffer)
        );

        builder.setNegativeButton(getResources().getString(R.string.bt_close), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        builder.setCancelable(false);

        // Show dialog
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Back key never leaves at once: before a final offer it asks for confirmation and refunds via
     * leaveNegotiations, afterwards it shows the same closing message as showFinalDialog.
     */
    @Override
    public void onBackPressed() {

        // finalOfferMade decides whether a refund is still due; after a final offer the outcome is
        // already written, so nothing is returned.
        if (!finalOfferMade) {
            // Builds a default alert dialog
            AlertDialog.Builder builder = new AlertDialog.Builder(Marketplace_PlayerNegotiations_salary.this);
            builder.setTitle(getResources().getString(R.string.Alert));
            builder.setMessage(
                    getResources().getString(R.string.negotiations_rival_exittalk_0) + player.getName() + getResources().getString(R.string.negotiations_rival_exittalk_1));

            builder.setNegativeButton(getResources().getString(R.string.No), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {

                    dialog.cancel();

                }
            });

            builder.setPositiveButton(getResources().getString(R.string.Yes), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {

                    // Refund happens before the activity is finished so the database writes
                    // complete while the context is still valid.
                    leaveNegotiations();

                    // Goes straight to the superclass to avoid reopening this dialog.
                    Marketplace_PlayerNegotiations_salary.super.onBackPressed();

                    dialog.cancel();

                }
            });

            builder.setCancelable(false);

            // Show dialog
            AlertDialog dialog = builder.create();
            dialog.show();

        } else {

            // Builds a default alert dialog
            AlertDialog.Builder builder = new AlertDialog.Builder(Marketplace_PlayerNegotiations_salary.this);
            // Same message and behaviour as showFinalDialog.
            builder.setTitle(getResources().getString(R.string.Alert));

            builder.setMessage(getResources().getString(R.string.negotiationsSell_final, clubName));

            builder.setPositiveButton(getResources().getString(R.string.bt_close), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    Marketplace_PlayerNegotiations_salary.super.onBackPressed();
                    dialog.cancel();
                }
            });

            builder.setCancelable(false);

            // Show dialog
            AlertDialog dialog = builder.create();
            dialog.show();
        }


    }

    /**
     * Binds views, reads the intent, loads the player and teams, fills the screen, sets the
     * starting offer and installs the input and button listeners. Order matters: askedSalary and
     * deservedSalary must be set before computeAcceptChance and before the listeners, which read
     * them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_marketplace_player_negotiations_salary);


        // Portrait is forced on every API level except 26 (Android O), where the requested
        // orientation is left unchanged.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // Used for the value, salary, asked and deserved figures and the button label in this
        // method.
        NumberFormat formatter = NumberFormat.getInstance();

        formatter.setMaximumFractionDigits(0);
        formatter.setMinimumFractionDigits(0);

        //TextViews
        playerNameView = (TextView) findViewById(R.id.negotiations_playerName);
        playerPosView = (TextView) findViewById(R.id.negotiations_playerPos);
        starsView = (TextView) findViewById(R.id.player_stars);
        playerValueView = (TextView) findViewById(R.id.negotiations_playeValue);
        playerSalaryView = (TextView) findViewById(R.id.negotiations_playeSalary);
        defView = (TextView) findViewById(R.id.neg_player_DEF);
        passView = (TextView) findViewById(R.id.neg_player_PASS);
        attView = (TextView) findViewById(R.id.neg_player_ATT);
        sklView = (TextView) findViewById(R.id.neg_player_SKL);
        phyView = (TextView) findViewById(R.id.neg_player_PHY);
        paceView = (TextView) findViewById(R.id.neg_player_PACE);
        defWorkRateView = (TextView) findViewById(R.id.neg_player_DEFWR);
        offWorkRateView = (TextView) findViewById(R.id.neg_player_OFFWR);
        cashAvailableView = (TextView) findViewById(R.id.negotiations_cashAvailable);
        offerEditText = (EditText) findViewById(R.id.nego_editText);
        firstNegotiationView = (TextView) findViewById(R.id.first_negotiation);
        secondNegotiationView = (TextView) findViewById(R.id.second_negotiation);
        thirdNegotiationView = (TextView) findViewById(R.id.third_negotiation);
        proposeButton = (Button) findViewById(R.id.bt_proposal);
        lastProposalView = (TextView) findViewById(R.id.lastproposal);
        askedView = (TextView) findViewById(R.id.salaryasked);
        deservedView = (TextView) findViewById(R.id.salarydeserved);
        moraleView = (TextView) findViewById(R.id.player_status);


        // catch the playerid passed to the activity
        Intent intent = getIntent();
        // Missing extras default to 0, which is then used as a player id and a value without
        // further checks.
        int balloonPos = intent.getIntExtra("player_id", 0);
        valueAsked = intent.getIntExtra("valueAsked", 0);

        //Open a connection with User database to catch the team id
        InfoDatabaseHelper infoDatabaseHelper = new InfoDatabaseHelper(Marketplace_PlayerNegotiations_salary.this);

        // The manager's team id is read from the info database and used for the team, the refund
        // and the transfer rows.
        teamId = infoDatabaseHelper.getPlayerId();

        infoDatabaseHelper.close();

        //Open a connection with the database where all data are stored to retrieve the player info
        PlayerDatabase playerDatabase = new PlayerDatabase(Marketplace_PlayerNegotiations_salary.this);

        player = playerDatabase.getPlayerById(balloonPos);
        playerDatabase.close();


        TeamDatabase teamDatabase = new TeamDatabase(this);

        // Manager team is loaded while the connection is open; its getRank feeds both the salary
        // and the chance table.
        manager = teamDatabase.getTeam(teamId);

        // The player's getId value is used as the team key for the rank and club name lookups
        // below.
        int playerLeague = player.getId();

        // This rank is the first argument to calculateAdjustedSalary, next to the manager's own
        // rank.
        int rank = teamDatabase.getRank(playerLeague);

        clubName = teamDatabase.getName(playerLeague);

        teamDatabase.close();

        //Set player Data
        playerNameView.setText(player.getName());
        playerPosView.setText(player.getPositionLongName(Marketplace_PlayerNegotiations_salary.this));
        playerValueView.setText(formatter.format(player.getMarketValue()));
        playerSalaryView.setText(formatter.format(player.getSalary()));

        // The asked salary becomes the starting offer, the divisor in chanceForOffer, and the
        // reset value for an empty field.
        askedSalary = player.calculateAdjustedSalary(rank, manager.getRank());
        askedView.setText(formatter.format(askedSalary));

        // Base for the upper bound on offers checked when the button is pressed.
        deservedSalary = player.calculateSalary();
        deservedView.setText(formatter.format(deservedSalary));

        // acceptChance must be set before the morale block below reads it; a null value would fail
        // when unboxed in the comparison.
        computeAcceptChance();

        // Same thresholds and labels as updateMoraleLabel, applied to the base chance because
        // currentChance is not set yet.
        if (acceptChance > 0.7) {

            moraleView.setText(getResources().getString(R.string.morale_vlow).toUpperCase());
            moraleView.setTextColor(ContextCompat.getColor(Marketplace_PlayerNegotiations_salary.this, R.color.ball_red));

        } else if (acceptChance >= 0.4) {

            moraleView.setText(getResources().getString(R.string.Low).toUpperCase());
            moraleView.setTextColor(ContextCompat.getColor(Marketplace_PlayerNegotiations_salary.this, R.color.accent));

        } else if (acceptChance >= 0.15) {

            moraleView.setText(getResources().getString(R.string.High).toUpperCase());
            moraleView.setTextColor(ContextCompat.getColor(Marketplace_PlayerNegotiations_salary.this, R.color.ball_green));

        } else {

            moraleView.setText(getResources().getString(R.string.morale_vhigh).toUpperCase());
            moraleView.setTextColor(ContextCompat.getColor(Marketplace_PlayerNegotiations_salary.this, R.color.ball_darkgreen));
        }

        //Set font for stars
        Typeface font = Typeface.createFromAsset(getAssets(), "fontawesome-webfont.ttf");

        // Glyphs from the Font Awesome font loaded above; the view must use that typeface for them
        // to draw as stars.
        String emptyStars = getString(R.string.font_awesome_empty_stars_icon);
        String fullStars = getString(R.string.font_awesome_full_stars_icon);
        String halfStars = getString(R.string.font_awesome_half_stars_icon);


        starsView.setTypeface(font);


        // Builds five glyphs from whole and half stars, e.g. 3.5 gives full, full, full, half,
        // empty. Values not listed leave the view's text as set by the layout.
        if (player.getStars() == 1) {

            starsView.setText(fullStars+emptyStars+emptyStars+emptyStars+emptyStars);

        } else if (player.getStars() == 2) {

            starsView.setText(fullStars+fullStars+emptyStars+emptyStars+emptyStars);

        } else if (player.getStars() == 3) {

            starsView.setText(fullStars+fullStars+fullStars+emptyStars+emptyStars);

        } else if (player.getStars() == 4) {

            starsView.setText(fullStars+fullStars+fullStars+fullStars+emptyStars);

        } else if (player.getStars() == 5) {

            starsView.setText(fullStars+fullStars+fullStars+fullStars+fullStars);

        } else if (player.getStars() == 1.5) {

            starsView.setText(fullStars+ halfStars+emptyStars+emptyStars+emptyStars);

        } else if (player.getStars() == 2.5) {

            starsView.setText(fullStars+fullStars+halfStars+emptyStars+emptyStars);

        } else if (player.getStars() == 3.5) {

            starsView.setText(fullStars +fullStars+fullStars+halfStars+emptyStars);

        } else if (player.getStars() == 4.5) {

            starsView.setText(fullStars+fullStars+fullStars +fullStars+halfStars);

        }

        // Runs after the player is loaded; it reads every attribute getter.
        refreshPlayerInfo();

        updateRoundButtons();

        // Draws again; acceptChance keeps the same value, only accepted may change.
        computeAcceptChance();

        /** Initialise offer proposal **/
        offerSalary = askedSalary;
        // The button shows the offer that would be sent, starting with askedSalary.
        proposeButton.setText(getResources().getString(R.string.bt_offer_num, formatter.format(askedSalary)));

        // A dash marks that no offer has been made yet; proposeOffer and makeFinalOffer replace it
        // in green.
        lastProposalView.setText("-");
        lastProposalView.setTextColor(ContextCompat.getColor(this, R.color.accent));

        // Keeps offerSalary and the button label in step with the text field after every edit.
        offerEditText.addTextChangedListener(new TextWatcher() {

            // Captured once when the watcher is created, so it equals askedSalary and does not
            // follow later offers.
            int initialOffer = offerSalary;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                String userInput = offerEditText.getText().toString();

                NumberFormat formatter = NumberFormat.getInstance();

                formatter.setMaximumFractionDigits(0);
                formatter.setMinimumFractionDigits(0);

                // An empty field resets the offer to askedSalary rather than leaving the last
                // typed number.
                if (offerEditText.getText().length() == 0) {
                    proposeButton.setText(getResources().getString(R.string.bt_offer_num, formatter.format(initialOffer)));
                    offerSalary = initialOffer;
                } else {

                    // Only an optional leading minus and digits pass isNumeric, so text like "12a"
                    // keeps the previous offerSalary and just redraws it.
                    if (isNumeric(userInput)) {
                        try {
                            // Inputs beyond the int range, e.g. "9999999999", throw and leave
                            // offerSalary unchanged.
                            offerSalary = Integer.valueOf(userInput);
                        } catch (NumberFormatException e) {
                            // Too many digits for an int: keep the previous offerSalary.
                        }
                        proposeButton.setText(getResources().getString(R.string.bt_offer_num, formatter.format(offerSalary)));

                    } else {
                        proposeButton.setText(getResources().getString(R.string.bt_offer_num, formatter.format(offerSalary)));

                    }
                }

            }
        });


        // Clears the field on its first focus only, so any layout-supplied text is removed once
        // and later edits are kept.
        offerEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            boolean first = true;
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus && first) {
                    offerEditText.getText().clear();
                    first = false;
                }
            }
        });

        // Routes button presses: after the final offer it only shows the closing dialog; before
        // it, an offer above the limit gets a warning, anything else the offer dialog.
        proposeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!finalOfferMade) {

                    // Limit is whichever of 2.85 times deservedSalary and deservedSalary plus
                    // 412000 is lower. With deservedSalary 100000, 285001 is refused (above
                    // 285000); with 300000, 712001 is refused because the second bound (712000) is
                    // below 855000.
                    if (offerSalary > ((double) deservedSalary * 2.85) || offerSalary -deservedSalary > 412000) {

                        showLowOfferWarning();

                    } else {

                        showOfferDialog();
                    }

                } else {

                    showFinalDialog();

                }


            }
        });
    }

    /**
     * Adjusts the base acceptChance by the offer-to-asked ratio and clamps to [0, 1]. Below asked,
     * each 1% under adds 0.045; above 1.02 times asked, the excess over 1 is halved and
     * subtracted; from 1.00 to 1.02 the base is kept. With base 0.25 and askedSalary 10000: 9000
     * gives 0.25 + 0.1*4.5 = 0.70; 12000 gives 0.25 - 0.2/2 = 0.15.
     */
    private double chanceForOffer(int thisOffer) {
        double chanceValue = acceptChance;

        // Casting to double before dividing avoids integer division, which would give 0 for every
        // offer below askedSalary.
        if ((double) thisOffer/askedSalary < 1) {

            // The penalty side is steep: an offer 30% below asked adds 1.35, so the result is
            // clamped to 1.
            chanceValue += (1 - ((double) thisOffer/askedSalary)) * 4.5;
        } else if ((double) thisOffer/askedSalary > 1.02) {

            // Rewarding side is gentle: doubling the offer removes only 0.5.
            chanceValue -= ((((double) thisOffer/askedSalary) - 1))/2;

        }

        // A negative offer passes isNumeric and produces a ratio below 0, which pushes the value
        // well above 1; the two clamps keep the result in [0, 1] for such extremes.
        if (chanceValue < 0) {
            chanceValue = 0;
        }


        if (chanceValue > 1) {
            chanceValue = 1;
        }

        return chanceValue;
    }



    /**
     * Returns true only for a non-empty string of ASCII digits with an optional single leading
     * minus; null, "", "-" and anything with spaces, signs elsewhere or decimal points give false.
     * It does not check that the number fits in an int.
     */
    public static boolean isNumeric(String str) {
        if (str == null) {
            return false;
        }
        int sz = str.length();
        if (sz == 0) {
            return false;
        }
        int i = 0;

        // A lone "-" is rejected; otherwise the scan starts after the sign.
        if (str.charAt(0) == '-') {
            if (sz == 1) {
                return false;
            }
            i = 1;
        }

        // Compares character codes against '0' to '9', so non-ASCII digits are rejected.
        for (; i < sz; i++) {
            if (str.charAt(i) < '0' || str.charAt(i) > '9') {
                return false;
            }
        }

        return true;
    }
}
