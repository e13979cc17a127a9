/*
 * Builds the five fixed rows of the user team's income list: TV rights, stadium, shirt and two
 * other sponsor slots. The constructor reads the current season and the user team id from the info
 * database, then loads that team and the previous season's finance history, so the adapter shows
 * what it read at construction time. getView fills each recycled row with this season's figures
 * from the team and last season's figures from the history. It also wires the row's button to open
 * either a contract-choice screen or the existing contract's screen, depending on whether the
 * matching id passed in is zero.
 */
package com.bratatec.btmfootball.bethemanager2020;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.text.NumberFormat;

/**
 * Fixed five-row list of the user team's income contracts. It never holds TransferRecord items:
 * the super constructor gets no list and getCount is overridden, so getItem must not be used.
 */
public class Finances_sponsors_fragAdapter extends ArrayAdapter<TransferRecord> {

    /**
     * Used to inflate rows, resolve strings and drawables, and start the contract activities from
     * the row buttons.
     */
    private final Context context;


    /**
     * Contract ids for the five rows as given by the caller; in getView and the click handler zero
     * means the slot has no contract and any other value means one exists. These ids are only
     * tested against zero; the ids sent to the detail screens come from team.
     */
    private int tv_rights_id;
    private int stad_id;
    private int shirt_id;
    private int other1_id;
    private int other2_id;
    /**
     * Finance totals of the season before the current one; read only when season is not 1.
     */
    private Finances_History history;
    /**
     * Current season as read from the info database in the constructor, which overrides the value
     * passed in.
     */
    private int season;
    /**
     * The user team, loaded once in the constructor; its getters supply this season's income, the
     * seasons left and the contract ids passed to the detail screens.
     */
    private Team team;


    /**
     * Holds the six child views of a row so a recycled row can be filled without repeated
     * findViewById calls; stored as the row's tag.
     */
    private class ViewHolder {
        TextView title;
        ImageView icon;
        TextView thisSeasonNum;
        TextView lastSeasonNum;
        TextView numSeasonsLeft;
        Button bt_contract;

    }

    /**
     * Each database helper is closed right after its read. The season argument is stored and then
     * replaced by the info database season. History is fetched for season minus one, so in season
     * 1 it asks for season 0, a case getView handles by showing a dash instead of reading it.
     */
    Finances_sponsors_fragAdapter(Context context, int tv_rights_id, int stad_id, int shirt_id, int other1_id, int other2_id, int season) {
        super(context, 0);
        this.context = context;
        this.tv_rights_id = tv_rights_id;
        this.stad_id = stad_id;
        this.shirt_id = shirt_id;
        this.other1_id = other1_id;
        this.other2_id = other2_id;
        this.season = season;

        SQLHandler_info db_info = new SQLHandler_info(context);
        this.season = db_info.getSeason();
        int player_id = db_info.getPlayerId();
        db_info.close();

        SQLHandler_team db = new SQLHandler_team(context);
        team = db.getTeamByID(player_id);
        db.close();

        CompetitionRepository db_hist = new CompetitionRepository(context);
        history = db_hist.getSeasonFinances(player_id, this.season - 1);
        db_hist.close();
    }

    @Override
    public int getCount() {
        // The row count is fixed at five, one per income slot, even though the backing list is
        // empty; positions 0 to 4 map to the branches in getView.
        return 5;
    }

    @Override
    public long getItemId(int position) {
        // With fixed rows, the position itself serves as the row id.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View rowView = null;
        ViewHolder holder;

        // Created on each call with no fraction digits, so amounts show as whole numbers with the
        // default locale's grouping; for example, 1234567.8 becomes 1,234,568 under an English
        // locale.
        NumberFormat nf = NumberFormat.getInstance();
        nf.setMaximumFractionDigits(0);
        nf.setMinimumFractionDigits(0);

        // A new row is inflated only when there is none to recycle; otherwise the holder stored in
        // its tag is reused. Because rows are recycled, every branch below sets the icon, tint,
        // title, both amounts, the seasons-left text and the button label, so no value from an
        // earlier position survives.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            rowView = inflater.inflate(R.layout.fragment_finances_sponsors_listview, parent, false);
            holder = new ViewHolder();
            holder.title = rowView.findViewById(R.id.sponsors_title);
            holder.icon = rowView.findViewById(R.id.sponsors_icon);
            holder.thisSeasonNum = rowView.findViewById(R.id.sponsor_earnings_thisSeason);
            holder.lastSeasonNum = rowView.findViewById(R.id.sponsor_earnings_lastSeason);
            holder.numSeasonsLeft = rowView.findViewById(R.id.sponsors_seasonsleft);
            holder.bt_contract = rowView.findViewById(R.id.bt_contract);

            rowView.setTag(holder);
        } else {

            holder = (ViewHolder) convertView.getTag();
            rowView = convertView;
        }

        // rows: 0 TV rights, 1 stadium, 2 shirt, 3 other sponsor 1, 4 other sponsor 2
        if (position == 0) {
            holder.icon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.tv128));
            // Every slot's icon gets the same tint.
            holder.icon.setColorFilter(Color.parseColor("#9B0022"));
            holder.title.setText(context.getString(R.string.tvcontracttitle));

            String str = nf.format(team.getTvRightsYear());
            holder.thisSeasonNum.setText(str);
            // With no contract, the button offers to add one and the seasons-left text is cleared.
            // Otherwise the button reads View and the text places the seasons left between two
            // string resources.
            if (tv_rights_id == 0) {
                holder.bt_contract.setText(context.getString(R.string.bt_addContract));
                holder.numSeasonsLeft.setText("");
            } else {
                holder.bt_contract.setText(context.getString(R.string.View));
                String num = context.getResources().getString(R.string.Contract_valid_0)
                        + nf.format(team.getNumSeasonsLeft_tvRights())
                        + context.getResources().getString(R.string.Contract_valid_1);
                holder.numSeasonsLeft.setText(num);
            }
            // Season 1 has no earlier season, so last-season income shows as a dash and history is
            // not read.
            if (season == 1) {
                holder.lastSeasonNum.setText("-");
            } else {
                holder.lastSeasonNum.setText(nf.format(history.getTvrights()));
            }

        } else if (position == 1) {
            holder.icon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.stadium128));
            holder.icon.setColorFilter(Color.parseColor("#9B0022"));
            holder.title.setText(context.getString(R.string.StadiumSponsor));

            String str = nf.format(team.getSponsorStadiumYear());
            holder.thisSeasonNum.setText(str);
            if (stad_id == 0) {
                holder.bt_contract.setText(context.getString(R.string.bt_addContract));
                holder.numSeasonsLeft.setText("");
            } else {
                holder.bt_contract.setText(context.getString(R.string.View));
                String num = context.getResources().getString(R.string.Contract_valid_0)
                                + nf.format(team.getNumSeasonsLeft_sponsorship_stadium())
                                + context.getResources().getString(R.string.Contract_valid_1);
                holder.numSeasonsLeft.setText(num);
            }
            if (season == 1) {
                holder.lastSeasonNum.setText("-");
            } else {
                holder.lastSeasonNum.setText(nf.format(history.getSponsorStadium()));
            }

        } else if (position == 2) {
            holder.icon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.shirt128));
            holder.icon.setColorFilter(Color.parseColor("#9B0022"));
            holder.title.setText(context.getString(R.string.ShirtSponsor));

            String str = nf.format((double) team.getSponsorShirtYear());
            holder.thisSeasonNum.setText(str);
            if (shirt_id == 0) {
                holder.bt_contract.setText(context.getString(R.string.bt_addContract));
                holder.numSeasonsLeft.setText("");
            } else {
                holder.bt_contract.setText(context.getString(R.string.View));
                String num = context.getResources().getString(R.string.Contract_valid_0)
                        + nf.format(team.getNumSeasonsLeft_sponsorship_shirt())
                        + context.getResources().getString(R.string.Contract_valid_1);
                holder.numSeasonsLeft.setText(num);
            }
            if (season == 1) {
                holder.lastSeasonNum.setText("-");
            } else {
                holder.lastSeasonNum.setText(nf.format(history.getSponsorShirt()));
            }

        } else if (position == 3) {
            // Rows 3 and 4 share the same icon and title and differ only in which team fields and
            // contract id they use.
            holder.icon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.sponsor128));
            holder.icon.setColorFilter(Color.parseColor("#9B0022"));
            holder.title.setText(context.getString(R.string.OtherSponsor));

            String str = nf.format((double) team.getSponsorOther1Year());
            holder.thisSeasonNum.setText(str);
            if (other1_id == 0) {
                holder.bt_contract.setText(context.getString(R.string.bt_addContract));
                holder.numSeasonsLeft.setText("");
            } else {
                holder.bt_contract.setText(context.getString(R.string.View));
                String num = context.getResources().getString(R.string.Contract_valid_0)
                        + nf.format(team.getNumSeasonsLeft_sponsorship_other1())
                        + context.getResources().getString(R.string.Contract_valid_1);
                holder.numSeasonsLeft.setText(num);
            }
            if (season == 1) {
                holder.lastSeasonNum.setText("-");
            } else {
                holder.lastSeasonNum.setText(nf.format(history.getSponsorOther1()));
            }

        } else {
            holder.icon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.sponsor128));
            holder.icon.setColorFilter(Color.parseColor("#9B0022"));
            holder.title.setText(context.getString(R.string.OtherSponsor));

            String str = nf.format((double) team.getSponsorOther2Year());
            holder.thisSeasonNum.setText(str);
            if (other2_id == 0) {
                holder.bt_contract.setText(context.getString(R.string.bt_addContract));
                holder.numSeasonsLeft.setText("");
            } else {
                holder.bt_contract.setText(context.getString(R.string.View));
                String num = context.getResources().getString(R.string.Contract_valid_0)
                        + nf.format(team.getNumSeasonsLeft_sponsorship_other2())
                        + context.getResources().getString(R.string.Contract_valid_1);
                holder.numSeasonsLeft.setText(num);
            }
            if (season == 1) {
                holder.lastSeasonNum.setText("-");
            } else {
                holder.lastSeasonNum.setText(nf.format(history.getSponsorOther2()));
            }

        }

        // A listener is set on every bind, replacing the one a recycled button had, so the click
        // acts on the position captured for this row. Each branch starts one of two activities:
        // the chooser when the slot id is zero, or the contract screen with the team's contract id
        // and seasons left as extras.
        holder.bt_contract.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (position == 0) {
                    if (tv_rights_id == 0) {
                        Intent search = new Intent(context, ChooseTVContract.class);
                        context.startActivity(search);
                    } else {
                        Intent i = new Intent(context, Finances_TV_contract.class);
                        i.putExtra("id_contract", team.getId_tvRights());
                        i.putExtra("num_seasons", team.getNumSeasonsLeft_tvRights());
                        context.startActivity(i);
                    }

                } else if (position == 1) {
                    if (stad_id == 0) {
                        Intent search = new Intent(context, ChooseSponsorStadiumContract.class);
                        context.startActivity(search);
                    } else {
                        Intent i = new Intent(context, Finances_SponsorStadium_contract.class);
                        i.putExtra("id_contract", team.getId_sponsorship_stadium());
                        i.putExtra("num_seasons", team.getNumSeasonsLeft_sponsorship_stadium());
                        context.startActivity(i);
                    }
                } else if (position == 2) {
                    if (shirt_id == 0) {
                        // The shirt row and both other-sponsor rows share one chooser, told apart
                        // by the type extra: 0 for shirt, 1 and 2 for the two other slots.
                        Intent i = new Intent(context, ChooseSponsorShirtContract.class);
                        i.putExtra("type", 0);
                        context.startActivity(i);



                    } else {
                        // Existing shirt and other-sponsor contracts all open the same screen;
                        // only the contract id and seasons left differ.
                        Intent i = new Intent(context, Finances_SponsorOther_contract.class);
                        i.putExtra("id_contract", team.getId_sponsorship_shirt());
                        i.putExtra("num_seasons", team.getNumSeasonsLeft_sponsorship_shirt());
                        context.startActivity(i);
                    }


                } else if (position == 3) {
                    if (other1_id == 0) {


                        Intent i = new Intent(context, ChooseSponsorShirtContract.class);
                        i.putExtra("type", 1);
                        context.startActivity(i);

                    } else {
                        Intent i = new Intent(context, Finances_SponsorOther_contract.class);
                        i.putExtra("id_contract", team.getId_sponsorship_other1());
                        i.putExtra("num_seasons", team.getNumSeasonsLeft_sponsorship_other1());
                        context.startActivity(i);
                    }
                } else {

                    if (other2_id == 0) {
                        Intent i = new Intent(context, ChooseSponsorShirtContract.class);
                        i.putExtra("type", 2);
                        context.startActivity(i);
                    } else {
                        Intent i = new Intent(context, Finances_SponsorOther_contract.class);
                        i.putExtra("id_contract", team.getId_sponsorship_other2());
                        i.putExtra("num_seasons", team.getNumSeasonsLeft_sponsorship_other2());
                        context.startActivity(i);
                    }
                }
            }
        });

        return rowView;
    }
}
