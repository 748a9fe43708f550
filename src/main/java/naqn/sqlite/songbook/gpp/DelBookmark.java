/*
 * Confirmation screen for deleting one bookmark. onCreate copies the zoom, density, bookmark id,
 * name and time from the intent extras into fields and shows the name and time. It then wires two
 * buttons. The green one deletes the bookmark by id through SongDatabase. Both buttons show a
 * toast, reopen ListBookmarks with the same density and zoom, and finish this screen.
 */
package naqn.sqlite.songbook.gpp;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import app.ui.LayoutIds;
import app.ui.ViewIds;

import app.db.SongDatabase;

public class DelBookmark extends  Activity
{
	float zoom;
	float density;
	int bookmarkId;
	String bookmarkName;
	String bookmarkTime;
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.aboutLayout);
	
		Intent intent = getIntent();
		// Each extra is read only when present. A missing one leaves the field at its default (0
		// for numbers, null for strings), so with no "ViewValuesId" extra, deleteBookmark receives
		// 0.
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
		if (intent.hasExtra("ViewValuesId")) 
		{
			Bundle extras = getIntent().getExtras();
			bookmarkId = extras.getInt("ViewValuesId");
		}
		if (intent.hasExtra("ViewValuesnamebookmarks")) 
		{
			Bundle extras = getIntent().getExtras();
			bookmarkName = extras.getString("ViewValuesnamebookmarks");
		}
		if (intent.hasExtra("ViewValuestimelog"))
		{
			Bundle extras = getIntent().getExtras();
			bookmarkTime = extras.getString("ViewValuestimelog");
		}

		// With this off, a touch outside the window does not dismiss the screen, so the user must
		// pick one of the two buttons.
		setFinishOnTouchOutside(false);
		TextView layoutView = findViewById(ViewIds.chordTextView);
		layoutView.setBackgroundColor(Color.LTGRAY);
		TextView textView = findViewById(ViewIds.lyricsView);
		textView.setText(bookmarkName);
		TextView logView = findViewById(ViewIds.tempoView);
		logView.setBackgroundColor(Color.LTGRAY);		
		logView.setText(bookmarkTime);
		Button deleteAccept = findViewById(ViewIds.subtitleView);
		deleteAccept.setTextColor(Color.WHITE);
		deleteAccept.setBackgroundColor(Color.rgb(26, 116, 23));
		deleteAccept.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View v) 
			{
				// A new database helper is opened for this click and closed right after the
				// delete, so no connection outlives the handler.
				SongDatabase mSongDatabaseAdapter = new SongDatabase(getBaseContext());
				mSongDatabaseAdapter.deleteBookmark(bookmarkId);
				mSongDatabaseAdapter.close();
				
				Toast.makeText(getBaseContext(), "ZAK\u0141ADKA USUNI\u0118TA", Toast.LENGTH_SHORT).show();
	    		// ListBookmarks is started anew rather than returned to, so its onCreate reloads
	    		// the bookmarks without the deleted one. finish() then drops this screen from the
	    		// back stack.
	    		Intent intent = new Intent(getBaseContext(), ListBookmarks.class);
	    		intent.putExtra("metryka", density);
	    		intent.putExtra("powiekszenie", zoom);
	    		startActivity(intent);
	    		finish();
				}
		    }
		);
		Button deleteReject = findViewById(ViewIds.titleView);
		deleteReject.setTextColor(Color.WHITE);
		deleteReject.setBackgroundColor(Color.rgb(249, 13, 13));
		deleteReject.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View v) 
			{
				// The reject path leaves the database untouched but navigates exactly as the
				// accept path does.
				Toast.makeText(getBaseContext(), "NIE USUNI\u0118TO ZAK\u0141ADKI", Toast.LENGTH_SHORT).show();
	    		Intent intent = new Intent(getBaseContext(), ListBookmarks.class);
	    		intent.putExtra("metryka", density);
	    		intent.putExtra("powiekszenie", zoom);
	    		startActivity(intent);
	    		finish();
				}
		    }
		);
	}
}
