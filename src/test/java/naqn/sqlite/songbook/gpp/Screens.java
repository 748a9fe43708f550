package naqn.sqlite.songbook.gpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.PopupMenu;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Drives the app's screens as a user does: starts them from the intents the previous screen
 * started, taps rows and menu items, and reads what they show.
 */
final class Screens {
	private Screens() {
	}

	/** Starts MainActivity as a launcher does and opens the screen it starts. */
	static Activity startApp() {
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		Robolectric.buildActivity(MainActivity.class, launcher).setup();
		return follow();
	}

	static <T extends Activity> T open(Class<T> screen, Intent intent) {
		intent = new Intent(intent).setClass(RuntimeEnvironment.getApplication(), screen);
		T activity = Robolectric.buildActivity(screen, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	/** The intent that the app started last, or null. */
	static Intent next() {
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(RuntimeEnvironment.getApplication())
				.getNextStartedActivity();
	}

	/** Opens the activity of the intent that the app started last. */
	static Activity follow() {
		Intent intent = next();
		assertNotNull("no screen was started", intent);
		try {
			return open(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class),
					intent);
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	static void tap(AdapterView<?> list, int position) {
		list.performItemClick(list.getAdapter().getView(position, null, list), position, 0);
	}

	/** The screen's options menu, inflated as the screen inflates it. */
	static Menu menu(Activity screen) {
		Menu menu = new PopupMenu(screen, new View(screen)).getMenu();
		screen.onCreateOptionsMenu(menu);
		return menu;
	}

	/** Selects the item of the screen's own menu, which must hold it. */
	static void select(Activity screen, int itemId) {
		MenuItem item = menu(screen).findItem(itemId);
		assertNotNull("menu item " + itemId + " of " + screen.getClass().getSimpleName(), item);
		screen.onOptionsItemSelected(item);
	}

	/** Opens the screen that a selected menu item started and checks its class. */
	static <T extends Activity> T selectAndFollow(Activity screen, int itemId, Class<T> expected) {
		select(screen, itemId);
		Activity next = follow();
		assertEquals(expected, next.getClass());
		return expected.cast(next);
	}

	/** The texts of every row of a list or grid, as its adapter first shows them. */
	static List<String> rows(AdapterView<?> list) {
		List<String> rows = new ArrayList<>();
		Adapter adapter = list.getAdapter();
		for (int i = 0; adapter != null && i < adapter.getCount(); i++)
			rows.add(texts(adapter.getView(i, null, list)).trim());
		return rows;
	}

	/** The row at position as the list shows it in the view recycled from the row before it. */
	static String recycled(AdapterView<?> list, int position) {
		Adapter adapter = list.getAdapter();
		return texts(adapter.getView(position, adapter.getView(position - 1, null, list), list)).trim();
	}

	/** The shown texts of a view and its children, one line each; lists and grids give all rows. */
	static String texts(View view) {
		StringBuilder out = new StringBuilder();
		if (view.getVisibility() != View.VISIBLE)
			return "";
		if (view instanceof TextView && ((TextView) view).getText().toString().trim().length() > 0)
			out.append(((TextView) view).getText().toString().trim()).append('\n');
		if (view instanceof AdapterView) {
			for (String row : rows((AdapterView<?>) view))
				out.append(row).append('\n');
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				out.append(texts(((ViewGroup) view).getChildAt(i)));
		}
		return out.toString();
	}
}
