package app.model;

/**
 * A song category (Songtypes row): id_type, type_name and remarks.
 */
public class Note {
	private int level;
	private String label;
	private String notes;

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public void setNotes(String notes) {
		this.notes = notes;
	}
}
