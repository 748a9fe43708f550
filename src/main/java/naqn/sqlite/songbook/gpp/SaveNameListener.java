/*
 * Handles the Yes button of the add-bookmark dialog. A name that is non-empty after stripNbsp is
 * stored through addBookmark with the time and date text captured when the dialog opened, and a
 * toast confirms it; an empty name only shows a warning toast.
 */
package naqn.sqlite.songbook.gpp;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import app.db.SongDatabase;
import app.ui.AppConstants;
import app.ui.SearchTextUtils;

// zapisuje nową zakładkę pod nazwą wpisaną w okienku
class SaveNameListener implements DialogInterface.OnClickListener
{
    final EditText nameText;
    final int position;
    final long time;
    final String dateText;
    final ItemClickListener listener;

    SaveNameListener(ItemClickListener listener, EditText nameText, int position, long time, String dateText)
    {
        this.listener = listener;
        this.nameText = nameText;
        this.position = position;
        this.time = time;
        this.dateText = dateText;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        String addedText = SearchTextUtils.stripNbsp(nameText.getText().toString());
        if (!(("").equals(addedText)))
        {
            SongDatabase database = new SongDatabase(listener.context);
            Result result = listener.result;
            // The row offset is added to isong: position is 1-based, so row 1 gives isong and row
            // 2 gives isong + 1, for example 40 and 41.
            database.addBookmark(result.isong + position - 1, result.isongId, time, dateText, addedText, "");
            database.close();

            Toast.makeText(listener.result, AppConstants.bookmarkAddedMessage, Toast.LENGTH_SHORT).show();
            dialog.cancel();
        }
        if (("").equals(addedText))
            Toast.makeText(listener.result, AppConstants.emptyBookmarkNameMessage, Toast.LENGTH_SHORT).show();
    }
}
