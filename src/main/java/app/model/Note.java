/*
 * Plain holder for a category record: an int id and a name with getters and setters, plus a
 * remarks text that can only be set here.
 */
package app.model;

/**
 * A song category (Songtypes row): id_type, type_name and remarks.
 */
public class Note {
	private int typeId;
	private String typeName;
	private String remarks;

	public int getTypeId() {
		return typeId;
	}

	public void setTypeId(int typeId) {
		this.typeId = typeId;
	}

	public String getTypeName() {
		return typeName;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}
}
