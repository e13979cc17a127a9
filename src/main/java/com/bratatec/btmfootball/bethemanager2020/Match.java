package com.bratatec.btmfootball.bethemanager2020;

import java.util.ArrayList;
import java.util.HashMap;
import android.content.Context;
import com.crashlytics.android.Crashlytics;
import java.util.Collections;
import java.util.Comparator;
import java.util.Map;
import java.util.Iterator;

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

    private int playersSalaries_away;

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


    // IDs dos clubes disputando a partida
    private int id_home = 0;
    private int id_away = 0;
    // Nomes dos clubes disputando a partida
    private String name_home = "";
    private String name_away = "";
    private String shortname_home = "";
    private String shortname_away = "";
    // Placar na partida (inicialmente 0-0)
    private int home_goals = 0;
    private int away_goals = 0;
    // Penaltis marcados na disputa de penaltis
    private int penaltiesHome = 0;
    private int penaltiesAway = 0;
    // Atributo para armazenar a quantidade de público na partida
    private int attendance = 0;
    // Dados relacionados a temporada, semana/rodada e divisao
    private int season = 0, week = 0, division = 0;
    // Nome do ultimo jogador que marcou gol
    private String lastScorer = "";
    // Jogador que perdeu uma chance
    private String chanceMissedPlayerName = "";
    // Atributo que define quando o time errou a finalizacao
    private boolean chanceMissed = false;
    private boolean goal = false;
    // Variaveis para definir se a chance de gol foi uma cobranca de falta ou penalti
    private boolean freeckick = false, penalty = false;
    private boolean isCPUChanging = false;
    // Atributos que definem quando a estrategia CPU sera mudada
    private boolean isCPUchangingStrat_45 = false, isCPUchangingStrat_65 = false, isCPUchangingStrat_80 = false;
    // Atributos que definem quando a mudanca de uma formacao por outra sera efetuada
    private boolean isCPUChangingFormation = false, isCPUchangingFormation_60 = false, isCPUchangingFormation_80 = false, isCPUchangedAttackingFormation = false;
    // Atributos que indicam lesao no time da casa ou visitante
    private boolean isInjury_home = false, isInjury_away = false;
    // Atributos que definem se o time da casa ou visitante esta controlado pelo CPU ou nao (false = usuario esta controlando)
    private boolean isHomeCPU = true, isAwayCPU = true;

    // Atributo que recebe true quando o lance ocorrido no jogo é impedimento
    private boolean isOffside = false;
    // Posicao do campo onde a bola está (inicia no 13)
    private int pos_WhereIsTheBall = 13;

    // quantidade de lances no minuto
    private int numPlaysInMinute = 0;

    // IDs dos jogadores que marcaram, sofreram gol ou deram assistencia (HOME e away)
    private ArrayList<Integer> playersIDwhoScored_home = new ArrayList<>(), playersIDwhoConceded_home = new ArrayList<>(), playersIDwhoScored_away = new ArrayList<>(), playersIDwhoConceded_away = new ArrayList<>(), playersIDassists_home = new ArrayList<>(), playersIDassists_away = new ArrayList<>();
    // minutos em que houve gol
    private ArrayList<Integer> minutesScored_home = new ArrayList<>(), minutesScored_away = new ArrayList<>();

    // Formacoes standart, ofensiva e defensiva do tecnico HOME
    private int formation_standart_home = 0, formation_offensive_home = 0, formation_defensive_home = 0;
    // Criaçao dos 25 atributos que definirao se a posicao está ativa ou nao
    private Boolean pos_1_active_home = false,
    pos_2_active_home = false, pos_3_active_home = false, pos_4_active_home = false, pos_5_active_home = false,
    pos_6_active_home = false, pos_7_active_home = false, pos_8_active_home = false, pos_9_active_home = false,
    pos_10_active_home = false, pos_11_active_home = false, pos_12_active_home = false, pos_13_active_home = false,
    pos_14_active_home = false, pos_15_active_home = false, pos_16_active_home = false, pos_17_active_home = false,
    pos_18_active_home = false, pos_19_active_home = false, pos_20_active_home = false, pos_21_active_home = false,
    pos_22_active_home = false, pos_23_active_home = false, pos_24_active_home = false, pos_25_active_home = false;

    // ATRIBUTOS DO TÉCNICO HOME
    private int managerType_home = 0;
    private int id_playingStyle_home = 50;
    private int id_passingStyle_home = 50;
    private int id_pressure_home = 50;
    private int id_shooting_home = 50;
    private boolean id_exploreflanks_home = false;
    private boolean offsidetrap_home = false;
    private int setPieceTaker_home = 0;
    // Hashmap que recebe a posicao e o jogador que a ocupa
    private HashMap<Integer, Player> actualLineup_home = new HashMap<>();
    private ArrayList<Player> subs_home = new ArrayList<>();
    private int nSubs_home =3;
    private int playersValues_home = 0;
    private int playersSalaries_home = 0;

    // IDs dos jogadores que entraram e que sairam nas substituicoes
    private ArrayList<Integer> idSubsHomeIn = new ArrayList<>(), idSubsHomeOut = new ArrayList<>();
    // minutos em que foram efetuadas as substituicoes
    private ArrayList<Integer> subsMinuteHome = new ArrayList<>();
    // IDs dos jogadores lesionados e, em arrays paralelos, os minutos e o fitness perdido
    private ArrayList<Integer> idInjuryPlayerHome = new ArrayList<>(), minutesInjuryHome = new ArrayList<>(), fitnessInjuryLostHome = new ArrayList<>();

    // Formacoes standart, ofensiva e defensiva do tecnico AWAY
    private int formation_standart_away = 0, formation_offensive_away = 0, formation_defensive_away = 0;
    // Criaçao dos 25 atributos que definirao se a posicao está ativa ou nao
    private Boolean pos_1_active_away = false,
    pos_2_active_away = false, pos_3_active_away = false, pos_4_active_away = false, pos_5_active_away = false,
    pos_6_active_away = false, pos_7_active_away = false, pos_8_active_away = false, pos_9_active_away = false,
    pos_10_active_away = false, pos_11_active_away = false, pos_12_active_away = false, pos_13_active_away = false,
    pos_14_active_away = false, pos_15_active_away = false, pos_16_active_away = false, pos_17_active_away = false,
    pos_18_active_away = false, pos_19_active_away = false, pos_20_active_away = false, pos_21_active_away = false,
    pos_22_active_away = false, pos_23_active_away = false, pos_24_active_away = false, pos_25_active_away = false;

    // ATRIBUTOS DO TÉCNICO AWAY
    private int managerType_away = 0;
    private int id_playingStyle_away = 50;
    private int id_passingStyle_away = 50;
    private int id_pressure_away = 50;
    private int id_shooting_away = 50;
    private boolean id_exploreflanks_away = false;
    private boolean offsidetrap_away = false;
    private int setPieceTaker_away = 0;
    // Hashmap que recebe a posicao e o jogador que a ocupa
    private HashMap<Integer, Player> actualLineup_away = new HashMap<>();
    private ArrayList<Player> subs_away = new ArrayList<>();
    private int nSubs_away =3;
    private int playersValues_away = 0;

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

    /**
     * Builds the whole pre-match state from the database. controlledSide 1 gives the home side to
     * the user and 2 the away side. Any other value leaves both sides to the CPU, so at most one
     * side is ever user-controlled.
     */
    public Match(int controlledSide, int id_home_team, int id_aways_team, int season_number, int match_week_number, int division_number, Context this_context) {

        //---- estado inicial da partida ----
        playersSalaries_away = 0;
        idSubsAwayIn = new ArrayList<>();
        idSubsAwayOut = new ArrayList<>();
        subsMinuteAway = new ArrayList<>();
        idInjuryPlayerAway = new ArrayList<>();
        minutesInjuryAway = new ArrayList<>();
        fitnessInjuryLostAway = new ArrayList<>();
        soma_defence_home_now = 0;
        soma_defence_away_now = 0;
        soma_passing_home_now = 0;
        soma_passing_away_now = 0;
        soma_skill_home_now = 0;
        soma_skill_away_now = 0;
        soma_attack_home_now = 0;
        soma_attack_away_now = 0;
        soma_physical_home_now = 0;
        soma_physical_away_now = 0;
        soma_pace_home_now = 0;
        soma_pace_away_now = 0;
        soma_fitness_home_now = 0.0;
        soma_fitness_away_now = 0.0;
        possession_attack_home = new HashMap<>();
        possession_defend_home = new HashMap<>();
        possession_attack_away = new HashMap<>();
        possession_defend_away = new HashMap<>();
        danger_attack_home = new HashMap<>();
        danger_defend_home = new HashMap<>();
        danger_attack_away = new HashMap<>();
        danger_defend_away = new HashMap<>();
        homeHasTheBall = true;
        lastAssister = "";
        lastAssister_id = 0;
        isPossessionChanged = false;
        isShotMissedNow = false;
        // Pass origin and target start on square 13, the same square where pos_WhereIsTheBall
        // starts.
        fromWhereToPass = 13;
        ToWhereToPass = 13;
        numPlaysInMatch = 0;
        sumDefAllAround_DEF_home = 0.0;
        sumDefAllAround_MID_home = 0.0;
        sumDefAllAround_ATK_home = 0.0;
        sumOffAllAround_DEF_home = 0.0;
        sumOffAllAround_MID_home = 0.0;
        sumOffAllAround_ATK_home = 0.0;
        sumDefAllAround_DEF_away = 0.0;
        sumDefAllAround_MID_away = 0.0;
        sumDefAllAround_ATK_away = 0.0;
        sumOffAllAround_DEF_away = 0.0;
        sumOffAllAround_MID_away = 0.0;
        sumOffAllAround_ATK_away = 0.0;
        nAttackingPlays_home = 0;
        nAttackingPlays_away = 0;
        nChances_home = 0;
        nChances_away = 0;
        possHome = 0;
        possHome_def = 0;
        possHome_mid = 0;
        possHome_att = 0;
        possAway_def = 0;
        possAway_mid = 0;
        possAway_att = 0;
        possHome_center = 0;
        possHome_sides = 0;
        possAway_center = 0;
        possAway_sides = 0;
        dangerHome_box = 0;
        dangerHome_outside = 0;
        dangerHome_penalties = 0;
        dangerAway_box = 0;
        dangerAway_outside = 0;
        goalsHome_box = 0;
        goalsHome_outside = 0;
        goalsAway_box = 0;
        goalsAway_outside = 0;
        dangerAway_penalties = 0;
        recoveryHome_total = 0;
        recoveryAway_total = 0;
        recoveryHome_tackling = 0;
        recoveryAway_tackling = 0;
        recoveryHome_interception = 0;
        recoveryAway_interception = 0;
        nameSubsAwayIn = new ArrayList<>();
        nameSubsAwayOut = new ArrayList<>();
        nameSubsHomeIn = new ArrayList<>();
        nameSubsHomeOut = new ArrayList<>();
        nameInjuryPlayerHome = new ArrayList<>();
        nameInjuryPlayerAway = new ArrayList<>();

        this.season = season_number;
        this.division = division_number;
        this.week = match_week_number;

        if (controlledSide==1)
            this.isHomeCPU = false;
        else if (controlledSide==2)
            this.isAwayCPU = false;

        //---- 1) pegando os ids e nomes do time ---
        this.id_home = id_home_team;
        // The ids must be set before teamNames, setManagersInfo and setFormation, which all look
        // things up by id_home and id_away.
        this.id_away = id_aways_team;
        teamNames(this_context);

        //---- 2) colocando todos no estado inicial de posse e perigo ----
        for(int i =1; i<=25; i++)
        {
            // Keys 1 to 25 match the 25 pos_N_active flags. Every square starts with the same
            // weights for both sides, with attacking danger ten times the other three maps (30000
            // against 3000).
            possession_attack_home.put(i, 3000.00);
            possession_attack_away.put(i, 3000.00);
            possession_defend_home.put(i, 3000.00);
            possession_defend_away.put(i, 3000.00);

            danger_attack_home.put(i, 30000.00);
            danger_attack_away.put(i, 30000.00);
            danger_defend_home.put(i, 3000.00);
            danger_defend_away.put(i, 3000.00);
        }

        //---- 2.1) Pegando tipo e formacoes dos tecnicos ----
        setManagersInfo(this_context);

        //---- 3) formacao ----
        setFormation(this_context);

        //---- 4) somas de atributos ----
        makeSomaAttributes();

        // Crashlytics keys are attached to any later crash report. They are written after
        // setFormation and makeSomaAttributes have run.
        Crashlytics.setInt("KEY_MATCH_SIZE_SUBSH", subs_home.size());
        Crashlytics.setInt("KEY_MATCH_SIZE_SUBSA", subs_away.size());
        Crashlytics.setBool("KEY_MATCH_ISHOMECPU", isHomeCPU);
        //---- sort que organiza os reservas por posicao e, na mesma posicao, por nome ----
        Comparator<Player> comparatorPositon = new Comparator<Player>(){
            public int compare(Player p1, Player p2) {
                return p1.getPosicao_id()-p2.getPosicao_id();
            }
        };
        // Only ties on position are ordered by name. Players in different positions compare as
        // equal, so this pass relies on the stable sort keeping the position order from the first
        // pass.
        Comparator<Player> comparatorPositon2 = new Comparator<Player>(){
            public int compare(Player p1, Player p2) {
                int posicao = 0;
                if(p1.getPosicao_id() == p2.getPosicao_id())
                    posicao = p1.getName().compareTo(p2.getName());
                return posicao;
            }
        };
        // Sorts by position first, then by name within each position, for both reserve lists.
        Collections.sort(subs_away, comparatorPositon);
        Collections.sort(subs_away, comparatorPositon2);
        Collections.sort(subs_home, comparatorPositon);
        Collections.sort(subs_home, comparatorPositon2);

        //---- 5) estrategia ----
        setStrategy(this_context);

        //---- 6) attendance definition ----
        attendance = attendanceCalculus(this_context);

        makeAllSomas();
    } // fim do construtor

    /**
     * Needs id_home and id_away set first. It opens and closes its own team handler.
     */
    public void teamNames(Context context_this) {
        SQLHandler_team myTeam = new SQLHandler_team(context_this);
        name_home = myTeam.getTeamNameByID(id_home);
        name_away = myTeam.getTeamNameByID(id_away);
        shortname_home = myTeam.getTeamShortNameByID(id_home);
        shortname_away = myTeam.getTeamShortNameByID(id_away);
        myTeam.close();
    }

    /**
     * Must run before setFormation, which picks from the formation fields filled here.
     */
    private void setManagersInfo(Context context_this) {
        SQLHandler_manager myTeamManager = new SQLHandler_manager(context_this);
        managerType_home = myTeamManager.getManagerTypeByID(id_home);
        managerType_away = myTeamManager.getManagerTypeByID(id_away);

        // formacoes standart, offensive e defensive de cada tecnico
        formation_standart_home = myTeamManager.getManagerFormationStandartByID(id_home);
        formation_standart_away = myTeamManager.getManagerFormationStandartByID(id_away);
        formation_offensive_home = myTeamManager.getManagerFormationOffensiveByID(id_home);
        formation_offensive_away = myTeamManager.getManagerFormationOffensiveByID(id_away);
        formation_defensive_home = myTeamManager.getManagerFormationDefensiveyID(id_home);
        formation_defensive_away = myTeamManager.getManagerFormationDefensiveyID(id_away);

        myTeamManager.close();
    }

    /**
     * Chooses formation_now for each side, marks the active squares, then fills both lineups. A
     * user side takes the formation saved in tactics. A CPU side picks offensive, defensive or
     * standard from the ratio of the two teams' total player values.
     */
    private void setFormation(Context context_this) {
        //---- 2.1) pegando valores totais e jogadores dos dois times ----
        SQLHandler_player myPlayerSQLPlayer = new SQLHandler_player(context_this);
        int classePremierHOME = myPlayerSQLPlayer.getTotalValue(id_home);
        int classePremierAWAY = myPlayerSQLPlayer.getTotalValue(id_away);
        ArrayList<Player> reservaHome = myPlayerSQLPlayer.getPlayers(id_home);
        ArrayList<Player> reservaAway = myPlayerSQLPlayer.getPlayers(id_away);

        myPlayerSQLPlayer.close();

        // time do usuario: usar a formacao escolhida nas taticas
        if (!isHomeCPU) {
            // Both user branches read the same tactics store. Only one can run, because at most
            // one side is user-controlled.
            SQLHandler_tactics tatica = new SQLHandler_tactics(context_this);

            formation_now_home = tatica.getFormation();
            tatica.close();
        }

        if (!isAwayCPU)
        {
            SQLHandler_tactics tatica = new SQLHandler_tactics(context_this);
            formation_now_away = tatica.getFormation();
            tatica.close();
        }

        // CPU: formacao escolhida pela forca relativa (razao entre os valores totais dos times)
        if (isHomeCPU) {
            // Example: home 100 and away 40 give 2.5, above 2, so offensive; home 30 and away 100
            // give 0.3, below 0.4, so defensive. With classePremierAWAY at 0 the double division
            // gives Infinity, so offensive; if both are 0 it gives NaN, which fails both tests, so
            // standard.
            double forcaRelativa = classePremierHOME/(double)classePremierAWAY;
            if (forcaRelativa>2)
                formation_now_home = formation_offensive_home; // OFFENSIVA
            else if (forcaRelativa<0.4)
                formation_now_home = formation_defensive_home; // DEFENSIVA
            else
                formation_now_home = formation_standart_home; // NORMAL
        }

        if (isAwayCPU) {
            // The away side uses wider bounds than the home side, 2.5 and 0.65. Example: away 60
            // and home 100 give 0.6, below 0.65, so defensive; away 100 and home 60 give about
            // 1.67, so standard.
            double forcaRelativa = classePremierAWAY/(double)classePremierHOME;
            if (forcaRelativa>2.5)
                formation_now_away = formation_offensive_away; // OFFENSIVA
            else if (forcaRelativa<0.65)
                formation_now_away = formation_defensive_away; // DEFENSIVA
            else
                formation_now_away = formation_standart_away; // NORMAL
        }

        // 2.1) DEFININDO AS POSICOES ATIVAS DO CAMPO DE ACORDO COM A FORMACAO NOW
        setPositionsActive();

        //---- 2.2) montando a formacao dos times do CPU ----
        if (isHomeCPU)
            formation(true, reservaHome);
        // CPU lineups are built from each side's own full player list, after setPositionsActive
        // has marked the squares for formation_now.
        if (isAwayCPU)
            formation(false, reservaAway);

        //---- 2.3) preenchendo a lineup do time do usuario ----
        if (!isHomeCPU || !isAwayCPU) {
            // Only the user side goes through fillUserLineUp. When home is CPU the user controls
            // away, so it gets id_away and the away players.
            if (isHomeCPU)
                fillUserLineUp(context_this, id_away, reservaAway);
            else
                fillUserLineUp(context_this, id_home, reservaHome);
        }

    }

    /**
     * Holds each side's current formation code and one active flag per numbered position, 1 to 25 per
     * side. setPositionsActive derives every flag from the two codes. Change a code and that method
     * must run again before the flags match it.
     */
    /* Resets the active flags of all home and away positions, then sets them from each side's formation. */
    public void setPositionsActive(){
            /* Home Pos Active */
            pos_1_active_home=false;
            // The reset has to come before the formation branches, because those branches only
            // ever set flags to true. Without it, positions from an earlier formation would stay
            // active after the code changes.
            pos_2_active_home=false;
            pos_3_active_home=false;
            pos_4_active_home=false;
            pos_5_active_home=false;
            pos_6_active_home=false;
            pos_7_active_home=false;
            pos_8_active_home=false;
            pos_9_active_home=false;
            pos_10_active_home=false;
            pos_11_active_home=false;
            pos_12_active_home=false;
            pos_13_active_home=false;
            pos_14_active_home=false;
            pos_15_active_home=false;
            pos_16_active_home=false;
            pos_17_active_home=false;
            pos_18_active_home=false;
            pos_19_active_home=false;
            pos_20_active_home=false;
            pos_21_active_home=false;
            pos_22_active_home=false;
            pos_23_active_home=false;
            pos_24_active_home=false;
            pos_25_active_home=false;
            /* End Home Pos Active */

            /* Away Pos Active */
            pos_1_active_away=false;
            // The away reset covers all 25 positions, the same as the home one, so neither side
            // keeps stale flags.
            pos_2_active_away=false;
            pos_3_active_away=false;
            pos_4_active_away=false;
            pos_5_active_away=false;
            pos_6_active_away=false;
            pos_7_active_away=false;
            pos_8_active_away=false;
            pos_9_active_away=false;
            pos_10_active_away=false;
            pos_11_active_away=false;
            pos_12_active_away=false;
            pos_13_active_away=false;
            pos_14_active_away=false;
            pos_15_active_away=false;
            pos_16_active_away=false;
            pos_17_active_away=false;
            pos_18_active_away=false;
            pos_19_active_away=false;
            pos_20_active_away=false;
            pos_21_active_away=false;
            pos_22_active_away=false;
            pos_23_active_away=false;
            pos_24_active_away=false;
            pos_25_active_away=false;
            /* End Away Pos Active */
        /* Defense positions */
        if(formation_now_home==0 || formation_now_home==1 || formation_now_home==2 || formation_now_home==3 || formation_now_home==4 ||
                formation_now_home==5 || formation_now_home==6 || formation_now_home==7 || formation_now_home==8 || formation_now_home==9 ||
                formation_now_home==10 || formation_now_home==11 || formation_now_home==12 || formation_now_home==13 || formation_now_home==14 ||
                formation_now_home==15 || formation_now_home==16 || formation_now_home==17 || formation_now_home==18 || formation_now_home==19 || formation_now_home==20
                || formation_now_home==49){
            // Codes 0 to 20 and 49 use four defenders at positions 1, 2, 4 and 5.
            pos_1_active_home=true;
            pos_2_active_home=true;
            pos_4_active_home=true;
            pos_5_active_home=true;
        }else if(formation_now_home==21 || formation_now_home==22 || formation_now_home==23 || formation_now_home==24 ||
                formation_now_home==25 || formation_now_home==26 || formation_now_home==27 || formation_now_home==28 || formation_now_home==29 ||
                formation_now_home==30 || formation_now_home==31 || formation_now_home==32 || formation_now_home==33 || formation_now_home==34){
            // Codes 21 to 34 use all five defender positions. Each of these codes keeps the
            // midfield of the code 21 lower, and has one attacker fewer than it, so the total
            // still comes to ten.
            pos_1_active_home=true;
            pos_2_active_home=true;
            pos_3_active_home=true;
            pos_4_active_home=true;
            pos_5_active_home=true;
        }else{
            // Codes 35 to 48 land here with three defenders at 2, 3 and 4. So does any code
            // outside 0 to 49, since this is the catch-all branch.
            pos_2_active_home=true;
            pos_3_active_home=true;
            pos_4_active_home=true;
        }
        /* End Defense positions */

        /* Major Midfielders positions */
        if(formation_now_home==49){
            // Each code from 0 to 49 appears in exactly one midfield branch, so reordering these
            // branches does not change the result. A code outside that range matches none of them
            // and activates no midfielders. Code 49 has the smallest midfield, only two, and makes
            // up for it with four attackers.
            pos_12_active_home=true;
            pos_14_active_home=true;
        }else if(formation_now_home==35){
            pos_6_active_home=true;
            pos_7_active_home=true;
            pos_18_active_home=true;
            pos_9_active_home=true;
            pos_10_active_home=true;
        }else if(formation_now_home==36){
            pos_6_active_home=true;
            pos_12_active_home=true;
            pos_18_active_home=true;
            pos_14_active_home=true;
            pos_10_active_home=true;
        }else if(formation_now_home==37){
            pos_6_active_home=true;
            pos_12_active_home=true;
            pos_8_active_home=true;
            pos_14_active_home=true;
            pos_10_active_home=true;
        }else if(formation_now_home==38){
            pos_6_active_home=true;
            pos_17_active_home=true;
            pos_8_active_home=true;
            pos_19_active_home=true;
            pos_10_active_home=true;
        }else if(formation_now_home==39 || formation_now_home==18){
            pos_11_active_home=true;
            pos_12_active_home=true;
            pos_18_active_home=true;
            pos_14_active_home=true;
            pos_15_active_home=true;
        }else if(formation_now_home==40){
            pos_11_active_home=true;
            pos_7_active_home=true;
            pos_18_active_home=true;
            pos_9_active_home=true;
            pos_15_active_home=true;
        }else if(formation_now_home==41 || formation_now_home==20){
            pos_11_active_home=true;
            pos_17_active_home=true;
            pos_8_active_home=true;
            pos_19_active_home=true;
            pos_15_active_home=true;
        }else if(formation_now_home==14){
            pos_16_active_home=true;
            pos_7_active_home=true;
            pos_18_active_home=true;
            pos_9_active_home=true;
            pos_20_active_home=true;
        }else if(formation_now_home==15){
            pos_16_active_home=true;
            pos_12_active_home=true;
            pos_18_active_home=true;
            pos_14_active_home=true;
            pos_20_active_home=true;
        }else if(formation_now_home==16){
            pos_16_active_home=true;
            pos_12_active_home=true;
            pos_8_active_home=true;
            pos_14_active_home=true;
            pos_20_active_home=true;
        }else if(formation_now_home==17){
            pos_11_active_home=true;
            pos_12_active_home=true;
            pos_8_active_home=true;
            pos_14_active_home=true;
            pos_15_active_home=true;
        }else if(formation_now_home==19){
            pos_11_active_home=true;
            pos_7_active_home=true;
            pos_18_active_home=true;
            pos_9_active_home=true;
            pos_15_active_home=true;
        }else if(formation_now_home==42 || formation_now_home==0 || formation_now_home==21){
            // For n from 0 to 13, codes n and n+21 share a midfield branch. The extra defender in
            // n+21 is always balanced by one attacker fewer. For example, code 7 gives 4+3+3 and
            // code 28 gives 5+3+2. Codes 42, 44, 47 and 48 reuse the midfields of 0, 2, 5 and 6
            // with three defenders and three attackers.
            pos_11_active_home=true;
            pos_12_active_home=true;
            pos_14_active_home=true;
            pos_15_active_home=true;
        }else if(formation_now_home==43){
            pos_17_active_home=true;
            pos_7_active_home=true;
            pos_9_active_home=true;
            pos_19_active_home=true;
        }else if(formation_now_home==44 || formation_now_home==2 || formation_now_home==23){
            pos_11_active_home=true;
            pos_8_active_home=true;
            pos_18_active_home=true;
            pos_15_active_home=true;
        }else if(formation_now_home==45){
            pos_6_active_home=true;
            pos_8_active_home=true;
            pos_18_active_home=true;
            pos_10_active_home=true;
        }else if(formation_now_home==46){
            pos_6_active_home=true;
            pos_12_active_home=true;
            pos_14_active_home=true;
            pos_10_active_home=true;
        }else if(formation_now_home==47 || formation_now_home==5 || formation_now_home==26){
            pos_11_active_home=true;
            pos_7_active_home=true;
            pos_9_active_home=true;
            pos_15_active_home=true;
        }else if(formation_now_home==48 || formation_now_home==6 || formation_now_home==27){
            pos_12_active_home=true;
            pos_8_active_home=true;
            pos_18_active_home=true;
            pos_14_active_home=true;
        }else if(formation_now_home==1 || formation_now_home==22){
            pos_16_active_home=true;
            pos_7_active_home=true;
            pos_9_active_home=true;
            pos_20_active_home=true;
        }else if(formation_now_home==3 || formation_now_home==24){
            pos_16_active_home=true;
            pos_8_active_home=true;
            pos_18_active_home=true;
            pos_20_active_home=true;
        }else if(formation_now_home==4 || formation_now_home==25){
            pos_16_active_home=true;
            pos_12_active_home=true;
            pos_14_active_home=true;
            pos_20_active_home=true;
        }else if(formation_now_home==7 || formation_now_home==28){
            pos_12_active_home=true;
            pos_13_active_home=true;
            pos_14_active_home=true;
        }else if(formation_now_home==8 || formation_now_home==29){
            // Midfield counts run from two to five. The three-player sets (codes 7 to 13 and 28 to
            // 34) always pair with four or five defenders, so the full count holds.
            pos_12_active_home=true;
            pos_8_active_home=true;
            pos_14_active_home=true;
        }else if(formation_now_home==9 || formation_now_home==30){
            pos_12_active_home=true;
            pos_18_active_home=true;
            pos_14_active_home=true;
        }else if(formation_now_home==10 || formation_now_home==31){
            pos_7_active_home=true;
            pos_18_active_home=true;
            pos_9_active_home=true;
        }else if(formation_now_home==11 || formation_now_home==32){
            pos_7_active_home=true;
            pos_13_active_home=true;
            pos_9_active_home=true;
        }else if(formation_now_home==12 || formation_now_home==33){
            pos_17_active_home=true;
            pos_13_active_home=true;
            pos_19_active_home=true;
        }else if(formation_now_home==13 || formation_now_home==34){
            pos_17_active_home=true;
            pos_8_active_home=true;
            pos_19_active_home=true;
        }
        /* End Major Midfielders positions */

        /* Major Attackers positions */
        if(formation_now_home==49){
            // Across the three blocks, every code from 0 to 49 activates exactly ten positions for
            // its side. For example, code 0 gives 4+4+2, code 21 gives 5+4+1, code 35 gives 3+5+2
            // and code 49 gives 4+2+4. Adding a code or moving one between lists has to keep this
            // sum, in all three blocks.
            pos_21_active_home=true;
            pos_22_active_home=true;
            pos_24_active_home=true;
            pos_25_active_home=true;
        }else if(formation_now_home==0 || formation_now_home==1 || formation_now_home==2 || formation_now_home==3 || formation_now_home==4
                || formation_now_home==5 || formation_now_home==6 || formation_now_home==28 || formation_now_home==29 || formation_now_home==30
                || formation_now_home==31 || formation_now_home==32 || formation_now_home==33 || formation_now_home==34 || formation_now_home==35
                || formation_now_home==36 || formation_now_home==37 || formation_now_home==38 || formation_now_home==39 || formation_now_home==40
                || formation_now_home==41){
            // Codes 0 to 6 and 28 to 41 use two attackers at positions 22 and 24.
            pos_22_active_home=true;
            pos_24_active_home=true;
        }else if(formation_now_home==7 || formation_now_home==8 || formation_now_home==9 || formation_now_home==10 || formation_now_home==11
                || formation_now_home==12 || formation_now_home==13 || formation_now_home==42 || formation_now_home==43 || formation_now_home==44
                || formation_now_home==45 || formation_now_home==46 || formation_now_home==47 || formation_now_home==48){
            // Codes 7 to 13 and 42 to 48 use three attackers at positions 21, 23 and 25.
            pos_21_active_home=true;
            pos_23_active_home=true;
            pos_25_active_home=true;
        }else{
            // This is the catch-all branch. It covers codes 14 to 27 and any code outside 0 to 49,
            // each with attacker 23 alone.
            pos_23_active_home=true;
        }
        /* End Major Attackers positions */

        /* Away positions*/
                    /* Defense positions */
        if(formation_now_away==0 || formation_now_away==1 || formation_now_away==2 || formation_now_away==3 || formation_now_away==4 ||
                formation_now_away==5 || formation_now_away==6 || formation_now_away==7 || formation_now_away==8 || formation_now_away==9 ||
                formation_now_away==10 || formation_now_away==11 || formation_now_away==12 || formation_now_away==13 || formation_now_away==14 ||
                formation_now_away==15 || formation_now_away==16 || formation_now_away==17 || formation_now_away==18 || formation_now_away==19 || formation_now_away==20
                || formation_now_away==49){
            // The away blocks repeat the home code lists and position sets exactly, with only the
            // suffix changed. If one side is edited without the other, the same code produces a
            // different shape depending on which side uses it.
            pos_1_active_away=true;
            pos_2_active_away=true;
            pos_4_active_away=true;
            pos_5_active_away=true;
        }else if(formation_now_away==21 || formation_now_away==22 || formation_now_away==23 || formation_now_away==24 ||
                formation_now_away==25 || formation_now_away==26 || formation_now_away==27 || formation_now_away==28 || formation_now_away==29 ||
                formation_now_away==30 || formation_now_away==31 || formation_now_away==32 || formation_now_away==33 || formation_now_away==34){
            pos_1_active_away=true;
            pos_2_active_away=true;
            pos_3_active_away=true;
            pos_4_active_away=true;
            pos_5_active_away=true;
        }else{
            // As with the home side, codes 35 to 48 and any out-of-range code reach this
            // three-defender branch.
            pos_2_active_away=true;
            pos_3_active_away=true;
            pos_4_active_away=true;
        }
        /* End Defense positions */

        /* Major Midfielders positions */
        if(formation_now_away==49){
            // As with the home side, each away code from 0 to 49 matches exactly one branch here.
            // Out-of-range codes leave every away midfield flag false.
            pos_12_active_away=true;
            pos_14_active_away=true;
        }else if(formation_now_away==35){
            pos_6_active_away=true;
            pos_7_active_away=true;
            pos_18_active_away=true;
            pos_9_active_away=true;
            pos_10_active_away=true;
        }else if(formation_now_away==36){
            pos_6_active_away=true;
            pos_12_active_away=true;
            pos_18_active_away=true;
            pos_14_active_away=true;
            pos_10_active_away=true;
        }else if(formation_now_away==37){
            pos_6_active_away=true;
            pos_12_active_away=true;
            pos_8_active_away=true;
            pos_14_active_away=true;
            pos_10_active_away=true;
        }else if(formation_now_away==38){
            pos_6_active_away=true;
            pos_17_active_away=true;
            pos_8_active_away=true;
            pos_19_active_away=true;
            pos_10_active_away=true;
        }else if(formation_now_away==39 || formation_now_away==18){
            pos_11_active_away=true;
            pos_12_active_away=true;
            pos_18_active_away=true;
            pos_14_active_away=true;
            pos_15_active_away=true;
        }else if(formation_now_away==40){
            pos_11_active_away=true;
            pos_7_active_away=true;
            pos_18_active_away=true;
            pos_9_active_away=true;
            pos_15_active_away=true;
        }else if(formation_now_away==41 || formation_now_away==20){
            pos_11_active_away=true;
            pos_17_active_away=true;
            pos_8_active_away=true;
            pos_19_active_away=true;
            pos_15_active_away=true;
        }else if(formation_now_away==14){
            pos_16_active_away=true;
            pos_7_active_away=true;
            pos_18_active_away=true;
            pos_9_active_away=true;
            pos_20_active_away=true;
        }else if(formation_now_away==15){
            pos_16_active_away=true;
            pos_12_active_away=true;
            pos_18_active_away=true;
            pos_14_active_away=true;
            pos_20_active_away=true;
        }else if(formation_now_away==16){
            pos_16_active_away=true;
            pos_12_active_away=true;
            pos_8_active_away=true;
            pos_14_active_away=true;
            pos_20_active_away=true;
        }else if(formation_now_away==17){
            pos_11_active_away=true;
            pos_12_active_away=true;
            pos_8_active_away=true;
            pos_14_active_away=true;
            pos_15_active_away=true;
        }else if(formation_now_away==19){
            pos_11_active_away=true;
            pos_7_active_away=true;
            pos_18_active_away=true;
            pos_9_active_away=true;
            pos_15_active_away=true;
        }else if(formation_now_away==42 || formation_now_away==0 || formation_now_away==21){
            pos_11_active_away=true;
            pos_12_active_away=true;
            pos_14_active_away=true;
            pos_15_active_away=true;
        }else if(formation_now_away==43){
            pos_17_active_away=true;
            pos_7_active_away=true;
            pos_9_active_away=true;
            pos_19_active_away=true;
        }else if(formation_now_away==44 || formation_now_away==2 || formation_now_away==23){
            pos_11_active_away=true;
            pos_8_active_away=true;
            pos_18_active_away=true;
            pos_15_active_away=true;
        }else if(formation_now_away==45){
            pos_6_active_away=true;
            pos_8_active_away=true;
            pos_18_active_away=true;
            pos_10_active_away=true;
        }else if(formation_now_away==46){
            pos_6_active_away=true;
            pos_12_active_away=true;
            pos_14_active_away=true;
            pos_10_active_away=true;
        }else if(formation_now_away==47 || formation_now_away==5 || formation_now_away==26){
            pos_11_active_away=true;
            pos_7_active_away=true;
            pos_9_active_away=true;
            pos_15_active_away=true;
        }else if(formation_now_away==48 || formation_now_away==6 || formation_now_away==27){
            pos_12_active_away=true;
            pos_8_active_away=true;
            pos_18_active_away=true;
            pos_14_active_away=true;
        }else if(formation_now_away==1 || formation_now_away==22){
            pos_16_active_away=true;
            pos_7_active_away=true;
            pos_9_active_away=true;
            pos_20_active_away=true;
        }else if(formation_now_away==3 || formation_now_away==24){
            pos_16_active_away=true;
            pos_8_active_away=true;
            pos_18_active_away=true;
            pos_20_active_away=true;
        }else if(formation_now_away==4 || formation_now_away==25){
            pos_16_active_away=true;
            pos_12_active_away=true;
            pos_14_active_away=true;
            pos_20_active_away=true;
        }else if(formation_now_away==7 || formation_now_away==28){
            pos_12_active_away=true;
            pos_13_active_away=true;
            pos_14_active_away=true;
        }else if(formation_now_away==8 || formation_now_away==29){
            pos_12_active_away=true;
            pos_8_active_away=true;
            pos_14_active_away=true;
        }else if(formation_now_away==9 || formation_now_away==30){
            pos_12_active_away=true;
            pos_18_active_away=true;
            pos_14_active_away=true;
        }else if(formation_now_away==10 || formation_now_away==31){
            pos_7_active_away=true;
            pos_18_active_away=true;
            pos_9_active_away=true;
        }else if(formation_now_away==11 || formation_now_away==32){
            pos_7_active_away=true;
            pos_13_active_away=true;
            pos_9_active_away=true;
        }else if(formation_now_away==12 || formation_now_away==33){
            pos_17_active_away=true;
            pos_13_active_away=true;
            pos_19_active_away=true;
        }else if(formation_now_away==13 || formation_now_away==34){
            pos_17_active_away=true;
            pos_8_active_away=true;
            pos_19_active_away=true;
        }
        /* End Major Midfielders positions */

        /* Major Attackers positions */
        if(formation_now_away==49){
            pos_21_active_away=true;
            pos_22_active_away=true;
            pos_24_active_away=true;
            pos_25_active_away=true;
        }else if(formation_now_away==0 || formation_now_away==1 || formation_now_away==2 || formation_now_away==3 || formation_now_away==4
                || formation_now_away==5 || formation_now_away==6 || formation_now_away==28 || formation_now_away==29 || formation_now_away==30
                || formation_now_away==31 || formation_now_away==32 || formation_now_away==33 || formation_now_away==34 || formation_now_away==35
                || formation_now_away==36 || formation_now_away==37 || formation_now_away==38 || formation_now_away==39 || formation_now_away==40
                || formation_now_away==41){
            pos_22_active_away=true;
            pos_24_active_away=true;
        }else if(formation_now_away==7 || formation_now_away==8 || formation_now_away==9 || formation_now_away==10 || formation_now_away==11
                || formation_now_away==12 || formation_now_away==13 || formation_now_away==42 || formation_now_away==43 || formation_now_away==44
                || formation_now_away==45 || formation_now_away==46 || formation_now_away==47 || formation_now_away==48){
            pos_21_active_away=true;
            pos_23_active_away=true;
            pos_25_active_away=true;
        }else{
            // As with the home side, this catch-all covers codes 14 to 27 and any out-of-range
            // code.
            pos_23_active_away=true;
        }
        /* End Major Attackers positions */
    }

    /**
     * Fills one side's starting slots and bench from the stored lineup. Of playersTeam only its
     * size is read. Any id other than id_home fills the away side, and both branches read the same
     * stored lineup.
     */
    private void fillUserLineUp(Context context, int id, ArrayList<Player> playersTeam){
        SQLHandler_lineup sqlHandler_lineup= new SQLHandler_lineup(context);
        HashMap<Integer, Integer> lineup = sqlHandler_lineup.getLineup();
        // The handler is closed as soon as the lineup is read. Only the returned map is used after
        // this.
        sqlHandler_lineup.close();

        SQLHandler_player sqlHandler_player= new SQLHandler_player(context);
        // For a key it does not hold, get returns null, and that null is stored as is in the
        // lineup or bench.
        HashMap<Integer, Player> p = sqlHandler_player.getLineup18PlayerHash(lineup);
        sqlHandler_player.close();

        // Keys of p are taken in ascending order from 1. Key 1 is always the goalkeeper, and each
        // active position, checked from 1 to 25, takes the next key. For example, if positions 2,
        // 3, 4 and 6 are the first active ones, they get keys 2, 3, 4 and 5.
        int countPlayer = 1;

        if(id == id_home){
            // The lineup is emptied before refilling so slots left inactive this time hold no
            // player. subs_home is not emptied and is only appended to.
            actualLineup_home.clear();
            //GK
            actualLineup_home.put(0, p.get(countPlayer));
            countPlayer++;

            // Positions 1 to 5 count as defenders, 6 to 20 as midfielders and 21 to 25 as
            // attackers. The counters are not reset here, so they add to whatever the fields
            // already hold.
            if(pos_1_active_home){
                actualLineup_home.put(1, p.get(countPlayer));
                // Passes the same player just placed in the slot. The flag is true in this branch
                // and false in the away branch.
                setStrenghAttributes(1, p.get(countPlayer), true);
                countPlayer++; numDEF_home++;
            }
            if(pos_2_active_home){
                actualLineup_home.put(2, p.get(countPlayer));
                setStrenghAttributes(2, p.get(countPlayer), true);
                countPlayer++; numDEF_home++;
            }
            if(pos_3_active_home){
                actualLineup_home.put(3, p.get(countPlayer));
                setStrenghAttributes(3, p.get(countPlayer), true);
                countPlayer++; numDEF_home++;
            }
            if(pos_4_active_home){
                actualLineup_home.put(4, p.get(countPlayer));
                setStrenghAttributes(4, p.get(countPlayer), true);
                countPlayer++; numDEF_home++;
            }
            if(pos_5_active_home){
                actualLineup_home.put(5, p.get(countPlayer));
                setStrenghAttributes(5, p.get(countPlayer), true);
                countPlayer++; numDEF_home++;
            }
            if(pos_6_active_home){
                actualLineup_home.put(6, p.get(countPlayer));
                setStrenghAttributes(6, p.get(countPlayer), true);
                countPlayer++; numMED_home++;
            }
            if(pos_7_active_home){
                actualLineup_home.put(7, p.get(countPlayer));
                setStrenghAttributes(7, p.get(countPlayer), true);
                countPlayer++; numMED_home++;
            }
            if(pos_8_active_home){
                actualLineup_home.put(8, p.get(countPlayer));
                setStrenghAttributes(8, p.get(countPlayer), true);
                countPlayer++; numMED_home++;
            }
            if(pos_9_active_home){
                actualLineup_home.put(9, p.get(countPlayer));
                setStrenghAttributes(9, p.get(countPlayer), true);
                countPlayer++; numMED_home++;
            }
            if(pos_10_active_home){
                actualLineup_home.put(10, p.get(countPlayer));
                setStrenghAttributes(10, p.get(countPlayer), true);
                countPlayer++; numMED_home++;
            }
            if(pos_11_active_home){
                actualLineup_home.put(11, p.get(countPlayer));
                setStrenghAttributes(11, p.get(countPlayer), true);
                countPlayer++; numMED_home++;
            }
            if(pos_12_active_home){
                actualLineup_home.put(12, p.get(countPlayer));
                setStrenghAttributes(12, p.get(countPlayer), true);
                countPlayer++; numMED_home++;
            }
            if(pos_13_active_home){
                actualLineup_home.put(13, p.get(countPlayer));
                setStrenghAttributes(13, p.get(countPlayer), true);
                countPlayer++; numMED_home++;
            }
            if(pos_14_active_home){
                actualLineup_home.put(14, p.get(countPlayer));
                setStrenghAttributes(14, p.get(countPlayer), true);
                countPlayer++; numMED_home++;
            }
            if(pos_15_active_home){
                actualLineup_home.put(15, p.get(countPlayer));
                setStrenghAttributes(15, p.get(countPlayer), true);
                countPlayer++; numMED_home++;
            }
            if(pos_16_active_home){
                actualLineup_home.put(16, p.get(countPlayer));
                setStrenghAttributes(16, p.get(countPlayer), true);
                countPlayer++; numMED_home++;
            }
            if(pos_17_active_home){
                actualLineup_home.put(17, p.get(countPlayer));
                setStrenghAttributes(17, p.get(countPlayer), true);
                countPlayer++; numMED_home++;
            }
            if(pos_18_active_home){
                actualLineup_home.put(18, p.get(countPlayer));
                setStrenghAttributes(18, p.get(countPlayer), true);
                countPlayer++; numMED_home++;
            }
            if(pos_19_active_home){
                actualLineup_home.put(19, p.get(countPlayer));
                setStrenghAttributes(19, p.get(countPlayer), true);
                countPlayer++; numMED_home++;
            }
            if(pos_20_active_home){
                actualLineup_home.put(20, p.get(countPlayer));
                setStrenghAttributes(20, p.get(countPlayer), true);
                countPlayer++; numMED_home++;
            }
            if(pos_21_active_home){
                actualLineup_home.put(21, p.get(countPlayer));
                setStrenghAttributes(21, p.get(countPlayer), true);
                countPlayer++; numATK_home++;
            }
            if(pos_22_active_home){
                actualLineup_home.put(22, p.get(countPlayer));
                setStrenghAttributes(22, p.get(countPlayer), true);
                countPlayer++; numATK_home++;
            }
            if(pos_23_active_home){
                actualLineup_home.put(23, p.get(countPlayer));
                setStrenghAttributes(23, p.get(countPlayer), true);
                countPlayer++; numATK_home++;
            }
            if(pos_24_active_home){
                actualLineup_home.put(24, p.get(countPlayer));
                setStrenghAttributes(24, p.get(countPlayer), true);
                countPlayer++; numATK_home++;
            }
            if(pos_25_active_home){
                actualLineup_home.put(25, p.get(countPlayer));
                setStrenghAttributes(25, p.get(countPlayer), true);
                countPlayer++; numATK_home++;
            }

            // Counts only the subs added in this call. The list itself may already hold entries.
            int numSubs = 0;

            // Adds at most seven substitutes and at most size minus eleven. For example, 15
            // players give 4 subs (keys 12 to 15), 20 players give 7 (keys 12 to 18), and 11 or
            // fewer give none.
            for(int i=0; (i < playersTeam.size()- 11) && (numSubs < 7); i++){
                // Bench keys always start at 12, whatever countPlayer reached above. This relies
                // on the starters being the goalkeeper plus ten active positions, which take keys
                // 1 to 11.
                subs_home.add(p.get(11+numSubs +1));
                numSubs++;
            }

        } else {
            //away
            actualLineup_away.clear();
            //GK
            actualLineup_away.put(0, p.get(countPlayer));
            countPlayer++;

            if(pos_1_active_away){
                actualLineup_away.put(1, p.get(countPlayer));
                setStrenghAttributes(1, p.get(countPlayer), false);
                countPlayer++; numDEF_away++;
            }
            if(pos_2_active_away){
                actualLineup_away.put(2, p.get(countPlayer));
                setStrenghAttributes(2, p.get(countPlayer), false);
                countPlayer++; numDEF_away++;
            }
            if(pos_3_active_away){
                actualLineup_away.put(3, p.get(countPlayer));
                setStrenghAttributes(3, p.get(countPlayer), false);
                countPlayer++; numDEF_away++;
            }
            if(pos_4_active_away){
                actualLineup_away.put(4, p.get(countPlayer));
                setStrenghAttributes(4, p.get(countPlayer), false);
                countPlayer++; numDEF_away++;
            }
            if(pos_5_active_away){
                actualLineup_away.put(5, p.get(countPlayer));
                setStrenghAttributes(5, p.get(countPlayer), false);
                countPlayer++; numDEF_away++;
            }
            if(pos_6_active_away){
                actualLineup_away.put(6, p.get(countPlayer));
                setStrenghAttributes(6, p.get(countPlayer), false);
                countPlayer++; numMED_away++;
            }
            if(pos_7_active_away){
                actualLineup_away.put(7, p.get(countPlayer));
                setStrenghAttributes(7, p.get(countPlayer), false);
                countPlayer++; numMED_away++;
            }
            if(pos_8_active_away){
                actualLineup_away.put(8, p.get(countPlayer));
                setStrenghAttributes(8, p.get(countPlayer), false);
                countPlayer++; numMED_away++;
            }
            if(pos_9_active_away){
                actualLineup_away.put(9, p.get(countPlayer));
                setStrenghAttributes(9, p.get(countPlayer), false);
                countPlayer++; numMED_away++;
            }
            if(pos_10_active_away){
                actualLineup_away.put(10, p.get(countPlayer));
                setStrenghAttributes(10, p.get(countPlayer), false);
                countPlayer++; numMED_away++;
            }
            if(pos_11_active_away){
                actualLineup_away.put(11, p.get(countPlayer));
                setStrenghAttributes(11, p.get(countPlayer), false);
                countPlayer++; numMED_away++;
            }
            if(pos_12_active_away){
                actualLineup_away.put(12, p.get(countPlayer));
                setStrenghAttributes(12, p.get(countPlayer), false);
                countPlayer++; numMED_away++;
            }
            if(pos_13_active_away){
                actualLineup_away.put(13, p.get(countPlayer));
                setStrenghAttributes(13, p.get(countPlayer), false);
                countPlayer++; numMED_away++;
            }
            if(pos_14_active_away){
                actualLineup_away.put(14, p.get(countPlayer));
                setStrenghAttributes(14, p.get(countPlayer), false);
                countPlayer++; numMED_away++;
            }
            if(pos_15_active_away){
                actualLineup_away.put(15, p.get(countPlayer));
                setStrenghAttributes(15, p.get(countPlayer), false);
                countPlayer++; numMED_away++;
            }
            if(pos_16_active_away){
                actualLineup_away.put(16, p.get(countPlayer));
                setStrenghAttributes(16, p.get(countPlayer), false);
                countPlayer++; numMED_away++;
            }
            if(pos_17_active_away){
                actualLineup_away.put(17, p.get(countPlayer));
                setStrenghAttributes(17, p.get(countPlayer), false);
                countPlayer++; numMED_away++;
            }
            if(pos_18_active_away){
                actualLineup_away.put(18, p.get(countPlayer));
                setStrenghAttributes(18, p.get(countPlayer), false);
                countPlayer++; numMED_away++;
            }
            if(pos_19_active_away){
                actualLineup_away.put(19, p.get(countPlayer));
                setStrenghAttributes(19, p.get(countPlayer), false);
                countPlayer++; numMED_away++;
            }
            if(pos_20_active_away){
                actualLineup_away.put(20, p.get(countPlayer));
                setStrenghAttributes(20, p.get(countPlayer), false);
                countPlayer++; numMED_away++;
            }
            if(pos_21_active_away){
                actualLineup_away.put(21, p.get(countPlayer));
                setStrenghAttributes(21, p.get(countPlayer), false);
                countPlayer++; numATK_away++;
            }
            if(pos_22_active_away){
                actualLineup_away.put(22, p.get(countPlayer));
                setStrenghAttributes(22, p.get(countPlayer), false);
                countPlayer++; numATK_away++;
            }
            if(pos_23_active_away){
                actualLineup_away.put(23, p.get(countPlayer));
                setStrenghAttributes(23, p.get(countPlayer), false);
                countPlayer++; numATK_away++;
            }
            if(pos_24_active_away){
                actualLineup_away.put(24, p.get(countPlayer));
                setStrenghAttributes(24, p.get(countPlayer), false);
                countPlayer++; numATK_away++;
            }
            if(pos_25_active_away){
                actualLineup_away.put(25, p.get(countPlayer));
                setStrenghAttributes(25, p.get(countPlayer), false);
                countPlayer++; numATK_away++;
            }

            int numSubs = 0;
            for(int i=0; (i < playersTeam.size()- 11) && (numSubs < 7); i++){
                subs_away.add(p.get(11+numSubs +1));
                numSubs++;
            }
        }
    }

    /**
     * Per-match state for both sides: which of the 25 slot flags are active, how many active slots
     * fall in each line, and the lineup map keyed by slot number.
     */

    /**
     * Rebuilds one side's lineup from suppliedLU and recounts its lines. Entries of suppliedLU
     * whose slot flag is off, or whose key is outside 0 to 25, are ignored. A key missing from
     * suppliedLU puts null into that slot. The map stores the same Player references as
     * suppliedLU, not copies. Example: flags 1-4, 6-9 and 21-22 on gives DEF 4, MED 4, ATK 2 and a
     * lineup of 11 entries (keys 0,1,2,3,4,6,7,8,9,21,22).
     */
    public void fillUserLineUpFromSubs(int teamID, HashMap<Integer, Player> suppliedLU){
        // Only an exact match on id_home selects the home branch; an unknown ID falls through to
        // the away side.
        if(teamID == this.id_home){
            // Counters are reset before counting so repeated calls do not add onto the previous
            // totals.
            numDEF_home = 0; numMED_home = 0; numATK_home = 0;
            sumDefAllAround_DEF_home = 0; sumDefAllAround_MID_home = 0; sumDefAllAround_ATK_home = 0;
            sumOffAllAround_DEF_home = 0; sumOffAllAround_MID_home = 0; sumOffAllAround_ATK_home = 0;
            for (int i = 1; i <= 25; i++) {
                possession_attack_home.put(i, 3000.0);
                possession_defend_home.put(i, 3000.0);
                danger_attack_home.put(i, 30000.0);
                danger_defend_home.put(i, 30000.0);
            }

            // Cleared first so a slot that was active before but is off now keeps no stale player;
            // actualLineup_home must be non-null.
            actualLineup_home.clear();
            // Key 0 is always copied, whatever the flags, and is neither counted in any line nor
            // passed to setStrenghAttributes.
            actualLineup_home.put(0,suppliedLU.get(0));

            // Slots 1 to 5 count as DEF, so numDEF_home ends between 0 and 5.
            if(pos_1_active_home){
                actualLineup_home.put(1,suppliedLU.get(1));
                // The third argument true marks the home side; the away branch passes false for
                // the same slots.
                setStrenghAttributes(1,suppliedLU.get(1),true);
                this.numDEF_home += 1;
            }

            if(pos_2_active_home){
                actualLineup_home.put(2,suppliedLU.get(2));
                setStrenghAttributes(2,suppliedLU.get(2),true);
                this.numDEF_home += 1;
            }

            if(pos_3_active_home){
                actualLineup_home.put(3,suppliedLU.get(3));
                setStrenghAttributes(3,suppliedLU.get(3),true);
                this.numDEF_home += 1;
            }

            if(pos_4_active_home){
                actualLineup_home.put(4,suppliedLU.get(4));
                setStrenghAttributes(4,suppliedLU.get(4),true);
                this.numDEF_home += 1;
            }

            if(pos_5_active_home){
                actualLineup_home.put(5,suppliedLU.get(5));
                setStrenghAttributes(5,suppliedLU.get(5),true);
                this.numDEF_home += 1;
            }

            // Slots 6 to 20 count as MED, so numMED_home ends between 0 and 15.
            if(pos_6_active_home){
                actualLineup_home.put(6, suppliedLU.get(6));
                setStrenghAttributes(6,suppliedLU.get(6),true);
                this.numMED_home += 1;
            }

            if(pos_7_active_home){
                actualLineup_home.put(7, suppliedLU.get(7));
                setStrenghAttributes(7,suppliedLU.get(7),true);
                this.numMED_home += 1;
            }

            if(pos_8_active_home){
                actualLineup_home.put(8, suppliedLU.get(8));
                setStrenghAttributes(8,suppliedLU.get(8),true);
                this.numMED_home += 1;
            }

            if(pos_9_active_home){
                actualLineup_home.put(9, suppliedLU.get(9));
                setStrenghAttributes(9,suppliedLU.get(9),true);
                this.numMED_home += 1;
            }

            if(pos_10_active_home){
                actualLineup_home.put(10, suppliedLU.get(10));
                setStrenghAttributes(10,suppliedLU.get(10),true);
                this.numMED_home += 1;
            }

            if(pos_11_active_home){
                actualLineup_home.put(11, suppliedLU.get(11));
                setStrenghAttributes(11,suppliedLU.get(11),true);
                this.numMED_home += 1;
            }

            if(pos_12_active_home){
                actualLineup_home.put(12, suppliedLU.get(12));
                setStrenghAttributes(12,suppliedLU.get(12),true);
                this.numMED_home += 1;
            }

            if(pos_13_active_home){
                actualLineup_home.put(13, suppliedLU.get(13));
                setStrenghAttributes(13,suppliedLU.get(13),true);
                this.numMED_home += 1;
            }

            if(pos_14_active_home){
                actualLineup_home.put(14, suppliedLU.get(14));
                setStrenghAttributes(14,suppliedLU.get(14),true);
                this.numMED_home += 1;
            }

            if(pos_15_active_home){
                actualLineup_home.put(15, suppliedLU.get(15));
                setStrenghAttributes(15,suppliedLU.get(15),true);
                this.numMED_home += 1;
            }

            if(pos_16_active_home){
                actualLineup_home.put(16, suppliedLU.get(16));
                setStrenghAttributes(16,suppliedLU.get(16),true);
                this.numMED_home += 1;
            }

            if(pos_17_active_home){
                actualLineup_home.put(17, suppliedLU.get(17));
                setStrenghAttributes(17,suppliedLU.get(17),true);
                this.numMED_home += 1;
            }

            if(pos_18_active_home){
                actualLineup_home.put(18, suppliedLU.get(18));
                setStrenghAttributes(18,suppliedLU.get(18),true);
                this.numMED_home += 1;
            }

            if(pos_19_active_home){
                actualLineup_home.put(19, suppliedLU.get(19));
                setStrenghAttributes(19,suppliedLU.get(19),true);
                this.numMED_home += 1;
            }

            if(pos_20_active_home){
                actualLineup_home.put(20, suppliedLU.get(20));
                setStrenghAttributes(20,suppliedLU.get(20),true);
                this.numMED_home += 1;
            }

            // Slots 21 to 25 count as ATK, so numATK_home ends between 0 and 5.
            if(pos_21_active_home){
                actualLineup_home.put(21, suppliedLU.get(21));
                setStrenghAttributes(21,suppliedLU.get(21),true);
                this.numATK_home += 1;
            }

            if(pos_22_active_home){
                actualLineup_home.put(22, suppliedLU.get(22));
                setStrenghAttributes(22,suppliedLU.get(22),true);
                this.numATK_home += 1;
            }

            if(pos_23_active_home){
                actualLineup_home.put(23, suppliedLU.get(23));
                setStrenghAttributes(23,suppliedLU.get(23),true);
                this.numATK_home += 1;
            }

            if(pos_24_active_home){
                actualLineup_home.put(24, suppliedLU.get(24));
                setStrenghAttributes(24,suppliedLU.get(24),true);
                this.numATK_home += 1;
            }

            if(pos_25_active_home){
                actualLineup_home.put(25, suppliedLU.get(25));
                setStrenghAttributes(25,suppliedLU.get(25),true);
                this.numATK_home += 1;
            }

        }else{
            // Mirror of the home branch with the away fields: same slot-to-line split, same reset,
            // and key 0 always copied and never counted.
            numDEF_away = 0; numMED_away = 0; numATK_away = 0;
            sumDefAllAround_DEF_away = 0; sumDefAllAround_MID_away = 0; sumDefAllAround_ATK_away = 0;
            sumOffAllAround_DEF_away = 0; sumOffAllAround_MID_away = 0; sumOffAllAround_ATK_away = 0;
            for (int i = 1; i <= 25; i++) {
                possession_attack_away.put(i, 3000.0);
                possession_defend_away.put(i, 3000.0);
                danger_attack_away.put(i, 30000.0);
                danger_defend_away.put(i, 30000.0);
            }

            // Cleared first for the same reason as the home map; actualLineup_away must be
            // non-null.
            actualLineup_away.clear();
            actualLineup_away.put(0,suppliedLU.get(0));

            if(pos_1_active_away){
                actualLineup_away.put(1,suppliedLU.get(1));
                setStrenghAttributes(1,suppliedLU.get(1),false);
                this.numDEF_away += 1;
            }

            if(pos_2_active_away){
                actualLineup_away.put(2,suppliedLU.get(2));
                setStrenghAttributes(2,suppliedLU.get(2),false);
                this.numDEF_away += 1;
            }

            if(pos_3_active_away){
                actualLineup_away.put(3,suppliedLU.get(3));
                setStrenghAttributes(3,suppliedLU.get(3),false);
                this.numDEF_away += 1;
            }

            if(pos_4_active_away){
                actualLineup_away.put(4,suppliedLU.get(4));
                setStrenghAttributes(4,suppliedLU.get(4),false);
                this.numDEF_away += 1;
            }

            if(pos_5_active_away){
                actualLineup_away.put(5,suppliedLU.get(5));
                setStrenghAttributes(5,suppliedLU.get(5),false);
                this.numDEF_away += 1;
            }

            if(pos_6_active_away){
                actualLineup_away.put(6, suppliedLU.get(6));
                setStrenghAttributes(6,suppliedLU.get(6),false);
                this.numMED_away += 1;
            }

            if(pos_7_active_away){
                actualLineup_away.put(7, suppliedLU.get(7));
                setStrenghAttributes(7,suppliedLU.get(7),false);
                this.numMED_away += 1;
            }

            if(pos_8_active_away){
                actualLineup_away.put(8, suppliedLU.get(8));
                setStrenghAttributes(8,suppliedLU.get(8),false);
                this.numMED_away += 1;
            }

            if(pos_9_active_away){
                actualLineup_away.put(9, suppliedLU.get(9));
                setStrenghAttributes(9,suppliedLU.get(9),false);
                this.numMED_away += 1;
            }

            if(pos_10_active_away){
                actualLineup_away.put(10, suppliedLU.get(10));
                setStrenghAttributes(10,suppliedLU.get(10),false);
                this.numMED_away += 1;
            }

            if(pos_11_active_away){
                actualLineup_away.put(11, suppliedLU.get(11));
                setStrenghAttributes(11,suppliedLU.get(11),false);
                this.numMED_away += 1;
            }

            if(pos_12_active_away){
                actualLineup_away.put(12, suppliedLU.get(12));
                setStrenghAttributes(12,suppliedLU.get(12),false);
                this.numMED_away += 1;
            }

            if(pos_13_active_away){
                actualLineup_away.put(13, suppliedLU.get(13));
                setStrenghAttributes(13,suppliedLU.get(13),false);
                this.numMED_away += 1;
            }

            if(pos_14_active_away){
                actualLineup_away.put(14, suppliedLU.get(14));
                setStrenghAttributes(14,suppliedLU.get(14),false);
                this.numMED_away += 1;
            }

            if(pos_15_active_away){
                actualLineup_away.put(15, suppliedLU.get(15));
                setStrenghAttributes(15,suppliedLU.get(15),false);
                this.numMED_away += 1;
            }

            if(pos_16_active_away){
                actualLineup_away.put(16, suppliedLU.get(16));
                setStrenghAttributes(16,suppliedLU.get(16),false);
                this.numMED_away += 1;
            }

            if(pos_17_active_away){
                actualLineup_away.put(17, suppliedLU.get(17));
                setStrenghAttributes(17,suppliedLU.get(17),false);
                this.numMED_away += 1;
            }

            if(pos_18_active_away){
                actualLineup_away.put(18, suppliedLU.get(18));
                setStrenghAttributes(18,suppliedLU.get(18),false);
                this.numMED_away += 1;
            }

            if(pos_19_active_away){
                actualLineup_away.put(19, suppliedLU.get(19));
                setStrenghAttributes(19,suppliedLU.get(19),false);
                this.numMED_away += 1;
            }

            if(pos_20_active_away){
                actualLineup_away.put(20, suppliedLU.get(20));
                setStrenghAttributes(20,suppliedLU.get(20),false);
                this.numMED_away += 1;
            }

            if(pos_21_active_away){
                actualLineup_away.put(21, suppliedLU.get(21));
                setStrenghAttributes(21,suppliedLU.get(21),false);
                this.numATK_away += 1;
            }

            if(pos_22_active_away){
                actualLineup_away.put(22, suppliedLU.get(22));
                setStrenghAttributes(22,suppliedLU.get(22),false);
                this.numATK_away += 1;
            }

            if(pos_23_active_away){
                actualLineup_away.put(23, suppliedLU.get(23));
                setStrenghAttributes(23,suppliedLU.get(23),false);
                this.numATK_away += 1;
            }

            if(pos_24_active_away){
                actualLineup_away.put(24, suppliedLU.get(24));
                setStrenghAttributes(24,suppliedLU.get(24),false);
                this.numATK_away += 1;
            }

            if(pos_25_active_away){
                actualLineup_away.put(25, suppliedLU.get(25));
                setStrenghAttributes(25,suppliedLU.get(25),false);
                this.numATK_away += 1;
            }
        }
    }

    /**
     * Accumulates per-slot possession and danger weights and per-line totals for both sides of a
     * match. setStrenghAttributes only adds to the eight maps and twelve sums, so every key it touches
     * must hold a starting value before it runs. The totals keep growing until they are reset.
     */
    /**
     * Adds one player's contribution at slot posicao_now to the home maps and sums when casa is
     * true, otherwise to the away ones. Slots run 1-25, and the default branches treat any other
     * value as 25. The steps run in a fixed order: base scores, slot factors, playing style,
     * position penalty, work-rate spreads, then the formation factors and the switch. Each step
     * reads what the earlier ones left, so moving a step changes which factors a value includes.
     */
    private void setStrenghAttributes(int posicao_now, Player p, boolean casa) {

        // Squared attributes with per-skill weights: passing 0.1, skill 0.04, physical and pace
        // 0.02 each. Each term is squared, so raising an attribute from 40 to 80 quadruples its
        // term. Example: passing 80, skill 70, physical 60 and pace 60 give 640 + 196 + 72 + 72 =
        // 980.
        double tipoDeJogo_pass_naturais = p.getPassing_real()*0.1*p.getPassing_real() + p.getSkill_real()*0.04*p.getSkill_real() + p.getPhysical_real()*0.02*p.getPhysical_real() + p.getPace_real()*0.02*p.getPace_real();
        // Defence 0.1, physical 0.06 and pace 0.02, squared. The result feeds possession_defend
        // through the _1 and _18 values, never the danger maps. Example: defence 80, physical 60
        // and pace 60 give 640 + 216 + 72 = 928.
        double tipoDeJogo_def_naturais = p.getDefence_real()*0.1*p.getDefence_real() + p.getPhysical_real()*0.06*p.getPhysical_real() + p.getPace_real()*0.02*p.getPace_real();

        // Attacking 0.12, skill 0.04, physical and pace 0.02, squared. The result feeds
        // danger_attack and the sumOff totals. Example: attacking 80, skill 70, physical 60 and
        // pace 60 give 768 + 196 + 72 + 72 = 1108.
        double tipoDeJogo_att_naturais = p.getAtacking_real()*0.12*p.getAtacking_real() + p.getSkill_real()*0.04*p.getSkill_real() + p.getPhysical_real()*0.02*p.getPhysical_real() + p.getPace_real()*0.02*p.getPace_real();
        // Half of the raw attacking score, used for the neighbour entries of danger_attack. It is
        // fixed here and then scaled on its own. Slots 17/19 multiply it by 1.5, the same as the
        // main value. Slots 11/15 give it 1.2 while the main value gets 1.35, and formations 6, 7,
        // 8, 9 and 41 apply their own factors to it. It is never recomputed from
        // tipoDeJogo_att_naturais, so a change to one multiplier does not carry over to the other.
        // Example: attacking 80, skill 70, physical 60 and pace 60 give 1108, so this starts at
        // 554.
        double tipoDeJogo_att_naturais_ATACANTE = 0.5*tipoDeJogo_att_naturais;

        // Defence 0.12, physical 0.05 and pace 0.03, squared. It feeds danger_defend and the
        // sumDef totals, while tipoDeJogo_def_naturais feeds possession. Example: defence 80,
        // physical 60 and pace 60 give 768 + 180 + 108 = 1056.
        double tipoDeJogo_defat_naturais = p.getDefence_real()*0.12*p.getDefence_real() + p.getPhysical_real()*0.05*p.getPhysical_real() + p.getPace_real()*0.03*p.getPace_real();
        // The penalty table compares posicaoNatural2 only with 0 and 1; any other value falls
        // through to its last branch.
        int posicaoNatural = p.getPosicao_id(), posicaoNatural2 = p.getPosicao_id_2();
        // This half-weight comes from the raw defensive-attacking score. It is taken before the
        // slot multipliers for slots 7-9 and 11/15 and before any formation factor, and nothing
        // scales it later. So the neighbour entries in danger_defend never see those multipliers;
        // only the player's own-slot entry and the sumDef totals do. Example: defence 80, physical
        // 60 and pace 60 give 1056 above and 528 here. The 528 stays 528 even when formation 20
        // later cuts the main value to 765.6.
        double tipoDeJogo_defat_naturais_ATACANTE = 0.5*tipoDeJogo_defat_naturais;

        // *_1 values count for the slot itself, *_18 values for the neighbouring slots
        double tipoDeJogo_pass_naturais_18, tipoDeJogo_def_naturais_1, tipoDeJogo_def_naturais_18;

        // Slots 12-14 raise the player's own defending and passing by 1.48 and the neighbour
        // values by 1.2. Example: defending 928 becomes 1373.44 for the slot and 1113.6 for
        // neighbours.
        if(posicao_now==12||posicao_now==13||posicao_now==14){
            tipoDeJogo_def_naturais_1 = 1.48*tipoDeJogo_def_naturais;
            // The neighbour passing value is taken from the unscaled score before the next line
            // raises it. That gives it 1.2 and not 1.2 × 1.48; swapping the two lines would
            // compound both factors. Example: passing 980 becomes 1176 for neighbours and 1450.4
            // for the slot itself.
            tipoDeJogo_pass_naturais_18 = tipoDeJogo_pass_naturais*1.2;
            tipoDeJogo_pass_naturais *= 1.48;
            tipoDeJogo_def_naturais_18 = tipoDeJogo_def_naturais*1.2;
        }
        else{
            // Outside slots 12-14 the slot and neighbour values start equal; the slot blocks below
            // may then scale them apart.
            tipoDeJogo_def_naturais_18 = tipoDeJogo_def_naturais;
            tipoDeJogo_def_naturais_1 = tipoDeJogo_def_naturais;
            tipoDeJogo_pass_naturais_18 = tipoDeJogo_pass_naturais;
        }

        if(posicao_now==18){
            tipoDeJogo_pass_naturais *= 1;
            tipoDeJogo_pass_naturais_18 *= 1;
            tipoDeJogo_att_naturais *= 1;
        }
        // Slots 16 and 20 get slightly more passing and less defending. The neighbour defending
        // cut (0.85) is harder than the slot's own (0.9).
        if(posicao_now==20||posicao_now==16) {
            tipoDeJogo_pass_naturais *= 1.05;
            tipoDeJogo_def_naturais_1 *= 0.9;
            tipoDeJogo_pass_naturais_18 *= 1.05;
            tipoDeJogo_def_naturais_18 *= 0.85;
        }
        // Slots 17 and 19 raise passing and both attacking values by 1.5 and leave defending
        // unchanged.
        if(posicao_now==17||posicao_now==19) {
            tipoDeJogo_pass_naturais *= 1.5;
            tipoDeJogo_pass_naturais_18 *= 1.5;
            tipoDeJogo_att_naturais *= 1.5;
            tipoDeJogo_att_naturais_ATACANTE *= 1.5;
        }

        // Slots 7-9 double both defending values and raise the defensive-danger score by 1.5. The
        // ATACANTE half of that score was fixed earlier and does not get the 1.5.
        if(posicao_now==7||posicao_now==8||posicao_now==9){
            tipoDeJogo_def_naturais_1 *= 2;
            tipoDeJogo_def_naturais_18 *= 2;
            tipoDeJogo_defat_naturais *= 1.5;
        }
        // Slots 11 and 15 give the slot's own value and the neighbour value different factors:
        // passing 2 vs 1.5, defending 2 vs 1.75, attacking 1.35 vs 1.2 for the ATACANTE half. The
        // defensive-danger score gets 1.75, and its half again gets nothing.
        if(posicao_now==11||posicao_now==15){
            tipoDeJogo_pass_naturais *= 2;
            tipoDeJogo_def_naturais_1 *= 2;
            tipoDeJogo_pass_naturais_18 *= 1.5;
            tipoDeJogo_def_naturais_18 *= 1.75;
            tipoDeJogo_att_naturais *= 1.35;
            tipoDeJogo_att_naturais_ATACANTE *= 1.2;
            tipoDeJogo_defat_naturais *= 1.75;
        }

        // the team's playing style scales the defensive contribution
        if(!casa){
            // The playing-style factor for the defending values is 0.65 + (100 − style)^1.025 /
            // 350. Style 100 gives 0.65, style 50 about 0.81 and style 0 about 0.97, so a higher
            // style id means less defending. A style above 100 makes the base negative. Math.pow
            // returns NaN for a negative base with a fractional exponent, and that NaN would then
            // carry into possession_defend through both defending values.
            tipoDeJogo_def_naturais_1 *= (0.65+((Math.pow((100-id_playingStyle_away),1.025))/350));
            tipoDeJogo_def_naturais_18 *= (0.65+((Math.pow((100-id_playingStyle_away),1.025))/350));
        }
        else{
            tipoDeJogo_def_naturais_1 *= (0.65+((Math.pow((100-id_playingStyle_home),1.025))/350));
            tipoDeJogo_def_naturais_18 *= (0.65+((Math.pow((100-id_playingStyle_home),1.05))/350));
        }

        // penalty for playing a slot that doesn't fit the natural position
        double indice_posicao=1;

        // indice_posicao multiplies only the own-slot passing, attacking-danger and
        // defensive-danger entries. A natural position of 0 or below skips the table, so that
        // player gets 1 in any slot. Within each group the checks are else-if, so the first match
        // sets the factor, and 0.7 is the fallback for any slot in no listed group. Example:
        // natural 1 with second 0 in slot 12 gives 0.83, so an own-slot passing value of 1450.4
        // becomes about 1203.8.
        if(posicaoNatural>0) {
            // Natural 1 with second 0: no penalty on slots 2-4. 0.9 on 1 and 5, 0.85 on 7-9, 0.83
            // on 12-14, 0.81 on 17-19, and 0.7 anywhere else.
            if (posicaoNatural == 1 && posicaoNatural2 == 0) {
                if (posicao_now==1||posicao_now==5)
                    indice_posicao *= 0.9;
                else if (posicao_now==7||posicao_now==8||posicao_now==9)
                    indice_posicao *= 0.85;
                else if (posicao_now==12||posicao_now==13||posicao_now==14)
                    indice_posicao *= 0.83;
                else if (posicao_now==17||posicao_now==18||posicao_now==19)
                    indice_posicao *= 0.81;
                else if (!(posicao_now==2||posicao_now==3||posicao_now==4))
                    indice_posicao *= 0.7;
            }
            else if (posicaoNatural == 1 && posicaoNatural2 == 1) {
                // Natural 1 with second 1: no penalty on 1 and 5. 0.9 on 2-4 and on 6, 10, 11, 15,
                // 16 and 20, and 0.7 anywhere else.
                if (posicao_now==2||posicao_now==3||posicao_now==4||posicao_now==6||posicao_now==11||posicao_now==16||posicao_now==10||posicao_now==15||posicao_now==20)
                    indice_posicao *= 0.9;
                else if (!(posicao_now==1||posicao_now==5))
                    indice_posicao *= 0.7;
            }
            else if (posicaoNatural == 2 && posicaoNatural2 == 0) {
                // Natural 2 with second 0: no penalty on 7-9, 12-14 and 17-19. 0.83 on 2-4 and
                // 22-24, 0.9 on 6, 10, 11, 15, 16 and 20, and 0.7 anywhere else.
                if (posicao_now==2||posicao_now==3||posicao_now==4||posicao_now==22||posicao_now==23||posicao_now==24)
                    indice_posicao *= 0.83;
                else if (posicao_now==6||posicao_now==11||posicao_now==16||posicao_now==20||posicao_now==15||posicao_now==10)
                    indice_posicao *= 0.9;
                else if (!(posicao_now==7||posicao_now==8||posicao_now==9||posicao_now==12||posicao_now==13||posicao_now==14||posicao_now==17||posicao_now==18||posicao_now==19))
                    indice_posicao *= 0.7;
            }
            else if (posicaoNatural == 2 && posicaoNatural2 == 1) {
                // Natural 2 with second 1: no penalty on 6, 10, 11, 15, 16 and 20. 0.9 on 7-9,
                // 12-14 and 17-19, 0.83 on 1, 5, 21 and 25, and 0.7 anywhere else.
                if (posicao_now==7||posicao_now==8||posicao_now==9||posicao_now==12||posicao_now==13||posicao_now==14||posicao_now==17||posicao_now==18||posicao_now==19)
                    indice_posicao *= 0.9;
                else if (posicao_now==21||posicao_now==25||posicao_now==1||posicao_now==5)
                    indice_posicao *= 0.83;
                else if (!(posicao_now==6||posicao_now==11||posicao_now==16||posicao_now==20||posicao_now==15||posicao_now==10))
                    indice_posicao *= 0.7;
            }
            else if (posicaoNatural == 3 && posicaoNatural2 == 0) {
                // Natural 3 with second 0: no penalty on 22-24. 0.9 on 21 and 25, 0.81 on 7-9,
                // 0.83 on 12-14, 0.85 on 17-19, and 0.7 anywhere else.
                if (posicao_now==21||posicao_now==25)
                    indice_posicao *= 0.9;
                else if (posicao_now==7||posicao_now==8||posicao_now==9)
                    indice_posicao *= 0.81;
                else if (posicao_now==12||posicao_now==13||posicao_now==14)
                    indice_posicao *= 0.83;
                else if (posicao_now==17||posicao_now==18||posicao_now==19)
                    indice_posicao *= 0.85;
                else if (!(posicao_now==22||posicao_now==23||posicao_now==24))
                    indice_posicao *= 0.7;
            }
            else {
                // Every other combination lands here. That includes natural 3 with second 1, any
                // natural above 3, and natural 1 or 2 with a second value other than 0 or 1. No
                // penalty on 21 and 25. 0.9 on 22-24, 0.81 on 6 and 10, 0.83 on 11 and 15, 0.85 on
                // 16 and 20, and 0.7 anywhere else.
                if (posicao_now==22||posicao_now==23||posicao_now==24)
                    indice_posicao *= 0.9;
                else if (posicao_now==6||posicao_now==10)
                    indice_posicao *= 0.81;
                else if (posicao_now==11||posicao_now==15)
                    indice_posicao *= 0.83;
                else if (posicao_now==16||posicao_now==20)
                    indice_posicao *= 0.85;
                else if (!(posicao_now==21||posicao_now==25))
                    indice_posicao *= 0.7;
            }
        }

        // The passing spread to neighbours depends on attacking work rate. 1 gives half of the
        // neighbour passing value, 2 gives 0.7, and any other value, including 0 or 3, gives 0.9.
        // Example: 980 gives 490, 686 or 882.
        double tipoDeJogo_att_naturais_passar;

        if(p.getAttacking_work_rate()==1)
            tipoDeJogo_att_naturais_passar = tipoDeJogo_pass_naturais_18*0.5;
        else if(p.getAttacking_work_rate()==2)
            tipoDeJogo_att_naturais_passar = tipoDeJogo_pass_naturais_18*0.7;
        else
            tipoDeJogo_att_naturais_passar = tipoDeJogo_pass_naturais_18*0.9;

        // Keys two steps away get 70% of the near spread. Example: 686 gives 480.2, so one
        // player's whole possession spread is 3 × 686 + 2 × 480.2 = 3018.4.
        double tipoDeJogo_att_naturais_passar_longe = 0.7*tipoDeJogo_att_naturais_passar;
        double tipoDeJogo_att_naturais_eliminar;

        // This reads the neighbour defending value after the playing-style factor, so it must stay
        // after that step. The work-rate mapping matches the attacking one: 1 gives 0.5, 2 gives
        // 0.7, and any other value gives 0.9. Example: a neighbour defending value of 1113.6 with
        // work rate 2 gives 779.52.
        if(p.getDefensive_work_rate()==1)
            tipoDeJogo_att_naturais_eliminar = tipoDeJogo_def_naturais_18*0.5;
        else if(p.getDefensive_work_rate()==2)
            tipoDeJogo_att_naturais_eliminar = tipoDeJogo_def_naturais_18*0.7;
        else
            tipoDeJogo_att_naturais_eliminar = tipoDeJogo_def_naturais_18*0.9;

        // The same 0.7 reduction applies to defending at the keys two steps away.
        double tipoDeJogo_att_naturais_eliminar_longe = 0.7*tipoDeJogo_att_naturais_eliminar;

        // The formation factors below run after the passing and elimination spreads were derived,
        // so a formation never changes possession_attack or possession_defend. They only scale
        // tipoDeJogo_att_naturais, its ATACANTE half and tipoDeJogo_defat_naturais, which feed the
        // danger maps and the all-around sums. Each check is a separate if, but formation_now_home
        // holds one value, so at most one applies. Ids not listed leave every value unchanged. The
        // same table is repeated for the away side, and the two must be kept in step. Example: a
        // defensive-danger score of 1056 becomes 765.6 under formation 20 and 1478.4 under
        // formation 45.
        if(casa){
            // Formation 6 trims only the attacking half that goes to neighbours, not the player's
            // own attacking danger or the sumOff total.
            if(formation_now_home == 6) tipoDeJogo_att_naturais_ATACANTE *= 0.825;
            if(formation_now_home == 7) {
                tipoDeJogo_att_naturais *= 0.885;
                tipoDeJogo_att_naturais_ATACANTE *= 0.885;
            }
            if(formation_now_home == 8) {
                tipoDeJogo_att_naturais *= 0.825;
                tipoDeJogo_att_naturais_ATACANTE *= 0.825;
            }
            if(formation_now_home == 9) {
                tipoDeJogo_att_naturais *= 0.85;
                tipoDeJogo_att_naturais_ATACANTE *= 0.825;
            }
            if(formation_now_home == 11) {
                tipoDeJogo_defat_naturais *= 0.89;
            }
            if(formation_now_home == 14) tipoDeJogo_defat_naturais *= 0.9;
            if(formation_now_home == 16) tipoDeJogo_defat_naturais *= 0.845;
            if(formation_now_home == 17) tipoDeJogo_defat_naturais *= 0.845;
            if(formation_now_home == 19) tipoDeJogo_defat_naturais *= 0.9;
            // Formation 20 makes the largest defensive cut in the table, 0.725.
            if(formation_now_home == 20) tipoDeJogo_defat_naturais *= 0.725;
            if(formation_now_home == 23) tipoDeJogo_defat_naturais *= 0.95;
            if(formation_now_home == 28) tipoDeJogo_defat_naturais *= 0.955;
            if(formation_now_home == 29) tipoDeJogo_defat_naturais *= 0.89;
            if(formation_now_home == 30) tipoDeJogo_defat_naturais *= 0.97;
            if(formation_now_home == 31) tipoDeJogo_defat_naturais *= 0.945;
            if(formation_now_home == 32) tipoDeJogo_defat_naturais *= 0.9;
            if(formation_now_home == 33) tipoDeJogo_defat_naturais *= 0.915;
            if(formation_now_home == 34) {
                tipoDeJogo_defat_naturais *= 0.88;
                tipoDeJogo_att_naturais *= 0.95;
            }
            if(formation_now_home == 38) {
                tipoDeJogo_defat_naturais *= 0.92;
                tipoDeJogo_att_naturais *= 0.9;
            }
            if(formation_now_home == 39){
                tipoDeJogo_defat_naturais *= 0.875;
                tipoDeJogo_att_naturais *= 0.92;
            }

            if(formation_now_home == 40) {
                tipoDeJogo_defat_naturais *= 0.825;
                tipoDeJogo_att_naturais *= 0.95;
            }

            if(formation_now_home == 41) {
                tipoDeJogo_defat_naturais *= 0.825;
                tipoDeJogo_att_naturais *= 0.825;
                tipoDeJogo_att_naturais_ATACANTE *= 0.88;
            }
            // Formations 43-49 raise the defensive-danger score instead of cutting it, and 45 also
            // raises attacking by 1.1.
            if(formation_now_home == 43) tipoDeJogo_defat_naturais *= 1.2;
            if(formation_now_home == 44) tipoDeJogo_defat_naturais *= 1.3;
            if(formation_now_home == 45) {
                tipoDeJogo_defat_naturais *= 1.4;
                tipoDeJogo_att_naturais *= 1.1;
            }
            if(formation_now_home == 46) tipoDeJogo_defat_naturais *= 1.25;
            if(formation_now_home == 47) tipoDeJogo_defat_naturais *= 1.2;
            if(formation_now_home == 48) tipoDeJogo_defat_naturais *= 1.33;
            if(formation_now_home == 49) tipoDeJogo_defat_naturais *= 1.25;


            // Each slot adds its own weighted value to its own key and spreads smaller values to
            // nearby keys. The neighbour lists read as rows of five (1-5, 6-10, 11-15, 16-20,
            // 21-25). In the possession maps, three near keys get the full spread value and two
            // keys further off get the _longe value. Slots 1-10 write danger only to
            // danger_defend, slots 16-25 only to danger_attack, and slots 11-15 to both. Only the
            // own-slot entries in possession_attack and the danger maps carry indice_posicao.
            switch (posicao_now) {
                case 1:
                    // Every put reads the current total with get and adds to it. Each map must
                    // therefore already hold a Double for every key touched; a missing key makes
                    // get return null, and unboxing that throws NullPointerException. Keys used
                    // are 1-25 in both possession maps, 1-10 in danger_defend and 16-25 in
                    // danger_attack. The method only ever adds, so calling it twice for the same
                    // player counts that player twice.
                    possession_attack_home.put(1, possession_attack_home.get(1) + tipoDeJogo_pass_naturais*indice_posicao);
                    // Slot 1 passes to 2, 6 and 7 at the full spread and to 11 and 16 at the
                    // reduced one. Each receiving key also collects from every other nearby
                    // player, so a key's total is the sum over all players around it.
                    possession_attack_home.put(2, possession_attack_home.get(2) + tipoDeJogo_att_naturais_passar);
                    possession_attack_home.put(6, possession_attack_home.get(6) + tipoDeJogo_att_naturais_passar);
                    possession_attack_home.put(7, possession_attack_home.get(7) + tipoDeJogo_att_naturais_passar);
                    possession_attack_home.put(11, possession_attack_home.get(11) + tipoDeJogo_att_naturais_passar_longe);
                    possession_attack_home.put(16, possession_attack_home.get(16) + tipoDeJogo_att_naturais_passar_longe);

                    // The own-slot defending entry uses tipoDeJogo_def_naturais_1 without
                    // indice_posicao, so a player out of position keeps full defending in
                    // possession_defend.
                    possession_defend_home.put(1, possession_defend_home.get(1) + tipoDeJogo_def_naturais_1);
                    possession_defend_home.put(2, possession_defend_home.get(2) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_home.put(6, possession_defend_home.get(6) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_home.put(7, possession_defend_home.get(7) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_home.put(11, possession_defend_home.get(11) + tipoDeJogo_att_naturais_eliminar_longe);
                    possession_defend_home.put(16, possession_defend_home.get(16) + tipoDeJogo_att_naturais_eliminar_longe);

                    // Slots 1, 5, 6 and 10 spread to three neighbours at 1.66 each, about 4.98
                    // halves in all. Slots 2-4 and 7-9 spread a total weight of 5 halves over five
                    // keys. A corner slot thus hands out about the same total as a central one.
                    // Example: with the half at 528, each neighbour here gets 876.48.
                    danger_defend_home.put(1, danger_defend_home.get(1) + tipoDeJogo_defat_naturais*indice_posicao);
                    danger_defend_home.put(6, danger_defend_home.get(6) + tipoDeJogo_defat_naturais_ATACANTE*1.66);
                    danger_defend_home.put(3, danger_defend_home.get(3) + tipoDeJogo_defat_naturais_ATACANTE*1.66);
                    danger_defend_home.put(2, danger_defend_home.get(2) + tipoDeJogo_defat_naturais_ATACANTE*1.66);

                    // The all-around sums take the full formation-scaled scores without
                    // indice_posicao. An out-of-position player therefore lowers only their
                    // own-slot entries, not these totals. Slots 1-5 feed the DEF sums, 6-20 the
                    // MID sums, and 21-25 plus anything caught by the default branch feed the ATK
                    // sums.
                    sumDefAllAround_DEF_home += tipoDeJogo_defat_naturais;
                    sumOffAllAround_DEF_home += tipoDeJogo_att_naturais;
                    break;
                case 2:
                    possession_attack_home.put(2, possession_attack_home.get(2) + tipoDeJogo_pass_naturais*indice_posicao);
                    possession_attack_home.put(1, possession_attack_home.get(1) + tipoDeJogo_att_naturais_passar);
                    possession_attack_home.put(7, possession_attack_home.get(7) + tipoDeJogo_att_naturais_passar);
                    possession_attack_home.put(3, possession_attack_home.get(3) + tipoDeJogo_att_naturais_passar);
                    possession_attack_home.put(4, possession_attack_home.get(4) + tipoDeJogo_att_naturais_passar_longe);
                    possession_attack_home.put(8, possession_attack_home.get(8) + tipoDeJogo_att_naturais_passar_longe);

                    possession_defend_home.put(2, possession_defend_home.get(2) + tipoDeJogo_def_naturais_1);
                    possession_defend_home.put(1, possession_defend_home.get(1) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_home.put(7, possession_defend_home.get(7) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_home.put(3, possession_defend_home.get(3) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_home.put(4, possession_defend_home.get(4) + tipoDeJogo_att_naturais_eliminar_longe);
                    possession_defend_home.put(8, possession_defend_home.get(8) + tipoDeJogo_att_naturais_eliminar_longe);

                    danger_defend_home.put(2, danger_defend_home.get(2) + tipoDeJogo_defat_naturais*indice_posicao);
                    danger_defend_home.put(1, danger_defend_home.get(1) + tipoDeJogo_defat_naturais_ATACANTE);
                    danger_defend_home.put(4, danger_defend_home.get(4) + tipoDeJogo_defat_naturais_ATACANTE);
                    danger_defend_home.put(7, danger_defend_home.get(7) + tipoDeJogo_defat_naturais_ATACANTE);
                    // The ×2 on key 3 brings the spread to 1 + 1 + 1 + 2 = 5 halves, matching the
                    // corner slots' three × 1.66.
                    danger_defend_home.put(3, danger_defend_home.get(3) + tipoDeJogo_defat_naturais_ATACANTE*2);

                    sumDefAllAround_DEF_home += tipoDeJogo_defat_naturais;
                    sumOffAllAround_DEF_home += tipoDeJogo_att_naturais;
                    break;
                case 3:
                    possession_attack_home.put(3, possession_attack_home.get(3) + tipoDeJogo_pass_naturais*indice_posicao);
                    possession_attack_home.put(2, possession_attack_home.get(2) + tipoDeJogo_att_naturais_passar);
                    possession_attack_home.put(4, possession_attack_home.get(4) + tipoDeJogo_att_naturais_passar);
                    possession_attack_home.put(8, possession_attack_home.get(8) + tipoDeJogo_att_naturais_passar);
                    possession_attack_home.put(1, possession_attack_home.get(1) + tipoDeJogo_att_naturais_passar_longe);
                    possession_attack_home.put(5, possession_attack_home.get(5) + tipoDeJogo_att_naturais_passar_longe);

                    possession_defend_home.put(3, possession_defend_home.get(3) + tipoDeJogo_def_naturais_1);
                    possession_defend_home.put(2, possession_defend_home.get(2) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_home.put(4, possession_defend_home.get(4) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_home.put(8, possession_defend_home.get(8) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_home.put(1, possession_defend_home.get(1) + tipoDeJogo_att_naturais_eliminar_longe);
                    possession_defend_home.put(5, possession_defend_home.get(5) + tipoDeJogo_att_naturais_eliminar_longe);

                    danger_defend_home.put(3, danger_defend_home.get(3) + tipoDeJogo_defat_naturais*indice_posicao);
                    // 2 + 1 + 2 = 5 halves, the same total as the other defensive slots.
                    danger_defend_home.put(2, danger_defend_home.get(2) + tipoDeJogo_defat_naturais_ATACANTE*2);
                    danger_defend_home.put(8, danger_defend_home.get(8) + tipoDeJogo_defat_naturais_ATACANTE);
                    danger_defend_home.put(4, danger_defend_home.get(4) + tipoDeJogo_defat_naturais_ATACANTE*2);

                    sumDefAllAround_DEF_home += tipoDeJogo_defat_naturais;
                    sumOffAllAround_DEF_home += tipoDeJogo_att_naturais;
                    break;
                case 4:
                    possession_attack_home.put(4, possession_attack_home.get(4) + tipoDeJogo_pass_naturais*indice_posicao);
                    possession_attack_home.put(5, possession_attack_home.get(5) + tipoDeJogo_att_naturais_passar);
                    possession_attack_home.put(9, possession_attack_home.get(9) + tipoDeJogo_att_naturais_passar);
                    possession_attack_home.put(3, possession_attack_home.get(3) + tipoDeJogo_att_naturais_passar);
                    possession_attack_home.put(2, possession_attack_home.get(2) + tipoDeJogo_att_naturais_passar_longe);
                    possession_attack_home.put(8, possession_attack_home.get(8) + tipoDeJogo_att_naturais_passar_longe);

                    possession_defend_home.put(4, possession_defend_home.get(4) + tipoDeJogo_def_naturais_1);
                    possession_defend_home.put(5, possession_defend_home.get(5) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_home.put(9, possession_defend_home.get(9) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_home.put(3, possession_defend_home.get(3) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_home.put(2, possession_defend_home.get(2) + tipoDeJogo_att_naturais_eliminar_longe);
                    possession_defend_home.put(8, possession_defend_home.get(8) + tipoDeJogo_att_naturais_eliminar_longe);

                    danger_defend_home.put(4, danger_defend_home.get(4) + tipoDeJogo_defat_naturais*indice_posicao);
                    danger_defend_home.put(5, danger_defend_home.get(5) + tipoDeJogo_defat_naturais_ATACANTE);
                    danger_defend_home.put(9, danger_defend_home.get(9) + tipoDeJogo_defat_naturais_ATACANTE);
                    danger_defend_home.put(2, danger_defend_home.get(2) + tipoDeJogo_defat_naturais_ATACANTE);
                    danger_defend_home.put(3, danger_defend_home.get(3) + tipoDeJogo_defat_naturais_ATACANTE*2);

                    sumDefAllAround_DEF_home += tipoDeJogo_defat_naturais;
                    sumOffAllAround_DEF_home += tipoDeJogo_att_naturais;
                    break;
                case 5:
                    possession_attack_home.put(5, possession_attack_home.get(5) + tipoDeJogo_pass_naturais*indice_posicao);
                    possession_attack_home.put(4, possession_attack_home.get(4) + tipoDeJogo_att_naturais_passar);
                    possession_attack_home.put(6, possession_attack_home.get(6) + tipoDeJogo_att_naturais_passar);
                    possession_attack_home.put(10, possession_attack_home.get(10) + tipoDeJogo_att_naturais_passar);
                    possession_attack_home.put(15, possession_attack_home.get(15) + tipoDeJogo_att_naturais_passar_longe);
                    possession_attack_home.put(20, possession_attack_home.get(20) + tipoDeJogo_att_naturais_passar_longe);

                    possession_defend_home.put(5, possession_defend_home.get(5) + tipoDeJogo_def_naturais_1);
                    possession_defend_home.put(4, possession_defend_home.get(4) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_home.put(6, possession_defend_home.get(6) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_home.put(10, possession_defend_home.get(10) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_home.put(15, possession_defend_home.get(15) + tipoDeJogo_att_naturais_eliminar_longe);
                    possession_defend_home.put(20, possession_defend_home.get(20) + tipoDeJogo_att_naturais_eliminar_longe);

                    danger_defend_home.put(5, danger_defend_home.get(5) + tipoDeJogo_defat_naturais*indice_posicao);
                    // Slot 5 uses the same three-key × 1.66 spread as slot 1.
                    danger_defend_home.put(10, danger_defend_home.get(10) + tipoDeJogo_defat_naturais_ATACANTE*1.66);
                    danger_defend_home.put(3, danger_defend_home.get(3) + tipoDeJogo_defat_naturais_ATACANTE*1.66);
                    danger_defend_home.put(4, danger_defend_home.get(4) + tipoDeJogo_defat_naturais_ATACANTE*1.66);

                    sumDefAllAround_DEF_home += tipoDeJogo_defat_naturais;
                    sumOffAllAround_DEF_home += tipoDeJogo_att_naturais;
                    break;

                case 6:
                    possession_attack_home.put(6, possession_attack_home.get(6) + tipoDeJogo_pass_naturais*indice_posicao);
                    possession_attack_home.put(1, possession_attack_home.get(1) + tipoDeJogo_att_naturais_passar);
                    possession_attack_home.put(11, possession_attack_home.get(11) + tipoDeJogo_att_naturais_passar);
                    possession_attack_home.put(7, possession_attack_home.get(7) + tipoDeJogo_att_naturais_passar);
                    possession_attack_home.put(16, possession_attack_home.get(16) + tipoDeJogo_att_naturais_passar_longe);
                    possession_attack_home.put(21, possession_attack_home.get(21) + tipoDeJogo_att_naturais_passar_longe);

                    possession_defend_home.put(6, possession_defend_home.get(6) + tipoDeJogo_def_naturais_1);
                    possession_defend_home.put(1, possession_defend_home.get(1) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_home.put(11, possession_defend_home.get(11) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_home.put(7, possession_defend_home.get(7) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_home.put(16, possession_defend_home.get(16) + tipoDeJogo_att_naturais_eliminar_longe);
                    possession_defend_home.put(21, possession_defend_home.get(21) + tipoDeJogo_att_naturais_eliminar_longe);

                    // Slot 6 also spreads to three keys at 1.66.
                    danger_defend_home.put(6, danger_defend_home.get(6) + tipoDeJogo_defat_naturais*indice_posicao);
                    danger_defend_home.put(7, danger_defend_home.get(7) + tipoDeJogo_defat_naturais_ATACANTE*1.66);
                    danger_defend_home.put(2, danger_defend_home.get(2) + tipoDeJogo_defat_naturais_ATACANTE*1.66);
                    danger_defend_home.put(1, danger_defend_home.get(1) + tipoDeJogo_defat_naturais_ATACANTE*1.66);

                    // From slot 6 on, the totals go to the MID sums. Slots 6-10 count as MID even
                    // though their danger goes only to danger_defend.
                    sumDefAllAround_MID_home += tipoDeJogo_defat_naturais;
                    sumOffAllAround_MID_home += tipoDeJogo_att_naturais;
                    break;
                case 7:
                    possession_attack_home.put(7, possession_attack_home.get(7) + tipoDeJogo_pass_naturais*indice_posicao);
                    possession_attack_home.put(2, possession_attack_home.get(2) + tipoDeJogo_att_naturais_passar);
                    possession_attack_home.put(6, possession_attack_home.get(6) + tipoDeJogo_att_naturais_passar);
                    possession_attack_home.put(8, possession_attack_home.get(8) + tipoDeJogo_att_naturais_passar);
                    possession_attack_home.put(12, possession_attack_home.get(12) + tipoDeJogo_att_naturais_passar_longe);
                    possession_attack_home.put(13, possession_attack_home.get(13) + tipoDeJogo_att_naturais_passar_longe);

                    possession_defend_home.put(7, possession_defend_home.get(7) + tipoDeJogo_def_naturais_1);
                    possession_defend_home.put(2, possession_defend_home.get(2) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_home.put(6, possession_defend_home.get(6) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_home.put(8, possession_defend_home.get(8) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_home.put(12, possession_defend_home.get(12) + tipoDeJogo_att_naturais_eliminar_longe);
                    possession_defend_home.put(13, possession_defend_home.get(13) + tipoDeJogo_att_naturais_eliminar_longe);

                    // Slots 7-9 spread to five keys at × 1 each, again 5 halves in all.
                    danger_defend_home.put(7, danger_defend_home.get(7) + tipoDeJogo_defat_naturais*indice_posicao);
                    danger_defend_home.put(6, danger_defend_home.get(6) + tipoDeJogo_defat_naturais_ATACANTE);
                    danger_defend_home.put(8, danger_defend_home.get(8) + tipoDeJogo_defat_naturais_ATACANTE);
                    danger_defend_home.put(1, danger_defend_home.get(1) + tipoDeJogo_defat_naturais_ATACANTE);
                    danger_defend_home.put(2, danger_defend_home.get(2) + tipoDeJogo_defat_naturais_ATACANTE);
                    danger_defend_home.put(3, danger_defend_home.get(3) + tipoDeJogo_defat_naturais_ATACANTE);

                    sumDefAllAround_MID_home += tipoDeJogo_defat_naturais;
                    sumOffAllAround_MID_home += tipoDeJogo_att_naturais;
                    break;
                case 8:
                    possession_attack_home.put(8, possession_attack_home.get(8) + tipoDeJogo_pass_naturais*indice_posicao);
                    possession_attack_home.put(7, possession_attack_home.get(7) + tipoDeJogo_att_naturais_passar);
                    possession_attack_home.put(9, possession_attack_home.get(9) + tipoDeJogo_att_naturais_passar);
                    possession_attack_home.put(13, possession_attack_home.get(13) + tipoDeJogo_att_naturais_passar);
                    possession_attack_home.put(18, possession_attack_home.get(18) + tipoDeJogo_att_naturais_passar_longe);
                    possession_attack_home.put(3, possession_attack_home.get(3) + tipoDeJogo_att_naturais_passar_longe);

                    possession_defend_home.put(8, possession_defend_home.get(8) + tipoDeJogo_def_naturais_1);
                    possession_defend_home.put(7, possession_defend_home.get(7) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_home.put(9, possession_defend_home.get(9) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_home.put(13, possession_defend_home.get(13) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_home.put(18, possession_defend_home.get(18) + tipoDeJogo_att_naturais_eliminar_longe);
                    possession_defend_home.put(3, possession_defend_home.get(3) + tipoDeJogo_att_naturais_eliminar_longe);

                    danger_defend_home.put(8, danger_defend_home.get(8) + tipoDeJogo_defat_naturais*indice_posicao);
                    danger_defend_home.put(7, danger_defend_home.get(7) + tipoDeJogo_defat_naturais_ATACANTE);
                    danger_defend_home.put(9, danger_defend_home.get(9) + tipoDeJogo_defat_naturais_ATACANTE);
                    danger_defend_home.put(4, danger_defend_home.get(4) + tipoDeJogo_defat_naturais_ATACANTE);
                    danger_defend_home.put(2, danger_defend_home.get(2) + tipoDeJogo_defat_naturais_ATACANTE);
                    danger_defend_home.put(3, danger_defend_home.get(3) + tipoDeJogo_defat_naturais_ATACANTE);

                    sumDefAllAround_MID_home += tipoDeJogo_defat_naturais;
                    sumOffAllAround_MID_home += tipoDeJogo_att_naturais;
                    break;
                case 9:
                    possession_attack_home.put(9, possession_attack_home.get(9) + tipoDeJogo_pass_naturais*indice_posicao);
                    possession_attack_home.put(4, possession_attack_home.get(4) + tipoDeJogo_att_naturais_passar);
                    possession_attack_home.put(10, possession_attack_home.get(10) + tipoDeJogo_att_naturais_passar);
                    possession_attack_home.put(8, possession_attack_home.get(8) + tipoDeJogo_att_naturais_passar);
                    possession_attack_home.put(14, possession_attack_home.get(14) + tipoDeJogo_att_naturais_passar_longe);
                    possession_attack_home.put(13, possession_attack_home.get(13) + tipoDeJogo_att_naturais_passar_longe);

                    possession_defend_home.put(9, possession_defend_home.get(9) + tipoDeJogo_def_naturais_1);
                    possession_defend_home.put(4, possession_defend_home.get(4) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_home.put(10, possession_defend_home.get(10) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_home.put(8, possession_defend_home.get(8) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_home.put(14, possession_defend_home.get(14) + tipoDeJogo_att_naturais_eliminar_longe);
                    possession_defend_home.put(13, possession_defend_home.get(13) + tipoDeJogo_att_naturais_eliminar_longe);

                    danger_defend_home.put(9, danger_defend_home.get(9) + tipoDeJogo_defat_naturais*indice_posicao);
                    danger_defend_home.put(10, danger_defend_home.get(10) + tipoDeJogo_defat_naturais_ATACANTE);
                    danger_defend_home.put(8, danger_defend_home.get(8) + tipoDeJogo_defat_naturais_ATACANTE);
                    danger_defend_home.put(4, danger_defend_home.get(4) + tipoDeJogo_defat_naturais_ATACANTE);
                    danger_defend_home.put(5, danger_defend_home.get(5) + tipoDeJogo_defat_naturais_ATACANTE);
                    danger_defend_home.put(3, danger_defend_home.get(3) + tipoDeJogo_defat_naturais_ATACANTE);

                    sumDefAllAround_MID_home += tipoDeJogo_defat_naturais;
                    sumOffAllAround_MID_home += tipoDeJogo_att_naturais;
                    break;
                case 10:
                    possession_attack_home.put(10, possession_attack_home.get(10) + tipoDeJogo_pass_naturais*indice_posicao);
                    possession_attack_home.put(9, possession_attack_home.get(9) + tipoDeJogo_att_naturais_passar);
                    possession_attack_home.put(5, possession_attack_home.get(5) + tipoDeJogo_att_naturais_passar);
                    possession_attack_home.put(15, possession_attack_home.get(15) + tipoDeJogo_att_naturais_passar);
                    possession_attack_home.put(20, possession_attack_home.get(20) + tipoDeJogo_att_naturais_passar_longe);
                    possession_attack_home.put(25, possession_attack_home.get(25) + tipoDeJogo_att_naturais_passar_longe);

                    possession_defend_home.put(10, possession_defend_home.get(10) + tipoDeJogo_def_naturais_1);
                    possession_defend_home.put(9, possession_defend_home.get(9) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_home.put(5, possession_defend_home.get(5) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_home.put(15, possession_defend_home.get(15) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_home.put(20, possession_defend_home.get(20) + tipoDeJogo_att_naturais_eliminar_longe);
                    possession_defend_home.put(25, possession_defend_home.get(25) + tipoDeJogo_att_naturais_eliminar_longe);

                    // Slot 10 uses the same three-key × 1.66 spread as slot 6.
                    danger_defend_home.put(10, danger_defend_home.get(10) + tipoDeJogo_defat_naturais*indice_posicao);
                    danger_defend_home.put(9, danger_defend_home.get(9) + tipoDeJogo_defat_naturais_ATACANTE*1.66);
                    danger_defend_home.put(4, danger_defend_home.get(4) + tipoDeJogo_defat_naturais_ATACANTE*1.66);
                    danger_defend_home.put(5, danger_defend_home.get(5) + tipoDeJogo_defat_naturais_ATACANTE*1.66);

                    sumDefAllAround_MID_home += tipoDeJogo_defat_naturais;
                    sumOffAllAround_MID_home += tipoDeJogo_att_naturais;
                    break;
                case 11:
                    possession_attack_home.put(11, possession_attack_home.get(11) + tipoDeJogo_pass_naturais*indice_posicao);
                    possession_attack_home.put(12, possession_attack_home.get(12) + tipoDeJogo_att_naturais_passar);
                    possession_attack_home.put(6, possession_attack_home.get(6) + tipoDeJogo_att_naturais_passar);
                    possession_attack_home.put(16, possession_attack_home.get(16) + tipoDeJogo_att_naturais_passar);
                    possession_attack_home.put(21, possession_attack_home.get(21) + tipoDeJogo_att_naturais_passar_longe);
                    possession_attack_home.put(1, possession_attack_home.get(1) + tipoDeJogo_att_naturais_passar_longe);

                    possession_defend_home.put(11, possession_defend_home.get(11) + tipoDeJogo_def_naturais_1);
                    possession_defend_home.put(12, possession_defend_home.get(12) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_home.put(6, possession_defend_home.get(6) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_home.put(16, possession_defend_home.get(16) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_home.put(21, possession_defend_home.get(21) + tipoDeJogo_att_naturais_eliminar_longe);
                    possession_defend_home.put(1, possession_defend_home.get(1) + tipoDeJogo_att_naturais_eliminar_longe);

                    // Slots 11-15 have no key of their own in the danger maps. Their attacking
                    // danger lands on slot + 5 (here 16) and their defensive danger on slot − 5
                    // (here 6). Two puts in a row to the same key both count, because the second
                    // get reads the total the first put just stored. Key 16 therefore receives the
                    // weighted score plus one ATACANTE half. These slots spread 3 halves on each
                    // map, not the 5 used by slots that write to only one map.
                    danger_attack_home.put(16, danger_attack_home.get(16) + tipoDeJogo_att_naturais*indice_posicao);
                    danger_attack_home.put(16, danger_attack_home.get(16) + tipoDeJogo_att_naturais_ATACANTE);
                    danger_attack_home.put(17, danger_attack_home.get(17) + tipoDeJogo_att_naturais_ATACANTE);
                    danger_attack_home.put(21, danger_attack_home.get(21) + tipoDeJogo_att_naturais_ATACANTE);

                    // Defensive danger for slot 11 goes to key 6, five lower: first the
                    // penalty-weighted score, then one more half on the same key.
                    danger_defend_home.put(6, danger_defend_home.get(6) + tipoDeJogo_defat_naturais*indice_posicao);
                    danger_defend_home.put(6, danger_defend_home.get(6) + tipoDeJogo_defat_naturais_ATACANTE);
                    danger_defend_home.put(7, danger_defend_home.get(7) + tipoDeJogo_defat_naturais_ATACANTE);
                    danger_defend_home.put(1, danger_defend_home.get(1) + tipoDeJogo_defat_naturais_ATACANTE);

                    sumDefAllAround_MID_home += tipoDeJogo_defat_naturais;
                    sumOffAllAround_MID_home += tipoDeJogo_att_naturais;
                    break;


                case 12:
                    possession_attack_home.put(12, possession_attack_home.get(12) + tipoDeJogo_pass_naturais*indice_posicao);
                    possession_attack_home.put(17, possession_attack_home.get(17) + tipoDeJogo_att_naturais_passar);
                    possession_attack_home.put(7, possession_attack_home.get(7) + tipoDeJogo_att_naturais_passar);
                    possession_attack_home.put(13, possession_attack_home.get(13) + tipoDeJogo_att_naturais_passar);
                    possession_attack_home.put(18, possession_attack_home.get(18) + tipoDeJogo_att_naturais_passar_longe);
                    possession_attack_home.put(8, possession_attack_home.get(8) + tipoDeJogo_att_naturais_passar_longe);

                    possession_defend_home.put(12, possession_defend_home.get(12) + tipoDeJogo_def_naturais_1);
                    possession_defend_home.put(17, possession_defend_home.get(17) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_home.put(7, possession_defend_home.get(7) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_home.put(13, possession_defend_home.get(13) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_home.put(18, possession_defend_home.get(18) + tipoDeJogo_att_naturais_eliminar_longe);
                    possession_defend_home.put(8, possession_defend_home.get(8) + tipoDeJogo_att_naturais_eliminar_longe);

                    // Slot 12 writes its attacking danger to key 17, and the put to key 17 two
                    // lines down adds one more half.
                    danger_attack_home.put(17, danger_attack_home.get(17) + tipoDeJogo_att_naturais*indice_posicao);
                    danger_attack_home.put(16, danger_attack_home.get(16) + tipoDeJogo_att_naturais_ATACANTE);
                    danger_attack_home.put(17, danger_attack_home.get(17) + tipoDeJogo_att_naturais_ATACANTE);
                    danger_attack_home.put(18, danger_attack_home.get(18) + tipoDeJogo_att_naturais_ATACANTE);

                    // Key 7 receives the weighted score here and one more half in the last put of
                    // this group; both add up.
                    danger_defend_home.put(7, danger_defend_home.get(7) + tipoDeJogo_defat_naturais*indice_posicao);
                    danger_defend_home.put(8, danger_defend_home.get(8) + tipoDeJogo_defat_naturais_ATACANTE);
                    danger_defend_home.put(6, danger_defend_home.get(6) + tipoDeJogo_defat_naturais_ATACANTE);
                    danger_defend_home.put(7, danger_defend_home.get(7) + tipoDeJogo_defat_naturais_ATACANTE);

                    sumDefAllAround_MID_home += tipoDeJogo_defat_naturais;
                    sumOffAllAround_MID_home += tipoDeJogo_att_naturais;
                    break;
                case 13:
                    possession_attack_home.put(13, possession_attack_home.get(13) + tipoDeJogo_pass_naturais*indice_posicao);
                    possession_attack_home.put(18, possession_attack_home.get(18) + tipoDeJogo_att_naturais_passar);
                    possession_attack_home.put(12, possession_attack_home.get(12) + tipoDeJogo_att_naturais_passar);
                    possession_attack_home.put(14, possession_attack_home.get(14) + tipoDeJogo_att_naturais_passar);
                    possession_attack_home.put(8, possession_attack_home.get(8)*2 + tipoDeJogo_att_naturais_passar_longe*2);

                    possession_defend_home.put(13, possession_defend_home.get(13) + tipoDeJogo_def_naturais_1);
                    possession_defend_home.put(18, possession_defend_home.get(18) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_home.put(12, possession_defend_home.get(12) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_home.put(14, possession_defend_home.get(14) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_home.put(8, possession_defend_home.get(8)*2 + tipoDeJogo_att_naturais_eliminar_longe*2);

                    // Slot 13 writes its attacking danger to key 18, and key 18 gets one more half
                    // below.
                    danger_attack_home.put(18, danger_attack_home.get(18) + tipoDeJogo_att_naturais*indice_posicao);
                    danger_attack_home.put(19, danger_attack_home.get(19) + tipoDeJogo_att_naturais_ATACANTE);
                    danger_attack_home.put(17, danger_attack_home.get(17) + tipoDeJogo_att_naturais_ATACANTE);
                    danger_attack_home.put(18, danger_attack_home.get(18) + tipoDeJogo_att_naturais_ATACANTE);

                    // Two puts to key 8 in a row both count: the weighted score, then one half.
                    danger_defend_home.put(8, danger_defend_home.get(8) + tipoDeJogo_defat_naturais*indice_posicao);
                    danger_defend_home.put(8, danger_defend_home.get(8) + tipoDeJogo_defat_naturais_ATACANTE);
                    danger_defend_home.put(9, danger_defend_home.get(9) + tipoDeJogo_defat_naturais_ATACANTE);
                    danger_defend_home.put(7, danger_defend_home.get(7) + tipoDeJogo_defat_naturais_ATACANTE);

                    sumDefAllAround_MID_home += tipoDeJogo_defat_naturais;
                    sumOffAllAround_MID_home += tipoDeJogo_att_naturais;
                    break;
                case 14:
                    possession_attack_home.put(14, possession_attack_home.get(14) + tipoDeJogo_pass_naturais*indice_posicao);
                    possession_attack_home.put(19, possession_attack_home.get(19) + tipoDeJogo_att_naturais_passar);
                    possession_attack_home.put(9, possession_attack_home.get(9) + tipoDeJogo_att_naturais_passar);
                    possession_attack_home.put(13, possession_attack_home.get(13) + tipoDeJogo_att_naturais_passar);
                    possession_attack_home.put(18, possession_attack_home.get(18) + tipoDeJogo_att_naturais_passar_longe);
                    possession_attack_home.put(8, possession_attack_home.get(8) + tipoDeJogo_att_naturais_passar_longe);

                    possession_defend_home.put(14, possession_defend_home.get(14) + tipoDeJogo_def_naturais_1);
                    possession_defend_home.put(19, possession_defend_home.get(19) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_home.put(9, possession_defend_home.get(9) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_home.put(13, possession_defend_home.get(13) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_home.put(18, possession_defend_home.get(18) + tipoDeJogo_att_naturais_eliminar_longe);
                    possession_defend_home.put(8, possession_defend_home.get(8) + tipoDeJogo_att_naturais_eliminar_longe);

                    // Slot 14 maps to key 19 for attacking danger and key 9 for defensive danger,
                    // each with one extra half.
                    danger_attack_home.put(19, danger_attack_home.get(19) + tipoDeJogo_att_naturais*indice_posicao);
                    danger_attack_home.put(19, danger_attack_home.get(19) + tipoDeJogo_att_naturais_ATACANTE);
                    danger_attack_home.put(20, danger_attack_home.get(20) + tipoDeJogo_att_naturais_ATACANTE);
                    danger_attack_home.put(18, danger_attack_home.get(18) + tipoDeJogo_att_naturais_ATACANTE);

                    danger_defend_home.put(9, danger_defend_home.get(9) + tipoDeJogo_defat_naturais*indice_posicao);
                    danger_defend_home.put(8, danger_defend_home.get(8) + tipoDeJogo_defat_naturais_ATACANTE);
                    danger_defend_home.put(9, danger_defend_home.get(9) + tipoDeJogo_defat_naturais_ATACANTE);
                    danger_defend_home.put(10, danger_defend_home.get(10) + tipoDeJogo_defat_naturais_ATACANTE);

                    sumDefAllAround_MID_home += tipoDeJogo_defat_naturais;
                    sumOffAllAround_MID_home += tipoDeJogo_att_naturais;
                    break;
                case 15:
                    possession_attack_home.put(15, possession_attack_home.get(15) + tipoDeJogo_pass_naturais*indice_posicao);
                    possession_attack_home.put(10, possession_attack_home.get(10) + tipoDeJogo_att_naturais_passar);
                    possession_attack_home.put(20, possession_attack_home.get(20) + tipoDeJogo_att_naturais_passar);
                    possession_attack_home.put(14, possession_attack_home.get(14) + tipoDeJogo_att_naturais_passar);
                    possession_attack_home.put(25, possession_attack_home.get(25) + tipoDeJogo_att_naturais_passar_longe);
                    possession_attack_home.put(5, possession_attack_home.get(5) + tipoDeJogo_att_naturais_passar_longe);

                    possession_defend_home.put(15, possession_defend_home.get(15) + tipoDeJogo_def_naturais_1);
                    possession_defend_home.put(10, possession_defend_home.get(10) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_home.put(20, possession_defend_home.get(20) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_home.put(14, possession_defend_home.get(14) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_home.put(25, possession_defend_home.get(25) + tipoDeJogo_att_naturais_eliminar_longe);
                    possession_defend_home.put(5, possession_defend_home.get(5) + tipoDeJogo_att_naturais_eliminar_longe);

                    // Slot 15 maps to key 20 for attacking danger and key 10 for defensive danger,
                    // each with one extra half.
                    danger_attack_home.put(20, danger_attack_home.get(20) + tipoDeJogo_att_naturais*indice_posicao);
                    danger_attack_home.put(20, danger_attack_home.get(20) + tipoDeJogo_att_naturais_ATACANTE);
                    danger_attack_home.put(19, danger_attack_home.get(19) + tipoDeJogo_att_naturais_ATACANTE);
                    danger_attack_home.put(25, danger_attack_home.get(25) + tipoDeJogo_att_naturais_ATACANTE);

                    danger_defend_home.put(10, danger_defend_home.get(10) + tipoDeJogo_defat_naturais*indice_posicao);
                    danger_defend_home.put(10, danger_defend_home.get(10) + tipoDeJogo_defat_naturais_ATACANTE);
                    danger_defend_home.put(9, danger_defend_home.get(9) + tipoDeJogo_defat_naturais_ATACANTE);
                    danger_defend_home.put(5, danger_defend_home.get(5) + tipoDeJogo_defat_naturais_ATACANTE);

                    sumDefAllAround_MID_home += tipoDeJogo_defat_naturais;
                    sumOffAllAround_MID_home += tipoDeJogo_att_naturais;
                    break;

                case 16:
                    possession_attack_home.put(16, possession_attack_home.get(16) + tipoDeJogo_pass_naturais*indice_posicao);
                    possession_attack_home.put(21, possession_attack_home.get(21) + tipoDeJogo_att_naturais_passar);
                    possession_attack_home.put(22, possession_attack_home.get(22) + tipoDeJogo_att_naturais_passar);
                    possession_attack_home.put(11, possession_attack_home.get(11) + tipoDeJogo_att_naturais_passar);
                    possession_attack_home.put(6, possession_attack_home.get(6) + tipoDeJogo_att_naturais_passar_longe);
                    possession_attack_home.put(17, possession_attack_home.get(17) + tipoDeJogo_att_naturais_passar_longe);

                    possession_defend_home.put(16, possession_defend_home.get(16) + tipoDeJogo_def_naturais_1);
                    possession_defend_home.put(21, possession_defend_home.get(21) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_home.put(22, possession_defend_home.get(22) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_home.put(11, possession_defend_home.get(11) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_home.put(6, possession_defend_home.get(6) + tipoDeJogo_att_naturais_eliminar_longe);
                    possession_defend_home.put(17, possession_defend_home.get(17) + tipoDeJogo_att_naturais_eliminar_longe);

                    // Slots 16 and 20 spread to four neighbours at 1.25, 5 halves in all. Example:
                    // with the half at 554, each of keys 21, 17, 22 and 18 gets 692.5.
                    danger_attack_home.put(16, danger_attack_home.get(16) + tipoDeJogo_att_naturais*indice_posicao);
                    danger_attack_home.put(21, danger_attack_home.get(21) + tipoDeJogo_att_naturais_ATACANTE*1.25);
                    danger_attack_home.put(17, danger_attack_home.get(17) + tipoDeJogo_att_naturais_ATACANTE*1.25);
                    danger_attack_home.put(22, danger_attack_home.get(22) + tipoDeJogo_att_naturais_ATACANTE*1.25);
                    danger_attack_home.put(18, danger_attack_home.get(18) + tipoDeJogo_att_naturais_ATACANTE*1.25);

                    // Slots 16-20 still count as MID, though their danger goes only to
                    // danger_attack.
                    sumDefAllAround_MID_home += tipoDeJogo_defat_naturais;
                    sumOffAllAround_MID_home += tipoDeJogo_att_naturais;
                    break;
                case 17:
                    possession_attack_home.put(17, possession_attack_home.get(17) + tipoDeJogo_pass_naturais*indice_posicao);
                    possession_attack_home.put(22, possession_attack_home.get(22) + tipoDeJogo_att_naturais_passar);
                    possession_attack_home.put(18, possession_attack_home.get(18) + tipoDeJogo_att_naturais_passar);
                    possession_attack_home.put(12, possession_attack_home.get(12) + tipoDeJogo_att_naturais_passar);
                    possession_attack_home.put(23, possession_attack_home.get(23) + tipoDeJogo_att_naturais_passar_longe);
                    possession_attack_home.put(13, possession_attack_home.get(13) + tipoDeJogo_att_naturais_passar_longe);

                    possession_defend_home.put(17, possession_defend_home.get(17) + tipoDeJogo_def_naturais_1);
                    possession_defend_home.put(22, possession_defend_home.get(22) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_home.put(18, possession_defend_home.get(18) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_home.put(12, possession_defend_home.get(12) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_home.put(23, possession_defend_home.get(23) + tipoDeJogo_att_naturais_eliminar_longe);
                    possession_defend_home.put(13, possession_defend_home.get(13) + tipoDeJogo_att_naturais_eliminar_longe);

                    danger_attack_home.put(17, danger_attack_home.get(17) + tipoDeJogo_att_naturais*indice_posicao);
                    // Slots 17-19 spread to five keys at × 1, 5 halves in all.
                    danger_attack_home.put(24, danger_attack_home.get(24) + tipoDeJogo_att_naturais_ATACANTE);
                    danger_attack_home.put(21, danger_attack_home.get(21) + tipoDeJogo_att_naturais_ATACANTE);
                    danger_attack_home.put(22, danger_attack_home.get(22) + tipoDeJogo_att_naturais_ATACANTE);
                    danger_attack_home.put(23, danger_attack_home.get(23) + tipoDeJogo_att_naturais_ATACANTE);
                    danger_attack_home.put(18, danger_attack_home.get(18) + tipoDeJogo_att_naturais_ATACANTE);

                    sumDefAllAround_MID_home += tipoDeJogo_defat_naturais;
                    sumOffAllAround_MID_home += tipoDeJogo_att_naturais;
                    break;
                case 18:
                    possession_attack_home.put(18, possession_attack_home.get(18) + tipoDeJogo_pass_naturais*indice_posicao);
                    possession_attack_home.put(23, possession_attack_home.get(23) + tipoDeJogo_att_naturais_passar);
                    possession_attack_home.put(17, possession_attack_home.get(17) + tipoDeJogo_att_naturais_passar);
                    possession_attack_home.put(19, possession_attack_home.get(19) + tipoDeJogo_att_naturais_passar);
                    possession_attack_home.put(12, possession_attack_home.get(12) + tipoDeJogo_att_naturais_passar_longe);
                    possession_attack_home.put(14, possession_attack_home.get(14) + tipoDeJogo_att_naturais_passar_longe);

                    possession_defend_home.put(18, possession_defend_home.get(18) + tipoDeJogo_def_naturais_1);
                    possession_defend_home.put(23, possession_defend_home.get(23) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_home.put(17, possession_defend_home.get(17) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_home.put(19, possession_defend_home.get(19) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_home.put(12, possession_defend_home.get(12) + tipoDeJogo_att_naturais_eliminar_longe);
                    possession_defend_home.put(14, possession_defend_home.get(14) + tipoDeJogo_att_naturais_eliminar_longe);

                    danger_attack_home.put(18, danger_attack_home.get(18) + tipoDeJogo_att_naturais*indice_posicao);
                    danger_attack_home.put(17, danger_attack_home.get(17) + tipoDeJogo_att_naturais_ATACANTE);
                    danger_attack_home.put(24, danger_attack_home.get(24) + tipoDeJogo_att_naturais_ATACANTE);
                    danger_attack_home.put(22, danger_attack_home.get(22) + tipoDeJogo_att_naturais_ATACANTE);
                    danger_attack_home.put(23, danger_attack_home.get(23) + tipoDeJogo_att_naturais_ATACANTE);
                    danger_attack_home.put(19, danger_attack_home.get(19) + tipoDeJogo_att_naturais_ATACANTE);

                    sumDefAllAround_MID_home += tipoDeJogo_defat_naturais;
                    sumOffAllAround_MID_home += tipoDeJogo_att_naturais;
                    break;
                case 19:
                    possession_attack_home.put(19, possession_attack_home.get(19) + tipoDeJogo_pass_naturais*indice_posicao);
                    possession_attack_home.put(24, possession_attack_home.get(24) + tipoDeJogo_att_naturais_passar);
                    possession_attack_home.put(18, possession_attack_home.get(18) + tipoDeJogo_att_naturais_passar);
                    possession_attack_home.put(14, possession_attack_home.get(14) + tipoDeJogo_att_naturais_passar);
                    possession_attack_home.put(23, possession_attack_home.get(23) + tipoDeJogo_att_naturais_passar_longe);
                    possession_attack_home.put(13, possession_attack_home.get(13) + tipoDeJogo_att_naturais_passar_longe);

                    possession_defend_home.put(19, possession_defend_home.get(19) + tipoDeJogo_def_naturais_1);
                    possession_defend_home.put(24, possession_defend_home.get(24) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_home.put(18, possession_defend_home.get(18) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_home.put(14, possession_defend_home.get(14) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_home.put(23, possession_defend_home.get(23) + tipoDeJogo_att_naturais_eliminar_longe);
                    possession_defend_home.put(13, possession_defend_home.get(13) + tipoDeJogo_att_naturais_eliminar_longe);

                    danger_attack_home.put(19, danger_attack_home.get(19) + tipoDeJogo_att_naturais*indice_posicao);
                    danger_attack_home.put(18, danger_attack_home.get(18) + tipoDeJogo_att_naturais_ATACANTE);
                    danger_attack_home.put(24, danger_attack_home.get(24) + tipoDeJogo_att_naturais_ATACANTE);
                    danger_attack_home.put(25, danger_attack_home.get(25) + tipoDeJogo_att_naturais_ATACANTE);
                    danger_attack_home.put(23, danger_attack_home.get(23) + tipoDeJogo_att_naturais_ATACANTE);
                    danger_attack_home.put(22, danger_attack_home.get(22) + tipoDeJogo_att_naturais_ATACANTE);

                    sumDefAllAround_MID_home += tipoDeJogo_defat_naturais;
                    sumOffAllAround_MID_home += tipoDeJogo_att_naturais;
                    break;
                case 20:
                    possession_attack_home.put(20, possession_attack_home.get(20) + tipoDeJogo_pass_naturais*indice_posicao);
                    possession_attack_home.put(25, possession_attack_home.get(25) + tipoDeJogo_att_naturais_passar);
                    possession_attack_home.put(24, possession_attack_home.get(24) + tipoDeJogo_att_naturais_passar);
                    possession_attack_home.put(15, possession_attack_home.get(15) + tipoDeJogo_att_naturais_passar);
                    possession_attack_home.put(19, possession_attack_home.get(19) + tipoDeJogo_att_naturais_passar_longe);
                    possession_attack_home.put(10, possession_attack_home.get(10) + tipoDeJogo_att_naturais_passar_longe);

                    possession_defend_home.put(20, possession_defend_home.get(20) + tipoDeJogo_def_naturais_1);
                    possession_defend_home.put(25, possession_defend_home.get(25) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_home.put(24, possession_defend_home.get(24) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_home.put(15, possession_defend_home.get(15) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_home.put(19, possession_defend_home.get(19) + tipoDeJogo_att_naturais_eliminar_longe);
                    possession_defend_home.put(10, possession_defend_home.get(10) + tipoDeJogo_att_naturais_eliminar_longe);

                    danger_attack_home.put(20, danger_attack_home.get(20) + tipoDeJogo_att_naturais*indice_posicao);
                    danger_attack_home.put(19, danger_attack_home.get(19) + tipoDeJogo_att_naturais_ATACANTE*1.25);
                    danger_attack_home.put(24, danger_attack_home.get(24) + tipoDeJogo_att_naturais_ATACANTE*1.25);
                    danger_attack_home.put(25, danger_attack_home.get(25) + tipoDeJogo_att_naturais_ATACANTE*1.25);
                    danger_attack_home.put(18, danger_attack_home.get(18) + tipoDeJogo_att_naturais_ATACANTE*1.25);

                    sumDefAllAround_MID_home += tipoDeJogo_defat_naturais;
                    sumOffAllAround_MID_home += tipoDeJogo_att_naturais;
                    break;

                case 21:
                    possession_attack_home.put(21, possession_attack_home.get(21) + tipoDeJogo_pass_naturais*indice_posicao);
                    possession_attack_home.put(22, possession_attack_home.get(22) + tipoDeJogo_att_naturais_passar);
                    possession_attack_home.put(23, possession_attack_home.get(23) + tipoDeJogo_att_naturais_passar);
                    possession_attack_home.put(16, possession_attack_home.get(16) + tipoDeJogo_att_naturais_passar);
                    possession_attack_home.put(11, possession_attack_home.get(11) + tipoDeJogo_att_naturais_passar_longe);
                    possession_attack_home.put(17, possession_attack_home.get(17) + tipoDeJogo_att_naturais_passar_longe);

                    possession_defend_home.put(21, possession_defend_home.get(21) + tipoDeJogo_def_naturais_1);
                    possession_defend_home.put(22, possession_defend_home.get(22) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_home.put(23, possession_defend_home.get(23) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_home.put(16, possession_defend_home.get(16) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_home.put(11, possession_defend_home.get(11) + tipoDeJogo_att_naturais_eliminar_longe);
                    possession_defend_home.put(17, possession_defend_home.get(17) + tipoDeJogo_att_naturais_eliminar_longe);

                    // 1.67 + 1.67 + 1.66 = 5.00 halves over three neighbours. Example: a half of
                    // 554 gives 925.18, 925.18 and 919.64.
                    danger_attack_home.put(21, danger_attack_home.get(21) + tipoDeJogo_att_naturais*indice_posicao);
                    danger_attack_home.put(22, danger_attack_home.get(22) + tipoDeJogo_att_naturais_ATACANTE*1.67);
                    danger_attack_home.put(23, danger_attack_home.get(23) + tipoDeJogo_att_naturais_ATACANTE*1.67);
                    danger_attack_home.put(24, danger_attack_home.get(24) + tipoDeJogo_att_naturais_ATACANTE*1.66);

                    // From slot 21 on, the totals go to the ATK sums.
                    sumDefAllAround_ATK_home += tipoDeJogo_defat_naturais;
                    sumOffAllAround_ATK_home += tipoDeJogo_att_naturais;
                    break;
                case 22:
                    possession_attack_home.put(22, possession_attack_home.get(22) + tipoDeJogo_pass_naturais*indice_posicao);
                    possession_attack_home.put(24, possession_attack_home.get(24) + tipoDeJogo_att_naturais_passar);
                    possession_attack_home.put(23, possession_attack_home.get(23) + tipoDeJogo_att_naturais_passar);
                    possession_attack_home.put(21, possession_attack_home.get(21) + tipoDeJogo_att_naturais_passar);
                    possession_attack_home.put(17, possession_attack_home.get(17) + tipoDeJogo_att_naturais_passar_longe);
                    possession_attack_home.put(18, possession_attack_home.get(18) + tipoDeJogo_att_naturais_passar_longe);

                    possession_defend_home.put(22, possession_defend_home.get(22) + tipoDeJogo_def_naturais_1);
                    possession_defend_home.put(24, possession_defend_home.get(24) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_home.put(23, possession_defend_home.get(23) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_home.put(21, possession_defend_home.get(21) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_home.put(17, possession_defend_home.get(17) + tipoDeJogo_att_naturais_eliminar_longe);
                    possession_defend_home.put(18, possession_defend_home.get(18) + tipoDeJogo_att_naturais_eliminar_longe);

                    danger_attack_home.put(22, danger_attack_home.get(22) + tipoDeJogo_att_naturais*indice_posicao);
                    danger_attack_home.put(21, danger_attack_home.get(21) + tipoDeJogo_att_naturais_ATACANTE);
                    danger_attack_home.put(24, danger_attack_home.get(24) + tipoDeJogo_att_naturais_ATACANTE);
                    danger_attack_home.put(17, danger_attack_home.get(17) + tipoDeJogo_att_naturais_ATACANTE);
                    // 1 + 1 + 1 + 2 = 5 halves, with the double weight on key 23.
                    danger_attack_home.put(23, danger_attack_home.get(23) + tipoDeJogo_att_naturais_ATACANTE*2);

                    sumDefAllAround_ATK_home += tipoDeJogo_defat_naturais;
                    sumOffAllAround_ATK_home += tipoDeJogo_att_naturais;
                    break;
                case 23:
                    possession_attack_home.put(23, possession_attack_home.get(23) + tipoDeJogo_pass_naturais*indice_posicao);
                    possession_attack_home.put(22, possession_attack_home.get(22) + tipoDeJogo_att_naturais_passar);
                    possession_attack_home.put(24, possession_attack_home.get(24) + tipoDeJogo_att_naturais_passar);
                    possession_attack_home.put(18, possession_attack_home.get(18) + tipoDeJogo_att_naturais_passar);
                    possession_attack_home.put(21, possession_attack_home.get(21) + tipoDeJogo_att_naturais_passar_longe);
                    possession_attack_home.put(25, possession_attack_home.get(25) + tipoDeJogo_att_naturais_passar_longe);

                    possession_defend_home.put(23, possession_defend_home.get(23) + tipoDeJogo_def_naturais_1);
                    possession_defend_home.put(22, possession_defend_home.get(22) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_home.put(24, possession_defend_home.get(24) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_home.put(18, possession_defend_home.get(18) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_home.put(21, possession_defend_home.get(21) + tipoDeJogo_att_naturais_eliminar_longe);
                    possession_defend_home.put(25, possession_defend_home.get(25) + tipoDeJogo_att_naturais_eliminar_longe);

                    danger_attack_home.put(23, danger_attack_home.get(23) + tipoDeJogo_att_naturais*indice_posicao);
                    // Slot 23 spreads to only two keys at 2.5 each, so the total stays at 5
                    // halves. Example: a half of 554 gives 1385 to each.
                    danger_attack_home.put(22, danger_attack_home.get(22) + tipoDeJogo_att_naturais_ATACANTE*2.5);
                    danger_attack_home.put(24, danger_attack_home.get(24) + tipoDeJogo_att_naturais_ATACANTE*2.5);

                    sumDefAllAround_ATK_home += tipoDeJogo_defat_naturais;
                    sumOffAllAround_ATK_home += tipoDeJogo_att_naturais;
                    break;
                case 24:
                    possession_attack_home.put(24, possession_attack_home.get(24) + tipoDeJogo_pass_naturais*indice_posicao);
                    possession_attack_home.put(22, possession_attack_home.get(22) + tipoDeJogo_att_naturais_passar);
                    possession_attack_home.put(23, possession_attack_home.get(23) + tipoDeJogo_att_naturais_passar);
                    possession_attack_home.put(25, possession_attack_home.get(25) + tipoDeJogo_att_naturais_passar);
                    possession_attack_home.put(19, possession_attack_home.get(19) + tipoDeJogo_att_naturais_passar_longe);
                    possession_attack_home.put(18, possession_attack_home.get(18) + tipoDeJogo_att_naturais_passar_longe);

                    possession_defend_home.put(24, possession_defend_home.get(24) + tipoDeJogo_def_naturais_1);
                    possession_defend_home.put(22, possession_defend_home.get(22) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_home.put(23, possession_defend_home.get(23) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_home.put(25, possession_defend_home.get(25) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_home.put(19, possession_defend_home.get(19) + tipoDeJogo_att_naturais_eliminar_longe);
                    possession_defend_home.put(18, possession_defend_home.get(18) + tipoDeJogo_att_naturais_eliminar_longe);

                    danger_attack_home.put(24, danger_attack_home.get(24) + tipoDeJogo_att_naturais*indice_posicao);
                    // 2 + 1 + 1 + 1 = 5 halves, with the double weight on key 23.
                    danger_attack_home.put(23, danger_attack_home.get(23) + tipoDeJogo_att_naturais_ATACANTE*2);
                    danger_attack_home.put(22, danger_attack_home.get(22) + tipoDeJogo_att_naturais_ATACANTE);
                    danger_attack_home.put(25, danger_attack_home.get(25) + tipoDeJogo_att_naturais_ATACANTE);
                    danger_attack_home.put(19, danger_attack_home.get(19) + tipoDeJogo_att_naturais_ATACANTE);

                    sumDefAllAround_ATK_home += tipoDeJogo_defat_naturais;
                    sumOffAllAround_ATK_home += tipoDeJogo_att_naturais;
                    break;
                default:
                    // slot 25 (and any slot outside 1-24)
                    possession_attack_home.put(25, possession_attack_home.get(25) + tipoDeJogo_pass_naturais*indice_posicao);
                    possession_attack_home.put(24, possession_attack_home.get(24) + tipoDeJogo_att_naturais_passar);
                    possession_attack_home.put(23, possession_attack_home.get(23) + tipoDeJogo_att_naturais_passar);
                    possession_attack_home.put(20, possession_attack_home.get(20) + tipoDeJogo_att_naturais_passar);
                    possession_attack_home.put(15, possession_attack_home.get(15) + tipoDeJogo_att_naturais_passar_longe);
                    possession_attack_home.put(19, possession_attack_home.get(19) + tipoDeJogo_att_naturais_passar_longe);

                    possession_defend_home.put(25, possession_defend_home.get(25) + tipoDeJogo_def_naturais_1);
                    possession_defend_home.put(24, possession_defend_home.get(24) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_home.put(23, possession_defend_home.get(23) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_home.put(20, possession_defend_home.get(20) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_home.put(15, possession_defend_home.get(15) + tipoDeJogo_att_naturais_eliminar_longe);
                    possession_defend_home.put(19, possession_defend_home.get(19) + tipoDeJogo_att_naturais_eliminar_longe);

                    // Slot 25 mirrors slot 21: three neighbours at 1.67, 1.67 and 1.66.
                    danger_attack_home.put(25, danger_attack_home.get(25) + tipoDeJogo_att_naturais*indice_posicao);
                    danger_attack_home.put(24, danger_attack_home.get(24) + tipoDeJogo_att_naturais_ATACANTE*1.67);
                    danger_attack_home.put(23, danger_attack_home.get(23) + tipoDeJogo_att_naturais_ATACANTE*1.67);
                    danger_attack_home.put(22, danger_attack_home.get(22) + tipoDeJogo_att_naturais_ATACANTE*1.66);

                    sumDefAllAround_ATK_home += tipoDeJogo_defat_naturais;
                    sumOffAllAround_ATK_home += tipoDeJogo_att_naturais;
                    break;

            }

        }
        else{
            // The away side uses the same formation table, read from formation_now_away; keep the
            // two in step. As on the home side, it runs after the spreads and never touches
            // possession.
            if(formation_now_away == 6) tipoDeJogo_att_naturais_ATACANTE *= 0.825;
            if(formation_now_away == 7) {
                tipoDeJogo_att_naturais *= 0.885;
                tipoDeJogo_att_naturais_ATACANTE *= 0.885;
            }
            if(formation_now_away == 8) {
                tipoDeJogo_att_naturais *= 0.825;
                tipoDeJogo_att_naturais_ATACANTE *= 0.825;
            }
            if(formation_now_away == 9) {
                tipoDeJogo_att_naturais *= 0.85;
                tipoDeJogo_att_naturais_ATACANTE *= 0.825;
            }
            if(formation_now_away == 11) {
                tipoDeJogo_defat_naturais *= 0.89;
            }
            if(formation_now_away == 14) tipoDeJogo_defat_naturais *= 0.9;
            if(formation_now_away == 16) tipoDeJogo_defat_naturais *= 0.845;
            if(formation_now_away == 17) tipoDeJogo_defat_naturais *= 0.845;
            if(formation_now_away == 19) tipoDeJogo_defat_naturais *= 0.9;
            if(formation_now_away == 20) tipoDeJogo_defat_naturais *= 0.725;
            if(formation_now_away == 23) tipoDeJogo_defat_naturais *= 0.95;
            if(formation_now_away == 28) tipoDeJogo_defat_naturais *= 0.955;
            if(formation_now_away == 29) tipoDeJogo_defat_naturais *= 0.89;
            if(formation_now_away == 30) tipoDeJogo_defat_naturais *= 0.97;
            if(formation_now_away == 31) tipoDeJogo_defat_naturais *= 0.945;
            if(formation_now_away == 32) tipoDeJogo_defat_naturais *= 0.9;
            if(formation_now_away == 33) tipoDeJogo_defat_naturais *= 0.915;
            if(formation_now_away == 34) {
                tipoDeJogo_defat_naturais *= 0.88;
                tipoDeJogo_att_naturais *= 0.95;
            }
            if(formation_now_away == 38) {
                tipoDeJogo_defat_naturais *= 0.92;
                tipoDeJogo_att_naturais *= 0.9;
            }
            if(formation_now_away == 39){
                tipoDeJogo_defat_naturais *= 0.875;
                tipoDeJogo_att_naturais *= 0.92;
            }
            if(formation_now_away == 40) {
                tipoDeJogo_defat_naturais *= 0.825;
                tipoDeJogo_att_naturais *= 0.95;
            }
            if(formation_now_away == 41) {
                tipoDeJogo_defat_naturais *= 0.825;
                tipoDeJogo_att_naturais *= 0.825;
                tipoDeJogo_att_naturais_ATACANTE *= 0.88;
            }
            if(formation_now_away == 43) tipoDeJogo_defat_naturais *= 1.2;
            if(formation_now_away == 44) tipoDeJogo_defat_naturais *= 1.3;
            if(formation_now_away == 45) {
                tipoDeJogo_defat_naturais *= 1.4;
                tipoDeJogo_att_naturais *= 1.1;
            }
            if(formation_now_away == 46) tipoDeJogo_defat_naturais *= 1.25;
            if(formation_now_away == 47) tipoDeJogo_defat_naturais *= 1.2;
            if(formation_now_away == 48) tipoDeJogo_defat_naturais *= 1.33;
            if(formation_now_away == 49) tipoDeJogo_defat_naturais *= 1.25;

            // Away writes use the same slot layout and weights as the home switch, into the *_away
            // maps and sums. The same key preconditions apply to the away maps.
            switch (posicao_now) {
                case 1:
                    possession_attack_away.put(1, possession_attack_away.get(1) + tipoDeJogo_pass_naturais*indice_posicao);
                    possession_attack_away.put(2, possession_attack_away.get(2) + tipoDeJogo_att_naturais_passar);
                    possession_attack_away.put(6, possession_attack_away.get(6) + tipoDeJogo_att_naturais_passar);
                    possession_attack_away.put(7, possession_attack_away.get(7) + tipoDeJogo_att_naturais_passar);
                    possession_attack_away.put(11, possession_attack_away.get(11) + tipoDeJogo_att_naturais_passar_longe);
                    possession_attack_away.put(16, possession_attack_away.get(16) + tipoDeJogo_att_naturais_passar_longe);

                    possession_defend_away.put(1, possession_defend_away.get(1) + tipoDeJogo_def_naturais_1);
                    possession_defend_away.put(2, possession_defend_away.get(2) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_away.put(6, possession_defend_away.get(6) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_away.put(7, possession_defend_away.get(7) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_away.put(11, possession_defend_away.get(11) + tipoDeJogo_att_naturais_eliminar_longe);
                    possession_defend_away.put(16, possession_defend_away.get(16) + tipoDeJogo_att_naturais_eliminar_longe);

                    danger_defend_away.put(1, danger_defend_away.get(1) + tipoDeJogo_defat_naturais*indice_posicao);
                    danger_defend_away.put(6, danger_defend_away.get(6) + tipoDeJogo_defat_naturais_ATACANTE*1.66);
                    danger_defend_away.put(3, danger_defend_away.get(3) + tipoDeJogo_defat_naturais_ATACANTE*1.66);
                    danger_defend_away.put(2, danger_defend_away.get(2) + tipoDeJogo_defat_naturais_ATACANTE*1.66);

                    // Away totals follow the same split as home: slots 1-5 DEF, 6-20 MID, 21-25
                    // ATK.
                    sumDefAllAround_DEF_away += tipoDeJogo_defat_naturais;
                    sumOffAllAround_DEF_away += tipoDeJogo_att_naturais;
                    break;
                case 2:
                    possession_attack_away.put(2, possession_attack_away.get(2) + tipoDeJogo_pass_naturais*indice_posicao);
                    possession_attack_away.put(1, possession_attack_away.get(1) + tipoDeJogo_att_naturais_passar);
                    possession_attack_away.put(7, possession_attack_away.get(7) + tipoDeJogo_att_naturais_passar);
                    possession_attack_away.put(3, possession_attack_away.get(3) + tipoDeJogo_att_naturais_passar);
                    possession_attack_away.put(4, possession_attack_away.get(4) + tipoDeJogo_att_naturais_passar_longe);
                    possession_attack_away.put(8, possession_attack_away.get(8) + tipoDeJogo_att_naturais_passar_longe);

                    possession_defend_away.put(2, possession_defend_away.get(2) + tipoDeJogo_def_naturais_1);
                    possession_defend_away.put(1, possession_defend_away.get(1) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_away.put(7, possession_defend_away.get(7) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_away.put(3, possession_defend_away.get(3) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_away.put(4, possession_defend_away.get(4) + tipoDeJogo_att_naturais_eliminar_longe);
                    possession_defend_away.put(8, possession_defend_away.get(8) + tipoDeJogo_att_naturais_eliminar_longe);

                    danger_defend_away.put(2, danger_defend_away.get(2) + tipoDeJogo_defat_naturais*indice_posicao);
                    danger_defend_away.put(1, danger_defend_away.get(1) + tipoDeJogo_defat_naturais_ATACANTE);
                    danger_defend_away.put(4, danger_defend_away.get(4) + tipoDeJogo_defat_naturais_ATACANTE);
                    danger_defend_away.put(7, danger_defend_away.get(7) + tipoDeJogo_defat_naturais_ATACANTE);
                    danger_defend_away.put(3, danger_defend_away.get(3) + tipoDeJogo_defat_naturais_ATACANTE*2);

                    sumDefAllAround_DEF_away += tipoDeJogo_defat_naturais;
                    sumOffAllAround_DEF_away += tipoDeJogo_att_naturais;
                    break;
                case 3:
                    possession_attack_away.put(3, possession_attack_away.get(3) + tipoDeJogo_pass_naturais*indice_posicao);
                    possession_attack_away.put(2, possession_attack_away.get(2) + tipoDeJogo_att_naturais_passar);
                    possession_attack_away.put(4, possession_attack_away.get(4) + tipoDeJogo_att_naturais_passar);
                    possession_attack_away.put(8, possession_attack_away.get(8) + tipoDeJogo_att_naturais_passar);
                    possession_attack_away.put(1, possession_attack_away.get(1) + tipoDeJogo_att_naturais_passar_longe);
                    possession_attack_away.put(5, possession_attack_away.get(5) + tipoDeJogo_att_naturais_passar_longe);

                    possession_defend_away.put(3, possession_defend_away.get(3) + tipoDeJogo_def_naturais_1);
                    possession_defend_away.put(2, possession_defend_away.get(2) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_away.put(4, possession_defend_away.get(4) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_away.put(8, possession_defend_away.get(8) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_away.put(1, possession_defend_away.get(1) + tipoDeJogo_att_naturais_eliminar_longe);
                    possession_defend_away.put(5, possession_defend_away.get(5) + tipoDeJogo_att_naturais_eliminar_longe);

                    danger_defend_away.put(3, danger_defend_away.get(3) + tipoDeJogo_defat_naturais*indice_posicao);
                    danger_defend_away.put(2, danger_defend_away.get(2) + tipoDeJogo_defat_naturais_ATACANTE*2);
                    danger_defend_away.put(8, danger_defend_away.get(8) + tipoDeJogo_defat_naturais_ATACANTE);
                    danger_defend_away.put(4, danger_defend_away.get(4) + tipoDeJogo_defat_naturais_ATACANTE*2);

                    sumDefAllAround_DEF_away += tipoDeJogo_defat_naturais;
                    sumOffAllAround_DEF_away += tipoDeJogo_att_naturais;
                    break;
                case 4:
                    possession_attack_away.put(4, possession_attack_away.get(4) + tipoDeJogo_pass_naturais*indice_posicao);
                    possession_attack_away.put(5, possession_attack_away.get(5) + tipoDeJogo_att_naturais_passar);
                    possession_attack_away.put(9, possession_attack_away.get(9) + tipoDeJogo_att_naturais_passar);
                    possession_attack_away.put(3, possession_attack_away.get(3) + tipoDeJogo_att_naturais_passar);
                    possession_attack_away.put(2, possession_attack_away.get(2) + tipoDeJogo_att_naturais_passar_longe);
                    possession_attack_away.put(8, possession_attack_away.get(8) + tipoDeJogo_att_naturais_passar_longe);

                    possession_defend_away.put(4, possession_defend_away.get(4) + tipoDeJogo_def_naturais_1);
                    possession_defend_away.put(5, possession_defend_away.get(5) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_away.put(9, possession_defend_away.get(9) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_away.put(3, possession_defend_away.get(3) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_away.put(2, possession_defend_away.get(2) + tipoDeJogo_att_naturais_eliminar_longe);
                    possession_defend_away.put(8, possession_defend_away.get(8) + tipoDeJogo_att_naturais_eliminar_longe);

                    danger_defend_away.put(4, danger_defend_away.get(4) + tipoDeJogo_defat_naturais*indice_posicao);
                    danger_defend_away.put(5, danger_defend_away.get(5) + tipoDeJogo_defat_naturais_ATACANTE);
                    danger_defend_away.put(9, danger_defend_away.get(9) + tipoDeJogo_defat_naturais_ATACANTE);
                    danger_defend_away.put(2, danger_defend_away.get(2) + tipoDeJogo_defat_naturais_ATACANTE);
                    danger_defend_away.put(3, danger_defend_away.get(3) + tipoDeJogo_defat_naturais_ATACANTE*2);

                    sumDefAllAround_DEF_away += tipoDeJogo_defat_naturais;
                    sumOffAllAround_DEF_away += tipoDeJogo_att_naturais;
                    break;
                case 5:
                    possession_attack_away.put(5, possession_attack_away.get(5) + tipoDeJogo_pass_naturais*indice_posicao);
                    possession_attack_away.put(4, possession_attack_away.get(4) + tipoDeJogo_att_naturais_passar);
                    possession_attack_away.put(6, possession_attack_away.get(6) + tipoDeJogo_att_naturais_passar);
                    possession_attack_away.put(10, possession_attack_away.get(10) + tipoDeJogo_att_naturais_passar);
                    possession_attack_away.put(15, possession_attack_away.get(15) + tipoDeJogo_att_naturais_passar_longe);
                    possession_attack_away.put(20, possession_attack_away.get(20) + tipoDeJogo_att_naturais_passar_longe);

                    possession_defend_away.put(5, possession_defend_away.get(5) + tipoDeJogo_def_naturais_1);
                    possession_defend_away.put(4, possession_defend_away.get(4) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_away.put(6, possession_defend_away.get(6) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_away.put(10, possession_defend_away.get(10) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_away.put(15, possession_defend_away.get(15) + tipoDeJogo_att_naturais_eliminar_longe);
                    possession_defend_away.put(20, possession_defend_away.get(20) + tipoDeJogo_att_naturais_eliminar_longe);

                    danger_defend_away.put(5, danger_defend_away.get(5) + tipoDeJogo_defat_naturais*indice_posicao);
                    danger_defend_away.put(10, danger_defend_away.get(10) + tipoDeJogo_defat_naturais_ATACANTE*1.66);
                    danger_defend_away.put(3, danger_defend_away.get(3) + tipoDeJogo_defat_naturais_ATACANTE*1.66);
                    danger_defend_away.put(4, danger_defend_away.get(4) + tipoDeJogo_defat_naturais_ATACANTE*1.66);

                    sumDefAllAround_DEF_away += tipoDeJogo_defat_naturais;
                    sumOffAllAround_DEF_away += tipoDeJogo_att_naturais;
                    break;

                case 6:
                    possession_attack_away.put(6, possession_attack_away.get(6) + tipoDeJogo_pass_naturais*indice_posicao);
                    possession_attack_away.put(1, possession_attack_away.get(1) + tipoDeJogo_att_naturais_passar);
                    possession_attack_away.put(11, possession_attack_away.get(11) + tipoDeJogo_att_naturais_passar);
                    possession_attack_away.put(7, possession_attack_away.get(7) + tipoDeJogo_att_naturais_passar);
                    possession_attack_away.put(16, possession_attack_away.get(16) + tipoDeJogo_att_naturais_passar_longe);
                    possession_attack_away.put(21, possession_attack_away.get(21) + tipoDeJogo_att_naturais_passar_longe);

                    possession_defend_away.put(6, possession_defend_away.get(6) + tipoDeJogo_def_naturais_1);
                    possession_defend_away.put(1, possession_defend_away.get(1) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_away.put(11, possession_defend_away.get(11) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_away.put(7, possession_defend_away.get(7) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_away.put(16, possession_defend_away.get(16) + tipoDeJogo_att_naturais_eliminar_longe);
                    possession_defend_away.put(21, possession_defend_away.get(21) + tipoDeJogo_att_naturais_eliminar_longe);

                    danger_defend_away.put(6, danger_defend_away.get(6) + tipoDeJogo_defat_naturais*indice_posicao);
                    danger_defend_away.put(7, danger_defend_away.get(7) + tipoDeJogo_defat_naturais_ATACANTE*1.66);
                    danger_defend_away.put(2, danger_defend_away.get(2) + tipoDeJogo_defat_naturais_ATACANTE*1.66);
                    danger_defend_away.put(1, danger_defend_away.get(1) + tipoDeJogo_defat_naturais_ATACANTE*1.66);

                    sumDefAllAround_MID_away += tipoDeJogo_defat_naturais;
                    sumOffAllAround_MID_away += tipoDeJogo_att_naturais;
                    break;
                case 7:
                    possession_attack_away.put(7, possession_attack_away.get(7) + tipoDeJogo_pass_naturais*indice_posicao);
                    possession_attack_away.put(2, possession_attack_away.get(2) + tipoDeJogo_att_naturais_passar);
                    possession_attack_away.put(6, possession_attack_away.get(6) + tipoDeJogo_att_naturais_passar);
                    possession_attack_away.put(8, possession_attack_away.get(8) + tipoDeJogo_att_naturais_passar);
                    possession_attack_away.put(12, possession_attack_away.get(12) + tipoDeJogo_att_naturais_passar_longe);
                    possession_attack_away.put(13, possession_attack_away.get(13) + tipoDeJogo_att_naturais_passar_longe);

                    possession_defend_away.put(7, possession_defend_away.get(7) + tipoDeJogo_def_naturais_1);
                    possession_defend_away.put(2, possession_defend_away.get(2) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_away.put(6, possession_defend_away.get(6) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_away.put(8, possession_defend_away.get(8) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_away.put(12, possession_defend_away.get(12) + tipoDeJogo_att_naturais_eliminar_longe);
                    possession_defend_away.put(13, possession_defend_away.get(13) + tipoDeJogo_att_naturais_eliminar_longe);

                    danger_defend_away.put(7, danger_defend_away.get(7) + tipoDeJogo_defat_naturais*indice_posicao);
                    danger_defend_away.put(6, danger_defend_away.get(6) + tipoDeJogo_defat_naturais_ATACANTE);
                    danger_defend_away.put(8, danger_defend_away.get(8) + tipoDeJogo_defat_naturais_ATACANTE);
                    danger_defend_away.put(1, danger_defend_away.get(1) + tipoDeJogo_defat_naturais_ATACANTE);
                    danger_defend_away.put(2, danger_defend_away.get(2) + tipoDeJogo_defat_naturais_ATACANTE);
                    danger_defend_away.put(3, danger_defend_away.get(3) + tipoDeJogo_defat_naturais_ATACANTE);

                    sumDefAllAround_MID_away += tipoDeJogo_defat_naturais;
                    sumOffAllAround_MID_away += tipoDeJogo_att_naturais;
                    break;
                case 8:
                    possession_attack_away.put(8, possession_attack_away.get(8) + tipoDeJogo_pass_naturais*indice_posicao);
                    possession_attack_away.put(7, possession_attack_away.get(7) + tipoDeJogo_att_naturais_passar);
                    possession_attack_away.put(9, possession_attack_away.get(9) + tipoDeJogo_att_naturais_passar);
                    possession_attack_away.put(13, possession_attack_away.get(13) + tipoDeJogo_att_naturais_passar);
                    possession_attack_away.put(18, possession_attack_away.get(18) + tipoDeJogo_att_naturais_passar_longe);
                    possession_attack_away.put(3, possession_attack_away.get(3) + tipoDeJogo_att_naturais_passar_longe);

                    possession_defend_away.put(8, possession_defend_away.get(8) + tipoDeJogo_def_naturais_1);
                    possession_defend_away.put(7, possession_defend_away.get(7) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_away.put(9, possession_defend_away.get(9) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_away.put(13, possession_defend_away.get(13) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_away.put(18, possession_defend_away.get(18) + tipoDeJogo_att_naturais_eliminar_longe);
                    possession_defend_away.put(3, possession_defend_away.get(3) + tipoDeJogo_att_naturais_eliminar_longe);

                    danger_defend_away.put(8, danger_defend_away.get(8) + tipoDeJogo_defat_naturais*indice_posicao);
                    danger_defend_away.put(7, danger_defend_away.get(7) + tipoDeJogo_defat_naturais_ATACANTE);
                    danger_defend_away.put(9, danger_defend_away.get(9) + tipoDeJogo_defat_naturais_ATACANTE);
                    danger_defend_away.put(4, danger_defend_away.get(4) + tipoDeJogo_defat_naturais_ATACANTE);
                    danger_defend_away.put(2, danger_defend_away.get(2) + tipoDeJogo_defat_naturais_ATACANTE);
                    danger_defend_away.put(3, danger_defend_away.get(3) + tipoDeJogo_defat_naturais_ATACANTE);

                    sumDefAllAround_MID_away += tipoDeJogo_defat_naturais;
                    sumOffAllAround_MID_away += tipoDeJogo_att_naturais;
                    break;
                case 9:
                    possession_attack_away.put(9, possession_attack_away.get(9) + tipoDeJogo_pass_naturais*indice_posicao);
                    possession_attack_away.put(4, possession_attack_away.get(4) + tipoDeJogo_att_naturais_passar);
                    possession_attack_away.put(10, possession_attack_away.get(10) + tipoDeJogo_att_naturais_passar);
                    possession_attack_away.put(8, possession_attack_away.get(8) + tipoDeJogo_att_naturais_passar);
                    possession_attack_away.put(14, possession_attack_away.get(14) + tipoDeJogo_att_naturais_passar_longe);
                    possession_attack_away.put(13, possession_attack_away.get(13) + tipoDeJogo_att_naturais_passar_longe);

                    possession_defend_away.put(9, possession_defend_away.get(9) + tipoDeJogo_def_naturais_1);
                    possession_defend_away.put(4, possession_defend_away.get(4) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_away.put(10, possession_defend_away.get(10) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_away.put(8, possession_defend_away.get(8) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_away.put(14, possession_defend_away.get(14) + tipoDeJogo_att_naturais_eliminar_longe);
                    possession_defend_away.put(13, possession_defend_away.get(13) + tipoDeJogo_att_naturais_eliminar_longe);

                    danger_defend_away.put(9, danger_defend_away.get(9) + tipoDeJogo_defat_naturais*indice_posicao);
                    danger_defend_away.put(10, danger_defend_away.get(10) + tipoDeJogo_defat_naturais_ATACANTE);
                    danger_defend_away.put(8, danger_defend_away.get(8) + tipoDeJogo_defat_naturais_ATACANTE);
                    danger_defend_away.put(4, danger_defend_away.get(4) + tipoDeJogo_defat_naturais_ATACANTE);
                    danger_defend_away.put(5, danger_defend_away.get(5) + tipoDeJogo_defat_naturais_ATACANTE);
                    danger_defend_away.put(3, danger_defend_away.get(3) + tipoDeJogo_defat_naturais_ATACANTE);

                    sumDefAllAround_MID_away += tipoDeJogo_defat_naturais;
                    sumOffAllAround_MID_away += tipoDeJogo_att_naturais;
                    break;
                case 10:
                    possession_attack_away.put(10, possession_attack_away.get(10) + tipoDeJogo_pass_naturais*indice_posicao);
                    possession_attack_away.put(9, possession_attack_away.get(9) + tipoDeJogo_att_naturais_passar);
                    possession_attack_away.put(5, possession_attack_away.get(5) + tipoDeJogo_att_naturais_passar);
                    possession_attack_away.put(15, possession_attack_away.get(15) + tipoDeJogo_att_naturais_passar);
                    possession_attack_away.put(20, possession_attack_away.get(20) + tipoDeJogo_att_naturais_passar_longe);
                    possession_attack_away.put(25, possession_attack_away.get(25) + tipoDeJogo_att_naturais_passar_longe);

                    possession_defend_away.put(10, possession_defend_away.get(10) + tipoDeJogo_def_naturais_1);
                    possession_defend_away.put(9, possession_defend_away.get(9) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_away.put(5, possession_defend_away.get(5) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_away.put(15, possession_defend_away.get(15) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_away.put(20, possession_defend_away.get(20) + tipoDeJogo_att_naturais_eliminar_longe);
                    possession_defend_away.put(25, possession_defend_away.get(25) + tipoDeJogo_att_naturais_eliminar_longe);

                    danger_defend_away.put(10, danger_defend_away.get(10) + tipoDeJogo_defat_naturais*indice_posicao);
                    danger_defend_away.put(9, danger_defend_away.get(9) + tipoDeJogo_defat_naturais_ATACANTE*1.66);
                    danger_defend_away.put(4, danger_defend_away.get(4) + tipoDeJogo_defat_naturais_ATACANTE*1.66);
                    danger_defend_away.put(5, danger_defend_away.get(5) + tipoDeJogo_defat_naturais_ATACANTE*1.66);

                    sumDefAllAround_MID_away += tipoDeJogo_defat_naturais;
                    sumOffAllAround_MID_away += tipoDeJogo_att_naturais;
                    break;
                case 11:
                    possession_attack_away.put(11, possession_attack_away.get(11) + tipoDeJogo_pass_naturais*indice_posicao);
                    possession_attack_away.put(12, possession_attack_away.get(12) + tipoDeJogo_att_naturais_passar);
                    possession_attack_away.put(6, possession_attack_away.get(6) + tipoDeJogo_att_naturais_passar);
                    possession_attack_away.put(16, possession_attack_away.get(16) + tipoDeJogo_att_naturais_passar);
                    possession_attack_away.put(21, possession_attack_away.get(21) + tipoDeJogo_att_naturais_passar_longe);
                    possession_attack_away.put(1, possession_attack_away.get(1) + tipoDeJogo_att_naturais_passar_longe);

                    possession_defend_away.put(11, possession_defend_away.get(11) + tipoDeJogo_def_naturais_1);
                    possession_defend_away.put(12, possession_defend_away.get(12) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_away.put(6, possession_defend_away.get(6) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_away.put(16, possession_defend_away.get(16) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_away.put(21, possession_defend_away.get(21) + tipoDeJogo_att_naturais_eliminar_longe);
                    possession_defend_away.put(1, possession_defend_away.get(1) + tipoDeJogo_att_naturais_eliminar_longe);

                    // As on the home side, slot 11's attacking danger goes to key 16, and both
                    // puts there add up.
                    danger_attack_away.put(16, danger_attack_away.get(16) + tipoDeJogo_att_naturais*indice_posicao);
                    danger_attack_away.put(16, danger_attack_away.get(16) + tipoDeJogo_att_naturais_ATACANTE);
                    danger_attack_away.put(17, danger_attack_away.get(17) + tipoDeJogo_att_naturais_ATACANTE);
                    danger_attack_away.put(21, danger_attack_away.get(21) + tipoDeJogo_att_naturais_ATACANTE);

                    // Key 6 collects the weighted score and one more half, as on the home side.
                    danger_defend_away.put(6, danger_defend_away.get(6) + tipoDeJogo_defat_naturais*indice_posicao);
                    danger_defend_away.put(6, danger_defend_away.get(6) + tipoDeJogo_defat_naturais_ATACANTE);
                    danger_defend_away.put(7, danger_defend_away.get(7) + tipoDeJogo_defat_naturais_ATACANTE);
                    danger_defend_away.put(1, danger_defend_away.get(1) + tipoDeJogo_defat_naturais_ATACANTE);

                    sumDefAllAround_MID_away += tipoDeJogo_defat_naturais;
                    sumOffAllAround_MID_away += tipoDeJogo_att_naturais;
                    break;


                case 12:
                    possession_attack_away.put(12, possession_attack_away.get(12) + tipoDeJogo_pass_naturais*indice_posicao);
                    possession_attack_away.put(17, possession_attack_away.get(17) + tipoDeJogo_att_naturais_passar);
                    possession_attack_away.put(7, possession_attack_away.get(7) + tipoDeJogo_att_naturais_passar);
                    possession_attack_away.put(13, possession_attack_away.get(13) + tipoDeJogo_att_naturais_passar);
                    possession_attack_away.put(18, possession_attack_away.get(18) + tipoDeJogo_att_naturais_passar_longe);
                    possession_attack_away.put(8, possession_attack_away.get(8) + tipoDeJogo_att_naturais_passar_longe);

                    possession_defend_away.put(12, possession_defend_away.get(12) + tipoDeJogo_def_naturais_1);
                    possession_defend_away.put(17, possession_defend_away.get(17) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_away.put(7, possession_defend_away.get(7) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_away.put(13, possession_defend_away.get(13) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_away.put(18, possession_defend_away.get(18) + tipoDeJogo_att_naturais_eliminar_longe);
                    possession_defend_away.put(8, possession_defend_away.get(8) + tipoDeJogo_att_naturais_eliminar_longe);

                    danger_attack_away.put(17, danger_attack_away.get(17) + tipoDeJogo_att_naturais*indice_posicao);
                    danger_attack_away.put(16, danger_attack_away.get(16) + tipoDeJogo_att_naturais_ATACANTE);
                    danger_attack_away.put(17, danger_attack_away.get(17) + tipoDeJogo_att_naturais_ATACANTE);
                    danger_attack_away.put(18, danger_attack_away.get(18) + tipoDeJogo_att_naturais_ATACANTE);

                    danger_defend_away.put(7, danger_defend_away.get(7) + tipoDeJogo_defat_naturais*indice_posicao);
                    danger_defend_away.put(8, danger_defend_away.get(8) + tipoDeJogo_defat_naturais_ATACANTE);
                    danger_defend_away.put(6, danger_defend_away.get(6) + tipoDeJogo_defat_naturais_ATACANTE);
                    danger_defend_away.put(7, danger_defend_away.get(7) + tipoDeJogo_defat_naturais_ATACANTE);

                    sumDefAllAround_MID_away += tipoDeJogo_defat_naturais;
                    sumOffAllAround_MID_away += tipoDeJogo_att_naturais;
                    break;
                case 13:
                    possession_attack_away.put(13, possession_attack_away.get(13) + tipoDeJogo_pass_naturais*indice_posicao);
                    possession_attack_away.put(18, possession_attack_away.get(18) + tipoDeJogo_att_naturais_passar);
                    possession_attack_away.put(12, possession_attack_away.get(12) + tipoDeJogo_att_naturais_passar);
                    possession_attack_away.put(14, possession_attack_away.get(14) + tipoDeJogo_att_naturais_passar);
                    possession_attack_away.put(8, possession_attack_away.get(8)*2 + tipoDeJogo_att_naturais_passar_longe*2);

                    possession_defend_away.put(13, possession_defend_away.get(13) + tipoDeJogo_def_naturais_1);
                    possession_defend_away.put(18, possession_defend_away.get(18) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_away.put(12, possession_defend_away.get(12) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_away.put(14, possession_defend_away.get(14) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_away.put(8, possession_defend_away.get(8)*2 + tipoDeJogo_att_naturais_eliminar_longe*2);

                    danger_attack_away.put(18, danger_attack_away.get(18) + tipoDeJogo_att_naturais*indice_posicao);
                    danger_attack_away.put(19, danger_attack_away.get(19) + tipoDeJogo_att_naturais_ATACANTE);
                    danger_attack_away.put(17, danger_attack_away.get(17) + tipoDeJogo_att_naturais_ATACANTE);
                    danger_attack_away.put(18, danger_attack_away.get(18) + tipoDeJogo_att_naturais_ATACANTE);

                    danger_defend_away.put(8, danger_defend_away.get(8) + tipoDeJogo_defat_naturais*indice_posicao);
                    danger_defend_away.put(8, danger_defend_away.get(8) + tipoDeJogo_defat_naturais_ATACANTE);
                    danger_defend_away.put(9, danger_defend_away.get(9) + tipoDeJogo_defat_naturais_ATACANTE);
                    danger_defend_away.put(7, danger_defend_away.get(7) + tipoDeJogo_defat_naturais_ATACANTE);

                    sumDefAllAround_MID_away += tipoDeJogo_defat_naturais;
                    sumOffAllAround_MID_away += tipoDeJogo_att_naturais;
                    break;
                case 14:
                    possession_attack_away.put(14, possession_attack_away.get(14) + tipoDeJogo_pass_naturais*indice_posicao);
                    possession_attack_away.put(19, possession_attack_away.get(19) + tipoDeJogo_att_naturais_passar);
                    possession_attack_away.put(9, possession_attack_away.get(9) + tipoDeJogo_att_naturais_passar);
                    possession_attack_away.put(13, possession_attack_away.get(13) + tipoDeJogo_att_naturais_passar);
                    possession_attack_away.put(18, possession_attack_away.get(18) + tipoDeJogo_att_naturais_passar_longe);
                    possession_attack_away.put(8, possession_attack_away.get(8) + tipoDeJogo_att_naturais_passar_longe);

                    possession_defend_away.put(14, possession_defend_away.get(14) + tipoDeJogo_def_naturais_1);
                    possession_defend_away.put(19, possession_defend_away.get(19) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_away.put(9, possession_defend_away.get(9) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_away.put(13, possession_defend_away.get(13) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_away.put(18, possession_defend_away.get(18) + tipoDeJogo_att_naturais_eliminar_longe);
                    possession_defend_away.put(8, possession_defend_away.get(8) + tipoDeJogo_att_naturais_eliminar_longe);

                    danger_attack_away.put(19, danger_attack_away.get(19) + tipoDeJogo_att_naturais*indice_posicao);
                    danger_attack_away.put(19, danger_attack_away.get(19) + tipoDeJogo_att_naturais_ATACANTE);
                    danger_attack_away.put(20, danger_attack_away.get(20) + tipoDeJogo_att_naturais_ATACANTE);
                    danger_attack_away.put(18, danger_attack_away.get(18) + tipoDeJogo_att_naturais_ATACANTE);

                    danger_defend_away.put(9, danger_defend_away.get(9) + tipoDeJogo_defat_naturais*indice_posicao);
                    danger_defend_away.put(8, danger_defend_away.get(8) + tipoDeJogo_defat_naturais_ATACANTE);
                    danger_defend_away.put(9, danger_defend_away.get(9) + tipoDeJogo_defat_naturais_ATACANTE);
                    danger_defend_away.put(10, danger_defend_away.get(10) + tipoDeJogo_defat_naturais_ATACANTE);

                    sumDefAllAround_MID_away += tipoDeJogo_defat_naturais;
                    sumOffAllAround_MID_away += tipoDeJogo_att_naturais;
                    break;
                case 15:
                    possession_attack_away.put(15, possession_attack_away.get(15) + tipoDeJogo_pass_naturais*indice_posicao);
                    possession_attack_away.put(10, possession_attack_away.get(10) + tipoDeJogo_att_naturais_passar);
                    possession_attack_away.put(20, possession_attack_away.get(20) + tipoDeJogo_att_naturais_passar);
                    possession_attack_away.put(14, possession_attack_away.get(14) + tipoDeJogo_att_naturais_passar);
                    possession_attack_away.put(25, possession_attack_away.get(25) + tipoDeJogo_att_naturais_passar_longe);
                    possession_attack_away.put(5, possession_attack_away.get(5) + tipoDeJogo_att_naturais_passar_longe);

                    possession_defend_away.put(15, possession_defend_away.get(15) + tipoDeJogo_def_naturais_1);
                    possession_defend_away.put(10, possession_defend_away.get(10) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_away.put(20, possession_defend_away.get(20) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_away.put(14, possession_defend_away.get(14) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_away.put(25, possession_defend_away.get(25) + tipoDeJogo_att_naturais_eliminar_longe);
                    possession_defend_away.put(5, possession_defend_away.get(5) + tipoDeJogo_att_naturais_eliminar_longe);

                    danger_attack_away.put(20, danger_attack_away.get(20) + tipoDeJogo_att_naturais*indice_posicao);
                    danger_attack_away.put(25, danger_attack_away.get(25) + tipoDeJogo_att_naturais_ATACANTE);
                    danger_attack_away.put(20, danger_attack_away.get(20) + tipoDeJogo_att_naturais_ATACANTE);
                    danger_attack_away.put(19, danger_attack_away.get(19) + tipoDeJogo_att_naturais_ATACANTE);

                    danger_defend_away.put(10, danger_defend_away.get(10) + tipoDeJogo_defat_naturais*indice_posicao);
                    danger_defend_away.put(10, danger_defend_away.get(10) + tipoDeJogo_defat_naturais_ATACANTE);
                    danger_defend_away.put(9, danger_defend_away.get(9) + tipoDeJogo_defat_naturais_ATACANTE);
                    danger_defend_away.put(5, danger_defend_away.get(5) + tipoDeJogo_defat_naturais_ATACANTE);

                    sumDefAllAround_MID_away += tipoDeJogo_defat_naturais;
                    sumOffAllAround_MID_away += tipoDeJogo_att_naturais;
                    break;

                case 16:
                    possession_attack_away.put(16, possession_attack_away.get(16) + tipoDeJogo_pass_naturais*indice_posicao);
                    possession_attack_away.put(21, possession_attack_away.get(21) + tipoDeJogo_att_naturais_passar);
                    possession_attack_away.put(22, possession_attack_away.get(22) + tipoDeJogo_att_naturais_passar);
                    possession_attack_away.put(11, possession_attack_away.get(11) + tipoDeJogo_att_naturais_passar);
                    possession_attack_away.put(6, possession_attack_away.get(6) + tipoDeJogo_att_naturais_passar_longe);
                    possession_attack_away.put(17, possession_attack_away.get(17) + tipoDeJogo_att_naturais_passar_longe);

                    possession_defend_away.put(16, possession_defend_away.get(16) + tipoDeJogo_def_naturais_1);
                    possession_defend_away.put(21, possession_defend_away.get(21) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_away.put(22, possession_defend_away.get(22) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_away.put(11, possession_defend_away.get(11) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_away.put(6, possession_defend_away.get(6) + tipoDeJogo_att_naturais_eliminar_longe);
                    possession_defend_away.put(17, possession_defend_away.get(17) + tipoDeJogo_att_naturais_eliminar_longe);

                    danger_attack_away.put(16, danger_attack_away.get(16) + tipoDeJogo_att_naturais*indice_posicao);
                    danger_attack_away.put(21, danger_attack_away.get(21) + tipoDeJogo_att_naturais_ATACANTE*1.25);
                    danger_attack_away.put(17, danger_attack_away.get(17) + tipoDeJogo_att_naturais_ATACANTE*1.25);
                    danger_attack_away.put(22, danger_attack_away.get(22) + tipoDeJogo_att_naturais_ATACANTE*1.25);
                    danger_attack_away.put(18, danger_attack_away.get(18) + tipoDeJogo_att_naturais_ATACANTE*1.25);

                    sumDefAllAround_MID_away += tipoDeJogo_defat_naturais;
                    sumOffAllAround_MID_away += tipoDeJogo_att_naturais;
                    break;
                case 17:
                    possession_attack_away.put(17, possession_attack_away.get(17) + tipoDeJogo_pass_naturais*indice_posicao);
                    possession_attack_away.put(22, possession_attack_away.get(22) + tipoDeJogo_att_naturais_passar);
                    possession_attack_away.put(18, possession_attack_away.get(18) + tipoDeJogo_att_naturais_passar);
                    possession_attack_away.put(12, possession_attack_away.get(12) + tipoDeJogo_att_naturais_passar);
                    possession_attack_away.put(23, possession_attack_away.get(23) + tipoDeJogo_att_naturais_passar_longe);
                    possession_attack_away.put(13, possession_attack_away.get(13) + tipoDeJogo_att_naturais_passar_longe);

                    possession_defend_away.put(17, possession_defend_away.get(17) + tipoDeJogo_def_naturais_1);
                    possession_defend_away.put(22, possession_defend_away.get(22) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_away.put(18, possession_defend_away.get(18) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_away.put(12, possession_defend_away.get(12) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_away.put(23, possession_defend_away.get(23) + tipoDeJogo_att_naturais_eliminar_longe);
                    possession_defend_away.put(13, possession_defend_away.get(13) + tipoDeJogo_att_naturais_eliminar_longe);

                    danger_attack_away.put(17, danger_attack_away.get(17) + tipoDeJogo_att_naturais*indice_posicao);
                    danger_attack_away.put(24, danger_attack_away.get(24) + tipoDeJogo_att_naturais_ATACANTE);
                    danger_attack_away.put(21, danger_attack_away.get(21) + tipoDeJogo_att_naturais_ATACANTE);
                    danger_attack_away.put(22, danger_attack_away.get(22) + tipoDeJogo_att_naturais_ATACANTE);
                    danger_attack_away.put(23, danger_attack_away.get(23) + tipoDeJogo_att_naturais_ATACANTE);
                    danger_attack_away.put(18, danger_attack_away.get(18) + tipoDeJogo_att_naturais_ATACANTE);

                    sumDefAllAround_MID_away += tipoDeJogo_defat_naturais;
                    sumOffAllAround_MID_away += tipoDeJogo_att_naturais;
                    break;
                case 18:
                    possession_attack_away.put(18, possession_attack_away.get(18) + tipoDeJogo_pass_naturais*indice_posicao);
                    possession_attack_away.put(23, possession_attack_away.get(23) + tipoDeJogo_att_naturais_passar);
                    possession_attack_away.put(17, possession_attack_away.get(17) + tipoDeJogo_att_naturais_passar);
                    possession_attack_away.put(19, possession_attack_away.get(19) + tipoDeJogo_att_naturais_passar);
                    possession_attack_away.put(12, possession_attack_away.get(12) + tipoDeJogo_att_naturais_passar_longe);
                    possession_attack_away.put(14, possession_attack_away.get(14) + tipoDeJogo_att_naturais_passar_longe);

                    possession_defend_away.put(18, possession_defend_away.get(18) + tipoDeJogo_def_naturais_1);
                    possession_defend_away.put(23, possession_defend_away.get(23) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_away.put(17, possession_defend_away.get(17) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_away.put(19, possession_defend_away.get(19) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_away.put(12, possession_defend_away.get(12) + tipoDeJogo_att_naturais_eliminar_longe);
                    possession_defend_away.put(14, possession_defend_away.get(14) + tipoDeJogo_att_naturais_eliminar_longe);

                    danger_attack_away.put(18, danger_attack_away.get(18) + tipoDeJogo_att_naturais*indice_posicao);
                    danger_attack_away.put(17, danger_attack_away.get(17) + tipoDeJogo_att_naturais_ATACANTE);
                    danger_attack_away.put(24, danger_attack_away.get(24) + tipoDeJogo_att_naturais_ATACANTE);
                    danger_attack_away.put(22, danger_attack_away.get(22) + tipoDeJogo_att_naturais_ATACANTE);
                    danger_attack_away.put(23, danger_attack_away.get(23) + tipoDeJogo_att_naturais_ATACANTE);
                    danger_attack_away.put(19, danger_attack_away.get(19) + tipoDeJogo_att_naturais_ATACANTE);

                    sumDefAllAround_MID_away += tipoDeJogo_defat_naturais;
                    sumOffAllAround_MID_away += tipoDeJogo_att_naturais;
                    break;
                case 19:
                    possession_attack_away.put(19, possession_attack_away.get(19) + tipoDeJogo_pass_naturais*indice_posicao);
                    possession_attack_away.put(24, possession_attack_away.get(24) + tipoDeJogo_att_naturais_passar);
                    possession_attack_away.put(18, possession_attack_away.get(18) + tipoDeJogo_att_naturais_passar);
                    possession_attack_away.put(14, possession_attack_away.get(14) + tipoDeJogo_att_naturais_passar);
                    possession_attack_away.put(23, possession_attack_away.get(23) + tipoDeJogo_att_naturais_passar_longe);
                    possession_attack_away.put(13, possession_attack_away.get(13) + tipoDeJogo_att_naturais_passar_longe);

                    possession_defend_away.put(19, possession_defend_away.get(19) + tipoDeJogo_def_naturais_1);
                    possession_defend_away.put(24, possession_defend_away.get(24) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_away.put(18, possession_defend_away.get(18) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_away.put(14, possession_defend_away.get(14) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_away.put(23, possession_defend_away.get(23) + tipoDeJogo_att_naturais_eliminar_longe);
                    possession_defend_away.put(13, possession_defend_away.get(13) + tipoDeJogo_att_naturais_eliminar_longe);

                    danger_attack_away.put(19, danger_attack_away.get(19) + tipoDeJogo_att_naturais*indice_posicao);
                    danger_attack_away.put(18, danger_attack_away.get(18) + tipoDeJogo_att_naturais_ATACANTE);
                    danger_attack_away.put(24, danger_attack_away.get(24) + tipoDeJogo_att_naturais_ATACANTE);
                    danger_attack_away.put(25, danger_attack_away.get(25) + tipoDeJogo_att_naturais_ATACANTE);
                    danger_attack_away.put(23, danger_attack_away.get(23) + tipoDeJogo_att_naturais_ATACANTE);
                    danger_attack_away.put(22, danger_attack_away.get(22) + tipoDeJogo_att_naturais_ATACANTE);

                    sumDefAllAround_MID_away += tipoDeJogo_defat_naturais;
                    sumOffAllAround_MID_away += tipoDeJogo_att_naturais;
                    break;
                case 20:
                    possession_attack_away.put(20, possession_attack_away.get(20) + tipoDeJogo_pass_naturais*indice_posicao);
                    possession_attack_away.put(25, possession_attack_away.get(25) + tipoDeJogo_att_naturais_passar);
                    possession_attack_away.put(24, possession_attack_away.get(24) + tipoDeJogo_att_naturais_passar);
                    possession_attack_away.put(15, possession_attack_away.get(15) + tipoDeJogo_att_naturais_passar);
                    possession_attack_away.put(19, possession_attack_away.get(19) + tipoDeJogo_att_naturais_passar_longe);
                    possession_attack_away.put(10, possession_attack_away.get(10) + tipoDeJogo_att_naturais_passar_longe);

                    possession_defend_away.put(20, possession_defend_away.get(20) + tipoDeJogo_def_naturais_1);
                    possession_defend_away.put(25, possession_defend_away.get(25) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_away.put(24, possession_defend_away.get(24) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_away.put(15, possession_defend_away.get(15) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_away.put(19, possession_defend_away.get(19) + tipoDeJogo_att_naturais_eliminar_longe);
                    possession_defend_away.put(10, possession_defend_away.get(10) + tipoDeJogo_att_naturais_eliminar_longe);

                    danger_attack_away.put(20, danger_attack_away.get(20) + tipoDeJogo_att_naturais*indice_posicao);
                    danger_attack_away.put(19, danger_attack_away.get(19) + tipoDeJogo_att_naturais_ATACANTE*1.25);
                    danger_attack_away.put(24, danger_attack_away.get(24) + tipoDeJogo_att_naturais_ATACANTE*1.25);
                    danger_attack_away.put(25, danger_attack_away.get(25) + tipoDeJogo_att_naturais_ATACANTE*1.25);
                    danger_attack_away.put(18, danger_attack_away.get(18) + tipoDeJogo_att_naturais_ATACANTE*1.25);

                    sumDefAllAround_MID_away += tipoDeJogo_defat_naturais;
                    sumOffAllAround_MID_away += tipoDeJogo_att_naturais;
                    break;

                case 21:
                    possession_attack_away.put(21, possession_attack_away.get(21) + tipoDeJogo_pass_naturais*indice_posicao);
                    possession_attack_away.put(22, possession_attack_away.get(22) + tipoDeJogo_att_naturais_passar);
                    possession_attack_away.put(23, possession_attack_away.get(23) + tipoDeJogo_att_naturais_passar);
                    possession_attack_away.put(16, possession_attack_away.get(16) + tipoDeJogo_att_naturais_passar);
                    possession_attack_away.put(11, possession_attack_away.get(11) + tipoDeJogo_att_naturais_passar_longe);
                    possession_attack_away.put(17, possession_attack_away.get(17) + tipoDeJogo_att_naturais_passar_longe);

                    possession_defend_away.put(21, possession_defend_away.get(21) + tipoDeJogo_def_naturais_1);
                    possession_defend_away.put(22, possession_defend_away.get(22) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_away.put(23, possession_defend_away.get(23) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_away.put(16, possession_defend_away.get(16) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_away.put(11, possession_defend_away.get(11) + tipoDeJogo_att_naturais_eliminar_longe);
                    possession_defend_away.put(17, possession_defend_away.get(17) + tipoDeJogo_att_naturais_eliminar_longe);

                    // 1.67 + 1.67 + 1.66 = 5.00 halves, as on the home side.
                    danger_attack_away.put(21, danger_attack_away.get(21) + tipoDeJogo_att_naturais*indice_posicao);
                    danger_attack_away.put(22, danger_attack_away.get(22) + tipoDeJogo_att_naturais_ATACANTE*1.67);
                    danger_attack_away.put(23, danger_attack_away.get(23) + tipoDeJogo_att_naturais_ATACANTE*1.67);
                    danger_attack_away.put(24, danger_attack_away.get(24) + tipoDeJogo_att_naturais_ATACANTE*1.66);

                    sumDefAllAround_ATK_away += tipoDeJogo_defat_naturais;
                    sumOffAllAround_ATK_away += tipoDeJogo_att_naturais;
                    break;
                case 22:
                    possession_attack_away.put(22, possession_attack_away.get(22) + tipoDeJogo_pass_naturais*indice_posicao);
                    possession_attack_away.put(24, possession_attack_away.get(24) + tipoDeJogo_att_naturais_passar);
                    possession_attack_away.put(23, possession_attack_away.get(23) + tipoDeJogo_att_naturais_passar);
                    possession_attack_away.put(21, possession_attack_away.get(21) + tipoDeJogo_att_naturais_passar);
                    possession_attack_away.put(17, possession_attack_away.get(17) + tipoDeJogo_att_naturais_passar_longe);
                    possession_attack_away.put(18, possession_attack_away.get(18) + tipoDeJogo_att_naturais_passar_longe);

                    possession_defend_away.put(22, possession_defend_away.get(22) + tipoDeJogo_def_naturais_1);
                    possession_defend_away.put(24, possession_defend_away.get(24) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_away.put(23, possession_defend_away.get(23) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_away.put(21, possession_defend_away.get(21) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_away.put(17, possession_defend_away.get(17) + tipoDeJogo_att_naturais_eliminar_longe);
                    possession_defend_away.put(18, possession_defend_away.get(18) + tipoDeJogo_att_naturais_eliminar_longe);

                    danger_attack_away.put(22, danger_attack_away.get(22) + tipoDeJogo_att_naturais*indice_posicao);
                    danger_attack_away.put(21, danger_attack_away.get(21) + tipoDeJogo_att_naturais_ATACANTE);
                    danger_attack_away.put(24, danger_attack_away.get(24) + tipoDeJogo_att_naturais_ATACANTE);
                    danger_attack_away.put(17, danger_attack_away.get(17) + tipoDeJogo_att_naturais_ATACANTE);
                    danger_attack_away.put(23, danger_attack_away.get(23) + tipoDeJogo_att_naturais_ATACANTE*2);

                    sumDefAllAround_ATK_away += tipoDeJogo_defat_naturais;
                    sumOffAllAround_ATK_away += tipoDeJogo_att_naturais;
                    break;
                case 23:
                    possession_attack_away.put(23, possession_attack_away.get(23) + tipoDeJogo_pass_naturais*indice_posicao);
                    possession_attack_away.put(22, possession_attack_away.get(22) + tipoDeJogo_att_naturais_passar);
                    possession_attack_away.put(24, possession_attack_away.get(24) + tipoDeJogo_att_naturais_passar);
                    possession_attack_away.put(18, possession_attack_away.get(18) + tipoDeJogo_att_naturais_passar);
                    possession_attack_away.put(21, possession_attack_away.get(21) + tipoDeJogo_att_naturais_passar_longe);
                    possession_attack_away.put(25, possession_attack_away.get(25) + tipoDeJogo_att_naturais_passar_longe);

                    possession_defend_away.put(23, possession_defend_away.get(23) + tipoDeJogo_def_naturais_1);
                    possession_defend_away.put(22, possession_defend_away.get(22) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_away.put(24, possession_defend_away.get(24) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_away.put(18, possession_defend_away.get(18) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_away.put(21, possession_defend_away.get(21) + tipoDeJogo_att_naturais_eliminar_longe);
                    possession_defend_away.put(25, possession_defend_away.get(25) + tipoDeJogo_att_naturais_eliminar_longe);

                    danger_attack_away.put(23, danger_attack_away.get(23) + tipoDeJogo_att_naturais*indice_posicao);
                    // Two keys at 2.5 each keep slot 23 at 5 halves.
                    danger_attack_away.put(22, danger_attack_away.get(22) + tipoDeJogo_att_naturais_ATACANTE*2.5);
                    danger_attack_away.put(24, danger_attack_away.get(24) + tipoDeJogo_att_naturais_ATACANTE*2.5);

                    sumDefAllAround_ATK_away += tipoDeJogo_defat_naturais;
                    sumOffAllAround_ATK_away += tipoDeJogo_att_naturais;
                    break;
                case 24:
                    possession_attack_away.put(24, possession_attack_away.get(24) + tipoDeJogo_pass_naturais*indice_posicao);
                    possession_attack_away.put(22, possession_attack_away.get(22) + tipoDeJogo_att_naturais_passar);
                    possession_attack_away.put(23, possession_attack_away.get(23) + tipoDeJogo_att_naturais_passar);
                    possession_attack_away.put(25, possession_attack_away.get(25) + tipoDeJogo_att_naturais_passar);
                    possession_attack_away.put(19, possession_attack_away.get(19) + tipoDeJogo_att_naturais_passar_longe);
                    possession_attack_away.put(18, possession_attack_away.get(18) + tipoDeJogo_att_naturais_passar_longe);

                    possession_defend_away.put(24, possession_defend_away.get(24) + tipoDeJogo_def_naturais_1);
                    possession_defend_away.put(22, possession_defend_away.get(22) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_away.put(23, possession_defend_away.get(23) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_away.put(25, possession_defend_away.get(25) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_away.put(19, possession_defend_away.get(19) + tipoDeJogo_att_naturais_eliminar_longe);
                    possession_defend_away.put(18, possession_defend_away.get(18) + tipoDeJogo_att_naturais_eliminar_longe);

                    danger_attack_away.put(24, danger_attack_away.get(24) + tipoDeJogo_att_naturais*indice_posicao);
                    danger_attack_away.put(23, danger_attack_away.get(23) + tipoDeJogo_att_naturais_ATACANTE*2);
                    danger_attack_away.put(19, danger_attack_away.get(19) + tipoDeJogo_att_naturais_ATACANTE);
                    danger_attack_away.put(22, danger_attack_away.get(22) + tipoDeJogo_att_naturais_ATACANTE);
                    danger_attack_away.put(25, danger_attack_away.get(25) + tipoDeJogo_att_naturais_ATACANTE);

                    sumDefAllAround_ATK_away += tipoDeJogo_defat_naturais;
                    sumOffAllAround_ATK_away += tipoDeJogo_att_naturais;
                    break;
                default:
                    // slot 25 (and any slot outside 1-24)
                    possession_attack_away.put(25, possession_attack_away.get(25) + tipoDeJogo_pass_naturais*indice_posicao);
                    possession_attack_away.put(24, possession_attack_away.get(24) + tipoDeJogo_att_naturais_passar);
                    possession_attack_away.put(23, possession_attack_away.get(23) + tipoDeJogo_att_naturais_passar);
                    possession_attack_away.put(20, possession_attack_away.get(20) + tipoDeJogo_att_naturais_passar);
                    possession_attack_away.put(15, possession_attack_away.get(15) + tipoDeJogo_att_naturais_passar_longe);
                    possession_attack_away.put(19, possession_attack_away.get(19) + tipoDeJogo_att_naturais_passar_longe);

                    possession_defend_away.put(25, possession_defend_away.get(25) + tipoDeJogo_def_naturais_1);
                    possession_defend_away.put(24, possession_defend_away.get(24) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_away.put(23, possession_defend_away.get(23) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_away.put(20, possession_defend_away.get(20) + tipoDeJogo_att_naturais_eliminar);
                    possession_defend_away.put(15, possession_defend_away.get(15) + tipoDeJogo_att_naturais_eliminar_longe);
                    possession_defend_away.put(19, possession_defend_away.get(19) + tipoDeJogo_att_naturais_eliminar_longe);

                    danger_attack_away.put(25, danger_attack_away.get(25) + tipoDeJogo_att_naturais*indice_posicao);
                    danger_attack_away.put(24, danger_attack_away.get(24) + tipoDeJogo_att_naturais_ATACANTE*1.67);
                    danger_attack_away.put(23, danger_attack_away.get(23) + tipoDeJogo_att_naturais_ATACANTE*1.67);
                    danger_attack_away.put(22, danger_attack_away.get(22) + tipoDeJogo_att_naturais_ATACANTE*1.66);

                    sumDefAllAround_ATK_away += tipoDeJogo_defat_naturais;
                    sumOffAllAround_ATK_away += tipoDeJogo_att_naturais;
                    break;

            }

        }


    }

    /**
     * Holds both sides of one match: lineups, benches, per-slot tables, attribute totals and harmony
     * factors. formation must run for a side before the sums are taken from it.
     */
    /**
     * Builds one side's lineup and bench from players_selected. The list is sorted and emptied in
     * place, so the caller's list loses every starter and ends up holding only the leftovers in
     * overall order. It needs at least one player plus one per active slot, otherwise get() throws
     * IndexOutOfBoundsException. Neither the lineup map nor the bench list is cleared here, so
     * entries from an earlier call stay unless overwritten.
     */
    private void formation(boolean home, ArrayList<Player> players_selected){

        //sort player pairs methots
        Comparator<Player> comparator_gk = new Comparator<Player>() { //SORTING MEHOT TO ALL ARRAYS LIST
            @Override
            public int compare(Player lhs, Player rhs) {
                // rhs is compared against lhs, so every sort here is descending and the best-rated
                // player is at index 0. Collections.sort is stable, so ties keep the order left by
                // the previous sort.
                return Double.compare(rhs.getOverall_gk_real(), lhs.getOverall_gk_real());
            }
        };

        Comparator<Player> comparator_cb = new Comparator<Player>() { //SORTING MEHOT TO ALL ARRAYS LIST
            @Override
            public int compare(Player lhs, Player rhs) {
                return Double.compare(rhs.getOverall_cb_real(), lhs.getOverall_cb_real());
            }
        };

        Comparator<Player> comparator_fb = new Comparator<Player>() { //SORTING MEHOT TO ALL ARRAYS LIST
            @Override
            public int compare(Player lhs, Player rhs) {
                return Double.compare(rhs.getOverall_fb_real(), lhs.getOverall_fb_real());
            }
        };

        Comparator<Player> comparator_cm_cat = new Comparator<Player>() { //SORTING MEHOT TO ALL ARRAYS LIST
            @Override
            public int compare(Player lhs, Player rhs) {
                return Double.compare(rhs.getOverall_cm_attack_real(), lhs.getOverall_cm_attack_real());
            }
        };

        Comparator<Player> comparator_cm_cent = new Comparator<Player>() { //SORTING MEHOT TO ALL ARRAYS LIST
            @Override
            public int compare(Player lhs, Player rhs) {
                return Double.compare(rhs.getOverall_cm_center_real(), lhs.getOverall_cm_center_real());
            }
        };

        Comparator<Player> comparator_cm_dco = new Comparator<Player>() { //SORTING MEHOT TO ALL ARRAYS LIST
            @Override
            public int compare(Player lhs, Player rhs) {
                return Double.compare(rhs.getOverall_cm_defend_real(), lhs.getOverall_cm_defend_real());
            }
        };

        Comparator<Player> comparator_wm_cat = new Comparator<Player>() { //SORTING MEHOT TO ALL ARRAYS LIST
            @Override
            public int compare(Player lhs, Player rhs) {
                return Double.compare(rhs.getOverall_wm_attack_real(), lhs.getOverall_wm_attack_real());
            }
        };

        Comparator<Player> comparator_wm_cen = new Comparator<Player>() { //SORTING MEHOT TO ALL ARRAYS LIST
            @Override
            public int compare(Player lhs, Player rhs) {
                return Double.compare(rhs.getOverall_wm_center_real(), lhs.getOverall_wm_center_real());
            }
        };

        Comparator<Player> comparator_wm_dco = new Comparator<Player>() { //SORTING MEHOT TO ALL ARRAYS LIST
            @Override
            public int compare(Player lhs, Player rhs) {
                return Double.compare(rhs.getOverall_wm_defend_real(), lhs.getOverall_wm_defend_real());
            }
        };

        Comparator<Player> comparator_st = new Comparator<Player>() { //SORTING MEHOT TO ALL ARRAYS LIST
            @Override
            public int compare(Player lhs, Player rhs) {
                return Double.compare(rhs.getOverall_st_real(), lhs.getOverall_st_real());
            }
        };

        Comparator<Player> comparator_wg = new Comparator<Player>() { //SORTING MEHOT TO ALL ARRAYS LIST
            @Override
            public int compare(Player lhs, Player rhs) {
                return Double.compare(rhs.getOverall_wg_real(), lhs.getOverall_wg_real());
            }
        };

        //ORDER THE SUBS
        Comparator<Player> comparator_subs = new Comparator<Player>() { //SORTING MEHOT TO ALL ARRAYS LIST
            @Override
            public int compare(Player lhs, Player rhs) {
                return Double.compare(rhs.getOverall_real(), lhs.getOverall_real());
            }
        };

        if(home) {
            // The counters are fields that persist between calls, so they are zeroed before
            // counting. Slots 1 to 5 add to DEF, 6 to 20 to MED, and 21 to 25 to ATK.
            numDEF_home = numMED_home = numATK_home = 0;
            //Initializing de players stats do HashMaps
            for(int i = 1; i <= 25; i++){
                possession_attack_home.put(i, 3000.0);
                possession_defend_home.put(i, 3000.0);
                danger_attack_home.put(i, 30000.0);
                danger_defend_home.put(i, 30000.0);
            }

            //pick GK
            Collections.sort(players_selected, comparator_gk); //ORDENAR A LISTA PELO GK
            actualLineup_home.put(0, players_selected.get(0));
            players_selected.remove(0);

            // The pos_*_active flags are Boolean objects, so each one must be set before this
            // runs. Unboxing a null in an if throws NullPointerException.
            if (pos_1_active_home){ //ORDENAR A LISTA PELO LB
                Collections.sort(players_selected, comparator_fb);
                // Paired slots are filled in rows of five, slot i and slot i + 4, around a centre
                // slot i + 2 (1/5 around 3, 6/10 around 8 and so on up to 21/25 around 23). The
                // best player by this rating takes the lower slot.
                actualLineup_home.put(1, players_selected.get(0));
                actualLineup_home.put(5, players_selected.get(1));
                setStrenghAttributes(1, players_selected.get(0), true);
                setStrenghAttributes(5, players_selected.get(1), true);
                players_selected.remove(0);
                players_selected.remove(0);
                numDEF_home++; numDEF_home++;
            }

            // The blocks run in a fixed order and each picks only from what earlier blocks left.
            // Reordering them changes who plays where: here the centre-back pair is chosen after
            // the full-backs have been taken.
            if (pos_2_active_home){ //ORDENAR A LISTA PELO CB
                Collections.sort(players_selected, comparator_cb);
                actualLineup_home.put(2, players_selected.get(0));
                actualLineup_home.put(4, players_selected.get(1));
                setStrenghAttributes(2, players_selected.get(0), true);
                setStrenghAttributes(4, players_selected.get(1), true);
                players_selected.remove(0);
                players_selected.remove(0);
                numDEF_home++; numDEF_home++;
            }

            if (pos_3_active_home){ //ORDENAR A LISTA PELO CB
                Collections.sort(players_selected, comparator_cb);
                actualLineup_home.put(3, players_selected.get(0));
                setStrenghAttributes(3, players_selected.get(0), true);
                players_selected.remove(0);
                numDEF_home++;
            }

            if (pos_6_active_home){ //ORDENAR A LISTA PELO LM
                Collections.sort(players_selected, comparator_wm_dco);
                actualLineup_home.put(6, players_selected.get(0));
                actualLineup_home.put(10, players_selected.get(1));
                setStrenghAttributes(6, players_selected.get(0), true);
                setStrenghAttributes(10, players_selected.get(1), true);
                players_selected.remove(0);
                players_selected.remove(0);
                numMED_home++; numMED_home++;
            }

            if (pos_7_active_home){ //ORDENAR A LISTA PELO CM
                Collections.sort(players_selected, comparator_cm_dco);
                actualLineup_home.put(7, players_selected.get(0));
                actualLineup_home.put(9, players_selected.get(1));
                setStrenghAttributes(7, players_selected.get(0), true);
                setStrenghAttributes(9, players_selected.get(1), true);
                players_selected.remove(0);
                players_selected.remove(0);
                numMED_home++; numMED_home++;
            }

            if (pos_8_active_home){ //ORDENAR A LISTA PELO CM
                Collections.sort(players_selected, comparator_cm_dco);
                actualLineup_home.put(8, players_selected.get(0));
                setStrenghAttributes(8, players_selected.get(0), true);
                players_selected.remove(0);
                numMED_home++;
            }

            if (pos_11_active_home){ //ORDENAR A LISTA PELO LW
                Collections.sort(players_selected, comparator_wm_cen);
                actualLineup_home.put(11, players_selected.get(0));
                actualLineup_home.put(15, players_selected.get(1));
                setStrenghAttributes(11, players_selected.get(0), true);
                setStrenghAttributes(15, players_selected.get(1), true);
                players_selected.remove(0);
                players_selected.remove(0);
                numMED_home++; numMED_home++;
            }

            if (pos_12_active_home){ //ORDENAR A LISTA PELO CM
                Collections.sort(players_selected, comparator_cm_cent);
                actualLineup_home.put(12, players_selected.get(0));
                actualLineup_home.put(14, players_selected.get(1));
                setStrenghAttributes(12, players_selected.get(0), true);
                setStrenghAttributes(14, players_selected.get(1), true);
                players_selected.remove(0);
                players_selected.remove(0);
                numMED_home++; numMED_home++;
            }

            if (pos_13_active_home){ //ORDENAR A LISTA PELO CM
                Collections.sort(players_selected, comparator_cm_cent);
                actualLineup_home.put(13, players_selected.get(0));
                setStrenghAttributes(13, players_selected.get(0), true);
                players_selected.remove(0);
                numMED_home++;
            }

            if (pos_16_active_home){ //ORDENAR A LISTA PELO RW
                Collections.sort(players_selected, comparator_wm_cat);
                actualLineup_home.put(16, players_selected.get(0));
                actualLineup_home.put(20, players_selected.get(1));
                setStrenghAttributes(16, players_selected.get(0), true);
                setStrenghAttributes(20, players_selected.get(1), true);
                players_selected.remove(0);
                players_selected.remove(0);
                numMED_home++; numMED_home++;
            }

            if (pos_17_active_home){ //ORDENAR A LISTA PELO CM
                Collections.sort(players_selected, comparator_cm_cat);
                actualLineup_home.put(17, players_selected.get(0));
                actualLineup_home.put(19, players_selected.get(1));
                setStrenghAttributes(17, players_selected.get(0), true);
                setStrenghAttributes(19, players_selected.get(1), true);
                players_selected.remove(0);
                players_selected.remove(0);
                numMED_home++; numMED_home++;
            }

            if (pos_18_active_home){ //ORDENAR A LISTA PELO CM
                Collections.sort(players_selected, comparator_cm_cat);
                actualLineup_home.put(18, players_selected.get(0));
                setStrenghAttributes(18, players_selected.get(0), true);
                players_selected.remove(0);
                numMED_home++;
            }

            if (pos_21_active_home){ //ORDENAR A LISTA PELO LW
                // Slots 21 and 25 use the winger rating, while the centre slots 22 to 24 use the
                // striker rating.
                Collections.sort(players_selected, comparator_wg);
                actualLineup_home.put(21, players_selected.get(0));
                actualLineup_home.put(25, players_selected.get(1));
                setStrenghAttributes(21, players_selected.get(0), true);
                setStrenghAttributes(25, players_selected.get(1), true);
                players_selected.remove(0);
                players_selected.remove(0);
                numATK_home++; numATK_home++;
            }

            if (pos_22_active_home){ //ORDENAR A LISTA PELO ST
                Collections.sort(players_selected, comparator_st);
                actualLineup_home.put(22, players_selected.get(0));
                actualLineup_home.put(24, players_selected.get(1));
                setStrenghAttributes(22, players_selected.get(0), true);
                setStrenghAttributes(24, players_selected.get(1), true);
                players_selected.remove(0);
                players_selected.remove(0);
                numATK_home++; numATK_home++;
            }

            if (pos_23_active_home){ //ORDENAR A LISTA PELO ST
                Collections.sort(players_selected, comparator_st);
                actualLineup_home.put(23, players_selected.get(0));
                setStrenghAttributes(23, players_selected.get(0), true);
                players_selected.remove(0);
                numATK_home++;
            }

            //ORDER THE SUBS
            Collections.sort(players_selected, comparator_subs);
            int keeper = 0;
            for (int i = 0; i < players_selected.size(); i++){
                if (players_selected.get(i).getPosicao_id() == 0){ //if it is keeper
                    // This test has to stay ahead of the keeper == 0 test below. If the two were
                    // swapped, the first keeper would be counted up to 1 and then added a second
                    // time in the same pass whenever fewer than seven players are left over. A
                    // further keeper joins the bench only when the leftover pool itself holds
                    // fewer than seven players; the size of subs_home plays no part in this check.
                    if (keeper >=1 && players_selected.size() < 7){
                        subs_home.add(players_selected.get(i));
                        keeper++;
                    }
                    // The first keeper met is the best-rated one left over, because the list was
                    // just sorted by overall. It is always benched, and this branch has no
                    // bench-size check, so it joins even if seven outfield players are already in
                    // subs_home.
                    if (keeper == 0){
                        subs_home.add(players_selected.get(i));
                        keeper++;
                    }
                }else {
                    // The cap counts everything already in subs_home, including a keeper added
                    // earlier in this loop and anything left from a previous call.
                    if (subs_home.size() < 7){
                        subs_home.add(players_selected.get(i));
                    }
                }
            }
            // Reorders the chosen bench by position id, so keepers (id 0) come first. Subtraction
            // is used as the comparison, which is exact for small ids.
            Comparator<Player> comparator_subs2 = new Comparator<Player>() { //SORTING MEHOT TO ALL ARRAYS LIST
                @Override
                public int compare(Player lhs, Player rhs) {
                    return (lhs.getPosicao_id() - rhs.getPosicao_id());
                }
            };
            Collections.sort(subs_home, comparator_subs2);
        }

        // Mirrors the home branch step for step, writing to the away fields. Both branches must
        // keep the same slot order and rules so the two sides are built alike.
        if(!home) {
            numDEF_away = numMED_away = numATK_away = 0;
            //Initializing de players stats do HashMaps
            for(int i = 1; i <= 25; i++){
                possession_attack_away.put(i, 3000.0);
                possession_defend_away.put(i, 3000.0);
                danger_attack_away.put(i, 30000.0);
                danger_defend_away.put(i, 30000.0);
            }

            Collections.sort(players_selected, comparator_gk); //ORDENAR A LISTA PELO GK
            actualLineup_away.put(0, players_selected.get(0));
            players_selected.remove(0);

            if (pos_1_active_away){
                Collections.sort(players_selected, comparator_fb); //ORDENAR A LISTA PELO LB
                actualLineup_away.put(1, players_selected.get(0));
                actualLineup_away.put(5, players_selected.get(1));
                setStrenghAttributes(1, players_selected.get(0), false);
                setStrenghAttributes(5, players_selected.get(1), false);
                players_selected.remove(0);
                players_selected.remove(0);
                numDEF_away++; numDEF_away++;
            }

            if (pos_2_active_away){
                Collections.sort(players_selected, comparator_cb); //ORDENAR A LISTA PELO CB
                actualLineup_away.put(2, players_selected.get(0));
                actualLineup_away.put(4, players_selected.get(1));
                setStrenghAttributes(2, players_selected.get(0), false);
                setStrenghAttributes(4, players_selected.get(1), false);
                players_selected.remove(0);
                players_selected.remove(0);
                numDEF_away++; numDEF_away++;
            }

            if (pos_3_active_away){
                Collections.sort(players_selected, comparator_cb); //ORDENAR A LISTA PELO CB
                actualLineup_away.put(3, players_selected.get(0));
                setStrenghAttributes(3, players_selected.get(0), false);
                players_selected.remove(0);
                numDEF_away++;
            }

            if (pos_6_active_away){
                Collections.sort(players_selected, comparator_wm_dco); //ORDENAR A LISTA PELO LM
                actualLineup_away.put(6, players_selected.get(0));
                actualLineup_away.put(10, players_selected.get(1));
                setStrenghAttributes(6, players_selected.get(0), false);
                setStrenghAttributes(10, players_selected.get(1), false);
                players_selected.remove(0);
                players_selected.remove(0);
                numMED_away++; numMED_away++;
            }

            if (pos_7_active_away){
                Collections.sort(players_selected, comparator_cm_dco); //ORDENAR A LISTA PELO CM
                actualLineup_away.put(7, players_selected.get(0));
                actualLineup_away.put(9, players_selected.get(1));
                setStrenghAttributes(7, players_selected.get(0), false);
                setStrenghAttributes(9, players_selected.get(1), false);
                players_selected.remove(0);
                players_selected.remove(0);
                numMED_away++; numMED_away++;
            }

            if (pos_8_active_away){
                Collections.sort(players_selected, comparator_cm_dco); //ORDENAR A LISTA PELO CM
                actualLineup_away.put(8, players_selected.get(0));
                setStrenghAttributes(8, players_selected.get(0), false);
                players_selected.remove(0);
                numMED_away++;
            }

            if (pos_11_active_away){
                Collections.sort(players_selected, comparator_wm_cen); //ORDENAR A LISTA PELO LW
                actualLineup_away.put(11, players_selected.get(0));
                actualLineup_away.put(15, players_selected.get(1));
                setStrenghAttributes(11, players_selected.get(0), false);
                setStrenghAttributes(15, players_selected.get(1), false);
                players_selected.remove(0);
                players_selected.remove(0);
                numMED_away++; numMED_away++;
            }

            if (pos_12_active_away){
                Collections.sort(players_selected, comparator_cm_cent); //ORDENAR A LISTA PELO CM
                actualLineup_away.put(12, players_selected.get(0));
                actualLineup_away.put(14, players_selected.get(1));
                setStrenghAttributes(12, players_selected.get(0), false);
                setStrenghAttributes(14, players_selected.get(1), false);
                players_selected.remove(0);
                players_selected.remove(0);
                numMED_away++; numMED_away++;
            }

            if (pos_13_active_away){
                Collections.sort(players_selected, comparator_cm_cent); //ORDENAR A LISTA PELO CM
                actualLineup_away.put(13, players_selected.get(0));
                setStrenghAttributes(13, players_selected.get(0), false);
                players_selected.remove(0);
                numMED_away++;
            }

            if (pos_16_active_away){
                Collections.sort(players_selected, comparator_wm_cat); //ORDENAR A LISTA PELO RW
                actualLineup_away.put(16, players_selected.get(0));
                actualLineup_away.put(20, players_selected.get(1));
                setStrenghAttributes(16, players_selected.get(0), false);
                setStrenghAttributes(20, players_selected.get(1), false);
                players_selected.remove(0);
                players_selected.remove(0);
                numMED_away++; numMED_away++;
            }

            if (pos_17_active_away){
                Collections.sort(players_selected, comparator_cm_cat); //ORDENAR A LISTA PELO CM
                actualLineup_away.put(17, players_selected.get(0));
                actualLineup_away.put(19, players_selected.get(1));
                setStrenghAttributes(17, players_selected.get(0), false);
                setStrenghAttributes(19, players_selected.get(1), false);
                players_selected.remove(0);
                players_selected.remove(0);
                numMED_away++; numMED_away++;
            }

            if (pos_18_active_away){
                Collections.sort(players_selected, comparator_cm_cat); //ORDENAR A LISTA PELO CM
                actualLineup_away.put(18, players_selected.get(0));
                setStrenghAttributes(18, players_selected.get(0), false);
                players_selected.remove(0);
                numMED_away++;
            }

            if (pos_21_active_away){
                Collections.sort(players_selected, comparator_wg); //ORDENAR A LISTA PELO LW
                actualLineup_away.put(21, players_selected.get(0));
                actualLineup_away.put(25, players_selected.get(1));
                setStrenghAttributes(21, players_selected.get(0), false);
                setStrenghAttributes(25, players_selected.get(1), false);
                players_selected.remove(0);
                players_selected.remove(0);
                numATK_away++; numATK_away++;
            }

            if (pos_22_active_away){
                Collections.sort(players_selected, comparator_st); //ORDENAR A LISTA PELO ST
                actualLineup_away.put(22, players_selected.get(0));
                actualLineup_away.put(24, players_selected.get(1));
                setStrenghAttributes(22, players_selected.get(0), false);
                setStrenghAttributes(24, players_selected.get(1), false);
                players_selected.remove(0);
                players_selected.remove(0);
                numATK_away++; numATK_away++;
            }

            if (pos_23_active_away){
                Collections.sort(players_selected, comparator_st); //ORDENAR A LISTA PELO ST
                actualLineup_away.put(23, players_selected.get(0));
                setStrenghAttributes(23, players_selected.get(0), false);
                players_selected.remove(0);
                numATK_away++;
            }

            //ORDER THE SUBS
            Collections.sort(players_selected, comparator_subs);
            int keeper = 0;
            for (int i = 0; i < players_selected.size(); i++){
                if (players_selected.get(i).getPosicao_id() == 0){ //if it is keeper
                    // Same rule as the home side: this check stays ahead of keeper == 0 so one
                    // keeper is never added twice in a pass, and it tests the leftover pool size,
                    // not the size of subs_away.
                    if (keeper >=1 && players_selected.size() < 7){
                        subs_away.add(players_selected.get(i));
                        keeper++;
                    }
                    // The first, best-rated keeper left over is benched with no size check on
                    // subs_away.
                    if (keeper == 0){
                        subs_away.add(players_selected.get(i));
                        keeper++;
                    }
                }else {
                    if (subs_away.size() < 7){
                        subs_away.add(players_selected.get(i));
                    }
                }
            }
            Comparator<Player> comparator_subs2 = new Comparator<Player>() { //SORTING MEHOT TO ALL ARRAYS LIST
                @Override
                public int compare(Player lhs, Player rhs) {
                    return (lhs.getPosicao_id() - rhs.getPosicao_id());
                }
            };
            Collections.sort(subs_away, comparator_subs2);
        }
    }

    private void makeSomaAttributes(){
        // Key 0, the keeper, is left out of every sum. The totals are added onto the fields
        // without being reset here, so each call adds the lineup again; call this once per built
        // lineup.
        for (Map.Entry entry: actualLineup_home.entrySet()){//SOMA TEAM SQUAD
            if ((Integer)entry.getKey() > 0){
                // Value and salary are summed as int, so totals beyond Integer.MAX_VALUE wrap
                // around.
                playersValues_home += ((Player) entry.getValue()).getValor();
                playersSalaries_home += ((Player) entry.getValue()).getSalario();
                soma_defence_home_now += ((Player) entry.getValue()).getDefence_now();
                soma_passing_home_now += ((Player) entry.getValue()).getPassing_now();
                soma_attack_home_now += ((Player) entry.getValue()).getAttacking_now();
                soma_skill_home_now += ((Player) entry.getValue()).getSkill_now();
                soma_fitness_home_now += ((Player) entry.getValue()).getFitness();
                soma_pace_home_now += ((Player) entry.getValue()).getPace_now();
                soma_physical_home_now += ((Player) entry.getValue()).getPhysical_now();
            }
        }

        for (Map.Entry entry: actualLineup_away.entrySet()){//SOMA TEAM SQUAD
            if ((Integer)entry.getKey() > 0){
                playersValues_away += ((Player) entry.getValue()).getValor();
                playersSalaries_away += ((Player) entry.getValue()).getSalario();
                soma_defence_away_now += ((Player) entry.getValue()).getDefence_now();
                soma_passing_away_now += ((Player) entry.getValue()).getPassing_now();
                soma_attack_away_now += ((Player) entry.getValue()).getAttacking_now();
                soma_skill_away_now += ((Player) entry.getValue()).getSkill_now();
                soma_fitness_away_now += ((Player) entry.getValue()).getFitness();
                soma_pace_away_now += ((Player) entry.getValue()).getPace_now();
                soma_physical_away_now += ((Player) entry.getValue()).getPhysical_now();
            }
        }
    }

    /**
     * Recomputes both harmony factors from the current lineups. The factors are reset to 0 first,
     * so unlike makeSomaAttributes this can be called again safely.
     */
    public void makeAllSomas(){
        percent_harmony_home = 0.0; //% harmony
        percent_harmony_away = 0.0;

        // Unlike the attribute sums, harmony includes the keeper at key 0.
        for (Map.Entry entry: actualLineup_home.entrySet()){//SOMA TEAM SQUAD
            percent_harmony_home += ((Player) entry.getValue()).getSquad_harmony();
        }

        for (Map.Entry entry: actualLineup_away.entrySet()){//SOMA TEAM SQUAD
            percent_harmony_away += ((Player) entry.getValue()).getSquad_harmony();
        }

        // The divisor is a fixed 11 whatever the map holds, so a short lineup pulls the average
        // down. For example, ten players at 50 give 500 / 11, about 45.5, instead of 50.
        percent_harmony_home /= 11;
        percent_harmony_away /= 11;

        // This turns the average harmony into a factor around 1. An average of 0 gives 0.97, 50
        // gives 50 / 1666.6 + 0.97, about 1.000, and 100 gives about 1.030.
        percent_harmony_home = (percent_harmony_home / 1666.6) + 0.97;
        percent_harmony_away = (percent_harmony_away / 1666.6) + 0.97;
    }

    /**
     * Holds both teams' tactics and lineups for one match. setStrategy fills the tactic fields and
     * then settles each side's set-piece taker.
     */

    /* ########## FUNCOES DO JOGO ################ */

        private void setStrategy(Context context){

        // The three draws are shared by home and away, so when both sides are CPU their branch
        // choices move together. For example, rndPSv2 = 0.15 sends both teams into their lowest
        // passing band.
        double rndPSv2 = Math.random();
        double rndPlay = Math.random();
        double pressure_rnd = Math.random();

        // CALCULAR ESTILOS PARA A CPU CASA //
        if(isHomeCPU){

            // STYLE
            if(managerType_home == 1){
                // Every band is round(random*width)+offset, which spans offset to offset+width
                // inclusive, with each endpoint half as likely as an inner value. For example,
                // *20+20 gives 20..40.
                if(rndPSv2 < 0.2){
                    // For type 1 this gives a 20% chance of 0..20 and otherwise 20..40.
                    id_passingStyle_home = (int) Math.round(Math.random()*20);
                }
                else{
                    id_passingStyle_home = (int) Math.round(Math.random()*20)+20;
                }
            }
            else if(managerType_home==2){
                if(rndPSv2 < 0.2){
                    id_passingStyle_home = (int) Math.round(Math.random()*20)+80;
                }
                else{
                    id_passingStyle_home = (int) Math.round(Math.random()*20)+60;
                }
            }
            else if(managerType_home==3){
                // Type 3 splits as follows: below 0.1 (10%) gives 20..40, above 0.7 (30%) gives
                // 60..80, and the remaining 60% gives 40..60.
                if(rndPSv2 < 0.1){
                    id_passingStyle_home = (int) Math.round(Math.random()*20)+20;
                }
                else if(rndPSv2 > 0.7){
                    id_passingStyle_home = (int) Math.round(Math.random()*20)+60;
                }
                else{
                    id_passingStyle_home = (int) Math.round(Math.random()*20)+40;
                }
            }
            else if(managerType_home==4){
                // Type 4 splits 30% / 40% / 30% across the same three bands.
                if(rndPSv2 < 0.3){
                    id_passingStyle_home = (int) Math.round(Math.random()*20)+20;
                }
                else if(rndPSv2 > 0.7){
                    id_passingStyle_home = (int) Math.round(Math.random()*20)+60;
                }
                else{
                    id_passingStyle_home = (int) Math.round(Math.random()*20)+40;
                }
            }

            if(managerType_home == 1){
                // Playing style uses its own draw. Type 1 gets 60..80 with 20% chance and 40..60
                // otherwise.
                if(rndPlay < 0.2){
                    id_playingStyle_home = (int) Math.round(Math.random()*20)+60;
                }
                else{
                    id_playingStyle_home = (int) Math.round(Math.random()*20)+40;
                }
            }
            else if(managerType_home==2){
                if(rndPlay < 0.1){
                    id_playingStyle_home = (int) Math.round(Math.random()*20)+60;
                }
                else{
                    id_playingStyle_home = (int) Math.round(Math.random()*20)+40;
                }
            }
            else if(managerType_home==3){
                // Type 3 leans high: 40..60 for 20% of draws and 60..80 for the other 80%.
                if(rndPlay < 0.2){
                    id_playingStyle_home = (int) Math.round(Math.random()*20)+40;
                }
                else{
                    id_playingStyle_home = (int) Math.round(Math.random()*20)+60;
                }
            }
            else if(managerType_home==4){
                if(rndPlay < 0.3){
                    id_playingStyle_home = (int) Math.round(Math.random()*20)+20;
                }
                else if(rndPlay > 0.7){
                    id_playingStyle_home = (int) Math.round(Math.random()*20)+60;
                }
                else{
                    id_playingStyle_home = (int) Math.round(Math.random()*20)+40;
                }
            }

            // DEFINIR PRESSURE
            if(managerType_home == 1){
                // Pressure bands use widths 23 or 33. For example, *33+45 gives 45..78 and *23+43
                // gives 43..66.
                if(pressure_rnd < 0.3){
                    id_pressure_home = (int) Math.round(Math.random()*33)+45;
                }
                else{
                    id_pressure_home = (int) Math.round(Math.random()*23)+43;
                }
            }
            else if(managerType_home==2){
                if(pressure_rnd < 0.3){
                    id_pressure_home = (int) Math.round(Math.random()*23)+45;
                }
                else{
                    id_pressure_home = (int) Math.round(Math.random()*23)+45;
                }
            }
            else if(managerType_home==3){
                if(pressure_rnd < 0.66){
                    id_pressure_home = (int) Math.round(Math.random()*23)+50;
                }
                else{
                    id_pressure_home = (int) Math.round(Math.random()*33)+50;
                }
            }
            else if(managerType_home==4){
                if(pressure_rnd < 0.35){
                    id_pressure_home = (int) Math.round(Math.random()*23)+45;
                }
                else if(pressure_rnd > 0.65){
                    id_pressure_home = (int) Math.round(Math.random()*33)+40;
                }
                else{
                    id_pressure_home = (int) Math.round(Math.random()*33)+50;
                }
            }

            // SHOOTING ATTITUDE
            if(managerType_home == 1){
                // Shooting reuses pressure_rnd instead of a fresh draw, so the pressure branch and
                // the shooting branch are always picked together. For type 3, a draw below 0.66
                // pairs pressure 50..73 with shooting 33..56.
                if(pressure_rnd < 0.3){
                    id_shooting_home = (int) Math.round(Math.random()*33);
                }
                else{
                    id_shooting_home = (int) Math.round(Math.random()*23);
                }
            }
            else if(managerType_home==2){
                if(pressure_rnd < 0.3){
                    id_shooting_home = (int) Math.round(Math.random()*23)+33;
                }
                else{
                    id_shooting_home = (int) Math.round(Math.random()*23)+43;
                }
            }
            else if(managerType_home==3){
                if(pressure_rnd < 0.66){
                    id_shooting_home = (int) Math.round(Math.random()*23)+33;
                }
                else{
                    id_shooting_home = (int) Math.round(Math.random()*33)+50;
                }
            }
            else if(managerType_home==4){
                if(pressure_rnd < 0.35){
                    id_shooting_home = (int) Math.round(Math.random()*23)+23;
                }
                else if(pressure_rnd > 0.65){
                    id_shooting_home = (int) Math.round(Math.random()*23)+33;
                }
                else{
                    id_shooting_home = (int) Math.round(Math.random()*33)+10;
                }
            }
        }

        // calcular estilos para a CPU
        if(isAwayCPU){
            // medir a força de cada equipa...
            if((double) playersValues_home/playersValues_away > 1.35){
                // jogar defensivamente, home é superior...
                if(managerType_away == 1){

                    // This branch runs when home's player value is more than 1.35 times away's,
                    // e.g. 1400/1000 = 1.4. The double cast makes it floating-point division, so
                    // an away value of 0 gives Infinity and lands here rather than throwing.
                    if(rndPSv2 < 0.2){
                        id_passingStyle_away = (int) Math.round(Math.random()*20)+20;
                    }
                    else{
                        id_passingStyle_away = (int) Math.round(Math.random()*20)+40;
                    }
                }
                else if(managerType_away==2){
                    if(rndPSv2 < 0.2){
                        id_passingStyle_away = (int) Math.round(Math.random()*20)+80;
                    }
                    else{
                        id_passingStyle_away = (int) Math.round(Math.random()*20)+60;
                    }
                }
                else if(managerType_away==3){
                    if(rndPSv2 < 0.1){
                        id_passingStyle_away = (int) Math.round(Math.random()*20)+40;
                    }
                    else if(rndPSv2 > 0.7){
                        id_passingStyle_away = (int) Math.round(Math.random()*20)+80;
                    }
                    else{
                        id_passingStyle_away = (int) Math.round(Math.random()*20)+60;
                    }
                }
                else if(managerType_away==4){
                    if(rndPSv2 < 0.3){
                        id_passingStyle_away = (int) Math.round(Math.random()*20)+40;
                    }
                    else if(rndPSv2 > 0.7){
                        id_passingStyle_away = (int) Math.round(Math.random()*20)+80;
                    }
                    else{
                        id_passingStyle_away = (int) Math.round(Math.random()*20)+60;
                    }
                }


                // The defensive playing bands sit 20 lower than the attacking ones below. For
                // example, type 1 mostly gets 20..40 here versus 40..60 in the attacking set.
                if(managerType_away == 1){
                    if(rndPlay < 0.2){
                        id_playingStyle_away = (int) Math.round(Math.random()*20)+40;
                    }
                    else{
                        id_playingStyle_away = (int) Math.round(Math.random()*20)+20;
                    }
                }
                else if(managerType_away==2){
                    if(rndPlay < 0.1){
                        id_playingStyle_away = (int) Math.round(Math.random()*20)+40;
                    }
                    else{
                        id_playingStyle_away = (int) Math.round(Math.random()*20)+20;
                    }
                }
                else if(managerType_away==3){
                    if(rndPlay < 0.2){
                        id_playingStyle_away = (int) Math.round(Math.random()*20)+20;
                    }
                    else{
                        id_playingStyle_away = (int) Math.round(Math.random()*20)+40;
                    }
                }
                else if(managerType_away==4){
                    if(rndPlay < 0.3){
                        id_playingStyle_away = (int) Math.round(Math.random()*20);
                    }
                    else if(rndPlay > 0.7){
                        id_playingStyle_away = (int) Math.round(Math.random()*20)+40;
                    }
                    else{
                        id_playingStyle_away = (int) Math.round(Math.random()*20)+20;
                    }
                }

                // DEFINIR PRESSURE
                if(managerType_away == 1){
                    if(pressure_rnd < 0.3){
                        id_pressure_away = (int) Math.round(Math.random()*33)+50;
                    }
                    else{
                        id_pressure_away = (int) Math.round(Math.random()*23)+40;
                    }
                }
                else if(managerType_away==2){
                    if(pressure_rnd < 0.3){
                        id_pressure_away = (int) Math.round(Math.random()*23)+33;
                    }
                    else{
                        id_pressure_away = (int) Math.round(Math.random()*23)+43;
                    }
                }
                else if(managerType_away==3){
                    // The type 3 pressure threshold here is 0.62, while shooting below still
                    // splits at 0.66. Draws between the two take the high pressure band with the
                    // low shooting band.
                    if(pressure_rnd < 0.62){
                        id_pressure_away = (int) Math.round(Math.random()*23)+33;
                    }
                    else{
                        id_pressure_away = (int) Math.round(Math.random()*33)+50;
                    }
                }
                else if(managerType_away==4){
                    if(pressure_rnd < 0.4){
                        id_pressure_away = (int) Math.round(Math.random()*23)+43;
                    }
                    else if(pressure_rnd > 0.7){
                        id_pressure_away = (int) Math.round(Math.random()*23)+33;
                    }
                    else{
                        id_pressure_away = (int) Math.round(Math.random()*33)+50;
                    }
                }

                // SHOOTING ATTITUDE
                if(managerType_away == 1){
                    if(pressure_rnd < 0.3){
                        id_shooting_away = (int) Math.round(Math.random()*33)+20;
                    }
                    else{
                        id_shooting_away = (int) Math.round(Math.random()*23)+15;
                    }
                }
                else if(managerType_away==2){
                    if(pressure_rnd < 0.3){
                        id_shooting_away = (int) Math.round(Math.random()*23)+38;
                    }
                    else{
                        id_shooting_away = (int) Math.round(Math.random()*23)+45;
                    }
                }
                else if(managerType_away==3){
                    if(pressure_rnd < 0.66){
                        id_shooting_away = (int) Math.round(Math.random()*23)+38;
                    }
                    else {
                        id_shooting_away = (int) Math.round(Math.random()*33)+50;
                    }
                }
                else if(managerType_away==4){
                    if(pressure_rnd < 0.35){
                        id_shooting_away = (int) Math.round(Math.random()*23)+43;
                    }
                    else if(pressure_rnd > 0.65){
                        id_shooting_away = (int) Math.round(Math.random()*23)+33;
                    }
                    else{
                        id_shooting_away = (int) Math.round(Math.random()*33)+10;
                    }
                }
            }
            else {// jogar atacante, home não é muito superior...
                // Reached when the ratio is at most 1.35, and also when both values are 0, since
                // 0.0/0 is NaN and NaN > 1.35 is false.
                if(managerType_away == 1){

                    // The attacking set raises type 1's chance of the low passing band to 40%,
                    // compared with 20% in the defensive set.
                    if(rndPSv2 < 0.4){
                        id_passingStyle_away = (int) Math.round(Math.random()*20)+20;
                    }
                    else{
                        id_passingStyle_away = (int) Math.round(Math.random()*20)+40;
                    }
                }
                else if(managerType_away==2){

                    if(rndPSv2 < 0.4){
                        id_passingStyle_away = (int) Math.round(Math.random()*20)+80;
                    }
                    else{
                        id_passingStyle_away = (int) Math.round(Math.random()*20)+60;
                    }
                }
                else if(managerType_away==3){

                    if(rndPSv2 < 0.1){
                        id_passingStyle_away = (int) Math.round(Math.random()*20)+20;
                    }
                    else if(rndPSv2 > 0.6){
                        id_passingStyle_away = (int) Math.round(Math.random()*20)+60;
                    }
                    else{
                        id_passingStyle_away = (int) Math.round(Math.random()*20)+40;
                    }
                }
                else if(managerType_away==4){

                    if(rndPSv2 < 0.3){
                        id_passingStyle_away = (int) Math.round(Math.random()*20)+20;
                    }
                    else if(rndPSv2 > 0.7){
                        id_passingStyle_away = (int) Math.round(Math.random()*20)+60;
                    }
                    else{
                        id_passingStyle_away = (int) Math.round(Math.random()*20)+40;
                    }
                }


                if(managerType_away == 1){
                    if(rndPlay < 0.3){
                        id_playingStyle_away = (int) Math.round(Math.random()*20)+60;
                    }
                    else{
                        id_playingStyle_away = (int) Math.round(Math.random()*20)+40;
                    }
                }
                else if(managerType_away==2){
                    if(rndPlay < 0.3){
                        id_playingStyle_away = (int) Math.round(Math.random()*20)+60;
                    }
                    else{
                        id_playingStyle_away = (int) Math.round(Math.random()*20)+40;
                    }
                }
                else if(managerType_away==3){
                    if(rndPlay < 0.5){
                        id_playingStyle_away = (int) Math.round(Math.random()*20)+40;
                    }
                    else{
                        id_playingStyle_away = (int) Math.round(Math.random()*20)+60;
                    }
                }
                else if(managerType_away==4){
                    if(rndPlay < 0.1){
                        id_playingStyle_away = (int) Math.round(Math.random()*20)+20;
                    }
                    else if(rndPlay > 0.6){
                        id_playingStyle_away = (int) Math.round(Math.random()*20)+60;
                    }
                    else{
                        id_playingStyle_away = (int) Math.round(Math.random()*20)+40;
                    }
                }

                // DEFINIR PRESSURE
                if(managerType_away == 1){
                    if(pressure_rnd < 0.3){
                        id_pressure_away = (int) Math.round(Math.random()*33)+50;
                    }
                    else{
                        id_pressure_away = (int) Math.round(Math.random()*23)+43;
                    }
                }
                else if(managerType_away==2){
                    if(pressure_rnd < 0.3){
                        id_pressure_away = (int) Math.round(Math.random()*23)+33;
                    }
                    else{
                        id_pressure_away = (int) Math.round(Math.random()*23)+43;
                    }
                }
                else if(managerType_away==3){
                    // The type 3 threshold is 0.63 here, against 0.66 for shooting, so the same
                    // split mismatch applies on a smaller range.
                    if(pressure_rnd < 0.63){
                        id_pressure_away = (int) Math.round(Math.random()*23)+33;
                    }
                    else{
                        id_pressure_away = (int) Math.round(Math.random()*33)+50;
                    }
                }
                else if(managerType_away==4){
                    if(pressure_rnd < 0.35){
                        id_pressure_away = (int) Math.round(Math.random()*23)+43;
                    }
                    else if(pressure_rnd > 0.65){
                        id_pressure_away = (int) Math.round(Math.random()*23)+33;
                    }
                    else{
                        id_pressure_away = (int) Math.round(Math.random()*33)+50;
                    }
                }

                // SHOOTING ATTITUDE
                if(managerType_away == 1){
                    if(pressure_rnd < 0.3){
                        id_shooting_away = (int) Math.round(Math.random()*33)+10;
                    }
                    else{
                        id_shooting_away = (int) Math.round(Math.random()*23)+5;
                    }
                }
                else if(managerType_away==2){
                    if(pressure_rnd < 0.3){
                        id_shooting_away = (int) Math.round(Math.random()*23)+28;
                    }
                    else{
                        id_shooting_away = (int) Math.round(Math.random()*23)+25;
                    }
                }
                else if(managerType_away==3){
                    if(pressure_rnd < 0.66){
                        id_shooting_away = (int) Math.round(Math.random()*23)+28;
                    }
                    else {
                        id_shooting_away = (int) Math.round(Math.random()*33)+40;
                    }
                }
                else if(managerType_away==4){
                    if(pressure_rnd < 0.35){
                        id_shooting_away = (int) Math.round(Math.random()*23)+33;
                    }
                    else if(pressure_rnd > 0.65){
                        id_shooting_away = (int) Math.round(Math.random()*23)+23;
                    }
                    else{
                        id_shooting_away = (int) Math.round(Math.random()*33);
                    }
                }
            }
        }
        // Stored tactics are loaded only when at least one side is human. When neither side is
        // CPU, only the home fields are filled from storage and the away fields keep their current
        // values.
        if(!isHomeCPU || !isAwayCPU){

            // buscar os estilos do utilizador como away/user...
            SQLHandler_tactics
                    handler = new SQLHandler_tactics(context);
            // When home is CPU, the human manages the away side.
            if(isHomeCPU){

                id_passingStyle_away = handler.getPassingStyle();
                id_playingStyle_away = handler.getPlayingStyle();
                id_pressure_away = handler.getPressure();
                // Stored as ints; any nonzero value counts as on.
                int exploitFlanks = handler.getExploreFlanks();
                int offsideTrap = handler.getOffsideTrap();
                id_shooting_away = handler.getShooting();
                setPieceTaker_away = handler.getSetPieces();

                if(exploitFlanks!=0){
                    id_exploreflanks_away = true;
                }
                else{
                    id_exploreflanks_away = false;
                }
                if(offsideTrap!=0){
                    offsidetrap_away = true;
                }
                else{
                    offsidetrap_away = false;
                }
            }
            else{
                id_passingStyle_home = handler.getPassingStyle();
                id_playingStyle_home = handler.getPlayingStyle();
                id_pressure_home = handler.getPressure();
                int exploitFlanks = handler.getExploreFlanks();
                int offsideTrap = handler.getOffsideTrap();
                id_shooting_home = handler.getShooting();
                setPieceTaker_home = handler.getSetPieces();

                if(exploitFlanks!=0){
                    id_exploreflanks_home = true;
                }
                else{
                    id_exploreflanks_home = false;
                }
                if(offsideTrap!=0){
                    offsidetrap_home = true;
                }
                else{
                    offsidetrap_home = false;
                }
            }
            // Closed after the last read, so every handler call must stay above this line.
            handler.close();
        }
        // Must run after the stored taker is loaded so that a taker absent from the lineup gets
        // replaced. A CPU side's taker is never set in setStrategy, so it survives only if it
        // already matches a lineup player.
        defineSetPiece();
    }

    /* ### DEFINIR QUEM BATE OS LIVRES ### */
        private void defineSetPiece(){

            // HOME //
            boolean isJOG_playing = false;
            // Keeps each side's set-piece taker if that id is in the lineup. Otherwise it picks
            // the lineup player with the highest skill + attacking + passing. A null lineup throws
            // NullPointerException here.
            for (Map.Entry<Integer, Player> entry : actualLineup_home.entrySet()) {

                if(setPieceTaker_home == entry.getValue().getId_jog()){
                    isJOG_playing = true;
                    break;
                }
            }

            // se nenhum guarda:
            if(!isJOG_playing){
                // Starting at 0 with a strict comparison means an empty lineup, or one where every
                // sum is 0, leaves the old taker id in place even though that player is not in the
                // lineup.
                int setP_MAX_points = 0;
                for (Map.Entry<Integer, Player> entry : actualLineup_home.entrySet()) {

                    int sum = entry.getValue().getSkill_now() +
                            entry.getValue().getAttacking_now() + entry.getValue().getPassing_now();

                    // The strict > keeps the first of tied players in HashMap iteration order. For
                    // example, 70 + 60 + 80 = 210 against a later 210 keeps the earlier player.
                    if(sum > setP_MAX_points){

                        setPieceTaker_home = entry.getValue().getId_jog();
                        setP_MAX_points = sum;
                    }
                }
            }

            // AWAY  //
            boolean isJOG2_playing = false;
            // The same membership check is applied to the away lineup.
            for (Map.Entry<Integer, Player> entry : actualLineup_away.entrySet()) {

                if(setPieceTaker_away == entry.getValue().getId_jog()){
                    isJOG2_playing = true;
                    break;
                }
            }

            // se nenhum guarda:
            if(!isJOG2_playing){
                // The same fallback applies: an empty away lineup or all-zero sums leaves
                // setPieceTaker_away unchanged.
                int setP_MAX_points = 0;
                for (Map.Entry<Integer, Player> entry : actualLineup_away.entrySet()) {

                    int sum = entry.getValue().getSkill_now() +
                            entry.getValue().getAttacking_now() + entry.getValue().getPassing_now();

                    if(sum > setP_MAX_points){

                        setPieceTaker_away = entry.getValue().getId_jog();
                        setP_MAX_points = sum;
                    }
                }
            }
    }

    /**
     * Opens and closes each handler in turn. Every (int) cast truncates, so rounding is always
     * downward at each step.
     */
    private int attendanceCalculus(Context context) {
        SQLHandler_stadium dbSQLHandler_stadium;
        dbSQLHandler_stadium = new SQLHandler_stadium(context);
        int TFcapacity = dbSQLHandler_stadium.getStadiumCapacityByID(id_home);
        int TFattendance = dbSQLHandler_stadium.getStadiumAVGattendanceByID(id_home);
        dbSQLHandler_stadium.close();

        SQLHandler_team dbSQLHandler_team;
        dbSQLHandler_team = new SQLHandler_team(context);
        int rank_home = dbSQLHandler_team.getTeamRankByID(id_home);
        int place_home = dbSQLHandler_team.getTeamPlaceByID(id_home);
        int rank_away = dbSQLHandler_team.getTeamRankByID(id_away);
        int place_away = dbSQLHandler_team.getTeamPlaceByID(id_away);
        dbSQLHandler_team.close();

        int attendance = 0;
        // rate is in [0, 1), so the factor (1 + rate/5) lies between 1.0 and just under 1.2. For
        // example, a 10000 average with rate 0.5 gives 11000.
        double rate = Math.random();
        // Division 99 starts from the randomised average. Only weeks 2, 4, 8, 12, 16, 20 and 26
        // rescale it; every other week keeps the base value.
        if (division == 99) {
            attendance = (int)(TFattendance * (1 + rate/5));
            if (week == 2) {
                attendance = (int) (0.67*attendance);
            } else if (week == 4) {
                // In the weeks 4 to 16 branches, a lower away rank raises attendance. The bands
                // are below 15, below 29, below 43, and the rest.
                if (rank_away < 15) {
                    attendance = (int) (1.25*attendance);
                } else if (rank_away < 29) {
                    attendance = (int) (1.1*attendance);
                } else if (rank_away < 43) {
                    attendance = (int) (0.9*attendance);
                } else {
                    attendance = (int) (0.85*attendance);
                }
            } else if (week == 8) {
                if (rank_away < 15) {
                    attendance = (int) (1.25*attendance);
                } else if (rank_away < 29) {
                    attendance = (int) (1.15*attendance);
                } else if (rank_away < 43) {
                    attendance = (int) (0.96*attendance);
                } else {
                    attendance = (int) (0.89*attendance);
                }
            } else if (week == 12) {
                if (rank_away < 15) {
                    attendance = (int) (1.35*attendance);
                } else if (rank_away < 29) {
                    attendance = (int) (1.15*attendance);
                } else if (rank_away < 43) {
                    attendance = (int) (1.08*attendance);
                } else {
                    attendance = (int) (1*attendance);
                }
            } else if (week == 16) {
                if (rank_away < 15) {
                    attendance = (int) (1.45*attendance);
                } else if (rank_away < 29) {
                    attendance = (int) (1.35*attendance);
                } else if (rank_away < 43) {
                    attendance = (int) (1.28*attendance);
                } else {
                    attendance = (int) (1.2*attendance);
                }
            } else if (week == 20) {
                // The floor is applied before the multiplier, so this match draws at least 31000
                // (20000 × 1.55) before the capacity cap.
                if (attendance < 20000) { attendance = 20000; }
                attendance = (int) (1.55*attendance);
            } else if (week == 26) {
                // The floor is applied before the multiplier, so this match draws at least 55500
                // (30000 × 1.85) before the capacity cap.
                if (attendance < 30000) { attendance = 30000; }
                attendance = (int) (1.85*attendance);
            }
        } else {
            // Weeks 1 and 2 take the flat ×1.3 branch. Weeks 3–13 use the rank sum only for
            // divisions 1 to 5, so any other division keeps 0 there. Weeks past 26 also stay at 0.
            if (week > 2) {
                // Up to week 13 the combined team rank decides, later the combined league place
                if ((week <= 13) && (division == 1)) {
                    // Worked example with a 10000 average, rate 0.5, a rank sum of 4 and home rank
                    // 1: 1.2 × 11000 = 13200, then ×1.4 = 18480, then capped at capacity.
                    if ((rank_home + rank_away) <= 5 ) {
                        attendance = (int) (1.2 * TFattendance * (1 + rate/5)); }
                    else if  ( ( (rank_home + rank_away) > 5) && ( (rank_home + rank_away) <= 12) ) {
                        attendance = (int) (1 * TFattendance * (1 + rate/5)); }
                    else if  ( ( (rank_home + rank_away) > 12) && ( (rank_home + rank_away) <= 17) ) {
                        attendance = (int) (TFattendance * (0.95 + rate/5)); }
                    else {
                        // The lowest band scales twice, so it ranges from about 0.81 to 0.99 of
                        // the average (0.9 × 0.9 up to 0.9 × 1.1).
                        attendance = (int) (0.9 * TFattendance * (0.9 + rate/5)); }
                } else if ((week <= 13) && (division == 2)) {
                    if ((rank_home + rank_away) <= 34 ) {
                        attendance = (int) (1.2 * TFattendance * (1 + rate/5)); }
                    else if  ( ( (rank_home + rank_away) > 34) && ( (rank_home + rank_away) <= 40) ) {
                        attendance = (int) (1 * TFattendance * (1 + rate/5)); }
                    else if  ( ( (rank_home + rank_away) > 40) && ( (rank_home + rank_away) <= 46) ) {
                        attendance = (int) (TFattendance * (0.95 + rate/5)); }
                    else {
                        attendance = (int) (0.9 * TFattendance * (0.9 + rate/5)); }
                } else if ((week <= 13) && (division == 3)) {
                    if ((rank_home + rank_away) <= 66 ) {
                        attendance = (int) (1.2 * TFattendance * (1 + rate/5)); }
                    else if  ( ( (rank_home + rank_away) > 66) && ( (rank_home + rank_away) <= 72) ) {
                        attendance = (int) (1 * TFattendance * (1 + rate/5)); }
                    else if  ( ( (rank_home + rank_away) > 72) && ( (rank_home + rank_away) <= 78) ) {
                        attendance = (int) (TFattendance * (0.95 + rate/5)); }
                    else {
                        attendance = (int) (0.9 * TFattendance * (0.9 + rate/5)); }
                } else if ((week <= 13) && (division == 4)) {
                    if ((rank_home + rank_away) <= 93 ) {
                        attendance = (int) (1.2 * TFattendance * (1 + rate/5)); }
                    else if  ( ( (rank_home + rank_away) > 93) && ( (rank_home + rank_away) <= 99) ) {
                        attendance = (int) (1 * TFattendance * (1 + rate/5)); }
                    else if  ( ( (rank_home + rank_away) > 99) && ( (rank_home + rank_away) <= 106) ) {
                        attendance = (int) (TFattendance * (0.95 + rate/5)); }
                    else {
                        attendance = (int) (0.9 * TFattendance * (0.9 + rate/5)); }
                } else if ((week <= 13) && (division == 5)) {
                    if ((rank_home + rank_away) <= 120 ) {
                        attendance = (int) (1.2 * TFattendance * (1 + rate/5)); }
                    else if  ( ( (rank_home + rank_away) > 120) && ( (rank_home + rank_away) <= 126) ) {
                        attendance = (int) (1 * TFattendance * (1 + rate/5)); }
                    else if  ( ( (rank_home + rank_away) > 126) && ( (rank_home + rank_away) <= 133) ) {
                        attendance = (int) (TFattendance * (0.95 + rate/5)); }
                    else {
                        attendance = (int) (0.9 * TFattendance * (0.9 + rate/5)); }
                } else if ((week > 13) && (week < 26)) {
                    if ((place_home + place_away) <= 5 ) {
                        attendance = (int) (1.5 * TFattendance * (1 + rate/5)); }
                    else if  ( ( (place_home + place_away) > 5) && ( (place_home + place_away) <= 12) ) {
                        attendance = (int) (1.2 * TFattendance * (1 + rate/5)); }
                    else if  ( ( (place_home + place_away) > 12) && ( (place_home + place_away) <= 19) ) {
                        attendance = (int) (TFattendance * (0.95 + rate/5)); }
                    else {
                        attendance = (int)(0.9 * TFattendance * (0.9 + rate/5)); }
                } else if (week == 26) {
                    if ((place_home + place_away) <= 5 ) {
                        attendance = (int) (1.5 * TFattendance * (1 + rate/5)); }
                    else if  ( ( (place_home + place_away) > 5) && ( (place_home + place_away) <= 12) ) {
                        attendance = (int) (1.2 * TFattendance * (1 + rate/5)); }
                    else if  ( ( (place_home + place_away) > 12) && ( (place_home + place_away) <= 19) ) {
                        attendance = (int) (TFattendance * (0.95 + rate/5)); }
                    else {
                        // Unlike weeks 14–25, the lowest band here starts from 0.95, so it ranges
                        // from about 0.855 to 1.035 of the average.
                        attendance = (int)(0.9 * TFattendance * (0.95 + rate/5)); }
                }
            } else {
                attendance = (int) (1.3 * TFattendance * (1 + rate/5));
            }
            // Division scaling is applied on top of the week result. In division 1 it depends on
            // the home rank alone: rank 1 gives ×1.4, ranks 2–3 give ×1.22 and all others give
            // ×1.2. Division 3 is left unscaled.
            if (division == 1) {
                if (rank_home == 1) {
                    attendance = (int) (1.4*attendance);
                } else if ((rank_home == 2) || (rank_home == 3)) {
                    attendance = (int) (1.22*attendance);
                } else {
                    attendance = (int) (1.2*attendance);
                }
            }
            if (division == 2) {
                attendance = (int) (1.1*attendance);
            }
            if (division == 4) {
                attendance = (int) (0.9*attendance);
            }
            if (division == 5) {
                attendance = (int) (0.8*attendance);
            }
        }
        // The cap comes last, so no multiplier or floor above can push attendance past stadium
        // capacity.
        if (attendance > TFcapacity) { attendance = TFcapacity; }
        return attendance;
    }

    /**
     * A comment is produced only when exactly one side is CPU-controlled. If both or neither are,
     * the result is the empty string.
     */
    String getCommentRivalTactic(Context context) {
        String R_gloss = context.getString(R.string.match_comment_0);
        String R_counter = context.getString(R.string.match_comment_1);
        String R_pragmatic = context.getString(R.string.match_comment_2);
        String R_possession = context.getString(R.string.match_comment_3);
        String R_normal = context.getString(R.string.match_comment_4);
        String initial_comment = "";

        if ((isAwayCPU) && (!isHomeCPU)) {
            // Rival with gloss tactic?
            if (id_playingStyle_away >= 75 ) {
                initial_comment = name_away + R_gloss;
            } else {
                // Rival with counter-attack tactic?
                if ((id_passingStyle_away <= 25) && (id_playingStyle_away >= 60) ) {
                    initial_comment = name_away + R_counter;
                } else {
                    // Rival with pragmatic tactic?
                    if (id_playingStyle_away <= 25) {
                        initial_comment = name_away + R_pragmatic;
                    } else {
                        // Rival with possession tactic?
                        if ((id_passingStyle_away >= 75) && (id_playingStyle_away < 60)) {
                            initial_comment = name_away + R_possession;
                        } else {
                            initial_comment = name_away + R_normal;
                        }
                    }
                }
            }
        } else {
            if ((isHomeCPU) && (!isAwayCPU)) {
                // Rival with gloss tactic?
                if (id_playingStyle_home >= 75) {
                    initial_comment = name_home + R_gloss;
                } else {
                    // Rival with counter-attack tactic?
                    if ((id_passingStyle_home <= 25) && (id_playingStyle_home >= 60)) {
                        initial_comment = name_home + R_counter;
                    } else {
                        // Rival with pragmatic tactic?
                        if (id_playingStyle_home <= 25) {
                            initial_comment = name_home + R_pragmatic;
                        } else {
                            // Rival with possession tactic?
                            if ((id_passingStyle_home >= 75) && (id_playingStyle_home < 60)) {
                                initial_comment = name_home + R_possession;
                            } else {
                                initial_comment = name_home + R_normal;
                            }
                        }
                    }
                }
            }
        }
        return initial_comment;
    }

    /**
     * Uses the same classification as getCommentRivalTactic but with the mid-game strings. When
     * the CPU-side condition fails, it returns the Nothingreport text instead of the empty string.
     */
    String getCommentRivalTactic_middleGame(Context context) {
        String R_gloss = context.getString(R.string.match_comment_5);
        String R_counter = context.getString(R.string.match_comment_6);
        String R_pragmatic = context.getString(R.string.match_comment_7);
        String R_possession = context.getString(R.string.match_comment_8);
        String R_normal = context.getString(R.string.match_comment_9);

        String initial_comment = context.getString(R.string.Nothingreport);

        if ((isAwayCPU) && (!isHomeCPU)) {
            // Rival with gloss tactic?
            if (id_playingStyle_away >= 75) {
                initial_comment = name_away + R_gloss;
            } else {
                // Rival with counter-attack tactic?
                if ((id_passingStyle_away <= 25) && (id_playingStyle_away >= 60)) {
                    initial_comment = name_away + R_counter;
                } else {
                    // Rival with pragmatic tactic?
                    if (id_playingStyle_away <= 25) {
                        initial_comment = name_away + R_pragmatic;
                    } else {
                        // Rival with possession tactic?
                        if ((id_passingStyle_away >= 75) && (id_playingStyle_away < 60)) {
                            initial_comment = name_away + R_possession;
                        } else {
                            initial_comment = name_away + R_normal;
                        }
                    }
                }
            }
        } else {
            if ((isHomeCPU) && (!isAwayCPU)) {
                // Rival with gloss tactic?
                if (id_playingStyle_home >= 75) {
                    initial_comment = name_home + R_gloss;
                } else {
                    // Rival with counter-attack tactic?
                    if ((id_passingStyle_home <= 25) && (id_playingStyle_home >= 60)) {
                        initial_comment = name_home + R_counter;
                    } else {
                        // Rival with pragmatic tactic?
                        if (id_playingStyle_home <= 25) {
                            initial_comment = name_home + R_pragmatic;
                        } else {
                            // Rival with possession tactic?
                            if ((id_passingStyle_home >= 75) && (id_playingStyle_home < 60)) {
                                initial_comment = name_home + R_possession;
                            } else {
                                initial_comment = name_home + R_normal;
                            }
                        }
                    }
                }
            }
        }
        return initial_comment;
    }

    /**
     * Event flags are cleared on every call, so they only describe this possession.
     */
    public void runPossession() {
        goal = false;
        isPossessionChanged = false;
        penalty = false;
        freeckick = false;

        // possessionTeam sets homeHasTheBall and pos_WhereIsTheBall before the counters below read
        // them.
        possessionTeam();

        if (homeHasTheBall) {
            possHome++;
            // The field is read as five rows of five. Positions up to 5 are the home end and 21
            // and above are the away end, so the same position counts as defence for home and
            // attack for away.
            if (pos_WhereIsTheBall <= 5) {
                possHome_def++;
            }else {
                if (pos_WhereIsTheBall <= 20) {
                    possHome_mid++;
                } else {
                    possHome_att++;
                }
            }
            // Positions in the first and last columns (1, 6, …, 21 and 5, 10, …, 25) count as
            // sides; every other position counts as centre.
            if ( (pos_WhereIsTheBall == 1) || (pos_WhereIsTheBall == 6) || (pos_WhereIsTheBall == 11) || (pos_WhereIsTheBall == 16) || (pos_WhereIsTheBall == 21) ||
                    (pos_WhereIsTheBall == 5) || (pos_WhereIsTheBall == 10) || (pos_WhereIsTheBall == 15) || (pos_WhereIsTheBall == 20) || (pos_WhereIsTheBall == 25) ) {
                possHome_sides++;
            } else {
                possHome_center++;
            }
        } else {
            // The zones are mirrored for the away team: low positions are its attacking end.
            if (pos_WhereIsTheBall <= 5) {
                possAway_att++;
            } else {
                if (pos_WhereIsTheBall <= 20) {
                    possAway_mid++;
                } else {
                    possAway_def++;
                }
            }
            if ( (pos_WhereIsTheBall == 1) || (pos_WhereIsTheBall == 6) || (pos_WhereIsTheBall == 11) || (pos_WhereIsTheBall == 16) || (pos_WhereIsTheBall == 21) ||
                    (pos_WhereIsTheBall == 5) || (pos_WhereIsTheBall == 10) || (pos_WhereIsTheBall == 15) || (pos_WhereIsTheBall == 20) || (pos_WhereIsTheBall == 25) ) {
                possAway_sides++;
            } else {
                possAway_center++;
            }
        }
    }

    /**
     * Plays one contest for the ball. The chance that the side in possession keeps it is attack /
     * (attack + defense).
     */
    private void possessionTeam() {

        // Per-play flags start cleared, so nothing carries over from the previous play.
        this.chanceMissed = false;
        this.isOffside = false;
        this.penalty = false;
        this.freeckick = false;

        double multiplier_crowd_presence;
        double multiplier_position_ball = 1;

        // Example: 40000 spectators gives 1.16. Only the home attack uses this value.
        if (this.attendance <= 35000){
            multiplier_crowd_presence = 1.14;
        }else if (this.attendance <= 50000){
            multiplier_crowd_presence = 1.16;
        }else if (this.attendance <= 67000){
            multiplier_crowd_presence = 1.18;
        }else{
            multiplier_crowd_presence = 1.2;
        }

        // The defending side gets 1.5 near its own goal, 0.67 near the opponent's goal, and 1 for
        // positions 6 to 20.
        if (!this.homeHasTheBall){

            if (this.pos_WhereIsTheBall <= 5){
                multiplier_position_ball = 1.5;
            }else if (this.pos_WhereIsTheBall > 20) {
                multiplier_position_ball = 0.67;
            }

        }else{

            if (this.pos_WhereIsTheBall <= 5){
                multiplier_position_ball = 0.67;
            }else if (this.pos_WhereIsTheBall > 20) {
                multiplier_position_ball = 1.5;
            }

        }


        double multiplier_defense_pressure_home;
        // Pressure 0 gives 0.93, 50 gives 1.11 and 100 gives 1.29.
        multiplier_defense_pressure_home = ((this.id_pressure_home / 50.0) * 0.18) + 0.93;
        double multiplier_defense_pressure_away;
        multiplier_defense_pressure_away = ((this.id_pressure_away / 50.0) * 0.18) + 0.93;

        // Must run before the table below, which reads the length and target it sets.
        typeOfPass();
        double multiplier_pass;
        if ((this.typeOfPass_length == 1) && (this.typeOfPass_where == 1 )){
            multiplier_pass = 1.4;
        }else if ((this.typeOfPass_length == 1) && (this.typeOfPass_where == 2 )){
            multiplier_pass = 1.75;
        }else if ((this.typeOfPass_length == 1) && (this.typeOfPass_where == 3 )){
            multiplier_pass = 2.5;
        }else if ((this.typeOfPass_length == 2) && (this.typeOfPass_where == 1 )){
            multiplier_pass = 0.8;
        }else if ((this.typeOfPass_length == 2) && (this.typeOfPass_where == 2 )){
            multiplier_pass = 1.55;
        }else if ((this.typeOfPass_length == 2) && (this.typeOfPass_where == 3 )){
            multiplier_pass = 3;
        }else if ((this.typeOfPass_length == 3) && (this.typeOfPass_where == 1 )){
            multiplier_pass = 0.45;
        }else if ((this.typeOfPass_length == 3) && (this.typeOfPass_where == 2 )){
            multiplier_pass = 1.25;
        }else{
            multiplier_pass = 4;
        }


        // adjust depends of Passing Style

        if (this.homeHasTheBall){

            // depends of length pass

            switch (typeOfPass_length){
                case 1:
                    // Style 0 gives 1.125, style 50 leaves the factor at 1.0, and style 100 gives
                    // 0.875. Long passes (case 3) move the opposite way. Medium passes are
                    // unaffected.
                    multiplier_pass = multiplier_pass * (1.125 - (((double) this.id_passingStyle_home) / 400.0));
                    break;
                case 2:
                    break;
                case 3:
                    multiplier_pass = multiplier_pass * (0.875 + (((double) this.id_passingStyle_home) / 400.0));
                    break;

            }

        }else{

            // depends of length pass

            switch (typeOfPass_length){
                case 1:
                    multiplier_pass = multiplier_pass * (1.125 - (((double) this.id_passingStyle_away) / 400.0));
                    break;
                case 2:
                    break;
                case 3:
                    multiplier_pass = multiplier_pass * (0.875 + (((double) this.id_passingStyle_away) / 400.0));
                    break;

            }
        }

        // calculate probability

        double probPossession_attack;
        double probPossession_defense;

        if (this.homeHasTheBall){

            // Every position reached must be a key in these maps. A missing key returns null, and
            // unboxing it throws NullPointerException.
            probPossession_attack = this.possession_attack_home.get(this.pos_WhereIsTheBall) * multiplier_pass;
            // Away-side tables are indexed by whereIsTheBall_away(), not by the raw position.
            probPossession_defense = this.possession_defend_away.get(whereIsTheBall_away()) * multiplier_position_ball ;

            // Example with three MED players: the attack is doubled, then scaled by 3 / 9 + 0.9 ≈
            // 1.233.
            probPossession_attack = (probPossession_attack + probPossession_attack) * (numMED_home / 9.0 + 0.9);
            probPossession_attack = probPossession_attack +  (probPossession_attack*multiplier_defense_pressure_home*multiplier_crowd_presence*percent_harmony_home);

            probPossession_defense = probPossession_defense +   (( (probPossession_defense*multiplier_defense_pressure_away) * percent_harmony_away*  ( numMED_away / 9.0 + 0.9) ));


            if (this.numMED_home == 5){
                probPossession_attack = probPossession_attack * 1.12;
            }

            if (this.numMED_away == 5){
                probPossession_defense = probPossession_defense * 1.15;
            }

        }else{

            probPossession_attack = this.possession_attack_away.get(whereIsTheBall_away()) * multiplier_pass;
            probPossession_defense = this.possession_defend_home.get(this.pos_WhereIsTheBall) * multiplier_position_ball;

            probPossession_attack = (probPossession_attack + probPossession_attack) * (numMED_away / 9.0 + 0.9);
            probPossession_attack = probPossession_attack + (probPossession_attack*multiplier_defense_pressure_away*percent_harmony_away);

            probPossession_defense = probPossession_defense + ((probPossession_defense*multiplier_defense_pressure_home*percent_harmony_home) *( numMED_home / 9.0 + 0.9 ));

            if (this.numMED_away == 5){
                probPossession_attack = probPossession_attack * 1.12;
            }

            if (this.numMED_home == 5){
                probPossession_defense = probPossession_defense * 1.15;
            }

        }


        double PossessionPercentage = probPossession_defense + probPossession_attack;
        // The draw is uniform in [0, attack + defense). Possession passes to the other side only
        // when the draw lands above the attack share.
        double changePossession = Math.random() * PossessionPercentage;
        // random number between 0 and percentage of possession

        this.numPlaysInMinute++;
        this.numPlaysInMatch++;


        if (this.homeHasTheBall){  // HOME TEAM
            if (changePossession > probPossession_attack){
                this.homeHasTheBall = false;
                this.isPossessionChanged = true;
            }
        } else { // AWAY TEAM
            if (changePossession > probPossession_attack){
                this.homeHasTheBall = true;
                this.isPossessionChanged = true;
            }
        }
    }

    // return 0 = move position -1 = shoot
    public int movePositionOrShoot(int current_min, int actualScore_Home, int actualScore_Away) {

        // Math.random() is below 1.0, so a probability of 1.0 always produces a shot.
        double rdm = Math.random();
        double probShoot;

        if (this.homeHasTheBall){
            // Example with shooting 50: positions 16 and 20 give 0.08, 21 and 25 give 0.28, and 17
            // to 19 give 0.225. Positions 22 to 24 are fixed at 0.6, whatever the shooting value.
            if (this.pos_WhereIsTheBall >= 16) {
                switch (this.pos_WhereIsTheBall) {
                    case 16:
                    case 20:
                        probShoot =0.0016 * this.id_shooting_home;
                        break;
                    case 21:
                    case 25:
                        probShoot =0.0056 * this.id_shooting_home;
                        break;
                    default:
                        if (this.pos_WhereIsTheBall < 21) {
                            probShoot =0.0045 * this.id_shooting_home;
                        } else {
                            probShoot =0.6;
                        }
                }
            }else{
                probShoot = 0;
            }
        } else {
            // Mirror of the home rules: 6 and 10, 1 and 5, 7 to 9, and 2 to 4 take those four
            // values.
            if (this.pos_WhereIsTheBall <= 10) {
                switch (this.pos_WhereIsTheBall) {
                    case 6:
                    case 10:
                        probShoot = 0.0016 * this.id_shooting_away;
                        break;
                    case 1:
                    case 5:
                        probShoot =0.0056 * this.id_shooting_away;
                        break;
                    default:
                        if (this.pos_WhereIsTheBall > 5) {
                            probShoot =0.0045 * this.id_shooting_away;
                        } else {
                            probShoot =0.6;
                        }
                }
            }else{
                probShoot = 0;
            }
        }

        // in the last minutes, a team losing by one or two goals always shoots from its attacking area

        if (this.homeHasTheBall && (  (actualScore_Home - actualScore_Away) > -3  &&  ((actualScore_Home - actualScore_Away) < 0) ) &&  (current_min > 85) ){
            if ( this.pos_WhereIsTheBall > 20 ){
                probShoot = 1.0d;
            }
        }else if (!this.homeHasTheBall && ( (actualScore_Home - actualScore_Away) > 0  &&  ((actualScore_Home - actualScore_Away) < 3) ) &&  (current_min > 85)){
            if ( this.pos_WhereIsTheBall <= 5 ){
                probShoot = 1.0d;
            }

        }

        if (rdm < probShoot){
            // try to shoot
            return -1;
        }else{
            return 0;
        }

    }

    public void typeOfPass() {

        double probabilityTypePassWhere1, probabilityTypePassWhere3;

        // where the pass goes
        double rdm_where = Math.random();

        // length of the pass
        double rdm_length = Math.random();
        // depending of playing style
        if (this.homeHasTheBall){
            // HOME
            probabilityTypePassWhere1 = 0.33 + ( 0.0026 * (double) this.id_playingStyle_home) ;
            probabilityTypePassWhere3 = 0.0015 * (100 - (double) this.id_playingStyle_home);
        }else{
            // AWAY
            probabilityTypePassWhere1 = 0.33 + ( 0.0026 * (double) this.id_playingStyle_away )  ;
            probabilityTypePassWhere3 = 0.0015 * (100 - (double) this.id_playingStyle_away) ;
        }

        probabilityTypePassWhere3 = probabilityTypePassWhere3 + 0.1;

        if (rdm_where < probabilityTypePassWhere1) this.typeOfPass_where = 1;
        else if (rdm_where < (probabilityTypePassWhere1 + probabilityTypePassWhere3)) this.typeOfPass_where = 3;
        else this.typeOfPass_where = 2;


        if (this.homeHasTheBall){

            // Only the first matching rule applies. Target 3 becomes 2 anywhere below position 11.
            if (this.typeOfPass_where == 1 && (this.pos_WhereIsTheBall >= 21)){
                this.typeOfPass_where = 2;
            }else if (this.typeOfPass_where == 3 && (this.pos_WhereIsTheBall <= 5)){   // in defense player cant throw long pass
                this.typeOfPass_where = 2;
            }else if (this.typeOfPass_where == 3 && (this.pos_WhereIsTheBall < 11)){   // in defense player cant throw long pass
                this.typeOfPass_where = 2;
            }

        }else{


            if (this.typeOfPass_where == 1 && (this.pos_WhereIsTheBall <= 5)){
                this.typeOfPass_where = 2;
            }else if (this.typeOfPass_where == 3 && (this.pos_WhereIsTheBall >= 21)){
                this.typeOfPass_where = 2;
            }else if (this.typeOfPass_where == 3 && (this.pos_WhereIsTheBall > 15)){
                this.typeOfPass_where = 2;
            }

        }

        double probabilityTypePass_cross;
        if (isHomeHasTheBall()){
            // This is the chance of length 1. Example with style 50: 0.6 for length 1, 0.35 for
            // length 2 and 0.05 for length 3. At style 25 or lower it reaches 0.7, so length 1 and
            // length 2 together cover the whole range and length 3 never occurs.
            probabilityTypePass_cross = 0.4 + ( 0.004 * (double) (100-this.id_passingStyle_home) );
        } else {
            probabilityTypePass_cross = 0.4 + ( 0.004 * (double) (100-this.id_passingStyle_away) );
        }


        // short
        // medium
        // long
        if (rdm_length < probabilityTypePass_cross) this.typeOfPass_length = 1;
        else if (rdm_length < (probabilityTypePass_cross + 0.35)) this.typeOfPass_length = 2;
        else this.typeOfPass_length = 3;




        if (isHomeHasTheBall()){


            // cant send long ball if player in attack

            if (typeOfPass_length >= 2 && this.pos_WhereIsTheBall >= 21){
                this.typeOfPass_length = 1;
            }else if (typeOfPass_length >= 2 && typeOfPass_where == 3 && this.pos_WhereIsTheBall <= 10){
                this.typeOfPass_length = 1;
                this.typeOfPass_where = 2;
            }else if (typeOfPass_length == 3 && typeOfPass_where == 3 && this.pos_WhereIsTheBall <= 15) {
                this.typeOfPass_length = 2;
            }else if (typeOfPass_length >= 2 && typeOfPass_where == 1 && this.pos_WhereIsTheBall >= 16) {
                this.typeOfPass_length = 1;
            }else if (typeOfPass_length == 3 && typeOfPass_where == 3){
                this.typeOfPass_length = 2;
            }else if (typeOfPass_length == 3 && typeOfPass_where == 1 && this.pos_WhereIsTheBall >= 11){  // if cross from side in attack
                this.typeOfPass_length = 2;
            }else if (typeOfPass_length == 3 && typeOfPass_where == 2 && (this.pos_WhereIsTheBall == 13 || this.pos_WhereIsTheBall == 8 || this.pos_WhereIsTheBall == 18  || this.pos_WhereIsTheBall == 3)){
                this.typeOfPass_length = 2;
            }else if (this.pos_WhereIsTheBall == 3){
                this.typeOfPass_where = 1;
            }

        }else{

            // cant send long ball if player in defense

            if (typeOfPass_length >= 2 && this.pos_WhereIsTheBall <= 5){
                this.typeOfPass_length = 1;
            }else if (typeOfPass_length >= 2 && typeOfPass_where == 3 && this.pos_WhereIsTheBall >= 16){
                this.typeOfPass_length = 1;
                this.typeOfPass_where = 2;
            }else if (typeOfPass_length == 3 && typeOfPass_where == 3 && this.pos_WhereIsTheBall >= 11) {
                this.typeOfPass_length = 2;
            }else if (typeOfPass_length >= 2 && typeOfPass_where == 1 && this.pos_WhereIsTheBall <= 10) {
                this.typeOfPass_length = 1;
            }else if (typeOfPass_length == 3 && typeOfPass_where == 3){
                this.typeOfPass_length = 2;
            }else if (typeOfPass_length == 3 && typeOfPass_where == 1 && this.pos_WhereIsTheBall <= 15){  // if cross from side in defense
                this.typeOfPass_length = 2;
            }else if (typeOfPass_length == 3 && typeOfPass_where == 2 && (this.pos_WhereIsTheBall == 13 || this.pos_WhereIsTheBall == 8 || this.pos_WhereIsTheBall == 23  || this.pos_WhereIsTheBall == 18)){
                this.typeOfPass_length = 2;
            }else if (this.pos_WhereIsTheBall == 23){
                this.typeOfPass_where = 1;
            }

        }

        // cant throw cross in middle field
        if ( (this.pos_WhereIsTheBall >= 11 && this.pos_WhereIsTheBall <= 15) && (this.typeOfPass_where == 3) && (this.typeOfPass_length > 1)){
            this.typeOfPass_length = 1;
        }

    }

    /**
     * Square the pass set by typeOfPass goes to: where 1 goes forward, 3 back and 2 sideways, by
     * typeOfPass_length rows (columns when sideways). Home attacks towards 21-25, away towards
     * 1-5; the rules of typeOfPass keep the target on the pitch. fromWhereToPass takes the ball's
     * square and ToWhereToPass the target, which is returned; the ball itself is not moved.
     */
    public int whereToPass() {
        int row = (pos_WhereIsTheBall - 1) / 5;
        int col = (pos_WhereIsTheBall - 1) % 5;
        int forward = homeHasTheBall ? 1 : -1;
        if (typeOfPass_where == 1) {
            row += forward * typeOfPass_length;
        } else if (typeOfPass_where == 3) {
            row -= forward * typeOfPass_length;
        } else {
            // either side that stays on the pitch
            boolean left = col - typeOfPass_length >= 0;
            boolean right = col + typeOfPass_length <= 4;
            if (left && (!right || Math.random() < 0.5)) col -= typeOfPass_length;
            else col += typeOfPass_length;
        }
        fromWhereToPass = pos_WhereIsTheBall;
        ToWhereToPass = row * 5 + col + 1;
        return ToWhereToPass;
    }

    /**
     * Holds one match's state. Danger rolls whether a chance converts, and DangerNotSucessed hands the
     * ball over after a miss.
     */

    //Danger not converted
    public void DangerNotSucessed()
    {
        isShotMissedNow=true;
        // Possession flips first, so the branch reads the new owner. True here means the away side
        // just missed, and its attacking plays are counted.
        homeHasTheBall=!homeHasTheBall;

        if(homeHasTheBall){
            nAttackingPlays_away++;

            //give the ball to the other team
            pos_WhereIsTheBall=3;
            // The ball restarts at 3 for home and at 23 for away, and the passing origin follows
            // it.
            fromWhereToPass=3;

            possHome++;
            possHome_def++;
            possHome_center++;
        }else{
            nAttackingPlays_home++;

            pos_WhereIsTheBall=23;
            fromWhereToPass=23;

            // Home also has a total possession counter; the away side updates only its def and
            // center counters.
            possAway_def++;
            possAway_center++;
        }

    }


    //function to calculate and return danger, return true only if convert
    public boolean Danger(){

        // GAP
        double gap=0.0;
        // gap is the absolute goal difference, and a draw leaves it at 0.
        if(home_goals > away_goals){ gap= (double) (home_goals-away_goals); }
        else if(home_goals < away_goals){ gap= (double) (away_goals-home_goals); }

        //create modifiers
        double home_modifier=1;

        // HOME
        if(homeHasTheBall){
            // The crowd bonus applies only while home attacks. For example, 30000 gives 1.14 and
            // 80000 gives 1.2.
            if(attendance<=35000){
                home_modifier=1.14;
            }else if(attendance<=50000){
                home_modifier=1.16;
            }else if(attendance<=67000){
                home_modifier=1.18;
            }else{
                home_modifier=1.2;
            }
        }

        // One draw is taken per call, before either branch runs.
        double xValue = Math.random();

        //C) Generate a danger
        double DangerAway=0.0;

        double Power_ATK=0.0;


        //F - explore flanks modifier
        double explore_flanks_modifier=1;
        // Any of the attacking side's four flank positions gives the same 1.07, so the paired if
        // chains never conflict.
        if(homeHasTheBall) {

            if (id_exploreflanks_home) {
                if (pos_WhereIsTheBall == 21) { //left
                    explore_flanks_modifier = 1.07;
                } else if (pos_WhereIsTheBall == 25) { //right
                    explore_flanks_modifier = 1.07;
                }
                if (pos_WhereIsTheBall == 16) { //left
                    explore_flanks_modifier = 1.07;
                } else if (pos_WhereIsTheBall == 20) { //right
                    explore_flanks_modifier = 1.07;
                }
            }
        }else{
            if (id_exploreflanks_away) {
                if (pos_WhereIsTheBall == 1) {
                    explore_flanks_modifier = 1.07;
                } else if (pos_WhereIsTheBall == 5) {
                    explore_flanks_modifier = 1.07;
                }
                if (pos_WhereIsTheBall == 6) {
                    explore_flanks_modifier = 1.07;
                } else if (pos_WhereIsTheBall == 10) {
                    explore_flanks_modifier = 1.07;
                }
            }
        }



        // HOME TEAM ATTACKING
        if(homeHasTheBall){

            // 1. own percentage
            Power_ATK=danger_attack_home.get(pos_WhereIsTheBall)*1.1;

            //pick the guy playing the ball
            int whichPlayer_home=whereIsTheBall_away();

            // 2. opponent percentage of defense
            double Power_DEF_res2 =0;

            // Map.get returns null for a missing key, and unboxing it throws NullPointerException,
            // so the defend maps need keys 1 to 5 plus every key read below.
            Power_DEF_res2= Power_DEF_res2 + ( (danger_defend_away.get(1)+danger_defend_away.get(2)+danger_defend_away.get(3)+danger_defend_away.get(4)+danger_defend_away.get(5)) * 0.45);// apply less defense percentages in formation

            //most of the times, the attack is frontal, focus the defense in where it is attacking
            if(pos_WhereIsTheBall<21){
                // The three-key window is built around whichPlayer_home, but its shape follows
                // pos_WhereIsTheBall: at 16 it reaches two keys down, at 20 two up, elsewhere one
                // each side. From 21 upward DangerAway stays 0.
                if(pos_WhereIsTheBall==16){
                    DangerAway=((danger_defend_away.get(whichPlayer_home)+danger_defend_away.get(whichPlayer_home-1)+danger_defend_away.get(whichPlayer_home-2))*0.28);
                }else if(pos_WhereIsTheBall==20){
                    DangerAway=((danger_defend_away.get(whichPlayer_home)+danger_defend_away.get(whichPlayer_home+1)+danger_defend_away.get(whichPlayer_home+2))*0.28);
                }else{
                    DangerAway=((danger_defend_away.get(whichPlayer_home)+danger_defend_away.get(whichPlayer_home+1)+danger_defend_away.get(whichPlayer_home-1))*0.28);
                }
            }

            Power_DEF_res2=Power_DEF_res2+DangerAway; //apply defense percentages in area attend

            Power_ATK=Power_ATK*explore_flanks_modifier;

            //playing styles of the attacking and the defending team
            double style_atk = id_playingStyle_home/5.0 + 30.0;
            // Style id 50 gives style_atk 40 and style_def 50. In the attacking lines, forwards
            // weigh most (divisor 286) and defenders least (960).
            double style_def = id_playingStyle_away/5.0 + 40.0;

            //attacking power of every line
            double attack_lines = (numDEF_home*style_atk*Power_ATK/960.0 + numMED_home*style_atk*Power_ATK/640.0 + numATK_home*style_atk*Power_ATK/286.0) * home_modifier * percent_harmony_home;

            //defending power of every line, five defenders count as four
            double opp_DEF = numDEF_away;
            if(opp_DEF==5){ opp_DEF=4; }
            // Three defenders weigh only 0.15 in the first term, while four and five both weigh 4.
            // With style_def 50 the outer style factors give 65 * 1.1 = 71.5.
            double defense_lines = (130.0 - 1.3*style_def) * ((opp_DEF==3 ? 0.15 : opp_DEF)*Power_DEF_res2/400.0 + numMED_away*Power_DEF_res2/700.0 + numATK_away*Power_DEF_res2/1150.0) * percent_harmony_away * ((120.0-style_def)/200.0 + 0.75);

            // This is double division, so a zero defense_lines yields Infinity, which always
            // converts, or NaN with a zero attack, which never passes the final check.
            Power_ATK = attack_lines / defense_lines;

            //bonus attack
            Power_ATK = Power_ATK * (((100.5 - id_shooting_home) / (1500) + 0.96)); //apply shooting modifier

            //finally compare offensive and defense line of both teams and make sure the team that is passing is well bonused
            double bonus_line_home=( this.sumOffAllAround_ATK_home + this.sumOffAllAround_MID_home + this.sumOffAllAround_DEF_home ) / (this.sumDefAllAround_ATK_away+this.sumDefAllAround_MID_away+this.sumDefAllAround_DEF_away);
            // The shooting factor above runs from about 1.027 at id 0 to about 0.960 at id 100.
            // This ratio then favours the side whose offensive all-around sums exceed the
            // opponent's defensive ones.
            Power_ATK= Power_ATK *bonus_line_home;

            //add home advantage bonus
            if(!isHomeCPU){ //if is not a CPU team playing at home, give a little advantage
                // Sides that are not CPU get a small edge: 1.03 when attacking at home, and the
                // away branch uses 1.02.
                Power_ATK=Power_ATK*1.03;
            }

        }

        //AWAY ATTACKING
        else{

            //pick the guy playing the ball
            int whichPlayer_home=whereIsTheBall_away();

            //get danger of the position playing it
            Power_ATK=danger_attack_away.get( whichPlayer_home );

            Power_ATK=Power_ATK*1.1; //increase power

            // 2. opponent percentage of defense
            double Power_DEF_res2=0;

            Power_DEF_res2=Power_DEF_res2+((danger_defend_home.get(1)+danger_defend_home.get(2)+danger_defend_home.get(3)+danger_defend_home.get(4)+danger_defend_home.get(5))*0.45); //apply less defense percentages in formation

            //most of the times, the attack is frontal, focus the defense in where it is attacking
            if(pos_WhereIsTheBall>5){
                // At 6 the window reaches two keys up, at 10 two down, elsewhere one each side. At
                // 5 and below DangerAway stays 0.
                if(pos_WhereIsTheBall==6){
                    DangerAway=((danger_defend_home.get(pos_WhereIsTheBall)+danger_defend_home.get(pos_WhereIsTheBall+1)+danger_defend_home.get(pos_WhereIsTheBall+2))*0.28);
                }else if(pos_WhereIsTheBall==10){
                    DangerAway=((danger_defend_home.get(pos_WhereIsTheBall)+danger_defend_home.get(pos_WhereIsTheBall-1)+danger_defend_home.get(pos_WhereIsTheBall-2))*0.28);
                }else{
                    DangerAway=((danger_defend_home.get(pos_WhereIsTheBall)+danger_defend_home.get(pos_WhereIsTheBall+1)+danger_defend_home.get(pos_WhereIsTheBall-1))*0.28);
                }
            }

            Power_DEF_res2=Power_DEF_res2+DangerAway; //apply defense percentages in area attend

            Power_ATK=Power_ATK*explore_flanks_modifier;

            //playing styles of the attacking and the defending team
            double style_atk = id_playingStyle_away/5.0 + 30.0;
            double style_def = id_playingStyle_home/5.0 + 40.0;

            //attacking power of every line
            double attack_lines = (numDEF_away*style_atk*Power_ATK/960.0 + numMED_away*style_atk*Power_ATK/640.0 + numATK_away*style_atk*Power_ATK/286.0) * percent_harmony_away;

            //defending power of every line, five defenders count as four
            double opp_DEF = numDEF_home;
            if(opp_DEF==5){ opp_DEF=4; }
            double defense_lines = (130.0 - 1.3*style_def) * ((opp_DEF==3 ? 0.15 : opp_DEF)*Power_DEF_res2/400.0 + numMED_home*Power_DEF_res2/700.0 + numATK_home*Power_DEF_res2/1150.0) * percent_harmony_home * ((120.0-style_def)/200.0 + 0.75);

            Power_ATK = attack_lines / defense_lines;

            //bonus attack
            Power_ATK = Power_ATK * ((100.5-(double)id_shooting_away)/(1500)+0.96); //apply shooting modifier

            //finally compare offensive and defense line of both teams and make sure the team that is passing is well bonused
            double bonus_line_away=( this.sumOffAllAround_ATK_away + this.sumOffAllAround_MID_away + this.sumOffAllAround_DEF_away ) / (this.sumDefAllAround_ATK_home+this.sumDefAllAround_MID_home+this.sumDefAllAround_DEF_home);
            Power_ATK= Power_ATK *bonus_line_away;


            //add AWAY advantage bonus
            if(!isAwayCPU){ //if is not a CPU team playing away, give a little advantage
                Power_ATK=Power_ATK*1.02;
            }


        }




        double Power_final=(Power_ATK*2.2);

        // Together with the line above, Power_ATK is scaled by 2.2 * 1.2 = 2.64.
        Power_final=Power_final*1.2; //c) little help to orient better the final results

        if((home_goals+away_goals)>6){Power_final=Power_final*0.8; } //fewer goals in high-scoring matches
        if((home_goals+away_goals)>7){Power_final=Power_final*0.7; }
        // These three cuts stack, so above eight total goals the chance is scaled by 0.8 * 0.7 *
        // 0.5 = 0.28.
        if((home_goals+away_goals)>8){Power_final=Power_final*0.5; }

        if(gap>2){ Power_final=Power_final/1.5; }
        if(gap>4){ Power_final=Power_final/2.0; }
        // These divisors stack as well, so a gap of 7 or more divides by 1.5 * 2.0 * 2.5 = 7.5.
        if(gap>6){ Power_final=Power_final/2.5; }

        // Math.random() is uniform in [0, 1), so Power_final acts as the conversion probability,
        // and any value of 1 or more always converts.
        if(xValue< Power_final){
            return true;
        }
        return false;

    }

    /**
     * Returns the lineup key of the player who scored, or -1 when no player was picked or isGoal
     * rejects the pick. The lineup of the side in possession must be non-null, since entrySet() is
     * called on it directly.
     */
    public int whoTriedGoal(){
        int idPlayer;
        // The role is drawn before the 75% check, so the wastage branch still uses up one random
        // draw and ignores the result.
        int role_positionGoalScorer = getPositionGoalScorer();

            // 75% of the time the shooter comes from the role drawn above; the other 25% any
            // lineup slot above 0 has an equal chance.
            if(Math.random() < 0.75){
                if (homeHasTheBall){
                    idPlayer = -1;
                    switch (role_positionGoalScorer){
                        case 1:
                            //choose which defender
                            double max = 0;
                            // Every eligible slot draws Math.random() times its weight and the
                            // highest draw wins, so a weight caps the range rather than setting
                            // the odds directly. With only slots 1 and 5 and the ball at 20, slot
                            // 1 draws from [0, 0.65) and slot 5 from [0, 1), so slot 5 wins 1 -
                            // 0.65/2 = 67.5% of the time.
                            for (Map.Entry<Integer,Player> entry : actualLineup_home.entrySet()) {
                                if(entry.getKey() >= 1 && entry.getKey() <= 5 ){//defenders
                                    double chanceER;
                                    switch (entry.getKey()){
                                        case 1:
                                            // Slot 1 is held back to 0.65 when the ball is at 25
                                            // or 20, slot 5 when it is at 21 or 16; slots 2 to 4
                                            // always draw with the full weight of 1.0.
                                            if((pos_WhereIsTheBall == 25 || pos_WhereIsTheBall==20)){
                                                chanceER = Math.random()*0.65;
                                            }else{
                                                chanceER = Math.random();
                                            }
                                            break;
                                        case 5:
                                            if((pos_WhereIsTheBall == 21 || pos_WhereIsTheBall==16)){
                                                chanceER = Math.random()*0.65;
                                            }else{
                                                chanceER = Math.random();
                                            }
                                            break;
                                        default:
                                            chanceER = Math.random();
                                    }
                                    if(chanceER > max){
                                        max = chanceER;
                                        idPlayer = entry.getKey();
                                    }
                                }


                            }
                            break;
                        case 2:
                            //choose wich AM
                            max = 0;
                            for (Map.Entry<Integer,Player> entry : actualLineup_home.entrySet()) {
                                if(entry.getKey() >= 6 && entry.getKey() <= 20 ){//AM
                                    double chanceER;
                                    switch (entry.getKey()){
                                        // The weight is 1.50 when the ball sits at this slot's own
                                        // number. Otherwise the wide slots 16 and 20 drop to 0.65
                                        // and slots 17 to 19 to 1.25.
                                        case 16:
                                            if(pos_WhereIsTheBall == 16){
                                                chanceER = Math.random()*1.50;
                                            }else{
                                                chanceER = Math.random()*0.65;
                                            }
                                            break;
                                        case 17:
                                            if(pos_WhereIsTheBall == 17){
                                                chanceER = Math.random()*1.50;
                                            }else{
                                                chanceER = Math.random()*1.25;
                                            }
                                            break;
                                        case 18:
                                            if(pos_WhereIsTheBall == 18){
                                                chanceER = Math.random()*1.50;
                                            }else{
                                                chanceER = Math.random()*1.25;
                                            }
                                            break;
                                        case 19:
                                            if(pos_WhereIsTheBall == 19){
                                                chanceER = Math.random()*1.50;
                                            }else{
                                                chanceER = Math.random()*1.25;
                                            }
                                            break;
                                        case 20:
                                            if(pos_WhereIsTheBall == 20){
                                                chanceER = Math.random()*1.50;
                                            }else{
                                                chanceER = Math.random()*0.65;
                                            }
                                            break;
                                        // Slots 11 and 15 always get 0.65, whatever the ball
                                        // position.
                                        case 11:
                                            chanceER = Math.random()*0.65;
                                            break;
                                        // Slots 6 and 10 get 0.95, cut to 0.65 when the ball is on
                                        // their own side (20 or 25 for slot 6, 21 or 16 for slot
                                        // 10).
                                        case 6:
                                            if((pos_WhereIsTheBall == 20 || pos_WhereIsTheBall==25)){
                                                chanceER = Math.random()*0.65;
                                            }else{
                                                chanceER = Math.random()*0.95;
                                            }
                                            break;
                                        case 15:
                                            chanceER = Math.random()*0.65;
                                            break;
                                        case 10:
                                            if((pos_WhereIsTheBall == 21 || pos_WhereIsTheBall==16)){
                                                chanceER = Math.random()*0.65;
                                            }else{
                                                chanceER = Math.random()*0.95;
                                            }
                                            break;
                                        // In this range only slots 7 to 9 and 12 to 14 reach here:
                                        // 7 to 9 get 0.95 and 12 to 14 get 1.05.
                                        default:
                                            if(entry.getKey()>=16){
                                                chanceER = Math.random()*1.25;
                                            }else if(entry.getKey()>=11){
                                                chanceER = Math.random()*1.05;
                                            }else{
                                                chanceER = Math.random()*0.95;
                                            }

                                    }
                                    if(chanceER > max){
                                        max = chanceER;
                                        idPlayer = entry.getKey();
                                    }
                                }


                            }
                            break;
                        case 3:
                            //choose wich striker
                            max = 0;
                            for (Map.Entry<Integer,Player> entry : actualLineup_home.entrySet()) {
                                // Home takes every key from 21 up, so a key above 25 joins with
                                // the default weight 1.0; the away branch stops at 25.
                                if(entry.getKey() >= 21 ){//strikers
                                    double chanceER;
                                    switch (entry.getKey()){
                                        // Slot 21 is favoured at 1.35 with the ball at 16 or 21
                                        // and held back to 0.85 at 25 or 20; slot 25 is the mirror
                                        // image.
                                        case 21:
                                            if((pos_WhereIsTheBall == 16 || pos_WhereIsTheBall==21) ){
                                                chanceER = Math.random()*1.35;
                                            }else if((pos_WhereIsTheBall == 25 || pos_WhereIsTheBall==20) ){
                                                chanceER = Math.random()*0.85;
                                            }else{
                                                chanceER = Math.random();
                                            }
                                            break;
                                        case 25:
                                            if((pos_WhereIsTheBall == 25 || pos_WhereIsTheBall==20) ){
                                                chanceER = Math.random()*1.35;
                                            }else if((pos_WhereIsTheBall == 21 || pos_WhereIsTheBall==16) ){
                                                chanceER = Math.random()*0.85;
                                            }else{
                                                chanceER = Math.random();
                                            }
                                            break;
                                        // Slots 22 and 23 always draw with 1.35, so they beat the
                                        // edge strikers more often whenever the ball is away from
                                        // the edges.
                                        case 22:case 23:
                                            chanceER = Math.random()*1.35;
                                            break;
                                        // Slot 24 gets 1.35 only when the ball is at 22, 23 or 24.
                                        case 24:
                                            if((pos_WhereIsTheBall == 22 || pos_WhereIsTheBall==23 || pos_WhereIsTheBall==24) ){
                                                chanceER = Math.random()*1.35;
                                            }else{
                                                chanceER = Math.random();
                                            }
                                            break;


                                        default:
                                            chanceER = Math.random();

                                    }
                                    if(chanceER > max){
                                        max = chanceER;
                                        idPlayer = entry.getKey();
                                    }
                                }


                            }
                            break;
                        default:
                            idPlayer = -1;
                            break;
                    }


                }else{
                    // The away side reads the ball position mirrored. Each number checked here is
                    // 26 minus the one the home branch uses for the same slot. For example, slot
                    // 16 is favoured at ball 10 here but at 16 for home, and slot 1 is held back
                    // at 1 or 6 here but at 25 or 20 for home. Keep both branches in step when
                    // changing a weight.
                    idPlayer = -1;
                    switch (role_positionGoalScorer){
                        case 1:
                            //choose which defender
                            double max = 0;
                            for (Map.Entry<Integer,Player> entry : actualLineup_away.entrySet()) {
                                if(entry.getKey() >= 1 && entry.getKey() <= 5 ){//defenders
                                    double chanceER;
                                    switch (entry.getKey()){
                                        case 1:
                                            if((pos_WhereIsTheBall == 1 || pos_WhereIsTheBall==6)){
                                                chanceER = Math.random()*0.65;
                                            }else{
                                                chanceER = Math.random();
                                            }
                                            break;
                                        case 5:
                                            if((pos_WhereIsTheBall == 5 || pos_WhereIsTheBall==10)){
                                                chanceER = Math.random()*0.65;
                                            }else{
                                                chanceER = Math.random();
                                            }
                                            break;
                                        default:
                                            chanceER = Math.random();
                                    }
                                    if(chanceER > max){
                                        max = chanceER;
                                        idPlayer = entry.getKey();
                                    }
                                }


                            }

                            break;
                        case 2:
                            //choose wich AM
                            max = 0;
                            for (Map.Entry<Integer,Player> entry : actualLineup_away.entrySet()) {
                                if(entry.getKey() >= 6 && entry.getKey() <= 20 ){//AM
                                    double chanceER;
                                    switch (entry.getKey()){
                                        case 16:
                                            if(pos_WhereIsTheBall == 10){
                                                chanceER = Math.random()*1.50;
                                            }else{
                                                chanceER = Math.random()*0.65;
                                            }
                                            break;
                                        case 17:
                                            if(pos_WhereIsTheBall == 9){
                                                chanceER = Math.random()*1.50;
                                            }else{
                                                chanceER = Math.random()*1.25;
                                            }
                                            break;
                                        case 18:
                                            if(pos_WhereIsTheBall == 8){
                                                chanceER = Math.random()*1.50;
                                            }else{
                                                chanceER = Math.random()*1.25;
                                            }
                                            break;
                                        case 19:
                                            if(pos_WhereIsTheBall == 7){
                                                chanceER = Math.random()*1.50;
                                            }else{
                                                chanceER = Math.random()*1.25;
                                            }
                                            break;
                                        case 20:
                                            if(pos_WhereIsTheBall == 6){
                                                chanceER = Math.random()*1.50;
                                            }else{
                                                chanceER = Math.random()*0.65;
                                            }
                                            break;
                                        case 11:
                                            chanceER = Math.random()*0.65;
                                            break;

                                        case 6:
                                            if((pos_WhereIsTheBall == 1 || pos_WhereIsTheBall==6)){
                                                chanceER = Math.random()*0.65;
                                            }else{
                                                chanceER = Math.random()*0.95;
                                            }
                                            break;
                                        case  15:
                                            chanceER = Math.random()*0.65;
                                            break;
                                        case 10:
                                            if((pos_WhereIsTheBall == 5 || pos_WhereIsTheBall==10)){
                                                chanceER = Math.random()*0.65;
                                            }else{
                                                chanceER = Math.random()*0.95;
                                            }
                                            break;
                                        default:
                                            if(entry.getKey()>=16){
                                                chanceER = Math.random()*1.25;
                                            }else if(entry.getKey()>=11){
                                                chanceER = Math.random()*1.05;
                                            }else{
                                                chanceER = Math.random()*0.95;
                                            }

                                    }
                                    if(chanceER > max){
                                        max = chanceER;
                                        idPlayer = entry.getKey();
                                    }
                                }


                            }

                            break;
                        case 3:
                            //choose wich striker
                            max = 0;
                            for (Map.Entry<Integer,Player> entry : actualLineup_away.entrySet()) {
                                // Away strikers are limited to keys 21 to 25.
                                if(entry.getKey() >= 21 && entry.getKey() <= 25){//strikers
                                    double chanceER;
                                    switch (entry.getKey()){
                                        case 21:
                                            if((pos_WhereIsTheBall == 5 || pos_WhereIsTheBall==10) ){
                                                chanceER = Math.random()*1.35;
                                            }else if((pos_WhereIsTheBall == 1 || pos_WhereIsTheBall==6) ){
                                                chanceER = Math.random()*0.85;
                                            }else{
                                                chanceER = Math.random();
                                            }
                                            break;
                                        case 25:
                                            if((pos_WhereIsTheBall == 1 || pos_WhereIsTheBall==6) ){
                                                chanceER = Math.random()*1.35;
                                            }else if((pos_WhereIsTheBall == 10 || pos_WhereIsTheBall==5) ){
                                                chanceER = Math.random()*0.85;
                                            }else{
                                                chanceER = Math.random();
                                            }
                                            break;
                                        case 22:case 23:
                                            chanceER = Math.random()*1.35;
                                            break;
                                        case 24:
                                            if((pos_WhereIsTheBall == 2 || pos_WhereIsTheBall==3 || pos_WhereIsTheBall==4) ){
                                                chanceER = Math.random()*1.35;
                                            }else{
                                                chanceER = Math.random();
                                            }
                                            break;


                                        default:
                                            chanceER = Math.random();

                                    }
                                    if(chanceER > max){
                                        max = chanceER;
                                        idPlayer = entry.getKey();
                                    }
                                }


                            }



                            break;
                        default:
                            idPlayer = -1;
                            break;
                    }


                }




            }else{//wastage

                // Every slot with a key above 0 draws an unweighted Math.random(), so each is
                // equally likely. Key 0 is never picked here or in the role branches.
                if (homeHasTheBall){
                    double max = 0;
                    idPlayer = -1;
                    for (Map.Entry<Integer,Player> entry : actualLineup_home.entrySet()) {
                        if(entry.getKey() > 0 ){
                            double chanceER = Math.random();
                            if(chanceER > max){
                                max = chanceER;
                                idPlayer = entry.getKey();
                            }
                        }
                    }
                }else{
                    double max = 0;
                    idPlayer = -1;
                    for (Map.Entry<Integer,Player> entry : actualLineup_away.entrySet()) {
                        if(entry.getKey() > 0 ){
                            double chanceER = Math.random();
                            if(chanceER > max){
                                max = chanceER;
                                idPlayer = entry.getKey();
                            }
                        }
                    }
                }
            }



        // isGoal runs before the idPlayer > 0 test, so it is also called with -1 when nobody was
        // picked; swapping the operands would skip that call. A pick that fails isGoal also
        // returns -1, so -1 means both "no shooter" and "no goal".
        if (isGoal(idPlayer) && idPlayer > 0){
            // This method only ever sets the flag to true; it never clears it.
            goal = true;
            return idPlayer;
        }else{
            return -1;
        }
    }

    /**
     * Returns 1, 2 or 3, matching the role cases in whoTriedGoal. The share of role 1 grows, and
     * role 3 shrinks, as the playing-style number rises.
     */
    private int getPositionGoalScorer(){//where from it was the goal - wil choose the role for select the player who made it
        double chance = Math.random();
        // The side in possession decides whose style is used; the away branch repeats the same
        // bands with id_playingStyle_away.
        if(homeHasTheBall){
            // Bands by style for roles 1 / 2 / 3: up to 25 gives 13% / 25% / 62%, up to 50 gives
            // 15% / 25% / 60%, up to 80 gives 17% / 30% / 53%, and above 80 gives 19% / 30% / 51%.
            if(id_playingStyle_home <= 25){
                if(chance < 0.13){
                    return 1;//means de dribluri la fundas
                }else if(chance > 0.75){
                    return 2;//means what he catch the ball it was with one of the other midfilders or defensor
                }else{
                    return 3;//striker made a cursa and catch it from what others had choose the ball
                }
            } else if(id_playingStyle_home <= 50){
                if(chance < 0.15){
                    return 1;//means de dribluri la fundas
                }else if(chance > 0.75){
                    return 2;//means what he catch the ball it was with one of the other midfilders or defensor
                }else{
                    return 3;//striker made a cursa and catch it from what others had choose the ball
                }
            }else if(id_playingStyle_home <= 80){
                if(chance < 0.17){
                    return 1;//means de dribluri la fundas
                }else if(chance > 0.7){
                    return 2;//means what he catch the ball it was with one of the other midfilders or defensor
                }else{
                    return 3;//striker made a cursa and catch it from what others had choose the ball
                }
            }else{
                if(chance < 0.19){
                    return 1;//means de dribluri la fundas
                }else if(chance > 0.7){
                    return 2;//means what he catch the ball it was with one of the other midfilders or defensor
                }else{
                    return 3;//striker made a cursa and catch it from what others had choose the ball
                }
            }
        }else{
            if(id_playingStyle_away <= 25){
                if(chance < 0.13){
                    return 1;//means de dribluri la fundas
                }else if(chance > 0.75){
                    return 2;//means what he catch the ball it was with one of the other midfilders or defensor
                }else{
                    return 3;//striker made a cursa and catch it from what others had choose the ball
                }
            } else if(id_playingStyle_away <= 50){
                if(chance < 0.15){
                    return 1;//means de dribluri la fundas
                }else if(chance > 0.75){
                    return 2;//means what he catch the ball it was with one of the other midfilders or defensor
                }else{
                    return 3;//striker made a cursa and catch it from what others had choose the ball
                }
            }else if(id_playingStyle_away <= 80){
                if(chance < 0.17){
                    return 1;//means de dribluri la fundas
                }else if(chance > 0.7){
                    return 2;//means what he catch the ball it was with one of the other midfilders or defensor
                }else{
                    return 3;//striker made a cursa and catch it from what others had choose the ball
                }
            }else{
                if(chance < 0.19){
                    return 1;//means de dribluri la fundas
                }else if(chance > 0.7){
                    return 2;//means what he catch the ball it was with one of the other midfilders or defensor
                }else{
                    return 3;//striker made a cursa and catch it from what others had choose the ball
                }
            }
        }


    }

    /**
     * Holds the state of one match. Each goal roll reads both lineups and, as a side effect, updates
     * the shared chance, danger and attacking-play counters and the missed-chance fields.
     */
    private boolean isGoal(int playerWhoHasTheBall) {


        double rolled_val = Math.random();
        int playerToAssist = getPlayerToAssist(playerWhoHasTheBall);
        int playerToDefendAssist = getPlayerToDefendAssist();
        int playerToUseToDefend = playerToDefendAssist;

        String scorerName = "";

        double assist_factor = 1;
        double atk_factor = 1;
        double def_factor = 1;

        if (homeHasTheBall && playerWhoHasTheBall > 0) {

            scorerName = actualLineup_home.get(playerWhoHasTheBall).getName();
            lastAssister = actualLineup_home.get(playerToAssist).getName();
            lastAssister_id = playerToAssist;

            double dist_coef = 1;

            // Pass length 3 scales the assist factor by 0.75 and length 1 by 1.25. Any other value
            // leaves it unchanged.
            if (typeOfPass_length == 3) dist_coef = (double) 0.75;
            else if (typeOfPass_length == 1) dist_coef = (double) 1.25;
            assist_factor = (double) (actualLineup_home.get(playerToAssist).getPassing_now() * actualLineup_home.get(playerToAssist).getPassing_now()) /
                    ((actualLineup_away.get(playerToUseToDefend).getDefence_now() * actualLineup_away.get(playerToUseToDefend).getDefence_now() / 2) +
                            (actualLineup_away.get(playerToUseToDefend).getPace_now() * actualLineup_away.get(playerToUseToDefend).getPhysical_now() / 2)) * dist_coef;
            atk_factor = (actualLineup_home.get(playerWhoHasTheBall).getAtacking_real() * 4.85 * actualLineup_home.get(playerWhoHasTheBall).getAtacking_real() +
                    actualLineup_home.get(playerWhoHasTheBall).getSkill_real() * 2.25 * actualLineup_home.get(playerWhoHasTheBall).getSkill_real() +
                    actualLineup_home.get(playerWhoHasTheBall).getPace_real() * actualLineup_home.get(playerWhoHasTheBall).getPace_real() +
                    actualLineup_home.get(playerWhoHasTheBall).getPhysical_real() * actualLineup_home.get(playerWhoHasTheBall).getPhysical_real());
            // Key 0 of the defending lineup supplies the handling, concentration and aerial terms,
            // so that key must be present.
            def_factor = (actualLineup_away.get(0).getHandling_real() * 3.0 * actualLineup_away.get(0).getHandling_real() +
                    actualLineup_away.get(0).getConcentration_real() * 1.85 * actualLineup_away.get(0).getConcentration_real() +
                    actualLineup_away.get(0).getAerial_real() * 2.5 * actualLineup_away.get(0).getAerial_real());
        } else if (!homeHasTheBall && playerWhoHasTheBall > 0) {
            scorerName = actualLineup_away.get(playerWhoHasTheBall).getName();
            lastAssister = actualLineup_away.get(playerToAssist).getName();
            lastAssister_id = playerToAssist;

            double dist_coef = 1;

            if (typeOfPass_length == 3) dist_coef = (double) 0.75;
            else if (typeOfPass_length == 1) dist_coef = (double) 1.25;
            assist_factor = (double) (actualLineup_away.get(playerToAssist).getPassing_now() * actualLineup_away.get(playerToAssist).getPassing_now()) /
                    ((actualLineup_home.get(playerToUseToDefend).getDefence_now() * actualLineup_home.get(playerToUseToDefend).getDefence_now() / 2) +
                            (actualLineup_home.get(playerToUseToDefend).getPace_now() * actualLineup_home.get(playerToUseToDefend).getPhysical_now() / 2)) * dist_coef;

            atk_factor = (actualLineup_away.get(playerWhoHasTheBall).getAtacking_real() * 4.85 * actualLineup_away.get(playerWhoHasTheBall).getAtacking_real() +
                    actualLineup_away.get(playerWhoHasTheBall).getSkill_real() * 2.25 * actualLineup_away.get(playerWhoHasTheBall).getSkill_real() +
                    actualLineup_away.get(playerWhoHasTheBall).getPace_real() * actualLineup_away.get(playerWhoHasTheBall).getPace_real() +
                    actualLineup_away.get(playerWhoHasTheBall).getPhysical_real() * actualLineup_away.get(playerWhoHasTheBall).getPhysical_real());
            def_factor = (actualLineup_home.get(0).getHandling_real() * 3.0 * actualLineup_home.get(0).getHandling_real() +
                    actualLineup_home.get(0).getConcentration_real() * 1.85 * actualLineup_home.get(0).getConcentration_real() +
                    actualLineup_home.get(0).getAerial_real() * 2.5 * actualLineup_home.get(0).getAerial_real());
        }

        // Both scalings reduce to constants: attack by about 0.004285 and defence by about
        // 0.001515. For example, a weighted sum of 10000 becomes about 42.85 for attack and 15.15
        // for defence.
        atk_factor = atk_factor * 680 / 66645;

        atk_factor = atk_factor * 0.42;

        def_factor = def_factor * 970 / 96050;
        def_factor = def_factor * 0.15;

        // When playerWhoHasTheBall is 0 or less, all three factors stay 1 and this gives 0.925
        // before the team terms. In that case scorerName stays empty and lastAssister keeps its
        // previous value.
        double virtual_random = (0.7 * atk_factor) + (atk_factor * (0.75 * assist_factor) * 0.3);

        // isOffside is stored on every attempt. The offside bonus is computed, and added below,
        // only when the play is not offside.
        isOffside = isPlayerOffside();
        double factorOffside = 0;

        if (!isOffside) {
            factorOffside = offsideFactor();
        }

        if (homeHasTheBall) {

            double factorW = 1;

            // Below position 21 the weight 0.75 is applied twice, leaving 0.5625 of the full
            // value.
            if (pos_WhereIsTheBall >= 21)
                factorW = 1;
            else
                factorW = 0.75;

            // id_passingStyle_away must stay at or below 150. Above that, Math.pow gets a negative
            // base with exponent 0.8 and returns NaN. Every later comparison with rolled_val is
            // then false, so the attack yields neither a chance nor a goal.
            virtual_random = virtual_random * percent_harmony_home * factorW * factorW * percent_harmony_home * (0.335 + ((double) Math.pow(id_passingStyle_home, 0.4) / 10) + ((double) numATK_home / 20))
                    / ((def_factor * percent_harmony_away * percent_harmony_away) + ((0.75 + ((double) Math.pow((150 - id_passingStyle_away), 0.8) / 40) * (numDEF_away * numMED_away) * 1 / 8) * (sumDefAllAround_DEF_away * 0.038 + sumDefAllAround_MID_away * 0.019)));

            virtual_random = virtual_random + factorOffside;

            // A non-CPU home side gets a 1.05 boost, while a non-CPU away side gets 1.035.
            if (!isHomeCPU)
                virtual_random = virtual_random * 1.05;
            // The cap comes after the offside bonus and the non-CPU boost, so both are lost once
            // the value reaches 0.7. After the 1.15 step the goal threshold peaks at 0.805 and the
            // chance window at 1.135. From a capped value of about 0.583 upward, every roll counts
            // as a chance.
            if (virtual_random > 0.7) virtual_random = 0.7;
            virtual_random = virtual_random * 1.15;

            // a chance is created below virtual_random + 0.33, a goal only below virtual_random
            if (rolled_val < (virtual_random + 0.33)) {

                // A miss is recorded only inside the window above virtual_random. A goal just
                // returns true without setting goal, and this method never changes
                // nAttackingPlays.
                if (rolled_val > virtual_random) {
                    chanceMissed = true;
                    chanceMissedPlayerName = scorerName;
                }
                nChances_home++;

                // Positions 22 to 24 count as box danger for the home side; positions 2 to 4 play
                // that role for the away side.
                if (pos_WhereIsTheBall == 22 || pos_WhereIsTheBall == 23 || pos_WhereIsTheBall == 24)
                    dangerHome_box++;
                else
                    dangerHome_outside++;

            }
            return rolled_val < virtual_random;

        } else {

            double factorW = 1;

            if (pos_WhereIsTheBall <= 5)
                factorW = 1;
            else
                factorW = 0.75;

            // Mirror of the home formula. An id_passingStyle_home above 150 likewise makes the
            // value NaN, so no chance and no goal are recorded.
            virtual_random = virtual_random * percent_harmony_away * factorW * factorW * percent_harmony_away * (0.335 + ((double) Math.pow(id_passingStyle_away, 0.4) / 10) + ((double) numATK_away / 20))
                    / ((def_factor * percent_harmony_home * percent_harmony_home) + ((0.75 + ((double) Math.pow((150 - id_passingStyle_home), 0.8) / 40) * (numDEF_home * numMED_home) * 1 / 8) * ((sumDefAllAround_DEF_home * 0.038) + (sumDefAllAround_MID_home * 0.019))));

            virtual_random = virtual_random + factorOffside;

            if (!isAwayCPU)
                virtual_random = virtual_random * 1.035;

            if (virtual_random > 0.7) virtual_random = 0.7;
            virtual_random = virtual_random * 1.15;

            if (rolled_val < (virtual_random + 0.33)) {

                if (rolled_val > virtual_random) {
                    chanceMissed = true;
                    chanceMissedPlayerName = scorerName;
                }

                nChances_away++;

                if (pos_WhereIsTheBall == 2 || pos_WhereIsTheBall == 3 || pos_WhereIsTheBall == 4)
                    dangerAway_box++;
                else
                    dangerAway_outside++;

            }

            return rolled_val < virtual_random;
        }
    }

    public boolean isGoalPenalty() {

        double rolled_val = Math.random();
        String scorerName = "";


        double atk_factor = 0;
        double def_factor = 0;

        if (homeHasTheBall) {

            int posPenTaker = 0;

            // The taker is matched by player id, not by lineup key. The last match wins, and with
            // no match key 0 is used.
            for (Map.Entry<Integer, Player> entry : actualLineup_home.entrySet()) {
                if (entry.getValue().getId_jog() == setPieceTaker_home)
                    posPenTaker = entry.getKey();
            }

            scorerName = actualLineup_home.get(posPenTaker).getName();
            atk_factor = (actualLineup_home.get(posPenTaker).getAtacking_real() * 2.5 * actualLineup_home.get(posPenTaker).getAtacking_real() +
                    actualLineup_home.get(posPenTaker).getSkill_real() * 5.55 * actualLineup_home.get(posPenTaker).getSkill_real() +
                    actualLineup_home.get(posPenTaker).getPassing_real() * 1.5 * actualLineup_home.get(posPenTaker).getPassing_real());

            def_factor = (actualLineup_away.get(0).getHandling_real() * actualLineup_away.get(0).getHandling_real() +
                    actualLineup_away.get(0).getAerial_real() * 1.5 * actualLineup_away.get(0).getAerial_real());
        } else {

            int posPenTaker = 0;

            for (Map.Entry<Integer, Player> entry : actualLineup_away.entrySet()) {
                if (entry.getValue().getId_jog() == setPieceTaker_away) posPenTaker = entry.getKey();
            }
            scorerName = actualLineup_away.get(posPenTaker).getName();
            atk_factor = (actualLineup_away.get(posPenTaker).getAtacking_real() * 2.5 * actualLineup_away.get(posPenTaker).getAtacking_real() +
                    actualLineup_away.get(posPenTaker).getSkill_real() * 5.55 * actualLineup_away.get(posPenTaker).getSkill_real() +
                    actualLineup_away.get(posPenTaker).getPassing_real() * 1.5 * actualLineup_away.get(posPenTaker).getPassing_real());

            def_factor = (actualLineup_home.get(0).getHandling_real() * actualLineup_home.get(0).getHandling_real() +
                    actualLineup_home.get(0).getAerial_real() * 1.5 * actualLineup_home.get(0).getAerial_real());
        }

        double raw_atk_factor = atk_factor;

        // A zero attack sum is replaced by 1 to avoid dividing by zero, so the ratio then equals
        // def_factor.
        if (raw_atk_factor == 0) raw_atk_factor = 1;

        double factor = def_factor / ((double) raw_atk_factor);

        // A lower defence-to-attack ratio gives a larger factor, from 0 above 1.3 up to 0.6 at
        // 0.35 or below.
        if (factor > 1.3) {
            factor = 0;
        } else if (factor > 1.2) {
            factor = 0.05;
        } else if (factor > 1.15) {
            factor = 0.08;
        } else if (factor > 1.1) {
            factor = 0.11;
        } else if (factor > 1) {
            factor = 0.15;
        } else if (factor > 0.95) {
            factor = 0.19;
        } else if (factor > 0.9) {
            factor = 0.23;
        } else if (factor > 0.85) {
            factor = 0.27;
        } else if (factor > 0.8) {
            factor = 0.32;
        } else if (factor > 0.75) {
            factor = 0.35;
        } else if (factor > 0.65) {
            factor = 0.4;
        } else if (factor > 0.55) {
            factor = 0.44;
        } else if (factor > 0.5) {
            factor = 0.47;
        } else if (factor > 0.45) {
            factor = 0.49;
        } else if (factor > 0.40) {
            factor = 0.5;
        } else if (factor > 0.35) {
            factor = 0.52;
        } else
            factor = 0.6;


        double randomThatNeedsToBeExceeded;

        // The goal threshold runs from 0.3 to 0.9. For example, a ratio of 0.6 maps to 0.44, so a
        // goal needs a roll below 0.74.
        randomThatNeedsToBeExceeded = factor + ((double) 0.3);

        if (homeHasTheBall) {

            // Every penalty counts as a chance, but nAttackingPlays rises only on a goal.
            if (rolled_val > randomThatNeedsToBeExceeded) {
                chanceMissed = true;
                nChances_home++;
                chanceMissedPlayerName = scorerName;
            } else {
                goal = true;
                nChances_home++;
                nAttackingPlays_home++;
            }

            if (pos_WhereIsTheBall == 22 || pos_WhereIsTheBall == 23 || pos_WhereIsTheBall == 24)
                dangerHome_box++;
            else
                dangerHome_outside++;
        } else {

            if (rolled_val > randomThatNeedsToBeExceeded) {
                nChances_away++;
                chanceMissed = true;
                chanceMissedPlayerName = scorerName;
            } else {
                goal = true;
                nChances_away++;
                nAttackingPlays_away++;
            }

            if (pos_WhereIsTheBall == 2 || pos_WhereIsTheBall == 3 || pos_WhereIsTheBall == 4)
                dangerAway_box++;
            else
                dangerAway_outside++;
        }

        if (rolled_val < randomThatNeedsToBeExceeded)
            return true;
        return false;

    }

    public boolean isGoalFreekick() {
        double rolled_val = Math.random();
        double randomThatNeedsToBeExceeded = 0;
        String scorerName = "";

        double atk_factor = 0;
        double def_factor = 0;

        if (homeHasTheBall) {
            int posPenTaker = 0;

            for (Map.Entry<Integer, Player> entry : actualLineup_home.entrySet()) {
                if (entry.getValue().getId_jog() == setPieceTaker_home) {
                    posPenTaker = entry.getKey();
                }
            }

            if (posPenTaker == 0) {
                defineSetPiece(true);
            }

            scorerName = actualLineup_home.get(posPenTaker).getName();

            atk_factor = (actualLineup_home.get(posPenTaker).getAtacking_real() * 2.5 * actualLineup_home.get(posPenTaker).getAtacking_real() +
                    actualLineup_home.get(posPenTaker).getSkill_real() * 5.55 * actualLineup_home.get(posPenTaker).getSkill_real() +
                    actualLineup_home.get(posPenTaker).getPassing_real() * 1.5 * actualLineup_home.get(posPenTaker).getPassing_real());

            def_factor = (actualLineup_away.get(0).getHandling_real() * actualLineup_away.get(0).getHandling_real() +
                    actualLineup_away.get(0).getAerial_real() * 1.5 * actualLineup_away.get(0).getAerial_real());
        } else {

            int posPenTaker = 0;

            for (Map.Entry<Integer, Player> entry : actualLineup_away.entrySet()) {
                if (entry.getValue().getId_jog() == setPieceTaker_away) posPenTaker = entry.getKey();
            }

            if (posPenTaker == 0) {
                defineSetPiece(false);
            }

            scorerName = actualLineup_away.get(posPenTaker).getName();

            atk_factor = (actualLineup_away.get(posPenTaker).getAtacking_real() * 2.5 * actualLineup_away.get(posPenTaker).getAtacking_real() +
                    actualLineup_away.get(posPenTaker).getSkill_real() * 5.55 * actualLineup_away.get(posPenTaker).getSkill_real() +
                    actualLineup_away.get(posPenTaker).getPassing_real() * 1.5 * actualLineup_away.get(posPenTaker).getPassing_real());

            def_factor = (actualLineup_home.get(0).getHandling_real() * actualLineup_home.get(0).getHandling_real() +
                    actualLineup_home.get(0).getAerial_real() * 1.5 * actualLineup_home.get(0).getAerial_real());
        }

        double raw_atk_factor = atk_factor;

        if (raw_atk_factor == 0) raw_atk_factor = 1;

        double factor = def_factor / ((double) raw_atk_factor);

        // Free kicks use a flatter table, 0.03 to 0.25, so after the 0.02 below the goal threshold
        // spans 0.05 to 0.27.
        if (factor > 1.3) {
            factor = 0.03;
        } else if (factor > 1.2) {
            factor = 0.05;
        } else if (factor > 1.15) {
            factor = 0.06;
        } else if (factor > 1.1) {
            factor = 0.07;
        } else if (factor > 1) {
            factor = 0.08;
        } else if (factor > 0.95) {
            factor = 0.09;
        } else if (factor > 0.9) {
            factor = 0.1;
        } else if (factor > 0.85) {
            factor = 0.11;
        } else if (factor > 0.8) {
            factor = 0.12;
        } else if (factor > 0.7) {
            factor = 0.13;
        } else if (factor > 0.6) {
            factor = 0.14;
        } else if (factor > 0.45) {
            factor = 0.15;
        } else if (factor > 0.35) {
            factor = 0.17;
        } else if (factor > 0.3) {
            factor = 0.2;
        } else if (factor > 0.25) {
            factor = 0.21;
        } else if (factor > 0.2) {
            factor = 0.22;
        } else
            factor = 0.25;

        randomThatNeedsToBeExceeded = factor + ((double) 0.02);

        if (homeHasTheBall) {

            // A miss counts only in the 0.15 band above the goal threshold. For example, ratio 0.5
            // gives factor 0.15: a goal below 0.17, a missed chance from 0.17 to 0.32, and nothing
            // counted above that.
            if (rolled_val < (randomThatNeedsToBeExceeded + 0.15)) {
                if (rolled_val > randomThatNeedsToBeExceeded) {
                    nChances_home++;
                    chanceMissed = true;
                    chanceMissedPlayerName = scorerName;
                } else {
                    goal = true;
                    nChances_home++;
                }

                if (pos_WhereIsTheBall == 22 || pos_WhereIsTheBall == 23 || pos_WhereIsTheBall == 24)
                    dangerHome_box++;
                else
                    dangerHome_outside++;
            }

            // Unlike a penalty, every free kick counts as an attacking play whatever the roll.
            nAttackingPlays_home++;

        } else {

            if (rolled_val < (randomThatNeedsToBeExceeded + 0.15)) {
                if (rolled_val > randomThatNeedsToBeExceeded) {
                    nChances_away++;
                    chanceMissed = true;
                    chanceMissedPlayerName = scorerName;
                } else {
                    goal = true;
                    nChances_away++;
                }

                if (pos_WhereIsTheBall == 2 || pos_WhereIsTheBall == 3 || pos_WhereIsTheBall == 4)
                    dangerAway_box++;
                else
                    dangerAway_outside++;
            }

            nAttackingPlays_away++;
        }

        if (rolled_val < randomThatNeedsToBeExceeded)
            return true;
        return false;
    }

    /**
     * Only the choice of a pass receiver is here. It reads which side has the ball and the number
     * fromWhereToPass, and returns the lineup key of the chosen receiver.
     */
    // Picks the receiver of a pass: every other positioned player draws a random score weighted by
    // his position relative to fromWhereToPass, and the highest score wins (-1 if none).
    private int getPlayerToAssist(int p) {
        // Holds the key of the candidate being scored. The same number picks his weight in the
        // inner switch.
        int where;
        // Stays -1 when no other key above 0 exists, when fromWhereToPass is outside 1 to 25, or
        // when every draw is exactly 0.0.
        int out = -1;
        // Starting at 0 with a strict > lets the first candidate with any positive draw take the
        // lead. A draw of exactly 0.0 never wins.
        double bestScores = (double) 0;
        if (this.homeHasTheBall) {
            // HashMap iteration order is unspecified. It matters only when two doubles tie
            // exactly, and then the earlier entry keeps the pick.
            for (Map.Entry<Integer, Player> en : this.actualLineup_home.entrySet()) {
                // getKey() is unboxed for the != against the int p, so this compares values, not
                // Integer references. The passer is skipped so he can't pass to himself. If p is
                // not a key, only keys of 0 and below are skipped.
                if (en.getKey() != p && en.getKey() > 0) {
                    where = (int) en.getKey();
                    double actRand;
                    // Each group of passer positions has its own multipliers. A score is
                    // Math.random(), which lies in [0, 1), times the multiplier, so weights shift
                    // the odds rather than decide the pick. Take two candidates at 1.5 and 1.0:
                    // the 1.5 one wins whenever his draw tops 1.0 (one third of the time), plus
                    // half of the remaining cases, which is two thirds in all. A 0.75 candidate
                    // against a 1.0 one wins 0.75 / 2 = 37.5% of the time, and he can never beat a
                    // 1.5 candidate whose draw is above 0.75.
                    switch (this.fromWhereToPass) {
                        // Receivers at 1 and 6 get the top weight, then 11 and 16, then 21, each
                        // step a little lower. Receivers at 5, 10, 15 and 20 are damped to 0.75.
                        // The away case for 1 and 6 is this table with each receiver read as 26 -
                        // x.
                        case 1:
                        case 6:
                            switch (where) {
                                case 1:
                                case 6:
                                    actRand = Math.random() * (double) 1.5;
                                    if (actRand > bestScores) {
                                        out = where;
                                        bestScores = actRand;
                                    }
                                    break;
                                case 11:
                                case 16:
                                    actRand = Math.random() * (double) 1.4;
                                    if (actRand > bestScores) {
                                        out = where;
                                        bestScores = actRand;
                                    }
                                    break;
                                case 21:
                                    actRand = Math.random() * (double) 1.35;
                                    if (actRand > bestScores) {
                                        out = where;
                                        bestScores = actRand;
                                    }
                                    break;
                                case 12:
                                case 17:
                                    actRand = Math.random() * (double) 1.15;
                                    if (actRand > bestScores) {
                                        out = where;
                                        bestScores = actRand;
                                    }
                                    break;
                                case 5:
                                case 10:
                                case 15:
                                case 20:
                                    actRand = Math.random() * (double) 0.75;
                                    if (actRand > bestScores) {
                                        out = where;
                                        bestScores = actRand;
                                    }
                                    break;
                                // Any receiver not listed, including keys above 25, keeps an
                                // unscaled draw, which is weight 1.0.
                                default:
                                    actRand = Math.random();
                                    if (actRand > bestScores) {
                                        out = where;
                                        bestScores = actRand;
                                    }
                                    break;
                            }
                            // Every outer case must end in break. Falling into the next group
                            // would give the same candidate a second draw against another table
                            // and raise his chance of being picked.
                            break;
                        // Same steps as the 1/6 group with 1, 6, 11, 16, 21 and 5, 10, 15, 20, 25
                        // swapped, and with 12 and 17 swapped for 14 and 19.
                        case 5:
                        case 10:
                            switch (where) {
                                case 5:
                                case 10:
                                    actRand = Math.random() * (double) 1.5;
                                    if (actRand > bestScores) {
                                        out = where;
                                        bestScores = actRand;
                                    }
                                    break;
                                case 15:
                                case 20:
                                    actRand = Math.random() * (double) 1.4;
                                    if (actRand > bestScores) {
                                        out = where;
                                        bestScores = actRand;
                                    }
                                    break;
                                case 25:
                                    actRand = Math.random() * (double) 1.35;
                                    if (actRand > bestScores) {
                                        out = where;
                                        bestScores = actRand;
                                    }
                                    break;
                                case 14:
                                case 19:
                                    actRand = Math.random() * (double) 1.15;
                                    if (actRand > bestScores) {
                                        out = where;
                                        bestScores = actRand;
                                    }
                                    break;
                                case 1:
                                case 6:
                                case 11:
                                case 16:
                                    actRand = Math.random() * (double) 0.75;
                                    if (actRand > bestScores) {
                                        out = where;
                                        bestScores = actRand;
                                    }
                                    break;
                                default:
                                    actRand = Math.random();
                                    if (actRand > bestScores) {
                                        out = where;
                                        bestScores = actRand;
                                    }
                                    break;
                            }
                            break;
                        // Unlike the 1/6 and 5/10 groups, this one also damps 2, 3 and 4 and lifts
                        // six keys to 1.15. Key 25 sits at 1.45, just below the group's own 15 and
                        // 20.
                        case 20:
                        case 15:
                            switch (where) {
                                case 10:
                                case 5:
                                    actRand = Math.random() * (double) 1.3;
                                    if (actRand > bestScores) {
                                        out = where;
                                        bestScores = actRand;
                                    }
                                    break;
                                case 20:
                                case 15:
                                    actRand = Math.random() * (double) 1.5;
                                    if (actRand > bestScores) {
                                        out = where;
                                        bestScores = actRand;
                                    }
                                    break;
                                case 25:
                                    actRand = Math.random() * (double) 1.45;
                                    if (actRand > bestScores) {
                                        out = where;
                                        bestScores = actRand;
                                    }
                                    break;
                                case 22:
                                case 24:
                                case 19:
                                case 14:
                                case 18:
                                case 13:
                                    actRand = Math.random() * (double) 1.15;
                                    if (actRand > bestScores) {
                                        out = where;
                                        bestScores = actRand;
                                    }
                                    break;
                                case 1:
                                case 6:
                                case 11:
                                case 16:
                                case 2:
                                case 3:
                                case 4:
                                    actRand = Math.random() * (double) 0.75;
                                    if (actRand > bestScores) {
                                        out = where;
                                        bestScores = actRand;
                                    }
                                    break;
                                default:
                                    actRand = Math.random();
                                    if (actRand > bestScores) {
                                        out = where;
                                        bestScores = actRand;
                                    }
                                    break;
                            }
                            break;
                        // Only 25 itself gets 1.5. Keys 5 and 10 get 1.2, below the 1.3 that the
                        // 15/20 group gives them.
                        case 25:
                            switch (where) {
                                case 5:
                                case 10:
                                    actRand = Math.random() * (double) 1.2;
                                    if (actRand > bestScores) {
                                        out = where;
                                        bestScores = actRand;
                                    }
                                    break;
                                case 20:
                                case 15:
                                case 19:
                                case 24:
                                    actRand = Math.random() * (double) 1.35;
                                    if (actRand > bestScores) {
                                        out = where;
                                        bestScores = actRand;
                                    }
                                    break;
                                case 25:
                                    actRand = Math.random() * (double) 1.5;
                                    if (actRand > bestScores) {
                                        out = where;
                                        bestScores = actRand;
                                    }
                                    break;
                                case 14:
                                case 18:
                                case 13:
                                case 23:
                                case 22:
                                    actRand = Math.random() * (double) 1.15;
                                    if (actRand > bestScores) {
                                        out = where;
                                        bestScores = actRand;
                                    }
                                    break;
                                case 1:
                                case 6:
                                case 11:
                                case 16:
                                case 2:
                                case 3:
                                case 4:
                                    actRand = Math.random() * (double) 0.75;
                                    if (actRand > bestScores) {
                                        out = where;
                                        bestScores = actRand;
                                    }
                                    break;
                                default:
                                    actRand = Math.random();
                                    if (actRand > bestScores) {
                                        out = where;
                                        bestScores = actRand;
                                    }
                                    break;
                            }
                            break;
                        // This group has no 0.75 entry, so no candidate is damped below the
                        // default. The lowest-weighted candidates are the unlisted ones at 1.0.
                        case 2:
                        case 3:
                        case 4:
                            switch (where) {
                                case 5:
                                case 10:
                                case 1:
                                case 6:
                                    actRand = Math.random() * (double) 1.15;
                                    if (actRand > bestScores) {
                                        out = where;
                                        bestScores = actRand;
                                    }
                                    break;
                                case 2:
                                case 3:
                                case 4:
                                case 7:
                                case 8:
                                case 9:
                                    actRand = Math.random() * (double) 1.35;
                                    if (actRand > bestScores) {
                                        out = where;
                                        bestScores = actRand;
                                    }
                                    break;
                                case 12:
                                case 13:
                                case 14:
                                    actRand = Math.random() * (double) 1.25;
                                    if (actRand > bestScores) {
                                        out = where;
                                        bestScores = actRand;
                                    }
                                    break;
                                default:
                                    actRand = Math.random();
                                    if (actRand > bestScores) {
                                        out = where;
                                        bestScores = actRand;
                                    }
                                    break;
                            }
                            break;
                        // No damped entries here either. Keys 7, 8 and 9 favour each other most,
                        // and 12 to 14 rank ahead of 17 to 19.
                        case 7:
                        case 8:
                        case 9:
                            switch (where) {
                                case 5:
                                case 10:
                                case 1:
                                case 6:
                                    actRand = Math.random() * (double) 1.15;
                                    if (actRand > bestScores) {
                                        out = where;
                                        bestScores = actRand;
                                    }
                                    break;
                                case 7:
                                case 8:
                                case 9:
                                    actRand = Math.random() * (double) 1.5;
                                    if (actRand > bestScores) {
                                        out = where;
                                        bestScores = actRand;
                                    }
                                    break;
                                case 17:
                                case 18:
                                case 19:
                                    actRand = Math.random() * (double) 1.25;
                                    if (actRand > bestScores) {
                                        out = where;
                                        bestScores = actRand;
                                    }
                                    break;
                                case 12:
                                case 13:
                                case 14:
                                    actRand = Math.random() * (double) 1.35;
                                    if (actRand > bestScores) {
                                        out = where;
                                        bestScores = actRand;
                                    }
                                    break;
                                default:
                                    actRand = Math.random();
                                    if (actRand > bestScores) {
                                        out = where;
                                        bestScores = actRand;
                                    }
                                    break;
                            }
                            break;
                        // Keys 7, 8 and 9 get 1.1, only just above unlisted keys, while 17 to 19
                        // get 1.4. No key is damped below 1.0.
                        case 12:
                        case 13:
                        case 14:
                            switch (where) {
                                case 17:
                                case 18:
                                case 19:
                                    actRand = Math.random() * (double) 1.4;
                                    if (actRand > bestScores) {
                                        out = where;
                                        bestScores = actRand;
                                    }
                                    break;
                                case 7:
                                case 8:
                                case 9:
                                    actRand = Math.random() * (double) 1.1;
                                    if (actRand > bestScores) {
                                        out = where;
                                        bestScores = actRand;
                                    }
                                    break;
                                case 11:
                                case 15:
                                case 16:
                                case 20:
                                    actRand = Math.random() * (double) 1.15;
                                    if (actRand > bestScores) {
                                        out = where;
                                        bestScores = actRand;
                                    }
                                    break;
                                case 12:
                                case 13:
                                case 14:
                                    actRand = Math.random() * (double) 1.5;
                                    if (actRand > bestScores) {
                                        out = where;
                                        bestScores = actRand;
                                    }
                                    break;
                                default:
                                    actRand = Math.random();
                                    if (actRand > bestScores) {
                                        out = where;
                                        bestScores = actRand;
                                    }
                                    break;
                            }
                            break;
                        // The blocks for 11/15/16/20, for 12 to 14 and for 21/25 are separate, but
                        // all use 1.25, so they act as one group. Changing one block leaves the
                        // others at 1.25.
                        case 17:
                        case 18:
                        case 19:
                            switch (where) {
                                case 22:
                                case 23:
                                case 24:
                                    actRand = Math.random() * (double) 1.2;
                                    if (actRand > bestScores) {
                                        out = where;
                                        bestScores = actRand;
                                    }
                                    break;
                                case 17:
                                case 18:
                                case 19:
                                    actRand = Math.random() * (double) 1.5;
                                    if (actRand > bestScores) {
                                        out = where;
                                        bestScores = actRand;
                                    }
                                    break;
                                case 11:
                                case 15:
                                case 16:
                                case 20:
                                    actRand = Math.random() * (double) 1.25;
                                    if (actRand > bestScores) {
                                        out = where;
                                        bestScores = actRand;
                                    }
                                    break;
                                case 12:
                                case 13:
                                case 14:
                                    actRand = Math.random() * (double) 1.25;
                                    if (actRand > bestScores) {
                                        out = where;
                                        bestScores = actRand;
                                    }
                                    break;
                                case 25:
                                case 21:
                                    actRand = Math.random() * (double) 1.25;
                                    if (actRand > bestScores) {
                                        out = where;
                                        bestScores = actRand;
                                    }
                                    break;
                                case 4:
                                case 2:
                                case 3:
                                    actRand = Math.random() * (double) 0.75;
                                    if (actRand > bestScores) {
                                        out = where;
                                        bestScores = actRand;
                                    }
                                    break;
                                default:
                                    actRand = Math.random();
                                    if (actRand > bestScores) {
                                        out = where;
                                        bestScores = actRand;
                                    }
                                    break;
                            }
                            break;
                        // Keys 21/25 and 22 to 24 both get the top weight of 1.5 in separate
                        // blocks. Keys 2, 3 and 4 are damped.
                        case 22:
                        case 23:
                        case 24:
                            switch (where) {
                                case 17:
                                case 18:
                                case 19:
                                    actRand = Math.random() * (double) 1.35;
                                    if (actRand > bestScores) {
                                        out = where;
                                        bestScores = actRand;
                                    }
                                    break;
                                case 25:
                                case 21:
                                    actRand = Math.random() * (double) 1.5;
                                    if (actRand > bestScores) {
                                        out = where;
                                        bestScores = actRand;
                                    }
                                    break;
                                case 22:
                                case 23:
                                case 24:
                                    actRand = Math.random() * (double) 1.5;
                                    if (actRand > bestScores) {
                                        out = where;
                                        bestScores = actRand;
                                    }
                                    break;
                                case 11:
                                case 15:
                                case 16:
                                case 20:
                                    actRand = Math.random() * (double) 1.25;
                                    if (actRand > bestScores) {
                                        out = where;
                                        bestScores = actRand;
                                    }
                                    break;
                                case 12:
                                case 13:
                                case 14:
                                    actRand = Math.random() * (double) 1.15;
                                    if (actRand > bestScores) {
                                        out = where;
                                        bestScores = actRand;
                                    }
                                    break;
                                case 4:
                                case 2:
                                case 3:
                                    actRand = Math.random() * (double) 0.75;
                                    if (actRand > bestScores) {
                                        out = where;
                                        bestScores = actRand;
                                    }
                                    break;
                                default:
                                    actRand = Math.random();
                                    if (actRand > bestScores) {
                                        out = where;
                                        bestScores = actRand;
                                    }
                                    break;
                            }
                            break;
                        // Key 21 at 1.45 sits just below 11 and 16 themselves. Keys 1 and 6 get
                        // 1.3.
                        case 11:
                        case 16:
                            switch (where) {
                                case 1:
                                case 6:
                                    actRand = Math.random() * (double) 1.3;
                                    if (actRand > bestScores) {
                                        out = where;
                                        bestScores = actRand;
                                    }
                                    break;
                                case 11:
                                case 16:
                                    actRand = Math.random() * (double) 1.5;
                                    if (actRand > bestScores) {
                                        out = where;
                                        bestScores = actRand;
                                    }
                                    break;
                                case 12:
                                case 17:
                                case 18:
                                case 13:
                                case 22:
                                case 23:
                                    actRand = Math.random() * (double) 1.15;
                                    if (actRand > bestScores) {
                                        out = where;
                                        bestScores = actRand;
                                    }
                                    break;
                                case 21:
                                    actRand = Math.random() * (double) 1.45;
                                    if (actRand > bestScores) {
                                        out = where;
                                        bestScores = actRand;
                                    }
                                    break;
                                case 5:
                                case 10:
                                case 15:
                                case 20:
                                case 2:
                                case 3:
                                case 4:
                                    actRand = Math.random() * (double) 0.75;
                                    if (actRand > bestScores) {
                                        out = where;
                                        bestScores = actRand;
                                    }
                                    break;
                                default:
                                    actRand = Math.random();
                                    if (actRand > bestScores) {
                                        out = where;
                                        bestScores = actRand;
                                    }
                                    break;
                            }
                            break;
                        // Only 21 itself reaches 1.5. The group damps both 5 to 20 and 2 to 4.
                        case 21:
                            switch (where) {
                                case 1:
                                case 6:
                                    actRand = Math.random() * (double) 1.2;
                                    if (actRand > bestScores) {
                                        out = where;
                                        bestScores = actRand;
                                    }
                                    break;
                                case 11:
                                case 16:
                                case 17:
                                case 22:
                                    actRand = Math.random() * (double) 1.35;
                                    if (actRand > bestScores) {
                                        out = where;
                                        bestScores = actRand;
                                    }
                                    break;
                                case 21:
                                    actRand = Math.random() * (double) 1.5;
                                    if (actRand > bestScores) {
                                        out = where;
                                        bestScores = actRand;
                                    }
                                    break;
                                case 12:
                                case 18:
                                case 13:
                                case 23:
                                case 24:
                                    actRand = Math.random() * (double) 1.15;
                                    if (actRand > bestScores) {
                                        out = where;
                                        bestScores = actRand;
                                    }
                                    break;
                                case 5:
                                case 10:
                                case 15:
                                case 20:
                                case 2:
                                case 3:
                                case 4:
                                    actRand = Math.random() * (double) 0.75;
                                    if (actRand > bestScores) {
                                        out = where;
                                        bestScores = actRand;
                                    }
                                    break;
                                default:
                                    actRand = Math.random();
                                    if (actRand > bestScores) {
                                        out = where;
                                        bestScores = actRand;
                                    }
                                    break;
                            }
                            break;
                    }
                }
            }
        } else {
            // Away side. For every fromWhereToPass, the table equals the home one with receiver x
            // scored as 26 - x. For example, from 1 or 6 the home side favours keys 1 and 6, while
            // the away side favours 25 and 20. A weight change on one side needs the mirrored
            // change on the other, or the two sides stop passing alike.
            for (Map.Entry<Integer, Player> en : this.actualLineup_away.entrySet()) {
                // Same filter as the home loop: no pass to p, and none to keys of 0 and below.
                if (en.getKey() != p && en.getKey() > 0) {
                    where = en.getKey();
                    double actRand;
                    switch (this.fromWhereToPass) {
                        // Home 1/6 mirrored. Home's 1 and 6 become 25 and 20, 11 and 16 become 15
                        // and 10, 21 becomes 5, 12 and 17 become 14 and 9, and the damped 5, 10,
                        // 15 and 20 become 21, 16, 11 and 6.
                        case 1:
                        case 6:
                            switch (where) {
                                case 20:
                                case 25:
                                    actRand = Math.random() * (double) 1.5;
                                    if (actRand > bestScores) {
                                        out = where;
                                        bestScores = actRand;
                                    }
                                    break;
                                case 15:
                                case 10:
                                    actRand = Math.random() * (double) 1.4;
                                    if (actRand > bestScores) {
                                        out = where;
                                        bestScores = actRand;
                                    }
                                    break;
                                case 5:
                                    actRand = Math.random() * (double) 1.35;
                                    if (actRand > bestScores) {
                                        out = where;
                                        bestScores = actRand;
                                    }
                                    break;
                                case 9:
                                case 14:
                                    actRand = Math.random() * (double) 1.15;
                                    if (actRand > bestScores) {
                                        out = where;
                                        bestScores = actRand;
                                    }
                                    break;
                                case 21:
                                case 16:
                                case 11:
                                case 6:
                                    actRand = Math.random() * (double) 0.75;
                                    if (actRand > bestScores) {
                                        out = where;
                                        bestScores = actRand;
                                    }
                                    break;
                                // As at home, unlisted receivers and keys above 25 draw at weight
                                // 1.0.
                                default:
                                    actRand = Math.random();
                                    if (actRand > bestScores) {
                                        out = where;
                                        bestScores = actRand;
                                    }
                                    break;
                            }
                            break;
                        // Home 5/10 mirrored. Home's favoured 5 and 10 become 21 and 16 here, and
                        // its damped 1, 6, 11 and 16 become 25, 20, 15 and 10.
                        case 5:
                        case 10:
                            switch (where) {
                                case 21:
                                case 16:
                                    actRand = Math.random() * (double) 1.5;
                                    if (actRand > bestScores) {
                                        out = where;
                                        bestScores = actRand;
                                    }
                                    break;
                                case 11:
                                case 6:
                                    actRand = Math.random() * (double) 1.4;
                                    if (actRand > bestScores) {
                                        out = where;
                                        bestScores = actRand;
                                    }
                                    break;
                                case 1:
                                    actRand = Math.random() * (double) 1.35;
                                    if (actRand > bestScores) {
                                        out = where;
                                        bestScores = actRand;
                                    }
                                    break;
                                case 12:
                                case 7:
                                    actRand = Math.random() * (double) 1.15;
                                    if (actRand > bestScores) {
                                        out = where;
                                        bestScores = actRand;
                                    }
                                    break;
                                case 25:
                                case 20:
                                case 15:
                                case 10:
                                    actRand = Math.random() * (double) 0.75;
                                    if (actRand > bestScores) {
                                        out = where;
                                        bestScores = actRand;
                                    }
                                    break;
                                default:
                                    actRand = Math.random();
                                    if (actRand > bestScores) {
                                        out = where;
                                        bestScores = actRand;
                                    }
                                    break;
                            }
                            break;
                        case 20:
                        case 15:
                            switch (where) {
                                case 21:
                                case 16:
                                    actRand = Math.random() * (double) 1.3;
                                    if (actRand > bestScores) {
                                        out = where;
                                        bestScores = actRand;
                                    }
                                    break;
                                case 11:
                                case 6:
                                    actRand = Math.random() * (double) 1.5;
                                    if (actRand > bestScores) {
                                        out = where;
                                        bestScores = actRand;
                                    }
                                    break;
                                case 1:
                                    actRand = Math.random() * (double) 1.45;
                                    if (actRand > bestScores) {
                                        out = where;
                                        bestScores = actRand;
                                    }
                                    break;
                                case 7:
                                case 12:
                                case 8:
                                case 13:
                                case 2:
                                case 4:
                                    actRand = Math.random() * (double) 1.15;
                                    if (actRand > bestScores) {
                                        out = where;
                                        bestScores = actRand;
                                    }
                                    break;
                                case 25:
                                case 20:
                                case 15:
                                case 10:
                                case 22:
                                case 23:
                                case 24:
                                    actRand = Math.random() * (double) 0.75;
                                    if (actRand > bestScores) {
                                        out = where;
                                        bestScores = actRand;
                                    }
                                    break;
                                default:
                                    actRand = Math.random();
                                    if (actRand > bestScores) {
                                        out = where;
                                        bestScores = actRand;
                                    }
                                    break;
                            }
                            break;
                        case 25:
                            switch (where) {
                                case 21:
                                case 16:
                                    actRand = Math.random() * (double) 1.2;
                                    if (actRand > bestScores) {
                                        out = where;
                                        bestScores = actRand;
                                    }
                                    break;
                                case 11:
                                case 6:
                                case 7:
                                case 2:
                                    actRand = Math.random() * (double) 1.35;
                                    if (actRand > bestScores) {
                                        out = where;
                                        bestScores = actRand;
                                    }
                                    break;
                                case 1:
                                    actRand = Math.random() * (double) 1.5;
                                    if (actRand > bestScores) {
                                        out = where;
                                        bestScores = actRand;
                                    }
                                    break;
                                case 12:
                                case 8:
                                case 13:
                                case 3:
                                case 4:
                                    actRand = Math.random() * (double) 1.15;
                                    if (actRand > bestScores) {
                                        out = where;
                                        bestScores = actRand;
                                    }
                                    break;
                                case 25:
                                case 20:
                                case 15:
                                case 10:
                                case 22:
                                case 23:
                                case 24:
                                    actRand = Math.random() * (double) 0.75;
                                    if (actRand > bestScores) {
                                        out = where;
                                        bestScores = actRand;
                                    }
                                    break;
                                default:
                                    actRand = Math.random();
                                    if (actRand > bestScores) {
                                        out = where;
                                        bestScores = actRand;
                                    }
                                    break;
                            }
                            break;
                        // Home 2/3/4 mirrored. As there, no entry is damped below 1.0. Keys 12 to
                        // 14 map onto themselves and keep 1.25.
                        case 2:
                        case 3:
                        case 4:
                            switch (where) {
                                case 25:
                                case 20:
                                case 21:
                                case 16:
                                    actRand = Math.random() * (double) 1.15;
                                    if (actRand > bestScores) {
                                        out = where;
                                        bestScores = actRand;
                                    }
                                    break;
                                case 22:
                                case 23:
                                case 24:
                                case 17:
                                case 18:
                                case 19:
                                    actRand = Math.random() * (double) 1.35;
                                    if (actRand > bestScores) {
                                        out = where;
                                        bestScores = actRand;
                                    }
                                    break;
                                case 12:
                                case 13:
                                case 14:
                                    actRand = Math.random() * (double) 1.25;
                                    if (actRand > bestScores) {
                                        out = where;
                                        bestScores = actRand;
                                    }
                                    break;
                                default:
                                    actRand = Math.random();
                                    if (actRand > bestScores) {
                                        out = where;
                                        bestScores = actRand;
                                    }
                                    break;
                            }
                            break;
                        // Here 7, 8 and 9 get 1.25 and 17 to 19 get 1.5, the reverse of the home
                        // 7/8/9 table, because 26 - x swaps those two rows.
                        case 7:
                        case 8:
                        case 9:
                            switch (where) {
                                case 25:
                                case 20:
                                case 21:
                                case 16:
                                    actRand = Math.random() * (double) 1.15;
                                    if (actRand > bestScores) {
                                        out = where;
                                        bestScores = actRand;
                                    }
                                    break;
                                case 7:
                                case 8:
                                case 9:
                                    actRand = Math.random() * (double) 1.25;
                                    if (actRand > bestScores) {
                                        out = where;
                                        bestScores = actRand;
                                    }
                                    break;
                                case 17:
                                case 18:
                                case 19:
                                    actRand = Math.random() * (double) 1.5;
                                    if (actRand > bestScores) {
                                        out = where;
                                        bestScores = actRand;
                                    }
                                    break;
                                case 12:
                                case 13:
                                case 14:
                                    actRand = Math.random() * (double) 1.35;
                                    if (actRand > bestScores) {
                                        out = where;
                                        bestScores = actRand;
                                    }
                                    break;
                                default:
                                    actRand = Math.random();
                                    if (actRand > bestScores) {
                                        out = where;
                                        bestScores = actRand;
                                    }
                                    break;
                            }
                            break;
                        // Likewise 17 to 19 get 1.1 and 7 to 9 get 1.4, swapped from home. Keys 12
                        // to 14 map onto themselves and keep 1.5.
                        case 12:
                        case 13:
                        case 14:
                            switch (where) {
                                case 17:
                                case 18:
                                case 19:
                                    actRand = Math.random() * (double) 1.1;
                                    if (actRand > bestScores) {
                                        out = where;
                                        bestScores = actRand;
                                    }
                                    break;
                                case 7:
                                case 8:
                                case 9:
                                    actRand = Math.random() * (double) 1.4;
                                    if (actRand > bestScores) {
                                        out = where;
                                        bestScores = actRand;
                                    }
                                    break;
                                case 11:
                                case 15:
                                case 6:
                                case 10:
                                    actRand = Math.random() * (double) 1.15;
                                    if (actRand > bestScores) {
                                        out = where;
                                        bestScores = actRand;
                                    }
                                    break;
                                case 12:
                                case 13:
                                case 14:
                                    actRand = Math.random() * (double) 1.5;
                                    if (actRand > bestScores) {
                                        out = where;
                                        bestScores = actRand;
                                    }
                                    break;
                                default:
                                    actRand = Math.random();
                                    if (actRand > bestScores) {
                                        out = where;
                                        bestScores = actRand;
                                    }
                                    break;
                            }
                            break;
                        // Keys 2, 3 and 4 at 1.2 stand where home has 22 to 24, and the damped 22
                        // to 24 stand where home damps 2 to 4.
                        case 17:
                        case 18:
                        case 19:
                            switch (where) {
                                case 2:
                                case 3:
                                case 4:
                                    actRand = Math.random() * (double) 1.2;
                                    if (actRand > bestScores) {
                                        out = where;
                                        bestScores = actRand;
                                    }
                                    break;
                                case 7:
                                case 8:
                                case 9:
                                    actRand = Math.random() * (double) 1.5;
                                    if (actRand > bestScores) {
                                        out = where;
                                        bestScores = actRand;
                                    }
                                    break;
                                case 11:
                                case 15:
                                case 6:
                                case 10:
                                    actRand = Math.random() * (double) 1.25;
                                    if (actRand > bestScores) {
                                        out = where;
                                        bestScores = actRand;
                                    }
                                    break;
                                case 12:
                                case 13:
                                case 14:
                                    actRand = Math.random() * (double) 1.25;
                                    if (actRand > bestScores) {
                                        out = where;
                                        bestScores = actRand;
                                    }
                                    break;
                                case 5:
                                case 1:
                                    actRand = Math.random() * (double) 1.25;
                                    if (actRand > bestScores) {
                                        out = where;
                                        bestScores = actRand;
                                    }
                                    break;
                                case 24:
                                case 22:
                                case 23:
                                    actRand = Math.random() * (double) 0.75;
                                    if (actRand > bestScores) {
                                        out = where;
                                        bestScores = actRand;
                                    }
                                    break;
                                default:
                                    actRand = Math.random();
                                    if (actRand > bestScores) {
                                        out = where;
                                        bestScores = actRand;
                                    }
                                    break;
                            }
                            break;
                        // Keys 1/5 and 2 to 4 both get 1.5, mirroring home's 21/25 and 22 to 24.
                        case 22:
                        case 23:
                        case 24:
                            switch (where) {
                                case 7:
                                case 8:
                                case 9:
                                    actRand = Math.random() * (double) 1.35;
                                    if (actRand > bestScores) {
                                        out = where;
                                        bestScores = actRand;
                                    }
                                    break;
                                case 5:
                                case 1:
                                    actRand = Math.random() * (double) 1.5;
                                    if (actRand > bestScores) {
                                        out = where;
                                        bestScores = actRand;
                                    }
                                    break;
                                case 2:
                                case 3:
                                case 4:
                                    actRand = Math.random() * (double) 1.5;
                                    if (actRand > bestScores) {
                                        out = where;
                                        bestScores = actRand;
                                    }
                                    break;
                                case 11:
                                case 15:
                                case 6:
                                case 10:
                                    actRand = Math.random() * (double) 1.25;
                                    if (actRand > bestScores) {
                                        out = where;
                                        bestScores = actRand;
                                    }
                                    break;
                                case 12:
                                case 13:
                                case 14:
                                    actRand = Math.random() * (double) 1.15;
                                    if (actRand > bestScores) {
                                        out = where;
                                        bestScores = actRand;
                                    }
                                    break;
                                case 24:
                                case 22:
                                case 23:
                                    actRand = Math.random() * (double) 0.75;
                                    if (actRand > bestScores) {
                                        out = where;
                                        bestScores = actRand;
                                    }
                                    break;
                                default:
                                    actRand = Math.random();
                                    if (actRand > bestScores) {
                                        out = where;
                                        bestScores = actRand;
                                    }
                                    break;
                            }
                            break;
                        // Home 11/16 mirrored. Key 5 at 1.45 takes the place of home's 21, and 15
                        // and 10 take the top weight of home's 11 and 16.
                        case 11:
                        case 16:
                            switch (where) {
                                case 25:
                                case 20:
                                    actRand = Math.random() * (double) 1.3;
                                    if (actRand > bestScores) {
                                        out = where;
                                        bestScores = actRand;
                                    }
                                    break;
                                case 15:
                                case 10:
                                    actRand = Math.random() * (double) 1.5;
                                    if (actRand > bestScores) {
                                        out = where;
                                        bestScores = actRand;
                                    }
                                    break;
                                case 14:
                                case 9:
                                case 8:
                                case 13:
                                case 4:
                                case 3:
                                    actRand = Math.random() * (double) 1.15;
                                    if (actRand > bestScores) {
                                        out = where;
                                        bestScores = actRand;
                                    }
                                    break;
                                case 5:
                                    actRand = Math.random() * (double) 1.45;
                                    if (actRand > bestScores) {
                                        out = where;
                                        bestScores = actRand;
                                    }
                                    break;
                                case 21:
                                case 16:
                                case 11:
                                case 6:
                                case 22:
                                case 23:
                                case 24:
                                    actRand = Math.random() * (double) 0.75;
                                    if (actRand > bestScores) {
                                        out = where;
                                        bestScores = actRand;
                                    }
                                    break;
                                default:
                                    actRand = Math.random();
                                    if (actRand > bestScores) {
                                        out = where;
                                        bestScores = actRand;
                                    }
                                    break;
                            }
                            break;
                        // Home 21 mirrored. Only 5 reaches 1.5, and the damped set is the mirror
                        // of home's 5 to 20 and 2 to 4.
                        case 21:
                            switch (where) {
                                case 25:
                                case 20:
                                    actRand = Math.random() * (double) 1.2;
                                    if (actRand > bestScores) {
                                        out = where;
                                        bestScores = actRand;
                                    }
                                    break;
                                case 5:
                                    actRand = Math.random() * (double) 1.5;
                                    if (actRand > bestScores) {
                                        out = where;
                                        bestScores = actRand;
                                    }
                                    break;
                                case 10:
                                case 15:
                                case 4:
                                case 9:
                                    actRand = Math.random() * (double) 1.35;
                                    if (actRand > bestScores) {
                                        out = where;
                                        bestScores = actRand;
                                    }
                                    break;
                                case 3:
                                case 8:
                                case 2:
                                case 14:
                                case 13:
                                    actRand = Math.random() * (double) 1.15;
                                    if (actRand > bestScores) {
                                        out = where;
                                        bestScores = actRand;
                                    }
                                    break;
                                case 21:
                                case 16:
                                case 24:
                                case 23:
                                case 22:
                                case 6:
                                case 11:
                                    actRand = Math.random() * (double) 0.75;
                                    if (actRand > bestScores) {
                                        out = where;
                                        bestScores = actRand;
                                    }
                                    break;
                                default:
                                    actRand = Math.random();
                                    if (actRand > bestScores) {
                                        out = where;
                                        bestScores = actRand;
                                    }
                                    break;
                            }
                            break;
                    }
                }
            }
        }
        // -1 is never a candidate key, because only keys above 0 are scored, so it can't be
        // mistaken for a real receiver.
        return out;
    }

    /**
     * Picks the position of the defending player who contests the pass from
     * fromWhereToPass. Positions closer to the pass get a larger random weight.
     * The zones of the two sides mirror each other. Returns -1 for an unknown zone.
     */
    private int getPlayerToDefendAssist(){
        // -1 survives if the lineup is empty, if the zone is outside 1 to 25, or if every draw
        // comes out exactly 0.0.
        int player=-1;
        // Because best starts at 0.0 and the test is a strict >, any positive draw beats the start
        // and a draw of exactly 0.0 never wins.
        double best=0.0;
        // Zone z with the home side in possession uses the same key table as zone 26 - z with the
        // away side in possession: 1 and 25, 5 and 21, 6 and 20, 12 and 14, and 13 with itself.
        // Only the zone numbers are mirrored; the defender keys in each table stay the same.
        // Changing a table in one branch means changing its mirror in the other branch.
        if (homeHasTheBall) {
            // HashMap iteration order is not defined, which matters only on an exact tie. If this
            // lineup is null, the call to entrySet throws a NullPointerException. Only the keys
            // are read; the Player values are never used.
            for (Map.Entry<Integer, Player> k: actualLineup_away.entrySet()) {
                int key = k.getKey();
                // Every case must either assign channel or continue, or Java rejects the read
                // below as not definitely assigned.
                double channel;
                switch (fromWhereToPass) {
                    // Each draw is uniform on [0, multiplier). A 1.5 key beats a single 1.0 key
                    // with probability 1 - 1/(2 * 1.5) = 2/3. A 0.75 key beats a 1.0 key with
                    // probability 0.75 / 2 = 0.375. Every extra defender in the lineup lowers each
                    // key's chance of being picked.
                    case 1:
                        // The groups are tested in order, so a key listed in two groups would get
                        // only the first group's multiplier. The groups in every case here are
                        // disjoint.
                        if (key == 25) {
                            channel = Math.random() * 1.5;
                        } else if (key == 20 || key == 19 || key == 24) {
                            channel = Math.random() * 1.4;
                        } else if (key == 14 || key == 15 || key == 13) {
                            channel = Math.random() * 1.15;
                        } else {
                            channel = Math.random();
                        }
                        break;
                    case 5:
                        if (key == 21) {
                            channel = Math.random() * 1.5;
                        } else if (key == 16 || key == 17 || key == 22) {
                            channel = Math.random() * 1.4;
                        } else if (key == 11 || key == 12 || key == 13) {
                            channel = Math.random() * 1.15;
                        } else {
                            channel = Math.random();
                        }
                        break;
                    case 6:
                    case 11:
                        if (key == 20 || key == 15) {
                            channel = Math.random() * 1.5;
                        } else if (key == 19 || key == 14 || key == 10 || key == 9) {
                            channel = Math.random() * 1.4;
                        } else if (key == 4 || key == 5) {
                            channel = Math.random() * 1.15;
                        } else if (key == 23 || key == 22 || key == 21 || key == 16 || key == 11 || key == 6) {
                            // A 0.75 factor puts these keys below unlisted keys, which draw on [0,
                            // 1).
                            channel = Math.random() * 0.75;
                        } else {
                            channel = Math.random();
                        }
                        break;
                    case 15:
                    case 10:
                        if (key == 11 || key == 16) {
                            channel = Math.random() * 1.5;
                        } else if (key == 17 || key == 12 || key == 6 || key == 7) {
                            channel = Math.random() * 1.4;
                        } else if (key == 2 || key == 1) {
                            channel = Math.random() * 1.15;
                        } else if (key == 23 || key == 24 || key == 25 || key == 20 || key == 15 || key == 10) {
                            channel = Math.random() * 0.75;
                        } else {
                            channel = Math.random();
                        }
                        break;
                    case 16:
                    case 21:
                        if (key == 10 || key == 5) {
                            channel = Math.random() * 1.5;
                        } else if (key == 19 || key == 4 || key == 15 || key == 3 || key == 8) {
                            channel = Math.random() * 1.4;
                        } else if (key == 14 || key == 13) {
                            channel = Math.random() * 1.15;
                        } else if (key == 22 || key == 23 || key == 24 || key == 21 || key == 16 || key == 11 || key == 6 || key == 17) {
                            channel = Math.random() * 0.75;
                        } else {
                            channel = Math.random();
                        }
                        break;
                    case 20:
                    case 25:
                        if (key == 6 || key == 1) {
                            channel = Math.random() * 1.5;
                        } else if (key == 7 || key == 2 || key == 11 || key == 3 || key == 8) {
                            channel = Math.random() * 1.4;
                        } else if (key == 12 || key == 13) {
                            channel = Math.random() * 1.15;
                        } else if (key == 22 || key == 23 || key == 24 || key == 25 || key == 20 || key == 15 || key == 10 || key == 17) {
                            channel = Math.random() * 0.75;
                        } else {
                            channel = Math.random();
                        }
                        break;
                    case 17:
                    case 18:
                    case 19:
                        // These multipliers are not in descending order. That is harmless because
                        // the key groups do not overlap, so branch order gives no priority.
                        if (key == 7 || key == 8 || key == 9) {
                            channel = Math.random() * 1.5;
                        } else if (key == 10 || key == 6 || key == 1 || key == 5) {
                            channel = Math.random() * 1.25;
                        } else if (key == 2 || key == 3 || key == 4) {
                            channel = Math.random() * 1.45;
                        } else if (key == 12 || key == 13 || key == 14) {
                            channel = Math.random() * 1.35;
                        } else if (key == 21 || key == 22 || key == 23 || key == 24 || key == 25 || key == 16 || key == 20) {
                            channel = Math.random() * 0.75;
                        } else {
                            channel = Math.random();
                        }
                        break;
                    case 22:
                    case 23:
                    case 24:
                        if (key==7||key==8||key==9) {
                            channel = Math.random() * 1.4;
                        } else if (key==1||key==5) {
                            channel = Math.random() * 1.35;
                        } else if (key==2||key==3||key==4) {
                            channel = Math.random() * 1.5;
                        } else if (key==6||key==10) {
                            channel = Math.random() * 1.15;
                        } else if (key==21||key==22||key==23||key==24||key==25||key==16||key==20) {
                            channel = Math.random() * 0.75;
                        } else {
                            channel = Math.random();
                        }
                        break;
                    case 12:
                    case 13:
                    case 14:
                        if (key==7||key==8||key==9) {
                            channel = Math.random() * 1.35;
                        } else if (key==11||key==15) {
                            channel = Math.random() * 1.25;
                        } else if (key==12||key==13||key==14) {
                            channel = Math.random() * 1.5;
                        } else if (key==2||key==3||key==4) {
                            channel = Math.random() * 1.25;
                        } else if (key==21||key==22||key==23||key==24||key==25) {
                            channel = Math.random() * 0.75;
                        } else {
                            channel = Math.random();
                        }
                        break;
                    case 7:
                    case 8:
                    case 9:
                        if (key==22||key==23||key==24) {
                            channel = Math.random() * 1.15;
                        } else if (key==17||key==18||key==19) {
                            channel = Math.random() * 1.5;
                        } else if (key==20||key==16||key==21||key==25) {
                            channel = Math.random() * 1.25;
                        } else if (key==12||key==13||key==14) {
                            channel = Math.random() * 1.35;
                        } else if (key==1||key==2||key==3||key==4||key==5||key==6||key==10) {
                            channel = Math.random() * 0.75;
                        } else {
                            channel = Math.random();
                        }
                        break;
                    case 2:
                    case 3:
                    case 4:
                        if (key==22||key==23||key==24) {
                            channel = Math.random() * 1.5;
                        } else if (key==25||key==19||key==18||key==17||key==21) {
                            channel = Math.random() * 1.4;
                        } else if (key==16||key==20) {
                            channel = Math.random() * 1.15;
                        } else if (key==12||key==13||key==14) {
                            channel = Math.random() * 1.3;
                        } else if (key==11||key==6||key==15||key==10||key==1||key==5) {
                            channel = Math.random() * 0.75;
                        } else {
                            channel = Math.random();
                        }
                        break;
                    default:
                        // The continue skips the comparison below. The zone is the same for every
                        // entry, so an unknown zone skips them all and the method returns -1.
                        continue;
                }
                // With a strict >, the entry seen first keeps the pick on an exact tie.
                if(channel>best) {
                    player = key;
                    best=channel;
                }
            }
        } else {
             // The home side defends here. The zones are the mirror of the branch above, and the
             // key groups are unchanged.
             for (Map.Entry<Integer, Player> k: actualLineup_home.entrySet()) {
                int key = k.getKey();
                    double channel;
                    switch (fromWhereToPass) {
                        // Mirror of case 1 in the branch above.
                        case 25:
                            if (key == 25) {
                                channel = Math.random() * 1.5;
                            } else if (key == 20 || key == 19 || key == 24) {
                                channel = Math.random() * 1.4;
                            } else if (key == 14 || key == 15 || key == 13) {
                                channel = Math.random() * 1.15;
                            } else {
                                channel = Math.random();
                            }
                            break;
                        // Mirror of case 5 in the branch above.
                        case 21:
                            if (key == 21) {
                                channel = Math.random() * 1.5;
                            } else if (key == 16 || key == 17 || key == 22) {
                                channel = Math.random() * 1.4;
                            } else if (key == 11 || key == 12 || key == 13) {
                                channel = Math.random() * 1.15;
                            } else {
                                channel = Math.random();
                            }
                            break;
                        case 20:
                        case 15:
                            if (key == 20 || key == 15) {
                                channel = Math.random() * 1.5;
                            } else if (key == 19 || key == 14 || key == 10 || key == 9) {
                                channel = Math.random() * 1.4;
                            } else if (key == 4 || key == 5) {
                                channel = Math.random() * 1.15;
                            } else if (key == 23 || key == 22 || key == 21 || key == 16 || key == 11 || key == 6) {
                                channel = Math.random() * 0.75;
                            } else {
                                channel = Math.random();
                            }
                            break;
                        case 11:
                        case 16:
                            if (key == 11 || key == 16) {
                                channel = Math.random() * 1.5;
                            } else if (key == 17 || key == 12 || key == 6 || key == 7) {
                                channel = Math.random() * 1.4;
                            } else if (key == 2 || key == 1) {
                                channel = Math.random() * 1.15;
                            } else if (key == 23 || key == 24 || key == 25 || key == 20 || key == 15 || key == 10) {
                                channel = Math.random() * 0.75;
                            } else {
                                channel = Math.random();
                            }
                            break;
                        case 10:
                        case 5:
                            if (key == 10 || key == 5) {
                                channel = Math.random() * 1.5;
                            } else if (key == 19 || key == 4 || key == 15 || key == 3 || key == 8) {
                                channel = Math.random() * 1.4;
                            } else if (key == 14 || key == 13) {
                                channel = Math.random() * 1.15;
                            } else if (key == 22 || key == 23 || key == 24 || key == 21 || key == 16 || key == 11 || key == 6 || key == 17) {
                                channel = Math.random() * 0.75;
                            } else {
                                channel = Math.random();
                            }
                            break;
                        case 6:
                        case 1:
                            if (key == 6 || key == 1) {
                                channel = Math.random() * 1.5;
                            } else if (key == 7 || key == 2 || key == 11 || key == 3 || key == 8) {
                                channel = Math.random() * 1.4;
                            } else if (key == 12 || key == 13) {
                                channel = Math.random() * 1.15;
                            } else if (key == 22 || key == 23 || key == 24 || key == 25 || key == 20 || key == 15 || key == 10 || key == 17) {
                                channel = Math.random() * 0.75;
                            } else {
                                channel = Math.random();
                            }
                            break;
                        case 2:
                        case 3:
                        case 4:
                            if (key==7||key==8||key==9) {
                                channel = Math.random() * 1.4;
                            } else if (key==1||key==5) {
                                channel = Math.random() * 1.35;
                            } else if (key==2||key==3||key==4) {
                                channel = Math.random() * 1.5;
                            } else if (key==6||key==10) {
                                channel = Math.random() * 1.15;
                            } else if (key==21||key==22||key==23||key==24||key==25||key==16||key==20) {
                                channel = Math.random() * 0.75;
                            } else {
                                channel = Math.random();
                            }
                            break;
                        case 7:
                        case 8:
                        case 9:
                            if (key==7||key==8||key==9) {
                                channel = Math.random() * 1.5;
                            } else if (key==10||key==6||key==1||key==5) {
                                channel = Math.random() * 1.25;
                            } else if (key==2||key==3||key==4) {
                                channel = Math.random() * 1.45;
                            } else if (key==12||key==13||key==14) {
                                channel = Math.random() * 1.35;
                            } else if (key==21||key==22||key==23||key==24||key==25||key==16||key==20) {
                                channel = Math.random() * 0.75;
                            } else {
                                channel = Math.random();
                            }
                            break;
                        case 12:
                        case 13:
                        case 14:
                            if (key==7||key==8||key==9) {
                                channel = Math.random() * 1.35;
                            } else if (key==11||key==15) {
                                channel = Math.random() * 1.25;
                            } else if (key==12||key==13||key==14) {
                                channel = Math.random() * 1.5;
                            } else if (key==2||key==3||key==4) {
                                channel = Math.random() * 1.25;
                            } else if (key==21||key==22||key==23||key==24||key==25) {
                                channel = Math.random() * 0.75;
                            } else {
                                channel = Math.random();
                            }
                            break;
                        case 17:
                        case 18:
                        case 19:
                            if (key==22||key==23||key==24) {
                                channel = Math.random() * 1.15;
                            } else if (key==17||key==18||key==19) {
                                channel = Math.random() * 1.5;
                            } else if (key==20||key==16||key==21||key==25) {
                                channel = Math.random() * 1.25;
                            } else if (key==12||key==13||key==14) {
                                channel = Math.random() * 1.35;
                            } else if (key==1||key==2||key==3||key==4||key==5||key==6||key==10) {
                                channel = Math.random() * 0.75;
                            } else {
                                channel = Math.random();
                            }
                            break;
                        case 22:
                        case 23:
                        case 24:
                            if (key==22||key==23||key==24) {
                                channel = Math.random() * 1.5;
                            } else if (key==25||key==19||key==18||key==17||key==21) {
                                channel = Math.random() * 1.4;
                            } else if (key==16||key==20) {
                                channel = Math.random() * 1.15;
                            } else if (key==12||key==13||key==14) {
                                channel = Math.random() * 1.3;
                            } else if (key==11||key==6||key==15||key==10||key==1||key==5) {
                                channel = Math.random() * 0.75;
                            } else {
                                channel = Math.random();
                            }
                            break;
                        default:
                            // The zone is unknown, so every entry is skipped and the method
                            // returns -1, as in the other branch.
                            continue;
                    }
                    if(channel>best) {
                        player = key;
                        best=channel;
                    }
            }
        }

        // The result is either a key of the defending lineup or -1.
        return player;
    }

	/**
	 * Holds one match's state: score, scorers, ball position, possession counters and both lineups
	 * keyed by slot. Every method works on the side given by homeHasTheBall or the home flag.
	 */
	// The chance grows with the defending side's harmony and is higher when that side plays the offside trap
	private boolean isPlayerOffside(){
		double harmony;
		double offside;
		if(homeHasTheBall) {
			// Harmony 0.97 maps to 0, and each 0.0006 above adds about 1. For example, 0.99 gives
			// 0.02 * 1666.6 ≈ 33.3, so the chance is 0.033 with the trap and 0.013 without.
			// Harmony below 0.97 gives a negative chance, which Math.random() never undercuts, so
			// no offside is called.
			harmony = (percent_harmony_away - 0.97);
			harmony*=1666.6;
			if(offsidetrap_away){
				offside = harmony/1000.0;
			} else {
				offside = harmony/2500.0;
			}
		} else{
			harmony = (percent_harmony_home - 0.97);
			harmony*=1666.6;
			if(offsidetrap_home){
				offside = harmony/1000.0;
			} else {
				offside = harmony/2500.0;
			}
		}
		// Pass length 1 halves the chance and 3 doubles it; any other value leaves it as is.
		switch (typeOfPass_length) {
			case 1:
				offside*=0.5;
				break;
			case 3:
				offside*=2;
				break;
		}
		if(Math.random()<offside){
			return true;
		} else{
			return false;
		}
	}

	private double offsideFactor(){
		double harmony;
		double offside = 0.01;
		if(homeHasTheBall) {
			harmony = (percent_harmony_away - 0.97);
			harmony*=1666.6;
			if(offsidetrap_away){
				offside = harmony/1650.0;
			}
		} else{
			harmony = (percent_harmony_home - 0.97);
			harmony*=1666.6;
			// With the trap on, the same harmony formula applies over 1650, so 0.99 harmony gives
			// 33.33 / 1650 ≈ 0.020. Without the trap the factor stays 0.01, and harmony below 0.97
			// makes it negative.
			if(offsidetrap_home){
				offside = harmony/1650.0;
			}
		}
		return offside;
	}

	public void updateMatchWithGoal(int indexGoal, int indexAssist, int minutes) {


		// The keys are recorded before any lineup lookup, so a crash on a missing key reports the
		// inputs.
		Crashlytics.setInt("KEY_UPDATEMATCHWITHGOAL_INDEXGOAL", indexGoal);
		Crashlytics.setInt("KEY_UPDATEMATCHWITHGOAL_INDEX_ASS", indexAssist);
		Crashlytics.setInt("KEY_UPDATEMATCHWITHGOAL_MINUTES", minutes);
		Crashlytics.setBool("KEY_UPDATEMATCHWITHGOAL_PENALTY", penalty);
		Crashlytics.setBool("KEY_UPDATEMATCHWITHGOAL_FREEKICK", freeckick);
	    // If the set piece taker is not in the lineup, indexGoal stays 0 and the goal goes to the
	    // player at key 0.
	    if(penalty || freeckick){
	    	// set pieces are scored by the set piece taker and carry no assist
	    	if (homeHasTheBall) {
				indexGoal = 0;
	    		for(Map.Entry<Integer, Player> entry : actualLineup_home.entrySet()){
					if(entry.getValue().getId_jog() == setPieceTaker_home){
						indexGoal = entry.getKey();
					}
				}
	    	} else{
				indexGoal = 0;
				for(Map.Entry<Integer, Player> entry : actualLineup_away.entrySet()){
					if(entry.getValue().getId_jog() == setPieceTaker_away){
						indexGoal = entry.getKey();
					}
				}
			}
			indexAssist = 0;
		}

		if (homeHasTheBall) {
		    nAttackingPlays_home++;
			++home_goals;
			// indexGoal must be a key in the lineup, or get returns null. The conceded goal always
			// goes to the player at key 0 of the other side.
			playersIDwhoScored_home.add(actualLineup_home.get(indexGoal).getId_jog());
			playersIDwhoConceded_away.add(actualLineup_away.get(0).getId_jog());
			actualLineup_home.get(indexGoal).addMoralGolo();
			lastScorer = actualLineup_home.get(indexGoal).getName();
			// Minutes are stored one higher than passed in.
			minutesScored_home.add(minutes + 1);
            // The home side scores from the box at positions 22 to 24 and the away side at 2 to 4;
            // any other position counts as outside.
            switch (pos_WhereIsTheBall){
				case 23:
				case 24:
				case 22:
					goalsHome_box++;
					break;
				default:
					goalsHome_outside++;
					break;
			}
			// An assist index of 0 means no assist, which is how set pieces skip it.
			if (indexAssist > 0) {
				playersIDassists_home.add(actualLineup_home.get(indexAssist).getId_jog());
				actualLineup_home.get(indexAssist).addMoralAssist();
			}

		} else {
            nAttackingPlays_away++;
			++away_goals;
			playersIDwhoScored_away.add(actualLineup_away.get(indexGoal).getId_jog());
			playersIDwhoConceded_home.add(actualLineup_home.get(0).getId_jog());
			actualLineup_away.get(indexGoal).addMoralGolo();
			lastScorer = actualLineup_away.get(indexGoal).getName();
			minutesScored_away.add(minutes + 1);
            switch (pos_WhereIsTheBall){
				case 3:
				case 4:
				case 2:
					goalsAway_box++;
					break;
				default:
					goalsAway_outside++;
					break;
			}
			if (indexAssist > 0) {
				playersIDassists_away.add(actualLineup_away.get(indexAssist).getId_jog());
				actualLineup_away.get(indexAssist).addMoralAssist();
			}
		}
		goal = true;
	}

	public void resetAfterGoal(){
		// The ball goes to the side that conceded. Pass endpoints stay at 13 while the ball is set
		// to 3 or 23.
		homeHasTheBall = !homeHasTheBall;
		pos_WhereIsTheBall = 13;
		fromWhereToPass = 13;
		ToWhereToPass = 13;
		numPlaysInMatch++;
        if (homeHasTheBall) {
            pos_WhereIsTheBall = 3;
            // Only home possession has a total counter; away has no matching field.
            possHome++;
            possHome_mid++;
            possHome_center++;
        } else {
            pos_WhereIsTheBall = 23;
            possAway_mid++;
            possAway_center++;
        }
	}
	/**
	 * This does not count a play, unlike resetAfterGoal. The zone is taken from the ball position
	 * before it is moved: home below 6 counts as defence, away above 20 counts as defence.
	 */
	public void resetAfterGoalOffside(){
		homeHasTheBall = !homeHasTheBall;
		if (homeHasTheBall) {
            possHome++;
            if(pos_WhereIsTheBall < 6){
                possHome_def++;
            } else{
                possHome_mid++;
            }
			possHome_center++;
			pos_WhereIsTheBall = 3;
            ToWhereToPass = 3;
            fromWhereToPass = 3;
		} else {
            if(pos_WhereIsTheBall > 20){
                possAway_def++;
            } else{
                possAway_mid++;
            }
			possAway_center++;
			pos_WhereIsTheBall = 23;
            ToWhereToPass = 23;
            fromWhereToPass = 23;
		}
	}

	public void updateFitness(){
		for(Map.Entry<Integer, Player> entry : actualLineup_home.entrySet()){
			// Keys below 1 are skipped here, and key 0 takes a flat 0.04 below, so a lineup
			// without key 0 throws. For example, physical 80 and pressure 50 give 20.5 / 3000 +
			// 0.0285 + 0.02 ≈ 0.055 lost per call.
			if(!(entry.getKey()<1)){
				actualLineup_home.get(entry.getKey()).addFitness(-((100.5 - actualLineup_home.get(entry.getKey()).getPhysical_now())/1500.0)/2.0-id_pressure_home/100.0*.057-0.02);
			}
		}
		for(Map.Entry<Integer, Player> entry : actualLineup_away.entrySet()){
			if(!(entry.getKey()<1)){
				actualLineup_away.get(entry.getKey()).addFitness(-((100.5 - actualLineup_away.get(entry.getKey()).getPhysical_now())/1500.0)/2.0-id_pressure_away/100.0*.057-0.02);
			}
		}
		actualLineup_home.get(0).addFitness(-0.04);
		actualLineup_away.get(0).addFitness(-0.04);

	}

	public void isCPUchangingSubs(boolean home, int tactic, int time, Context context){
		int trocas = 0;
		if(home){
			for(int n=0; n<nSubs_home; n++) {
				// probI = 0.9 * 120 * r / (time + 120) with r in [0, 1). The ceiling is 0.9 at
				// minute 0 and 0.6 at minute 60, so later thresholds pass more easily. Each sub
				// slot rolls once, but only whether any roll hit matters, and CPUsubs runs at most
				// once.
				double rand = Math.random()*120;
				rand/=time + 120;
				double probI = rand;
				probI *= 0.9;
				// Tactic bands are -1, then -2 and -3, then -4 and below, then 0, 1 and 2, with
				// every other value falling to the last branch. The home and away windows differ
				// slightly, for example tactic 1 away gets no roll from minute 72 to 74.
				if(tactic==-1){
					if (time >= 50 && time < 60) {
						if (probI < 0.02) {
							trocas++;
						}
					} else if (time >= 60 && time < 70) {
						if (probI < 0.04) {
							trocas++;
						}
					} else if (time >= 70 && time < 88) {
						if (probI < 0.2) {
							trocas++;
						}
					}
				} else if(tactic<-1 && tactic>-4) {
					if (time < 45) {
						if (probI < 0.005) {
							trocas++;
						}
					} else if (time < 60) {
						if (probI < 0.1) {
							trocas++;
						}
					} else if (time < 70) {
						if (probI < 0.18) {
							trocas++;
						}
					} else if (time < 88) {
						if (probI < 0.2) {
							trocas++;
						}
					}
				} else  if(tactic<-3) {
					if (time > 45) {
						if (probI < 0.1) {
							trocas++;
						}
					} else {
						if (probI < 0.05) {
							trocas++;
						}
					}
				} else  if(tactic==0) {
					if (time >= 55 && time < 73) {
						if (probI < 0.04) {
							trocas++;
						}
					} else if (time >= 73 && time < 88) {
						if (probI < 0.12) {
							trocas++;
						}
					}
				} else  if(tactic==1) {
					if (time < 65) {
						// probI is never negative, so tactic 1 makes no change before minute 65.
						if (probI < 0f) {
							trocas++;
						}
					} else if (time < 72) {
						if (probI < 0.04) {
							trocas++;
						}
					} else if (time < 87) {
						if (probI < 0.1) {
							trocas++;
						}
					}
				} else if(tactic==2){
					if (time < 50) {
						if (probI < 0.001) {
							trocas++;
						}
					} else if (time < 60) {
						if (probI < 0.04) {
							trocas++;
						}
					} else if (time < 70) {
						if (probI < 0.066) {
							trocas++;
						}
					} else if (time < 87) {
						if (probI < 0.15) {
							trocas++;
						}
					}
				} else {
					if (time > 35) {
						if (time < 65) {
							if (probI < 0.03) {
								trocas++;
							}
						} else if (time < 75) {
							if (probI < 0.12) {
								trocas++;
							}
						} else if (time < 88) {
							if (probI < .5f) {
								trocas++;
							}
						}
					}
				}
			}
		} else{
			for(int n=0; n<nSubs_away; n++) {
				double rand = Math.random()*120;
				rand/=time + 120;
				double probI = rand;
				probI *= 0.9;
				if(tactic==-1){
					if (time >= 50 && time < 60) {
						if (probI < 0.02) {
							trocas++;
						}
					} else if (time >= 60 && time < 70) {
						if (probI < 0.04) {
							trocas++;
						}
					} else if (time >= 70 && time < 88) {
						if (probI < 0.2) {
							trocas++;
						}
					}
				} else if(tactic<-1 && tactic>-4) {
					if (time < 50) {
						if (probI < 0.005) {
							trocas++;
						}
					} else if (time < 60) {
						if (probI < 0.1) {
							trocas++;
						}
					} else if (time < 70) {
						if (probI < 0.18) {
							trocas++;
						}
					} else if (time < 88) {
						if (probI < 0.2) {
							trocas++;
						}
					}
				} else  if(tactic<-3) {
					if (time > 45) {
						if (probI < 0.1) {
							trocas++;
						}
					} else {
						if (probI < 0.05) {
							trocas++;
						}
					}
				} else  if(tactic==0) {
					if (time >= 55 && time < 73) {
						if (probI < 0.04) {
							trocas++;
						}
					} else if (time >= 73 && time < 88) {
						if (probI < 0.12) {
							trocas++;
						}
					}
				} else  if(tactic==1) {
					if (time < 60) {
						if (probI < 0f) {
							trocas++;
						}
					} else if (time < 72) {
						if (probI < 0.04) {
							trocas++;
						}
					} else if (time >= 75 && time < 87) {
						if (probI < 0.15) {
							trocas++;
						}
					}
				} else if(tactic==2){
					if (time < 50) {
						if (probI < 0.001) {
							trocas++;
						}
					} else if (time < 60) {
						if (probI < 0.04) {
							trocas++;
						}
					} else if (time < 70) {
						if (probI < 0.066) {
							trocas++;
						}
					} else if (time < 87) {
						if (probI < 0.12) {
							trocas++;
						}
					}
				} else {
					if (time > 35) {
						if (time < 65) {
							if (probI < 0.03) {
								trocas++;
							}
						} else if (time < 75) {
							if (probI < 0.12) {
								trocas++;
							}
						} else if (time < 87) {
							if (probI < .5f) {
								trocas++;
							}
						}
					}
				}
			}

		}
		// isCPUChanging is cleared only when no slot hit. When one did, CPUsubs decides the flag,
		// and with nSubs at 0 the flag is always cleared.
		if(trocas==0){
			isCPUChanging = false;
		}
		if(trocas>0) {
			CPUsubs(home, tactic, time, context);
		}
	}

	private void CPUsubs(boolean home, int tactic, int time, Context context){
		int indexOut = 0, posSub = 0, oneWasReplaced = 0;
		double out = 99;
		if(home) {
			double cenas = 0;
			double cena2 = 0;
			double minKey = 9000;
			for (Map.Entry<Integer, Player> entry : actualLineup_home.entrySet()) {
				int key = entry.getKey();
				cenas += actualLineup_home.get(key).getOverall_real();
				if (actualLineup_home.get(key).getOverall_real() < minKey) {
					minKey = actualLineup_home.get(key).getOverall_real();
					cena2 = actualLineup_home.get(key).getId_jog();
				}
			}
			double cenas3 = 0;
			double cena3 = 0;
			for(int i=0; i<subs_home.size(); i++){
				if(subs_home.get(i).getPosicao_id()>0){
					cenas3+=subs_home.get(i).getOverall_real();
					cena3++;
				}
			}
			// The first rule replaces the weakest starter when he is under 80% of the lineup sum
			// divided by 10 and the bench average is over 1.2 times his rating. For example, a sum
			// of 770 gives 77; a weakest of 60 gives 0.78, and a bench average of 75 gives 1.25,
			// so he is chosen. If no bench player has a position id above 0, cena3 is 0, the
			// average is NaN and this rule never fires.
			if(minKey / (cenas / 10f)<0.80 && (cenas3/cena3)/minKey>1.2){

				for(Map.Entry<Integer, Player> entry : actualLineup_home.entrySet()) {
					int key = entry.getKey();
					if(actualLineup_home.get(key).getId_jog() == cena2){
						posSub = key;
						indexOut = actualLineup_home.get(key).getPosicao_id();
						oneWasReplaced = 1;
					}
				}

			}
			// out starts at 99, so a player rated 99 or more is never taken as weakest. A strict
			// comparison keeps the first of equal ratings in HashMap order.
			if(oneWasReplaced == 0) {
				if (tactic > -3 && tactic < 3) {
					if (tactic <=0) {
						out = 99;
						// weakest player with position id below 3 who did not come on as a sub
						for (Map.Entry<Integer, Player> entry : actualLineup_home.entrySet()) {
							int key = entry.getKey();
							boolean isSubbed = false;
							for (int k = 0; k < idSubsHomeIn.size(); k++) {
								if (actualLineup_home.get(key).getId_jog() == idSubsHomeIn.get(k)) {
									isSubbed = true;
								}
							}
							if (actualLineup_home.get(key).getPosicao_id() < 3 && actualLineup_home.get(key).getOverall_real() < out && !isSubbed) {
								out = actualLineup_home.get(key).getOverall_real();
								indexOut = actualLineup_home.get(key).getPosicao_id();
								posSub = key;
								oneWasReplaced = 1;
							}
						}
					} else {
						out = 99;
						// weakest player with position id above 1 who did not come on as a sub
						for (Map.Entry<Integer, Player> entry : actualLineup_home.entrySet()) {
							int key = entry.getKey();
							boolean isSubbed = false;
							for (int k = 0; k < idSubsHomeIn.size(); k++) {
								if (actualLineup_home.get(key).getId_jog() == idSubsHomeIn.get(k)) {
									isSubbed = true;
								}
							}
							if (actualLineup_home.get(key).getPosicao_id() > 1 && actualLineup_home.get(key).getOverall_real() < out && !isSubbed) {
								out = actualLineup_home.get(key).getOverall_real();
								indexOut = actualLineup_home.get(key).getPosicao_id();
								posSub = key;
								oneWasReplaced = 1;
							}
						}
					}
				} else {
					// Tactics of 3 or more, or -3 or less, take off the strongest tired player
					// instead.
					out = 0;
					// best rated player whose fitness fell below 97 and who did not come on as a sub
					for (Map.Entry<Integer, Player> entry : actualLineup_home.entrySet()) {
						int key = entry.getKey();
						boolean isSubbed = false;
						for (int k = 0; k < idSubsHomeIn.size(); k++) {
							if (actualLineup_home.get(key).getId_jog() == idSubsHomeIn.get(k)) {
								isSubbed = true;
							}
						}
						if (actualLineup_home.get(key).getFitness() < 97 && actualLineup_home.get(key).getOverall_real() > out && !isSubbed) {
							out = actualLineup_home.get(key).getOverall_real();
							indexOut = actualLineup_home.get(key).getPosicao_id();
							posSub = key;
							oneWasReplaced = 1;
						}
					}
				}
			}
		} else{

			double cenas = 0;
			double cena2 = 0;
			double minKey = 9000;
			for (Map.Entry<Integer, Player> entry : actualLineup_away.entrySet()) {
				int key = entry.getKey();
				cenas += actualLineup_away.get(key).getOverall_real();
				if (actualLineup_away.get(key).getOverall_real() < minKey) {
					minKey = actualLineup_away.get(key).getOverall_real();
					cena2 = actualLineup_away.get(key).getId_jog();
				}
			}
			double cenas3 = 0;
			double cena3 = 0;
			for(int i=0; i<subs_away.size(); i++){
				if(subs_away.get(i).getPosicao_id()>0){
					cenas3+=subs_away.get(i).getOverall_real();
					cena3++;
				}
			}
			if(minKey / (cenas / 10f)<0.8 && (cenas3/cena3)/minKey>1.2){
				for(Map.Entry<Integer, Player> entry : actualLineup_away.entrySet()) {
					int key = entry.getKey();
					if(actualLineup_away.get(key).getId_jog() == cena2){
						posSub = key;
						indexOut = actualLineup_away.get(key).getPosicao_id();
						oneWasReplaced = 1;
					}
				}

			}
			if(oneWasReplaced == 0) {
				if (tactic > -3 && tactic < 3) {
					if (tactic <=0) {
						out = 99;
						// weakest player with position id below 3 who did not come on as a sub
						for (Map.Entry<Integer, Player> entry : actualLineup_away.entrySet()) {
							int key = entry.getKey();
							boolean isSubbed = false;
							for (int k = 0; k < idSubsAwayIn.size(); k++) {
								if (actualLineup_away.get(key).getId_jog() == idSubsAwayIn.get(k)) {
									isSubbed = true;
								}
							}
							if (actualLineup_away.get(key).getPosicao_id() < 3 && actualLineup_away.get(key).getOverall_real() < out && !isSubbed) {
								out = actualLineup_away.get(key).getOverall_real();
								indexOut = actualLineup_away.get(key).getPosicao_id();
								posSub = key;
								oneWasReplaced = 1;
							}
						}
					} else {
						out = 99;
						// weakest player with position id above 1 who did not come on as a sub
						for (Map.Entry<Integer, Player> entry : actualLineup_away.entrySet()) {
							int key = entry.getKey();
							boolean isSubbed = false;
							for (int k = 0; k < idSubsAwayIn.size(); k++) {
								if (actualLineup_away.get(key).getId_jog() == idSubsAwayIn.get(k)) {
									isSubbed = true;
								}
							}
							if (actualLineup_away.get(key).getPosicao_id() > 1 && actualLineup_away.get(key).getOverall_real() < out && !isSubbed) {
								out = actualLineup_away.get(key).getOverall_real();
								indexOut = actualLineup_away.get(key).getPosicao_id();
								posSub = key;
								oneWasReplaced = 1;
							}
						}
					}
				} else {
					out = 0;
					// best rated player whose fitness fell below 97 and who did not come on as a sub
					for (Map.Entry<Integer, Player> entry : actualLineup_away.entrySet()) {
						int key = entry.getKey();
						boolean isSubbed = false;
						for (int k = 0; k < idSubsAwayIn.size(); k++) {
							if (actualLineup_away.get(key).getId_jog() == idSubsAwayIn.get(k)) {
								isSubbed = true;
							}
						}
						if (actualLineup_away.get(key).getFitness() < 97 && actualLineup_away.get(key).getOverall_real() > out && !isSubbed) {
							out = actualLineup_away.get(key).getOverall_real();
							indexOut = actualLineup_away.get(key).getPosicao_id();
							posSub = key;
							oneWasReplaced = 1;
						}
					}
				}
			}

		}
		// A change is made only for a non-zero key and a non-zero position id. Otherwise the CPU
		// change flag is cleared, so a caller waiting on it can go on.
		if(oneWasReplaced !=0 && posSub !=0 && indexOut != 0){
			gettingSub(home, posSub, tactic, time, context);
		} else{
			isCPUChanging = false;
		}

	}

    /**
     * Match-day state for both sides: formation slot flags, the lineup keyed by slot, the bench, the
     * substitution log and per-slot strength maps. Every home field has an away twin with the same
     * rules.
     */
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
                    danger_defend_home.put(i, 30000.0);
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

    /**
     * Match state used while a game is simulated. Home and away each keep four tactic values, a lineup
     * keyed by Integer, and parallel injury lists. The three one-shot flags for the CPU tactic changes
     * are shared by both sides.
     */
    /**
     * Rolls for at most one injury in the given minute and records it for one side only. Each
     * lineup must be non-empty: otherwise player_injured stays 0 and the lookups below use key 0.
     */
    public void isInjuryFunc(int minute) {
        int player_injured = 0;
        double randomInjuryHome = 0.0;
        // Both flags are reset on every call, so after it returns they describe only this minute's
        // roll.
        this.isInjury_home = false;
        isInjury_away = false;
        //PLAYER HOME IS INJURED OR NOT
        boolean playerHomeHasInjury = Math.random() < 0.4;
        double randomHomeOrAway = Math.random();
        // The side is drawn before this check, so the overall injury chance per minute stays
        // 0.0025 whichever side is picked.
        if (randomHomeOrAway < 0.0025) {
            if (playerHomeHasInjury) {
                isInjury_home = true;
            } else {
                isInjury_away = true;
            }
        }

        if (isInjury_home) {
            double injuryValue = injuryValue();
            //DETERMINE WHOSE IS INJURED
            for (Map.Entry<Integer, Player> entry : actualLineup_home.entrySet()) {
                double randomInjury = Math.random();
                // Each player gets a fresh random number and the highest one wins, so every lineup
                // entry is equally likely to be chosen, whatever the map's iteration order.
                if (randomInjury > randomInjuryHome) {
                    randomInjuryHome = randomInjury;
                    player_injured = entry.getKey();

                }
            }
            // The name, id, minute and fitness-loss lists are appended together in the same order.
            // Index i in each list therefore refers to the same injury, and the lists must stay
            // the same length.
            nameInjuryPlayerHome.add(actualLineup_home.get(player_injured).getName());
            // The exact double is subtracted from fitness. Only the recorded value below is
            // rounded, so 12.6 removes 12.6 fitness but records 13.
            actualLineup_home.get(player_injured).addFitness(-injuryValue);
            idInjuryPlayerHome.add(actualLineup_home.get(player_injured).getId_jog());
            minutesInjuryHome.add(minute);
            fitnessInjuryLostHome.add((int) Math.round(injuryValue));

        } else if (isInjury_away) {
            double injuryValue = injuryValue();
            //DETERMINE WHOSE IS INJURED
            for (Map.Entry<Integer, Player> entry : actualLineup_away.entrySet()) {
                double randomInjury = Math.random();
                // The running maximum starts at 0.0 here as well because no home injury happened
                // in this call, so the away pick is also uniform over the away lineup.
                if (randomInjury > randomInjuryHome) {
                    randomInjuryHome = randomInjury;
                    player_injured = entry.getKey();

                }
            }
            nameInjuryPlayerAway.add(actualLineup_away.get(player_injured).getName());
            actualLineup_away.get(player_injured).addFitness(-injuryValue);
            idInjuryPlayerAway.add(actualLineup_away.get(player_injured).getId_jog());
            minutesInjuryAway.add(minute);
            fitnessInjuryLostAway.add((int) Math.round(injuryValue));
        }

    }

    /**
     * Returns the fitness an injury costs. The severity band is chosen first and then scaled by a
     * factor in [0.5, 1). Minor injuries (40%) cost [3.5, 7). Medium injuries (30%) cost [9.25,
     * 18.5). Major injuries (30%) cost [22.5, 45).
     */
    private double injuryValue() {
        //DETERMINE THE GRAVITY OF THE INJURY
        double injuryValue;
        double randominjury = Math.random();
        double mediumInjuryValue = 18.5;
        double maximumInjuryValue = 45.0;
        double minimumInjuryValue = 7;

        if (randominjury < 0.4) {
            randominjury = Math.random();
            // A second random draw sets the size within the band. Reusing the first draw would tie
            // the size to the band choice. For example, a minor roll is always below 0.4, which
            // would give a factor of at most 0.7.
            injuryValue = randominjury / 2.0 + 0.5;
            injuryValue = injuryValue * minimumInjuryValue;

        } else if (randominjury > 0.7) {
            randominjury = Math.random();
            injuryValue = randominjury / 2.0 + 0.5;
            injuryValue = injuryValue * maximumInjuryValue;
        } else {
            randominjury = Math.random();
            injuryValue = randominjury / 2.0 + 0.5;
            injuryValue = injuryValue * mediumInjuryValue;
        }


        return injuryValue;
    }

    /**
     * Lets the CPU side change tactics at most once in each window: minutes 46–64, 65–79 and
     * 80–87. Outside these windows nothing changes. Within a window the branch order matters,
     * because the first matching score branch wins even when its random roll fails.
     */
    public void isCPUchangingStrat(boolean isHome, int scorerDifference, int minute) {
        // The CPU may adjust its tactics once in each of three match periods,
        // depending on the goal difference

        double strat = Math.random();
        // One roll of strat is shared by the period check and every branch. In each window a
        // change happens only if strat falls under that branch's threshold.
        if (isHome) {
            int temp_STyleOffense = 60;


            if (minute > 45 && minute <= 64) {
                // WE CHANGE ONLY ONE TIME
                if (!isCPUchangingStrat_45) {
                    // Branch order in this window: -3 or lower, then 0, then -1 or -2, then 3 or
                    // higher. The last else catches +1 and +2.
                    if (scorerDifference <= -3) {
                        if (strat < 0.06) {
                            //DIFENSIVA
                            if (id_playingStyle_home > temp_STyleOffense - 25) {
                                // The guards only stop a change when the value is already past its
                                // threshold. They do not clamp the result. For example, a playing
                                // style of 36 passes the > 35 test and becomes 16.
                                id_playingStyle_home -= 20;

                            }
                            if (id_passingStyle_home > temp_STyleOffense - 20) {
                                id_passingStyle_home -= 20;

                            }
                            if (id_shooting_home > temp_STyleOffense - 20) {
                                id_shooting_home -= 20;

                            }
                            if (id_pressure_home > 75) {
                                id_pressure_home -= 20;

                            }
                            isCPUchangingStrat_45 = true;

                        }

                    } else if (scorerDifference == 0) {
                        // A level score can use up this window's single chance without changing
                        // any tactic.
                        if (strat < 0.06) {


                            isCPUchangingStrat_45 = true;

                        }
                    } else if (scorerDifference < 0) {
                        if (strat < 0.06) {
                            //offensiva
                            if (id_playingStyle_home < temp_STyleOffense) {
                                id_playingStyle_home += 15;

                            }
                            if (id_pressure_home < 75) {
                                id_pressure_home += 10;

                            }

                            isCPUchangingStrat_45 = true;

                        }
                    } else if (scorerDifference >= 3) {
                        if (strat < 0.06) {
                            //difensiva
                            if (id_playingStyle_home > temp_STyleOffense - 20) {
                                id_playingStyle_home -= 15;

                            }
                            if (id_passingStyle_home > temp_STyleOffense - 20) {
                                id_passingStyle_home -= 10;

                            }
                            if (id_pressure_home > temp_STyleOffense - 20) {
                                id_pressure_home -= 30;

                            }
                            if (id_shooting_home > temp_STyleOffense - 20) {
                                id_shooting_home -= 20;

                            }
                            isCPUchangingStrat_45 = true;

                        }
                    } else if (strat < 0.2) {

                        // This else uses a larger threshold (0.2) than the other branches and only
                        // marks the window as used.
                        isCPUchangingStrat_45 = true;

                    }
                }
            } else if (minute > 64 && minute <= 79) {
                //change only one time
                if (!isCPUchangingStrat_65) {

                    // In this window the tests are < -2 and > 3. A difference of exactly +3
                    // therefore skips the > 3 branch and falls to the final else.
                    if (scorerDifference < -2) {
                        //DIFENSIVA
                        if (strat < 0.095) {

                            if (id_playingStyle_home > temp_STyleOffense - 27) {
                                id_playingStyle_home -= 20;

                            }
                            if (id_passingStyle_home > temp_STyleOffense - 20) {
                                id_passingStyle_home -= 20;

                            }
                            if (id_pressure_home > temp_STyleOffense - 22) {
                                id_pressure_home -= 35;

                            }
                            isCPUchangingStrat_65 = true;

                        }

                    } else if (scorerDifference == 0) {
                        if (strat < 0.05) {
                            if (id_playingStyle_home < temp_STyleOffense + 6) {
                                id_playingStyle_home += 10;

                            }
                            if (id_pressure_home < 60) {
                                id_pressure_home += 25;

                            }
                            if (id_shooting_home < temp_STyleOffense - 10) {
                                id_shooting_home += 10;

                            }
                            isCPUchangingStrat_65 = true;

                        }
                    } else if (scorerDifference < 0) {
                        if (strat < 0.095) {
                            // attacco
                            if (id_playingStyle_home < temp_STyleOffense + 10) {
                                id_playingStyle_home += 16;

                            }
                            if (id_passingStyle_home < temp_STyleOffense + 6) {
                                id_passingStyle_home += 18;

                            }
                            if (id_pressure_home < temp_STyleOffense - 10) {
                                id_pressure_home += 20;

                            }
                            if (id_shooting_home < temp_STyleOffense - 10) {
                                id_shooting_home += 10;

                            }
                            isCPUchangingStrat_65 = true;

                        }
                    } else if (scorerDifference > 3) {
                        if (strat < 0.125) {

                            // Pressure is set to an absolute value instead of being shifted, so
                            // the result does not depend on the current setting.
                            if (id_pressure_home != 5) {

                                id_pressure_home = 5;

                            }
                            isCPUchangingStrat_65 = true;

                        }
                    } else if (strat < 0.11) {

                        isCPUchangingStrat_65 = true;

                    }
                }
            } else if (minute > 79 && minute <= 87) {
                //change only one time
                if (!isCPUchangingStrat_80) {

                    if (scorerDifference < -2) {
                        // The late window rolls against much higher thresholds (0.13–0.33) than
                        // the earlier ones, so a change here is far more likely.
                        if (strat < 0.33) {

                            if (id_playingStyle_home > temp_STyleOffense - 27) {
                                id_playingStyle_home -= 20;

                            }
                            if (id_pressure_home != 5) {
                                id_pressure_home = 5;


                            }

                            if (id_shooting_home != 5) {
                                id_shooting_home = 5;

                            }
                            isCPUchangingStrat_80 = true;

                        }

                    } else if (scorerDifference == 0) {
                        if (strat < 0.15) {
                            // little offensive
                            if (id_playingStyle_home < temp_STyleOffense + 15) {
                                id_playingStyle_home += 10;

                            }
                            if (id_pressure_home < 75) {
                                id_pressure_home += 20;

                            }
                            if (id_shooting_home < temp_STyleOffense + 5) {
                                id_shooting_home += 15;

                            }
                            isCPUchangingStrat_80 = true;

                        }
                    } else if (scorerDifference < 0) {
                        if (strat < 0.2) {

                            if (id_playingStyle_home < temp_STyleOffense + 15) {
                                id_playingStyle_home += 20;

                            }
                            if (id_passingStyle_home < temp_STyleOffense + 10) {
                                id_passingStyle_home += 20;

                            }
                            if (id_shooting_home < temp_STyleOffense + 5) {
                                id_shooting_home += 15;

                            }
                            if (id_pressure_home < 75) {
                                id_pressure_home += 25;

                            }
                            isCPUchangingStrat_80 = true;

                        }
                    } else if (scorerDifference > 2) {
                        // In this window > 2 already includes a difference of +3, unlike the 65–79
                        // window.
                        if (strat < 0.22) {

                            if (id_passingStyle_home > temp_STyleOffense - 10) {
                                id_passingStyle_home -= 25;

                            }
                            if (id_playingStyle_home > temp_STyleOffense - 20) {
                                id_playingStyle_home -= 25;

                            }
                            if (id_pressure_home != 1) {
                                id_pressure_home = 1;

                            }
                            // 1 + 4 is simply 5: shooting is set to 5 while pressure is set to 1.
                            if (id_shooting_home != 1 + 4) {
                                id_shooting_home = 1 + 4;

                            }
                            isCPUchangingStrat_80 = true;

                        }
                    } else if (strat < 0.13) {
                        //defensive
                        if (id_playingStyle_home > temp_STyleOffense) {
                            // This else covers a difference of +1 or +2. Its tactic changes sit
                            // directly under the strat test, with no nested score check.
                            id_playingStyle_home -= 20;

                        }
                        if (id_passingStyle_home > temp_STyleOffense - 5) {
                            id_passingStyle_home -= 20;

                        }
                        if (id_shooting_home > temp_STyleOffense - 20) {
                            id_shooting_home -= 25;

                        }
                        isCPUchangingStrat_80 = true;

                    }
                }
            }
        } else {

            // The away branch writes only the _away tactic values but uses the same three window
            // flags. A change by either side in a window closes that window for both sides.
            int temp_STyleOffense = 60;

            if (minute > 45 && minute <= 64) {
                //switch only one
                if (!isCPUchangingStrat_45) {
                    if (scorerDifference <= -3) {
                        //defensive
                        if (strat < 0.06) {

                            if (id_playingStyle_away > temp_STyleOffense - 25) {
                                id_playingStyle_away -= 20;

                            }
                            if (id_passingStyle_away > temp_STyleOffense - 20) {
                                id_passingStyle_away -= 20;

                            }
                            if (id_shooting_away > temp_STyleOffense - 20) {
                                id_shooting_away -= 20;

                            }
                            if (id_pressure_away > 75) {
                                id_pressure_away -= 20;

                            }
                            isCPUchangingStrat_45 = true;

                        }

                    } else if (scorerDifference == 0) {
                        // For away, a level score only uses up this window's chance. No tactic
                        // value is changed.
                        if (strat < 0.06) {
                            isCPUchangingStrat_45 = true;

                        }
                    } else if (scorerDifference < 0) {
                        if (strat < 0.06) {
                            //attack
                            if (id_playingStyle_away < temp_STyleOffense) {
                                id_playingStyle_away += 15;

                            }
                            if (id_pressure_away < 75) {
                                id_pressure_away += 10;

                            }

                            isCPUchangingStrat_45 = true;

                        }
                    } else if (scorerDifference >= 3) {
                        if (strat < 0.06) {
                            //defensive
                            if (id_playingStyle_away > temp_STyleOffense - 10) {
                                id_playingStyle_away -= 15;

                            }
                            if (id_passingStyle_away > temp_STyleOffense - 10) {
                                id_passingStyle_away -= 10;

                            }
                            if (id_pressure_away > temp_STyleOffense - 20) {
                                id_pressure_away -= 30;

                            }
                            if (id_shooting_away > temp_STyleOffense - 20) {
                                id_shooting_away -= 20;

                            }
                            isCPUchangingStrat_45 = true;

                        }
                    } else if (strat < 0.2) {
                        isCPUchangingStrat_45 = true;

                    }
                }
            } else if (minute > 64 && minute <= 79) {
                //switch one time only
                if (!isCPUchangingStrat_65) {

                    if (scorerDifference < -2) {

                        if (strat < 0.095) {
                            //defensive
                            if (id_playingStyle_away > temp_STyleOffense - 27) {
                                id_playingStyle_away -= 20;

                            }
                            if (id_passingStyle_away > temp_STyleOffense - 20) {
                                id_passingStyle_away -= 20;

                            }
                            if (id_pressure_away > temp_STyleOffense - 22) {
                                id_pressure_away -= 35;

                            }
                            isCPUchangingStrat_65 = true;

                        }

                    } else if (scorerDifference == 0) {
                        if (strat < 0.05) {
                            isCPUchangingStrat_65 = true;

                        }
                    } else if (scorerDifference < 0) {
                        if (strat < 0.095) {
                            //attack
                            if (id_playingStyle_away < temp_STyleOffense + 10) {
                                id_playingStyle_away += 16;

                            }
                            if (id_passingStyle_away < temp_STyleOffense + 6) {
                                id_passingStyle_away += 18;

                            }
                            if (id_pressure_away < temp_STyleOffense - 10) {
                                id_pressure_away += 20;

                            }
                            if (id_shooting_away < temp_STyleOffense - 10) {
                                id_shooting_away += 10;

                            }
                            isCPUchangingStrat_65 = true;

                        }
                    } else if (scorerDifference > 3) {
                        if (strat < 0.125) {
                            // allout defence

                            if (id_pressure_away != 5) {
                                id_pressure_away = 5;

                            }
                            isCPUchangingStrat_65 = true;

                        }
                    } else if (strat < 0.11) {

                        isCPUchangingStrat_65 = true;

                    }
                }
            } else if (minute > 79 && minute <= 87) {
                //one time only
                if (!isCPUchangingStrat_80) {

                    if (scorerDifference < -2) {
                        if (strat < 0.33) {

                            if (id_playingStyle_away > temp_STyleOffense - 27) {//difensiva
                                id_playingStyle_away -= 20;

                            }
                            if (id_pressure_away != 5) {
                                id_pressure_away = 5;

                            }

                            if (id_shooting_away != 5) {
                                id_shooting_away = 5;

                            }
                            isCPUchangingStrat_80 = true;

                        }

                    } else if (scorerDifference == 0) {
                        if (strat < 0.15) {
                            isCPUchangingStrat_80 = true;

                        }
                    } else if (scorerDifference < 0) {
                        if (strat < 0.2) {

                            if (id_playingStyle_away < temp_STyleOffense + 15) {
                                id_playingStyle_away += 20;

                            }
                            if (id_passingStyle_away < temp_STyleOffense + 10) {
                                id_passingStyle_away += 20;

                            }
                            if (id_shooting_away < temp_STyleOffense + 5) {
                                id_shooting_away += 15;

                            }
                            if (id_pressure_away < 75) {
                                id_pressure_away += 25;

                            }
                            isCPUchangingStrat_80 = true;

                        }
                    } else if (scorerDifference > 2) {
                        if (strat < 0.22) {

                            if (id_passingStyle_away > temp_STyleOffense - 10) {
                                id_passingStyle_away -= 25;

                            }
                            if (id_playingStyle_away > temp_STyleOffense - 20) {
                                id_playingStyle_away -= 25;

                            }
                            if (id_pressure_away != 1) {
                                id_pressure_away = 1;

                            }
                            if (id_shooting_away != 1 + 4) {
                                id_shooting_away = 1 + 4;

                            }
                            isCPUchangingStrat_80 = true;

                        }
                    } else if (strat < 0.13) {

                        // The away thresholds in this branch are higher than the home ones. Only a
                        // playing style above 70 or a passing style above 65 is reduced here.
                        if (id_playingStyle_away > temp_STyleOffense + 10) {
                            id_playingStyle_away -= 20;

                        }
                        if (id_passingStyle_away > temp_STyleOffense + 5) {
                            id_passingStyle_away -= 20;

                        }
                        if (id_shooting_away > temp_STyleOffense - 20) {
                            id_shooting_away -= 25;

                        }
                        isCPUchangingStrat_80 = true;

                    }
                }
            }
        }
    }

	// Handles the computer's formation changes during a match.

	/**
	 * Each call makes at most one formation change for the computer's side. Changes happen only in
	 * minutes 61–79 and 80–87, and each window allows one change.
	 */
	public void isCPUchangingFormation(boolean isComputerHome, int matchdifference, int currentMin, Context context)
	{
		// One draw is shared by every threshold below, so a call tests a single chance: 0.06 in
		// the first window, 0.10 in the second, 0.20 for a difference of 2.
		double rand = Math.random();
		// Reset on every call so that callers see only the change made by this call.
		isCPUChangingFormation = false;
		isCPUchangedAttackingFormation=false;
		// leaving this block early still applies a formation change below
		decision:
		{
		if(isComputerHome)
		{
			if(currentMin > 60 && currentMin <= 79 && isCPUchangingFormation_60 == false)
			{
				// This is checked before the "< 0" branches, so a difference of -3 or less never
				// takes a one-step attacking move while not already defensive.
				if(matchdifference <= -3 && formation_now_home != formation_defensive_home)
				{
					if(rand < 0.06) {
						formation_now_home = formation_defensive_home;
						isCPUchangingFormation_60 = true;
						isCPUChangingFormation = true;
					}
					// Leaves even when the draw fails, so a failed draw cannot fall through to a
					// later branch in the same call.
					break decision;
				}
				// Any non-standard formation (defensive or offensive) goes back to standard when
				// level.
				if(matchdifference == 0 && formation_now_home != formation_standart_home)
				{
					if(rand < 0.06) {
						isCPUchangingFormation_60 = true;
						isCPUChangingFormation = true;
						formation_now_home = formation_standart_home;
					}
					break decision;
				}
				// A difference of -1 or -2 steps one level toward attack: defensive to standard,
				// standard to offensive. A difference of 1 or 2 changes nothing in this window.
				if(matchdifference < 0 && formation_now_home == formation_defensive_home)
				{
					if(rand < 0.06) {
						formation_now_home = formation_standart_home;
						isCPUchangedAttackingFormation = true;
						isCPUchangingFormation_60 = true;
						isCPUChangingFormation = true;
					}
				}
				else if(matchdifference < 0 && formation_now_home == formation_standart_home)
				{
					if(rand < 0.06) {
						formation_now_home = formation_offensive_home;
						isCPUchangedAttackingFormation = true;
						isCPUchangingFormation_60 = true;
						isCPUChangingFormation = true;
					}
				}
				else if((matchdifference >= 3 ))
				{
					// Entered even when already defensive; the inner check then leaves the
					// formation and flags untouched.
					if(rand < 0.06 && formation_now_home != formation_defensive_home) {
						formation_now_home = formation_defensive_home;
						isCPUchangingFormation_60 = true;
						isCPUChangingFormation = true;
					}
				}
			}
			else if(currentMin > 79 && currentMin <= 87 && isCPUchangingFormation_80 == false)
			{
				if(matchdifference <= -3 && formation_now_home != formation_defensive_home)
				{
					if(rand < 0.10) {
						formation_now_home = formation_defensive_home;
						isCPUchangingFormation_80 = true;
						isCPUChangingFormation = true;
					}
					break decision;
				}
				// Unlike the first window, a level score here steps one level toward attack
				// instead of returning to standard.
				if(matchdifference == 0 && formation_now_home == formation_defensive_home)
				{
					if(rand < 0.10) {
						formation_now_home = formation_standart_home;
						isCPUchangedAttackingFormation = true;
						isCPUchangingFormation_80 = true;
						isCPUChangingFormation = true;
					}
				}
				else if(matchdifference == 0 && formation_now_home == formation_standart_home)
				{
					if(rand < 0.10) {
						formation_now_home = formation_offensive_home;
						isCPUchangedAttackingFormation = true;
						isCPUchangingFormation_80 = true;
						isCPUChangingFormation = true;
					}
				}
				else if(matchdifference < 0 && formation_now_home == formation_defensive_home)
				{
					if(rand < 0.10) {
						formation_now_home = formation_standart_home;
						isCPUchangedAttackingFormation = true;
						isCPUchangingFormation_80 = true;
						isCPUChangingFormation = true;
					}
				}
				else if(matchdifference < 0 && formation_now_home == formation_standart_home)
				{
					if(rand < 0.10) {
						formation_now_home = formation_offensive_home;
						isCPUchangedAttackingFormation = true;
						isCPUchangingFormation_80 = true;
						isCPUChangingFormation = true;
					}
				}
				else if((matchdifference >= 3 ))
				{
					if(rand < 0.10&& formation_now_home != formation_defensive_home) {
						formation_now_home = formation_defensive_home;
						isCPUchangingFormation_80 = true;
						isCPUChangingFormation = true;
					}
				}
				else if((matchdifference == 2 ))
				{
					if(rand < 0.20 && formation_now_home != formation_standart_home) {
						formation_now_home = formation_standart_home;
						isCPUchangingFormation_80 = true;
						isCPUChangingFormation = true;
					}
				}

			}
		}
		else //computer is away
		{
			if(currentMin > 60 && currentMin <= 79 && isCPUchangingFormation_60 == false)
			{
				if(matchdifference <= -3 && formation_now_away != formation_defensive_away)
				{
					if(rand < 0.06) {
						formation_now_away = formation_defensive_away;
						isCPUchangingFormation_60 = true;
						isCPUChangingFormation = true;
					}
					break decision;
				}
				if(matchdifference == 0 && formation_now_away != formation_standart_away)
				{
					if(rand < 0.06) {
						isCPUchangingFormation_60 = true;
						isCPUChangingFormation = true;
						formation_now_away = formation_standart_away;
					}
					break decision;
				}
				if(matchdifference < 0 && formation_now_away == formation_defensive_away)
				{
					if(rand < 0.06) {
						formation_now_away = formation_standart_away;
						isCPUchangedAttackingFormation = true;
						isCPUchangingFormation_60 = true;
						isCPUChangingFormation = true;
					}
				}
				else if(matchdifference < 0 && formation_now_away == formation_standart_away)
				{
					if(rand < 0.06) {
						formation_now_away = formation_offensive_away;
						isCPUchangedAttackingFormation = true;
						isCPUchangingFormation_60 = true;
						isCPUChangingFormation = true;
					}
				}
				else if((matchdifference >= 3 ))
				{
					if(rand < 0.06 && formation_now_away != formation_defensive_away) {
						formation_now_away = formation_defensive_away;
						isCPUchangingFormation_60 = true;
						isCPUChangingFormation = true;
					}
				}
			}
			else if(currentMin > 79 && currentMin <= 87 && isCPUchangingFormation_80 == false)
			{
				if(matchdifference <= -3 && formation_now_away != formation_defensive_away)
				{
					if(rand < 0.10) {
						formation_now_away = formation_defensive_away;
						isCPUchangingFormation_80 = true;
						isCPUChangingFormation = true;
					}
					break decision;
				}
				if(matchdifference == 0 && formation_now_away == formation_defensive_away)
				{
					if(rand < 0.10) {
						formation_now_away = formation_standart_away;
						isCPUchangedAttackingFormation = true;
						isCPUchangingFormation_80 = true;
						isCPUChangingFormation = true;
					}
				}
				else if(matchdifference == 0 )
				{
					if(rand < 0.06) {
						isCPUchangingFormation_80 = true;
					}
				}
				else if(matchdifference < 0 && formation_now_away == formation_defensive_away)
				{
					if(rand < 0.10) {
						formation_now_away = formation_standart_away;
						isCPUchangedAttackingFormation = true;
						isCPUchangingFormation_80 = true;
						isCPUChangingFormation = true;
					}
				}
				else if(matchdifference < 0 && formation_now_away == formation_standart_away)
				{
					if(rand < 0.10) {
						formation_now_away = formation_offensive_away;
						isCPUchangedAttackingFormation = true;
						isCPUchangingFormation_80 = true;
						isCPUChangingFormation = true;
					}
				}
				else if((matchdifference >= 3 ))
				{
					if(rand < 0.10 && formation_now_away != formation_defensive_away) {
						formation_now_away = formation_defensive_away;
						isCPUchangingFormation_80 = true;
						isCPUChangingFormation = true;
					}
				}
				else if((matchdifference == 2 ))
				{
					if(rand < 0.20 && formation_now_away != formation_standart_away) {
						formation_now_away = formation_standart_away;
						isCPUchangingFormation_80 = true;
						isCPUChangingFormation = true;
					}
				}

			}
		}
		}
		// Positions and formation strength are recomputed only when a formation actually changed
		// this call.
		if(isCPUChangingFormation)
		{

			setPositionsActive();
			refreshFormationStrenghAfterChangingFormation(isComputerHome, context);
			return;
		}
	}

	/**
	 * Maps a ball position p in 2..25 to 26 - p for the away side. For example, 25 gives 1, 13
	 * gives 13, and 2 gives 24.
	 */
	private int whereIsTheBall_away() {
		//ball position mirrored for the AWAY team
		if(pos_WhereIsTheBall==25)
		{
			return 1;
		}
		if(pos_WhereIsTheBall==24)
		{
			return 2;
		}
		if(pos_WhereIsTheBall==23)
		{
			return 3;
		}
		if(pos_WhereIsTheBall==22)
		{
			return 4;
		}
		if(pos_WhereIsTheBall==21)
		{
			return 5;
		}
		if(pos_WhereIsTheBall==20)
		{
			return 6;
		}
		if(pos_WhereIsTheBall==19)
		{
			return 7;
		}
		if(pos_WhereIsTheBall==18)
		{
			return 8;
		}
		if(pos_WhereIsTheBall==17)
		{
			return 9;
		}
		if(pos_WhereIsTheBall==16)
		{
			return 10;
		}
		if(pos_WhereIsTheBall==15)
		{
			return 11;
		}
		if(pos_WhereIsTheBall==14)
		{
			return 12;
		}
		if(pos_WhereIsTheBall==13)
		{
			return 13;
		}
		if(pos_WhereIsTheBall==12)
		{
			return 14;
		}
		if(pos_WhereIsTheBall==11)
		{
			return 15;
		}
		if(pos_WhereIsTheBall==10)
		{
			return 16;
		}
		if(pos_WhereIsTheBall==9)
		{
			return 17;
		}
		if(pos_WhereIsTheBall==8)
		{
			return 18;
		}
		if(pos_WhereIsTheBall==7)
		{
			return 19;
		}
		if(pos_WhereIsTheBall==6)
		{
			return 20;
		}
		if(pos_WhereIsTheBall==5)
		{
			return 21;
		}
		if(pos_WhereIsTheBall==4)
		{
			return 22;
		}
		if(pos_WhereIsTheBall==3)
		{
			return 23;
		}
		if(pos_WhereIsTheBall==2)
		{
			return 24;
		}
		// Reached for 1 and for any value outside 2..25, which all map to 25.
		return 25;
	}

    /**
     * Holds the match state of both sides: who stands in each slot, which slots are in use, and the
     * strength values read per slot. Home and away keep separate copies of every field, and the
     * refresh method below touches only one side per call.
     */

    /** Rebuilds the lineup of one team from its best players for each active slot
     and recalculates the possession & danger strength values of those slots **/

    private void refreshFormationStrenghAfterChangingFormation(boolean home_team, Context context) {
//pos 1/5 fb
//pos 2/4 cb
//3 cb
//6/10 wm_defend
//7/9 cm_defend
//8 cm_defend
//11/15 wm_center
//12/14 cm_center
//13 cm_center
//16/20 wm_attack
//17/19 cm_attack
//18 cm_attack
//21/25 wg
//22/24 st
//23 st

        //arrayList comparators for every player position
        Comparator<Player> gkComparator = new Comparator<Player>() {
            @Override
            public int compare(Player o1, Player o2) {
                // Every comparator passes o2 before o1, so lists sort from highest to lowest
                // rating and index 0 is the best candidate for that role. Double.compare ranks NaN
                // above every number, so a NaN rating sorts to the front.
                return Double.compare(o2.getOverall_gk_real(), o1.getOverall_gk_real());
            }
        };
        // Shared by slots 2/4 and slot 3. Slot 3 sorts again after 2 and 4 have taken their pair,
        // so it gets the best centre-back rating still left.
        Comparator<Player> cbComparator = new Comparator<Player>() {
            @Override
            public int compare(Player o1, Player o2) {
                return Double.compare(o2.getOverall_cb_real(), o1.getOverall_cb_real());
            }
        };
        Comparator<Player> fbComparator = new Comparator<Player>() {
            @Override
            public int compare(Player o1, Player o2) {
                return Double.compare(o2.getOverall_fb_real(), o1.getOverall_fb_real());
            }
        };
        Comparator<Player> cmAttackComparator = new Comparator<Player>() {
            @Override
            public int compare(Player o1, Player o2) {
                return Double.compare(o2.getOverall_cm_attack_real(), o1.getOverall_cm_attack_real());
            }
        };
        Comparator<Player> cmCenterComparator = new Comparator<Player>() {
            @Override
            public int compare(Player o1, Player o2) {
                return Double.compare(o2.getOverall_cm_center_real(), o1.getOverall_cm_center_real());
            }
        };
        // Shared by slots 7/9 and slot 8. As with the centre backs, slot 8 only sees who is left
        // after 7 and 9 are filled.
        Comparator<Player> cmDefendComparator = new Comparator<Player>() {
            @Override
            public int compare(Player o1, Player o2) {
                return Double.compare(o2.getOverall_cm_defend_real(), o1.getOverall_cm_defend_real());
            }
        };
        Comparator<Player> wmAttackComparator = new Comparator<Player>() {
            @Override
            public int compare(Player o1, Player o2) {
                return Double.compare(o2.getOverall_wm_attack_real(), o1.getOverall_wm_attack_real());
            }
        };
        Comparator<Player> wmCenterComparator = new Comparator<Player>() {
            @Override
            public int compare(Player o1, Player o2) {
                return Double.compare(o2.getOverall_wm_center_real(), o1.getOverall_wm_center_real());
            }
        };
        Comparator<Player> wmDefendComparator = new Comparator<Player>() {
            @Override
            public int compare(Player o1, Player o2) {
                return Double.compare(o2.getOverall_wm_defend_real(), o1.getOverall_wm_defend_real());
            }
        };
        Comparator<Player> stComparator = new Comparator<Player>() {
            @Override
            public int compare(Player o1, Player o2) {
                return Double.compare(o2.getOverall_st_real(), o1.getOverall_st_real());
            }
        };
        Comparator<Player> wgComparator = new Comparator<Player>() {
            @Override
            public int compare(Player o1, Player o2) {
                return Double.compare(o2.getOverall_wg_real(), o1.getOverall_wg_real());
            }
        };

        //If we want to construct actual home team lineup
        if (home_team) {

            //creamos el objeto SQLHandler_player y lo conectamos con la bbdd
            SQLHandler_player dbHandler_player = new SQLHandler_player(context);
            //actualizamos los jugadores con la lineup actual
            dbHandler_player.updatePlayersMatch(actualLineup_home);
            // The list is read while actualLineup_home still holds the previous lineup, and that
            // map is passed to both database calls. Clearing it before these calls would hand them
            // an empty map. The list is then used up greedily. It must hold one keeper, plus two
            // players per active paired slot and one per active single slot, or a later get throws
            // IndexOutOfBoundsException.
            ArrayList<Player> arrayLineup_home = dbHandler_player.getArrayPlayers_Lineup(actualLineup_home,id_home);
            // The handler is closed before any sorting; everything after this works on the
            // in-memory list only.
            dbHandler_player.close();

            // Counters restart at zero and are rebuilt only from the active flags below. For
            // example, pos_1, pos_2 and pos_3 active gives numDEF_home = 5.
            numDEF_home = 0; numMED_home = 0; numATK_home = 0;
            sumDefAllAround_DEF_home = 0; sumDefAllAround_MID_home = 0; sumDefAllAround_ATK_home = 0;
            sumOffAllAround_DEF_home = 0; sumOffAllAround_MID_home = 0; sumOffAllAround_ATK_home = 0;
            //reset all strenght values to their defaults
            for (int i=1; i<=25; i++) {
                // Every slot 1 to 25 gets its default first, so a slot dropped by the new
                // formation does not keep the strength of the player who stood there before. Slot
                // 0, the keeper, is not reset here, and this method never calls
                // setStrenghAttributes for it.
                possession_attack_home.put(i,3000.0);
                possession_defend_home.put(i,3000.0);
                danger_attack_home.put(i,30000.0);
                danger_defend_home.put(i,30000.0);
            }


            //make sure that lineup Hashmap positions are cleared
            actualLineup_home.clear();

            //sort list by gk potential
            Collections.sort(arrayLineup_home, gkComparator); // Sort the array
            //Position #0: gk | Select the most suitable gk for the slot and save it
            actualLineup_home.put(0, arrayLineup_home.get(0));
            // Removing the keeper before any outfield sort means he can never be picked for a
            // field slot, even if one of his outfield ratings is the highest. The order of the
            // blocks below decides who gets a player rated best in two roles. Defence fills first,
            // then midfield from back to front, then attack, and each block only sees the players
            // still in the list.
            arrayLineup_home.remove(0);


            //position 1, 5
            if (pos_1_active_home) {
                //sort list by fb potential
                Collections.sort(arrayLineup_home, fbComparator); // Sort the array
                //Position #1: recogemos el 1º y 2º jugadores con más potencial de este tipo
                //Seleccionamos de la lista clasificada por el más habilidoso como fb_1 (left)
                actualLineup_home.put(1, arrayLineup_home.get(0));
                //Igual con el que está en 2º posición en la lista clasificada por fb_2 (right)
                actualLineup_home.put(5, arrayLineup_home.get(1));
                //Establecer los niveles de posesión y peligro
                setStrenghAttributes(1,arrayLineup_home.get(0),home_team);
                // Slot 1 always takes the higher fb rating of the pair and slot 5 the next one
                // down, both from the same sort.
                setStrenghAttributes(5,arrayLineup_home.get(1),home_team);
                //Borramos de la lista los elegidos y seguimos clasificando para las posiciones siguientes
                arrayLineup_home.remove(0);
                // Removing index 0 twice drops both picks: after the first removal the runner-up
                // has shifted from index 1 to index 0. Removing index 1 here instead would drop a
                // player who was never placed.
                arrayLineup_home.remove(0);
                // Each paired block adds two to its line's counter and each single block adds one,
                // matching the number of slots it fills.
                numDEF_home++; numDEF_home++;
            }

            //position 2, 4
            if (pos_2_active_home) {
                //sort list by cb potential
                Collections.sort(arrayLineup_home, cbComparator);  // Sort the array
                //Position #2: recogemos los 2 mejores de este tipo
                //Seleccionamos de la lista clasificada por el más habilidoso como cb_1 (left)
                actualLineup_home.put(2, arrayLineup_home.get(0));
                //Igual con el que está en 2º posición en la lista clasificada por cb_2 (right)
                actualLineup_home.put(4, arrayLineup_home.get(1));
                //Establecer los niveles de posesión y peligro
                setStrenghAttributes(2,arrayLineup_home.get(0),home_team);
                setStrenghAttributes(4,arrayLineup_home.get(1),home_team);
                //Borramos de la lista los elegidos y seguimos clasificando para las posiciones siguientes
                arrayLineup_home.remove(0);
                arrayLineup_home.remove(0);
                numDEF_home++; numDEF_home++;
            }

            //position 3
            if (pos_3_active_home) {
                //sort list by cb potential
                Collections.sort(arrayLineup_home, cbComparator);  // Sort the array
                //Position #3: recogemos el mejor de este tipo
                //Seleccionamos de la lista clasificada, cogemos el más habilidoso como cb
                actualLineup_home.put(3, arrayLineup_home.get(0));
                //Establecer los niveles de posesión y peligro
                setStrenghAttributes(3, arrayLineup_home.get(0), home_team);
                //Borramos de la lista los elegidos y seguimos clasificando para las posiciones siguientes
                arrayLineup_home.remove(0);
                numDEF_home++;
            }

            //position 6,10
            if (pos_6_active_home) {
                //sort list by wm_defend potential
                Collections.sort(arrayLineup_home, wmDefendComparator);  // Sort the array
                //Position #6: recogemos los 2 mejores de este tipo
                //Seleccionamos de la lista clasificada por el más habilidoso como wm_defend (left)
                actualLineup_home.put(6, arrayLineup_home.get(0));
                //Igual con el que está en 2ª posición de la lista clasificada por wm_defend (right)
                actualLineup_home.put(10, arrayLineup_home.get(1));
                //Establecer los niveles de posesión y peligro
                setStrenghAttributes(6,arrayLineup_home.get(0),home_team);
                setStrenghAttributes(10,arrayLineup_home.get(1),home_team);
                //Borramos de la lista los elegidos y seguimos clasificando para las posiciones siguientes
                arrayLineup_home.remove(0);
                arrayLineup_home.remove(0);
                // Every slot from 6 to 20 counts as midfield, including the advanced 16/20, 17/19
                // and 18. Only slots 21 to 25 count toward the attack counter.
                numMED_home++; numMED_home++;
            }

            //position 7,9
            if (pos_7_active_home) {
                //sort list by cm_defend potential
                Collections.sort(arrayLineup_home, cmDefendComparator);  // Sort the array
                //Position #7: recogemos los 2 mejores de este tipo
                //Seleccionamos de la lista clasificada por el más habilidoso como cm_defend (left)
                actualLineup_home.put(7, arrayLineup_home.get(0));
                //Igual con el que está en 2ª posición de la lista clasificada por cm_defend (right)
                actualLineup_home.put(9, arrayLineup_home.get(1));
                //Establecer los niveles de posesión y peligro
                setStrenghAttributes(7,arrayLineup_home.get(0),home_team);
                setStrenghAttributes(9,arrayLineup_home.get(1),home_team);
                //Borramos de la lista los elegidos y seguimos clasificando para las posiciones siguientes
                arrayLineup_home.remove(0);
                arrayLineup_home.remove(0);
                numMED_home++; numMED_home++;
            }

            //position 8
            if (pos_8_active_home) {
                //sort list by cm_defend potential
                Collections.sort(arrayLineup_home, cmDefendComparator);  // Sort the array
                //Position #8: recogemos el mejor de este tipo
                //Seleccionamos de la lista clasificada por el más habilidoso como cm_defend
                actualLineup_home.put(8, arrayLineup_home.get(0));
                //Establecer los niveles de posesión y peligro
                setStrenghAttributes(8,arrayLineup_home.get(0),home_team);
                //Borramos de la lista los elegidos y seguimos clasificando para las posiciones siguientes
                arrayLineup_home.remove(0);
                // One slot filled, one added.
                numMED_home++;
            }

            //position 11,15
            if (pos_11_active_home) {
                //sort list by wm_center potential
                Collections.sort(arrayLineup_home, wmCenterComparator);  // Sort the array
                //Position #11: recogemos los 2 mejores de este tipo
                //Seleccionamos de la lista clasificada por el más habilidoso como wm_center (left)
                actualLineup_home.put(11, arrayLineup_home.get(0));
                //Igual con el que está en 2ª posición de la lista clasificada por wm_center (right)
                actualLineup_home.put(15, arrayLineup_home.get(1));
                //Establecer los niveles de posesión y peligro
                setStrenghAttributes(11,arrayLineup_home.get(0),home_team);
                setStrenghAttributes(15,arrayLineup_home.get(1),home_team);
                //Borramos de la lista los elegidos y seguimos clasificando para las posiciones siguientes
                arrayLineup_home.remove(0);
                arrayLineup_home.remove(0);
                numMED_home++; numMED_home++;
            }

            //position 12,14
            if (pos_12_active_home) {
                //sort list by cm_center potential
                Collections.sort(arrayLineup_home, cmCenterComparator);  // Sort the array
                //Position #12: recogemos los 2 mejores de este tipo
                //Seleccionamos de la lista clasificada por el más habilidoso como cm_center (left)
                actualLineup_home.put(12, arrayLineup_home.get(0));
                //Igual con el que está en 2ª posición de la lista clasificada por cm_center (right)
                actualLineup_home.put(14, arrayLineup_home.get(1));
                //Establecer los niveles de posesión y peligro
                setStrenghAttributes(12,arrayLineup_home.get(0),home_team);
                setStrenghAttributes(14,arrayLineup_home.get(1),home_team);
                //Borramos de la lista los elegidos y seguimos clasificando para las posiciones siguientes
                arrayLineup_home.remove(0);
                arrayLineup_home.remove(0);
                numMED_home++; numMED_home++;
            }

            //position 13
            if (pos_13_active_home) {
                //sort list by cm_center potential
                Collections.sort(arrayLineup_home, cmCenterComparator);  // Sort the array
                //Position #13: recogemos el mejor de este tipo
                //Seleccionamos de la lista clasificada por el más habilidoso como cm_center
                actualLineup_home.put(13, arrayLineup_home.get(0));
                //Establecer los niveles de posesión y peligro
                setStrenghAttributes(13,arrayLineup_home.get(0),home_team);
                //Borramos de la lista los elegidos y seguimos clasificando para las posiciones siguientes
                arrayLineup_home.remove(0);
                numMED_home++;
            }

            //position 16,20
            if (pos_16_active_home) {
                //sort list by wm_attack potential
                Collections.sort(arrayLineup_home, wmAttackComparator);  // Sort the array
                //Position #16: recogemos los 2 mejores de este tipo
                //Seleccionamos de la lista clasificada por el más habilidoso como wm_attack (left)
                actualLineup_home.put(16, arrayLineup_home.get(0));
                //Igual con el que está en 2ª posición de la lista clasificada por wm_attack (right)
                actualLineup_home.put(20, arrayLineup_home.get(1));
                //Establecer los niveles de posesión y peligro
                setStrenghAttributes(16,arrayLineup_home.get(0),home_team);
                setStrenghAttributes(20,arrayLineup_home.get(1),home_team);
                //Borramos de la lista los elegidos y seguimos clasificando para las posiciones siguientes
                arrayLineup_home.remove(0);
                arrayLineup_home.remove(0);
                numMED_home++; numMED_home++;
            }

            //position 17,19
            if (pos_17_active_home) {
                //sort list by cm_attack potential
                Collections.sort(arrayLineup_home, cmAttackComparator);  // Sort the array
                //Position #17: recogemos los 2 mejores de este tipo
                //Seleccionamos de la lista clasificada por el más habilidoso como cm_attack (left)
                actualLineup_home.put(17, arrayLineup_home.get(0));
                //Igual con el que está en 2ª posición de la lista clasificada por cm_attack (right)
                actualLineup_home.put(19, arrayLineup_home.get(1));
                //Establecer los niveles de posesión y peligro
                setStrenghAttributes(17,arrayLineup_home.get(0),home_team);
                setStrenghAttributes(19,arrayLineup_home.get(1),home_team);
                //Borramos de la lista los elegidos y seguimos clasificando para las posiciones siguientes
                arrayLineup_home.remove(0);
                arrayLineup_home.remove(0);
                numMED_home++; numMED_home++;
            }

            //position 18
            if (pos_18_active_home) {
                //sort list by cm_attack potential
                Collections.sort(arrayLineup_home, cmAttackComparator);  // Sort the array
                //Position #18: recogemos el mejor de este tipo
                //Seleccionamos de la lista clasificada por el más habilidoso como cm_attack
                actualLineup_home.put(18, arrayLineup_home.get(0));
                //Establecer los niveles de posesión y peligro
                setStrenghAttributes(18,arrayLineup_home.get(0),home_team);
                //Borramos de la lista los elegidos y seguimos clasificando para las posiciones siguientes
                arrayLineup_home.remove(0);
                numMED_home++;
            }

            //position 21,25
            if (pos_21_active_home) {
                //sort list by wg potential
                Collections.sort(arrayLineup_home, wgComparator);  // Sort the array
                //Position #21: recogemos los 2 mejores de este tipo
                //Seleccionamos de la lista clasificada por el más habilidoso como wg (left)
                actualLineup_home.put(21, arrayLineup_home.get(0));
                //Igual con el que está en 2ª posición de la lista clasificada por wg (right)
                actualLineup_home.put(25, arrayLineup_home.get(1));
                //Establecer los niveles de posesión y peligro
                setStrenghAttributes(21,arrayLineup_home.get(0),home_team);
                setStrenghAttributes(25,arrayLineup_home.get(1),home_team);
                //Borramos de la lista los elegidos y seguimos clasificando para las posiciones siguientes
                arrayLineup_home.remove(0);
                arrayLineup_home.remove(0);
                // Wingers count as attackers here, unlike the wide slots 16/20, which count as
                // midfield.
                numATK_home++; numATK_home++;
            }

            //position 22,24
            if (pos_22_active_home) {
                //sort list by st potential
                Collections.sort(arrayLineup_home, stComparator);  // Sort the array
                //Position #22: recogemos los 2 mejores de este tipo
                //Seleccionamos de la lista clasificada por el más habilidoso como st (left)
                actualLineup_home.put(22, arrayLineup_home.get(0));
                //Igual con el que está en 2ª posición de la lista clasificada por st (right)
                actualLineup_home.put(24, arrayLineup_home.get(1));
                //Establecer los niveles de posesión y peligro
                setStrenghAttributes(22,arrayLineup_home.get(0),home_team);
                setStrenghAttributes(24,arrayLineup_home.get(1),home_team);
                //Borramos de la lista los elegidos y seguimos clasificando para las posiciones siguientes
                arrayLineup_home.remove(0);
                arrayLineup_home.remove(0);
                numATK_home++; numATK_home++;
            }

            //position 23
            if (pos_23_active_home) {
                //sort list by st potential
                Collections.sort(arrayLineup_home, stComparator);  // Sort the array
                //Position #23: recogemos el mejor de este tipo
                //Seleccionamos de la lista clasificada por el más habilidoso como st
                actualLineup_home.put(23, arrayLineup_home.get(0));
                //Establecer los niveles de posesión y peligro
                setStrenghAttributes(23,arrayLineup_home.get(0),home_team);
                //Borramos de la lista los elegidos
                arrayLineup_home.remove(0);
                // Players still in the list after this block get no slot and appear nowhere in
                // actualLineup_home.
                numATK_home++;
            }


        }





        //If we want to construct actual away team lineup
        else {

            //creamos el objeto SQLHandler_player y lo conectamos con la bbdd
            SQLHandler_player dbHandler_player = new SQLHandler_player(context);
            //actualizamos los jugadores con la lineup actual
            dbHandler_player.updatePlayersMatch(actualLineup_away);
            // As on the home side, the list is read while actualLineup_away still holds the
            // previous lineup, and the map is cleared only afterwards. The same size rule applies:
            // one keeper plus one player per active slot, or a get throws
            // IndexOutOfBoundsException.
            ArrayList<Player> arrayLineup_away = dbHandler_player.getArrayPlayers_Lineup(actualLineup_away,id_away);
            // The handler is closed before sorting; the rest of the branch works only on the
            // in-memory list.
            dbHandler_player.close();

            //make sure that lineup Hashmap positions are cleared
            actualLineup_away.clear();

            // Here the counters reset after the map is cleared, the reverse of the home branch.
            // The two steps do not depend on each other, so either order gives the same result.
            numDEF_away = 0; numMED_away = 0; numATK_away = 0;
            sumDefAllAround_DEF_away = 0; sumDefAllAround_MID_away = 0; sumDefAllAround_ATK_away = 0;
            sumOffAllAround_DEF_away = 0; sumOffAllAround_MID_away = 0; sumOffAllAround_ATK_away = 0;


            //reset all strenght values to their defaults
            for (int i=1; i<=25; i++) {
                // The defaults are written before any active slot is set, so an inactive slot
                // reads 3000.0 and 30000.0 rather than the value from the previous formation. Slot
                // 0 is left untouched, as on the home side.
                possession_attack_away.put(i,3000.0);
                possession_defend_away.put(i,3000.0);
                danger_attack_away.put(i,30000.0);
                danger_defend_away.put(i,30000.0);
            }

            //sort list by gk potential
            Collections.sort(arrayLineup_away, gkComparator); // Sort the array
            //Position #0: gk | Select the most suitable gk for the slot and save it
            actualLineup_away.put(0, arrayLineup_away.get(0));
            // The keeper leaves the list before any outfield sort, so he cannot also fill a field
            // slot.
            arrayLineup_away.remove(0);


            //position 1, 5
            if (pos_1_active_away) {
                //sort list by fb potential
                Collections.sort(arrayLineup_away, fbComparator); // Sort the array
                //Position #1: recogemos el 1º y 2º jugador con más potencial de este tipo
                //Seleccionamos de la lista clasificada por el más habilidoso como fb_1 (left)
                actualLineup_away.put(1, arrayLineup_away.get(0));
                //Igual con el que está en 2º posición en la lista clasificada por fb_2 (right)
                actualLineup_away.put(5, arrayLineup_away.get(1));
                //Establecer los niveles de posesión y peligro
                setStrenghAttributes(1,arrayLineup_away.get(0),home_team);
                // home_team is always false in this branch, so the side flag passed down matches
                // the away lineup being filled.
                setStrenghAttributes(5,arrayLineup_away.get(1),home_team);
                //Borramos de la lista los elegidos y seguimos clasificando para las posiciones siguientes
                arrayLineup_away.remove(0);
                // After the first removal the second pick has moved to index 0, so index 0 is
                // removed twice.
                arrayLineup_away.remove(0);
                // Counters rise by the number of slots filled: two for a pair, one for a single
                // slot.
                numDEF_away++; numDEF_away++;
            }

            //position 2, 4
            if (pos_2_active_away) {
                //sort list by cb potential
                Collections.sort(arrayLineup_away, cbComparator);  // Sort the array
                //Position #2: recogemos el 1º y 2º jugador con más potencial de este tipo
                //Seleccionamos de la lista clasificada por el más habilidoso como cb_1 (left)
                actualLineup_away.put(2, arrayLineup_away.get(0));
                //Igual con el que está en 2º posición en la lista clasificada por cb_2 (right)
                actualLineup_away.put(4, arrayLineup_away.get(1));
                //Establecer los niveles de posesión y peligro
                setStrenghAttributes(2,arrayLineup_away.get(0),home_team);
                setStrenghAttributes(4,arrayLineup_away.get(1),home_team);
                //Borramos de la lista los elegidos y seguimos clasificando para las posiciones siguientes
                arrayLineup_away.remove(0);
                arrayLineup_away.remove(0);
                numDEF_away++; numDEF_away++;
            }

            //position 3
            if (pos_3_active_away) {
                //sort list by cb potential
                Collections.sort(arrayLineup_away, cbComparator);  // Sort the array
                //Position #3: recogemos el mejor de este tipo
                //Seleccionamos de la lista clasificada por el más habilidoso como cb
                actualLineup_away.put(3, arrayLineup_away.get(0));
                //Establecer los niveles de posesión y peligro
                setStrenghAttributes(3,arrayLineup_away.get(0),home_team);
                //Borramos de la lista los elegidos y seguimos clasificando para las posiciones siguientes
                arrayLineup_away.remove(0);
                numDEF_away++;
            }

            //position 6,10
            if (pos_6_active_away) {
                //sort list by wm_defend potential
                Collections.sort(arrayLineup_away, wmDefendComparator);  // Sort the array
                //Position #6: recogemos los 2 mejores de este tipo
                //Seleccionamos de la lista clasificada por el más habilidoso como wm_defend (left)
                actualLineup_away.put(6, arrayLineup_away.get(0));
                //Igual con el que está en 2ª posición de la lista clasificada por wm_defend (right)
                actualLineup_away.put(10, arrayLineup_away.get(1));
                //Establecer los niveles de posesión y peligro
                setStrenghAttributes(6,arrayLineup_away.get(0),home_team);
                setStrenghAttributes(10,arrayLineup_away.get(1),home_team);
                //Borramos de la lista los elegidos y seguimos clasificando para las posiciones siguientes
                arrayLineup_away.remove(0);
                arrayLineup_away.remove(0);
                // Slots 6 to 20 all count as midfield on this side too.
                numMED_away++; numMED_away++;
            }

            //position 7,9
            if (pos_7_active_away) {
                //sort list by cm_defend potential
                Collections.sort(arrayLineup_away, cmDefendComparator);  // Sort the array
                //Position #7: recogemos los 2 mejores de este tipo
                //Seleccionamos de la lista clasificada por el más habilidoso como cm_defend (left)
                actualLineup_away.put(7, arrayLineup_away.get(0));
                //Igual con el que está en 2ª posición de la lista clasificada por cm_defend (right)
                actualLineup_away.put(9, arrayLineup_away.get(1));
                //Establecer los niveles de posesión y peligro
                setStrenghAttributes(7,arrayLineup_away.get(0),home_team);
                setStrenghAttributes(9,arrayLineup_away.get(1),home_team);
                //Borramos de la lista los elegidos y seguimos clasificando para las posiciones siguientes
                arrayLineup_away.remove(0);
                arrayLineup_away.remove(0);
                numMED_away++; numMED_away++;
            }

            //position 8
            if (pos_8_active_away) {
                //sort list by cm_defend potential
                Collections.sort(arrayLineup_away, cmDefendComparator);  // Sort the array
                //Position #8: recogemos el mejor de este tipo
                //Seleccionamos de la lista clasificada por el más habilidoso como cm_defend
                actualLineup_away.put(8, arrayLineup_away.get(0));
                //Establecer los niveles de posesión y peligro
                setStrenghAttributes(8,arrayLineup_away.get(0),home_team);
                //Borramos de la lista los elegidos y seguimos clasificando para las posiciones siguientes
                arrayLineup_away.remove(0);
                numMED_away++;
            }

            //position 11,15
            if (pos_11_active_away) {
                //sort list by wm_center potential
                Collections.sort(arrayLineup_away, wmCenterComparator);  // Sort the array
                //Position #11: recogemos los 2 mejores de este tipo
                //Seleccionamos de la lista clasificada por el más habilidoso como wm_center (left)
                actualLineup_away.put(11, arrayLineup_away.get(0));
                //Igual con el que está en 2ª posición de la lista clasificada por wm_center (right)
                actualLineup_away.put(15, arrayLineup_away.get(1));
                //Establecer los niveles de posesión y peligro
                setStrenghAttributes(11,arrayLineup_away.get(0),home_team);
                setStrenghAttributes(15,arrayLineup_away.get(1),home_team);
                //Borramos de la lista los elegidos y seguimos clasificando para las posiciones siguientes
                arrayLineup_away.remove(0);
                arrayLineup_away.remove(0);
                numMED_away++; numMED_away++;
            }

            //position 12,14
            if (pos_12_active_away) {
                //sort list by cm_center potential
                Collections.sort(arrayLineup_away, cmCenterComparator);  // Sort the array
                //Position #12: recogemos los 2 mejores de este tipo
                //Seleccionamos de la lista clasificada por el más habilidoso como cm_center (left)
                actualLineup_away.put(12, arrayLineup_away.get(0));
                //Igual con el que está en 2ª posición de la lista clasificada por cm_center (right)
                actualLineup_away.put(14, arrayLineup_away.get(1));
                //Establecer los niveles de posesión y peligro
                setStrenghAttributes(12,arrayLineup_away.get(0),home_team);
                setStrenghAttributes(14,arrayLineup_away.get(1),home_team);
                //Borramos de la lista los elegidos y seguimos clasificando para las posiciones siguientes
                arrayLineup_away.remove(0);
                arrayLineup_away.remove(0);
                numMED_away++; numMED_away++;
            }

            //position 13
            if (pos_13_active_away) {
                //sort list by cm_center potential
                Collections.sort(arrayLineup_away, cmCenterComparator);  // Sort the array
                //Position #13: recogemos el mejor de este tipo
                //Seleccionamos de la lista clasificada por el más habilidoso como cm_center
                actualLineup_away.put(13, arrayLineup_away.get(0));
                //Establecer los niveles de posesión y peligro
                setStrenghAttributes(13,arrayLineup_away.get(0),home_team);
                //Borramos de la lista los elegidos y seguimos clasificando para las posiciones siguientes
                arrayLineup_away.remove(0);
                numMED_away++;
            }

            //position 16,20
            if (pos_16_active_away) {
                //sort list by wm_attack potential
                Collections.sort(arrayLineup_away, wmAttackComparator);  // Sort the array
                //Position #16: recogemos los 2 mejores de este tipo
                //Seleccionamos de la lista clasificada por el más habilidoso como wm_attack (left)
                actualLineup_away.put(16, arrayLineup_away.get(0));
                //Igual con el que está en 2ª posición de la lista clasificada por wm_attack (right)
                actualLineup_away.put(20, arrayLineup_away.get(1));
                //Establecer los niveles de posesión y peligro
                setStrenghAttributes(16,arrayLineup_away.get(0),home_team);
                setStrenghAttributes(20,arrayLineup_away.get(1),home_team);
                //Borramos de la lista los elegidos y seguimos clasificando para las posiciones siguientes
                arrayLineup_away.remove(0);
                arrayLineup_away.remove(0);
                numMED_away++; numMED_away++;
            }

            //position 17,19
            if (pos_17_active_away) {
                //sort list by cm_attack potential
                Collections.sort(arrayLineup_away, cmAttackComparator);  // Sort the array
                //Position #17: recogemos los 2 mejores de este tipo
                //Seleccionamos de la lista clasificada por el más habilidoso como cm_attack (left)
                actualLineup_away.put(17, arrayLineup_away.get(0));
                //Igual con el que está en 2ª posición de la lista clasificada por cm_attack (right)
                actualLineup_away.put(19, arrayLineup_away.get(1));
                //Establecer los niveles de posesión y peligro
                setStrenghAttributes(17,arrayLineup_away.get(0),home_team);
                setStrenghAttributes(19,arrayLineup_away.get(1),home_team);
                //Borramos de la lista los elegidos y seguimos clasificando para las posiciones siguientes
                arrayLineup_away.remove(0);
                arrayLineup_away.remove(0);
                numMED_away++; numMED_away++;
            }

            //position 18
            if (pos_18_active_away) {
                //sort list by cm_attack potential
                Collections.sort(arrayLineup_away, cmAttackComparator);  // Sort the array
                //Position #18: recogemos el mejor de este tipo
                //Seleccionamos de la lista clasificada por el más habilidoso como cm_attack
                actualLineup_away.put(18, arrayLineup_away.get(0));
                //Establecer los niveles de posesión y peligro
                setStrenghAttributes(18,arrayLineup_away.get(0),home_team);
                //Borramos de la lista los elegidos y seguimos clasificando para las posiciones siguientes
                arrayLineup_away.remove(0);
                numMED_away++;
            }

            //position 21,25
            if (pos_21_active_away) {
                //sort list by wg potential
                Collections.sort(arrayLineup_away, wgComparator);  // Sort the array
                //Position #21: recogemos los 2 mejores de este tipo
                //Seleccionamos de la lista clasificada por el más habilidoso como wg (left)
                actualLineup_away.put(21, arrayLineup_away.get(0));
                //Igual con el que está en 2ª posición de la lista clasificada por wg (right)
                actualLineup_away.put(25, arrayLineup_away.get(1));
                //Establecer los niveles de posesión y peligro
                setStrenghAttributes(21,arrayLineup_away.get(0),home_team);
                setStrenghAttributes(25,arrayLineup_away.get(1),home_team);
                //Borramos de la lista los elegidos y seguimos clasificando para las posiciones siguientes
                arrayLineup_away.remove(0);
                arrayLineup_away.remove(0);
                // Only slots 21 to 25 add to numATK_away.
                numATK_away++; numATK_away++;
            }

            //position 22,24
            if (pos_22_active_away) {
                //sort list by st potential
                Collections.sort(arrayLineup_away, stComparator);  // Sort the array
                //Position #22: recogemos los 2 mejores de este tipo
                //Seleccionamos de la lista clasificada por el más habilidoso como st (left)
                actualLineup_away.put(22, arrayLineup_away.get(0));
                //Igual con el que está en 2ª posición de la lista clasificada por st (right)
                actualLineup_away.put(24, arrayLineup_away.get(1));
                //Establecer los niveles de posesión y peligro
                setStrenghAttributes(22,arrayLineup_away.get(0),home_team);
                setStrenghAttributes(24,arrayLineup_away.get(1),home_team);
                //Borramos de la lista los elegidos y seguimos clasificando para las posiciones siguientes
                arrayLineup_away.remove(0);
                arrayLineup_away.remove(0);
                numATK_away++; numATK_away++;
            }

            //position 23
            if (pos_23_active_away) {
                //sort list by st potential
                Collections.sort(arrayLineup_away, stComparator);  // Sort the array
                //Position #23: recogemos el mejor de este tipo
                //Seleccionamos de la lista clasificada por el más habilidoso como st
                actualLineup_away.put(23, arrayLineup_away.get(0));
                //Establecer los niveles de posesión y peligro
                setStrenghAttributes(23,arrayLineup_away.get(0),home_team);
                //Borramos de la lista los elegidos
                arrayLineup_away.remove(0);
                // Leftover players after this block are not placed in actualLineup_away.
                numATK_away++;
            }
        }
    }

    /**
     * Holds the state of one match between a home and an away side: lineups by slot, benches, per-slot
     * strength maps, tactics, score and event lists. Most fields come in home/away pairs that have to
     * be kept in step.
     */
    /**
     * Rebuilds the per-slot strength maps, the position counts and the all-round sums for both
     * teams from the current lineups and active flags. Home is processed first, then away with the
     * same slot layout. The boolean argument passed to setStrenghAttributes selects the side.
     */
    public void refreshFormationStrengh() {
        //HOME TEAM
        numDEF_home = 0;
        numMED_home = 0;
        numATK_home = 0;
        // reset every slot (1..25) to its default strength values
        for (int key = 1; key <= 25; key++) {
            possession_attack_home.put(key, 3000.0);
            possession_defend_home.put(key, 3000.0);
            danger_attack_home.put(key, 30000.0);
            danger_defend_home.put(key, 30000.0);
        }
        // These sums are zeroed before any slot is processed, so the values left after this method
        // come only from the current lineup.
        sumDefAllAround_DEF_home = 0;
        sumDefAllAround_MID_home = 0;
        sumDefAllAround_ATK_home = 0;

        sumOffAllAround_DEF_home = 0;
        sumOffAllAround_MID_home = 0;
        sumOffAllAround_ATK_home = 0;

        // The position flags are boxed Booleans and are unboxed here, so each one must be set
        // before this method runs; a null flag throws NullPointerException. The same holds for
        // every away flag below.
        if (pos_1_active_home) {
            // A flag switches on mirrored slot pairs: flag 1 covers slots 1 and 5, and flag 2
            // covers slots 2 and 4. Flag 3 covers only the middle slot 3. Both slots of an active
            // pair are read from the lineup, so a pair is expected to be filled as a whole.
            setStrenghAttributes(1, actualLineup_home.get(1), true);
            setStrenghAttributes(5, actualLineup_home.get(5), true);
            // Slots 1 to 5 count as defenders, 6 to 20 as midfielders and 21 to 25 as attackers.
            // With flags 1, 2 and 3 on, numDEF_home is 2 + 2 + 1 = 5.
            numDEF_home = numDEF_home+2;
        }
        if (pos_2_active_home) {
            setStrenghAttributes(2, actualLineup_home.get(2), true);
            setStrenghAttributes(4, actualLineup_home.get(4), true);
            numDEF_home = numDEF_home+2;
        }
        if (pos_3_active_home) {
            setStrenghAttributes(3, actualLineup_home.get(3), true);
            numDEF_home = numDEF_home+1;
        }
        if (pos_6_active_home) {
            setStrenghAttributes(6, actualLineup_home.get(6), true);
            setStrenghAttributes(10, actualLineup_home.get(10), true);
            numMED_home = numMED_home+2;
        }
        if (pos_7_active_home) {
            setStrenghAttributes(7, actualLineup_home.get(7), true);
            setStrenghAttributes(9, actualLineup_home.get(9), true);
            numMED_home = numMED_home+2;
        }
        if (pos_8_active_home) {
            setStrenghAttributes(8, actualLineup_home.get(8), true);
            numMED_home = numMED_home+1;
        }
        if (pos_11_active_home) {
            setStrenghAttributes(11, actualLineup_home.get(11), true);
            setStrenghAttributes(15, actualLineup_home.get(15), true);
            numMED_home = numMED_home+2;
        }
        if (pos_12_active_home) {
            setStrenghAttributes(12, actualLineup_home.get(12), true);
            setStrenghAttributes(14, actualLineup_home.get(14), true);
            numMED_home = numMED_home+2;
        }
        if (pos_13_active_home) {
            setStrenghAttributes(13, actualLineup_home.get(13), true);
            numMED_home = numMED_home+1;
        }
        if (pos_16_active_home) {
            setStrenghAttributes(16, actualLineup_home.get(16), true);
            setStrenghAttributes(20, actualLineup_home.get(20), true);
            numMED_home = numMED_home+2;
        }
        if (pos_17_active_home) {
            setStrenghAttributes(17, actualLineup_home.get(17), true);
            setStrenghAttributes(19, actualLineup_home.get(19), true);
            numMED_home = numMED_home+2;
        }
        if (pos_18_active_home) {
            setStrenghAttributes(18, actualLineup_home.get(18), true);
            numMED_home = numMED_home+1;
        }
        if (pos_21_active_home) {
            setStrenghAttributes(21, actualLineup_home.get(21), true);
            setStrenghAttributes(25, actualLineup_home.get(25), true);
            numATK_home = numATK_home+2;
        }
        if (pos_22_active_home) {
            setStrenghAttributes(22, actualLineup_home.get(22), true);
            setStrenghAttributes(24, actualLineup_home.get(24), true);
            numATK_home = numATK_home+2;
        }
        if (pos_23_active_home) {
            setStrenghAttributes(23, actualLineup_home.get(23), true);
            numATK_home = numATK_home+1;
        }

        //AWAY TEAM
        numDEF_away = 0;
        numMED_away = 0;
        numATK_away = 0;
        for (int key = 1; key <= 25; key++) {
            possession_attack_away.put(key, 3000.0);
            possession_defend_away.put(key, 3000.0);
            danger_attack_away.put(key, 30000.0);
            danger_defend_away.put(key, 30000.0);
        }
        sumDefAllAround_DEF_away = 0;
        sumDefAllAround_MID_away = 0;
        sumDefAllAround_ATK_away = 0;

        sumOffAllAround_DEF_away = 0;
        sumOffAllAround_MID_away = 0;
        sumOffAllAround_ATK_away = 0;
        if (pos_1_active_away) {
            setStrenghAttributes(1, actualLineup_away.get(1), false);
            setStrenghAttributes(5, actualLineup_away.get(5), false);
            numDEF_away = numDEF_away+2;
        }
        if (pos_2_active_away) {
            setStrenghAttributes(2, actualLineup_away.get(2), false);
            setStrenghAttributes(4, actualLineup_away.get(4), false);
            numDEF_away = numDEF_away+2;
        }
        if (pos_3_active_away) {
            setStrenghAttributes(3, actualLineup_away.get(3), false);
            numDEF_away = numDEF_away+1;
        }
        if (pos_6_active_away) {
            setStrenghAttributes(6, actualLineup_away.get(6), false);
            setStrenghAttributes(10, actualLineup_away.get(10), false);
            numMED_away = numMED_away+2;
        }
        if (pos_7_active_away) {
            setStrenghAttributes(7, actualLineup_away.get(7), false);
            setStrenghAttributes(9, actualLineup_away.get(9), false);
            numMED_away = numMED_away+2;
        }
        if (pos_8_active_away) {
            setStrenghAttributes(8, actualLineup_away.get(8), false);
            numMED_away = numMED_away+1;
        }
        if (pos_11_active_away) {
            setStrenghAttributes(11, actualLineup_away.get(11), false);
            setStrenghAttributes(15, actualLineup_away.get(15), false);
            numMED_away = numMED_away+2;
        }
        if (pos_12_active_away) {
            setStrenghAttributes(12, actualLineup_away.get(12), false);
            setStrenghAttributes(14, actualLineup_away.get(14), false);
            numMED_away = numMED_away+2;
        }
        if (pos_13_active_away) {
            setStrenghAttributes(13, actualLineup_away.get(13), false);
            numMED_away = numMED_away+1;
        }
        if (pos_16_active_away) {
            setStrenghAttributes(16, actualLineup_away.get(16), false);
            setStrenghAttributes(20, actualLineup_away.get(20), false);
            numMED_away = numMED_away+2;
        }
        if (pos_17_active_away) {
            setStrenghAttributes(17, actualLineup_away.get(17), false);
            setStrenghAttributes(19, actualLineup_away.get(19), false);
            numMED_away = numMED_away+2;
        }
        if (pos_18_active_away) {
            setStrenghAttributes(18, actualLineup_away.get(18), false);
            numMED_away = numMED_away+1;
        }
        if (pos_21_active_away) {
            setStrenghAttributes(21, actualLineup_away.get(21), false);
            setStrenghAttributes(25, actualLineup_away.get(25), false);
            numATK_away = numATK_away+2;
        }
        if (pos_22_active_away) {
            setStrenghAttributes(22, actualLineup_away.get(22), false);
            setStrenghAttributes(24, actualLineup_away.get(24), false);
            numATK_away = numATK_away+2;
        }
        if (pos_23_active_away) {
            setStrenghAttributes(23, actualLineup_away.get(23), false);
            numATK_away = numATK_away+1;
        }
    }

    /**
     * Chooses the set piece taker for one side as the lineup player with the highest skill*2 +
     * attacking. The result is stored as that player's id, not the slot. Every lineup value must
     * be non-null.
     */
    private void defineSetPiece(boolean isHome) {
        HashMap.Entry<Integer, Player> entry;
        if (isHome) {
            int attrb = 0;
            int tempAttrb = 0;
            int id = 0;
            for (Iterator<HashMap.Entry<Integer, Player>> it = actualLineup_home.entrySet().iterator(); it.hasNext(); ) {
                entry = it.next();
                // The score weighs skill twice as much as attacking. For example, skill 10 and
                // attacking 15 give 10*2 + 15 = 35. A player with skill 12 and attacking 10 scores
                // 34 and loses to that player.
                tempAttrb = (entry.getValue().getSkill_now()*2) + entry.getValue().getAttacking_now();
                // The strict comparison keeps the first best score met on a tie. HashMap gives no
                // iteration order, so which tied player wins is not fixed. If the lineup is empty,
                // or no score is above 0, the taker id stays 0.
                if (tempAttrb > attrb) {
                    attrb = tempAttrb;
                    id = entry.getValue().getId_jog();
                }
            }
            // Stores a player id, not a lineup slot. A value of 0 means no lineup player scored
            // above 0.
            setPieceTaker_home = id;
        }else{
            int attrb = 0;
            int tempAttrb = 0;
            int id = 0;
            for (Iterator<HashMap.Entry<Integer, Player>> it = actualLineup_away.entrySet().iterator(); it.hasNext(); ) {
                entry = it.next();
                tempAttrb = (entry.getValue().getSkill_now()*2) + entry.getValue().getAttacking_now();
                if (tempAttrb > attrb) {
                    attrb = tempAttrb;
                    id = entry.getValue().getId_jog();
                }
            }
            setPieceTaker_away = id;
        }
    }

    public void refreshSubsMatch() {
        HashMap.Entry<Integer, Player> entry;
        // Drops from each bench every player whose id also appears in that side's current lineup,
        // so a player is not both on the pitch and on the bench. The check compares ids, not
        // object identity.
        for (Iterator<HashMap.Entry<Integer, Player>> it = actualLineup_home.entrySet().iterator(); it.hasNext(); ) {
            entry = it.next();
            for (int s = 0; s < subs_home.size(); s++) {
                // After remove(s) the later entries shift down one place while s still advances,
                // so the scan goes on from the next index.
                if (entry.getValue().getId_jog() == subs_home.get(s).getId_jog()) {
                    subs_home.remove(s);
                }
            }
        }
        for (Iterator<HashMap.Entry<Integer, Player>> it = actualLineup_away.entrySet().iterator(); it.hasNext(); ) {
            entry = it.next();
            for (int s = 0; s < subs_away.size(); s++) {
                if (entry.getValue().getId_jog() == subs_away.get(s).getId_jog()) {
                    subs_away.remove(s);
                }
            }
        }
    }

    /**
     * Counts bench players whose position id is above 0. Entries with a position id of 0 or below
     * are left out. Returns 0 when the bench is empty.
     */
    public int countFPSubs(boolean isHome){
        int quant = 0;
        if (isHome){
            for (int i = 0; i < subs_home.size(); i++){
                if (subs_home.get(i).getPosicao_id() > 0){
                    quant++;
                }
            }
        }else {
            for (int i = 0; i < subs_away.size(); i++){
                if (subs_away.get(i).getPosicao_id() > 0){
                    quant++;
                }
            }
        }
        return quant;
    }

    public int getId_home() {
        return id_home;
    }

    public int getId_away() {
        return id_away;
    }

    /**
     * Returns the live map, not a copy, so any change a caller makes alters this match's lineup.
     */
    public HashMap<Integer, Player> getActualLineup_home() {
        return actualLineup_home;
    }

    public HashMap<Integer, Player> getActualLineup_away() {
        return actualLineup_away;
    }

    /**
     * Returns the live list. Removing from it changes the bench used by refreshSubsMatch and
     * countFPSubs.
     */
    public ArrayList<Player> getSubs_home() {
        return subs_home;
    }

    public ArrayList<Player> getSubs_away() {
        return subs_away;
    }

    public int getSoma_defence_home_now() {
        return soma_defence_home_now;
    }

    public int getSoma_passing_home_now() {
        return soma_passing_home_now;
    }

    public int getSoma_attack_home_now() {
        return soma_attack_home_now;
    }

    public int getSoma_skill_home_now() {
        return soma_skill_home_now;
    }

    public double getSoma_fitness_home_now() {
        return soma_fitness_home_now;
    }

    public int getSoma_defence_away_now() {
        return soma_defence_away_now;
    }

    public int getSoma_passing_away_now() {
        return soma_passing_away_now;
    }

    public int getSoma_attack_away_now() {
        return soma_attack_away_now;
    }

    public int getSoma_skill_away_now() {
        return soma_skill_away_now;
    }

    public double getSoma_fitness_away_now() {
        return soma_fitness_away_now;
    }

    public int getPlayersValues_home() {
        return playersValues_home;
    }

    public int getPlayersValues_away() {
        return playersValues_away;
    }

    public int getPlayersSalaries_home() {
        return playersSalaries_home;
    }

    public int getPlayersSalaries_away() {
        return playersSalaries_away;
    }

    public int getWeek() {
        return week;
    }

    public int getAttendance() {
        return attendance;
    }

    public void setName_home(String name_home) {
        this.name_home = name_home;
    }

    public void setName_away(String name_away) {
        this.name_away = name_away;
    }

    public int getPossHome() {
        return possHome;
    }

    public int getHome_goals() {
        return home_goals;
    }

    public int getAway_goals() {
        return away_goals;
    }

    public boolean isGoal() {
        return goal;
    }

    public String getLastScorer() {
        return lastScorer;
    }

    public int getnAttackingPlays_home() {
        return nAttackingPlays_home;
    }

    public int getnAttackingPlays_away() {
        return nAttackingPlays_away;
    }

    public int getnChances_home() {
        return nChances_home;
    }

    public int getnChances_away() {
        return nChances_away;
    }

    public boolean isCPUChanging() {
        return isCPUChanging;
    }

    public void setCPUChanging(boolean CPUChanging) {
        isCPUChanging = CPUChanging;
    }

    public boolean isHomeCPU() {
        return isHomeCPU;
    }

    public boolean isAwayCPU() {
        return isAwayCPU;
    }

    /**
     * The substitution lists are returned live and are kept side by side: subsMinuteHome,
     * idSubsHomeIn and idSubsHomeOut.
     */
    public ArrayList<Integer> getSubsMinuteHome() {
        return subsMinuteHome;
    }

    public ArrayList<Integer> getSubsMinuteAway() {
        return subsMinuteAway;
    }

    public ArrayList<Integer> getIdSubsHomeIn() {
        return idSubsHomeIn;
    }

    public ArrayList<Integer> getIdSubsHomeOut() {
        return idSubsHomeOut;
    }

    public ArrayList<Integer> getIdSubsAwayIn() {
        return idSubsAwayIn;
    }

    public ArrayList<Integer> getIdSubsAwayOut() {
        return idSubsAwayOut;
    }

    public boolean isInjury_home() {
        return isInjury_home;
    }

    public boolean isInjury_away() {
        return isInjury_away;
    }

    public ArrayList<Integer> getMinutesInjuryHome() {
        return minutesInjuryHome;
    }

    public ArrayList<Integer> getMinutesInjuryAway() {
        return minutesInjuryAway;
    }

    /**
     * The injury lists are also returned live and belong together per side: player id, minute and
     * fitness lost.
     */
    public ArrayList<Integer> getIdInjuryPlayerHome() {
        return idInjuryPlayerHome;
    }

    public ArrayList<Integer> getIdInjuryPlayerAway() {
        return idInjuryPlayerAway;
    }

    public ArrayList<Integer> getFitnessInjuryLostHome() {
        return fitnessInjuryLostHome;
    }

    public ArrayList<Integer> getFitnessInjuryLostAway() {
        return fitnessInjuryLostAway;
    }

    public String getName_home() {
        return name_home;
    }

    public String getName_away() {
        return name_away;
    }

    public int getId_playingStyle_home() {
        return id_playingStyle_home;
    }

    public int getId_passingStyle_home() {
        return id_passingStyle_home;
    }

    public int getId_pressure_home() {
        return id_pressure_home;
    }

    public int getId_playingStyle_away() {
        return id_playingStyle_away;
    }

    public int getId_passingStyle_away() {
        return id_passingStyle_away;
    }

    public int getId_pressure_away() {
        return id_pressure_away;
    }

    public void setId_playingStyle_home(int id_playingStyle_home) {
        this.id_playingStyle_home = id_playingStyle_home;
    }

    public void setId_playingStyle_away(int id_playingStyle_away) {
        this.id_playingStyle_away = id_playingStyle_away;
    }

    public void setId_passingStyle_home(int id_passingStyle_home) {
        this.id_passingStyle_home = id_passingStyle_home;
    }

    public void setId_passingStyle_away(int id_passingStyle_away) {
        this.id_passingStyle_away = id_passingStyle_away;
    }

    public void setId_pressure_home(int id_pressure_home) {
        this.id_pressure_home = id_pressure_home;
    }

    public void setId_pressure_away(int id_pressure_away) {
        this.id_pressure_away = id_pressure_away;
    }

    public int getnSubs_home() {
        return nSubs_home;
    }

    public int getnSubs_away() {
        return nSubs_away;
    }

    public void setnSubs_home(int nSubs_home) {
        this.nSubs_home = nSubs_home;
    }

    public void setnSubs_away(int nSubs_away) {
        this.nSubs_away = nSubs_away;
    }

    public void setHome_goals(int home_goals) {
        this.home_goals = home_goals;
    }

    public void setPenaltiesHome(int penaltiesHome) {
        this.penaltiesHome = penaltiesHome;
    }

    public void setPenaltiesAway(int penaltiesAway) {
        this.penaltiesAway = penaltiesAway;
    }

    public int getPenaltiesHome() {
        return penaltiesHome;
    }

    public int getPenaltiesAway() {
        return penaltiesAway;
    }

    public int getFormation_now_home() {
        return formation_now_home;
    }

    public int getFormation_now_away() {
        return formation_now_away;
    }

    public void setFormation_now_home(int formation_now_home) {
        this.formation_now_home = formation_now_home;
    }

    public void setFormation_now_away(int formation_now_away) {
        this.formation_now_away = formation_now_away;
    }

    public int getSoma_physical_home_now() {
        return soma_physical_home_now;
    }

    public int getSoma_physical_away_now() {
        return soma_physical_away_now;
    }

    public int getSoma_pace_home_now() {
        return soma_pace_home_now;
    }

    public int getSoma_pace_away_now() {
        return soma_pace_away_now;
    }

    /**
     * Only the home side has a shooting style id.
     */
    public int getId_shooting_home() {
        return id_shooting_home;
    }

    public void setId_shooting_home(int id_shooting_home) {
        this.id_shooting_home = id_shooting_home;
    }

    /**
     * Only the home side has an offside trap flag.
     */
    public boolean getOffsidetrap_home() {
        return offsidetrap_home;
    }

    /**
     * Mutable per-match state and tallies, kept as home/away pairs. No setter validates its value, so
     * negative or out-of-range numbers are stored as given, and unset ints read as zero.
     */
    public void setOffsidetrap_home(boolean offsidetrap_home) {
        this.offsidetrap_home = offsidetrap_home;
    }

    /**
     * The accessor names drop the id_ prefix of the fields they read and write. Search by field
     * name when tracing where these flags change.
     */
    public boolean getExploreflanks_home() {
        return id_exploreflanks_home;
    }
    public void setExploreflanks_home(boolean id_exploreflanks_home) {
        this.id_exploreflanks_home = id_exploreflanks_home;
    }
    /**
     * This holds an int, not a flag. Any value is accepted and kept as given.
     */
    public int getId_shooting_away() {
        return id_shooting_away;
    }
    public void setId_shooting_away(int id_shooting_away) {
        this.id_shooting_away = id_shooting_away;
    }
    public boolean getExploreflanks_away() {
        return id_exploreflanks_away;
    }
    public void setExploreflanks_away(boolean id_exploreflanks_away) {
        this.id_exploreflanks_away = id_exploreflanks_away;
    }
    public boolean getOffsidetrap_away() {
        return offsidetrap_away;
    }
    public void setOffsidetrap_away(boolean offsidetrap_away) {
        this.offsidetrap_away = offsidetrap_away;
    }

    public int getPos_WhereIsTheBall() {
        return pos_WhereIsTheBall;
    }

    public void setPos_WhereIsTheBall(int pos_WhereIsTheBall) {
        this.pos_WhereIsTheBall = pos_WhereIsTheBall;
    }

    public boolean isHomeHasTheBall() {
        return homeHasTheBall;
    }




    public int getNumPlaysInMinute() {
        return numPlaysInMinute;
    }

    public void setNumPlaysInMinute(int numPlaysInMinute) {
        this.numPlaysInMinute = numPlaysInMinute;
    }

    public int getSeason() {
        return season;
    }

    public void setSeason(int season) {
        this.season = season;
    }



    /**
     * This flag and the missed player's name have getters but no setters in this class. They only
     * change from inside the class, and neither is tied to the other.
     */
    public boolean isChanceMissed() {
        return chanceMissed;
    }

    public String getChanceMissedPlayerName() {
        return chanceMissedPlayerName;
    }




    /**
     * Returns the live list, not a copy. Anything a caller adds or removes changes this match's
     * own record of scorers.
     */
    public ArrayList<Integer> getPlayersIDwhoScored_home() {
        return playersIDwhoScored_home;
    }

    public ArrayList<Integer> getPlayersIDwhoScored_away() {
        return playersIDwhoScored_away;
    }

    public ArrayList<Integer> getPlayersIDassists_home() {
        return playersIDassists_home;
    }

    public ArrayList<Integer> getPlayersIDassists_away() {
        return playersIDassists_away;
    }

    /**
     * The conceded lists are kept apart from the scored lists. A goal recorded in one side's
     * scored list is not mirrored here automatically.
     */
    public ArrayList<Integer> getPlayersIDwhoConceded_home() {
        return playersIDwhoConceded_home;
    }

    public ArrayList<Integer> getPlayersIDwhoConceded_away() {
        return playersIDwhoConceded_away;
    }

    public int getSetPieceTaker_home() {
        return setPieceTaker_home;
    }

    public void setSetPieceTaker_home(int setPieceTaker_home) {
        this.setPieceTaker_home = setPieceTaker_home;
    }

    public int getSetPieceTaker_away() {
        return setPieceTaker_away;
    }

    public void setSetPieceTaker_away(int setPieceTaker_away) {
        this.setPieceTaker_away = setPieceTaker_away;
    }

    /**
     * This flag and the formation-changing flag below are separate and only readable from outside.
     * One being true says nothing about the other.
     */
    public boolean isCPUchangedAttackingFormation() {
        return isCPUchangedAttackingFormation;
    }

    public boolean isCPUChangingFormation() {
        return isCPUChangingFormation;
    }

    public void setHomeHasTheBall(boolean homeHasTheBall) {
        this.homeHasTheBall = homeHasTheBall;
    }



    public boolean isOffside() {
        return isOffside;
    }

    /**
     * The setter name carries the "Is" prefix that the getter name lacks.
     */
    public void setIsOffside(boolean isOffside) {
        this.isOffside = isOffside;
    }

    public boolean isFreeckick() {
        return freeckick;
    }

    public void setFreeckick(boolean freeckick) {
        this.freeckick = freeckick;
    }

    public boolean isPenalty() {
        return penalty;
    }

    public void setPenalty(boolean penalty) {
        this.penalty = penalty;
    }


    /**
     * Total, tackling and interception recoveries are set independently. No setter recomputes the
     * total from the other two.
     */
    public int getRecoveryHome_total() {
        return recoveryHome_total;
    }

    public void setRecoveryHome_total(int recoveryHome_total) {
        this.recoveryHome_total = recoveryHome_total;
    }

    public int getRecoveryHome_tackling() {
        return recoveryHome_tackling;
    }

    public void setRecoveryHome_tackling(int recoveryHome_tackling) {
        this.recoveryHome_tackling = recoveryHome_tackling;
    }

    public int getRecoveryAway_tackling() {
        return recoveryAway_tackling;
    }

    public void setRecoveryAway_tackling(int recoveryAway_tackling) {
        this.recoveryAway_tackling = recoveryAway_tackling;
    }

    public int getRecoveryHome_interception() {
        return recoveryHome_interception;
    }

    public void setRecoveryHome_interception(int recoveryHome_interception) {
        this.recoveryHome_interception = recoveryHome_interception;
    }

    public int getRecoveryAway_interception() {
        return recoveryAway_interception;
    }

    public void setRecoveryAway_interception(int recoveryAway_interception) {
        this.recoveryAway_interception = recoveryAway_interception;
    }

    public int getRecoveryAway_total() {
        return recoveryAway_total;
    }

    public void setRecoveryAway_total(int recoveryAway_total) {
        this.recoveryAway_total = recoveryAway_total;
    }


    public void setNumPlaysInMatch(int numPlaysInMatch) {
        this.numPlaysInMatch = numPlaysInMatch;
    }

    public int getNumPlaysInMatch() {
        return numPlaysInMatch;
    }


    /**
     * The shot-danger and goal counters per area are exposed only through getters. Outside code
     * can read them but cannot reset them.
     */
    public int getDangerHome_box() {
        return dangerHome_box;
    }


    public int getDangerAway_box() {
        return dangerAway_box;
    }


    public int getDangerHome_outside() {
        return dangerHome_outside;
    }

    public int getDangerAway_outside() {
        return dangerAway_outside;
    }

    public int getGoalsHome_box() {
        return goalsHome_box;
    }

    public int getGoalsAway_box() {
        return goalsAway_box;
    }

    public int getGoalsHome_outside() {
        return goalsHome_outside;
    }

    public int getGoalsAway_outside() {
        return goalsAway_outside;
    }


    /**
     * Injury and substitution name lists are returned as live references, like the ID lists. Edits
     * by a caller persist in this match.
     */
    public ArrayList<String> getNameInjuryPlayerHome() {
        return nameInjuryPlayerHome;
    }

    public ArrayList<String> getNameInjuryPlayerAway() {
        return nameInjuryPlayerAway;
    }

    public ArrayList<String> getNameSubsAwayIn() {
        return nameSubsAwayIn;
    }

    public ArrayList<String> getNameSubsAwayOut() {
        return nameSubsAwayOut;
    }

    public ArrayList<String> getNameSubsHomeIn() {
        return nameSubsHomeIn;
    }

    public ArrayList<String> getNameSubsHomeOut() {
        return nameSubsHomeOut;
    }


    public void setFromWhereToPass(int fromWhereToPass) {
        this.fromWhereToPass = fromWhereToPass;
    }

    public int getFromWhereToPass() {
        return fromWhereToPass;
    }

    /**
     * The field starts with a capital letter, unlike its siblings. Assignment needs no
     * this-qualifier because the parameter name differs in case.
     */
    public void setToWhereToPass(int toWhereToPass) {
        ToWhereToPass = toWhereToPass;
    }

    public boolean isShotMissedNow() {
        return isShotMissedNow;
    }

    /**
     * The field name keeps the "is" prefix. The setter parameter drops it, so the two names
     * differ.
     */
    public void setShotMissedNow(boolean shotMissedNow) {
        isShotMissedNow = shotMissedNow;
    }

    public boolean isPossessionChanged() {
        return isPossessionChanged;
    }


    /**
     * The assister's ID and name are stored by separate setters. Updating one leaves the other
     * unchanged.
     */
    public int getLastAssister_id() {
        return lastAssister_id;
    }

    public void setLastAssister_id(int lastAssister_id) {
        this.lastAssister_id = lastAssister_id;
    }

    public String getLastAssister() {
        return lastAssister;
    }

    public void setLastAssister(String lastAssister) {
        this.lastAssister = lastAssister;
    }

    public int getDangerHome_penalties() {
        return dangerHome_penalties;
    }

    public void setDangerHome_penalties(int dangerHome_penalties) {
        this.dangerHome_penalties = dangerHome_penalties;
    }


    public int getDangerAway_penalties() {
        return dangerAway_penalties;
    }

    public void setDangerAway_penalties(int dangerAway_penalties) {
        this.dangerAway_penalties = dangerAway_penalties;
    }

    /**
     * The def/mid/att and center/sides possession counters are set one at a time. Nothing here
     * keeps them consistent with each other or with the overall home figure.
     */
    public int getPossHome_def() {
        return possHome_def;
    }

    public void setPossHome_def(int possHome_def) {
        this.possHome_def = possHome_def;
    }

    public int getPossHome_att() {
        return possHome_att;
    }

    public int getPossHome_mid() {
        return possHome_mid;
    }

    public int getPossHome_center() {
        return possHome_center;
    }

    public int getPossHome_sides() {
        return possHome_sides;
    }

    public void setPossHome_mid(int possHome_mid) {
        this.possHome_mid = possHome_mid;
    }

    public void setPossHome_att(int possHome_att) {
        this.possHome_att = possHome_att;
    }

    public void setPossHome_center(int possHome_center) {
        this.possHome_center = possHome_center;
    }

    public void setPossHome_sides(int possHome_sides) {
        this.possHome_sides = possHome_sides;
    }

    public int getPossAway_def() {
        return possAway_def;
    }

    public void setPossAway_def(int possAway_def) {
        this.possAway_def = possAway_def;
    }

    public int getPossAway_att() {
        return possAway_att;
    }

    public int getPossAway_mid() {
        return possAway_mid;
    }

    public int getPossAway_center() {
        return possAway_center;
    }

    public int getPossAway_sides() {
        return possAway_sides;
    }

    public void setPossAway_mid(int possAway_mid) {
        this.possAway_mid = possAway_mid;
    }

    public void setPossAway_att(int possAway_att) {
        this.possAway_att = possAway_att;
    }

    public void setPossAway_center(int possAway_center) {
        this.possAway_center = possAway_center;
    }

    public void setPossAway_sides(int possAway_sides) {
        this.possAway_sides = possAway_sides;
    }

    /**
     * Only the overall home possession is stored. No away counterpart is kept in this class.
     */
    public void setPossHome(int possHome) {
        this.possHome = possHome;
    }

    public String getShortname_home() {
        return shortname_home;
    }

    public void setShortname_home(String shortname_home) {
        this.shortname_home = shortname_home;
    }

    public String getShortname_away() {
        return shortname_away;
    }

    public void setShortname_away(String shortname_away) {
        this.shortname_away = shortname_away;
    }


}
