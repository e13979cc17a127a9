/*
 * Lists end-of-season news about sacked managers, one item per sacking. idTeamsWhickSacked sets
 * the row count, namesOfManagersSacked gives the manager at the same index, and allTeamsNames
 * turns each team id into a name, so the two lists must line up. When there are no sackings,
 * getCount reports one row and getView fills it with a placeholder layout.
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
import java.util.HashMap;

public class EndOfSeason_NewsAdapter extends ArrayAdapter<Integer> {

    private final Context context;
    private ArrayList<String> namesOfManagersSacked;
    private ArrayList<Integer> idTeamsWhickSacked;
    private HashMap< Integer, String > allTeamsNames;


    public EndOfSeason_NewsAdapter(Context context, ArrayList<Integer> idTeamsWhickSacked,ArrayList<String> namesOfManagersSacked, HashMap<Integer,String> allTeamsNames) {
        super(context, 0, idTeamsWhickSacked);
        this.context = context;
        this.idTeamsWhickSacked=idTeamsWhickSacked;
        this.namesOfManagersSacked=namesOfManagersSacked;
        this.allTeamsNames=allTeamsNames;
    }

    static class ViewHolder {

        TextView title;
        TextView body;
    }



    @Override
    public int getCount() {
        // Reporting 1 for an empty list makes the view show the placeholder row instead of
        // nothing.
        if(idTeamsWhickSacked.size()>0)
        return idTeamsWhickSacked.size();
        else
            return 1;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        String title_text;
        String content_text;

        NumberFormat nf_int = NumberFormat.getInstance();
        nf_int.setMaximumFractionDigits(0);
        nf_int.setMinimumFractionDigits(0);


        // This repeats the emptiness check from getCount, so the single placeholder position never
        // indexes the empty lists.
        if(idTeamsWhickSacked.size()>0) {

            if (convertView == null ) {
                LayoutInflater inflater = (LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.activity_end_of_season__news_listview, parent, false);

                holder = new ViewHolder();

                holder.title = (TextView) convertView.findViewById(R.id.eos_news_sacked_title);
                holder.body = (TextView) convertView.findViewById(R.id.eos_news_sacked_body);


                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Title: manager name followed by a string resource.
            title_text=namesOfManagersSacked.get(position)+ context.getString(R.string.endSeason_news_title0_1);
            holder.title.setText(title_text);

            // Body: badResults0, team name, badResults1, manager name, badResults2. An id missing
            // from allTeamsNames gives null, which string concatenation prints as the text null.
            content_text = context.getString(R.string.endSeason_news_badResults0)+ allTeamsNames.get(idTeamsWhickSacked.get(position))+context.getString(R.string.endSeason_news_badResults1)+namesOfManagersSacked.get(position)+context.getString(R.string.endSeason_news_badResults2);
            holder.body.setText(content_text);
        }else
        {
            // The placeholder is inflated anew on each call, ignoring convertView, and gets no
            // ViewHolder tag.
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.activity_end_of_season__news_listview_empty, parent, false);


        }




        return convertView;
    }

}
