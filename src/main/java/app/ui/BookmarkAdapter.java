package app.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;

import app.db.SongDatabase;
import app.model.Song;
import naqn.sqlite.songbook.gpp.DelBookmark;
import naqn.sqlite.songbook.gpp.ListBookmarks;
import naqn.sqlite.songbook.gpp.ModifBookmark;
import naqn.sqlite.songbook.gpp.Result;

/**
 * Rows of the bookmark list. The five arrays are parallel and indexed by list position. getCount
 * uses bookmarkIds.length, so every other array must be at least that long.
 */
public class BookmarkAdapter extends BaseAdapter {
	private Context context;
    private Context baseContext;
    private Float metric;
    private Float enlargement;
    private int sizeLevel;
    private Float scale;
    private final int[] bookmarkIds;    
    private final int[] lineIds;
    private final int[] songIds;
    private final String[] timelogs;
    private final String[] bookmarkNames;
    private int size;
     
     
    public BookmarkAdapter(float metric,float enlargement, int sizeLevel, Context activity,
                    Context baseContext, int[] bookmarkIds, int[] lineIds, int[] songIds, Long[] timeSeconds,
                    String[] times, String[] bookmarkNames) {
    	// context inflates rows, shows toasts and is cast to ListBookmarks, so it must be that
    	// activity.
    	this.context = activity;
            this.baseContext = baseContext;
            this.metric = metric;
            this.enlargement = enlargement;
            this.sizeLevel = sizeLevel;
            this.bookmarkIds = bookmarkIds;
            this.lineIds = lineIds;
            this.timelogs = times;
            this.bookmarkNames = bookmarkNames;
            this.songIds = songIds;
            // size and sizeLevel both hold the size level, and scale holds the same value as
            // enlargement.
            this.size = sizeLevel;
            this.scale = enlargement;
    }
    @Override
    public int getCount() {
    	return bookmarkIds.length;
    }
 
    /**
     * Rows are addressed only by position; no item object or stable id is exposed.
     */
    @Override
    public Object getItem(int position) {
    	return null;
    }
 
		@Override
    public long getItemId(int position) {
    	return 0;
    }
 
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {    	
    	LayoutInflater inflater = (LayoutInflater) context.getSystemService(
    	    Context.LAYOUT_INFLATER_SERVICE);
    	View rowView;
			   rowView = inflater.inflate(LayoutIds.bookmarkItemLayout, null);			   
			   	final String bookmarkName = bookmarkNames[position];
			   	TextView songTextView = rowView.findViewById(ViewIds.bookmarkTitleView);
			   	Button copyButton = rowView.findViewById(ViewIds.copyButton);
			   	ImageButton deleteButton = rowView.findViewById(ViewIds.deleteButton);
			   	// Text size is 12 sp at level 1 plus 2 per level, times scale; level 4 with scale 0.9
			   	// gives 16.2. Levels outside 1 to 6 keep the layout's own size.
			   	if (this.sizeLevel==6){songTextView.setTextSize(scale*22);}
			   	if (this.sizeLevel==5){songTextView.setTextSize(scale*20);}
			   	if (this.sizeLevel==4){songTextView.setTextSize(scale*18);}
			   	if (this.sizeLevel==3){songTextView.setTextSize(scale*16);}
			   	if (this.sizeLevel==2){songTextView.setTextSize(scale*14);}
			   	if (this.sizeLevel==1){songTextView.setTextSize(scale*12);}
			   	// The name is parsed as HTML, so markup in a bookmark name is rendered, not shown
			   	// literally.
			   	songTextView.setText(Html.fromHtml(bookmarkName));
			   	
			   	songTextView.setOnClickListener(new View.OnClickListener() {
			   		@Override
			   		public void onClick(View v) {
			   			Toast.makeText(context, AppConstants.goToBookmarkLabel,
					       		   Toast.LENGTH_SHORT).show();
			   			// After starting the target, the bookmark list activity is finished, so
			   			// back navigation does not return to it.
			   			Intent intent = new Intent(baseContext, Result.class);
			   			// Required when baseContext is not an Activity.
			   			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);              
			   			intent.putExtra(AppConstants.idExtra, lineIds[position]);	    
			   			intent.putExtra(AppConstants.songIdExtra, songIds[position]);	
			   			intent.putExtra(AppConstants.sizeExtra, size);
			   			intent.putExtra(AppConstants.metricExtra, metric);
				       	intent.putExtra(AppConstants.enlargementExtra, enlargement);
				       	intent.putExtra(AppConstants.bookmarkResultExtra,true);
			   			baseContext.startActivity(intent);
			   			((ListBookmarks) context).finish();
			   		}});
			   	copyButton.setOnClickListener(new View.OnClickListener() {
					   		@Override
					   		public void onClick(View v) {
					   		   int songId = songIds[position];		   
					   		   SongDatabase database= new SongDatabase(baseContext);				   			
				 			   // This copies every bookmarked entry, not only this row. The
				 			   // database is closed as soon as the list is loaded.
				 			   List<Song> bookmarkedLines = database.getBookmarkedLines();
				 			   database.close();
				 			   String bookmarked="";
				 			   for(Song list : bookmarkedLines){
				 			     // Each entry becomes "content #chords" on its own line, or the
				 			     // content alone when the line has no chords.
				 			     if(list.getChords().length()>0){bookmarked += list.getContent() + " #" + list.getChords() + "\n";}
				 			     else{bookmarked += list.getContent() + "" + "\n";}
				 				}
					   		   Toast.makeText(context, "Kopiowanie kompletu tekst\u00f3w\npie\u015bni z zak\u0142adek do SCHOWKA",
					   		   Toast.LENGTH_LONG).show();
					   		   ClipboardManager clipboard = (ClipboardManager)
					   		   baseContext.getSystemService(Context.CLIPBOARD_SERVICE);
				               ClipData clip = ClipData.newPlainText("copied-text", bookmarked);
				               clipboard.setPrimaryClip(clip);
				               
					   		   }});
			   	
			   	// A long press on the name opens the rename screen with the extras the delete button
			   	// hands DelBookmark.
			   	songTextView.setOnLongClickListener(new View.OnLongClickListener() {
			   		@Override
			   		public boolean onLongClick(View v) {
			   			openBookmarkScreen(ModifBookmark.class, position);
			   			return true;
			   		}});
			   	
			   	deleteButton.setOnClickListener(new View.OnClickListener() {
					   		@Override
					   		public void onClick(View v) {
					   			openBookmarkScreen(DelBookmark.class, position);
					   		}});

    	return rowView;
    }

    /**
     * Opens DelBookmark or ModifBookmark for the bookmark at position and closes the list.
     */
    private void openBookmarkScreen(Class<?> target, int position) {
    	Intent intent = new Intent(baseContext, target);
    	intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    	intent.putExtra(AppConstants.metricExtra, metric);
    	intent.putExtra(AppConstants.enlargementExtra, enlargement);
    	// These literal keys must match the ones DelBookmark and ModifBookmark read.
    	intent.putExtra("ViewValuesId",bookmarkIds[position]);
    	intent.putExtra("ViewValuesnamebookmarks",bookmarkNames[position]);
    	intent.putExtra("ViewValuestimelog",timelogs[position]);
    	baseContext.startActivity(intent);
    	((ListBookmarks) context).finish();
    }
}
