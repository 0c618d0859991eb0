package com.zenlera.shoppist.data;

public final class R {
  public static final class array {
    public static final int categories = 2131427328;

    public static final int categories_colors = 2131427333;

    public static final int color_status_bar = 2131427334;

    public static final int color_theme = 2131427335;

    public static final int currency = 2131427329;

    public static final int priority = 2131427330;

    public static final int products = 2131427331;

    public static final int units = 2131427332;
  }

  public static final class color {
    public static final int action_mode_toolbar_color = 2131558406;

    public static final int amber_500 = 2131558407;

    public static final int amber_600 = 2131558408;

    public static final int background = 2131558409;

    public static final int blue_500 = 2131558433;

    public static final int blue_600 = 2131558434;

    public static final int blue_700 = 2131558435;

    public static final int blue_box_color = 2131558436;

    public static final int blue_color = 2131558437;

    public static final int blue_grey_500 = 2131558438;

    public static final int blue_grey_600 = 2131558439;

    public static final int blue_semi_transparent = 2131558440;

    public static final int blue_semi_transparent_pressed = 2131558441;

    public static final int brown_300 = 2131558448;

    public static final int brown_500 = 2131558449;

    public static final int brown_600 = 2131558450;

    public static final int brown_color = 2131558451;

    public static final int btn_pressed_grey = 2131558452;

    public static final int cyan_500 = 2131558469;

    public static final int cyan_600 = 2131558470;

    public static final int dark_blue_box_color = 2131558471;

    public static final int deep_orange_500 = 2131558472;

    public static final int deep_orange_600 = 2131558473;

    public static final int deep_purple_500 = 2131558474;

    public static final int deep_purple_600 = 2131558475;

    public static final int deep_purple_a100 = 2131558476;

    public static final int disable_text_color_black = 2131558491;

    public static final int green_500 = 2131558494;

    public static final int green_600 = 2131558495;

    public static final int green_800 = 2131558496;

    public static final int green_color = 2131558497;

    public static final int grey_300 = 2131558498;

    public static final int grey_500 = 2131558499;

    public static final int grey_600 = 2131558500;

    public static final int grey_700 = 2131558501;

    public static final int half_black = 2131558502;

    public static final int indigo_500 = 2131558507;

    public static final int indigo_600 = 2131558508;

    public static final int info_dialog_btn_color = 2131558509;

    public static final int light_blue_500 = 2131558510;

    public static final int light_blue_600 = 2131558511;

    public static final int light_blue_700 = 2131558512;

    public static final int light_green_500 = 2131558513;

    public static final int light_green_600 = 2131558514;

    public static final int light_green_800 = 2131558515;

    public static final int lime_500 = 2131558516;

    public static final int lime_600 = 2131558517;

    public static final int lite_blue_color = 2131558518;

    public static final int material_blue_500 = 2131558519;

    public static final int material_blue_600 = 2131558520;

    public static final int menu_color = 2131558570;

    public static final int orange_500 = 2131558571;

    public static final int orange_600 = 2131558572;

    public static final int orange_color = 2131558573;

    public static final int pink_500 = 2131558574;

    public static final int pink_600 = 2131558575;

    public static final int pink_a700 = 2131558576;

    public static final int pink_box_color = 2131558577;

    public static final int pink_color = 2131558578;

    public static final int primary = 2131558579;

    public static final int primary_pressed = 2131558584;

    public static final int purple_500 = 2131558589;

    public static final int purple_600 = 2131558590;

    public static final int purple_color = 2131558591;

    public static final int red_500 = 2131558592;

    public static final int red_600 = 2131558593;

    public static final int red_800 = 2131558594;

    public static final int red_color = 2131558595;

    public static final int selected_btn_color = 2131558606;

    public static final int teal_500 = 2131558611;

    public static final int teal_600 = 2131558612;

    public static final int text_color_black = 2131558613;

    public static final int text_color_black2 = 2131558614;

    public static final int white = 2131558615;

    public static final int white_pressed = 2131558616;

    public static final int yellow_500 = 2131558617;

    public static final int yellow_600 = 2131558618;

    public static final int yellow_box_color = 2131558619;
  }

  public static final class plurals {
    public static final int added_categories = 2131492864;

    public static final int added_currencies = 2131492865;

    public static final int added_goods = 2131492866;

    public static final int added_shopping_list_items = 2131492867;

    public static final int added_shopping_lists = 2131492868;

    public static final int added_units = 2131492869;

    public static final int bought_goods = 2131492870;

    public static final int delete_categories = 2131492871;

    public static final int delete_currencies = 2131492872;

    public static final int delete_goods = 2131492873;

    public static final int delete_shopping_list_items = 2131492874;

    public static final int delete_shopping_lists = 2131492875;

    public static final int delete_units = 2131492876;

    public static final int not_bought_goods = 2131492877;

    public static final int update_categories = 2131492878;

    public static final int update_currencies = 2131492879;

    public static final int update_goods = 2131492880;

    public static final int update_shopping_list_items = 2131492881;

    public static final int update_shopping_lists = 2131492882;

    public static final int update_units = 2131492883;
  }
}
