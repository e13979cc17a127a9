/*
 * Runs the start menu. It builds the buttons, seeds several local stores with starting data when
 * they are empty, and sends each button to its screen or to an outside app. onCreate does the
 * one-time setup, and onResume counts savegames each time the menu returns, so Load Game is
 * enabled only when a save exists. All buttons share one click handler, which tells them apart by
 * comparing the clicked view with the stored fields.
 */
package com.bratatec.btmfootball.bethemanager2020;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.MobileAds;

public class firstMenu extends AppCompatActivity implements View.OnClickListener{

    protected Button btNewGame, btLoadGame, btAbout, btFacebook, btEmail, btStore;
    protected TextView versionText, privacyText;


    //******* onClick Listener ***********************
    @Override
    public void onClick(View v) {

        //New Game
        if (v == btNewGame){
            // The branches compare references with ==, which works because the fields hold the
            // exact views registered with this listener; the ifs are independent, but at most one
            // can match.
            Intent i = new Intent(this, InsertName.class);
            startActivity(i);
        }

        //Load Game
        if(v == btLoadGame){
            Intent i = new Intent(this, Loadgame.class);
            startActivity(i);
        }

        //About us
        if(v == btAbout){
            Intent i = new Intent(this, AboutUs.class);
            startActivity(i);
        }

        if(v == btStore){
            Intent i = new Intent(this, StoreOutside.class);
            startActivity(i);
        }

        //Facebook Page
        if(v == btFacebook){
            // Opens the page with ACTION_VIEW, so the system picks a browser or app to show it.
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.facebook.com/pages/Sample-Page/000000000000000"));
            startActivity(browserIntent);
        }

        //E-mail
        if(v == btEmail){
            // ACTION_SEND wrapped in a chooser lets the user pick a mail app, with the recipient,
            // subject and body already filled in.
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("plain/text");
            intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"contact@mail.example"});
            intent.putExtra(Intent.EXTRA_SUBJECT, "Be the Manager 2020 - Android");
            intent.putExtra(Intent.EXTRA_TEXT, "Write something nice");
            startActivity(Intent.createChooser(intent, "Send email..."));
        }
    }

    //******** onCreate **************************************
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locks the menu to portrait before the layout is set.
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_first_menu);

        // When this activity starts on top of a task that is already open, it closes itself so
        // that task stays in front. Calling finish() inside onCreate skips onResume, so the button
        // fields left unset here are never touched.
        if (!isTaskRoot()) {
            finish();//Remove initial Activity
            return;//Don't do anything else
        }

        // Initializes the mobile ads library with the app id.
        MobileAds.initialize(this,"ca-app-pub-0000000000000000~0000000000");

        //***************************************************************************
        //Version Number
        versionText = findViewById(R.id.version_txt);

        //*******************************************************************************
        // Privacy TextView
        privacyText = findViewById(R.id.txtPrivacy);
        // Lets links in the privacy text respond to taps.
        privacyText.setMovementMethod(LinkMovementMethod.getInstance());
        privacyText.setTextColor(getResources().getColor(R.color.primary));

        //*******************************************************************************
        //NEW GAME button
        btNewGame = findViewById(R.id.bt_newgame);
        btNewGame.setOnClickListener(this);

        //LOAD GAME button
        btLoadGame = findViewById(R.id.bt_loadgame);
        btLoadGame.setOnClickListener(this);

        //Facebook button
        btFacebook =  findViewById(R.id.bt_facebook);
        btFacebook.setOnClickListener(this);


        //Email button
        btEmail =  findViewById(R.id.bt_email);
        btEmail.setOnClickListener(this);

        //About Us button
        btAbout =  findViewById(R.id.bt_about);
        btAbout.setOnClickListener(this);

        btStore = findViewById(R.id.bt_store);
        btStore.setOnClickListener(this);

        //Create font-awesome font
        Typeface font = Typeface.createFromAsset(getAssets(),"fontawesome-webfont.ttf");

        // Each store here follows the same rule: defaults are inserted only when its row count is
        // zero, so seeding happens on first launch and later launches leave existing data alone.
        // Each helper is closed straight after.
        CoinsDatabase coinsDb = new CoinsDatabase(this);
        if (coinsDb.countCoinRows() == 0) {
            coinsDb.insertStartingCoins();
        }
        coinsDb.close();

        UnlocksHelper unlocksDb = new UnlocksHelper(this);
        if (unlocksDb.getUnlockCount() == 0) {
            unlocksDb.insertDefaultUnlocks();
        }
        unlocksDb.close();


        //Initial load of the static databases
        CompetitionDatabase competitionDb = new CompetitionDatabase(this);
        if(competitionDb.countRows() == 0) {
            competitionDb.insertInitialData();
        }
        competitionDb.close();

        StadiumDatabase stadiumDb = new StadiumDatabase(this);
        if(stadiumDb.countRows() == 0) {
            stadiumDb.insertInitialData();
        }
        stadiumDb.close();

        OptionsDatabaseHelper optionsDatabaseHelper = new OptionsDatabaseHelper(this);
        if (optionsDatabaseHelper.getRowCount() == 0) {
            optionsDatabaseHelper.insertDefaults();
        }
        optionsDatabaseHelper.close();

        //Version insertion
        String v = getResources().getString(R.string.firstmenu_version);
        // The label resource is followed by a version string fixed in code, not one read from the
        // package.
        v += "2.0.1";
        versionText.setText(v);

        //Facebook icon
        String iconFbok =  getString(R.string.font_awesome_facebook);
        // The icon strings are glyphs of the icon font, so the typeface must be set for them to
        // appear as icons.
        btFacebook.setTypeface(font);
        btFacebook.setText(iconFbok);

        //Email icon
        String iconMail =  getString(R.string.font_awesome_email);
        btEmail.setTypeface(font);
        btEmail.setText(iconMail);

        //About icon
        String iconAbout =  getString(R.string.font_awesome_about);
        btAbout.setTypeface(font);
        btAbout.setText(iconAbout);

        //Store icon
        String iconStore =  getString(R.string.font_awesome_store);
        btStore.setTypeface(font);
        btStore.setText(iconStore);
   }

    //******************************************************************************************************************
    /**
     * onResume
     */
    //******************************************************************************************************************
    @Override
    public void onResume(){
        super.onResume();

        //Check if there's savegames to be loaded
        SavegameInfoDb savegameInfoDb = new SavegameInfoDb(this);
        // Counting here rather than in onCreate makes the button follow saves made or deleted on
        // other screens whenever the menu returns.
        int count = savegameInfoDb.countSavegames();
        savegameInfoDb.close();

        //If there's no save to be loaded then disable Load Game
        if(count == 0){
            btLoadGame.setBackgroundResource(R.drawable.bt_disabled);
            btLoadGame.setTextColor(getResources().getColor(R.color.colorTextDisabled));
            // Along with the disabled look, clearing clickable stops taps on Load Game while no
            // save exists.
            btLoadGame.setClickable(false);
        }else{//else it loads
            btLoadGame.setBackgroundResource(R.drawable.bt_primary_accent);
            btLoadGame.setTextColor(getResources().getColor(R.color.accent));
            btLoadGame.setClickable(true);
        }
    }//end onResume
}
