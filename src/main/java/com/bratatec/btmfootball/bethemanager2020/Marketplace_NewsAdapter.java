/*
 * Builds news rows for transfer offers, one per entry in uniqueTansfers. Each row is filled from
 * maps keyed by player or team id: player names, team names, buying team, highest offer, the
 * user's offer and player value. A row takes one of three forms: a completed deal, a refusal by
 * the selling team, or a salary rejection flagged by getIsRejected. When the list is empty, the
 * adapter reports one row and inflates a separate placeholder layout for it.
 */
package com.bratatec.btmfootball.bethemanager2020;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;

public class Marketplace_NewsAdapter extends ArrayAdapter<TransferOffer> {

    private ArrayList<TransferOffer> uniqueTansfers;
    private final Context context;
    /**
     * All of the maps below are keyed by player id except teamNames, which is keyed by team id.
     */
    private HashMap<Integer, String> playersNames;
    private HashMap<Integer, String> teamNames;
    /**
     * Maps a player id to the buying team's id, which is then used as the key into teamNames.
     */
    private HashMap<Integer, Integer> idTeamBuyers;
    /**
     * Highest offer per player id; a positive value selects the completed-deal form in getView.
     */
    private HashMap<Integer, Integer> maxOffers;
    private HashMap<Integer, Integer> userOffers;
    private HashMap<Integer, Integer> playersValues;

    /**
     * The user's team id. It is compared with the buyer to decide whether to report the user's
     * losing offer, and it also keys teamNames for the user's name.
     */
    private int user_id;

    Marketplace_NewsAdapter(Context context,
                            ArrayList<TransferOffer> uniqueTansfers, HashMap<Integer, String> playersNames, HashMap<Integer, String> teamNames,
                            HashMap<Integer, Integer> idTeamBuyers, HashMap<Integer, Integer> maxOffers,
                            HashMap<Integer, Integer> userOffers, int user_id, HashMap<Integer, Integer> playersValues) {
        super(context, 0, uniqueTansfers);
        this.context = context;
        this.uniqueTansfers = uniqueTansfers;
        this.playersNames = playersNames;
        this.teamNames = teamNames;
        this.idTeamBuyers = idTeamBuyers;
        this.maxOffers = maxOffers;
        this.userOffers = userOffers;
        this.user_id = user_id;
        this.playersValues = playersValues;
    }

    @Override
    public int getCount() {

        // An empty list still reports one row, so the ListView shows the placeholder built in
        // getView.
        if(uniqueTansfers.size()>0){
            return uniqueTansfers.size();
        }

        return 1;
    }

    private class ViewHolder {
        TextView title;
        TextView body;
        ImageView image;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;

        // Zero fraction digits, so amounts show as whole numbers with locale grouping; 1500000
        // appears as "1,500,000" in an English locale.
        NumberFormat df = NumberFormat.getInstance();
        df.setMaximumFractionDigits(0);
        df.setMinimumFractionDigits(0);

        if (uniqueTansfers.size() > 0) {

            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.activity_marketplace_news_listview, parent, false);
                holder = new ViewHolder();

                holder.title = convertView.findViewById(R.id.news_transfer_title);
                holder.body = convertView.findViewById(R.id.news_transfer_body);
                holder.image = convertView.findViewById(R.id.image_transfernews);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            //ACEITE O SALÁRIO DO JOGADOR
            if(uniqueTansfers.get(position).getIsRejected()==0){
                // A positive highest offer means a completed deal, and zero or less means the
                // seller refused. The value is unboxed, so every listed player id needs a
                // maxOffers entry.
                if(maxOffers.get(uniqueTansfers.get(position).getId_player())>0){

                    // The title is the player name, a fixed phrase, then the buyer's name. That
                    // name is found in two steps: player id to buyer id, then buyer id to name.
                    String tempString = playersNames.get(uniqueTansfers.get(position).getId_player()) + context.getString(R.string.news_transfer_title) +
                    teamNames.get(idTeamBuyers.get(uniqueTansfers.get(position).getId_player()));
                    holder.title.setText(tempString);

                    // The body opens with the seller's name and the winning amount and ends with
                    // ". " so that the sentences added later follow it.
                    tempString = teamNames.get(uniqueTansfers.get(position).getId_team_seller()) + context.getString(R.string.news_transfer_0) +
                            df.format(maxOffers.get(uniqueTansfers.get(position).getId_player())) + ". ";

                    // Built here but appended last, after the optional sentence about the user's
                    // offer.
                    String valueString = context.getString(R.string.news_transfer_value, playersNames.get(uniqueTansfers.get(position).getId_player()),df.format(playersValues.get(uniqueTansfers.get(position).getId_player())));

                    //NOTIFICA SE OUTROS CLUBES AFETADOS PELA OFERTA
                    if(idTeamBuyers.get(uniqueTansfers.get(position).getId_player())!=user_id && userOffers.get(uniqueTansfers.get(position).getId_player())>1000){
                        // Added only when another team won and the user had offered more than
                        // 1000; a user offer of 900 adds nothing.
                        tempString = tempString + teamNames.get(idTeamBuyers.get(uniqueTansfers.get(position).getId_player())) + context.getString(R.string.news_transfer_4) +
                                teamNames.get(user_id) + context.getString(R.string.news_transfer_5) +
                                df.format(userOffers.get(uniqueTansfers.get(position).getId_player())) + ".";
                    }

                    tempString = tempString + valueString;

                    holder.body.setText(tempString);

                    // The image background is set on every bind, so a recycled row never shows the
                    // previous row's image.
                    holder.image.setBackground(ContextCompat.getDrawable(context, R.drawable.handshake_128));
                }
                else{
                    // Refusal form: the seller kept the player, and the title and body use only
                    // the seller and player names.
                    String tempString = context.getString(R.string.news_transfer_6) + playersNames.get(uniqueTansfers.get(position).getId_player());
                    holder.title.setText(tempString);

                    tempString = teamNames.get(uniqueTansfers.get(position).getId_team_seller()) + context.getString(R.string.news_transfer_7) +
                                playersNames.get(uniqueTansfers.get(position).getId_player()) + context.getString(R.string.news_transfer_8);

                    holder.body.setText(tempString);
                    holder.image.setBackground(ContextCompat.getDrawable(context, R.drawable.stophands128));
                }
            }else{


                // Salary-rejection form: the formatted resource takes the player name and the
                // buyer's name as arguments.
                String tempString = context.getString(R.string.news_transfer_title2, playersNames.get(uniqueTansfers.get(position).getId_player()), teamNames.get(idTeamBuyers.get(uniqueTansfers.get(position).getId_player())));

                holder.title.setText(tempString);

                tempString = context.getString(R.string.news_transfer_salary_refect,playersNames.get(uniqueTansfers.get(position).getId_player()));

                holder.body.setText(tempString);
                holder.image.setBackground(ContextCompat.getDrawable(context, R.drawable.stophands128));
            }
        } else {
            // The placeholder ignores convertView and inflates a fresh layout without a ViewHolder
            // tag on each call.
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.activity_pos_match_news_transfers_listview2, parent, false);
        }

        return convertView;
    }
}
