/*
 * Runs the fee-negotiation screen for buying a goalkeeper. onCreate loads the player, the transfer
 * listing and the club's cash from local databases, and the user then types offers that the button
 * accepts only between the listing's asked value and that cash. Each accepted proposal advances
 * negotiationRound and scores the offer against a normal distribution centred on a randomly drawn
 * asking figure, shown as a coloured label. Three plain proposals are allowed, then only a final
 * offer. The final offer writes to the transfer table, deducts the amount from club cash and turns
 * the button into a link to the salary screen. currentOffer is shared by the text watcher, the
 * proposal path and the final-offer path, so the order of their steps matters.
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
 * The lifecycle has two entry points: onCreate loads data and wires the listeners, and onResume
 * redraws through refreshScreen. Everything after that is driven by the proposal button and the
 * dialogs it opens.
 */
public class Marketplace_PlayerNegotiations_GK extends AppCompatActivity {

    /**
     * These view references are bound once in onCreate. handSkillView shows getHandling,
     * concentrationSkillView shows getReflexes and aerialSkillView shows getFinishing.
     */
    protected TextView playerNameView;
    protected TextView playerPosView;
    protected TextView playerStarsView;
    protected TextView playerValueView;
    protected TextView playerSalaryView;
    protected TextView handSkillView;
    protected TextView concentrationSkillView;
    protected TextView aerialSkillView;
    protected TextView cashAvailableView;
    protected EditText offerEditText;
    protected TextView firstNegotiationView;
    protected TextView secondNegotiationView;
    protected TextView thirdNegotiationView;
    protected Button proposalButton;
    protected TextView minimumValueView;
    protected TextView lastProposalView;
    protected TextView successProbabilityView;

    /**
     * Set only by makeFinalOffer and never cleared here. Once true, the proposal button opens the
     * salary screen and the back dialog switches to its post-offer message.
     */
    private boolean finalOfferMade=false;
    /**
     * Percentage from 0 to 100 taken from the normal CDF; it drives only the morale label.
     */
    private int successChance=0;
    /**
     * Starts at the listing's asked value. It is then rewritten by the text watcher, by
     * proposeOffer, and by every clear() of the field, because clear() fires the watcher.
     */
    private int currentOffer=0;
    /**
     * Counts proposals plus the final offer. At 3 or more, showOfferDialog drops the plain Propose
     * option and all three round circles are filled.
     */
    private int negotiationRound=0;
    /**
     * The drawn asking figure. rivalSalaryGenerated makes sure it is drawn at most once per
     * activity instance, so every round is scored against the same figure.
     */
    private int rivalAskedSalary=0;
    private boolean rivalSalaryGenerated=false;
    private Player targetPlayer;
    private TransferOffer negotiationPlayer;
    /**
     * Comes from the player_id extra and is 0 when that extra is missing.
     */
    private int playerId;
    /**
     * Taken from InfoDatabaseHelper.getPlayerId(). It is used as the club id for the transfer row,
     * the cash lookup and the cash write.
     */
    private int clubId;
    /**
     * Club cash as read once in onCreate. It is the upper bound for offers and is reduced locally
     * by makeFinalOffer.
     */
    private long maxBudget;
    /**
     * Lets the first focus clear the prefilled field so typing starts empty; later focus changes
     * leave the text alone.
     */
    boolean offerFieldFirstFocus=true;

    @Override
    public void onBackPressed() {
        // Both branches ask for confirmation before leaving. Only Yes runs the inherited back
        // behaviour, and setCancelable(false) keeps the dialog from being dismissed by tapping
        // outside it.
        if (finalOfferMade==false){
            final AlertDialog.Builder builder = new AlertDialog.Builder(Marketplace_PlayerNegotiations_GK.this);
            builder.setTitle(getResources().getString(R.string.Alert));
            builder.setMessage(getResources().getString(R.string.negotiations_rival_exittalk_0)+targetPlayer.getName()+getResources().getString(R.string.negotiations_rival_exittalk_1));

            builder.setNegativeButton(getResources().getString(R.string.No), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });
            builder.setPositiveButton(getResources().getString(R.string.Yes), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Calling the superclass method from inside the listener leaves through the
                    // inherited behaviour, so this override's dialog is not shown again.
                    Marketplace_PlayerNegotiations_GK.super.onBackPressed();
                    dialog.cancel();
                }
            });
            builder.setCancelable(false);
            builder.create().show();

        }
        else{
            // After the final offer the message also names the pending salary talk, built from two
            // formatted strings that each take the player's name.
            final AlertDialog.Builder builder = new AlertDialog.Builder(Marketplace_PlayerNegotiations_GK.this);
            builder.setTitle(getResources().getString(R.string.Alert));
            builder.setMessage(getResources().getString(R.string.NegotiateSalary2,targetPlayer.getName())+getResources().getString(R.string.negotiations_rival_exittalk,targetPlayer.getName()));

            builder.setNegativeButton(getResources().getString(R.string.No), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });
            builder.setPositiveButton(getResources().getString(R.string.Yes), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Marketplace_PlayerNegotiations_GK.super.onBackPressed();
                    dialog.cancel();
                }
            });
            builder.setCancelable(false);
            builder.create().show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_player_negotiations_gk);

        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        NumberFormat formatter = NumberFormat.getInstance();
        formatter.setMaximumFractionDigits(0);
        formatter.setMinimumFractionDigits(0);

        // All views are bound before any data lookup, because the listeners and refreshScreen use
        // them.
        playerNameView=(TextView) findViewById(R.id.negotiations_playerName);
        playerPosView=(TextView) findViewById(R.id.negotiations_playerPos);
        playerStarsView=(TextView) findViewById(R.id.player_stars);
        playerValueView=(TextView) findViewById(R.id.negotiations_playeValue);
        playerSalaryView=(TextView) findViewById(R.id.negotiations_playeSalary);
        handSkillView=(TextView) findViewById(R.id.neg_player_hand);
        concentrationSkillView=(TextView) findViewById(R.id.neg_player_conc);
        aerialSkillView=(TextView) findViewById(R.id.neg_player_aer);
        cashAvailableView = (TextView) findViewById(R.id.negotiations_cashAvailable);
        offerEditText = (EditText) findViewById(R.id.nego_editText);
        firstNegotiationView = (TextView) findViewById(R.id.first_negotiation);
        secondNegotiationView = (TextView) findViewById(R.id.second_negotiation);
        thirdNegotiationView = (TextView) findViewById(R.id.third_negotiation);
        proposalButton = (Button) findViewById(R.id.bt_proposal);
        minimumValueView = (TextView) findViewById(R.id.minimumvalue);
        lastProposalView = (TextView) findViewById(R.id.lastproposal);
        successProbabilityView = (TextView) findViewById(R.id.probability_success);

        Intent callerIntent =getIntent();
        playerId = callerIntent.getIntExtra("player_id", 0);

        // Each database helper is opened, queried and closed straight away, so no helper stays
        // open past onCreate.
        InfoDatabaseHelper controlDb= new InfoDatabaseHelper(this);
        clubId=controlDb.getPlayerId();
        controlDb.close();

        PlayerDatabase squad_db = new PlayerDatabase(this);
        // Precondition: the id must match a stored player and a transfer listing, because both
        // results are used directly from here on.
        targetPlayer = squad_db.getPlayerById(playerId);
        squad_db.close();

        System.out.println("UAUAUAUA");

        TransferCentreDbHelper transfer_db= new TransferCentreDbHelper(this);
        negotiationPlayer=transfer_db.getTransferByPlayer(playerId);

        // Records a transfer row for this player and club carrying the listing's asked value,
        // before any offer is made.
        transfer_db.insertTransfer(playerId,clubId,100,targetPlayer.getId(),0,negotiationPlayer.getValueAsked(), 0);
        transfer_db.close();

        TeamDatabase teamDb = new TeamDatabase(this);
        // Cash is read only here. Later changes made elsewhere do not show until a new instance of
        // this activity is created.
        maxBudget=teamDb.getCash(clubId);
        teamDb.close();

        // The default offer equals the lower bound checked by the button, so pressing it without
        // typing passes that check.
        currentOffer=negotiationPlayer.getValueAsked();

        // Both labels show a dash until the first proposal fills them in.
        successProbabilityView.setText("-");
        successProbabilityView.setTextColor(ContextCompat.getColor(Marketplace_PlayerNegotiations_GK.this, R.color.accent));

        lastProposalView.setText("-");
        lastProposalView.setTextColor(ContextCompat.getColor(Marketplace_PlayerNegotiations_GK.this, R.color.accent));

        // Keeps currentOffer and the button caption in step with the field on every edit.
        offerEditText.addTextChangedListener(new TextWatcher() {
            // Captured once when the watcher is built, so it holds the listing's asked value and
            // is never updated afterwards.
            int previousValue=currentOffer;
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String currentText = offerEditText.getText().toString();
                NumberFormat formatter = NumberFormat.getInstance();
                formatter.setMaximumFractionDigits(0);
                formatter.setMinimumFractionDigits(0);

                // An empty field, including the one left by each clear() call elsewhere, puts the
                // asked value back into both the caption and currentOffer.
                if (offerEditText.getText().length() == 0) {
                    proposalButton.setText(getResources().getString(R.string.bt_offer_num, formatter.format(previousValue)));
                    currentOffer=previousValue;
                } else if (isNumeric(currentText)) {
                    try {
                        int currentValue = Integer.valueOf(currentText);
                        currentOffer=currentValue;
                    } catch (NumberFormatException e) {
                        // Too many digits for an int: keep the last valid currentOffer.
                    }
                    proposalButton.setText(getResources().getString(R.string.bt_offer_num, formatter.format(currentOffer)));
                } else {
                    // Non-numeric text such as "12a" leaves currentOffer as it was and only
                    // redraws the caption.
                    proposalButton.setText(getResources().getString(R.string.bt_offer_num, formatter.format(currentOffer)));
                }
            }
        });

        offerEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // Clearing fires the text watcher, which resets currentOffer to the asked value.
                if (b==true && offerFieldFirstFocus){
                    offerEditText.getText().clear();
                    offerFieldFirstFocus=false;
                }
            }
        });

        proposalButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in order: below the asked value, then above cash, then the
                // confirm dialog. Example with an asked value of 500,000 and cash of 2,000,000:
                // 400,000 gets the minimum alert, 2,500,000 gets the maximum alert, and exactly
                // 500,000 or 2,000,000 reach the dialog.
                if (finalOfferMade==false){
                    if (currentOffer<negotiationPlayer.getValueAsked()){
                        showBelowMinimumAlert();
                    }
                    else if (currentOffer>maxBudget){
                        showAboveMaximumAlert();
                    }
                    else {
                        showOfferDialog();
                    }
                }
                else{
                    // After the final offer the same button leads to the salary step instead.
                    openSalaryScreen();
                }
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws everything from the current fields each time the screen comes back to the
        // foreground.
        refreshScreen();
    }




    /**
     * On the first call it draws the value the player asks for. Every later call keeps that value,
     * and falls back to the listing's minimum value only when it is below 1. It then recomputes
     * successChance and the morale label from currentOffer.
     */
    private void recalculateRivalSalary() {
        // First call: the multiplier is 0.8335 plus a uniform value in [0, 1/3), so the draw falls
        // between about 83% and 117% of the asked value. Example: an asked value of 1,000,000 and
        // a random value of 0.3 give 0.9335, so 933,500.
        if (rivalSalaryGenerated==false){
            double multiplier=0.8335;
            multiplier=multiplier+((Math.random()/3.0));
            rivalAskedSalary=(int)Math.round(negotiationPlayer.getValueAsked()*multiplier);

            // A draw below the market value falls back to the asked value. In the example above, a
            // market value of 950,000 turns 933,500 into 1,000,000.
            if (rivalAskedSalary<targetPlayer.getMarketValue()){
                rivalAskedSalary=negotiationPlayer.getValueAsked();
            }
            rivalSalaryGenerated=true;
        }
        else if (rivalAskedSalary<1){
            rivalAskedSalary=negotiationPlayer.getValueAsked();
        }

        // The standard deviation is 30% of the mean plus 0.1. The extra 0.1 keeps it positive when
        // the mean is 0, which NormalDistribution requires.
        double mean = rivalAskedSalary;
        double std= mean*0.30+0.1;

        // Acceptance chance of the current offer, from a normal distribution around the asked value
        org.apache.commons.math3.distribution.NormalDistribution normalDist =new org.apache.commons.math3.distribution.NormalDistribution(mean,std);
        // Example: a mean of 1,000,000 gives an sd of 300,000.1. An offer of 1,000,000 then scores
        // 50, 1,300,000 scores about 84 and 700,000 scores about 16.
        successChance = (int)Math.round((100.0)*normalDist.cumulativeProbability(currentOffer));
        updateMoraleText();
    }



    /**
     * Bands: below 20 very low, 20–32 low, 33–49 the workrate_1 string, 50–62 high, 63 and up very
     * high. An offer exactly at the mean scores 50 and therefore shows high.
     */
    private void updateMoraleText() {
        if (successChance<20){
            successProbabilityView.setText(getResources().getString(R.string.morale_vlow).toUpperCase());
            successProbabilityView.setTextColor(ContextCompat.getColor(this, R.color.ball_red));
        }
        else if (successChance<33){
            successProbabilityView.setText(getResources().getString(R.string.Low).toUpperCase());
            successProbabilityView.setTextColor(ContextCompat.getColor(this, R.color.accent));
        }
        else if (successChance<50){
            successProbabilityView.setText(getResources().getString(R.string.workrate_1).toUpperCase());
            successProbabilityView.setTextColor(ContextCompat.getColor(this, R.color.ball_lessgreen));
        }
        else if (successChance<63){
            successProbabilityView.setText(getResources().getString(R.string.High).toUpperCase());
            successProbabilityView.setTextColor(ContextCompat.getColor(this, R.color.ball_green));
        }
        else {
            successProbabilityView.setText(getResources().getString(R.string.morale_vhigh).toUpperCase());
            successProbabilityView.setTextColor(ContextCompat.getColor(this, R.color.ball_darkgreen));
        }
    }

    /**
     * The amount is saved in offeredValue first, because clearing the field later fires the
     * watcher and overwrites currentOffer.
     */
    private void proposeOffer() {
        NumberFormat formatter = NumberFormat.getInstance();
        formatter.setMaximumFractionDigits(0);
        formatter.setMinimumFractionDigits(0);
        int offeredValue = currentOffer;
        lastProposalView.setText(formatter.format(offeredValue));
        lastProposalView.setTextColor(ContextCompat.getColor(this, R.color.moneygreen));
        // The round count moves before the circles redraw, so the circle for this round is filled
        // at once.
        negotiationRound=negotiationRound+1;
        updateNegotiationButtons();
        // The offer is scored while currentOffer still holds the proposed amount.
        recalculateRivalSalary();
        String currentText = offerEditText.getText().toString();
        if (isNumeric(currentText)) {
            try {
                currentOffer = Integer.valueOf(currentText);
            } catch (NumberFormatException e) {
                // Too many digits for an int: currentOffer is restored below anyway.
            }
        }
        // clear() fires the watcher, which sets currentOffer to the asked value. The next two
        // lines put the proposed value back on the button and in currentOffer, so pressing again
        // repeats this offer unless the user types something new.
        offerEditText.getText().clear();
        proposalButton.setText(getResources().getString(R.string.bt_offer_num, formatter.format(offeredValue)));
        currentOffer = offeredValue;
    }

    /**
     * Steps run in order: mark the offer final, draw the asking figure if no proposal drew it,
     * score, persist the offer and the cash, then lock the field. All writes use currentOffer
     * before the clear near the end resets it through the watcher.
     */
    private void makeFinalOffer() {
        negotiationRound=negotiationRound+1;
        finalOfferMade=true;

        NumberFormat formatter = NumberFormat.getInstance();
        formatter.setMaximumFractionDigits(0);
        formatter.setMinimumFractionDigits(0);
        lastProposalView.setText(formatter.format(currentOffer));
        lastProposalView.setTextColor(ContextCompat.getColor(this, R.color.moneygreen));

        // This is the same draw as the first branch of recalculateRivalSalary, so a final offer
        // made with no earlier proposal still gets a figure; the call after it then only rescores
        // and redraws the label.
        if (rivalSalaryGenerated==false){
            double multiplier=0.8335;
            multiplier=multiplier+((Math.random()/3.0));
            rivalAskedSalary=(int)Math.round(negotiationPlayer.getValueAsked()*multiplier);

            if (rivalAskedSalary<targetPlayer.getMarketValue()){
                rivalAskedSalary=negotiationPlayer.getValueAsked();
            }
            rivalSalaryGenerated=true;
        }

        recalculateRivalSalary();

        TransferCentreDbHelper transfer_db= new TransferCentreDbHelper(this);
        // Stores the final amount together with the asked value, keyed by the player's squad
        // number and the club.
        transfer_db.updateOffer(targetPlayer.getSquadNumber(),clubId,currentOffer,negotiationPlayer.getValueAsked(),0);
        transfer_db.close();

        TeamDatabase team_db= new TeamDatabase(this);

        // The offered amount is subtracted from the cash snapshot and written to the team
        // database.
        maxBudget -= currentOffer;
        // Example: cash of 2,000,000 and an offer of 600,000 leave 1,400,000, shown at once and
        // saved for the club.
        cashAvailableView.setText(formatter.format(maxBudget));
        team_db.setCash(maxBudget,clubId);
        team_db.close();

        double mean = rivalAskedSalary;
        double std= mean*0.30+0.1;

        org.apache.commons.math3.distribution.NormalDistribution normalDist =new org.apache.commons.math3.distribution.NormalDistribution(mean,std);
        successChance = (int)Math.round((100.0)*normalDist.cumulativeProbability(currentOffer));

        // Clearing fires the watcher and sets currentOffer back to the asked value, after every
        // use of the final amount above. The following lines make the field read-only so it cannot
        // change again.
        offerEditText.getText().clear();
        offerEditText.setFocusable(false);
        offerEditText.setEnabled(false);
        offerEditText.setCursorVisible(false);
        offerEditText.setKeyListener(null);

        // refreshScreen shows this same caption on resume, because finalOfferMade is now true.
        proposalButton.setText(getResources().getString(R.string.bt_NegotiateSalary));

        showNegotiateInfoDialog();
    }

    /**
     * finish() removes this screen, so going back from the salary screen does not return to the
     * fee talks. The player extra carries targetPlayer's squad number.
     */
    private void openSalaryScreen(){
        Intent callerIntent =new Intent(this,Marketplace_PlayerNegotiations_GK_salary.class);
        callerIntent.putExtra("player_id",targetPlayer.getSquadNumber());
        callerIntent.putExtra("valueAsked",negotiationPlayer.getValueAsked());
        startActivity(callerIntent);
        finish();
    };

    /**
     * Maps the round count to filled circles: 0 fills none, 1 the first, 2 the first two, and 3 or
     * more all three.
     */
    private void updateNegotiationButtons() {
        if (negotiationRound==0){
            firstNegotiationView.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp));
            secondNegotiationView.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp));
            thirdNegotiationView.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp));
        }
        else if(negotiationRound==1){
            firstNegotiationView.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp_accent));
            secondNegotiationView.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp));
            thirdNegotiationView.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp));
        }
        else if(negotiationRound==2){
            firstNegotiationView.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp_accent));
            secondNegotiationView.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp_accent));
            thirdNegotiationView.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp));
        }
        else {
            firstNegotiationView.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp_accent));
            secondNegotiationView.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp_accent));
            thirdNegotiationView.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp_accent));
        }
    }

    /**
     * Each skill uses the same bands, for whole values: up to 25 red, 26–45 lessred, 46–65
     * lessgreen, 66–79 green, 80–89 lessdarkgreen, 90 and above darkgreen. For example, 80 is
     * lessdarkgreen and 90 is darkgreen.
     */
    private void updatePlayerStats() {
        NumberFormat formatter = NumberFormat.getInstance();
        formatter.setMaximumFractionDigits(0);
        formatter.setMinimumFractionDigits(0);
        handSkillView.setText(formatter.format(targetPlayer.getHandling()));
        concentrationSkillView.setText(formatter.format(targetPlayer.getReflexes()));
        aerialSkillView.setText(formatter.format(targetPlayer.getFinishing()));

        if (targetPlayer.getHandling()<=25){
            handSkillView.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp_red));
        }
        else if (targetPlayer.getHandling()>25 && targetPlayer.getHandling()<=45){
            handSkillView.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp_lessred));
        }
        else if (targetPlayer.getHandling()>45 && targetPlayer.getHandling()<=65){
            handSkillView.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp_lessgreen));
        }
        else if (targetPlayer.getHandling()>65 && targetPlayer.getHandling()<=79){
            handSkillView.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp_green));
        }
        else if (targetPlayer.getHandling()>79 && targetPlayer.getHandling()<90){
            handSkillView.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp_lessdarkgreen));
        }
        else{
            handSkillView.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp_darkgreen));
        }

        if (targetPlayer.getReflexes()<=25){
            concentrationSkillView.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp_red));
        }
        else if (targetPlayer.getReflexes()>25 && targetPlayer.getReflexes()<=45){
            concentrationSkillView.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp_lessred));
        }
        else if (targetPlayer.getReflexes()>45 && targetPlayer.getReflexes()<=65){
            concentrationSkillView.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp_lessgreen));
        }
        else if (targetPlayer.getReflexes()>65 && targetPlayer.getReflexes()<=79){
            concentrationSkillView.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp_green));
        }
        else if (targetPlayer.getReflexes()>79 && targetPlayer.getReflexes()<90){
            concentrationSkillView.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp_lessdarkgreen));
        }
        else{
            concentrationSkillView.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp_darkgreen));
        }

        if (targetPlayer.getFinishing()<=25){
            aerialSkillView.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp_red));
        }
        else if (targetPlayer.getFinishing()>25 && targetPlayer.getFinishing()<=45){
            aerialSkillView.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp_lessred));
        }
        else if (targetPlayer.getFinishing()>45 && targetPlayer.getFinishing()<=65){
            aerialSkillView.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp_lessgreen));
        }
        else if (targetPlayer.getFinishing()>65 && targetPlayer.getFinishing()<=79){
            aerialSkillView.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp_green));
        }
        else if (targetPlayer.getFinishing()>79 && targetPlayer.getFinishing()<90){
            aerialSkillView.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp_lessdarkgreen));
        }
        else{
            aerialSkillView.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp_darkgreen));
        }
    }

    /**
     * Accepts one optional leading minus followed by at least one ASCII digit. Null, empty text, a
     * lone "-", spaces, plus signs and separators are rejected. Passing does not mean the value
     * fits an int, so callers still catch NumberFormatException.
     */
    public static boolean isNumeric(String str)
    {
        if (str == null) return false;
        int sz = str.length();
        if (sz==0){
            return false;
        }
        int i = 0;
        if (str.charAt(i) == '-') {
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
     * Also runs on every onResume. It resets the button text to currentOffer, or to the salary step
     * after the final offer, and redraws the round circles from negotiationRound.
     */
    private void refreshScreen() {
        NumberFormat formatter = NumberFormat.getInstance();
        formatter.setMaximumFractionDigits(0);
        formatter.setMinimumFractionDigits(0);

        playerNameView.setText(targetPlayer.getName());
        playerPosView.setText(targetPlayer.getPositionLongName(this));
        playerValueView.setText(formatter.format(targetPlayer.getMarketValue()));
        playerSalaryView.setText(formatter.format(targetPlayer.getSalary()));
        cashAvailableView.setText(formatter.format(maxBudget));
        minimumValueView.setText(formatter.format(negotiationPlayer.getValueAsked()));

        // Star glyphs come from the Font Awesome font in assets. A rating other than 1 to 5 in
        // whole or half steps, such as 0.5, leaves the view's text unchanged.
        Typeface font = Typeface.createFromAsset(getAssets(), "fontawesome-webfont.ttf");
        String empty_star = getString(R.string.font_awesome_empty_stars_icon);
        String full_star = getString(R.string.font_awesome_full_stars_icon);
        String half_star = getString(R.string.font_awesome_half_stars_icon);

        playerStarsView.setTypeface(font);
        if (targetPlayer.getStars() ==1){
            playerStarsView.setText(full_star + empty_star+ empty_star+ empty_star+ empty_star);
        }
        else if (targetPlayer.getStars() ==2){
            playerStarsView.setText(full_star + full_star + empty_star+ empty_star+ empty_star);
        }
        else if (targetPlayer.getStars() ==3){
            playerStarsView.setText(full_star + full_star + full_star + empty_star+ empty_star);
        }
        else if (targetPlayer.getStars() ==4){
            playerStarsView.setText(full_star + full_star + full_star + full_star + empty_star);
        }
        else if (targetPlayer.getStars() ==5){
            playerStarsView.setText(full_star + full_star + full_star + full_star + full_star);
        }
        else if (targetPlayer.getStars() ==1.5){
            playerStarsView.setText(full_star + half_star + empty_star+ empty_star+ empty_star);
        }
        else if (targetPlayer.getStars() ==2.5){
            playerStarsView.setText(full_star + full_star + half_star + empty_star+ empty_star);
        }
        else if (targetPlayer.getStars() ==3.5){
            playerStarsView.setText(full_star + full_star + full_star + half_star + empty_star);
        }
        else if (targetPlayer.getStars() ==4.5){
            playerStarsView.setText(full_star + full_star + full_star + full_star + half_star);
        }

        updatePlayerStats();
        updateNegotiationButtons();
        if (finalOfferMade) proposalButton.setText(getResources().getString(R.string.bt_NegotiateSalary));
        else proposalButton.setText(getResources().getString(R.string.bt_offer_num, formatter.format(currentOffer)));
    }

    /**
     * Shown once after the final offer to point the user to the salary step; its only button
     * closes it.
     */
    private void showNegotiateInfoDialog() {
        NumberFormat formatter = NumberFormat.getInstance();
        formatter.setMaximumFractionDigits(0);
        formatter.setMinimumFractionDigits(0);
        final AlertDialog.Builder builder = new AlertDialog.Builder(Marketplace_PlayerNegotiations_GK.this);
        builder.setTitle(getResources().getString(R.string.Info));
        builder.setMessage(getResources().getString(R.string.NegotiateSalary,targetPlayer.getName()));

        builder.setNegativeButton(getResources().getString(R.string.bt_close), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.setCancelable(false);
        builder.create().show();
    }

    /**
     * Builds the confirm dialog. Before round 3 it offers Propose (neutral) and Make final
     * (positive). From round 3 on only the final offer remains, which limits plain proposals to
     * three.
     */
    private void showOfferDialog() {
        NumberFormat formatter = NumberFormat.getInstance();
        formatter.setMaximumFractionDigits(0);
        formatter.setMinimumFractionDigits(0);
        if (negotiationRound<3){
            final AlertDialog.Builder builder = new AlertDialog.Builder(Marketplace_PlayerNegotiations_GK.this);
            builder.setTitle(getResources().getString(R.string.Info));
            builder.setMessage(getResources().getString(R.string.negotiations_popup_2)+ formatter.format(currentOffer) +getResources().getString(R.string.negotiations_popup_3)+ targetPlayer.getName()+"?");
            builder.setNegativeButton(getResources().getString(R.string.No), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });
            // Propose scores the offer and keeps talks open; the positive button ends them through
            // makeFinalOffer.
            builder.setNeutralButton(getResources().getString(R.string.negotiations_bt_propose), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    proposeOffer();
                    dialog.cancel();
                }
            });
            builder.setPositiveButton(getResources().getString(R.string.negotiations_bt_makeitfinaloffer), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    makeFinalOffer();
                    dialog.cancel();
                }
            });
            builder.setCancelable(false);
            builder.create().show();
        }
        else{
            final AlertDialog.Builder builder = new AlertDialog.Builder(Marketplace_PlayerNegotiations_GK.this);
            builder.setTitle(getResources().getString(R.string.Info));
            builder.setMessage(getResources().getString(R.string.negotiations_popup_2)+ formatter.format(currentOffer) +getResources().getString(R.string.negotiations_popup_3)+ targetPlayer.getName()+"?");
            builder.setNegativeButton(getResources().getString(R.string.No), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });
            builder.setPositiveButton(getResources().getString(R.string.negotiations_bt_finaloffer), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    makeFinalOffer();
                    dialog.cancel();
                }
            });
            builder.setCancelable(false);
            builder.create().show();
        }
    }

    /**
     * The message ends with the asked value, which is the lowest offer the button accepts.
     */
    private void showBelowMinimumAlert(){
        NumberFormat formatter = NumberFormat.getInstance();
        formatter.setMaximumFractionDigits(0);
        formatter.setMinimumFractionDigits(0);
        final AlertDialog.Builder builder = new AlertDialog.Builder(Marketplace_PlayerNegotiations_GK.this);
        builder.setTitle(getResources().getString(R.string.Alert));
        builder.setMessage(getResources().getString(R.string.negotiations_popup_0)+formatter.format(negotiationPlayer.getValueAsked()));

        builder.setNegativeButton(getResources().getString(R.string.bt_close), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.setCancelable(false);
        builder.create().show();
    }

    /**
     * The message ends with the cash snapshot, which is the highest offer the button accepts.
     */
    private void showAboveMaximumAlert(){
        NumberFormat formatter = NumberFormat.getInstance();
        formatter.setMaximumFractionDigits(0);
        formatter.setMinimumFractionDigits(0);
        final AlertDialog.Builder builder = new AlertDialog.Builder(Marketplace_PlayerNegotiations_GK.this);
        builder.setTitle(getResources().getString(R.string.Alert));
        builder.setMessage(getResources().getString(R.string.negotiations_popup_1)+formatter.format(maxBudget)+".");

        builder.setNegativeButton(getResources().getString(R.string.bt_close), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.setCancelable(false);
        builder.create().show();
    }
}
