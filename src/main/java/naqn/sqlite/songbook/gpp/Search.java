/*
 * Runs a keyword search over song lines and lists the matching lines, and tapping a row opens
 * Result for that line and song. onCreate reads the size settings from the intent and from the
 * stored magnitude, puts any keyword it was handed into the edit text, then calls onClickStart.
 * onClickStart rebuilds the screen and queries the database only when the keyword is not empty.
 * The menu zooms by saving a rescaled textScale and restarting this activity, or switches to the
 * bookmark, letter, Kat1 and website screens.
 */
package naqn.sqlite.songbook.gpp;

import android.app.ListActivity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import java.util.List;

import app.ui.AppConstants;
import app.ui.SearchResultAdapter;
import app.ui.ViewIds;
import app.ui.LayoutIds;
import app.ui.MenuIds;
import ui.StringIds;

import app.db.SongDatabase;

import app.model.Song;
import app.model.SongScore;

public class Search extends ListActivity implements DialogInterface.OnClickListener{

	/**
	 * Implements DialogInterface.OnClickListener with no action; no dialog is built in this class.
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
	/**
	 * Last keyword searched. It is carried to Result, and to the restarted activity as
	 * isWordExtra, so a zoom reruns the same search.
	 */
	private String isEWord;
	Button button;
	EditText editText;
	/**
	 * Multiplier on the base text size of 12. It is set from the intent, then replaced by the
	 * magnitude stored under AppConstants.chordIdBase when one exists.
	 */
	float textScale;
	/**
	 * Only passed on to the activities started here; not used for layout in this class.
	 */
	float spacing;
	/**
	 * Stores a scale under the given key so the next onCreate reads it back through
	 * getSongProperty. It opens and closes its own database handle.
	 */
	private void saveFontSize(int id, Float fl){
		
		Context _context = this.getBaseContext();
		SongDatabase db = new SongDatabase(_context);
db.saveSongMagnitude(id,fl);
		db.close();
	}
	/**
	 * Level handed to SearchResultAdapter and Result, where 0 means none was given and
	 * onClickStart then uses 3. Zoom in raises it by one up to 6, and zoom out lowers it by one
	 * down to 1.
	 */
	int fontLevel;	
	private ListView listView;
	/**
	 * Reads the keyword from the view on screen before setContentView replaces it, then searches
	 * and fills the list. The View argument is not read; onCreate passes the list view.
	 */
	public void onClickStart(View v){
			
			editText = this.findViewById(ViewIds.keyView);
			// Base size 12 scaled, e.g. textScale 1.1111112 gives about 13.3.
			float f = 12.0f*textScale;
			String keyword = editText.getText().toString();
			isEWord = keyword;

		setContentView(LayoutIds.letterLayout);
		// ListActivity hands the new list the last adapter, so an empty keyword would show the
		// previous results.
		setListAdapter(null);
		// setContentView above replaced the view tree, so the button and the edit text are looked
		// up in it and sized; the earlier edit text is a discarded view.
		button = this.findViewById(ViewIds.backButton);
		editText = this.findViewById(ViewIds.keyView);
		button.setTextSize(f);
		editText.setTextSize(f);
		
		Context context = this.getBaseContext();
		// With an empty keyword no query runs and the list keeps no adapter.
		if (!"".equals(keyword))
		{
		SongDatabase db = new SongDatabase(context);
		 
		List<Song> titles = db.searchLines(keyword);
		db.close();
		
		
		// Parallel arrays filled in query order, the same order names is given to the adapter; the
		// click handler reads ids and songIds at the tapped position.
		String[] names = new String[titles.size()];
		int[] ids = new int[titles.size()];
		int[] songIds = new int[titles.size()];
		int num = 0;
		for (Song line : titles)
		{
			names[num] = line.getContent();
			ids[num] = line.getLineId();
			songIds[num] = line.getSongId();
			num = num + 1;
		}
		if (fontLevel == 0){
			fontLevel = 3;
		}
		
		// The new edit text is refilled with the keyword.
		editText.setText(isEWord);
		setListAdapter(new SearchResultAdapter(textScale, fontLevel, context, keyword, names));
		// get reference to the ListView
		listView = getListView();
		// Left and right margins of 20, in pixels as LayoutParams margins are.
		LinearLayout.LayoutParams layParam=new LinearLayout.LayoutParams(
				   LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				   layParam.setMargins(20, 0, 20, 0);
				   listView.setLayoutParams(layParam);
		
		
		// listening to single tap
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

		    @Override
		    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {

		    	
		    	Context context = getBaseContext();
		    	// The line id chooses what Result opens, while fontLevel, spacing and textScale
		    	// carry the current size settings forward.
		    	Intent newActivity = new Intent(context, Result.class);
				newActivity.putExtra(AppConstants.idExtra, ids[position]);
				newActivity.putExtra(AppConstants.sizeExtra, fontLevel);
				newActivity.putExtra(AppConstants.metricExtra, spacing);
				newActivity.putExtra(AppConstants.enlargementExtra, textScale);
				newActivity.putExtra(AppConstants.songIdExtra, songIds[position]);
				newActivity.putExtra(AppConstants.isEWordExtra, isEWord );
				startActivity(newActivity);

		        
		    }
		});

		}
		}
		/** Called when the activity is first created. */
		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			
			setContentView(LayoutIds.letterLayout);
			
			fontLevel = 0;
			Intent newActivity = getIntent();		
			if (newActivity.hasExtra(AppConstants.sizeExtra))
			{
				fontLevel = newActivity.getExtras().getInt(AppConstants.sizeExtra);
			}
			if (newActivity.hasExtra(AppConstants.enlargementExtra))
			{
				textScale = newActivity.getExtras().getFloat(AppConstants.enlargementExtra);
			}
			if (newActivity.hasExtra(AppConstants.metricExtra))
			{
				spacing = newActivity.getExtras().getFloat(AppConstants.metricExtra);
			}
			
			 
				  button = this.findViewById(ViewIds.backButton);
				  editText = this.findViewById(ViewIds.keyView);


			  	SongDatabase db = new SongDatabase(this);
			  	// A stored magnitude wins over the enlargement extra, so the value saved by a zoom
			  	// is the one used after the restart.
			  	SongScore song = db.getSongProperty(AppConstants.chordIdBase);
			  	if (song != null)
			  	{
			  		textScale = song.getMagnitude();
			  	}
			  	db.close();
				float f = 12.0f*textScale;
				button.setTextSize(f);
				editText.setTextSize(f);

			  isEWord = "";
			  // A zoom restart sends the keyword as isWordExtra. Putting it in the edit text lets
			  // onClickStart read it back and repeat the search.
			  if (newActivity.hasExtra(AppConstants.isWordExtra))
				{
					isEWord = newActivity.getExtras().getString(AppConstants.isWordExtra);
					editText = this.findViewById(ViewIds.keyView);
					editText.setText(isEWord);
				}
			  
			listView = getListView();
			// On a first start with no keyword this only shows the empty screen.
			onClickStart(listView);
						
			
		}


	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(MenuIds.menuChords, menu);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		int id = item.getItemId();
		// Zoom in. 1.1111112 is about 10/9, the inverse of the 0.9 zoom-out factor, so one step in
		// and one step out take 1.0 to 1.1111112 and back to 1.0000001.
		if (id == ViewIds.wordsView) {
			
			Toast.makeText(this, getResources().getString(StringIds.abc_action_mode_done), Toast.LENGTH_SHORT).show();
			if (fontLevel > 0 && fontLevel < 6){
        		fontLevel++;
        	}
            Intent newActivity = new Intent(this, Search.class);
            newActivity.putExtra(AppConstants.sizeExtra, fontLevel);
            newActivity.putExtra(AppConstants.isWordExtra, isEWord);
            newActivity.putExtra(AppConstants.metricExtra, spacing);
            newActivity.putExtra(AppConstants.enlargementExtra, 1.1111112f*textScale);
            // Saving keeps the value for later starts, since onCreate prefers the stored magnitude
            // over the extra.
            saveFontSize(AppConstants.chordIdBase, 1.1111112f*textScale);
            startActivity(newActivity);  
            finish(); 
            return true;

		} else if (id == ViewIds.progressView) {

			Toast.makeText(this, getResources().getString(StringIds.notification_template_styled_text), Toast.LENGTH_SHORT).show(); //actionZoomOut
			// Lowers fontLevel only when it is 2 to 6, so it never drops below 1.
			if (fontLevel >1 && fontLevel < 7){
        		fontLevel--;
        	}
            Intent newActivity = new Intent(this, Search.class);
            newActivity.putExtra(AppConstants.sizeExtra, fontLevel);
            newActivity.putExtra(AppConstants.isWordExtra, isEWord);
            newActivity.putExtra(AppConstants.metricExtra, spacing);
            newActivity.putExtra(AppConstants.enlargementExtra, 0.9f*textScale);
            saveFontSize(AppConstants.chordIdBase, 0.9f*textScale);

            startActivity(newActivity);  
            finish();
			return true;
		}  
		else if (id == ViewIds.hideChordsButton) {	

			Toast.makeText(this, AppConstants.bookmarksTitle, Toast.LENGTH_SHORT).show();


			// The remaining items switch screens, passing spacing and textScale and finishing this
			// one.
			Intent newActivity = new Intent(this, ListBookmarks.class);
			newActivity.putExtra(AppConstants.metricExtra, spacing);
			newActivity.putExtra(AppConstants.enlargementExtra, textScale);
			Toast.makeText(getBaseContext(), AppConstants.addBookmarkHelp, Toast.LENGTH_LONG).show();
			startActivity(newActivity);
			finish();
			return true;		
		} 
		else if (id == ViewIds.transposeUpButton) {

			Toast.makeText(this, AppConstants.alphabeticalLabel, Toast.LENGTH_SHORT).show();
			Intent newActivity = new Intent(this, Tit1.class);
			newActivity.putExtra(AppConstants.metricExtra, spacing);
			newActivity.putExtra(AppConstants.enlargementExtra, textScale);
			startActivity(newActivity);	
			finish();
			return true;		
		}     
		else if (id == ViewIds.lettersView) {
			Intent newActivity = new Intent(this, Kat1.class);
			newActivity.putExtra(AppConstants.metricExtra, spacing);
			newActivity.putExtra(AppConstants.enlargementExtra, textScale);
			startActivity(newActivity);	
			finish();
			return true;
		}       
		else if (id == ViewIds.backButton) {

			Toast.makeText(this, AppConstants.websiteLabel, Toast.LENGTH_SHORT).show(); // actionWebsite
			// Opens the website in a viewing app and keeps this activity running.
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppConstants.websiteUrl)));
			return true;
		}      
		return super.onOptionsItemSelected(item);
	}

	
	public void onClick(View v) {
		
	}

	}
