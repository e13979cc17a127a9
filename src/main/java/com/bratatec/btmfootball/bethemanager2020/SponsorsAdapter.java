/*
 * Feeds a five-row list of the player's club sponsorship slots: TV rights, stadium naming, shirt
 * sponsor and two further sponsors. The constructor loads the current season and the player's id
 * from InfoDatabaseHelper, the club from TeamDatabase, and the previous season's finances from
 * CompetitionRepository. getView then fills each row with this season's earnings from the club,
 * last season's earnings from the finances, and the seasons left on any contract. For each row, a
 * signed flag of zero shows an add button that opens a chooser screen, and any other value shows a
 * view button that opens the contract screen with its id and seasons left. The row count is fixed
 * at five and does not come from the adapter's item list.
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

public class SponsorsAdapter extends ArrayAdapter<TransferRecord> {
    private final Context context;
    /**
     * The five signed flags are only compared with 0: zero means that slot has no contract, any
     * other value means one is active.
     */
    private int tvContractSigned;
    private int stadiumContractSigned;
    private int shirtContractSigned;
    private int otherContractOneSigned;
    private int otherContractTwoSigned;
    /**
     * Ends up holding the season read from the database, not the constructor argument, because the
     * constructor overwrites it.
     */
    private int seasonNumber;
    /**
     * Loaded once in the constructor; nothing here reloads it, so rows show the club as it was
     * when the adapter was built.
     */
    private Team currentClub;
    /**
     * Finances of the season before seasonNumber; read only when seasonNumber is not 1.
     */
    private Finances_History sponsorEarnings;

    SponsorsAdapter(Context context, int tvContractSigned, int stadiumContractSigned, int shirtContractSigned, int otherContractOneSigned, int otherContractTwoSigned, int seasonNumber) {
        // Resource 0 and no item list are passed, so the superclass holds no items; getCount and
        // getView below do not use any.
        super(context, 0);
        this.context = context;
        this.tvContractSigned = tvContractSigned;
        this.stadiumContractSigned = stadiumContractSigned;
        this.shirtContractSigned = shirtContractSigned;
        this.otherContractOneSigned = otherContractOneSigned;
        this.otherContractTwoSigned = otherContractTwoSigned;
        this.seasonNumber = seasonNumber;
        InfoDatabaseHelper dbHandler = new InfoDatabaseHelper(context);

        //get current season number & player ID
        this.seasonNumber = dbHandler.getSeason();
        int playerID = dbHandler.getPlayerId();
        dbHandler.close();

        TeamDatabase db_Handler = new TeamDatabase(context);

        //returns the club of the player
        currentClub = db_Handler.getTeam(playerID);
        db_Handler.close();

        //get sponsor earnings from previous season;
        CompetitionRepository f_handler = new CompetitionRepository(context);
        // In season 3 this loads season 2's finances; in season 1 it asks for season 0, a result
        // getView never reads because it shows "-" instead.
        sponsorEarnings = f_handler.getSeasonFinances(playerID, this.seasonNumber - 1);
        f_handler.close();
    }

    @Override
    public int getCount() {
        // Always five rows, positions 0 to 4, matching the five branches in getView and in
        // onClick; adding a sponsor type means changing this count and both chains together.
        return 5;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View rowView = convertView;
        // Formats whole numbers with the locale's grouping, e.g. 1500000 shows as 1,500,000 in an
        // English locale.
        NumberFormat f2 = NumberFormat.getInstance();
        f2.setMaximumFractionDigits(0);
        f2.setMinimumFractionDigits(0);


        // Views are inflated and looked up only when no recycled row is given; otherwise the
        // holder stored in the tag is reused. Each branch below sets every field, so values left
        // over from a recycled row are overwritten.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            rowView = inflater.inflate(R.layout.fragment_finances_sponsors_listview, parent, false);
            // configure view holder
            holder = new ViewHolder();
            holder.title = rowView.findViewById(R.id.sponsors_title);
            holder.icon = rowView.findViewById(R.id.sponsors_icon);
            holder.earningsThisSeason = rowView.findViewById(R.id.sponsor_earnings_thisSeason);
            holder.earningsLastSeason = rowView.findViewById(R.id.sponsor_earnings_lastSeason);
            holder.seasonsLeft = rowView.findViewById(R.id.sponsors_seasonsleft);
            holder.contractButton = rowView.findViewById(R.id.bt_contract);
            rowView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if (position == 0) { //TV contract
            holder.icon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.tv128));
            holder.icon.setColorFilter(Color.parseColor("#9B0022"));
            holder.title.setText(context.getString(R.string.tvcontracttitle));
            String e1 = f2.format(currentClub.getTvRightsYear());
            holder.earningsThisSeason.setText(e1);
            if (tvContractSigned == 0) {
                holder.contractButton.setText(context.getString(R.string.bt_addContract));
                // Cleared so a recycled row that last showed a signed contract does not keep its
                // seasons-left text.
                holder.seasonsLeft.setText("");
            } else {
                holder.contractButton.setText(context.getString(R.string.View));
                // Built as prefix string, formatted count, suffix string; with 3 seasons left the
                // middle part is "3".
                String seasonsleft = context.getResources().getString(R.string.Contract_valid_0) + f2.format(currentClub.getNumSeasonsLeft_tvRights()) + context.getResources().getString(R.string.Contract_valid_1);
                holder.seasonsLeft.setText(seasonsleft);
            }
            // Season 1 has no previous season, so "-" is shown and sponsorEarnings is not read.
            if (seasonNumber == 1) {
                holder.earningsLastSeason.setText("-");
            } else {
                holder.earningsLastSeason.setText(f2.format(sponsorEarnings.getTvrights()));
            }

        } else if (position == 1) { //Stadium naming
            holder.icon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.stadium128));
            holder.icon.setColorFilter(Color.parseColor("#9B0022"));
            holder.title.setText(context.getString(R.string.StadiumSponsor));
            String e1 = f2.format(currentClub.getSponsorStadiumYear());
            holder.earningsThisSeason.setText(e1);
            if (stadiumContractSigned == 0) {
                holder.contractButton.setText(context.getString(R.string.bt_addContract));
                holder.seasonsLeft.setText("");
            } else {
                holder.contractButton.setText(context.getString(R.string.View));
                String seasonsleft = context.getResources().getString(R.string.Contract_valid_0) + f2.format(currentClub.getNumSeasonsLeft_sponsorship_stadium()) + context.getResources().getString(R.string.Contract_valid_1);
                holder.seasonsLeft.setText(seasonsleft);
            }
            if (seasonNumber == 1) {
                holder.earningsLastSeason.setText("-");
            } else {
                holder.earningsLastSeason.setText(f2.format(sponsorEarnings.getSponsorStadium()));
            }

        } else if (position == 2) { //shirt contract
            holder.icon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.shirt128));
            holder.icon.setColorFilter(Color.parseColor("#9B0022"));
            holder.title.setText(context.getString(R.string.ShirtSponsor));
            String e1 = f2.format(currentClub.getSponsorShirtYear());
            holder.earningsThisSeason.setText(e1);
            if (shirtContractSigned == 0) {
                holder.contractButton.setText(context.getString(R.string.bt_addContract));
                holder.seasonsLeft.setText("");
            } else {
                holder.contractButton.setText(context.getString(R.string.View));
                String seasonsleft = context.getResources().getString(R.string.Contract_valid_0) + f2.format(currentClub.getNumSeasonsLeft_sponsorship_shirt()) + context.getResources().getString(R.string.Contract_valid_1);
                holder.seasonsLeft.setText(seasonsleft);
            }
            if (seasonNumber == 1) {
                holder.earningsLastSeason.setText("-");
            } else {
                holder.earningsLastSeason.setText(f2.format(sponsorEarnings.getSponsorShirt()));
            }

        } else if (position == 3) { //other contract
            holder.icon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.sponsor128));
            holder.icon.setColorFilter(Color.parseColor("#9B0022"));
            holder.title.setText(context.getString(R.string.OtherSponsor));
            String e1 = f2.format(currentClub.getSponsorOther1Year());
            holder.earningsThisSeason.setText(e1);
            if (otherContractOneSigned == 0) {
                holder.contractButton.setText(context.getString(R.string.bt_addContract));
                holder.seasonsLeft.setText("");
            } else {
                holder.contractButton.setText(context.getString(R.string.View));
                String seasonsleft = context.getResources().getString(R.string.Contract_valid_0) + f2.format(currentClub.getNumSeasonsLeft_sponsorship_other1()) + context.getResources().getString(R.string.Contract_valid_1);
                holder.seasonsLeft.setText(seasonsleft);
            }
            if (seasonNumber == 1) {
                holder.earningsLastSeason.setText("-");
            } else {
                holder.earningsLastSeason.setText(f2.format(sponsorEarnings.getSponsorOther1()));
            }

        } else { //other contract
            holder.icon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.sponsor128));
            holder.icon.setColorFilter(Color.parseColor("#9B0022"));
            holder.title.setText(context.getString(R.string.OtherSponsor));
            String e1 = f2.format(currentClub.getSponsorOther2Year());
            holder.earningsThisSeason.setText(e1);
            if (otherContractTwoSigned == 0) {
                holder.contractButton.setText(context.getString(R.string.bt_addContract));
                holder.seasonsLeft.setText("");
            } else {
                holder.contractButton.setText(context.getString(R.string.View));
                String seasonsleft = context.getResources().getString(R.string.Contract_valid_0) + f2.format(currentClub.getNumSeasonsLeft_sponsorship_other2()) + context.getResources().getString(R.string.Contract_valid_1);
                holder.seasonsLeft.setText(seasonsleft);
            }
            if (seasonNumber == 1) {
                holder.earningsLastSeason.setText("-");
            } else {
                holder.earningsLastSeason.setText(f2.format(sponsorEarnings.getSponsorOther2()));
            }
        }


        // The listener is replaced on every bind, so the position and flags it captures match the
        // row now shown even when the view was recycled from another position.
        holder.contractButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (position == 0) {  //TV contract
                    if (tvContractSigned == 0) {
                        Intent intent = new Intent(context, ChooseTVContract.class);
                        context.startActivity(intent);
                    } else {
                        // "id_contract" and "num_seasons" are the extra keys the opened contract
                        // screen receives.
                        Intent intent = new Intent(context, Finances_TV_contract.class);
                        intent.putExtra("id_contract", currentClub.getId_tvRights());
                        intent.putExtra("num_seasons", currentClub.getNumSeasonsLeft_tvRights());
                        context.startActivity(intent);
                    }
                } else if (position == 1) { //Stadium naming
                    if (stadiumContractSigned == 0) {
                        Intent intent = new Intent(context, ChooseSponsorStadiumContract.class);
                        context.startActivity(intent);
                    } else {
                        Intent intent = new Intent(context, Finances_SponsorStadium_contract.class);
                        intent.putExtra("id_contract", currentClub.getId_sponsorship_stadium());
                        intent.putExtra("num_seasons", currentClub.getNumSeasonsLeft_sponsorship_stadium());
                        context.startActivity(intent);
                    }
                } else if (position == 2) { //shirt contract
                    if (shirtContractSigned == 0) {
                        Intent intent = new Intent(context, ChooseSponsorShirtContract.class);
                        // The shirt row and both further-sponsor rows open
                        // ChooseSponsorShirtContract; type 0, 1 or 2 tells it which slot is being
                        // filled.
                        intent.putExtra("type", 0);
                        context.startActivity(intent);
                    } else {
                        // A signed shirt contract opens the same screen as the further sponsors,
                        // told apart only by the id it passes.
                        Intent intent = new Intent(context, Finances_SponsorOther_contract.class);
                        intent.putExtra("id_contract", currentClub.getId_sponsorship_shirt());
                        intent.putExtra("num_seasons", currentClub.getNumSeasonsLeft_sponsorship_shirt());
                        context.startActivity(intent);
                    }
                } else if (position == 3) { //other contract
                    if (otherContractOneSigned == 0) {
                        Intent intent = new Intent(context, ChooseSponsorShirtContract.class);
                        intent.putExtra("type", 1);
                        context.startActivity(intent);
                    } else {
                        Intent intent = new Intent(context, Finances_SponsorOther_contract.class);
                        intent.putExtra("id_contract", currentClub.getId_sponsorship_other1());
                        intent.putExtra("num_seasons", currentClub.getNumSeasonsLeft_sponsorship_other1());
                        context.startActivity(intent);
                    }
                } else { //other contract
                    if (otherContractTwoSigned == 0) {
                        Intent intent = new Intent(context, ChooseSponsorShirtContract.class);
                        intent.putExtra("type", 2);
                        context.startActivity(intent);
                    } else {
                        Intent intent = new Intent(context, Finances_SponsorOther_contract.class);
                        intent.putExtra("id_contract", currentClub.getId_sponsorship_other2());
                        intent.putExtra("num_seasons", currentClub.getNumSeasonsLeft_sponsorship_other2());
                        context.startActivity(intent);
                    }
                }
            }
        });
        return rowView;
    }

    /**
     * Holds the row's looked-up views so a recycled row skips findViewById; stored in the row's
     * tag.
     */
    private class ViewHolder {
        TextView title;
        ImageView icon;
        TextView earningsThisSeason;
        TextView earningsLastSeason;
        TextView seasonsLeft;
        Button contractButton;
    }
}
