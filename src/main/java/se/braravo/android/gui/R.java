package se.braravo.android.gui;

public final class R {
    public static final class anim {
        public static final int alpha_in=0x7f03000a;
        public static final int alpha_in_quick=0x7f03000b;
        public static final int alpha_out=0x7f03000c;
        public static final int alpha_out_quick=0x7f03000d;
        public static final int bottom_in_quick=0x7f03000e;
        public static final int bottom_out_quick=0x7f03000f;
        public static final int hide_animation=0x7f030010;
        public static final int show_animation=0x7f030011;
        public static final int slide_down_in=0x7f030012;
        public static final int slide_down_out=0x7f030013;
        public static final int slide_left_in=0x7f030014;
        public static final int slide_left_out=0x7f030015;
        public static final int slide_right_in=0x7f030016;
        public static final int slide_right_out=0x7f030017;
        public static final int slide_up_in=0x7f030018;
        public static final int slide_up_out=0x7f030019;
        public static final int splash_animation=0x7f03001a;
    }
    public static final class color {
        public static final int ThemeBorder=0x7f050000;
        public static final int black=0x7f05001f;
        public static final int highlightedMenuButtonText=0x7f05003a;
        public static final int highscore_highlight=0x7f05003d;
        public static final int highscore_listViewEven=0x7f05003e;
        public static final int highscore_listViewOdd=0x7f05003f;
        public static final int highscore_regular=0x7f050040;
        public static final int lightgray=0x7f050049;
        public static final int menu_button_color=0x7f050057;
        public static final int menu_item_color=0x7f05005a;
        public static final int menuitem=0x7f05005b;
        public static final int menuitem_deactivated=0x7f05005c;
        public static final int menuitem_highlight=0x7f05005d;
        public static final int white=0x7f050079;
    }
    public static final class drawable {
        public static final int company_logo=0x7f07005d;
        public static final int custom_button=0x7f07005e;
        public static final int custom_button_clicked=0x7f07005f;
        public static final int custom_button_normal=0x7f070060;
        public static final int ic_launcher=0x7f070076;
        public static final int ic_menu_close=0x7f070077;
        public static final int ic_menu_info=0x7f070078;
        public static final int menu_button=0x7f070080;
        public static final int menu_button_clicked=0x7f07008a;
        public static final int menu_button_normal=0x7f07008d;
        public static final int round_corners_blue=0x7f0700a3;
        public static final int round_corners_blue2=0x7f0700a4;
        public static final int round_corners_blue_nofill=0x7f0700a5;
        public static final int round_corners_gray=0x7f0700a6;
        public static final int round_corners_white_nofill=0x7f0700a7;
        public static final int titlebar=0x7f0700ac;
    }
    public static final class id {
        public static final int custom_options_menu=0x7f080037;
        public static final int eula_AcceptButton=0x7f080041;
        public static final int eula_Buttons=0x7f080042;
        public static final int eula_Message=0x7f080043;
        public static final int eula_RejectButton=0x7f080044;
        public static final int eula_Title=0x7f080045;
        public static final int loadingImage=0x7f0800a3;
        public static final int loadingView=0x7f0800a4;
        public static final int logoFrame=0x7f0800a5;
        public static final int logoView=0x7f0800a6;
        public static final int mainView=0x7f0800a8;
        public static final int progressBar1=0x7f0800d7;
    }
    public static final class layout {
        public static final int custom_options_menu_layout=0x7f0a001f;
        public static final int eula_layout=0x7f0a0020;
        public static final int main=0x7f0a0029;
        public static final int menu_layout=0x7f0a002a;
    }
    public static final class string {
        public static final int app_name=0x7f0d001f;
        public static final int company_name=0x7f0d0021;
        public static final int loading=0x7f0d006a;
        public static final int eulaDecline=0x7f0d002b;
        public static final int eulaTitle=0x7f0d002c;
        public static final int eulaAccept=0x7f0d002a;
    }
    public static final class style {
        public static final int Dialog_RoundedCorners_NoTitle=0x7f0e00b2;
        public static final int EulaDialogTheme=0x7f0e00b3;
        public static final int FadedWholeScreen=0x7f0e00b4;
        public static final int FadedWholeScreenExtra=0x7f0e00b5;
        public static final int MenuItemStyle=0x7f0e00bd;
    }
}
