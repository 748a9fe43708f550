/*
 * Shows one song, or in bookmark mode the lines of all bookmarked songs, in a ZoomListView. Lines
 * and chords are kept as two parallel lists padded to at least 25 rows. Options that change the
 * view (transposing, zooming, toggling chords) first persist their change where needed and then
 * restart this activity with the same extras, so onCreate rebuilds everything from the database.
 * Other options open other screens. Taps on the first two rows start bookmark creation through
 * ItemClickListener, and back returns to the category or title list the song was reached from.
 */
package naqn.sqlite.songbook.gpp;

import android.app.Activity;
import android.app.ListActivity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.util.List;

import app.db.SongDatabase;
import app.model.Song;
import app.model.SongScore;
import app.ui.AppConstants;
import app.ui.ChordTransposer;
import app.ui.LayoutIds;
import app.ui.MenuIds;
import app.ui.SearchHighlightAdapter;
import app.ui.SearchTextUtils;
import app.ui.ViewIds;

public class Result extends ListActivity implements android.content.DialogInterface.OnClickListener
{
    /**
     * The activity's list view, cast in onCreate; the layout's list must be a ZoomListView or the
     * cast throws.
     */
    ZoomListView zaznA;

    /**
     * isong is the line id to scroll to, isongId the song whose lines are shown (0 when absent),
     * and selection the list index found for isong.
     */
    int isong, selection, isongId;
    /**
     * lupa is the text magnification, replaced in onCreate by the value stored for the song when
     * one exists; metreczka is only read and passed on to other screens.
     */
    float lupa, metreczka;
    /**
     * isize goes to the adapter and is carried over on restart; categoryId above 0 means the song
     * was reached from a category list.
     */
    int isize, categoryId;
    Boolean chords;
    /**
     * A non-empty titleName means the song was reached from the title list, and onBackPressed
     * returns there.
     */
    String categoryName, titleName, transpose;
    /**
     * When true, the bookmarked lines of all songs are shown instead of one song, and row taps no
     * longer offer to add a bookmark.
     */
    Boolean bookmarkmode;
    /**
     * Holds the most recently created instance, set in onCreate.
     */
    public static Activity current;

    /**
     * These defaults mean no category, no title list, no highlight, normal mode and chords shown;
     * onBackPressed and the restart intents test them to decide what to carry.
     */
    public Result()
    {
        categoryId = -1;
        categoryName = "";
        titleName = "";
        transpose = ""; // bez transpozycji
        bookmarkmode = false; // normalny tryb
        chords = true;
    }

    // przesuwa akordy wszystkich linii piosenki o iKey półtonów i zapisuje je w bazie
    private void transpose(int songId, int iKey)
    {
        // Each line's chords are read from getChords and written back by line id, so the new
        // key is stored, not just displayed. In bookmark mode these are the shown lines of all
        // bookmarked songs.
        Context self = getBaseContext();
        SongDatabase database = new SongDatabase(self);
        List<Song> tmpsong = bookmarkmode ? database.getBookmarkedLines() : database.getLinesOfSong(songId);
        for (Song item : tmpsong)
            database.updateChords(item.getLineId(), ChordTransposer.transpose(item.getChords(), iKey));

        database.close();
    }

    /**
     * Stores a magnification under a song id; id 0 is the slot onCreate reads in bookmark mode.
     */
    private void saveZoom(int songId, Float f)
    {
        Context self = getBaseContext();
        SongDatabase database = new SongDatabase(self);
        database.saveSongMagnitude(songId, f);
        database.close();
    }

    @Override
    public void onBackPressed()
    {
        // A category origin wins over a title origin; with neither, the activity just finishes.
        if (categoryId > 0)
        {
            Intent intent = new Intent(this, Kat2.class);
            intent.putExtra(AppConstants.metricExtra, metreczka);
            intent.putExtra(AppConstants.enlargementExtra, lupa);
            intent.putExtra(AppConstants.typeSongExtra, categoryId);
            intent.putExtra(AppConstants.typeSongNameExtra, categoryName);
            startActivity(intent);
            finish();
        }
        else if (titleName.length() > 0)
        {
            Intent intent = new Intent(this, Tit2.class);
            intent.putExtra(AppConstants.metricExtra, metreczka);
            intent.putExtra(AppConstants.enlargementExtra, lupa);
            intent.putExtra(AppConstants.letterExtra, titleName);
            startActivity(intent);
            finish();
        }
        else
        {
            finish();

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.chordLayout);

        zaznA = (ZoomListView) getListView();
    	/*
         * Odbieramy przekazane dane
    	 */
        Intent intent = getIntent();
        current = this;
        // Absent extras leave the constructor defaults, or zero, in place.
        if (intent.hasExtra(AppConstants.enlargementExtra))
            lupa = intent.getExtras().getFloat(AppConstants.enlargementExtra);

        if (intent.hasExtra(AppConstants.metricExtra))
            metreczka = intent.getExtras().getFloat(AppConstants.metricExtra);

        if (intent.hasExtra(AppConstants.sizeExtra))
            isize = intent.getExtras().getInt(AppConstants.sizeExtra);

        if (intent.hasExtra(AppConstants.idExtra))
            isong = intent.getExtras().getInt(AppConstants.idExtra);

        if (intent.hasExtra(AppConstants.songIdExtra))
            isongId = intent.getExtras().getInt(AppConstants.songIdExtra);
        else isongId = 0;

        if (intent.hasExtra(AppConstants.isEWordExtra))
            transpose = intent.getExtras().getString(AppConstants.isEWordExtra);


        if (intent.hasExtra(AppConstants.bookmarkResultExtra))
            bookmarkmode = intent.getExtras().getBoolean(AppConstants.bookmarkResultExtra);

        if (intent.hasExtra(AppConstants.showChordsExtra))
            chords = intent.getExtras().getBoolean(AppConstants.showChordsExtra);

        if (intent.hasExtra(AppConstants.typeSongExtra))
        {
            categoryId = intent.getExtras().getInt(AppConstants.typeSongExtra);
        }

        if (intent.hasExtra(AppConstants.typeSongNameExtra))
            categoryName = intent.getExtras().getString(AppConstants.typeSongNameExtra);

        if (intent.hasExtra(AppConstants.letterExtra))
            titleName = intent.getExtras().getString(AppConstants.letterExtra);


        selection = 0;
        SongDatabase database = new SongDatabase(this);
        List<Song> songreadId;
        SongScore idsong;
        // Bookmark mode reads the magnification stored under id 0, so all bookmarked songs share
        // one zoom, while a normal song uses its own; with no stored row, the lupa from the intent
        // stays.
        if (bookmarkmode != null && bookmarkmode == true)
        {
            songreadId = database.getBookmarkedLines();
            idsong = database.getSongProperty(0);
            if (idsong != null)
                lupa = idsong.getMagnitude();
        }
        else
        {
            songreadId = database.getLinesOfSong(isongId);
            idsong = database.getSongProperty(isongId);
            if (idsong != null)
                lupa = idsong.getMagnitude();
        }
        database.close();
        // Lines are loaded only into an empty list, so a list that already holds lines is not
        // filled twice.
        if (zaznA.getSongLines().size() == 0)
        {
            int i = 0;
            for (Song line : songreadId)
            {
                // The transpose string is what highlightMatch marks in the line.
                zaznA.getSongLines().add(SearchTextUtils.highlightMatch(line.getContent(), this.transpose).toString());
                zaznA.getChords().add(chords ? SearchTextUtils.boldWrap(line.getChords()) : "");
                // selection becomes the index of the line whose id equals isong; if none matches,
                // it stays 0 and the list shows its top.
                if (isong == line.getLineId()) selection = i;
                i++;
            }
        }
        // dopełniamy listę pustymi liniami do 25 pozycji
        for (int i = zaznA.getSongLines().size(); i < 25; i++)
        {
            // Both lists grow together so that a row index points to the same line in each: an
            // 18-line song gets 7 empty rows, a 30-line song none.
            zaznA.getSongLines().add("");
            zaznA.getChords().add("");
        }
        Context self = getBaseContext();
        SearchHighlightAdapter adapter =
                new SearchHighlightAdapter(lupa, isize, self, AppConstants.authorName, zaznA.getSongLines(), zaznA.getChords());
        setListAdapter(adapter);

        // Side margins of 20 pixels, full width and content height for the list.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    	    params.setMargins(20, 0, 20, 0);
    	zaznA.setLayoutParams(params);  

        // ustawiamy listę tak, by kursor był w odpowiednim miejscu
        zaznA.setSelection(selection);

        // Touches are passed to the view's own onTouchEvent, and its return value decides whether
        // the event is consumed.
        zaznA.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                return zaznA.onTouchEvent(event);
            }
        });
        // Row taps go to ItemClickListener, which reads this activity's fields to build and save a
        // bookmark.
        zaznA.setOnItemClickListener(
                new ItemClickListener(this)

        );
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(MenuIds.menuAbout, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Each handled item returns true; unmatched ids fall through to the framework.
        int idam = item.getItemId();
        if (idam == ViewIds.spinnerView) // zmiana tonacji w górę
        {
            Toast.makeText(this, AppConstants.transposeUpText, Toast.LENGTH_SHORT).show();
            // The chords are written before the restart, so the new instance reads the shifted
            // chords in onCreate.
            transpose(isongId, 1);
            // ponowne odpalenie Activity z nowymi akordami
            Intent intent = new Intent(this, Result.class);

            // The restart repeats the current extras; optional ones are added only when set, so
            // the new instance otherwise keeps the same constructor defaults.
            intent.putExtra(AppConstants.songIdExtra, isongId);
            intent.putExtra(AppConstants.sizeExtra, isize);
            intent.putExtra(AppConstants.idExtra, isong);

            intent.putExtra(AppConstants.metricExtra, metreczka);
            intent.putExtra(AppConstants.enlargementExtra, lupa);
            intent.putExtra(AppConstants.showChordsExtra, chords);
            if (bookmarkmode != null && bookmarkmode == true)
                intent.putExtra(AppConstants.bookmarkResultExtra, true);
            if (categoryId > 0)
            {
                intent.putExtra(AppConstants.typeSongExtra, categoryId);
                intent.putExtra(AppConstants.typeSongNameExtra, categoryName);
            }
            if (titleName.length() > 0)
                intent.putExtra(AppConstants.letterExtra, titleName);
            if (transpose.length() > 0)
                intent.putExtra(AppConstants.isEWordExtra, transpose);
            startActivity(intent);
            finish();
            return true;
        }

        if (idam == ViewIds.dialogView) // zmiana tonacji w dół
        {
            Toast.makeText(this, AppConstants.transposeDownText, Toast.LENGTH_SHORT).show();
            // Eleven semitones up gives the same notes as one down, so the single upward routine
            // serves both directions.
            transpose(isongId, 11);
            Intent intent = new Intent(this, Result.class);
            intent.putExtra(AppConstants.songIdExtra, isongId);
            intent.putExtra(AppConstants.sizeExtra, isize);
            intent.putExtra(AppConstants.idExtra, isong);

            intent.putExtra(AppConstants.metricExtra, metreczka);
            intent.putExtra(AppConstants.enlargementExtra, lupa);
            intent.putExtra(AppConstants.showChordsExtra, chords);
            if (bookmarkmode != null && bookmarkmode == true)
                intent.putExtra(AppConstants.bookmarkResultExtra, true);
            if (categoryId > 0)
            {
                intent.putExtra(AppConstants.typeSongExtra, categoryId);
                intent.putExtra(AppConstants.typeSongNameExtra, categoryName);
            }
            if (titleName.length() > 0)
                intent.putExtra(AppConstants.letterExtra, titleName);
            if (transpose.length() > 0)
                intent.putExtra(AppConstants.isEWordExtra, transpose);
            startActivity(intent);
            finish();
            return true;
        }


        if (idam == ViewIds.wordsView)
        {
            Toast.makeText(this, AppConstants.zoomInText, Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(this, Result.class);

            intent.putExtra(AppConstants.songIdExtra, isongId);
            intent.putExtra(AppConstants.sizeExtra, isize);
            intent.putExtra(AppConstants.idExtra, isong);
            intent.putExtra(AppConstants.metricExtra, metreczka);
            intent.putExtra(AppConstants.showChordsExtra, chords);
            if (bookmarkmode != null && bookmarkmode == true)
            {
                intent.putExtra(AppConstants.bookmarkResultExtra, true);
                // Zoom in multiplies by 10/9: 1.0 becomes about 1.111, and one zoom out (times
                // 0.9) brings it back to 1.0, so the two steps cancel.
                saveZoom(0, (lupa * (1.0f + (1.0f / 9.0f))));
            }
            else
                saveZoom(isongId, (lupa * (1.0f + 1.0f / 9.0f)));

            if (categoryId > 0)
            {
                intent.putExtra(AppConstants.typeSongExtra, categoryId);
                intent.putExtra(AppConstants.typeSongNameExtra, categoryName);
            }
            if (titleName.length() > 0)
                intent.putExtra(AppConstants.letterExtra, titleName);
            if (transpose.length() > 0)
                intent.putExtra(AppConstants.isEWordExtra, transpose);
            // The new value is also passed as an extra, but onCreate prefers the stored magnitude,
            // which was just saved.
            intent.putExtra(AppConstants.enlargementExtra, lupa * (1.0f + (1.0f / 9.0f)));

            startActivity(intent);

            finish();
            return true;
        }
        if (idam == ViewIds.progressView)
        {
            Toast.makeText(this, AppConstants.zoomOutText, Toast.LENGTH_SHORT).show();

            Intent intent = new Intent(this, Result.class);
            intent.putExtra(AppConstants.songIdExtra, isongId);
            intent.putExtra(AppConstants.sizeExtra, isize);
            intent.putExtra(AppConstants.idExtra, isong);
            intent.putExtra(AppConstants.metricExtra, metreczka);
            intent.putExtra(AppConstants.showChordsExtra, chords);
            if (bookmarkmode != null && bookmarkmode == true)
            {
                intent.putExtra(AppConstants.bookmarkResultExtra, true);
                // Bookmark mode saves under id 0, matching where onCreate reads it.
                saveZoom(0, (lupa * 0.9f));
            }
            else
                saveZoom(isongId, (lupa * 0.9f));


            if (categoryId > 0)
            {
                intent.putExtra(AppConstants.typeSongExtra, categoryId);
                intent.putExtra(AppConstants.typeSongNameExtra, categoryName);
            }
            if (titleName.length() > 0)
                intent.putExtra(AppConstants.letterExtra, titleName);
            if (transpose.length() > 0)
                intent.putExtra(AppConstants.isEWordExtra, transpose);
            intent.putExtra(AppConstants.enlargementExtra, lupa * 0.9f);
            startActivity(intent);
            finish();
            return true;
        }
        if (idam == ViewIds.lettersView)
        {
            Toast.makeText(this, chords ? AppConstants.hideChordsLabel : AppConstants.showChordsLabel, Toast.LENGTH_SHORT).show();

            Intent intent = new Intent(this, Result.class);
            intent.putExtra(AppConstants.songIdExtra, isongId);
            intent.putExtra(AppConstants.sizeExtra, isize);
            intent.putExtra(AppConstants.idExtra, isong);
            intent.putExtra(AppConstants.metricExtra, metreczka);
            intent.putExtra(AppConstants.enlargementExtra, lupa);
            // Only the chord flag is inverted and nothing is written. Bookmark mode is carried over.
            intent.putExtra(AppConstants.showChordsExtra, !chords);
            if (bookmarkmode != null && bookmarkmode == true)
                intent.putExtra(AppConstants.bookmarkResultExtra, true);
            if (categoryId > 0)
            {
                intent.putExtra(AppConstants.typeSongExtra, categoryId);
                intent.putExtra(AppConstants.typeSongNameExtra, categoryName);
            }
            if (titleName.length() > 0)
                intent.putExtra(AppConstants.letterExtra, titleName);
            if (transpose.length() > 0)
                intent.putExtra(AppConstants.isEWordExtra, transpose);
            startActivity(intent);
            finish();
            return true;
        }
        if (idam == ViewIds.chordsView)
        {
            Toast.makeText(this, AppConstants.searchTitle, Toast.LENGTH_SHORT).show();

            // Screen changes from here on pass only the two zoom values and finish this activity.
            Intent intent = new Intent(this, Search.class);
            intent.putExtra(AppConstants.metricExtra, metreczka);
            intent.putExtra(AppConstants.enlargementExtra, lupa);

            startActivity(intent);
            finish();
            return true;
        }

        if (idam == ViewIds.hideChordsButton)
        {
            Toast.makeText(this, AppConstants.bookmarksTitle, Toast.LENGTH_SHORT).show();

            Intent intent = new Intent(this, ListBookmarks.class);
            intent.putExtra(AppConstants.metricExtra, metreczka);
            intent.putExtra(AppConstants.enlargementExtra, lupa);
            Toast.makeText(getBaseContext(), AppConstants.addBookmarkHelp,
                    Toast.LENGTH_LONG).show();
            startActivity(intent);
            finish();
            return true;
        }

        if (idam == ViewIds.transposeUpButton)
        {
            Toast.makeText(this, AppConstants.alphabeticalLabel, Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(this, Tit1.class);
            intent.putExtra(AppConstants.metricExtra, metreczka);
            intent.putExtra(AppConstants.enlargementExtra, lupa);
            startActivity(intent);
            finish();
            return true;
        }
        if (idam == ViewIds.categoriesView)
        {
            Intent intent = new Intent(this, Kat1.class);
            intent.putExtra(AppConstants.metricExtra, metreczka);
            intent.putExtra(AppConstants.enlargementExtra, lupa);
            startActivity(intent);
            finish();
            return true;
        }
        if (idam == ViewIds.toolbarView)
        {
            Toast.makeText(this, AppConstants.websiteLabel, Toast.LENGTH_SHORT).show();
            // The website opens in another app while this screen stays, since finish() is not
            // called.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppConstants.websiteUrl)));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Required by the implemented dialog interface; clicks routed here do nothing.
     */
    @Override
    public void onClick(DialogInterface dialog, int which)
    {
    }
}
