/*
 * Launch step. It shows a toast, has AssetDatabaseHelper prepare "gpp.sqlite3", then works out the
 * screen density and a starting zoom and passes both to Kat1. finish() keeps this step off the
 * back stack. The zoom is the stored magnitude under AppConstants.fileIdBase when one exists;
 * otherwise it is chosen from the screen height.
 */
package naqn.sqlite.songbook.gpp;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.Toast;

import app.ui.AppConstants;
import app.ui.MenuIds;
import app.ui.ViewIds;

import app.db.AssetDatabaseHelper;
import app.db.SongDatabase;

import app.model.SongScore;

public class MainActivity extends Activity 
{
    	@Override
    	protected void onCreate(Bundle savedInstanceState) 
    	{
		super.onCreate(savedInstanceState);
		Toast.makeText(this, AppConstants.aboutText, Toast.LENGTH_LONG).show();
                // The helper runs and is closed before SongDatabase is opened below.
                AssetDatabaseHelper copyDbHelper = new AssetDatabaseHelper(this, "gpp.sqlite3");
                copyDbHelper.getDatabase();
                copyDbHelper.close();
		DisplayMetrics metrics = new DisplayMetrics();
		WindowManager wm= this.getWindowManager();
		wm.getDefaultDisplay().getMetrics(metrics);

        	SongDatabase mSongDatabaseAdapter = new SongDatabase(this);
        	
		// This is the same key Kat1 reads and saves, so a zoom set on the home screen is used on
		// the next launch.
		SongScore currentSongScore = mSongDatabaseAdapter.getSongProperty(AppConstants.fileIdBase);
        	
		float zoom;
		if(currentSongScore != null)
		{
            		zoom = currentSongScore.getMagnitude();
		} 
		else 
		{
        	    	zoom = 1.0F;
		}
		mSongDatabaseAdapter.close();
        	float density = metrics.density;
		Display display = getWindowManager().getDefaultDisplay();
		Point screenSize = new Point();
		display.getSize(screenSize);
		// Height in pixels of the default display, as reported by getSize.
		int height = screenSize.y;
		
		// pick a default zoom from the screen height when none was stored
		if(currentSongScore == null) 
		{
			// The bands cover every height, lower bounds inclusive. Examples: 1920 gives 1.11,
			// 1280 gives 1.01, 1080 gives 0.9, 960 gives 0.8 and 800 gives 0.7.
			if (height >= 1813) 
			{
    	    			zoom = 1.11F;
            		} else if(height >= 1201 && height < 1813) {
    	    				zoom = 1.01F;
            		} else if(height >= 1001 && height < 1201) {
	    	    				zoom = 0.9F;
            		} else if(height >= 801 && height < 1001) {
		    	    			zoom = 0.8F;
            		} else if (height < 801) {
					zoom = 0.7F;
            		}
		}	
        	Intent intent = new Intent(this, Kat1.class);
        	
		intent.putExtra(AppConstants.metricExtra, density);
		intent.putExtra(AppConstants.enlargementExtra, zoom);
		startActivity(intent);
		// Kat1 becomes the first screen the user sees.
		finish();	
    	} 

	@Override
    	public boolean onCreateOptionsMenu(Menu menu) 
    	{
       		MenuInflater inflater = getMenuInflater();
       		inflater.inflate(MenuIds.menuSearch, menu);
       		return true;
    	}
    	
    	@Override
    	public boolean onOptionsItemSelected(MenuItem item) 
        {
       		// The only item handled here is the website link; all others use the default handling.
       		if (item.getItemId() == ViewIds.backButton)
       		{
        		Toast.makeText(this, AppConstants.websiteLabel, Toast.LENGTH_SHORT).show();
        		Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse(AppConstants.websiteUrl));
        		startActivity(web);
        		return true;
       		} else {
           		return super.onOptionsItemSelected(item);
       		}
    	}
}
