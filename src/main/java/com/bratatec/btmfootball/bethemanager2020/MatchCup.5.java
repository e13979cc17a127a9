package com.bratatec.btmfootball.bethemanager2020;
import android.content.Context;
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
import androidx.core.content.ContextCompat;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import java.text.NumberFormat;

/**
 * Screen for a single cup match. The activity is itself the click listener for its five control
 * buttons: start, speed, sound, substitutions and continue.
 */
public class MatchCup extends AppCompatActivity implements View.OnClickListener{

    //Layout Variables
    protected ImageView homeBadgeView;
    protected ImageView awayBadgeView;
    protected CustomCircleView homeCircleView;
    protected CustomCircleView awayCircleView;
    protected TextView divisionText;
    protected TextView commentaryText;
    protected TextView awayNameText;
    protected TextView homeResultView;
    protected TextView awayResultView;
    protected TextView foulsView;
    protected TextView cornersView;
    protected TextView homePossessionTotalView;
    protected TextView awayPossessionTotalView;
    protected TextView homeGoalsText;
    protected TextView awayGoalsText;
    protected TextView homePossessionAttackView;
    protected TextView awayPossessionDefView;
    protected TextView awayPossessionMidView;
    protected TextView awayCornersText;
    protected TextView awayStatLabelFour;
    protected TextView awayFoulsText;
    protected TextView awayPossessionCenterView;
    protected TextView awayPossessionSidesView;
    protected TextView clockLabel;
    protected TextView eventText;
    protected TextView awayScoreView;
    protected TextView attendanceView;
    protected Button pauseButton;
    protected Button fastButton;
    protected Button soundButton;
    protected Button changesButton;
    protected Button advanceButton;
    protected TextView awayNameView;
    protected TextView commentaryView;

    protected View ballView;
    protected RelativeLayout rootLayout;


    // Registers
    protected TextView homeAttemptsAreaView;
    protected TextView awayAttemptsAreaView;
    protected TextView homeAttemptsOutsideView;
    protected TextView awayAttemptsOutsideView;
    protected TextView homeAttemptsDangerView;
    protected TextView awayAttemptsDangerView;
    protected TextView foulsLabel;
    protected TextView awayAttemptsTotalView;
    protected TextView homeGoalsOutsideView;
    protected TextView awayGoalsOutsideView;
    protected TextView assistLabel;
    protected TextView goalsLabel;
    protected TextView drawCountText;
    protected TextView awayBattleTotalView;
    protected TextView awayPasses;
    protected TextView awayTacklingView;
    protected TextView awayTackles;
    protected TextView awayInterceptionView;

    protected RoundCornerProgressBar progressBar;
    private AudioManager audioManager;

    //Sounds
    private float volume;
    private SoundPool soundPool;
    private int awayEventCount;
    private int ballKickSoundId;
    private boolean awayScoredLast;


    private ScaleAnimation ballScale;
    protected LinearLayout eventsLayout;
    protected LinearLayout headerProgressLayout;
    private int week = 0;
    private int awaySide = 1;
    private int halfTimeMinute;

    protected CircularTextView homeBadgeOne;
    protected CircularTextView homeBadgeTwo;
    protected CircularTextView homeBadgeThree;
    protected CircularTextView homeBadgeFour;
    protected CircularTextView awayBadgeOne;
    protected CircularTextView awayBadgeTwo;
    protected CircularTextView awayBadgeThree;
    protected CircularTextView awayBadgeFour;
    protected CircularTextView awayBadgeFive;
    protected CircularTextView awayBadgeSix;

    //Match State Items
    CupLogic matchState = new CupLogic();
    int minute = 0;
    int speedLevel = 1;
    int animationSpeed = 100;
    private int currentMinute;
    private boolean soundEnabled=true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_match_cup);

        // API level 26 is left out of the portrait lock. Every other level forces portrait.
        if (Build.VERSION.SDK_INT!=26){
            setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }


        Intent intent = getIntent();
        // A missing extra yields 0 for both values. Week 0 then falls through to the final label,
        // and the id is used as is for the fixture lookup.
        currentMinute = intent.getIntExtra("id_user", 0);
        week = intent.getIntExtra("week", 0);
        halfTimeMinute = 45;

        String highlight = null;

        // The cup round label depends on the week. Weeks 2, 4, 8, 12, 16 and 20 map to rounds 1 to
        // 4, the quarter-final and the semi-final. Any other week, including the default 0, gets
        // the final label.
        if (week == 2){
            highlight = getResources().getString(R.string.endSeason_summary_round1);
        }else if (week == 4){
            highlight = getResources().getString(R.string.endSeason_summary_round2);
        }else if (week == 8){
            highlight = getResources().getString(R.string.endSeason_summary_round3);
        }else if (week == 12){
            highlight = getResources().getString(R.string.endSeason_summary_round4);
        }else if (week == 16){
            highlight = getResources().getString(R.string.endSeason_summary_qf);
        }else if (week == 20){
            highlight = getResources().getString(R.string.endSeason_summary_sf);
        }else{
            highlight = getResources().getString(R.string.endSeason_summary_final);
        }

        NumberFormat formatter = NumberFormat.getInstance();
        formatter.setMaximumFractionDigits(0);
        formatter.setMinimumFractionDigits(0);

        eventsLayout =  findViewById(R.id.penaltiesView);
        headerProgressLayout = findViewById(R.id.linlaHeaderProgress);

        commentaryView = (TextView) findViewById(R.id.commentsView);
        ballView = (View) findViewById (R.id.ball_pos_border);
        cornersView = (TextView) findViewById(R.id.minutes_label);


        rootLayout = findViewById(R.id.RLfield);

        foulsView = (TextView) findViewById(R.id.fix_champ_homeName);
        awayNameText = (TextView) findViewById(R.id.fix_champ_awayName);
        homeResultView = (TextView) findViewById(R.id.fix_champ_resultHome);
        awayResultView = (TextView) findViewById(R.id.fix_champ_resultAway);
        homeBadgeView =  findViewById(R.id.match_badgeHome);
        awayBadgeView =  findViewById(R.id.match_badgeAway);
        homeCircleView = (CustomCircleView) findViewById(R.id.badgesecondcolor_home);
        awayCircleView = (CustomCircleView) findViewById(R.id.badgesecondcolor_away);
        progressBar = (RoundCornerProgressBar) findViewById(R.id.match_progress_possession_last8);
        divisionText = (TextView) findViewById(R.id.match_Division);
        awayNameView = (TextView) findViewById(R.id.match_Week);
        clockLabel = (TextView) findViewById(R.id.match_ticketprice);
        awayScoreView = (TextView) findViewById(R.id.match_namestadium);
        attendanceView = (TextView) findViewById(R.id.match_attendance);
        eventText = (TextView) findViewById(R.id.rivalsCommentary);

        homePossessionTotalView = (TextView) findViewById(R.id.poss_total_home);
        awayPossessionTotalView = (TextView) findViewById(R.id.poss_total_away);
        homeGoalsText = (TextView) findViewById(R.id.poss_def_home);
        awayGoalsText = (TextView) findViewById(R.id.poss_mid_home);
        homePossessionAttackView = (TextView) findViewById(R.id.poss_atk_home);
        awayPossessionDefView = (TextView) findViewById(R.id.poss_def_away);
        awayPossessionMidView = (TextView) findViewById(R.id.poss_mid_away);
        awayCornersText = (TextView) findViewById(R.id.poss_atk_away);
        awayStatLabelFour = (TextView) findViewById(R.id.poss_center_home);
        awayFoulsText = (TextView) findViewById(R.id.poss_sides_home);
        awayPossessionCenterView = (TextView) findViewById(R.id.poss_center_away);
        awayPossessionSidesView = (TextView) findViewById(R.id.poss_sides_away);


        foulsLabel = (TextView) findViewById(R.id.attempts_total_home);
        awayAttemptsTotalView = (TextView) findViewById(R.id.attempts_total_away);
        homeAttemptsDangerView = (TextView) findViewById(R.id.attempts_Danger_home);
        awayAttemptsDangerView = (TextView) findViewById(R.id.attempts_Danger_away);
        homeAttemptsOutsideView = (TextView) findViewById(R.id.attempts_Outside_home);
        awayAttemptsOutsideView = (TextView) findViewById(R.id.attempts_Outside_away);
        homeAttemptsAreaView = (TextView) findViewById(R.id.attempts_Area_home);
        awayAttemptsAreaView = (TextView) findViewById(R.id.attempts_Area_away);
        homeGoalsOutsideView = (TextView) findViewById(R.id.goals_Outside_home);
        awayGoalsOutsideView = (TextView) findViewById(R.id.goals_Outside_away);
        goalsLabel = (TextView) findViewById(R.id.goals_Area_home);
        assistLabel = (TextView) findViewById(R.id.goals_Area_away);
        drawCountText = (TextView) findViewById(R.id.battle_total_home);
        awayBattleTotalView = (TextView) findViewById(R.id.battle_total_away);
        awayPasses = (TextView) findViewById(R.id.battle_tackling_home);
        awayTacklingView = (TextView) findViewById(R.id.battle_Tackling_away);
        awayTackles = (TextView) findViewById(R.id.battle_Interception_home);
        awayInterceptionView = (TextView) findViewById(R.id.battle_Interception_away);
        commentaryText = (TextView) findViewById(R.id.events_textView);


        pauseButton = (Button) findViewById(R.id.bt_start);
        pauseButton.setOnClickListener(this);
        fastButton = (Button) findViewById(R.id.bt_fast);
        fastButton.setOnClickListener(this);
        soundButton = (Button) findViewById(R.id.bt_sound);
        soundButton.setOnClickListener(this);
        changesButton = (Button) findViewById(R.id.bt_change);
        changesButton.setOnClickListener(this);
        advanceButton = (Button) findViewById(R.id.bt_advance);
        advanceButton.setOnClickListener(this);



        homeBadgeOne = (CircularTextView) findViewById(R.id.home_penalty1);
        homeBadgeTwo = (CircularTextView) findViewById(R.id.home_penalty2);
        homeBadgeThree = (CircularTextView) findViewById(R.id.home_penalty3);
        homeBadgeFour = (CircularTextView) findViewById(R.id.home_penalty4);
        // Fields follow the view ids, not their own names. awayBadgeOne is bound to the fifth home
        // penalty marker, and awayBadgeTwo to awayBadgeSix to away markers one to five.
        awayBadgeOne = (CircularTextView) findViewById(R.id.home_penalty5);
        awayBadgeTwo = (CircularTextView) findViewById(R.id.away_penalty1);
        awayBadgeThree = (CircularTextView) findViewById(R.id.away_penalty2);
        awayBadgeFour = (CircularTextView) findViewById(R.id.away_penalty3);
        awayBadgeFive = (CircularTextView) findViewById(R.id.away_penalty4);
        awayBadgeSix = (CircularTextView) findViewById(R.id.away_penalty5);

        // The penalty markers stay invisible until needed, and the loading header takes no space
        // at all.
        eventsLayout.setVisibility(View.INVISIBLE);
        headerProgressLayout.setVisibility(View.GONE);

        homeBadgeOne.setTextColor(ContextCompat.getColor(this, R.color.md_white_1000));
        homeBadgeOne.setStrokeColor("#ffffff");
        homeBadgeOne.setStrokeWidth(1);
        homeBadgeTwo.setTextColor(ContextCompat.getColor(this, R.color.md_white_1000));
        homeBadgeTwo.setStrokeColor("#ffffff");
        homeBadgeTwo.setStrokeWidth(1);
        homeBadgeThree.setTextColor(ContextCompat.getColor(this, R.color.md_white_1000));
        homeBadgeThree.setStrokeColor("#ffffff");
        homeBadgeThree.setStrokeWidth(1);
        homeBadgeFour.setTextColor(ContextCompat.getColor(this, R.color.md_white_1000));
        homeBadgeFour.setStrokeColor("#ffffff");
        homeBadgeFour.setStrokeWidth(1);
        awayBadgeOne.setTextColor(ContextCompat.getColor(this, R.color.md_white_1000));
        awayBadgeOne.setStrokeColor("#ffffff");
        awayBadgeOne.setStrokeWidth(1);
        awayBadgeTwo.setTextColor(ContextCompat.getColor(this, R.color.md_white_1000));
        awayBadgeTwo.setStrokeColor("#ffffff");
        awayBadgeTwo.setStrokeWidth(1);
        awayBadgeThree.setTextColor(ContextCompat.getColor(this, R.color.md_white_1000));
        awayBadgeThree.setStrokeColor("#ffffff");
        awayBadgeThree.setStrokeWidth(1);
        awayBadgeFour.setTextColor(ContextCompat.getColor(this, R.color.md_white_1000));
        awayBadgeFour.setStrokeColor("#ffffff");
        awayBadgeFour.setStrokeWidth(1);
        awayBadgeFive.setTextColor(ContextCompat.getColor(this, R.color.md_white_1000));
        awayBadgeFive.setStrokeColor("#ffffff");
        awayBadgeFive.setStrokeWidth(1);
        awayBadgeSix.setTextColor(ContextCompat.getColor(this, R.color.md_white_1000));
        awayBadgeSix.setStrokeColor("#ffffff");
        awayBadgeSix.setStrokeWidth(1);




        //Set View values
        Typeface Lazet84 = Typeface.createFromAsset(getAssets(), "fonts/Lazer84.ttf");
        Typeface goblinOne = Typeface.createFromAsset(getAssets(), "fonts/goblin_one.ttf");
        Typeface fa = Typeface.createFromAsset(getAssets(), "fontawesome-webfont.ttf");

        commentaryView.setTypeface(Lazet84);
        cornersView.setTypeface(goblinOne);

        commentaryText.setTypeface(fa);
        pauseButton.setTypeface(fa);
        pauseButton.setText(R.string.font_awesome_start);
        soundButton.setTypeface(fa);
        fastButton.setTypeface(fa);
        changesButton.setTypeface(fa);
        changesButton.setText(R.string.font_awesome_subs);

        advanceButton.setText(getResources().getString(R.string.bt_continue));
        // Continue stays hidden but keeps its space in the layout.
        advanceButton.setVisibility(View.INVISIBLE);

        OptionsDatabaseHelper myDb2 = new OptionsDatabaseHelper(this);
        int soundStatus = myDb2.getSound();
        speedLevel = myDb2.getSpeed();

        // A stored value of 1 turns sound on and any other value turns it off. The button shows
        // the glyph for the opposite state, so it reads as the action a tap would take.
        if (soundStatus == 1) {
            soundEnabled = true;
            soundButton.setText(R.string.font_awesome_nosound);
            } else {
            soundEnabled = false;
            soundButton.setText(R.string.font_awesome_sound);
        }
        // Speed 1 shows one fast glyph and speed 0 shows the slower glyph. Any other value shows
        // two fast glyphs side by side.
        if (speedLevel == 1) {
            fastButton.setText(R.string.font_awesome_fast);
        } else if (speedLevel == 0) {
            fastButton.setText(R.string.font_awesome_slower);
        } else {
            String text2 = getString(R.string.font_awesome_fast) + getString(R.string.font_awesome_fast);
            fastButton.setText(text2);
        }

        commentaryView.setVisibility(View.INVISIBLE);

        // minute is still 0 here, so the clock starts at "0'".
        String text = minute+"'";
        cornersView.setText(text);

        //Get the current match state form the Object Manager
        String customKey = getIntent().getStringExtra("EXTRA_MY_OBJECT_KEY");
        // The match state arrives through ObjectCache under the key passed in the intent. When
        // nothing comes back for that key, the state is rebuilt below from the fixture table, so
        // both paths must leave matchState non-null before the views read it.
        matchState = (CupLogic)ObjectCache.getInstance().take(customKey);


        SeasonDatabase myDb = new SeasonDatabase(this);
        // The season number read here replaces the default of 1.
        awaySide = myDb.getSeason();
        myDb.close();


        if( matchState == null){
            FixtureDatabase myDb3 = new FixtureDatabase(this);
            Fixture nextFix = myDb3.getFixture(week,currentMinute);
            myDb3.close();

            // currentMinute holds the "id_user" extra and is compared here as a team id. The first
            // CupLogic argument is 1 when that team plays at home and 2 when it plays away.
            boolean isAtHome = (nextFix.getHomeTeamId()==currentMinute)?true:false;

            if (isAtHome) {
                //Calculate the match state
                matchState = new CupLogic(1,nextFix.getHomeTeamId(),nextFix.getAwayTeamId(),nextFix.getHomeGoals(),nextFix.getAwayGoals(),99, this);

            }else{
                matchState = new CupLogic(2,nextFix.getHomeTeamId(),nextFix.getAwayTeamId(),nextFix.getHomeGoals(),nextFix.getAwayGoals(),99, this);
            }
        }

        //Update match with league information
        foulsView.setText(matchState.getHomeName());
        awayNameText.setText(matchState.getAwayName());

        homeResultView.setText(String.valueOf(matchState.getHomeGoals()));
        awayResultView.setText(String.valueOf(matchState.getAwayGoals()));

        //Setup Image Ball Scaler
        ballScale = new ScaleAnimation(1f, 1.2f, 1f, 1.2f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        ballScale.setDuration(250);  // animation duration in milliseconds
        ballScale.setFillAfter(true);
        ballScale.setRepeatMode(Animation.REVERSE);
        ballScale.setRepeatCount(1);

        //Set Teams
        updateTeams();
        highlightTeamKit(true);

        //Update Stats
        homePossessionTotalView.setText("50%");
        awayPossessionTotalView.setText("50%");
        homeGoalsText.setText("0%");
        awayPossessionDefView.setText("0%");
        awayGoalsText.setText("0%");
        awayPossessionMidView.setText("0%");
        homePossessionAttackView.setText("0%");
        awayCornersText.setText("0%");
        awayStatLabelFour.setText("0%");
        awayPossessionCenterView.setText("0%");
        awayFoulsText.setText("0%");
        awayPossessionSidesView.setText("0%");
        foulsLabel.setText("0");
        awayAttemptsTotalView.setText("0");
        homeAttemptsDangerView.setText("0");
        awayAttemptsDangerView.setText("0");
        homeAttemptsOutsideView.setText("0");
        awayAttemptsOutsideView.setText("0");
        homeAttemptsAreaView.setText("0");
        awayAttemptsAreaView.setText("0");
        goalsLabel.setText("0");
        homeGoalsOutsideView.setText("0");
        assistLabel.setText("0");
        awayGoalsOutsideView.setText("0");
        drawCountText.setText("0");
        awayBattleTotalView.setText("0");
        awayPasses.setText("0");
        awayTacklingView.setText("0");
        awayTackles.setText("0");
        awayInterceptionView.setText("0");

        commentaryText.setText("");

        //Set SoundPool and AudioManager

        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);


        int actualVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // The cast to float avoids integer division. For example, a volume of 7 with a maximum of
        // 15 gives 0.4667 rather than 0.
        volume = (float)actualVolume/maxVolume;
        // Volume keys control the music stream
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        //Set sound pool
        if (Build.VERSION.SDK_INT >= 21 ) {
            AudioAttributes audioAttrib = new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_GAME).setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build();
            SoundPool.Builder builder= new SoundPool.Builder();
            builder.setAudioAttributes(audioAttrib).setMaxStreams(5);
            this.soundPool = builder.build();
        }
        else {
            this.soundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
        }

        // This fires once per loaded sample. The flag becomes true as soon as any one sample
        // finishes, whatever the status value.
        this.soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                awayScoredLast = true;

            }
        });

        //Set sounds
        awayEventCount = soundPool.load(this, R.raw.goal, 1);
        ballKickSoundId = soundPool.load(this, R.raw.ball_kick_sfx, 1);

        String cupString = getResources().getString(R.string.Cup);
        divisionText.setText(cupString);
        // The week label view shows the round name chosen above.
        awayNameView.setText(highlight);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

   @Override
   public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // View sizes exist only after layout, so the pitch is measured here rather than in
       // onCreate. This runs on every focus change, both gaining and losing focus, so measurePitch
       // may run many times.
       measurePitch();
   }

}
