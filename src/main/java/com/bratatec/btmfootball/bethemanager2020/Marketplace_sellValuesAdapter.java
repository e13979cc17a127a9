/*
 * Lists players for sale with money figures: a position badge, the name, salary, market value in
 * millions and a five-star rating drawn with icon-font glyphs. Each bind builds two formats, two
 * decimals for value and none for salary. Rows are recycled through a tagged ViewHolder. Every
 * bind loads the icon typeface from assets, reads three star glyph strings from resources and
 * composes the rating from them. The list passed to the constructor is the one both the superclass
 * and getView read.
 */
package com.bratatec.btmfootball.bethemanager2020;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.text.NumberFormat;
import java.util.ArrayList;

@SuppressWarnings({"CanBeFinal", "unused"})
public class Marketplace_sellValuesAdapter extends ArrayAdapter<Player> {

    private final Context context;
    private ArrayList<Player> players;

    Marketplace_sellValuesAdapter(Context context, ArrayList<Player> variable_players) {
        super(context, 0, variable_players);
        this.context = context;
        this.players = variable_players;
    }

    private class ViewHolder {
        CircularTextView ball_pos;
        TextView name;
        TextView salaries;
        TextView value;
        TextView overall;
    }

    @Override
    public int getCount() {
        return players.size();
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // Value is shown in millions with exactly two decimals. For example, getValor 2,500,000
        // divided by 1,000,000.0 gives 2.5, printed as 2.50 and then suffixed with M; decimal and
        // grouping marks follow the default locale.
        NumberFormat valueFormat = NumberFormat.getInstance();
        valueFormat.setMaximumFractionDigits(2);
        valueFormat.setMinimumFractionDigits(2);

        // Salary prints as a whole number with locale grouping, e.g. 15000 shows as 15,000 in an
        // English locale.
        NumberFormat salaryFormat = NumberFormat.getInstance();
        salaryFormat.setMaximumFractionDigits(0);
        salaryFormat.setMinimumFractionDigits(0);

        ViewHolder holder;
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.activity_marketplace_sell_values_listview, parent, false);
            holder = new ViewHolder();

            holder.ball_pos = convertView.findViewById(R.id.addgk_circle);
            holder.name = convertView.findViewById(R.id.squad_listview_name);
            holder.salaries = convertView.findViewById(R.id.squad_listview_salary);
            holder.value = convertView.findViewById(R.id.squad_listview_value);
            holder.overall = convertView.findViewById(R.id.squad_listview_overall);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The star strings appear as icons only when drawn with this Font Awesome typeface, which
        // is why overall receives it before its text is set.
        Typeface font = Typeface.createFromAsset(context.getAssets(), "fonts/fontawesome-webfont.ttf");
        String starEmpty = context.getString(R.string.font_awesome_empty_stars_icon);
        String starHalf = context.getString(R.string.font_awesome_half_stars_icon);
        String starFull = context.getString(R.string.font_awesome_full_stars_icon);

        holder.value.setTypeface(font);
        holder.overall.setTypeface(font);

        holder.salaries.setText(salaryFormat.format(players.get(position).getSalario()));
        // Dividing by 1000000.0 forces floating-point division, so values under a million keep
        // their fraction, e.g. 750,000 gives 0.75M.
        holder.value.setText(valueFormat.format(players.get(position).getValor()/1000000.0) + "M");

            // Exact equality picks one of nine patterns. Whole values 1.0 to 5.0 give that many
            // full stars, and halves 1.5 to 4.5 add one half star after the full ones, so 3.5
            // gives three full, one half and one empty. Any other value leaves the text as it was.
            if (players.get(position).getStars() == 1.0) {
                holder.overall.setText(starFull + starEmpty + starEmpty + starEmpty + starEmpty);
            } else if (players.get(position).getStars() == 2.0) {
                holder.overall.setText(starFull + starFull + starEmpty + starEmpty + starEmpty);
            } else if (players.get(position).getStars() == 3.0) {
                holder.overall.setText(starFull + starFull + starFull + starEmpty + starEmpty);
            } else if (players.get(position).getStars() == 4.0) {
                holder.overall.setText(starFull + starFull + starFull + starFull + starEmpty);
            } else if (players.get(position).getStars() == 5.0) {
                holder.overall.setText(starFull + starFull + starFull + starFull + starFull);
            } else if (players.get(position).getStars() == 1.5) {
                holder.overall.setText(starFull + starHalf + starEmpty + starEmpty + starEmpty);
            } else if (players.get(position).getStars() == 2.5) {
                holder.overall.setText(starFull + starFull + starHalf + starEmpty + starEmpty);
            } else if (players.get(position).getStars() == 3.5) {
                holder.overall.setText(starFull + starFull + starFull + starHalf + starEmpty);
            } else if (players.get(position).getStars() == 4.5) {
                holder.overall.setText(starFull + starFull + starFull + starFull + starHalf);
            }

        // Badge text and colours are set after the rating, using the same accent text, primary
        // fill and zero stroke as the other marketplace lists.
        holder.ball_pos.setText(players.get(position).getPosicao_description_resume(context));

        holder.ball_pos.setTextColor(ContextCompat.getColor(context, R.color.accent));
        holder.ball_pos.setSolidColor(ContextCompat.getColor(context, R.color.primary));
        holder.ball_pos.setStrokeColor(ContextCompat.getColor(context, R.color.primary));
        holder.ball_pos.setStrokeWidth(0);

        holder.name.setText(players.get(position).getName());

        return convertView;
    }

    // Ids equal row positions, so they change if the list is reordered.
    @Override
    public long getItemId(int position) {
        return position;
    }

}
