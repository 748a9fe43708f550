/*
 * Lists the songs whose titles start with the letter received in letterExtra, with each row
 * showing type, number and title. Tapping a row opens Result for that song and finishes this list.
 * The text scale is stored per letter, under AppConstants.searchIdBase plus the letter's char
 * code, so each letter keeps its own zoom. The menu zooms by saving a rescaled value and
 * restarting with the same letter, or switches to other screens.
 */
package naqn.sqlite.songbook.gpp;

import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;

import app.ui.AppConstants;
import app.ui.HighlightResultAdapter;
import app.ui.ColorIds;
import app.ui.ViewIds;
import app.ui.LayoutIds;
import app.ui.MenuIds;
import ui.StringIds;

import app.db.SongDatabase;

import app.model.SongScore;
import app.model.Task;

public class Tit2 extends ListActivity {
	/**
	 * Letter chosen in Tit1. It must be non-empty, since onCreate and the zoom items call
	 * charAt(0) on it.
	 */
	String songKey;
	String title;
	int page;
		float textScale;
		float spacing;
		/**
		 * Saves a scale under the given key with its own database handle; onCreate reads it back
		 * through getSongProperty.
		 */
		private void saveFontSize(int id, Float fl){
			
			Context _context = this.getBaseContext();
			SongDatabase db = new SongDatabase(_context);
	db.saveSongMagnitude(id,fl);
			db.close();
		}

	private ListView listView;


	@Override
	protected void onCreate(Bundle savedInstanceState) { 
		super.onCreate(savedInstanceState);
		Intent newActivity = getIntent();
		


		if (newActivity.hasExtra(AppConstants.enlargementExtra))
		{
			textScale = newActivity.getExtras().getFloat(AppConstants.enlargementExtra);
		}
		if (newActivity.hasExtra(AppConstants.metricExtra))
		{
			spacing = newActivity.getExtras().getFloat(AppConstants.metricExtra);
		}
		// typeSongExtra and typeSongNameExtra fill page and title, while the list below depends
		// only on songKey.
		if (newActivity.hasExtra(AppConstants.typeSongExtra))
		{
			page = newActivity.getExtras().getInt(AppConstants.typeSongExtra);
		}
		if (newActivity.hasExtra(AppConstants.typeSongNameExtra))
		{
			title = newActivity.getExtras().getString(AppConstants.typeSongNameExtra);
		}
		if (newActivity.hasExtra(AppConstants.letterExtra))
		{
			songKey = newActivity.getExtras().getString(AppConstants.letterExtra);
		}
		// The layout must be set before findViewById and getListView below.
		setContentView(LayoutIds.bookmarkLayout);
		// reading all titles for the selected letter
		SongDatabase db = new SongDatabase(this);  
		
		List<Task> titles;
		
					 // Titles for the letter come in query order, and the label and id arrays
					 // below follow that order.
					 titles = db.getTitlesByLetter(songKey);
					  
    		
		
		// Adding a char to an int adds its code, so the key differs per letter: with letter "A"
		// (code 65) the key is AppConstants.searchIdBase + 65. Without letterExtra, songKey is
		// null and this call throws.
		SongScore song = db.getSongProperty(AppConstants.searchIdBase + songKey.charAt(0));
	  	if (song != null)
	  	{
	  		textScale = song.getMagnitude();
	  	}
		db.close();

		String[] labels = new String[titles.size()];
		// songIds and ids run parallel to labels and are read by list position on a tap.
		int[] songIds = new int[titles.size()];
		int[] ids = new int[titles.size()];
		int num = 0;
		for (Task md : titles) {
			// Row label is type, a dot, number, then the title; e.g. type 3 and number 12 give
			// "3.12 " before the text.
			labels[num] = Integer.toString(md.getTypeId())+ "." + Integer.toString(md.getLocalSongId())+ " " + md.getContent();
			songIds[num] = md.getSongId();
			ids[num] = md.getLineId();
			num = num + 1;
		}
		TextView heading = findViewById(ViewIds.bookmarkDeleteRowView);
		float f = 14.0f*textScale;
		heading.setTextSize(f);
		// The heading is the letter_heading string, the letter, a colon and a line break.
		heading.setText(getResources().getString(StringIds.letter_heading) + songKey + ": \n");
		heading.setBackgroundResource(ColorIds.colorAccent);
		
		Context context = this.getBaseContext();

		// The level is fixed at 4 here, unlike Search, which passes its fontLevel.
		setListAdapter(new HighlightResultAdapter(textScale, 4, context, AppConstants.authorName, labels));
		// get reference to the ListView
		listView = getListView();
		
		LinearLayout.LayoutParams layParam=new LinearLayout.LayoutParams(
				   LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				   layParam.setMargins(20, 0, 20, 0);
				   listView.setLayoutParams(layParam);


		// listening to single tap    
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {


			Intent newActivity = new Intent(getBaseContext(), Result.class);
			newActivity.putExtra(AppConstants.idExtra, ids[position]);
			newActivity.putExtra(AppConstants.songIdExtra, songIds[position]);
			// Result gets a fixed level of 3 and the letter, alongside the line and song ids of
			// the tapped row.
			newActivity.putExtra(AppConstants.sizeExtra, 3 );
			newActivity.putExtra(AppConstants.metricExtra, spacing);
			newActivity.putExtra(AppConstants.enlargementExtra, textScale);
			newActivity.putExtra(AppConstants.letterExtra, songKey);
			startActivity(newActivity);
			// Finishing removes this list, so it is not left under Result on the back stack.
			finish();

			}    
			});
		
	}



	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
	    // Inflate the menu; this adds items to the action bar if it is present.
	    getMenuInflater().inflate(MenuIds.menuSearch, menu);
	    return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    // Handle item selection
	    int id = item.getItemId();
	    // Zoom in by about 10/9 and save under this letter's key. letterExtra must be passed
	    // again, or the restarted onCreate would have no letter.
	    if (id == ViewIds.wordsView) {
	    	Toast.makeText(this, getResources().getString(StringIds.abc_action_mode_done), Toast.LENGTH_SHORT).show();

            Intent newActivity = new Intent(this, Tit2.class);
            newActivity.putExtra(AppConstants.metricExtra, spacing);
            newActivity.putExtra(AppConstants.enlargementExtra, 1.1111112f*textScale);
            saveFontSize(AppConstants.searchIdBase + songKey.charAt(0), 1.1111112f*textScale);
            newActivity.putExtra(AppConstants.letterExtra, songKey);
            startActivity(newActivity);  
            finish(); 
            return true; 
      
	    } else if (id == ViewIds.progressView) {

			// Zoom out by 0.9, saved the same way, e.g. 1.0 becomes 0.9.
			Toast.makeText(this, getResources().getString(StringIds.notification_template_styled_text), Toast.LENGTH_SHORT).show(); //actionZoomOut
            Intent newActivity = new Intent(this, Tit2.class);
            newActivity.putExtra(AppConstants.metricExtra, spacing);
            newActivity.putExtra(AppConstants.enlargementExtra, 0.9f*textScale);
            saveFontSize(AppConstants.searchIdBase + songKey.charAt(0), 0.9f*textScale);
            newActivity.putExtra(AppConstants.letterExtra, songKey);
            
            startActivity(newActivity);  
            finish();    
            return true;  		}  
	    else if (id == ViewIds.hideChordsButton) {	

			Toast.makeText(this, AppConstants.bookmarksTitle, Toast.LENGTH_SHORT).show();


			Intent newActivity = new Intent(this, ListBookmarks.class);
			newActivity.putExtra(AppConstants.metricExtra, spacing);
			newActivity.putExtra(AppConstants.enlargementExtra, textScale);
			Toast.makeText(getBaseContext(), AppConstants.addBookmarkHelp, Toast.LENGTH_LONG).show();
			startActivity(newActivity);
			finish();
			return true;		} 
	    else if (id == ViewIds.transposeUpButton) {

			Toast.makeText(this, AppConstants.alphabeticalLabel, Toast.LENGTH_SHORT).show();
			// Returns to the letter grid.
			Intent newActivity = new Intent(this, Tit1.class);
			newActivity.putExtra(AppConstants.metricExtra, spacing);
			newActivity.putExtra(AppConstants.enlargementExtra, textScale);
			startActivity(newActivity);	
			finish();
			return true;		} 
	    else if (id == ViewIds.lettersView) {
			Intent newActivity = new Intent(this, Kat1.class);
			newActivity.putExtra(AppConstants.metricExtra, spacing);
			newActivity.putExtra(AppConstants.enlargementExtra, textScale);
			startActivity(newActivity);	
			finish();
			return true;		} 
	    else if (id == ViewIds.bookmarkTitleView) {
			Toast.makeText(this, AppConstants.searchButtonLabel, Toast.LENGTH_SHORT).show(); //actionSearch   
			// Search opens with no keyword, so with an empty list.
			Intent newActivity = new Intent(this, Search.class);
			newActivity.putExtra(AppConstants.metricExtra, spacing);
			newActivity.putExtra(AppConstants.enlargementExtra, textScale);
			startActivity(newActivity);	
			finish();
			return true;       	} 
	    
	    
	    else if (id == ViewIds.backButton) {

			Toast.makeText(this, AppConstants.websiteLabel, Toast.LENGTH_SHORT).show(); // actionWebsite
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppConstants.websiteUrl)));
			return true;
		}      
	    return super.onOptionsItemSelected(item);
	}
}
