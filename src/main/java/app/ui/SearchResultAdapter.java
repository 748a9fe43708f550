/*
 * Builds the rows of a list of search hits with the query marked, as HighlightResultAdapter does,
 * and adds a format choice: a row whose text holds no digit is set in italics and centred, and any
 * other row is left-aligned. Which layout a row uses depends only on whether the list passes a
 * convertView: songListItemLayout when it is null and searchItemLayout otherwise; the passed view
 * itself is not reused.
 */
package app.ui;

import android.content.Context;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

public class SearchResultAdapter extends BaseAdapter {
	private Context context;
	private String query;
	private int sizeLevel;
	private Float scale;
    private final String[] texts;
    
     
    /**
     * scl becomes the boxed Float scale that multiplies every text size.
     */
    public SearchResultAdapter(float scl, int sizik, Context context, String query, String[] texts) {
            this.context = context;
            this.texts = texts;
            this.query = query;
            this.sizeLevel = sizik;
            this.scale = scl;
    }
    
    /**
     * Returns true at the first character Character.isDigit accepts, which includes non-ASCII
     * digits; an empty string gives false.
     */
    public static boolean containsDigit(String s) {
        char[] ca = s.toCharArray();
        for (char c : ca) {
                  if (Character.isDigit(c)) return true;
        }
        return false;
      }
 
    /**
     * getCount follows texts.length; getItem and getItemId return null and 0 for every position,
     * so the rows cannot be read back through the adapter.
     */
    @Override
    public int getCount() {
    	return texts.length;
    }
 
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
	      	if (convertView ==null){
	      		rowView = inflater.inflate(LayoutIds.songListItemLayout, null);	      		
	      		final String text = SearchTextUtils.highlightMatch(texts[position], query).toString();
	      		// Wraps each ASCII digit in a black font tag; containsDigit below still sees the
	      		// digits, since the tags add none.
	      		String say = text.replaceAll("0","<font color=\"black\">0</font>").replaceAll("1","<font color=\"black\">1</font>").replaceAll("2","<font color=\"black\">2</font>").replaceAll("3","<font color=\"black\">3</font>").replaceAll("4","<font color=\"black\">4</font>").replaceAll("5","<font color=\"black\">5</font>").replaceAll("6","<font color=\"black\">6</font>").replaceAll("7","<font color=\"black\">7</font>").replaceAll("8","<font color=\"black\">8</font>").replaceAll("9","<font color=\"black\">9</font>");	      		
	      		TextView songTextView = rowView.findViewById(ViewIds.songTextView);
	      		// Levels 1 to 6 give 14 to 24 sp in steps of 2, times scale, so level 6 with scale
	      		// 0.9 gives 21.6.
	      		if (this.sizeLevel==6){songTextView.setTextSize(scale*24);}
	      		if (this.sizeLevel==5){songTextView.setTextSize(scale*22);}
	      		if (this.sizeLevel==4){songTextView.setTextSize(scale*20);}
	      		if (this.sizeLevel==3){songTextView.setTextSize(scale*18);}
	      		if (this.sizeLevel==2){songTextView.setTextSize(scale*16);}
	      		if (this.sizeLevel==1){songTextView.setTextSize(scale*14);}
	      		// The test runs on the tagged text: "Amen" gets <i> tags and centred gravity,
	      		// while "12 Amen" stays upright and left-aligned.
	      		if (!containsDigit(say)){
	      			say = "<i>" + say + "</i>";
	      			songTextView.setGravity(Gravity.CENTER_HORIZONTAL);
	      		}
	      		else{songTextView.setGravity(Gravity.LEFT);}	      		
	      		songTextView.setText(Html.fromHtml(say));
		   }
		   else{
			   // A passed view only selects this layout, so both layouts must contain
			   // ViewIds.songTextView, which is used with no null check.
			   rowView = inflater.inflate(LayoutIds.searchItemLayout, null);
			   final String text = SearchTextUtils.highlightMatch(texts[position], query).toString();
	      	   String say = text.replaceAll("0","<font color=\"black\">0</font>").replaceAll("1","<font color=\"black\">1</font>").replaceAll("2","<font color=\"black\">2</font>").replaceAll("3","<font color=\"black\">3</font>").replaceAll("4","<font color=\"black\">4</font>").replaceAll("5","<font color=\"black\">5</font>").replaceAll("6","<font color=\"black\">6</font>").replaceAll("7","<font color=\"black\">7</font>").replaceAll("8","<font color=\"black\">8</font>").replaceAll("9","<font color=\"black\">9</font>");
	           TextView songTextView = rowView.findViewById(ViewIds.songTextView);
	      						      						      						     				      		
	      		if (this.sizeLevel==6){songTextView.setTextSize(scale*24f);}
	      		if (this.sizeLevel==5){songTextView.setTextSize(scale*22f);}
	      		if (this.sizeLevel==4){songTextView.setTextSize(scale*20f);}
	      		if (this.sizeLevel==3){songTextView.setTextSize(scale*18f);}
	      		if (this.sizeLevel==2){songTextView.setTextSize(scale*16f);}
	      		if (this.sizeLevel==1){songTextView.setTextSize(scale*14f);}
	      		if (!containsDigit(say)){
	      			say = "<i>" + say + "</i>";
	      			songTextView.setGravity(Gravity.CENTER_HORIZONTAL);
	      		}
	      		else{songTextView.setGravity(Gravity.LEFT);}	      		
	      		songTextView.setText(Html.fromHtml(say));
		       }

	    	return rowView;
	    }
}
