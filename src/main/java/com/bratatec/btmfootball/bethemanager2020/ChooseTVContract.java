/*
 * Shows three randomly drawn TV contract offers for the manager's division and lets the user page
 * between them and sign one. onCreate reads the manager id and division, fills selectedPlayers and
 * contractYears, then wires the buttons. Both lists share one index, and currentSeason holds the
 * 1-based position of the offer on screen, from 1 to 3. The back and next handlers move that
 * position and redraw through updatePaymentViews and the label texts. Signing confirms through a
 * dialog before saveContract writes the chosen offer and the activity finishes.
 */
package com.bratatec.btmfootball.bethemanager2020;

import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;

public class ChooseTVContract extends androidx.appcompat.app.AppCompatActivity {

    protected Button backButton;
    protected Button nextButton;
    protected Button signButton;

    protected TextView div1Payment;
    protected TextView div2Payment;
    protected TextView div3Payment;
    protected TextView div4Payment;
    protected TextView div5Payment;

    protected TextView pos1Payment;
    protected TextView pos2Payment;
    protected TextView pos3Payment;
    protected TextView pos4Payment;
    protected TextView pos5Payment;
    protected TextView pos6Payment;
    protected TextView pos7Payment;
    protected TextView pos8Payment;
    protected TextView pos9Payment;
    protected TextView pos10Payment;
    protected TextView pos11Payment;
    protected TextView pos12Payment;
    protected TextView pos13Payment;
    protected TextView pos14Payment;
    protected TextView contractSeasonsText;
    protected TextView tvNetworkText;
    /**
     * 1-based index into selectedPlayers and contractYears. It starts at 1, back only lowers it
     * above 1 and next only raises it below 3, so currentSeason - 1 stays a valid index once both
     * lists hold three entries.
     */
    private int currentSeason = 1;
    private int managerId;
    /**
     * Holds every offer for the division; pickRandomPlayers shuffles it in place.
     */
    private ArrayList<TvContract> allPlayers = new ArrayList<>();
    /**
     * The three offers on screen, in paging order; index i pairs with contractYears index i.
     */
    private ArrayList<TvContract> selectedPlayers = new ArrayList<>();
    private ArrayList<Integer> contractYears = new ArrayList<>();
    /**
     * Kept as a field so the dialog's yes and no handlers can dismiss it.
     */
    private ContractsTvDialog contractDialog;

    private String tvNetworkLabel;
    /**
     * Localized prefix; the header shows it followed by the 1-based offer number, such as the
     * prefix plus "2" for the second offer.
     */
    private String tvNetworkCaps;

    // Pick three random TV contract offers
    private void pickRandomPlayers() {
        // Shuffling in place and taking the first three gives three distinct offers at random. The
        // list needs at least three entries, or get throws IndexOutOfBoundsException. It appends
        // without clearing, and onCreate calls it once per activity instance.
        Collections.shuffle(allPlayers);
        selectedPlayers.add(allPlayers.get(0));
        selectedPlayers.add(allPlayers.get(1));
        selectedPlayers.add(allPlayers.get(2));
    }

    // Each offer lasts 3 seasons (40%), 4 (25%), 5 (15%) or 2 (20%)
    private void generateContractYears() {
        // Three independent draws, one per offer, so two offers can share a length. Each value in
        // [0, 1) lands in exactly one band below: for example, 0.70 falls in [0.65, 0.80) and
        // gives 5 seasons, and 0.95 falls through to 2.
        double random1 = Math.random();
        double random2 = Math.random();
        double random3 = Math.random();

        int a = 0;
        int b = 0;
        int c = 0;

        if (random1 < 0.40) {
            a = 3;
        } else if (random1 >= 0.40 && random1 < 0.65) {
            a = 4;
        } else if (random1 >= 0.65 && random1 < 0.80) {
            a = 5;
        } else {
            a = 2;
        }

        if (random2 < 0.40) {
            b = 3;
        } else if (random2 >= 0.40 && random2 < 0.65) {
            b = 4;
        } else if (random2 >= 0.65 && random2 < 0.80) {
            b = 5;
        } else {
            b = 2;
        }

        if (random3 < 0.40) {
            c = 3;
        } else if (random3 >= 0.40 && random3 < 0.65) {
            c = 4;
        } else if (random3 >= 0.65 && random3 < 0.80) {
            c = 5;
        } else {
            c = 2;
        }

        // Added in offer order, so contractYears index i is the length of selectedPlayers index i.
        contractYears.add(a);
        contractYears.add(b);
        contractYears.add(c);

    }

    private void updatePaymentViews() {
        // Default-locale format with no fraction digits, so whole amounts show with the locale's
        // grouping, such as 1,500,000 in an English locale.
        NumberFormat f = NumberFormat.getInstance();
        f.setMaximumFractionDigits(0);
        f.setMinimumFractionDigits(0);

        // Stored figures are multiplied by 1000 before display, so a stored 1500 shows as
        // 1,500,000. The product is an int and stays exact only up to a stored value of 2,147,483.
        int div1_payment = selectedPlayers.get(currentSeason - 1).getDivision1() * 1000;
        int div2_payment = selectedPlayers.get(currentSeason - 1).getDivision2() * 1000;
        int div3_payment = selectedPlayers.get(currentSeason - 1).getDivision3() * 1000;
        int div4_payment = selectedPlayers.get(currentSeason - 1).getDivision4() * 1000;
        int div5_payment = selectedPlayers.get(currentSeason - 1).getDivision5() * 1000;

        // Fourteen place payments, one per league position, read from the offer currently on
        // screen.
        int pos1_payment = selectedPlayers.get(currentSeason - 1).getPlace_1() * 1000;
        int pos2_payment = selectedPlayers.get(currentSeason - 1).getPlace_2() * 1000;
        int pos3_payment = selectedPlayers.get(currentSeason - 1).getPlace_3() * 1000;
        int pos4_payment = selectedPlayers.get(currentSeason - 1).getPlace_4() * 1000;
        int pos5_payment = selectedPlayers.get(currentSeason - 1).getPlace_5() * 1000;
        int pos6_payment = selectedPlayers.get(currentSeason - 1).getPlace_6() * 1000;
        int pos7_payment = selectedPlayers.get(currentSeason - 1).getPlace_7() * 1000;
        int pos8_payment = selectedPlayers.get(currentSeason - 1).getPlace_8() * 1000;
        int pos9_payment = selectedPlayers.get(currentSeason - 1).getPlace_9() * 1000;
        int pos10_payment = selectedPlayers.get(currentSeason - 1).getPlace_10() * 1000;
        int pos11_payment = selectedPlayers.get(currentSeason - 1).getPlace_11() * 1000;
        int pos12_payment = selectedPlayers.get(currentSeason - 1).getPlace_12() * 1000;
        int pos13_payment = selectedPlayers.get(currentSeason - 1).getPlace_13() * 1000;
        int pos14_payment = selectedPlayers.get(currentSeason - 1).getPlace_14() * 1000;

        // Every label is overwritten on each call, so paging to another offer leaves no figures
        // from the previous one.
        div1Payment.setText(f.format(div1_payment));
        div2Payment.setText(f.format(div2_payment));
        div3Payment.setText(f.format(div3_payment));
        div4Payment.setText(f.format(div4_payment));
        div5Payment.setText(f.format(div5_payment));

        pos1Payment.setText(f.format(pos1_payment));
        pos2Payment.setText(f.format(pos2_payment));
        pos3Payment.setText(f.format(pos3_payment));
        pos4Payment.setText(f.format(pos4_payment));
        pos5Payment.setText(f.format(pos5_payment));
        pos6Payment.setText(f.format(pos6_payment));

        pos7Payment.setText(f.format(pos7_payment));
        pos8Payment.setText(f.format(pos8_payment));
        pos9Payment.setText(f.format(pos9_payment));

        pos10Payment.setText(f.format(pos10_payment));
        pos11Payment.setText(f.format(pos11_payment));
        pos12Payment.setText(f.format(pos12_payment));

        pos13Payment.setText(f.format(pos13_payment));
        pos14Payment.setText(f.format(pos14_payment));

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_choose_tvcontract);

        NumberFormat f = NumberFormat.getInstance();
        f.setMaximumFractionDigits(0);
        f.setMinimumFractionDigits(0);

        // The manager id is read first because the division lookup needs it; each helper is closed
        // right after its single query.
        InfoDatabaseHelper managerType = new InfoDatabaseHelper(this);
        managerId = managerType.getPlayerId();
        managerType.close();

        TeamDatabase dbTeams = new TeamDatabase(this);
        int division = dbTeams.getDivision(managerId);
        dbTeams.close();

        backButton = (Button) findViewById(R.id.bt_back);
        nextButton = (Button) findViewById(R.id.bt_next);
        signButton = (Button) findViewById(R.id.bt_sign);

        div1Payment = (TextView) findViewById(R.id.div1_payment);
        div2Payment = (TextView) findViewById(R.id.div2_payment);
        div3Payment = (TextView) findViewById(R.id.div3_payment);
        div4Payment = (TextView) findViewById(R.id.div4_payment);
        div5Payment = (TextView) findViewById(R.id.div5_payment);

        pos1Payment = (TextView) findViewById(R.id.pos1_payment);
        pos2Payment = (TextView) findViewById(R.id.pos2_payment);
        pos3Payment = (TextView) findViewById(R.id.pos3_payment);
        pos4Payment = (TextView) findViewById(R.id.pos4_payment);
        pos5Payment = (TextView) findViewById(R.id.pos5_payment);
        pos6Payment = (TextView) findViewById(R.id.pos6_payment);

        pos7Payment = (TextView) findViewById(R.id.pos7_payment);
        pos8Payment = (TextView) findViewById(R.id.pos8_payment);
        pos9Payment = (TextView) findViewById(R.id.pos9_payment);

        pos10Payment = (TextView) findViewById(R.id.pos10_payment);
        pos11Payment = (TextView) findViewById(R.id.pos11_payment);
        pos12Payment = (TextView) findViewById(R.id.pos12_payment);

        pos13Payment = (TextView) findViewById(R.id.pos13_payment);
        pos14Payment = (TextView) findViewById(R.id.pos14_payment);
        contractSeasonsText = (TextView) findViewById(R.id.tv_contract_seasons_txt);

        tvNetworkText = (TextView) findViewById(R.id.tvnetwork_txt);

        // Font Awesome glyphs serve as arrow icons, so both navigation buttons need this typeface
        // before their icon strings are set.
        Typeface myTypeface2 = Typeface.createFromAsset(getAssets(), "fontawesome-webfont.ttf");
        backButton.setTypeface(myTypeface2);
        nextButton.setTypeface(myTypeface2);

        // Offer 1 is shown at start, so back is blanked and unclickable while next shows its
        // arrow.
        backButton.setText("");
        backButton.setClickable(false);
        nextButton.setText(getResources().getString(R.string.font_awesome_nextarrow_icon));
        nextButton.setClickable(true);

        tvNetworkCaps = getResources().getString(R.string.tvnetwork_caps);
        // Header for offer 1: the localized prefix followed by "1".
        tvNetworkLabel = tvNetworkCaps + f.format(currentSeason);
        tvNetworkText.setText(tvNetworkLabel);

        ContractsDatabaseHelper contractsDatabase = new ContractsDatabaseHelper(this);
        // The offer pool depends on the manager's division. pickRandomPlayers must run before
        // updatePaymentViews, which reads selectedPlayers at the current index.
        allPlayers = contractsDatabase.getContractsByDivisionOffer(division);
        pickRandomPlayers();
        contractsDatabase.close();

        updatePaymentViews();
        // This must run before the text below, which reads contractYears at the current index.
        // updatePaymentViews does not use contractYears, so calling it first does no harm.
        generateContractYears();

        // Contract length for offer 1, placed between two localized fragments.
        String contractYearsFilled = getResources().getString(R.string.Contract_valid_0) + f.format(contractYears.get(currentSeason-1)) +
                getResources().getString(R.string.Contract_valid_1);
        contractSeasonsText.setText(contractYearsFilled);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                NumberFormat f = NumberFormat.getInstance();
                f.setMaximumFractionDigits(0);
                f.setMinimumFractionDigits(0);

                // At offer 1 nothing moves; the header and button states below still run and show
                // offer 1 again.
                if (currentSeason > 1) {
                    currentSeason -=1;
                    updatePaymentViews();

                    String contractYearsFilled = getResources().getString(R.string.Contract_valid_0) + f.format(contractYears.get(currentSeason-1)) +
                            getResources().getString(R.string.Contract_valid_1);
                    contractSeasonsText.setText(contractYearsFilled);
                }

                tvNetworkLabel = tvNetworkCaps + f.format(currentSeason);
                tvNetworkText.setText(tvNetworkLabel);

                // After any back press a later offer exists, so next is re-enabled; back is hidden
                // only once offer 1 is reached.
                nextButton.setText(R.string.font_awesome_nextarrow_icon);
                nextButton.setClickable(true);
                if (currentSeason == 1) {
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

                NumberFormat f = NumberFormat.getInstance();
                f.setMaximumFractionDigits(0);
                f.setMinimumFractionDigits(0);

                // At offer 3 the index stays put, but the length and header texts below are
                // rewritten with the same values.
                if (currentSeason < 3) {
                    currentSeason +=1;
                    updatePaymentViews();
                }

                String contractYearsFilled = getResources().getString(R.string.Contract_valid_0) + f.format(contractYears.get(currentSeason-1)) +
                        getResources().getString(R.string.Contract_valid_1);
                contractSeasonsText.setText(contractYearsFilled);

                tvNetworkLabel = tvNetworkCaps + f.format(currentSeason);
                tvNetworkText.setText(tvNetworkLabel);

                // Any next press leaves an earlier offer behind, so back is enabled. Next is
                // blanked and disabled at offer 3: pressing next from offer 2 moves to 3 and hides
                // the arrow.
                backButton.setText(R.string.font_awesome_backarrow_icon);
                backButton.setClickable(true);
                if (currentSeason == 3) {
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
                // The dialog gets the length and the 1-based number of the offer on screen.
                // setCancelable(false) leaves yes and no as the only ways to close it.
                contractDialog = new ContractsTvDialog(ChooseTVContract.this, contractYears.get(currentSeason-1), currentSeason);
                contractDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
                contractDialog.show();
                contractDialog.setCancelable(false);

                // Yes saves the offer on screen, closes the dialog and finishes this activity.
                Button yesButton = (Button) contractDialog.findViewById(R.id.bt_yes);
                yesButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        saveContract(currentSeason - 1);
                        contractDialog.dismiss();
                        finish();
                    }
                });

                // No only closes the dialog, so the user stays here and can page to another offer.
                Button noButton = (Button) contractDialog.findViewById(R.id.bt_no);
                noButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        contractDialog.dismiss();
                    }
                });
            }
        });
    }

    /**
     * Writes the offer's contract id and its length for the manager's team. contractNumber is the
     * 0-based offer index, which the sign handler passes as 0, 1 or 2.
     */
    private void saveContract(int contractNumber) {

        TeamDatabase dbManager = new TeamDatabase(this);

        // Each branch reads selectedPlayers and contractYears at the same index, so offer 1 (index
        // 0) is saved with the length drawn for it.
        if (contractNumber == 0) {
            dbManager.updateTvRights(managerId, selectedPlayers.get(contractNumber).getId_contract(), contractYears.get(0));
        } else if (contractNumber == 1) {
            dbManager.updateTvRights(managerId, selectedPlayers.get(contractNumber).getId_contract(), contractYears.get(1));
        } else {
            dbManager.updateTvRights(managerId, selectedPlayers.get(contractNumber).getId_contract(), contractYears.get(2));
        }

        dbManager.close();
    }

}
