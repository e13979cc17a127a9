/*
 * Shows a ranked list of player statistics whose source depends on statType. For types 0–7, the
 * constructor runs one PlayerHistoryDatabase query and copies the returned name-to-value map, in
 * its iteration order, into parallel lists. Types 0–5 give whole numbers and types 6–7 give
 * decimals. For types 8 and above, getView reads the players list directly: type 8 shows market
 * value, any higher type shows salary, and the row count is fixed at 60. Each row shows its rank
 * (position + 1), a name and the formatted value.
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
import java.util.LinkedHashMap;
import java.util.Map.Entry;

@SuppressWarnings("all")public class PlayerStatsAdapter extends ArrayAdapter<Player> {

	private final Context context;
	private ArrayList<Player> players;
	/**
	 * Parallel lists. labels[i] pairs with intValues[i] for types 0–5 and with doubleValues[i] for
	 * types 6–7. The value list not used by the current type stays empty.
	 */
	private ArrayList<String> labels = new ArrayList<String>();
	private ArrayList<Integer> intValues = new ArrayList<Integer>();
	private ArrayList<Double> doubleValues = new ArrayList<Double>();
	/**
	 * Chosen once in the constructor. It picks both the query run there and the formatting branch
	 * in getView.
	 */
	private int statType;

	/**
	 * season is read only by the season-specific queries for types 0, 2 and 4.
	 */
	PlayerStatsAdapter(Context context, ArrayList<Player> players, int statisticType, int season) {
		super(context, 0, players);
		this.context = context;
		this.players = players;
		this.statType = statisticType;

        if(statType==0) {
            PlayerHistoryDatabase playerHistoryDatabase = new PlayerHistoryDatabase(context);
            LinkedHashMap<String, Integer> statLabel = playerHistoryDatabase.getSeasonTopScorerNamesPositive(season, players);
            playerHistoryDatabase.close();
            // A LinkedHashMap iterates in insertion order, so the row order is the order the query
            // put entries in. Because names are the keys, two players with the same name would
            // appear as a single entry.
            for (Entry<String, Integer> entry : statLabel.entrySet()) {
                labels.add(entry.getKey());
                intValues.add(entry.getValue());
            }
        }

		if(statType==1) {
            PlayerHistoryDatabase playerHistoryDatabase = new PlayerHistoryDatabase(context);
            // Same copy step as type 0, but the query takes no season.
            LinkedHashMap<String, Integer> statLabel = playerHistoryDatabase.getTopScorerNamesPositive(players);
            playerHistoryDatabase.close();
            for (Entry<String, Integer> entry : statLabel.entrySet()) {
                labels.add(entry.getKey());
                intValues.add(entry.getValue());
            }
        }

		if(statType==2) {
            PlayerHistoryDatabase playerHistoryDatabase = new PlayerHistoryDatabase(context);
            LinkedHashMap<String, Integer> statLabel = playerHistoryDatabase.getSeasonTopAssisterNames(season,players);
            playerHistoryDatabase.close();
            for (Entry<String, Integer> entry : statLabel.entrySet()) {
                labels.add(entry.getKey());
                intValues.add(entry.getValue());
            }
        }

		if(statType==3) {
            PlayerHistoryDatabase playerHistoryDatabase = new PlayerHistoryDatabase(context);
            LinkedHashMap<String, Integer> statLabel = playerHistoryDatabase.getTopAssisterNames(players);
            playerHistoryDatabase.close();
            for (Entry<String, Integer> entry : statLabel.entrySet()) {
                labels.add(entry.getKey());
                intValues.add(entry.getValue());
            }
        }

		if(statType==4) {
            PlayerHistoryDatabase playerHistoryDatabase = new PlayerHistoryDatabase(context);
            LinkedHashMap<String, Integer> statLabel = playerHistoryDatabase.getSeasonTopScorerNamesZeroPos(season, players);
            playerHistoryDatabase.close();
            for (Entry<String, Integer> entry : statLabel.entrySet()) {
                labels.add(entry.getKey());
                intValues.add(entry.getValue());
            }
        }

		if(statType==5) {
            PlayerHistoryDatabase playerHistoryDatabase = new PlayerHistoryDatabase(context);
            LinkedHashMap<String, Integer> statLabel = playerHistoryDatabase.getTopScorerNamesZeroPos(players);
            playerHistoryDatabase.close();
            for (Entry<String, Integer> entry : statLabel.entrySet()) {
                labels.add(entry.getKey());
                intValues.add(entry.getValue());
            }
        }

        if(statType==6) {
            PlayerHistoryDatabase playerHistoryDatabase = new PlayerHistoryDatabase(context);
            // Types 6 and 7 return Double values, so they fill doubleValues instead of intValues.
            LinkedHashMap<String, Double> statLabel = playerHistoryDatabase.getGoalRatesByName(players);
            playerHistoryDatabase.close();
            for (Entry<String, Double> entry : statLabel.entrySet()) {
                labels.add(entry.getKey());
                doubleValues.add(entry.getValue());
            }
        }

        if(statType==7) {
            PlayerHistoryDatabase playerHistoryDatabase = new PlayerHistoryDatabase(context);
            LinkedHashMap<String, Double> statLabel = playerHistoryDatabase.getGoalRatesZeroPos(players);
            playerHistoryDatabase.close();
            for (Entry<String, Double> entry : statLabel.entrySet()) {
                labels.add(entry.getKey());
                doubleValues.add(entry.getValue());
            }
        }

	}
	
	private class StatsViewHolder  {
		TextView rankText;
		TextView nameText;
		TextView resultText;
	}
	
	@Override
	public int getCount() {

        // Types below 8 show one row per label, so an empty query result shows no rows. Higher
        // types always claim 60 rows, so players needs at least 60 entries or getView's
        // players.get throws IndexOutOfBoundsException.
        if(statType<8) {
            return labels.size();
        }else {
            return 60;
        }
	}
	
	/**
	 * The row id is its position, so ids are not stable if the data changes order.
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
        
        // formatter1 prints whole numbers and formatter2 prints exactly two decimals. For example,
        // 0.5 becomes "0.50" and 1.234 becomes "1.23".
        NumberFormat formatter1 = NumberFormat.getInstance();
        formatter1.setMaximumFractionDigits(0);
        formatter1.setMinimumFractionDigits(0);
        
        NumberFormat formatter2 = NumberFormat.getInstance();
        formatter2.setMaximumFractionDigits(2);
        formatter2.setMinimumFractionDigits(2);
        
        StatsViewHolder statsViewHolder = null;
		
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.fragment_statistics_player_frag_listview, parent, false);
			
			statsViewHolder = new StatsViewHolder();
			statsViewHolder.rankText = (TextView) convertView.findViewById(R.id.stats_players_rank);
			statsViewHolder.nameText = (TextView) convertView.findViewById(R.id.stats_players_name);
			statsViewHolder.resultText = (TextView) convertView.findViewById(R.id.stats_players_result);
			convertView.setTag(statsViewHolder);

		} else {
			statsViewHolder = (StatsViewHolder) convertView.getTag();
		}

        // Rank is 1-based: position 0 shows "1".
        statsViewHolder.rankText.setText(formatter1.format(position+1));

        // Types 0–7 take the name from the query result. Higher types take it from the player at
        // the same position, so name and value come from the same source in both cases.
        if(statType<8){
            statsViewHolder.nameText.setText(labels.get(position));
        }else {
            statsViewHolder.nameText.setText(players.get(position).getName());
        }

        // Types 0–5 share integer formatting and 6–7 share two-decimal formatting. Type 8 shows
        // market value, and every other value falls through to salary.
        if (statType == 0) {
            statsViewHolder.resultText.setText(formatter1.format(intValues.get(position)));
        } else if (statType == 1) {
            statsViewHolder.resultText.setText(formatter1.format(intValues.get(position)));
        } else if (statType == 2) {
            statsViewHolder.resultText.setText(formatter1.format(intValues.get(position)));
        } else if (statType == 3) {
            statsViewHolder.resultText.setText(formatter1.format(intValues.get(position)));
        } else if (statType == 4) {
            statsViewHolder.resultText.setText(formatter1.format(intValues.get(position)));
        } else if (statType == 5) {
            statsViewHolder.resultText.setText(formatter1.format(intValues.get(position)));
        } else if (statType == 6) {
            statsViewHolder.resultText.setText(formatter2.format(doubleValues.get(position)));
        } else if (statType == 7) {
            statsViewHolder.resultText.setText(formatter2.format(doubleValues.get(position)));
        } else if (statType == 8) {
            statsViewHolder.resultText.setText(formatter1.format(players.get(position).getMarketValue()));
        }else {
            statsViewHolder.resultText.setText(formatter1.format(players.get(position).getSalary()));
        }


		return (convertView);
	}

}
