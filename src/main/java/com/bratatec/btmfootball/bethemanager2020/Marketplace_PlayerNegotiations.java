/*
 * Runs the fee negotiation screen for one player. onCreate loads the player, the asked fee and the
 * team cash from the databases, and refreshScreen fills the labels whenever the screen resumes. A
 * text watcher copies the field into offerAmount, and the propose button checks that amount
 * against the asked fee and the cash before confirmOfferPrompt offers either another proposal or a
 * final offer. Each proposal raises offerRound and recalculates a success chance from a normal
 * distribution centred on a hidden rivalAsk, which is drawn once per screen. makeFinalOffer stores
 * the offer, takes it out of the team cash, locks the field and turns the button into a link to
 * the salary screen; clearing the field runs the text watcher, so several methods restore
 * offerAmount or the button text after clearing.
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
 * An activity whose fields carry the negotiation between dialog callbacks, listeners and refresh
 * methods; onCreate resets every state flag and counter, so a new instance starts at round zero
 * and draws a fresh rivalAsk.
 */
public class Marketplace_PlayerNegotiations extends AppCompatActivity {
	/**
	 * offerAmount is the fee currently typed or proposed. offerRound counts proposals, and the
	 * final offer adds one more. rivalAsk is the hidden centre of the acceptance curve, and
	 * successChance is a whole percentage from 0 to 100 rounded from that curve.
	 */
	private int playerId, seasonId, offerAmount, offerRound, rivalAsk, successChance;
	/**
	 * finalOfferMade switches the propose button and the back dialog to their post-offer
	 * behaviour; rivalAskSet makes the random rivalAsk draw happen only once.
	 */
	private boolean finalOfferMade, rivalAskSet;
	/**
	 * True until the field first gains focus, so the prefilled text is cleared only on that first
	 * focus.
	 */
	boolean clearOnFocus;
	/**
	 * Team cash for seasonId, read in onCreate and reduced by the final offer; it is a long, while
	 * offers are ints.
	 */
	private long cashAvailable;
	protected EditText offerInput;
	protected Button proposeButton;
	/**
	 * Transfer row for this player; its getValueAsked is the minimum fee allowed, the starting
	 * offerAmount and the fallback for rivalAsk.
	 */
	private TransferOffer valuation;
	private Player player;
	/**
	 * Statistic views are bound by id in onCreate and filled in updatePlayerAttributes, which
	 * shows which getter each view displays.
	 */
	protected TextView playerNameView,playerPositionView, playerValueView, playerSalaryView, attackingStatView, passingStatView, defenseStatView, skillStatView, physicalStatView,paceStatView;
	protected TextView defensiveWorkRateView,offensiveWorkRateView, cashLabel, successChanceLabel, lastProposalView, firstRoundIndicator, secondRoundIndicator, thirdRoundIndicator,minimumValueLabel, playerStarsView;

	/**
	 * Maps successChance to one of five labels and colours: below 20, 20 to 32, 33 to 49, 50 to
	 * 62, and 63 or more. Example: 45 fails the first two tests and shows the workrate_1 string in
	 * ball_lessgreen, while exactly 50 lands in the High band. It is called only from
	 * recalculateChance, so the label changes only when a chance is recalculated.
	 */
	private void updateSuccessChance(){
		if (successChance <20){
			successChanceLabel.setText(getResources().getString(R.string.morale_vlow).toUpperCase());
			successChanceLabel.setTextColor(ContextCompat.getColor(this,R.color.ball_red));
		} else if (successChance <33){
			successChanceLabel.setText(getResources().getString(R.string.Low).toUpperCase());
			successChanceLabel.setTextColor(ContextCompat.getColor(this,R.color.accent));
		} else if (successChance <50){
			successChanceLabel.setText(getResources().getString(R.string.workrate_1).toUpperCase());
			successChanceLabel.setTextColor(ContextCompat.getColor(this,R.color.ball_lessgreen));
		} else if (successChance <63){
			successChanceLabel.setText(getResources().getString(R.string.High).toUpperCase());
			successChanceLabel.setTextColor(ContextCompat.getColor(this,R.color.ball_green));
		} else{
			successChanceLabel.setText(getResources().getString(R.string.morale_vhigh).toUpperCase());
			successChanceLabel.setTextColor(ContextCompat.getColor(this,R.color.ball_darkgreen));
		}
	}

	/**
	 * Records the current offerAmount as the last proposal, advances the round and recalculates
	 * the chance against it, then empties the field for the next proposal. minVAlue keeps the
	 * proposed amount because clearing the field runs the text watcher, which sets offerAmount
	 * back to its initial value and rewrites the button text.
	 */
	private void proposeOffer(){
		NumberFormat numberFormat = NumberFormat.getInstance();
		numberFormat.setMaximumFractionDigits(0);
		numberFormat.setMinimumFractionDigits(0);
		final int minVAlue = offerAmount;
		final String formattedValue = numberFormat.format(minVAlue);
		lastProposalView.setText(formattedValue);
		lastProposalView.setTextColor(ContextCompat.getColor(this,R.color.moneygreen));
		// Raised before updateRoundIndicators so the indicator for this proposal lights; after a
		// third proposal offerRound is 3, and confirmOfferPrompt no longer offers another
		// proposal.
		offerRound++;
		updateRoundIndicators();
		// Uses offerAmount as it still is here, the amount just proposed; on the first call this
		// also draws rivalAsk.
		recalculateChance();
		String newT= offerInput.getText().toString();
		if (isDigits(newT)) {
			try {
				offerAmount= Integer.valueOf(newT);
			} catch (NumberFormatException e) {
				// Too large for an int; offerAmount is restored below anyway.
			}
		}
		offerInput.getText().clear();
		// Written after clear() so that it replaces the text the watcher set, and the button keeps
		// showing the proposed amount.
		proposeButton.setText(getResources().getString(R.string.bt_offer_num, formattedValue));
		// Undoes the watcher's reset, so a later click re-proposes the same amount unless the user
		// types a new one. Example: with an ask of 1,000,000 and a proposal of 1,200,000, clear
		// sets offerAmount to 1,000,000 and this line sets it back to 1,200,000.
		offerAmount =minVAlue;
	}

	/**
	 * Ends the fee negotiation. It counts the final round, fixes rivalAsk if no proposal drew it
	 * yet, saves the offer, deducts it from cash and disables the offer field. Afterwards
	 * finalOfferMade is true, so the propose button opens the salary screen and the back dialog
	 * changes its message.
	 */
	private void makeFinalOffer(){
		offerRound++;
		finalOfferMade = true;
		NumberFormat numberFormat = NumberFormat.getInstance();
		numberFormat.setMaximumFractionDigits(0);
		numberFormat.setMinimumFractionDigits(0);
		final String formattedValue = numberFormat.format(offerAmount);
		lastProposalView.setText(formattedValue);
		lastProposalView.setTextColor(ContextCompat.getColor(this,R.color.moneygreen));
		if (!rivalAskSet){
			// top lies in [0.8335, 1.1668), so rivalAsk lands between about 83% and 117% of the
			// asked fee. Example: a random value of 0.3 gives top 0.9335, and an ask of 1,000,000
			// becomes 933,500. The same block appears in recalculateChance.
			final double top = Math.random() / 3.0 + 0.8335;
			rivalAsk = valuation.getValueAsked();
			rivalAsk = (int)Math.round(rivalAsk*top);
			// A draw below the player's market value is replaced by the asked fee itself; with a
			// market value of 950,000, the 933,500 above becomes 1,000,000.
			if (rivalAsk<player.getMarketValue()) rivalAsk = valuation.getValueAsked();
			rivalAskSet = true;
		}
		// rivalAskSet is now true, so this call keeps the rivalAsk fixed above or by an earlier
		// proposal and sets the label for the final amount.
		recalculateChance();
		TransferCentreDbHelper db = new TransferCentreDbHelper(this);
		// Stores the offer against the player's squad number and seasonId, together with the asked
		// fee.
		db.updateOffer(player.getSquadNumber(), seasonId,offerAmount, valuation.getValueAsked(), 0);
		db.close();
		final TeamDatabase teamDatabase = new TeamDatabase(this);
		// The cashAvailable field, the label and the stored team cash all drop by the offer.
		// Example: 5,000,000 available and an offer of 1,200,000 show and store
		// 3,800,000.
		cashAvailable -= offerAmount;
		cashLabel.setText(numberFormat.format(cashAvailable));
		teamDatabase.setCash(cashAvailable, seasonId);
		teamDatabase.close();
		// Recomputes successChance with a standard deviation of 0.1 plus 30% of rivalAsk; the
		// label keeps the figure set by recalculateChance above. Example: rivalAsk 1,000,000 and
		// an offer of 1,000,000 give a probability of 0.5, so 50.
		final org.apache.commons.math3.distribution.NormalDistribution acceptanceProb = new org.apache.commons.math3.distribution.NormalDistribution(rivalAsk,0.1+rivalAsk*0.3);
		double result = acceptanceProb.cumulativeProbability(offerAmount);
		successChance = (int) Math.round((result *100));
		// Clearing runs the text watcher, which resets offerAmount to its initial value; the cash
		// and database updates above have already used the offer, and the next line overwrites the
		// button text.
		offerInput.getText().clear();
		// These four calls together stop further typing, so the stored final offer can't be
		// changed from this screen.
		offerInput.setFocusable(false);
		offerInput.setEnabled(false);
		offerInput.setCursorVisible(false);
		offerInput.setKeyListener(null);
		proposeButton.setText(getResources().getString(R.string.bt_NegotiateSalary));
		// The info dialog is not cancelable, so its close button is the only way to dismiss it.
		showNegotiateSalaryInfo();
	}

	/**
	 * Passes the player's squad number as player_id and the asked fee to the salary screen, then
	 * finishes this activity, so going back from the salary screen does not return here.
	 */
	private void openSalaryScreen(){
		final Intent intent = new Intent(this,Marketplace_PlayerNegotiations_salary.class);
		intent.putExtra("player_id", player.getSquadNumber());
		intent.putExtra("valueAsked", valuation.getValueAsked());
		startActivity(intent);
		finish();
	}

	/**
	 * Lights one indicator per round: none at 0, the first at 1, the first two at 2, and all three
	 * at 3 or more. The last case also covers the value 4 reached by a final offer made after
	 * three proposals.
	 */
	private void updateRoundIndicators(){
		if (offerRound ==0){
			firstRoundIndicator.setBackground(ContextCompat.getDrawable(this,R.drawable.circletextview_32dp));
			secondRoundIndicator.setBackground(ContextCompat.getDrawable(this,R.drawable.circletextview_32dp));
			thirdRoundIndicator.setBackground(ContextCompat.getDrawable(this,R.drawable.circletextview_32dp));
		} else if (offerRound ==1){
			firstRoundIndicator.setBackground(ContextCompat.getDrawable(this,R.drawable.circletextview_32dp_accent));
			secondRoundIndicator.setBackground(ContextCompat.getDrawable(this,R.drawable.circletextview_32dp));
			thirdRoundIndicator.setBackground(ContextCompat.getDrawable(this,R.drawable.circletextview_32dp));
		} else if (offerRound ==2){
			firstRoundIndicator.setBackground(ContextCompat.getDrawable(this,R.drawable.circletextview_32dp_accent));
			secondRoundIndicator.setBackground(ContextCompat.getDrawable(this,R.drawable.circletextview_32dp_accent));
			thirdRoundIndicator.setBackground(ContextCompat.getDrawable(this,R.drawable.circletextview_32dp));
		} else{
			firstRoundIndicator.setBackground(ContextCompat.getDrawable(this,R.drawable.circletextview_32dp_accent));
			secondRoundIndicator.setBackground(ContextCompat.getDrawable(this,R.drawable.circletextview_32dp_accent));
			thirdRoundIndicator.setBackground(ContextCompat.getDrawable(this,R.drawable.circletextview_32dp_accent));
		}
	}

	/**
	 * Shows six statistics, each view taking one getter: the defence view shows tackling, passing
	 * shows speed, attacking shows strength, skill shows heading, physical shows passing and pace
	 * shows defending. Every value uses the same six colour bands: up to 25 red, 26 to 45 lessred,
	 * 46 to 65 lessgreen, 66 to 79 green, above 79 and below 90 lessdarkgreen, and 90 or more
	 * darkgreen. Example: a speed of 72 fails the first three tests and gets the green circle.
	 */
	private void updatePlayerAttributes(){
		NumberFormat numberFormat = NumberFormat.getInstance();
		numberFormat.setMaximumFractionDigits(0);
		numberFormat.setMinimumFractionDigits(0);
		defenseStatView.setText(numberFormat.format(player.getTackling()));
		passingStatView.setText(numberFormat.format(player.getSpeed()));
		attackingStatView.setText(numberFormat.format(player.getStrength()));
		skillStatView.setText(numberFormat.format(player.getHeading()));
		physicalStatView.setText(numberFormat.format(player.getPassing()));
		paceStatView.setText(numberFormat.format(player.getDefending()));

		if (player.getSpeed() <= 25 ){
			passingStatView.setBackground(ContextCompat.getDrawable(this,R.drawable.circletextview_32dp_red));
		} else if (player.getSpeed() > 25 && player.getSpeed() <= 45){
			passingStatView.setBackground(ContextCompat.getDrawable(this,R.drawable.circletextview_32dp_lessred));
		} else if (player.getSpeed() > 45 && player.getSpeed() <= 65){
			passingStatView.setBackground(ContextCompat.getDrawable(this,R.drawable.circletextview_32dp_lessgreen));
		} else if (player.getSpeed() > 65 && player.getSpeed() <= 79){
			passingStatView.setBackground(ContextCompat.getDrawable(this,R.drawable.circletextview_32dp_green));
		}else if (player.getSpeed() > 79 && player.getSpeed() < 90){
			passingStatView.setBackground(ContextCompat.getDrawable(this,R.drawable.circletextview_32dp_lessdarkgreen));
		} else {
			passingStatView.setBackground(ContextCompat.getDrawable(this,R.drawable.circletextview_32dp_darkgreen));
		}

		if (player.getTackling() <= 25 ){
			defenseStatView.setBackground(ContextCompat.getDrawable(this,R.drawable.circletextview_32dp_red));
		} else if (player.getTackling() > 25 && player.getTackling() <= 45){
			defenseStatView.setBackground(ContextCompat.getDrawable(this,R.drawable.circletextview_32dp_lessred));
		} else if (player.getTackling() > 45 && player.getTackling() <= 65){
			defenseStatView.setBackground(ContextCompat.getDrawable(this,R.drawable.circletextview_32dp_lessgreen));
		} else if (player.getTackling() > 65 && player.getTackling() <= 79){
			defenseStatView.setBackground(ContextCompat.getDrawable(this,R.drawable.circletextview_32dp_green));
		}else if (player.getTackling() > 79 && player.getTackling() < 90){
			defenseStatView.setBackground(ContextCompat.getDrawable(this,R.drawable.circletextview_32dp_lessdarkgreen));
		} else {
			defenseStatView.setBackground(ContextCompat.getDrawable(this,R.drawable.circletextview_32dp_darkgreen));
		}

		if (player.getStrength() <= 25 ){
			attackingStatView.setBackground(ContextCompat.getDrawable(this,R.drawable.circletextview_32dp_red));
		} else if (player.getStrength() > 25 && player.getStrength() <= 45){
			attackingStatView.setBackground(ContextCompat.getDrawable(this,R.drawable.circletextview_32dp_lessred));
		} else if (player.getStrength() > 45 && player.getStrength() <= 65){
			attackingStatView.setBackground(ContextCompat.getDrawable(this,R.drawable.circletextview_32dp_lessgreen));
		} else if (player.getStrength() > 65 && player.getStrength() <= 79){
			attackingStatView.setBackground(ContextCompat.getDrawable(this,R.drawable.circletextview_32dp_green));
		}else if (player.getStrength() > 79 && player.getStrength() < 90){
			attackingStatView.setBackground(ContextCompat.getDrawable(this,R.drawable.circletextview_32dp_lessdarkgreen));
		} else {
			attackingStatView.setBackground(ContextCompat.getDrawable(this,R.drawable.circletextview_32dp_darkgreen));
		}

		if (player.getHeading() <= 25 ){
			skillStatView.setBackground(ContextCompat.getDrawable(this,R.drawable.circletextview_32dp_red));
		} else if (player.getHeading() > 25 && player.getHeading() <= 45){
			skillStatView.setBackground(ContextCompat.getDrawable(this,R.drawable.circletextview_32dp_lessred));
		} else if (player.getHeading() > 45 && player.getHeading() <= 65){
			skillStatView.setBackground(ContextCompat.getDrawable(this,R.drawable.circletextview_32dp_lessgreen));
		} else if (player.getHeading() > 65 && player.getHeading() <= 79){
			skillStatView.setBackground(ContextCompat.getDrawable(this,R.drawable.circletextview_32dp_green));
		}else if (player.getHeading() > 79 && player.getHeading() < 90){
			skillStatView.setBackground(ContextCompat.getDrawable(this,R.drawable.circletextview_32dp_lessdarkgreen));
		} else {
			skillStatView.setBackground(ContextCompat.getDrawable(this,R.drawable.circletextview_32dp_darkgreen));
		}

		if (player.getPassing() <= 25 ){
			physicalStatView.setBackground(ContextCompat.getDrawable(this,R.drawable.circletextview_32dp_red));
		} else if (player.getPassing() > 25 && player.getPassing() <= 45){
			physicalStatView.setBackground(ContextCompat.getDrawable(this,R.drawable.circletextview_32dp_lessred));
		} else if (player.getPassing() > 45 && player.getPassing() <= 65){
			physicalStatView.setBackground(ContextCompat.getDrawable(this,R.drawable.circletextview_32dp_lessgreen));
		} else if (player.getPassing() > 65 && player.getPassing() <= 79){
			physicalStatView.setBackground(ContextCompat.getDrawable(this,R.drawable.circletextview_32dp_green));
		}else if (player.getPassing() > 79 && player.getPassing() < 90){
			physicalStatView.setBackground(ContextCompat.getDrawable(this,R.drawable.circletextview_32dp_lessdarkgreen));
		} else {
			physicalStatView.setBackground(ContextCompat.getDrawable(this,R.drawable.circletextview_32dp_darkgreen));
		}

		if (player.getDefending() <= 25) {
			paceStatView.setBackground(ContextCompat.getDrawable(this,R.drawable.circletextview_32dp_red));
		} else if (player.getDefending() > 25 && player.getDefending() <= 45){
			paceStatView.setBackground(ContextCompat.getDrawable(this,R.drawable.circletextview_32dp_lessred));
		} else if (player.getDefending() > 45 && player.getDefending() <= 65){
			paceStatView.setBackground(ContextCompat.getDrawable(this,R.drawable.circletextview_32dp_lessgreen));
		} else if (player.getDefending() > 65 && player.getDefending() <= 79){
			paceStatView.setBackground(ContextCompat.getDrawable(this,R.drawable.circletextview_32dp_green));
		}else if (player.getDefending() > 79 && player.getDefending() < 90){
			paceStatView.setBackground(ContextCompat.getDrawable(this,R.drawable.circletextview_32dp_lessdarkgreen));
		} else {
			paceStatView.setBackground(ContextCompat.getDrawable(this,R.drawable.circletextview_32dp_darkgreen));
		}

		// Work rates 1 and 2 get their own text and colour; every other value, including 0, falls
		// to workrate_2 in dark green.
		if (player.getDefensiveWorkRate() == 1) {
			defensiveWorkRateView.setText(getResources().getString(R.string.workrate_0));
			defensiveWorkRateView.setTextColor(ContextCompat.getColor(this,R.color.ball_red));
		}else if (player.getDefensiveWorkRate() == 2) {
			defensiveWorkRateView.setText(getResources().getString(R.string.workrate_1));
			defensiveWorkRateView.setTextColor(ContextCompat.getColor(this,R.color.ball_lessgreen));
		} else {
			defensiveWorkRateView.setText(getResources().getString(R.string.workrate_2));
			defensiveWorkRateView.setTextColor(ContextCompat.getColor(this,R.color.ball_darkgreen));
		}

		// Same mapping for the attacking work rate.
		if (player.getAttackingWorkRate() == 1) {
			offensiveWorkRateView.setText(getResources().getString(R.string.workrate_0));
			offensiveWorkRateView.setTextColor(ContextCompat.getColor(this,R.color.ball_red));
		}else if (player.getAttackingWorkRate() == 2) {
			offensiveWorkRateView.setText(getResources().getString(R.string.workrate_1));
			offensiveWorkRateView.setTextColor(ContextCompat.getColor(this,R.color.ball_lessgreen));
		} else {
			offensiveWorkRateView.setText(getResources().getString(R.string.workrate_2));
			offensiveWorkRateView.setTextColor(ContextCompat.getColor(this,R.color.ball_darkgreen));
		}

	}

	/**
	 * Tells the user that salary talks come next, with the player's name in the message;
	 * setCancelable(false) means only the close button dismisses it.
	 */
	private void showNegotiateSalaryInfo(){
		final NumberFormat numberFormat = NumberFormat.getInstance();
		numberFormat.setMaximumFractionDigits(0);
		numberFormat.setMinimumFractionDigits(0);
		final AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
		alertDialog.setTitle(getResources().getString(R.string.Info));
		alertDialog.setMessage(getResources().getString(R.string.NegotiateSalary, player.getName()));
		alertDialog.setNegativeButton(getResources().getString(R.string.bt_close),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
					}
				});
		alertDialog.setCancelable(false);
		AlertDialog dialog = alertDialog.create();
		dialog.show();
	}

	/**
	 * Asks the user to confirm offerAmount, which the button handler has already checked against
	 * the minimum and the cash. Before round 3 the dialog has three buttons: no, propose and make
	 * final offer. From round 3 on the propose button is gone, so after three proposals the only
	 * way forward is a final offer.
	 */
	private void confirmOfferPrompt(){
		final NumberFormat numberFormat = NumberFormat.getInstance();
		numberFormat.setMaximumFractionDigits(0);
		numberFormat.setMinimumFractionDigits(0);
		if (offerRound<3){
			final AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
			alertDialog.setTitle(getResources().getString(R.string.Info));
			alertDialog.setMessage(getResources().getString(R.string.negotiations_popup_2)+
					numberFormat.format(offerAmount)+
					getResources().getString(R.string.negotiations_popup_3)+
					player.getName()+"?");
			alertDialog.setNegativeButton(getResources().getString(R.string.No),
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.cancel();
						}
					});
			alertDialog.setNeutralButton(getResources().getString(R.string.negotiations_bt_propose),
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							proposeOffer();
							dialog.cancel();
						}
					});
			alertDialog.setPositiveButton(getResources().getString(R.string.negotiations_bt_makeitfinaloffer),
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							makeFinalOffer();
							dialog.cancel();
						}
					});
			alertDialog.setCancelable(false);
			AlertDialog dialog = alertDialog.create();
			dialog.show();
		}else {
			final AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
			alertDialog.setTitle(getResources().getString(R.string.Info));
			alertDialog.setMessage(getResources().getString(R.string.negotiations_popup_2)+
					numberFormat.format(offerAmount)+
					getResources().getString(R.string.negotiations_popup_3)+
					player.getName()+"?");
			alertDialog.setNegativeButton(getResources().getString(R.string.No),
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.cancel();
						}
					});
			alertDialog.setPositiveButton(getResources().getString(R.string.negotiations_bt_finaloffer),
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							makeFinalOffer();
							dialog.cancel();
						}
					});
			alertDialog.setCancelable(false);
			AlertDialog dialog = alertDialog.create();
			dialog.show();
		}

	}

	/**
	 * Shown when offerAmount is below the asked fee; the message appends the formatted asked fee
	 * so the user sees the minimum.
	 */
	private void showMinimumAlert(){
		final NumberFormat numberFormat = NumberFormat.getInstance();
		numberFormat.setMaximumFractionDigits(0);
		numberFormat.setMinimumFractionDigits(0);
		final AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
		alertDialog.setTitle(getResources().getString(R.string.Alert));
		alertDialog.setMessage(getResources().getString(R.string.negotiations_popup_0)+numberFormat.format(valuation.getValueAsked()));
		alertDialog.setNegativeButton(getResources().getString(R.string.bt_close),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
					}
				});
		alertDialog.setCancelable(false);
		AlertDialog dialog = alertDialog.create();
		dialog.show();
	}

	/**
	 * Shown when offerAmount exceeds cashAvailable; the message appends the current cash followed
	 * by a period.
	 */
	private void showCashLimitAlert(){
		final NumberFormat numberFormat = NumberFormat.getInstance();
		numberFormat.setMaximumFractionDigits(0);
		numberFormat.setMinimumFractionDigits(0);
		final AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
		alertDialog.setTitle(getResources().getString(R.string.Alert));
		alertDialog.setMessage(getResources().getString(R.string.negotiations_popup_1)+numberFormat.format(cashAvailable)+".");
		alertDialog.setNegativeButton(getResources().getString(R.string.bt_close),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
					}
				});
		alertDialog.setCancelable(false);
		AlertDialog dialog = alertDialog.create();
		dialog.show();
	}

	/**
	 * Turns offerAmount into a percentage chance: the normal cumulative probability of the offer
	 * under a curve centred on rivalAsk, with a spread of 30% of it. rivalAsk is drawn on the
	 * first call and kept for later rounds, so afterwards only the offer changes the chance.
	 * Example: with rivalAsk 1,000,000, an offer of 1,150,000 sits half a standard deviation above
	 * the centre, giving about 0.69 and a chance of 69.
	 */
	private void recalculateChance(){
		if (!rivalAskSet){
			final double top = Math.random() / 3.0 + 0.8335;
			rivalAsk = valuation.getValueAsked();
			rivalAsk = (int)Math.round(rivalAsk*top);
			if (rivalAsk<player.getMarketValue()) rivalAsk = valuation.getValueAsked();
			rivalAskSet = true;
		}else if (rivalAsk<1) rivalAsk = valuation.getValueAsked();
		// The 0.0001 keeps the standard deviation above zero when rivalAsk is 0, because
		// commons-math NormalDistribution rejects a standard deviation that is not strictly
		// positive. An offer equal to rivalAsk gives exactly 50.
		final org.apache.commons.math3.distribution.NormalDistribution acceptanceProb = new org.apache.commons.math3.distribution.NormalDistribution(rivalAsk,0.0001+rivalAsk*0.3);
		double result = acceptanceProb.cumulativeProbability(offerAmount);
		successChance = (int) Math.round((result *100));
		updateSuccessChance();
	}

	/**
	 * Replaces the back button with a non-cancelable confirmation; only Yes calls the default back
	 * handling, which closes the screen. The message differs after the final offer, since by then
	 * the offer has been saved and deducted from cash.
	 */
	@Override
	public void onBackPressed() {
		if (!finalOfferMade){
			final AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
			alertDialog.setTitle(getResources().getString(R.string.Alert));
			alertDialog.setMessage(getResources().getString(R.string.negotiations_rival_exittalk_0)+
					player.getName()+getResources().getString(R.string.negotiations_rival_exittalk_1));
			alertDialog.setNegativeButton(getResources().getString(R.string.No),
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.cancel();
						}
					});
			alertDialog.setPositiveButton(getResources().getString(R.string.Yes),
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							Marketplace_PlayerNegotiations.super.onBackPressed();
							dialog.cancel();
						}
					});
			alertDialog.setCancelable(false);
			AlertDialog dialog = alertDialog.create();
			dialog.show();
		}else{
			final AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
			alertDialog.setTitle(getResources().getString(R.string.Alert));
			alertDialog.setMessage(getResources().getString(R.string.NegotiateSalary2,player.getName())+
					getResources().getString(R.string.negotiations_rival_exittalk,player.getName()));
			alertDialog.setNegativeButton(getResources().getString(R.string.No),
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.cancel();
						}
					});
			alertDialog.setPositiveButton(getResources().getString(R.string.Yes),
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							Marketplace_PlayerNegotiations.super.onBackPressed();
							dialog.cancel();
						}
					});
			alertDialog.setCancelable(false);
			AlertDialog dialog = alertDialog.create();
			dialog.show();
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		offerAmount=0;
		successChance = 0;
		rivalAsk  =0;
		offerRound = 0;
		rivalAskSet = false;
		finalOfferMade = false;
		clearOnFocus = true;
		setContentView(R.layout.activity_player_negotiations);
		// Repeats the portrait request on every version except API level 26.
		if (Build.VERSION.SDK_INT != 26)setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		playerId = getIntent().getIntExtra("player_id",0);
		InfoDatabaseHelper infoDatabaseHelper = new InfoDatabaseHelper(this);
		// seasonId comes from getPlayerId of the info database and is the key for the transfer row
		// and the team cash below.
		seasonId = infoDatabaseHelper.getPlayerId();
		infoDatabaseHelper.close();
		final PlayerDatabase playerDatabase = new PlayerDatabase(this);
		player = playerDatabase.getPlayerById(playerId);
		playerDatabase.close();
		final TransferCentreDbHelper db = new TransferCentreDbHelper(this);
		valuation = db.getTransferByPlayer(playerId);
		// Inserts a transfer row for this player with the asked fee each time the screen is
		// created.
		db.insertTransfer(playerId, seasonId,100,player.getId(),0,valuation.getValueAsked(),0);
		db.close();
		final TeamDatabase teamDatabase = new TeamDatabase(this);
		cashAvailable = teamDatabase.getCash(seasonId);
		teamDatabase.close();
		playerNameView = (TextView) findViewById(R.id.negotiations_playerName);
		playerPositionView = (TextView) findViewById(R.id.negotiations_playerPos);
		playerStarsView = (TextView) findViewById(R.id.player_stars);
		playerValueView = (TextView) findViewById(R.id.negotiations_playeValue);
		playerSalaryView = (TextView) findViewById(R.id.negotiations_playeSalary);
		defenseStatView = (TextView) findViewById(R.id.neg_player_DEF);
		passingStatView = (TextView) findViewById(R.id.neg_player_PASS);
		attackingStatView = (TextView) findViewById(R.id.neg_player_ATT);
		skillStatView = (TextView) findViewById(R.id.neg_player_SKL);
		physicalStatView = (TextView) findViewById(R.id.neg_player_PHY);
		paceStatView = (TextView) findViewById(R.id.neg_player_PACE);
		defensiveWorkRateView = (TextView) findViewById(R.id.neg_player_DEFWR);
		offensiveWorkRateView = (TextView) findViewById(R.id.neg_player_OFFWR);
		cashLabel = (TextView) findViewById(R.id.negotiations_cashAvailable);
		offerInput = (EditText) findViewById(R.id.nego_editText);
		firstRoundIndicator = (TextView) findViewById(R.id.first_negotiation);
		secondRoundIndicator = (TextView) findViewById(R.id.second_negotiation);
		thirdRoundIndicator = (TextView) findViewById(R.id.third_negotiation);
		proposeButton = (Button) findViewById(R.id.bt_proposal);
		minimumValueLabel = (TextView) findViewById(R.id.minimumvalue);
		lastProposalView = (TextView) findViewById(R.id.lastproposal);
		successChanceLabel = (TextView) findViewById(R.id.probability_success);
		// Starts the offer at the asked fee, so an untouched field proposes exactly the minimum;
		// this must stay before the watcher below, whose initialOffer copies it.
		offerAmount = valuation.getValueAsked();
		successChanceLabel.setText("-");
		successChanceLabel.setTextColor(ContextCompat.getColor(this,R.color.accent));
		lastProposalView.setText("-");
		lastProposalView.setTextColor(ContextCompat.getColor(this,R.color.accent));
		offerInput.addTextChangedListener(new TextWatcher() {
			// Copied once when the watcher is created and not updated by later offers, so an
			// emptied field always falls back to the asked fee read in onCreate.
			int initialOffer = offerAmount;
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				final String newT= offerInput.getText().toString();
				final NumberFormat numberFormat = NumberFormat.getInstance();
				numberFormat.setMaximumFractionDigits(0);
				numberFormat.setMinimumFractionDigits(0);
				if (offerInput.getText().length()==0){
					final String formattedValue = numberFormat.format(initialOffer);
					proposeButton.setText(getResources().getString(R.string.bt_offer_num,formattedValue));
					offerAmount = initialOffer;
				}else {
					// isDigits accepts a leading minus, so "-5" becomes -5 here, and the button
					// handler's minimum check applies to it like any other amount.
					if (isDigits(newT)) {
						try {
							offerAmount= Integer.valueOf(newT);
						} catch (NumberFormatException e) {
							// Too large for an int; the previous amount is kept.
						}
						final String formattedValue = numberFormat.format(offerAmount);
						proposeButton.setText(getResources().getString(R.string.bt_offer_num,formattedValue));
					}else{
						final String formattedValue = numberFormat.format(offerAmount);
						proposeButton.setText(getResources().getString(R.string.bt_offer_num,formattedValue));
					}
				}
			}
		});
		// Clears the field on its first focus only; through the watcher this resets offerAmount to
		// initialOffer. After that, focus changes leave typed text in place.
		offerInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus)
				if (clearOnFocus){
					offerInput.getText().clear();
					clearOnFocus = false;
				}
			}
		});

		proposeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Checks run in order: an amount below the asked fee shows the minimum alert, then
				// an amount above the cash shows the cash alert, and otherwise the confirmation
				// dialog opens. Example: with an ask of 2,000,000 and cash of 3,000,000, an offer
				// of 2,500,000 reaches the confirmation and 3,500,000 the cash alert. After the
				// final offer the same button opens the salary screen.
				if(!finalOfferMade){
					if (offerAmount < valuation.getValueAsked()) showMinimumAlert();
					else if(offerAmount>cashAvailable) showCashLimitAlert();
					else confirmOfferPrompt();
				}else{
					openSalaryScreen();
				}
			}
		});
	}

	@Override
	public void onResume() {
		// Redraws through refreshScreen each time the activity comes to the front; the negotiation
		// fields are not reset here, so rounds and offers carry over.
		super.onResume();
		refreshScreen();
	}

	/**
	 * Redraws every label from the fields and the player; it runs after onCreate and again on each
	 * return. The button shows the salary text after the final offer and the current offerAmount
	 * otherwise.
	 */
	private void refreshScreen(){
		final NumberFormat numberFormat = NumberFormat.getInstance();
		numberFormat.setMaximumFractionDigits(0);
		numberFormat.setMinimumFractionDigits(0);
		playerNameView.setText(player.getName());
		playerPositionView.setText(player.getPositionLongName(this));
		playerValueView.setText(numberFormat.format(player.getMarketValue()));
		playerSalaryView.setText(numberFormat.format(player.getSalary()));
		cashLabel.setText(numberFormat.format(cashAvailable));
		minimumValueLabel.setText(numberFormat.format(valuation.getValueAsked()));

		// The font is created from the asset on every refresh.
		Typeface font = Typeface.createFromAsset(getAssets(), "fontawesome-webfont.ttf");
		String empty_stars_icon = getString(R.string.font_awesome_empty_stars_icon);
		String full_stars_icon = getString(R.string.font_awesome_full_stars_icon);
		String half_stars_icon = getString(R.string.font_awesome_half_stars_icon);
		playerStarsView.setTypeface(font);

		// Star ratings are compared for exact equality with whole and half values from 1 to 5; any
		// other value, such as 0 or 0.5, leaves the stars view unchanged. Example: 3.5 gives three
		// full icons, one half icon and one empty icon.
		if(player.getStars()==1.0){
			playerStarsView.setText( full_stars_icon+empty_stars_icon+empty_stars_icon+empty_stars_icon+empty_stars_icon);
		}else if(player.getStars()==2.0){
			playerStarsView.setText( full_stars_icon+full_stars_icon+empty_stars_icon+empty_stars_icon+empty_stars_icon);
		}else if(player.getStars()==3.0){
			playerStarsView.setText( full_stars_icon+full_stars_icon+full_stars_icon+empty_stars_icon+empty_stars_icon);
		}else if(player.getStars()==4.0){
			playerStarsView.setText( full_stars_icon+full_stars_icon+full_stars_icon+full_stars_icon+empty_stars_icon);
		}else if(player.getStars()==5.0){
			playerStarsView.setText( full_stars_icon+full_stars_icon+full_stars_icon+full_stars_icon+full_stars_icon);
		}else if(player.getStars()==1.5){
			playerStarsView.setText( full_stars_icon +half_stars_icon+empty_stars_icon+empty_stars_icon+empty_stars_icon);
		}else if(player.getStars()==2.5){
			playerStarsView.setText( full_stars_icon+full_stars_icon +half_stars_icon+empty_stars_icon+empty_stars_icon);
		}else if(player.getStars()==3.5){
			playerStarsView.setText( full_stars_icon+full_stars_icon+full_stars_icon+half_stars_icon+empty_stars_icon);
		}else if(player.getStars()==4.5){
			playerStarsView.setText( full_stars_icon+full_stars_icon+full_stars_icon+full_stars_icon+half_stars_icon);
		}
		updatePlayerAttributes();
		updateRoundIndicators();
		if (finalOfferMade) proposeButton.setText(getResources().getString(R.string.bt_NegotiateSalary));
		else proposeButton.setText(getResources().getString(R.string.bt_offer_num,numberFormat.format(offerAmount)));
	}

	/**
	 * Returns true for a non-empty string of ASCII digits with an optional single leading minus;
	 * the minus alone is false. Examples: "-12" and "007" are true, while "1,000", "+5", "1.5" and
	 * "" are false. Length isn't checked, so an overlong string is true here, and callers catch
	 * the NumberFormatException from Integer.valueOf.
	 */
	public static boolean isDigits(String string) {
		if (string == null) return false;
		int length = string.length();
		if (length == 0) return false;
		int i = 0;
		if (string.charAt(0) == '-') {
			if (length == 1) return false;
			i = 1;
		}
		for (; i < length; i++) {
			char c = string.charAt(i);
			if (c < '0' || c > '9') return false;
		}
		return true;
	}
}
