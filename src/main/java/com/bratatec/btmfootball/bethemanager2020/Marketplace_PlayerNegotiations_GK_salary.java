/*
 * Runs a salary negotiation screen for a goalkeeper loaded from PlayerDatabase: the user may
 * propose a figure up to three times, and a final offer then settles the outcome with a random
 * draw. onCreate loads the player, the team keyed by the id InfoDatabaseHelper returns, and the
 * asked and deserved salaries. rollAcceptance then fixes the morale baseline that computeChance
 * shifts for each offer. A TextWatcher keeps offer in step with the typed text, the proposal
 * button checks it against the deserved salary, and the dialogs route it to proposeOffer or
 * makeFinalOffer. negotiationRound decides the round circles and which dialog appears, finalOffer
 * switches the button and back key to exit behaviour, and results are written through
 * TransferCentreDbHelper and TeamDatabase.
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
 * Activity whose fields hold view references bound once in onCreate, plus negotiation state that
 * the listeners and dialog callbacks change afterwards.
 */
public class Marketplace_PlayerNegotiations_GK_salary extends AppCompatActivity {

    protected TextView playerNameView;
    protected TextView playerPosView;
    protected TextView starsView;
    protected TextView valueView;
    protected TextView salaryView;

    protected TextView handView;
    protected TextView concView;
    protected TextView aerView;

    protected TextView cashView;
    protected EditText offerEditText;
    protected TextView firstNegotiationView;
    protected TextView secondNegotiationView;
    protected TextView thirdNegotiationView;
    protected Button proposalButton;
    protected TextView lastProposalView;
    protected TextView salaryAskedView;
    protected TextView salaryDeservedView;

    protected TextView moraleStatusView;

    /**
     * player comes from the "player_id" intent extra; team is loaded with playerId, and only its
     * rank is read in this class.
     */
    private Player player;
    private Team team;
    /**
     * morale is set in every branch of rollAcceptance before any computeChance call; acceptChance
     * stays null until the first proposal or final offer runs computeChance.
     */
    private Double morale, acceptChance;

    /**
     * salaryAsked is both the starting offer and the divisor in computeChance; salaryDeserved
     * bounds what the button lets through; accepted holds 1 or 0; playerId is the id from
     * InfoDatabaseHelper, used as the team and cash key, and is a different value from the
     * "player_id" extra.
     */
    private int salaryAsked, valueAsked, salaryDeserved, accepted, playerId;

    /**
     * Set to true only in makeFinalOffer and never reset, so once true the button and back key
     * only lead out of the screen.
     */
    private boolean finalOffer = false;
    private String teamName;

    /**
     * Current offer figure: onCreate sets it to salaryAsked, the TextWatcher then replaces it with
     * typed numbers, and it falls back to the starting value whenever the field is emptied.
     */
    private int offer = 0;
    /**
     * Starts at 0 and rises by one per proposal and per final offer; at 3 or more,
     * showProposalDialog offers only the final-offer choice.
     */
    private int negotiationRound = 0;
    /**
     * Lets the focus listener clear the offer field only the first time it gains focus, so text
     * typed later survives focus changes.
     */
    boolean firstFocus = true;


    /**
     * Maps acceptChance onto four labels: above 0.7 gives morale_vlow in red, 0.4 up to 0.7 gives
     * Low, 0.15 up to 0.4 gives High, and anything lower gives morale_vhigh; exactly 0.7 shows Low
     * because the first test is strict. It must not run before computeChance, since unboxing a
     * null acceptChance throws.
     */
    private void updateMoraleLabel() {
        if (acceptChance > 0.7) {
            moraleStatusView.setText(getResources().getString(R.string.morale_vlow).toUpperCase());
            moraleStatusView.setTextColor(ContextCompat.getColor(this, R.color.ball_red));
        } else if (acceptChance >= 0.4) {
            moraleStatusView.setText(getResources().getString(R.string.Low).toUpperCase());
            moraleStatusView.setTextColor(ContextCompat.getColor(this, R.color.accent));
        } else if (acceptChance >= 0.15) {
            moraleStatusView.setText(getResources().getString(R.string.High).toUpperCase());
            moraleStatusView.setTextColor(ContextCompat.getColor(this, R.color.ball_green));
        } else {
            moraleStatusView.setText(getResources().getString(R.string.morale_vhigh).toUpperCase());
            moraleStatusView.setTextColor(ContextCompat.getColor(this, R.color.ball_darkgreen));
        }
    }

    /**
     * Records a non-binding proposal: it recomputes the chance for the current offer, refreshes
     * the label and the last-proposal text, and advances the round. It writes nothing to a
     * database and draws no random number.
     */
    private void proposeOffer() {

        NumberFormat numberFormat = NumberFormat.getInstance();
        numberFormat.setMaximumFractionDigits(0);
        numberFormat.setMinimumFractionDigits(0);

        acceptChance = computeChance(offer);
        updateMoraleLabel();

        lastProposalView.setText(numberFormat.format(offer));
        lastProposalView.setTextColor(ContextCompat.getColor(this, R.color.moneygreen));

        // Incremented before updateRoundIndicators so the first proposal lights the first circle
        // and the round-0 branch, which inserts a database row, is not run again.
        negotiationRound++;
        updateRoundIndicators();
        // Clearing the field fires afterTextChanged with empty text, which resets offer to the
        // starting salary and relabels the button, so each round starts from salaryAsked unless
        // the user types again.
        offerEditText.getText().clear();
    }

    /**
     * Runs when the user confirms leaving before a final offer. It reads the stored offer value
     * for this squad number and playerId, calls updateOffer with 100, valueAsked and 1, then adds
     * the value it read to the cash held for playerId. For example, a stored value of 2,000,000
     * and cash of 5,000,000 leave cash at 7,000,000.
     */
    private void applyRejectionCost() {
        int oldValueCost;
        long newValueCost;
        TransferCentreDbHelper transferCentreDbHelper = new TransferCentreDbHelper(this);
        // Read before updateOffer, so the amount added to cash is the value stored before this
        // call.
        oldValueCost = transferCentreDbHelper.getOfferValue(player.getSquadNumber(), playerId);
        transferCentreDbHelper.updateOffer(player.getSquadNumber(), playerId, 100, valueAsked, 1);
        transferCentreDbHelper.close();

        TeamDatabase team_db = new TeamDatabase(this);
        newValueCost = team_db.getCash(playerId);

        // The int value is widened to long before the addition, so the sum is computed in long
        // range.
        newValueCost = newValueCost + oldValueCost;
        team_db.setCash(newValueCost,playerId);
        team_db.close();

    }

    /**
     * Makes the binding offer: it advances the round, sets finalOffer, computes acceptChance,
     * draws the result and persists it. It does not call updateRoundIndicators, so the circles
     * keep the state from the last proposal.
     */
    private void makeFinalOffer() {
        negotiationRound++;
        finalOffer = true;

        NumberFormat numberFormat = NumberFormat.getInstance();
        numberFormat.setMaximumFractionDigits(0);
        numberFormat.setMinimumFractionDigits(0);

        acceptChance = computeChance(offer);
        updateMoraleLabel();

        lastProposalView.setText(numberFormat.format(offer));
        lastProposalView.setTextColor(ContextCompat.getColor(this, R.color.moneygreen));

        // Math.random returns a value in [0, 1), so an acceptChance of 1.0 always gives 1 and 0.0
        // always gives 0; with 0.6 and a draw of 0.42, accepted becomes 1.
        Double chance = Math.random();
        if (chance < acceptChance) {
            accepted = 1;
        } else {
            accepted = 0;
        }

        TransferCentreDbHelper transferCentreDbHelper = new TransferCentreDbHelper(this);
        // Written while offer still holds the submitted figure, because clearing the field below
        // makes the TextWatcher reset offer to the starting salary.
        transferCentreDbHelper.updateTransferTerms(player.getSquadNumber(), playerId, offer, valueAsked, accepted);
        transferCentreDbHelper.close();

        // The field is cleared and disabled so no further figure can be typed. The clear runs
        // before the button text is set, because the TextWatcher rewrites that text when the field
        // empties, and the later setText leaves the exit label showing.
        offerEditText.getText().clear();
        offerEditText.setFocusable(false);
        offerEditText.setEnabled(false);
        offerEditText.setCursorVisible(false);
        offerEditText.setKeyListener(null);
        proposalButton.setText(getResources().getString(R.string.exitNegotiations));

    }

    /**
     * Sets morale from the star rating and team.getRank(), and draws accepted with that same
     * probability. Each star level checks rank bands from the highest threshold down and takes the
     * first match. Ranks at or below the lowest band, and ratings with no branch here such as 1 or
     * 1.5, give morale 0 and accepted 0. Example: 4 stars and rank 45 fail the tests for above 60
     * and above 50, pass the test for above 40, and give morale 0.25 with acceptance when the draw
     * is below 0.25.
     */
    private void rollAcceptance() {
        double chance = Math.random();

        // getStars is compared with exact values such as 2.5, so only ratings that land exactly on
        // these half steps reach a branch.
        if (player.getStars() == 2) {

            if (team.getRank() > 65) {
                if (chance < 0.10) {
                    accepted = 1;
                    morale = 0.10;
                } else {
                    accepted = 0;
                    morale = 0.10;
                }
            } else {
                accepted = 0;
                morale = 0.0;
            }

        } else if (player.getStars() == 2.5) {

            if (team.getRank() > 60) {
                if (chance < 0.15) {
                    accepted = 1;
                    morale = 0.15;
                } else {
                    accepted = 0;
                    morale = 0.15;
                }
            } else if (team.getRank() > 55) {
                if (chance < 0.10) {
                    accepted = 1;
                    morale = 0.10;
                } else {
                    accepted = 0;
                    morale = 0.10;
                }
            } else {
                accepted = 0;
                morale = 0.0;
            }

        } else if (player.getStars() == 3) {

            if (team.getRank() > 60) {
                if (chance < 0.25) {
                    accepted = 1;
                    morale = 0.25;
                } else {
                    accepted = 0;
                    morale = 0.25;
                }
            } else if (team.getRank() > 55) {
                if (chance < 0.15) {
                    accepted = 1;
                    morale = 0.15;
                } else {
                    accepted = 0;
                    morale = 0.15;
                }
            } else if (team.getRank() > 50) {
                if (chance < 0.10) {
                    accepted = 1;
                    morale = 0.10;
                } else {
                    accepted = 0;
                    morale = 0.10;
                }
            } else {
                accepted = 0;
                morale = 0.0;
            }

        } else if (player.getStars() == 3.5) {

            if (team.getRank() > 60) {
                if (chance < 0.45) {
                    accepted = 1;
                    morale = 0.45;
                } else {
                    accepted = 0;
                    morale = 0.45;
                }
            } else if (team.getRank() > 50) {
                if (chance < 0.30) {
                    accepted = 1;
                    morale = 0.30;
                } else {
                    accepted = 0;
                    morale = 0.30;
                }
            } else if (team.getRank() > 40) {
                if (chance < 0.15) {
                    accepted = 1;
                    morale = 0.15;
                } else {
                    accepted = 0;
                    morale = 0.15;
                }
            } else {
                accepted = 0;
                morale = 0.0;
            }

        } else if (player.getStars() == 4) {

            if (team.getRank() > 60) {
                if (chance < 0.65) {
                    accepted = 1;
                    morale = 0.65;
                } else {
                    accepted = 0;
                    morale = 0.65;
                }
            } else if (team.getRank() > 50) {

                if (chance < 0.50) {
                    accepted = 1;
                    morale = 0.50;
                } else {
                    accepted = 0;
                    morale = 0.50;
                }

            } else if (team.getRank() > 40) {

                if (chance < 0.25) {
                    accepted = 1;
                    morale = 0.25;
                } else {
                    accepted = 0;
                    morale = 0.25;
                }
            } else if (team.getRank() > 28) {

                if (chance < 0.15) {
                    accepted = 1;
                    morale = 0.15;
                } else {
                    accepted = 0;
                    morale = 0.15;
                }

            } else {
                accepted = 0;
                morale = 0.0;
            }

        } else if (player.getStars() == 4.5) {

            if (team.getRank() > 60) {
                if (chance < 0.85) {
                    accepted = 1;
                    morale = 0.85;
                } else {
                    accepted = 0;
                    morale = 0.85;
                }
            } else if (team.getRank() > 50) {

                if (chance < 0.75) {
                    accepted = 1;
                    morale = 0.75;
                } else {
                    accepted = 0;
                    morale = 0.75;
                }

            } else if (team.getRank() > 40) {

                if (chance < 0.55) {
                    accepted = 1;
                    morale = 0.55;
                } else {
                    accepted = 0;
                    morale = 0.55;
                }
            } else if (team.getRank() > 28) {

                if (chance < 0.25) {
                    accepted = 1;
                    morale = 0.25;
                } else {
                    accepted = 0;
                    morale = 0.25;
                }

            } else if (team.getRank() > 24) {

                if (chance < 0.20) {
                    accepted = 1;
                    morale = 0.20;
                } else {
                    accepted = 0;
                    morale = 0.20;
                }

            } else if (team.getRank() > 20) {

                if (chance < 0.10) {
                    accepted = 1;
                    morale = 0.10;
                } else {
                    accepted = 0;
                    morale = 0.10;
                }

            } else {
                accepted = 0;
                morale = 0.0;
            }

        } else if (player.getStars() == 5) {

            if (team.getRank() > 60) {
                if (chance < 0.95) {
                    accepted = 1;
                    morale = 0.95;
                } else {
                    accepted = 0;
                    morale = 0.95;
                }
            } else if (team.getRank() > 50) {

                if (chance < 0.85) {
                    accepted = 1;
                    morale = 0.85;
                } else {
                    accepted = 0;
                    morale = 0.85;
                }

            } else if (team.getRank() > 40) {

                if (chance < 0.75) {
                    accepted = 1;
                    morale = 0.75;
                } else {
                    accepted = 0;
                    morale = 0.75;
                }

            } else if (team.getRank() > 28) {

                if (chance < 0.50) {
                    accepted = 1;
                    morale = 0.50;
                } else {
                    accepted = 0;
                    morale = 0.50;
                }

            } else if (team.getRank() > 24) {

                if (chance < 0.30) {
                    accepted = 1;
                    morale = 0.30;
                } else {
                    accepted = 0;
                    morale = 0.30;
                }

            } else if (team.getRank() > 20) {

                if (chance < 0.15) {
                    accepted = 1;
                    morale = 0.20;
                } else {
                    accepted = 0;
                    morale = 0.20;
                }

            } else {

                accepted = 0;
                morale = 0.0;

            }

        } else {

            accepted = 0;
            morale = 0.0;

        }

    }

    /**
     * Shows progress in three circles: round 1 accents the first, round 2 the first two, and any
     * round above 2 all three.
     */
    private void updateRoundIndicators() {
        // Round 0 occurs only in the onCreate call, since proposeOffer increments before calling.
        // So the negotiation row is opened once per activity creation, unless the fee talk has
        // already opened it with the agreed fee.
        if (negotiationRound == 0) {
            firstNegotiationView.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp));
            secondNegotiationView.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp));
            thirdNegotiationView.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp));

            TransferCentreDbHelper transferCentreDbHelper2 = new TransferCentreDbHelper(this);
            // Inserts a negotiation row for this squad number and playerId with 100, the player's
            // id and three zeros.
            transferCentreDbHelper2.insertNegotiation(player.getSquadNumber(), playerId, 100, player.getId(), 0, 0, 0 );
            transferCentreDbHelper2.close();
        }

        // The three round tests are mutually exclusive, so exactly one styling applies for any
        // round from 1 upward.
        if (negotiationRound == 1) {
            firstNegotiationView.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp_accent));
            secondNegotiationView.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp));
            thirdNegotiationView.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp));
        }

        if (negotiationRound == 2) {
            firstNegotiationView.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp_accent));
            secondNegotiationView.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp_accent));
            thirdNegotiationView.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp));
        }

        if (negotiationRound > 2) {
            firstNegotiationView.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp_accent));
            secondNegotiationView.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp_accent));
            thirdNegotiationView.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp_accent));
        }

    }

    /**
     * Writes handling, reflexes and finishing, with no fraction digits, into the three attribute
     * views and colours each one by the same six bands. The bands are up to 25 red, above 25 to 45
     * lessred, above 45 to 65 lessgreen, above 65 to 79 green, above 79 and below 90
     * lessdarkgreen, and 90 or more darkgreen. For example, 79 shows green and 80 lessdarkgreen.
     */
    private void updateAttributeViews() {

        NumberFormat numberFormat = NumberFormat.getInstance();
        numberFormat.setMaximumFractionDigits(0);
        numberFormat.setMinimumFractionDigits(0);

        handView.setText(numberFormat.format(player.getHandling()));
        // getReflexes is shown in concView and getFinishing in aerView.
        concView.setText(numberFormat.format(player.getReflexes()));
        aerView.setText(numberFormat.format(player.getFinishing()));

        if (player.getHandling() <= 25) {
            handView.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp_red));
        } else if (player.getHandling() > 25  && player.getHandling() <= 45) {
            handView.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp_lessred));
        } else if (player.getHandling() > 45  && player.getHandling() <= 65) {
            handView.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp_lessgreen));
        } else if (player.getHandling() > 65  && player.getHandling() <= 79) {
            handView.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp_green));
        } else if (player.getHandling() > 79  && player.getHandling() < 90) {
            handView.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp_lessdarkgreen));
        } else {
            handView.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp_darkgreen));
        }

        if (player.getReflexes() <= 25) {
            concView.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp_red));
        } else if (player.getReflexes() > 25 && player.getReflexes() <= 45) {
            concView.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp_lessred));
        } else if (player.getReflexes() > 45 && player.getReflexes() <= 65) {
            concView.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp_lessgreen));
        } else if (player.getReflexes() > 65 && player.getReflexes() <= 79) {
            concView.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp_green));
        } else if (player.getReflexes() > 79 && player.getReflexes() < 90) {
            concView.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp_lessdarkgreen));
        } else {
            concView.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp_darkgreen));
        }

        if (player.getFinishing() <= 25) {
            aerView.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp_red));
        } else if (player.getFinishing() > 25 && player.getFinishing() <= 45) {
            aerView.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp_lessred));
        } else if (player.getFinishing() > 45 && player.getFinishing() <= 65) {
            aerView.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp_lessgreen));
        } else if (player.getFinishing() > 65 && player.getFinishing() <= 79) {
            aerView.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp_green));
        } else if (player.getFinishing() > 79 && player.getFinishing() < 90) {
            aerView.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp_lessdarkgreen));
        } else {
            aerView.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp_darkgreen));
        }

    }

    /**
     * Below round 3 it offers three choices: No, which changes nothing, a proposal, and a final
     * offer. From round 3 on, only No or the final offer remain, so three proposals at rounds 0, 1
     * and 2 are the most allowed. Neither dialog can be dismissed without picking a button.
     */
    private void showProposalDialog() {

        final NumberFormat numberFormat = NumberFormat.getInstance();
        numberFormat.setMaximumFractionDigits(0);
        numberFormat.setMinimumFractionDigits(0);
        if (negotiationRound < 3) {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
            alertDialogBuilder.setTitle(getResources().getString(R.string.Info));
            // The message is built by concatenating resource strings with the formatted offer and
            // the player's name.
            alertDialogBuilder.setMessage(getResources().getString(R.string.negotiations_popup_2) + numberFormat.format(offer) + getResources().getString(R.string.negotiations_popup_3) + player.getName() + "?")
                    .setNegativeButton(getResources().getString(R.string.No), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    })
                    .setNeutralButton(getResources().getString(R.string.negotiations_bt_propose), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog,int id) {
                            proposeOffer();
                            dialog.cancel();
                        }
                    })
                    .setPositiveButton(getResources().getString(R.string.negotiations_bt_makeitfinaloffer), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            makeFinalOffer();
                            dialog.cancel();
                        }
                    })
                    .setCancelable(false)
                    .create().show();
        } else {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
            alertDialogBuilder.setTitle(getResources().getString(R.string.Info));
            // This branch passes the formatted offer as a format argument to the string resource.
            alertDialogBuilder.setMessage(getResources().getString(R.string.negotiations_popup_salary, numberFormat.format(offer))  )
                    .setNegativeButton(getResources().getString(R.string.No), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    })
                    .setPositiveButton(getResources().getString(R.string.negotiations_bt_finaloffer), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            makeFinalOffer();
                            dialog.cancel();
                        }
                    })
                    .setCancelable(false)
                    .create().show();
        }

    }

    /**
     * Shown when the button check finds the offer too high; closing it leaves offer unchanged, so
     * the user has to edit the field before proposing.
     */
    private void showLowerOfferDialog() {
        final NumberFormat numberFormat = NumberFormat.getInstance();
        numberFormat.setMaximumFractionDigits(0);
        numberFormat.setMinimumFractionDigits(0);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setTitle(getResources().getString(R.string.Alert));
        alertDialogBuilder.setMessage(getResources().getString(R.string.Loweryouroffer))
                .setNegativeButton(getResources().getString(R.string.bt_close), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                })
                .setCancelable(false)
                .create().show();
    }

    /**
     * Reached from the button once the final offer is made. Its close button calls the superclass
     * back handling directly, which leaves the screen without going through this activity's own
     * onBackPressed confirmation.
     */
    private void showFinalDialog() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setTitle(getResources().getString(R.string.Alert));
        alertDialogBuilder.setMessage(getResources().getString(R.string.negotiationsSell_final, teamName))
                .setPositiveButton(getResources().getString(R.string.bt_close), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        Marketplace_PlayerNegotiations_GK_salary.super.onBackPressed();
                        dialog.cancel();
                    }
                })
                .setCancelable(false)
                .create().show();
    }


    /**
     * Before a final offer, leaving needs confirmation: Yes applies applyRejectionCost and then
     * leaves, while No keeps the negotiation open. After a final offer, it shows the same message
     * as showFinalDialog.
     */
    @Override
    public void onBackPressed() {

        if (finalOffer == false) {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
            alertDialogBuilder.setTitle(getResources().getString(R.string.Alert));
            alertDialogBuilder.setMessage(getResources().getString(R.string.negotiations_rival_exittalk_0) + player.getName() + getResources().getString(R.string.negotiations_rival_exittalk_1))
                    .setNegativeButton(getResources().getString(R.string.No), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();
                                }
                            }
                    )
                    .setPositiveButton(getResources().getString(R.string.Yes), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            applyRejectionCost();
                            // Calling the superclass method inside the listener performs the
                            // default back handling, rather than re-entering this override and
                            // showing the dialog again.
                            Marketplace_PlayerNegotiations_GK_salary.super.onBackPressed();
                            dialog.cancel();
                        }
                    })
                    .setCancelable(false)
                    .create().show();
        } else {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
            alertDialogBuilder.setTitle(getResources().getString(R.string.Alert));
            alertDialogBuilder.setMessage(getResources().getString(R.string.negotiationsSell_final, teamName))
                    .setPositiveButton(getResources().getString(R.string.bt_close), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            Marketplace_PlayerNegotiations_GK_salary.super.onBackPressed();
                            dialog.cancel();
                        }
                    })
                    .setCancelable(false)
                    .create().show();
        }

    }

    /**
     * Returns true only for an optional leading '-' followed by at least one ASCII digit. For
     * example, "-42" and "007" pass, while null, "", "-", "+5" and "1,000" fail. Length is not
     * checked, so digit strings beyond int range pass here and are left to Integer.valueOf.
     */
    public static boolean isNumeric(String str)
    {
        if (str == null)
            return false;
        int sz = str.length();
        if (sz == 0)
            return false;
        int i = 0;
        if (str.charAt(0) == '-') {
            if (sz == 1)
                return false;
            i = 1;
        }
        for (; i < sz; i++) {
            char c = str.charAt(i);
            if (c < '0' || c > '9')
                return false;
        }
        return true;
    }


    /**
     * Binds the views, reads the extras and database values, derives both salaries, sets morale
     * and its label, then renders the stars and attributes and runs the round-0 indicator step.
     * Only then does it set offer and attach the listeners, so initialOffer captures salaryAsked.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_marketplace_player_negotiations_gk_salary);
        // Portrait orientation is requested on every Android release except API level O.
        if(Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        NumberFormat numberFormat = NumberFormat.getInstance();
        numberFormat.setMaximumFractionDigits(0);
        numberFormat.setMinimumFractionDigits(0);

        playerNameView = (TextView) findViewById(R.id.negotiations_playerName);
        playerPosView = (TextView) findViewById(R.id.negotiations_playerPos);
        starsView = (TextView) findViewById(R.id.player_stars);
        valueView = (TextView) findViewById(R.id.negotiations_playeValue);
        salaryView = (TextView) findViewById(R.id.negotiations_playeSalary);
        handView = (TextView) findViewById(R.id.neg_player_hand);
        concView = (TextView) findViewById(R.id.neg_player_conc);
        aerView = (TextView) findViewById(R.id.neg_player_aer);
        cashView = (TextView) findViewById(R.id.negotiations_cashAvailable);
        offerEditText = (EditText) findViewById(R.id.nego_editText);
        firstNegotiationView = (TextView) findViewById(R.id.first_negotiation);
        secondNegotiationView = (TextView) findViewById(R.id.second_negotiation);
        thirdNegotiationView = (TextView) findViewById(R.id.third_negotiation);
        proposalButton = (Button) findViewById(R.id.bt_proposal);
        lastProposalView = (TextView) findViewById(R.id.lastproposal);
        salaryAskedView = (TextView) findViewById(R.id.salaryasked);
        salaryDeservedView = (TextView) findViewById(R.id.salarydeserved);
        moraleStatusView = (TextView) findViewById(R.id.player_status);


        Intent i = getIntent();
        // Both extras default to 0 when absent; valueAsked is later passed to updateOffer and
        // updateTransferTerms.
        int playerId2 = i.getIntExtra("player_id", 0);
        valueAsked = i.getIntExtra("valueAsked", 0);

        InfoDatabaseHelper info_db2 = new InfoDatabaseHelper(this);
        playerId = info_db2.getPlayerId();
        info_db2.close();

        PlayerDatabase player_db2 = new PlayerDatabase(this);
        player = player_db2.getPlayerById(playerId2);
        player_db2.close();

        TeamDatabase team_db2 = new TeamDatabase(this);
        // team is fetched with playerId, while rank and teamName are fetched with player.getId();
        // both ranks feed calculateAdjustedSalary below.
        team = team_db2.getTeam(playerId);
        int rank = team_db2.getRank(player.getId());
        teamName = team_db2.getName(player.getId());
        team_db2.close();

        playerNameView.setText(player.getName());
        playerPosView.setText(player.getPositionLongName(this));
        valueView.setText(numberFormat.format(player.getMarketValue()));
        salaryView.setText(numberFormat.format(player.getSalary()));

        // salaryAsked becomes the starting offer, the button's initial figure and the divisor in
        // computeChance.
        salaryAsked = player.calculateAdjustedSalary(rank, team.getRank());
        salaryAskedView.setText(numberFormat.format(salaryAsked));

        salaryDeserved = player.calculateSalary();
        salaryDeservedView.setText(numberFormat.format(salaryDeserved));


        // Must run before the label below, because morale is null until rollAcceptance assigns it.
        rollAcceptance();

        // Reads morale rather than calling updateMoraleLabel, because acceptChance is still null
        // here and unboxing it would throw. The thresholds are the same.
        if (morale > 0.7) {
            moraleStatusView.setText(getResources().getString(R.string.morale_vlow).toUpperCase());
            moraleStatusView.setTextColor(ContextCompat.getColor(this, R.color.ball_red));
        } else if (morale >= 0.4) {
            moraleStatusView.setText(getResources().getString(R.string.Low).toUpperCase());
            moraleStatusView.setTextColor(ContextCompat.getColor(this, R.color.accent));
        } else if (morale >= 0.15) {
            moraleStatusView.setText(getResources().getString(R.string.High).toUpperCase());
            moraleStatusView.setTextColor(ContextCompat.getColor(this, R.color.ball_green));
        } else {
            moraleStatusView.setText(getResources().getString(R.string.morale_vhigh).toUpperCase());
            moraleStatusView.setTextColor(ContextCompat.getColor(this, R.color.ball_darkgreen));
        }


        Typeface font;
        String fontPath = "fontawesome-webfont.ttf";
        font = Typeface.createFromAsset(getAssets(), fontPath);

        String emptyStarsIcon = getString(R.string.font_awesome_empty_stars_icon);
        String fullStarsIcon = getString(R.string.font_awesome_full_stars_icon);
        String halfStarsIcon = getString(R.string.font_awesome_half_stars_icon);

        starsView.setTypeface(font);


        // Builds five icons from the rating: whole numbers give that many full stars, and a half
        // step replaces the next icon with a half star; 3.5, for example, gives three full, one
        // half and one empty. Any value outside these nine cases leaves the view's text as the
        // layout set it.
        if (player.getStars() == 1) {
            starsView.setText(fullStarsIcon + emptyStarsIcon + emptyStarsIcon + emptyStarsIcon + emptyStarsIcon);
        } else if (player.getStars() == 2) {
            starsView.setText(fullStarsIcon + fullStarsIcon + emptyStarsIcon + emptyStarsIcon + emptyStarsIcon);
        } else if (player.getStars() == 3) {
            starsView.setText(fullStarsIcon + fullStarsIcon + fullStarsIcon + emptyStarsIcon + emptyStarsIcon);
        } else if (player.getStars() == 4) {
            starsView.setText(fullStarsIcon + fullStarsIcon + fullStarsIcon + fullStarsIcon + emptyStarsIcon);
        } else if (player.getStars() == 5) {
            starsView.setText(fullStarsIcon + fullStarsIcon + fullStarsIcon + fullStarsIcon + fullStarsIcon);
        } else if (player.getStars() == 1.5) {
            starsView.setText(fullStarsIcon + halfStarsIcon + emptyStarsIcon + emptyStarsIcon + emptyStarsIcon);
        } else if (player.getStars() == 2.5) {
            starsView.setText(fullStarsIcon + fullStarsIcon + halfStarsIcon + emptyStarsIcon + emptyStarsIcon);
        } else if (player.getStars() == 3.5) {
            starsView.setText(fullStarsIcon + fullStarsIcon + fullStarsIcon + halfStarsIcon + emptyStarsIcon);
        } else if (player.getStars() == 4.5) {
            starsView.setText(fullStarsIcon + fullStarsIcon + fullStarsIcon + fullStarsIcon + halfStarsIcon);
        }

        updateAttributeViews();
        // This call happens while negotiationRound is still 0, so it takes the branch that resets
        // the circles and inserts the row.
        updateRoundIndicators();
        // Second draw: morale comes out the same because stars and rank have not changed, while
        // accepted is drawn again, and makeFinalOffer overwrites accepted later anyway.
        rollAcceptance();

        // Pressing the button without typing anything therefore proposes exactly the asked salary.
        offer = salaryAsked;


        proposalButton.setText(getResources().getString(R.string.bt_offer_num , numberFormat.format(salaryAsked)));
        lastProposalView.setText("-");
        lastProposalView.setTextColor(ContextCompat.getColor(this, R.color.accent));


        // Copied into a final local so the anonymous TextWatcher can restore it whenever the field
        // is emptied.
        final int initialOffer = offer;
        offerEditText.addTextChangedListener(new TextWatcher() {

            // Handles three cases: an empty field restores initialOffer, numeric text replaces
            // offer, and any other text leaves offer as it was; every case relabels the button
            // with the resulting figure.
            public void afterTextChanged(Editable s) {
                String a1 = offerEditText.getText().toString();

                NumberFormat numberFormat = NumberFormat.getInstance();
                numberFormat.setMaximumFractionDigits(0);
                numberFormat.setMinimumFractionDigits(0);

                if (offerEditText.getText().length() == 0) {
                    proposalButton.setText(getResources().getString(R.string.bt_offer_num, numberFormat.format(initialOffer)));
                    offer = initialOffer;
                } else {
                    if (isNumeric(a1)) {
                        try {
                            // Because isNumeric accepts a leading minus, text such as "-500" sets
                            // offer to a negative number.
                            offer = Integer.valueOf(a1);
                        } catch (NumberFormatException e) {
                            // Too many digits for an int: keep the previous offer.
                        }
                        proposalButton.setText(getResources().getString(R.string.bt_offer_num, numberFormat.format(offer)));
                    } else {
                        // For text such as "12a", offer keeps its previous value and the button
                        // simply shows that value again.
                        proposalButton.setText(getResources().getString(R.string.bt_offer_num, numberFormat.format(offer)));
                    }
                }

            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });



        offerEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                // Clearing here fires the TextWatcher, so offer returns to initialOffer at that
                // moment too.
                if (hasFocus) {
                    if (firstFocus) {
                        offerEditText.getText().clear();
                        firstFocus = false;
                    }
                }

            }
        });

        proposalButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before the final offer, an offer is rejected when it exceeds 2.85 times
                // salaryDeserved or exceeds salaryDeserved by more than 412000, whichever limit is
                // lower. With a deserved salary of 100000 the ratio limit of 285000 applies; with
                // 400000 the difference limit of 812000 applies instead of 1,140,000. The two
                // limits meet at a deserved salary of about 222,703.
                if (finalOffer == false) {

                    if ((offer > 2.85 * salaryDeserved) || ((offer - salaryDeserved) > 412000)) {
                        showLowerOfferDialog();
                    } else {
                        showProposalDialog();
                    }
                } else {
                    showFinalDialog();
                }
            }
        });

    }


    /**
     * Starts from morale and shifts it by the ratio of the offer to salaryAsked. A ratio below 1
     * adds 4.5 per unit of shortfall, a ratio above 1.02 subtracts half the excess over 1, and
     * ratios from 1 to 1.02 change nothing; the result is clamped to [0, 1]. With morale 0.25 and
     * salaryAsked 100000, an offer of 90000 gives 0.70, 80000 gives 1.15 clamped to 1.0, and
     * 120000 gives 0.15.
     */
    private double computeChance(int n){
        double startingChance;
        startingChance = morale;

        // Floating-point division: if salaryAsked is 0 and n is positive, the ratio is positive
        // infinity and the chance is clamped to 0.
        double ratio = (double) n / salaryAsked;
        if (ratio < 1.000) {
            startingChance = startingChance + (4.50 * (1.000 - ratio));
        } else if (ratio > 1.02) {
            // The excess is measured from 1.000 rather than from 1.02, so a ratio of 1.03 already
            // lowers the chance by 0.015.
            startingChance = startingChance - ((ratio - 1.000) / 2);
        }

        if (startingChance < 0.00) {
            startingChance = 0.00;
        }

        if (startingChance > 1.00) {
            startingChance = 1.00;
        }

        return startingChance;
    }
}
