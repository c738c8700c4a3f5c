/*
 * Shows text taken from the launching intent in a window half the display's width and height. The
 * text starts as the full data string and is replaced by the q query parameter when that parameter
 * is present.
 */
package br.com.caldanex;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.TextView;

public class WindowFloatingActivity extends AppCompatActivity {

    String textofinal = "";
    TextView txt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_window_floating);
        txt = findViewById(R.id.textoFloatingWindow);

        try
        {
            Intent intent = getIntent();
            String str = intent.getDataString();

            if(!str.isEmpty()) {
                Log.i("Hand Talk Debug ->", "String url: " + str);
                textofinal = str;
            }

            Uri data = intent.getData();
            if(data != null)
            {
                Log.i("Hand Talk Debug ->", "data: " + data.toString());
                // For a data URI ending in ?q=hello the text becomes hello. Without q, the full
                // URI string is shown.
                if (data.getQueryParameter("q") != null) {
                    textofinal = data.getQueryParameter("q");
                }
            }

            assert txt != null;
            txt.setText(textofinal);
            Log.i("Hand Talk Debug ->", textofinal);
        }
        catch(Exception e)
        {
            Log.e("Hand Talk Debug ->", "getDataScheme: " + e.getMessage());
        }


        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        int width =dm.widthPixels;
        int height =dm.heightPixels;

        // Sized after the try block, so the window shrinks even when reading the intent fails. A
        // 1080×1920 display gives 540×960, and the int cast drops any half pixel.
        getWindow().setLayout((int)(width *.5),(int)(height *.5));

    }
}
