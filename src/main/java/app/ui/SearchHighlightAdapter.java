package app.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Shows each entry of contents with the label at the same position and underlines the first match
 * of query in it. The row count comes from contents alone, so labels must be at least as long.
 */
public class SearchHighlightAdapter extends BaseAdapter {
	private Context context; // context

	private List contents; 
	private List labels; 
	private String query; // search criteria
	private Float textScale;
	private int sizeLevel;

	public SearchHighlightAdapter(float textScale, int sizeLevel, Context context, String query,
			List contents, List labels) {
		this.context = context;
		this.contents = contents;
		this.labels = labels;
		this.query = query;
		this.sizeLevel = sizeLevel;
		this.textScale = Float.valueOf(textScale);
	}

	public int getCount() {
		return contents.size();
	}

	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return 0;
	}

	public View getView(int position, View view, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		view = inflater.inflate(LayoutIds.searchItemLayout, null);

		// highlightMatch returns HTML with <U> tags, so the text is shown through
		// Html.fromHtml below. Any markup already in the content is parsed as well.
		String content = SearchTextUtils.highlightMatch((String) contents
				.get(position), query).toString();
		String label = (String) labels.get(position);

		TextView contentView = (TextView) view
				.findViewById(ViewIds.songTextView);
		TextView labelnView = (TextView) view.findViewById(ViewIds.numberView);

		// Levels 1 to 6 give a base size of 14 plus 2 per level above 1, times textScale. For
		// example, level 3 at scale 1.5 gives 18 × 1.5 = 27. Any other level keeps the
		// layout's own size.
		if (sizeLevel == 6) {
			labelnView.setTextSize(24 * textScale.floatValue());
			contentView.setTextSize(24 * textScale.floatValue());
		}
		if (sizeLevel == 5) {
			labelnView.setTextSize(22 * textScale.floatValue());
			contentView.setTextSize(22 * textScale.floatValue());
		}
		if (sizeLevel == 4) {
			labelnView.setTextSize(20 * textScale.floatValue());
			contentView.setTextSize(20 * textScale.floatValue());
		}
		if (sizeLevel == 3) {
			labelnView.setTextSize(18 * textScale.floatValue());
			contentView.setTextSize(18 * textScale.floatValue());
		}
		if (sizeLevel == 2) {
			labelnView.setTextSize(16 * textScale.floatValue());
			contentView.setTextSize(16 * textScale.floatValue());
		}
		if (sizeLevel == 1) {
			labelnView.setTextSize(14 * textScale.floatValue());
			contentView.setTextSize(14 * textScale.floatValue());
		}

		String contentString = SearchTextUtils.blackFontWrap(content);
		String labelString = SearchTextUtils
				.blackFontWrap(SearchTextUtils.boldWrap(label));

		// The label and the content share this typeface, which is read from the asset file
		// each time a row is filled.
		Typeface font = Typeface.createFromAsset(
				context.getAssets(), "Liberation.ttf");
		contentView.setTypeface(font);
		contentView.setText(Html.fromHtml(contentString));

		labelnView.setTypeface(font);
		labelnView.setText(Html.fromHtml(labelString));
		return view;
	}

}
