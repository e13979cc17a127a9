/*
 * Fills the transfer market list with one row per TransferOffer, showing the player name, selling
 * team, position label, current value and asking price. The constructor receives lookup maps keyed
 * by player or team id and queries the transfer database once for the players the user already has
 * offers on. getView combines those maps with the user's cash, squad size and team id to enable or
 * disable the buy button. Its buttons open a player profile or a confirmation dialog that leads to
 * a negotiation screen. With no offers, a single placeholder row fills the list.
 */
package com.bratatec.btmfootball.bethemanager2020;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;

public class Market_market_fragAdapter extends ArrayAdapter<TransferOffer> {
    private final Context context;
    /**
     * Offers backing the rows; the same list is handed to the ArrayAdapter superclass.
     */
    private ArrayList<TransferOffer> transfers;
    /**
     * Player ids the user already has an offer on, loaded once in the constructor; rows for these
     * players get a disabled buy button.
     */
    private ArrayList<Integer> idsWithUserOffer;

    /**
     * Primary and secondary position codes keyed by player id; getView combines the pair into one
     * position label.
     */
    private HashMap<Integer, Integer> playerPosIds;
    private HashMap<Integer, Integer> playerPosIds_2;
    private HashMap<Integer, String> playersNames;
    private HashMap<Integer, String> teamNames;
    /**
     * Player values keyed by player id; getView replaces the whole map from the player database
     * when a row finds a value that is not positive.
     */
    private HashMap<Integer, Integer> playerValues;

    /**
     * These three inputs are fixed at construction and drive the buy checks: squad size against
     * 25, the id compared with the seller team, and cash compared with the asking price.
     */
    private int numPlayers;
    private int user_id;
    private long user_cash;

    Market_market_fragAdapter(Context context, ArrayList<TransferOffer> transfers, HashMap<Integer, String> playersNames, HashMap<Integer, String> teamNames, HashMap<Integer, Integer> playerPosIds, HashMap<Integer, Integer> playerPosIds_2, HashMap<Integer, Integer> playerValues, int user_id, long user_cash, int numPlayers) {

        super(context, 0, transfers);
        this.context = context;
        this.transfers = transfers;
        this.playersNames = playersNames;
        this.teamNames = teamNames;
        this.playerPosIds = playerPosIds;
        this.playerPosIds_2 = playerPosIds_2;
        this.playerValues = playerValues;
        this.user_id = user_id;
        this.user_cash = user_cash;
        this.numPlayers = numPlayers;

        // The handler is opened only to read the offer ids and closed right after, so the adapter
        // holds no database handle afterwards.
        SQLHandler_transferCentre TC = new SQLHandler_transferCentre(this.context);

        this.idsWithUserOffer = TC.getTeamTransfersIdsWithUserOffers(user_id);
        TC.close();



    }

    @Override
    public int getCount() {

        int sizetoreturn;

        // an empty list still shows one placeholder row
        if (transfers.size() > 0)
        {
            sizetoreturn = transfers.size();
        }
        else
        {
            sizetoreturn = 1;
        }

        return sizetoreturn;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        Typeface font;
        font = Typeface.createFromAsset(this.context.getAssets(), "fontawesome-webfont.ttf");

        // Formats numbers with no fraction digits in the default locale, e.g. 1500000.0 shows as
        // 1,500,000 in an English locale.
        final NumberFormat nf_out = NumberFormat.getInstance();
        nf_out.setMaximumFractionDigits(0);
        nf_out.setMinimumFractionDigits(0);

        if(transfers.size() > 0)
        {
            final ViewHolder holder;

            if (convertView == null) {

                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.fragment_market_market_frag_listview, parent, false);

                holder = new ViewHolder();
                holder.name = convertView.findViewById(R.id.market_playerName);
                holder.teamName = convertView.findViewById(R.id.market_teamName);
                holder.playerPos = convertView.findViewById(R.id.market_playersPos);
                holder.playerValue = convertView.findViewById(R.id.market_playersValue);
                holder.askedValue = convertView.findViewById(R.id.market_minimumvalue);

                holder.bt_view = convertView.findViewById(R.id.bt_view);
                holder.bt_buy = convertView.findViewById(R.id.bt_buy);

                convertView.setTag(holder);

            } else {
                holder = (ViewHolder) convertView.getTag();

            }

            boolean offerReady = true;

            // Any stored id equal to this row's player id marks the player as already offered on;
            // the loop keeps scanning after a match.
            for(int c = 0; c < idsWithUserOffer.size(); c++)
            {
                if(idsWithUserOffer.get(c) == transfers.get(position).getId_player())
                {
                    offerReady = false;
                }
            }

            holder.name.setText(playersNames.get(transfers.get(position).getId_player()));
            holder.teamName.setText(teamNames.get(transfers.get(position).getId_team_seller()));
            holder.askedValue.setText(nf_out.format(transfers.get(position).getValueAsked()));

            // A value of 0 or less triggers a reload of every value from the player database; the
            // fresh map is kept in the field, so later rows read it without another query.
            if(playerValues.get(transfers.get(position).getId_player()) > 0)
            {
                holder.playerValue.setText(nf_out.format(playerValues.get(transfers.get(position).getId_player())));
            }
            else
            {
                SQLHandler_player SQLP = new SQLHandler_player(this.context);
                playerValues = SQLP.getPlayerValueHashMap();
                SQLP.close();

                holder.playerValue.setText(nf_out.format(playerValues.get(transfers.get(position).getId_player())));

            }

            holder.bt_view.setTypeface(font);
            holder.bt_buy.setTypeface(font);

            holder.bt_view.setText(this.context.getString(R.string.font_awesome_view_icon));
            holder.bt_buy.setText(this.context.getString(R.string.font_awesome_creditcard_icon));

            // The buy button stays enabled only when all four checks pass: cash covers the asking
            // price, the user has no offer on this player, the squad holds fewer than 25 players,
            // and the seller is not the user's team. Example: 2,000,000 cash against an asking
            // price of 2,500,000 disables it even if the other checks pass.
            boolean canBuy = true;

            if(user_cash < transfers.get(position).getValueAsked())
            {
                canBuy = false;
            }

            if(!offerReady)
            {
                canBuy = false;
            }

            if(numPlayers >= 25)
            {
                canBuy = false;
            }

            if(user_id == transfers.get(position).getId_team_seller())
            {
                canBuy = false;
            }

            if(!canBuy)
            {
                holder.bt_buy.setBackground(ContextCompat.getDrawable(this.context, R.drawable.circletextview_32dp_disabled));
                holder.bt_buy.setClickable(false);
            }
            else
            {
                holder.bt_buy.setBackground(ContextCompat.getDrawable(this.context, R.drawable.circletextview_32dp_primarydark));
                holder.bt_buy.setClickable(true);
            }

            // Primary code 0 is a goalkeeper; codes 1 and 2 split by the secondary code into
            // centre-back or full-back and central or wide midfielder; 3 with secondary 0 is a
            // striker, and every other combination falls through to winger.
            if(playerPosIds.get(transfers.get(position).getId_player()) == 0)
            {
                holder.playerPos.setText(context.getString(R.string.Goalkeeper));
            }
            else if(playerPosIds.get(transfers.get(position).getId_player()) == 1 && playerPosIds_2.get(transfers.get(position).getId_player()) == 0)
            {
                holder.playerPos.setText(context.getString(R.string.Centerback));
            }
            else if(playerPosIds.get(transfers.get(position).getId_player()) == 1 && playerPosIds_2.get(transfers.get(position).getId_player()) == 1)
            {
                holder.playerPos.setText(context.getString(R.string.Fullback));
            }
            else if(playerPosIds.get(transfers.get(position).getId_player()) == 2 && playerPosIds_2.get(transfers.get(position).getId_player()) == 0)
            {
                holder.playerPos.setText(context.getString(R.string.CentreMidfielder));
            }
            else if(playerPosIds.get(transfers.get(position).getId_player()) == 2 && playerPosIds_2.get(transfers.get(position).getId_player()) == 1)
            {
                holder.playerPos.setText(context.getString(R.string.Wide));
            }
            else if(playerPosIds.get(transfers.get(position).getId_player()) == 3 && playerPosIds_2.get(transfers.get(position).getId_player()) == 0)
            {
                holder.playerPos.setText(context.getString(R.string.Striker));
            }
            else
            {
                holder.playerPos.setText(context.getString(R.string.Winger));
            }

            // Opens the player's profile, passing the player id under the player_id extra.
            holder.bt_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent change_activity = new Intent(context, PlayerProfile.class);
                    change_activity.putExtra("player_id", transfers.get(position).getId_player());
                    context.startActivity(change_activity);

                }
            });

            // The listener is attached only on this branch; a disabled button is also marked
            // non-clickable above.
            if(canBuy)
            {
                holder.bt_buy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // The dialog cannot be dismissed by tapping outside or pressing back; No
                        // cancels it, and Yes opens a negotiation screen with the player id.
                        final AlertDialog.Builder dialog = new AlertDialog.Builder(context);

                        dialog.setTitle(context.getString(R.string.Alert));
                        dialog.setMessage(context.getString(R.string.Transfercentre_areyousure) + playersNames.get(transfers.get(position).getId_player()) + context.getString(R.string.Transfercentre_areyousure2));
                        dialog.setNegativeButton(context.getString(R.string.No), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                dialog.cancel();
                            }
                        });

                        dialog.setPositiveButton(context.getString(R.string.Yes), new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                // goalkeepers use their own negotiation screen
                                if(playerPosIds.get(transfers.get(position).getId_player()) == 0)
                                {
                                    Intent change_activity = new Intent(context, Marketplace_PlayerNegotiations_GK.class);
                                    change_activity.putExtra("player_id", transfers.get(position).getId_player());
                                    context.startActivity(change_activity);
                                }
                                else
                                {
                                    Intent change_activity = new Intent(context, Marketplace_PlayerNegotiations.class);
                                    change_activity.putExtra("player_id", transfers.get(position).getId_player());
                                    context.startActivity(change_activity);
                                }
                            }
                        });

                        dialog.setCancelable(false);
                        final AlertDialog alert = dialog.create();
                        alert.show();

                    }
                });
            }



        }
        else
        {
            // Placeholder for an empty offer list: a second layout is inflated on each call, and
            // since getCount returns 1 here its height is set to the full height of the parent.
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.fragment_market_market_frag_listview2, parent, false);
            convertView.getLayoutParams().height = parent.getHeight() / getCount();
            convertView.requestLayout();
        }

        return convertView;
    }

    private class ViewHolder {
        TextView name;
        TextView askedValue;
        TextView teamName;
        TextView playerPos;
        TextView playerValue;

        Button bt_view;
        Button bt_buy;
    }



}
