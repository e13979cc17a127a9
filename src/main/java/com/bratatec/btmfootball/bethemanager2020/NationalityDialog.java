/*
 * Shows a nationality picker split across four tabs. When the dialog is created, a background task
 * reads the nationality asset file line by line, rewrites the nationality table, and places each
 * name and flag drawable into one of four fixed-size arrays by id. When the task finishes, it
 * attaches an adapter for the currently selected tab. Switching tabs builds a new adapter when the
 * selection starts and attaches it when the selection ends. Tapping a row records that row's name
 * as selectedNation and passes it to the adapter.
 */
package com.bratatec.btmfootball.bethemanager2020;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gigamole.navigationtabstrip.NavigationTabStrip;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

@SuppressWarnings("all")public class NationalityDialog extends Dialog {

	/**
	 * Each array size matches its id range: 50 for 1–50, 52 for 51–102, 44 for 103–146 and 53 for
	 * 147–199. An id outside 1–199 throws ArrayIndexOutOfBoundsException.
	 */
	private String[] firstGroupNames = new String[50];
	private String[] secondGroupNames = new String[52];
	private String[] thirdGroupNames = new String[44];
	private String[] fourthGroupNames = new String[53];

    private Drawable[] firstGroupFlags  = new Drawable[50];
    private Drawable[] secondGroupFlags  = new Drawable[52];
    private Drawable[] thirdGroupFlags  = new Drawable[44];
    private Drawable[] fourthGroupFlags  = new Drawable[53];

	public Activity activity;
	private NationalityAdapter nationalityAdapter = null;
	/**
	 * Starts as the constructor value, is updated on each row tap, and is passed to every newly
	 * built adapter so the choice survives tab switches.
	 */
	String selectedNation;
	protected ListView nationalityList;
	
	NationalityDialog(Activity activity, String selectedNation) {
		super(activity);
		this.activity = activity;
		this.selectedNation = selectedNation;
    }

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.profile_nationality_dialog);
		nationalityList = (ListView) findViewById(R.id.listview_nationality);

		new LoadNationalityTask().execute();

		NavigationTabStrip profile_tabstrip = (NavigationTabStrip) findViewById(R.id.profile_tabstrip);
		profile_tabstrip.setTabIndex(0, true);

		profile_tabstrip.setOnTabStripSelectedIndexListener(new NavigationTabStrip.OnTabStripSelectedIndexListener() {
			@Override
			public void onStartTabSelected(String title, int index) {

				// Uses the arrays as they stand at this moment. If the load task has not finished,
				// the unfilled slots are still null.
				nationalityAdapter = new NationalityAdapter(activity.getApplicationContext(),
						index,firstGroupNames, secondGroupNames,thirdGroupNames, fourthGroupNames
						,firstGroupFlags, secondGroupFlags,thirdGroupFlags, fourthGroupFlags, selectedNation);

			}

			@Override
			public void onEndTabSelected(String title, int index) {
				nationalityList.setAdapter(nationalityAdapter);
			}
		});

		nationalityList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, final View view,
									int position, long id) {
				
				// The name is read back from the tapped row's own TextView. Updating selectedName
				// and calling notifyDataSetChanged rebinds the rows against the new selection.
				TextView textView = (TextView) view.findViewById(R.id.profile_nationality);
				RadioButton radio = (RadioButton) view.findViewById(R.id.radioButton_nation);
				radio.setChecked(true);
				selectedNation = textView.getText().toString();
				nationalityAdapter.selectedName = selectedNation;
				nationalityAdapter.notifyDataSetChanged();

			}
		});
    }

	/**
	 * Runs onPreExecute and onPostExecute on the UI thread and loadNationalities on a background
	 * thread. The arrays it fills are read only in onPostExecute or in later tab switches.
	 */
	public class LoadNationalityTask extends AsyncTask<Void, Void, Void> {

		/**
		 * Resolved when the task object is created. onCreate creates it after setContentView, so
		 * the lookup finds the layout's view.
		 */
		RelativeLayout progressBar = (RelativeLayout) findViewById(R.id.linlaHeaderProgress);

		@Override
		protected Void doInBackground(Void... params) {
			long startTime = System.nanoTime();

			try {
				loadNationalities(activity.getApplicationContext());
			} catch (IOException e) {
				// An IOException is printed and the task still finishes, so onPostExecute builds
				// the adapter from whatever entries were filled before the error.
				e.printStackTrace();
			}

			long endTime   = System.nanoTime();
			long totalTime = endTime - startTime;


			System.out.println("------------");
			System.out.println("------------");
			// Elapsed nanoseconds divided by 10,000,000, which gives units of 10 ms. For example,
			// 250,000,000 ns prints 25.
			System.out.println(totalTime/10000000);

			return null;
		}

		@Override
		protected void onPreExecute() {
			progressBar.setVisibility(View.VISIBLE);

		}
		@Override
		protected void onPostExecute(Void result) {
			int tabIndex = ((NavigationTabStrip) findViewById(R.id.profile_tabstrip)).getTabIndex();
			nationalityAdapter = new NationalityAdapter(activity.getApplicationContext(),tabIndex,firstGroupNames, secondGroupNames,thirdGroupNames
					,fourthGroupNames,firstGroupFlags, secondGroupFlags,thirdGroupFlags
					,fourthGroupFlags, selectedNation);
			nationalityList.setAdapter(nationalityAdapter);
			progressBar.setVisibility(View.GONE);

		}
	}

	@SuppressWarnings("deprecation")
	private void loadNationalities(Context context) throws IOException {
		
		NationalityDatabase db_nation = new NationalityDatabase(context);
		// The table is cleared and fully re-inserted each time the dialog loads, so rows are not
		// duplicated across openings.
		db_nation.deleteAll();
		BufferedReader reader = null;

		reader = new BufferedReader(new InputStreamReader(context.getAssets().open("nacionalities.txt"),"UTF-8"));
        String str;
        String[] data;
        String names;
        String flags;
        int id;
        String file_name;

		while ((str = reader.readLine()) != null) {

			// Each line is expected as id|name|flag. The pipe is escaped because split takes a
			// regex. A line with fewer than three fields throws ArrayIndexOutOfBoundsException,
			// and a non-numeric id throws NumberFormatException. Neither is caught by the task's
			// IOException handler.
			data = str.split("\\|");
			id = Integer.parseInt(data[0]);
			names = data[1];
			flags = data[2];
			db_nation.insertNationality(id, names, flags);
			// The drawable name is looked up in the database by nationality name rather than taken
			// from the flags field directly.
			file_name = db_nation.getNationalityImage(names);

			// ids are split into four tab groups: 1-50, 51-102, 103-146 and the rest
			if(id<=50) {
				firstGroupNames[id-1] = names;
				Resources res = context.getResources();
				// getIdentifier returns 0 when no drawable has that name, and getDrawable(0) then
				// throws Resources.NotFoundException.
				Drawable flag = res.getDrawable(res.getIdentifier(file_name, "drawable", context.getPackageName()));
				firstGroupFlags[id-1] = flag;
			}else if(id<=102) {
				// Subtracting 51 maps ids 51–102 to indexes 0–51. For example, id 51 goes to index
				// 0 and id 102 to index 51.
				secondGroupNames[id-1-50] = names;
				Resources res = context.getResources();
				Drawable flag = res.getDrawable(res.getIdentifier(file_name, "drawable", context.getPackageName()));
				secondGroupFlags[id-1-50] = flag;
			}else if(id<=146) {
				// Ids 103–146 map to indexes 0–43. For example, id 146 goes to index 43.
				thirdGroupNames[id-1-102] = names;
				Resources res = context.getResources();
				Drawable flag = res.getDrawable(res.getIdentifier(file_name, "drawable", context.getPackageName()));
				thirdGroupFlags[id-1-102] = flag;
			}else {
				// Ids from 147 upward map from index 0. For example, id 199 goes to index 52, the
				// last slot.
				fourthGroupNames[id-1-146] = names;
				Resources res = context.getResources();
				Drawable flag = res.getDrawable(res.getIdentifier(file_name, "drawable", context.getPackageName()));
				fourthGroupFlags[id-1-146] = flag;

			}
        }

		db_nation.close();
		reader.close();

	}
	
}
