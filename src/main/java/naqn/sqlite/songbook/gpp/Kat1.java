/*
 * Home screen that lists song categories and search modes. onCreate reads zoom and density from
 * the extras, then loads the categories and a stored zoom under AppConstants.fileIdBase; the
 * stored value replaces the incoming one when it exists. One three-column grid opens Kat2 for a
 * category, and a second opens Tit1, Search or ListBookmarks. The options menu either zooms, by
 * saving the new value and relaunching itself, or navigates elsewhere. Most onward intents carry
 * zoom multiplied by AppConstants.scaleFactor.
 */
package naqn.sqlite.songbook.gpp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;

import app.ui.AppConstants;
import app.ui.ColorIds;
import app.ui.ColoredListAdapter;
import app.ui.LayoutIds;
import app.ui.MenuIds;
import app.ui.ViewIds;

import app.db.SongDatabase;

import app.model.Note;
import app.model.SongScore;

public class Kat1 extends Activity 
{

	/**
	 * Text scale factor. It comes from the intent, can be replaced by the stored magnitude, and is
	 * multiplied into every text size here (12.0f * zoom).
	 */
	float zoom;
	/**
	 * Screen density taken from the intent and passed unchanged to every activity started from
	 * here; nothing in this class lays out with it.
	 */
	float density;
	/**
	 * Stores a zoom under the given key through a short-lived SongDatabase. onCreate reads the
	 * value back under AppConstants.fileIdBase, so a saved value wins over the intent extra on the
	 * next launch.
	 */
	private void saveZoom( int tag, Float zoom ) 
	{
		Context context = getBaseContext();
		SongDatabase mSongDatabaseAdapter = new SongDatabase(context);
          	mSongDatabaseAdapter.saveSongMagnitude( tag, zoom);
          	mSongDatabaseAdapter.close();
    	}
    	
	@Override
    	protected void onCreate(Bundle savedInstanceState) 
    	{
        	super.onCreate(savedInstanceState);
        	Intent intent = getIntent();
        	if (intent.hasExtra(AppConstants.enlargementExtra)) 
        	{
			Bundle extras = getIntent().getExtras();
			zoom = extras.getFloat(AppConstants.enlargementExtra);
		}
		if (intent.hasExtra(AppConstants.metricExtra)) 
		{
			Bundle extras = getIntent().getExtras();
			density = extras.getFloat(AppConstants.metricExtra);
		}

		setContentView(LayoutIds.mainLayout);

        	SongDatabase mSongDatabaseAdapter = new SongDatabase(this);
        	
        	List<Note> songCategories = mSongDatabaseAdapter.getSongTypes();
            	// A stored property for the base key overrides the zoom from the intent. Without
            	// one, the extra's value stays, or 0 if the extra was absent.
            	SongScore currentSongScore = mSongDatabaseAdapter.getSongProperty(AppConstants.fileIdBase);
		if(currentSongScore != null)
		{
        	    zoom = currentSongScore.getMagnitude();
		}
		// The database is closed once both queries are done; the rest of onCreate works only on
		// the copied lists.
		mSongDatabaseAdapter.close();

		// ids and names are parallel arrays filled in list order, so one grid position indexes
		// both. They are final so the click listener can capture them.
		final int[] ids = new int[songCategories.size()];
		final String[] names = new String[songCategories.size()];

		int i = 0;
		for(Note cn : songCategories) 
		{          	
	   		ids[i] = cn.getTypeId();
			names[i] = cn.getTypeName();
			i++;
		}
		TextView textView = findViewById(ViewIds.bookmarkCopyButtonView);
		textView.setBackgroundResource(ColorIds.colorAccent);
		// The header scales with zoom: for example, zoom 1.1 gives 12.0 × 1.1 = 13.2.
		textView.setTextSize(12.0f*zoom) ;
		textView.setText(AppConstants.chooseSongPrompt);
		GridView gridView = findViewById(ViewIds.zoomInButton);
        
		gridView.setNumColumns(3);
		// The adapter shows names in the same order as ids, which is what lets position map
		// straight to a category id in the click handler.
		gridView.setAdapter(new ColoredListAdapter(this, zoom, names));

		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
		    @Override
	    	    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
	    	        	    		
		    // Kat2 receives the tapped category's id and name, and it reads a per-category zoom of
		    // its own on start.
		    Intent intent = new Intent(getBaseContext(), Kat2.class);
		    intent.putExtra(AppConstants.typeSongExtra, ids[position]);
		    intent.putExtra(AppConstants.typeSongNameExtra,names[position]);
		    intent.putExtra(AppConstants.metricExtra, density);
		    // Zoom is passed on multiplied by AppConstants.scaleFactor.
		    intent.putExtra(AppConstants.enlargementExtra, zoom *AppConstants.scaleFactor);
		    startActivity(intent);
	        }
	});

	textView = findViewById(ViewIds.bookmarkRowView);
        textView.setTextSize(12.0f*zoom);
	textView.setTextColor(AppConstants.darkBlue);	
	textView.setText(AppConstants.searchByPrompt);
	textView.setBackgroundResource(ColorIds.colorChord);
	textView.setGravity(Gravity.CENTER_HORIZONTAL);

	// The three fixed labels for the second grid. The click handler matches the tapped entry
	// against the same constants, so order here only sets grid placement.
	final String[] words = new String[]{AppConstants.lettersLabel,
                        				AppConstants.wordsLabel,
                        				AppConstants.bookmarksLabel};
        gridView = findViewById(ViewIds.zoomOutButton);
	gridView.setNumColumns(3);
	gridView.setAdapter(new ColoredListAdapter(this, zoom, words));
	gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
		    @Override
	    	    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		    // The label at the tapped position selects the target: letters open Tit1, words open
		    // Search, and bookmarks open ListBookmarks with a long help toast.
		    if (words[position] == AppConstants.lettersLabel) 
		    {
		    	Intent intent = new Intent(getBaseContext(), Tit1.class);
		    	intent.putExtra(AppConstants.metricExtra, density);
		    	intent.putExtra(AppConstants.enlargementExtra, zoom * AppConstants.scaleFactor);
		    	startActivity(intent);
		    }
		    if (words[position] == AppConstants.wordsLabel) 
		    {
		    	Intent intent = new Intent(getBaseContext(), Search.class);
		    	intent.putExtra(AppConstants.metricExtra, density);
		    	intent.putExtra(AppConstants.enlargementExtra,zoom * AppConstants.scaleFactor);
		    	startActivity(intent);
		    }
		    if (words[position] == AppConstants.bookmarksLabel) 
		    {
		    	Intent intent = new Intent(getBaseContext(), ListBookmarks.class);
		    	intent.putExtra(AppConstants.metricExtra, density);
		    	intent.putExtra(AppConstants.enlargementExtra, zoom*AppConstants.scaleFactor);
		    	Toast.makeText(getBaseContext(), AppConstants.addBookmarkHelp, Toast.LENGTH_LONG).show();
		    	startActivity(intent);
		    }
	    	}
		});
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
       		int itemId = item.getItemId();
        	// Zooming in multiplies by 1.1111112, about 10/9, so one step in and one step out (×
        	// 0.9) roughly cancel; for example, 1.0 becomes about 1.111. The value is saved before
        	// relaunch so the new Kat1's onCreate picks it up, and finish() replaces this screen
        	// rather than stacking a copy.
        	if (itemId == ViewIds.wordsView) 
        	{
                		Toast.makeText(this, AppConstants.zoomInText, Toast.LENGTH_SHORT).show();
                		Intent intent = new Intent(this, Kat1.class);
                		intent.putExtra(AppConstants.metricExtra, density);
                		intent.putExtra(AppConstants.enlargementExtra, zoom * 1.1111112F);
                		saveZoom( AppConstants.fileIdBase, zoom * 1.1111112F );
                		startActivity(intent);
                		finish();
                		return true;
                	}
                	// Zooming out works the same way with factor 0.9, so 1.0 becomes 0.9.
                	if (itemId == ViewIds.progressView) 
                	{
                		Toast.makeText(this, AppConstants.zoomOutText, Toast.LENGTH_SHORT).show();
                		Intent intent2 = new Intent(this, Kat1.class);
                		intent2.putExtra(AppConstants.metricExtra, density);
                		intent2.putExtra(AppConstants.enlargementExtra, zoom * 0.9F);
                		saveZoom( AppConstants.fileIdBase, zoom * 0.9F );
                		startActivity(intent2);
                		finish();
                		return true;
                	}
                	// Here and in the next two branches, the new screen opens without finish(), so
                	// Back returns to this one.
                	if (itemId == ViewIds.transposeUpButton) 
                	{
                		Toast.makeText(this, AppConstants.alphabeticalLabel, Toast.LENGTH_SHORT).show();
                		Intent alphabetical = new Intent(this, Tit1.class);
                		alphabetical.putExtra(AppConstants.metricExtra, density);
                		alphabetical.putExtra(AppConstants.enlargementExtra, zoom * AppConstants.scaleFactor );
                		startActivity(alphabetical);
                		return true;
                	}
   		     	// This starts another Kat1 with zoom × scaleFactor, but the new instance's
   		     	// onCreate replaces that zoom with the stored one if a value exists.
   		     	if (itemId == ViewIds.lettersView) 
   		     	{
                		Intent letters = new Intent(this, Kat1.class);
                		letters.putExtra(AppConstants.metricExtra, density);
                		letters.putExtra(AppConstants.enlargementExtra, zoom * AppConstants.scaleFactor );
                		startActivity(letters);
                		return true;      
                	}
                	if (itemId == ViewIds.bookmarkTitleView) 
                	{
                		Toast.makeText(this, AppConstants.searchTitle, Toast.LENGTH_SHORT).show();
                		Intent searchActivity = new Intent(this, Search.class);
                		searchActivity.putExtra(AppConstants.metricExtra, density);
                		searchActivity.putExtra(AppConstants.enlargementExtra, zoom * AppConstants.scaleFactor );
                		startActivity(searchActivity);
                		return true;
                	}
                	// Unlike the alphabetical and search branches, this one finishes the current
                	// screen after opening the bookmark list.
                	if (itemId == ViewIds.hideChordsButton) 
                	{
                		Toast.makeText(this, AppConstants.bookmarksTitle, Toast.LENGTH_SHORT).show();
                		Intent bookmarks = new Intent(this, ListBookmarks.class);
                		bookmarks.putExtra(AppConstants.metricExtra, density);
                		bookmarks.putExtra(AppConstants.enlargementExtra, AppConstants.scaleFactor * zoom );
                		Toast.makeText(getBaseContext(), AppConstants.addBookmarkHelp, Toast.LENGTH_LONG).show();
                		startActivity(bookmarks);
                		finish();
                		return true;
                	}
                	// The website opens in whatever app handles ACTION_VIEW for that URI.
                	if (itemId == ViewIds.backButton) 
                	{
                		Toast.makeText(this, AppConstants.websiteLabel, Toast.LENGTH_SHORT).show();
                		Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse(AppConstants.websiteUrl));
                		startActivity(web);
                		return true;                	
                	}
                	// Unhandled item ids fall through to the default handling.
                	return super.onOptionsItemSelected(item);
    	}
}
