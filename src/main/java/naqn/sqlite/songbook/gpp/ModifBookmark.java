/*
 * Renames an existing bookmark in a small window activity. The bookmark id, its current name and
 * time text, plus two zoom values, arrive as intent extras; the name goes into an editable field
 * with the old time below it. Yes writes the edited name with a fresh timestamp through
 * updateBookmark, unless the field is empty, and No writes nothing. Every path shows a toast,
 * restarts ListBookmarks with the same two float extras and finishes this activity.
 */
package naqn.sqlite.songbook.gpp;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.db.SongDatabase;
import app.ui.LayoutIds;
import app.ui.ViewIds;

// zmiana nazwy zakładki; po zatwierdzeniu lub anulowaniu powrót do ListBookmarks
public class ModifBookmark extends Activity
{
    /**
     * Zoom values received from the caller and handed back unchanged to ListBookmarks; each stays
     * 0 when its extra is missing.
     */
    float lupa, metreczka;
    /**
     * Database id of the bookmark to update; 0 if the extra is missing.
     */
    int ViewValuesId;
    String ViewValuesnamebookmarks;
    String ViewValuestimelog;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.headerLayout);
/*
	Odbieramy przekazane dane
*/
        Intent intent = getIntent();

        if (intent.hasExtra("powiekszenie"))
            lupa = intent.getExtras().getFloat("powiekszenie");

        if (intent.hasExtra("metryka"))
            metreczka = intent.getExtras().getFloat("metryka");

        if (intent.hasExtra("ViewValuesId"))
            ViewValuesId = intent.getExtras().getInt("ViewValuesId");

        if (intent.hasExtra("ViewValuesnamebookmarks"))
            ViewValuesnamebookmarks = intent.getExtras().getString("ViewValuesnamebookmarks");

        if (intent.hasExtra("ViewValuestimelog"))
            ViewValuestimelog = intent.getExtras().getString("ViewValuestimelog");

        // A touch outside the window does not finish the activity, so it cannot bypass the two
        // buttons that way.
        setFinishOnTouchOutside(false);
/*
	ZBUDOWANIE OKIENKA m.in : dwa buttony YES , NO, oraz editText z nazwą zaznaczenia oraz daty
*/
        TextView prompt = findViewById(ViewIds.transposeDownButton);
        prompt.setBackgroundColor(Color.LTGRAY);

        final EditText helpname = findViewById(ViewIds.showChordsButton);
        helpname.setText(ViewValuesnamebookmarks);

        final TextView helpdata = findViewById(ViewIds.bookmarkButton);
        helpdata.setBackgroundColor(Color.LTGRAY);
        helpdata.setText(ViewValuestimelog);

        Button yesbutton = findViewById(ViewIds.searchButton);
        Button nobutton = findViewById(ViewIds.aboutButton);
        // YES
        yesbutton.setTextColor(Color.WHITE);
        int icolor = Color.rgb(26, 116, 23);
        yesbutton.setBackgroundColor(icolor);
        View.OnClickListener yesbuttonListener = new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The default locale is set to Polish because the formatter below takes no locale
                // and so names the weekday in the default one.
                Locale.setDefault(new Locale("pl"));
                //	Tworzymy zmienną currentDate z bieżącą datą i czasem
                Date currentDate = new Date();
                // Epoch milliseconds passed with the formatted text to updateBookmark.
                long rknow = new Date().getTime();
                SimpleDateFormat dateFormat = new SimpleDateFormat("E yyyy.MM.dd 'godz.' HH:mm:ss");
                String timelog = dateFormat.format(currentDate);

                String strreturn = helpname.getText().toString();
                // Only a non-empty name is written; the database is opened for this click and
                // closed right after the update.
                if (!("".equals(helpname.getText().toString())))
                {
                    SongDatabase database = new SongDatabase(getBaseContext());
                    database.updateBookmark(ViewValuesId, rknow, timelog, strreturn, "");
                    database.close();

                    Toast.makeText(getBaseContext(), "ZAK\u0141ADKA UAKTUALNIONA", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(getBaseContext(), ListBookmarks.class);
                    intent.putExtra("metryka", metreczka);
                    intent.putExtra("powiekszenie", lupa);
                    startActivity(intent);
                    finish();
                }
                // An empty name skips the update but still returns to the list, so the bookmark
                // keeps its old name.
                if ("".equals(strreturn))
                {
                    Toast.makeText(getBaseContext(), "NIE UAKTUALNIONO ZAK\u0141ADKI. \nNAZWA ZAK\u0141ADKI BY\u0141A PUSTA ", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(getBaseContext(), ListBookmarks.class);
                    intent.putExtra("metryka", metreczka);
                    intent.putExtra("powiekszenie", lupa);
                    startActivity(intent);
                    finish();
                }
            }
        };
        yesbutton.setOnClickListener(yesbuttonListener);
        //	NO
        nobutton.setTextColor(Color.WHITE);
        int ncolor = Color.rgb(249, 13, 13);
        nobutton.setBackgroundColor(ncolor);
        View.OnClickListener nobuttonListener = new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // No leaves the bookmark as it was and returns to the list the same way Yes does.
                Toast.makeText(getBaseContext(), "NIE UAKTUALNIONO ZAK\u0141ADKI", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(getBaseContext(), ListBookmarks.class);
                intent.putExtra("metryka", metreczka);
                intent.putExtra("powiekszenie", lupa);
                startActivity(intent);
                finish();
            }
        };
        nobutton.setOnClickListener(nobuttonListener);
    }
}
