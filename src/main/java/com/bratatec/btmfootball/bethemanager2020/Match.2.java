package com.bratatec.btmfootball.bethemanager2020;

import android.content.Context;

import com.crashlytics.android.Crashlytics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

public class Match {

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
}
