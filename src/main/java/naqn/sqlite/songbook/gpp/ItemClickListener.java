/*
 * Reacts to taps on the song list in Result. A tap on either of the first two rows, outside
 * bookmark mode, opens a dialog that cannot be cancelled, proposes the first song line as the
 * bookmark name and shows the current date and time beneath it. Yes hands the edited name, the
 * 1-based row position, the epoch time and the formatted date to SaveNameListener, and No goes to
 * CancelListener. Both listeners reach back through this object to its Result and context.
 */
package naqn.sqlite.songbook.gpp;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.ui.AppConstants;
import app.ui.ColorIds;
import app.ui.SearchTextUtils;

class ItemClickListener implements AdapterView.OnItemClickListener
{
    final Result result;
    Context context;

    ItemClickListener(Result result)
    {
        this.result = result;
        // The base context is kept for SaveNameListener, which opens the song database with it.
        context = result.getBaseContext();
    }

    //	Wprowadzamy zakladki
    @Override
    public void onItemClick(AdapterView parent, View v, int position, long id)
    {
        //	Dwie linie - bo tytuł i autor zasocjowane
        position++;
        // After the increment only rows at index 0 and 1 qualify, as position 1 or 2; taps on
        // later rows, or any tap in bookmark mode, do nothing.
        if ((position <= 2) && !result.bookmarkmode)
        {
            AlertDialog.Builder dialog = new AlertDialog.Builder(result);
            dialog.setIcon(ColorIds.colorDivider);
            dialog.setTitle(AppConstants.addBookmarkQuestion);

            LinearLayout questiondialog = new LinearLayout(result);
            questiondialog.setOrientation(LinearLayout.VERTICAL);
            TextView hint = new TextView(result);
            hint.setText(AppConstants.renameBookmarkPrompt);
            hint.setTextSize(20);
            hint.setTextColor(Color.rgb(196, 160, 0));
            hint.setBackgroundColor(Color.LTGRAY);
            questiondialog.addView(hint);

            String userinput = SearchTextUtils.stripNbsp(result.zaznA.getSongLines().get(0));
            // Long first lines are cut for the proposed name: with a limit of 30, a 45-character
            // line becomes its first 30 characters plus three dots.
            if (userinput.length() > AppConstants.listLimit)
            {
                userinput = userinput.substring(0, AppConstants.listLimit) + "...";
            }
            // This changes the process-wide default locale, not just the formatting below.
            Locale.setDefault(new Locale(AppConstants.languageCode));
            //	Tworzymy zmienną currentDate z bieżącą datą i czasem

            Date currentDate = new Date();
            // Epoch milliseconds taken now, so the stored time is when the dialog opened, not when
            // Yes is pressed.
            long rknow = new Date().getTime();
            SimpleDateFormat dateFormat = new SimpleDateFormat("E yyyy.MM.dd 'godz.' HH:mm:ss", SearchTextUtils.locale);
            final EditText caption = new EditText(result);
            caption.setText(userinput);
            caption.setTextSize(20);
            int itxtcolor = Color.rgb(188, 163, 108);
            caption.setTextColor(itxtcolor);

            questiondialog.addView(caption);
            final TextView txttime = new TextView(result);
            final String zaznchapsname = dateFormat.format(currentDate);
            txttime.setBackgroundColor(Color.LTGRAY);
            txttime.setTextColor(Color.rgb(225, 137, 26));
            txttime.setTextSize(16);
            txttime.setGravity(Gravity.CENTER);
            txttime.setText("   " + zaznchapsname);
            questiondialog.addView(txttime);
            dialog.setView(questiondialog);
            // Back and outside touches do not close the dialog, so it ends through Yes or No.
            dialog.setCancelable(false);
            dialog.setPositiveButton(AppConstants.yesLabel, new SaveNameListener(this, caption, position, rknow, zaznchapsname));
            dialog.setNegativeButton(AppConstants.noLabel, new CancelListener(this));
            final AlertDialog alertDialog = dialog.create();
            alertDialog.show();
            // kolor paska pod tytułem okienka
            int dividerId = alertDialog.getContext()
                    .getResources()
                    .getIdentifier("android:id/titleDivider", null, null);
            // The title divider may not exist on every platform version, so the lookup can yield
            // no view and the colouring is then skipped.
            View divider = alertDialog.findViewById(dividerId);
            if (divider != null)
                divider.setBackgroundColor(Color.LTGRAY);
            // The buttons are looked up after show(), because the dialog creates them only then.
            Button nbutton = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
            Button pbutton = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
            nbutton.setTextColor(Color.WHITE);
            int ncolor = Color.rgb(249, 13, 13);
            nbutton.setBackgroundColor(ncolor);
            pbutton.setTextColor(Color.WHITE);
            int icolor = Color.rgb(26, 116, 23);
            pbutton.setBackgroundColor(icolor);
        }
    }
}
