package com.miribex.PhotoFeeling;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class R {
    public static final class anim {
        public static final int fade=0x7f040000;
        public static final int fade_in=0x7f040001;
        public static final int fade_out=0x7f040002;
        public static final int hold=0x7f040003;
        public static final int umeng_fb_slide_in_from_left=0x7f040004;
        public static final int umeng_fb_slide_in_from_right=0x7f040005;
        public static final int umeng_fb_slide_out_from_left=0x7f040006;
        public static final int umeng_fb_slide_out_from_right=0x7f040007;
    }
    public static final class array {
        public static final int entries_list_preference=0x7f080000;
        public static final int entriesvalue_list_preference=0x7f080001;
    }
    public static final class attr {
        public static final int buttonBarButtonStyle=0x7f010007;
        public static final int buttonBarStyle=0x7f010006;
        /** 
         <p>Must be a dimension value, which is a floating point number appended with a 
units abbreviation,
such as "<code>14.5sp</code>".
The available units are:
<ol>
<li>px (Pixels)
<li>dp (Density-independent Pixels)
<li>sp (Scaled Pixels(preferred for text))
<li>pt (Points),
<li>in (Inches)
<li>mm (Millimeters).
</ol>
         */
        public static final int dividerWidth=0x7f010005;
        public static final int fiterDividerWidth=0x7f010003;
        public static final int fiterMaxFontSize=0x7f010002;
        public static final int maxFontSize=0x7f010004;
        public static final int res_fiterDividerWidth=0x7f010001;
        public static final int sysutil_dividerWidth=0x7f010000;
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
        public static final int bottom_purple=0x7f070035;
        public static final int button=0x7f070029;
        public static final int color_text=0x7f070024;
        public static final int contact_nopressed=0x7f07001e;
        public static final int contact_pressed=0x7f07001d;
        public static final int crop_title_text=0x7f070027;
        public static final int facebook_Sponsored_color=0x7f070032;
        public static final int followme_nopressed=0x7f07001c;
        public static final int followme_pressed=0x7f07001b;
        public static final int ftresizebar_text=0x7f070042;
        public static final int grey=0x7f070005;
        public static final int home=0x7f070039;
        public static final int main=0x7f07003a;
        public static final int main_bg=0x7f070025;
        public static final int main_text=0x7f070026;
        public static final int new_home_bg_color=0x7f070028;
        public static final int press_send=0x7f07002a;
        public static final int rate_bg_color=0x7f07002f;
        public static final int rate_split_color=0x7f070031;
        public static final int rate_text_color=0x7f070030;
        public static final int rec_bottom_bg=0x7f070036;
        public static final int rec_download=0x7f070037;
        public static final int rec_download_press=0x7f070038;
        public static final int rec_give_up=0x7f070040;
        public static final int setting_nopressed=0x7f070020;
        public static final int setting_pressed=0x7f07001f;
        public static final int share_bg=0x7f070021;
        public static final int share_color=0x7f07002b;
        public static final int share_gray=0x7f07003e;
        public static final int share_item_bg_color=0x7f07002e;
        public static final int share_item_select=0x7f07003f;
        public static final int share_savephoto=0x7f070043;
        public static final int share_savephoto_pressed=0x7f070044;
        public static final int share_top=0x7f07003d;
        public static final int size_nopressed=0x7f07001a;
        public static final int size_pressed=0x7f070019;
        public static final int toolbar=0x7f07003b;
        public static final int top_bar=0x7f07003c;
        public static final int top_bar_filter=0x7f070008;
        public static final int top_bar_text=0x7f07002c;
        public static final int top_bar_text_press=0x7f07002d;
        public static final int top_gray=0x7f070007;
        public static final int translucent=0x7f070041;
        public static final int transparent=0x7f070004;
        public static final int umeng_fb_color_btn_normal=0x7f070034;
        public static final int umeng_fb_color_btn_pressed=0x7f070033;
        public static final int white=0x7f070000;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f090000;
        public static final int activity_vertical_margin=0x7f090001;
    }
    public static final class drawable {
        public static final int ad=0x7f020000;
        public static final int app_rc_close=0x7f020001;
        public static final int app_rc_ok_lidow=0x7f020002;
        public static final int back_new_version=0x7f020003;
        public static final int back_new_version_new=0x7f020004;
        public static final int back_new_version_press=0x7f020005;
        public static final int back_new_version_press_new=0x7f020006;
        public static final int back_normal=0x7f0200e4;
        public static final int back_pressed=0x7f0200e5;
        public static final int back_title=0x7f020007;
        public static final int bg_body=0x7f020008;
        public static final int bg_edittext=0x7f020009;
        public static final int bg_edittext_focused=0x7f02000a;
        public static final int bg_edittext_normal=0x7f02000b;
        public static final int blackimg=0x7f0200e3;
        public static final int blur_3=0x7f02000c;
        public static final int blur_4=0x7f02000d;
        public static final int blur_5=0x7f02000e;
        public static final int blur_c=0x7f02000f;
        public static final int blur_h=0x7f020010;
        public static final int btn_back_card_recommend=0x7f020011;
        public static final int btn_back_new_version=0x7f020012;
        public static final int btn_cancel_recommend=0x7f020013;
        public static final int btn_cancel_recommend_nopress=0x7f020014;
        public static final int btn_cancel_recommend_press=0x7f020015;
        public static final int btn_download=0x7f020016;
        public static final int btn_g_adjust_gradient_selector=0x7f020017;
        public static final int btn_g_adjust_ratio_selector=0x7f020018;
        public static final int btn_g_adjust_rotate_selector=0x7f020019;
        public static final int btn_gift_color=0x7f02001a;
        public static final int btn_gradient_adjust_selector=0x7f02001b;
        public static final int btn_gradient_colors_selector=0x7f02001c;
        public static final int btn_leak_mirror_selector=0x7f02001d;
        public static final int btn_leak_rotate_selector=0x7f02001e;
        public static final int btn_share_save_selector=0x7f02001f;
        public static final int btn_shareicon_facebook=0x7f020020;
        public static final int btn_shareicon_instagram=0x7f020021;
        public static final int btn_shareicon_line=0x7f020022;
        public static final int btn_shareicon_moments_normal=0x7f020023;
        public static final int btn_shareicon_more=0x7f020024;
        public static final int btn_shareicon_qq=0x7f020025;
        public static final int btn_shareicon_qzone=0x7f020026;
        public static final int btn_shareicon_sina=0x7f020027;
        public static final int btn_shareicon_tumblr=0x7f020028;
        public static final int btn_shareicon_twitter=0x7f020029;
        public static final int btn_shareicon_wechat_normal=0x7f02002a;
        public static final int camera=0x7f02002b;
        public static final int camera_sel=0x7f02002c;
        public static final int cancel=0x7f02002d;
        public static final int cancel_sel=0x7f02002e;
        public static final int color_option_bg_shape=0x7f02002f;
        public static final int corners_bg=0x7f020030;
        public static final int download=0x7f020031;
        public static final int feedback=0x7f020032;
        public static final int feedback_sel=0x7f020033;
        public static final int filter_bar_close=0x7f020034;
        public static final int filter_brightness=0x7f020035;
        public static final int fivestars=0x7f020036;
        public static final int follow=0x7f020037;
        public static final int follow_sel=0x7f020038;
        public static final int gallery=0x7f020039;
        public static final int gallery_sel=0x7f02003a;
        public static final int gift=0x7f02003b;
        public static final int gift_sel=0x7f02003c;
        public static final int gr_bottom=0x7f02003d;
        public static final int gradient_seekbar_btn_shape=0x7f02003e;
        public static final int gradient_seekbar_color=0x7f02003f;
        public static final int heart=0x7f020040;
        public static final int heartbreak=0x7f020041;
        public static final int home_title=0x7f020042;
        public static final int ic_action_accept=0x7f020043;
        public static final int ic_action_previous_item=0x7f020044;
        public static final int ic_launcher=0x7f020045;
        public static final int icn_settings_arrow=0x7f020046;
        public static final int icn_settings_arrow_pressed=0x7f020047;
        public static final int img_add=0x7f020048;
        public static final int img_back=0x7f020049;
        public static final int img_color_option_marker=0x7f02004a;
        public static final int img_g_adjust_gradient=0x7f02004b;
        public static final int img_g_adjust_gradient_press=0x7f02004c;
        public static final int img_g_adjust_ratio=0x7f02004d;
        public static final int img_g_adjust_ratio_press=0x7f02004e;
        public static final int img_g_adjust_rotate=0x7f02004f;
        public static final int img_g_adjust_rotate_press=0x7f020050;
        public static final int img_gradient_adjust=0x7f020051;
        public static final int img_gradient_adjust_presss=0x7f020052;
        public static final int img_gradient_colors=0x7f020053;
        public static final int img_leak_mirror=0x7f020054;
        public static final int img_leak_mirror_press=0x7f020055;
        public static final int img_leak_rotate=0x7f020056;
        public static final int img_leak_rotate_press=0x7f020057;
        public static final int img_mirror_1=0x7f020058;
        public static final int img_mirror_1_1_press=0x7f020059;
        public static final int img_mirror_1_2_press=0x7f02005a;
        public static final int img_mirror_2=0x7f02005b;
        public static final int img_mirror_2_1_press=0x7f02005c;
        public static final int img_mirror_2_2_press=0x7f02005d;
        public static final int img_mirror_3=0x7f02005e;
        public static final int img_mirror_3_1_press=0x7f02005f;
        public static final int img_mirror_3_2_press=0x7f020060;
        public static final int img_mirror_new=0x7f020061;
        public static final int img_new_grad=0x7f020062;
        public static final int img_share_save=0x7f020063;
        public static final int img_share_save_bg=0x7f020064;
        public static final int img_share_save_bg_pressed=0x7f020065;
        public static final int img_share_save_progress=0x7f020066;
        public static final int img_share_text_bg=0x7f020067;
        public static final int img_square_blur=0x7f020068;
        public static final int img_square_blur_press=0x7f020069;
        public static final int img_square_size=0x7f02006a;
        public static final int img_square_size_press=0x7f02006b;
        public static final int imgnew=0x7f02006c;
        public static final int kiss=0x7f02006d;
        public static final int lidow_title=0x7f02006e;
        public static final int like=0x7f02006f;
        public static final int list_divider=0x7f020070;
        public static final int loading=0x7f020071;
        public static final int main_gift_warn=0x7f020072;
        public static final int ok=0x7f020073;
        public static final int ok_sel=0x7f020074;
        public static final int rate=0x7f020075;
        public static final int rate_sel=0x7f020076;
        public static final int rec_download=0x7f020077;
        public static final int res_tranparent=0x7f020078;
        public static final int scrollbarline=0x7f020079;
        public static final int seekpart=0x7f02007a;
        public static final int seekpoint=0x7f02007b;
        public static final int seektotal=0x7f02007c;
        public static final int selecter_savephoto_backcolor=0x7f02007d;
        public static final int setting_home_line=0x7f02007e;
        public static final int settings=0x7f02007f;
        public static final int settings_sel=0x7f020080;
        public static final int shadow=0x7f020081;
        public static final int share_item_color=0x7f020082;
        public static final int shot_icon=0x7f020083;
        public static final int shot_icon_dn=0x7f020084;
        public static final int sorry=0x7f020085;
        public static final int splash_4=0x7f020086;
        public static final int splash_4_press=0x7f020087;
        public static final int splash_5=0x7f020088;
        public static final int splash_5_press=0x7f020089;
        public static final int splash_6=0x7f02008a;
        public static final int splash_6_press=0x7f02008b;
        public static final int splash_c1=0x7f02008c;
        public static final int splash_c2=0x7f02008d;
        public static final int splash_i1=0x7f02008e;
        public static final int splash_i2=0x7f02008f;
        public static final int splash_s1=0x7f020090;
        public static final int splash_s2=0x7f020091;
        public static final int tab_btn_color=0x7f020092;
        public static final int textcolorbg=0x7f020093;
        public static final int title_reset=0x7f020094;
        public static final int title_share=0x7f020095;
        public static final int top_cancel=0x7f020096;
        public static final int top_cancel_sel=0x7f020097;
        public static final int top_ok=0x7f020098;
        public static final int top_ok_sel=0x7f020099;
        public static final int ui_crop_clip_hpoint=0x7f02009a;
        public static final int ui_crop_clip_point=0x7f02009b;
        public static final int ui_crop_clip_vpoint=0x7f02009c;
        public static final int umeng_common_gradient_green=0x7f02009d;
        public static final int umeng_common_gradient_orange=0x7f02009e;
        public static final int umeng_common_gradient_red=0x7f02009f;
        public static final int umeng_fb_arrow_right=0x7f0200a0;
        public static final int umeng_fb_back_normal=0x7f0200a1;
        public static final int umeng_fb_back_selected=0x7f0200a2;
        public static final int umeng_fb_back_selector=0x7f0200a3;
        public static final int umeng_fb_bar_bg=0x7f0200a4;
        public static final int umeng_fb_btn_bg_selector=0x7f0200a5;
        public static final int umeng_fb_conversation_bg=0x7f0200a6;
        public static final int umeng_fb_gradient_green=0x7f0200a7;
        public static final int umeng_fb_gradient_orange=0x7f0200a8;
        public static final int umeng_fb_gray_frame=0x7f0200a9;
        public static final int umeng_fb_list_item=0x7f0200aa;
        public static final int umeng_fb_list_item_pressed=0x7f0200ab;
        public static final int umeng_fb_list_item_selector=0x7f0200ac;
        public static final int umeng_fb_logo=0x7f0200ad;
        public static final int umeng_fb_point_new=0x7f0200ae;
        public static final int umeng_fb_point_normal=0x7f0200af;
        public static final int umeng_fb_reply_left_bg=0x7f0200b0;
        public static final int umeng_fb_reply_right_bg=0x7f0200b1;
        public static final int umeng_fb_see_list_normal=0x7f0200b2;
        public static final int umeng_fb_see_list_pressed=0x7f0200b3;
        public static final int umeng_fb_see_list_selector=0x7f0200b4;
        public static final int umeng_fb_statusbar_icon=0x7f0200b5;
        public static final int umeng_fb_submit_selector=0x7f0200b6;
        public static final int umeng_fb_tick_normal=0x7f0200b7;
        public static final int umeng_fb_tick_selected=0x7f0200b8;
        public static final int umeng_fb_tick_selector=0x7f0200b9;
        public static final int umeng_fb_top_banner=0x7f0200ba;
        public static final int umeng_fb_user_bubble=0x7f0200bb;
        public static final int umeng_fb_write_normal=0x7f0200bc;
        public static final int umeng_fb_write_pressed=0x7f0200bd;
        public static final int umeng_fb_write_selector=0x7f0200be;
        public static final int umeng_update_btn_check_off_focused_holo_light=0x7f0200bf;
        public static final int umeng_update_btn_check_off_holo_light=0x7f0200c0;
        public static final int umeng_update_btn_check_off_pressed_holo_light=0x7f0200c1;
        public static final int umeng_update_btn_check_on_focused_holo_light=0x7f0200c2;
        public static final int umeng_update_btn_check_on_holo_light=0x7f0200c3;
        public static final int umeng_update_btn_check_on_pressed_holo_light=0x7f0200c4;
        public static final int umeng_update_button_cancel_bg_focused=0x7f0200c5;
        public static final int umeng_update_button_cancel_bg_normal=0x7f0200c6;
        public static final int umeng_update_button_cancel_bg_selector=0x7f0200c7;
        public static final int umeng_update_button_cancel_bg_tap=0x7f0200c8;
        public static final int umeng_update_button_check_selector=0x7f0200c9;
        public static final int umeng_update_button_close_bg_selector=0x7f0200ca;
        public static final int umeng_update_button_ok_bg_focused=0x7f0200cb;
        public static final int umeng_update_button_ok_bg_normal=0x7f0200cc;
        public static final int umeng_update_button_ok_bg_selector=0x7f0200cd;
        public static final int umeng_update_button_ok_bg_tap=0x7f0200ce;
        public static final int umeng_update_close_bg_normal=0x7f0200cf;
        public static final int umeng_update_close_bg_tap=0x7f0200d0;
        public static final int umeng_update_dialog_bg=0x7f0200d1;
        public static final int umeng_update_title_bg=0x7f0200d2;
        public static final int umeng_update_wifi_disable=0x7f0200d3;
        public static final int xml_back_btn=0x7f0200d4;
        public static final int xml_camera=0x7f0200d5;
        public static final int xml_cancel=0x7f0200d6;
        public static final int xml_feedback=0x7f0200d7;
        public static final int xml_follow=0x7f0200d8;
        public static final int xml_gallery=0x7f0200d9;
        public static final int xml_gift=0x7f0200da;
        public static final int xml_ok=0x7f0200db;
        public static final int xml_rate=0x7f0200dc;
        public static final int xml_seekbar=0x7f0200dd;
        public static final int xml_seekthumb=0x7f0200de;
        public static final int xml_settings=0x7f0200df;
        public static final int xml_shot_btn=0x7f0200e0;
        public static final int xml_top_cancel=0x7f0200e1;
        public static final int xml_top_ok=0x7f0200e2;
    }
    public static final class id {
        public static final int FrameLayout1=0x7f0b0039;
        public static final int FrameLayout1_share=0x7f0b001d;
        public static final int ImageLayout=0x7f0b00d3;
        public static final int accept=0x7f0b0009;
        public static final int adUnit=0x7f0b0071;
        public static final int ad_banner=0x7f0b0007;
        public static final int adjustAccept=0x7f0b0001;
        public static final int adjustBack=0x7f0b001b;
        public static final int adjustCancel=0x7f0b0000;
        public static final int adjustModeBar=0x7f0b0006;
        public static final int adjusts_layout=0x7f0b00ee;
        public static final int appName=0x7f0b00dd;
        public static final int backImg=0x7f0b0020;
        public static final int blurShape1=0x7f0b000b;
        public static final int blurShape2=0x7f0b000d;
        public static final int blurShape3=0x7f0b000f;
        public static final int blurShape4=0x7f0b0011;
        public static final int blurShape5=0x7f0b0013;
        public static final int bottomImageLayout=0x7f0b00d2;
        public static final int bottom_bar=0x7f0b004e;
        public static final int bottombar=0x7f0b002f;
        public static final int btHome=0x7f0b0056;
        public static final int btReset=0x7f0b0122;
        public static final int btShare=0x7f0b0123;
        public static final int btnCancel=0x7f0b010b;
        public static final int btnOk=0x7f0b010d;
        public static final int btn_color1_fl=0x7f0b00f4;
        public static final int btn_color1_img=0x7f0b00f5;
        public static final int btn_color2_fl=0x7f0b00f6;
        public static final int btn_color2_img=0x7f0b00f7;
        public static final int btn_color3_fl=0x7f0b00f8;
        public static final int btn_color3_img=0x7f0b00f9;
        public static final int btn_gradient_fl=0x7f0b00f0;
        public static final int btn_mirror_1=0x7f0b00d6;
        public static final int btn_mirror_2=0x7f0b00d7;
        public static final int btn_mirror_3=0x7f0b00d8;
        public static final int btn_ratio_fl=0x7f0b00f1;
        public static final int btn_rotate_fl=0x7f0b00ef;
        public static final int btn_save_layout=0x7f0b0057;
        public static final int button_capture=0x7f0b0018;
        public static final int buttonsLayout=0x7f0b0083;
        public static final int buttonsSplit=0x7f0b008a;
        public static final int cancel=0x7f0b0008;
        public static final int color_option_grid=0x7f0b00e2;
        public static final int color_option_img=0x7f0b007a;
        public static final int color_panel_view=0x7f0b00f2;
        public static final int colors_layout=0x7f0b00f3;
        public static final int crop_bottom_bar=0x7f0b002a;
        public static final int effect_bar=0x7f0b008d;
        public static final int emoji=0x7f0b007f;
        public static final int emojiLayout=0x7f0b007e;
        public static final int f_camera=0x7f0b0041;
        public static final int f_layout=0x7f0b003a;
        public static final int f_layout1=0x7f0b0070;
        public static final int f_photo=0x7f0b0043;
        public static final int f_tital=0x7f0b003c;
        public static final int filterList=0x7f0b001a;
        public static final int filter_alpha=0x7f0b009a;
        public static final int filtered=0x7f0b002b;
        public static final int fl_center=0x7f0b0040;
        public static final int fl_main=0x7f0b010e;
        public static final int fl_tital=0x7f0b003b;
        public static final int fr_1=0x7f0b00e6;
        public static final int fr_2=0x7f0b00e8;
        public static final int fr_3=0x7f0b00ea;
        public static final int fr_5=0x7f0b00fd;
        public static final int fr_6=0x7f0b00ff;
        public static final int fragment_layout=0x7f0b004f;
        public static final int frm_container=0x7f0b00aa;
        public static final int function_area=0x7f0b0095;
        public static final int gpu_img=0x7f0b00fa;
        public static final int gpufilterview=0x7f0b0090;
        public static final int gpuimageview=0x7f0b0003;
        public static final int gradient_adjust_seekbar=0x7f0b00ed;
        public static final int gradient_adjust_view=0x7f0b0037;
        public static final int gradient_adjust_view_fl=0x7f0b0036;
        public static final int gradient_color_item_adjust=0x7f0b00a1;
        public static final int gradient_color_item_btns=0x7f0b00a0;
        public static final int gradient_color_item_colors=0x7f0b00a2;
        public static final int gradient_color_item_img=0x7f0b009e;
        public static final int gradient_color_item_text=0x7f0b009f;
        public static final int gradient_colors_view=0x7f0b0038;
        public static final int horizontalListView2=0x7f0b0098;
        public static final int hrzListView=0x7f0b0035;
        public static final int hrz_light_leak=0x7f0b0034;
        public static final int hrz_overlay=0x7f0b0019;
        public static final int image=0x7f0b0002;
        public static final int imageBackGround=0x7f0b00ac;
        public static final int imageClose=0x7f0b0108;
        public static final int imageDownload=0x7f0b00af;
        public static final int imageLogo=0x7f0b003e;
        public static final int imageLogoBlur=0x7f0b003d;
        public static final int imageNew=0x7f0b00ae;
        public static final int image_main=0x7f0b00e0;
        public static final int imagelayout=0x7f0b006a;
        public static final int imgAccept=0x7f0b009b;
        public static final int imgBack=0x7f0b006f;
        public static final int imgMain=0x7f0b004c;
        public static final int imgMainlayout=0x7f0b004b;
        public static final int imgTitle=0x7f0b003f;
        public static final int img_1=0x7f0b00e7;
        public static final int img_2=0x7f0b00e9;
        public static final int img_3=0x7f0b00eb;
        public static final int img_ad=0x7f0b0106;
        public static final int img_bg=0x7f0b006b;
        public static final int img_blur=0x7f0b006d;
        public static final int img_camera=0x7f0b0042;
        public static final int img_display=0x7f0b0028;
        public static final int img_facebook=0x7f0b011f;
        public static final int img_fg=0x7f0b0092;
        public static final int img_follow=0x7f0b0048;
        public static final int img_gallery=0x7f0b0044;
        public static final int img_gift=0x7f0b0046;
        public static final int img_gift_warn=0x7f0b0047;
        public static final int img_gpu=0x7f0b0093;
        public static final int img_icon=0x7f0b00da;
        public static final int img_instagram=0x7f0b011c;
        public static final int img_main=0x7f0b006c;
        public static final int img_moments=0x7f0b0111;
        public static final int img_more=0x7f0b011e;
        public static final int img_overlay_2=0x7f0b00fc;
        public static final int img_overlay_5=0x7f0b00fe;
        public static final int img_overlay_6=0x7f0b0100;
        public static final int img_pic=0x7f0b0091;
        public static final int img_qq=0x7f0b0118;
        public static final int img_qqzone=0x7f0b0116;
        public static final int img_save_ic=0x7f0b0059;
        public static final int img_save_progress=0x7f0b0058;
        public static final int img_save_text=0x7f0b005a;
        public static final int img_settings=0x7f0b0049;
        public static final int img_src=0x7f0b0033;
        public static final int img_switch_camera=0x7f0b0017;
        public static final int img_twitter=0x7f0b0120;
        public static final int img_wechat=0x7f0b011a;
        public static final int img_weibo=0x7f0b0114;
        public static final int img_whitebg=0x7f0b006e;
        public static final int imgshot=0x7f0b00d5;
        public static final int install_btn=0x7f0b00db;
        public static final int item_icon=0x7f0b009c;
        public static final int item_image=0x7f0b00a8;
        public static final int item_layout=0x7f0b00ab;
        public static final int item_name=0x7f0b00b1;
        public static final int item_text=0x7f0b00a9;
        public static final int layout_ad=0x7f0b0102;
        public static final int layout_base=0x7f0b0101;
        public static final int layout_bg=0x7f0b0096;
        public static final int layout_bottom=0x7f0b0099;
        public static final int layout_download=0x7f0b0103;
        public static final int layout_imgad=0x7f0b0105;
        public static final int layout_mask=0x7f0b0094;
        public static final int layout_pager=0x7f0b0097;
        public static final int leftbutton=0x7f0b0084;
        public static final int leftbuttonImage=0x7f0b0086;
        public static final int leftbuttonText=0x7f0b0085;
        public static final int light_leak_back=0x7f0b0032;
        public static final int list_leak_item_btns=0x7f0b00a5;
        public static final int list_leak_item_img=0x7f0b00a3;
        public static final int list_leak_item_mirror=0x7f0b00a6;
        public static final int list_leak_item_rotare=0x7f0b00a7;
        public static final int list_leak_item_text=0x7f0b00a4;
        public static final int ly_cancel=0x7f0b010a;
        public static final int ly_china=0x7f0b0061;
        public static final int ly_download=0x7f0b010c;
        public static final int ly_foreign=0x7f0b0060;
        public static final int ly_imgae_area=0x7f0b0027;
        public static final int ly_instagram=0x7f0b011b;
        public static final int ly_item_view=0x7f0b010f;
        public static final int ly_main=0x7f0b00df;
        public static final int ly_moments=0x7f0b0110;
        public static final int ly_more=0x7f0b011d;
        public static final int ly_qq=0x7f0b0117;
        public static final int ly_qzone=0x7f0b0115;
        public static final int ly_recommend=0x7f0b0072;
        public static final int ly_top=0x7f0b0024;
        public static final int ly_top_layout=0x7f0b0023;
        public static final int ly_vShot=0x7f0b00d4;
        public static final int ly_wechat=0x7f0b0119;
        public static final int ly_weibo=0x7f0b0113;
        public static final int mainview=0x7f0b00ec;
        public static final int marker1_fl=0x7f0b00e3;
        public static final int marker2_fl=0x7f0b00e4;
        public static final int marker3_fl=0x7f0b00e5;
        public static final int marker_layout=0x7f0b00e1;
        public static final int menu_settings=0x7f0b0124;
        public static final int mirror_bottom_bar=0x7f0b0030;
        public static final int more=0x7f0b0045;
        public static final int my_bottom=0x7f0b0109;
        public static final int my_top=0x7f0b00d9;
        public static final int nativeAdBody=0x7f0b0076;
        public static final int nativeAdCallToAction=0x7f0b0079;
        public static final int nativeAdIcon=0x7f0b0073;
        public static final int nativeAdImage=0x7f0b0077;
        public static final int nativeAdSocialContext=0x7f0b0078;
        public static final int nativeAdStarRating=0x7f0b0075;
        public static final int nativeAdTitle=0x7f0b0074;
        public static final int nativeView=0x7f0b0062;
        public static final int operationBar=0x7f0b0029;
        public static final int overlayAccept=0x7f0b0026;
        public static final int overlayBack=0x7f0b0025;
        public static final int progressBar=0x7f0b00ad;
        public static final int rateContent=0x7f0b007b;
        public static final int recommendAppView=0x7f0b0052;
        public static final int recommendListView=0x7f0b0022;
        public static final int rightbutton=0x7f0b0087;
        public static final int rightbuttonImage=0x7f0b0089;
        public static final int rightbuttonText=0x7f0b0088;
        public static final int rootLayout=0x7f0b0031;
        public static final int scenebar=0x7f0b008e;
        public static final int scrollview=0x7f0b00d1;
        public static final int seekBarAdjust=0x7f0b0005;
        public static final int seekBarBlur=0x7f0b000a;
        public static final int seekBarOverlay=0x7f0b0050;
        public static final int shape1=0x7f0b000c;
        public static final int shape2=0x7f0b000e;
        public static final int shape3=0x7f0b0010;
        public static final int shape4=0x7f0b0012;
        public static final int shape5=0x7f0b0014;
        public static final int shape6=0x7f0b0069;
        public static final int shareapplayout=0x7f0b005e;
        public static final int shareapplayout1=0x7f0b005f;
        public static final int sharelayout=0x7f0b005d;
        public static final int size=0x7f0b002e;
        public static final int splashShape1=0x7f0b0063;
        public static final int splashShape2=0x7f0b0064;
        public static final int splashShape3=0x7f0b0065;
        public static final int splashShape4=0x7f0b0066;
        public static final int splashShape5=0x7f0b0067;
        public static final int splashShape6=0x7f0b0068;
        public static final int splitLayout=0x7f0b0082;
        public static final int stars=0x7f0b0081;
        public static final int starsLayout=0x7f0b0080;
        public static final int surfaceView=0x7f0b0015;
        public static final int template_mirror_layout=0x7f0b002c;
        public static final int textView1=0x7f0b00b0;
        public static final int textView2=0x7f0b0112;
        public static final int text_select=0x7f0b0053;
        public static final int textlayout=0x7f0b005b;
        public static final int tips=0x7f0b007d;
        public static final int tipsLayout=0x7f0b007c;
        public static final int tone_bar=0x7f0b00b2;
        public static final int toolbar=0x7f0b0004;
        public static final int toolbarbg=0x7f0b004d;
        public static final int top_Bar=0x7f0b004a;
        public static final int top_home=0x7f0b001e;
        public static final int top_rec=0x7f0b0051;
        public static final int top_relative_temp=0x7f0b001c;
        public static final int top_title_id=0x7f0b0021;
        public static final int top_view_layout=0x7f0b00fb;
        public static final int topbar=0x7f0b002d;
        public static final int trans_bar=0x7f0b008b;
        public static final int transbar=0x7f0b0016;
        public static final int tx_loading=0x7f0b0107;
        public static final int tx_name=0x7f0b009d;
        public static final int tx_ok_text=0x7f0b0104;
        public static final int txtBack_id=0x7f0b001f;
        public static final int txtSaveSuccess=0x7f0b005c;
        public static final int txt_Desc=0x7f0b00de;
        public static final int txt_install=0x7f0b00dc;
        public static final int umeng_common_icon_view=0x7f0b00b3;
        public static final int umeng_common_notification=0x7f0b00b7;
        public static final int umeng_common_notification_controller=0x7f0b00b4;
        public static final int umeng_common_progress_bar=0x7f0b00ba;
        public static final int umeng_common_progress_text=0x7f0b00b9;
        public static final int umeng_common_rich_notification_cancel=0x7f0b00b6;
        public static final int umeng_common_rich_notification_continue=0x7f0b00b5;
        public static final int umeng_common_title=0x7f0b00b8;
        public static final int umeng_fb_back=0x7f0b00bc;
        public static final int umeng_fb_contact_header=0x7f0b00bb;
        public static final int umeng_fb_contact_info=0x7f0b00be;
        public static final int umeng_fb_contact_update_at=0x7f0b00bf;
        public static final int umeng_fb_conversation_contact_entry=0x7f0b00c1;
        public static final int umeng_fb_conversation_header=0x7f0b00c0;
        public static final int umeng_fb_conversation_list_wrapper=0x7f0b00c2;
        public static final int umeng_fb_conversation_umeng_logo=0x7f0b00c7;
        public static final int umeng_fb_list_reply_header=0x7f0b00c8;
        public static final int umeng_fb_reply_content=0x7f0b00c6;
        public static final int umeng_fb_reply_content_wrapper=0x7f0b00c4;
        public static final int umeng_fb_reply_date=0x7f0b00c9;
        public static final int umeng_fb_reply_list=0x7f0b00c3;
        public static final int umeng_fb_save=0x7f0b00bd;
        public static final int umeng_fb_send=0x7f0b00c5;
        public static final int umeng_update_content=0x7f0b00cc;
        public static final int umeng_update_id_cancel=0x7f0b00cf;
        public static final int umeng_update_id_check=0x7f0b00cd;
        public static final int umeng_update_id_close=0x7f0b00cb;
        public static final int umeng_update_id_ignore=0x7f0b00d0;
        public static final int umeng_update_id_ok=0x7f0b00ce;
        public static final int umeng_update_wifi_indicator=0x7f0b00ca;
        public static final int vBack=0x7f0b0054;
        public static final int vReset=0x7f0b0121;
        public static final int vShare=0x7f0b0055;
        public static final int vShot=0x7f0b008c;
        public static final int viewSelectorShot=0x7f0b008f;
    }
    public static final class layout {
        public static final int activity_adjust=0x7f030000;
        public static final int activity_blur=0x7f030001;
        public static final int activity_camera=0x7f030002;
        public static final int activity_card_recommend=0x7f030003;
        public static final int activity_crop=0x7f030004;
        public static final int activity_filter=0x7f030005;
        public static final int activity_fragment_mirror=0x7f030006;
        public static final int activity_gradient_filter=0x7f030007;
        public static final int activity_home=0x7f030008;
        public static final int activity_light_leak=0x7f030009;
        public static final int activity_main=0x7f03000a;
        public static final int activity_overlay=0x7f03000b;
        public static final int activity_recommend=0x7f03000c;
        public static final int activity_recommend_app=0x7f03000d;
        public static final int activity_recommend_app_dynamic=0x7f03000e;
        public static final int activity_select=0x7f03000f;
        public static final int activity_share=0x7f030010;
        public static final int activity_splash=0x7f030011;
        public static final int activity_square=0x7f030012;
        public static final int activity_start_page=0x7f030013;
        public static final int ad_inmobi_unit_card=0x7f030014;
        public static final int ad_unit_card=0x7f030015;
        public static final int ad_unit_share=0x7f030016;
        public static final int color_option_list_item=0x7f030017;
        public static final int dialog_rate=0x7f030018;
        public static final int filter_activity_cpu=0x7f030019;
        public static final int filter_activity_gpu=0x7f03001a;
        public static final int filter_view_cpu=0x7f03001b;
        public static final int filter_view_gpu=0x7f03001c;
        public static final int filter_view_selector_classic=0x7f03001d;
        public static final int filter_view_widget_selectitem=0x7f03001e;
        public static final int gradient_color_list_item=0x7f03001f;
        public static final int list_light_leak_item=0x7f030020;
        public static final int res_view_image_item=0x7f030021;
        public static final int res_view_widget_selectitem=0x7f030022;
        public static final int sys_view_image_item=0x7f030023;
        public static final int tone_activity_gpu=0x7f030024;
        public static final int umeng_common_download_notification=0x7f030025;
        public static final int umeng_fb_activity_contact=0x7f030026;
        public static final int umeng_fb_activity_conversation=0x7f030027;
        public static final int umeng_fb_list_header=0x7f030028;
        public static final int umeng_fb_list_item=0x7f030029;
        public static final int umeng_fb_new_reply_alert_dialog=0x7f03002a;
        public static final int umeng_update_dialog=0x7f03002b;
        public static final int view_adjust_bar=0x7f03002c;
        public static final int view_bottom_bar=0x7f03002d;
        public static final int view_bottom_edit=0x7f03002e;
        public static final int view_bottom_filter=0x7f03002f;
        public static final int view_bottom_mirror_bar=0x7f030030;
        public static final int view_card_recommend_item=0x7f030031;
        public static final int view_color_qption_panel=0x7f030032;
        public static final int view_crop_bar=0x7f030033;
        public static final int view_filter_bar=0x7f030034;
        public static final int view_fragment=0x7f030035;
        public static final int view_gradient_adjust=0x7f030036;
        public static final int view_gradient_colors=0x7f030037;
        public static final int view_gradient_filter=0x7f030038;
        public static final int view_image_item=0x7f030039;
        public static final int view_light_leak=0x7f03003a;
        public static final int view_overlay_bar=0x7f03003b;
        public static final int view_recommend_app=0x7f03003c;
        public static final int view_recommend_app_dynamic=0x7f03003d;
        public static final int view_recommend_item=0x7f03003e;
        public static final int view_scroll_bar=0x7f03003f;
        public static final int view_scroll_item=0x7f030040;
        public static final int view_share_china=0x7f030041;
        public static final int view_share_foreign=0x7f030042;
        public static final int view_top_bar=0x7f030043;
    }
    public static final class menu {
        public static final int activity_main=0x7f0a0000;
    }
    public static final class string {
        public static final int UMAppUpdate=0x7f05004a;
        public static final int UMBreak_Network=0x7f050042;
        public static final int UMDialog_InstallAPK=0x7f05004e;
        public static final int UMGprsCondition=0x7f050048;
        public static final int UMIgnore=0x7f05004c;
        public static final int UMNewVersion=0x7f050044;
        public static final int UMNotNow=0x7f05004b;
        public static final int UMTargetSize=0x7f050047;
        public static final int UMToast_IsUpdating=0x7f05004d;
        public static final int UMUpdateCheck=0x7f05004f;
        public static final int UMUpdateContent=0x7f050045;
        public static final int UMUpdateNow=0x7f050049;
        public static final int UMUpdateSize=0x7f050046;
        public static final int UMUpdateTitle=0x7f050043;
        public static final int alert_dialog_cancel=0x7f050003;
        public static final int alert_dialog_ok=0x7f050002;
        public static final int app_name=0x7f050050;
        public static final int bg_bg=0x7f050059;
        public static final int bootom_abjust=0x7f0500b3;
        public static final int bootom_blur=0x7f0500ac;
        public static final int bootom_colorfilter=0x7f0500af;
        public static final int bootom_edit=0x7f0500b4;
        public static final int bootom_filter=0x7f0500b2;
        public static final int bootom_lightleak=0x7f0500b0;
        public static final int bootom_mirror=0x7f0500ad;
        public static final int bootom_overlay=0x7f0500b1;
        public static final int bootom_splash=0x7f0500ab;
        public static final int bootom_square=0x7f0500ae;
        public static final int camera=0x7f05007d;
        public static final int cameraroll=0x7f0500b5;
        public static final int clipPhoto=0x7f05008d;
        public static final int collagetemplate=0x7f050070;
        public static final int color=0x7f050058;
        public static final int com_crashlytics_android_build_id=0x7f050054;
        public static final int contact_us=0x7f05005f;
        public static final int crop_free=0x7f0500a1;
        public static final int crop_goldenratio=0x7f0500a2;
        public static final int crop_origin=0x7f0500a0;
        public static final int data_error=0x7f0500a8;
        public static final int dialogexitask=0x7f0500a4;
        public static final int dialogno=0x7f0500a6;
        public static final int dialogyes=0x7f0500a5;
        public static final int dlg_processing=0x7f050001;
        public static final int double_click_enter_text=0x7f05009f;
        public static final int email=0x7f05006d;
        public static final int exchangeimage=0x7f050074;
        public static final int facebook_Sponsored=0x7f050024;
        public static final int format_jpeg=0x7f05008a;
        public static final int format_png=0x7f05008b;
        public static final int ftresizebar_round=0x7f05006f;
        public static final int ftresizebar_scale=0x7f05007b;
        public static final int ftresizebar_size=0x7f05006e;
        public static final int icon_desc=0x7f050022;
        public static final int image_desc=0x7f050023;
        public static final int imagequality=0x7f050069;
        public static final int menu_settings=0x7f050000;
        public static final int moments=0x7f050090;
        public static final int more=0x7f050093;
        public static final int move=0x7f050075;
        public static final int movethebottom=0x7f05007a;
        public static final int movetheleft=0x7f050077;
        public static final int movetheright=0x7f050078;
        public static final int movethetop=0x7f050079;
        public static final int need_facebook=0x7f050095;
        public static final int need_instagram=0x7f050096;
        public static final int need_line=0x7f050098;
        public static final int need_qq=0x7f05009d;
        public static final int need_tumblr=0x7f05009a;
        public static final int need_twitter=0x7f050097;
        public static final int need_wechat=0x7f05009c;
        public static final int need_weibo=0x7f050099;
        public static final int need_whatsApp=0x7f05009b;
        public static final int no_gallery=0x7f050055;
        public static final int no_image=0x7f050056;
        public static final int opeartion_control=0x7f050072;
        public static final int output_format=0x7f050088;
        public static final int output_quarlity=0x7f050087;
        public static final int photos=0x7f05007c;
        public static final int pick_image=0x7f050068;
        public static final int pleaseinput=0x7f05006c;
        public static final int processing=0x7f050057;
        public static final int prompt=0x7f0500a3;
        public static final int quarlity_high=0x7f050084;
        public static final int quarlity_lower=0x7f050086;
        public static final int quarlity_middle=0x7f050085;
        public static final int qzone=0x7f050091;
        public static final int rate_5stars=0x7f050012;
        public static final int rate_5stars_2=0x7f050013;
        public static final int rate_5stars_left=0x7f050017;
        public static final int rate_5stars_right=0x7f050018;
        public static final int rate_dismiss=0x7f050063;
        public static final int rate_like=0x7f050011;
        public static final int rate_msg=0x7f050061;
        public static final int rate_ok=0x7f050062;
        public static final int rate_suggest=0x7f050014;
        public static final int rate_suggest_left=0x7f050015;
        public static final int rate_suggest_right=0x7f050016;
        public static final int rate_title=0x7f050064;
        public static final int rate_us=0x7f05005e;
        public static final int rec_accept=0x7f050051;
        public static final int rec_desc=0x7f050052;
        public static final int rec_give_up=0x7f05009e;
        public static final int rec_loading=0x7f050053;
        public static final int recommend_back=0x7f050019;
        public static final int recommend_blendpic=0x7f05001e;
        public static final int recommend_instabox=0x7f050020;
        public static final int recommend_install=0x7f05001c;
        public static final int recommend_instasquare=0x7f050021;
        public static final int recommend_lidow=0x7f05001d;
        public static final int recommend_open=0x7f05001b;
        public static final int recommend_photomirror=0x7f05001f;
        public static final int recommend_title=0x7f05001a;
        public static final int resize_cornor=0x7f05005a;
        public static final int resize_rotate=0x7f05005c;
        public static final int resize_scale=0x7f05005b;
        public static final int save=0x7f0500aa;
        public static final int save_path=0x7f0500a7;
        public static final int save_photo=0x7f05008c;
        public static final int save_to=0x7f0500a9;
        public static final int setting=0x7f050060;
        public static final int setting_rotation=0x7f050071;
        public static final int setting_scale=0x7f050073;
        public static final int share_prompt=0x7f050089;
        public static final int share_success=0x7f050094;
        public static final int shareapp=0x7f05007e;
        public static final int size=0x7f05005d;
        public static final int style=0x7f050076;
        public static final int sug_mail_not_empty=0x7f050066;
        public static final int sug_msg_not_empty=0x7f050065;
        public static final int sug_thks=0x7f050067;
        public static final int suggestion=0x7f05006b;
        public static final int tag_app_from=0x7f050005;
        public static final int tag_made_with=0x7f050004;
        public static final int title_crop=0x7f050083;
        public static final int title_edit=0x7f050080;
        public static final int title_scale=0x7f050082;
        public static final int title_style=0x7f050081;
        public static final int trytomoveimage=0x7f05007f;
        public static final int tumblr=0x7f050092;
        public static final int umeng_common_action_cancel=0x7f050029;
        public static final int umeng_common_action_continue=0x7f050028;
        public static final int umeng_common_action_info_exist=0x7f050025;
        public static final int umeng_common_action_pause=0x7f050027;
        public static final int umeng_common_download_failed=0x7f05002f;
        public static final int umeng_common_download_finish=0x7f050030;
        public static final int umeng_common_download_notification_prefix=0x7f05002a;
        public static final int umeng_common_icon=0x7f050033;
        public static final int umeng_common_info_interrupt=0x7f050026;
        public static final int umeng_common_network_break_alert=0x7f05002e;
        public static final int umeng_common_patch_finish=0x7f050031;
        public static final int umeng_common_pause_notification_prefix=0x7f05002b;
        public static final int umeng_common_silent_download_finish=0x7f050032;
        public static final int umeng_common_start_download_notification=0x7f05002c;
        public static final int umeng_common_start_patch_notification=0x7f05002d;
        public static final int umeng_fb_back=0x7f050036;
        public static final int umeng_fb_contact_info=0x7f050039;
        public static final int umeng_fb_contact_info_hint=0x7f050034;
        public static final int umeng_fb_contact_title=0x7f050038;
        public static final int umeng_fb_contact_update_at=0x7f050035;
        public static final int umeng_fb_notification_content_formatter_multiple_msg=0x7f050041;
        public static final int umeng_fb_notification_content_formatter_single_msg=0x7f050040;
        public static final int umeng_fb_notification_ticker_text=0x7f05003f;
        public static final int umeng_fb_powered_by=0x7f05003e;
        public static final int umeng_fb_reply_content_default=0x7f05003c;
        public static final int umeng_fb_reply_content_hint=0x7f05003a;
        public static final int umeng_fb_reply_date_default=0x7f05003d;
        public static final int umeng_fb_send=0x7f05003b;
        public static final int umeng_fb_title=0x7f050037;
        public static final int version=0x7f05006a;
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
        public static final int wechat=0x7f05008e;
        public static final int weibo=0x7f05008f;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f060000;
        /** Application theme.
         */
        public static final int AppTheme=0x7f060001;
        public static final int bottom_tabs_divider=0x7f060006;
        public static final int bottom_tabs_image=0x7f060005;
        public static final int bottom_tabs_ld=0x7f060003;
        public static final int bottom_tabs_ll=0x7f060002;
        public static final int dialog=0x7f060007;
        public static final int top_tabs_ll=0x7f060004;
    }
    public static final class styleable {
        /** Attributes that can be used with a ButtonBarContainerTheme.
     <p>Includes the following attributes:</p>
     <table>
      <colgroup align="left" />
      <colgroup align="left" />
      <tr><th>Attribute</th><th>Description</th></tr>
      <tr><td><code>{@link #ButtonBarContainerTheme_buttonBarButtonStyle com.miribex.PhotoFeeling:buttonBarButtonStyle}</code></td><td></td></tr>
      <tr><td><code>{@link #ButtonBarContainerTheme_buttonBarStyle com.miribex.PhotoFeeling:buttonBarStyle}</code></td><td></td></tr>
      </table>
     @see #ButtonBarContainerTheme_buttonBarButtonStyle
     @see #ButtonBarContainerTheme_buttonBarStyle
         */
        public static final int[] ButtonBarContainerTheme={
            0x7f010006, 0x7f010007
        };
        /** attribute name
          @attr com.miribex.PhotoFeeling:buttonBarButtonStyle
        */
        public static final int ButtonBarContainerTheme_buttonBarButtonStyle=1;
        /** attribute name
          @attr com.miribex.PhotoFeeling:buttonBarStyle
        */
        public static final int ButtonBarContainerTheme_buttonBarStyle=0;
        /** Attributes for FontFitTextView
     <p>Includes the following attributes:</p>
     <table>
      <colgroup align="left" />
      <colgroup align="left" />
      <tr><th>Attribute</th><th>Description</th></tr>
      <tr><td><code>{@link #FontFitTextView_fiterMaxFontSize com.miribex.PhotoFeeling:fiterMaxFontSize}</code></td><td></td></tr>
      <tr><td><code>{@link #FontFitTextView_maxFontSize com.miribex.PhotoFeeling:maxFontSize}</code></td><td></td></tr>
      </table>
     @see #FontFitTextView_fiterMaxFontSize
     @see #FontFitTextView_maxFontSize
         */
        public static final int[] FontFitTextView={
            0x7f010002, 0x7f010004
        };
        /** attribute name
          @attr com.miribex.PhotoFeeling:fiterMaxFontSize
        */
        public static final int FontFitTextView_fiterMaxFontSize=0;
        /** attribute name
          @attr com.miribex.PhotoFeeling:maxFontSize
        */
        public static final int FontFitTextView_maxFontSize=1;
        /** Attributes that can be used with a HorizontalListView.
     <p>Includes the following attributes:</p>
     <table>
      <colgroup align="left" />
      <colgroup align="left" />
      <tr><th>Attribute</th><th>Description</th></tr>
      <tr><td><code>{@link #HorizontalListView_android_divider android:divider}</code></td><td></td></tr>
      <tr><td><code>{@link #HorizontalListView_android_fadingEdgeLength android:fadingEdgeLength}</code></td><td></td></tr>
      <tr><td><code>{@link #HorizontalListView_android_requiresFadingEdge android:requiresFadingEdge}</code></td><td></td></tr>
      <tr><td><code>{@link #HorizontalListView_res_fiterDividerWidth com.miribex.PhotoFeeling:res_fiterDividerWidth}</code></td><td></td></tr>
      <tr><td><code>{@link #HorizontalListView_fiterDividerWidth com.miribex.PhotoFeeling:fiterDividerWidth}</code></td><td></td></tr>
      <tr><td><code>{@link #HorizontalListView_dividerWidth com.miribex.PhotoFeeling:dividerWidth}</code></td><td></td></tr>
      </table>
     @see #HorizontalListView_android_divider
     @see #HorizontalListView_android_fadingEdgeLength
     @see #HorizontalListView_android_requiresFadingEdge
     @see #HorizontalListView_res_fiterDividerWidth
     @see #HorizontalListView_fiterDividerWidth
     @see #HorizontalListView_dividerWidth
         */
        public static final int[] HorizontalListView={
            0x010100e0, 0x01010129, 0x010103a5, 0x7f010001,
            0x7f010003, 0x7f010005
        };
        /** attribute name
          @attr android:divider
        */
        public static final int HorizontalListView_android_divider=1;
        /** attribute name
          @attr android:fadingEdgeLength
        */
        public static final int HorizontalListView_android_fadingEdgeLength=0;
        /** attribute name
          @attr android:requiresFadingEdge
        */
        public static final int HorizontalListView_android_requiresFadingEdge=2;
        /** 
      <p>Must be a dimension value, which is a floating point number appended with a 
units abbreviation,
such as "<code>14.5sp</code>".
The available units are:
<ol>
<li>px (Pixels)
<li>dp (Density-independent Pixels)
<li>sp (Scaled Pixels(preferred for text))
<li>pt (Points),
<li>in (Inches)
<li>mm (Millimeters).
</ol>
      @attr com.miribex.PhotoFeeling:dividerWidth
     */
        public static final int HorizontalListView_dividerWidth=5;
        /** attribute name
          @attr com.miribex.PhotoFeeling:fiterDividerWidth
        */
        public static final int HorizontalListView_fiterDividerWidth=4;
        /** attribute name
          @attr com.miribex.PhotoFeeling:res_fiterDividerWidth
        */
        public static final int HorizontalListView_res_fiterDividerWidth=3;
        /** Attributes that can be used with a SYSUtil_HorizontalListView.
     <p>Includes the following attributes:</p>
     <table>
      <colgroup align="left" />
      <colgroup align="left" />
      <tr><th>Attribute</th><th>Description</th></tr>
      <tr><td><code>{@link #SYSUtil_HorizontalListView_android_divider android:divider}</code></td><td></td></tr>
      <tr><td><code>{@link #SYSUtil_HorizontalListView_android_fadingEdgeLength android:fadingEdgeLength}</code></td><td></td></tr>
      <tr><td><code>{@link #SYSUtil_HorizontalListView_android_requiresFadingEdge android:requiresFadingEdge}</code></td><td></td></tr>
      <tr><td><code>{@link #SYSUtil_HorizontalListView_sysutil_dividerWidth com.miribex.PhotoFeeling:sysutil_dividerWidth}</code></td><td></td></tr>
      </table>
     @see #SYSUtil_HorizontalListView_android_divider
     @see #SYSUtil_HorizontalListView_android_fadingEdgeLength
     @see #SYSUtil_HorizontalListView_android_requiresFadingEdge
     @see #SYSUtil_HorizontalListView_sysutil_dividerWidth
         */
        public static final int[] SYSUtil_HorizontalListView={
            0x010100e0, 0x01010129, 0x010103a5, 0x7f010000
        };
        /** attribute name
          @attr android:divider
        */
        public static final int SYSUtil_HorizontalListView_android_divider=1;
        /** attribute name
          @attr android:fadingEdgeLength
        */
        public static final int SYSUtil_HorizontalListView_android_fadingEdgeLength=0;
        /** attribute name
          @attr android:requiresFadingEdge
        */
        public static final int SYSUtil_HorizontalListView_android_requiresFadingEdge=2;
        /** 
      <p>Must be a dimension value, which is a floating point number appended with a 
units abbreviation,
such as "<code>14.5sp</code>".
The available units are:
<ol>
<li>px (Pixels)
<li>dp (Density-independent Pixels)
<li>sp (Scaled Pixels(preferred for text))
<li>pt (Points),
<li>in (Inches)
<li>mm (Millimeters).
</ol>
      @attr com.miribex.PhotoFeeling:sysutil_dividerWidth
     */
        public static final int SYSUtil_HorizontalListView_sysutil_dividerWidth=3;
    }
}
