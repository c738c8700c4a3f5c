package br.com.caldanex.Constants;

import android.os.Environment;

import br.com.caldanex.Objects.HistoryData;

import java.util.Arrays;
import java.util.List;

public class Constants {

    public static class Configurations {
        /** Sentences shown in the history of a user who has none yet. */
        public static final List<HistoryData> defaultListHistory = Arrays.asList(
                new HistoryData("Olá, tudo bem?", "", false),
                new HistoryData("Bom dia", "", false),
                new HistoryData("Muito obrigado", "", false),
                new HistoryData("Qual é o seu nome?", "", false));
    }

    public static class SreenCapture {
        /** Folder of the screen capture and of the exported videos; ends with '/'. */
        public static final String VideoSavedPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/CaldaNex/";
    }
}
