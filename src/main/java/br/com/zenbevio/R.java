package br.com.zenbevio;

public final class R {
    private R() {}

    public static final class mipmap {
        private mipmap() {}

        public static final int app_icon = 2131558400;

        public static final int app_icon_round = 2131558401;

        public static final int ic_launcher_background = 2131558405;

        public static final int ic_launcher_foreground = 2131558406;
    }

    public static final class string {
        private string() {}

        public static final int app_name = 2131755083;

        public static final int game_view_content_description = 2131755272;
    }

    public static final class style {
        private style() {}

        public static final int BaseUnityTheme = 2131820768;

        public static final int UnityThemeSelector = 2131821085;

        public static final int UnityThemeSelector_Translucent = 2131821086;
    }
}
