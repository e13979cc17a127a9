/*
 * Runs the screen where the user puts one of their players up for sale: it loads the player, the
 * user's club id and that club's rank, shows the player's ratings, and lets the user type an
 * asking price. Pressing the proposal button starts OfferTask, which increments the negotiation
 * counter and calls findOffers off the UI thread. findOffers narrows every other club through up
 * to five random filters, prices an offer for each survivor, keeps at most five offers above the
 * asking price and fills the parallel offers, clubs, probabilities and flags lists. showOffers
 * then pages through them with the 1-based offerIndex, and acceptOffer records the chosen transfer
 * and lowers the buyer's cash. After the third search the proposal button is disabled.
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
import android.util.TypedValue;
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

public class Marketplace_sellNegotiation extends AppCompatActivity implements View.OnClickListener {

	/**
	 * Number of offer searches started. OfferTask increments it before each findOffers call, and
	 * showOffers lights one indicator per search; once the count is neither 1 nor 2, which first
	 * happens on the third search, it disables the proposal button.
	 */
	private int negotiations=0;

	/**
	 * Club id of the user, read in onCreate from getPlayerId; findOffers drops the club with this
	 * id from the possible buyers.
	 */
	private int myTeamId;
	/**
	 * Starts as the player's calculateSalary value. acceptOffer replaces it with the salary
	 * adjusted for the buying club's rank before writing it to the transfer row.
	 */
	private int wage;
	/**
	 * 1-based position of the offer on display; index offerIndex-1 is read from offers, clubs,
	 * probabilities and flags. showOffers resets it to 1, and the back and next listeners keep it
	 * between 1 and 5.
	 */
	private int offerIndex;


	/**
	 * offers, clubs, probabilities and flags are parallel: one index describes one buyer.
	 * findOffers clears all four, adds offers and clubs in pairs and trims them together, and only
	 * then builds probabilities and flags, so all four end with the same length.
	 */
	private ArrayList<Integer> offers = new ArrayList<Integer>(); //prices
	private ArrayList<Team> clubs = new ArrayList<Team>(); //clubs
	/**
	 * Per-buyer chance set by computeProbabilities, from 0.00 to 0.95; showCurrentOffer turns it
	 * into a status label.
	 */
	private ArrayList<Double> probabilities = new ArrayList<Double>(); //probabilities
	/**
	 * Per-buyer 0 or 1. It is 1 with the chance stored at the same index in probabilities, and
	 * acceptOffer passes it to insertTransfer.
	 */
	private ArrayList<Integer> flags = new ArrayList<Integer>(); //flags


	/**
	 * Rank of the user's club from TeamDatabase.getRank. It is passed, together with the buyer's
	 * rank, to calculateAdjustedSalary.
	 */
	private int teamFactor=0; 

	/**
	 * Lets the focus listener clear the price field only the first time the field gains focus.
	 */
	boolean firstFocus=true;

	/**
	 * Asking price in whole units. The text watcher keeps it in step with the field: it falls back
	 * to the market value when the field is empty and to 0 when the text is not an integer.
	 * OfferTask copies it in onPreExecute.
	 */
	private int askingPrice=0;

	protected TextView offerLabel=null; 
	protected TextView offerValue=null; 
	protected TextView probabilityLabel=null; 
	protected TextView probabilityStatus=null; 
	protected LinearLayout progressLayout=null;

	/**
	 * Player being sold, loaded once in onCreate from the player_id extra; findOffers,
	 * computeProbabilities and acceptOffer all read it.
	 */
	private Player player; 
	protected TextView playerName=null; 
	protected TextView playerPosition=null; 
	protected TextView defending=null; 
	protected TextView passing=null; 
	protected TextView attacking=null; 
	protected TextView skill=null; 
	protected TextView physical=null; 
	protected TextView pace=null; 
	protected TextView defensiveWorkRate=null; 
	protected TextView offensiveWorkRate=null; 
	protected Button proposalButton=null; 
	protected EditText askingPriceText=null; 
	protected TextView firstNegotiation=null; 
	protected TextView secondNegotiation=null; 
	protected TextView thirdNegotiation=null; 
	protected ImageView teamBadge=null; 
	protected CustomCircleView badgeSecondColor=null; 
	protected TextView teamName=null; 

	protected TextView playerStars=null; 
	protected TextView playerValue=null; 
	protected TextView playerSalary=null; 
	private Button backButton=null; 
	private Button nextButton=null; 
	private Button acceptButton=null; 

	/**
	 * Wires the views, loads the player and both club figures, fills the header, and installs the
	 * price watcher and the paging listeners. It ends by showing the asking-price prompt, so the
	 * offer widgets stay hidden until the first search returns.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(com.bratatec.btmfootball.bethemanager2020.R.layout.activity_marketplace_sell_negotiation);

		// Locks the screen to portrait on every API level except 26 (Android 8.0), where no
		// orientation is requested.
		if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {

		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}

		// Formats whole numbers with the locale's grouping. With both fraction limits at 0, a
		// value such as 1234567 shows as 1,234,567 in an English locale.
		NumberFormat formatter = NumberFormat.getInstance();
		formatter.setMaximumFractionDigits(0);
		formatter.setMinimumFractionDigits(0);

		//inicializaçao
		playerName = (TextView) findViewById(com.bratatec.btmfootball.bethemanager2020.R.id.negotiations_playerName);
		playerPosition = (TextView) findViewById(com.bratatec.btmfootball.bethemanager2020.R.id.negotiations_playerPos);
		playerStars = (TextView) findViewById(com.bratatec.btmfootball.bethemanager2020.R.id.player_stars);
		playerValue = (TextView) findViewById(com.bratatec.btmfootball.bethemanager2020.R.id.negotiations_playeValue);
		playerSalary = (TextView) findViewById(com.bratatec.btmfootball.bethemanager2020.R.id.negotiations_playeSalary);
		defending = (TextView) findViewById(com.bratatec.btmfootball.bethemanager2020.R.id.neg_player_DEF);
		passing = (TextView) findViewById(com.bratatec.btmfootball.bethemanager2020.R.id.neg_player_PASS);
		attacking = (TextView) findViewById(com.bratatec.btmfootball.bethemanager2020.R.id.neg_player_ATT);
		skill = (TextView) findViewById(com.bratatec.btmfootball.bethemanager2020.R.id.neg_player_SKL);
		physical = (TextView) findViewById(com.bratatec.btmfootball.bethemanager2020.R.id.neg_player_PHY);
		pace = (TextView) findViewById(com.bratatec.btmfootball.bethemanager2020.R.id.neg_player_PACE);
		defensiveWorkRate = (TextView) findViewById(com.bratatec.btmfootball.bethemanager2020.R.id.neg_player_DEFWR);
		offensiveWorkRate = (TextView) findViewById(com.bratatec.btmfootball.bethemanager2020.R.id.neg_player_OFFWR);
		askingPriceText = (EditText) findViewById(com.bratatec.btmfootball.bethemanager2020.R.id.nego_editText);
		firstNegotiation = (TextView) findViewById(com.bratatec.btmfootball.bethemanager2020.R.id.first_negotiation);
		secondNegotiation = (TextView) findViewById(com.bratatec.btmfootball.bethemanager2020.R.id.second_negotiation);
		thirdNegotiation = (TextView) findViewById(com.bratatec.btmfootball.bethemanager2020.R.id.third_negotiation);
		teamBadge = findViewById(com.bratatec.btmfootball.bethemanager2020.R.id.negotiations_teamBadge);
		badgeSecondColor = (CustomCircleView) findViewById(com.bratatec.btmfootball.bethemanager2020.R.id.badgesecondcolor);
		teamName = (TextView) findViewById(com.bratatec.btmfootball.bethemanager2020.R.id.negotiations_team_name);

		progressLayout = (LinearLayout) findViewById(com.bratatec.btmfootball.bethemanager2020.R.id.linlaHeaderProgress);

		acceptButton = (Button) findViewById(com.bratatec.btmfootball.bethemanager2020.R.id.bt_accept);
		nextButton = (Button) findViewById(com.bratatec.btmfootball.bethemanager2020.R.id.bt_next);
		backButton = (Button) findViewById(com.bratatec.btmfootball.bethemanager2020.R.id.bt_back);

		offerLabel = (TextView) findViewById(com.bratatec.btmfootball.bethemanager2020.R.id.offer_label);
		offerValue = (TextView) findViewById(com.bratatec.btmfootball.bethemanager2020.R.id.offer_buyer);
		probabilityLabel = (TextView) findViewById(com.bratatec.btmfootball.bethemanager2020.R.id.probability_label);
		probabilityStatus = (TextView) findViewById(com.bratatec.btmfootball.bethemanager2020.R.id.probability_status);


		// The progress bar is shown only while OfferTask runs.
		progressLayout.setVisibility(View.GONE);

		// A missing extra yields id 0, which is passed to getPlayerById as it is.
		int player_id = getIntent().getIntExtra("player_id", 0); 

		InfoDatabaseHelper generalDb = new InfoDatabaseHelper(this);
		// Each of the three database helpers below is opened, read once and closed right away.
		myTeamId= generalDb.getPlayerId();
		generalDb.close();

		PlayerDatabase playersDb = new PlayerDatabase(this);
		player = playersDb.getPlayerById(player_id); 
		playersDb.close();

		wage=player.calculateSalary();

		TeamDatabase teamsDb = new TeamDatabase(this);
		teamFactor = teamsDb.getRank(myTeamId);
		teamsDb.close();

		//populate layout
		playerName.setText(player.getName());

		playerPosition.setText(player.getPositionLongName(this));

		playerValue.setText(formatter.format(player.getMarketValue()));
		playerSalary.setText(formatter.format(player.getSalary()));

		// Must run after player is loaded above, since it reads every rating from it.
		showSkills();

		Typeface font = Typeface.createFromAsset(getAssets(), "fontawesome-webfont.ttf");

		backButton.setTypeface(font);
		nextButton.setTypeface(font);

		proposalButton = (Button) findViewById(com.bratatec.btmfootball.bethemanager2020.R.id.bt_proposal);

		proposalButton.setOnClickListener(this);

		acceptButton.setOnClickListener(this);
		// Both of these registrations are replaced further down by dedicated listeners, because a
		// View keeps only its latest click listener. onClick therefore never receives the back or
		// next button.
		backButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);

		TransferCentreDbHelper offersDb = new TransferCentreDbHelper(this);
		// Writes a transfer row for this player with club, offer, flag, asking price and wage all
		// 0. The arguments are in the same order as in acceptOffer's call.
		offersDb.insertTransfer(player.getSquadNumber(), 0, 0, player.getId(), 0, 0, 0);
		offersDb.close();

		askingPrice= player.getMarketValue(); // the player's value is the default asking price

		// The button label embeds the current asking price; the text watcher rewrites it on every
		// edit.
		String next = getResources().getString(com.bratatec.btmfootball.bethemanager2020.R.string.bt_offerToclubsMinimumValue,formatter.format(askingPrice));
		proposalButton.setText(next);

		String star = getString(com.bratatec.btmfootball.bethemanager2020.R.string.font_awesome_empty_stars_icon);
		String full = getString(com.bratatec.btmfootball.bethemanager2020.R.string.font_awesome_full_stars_icon);
		String half = getString(com.bratatec.btmfootball.bethemanager2020.R.string.font_awesome_half_stars_icon);

		playerStars.setTypeface(font);

		// getStars can hold half steps. Each value from 1 to 5 in steps of 0.5 maps to five icons
		// made of full, half and empty stars; any other value leaves the text as the layout set
		// it.
		if (player.getStars()==1) {
			playerStars.setText(full+star+star+star+star);
		} else if (player.getStars()==2) {
			playerStars.setText(full+full+star+star+star);
		} else if (player.getStars()==3) {
			playerStars.setText(full+full+full+star+star);
		} else if (player.getStars()==4) {
			playerStars.setText(full+full+full+full+star);
		} else if (player.getStars()==5) {
			playerStars.setText(full+full+full+full+full);
		} else if (player.getStars()==1.5) {
			playerStars.setText(full+half+star+star+star);
		}  else if (player.getStars()==2.5) {
			playerStars.setText(full+full+half+star+star);
		} else if (player.getStars()==3.5) {
			playerStars.setText(full+full+full+half+star);
		} else if (player.getStars()==4.5) {
			playerStars.setText(full+full+full+full+half);
		}

		// Recomputes askingPrice after every edit and rewrites the proposal button label with it,
		// so the label and the price always change together.
		askingPriceText.addTextChangedListener(new TextWatcher(){
			public void afterTextChanged(Editable s) {

				String teste = askingPriceText.getText().toString();

				NumberFormat formatter = NumberFormat.getInstance();
				formatter.setMaximumFractionDigits(0);
				formatter.setMinimumFractionDigits(0);

				// An empty field, including the one left by the first-focus clear, resets the
				// price to the market value rather than to 0.
				if(askingPriceText.getText().length()==0) {

					askingPrice= player.getMarketValue();
					String next = getResources().getString(com.bratatec.btmfootball.bethemanager2020.R.string.bt_offerToclubsMinimumValue,formatter.format(askingPrice));
					proposalButton.setText(next);

				} else {
					// isInteger accepts only an optional leading minus followed by ASCII digits,
					// so valueOf can fail here only on overflow.
					if (isInteger(teste)) {
						try {
							askingPrice = Integer.valueOf(teste);
						} catch (NumberFormatException e) {
							// Overflow is clamped by sign: typing 99999999999 gives
							// Integer.MAX_VALUE and -99999999999 gives Integer.MIN_VALUE.
							askingPrice = teste.charAt(0)=='-' ? Integer.MIN_VALUE : Integer.MAX_VALUE;
						}

						String next = getResources().getString(com.bratatec.btmfootball.bethemanager2020.R.string.bt_offerToclubsMinimumValue,formatter.format(askingPrice));
						proposalButton.setText(next);

					} else {
						// Text such as "12a", or a lone "-", sets the price to 0.
						askingPrice=0;
						String next = getResources().getString(com.bratatec.btmfootball.bethemanager2020.R.string.bt_offerToclubsMinimumValue,formatter.format(askingPrice));
						proposalButton.setText(next);
					}
				}
			}
			public void beforeTextChanged(CharSequence s, int start, int count, int after){

			}

			public void onTextChanged(CharSequence s, int start, int before, int count){


			}
		});

		// Clears the field the first time it gains focus. The clear fires afterTextChanged with
		// empty text, which resets askingPrice to the market value; later focus changes leave the
		// text alone.
		askingPriceText.setOnFocusChangeListener(new View.OnFocusChangeListener(){

			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus && firstFocus) {
					askingPriceText.getText().clear();
					firstFocus=false;
				}

			}
		});


		// Until the first search, the offer area shows only the prompt text.
		showAskingPricePrompt();

		// Steps back one offer, never below 1, and refreshes the arrows. Next is re-enabled
		// because moving back leaves at least one later offer; back is blanked and disabled at the
		// first offer.
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if (offerIndex>1) {
					offerIndex=offerIndex-1;
					showCurrentOffer();
				}

				nextButton.setText(com.bratatec.btmfootball.bethemanager2020.R.string.font_awesome_nextarrow_icon);
				nextButton.setClickable(true);

				if (offerIndex==1) {
					backButton.setText("");
					backButton.setClickable(false);
				} else {
					backButton.setText(com.bratatec.btmfootball.bethemanager2020.R.string.font_awesome_backarrow_icon);
					backButton.setClickable(true);
				}

			}
		});

		// Steps forward one offer, up to the fifth. The arrow is blanked and disabled on reaching
		// the last offer in the list or index 5, which are the same limit when five offers are
		// shown.
		nextButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if (offerIndex<5) {
					offerIndex=offerIndex+1;
					showCurrentOffer();
				}

				backButton.setText(com.bratatec.btmfootball.bethemanager2020.R.string.font_awesome_backarrow_icon);
				backButton.setClickable(true);

				if (offerIndex==offers.size() || offerIndex==5) {
					nextButton.setText("");
					nextButton.setClickable(false);
				} else {
					nextButton.setText(com.bratatec.btmfootball.bethemanager2020.R.string.font_awesome_nextarrow_icon);
					nextButton.setClickable(true);
				}

			}
		});

	}

	/**
	 * Handles the proposal and accept buttons. Each press of the proposal button starts a fresh
	 * OfferTask, which replaces all current offers.
	 */
	@Override
	public void onClick(View v) {

		if (v==proposalButton) {
			new OfferTask(this).execute();
		}

		if (v==acceptButton) {

			acceptOffer();

		}
	}

	/**
	 * Asks for confirmation before leaving. The dialog cannot be dismissed without choosing, and
	 * only Yes calls the inherited back handling that closes the screen.
	 */
	@Override
	public void onBackPressed() {

		AlertDialog.Builder alerta = new AlertDialog.Builder(this);
		alerta.setTitle(getResources().getString(com.bratatec.btmfootball.bethemanager2020.R.string.Alert));
		alerta.setMessage(getResources().getString(com.bratatec.btmfootball.bethemanager2020.R.string.negotiations_rival_exittalk_0)+player.getName()+getResources().getString(com.bratatec.btmfootball.bethemanager2020.R.string.negotiations_rival_exittalk_1));
		alerta.setNegativeButton(getResources().getString(com.bratatec.btmfootball.bethemanager2020.R.string.No),new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
			}
		});
		alerta.setPositiveButton(getResources().getString(com.bratatec.btmfootball.bethemanager2020.R.string.Yes),new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {

				Marketplace_sellNegotiation.super.onBackPressed();
				dialog.cancel();
			}

		});
		alerta.setCancelable(false);
		alerta.create().show();
	}


	/**
	 * Returns true for an optional leading minus followed by one or more ASCII digits, with no
	 * length limit. "-42" and "007" pass; "", "-", "+5", " 5" and "4.0" fail. Passing does not
	 * mean the value fits in an int.
	 */
	public static boolean isInteger(String str)
	{
		if (str == null)
			return false;

		int length = str.length();

		if (length == 0)
			return false;

		int i = 0;

		// A lone minus sign has no digits and is rejected; otherwise scanning starts after the
		// sign.
		if (str.charAt(0) == '-')
		{
			if (length == 1)
				return false;

			i = 1;
		}

		for (; i < length; i++)
		{
			char c = str.charAt(i);

			if (c < '0' || c > '9')
			{
				return false;
			}
		}

		return true;

	}


	/**
	 * Builds the offers for the given asking price. The candidate pool moves back and forth
	 * between teams and rivals_clubs: each filter moves its survivors to the other list, and if
	 * none survive it forwards the whole input unchanged, so a filter can only narrow a non-empty
	 * pool. The surviving clubs are then priced, offers at or below the price are dropped, and the
	 * rest are trimmed to five and given probabilities.
	 */
	@SuppressLint("UseSparseArrays")
	private void findOffers(int price) {

		// Clears all four parallel lists, so a new search never mixes with the results of the
		// previous one, even when it finds no offer.
		offers.clear();
		clubs.clear();
		probabilities.clear();
		flags.clear();

		// Keyed by club id: prices holds the bankruptIndex result, squadSizes the squad count
		// taken in the third filter, and matchsim_prices the salary from calculateAdjustedSalary.
		HashMap<Integer, Double> prices = new HashMap<Integer, Double>(); // total price
		HashMap<Integer, Integer> squadSizes = new HashMap<Integer, Integer>(); // squad size per club
		HashMap<Integer, Integer> matchsim_prices = new HashMap<Integer, Integer>(); // base prices
		ArrayList<Team> teams = new ArrayList<Team>(); // filtered clubs

		TeamDatabase m = new TeamDatabase(this);
		ArrayList<Team> rivals_clubs = m.getAllTeams();
		m.close();

		PlayerDatabase m2 = new PlayerDatabase(this);
		// Average overall per club id, read once and used to compare the player with each buyer's
		// squad.
		HashMap<Integer, Integer> rivals = m2.getAverageOverallByTeam();

		// Removes the first club whose id matches the user's. The break ends the loop right after
		// the removal, so the shifted indices are never visited.
		for (int f=0; f<rivals_clubs.size();f++) {

			if (rivals_clubs.get(f).getId()==myTeamId) {
				rivals_clubs.remove(f);
				break;

			}
		}

		// 1st filter - your offer

		if (price>= player.getMarketValue() ) {

			// This filter runs only when the price is at least the market value. Below it the loop
			// is skipped, teams stays empty and the fallback keeps every club.
			for (int t = 0; t< rivals_clubs.size(); t++) {
				double offerChance=Math.random();
				boolean repeat = false;

				// val is the markup over market value, and each club is rejected with a chance
				// that grows with it. Under 0.10 the chance is 2*val, then 0.15+0.5*val,
				// 0.29+0.3*val and 0.42+0.2*val, and from 2.00 up it is 0.62+0.1*val. Asking
				// 11,000,000 for a 10,000,000 player gives val 0.10 and a 0.20 chance; asking
				// 30,000,000 gives val 2.00 and 0.82. From val 3.8 every club is rejected, and the
				// fallback then keeps them all.
				double val= (double) price/player.getMarketValue()-1;

				if (val<0.10) {

					if (offerChance < val*2) {
						repeat = true;
					}

				} else if (val<0.70) {

					if (offerChance<0.15+val*0.5) {
						repeat = true;
					}

				} else if (val<1.30) {

					if (offerChance<0.29+val*0.3) {
						repeat = true;
					}

				} else if (val<2.00) {

					if (offerChance<0.42+val*0.2) {
						repeat = true;
					}

				} else if (val>0.20) {

					if (offerChance<0.62+val*0.1) {
						repeat = true;
					}

				}

				if (!repeat) {
					teams.add(rivals_clubs.get(t));
				}


			}
		}

		// if no club is left, keep them all
		if (teams.size()>0) {
			// A non-empty survivor list replaces the pool. An empty one means the filter rejected
			// every club, and the else branch then forwards the whole pool instead.
			rivals_clubs.clear();
		} else {
			teams.addAll(rivals_clubs);
			rivals_clubs.clear();
		}

		//FIRST FILTER WITH OFFER VALUE END


		//calculate prices
		for (int t=0; t<teams.size();t++) {

			// Stores each club's bankruptIndex result and the salary that calculateAdjustedSalary
			// gives for its rank; the final pricing loop reads both maps again by club id.
			int total_price=teams.get(t).bankruptIndex(this);

			prices.put(teams.get(t).getId(), (double) total_price);
			matchsim_prices.put(teams.get(t).getId(), player.calculateAdjustedSalary(teamFactor,teams.get(t).getRank()) ); // matchsim
			double sell_prob= total_price-matchsim_prices.get(teams.get(t).getId());
			// sell_prob is the room left in the wage budget. Take a budget of 5,000,000, a wage
			// budget of 200,000, an asked wage of 150,000 and an askingPrice of 10,000,000. That
			// leaves 50,000 of room, so clauseconditions1 = -3,700,000 and clauseconditions2 =
			// -2,400,000. This uses price.
			double clauseconditions1= teams.get(t).getCash()+sell_prob*26-price;
			double clauseconditions2= teams.get(t).getCash()+sell_prob*52-price;
			double clause_prob=Math.random();
			boolean repeat = false;

			// Rejection rules on the two affordability figures. A negative clauseconditions2
			// rejects the club outright when clauseconditions1 is below market value, and
			// otherwise 75% of the time. A positive clauseconditions2 with clauseconditions1 below
			// market value rejects half the time, and every other club stays. For a 10,000,000
			// player, clauseconditions1 of 4,000,000 with clauseconditions2 of 1,000,000 is a coin
			// flip.
			if (clauseconditions1<player.getMarketValue()&&clauseconditions2<0) {
				repeat = true;   
			} else if (clauseconditions1>-player.getMarketValue()&&clauseconditions2<0) {
				if (clause_prob<0.75) {
					repeat = true;
				}
			} else if (clauseconditions1>0&&clauseconditions2<0) {
				if (clause_prob<0.5) {
					repeat = true;
				}
			} else if (clauseconditions1<player.getMarketValue()&&clauseconditions2>0) {
				if (clause_prob<0.5) {
					repeat = true;
				}
			}

			if (!repeat) {
				rivals_clubs.add(teams.get(t));
			}


		}

		// Same fallback as after the first filter, so this stage cannot empty the pool.
		if (rivals_clubs.size()>0) {
			teams.clear();
		} else {
			rivals_clubs.addAll(teams);
			teams.clear();
		}

		// SECOND FILTER END - clauseconditions 

		for (int t1=0; t1<rivals_clubs.size(); t1++) {

			boolean repeat = false;
			double prestige=Math.random();
			double random1=Math.random();
			// The squad count is recorded for every club entering this filter. Later stages only
			// take subsets of this pool, so every club priced at the end has an entry in
			// squadSizes.
			int place = m2.countPlayersInTeam(rivals_clubs.get(t1).getId());
			squadSizes.put(rivals_clubs.get(t1).getId(), place);

			if (rivals_clubs.get(t1).getId()!=myTeamId) {

				// --- squad size probability
				double value=0;

				// Fuller squads are rejected more often: 21 players 18%, 22 35%, 23 45%, 24 55%,
				// 25 80%, more than 25 always, 20 or fewer never. The position checks below can
				// add a rejection but never undo this one.
				if (place==21)
					value=0.18;
				if (place==22)
					value=0.35;
				if (place==23)
					value=0.45;
				if (place==24)
					value=0.55;

				if(place==25)
					value=0.80;

				if(place>25)
					value=1.0;

				if(prestige<value)
					repeat=true;

				// -- players of the same position probability
				if (player.getPositionIndex()==0) {
					// Position index 0 rejects the club when countUnassignedInTeam already returns
					// more than two.
					int result =m2.countUnassignedInTeam(rivals_clubs.get(t1).getId());

					if(result>2)
						repeat=true;


				} else if (player.getPositionIndex()==1 && player.getSide()==0) {
					// For the other positions, the count of matching players rejects the club
					// above 5, and at exactly 5 half the time. Unlike the branches after it, this
					// branch has no extra rule for a count of 4; those reject at 4 with a 30%
					// chance.
					int result =m2.countPosition1WithSecondary0(rivals_clubs.get(t1).getId());

					if(result>5)
						repeat=true;

					if(result==5 && random1<0.5)
						repeat=true;

				}else if (player.getPositionIndex()==1 && player.getSide() == 1) {
					int result =m2.countPosition1WithSecondary1(rivals_clubs.get(t1).getId());

					if(result>5)
						repeat=true;

					if(result==5 && random1<0.5)
						repeat=true;

					if(result==4 && random1<0.3)
						repeat=true;

				}else if (player.getPositionIndex()==2 && player.getSide()==0) {

					int result =m2.countPosition2WithSecondary0(rivals_clubs.get(t1).getId());

					if(result>5)
						repeat=true;

					if(result==5 && random1<0.5)
						repeat=true;

					if(result==4 && random1<0.3)
						repeat=true;

				}else if (player.getPositionIndex()==2 && player.getSide() == 1) {
					int result =m2.countPosition2WithSecondary1(rivals_clubs.get(t1).getId());

					if(result>5)
						repeat=true;

					if(result==5 && random1<0.5)
						repeat=true;

					if(result==4 && random1<0.3)
						repeat=true;


				} else if (player.getPositionIndex()==3 && player.getSide()==0) {

					int result =m2.countPosition3WithSecondary0(rivals_clubs.get(t1).getId());

					if(result>5)
						repeat=true;

					if(result==5 && random1<0.5)
						repeat=true;

					if(result==4 && random1<0.3)
						repeat=true;


				} else {
					// Reached for position 3 with a side other than 0, and for any position index
					// or side that the earlier tests do not match.
					int result =m2.countPosition3WithSecondary1(rivals_clubs.get(t1).getId());

					if(result>5)
						repeat=true;

					if(result==5 && random1<0.5)
						repeat=true;

					if(result==4 && random1<0.3)
						repeat=true;

				}

				// A club is kept only when neither the squad-size draw nor the position rule
				// flagged it.
				if (!repeat) {
					teams.add(rivals_clubs.get(t1));
				}
			}

		}

		if (teams.size()>0) {
			rivals_clubs.clear();
		} else {
			teams.addAll(rivals_clubs);
			rivals_clubs.clear();
		}

		//THIRD FILTER DONE - squad probabilities

		m2.close();

		// Applies only to players above three stars and uses one random draw for every club, so
		// lower divisions are cut together. A 5-star player with a draw of 0.6 loses every
		// division 5 and 4 club but keeps division 3, and divisions 1 and 2 are never cut. For
		// three stars or fewer rivals_clubs stays empty, and the fallback below forwards the whole
		// pool.
		if (player.getStars()>3) {
			// FOURTH FILTER - stars > 3
			double simulations1=Math.random();

			for (int s3=0; s3<teams.size(); s3++) {


				boolean repeat = false;

				if(player.getStars()==5) {

					if (teams.get(s3).getDivision()==5) {
						if (simulations1 < 0.9) {
							repeat=true;
						}

					} else if (teams.get(s3).getDivision() == 4) {
						if (simulations1 < 0.8) {
							repeat=true;
						}

					} else if (teams.get(s3).getDivision() == 3) {
						if (simulations1 < 0.5) {
							repeat=true;
						}
					}


				} else if(player.getStars()==4.5) {

					if (teams.get(s3).getDivision()==5) {
						if (simulations1 < 0.8) {
							repeat=true;
						}

					} else if (teams.get(s3).getDivision() == 4) {
						if (simulations1 < 0.6) {
							repeat=true;
						}

					} else if (teams.get(s3).getDivision() == 3) {
						if (simulations1 < 0.3) {
							repeat=true;
						}
					}


				} else if (player.getStars()==4) {

					if (teams.get(s3).getDivision()==5) {
						if (simulations1 < 0.65) {
							repeat=true;
						}

					} else if (teams.get(s3).getDivision() == 4) {
						if (simulations1 < 0.5) {
							repeat=true;
						}

					} else if (teams.get(s3).getDivision() == 3) {
						if (simulations1 < 0.15) {
							repeat=true;
						}
					}

				} else if (player.getStars()==3.5) {

					if (teams.get(s3).getDivision() == 5) {
						if (simulations1 < 0.45) {
							repeat=true;
						}

					}else if (teams.get(s3).getDivision()==4) {

						if (simulations1<0.2) {
							repeat=true;
						}
					}

				}

				if (!repeat) {
					rivals_clubs.add(teams.get(s3));
				}



			}

		}

		if (rivals_clubs.size()>0) {
			teams.clear();
		} else {
			rivals_clubs.addAll(teams);
			teams.clear();
		}

		// FIFTH FILTER

		double simulations=Math.random();

		// Mirrors the fourth filter for players of three stars or fewer, again with one shared
		// draw. Top divisions are cut for weaker players: a 1-star player keeps no division 1 club
		// unless the fallback restores the pool. Players above three stars pass unchanged.
		for (int s4=0; s4<rivals_clubs.size(); s4++) {

			boolean repeat = false;

			if(player.getStars()==1) {

				if (rivals_clubs.get(s4).getDivision()==1) {
					repeat=true;
				} else if (rivals_clubs.get(s4).getDivision()==2) {
					if (simulations<0.9) {
						repeat=true;
					}
				} else if (rivals_clubs.get(s4).getDivision()==3) { 
					if (simulations<0.5) {
						repeat=true;
					}
				} 

			} else if (player.getStars()==1.5) {

				if (rivals_clubs.get(s4).getDivision()==1) {
					if (simulations<0.95) {
						repeat=true;
					}
				} else if (rivals_clubs.get(s4).getDivision()==2) {
					if (simulations<0.85) {
						repeat=true;
					}
				} else if (rivals_clubs.get(s4).getDivision()==3) {
					if (simulations<0.3) {
						repeat=true;
					}
				} 

			} else if (player.getStars()==2.0) {


				if (rivals_clubs.get(s4).getDivision()==1) {
					if (simulations<0.9) {
						repeat=true;
					}
				} else if (rivals_clubs.get(s4).getDivision()==2) {
					if (simulations<0.75) {
						repeat=true;
					}
				}


			} else if (player.getStars()==2.5) {

				if (rivals_clubs.get(s4).getDivision()==1) {
					if (simulations<0.85) {
						repeat=true;
					}
				} else if (rivals_clubs.get(s4).getDivision()==2) {
					if (simulations<0.55) {
						repeat=true;
					}
				}


			} else if (player.getStars()==3.0) {

				if (rivals_clubs.get(s4).getDivision()==1) {
					if (simulations<0.6) {
						repeat=true;
					}
				} else if (rivals_clubs.get(s4).getDivision()==2) {
					if (simulations<0.3) {
						repeat=true;
					}
				}

			} 

			if (!repeat) {
				teams.add(rivals_clubs.get(s4));
			}

		}

		if (teams.size()>0) {
			rivals_clubs.clear();
		} else {
			teams.addAll(rivals_clubs);
			rivals_clubs.clear();
		}

		//FIFTH FILTER END - Best rep club


		for (int t5=0; t5<teams.size(); t5++) {


			// The bankruptIndex result minus the stored salary, times 26 and over 50,000,000,
			// gives calculate_value. A difference of 100,000 gives 2,600,000 / 50,000,000 = 0.052,
			// which falls in the 1.30 band below.
			double pricedelimit = prices.get(teams.get(t5).getId());

			// multi is a random bonus in [0, 0.2); it is also reused to vary the cash cap.
			double multi= Math.random()/5;

			double calculate_value= (pricedelimit-matchsim_prices.get(teams.get(t5).getId()))*26/50000000;

			double money =player.getOverallScore();
			double money2 =rivals.get(teams.get(t5).getId());
			// divmatchsim compares the player's overall score with the buyer's average overall;
			// 1.0 means equal strength.
			double divmatchsim = money/money2;

			// percentbase starts at 0 for clubs with calculate_value below -0.12, peaks at 1.30
			// between 0.03 and 0.10, then eases back to 1.00 from 0.50 up.
			double percentbase=0;


			// conditions less or more about value 
			if (calculate_value<-0.12) {
				percentbase=0;
			} else if (calculate_value>=-0.12 && calculate_value<-0.05) {
				percentbase=0.40;
			} else if (calculate_value>=-0.05 && calculate_value<0) {
				percentbase=0.50;
			} else if (calculate_value>=0 && calculate_value<0.03) {
				percentbase=0.80;
			} else if (calculate_value>=0.03 && calculate_value<0.06) {
				percentbase=1.30;
			} else if (calculate_value>=0.06 && calculate_value<0.10) {
				percentbase=1.30;
			} else if (calculate_value>=0.10 && calculate_value<0.15) {
				percentbase=1.15;
			} else if (calculate_value>=0.15 && calculate_value<0.25) {
				percentbase=1.15;
			} else if (calculate_value>=0.25 && calculate_value<0.35) {
				percentbase=1.10;
			} else if (calculate_value>=0.35 && calculate_value<0.50) {
				percentbase=1.03;
			} else if (calculate_value>=0.50) {
				percentbase=1.00;
			}

			// factor1 peaks at 1.35 for a player just above the squad average (ratio 1.00 up to
			// 1.05). It falls off on both sides, down to 0.4 below 0.6 and to 0.85 from 1.2.
			double factor1=1.1;

			if (divmatchsim<0.6) {
				factor1=0.4;
			} else if  (divmatchsim>=0.6 && divmatchsim<0.8) {
				factor1=0.60;
			} else if  (divmatchsim>=0.8 && divmatchsim<0.9) {
				factor1=0.75;
			} else if  (divmatchsim>=0.9&&divmatchsim<0.93) {
				factor1=0.85;
			} else if  (divmatchsim>=0.93&&divmatchsim<0.96) {
				factor1=1;
			} else if  (divmatchsim>=0.96&&divmatchsim<1) {
				factor1=1.1;
			} else if  (divmatchsim>=1&&divmatchsim<1.05) {
				factor1=1.35;
			} else if  (divmatchsim>=1.05&&divmatchsim<1.08) {
				factor1= 1.15;   
			} else if  (divmatchsim>=1.08&&divmatchsim<1.1) {
				factor1= 1;   
			} else if  (divmatchsim>=1.1&&divmatchsim<1.2) {
				factor1= 0.9;
			} else if  (divmatchsim>=1.2) {
				factor1=0.85;
			} else {
				// The ranges above cover every number, so only a NaN ratio, such as 0 divided by
				// 0, reaches this branch.
				factor1=0;
			}

			// divmatchsim is overwritten with factor1 plus ratio/4.5, so a ratio of 1.0 gives 1.35
			// + 0.222 = 1.572. From here on divmatchsim means this blended value, including in the
			// rich-club check below.
			divmatchsim=factor1+(divmatchsim/4.5);

			//compute complete final % , adjust salary , matchsim

			double finalvalue1=percentbase*divmatchsim*0.9-0.10+multi;

			// finalvalue1 is percentbase times the blended value times 0.9, minus 0.10, plus
			// multi. With percentbase 1.30, a blended value of 1.572 and multi 0.1, that is about
			// 1.84. Players with four, four-and-a-half and five stars then add 0.20, 0.35 and
			// 0.45.
			if (player.getStars() == 4.0) {

				finalvalue1=finalvalue1+0.20;

			} else if (player.getStars() == 4.5) {

				finalvalue1=finalvalue1+0.35;

			}

			else if (player.getStars() == 5.0) {

				finalvalue1=finalvalue1+0.45;

			}

			int playerplace= 0;
			int club = teams.get(t5).getId();
			// squadSizes has an entry for every club that reaches this loop, so unboxing placing
			// does not meet a null here.
			Integer placing = squadSizes.get(club);
			playerplace = placing;
			//  squad size adjust

			if (playerplace < 19) {

				// Squad size scales the multiplier: under 19 players ×1.05, exactly 19 ×1.02, 24
				// ×0.95, 25 ×0.85, and 26 or more sets it to 0. Squads of 20 to 23 are left
				// unchanged.
				finalvalue1=finalvalue1*1.05;

			}

			if (squadSizes.get(teams.get(t5).getId())==19) {

				finalvalue1=finalvalue1*1.02;

			}

			if (squadSizes.get(teams.get(t5).getId())==24) {

				finalvalue1=finalvalue1*0.95;

			}

			if (squadSizes.get(teams.get(t5).getId())==25) {

				finalvalue1=finalvalue1*0.85;

			}

			if (squadSizes.get(teams.get(t5).getId()) >= 26) {

				// A zero multiplier makes the offer 0, which the later check drops for any
				// positive asking price. The rich-club bonus cannot restore it, because that bonus
				// needs fewer than 21 players.
				finalvalue1 = 0; 
			}

			// Clubs with more than 180,000,000 cash, fewer than 21 players and a blended
			// divmatchsim above 1.025 add 0.35 to the multiplier.
			if (teams.get(t5).getCash()>180000000L && squadSizes.get(teams.get(t5).getId())<21 && divmatchsim>1.025) {

				finalvalue1=finalvalue1+0.35;

			}

			int finaloffer_adjust=0;

			// Above the market value, the average of price and value is scaled down by
			// value/price. For a value of 10,000,000 and a price of 15,000,000 that is 12,500,000
			// × 2/3 ≈ 8,333,333, and a multiplier of 1.84 gives about 15,333,333, just above the
			// price. At or below the market value the average is used unscaled.
			if (price>player.getMarketValue()) {
				finaloffer_adjust=(int) Math.round((((player.getMarketValue()+price)/2.0)*((double) player.getMarketValue()/(double)price))*finalvalue1);
			} else {
				finaloffer_adjust=(int) Math.round(((player.getMarketValue()+price)/2.0)*finalvalue1);
			}

			//range value
			if (finaloffer_adjust > (teams.get(t5).getCash()*0.82) ) {
				// An offer above 82% of the club's cash is replaced by 80% of the cash raised by
				// multi, so a capped offer lies from 80% up to below 96% of the cash. With
				// 10,000,000 cash, a capped offer lies from 8,000,000 up to just under 9,600,000.
				finaloffer_adjust= (int) Math.round((teams.get(t5).getCash()*0.8)*(1+multi));
			}

			// finaloffer_adjust/1000 is integer division, so the value is truncated, not rounded,
			// to whole thousands before being scaled back: 15,333,333 becomes 15,333,000.
			finaloffer_adjust = Math.round(finaloffer_adjust/1000);
			finaloffer_adjust =finaloffer_adjust*1000;

			//Adding values to vector

			if (finaloffer_adjust>price) {
				// Only offers strictly above the asking price are kept, so every offer shown beats
				// the user's price.
				offers.add(finaloffer_adjust);
				clubs.add(teams.get(t5));
			} 

		}

		// offers and clubs always grow together above, so in practice this check only excludes the
		// empty case. With no offers, probabilities and flags stay empty.
		if (offers.size()>0 && offers.size()==clubs.size()) {

			if ( offers.size()>5 ) {
				// Trimming comes before computeProbabilities, so probabilities and flags are built
				// only for the five remaining clubs and stay index-aligned without being trimmed
				// themselves.
				trimOffers();
			}

			computeProbabilities();

		}


	}

	/**
	 * Appends one probability and one flag per club, in clubs order. The probability rises with
	 * both the player's stars and the club's rank: a 4-star player and a rank of 55 give 0.50. The
	 * flag is 1 when this club's own draw falls below that probability.
	 */
	private void computeProbabilities(){

		// interested is the boxed 0 added for clubs whose draw fails.
		Integer interested=0;
		for (int i=0; i<clubs.size(); i++) {

			// A fresh draw per club, so the flags of different buyers are independent.
			Double ratio=Math.random();

			// Each half star extends the bands to lower ranks: 2 stars need a rank above 65, 3
			// stars above 50, 3.5 stars above 40, 4 stars above 28, and 4.5 and 5 stars above 20.
			if (player.getStars()==2) {


				if (clubs.get(i).getRank()>65) {

					if (ratio<0.10) {
						flags.add(1);
						probabilities.add(0.10);
					} else {
						flags.add(interested);
						probabilities.add(0.10);
					}

				} else {
					flags.add(interested);
					probabilities.add(0.00);
				}

			} else if (player.getStars()==2.5) {

				if (clubs.get(i).getRank()>60) {

					if (ratio<0.15) {
						flags.add(1);
						probabilities.add(0.15);
					} else {
						flags.add(interested);
						probabilities.add(0.15);
					}

				} else if (clubs.get(i).getRank()>55) {

					if (ratio<0.10) {
						flags.add(1);
						probabilities.add(0.10);
					} else {
						flags.add(interested);
						probabilities.add(0.10);
					}

				} else {
					flags.add(interested);
					probabilities.add(0.00);
				}


			} else if (player.getStars()==3) {

				if (clubs.get(i).getRank()>60) {

					if (ratio<0.25) {
						flags.add(1);
						probabilities.add(0.25);
					} else {
						flags.add(interested);
						probabilities.add(0.25);
					}

				} else if (clubs.get(i).getRank()>55) {

					if (ratio<0.15) {
						flags.add(1);
						probabilities.add(0.15);
					} else {
						flags.add(interested);
						probabilities.add(0.15);
					}

				} else if (clubs.get(i).getRank()>50) {

					if (ratio<0.10) {
						flags.add(1);
						probabilities.add(0.10);
					} else {
						flags.add(interested);
						probabilities.add(0.10);
					}

				} else {
					flags.add(interested);
					probabilities.add(0.00);
				}


			} else if (player.getStars()==3.5) {

				if (clubs.get(i).getRank()>60) {

					if (ratio<0.45) {
						flags.add(1);
						probabilities.add(0.45);
					} else {
						flags.add(interested);
						probabilities.add(0.45);
					}

				} else if (clubs.get(i).getRank()>50) {

					if (ratio<0.30) {
						flags.add(1);
						probabilities.add(0.30);
					} else {
						flags.add(interested);
						probabilities.add(0.30);
					}

				} else if (clubs.get(i).getRank()>40) {

					if (ratio<0.15) {
						flags.add(1);
						probabilities.add(0.15);
					} else {
						flags.add(interested);
						probabilities.add(0.15);
					}

				} else {
					flags.add(interested);
					probabilities.add(0.00);
				}

			} else if (player.getStars()==4) {

				if (clubs.get(i).getRank()>60) {

					if (ratio<0.65) {
						flags.add(1);
						probabilities.add(0.65);
					} else {
						flags.add(interested);
						probabilities.add(0.65);
					}

				} else if (clubs.get(i).getRank()>50) {

					if (ratio<0.50) {
						flags.add(1);
						probabilities.add(0.50);
					} else {
						flags.add(interested);
						probabilities.add(0.50);
					}

				} else if (clubs.get(i).getRank()>40) {

					if (ratio<0.25) {
						flags.add(1);
						probabilities.add(0.25);
					} else {
						flags.add(interested);
						probabilities.add(0.25);
					}

				} else if (clubs.get(i).getRank()>28) {

					if (ratio<0.15) {
						flags.add(1);
						probabilities.add(0.15);
					} else {
						flags.add(interested);
						probabilities.add(0.15);
					}

				} else {
					flags.add(interested);
					probabilities.add(0.00);
				}

			} else if (player.getStars()==4.5) {

				if (clubs.get(i).getRank()>60) {

					if (ratio<0.85) {
						flags.add(1);
						probabilities.add(0.85);
					} else {
						flags.add(interested);
						probabilities.add(0.85);
					} 

				} else if (clubs.get(i).getRank()>50) {

					if (ratio<0.75) {
						flags.add(1);
						probabilities.add(0.75);
					} else {
						flags.add(interested);
						probabilities.add(0.75);
					}

				} else if (clubs.get(i).getRank()>40) {

					if (ratio<0.55) {
						flags.add(1);
						probabilities.add(0.55);
					} else {
						flags.add(interested);
						probabilities.add(0.55);
					}

				} else if (clubs.get(i).getRank()>28) {

					if (ratio<0.25) {
						flags.add(1);
						probabilities.add(0.25);
					} else {
						flags.add(interested);
						probabilities.add(0.25);
					}

				} else if (clubs.get(i).getRank()>24){
					if (ratio<0.20) {
						flags.add(1);
						probabilities.add(0.20);
					} else {
						flags.add(interested);
						probabilities.add(0.20);
					}

				} else if (clubs.get(i).getRank()>20){
					if (ratio<0.10) {
						flags.add(1);
						probabilities.add(0.10);
					} else {
						flags.add(interested);
						probabilities.add(0.10);
					}

				} else {
					flags.add(interested);
					probabilities.add(0.00);
				}

			} else if (player.getStars()==5) {

				if (clubs.get(i).getRank()>60) {

					if (ratio<0.95) {
						flags.add(1);
						probabilities.add(0.95);
					} else {
						flags.add(interested);
						probabilities.add(0.95);
					} 

				} else if (clubs.get(i).getRank()>50) {

					if (ratio<0.85) {
						flags.add(1);
						probabilities.add(0.85);
					} else {
						flags.add(interested);
						probabilities.add(0.85);
					}

				} else if (clubs.get(i).getRank()>40) {

					if (ratio<0.75) {
						flags.add(1);
						probabilities.add(0.75);
					} else {
						flags.add(interested);
						probabilities.add(0.75);
					}

				} else if (clubs.get(i).getRank()>28) {

					if (ratio<0.50) {
						flags.add(1);
						probabilities.add(0.50);
					} else {
						flags.add(interested);
						probabilities.add(0.50);
					}

				} else if (clubs.get(i).getRank()>24){

					if (ratio<0.30) {
						flags.add(1);
						probabilities.add(0.30);
					} else {
						flags.add(interested);
						probabilities.add(0.30);
					}

				} else if (clubs.get(i).getRank()>20){

					if (ratio<0.20) {
						flags.add(1);
						probabilities.add(0.20);
					} else {
						flags.add(interested);
						probabilities.add(0.20);
					}

				} else {
					flags.add(interested);
					probabilities.add(0.00);
				}

			} else {

				// Stars outside the listed values, including 1 and 1.5, give 0.00 and flag 0.
				flags.add(interested);
				probabilities.add(0.00);
			}

		}
	}

	/**
	 * Removes offers until five remain. Each pass draws a random number per offer and drops the
	 * one with the highest draw, so every offer is equally likely to go; the same index is removed
	 * from clubs to keep the pairs aligned.
	 */
	private void trimOffers(){

		// randomly drop offers until only five are left
		while (offers.size()>5) {

			double number =0;
			int idx=0;

			for (int x=0; x<offers.size(); x++) {

				double ratio=Math.random();

				if (ratio>number) {
					number=ratio;
					idx=x;
				}

			}

			offers.remove(idx);
			clubs.remove(idx);

		}

	}
	/**
	 * Shows six ratings and two work rates. Each view is filled from the getter written next to it
	 * and colored by that same getter, so changing one pairing means changing both the text and
	 * the color block.
	 */
	private void showSkills(){

		NumberFormat formatter = NumberFormat.getInstance();
		formatter.setMaximumFractionDigits(0);
		formatter.setMinimumFractionDigits(0);

		//skill setter
		defending.setText(formatter.format(player.getTackling()));
		passing.setText(formatter.format(player.getSpeed()));
		attacking.setText(formatter.format(player.getStrength()));
		skill.setText(formatter.format(player.getHeading()));
		physical.setText(formatter.format(player.getPassing()));
		pace.setText(formatter.format(player.getDefending()));

		//skill color
		if (player.getSpeed()<=25) {
			// Color bands shared by all six ratings: 25 or less red, up to 45 lessred, up to 65
			// lessgreen, up to 79 green, above 79 and below 90 lessdarkgreen, and 90 and above
			// darkgreen.
			passing.setBackground(ContextCompat.getDrawable(this, com.bratatec.btmfootball.bethemanager2020.R.drawable.circletextview_32dp_red));
		} else if (player.getSpeed()>25 && player.getSpeed()<=45) {
			passing.setBackground(ContextCompat.getDrawable(this, com.bratatec.btmfootball.bethemanager2020.R.drawable.circletextview_32dp_lessred));
		} else if (player.getSpeed()>45 && player.getSpeed()<=65) {
			passing.setBackground(ContextCompat.getDrawable(this, com.bratatec.btmfootball.bethemanager2020.R.drawable.circletextview_32dp_lessgreen));
		} else if (player.getSpeed()>65 && player.getSpeed()<=79) {
			passing.setBackground(ContextCompat.getDrawable(this, com.bratatec.btmfootball.bethemanager2020.R.drawable.circletextview_32dp_green));
		} else if (player.getSpeed()>79 && player.getSpeed()<90) {

			passing.setBackground(ContextCompat.getDrawable(this, com.bratatec.btmfootball.bethemanager2020.R.drawable.circletextview_32dp_lessdarkgreen));

		} else {

			passing.setBackground(ContextCompat.getDrawable(this, com.bratatec.btmfootball.bethemanager2020.R.drawable.circletextview_32dp_darkgreen));
		}

		if (player.getTackling()<=25) {
			defending.setBackground(ContextCompat.getDrawable(this, com.bratatec.btmfootball.bethemanager2020.R.drawable.circletextview_32dp_red));
		} else if (player.getTackling()>25 && player.getTackling()<=45) {
			defending.setBackground(ContextCompat.getDrawable(this, com.bratatec.btmfootball.bethemanager2020.R.drawable.circletextview_32dp_lessred));
		} else if (player.getTackling()>45 && player.getTackling()<=65) {
			defending.setBackground(ContextCompat.getDrawable(this, com.bratatec.btmfootball.bethemanager2020.R.drawable.circletextview_32dp_lessgreen));
		} else if (player.getTackling()>65 && player.getTackling()<=79) {
			defending.setBackground(ContextCompat.getDrawable(this, com.bratatec.btmfootball.bethemanager2020.R.drawable.circletextview_32dp_green));
		} else if (player.getTackling()>79 && player.getTackling()<90) {
			defending.setBackground(ContextCompat.getDrawable(this, com.bratatec.btmfootball.bethemanager2020.R.drawable.circletextview_32dp_lessdarkgreen));
		} else {
			defending.setBackground(ContextCompat.getDrawable(this, com.bratatec.btmfootball.bethemanager2020.R.drawable.circletextview_32dp_darkgreen));
		}

		if (player.getStrength()<=25) {
			attacking.setBackground(ContextCompat.getDrawable(this, com.bratatec.btmfootball.bethemanager2020.R.drawable.circletextview_32dp_red));
		} else if (player.getStrength()>25 && player.getStrength()<=45) {
			attacking.setBackground(ContextCompat.getDrawable(this, com.bratatec.btmfootball.bethemanager2020.R.drawable.circletextview_32dp_lessred));
		} else if (player.getStrength()>45 && player.getStrength()<=65) {
			attacking.setBackground(ContextCompat.getDrawable(this, com.bratatec.btmfootball.bethemanager2020.R.drawable.circletextview_32dp_lessgreen));
		} else if (player.getStrength()>65 && player.getStrength()<=79) {
			attacking.setBackground(ContextCompat.getDrawable(this, com.bratatec.btmfootball.bethemanager2020.R.drawable.circletextview_32dp_green));
		} else if (player.getStrength()>79 && player.getStrength()<90) {

			attacking.setBackground(ContextCompat.getDrawable(this, com.bratatec.btmfootball.bethemanager2020.R.drawable.circletextview_32dp_lessdarkgreen));


		} else {

			attacking.setBackground(ContextCompat.getDrawable(this, com.bratatec.btmfootball.bethemanager2020.R.drawable.circletextview_32dp_darkgreen));

		}

		if (player.getHeading()<=25) {
			skill.setBackground(ContextCompat.getDrawable(this, com.bratatec.btmfootball.bethemanager2020.R.drawable.circletextview_32dp_red));
		} else if (player.getHeading()>25 && player.getHeading()<=45) {
			skill.setBackground(ContextCompat.getDrawable(this, com.bratatec.btmfootball.bethemanager2020.R.drawable.circletextview_32dp_lessred));
		} else if (player.getHeading()>45 && player.getHeading()<=65) {
			skill.setBackground(ContextCompat.getDrawable(this, com.bratatec.btmfootball.bethemanager2020.R.drawable.circletextview_32dp_lessgreen));
		} else if (player.getHeading()>65 && player.getHeading()<=79) {
			skill.setBackground(ContextCompat.getDrawable(this, com.bratatec.btmfootball.bethemanager2020.R.drawable.circletextview_32dp_green));
		} else if (player.getHeading()>79 && player.getHeading()<90) {

			skill.setBackground(ContextCompat.getDrawable(this, com.bratatec.btmfootball.bethemanager2020.R.drawable.circletextview_32dp_lessdarkgreen));


		} else {

			skill.setBackground(ContextCompat.getDrawable(this, com.bratatec.btmfootball.bethemanager2020.R.drawable.circletextview_32dp_darkgreen));

		}

		if (player.getPassing()<=25) {
			physical.setBackground(ContextCompat.getDrawable(this, com.bratatec.btmfootball.bethemanager2020.R.drawable.circletextview_32dp_red));
		} else if (player.getPassing()>25 && player.getPassing()<=45) {
			physical.setBackground(ContextCompat.getDrawable(this, com.bratatec.btmfootball.bethemanager2020.R.drawable.circletextview_32dp_lessred));
		} else if (player.getPassing()>45 && player.getPassing()<=65) {
			physical.setBackground(ContextCompat.getDrawable(this, com.bratatec.btmfootball.bethemanager2020.R.drawable.circletextview_32dp_lessgreen));
		} else if (player.getPassing()>65 && player.getPassing()<=79) {
			physical.setBackground(ContextCompat.getDrawable(this, com.bratatec.btmfootball.bethemanager2020.R.drawable.circletextview_32dp_green));
		} else if (player.getPassing()>79 && player.getPassing()<90) {
			physical.setBackground(ContextCompat.getDrawable(this, com.bratatec.btmfootball.bethemanager2020.R.drawable.circletextview_32dp_lessdarkgreen));

		} else {

			physical.setBackground(ContextCompat.getDrawable(this, com.bratatec.btmfootball.bethemanager2020.R.drawable.circletextview_32dp_darkgreen));

		}

		if (player.getDefending()<=25) {
			pace.setBackground(ContextCompat.getDrawable(this, com.bratatec.btmfootball.bethemanager2020.R.drawable.circletextview_32dp_red));
		} else if (player.getDefending()>25 && player.getDefending()<=45) {
			pace.setBackground(ContextCompat.getDrawable(this, com.bratatec.btmfootball.bethemanager2020.R.drawable.circletextview_32dp_lessred));
		} else if (player.getDefending()>45 && player.getDefending()<=65) {
			pace.setBackground(ContextCompat.getDrawable(this, com.bratatec.btmfootball.bethemanager2020.R.drawable.circletextview_32dp_lessgreen));
		} else if (player.getDefending()>65 && player.getDefending()<=79) {
			pace.setBackground(ContextCompat.getDrawable(this, com.bratatec.btmfootball.bethemanager2020.R.drawable.circletextview_32dp_green));
		} else if (player.getDefending()>79 && player.getDefending()<90) {
			pace.setBackground(ContextCompat.getDrawable(this, com.bratatec.btmfootball.bethemanager2020.R.drawable.circletextview_32dp_lessdarkgreen));

		} else {

			pace.setBackground(ContextCompat.getDrawable(this, com.bratatec.btmfootball.bethemanager2020.R.drawable.circletextview_32dp_darkgreen));

		}

		// Work rates 1 and 2 pick the first two labels; any other value, 0 included, shows
		// workrate_2 in dark green.
		if (player.getDefensiveWorkRate()==1) {

			defensiveWorkRate.setText(getResources().getString(com.bratatec.btmfootball.bethemanager2020.R.string.workrate_0));
			defensiveWorkRate.setTextColor(ContextCompat.getColor(this, com.bratatec.btmfootball.bethemanager2020.R.color.ball_red));

		} else if (player.getDefensiveWorkRate()==2) {
			defensiveWorkRate.setText(getResources().getString(com.bratatec.btmfootball.bethemanager2020.R.string.workrate_1));
			defensiveWorkRate.setTextColor(ContextCompat.getColor(this, com.bratatec.btmfootball.bethemanager2020.R.color.ball_lessgreen));
		} else {

			defensiveWorkRate.setText(getResources().getString(com.bratatec.btmfootball.bethemanager2020.R.string.workrate_2));
			defensiveWorkRate.setTextColor(ContextCompat.getColor(this, com.bratatec.btmfootball.bethemanager2020.R.color.ball_darkgreen));

		}

		if (player.getAttackingWorkRate()==1) {

			offensiveWorkRate.setText(getResources().getString(com.bratatec.btmfootball.bethemanager2020.R.string.workrate_0));
			offensiveWorkRate.setTextColor(ContextCompat.getColor(this, com.bratatec.btmfootball.bethemanager2020.R.color.ball_red));
		} else if (player.getAttackingWorkRate()==2) {
			offensiveWorkRate.setText(getResources().getString(com.bratatec.btmfootball.bethemanager2020.R.string.workrate_1));
			offensiveWorkRate.setTextColor(ContextCompat.getColor(this, com.bratatec.btmfootball.bethemanager2020.R.color.ball_lessgreen));
		} else {

			offensiveWorkRate.setText(getResources().getString(com.bratatec.btmfootball.bethemanager2020.R.string.workrate_2));
			offensiveWorkRate.setTextColor(ContextCompat.getColor(this, com.bratatec.btmfootball.bethemanager2020.R.color.ball_darkgreen));

		}


	}

	/**
	 * Hides every offer widget and shows the set-a-price message at 18sp. It is called only from
	 * onCreate, before any search.
	 */
	private void showAskingPricePrompt(){

		Resources res = getResources();

		acceptButton.setVisibility(View.INVISIBLE);
		backButton.setVisibility(View.INVISIBLE);
		nextButton.setVisibility(View.INVISIBLE);
		teamBadge.setVisibility(View.INVISIBLE);
		teamName.setVisibility(View.INVISIBLE);
		badgeSecondColor.setVisibility(View.INVISIBLE);
		probabilityLabel.setVisibility(View.INVISIBLE);
		probabilityStatus.setVisibility(View.INVISIBLE);
		offerValue.setVisibility(View.INVISIBLE);

		offerLabel.setText(res.getString(com.bratatec.btmfootball.bethemanager2020.R.string.SetAnAskingPriceFirst));
		offerLabel.setTextSize( TypedValue.COMPLEX_UNIT_SP,18);

	}

	/**
	 * Called from onPostExecute after each search. With offers, it shows the first one and sets up
	 * the arrows; with none, it hides the offer widgets and shows the no-offer message. In both
	 * cases it then updates the three negotiation indicators from negotiations.
	 */
	private void showOffers(){

		Resources res = getResources();

		if (offers.size()>0) {
			// Each search restarts paging at the first offer, because the lists were rebuilt.
			offerIndex=1;

			acceptButton.setVisibility(View.VISIBLE);
			backButton.setVisibility(View.VISIBLE);
			nextButton.setVisibility(View.VISIBLE);
			teamBadge.setVisibility(View.VISIBLE);
			teamName.setVisibility(View.VISIBLE);
			badgeSecondColor.setVisibility(View.VISIBLE);
			probabilityLabel.setVisibility(View.VISIBLE);
			probabilityStatus.setVisibility(View.VISIBLE);
			offerValue.setVisibility(View.VISIBLE);

			offerLabel.setText(res.getString(com.bratatec.btmfootball.bethemanager2020.R.string.OfferValue).toUpperCase());
			offerLabel.setTextSize( TypedValue.COMPLEX_UNIT_SP,14);
			backButton.setText("");
			backButton.setClickable(false);

			// A single offer gets no next arrow; the back arrow always starts disabled.
			if (offers.size()>1) {
				nextButton.setText(getResources().getString(com.bratatec.btmfootball.bethemanager2020.R.string.font_awesome_nextarrow_icon));
				nextButton.setClickable(true);
			} else {
				nextButton.setText("");
				nextButton.setClickable(false);
			}

			showCurrentOffer();

		} else {

			// No offer: the card is hidden, but the negotiation indicators below still advance.
			acceptButton.setVisibility(View.INVISIBLE);
			backButton.setVisibility(View.INVISIBLE);
			nextButton.setVisibility(View.INVISIBLE);
			teamBadge.setVisibility(View.INVISIBLE);
			teamName.setVisibility(View.INVISIBLE);
			badgeSecondColor.setVisibility(View.INVISIBLE);
			probabilityLabel.setVisibility(View.INVISIBLE);
			probabilityStatus.setVisibility(View.INVISIBLE);
			offerValue.setVisibility(View.INVISIBLE);

			offerLabel.setText(res.getString(com.bratatec.btmfootball.bethemanager2020.R.string.PlayerDidNotgetOffer));
			offerLabel.setTextSize( TypedValue.COMPLEX_UNIT_SP,18);

		}

		// negotiations was already incremented in doInBackground, so the first search shows one
		// lit indicator. The third reaches the else branch, which lights all three and disables
		// the proposal button.
		int nego= negotiations;
		if (nego==1) {

			firstNegotiation.setBackground(ContextCompat.getDrawable(this, com.bratatec.btmfootball.bethemanager2020.R.drawable.circletextview_32dp_accent));
			secondNegotiation.setBackground(ContextCompat.getDrawable(this, com.bratatec.btmfootball.bethemanager2020.R.drawable.circletextview_32dp));
			thirdNegotiation.setBackground(ContextCompat.getDrawable(this, com.bratatec.btmfootball.bethemanager2020.R.drawable.circletextview_32dp));

		} else if (nego==2) {

			firstNegotiation.setBackground(ContextCompat.getDrawable(this, com.bratatec.btmfootball.bethemanager2020.R.drawable.circletextview_32dp_accent));
			secondNegotiation.setBackground(ContextCompat.getDrawable(this, com.bratatec.btmfootball.bethemanager2020.R.drawable.circletextview_32dp_accent));
			thirdNegotiation.setBackground(ContextCompat.getDrawable(this, com.bratatec.btmfootball.bethemanager2020.R.drawable.circletextview_32dp));
		} else {

			// on maximum negotiations
			firstNegotiation.setBackground(ContextCompat.getDrawable(this, com.bratatec.btmfootball.bethemanager2020.R.drawable.circletextview_32dp_accent));
			secondNegotiation.setBackground(ContextCompat.getDrawable(this, com.bratatec.btmfootball.bethemanager2020.R.drawable.circletextview_32dp_accent));
			thirdNegotiation.setBackground(ContextCompat.getDrawable(this, com.bratatec.btmfootball.bethemanager2020.R.drawable.circletextview_32dp_accent));

			proposalButton.setBackground(ContextCompat.getDrawable(this, com.bratatec.btmfootball.bethemanager2020.R.drawable.bt_disabled));
			proposalButton.setTextColor(getResources().getColor(com.bratatec.btmfootball.bethemanager2020.R.color.colorTextDisabled));

			proposalButton.setClickable(false);

		}   

	}

	/**
	 * Fills the offer card from index offerIndex-1 of the parallel lists, so it needs a search
	 * that produced at least offerIndex offers.
	 */
	private void showCurrentOffer(){

		NumberFormat formatter = NumberFormat.getInstance();
		formatter.setMaximumFractionDigits(0);
		formatter.setMinimumFractionDigits(0);

		//get offer
		teamName.setText(clubs.get(offerIndex-1).getName());
		offerValue.setText(formatter.format(offers.get(offerIndex-1)));

		int flag_id= clubs.get(offerIndex-1).getBadge();
		String badge = clubs.get(offerIndex-1).getColorSecundary();
		String first = clubs.get(offerIndex-1).getColorPrincipal();

		// Badge types 0 and 2 tint the badge with the principal color and fill the circle with the
		// secondary one; type 1 and every other value swap the two colors.
		if (flag_id==0) {
			Drawable img = getResources().getDrawable(com.bratatec.btmfootball.bethemanager2020.R.drawable.badge100_type0);
			// mutate gives this drawable its own state, so the color filter does not carry over to
			// other uses of the same badge resource.
			img.mutate().setColorFilter(Color.parseColor(first), PorterDuff.Mode.MULTIPLY);
			teamBadge.setImageDrawable(img);
			badgeSecondColor.setCircleColor(Color.parseColor(badge));
		} else if (flag_id==1) {

			Drawable img = getResources().getDrawable(com.bratatec.btmfootball.bethemanager2020.R.drawable.badge100_type1);
			img.mutate().setColorFilter(Color.parseColor(badge), PorterDuff.Mode.MULTIPLY);
			teamBadge.setImageDrawable(img);
			badgeSecondColor.setCircleColor(Color.parseColor(first));
		} else if (flag_id==2) {

			Drawable img = getResources().getDrawable(com.bratatec.btmfootball.bethemanager2020.R.drawable.badge100_type2);
			img.mutate().setColorFilter(Color.parseColor(first), PorterDuff.Mode.MULTIPLY);
			teamBadge.setImageDrawable(img);
			badgeSecondColor.setCircleColor(Color.parseColor(badge));
		} else {

			Drawable img = getResources().getDrawable(com.bratatec.btmfootball.bethemanager2020.R.drawable.badge100_type3);
			img.mutate().setColorFilter(Color.parseColor(badge), PorterDuff.Mode.MULTIPLY);
			teamBadge.setImageDrawable(img);
			badgeSecondColor.setCircleColor(Color.parseColor(first));
		}

		// Maps the stored probability to a label: above 0.7 morale_vlow in red, 0.40 to 0.7 Low,
		// 0.15 to below 0.40 High, and below 0.15 morale_vhigh. A 4-star sale to a rank-55 club
		// (0.50) therefore shows Low.
		if (probabilities.get(offerIndex-1)>0.7) {
			probabilityStatus.setText(getResources().getString(com.bratatec.btmfootball.bethemanager2020.R.string.morale_vlow).toUpperCase());
			probabilityStatus.setTextColor(ContextCompat.getColor(this, com.bratatec.btmfootball.bethemanager2020.R.color.ball_red));
		} else if (probabilities.get(offerIndex-1)>=0.40) {
			probabilityStatus.setText(getResources().getString(com.bratatec.btmfootball.bethemanager2020.R.string.Low).toUpperCase());
			probabilityStatus.setTextColor(ContextCompat.getColor(this, com.bratatec.btmfootball.bethemanager2020.R.color.accent));
		} else if (probabilities.get(offerIndex-1)>=0.15) {

			probabilityStatus.setText(getResources().getString(com.bratatec.btmfootball.bethemanager2020.R.string.High).toUpperCase());
			probabilityStatus.setTextColor(ContextCompat.getColor(this, com.bratatec.btmfootball.bethemanager2020.R.color.ball_green));
		} else {
			probabilityStatus.setText(getResources().getString(com.bratatec.btmfootball.bethemanager2020.R.string.morale_vhigh).toUpperCase());
			probabilityStatus.setTextColor(ContextCompat.getColor(this, com.bratatec.btmfootball.bethemanager2020.R.color.ball_darkgreen));
		}

	}

	/**
	 * Completes the sale to the offer on display: it writes the transfer row, lowers the buyer's
	 * cash in memory and in TeamDatabase, then shows a closing dialog.
	 */
	private void acceptOffer() {

		// The wage uses the same call and arguments as the salary computed for this club in
		// findOffers.
		wage=player.calculateAdjustedSalary(teamFactor, clubs.get(offerIndex-1).getRank()); // matchsim

		TransferCentreDbHelper m = new TransferCentreDbHelper(this);

		// The row holds the buyer's id, the offer, the club's flag, askingPrice as it stands now,
		// and the wage.
		m.insertTransfer(player.getSquadNumber(), clubs.get(offerIndex-1).getId(), offers.get(offerIndex-1), player.getId(), flags.get(offerIndex-1), askingPrice, wage);

		// The in-memory budget is lowered first because setCash below reads it back from the
		// same Team.
		clubs.get(offerIndex-1).setCash(clubs.get(offerIndex-1).getCash()-offers.get(offerIndex-1)); // update budget

		m.close();

		TeamDatabase teamsDb = new TeamDatabase(this);
		// Writes back the cash lowered above: a club with 50,000,000 cash that pays a 15,333,000
		// offer is saved with 34,667,000.
		teamsDb.setCash(clubs.get(offerIndex-1).getCash(),clubs.get(offerIndex-1).getId());
		teamsDb.close();    

		AlertDialog.Builder alerta1 = new AlertDialog.Builder(this);
		alerta1.setTitle(getResources().getString(com.bratatec.btmfootball.bethemanager2020.R.string.Alert));
		alerta1.setMessage(getResources().getString(com.bratatec.btmfootball.bethemanager2020.R.string.negotiationsSell_final,player.getName()));

		alerta1.setPositiveButton(getResources().getString(com.bratatec.btmfootball.bethemanager2020.R.string.bt_close),new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {

				// Calls the inherited back handling directly, so the exit confirmation in
				// onBackPressed is skipped after a completed sale.
				Marketplace_sellNegotiation.super.onBackPressed();
				dialog.cancel();
			}

		});
		alerta1.setCancelable(false);
		alerta1.create().show();


	}


	/**
	 * Runs findOffers off the UI thread. The class is static and holds the activity only through a
	 * WeakReference, so a pending task does not keep a closed screen alive. Each callback re-reads
	 * the reference and returns early when the activity is gone or finishing.
	 */
	private static class OfferTask extends AsyncTask<Void, Void, Void> {

		private WeakReference<Marketplace_sellNegotiation> activityReference;
		/**
		 * Asking price captured on the UI thread in onPreExecute.
		 */
		private int price;

		OfferTask(Marketplace_sellNegotiation context) {
			activityReference = new WeakReference<>(context);
		}

		@Override
		protected Void doInBackground(Void... params) {

			Marketplace_sellNegotiation activity = activityReference.get();
			if (activity == null || activity.isFinishing()) return null;

			// The counter rises even when the search finds nothing, so a search without offers
			// still uses up one of the three rounds.
			activity.negotiations=activity.negotiations+1;

			// Passes the asking price read on the UI thread before the search started.
			activity.findOffers(price);
			return null;

		}

		@Override
		protected void onPreExecute() {

			Marketplace_sellNegotiation activity = activityReference.get();
			if (activity == null || activity.isFinishing()) return;

			// Copies the price before the background work starts, so later edits to the field do
			// not change the running search.
			price = activity.askingPrice;

			// All four buttons stop taking clicks while the lists are being rebuilt, so paging or
			// accepting cannot read them in the middle of a search.
			activity.proposalButton.setClickable(false);
			activity.acceptButton.setClickable(false);
			activity.backButton.setClickable(false);
			activity.nextButton.setClickable(false);

			activity.progressLayout.setVisibility(View.VISIBLE);

		}

		@Override
		protected void onPostExecute(Void result) {
			Marketplace_sellNegotiation activity = activityReference.get();

			if (activity == null || activity.isFinishing()) return;
			if (activity.isDestroyed()) {
				return;
			}

			// The buttons are re-enabled before showOffers runs, so showOffers decides last: it
			// disables the proposal button after the third round and sets the arrows to match the
			// offer count.
			activity.proposalButton.setClickable(true);
			activity.backButton.setClickable(true);
			activity.nextButton.setClickable(true);

			activity.showOffers();

			// Accept is re-enabled after showOffers; with no offers the button is invisible
			// anyway.
			activity.acceptButton.setClickable(true);
			activity.progressLayout.setVisibility(View.GONE);

		}
	}
}
