package com.umeng.socialize.core;

/**
* Wrapper class for the resources directory.
*/
public final class R {
    private R() {}

   public static final class drawable {
        private drawable() {}

        public static final int umeng_socialize_back_icon = 0x7f080289;
        public static final int umeng_socialize_btn_bg = 0x7f08028a;
        public static final int umeng_socialize_copy = 0x7f08028b;
        public static final int umeng_socialize_copyurl = 0x7f08028c;
        public static final int umeng_socialize_delete = 0x7f08028d;
        public static final int umeng_socialize_edit_bg = 0x7f08028e;
        public static final int umeng_socialize_menu_default = 0x7f080290;
        public static final int umeng_socialize_more = 0x7f080291;
        public static final int umeng_socialize_share_music = 0x7f080292;
        public static final int umeng_socialize_share_video = 0x7f080293;
        public static final int umeng_socialize_share_web = 0x7f080294;
   }

   public static final class layout {
        private layout() {}

        public static final int socialize_share_menu_item = 0x7f0d011f;
        public static final int umeng_socialize_oauth_dialog = 0x7f0d0129;
        public static final int umeng_socialize_share = 0x7f0d012a;
   }

   public static final class id {
        private id() {}

        public static final int progress_bar_parent = 0x7f0a021a;
        public static final int root = 0x7f0a0251;
        public static final int socialize_image_view = 0x7f0a0282;
        public static final int socialize_text_view = 0x7f0a0283;
        public static final int umeng_back = 0x7f0a0346;
        public static final int umeng_del = 0x7f0a0347;
        public static final int umeng_image_edge = 0x7f0a0348;
        public static final int umeng_share_btn = 0x7f0a0349;
        public static final int umeng_share_icon = 0x7f0a034a;
        public static final int umeng_socialize_follow = 0x7f0a034b;
        public static final int umeng_socialize_follow_check = 0x7f0a034c;
        public static final int umeng_socialize_share_bottom_area = 0x7f0a034d;
        public static final int umeng_socialize_share_edittext = 0x7f0a034e;
        public static final int umeng_socialize_share_titlebar = 0x7f0a034f;
        public static final int umeng_socialize_share_word_num = 0x7f0a0350;
        public static final int umeng_socialize_titlebar = 0x7f0a0351;
        public static final int umeng_title = 0x7f0a0352;
        public static final int umeng_web_title = 0x7f0a0353;
        public static final int webView = 0x7f0a036e;
   }

   public static final class string {
        private string() {}

        public static final int umeng_socialize_sharetodouban = 0x7f12019b;
        public static final int umeng_socialize_sharetolinkin = 0x7f12019c;
        public static final int umeng_socialize_sharetorenren = 0x7f12019d;
        public static final int umeng_socialize_sharetosina = 0x7f12019e;
        public static final int umeng_socialize_sharetotencent = 0x7f12019f;
        public static final int umeng_socialize_sharetotwitter = 0x7f1201a0;
   }

   public static final class style {
        private style() {}

        public static final int Theme_UMDefault = 0x7f13019d;
        public static final int umeng_socialize_popup_dialog = 0x7f130245;
   }
}
