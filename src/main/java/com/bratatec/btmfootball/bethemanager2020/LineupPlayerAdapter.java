/*
 * Binds a list of Player objects to lineup rows, each showing a position badge, a name, six
 * numeric attributes coloured by value band, and a fitness percentage taken from morale. getView
 * inflates the row layout only when no recycled view is supplied, caches its child views in a
 * ViewHolder stored as the row's tag, and refills them for every position. Outfield players and
 * goalkeepers fill the first three attribute fields from different getters, and goalkeepers leave
 * the last three blank. When highlighting is enabled, rows whose position appears in the
 * selected-index list get a distinct badge style; setSelectedIndices swaps that list and triggers
 * a redraw.
 */
package com.bratatec.btmfootball.bethemanager2020;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.text.NumberFormat;
import java.util.ArrayList;

public class LineupPlayerAdapter extends ArrayAdapter<Player> {

    private final Context context;
    /**
     * The same list is handed to the ArrayAdapter superclass, so getCount here and the
     * superclass's own item lookups see the same players.
     */
    private ArrayList<Player> players;
    /**
     * Holds list positions, not player ids. It is read only while highlightSelected is true.
     */
    private ArrayList<Integer> selectedIndices;
    private boolean highlightSelected;

    /**
     * Resource id 0 is passed to the superclass because getView inflates its own row layout and
     * never uses the superclass's default view creation.
     */
    LineupPlayerAdapter(Context context, ArrayList<Player> values, ArrayList<Integer> indices, boolean make) {
        super (context, 0, values);
        this.context = context;
        this.players = values;
        this.selectedIndices = indices;
        this.highlightSelected = make;
    }

    /**
     * Replaces the whole selection list by reference, and notifyDataSetChanged makes the visible
     * rows rebind so their badges pick up the new selection.
     */
    void setSelectedIndices(ArrayList<Integer> indices) {
        selectedIndices = indices;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return players.size();
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the item id, so ids change whenever the players list is
        // reordered or shrinks.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // The formatter allows no fraction digits, so an attribute of 72.6 displays as "73". It
        // uses the device locale, so large numbers may show grouping separators. A new formatter
        // is built on every call.
        NumberFormat formatter = NumberFormat.getInstance();
        formatter.setMaximumFractionDigits(0);
        formatter.setMinimumFractionDigits(0);
        // A null convertView means the list has no recycled row to offer; otherwise the existing
        // row and its cached holder are reused and only their contents are rebound.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // attachToRoot is false because the list view adds the returned row to itself; parent
            // is passed only so the layout parameters from the row XML are applied.
            convertView = inflater.inflate(R.layout.activity_squad_lineup_add_fp_listview, parent,false);
            holder = new ViewHolder();

            holder.circle = (CircularTextView) convertView.findViewById(R.id.marketplace_circle);
            holder.name = (TextView) convertView.findViewById(R.id.marketplace_name);
            holder.defense = (TextView) convertView.findViewById(R.id.addfp_def);
            holder.passing = (TextView) convertView.findViewById(R.id.addfp_pass);
            holder.value = (TextView) convertView.findViewById(R.id.marketplace_value);
            holder.skill = (TextView) convertView.findViewById(R.id.addfp_skl);
            holder.physical = (TextView) convertView.findViewById(R.id.addfp_phy);
            holder.pace = (TextView) convertView.findViewById(R.id.addfp_pace);
            holder.fitness = (TextView) convertView.findViewById(R.id.addfp_fit);
            // Storing the holder as the tag lets recycled rows skip every findViewById lookup
            // above.
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.circle.setText(players.get(position).getPositionShortLabel(getContext()));
        holder.name.setText(players.get(position).getName());

        // An outfield player (position index above 0) shows current defence, passing and attacking
        // plus skill, physical and pace. A goalkeeper shows handling, concentration and aerial, and
        // the last three are left blank.
        if(players.get(position).getPositionIndex() > 0) {
            // For an outfield player, the view fields named defense, passing and value receive
            // tackling, speed and strength respectively.
            holder.defense.setText(formatter.format(players.get(position).getTackling()));
            holder.passing.setText(formatter.format(players.get(position).getSpeed()));
            holder.value.setText(formatter.format(players.get(position).getStrength()));
            // Every attribute in this method uses the same six colour bands: up to 25, 26 to 45,
            // 46 to 65, 66 to 79, above 79 and below 90, and 90 or more. For example, tackling 72
            // fails the first three tests, passes the "above 65 and up to 79" test, and gets
            // ball_green. A fractional value such as 79.5 lands in the above-79 band, and exactly
            // 90 falls through to the final else.
            if (players.get(position).getTackling() <= 25) {
                holder.defense.setTextColor(ContextCompat.getColor(context, R.color.ball_red));
            } else if (players.get(position).getTackling() > 25 && players.get(position).getTackling() <= 45) {
                holder.defense.setTextColor(ContextCompat.getColor(context, R.color.ball_lessred));
            } else if (players.get(position).getTackling() > 45 && players.get(position).getTackling() <= 65) {
                holder.defense.setTextColor(ContextCompat.getColor(context, R.color.ball_lessgreen));
            } else if (players.get(position).getTackling() > 65 && players.get(position).getTackling() <= 79) {
                holder.defense.setTextColor(ContextCompat.getColor(context, R.color.ball_green));
            } else if (players.get(position).getTackling() > 79 && players.get(position).getTackling() < 90) {
                holder.defense.setTextColor(ContextCompat.getColor(context, R.color.ball_lessdarkgreen));
            } else {
                holder.defense.setTextColor(ContextCompat.getColor(context, R.color.ball_darkgreen));
            }
            if (players.get(position).getSpeed() <= 25) {
                holder.passing.setTextColor(ContextCompat.getColor(context, R.color.ball_red));
            } else if (players.get(position).getSpeed() > 25 && players.get(position).getSpeed() <= 45) {
                holder.passing.setTextColor(ContextCompat.getColor(context, R.color.ball_lessred));
            } else if (players.get(position).getSpeed() > 45 && players.get(position).getSpeed() <= 65) {
                holder.passing.setTextColor(ContextCompat.getColor(context, R.color.ball_lessgreen));
            } else if (players.get(position).getSpeed() > 65 && players.get(position).getSpeed() <= 79) {
                holder.passing.setTextColor(ContextCompat.getColor(context, R.color.ball_green));
            } else if (players.get(position).getSpeed() > 79 && players.get(position).getSpeed() < 90) {
                holder.passing.setTextColor(ContextCompat.getColor(context, R.color.ball_lessdarkgreen));
            } else {
                holder.passing.setTextColor(ContextCompat.getColor(context, R.color.ball_darkgreen));
            }
            if (players.get(position).getStrength() <= 25) {
                holder.value.setTextColor(ContextCompat.getColor(context, R.color.ball_red));
            } else if (players.get(position).getStrength() > 25 && players.get(position).getStrength() <= 45) {
                holder.value.setTextColor(ContextCompat.getColor(context, R.color.ball_lessred));
            } else if (players.get(position).getStrength() > 45 && players.get(position).getStrength() <= 65) {
                holder.value.setTextColor(ContextCompat.getColor(context, R.color.ball_lessgreen));
            } else if (players.get(position).getStrength() > 65 && players.get(position).getStrength() <= 79) {
                holder.value.setTextColor(ContextCompat.getColor(context, R.color.ball_green));
            } else if (players.get(position).getStrength() > 79 && players.get(position).getStrength() < 90) {
                holder.value.setTextColor(ContextCompat.getColor(context, R.color.ball_lessdarkgreen));
            } else {
                holder.value.setTextColor(ContextCompat.getColor(context, R.color.ball_darkgreen));
            }
            // Heading, passing and defending go into the skill, physical and pace fields; their
            // colours are set further down for every player.
            holder.skill.setText(formatter.format(players.get(position).getHeading()));
            holder.physical.setText(formatter.format(players.get(position).getPassing()));
            holder.pace.setText(formatter.format(players.get(position).getDefending()));
        } else {
            // For a goalkeeper, the same three fields instead show handling, reflexes and
            // finishing, and use the same colour bands.
            holder.defense.setText(formatter.format(players.get(position).getHandling()));
            holder.passing.setText(formatter.format(players.get(position).getReflexes()));
            holder.value.setText(formatter.format(players.get(position).getFinishing()));
            if (players.get(position).getHandling() <= 25) {
                holder.defense.setTextColor(ContextCompat.getColor(context, R.color.ball_red));
            } else if (players.get(position).getHandling() > 25 && players.get(position).getHandling() <= 45) {
                holder.defense.setTextColor(ContextCompat.getColor(context, R.color.ball_lessred));
            } else if (players.get(position).getHandling() > 45 && players.get(position).getHandling() <= 65) {
                holder.defense.setTextColor(ContextCompat.getColor(context, R.color.ball_lessgreen));
            } else if (players.get(position).getHandling() > 65 && players.get(position).getHandling() <= 79) {
                holder.defense.setTextColor(ContextCompat.getColor(context, R.color.ball_green));
            } else if (players.get(position).getHandling() > 79 && players.get(position).getHandling() < 90) {
                holder.defense.setTextColor(ContextCompat.getColor(context, R.color.ball_lessdarkgreen));
            } else {
                holder.defense.setTextColor(ContextCompat.getColor(context, R.color.ball_darkgreen));
            }
            if (players.get(position).getReflexes() <= 25) {
                holder.passing.setTextColor(ContextCompat.getColor(context, R.color.ball_red));
            } else if (players.get(position).getReflexes() > 25 && players.get(position).getReflexes() <= 45) {
                holder.passing.setTextColor(ContextCompat.getColor(context, R.color.ball_lessred));
            } else if (players.get(position).getReflexes() > 45 && players.get(position).getReflexes() <= 65) {
                holder.passing.setTextColor(ContextCompat.getColor(context, R.color.ball_lessgreen));
            } else if (players.get(position).getReflexes() > 65 && players.get(position).getReflexes() <= 79) {
                holder.passing.setTextColor(ContextCompat.getColor(context, R.color.ball_green));
            } else if (players.get(position).getReflexes() > 79 && players.get(position).getReflexes() < 90) {
                holder.passing.setTextColor(ContextCompat.getColor(context, R.color.ball_lessdarkgreen));
            } else {
                holder.passing.setTextColor(ContextCompat.getColor(context, R.color.ball_darkgreen));
            }
            if (players.get(position).getFinishing() <= 25) {
                holder.value.setTextColor(ContextCompat.getColor(context, R.color.ball_red));
            } else if (players.get(position).getFinishing() > 25 && players.get(position).getFinishing() <= 45) {
                holder.value.setTextColor(ContextCompat.getColor(context, R.color.ball_lessred));
            } else if (players.get(position).getFinishing() > 45 && players.get(position).getFinishing() <= 65) {
                holder.value.setTextColor(ContextCompat.getColor(context, R.color.ball_lessgreen));
            } else if (players.get(position).getFinishing() > 65 && players.get(position).getFinishing() <= 79) {
                holder.value.setTextColor(ContextCompat.getColor(context, R.color.ball_green));
            } else if (players.get(position).getFinishing() > 79 && players.get(position).getFinishing() < 90) {
                holder.value.setTextColor(ContextCompat.getColor(context, R.color.ball_lessdarkgreen));
            } else {
                holder.value.setTextColor(ContextCompat.getColor(context, R.color.ball_darkgreen));
            }
            // The last three fields must be cleared explicitly, because a recycled row may still
            // show an outfield player's values. The colouring below still runs on these empty
            // fields.
            holder.skill.setText("");
            holder.physical.setText("");
            holder.pace.setText("");
        }

        // Morale is rounded to a whole number before display, so for example 87.6 becomes 88 and
        // the field reads "88%".
        double fitness = Math.round(players.get(position).getMorale());
        int fitnessInt = (int) fitness;

        holder.fitness.setText(formatter.format(fitnessInt) + "%");

        // This colouring sits outside the outfield and goalkeeper branch, so it runs for every
        // player, whether or not the fields hold text.
        if(players.get(position).getHeading() <= 25) {
            holder.skill.setTextColor(ContextCompat.getColor(context, R.color.ball_red));
        } else if (players.get(position).getHeading() > 25 && players.get(position).getHeading() <= 45) {
            holder.skill.setTextColor(ContextCompat.getColor(context, R.color.ball_lessred));
        } else if (players.get(position).getHeading() > 45 && players.get(position).getHeading() <= 65) {
            holder.skill.setTextColor(ContextCompat.getColor(context, R.color.ball_lessgreen));
        } else if (players.get(position).getHeading() > 65 && players.get(position).getHeading() <= 79) {
            holder.skill.setTextColor(ContextCompat.getColor(context, R.color.ball_green));
        } else if (players.get(position).getHeading() > 79 && players.get(position).getHeading() < 90) {
            holder.skill.setTextColor(ContextCompat.getColor(context, R.color.ball_lessdarkgreen));
        } else {
            holder.skill.setTextColor(ContextCompat.getColor(context, R.color.ball_darkgreen));
        }

        if(players.get(position).getPassing() <= 25) {
            holder.physical.setTextColor(ContextCompat.getColor(context, R.color.ball_red));
        } else if (players.get(position).getPassing() > 25 && players.get(position).getPassing() <= 45) {
            holder.physical.setTextColor(ContextCompat.getColor(context, R.color.ball_lessred));
        } else if (players.get(position).getPassing() > 45 && players.get(position).getPassing() <= 65) {
            holder.physical.setTextColor(ContextCompat.getColor(context, R.color.ball_lessgreen));
        } else if (players.get(position).getPassing() > 65 && players.get(position).getPassing() <= 79) {
            holder.physical.setTextColor(ContextCompat.getColor(context, R.color.ball_green));
        } else if (players.get(position).getPassing() > 79 && players.get(position).getPassing() < 90) {
            holder.physical.setTextColor(ContextCompat.getColor(context, R.color.ball_lessdarkgreen));
        } else {
            holder.physical.setTextColor(ContextCompat.getColor(context, R.color.ball_darkgreen));
        }

        if(players.get(position).getDefending() <= 25) {
            holder.pace.setTextColor(ContextCompat.getColor(context, R.color.ball_red));
        } else if (players.get(position).getDefending() > 25 && players.get(position).getDefending() <= 45) {
            holder.pace.setTextColor(ContextCompat.getColor(context, R.color.ball_lessred));
        } else if (players.get(position).getDefending() > 45 && players.get(position).getDefending() <= 65) {
            holder.pace.setTextColor(ContextCompat.getColor(context, R.color.ball_lessgreen));
        } else if (players.get(position).getDefending() > 65 && players.get(position).getDefending() <= 79) {
            holder.pace.setTextColor(ContextCompat.getColor(context, R.color.ball_green));
        } else if (players.get(position).getDefending() > 79 && players.get(position).getDefending() < 90) {
            holder.pace.setTextColor(ContextCompat.getColor(context, R.color.ball_lessdarkgreen));
        } else {
            holder.pace.setTextColor(ContextCompat.getColor(context, R.color.ball_darkgreen));
        }

        // Each row scans the whole selection list, comparing the row position with every stored
        // index (the Integer is unboxed for the comparison); duplicate indices in the list have no
        // extra effect.
        if (highlightSelected == true) {
            boolean isSelected = false;
            for (int j = 0; j < selectedIndices.size(); j++) {
                if (position == selectedIndices.get(j)) {
                    isSelected = true;
                }
            }
            // Every branch sets all four badge properties, because a recycled row keeps the
            // previous row's styling and would otherwise show a stale highlight.
            if (!isSelected) {
                holder.circle.setTextColor(ContextCompat.getColor(context, R.color.accent));
                holder.circle.setSolidColor("#FEF5E3");
                holder.circle.setStrokeColor("#C34928");
                holder.circle.setStrokeWidth(1);
            } else {
                holder.circle.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
                holder.circle.setSolidColor("#007800");
                holder.circle.setStrokeColor("#007800");
                holder.circle.setStrokeWidth(1);
            }
        } else {
            // With highlighting disabled, every row gets the same style as an unselected row, and
            // selectedIndices is not read at all.
            holder.circle.setTextColor(ContextCompat.getColor(context, R.color.accent));
            holder.circle.setSolidColor("#FEF5E3");
            holder.circle.setStrokeColor("#C34928");
            holder.circle.setStrokeWidth(1);
        }

        return convertView;
    }

    /**
     * Caches the child views of one inflated row. An instance lives as that row's tag for as long
     * as the list recycles the row.
     */
    private class ViewHolder {
        CircularTextView circle;
        TextView name;
        TextView defense;
        TextView passing;
        TextView value;
        TextView skill;
        TextView physical;
        TextView pace;
        TextView fitness;
    }
}
