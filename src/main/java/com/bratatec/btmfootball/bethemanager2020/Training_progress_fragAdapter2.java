/*
 * Fills one list row per field player, showing six base ratings, six current ratings and six
 * signed differences, each colour-coded. getView inflates the row layout once and caches its
 * eighteen rating/difference TextViews plus the position and name in a ViewHolder stored as the
 * row's tag, so recycled rows skip the findViewById lookups. Each call then reads the player at
 * the given position and sets text and colour on every field. The six rating tiers and the
 * zero/negative/positive rule for the differences are repeated inline once per attribute.
 */
package com.bratatec.btmfootball.bethemanager2020;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import java.text.NumberFormat;
import java.util.ArrayList;

/**
 *  List adapter showing each field player's base and current attribute ratings
 *  together with the change between them.
 */

public class Training_progress_fragAdapter2 extends ArrayAdapter<Player>{
    /**
     * Used both to get the LayoutInflater service and to resolve colour resources in getView.
     */
    private final Context context;
    /**
     * Same list handed to the superclass; getCount and getView both index into it, so a position
     * from the list view must stay below its size.
     */
    private ArrayList<Player> fieldplayers;

    /**
     * Resource id 0 is passed because getView inflates fragment_training_progress_frag_listview2
     * itself rather than relying on ArrayAdapter's default single-TextView row.
     */
    public Training_progress_fragAdapter2(Context context, ArrayList<Player> fieldplayers) {
        super(context, 0, fieldplayers);
        this.context = context;
        this.fieldplayers = fieldplayers;
    }

    @Override
    public int getCount() {
        return fieldplayers.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Holds references to the row's TextViews so a recycled row is rebound without searching the
     * view tree again.
     */
    private class ViewHolder {
        /**
         * Base-rating views (def, pass, att, skl, phy, pace), the matching *_now current-rating
         * views, and pos/name.
         */
        TextView pos, name, def,pass, att, skl, phy, pace, def_now, pass_now, att_now,skl_now,phy_now,pace_now;
        /**
         * Difference views, one per attribute, filled with a signed number and coloured by sign.
         */
        TextView def_plus, pass_plus, att_plus,skl_plus,phy_plus,pace_plus ;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        ViewHolder viewholder;

        //no decimal places
        NumberFormat formatter = NumberFormat.getInstance();
        // A fresh default-locale formatter is built on every call; with zero fraction digits an
        // int prints unchanged except for locale grouping, e.g. 1234 as "1,234" in an English
        // locale.
        formatter.setMaximumFractionDigits(0);
        formatter.setMinimumFractionDigits(0);

        View rowView;
        // A null convertView means no row is available for reuse, so a new one is inflated and its
        // holder built.
        if(convertView == null){
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // attachToRoot is false because the ListView adds the returned row to the parent
            // itself.
            rowView = inflater.inflate(R.layout.fragment_training_progress_frag_listview2, parent,
                    false);
            // configure view holder
            viewholder = new ViewHolder();
            viewholder.pos = rowView.findViewById(R.id.progress_fp_pos);
            viewholder.name = rowView.findViewById(R.id.progress_fp_name);
            viewholder.def = rowView.findViewById(R.id.progress_defending_base);
            viewholder.pass = rowView.findViewById(R.id.progress_passing_base);
            viewholder.att = rowView.findViewById(R.id.progress_attacking_base);
            viewholder.skl = rowView.findViewById(R.id.progress_skill_base);
            viewholder.phy = rowView.findViewById(R.id.progress_physical_base);
            viewholder.pace = rowView.findViewById(R.id.progress_pace_base);
            viewholder.def_now = rowView.findViewById(R.id.progress_defending_now);
            viewholder.pass_now= rowView.findViewById(R.id.progress_passing_now);
            viewholder.att_now = rowView.findViewById(R.id.progress_attacking_now);
            viewholder.skl_now = rowView.findViewById(R.id.progress_skill_now);
            viewholder.phy_now = rowView.findViewById(R.id.progress_physical_now);
            viewholder.pace_now = rowView.findViewById(R.id.progress_pace_now);
            viewholder.def_plus = rowView.findViewById(R.id.progress_defending_arrow_plus);
            viewholder.pass_plus= rowView.findViewById(R.id.progress_passing_arrow_plus);
            viewholder.att_plus = rowView.findViewById(R.id.progress_attacking_arrow_plus);
            viewholder.skl_plus = rowView.findViewById(R.id.progress_skill_arrow_plus);
            viewholder.phy_plus = rowView.findViewById(R.id.progress_physical_arrow_plus);
            viewholder.pace_plus= rowView.findViewById(R.id.progress_pace_arrow_plus);
            // Storing the holder as the tag is what lets the else branch recover it from a
            // recycled row.
            rowView.setTag(viewholder);
        }
        else{
            rowView = convertView;
            // The cast relies on every row passed back here having been created by the branch
            // above.
            viewholder = (ViewHolder) convertView.getTag();
        }

        // The position label is produced by the Player from the adapter's context, so it follows
        // that context's resources.
        viewholder.pos.setText(fieldplayers.get(position).getPosicao_description2(getContext()));
        viewholder.name.setText(fieldplayers.get(position).getName());
        // Each difference is one Player getter minus the matching base value, e.g. getTackling()
        // 64 and getDefenceBase() 60 give 4; these six values drive only the difference views
        // further down.
        int isdefdown = (fieldplayers.get(position).getTackling())- (fieldplayers.get(position).getDefenceBase());
        int ispassdown = fieldplayers.get(position).getSpeed() - fieldplayers.get(position).getPassingBase();
        int isattdown = fieldplayers.get(position).getStrength() - fieldplayers.get(position).getAttackingBase();
        int isskilldown = fieldplayers.get(position).getHeading() - fieldplayers.get(position).getSkillBase();
        int isphysdown = fieldplayers.get(position).getPassing() - fieldplayers.get(position).getPhysicalBase();
        int ispacedown = fieldplayers.get(position).getDefending() - fieldplayers.get(position).getPaceBase();

        // Current ratings, shown and coloured in the *_now views.
        int now_def = fieldplayers.get(position).getDefence_now();
        int now_pass = fieldplayers.get(position).getPassing_now();
        int now_att = fieldplayers.get(position).getAttacking_now();
        int now_skill = fieldplayers.get(position).getSkill_now();
        int now_phy = fieldplayers.get(position).getPhysical_now();
        int now_pace = fieldplayers.get(position).getPace_now();

        // Base ratings, shown and coloured in the plain def/pass/att/skl/phy/pace views.
        int v_def = fieldplayers.get(position).getDefenceBase();
        int v_pass = fieldplayers.get(position).getPassingBase();
        int v_att = fieldplayers.get(position).getAttackingBase();
        int v_skill = fieldplayers.get(position).getSkillBase();
        int v_phy = fieldplayers.get(position).getPhysicalBase();
        int v_pace = fieldplayers.get(position).getPaceBase();


        // Text is set before colouring; colour choice reads the int values, not the formatted
        // strings.
        viewholder.def_now.setText(formatter.format(now_def));
        viewholder.pass_now.setText(formatter.format(now_pass));
        viewholder.att_now.setText(formatter.format(now_att));
        viewholder.skl_now.setText(formatter.format(now_skill));
        viewholder.phy_now.setText(formatter.format(now_phy));
        viewholder.pace_now.setText(formatter.format(now_pace));

        viewholder.def.setText(formatter.format(v_def));
        viewholder.pass.setText(formatter.format(v_pass));
        viewholder.att.setText(formatter.format(v_att));
        viewholder.skl.setText(formatter.format(v_skill));
        viewholder.phy.setText(formatter.format(v_phy));
        viewholder.pace.setText(formatter.format(v_pace));

        //CoLORs RED, GREEN
        int ball_red = ContextCompat.getColor(context, R.color.ball_red);
        // The six tier colours are resolved once per call and shared by all twelve rating views
        // below; the difference views resolve their colours separately.
        int ball_lessred = ContextCompat.getColor(context, R.color.ball_lessred);
        int ball_lessgreen = ContextCompat.getColor(context, R.color.ball_lessgreen);
        int ball_green = ContextCompat.getColor(context, R.color.ball_green);
        int ball_lessdarkgreen = ContextCompat.getColor(context, R.color.ball_lessdarkgreen);
        int ball_darkgreen = ContextCompat.getColor(context, R.color.ball_darkgreen);

        //************************************Rating NOW


        if(now_def<=25) {
            // Tiers by upper bound, inclusive: up to 25 red, 26 to 45 less red, 46 to 65 less
            // green, 66 to 79 green, 80 to 90 less dark green, above 90 dark green; e.g. a current
            // defence of 70 fails the 25, 45 and 65 checks and stops at 79, giving green.
            viewholder.def_now.setTextColor(ball_red);
        }
        else if(now_def<=45) {
            viewholder.def_now.setTextColor(ball_lessred);
        }
        else if(now_def<=65){
            viewholder.def_now.setTextColor(ball_lessgreen);
        }
        else if(now_def<=79){
            viewholder.def_now.setTextColor(ball_green);
        }
        else if(now_def<=90){
            viewholder.def_now.setTextColor(ball_lessdarkgreen);
        }
        else{
            // Reached only for values above 90, with no upper limit on the rating.
            viewholder.def_now.setTextColor(ball_darkgreen);
        }

        //************************************Rating NOW


        if(now_pass<=25) {
            // Same six tiers as the defence rating, applied to current passing.
            viewholder.pass_now.setTextColor(ball_red);
        }
        else if(now_pass<=45) {
            viewholder.pass_now.setTextColor(ball_lessred);
        }
        else if(now_pass<=65){
            viewholder.pass_now.setTextColor(ball_lessgreen);
        }
        else if(now_pass<=79){
            viewholder.pass_now.setTextColor(ball_green);
        }
        else if(now_pass<=90){
            viewholder.pass_now.setTextColor(ball_lessdarkgreen);
        }
        else{
            viewholder.pass_now.setTextColor(ball_darkgreen);
        }

        //************************************Rating NOW


        if(now_att<=25) {
            viewholder.att_now.setTextColor(ball_red);
        }
        else if(now_att<=45) {
            viewholder.att_now.setTextColor(ball_lessred);
        }
        else if(now_att<=65){
            viewholder.att_now.setTextColor(ball_lessgreen);
        }
        else if(now_att<=79){
            viewholder.att_now.setTextColor(ball_green);
        }
        else if(now_att<=90){
            viewholder.att_now.setTextColor(ball_lessdarkgreen);
        }
        else{
            viewholder.att_now.setTextColor(ball_darkgreen);
        }

        //************************************Rating NOW


        if(now_skill<=25) {
            viewholder.skl_now.setTextColor(ball_red);
        }
        else if(now_skill<=45) {
            viewholder.skl_now.setTextColor(ball_lessred);
        }
        else if(now_skill<=65){
            viewholder.skl_now.setTextColor(ball_lessgreen);
        }
        else if(now_skill<=79){
            viewholder.skl_now.setTextColor(ball_green);
        }
        else if(now_skill<=90){
            viewholder.skl_now.setTextColor(ball_lessdarkgreen);
        }
        else{
            viewholder.skl_now.setTextColor(ball_darkgreen);
        }

        //************************************Rating NOW


        if(now_phy<=25) {
            viewholder.phy_now.setTextColor(ball_red);
        }
        else if(now_phy<=45) {
            viewholder.phy_now.setTextColor(ball_lessred);
        }
        else if(now_phy<=65){
            viewholder.phy_now.setTextColor(ball_lessgreen);
        }
        else if(now_phy<=79){
            viewholder.phy_now.setTextColor(ball_green);
        }
        else if(now_phy<=90){
            viewholder.phy_now.setTextColor(ball_lessdarkgreen);
        }
        else{
            viewholder.phy_now.setTextColor(ball_darkgreen);
        }

        //************************************Rating NOW


        if(now_pace<=25) {
            viewholder.pace_now.setTextColor(ball_red);
        }
        else if(now_pace<=45) {
            viewholder.pace_now.setTextColor(ball_lessred);
        }
        else if(now_pace<=65){
            viewholder.pace_now.setTextColor(ball_lessgreen);
        }
        else if(now_pace<=79){
            viewholder.pace_now.setTextColor(ball_green);
        }
        else if(now_pace<=90){
            viewholder.pace_now.setTextColor(ball_lessdarkgreen);
        }
        else{
            viewholder.pace_now.setTextColor(ball_darkgreen);
        }

        //***************************************END RATING NOW

        //***************************************START RATING V


        if(v_def<=25) {
            // The base ratings use the identical tier bounds, so a base and current value in the
            // same tier get the same colour.
            viewholder.def.setTextColor(ball_red);
        }
        else if(v_def<=45) {
            viewholder.def.setTextColor(ball_lessred);
        }
        else if(v_def<=65){
            viewholder.def.setTextColor(ball_lessgreen);
        }
        else if(v_def<=79){
            viewholder.def.setTextColor(ball_green);
        }
        else if(v_def<=90){
            viewholder.def.setTextColor(ball_lessdarkgreen);
        }
        else{
            viewholder.def.setTextColor(ball_darkgreen);
        }

        //************************************Rating V


        if(v_pass<=25) {
            viewholder.pass.setTextColor(ball_red);
        }
        else if(v_pass<=45) {
            viewholder.pass.setTextColor(ball_lessred);
        }
        else if(v_pass<=65){
            viewholder.pass.setTextColor(ball_lessgreen);
        }
        else if(v_pass<=79){
            viewholder.pass.setTextColor(ball_green);
        }
        else if(v_pass<=90){
            viewholder.pass.setTextColor(ball_lessdarkgreen);
        }
        else{
            viewholder.pass.setTextColor(ball_darkgreen);
        }

        //************************************Rating V


        if(v_att<=25) {
            viewholder.att.setTextColor(ball_red);
        }
        else if(v_att<=45) {
            viewholder.att.setTextColor(ball_lessred);
        }
        else if(v_att<=65){
            viewholder.att.setTextColor(ball_lessgreen);
        }
        else if(v_att<=79){
            viewholder.att.setTextColor(ball_green);
        }
        else if(v_att<=90){
            viewholder.att.setTextColor(ball_lessdarkgreen);
        }
        else{
            viewholder.att.setTextColor(ball_darkgreen);
        }

        //************************************Rating V


        if(v_skill<=25) {
            viewholder.skl.setTextColor(ball_red);
        }
        else if(v_skill<=45) {
            viewholder.skl.setTextColor(ball_lessred);
        }
        else if(v_skill<=65){
            viewholder.skl.setTextColor(ball_lessgreen);
        }
        else if(v_skill<=79){
            viewholder.skl.setTextColor(ball_green);
        }
        else if(v_skill<=90){
            viewholder.skl.setTextColor(ball_lessdarkgreen);
        }
        else{
            viewholder.skl.setTextColor(ball_darkgreen);
        }

        //************************************Rating V


        if(v_phy<=25) {
            viewholder.phy.setTextColor(ball_red);
        }
        else if(v_phy<=45) {
            viewholder.phy.setTextColor(ball_lessred);
        }
        else if(v_phy<=65){
            viewholder.phy.setTextColor(ball_lessgreen);
        }
        else if(v_phy<=79){
            viewholder.phy.setTextColor(ball_green);
        }
        else if(v_phy<=90){
            viewholder.phy.setTextColor(ball_lessdarkgreen);
        }
        else{
            viewholder.phy.setTextColor(ball_darkgreen);
        }

        //************************************Rating V


        if(v_pace<=25) {
            viewholder.pace.setTextColor(ball_red);
        }
        else if(v_pace<=45) {
            viewholder.pace.setTextColor(ball_lessred);
        }
        else if(v_pace<=65){
            viewholder.pace.setTextColor(ball_lessgreen);
        }
        else if(v_pace<=79){
            viewholder.pace.setTextColor(ball_green);
        }
        else if(v_pace<=90){
            viewholder.pace.setTextColor(ball_lessdarkgreen);
        }
        else{
            viewholder.pace.setTextColor(ball_darkgreen);
        }


        //**************************************************ARROWS


        if(isdefdown==0){
            // A difference of exactly zero prints "0" in the colorBarDisable colour.
            viewholder.def_plus.setText(formatter.format(isdefdown));
            viewholder.def_plus.setTextColor(ContextCompat.getColor(context, R.color.colorBarDisable));
        }
        else if(isdefdown<0){
            // Negative differences already carry a minus sign from the formatter, e.g. -3 prints
            // "-3", so no prefix is added; the colour is ball_red.
            viewholder.def_plus.setText(formatter.format(isdefdown));
            viewholder.def_plus.setTextColor(ContextCompat.getColor(context, R.color.ball_red));
        }
        else {
            // Positive differences get an explicit "+" prefix, e.g. 4 prints "+4", coloured
            // moneygreen.
            viewholder.def_plus.setText("+" +formatter.format(isdefdown));
            viewholder.def_plus.setTextColor(ContextCompat.getColor(context, R.color.moneygreen));
        }

        // Same zero/negative/positive rule as the defence difference, here for passing.
        if(ispassdown==0){
            viewholder.pass_plus.setText(formatter.format(ispassdown));
            viewholder.pass_plus.setTextColor(ContextCompat.getColor(context, R.color.colorBarDisable));
        }
        else if(ispassdown<0){
            viewholder.pass_plus.setText(formatter.format(ispassdown));
            viewholder.pass_plus.setTextColor(ContextCompat.getColor(context, R.color.ball_red));
        }
        else {
            viewholder.pass_plus.setText("+" +formatter.format(ispassdown) );
            viewholder.pass_plus.setTextColor(ContextCompat.getColor(context, R.color.moneygreen));
        }

        if(isattdown==0){
            viewholder.att_plus.setText(formatter.format(isattdown));
            viewholder.att_plus.setTextColor(ContextCompat.getColor(context, R.color.colorBarDisable));
        }
        else if(isattdown<0){
            viewholder.att_plus.setText(formatter.format(isattdown));
            viewholder.att_plus.setTextColor(ContextCompat.getColor(context, R.color.ball_red));
        }
        else {
            viewholder.att_plus.setText("+" +formatter.format(isattdown));
            viewholder.att_plus.setTextColor(ContextCompat.getColor(context, R.color.moneygreen));
        }

        if(isskilldown==0){
            viewholder.skl_plus.setText(formatter.format(isskilldown));
            viewholder.skl_plus.setTextColor(ContextCompat.getColor(context, R.color.colorBarDisable));
        }
        else if(isskilldown<0){
            viewholder.skl_plus.setText(formatter.format(isskilldown));
            viewholder.skl_plus.setTextColor(ContextCompat.getColor(context, R.color.ball_red));
        }
        else {
            viewholder.skl_plus.setText("+" +formatter.format(isskilldown) );
            viewholder.skl_plus.setTextColor(ContextCompat.getColor(context, R.color.moneygreen));
        }

        if(isphysdown==0){
            viewholder.phy_plus.setText(formatter.format(isphysdown));
            viewholder.phy_plus.setTextColor(ContextCompat.getColor(context, R.color.colorBarDisable));
        }
        else if(isphysdown<0){
            viewholder.phy_plus.setText(formatter.format(isphysdown));
            viewholder.phy_plus.setTextColor(ContextCompat.getColor(context, R.color.ball_red));
        }
        else {
            viewholder.phy_plus.setText("+" +formatter.format(isphysdown));
            viewholder.phy_plus.setTextColor(ContextCompat.getColor(context, R.color.moneygreen));
        }

        if(ispacedown==0){
            viewholder.pace_plus.setText(formatter.format(ispacedown));
            viewholder.pace_plus.setTextColor(ContextCompat.getColor(context, R.color.colorBarDisable));
        }
        else if(ispacedown<0){
            viewholder.pace_plus.setText(formatter.format(ispacedown));
            viewholder.pace_plus.setTextColor(ContextCompat.getColor(context, R.color.ball_red));
        }
        else {
            viewholder.pace_plus.setText("+" +formatter.format(ispacedown) );
            viewholder.pace_plus.setTextColor(ContextCompat.getColor(context, R.color.moneygreen));
        }

        // Returns either the newly inflated row or the recycled one, now fully rebound to this
        // position.
        return rowView;
    }
}
