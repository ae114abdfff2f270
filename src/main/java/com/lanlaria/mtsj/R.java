package com.lanlaria.mtsj;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int icon=0x7f020000;
        public static final int landscape=0x7f020001;
        public static final int sdk_dlg_bg=0x7f020002;
    }
    public static final class id {
        public static final int iv=0x7f060002;
        public static final int ll_background=0x7f060001;
        public static final int tvMessage=0x7f060000;
    }
    public static final class layout {
        public static final int sdk_loading_dlg=0x7f030000;
        public static final int sdk_splash=0x7f030001;
    }
    public static final class string {
        public static final int app_name=0x7f050000;
    }
    public static final class style {
        /**  Customize dialog theme 
         */
        public static final int AXEDialog=0x7f040000;
        public static final int LandscapeTheme=0x7f040001;
    }
}
