/*
 * Shows search results as rows that pair a bold label with content, in which the first case- and
 * accent-insensitive match of the query is underlined. contents and labels are parallel lists read
 * at the same position, and getCount uses contents, so labels needs at least as many entries. Each
 * row is sized from sizeLevel and textScale, set in a font from the assets, and filled from HTML
 * built by SearchTextUtils.
 */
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

public class SearchHighlightAdapter extends BaseAdapter {
	private Context context; // context

	private List<String> contents; 
	private List<String> labels; 
	private String query; // search criteria
	private Float textScale;
	private int sizeLevel;

	public SearchHighlightAdapter(float textScale, int sizeLevel, Context context, String query,
			List<String> contents, List<String> labels) {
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
		// The passed view is ignored, so every call inflates a new row.
		view = inflater.inflate(LayoutIds.searchItemLayout, null);

		String content = SearchTextUtils.highlightMatch(contents.get(position), query).toString();
		String label = labels.get(position);

		TextView contentView = view.findViewById(ViewIds.songTextView);
		TextView labelView = view.findViewById(ViewIds.numberView);

		// Levels 1 to 6 give base sizes 14 to 24 in steps of 2, times textScale; for example,
		// level 3 with scale 1.5 gives 27. Any other level keeps the layout's sizes.
		if (sizeLevel == 6) {
			labelView.setTextSize(24 * textScale);
			contentView.setTextSize(24 * textScale);
		}
		if (sizeLevel == 5) {
			labelView.setTextSize(22 * textScale);
			contentView.setTextSize(22 * textScale);
		}
		if (sizeLevel == 4) {
			labelView.setTextSize(20 * textScale);
			contentView.setTextSize(20 * textScale);
		}
		if (sizeLevel == 3) {
			labelView.setTextSize(18 * textScale);
			contentView.setTextSize(18 * textScale);
		}
		if (sizeLevel == 2) {
			labelView.setTextSize(16 * textScale);
			contentView.setTextSize(16 * textScale);
		}
		if (sizeLevel == 1) {
			labelView.setTextSize(14 * textScale);
			contentView.setTextSize(14 * textScale);
		}

		String contentString = SearchTextUtils.blackFontWrap(content);
		String labelString = SearchTextUtils
				.blackFontWrap(SearchTextUtils.boldWrap(label));

		// The font file is loaded from the assets on each call.
		Typeface font = Typeface.createFromAsset(
				context.getAssets(), "Liberation.ttf");
		contentView.setTypeface(font);
		contentView.setText(Html.fromHtml(contentString));

		labelView.setTypeface(font);
		labelView.setText(Html.fromHtml(labelString));
		return view;
	}

}
