/*
 * Runs the end-of-season job screen: it shows the user's manager and club beside two other clubs
 * that offer a job, and carries out the choice. onCreate resolves the user's team id and loads
 * that team's manager and the full manager list. bindTeamData then picks two offering clubs from
 * the eligible clubs that have a manager and fills their panels. bindManagerData fills the user's
 * panel from the teams list that bindTeamData loaded. A confirmed offer runs applyTeamChange,
 * which rewrites the in-memory managers, the stored player team, the CPU flags and the whole
 * manager table before opening the news screen; resigning goes through a coin dialog to the team
 * chooser.
 */
package com.bratatec.btmfootball.bethemanager2020;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.crashlytics.android.Crashlytics;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class EndOfSeason_Jobs extends AppCompatActivity implements View.OnClickListener {
    /**
     * Views whose names start with "first" show the offer confirmed through sign2Button, "second"
     * the one confirmed through sign3Button, and the others the user's current club.
     */
    protected TextView managerNameText, teamNameText, stars, nation, firstTeamNameText, secondTeamNameText,
            cashText, firstTeamCashText, secondTeamCashText, teamValueText, firstTeamValueText, secondTeamValueText,
            firstTeamDivisionText, secondTeamDivisionText, firstStadiumCapacityText, secondStadiumCapacityText,
            firstTrainingText, secondTrainingText;
    protected ImageView teamBadge, firstTeamBadge, secondTeamBadge, flag;
    protected TextView boardConfidenceStatus;

    protected CustomCircleView teamSecondColor, firstTeamSecondColor, secondTeamSecondColor;

    /**
     * Every manager row, loaded in onCreate; applyTeamChange edits these objects and writes the
     * whole list back, so it must hold the full table.
     */
    private ArrayList<ManagerInfo> managers=new ArrayList<>();
    private ManagerInfo manager;
    /**
     * Filled once by bindTeamData with teams that pass the rating test, excluding the user's own
     * team.
     */
    private ArrayList<Team> eligibleTeams=new ArrayList<>();
    private ArrayList<Team> teams;
    /**
     * Managers whose team id matches an eligible team; their order decides which clubs the random
     * picks reach first.
     */
    private ArrayList<ManagerInfo> candidateManagers=new ArrayList<>();
    private CoinsDialog2 coinsDialog;

    /**
     * An offer id of 0 means "not picked yet", which is what the selection loops test; userTeamId
     * 0 is shown as unemployed.
     */
    private int userTeamId, firstTeamId=0, secondTeamId=0, firstTeamDivision=0, secondTeamDivision=0;
    /**
     * Offer cash in millions with one decimal, already rounded by the selection code.
     */
    private double firstTeamCash=0, secondTeamCash=0;
    private String firstTeamName="", secondTeamName="";

    protected Button continueButton, resignButton, sign2Button, sign3Button;


    /**
     * Hands the current team id to the chooser under the key "id_user" and finishes, so Back
     * cannot return to this screen.
     */
    private void openChooseTeam() {
        Intent i=new Intent(this, EndOfSeason_Jobs_ChooseTeam.class);
        i.putExtra("id_user", userTeamId);
        startActivity(i);
        finish();
    }
    /**
     * Finishes after starting the news screen, so this screen leaves the back stack.
     */
    private void openNews() {
        Intent i=new Intent(this, EndOfSeason_News.class);
        startActivity(i);
        finish();
    }


    /**
     * Loads all teams, picks the two offering clubs and fills every offer field and the user's
     * cash and squad value; it needs manager and managers set by onCreate, and it leaves teams
     * sorted for bindManagerData.
     */
    private void bindTeamData() {
        String star, emptyStar;
        // The Font Awesome typeface lets the star strings below render as icons.
        final Typeface font = Typeface.createFromAsset(getAssets(), "fontawesome-webfont.ttf");
        secondTrainingText.setTypeface(font);
        firstTrainingText.setTypeface(font);
        emptyStar=getString(R.string.font_awesome_empty_stars_icon);
        star=getString(R.string.font_awesome_full_stars_icon);

        // One fixed decimal, in the device locale, for money in millions; decimalFormat below has
        // no decimals and is used for stadium capacities.
        NumberFormat numberFormat = NumberFormat.getInstance();
        numberFormat.setMaximumFractionDigits(1);
        numberFormat.setMinimumFractionDigits(1);
        double teamCash;

        NumberFormat decimalFormat=NumberFormat.getInstance();
        decimalFormat.setMaximumFractionDigits(0);
        decimalFormat.setMinimumFractionDigits(0);

        TeamDatabase team = new TeamDatabase(this);
        teams = team.getAllTeams();
        teamCash = team.getCash(userTeamId);
        team.close();
        PlayerDatabase player = new PlayerDatabase(this);
        // The player database stays open for the offer squad values and is closed only after them.
        double teamValue = player.sumValueByTeam(userTeamId);

        // Sorted by id so that a team can be looked up at index id-1
        Collections.sort(teams, new Comparator() {
            @Override
            public int compare(Object o, Object o2) {
                Team x1 = (Team) o;
                Team x2 = (Team) o2;
                return x1.getId() - x2.getId();
            }
        });

        // The manager's rating sets the lowest reputation of a team that may offer a job
        for (int i=0; i<teams.size(); i++) {
            // The user's own club can never be an offer.
            if (teams.get(i).getId()!=userTeamId) {
                    // Records the manager's team id for crash reports on each pass, so a crash in
                    // this loop carries that value.
                    Crashlytics.setInt("KEY_ENDOFSEASON_JOBS_id", manager.getTeamId());
                    // A rating outside 1 to 5 matches no branch and adds nothing. Example: with
                    // rating 3, a team of rank 40 is added and one of rank 31 is not.
                    if (manager.getRating()==1 && teams.get(i).getRank()>=60) eligibleTeams.add(teams.get(i));
                    else if (manager.getRating()==2 && teams.get(i).getRank()>=46) eligibleTeams.add(teams.get(i));
                    else if (manager.getRating()==3 && teams.get(i).getRank()>=32) eligibleTeams.add(teams.get(i));
                    else if (manager.getRating()==4 && teams.get(i).getRank()>=18) eligibleTeams.add(teams.get(i));
                    else if (manager.getRating()==5 && teams.get(i).getRank()>=4) eligibleTeams.add(teams.get(i));
            }
        }
        // Descending rank, e.g. 70, 50, 62 becomes 70, 62, 50; the candidate list below takes its
        // order from the managers loop, and later uses look teams up by id.
        Collections.sort(eligibleTeams, new Comparator() {
            @Override
            public int compare(Object o, Object o2) {
                Team x1 = (Team) o;
                Team x2 = (Team) o2;
                return x2.getRank() - x1.getRank();
            }
        });

        // A manager counts as a candidate when its team id equals an eligible team's id, so each
        // candidate stands for a team that can make an offer.
        for (int i=0; i<managers.size(); i++) {
            // A team with no manager never becomes a candidate; two managers sharing one team id
            // would both be added.
            for (int j=0; j<eligibleTeams.size(); j++) {
                if (managers.get(i).getTeamId()==eligibleTeams.get(j).getId()) {
                    candidateManagers.add(managers.get(i));
                }
            }
        }

        // Sort by ascending division first; the next sort only breaks ties within a division.
        Collections.sort(candidateManagers, new Comparator() {
            @Override
            public int compare(Object o, Object o2) {
                ManagerInfo x1 = (ManagerInfo) o;
                ManagerInfo x2 = (ManagerInfo) o2;
                return x1.getDivision() - x2.getDivision();
            }
        });
        // Collections.sort is stable and this comparator treats managers with different
        // divisions as equal, so it only reorders within one division. There, x2 - x1 sorts by
        // descending board confidence, and reverseOrder flips that so the lower one comes first.
        Collections.sort(candidateManagers, Collections.reverseOrder(new Comparator() {
            @Override
            public int compare(Object o, Object o2) {
                ManagerInfo x1 = (ManagerInfo) o;
                ManagerInfo x2 = (ManagerInfo) o2;
                if (x1.getDivision()==x2.getDivision()) return (x2.getBoardConfidence() - x1.getBoardConfidence());
                else return 0;
            }
        }));

        // Each candidate is picked with chance one half while nothing is picked yet. Example with
        // 3 candidates: the first gets 1/2, the second 1/4, the third 1/8, and the remaining 1/8
        // goes to the fallback below.
        for (int i=0; i<candidateManagers.size(); i++) {
            if (firstTeamId==0 && Math.random()<0.5) {
                firstTeamId=candidateManagers.get(i).getTeamId();
                for (int j=0; j<eligibleTeams.size(); j++) {
                    if (eligibleTeams.get(j).getId()==candidateManagers.get(i).getTeamId()) {
                        firstTeamName=eligibleTeams.get(j).getName();
                        firstTeamCash=eligibleTeams.get(j).getCash();
                        // Cash in millions with one decimal: 12,345,678 / 100000 = 123.46, rounded
                        // to 123, then / 10 gives 12.3.
                        firstTeamCash=Math.round(firstTeamCash/100000);
                        firstTeamCash=firstTeamCash/10;
                        firstTeamDivision=eligibleTeams.get(j).getDivision();
                    }
                }
            }
        }
        // No random pick: fall back to the first candidate
        if (firstTeamId==0) {
            // Needs at least one candidate; with an empty list get(0) throws
            // IndexOutOfBoundsException.
            firstTeamId=candidateManagers.get(0).getTeamId();
            for (int i=0; i<eligibleTeams.size(); i++) {
                if (eligibleTeams.get(i).getId()==candidateManagers.get(0).getTeamId()) {
                    firstTeamName=eligibleTeams.get(i).getName();
                    firstTeamCash=eligibleTeams.get(i).getCash();
                    firstTeamCash=Math.round(firstTeamCash/100000);
                    firstTeamCash=firstTeamCash/10;
                    firstTeamDivision=eligibleTeams.get(i).getDivision();
                }
            }
        }

        for (int i=0; i<candidateManagers.size(); i++) {
            // Same coin flip as the first offer, but a candidate of the first offer's club is
            // skipped.
            if (secondTeamId==0 && candidateManagers.get(i).getTeamId()!=firstTeamId && Math.random()<0.5) {
                secondTeamId=candidateManagers.get(i).getTeamId();
                for (int j=0; j<eligibleTeams.size(); j++) {
                    if (eligibleTeams.get(j).getId()==candidateManagers.get(i).getTeamId()) {
                        secondTeamName=eligibleTeams.get(j).getName();
                        secondTeamCash=eligibleTeams.get(j).getCash();
                        secondTeamCash=Math.round(secondTeamCash/100000);
                        secondTeamCash=secondTeamCash/10;
                        secondTeamDivision=eligibleTeams.get(j).getDivision();
                    }
                }
            }
        }
        // No random pick: fall back to the first candidate other than the first offer
        if (secondTeamId==0) {
            // The loop stops once a different team id is stored. The inner lookup still runs for
            // each visited candidate, so a candidate of the first club can fill the name, cash and
            // division until a later candidate overwrites them.
            for (int i=0; i<candidateManagers.size() && secondTeamId==0; i++) {
                if (candidateManagers.get(i).getTeamId()!=firstTeamId) secondTeamId=candidateManagers.get(i).getTeamId();
                for (int j=0; j<eligibleTeams.size(); j++) {
                    if (eligibleTeams.get(j).getId()==candidateManagers.get(i).getTeamId()) {
                        secondTeamName=eligibleTeams.get(j).getName();
                        secondTeamCash=eligibleTeams.get(j).getCash();
                        secondTeamCash=Math.round(secondTeamCash/100000);
                        secondTeamCash=secondTeamCash/10;
                        secondTeamDivision=eligibleTeams.get(j).getDivision();
                    }
                }
            }
        }

        String cashValue;
        // Same rounding as the offers, e.g. 8,960,000 gives 89.6 → 90 → 9.0.
        teamCash=Math.round(teamCash/100000);
        teamCash=teamCash/10;
        // Unlike the offer panels, which add a plain "M", the user's figures take their suffix
        // from string resources.
        cashValue=numberFormat.format(teamCash) + this.getResources().getString(R.string.MInCash);
        cashText.setText(cashValue);

        teamValue=Math.round(teamValue/100000);
        teamValue=teamValue/10;
        cashValue=numberFormat.format(teamValue) + this.getResources().getString(R.string.MInSquadValue);
        teamValueText.setText(cashValue);

        double firstTeamValue, secondTeamValue;
        // Squad values for both offers come from the still-open player database, which closes
        // right after.
        firstTeamValue = player.sumValueByTeam(firstTeamId);
        secondTeamValue = player.sumValueByTeam(secondTeamId);
        player.close();
        firstTeamValue=Math.round(firstTeamValue/100000);
        firstTeamValue=firstTeamValue/10;
        cashValue=numberFormat.format(firstTeamValue) + "M";
        firstTeamValueText.setText(cashValue);
        secondTeamValue=Math.round(secondTeamValue/100000);
        secondTeamValue=secondTeamValue/10;
        cashValue=numberFormat.format(secondTeamValue) + "M";
        secondTeamValueText.setText(cashValue);
        cashValue=numberFormat.format(firstTeamCash) + "M";
        firstTeamCashText.setText(cashValue);
        cashValue=numberFormat.format(secondTeamCash) + "M";
        secondTeamCashText.setText(cashValue);
        cashValue=this.getResources().getString(R.string.Division) + firstTeamDivision;
        firstTeamDivisionText.setText(cashValue);
        cashValue=this.getResources().getString(R.string.Division) + secondTeamDivision;
        secondTeamDivisionText.setText(cashValue);
        StadiumDatabase2 stadium = new StadiumDatabase2(this);
        int firstStadiumCapacity = stadium.getCapacity(firstTeamId);
        int secondStadiumCapacity = stadium.getCapacity(secondTeamId);
        // The training score is the sum of the club's seven training levels.
        int firstTraining = stadium.getTrainingGoalkeeping(firstTeamId) + stadium.getTrainingDefending(firstTeamId) +
                stadium.getTrainingPassing(firstTeamId) + stadium.getTrainingAttacking(firstTeamId) +
                stadium.getTrainingSkill(firstTeamId) + stadium.getTrainingPhysical(firstTeamId) +
                stadium.getTrainingPace(firstTeamId);
        int secondTraining = stadium.getTrainingGoalkeeping(secondTeamId) + stadium.getTrainingDefending(secondTeamId) +
                stadium.getTrainingPassing(secondTeamId) + stadium.getTrainingAttacking(secondTeamId) +
                stadium.getTrainingSkill(secondTeamId) + stadium.getTrainingPhysical(secondTeamId) +
                stadium.getTrainingPace(secondTeamId);
        stadium.close();
        // Maps the sum to 1 to 5 stars at cut-offs of 11, 18, 25 and 33. Example: a sum of 20 is
        // not below 18 but is below 25, so it gets three stars.
        if (firstTraining<11) firstTrainingText.setText(star + emptyStar + emptyStar + emptyStar + emptyStar);
        else if (firstTraining<18) firstTrainingText.setText(star + star + emptyStar + emptyStar + emptyStar);
        else if (firstTraining<25) firstTrainingText.setText(star + star + star + emptyStar + emptyStar);
        else if (firstTraining<33) firstTrainingText.setText(star + star + star + star + emptyStar);
        else firstTrainingText.setText(star + star + star + star + star);
        if (secondTraining<11) secondTrainingText.setText(star + emptyStar + emptyStar + emptyStar + emptyStar);
        else if (secondTraining<18) secondTrainingText.setText(star + star + emptyStar + emptyStar + emptyStar);
        else if (secondTraining<25) secondTrainingText.setText(star + star + star + emptyStar + emptyStar);
        else if (secondTraining<33) secondTrainingText.setText(star + star + star + star + emptyStar);
        else secondTrainingText.setText(star + star + star + star + star);
        firstTeamNameText.setText(firstTeamName);
        secondTeamNameText.setText(secondTeamName);
        String primaryColor, secondaryColor;
        Drawable badge;
        int kit_type;
        // teams.get(id-1) relies on the sort above and on team ids running from 1 with no gaps.
        kit_type=teams.get(firstTeamId-1).getBadge();
        primaryColor=teams.get(firstTeamId-1).getColorPrincipal();
        secondaryColor=teams.get(firstTeamId-1).getColorSecundary();
        // Badge types 0 and 2 tint the badge with the secondary colour and fill the circle with
        // the primary; types 1 and any other value do the reverse.
        if (kit_type==0) {
            badge = getResources().getDrawable(R.drawable.badge100_type0);
            // mutate() gives this drawable its own state, so the tint does not carry over to other
            // drawables loaded from the same resource. Color.parseColor throws on a colour string
            // it cannot parse.
            badge.mutate().setColorFilter(Color.parseColor(secondaryColor), PorterDuff.Mode.MULTIPLY);
            firstTeamBadge.setImageDrawable(badge);
            firstTeamSecondColor.setCircleColor(Color.parseColor(primaryColor));
        } else if (kit_type==1){
            badge = getResources().getDrawable(R.drawable.badge100_type1);
            badge.mutate().setColorFilter(Color.parseColor(primaryColor), PorterDuff.Mode.MULTIPLY);
            firstTeamBadge.setImageDrawable(badge);
            firstTeamSecondColor.setCircleColor(Color.parseColor(secondaryColor));
        } else if (kit_type==2){
            badge = getResources().getDrawable(R.drawable.badge100_type2);
            badge.mutate().setColorFilter(Color.parseColor(secondaryColor), PorterDuff.Mode.MULTIPLY);
            firstTeamBadge.setImageDrawable(badge);
            firstTeamSecondColor.setCircleColor(Color.parseColor(primaryColor));
        } else {
            badge = getResources().getDrawable(R.drawable.badge100_type3);
            badge.mutate().setColorFilter(Color.parseColor(primaryColor), PorterDuff.Mode.MULTIPLY);
            firstTeamBadge.setImageDrawable(badge);
            firstTeamSecondColor.setCircleColor(Color.parseColor(secondaryColor));
        }
        // The second offer's badge follows the same type-to-colour rules as the first.
        kit_type=teams.get(secondTeamId-1).getBadge();
        primaryColor=teams.get(secondTeamId-1).getColorPrincipal();
        secondaryColor=teams.get(secondTeamId-1).getColorSecundary();
        if (kit_type==0) {
            badge = getResources().getDrawable(R.drawable.badge100_type0);
            badge.mutate().setColorFilter(Color.parseColor(secondaryColor), PorterDuff.Mode.MULTIPLY);
            secondTeamBadge.setImageDrawable(badge);
            secondTeamSecondColor.setCircleColor(Color.parseColor(primaryColor));
        } else if (kit_type==1){
            badge = getResources().getDrawable(R.drawable.badge100_type1);
            badge.mutate().setColorFilter(Color.parseColor(primaryColor), PorterDuff.Mode.MULTIPLY);
            secondTeamBadge.setImageDrawable(badge);
            secondTeamSecondColor.setCircleColor(Color.parseColor(secondaryColor));
        } else if (kit_type==2){
            badge = getResources().getDrawable(R.drawable.badge100_type2);
            badge.mutate().setColorFilter(Color.parseColor(secondaryColor), PorterDuff.Mode.MULTIPLY);
            secondTeamBadge.setImageDrawable(badge);
            secondTeamSecondColor.setCircleColor(Color.parseColor(primaryColor));
        } else {
            badge = getResources().getDrawable(R.drawable.badge100_type3);
            badge.mutate().setColorFilter(Color.parseColor(primaryColor), PorterDuff.Mode.MULTIPLY);
            secondTeamBadge.setImageDrawable(badge);
            secondTeamSecondColor.setCircleColor(Color.parseColor(secondaryColor));
        }
        // Whole numbers with the locale's grouping, e.g. 45000 becomes "45,000" in an English
        // locale.
        firstStadiumCapacityText.setText(decimalFormat.format(firstStadiumCapacity));
        secondStadiumCapacityText.setText(decimalFormat.format(secondStadiumCapacity));

    }    //END bindTeamData

    /**
     * Fills the user's panel; it must run after bindTeamData because it indexes teams, which only
     * that method loads.
     */
    private void bindManagerData() {
        NumberFormat numberFormat = NumberFormat.getInstance();
        numberFormat.setMaximumFractionDigits(1);
        numberFormat.setMinimumFractionDigits(1);

        Drawable flaggg;
        Resources res;
        String star, emptyStar;
        final Typeface font = Typeface.createFromAsset(getAssets(), "fontawesome-webfont.ttf");
        stars.setTypeface(font);
        managerNameText.setText(manager.getName());
        nation.setText(manager.getNationality());
        // Team id 0 means the manager has no club: the name shows the unemployed text and the
        // badge is hidden.
        if (userTeamId>0) {
            teamNameText.setText(teams.get(userTeamId-1).getName());

            String primaryColor, secondaryColor;
            Drawable badge;
            int kit_type;
            kit_type=teams.get(userTeamId-1).getBadge();
            primaryColor=teams.get(userTeamId-1).getColorPrincipal();
            secondaryColor=teams.get(userTeamId-1).getColorSecundary();
            if (kit_type==0) {
                badge = getResources().getDrawable(R.drawable.badge100_type0);
                badge.mutate().setColorFilter(Color.parseColor(secondaryColor), PorterDuff.Mode.MULTIPLY);
                teamBadge.setImageDrawable(badge);
                teamSecondColor.setCircleColor(Color.parseColor(primaryColor));
            } else if (kit_type==1){
                badge = getResources().getDrawable(R.drawable.badge100_type1);
                badge.mutate().setColorFilter(Color.parseColor(primaryColor), PorterDuff.Mode.MULTIPLY);
                teamBadge.setImageDrawable(badge);
                teamSecondColor.setCircleColor(Color.parseColor(secondaryColor));
            } else if (kit_type==2){
                badge = getResources().getDrawable(R.drawable.badge100_type2);
                badge.mutate().setColorFilter(Color.parseColor(secondaryColor), PorterDuff.Mode.MULTIPLY);
                teamBadge.setImageDrawable(badge);
                teamSecondColor.setCircleColor(Color.parseColor(primaryColor));
            } else {
                badge = getResources().getDrawable(R.drawable.badge100_type3);
                badge.mutate().setColorFilter(Color.parseColor(primaryColor), PorterDuff.Mode.MULTIPLY);
                teamBadge.setImageDrawable(badge);
                teamSecondColor.setCircleColor(Color.parseColor(secondaryColor));
            }
        } else {
            teamNameText.setText(R.string.Unemployed);
            teamBadge.setVisibility(View.INVISIBLE);
        }

        NationalityDatabase nationality = new NationalityDatabase(this);
        String flag = nationality.getNationalityImage(manager.getNationality());
        nationality.close();
        res = this.getResources();
        // getIdentifier returns 0 when no drawable has that name, and getDrawable(0) then throws
        // Resources.NotFoundException, so every nationality needs a matching drawable.
        flaggg = res.getDrawable(res.getIdentifier(flag, "drawable", getPackageName()));
        this.flag.setVisibility(View.VISIBLE);
        this.flag.setImageDrawable(flaggg);
        boardConfidenceStatus.setText(manager.getConfidenceText(this));
        emptyStar=getString(R.string.font_awesome_empty_stars_icon);
        star=getString(R.string.font_awesome_full_stars_icon);

        // Ratings 1 to 4 show that many full stars; any other value, including 0, shows five.
        if (manager.getRating()==1) stars.setText(star + emptyStar + emptyStar + emptyStar + emptyStar);
        else if (manager.getRating()==2) stars.setText(star + star + emptyStar + emptyStar + emptyStar);
        else if (manager.getRating()==3) stars.setText(star + star + star + emptyStar + emptyStar);
        else if (manager.getRating()==4) stars.setText(star + star + star + star + emptyStar);
        else stars.setText(star + star + star + star + star);
        // This reads the user's team only when userTeamId is 1 or more; at 0, which the branch
        // above treats as unemployed, the button keeps its layout text.
        if (userTeamId>0) {
            String keepButtonText = this.getResources().getString(R.string.endSeason_jobs_keep) + teams.get(userTeamId-1).getName();
            continueButton.setText(keepButtonText);
        }
        // Confidence below 1 blocks keeping the club. This must follow onCreate's
        // setOnClickListener, because setting a listener makes the view clickable again.
        if (manager.getBoardConfidence()<1) {
            continueButton.setBackground(ContextCompat.getDrawable(this, R.drawable.bt_disabled));
            continueButton.setClickable(false);
        }

    }    //END bindManagerData
    /**
     * Super is not called, so Back never leaves the screen; it only shows a toast.
     */
    @Override
    public void onBackPressed() {
    Toast.makeText(getApplicationContext(), getString(R.string.backpressed), Toast.LENGTH_SHORT).show();
}    //END onBackPressed
    /**
     * continueButton confirms staying (0), sign2Button the first offer (1), sign3Button the second
     * (2); resignButton opens the coin dialog.
     */
    @Override
    public void onClick(View view) {
        if (view==continueButton) showConfirmDialog(0);
        if (view==sign2Button) showConfirmDialog(1);
        if (view==sign3Button) showConfirmDialog(2);
        if (view==resignButton) {
            CoinsDatabase coinsDatabase = new CoinsDatabase(this);
            int coins = coinsDatabase.loadCoins();
            coinsDatabase.close();
            // The animation style is set before show() so it applies to this showing, and the
            // dialog is not cancelable, so only its buttons close it.
            coinsDialog = new CoinsDialog2(this, coins);
            coinsDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
            coinsDialog.show();
            coinsDialog.setCancelable(false);
            Button closeButton = coinsDialog.findViewById(R.id.bt_close);
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    coinsDialog.dismiss();
                }
            });
            // This local button is the dialog's continue button and hides the activity field of
            // the same name.
            Button continueButton = coinsDialog.findViewById(R.id.bt_continue);
            // The chooser opens only above 3500 coins; at exactly 3500 the button is disabled.
            // This handler only reads the balance and never changes it.
            if (coins > 3500) {
                continueButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        coinsDialog.dismiss();
                        openChooseTeam();
                    }
                });
            } else {
                continueButton.setClickable(false);
                continueButton.setBackgroundResource(R.drawable.bt_disabled);
                continueButton.setTextColor(getResources().getColor(R.color.colorTextDisabled));
            }
            // The store opens without finishing this activity, so returning from it lands back
            // here.
            Button buyButton = coinsDialog.findViewById(R.id.bt_store);
            buyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    coinsDialog.dismiss();
                    Intent i = new Intent(EndOfSeason_Jobs.this, StoreCoins_Test2.class);
                    startActivity(i);
                }
            });
        }
    }    //END onClick
    /**
     * Resolves the user's team, loads the managers, disables resigning where needed, then binds
     * the teams before the manager panel.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_end_of_season_jobs);

        managerNameText=(TextView) findViewById(R.id.eos_jobs_name);
        teamNameText=(TextView) findViewById(R.id.eos_jobs_team_name);
        stars=(TextView) findViewById(R.id.eos_jobs_stars);
        nation=(TextView) findViewById(R.id.eos_jobs_nation);
        teamBadge=(ImageView) findViewById(R.id.eos_jobs_teamBadge);
        firstTeamBadge=(ImageView) findViewById(R.id.eos_jobs_teamBadge2);
        secondTeamBadge=(ImageView) findViewById(R.id.eos_jobs_teamBadge3);
        flag=(ImageView) findViewById(R.id.eos_jobs_flag);
        boardConfidenceStatus=(TextView) findViewById(R.id.eos_jobs_BoardconfidenceStatus);
        cashText=(TextView) findViewById(R.id.eos_jobs_cash);
        firstTeamNameText=(TextView) findViewById(R.id.eos_jobs_TeamName2);
        secondTeamNameText=(TextView) findViewById(R.id.eos_jobs_TeamName3);
        firstTeamCashText=(TextView) findViewById(R.id.eos_jobs_cash2);
        secondTeamCashText=(TextView) findViewById(R.id.eos_jobs_cash3);
        teamValueText=(TextView) findViewById(R.id.eos_jobs_teamvalue);
        firstTeamValueText=(TextView) findViewById(R.id.eos_jobs_teamvalue2);
        secondTeamValueText=(TextView) findViewById(R.id.eos_jobs_teamvalue3);
        firstTeamDivisionText=(TextView) findViewById(R.id.eos_jobs_div2);
        secondTeamDivisionText=(TextView) findViewById(R.id.eos_jobs_div3);
        firstStadiumCapacityText=(TextView) findViewById(R.id.eos_jobs_stadiumCapacity2);
        secondStadiumCapacityText=(TextView) findViewById(R.id.eos_jobs_stadiumCapacity3);
        firstTrainingText=(TextView) findViewById(R.id.eos_jobs_training2);
        secondTrainingText=(TextView) findViewById(R.id.eos_jobs_training3);

        continueButton=(Button) findViewById(R.id.bt_continue);
        resignButton=(Button) findViewById(R.id.bt_resign);
        sign2Button=(Button) findViewById(R.id.bt_sign2);
        sign3Button=(Button) findViewById(R.id.bt_sign3);

        teamSecondColor = (CustomCircleView) findViewById(R.id.badgesecondcolor);
        firstTeamSecondColor = (CustomCircleView) findViewById(R.id.badgesecondcolor2);
        secondTeamSecondColor = (CustomCircleView) findViewById(R.id.badgesecondcolor3);

        continueButton.setOnClickListener(this);
        resignButton.setOnClickListener(this);
        sign2Button.setOnClickListener(this);
        sign3Button.setOnClickListener(this);

        // Reads the key "user_id"; a missing extra or 0 falls back to the team id stored in the
        // info database.
        userTeamId = getIntent().getIntExtra("user_id", 0);
        if (userTeamId==0) {
            InfoDatabaseHelper info = new InfoDatabaseHelper(this);
            userTeamId = info.getPlayerId();
            info.close();
        }

        ManagerDatabase2 man = new ManagerDatabase2(this);
        // manager is the user's manager and managers is the whole table; bindTeamData and
        // applyTeamChange both depend on these.
        manager = man.getByTeam(userTeamId);
        managers=man.getAll();
        man.close();
        // A division-5 manager cannot resign; setClickable(false) comes after the listener set
        // above, so it stays off.
        if (manager.getDivision()==5) {
            resignButton.setBackgroundResource(R.drawable.bt_disabled);
            resignButton.setTextColor(getResources().getColor(R.color.colorTextDisabled));
            resignButton.setClickable(false);
        }

        // Order matters: bindTeamData fills teams, which bindManagerData reads.
        bindTeamData();
        bindManagerData();
    }    //END onCreate
    /**
     * 1 confirms the first offer, 2 the second, and any other value confirms keeping the current
     * club. Each dialog is not cancelable, so only Yes or No closes it.
     */
    private void showConfirmDialog(int number) {
            if (number==1) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(getResources().getString(R.string.Pleaseconfirm));
                builder.setMessage(getResources().getString(R.string.endSeason_jobs_areyousurequit) + teams.get(userTeamId-1).getName() +
                        getResources().getString(R.string.endSeason_jobs_areyousurequit2) + teams.get(firstTeamId-1).getName() + "?");
                builder.setNegativeButton(getResources().getString(R.string.No), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
                builder.setPositiveButton(getResources().getString(R.string.Yes), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // The change is saved before openNews finishes this activity.
                        applyTeamChange(firstTeamId);
                        openNews();
                        dialog.cancel();
                    }
                });
                builder.setCancelable(false);
                AlertDialog alertDialog = builder.create();
                alertDialog.show();
            } else if (number==2) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(getResources().getString(R.string.Pleaseconfirm));
                builder.setMessage(getResources().getString(R.string.endSeason_jobs_areyousurequit) + teams.get(userTeamId-1).getName() +
                        getResources().getString(R.string.endSeason_jobs_areyousurequit2) + teams.get(secondTeamId-1).getName() + "?");
                builder.setNegativeButton(getResources().getString(R.string.No), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
                builder.setPositiveButton(getResources().getString(R.string.Yes), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        applyTeamChange(secondTeamId);
                        openNews();
                        dialog.cancel();
                    }
                });
                builder.setCancelable(false);
                AlertDialog alertDialog = builder.create();
                alertDialog.show();
            } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getResources().getString(R.string.Pleaseconfirm));
            // Keeping the club writes nothing; Yes only moves on to the news screen.
            String question = getResources().getString(R.string.endSeason_jobs_keep2) + teams.get(userTeamId-1).getName() + "?";
            builder.setMessage(question);
            builder.setNegativeButton(getResources().getString(R.string.No), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });
            builder.setPositiveButton(getResources().getString(R.string.Yes), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    openNews();
                    dialog.cancel();
                }
            });
            builder.setCancelable(false);
            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        }
    }    //END showConfirmDialog
    /**
     * Moves the user's manager to newTeamId and releases that club's manager, then saves the
     * player team, the CPU flags and the full manager list.
     */
    private void applyTeamChange(int newTeamId) {
        for (int i=0; i<managers.size(); i++) {
            // The new team's manager is released, as ChooseTeamAdapter.chooseTeam does: no club,
            // one more dismissal and one more club in his record.
            if (managers.get(i).getTeamId()==newTeamId) {
                managers.get(i).setTeamId(0);
                managers.get(i).setActive(false);
                managers.get(i).setBoardConfidence(13);
                managers.get(i).setTimesFired(managers.get(i).getTimesFired()+1);
                managers.get(i).setClubsManaged(managers.get(i).getClubsManaged()+1);
            }
        }
        // This loop must run after the release loop: run first, it would give the user's manager
        // newTeamId and the release loop would then release him too.
        for (int i=0; i<managers.size(); i++) {
            // The user's manager moves to the new team and counts one more club.
            if (managers.get(i).getTeamId()==userTeamId) {
                managers.get(i).setTeamId(newTeamId);
                managers.get(i).setActive(true);
                managers.get(i).setBoardConfidence(20);
                managers.get(i).setClubsManaged(managers.get(i).getClubsManaged()+1);
            }
        }

        InfoDatabaseHelper info = new InfoDatabaseHelper(this);
        // The previous team comes from the stored id, read before it is overwritten, not from
        // userTeamId.
        int previousTeam = info.getPlayerId();
        info.updatePlayerId(newTeamId);
        info.close();

        TeamDatabase team = new TeamDatabase(this);
        // The old club goes to CPU control and the new club to the player.
        team.setCpu(true, previousTeam);
        team.setCpu(false, newTeamId);
        team.close();

        ManagerDatabase2 man = new ManagerDatabase2(this);
        // The manager table is rebuilt from the in-memory list, so any row missing from managers
        // is lost here.
        man.deleteAll();
        man.insertAll(managers);
        man.close();
    }
}
