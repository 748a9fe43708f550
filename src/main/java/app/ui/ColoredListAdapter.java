/*
 * Backs a list with one text row per string, padded by a line break on each side, at size 10 times
 * textScale. Colors depend on the item count: above three items, white text on the primary color;
 * three or fewer, dark blue text on the highlight color.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

public class ColoredListAdapter extends BaseAdapter {
	private final String[] items;
	private Context context;
	private final float textScale;

	public ColoredListAdapter(Context c, float textScale, String[] items) {
		this.context = c;
		this.items = items;
		this.textScale = textScale;
	}

	public int getCount() {
		return items.length;
	}

	/**
	 * getItem and getItemId give null and 0 for every position, so a caller can identify an item
	 * only by its position.
	 */
	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return 0;
	}

	// create a view for each item referenced by the adapter
	public View getView(int position, View view, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		if (view == null) {
			// A recycled row is reused; its size, colors and text are all set again below.
			view = inflater.inflate(LayoutIds.chordLayout, null);
		}
		TextView tv = view.findViewById(ViewIds.songTextView);
		tv.setTextSize(10 * textScale);

		if (this.getCount() > 3) {
			tv.setTextColor(AppConstants.white);
			tv.setBackgroundResource(ColorIds.colorPrimary);
		} else {
			tv.setTextColor(AppConstants.darkBlue);
			tv.setBackgroundResource(ColorIds.colorHighlight);
		}
		tv.setText((("\n" + items[position]) + "\n"));
		return view;
	}
}
