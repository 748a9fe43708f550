/*
 * Checks options menus through Screens. For each screen, opens() selects menu items by id and
 * compares the intent each one starts with the expected screen class, or with a view intent on
 * AppConstants.websiteUrl. The browse screens share one item set and Search lacks the search item.
 * The song screen adds transpose and chords items, and MainActivity offers only the website.
 */
package naqn.sqlite.songbook.gpp;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.ui.AppConstants;
import app.ui.ViewIds;

/** Every item a screen handles stands in its menu and opens its screen or the website. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	/** Pairs of a menu item id and the screen it opens; null is the website. */
	private static void opens(Activity screen, Object... items) {
		// Items come in pairs of id and target, so an odd count ends in an index error.
		for (int i = 0; i < items.length; i += 2) {
			Screens.select(screen, (Integer) items[i]);
			// Screens.next idles the main looper and takes the intent the item started.
			Intent next = Screens.next();
			String what = screen.getClass().getSimpleName() + " item " + items[i];
			if (items[i + 1] == null) {
				assertEquals(what, Intent.ACTION_VIEW, next.getAction());
				assertEquals(what, AppConstants.websiteUrl, next.getDataString());
			} else
				assertEquals(what, ((Class<?>) items[i + 1]).getName(), next.getComponent().getClassName());
		}
	}

	/** The items that Kat1, Kat2, Tit1, Tit2 and ListBookmarks share, zoom reopening the screen. */
	private static void opensBrowseItems(Activity screen) {
		opens(screen, ViewIds.transposeUpButton, Tit1.class, ViewIds.lettersView, Kat1.class,
				ViewIds.bookmarkTitleView, Search.class, ViewIds.hideChordsButton, ListBookmarks.class,
				ViewIds.backButton, null, ViewIds.wordsView, screen.getClass(), ViewIds.progressView,
				screen.getClass());
	}

	@Test
	public void everyScreensMenuItemsOpenTheirScreens() {
		Activity kat1 = Screens.startApp();
		opensBrowseItems(kat1);
		Screens.tap((GridView) kat1.findViewById(ViewIds.zoomInButton), 0);
		Activity kat2 = Screens.follow();
		opensBrowseItems(kat2);
		Activity tit1 = Screens.open(Tit1.class, new Intent());
		opensBrowseItems(tit1);
		Screens.tap((GridView) tit1.findViewById(ViewIds.emptyView), 0);
		opensBrowseItems(Screens.follow());
		opensBrowseItems(Screens.open(ListBookmarks.class, new Intent()));

		opens(Screens.open(Search.class, new Intent()), ViewIds.transposeUpButton, Tit1.class,
				ViewIds.lettersView, Kat1.class, ViewIds.hideChordsButton, ListBookmarks.class,
				ViewIds.backButton, null, ViewIds.wordsView, Search.class, ViewIds.progressView, Search.class);

		// Row 0 of the category list opens a Result, whose menu reaches some targets through other
		// item ids and adds three items that restart Result.
		Screens.tap((ListView) kat2.findViewById(android.R.id.list), 0);
		opens(Screens.follow(), ViewIds.transposeUpButton, Tit1.class, ViewIds.categoriesView, Kat1.class,
				ViewIds.chordsView, Search.class, ViewIds.hideChordsButton, ListBookmarks.class,
				ViewIds.toolbarView, null, ViewIds.wordsView, Result.class, ViewIds.progressView, Result.class,
				ViewIds.spinnerView, Result.class, ViewIds.dialogView, Result.class, ViewIds.lettersView,
				Result.class);

		opens(Screens.open(MainActivity.class, new Intent()), ViewIds.backButton, null);
	}
}
