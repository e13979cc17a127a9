package com.bratatec.btmfootball.bethemanager2020;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

/**
 * Match-day state for both sides: formation slot flags, the lineup keyed by slot, the bench, the
 * substitution log and per-slot strength maps. Every home field has an away twin with the same
 * rules.
 */
public class Match {

    /**
     * Outfield players per line in the current formation. The rebuild in gettingSub recomputes
     * them from the slot flags: slots 1 to 5 count as DEF, 6 to 20 as MED, 21 to 25 as ATK.
     */
    private int numDEF_home, numMED_home, numATK_home, numDEF_away, numMED_away, numATK_away;

    private boolean isCPUChanging;

    /**
     * A paired flag fills two mirrored slots (1 and 5, 2 and 4, 6 and 10, 7 and 9, 11 and 15, 12
     * and 14, 16 and 20, 17 and 19, 21 and 25, 22 and 24). Any other flag fills one centre slot
     * (3, 8, 13, 18, 23). These are Boolean objects, so a null flag throws NullPointerException
     * when the rebuild unboxes it.
     */
    private Boolean pos_1_active_home, pos_2_active_home, pos_3_active_home, pos_6_active_home, pos_7_active_home, pos_8_active_home, pos_11_active_home, pos_12_active_home, pos_13_active_home, pos_16_active_home, pos_17_active_home, pos_18_active_home, pos_21_active_home, pos_22_active_home, pos_23_active_home;

    /**
     * Keyed by slot number. Slot 0 is the goalkeeper and outfield slots run from 1 to 25.
     */
    private HashMap<Integer, Player> actualLineup_home;

    private ArrayList<Player> subs_home;

    /**
     * gettingSub lowers this by one for each substitution and does not check it first.
     */
    private int nSubs_home;

    /**
     * The minute list, the in and out id lists and the name lists further down each get one entry
     * per substitution, so one index describes one change.
     */
    private ArrayList<Integer> subsMinuteHome;
    private ArrayList<Integer> idSubsHomeIn;
    private ArrayList<Integer> idSubsHomeOut;

    private Boolean pos_1_active_away, pos_2_active_away, pos_3_active_away, pos_6_active_away, pos_7_active_away, pos_8_active_away, pos_11_active_away, pos_12_active_away, pos_13_active_away, pos_16_active_away, pos_17_active_away, pos_18_active_away, pos_21_active_away, pos_22_active_away, pos_23_active_away;

    private HashMap<Integer, Player> actualLineup_away;

    private ArrayList<Player> subs_away;

    private int nSubs_away;

    private ArrayList<Integer> subsMinuteAway;
    private ArrayList<Integer> idSubsAwayIn;
    private ArrayList<Integer> idSubsAwayOut;

    /**
     * Keyed by slot 1 to 25. The rebuild resets every key to a fixed starting value before
     * setStrenghAttributes runs for the active slots, so slots outside the formation keep that
     * starting value.
     */
    private HashMap<Integer, Double> possession_attack_home;
    private HashMap<Integer, Double> possession_defend_home;
    private HashMap<Integer, Double> possession_attack_away;
    private HashMap<Integer, Double> possession_defend_away;
    private HashMap<Integer, Double> danger_attack_home;
    private HashMap<Integer, Double> danger_defend_home;
    private HashMap<Integer, Double> danger_attack_away;
    private HashMap<Integer, Double> danger_defend_away;

    /**
     * Per-line sums. The rebuild zeroes them before setStrenghAttributes runs for the new slots.
     */
    private double sumDefAllAround_DEF_home, sumDefAllAround_MID_home, sumDefAllAround_ATK_home, sumOffAllAround_DEF_home, sumOffAllAround_MID_home, sumOffAllAround_ATK_home, sumDefAllAround_DEF_away, sumDefAllAround_MID_away, sumDefAllAround_ATK_away, sumOffAllAround_DEF_away, sumOffAllAround_MID_away, sumOffAllAround_ATK_away;

    private ArrayList<String> nameSubsHomeIn;
    private ArrayList<String> nameSubsHomeOut;
    private ArrayList<String> nameSubsAwayIn;
    private ArrayList<String> nameSubsAwayOut;

    /**
     * Picks a bench player to replace the lineup player in slot POS of the chosen side, logs the
     * change, then re-sorts that side's eleven into the formation and refills the bench. POS must
     * be a key of that side's lineup, or reading the outgoing player's id throws. isCPUChanging is
     * left true only if a substitution was made.
     */
    private void gettingSub (boolean gettingSubHomeTeam, int POS, int resultGame, int minuteOfSub, Context myContext) {

        if (gettingSubHomeTeam) {

            // subed_* is the number of slots the formation has for each line. subin_* is how many
            // lineup players have that line as their position, counting the player about to leave
            // POS. Goalkeepers (position 0) are not counted.
            int subed_DEF_home = numDEF_home;
            int subed_MID_home = numMED_home;
            int subed_ATK_home = numATK_home;
            int subin_DEF_home = 0;
            int subin_MID_home = 0;
            int subin_ATK_home = 0;

            for (int i : actualLineup_home.keySet()) {
                if (actualLineup_home.get(i).getPosicao_id() == 1) {
                    subin_DEF_home++;
                } else if (actualLineup_home.get(i).getPosicao_id() == 2) {
                    subin_MID_home++;
                } else if (actualLineup_home.get(i).getPosicao_id() == 3) {
                    subin_ATK_home++;
                }
            }

            int subINdex = -1;
            double subREF;

            // A margin of -2 to 2 uses the rating branches below. Any wider margin either way
            // picks the substitute with the lowest overall_now to fitness ratio.
            if (resultGame > -3 && resultGame < 3) {

                if (resultGame <= 0) { // not ahead: best attacking substitute

                    // Starting at 0 means a substitute rated 0 or lower is never picked. The
                    // strict comparison keeps the first of equal ratings, so bench order breaks
                    // ties.
                    subREF = 0;
                    for (int i = 0; i < subs_home.size(); i++) {
                        // Bench goalkeepers (position 0) are never chosen here.
                        if (subs_home.get(i).getPosicao_id() > 0) {
                            // A candidate is eligible while the lineup holds no more players of
                            // its position than the formation has slots for that line. Example:
                            // numDEF_home 4 with 4 defenders on the pitch gives 4 < 5, so a
                            // defender can come on; with 5 on the pitch one cannot.
                            if ((subs_home.get(i).getPosicao_id() == 1 && subin_DEF_home < (subed_DEF_home + 1)) || (subs_home.get(i).getPosicao_id() == 2 && subin_MID_home < (subed_MID_home + 1)) || (subs_home.get(i).getPosicao_id() == 3 && subin_ATK_home < (subed_ATK_home + 1))) {
                                if (subs_home.get(i).getAtacking_real() > subREF) {
                                    subREF = subs_home.get(i).getAtacking_real();
                                    subINdex = i;
                                }
                            }
                        }
                    }

                } else { // ahead: best overall substitute
                    subREF = 0;
                    for (int i = 0; i < subs_home.size(); i++) {
                        if (subs_home.get(i).getPosicao_id() > 0) {
                            if ((subs_home.get(i).getPosicao_id() == 1 && subin_DEF_home < (subed_DEF_home + 1)) || (subs_home.get(i).getPosicao_id() == 2 && subin_MID_home < (subed_MID_home + 1)) || (subs_home.get(i).getPosicao_id() == 3 && subin_ATK_home < (subed_ATK_home + 1))) {
                                if (subs_home.get(i).getOverall_real() > subREF) {
                                    subREF = subs_home.get(i).getOverall_real();
                                    subINdex = i;
                                }
                            }
                        }
                    }
                }

            } else { // clear margin: lowest overall/fitness ratio
                // Starting at 1000 means a candidate whose ratio is 1000 or more is never picked.
                // If every candidate is at or above that, no substitution is made.
                subREF = 1000;
                for (int i = 0; i < subs_home.size(); i++) {
                    if (subs_home.get(i).getPosicao_id() > 0) {
                        if ((subs_home.get(i).getPosicao_id() == 1 && subin_DEF_home < (subed_DEF_home + 1)) || (subs_home.get(i).getPosicao_id() == 2 && subin_MID_home < (subed_MID_home + 1)) || (subs_home.get(i).getPosicao_id() == 3 && subin_ATK_home < (subed_ATK_home + 1))) {
                            if ((subs_home.get(i).getOverall_now() / subs_home.get(i).getFitness()) < subREF) {
                                subREF = (subs_home.get(i).getOverall_now() / subs_home.get(i).getFitness());
                                subINdex = i;
                            }
                        }
                    }
                }
            }

            // With no eligible candidate, nothing is changed and isCPUChanging becomes false,
            // which also skips the rebuild below.
            if (subINdex != -1) {
                isCPUChanging = true;

                // Both players are read before the lineup and the bench are changed. After the
                // removals below, subINdex and POS would point at other players or at nothing.
                idSubsHomeIn.add(subs_home.get(subINdex).getId_jog());
                idSubsHomeOut.add(actualLineup_home.get(POS).getId_jog());
                nameSubsHomeIn.add(subs_home.get(subINdex).getName());
                nameSubsHomeOut.add(actualLineup_home.get(POS).getName());

                // POS only decides who leaves. The rebuild below sorts all eleven into slots
                // again, so the newcomer can end up in a different slot.
                actualLineup_home.remove(POS);
                actualLineup_home.put(POS, subs_home.get(subINdex));
                // subINdex is a primitive int, so this is ArrayList.remove(int), which removes by
                // position and not by object.
                subs_home.remove(subINdex);
                nSubs_home = nSubs_home - 1;
                subsMinuteHome.add(minuteOfSub);

                // Runs before the rebuild below, while the newcomer still sits in POS.
                refreshFormationStrengh();

            } else isCPUChanging = false;

        } else {

            int subed_DEF_away = numDEF_away;
            int subed_MID_away = numMED_away;
            int subed_ATK_away = numATK_away;
            int subin_DEF_away = 0;
            int subin_MID_away = 0;
            int subin_ATK_away = 0;

            for (int i : actualLineup_away.keySet()) {
                if (actualLineup_away.get(i).getPosicao_id() == 1) {
                    subin_DEF_away++;
                } else if (actualLineup_away.get(i).getPosicao_id() == 2) {
                    subin_MID_away++;
                } else if (actualLineup_away.get(i).getPosicao_id() == 3) {
                    subin_ATK_away++;
                }
            }

            int subINdex = -1;
            double subREF;

            // Same margin bands, starting values and eligibility rule as the home branch, applied
            // to the away side.
            if (resultGame > -3 && resultGame < 3) {

                if (resultGame <= 0) { // not ahead: best attacking substitute

                    subREF = 0;
                    for (int i = 0; i < subs_away.size(); i++) {
                        if (subs_away.get(i).getPosicao_id() > 0) {
                            if ((subs_away.get(i).getPosicao_id() == 1 && subin_DEF_away < (subed_DEF_away + 1)) || (subs_away.get(i).getPosicao_id() == 2 && subin_MID_away < (subed_MID_away + 1)) || (subs_away.get(i).getPosicao_id() == 3 && subin_ATK_away < (subed_ATK_away + 1))) {
                                if (subs_away.get(i).getAtacking_real() > subREF) {
                                    subREF = subs_away.get(i).getAtacking_real();
                                    subINdex = i;
                                }
                            }
                        }
                    }

                } else { // ahead: best overall substitute
                    subREF = 0;
                    for (int i = 0; i < subs_away.size(); i++) {
                        if (subs_away.get(i).getPosicao_id() > 0) {
                            if ((subs_away.get(i).getPosicao_id() == 1 && subin_DEF_away < (subed_DEF_away + 1)) || (subs_away.get(i).getPosicao_id() == 2 && subin_MID_away < (subed_MID_away + 1)) || (subs_away.get(i).getPosicao_id() == 3 && subin_ATK_away < (subed_ATK_away + 1))) {
                                if (subs_away.get(i).getOverall_real() > subREF) {
                                    subREF = subs_away.get(i).getOverall_real();
                                    subINdex = i;
                                }
                            }
                        }
                    }
                }

            } else { // clear margin: lowest overall/fitness ratio
                subREF = 1000;
                for (int i = 0; i < subs_away.size(); i++) {
                    if (subs_away.get(i).getPosicao_id() > 0) {
                        if ((subs_away.get(i).getPosicao_id() == 1 && subin_DEF_away < (subed_DEF_away + 1)) || (subs_away.get(i).getPosicao_id() == 2 && subin_MID_away < (subed_MID_away + 1)) || (subs_away.get(i).getPosicao_id() == 3 && subin_ATK_away < (subed_ATK_away + 1))) {
                            if ((subs_away.get(i).getOverall_now() / subs_away.get(i).getFitness()) < subREF) {
                                subREF = (subs_away.get(i).getOverall_now() / subs_away.get(i).getFitness());
                                subINdex = i;
                            }
                        }
                    }
                }
            }

            if (subINdex != -1) {
                isCPUChanging = true;

                idSubsAwayIn.add(subs_away.get(subINdex).getId_jog());
                idSubsAwayOut.add(actualLineup_away.get(POS).getId_jog());
                nameSubsAwayIn.add(subs_away.get(subINdex).getName());
                nameSubsAwayOut.add(actualLineup_away.get(POS).getName());

                actualLineup_away.remove(POS);
                actualLineup_away.put(POS, subs_away.get(subINdex));
                subs_away.remove(subINdex);
                nSubs_away = nSubs_away - 1;
                subsMinuteAway.add(minuteOfSub);

                refreshFormationStrengh();

            } else isCPUChanging = false;
        }

        // Rebuild. The side's current eleven are sorted into the formation slots again; they
        // include the newcomer but not the player taken off. Whoever is left over joins the bench,
        // so the outgoing player never returns to it.
        if (isCPUChanging) {

            // ####  SORT METHODS  ####

            Comparator<Player> sortGoalkeeper = new Comparator<Player>() {
                @Override
                public int compare(Player player, Player player2) {
                    return Double.compare(player2.getOverall_gk_real(), player.getOverall_gk_real());
                }
            };

            Comparator<Player> sortCentreback = new Comparator<Player>() {
                @Override
                public int compare(Player player, Player player2) {
                    return Double.compare(player2.getOverall_cb_real(), player.getOverall_cb_real());
                }
            };

            Comparator<Player> sortFullback = new Comparator<Player>() {
                @Override
                public int compare(Player player, Player player2) {
                    return Double.compare(player2.getOverall_fb_real(), player.getOverall_fb_real());
                }
            };

            Comparator<Player> sortCentremidfield_attack = new Comparator<Player>() {
                @Override
                public int compare(Player player, Player player2) {
                    return Double.compare(player2.getOverall_cm_attack_real(), player.getOverall_cm_attack_real());
                }
            };

            Comparator<Player> sortCentremidfield_center = new Comparator<Player>() {
                @Override
                public int compare(Player player, Player player2) {
                    return Double.compare(player2.getOverall_cm_center_real(), player.getOverall_cm_center_real());
                }
            };

            Comparator<Player> sortCentremidfield_defend = new Comparator<Player>() {
                @Override
                public int compare(Player player, Player player2) {
                    return Double.compare(player2.getOverall_cm_defend_real(), player.getOverall_cm_defend_real());
                }
            };

            Comparator<Player> sortWidemidfield_attack = new Comparator<Player>() {
                @Override
                public int compare(Player player, Player player2) {
                    return Double.compare(player2.getOverall_wm_attack_real(), player.getOverall_wm_attack_real());
                }
            };

            Comparator<Player> sortWidemidfield_center = new Comparator<Player>() {
                @Override
                public int compare(Player player, Player player2) {
                    return Double.compare(player2.getOverall_wm_center_real(), player.getOverall_wm_center_real());
                }
            };

            Comparator<Player> sortWidemidfield_defend = new Comparator<Player>() {
                @Override
                public int compare(Player player, Player player2) {
                    return Double.compare(player2.getOverall_wm_defend_real(), player.getOverall_wm_defend_real());
                }
            };

            Comparator<Player> sortStriker = new Comparator<Player>() {
                @Override
                public int compare(Player player, Player player2) {
                    return Double.compare(player2.getOverall_st_real(), player.getOverall_st_real());
                }
            };

            Comparator<Player> sortWinger_Attack = new Comparator<Player>() {
                @Override
                public int compare(Player player, Player player2) {
                    return Double.compare(player2.getOverall_wg_real(), player.getOverall_wg_real());
                }
            };

            Comparator<Player> sortOverall = new Comparator<Player>() {
                @Override
                public int compare(Player player, Player player2) {
                    return Double.compare(player2.getOverall_real(), player.getOverall_real());
                }
            };

            if (gettingSubHomeTeam) {

                ArrayList<Player> allPlayers = new ArrayList<>();

                for (Map.Entry<Integer, Player> entry : actualLineup_home.entrySet())
                    allPlayers.add(entry.getValue());

                // The lineup is cleared so only the slots filled below exist afterwards.
                actualLineup_home.clear();

                numDEF_home = 0;
                numMED_home = 0;
                numATK_home = 0;

                // Keys 1 to 25 are reset. Key 0 is left alone, and the goalkeeper gets no
                // setStrenghAttributes call.
                for (int i = 1; i <= 25; i++) {
                    possession_attack_home.put(i, 3000.0);
                    possession_defend_home.put(i, 3000.0);
                    danger_attack_home.put(i, 30000.0);
                    danger_defend_home.put(i, 3000.0);
                }

                sumDefAllAround_DEF_home = 0;
                sumDefAllAround_MID_home = 0;
                sumDefAllAround_ATK_home = 0;
                sumOffAllAround_DEF_home = 0;
                sumOffAllAround_MID_home = 0;
                sumOffAllAround_ATK_home = 0;

                // The best goalkeeper rating takes slot 0, whatever that player's position id is.
                Collections.sort(allPlayers, sortGoalkeeper); // goleiro
                actualLineup_home.put(0, allPlayers.get(0));
                allPlayers.remove(0);

                // These blocks run in a fixed order, and each one sorts what is left and takes
                // from the top, so earlier roles choose first. Each block needs enough players
                // left. With eleven players, up to 10 outfield slots fit; more throws
                // IndexOutOfBoundsException. Example: pos_1, pos_2, pos_7, pos_12 and pos_22 fill
                // 10 slots, giving numDEF 4, numMED 4 and numATK 2.
                if (pos_1_active_home) {
                    Collections.sort(allPlayers, sortFullback); // lateral E e D
                    actualLineup_home.put(1, allPlayers.get(0));
                    actualLineup_home.put(5, allPlayers.get(1));
                    setStrenghAttributes (1, allPlayers.get(0), true);
                    setStrenghAttributes (5, allPlayers.get(1), true);
                    // Removing index 0 twice drops both players just placed, because the second
                    // one shifts down to index 0.
                    allPlayers.remove(0);
                    allPlayers.remove(0);
                    numDEF_home++;
                    numDEF_home++;
                }

                // The pair runs before the single centre slot, so pos_2 takes the two best
                // centre-backs and pos_3 gets the third.
                if (pos_2_active_home) {
                    Collections.sort(allPlayers, sortCentreback); // zagueiros
                    actualLineup_home.put(2, allPlayers.get(0));
                    actualLineup_home.put(4, allPlayers.get(1));
                    setStrenghAttributes (2, allPlayers.get(0), true);
                    setStrenghAttributes (4, allPlayers.get(1), true);
                    allPlayers.remove(0);
                    allPlayers.remove(0);
                    numDEF_home++;
                    numDEF_home++;
                }

                if (pos_3_active_home) {
                    Collections.sort(allPlayers, sortCentreback); // zagueiros
                    actualLineup_home.put(3, allPlayers.get(0));
                    setStrenghAttributes (3, allPlayers.get(0), true);
                    allPlayers.remove(0);
                    numDEF_home++;
                }

                if (pos_6_active_home) {
                    Collections.sort(allPlayers, sortWidemidfield_defend); // médios laterais E e D
                    actualLineup_home.put(6, allPlayers.get(0));
                    actualLineup_home.put(10, allPlayers.get(1));
                    setStrenghAttributes (6, allPlayers.get(0), true);
                    setStrenghAttributes (10, allPlayers.get(1), true);
                    allPlayers.remove(0);
                    allPlayers.remove(0);
                    numMED_home++;
                    numMED_home++;
                }

                if (pos_7_active_home) {
                    Collections.sort(allPlayers, sortCentremidfield_defend); // médios defensivos
                    actualLineup_home.put(7, allPlayers.get(0));
                    actualLineup_home.put(9, allPlayers.get(1));
                    setStrenghAttributes (7, allPlayers.get(0), true);
                    setStrenghAttributes (9, allPlayers.get(1), true);
                    allPlayers.remove(0);
                    allPlayers.remove(0);
                    numMED_home++;
                    numMED_home++;
                }

                // Follows the pos_7 pair with the same rating, so slot 8 gets the third-best
                // defensive midfielder.
                if (pos_8_active_home) {
                    Collections.sort(allPlayers, sortCentremidfield_defend); // médios defensivos
                    actualLineup_home.put(8, allPlayers.get(0));
                    setStrenghAttributes (8, allPlayers.get(0), true);
                    allPlayers.remove(0);
                    numMED_home++;
                }

                if (pos_11_active_home) {
                    Collections.sort(allPlayers, sortWidemidfield_center); // médios centrais E e D
                    actualLineup_home.put(11, allPlayers.get(0));
                    actualLineup_home.put(15, allPlayers.get(1));
                    setStrenghAttributes (11, allPlayers.get(0), true);
                    setStrenghAttributes (15, allPlayers.get(1), true);
                    allPlayers.remove(0);
                    allPlayers.remove(0);
                    numMED_home++;
                    numMED_home++;
                }

                if (pos_12_active_home) {
                    Collections.sort(allPlayers, sortCentremidfield_center); // médios centrais
                    actualLineup_home.put(12, allPlayers.get(0));
                    actualLineup_home.put(14, allPlayers.get(1));
                    setStrenghAttributes (12, allPlayers.get(0), true);
                    setStrenghAttributes (14, allPlayers.get(1), true);
                    allPlayers.remove(0);
                    allPlayers.remove(0);
                    numMED_home++;
                    numMED_home++;
                }

                if (pos_13_active_home) {
                    Collections.sort(allPlayers, sortCentremidfield_center); // médios centrais
                    actualLineup_home.put(13, allPlayers.get(0));
                    setStrenghAttributes (13, allPlayers.get(0), true);
                    allPlayers.remove(0);
                    numMED_home++;
                }

                if (pos_16_active_home) {
                    Collections.sort(allPlayers, sortWidemidfield_attack); // meias E e D
                    actualLineup_home.put(16, allPlayers.get(0));
                    actualLineup_home.put(20, allPlayers.get(1));
                    setStrenghAttributes (16, allPlayers.get(0), true);
                    setStrenghAttributes (20, allPlayers.get(1), true);
                    allPlayers.remove(0);
                    allPlayers.remove(0);
                    numMED_home++;
                    numMED_home++;
                }

                if (pos_17_active_home) {
                    Collections.sort(allPlayers, sortCentremidfield_attack); // meias
                    actualLineup_home.put(17, allPlayers.get(0));
                    actualLineup_home.put(19, allPlayers.get(1));
                    setStrenghAttributes (17, allPlayers.get(0), true);
                    setStrenghAttributes (19, allPlayers.get(1), true);
                    allPlayers.remove(0);
                    allPlayers.remove(0);
                    numMED_home++;
                    numMED_home++;
                }

                if (pos_18_active_home) {
                    Collections.sort(allPlayers, sortCentremidfield_attack); // meias
                    actualLineup_home.put(18, allPlayers.get(0));
                    setStrenghAttributes (18, allPlayers.get(0), true);
                    allPlayers.remove(0);
                    numMED_home++;
                }

                if (pos_21_active_home) {
                    Collections.sort(allPlayers, sortWinger_Attack); // pontas E e D
                    actualLineup_home.put(21, allPlayers.get(0));
                    actualLineup_home.put(25, allPlayers.get(1));
                    setStrenghAttributes (21, allPlayers.get(0), true);
                    setStrenghAttributes (25, allPlayers.get(1), true);
                    allPlayers.remove(0);
                    allPlayers.remove(0);
                    numATK_home++;
                    numATK_home++;
                }

                if (pos_22_active_home) {
                    Collections.sort(allPlayers, sortStriker); // atacantes E e D
                    actualLineup_home.put(22, allPlayers.get(0));
                    actualLineup_home.put(24, allPlayers.get(1));
                    setStrenghAttributes (22, allPlayers.get(0), true);
                    setStrenghAttributes (24, allPlayers.get(1), true);
                    allPlayers.remove(0);
                    allPlayers.remove(0);
                    numATK_home++;
                    numATK_home++;
                }

                if (pos_23_active_home) {
                    Collections.sort(allPlayers, sortStriker); // atacantes
                    actualLineup_home.put(23, allPlayers.get(0));
                    setStrenghAttributes (23, allPlayers.get(0), true);
                    allPlayers.remove(0);
                    numATK_home++;
                }

                // Leftovers are sorted by overall, best first, and appended to the current bench,
                // which is not cleared.
                int numGoalKeeoers = 0;

                Collections.sort(allPlayers, sortOverall);

                for (int i = 0; i < allPlayers.size(); i++) {
                    if (allPlayers.get(i).getPosicao_id() == 0) {
                        // These two checks must stay in this order. If the == 0 check came first,
                        // the first goalkeeper would pass both checks and be added twice whenever
                        // fewer than 7 players are left. The first goalkeeper is always added; any
                        // further goalkeeper is added only when fewer than 7 players are left
                        // over. Goalkeepers ignore the bench cap.
                        if (numGoalKeeoers >= 1 && allPlayers.size() < 7) {
                            subs_home.add(allPlayers.get(i));
                            numGoalKeeoers++;
                        }
                        if (numGoalKeeoers == 0) {
                            subs_home.add(allPlayers.get(i));
                            numGoalKeeoers++;
                        }
                    } else if (subs_home.size() < 7) subs_home.add(allPlayers.get(i));
                }

                Comparator<Player> sortLineup = new Comparator<Player>() {
                    @Override
                    public int compare(Player player, Player player2) {
                        // Ascending by position id. Subtraction cannot overflow for ids this
                        // small.
                        return player.getPosicao_id() - player2.getPosicao_id();
                    }
                };

                // Collections.sort is stable, so players with the same position keep their earlier
                // relative order: existing substitutes first, then leftovers by overall.
                Collections.sort(subs_home, sortLineup);

            } else {

                ArrayList<Player> allPlayers = new ArrayList<>();

                for (Map.Entry<Integer, Player> entry : actualLineup_away.entrySet())
                    allPlayers.add(entry.getValue());

                actualLineup_away.clear();

                numDEF_away = 0;
                numMED_away = 0;
                numATK_away = 0;

                for (int i = 1; i <= 25; i++) {
                    possession_attack_away.put(i, 3000.0);
                    possession_defend_away.put(i, 3000.0);
                    danger_attack_away.put(i, 30000.0);
                    danger_defend_away.put(i, 30000.0);
                }

                sumDefAllAround_DEF_away = 0;
                sumDefAllAround_MID_away = 0;
                sumDefAllAround_ATK_away = 0;
                sumOffAllAround_DEF_away = 0;
                sumOffAllAround_MID_away = 0;
                sumOffAllAround_ATK_away = 0;

                // The away rebuild follows the same slot order, bench rules and sorting as the
                // home one, with false passed to setStrenghAttributes.
                Collections.sort(allPlayers, sortGoalkeeper); // goleiro
                actualLineup_away.put(0, allPlayers.get(0));
                allPlayers.remove(0);

                if (pos_1_active_away) {
                    Collections.sort(allPlayers, sortFullback); // lateral E e D
                    actualLineup_away.put(1, allPlayers.get(0));
                    actualLineup_away.put(5, allPlayers.get(1));
                    setStrenghAttributes (1, allPlayers.get(0), false);
                    setStrenghAttributes (5, allPlayers.get(1), false);
                    allPlayers.remove(0);
                    allPlayers.remove(0);
                    numDEF_away++;
                    numDEF_away++;
                }

                if (pos_2_active_away) {
                    Collections.sort(allPlayers, sortCentreback); // zagueiros
                    actualLineup_away.put(2, allPlayers.get(0));
                    actualLineup_away.put(4, allPlayers.get(1));
                    setStrenghAttributes (2, allPlayers.get(0), false);
                    setStrenghAttributes (4, allPlayers.get(1), false);
                    allPlayers.remove(0);
                    allPlayers.remove(0);
                    numDEF_away++;
                    numDEF_away++;
                }

                if (pos_3_active_away) {
                    Collections.sort(allPlayers, sortCentreback); // zagueiros
                    actualLineup_away.put(3, allPlayers.get(0));
                    setStrenghAttributes (3, allPlayers.get(0), false);
                    allPlayers.remove(0);
                    numDEF_away++;
                }

                if (pos_6_active_away) {
                    Collections.sort(allPlayers, sortWidemidfield_defend); // médios laterais E e D
                    actualLineup_away.put(6, allPlayers.get(0));
                    actualLineup_away.put(10, allPlayers.get(1));
                    setStrenghAttributes (6, allPlayers.get(0), false);
                    setStrenghAttributes (10, allPlayers.get(1), false);
                    allPlayers.remove(0);
                    allPlayers.remove(0);
                    numMED_away++;
                    numMED_away++;
                }

                if (pos_7_active_away) {
                    Collections.sort(allPlayers, sortCentremidfield_defend); // médios defensivos
                    actualLineup_away.put(7, allPlayers.get(0));
                    actualLineup_away.put(9, allPlayers.get(1));
                    setStrenghAttributes (7, allPlayers.get(0), false);
                    setStrenghAttributes (9, allPlayers.get(1), false);
                    allPlayers.remove(0);
                    allPlayers.remove(0);
                    numMED_away++;
                    numMED_away++;
                }

                if (pos_8_active_away) {
                    Collections.sort(allPlayers, sortCentremidfield_defend); // médios defensivos
                    actualLineup_away.put(8, allPlayers.get(0));
                    setStrenghAttributes (8, allPlayers.get(0), false);
                    allPlayers.remove(0);
                    numMED_away++;
                }

                if (pos_11_active_away) {
                    Collections.sort(allPlayers, sortWidemidfield_center); // médios centrais E e D
                    actualLineup_away.put(11, allPlayers.get(0));
                    actualLineup_away.put(15, allPlayers.get(1));
                    setStrenghAttributes (11, allPlayers.get(0), false);
                    setStrenghAttributes (15, allPlayers.get(1), false);
                    allPlayers.remove(0);
                    allPlayers.remove(0);
                    numMED_away++;
                    numMED_away++;
                }

                if (pos_12_active_away) {
                    Collections.sort(allPlayers, sortCentremidfield_center); // médios centrais
                    actualLineup_away.put(12, allPlayers.get(0));
                    actualLineup_away.put(14, allPlayers.get(1));
                    setStrenghAttributes (12, allPlayers.get(0), false);
                    setStrenghAttributes (14, allPlayers.get(1), false);
                    allPlayers.remove(0);
                    allPlayers.remove(0);
                    numMED_away++;
                    numMED_away++;
                }

                if (pos_13_active_away) {
                    Collections.sort(allPlayers, sortCentremidfield_center); // médios centrais
                    actualLineup_away.put(13, allPlayers.get(0));
                    setStrenghAttributes (13, allPlayers.get(0), false);
                    allPlayers.remove(0);
                    numMED_away++;
                }

                if (pos_16_active_away) {
                    Collections.sort(allPlayers, sortWidemidfield_attack); // meias E e D
                    actualLineup_away.put(16, allPlayers.get(0));
                    actualLineup_away.put(20, allPlayers.get(1));
                    setStrenghAttributes (16, allPlayers.get(0), false);
                    setStrenghAttributes (20, allPlayers.get(1), false);
                    allPlayers.remove(0);
                    allPlayers.remove(0);
                    numMED_away++;
                    numMED_away++;
                }

                if (pos_17_active_away) {
                    Collections.sort(allPlayers, sortCentremidfield_attack); // meias
                    actualLineup_away.put(17, allPlayers.get(0));
                    actualLineup_away.put(19, allPlayers.get(1));
                    setStrenghAttributes (17, allPlayers.get(0), false);
                    setStrenghAttributes (19, allPlayers.get(1), false);
                    allPlayers.remove(0);
                    allPlayers.remove(0);
                    numMED_away++;
                    numMED_away++;
                }

                if (pos_18_active_away) {
                    Collections.sort(allPlayers, sortCentremidfield_attack); // meias
                    actualLineup_away.put(18, allPlayers.get(0));
                    setStrenghAttributes (18, allPlayers.get(0), false);
                    allPlayers.remove(0);
                    numMED_away++;
                }

                if (pos_21_active_away) {
                    Collections.sort(allPlayers, sortWinger_Attack); // pontas E e D
                    actualLineup_away.put(21, allPlayers.get(0));
                    actualLineup_away.put(25, allPlayers.get(1));
                    setStrenghAttributes (21, allPlayers.get(0), false);
                    setStrenghAttributes (25, allPlayers.get(1), false);
                    allPlayers.remove(0);
                    allPlayers.remove(0);
                    numATK_away++;
                    numATK_away++;
                }

                if (pos_22_active_away) {
                    Collections.sort(allPlayers, sortStriker); // atacantes E e D
                    actualLineup_away.put(22, allPlayers.get(0));
                    actualLineup_away.put(24, allPlayers.get(1));
                    setStrenghAttributes (22, allPlayers.get(0), false);
                    setStrenghAttributes (24, allPlayers.get(1), false);
                    allPlayers.remove(0);
                    allPlayers.remove(0);
                    numATK_away++;
                    numATK_away++;
                }

                if (pos_23_active_away) {
                    Collections.sort(allPlayers, sortStriker); // atacantes
                    actualLineup_away.put(23, allPlayers.get(0));
                    setStrenghAttributes (23, allPlayers.get(0), false);
                    allPlayers.remove(0);
                    numATK_away++;
                }

                int numGoalKeeoers = 0;

                Collections.sort(allPlayers, sortOverall);

                for (int i = 0; i < allPlayers.size(); i++) {
                    if (allPlayers.get(i).getPosicao_id() == 0) {
                        if (numGoalKeeoers >= 1 && allPlayers.size() < 7) {
                            subs_away.add(allPlayers.get(i));
                            numGoalKeeoers++;
                        }
                        if (numGoalKeeoers == 0) {
                            subs_away.add(allPlayers.get(i));
                            numGoalKeeoers++;
                        }
                    } else if (subs_away.size() < 7) subs_away.add(allPlayers.get(i));
                }

                Comparator<Player> sortLineup = new Comparator<Player>() {
                    @Override
                    public int compare(Player player, Player player2) {
                        return player.getPosicao_id() - player2.getPosicao_id();
                    }
                };

                Collections.sort(subs_away, sortLineup);
            }
        }
    }

}
