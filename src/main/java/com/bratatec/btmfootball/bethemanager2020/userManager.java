/*
 * Shows one football manager's career profile (personal text, titles, transfer totals, a star
 * rating and animated win/draw/loss rings) and lets the user switch managers from a side drawer.
 * onCreate binds the views, loads every manager and team, and builds an alphabetical drawer whose
 * entries carry team ids. populateViews reads the manager and team for userIndex, fills the views,
 * and runs again after each drawer click and on every onResume. The rings are driven by a
 * background thread that posts one message every 25 ms to animationHandler, and each message moves
 * every ring one percent closer to its target. A generation counter shared by populateViews and
 * the handler makes messages from an earlier run be ignored once a newer run starts.
 */
package com.bratatec.btmfootball.bethemanager2020;

import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.DrawerBuilder;
import com.mikepenz.materialdrawer.model.DividerDrawerItem;
import com.mikepenz.materialdrawer.model.PrimaryDrawerItem;
import com.mikepenz.materialdrawer.model.SectionDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;

import io.netopen.hotbitmapgg.library.view.RingProgressBar;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * All views are bound in onCreate, and populateViews relies on that binding and on the managers
 * list; onResume, which calls it first, only runs after onCreate.
 */
public class userManager extends AppCompatActivity   {
	
	protected TextView managerName, teamName, stars, nation;
	protected ImageView teamBadge, flag;
	protected CustomCircleView badgeSecondColor;
	protected TextView description, boardConfidenceStatus;
	protected TextView championCount, division1Count, division2Count, division3Count, division4Count, division5Count, cupCount;
	protected TextView managedCount, firedCount, promotedCount, relegatedCount, boughtCount, boughtValue, soldCount, soldValue;
	protected TextView winsCount, drawsCount, lossesCount;
	protected RingProgressBar winsProgress, drawsProgress, lossesProgress;
	/**
	 * Starts from the "id_user" intent extra and afterwards takes the team id of the drawer entry
	 * clicked; populateViews uses it both as a position in managers and as the team id passed to
	 * TeamDatabase.
	 */
	private int userIndex;
	private Toolbar toolbar;
	/**
	 * All managers sorted by ascending team id, so position k holds the manager of team k only
	 * when the sorted ids run 0, 1, 2 and so on without gaps.
	 */
	private ArrayList<ManagerInfo> managers;
	/**
	 * One team name per entry of the alphabetical manager list, in the same order and of the same
	 * length, with the Unemployed string for managers without a team.
	 */
	private ArrayList<String> teamNames = new ArrayList<>();

	// Animation
	int winsPercent = 0;
	int drawsPercent = 0;
	int lossesPercent = 0;
	/**
	 * Current ring values, each raised by one per accepted handler message until it equals its
	 * matching percent target.
	 */
	int winsAnimated = 0;
	int drawsAnimated = 0;
	int lossesAnimated = 0;
	/**
	 * Largest of the three targets; it is also the number of messages the worker sends, so the
	 * ring with the largest target reaches it on the last message.
	 */
	int maxPercent = 0;
	/**
	 * Incremented on every populateViews run and copied into arg1 of each worker message, so the
	 * handler can tell current messages from stale ones.
	 */
	private int animationGeneration = 0;
	/**
	 * Handler(Callback) binds to the looper of the thread that creates it; field initializers run
	 * when the activity is constructed on the main thread, so handleMessage can touch the ring
	 * views.
	 */
	private Handler animationHandler = new Handler(new Handler.Callback() {

		public boolean handleMessage(Message msg) {
			// arg1 carries the generation the worker captured; a thread left from an earlier run
			// (for example onResume followed by a drawer click) may keep sending, but its messages
			// no longer move the rings.
			if (msg.what == 0 && msg.arg1 == animationGeneration) {
				// Each ring advances on its own and stops at its own target: with targets 58, 17
				// and 25, draws stop after 17 messages, losses after 25, and wins use all 58.
				if (winsAnimated < winsPercent) {
					winsAnimated++;
					winsProgress.setProgress(winsAnimated);
					winsProgress.setOnProgressListener(new RingProgressBar.OnProgressListener() {
						@Override
						public void progressToComplete() {

						}
					});
				}
				if (drawsAnimated < drawsPercent) {
					drawsAnimated++;
					drawsProgress.setProgress(drawsAnimated);
					drawsProgress.setOnProgressListener(new RingProgressBar.OnProgressListener() {
						@Override
						public void progressToComplete() {

						}
					});
				}
				if (lossesAnimated < lossesPercent) {
					lossesAnimated++;
					lossesProgress.setProgress(lossesAnimated);
					lossesProgress.setOnProgressListener(new RingProgressBar.OnProgressListener() {
						@Override
						public void progressToComplete() {

						}
					});
				}
			}
			// Returning true marks every message as handled, including those ignored above.
			return true;
		}
	});

	private void setupToolbar() {
		// toolbar must already hold the view found in onCreate; setupToolbar is called right after
		// that lookup and before the drawer is attached to the same toolbar.
		setSupportActionBar(toolbar);
		ActionBar ab = getSupportActionBar();
		if (ab != null) {
			// The home slot shows a menu icon rather than a back arrow, since that button opens
			// the manager drawer.
			ab.setHomeAsUpIndicator(R.drawable.ic_menu_24dp);
			ab.setDisplayHomeAsUpEnabled(true);
			ab.setDisplayShowTitleEnabled(false);
		}
		toolbar.setTitle("");
		toolbar.setSubtitle("");
	}

	/**
	 * Reads the manager at position userIndex and the team with id userIndex, fills every view,
	 * then restarts the ring animation; it resets all ring state and bumps the generation first,
	 * so it can be called again at any time.
	 */
	private void populateViews() {

		// The star text is drawn with this icon font, so the star strings below are glyphs in it
		// and need this typeface.
		Typeface font = Typeface.createFromAsset(getAssets(), "fontawesome-webfont.ttf");

		NumberFormat formatter1 = NumberFormat.getInstance();
		// Transfer money keeps up to one decimal, e.g. 12.34 becomes 12.3; grouping and decimal
		// mark follow the default locale.
		formatter1.setMaximumFractionDigits(1);

		NumberFormat formatter0 = NumberFormat.getInstance();
		// Counters are shown as whole numbers in the default locale format.
		formatter0.setMaximumFractionDigits(0);
		formatter0.setMinimumFractionDigits(0);

		//Personal info
		description.setText(managers.get(userIndex).getDescription(this));
		boardConfidenceStatus.setText(managers.get(userIndex).getConfidenceText(this));

		// Stats counters
		int gamesPlayed = managers.get(userIndex).getWins() + managers.get(userIndex).getDraws() + managers.get(userIndex).getLosses();
		// Sum of the five division titles; cups are counted separately. E.g. 2 first-division and
		// 1 third-division title give 3.
		int championsCount = managers.get(userIndex).getDivision1Titles()+managers.get(userIndex).getDivision2Titles()+managers.get(userIndex).getDivision3Titles()+managers.get(userIndex).getDivision4Titles()+managers.get(userIndex).getDivision5Titles();
		int div1Count = managers.get(userIndex).getDivision1Titles();
		int div2Count = managers.get(userIndex).getDivision2Titles();
		int div3Count = managers.get(userIndex).getDivision3Titles();
		int div4Count = managers.get(userIndex).getDivision4Titles();
		int div5Count = managers.get(userIndex).getDivision5Titles();
		int cup_count = managers.get(userIndex).getCupTitles();
		int promoted_count = managers.get(userIndex).getPromotions();
		int relegated_count = managers.get(userIndex).getRelegations();
		int managed_count = managers.get(userIndex).getClubsManaged();
		int fired_count = managers.get(userIndex).getTimesFired();
		int bought_count = managers.get(userIndex).getPlayersBought();
		int sold_count = managers.get(userIndex).getPlayersSold();

		// Transfer totals are shown in millions with an "M" suffix appended below.
		double bought_value = managers.get(userIndex).getTransferSpending();
		double sold_value = managers.get(userIndex).getTransferIncome();


		championCount.setText(formatter0.format(championsCount));
		division1Count.setText(formatter0.format(div1Count));
		division2Count.setText(formatter0.format(div2Count));
		division3Count.setText(formatter0.format(div3Count));
		division4Count.setText(formatter0.format(div4Count));
		division5Count.setText(formatter0.format(div5Count));
		cupCount.setText(formatter0.format(cup_count));
		promotedCount.setText(formatter0.format(promoted_count));
		relegatedCount.setText(formatter0.format(relegated_count));
		managedCount.setText(formatter0.format(managed_count));
		firedCount.setText(formatter0.format(fired_count));
		boughtCount.setText(formatter0.format(bought_count));
		soldCount.setText(formatter0.format(sold_count));
		boughtValue.setText(formatter1.format(bought_value)+"M");
		soldValue.setText(formatter1.format(sold_value)+"M");


		String str_emptyStar =  getString(R.string.font_awesome_empty_stars_icon);
		String str_fullStar = getString(R.string.font_awesome_full_stars_icon);

		// Ratings 1 to 4 give that many full stars followed by empty ones; any other value,
		// including 0 and 5, falls to the last branch and shows five full stars.
		if (managers.get(userIndex).getRating()==1){
				// One Full star
				stars.setText(str_fullStar + str_emptyStar + str_emptyStar + str_emptyStar + str_emptyStar);
			}else if (managers.get(userIndex).getRating()==2){
				// Two full stars
				stars.setText(str_fullStar + str_fullStar + str_emptyStar + str_emptyStar + str_emptyStar);
			}else if (managers.get(userIndex).getRating()==3){
				// Three full stars
				stars.setText(str_fullStar + str_fullStar + str_fullStar + str_emptyStar + str_emptyStar);
			}else if (managers.get(userIndex).getRating()==4){
				// Four full stars
				stars.setText(str_fullStar + str_fullStar + str_fullStar + str_fullStar + str_emptyStar);
			}else{
				// Five full stars
				stars.setText(str_fullStar + str_fullStar + str_fullStar + str_fullStar + str_fullStar);
			}


		// Count, line break and localized label share one TextView, e.g. "7" over "WINS".
		winsCount.setText(formatter0.format(managers.get(userIndex).getWins())+"\n"+getResources().getString(R.string.rankings_WINS));
		drawsCount.setText(formatter0.format(managers.get(userIndex).getDraws())+"\n"+getResources().getString(R.string.rankings_DRAWS));
		lossesCount.setText(formatter0.format(managers.get(userIndex).getLosses())+"\n"+getResources().getString(R.string.rankings_DEFEATS));

		// Without this typeface the star glyph strings would not render as stars.
		stars.setTypeface(font);
		managerName.setText(managers.get(userIndex).getName());
		nation.setText(managers.get(userIndex).getNationality());
		NationalityDatabase dbman = new NationalityDatabase(this);
		String myFlag = dbman.getNationalityImage(managers.get(userIndex).getNationality());
		dbman.close();
		Resources res = getResources();
		// The image name from NationalityDatabase is resolved as a drawable name in this package;
		// getIdentifier returns 0 for an unknown name and getDrawable then throws
		// Resources.NotFoundException, so every nationality needs a matching drawable.
		Drawable drawable = res.getDrawable(res.getIdentifier(myFlag, "drawable", getPackageName()));
		flag.setVisibility(View.VISIBLE);
		flag.setImageDrawable(drawable);
		// userIndex is used here as a team id, not as a list position.
		TeamDatabase dbteam = new TeamDatabase(this);
		teamName.setText(dbteam.getName(userIndex));
		int badgetype = dbteam.getBadge(userIndex);
		// Both colours must be strings Color.parseColor accepts, such as "#RRGGBB", or it throws
		// IllegalArgumentException below.
		String primaryColorHEX = dbteam.getColorPrincipal(userIndex);
		String secondaryColorHEX = dbteam.getColorSecondary(userIndex);
		dbteam.close();

		// Only team ids above 0 get a badge; for 0 the badge is cleared and the circle made
		// transparent, while the team name line above still shows whatever getName(0) returns.
		if (userIndex>0) {
			// Types 0 and 2 tint the badge with the secondary colour and fill the circle with the
			// primary; type 1 and every other value swap the two, and any value other than 0, 1 or
			// 2 uses badge100_type3.
			if (badgetype == 0) {
				Drawable badge = getResources().getDrawable(R.drawable.badge100_type0);
				// mutate gives this drawable its own state so the colour filter does not carry
				// over to other users of the same resource; MULTIPLY tints while keeping the
				// artwork's shading.
				badge.mutate().setColorFilter(Color.parseColor(secondaryColorHEX), PorterDuff.Mode.MULTIPLY);
				teamBadge.setImageDrawable(badge);
				badgeSecondColor.setCircleColor(Color.parseColor(primaryColorHEX));
			} else if (badgetype == 1) {
				Drawable badge = getResources().getDrawable(R.drawable.badge100_type1);
				badge.mutate().setColorFilter(Color.parseColor(primaryColorHEX), PorterDuff.Mode.MULTIPLY);
				teamBadge.setImageDrawable(badge);
				badgeSecondColor.setCircleColor(Color.parseColor(secondaryColorHEX));
			} else if (badgetype == 2) {
				Drawable badge = getResources().getDrawable(R.drawable.badge100_type2);
				badge.mutate().setColorFilter(Color.parseColor(secondaryColorHEX), PorterDuff.Mode.MULTIPLY);
				teamBadge.setImageDrawable(badge);
				badgeSecondColor.setCircleColor(Color.parseColor(primaryColorHEX));
			} else {
				Drawable badge = getResources().getDrawable(R.drawable.badge100_type3);
				badge.mutate().setColorFilter(Color.parseColor(primaryColorHEX), PorterDuff.Mode.MULTIPLY);
				teamBadge.setImageDrawable(badge);
				badgeSecondColor.setCircleColor(Color.parseColor(secondaryColorHEX));
			}
		}
		else{
			teamBadge.setImageDrawable(null);
			// Colour 0 is fully transparent ARGB, which hides the circle.
			badgeSecondColor.setCircleColor(0);
		}

		// Rings and counters go back to zero before new targets are set, so switching managers
		// restarts the rings from empty rather than from the previous manager's values.
		winsProgress.setProgress(0);
		drawsProgress.setProgress(0);
		lossesProgress.setProgress(0);
		winsPercent = 0;
		drawsPercent = 0;
		lossesPercent = 0;
		winsAnimated = 0;
		drawsAnimated = 0;
		lossesAnimated = 0;

		// With no games played all targets stay 0, maxPercent is 0 and the worker sends no
		// messages; the guard keeps the division off a zero count.
		if (gamesPlayed>0) {
			// Each share is rounded on its own: 7 wins, 2 draws and 3 losses of 12 games give 58,
			// 17 and 25; one of each gives 33 three times, so the three need not add up to 100.
			winsPercent = (int) (Math.round((managers.get(userIndex).getWins() / (double) gamesPlayed) * 100));
			drawsPercent = (int) (Math.round((managers.get(userIndex).getDraws() / (double) gamesPlayed) * 100));
			lossesPercent = (int) (Math.round((managers.get(userIndex).getLosses() / (double) gamesPlayed) * 100));
		}
		// This sets how many ticks the worker sends. It must be computed before the thread starts,
		// because the loop reads a copy taken here.
		maxPercent = Math.max(Math.max(winsPercent,drawsPercent),lossesPercent);
		// The generation is bumped before the worker starts, so the handler rejects older messages
		// at once; the copies are final so the anonymous Runnable can capture them.
		animationGeneration++;
		final int generation = animationGeneration;
		final int ticks = maxPercent;

		// The worker sleeps 25 ms before each message, so 58 ticks take about 1.45 s;
		// obtainMessage(0, generation, 0) sets what to 0 and arg1 to the generation the handler
		// checks.
		new Thread(new Runnable() {
			public void run() {
				int time = 0;
				while (time < ticks) {
					try {
						time++;
						Thread.sleep(25);
						animationHandler.sendMessage(animationHandler.obtainMessage(0, generation, 0));
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
		}).start();
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Locks the screen to portrait before the layout is set.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		// The layout must be set before any findViewById call below, or they would find nothing.
		setContentView(R.layout.activity_user_manager);

		managerName = (TextView) findViewById(R.id.manager_name);
		teamName = (TextView) findViewById(R.id.manager_team_name);
		stars = (TextView) findViewById(R.id.manager_stars);
		nation = (TextView) findViewById(R.id.manager_nation);
		teamBadge = (ImageView) findViewById(R.id.manager_teamBadge);
		badgeSecondColor = (CustomCircleView) findViewById(R.id.badgesecondcolor);
		flag = (ImageView) findViewById(R.id.manager_flag);
		description = (TextView) findViewById(R.id.manager_description);
		boardConfidenceStatus = (TextView) findViewById(R.id.manager_BoardconfidenceStatus);
		championCount = (TextView) findViewById(R.id.n_champs);
		division1Count = (TextView) findViewById(R.id.n_div1);
		division2Count = (TextView) findViewById(R.id.n_div2);
		division3Count = (TextView) findViewById(R.id.n_div3);
		division4Count = (TextView) findViewById(R.id.n_div4);
		division5Count = (TextView) findViewById(R.id.n_div5);
		cupCount = (TextView) findViewById(R.id.n_cups);
		promotedCount = (TextView) findViewById(R.id.n_promoted);
		relegatedCount = (TextView) findViewById(R.id.n_relegated);
		managedCount = (TextView) findViewById(R.id.n_managed);
		firedCount = (TextView) findViewById(R.id.n_fired);
		boughtCount = (TextView) findViewById(R.id.n_bought);
		boughtValue = (TextView) findViewById(R.id.value_bought);
		soldCount = (TextView) findViewById(R.id.n_sold);
		soldValue = (TextView) findViewById(R.id.value_sold);
		winsCount = (TextView) findViewById(R.id.manager_nwins);
		drawsCount = (TextView) findViewById(R.id.manager_ndraws);
		lossesCount = (TextView) findViewById(R.id.manager_nlosses);
		winsProgress = (RingProgressBar) findViewById(R.id.manager_progress_bar_wins);
		drawsProgress = (RingProgressBar) findViewById(R.id.manager_progress_bar_draws);
		lossesProgress = (RingProgressBar) findViewById(R.id.manager_progress_bar_lost);

		// The extra is read as the initial userIndex; a missing extra gives 0.
		userIndex = getIntent().getIntExtra("id_user", 0);

		// The same data is fetched twice: managers is then sorted by team id and managersName by
		// name for the drawer.
		ManagerDatabase2 db = new ManagerDatabase2(this);
		managers = db.getAll();
		ArrayList<ManagerInfo> managersName = db.getAll();
		db.close();

		// Teams are sorted by id so that, when ids start at 1 without gaps, team id k sits at
		// position k-1 for the teamNames lookup below.
		TeamDatabase db3 = new TeamDatabase(this);
		ArrayList<Team> teams = db3.getAllTeams();
		db3.close();

		// Both id comparators return the difference of two ints, giving ascending order.
		Comparator comparator = new Comparator() {
			@Override
			public int compare(Object lhs, Object rhs) {
				return ((ManagerInfo) lhs).getTeamId() - ((ManagerInfo) rhs).getTeamId();
			}
		};
		Comparator comparator_t = new Comparator() {
			@Override
			public int compare(Object lhs, Object rhs) {
				return ((Team) lhs).getId() - ((Team) rhs).getId();
			}
		};
		Comparator comparator_name = new Comparator<ManagerInfo>(){
			@Override
			public int compare(ManagerInfo fc1, ManagerInfo fc2) {
				// Upper-casing both names gives a case-insensitive alphabetical order, e.g.
				// "adams" before "Brown".
				return (fc1.getName().toUpperCase().compareTo(fc2.getName().toUpperCase()));

			}
		};
		Collections.sort(managers,comparator);
		Collections.sort(teams,comparator_t);
		Collections.sort(managersName, comparator_name);



		// Fills teamNames in step with managersName, one entry per manager.
		for (int i = 0; i<managersName.size(); i++){

			if (managersName.get(i).getTeamId()>0){
				// A team id maps to position id minus 1 in the sorted teams, e.g. team 5 is read
				// from position 4.
				teamNames.add(teams.get(managersName.get(i).getTeamId()-1).getName());
			}
			else{
				// A team id of 0 or below is shown as Unemployed.
				teamNames.add(getResources().getString(R.string.Unemployed));
			}
		}

		//Toolbar
		toolbar = (Toolbar) findViewById(R.id.toolbar);
		setupToolbar();

		// The drawer shows a section header, a divider, then entries 0 to 69 of the alphabetical
		// list, each identified by its manager's team id and described by the team name. The list
		// must hold at least 70 managers or get throws IndexOutOfBoundsException; any beyond index
		// 69 get no entry.
		final DrawerBuilder result = new DrawerBuilder()
				.withActivity(this)
				.withToolbar(toolbar)
				.addDrawerItems(
						new SectionDrawerItem().withName(getResources().getString(R.string.CHOOSEAMANAGER)),
						new DividerDrawerItem(),
						new PrimaryDrawerItem().withName(managersName.get(0).getName()).withIdentifier((long) managersName.get(0).getTeamId()).withDescription(teamNames.get(0)),
						new PrimaryDrawerItem().withName(managersName.get(1).getName()).withIdentifier((long) managersName.get(1).getTeamId()).withDescription(teamNames.get(1)),
						new PrimaryDrawerItem().withName(managersName.get(2).getName()).withIdentifier((long) managersName.get(2).getTeamId()).withDescription(teamNames.get(2)),
						new PrimaryDrawerItem().withName(managersName.get(3).getName()).withIdentifier((long) managersName.get(3).getTeamId()).withDescription(teamNames.get(3)),
						new PrimaryDrawerItem().withName(managersName.get(4).getName()).withIdentifier((long) managersName.get(4).getTeamId()).withDescription(teamNames.get(4)),
						new PrimaryDrawerItem().withName(managersName.get(5).getName()).withIdentifier((long) managersName.get(5).getTeamId()).withDescription(teamNames.get(5)),
						new PrimaryDrawerItem().withName(managersName.get(6).getName()).withIdentifier((long) managersName.get(6).getTeamId()).withDescription(teamNames.get(6)),
						new PrimaryDrawerItem().withName(managersName.get(7).getName()).withIdentifier((long) managersName.get(7).getTeamId()).withDescription(teamNames.get(7)),
						new PrimaryDrawerItem().withName(managersName.get(8).getName()).withIdentifier((long) managersName.get(8).getTeamId()).withDescription(teamNames.get(8)),
						new PrimaryDrawerItem().withName(managersName.get(9).getName()).withIdentifier((long) managersName.get(9).getTeamId()).withDescription(teamNames.get(9)),
						new PrimaryDrawerItem().withName(managersName.get(10).getName()).withIdentifier((long) managersName.get(10).getTeamId()).withDescription(teamNames.get(10)),
						new PrimaryDrawerItem().withName(managersName.get(11).getName()).withIdentifier((long) managersName.get(11).getTeamId()).withDescription(teamNames.get(11)),
						new PrimaryDrawerItem().withName(managersName.get(12).getName()).withIdentifier((long) managersName.get(12).getTeamId()).withDescription(teamNames.get(12)),
						new PrimaryDrawerItem().withName(managersName.get(13).getName()).withIdentifier((long) managersName.get(13).getTeamId()).withDescription(teamNames.get(13)),
						new PrimaryDrawerItem().withName(managersName.get(14).getName()).withIdentifier((long) managersName.get(14).getTeamId()).withDescription(teamNames.get(14)),
						new PrimaryDrawerItem().withName(managersName.get(15).getName()).withIdentifier((long) managersName.get(15).getTeamId()).withDescription(teamNames.get(15)),
						new PrimaryDrawerItem().withName(managersName.get(16).getName()).withIdentifier((long) managersName.get(16).getTeamId()).withDescription(teamNames.get(16)),
						new PrimaryDrawerItem().withName(managersName.get(17).getName()).withIdentifier((long) managersName.get(17).getTeamId()).withDescription(teamNames.get(17)),
						new PrimaryDrawerItem().withName(managersName.get(18).getName()).withIdentifier((long) managersName.get(18).getTeamId()).withDescription(teamNames.get(18)),
						new PrimaryDrawerItem().withName(managersName.get(19).getName()).withIdentifier((long) managersName.get(19).getTeamId()).withDescription(teamNames.get(19)),
						new PrimaryDrawerItem().withName(managersName.get(20).getName()).withIdentifier((long) managersName.get(20).getTeamId()).withDescription(teamNames.get(20)),
						new PrimaryDrawerItem().withName(managersName.get(21).getName()).withIdentifier((long) managersName.get(21).getTeamId()).withDescription(teamNames.get(21)),
						new PrimaryDrawerItem().withName(managersName.get(22).getName()).withIdentifier((long) managersName.get(22).getTeamId()).withDescription(teamNames.get(22)),
						new PrimaryDrawerItem().withName(managersName.get(23).getName()).withIdentifier((long) managersName.get(23).getTeamId()).withDescription(teamNames.get(23)),
						new PrimaryDrawerItem().withName(managersName.get(24).getName()).withIdentifier((long) managersName.get(24).getTeamId()).withDescription(teamNames.get(24)),
						new PrimaryDrawerItem().withName(managersName.get(25).getName()).withIdentifier((long) managersName.get(25).getTeamId()).withDescription(teamNames.get(25)),
						new PrimaryDrawerItem().withName(managersName.get(26).getName()).withIdentifier((long) managersName.get(26).getTeamId()).withDescription(teamNames.get(26)),
						new PrimaryDrawerItem().withName(managersName.get(27).getName()).withIdentifier((long) managersName.get(27).getTeamId()).withDescription(teamNames.get(27)),
						new PrimaryDrawerItem().withName(managersName.get(28).getName()).withIdentifier((long) managersName.get(28).getTeamId()).withDescription(teamNames.get(28)),
						new PrimaryDrawerItem().withName(managersName.get(29).getName()).withIdentifier((long) managersName.get(29).getTeamId()).withDescription(teamNames.get(29)),
						new PrimaryDrawerItem().withName(managersName.get(30).getName()).withIdentifier((long) managersName.get(30).getTeamId()).withDescription(teamNames.get(30)),
						new PrimaryDrawerItem().withName(managersName.get(31).getName()).withIdentifier((long) managersName.get(31).getTeamId()).withDescription(teamNames.get(31)),
						new PrimaryDrawerItem().withName(managersName.get(32).getName()).withIdentifier((long) managersName.get(32).getTeamId()).withDescription(teamNames.get(32)),
						new PrimaryDrawerItem().withName(managersName.get(33).getName()).withIdentifier((long) managersName.get(33).getTeamId()).withDescription(teamNames.get(33)),
						new PrimaryDrawerItem().withName(managersName.get(34).getName()).withIdentifier((long) managersName.get(34).getTeamId()).withDescription(teamNames.get(34)),
						new PrimaryDrawerItem().withName(managersName.get(35).getName()).withIdentifier((long) managersName.get(35).getTeamId()).withDescription(teamNames.get(35)),
						new PrimaryDrawerItem().withName(managersName.get(36).getName()).withIdentifier((long) managersName.get(36).getTeamId()).withDescription(teamNames.get(36)),
						new PrimaryDrawerItem().withName(managersName.get(37).getName()).withIdentifier((long) managersName.get(37).getTeamId()).withDescription(teamNames.get(37)),
						new PrimaryDrawerItem().withName(managersName.get(38).getName()).withIdentifier((long) managersName.get(38).getTeamId()).withDescription(teamNames.get(38)),
						new PrimaryDrawerItem().withName(managersName.get(39).getName()).withIdentifier((long) managersName.get(39).getTeamId()).withDescription(teamNames.get(39)),
						new PrimaryDrawerItem().withName(managersName.get(40).getName()).withIdentifier((long) managersName.get(40).getTeamId()).withDescription(teamNames.get(40)),
						new PrimaryDrawerItem().withName(managersName.get(41).getName()).withIdentifier((long) managersName.get(41).getTeamId()).withDescription(teamNames.get(41)),
						new PrimaryDrawerItem().withName(managersName.get(42).getName()).withIdentifier((long) managersName.get(42).getTeamId()).withDescription(teamNames.get(42)),
						new PrimaryDrawerItem().withName(managersName.get(43).getName()).withIdentifier((long) managersName.get(43).getTeamId()).withDescription(teamNames.get(43)),
						new PrimaryDrawerItem().withName(managersName.get(44).getName()).withIdentifier((long) managersName.get(44).getTeamId()).withDescription(teamNames.get(44)),
						new PrimaryDrawerItem().withName(managersName.get(45).getName()).withIdentifier((long) managersName.get(45).getTeamId()).withDescription(teamNames.get(45)),
						new PrimaryDrawerItem().withName(managersName.get(46).getName()).withIdentifier((long) managersName.get(46).getTeamId()).withDescription(teamNames.get(46)),
						new PrimaryDrawerItem().withName(managersName.get(47).getName()).withIdentifier((long) managersName.get(47).getTeamId()).withDescription(teamNames.get(47)),
						new PrimaryDrawerItem().withName(managersName.get(48).getName()).withIdentifier((long) managersName.get(48).getTeamId()).withDescription(teamNames.get(48)),
						new PrimaryDrawerItem().withName(managersName.get(49).getName()).withIdentifier((long) managersName.get(49).getTeamId()).withDescription(teamNames.get(49)),
						new PrimaryDrawerItem().withName(managersName.get(50).getName()).withIdentifier((long) managersName.get(50).getTeamId()).withDescription(teamNames.get(50)),
						new PrimaryDrawerItem().withName(managersName.get(51).getName()).withIdentifier((long) managersName.get(51).getTeamId()).withDescription(teamNames.get(51)),
						new PrimaryDrawerItem().withName(managersName.get(52).getName()).withIdentifier((long) managersName.get(52).getTeamId()).withDescription(teamNames.get(52)),
						new PrimaryDrawerItem().withName(managersName.get(53).getName()).withIdentifier((long) managersName.get(53).getTeamId()).withDescription(teamNames.get(53)),
						new PrimaryDrawerItem().withName(managersName.get(54).getName()).withIdentifier((long) managersName.get(54).getTeamId()).withDescription(teamNames.get(54)),
						new PrimaryDrawerItem().withName(managersName.get(55).getName()).withIdentifier((long) managersName.get(55).getTeamId()).withDescription(teamNames.get(55)),
						new PrimaryDrawerItem().withName(managersName.get(56).getName()).withIdentifier((long) managersName.get(56).getTeamId()).withDescription(teamNames.get(56)),
						new PrimaryDrawerItem().withName(managersName.get(57).getName()).withIdentifier((long) managersName.get(57).getTeamId()).withDescription(teamNames.get(57)),
						new PrimaryDrawerItem().withName(managersName.get(58).getName()).withIdentifier((long) managersName.get(58).getTeamId()).withDescription(teamNames.get(58)),
						new PrimaryDrawerItem().withName(managersName.get(59).getName()).withIdentifier((long) managersName.get(59).getTeamId()).withDescription(teamNames.get(59)),
						new PrimaryDrawerItem().withName(managersName.get(60).getName()).withIdentifier((long) managersName.get(60).getTeamId()).withDescription(teamNames.get(60)),
						new PrimaryDrawerItem().withName(managersName.get(61).getName()).withIdentifier((long) managersName.get(61).getTeamId()).withDescription(teamNames.get(61)),
						new PrimaryDrawerItem().withName(managersName.get(62).getName()).withIdentifier((long) managersName.get(62).getTeamId()).withDescription(teamNames.get(62)),
						new PrimaryDrawerItem().withName(managersName.get(63).getName()).withIdentifier((long) managersName.get(63).getTeamId()).withDescription(teamNames.get(63)),
						new PrimaryDrawerItem().withName(managersName.get(64).getName()).withIdentifier((long) managersName.get(64).getTeamId()).withDescription(teamNames.get(64)),
						new PrimaryDrawerItem().withName(managersName.get(65).getName()).withIdentifier((long) managersName.get(65).getTeamId()).withDescription(teamNames.get(65)),
						new PrimaryDrawerItem().withName(managersName.get(66).getName()).withIdentifier((long) managersName.get(66).getTeamId()).withDescription(teamNames.get(66)),
						new PrimaryDrawerItem().withName(managersName.get(67).getName()).withIdentifier((long) managersName.get(67).getTeamId()).withDescription(teamNames.get(67)),
						new PrimaryDrawerItem().withName(managersName.get(68).getName()).withIdentifier((long) managersName.get(68).getTeamId()).withDescription(teamNames.get(68)),
						new PrimaryDrawerItem().withName(managersName.get(69).getName()).withIdentifier((long) managersName.get(69).getTeamId()).withDescription(teamNames.get(69))

				)
				.withOnDrawerItemClickListener(new Drawer.OnDrawerItemClickListener() {

					// On profile changed
					@Override
					public boolean onItemClick(View accountHeader, int position, IDrawerItem profile) {
						// The identifier is the clicked manager's team id, so populateViews then
						// reads position teamId in managers and team teamId from TeamDatabase.
						userIndex = (int) profile.getIdentifier();

						// Manager stats
						populateViews();

						// Returning false does not consume the click, so the drawer's own handling
						// still runs after the views are refilled.
						return false;
					}
				});

		// build creates the drawer; setSelection then highlights the entry whose identifier equals
		// userIndex, so the intent extra is matched against team ids.
		result.build().setSelection(userIndex);
	}

    @Override
    public void onResume() {
        super.onResume();
		// onResume runs after onCreate and each time the activity returns to the foreground; every
		// call refills the views and starts a new animation generation.
		populateViews();
    }


}
