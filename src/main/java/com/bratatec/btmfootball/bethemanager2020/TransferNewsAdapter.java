package com.bratatec.btmfootball.bethemanager2020;

import android.annotation.SuppressLint;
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

/**
 * Lint is suppressed so HashMap can be used with Integer keys.
 */
@SuppressLint("UseSparseArrays")
public class TransferNewsAdapter extends ArrayAdapter<TransferOffer> {

	private ArrayList<TransferOffer> newsItems;
		private final Context context;
		private HashMap<Integer, String> teamNames = new HashMap<>();
		private HashMap<Integer, String> clubNames = new HashMap<>();
		private HashMap<Integer, Integer> teamIds = new HashMap<>();
		private HashMap<Integer, Integer> transferFees = new HashMap<>();
		private HashMap<Integer, Integer> salaries = new HashMap<>();
        private HashMap<Integer, Integer> values = new HashMap<>();
		private int userTeamId;

	    TransferNewsAdapter(Context context, ArrayList<TransferOffer> listItem,
                            HashMap<Integer, String> names, HashMap<Integer, String> clubs, HashMap<Integer, Integer> ids,
                            HashMap<Integer, Integer> fees, HashMap<Integer, Integer> wages, int userId, HashMap<Integer, Integer>
                                    playerValues) {
			super(context, 0, listItem);
			this.context = context;
			this.newsItems = listItem;
			this.teamNames = names;
			this.clubNames = clubs;
			this.teamIds = ids;
			this.transferFees = fees;
			this.salaries = wages;
			this.userTeamId = userId;
            this.values = playerValues;
		}
		
		@Override
	    public int getCount() {
			// An empty list still reports one row, so a placeholder entry is drawn instead of an
			// empty list.
			int size = 1;	
			if (newsItems.size() > 0) {
				size = newsItems.size();
	    	 }

			return size;
		 }		

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view;
			final NewsViewHolder viewHolder;
 
			NumberFormat formatter = NumberFormat.getInstance();
			 formatter.setMaximumFractionDigits(0);
			 formatter.setMinimumFractionDigits(0); 
			 
	    	 // The placeholder row uses its own layout, inflated fresh each time without a view
	    	 // holder.
	    	 if (newsItems.size() > 0) {

				if (convertView == null) {
					// get a new view and inflate xml layout
					LayoutInflater inflater = (LayoutInflater) 
						 context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
					 view = inflater.inflate(R.layout.activity_marketplace_news_listview,
							 parent, false);
					 // new view holder
					 viewHolder = new NewsViewHolder();
					 viewHolder.title = (TextView) view.findViewById(R.id.news_transfer_title); // team title/text
					 viewHolder.body = (TextView) view.findViewById(R.id.news_transfer_body);
					 viewHolder.image = (ImageView) view.findViewById(R.id.image_transfernews);
					 // store view holder in view
					 view.setTag(viewHolder);

				} else {
					// view already defined, retrieve view holder
					view = convertView;
					viewHolder = (NewsViewHolder) view.getTag();
				}

				// When d() is 0, the fee decides the outcome: a positive fee is a completed deal,
				// otherwise a refusal. Any other d() value is a salary rejection.
				if (newsItems.get(position).getIsRejected() == 0) {
					// The map values are unboxed here and in the user's fee check. A missing entry for
					// a() would throw a NullPointerException.
					if (transferFees.get(newsItems.get(position).getId_player()) > 0) {
						String name = teamNames.get(newsItems.get(position).getId_player()) +
								context.getString(R.string.news_transfer_title) +
								clubNames.get(teamIds.get(newsItems.get(position).getId_player()));
						viewHolder.title.setText(name);
						String type = clubNames.get(newsItems.get(position).getId_team_seller()) +
								context.getString(R.string.news_transfer_0) +
								formatter.format(transferFees.get(newsItems.get(position).getId_player())) + ". ";

                        // The player's value is formatted with the same zero-decimal formatter as
                        // the fee.
                        String value = context.getString(R.string.news_transfer_value,
                                teamNames.get(newsItems.get(position).getId_player()),
                                formatter.format(values.get(newsItems.get(position).getId_player())));

						String salCheck = "";
						// The Integer from teamIds is unboxed, so this is a numeric comparison.
						// The lost-bid note appears only when the buying club is not the user's and
						// the user's offered fee exceeds 1000.
						if (teamIds.get(newsItems.get(position).getId_player()) != userTeamId &&
							salaries.get(newsItems.get(position).getId_player()) > 1000) {
							salCheck = clubNames.get(teamIds.get(newsItems.get(position).getId_player())) +
									context.getString(R.string.news_transfer_4) +
									clubNames.get(userTeamId) +
									context.getString(R.string.news_transfer_5) +
									formatter.format(salaries.get(newsItems.get(position).getId_player())) + ".";
						}

						// The body is built in a fixed order: offer text, then the optional lost-bid
						// note, then the value text.
						String data = type + salCheck + value;
						viewHolder.body.setText(data);
						viewHolder.image.setBackground(ContextCompat.getDrawable(context, R.drawable.handshake_128));
					} else {
						String title = context.getString(R.string.news_transfer_6) +
								teamNames.get(newsItems.get(position).getId_player());
						viewHolder.title.setText(title);
						String type = clubNames.get(newsItems.get(position).getId_team_seller()) +
								context.getString(R.string.news_transfer_7) +
								teamNames.get(newsItems.get(position).getId_player()) +
								context.getString(R.string.news_transfer_8);
						viewHolder.body.setText(type);
						viewHolder.image.setBackground(ContextCompat.getDrawable(context, R.drawable.stophands128));
					}
				} else {
					String title = context.getString(R.string.news_transfer_title2,
							teamNames.get(newsItems.get(position).getId_player()),
							clubNames.get(teamIds.get(newsItems.get(position).getId_player())));
					viewHolder.title.setText(title);

					String data = context.getString(R.string.news_transfer_salary_refect,
							teamNames.get(newsItems.get(position).getId_player()));
					viewHolder.body.setText(data);

					viewHolder.image.setBackground(ContextCompat.getDrawable(context, R.drawable.stophands128));
				}
	        	 
	         } else {
	        	 LayoutInflater inflater = (LayoutInflater) 
						 context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				 view = inflater.inflate(R.layout.activity_pos_match_news_transfers_listview2,
						 parent, false);
	        	 
	         }
			return view;
		
		}
		
		@Override 
		public long getItemId(int position) {
			// The row's position serves as its id.
			return position;
		}

		// View Holder Pattern, used to store row elements
		private class NewsViewHolder {
			ImageView image;
			TextView title;
			TextView body;
		}

}
