/*
 * Fills a transfer-market list with one row per TransferOffer. Each row looks up the player's
 * name, position, side and value, and the seller's name, in maps keyed by id that the caller
 * supplies. When the offer list is empty, the adapter reports a single row and draws a placeholder
 * stretched to the list's height. The buy button is enabled only when the player is not already
 * marked as the team's, the asking value fits the budget, the squad has fewer than 25 players and
 * the seller is another team. The view button opens the player's profile, and a confirmed buy
 * opens a goalkeeper or an outfield negotiation screen.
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

public class MarketPlayersAdapter extends ArrayAdapter<TransferOffer> {

    private final Context context;
    private ArrayList<TransferOffer> players;
    /**
     * Display maps keyed by player id, except teamNames, which is keyed by the seller's team id.
     * playerPositions and playerSides are unboxed in comparisons, so they must hold an entry for
     * every offered player.
     */
    private HashMap<Integer, String> playerNames;
    private HashMap<Integer, String> teamNames;
    private HashMap<Integer, Integer> playerPositions;
    private HashMap<Integer, Integer> playerSides;
    private HashMap<Integer, Integer> playerValues;
    /**
     * The buyer's team id, squad size and budget are fixed at construction, and the buy check uses
     * these values rather than live data.
     */
    private int teamId, squadSize;
    private long budget;
    /**
     * Ids returned for the buying team when the adapter is built; getView scans this list to mark
     * an offered player as the team's own.
     */
    private ArrayList<Integer> squadPlayerIds;

    MarketPlayersAdapter(Context context, ArrayList<TransferOffer> players, HashMap<Integer, String> playerNames,
                         HashMap<Integer, String> teamNames, HashMap<Integer, Integer> playerPositions,
                         HashMap<Integer, Integer> playerSides, HashMap<Integer, Integer> playerValues,
                         int teamId, long budget, int squadSize) {
        super(context, 0, players);
        this.context = context;
        this.players = players;
        this.playerNames = playerNames;
        this.teamNames = teamNames;
        this.playerPositions = playerPositions;
        this.playerSides = playerSides;
        this.playerValues = playerValues;
        this.teamId = teamId;
        this.budget = budget;
        this.squadSize = squadSize;
        // The helper is opened only to read these ids and is closed at once. The list is not
        // refreshed later, so the squad changing needs a new adapter.
        TransferCentreDbHelper transferDb = new TransferCentreDbHelper(context);
        this.squadPlayerIds = transferDb.getPlayerIdsForBuyer(teamId);
        transferDb.close();
    }

    @Override
    public int getCount() {
        // Reports one row for an empty list, so getView draws the placeholder instead of leaving
        // the list blank.
        return players.size() > 0 ? players.size() : 1;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        MarketViewHolder holder;
        View viewLine = convertView;

        //Create font-awesome font
        Typeface font = Typeface.createFromAsset(context.getAssets(),"fontawesome-webfont.ttf");
        NumberFormat formatter = NumberFormat.getInstance();
        formatter.setMaximumFractionDigits(0);
        formatter.setMinimumFractionDigits(0);

        if (players.size() > 0) {
            // A new row inflates the layout and keeps its views in a holder stored as the tag,
            // while a recycled row reuses that holder. Every field below must therefore be set on
            // every call to replace the previous player's data.
            if (viewLine == null) {
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                viewLine = inflater.inflate(R.layout.fragment_market_market_frag_listview, parent, false);
                holder = new MarketViewHolder();

                holder.playerName = viewLine.findViewById(R.id.market_playerName);
                holder.teamName = viewLine.findViewById(R.id.market_teamName);
                holder.positionText = viewLine.findViewById(R.id.market_playersPos);
                holder.value = viewLine.findViewById(R.id.market_playersValue);
                holder.minimumValue = viewLine.findViewById(R.id.market_minimumvalue);
                holder.btView = viewLine.findViewById(R.id.bt_view);
                holder.btBuy = viewLine.findViewById(R.id.bt_buy);

                viewLine.setTag(holder);
            } else {
                holder = (MarketViewHolder) viewLine.getTag();
            }

            // Linear scan over the team's ids. The Integer from the list is unboxed for ==, so ids
            // compare by value.
            boolean isPlayerMine = false;
            for (int i = 0; i < squadPlayerIds.size(); i++) {
                if (squadPlayerIds.get(i) == players.get(position).getId_player()) {
                    isPlayerMine = true;
                }
            }

            holder.playerName.setText(playerNames.get(players.get(position).getId_player()));
            holder.teamName.setText(teamNames.get(players.get(position).getId_team_seller()));
            holder.minimumValue.setText(formatter.format(players.get(position).getValueAsked()));
            // Records the row's player id and the size of the value map as crash-report keys, so a
            // crash while drawing shows which row was being drawn.
            com.crashlytics.android.Crashlytics.setInt("KEY_MARKETFRAG_id_PLAYER", players.get(position).getId_player());
            com.crashlytics.android.Crashlytics.setInt("KEY_MARKETFRAG_NVALUS", playerValues.size());
            // If the value map is empty, all values are loaded from PlayerDatabase and kept in the
            // field, so later rows use the loaded map. Otherwise values above 0 are shown and
            // other values leave the text empty.
            if (playerValues.size() > 0) {
                if (playerValues.get(players.get(position).getId_player()) > 0) {
                    holder.value.setText(formatter.format(playerValues.get(players.get(position).getId_player())));
                } else {
                    holder.value.setText("");
                }
            } else {
                PlayerDatabase playerDb = new PlayerDatabase(context);
                playerValues = playerDb.getValuesByPlayerId();
                playerDb.close();
                holder.value.setText(formatter.format(playerValues.get(players.get(position).getId_player())));
            }
            holder.btView.setTypeface(font);
            holder.btBuy.setTypeface(font);

            holder.btView.setText(context.getString(R.string.font_awesome_view_icon));
            holder.btBuy.setText(context.getString(R.string.font_awesome_creditcard_icon));

            // Each check can only switch buying off, so their order does not matter. For example,
            // with a budget of 1,000,000 and an asking value of 1,200,000, the button is disabled
            // even if the squad has room.
            boolean canBuy = !isPlayerMine;
            if (budget < players.get(position).getValueAsked()) {
                canBuy = false;
            }

            // 25 is the squad limit: a squad of 24 can still buy, and a squad of 25 cannot.
            if (squadSize >= 25) {
                canBuy = false;
            }

            if (teamId == players.get(position).getId_team_seller()) {
                canBuy = false;
            }

            // Both the look and clickability follow canBuy, so a recycled row that was buyable
            // before is switched off here.
            if (!canBuy) {
                holder.btBuy.setBackground(ContextCompat.getDrawable(context, R.drawable.circletextview_32dp_disabled));
                holder.btBuy.setClickable(false);
            } else {
                holder.btBuy.setBackground(ContextCompat.getDrawable(context, R.drawable.circletextview_32dp_primarydark));
                holder.btBuy.setClickable(true);
            }

            // The position code and side pick the label. 0 is goalkeeper whatever the side, 1/0
            // centre back, 1/1 full back, 2/0 centre midfielder, 2/1 wide and 3/0 striker. Any
            // other pair, such as 3/1, falls through to winger.
            if (playerPositions.get(players.get(position).getId_player()) == 0) {
                holder.positionText.setText(context.getString(R.string.Goalkeeper));
            } else if (playerPositions.get(players.get(position).getId_player()) == 1 && playerSides.get(players.get(position).getId_player()) == 0) {
                holder.positionText.setText(context.getString(R.string.Centerback));
            } else if (playerPositions.get(players.get(position).getId_player()) == 1 && playerSides.get(players.get(position).getId_player()) == 1) {
                holder.positionText.setText(context.getString(R.string.Fullback));
            } else if (playerPositions.get(players.get(position).getId_player()) == 2 && playerSides.get(players.get(position).getId_player()) == 0) {
                holder.positionText.setText(context.getString(R.string.CentreMidfielder));
            } else if (playerPositions.get(players.get(position).getId_player()) == 2 && playerSides.get(players.get(position).getId_player()) == 1) {
                holder.positionText.setText(context.getString(R.string.Wide));
            } else if (playerPositions.get(players.get(position).getId_player()) == 3 && playerSides.get(players.get(position).getId_player()) == 0) {
                holder.positionText.setText(context.getString(R.string.Striker));
            } else {
                holder.positionText.setText(context.getString(R.string.Winger));
            }

            // position is final so the listeners can read it, and they look the offer up again
            // from the shared list at click time.
            holder.btView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, PlayerProfile.class);
                    intent.putExtra("player_id", players.get(position).getId_player());
                    context.startActivity(intent);
                }
            });

            // The buy listener is attached only to buyable rows. The dialog cannot be dismissed by
            // tapping outside it and needs an explicit Yes or No.
            if (canBuy) {
                holder.btBuy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AlertDialog.Builder simpleAlert = new AlertDialog.Builder(context);
                        simpleAlert.setTitle(context.getString(R.string.Alert));
                        simpleAlert.setMessage(context.getString(R.string.Transfercentre_areyousure) +
                                playerNames.get(players.get(position).getId_player()) +
                                context.getString(R.string.Transfercentre_areyousure2));

                        simpleAlert.setNegativeButton(context.getString(R.string.No), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        });

                        simpleAlert.setPositiveButton(context.getString(R.string.Yes), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Goalkeepers (position 0) go to their own negotiation screen and
                                // every other position uses the general one; both receive the
                                // player id under the key player_id.
                                if (playerPositions.get(players.get(position).getId_player()) == 0) {
                                    Intent intent = new Intent(context, Marketplace_PlayerNegotiations_GK.class);
                                    intent.putExtra("player_id", players.get(position).getId_player());
                                    context.startActivity(intent);
                                } else {
                                    Intent intent = new Intent(context, Marketplace_PlayerNegotiations.class);
                                    intent.putExtra("player_id", players.get(position).getId_player());
                                    context.startActivity(intent);
                                }
                            }
                        });

                        simpleAlert.setCancelable(false);
                        simpleAlert.create().show();
                    }
                });
            }
        } else {
            // Placeholder branch: convertView is ignored and the empty-list layout is inflated
            // each time. Its height is set to the parent's height divided by getCount(), which is
            // 1 here, so it fills the list.
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            viewLine = inflater.inflate(R.layout.fragment_market_market_frag_listview2, parent, false);
            viewLine.getLayoutParams().height = parent.getHeight()/getCount();
            viewLine.requestLayout();
        }

        return viewLine;
    }

    /**
     * Holds one row's views so recycled rows skip repeated findViewById lookups.
     */
    private class MarketViewHolder {

        TextView playerName;
        TextView teamName;
        TextView positionText;
        TextView value;
        TextView minimumValue;

        //Buttons
        Button btView, btBuy;
    }

}
