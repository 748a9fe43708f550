/*
 * Lists the songs of one category chosen in Kat1. onCreate reads zoom, density, the category id
 * and its name from the extras, then loads that category's titles and a zoom stored under
 * AppConstants.fileIdBase plus the category id, so each category keeps its own zoom. Tapping a row
 * opens Result for that song. The options menu zooms by saving the new value and restarting itself
 * with the category extras, or moves to search, bookmarks, Tit1, Kat1 or the website, finishing
 * this screen in every branch except the website one.
 */
package naqn.sqlite.songbook.gpp;

import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;

import app.ui.AppConstants;
import app.ui.ColorIds;
import app.ui.HighlightResultAdapter;
import app.ui.LayoutIds;
import app.ui.MenuIds;
import app.ui.ViewIds;
import app.ui.DrawableIds;

import app.db.SongDatabase;

import app.model.SongScore;
import app.model.Task;

public class Kat2 extends ListActivity 
{
	/**
	 * Text scale factor: from the intent, then replaced by this category's stored magnitude if one
	 * exists.
	 */
	float zoom;
	float density;
	/**
	 * Category id. It selects the titles to load and forms the zoom storage key: for type 3 the
	 * key is fileIdBase + 3.
	 */
	int songTypeInfo;
	/**
	 * Category name, shown in the header and passed on so that restarts and Result keep it.
	 */
	String name;

	/**
	 * Saves a zoom under the given key through a short-lived SongDatabase. The menu passes the
	 * per-category key that onCreate reads.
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
		if (intent.hasExtra(AppConstants.typeSongExtra)) 
		{
			Bundle extras = getIntent().getExtras();
			songTypeInfo = extras.getInt(AppConstants.typeSongExtra);
		}
		if (intent.hasExtra(AppConstants.typeSongNameExtra)) 
		{
			Bundle extras = getIntent().getExtras();
			name = extras.getString(AppConstants.typeSongNameExtra);
		}

		setContentView(LayoutIds.optionsLayout);
 	
        	SongDatabase mSongDatabaseAdapter = new SongDatabase(this);
        	List<Task> songModel = mSongDatabaseAdapter.getTitlesByType(songTypeInfo);
        	// A stored value under the per-category key overrides the zoom extra. With no stored
        	// value and no extra, zoom stays 0.
        	SongScore currentSongScore = mSongDatabaseAdapter.getSongProperty(AppConstants.fileIdBase+songTypeInfo);
		if(currentSongScore != null)
		{
        	    zoom = currentSongScore.getMagnitude();
		}
		mSongDatabaseAdapter.close();

		// songByType, songIds and lineIds are parallel arrays. A list position indexes all
		// three.
		final String[] songByType = new String[songModel.size()];
		final int[] songIds= new int[songModel.size()];
		final int[] lineIds = new int[songModel.size()];

		int i = 0;
		for(Task cn : songModel) 
		{
			// The label is "type.number title". For example, type 3, number 12 and title "Title"
			// give "3.12 Title".
			songByType[i]=Integer.toString(cn.getTypeId()) + "." + Integer.toString(cn.getLocalSongId()) + " " + cn.getContent();
			songIds[i] = cn.getSongId();
			lineIds[i] = cn.getLineId();
			i++;
		}

		TextView textView = findViewById(ViewIds.bookmarkDeleteRowView); 
		// The header is 14 × zoom, slightly larger than Kat1's 12 × zoom.
		textView.setTextSize(14*zoom);
        	textView.setText(getResources().getString(DrawableIds.drawableIcon)+ name + ": \n");
        	textView.setBackgroundResource(ColorIds.colorAccent);

		Context context = getBaseContext(); 	
        	// The adapter shows songByType in order, so a row position lines up with the parallel
        	// songIds and lineIds arrays used in the click handler.
        	setListAdapter(new HighlightResultAdapter(zoom, 4, context, AppConstants.authorName, songByType));

            	listView = getListView();            
            	// define the margins of the list items                        
            	ViewGroup.MarginLayoutParams lp = new LinearLayout.LayoutParams(
                            	LinearLayout.LayoutParams.FILL_PARENT,
		LinearLayout.LayoutParams.WRAP_CONTENT);                                                      
		// setMargins takes pixels, so the 20-pixel side margins are not scaled by density.
		lp.setMargins(20, 0, 20, 0);                                           
		listView.setLayoutParams(lp);
        
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(getBaseContext(), Result.class);                    		
				// Result gets the line and song ids of the tapped row, a fixed size of 3, and
				// the unscaled zoom. The category ID and name go along so it can come back to this
				// list.
				intent.putExtra(AppConstants.idExtra, lineIds[position]);
				intent.putExtra(AppConstants.songIdExtra, songIds[position]);
				intent.putExtra(AppConstants.sizeExtra, 3);
				intent.putExtra(AppConstants.metricExtra, density);
				intent.putExtra(AppConstants.enlargementExtra, zoom );
				intent.putExtra(AppConstants.typeSongExtra, songTypeInfo);
				intent.putExtra(AppConstants.typeSongNameExtra,name);                     		
				startActivity(intent);
				// finish() lets Result replace this list. Result is given the category extras so
				// it can rebuild this list later.
				finish();
        		}
        	}
	);
 
}             
    	/**
    	 * Assigned in onCreate. It is a field only so the listener setup can reach it after
    	 * getListView.
    	 */
    	private ListView listView;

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
        	// The restart must carry the category id and name. Without them the new instance would
        	// query type 0 and show a null name.
        	if (itemId == ViewIds.wordsView) 
        	{
                		Toast.makeText(this, AppConstants.zoomInText, Toast.LENGTH_SHORT).show();
                		Intent intent = new Intent(this, Kat2.class);
                		intent.putExtra(AppConstants.metricExtra, density);
                		intent.putExtra(AppConstants.enlargementExtra, zoom  * 1.1111112F );
                		saveZoom( AppConstants.fileIdBase+songTypeInfo, zoom * 1.1111112F );
                		intent.putExtra(AppConstants.typeSongExtra, songTypeInfo);
                		intent.putExtra(AppConstants.typeSongNameExtra,name);                     		
                		startActivity(intent);
        			finish();
		    		return true;
                	}
                	if (itemId == ViewIds.progressView) 
                	{
               			Toast.makeText(this, AppConstants.zoomOutText, Toast.LENGTH_SHORT).show();
               			Intent intent2 = new Intent(this, Kat2.class);
               			intent2.putExtra(AppConstants.metricExtra, density);
               			intent2.putExtra(AppConstants.enlargementExtra, zoom * 0.9F);
               			saveZoom( AppConstants.fileIdBase+songTypeInfo, zoom * 0.9F );
               			intent2.putExtra(AppConstants.typeSongExtra, songTypeInfo);
               			intent2.putExtra(AppConstants.typeSongNameExtra,name);                     		
               			startActivity(intent2);
               			finish();
                		return true;
                	}
                	// From here, unlike Kat1, every onward intent passes zoom without the
                	// scaleFactor multiplier.
                	if (itemId == ViewIds.bookmarkTitleView) 
                	{
                		Toast.makeText(this, AppConstants.searchTitle, Toast.LENGTH_SHORT).show();
                		Intent searchActivity = new Intent(this, Search.class);
                		searchActivity.putExtra(AppConstants.metricExtra, density);
                		searchActivity.putExtra(AppConstants.enlargementExtra, zoom);
                		startActivity(searchActivity);
                		finish();
                		return true;
                	}
                	if (itemId == ViewIds.hideChordsButton) 
                	{
                		Toast.makeText(this, AppConstants.bookmarksTitle, Toast.LENGTH_SHORT).show();
                		Intent bookmarks = new Intent(this, ListBookmarks.class);
                		bookmarks.putExtra(AppConstants.metricExtra, density);
                		bookmarks.putExtra(AppConstants.enlargementExtra, zoom );
                		Toast.makeText(getBaseContext(), AppConstants.addBookmarkHelp, Toast.LENGTH_LONG).show();
                		startActivity(bookmarks);
                		finish();
                		return true;
                	}
                	if (itemId == ViewIds.transposeUpButton) 
                	{
                		Toast.makeText(this, AppConstants.alphabeticalLabel, Toast.LENGTH_SHORT).show();
                		Intent alphabetical = new Intent(this, Tit1.class);
                		alphabetical.putExtra(AppConstants.metricExtra, density);
                		alphabetical.putExtra(AppConstants.enlargementExtra, zoom );
                		startActivity(alphabetical);
                		finish();
                		return true;
                	}
   		     	if (itemId == ViewIds.lettersView) 
   		     	{
                		Intent letters = new Intent(this, Kat1.class);
                		letters.putExtra(AppConstants.metricExtra, density);
                		letters.putExtra(AppConstants.enlargementExtra, zoom );
                		startActivity(letters);
                		finish();
                		return true;
                	}
                	if (itemId == ViewIds.backButton) 
                	{
                		Toast.makeText(this, AppConstants.websiteLabel, Toast.LENGTH_SHORT).show();
                		Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse(AppConstants.websiteUrl));
                		startActivity(web);
                		return true;
                	}
                      	return super.onOptionsItemSelected(item);
    	}
}
