/*
 * Builds training news rows, each naming the attribute a player trained. A row says whether the
 * attribute rose or fell, sets an up or down arrow as the image background, and gives the
 * attribute's new value. Four parallel lists are read at the same position: attribute codes,
 * player names, improved flags and new values. getCount follows the names list, so the other three
 * must be at least as long. An empty names list gives one placeholder row from a separate layout.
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

public class PosMatchNews_trainingAdapter extends ArrayAdapter<Integer> {

    private final Context context;
    private ArrayList<String> trainedUserPlayers_name = new ArrayList<String>();
    /**
     * Boxed Boolean compared with true in getView, so a null entry throws NullPointerException on
     * unboxing.
     */
    private ArrayList<Boolean> trainedUserPlayers_improved = new ArrayList<Boolean>();
    /**
     * Holds the first constructor argument, which is also the ArrayAdapter's backing list. Each
     * entry is read as an attribute code: 0 to 7 select a label string and anything else selects
     * news_training_13.
     */
    private ArrayList<Integer> trainedUserPlayers_attribute = new ArrayList<Integer>();
    private ArrayList<Integer> trainedUserPlayers_attribute_now = new ArrayList<Integer>();




     PosMatchNews_trainingAdapter(Context context, ArrayList<Integer> attributesTrainingPlayersID_db, ArrayList<String> attributesTrainingPlayersName_db, ArrayList<Boolean> attributesTrainingImoved_db, ArrayList<Integer> attributesTrainingPlayersAttNow_db) {
        super(context, 0, attributesTrainingPlayersID_db);
        this.context = context;
        this.trainedUserPlayers_attribute = attributesTrainingPlayersID_db;
        this.trainedUserPlayers_name = attributesTrainingPlayersName_db;
        this.trainedUserPlayers_improved = attributesTrainingImoved_db;
         this.trainedUserPlayers_attribute_now = attributesTrainingPlayersAttNow_db;

    }

    @Override
    public int getCount() {
        // Falls back to a count of one so the empty-state layout is shown as a single row.
        if (trainedUserPlayers_name.size() > 0) {
            return trainedUserPlayers_name.size();
        } else {
            return 1;
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private class ViewHolder {
        TextView title, body;
        ImageView image;

    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        NumberFormat myFormat = NumberFormat.getInstance();
        myFormat.setMaximumFractionDigits(0);
        myFormat.setMinimumFractionDigits(0);
        if (trainedUserPlayers_name.size() > 0) {

            // Reuses any non-null convertView and reads its tag as a ViewHolder.
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.activity_pos_match_news_training_listview, parent, false);

                holder = new ViewHolder();
                holder.title = (TextView) convertView.findViewById(R.id.news_training_title);
                holder.body = (TextView) convertView.findViewById(R.id.news_training_body);
                holder.image = (ImageView) convertView.findViewById(R.id.image_news_training);



                convertView.setTag(holder);


            } else {
                holder = (ViewHolder) convertView.getTag();
            }


            // Title is the player's name followed by the localized training headline suffix.
            String title = trainedUserPlayers_name.get(position) + context.getString(R.string.news_training_title);

            holder.title.setText(title);

            // All candidate strings are fetched on each bind; get_text_body8 then gets overwritten
            // with the label for this row's attribute code.
            String getText_body = context.getString(R.string.news_training_1);
            String get_text_to = context.getString(R.string.to);
            String get_text_body3 = context.getString(R.string.news_training_3);
            String get_text_body4 = context.getString(R.string.news_training_4);
            String get_text_body5 = context.getString(R.string.news_training_5);
            String get_text_body6 = context.getString(R.string.news_training_6);
            String get_text_body12 = context.getString(R.string.news_training_12);
            String get_text_body7 = context.getString(R.string.news_training_7);
            String get_text_body8 = context.getString(R.string.news_training_8);
            String get_text_body9 = context.getString(R.string.news_training_9);
            String get_text_body10 = context.getString(R.string.news_training_10);
            String get_text_body14 = context.getString(R.string.news_training_14);
            String get_text_body13 = context.getString(R.string.news_training_13);

            // Maps the attribute code to its label: 0 gives news_training_5, 1 gives _6, 2 gives
            // _12, 3 gives _7, 5 gives _9, 6 gives _10 and 7 gives _14. Any other code falls to
            // news_training_13, e.g. 9 or -1.
            if (trainedUserPlayers_attribute.get(position) == 0) {
               get_text_body8 = get_text_body5;
           }else if (trainedUserPlayers_attribute.get(position) == 1) {
               get_text_body8 = get_text_body6;
           }else if (trainedUserPlayers_attribute.get(position) == 2) {
               get_text_body8 = get_text_body12;
           }else if (trainedUserPlayers_attribute.get(position) == 3) {
               get_text_body8 = get_text_body7;
           }else if (trainedUserPlayers_attribute.get(position) == 4) {
              // attribute 4 keeps the news_training_8 text
           }else if (trainedUserPlayers_attribute.get(position) == 5) {
               get_text_body8 = get_text_body9;
           }else if (trainedUserPlayers_attribute.get(position) == 6) {
               get_text_body8 = get_text_body10;
           }else if (trainedUserPlayers_attribute.get(position) == 7) {
               get_text_body8 = get_text_body14;
           }else{
               get_text_body8 = get_text_body13;
           }



            // Improved rows read name + news_training_1 + label + "to" string + new value with
            // arrow_up. Otherwise they read name + news_training_3 + label + news_training_4 + new
            // value with arrow_down. For a new value of 57, the body ends in 57 either way.
            if (trainedUserPlayers_improved.get(position) == true) {
                String text_body = trainedUserPlayers_name.get(position) + getText_body + get_text_body8 + get_text_to + String.valueOf(trainedUserPlayers_attribute_now.get(position));
                holder.body.setText(text_body);
                // The arrow is set on every bind in both branches, so a recycled row never keeps
                // the previous row's direction.
                holder.image.setBackground(ContextCompat.getDrawable(context, R.drawable.arrow_up));
            }else{
                String text_body = trainedUserPlayers_name.get(position) + get_text_body3 + get_text_body8 + get_text_body4 + String.valueOf(trainedUserPlayers_attribute_now.get(position));
                holder.body.setText(text_body);
                holder.image.setBackground(ContextCompat.getDrawable(context, R.drawable.arrow_down));
            }
        } else {
            // Placeholder is inflated fresh each time, with no holder and no tag, and shows no row
            // data.
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.activity_pos_match_news_training_listview2, parent, false);

        }



        return convertView;
    }
}
