/*
 * The closing end-of-season screen: it shows the upcoming season number, a good-luck line with the
 * manager's name, and continue and rate buttons. onCreate reads the player id and season from
 * InfoDatabaseHelper, then uses that id to fetch the name from ManagerDatabase2. Continue goes
 * back. Rate calls openStoreListing, which launches the Google Play Store app if it is installed
 * and otherwise opens the web listing.
 */
package com.bratatec.btmfootball.bethemanager2020;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.text.NumberFormat;

public class EndOfSeason_End extends AppCompatActivity
        implements  View.OnClickListener {

    protected TextView title1;
    protected TextView title2;
    protected Button continueButton;
    protected Button rateButton;

    public static void openStoreListing(Context context) {
        String packageName = context.getPackageName();

        Intent marketIntent = new Intent(
                Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + packageName)
        );
        PackageManager packageManager = context.getPackageManager();

        boolean launched = false;

        for (ResolveInfo resolveInfo : packageManager.queryIntentActivities(marketIntent, 0)) {


            if (!resolveInfo.activityInfo.applicationInfo.packageName.equals("com.android.vending"))
                continue;

            ActivityInfo activityInfo = resolveInfo.activityInfo;
            ComponentName componentName = new ComponentName(activityInfo.applicationInfo.packageName, activityInfo.name);

            // NEW_TASK is needed because the context may not be an Activity; the listing then
            // opens in its own task rather than on top of this screen.
            marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            marketIntent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            marketIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            // Setting the component makes the intent explicit, so no app chooser is shown.
            marketIntent.setComponent(componentName);
            context.startActivity(marketIntent);

            launched = true;
            break;
        }

        // Used when no Play Store activity was found; if nothing can handle the web link either,
        // startActivity throws ActivityNotFoundException.
        if (!launched)
            context.startActivity(
                    new Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)
                    )
            );
    }

    @Override
    public void onClick(View v) {
        // The two checks are separate ifs, but a view can match at most one button.
        if (v == continueButton) onBackPressed();

        if (v == rateButton) openStoreListing(this);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_end_of_season__end);

        // No fraction digits, so the season number is printed as a whole number using the default
        // locale's grouping.
        NumberFormat numForm = NumberFormat.getInstance();
        numForm.setMaximumFractionDigits(0);
        numForm.setMinimumFractionDigits(0);

        title1 = findViewById(R.id.eos_end_title_1);
        title2 = findViewById(R.id.eos_end_title_2);

        continueButton = findViewById(R.id.bt_continue);
        continueButton.setOnClickListener(this);

        rateButton = findViewById(R.id.bt_rate);
        rateButton.setOnClickListener(this);

        InfoDatabaseHelper db = new InfoDatabaseHelper(this);
        // The player id has to be read first, because it is the key for the manager name lookup
        // below.
        int playerid = db.getPlayerId();
        int newSeason = db.getSeason();
        db.close();

        ManagerDatabase2 managerDB = new ManagerDatabase2(this);
        String name = managerDB.getName(playerid);
        managerDB.close();

        // The pieces are joined without separators, so any spacing must come from the string
        // resources themselves.
        String st1 = getResources().getString(R.string.seasonCAPS) + numForm.format(newSeason) + getResources().getString(R.string.endSeason_end_willstart);
        String st2 = getResources().getString(R.string.endSeason_end_goodluck) + name;

        title1.setText(st1);
        title2.setText(st2);

    }
}
