/*
 * Shows one row per player in a wages list: a position label in a styled circle, the name, market
 * value in millions, salary in thousands, and an arrow icon drawn with an icon font. Rows are
 * recycled through a WagesViewHolder kept in each view's tag. Every field and style is set again
 * on each getView call, so a reused row never shows the previous player's data.
 */
package com.bratatec.btmfootball.bethemanager2020;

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

public class WagesAdapter extends ArrayAdapter<Player> {
    private final Context context;
    private ArrayList<Player> players = new ArrayList<>();

    public WagesAdapter(Context context, ArrayList<Player> players) {
        super(context, 0, players);

        this.context = context;
        this.players = players;

    }

    @Override
    public int getCount() {
        return players.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        WagesViewHolder wagesViewHolder;

        // The icon font is loaded from assets and the formatter is built again on every call. The
        // formatter always shows exactly one decimal, written in the style of the device locale.
        Typeface font = Typeface.createFromAsset(context.getAssets(), "fontawesome-webfont.ttf");

        NumberFormat nf = NumberFormat.getInstance();
        nf.setMaximumFractionDigits(1);
        nf.setMinimumFractionDigits(1);

        // Only a new view is inflated and searched for its children. A recycled view gets its
        // holder back through getTag.
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.fragment_finances_wages_frag_listview, parent, false);

            wagesViewHolder = new WagesViewHolder();

            wagesViewHolder.positionCircle = view.findViewById(R.id.wages_pos_circle);
            wagesViewHolder.name = view.findViewById(R.id.wages_name);
            wagesViewHolder.value = view.findViewById(R.id.wages_value);
            wagesViewHolder.salary = view.findViewById(R.id.wages_salary);
            wagesViewHolder.nextButton = view.findViewById(R.id.bt_wages_next);

            view.setTag(wagesViewHolder);
        } else {
            wagesViewHolder = (WagesViewHolder) view.getTag();
        }

        String finagobalIconCode = context.getString(R.string.font_awesome_rightarrow_icon);

        wagesViewHolder.nextButton.setTypeface(font);

        wagesViewHolder.positionCircle.setTextColor(ContextCompat.getColor(context, R.color.accent));
        wagesViewHolder.positionCircle.setSolidColor("#FEF5E3");
        wagesViewHolder.positionCircle.setStrokeColor("#C34928");
        wagesViewHolder.positionCircle.setStrokeWidth(1);

        // Value is divided by 100000, rounded, then divided by 10, giving millions with one
        // decimal. Example: 12345678 -> 123.45678 -> 123 -> 12.3 -> "12.3M". Salary does the same
        // with 100: 45670 -> 456.7 -> 457 -> 45.7 -> "45.7k".
        double fullValue = (double) players.get(position).getMarketValue() / 100000;
        double fullSalary = (double) players.get(position).getSalary() / 100;

        wagesViewHolder.positionCircle.setText(players.get(position).getPositionShortLabel(getContext()));
        wagesViewHolder.name.setText(players.get(position).getName());
        wagesViewHolder.value.setText(nf.format(Math.round(fullValue) / 10.0) + 'M');
        wagesViewHolder.salary.setText(nf.format(Math.round(fullSalary) / 10.0) + 'k');
        wagesViewHolder.nextButton.setText(finagobalIconCode);

        return view;


    }

    private class WagesViewHolder {

        CircularTextView positionCircle;
        TextView name;
        TextView value;
        TextView salary;
        TextView nextButton;
    }

}
