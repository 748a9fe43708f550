/*
 * Builds the rows of a list of texts with the search query marked. getView passes each text and
 * the query to SearchTextUtils.highlightMatch, wraps each digit 0-9 in a black font tag, sizes the
 * text from sizeLevel and scale, and renders the result with Html.fromHtml. getCount follows
 * texts.length, and getItem and getItemId give null and 0 for every position.
 */
package app.ui;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

public class HighlightResultAdapter extends BaseAdapter {  
  private Context context;
  private String query;
  private int sizeLevel;
  private Float scale;
  private final String[] texts;
       
  /**
   * scl is boxed into the Float scale; sizik is the size level, and only levels 1 to 6 set a size.
   */
  public HighlightResultAdapter(float scl, int sizik, Context context, String query, String[] texts) {
    this.context = context;
    this.texts = texts;
    this.query = query;
    this.sizeLevel = sizik;
    this.scale = scl;
  }
   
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
    // Both branches inflate a new row and build the same content, so a passed convertView is never
    // reused, and any change to the row must be made in both branches.
    if (convertView ==null){
	    rowView = inflater.inflate(LayoutIds.songListItemLayout, null);
	    final String text = SearchTextUtils.highlightMatch(texts[position], query).toString();
	    // Each chained replace wraps one digit; the inserted tags hold no other digit, so later
	    // replaces leave earlier ones alone. "12 A" becomes two black font spans followed by " A".
	    String say = text.replaceAll("0","<font color=\"black\">0</font>").replaceAll("1","<font color=\"black\">1</font>").replaceAll("2","<font color=\"black\">2</font>").replaceAll("3","<font color=\"black\">3</font>").replaceAll("4","<font color=\"black\">4</font>").replaceAll("5","<font color=\"black\">5</font>").replaceAll("6","<font color=\"black\">6</font>").replaceAll("7","<font color=\"black\">7</font>").replaceAll("8","<font color=\"black\">8</font>").replaceAll("9","<font color=\"black\">9</font>");
	    TextView songTextView = rowView.findViewById(ViewIds.songTextView);
	    // Levels 1 to 6 map to 14, 16 up to 24 sp times scale, so level 3 with scale 0.9 gives
	    // 16.2; any other level keeps the layout's own size.
	    if (this.sizeLevel==6){songTextView.setTextSize(scale*24);}
	    if (this.sizeLevel==5){songTextView.setTextSize(scale*22);}
	    if (this.sizeLevel==4){songTextView.setTextSize(scale*20);}
	    if (this.sizeLevel==3){songTextView.setTextSize(scale*18);}
	    if (this.sizeLevel==2){songTextView.setTextSize(scale*16);}
	    if (this.sizeLevel==1){songTextView.setTextSize(scale*14);}
	    songTextView.setText(Html.fromHtml(say));
    }
    else{
	    rowView = inflater.inflate(LayoutIds.songListItemLayout, null);			   
	    final String text = SearchTextUtils.highlightMatch(texts[position], query).toString();
	    String say = text.replaceAll("0","<font color=\"black\">0</font>").replaceAll("1","<font color=\"black\">1</font>").replaceAll("2","<font color=\"black\">2</font>").replaceAll("3","<font color=\"black\">3</font>").replaceAll("4","<font color=\"black\">4</font>").replaceAll("5","<font color=\"black\">5</font>").replaceAll("6","<font color=\"black\">6</font>").replaceAll("7","<font color=\"black\">7</font>").replaceAll("8","<font color=\"black\">8</font>").replaceAll("9","<font color=\"black\">9</font>");
	    TextView songTextView = rowView.findViewById(ViewIds.songTextView);
	    if (this.sizeLevel==6){songTextView.setTextSize(scale*24f);}
	    if (this.sizeLevel==5){songTextView.setTextSize(scale*22f);}
	    if (this.sizeLevel==4){songTextView.setTextSize(scale*20f);}
	    if (this.sizeLevel==3){songTextView.setTextSize(scale*18f);}
	    if (this.sizeLevel==2){songTextView.setTextSize(scale*16f);}
	    if (this.sizeLevel==1){songTextView.setTextSize(scale*14f);}
	    songTextView.setText(Html.fromHtml(say));
    }
    return rowView;
  }
}
