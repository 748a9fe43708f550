/*
 * Mutable holder for one stored bookmark, which SongDatabase.getBookmarks() returns as a list;
 * BookmarkTest reads the name, line id, song id and time log back from it.
 */
package app.model;

/**
 * A bookmark (Bookmarks row): id_bookmark, id_line, id_song, time_seconds, time_log,
 * bookmark_name and remarks.
 */
public class Playlist {
	private int bookmarkId;
	private int lineId;
	private int songId;
	private long timeSeconds;
	/**
	 * Text stamp of the bookmark; after a rename BookmarkTest expects it to contain "godz.", so
	 * renaming rewrites it.
	 */
	private String timeLog;
	private String bookmarkName;
	private String remarks;

	public int getBookmarkId() {
		return bookmarkId;
	}

	public void setBookmarkId(int bookmarkId) {
		this.bookmarkId = bookmarkId;
	}

	public int getLineId() {
		return lineId;
	}

	public void setLineId(int lineId) {
		this.lineId = lineId;
	}

	public int getSongId() {
		return songId;
	}

	public void setSongId(int songId) {
		this.songId = songId;
	}

	public long getTimeSeconds() {
		return timeSeconds;
	}

	public void setTimeSeconds(long timeSeconds) {
		this.timeSeconds = timeSeconds;
	}

	public String getTimeLog() {
		return timeLog;
	}

	public void setTimeLog(String timeLog) {
		this.timeLog = timeLog;
	}

	public String getBookmarkName() {
		return bookmarkName;
	}

	public void setBookmarkName(String bookmarkName) {
		this.bookmarkName = bookmarkName;
	}

	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}
}
