/*
 * Feeds a list view with a league table of 14 rows, one per team, showing place, games, wins,
 * draws, losses, goals and points. getView binds each row from the standings list. When that list
 * is empty, getView first calls reloadSortedTable, which loads teams from TeamDatabase using the
 * stored season and sorts them by place. Row colours mark promotion and relegation slots, chosen
 * from the division of the team in the first row. Row views are recycled through a LeagueRowHolder
 * kept in each view's tag.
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

public class LeagueTableAdapter extends ArrayAdapter<Team> {
    private final Context context;
    /**
     * Rows are read from this field. reloadSortedTable points it at a new list, while the
     * ArrayAdapter base keeps the list given to the constructor.
     */
    private ArrayList<Team> standings;
    /**
     * Passed unchanged to TeamDatabase.getTeamsByDivision when the table is reloaded.
     */
    private int season;

    LeagueTableAdapter(Context context, ArrayList<Team> standings, int season) {
        super(context, 0, standings);
        this.context = context;
        this.standings = standings;
        this.season = season;
    }

    /**
     * Empties the current list, loads a fresh one from the database and sorts it ascending by
     * getPlace, so index 0 holds place 1. The database helper is closed only after sorting, once
     * the list is in hand.
     */
    private void reloadSortedTable() {
        // clear empties the list object that was passed in, before the field is pointed at the
        // database result.
        standings.clear();
        // create team dB helper
        TeamDatabase teamDB = new TeamDatabase(context);
        // get the teams from the dB for this league
        standings = teamDB.getTeamsByDivision(season);

        // sort the table based on position
        Comparator<Team> ByRank = new Comparator<Team>() {
            @Override
            public int compare(Team rank, Team anotherRank) {
                // Subtraction gives ascending order: places 3 and 5 give -2, so place 3 sorts
                // first. Equal places return 0 and keep their relative order, since
                // Collections.sort is stable.
                return rank.getPlace() - anotherRank.getPlace();
            }
        };

        Collections.sort(standings, ByRank);

        teamDB.close();
    }

    @Override
    public int getCount() {
        // The count is fixed at 14 rather than taken from the list, so getView asks for positions
        // 0 to 13. Once loaded, standings must hold at least 14 teams, or get(position) throws
        // IndexOutOfBoundsException.
        return 14;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Built per row with the default locale and no fraction digits, so values print as whole
        // numbers, with the locale's grouping separators for large values.
        NumberFormat formatterInt = NumberFormat.getInstance();
        formatterInt.setMaximumFractionDigits(0);
        formatterInt.setMinimumFractionDigits(0);

        View rowView = convertView;
        LeagueRowHolder holder;
        // Only a fresh row is inflated and its ten TextView lookups cached in a holder; a recycled
        // row reuses the holder from its tag.
        if (rowView == null) {
            LayoutInflater inflater;
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            rowView = inflater.inflate(R.layout.fragment_fixtures_league_listview, parent, false);

            holder = new LeagueRowHolder();
            holder.team = rowView.findViewById(R.id.league_team);
            holder.position = rowView.findViewById(R.id.league_pos);
            holder.gamesPlayed = rowView.findViewById(R.id.league_GP);
            holder.wins = rowView.findViewById(R.id.league_win);
            holder.draws = rowView.findViewById(R.id.league_draw);
            holder.losses = rowView.findViewById(R.id.league_loses);
            holder.goalsFor = rowView.findViewById(R.id.league_gf);
            holder.goalsAgainst = rowView.findViewById(R.id.league_ga);
            holder.goalDifference = rowView.findViewById(R.id.league_gd);
            holder.points = rowView.findViewById(R.id.league_pts);
            rowView.setTag(holder);
        } else {
            holder = (LeagueRowHolder) rowView.getTag();
        }

        // A non-empty list is bound directly. An empty one triggers a database reload on this
        // call, after which the same binding runs if rows were found.
        if (standings.size() > 0) {
            // Games played is derived, not stored: 5 wins, 3 draws and 2 losses give 10.
            int games = standings.get(position).getWins() + standings.get(position).getDraws() + standings.get(position).getLosses();
            // add the data
            holder.position.setText(formatterInt.format(position + 1));
            holder.team.setText(standings.get(position).getName());
            holder.gamesPlayed.setText(formatterInt.format(games));
            holder.wins.setText(formatterInt.format(standings.get(position).getWins()));
            holder.draws.setText(formatterInt.format(standings.get(position).getDraws()));
            holder.losses.setText(formatterInt.format(standings.get(position).getLosses()));
            holder.goalsFor.setText(formatterInt.format(standings.get(position).getGoalScored()));
            holder.goalsAgainst.setText(formatterInt.format(standings.get(position).getGoalConceded()));
            // Goal difference may be negative: 18 scored and 24 conceded shows -6.
            holder.goalDifference.setText(formatterInt.format(standings.get(position).getGoalScored() - standings.get(position).getGoalConceded()));
            holder.points.setText(formatterInt.format(standings.get(position).getPoints()));

            // Row 0 always gets the leagueup colour. The division checks below read only the first
            // team's division and apply it to the whole table.
            if (position == 0) {
                rowView.setBackgroundResource(R.color.leagueup);
            } else if (position == 1 && standings.get(0).getDivision() > 1) {
                rowView.setBackgroundResource(R.color.leagueup);
            } else if (position == 12 && standings.get(0).getDivision() < 5) {
                rowView.setBackgroundResource(R.color.leaguedown);
            } else if (position == 13 && standings.get(0).getDivision() < 5) {
                rowView.setBackgroundResource(R.color.leaguedown);
            } else {
                // Every branch sets a background, so a recycled row never keeps the colour of the
                // row it showed before.
                rowView.setBackgroundResource(R.color.primary);
            }

        }else {

            // Runs only when standings is empty. If the reload also finds no teams, the row is
            // returned with whatever text its views already hold.
            reloadSortedTable();

            if (standings.size() > 0) {
                int games = standings.get(position).getWins() + standings.get(position).getDraws() + standings.get(position).getLosses();
                // add the data
                holder.position.setText(formatterInt.format(position + 1));
                holder.team.setText(standings.get(position).getName());
                holder.gamesPlayed.setText(formatterInt.format(games));
                holder.wins.setText(formatterInt.format(standings.get(position).getWins()));
                holder.draws.setText(formatterInt.format(standings.get(position).getDraws()));
                holder.losses.setText(formatterInt.format(standings.get(position).getLosses()));
                holder.goalsFor.setText(formatterInt.format(standings.get(position).getGoalScored()));
                holder.goalsAgainst.setText(formatterInt.format(standings.get(position).getGoalConceded()));
                holder.goalDifference.setText(formatterInt.format(standings.get(position).getGoalScored() - standings.get(position).getGoalConceded()));
                holder.points.setText(formatterInt.format(standings.get(position).getPoints()));

                if (position == 0) {
                    rowView.setBackgroundResource(R.color.leagueup);
                } else if (position == 1 && standings.get(0).getDivision() > 1) {
                    rowView.setBackgroundResource(R.color.leagueup);
                } else if (position == 12 && standings.get(0).getDivision() < 5) {
                    rowView.setBackgroundResource(R.color.leaguedown);
                } else if (position == 13 && standings.get(0).getDivision() < 5) {
                    rowView.setBackgroundResource(R.color.leaguedown);
                } else {
                    rowView.setBackgroundResource(R.color.primary);
                }

            }
        }

        return rowView;
    }

    /**
     * Caches the row's ten text views so findViewById runs once per inflated row, not on every
     * bind.
     */
    private class LeagueRowHolder {
        TextView team;
        TextView position;
        TextView gamesPlayed;
        TextView wins;
        TextView draws;
        TextView losses;
        TextView goalsFor;
        TextView goalsAgainst;
        TextView goalDifference;
        TextView points;
    }

}
