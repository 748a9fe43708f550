package app.db;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteCantOpenDatabaseException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import app.ui.AppConstants;

/*
 * Copies the database bundled in the assets when it is missing, or when the given version is higher than the one stored in its dbVersion table.
 */
public class AssetDatabaseHelper extends SQLiteOpenHelper {

	/**
	 * These fields are static, so each new instance overwrites the path and name that every
	 * instance uses.
	 */
	public static String databasesPath;
	public static String databaseName;
	public SQLiteDatabase database;
	private String databaseFilePath;
	public final Context context;

	public AssetDatabaseHelper(Context context, String databaseName) {

		// AppConstants.listLimit serves both as the helper version and as the asset version
		// compared against dbVersion.
		super(context, databaseName, null, AppConstants.listLimit);
		this.context = context;
		databasesPath = context.getDatabasePath(databaseName).getParent() + "/";
		AssetDatabaseHelper.databaseName = databaseName;
		databaseFilePath = databasesPath + AssetDatabaseHelper.databaseName;
		try {
			copyIfNeeded(AppConstants.listLimit);
		} catch (IOException e) {
			Log.e("UpdateDB", e.getMessage());
		}
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/*
	 * Copies the database file from the assets over the file in the
	 * databases folder.
	 */
	private void copyFromAssets() throws IOException {
		// Path to the database file
		String outFileName = databasesPath + databaseName;
		// Open the database file as the output stream; both streams are closed on failure too
		try (InputStream myInput = context.getAssets().open(databaseName);
				OutputStream myOutput = new FileOutputStream(outFileName)) {
			// transfer bytes from the inputfile to the outputfile
			byte[] buffer = new byte[1024];
			int length;
			// read returns -1 at the end of the stream. With a 1024-byte buffer it never returns 0
			// before that.
			while ((length = myInput.read(buffer)) > 0) {
				myOutput.write(buffer, 0, length);
			}
		}
	}

	private boolean fileExists() {
		boolean result = false;
		try {
			File file = new File(databaseFilePath);
			result = file.exists();
		} catch (SQLiteException e) {
			Log.d("UpdateDB", e.getMessage());
		}
		return result;
	}

	// Reads the version of the database on the device from dbVersion table
	private int readVersion() {
		SQLiteDatabase db = SQLiteDatabase.openDatabase(databaseFilePath, null,
				SQLiteDatabase.OPEN_READONLY);
		// The version stays 1 when the dbVersion table cannot be queried, so any asset version
		// above 1 replaces such a file.
		int version = 1;
		try {
			Cursor cursor = db.rawQuery("SELECT version_id FROM dbVersion",
					null);
			cursor.moveToFirst();
			version = cursor.getInt(0);
			cursor.close();
		} catch (SQLiteException e) {
		}
		db.close();
		return version;
	}

	public void deleteDatabaseFile() {
		File file = new File(databaseFilePath);
		if (file.exists()) {
			file.delete();
			Log.d("UpdateDB", "Database deleted.");
		}
	}

	public void copyIfNeeded(int assetVersion) throws IOException {
		if (fileExists()) {
			Log.d("UpdateDB", "Database exists.");
			int dbVersion = readVersion();
			// Only a strictly higher asset version replaces the file. For example, 3 over a stored
			// 2 copies again, while 3 over 3 keeps the device file and its writes.
			if (assetVersion > dbVersion) {
				Log.d("UpdateDB", "Database version is higher than old.");
				// The file is removed before the copy, so a failed copy can leave it missing or
				// partial.
				deleteDatabaseFile();
				try {
					copyFromAssets();
				} catch (IOException e) {
					Log.e("UpdateDB", e.getMessage());
				}
			}
		} else {
			try {
				copyFromAssets();
			} catch (IOException e) {
				Log.e("UpdateDB", e.getMessage());
			}
		}
	}

	/**
	 * Checks if the database already exist in order to prevent it from being
	 * copied.
	 * 
	 * @return true if it exists, false otherwise.
	 */
	private boolean canOpenDatabase() {
		// Returns true only if the file opens read-only. Open errors are logged, not thrown.
		SQLiteDatabase checkDB = null;
		String myPath = "";
		try {
			myPath = databasesPath + databaseName;
			checkDB = SQLiteDatabase.openDatabase(myPath, null,
					SQLiteDatabase.OPEN_READONLY);
		} catch (SQLiteCantOpenDatabaseException exception) {
			Log.e(exception.getMessage(), "Can't open db : " + myPath);
		} catch (SQLException e) {
			Log.e(e.getMessage(), "Error while checking db");
		}

		if (checkDB != null)
			checkDB.close();
		return checkDB != null;
	}

	/**
	 * Returns assets as a SQLiteDatabase.
	 * 
	 * @return database
	 */
	public SQLiteDatabase getDatabase() {
		String myPath = databasesPath + databaseName;
		// The first call opens and caches the handle, and later calls return it until close.
		if (database == null) {

			ensureDatabase();
			database = SQLiteDatabase.openDatabase(myPath, null,
					SQLiteDatabase.OPEN_READWRITE);
		}

		return database;
	}

	/**
	 * Copies the database if needed.
	 */
	public void ensureDatabase() {
		if (!canOpenDatabase()) {
			// Opening through the helper first makes sure the databases folder exists before the
			// copy writes into it.
			getReadableDatabase();
			try {
				copyFromAssets();
			} catch (IOException e) {
				Log.e(this.getClass().toString(), "Copying error");
				// Unlike copyIfNeeded, which only logs, a failed copy here stops with an Error.
				throw new Error("Error copying database!");
			}
		} else {
			Log.i(this.getClass().toString(), "Database already exists");
		}
	}

	/**
	 * Close the database if open and its own helper.
	 */
	@Override
	public synchronized void close() {
		if (database != null)
			database.close();
		database = null;
		super.close();
	}
};
