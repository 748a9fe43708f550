/*
 * Mutable holder for a browse row: a first-letter string for letter lists, and song, line,
 * local-song and type ids with the line's text for title lists; each field has a getter and a
 * setter, and fields a query leaves unset stay null or zero.
 */
package app.model;

/**
 * A first letter or a title row of Songlines: id_song, id_line, id_local_song, content and
 * id_type.
 */
public class Task {
	private String firstLetter;
	private int songId;
	private int lineId;
	private int localSongId;
	private String content;
	private int typeId;

	public String getFirstLetter() {
		return firstLetter;
	}

	public void setFirstLetter(String firstLetter) {
		this.firstLetter = firstLetter;
	}

	public int getSongId() {
		return songId;
	}

	public void setSongId(int songId) {
		this.songId = songId;
	}

	public int getLineId() {
		return lineId;
	}

	public void setLineId(int lineId) {
		this.lineId = lineId;
	}

	public int getLocalSongId() {
		return localSongId;
	}

	public void setLocalSongId(int localSongId) {
		this.localSongId = localSongId;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public int getTypeId() {
		return typeId;
	}

	public void setTypeId(int typeId) {
		this.typeId = typeId;
	}
}
