package com.bratatec.btmfootball.bethemanager2020;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * This holds the state of a single match: both teams' ids and names, tactics and lineups, the
 * running score, substitution and injury records, and per-side play statistics. A new Match holds
 * only default values.
 */
public class Match {
    /**
     * Formation, line counts and harmony are not set in the constructor, so they start at Java's
     * defaults of 0 and 0.0 until assigned.
     */
    private int formation_now_away, formation_now_home;
    private int numATK_away, numATK_home;
    private int numDEF_away, numDEF_home;
    private int numMED_away, numMED_home;
    private double percent_harmony_away, percent_harmony_home;

    /**
     * The away sums are set to 0 in the constructor, alongside the home sums declared further
     * down.
     */
    private double sumDefAllAround_DEF_away, sumDefAllAround_MID_away, sumDefAllAround_ATK_away;
    private double sumOffAllAround_DEF_away, sumOffAllAround_MID_away, sumOffAllAround_ATK_away;
    
    private int possHome;
    private int possHome_def, possHome_mid, possHome_att;
    private int possAway_def, possAway_mid, possAway_att;
    private int possHome_center, possHome_sides;
    private int possAway_center, possAway_sides;

    private int dangerHome_box, dangerHome_outside, dangerHome_penalties;
    private int dangerAway_box, dangerAway_outside, dangerAway_penalties;

    private int goalsHome_box;
    private int goalsAway_box;
    private int goalsHome_outside;
    private int goalsAway_outside;

    private int recoveryHome_total, recoveryAway_total;
    private int recoveryHome_tackling, recoveryAway_tackling;
    private int recoveryHome_interception, recoveryAway_interception;


    /**
     * These are also left out of the constructor, so both pass types start at 0.
     */
    private int typeOfPass_length, typeOfPass_where;

    // Match general stuff (Teams, results, league info, etc.)
    private int id_home, id_away;
    private String name_home, name_away;
    private String shortname_home, shortname_away;
    private int home_goals, away_goals;
    private int penaltiesHome, penaltiesAway;
    private int attendance;
    private int season, week, division;
    private String lastScorer;
    private String chanceMissedPlayerName;
    private boolean chanceMissed, goal, freeckick, penalty;



    private boolean isCPUChanging, isCPUchangingStrat_45, isCPUchangingStrat_65, isCPUchangingStrat_80;     //false as default
    private boolean isCPUChangingFormation, isCPUchangingFormation_60, isCPUchangingFormation_80, isCPUchangedAttackingFormation;  //false as default

    private boolean isInjury_home, isInjury_away;

    /**
     * These are set to true for both sides in the constructor.
     */
    private boolean isHomeCPU; //human controlls home or not
    private boolean isAwayCPU; //human controlls away or not

    private boolean isOffside; //offside situation

    private int pos_WhereIsTheBall; //which region of the field is the ball
    private int numPlaysInMinute; //how many plays in this specific minute

    //holds the scorers id values
    private ArrayList<Integer> playersIDwhoScored_home;
    private ArrayList<Integer> playersIDwhoConceded_home; //OWN GOALS
    private ArrayList<Integer> playersIDwhoScored_away;
    private ArrayList<Integer> playersIDwhoConceded_away; //OWN GOALS

    private ArrayList<Integer> playersIDassists_home;
    private ArrayList<Integer> playersIDassists_away;

    private ArrayList<Integer> minutesScored_home;
    private ArrayList<Integer> minutesScored_away;

    //HOME//////////////////////////////////////////////////////////////////////////////////////////////
    private int formation_standart_home, formation_offensive_home, formation_defensive_home;

    /**
     * These are boxed Boolean flags, one per position from 1 to 25. The constructor sets every one
     * to false, so none is null after construction.
     */
    private Boolean pos_1_active_home, pos_2_active_home, pos_3_active_home, pos_4_active_home, pos_5_active_home;
    private Boolean pos_6_active_home, pos_7_active_home, pos_8_active_home, pos_9_active_home, pos_10_active_home;
    private Boolean pos_11_active_home, pos_12_active_home, pos_13_active_home, pos_14_active_home, pos_15_active_home;
    private Boolean pos_16_active_home, pos_17_active_home, pos_18_active_home, pos_19_active_home, pos_20_active_home;
    private Boolean pos_21_active_home, pos_22_active_home, pos_23_active_home, pos_24_active_home, pos_25_active_home;

    private int managerType_home;
    private int id_playingStyle_home, id_passingStyle_home, id_pressure_home, id_shooting_home;
    private boolean id_exploreflanks_home;

    private boolean offsidetrap_home;

    private int setPieceTaker_home;


    //players in and out HOME
    private  HashMap<Integer,Player> actualLineup_home;
    private ArrayList<Player> subs_home;
    private int nSubs_home;

    /**
     * The value and salary totals are ints and start at 0.
     */
    private int playersValues_home, playersSalaries_home;

    //for counting
    private ArrayList<Integer> idSubsHomeIn, idSubsHomeOut, subsMinuteHome;
    private ArrayList<Integer> idInjuryPlayerHome, minutesInjuryHome, fitnessInjuryLostHome;

    //AWAY//////////////////////////////////////////////////////////////////////////////////////////////
    private int formation_standart_away, formation_offensive_away, formation_defensive_away;

    /**
     * These are the same 25 position flags for the away side, and the constructor also sets each
     * one to false.
     */
    private Boolean pos_1_active_away, pos_2_active_away, pos_3_active_away, pos_4_active_away, pos_5_active_away;
    private Boolean pos_6_active_away, pos_7_active_away, pos_8_active_away, pos_9_active_away, pos_10_active_away;
    private Boolean pos_11_active_away, pos_12_active_away, pos_13_active_away, pos_14_active_away, pos_15_active_away;
    private Boolean pos_16_active_away, pos_17_active_away, pos_18_active_away, pos_19_active_away, pos_20_active_away;
    private Boolean pos_21_active_away, pos_22_active_away, pos_23_active_away, pos_24_active_away, pos_25_active_away;

    private int managerType_away;
    private int id_playingStyle_away, id_passingStyle_away, id_pressure_away, id_shooting_away;
    private boolean id_exploreflanks_away;

    private boolean offsidetrap_away;

    private int setPieceTaker_away;

    //players in and out AWAY
    private HashMap<Integer,Player> actualLineup_away;
    private ArrayList<Player> subs_away;
    private int nSubs_away;

    private int playersValues_away, playersSalaries_away;

    //for counting
    private ArrayList<Integer> idSubsAwayIn, idSubsAwayOut, subsMinuteAway;
    private ArrayList<Integer> idInjuryPlayerAway, minutesInjuryAway, fitnessInjuryLostAway;

    //MATCH PROPERTIES///////////////////////////////////////////////////////////////////////////////////
    private int soma_defence_home_now, soma_defence_away_now;
    private int soma_passing_home_now, soma_passing_away_now;
    private int soma_skill_home_now, soma_skill_away_now;
    private int soma_attack_home_now, soma_attack_away_now;
    private int soma_physical_home_now, soma_physical_away_now;
    private int soma_pace_home_now, soma_pace_away_now;
    /**
     * The fitness sums are doubles while the other sums are ints, so they start at 0.0.
     */
    private double soma_fitness_home_now, soma_fitness_away_now;


    private HashMap<Integer,Double> possession_attack_home;//possesion value
    private HashMap<Integer,Double> possession_defend_home;//possesion value
    private HashMap<Integer,Double> possession_attack_away;//possesion value
    private HashMap<Integer,Double> possession_defend_away;//possesion value

    private HashMap<Integer,Double> danger_attack_home;//danger value
    private HashMap<Integer,Double> danger_defend_home;//danger value
    private HashMap<Integer,Double> danger_attack_away;//danger value
    private HashMap<Integer,Double> danger_defend_away;//danger value

    private boolean homeHasTheBall;

    private String lastAssister;
    private int lastAssister_id;

    private boolean isPossessionChanged; //true= possession was just changed now
    private boolean isShotMissedNow; //true= last shot missed

    private int fromWhereToPass ; //from where to where will the ball go around 1 to 25 values
    private int ToWhereToPass; //from where to where will the ball go around 1 to 25

    private int numPlaysInMatch;

    private double sumDefAllAround_DEF_home, sumDefAllAround_MID_home, sumDefAllAround_ATK_home;
    private double sumOffAllAround_DEF_home, sumOffAllAround_MID_home, sumOffAllAround_ATK_home;

    private int nAttackingPlays_home, nAttackingPlays_away; // attacking plays-  in and out box
    private int nChances_home, nChances_away; // CHANCES IN AND OUT BOX

    //names of substituted and injured players
    private ArrayList<String> nameSubsAwayIn, nameSubsAwayOut;
    private ArrayList<String> nameSubsHomeIn, nameSubsHomeOut;
    private ArrayList<String> nameInjuryPlayerHome, nameInjuryPlayerAway;

    public Match(){ //constructor- default values

        // The 25 position flags per side are Boolean objects, not primitives, so if left unset
        // they would be null and unboxing them would throw a NullPointerException. Every flag gets
        // this one false value. Sharing it is harmless because a Boolean cannot change, and
        // setting a flag later just replaces the reference.
        Boolean b = false;

        id_home= 0;
        id_away= 0;
        name_home= "";
        name_away= "";
        shortname_home= "";
        shortname_away= "";
        home_goals= 0;
        away_goals= 0;
        penaltiesHome= 0;
        penaltiesAway= 0;
        attendance= 0;
        season= 0;
        week= 0;
        division= 0;
        // Names start as empty strings rather than null, so they can be shown or concatenated
        // before any goal or missed chance happens.
        lastScorer= "";
        chanceMissedPlayerName= "";
        chanceMissed= false;
        goal= false;
        freeckick= false;
        penalty= false;

        numPlaysInMatch= 0;

        // Both sides start under CPU control, and a side run by a human has to be switched to
        // false.
        isHomeCPU= true;
        isAwayCPU= true;

        isCPUChanging= false;
        isCPUchangingStrat_45= false;
        isCPUchangingStrat_65= false;
        isCPUchangingStrat_80= false;

        isCPUChangingFormation= false;
        isCPUchangingFormation_60= false;
        isCPUchangingFormation_80= false;
        isCPUchangedAttackingFormation= false;

        isPossessionChanged= false; //true= possession was just changed now
        isShotMissedNow= false;

        isOffside= false;

        isInjury_home= false;
        isInjury_away= false;

        // Every list and map is created empty in the constructor, so none of them is null after
        // construction and the first add or put needs no null check.
        playersIDwhoScored_home = new ArrayList<Integer>();
        playersIDwhoConceded_home = new ArrayList<Integer>();
        playersIDwhoScored_away = new ArrayList<Integer>();
        playersIDwhoConceded_away = new ArrayList<Integer>();
        playersIDassists_home = new ArrayList<Integer>();
        playersIDassists_away = new ArrayList<Integer>();
        minutesScored_home = new ArrayList<Integer>();
        minutesScored_away = new ArrayList<Integer>();

        //HOME
        formation_standart_home= 0;
        formation_offensive_home= 0;
        formation_defensive_home= 0;
        pos_1_active_home= b;
        pos_2_active_home= b;
        pos_3_active_home= b;
        pos_4_active_home= b;
        pos_5_active_home= b;
        pos_6_active_home= b;
        pos_7_active_home= b;
        pos_8_active_home= b;
        pos_9_active_home= b;
        pos_10_active_home= b;
        pos_11_active_home= b;
        pos_12_active_home= b;
        pos_13_active_home= b;
        pos_14_active_home= b;
        pos_15_active_home= b;
        pos_16_active_home= b;
        pos_17_active_home= b;
        pos_18_active_home= b;
        pos_19_active_home= b;
        pos_20_active_home= b;
        pos_21_active_home= b;
        pos_22_active_home= b;
        pos_23_active_home= b;
        pos_24_active_home= b;
        pos_25_active_home= b;
        managerType_home= 0;
        // All four style values start at 50 on both sides, so two sides with no tactics loaded
        // begin with identical settings.
        id_playingStyle_home= 50;
        id_passingStyle_home= 50;
        id_pressure_home= 50;
        id_shooting_home= 50;
        id_exploreflanks_home= false;
        offsidetrap_home= false;
        setPieceTaker_home= 0;
        actualLineup_home = new HashMap<Integer, Player>();
        subs_home = new ArrayList<Player>();

        subsMinuteHome = new ArrayList<Integer>();
        idInjuryPlayerHome = new ArrayList<Integer>();
        minutesInjuryHome = new ArrayList<Integer>();
        fitnessInjuryLostHome = new ArrayList<Integer>();

        idSubsHomeIn = new ArrayList<Integer>();
        idSubsHomeOut = new ArrayList<Integer>();

        // Each side starts with nSubs set to 3.
        nSubs_home= 3;
        playersValues_home= 0;
        playersSalaries_home= 0;

        //AWAY
        formation_standart_away= 0;
        formation_offensive_away= 0;
        formation_defensive_away= 0;
        pos_1_active_away= b;
        pos_2_active_away= b;
        pos_3_active_away= b;
        pos_4_active_away= b;
        pos_5_active_away= b;
        pos_6_active_away= b;
        pos_7_active_away= b;
        pos_8_active_away= b;
        pos_9_active_away= b;
        pos_10_active_away= b;
        pos_11_active_away= b;
        pos_12_active_away= b;
        pos_13_active_away= b;
        pos_14_active_away= b;
        pos_15_active_away= b;
        pos_16_active_away= b;
        pos_17_active_away= b;
        pos_18_active_away= b;
        pos_19_active_away= b;
        pos_20_active_away= b;
        pos_21_active_away= b;
        pos_22_active_away= b;
        pos_23_active_away= b;
        pos_24_active_away= b;
        pos_25_active_away= b;
        managerType_away= 0;
        id_playingStyle_away= 50;
        id_passingStyle_away= 50;
        id_pressure_away= 50;
        id_shooting_away= 50;
        id_exploreflanks_away= false;
        offsidetrap_away= false;
        setPieceTaker_away= 0;
        actualLineup_away = new HashMap<Integer, Player>();
        subs_away = new ArrayList<Player>();

        subsMinuteAway = new ArrayList<Integer>();
        idInjuryPlayerAway = new ArrayList<Integer>();
        minutesInjuryAway = new ArrayList<Integer>();
        fitnessInjuryLostAway = new ArrayList<Integer>();

        idSubsAwayIn = new ArrayList<Integer>();
        idSubsAwayOut = new ArrayList<Integer>();

        nSubs_away= 3;
        playersValues_away= 0;
        playersSalaries_away= 0;

        soma_defence_home_now= 0;
        soma_defence_away_now= 0;
        soma_passing_home_now= 0;
        soma_passing_away_now= 0;
        soma_skill_home_now= 0;
        soma_skill_away_now= 0;
        soma_attack_home_now= 0;
        soma_attack_away_now= 0;
        soma_physical_home_now= 0;
        soma_physical_away_now= 0;
        soma_pace_home_now= 0;
        soma_pace_away_now= 0;
        soma_fitness_home_now= 0.0;
        soma_fitness_away_now= 0.0;

        possession_attack_home = new HashMap<Integer, Double>();
        possession_defend_home = new HashMap<Integer, Double>();
        possession_attack_away = new HashMap<Integer, Double>();
        possession_defend_away = new HashMap<Integer, Double>();
        danger_attack_home = new HashMap<Integer, Double>();
        danger_defend_home = new HashMap<Integer, Double>();
        danger_attack_away = new HashMap<Integer, Double>();
        danger_defend_away = new HashMap<Integer, Double>();

        // Home has the ball at the start unless this flag is changed.
        homeHasTheBall= true;

        possHome= 0;
        possHome_def= 0;
        possHome_mid= 0;
        possHome_att= 0;

        possAway_def= 0;
        possAway_mid= 0;
        possAway_att= 0;

        possHome_center= 0;
        possHome_sides= 0;
        possAway_center= 0;
        possAway_sides= 0;

        dangerHome_box= 0;
        dangerHome_outside= 0;
        dangerHome_penalties= 0;

        dangerAway_box= 0;
        dangerAway_outside= 0;
        dangerAway_penalties= 0;

        goalsHome_box= 0;
        goalsHome_outside= 0;

        goalsAway_box= 0;
        goalsAway_outside= 0;

        recoveryHome_total= 0;
        recoveryAway_total= 0;
        recoveryHome_tackling= 0;
        recoveryAway_tackling= 0;
        recoveryHome_interception= 0;
        recoveryAway_interception= 0;

        // The ball starts at region 13, the middle value of the 1 to 25 range used for pass
        // origins and targets. Both pass fields also start at 13, so the ball and the pass agree
        // before the first play.
        pos_WhereIsTheBall= 13;
        numPlaysInMinute= 0;
        sumDefAllAround_DEF_home=0;sumDefAllAround_MID_home=0;sumDefAllAround_ATK_home=0; // sum of def all around the field-  home
        sumOffAllAround_DEF_home=0;sumOffAllAround_MID_home=0;sumOffAllAround_ATK_home=0; // sum of off all around the field-  home

        sumDefAllAround_DEF_away=0;sumDefAllAround_MID_away=0;sumDefAllAround_ATK_away=0; // sum of def all around the field-  away
        sumOffAllAround_DEF_away=0;sumOffAllAround_MID_away=0;sumOffAllAround_ATK_away=0; // sum of off all around the field-  away

        nAttackingPlays_home=0; nAttackingPlays_away=0; // attacking plays-  in and out box
        nChances_home=0; nChances_away=0; // CHANCES IN AND OUT BOX

        // Both ends of the pass start at the ball's starting region, 13, until a play sets them.
        fromWhereToPass= 13; // from where to where would we like to pass
        ToWhereToPass= 13; // from where to where would we like to pass

        lastAssister= "";
        lastAssister_id= 0;

        nameSubsAwayIn = new ArrayList<String>();
        nameSubsAwayOut = new ArrayList<String>();
        nameSubsHomeIn = new ArrayList<String>();
        nameSubsHomeOut = new ArrayList<String>();
        nameInjuryPlayerHome = new ArrayList<String>();
        nameInjuryPlayerAway = new ArrayList<String>();

    }


}
