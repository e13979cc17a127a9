/*
 * Fills a two-row list of season-end rewards: row 0 shows the team at championIndex and row 1 the
 * team at runnerUpIndex, both looked up in the same list passed to the constructor. Each row gets
 * a label, the team name, a fixed money amount and a badge drawable tinted with the team's two
 * colours. Rows are recycled through a holder kept in each view's tag. getCount pins the list to
 * two rows, so getView only ever handles positions 0 and 1.
 */
package com.bratatec.btmfootball.bethemanager2020;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.text.NumberFormat;
import java.util.ArrayList;

public class EndOfSeasonRewardsAdapter extends ArrayAdapter<Team> {

	/**
	 * Same list handed to the superclass; both stored indices point into it.
	 */
	private ArrayList<Team> teams;
		private final Context context;
    /**
     * A negative value means there is no team for the row, which then shows "Error" and an
     * invisible badge.
     */
    private int championIndex;
	private int runnerUpIndex;
		
		/**
		 * The constructor does not check cI and ruI against the list size, so an index at or past
		 * the end makes ArrayList.get throw IndexOutOfBoundsException once getView draws that row.
		 */
		EndOfSeasonRewardsAdapter(Context context,
				int textViewResourceId, ArrayList<Team> listItem, int cI, int ruI) {
			super(context, textViewResourceId, listItem);
			this.context = context;
			this.teams = listItem;
			this.championIndex = cI;
			this.runnerUpIndex = ruI;
		}
		
		@SuppressWarnings("deprecation")
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
		    View view;
			final RewardViewHolder viewHolder;

         // Built on every call with the default locale's grouping and no fraction digits, so
         // 18000000 shows as "18,000,000" under a US locale.
         NumberFormat formatter = NumberFormat.getInstance();
			formatter.setMaximumFractionDigits(0);
			formatter.setMinimumFractionDigits(0); 
			
			// Inflation and the findViewById lookups happen only when the list has no view to
			// recycle; the holder keeps those lookups for later reuse.
			if (convertView == null) {
				// get a new view and inflate xml layout
				LayoutInflater inflater = (LayoutInflater) 
						 context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				 view = inflater.inflate(R.layout.activity_end_of_season__rewards_listview, parent, false);
				 // new view holder
				 viewHolder = new RewardViewHolder();
				 viewHolder.label = (TextView) view.findViewById(R.id.eos_reward_champ_label); // team label/text
				 viewHolder.name = (TextView) view.findViewById(R.id.eos_reward_champ_name);
				 viewHolder.badge = (ImageView) view.findViewById(R.id.eos_reward_champ_badge);
				 viewHolder.money = (TextView) view.findViewById(R.id.eos_reward_champ_money);
				 viewHolder.line = (TextView) view.findViewById(R.id.textViewLine);
                 viewHolder.circle = (CustomCircleView) view.findViewById(R.id.badgesecondcolor);
				 // store view holder in view
				 view.setTag(viewHolder);

			} else {
				// view already defined, retrieve view holder
				view = convertView;
				// A recycled view always carries the holder stored by the branch above, because
				// every view this adapter returns was created there.
				viewHolder = (RewardViewHolder) view.getTag();				
			}
	 
	        // display first team
	        if (position == 0)  {
	        	viewHolder.label.setText( context.getResources().getString
						(R.string.CupWinner) );
	        	// Both branches set the same money text and line visibility, so only the name and
	        	// badge visibility depend on whether a champion exists.
	        	if (championIndex >= 0) {
	        		viewHolder.name.setText(teams.get(championIndex).getName());
	        		viewHolder.badge.setVisibility(View.VISIBLE); 
					viewHolder.money.setText(formatter.format( 18000000L ));
	        		// The line view is visible in the champion row and set invisible in the
	        		// runner-up row.
	        		viewHolder.line.setVisibility(View.VISIBLE);
	        	} else {
	        		viewHolder.name.setText("Error");
	        		viewHolder.badge.setVisibility(View.INVISIBLE); 
	        		viewHolder.money.setText(formatter.format( 18000000L ));
	        		viewHolder.line.setVisibility(View.VISIBLE);
	        	}        	
	        	if (championIndex >= 0) { 
					// For badge types 0 and 2 the badge is tinted with the principal colour and the circle
					// with the secondary one.
					// For 1 and any other value the two colours swap. Color.parseColor throws
					// IllegalArgumentException on a string it cannot parse.
					if (teams.get(championIndex).getBadge() == 0) {
						Drawable d = context.getResources().getDrawable(R.drawable.badge100_type0);
						// mutate() gives this drawable its own state, so the colour filter does
						// not tint other drawables loaded from the same resource. MULTIPLY scales
						// the drawable's pixels by the parsed colour.
						d.mutate().setColorFilter(Color.parseColor(teams.get(championIndex).getColorPrincipal()), PorterDuff.Mode.MULTIPLY);						
						viewHolder.badge.setImageDrawable(d);
                        viewHolder.circle.setCircleColor(Color.parseColor(teams.get(championIndex).getColorSecundary()));
					}
					else if (teams.get(championIndex).getBadge() == 1) {
						Drawable d = context.getResources().getDrawable(R.drawable.badge100_type1);
						d.mutate().setColorFilter(Color.parseColor(teams.get(championIndex).getColorSecundary()), PorterDuff.Mode.MULTIPLY);						
						viewHolder.badge.setImageDrawable(d);
                        viewHolder.circle.setCircleColor(Color.parseColor(teams.get(championIndex).getColorPrincipal()));
					}
					else if (teams.get(championIndex).getBadge() == 2) {
						Drawable d = context.getResources().getDrawable(R.drawable.badge100_type2);
						d.mutate().setColorFilter(Color.parseColor(teams.get(championIndex).getColorPrincipal()), PorterDuff.Mode.MULTIPLY);						
						viewHolder.badge.setImageDrawable(d);
                        viewHolder.circle.setCircleColor(Color.parseColor(teams.get(championIndex).getColorSecundary()));
					}
					else {
						Drawable d = context.getResources().getDrawable(R.drawable.badge100_type3);
						d.mutate().setColorFilter(Color.parseColor(teams.get(championIndex).getColorSecundary()), PorterDuff.Mode.MULTIPLY);						
						viewHolder.badge.setImageDrawable(d);
                        viewHolder.circle.setCircleColor(Color.parseColor(teams.get(championIndex).getColorPrincipal()));
					}
	        	}
	        }
	        // Mirrors the champion row, but uses runnerUpIndex and 8500000 for the money.
	        if (position == 1) {
	        	viewHolder.label.setText( context.getResources().getString
						(R.string.CupRunnerup) );
	        	if (runnerUpIndex >= 0) {
	        		viewHolder.name.setText(teams.get(runnerUpIndex).getName());
	        		viewHolder.badge.setVisibility(View.VISIBLE); 
					viewHolder.money.setText(formatter.format( 8500000L ));
	        		// Visibility is set in every branch because a recycled view still holds
	        		// whatever the previous binding left on it.
	        		viewHolder.line.setVisibility(View.INVISIBLE);
	        	} else {
	        		viewHolder.name.setText("Error");
	        		viewHolder.badge.setVisibility(View.INVISIBLE); 
					viewHolder.money.setText(formatter.format( 8500000L ));
	        		viewHolder.line.setVisibility(View.INVISIBLE);
	        	}        	
	        	if (runnerUpIndex >= 0) { 
					// The badge type maps to drawables and colour order here exactly as it does
					// for the champion row.
					if (teams.get(runnerUpIndex).getBadge() == 0) {
						Drawable d = context.getResources().getDrawable(R.drawable.badge100_type0);
						d.mutate().setColorFilter(Color.parseColor(teams.get(runnerUpIndex).getColorPrincipal()), PorterDuff.Mode.MULTIPLY);						
						viewHolder.badge.setImageDrawable(d);
                        viewHolder.circle.setCircleColor(Color.parseColor(teams.get(runnerUpIndex).getColorSecundary()));
					}
					else if (teams.get(runnerUpIndex).getBadge() == 1) {
						Drawable d = context.getResources().getDrawable(R.drawable.badge100_type1);
						d.mutate().setColorFilter(Color.parseColor(teams.get(runnerUpIndex).getColorSecundary()), PorterDuff.Mode.MULTIPLY);						
						viewHolder.badge.setImageDrawable(d);
                        viewHolder.circle.setCircleColor(Color.parseColor(teams.get(runnerUpIndex).getColorPrincipal()));
					}
					else if (teams.get(runnerUpIndex).getBadge() == 2) {
						Drawable d = context.getResources().getDrawable(R.drawable.badge100_type2);
						d.mutate().setColorFilter(Color.parseColor(teams.get(runnerUpIndex).getColorPrincipal()), PorterDuff.Mode.MULTIPLY);						
						viewHolder.badge.setImageDrawable(d);
                        viewHolder.circle.setCircleColor(Color.parseColor(teams.get(runnerUpIndex).getColorSecundary()));
					}
					else {
						Drawable d = context.getResources().getDrawable(R.drawable.badge100_type3);
						d.mutate().setColorFilter(Color.parseColor(teams.get(runnerUpIndex).getColorSecundary()), PorterDuff.Mode.MULTIPLY);						
						viewHolder.badge.setImageDrawable(d);
                        viewHolder.circle.setCircleColor(Color.parseColor(teams.get(runnerUpIndex).getColorPrincipal()));
					}
	        	}
	        }
	        
			// Any position other than 0 or 1 would return the view with its earlier contents left
			// unchanged; with a count of 2 such positions are never requested.
			return view;
		
		}

		@Override
	    public int getCount() {
			// Fixed at two whatever the list holds, so the list's size only matters through the
			// two stored indices.
			return 2;
		}

		// View Holder Pattern, used to store row elements
		private class RewardViewHolder {
			TextView label;
			TextView name;
			ImageView badge;
			TextView money;
			TextView line;
            /**
             * Gets whichever team colour the badge tint did not use.
             */
            CustomCircleView circle;
		}

}
