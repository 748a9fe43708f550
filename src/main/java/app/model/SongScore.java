package app.model;

/**
 * A stored zoom (Songprops row): id_song and magnitude.
 */
public class SongScore {
	private int songId;
	private float magnitude;

	public void setSongId(int songId) {
		this.songId = songId;
	}

	public float getMagnitude() {
		return magnitude;
	}

	public void setMagnitude(double magnitude) {
		this.magnitude = (float) magnitude;
	}
}
