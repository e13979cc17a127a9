/*
 * Shows one player's profile, prices the player for purchase, and carries out the purchase for the
 * user's team. onCreate reads the player id from the intent and the user's team, week and day from
 * InfoDatabaseHelper. It then runs loadPlayer, loadTeamBadge and updatePrice in that order.
 * updatePrice fixes the price and hands over to refreshBuyState, which gathers squad and offer
 * counts and enables or disables the buy button. A click on the usable button opens
 * confirmPurchase, whose Yes answer runs buyPlayer to write the transfer to several databases and
 * close the activity. Tab selections swap one of four fragments into a shared container, each
 * given the player id.
 */
package com.bratatec.btmfootball.bethemanager2020;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.gigamole.navigationtabstrip.NavigationTabStrip;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;

@SuppressLint("UseSparseArrays")
public class PlayerProfile extends AppCompatActivity implements View.OnClickListener {
	/**
	 * Id of the shown player, read from the intent extra player_id (0 when the extra is absent).
	 * It keys the player, player-history and transfer-centre lookups.
	 */
	private int playerId;
	private FragmentManager fragmentManager;
	private Player player;
	/**
	 * The user's team id, taken from InfoDatabaseHelper.getPlayerId() in onCreate. A player whose
	 * getId() equals it belongs to the user.
	 */
	private int myTeamId;
	/**
	 * Name of the player's current team, set by loadTeamBadge and put in front of the position
	 * error messages in refreshBuyState.
	 */
	private String teamName;
	private CustomCircleView circleView;
	/**
	 * Purchase gates. Each starts true and refreshBuyState only ever lowers them; any false one
	 * disables the buy button.
	 */
	boolean budgetOk = true;
	boolean squadNotFull = true;
	boolean notInSquad = true;
	/**
	 * The user's team cash, loaded by loadOwnCounts and compared with price.
	 */
	long balance = 0;
	/**
	 * The user's squad per position index (0, 1, 2, and every other index in 3), minus the players
	 * the user's team has listed in the transfer centre. See loadTeamCounts.
	 */
	int squadCount0 = 0;
	int squadCount1 = 0;
	int squadCount2 = 0;
	int squadCount3 = 0;
	boolean positionsOk = true;
	/**
	 * The selling team's squad per position index, filled by loadOwnCounts. These counts include
	 * the player being bought.
	 */
	int ownCount0 = 0;
	int ownCount1 = 0;
	int ownCount2 = 0;
	int ownCount3 = 0;
	
	protected TextView     nameView;
    protected TextView     teamNameView;
    protected TextView     positionView;
    protected TextView     starsView;
    protected TextView     nationView;
    protected ImageView    teamBadge;
    protected ImageView    flagView;
    protected TextView     valueView;
    protected TextView     salaryView;
    protected TextView     buySellInfo;
    protected LinearLayout progressLayout;
    protected Button       buyButton;

    /**
     * Number of transfer-centre entries whose seller is the user's team, set by countSquad.
     */
    int squadSize = 0;
    int pendingCount = 0;    
    /**
     * Asking price in whole currency units, always a multiple of 100000, set by updatePrice. It
     * stays 0 for the user's own players.
     */
    int price = 0;   
    /**
     * status holds InfoDatabaseHelper.getWeek() and phase holds getDay(). Together they decide
     * whether buying is open.
     */
    private int status;
    private int phase;
    int season;
	
	public PlayerProfile() {		
		super();
		// allocated and never used
		new HashMap<>();
	}
	
	/**
	 * Completes the transfer that the confirmation dialog accepted. The in-memory player is never
	 * reloaded, so player.getId() stays the selling team's id throughout, even after
	 * setTeamOfPlayer moves the player in the database. Every seller-side update below depends on that.
	 */
	private void buyPlayer() {
		// DATABASES
		PlayerDatabase db = new PlayerDatabase(this);
		TeamDatabase dbTeam = new TeamDatabase(this);
		ManagerDatabase2 dbManager = new ManagerDatabase2(this);
		TransferHistoryDatabase dbTransfer = new TransferHistoryDatabase(this);
        SQLiteOpenHelper InfoDbHelper = new InfoDatabaseHelper(this);
    	PlayerHistoryDatabase dbPlayerHistory = new PlayerHistoryDatabase(this);
    	
    	// PLAYERS & TEAMS
    	db.setTeamOfPlayer(player.getSquadNumber(), myTeamId);
    	// Credit the seller the full price on top of its current cash. The buyer is debited the
    	// same amount further down, so the money only moves between the two teams.
    	dbTeam.setCash(dbTeam.getCash(player.getId()) + price,
    			  player.getId()); 
    	
    	                
        int teamSellTop = dbTeam.getTopTransferOut(player.getId());
        int teamSellCount = dbTeam.getTransfersOut(player.getId());
        double teamSellAverage = dbTeam.getAllTransferOut(player.getId());
        // buyAverage is the price in millions rounded to one decimal. For example, 3,100,000 /
        // 100000 = 31, rounded stays 31, then / 10 = 3.1. The same conversion is repeated for the
        // buyer and manager totals below.
        double buyAverage = price;       
        buyAverage = Math.round(buyAverage / 100000);
        buyAverage /= 10;
    	
    	dbTeam.setTransfersOut((teamSellCount + price),
                player.getId());
    	// The selling team's running transfer-out total in millions grows by that figure.
    	dbTeam.setAllTransferOut(teamSellAverage + buyAverage, player.getId()); 
    	
    		
    	
    	// The seller's record sale and its player are replaced only when this price is strictly
    	// higher, so an equal price keeps the earlier record.
    	if (price > teamSellTop) {
    		
            dbTeam.setTopTransferOut(price, player.getId());
            dbTeam.setTopTransferOutId(player.getSquadNumber(), player.getId());
        }
    	
    	    	    	    	
    	
    	// Debit the buyer. The budget check ran in refreshBuyState before the button became
    	// clickable.
    	dbTeam.setCash(dbTeam.getCash(myTeamId) - price,
  			                myTeamId);
    	
        int TeamBuyTop = dbTeam.getTopTransferIn(myTeamId);
        int teamBuyCount = dbTeam.getTransfersIn(myTeamId);
        double teamBuyAverage = dbTeam.getAllTransferIn(myTeamId);
        buyAverage = price;
        buyAverage = Math.round(buyAverage / 100000);
        buyAverage /= 10;
        dbTeam.setTransfersIn((teamBuyCount + price),
                myTeamId); 
        dbTeam.setAllTransferIn(teamBuyAverage + buyAverage,
        		myTeamId);       
        
       
        
        // The same strictly-greater rule as the seller's record, applied to the buyer's top
        // purchase.
        if (price > TeamBuyTop) {
        		dbTeam.setTopTransferIn(price, myTeamId);  
		         dbTeam.setTopTransferInId(player.getSquadNumber(), myTeamId);
        }    
   
    	 	     
        double managerBuyAverage = dbManager.getTransferIn(myTeamId);
        buyAverage = price;
        buyAverage = Math.round(buyAverage / 100000);
        buyAverage /= 10;
        // Manager totals. The buying team's manager gains one player in plus the price in
        // millions. The manager keyed by the seller's team id gains one player out plus the same
        // amount.
        dbManager.setPlayersIn(dbManager.getPlayersIn(myTeamId) + 1,myTeamId);
        dbManager.setTransferIn(managerBuyAverage + buyAverage , myTeamId);
        double managerSellAverage = dbManager.getTransferOut(player.getId());
        buyAverage = price;
        buyAverage = Math.round(buyAverage / 100000);
        buyAverage /= 10;
        dbManager.setPlayersOut(dbManager.getPlayersOut(player.getId()) + 1, player.getId());
        dbManager.setTransferOut(managerSellAverage + buyAverage, player.getId()); 
        
        // TRANSFER HISTORY TABLE
    	dbTransfer.insertTransfer(season, status, player.getId(), myTeamId, db.getPlayerValue(player.getSquadNumber()), price , player.getSquadNumber());   
    	
    	// PLAYER HISTORY - (ADDING NEW STANDING)
    	dbPlayerHistory.deactivatePlayer(playerId);
    	// deactivatePlayer runs first, so the previous standing is closed before the row for the
    	// buying team, with this season, price and position, is added.
    	dbPlayerHistory.insertPlayerHistory(myTeamId, playerId, season, price, player.getPositionIndex());
    	
    	// NEW CLUB: SQUAD HARMONY STARTS AGAIN FROM ZERO
    	db.setSquadHarmonyCapped(playerId, 0.0);
    	
    	// CLOSE
    	dbTransfer.close();
    	dbManager.close();
        db.close();
        dbTeam.close();
        InfoDbHelper.close();
        dbPlayerHistory.close();
        
        // The activity ends once every write is done, so the profile is not left on screen showing
        // the old owner and price.
        finish();
	}
	
	/**
	 * Decides whether the buy button stays usable and what buySellInfo says. It recomputes the
	 * counts through countSquad, loadTeamCounts and loadOwnCounts, then reads every transfer
	 * offer. The offer scan must follow loadTeamCounts, because that method resets notInSquad to
	 * true. Each failing check overwrites errorString, so the last failure in order is shown: an
	 * offer on this player beats budget, budget beats the position rules, and those beat a full
	 * squad.
	 */
	private void refreshBuyState() {
		countSquad();
		loadTeamCounts();
		loadOwnCounts();
		 // PENDING TRANSFER OFFERS
        TransferCentreDbHelper dbHelper =
            new TransferCentreDbHelper(this);
        // Every offer in the transfer centre, read once and matched against playerId further down.
        ArrayList<TransferOffer> myBids = dbHelper.getAllTransfers(); 
        dbHelper.close();
        
     // VALUES FORMAT
        NumberFormat format = NumberFormat.getInstance();
        format.setMaximumFractionDigits(0);
        format.setMinimumFractionDigits(0);
		String errorString = "";
		if (status == 27) {
			errorString = getResources().getString(R.string.BuyNow_9);
			squadNotFull = false;
		}
		 // Buying is open only when status is 1 or 14 and phase is below 7. Everything else falls
		 // to the closed message at the end.
		 if ((status == 1 || status == 14) &&
    	 phase < 7) {
			 if (balance < price) {
		       		budgetOk = false;
				}
		       	 // squadCount* excludes listed players and squadSize adds them back, so the sum is
		       	 // the user's whole roster. For example, 21 unlisted plus 2 listed is 23, which is
		       	 // allowed; 25 or more blocks the purchase.
		       	 if (squadCount3 + squadCount0 + squadCount2 + squadCount1 + squadSize >= 25 ) {
		    		errorString = getResources().getString(R.string.BuyNow_8);
		    		squadNotFull = false;
		    	 }
		       	 // The seller must keep a minimum at the bought player's position: 3 at index 0, 6
		       	 // at index 1, 6 at index 2, 4 at index 3. The counts include the player himself,
		       	 // so a seller with exactly 3 at index 0 can still sell one.
		       	 if (player.getPositionIndex() == 0) {
		       		 if (ownCount0 < 3) {
		       			positionsOk = false;
		       			errorString = teamName + getResources().getString(R.string.BuyNow_4);
		       		 }
		       	 }
		       	
		       	 else if (player.getPositionIndex() == 1) {
		       		 if (ownCount1 < 6) {
		       			positionsOk = false;
		       			errorString = teamName + getResources().getString(R.string.BuyNow_5);
		       		 }
		       	 }
		       	 else if (player.getPositionIndex() == 2) {
		       		 if (ownCount2 < 6) {
		       			positionsOk = false;
		       			errorString = teamName + getResources().getString(R.string.BuyNow_6);
		       		 }
		       	 }
		       	 else if (player.getPositionIndex() == 3) {
		       		 if (ownCount3 < 4) {
		       			positionsOk = false;
		       			errorString = teamName + getResources().getString(R.string.BuyNow_7);
		       		 }
		       	 }
				// The seller's whole squad, less pendingCount, must be at least 19. For example,
				// 18 players blocks the sale.
				if (ownCount0 + ownCount1+ ownCount2 + ownCount3 - pendingCount < 19) {
					 errorString = teamName + getResources().getString(R.string.BuyNow_10);
					 positionsOk = false;
				}
				if (!budgetOk) {
					errorString = getResources().getString(R.string.BuyNow_3);	
				}
				// Any pending offer whose player id matches this player blocks the purchase,
				// whichever team made it.
				for (int i = 0; i < myBids.size(); i++) {
			      	if (myBids.get(i).getId_player() == playerId) {
			      		notInSquad = false;
			      		errorString = getResources().getString(R.string.BuyError1, player.getName());
			      	}
			      }
			      // setClickable(false) keeps touches from reaching onClick, and the grey
			      // background marks the button as unusable.
			      if (!notInSquad || !budgetOk || !squadNotFull || !positionsOk) {
			      	buyButton.setBackground(ContextCompat.getDrawable(this, R.drawable.bt_disabled));
			      	buyButton.setClickable(false);
			      	buySellInfo.setText(errorString);
			      }
	    	 else {
				// All gates held, so the offer text is shown with the price formatted without
				// decimals.
				String response2 = getResources().getString(R.string.BuyNow_0) + player.getName() + 
	    			  		 	 getResources().getString(R.string.BuyNow_1) +
	    			  		     format.format(price);
	    			 buySellInfo.setText(response2);
	    	 }
	    	 
		}
	else {
 		// Outside the buying window the button is disabled whatever the other gates say.
 		String disabledString = getResources().getString(R.string.BuyNow_closed); 		
 		buySellInfo.setText(disabledString);
 		buyButton.setBackground(ContextCompat.getDrawable(this, R.drawable.bt_disabled));
   	 	buyButton.setClickable(false);
    }
	}
	
	/**
	 * Prices the player from market value and star rating. For another team's player it writes the
	 * price to the button and calls refreshBuyState. For the user's own player the button is
	 * hidden, price stays 0 and no buy checks run.
	 */
	private void updatePrice() {	
        // VALUES FORMAT
        NumberFormat format =
                NumberFormat.getInstance();
        format.setMaximumFractionDigits(1);
        format.setMinimumFractionDigits(1);
        double buyAverage = player.getMarketValue();       
           
        // CALCULATE PRICE
        buyAverage *= 3.824;
		if (player.getId() == myTeamId) {
			 buyButton.setVisibility(View.INVISIBLE);		                    
   	}    
		else  {						       
	        // Each branch restarts from market value with its own multiplier: under 2 stars 2.424,
	        // under 3 stars 2.748, under 4 stars 3.148, exactly 4 stars 3.378, exactly 4.5 stars
	        // 3.648. Star values that no branch matches, such as 5, keep the 3.824 applied above.
	        if  (player.getStars() < 2) {  // below 2 stars
	    	 buyAverage =  player.getMarketValue();
	         buyAverage *= 2.424;
	        }
	        else if (player.getStars() < 3) {  // 2 to 2.5 stars
	    		 buyAverage =  player.getMarketValue();
	    		 buyAverage *=  2.748;	        
	    	}	
	        else if (player.getStars() < 4) {  // 3 to 3.5 stars
		    	 buyAverage =  player.getMarketValue();
		    	 buyAverage *= 3.148;
		    }
	        else if (player.getStars() == 4) {  // 4 Stars
	    		 buyAverage =  player.getMarketValue();
	    		 buyAverage *= 3.378;
	    	}	
	        else if (player.getStars() == 4.5) { // 4.5 Stars
	    		 buyAverage  =  player.getMarketValue();
	    		 buyAverage *=  3.648;
	    	}	
	        
		// Round to 0.1 million. For example, market value 1,000,000 at 3 stars gives 3,148,000;
		// divided by 100000 that is 31.48, rounded to 31, divided by 10 gives 3.1. So price
		// becomes 3,100,000 and the button shows the buy label followed by 3.1M.
		buyAverage = Math.round(buyAverage / 100000);
        buyAverage /= 10;    
        price = (int) Math.round(buyAverage * 100000 * 10);
		String purchaseText = getResources().getString(R.string.playerprofile_bt_buy) + format.format(buyAverage) +
  		 	 "M";
 		buyButton.setText(purchaseText);  
 		// Runs only after price is set, because the budget check and the offer text both need it.
 		refreshBuyState();
	}
	}
	
	/**
	 * Asks the user to confirm buying at price, for another team's player only. Yes lowers
	 * notInSquad and runs buyPlayer, which finishes the activity; No just closes the dialog.
	 */
	private void confirmPurchase() {
		 // VALUES FORMAT
        NumberFormat format =
                NumberFormat.getInstance();
        format.setMaximumFractionDigits(0);
        format.setMinimumFractionDigits(0);
       	if (player.getId() != myTeamId) {
			AlertDialog.Builder builder =
                new AlertDialog.Builder(this);
        builder.setTitle(getResources().
    				getString(R.string.Info));
        builder.setMessage(getResources().
    				getString(R.string.playerprofile_areyousurebuy) + player.getName() +
    				getResources().
    			    getString(R.string.negotiations_popup_3) +
    			    format.format(price) + "?");    		
    		builder.setNegativeButton(getResources().
    				getString(R.string.No),new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {	 	
                   dialog.cancel();                       
                }
            }
    		);
    		builder.setPositiveButton(getResources().
    				getString(R.string.Yes),new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {	
                	notInSquad = false;
                	buyPlayer();                      
                    dialog.cancel();
                    
                }
            });
    		// Not cancelable, so a back press or an outside touch cannot dismiss it; only Yes or
    		// No can.
    		builder.setCancelable(false);
        builder.create().show();
       }		
	}
	
	
	/**
	 * Loads the name, badge type and two colours of the team whose id is player.getId(), then
	 * draws the badge and the backing circle. Types 0 and 2 tint the badge with the secondary
	 * colour and fill the circle with the principal one; type 1 and any other value swap the two.
	 * teamName is set here, so this must run before updatePrice. Color.parseColor throws
	 * IllegalArgumentException on a colour string it cannot parse.
	 */
	private void loadTeamBadge() {
        // LOAD BADGE AND NAME
        TeamDatabase dbTeam = new TeamDatabase(this);
        teamName = dbTeam.getName(player.getId());
        int badgeType = dbTeam.getBadge(player.getId());
        String badgeColor = dbTeam.getColorPrincipal(player.getId());
        String badgeSecondColor = dbTeam.getColorSecondary(player.getId());
        dbTeam.close();
        Drawable buttonDrawable;
        
        if (badgeType == 0) {
      	 buttonDrawable = getResources().getDrawable(R.drawable.badge100_type0);
      	 // mutate() gives this drawable its own state, so the MULTIPLY tint does not carry over to
      	 // other uses of the same badge resource.
      	 buttonDrawable.mutate().setColorFilter(Color.
      		parseColor(badgeSecondColor), PorterDuff.Mode.MULTIPLY);
       teamBadge.setImageDrawable(buttonDrawable);	
       circleView.setCircleColor(Color.
      		parseColor(badgeColor));
        }
        else if (badgeType == 1) {
        	 buttonDrawable = getResources().getDrawable(R.drawable.badge100_type1);
        	 buttonDrawable.mutate().setColorFilter(Color.
        		parseColor(badgeColor), PorterDuff.Mode.MULTIPLY);
         teamBadge.setImageDrawable(buttonDrawable);	
        circleView.setCircleColor(Color.
        		parseColor(badgeSecondColor));
        }
        else if (badgeType == 2) {
        	 buttonDrawable = getResources().getDrawable(R.drawable.badge100_type2);
        	 buttonDrawable.mutate().setColorFilter(Color.
        		parseColor(badgeSecondColor), PorterDuff.Mode.MULTIPLY);
         teamBadge.setImageDrawable(buttonDrawable);		
         circleView.setCircleColor(Color.
        		parseColor(badgeColor));
        }
        else {
        	buttonDrawable = getResources().getDrawable(R.drawable.badge100_type3);
         	 buttonDrawable.mutate().setColorFilter(Color.
         		parseColor(badgeColor), PorterDuff.Mode.MULTIPLY);
          teamBadge.setImageDrawable(buttonDrawable);
          circleView.setCircleColor(Color.
             		parseColor(badgeSecondColor));
        }
        
        teamNameView.setText(teamName);
    }
	
	private void countSquad() {
        // COUNT MY TEAM'S ENTRIES IN THE TRANSFER CENTRE
		TransferCentreDbHelper dbHelper =
	            new TransferCentreDbHelper(this);
	        ArrayList<Integer> myOffers = dbHelper.getPlayerIdsForSeller(myTeamId); 
	        dbHelper.close();
		// squadSize becomes the number of player ids the transfer centre returns with the user's
		// team as seller.
		squadSize = myOffers.size();          	
    }
	
	
	
	/**
	 * Fills player from playerId. Every later step reads player, so onCreate calls this first.
	 */
	private void loadPlayer() {
        PlayerDatabase db = new PlayerDatabase(this);
        player = db.getPlayerById(playerId);
        db.close();
    }
	
		
		/**
		 * Counts the seller's squad (team id player.getId()) by position index, sending indexes
		 * other than 0 to 2 into ownCount3. The counts are zeroed first so a repeated call does
		 * not add to old totals. It also loads balance, which is the user's team cash, not the
		 * seller's.
		 */
		private void loadOwnCounts() {
		       // COUNT THE SELLING TEAM'S POSITIONS AND LOAD BALANCE
		       ownCount0 = 0;
		       ownCount1 = 0;
		       ownCount2 = 0;
		       ownCount3 = 0;
		        PlayerDatabase db = new PlayerDatabase(this);
		        	    ArrayList<Player> myPlayers =
		        	    	    	db.getPlayersByTeam(player.getId());
		        	    db.close();
		        	    for (int i = 0; i < myPlayers.size(); i++) {
		        	    	if (myPlayers.get(i).getPositionIndex() == 0) {
		        	    		ownCount0 += 1;
		        	    	}
		        	    	else if (myPlayers.get(i).getPositionIndex() == 1) {
		        	    		ownCount1 += 1;
		        	    	}
		        	    	else if (myPlayers.get(i).getPositionIndex() == 2) {
		        	    		ownCount2 += 1;
		        	    	}
		        	    	else {
		        	    		ownCount3 += 1;
		        	    	}
		        	    }
		        	    TeamDatabase dbTeam = new TeamDatabase(this);	
		        	    balance = dbTeam.getCash(myTeamId);
		        	    dbTeam.close();
		       }
	
	/**
	 * Counts the user's squad by position, then subtracts each player the user's team has listed
	 * in the transfer centre. For example, 4 players at index 1 with 1 of them listed leaves
	 * squadCount1 = 3. It also resets notInSquad to true and lowers it if this player is among
	 * those listings.
	 */
	private void loadTeamCounts() {
       // COUNT MY SQUAD BY POSITION
        squadCount0 = 0;
        squadCount1 = 0;
        squadCount2 = 0;
        squadCount3 = 0;
         PlayerDatabase db = new PlayerDatabase(this);
         	    ArrayList<Player> myPlayers =
         	    	    	db.getPlayersByTeam(myTeamId);
         	    for (int i = 0; i < myPlayers.size(); i++) {
         	    	if (myPlayers.get(i).getPositionIndex() == 0) {
         	    		squadCount0 += 1;
         	    	}
         	    	else if (myPlayers.get(i).getPositionIndex() == 1) {
         	    		squadCount1 += 1;
         	    	}
         	    	else if (myPlayers.get(i).getPositionIndex() == 2) {
         	    		squadCount2 += 1;
         	    	}
         	    	else {
         	    		squadCount3 += 1;
         	    	}
         	    }
         	    TransferCentreDbHelper dbHelper =
 	    	            new TransferCentreDbHelper(this);
         	    ArrayList<Integer> myOffers = dbHelper.getPlayerIdsForSeller(myTeamId);
     	        dbHelper.close();
     	        // The PlayerDatabase stays open across the transfer-centre lookup because this
     	        // call still needs it.
     	        ArrayList<Player> myPlayers2 =
	    	    	    	db.getPlayersByIds(myOffers);
     	        db.close();
     	        notInSquad = true;
     	        for (int i = 0; i < myOffers.size(); i++) {
     	        	if (myOffers.get(i) == playerId) {
     	        		notInSquad = false;
     	        	}	
     	        }
     	       for (int i = 0; i < myPlayers2.size(); i++) {
      	    	if (myPlayers2.get(i).getPositionIndex() == 0) {
      	    		squadCount0 -= 1;
      	    	}
      	    	else if (myPlayers2.get(i).getPositionIndex() == 1) {
      	    		squadCount1 -= 1;
      	    	}
      	    	else if (myPlayers2.get(i).getPositionIndex() == 2) {
      	    		squadCount2 -= 1;
      	    	}
      	    	else {
      	    		squadCount3 -= 1;
      	    	}
      	    }
      }
	
	@Override
	public void onClick(View view) {
		
        // Only the buy button is handled here; it opens the confirmation dialog.
        if (view == buyButton) {
        	confirmPurchase();
		}      
       
	}
	
	/**
	 * Binds the views, reads the player id, then reads team id, day, week and season from
	 * InfoDatabaseHelper. The order loadPlayer, loadTeamBadge, updatePrice matters: the badge
	 * needs player, and the buy checks that updatePrice triggers need teamName. Profile text,
	 * stars and flag follow, then the tab listener and the first fragment.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
                                                      
		super.onCreate(savedInstanceState);    
        // CHANGE THE ORIENTATION
		setRequestedOrientation(
    	        ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setContentView(R.layout.activity_player_profile);
        circleView = findViewById(R.id.badgesecondcolor);
        
       // SETUP THE APP
       nameView = findViewById(R.id.player_name);
       teamNameView =
                    findViewById(R.id.player_team_name);
       positionView =
	   		        findViewById(R.id.player_position);
       starsView =
   	   		         findViewById(R.id.player_stars);	
   	   	nationView =
   			         findViewById(R.id.player_nation);
   	   	teamBadge =
   			         findViewById(R.id.player_teamBadge);	
   	   	flagView =
   			         findViewById(R.id.player_flag);
   	   valueView =
  			         findViewById(R.id.player_value);
   	   salaryView =
	         findViewById(R.id.player_salary);
   	   buySellInfo =
	         findViewById(R.id.buySell_info);
       final NavigationTabStrip positionTab =
                 (NavigationTabStrip)   findViewById(R.id.playerprofile_tabstrip);
       positionTab.
               setTabIndex(0, true);
       progressLayout =findViewById(R.id.linlaHeaderProgress);
   	   progressLayout.setVisibility(View.GONE);
       
   	 buyButton = findViewById(R.id.bt_buy_sell);
	 buyButton.setOnClickListener(this);
       
   	  // SELECTED PLAYER ID
       Intent intent2 = getIntent();
       playerId = intent2.getIntExtra("player_id",0);
	   
       // VALUES FORMAT
       NumberFormat format =
               NumberFormat.getInstance();
       format.setMaximumFractionDigits(0);
       format.setMinimumFractionDigits(0);
           
       // STARS FONT
       Typeface font = Typeface.createFromAsset(
       	    this.getAssets(),
       	     "fontawesome-webfont.ttf"
       	    );
       String fullStar = this.getString(R.string.font_awesome_full_stars_icon);
       String halfStar = this.getString(R.string.font_awesome_half_stars_icon);
       String emptyStar = this.getString(R.string.font_awesome_empty_stars_icon);			
	   starsView.setTypeface(font);
	   
	   
	// GET INFO FROM DATABASE
	  InfoDatabaseHelper InfoDbHelper = new InfoDatabaseHelper(this);
	  myTeamId = InfoDbHelper.getPlayerId();
	  phase = InfoDbHelper.getDay();
	  status = InfoDbHelper.getWeek();
	  season = InfoDbHelper.getSeason();
	  InfoDbHelper.close();
	  loadPlayer();
	  loadTeamBadge();
	  // Cleared before updatePrice, which writes either the offer text or an error. For the user's
	  // own player it stays empty.
	  buySellInfo.setText("");
	  updatePrice();
	  
	  
	  nameView.setText(player.getName());      
	  nationView.setText(player.getNationality());
	  positionView.setText(player.getPositionLongName(this));
	  valueView.setText(format.format(player.getMarketValue()));
	  salaryView.setText(format.format(player.getSalary()));
	   // SET PLAYER STARS
       if (player.getStars() == 1) {
       	starsView.setText(fullStar + emptyStar +
    			emptyStar + emptyStar + emptyStar);
       }
       
       else if (player.getStars() == 2) {
       	starsView.setText(fullStar + fullStar +
    			emptyStar + emptyStar + emptyStar);
       }
       else if (player.getStars() == 3) {
       	starsView.setText(fullStar + fullStar +
       			fullStar + emptyStar + emptyStar);
       }
       else if (player.getStars() == 4) {
          	starsView.setText(fullStar + fullStar +
       			fullStar + fullStar + emptyStar);
       }
       else if (player.getStars() == 5) {
          	starsView.setText(fullStar + fullStar +
       			fullStar + fullStar + fullStar);
       }
       else if (player.getStars() == 1.5) {
          	starsView.setText(fullStar + halfStar +
       			emptyStar + emptyStar + emptyStar);
       }
       else if (player.getStars() == 2.5) {
          	starsView.setText(fullStar + fullStar +
       			halfStar + emptyStar + emptyStar);
       }
       else if (player.getStars() == 3.5) {
          	starsView.setText(fullStar + fullStar +
       			fullStar + halfStar + emptyStar);
       }
       else if (player.getStars() == 4.5) {
          	starsView.setText(fullStar + fullStar +
       			fullStar + fullStar + halfStar);  	
       }
    
       
    // SET PLAYER NATIONALITY
	     NationalityDatabase dbNationality = new NationalityDatabase(this);
	    // The nationality table gives a drawable name, which is resolved to a resource id by name
	    // at runtime.
	    String countryName = dbNationality.getNationalityImage(player.getNationality());
	    dbNationality.close();
	      int id = getResources().getIdentifier(countryName, "drawable", getPackageName());
	      Resources res = getResources();
	      Drawable drawable = res.getDrawable(id);
	      flagView.setVisibility(View.VISIBLE);
	      flagView.setImageDrawable(drawable);
       
       // Getting the fragment references
        fragmentManager =
                getSupportFragmentManager();

           
	   // Tab 0 shows PlayerProfileFragment for position index above 0 and PlayerProfileFragment2
	   // for index 0. Tab 1 shows PlayerProfileFragment3, and any other index shows
	   // PlayerTransferFragment. Each replaces the container's current fragment and receives the
	   // player id under id_player.
	   positionTab.setOnTabStripSelectedIndexListener(new NavigationTabStrip.OnTabStripSelectedIndexListener() {
		@Override
		public void onStartTabSelected(String title, int index) {
			if (index == 0) {
				if (player.getPositionIndex() > 0) {
					FragmentTransaction ftx1 = 
	                      fragmentManager.beginTransaction();                                 
	          // Create the fragment
	              Fragment fragment1  =
	                   					PlayerProfileFragment.newInstance();
	                
	                    // Send the data to the fragment
	                Bundle args1 = new Bundle();
	                args1.putInt(
	                         "id_player",
	                         playerId); 
	                fragment1.setArguments(args1);              

	                
	                  // Put the fragment in the container
	                ftx1.replace(
	                      R.id.container_playerProfile,
	                		fragment1);
	                ftx1.commit();
				}
				else {
					FragmentTransaction ftx1 = 
		                      fragmentManager.beginTransaction();                                 
		          // Create the fragment
		              Fragment fragment1  =
		            		  PlayerProfileFragment2.newInstance();
		                
		                    // Send the data to the fragment
		                Bundle args1 = new Bundle();
		                args1.putInt(
		                         "id_player",
		                         playerId); 
		                fragment1.setArguments(args1);              

		                
		                  // Put the fragment in the container
		                ftx1.replace(
		                      R.id.container_playerProfile,
		                		fragment1);
		                ftx1.commit();
				}
			} else if (index == 1) {
				FragmentTransaction ftx1 = 
	                      fragmentManager.beginTransaction();                                 
	          // Create the fragment
	              Fragment fragment1  =
	            		  PlayerProfileFragment3.newInstance();
	                
	                    // Send the data to the fragment
	                Bundle args1 = new Bundle();
	                args1.putInt(
	                         "id_player",
	                         playerId); 
	                fragment1.setArguments(args1);              

	                
	                  // Put the fragment in the container
	                ftx1.replace(
	                      R.id.container_playerProfile,
	                		fragment1);
	                ftx1.commit();

			} else {
				FragmentTransaction ftx1 = 
	                      fragmentManager.beginTransaction();                                 
	          // Create the fragment
	              Fragment fragment1  =
	            		  PlayerTransferFragment.newInstance();
	                
	                    // Send the data to the fragment
	                Bundle args1 = new Bundle();
	                args1.putInt(
	                         "id_player",
	                         playerId); 
	                fragment1.setArguments(args1);              

	                
	                  // Put the fragment in the container
	                ftx1.replace(
	                      R.id.container_playerProfile,
	                		fragment1);
	                ftx1.commit();
			}
		}

		@Override
		public void onEndTabSelected(String title, int index) {
			
		}
		
		}
		);
         
	      // The first fragment is committed directly, using the same choice tab 0 makes, so the
	      // container is filled before any tab is touched.
	      if (player.getPositionIndex() > 0) {
					FragmentTransaction ftx1 = 
		                      fragmentManager.beginTransaction();                                 
		          // Create the fragment
		              Fragment fragment1  =
		            		  PlayerProfileFragment.newInstance();
		                
		                    // Send the data to the fragment
		                Bundle args1 = new Bundle();
		                args1.putInt(
		                         "id_player",
		                         playerId); 
		                fragment1.setArguments(args1);              

		                
		                  // Put the fragment in the container
		                ftx1.replace(
		                      R.id.container_playerProfile,
		                		fragment1);
		                ftx1.commit();
					}
					else {
						FragmentTransaction ftx1 = 
			                      fragmentManager.beginTransaction();                                 
			          // Create the fragment
			              Fragment fragment1  =
			            		  PlayerProfileFragment2.newInstance();
			                
			                    // Send the data to the fragment
			                Bundle args1 = new Bundle();
			                args1.putInt(
			                         "id_player",
			                         playerId); 
			                fragment1.setArguments(args1);              

			                
			                  // Put the fragment in the container
			                ftx1.replace(
			                      R.id.container_playerProfile,
			                		fragment1);
			                ftx1.commit();
					}
			
		
	 }
	}
