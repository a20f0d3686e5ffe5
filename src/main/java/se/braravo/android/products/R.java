package se.braravo.android.products;

public final class R {
    public static final class array {
        public static final int product_banners = 2130837507;
        public static final int product_categories = 2130837508;
        public static final int product_filters = 2130837509;
        public static final int product_logos = 2130837510;
        public static final int product_names = 2130837511;
        public static final int product_packages = 2130837512;
        public static final int product_promo = 2130837513;
        public static final int product_types = 2130837514;
    }
    public static final class drawable {
        public static final int acesup_banner = 2131165267;
        public static final int acesup_icon = 2131165268;
        public static final int battleships_banner = 2131165270;
        public static final int battleships_icon = 2131165271;
        public static final int brickaimer_banner = 2131165273;
        public static final int brickaimer_icon = 2131165274;
        public static final int canfield_banner = 2131165275;
        public static final int canfield_icon = 2131165276;
        public static final int fiveinline_banner = 2131165281;
        public static final int fiveinline_icon = 2131165282;
        public static final int ic_launcher = 2131165302;
        public static final int klondike_banner = 2131165307;
        public static final int klondike_icon = 2131165308;
        public static final int puzzle15_banner = 2131165341;
        public static final int puzzle15_icon = 2131165342;
        public static final int pyramid_banner = 2131165343;
        public static final int pyramid_icon = 2131165344;
        public static final int reversi_banner = 2131165345;
        public static final int reversi_icon = 2131165346;
        public static final int sudoku_banner = 2131165354;
        public static final int sudoku_icon = 2131165355;
        public static final int xmastree_banner = 2131165363;
        public static final int xmastree_icon = 2131165364;
        public static final int yukon_banner = 2131165365;
        public static final int yukon_icon = 2131165366;
    }
    public static final class dimen {
        public static final int productList_productText = 2131099759;
    }
    public static final class id {
        public static final int productList_continueButton = 2131230910;
        public static final int productList_image1 = 2131230911;
        public static final int productList_image2 = 2131230912;
        public static final int productList_image3 = 2131230913;
        public static final int productList_image4 = 2131230914;
        public static final int productList_image5 = 2131230915;
        public static final int productList_image6 = 2131230916;
        public static final int productList_image7 = 2131230917;
        public static final int productList_image8 = 2131230918;
        public static final int productList_image9 = 2131230919;
        public static final int productList_table0 = 2131230920;
        public static final int productList_table1 = 2131230921;
        public static final int productList_table2 = 2131230922;
        public static final int productList_title = 2131230923;
        public static final int productList_title1 = 2131230924;
        public static final int productList_title2 = 2131230925;
        public static final int productList_title3 = 2131230926;
        public static final int productList_title4 = 2131230927;
        public static final int productList_title5 = 2131230928;
        public static final int productList_title6 = 2131230929;
        public static final int productList_title7 = 2131230930;
        public static final int productList_title8 = 2131230931;
        public static final int productList_title9 = 2131230932;
        public static final int productList_topMargin1 = 2131230933;
        public static final int productList_topMargin2 = 2131230934;
    }
    public static final class layout {
        public static final int main = 2131361833;
        public static final int product_listing = 2131361852;
    }
    public static final class string {
        public static final int app_name = 2131558431;
        public static final int info_companyProducts = 2131558477;
        public static final int product_listing_continue = 2131558524;
        public static final int product_listing_title1 = 2131558525;
        public static final int product_listing_title2 = 2131558526;
    }
    public static final class style {
        public static final int ProductListTheme = 2131624140;
    }
}
