/*
 * Handles the No button of the add-bookmark dialog built by ItemClickListener, showing the
 * not-added toast on the owning Result activity and cancelling the dialog.
 */
package naqn.sqlite.songbook.gpp;

import android.content.DialogInterface;
import android.widget.Toast;

import app.ui.AppConstants;

class CancelListener implements DialogInterface.OnClickListener
{
    final ItemClickListener listener;

    CancelListener(ItemClickListener listener)
    {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        Toast.makeText(listener.result, AppConstants.bookmarkNotAddedMessage, Toast.LENGTH_SHORT).show();
        dialog.cancel();
    }
}
