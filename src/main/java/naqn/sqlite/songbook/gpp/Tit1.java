/*
 * Shows the first letters of song titles in a six-column grid, and tapping a letter opens Tit2 for
 * it while Tit1 stays below on the back stack. The text scale comes from the intent but is
 * replaced by the magnitude stored under AppConstants.searchIdBase when one exists. The menu zooms
 * by saving a rescaled value and restarting, or switches to other screens.
 */
package naqn.sqlite.songbook.gpp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;

import app.ui.AppConstants;
import app.ui.ColorIds;
import app.ui.ViewIds;
import app.ui.LayoutIds;
import app.ui.MenuIds;
import ui.StringIds;
import app.ui.StyledListAdapter;

import app.db.SongDatabase;

import app.model.SongScore;
import app.model.Task;

public class Tit1 extends Activity {
	/**
	 * Scale applied to the heading's base size of 14 and passed to the grid adapter and to Tit2.
	 */
	float textScale;
	/**
	 * Only passed on to the activities started here.
	 */
	float spacing;
	/**
	 * Saves a scale under the given key with its own database handle; onCreate reads it back with
	 * getSongProperty.
	 */
	private void saveFontSize(int id, Float fl){
		
		Context _context = this.getBaseContext();
		SongDatabase db = new SongDatabase(_context);
db.saveSongMagnitude(id,fl);
		db.close();
	}
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.dialogLayout);

		Intent newActivity = getIntent();

		if (newActivity.hasExtra(AppConstants.enlargementExtra))
		{
			textScale = newActivity.getExtras().getFloat(AppConstants.enlargementExtra);
		}
		if (newActivity.hasExtra(AppConstants.metricExtra))
		{
			spacing = newActivity.getExtras().getFloat(AppConstants.metricExtra);
		}

		// reading all first letters
		SongDatabase db = new SongDatabase(this);         
		// Both queries share one database handle, which is closed once after the stored magnitude
		// is read.
		List<Task> firstLetters = db.getFirstLetters();        

		// The stored magnitude, written by the zoom items below, replaces the extra when present.
		SongScore song = db.getSongProperty(AppConstants.searchIdBase);
	  	if (song != null)
	  	{
	  		textScale = song.getMagnitude();
	  	}
		
		db.close();

		// Letters are copied in database order, and the grid adapter gets this same array, so a
		// grid position indexes letters directly.
		String[] letters = new String[firstLetters.size()];
		int num = 0;

		for (Task md : firstLetters) {
			letters[num] = md.getFirstLetter();
			num = num + 1;
		}
		TextView heading = findViewById(ViewIds.bookmarkListView);
		// E.g. textScale 0.9 gives a heading of 12.6.
		float f = 14.0f*textScale;
		heading.setTextSize(f);
		heading.setText(AppConstants.chooseFirstLetterPrompt);
		heading.setBackgroundResource(ColorIds.colorAccent);
		// filling the grid with the letters
		GridView gridView = findViewById(ViewIds.emptyView);
		gridView.setNumColumns(6);
gridView.setAdapter(new StyledListAdapter(this, textScale, letters));

gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

    	// There is no finish here, unlike the menu items, so back from Tit2 returns to this grid.
    	Intent newActivity2 = new Intent(getBaseContext(), 
               Tit2.class);
         newActivity2.putExtra(AppConstants.letterExtra, letters[position]);
         newActivity2.putExtra(AppConstants.metricExtra, spacing);
         // Tit2 reads its own magnitude, keyed by the letter, so this textScale applies there only
         // when none is saved.
         newActivity2.putExtra(AppConstants.enlargementExtra, textScale);
	startActivity(newActivity2);	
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
	    // Zoom in by about 10/9 and restart. The value is also saved, so the restarted onCreate
	    // reads the same number from the database.
	    if (id == ViewIds.wordsView) {
	    	Toast.makeText(this, getResources().getString(StringIds.abc_action_mode_done), Toast.LENGTH_SHORT).show();

            Intent newActivity = new Intent(this, Tit1.class);
            newActivity.putExtra(AppConstants.metricExtra, spacing);
            newActivity.putExtra(AppConstants.enlargementExtra, 1.1111112f*textScale);
            saveFontSize(AppConstants.searchIdBase, 1.1111112f*textScale);
            startActivity(newActivity);  
            finish(); 
            return true; 
      
	    } else if (id == ViewIds.progressView) {

			Toast.makeText(this, getResources().getString(StringIds.notification_template_styled_text), Toast.LENGTH_SHORT).show(); //actionZoomOut
            Intent newActivity = new Intent(this, Tit1.class);
            newActivity.putExtra(AppConstants.metricExtra, spacing);
            // Zoom out by 0.9, e.g. 1.0 becomes 0.9, with no bound applied.
            newActivity.putExtra(AppConstants.enlargementExtra, 0.9f*textScale);
            saveFontSize(AppConstants.searchIdBase, 0.9f*textScale);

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
			// This item restarts Tit1 with the current scale, reloading the letters.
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
			// Search gets no keyword extra, so it opens with an empty list.
			Intent newActivity = new Intent(this, Search.class);
			newActivity.putExtra(AppConstants.metricExtra, spacing);
			newActivity.putExtra(AppConstants.enlargementExtra, textScale);
			startActivity(newActivity);	
			finish();
			return true;       	} 
	    
	    
	    else if (id == ViewIds.backButton) {

			Toast.makeText(this, AppConstants.websiteLabel, Toast.LENGTH_SHORT).show(); // actionWebsite
			// Opens the website without finishing this activity.
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppConstants.websiteUrl)));
			return true;
		}      
	    return super.onOptionsItemSelected(item);
	}
}
