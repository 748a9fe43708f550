/*
 * Mutable holder for one song line: its line id, its text, the song id it belongs to and a
 * space-separated chord string such as "C G C", which the transpose items rewrite in storage.
 */
package app.model;

/**
 * One line of a song (Songlines row): id_line, content, id_song and chords.
 */
public class Song {
	private int lineId;
	private String content;
	private int songId;
	private String chords;

	public int getLineId() {
		return lineId;
	}

	public void setLineId(int lineId) {
		this.lineId = lineId;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public int getSongId() {
		return songId;
	}

	public void setSongId(int songId) {
		this.songId = songId;
	}

	public String getChords() {
		return chords;
	}

	public void setChords(String chords) {
		this.chords = chords;
	}
}
