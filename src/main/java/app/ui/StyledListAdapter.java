/*
 * Backs a list with one text row per string, padded by a line break on each side, at size 12 times
 * textScale. The background is the primary color when there are more than three items and the
 * highlight color otherwise; the text color stays as the layout sets it.
 */
package app.ui;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

public class StyledListAdapter extends BaseAdapter {
	private final String[] items;
	private Context context;
	private final float textScale;

	public StyledListAdapter(Context c, float textScale, String[] items) {
		this.context = c;
		this.items = items;
		this.textScale = textScale;
	}

	@Override
	public int getCount() {
		return items.length;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	// create a view for each item referenced by the adapter
	@Override
	public View getView(int position, View view, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// if convertView’s not recycled, inflate a new row; either way it is filled for position
		if (view == null) {
			view = inflater.inflate(LayoutIds.chordLayout, null);
		}
		TextView tv = view.findViewById(ViewIds.songTextView);
		tv.setTextSize(12 * textScale);
		tv.setText((("\n" + items[position]) + "\n"));

		// The choice depends on the count, not the position, so every row of a list shares one
		// background; for example, four items all get the primary color.
		if (this.getCount() > 3) {
			Log.i(" INFO ", "fancy");
			tv.setBackgroundResource(ColorIds.colorPrimary);
		} else {
			Log.i(" INFO ", "search");
			tv.setBackgroundResource(ColorIds.colorHighlight);
		}
		return view;
	}
}
