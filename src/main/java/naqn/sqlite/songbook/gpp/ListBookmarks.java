/*
 * Shows all saved bookmarks. onCreate reads zoom, density, a size and an id from the extras using
 * literal key strings. It loads every bookmark from SongDatabase into six parallel arrays and
 * hands them, with density, zoom and size, to BookmarkAdapter, which also receives this activity.
 * The options menu zooms by restarting itself with the scaled zoom and no database write, so the
 * change lasts only as long as extras carry it. Other items open search, Tit1, Kat1 or the
 * website.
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
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import java.util.List;

import app.ui.AppConstants;
import app.ui.BookmarkAdapter;
import app.ui.LayoutIds;
import app.ui.MenuIds;
import app.ui.ViewIds;

import app.db.SongDatabase;

import app.model.Playlist;

public class ListBookmarks extends ListActivity 
{
	float zoom;
	float density;
	/**
	 * Size passed to BookmarkAdapter; the check below turns 0 or a missing extra into 3.
	 */
	int sizing;
	int songIdPos;
	/**
	 * Always one below songIdPos, so with no "id" extra it is -1.
	 */
	int songIdNeg;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
	
		setContentView(LayoutIds.bookmarkLayout);
        
		// Reset before the extras are read so that the fallback to 3 below applies whenever
		// "sizik" is missing or 0.
		sizing = 0;
		// This is called after setContentView so it returns the list from bookmarkLayout.
		listView = getListView();
		Intent intent = getIntent();
		if (intent.hasExtra("powiekszenie")) 
		{
			Bundle extras = getIntent().getExtras();
			zoom = extras.getFloat("powiekszenie");
		}    
		if (intent.hasExtra("metryka")) 
		{
			Bundle extras = getIntent().getExtras();
			density = extras.getFloat("metryka");
		}
		if (intent.hasExtra("sizik")) 
		{
			Bundle extras = getIntent().getExtras();
			sizing = extras.getInt("sizik");
		}
		if (intent.hasExtra("id")) 
		{
			Bundle extras = getIntent().getExtras();
			songIdPos = extras.getInt("id");
		}
		songIdNeg = songIdPos-1;
		if(sizing == 0) 
		{
		sizing = 3;
		}

		SongDatabase mSongDatabaseAdapter = new SongDatabase(this);
		List<Playlist> bookmarkLinks = mSongDatabaseAdapter.getBookmarks();
		mSongDatabaseAdapter.close();

		// Six parallel arrays, one slot per bookmark in query order, so an adapter position
		// indexes all six. An empty result gives zero-length arrays and an empty list.
		int[] bookmarkIds = new int[bookmarkLinks.size()];
		int[] lineIds = new int[bookmarkLinks.size()];
		int[] songIds = new int[bookmarkLinks.size()];
		// Boxed Long values, copied as returned by getTimeSeconds.
		Long[] timeSeconds = new Long[bookmarkLinks.size()];
		String[] timeLogs = new String[bookmarkLinks.size()];
		String[] bookmarkNames = new String[bookmarkLinks.size()];

        	int i = 0;
		for (Playlist cn : bookmarkLinks) 
		{
			bookmarkIds[i] = cn.getBookmarkId();
			lineIds[i] = cn.getLineId();
			songIds[i] = cn.getSongId();
			timeSeconds[i] = cn.getTimeSeconds();
			timeLogs[i] = cn.getTimeLog();
			bookmarkNames[i] = cn.getBookmarkName();
			i++;
		} 

		Context context = getBaseContext(); 	
        	setListAdapter( new BookmarkAdapter(density, zoom, sizing, this, context, bookmarkIds, lineIds, songIds, timeSeconds, timeLogs, bookmarkNames) );
        	
		// define the margins of the list items                        
		ViewGroup.MarginLayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
                		LinearLayout.LayoutParams.WRAP_CONTENT);                                                      
		lp.setMargins(20, 0, 20, 0);                                           
		// The 20-pixel side margins match those Kat2 uses for its list.
		listView.setLayoutParams(lp);
	}

    	private ListView listView;

	@Override
    	public boolean onCreateOptionsMenu(Menu menu) 
    	{
        	MenuInflater inflater = getMenuInflater();
        	inflater.inflate(MenuIds.menuExit, menu);
        	return true;
    	}

	@Override
    	public boolean onOptionsItemSelected(MenuItem item) 
    	{
        	int itemId = item.getItemId();
                	// Zoom steps are 1.1111112 in and 0.9 out, as in Kat1 and Kat2; for example,
                	// 1.0 becomes about 1.111 or 0.9. Nothing is saved, so a screen that reads a
                	// stored magnitude ignores these changes.
                	if (itemId == ViewIds.wordsView) 
                	{
                		Toast.makeText(this, "     +  ", Toast.LENGTH_SHORT).show();
                		Intent intent = new Intent(this, ListBookmarks.class);
                		intent.putExtra("metryka", density);
                		intent.putExtra("powiekszenie", zoom * 1.1111112F );
                		startActivity(intent);
                		finish();
                		return true;
                	}
     	           	if (itemId == ViewIds.progressView) 
     	           	{
                		Toast.makeText(this, "     -  ", Toast.LENGTH_SHORT).show();
                		Intent intent2 = new Intent(this, ListBookmarks.class);
                		intent2.putExtra("metryka", density);
                		intent2.putExtra("powiekszenie", zoom * 0.9F);
                		startActivity(intent2);
                		finish();
                		return true;
                	}
                	// Search opens without finish(), so Back returns to this list.
                	if (itemId == ViewIds.bookmarkTitleView) 
                	{
                		Toast.makeText(this, AppConstants.searchButtonLabel, Toast.LENGTH_SHORT).show();
                		Intent searchActivity = new Intent(this, Search.class);
                		searchActivity.putExtra("metryka", density);
                		searchActivity.putExtra("powiekszenie", zoom );
                		startActivity(searchActivity);
                		return true;
                	}
                	// This reopens the same screen with the same zoom, which reloads the bookmarks
                	// from the database.
                	if (itemId == ViewIds.hideChordsButton) 
                	{
                		Toast.makeText(this, AppConstants.bookmarksTitle, Toast.LENGTH_SHORT).show();
                		Intent bookmarks = new Intent(this, ListBookmarks.class);
                		bookmarks.putExtra("metryka", density);
                		bookmarks.putExtra("powiekszenie", zoom );
                		startActivity(bookmarks);
                		finish();
                		return true;
                	}
                	if (itemId == ViewIds.transposeUpButton) 
                	{
                		Toast.makeText(this, AppConstants.alphabeticalLabel, Toast.LENGTH_SHORT).show();
                		Intent alphabetical = new Intent(this, Tit1.class);
                		alphabetical.putExtra("metryka", density);
                		alphabetical.putExtra("powiekszenie", zoom );
                		startActivity(alphabetical);
                		finish();
                		return true;
                	}
                	if (itemId == ViewIds.lettersView) 
                	{
                		Intent letters = new Intent(this, Kat1.class);
                		letters.putExtra("metryka", density);
                		letters.putExtra("powiekszenie", zoom );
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
                	// Unhandled item ids fall through to the default handling.
                	return super.onOptionsItemSelected(item);
    	}  
}
