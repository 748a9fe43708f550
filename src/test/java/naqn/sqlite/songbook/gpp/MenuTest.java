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

/** Job 15: every item a screen handles stands in its menu and opens its screen or the website. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	/** Pairs of a menu item id and the screen it opens; null is the website. */
	private static void opens(Activity screen, Object... items) {
		for (int i = 0; i < items.length; i += 2) {
			Screens.select(screen, (Integer) items[i]);
			Intent next = Screens.next();
			String what = screen.getClass().getSimpleName() + " item " + items[i];
			if (items[i + 1] == null) {
				assertEquals(what, Intent.ACTION_VIEW, next.getAction());
				assertEquals(what, AppConstants.websiteUrl, next.getDataString());
			} else
				assertEquals(what, ((Class<?>) items[i + 1]).getName(), next.getComponent().getClassName());
		}
	}

	@Test
	public void everyScreensMenuItemsOpenTheirScreens() {
		Activity kat1 = Screens.startApp();
		Object[] browse = { ViewIds.transposeUpButton, Tit1.class, ViewIds.lettersView, Kat1.class,
				ViewIds.bookmarkTitleView, Search.class, ViewIds.hideChordsButton, ListBookmarks.class,
				ViewIds.backButton, null };
		opens(kat1, browse);
		opens(kat1, ViewIds.wordsView, Kat1.class, ViewIds.progressView, Kat1.class);

		Screens.tap((GridView) kat1.findViewById(ViewIds.zoomInButton), 0);
		Activity kat2 = Screens.follow();
		opens(kat2, browse);
		opens(kat2, ViewIds.wordsView, Kat2.class, ViewIds.progressView, Kat2.class);

		Activity tit1 = Screens.open(Tit1.class, new Intent());
		opens(tit1, browse);
		opens(tit1, ViewIds.wordsView, Tit1.class, ViewIds.progressView, Tit1.class);

		Screens.tap((GridView) tit1.findViewById(ViewIds.emptyView), 0);
		Activity tit2 = Screens.follow();
		opens(tit2, browse);
		opens(tit2, ViewIds.wordsView, Tit2.class, ViewIds.progressView, Tit2.class);

		Activity bookmarks = Screens.open(ListBookmarks.class, new Intent());
		opens(bookmarks, browse);
		opens(bookmarks, ViewIds.wordsView, ListBookmarks.class, ViewIds.progressView, ListBookmarks.class);

		opens(Screens.open(Search.class, new Intent()), ViewIds.transposeUpButton, Tit1.class,
				ViewIds.lettersView, Kat1.class, ViewIds.hideChordsButton, ListBookmarks.class,
				ViewIds.backButton, null, ViewIds.wordsView, Search.class, ViewIds.progressView, Search.class);

		Screens.tap((ListView) kat2.findViewById(android.R.id.list), 0);
		opens(Screens.follow(), ViewIds.transposeUpButton, Tit1.class, ViewIds.categoriesView, Kat1.class,
				ViewIds.chordsView, Search.class, ViewIds.hideChordsButton, ListBookmarks.class,
				ViewIds.toolbarView, null, ViewIds.wordsView, Result.class, ViewIds.progressView, Result.class,
				ViewIds.spinnerView, Result.class, ViewIds.dialogView, Result.class, ViewIds.lettersView,
				Result.class);

		opens(Screens.open(MainActivity.class, new Intent()), ViewIds.backButton, null);
	}
}
