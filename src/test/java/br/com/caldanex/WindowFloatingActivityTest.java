package br.com.caldanex;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WindowFloatingActivityTest {

    private String shownFor(String data) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(data));
        WindowFloatingActivity activity = Robolectric.buildActivity(WindowFloatingActivity.class, intent).setup().get();
        return ((TextView) activity.findViewById(R.id.textoFloatingWindow)).getText().toString();
    }

    @Test
    public void showsTheSharedQueryOrTheWholeData() {
        assertEquals("bom dia", shownFor("https://example.org/x?q=bom%20dia"));
        assertEquals("https://example.org/sem-consulta", shownFor("https://example.org/sem-consulta"));
    }
}
