package com.miribex.instafilter;

public final class R {
    public static final class array {
        public static final int entries_list_preference=0x7f080000;
        public static final int entriesvalue_list_preference=0x7f080001;
    }
    public static final class attr {
        public static final int fiterMaxFontSize=0x7f010002;
        public static final int fiterDividerWidth=0x7f010003;
        public static final int sysutil_dividerWidth=0x7f010000;
        public static final int res_fiterDividerWidth=0x7f010001;
    }
    public static final class color {
        public static final int bg_bg_color=0x7f070022;
        public static final int bg_bg_sel_color=0x7f070023;
        public static final int bg_brown1=0x7f070002;
        public static final int bg_brown2=0x7f07000e;
        public static final int bg_brown3=0x7f07000f;
        public static final int bg_brown4=0x7f070010;
        public static final int bg_brown5=0x7f070011;
        public static final int bg_brown6=0x7f070012;
        public static final int bg_fresh1=0x7f070003;
        public static final int bg_fresh2=0x7f070009;
        public static final int bg_fresh3=0x7f07000a;
        public static final int bg_fresh4=0x7f07000b;
        public static final int bg_fresh5=0x7f07000c;
        public static final int bg_fresh6=0x7f07000d;
        public static final int bg_purple1=0x7f070013;
        public static final int bg_purple2=0x7f070014;
        public static final int bg_purple3=0x7f070015;
        public static final int bg_purple4=0x7f070016;
        public static final int bg_purple5=0x7f070017;
        public static final int bg_purple6=0x7f070018;
        public static final int black=0x7f070001;
        public static final int bottom_bar=0x7f070006;
        public static final int color_text=0x7f070024;
        public static final int contact_nopressed=0x7f07001e;
        public static final int contact_pressed=0x7f07001d;
        public static final int crop_title_text=0x7f070027;
        public static final int followme_nopressed=0x7f07001c;
        public static final int followme_pressed=0x7f07001b;
        public static final int grey=0x7f070005;
        public static final int main_bg=0x7f070025;
        public static final int main_text=0x7f070026;
        public static final int setting_nopressed=0x7f070020;
        public static final int setting_pressed=0x7f07001f;
        public static final int share_bg=0x7f070021;
        public static final int size_nopressed=0x7f07001a;
        public static final int size_pressed=0x7f070019;
        public static final int top_bar_filter=0x7f070008;
        public static final int top_gray=0x7f070007;
        public static final int transparent=0x7f070004;
        public static final int white=0x7f070000;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f090000;
        public static final int activity_vertical_margin=0x7f090001;
    }
    public static final class drawable {
        public static final int ad=0x7f020000;
        public static final int back_normal=0x7f0200e4;
        public static final int back_pressed=0x7f0200e5;
        public static final int blackimg=0x7f0200e3;
        public static final int download=0x7f020031;
        public static final int filter_bar_close=0x7f020034;
        public static final int filter_brightness=0x7f020035;
        public static final int gr_bottom=0x7f02003d;
        public static final int ic_action_accept=0x7f020043;
        public static final int ic_action_previous_item=0x7f020044;
        public static final int img_back=0x7f020049;
        public static final int imgnew=0x7f02006c;
        public static final int res_tranparent=0x7f020078;
        public static final int shot_icon=0x7f020083;
        public static final int shot_icon_dn=0x7f020084;
        public static final int xml_back_btn=0x7f0200d4;
        public static final int xml_shot_btn=0x7f0200e0;
    }
    public static final class id {
        public static final int FrameLayout1=0x7f0b0039;
        public static final int ad_banner=0x7f0b0007;
        public static final int adjustAccept=0x7f0b0001;
        public static final int adjustBack=0x7f0b001b;
        public static final int button_capture=0x7f0b0018;
        public static final int effect_bar=0x7f0b008d;
        public static final int filterList=0x7f0b001a;
        public static final int filter_alpha=0x7f0b009a;
        public static final int frm_container=0x7f0b00aa;
        public static final int function_area=0x7f0b0095;
        public static final int gpufilterview=0x7f0b0090;
        public static final int gpuimageview=0x7f0b0003;
        public static final int horizontalListView2=0x7f0b0098;
        public static final int hrz_overlay=0x7f0b0019;
        public static final int image=0x7f0b0002;
        public static final int imageBackGround=0x7f0b00ac;
        public static final int imageDownload=0x7f0b00af;
        public static final int imageNew=0x7f0b00ae;
        public static final int imgAccept=0x7f0b009b;
        public static final int imgBack=0x7f0b006f;
        public static final int img_fg=0x7f0b0092;
        public static final int img_gpu=0x7f0b0093;
        public static final int img_pic=0x7f0b0091;
        public static final int img_switch_camera=0x7f0b0017;
        public static final int item_icon=0x7f0b009c;
        public static final int item_image=0x7f0b00a8;
        public static final int item_layout=0x7f0b00ab;
        public static final int item_text=0x7f0b00a9;
        public static final int layout_bg=0x7f0b0096;
        public static final int layout_bottom=0x7f0b0099;
        public static final int layout_mask=0x7f0b0094;
        public static final int layout_pager=0x7f0b0097;
        public static final int menu_settings=0x7f0b0124;
        public static final int progressBar=0x7f0b00ad;
        public static final int scenebar=0x7f0b008e;
        public static final int seekBarAdjust=0x7f0b0005;
        public static final int size=0x7f0b002e;
        public static final int surfaceView=0x7f0b0015;
        public static final int textView1=0x7f0b00b0;
        public static final int tone_bar=0x7f0b00b2;
        public static final int toolbar=0x7f0b0004;
        public static final int top_Bar=0x7f0b004a;
        public static final int topbar=0x7f0b002d;
        public static final int trans_bar=0x7f0b008b;
        public static final int transbar=0x7f0b0016;
        public static final int tx_name=0x7f0b009d;
        public static final int vShot=0x7f0b008c;
        public static final int viewSelectorShot=0x7f0b008f;
    }
    public static final class layout {
        public static final int activity_camera=0x7f030002;
        public static final int filter_activity_cpu=0x7f030019;
        public static final int filter_activity_gpu=0x7f03001a;
        public static final int filter_view_cpu=0x7f03001b;
        public static final int filter_view_gpu=0x7f03001c;
        public static final int filter_view_selector_classic=0x7f03001d;
        public static final int filter_view_widget_selectitem=0x7f03001e;
        public static final int res_view_image_item=0x7f030021;
        public static final int res_view_widget_selectitem=0x7f030022;
        public static final int tone_activity_gpu=0x7f030024;
    }
    public static final class menu {
        public static final int activity_main=0x7f0a0000;
    }
    public static final class string {
        public static final int alert_dialog_cancel=0x7f050003;
        public static final int alert_dialog_ok=0x7f050002;
        public static final int dlg_processing=0x7f050001;
        public static final int menu_settings=0x7f050000;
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
        public static final int bottom_tabs_divider=0x7f060006;
        public static final int bottom_tabs_image=0x7f060005;
        public static final int bottom_tabs_ld=0x7f060003;
        public static final int bottom_tabs_ll=0x7f060002;
        public static final int dialog=0x7f060007;
        public static final int top_tabs_ll=0x7f060004;
    }
    public static final class styleable {
        public static final int[] FontFitTextView = {
            0x7f010002, 0x7f010004
        };
        public static final int FontFitTextView_fiterMaxFontSize = 0;
        public static final int[] HorizontalListView = {
            0x010100e0, 0x01010129, 0x010103a5, 0x7f010001,
            0x7f010003, 0x7f010005
        };
        public static final int HorizontalListView_android_fadingEdgeLength = 0;
        public static final int HorizontalListView_android_divider = 1;
        public static final int HorizontalListView_android_requiresFadingEdge = 2;
        public static final int HorizontalListView_res_fiterDividerWidth = 3;
        public static final int HorizontalListView_fiterDividerWidth = 4;
        public static final int[] SYSUtil_HorizontalListView = {
            0x010100e0, 0x01010129, 0x010103a5, 0x7f010000
        };
        public static final int SYSUtil_HorizontalListView_android_fadingEdgeLength = 0;
        public static final int SYSUtil_HorizontalListView_android_divider = 1;
        public static final int SYSUtil_HorizontalListView_android_requiresFadingEdge = 2;
        public static final int SYSUtil_HorizontalListView_sysutil_dividerWidth = 3;
    };
}
