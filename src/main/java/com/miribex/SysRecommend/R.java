package com.miribex.SysRecommend;

public final class R {
    public static final class attr {
        public static final int sysutil_dividerWidth=0x7f010000;
        public static final int res_fiterDividerWidth=0x7f010001;
    }
    public static final class color {
        public static final int bg_brown1=0x7f070002;
        public static final int bg_fresh1=0x7f070003;
        public static final int black=0x7f070001;
        public static final int bottom_purple=0x7f070035;
        public static final int rec_bottom_bg=0x7f070036;
        public static final int rec_download=0x7f070037;
        public static final int rec_download_press=0x7f070038;
        public static final int transparent=0x7f070004;
        public static final int white=0x7f070000;
    }
    public static final class drawable {
        public static final int app_rc_close=0x7f020001;
        public static final int app_rc_ok_lidow=0x7f020002;
        public static final int blackimg=0x7f0200e3;
        public static final int btn_cancel_recommend=0x7f020013;
        public static final int btn_cancel_recommend_nopress=0x7f020014;
        public static final int btn_cancel_recommend_press=0x7f020015;
        public static final int btn_download=0x7f020016;
        public static final int download=0x7f020031;
        public static final int imgnew=0x7f02006c;
        public static final int loading=0x7f020071;
        public static final int rec_download=0x7f020077;
        public static final int res_tranparent=0x7f020078;
        public static final int shadow=0x7f020081;
    }
    public static final class id {
        public static final int FrameLayout1=0x7f0b0039;
        public static final int appName=0x7f0b00dd;
        public static final int btnCancel=0x7f0b010b;
        public static final int btnOk=0x7f0b010d;
        public static final int frm_container=0x7f0b00aa;
        public static final int imageBackGround=0x7f0b00ac;
        public static final int imageClose=0x7f0b0108;
        public static final int imageDownload=0x7f0b00af;
        public static final int imageNew=0x7f0b00ae;
        public static final int image_main=0x7f0b00e0;
        public static final int img_ad=0x7f0b0106;
        public static final int img_icon=0x7f0b00da;
        public static final int item_icon=0x7f0b009c;
        public static final int item_image=0x7f0b00a8;
        public static final int item_layout=0x7f0b00ab;
        public static final int item_text=0x7f0b00a9;
        public static final int layout_ad=0x7f0b0102;
        public static final int layout_base=0x7f0b0101;
        public static final int layout_download=0x7f0b0103;
        public static final int layout_imgad=0x7f0b0105;
        public static final int ly_cancel=0x7f0b010a;
        public static final int ly_download=0x7f0b010c;
        public static final int ly_main=0x7f0b00df;
        public static final int ly_recommend=0x7f0b0072;
        public static final int menu_settings=0x7f0b0124;
        public static final int my_bottom=0x7f0b0109;
        public static final int my_top=0x7f0b00d9;
        public static final int progressBar=0x7f0b00ad;
        public static final int recommendAppView=0x7f0b0052;
        public static final int textView1=0x7f0b00b0;
        public static final int tx_loading=0x7f0b0107;
        public static final int tx_ok_text=0x7f0b0104;
        public static final int txt_Desc=0x7f0b00de;
    }
    public static final class layout {
        public static final int activity_recommend_app=0x7f03000d;
        public static final int activity_recommend_app_dynamic=0x7f03000e;
        public static final int res_view_image_item=0x7f030021;
        public static final int res_view_widget_selectitem=0x7f030022;
        public static final int view_recommend_app=0x7f03003c;
        public static final int view_recommend_app_dynamic=0x7f03003d;
    }
    public static final class menu {
        public static final int activity_main=0x7f0a0000;
    }
    public static final class string {
        public static final int alert_dialog_cancel=0x7f050003;
        public static final int alert_dialog_ok=0x7f050002;
        public static final int app_name=0x7f050050;
        public static final int dlg_processing=0x7f050001;
        public static final int menu_settings=0x7f050000;
        public static final int rec_accept=0x7f050051;
        public static final int rec_desc=0x7f050052;
        public static final int rec_loading=0x7f050053;
        public static final int tag_app_from=0x7f050005;
        public static final int tag_made_with=0x7f050004;
        public static final int warning_failed_connectnet=0x7f05000f;
        public static final int warning_failed_download=0x7f050010;
        public static final int warning_failed_save=0x7f05000e;
        public static final int warning_failed_wallpaper=0x7f05000d;
        public static final int warning_no_camera=0x7f050007;
        public static final int warning_no_gallery=0x7f050006;
        public static final int warning_no_image=0x7f050009;
        public static final int warning_no_installed=0x7f05000c;
        public static final int warning_no_memory=0x7f05000a;
        public static final int warning_no_sd=0x7f050008;
        public static final int warning_no_sdmemory=0x7f05000b;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f060000;
        public static final int AppTheme=0x7f060001;
    }
    public static final class styleable {
        public static final int[] HorizontalListView = {
            0x010100e0, 0x01010129, 0x010103a5, 0x7f010001,
            0x7f010003, 0x7f010005
        };
        public static final int HorizontalListView_android_fadingEdgeLength = 0;
        public static final int HorizontalListView_android_divider = 1;
        public static final int HorizontalListView_android_requiresFadingEdge = 2;
        public static final int HorizontalListView_res_fiterDividerWidth = 3;
        
        public static final int[] SYSUtil_HorizontalListView = {
            0x010100e0, 0x01010129, 0x010103a5, 0x7f010000
        };
        public static final int SYSUtil_HorizontalListView_android_fadingEdgeLength = 0;
        public static final int SYSUtil_HorizontalListView_android_divider = 1;
        public static final int SYSUtil_HorizontalListView_android_requiresFadingEdge = 2;
        public static final int SYSUtil_HorizontalListView_sysutil_dividerWidth = 3;
    };
}
