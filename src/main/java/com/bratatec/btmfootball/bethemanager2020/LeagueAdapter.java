/*
 * Shows one division's league table as a fixed fourteen rows, one team per row in list order.
 * getView fills position, name, games played, wins, draws, losses, goals for and against, goal
 * difference and points from the Team at that position. It then colours promotion and relegation
 * rows using the division of the first team in the list. When the list is empty at draw time,
 * getTeams reloads the division from SQLHandler_team, sorted by place, and the row is filled from
 * that.
 */
package com.bratatec.btmfootball.bethemanager2020;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

//-------------------------------------------------------
//	Fixtures League Page
//		Auxiliary class to 	fill listview


public class LeagueAdapter extends ArrayAdapter<Team> {

    private final Context context;
    /**
     * Division number that getTeams passes to the database query when the list has to be reloaded.
     */
    private int div_chosen;
    /**
     * Starts as the list given to the constructor; getTeams replaces it with a new list, after
     * which it is no longer the list held by the superclass.
     */
    private ArrayList<Team> teams = new ArrayList<>();

    LeagueAdapter(Context context, ArrayList<Team> teams, int division) {
        super(context, 0, teams);
        this.context = context;
        this.teams = teams;
        this.div_chosen = division;
    }

    /**
     * Always 14 rows, whatever the list size; the list therefore needs at least 14 teams, or
     * get(position) throws for the missing rows.
     */
    public int getCount() {
        // Get number of cells

        return 14;
    }

    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;

        // Integer-only, locale-grouped formatter, rebuilt on each call.
        NumberFormat df1 = NumberFormat.getInstance();
        df1.setMaximumFractionDigits(0);
        df1.setMinimumFractionDigits(0);

        View row = convertView;

        // create a new "Holder" with subviews
        if (convertView == null) {
            // Only a new row is inflated and its ten text views looked up; recycled rows take the
            // holder from their tag.
            LayoutInflater inflater = (LayoutInflater)                    context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            row = inflater.inflate(R.layout.fragment_fixtures_league_listview, parent, false);
            // cria um holder
            holder = new ViewHolder();

            holder.teamName =(TextView) row.findViewById(R.id.league_team);
            holder.teamPos =(TextView) row.findViewById(R.id.league_pos);
            holder.teamGP =(TextView) row.findViewById(R.id.league_GP);
            holder.teamW =(TextView) row.findViewById(R.id.league_win);
            holder.teamD =(TextView) row.findViewById(R.id.league_draw);
            holder.teamL =(TextView) row.findViewById(R.id.league_loses);
            holder.teamGF =(TextView) row.findViewById(R.id.league_gf);
            holder.teamGA =(TextView) row.findViewById(R.id.league_ga);
            holder.teamGD =(TextView) row.findViewById(R.id.league_gd);
            holder.teamPTS =(TextView) row.findViewById(R.id.league_pts);
            // set as tag
            row.setTag(holder);

        } else {
            // recicla a view
            holder = (ViewHolder) row.getTag();
        }
        // A filled list is shown directly; an empty one takes the reload path below.
        if(teams.size()>0){
            // Games played is derived, not stored: 5 wins, 3 draws and 2 losses give 10.
            int GP = teams.get(position).getWins() + teams.get(position).getDraws()+teams.get(position).getLosses();

            // Positions are 0-based, so row 0 shows "1"; the shown place is correct only if the
            // list is in table order.
            holder.teamPos.setText(df1.format(position+1));
            holder.teamName.setText(teams.get(position).getName());
            holder.teamGP.setText(df1.format(GP));
            holder.teamW.setText(df1.format(teams.get(position).getWins()));
            holder.teamD.setText(df1.format(teams.get(position).getDraws()));
            holder.teamL.setText(df1.format(teams.get(position).getLosses()));
            holder.teamGF.setText(df1.format(teams.get(position).getGoalScored()));
            holder.teamGA.setText(df1.format(teams.get(position).getGoalConceded()));
            // Goal difference can be negative; 12 scored and 15 conceded shows -3.
            holder.teamGD.setText(df1.format(teams.get(position).getGoalScored()-teams.get(position).getGoalConceded()));
            holder.teamPTS.setText(df1.format(teams.get(position).getPoints()));


            // Row colours: row 0 is always up, row 1 is up only above division 1, and rows 12 and
            // 13 are down only below division 5. Division 1 thus has one up row and two down rows,
            // and division 5 has two up rows and none down. The division is read from the first
            // team for every row.
            if (position == 0) {
                row.setBackgroundResource(R.color.leagueup);

            } else if (position == 1 && teams.get(0).getDivision() > 1) {
                row.setBackgroundResource(R.color.leagueup);
            }else if (position == 12 && teams.get(0).getDivision() < 5) {
                row.setBackgroundResource(R.color.leaguedown);

            }else if (position == 13 && teams.get(0).getDivision() < 5) {
                row.setBackgroundResource(R.color.leaguedown);
            }
            else {
                // Every other row is set back to primary, which clears a colour left on a recycled
                // row.
                row.setBackgroundResource(R.color.primary);
            }
        }
        else{
            // Empty list: reload from the database, then draw the same row with the same rules.
            getTeams();
            // If the reload also returns no teams, the row comes back with whatever text and
            // background it already had.
            if(teams.size()>0){
                int GP = teams.get(position).getWins() + teams.get(position).getDraws()+teams.get(position).getLosses();

                holder.teamPos.setText(df1.format(position+1));
                holder.teamName.setText(teams.get(position).getName());
                holder.teamGP.setText(df1.format(GP));
                holder.teamW.setText(df1.format(teams.get(position).getWins()));
                holder.teamD.setText(df1.format(teams.get(position).getDraws()));
                holder.teamL.setText(df1.format(teams.get(position).getLosses()));
                holder.teamGF.setText(df1.format(teams.get(position).getGoalScored()));
                holder.teamGA.setText(df1.format(teams.get(position).getGoalConceded()));
                holder.teamGD.setText(df1.format(teams.get(position).getGoalScored()-teams.get(position).getGoalConceded()));
                holder.teamPTS.setText(df1.format(teams.get(position).getPoints()));


                if (position == 0) {
                    row.setBackgroundResource(R.color.leagueup);

                } else if (position == 1 && teams.get(0).getDivision() > 1) {
                    row.setBackgroundResource(R.color.leagueup);
                }else if (position == 12 && teams.get(0).getDivision() < 5) {
                    row.setBackgroundResource(R.color.leaguedown);

                }else if (position == 13 && teams.get(0).getDivision() < 5) {
                    row.setBackgroundResource(R.color.leaguedown);
                }
                else {
                    row.setBackgroundResource(R.color.primary);
                }
            }
        }

        return row;
    }


    /**
     * Clears the current list, loads the teams of div_chosen from the database into a new list and
     * sorts it by ascending place. The comparator subtracts places, so place 3 versus place 7
     * gives -4 and the team in place 3 comes first.
     */
    private void getTeams() {
        teams.clear();
        SQLHandler_team db = new SQLHandler_team(context);
        teams  = db.getAllTeamDataByDiv(div_chosen);
        Comparator<Team> comparator = new Comparator<Team>() {
            public int compare(Team c1, Team c2) {
                return (c1.getPlace() -  c2.getPlace());
            }
        };
        Collections.sort(teams, comparator);
        // The database helper is closed only after the list has been loaded and sorted.
        db.close();
    }


    private class ViewHolder {
        /**
         * One reference per table column, cached so recycled rows skip view lookups.
         */
        TextView teamPos, teamName, teamGP,teamW, teamD, teamL, teamGF, teamGA, teamGD, teamPTS;

    }
}
