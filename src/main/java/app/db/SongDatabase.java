/*
 * Reads and writes the song store in gpp.sqlite3: title lists by first letter or by type, the
 * lines and chords of one song, bookmarks, a magnitude per song, and accent-insensitive line
 * search. Each query method takes the helper's connection, maps cursor rows into Task, Note, Song,
 * Playlist or SongScore objects, and closes the cursor and the connection before returning. The
 * tables must already be in the file, because onCreate and onUpgrade do nothing. saveSongMagnitude
 * relies on getSongProperty to choose between insert and update.
 */
package app.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

import app.model.Note;
import app.model.Playlist;
import app.model.Song;
import app.model.SongScore;
import app.model.Task;
import app.ui.AppConstants;
import app.ui.SearchTextUtils;

public class SongDatabase extends SQLiteOpenHelper {
	/**
	 * Folder of gpp.sqlite3 with a trailing slash. It is static, so each new instance overwrites
	 * it, and openDatabaseFile reads it.
	 */
	public static String databasesPath;
	/**
	 * Handle opened by the constructor; the query methods use the helper's connection instead.
	 */
	public SQLiteDatabase database;

	public final Context context;

	public SongDatabase(Context context) {
		// AppConstants.listLimit is the schema version that the helper compares with the file's
		// stored version when it opens the file.
		super(context, "gpp.sqlite3", null, AppConstants.listLimit);
		this.context = context;
		// Must be set before the next step, since openDatabaseFile builds its path from it.
		databasesPath = context.getDatabasePath("gpp.sqlite3").getParent() + "/";
		// Opening read-write without the create flag throws when the file is missing. The handle
		// is kept in database, which close releases.
		database = openDatabaseFile();
	}

	/**
	 * Left empty: with no create or upgrade code, the helper builds and alters no tables.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	// collect distinct first letters of titles
	public List getFirstLetters() {
		List lines = new ArrayList();

		// Each method gets the connection and closes it before returning, so no connection stays
		// open between calls.
		SQLiteDatabase db = this.getWritableDatabase();
		String sql;
		Cursor cursor;

		// Each first letter appears once, in ascending order, carried in the Task first letter.
		sql = "SELECT DISTINCT first_letter FROM Songlines WHERE is_title=1 ORDER BY first_letter ASC;";
		cursor = db.rawQuery(sql, null);
		// moveToFirst returns false on an empty result, so the do-while body is skipped and an
		// empty list is returned.
		if (cursor.moveToFirst()) {
			do {
				Task task = new Task();

				task.setFirstLetter(cursor.getString(0));
				lines.add(task);
			} while (cursor.moveToNext());
		}
		cursor.close();
		db.close();
		return lines;
	}

	// collect titles by first letter
	public List getTitlesByLetter(String firstLetter) {
		List lines = new ArrayList();
		// Titles are Songlines rows with is_title=1.
		String sql = "SELECT id_song,id_line,id_local_song,content,id_type FROM Songlines"
				+ " WHERE is_title=1 AND first_letter=?"
				+ " ORDER BY content ASC;";
		SQLiteDatabase db = this.getWritableDatabase();
		// String.valueOf turns a null argument into the text "null", so a null letter matches only
		// rows whose first_letter holds that text.
		Cursor cursor = db.rawQuery(sql, new String[] { String.valueOf(firstLetter) });
		if (cursor.moveToFirst()) {
			do {
				Task task = new Task();
				// Indexes follow the SELECT list, so id_song, id_line, id_local_song, content and
				// id_type must keep this order.
				task.setSongId(cursor.getInt(0));
				task.setLineId(cursor.getInt(1));
				task.setLocalSongId(cursor.getInt(2));
				task.setContent(cursor.getString(3));
				task.setTypeId(cursor.getInt(4));
				lines.add(task);
			} while (cursor.moveToNext());
		}
		cursor.close();
		db.close();
		return lines;
	}

	// collect titles of a song type
	public List getTitlesByType(int typeId) {
		List lines = new ArrayList();
		// There is no ORDER BY, so titles come back in whatever order the database returns them.
		String sql = "SELECT id_song,id_line,id_local_song,content,id_type FROM Songlines"
				+ " WHERE is_title=1 AND id_type=" + typeId + ";";
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(sql, null);
		if (cursor.moveToFirst()) {
			do {
				Task task = new Task();
				task.setSongId(cursor.getInt(0));
				task.setLineId(cursor.getInt(1));
				task.setLocalSongId(cursor.getInt(2));
				task.setContent(cursor.getString(3));
				task.setTypeId(cursor.getInt(4));
				lines.add(task);
			} while (cursor.moveToNext());
		}
		cursor.close();
		db.close();
		return lines;
	}

	// collect song properties
	public SongScore getSongProperty(int songId) {
		String sql = "SELECT DISTINCT id_song, magnitude FROM Songprops WHERE id_song="
				+ songId;
		// Stays null when Songprops has no row for songId, which saveSongMagnitude reads as not
		// stored; with several rows, the last one wins.
		SongScore result = null;
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(sql, null);
		if (cursor.moveToFirst()) {
			do {
				result = new SongScore();
				// A NULL column gives getString null, and the parse then throws.
				result.setSongId(Integer.parseInt(cursor.getString(0)));
				result.setMagnitude(Double.parseDouble(cursor.getString(1)));
			} while (cursor.moveToNext());
		}
		cursor.close();
		db.close();
		System.out.println("GETTING " + result + " for songId=" + songId);
		return result;
	}

	// collect song types
	public List getSongTypes() {
		List lines = new ArrayList();
		SQLiteDatabase db = this.getWritableDatabase();
		String sql = "SELECT DISTINCT id_type, type_name, remarks FROM Songtypes"
				+ " ORDER BY id_type ASC;";
		Cursor cursor = db.rawQuery(sql, null);
		if (cursor.moveToFirst()) {
			do {
				Note note = new Note();
				note.setTypeId(Integer.parseInt(cursor.getString(0)));
				note.setTypeName(cursor.getString(1));
				note.setRemarks(cursor.getString(2));
				lines.add(note);
			} while (cursor.moveToNext());
		}
		cursor.close();
		db.close();
		return lines;
	}

	public List getLinesOfSong(int songId) {

		List lines = new ArrayList();
		// An unknown songId gives an empty list; lines come in id_line order, with their chords.
		String sql = "SELECT DISTINCT id_line, content, id_song, chords FROM Songlines"
				+ " WHERE id_song="
				+ songId
				+ "  ORDER BY id_line ASC;";
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(sql, null);
		if (cursor.moveToFirst()) {
			do {
				Song song = new Song();
				song.setLineId(Integer.parseInt(cursor.getString(0)));
				song.setContent(cursor.getString(1));
				song.setSongId(Integer.parseInt(cursor.getString(2)));
				song.setChords(cursor.getString(3));
				lines.add(song);
			} while (cursor.moveToNext());
		}
		cursor.close();
		db.close();
		return lines;
	}

	// collect the lines of all bookmarked songs
	public List getBookmarkedLines() {

		List lines = new ArrayList();
		// DISTINCT merges the repeated rows the join makes when one song has several bookmarks, so
		// each line is listed once.
		String sql = "SELECT DISTINCT Songlines.id_line, Songlines.content, Songlines.id_song, Songlines.chords"
				+ " FROM Songlines"
				+ " JOIN Bookmarks"
				+ " ON Songlines.id_song=Bookmarks.id_song"
				+ " ORDER BY Bookmarks.time_seconds ASC, Songlines.id_line ASC;";
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(sql, null);
		if (cursor.moveToFirst()) {
			do {
				Song song = new Song();
				song.setLineId(Integer.parseInt(cursor.getString(0)));
				song.setContent(cursor.getString(1));
				song.setSongId(Integer.parseInt(cursor.getString(2)));
				song.setChords(cursor.getString(3));
				lines.add(song);
			} while (cursor.moveToNext());
		}
		cursor.close();
		db.close();
		return lines;
	}

	// collect all bookmarks
	public List getBookmarks() {

		List lines = new ArrayList();

		String sql = "SELECT DISTINCT id_bookmark, id_line, id_song, time_seconds, time_log, bookmark_name, remarks FROM Bookmarks ORDER BY time_seconds ASC;";

		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(sql, null);
		if (cursor.moveToFirst()) {
			do {
				// A NULL in the numeric columns makes the parse throw.
				Playlist sw = new Playlist();
				sw.setBookmarkId(Integer.parseInt(cursor.getString(0)));
				sw.setLineId(Integer.parseInt(cursor.getString(1)));
				sw.setSongId(Integer.parseInt(cursor.getString(2)));
				sw.setTimeSeconds(Long.parseLong(cursor.getString(3)));
				sw.setTimeLog(cursor.getString(4));
				sw.setBookmarkName(cursor.getString(5));
				sw.setRemarks(cursor.getString(6));
				lines.add(sw);
			} while (cursor.moveToNext());
		}
		cursor.close();
		db.close();
		return lines;
	}

	/**
	 * id_bookmark is not among the values, so the table supplies it.
	 */
	public void addBookmark(int lineNumber, int songId, Long timeSeconds,
			String timeLog, String appendixName, String timeRemarks) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();

		values.put("id_line", lineNumber);
		values.put("id_song", songId);
		values.put("time_seconds", timeSeconds);
		values.put("time_log", timeLog);
		values.put("bookmark_name", appendixName);
		values.put("remarks", timeRemarks);

		db.insert("Bookmarks", null, values);
		db.close();
	}

	/**
	 * Matches on id_line alone, so every Songlines row with that id_line gets the new chords,
	 * whatever its song.
	 */
	public void updateChords(int lineNumber, String songCode) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();

		values.put("chords", songCode);

		db.update("Songlines", values, "id_line=" + lineNumber, null);
		db.close();
	}

	/**
	 * Changes time, log, name and remarks only; the bookmark's line and song stay as they are.
	 */
	public void updateBookmark(int bookmarkId, Long timeSeconds,
			String timeLog, String appendixName, String timeRemarks) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("time_seconds", timeSeconds);
		values.put("time_log", timeLog);
		values.put("bookmark_name", appendixName);
		values.put("remarks", timeRemarks);

		db.update("Bookmarks", values, "id_bookmark=" + bookmarkId, null);
		db.close();
	}

	public void deleteBookmark(int bookmarkId) {
		SQLiteDatabase db = this.getWritableDatabase();
		db.delete("Bookmarks", "id_bookmark=" + bookmarkId, null);
		db.close();
	}

	public List searchLines(String term) {
		List res = new ArrayList();
		// The term is matched against remarks, not content, and rows with id_line 0 or below are
		// skipped; for example, "Łódź" is stripped to "Lodz" and bound as "%Lodz%".
		String sql = "SELECT DISTINCT id_line,id_song, content FROM Songlines"
				+ " WHERE id_line>0"
				+ " AND remarks like ?" + " ORDER BY id_line ASC;";

		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(sql,
				new String[] { "%" + SearchTextUtils.stripAccents(term) + "%" });
		if (cursor.moveToFirst()) {
			do {
				Song song = new Song();
				song.setLineId(Integer.parseInt(cursor.getString(0)));
				song.setSongId(Integer.parseInt(cursor.getString(1)));
				song.setContent(cursor.getString(2));
				res.add(song);
			} while (cursor.moveToNext());
		}
		cursor.close();
		db.close();
		return res;
	}

	public SQLiteDatabase openDatabaseFile() {
		return SQLiteDatabase.openDatabase(databasesPath
				+ "gpp.sqlite3", null,
				SQLiteDatabase.OPEN_READWRITE);
	}

	/**
	 * Closes the handle opened in the constructor first, then the helper's own connection.
	 */
	public synchronized void close() {
		if (database != null)
			database.close();
		super.close();
	}

	/**
	 * The lookup opens and closes its own connection before the write opens another. When it finds
	 * no row, id_song and magnitude are inserted. Otherwise magnitude is updated on every row with
	 * this id_song.
	 */
	public void saveSongMagnitude(int songId, Float magnitude) {
		SongScore sp = getSongProperty(songId);
		ContentValues values;
		if (sp == null) {
			SQLiteDatabase db = this.getWritableDatabase();
			values = new ContentValues();
			values.put("id_song", songId);
			values.put("magnitude", magnitude);
			db.insert("Songprops", null, values);
			db.close();
			System.out.println("INSERTED " + values + " for songId=" + songId);
		} else {
			SQLiteDatabase db = this.getWritableDatabase();
			values = new ContentValues();
			values.put("magnitude", magnitude);
			db.update("Songprops", values, "id_song=" + songId, null);
			db.close();
			System.out.println("UPDATED " + sp);
		}
	}

};
