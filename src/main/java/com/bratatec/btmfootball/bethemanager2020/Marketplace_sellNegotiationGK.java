/*
 * Runs the screen for selling one player, shown with handling, reflexes and finishing ratings, to
 * rival clubs. The user types an asking price, which the text watcher keeps in minimumOffer.
 * Pressing the proposal button starts ProposalTask: its background step calls generateOffers to
 * fill the parallel lists offers, buyers, acceptProbabilities and acceptFlags, and its UI step
 * calls updateOfferView to show them. Back and next arrows move a 1-based offerIndex through those
 * lists, and acceptOffer writes the chosen offer to the transfer table and deducts the fee from
 * the buyer's cash. The four lists must keep the same length and order, since every display and
 * accept step reads them all at offerIndex - 1.
 */
package com.bratatec.btmfootball.bethemanager2020;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import java.lang.ref.WeakReference;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;

public class Marketplace_sellNegotiationGK extends AppCompatActivity implements View.OnClickListener {
	protected TextView playerNameView, playerPositionView, starsView, valueView, salaryView, handView, concentrationView,aerialView;
	protected Button proposalButton;
	protected EditText offerEditText;
	protected TextView firstNegotiationView, secondNegotiationView, thirdNegotiationView;
	protected ImageView teamBadgeView;
	protected CustomCircleView badgeSecondColorView;
	protected TextView teamNameView;
	private Button backButton, nextButton;
	private Button acceptButton;
	protected TextView offerLabelView,offerBuyerView ,probabilityLabelView,probabilityStatusView;
	protected LinearLayout progressLayout;
	/**
	 * 1-based position of the offer on screen, so offers.get(offerIndex - 1) is the one shown;
	 * updateOfferView resets it to 1 and the arrow listeners keep it between 1 and 5.
	 */
	private int offerIndex;
	/**
	 * Number of proposal rounds, incremented in the background step before offers are generated;
	 * updateOfferView locks the proposal button once it is no longer 1 or 2.
	 */
	private int proposalCount = 0;
	/**
	 * Wage figure that starts as calculateSalary, is overwritten for each club during
	 * generateOffers, and is set once more for the chosen buyer in acceptOffer before being stored
	 * with the transfer.
	 */
	private int offerAmount;
	/**
	 * Runs one proposal round off the UI thread, holding the activity only through a
	 * WeakReference. Buttons are locked in onPreExecute and unlocked in onPostExecute, so a second
	 * round or an accept cannot start while the lists are being rebuilt. The asking price is read
	 * when the background step starts, so edits made during the round do not affect it.
	 */
	private static class ProposalTask extends AsyncTask<Void, Void, Void> {
		private WeakReference<Marketplace_sellNegotiationGK> activityRef;

		ProposalTask(Marketplace_sellNegotiationGK context) {
			activityRef = new WeakReference<Marketplace_sellNegotiationGK>(context);
		}

		@Override
		protected Void doInBackground(Void... params) {
			Marketplace_sellNegotiationGK activity = activityRef.get();
			// Each step returns early if the activity is gone or finishing, so a closed screen is
			// neither rebuilt nor updated.
			if (activity == null || activity.isFinishing()) return null;

			// Increment proposal count
			activity.proposalCount++;

			// Generate offers
			activity.generateOffers(activity.minimumOffer);

			return null;
		}

		@Override
		protected void onPreExecute() {
			Marketplace_sellNegotiationGK activity = activityRef.get();
			if (activity == null || activity.isFinishing()) return;

			// Disable all buttons
			activity.proposalButton.setClickable(false);
			activity.acceptButton.setClickable(false);
			activity.backButton.setClickable(false);
			activity.nextButton.setClickable(false);

			// Show progress
			activity.progressLayout.setVisibility(View.VISIBLE);
		}

		@Override
		protected void onPostExecute(Void result) {
			Marketplace_sellNegotiationGK activity = activityRef.get();
			if (activity == null || activity.isFinishing()) return;

			// Check if activity was destroyed
			if (activity.isDestroyed()) {
				return;
			}

			// Re-enable buttons
			activity.proposalButton.setClickable(true);
			// Buttons are unlocked before updateOfferView runs because that method may lock the
			// next arrow again (single offer) or the proposal button (rounds used up); the other
			// order would undo those settings.
			activity.backButton.setClickable(true);
			activity.nextButton.setClickable(true);

			// Update the offer view
			activity.updateOfferView();

			// Update final states
			activity.acceptButton.setClickable(true);
			activity.progressLayout.setVisibility(View.GONE);

			// Ensure progress is hidden
			activity.progressLayout.setVisibility(View.GONE);
		}
	}
	/**
	 * Player being sold, loaded in onCreate from the player_id extra; most methods read its market
	 * value, stars and position.
	 */
	private Player playerDetails;
	/**
	 * Asking price: starts at the market value and follows the text field, where empty text
	 * restores the market value and unparsable or too long text gives 0. It is passed to
	 * generateOffers and stored with an accepted transfer.
	 */
	private int minimumOffer = 0;
	/**
	 * While false, the back key asks for confirmation before leaving.
	 */
	private boolean negotiationFinished = false;
	/**
	 * Offer amounts in display order; entry i belongs to buyers.get(i).
	 */
	private ArrayList<Integer> offers = new ArrayList<Integer>();
	private  ArrayList<Team> buyers = new ArrayList<Team>();

	/**
	 * Per buyer, the probability that picks the label in showCurrentOffer; filled by
	 * computeAcceptChances after trimming, so it lines up with buyers.
	 */
	private ArrayList<Double> acceptProbabilities = new ArrayList<Double>();
	/**
	 * Per buyer, 1 or 0 from one random draw against that probability; the chosen entry is stored
	 * with the transfer in acceptOffer.
	 */
	private ArrayList<Integer> acceptFlags  = new ArrayList<Integer>();
	/**
	 * Rank of the club read with playerId, passed with each buyer's rank into
	 * calculateAdjustedSalary.
	 */
	private int clubRelation = 0;
	/**
	 * Lets the focus listener clear the offer field only on its first focus.
	 */
	boolean firstFocus = true;
	/**
	 * Id read from InfoDatabaseHelper; it is compared with team ids to drop that club from the
	 * buyers and is used for the rank lookup.
	 */
	private int playerId;
	
	/**
	 * Loads the player, fills the header, records an empty transfer row, sets the asking price to
	 * the market value and wires the listeners. The offer area starts hidden through
	 * showEmptyState(0) until a proposal round runs.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_marketplace_sell_negotiation_gk);
		// Portrait is locked on every API level except 26.
		if (Build.VERSION.SDK_INT != 26){
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
        // Formatter with no fraction digits and default-locale grouping, reused for value, salary
        // and the proposal text.
        NumberFormat numberformat = NumberFormat.getInstance();
        numberformat.setMaximumFractionDigits(0);
        numberformat.setMinimumFractionDigits(0);
		playerNameView = (TextView) findViewById(R.id.negotiations_playerName);
		playerPositionView = (TextView) findViewById(R.id.negotiations_playerPos);
		starsView = (TextView) findViewById(R.id.player_stars);
		valueView = (TextView) findViewById(R.id.negotiations_playeValue);
		salaryView = (TextView) findViewById(R.id.negotiations_playeSalary);

		handView= (TextView) findViewById(R.id.neg_player_hand);
		concentrationView = (TextView) findViewById(R.id.neg_player_conc);
		aerialView = (TextView) findViewById(R.id.neg_player_aer);

		offerEditText = (EditText) findViewById(R.id.nego_editText);
		firstNegotiationView = (TextView) findViewById(R.id.first_negotiation);
		secondNegotiationView = (TextView) findViewById(R.id.second_negotiation);
		thirdNegotiationView = (TextView) findViewById(R.id.third_negotiation);
		teamBadgeView = (ImageView) findViewById(R.id.negotiations_teamBadge);
		badgeSecondColorView  = (CustomCircleView) findViewById(R.id.badgesecondcolor);
		teamNameView = (TextView) findViewById(R.id.negotiations_team_name);
		progressLayout = (LinearLayout) findViewById(R.id.linlaHeaderProgress);
		acceptButton = (Button) findViewById(R.id.bt_accept);
		nextButton = (Button) findViewById(R.id.bt_next);
		backButton = (Button) findViewById(R.id.bt_back);
		offerLabelView = (TextView) findViewById(R.id.offer_label);
		offerBuyerView = (TextView) findViewById(R.id.offer_buyer);
		probabilityLabelView = (TextView) findViewById(R.id.probability_label);
		probabilityStatusView = (TextView) findViewById(R.id.probability_status);
		progressLayout.setVisibility(View.GONE);
		// The local playerID is the sold player from the intent, defaulting to 0 if the extra is
		// absent; the field playerId set below is a different id from InfoDatabaseHelper.
		int playerID  = getIntent().getIntExtra("player_id",0);
		InfoDatabaseHelper infoDB = new InfoDatabaseHelper(this);
		playerId = infoDB.getPlayerId();
		infoDB.close();
		PlayerDatabase playerDB = new PlayerDatabase(this);
		playerDetails = playerDB.getPlayerById(playerID);
		playerDB.close();
		offerAmount = playerDetails.calculateSalary();
		TeamDatabase teamDB = new TeamDatabase(this);
		clubRelation = teamDB.getRank(playerId);
		teamDB.close();
		playerNameView.setText(playerDetails.getName());
        playerPositionView.setText(playerDetails.getPositionLongName(this));

        String value = numberformat.format(playerDetails.getMarketValue());
		valueView.setText(value);
        String salary = numberformat.format(playerDetails.getSalary());
		salaryView.setText(salary);

		updateStatBadges();
		Typeface plain = Typeface.createFromAsset(getAssets(), "fontawesome-webfont.ttf");
		backButton.setTypeface(plain);
		nextButton.setTypeface(plain);
		proposalButton = (Button) findViewById(R.id.bt_proposal);
		// Each button first gets the activity as listener, but back and next are replaced further
		// down by their own listeners, so the activity's onClick only sees proposal and accept.
		proposalButton.setOnClickListener(this);
		acceptButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		TransferCentreDbHelper transferDB = new TransferCentreDbHelper(this);
		// A transfer row holding only the squad number and player id, every other field 0, is
		// written as soon as the screen opens.
		transferDB.insertTransfer(playerDetails.getSquadNumber(),0,0,playerDetails.getId(),0,0,0);
		transferDB.close();
		minimumOffer = playerDetails.getMarketValue();
        String minimumString = numberformat.format(minimumOffer);
        String proposalText = getResources().getString(R.string.bt_offerToclubsMinimumValue, minimumString);
		proposalButton.setText(proposalText);

		String starOutline = getString(R.string.font_awesome_empty_stars_icon);
		String starStarred = getString(R.string.font_awesome_full_stars_icon);
		String starHalfStarred = getString(R.string.font_awesome_half_stars_icon);
		starsView.setTypeface(plain);
		// Maps the star rating to five full, half and outline icons. Only 1 to 5 in half steps
		// from 1.5 change the text; any other value leaves starsView as laid out.
		if (playerDetails.getStars() == 1) {
			starsView.setText(starStarred + starOutline + starOutline+ starOutline+ starOutline);
		} else if (playerDetails.getStars() == 2) {
			starsView.setText(starStarred + starStarred + starOutline+ starOutline+starOutline);
		} else if (playerDetails.getStars() == 3) {
			starsView.setText(starStarred + starStarred + starStarred+ starOutline+starOutline);
		} else if (playerDetails.getStars() == 4) {
			starsView.setText(starStarred + starStarred + starStarred + starStarred+starOutline);
		} else if (playerDetails.getStars() == 5) {
			starsView.setText(starStarred + starStarred + starStarred + starStarred + starStarred);
		} else if (playerDetails.getStars() == 1.50) {
			starsView.setText(starStarred + starHalfStarred + starOutline+ starOutline+ starOutline);
		} else if (playerDetails.getStars() == 2.50) {
			starsView.setText(starStarred + starStarred + starHalfStarred+ starOutline+ starOutline);
		} else if (playerDetails.getStars() == 3.5) {
			starsView.setText(starStarred + starStarred + starStarred+ starHalfStarred+starOutline);
		} else if (playerDetails.getStars() == 4.5) {
			starsView.setText(starStarred + starStarred + starStarred + starStarred + starHalfStarred);
		}
		// Recomputes the asking price after every edit and shows it on the proposal button.
		// Example: "250000" gives 250000; "250,000" fails isNumeric and gives 0; eleven digits
		// pass isNumeric but overflow Integer.valueOf and also give 0.
		offerEditText.addTextChangedListener(new TextWatcher() {

			public void afterTextChanged(Editable s) {
				String proposedOffer = offerEditText.getText().toString();
                NumberFormat numberformat = NumberFormat.getInstance();
                numberformat.setMaximumFractionDigits(0);
                numberformat.setMinimumFractionDigits(0);
				if (offerEditText.getText().length() == 0) {
					minimumOffer = playerDetails.getMarketValue();
                    String minimumString = numberformat.format(minimumOffer);
                    String proposalText = getResources().getString(R.string.bt_offerToclubsMinimumValue, minimumString);
					proposalButton.setText(proposalText);
				} else if (isNumeric(proposedOffer)) {
					try {
						// isNumeric accepts a leading minus sign, so "-5" becomes -5 here; only
						// int overflow reaches the catch.
						minimumOffer = Integer.valueOf(proposedOffer);
					} catch (NumberFormatException e) {
						// Too many digits for an int
						minimumOffer = 0;
					}
                    String minimumString = numberformat.format(minimumOffer);
                    String proposalText = getResources().getString(R.string.bt_offerToclubsMinimumValue, minimumString);
					proposalButton.setText(proposalText);

				} else {
					minimumOffer = 0;
                    String minimumString = numberformat.format(minimumOffer);
                    String proposalText = getResources().getString(R.string.bt_offerToclubsMinimumValue, minimumString);
					proposalButton.setText(proposalText);
				}
			}

			public void beforeTextChanged(CharSequence s, int start, int count,
										  int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before,
									  int count) {

			}

		});
		// On the first focus gain the prefilled text is cleared, which runs the watcher's empty
		// branch and resets the asking price to the market value; later focus changes keep the
		// text.
		offerEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View view, boolean b) {
				if (b){
					if (firstFocus) {
						offerEditText.getText().clear();
						firstFocus = false;
					}
				}
			}
		});
		// Hides the offer widgets until the first proposal round fills the lists.
		showEmptyState(0);
		// Steps one offer back, never below 1. The back arrow is blanked and locked at the first
		// offer, and next is always re-enabled since an offer now follows the current one.
		backButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

                NumberFormat numberformat = NumberFormat.getInstance();
                numberformat.setMaximumFractionDigits(0);
                numberformat.setMinimumFractionDigits(0);
				if (offerIndex > 1) {
					offerIndex = offerIndex - 1;
					showCurrentOffer();
				}
                nextButton.setText(R.string.font_awesome_nextarrow_icon);
                nextButton.setClickable(true);
				if (offerIndex == 1) {
					backButton.setText("");
					backButton.setClickable(false);
				} else {
					backButton.setText(R.string.font_awesome_backarrow_icon);
					backButton.setClickable(true);
				}
			}

		});
		// Steps forward, never beyond 5. Example with 3 offers: moving from 2 to 3 blanks the
		// arrow because offerIndex equals offers.size(); with 5 offers it stops at 5, the most
		// trimOffers leaves.
		nextButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
                NumberFormat numberformat = NumberFormat.getInstance();
                numberformat.setMaximumFractionDigits(0);
                numberformat.setMinimumFractionDigits(0);
				if (offerIndex < 5) {
					offerIndex = offerIndex + 1;
					showCurrentOffer();
				}
                backButton.setText(R.string.font_awesome_backarrow_icon);
                backButton.setClickable(true);
				if (offerIndex == offers.size() || offerIndex == 5) {
					nextButton.setText("");
					nextButton.setClickable(false);
				} else {
					nextButton.setText(R.string.font_awesome_nextarrow_icon);
					nextButton.setClickable(true);
				}
			}

		});
	}
	
	/**
	 * Shows the buyer, offer and probability label for offerIndex. It reads all four lists at
	 * offerIndex - 1, so it must only run while offerIndex is between 1 and offers.size().
	 */
	private void showCurrentOffer(){
        NumberFormat numberformat = NumberFormat.getInstance();
        numberformat.setMaximumFractionDigits(0);
        numberformat.setMinimumFractionDigits(0);
		teamNameView.setText(buyers.get(offerIndex - 1).getName());
        String offerValue = numberformat.format(this.offers.get(offerIndex - 1));
		offerBuyerView.setText(offerValue);

		// Badge shape and colors depend on the buyer's badge type
		int kittypeDetail = buyers.get(offerIndex - 1).getBadge();
		String primaryKitColor = buyers.get(offerIndex - 1).getColorPrincipal();
		String secondaryKitColor = buyers.get(offerIndex - 1).getColorSecundary();
		// Types 0 and 2 tint the badge with the secondary colour and fill the circle with the
		// primary; type 1 and any other value do the reverse with their own drawables. mutate()
		// gives the drawable its own state so the tint does not spread to other users of the same
		// resource.
		if (kittypeDetail ==0){
			Drawable d = getResources().getDrawable(R.drawable.badge100_type0);
			d.mutate().setColorFilter(Color.parseColor(secondaryKitColor), PorterDuff.Mode.MULTIPLY);
			teamBadgeView.setImageDrawable(d);
			badgeSecondColorView.setCircleColor(Color.parseColor(primaryKitColor));
		}else if (kittypeDetail ==1){
			Drawable d = getResources().getDrawable(R.drawable.badge100_type1);
			d.mutate().setColorFilter(Color.parseColor(primaryKitColor), PorterDuff.Mode.MULTIPLY);
			teamBadgeView.setImageDrawable(d);
			badgeSecondColorView.setCircleColor(Color.parseColor(secondaryKitColor));

		}else if (kittypeDetail ==2){
			Drawable d = getResources().getDrawable(R.drawable.badge100_type2);
			d.mutate().setColorFilter(Color.parseColor(secondaryKitColor), PorterDuff.Mode.MULTIPLY);
			teamBadgeView.setImageDrawable(d);
			badgeSecondColorView.setCircleColor(Color.parseColor(primaryKitColor));

		}else{
			Drawable d = getResources().getDrawable(R.drawable.badge100_type3);
			d.mutate().setColorFilter(Color.parseColor(primaryKitColor), PorterDuff.Mode.MULTIPLY);
			teamBadgeView.setImageDrawable(d);
			badgeSecondColorView.setCircleColor(Color.parseColor(secondaryKitColor));
		}

		// Bands on the stored probability: above 0.7 shows the morale_vlow text in ball_red, 0.4
		// to 0.7 the Low text in accent, 0.15 up to 0.4 the High text in ball_green, and below
		// 0.15, including 0.0, the morale_vhigh text in ball_darkgreen. Example: 0.45 falls in the
		// second band, 0.15 in the third.
		if (acceptProbabilities.get(offerIndex - 1)>0.7) {
			probabilityStatusView.setText(getResources().getString(R.string.morale_vlow).toUpperCase());
			probabilityStatusView.setTextColor(ContextCompat.getColor(this, R.color.ball_red));

		}else if (acceptProbabilities.get(offerIndex - 1)>=0.4){
			probabilityStatusView.setText(getResources().getString(R.string.Low).toUpperCase());
			probabilityStatusView.setTextColor(ContextCompat.getColor(this, R.color.accent));
		}else if (acceptProbabilities.get(offerIndex - 1)>=0.15){
			probabilityStatusView.setText(getResources().getString(R.string.High).toUpperCase());
			probabilityStatusView.setTextColor(ContextCompat.getColor(this, R.color.ball_green));
		}else{
			probabilityStatusView.setText(getResources().getString(R.string.morale_vhigh).toUpperCase());
			probabilityStatusView.setTextColor(ContextCompat.getColor(this, R.color.ball_darkgreen));
		}
	}

	/**
	 * Appends one probability and one 0/1 flag per buyer, in buyer order, from the player's stars
	 * and the buyer's rank; it does not clear, so generateOffers clears both lists first. One
	 * randomRate serves the whole call, and a flag is 1 when it is below that buyer's probability.
	 * Example for 3.5 stars and randomRate 0.3: rank 70 gives 0.45 and flag 1, rank 55 gives 0.3
	 * and flag 0, rank 35 gives 0.0 and flag 0. Star values without a branch, such as 1 or 1.5,
	 * give 0.0 and 0 for every buyer.
	 */
	private void computeAcceptChances(){

		double randomRate = Math.random();
		for (int i = 0; i < this.buyers.size(); i++) {
			// Rank bands are tested from the highest down, so each buyer takes the first band its
			// rank exceeds.
			if (playerDetails.getStars()==2) {
				if (buyers.get(i).getRank()>65) {
					if (randomRate < 0.1) {
						acceptFlags.add(1);
						acceptProbabilities.add(0.1);
					}else{
						acceptFlags.add(0);
						acceptProbabilities.add(0.1);
					}
				}else{
					acceptFlags.add(0);
					acceptProbabilities.add(0.0);
				}

			}else if (playerDetails.getStars()==2.5) {
				if (buyers.get(i).getRank()>60) {
					if (randomRate < 0.15) {
						acceptFlags.add(1);
						acceptProbabilities.add(0.15);
					}else{
						acceptFlags.add(0);
						acceptProbabilities.add(0.15);
					}

				}else if (buyers.get(i).getRank()>55) {
					if (randomRate < 0.10) {
						acceptFlags.add(1);
						acceptProbabilities.add(0.1);
					}else{
						acceptFlags.add(0);
						acceptProbabilities.add(0.1);
					}

				}else{
					acceptFlags.add(0);
					acceptProbabilities.add(0.0);
				}
			}else if (playerDetails.getStars()==3) {
				if (buyers.get(i).getRank()>60) {
					if (randomRate < 0.25) {
						acceptFlags.add(1);
						acceptProbabilities.add(0.25);
					}else{
						acceptFlags.add(0);
						acceptProbabilities.add(0.25);
					}

				}else if (buyers.get(i).getRank()>55) {
					if (randomRate < 0.15) {
						acceptFlags.add(1);
						acceptProbabilities.add(0.15);
					}else{
						acceptFlags.add(0);
						acceptProbabilities.add(0.15);
					}

				}else if (buyers.get(i).getRank()>50) {
					if (randomRate < 0.10) {
						acceptFlags.add(1);
						acceptProbabilities.add(0.1);
					}else{
						acceptFlags.add(0);
						acceptProbabilities.add(0.1);
					}

				}else{
					acceptFlags.add(0);
					acceptProbabilities.add(0.0);
				}
			}else if (playerDetails.getStars()==3.5) {
				if (buyers.get(i).getRank()>60) {
					if (randomRate < 0.45) {
						acceptFlags.add(1);
						acceptProbabilities.add(0.45);
					}else{
						acceptFlags.add(0);
						acceptProbabilities.add(0.45);
					}

				}else if (buyers.get(i).getRank()>50) {
					if (randomRate < 0.30) {
						acceptFlags.add(1);
						acceptProbabilities.add(0.3);
					}else{
						acceptFlags.add(0);
						acceptProbabilities.add(0.3);
					}

				}else if (buyers.get(i).getRank()>40) {
					if (randomRate < 0.15) {
						acceptFlags.add(1);
						acceptProbabilities.add(0.15);
					}else{
						acceptFlags.add(0);
						acceptProbabilities.add(0.15);
					}
				}else{
					acceptFlags.add(0);
					acceptProbabilities.add(0.0);
				}
			}else if (playerDetails.getStars()==4) {
				if (buyers.get(i).getRank()>60) {
					if (randomRate < 0.65) {
						acceptFlags.add(1);
						acceptProbabilities.add(0.65);
					}else{
						acceptFlags.add(0);
						acceptProbabilities.add(0.65);
					}

				}else if (buyers.get(i).getRank()>50) {
					if (randomRate < 0.50) {
						acceptFlags.add(1);
						acceptProbabilities.add(0.5);
					}else{
						acceptFlags.add(0);
						acceptProbabilities.add(0.5);
					}

				}else if (buyers.get(i).getRank()>40) {
					if (randomRate < 0.25) {
						acceptFlags.add(1);
						acceptProbabilities.add(0.25);
					}else{
						acceptFlags.add(0);
						acceptProbabilities.add(0.25);
					}
				}else if (buyers.get(i).getRank()>28){
					if (randomRate < 0.15) {
						acceptFlags.add(1);
						acceptProbabilities.add(0.15);
					}else{
						acceptFlags.add(0);
						acceptProbabilities.add(0.15);
					}

				}else{
					acceptFlags.add(0);
					acceptProbabilities.add(0.0);
				}
			}else if (playerDetails.getStars()==4.5){
				if (buyers.get(i).getRank() > 60) {
					if (randomRate < 0.85) {
						acceptFlags.add(1);
						acceptProbabilities.add(0.85);
					} else {
						acceptFlags.add(0);
						acceptProbabilities.add(0.85);
					}

				} else if (buyers.get(i).getRank()>50) {
					if (randomRate < 0.75) {
						acceptFlags.add(1);
						acceptProbabilities.add(0.75);
					}else{
						acceptFlags.add(0);
						acceptProbabilities.add(0.75);
					}

				}else if (buyers.get(i).getRank()>40) {
					if (randomRate < 0.55) {
						acceptFlags.add(1);
						acceptProbabilities.add(0.55);
					}else{
						acceptFlags.add(0);
						acceptProbabilities.add(0.55);
					}

				}else if (buyers.get(i).getRank()>28){
					if (randomRate < 0.25) {
						acceptFlags.add(1);
						acceptProbabilities.add(0.25);
					}else{
						acceptFlags.add(0);
						acceptProbabilities.add(0.25);
					}

				}else if (buyers.get(i).getRank()>24){
					if (randomRate < 0.20) {

						acceptFlags.add(1);
						acceptProbabilities.add(0.20);
					}else{
						acceptFlags.add(0);
						acceptProbabilities.add(0.20);
					}

				}else if (buyers.get(i).getRank()>20){
					if (randomRate < 0.10) {

						acceptFlags.add(1);
						acceptProbabilities.add(0.10);
					}else{
						acceptFlags.add(0);
						acceptProbabilities.add(0.10);
					}

				}else{
					acceptFlags.add(0);
					acceptProbabilities.add(0.0);
				}
			}else if (playerDetails.getStars()==5){
				if (buyers.get(i).getRank() > 60) {
					if (randomRate < 0.95) {
						acceptFlags.add(1);
						acceptProbabilities.add(0.95);
					} else {
						acceptFlags.add(0);
						acceptProbabilities.add(0.95);
					}

				} else if (buyers.get(i).getRank()>50) {
					if (randomRate < 0.85) {
						acceptFlags.add(1);
						acceptProbabilities.add(0.85);
					}else{
						acceptFlags.add(0);
						acceptProbabilities.add(0.85);
					}

				}else if (buyers.get(i).getRank()>40) {
					if (randomRate < 0.75) {
						acceptFlags.add(1);
						acceptProbabilities.add(0.75);
					}else{
						acceptFlags.add(0);
						acceptProbabilities.add(0.75);
					}

				}else if (buyers.get(i).getRank()>28){
					if (randomRate < 0.50) {
						acceptFlags.add(1);
						acceptProbabilities.add(0.5);
					}else{
						acceptFlags.add(0);
						acceptProbabilities.add(0.5);
					}

				}else if (buyers.get(i).getRank()>24){
					if (randomRate < 0.30) {

						acceptFlags.add(1);
						acceptProbabilities.add(0.30);
					}else{
						acceptFlags.add(0);
						acceptProbabilities.add(0.30);
					}

				}else if (buyers.get(i).getRank()>20){
					if (randomRate < 0.20) {
						acceptFlags.add(1);
						acceptProbabilities.add(0.20);
					}else{
						acceptFlags.add(0);
						acceptProbabilities.add(0.20);
					}

				}else{
					acceptFlags.add(0);
					acceptProbabilities.add(0.0);
				}
			}else{
				acceptFlags.add(0);
				acceptProbabilities.add(0.0);
			}
		}
	}

	/**
	 * Removes random entries from offers and buyers together until 5 remain. Each pass draws a
	 * fresh random per entry and removes the one with the largest draw, so any index is equally
	 * likely. It must run before computeAcceptChances, since it does not touch the probability and
	 * flag lists.
	 */
	private void trimOffers(){
		while (offers.size()>5){
			double max = 0.0;
			int index = 0;
			for (int i = 0; i < offers.size(); i++) {
				double random = Math.random();
				if (random>max){
					max = random;
					index = i;
				}
			}
			offers.remove(index);
			buyers.remove(index);

		}
	}

	/**
	 * Shows the handling, reflexes and finishing values in handView, concentrationView and
	 * aerialView and colours each circle by band: up to 25 red, above 25 to 45 lessred, above 45
	 * to 65 lessgreen, above 65 to 79 green, above 79 and below 90 lessdarkgreen, 90 and up
	 * darkgreen. Example: 79 is green, 80 lessdarkgreen, 90 darkgreen.
	 */
	private void updateStatBadges() {
        NumberFormat numberformat = NumberFormat.getInstance();
        numberformat.setMaximumFractionDigits(0);
        numberformat.setMinimumFractionDigits(0);
		String hand = numberformat.format(playerDetails.getHandling());
		handView.setText(hand);

		String concentration = numberformat.format(playerDetails.getReflexes());
		concentrationView.setText(concentration);

		String aerial = numberformat.format(playerDetails.getFinishing());
		aerialView.setText(aerial);

		if (playerDetails.getHandling() <= 25) {
			handView.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp_red));
		} else if (playerDetails.getHandling() > 25 && playerDetails.getHandling() <= 45) {
			handView.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp_lessred));
		} else if (playerDetails.getHandling() > 45 && playerDetails.getHandling() <= 65) {
			handView.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp_lessgreen));
		} else if (playerDetails.getHandling() > 65 && playerDetails.getHandling() <= 79) {
			handView.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp_green));
		} else if (playerDetails.getHandling() > 79 && playerDetails.getHandling() < 90) {
			handView.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp_lessdarkgreen));
		} else {
			handView.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp_darkgreen));
		}

		if (playerDetails.getReflexes() <= 25) {
			concentrationView.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp_red));
		} else if (playerDetails.getReflexes() > 25 && playerDetails.getReflexes() <= 45) {
			concentrationView.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp_lessred));
		} else if (playerDetails.getReflexes() > 45 && playerDetails.getReflexes() <= 65) {
			concentrationView.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp_lessgreen));
		} else if (playerDetails.getReflexes() > 65 && playerDetails.getReflexes() <= 79) {
			concentrationView.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp_green));
		} else if (playerDetails.getReflexes() > 79 && playerDetails.getReflexes() < 90) {
			concentrationView.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp_lessdarkgreen));
		} else {
			concentrationView.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp_darkgreen));
		}

		if (playerDetails.getFinishing() <= 25) {
			aerialView.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp_red));
		} else if (playerDetails.getFinishing() > 25 && playerDetails.getFinishing() <= 45) {
			aerialView.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp_lessred));
		} else if (playerDetails.getFinishing() > 45 && playerDetails.getFinishing() <= 65) {
			aerialView.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp_lessgreen));
		} else if (playerDetails.getFinishing() > 65 && playerDetails.getFinishing() <= 79) {
			aerialView.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp_green));
		} else if (playerDetails.getFinishing() > 79 && playerDetails.getFinishing() < 90) {
			aerialView.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp_lessdarkgreen));
		} else {
			aerialView.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp_darkgreen));
		}
	}
	
	/**
	 * Refreshes the offer area after a round: either shows offer 1 with the arrows set for the
	 * list length, or hides the offer widgets behind the no-offer message. Then it lights one
	 * marker per round used; at any count other than 1 or 2 all three are lit and the proposal
	 * button is styled and locked as disabled.
	 */
	private void updateOfferView(){
		Resources res = getResources();

		if (offers.size() > 0) {
			// Reset to the first offer so a new round never shows an index left from the previous,
			// possibly longer, list.
			offerIndex = 1;
			acceptButton.setVisibility(View.VISIBLE);
			backButton.setVisibility(View.VISIBLE);
			nextButton.setVisibility(View.VISIBLE);
			teamBadgeView.setVisibility(View.VISIBLE);
			teamNameView.setVisibility(View.VISIBLE);
			badgeSecondColorView.setVisibility(View.VISIBLE);
			probabilityLabelView.setVisibility(View.VISIBLE);
			probabilityStatusView.setVisibility(View.VISIBLE);
			offerBuyerView.setVisibility(View.VISIBLE);
			offerLabelView.setText(res.getString(R.string.OfferValue).toUpperCase());
			offerLabelView.setTextSize(14);
			backButton.setText("");
			backButton.setClickable(false);
            // With a single offer there is nothing to step to, so next is blanked and locked.
            if (offers.size() > 1) {
                nextButton.setText(getResources().getString(R.string.font_awesome_nextarrow_icon));
                nextButton.setClickable(true);
            } else {
                nextButton.setText("");
                nextButton.setClickable(false);
            }
			showCurrentOffer();
		}else {
			acceptButton.setVisibility(View.INVISIBLE);
			backButton.setVisibility(View.INVISIBLE);
			nextButton.setVisibility(View.INVISIBLE);
			teamBadgeView.setVisibility(View.INVISIBLE);
			teamNameView.setVisibility(View.INVISIBLE);
			badgeSecondColorView.setVisibility(View.INVISIBLE);
			probabilityLabelView.setVisibility(View.INVISIBLE);
			probabilityStatusView.setVisibility(View.INVISIBLE);
			offerBuyerView.setVisibility(View.INVISIBLE);
			offerLabelView.setText(res.getString(R.string.PlayerDidNotgetOffer));
			offerLabelView.setTextSize(18);

		}
		if (proposalCount == 1) {
			firstNegotiationView.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp_accent));
			secondNegotiationView.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp));
			thirdNegotiationView.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp));
		} else if (proposalCount == 2) {
			firstNegotiationView.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp_accent));
			secondNegotiationView.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp_accent));
			thirdNegotiationView.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp));
		} else {
			firstNegotiationView.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp_accent));
			secondNegotiationView.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp_accent));
			thirdNegotiationView.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp_accent));
			proposalButton.setBackground(ContextCompat.getDrawable(this, R.drawable.bt_disabled));
			proposalButton.setTextColor(getResources().getColor(R.color.colorTextDisabled));
			proposalButton.setClickable(false);
		}
	}

	/**
	 * Until negotiationFinished is true, leaving asks for confirmation. Yes calls the superclass
	 * back handling directly so this dialog is not shown again; No only closes the dialog.
	 */
	@Override
	public void onBackPressed() {
		if (!negotiationFinished) {
			AlertDialog.Builder buildy = new AlertDialog.Builder(this);
			buildy.setTitle(getResources().getString(R.string.Alert));
			String playerOption0 = getResources().getString(R.string.negotiations_rival_exittalk_0);
			String name = playerDetails.getName();
			String playerOption1 = getResources().getString(R.string.negotiations_rival_exittalk_1);
			buildy.setMessage(playerOption0 + name + playerOption1);
			buildy.setNegativeButton(getResources().getString(R.string.No), new DialogInterface.OnClickListener() {

				public void onClick(DialogInterface dialog, int which) {
					dialog.cancel();
				}
			});
			buildy.setPositiveButton(getResources().getString(R.string.Yes), new DialogInterface.OnClickListener() {

				public void onClick(DialogInterface dialog, int which) {
					Marketplace_sellNegotiationGK.super.onBackPressed();
					dialog.cancel();
				}
			});
			// Not cancelable, so the dialog closes only through one of its two buttons.
			buildy.setCancelable(false);
			AlertDialog alert = buildy.create();
			alert.show();
		} else {
			super.onBackPressed();
		}
	}

	/**
	 * Only proposal and accept reach this handler, since back and next had their listeners
	 * replaced in onCreate. Each proposal press starts a new ProposalTask, whose onPreExecute
	 * locks the button against overlapping rounds.
	 */
	@Override
	public void onClick(View v) {
		if (v == proposalButton) {
			new ProposalTask(this).execute();
		}
		if (v == acceptButton){
			acceptOffer();
		}
	}

	/**
	 * Completes the sale to the buyer at offerIndex. It recomputes the wage for that buyer's rank,
	 * writes the transfer row with buyer id, fee, accept flag, asking price and wage, subtracts
	 * the fee from the buyer's cash and saves that cash through TeamDatabase. Example: cash
	 * 50,000,000 and fee 12,000,000 store 38,000,000. The closing dialog leaves through the
	 * superclass back handling, which skips the confirmation in onBackPressed.
	 */
	private void acceptOffer(){
		offerAmount = playerDetails.calculateAdjustedSalary(clubRelation, buyers.get(offerIndex - 1).getRank());

		TransferCentreDbHelper transferDB = new TransferCentreDbHelper(this);
		transferDB.insertTransfer(playerDetails.getSquadNumber(),buyers.get(offerIndex - 1).getId(),offers.get(offerIndex - 1),playerDetails.getId(),acceptFlags.get(offerIndex - 1),minimumOffer,offerAmount);
		// The fee comes off the buyer's budget here, and the reduced budget is written back
		// through setCash below.
		buyers.get(offerIndex - 1).setCash(buyers.get(offerIndex - 1).getCash() - this.offers.get(offerIndex - 1)); //lower fund for paid off
		transferDB.close();
		TeamDatabase teamDB = new TeamDatabase(this);
		teamDB.setCash(buyers.get(offerIndex - 1).getCash(),buyers.get(offerIndex - 1).getId());
		teamDB.close();
		AlertDialog.Builder buildy;
		buildy = new AlertDialog.Builder(Marketplace_sellNegotiationGK.this);
		buildy.setTitle(getResources().getString(R.string.Alert));
		String mess1 = getResources().getString(R.string.negotiationsSell_final, playerDetails.getName());
		buildy.setMessage(mess1);
		buildy.setPositiveButton(getResources().getString(R.string.bt_close), new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int which) {
				Marketplace_sellNegotiationGK.super.onBackPressed();
				dialog.cancel();
			}
		});
		buildy.setCancelable(false);
		AlertDialog alert = buildy.create();
		alert.show();
	}
	/**
	 * Only state 0 does anything: it hides the offer widgets and asks for an asking price; other
	 * values leave the screen unchanged.
	 */
	private void showEmptyState(int state){
		Resources res = getResources();

		if (state == 0) {
			acceptButton.setVisibility(View.INVISIBLE);
			backButton.setVisibility(View.INVISIBLE);
			nextButton.setVisibility(View.INVISIBLE);
			teamBadgeView.setVisibility(View.INVISIBLE);
			teamNameView.setVisibility(View.INVISIBLE);
			badgeSecondColorView.setVisibility(View.INVISIBLE);
			probabilityLabelView.setVisibility(View.INVISIBLE);
			probabilityStatusView.setVisibility(View.INVISIBLE);
			offerBuyerView.setVisibility(View.INVISIBLE);
			offerLabelView.setText(res.getString(R.string.SetAnAskingPriceFirst));
			offerLabelView.setTextSize(18);

		}
	}
	/**
	 * True for an optional leading "-" followed by at least one ASCII digit and nothing else.
	 * Examples: "123" and "-7" pass; "", "-", "1.5", " 12" and "1,000" fail. Length is not
	 * checked, so values beyond int range still pass.
	 */
	public static boolean isNumeric(String str) {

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
			if (str.charAt(i) < '0' || str.charAt(i) > '9')
				return false;
		}
		return true;
	}
	/**
	 * Builds the offer lists for one round. It clears all four lists, loads every club, then runs
	 * a chain of random filters; each filter moves the clubs it keeps between teams and
	 * teamsFinal, and if a filter keeps none its whole input passes on, so clubs are only lost for
	 * good at the final price check. Each survivor gets a computed offer, only offers above
	 * askingPrice are kept, and at most five remain before computeAcceptChances fills the
	 * probability lists. It runs on the background thread and overwrites the offerAmount field.
	 */
	@SuppressLint("UseSparseArrays") private void generateOffers(int askingPrice) {

		offers.clear();
		buyers.clear();
		acceptProbabilities.clear();
		acceptFlags.clear();
		// values holds each club's bankruptIndex, costs its wage for this player and ages its
		// squad size from countPlayersInTeam, all keyed by team id and reused in the pricing loop.
		HashMap<Integer,Double> values = new HashMap<Integer,Double>();
		HashMap<Integer, Integer> ages = new HashMap<>();
		HashMap<Integer, Integer> costs = new HashMap<>();
		ArrayList<Team> teamsFinal = new ArrayList<>();
		TeamDatabase teamDB = new TeamDatabase(this);
		ArrayList<Team> teams = teamDB.getAllTeams();
		teamDB.close();

		PlayerDatabase playerDB = new PlayerDatabase(this);
		// Average overall rating per team id, used as club strength in percentage1; playerDB stays
		// open until after the squad filter.
		HashMap<Integer, Integer>  allTeamsOverall = playerDB.getAverageOverallByTeam();
		double randomRate,excitementRate,pointgoodKeeper;
		// The user's own club is never a buyer
		for (int i = 0; i < teams.size(); i++) {
			// break stops after the first match, so remove(i) cannot make the loop skip the next
			// element.
			if (teams.get(i).getId() == playerId) {
				teams.remove(i);
				break;
			}
		}


		// Clubs may back off when the asking price is above the market value
		if (askingPrice >= playerDetails.getMarketValue()) {

			// offerpercent is the fraction by which the asking price exceeds the market value, and
			// a club drops out when randomRate falls below a threshold that grows with it.
			// Examples: asking equal to value gives 0 and threshold 0, so nobody drops; 1.2 times
			// gives 0.2 and 0.25; 2 times gives 1.0 and 0.59; 3 times gives 2.0 and 0.82. Below
			// market value this loop is skipped, teamsFinal stays empty and the fallback passes
			// every club on.
			for (int i = 0; i < teams.size(); i++) {

				randomRate = Math.random();

				double offerpercent = (double)askingPrice / playerDetails.getMarketValue() - 1.0;
				boolean boughtitanyone;

				if (offerpercent < 0.1){
					if (randomRate < offerpercent * 2){
						boughtitanyone = true;
					}else{
						boughtitanyone = false;
					}
				}else if (offerpercent < 0.7){
					if (randomRate < offerpercent * 0.5 + 0.15){
						boughtitanyone = true;
					}else{
						boughtitanyone = false;
					}

				}else if (offerpercent < 1.3){
					if (randomRate < offerpercent * 0.3 + 0.29){
						boughtitanyone = true;
					}else{
						boughtitanyone = false;
					}

				}else if (offerpercent < 2.0){
					if (randomRate < offerpercent * 0.2 + 0.42){
						boughtitanyone = true;
					}else{
						boughtitanyone = false;
					}

				}else {
					if (offerpercent > 0.2) {
						if (randomRate < offerpercent * 0.1 + 0.62) {
							boughtitanyone = true;
						} else {
							boughtitanyone = false;
						}
					}else {
						boughtitanyone = false;
					}
				}

				// Clubs that do not drop out are collected in teamsFinal.
				if (!boughtitanyone){
					teamsFinal.add(teams.get(i));
				}

			}
		}
		// Each filter keeps the previous list if it would leave no club
		if (teamsFinal.size() > 0){
			// teams is emptied either way so the next filter can refill it with its survivors.
			teams.clear();
		}else{
			teamsFinal.addAll(teams);
			teams.clear();
		}

		// Drop clubs that cannot afford the fee and wage
		for (int i = 0; i < teamsFinal.size(); i++) {

        	// The wage for this club's rank goes into costs and bankruptIndex into values.
        	// minimumOffer is read below and equals askingPrice when called from ProposalTask.
        	offerAmount = playerDetails.calculateAdjustedSalary(clubRelation,teamsFinal.get(i).getRank());

			values.put(teamsFinal.get(i).getId(), (double) teamsFinal.get(i).bankruptIndex(this));
			costs.put(teamsFinal.get(i).getId(), offerAmount);

			double differenceOfferAndValue = values.get(teamsFinal.get(i).getId()) - costs.get(teamsFinal.get(i).getId());

			// Projects the club's cash after 26 or 52 times value minus wage, less the asking
			// price. Example: difference 100,000, cash 5,000,000 and asking 4,000,000 give
			// 2,600,000 + 1,000,000 = 3,600,000 and 6,200,000.
			double restProfitabilityNormalDam = 26 * differenceOfferAndValue + teamsFinal.get(i).getCash() - (double)minimumOffer;
			double restProfitabilityDoubleDam = 52 * differenceOfferAndValue + teamsFinal.get(i).getCash() - (double)minimumOffer;
			randomRate = Math.random();
			boolean boughtit;

			// Branches are tried in order and the first match wins. With the example above and
			// market value 3,000,000 none match and the club stays; with market value 5,000,000
			// the fourth matches and the club drops with chance 0.5. A club whose 52 projection is
			// negative drops for sure when its 26 projection is below market value.
			if (restProfitabilityNormalDam < playerDetails.getMarketValue() && restProfitabilityDoubleDam < 0 ){
				boughtit = true;
			}else if (restProfitabilityNormalDam > -playerDetails.getMarketValue() && restProfitabilityDoubleDam < 0){
				if (randomRate < 0.75){
					boughtit = true;
				}else{
					boughtit = false;
				}
			}else if (restProfitabilityNormalDam > 0 && restProfitabilityDoubleDam < 0){
				if (randomRate < 0.50){
					boughtit = true;
				}else{
					boughtit = false;
				}
			}else if (restProfitabilityNormalDam < playerDetails.getMarketValue() && restProfitabilityDoubleDam > 0){
				if (randomRate < 0.50){
					boughtit = true;
				}else{
					boughtit = false;
				}
			}
			else{
				boughtit = false;
			}

			// Kept clubs go back into teams, the input of the next filter.
			if (!boughtit){
				teams.add(teamsFinal.get(i));
			}
		}

		if (teams.size() > 0){
			teamsFinal.clear();
		}else {
			teams.addAll(teamsFinal);
			teamsFinal.clear();
		}
		///ELIMINATE for player availability for squad///

		for (int i = 0; i < teams.size(); i++) {
			// Squad size sets a base drop chance: 21 gives 0.18, 22 gives 0.35, 23 gives 0.45, 24
			// gives 0.55, 25 gives 0.8, above 25 always, 20 or fewer never. The position checks
			// below can only force a drop, never cancel one, and pointgoodKeeper is a second draw
			// they share.
			randomRate = Math.random();
			pointgoodKeeper = Math.random();
			int positionCount = playerDB.countPlayersInTeam(teams.get(i).getId());
			// Stored under the team id for the squad-size multiplier in the pricing loop.
			ages.put(teams.get(i).getId(), positionCount);
			boolean canRemove;

			// The own club is checked again here; a club with that id gets no entry in teamsFinal.
			if (teams.get(i).getId() != playerId) {

				if (positionCount == 22) {
					excitementRate = 0.35;
				} else if (positionCount == 21) {
					excitementRate = 0.18;
				} else {
					excitementRate = 0;
				}
				if (positionCount == 23) {
					excitementRate = 0.45;
				}
				if (positionCount == 24) {
					excitementRate = 0.55;
				}
				if (positionCount == 25) {
					excitementRate = 0.8;
				}
				if (positionCount > 25) {
					excitementRate = 1;
				}
				if (randomRate < excitementRate) {
					canRemove = true;
				}else{
					canRemove = false;
				}

				// Position index 0 drops the club when countUnassignedInTeam exceeds 2. For the
				// other position and side pairs a count above 5 drops it, exactly 5 drops it when
				// pointgoodKeeper is below 0.5, and exactly 4 below 0.3; position 1 with side 0
				// has no rule for 4. Any pair not listed, including position indexes above 3, uses
				// countPosition3WithSecondary1 in the last branch.
				if (playerDetails.getPositionIndex() == 0) {
						if (playerDB.countUnassignedInTeam(teams.get(i).getId())>2){
							canRemove = true;
						}
				}else if (playerDetails.getPositionIndex() == 1 && playerDetails.getSide() == 0) {

					int benchedRightCenterBackCount = playerDB.countPosition1WithSecondary0(teams.get(i).getId());
					if (benchedRightCenterBackCount>5){
						canRemove = true;  //remove player
					}
					if (benchedRightCenterBackCount == 5){
						if (pointgoodKeeper < 0.5){
							canRemove = true;
						}
					}

				}else if (playerDetails.getPositionIndex() == 1 && playerDetails.getSide() == 1) {
					int benchedLeftCenterBackCount = playerDB.countPosition1WithSecondary1(teams.get(i).getId());
					if (benchedLeftCenterBackCount>5){
						canRemove = true;
					}
					if (benchedLeftCenterBackCount == 5){
						if (pointgoodKeeper < 0.5){
							canRemove = true;
						}
					}
					if (benchedLeftCenterBackCount == 4){
						if (pointgoodKeeper < 0.3){
							canRemove = true;
						}
					}

				}else if (playerDetails.getPositionIndex() == 2 && playerDetails.getSide() == 0){

					int benchedRightBackCount = playerDB.countPosition2WithSecondary0(teams.get(i).getId());
					if (benchedRightBackCount>5){
						canRemove = true;
					}
					if (benchedRightBackCount == 5){
						if (pointgoodKeeper < 0.5){
							canRemove = true;
						}
					}
					if (benchedRightBackCount == 4){
						if (pointgoodKeeper < 0.3){
							canRemove = true;
						}
					}
				}else if (playerDetails.getPositionIndex() == 2 && playerDetails.getSide() == 1){
					int benchedLeftBackCount = playerDB.countPosition2WithSecondary1(teams.get(i).getId());
					if (benchedLeftBackCount>5){
						canRemove = true;
					}
					if (benchedLeftBackCount == 5){
						if (pointgoodKeeper < 0.5){
							canRemove = true;
						}
					}
					if (benchedLeftBackCount == 4){
						if (pointgoodKeeper < 0.3){
							canRemove = true;
						}
					}

				}else if (playerDetails.getPositionIndex() == 3 && playerDetails.getSide() == 0){
					int benchedRightWingerCount = playerDB.countPosition3WithSecondary0(teams.get(i).getId());
					if (benchedRightWingerCount > 5) {
						canRemove = true;
					}
					if (benchedRightWingerCount == 5) {
						if (pointgoodKeeper < 0.5) {
							canRemove = true;
						}
					}
					if (benchedRightWingerCount == 4) {
						if (pointgoodKeeper < 0.3) {
							canRemove = true;
						}
					}

				}else{
					int benchedLeftBackCount = playerDB.countPosition3WithSecondary1(teams.get(i).getId());
					if (benchedLeftBackCount>5){
						canRemove = true;
					}
					if (benchedLeftBackCount == 5){
						if (pointgoodKeeper < 0.5){
							canRemove = true;
						}
					}
					if (benchedLeftBackCount == 4){
						if (pointgoodKeeper < 0.3){
							canRemove = true;
						}
					}

				}
				if (!canRemove){
					teamsFinal.add(teams.get(i));
				}

			}
		}

		if (teamsFinal.size() > 0){
			teams.clear();
		}else {
			teamsFinal.addAll(teams);
			teams.clear();
		}
		System.out.println("SIZE2: "+ teams.size()+ " "+ teamsFinal.size());
		// The pricing loop below only uses maps filled earlier, so the database can close here.
		playerDB.close();
		// Runs only above 3 stars, with one draw for all clubs. Division 5, 4 and 3 clubs drop
		// below 0.90, 0.80, 0.50 for 5 stars, 0.80, 0.60, 0.30 for 4.5 and 0.65, 0.50, 0.15 for 4;
		// for 3.5 only divisions 5 and 4 drop, below 0.45 and 0.20. Since the draw is shared, all
		// clubs of a division drop or none do. For 3 stars or fewer the loop is skipped and the
		// fallback passes every club on.
		if (playerDetails.getStars()>3) {
			// Highly rated players are less likely to join lower-division clubs
			randomRate = Math.random();
			for (int i = 0; i < teamsFinal.size(); i++) {
				boolean boughtitanyone;

				if (playerDetails.getStars()==5) {

					if (teamsFinal.get(i).getDivision() == 5) {
						if (randomRate < 0.90) {
							boughtitanyone = true;
						} else {
							boughtitanyone = false;
						}
					}else if (teamsFinal.get(i).getDivision() == 4) {
						if (randomRate < 0.80) {
							boughtitanyone = true;
						} else {
							boughtitanyone = false;
						}

					}else if (teamsFinal.get(i).getDivision() == 3) {
						if (randomRate < 0.50) {
							boughtitanyone = true;
						} else {
							boughtitanyone = false;
						}

					}else {
						boughtitanyone = false;
					}
				}else if (playerDetails.getStars()==4.5) {


					if (teamsFinal.get(i).getDivision() == 5) {
						if (randomRate < 0.80) {
							boughtitanyone = true;
						} else {
							boughtitanyone = false;
						}
					}else if (teamsFinal.get(i).getDivision() == 4) {
						if (randomRate < 0.60) {
							boughtitanyone = true;
						} else {
							boughtitanyone = false;
						}

					}else if (teamsFinal.get(i).getDivision() == 3) {
						if (randomRate < 0.30) {
							boughtitanyone = true;
						} else {
							boughtitanyone = false;
						}

					}else {
						boughtitanyone = false;
					}
				} else if (playerDetails.getStars()==4) {


					if (teamsFinal.get(i).getDivision() == 5) {
						if (randomRate < 0.65) {
							boughtitanyone = true;
						} else {
							boughtitanyone = false;
						}
					}else if (teamsFinal.get(i).getDivision() == 4) {
						if (randomRate < 0.50) {
							boughtitanyone = true;
						} else {
							boughtitanyone = false;
						}

					}else if (teamsFinal.get(i).getDivision() == 3) {
						if (randomRate < 0.15) {
							boughtitanyone = true;
						} else {
							boughtitanyone = false;
						}

					}else {
						boughtitanyone = false;
					}
				 } else if (playerDetails.getStars()==3.5) {

					if (teamsFinal.get(i).getDivision() == 5) {
						if (randomRate < 0.45) {
							boughtitanyone = true;
						} else {
							boughtitanyone = false;
						}
					}else if (teamsFinal.get(i).getDivision() == 4) {
						if (randomRate < 0.20) {
							boughtitanyone = true;
						} else {
							boughtitanyone = false;
						}
					}else {
						boughtitanyone = false;
					}
				}else {
					boughtitanyone = false;
				}

				if (!boughtitanyone){
					teams.add(teamsFinal.get(i));
				}

			}
		}
		if (teams.size() > 0){
			teamsFinal.clear();
		}else {
			teams.addAll(teamsFinal);
			teamsFinal.clear();
		}
		// Same shared-draw pattern for 3 stars or fewer, aimed at divisions 1 to 3: with 1 star
		// division 1 always drops, division 2 below 0.90 and 3 below 0.50; 1.5 stars uses 0.95,
		// 0.85, 0.30; 2 stars 0.90 and 0.75 for divisions 1 and 2; 2.5 stars 0.85, 0.55; 3 stars
		// 0.60, 0.30. Any other star value keeps every club.
		randomRate = Math.random();
		for (int i = 0; i < teams.size(); i++) {
			// Low rated players are less likely to join top-division clubs
			boolean boughtitanyone;
			if (playerDetails.getStars()==1) {


				if (teams.get(i).getDivision() == 1) {
					boughtitanyone = true;
				}else if (teams.get(i).getDivision() == 2) {
					if (randomRate < 0.90) {
						boughtitanyone = true;
					} else {
						boughtitanyone = false;
					}
				}else if (teams.get(i).getDivision() == 3) {
					if (randomRate < 0.50) {
						boughtitanyone = true;
					} else {
						boughtitanyone = false;
					}
				}else {
					boughtitanyone = false;
				}
			}else if (playerDetails.getStars()==1.5){

				if (teams.get(i).getDivision() == 1) {
					if (randomRate < 0.95) {
						boughtitanyone = true;
					} else {
						boughtitanyone = false;
					}
				}else if (teams.get(i).getDivision() == 2) {
					if (randomRate < 0.85) {
						boughtitanyone = true;
					} else {
						boughtitanyone = false;
					}
				}else if (teams.get(i).getDivision() == 3) {
					if (randomRate < 0.30) {
						boughtitanyone = true;
					} else {
						boughtitanyone = false;
					}
				}else {
					boughtitanyone = false;
				}
			} else if (playerDetails.getStars()==2) {


				if (teams.get(i).getDivision() == 1) {
					if (randomRate < 0.90) {
						boughtitanyone = true;
					} else {
						boughtitanyone = false;
					}
				}else if (teams.get(i).getDivision() == 2) {
					if (randomRate < 0.75) {
						boughtitanyone = true;
					} else {
						boughtitanyone = false;
					}
				}else {
					boughtitanyone = false;
				}
			} else if (playerDetails.getStars()==2.5) {


				if (teams.get(i).getDivision() == 1) {
					if (randomRate < 0.85) {
						boughtitanyone = true;
					} else {
						boughtitanyone = false;
					}
				}else if (teams.get(i).getDivision() == 2) {
					if (randomRate < 0.55) {
						boughtitanyone = true;
					} else {
						boughtitanyone = false;
					}
				}else {
					boughtitanyone = false;
				}
			}else if (playerDetails.getStars()==3) {


				if (teams.get(i).getDivision() == 1) {
					if (randomRate < 0.60) {
						boughtitanyone = true;
					} else {
						boughtitanyone = false;
					}
				}else if (teams.get(i).getDivision() == 2) {
					if (randomRate < 0.30) {
						boughtitanyone = true;
					} else {
						boughtitanyone = false;
					}
				}else {
					boughtitanyone = false;
				}
			}else {
				boughtitanyone = false;
			}
			if (!boughtitanyone){
				teamsFinal.add(teams.get(i));
			}

		}
		if (teamsFinal.size() > 0){
			teams.clear();
		}else {
			teamsFinal.addAll(teams);
			teams.clear();
		}

		// Work out the offer of each remaining club
        for (int i = 0; i < teamsFinal.size(); i++) {
        	double value = values.get(teamsFinal.get(i).getId());

            // randomRate lies in [0, 0.2); it is added to valueF and, when the cash cap applies,
            // scales the capped offer.
            randomRate = Math.random() / 5.0;

			double theOffer = costs.get(teamsFinal.get(i).getId()).doubleValue();

			// Scales bankruptIndex minus wage by 26 / 50,000,000, so a difference of 100,000 gives
			// 0.052.
			double offerpercent = (value - theOffer) * 26 / 50000000;
			double clubPower =  allTeamsOverall.get(teamsFinal.get(i).getId());

			// Player overall against the club average; 1.02 means the player is 2 percent above
			// it.
			double percentage1 = playerDetails.getOverallScore() / clubPower;
			double offerpercentF;

			// offerpercentF rises from 0 below -0.12 to 1.3 between 0.03 and 0.10, then eases back
			// to 1 from 0.5 up. Example: 0.052 gives 1.3.
			if (offerpercent < -0.12 ){
				offerpercentF = 0;
			}else if (offerpercent >= -0.12 && offerpercent < -0.05){
				offerpercentF = 0.4;
			}else if (offerpercent >= -0.05 && offerpercent < 0){
				offerpercentF = 0.5;
			}else if (offerpercent >= 0 && offerpercent < 0.03){
				offerpercentF = 0.8;
			}else if (offerpercent >= 0.03 && offerpercent < 0.06){
				offerpercentF = 1.3;
			} else if (offerpercent >= 0.06 && offerpercent < 0.10){
				offerpercentF = 1.3;
			}else if (offerpercent >= 0.10 && offerpercent < 0.15){
				offerpercentF = 1.15;
			}else if (offerpercent >= 0.15 && offerpercent < 0.25){
				offerpercentF = 1.15;
			}else if (offerpercent >= 0.25 && offerpercent < 0.35){
				offerpercentF = 1.1;
			}else if (offerpercent >= 0.35 && offerpercent < 0.5){
				offerpercentF = 1.03;
			} else if (offerpercent >= 0.5 ){
				offerpercentF = 1;
			}else{
				offerpercentF = 0;
			}

			double percent1F;
			// percent1F peaks at 1.35 when the player is 0 to 5 percent above the club average and
			// falls off on both sides, to 0.4 below 0.6 and 0.85 from 1.2. Example: 1.02 gives
			// 1.35.
			if (percentage1 < 0.6){
				percent1F = 0.4;
			}else if (percentage1 >= 0.6 && percentage1 < 0.8){
				percent1F = 0.6;
			}else if (percentage1 >= 0.8 && percentage1 < 0.9){
				percent1F = 0.75;
			} else if (percentage1 >= 0.9 && percentage1 < 0.93){
				percent1F = 0.85;
			}else if (percentage1 >= 0.93 && percentage1 < 0.96){
				percent1F = 1;
			}else if (percentage1 >= 0.96 && percentage1 < 1.0){
				percent1F = 1.1;
			}else if (percentage1 >= 1.0 && percentage1 < 1.05){
				percent1F = 1.35;
			}else if (percentage1 >= 1.05 && percentage1 < 1.08){
				percent1F = 1.15;
			}else if (percentage1 >= 1.08 && percentage1 < 1.1){
				percent1F = 1;
			}else if (percentage1 >= 1.1 && percentage1 < 1.2){
				percent1F = 0.9;
			}else if (percentage1 >= 1.2){
				percent1F = 0.85;
			}
			else{
				percent1F = 0;
			}
			// Adds a linear term in percentage1; with 1.02 it is 1.35 + 0.2267 = 1.5767.
			double combinator2 = percent1F + (percentage1 / 4.5);

			// Example: offerpercentF 1.3, combinator2 1.5767 and randomRate 0.1 give 1.3 × 1.5767
			// × 0.9 - 0.1 + 0.1 = 1.8447, before the bonus of 0.2, 0.35 or 0.45 for 4, 4.5 or 5
			// stars.
			double valueF = ((offerpercentF * combinator2) * 0.9) - 0.1 + randomRate;
			if (playerDetails.getStars() == 4) {
				valueF = valueF + 0.2;
			}else if (playerDetails.getStars() == 4.5){
				valueF = valueF + 0.35;
			}else if (playerDetails.getStars() == 5){
				valueF = valueF + 0.45;
			}
			// Adjust by the club's squad size
			if (ages.get(teamsFinal.get(i).getId()) < 19){
				// ages holds squad size: below 19 raises valueF 5 percent, 19 by 2 percent, 24
				// lowers it 5 and 25 by 15 percent, and 26 or more sets it to 0, giving an offer
				// of 0 that fails the asking-price check.
				valueF = valueF * 1.05;
			}
			if (ages.get(teamsFinal.get(i).getId()) == 19){
				valueF = valueF * 1.02;
			}
			if (ages.get(teamsFinal.get(i).getId()) == 24){
				valueF = valueF * 0.95;
			}
			if (ages.get(teamsFinal.get(i).getId()) == 25){
				valueF = valueF * 0.85;
			}
			if (ages.get(teamsFinal.get(i).getId()) >= 26){
				valueF = 0;
			}
			// Rich clubs with small squads bid more
			if (teamsFinal.get(i).getCash() > 180000000L){
				// Needs cash above 180,000,000, fewer than 21 players and combinator2 above 1.025;
				// the example value 1.5767 qualifies and gains 0.35.
				if(ages.get(teamsFinal.get(i).getId()) < 21){
					if (combinator2 > 1.025){
						valueF = valueF + 0.35;
					}

				}
			}
			long roundOut;
			// Base price is the midpoint of market value and asking price, further scaled by
			// value/asking when asking is higher. Example: value 10,000,000 and asking 15,000,000
			// give 12,500,000 × 0.6667 ≈ 8,333,333 before valueF; with asking 10,000,000 and
			// valueF 1.8447 the result is 18,447,000.
			if (askingPrice > playerDetails.getMarketValue()) {
				double maxmin = playerDetails.getMarketValue() + askingPrice;
				roundOut = Math.round((maxmin / 2) * ((double)playerDetails.getMarketValue() / (double)askingPrice) * valueF);
			}else {
				double maxmin = playerDetails.getMarketValue() + askingPrice;
				roundOut = Math.round((maxmin / 2) *  valueF);
			}
			int offer = (int)roundOut;

			// Offers above 82 percent of the club's cash become 80 percent of cash times 1 +
			// randomRate, i.e. 80 to 96 percent. Example: cash 20,000,000 and randomRate 0.1 give
			// 17,600,000.
			if (offer > teamsFinal.get(i).getCash() * 0.82){
				offer = (int)Math.round(teamsFinal.get(i).getCash() * 0.80  * (randomRate + 1));
			}

			// Truncate to whole thousands
			int finalOffer = Math.round(offer / 1000) * 1000;
            // offer / 1000 is integer division, so Math.round gets a whole number and 18,447,300
            // becomes 18,447,000. Only offers strictly above askingPrice are kept, each with its
            // club appended at the same position in buyers.
            if (finalOffer > askingPrice) {
                offers.add(finalOffer);
                buyers.add(teamsFinal.get(i));
            }

        }

        // Trimming runs before computeAcceptChances so the probability and flag lists are built
        // for exactly the remaining buyers; with no offers both stay empty from the clear at the
        // start.
        if (offers.size() > 0 && offers.size() == buyers.size()) {
            if (offers.size() > 5) {
                trimOffers();
            }
			computeAcceptChances();
        }
    }
}
