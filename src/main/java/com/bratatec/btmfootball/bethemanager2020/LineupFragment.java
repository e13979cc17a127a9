/*
 * Shows one team's lineup as 18 numbered slots, each with name, fitness and morale labels, plus
 * squad counts, six animated attribute rings and a harmony bar. Slot 1 is matched against
 * starters, slots 2 to 11 against bench and slots 12 to 18 against reserves. lineupSlots maps each
 * slot to a squad number, with 0 for empty, and is loaded from and saved to LineupDatabaseHelper.
 * After lineupSlots changes, every caller runs refreshSlotFlags, updateVisibility,
 * updateStarterLabels, updateReserveLabels and updateCountsAndAverages in that order, because each
 * step reads flags or labels the earlier ones set. Autofill fills empty slots using per-position
 * rankings chosen by loadFormationFlags, and clear zeroes every slot.
 */
package com.bratatec.btmfootball.bethemanager2020;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.crashlytics.android.Crashlytics;

import io.netopen.hotbitmapgg.library.view.RingProgressBar;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

/**
 * Silences the lint hint that suggests SparseArray for Integer-keyed maps, since lineupSlots and
 * the autofill maps are HashMaps keyed by Integer.
 */
@SuppressLint("UseSparseArrays")
public class LineupFragment extends Fragment {

    private TextView teamName;
    private ImageView teamBadge;
    /**
     * Circle drawn with the badge. applyTeamBadge gives it whichever of the two team colours the
     * badge type does not use to tint the badge image.
     */
    private CustomCircleView badgeSecondColor;
    /**
     * Pitch markers for slots 2 to 11, which applyPitchBackgrounds recolours per formation. There
     * is no marker field for slot 1, so that marker keeps its layout background.
     */
    private View pitchBall2,pitchBall3,pitchBall4,pitchBall5,pitchBall6,pitchBall7,pitchBall8,pitchBall9,pitchBall10,pitchBall11;
    /**
     * Name labels numbered like the lineupSlots keys and the lineup_name_N view ids: 1 to 11 here
     * for the starting slots, 12 to 18 on the next line for substitutes.
     */
    private TextView playerName1,playerName2,playerName3,playerName4,playerName5,playerName6,playerName7,playerName8,playerName9,playerName10,playerName11;
    private TextView playerName12,playerName13,playerName14,playerName15,playerName16,playerName17,playerName18;

    /**
     * Fitness and morale labels use the same slot numbering. Each shows a whole percentage
     * followed by a Font Awesome glyph, and updateVisibility hides them for an empty slot.
     */
    private TextView playerFitness1,playerFitness2,playerFitness3,playerFitness4,playerFitness5,playerFitness6,playerFitness7,playerFitness8,playerFitness9,playerFitness10,playerFitness11;
    private TextView playerFitness12,playerFitness13,playerFitness14,playerFitness15,playerFitness16,playerFitness17,playerFitness18;
    private TextView playerMorale1,playerMorale2,playerMorale3,playerMorale4,playerMorale5,playerMorale6,playerMorale7,playerMorale8,playerMorale9,playerMorale10,playerMorale11;
    private TextView playerMorale12,playerMorale13,playerMorale14,playerMorale15,playerMorale16,playerMorale17,playerMorale18;

    /**
     * Count labels with status glyphs. Each glyph shows a check only when its count equals the
     * required number (1 goalkeeper, 10 field players, 7 substitutes) and a dash otherwise.
     */
    private TextView numGoalkeepers,numGoalkeepersIcon;
    private TextView numFieldPlayers,numFieldPlayersIcon;
    private TextView numSubstitutes,numSubstitutesIcon;
    /**
     * Shows how many listed players no slot matched, computed in updateCountsAndAverages from the
     * starters and bench sizes.
     */
    private TextView numReserves;

    /**
     * Ring bars for the six averaged attributes. The handler advances each one a single step per
     * message until it reaches its target total.
     */
    private RingProgressBar defProgressBar;
    private RingProgressBar passProgressBar;
    private RingProgressBar attackProgressBar;
    private RingProgressBar skillProgressBar;
    private RingProgressBar physicalProgressBar;
    private RingProgressBar paceProgressBar;

    private TextView avgDefense, avgPassing, avgAttack, avgSkill, avgPhysical, avgPace;
    /**
     * Harmony bar, which the handler raises toward harmonyTotal. Unlike the rings, it has no
     * matching text label.
     */
    private RoundCornerProgressBar harmonyProgressBar;

    /**
     * Formation read once from TacticsDbHelper in onCreateView. It selects both the marker colours
     * and the set of positions in loadFormationFlags. Ids 0 to 49 have explicit cases there.
     */
    private int formationId;
    /**
     * Which of 25 pitch positions the current formation uses, set by loadFormationFlags. For every
     * id from 0 to 49, exactly ten are on, one per starter slot 2 to 11. autoFillLineup maps the
     * n-th flag that is on, counting up from slotFlag1, to slot n+1.
     */
    private Boolean
            slotFlag1=false,slotFlag2=false,slotFlag3=false,slotFlag4=false,slotFlag5=false,
            slotFlag6=false,slotFlag7=false,slotFlag8=false,slotFlag9=false,slotFlag10=false,
            slotFlag11=false,slotFlag12=false,slotFlag13=false,slotFlag14=false,slotFlag15=false,
            slotFlag16=false,slotFlag17=false,slotFlag18=false,slotFlag19=false,slotFlag20=false,
            slotFlag21=false,slotFlag22=false,slotFlag23=false,slotFlag24=false,slotFlag25=false;
    /**
     * Slot number (1 for the goalkeeper, 2 to 11 for the field, 12 to 18 for substitutes) mapped
     * to a squad number, where 0 means empty. A key missing from the map reads as null, and
     * refreshSlotFlags treats that slot as empty.
     */
    private HashMap<Integer,Integer> lineupSlots = new HashMap<>();
    /**
     * Filled from PlayerDatabase in onCreateView and not reloaded afterwards. The label, count and
     * autofill methods search starters for slot 1, bench for slots 2 to 11 and reserves for slots
     * 12 to 18.
     */
    private ArrayList<Player> starters = new ArrayList<>(), bench = new ArrayList<>(), reserves = new ArrayList<>();
    /**
     * Per-slot filled flags, true when lineupSlots holds a value above 0 for that slot.
     * refreshSlotFlags sets them, and the label and visibility methods read them, so
     * refreshSlotFlags must run first after any change to lineupSlots.
     */
    private Boolean
            hasStarterGroup1=false,hasStarterGroup2=false,hasStarterGroup3=false,hasStarterGroup4=false,hasStarterGroup5=false,
            hasStarterGroup6=false,hasStarterGroup7=false,hasStarterGroup8=false,hasStarterGroup9=false,hasStarterGroup10=false,hasStarterGroup11=false,
            hasReserveGroup12=false,hasReserveGroup13=false,hasReserveGroup14=false,hasReserveGroup15=false,hasReserveGroup16=false,
            hasReserveGroup17=false,hasReserveGroup18=false;

    /**
     * Targets for the rings and the harmony bar. updateCountsAndAverages first adds raw sums here
     * and then divides them in place, so between those two steps they hold sums, not averages.
     */
    private int defTotal = 0;
    private int passTotal = 0;
    private int attackTotal = 0;
    private int skillTotal = 0;
    private int physicalTotal = 0;
    private int paceTotal = 0;
    private int harmonyTotal = 0;
    /**
     * Values currently on screen. The handler raises each by one per message until it equals its
     * total. They are reset to 0 before every run, so each run counts up from zero.
     */
    private int defAnimValue=0, passAnimValue=0, attackAnimValue=0, skillAnimValue=0, physicalAnimValue=0, paceAnimValue=0, harmonyAnimValue=0;
    /**
     * Number of messages the timer thread sends: the largest of the seven targets, so every
     * shorter run also completes.
     */
    private int animSteps=0;
    /**
     * Background thread that paces the animation messages. It is volatile so a running thread,
     * reading it after each sleep, sees a replacement assigned on the UI thread and stops.
     */
    private volatile Thread animTimer;

    // Moves each displayed value one step toward its target per message.
    private Handler animationHandler = new Handler(new Handler.Callback()
    {
        // Runs on the looper of the thread that built the fragment, because Handler(Callback)
        // without a Looper argument binds to the current thread. Values below target rise by
        // exactly 1, so target T is reached after T messages. Example: targets def 62 and pass 70
        // with 70 messages sent; def stops changing after message 62, while pass keeps rising
        // until message 70.
        @Override
        public boolean handleMessage(Message msg)
        {
            // A new zero-decimal formatter for every message. The values are ints, so it only adds
            // locale grouping, which applies only from 1000 upward.
            NumberFormat animNumberFormat = NumberFormat.getInstance();
            animNumberFormat.setMaximumFractionDigits(0);
            animNumberFormat.setMinimumFractionDigits(0);

            // Only what 0 is handled, which is all the timer thread sends. Returning true marks
            // the message consumed either way.
            if (msg.what == 0)
            {

                if (harmonyAnimValue<harmonyTotal) {
                    harmonyAnimValue++;
                    harmonyProgressBar.setProgress(harmonyAnimValue);
                }

                if (defAnimValue<defTotal) {
                    defAnimValue++;

                    defProgressBar.setProgress(defAnimValue);
                    // Label and ring advance in the same step, so the number shown equals the
                    // ring's progress at every tick.
                    avgDefense.setText(animNumberFormat.format(defAnimValue));


                    defProgressBar.setOnProgressListener(new RingProgressBar.OnProgressListener() {
                        @Override
                        public void progressToComplete() {

                        }
                    });

                }


                if (passAnimValue<passTotal) {
                    passAnimValue++;
                    passProgressBar.setProgress(passAnimValue);
                    avgPassing.setText(animNumberFormat.format(passAnimValue));

                    passProgressBar.setOnProgressListener(new RingProgressBar.OnProgressListener() {
                        @Override
                        public void progressToComplete() {

                        }
                    });
                }

                if (attackAnimValue<attackTotal) {
                    attackAnimValue++;
                    attackProgressBar.setProgress(attackAnimValue);
                    avgAttack.setText(animNumberFormat.format(attackAnimValue));
                    attackProgressBar.setOnProgressListener(new RingProgressBar.OnProgressListener() {
                        @Override
                        public void progressToComplete() {

                        }
                    });
                }

                if (skillAnimValue<skillTotal) {
                    skillAnimValue++;
                    skillProgressBar.setProgress(skillAnimValue);
                    avgSkill.setText(animNumberFormat.format(skillAnimValue));
                    skillProgressBar.setOnProgressListener(new RingProgressBar.OnProgressListener() {
                        @Override
                        public void progressToComplete() {

                        }
                    });
                }


                if (physicalAnimValue<physicalTotal) {
                    physicalAnimValue++;
                    physicalProgressBar.setProgress(physicalAnimValue);
                    avgPhysical.setText(animNumberFormat.format(physicalAnimValue));
                    physicalProgressBar.setOnProgressListener(new RingProgressBar.OnProgressListener() {
                        @Override
                        public void progressToComplete() {

                        }
                    });
                }

                if (paceAnimValue<paceTotal) {
                    paceAnimValue++;
                    paceProgressBar.setProgress(paceAnimValue);
                    avgPace.setText(animNumberFormat.format(paceAnimValue));

                    paceProgressBar.setOnProgressListener(new RingProgressBar.OnProgressListener() {
                        @Override
                        public void progressToComplete() {

                        }
                    });
                }
            }
            // Consumed for any what value, so no other callback sees these messages.
            return true;
        }
    });

    /**
     * Sets every name 1 to 18 to the placeholder, then writes each filled slot from 1 to 11 by
     * squad-number lookup. Slot 1 searches starters, and slots 2 to 11 search bench. A filled slot
     * whose number is in neither list keeps the placeholder. It must run before
     * updateReserveLabels, which fills 12 to 18 but never resets them.
     */
    private void updateStarterLabels(){

        // Font Awesome typeface loaded from assets on each call. The fitness and morale labels mix
        // a number with a glyph from this font.
        Typeface font_awesome = Typeface.createFromAsset(getActivity().getAssets(), "fontawesome-webfont.ttf");
        NumberFormat numberFormat = NumberFormat.getInstance();
        numberFormat.setMaximumFractionDigits(0);
        numberFormat.setMinimumFractionDigits(0);

        // Default player name.
        playerName1.setText(getActivity().getResources().getString(R.string.Playertobedefined));
        playerName2.setText(getActivity().getResources().getString(R.string.Playertobedefined));
        playerName3.setText(getActivity().getResources().getString(R.string.Playertobedefined));
        playerName4.setText(getActivity().getResources().getString(R.string.Playertobedefined));
        playerName5.setText(getActivity().getResources().getString(R.string.Playertobedefined));
        playerName6.setText(getActivity().getResources().getString(R.string.Playertobedefined));
        playerName7.setText(getActivity().getResources().getString(R.string.Playertobedefined));
        playerName8.setText(getActivity().getResources().getString(R.string.Playertobedefined));
        playerName9.setText(getActivity().getResources().getString(R.string.Playertobedefined));
        playerName10.setText(getActivity().getResources().getString(R.string.Playertobedefined));
        playerName11.setText(getActivity().getResources().getString(R.string.Playertobedefined));

        // Substitute names are reset here too, because updateReserveLabels only overwrites the
        // slots it matches.
        playerName12.setText(getActivity().getResources().getString(R.string.Playertobedefined));
        playerName13.setText(getActivity().getResources().getString(R.string.Playertobedefined));
        playerName14.setText(getActivity().getResources().getString(R.string.Playertobedefined));
        playerName15.setText(getActivity().getResources().getString(R.string.Playertobedefined));
        playerName16.setText(getActivity().getResources().getString(R.string.Playertobedefined));
        playerName17.setText(getActivity().getResources().getString(R.string.Playertobedefined));
        playerName18.setText(getActivity().getResources().getString(R.string.Playertobedefined));

        // The scan has no break, so if two entries share the slot's squad number, the later
        // entry's name and values end up on screen.
        for (int i =0; i<starters.size(); i++){
            // Skips the lookup for slots refreshSlotFlags found empty (value 0 or missing), so
            // those keep the placeholder name.
            if (hasStarterGroup1){
                if (starters.get(i).getSquadNumber() == lineupSlots.get(1)) {

                    // <PLAYER NAME>
                    playerName1.setText(starters.get(i).getName());

                    // Filled names turn primary_dark here. updateVisibility, run earlier, only
                    // recolours empty slots to colorBarDisable.
                    playerName1.setTextColor(ContextCompat.getColor(getActivity(),R.color.primary_dark));

                    // The figure shown as fitness is getMorale() rounded to a whole number; 87.6
                    // shows as 88%.
                    int fitnessN1 = (int) Math.round(starters.get(i).getMorale());
                    // Maps getMoraleFactor() linearly from 0.8..1.2 onto 0..100 with (f - 0.8) *
                    // 100 / 0.4. Example: 1.1 gives 0.3 * 100 / 0.4 = 75%; 0.8 gives 0% and 1.0
                    // gives 50%. Factors outside 0.8..1.2 give figures below 0 or above 100, shown
                    // as they are.
                    int moraleN1 =(int)  Math.round((starters.get(i).getMoraleFactor()-0.8)*100/0.4);

                    // <PLAYER FITNESS>
                    playerFitness1.setTypeface(font_awesome);
                    playerMorale1.setTypeface(font_awesome);
                    // Text is the whole number, "% " and the glyph, e.g. "88% " followed by the
                    // fitness icon.
                    playerFitness1.setText(
                            numberFormat.format(fitnessN1) + "% " + getActivity().getString(R.string.font_awesome_fitness_icon));
                    playerMorale1.setText(
                            numberFormat.format(moraleN1) + "% " + getActivity().getString(R.string.font_awesome_morale_icon));

                }
            }
        }


        // One pass over bench serves slots 2 to 11. Every entry is tested against every filled
        // slot, so a squad number listed in two slots shows in both.
        for (int j =0; j<bench.size(); j++){
            if (hasStarterGroup2){
                // The squad number of this bench entry is compared with the number stored for slot
                // 2. The same test, with its own slot key, repeats for slots 3 to 11 below.
                if (bench.get(j).getSquadNumber() == lineupSlots.get(2)) {

                    // <PLAYER NAME>
                    playerName2.setText(bench.get(j).getName());

                    playerName2.setTextColor(ContextCompat.getColor(getActivity(),R.color.primary_dark));

                    // Same fitness and morale formulas as slot 1. Every slot in this method and in
                    // updateReserveLabels repeats them, so changing the scale means changing each
                    // copy.
                    int fitnessN2 = (int) Math.round(bench.get(j).getMorale());
                    int moraleN2 =(int)  Math.round((bench.get(j).getMoraleFactor()-0.8)*100/0.4);

                    // <PLAYER FITNESS>
                    playerFitness2.setTypeface(font_awesome);
                    playerMorale2.setTypeface(font_awesome);
                    playerFitness2.setText(
                            numberFormat.format(fitnessN2) + "% " + getActivity().getString(R.string.font_awesome_fitness_icon));
                    playerMorale2.setText(
                            numberFormat.format(moraleN2) + "% " + getActivity().getString(R.string.font_awesome_morale_icon));

                }
            }
            if (hasStarterGroup3){
                if (bench.get(j).getSquadNumber() == lineupSlots.get(3)) {

                    // <PLAYER NAME>
                    playerName3.setText(bench.get(j).getName());

                    playerName3.setTextColor(ContextCompat.getColor(getActivity(),R.color.primary_dark));

                    int fitnessN3 = (int) Math.round(bench.get(j).getMorale());
                    int moraleN3 =(int)  Math.round((bench.get(j).getMoraleFactor()-0.8)*100/0.4);

                    // <PLAYER FITNESS>
                    playerFitness3.setTypeface(font_awesome);
                    playerMorale3.setTypeface(font_awesome);
                    playerFitness3.setText(
                            numberFormat.format(fitnessN3) + "% " + getActivity().getString(R.string.font_awesome_fitness_icon));
                    playerMorale3.setText(
                            numberFormat.format(moraleN3) + "% " + getActivity().getString(R.string.font_awesome_morale_icon));

                }
            }
            if (hasStarterGroup4){
                if (bench.get(j).getSquadNumber() == lineupSlots.get(4)) {

                    // <PLAYER NAME>
                    playerName4.setText(bench.get(j).getName());

                    playerName4.setTextColor(ContextCompat.getColor(getActivity(),R.color.primary_dark));

                    int fitnessN4 = (int) Math.round(bench.get(j).getMorale());
                    int moraleN4 =(int)  Math.round((bench.get(j).getMoraleFactor()-0.8)*100/0.4);

                    // <PLAYER FITNESS>
                    playerFitness4.setTypeface(font_awesome);
                    playerMorale4.setTypeface(font_awesome);
                    playerFitness4.setText(
                            numberFormat.format(fitnessN4) + "% " + getActivity().getString(R.string.font_awesome_fitness_icon));
                    playerMorale4.setText(
                            numberFormat.format(moraleN4) + "% " + getActivity().getString(R.string.font_awesome_morale_icon));

                }
            }
            if (hasStarterGroup5){
                if (bench.get(j).getSquadNumber() == lineupSlots.get(5)) {

                    // <PLAYER NAME>
                    playerName5.setText(bench.get(j).getName());

                    playerName5.setTextColor(ContextCompat.getColor(getActivity(),R.color.primary_dark));

                    int fitnessN5 = (int) Math.round(bench.get(j).getMorale());
                    int moraleN5 =(int)  Math.round((bench.get(j).getMoraleFactor()-0.8)*100/0.4);

                    // <PLAYER FITNESS>
                    playerFitness5.setTypeface(font_awesome);
                    playerMorale5.setTypeface(font_awesome);
                    playerFitness5.setText(
                            numberFormat.format(fitnessN5) + "% " + getActivity().getString(R.string.font_awesome_fitness_icon));
                    playerMorale5.setText(
                            numberFormat.format(moraleN5) + "% " + getActivity().getString(R.string.font_awesome_morale_icon));

                }
            }

            if (hasStarterGroup6){
                if (bench.get(j).getSquadNumber() == lineupSlots.get(6)) {

                    // <PLAYER NAME>
                    playerName6.setText(bench.get(j).getName());

                    playerName6.setTextColor(ContextCompat.getColor(getActivity(),R.color.primary_dark));

                    int fitnessN6 = (int) Math.round(bench.get(j).getMorale());
                    int moraleN6 =(int)  Math.round((bench.get(j).getMoraleFactor()-0.8)*100/0.4);

                    // <PLAYER FITNESS>
                    playerFitness6.setTypeface(font_awesome);
                    playerMorale6.setTypeface(font_awesome);
                    playerFitness6.setText(
                            numberFormat.format(fitnessN6) + "% " + getActivity().getString(R.string.font_awesome_fitness_icon));
                    playerMorale6.setText(
                            numberFormat.format(moraleN6) + "% " + getActivity().getString(R.string.font_awesome_morale_icon));

                }
            }

            if (hasStarterGroup7){
                if (bench.get(j).getSquadNumber() == lineupSlots.get(7)) {

                    // <PLAYER NAME>
                    playerName7.setText(bench.get(j).getName());

                    playerName7.setTextColor(ContextCompat.getColor(getActivity(),R.color.primary_dark));

                    int fitnessN7 = (int) Math.round(bench.get(j).getMorale());
                    int moraleN7 =(int)  Math.round((bench.get(j).getMoraleFactor()-0.8)*100/0.4);

                    // <PLAYER FITNESS>
                    playerFitness7.setTypeface(font_awesome);
                    playerMorale7.setTypeface(font_awesome);
                    playerFitness7.setText(
                            numberFormat.format(fitnessN7) + "% " + getActivity().getString(R.string.font_awesome_fitness_icon));
                    playerMorale7.setText(
                            numberFormat.format(moraleN7) + "% " + getActivity().getString(R.string.font_awesome_morale_icon));

                }
            }
            if (hasStarterGroup8){
                if (bench.get(j).getSquadNumber() == lineupSlots.get(8)) {

                    // <PLAYER NAME>
                    playerName8.setText(bench.get(j).getName());

                    playerName8.setTextColor(ContextCompat.getColor(getActivity(),R.color.primary_dark));

                    int fitnessN8 = (int) Math.round(bench.get(j).getMorale());
                    int moraleN8 =(int)  Math.round((bench.get(j).getMoraleFactor()-0.8)*100/0.4);

                    // <PLAYER FITNESS>
                    playerFitness8.setTypeface(font_awesome);
                    playerMorale8.setTypeface(font_awesome);
                    playerFitness8.setText(
                            numberFormat.format(fitnessN8) + "% " + getActivity().getString(R.string.font_awesome_fitness_icon));
                    playerMorale8.setText(
                            numberFormat.format(moraleN8) + "% " + getActivity().getString(R.string.font_awesome_morale_icon));

                }
            }

            if (hasStarterGroup9){
                if (bench.get(j).getSquadNumber() == lineupSlots.get(9)) {

                    // <PLAYER NAME>
                    playerName9.setText(bench.get(j).getName());

                    playerName9.setTextColor(ContextCompat.getColor(getActivity(),R.color.primary_dark));

                    int fitnessN9 = (int) Math.round(bench.get(j).getMorale());
                    int moraleN9 =(int)  Math.round((bench.get(j).getMoraleFactor()-0.8)*100/0.4);

                    // <PLAYER FITNESS>
                    playerFitness9.setTypeface(font_awesome);
                    playerMorale9.setTypeface(font_awesome);
                    playerFitness9.setText(
                            numberFormat.format(fitnessN9) + "% " + getActivity().getString(R.string.font_awesome_fitness_icon));
                    playerMorale9.setText(
                            numberFormat.format(moraleN9) + "% " + getActivity().getString(R.string.font_awesome_morale_icon));

                }
            }


            if (hasStarterGroup10){
                if (bench.get(j).getSquadNumber() == lineupSlots.get(10)) {

                    // <PLAYER NAME>
                    playerName10.setText(bench.get(j).getName());

                    playerName10.setTextColor(ContextCompat.getColor(getActivity(),R.color.primary_dark));

                    int fitnessN10 = (int) Math.round(bench.get(j).getMorale());
                    int moraleN10 =(int)  Math.round((bench.get(j).getMoraleFactor()-0.8)*100/0.4);

                    // <PLAYER FITNESS>
                    playerFitness10.setTypeface(font_awesome);
                    playerMorale10.setTypeface(font_awesome);
                    playerFitness10.setText(
                            numberFormat.format(fitnessN10) + "% " + getActivity().getString(R.string.font_awesome_fitness_icon));
                    playerMorale10.setText(
                            numberFormat.format(moraleN10) + "% " + getActivity().getString(R.string.font_awesome_morale_icon));

                }
            }

            if (hasStarterGroup11){
                if (bench.get(j).getSquadNumber() == lineupSlots.get(11)) {

                    // <PLAYER NAME>
                    playerName11.setText(bench.get(j).getName());

                    playerName11.setTextColor(ContextCompat.getColor(getActivity(),R.color.primary_dark));

                    int fitnessN11 = (int) Math.round(bench.get(j).getMorale());
                    int moraleN11 =(int)  Math.round((bench.get(j).getMoraleFactor()-0.8)*100/0.4);

                    // <PLAYER FITNESS>
                    playerFitness11.setTypeface(font_awesome);
                    playerMorale11.setTypeface(font_awesome);
                    playerFitness11.setText(
                            numberFormat.format(fitnessN11) + "% " + getActivity().getString(R.string.font_awesome_fitness_icon));
                    playerMorale11.setText(
                            numberFormat.format(moraleN11) + "% " + getActivity().getString(R.string.font_awesome_morale_icon));

                }
            }
        }
    }

    /**
     * Fills slots 12 to 18 from reserves the way updateStarterLabels fills slots 2 to 11 from
     * bench, with the same formulas. It resets no names, so it relies on updateStarterLabels
     * having set the placeholders just before. A filled slot with no matching reserve keeps that
     * placeholder.
     */
    private void updateReserveLabels(){

        // Loaded again here rather than shared, since each update method builds its own typeface
        // and formatter.
        Typeface font_awesome = Typeface.createFromAsset(getActivity().getAssets(), "fontawesome-webfont.ttf");
        NumberFormat numberFormat = NumberFormat.getInstance();
        numberFormat.setMaximumFractionDigits(0);
        numberFormat.setMinimumFractionDigits(0);

        // Every reserve is compared with all seven substitute slots. There is no break, so the
        // last matching entry wins for a slot.
        for (int r =0; r<reserves.size(); r++){
            if (hasReserveGroup12){
                if (reserves.get(r).getSquadNumber() == lineupSlots.get(12)) {

                    // <PLAYER NAME>
                    playerName12.setText(reserves.get(r).getName());

                    playerName12.setTextColor(ContextCompat.getColor(getActivity(),R.color.primary_dark));

                    int fitnessN12 = (int) Math.round(reserves.get(r).getMorale());
                    int moraleN12 =(int)  Math.round((reserves.get(r).getMoraleFactor()-0.8)*100/0.4);

                    // <PLAYER FITNESS>
                    playerFitness12.setTypeface(font_awesome);
                    playerMorale12.setTypeface(font_awesome);
                    playerFitness12.setText(
                            numberFormat.format(fitnessN12) + "% " + getActivity().getString(R.string.font_awesome_fitness_icon));
                    playerMorale12.setText(
                            numberFormat.format(moraleN12) + "% " + getActivity().getString(R.string.font_awesome_morale_icon));

                }
            }
            if (hasReserveGroup13){
                if (reserves.get(r).getSquadNumber() == lineupSlots.get(13)) {

                    // <PLAYER NAME>
                    playerName13.setText(reserves.get(r).getName());

                    playerName13.setTextColor(ContextCompat.getColor(getActivity(),R.color.primary_dark));

                    int fitnessN13 = (int) Math.round(reserves.get(r).getMorale());
                    int moraleN13 =(int)  Math.round((reserves.get(r).getMoraleFactor()-0.8)*100/0.4);

                    // <PLAYER FITNESS>
                    playerFitness13.setTypeface(font_awesome);
                    playerMorale13.setTypeface(font_awesome);
                    playerFitness13.setText(
                            numberFormat.format(fitnessN13) + "% " + getActivity().getString(R.string.font_awesome_fitness_icon));
                    playerMorale13.setText(
                            numberFormat.format(moraleN13) + "% " + getActivity().getString(R.string.font_awesome_morale_icon));

                }
            }
            if (hasReserveGroup14){
                if (reserves.get(r).getSquadNumber() == lineupSlots.get(14)) {

                    // <PLAYER NAME>
                    playerName14.setText(reserves.get(r).getName());

                    playerName14.setTextColor(ContextCompat.getColor(getActivity(),R.color.primary_dark));

                    int fitnessN14 = (int) Math.round(reserves.get(r).getMorale());
                    int moraleN14 =(int)  Math.round((reserves.get(r).getMoraleFactor()-0.8)*100/0.4);

                    // <PLAYER FITNESS>
                    playerFitness14.setTypeface(font_awesome);
                    playerMorale14.setTypeface(font_awesome);
                    playerFitness14.setText(
                            numberFormat.format(fitnessN14) + "% " + getActivity().getString(R.string.font_awesome_fitness_icon));
                    playerMorale14.setText(
                            numberFormat.format(moraleN14) + "% " + getActivity().getString(R.string.font_awesome_morale_icon));

                }
            }

            if (hasReserveGroup15){
                if (reserves.get(r).getSquadNumber() == lineupSlots.get(15)) {

                    // <PLAYER NAME>
                    playerName15.setText(reserves.get(r).getName());

                    playerName15.setTextColor(ContextCompat.getColor(getActivity(),R.color.primary_dark));

                    int fitnessN15 = (int) Math.round(reserves.get(r).getMorale());
                    int moraleN15 =(int)  Math.round((reserves.get(r).getMoraleFactor()-0.8)*100/0.4);

                    // <PLAYER FITNESS>
                    playerFitness15.setTypeface(font_awesome);
                    playerMorale15.setTypeface(font_awesome);
                    playerFitness15.setText(
                            numberFormat.format(fitnessN15) + "% " + getActivity().getString(R.string.font_awesome_fitness_icon));
                    playerMorale15.setText(
                            numberFormat.format(moraleN15) + "% " + getActivity().getString(R.string.font_awesome_morale_icon));

                }
            }

            if (hasReserveGroup16){
                if (reserves.get(r).getSquadNumber() == lineupSlots.get(16)) {

                    // <PLAYER NAME>
                    playerName16.setText(reserves.get(r).getName());

                    playerName16.setTextColor(ContextCompat.getColor(getActivity(),R.color.primary_dark));

                    int fitnessN16 = (int) Math.round(reserves.get(r).getMorale());
                    int moraleN16 =(int)  Math.round((reserves.get(r).getMoraleFactor()-0.8)*100/0.4);

                    // <PLAYER FITNESS>
                    playerFitness16.setTypeface(font_awesome);
                    playerMorale16.setTypeface(font_awesome);
                    playerFitness16.setText(
                            numberFormat.format(fitnessN16) + "% " + getActivity().getString(R.string.font_awesome_fitness_icon));
                    playerMorale16.setText(
                            numberFormat.format(moraleN16) + "% " + getActivity().getString(R.string.font_awesome_morale_icon));

                }
            }

            if (hasReserveGroup17){
                if (reserves.get(r).getSquadNumber() == lineupSlots.get(17)) {

                    // <PLAYER NAME>
                    playerName17.setText(reserves.get(r).getName());

                    playerName17.setTextColor(ContextCompat.getColor(getActivity(),R.color.primary_dark));

                    int fitnessN17 = (int) Math.round(reserves.get(r).getMorale());
                    int moraleN17 =(int)  Math.round((reserves.get(r).getMoraleFactor()-0.8)*100/0.4);

                    // <PLAYER FITNESS>
                    playerFitness17.setTypeface(font_awesome);
                    playerMorale17.setTypeface(font_awesome);
                    playerFitness17.setText(
                            numberFormat.format(fitnessN17) + "% " + getActivity().getString(R.string.font_awesome_fitness_icon));
                    playerMorale17.setText(
                            numberFormat.format(moraleN17) + "% " + getActivity().getString(R.string.font_awesome_morale_icon));

                }
            }
            if (hasReserveGroup18){
                if (reserves.get(r).getSquadNumber() == lineupSlots.get(18)) {

                    // <PLAYER NAME>
                    playerName18.setText(reserves.get(r).getName());

                    playerName18.setTextColor(ContextCompat.getColor(getActivity(),R.color.primary_dark));

                    int fitnessN18 = (int) Math.round(reserves.get(r).getMorale());
                    int moraleN18 =(int)  Math.round((reserves.get(r).getMoraleFactor()-0.8)*100/0.4);

                    // <PLAYER FITNESS>
                    playerFitness18.setTypeface(font_awesome);
                    playerMorale18.setTypeface(font_awesome);
                    playerFitness18.setText(
                            numberFormat.format(fitnessN18) + "% " + getActivity().getString(R.string.font_awesome_fitness_icon));
                    playerMorale18.setText(
                            numberFormat.format(moraleN18) + "% " + getActivity().getString(R.string.font_awesome_morale_icon));

                }
            }
        }
    }

    /**
     * Recounts the slot fill and recomputes the targets, then starts a background timer that
     * animates the labels toward them. Each call stops the previous timer thread and starts a new
     * one.
     */
    private void updateCountsAndAverages() {
        defTotal = 0;
        passTotal = 0;
        attackTotal = 0;
        skillTotal = 0;
        physicalTotal = 0;
        paceTotal = 0;
        harmonyTotal = 0;
        defAnimValue=0; passAnimValue=0; attackAnimValue=0; skillAnimValue=0; physicalAnimValue=0; paceAnimValue=0; harmonyAnimValue=0;

        // Starts from starters plus bench and is decremented once per slot match in all three
        // loops below, reserves included. Example: 3 starters and 22 bench players with 1 + 10 + 7
        // matches gives 25 - 18 = 7.
        int totalReserves = starters.size() + bench.size();
        NumberFormat numberFormat = NumberFormat.getInstance();
        numberFormat.setMaximumFractionDigits(0);
        numberFormat.setMinimumFractionDigits(0);

        int numGK=0; int numFP=0; int numSUB =0;

        // Only slot 1 is checked against starters. A match counts the goalkeeper and adds its
        // condition, cut to int, as the first term of the harmony sum.
        for (int i =0; i<starters.size(); i++) {
            if (starters.get(i).getSquadNumber() == lineupSlots.get(1)) {
                numGK+=1;
                harmonyTotal += (int) starters.get(i).getCondition();
                totalReserves--;
            }
        }
        // Goalkeeper number.
        numGoalkeepers.setText(numberFormat.format(numGK));



        // Each bench player is compared with slots 2 to 11. A match increments the field count and
        // adds the player's six attributes and condition to the sums, once per slot it occupies.
        for (int j =0; j<bench.size(); j++){
            // k starts at 2, so slot 1 is left to the goalkeeper count above. Each field player's
            // stats are added once per matching slot.
            for (int k =2; k<=11; k++){
                if (bench.get(j).getSquadNumber() == lineupSlots.get(k)){
                    // Field player number.
                        numFP+=1;
                        totalReserves--;

                        // Each sum takes the getter written here: defTotal from getTackling,
                        // passTotal from getSpeed, attackTotal from getStrength, skillTotal from
                        // getHeading, physicalTotal from getPassing and paceTotal from
                        // getDefending. Changing a pairing changes which ring shows which
                        // attribute.
                        defTotal += bench.get(j).getTackling();
                        passTotal += bench.get(j).getSpeed();
                        attackTotal += bench.get(j).getStrength();
                        skillTotal += bench.get(j).getHeading();
                        physicalTotal += bench.get(j).getPassing();
                        paceTotal += bench.get(j).getDefending();

                        harmonyTotal += (int) bench.get(j).getCondition();
                }
            }
        }

        // Substitute matches only count and decrement the reserves figure; they add nothing to the
        // averages or to harmony.
        for (int r =0; r<reserves.size(); r++){
            for (int k =12; k<=18; k++){
                if (reserves.get(r).getSquadNumber() == lineupSlots.get(k)){
                    // Substitute number.
                        numSUB +=1;
                        totalReserves--;
                }
            }
        }

        // Field Player number.
        numFieldPlayers.setText(numberFormat.format(numFP) + "/10");

        // Substitute number.
        numSubstitutes.setText(numberFormat.format(numSUB) + "/7");


        // Reserves number.
        numReserves.setText(numberFormat.format(totalReserves));


        // The check appears only for exactly one match; zero or several matches both show a dash.
        if(numGK == 1){
            numGoalkeepersIcon.setText(R.string.font_awesome_check_icon);
        }
        else{
            numGoalkeepersIcon.setText("-");
        }

        if(numFP == 10){
            numFieldPlayersIcon.setText(R.string.font_awesome_check_icon);
        }
        else{
            numFieldPlayersIcon.setText("-");
        }

        if (numSUB == 7){
            numSubstitutesIcon.setText(R.string.font_awesome_check_icon);
        }
        else{
            numSubstitutesIcon.setText("-");
        }

        // Shows the just-reset value 0 on every label, so the numbers visibly count up from zero
        // instead of jumping from the last run's figures.
        avgDefense.setText(numberFormat.format(defAnimValue));
        avgPassing.setText(numberFormat.format(passAnimValue));
        avgAttack.setText(numberFormat.format(attackAnimValue));
        avgSkill.setText(numberFormat.format(skillAnimValue));
        avgPhysical.setText(numberFormat.format(physicalAnimValue));
        avgPace.setText(numberFormat.format(paceAnimValue));

        // defTotal / 10 is integer division, so the fraction is gone before Math.round sees it; a
        // sum of 657 gives 65. The divisor is fixed at 10 whatever the field count. Eight matched
        // players summing 520 therefore give a target of 52.
        defTotal = Math.round(defTotal/10);
        passTotal = Math.round(passTotal/10);
        attackTotal = Math.round(attackTotal/10);
        skillTotal = Math.round(skillTotal/10);
        physicalTotal = Math.round(physicalTotal/10);
        paceTotal = Math.round(paceTotal/10);

        // Harmony divides the goalkeeper's and field players' summed condition by 11, again in
        // integer arithmetic. Eleven players at 80 give 880 / 11 = 80, and a sum of 885 also gives
        // 80.
        harmonyTotal = Math.round(harmonyTotal/11);

        // Takes the largest of the seven targets. Example: targets 62, 70, 55, 48, 66, 59 and
        // harmony 80 give 80 messages, about 1.2 seconds at 15 ms apart.
        animSteps = Math.max(Math.max(Math.max(Math.max(Math.max(Math.max(defTotal, passTotal),attackTotal),skillTotal),physicalTotal),paceTotal),harmonyTotal);

        // Interrupting the previous thread makes its sleep throw InterruptedException, which
        // returns from run and ends it.
        if (animTimer != null) animTimer.interrupt();
        // Drops messages the previous thread already queued. Without this, those stale ticks would
        // advance the freshly reset values ahead of the new run.
        animationHandler.removeMessages(0);
        // Copied into a final local because the anonymous Runnable can capture only effectively
        // final locals. The copy also keeps this run's count fixed if a later call changes
        // animSteps.
        final int steps = animSteps;
        animTimer = new Thread(new Runnable() {
            public void run(){
                // Sends exactly steps messages, one per 15 ms sleep, then ends on its own.
                for (int i =0; i < steps ; i++) {

                    try {
                        Thread.sleep(15);
                        // Before sending, a thread that has been replaced stops. This second guard
                        // works alongside the interrupt.
                        if (animTimer != Thread.currentThread()) return;
                        // Posts what 0 to the handler's thread, so every view change happens there
                        // and none on this background thread.
                        animationHandler.sendEmptyMessage(0);

                    } catch (InterruptedException e) {
                        // An interrupt ends the loop at once; the new thread takes over the
                        // counting.
                        return;
                    }
                }

            }
        });

        animTimer.start();

    }

    /**
     * Clears all 18 filled flags, then sets flag k for each map entry with key k and a value above
     * 0. A slot missing from the map, or holding 0, stays false. Keys outside 1..18 match no test
     * and are ignored.
     */
    private void refreshSlotFlags(){

        // Reset all starters slot flags.
        hasStarterGroup1 = false; hasStarterGroup2 = false; hasStarterGroup3 = false; hasStarterGroup4 = false; hasStarterGroup5 = false;
        hasStarterGroup6 = false; hasStarterGroup7 = false; hasStarterGroup8 = false; hasStarterGroup9 = false; hasStarterGroup10 = false; hasStarterGroup11 = false;

        // Reset all reserves slot flags.
        hasReserveGroup12 = false; hasReserveGroup13 = false; hasReserveGroup14 = false; hasReserveGroup15 = false; hasReserveGroup16 = false;
        hasReserveGroup17 = false; hasReserveGroup18 = false;


        // The raw Map.Entry type is why each key and value is cast to Integer before being
        // compared with an int.
        for(Map.Entry m:lineupSlots.entrySet()){

            if ((Integer)m.getKey() == 1 && (Integer)m.getValue()>0){
                hasStarterGroup1 = true;
            }
            if ((Integer)m.getKey() == 2 && (Integer)m.getValue()>0){
                hasStarterGroup2 = true;
            }
            if ((Integer)m.getKey() == 3 && (Integer)m.getValue()>0){
                hasStarterGroup3 = true;
            }
            if ((Integer)m.getKey() == 4 && (Integer)m.getValue()>0){
                hasStarterGroup4 = true;
            }
            if ((Integer)m.getKey() == 5 && (Integer)m.getValue()>0){
                hasStarterGroup5 = true;
            }
            if ((Integer)m.getKey() == 6 && (Integer)m.getValue()>0){
                hasStarterGroup6 = true;
            }
            if ((Integer)m.getKey() == 7 && (Integer)m.getValue()>0){
                hasStarterGroup7 = true;
            }
            if ((Integer)m.getKey() == 8 && (Integer)m.getValue()>0){
                hasStarterGroup8 = true;
            }
            if ((Integer)m.getKey() == 9 && (Integer)m.getValue()>0){
                hasStarterGroup9 = true;
            }
            if ((Integer)m.getKey() == 10 && (Integer)m.getValue()>0){
                hasStarterGroup10 = true;
            }
            if ((Integer)m.getKey() == 11 && (Integer)m.getValue()>0){
                hasStarterGroup11 = true;
            }

            if ((Integer)m.getKey() == 12 && (Integer)m.getValue()>0){
                hasReserveGroup12 = true;
            }
            if ((Integer)m.getKey() == 13 && (Integer)m.getValue()>0){
                hasReserveGroup13 = true;
            }
            if ((Integer)m.getKey() == 14 && (Integer)m.getValue()>0){
                hasReserveGroup14 = true;
            }
            if ((Integer)m.getKey() == 15 && (Integer)m.getValue()>0){
                hasReserveGroup15 = true;
            }
            if ((Integer)m.getKey() == 16 && (Integer)m.getValue()>0){
                hasReserveGroup16 = true;
            }
            if ((Integer)m.getKey() == 17 && (Integer)m.getValue()>0){
                hasReserveGroup17 = true;
            }

            if ((Integer)m.getKey() == 18 && (Integer)m.getValue()>0){
                hasReserveGroup18 = true;
            }
        }
    }

    /**
     * Colours markers 2 to 11 by formation group. Ids come in runs of seven (0-6, 7-13, ...
     * 42-48), and each run gets one pattern of red, subyellow2 and darkgreen backgrounds, always
     * in that order along the markers. Any other id, 49 included, takes the last branch. It reads
     * only formationId, which is why the clear and autofill handlers do not call it.
     */
    private void applyPitchBackgrounds(){

        if (formationId == 0 || formationId == 1 || formationId == 2 || formationId == 3 || formationId == 4 || formationId == 5 || formationId == 6) {

            // Ids 0 to 6: markers 2-5 red, 6-9 yellow, 10-11 green, a 4/4/2 split.
            pitchBall2.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_red));
            pitchBall3.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_red));
            pitchBall4.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_red));
            pitchBall5.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_red));

            pitchBall6.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_subyellow2));
            pitchBall7.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_subyellow2));
            pitchBall8.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_subyellow2));
            pitchBall9.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_subyellow2));

            pitchBall10.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_darkgreen));
            pitchBall11.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_darkgreen));

        } else if (formationId == 7 || formationId == 8 || formationId == 9 || formationId == 10 || formationId == 11 || formationId == 12 || formationId == 13) {
            // Ids 7 to 13: markers 2-5 red, 6-8 yellow, 9-11 green, a 4/3/3 split.
            pitchBall2.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_red));
            pitchBall3.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_red));
            pitchBall4.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_red));
            pitchBall5.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_red));

            pitchBall6.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_subyellow2));
            pitchBall7.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_subyellow2));
            pitchBall8.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_subyellow2));

            pitchBall9.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_darkgreen));
            pitchBall10.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_darkgreen));
            pitchBall11.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_darkgreen));

        } else if (formationId == 14 || formationId == 15 || formationId == 16 || formationId == 17 || formationId == 18 || formationId == 19 || formationId == 20) {
            // Ids 14 to 20: markers 2-5 red, 6-10 yellow, 11 green, a 4/5/1 split.
            pitchBall2.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_red));
            pitchBall3.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_red));
            pitchBall4.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_red));
            pitchBall5.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_red));

            pitchBall6.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_subyellow2));
            pitchBall7.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_subyellow2));
            pitchBall8.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_subyellow2));
            pitchBall9.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_subyellow2));
            pitchBall10.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_subyellow2));

            pitchBall11.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_darkgreen));

        } else if (formationId == 21 || formationId == 22 || formationId == 23 || formationId == 24 || formationId == 25 || formationId == 26 || formationId == 27) {
            // Ids 21 to 27: markers 2-6 red, 7-10 yellow, 11 green, a 5/4/1 split.
            pitchBall2.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_red));
            pitchBall3.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_red));
            pitchBall4.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_red));
            pitchBall5.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_red));
            pitchBall6.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_red));

            pitchBall7.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_subyellow2));
            pitchBall8.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_subyellow2));
            pitchBall9.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_subyellow2));
            pitchBall10.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_subyellow2));

            pitchBall11.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_darkgreen));

        } else if (formationId == 28 || formationId == 29 || formationId == 30 || formationId == 31 || formationId == 32 || formationId == 33 || formationId == 34) {
            // Ids 28 to 34: markers 2-6 red, 7-9 yellow, 10-11 green, a 5/3/2 split.
            pitchBall2.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_red));
            pitchBall3.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_red));
            pitchBall4.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_red));
            pitchBall5.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_red));
            pitchBall6.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_red));

            pitchBall7.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_subyellow2));
            pitchBall8.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_subyellow2));
            pitchBall9.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_subyellow2));

            pitchBall10.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_darkgreen));
            pitchBall11.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_darkgreen));

        } else if (formationId == 35 || formationId == 36 || formationId == 37 || formationId == 38 || formationId == 39 || formationId == 40 || formationId == 41) {
            // Ids 35 to 41: markers 2-4 red, 5-9 yellow, 10-11 green, a 3/5/2 split.
            pitchBall2.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_red));
            pitchBall3.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_red));
            pitchBall4.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_red));

            pitchBall5.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_subyellow2));
            pitchBall6.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_subyellow2));
            pitchBall7.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_subyellow2));
            pitchBall8.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_subyellow2));
            pitchBall9.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_subyellow2));

            pitchBall10.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_darkgreen));
            pitchBall11.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_darkgreen));

        } else if (formationId == 42 || formationId == 43 || formationId == 44 || formationId == 45 || formationId == 46 || formationId == 47 || formationId == 48) {
            // Ids 42 to 48: markers 2-4 red, 5-8 yellow, 9-11 green, a 3/4/3 split.
            pitchBall2.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_red));
            pitchBall3.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_red));
            pitchBall4.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_red));

            pitchBall5.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_subyellow2));
            pitchBall6.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_subyellow2));
            pitchBall7.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_subyellow2));
            pitchBall8.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_subyellow2));

            pitchBall9.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_darkgreen));
            pitchBall10.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_darkgreen));
            pitchBall11.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_darkgreen));
        }
        else {
            // Every other id: markers 2-5 red, 6-7 yellow, 8-11 green, a 4/2/4 split.
            pitchBall2.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_red));
            pitchBall3.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_red));
            pitchBall4.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_red));
            pitchBall5.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_red));

            pitchBall6.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_subyellow2));
            pitchBall7.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_subyellow2));

            pitchBall8.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_darkgreen));
            pitchBall9.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_darkgreen));
            pitchBall10.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_darkgreen));
            pitchBall11.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_darkgreen));
        }
    }

    /**
     * Shows fitness and morale only for filled slots. Empty slots use INVISIBLE, which keeps their
     * layout space so rows do not shift, and their name turns colorBarDisable. Filled slots are
     * not recoloured here; the label methods that run next give matched names primary_dark.
     */
    private void updateVisibility(){

        // STARTER SLOT.
        if (hasStarterGroup1){
            playerFitness1.setVisibility(View.VISIBLE);
            playerMorale1.setVisibility(View.VISIBLE);
        }else {
            playerName1.setTextColor(ContextCompat.getColor(getActivity(),R.color.colorBarDisable));
            playerFitness1.setVisibility(View.INVISIBLE);
            playerMorale1.setVisibility(View.INVISIBLE);
        }
        if (hasStarterGroup2){
            playerFitness2.setVisibility(View.VISIBLE);
            playerMorale2.setVisibility(View.VISIBLE);
        }else {
            playerName2.setTextColor(ContextCompat.getColor(getActivity(),R.color.colorBarDisable));
            playerFitness2.setVisibility(View.INVISIBLE);
            playerMorale2.setVisibility(View.INVISIBLE);
        }
        if (hasStarterGroup3){
            playerFitness3.setVisibility(View.VISIBLE);
            playerMorale3.setVisibility(View.VISIBLE);
        }else {
            playerName3.setTextColor(ContextCompat.getColor(getActivity(),R.color.colorBarDisable));
            playerFitness3.setVisibility(View.INVISIBLE);
            playerMorale3.setVisibility(View.INVISIBLE);
        }
        if (hasStarterGroup4){
            playerFitness4.setVisibility(View.VISIBLE);
            playerMorale4.setVisibility(View.VISIBLE);
        }else {
            playerName4.setTextColor(ContextCompat.getColor(getActivity(),R.color.colorBarDisable));
            playerFitness4.setVisibility(View.INVISIBLE);
            playerMorale4.setVisibility(View.INVISIBLE);
        }
        if (hasStarterGroup5){
            playerFitness5.setVisibility(View.VISIBLE);
            playerMorale5.setVisibility(View.VISIBLE);
        }else {
            playerName5.setTextColor(ContextCompat.getColor(getActivity(),R.color.colorBarDisable));
            playerFitness5.setVisibility(View.INVISIBLE);
            playerMorale5.setVisibility(View.INVISIBLE);
        }

        if (hasStarterGroup6){
            playerFitness6.setVisibility(View.VISIBLE);
            playerMorale6.setVisibility(View.VISIBLE);
        }else {
            playerName6.setTextColor(ContextCompat.getColor(getActivity(),R.color.colorBarDisable));
            playerFitness6.setVisibility(View.INVISIBLE);
            playerMorale6.setVisibility(View.INVISIBLE);
        }
        if (hasStarterGroup7){
            playerFitness7.setVisibility(View.VISIBLE);
            playerMorale7.setVisibility(View.VISIBLE);
        }else {
            playerName7.setTextColor(ContextCompat.getColor(getActivity(),R.color.colorBarDisable));
            playerFitness7.setVisibility(View.INVISIBLE);
            playerMorale7.setVisibility(View.INVISIBLE);
        }
        if (hasStarterGroup8){
            playerFitness8.setVisibility(View.VISIBLE);
            playerMorale8.setVisibility(View.VISIBLE);
        }else {
            playerName8.setTextColor(ContextCompat.getColor(getActivity(),R.color.colorBarDisable));
            playerFitness8.setVisibility(View.INVISIBLE);
            playerMorale8.setVisibility(View.INVISIBLE);
        }
        if (hasStarterGroup9){
            playerFitness9.setVisibility(View.VISIBLE);
            playerMorale9.setVisibility(View.VISIBLE);
        }else {
            playerName9.setTextColor(ContextCompat.getColor(getActivity(),R.color.colorBarDisable));
            playerFitness9.setVisibility(View.INVISIBLE);
            playerMorale9.setVisibility(View.INVISIBLE);
        }
        if (hasStarterGroup10){
            playerFitness10.setVisibility(View.VISIBLE);
            playerMorale10.setVisibility(View.VISIBLE);
        }else {
            playerName10.setTextColor(ContextCompat.getColor(getActivity(),R.color.colorBarDisable));
            playerFitness10.setVisibility(View.INVISIBLE);
            playerMorale10.setVisibility(View.INVISIBLE);
        }
        if (hasStarterGroup11){
            playerFitness11.setVisibility(View.VISIBLE);
            playerMorale11.setVisibility(View.VISIBLE);
        }else {
            playerName11.setTextColor(ContextCompat.getColor(getActivity(),R.color.colorBarDisable));
            playerFitness11.setVisibility(View.INVISIBLE);
            playerMorale11.setVisibility(View.INVISIBLE);
        }


        // RESERVE SLOT.
        if (hasReserveGroup12){
            playerFitness12.setVisibility(View.VISIBLE);
            playerMorale12.setVisibility(View.VISIBLE);
        }else {
            playerName12.setTextColor(ContextCompat.getColor(getActivity(),R.color.colorBarDisable));
            playerFitness12.setVisibility(View.INVISIBLE);
            playerMorale12.setVisibility(View.INVISIBLE);
        }
        if (hasReserveGroup13){
            playerFitness13.setVisibility(View.VISIBLE);
            playerMorale13.setVisibility(View.VISIBLE);
        }else {
            playerName13.setTextColor(ContextCompat.getColor(getActivity(),R.color.colorBarDisable));
            playerFitness13.setVisibility(View.INVISIBLE);
            playerMorale13.setVisibility(View.INVISIBLE);
        }
        if (hasReserveGroup14){
            playerFitness14.setVisibility(View.VISIBLE);
            playerMorale14.setVisibility(View.VISIBLE);
        }else {
            playerName14.setTextColor(ContextCompat.getColor(getActivity(),R.color.colorBarDisable));
            playerFitness14.setVisibility(View.INVISIBLE);
            playerMorale14.setVisibility(View.INVISIBLE);
        }
        if (hasReserveGroup15){
            playerFitness15.setVisibility(View.VISIBLE);
            playerMorale15.setVisibility(View.VISIBLE);
        }else {
            playerName15.setTextColor(ContextCompat.getColor(getActivity(),R.color.colorBarDisable));
            playerFitness15.setVisibility(View.INVISIBLE);
            playerMorale15.setVisibility(View.INVISIBLE);
        }
        if (hasReserveGroup16){
            playerFitness16.setVisibility(View.VISIBLE);
            playerMorale16.setVisibility(View.VISIBLE);
        }else {
            playerName16.setTextColor(ContextCompat.getColor(getActivity(),R.color.colorBarDisable));
            playerFitness16.setVisibility(View.INVISIBLE);
            playerMorale16.setVisibility(View.INVISIBLE);
        }
        if (hasReserveGroup17){
            playerFitness17.setVisibility(View.VISIBLE);
            playerMorale17.setVisibility(View.VISIBLE);
        }else {
            playerName17.setTextColor(ContextCompat.getColor(getActivity(),R.color.colorBarDisable));
            playerFitness17.setVisibility(View.INVISIBLE);
            playerMorale17.setVisibility(View.INVISIBLE);
        }
        if (hasReserveGroup18){
            playerFitness18.setVisibility(View.VISIBLE);
            playerMorale18.setVisibility(View.VISIBLE);
        }else {
            playerName18.setTextColor(ContextCompat.getColor(getActivity(),R.color.colorBarDisable));
            playerFitness18.setVisibility(View.INVISIBLE);
            playerMorale18.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Fills empty slots, keeps those already set, and saves the result. Each active position is
     * mapped to its starter slot. An empty slot 1 gets the best base-value starter, and each empty
     * field slot gets the best remaining bench player for its position. Substitute slots that
     * repeat a starter are cleared, and empty substitute slots are filled by overall value before
     * insertLineup stores the map.
     */
    private void autoFillLineup(){

        // Key 0 holds slot 1's value. Key k (1 to 25) holds, for each position k that is on, the
        // current value of the starter slot that position maps to.
        HashMap<Integer,Integer> formation = new HashMap<>();

        // GOALKEEPER.
        formation.put(0, lineupSlots.get(1));
        // j is the next starter slot: the first position that is on takes slot 2, the next slot 3,
        // and so on. For formation 0 (positions 1, 2, 4, 5, 11, 12, 14, 15, 22, 24): 1 to slot 2,
        // 2 to slot 3, 4 to slot 4, 5 to slot 5, 11 to slot 6, and finally 24 to slot 11.
        int j = 2;

        // Position 1 reads slot 2 directly, which equals j at this point, then advances j like the
        // others.
        if (slotFlag1){formation.put(1, lineupSlots.get(2));j++;}
        if (slotFlag2){formation.put(2, lineupSlots.get(j));j++;}
        if (slotFlag3){formation.put(3, lineupSlots.get(j));j++;}
        if (slotFlag4){formation.put(4, lineupSlots.get(j));j++;}
        if (slotFlag5){formation.put(5, lineupSlots.get(j));j++;}
        if (slotFlag6){formation.put(6, lineupSlots.get(j));j++;}
        if (slotFlag7){formation.put(7, lineupSlots.get(j));j++;}
        if (slotFlag8){formation.put(8, lineupSlots.get(j));j++;}
        if (slotFlag9){formation.put(9, lineupSlots.get(j));j++;}
        if (slotFlag10){formation.put(10, lineupSlots.get(j));j++;}
        if (slotFlag11){formation.put(11, lineupSlots.get(j));j++;}

        if (slotFlag12){formation.put(12, lineupSlots.get(j));j++;}
        if (slotFlag13){formation.put(13, lineupSlots.get(j));j++;}
        if (slotFlag14){formation.put(14, lineupSlots.get(j));j++;}
        if (slotFlag15){formation.put(15, lineupSlots.get(j));j++;}
        if (slotFlag16){formation.put(16, lineupSlots.get(j));j++;}
        if (slotFlag17){formation.put(17, lineupSlots.get(j));j++;}
        if (slotFlag18){formation.put(18, lineupSlots.get(j));j++;}
        if (slotFlag19){formation.put(19, lineupSlots.get(j));j++;}
        if (slotFlag20){formation.put(20, lineupSlots.get(j));j++;}
        if (slotFlag21){formation.put(21, lineupSlots.get(j));j++;}
        if (slotFlag22){formation.put(22, lineupSlots.get(j));j++;}
        if (slotFlag23){formation.put(23, lineupSlots.get(j));j++;}
        if (slotFlag24){formation.put(24, lineupSlots.get(j));j++;}
        // No increment after the last position, since nothing later reads j.
        if (slotFlag25){formation.put(25, lineupSlots.get(j));}

        // Every comparator here orders descending by passing o2 before o1, so index 0 after a sort
        // holds the highest value. Double.compare keeps the order consistent even for NaN.
        Comparator<Player> compareBaseValue = new Comparator<Player>() {
            @Override
            public int compare(Player o1, Player o2) {
                return Double.compare(o2.getBaseValue(),o1.getBaseValue());
            }
        };
        Comparator<Player> compareAttackValue = new Comparator<Player>() {
            @Override
            public int compare(Player o1, Player o2) {
                return Double.compare(o2.getAttackValue(),o1.getAttackValue());
            }
        };
        Comparator<Player> comparePassValue = new Comparator<Player>() {
            @Override
            public int compare(Player o1, Player o2) {
                return Double.compare(o2.getPassValue(),o1.getPassValue());
            }
        };
        Comparator<Player> compareDefenseValue = new Comparator<Player>() {
            @Override
            public int compare(Player o1, Player o2) {
                return Double.compare(o2.getDefenseValue(),o1.getDefenseValue());
            }
        };
        Comparator<Player> compareMidValue = new Comparator<Player>() {
            @Override
            public int compare(Player o1, Player o2) {
                return Double.compare(o2.getMidValue(),o1.getMidValue());
            }
        };
        Comparator<Player> compareWingValue = new Comparator<Player>() {
            @Override
            public int compare(Player o1, Player o2) {
                return Double.compare(o2.getWingValue(),o1.getWingValue());
            }
        };
        Comparator<Player> compareKeepValue = new Comparator<Player>() {
            @Override
            public int compare(Player o1, Player o2) {
                return Double.compare(o2.getKeepValue(),o1.getKeepValue());
            }
        };

        Comparator<Player> compareCrossValue = new Comparator<Player>() {
            @Override
            public int compare(Player o1, Player o2) {
                return Double.compare(o2.getCrossValue(),o1.getCrossValue());
            }
        };

        Comparator<Player> compareShotValue = new Comparator<Player>() {
            @Override
            public int compare(Player o1, Player o2) {
                return Double.compare(o2.getShotValue(),o1.getShotValue());
            }
        };

        Comparator<Player> compareTackleValue = new Comparator<Player>() {
            @Override
            public int compare(Player o1, Player o2) {
                return Double.compare(o2.getTackleValue(),o1.getTackleValue());
            }
        };

        Comparator<Player> compareAerialValue = new Comparator<Player>() {
            @Override
            public int compare(Player o1, Player o2) {
                return Double.compare(o2.getAerialValue(),o1.getAerialValue());
            }
        };

        Comparator<Player> compareOverallValue = new Comparator<Player>() {
            @Override
            public int compare(Player o1, Player o2) {
                return Double.compare(o2.getOverallValue(),o1.getOverallValue());
            }
        };

        ArrayList<Player> squadPool = new ArrayList<>();
        // Best base value first, so starters.get(0) is the goalkeeper pick below.
        Collections.sort(starters, compareBaseValue);
        // Bench minus every player already in slots 1 to 11, built below. Players are removed from
        // the copy, not from bench.
        ArrayList<Player> squadCopy = new ArrayList<>(bench);
        for (int l = 0; l < bench.size();l++){
            boolean alreadyInLineup=false;
            for (Map.Entry e:lineupSlots.entrySet()) {
                // Only keys below 12 count. A bench player already in a substitute slot therefore
                // stays available as a starter; if picked, the duplicate pass further down clears
                // that substitute slot.
                if ((Integer)e.getKey()<12) {
                    if ((Integer) e.getValue() == bench.get(l).getSquadNumber()) {
                        alreadyInLineup = true;
                    }
                }
            }
            if (alreadyInLineup){
                for (int m = 0; m < squadCopy.size();m++){
                    if (squadCopy.get(m).getSquadNumber() == bench.get(l).getSquadNumber()){
                        // Removes one matching entry by index and breaks, so the index loop never
                        // steps past a shifted element.
                        squadCopy.remove(m);break;
                    }
                }
            }
        }

        // formation.get(0) is slot 1's value; null or 0 means no goalkeeper, so the top base-value
        // starter goes into slot 1. An empty starters list makes get(0) throw
        // IndexOutOfBoundsException here.
        if (formation.get(0) == null || formation.get(0) == 0){lineupSlots.put(1,starters.get(0).getSquadNumber());}
        // A position is filled only when it is on and its mapped slot holds 0. Each pick re-sorts
        // the remaining copy by that position's ranking and moves the top player into squadPool,
        // so later positions cannot take that player. If the copy runs out, get(0) throws
        // IndexOutOfBoundsException.
        if (slotFlag1 && formation.get(1)==0){
            Collections.sort(squadCopy, comparePassValue);
            squadPool.add(squadCopy.get(0));
            squadCopy.remove(0);
        }
        // Rankings as written: positions 1 and 5 by pass value, 2 to 4 attack, 6 and 10 shot, 7 to
        // 9 wing, 11 and 15 cross, 12 to 14 mid, 16 and 20 keep, 17 to 19 defense, 21 and 25
        // aerial, 22 to 24 tackle.
        if (slotFlag2 && formation.get(2)==0){
            Collections.sort(squadCopy, compareAttackValue);
            squadPool.add(squadCopy.get(0));
            squadCopy.remove(0);
        }
        if (slotFlag3 && formation.get(3)==0){
            Collections.sort(squadCopy, compareAttackValue);
            squadPool.add(squadCopy.get(0));
            squadCopy.remove(0);
        }
        if (slotFlag4 && formation.get(4)==0){
            Collections.sort(squadCopy, compareAttackValue);
            squadPool.add(squadCopy.get(0));
            squadCopy.remove(0);
        }
        if (slotFlag5 && formation.get(5)==0){
            Collections.sort(squadCopy, comparePassValue);
            squadPool.add(squadCopy.get(0));
            squadCopy.remove(0);
        }
        if (slotFlag6 && formation.get(6)==0){
            Collections.sort(squadCopy, compareShotValue);
            squadPool.add(squadCopy.get(0));
            squadCopy.remove(0);
        }
        if (slotFlag7 && formation.get(7)==0){
            Collections.sort(squadCopy, compareWingValue);
            squadPool.add(squadCopy.get(0));
            squadCopy.remove(0);
        }
        if (slotFlag8 && formation.get(8)==0){
            Collections.sort(squadCopy, compareWingValue);
            squadPool.add(squadCopy.get(0));
            squadCopy.remove(0);
        }
        if (slotFlag9 && formation.get(9)==0){
            Collections.sort(squadCopy, compareWingValue);
            squadPool.add(squadCopy.get(0));
            squadCopy.remove(0);
        }
        if (slotFlag10 && formation.get(10)==0){
            Collections.sort(squadCopy, compareShotValue);
            squadPool.add(squadCopy.get(0));
            squadCopy.remove(0);
        }
        if (slotFlag11 && formation.get(11)==0){
            Collections.sort(squadCopy, compareCrossValue);
            squadPool.add(squadCopy.get(0));
            squadCopy.remove(0);
        }

        if (slotFlag12 && formation.get(12)==0){
            Collections.sort(squadCopy, compareMidValue);
            squadPool.add(squadCopy.get(0));
            squadCopy.remove(0);
        }
        if (slotFlag13 && formation.get(13)==0){
            Collections.sort(squadCopy, compareMidValue);
            squadPool.add(squadCopy.get(0));
            squadCopy.remove(0);
        }
        if (slotFlag14 && formation.get(14)==0){
            Collections.sort(squadCopy, compareMidValue);
            squadPool.add(squadCopy.get(0));
            squadCopy.remove(0);
        }
        if (slotFlag15 && formation.get(15)==0){
            Collections.sort(squadCopy, compareCrossValue);
            squadPool.add(squadCopy.get(0));
            squadCopy.remove(0);
        }
        if (slotFlag16 && formation.get(16)==0){
            Collections.sort(squadCopy, compareKeepValue);
            squadPool.add(squadCopy.get(0));
            squadCopy.remove(0);
        }
        if (slotFlag17 && formation.get(17)==0){
            Collections.sort(squadCopy, compareDefenseValue);
            squadPool.add(squadCopy.get(0));
            squadCopy.remove(0);
        }
        if (slotFlag18 && formation.get(18)==0){
            Collections.sort(squadCopy, compareDefenseValue);
            squadPool.add(squadCopy.get(0));
            squadCopy.remove(0);
        }
        if (slotFlag19 && formation.get(19)==0){
            Collections.sort(squadCopy, compareDefenseValue);
            squadPool.add(squadCopy.get(0));
            squadCopy.remove(0);
        }
        if (slotFlag20 && formation.get(20)==0){
            Collections.sort(squadCopy, compareKeepValue);
            squadPool.add(squadCopy.get(0));
            squadCopy.remove(0);
        }
        if (slotFlag21 && formation.get(21)==0){
            Collections.sort(squadCopy, compareAerialValue);
            squadPool.add(squadCopy.get(0));
            squadCopy.remove(0);
        }
        if (slotFlag22 && formation.get(22)==0){
            Collections.sort(squadCopy, compareTackleValue);
            squadPool.add(squadCopy.get(0));
            squadCopy.remove(0);
        }
        if (slotFlag23 && formation.get(23)==0){
            Collections.sort(squadCopy, compareTackleValue);
            squadPool.add(squadCopy.get(0));
            squadCopy.remove(0);
        }
        if (slotFlag24 && formation.get(24)==0){
            Collections.sort(squadCopy, compareTackleValue);
            squadPool.add(squadCopy.get(0));
            squadCopy.remove(0);
        }
        if (slotFlag25 && formation.get(25)==0){
            Collections.sort(squadCopy, compareAerialValue);
            squadPool.add(squadCopy.get(0));
            squadCopy.remove(0);
        }

        // Fill the empty starter slots 2..11 from the picked players.
        if (lineupSlots.get(2)==0){lineupSlots.put(2,squadPool.get(0).getSquadNumber());squadPool.remove(0);}
        // squadPool holds picks in position order, which is also slot order, so each empty slot
        // here takes the next pick. For formation 0 with slots 3 and 7 empty, positions 2 and 12
        // were picked in that order and land in slots 3 and 7. The pool holds exactly one pick per
        // empty slot from 2 to 11.
        if (lineupSlots.get(3)==0){lineupSlots.put(3,squadPool.get(0).getSquadNumber());squadPool.remove(0);}
        if (lineupSlots.get(4)==0){lineupSlots.put(4,squadPool.get(0).getSquadNumber());squadPool.remove(0);}
        if (lineupSlots.get(5)==0){lineupSlots.put(5,squadPool.get(0).getSquadNumber());squadPool.remove(0);}

        if (lineupSlots.get(6)==0){lineupSlots.put(6,squadPool.get(0).getSquadNumber());squadPool.remove(0);}
        if (lineupSlots.get(7)==0){lineupSlots.put(7,squadPool.get(0).getSquadNumber());squadPool.remove(0);}
        if (lineupSlots.get(8)==0){lineupSlots.put(8,squadPool.get(0).getSquadNumber());squadPool.remove(0);}
        if (lineupSlots.get(9)==0){lineupSlots.put(9,squadPool.get(0).getSquadNumber());squadPool.remove(0);}

        if (lineupSlots.get(10)==0){lineupSlots.put(10,squadPool.get(0).getSquadNumber());squadPool.remove(0);}
        if (lineupSlots.get(11)==0){lineupSlots.put(11,squadPool.get(0).getSquadNumber());squadPool.remove(0);}


        // update lineup.

        HashMap<Integer,Integer> repeatedIdsMap = new HashMap<>();
        // Snapshot of the lineup after the starter fill. Matches are found in this copy and zeroed
        // in lineupSlots, so the checks see the values as they were before any clearing.
        repeatedIdsMap.putAll(lineupSlots);

        for (Map.Entry e:repeatedIdsMap.entrySet()) {
            // Each filled starter slot (key below 12) is compared with every substitute slot (key
            // 12 or above).
            if ((Integer) e.getKey() < 12 && (Integer)e.getValue() != 0){

                for (Map.Entry f:repeatedIdsMap.entrySet()) {
                    if ((Integer) f.getKey() >= 12 && (Integer)e.getValue() != 0){

                        // REPLACE REPEATED SQUAD NUMBER WITH 0 IN RESERVES SLOT REPEATED.
                        if (((Integer)e.getValue()).equals((Integer) f.getValue())) {
                            // A substitute slot holding the same squad number as a starter is set
                            // to 0, so the reserve fill below can refill it. The test uses equals,
                            // which compares the Integer values rather than object identity.
                            lineupSlots.put((Integer) f.getKey(), 0);
                        }
                    }
                }
            }
        }


        // Substitute slots 12..18.

        ArrayList<Player> resVoirPool = new ArrayList<>();
        // Reserves minus anyone already in any slot, starters and substitutes alike, so no player
        // is placed twice.
        resVoirPool.addAll(reserves);
        for (int n = 0; n < reserves.size();n++){
            boolean alreadyInLineup2=false;

            for (Map.Entry g:lineupSlots.entrySet()) {
                    if ((Integer)g.getValue() == reserves.get(n).getSquadNumber()) {
                        alreadyInLineup2 = true;
                }
            }
            if (alreadyInLineup2){
                for (int o = 0; o < resVoirPool.size();o++){
                    if (resVoirPool.get(o).getSquadNumber() == reserves.get(n).getSquadNumber()){
                        resVoirPool.remove(o);break;
                    }
                }
            }
        }


        // Best overall value first. Empty substitute slots 12 to 18 take the top remaining
        // reserves in slot order. As with the starter pool, too few reserves makes get(0) throw
        // IndexOutOfBoundsException.
        Collections.sort(resVoirPool, compareOverallValue);
        if (lineupSlots.get(12)==0){lineupSlots.put(12,resVoirPool.get(0).getSquadNumber());resVoirPool.remove(0);}
        if (lineupSlots.get(13)==0){lineupSlots.put(13,resVoirPool.get(0).getSquadNumber());resVoirPool.remove(0);}
        if (lineupSlots.get(14)==0){lineupSlots.put(14,resVoirPool.get(0).getSquadNumber());resVoirPool.remove(0);}
        if (lineupSlots.get(15)==0){lineupSlots.put(15,resVoirPool.get(0).getSquadNumber());resVoirPool.remove(0);}
        if (lineupSlots.get(16)==0){lineupSlots.put(16,resVoirPool.get(0).getSquadNumber());resVoirPool.remove(0);}
        if (lineupSlots.get(17)==0){lineupSlots.put(17,resVoirPool.get(0).getSquadNumber());resVoirPool.remove(0);}
        if (lineupSlots.get(18)==0){lineupSlots.put(18,resVoirPool.get(0).getSquadNumber());resVoirPool.remove(0);}

        // Insert new lineup into database.

        LineupDatabaseHelper lineupDatabaseHelper = new LineupDatabaseHelper(getActivity());
        // Stores the whole map. The click handler then redraws from lineupSlots in memory, without
        // reading it back.
        lineupDatabaseHelper.insertLineup(lineupSlots);
        lineupDatabaseHelper.close();
    }

    /**
     * Returns a fragment with no arguments. onCreateView reads team_id from getArguments(), so the
     * caller must attach a Bundle holding that key.
     */
    public static LineupFragment newInstance() {
        return new LineupFragment();
    }

    /**
     * Reloads only lineupSlots, for instance after returning from the activities the edit buttons
     * start, and redraws. formationId, the position flags and the three player lists keep the
     * values onCreateView loaded.
     */
    @Override
    public void onResume() {
        super.onResume();
        LineupDatabaseHelper dbHelper = new LineupDatabaseHelper(getActivity());
        lineupSlots = dbHelper.loadLineup();
        dbHelper.close();

        // Same order as in onCreateView: flags, then visibility, then labels, with the names reset
        // before the reserve fill, and finally the counts and animation.
        applyPitchBackgrounds();
        refreshSlotFlags();
        updateVisibility();
        updateStarterLabels();
        updateReserveLabels();
        updateCountsAndAverages();
    }

    /**
     * Sets which of the 25 positions formationId uses, in three independent groups: 1 to 5, 6 to
     * 20 and 21 to 25. Each id from 0 to 49 ends with ten positions on, one per starter slot 2 to
     * 11, as autoFillLineup needs. An id outside 0..49 turns on only positions 2, 3, 4 and 23.
     */
    public void loadFormationFlags(){

        // Cleared first so positions from an earlier formation do not remain on.
        slotFlag1=false; slotFlag2=false; slotFlag3=false; slotFlag4=false; slotFlag5=false;
        slotFlag6=false; slotFlag7=false; slotFlag8=false; slotFlag9=false; slotFlag10=false;
        slotFlag11=false; slotFlag12=false; slotFlag13=false; slotFlag14=false; slotFlag15=false;
        slotFlag16=false; slotFlag17=false; slotFlag18=false; slotFlag19=false; slotFlag20=false;
        slotFlag21=false; slotFlag22=false; slotFlag23=false; slotFlag24=false; slotFlag25=false;

        // Slots 1..5 used by the formation.
        if(formationId==0||formationId==1||formationId==2||formationId==3||formationId==4||formationId==5||
                formationId==6||formationId==7||formationId==8||formationId==9||formationId==10||
                formationId==11||formationId==12||formationId==13||formationId==14||formationId==15||formationId==16||formationId==17||
                formationId==18||formationId==19||formationId==20||formationId==49){
            // Four positions: 1, 2, 4 and 5, with 3 left off.
            slotFlag1 = true;
            slotFlag2 = true;
            slotFlag4 = true;
            slotFlag5 = true;
        }else if(formationId==21||formationId==22||formationId==23||formationId==24||formationId==25||formationId==26||formationId==27||
                formationId==28||formationId==29||formationId==30||
                formationId==31||formationId==32||formationId==33||formationId==34){
            // All five positions, for ids 21 to 34.
            slotFlag1 = true;
            slotFlag2 = true;
            slotFlag3 = true;
            slotFlag4 = true;
            slotFlag5 = true;
        }else{
            // Positions 2, 3 and 4; ids 35 to 48 and any unlisted id land here.
            slotFlag2 = true;
            slotFlag3 = true;
            slotFlag4 = true;
        }

        // Slots 6..20 used by the formation.
        if (formationId==49){
            // Id 49 uses two positions here. Ids 35 to 41 and 14 to 20 use five, ids 0 to 6, 21 to
            // 27 and 42 to 48 use four, and ids 7 to 13 and 28 to 34 use three. Ids sharing a
            // branch share the same positions.
            slotFlag12 = true;slotFlag14 = true;
        }else if (formationId==35) {
            slotFlag6 = true;slotFlag7 = true;slotFlag18 = true;slotFlag9 = true;slotFlag10 = true;
        } else if (formationId==36) {
            slotFlag6 = true;slotFlag12 = true;slotFlag18 = true;slotFlag14 = true;slotFlag10 = true;
        } else if (formationId==37) {
            slotFlag6 = true;slotFlag12 = true;slotFlag8 = true;slotFlag14 = true;slotFlag10 = true;
        } else if (formationId==38) {
            slotFlag6 = true;slotFlag17 = true;slotFlag8 = true;slotFlag19 = true;slotFlag10 = true;
        } else if (formationId==39 || formationId==18) {
            // Shared by ids 39 and 18: positions 11, 12, 14, 15 and 18.
            slotFlag11 = true;slotFlag12 = true;slotFlag18 = true;slotFlag14 = true;slotFlag15 = true;
        } else if (formationId==40) {
            slotFlag11 = true;slotFlag7 = true;slotFlag18 = true;slotFlag9 = true;slotFlag15 = true;
        }else if (formationId==41 || formationId==20){
            slotFlag11 = true;slotFlag17 = true;slotFlag8 = true;slotFlag19 = true;slotFlag15 = true;
        } else if (formationId==14) {
            slotFlag16 = true;slotFlag7 = true;slotFlag18 = true;slotFlag9 = true;slotFlag20 = true;
        } else if (formationId==15) {
            slotFlag16 = true;slotFlag12 = true;slotFlag18 = true;slotFlag14 = true;slotFlag20 = true;
        } else if (formationId==16) {
            slotFlag16 = true;slotFlag12 = true;slotFlag8 = true;slotFlag14 = true;slotFlag20 = true;
        } else if (formationId==17) {
            slotFlag11 = true;slotFlag12 = true;slotFlag8 = true;slotFlag14 = true;slotFlag15 = true;
        } else if (formationId==19) {
            slotFlag11 = true;slotFlag7 = true;slotFlag18 = true;slotFlag9 = true;slotFlag15 = true;
        } else if (formationId==42 || formationId==0 || formationId==21) {
            // Shared by ids 42, 0 and 21: positions 11, 12, 14 and 15.
            slotFlag11 = true;slotFlag12 = true;slotFlag14 = true;slotFlag15 = true;
        } else if (formationId==43) {
            slotFlag17 = true;slotFlag7 = true;slotFlag9 = true;slotFlag19 = true;
        } else if (formationId==44 || formationId==2 || formationId==23) {
            slotFlag11 = true;slotFlag8 = true;slotFlag18 = true;slotFlag15 = true;
        } else if (formationId==45) {
            slotFlag6 = true;slotFlag8 = true;slotFlag18 = true;slotFlag10 = true;
        } else if (formationId==46) {
            slotFlag6 = true;slotFlag12 = true;slotFlag14 = true;slotFlag10 = true;
        } else if (formationId==47 || formationId==5 || formationId==26) {
            slotFlag11 = true;slotFlag7 = true;slotFlag9 = true;slotFlag15 = true;
        } else if (formationId==48 || formationId==6 || formationId==27) {
            slotFlag12 = true;slotFlag8 = true;slotFlag18 = true;slotFlag14 = true;
        } else if (formationId==1 || formationId==22) {
            slotFlag16 = true;slotFlag7 = true;slotFlag9 = true;slotFlag20 = true;
        } else if (formationId==3 || formationId==24) {
            slotFlag16 = true;slotFlag8 = true;slotFlag18 = true;slotFlag20 = true;
        } else if (formationId==4 || formationId==25) {
            slotFlag16 = true;slotFlag12 = true;slotFlag14 = true;slotFlag20 = true;
        } else if (formationId==7 || formationId==28) {
            slotFlag12 = true;slotFlag13 = true;slotFlag14 = true;
        } else if (formationId==8 || formationId==29) {
            slotFlag12 = true;slotFlag8 = true;slotFlag14 = true;
        } else if (formationId==9 || formationId==30) {
            slotFlag12 = true;slotFlag18 = true;slotFlag14 = true;
        } else if (formationId==10 || formationId==31) {
            slotFlag7 = true;slotFlag18 = true;slotFlag9 = true;
        } else if (formationId==11 || formationId==32) {
            slotFlag7 = true;slotFlag13 = true;slotFlag9 = true;
        } else if (formationId==12 || formationId==33) {
            slotFlag17 = true;slotFlag13 = true;slotFlag19 = true;
        } else if (formationId==13 || formationId==34) {
            slotFlag17 = true;slotFlag8 = true;slotFlag19 = true;
        }

        // Slots 21..25 used by the formation.
        if (formationId==49){
            // Id 49 uses four positions here (21, 22, 24, 25). Ids 0 to 6 and 28 to 41 use 22 and
            // 24, and ids 7 to 13 and 42 to 48 use 21, 23 and 25. Everything else, which covers 14
            // to 27, uses only 23.
            slotFlag21 = true;slotFlag22 = true;slotFlag24 = true;slotFlag25 = true;
        }
        else if (formationId==0 || formationId==1 || formationId==2 || formationId==3 || formationId==4 || formationId==5 ||
                formationId==6 || formationId==28 || formationId==29 || formationId==30 || formationId==31 ||
                formationId==32 || formationId==33 || formationId==34 || formationId==35 || formationId==36 ||
                formationId==37 || formationId==38 || formationId==39 || formationId==40 || formationId==41){
            slotFlag22 = true;
            slotFlag24 = true;
        }else if (formationId==7 || formationId==8 || formationId==9 || formationId==10 || formationId==11 ||
                formationId==12 || formationId==13 || formationId==42 || formationId==43 || formationId==44 || formationId==45 || formationId==46 || formationId==47 || formationId==48 ) {
            slotFlag21 = true;slotFlag23 = true;slotFlag25 = true;
        }else{
            slotFlag23 = true;
        }
    }

    /**
     * Loads the formation, lineup and three player lists, then sorts the lists and binds every
     * view. It draws with the same five steps as onResume, sets up the badge and wires the four
     * buttons. The player lists are loaded only here, so clear, autofill and onResume all work
     * with these same lists.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // getArguments() is null unless the caller attached a Bundle, and getInt returns 0 when
        // the key is absent.
        int ID_TEAM=getArguments().getInt("team_id");
        TacticsDbHelper tacticsDbHelper = new TacticsDbHelper(getActivity());
        formationId = tacticsDbHelper.getFormation();
        tacticsDbHelper.close();

        // Must follow the formation read, because every position flag depends on formationId.
        loadFormationFlags();

        LineupDatabaseHelper lineupDatabaseHelper3 = new LineupDatabaseHelper(getActivity());
        lineupSlots = lineupDatabaseHelper3.loadLineup();
        lineupDatabaseHelper3.close();

        PlayerDatabase playerDatabase = new PlayerDatabase(getActivity());
        // starters is searched for slot 1, bench for slots 2 to 11 and the autofill field picks,
        // and reserves for slots 12 to 18 and the substitute picks.
        starters = playerDatabase.getUnassignedPlayersByTeam(ID_TEAM);
        bench = playerDatabase.getActivePlayersByTeam(ID_TEAM);
        // Crashlytics attaches these two custom keys to later crash reports: the total player
        // count and this team's bench size.
        Crashlytics.setInt("KEY_SQUADLINEUP_NPLAYERS", playerDatabase.countPlayers());
        Crashlytics.setInt("KEY_SQUADLINEUP_NPLAYERS_TEAMS", bench.size());
        reserves = playerDatabase.getPlayersByTeam(ID_TEAM);
        playerDatabase.close();

        // Ascending by position index, computed by subtraction, which stays within int range for
        // small indexes.
        Comparator<Player> comparePositionIndex = new Comparator<Player>() {
            @Override
            public int compare(Player o1, Player o2) {
                return o1.getPositionIndex() - o2.getPositionIndex();
            }
        };
        // Orders by side only when both players share a position index, and returns 0 for every
        // other pair.
        Comparator<Player> compareSide = new Comparator<Player>() {
            @Override
            public int compare(Player o1, Player o2) {
                int result = 0;
                if (o1.getPositionIndex() == o2.getPositionIndex()) {
                    result = o1.getSide() - o2.getSide();
                }
                return result;

            }
        };
        // Collections.sort is stable. The position sort sets the main order, and compareSide then
        // leaves pairs across different positions as it rates them equal. bench's resulting order
        // is what autofill copies and what bench.get(0) reads in the edit buttons.
        Collections.sort(bench, comparePositionIndex);
        Collections.sort(bench, compareSide);

        Collections.sort(reserves, comparePositionIndex);
        Collections.sort(reserves, compareSide);

        // starters gets only the side sort; autoFillLineup later re-sorts it by base value.
        Collections.sort(starters, compareSide);

        // Font Awesome typeface, used here for the count glyphs and button icons.
        Typeface font_awesome = Typeface.createFromAsset(getActivity().getAssets(), "fontawesome-webfont.ttf");
        // Inflated with attachToRoot false; the fragment returns the view and the container
        // attaches it.
        View posRoot = inflater.inflate(R.layout.fragment_squad_lineup_frag, container, false);
        teamName = (TextView)posRoot.findViewById(R.id.lineup_TeamName);
        teamBadge=(ImageView)posRoot.findViewById(R.id.lineup_teamBadge);
        badgeSecondColor=(CustomCircleView)posRoot.findViewById(R.id.badgesecondcolor);

        // Markers 2 to 11 only. These are plain View lookups because applyPitchBackgrounds only
        // sets their backgrounds.
        pitchBall2 = posRoot.findViewById(R.id.ball_2);
        pitchBall3 = posRoot.findViewById(R.id.ball_3);
        pitchBall4 = posRoot.findViewById(R.id.ball_4);
        pitchBall5 = posRoot.findViewById(R.id.ball_5);
        pitchBall6 = posRoot.findViewById(R.id.ball_6);
        pitchBall7 = posRoot.findViewById(R.id.ball_7);
        pitchBall8 = posRoot.findViewById(R.id.ball_8);
        pitchBall9 = posRoot.findViewById(R.id.ball_9);
        pitchBall10 = posRoot.findViewById(R.id.ball_10);
        pitchBall11 = posRoot.findViewById(R.id.ball_11);


        playerName1 = (TextView)posRoot.findViewById(R.id.lineup_name_1);
        playerName2 = (TextView)posRoot.findViewById(R.id.lineup_name_2);
        playerName3 = (TextView)posRoot.findViewById(R.id.lineup_name_3);
        playerName4 = (TextView)posRoot.findViewById(R.id.lineup_name_4);
        playerName5 = (TextView)posRoot.findViewById(R.id.lineup_name_5);
        playerName6 = (TextView)posRoot.findViewById(R.id.lineup_name_6);
        playerName7 = (TextView)posRoot.findViewById(R.id.lineup_name_7);
        playerName8 = (TextView)posRoot.findViewById(R.id.lineup_name_8);
        playerName9 = (TextView)posRoot.findViewById(R.id.lineup_name_9);
        playerName10 = (TextView)posRoot.findViewById(R.id.lineup_name_10);
        playerName11 = (TextView)posRoot.findViewById(R.id.lineup_name_11);

        playerName12 = (TextView)posRoot.findViewById(R.id.lineup_name_12);
        playerName13 = (TextView)posRoot.findViewById(R.id.lineup_name_13);
        playerName14 = (TextView)posRoot.findViewById(R.id.lineup_name_14);
        playerName15 = (TextView)posRoot.findViewById(R.id.lineup_name_15);
        playerName16 = (TextView)posRoot.findViewById(R.id.lineup_name_16);
        playerName17 = (TextView)posRoot.findViewById(R.id.lineup_name_17);
        playerName18 = (TextView)posRoot.findViewById(R.id.lineup_name_18);

        playerFitness1 = (TextView)posRoot.findViewById(R.id.lineup_fitness_1);
        playerFitness2 = (TextView)posRoot.findViewById(R.id.lineup_fitness_2);
        playerFitness3 = (TextView)posRoot.findViewById(R.id.lineup_fitness_3);
        playerFitness4 = (TextView)posRoot.findViewById(R.id.lineup_fitness_4);
        playerFitness5 = (TextView)posRoot.findViewById(R.id.lineup_fitness_5);
        playerFitness6 = (TextView)posRoot.findViewById(R.id.lineup_fitness_6);
        playerFitness7 = (TextView)posRoot.findViewById(R.id.lineup_fitness_7);
        playerFitness8 = (TextView)posRoot.findViewById(R.id.lineup_fitness_8);
        playerFitness9 = (TextView)posRoot.findViewById(R.id.lineup_fitness_9);
        playerFitness10 = (TextView)posRoot.findViewById(R.id.lineup_fitness_10);
        playerFitness11 = (TextView)posRoot.findViewById(R.id.lineup_fitness_11);

        playerFitness12 = (TextView)posRoot.findViewById(R.id.lineup_fitness_12);
        playerFitness13 = (TextView)posRoot.findViewById(R.id.lineup_fitness_13);
        playerFitness14 = (TextView)posRoot.findViewById(R.id.lineup_fitness_14);
        playerFitness15 = (TextView)posRoot.findViewById(R.id.lineup_fitness_15);
        playerFitness16 = (TextView)posRoot.findViewById(R.id.lineup_fitness_16);
        playerFitness17 = (TextView)posRoot.findViewById(R.id.lineup_fitness_17);
        playerFitness18 = (TextView)posRoot.findViewById(R.id.lineup_fitness_18);

        playerMorale1 = (TextView)posRoot.findViewById(R.id.lineup_morale_1);
        playerMorale2 = (TextView)posRoot.findViewById(R.id.lineup_morale_2);
        playerMorale3 = (TextView)posRoot.findViewById(R.id.lineup_morale_3);
        playerMorale4 = (TextView)posRoot.findViewById(R.id.lineup_morale_4);
        playerMorale5 = (TextView)posRoot.findViewById(R.id.lineup_morale_5);
        playerMorale6 = (TextView)posRoot.findViewById(R.id.lineup_morale_6);
        playerMorale7 = (TextView)posRoot.findViewById(R.id.lineup_morale_7);
        playerMorale8 = (TextView)posRoot.findViewById(R.id.lineup_morale_8);
        playerMorale9 = (TextView)posRoot.findViewById(R.id.lineup_morale_9);
        playerMorale10 = (TextView)posRoot.findViewById(R.id.lineup_morale_10);
        playerMorale11 = (TextView)posRoot.findViewById(R.id.lineup_morale_11);

        playerMorale12 = (TextView)posRoot.findViewById(R.id.lineup_morale_12);
        playerMorale13 = (TextView)posRoot.findViewById(R.id.lineup_morale_13);
        playerMorale14 = (TextView)posRoot.findViewById(R.id.lineup_morale_14);
        playerMorale15 = (TextView)posRoot.findViewById(R.id.lineup_morale_15);
        playerMorale16 = (TextView)posRoot.findViewById(R.id.lineup_morale_16);
        playerMorale17 = (TextView)posRoot.findViewById(R.id.lineup_morale_17);
        playerMorale18 = (TextView)posRoot.findViewById(R.id.lineup_morale_18);

        // The glyph labels get the icon font once here. The fitness and morale labels get it each
        // time they are filled.
        numGoalkeepers = (TextView) posRoot.findViewById(R.id.numGK);
        numGoalkeepersIcon = (TextView) posRoot.findViewById(R.id.numGK_icon);
        numGoalkeepersIcon.setTypeface(font_awesome);

        numFieldPlayers = (TextView) posRoot.findViewById(R.id.numFP);
        numFieldPlayersIcon = (TextView) posRoot.findViewById(R.id.numFP_icon);
        numFieldPlayersIcon.setTypeface(font_awesome);

        numSubstitutes = (TextView) posRoot.findViewById(R.id.numSUB);
        numSubstitutesIcon = (TextView) posRoot.findViewById(R.id.numSUB_icon);
        numSubstitutesIcon.setTypeface(font_awesome);

        numReserves = (TextView) posRoot.findViewById(R.id.numRESERVES);


        // Button text is the edit string followed by the edit glyph, which shows because the
        // button uses the icon font.
        Button edit_starter = (Button)posRoot.findViewById(R.id.bt_lineup_editSTARTER);
        edit_starter.setTypeface(font_awesome);
        edit_starter.setText(getResources().getString(R.string.bt_edit2)
                +getActivity().getString(R.string.font_awesome_edit_icon));

        Button edit_sub = (Button)posRoot.findViewById(R.id.bt_lineup_editSUB);

        edit_sub.setTypeface(font_awesome);
        edit_sub.setText(getResources().getString(R.string.bt_edit2)
                +getActivity().getString(R.string.font_awesome_edit_icon));

        // Autofill and clear keep their layout text and get no icon font.
        Button autofill = (Button)posRoot.findViewById(R.id.bt_lineup_autofill);
        Button clear = (Button)posRoot.findViewById(R.id.bt_lineup_clear);

        defProgressBar = (RingProgressBar) posRoot.findViewById(R.id.lineup_progress_bar_def);
        passProgressBar = (RingProgressBar) posRoot.findViewById(R.id.lineup_progress_bar_pass);
        attackProgressBar = (RingProgressBar) posRoot.findViewById(R.id.lineup_progress_bar_atk);
        skillProgressBar = (RingProgressBar) posRoot.findViewById(R.id.lineup_progress_bar_skl);
        physicalProgressBar = (RingProgressBar) posRoot.findViewById(R.id.lineup_progress_bar_phy);
        paceProgressBar = (RingProgressBar) posRoot.findViewById(R.id.lineup_progress_bar_pace);

        avgDefense = (TextView) posRoot.findViewById(R.id.lineup_avg_def);
        avgPassing = (TextView) posRoot.findViewById(R.id.lineup_avg_pass);
        avgAttack = (TextView) posRoot.findViewById(R.id.lineup_avg_datk);
        avgSkill = (TextView) posRoot.findViewById(R.id.lineup_avg_skl);
        avgPhysical = (TextView) posRoot.findViewById(R.id.lineup_avg_phy);
        avgPace = (TextView) posRoot.findViewById(R.id.lineup_avg_pace);

        // Starts at 0 so the first animation run fills the bar from empty.
        harmonyProgressBar = posRoot.findViewById(R.id.progress_harmony);
        harmonyProgressBar.setProgress(0);

        // First draw, after every view above is bound, since each step writes to those fields.
        applyPitchBackgrounds();
        refreshSlotFlags();
        updateVisibility();
        updateStarterLabels();
        updateReserveLabels();
        updateCountsAndAverages();

        // Opens Squad_lineup_addSTARTERS for editing the starting slots. Returning triggers
        // onResume, which reloads and redraws the lineup.
        edit_starter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), Squad_lineup_addSTARTERS.class);
                // Sends bench.get(0).getId() under the key id_user. An empty bench makes get(0)
                // throw IndexOutOfBoundsException on click.
                int ID_TEAM = bench.get(0).getId();
                intent.putExtra("id_user",ID_TEAM);
                getActivity().startActivity(intent);
            }
        });

        // Same as the starter button but opens Squad_lineup_addSUB, with the same id_user value.
        edit_sub.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), Squad_lineup_addSUB.class);
                int ID_TEAM = bench.get(0).getId();
                intent.putExtra("id_user",ID_TEAM);
                getActivity().startActivity(intent);
            }
        });

        // Zeroes slots 1 to 18 in memory and resets the stored lineup, then redraws. The host is
        // cast to Squad to update its lineup display; a host of another type throws
        // ClassCastException.
        clear.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Writes 0 to all 18 keys, so afterwards every slot is present in the map and
                // reads as empty.
                for(int i= 1; i<=18;i++){
                    lineupSlots.put(i,0);
                }
                LineupDatabaseHelper lineupDatabaseHelper = new LineupDatabaseHelper(getActivity());
                // Reset lineup.
                lineupDatabaseHelper.resetLineup();
                lineupDatabaseHelper.close();

                // applyPitchBackgrounds is not rerun, since clearing leaves formationId as it was.
                refreshSlotFlags();
                updateVisibility();
                updateStarterLabels();
                updateReserveLabels();
                updateCountsAndAverages();
                // Let the activity refresh its lineup view.
                ((Squad) getActivity()).updateLineupSelection();

            }
        });

        autofill.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Fills and saves first, so the redraw below reads the completed lineupSlots.
                autoFillLineup();
                // Same redraw order as clear. The host activity is then told through the same
                // Squad cast, with the same ClassCastException for another host type.
                refreshSlotFlags();
                updateVisibility();
                updateStarterLabels();
                updateReserveLabels();
                updateCountsAndAverages();
                ((Squad) getActivity()).updateLineupSelection();
            }
        });

        // Runs last because it writes into teamBadge, badgeSecondColor and teamName, bound above.
        applyTeamBadge(getActivity(), ID_TEAM);
        return posRoot;
    }

    /**
     * Reads the team's name, badge type and two colour strings from TeamDatabase, then tints the
     * badge drawable with one colour and paints the circle with the other. Types 0 and 2 tint with
     * the secondary colour and circle with the principal. Type 1 and any other value do the
     * reverse, using badge100_type1 or badge100_type3.
     */
    private void applyTeamBadge(Context context,int ID_TEAM){
        TeamDatabase currentTeam = new TeamDatabase(context);
        String team_name = currentTeam.getName(ID_TEAM);
        int team_badge = currentTeam.getBadge(ID_TEAM);
        String team_badge_color = currentTeam.getColorPrincipal(ID_TEAM);
        String team_badge_color2 = currentTeam.getColorSecondary(ID_TEAM);
        currentTeam.close();


        if (team_badge==0) {
            Drawable badge100 = getResources().getDrawable(R.drawable.badge100_type0);
            // Color.parseColor throws IllegalArgumentException for a string that is neither
            // #RRGGBB, #AARRGGBB nor a colour name it recognises.
            int badge_color = Color.parseColor(team_badge_color2);
            // mutate() gives this drawable its own state, so the filter does not tint other uses
            // of the same resource. MULTIPLY scales each pixel by the colour, so white areas take
            // the colour and dark areas stay dark.
            badge100.mutate().setColorFilter(badge_color, PorterDuff.Mode.MULTIPLY);
            teamBadge.setImageDrawable(badge100);
            int badge_color2 = Color.parseColor(team_badge_color);
            badgeSecondColor.setCircleColor(badge_color2);
        }
        else if (team_badge==1) {
            Drawable badge100 = getResources().getDrawable(R.drawable.badge100_type1);
            int badge_color = Color.parseColor(team_badge_color);
            badge100.mutate().setColorFilter(badge_color, PorterDuff.Mode.MULTIPLY);
            teamBadge.setImageDrawable(badge100);
            int badge_color2 = Color.parseColor(team_badge_color2);
            badgeSecondColor.setCircleColor(badge_color2);
        }
        else if (team_badge==2) {
            Drawable badge100 = getResources().getDrawable(R.drawable.badge100_type2);
            int badge_color = Color.parseColor(team_badge_color2);
            badge100.mutate().setColorFilter(badge_color, PorterDuff.Mode.MULTIPLY);
            teamBadge.setImageDrawable(badge100);
            int badge_color2 = Color.parseColor(team_badge_color);
            badgeSecondColor.setCircleColor(badge_color2);
        }
        else {
            // Type 3 drawable, also used for any type other than 0, 1 or 2.
            Drawable badge100 = getResources().getDrawable(R.drawable.badge100_type3);
            int badge_color = Color.parseColor(team_badge_color);
            badge100.mutate().setColorFilter(badge_color, PorterDuff.Mode.MULTIPLY);
            teamBadge.setImageDrawable(badge100);
            int badge_color2 = Color.parseColor(team_badge_color2);
            badgeSecondColor.setCircleColor(badge_color2);
        }


        // The name is set even if the badge type is one the branches above do not list, since the
        // final else takes every other value.
        teamName.setText(team_name);
    }

}
