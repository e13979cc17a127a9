package com.bratatec.btmfootball.bethemanager2020;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import java.util.ArrayList;

public class MatchDiv extends AppCompatActivity implements View.OnClickListener {

    protected TextView minuteLabel,commentsView,clockLabel,homeLabel,awayNameView,homeScoreLabel,awayGoals,
            divisionText,homeNameLabel,ticketPriceText,homeShotsLabel,attendanceView,
            homeWinPercentText,awayWinPercentText,defensePossessionHome,crossLabel,attackPossessionHome,
            awayPossessionText,awayFouls,attackPossessionAway,homeGoalsLabel,homeAssistsLabel,awayDrawText,awayCornerText,
            totalAttemptsHome,awayChanceText,dangerAttemptsHome,dangerAttemptsAway,homeChanceText,awayAttackText,
            areaAttemptsHome,areaAttemptsAway,homeYellowText,awayRedText,areaGoalsHome,areaGoalsAway,
            homeCardsLabel,awayCornersLabel,homeFoulsText,awayNameLabel,interceptionsHome,awayLabel,eventLog;

    protected View ballPosBorder;

    protected LinearLayout eventLayout;
    protected RelativeLayout contentLayout;
    protected ImageView homeBadge,awayBadge;

    protected RoundCornerProgressBar progressBar;

    protected CustomCircleView homeCircle,
            awayCircle;

    protected Button changeButton,startButton,soundButton,fastButton,
            simulateButton;

    private int week = 0;
    private int currentMinute;
    private int awayScore = 0;

    MatchState matchState = new MatchState();
    int speedMode;
    int minute = 0;

    private ArrayList<SeasonStanding> clubs = new ArrayList<SeasonStanding>();
    private ArrayList<MatchState> matchStates = new ArrayList<>();

    // Sound
    private AudioManager audioManager;
    private SoundPool soundPool;
    private boolean isSoundOn;
    private int goalSoundId;
    private int ballKickSoundId;
    private float volume;
    private boolean isMuted;
    private ScaleAnimation goalAnimation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_match_div);

        // Portrait is forced on every API level except 26, where no orientation is requested.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // Header
        eventLayout = findViewById(R.id.linlaHeaderProgress);
        // Text View
        commentsView = findViewById(R.id.commentsView);
        ballPosBorder = findViewById(R.id.ball_pos_border);
        minuteLabel = findViewById(R.id.minutes_label);
        // Layout
        contentLayout = findViewById(R.id.RLfield);
        // Team Names and Scores
        homeLabel = findViewById(R.id.fix_champ_homeName);
        awayNameView = findViewById(R.id.fix_champ_awayName);
        homeScoreLabel = findViewById(R.id.fix_champ_resultHome);
        awayGoals = findViewById(R.id.fix_champ_resultAway);
        homeBadge = findViewById(R.id.match_badgeHome);
        awayBadge = findViewById(R.id.match_badgeAway);
        homeCircle = findViewById(R.id.badgesecondcolor_home);
        awayCircle = findViewById(R.id.badgesecondcolor_away);
        // Possession
        progressBar = findViewById(R.id.match_progress_possession_last8);
        divisionText = findViewById(R.id.match_Division);
        homeNameLabel = findViewById(R.id.match_Week);
        ticketPriceText = findViewById(R.id.match_ticketprice);
        homeShotsLabel = findViewById(R.id.match_namestadium);
        attendanceView = findViewById(R.id.match_attendance);
        clockLabel = findViewById(R.id.rivalsCommentary);
        // Possession
        homeWinPercentText = findViewById(R.id.poss_total_home);
        awayWinPercentText = findViewById(R.id.poss_total_away);
        defensePossessionHome = findViewById(R.id.poss_def_home);
        crossLabel = findViewById(R.id.poss_mid_home);
        attackPossessionHome = findViewById(R.id.poss_atk_home);
        awayPossessionText = findViewById(R.id.poss_def_away);
        awayFouls = findViewById(R.id.poss_mid_away);
        attackPossessionAway = findViewById(R.id.poss_atk_away);
        homeGoalsLabel = findViewById(R.id.poss_center_home);
        homeAssistsLabel = findViewById(R.id.poss_sides_home);
        awayDrawText = findViewById(R.id.poss_center_away);
        awayCornerText = findViewById(R.id.poss_sides_away);
        // Shooting
        totalAttemptsHome = findViewById(R.id.attempts_total_home);
        awayChanceText = findViewById(R.id.attempts_total_away);
        dangerAttemptsHome =  findViewById(R.id.attempts_Danger_home);
        dangerAttemptsAway =  findViewById(R.id.attempts_Danger_away);
        homeChanceText =  findViewById(R.id.attempts_Outside_home);
        awayAttackText =  findViewById(R.id.attempts_Outside_away);
        areaAttemptsHome =  findViewById(R.id.attempts_Area_home);
        areaAttemptsAway =  findViewById(R.id.attempts_Area_away);
        homeYellowText =  findViewById(R.id.goals_Outside_home);
        awayRedText =  findViewById(R.id.goals_Outside_away);
        areaGoalsHome =  findViewById(R.id.goals_Area_home);
        areaGoalsAway =  findViewById(R.id.goals_Area_away);
        homeCardsLabel =  findViewById(R.id.battle_total_home);
        awayCornersLabel =  findViewById(R.id.battle_total_away);
        homeFoulsText =  findViewById(R.id.battle_tackling_home);
        awayNameLabel =  findViewById(R.id.battle_Tackling_away);
        interceptionsHome =  findViewById(R.id.battle_Interception_home);
        awayLabel =  findViewById(R.id.battle_Interception_away);
        // Match events
        eventLog =  findViewById(R.id.events_textView);

        startButton =  findViewById(R.id.bt_start);
        startButton.setOnClickListener(this);
        fastButton = findViewById(R.id.bt_fast);
        fastButton.setOnClickListener(this);
        soundButton = findViewById(R.id.bt_sound);
        soundButton.setOnClickListener(this);
        changeButton = findViewById(R.id.bt_change);
        changeButton.setOnClickListener(this);
        simulateButton = findViewById(R.id.bt_advance);
        simulateButton.setOnClickListener(this);

        Typeface lazer_font = Typeface.createFromAsset(getAssets(),  "fonts/Lazer84.ttf");
        Typeface goblin_font = Typeface.createFromAsset(getAssets(),  "fonts/goblin_one.ttf");
        Typeface font_awesome = Typeface.createFromAsset(getAssets(),  "fontawesome-webfont.ttf");

        commentsView.setTypeface(lazer_font);
        minuteLabel.setTypeface(goblin_font);
        eventLog.setTypeface(font_awesome);
        startButton.setTypeface(font_awesome); startButton.setText(R.string.font_awesome_start);
        soundButton.setTypeface(font_awesome);
        fastButton.setTypeface(font_awesome);
        changeButton.setTypeface(font_awesome); changeButton.setText(R.string.font_awesome_subs);
        simulateButton.setText(getResources().getString(R.string.bt_continue));
        simulateButton.setVisibility(View.INVISIBLE);

        // DB Helper- Settings
        OptionsDatabaseHelper optionsHelper = new OptionsDatabaseHelper(this);
        int optionMode = optionsHelper.getSound();
        speedMode = optionsHelper.getSpeed();

        // Sound ON or OFF
        if (optionMode == 1) {
            isMuted = true;
            soundButton.setText(R.string.font_awesome_nosound );
        } else {
            isMuted = false;
            soundButton.setText(R.string.font_awesome_sound );
        }

        // Speed
        if (speedMode == 1) {
            fastButton.setText(R.string.font_awesome_fast );
        } else if (speedMode == 0) {
            fastButton.setText(R.string.font_awesome_slower );
        } else {
            String font_fast = getString(R.string.font_awesome_fast);

            String font_superfast = getString(R.string.font_awesome_fast);
            font_fast = font_fast + font_superfast;
            fastButton.setText(font_fast);
        }
        // Values
        commentsView.setVisibility(View.INVISIBLE);
        eventLayout.setVisibility(View.GONE);
        // Shows the starting minute as "0'".
        String stringMins = minute + "'";

        minuteLabel.setText(stringMins);

        // Extract Object
        String key = (String) getIntent().getStringExtra("EXTRA_MY_OBJECT_KEY");
        matchState = (MatchState) ObjectCache.getInstance().take(key);

        // Pass parameters
        Intent mIntent = getIntent();
        // Each extra falls back to 0 when it is absent from the intent.
        awayScore = mIntent.getIntExtra("div_user", 0);
        currentMinute = mIntent.getIntExtra("id_user", 0);
        week = mIntent.getIntExtra("week", 0);
        // Create MatchState
        if(matchState==null) {
            ResultDatabase resultHelper = new ResultDatabase(this);

            SeasonStanding divide = resultHelper.getResultForWeekAndTeam(week, currentMinute);
            resultHelper.close();
            // Home when getPlayed equals the id. The constructor's first argument is 1 for home
            // and 2 for away, and simulateMatch passes 0 for background matches.
            boolean isHome = (divide.getPlayed() == currentMinute);

            if (isHome) {
                matchState = new MatchState(1, divide.getPlayed(), divide.getWon(), divide.getLost(), divide.getDrawn(), divide.getGoalsFor(), this);
            } else {
                matchState = new MatchState(2, divide.getPlayed(), divide.getWon(), divide.getLost(), divide.getDrawn(), divide.getGoalsFor(), this);
            }
        }

        // Update Teams
        homeLabel.setText(matchState.getHomeName());
        awayNameView.setText(matchState.getAwayName());
        homeScoreLabel.setText(String.valueOf(matchState.getHomeScore()));
        awayGoals.setText(String.valueOf(matchState.getAwayScore()));

        // Scaling
        goalAnimation = new ScaleAnimation(1, 1.2f, 1, 1.2f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        goalAnimation.setDuration(250);
        // With fillAfter, the final transform stays in place. After the reverse pass that is the
        // original 1.0 scale.
        goalAnimation.setFillAfter(true);
        goalAnimation.setRepeatMode(Animation.REVERSE);
        goalAnimation.setRepeatCount(1);

        bindTeams();
        setHighlightColors(true);
        // update Stats
        homeWinPercentText.setText("50%");
        awayWinPercentText.setText("50%");
        defensePossessionHome.setText("0%");
        awayFouls.setText("0%");
        crossLabel.setText("0%");
        awayPossessionText.setText("0%");
        attackPossessionHome.setText("0%");
        attackPossessionAway.setText("0%");
        homeGoalsLabel.setText("0%");
        homeAssistsLabel.setText("0%");
        awayDrawText.setText("0%");
        awayCornerText.setText("0%");
        totalAttemptsHome.setText(String.valueOf(0));
        awayChanceText.setText(String.valueOf(0));
        dangerAttemptsHome.setText(String.valueOf(0));
        dangerAttemptsAway.setText(String.valueOf(0));
        homeChanceText.setText(String.valueOf(0));
        awayAttackText.setText(String.valueOf(0));
        areaAttemptsHome.setText(String.valueOf(0));
        areaAttemptsAway.setText(String.valueOf(0));
        areaGoalsHome.setText(String.valueOf(0));
        homeYellowText.setText(String.valueOf(0));
        areaGoalsAway.setText(String.valueOf(0));
        awayRedText.setText(String.valueOf(0));
        homeCardsLabel.setText(String.valueOf(0));
        awayCornersLabel.setText(String.valueOf(0));
        homeFoulsText.setText(String.valueOf(0));
        awayNameLabel.setText(String.valueOf(0));
        interceptionsHome.setText(String.valueOf(0));
        awayLabel.setText(String.valueOf(0));
        eventLog.setText("");
        // Sounds
        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        // The float cast keeps this from being integer division. For example, a volume of 7 out of
        // a maximum of 15 gives about 0.47, where integer division would give 0.
        volume = (float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) / audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        // SoundPool.Builder and AudioAttributes need API 21. Older devices use the stream-type
        // constructor instead. Both allow up to 5 streams at once.
        if (Build.VERSION.SDK_INT >= 21) {
            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_GAME)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .build();

            SoundPool.Builder builder = new SoundPool.Builder();
            builder.setAudioAttributes(audioAttributes).setMaxStreams(5);
            soundPool = builder.build();
        } else {
            soundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
        }

        // The flag turns on at the first completed load, whichever sample it is and whatever
        // status is reported.
        soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                isSoundOn = true;
            }
        });
        goalSoundId = soundPool.load(this, R.raw.goal, 1);
        ballKickSoundId = soundPool.load(this, R.raw.ball_kick_sfx, 1);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus){
        super.onWindowFocusChanged(hasFocus);
        // Called on every focus change, gained or lost. By that point the window has been laid
        // out, so view sizes are measured.
        captureSize();
    }

    public void simulateMatch() {

        releaseSoundPool();
        loadStandings();

        // Skips the fixture whose getPlayed or getWon equals the id from "id_user". That is the
        // same id matchState was built from in onCreate.
        for(int i=0;i<clubs.size();i++) {
            if((clubs.get(i).getPlayed() != currentMinute) && (clubs.get(i).getWon() != currentMinute)) {
                MatchState matchState2 = new MatchState(0, clubs.get(i).getPlayed(), clubs.get(i).getWon(), clubs.get(i).getLost(), week, clubs.get(i).getGoalsFor(), this);
                matchStates.add(matchState2);
            }
        }

        for(int i=0;i<matchStates.size();i++) {
            int m = 0;
            // m advances only when the phase reaches 3 or more, so each minute takes several
            // passes. The loop ends once m reaches 92, and each background match runs to the end
            // before the next one starts.
            while (m < 92) {
                if(matchStates.get(i).getPhase()>=3) {
                    m++;
                    matchStates.get(i).setPhase(0);
                }
                // This runs whenever m is 45 and the phase is 0, which includes the pass right
                // after the minute turns over. It sets tactic, defensive mode and attack mode all
                // to 13.
                if(m==45 && matchStates.get(i).getPhase()==0){
                    matchStates.get(i).setSuspended(false);
                    matchStates.get(i).setTactic(13);
                    matchStates.get(i).setDefensiveMode(13);
                    matchStates.get(i).setAttackMode(13);
                }
                if(!matchStates.get(i).isInterrupted()) {
                    matchStates.get(i).advancePlay();
                    // An attacking state has its turn reset straight after play advances.
                    if(matchStates.get(i).isAttacking()){matchStates.get(i).resetTurn();}
                }

                int tactic=0;

                if(!matchStates.get(i).isAttacking()) {
                    tactic = matchStates.get(i).resolveAction( m,matchStates.get(i).getHomeScore(),matchStates.get(i).getAwayScore());
                }

                // An interruption clears the finished flag and resets the turn before any action
                // is resolved.
                if(matchStates.get(i).isInterrupted()){
                    matchStates.get(i).setFinished(false);
                    matchStates.get(i).resetTurn();
                }

                // In each branch, one total counter always rises together with exactly one of its
                // two sub-counters. So attempts equals outside plus danger attempts, and
                // outsideGoals equals area plus danger goals.
                if (tactic > -1) {
                    int sideAction = matchStates.get(i).nextTactic();
                    matchStates.get(i).setTactic(sideAction);

                    int target_side = matchStates.get(i).getTactic();

                    // True when both values are equal or fall in the same group of three: 2-4,
                    // 12-14 or 22-24. For example, 3 and 4 count as the same side, while 3 and 13
                    // do not.
                    boolean isSameSide = (sideAction == target_side) || ((sideAction == 2 || sideAction == 3 || sideAction == 4) && (target_side == 2 || target_side == 3 || target_side == 4) || ((sideAction == 12 || sideAction == 13 || sideAction == 14) && (target_side == 12 || target_side == 13 || target_side == 14)) || ((sideAction == 22 || sideAction == 23 || sideAction == 24) && (target_side == 22 || target_side == 23 || target_side == 24)));

                    if (matchStates.get(i).isAttacking()) {
                        if (!matchStates.get(i).isHomeSide()) {
                            // Away Shots
                            if (isSameSide) {
                                matchStates.get(i).setAttempts(matchStates.get(i).getAttempts()+1);
                                matchStates.get(i).setOutsideAttempts(matchStates.get(i).getOutsideAttempts()+1);
                            } else {
                                matchStates.get(i).setAttempts(matchStates.get(i).getAttempts()+1);
                                matchStates.get(i).setDangerAttempts(matchStates.get(i).getDangerAttempts()+1);
                            }

                        } else {
                            // Home Shots
                            if (isSameSide) {
                                matchStates.get(i).setOutsideGoals(matchStates.get(i).getOutsideGoals()+1);
                                matchStates.get(i).setAreaGoals(matchStates.get(i).getAreaGoals()+1);
                            } else {
                                matchStates.get(i).setOutsideGoals(matchStates.get(i).getOutsideGoals()+1);
                                matchStates.get(i).setDangerGoals(matchStates.get(i).getDangerGoals()+1);
                            }
                        }
                    }
                } else if (!matchStates.get(i).canAct()) {
                    matchStates.get(i).passTurn();
                } else {

                    double shot_chance_load = Math.random();
                    int attacking_position = matchStates.get(i).getPosition();

                    // A roll under 0.0153 gives a 1.53% shot chance per pass, and only from
                    // positions 2-4 or 22-24.
                    if (shot_chance_load < 0.0153 && (attacking_position == 23 || attacking_position == 24 || attacking_position == 22 || attacking_position == 2 || attacking_position == 4 || attacking_position == 3)){
                        matchStates.get(i).setShooting(true);
                        // If the shot cannot be taken, the turn passes instead of recording an
                        // event.
                        if (matchStates.get(i).canShoot()) {
                            if (matchStates.get(i).isHomeSide()) {
                                matchStates.get(i).recordEvent( matchStates.get(i).getHomeActorId(), 0, m);
                            } else {
                                matchStates.get(i).recordEvent( matchStates.get(i).getAwayActorId(), 0, m);
                            }
                            // A recorded shot or cross uses event id 0 with the acting side's
                            // actor id, then the action ends.
                            matchStates.get(i).endAction();
                        } else {
                            matchStates.get(i).passTurn();
                        }
                    } else if (shot_chance_load < 0.085 && (attacking_position == 17 || attacking_position == 18 || attacking_position == 19 || attacking_position == 21 || attacking_position == 25 || attacking_position == 16 || attacking_position == 20 || attacking_position == 7  || attacking_position == 8 || attacking_position == 9 || attacking_position == 6 || attacking_position == 10)){
                        matchStates.get(i).setCrossing(true);
                        if (matchStates.get(i).canCross()) {
                            if (matchStates.get(i).isHomeSide()) {
                                matchStates.get(i).recordEvent(matchStates.get(i).getHomeActorId(), 0, m);
                            } else {
                                matchStates.get(i).recordEvent(matchStates.get(i).getAwayActorId(), 0, m);
                            }
                            matchStates.get(i).endAction();
                        } else {
                            matchStates.get(i).passTurn();
                        }
                    } else {

                        int result = matchStates.get(i).rollAction();

                        // A rollAction result below 1 means no event, and the turn passes. Any
                        // positive result is recorded as the event id along with the current
                        // intensity.
                        if (result < 1) {
                            matchStates.get(i).passTurn();
                        } else {
                            // While blocked, the action is skipped rather than recorded.
                            if (!matchStates.get(i).isBlocked()) {
                                matchStates.get(i).recordEvent(result ,matchStates.get(i).getIntensity(), m);
                                matchStates.get(i).endAction();
                            } else {
                                matchStates.get(i).skipAction();
                            }
                        }
                    }
                }

                // The minute is recorded only in phase 1, and never for minutes 0 or 90.
                if(matchStates.get(i).getPhase()==1){
                    if(m !=0 && m !=90) {
                        matchStates.get(i).resetMoment();
                        matchStates.get(i).recordMinute(m);
                    }
                }
            }
        }

        OptionsDatabaseHelper optionsHelper = new OptionsDatabaseHelper(this);
        // Sound
        if (isMuted) {
            optionsHelper.setSound(1);
        } else {
            optionsHelper.setSound(0);
        }
        // Speed
        optionsHelper.setSpeed(speedMode);
        optionsHelper.close();
        // Runs only after the settings are written and every background match has finished.
        updateGames();
    }

    // Sounds
    public void playGoalSound() {
        // Sound plays only when isMuted is set and a load has completed. The volume is re-read on
        // each call, so any change to the media stream volume applies at once.
        if (isMuted) {
            if (isSoundOn) {
                volume = (float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) / audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                soundPool.play(goalSoundId, volume, volume, 1, 0, 1f);
            }
        }
    }
    public void playBallKickSound() {
        // Same condition as playGoalSound: isMuted set and a load completed, with the volume
        // re-read from the media stream.
        if (isMuted) {
            if (isSoundOn) {
                volume = (float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) / audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                soundPool.play(ballKickSoundId, volume, volume, 1, 0, 1f);
            }
        }
    }
}
