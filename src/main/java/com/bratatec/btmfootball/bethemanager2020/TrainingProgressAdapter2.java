/*
 * Fills each row of a list with one player's position, name and six training stats, showing each
 * stat's base value, its current value and the change between them. getView inflates the row
 * layout once, caches its text views in a ProgressViewHolder stored as the view's tag, and on
 * reuse only rebinds the values. The six current values come from getTackling, getSpeed,
 * getStrength, getHeading, getPassing and getDefending. Each is paired with a base getter:
 * defence, passing, attacking, skill, physical or pace. Base and current values are coloured on a
 * six-band scale, and the difference is shown signed and coloured by its sign.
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

/**
 * Reads players by position straight from the list it was given, not through ArrayAdapter.getItem.
 */
public class TrainingProgressAdapter2 extends ArrayAdapter<Player> {
    /**
     * Used to get the layout inflater and to resolve the colour resources in getView.
     */
    private final Context context;
    /**
     * The same list reference handed to ArrayAdapter; getCount and getView both index into it by
     * position.
     */
    private ArrayList<Player> players;

    public TrainingProgressAdapter2(Context context, ArrayList<Player> players) {
        // Resource id 0 is passed because getView inflates its own row layout and never relies on
        // ArrayAdapter's default view creation.
        super(context, 0, players);
        this.context = context;

        this.players = players;
    }

    /**
     * The id is simply the row position, so it follows the slot rather than the player shown in
     * it.
     */
    public long getItemId(int position) {

        return position;
    }



    /**
     * Size of the list at call time; an empty list gives 0 rows, so getView is not asked for any
     * view.
     */
    public int getCount(){
        return players.size();
    }



    /**
     * Called for each visible row, and position must lie in 0..getCount()-1 because every value is
     * read through players.get(position). It returns the recycled view when one is passed in,
     * otherwise a newly inflated one.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        ProgressViewHolder viewHolder;

        //Decimal
        NumberFormat format = NumberFormat.getInstance();
        // Both fraction limits are set to 0 so every number prints as a whole number. The instance
        // uses the default locale, so grouping and the minus sign follow it; 1234 prints as 1,234
        // in English.
        format.setMaximumFractionDigits(0);
        format.setMinimumFractionDigits(0);
        //Decimal


        if (convertView == null) {
            // First use of this row view: the layout is inflated with attachToRoot false, because
            // the list view attaches the returned view itself.
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.fragment_training_progress_frag_listview2, parent, false);
            // All twenty text views are looked up once here; the holder travels with the row view,
            // so reused rows skip findViewById.
            viewHolder = new ProgressViewHolder();
            viewHolder.fpPosition = convertView.findViewById(R.id.progress_fp_pos);
            viewHolder.fpName = convertView.findViewById(R.id.progress_fp_name);

            viewHolder.defendingBase = convertView.findViewById(R.id.progress_defending_base);
            viewHolder.passingBase = convertView.findViewById(R.id.progress_passing_base);
            viewHolder.attackingBase = convertView.findViewById(R.id.progress_attacking_base);
            viewHolder.skillBase = convertView.findViewById(R.id.progress_skill_base);
            viewHolder.physicalBase = convertView.findViewById(R.id.progress_physical_base);
            viewHolder.paceBase = convertView.findViewById(R.id.progress_pace_base);

            viewHolder.defendingNow = convertView.findViewById(R.id.progress_defending_now);
            viewHolder.passingNow = convertView.findViewById(R.id.progress_passing_now);
            viewHolder.attackingNow = convertView.findViewById(R.id.progress_attacking_now);
            viewHolder.skillNow = convertView.findViewById(R.id.progress_skill_now);
            viewHolder.physicalNow = convertView.findViewById(R.id.progress_physical_now);
            viewHolder.paceNow = convertView.findViewById(R.id.progress_pace_now);

            viewHolder.defendingArrow = convertView.findViewById(R.id.progress_defending_arrow_plus);
            viewHolder.passingArrow = convertView.findViewById(R.id.progress_passing_arrow_plus);
            viewHolder.attackingArrow = convertView.findViewById(R.id.progress_attacking_arrow_plus);
            viewHolder.skillArrow = convertView.findViewById(R.id.progress_skill_arrow_plus);
            viewHolder.physicalArrow = convertView.findViewById(R.id.progress_physical_arrow_plus);
            viewHolder.paceArrow = convertView.findViewById(R.id.progress_pace_arrow_plus);


            // Storing the holder in the tag is what the else branch depends on when this view
            // later comes back as convertView.
            convertView.setTag(viewHolder);
        } else {
            // Recycled rows were created by the branch above, so their tag is always a
            // ProgressViewHolder.
            viewHolder = (ProgressViewHolder) convertView.getTag();
        }

        // The long position name needs a Context, which is taken from the adapter.
        viewHolder.fpPosition.setText(players.get(position).getPositionLongName(getContext()));
        viewHolder.fpName.setText(players.get(position).getName());


//Now
        int diffDef = players.get(position).getTackling() - players.get(position).getDefenceBase();
        int diffPass = players.get(position).getSpeed() - players.get(position).getPassingBase();
        int diffAtt = players.get(position).getStrength() - players.get(position).getAttackingBase();
        int diffSkill = players.get(position).getHeading() - players.get(position).getSkillBase();
        int diffPhy = players.get(position).getPassing() - players.get(position).getPhysicalBase();
        int diffPace = players.get(position).getDefending() - players.get(position).getPaceBase();

        // Current values are kept as ints for the colour bands below; they are the same values the
        // differences above start from.
        int mDefending = players.get(position).getTackling();
        int mPassing = players.get(position).getSpeed();
        int mAttacking = players.get(position).getStrength();
        int mSkill = players.get(position).getHeading();
        int mPhysical = players.get(position).getPassing();
        int mPace = players.get(position).getDefending();


        // Math.round leaves a whole-number stat of ordinary size unchanged. Each result is widened
        // to long and copied into the matching *Base variable, which is what is displayed.
        long mDiffDef = Math.round(mDefending);
        long mDiffDefBase = Math.round(mDiffDef);
        long mDiffPass = Math.round(mPassing);
        long mDiffPassBase = Math.round(mDiffPass);
        long mDiffAtt = Math.round(mAttacking);
        long mDiffAttBase = Math.round(mDiffAtt);
        long mDiffSkill = Math.round(mSkill);
        long mDiffSkillBase = Math.round(mDiffSkill);
        long mDiffPhy = Math.round(mPhysical);
        long mDiffPhyBase = Math.round(mDiffPhy);
        long mDiffPace = Math.round(mPace);
        long mDiffPaceBase = Math.round(mDiffPace);


        // The Now column shows the current values through the shared whole-number formatter.
        viewHolder.defendingNow.setText(format.format((mDiffDefBase)));
        viewHolder.passingNow.setText(format.format((mDiffPassBase)));
        viewHolder.attackingNow.setText(format.format((mDiffAttBase)));
        viewHolder.skillNow.setText(format.format((mDiffSkillBase)));
        viewHolder.physicalNow.setText(format.format((mDiffPhyBase)));
        viewHolder.paceNow.setText(format.format(((mDiffPaceBase))));
//Now


//Base
        int mDefendingBase = players.get(position).getDefenceBase();
        int mPassingBase = players.get(position).getPassingBase();
        int mAttackingBase = players.get(position).getAttackingBase();
        int mSkillBase = players.get(position).getSkillBase();
        int mPhysicalBase = players.get(position).getPhysicalBase();
        int mPaceBase = players.get(position).getPaceBase();


        // Same rounding and widening as for the current values; the displayed number equals the
        // base stat.
        long mDiffDefBase2 = Math.round(mDefendingBase);

        long mDiffPassBase2 = Math.round(mPassingBase);
        long mDiffAttBase2 = Math.round(mAttackingBase);

        long mDiffSkillBase2 = Math.round(mSkillBase);

        long mDiffPhyBase2 = Math.round(mPhysicalBase);

        long mDiffPaceBase2 = Math.round(mPaceBase);


        // The Base column is formatted the same way as the Now column.
        viewHolder.defendingBase.setText(format.format((mDiffDefBase2)));
        viewHolder.passingBase.setText(format.format((mDiffPassBase2)));
        viewHolder.attackingBase.setText(format.format((mDiffAttBase2)));
        viewHolder.skillBase.setText(format.format((mDiffSkillBase2)));
        viewHolder.physicalBase.setText(format.format((mDiffPhyBase2)));
        viewHolder.paceBase.setText(format.format((mDiffPaceBase2)));
//Base

        int red = ContextCompat.getColor(context, R.color.ball_red);
        int lessred = ContextCompat.getColor(context, R.color.ball_lessred);
        int lessgreen = ContextCompat.getColor(context, R.color.ball_lessgreen);
        int green = ContextCompat.getColor(context, R.color.ball_green);
        int lessdarkgreen = ContextCompat.getColor(context, R.color.ball_lessdarkgreen);
        // Every stat view gets a colour on each call, so a recycled row never keeps the colour of
        // the player it showed before.
        int darkgreen = ContextCompat.getColor(context, R.color.ball_darkgreen);


        // Defending Now
        if (mDefending <= 25) {
            //RED
            viewHolder.defendingNow.setTextColor(red);
        } else if (mDefending <= 45) {
            //LESS RED
            viewHolder.defendingNow.setTextColor(lessred);
        } else if (mDefending <= 65) {
            //LESS GREEN
            viewHolder.defendingNow.setTextColor(lessgreen);
        } else if (mDefending <= 79) {
            //GREEN
            viewHolder.defendingNow.setTextColor(green);
        } else if (mDefending < 90) {
            //LESS DARK GREEN
            viewHolder.defendingNow.setTextColor(lessdarkgreen);
        } else{
            //DARK GREEN
            viewHolder.defendingNow.setTextColor(darkgreen);
        }
// Defending Now


        // Passing Now

        if (mPassing <= 25) {
            //RED
            viewHolder.passingNow.setTextColor(red);
        } else if (mPassing <= 45) {
            //LESS RED
            viewHolder.passingNow.setTextColor(lessred);
        } else if (mPassing <= 65) {
            //LESS GREEN
            viewHolder.passingNow.setTextColor(lessgreen);
        } else if (mPassing <= 79) {
            //GREEN
            viewHolder.passingNow.setTextColor(green);
        } else if (mPassing < 90) {
            //LESS DARK GREEN
            viewHolder.passingNow.setTextColor(lessdarkgreen);
        } else{
            //DARK GREEN
            viewHolder.passingNow.setTextColor(darkgreen);
        }
// Passing Now


        // Attacking Now
        if (mAttacking <= 25) {
            //RED
            viewHolder.attackingNow.setTextColor(red);
        } else if (mAttacking <= 45) {
            //LESS RED
            viewHolder.attackingNow.setTextColor(lessred);
        } else if (mAttacking <= 65) {
            //LESS GREEN
            viewHolder.attackingNow.setTextColor(lessgreen);
        } else if (mAttacking <= 79) {
            //GREEN
            viewHolder.attackingNow.setTextColor(green);
        } else if (mAttacking < 90) {
            //LESS DARK GREEN
            viewHolder.attackingNow.setTextColor(lessdarkgreen);
        } else{
            //DARK GREEN
            viewHolder.attackingNow.setTextColor(darkgreen);
        }
// Attacking Now

        // Skill Now
        if (mSkill <= 25) {
            //RED
            viewHolder.skillNow.setTextColor(red);
        } else if (mSkill <= 45) {
            //LESS RED
            viewHolder.skillNow.setTextColor(lessred);
        } else if (mSkill <= 65) {
            //LESS GREEN
            viewHolder.skillNow.setTextColor(lessgreen);
        } else if (mSkill <= 79) {
            //GREEN
            viewHolder.skillNow.setTextColor(green);
        } else if (mSkill < 90) {
            //LESS DARK GREEN
            viewHolder.skillNow.setTextColor(lessdarkgreen);
        } else{
            //DARK GREEN
            viewHolder.skillNow.setTextColor(darkgreen);
        }
// Skill Now

        // Physical Now

        if (mPhysical <= 25) {
            //RED
            viewHolder.physicalNow.setTextColor(red);
        } else if (mPhysical <= 45) {
            //LESS RED
            viewHolder.physicalNow.setTextColor(lessred);
        } else if (mPhysical <= 65) {
            //LESS GREEN
            viewHolder.physicalNow.setTextColor(lessgreen);
        } else if (mPhysical <= 79) {
            //GREEN
            viewHolder.physicalNow.setTextColor(green);
        } else if (mPhysical < 90) {
            //LESS DARK GREEN
            viewHolder.physicalNow.setTextColor(lessdarkgreen);
        } else{
            //DARK GREEN
            viewHolder.physicalNow.setTextColor(darkgreen);
        }
// Physical Now


        // Pace Now
        if (mPace <= 25) {
            //RED
            viewHolder.paceNow.setTextColor(red);
        } else if (mPace <= 45) {
            //LESS RED
            viewHolder.paceNow.setTextColor(lessred);
        } else if (mPace <= 65) {
            //LESS GREEN
            viewHolder.paceNow.setTextColor(lessgreen);
        } else if (mPace <= 79) {
            //GREEN
            viewHolder.paceNow.setTextColor(green);
        } else if (mPace < 90) {
            //LESS DARK GREEN
            viewHolder.paceNow.setTextColor(lessdarkgreen);
        } else{
            //DARK GREEN
            viewHolder.paceNow.setTextColor(darkgreen);
        }
// Pace Now



        // Defending Base
        if (mDefendingBase <= 25) {
            //RED
            viewHolder.defendingBase.setTextColor(red);
        } else if (mDefendingBase <= 45) {
            //LESS RED
            viewHolder.defendingBase.setTextColor(lessred);
        } else if (mDefendingBase <= 65) {
            //LESS GREEN
            viewHolder.defendingBase.setTextColor(lessgreen);
        } else if (mDefendingBase <= 79) {
            //GREEN
            viewHolder.defendingBase.setTextColor(green);
        } else if (mDefendingBase < 90) {
            //LESS DARK GREEN
            viewHolder.defendingBase.setTextColor(lessdarkgreen);
        } else{
            //DARK GREEN
            viewHolder.defendingBase.setTextColor(darkgreen);
        }
// Defending Base

        // Passing Base
        if (mPassingBase <= 25) {
            //RED
            viewHolder.passingBase.setTextColor(red);
        } else if (mPassingBase <= 45) {
            //LESS RED
            viewHolder.passingBase.setTextColor(lessred);
        } else if (mPassingBase <= 65) {
            //LESS GREEN
            viewHolder.passingBase.setTextColor(lessgreen);
        } else if (mPassingBase <= 79) {
            //GREEN
            viewHolder.passingBase.setTextColor(green);
        } else if (mPassingBase < 90) {
            //LESS DARK GREEN
            viewHolder.passingBase.setTextColor(lessdarkgreen);
        } else{
            //DARK GREEN
            viewHolder.passingBase.setTextColor(darkgreen);
        }
// Passing Base

        // Attacking Base
        if (mAttackingBase <= 25) {
            //RED
            viewHolder.attackingBase.setTextColor(red);
        } else if (mAttackingBase <= 45) {
            //LESS RED
            viewHolder.attackingBase.setTextColor(lessred);
        } else if (mAttackingBase <= 65) {
            //LESS GREEN
            viewHolder.attackingBase.setTextColor(lessgreen);
        } else if (mAttackingBase <= 79) {
            //GREEN
            viewHolder.attackingBase.setTextColor(green);
        } else if (mAttackingBase < 90) {
            //LESS DARK GREEN
            viewHolder.attackingBase.setTextColor(lessdarkgreen);
        } else{
            //DARK GREEN
            viewHolder.attackingBase.setTextColor(darkgreen);
        }
        // Attacking Base

        // Skill Base
        if (mSkillBase <= 25) {
            //RED
            viewHolder.skillBase.setTextColor(red);
        } else if (mSkillBase <= 45) {
            //LESS RED
            viewHolder.skillBase.setTextColor(lessred);
        } else if (mSkillBase <= 65) {
            //LESS GREEN
            viewHolder.skillBase.setTextColor(lessgreen);
        } else if (mSkillBase <= 79) {
            //GREEN
            viewHolder.skillBase.setTextColor(green);
        } else if (mSkillBase < 90) {
            //LESS DARK GREEN
            viewHolder.skillBase.setTextColor(lessdarkgreen);
        } else{
            //DARK GREEN
            viewHolder.skillBase.setTextColor(darkgreen);
        }
        // Skill Base

        // Physical Base
        if (mPhysicalBase <= 25) {
            //RED
            viewHolder.physicalBase.setTextColor(red);
        } else if (mPhysicalBase <= 45) {
            //LESS RED
            viewHolder.physicalBase.setTextColor(lessred);
        } else if (mPhysicalBase <= 65) {
            //LESS GREEN
            viewHolder.physicalBase.setTextColor(lessgreen);
        } else if (mPhysicalBase <= 79) {
            //GREEN
            viewHolder.physicalBase.setTextColor(green);
        } else if (mPhysicalBase < 90) {
            //LESS DARK GREEN
            viewHolder.physicalBase.setTextColor(lessdarkgreen);
        } else{
            //DARK GREEN
            viewHolder.physicalBase.setTextColor(darkgreen);
        }
// Physical Base

        // Pace Base
        if (mPaceBase <= 25) {
            //RED
            viewHolder.paceBase.setTextColor(red);
        } else if (mPaceBase <= 45) {
            //LESS RED
            viewHolder.paceBase.setTextColor(lessred);
        } else if (mPaceBase <= 65) {
            //LESS GREEN
            viewHolder.paceBase.setTextColor(lessgreen);
        } else if (mPaceBase <= 79) {
            //GREEN
            viewHolder.paceBase.setTextColor(green);
        } else if (mPaceBase < 90) {
            //LESS DARK GREEN
            viewHolder.paceBase.setTextColor(lessdarkgreen);
        } else{
            //DARK GREEN
            viewHolder.paceBase.setTextColor(darkgreen);
        }
// Pace Base




        //Arrows Defending
        if (diffDef == 0) {
            // A zero change prints 0 in the disabled-bar colour.
            viewHolder.defendingArrow.setText(format.format((diffDef)));
            viewHolder.defendingArrow.setTextColor(ContextCompat.getColor(context, R.color.colorBarDisable));
        } else if (diffDef < 0) {
            // A negative change already carries the formatter's minus sign, such as -3, and is
            // shown in red.
            viewHolder.defendingArrow.setText(format.format((diffDef)));
            viewHolder.defendingArrow.setTextColor(ContextCompat.getColor(context, R.color.ball_red));
        } else {
            // A positive change gets an explicit plus, so diff 5 prints +5 in the money green
            // colour. The three branches together give the arrow a text and a colour on every
            // bind.
            viewHolder.defendingArrow.setText("+" + format.format((diffDef)));
            viewHolder.defendingArrow.setTextColor(ContextCompat.getColor(context, R.color.moneygreen));
        }
        //Arrows Defending

        //Arrows Passing
        if (diffPass == 0) {
            // The same three-way rule is applied to the passing difference, which is speed minus
            // passing base.
            viewHolder.passingArrow.setText(format.format((diffPass)));
            viewHolder.passingArrow.setTextColor(ContextCompat.getColor(context, R.color.colorBarDisable));
        } else if (diffPass < 0) {
            viewHolder.passingArrow.setText(format.format((diffPass)));
            viewHolder.passingArrow.setTextColor(ContextCompat.getColor(context, R.color.ball_red));
        } else {
            viewHolder.passingArrow.setText("+" + format.format((diffPass)));
            viewHolder.passingArrow.setTextColor(ContextCompat.getColor(context, R.color.moneygreen));
        }
        //Arrows Passing

        //Arrows Attacking
        if (diffAtt == 0) {
            // Attacking difference, which is strength minus attacking base, handled the same way.
            viewHolder.attackingArrow.setText(format.format((diffAtt)));
            viewHolder.attackingArrow.setTextColor(ContextCompat.getColor(context, R.color.colorBarDisable));
        } else if (diffAtt < 0) {
            viewHolder.attackingArrow.setText(format.format((diffAtt)));
            viewHolder.attackingArrow.setTextColor(ContextCompat.getColor(context, R.color.ball_red));
        } else {
            viewHolder.attackingArrow.setText("+" + format.format((diffAtt)));
            viewHolder.attackingArrow.setTextColor(ContextCompat.getColor(context, R.color.moneygreen));
        }
        //Arrows Attacking

        //Arrows Skill
        if (diffSkill == 0) {
            // Skill difference, which is heading minus skill base, handled the same way.
            viewHolder.skillArrow.setText(format.format((diffSkill)));
            viewHolder.skillArrow.setTextColor(ContextCompat.getColor(context, R.color.colorBarDisable));
        } else if (diffSkill < 0) {
            viewHolder.skillArrow.setText(format.format((diffSkill)));
            viewHolder.skillArrow.setTextColor(ContextCompat.getColor(context, R.color.ball_red));
        } else {
            viewHolder.skillArrow.setText("+" + format.format((diffSkill)));
            viewHolder.skillArrow.setTextColor(ContextCompat.getColor(context, R.color.moneygreen));
        }
        //Arrows Skill

        //Arrows Physical
        if (diffPhy == 0) {
            // Physical difference, which is passing minus physical base, handled the same way.
            viewHolder.physicalArrow.setText(format.format((diffPhy)));
            viewHolder.physicalArrow.setTextColor(ContextCompat.getColor(context, R.color.colorBarDisable));
        } else if (diffPhy < 0) {
            viewHolder.physicalArrow.setText(format.format((diffPhy)));
            viewHolder.physicalArrow.setTextColor(ContextCompat.getColor(context, R.color.ball_red));
        } else {
            viewHolder.physicalArrow.setText("+" + format.format((diffPhy)));
            viewHolder.physicalArrow.setTextColor(ContextCompat.getColor(context, R.color.moneygreen));
        }
        //Arrows Physical

        //Arrows Pace
        if (diffPace == 0) {
            // Pace difference, which is defending minus pace base, handled the same way.
            viewHolder.paceArrow.setText(format.format((diffPace)));
            viewHolder.paceArrow.setTextColor(ContextCompat.getColor(context, R.color.colorBarDisable));
        } else if (diffPace < 0) {
            viewHolder.paceArrow.setText(format.format((diffPace)));
            viewHolder.paceArrow.setTextColor(ContextCompat.getColor(context, R.color.ball_red));
        } else {
            viewHolder.paceArrow.setText("+" + format.format((diffPace)));
            viewHolder.paceArrow.setTextColor(ContextCompat.getColor(context, R.color.moneygreen));
        }
        //Arrows Pace



        return convertView;
    }

    /**
     * Per-row cache of the twenty text views, grouped as header, base column, current column and
     * change column; it is only built inside getView.
     */
    private class ProgressViewHolder {

        /**
         * Header texts: the long position name and the player name.
         */
        TextView fpPosition;
        TextView fpName;

        /**
         * Base values, coloured by the six-band scale.
         */
        TextView defendingBase;
        TextView passingBase;
        TextView attackingBase;
        TextView skillBase;
        TextView physicalBase;
        TextView paceBase;

        /**
         * Current values, on the same band scale as the base values.
         */
        TextView defendingNow;
        TextView passingNow;
        TextView attackingNow;
        TextView skillNow;
        TextView physicalNow;
        TextView paceNow;

        /**
         * Signed differences, coloured by sign rather than by band.
         */
        TextView defendingArrow;
        TextView passingArrow;
        TextView attackingArrow;
        TextView skillArrow;
        TextView physicalArrow;
        TextView paceArrow;

    }
}
