/*
 * Lets the manager choose one of three randomly drawn stadium sponsor offers for the team's
 * division and save it. onCreate reads the team id and division, loads the division's offers,
 * shuffles them and keeps three, then draws a contract length for each. The back and next arrows
 * move a 1-based cursor over the three offers and redraw the five per-division amounts, the match,
 * victory and goal payments, the season text and the title. Signing opens a confirmation dialog;
 * its yes button stores the shown offer through saveContract and closes the screen.
 */
package com.bratatec.btmfootball.bethemanager2020;

import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;

public class ChooseSponsorStadiumContract extends AppCompatActivity {

    protected Button backButton;
    protected Button nextButton;
    protected Button signButton;
    protected TextView div1Payment;
    protected TextView div2Payment;
    protected TextView div3Payment;
    protected TextView div4Payment;
    protected TextView div5Payment;
    protected TextView matchPayment;
    protected TextView victoryPayment;
    protected TextView goalPayment;
    protected TextView seasonsText;
    /**
     * 1-based index of the offer shown, kept between 1 and 3 by the arrow handlers; list lookups
     * use currentIndex-1.
     */
    private int currentIndex = 1;

    private String sponsorTitle;
    private String sponsorCaps;
    protected TextView sponsorText;

    /**
     * Every offer loaded for the division; after shuffling, only the first three are used.
     */
    private ArrayList<TeamStanding> sponsorOffers = new ArrayList<>();
    /**
     * The three offers shown, in display order, appended once by pickSponsors.
     */
    private ArrayList<TeamStanding> selectedSponsors = new ArrayList<>();
    /**
     * Holds contract lengths in seasons rather than money: entry i belongs to selectedSponsors
     * entry i.
     */
    private ArrayList<Integer> payments = new ArrayList<>();

    private ContractsDialog confirmDialog;

    private int teamId;


    /**
     * Shuffles the loaded offers in place and appends the first three. Fewer than three loaded
     * offers makes get throw IndexOutOfBoundsException, and calling this again would append three
     * more.
     */
    private void pickSponsors() {
        Collections.shuffle(sponsorOffers);
        selectedSponsors.add(sponsorOffers.get(0));
        selectedSponsors.add(sponsorOffers.get(1));
        selectedSponsors.add(sponsorOffers.get(2));
    }

    /**
     * Draws each of the three lengths from this table. Below 0.4 gives 3 seasons (40%), 0.4 to 0.7
     * gives 4 (30%), 0.7 to 0.85 gives 5 (15%), and the rest gives 2 (15%). For example, 0.8
     * yields 5 and 0.9 yields 2.
     */
    private void generateContractSeasons() {

        int year1, year2, year3;
        double rand1 = Math.random();
        double rand2 = Math.random();
        double rand3 = Math.random();

        if (rand1 < 0.4) {
            year1 = 3;
        } else if (rand1 >= 0.4 && rand1 < 0.7) {
            year1 = 4;
        } else if (rand1 >= 0.7 && rand1 < 0.85) {
            year1 = 5;
        } else  {
            year1 = 2;
        }

        if (rand2 < 0.4) {
            year2 = 3;
        } else if (rand2 >= 0.4 && rand2 < 0.7) {
            year2 = 4;
        } else if (rand2 >= 0.7 && rand2 < 0.85) {
            year2 = 5;
        } else  {
            year2 = 2;
        }

        if (rand3 < 0.4) {
            year3 = 3;
        } else if (rand3 >= 0.4 && rand3 < 0.7) {
            year3 = 4;
        } else if (rand3 >= 0.7 && rand3 < 0.85) {
            year3 = 5;
        } else  {
            year3 = 2;
        }

        payments.add(year1);
        payments.add(year2);
        payments.add(year3);
    }

    /**
     * Fills eight amounts for the offer at currentIndex: five from the per-division getters plus
     * the fixed amount, win bonus and goal bonus. Each is multiplied by 1000 and formatted without
     * decimals in the device locale; a win bonus of 12 shows as 12,000 in an English locale.
     * selectedSponsors must already be filled.
     */
    private void showPayments() {

        int div1PaymentVal;
        int div2PaymentVal;
        int div3PaymentVal;
        int div4PaymentVal;
        int div5PaymentVal;
        int matchPaymentVal;
        int victoryPaymentVal;
        int goalPaymentVal;

        NumberFormat format = NumberFormat.getInstance();
        format.setMaximumFractionDigits(0);
        format.setMinimumFractionDigits(0);

        div1PaymentVal = selectedSponsors.get(currentIndex-1).getFirstDivisionAmount()*1000;
        div2PaymentVal = selectedSponsors.get(currentIndex-1).getSecondDivisionAmount()*1000;
        div3PaymentVal = selectedSponsors.get(currentIndex-1).getThirdDivisionAmount()*1000;
        div4PaymentVal = selectedSponsors.get(currentIndex-1).getFourthDivisionAmount()*1000;
        div5PaymentVal = selectedSponsors.get(currentIndex-1).getFifthDivisionAmount()*1000;

        matchPaymentVal = selectedSponsors.get(currentIndex-1).getFixedAmount()*1000;
        victoryPaymentVal = selectedSponsors.get(currentIndex-1).getWinBonus()*1000;
        goalPaymentVal = selectedSponsors.get(currentIndex-1).getGoalBonus()*1000;


        div1Payment.setText(format.format(div1PaymentVal));
        div2Payment.setText(format.format(div2PaymentVal));
        div3Payment.setText(format.format(div3PaymentVal));
        div4Payment.setText(format.format(div4PaymentVal));
        div5Payment.setText(format.format(div5PaymentVal));
        matchPayment.setText(format.format(matchPaymentVal));
        victoryPayment.setText(format.format(victoryPaymentVal));
        goalPayment.setText(format.format(goalPaymentVal));

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_choose_sponsor_contract);

        NumberFormat format = NumberFormat.getInstance();
        format.setMaximumFractionDigits(0);
        format.setMinimumFractionDigits(0);

        // The id from getPlayerId is the key for the division lookup here and for
        // updateStadiumSponsorship in saveContract.
        InfoDatabaseHelper dbHelper1=new InfoDatabaseHelper(this);
        teamId = dbHelper1.getPlayerId();
        dbHelper1.close();

        TeamDatabase dbHelper=new TeamDatabase(this);
        int teamDiv = dbHelper.getDivision(teamId);
        dbHelper.close();

        backButton = findViewById(R.id.bt_back);
        nextButton = findViewById(R.id.bt_next);
        signButton = findViewById(R.id.bt_sign);

        div1Payment = findViewById(R.id.div1_payment);
        div2Payment = findViewById(R.id.div2_payment);
        div3Payment = findViewById(R.id.div3_payment);
        div4Payment = findViewById(R.id.div4_payment);
        div5Payment = findViewById(R.id.div5_payment);

        matchPayment = findViewById(R.id.match_payment);
        victoryPayment = findViewById(R.id.victory_payment);
        goalPayment = findViewById(R.id.goal_payment);

        seasonsText = findViewById(R.id.tv_contract_seasons_txt);

        sponsorText = findViewById(R.id.sponsor_txt);


        // The arrow strings are glyphs in this font, so both arrow buttons use it; setting empty
        // text hides an arrow.
        Typeface font = Typeface.createFromAsset(getAssets(),  "fontawesome-webfont.ttf" );
        backButton.setTypeface(font);
        nextButton.setTypeface(font);

        // The screen starts on offer 1, so the back arrow is hidden and the next arrow is shown.
        backButton.setText("");
        backButton.setClickable(false);
        nextButton.setText(getResources().getString(R.string.font_awesome_nextarrow_icon));
        nextButton.setClickable(true);

        // Set up sponsor text
        sponsorCaps = getResources().getString(R.string.sponsor_caps);
        // The title is the sponsor caps text with the offer number appended, so offer 3 ends in
        // "3".
        sponsorTitle = sponsorCaps + format.format(currentIndex);
        sponsorText.setText(sponsorTitle);

        // Load the division's sponsors from database and pick 3 of them
        SponsorStadiumContractDb stadiumDb = new SponsorStadiumContractDb(this);
        // Offers come from getContractsByOffer for the team's division; fewer than three of them
        // would make pickSponsors throw.
        sponsorOffers = stadiumDb.getContractsByOffer(teamDiv);
        pickSponsors();
        stadiumDb.close();

        // Show the payments
        showPayments();

        // Generate number of seasons
        generateContractSeasons();

        // Show the text of contract duration
        String contractValid = getResources().getString(R.string.Contract_valid_0) + format.format(payments.get(currentIndex-1)) +
                getResources().getString(R.string.Contract_valid_1);
        // This text reads payments, so it must follow generateContractSeasons; a length of 3 puts
        // "3" between the two Contract_valid strings.
        seasonsText.setText(contractValid);


        // Back button
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                NumberFormat format = NumberFormat.getInstance();
                format.setMaximumFractionDigits(0);
                format.setMinimumFractionDigits(0);

                // The cursor only moves back when it is past offer 1, but the title and arrows
                // below are reset either way.
                if (currentIndex > 1){

                    currentIndex = currentIndex - 1;
                    showPayments();

                    // Show the text of contract duration
                    String contractValid = getResources().getString(R.string.Contract_valid_0) + format.format(payments.get(currentIndex-1)) +
                            getResources().getString(R.string.Contract_valid_1);
                    seasonsText.setText(contractValid);

                }

                sponsorTitle = sponsorCaps + format.format(currentIndex);
                sponsorText.setText(sponsorTitle);


                nextButton.setText(R.string.font_awesome_nextarrow_icon);
                nextButton.setClickable(true);

                // The back arrow is hidden on offer 1. The next arrow is always restored, since
                // after moving back there is an offer ahead.
                if (currentIndex == 1) {
                    backButton.setText("");
                    backButton.setClickable(false);
                } else {
                    backButton.setText(R.string.font_awesome_backarrow_icon);
                    backButton.setClickable(true);
                }


            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                NumberFormat format = NumberFormat.getInstance();
                format.setMaximumFractionDigits(0);
                format.setMinimumFractionDigits(0);

                // The cursor stops at 3, the number of selected offers. The season text and title
                // below are rebuilt even when it did not move.
                if (currentIndex < 3){
                    currentIndex = currentIndex + 1;
                    showPayments();
                }

                // Show the text of contract duration
                String contractValid = getResources().getString(R.string.Contract_valid_0) + format.format(payments.get(currentIndex-1)) +
                        getResources().getString(R.string.Contract_valid_1);
                seasonsText.setText(contractValid);

                sponsorTitle = sponsorCaps + format.format(currentIndex);
                sponsorText.setText(sponsorTitle);

                backButton.setText(R.string.font_awesome_backarrow_icon);
                backButton.setClickable(true);

                // On the last offer, the next arrow is hidden and set unclickable.
                if (currentIndex == 3) {
                    nextButton.setText("");
                    nextButton.setClickable(false);
                } else {
                    nextButton.setText(R.string.font_awesome_nextarrow_icon);
                    nextButton.setClickable(true);
                }


            }
        });

        signButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The dialog receives the shown offer's season count and its number, 1 to 3.
                confirmDialog = new ContractsDialog(ChooseSponsorStadiumContract.this, payments.get(currentIndex-1), currentIndex);
                confirmDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
                confirmDialog.show();
                // With cancel disabled, back presses and outside taps do not close the dialog, so
                // the user must choose yes or no.
                confirmDialog.setCancelable(false);

                Button yes_button = (Button) confirmDialog.findViewById(R.id.bt_yes);
                Button no_button = (Button) confirmDialog.findViewById(R.id.bt_no);

                yes_button.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        // Saves the offer on screen, then finish() closes this activity.
                        saveContract(currentIndex - 1);
                        confirmDialog.dismiss();
                        finish();
                    }
                });

                no_button.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        // No only closes the dialog, leaving the cursor and offers as they were so
                        // another offer can be signed.
                        confirmDialog.dismiss();
                    }
                });
            }
        });

    }

    /**
     * Stores the chosen offer's getId_contract and its season count for teamId. Every branch
     * passes payments at the same index as the offer, which amounts to payments.get(index), so
     * index must be 0 to 2.
     */
    private void saveContract(int index) {
        TeamDatabase dbHelper=new TeamDatabase(this);
        if (index == 0) {
            dbHelper.updateStadiumSponsorship(teamId, selectedSponsors.get(index).getId_contract(), payments.get(0));
        } else if (index == 1) {
            dbHelper.updateStadiumSponsorship(teamId, selectedSponsors.get(index).getId_contract(), payments.get(1));
        } else {
            dbHelper.updateStadiumSponsorship(teamId, selectedSponsors.get(index).getId_contract(), payments.get(2));
        }
        dbHelper.close();

    }

}
