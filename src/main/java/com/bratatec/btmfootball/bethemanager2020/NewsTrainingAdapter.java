/*
 * Builds training news rows from four parallel lists read at the same position: team names, a type
 * code choosing the training text, a flag choosing up or down wording and arrow, and an amount.
 * teamNames sets the row count, so the other three lists need an entry at every position. With no
 * team names, a single placeholder row from a second layout is shown instead.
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

public class NewsTrainingAdapter extends ArrayAdapter<Integer>{

	private final Context context;
	private ArrayList<Integer> types;
    private ArrayList<String> teamNames;
    private ArrayList<Boolean> homeFlags;
	private ArrayList<Integer> amounts;


	NewsTrainingAdapter(Context context, ArrayList<Integer> types, ArrayList<String> teamNames, ArrayList<Boolean> homeFlags, ArrayList<Integer> amounts) {
		
		super(context, 0, types);
		this.context = context;
		this.types = types;
        this.teamNames = teamNames;
        this.homeFlags = homeFlags;
		this.amounts = amounts;

	}

    @Override
    public int getCount() {
        // An empty list still yields one row, which getView fills with the placeholder layout.
        if (teamNames.size()>0) {
            return teamNames.size();
        }else{
            return 1;
        }
    }

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	 
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		 
		NewsViewHolder holder;
		NumberFormat decimalFormat1 = NumberFormat.getInstance();
		decimalFormat1.setMaximumFractionDigits(0);
		decimalFormat1.setMinimumFractionDigits(0);
		View rowView = null;
        if (teamNames.size()>0) {
            // Recycled rows reuse the holder stored in their tag instead of finding the views
            // again.
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                rowView = inflater.inflate(R.layout.activity_pos_match_news_training_listview, parent, false);

                holder = new NewsViewHolder();

                holder.titleView = (TextView) rowView.findViewById(R.id.news_training_title);
                holder.bodyView = (TextView) rowView.findViewById(R.id.news_training_body);
                holder.arrowImage = (ImageView) rowView.findViewById(R.id.image_news_training);


                rowView.setTag(holder);
            } else {
                rowView = convertView;
                holder = (NewsViewHolder) rowView.getTag();
            }

            String body = teamNames.get(position) + context.getString(R.string.news_training_title);
            holder.titleView.setText(body);

            String details = context.getString(R.string.news_training_1);
            String to = context.getString(R.string.to);
            String details3 = context.getString(R.string.news_training_3);
            String from = context.getString(R.string.news_training_4);
            String training = context.getString(R.string.news_training_5);

            String training1 = context.getString(R.string.news_training_6);
            String playerMan = context.getString(R.string.news_training_12);
            String training2 = context.getString(R.string.news_training_7);
            String training3 = context.getString(R.string.news_training_8);
            String training4 = context.getString(R.string.news_training_9);
            String training5 = context.getString(R.string.news_training_10);
            String trainingPlayer = context.getString(R.string.news_training_14);
            String trainingManager = context.getString(R.string.news_training_13);


            // Type 0 keeps news_training_5; types 1 to 7 each pick their own string, and any other
            // value, including negatives, uses news_training_13.
            if (types.get(position) == 0) {

            }else if (types.get(position) == 1) {
                training = training1;
            }else if (types.get(position) == 2) {
                training = playerMan;
            }else if (types.get(position) == 3) {
                training = training2;
            }else if (types.get(position) == 4) {
                training = training3;
            }else if (types.get(position) == 5) {
                training = training4;
            }else if (types.get(position) == 6) {
                training = training5;
            }else if (types.get(position) == 7) {
                training = trainingPlayer;
            }else {
                training = trainingManager;
            }

            // True builds the text with news_training_1 and the "to" string and shows the up
            // arrow; false uses news_training_3 and news_training_4 with the down arrow. The
            // amount is appended as plain digits, e.g. 5 is added as "5".
            if (homeFlags.get(position) == true){
                body = teamNames.get(position) +details + training + to + String.valueOf(amounts.get(position));
                holder.bodyView.setText(body);
                holder.arrowImage.setBackground(ContextCompat.getDrawable(context, R.drawable.arrow_up));
            } else {
                body = teamNames.get(position) +details3 + training + from + String.valueOf(amounts.get(position));
                holder.bodyView.setText(body);
                holder.arrowImage.setBackground(ContextCompat.getDrawable(context, R.drawable.arrow_down));
            }


		}else{
            // The placeholder row ignores convertView and is inflated fresh each time, with no
            // holder set on it.
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            rowView = inflater.inflate(R.layout.activity_pos_match_news_training_listview2, parent, false);
        }
        return rowView;
	}

	//View Holder
	private class NewsViewHolder {
		TextView titleView;
		TextView bodyView;
		ImageView arrowImage;

	}
}
