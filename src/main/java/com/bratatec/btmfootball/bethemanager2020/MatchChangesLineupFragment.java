/*
 * Lets the user make in-match substitutions for their own side and hands the new lineup back to
 * the host activity. The arguments supply the lineup slot maps, bench id lists, formations and
 * score. MatchSubsHelper supplies team names and substitutions left, and PlayerDatabase turns ids
 * into Player lists. Two tabs show either side's line counts, starters and bench, but only the
 * side named by isHome accepts row taps, which toggle entries in shared index lists. Submitting
 * runs countChanges, then validateChanges through showConfirmDialog; confirming runs applyChanges,
 * which rewrites the maps, databases and lists and calls the listener.
 */
package com.bratatec.btmfootball.bethemanager2020;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.crashlytics.android.Crashlytics;
import com.gigamole.navigationtabstrip.NavigationTabStrip;
import com.github.paolorotolo.expandableheightlistview.ExpandableHeightListView;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

/**
 * The lint suppression covers the Integer-keyed HashMaps. These stay HashMap because they arrive
 * through getSerializable and leave through the listener's HashMap parameters.
 */
@SuppressLint("UseSparseArrays")
public class MatchChangesLineupFragment extends Fragment implements View.OnClickListener
{
    /**
     * Substitutions each side may still make. Both are read from MatchSubsHelper in onCreate.
     * applyChanges lowers only the user's side by the number of swaps and then stores both values
     * back.
     */
    private int homeSubsLeft;
    private int awaySubsLeft;

    /**
     * True when the user manages the home side. It decides which tab's rows accept taps, which
     * side's lists applyChanges edits and which count validateChanges checks. Without arguments it
     * stays false; with arguments, a missing key gives true.
     */
    private boolean isHome;
    /**
     * Slot key to player id, one map per side. loadPlayers reads keys 0 to 25 in key order to
     * build the starters list. applyChanges overwrites outgoing ids with incoming ids under the
     * same keys before passing both maps to the listener.
     */
    private HashMap<Integer, Integer> lineupHomeIds = new HashMap<>();
    private HashMap<Integer, Integer> lineupAwayIds = new HashMap<>();
    /**
     * Player ids that loadPlayers turns into the bench lists. applyChanges deletes the ids of
     * players brought on, and the same list objects go to the listener.
     */
    private ArrayList<Integer> subsChosenHome = new ArrayList<>();
    private ArrayList<Integer> subsChosenAway = new ArrayList<>();
    /**
     * Rebuilt on each confirmed change. In both branches of applyChanges, the first list receives
     * the incoming bench players' names and the second the outgoing starters' names, with index i
     * in both describing the same swap.
     */
    private ArrayList<String> changedHomeNames = new ArrayList<>();
    private ArrayList<String> changedAwayNames = new ArrayList<>();

    /**
     * Player objects shown in the two list views. loadPlayers assigns new lists. applyChanges
     * later edits the user's side in place, so adapters built over these same lists show the
     * result once notified.
     */
    private ArrayList<Player> homeStarters = new ArrayList<>();
    private ArrayList<Player> awayStarters = new ArrayList<>();
    private ArrayList<Player> homeBench = new ArrayList<>();
    private ArrayList<Player> awayBench = new ArrayList<>();

    /**
     * Row positions tapped in the starters and bench lists. One pair of lists serves both tabs,
     * and only taps on the user's side add to them. applyChanges sorts them, pairs them by rank
     * and then clears them.
     */
    private ArrayList<Integer> starterIndicesChosen = new ArrayList<>();
    private ArrayList<Integer> benchIndicesChosen = new ArrayList<>();

    /**
     * Replaced each time a tab is shown, always built over the shown side's Player lists and the
     * shared index lists above.
     */
    private LineupPlayerAdapter startersAdapter = null;
    private LineupPlayerAdapter benchAdapter = null;

    /**
     * Titles for the two tabs, taken from MatchSubsHelper, and written back with the counts after
     * a confirmed change.
     */
    private String homeTeamName = "";
    private String awayTeamName = "";
    /**
     * Current score. applyChanges shifts each outgoing player's morale factor by the goal
     * difference from that player's side.
     */
    private int homeGoals;
    private int awayGoals;
    /**
     * Formation indexes from the arguments. computeFormationLines decodes them into the three line
     * counts.
     */
    private int homeFormation;
    private int awayFormation;
    /**
     * Output of computeFormationLines for the tab in selectedTab, shown in the three line-count
     * text views.
     */
    private int defendersCount;
    private int midfieldersCount;
    private int forwardsCount;

    /**
     * 0 for the home tab, 1 for the away tab. The tab listener, formation decoding and both row
     * click handlers read it to pick which side's lists to show or edit.
     */
    private int selectedTab;

    /**
     * Clickable with the brown background only while the user's own side is shown; onClick reacts
     * to this button alone.
     */
    protected Button submitButton;

    private ExpandableHeightListView startersList;
    private ExpandableHeightListView subsList;

    private TextView defendersText;
    private TextView midfieldersText;
    private TextView forwardsText;
    private TextView subsRemainingText;

    /**
     * The host activity, set in onAttach and cleared in onDetach; applyChanges reports every
     * confirmed change through it.
     */
    private OnChangeLineupListener changeListener;

    /**
     * Written by countChanges just before validateChanges reads them: how many starter and bench
     * rows are selected, and how many of each hold a player with position index 0.
     */
    private int subsSelectedCount = 0;
    private int startersSelectedCount = 0;
    private int subsFitCount = 0;
    private int startersFitCount = 0;

    /**
     * Returns 0 when the selection may be applied; otherwise it returns the code of the first
     * failing test, so the order of the tests decides which warning wins. Traced: 2 starters with
     * 1 sub gives 1. Two each, with one position-0 starter and no position-0 sub, gives 2. Three
     * each with 2 left gives 3, because the subs test runs first. Three starters, no sub and 2
     * left gives 4. Nothing selected gives 5. A result of 0 therefore means equal, non-zero counts
     * within the limit.
     */
    private int validateChanges()
    {
        int result = 4;
        //1: unequal numbers of starters and subs selected
        //2: unequal numbers of position-0 players going out and coming in
        //3: more subs selected than substitutions left
        //4: more starters selected than substitutions left
        //5: no sub selected, 6: no starter selected
        if (startersSelectedCount != subsSelectedCount && subsSelectedCount > 0 && startersSelectedCount > 0)
            result = 1;
        else if (startersFitCount != subsFitCount)
            result = 2;
        else if (isHome && homeSubsLeft < subsSelectedCount && subsSelectedCount > 0)
            result = 3;
        else if (!isHome && awaySubsLeft < subsSelectedCount && subsSelectedCount > 0)
            result = 3;
        else if (isHome && homeSubsLeft < startersSelectedCount && startersSelectedCount > 0)
            result = 4;
        else if (!isHome && awaySubsLeft < startersSelectedCount && startersSelectedCount > 0)
            result = 4;
        else if (subsSelectedCount == 0)
            result = 5;
        else if (startersSelectedCount == 0)
            result = 6;
        else
            result = 0;

        return result;
    }

    /**
     * Applies a selection that validateChanges accepted, so both index lists are non-empty and the
     * same size. Sorted starter and bench indices are paired by rank, not by tap order. Tapping
     * starters 5 then 2 and bench 0 then 3 swaps starter 2 for bench 0 and starter 5 for bench 3.
     * It then rewrites the lineup map and bench ids, stores figures for outgoing starters, moves
     * incoming players into the starters list, re-sorts it, lowers the count, saves it through
     * MatchSubsHelper and notifies the listener.
     */
    private void applyChanges()
    {
        // Integer-only formatting for the substitutions-left label updated near the end of each
        // branch.
        NumberFormat decimalformat = NumberFormat.getInstance();
        decimalformat.setMaximumFractionDigits(0);
        decimalformat.setMinimumFractionDigits(0);
        // portsSubs holds the incoming players' squad numbers and portsSaids the outgoing ones,
        // with index i in both lists belonging to the same swap.
        ArrayList<Integer> portsSubs = new ArrayList<>();
        ArrayList<Integer> portsSaids = new ArrayList<>();

        // Ascending order is required. Both the rank pairing and the index-shifting removals
        // further down assume it.
        Collections.sort(starterIndicesChosen);
        Collections.sort(benchIndicesChosen);
        changedHomeNames.clear();
        changedAwayNames.clear();

        // Both branches run the same steps on the home or the away lists. Only this one sets
        // Crashlytics keys, which attach the four list sizes to later crash reports.
        if (isHome)
        {
            Crashlytics.setInt("KEY_CHANGES_indexSubsChosen", benchIndicesChosen.size());
            Crashlytics.setInt("KEY_CHANGES_indexStartersChosenHome", homeStarters.size());
            Crashlytics.setInt("KEY_CHANGES_indexStartersChosen", starterIndicesChosen.size());
            Crashlytics.setInt("KEY_CHANGES_indexSubsChosenHome", homeBench.size());
            // Runs over the bench selection but reads the starter selection at the same index, so
            // both lists must have the same size, which a result of 0 guarantees.
            for (int i=0; i < benchIndicesChosen.size(); i++)
            {
                // Swap i takes the i-th lowest selected starter row and the i-th lowest selected
                // bench row.
                portsSaids.add(homeStarters.get(starterIndicesChosen.get(i)).getSquadNumber());
                portsSubs.add(homeBench.get(benchIndicesChosen.get(i)).getSquadNumber());
                changedHomeNames.add(homeBench.get(benchIndicesChosen.get(i)).getName());
                changedAwayNames.add(homeStarters.get(starterIndicesChosen.get(i)).getName());
            }

            // Every map entry whose value is the outgoing squad number gets the incoming number
            // under the same slot key. put on an existing HashMap key only replaces the value, so
            // iterating entrySet during it does not throw.
            for (int i=0; i < portsSaids.size(); i++)
            {
                for(Map.Entry<Integer, Integer> entry : lineupHomeIds.entrySet())
                {
                    if (entry.getValue().equals(portsSaids.get(i)))
                    {
                        lineupHomeIds.put(entry.getKey(), portsSubs.get(i));
                    }
                }

                //subsChosenHome are the IDs of the players in the Bench (subs)
            }

            // Drops each incoming player's id from the home bench id list, so the listener
            // receives a bench without the players just brought on.
            for (int i=0; i<portsSaids.size(); i++)
            {
                for (int j=0; j<subsChosenHome.size(); j++)
                {
                    if (subsChosenHome.get(j).intValue() == portsSubs.get(i).intValue())
                    {
                        subsChosenHome.remove(j);
                    }
                }
            }

            // Both databases open here. The history one closes after the stats loop; the player
            // one stays open to the end of the branch, because incoming players are still read
            // from it.
            PlayerDatabase pdb = new PlayerDatabase(getActivity());
            PlayerHistoryDatabase ph = new PlayerHistoryDatabase(getActivity());

            // For each outgoing starter, the morale factor shifts by the goal difference and four
            // values are written by squad number. Home ahead 3-1 calls boostMoraleFactor(2, true);
            // behind 0-2 calls dropMoraleFactor(2, true); a draw calls neither.
            for (int i=0; i<starterIndicesChosen.size(); i++)
            {
                if (homeGoals > awayGoals)
                    homeStarters.get(starterIndicesChosen.get(i)).boostMoraleFactor(homeGoals - awayGoals, true);
                else if (homeGoals < awayGoals)
                    homeStarters.get(starterIndicesChosen.get(i)).dropMoraleFactor(awayGoals - homeGoals, true);

                // Stores getMorale() through setFitnessById, getCondition() plus 0.5 through
                // setSquadHarmonyCapped, one more appearance in the history table and the adjusted
                // morale factor through setMoraleById. All this must happen before the removals
                // below, while the indices still point at the outgoing players.
                pdb.setFitnessById(homeStarters.get(starterIndicesChosen.get(i)).getSquadNumber(), homeStarters.get(starterIndicesChosen.get(i)).getMorale());
                pdb.setSquadHarmonyCapped(homeStarters.get(starterIndicesChosen.get(i)).getSquadNumber(), homeStarters.get(starterIndicesChosen.get(i)).getCondition() + 0.5d);
                ph.incrementAppearances(homeStarters.get(starterIndicesChosen.get(i)).getSquadNumber());
                pdb.setMoraleById(homeStarters.get(starterIndicesChosen.get(i)).getSquadNumber(), homeStarters.get(starterIndicesChosen.get(i)).getMoraleFactor());
            }
            ph.close();

            // Integer minus int is an int, so List.remove(int index) is called. Each earlier
            // removal shifts later rows up by one, and subtracting i makes up for it. With sorted
            // indices [2, 5], pass 0 removes row 2 and pass 1 removes row 4, which now holds the
            // original row 5.
            for (int i=0; i<starterIndicesChosen.size(); i++)
                homeStarters.remove(starterIndicesChosen.get(i)-i);

            // Incoming players are read again from the database by squad number and appended. The
            // bench rows are still in place here, because they are removed only in the next loop.
            for (int i=0; i<benchIndicesChosen.size(); i++)
            {
                Player player = pdb.getPlayerById(homeBench.get(benchIndicesChosen.get(i)).getSquadNumber());
                homeStarters.add(player);
            }

            // Same index shift as for the starters: sorted bench indices [0, 3] remove row 0, then
            // row 2, which held the original row 3.
            for (int i = 0; i < benchIndicesChosen.size(); i++)
                homeBench.remove(benchIndicesChosen.get(i)-i);

            // Three comparators for ordering the new starters. The first orders by position index,
            // the second by side within one position index, and the third by name within one
            // position index and side. The two later ones return 0 for players from different
            // groups.
            Comparator<Player> rulePosition = new Comparator<Player>()
            {
                @Override
                public int compare(Player p1, Player p2) {
                    return((p1.getPositionIndex() - p2.getPositionIndex()));
                }
            };

            Comparator<Player> ruleSide = new Comparator<Player>()
            {
                @Override
                public int compare(Player p1, Player p2) {
                    if (p1.getPositionIndex() == p2.getPositionIndex())
                        return ((p1.getSide() - p2.getSide()));
                    else
                        return 0;
                }
            };

            Comparator<Player> ruleName = new Comparator<Player>()
            {
                @Override
                public int compare(Player p1, Player p2) {
                    if ((p1.getPositionIndex() == p2.getPositionIndex()) && (p1.getSide() == p2.getSide()))
                        return ((p1.getName().compareTo(p2.getName())));
                    else
                        return 0;
                }
            };

            // The list is re-sorted because the incoming players were appended at the end, out of
            // position order.
            Collections.sort(homeStarters, rulePosition);
            Collections.sort(homeStarters, ruleSide);
            Collections.sort(homeStarters, ruleName);

            // One substitution is used per swap. With 3 left and 2 swaps confirmed, 1 remains and
            // the label shows it at once.
            homeSubsLeft = homeSubsLeft - benchIndicesChosen.size();
            subsRemainingText.setText(decimalformat.format(homeSubsLeft));

            // Clearing the selections makes the next round start empty. The adapters hold these
            // same list objects, so they see the cleared lists on their next refresh.
            benchIndicesChosen.clear();
            starterIndicesChosen.clear();

            pdb.close();
        }
        else
        {

            // Same pairing as the home branch, on the away lists. changedHomeNames again receives
            // the incoming names and changedAwayNames the outgoing names.
            for (int i = 0; i < benchIndicesChosen.size(); i++)
            {
                portsSaids.add(awayStarters.get(starterIndicesChosen.get(i)).getSquadNumber());
                portsSubs.add(awayBench.get(benchIndicesChosen.get(i)).getSquadNumber());
                changedHomeNames.add(awayBench.get(benchIndicesChosen.get(i)).getName());
                changedAwayNames.add(awayStarters.get(starterIndicesChosen.get(i)).getName());
            }

            for (int i=0; i < portsSaids.size(); i++)
            {
                // Same in-place value replacement as the home branch, so the slot keys of the away
                // lineup stay unchanged.
                for(Map.Entry<Integer, Integer> entry : lineupAwayIds.entrySet())
                {
                    if (entry.getValue().equals(portsSaids.get(i)))
                    {
                        lineupAwayIds.put(entry.getKey(), portsSubs.get(i));
                    }
                }

                //subsChosenAway are the IDs of the players in the Bench (subs)
            }

            // Removes the ids of incoming away players from the away bench id list, printing each
            // id to standard output first.
            for (int i=0; i<portsSubs.size(); i++)
            {
                System.out.println(portsSubs.get(i));
                for (int j=0; j<subsChosenAway.size(); j++)
                {
                    if (subsChosenAway.get(j).intValue() == portsSubs.get(i).intValue())
                    {
                        subsChosenAway.remove(j);
                    }
                }
            }
            // Opened and closed in the same order as the home branch: the history database closes
            // after the stats loop, the player database at the end.
            PlayerDatabase pdb = new PlayerDatabase(getActivity());
            PlayerHistoryDatabase ph = new PlayerHistoryDatabase(getActivity());

            for (int i=0; i<starterIndicesChosen.size(); i++)
            {
                // Away ahead 2-1 calls boostMoraleFactor(1, false); behind gives dropMoraleFactor
                // with the deficit and false; a draw calls neither.
                if (awayGoals > homeGoals)
                    awayStarters.get(starterIndicesChosen.get(i)).boostMoraleFactor(awayGoals - homeGoals, false);
                else if (awayGoals < homeGoals)
                    awayStarters.get(starterIndicesChosen.get(i)).dropMoraleFactor(homeGoals - awayGoals, false);

                pdb.setFitnessById(awayStarters.get(starterIndicesChosen.get(i)).getSquadNumber(), awayStarters.get(starterIndicesChosen.get(i)).getMorale());
                pdb.setSquadHarmonyCapped(awayStarters.get(starterIndicesChosen.get(i)).getSquadNumber(), awayStarters.get(starterIndicesChosen.get(i)).getCondition() + 0.5d);
                ph.incrementAppearances(awayStarters.get(starterIndicesChosen.get(i)).getSquadNumber());
                pdb.setMoraleById(awayStarters.get(starterIndicesChosen.get(i)).getSquadNumber(), awayStarters.get(starterIndicesChosen.get(i)).getMoraleFactor());
            }
            ph.close();

            // Same shifted removal as the home branch. It depends on the sort at the top of this
            // method.
            for (int i=0; i<starterIndicesChosen.size(); i++)
                awayStarters.remove(starterIndicesChosen.get(i)-i);

            for (int i=0; i<benchIndicesChosen.size(); i++)
            {
                // Incoming away players are fetched fresh by squad number before their bench rows
                // are removed below.
                Player player = pdb.getPlayerById(awayBench.get(benchIndicesChosen.get(i)).getSquadNumber());
                awayStarters.add(player);
            }

            for (int i = 0; i < benchIndicesChosen.size(); i++)
                awayBench.remove(benchIndicesChosen.get(i)-i);

            Comparator<Player> rulePosition = new Comparator<Player>()
            {
                @Override
                public int compare(Player p1, Player p2) {
                    return((p1.getPositionIndex() - p2.getPositionIndex()));
                }
            };

            Comparator<Player> ruleSide = new Comparator<Player>()
            {
                @Override
                public int compare(Player p1, Player p2) {
                    if (p1.getPositionIndex() == p2.getPositionIndex())
                        return ((p1.getSide() - p2.getSide()));
                    else
                        return 0;
                }
            };

            Comparator<Player> ruleName = new Comparator<Player>()
            {
                @Override
                public int compare(Player p1, Player p2) {
                    if ((p1.getPositionIndex() == p2.getPositionIndex()) && (p1.getSide() == p2.getSide()))
                        return ((p1.getName().compareTo(p2.getName())));
                    else
                        return 0;
                }
            };

            // The same three-pass ordering as the home branch, applied to the away starters.
            Collections.sort(awayStarters, rulePosition);
            Collections.sort(awayStarters, ruleSide);
            Collections.sort(awayStarters, ruleName);

            // Lowers the away count by the number of swaps and shows it in the shared
            // substitutions label.
            awaySubsLeft = awaySubsLeft - benchIndicesChosen.size();
            subsRemainingText.setText(decimalformat.format(awaySubsLeft));

            benchIndicesChosen.clear();
            starterIndicesChosen.clear();
            pdb.close();
        }

        // Replaces the stored record with the current names and both counts, so a later onCreate
        // reads the lowered substitutions left.
        MatchSubsHelper msh = new MatchSubsHelper(getActivity());
        msh.clearMatchSubs();
        msh.insertMatchSubs(homeTeamName, awayTeamName, homeSubsLeft, awaySubsLeft);
        msh.close();

        // The first argument is always true here. The edited maps, both bench id lists and the
        // name lists go to the host as the same objects this fragment keeps.
        changeListener.onChangesConfirmed(true, lineupHomeIds, lineupAwayIds, subsChosenHome, subsChosenAway, changedHomeNames, changedAwayNames);
    }

    /**
     * Runs validateChanges and shows one non-cancelable dialog for its code. Only code 0 offers
     * Yes, which applies the changes; every other code shows a warning whose single Ok button
     * dismisses it. It must follow countChanges, whose counters validateChanges reads.
     */
    private void showConfirmDialog()
    {
        int result = validateChanges();
        // Messages per code: 1 uses popup_1, 2 uses popup_5, 3 and 4 use popup_3 and popup_4
        // around a count, 5 uses popup_7 and 6 uses popup_6.
        String pleaseconfirm = getResources().getString(R.string.Pleaseconfirm);
        String no = getResources().getString(R.string.No);
        String yes = getResources().getString(R.string.Yes);
        String warning = getResources().getString(R.string.Warning);
        String sure = getResources().getString(R.string.change_lineup_popup_0);
        String warning_sure = getResources().getString(R.string.change_lineup_popup_1);
        String warning_fit_a = getResources().getString(R.string.change_lineup_popup_3);
        String warning_fit_b = getResources().getString(R.string.change_lineup_popup_4);
        String warning_max = getResources().getString(R.string.change_lineup_popup_5);
        String warning_starters = getResources().getString(R.string.change_lineup_popup_6);
        String warning_subs = getResources().getString(R.string.change_lineup_popup_7);
        String fit_warning;
        NumberFormat decimalformat = NumberFormat.getInstance();
        decimalformat.setMaximumFractionDigits(0);
        decimalformat.setMinimumFractionDigits(0);

        if (result == 0)
        {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(pleaseconfirm);
            builder.setMessage(sure);
            builder.setNegativeButton(no, new DialogInterface.OnClickListener()
            {
                public void onClick(DialogInterface dialog, int id)
                {
                    dialog.cancel();
                }
            });
            // applyChanges edits the very lists the adapters were built over, so both adapters are
            // notified afterwards to redraw their rows.
            builder.setPositiveButton(yes, new DialogInterface.OnClickListener()
            {
                public void onClick(DialogInterface dialog, int id)
                {
                    applyChanges();
                    startersAdapter.notifyDataSetChanged();
                    benchAdapter.notifyDataSetChanged();
                }
            });
            // Not cancelable, so the dialog closes only through its buttons.
            builder.setCancelable(false);
            final AlertDialog alert = builder.create();
            alert.show();
        }
        else if (result == 1)
        {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(warning);
            builder.setMessage(warning_sure);
            builder.setNegativeButton("Ok", new DialogInterface.OnClickListener()
            {
                public void onClick(DialogInterface dialog, int id)
                {
                    dialog.cancel();
                }
            });
            builder.setCancelable(false);
            final AlertDialog alert = builder.create();
            alert.show();
        }
        else if (result == 2)
        {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(warning);
            builder.setMessage(warning_max);
            builder.setNegativeButton("Ok", new DialogInterface.OnClickListener()
            {
                public void onClick(DialogInterface dialog, int id)
                {
                    dialog.cancel();
                }
            });
            builder.setCancelable(false);
            final AlertDialog alert = builder.create();
            alert.show();
        }
        else if (result == 3 && isHome)
        {
            fit_warning = warning_fit_a + decimalformat.format(homeSubsLeft) + warning_fit_b;
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(warning);
            builder.setMessage(fit_warning);
            builder.setNegativeButton("Ok", new DialogInterface.OnClickListener()
            {
                public void onClick(DialogInterface dialog, int id)
                {
                    dialog.cancel();
                }
            });
            builder.setCancelable(false);
            final AlertDialog alert = builder.create();
            alert.show();
        }
        else if (result == 3)
        {
            fit_warning = warning_fit_a + decimalformat.format(awaySubsLeft) + warning_fit_b;
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(warning);
            builder.setMessage(fit_warning);
            builder.setNegativeButton("Ok", new DialogInterface.OnClickListener()
            {
                public void onClick(DialogInterface dialog, int id)
                {
                    dialog.cancel();
                }
            });
            builder.setCancelable(false);
            final AlertDialog alert = builder.create();
            alert.show();
        }
        else if (result == 4 && isHome)
        {
            fit_warning = warning_fit_a + decimalformat.format(homeSubsLeft) + warning_fit_b;
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(warning);
            builder.setMessage(fit_warning);
            builder.setNegativeButton("Ok", new DialogInterface.OnClickListener()
            {
                public void onClick(DialogInterface dialog, int id)
                {
                    dialog.cancel();
                }
            });
            builder.setCancelable(false);
            final AlertDialog alert = builder.create();
            alert.show();
        }
        else if (result == 4)
        {
            fit_warning = warning_fit_a + decimalformat.format(awaySubsLeft) + warning_fit_b;
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(warning);
            builder.setMessage(fit_warning);
            builder.setNegativeButton("Ok", new DialogInterface.OnClickListener()
            {
                public void onClick(DialogInterface dialog, int id)
                {
                    dialog.cancel();
                }
            });
            builder.setCancelable(false);
            final AlertDialog alert = builder.create();
            alert.show();
        }
        else if (result == 5)
        {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(warning);
            builder.setMessage(warning_subs);
            builder.setNegativeButton("Ok", new DialogInterface.OnClickListener()
            {
                public void onClick(DialogInterface dialog, int id)
                {
                    dialog.cancel();
                }
            });
            builder.setCancelable(false);
            final AlertDialog alert = builder.create();
            alert.show();
        }
        else if (result == 6)
        {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(warning);
            builder.setMessage(warning_starters);
            builder.setNegativeButton("Ok", new DialogInterface.OnClickListener()
            {
                public void onClick(DialogInterface dialog, int id)
                {
                    dialog.cancel();
                }
            });
            builder.setCancelable(false);
            final AlertDialog alert = builder.create();
            alert.show();
        }
    }

    /**
     * Turns ids into Player lists for both sides. Starters are ordered by slot key: key 0 first,
     * then keys 1 to 25 ascending, each found by scanning the whole map, so keys outside 0 to 25
     * are never loaded. Bench lists follow the stored id lists. This must run before the adapters
     * are built, because they capture the lists assigned here.
     */
    private void loadPlayers()
    {
        ArrayList<Integer> playersHomeIds = new ArrayList<>();
        ArrayList<Integer> playersAwayIds = new ArrayList<>();

        playersHomeIds.add(lineupHomeIds.get(0));
        playersAwayIds.add(lineupAwayIds.get(0));

        for (int i=1; i<26; i++)
        {
            for (Map.Entry<Integer, Integer> entry : lineupHomeIds.entrySet())
            {
                if (entry.getKey() == i)
                    playersHomeIds.add(entry.getValue());
            }
            for (Map.Entry<Integer, Integer> entry : lineupAwayIds.entrySet())
            {
                if (entry.getKey() == i)
                    playersAwayIds.add(entry.getValue());
            }
        }
        PlayerDatabase pdb = new PlayerDatabase(getActivity());
        homeStarters = pdb.getPlayersByIds(playersHomeIds);
        awayStarters = pdb.getPlayersByIds(playersAwayIds);

        // Bench rows follow the order of the id lists, and benchIndicesChosen refers to positions
        // in these lists.
        homeBench = pdb.getPlayersByIds(subsChosenHome);
        awayBench = pdb.getPlayersByIds(subsChosenAway);

        pdb.close();
    }

    /**
     * Builds the fragment with no arguments. onCreate fills the lineup data only from an arguments
     * Bundle, so without one the maps and lists stay empty.
     */
    public static MatchChangesLineupFragment newInstance()
    {
        MatchChangesLineupFragment fragment = new MatchChangesLineupFragment();
        return fragment;
    }

    /**
     * Decodes the formation index for the tab in selectedTab into three line counts, each set by
     * its own chain of membership tests. Traced: 0 gives 4-4-2, 7 gives 4-3-3, 14 gives 4-5-1, 21
     * gives 5-4-1, 28 gives 5-3-2, 35 gives 3-5-2, 42 gives 3-4-3 and 49 gives 4-2-4. A value
     * outside every list, such as 50, reaches all three else branches: 3, 4 and 1.
     */
    private void computeFormationLines()
    {
        if (selectedTab == 0)
        {
            // Defenders: 4 for indexes 0 to 20 and 49, 5 for 21 to 34, and 3 for anything else.
            if (homeFormation == 0 || homeFormation == 1 || homeFormation == 2 || homeFormation == 3 || homeFormation == 4|| homeFormation == 5|| homeFormation == 6|| homeFormation == 7|| homeFormation == 8|| homeFormation == 9|| homeFormation == 10|| homeFormation == 11|| homeFormation == 12|| homeFormation == 13|| homeFormation == 14|| homeFormation == 15|| homeFormation == 16|| homeFormation == 17|| homeFormation == 18|| homeFormation == 19|| homeFormation == 20|| homeFormation == 49)
                defendersCount = 4;
            else if (homeFormation == 21 || homeFormation == 22 || homeFormation == 23 || homeFormation == 24 || homeFormation == 25 || homeFormation == 26 || homeFormation == 27 || homeFormation == 28 || homeFormation == 29 || homeFormation == 30 || homeFormation == 31 || homeFormation == 32 || homeFormation == 33|| homeFormation == 34)
                defendersCount = 5;
            else
                defendersCount = 3;

            // Midfielders: 3 for 7 to 13 and 28 to 34, 2 for 49, 5 for 14 to 19 and 35 to 41, and
            // 4 for anything else, including 0 to 6, 20 to 27 and 42 to 48.
            if (homeFormation == 7 || homeFormation == 8 || homeFormation == 9 || homeFormation == 10 || homeFormation == 11|| homeFormation == 12|| homeFormation == 13|| homeFormation == 28|| homeFormation == 29|| homeFormation == 30|| homeFormation == 31|| homeFormation == 32|| homeFormation == 33|| homeFormation == 34)
                midfieldersCount = 3;
            else if (homeFormation == 49)
                midfieldersCount = 2;
            else if (homeFormation == 14 || homeFormation == 15 || homeFormation == 16 || homeFormation == 17 || homeFormation == 18|| homeFormation == 19|| homeFormation == 35|| homeFormation == 36|| homeFormation == 37|| homeFormation == 38|| homeFormation == 39|| homeFormation == 40|| homeFormation == 41)
                midfieldersCount = 5;
            else
                midfieldersCount = 4;

            // Forwards: 4 for 49, 2 for 0 to 6 and 28 to 41, 3 for 7 to 13 and 42 to 48, and 1 for
            // anything else, including 14 to 27.
            if (homeFormation == 49)
                forwardsCount = 4;
            else if (homeFormation == 0 || homeFormation == 1 || homeFormation == 2 || homeFormation == 3 || homeFormation == 4|| homeFormation == 5|| homeFormation == 6|| homeFormation == 28|| homeFormation == 29|| homeFormation == 30|| homeFormation == 31|| homeFormation == 32|| homeFormation == 33|| homeFormation == 34|| homeFormation == 35|| homeFormation == 36|| homeFormation == 37|| homeFormation == 38|| homeFormation == 39|| homeFormation == 40|| homeFormation == 41)
                forwardsCount = 2;
            else if (homeFormation == 7 || homeFormation == 8 || homeFormation == 9 || homeFormation == 10 || homeFormation == 11|| homeFormation == 12|| homeFormation == 13|| homeFormation == 42|| homeFormation == 43|| homeFormation == 44|| homeFormation == 45|| homeFormation == 46|| homeFormation == 47|| homeFormation == 48)
                forwardsCount = 3;
            else
                forwardsCount = 1;
        }
        else
        {
            // Same three tables, applied to the away formation when the away tab is selected.
            if (awayFormation == 0 || awayFormation == 1 || awayFormation == 2 || awayFormation == 3 || awayFormation == 4|| awayFormation == 5|| awayFormation == 6|| awayFormation == 7|| awayFormation == 8|| awayFormation == 9|| awayFormation == 10|| awayFormation == 11|| awayFormation == 12|| awayFormation == 13|| awayFormation == 14|| awayFormation == 15|| awayFormation == 16|| awayFormation == 17|| awayFormation == 18|| awayFormation == 19|| awayFormation == 20|| awayFormation == 49)
                defendersCount = 4;
            else if (awayFormation == 21 || awayFormation == 22 || awayFormation == 23 || awayFormation == 24 || awayFormation == 25 || awayFormation == 26 || awayFormation == 27 || awayFormation == 28 || awayFormation == 29 || awayFormation == 30 || awayFormation == 31 || awayFormation == 32 || awayFormation == 33|| awayFormation == 34)
                defendersCount = 5;
            else
                defendersCount = 3;

            if (awayFormation == 7 || awayFormation == 8 || awayFormation == 9 || awayFormation == 10 || awayFormation == 11|| awayFormation == 12|| awayFormation == 13|| awayFormation == 28|| awayFormation == 29|| awayFormation == 30|| awayFormation == 31|| awayFormation == 32|| awayFormation == 33|| awayFormation == 34)
                midfieldersCount = 3;
            else if (awayFormation == 49)
                midfieldersCount = 2;
            else if (awayFormation == 14 || awayFormation == 15 || awayFormation == 16 || awayFormation == 17 || awayFormation == 18|| awayFormation == 19|| awayFormation == 35|| awayFormation == 36|| awayFormation == 37|| awayFormation == 38|| awayFormation == 39|| awayFormation == 40|| awayFormation == 41)
                midfieldersCount = 5;
            else
                midfieldersCount = 4;

            if (awayFormation == 49)
                forwardsCount = 4;
            else if (awayFormation == 0 || awayFormation == 1 || awayFormation == 2 || awayFormation == 3 || awayFormation == 4|| awayFormation == 5|| awayFormation == 6|| awayFormation == 28|| awayFormation == 29|| awayFormation == 30|| awayFormation == 31|| awayFormation == 32|| awayFormation == 33|| awayFormation == 34|| awayFormation == 35|| awayFormation == 36|| awayFormation == 37|| awayFormation == 38|| awayFormation == 39|| awayFormation == 40|| awayFormation == 41)
                forwardsCount = 2;
            else if (awayFormation == 7 || awayFormation == 8 || awayFormation == 9 || awayFormation == 10 || awayFormation == 11|| awayFormation == 12|| awayFormation == 13|| awayFormation == 42|| awayFormation == 43|| awayFormation == 44|| awayFormation == 45|| awayFormation == 46|| awayFormation == 47|| awayFormation == 48)
                forwardsCount = 3;
            else
                forwardsCount = 1;
        }
    }

    /**
     * Refreshes the four counters from the selection lists and the user's side's Player lists.
     * Example: starters 0 and 4 are selected and row 0 has position index 0; bench row 2 is
     * selected with a non-zero index. That gives counts 2 and 1 and position-0 counts 1 and 0,
     * which validateChanges turns into code 1.
     */
    private void countChanges()
    {
        subsSelectedCount = benchIndicesChosen.size();
        startersSelectedCount = starterIndicesChosen.size();
        subsFitCount = 0;
        startersFitCount = 0;

        if (isHome)
        {
            for (int i = 0; i < starterIndicesChosen.size(); i++)
            {
                // The selected index is matched against 0 to 10 only, so a selected starter row at
                // 11 or beyond is never counted as position 0.
                for (int j = 0; j < 11; j++)
                {
                    if (starterIndicesChosen.get(i) == j)
                    {
                        if (homeStarters.get(j).getPositionIndex() == 0)
                            startersFitCount++;
                    }
                }
            }
            for (int i = 0; i < benchIndicesChosen.size(); i++)
            {
                // Bench rows are matched across the whole bench list, unlike the fixed 11 used for
                // starters.
                for (int j = 0; j < homeBench.size(); j++)
                {
                    if (benchIndicesChosen.get(i) == j)
                    {
                        if (homeBench.get(j).getPositionIndex() == 0)
                            subsFitCount++;
                    }
                }
            }
        }
        else
        {
            for (int i = 0; i < starterIndicesChosen.size(); i++)
            {
                for (int j = 0; j < 11; j++)
                {
                    if (starterIndicesChosen.get(i) == j)
                    {
                        if (awayStarters.get(j).getPositionIndex() == 0)
                            startersFitCount++;
                    }
                }
            }
            for (int i = 0; i < benchIndicesChosen.size(); i++)
            {
                for (int j = 0; j < awayBench.size(); j++)
                {
                    if (benchIndicesChosen.get(i) == j)
                    {
                        if (awayBench.get(j).getPositionIndex() == 0)
                            subsFitCount++;
                    }
                }
            }
        }
    }

    /**
     * Drops the host reference when the fragment leaves its activity; onAttach sets it again on
     * the next attach.
     */
    @Override
    public void onDetach()
    {
        super.onDetach();
        changeListener = null;
    }

    /**
     * Reacts only to the submit button. countChanges has to run first so that the dialog validates
     * the current selection rather than stale counts.
     */
    @Override
    public void onClick(View v)
    {
        if (v == submitButton)
        {
            countChanges();
            showConfirmDialog();
        }
    }

    /**
     * Reads the lineup maps, bench id lists, side flag, formations and score from the arguments,
     * and the substitutions left and team names from MatchSubsHelper. Without arguments none of
     * this is read and every field keeps its initial value. Missing integer keys default to 0.
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        if (getArguments() != null)
        {
            // getSerializable returns a Serializable, hence the unchecked casts to
            // HashMap<Integer, Integer>.
            lineupHomeIds = (HashMap<Integer, Integer>) getArguments().getSerializable("LineUpHomeID");
            lineupAwayIds = (HashMap<Integer, Integer>) getArguments().getSerializable("LineUpAwayID");
            subsChosenHome = getArguments().getIntegerArrayList("indexSubsChosenHome");
            subsChosenAway = getArguments().getIntegerArrayList("indexSubsChosenAway");
            isHome = getArguments().getBoolean("isHome", true);
            homeFormation = getArguments().getInt("formation_now_home", 0);
            awayFormation = getArguments().getInt("formation_now_away", 0);
            homeGoals = getArguments().getInt("goalsH", 0);
            awayGoals = getArguments().getInt("goalsA", 0);
            // Substitutions left and team names come from the stored record that applyChanges
            // rewrites, not from the arguments.
            MatchSubsHelper msh = new MatchSubsHelper(getActivity());
            homeSubsLeft = msh.getHomeNumSubs();
            awaySubsLeft = msh.getAwayNumSubs();
            homeTeamName = msh.getHomeName();
            awayTeamName = msh.getAwayName();
            msh.close();
        }
    }

    /**
     * Only inflates the layout; every view lookup and all setup happen in onViewCreated.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.fragment_match_changes_lineup_frag, container, false);
    }

    /**
     * Wires the screen in a fixed order. First come the text views, the tab strip and selectedTab;
     * then computeFormationLines, which reads selectedTab, and loadPlayers, whose lists the
     * adapters capture. Next come the line counts, list views, button, tab listener, initial
     * adapters and two row click handlers. The last line calls setSelectedIndices, so the initial
     * adapters must already exist.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        NumberFormat decimalformat = NumberFormat.getInstance();
        decimalformat.setMaximumFractionDigits(0);
        decimalformat.setMinimumFractionDigits(0);

        defendersText = view.findViewById(R.id.changes_numDEF);
        midfieldersText = view.findViewById(R.id.changes_numMID);
        forwardsText = view.findViewById(R.id.changes_numFOR);
        subsRemainingText = view.findViewById(R.id.matchSub_numSub);

        // Tab 0 is home and tab 1 away. The user's side is selected first and recorded in
        // selectedTab before anything reads it.
        NavigationTabStrip navigationTabStrip = view.findViewById(R.id.changesLineup_tabstrip);
        navigationTabStrip.setTitles(new String[]{homeTeamName, awayTeamName});
        if (isHome)
        {
            navigationTabStrip.setTabIndex(0, true);
            selectedTab = 0;
        }
        else
        {
            navigationTabStrip.setTabIndex(1, true);
            selectedTab = 1;
        }

        computeFormationLines();
        loadPlayers();

        defendersText.setText(decimalformat.format(defendersCount));
        midfieldersText.setText(decimalformat.format(midfieldersCount));
        forwardsText.setText(decimalformat.format(forwardsCount));

        startersList = view.findViewById(R.id.listview_changes_starter);
        subsList = view.findViewById(R.id.listview_changes_sub);
        submitButton = view.findViewById(R.id.bt_matchSub);
        submitButton.setOnClickListener(this);

        // onStartTabSelected stores the new index, and onEndTabSelected then rebuilds the line
        // counts, the substitutions label and both adapters for that side. The adapter's last
        // argument is true only for the user's side, which also makes the submit button clickable.
        // The opponent's tab makes it unclickable with the disabled background.
        navigationTabStrip.setOnTabStripSelectedIndexListener(new NavigationTabStrip.OnTabStripSelectedIndexListener()
        {
            @Override
            public void onStartTabSelected(String title, int index)
            {
                selectedTab = index;
            }

            @Override
            public void onEndTabSelected(String title, int index)
            {
                NumberFormat decimalformat = NumberFormat.getInstance();
                decimalformat.setMaximumFractionDigits(0);
                decimalformat.setMinimumFractionDigits(0);

                if (selectedTab == 0)
                {
                    computeFormationLines();
                    defendersText.setText(decimalformat.format(defendersCount));
                    midfieldersText.setText(decimalformat.format(midfieldersCount));
                    forwardsText.setText(decimalformat.format(forwardsCount));
                    subsRemainingText.setText(decimalformat.format(homeSubsLeft));
                    if (isHome)
                    {
                        startersList.setFocusable(false);
                        // Fresh adapters are built on every switch, but over the same shared index
                        // lists, so a selection made before switching tabs is still present on
                        // return.
                        startersAdapter = new LineupPlayerAdapter(getActivity(), homeStarters, starterIndicesChosen, true);
                        startersList.setAdapter(startersAdapter);
                        startersList.setExpanded(true);
                        startersAdapter.notifyDataSetChanged();

                        subsList.setFocusable(false);
                        benchAdapter = new LineupPlayerAdapter(getActivity(), homeBench, benchIndicesChosen, true);
                        subsList.setAdapter(benchAdapter);
                        subsList.setExpanded(true);
                        benchAdapter.notifyDataSetChanged();
                        submitButton.setClickable(true);
                        submitButton.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.bt_brown));
                    }
                    else
                    {
                        // Opponent's home side: rows are built with false, and the submit button
                        // cannot be clicked while this tab is shown.
                        startersList.setFocusable(false);
                        startersAdapter = new LineupPlayerAdapter(getActivity(), homeStarters, starterIndicesChosen, false);
                        startersList.setAdapter(startersAdapter);
                        startersList.setExpanded(true);
                        startersAdapter.notifyDataSetChanged();

                        subsList.setFocusable(false);
                        benchAdapter = new LineupPlayerAdapter(getActivity(), homeBench, benchIndicesChosen, false);
                        subsList.setAdapter(benchAdapter);
                        subsList.setExpanded(true);
                        benchAdapter.notifyDataSetChanged();
                        submitButton.setClickable(false);
                        submitButton.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.bt_disabled));
                    }
                }
                else
                {
                    computeFormationLines();
                    defendersText.setText(decimalformat.format(defendersCount));
                    midfieldersText.setText(decimalformat.format(midfieldersCount));
                    forwardsText.setText(decimalformat.format(forwardsCount));
                    subsRemainingText.setText(decimalformat.format(awaySubsLeft));
                    if (!isHome)
                    {
                        startersList.setFocusable(false);
                        startersAdapter = new LineupPlayerAdapter(getActivity(), awayStarters, starterIndicesChosen, true);
                        startersList.setAdapter(startersAdapter);
                        startersList.setExpanded(true);
                        startersAdapter.notifyDataSetChanged();

                        subsList.setFocusable(false);
                        benchAdapter = new LineupPlayerAdapter(getActivity(), awayBench, benchIndicesChosen, true);
                        subsList.setAdapter(benchAdapter);
                        subsList.setExpanded(true);
                        benchAdapter.notifyDataSetChanged();
                        submitButton.setClickable(true);
                        submitButton.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.bt_brown));
                    }
                    else
                    {
                        startersList.setFocusable(false);
                        startersAdapter = new LineupPlayerAdapter(getActivity(), awayStarters, starterIndicesChosen, false);
                        startersList.setAdapter(startersAdapter);
                        startersList.setExpanded(true);
                        startersAdapter.notifyDataSetChanged();

                        subsList.setFocusable(false);
                        benchAdapter = new LineupPlayerAdapter(getActivity(), awayBench, benchIndicesChosen, false);
                        subsList.setAdapter(benchAdapter);
                        subsList.setExpanded(true);
                        benchAdapter.notifyDataSetChanged();
                        submitButton.setClickable(false);
                        submitButton.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.bt_disabled));
                    }
                }
            }
        });

        // Initial population for the tab chosen above. It mirrors onEndTabSelected, except that
        // the line counts were already set a few lines earlier.
        if (selectedTab == 0)
        {
            subsRemainingText.setText(decimalformat.format(homeSubsLeft));
            if (isHome)
            {
                startersList.setFocusable(false);
                startersAdapter = new LineupPlayerAdapter(getActivity(), homeStarters, starterIndicesChosen, true);
                startersList.setAdapter(startersAdapter);
                startersList.setExpanded(true);
                startersAdapter.notifyDataSetChanged();

                subsList.setFocusable(false);
                benchAdapter = new LineupPlayerAdapter(getActivity(), homeBench, benchIndicesChosen, true);
                subsList.setAdapter(benchAdapter);
                subsList.setExpanded(true);
                benchAdapter.notifyDataSetChanged();
                submitButton.setClickable(true);
                submitButton.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.bt_brown));
            }
            else
            {
                startersList.setFocusable(false);
                startersAdapter = new LineupPlayerAdapter(getActivity(), homeStarters, starterIndicesChosen, false);
                startersList.setAdapter(startersAdapter);
                startersList.setExpanded(true);
                startersAdapter.notifyDataSetChanged();

                subsList.setFocusable(false);
                benchAdapter = new LineupPlayerAdapter(getActivity(), homeBench, benchIndicesChosen, false);
                subsList.setAdapter(benchAdapter);
                subsList.setExpanded(true);
                benchAdapter.notifyDataSetChanged();
                submitButton.setClickable(false);
                submitButton.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.bt_disabled));
            }
        }
        else
        {
            subsRemainingText.setText(decimalformat.format(awaySubsLeft));
            if (!isHome)
            {
                startersList.setFocusable(false);
                startersAdapter = new LineupPlayerAdapter(getActivity(), awayStarters, starterIndicesChosen, true);
                startersList.setAdapter(startersAdapter);
                startersList.setExpanded(true);
                startersAdapter.notifyDataSetChanged();

                subsList.setFocusable(false);
                benchAdapter = new LineupPlayerAdapter(getActivity(), awayBench, benchIndicesChosen, true);
                subsList.setAdapter(benchAdapter);
                subsList.setExpanded(true);
                benchAdapter.notifyDataSetChanged();
                submitButton.setClickable(true);
                submitButton.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.bt_brown));
            }
            else
            {
                startersList.setFocusable(false);
                startersAdapter = new LineupPlayerAdapter(getActivity(), awayStarters, starterIndicesChosen, false);
                startersList.setAdapter(startersAdapter);
                startersList.setExpanded(true);
                startersAdapter.notifyDataSetChanged();

                subsList.setFocusable(false);
                benchAdapter = new LineupPlayerAdapter(getActivity(), awayBench, benchIndicesChosen, false);
                subsList.setAdapter(benchAdapter);
                subsList.setExpanded(true);
                benchAdapter.notifyDataSetChanged();
                submitButton.setClickable(false);
                submitButton.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.bt_disabled));
            }
        }

        // Toggles a starter row in starterIndicesChosen and animates its circle over 550 ms.
        // Selecting fades the fill from primary to green, the stroke from accent to green and the
        // text from accent to primary. Deselecting runs the reverse three and returns early. Taps
        // on the opponent's starters change no selection; they leave the submit button unclickable
        // with the disabled background.
        startersList.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                Context context = getActivity().getApplicationContext();
                int primaryColor = ContextCompat.getColor(context, R.color.primary);
                int greenColor = ContextCompat.getColor(context, R.color.ball_darkgreen);
                int accentColor = ContextCompat.getColor(context, R.color.accent);

                // ArgbEvaluator interpolates each color channel between the two ints, so the
                // circle fades rather than jumping.
                ValueAnimator animator = ValueAnimator.ofObject(new ArgbEvaluator(), accentColor, greenColor);
                animator.setDuration(550);

                ValueAnimator animprim = ValueAnimator.ofObject(new ArgbEvaluator(), accentColor, primaryColor);
                animprim.setDuration(550);

                ValueAnimator animval = ValueAnimator.ofObject(new ArgbEvaluator(), greenColor, accentColor);
                animval.setDuration(550);
                final ValueAnimator animval2 = ValueAnimator.ofObject(new ArgbEvaluator(), primaryColor, greenColor);
                animval2.setDuration(550);
                final ValueAnimator animval4 = ValueAnimator.ofObject(new ArgbEvaluator(), greenColor, primaryColor);
                animval4.setDuration(550);
                final ValueAnimator animval5 = ValueAnimator.ofObject(new ArgbEvaluator(), primaryColor, accentColor);
                animval5.setDuration(550);

                // Stays true while the tapped position is not yet selected, meaning the tap
                // selects rather than deselects.
                boolean goodToGo = true;
                // Declared final so the anonymous update listeners below can capture it.
                final CircularTextView circle = view.findViewById(R.id.marketplace_circle);

                if (selectedTab == 0) // HOME
                {
                    // Made clickable before the isHome check; the opponent branch below turns it
                    // off again.
                    submitButton.setClickable(true);
                    submitButton.setBackground(ContextCompat.getDrawable(context, R.drawable.bt_brown));
                    if (isHome)
                    {
                        // Integer element == int position unboxes, so values are compared, not
                        // references.
                        for (int i=0; i<starterIndicesChosen.size(); i++)
                        {
                            if (starterIndicesChosen.get(i) == position)
                                goodToGo = false;
                        }
                        if (goodToGo)
                            starterIndicesChosen.add(position);
                        else
                        {
                            // Removes the matching entry by its index i. Each position is held at
                            // most once, because a position is added only when no match exists.
                            for (int i = 0; i < starterIndicesChosen.size(); i++)
                            {
                                if (starterIndicesChosen.get(i) == position)
                                {
                                    starterIndicesChosen.remove(i);
                                    break;
                                }
                            }

                            animval4.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
                            {
                                @Override
                                public void onAnimationUpdate(ValueAnimator animator)
                                {
                                    // Each animation frame applies the interpolated ARGB value to
                                    // the circle's fill.
                                    circle.setSolidColor((int) animator.getAnimatedValue());
                                }
                            });
                            animval4.addListener(new AnimatorListenerAdapter()
                            {
                                public void onAnimationEnd(Animator animation)
                                {
                                }
                            });
                            animval4.start();

                            animval.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
                            {
                                @Override
                                public void onAnimationUpdate(ValueAnimator animator)
                                {
                                    circle.setStrokeColor((int) animator.getAnimatedValue());
                                }
                            });
                            animval.addListener(new AnimatorListenerAdapter()
                            {
                                public void onAnimationEnd(Animator animation)
                                {
                                }
                            });
                            animval.start();

                            animval5.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
                            {
                                @Override
                                public void onAnimationUpdate(ValueAnimator animator)
                                {
                                    circle.setTextColor((int) animator.getAnimatedValue());
                                }
                            });
                            animval5.addListener(new AnimatorListenerAdapter()
                            {
                                public void onAnimationEnd(Animator animation)
                                {
                                }
                            });
                            animval5.start();

                            // Returning here skips the selection animation that follows.
                            return;
                        }
                        // Start the animation

                        animval2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
                        {
                            @Override
                            public void onAnimationUpdate(ValueAnimator animator)
                            {
                                circle.setSolidColor((int) animator.getAnimatedValue());
                            }
                        });
                        animval2.addListener(new AnimatorListenerAdapter()
                        {
                            public void onAnimationEnd(Animator animation)
                            {
                            }
                        });
                        animval2.start();

                        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
                        {
                            @Override
                            public void onAnimationUpdate(ValueAnimator animator)
                            {
                                circle.setStrokeColor((int) animator.getAnimatedValue());
                            }
                        });
                        animator.addListener(new AnimatorListenerAdapter()
                        {
                            public void onAnimationEnd(Animator animation)
                            {
                            }
                        });
                        animator.start();

                        animprim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
                        {
                            @Override
                            public void onAnimationUpdate(ValueAnimator animator)
                            {
                                circle.setTextColor((int) animator.getAnimatedValue());
                            }
                        });
                        animprim.addListener(new AnimatorListenerAdapter()
                        {
                            public void onAnimationEnd(Animator animation)
                            {
                            }
                        });
                        animprim.start();
                    }
                    else
                    {
                        // The user cannot edit the opponent's home starters; the tap only leaves
                        // submit unclickable.
                        submitButton.setClickable(false);
                        submitButton.setBackground(ContextCompat.getDrawable(context, R.drawable.bt_disabled));
                        return;
                    }
                }
                else // AWAY
                {
                    // Away tab: the same toggle applies when the user manages the away side, and
                    // here the button is enabled only inside that branch.
                    if (!isHome)
                    {
                        submitButton.setClickable(true);
                        submitButton.setBackground(ContextCompat.getDrawable(context, R.drawable.bt_brown));
                        for (int i = 0; i < starterIndicesChosen.size(); i++)
                        {
                            if (starterIndicesChosen.get(i) == position)
                                goodToGo = false;
                        }
                        // Adds an unselected away starter row; a row already present is removed in
                        // the else branch instead.
                        if (goodToGo)
                            starterIndicesChosen.add(position);
                        else
                        {
                            for (int i = 0; i < starterIndicesChosen.size(); i++)
                            {
                                if (starterIndicesChosen.get(i) == position)
                                {
                                    starterIndicesChosen.remove(i);
                                    break;
                                }
                            }

                            animval4.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
                            {
                                @Override
                                public void onAnimationUpdate(ValueAnimator animator)
                                {
                                    circle.setSolidColor((int) animator.getAnimatedValue());
                                }
                            });
                            animval4.addListener(new AnimatorListenerAdapter()
                            {
                                public void onAnimationEnd(Animator animation)
                                {
                                }
                            });
                            animval4.start();

                            animval.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
                            {
                                @Override
                                public void onAnimationUpdate(ValueAnimator animator)
                                {
                                    circle.setStrokeColor((int) animator.getAnimatedValue());
                                }
                            });
                            animval.addListener(new AnimatorListenerAdapter()
                            {
                                public void onAnimationEnd(Animator animation)
                                {
                                }
                            });
                            animval.start();

                            animval5.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
                            {
                                @Override
                                public void onAnimationUpdate(ValueAnimator animator)
                                {
                                    circle.setTextColor((int) animator.getAnimatedValue());
                                }
                            });
                            animval5.addListener(new AnimatorListenerAdapter()
                            {
                                public void onAnimationEnd(Animator animation)
                                {
                                }
                            });
                            animval5.start();

                            return;
                        }
                        // Start the animation

                        animval2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
                        {
                            @Override
                            public void onAnimationUpdate(ValueAnimator animator)
                            {
                                circle.setSolidColor((int) animator.getAnimatedValue());
                            }
                        });
                        animval2.addListener(new AnimatorListenerAdapter()
                        {
                            public void onAnimationEnd(Animator animation)
                            {
                            }
                        });
                        animval2.start();

                        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
                        {
                            @Override
                            public void onAnimationUpdate(ValueAnimator animator)
                            {
                                circle.setStrokeColor((int) animator.getAnimatedValue());
                            }
                        });
                        animator.addListener(new AnimatorListenerAdapter()
                        {
                            public void onAnimationEnd(Animator animation)
                            {
                            }
                        });
                        animator.start();

                        animprim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
                        {
                            @Override
                            public void onAnimationUpdate(ValueAnimator animator)
                            {
                                circle.setTextColor((int) animator.getAnimatedValue());
                            }
                        });
                        animprim.addListener(new AnimatorListenerAdapter()
                        {
                            public void onAnimationEnd(Animator animation)
                            {
                            }
                        });
                        animprim.start();
                    }
                    else
                    {
                        // Tapping the opponent's away starters selects nothing and leaves submit
                        // unclickable.
                        submitButton.setClickable(false);
                        submitButton.setBackground(ContextCompat.getDrawable(context, R.drawable.bt_disabled));
                        return;
                    }
                }
            }
        });
        // Hands the shared selection list to the initial starters adapter; adapters built later on
        // a tab switch receive it through their constructor.
        startersAdapter.setSelectedIndices(starterIndicesChosen);

        // The same toggle and animation as the starters list, but on benchIndicesChosen and with
        // red in place of green. Unlike the starters list, a tap on the opponent's bench has no
        // effect at all and leaves the submit button as it was.
        subsList.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                Context context = getActivity().getApplicationContext();
                int primaryColor = ContextCompat.getColor(context, R.color.primary);
                int redColor = ContextCompat.getColor(context, R.color.ball_red);
                int accentColor = ContextCompat.getColor(context, R.color.accent);

                ValueAnimator animator = ValueAnimator.ofObject(new ArgbEvaluator(), accentColor, redColor);
                animator.setDuration(550);

                ValueAnimator animprim = ValueAnimator.ofObject(new ArgbEvaluator(), accentColor, primaryColor);
                animprim.setDuration(550);

                ValueAnimator animval = ValueAnimator.ofObject(new ArgbEvaluator(), redColor, accentColor);
                animval.setDuration(550);
                final ValueAnimator animval2 = ValueAnimator.ofObject(new ArgbEvaluator(), primaryColor, redColor);
                animval2.setDuration(550);
                final ValueAnimator animval4 = ValueAnimator.ofObject(new ArgbEvaluator(), redColor, primaryColor);
                animval4.setDuration(550);
                final ValueAnimator animval5 = ValueAnimator.ofObject(new ArgbEvaluator(), primaryColor, accentColor);
                animval5.setDuration(550);

                boolean goodToGo = true;
                final CircularTextView circle = view.findViewById(R.id.marketplace_circle);

                if (selectedTab == 0) // HOME
                {
                    if (isHome)
                    {
                        // Each bench position is stored at most once; a second tap on the same row
                        // removes it.
                        for (int i = 0; i < benchIndicesChosen.size(); i++)
                        {
                            if (benchIndicesChosen.get(i) == position)
                                goodToGo = false;
                        }
                        if (goodToGo)
                            benchIndicesChosen.add(position);
                        else
                        {
                            for (int i = 0; i < benchIndicesChosen.size(); i++)
                            {
                                if (benchIndicesChosen.get(i) == position)
                                {
                                    benchIndicesChosen.remove(i);
                                    break;
                                }
                            }

                            animval4.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
                            {
                                @Override
                                public void onAnimationUpdate(ValueAnimator animator)
                                {
                                    circle.setSolidColor((int) animator.getAnimatedValue());
                                }
                            });
                            animval4.addListener(new AnimatorListenerAdapter()
                            {
                                public void onAnimationEnd(Animator animation)
                                {
                                }
                            });
                            animval4.start();

                            animval.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
                            {
                                @Override
                                public void onAnimationUpdate(ValueAnimator animator)
                                {
                                    circle.setStrokeColor((int) animator.getAnimatedValue());
                                }
                            });
                            animval.addListener(new AnimatorListenerAdapter()
                            {
                                public void onAnimationEnd(Animator animation)
                                {

                                }
                            });
                            animval.start();

                            animval5.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
                            {
                                @Override
                                public void onAnimationUpdate(ValueAnimator animator)
                                {
                                    circle.setTextColor((int) animator.getAnimatedValue());
                                }
                            });
                            animval5.addListener(new AnimatorListenerAdapter()
                            {
                                public void onAnimationEnd(Animator animation)
                                {

                                }
                            });
                            animval5.start();

                            return;
                        }
                        // Start the animation
                        animval2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
                        {
                            @Override
                            public void onAnimationUpdate(ValueAnimator animator)
                            {
                                circle.setSolidColor((int) animator.getAnimatedValue());
                            }
                        });
                        animval2.addListener(new AnimatorListenerAdapter()
                        {
                            public void onAnimationEnd(Animator animation)
                            {

                            }
                        });
                        animval2.start();

                        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
                        {
                            @Override
                            public void onAnimationUpdate(ValueAnimator animator)
                            {
                                circle.setStrokeColor((int) animator.getAnimatedValue());
                            }
                        });
                        animator.addListener(new AnimatorListenerAdapter()
                        {
                            public void onAnimationEnd(Animator animation)
                            {

                            }
                        });
                        animator.start();

                        animprim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
                        {
                            @Override
                            public void onAnimationUpdate(ValueAnimator animator)
                            {
                                circle.setTextColor((int) animator.getAnimatedValue());
                            }
                        });
                        animprim.addListener(new AnimatorListenerAdapter()
                        {
                            public void onAnimationEnd(Animator animation)
                            {

                            }
                        });
                        animprim.start();
                    }
                }
                else
                    {
                    // Away bench taps count only when the user manages the away side.
                    if (!isHome)
                    {
                        for (int i = 0; i < benchIndicesChosen.size(); i++)
                        {
                            if (benchIndicesChosen.get(i) == position)
                                goodToGo = false;
                        }
                        if (goodToGo)
                        {
                            // A new bench row is appended in tap order; applyChanges sorts the
                            // list before pairing.
                            benchIndicesChosen.add(position);
                        }
                        else
                        {
                            for (int i = 0; i < benchIndicesChosen.size(); i++)
                            {
                                if (benchIndicesChosen.get(i) == position)
                                {
                                    benchIndicesChosen.remove(i);
                                    break;
                                }
                            }

                            animval4.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
                            {
                                @Override
                                public void onAnimationUpdate(ValueAnimator animator)
                                {
                                    circle.setSolidColor((int) animator.getAnimatedValue());
                                }
                            });
                            animval4.addListener(new AnimatorListenerAdapter()
                            {
                                public void onAnimationEnd(Animator animation)
                                {
                                }
                            });
                            animval4.start();

                            animval.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
                            {
                                @Override
                                public void onAnimationUpdate(ValueAnimator animator)
                                {
                                    circle.setStrokeColor((int) animator.getAnimatedValue());
                                }
                            });
                            animval.addListener(new AnimatorListenerAdapter()
                            {
                                public void onAnimationEnd(Animator animation)
                                {

                                }
                            });
                            animval.start();

                            animval5.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
                            {
                                @Override
                                public void onAnimationUpdate(ValueAnimator animator)
                                {
                                    circle.setTextColor((int) animator.getAnimatedValue());
                                }
                            });
                            animval5.addListener(new AnimatorListenerAdapter()
                            {
                                public void onAnimationEnd(Animator animation)
                                {

                                }
                            });
                            animval5.start();

                            return;
                        }
                        // Start the animation

                        animval2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
                        {
                            @Override
                            public void onAnimationUpdate(ValueAnimator animator)
                            {
                                circle.setSolidColor((int) animator.getAnimatedValue());
                            }
                        });
                        animval2.addListener(new AnimatorListenerAdapter()
                        {
                            public void onAnimationEnd(Animator animation)
                            {
                            }
                        });
                        animval2.start();

                        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
                        {
                            @Override
                            public void onAnimationUpdate(ValueAnimator animator)
                            {
                                circle.setStrokeColor((int) animator.getAnimatedValue());
                            }
                        });
                        animator.addListener(new AnimatorListenerAdapter()
                        {
                            public void onAnimationEnd(Animator animation)
                            {

                            }
                        });
                        animator.start();

                        animprim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
                        {
                            @Override
                            public void onAnimationUpdate(ValueAnimator animator)
                            {
                                circle.setTextColor((int) animator.getAnimatedValue());
                            }
                        });
                        animprim.addListener(new AnimatorListenerAdapter()
                        {
                            public void onAnimationEnd(Animator animation)
                            {

                            }
                        });
                        animprim.start();
                    }
                }
            }
        });
        // Same for the initial bench adapter and benchIndicesChosen.
        benchAdapter.setSelectedIndices(benchIndicesChosen);
    }

    /**
     * The host activity must implement OnChangeLineupListener. Any other context throws a
     * RuntimeException at attach time, before a change can ever be confirmed.
     */
    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        if (context instanceof OnChangeLineupListener)
        {
            changeListener = (OnChangeLineupListener) context;
        }
        else
        {
            throw new RuntimeException(context.toString()
                    + " must implement OnChangeLineupListener");
        }
    }

    /**
     * Callback to the host, called once per confirmed dialog from applyChanges. The fragment keeps
     * the passed objects, and the two name lists are cleared at the start of the next
     * applyChanges.
     */
    public interface OnChangeLineupListener
    {
        /**
         * substitutions is true on every call from this fragment. subsHome and subsAway are bench
         * ids without the players just brought on. changedHomeNames holds incoming and
         * changedAwayNames outgoing names, in swap order.
         */
        void onChangesConfirmed(boolean substitutions, HashMap<Integer, Integer> lineupHomeIds, HashMap<Integer, Integer> lineupAwayIds, ArrayList<Integer> subsHome, ArrayList<Integer> subsAway, ArrayList<String> changedHomeNames, ArrayList<String> changedAwayNames);
    }
}
