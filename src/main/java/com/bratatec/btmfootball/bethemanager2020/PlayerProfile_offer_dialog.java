/*
 * Shows a transfer-offer dialog for a player. It types out a message about how many offers exist,
 * fills three markers for the negotiation attempts the user has made, and shows an offering team's
 * name, value and proposal. The constructor takes every figure from the caller, and onCreate only
 * renders them. The yes and refresh buttons are enabled or greyed out from those counts. The only
 * data the dialog reads itself is the offering team's name, loaded through SQLHandler_team when
 * the offer count is above zero.
 */
package com.bratatec.btmfootball.bethemanager2020;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.text.NumberFormat;

public class PlayerProfile_offer_dialog extends Dialog {

    public Activity c;
    public Dialog d;
    /**
     * Negotiation attempts used by the user; sets how many markers are accented and disables
     * refresh above 2.
     */
    private int nOffers_user;
    /**
     * Offers received for the player; 0 picks its own message, hides the offer details and
     * disables the yes button.
     */
    private int nOffers_player;
    /**
     * Team id whose name is looked up only when the offer count is above zero.
     */
    private int idTeamProposal;
    /**
     * Shown as a whole number, including when there are no offers.
     */
    private int value;
    /**
     * Shown as a whole number only when an offer exists; otherwise the None string replaces it.
     */
    private int proposal;

    PlayerProfile_offer_dialog(Activity c, int nOffers_user, int nOffers_player, int idTeamProposal, int value, int proposal) {
        super(c);
        this.c = c;
        this.nOffers_user = nOffers_user;
        this.nOffers_player = nOffers_player;
        this.idTeamProposal = idTeamProposal;
        this.value = value;
        this.proposal = proposal;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, since window features have to be requested before
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.player_profile_dialog);

        NumberFormat numberFormat_0 = NumberFormat.getInstance();
        numberFormat_0.setMaximumFractionDigits(0);
        numberFormat_0.setMinimumFractionDigits(0);

        // Cast to TypeWriter so its animateText can type the message out.
        TypeWriter talk = (TypeWriter) findViewById(R.id.dialogo_talk);

        TextView first_nego = findViewById(R.id.first_negotiation);
        TextView second_nego = findViewById(R.id.second_negotiation);
        TextView third_nego = findViewById(R.id.third_negotiation);

        TextView teamName = findViewById(R.id.dialogo_team_name);
        TextView teamValue = findViewById(R.id.dialog_value);
        TextView teamProposal = findViewById(R.id.dialog_proposal);

        ImageView teamBadge = findViewById(R.id.proposal_teamBadge);

        Button btn_yes = findViewById(R.id.bt_yes);
        Button btn_no = findViewById(R.id.bt_no);
        Button btn_refresh = findViewById(R.id.bt_refresh);

        // More than one offer gets a message with the count placed between two string resources,
        // so 3 gives dialog_0 + "3" + dialog_1. A count of 0 gets its own message. Exactly 1, or
        // any negative count, falls to the last branch.
        if(nOffers_player > 1) {
            talk.animateText(c.getResources().getString(R.string.player_profile_dialog_0) + numberFormat_0.format(nOffers_player) + c.getResources().getString(R.string.player_profile_dialog_1));
        }
        else if(nOffers_player == 0){
            talk.animateText(c.getResources().getString(R.string.player_profile_dialog_4));
        }
        else
            talk.animateText(c.getResources().getString(R.string.player_profile_dialog_2));


        // Markers fill from the left: 1 accents the first, 2 accents the first two, and any other
        // value, including 0 and 3 or more, accents all three.
        if (nOffers_user == 1) {
            first_nego.setBackground(ContextCompat.getDrawable(c.getApplicationContext(), R.drawable.circletextview_32dp_accent));
            second_nego.setBackground(ContextCompat.getDrawable(c.getApplicationContext(), R.drawable.circletextview_32dp));
            third_nego.setBackground(ContextCompat.getDrawable(c.getApplicationContext(), R.drawable.circletextview_32dp));

        }
        else if (nOffers_user == 2) {
            first_nego.setBackground(ContextCompat.getDrawable(c.getApplicationContext(), R.drawable.circletextview_32dp_accent));
            second_nego.setBackground(ContextCompat.getDrawable(c.getApplicationContext(), R.drawable.circletextview_32dp_accent));
            third_nego.setBackground(ContextCompat.getDrawable(c.getApplicationContext(), R.drawable.circletextview_32dp));
        }
        else {
            first_nego.setBackground(ContextCompat.getDrawable(c.getApplicationContext(), R.drawable.circletextview_32dp_accent));
            second_nego.setBackground(ContextCompat.getDrawable(c.getApplicationContext(), R.drawable.circletextview_32dp_accent));
            third_nego.setBackground(ContextCompat.getDrawable(c.getApplicationContext(), R.drawable.circletextview_32dp_accent));
        }

        // With an offer, the team name and amounts are filled in and yes gets the green background
        // and is made clickable. Without one, yes is greyed out and unclickable, the name is
        // cleared, the badge is hidden and the proposal shows the None string in red.
        if(nOffers_player > 0) {

            // Opened only for the name lookup and closed right after it.
            SQLHandler_team sqLhandler_team = new SQLHandler_team(c.getApplicationContext());
            teamName.setText(sqLhandler_team.getTeamNameByID(idTeamProposal));
            sqLhandler_team.close();
            teamValue.setText(numberFormat_0.format(value));
            teamProposal.setText(numberFormat_0.format(proposal));

            btn_yes.setBackground(ContextCompat.getDrawable(c.getApplicationContext(), R.drawable.bt_green));
            btn_yes.setClickable(true);
        }
        else{
            btn_yes.setTextColor(ContextCompat.getColor(c.getApplicationContext(), R.color.primary));
            btn_yes.setBackground(ContextCompat.getDrawable(c.getApplicationContext(), R.drawable.bt_disabled));

            btn_yes.setClickable(false);
            teamName.setText("");

            teamBadge.setVisibility(ImageView.INVISIBLE);
            teamProposal.setText(c.getResources().getString(R.string.None));
            teamProposal.setTextColor(ContextCompat.getColor(c.getApplicationContext(), R.color.ball_red));


        }

        // After three attempts the refresh button is greyed out and made unclickable; below that
        // its look from the layout is left unchanged.
        if (nOffers_user > 2) {
            btn_refresh.setTextColor(ContextCompat.getColor(c.getApplicationContext(), R.color.primary));

            btn_refresh.setBackground(ContextCompat.getDrawable(c.getApplicationContext(), R.drawable.bt_disabled));

            btn_refresh.setClickable(false);
        }

        // Set outside the branch, so the value appears in the no-offer case too.
        teamValue.setText(numberFormat_0.format(value));


    }
}
