package com.melbelia.auto.signal.refresher;

public final class R {
  private R() {}

  public static final class attr {
    public static final int appWidgetInnerRadius = 2130903094;
    public static final int appWidgetPadding = 2130903095;
    public static final int appWidgetRadius = 2130903096;
    public static final int blk_alpha = 2130903147;
    public static final int blk_blurRadius = 2130903148;
    public static final int blk_cornerRadius = 2130903149;
    public static final int blk_downscaleFactor = 2130903150;
    public static final int blk_fps = 2130903151;

    private attr() {}
  }

  public static final class color {
    public static final int background = 2131034141;
    public static final int black = 2131034146;
    public static final int colorAccent = 2131034169;
    public static final int colorPrimary = 2131034170;
    public static final int colorPrimaryDark = 2131034171;
    public static final int consent_material_blue = 2131034183;
    public static final int excellent = 2131034229;
    public static final int good = 2131034233;
    public static final int grey_bg = 2131034236;
    public static final int ic_launcher_background = 2131034239;
    public static final int ic_splash_icon_background = 2131034240;
    public static final int poor = 2131034725;
    public static final int text_color = 2131034754;
    public static final int text_color_main_common_button = 2131034755;
    public static final int text_color_refresher = 2131034756;
    public static final int transparent = 2131034760;
    public static final int white = 2131034762;

    private color() {}
  }

  public static final class dimen {
    public static final int ad_button_height = 2131100490;
    public static final int ad_icon_size = 2131100491;
    public static final int margin_mini = 2131100732;
    public static final int margin_normal = 2131100733;
    public static final int text_size_small = 2131101004;

    private dimen() {}
  }

  public static final class drawable {
    public static final int ad_border_small = 2131165269;
    public static final int all_circle_drawable_white = 2131165273;
    public static final int all_corner_round_white = 2131165274;
    public static final int all_corner_round_white_rate = 2131165275;
    public static final int back_circle_white = 2131165278;
    public static final int background_toast = 2131165279;
    public static final int big_native_background = 2131165280;
    public static final int button_background_ad_small = 2131165290;
    public static final int button_backgrounds = 2131165291;
    public static final int card_background = 2131165292;
    public static final int checkbox_select = 2131165293;
    public static final int checkbox_selector = 2131165294;
    public static final int checkbox_unselect = 2131165295;
    public static final int common_button_background = 2131165296;
    public static final int confusing_toast = 2131165318;
    public static final int failure = 2131165327;
    public static final int ic_arrow = 2131165331;
    public static final int ic_info = 2131165339;
    public static final int ic_licenses = 2131165342;
    public static final int ic_more_app = 2131165346;
    public static final int ic_privacy = 2131165351;
    public static final int ic_rate = 2131165352;
    public static final int ic_share = 2131165353;
    public static final int icno_refresh_network = 2131165354;
    public static final int icon_available_wifi = 2131165355;
    public static final int icon_available_wifi_dailogbox = 2131165356;
    public static final int icon_available_wifi_list = 2131165357;
    public static final int icon_back = 2131165358;
    public static final int icon_connect_to_wifi = 2131165360;
    public static final int icon_connected_wifi = 2131165361;
    public static final int icon_connected_wifi_dailogbox = 2131165362;
    public static final int icon_download = 2131165363;
    public static final int icon_host = 2131165364;
    public static final int icon_info = 2131165365;
    public static final int icon_info_bssid = 2131165366;
    public static final int icon_info_channel = 2131165367;
    public static final int icon_info_d_n_s_1 = 2131165368;
    public static final int icon_info_encryption = 2131165369;
    public static final int icon_info_frequency = 2131165370;
    public static final int icon_info_ip_address = 2131165371;
    public static final int icon_info_link_speed = 2131165372;
    public static final int icon_info_strength = 2131165373;
    public static final int icon_info_wifiname = 2131165374;
    public static final int icon_internet_speed_test = 2131165375;
    public static final int icon_kb_mb = 2131165376;
    public static final int icon_network_test = 2131165377;
    public static final int icon_ping = 2131165378;
    public static final int icon_refresh_mobile_network = 2131165379;
    public static final int icon_refresh_network_dailogbox = 2131165380;
    public static final int icon_refresh_wifi = 2131165381;
    public static final int icon_refresh_wifi_dailogbox = 2131165382;
    public static final int icon_setting = 2131165383;
    public static final int icon_signal_strength = 2131165384;
    public static final int icon_upload = 2131165385;
    public static final int icon_wifi_connected = 2131165386;
    public static final int icon_wifi_info = 2131165387;
    public static final int icon_wifi_name_dailogbox = 2131165388;
    public static final int icon_wifi_signal_strength = 2131165389;
    public static final int icon_wifiinfo = 2131165390;
    public static final int item_selected = 2131165391;
    public static final int item_unselected = 2131165392;
    public static final int refresh_network_background = 2131165443;
    public static final int speedtest_point = 2131165444;
    public static final int speedtest_vector = 2131165445;
    public static final int timing_bad = 2131165450;
    public static final int timing_good = 2131165451;
    public static final int timing_medium = 2131165452;

    private drawable() {}
  }

  public static final class font {
    public static final int bold = 2131230720;
    public static final int normal = 2131230721;
    public static final int reg = 2131230722;

    private font() {}
  }

  public static final class id {
    public static final int ad_app_icon = 2131296366;
    public static final int ad_body = 2131296367;
    public static final int ad_call_to_action = 2131296368;
    public static final int ad_headline = 2131296369;
    public static final int ad_layout = 2131296370;
    public static final int ad_layout_banner = 2131296371;
    public static final int ad_layout_rectangle_banner = 2131296372;
    public static final int ad_media = 2131296373;
    public static final int ads = 2131296377;
    public static final int barImaegView = 2131296395;
    public static final int btn_exit = 2131296412;
    public static final int btn_rate_now = 2131296413;
    public static final int confusingView = 2131296444;
    public static final int cv_licenses = 2131296460;
    public static final int cv_more = 2131296461;
    public static final int cv_privacy_policy = 2131296462;
    public static final int cv_rate = 2131296463;
    public static final int cv_share_app = 2131296464;
    public static final int dialog_conform_btn_no = 2131296479;
    public static final int dialog_conform_btn_yes = 2131296480;
    public static final int dialog_conform_header_layout = 2131296481;
    public static final int dialog_conform_message_layout = 2131296482;
    public static final int dialog_conform_txt_message = 2131296483;
    public static final int downloadTextView = 2131296492;
    public static final int iv_album_icon = 2131296575;
    public static final int iv_app_version = 2131296576;
    public static final int iv_back = 2131296577;
    public static final int iv_info = 2131296578;
    public static final int iv_licenses_arrow = 2131296579;
    public static final int iv_more_arrow = 2131296580;
    public static final int iv_privacy_policy_arrow = 2131296581;
    public static final int iv_rate_arrow = 2131296582;
    public static final int iv_share_arrow = 2131296583;
    public static final int iv_wifi_info = 2131296584;
    public static final int ll_100kb = 2131296598;
    public static final int ll_10kb = 2131296599;
    public static final int ll_1mb = 2131296600;
    public static final int ll_asu_level = 2131296601;
    public static final int ll_available_wifi = 2131296602;
    public static final int ll_connect_to_wifi = 2131296603;
    public static final int ll_dbm = 2131296604;
    public static final int ll_host_resolution = 2131296605;
    public static final int ll_internet_speed_test = 2131296606;
    public static final int ll_level = 2131296607;
    public static final int ll_meter = 2131296608;
    public static final int ll_network_refresh = 2131296609;
    public static final int ll_network_test = 2131296610;
    public static final int ll_refresh_mobile_network = 2131296611;
    public static final int ll_refresh_wifi = 2131296612;
    public static final int ll_rsrp = 2131296613;
    public static final int ll_rsrq = 2131296614;
    public static final int ll_rssi = 2131296615;
    public static final int ll_rssnr = 2131296616;
    public static final int ll_signal_strength = 2131296617;
    public static final int ll_ssrsrp = 2131296618;
    public static final int ll_ssrsrq = 2131296619;
    public static final int ll_sssinr = 2131296620;
    public static final int ll_top = 2131296621;
    public static final int ll_wifi_info = 2131296622;
    public static final int ll_wifi_signal_strength = 2131296623;
    public static final int main__button_startstop = 2131296626;
    public static final int main__checkbox_100kb_download = 2131296627;
    public static final int main__checkbox_10kb_download = 2131296628;
    public static final int main__checkbox_1mb_download = 2131296629;
    public static final int main__checkbox_host_resolution = 2131296630;
    public static final int main__image_host_resolution = 2131296631;
    public static final int main__image_host_resolution_info = 2131296632;
    public static final int main__progressbar_100kb_download = 2131296633;
    public static final int main__progressbar_10kb_download = 2131296634;
    public static final int main__progressbar_1mb_download = 2131296635;
    public static final int main__progressbar_host_resolution = 2131296636;
    public static final int main__text_100kb_download = 2131296637;
    public static final int main__text_10kb_download = 2131296638;
    public static final int main__text_1mb_download = 2131296639;
    public static final int main__text_host_resolution = 2131296640;
    public static final int native_ad_layout = 2131296701;
    public static final int pingTextView = 2131296746;
    public static final int rating_bar = 2131296756;
    public static final int recycler_view = 2131296759;
    public static final int rl_100kb = 2131296767;
    public static final int rl_10kb = 2131296768;
    public static final int rl_1mb = 2131296769;
    public static final int rl_ad = 2131296770;
    public static final int rl_ad_title = 2131296771;
    public static final int rl_ads = 2131296772;
    public static final int rl_data = 2131296773;
    public static final int rl_end = 2131296774;
    public static final int rl_host = 2131296775;
    public static final int rl_host_child = 2131296776;
    public static final int rl_licenses = 2131296777;
    public static final int rl_main = 2131296778;
    public static final int rl_more = 2131296779;
    public static final int rl_no_data = 2131296780;
    public static final int rl_privacy_policy = 2131296781;
    public static final int rl_rate = 2131296782;
    public static final int rl_right = 2131296783;
    public static final int rl_share_app = 2131296784;
    public static final int rl_toolbar = 2131296785;
    public static final int signalStrengthMeter = 2131296817;
    public static final int startButton = 2131296842;
    public static final int tertiary = 2131296869;
    public static final int toastMessage = 2131296895;
    public static final int tv_100kb = 2131296908;
    public static final int tv_10kb = 2131296909;
    public static final int tv_1mb = 2131296910;
    public static final int tv_asu_level = 2131296911;
    public static final int tv_bssid = 2131296912;
    public static final int tv_channel_number = 2131296913;
    public static final int tv_dbm = 2131296914;
    public static final int tv_dbm_value = 2131296915;
    public static final int tv_frequency = 2131296916;
    public static final int tv_host_resolution = 2131296917;
    public static final int tv_level = 2131296918;
    public static final int tv_protocol = 2131296919;
    public static final int tv_rsrp = 2131296920;
    public static final int tv_rsrq = 2131296921;
    public static final int tv_rssi = 2131296922;
    public static final int tv_rssnr = 2131296923;
    public static final int tv_signal_level = 2131296924;
    public static final int tv_signal_status = 2131296925;
    public static final int tv_signal_strength = 2131296926;
    public static final int tv_ssrsrp = 2131296927;
    public static final int tv_ssrsrq = 2131296928;
    public static final int tv_sssinr = 2131296929;
    public static final int tv_wifi_dmb_value = 2131296930;
    public static final int tv_wifi_name = 2131296931;
    public static final int txt_bssid = 2131296932;
    public static final int txt_channel = 2131296933;
    public static final int txt_dns1 = 2131296934;
    public static final int txt_dns2 = 2131296935;
    public static final int txt_encryption = 2131296936;
    public static final int txt_frequency = 2131296937;
    public static final int txt_ip = 2131296938;
    public static final int txt_speed = 2131296939;
    public static final int txt_ssid = 2131296940;
    public static final int txt_strength = 2131296941;
    public static final int uploadTextView = 2131296946;
    public static final int webView = 2131296958;

    private id() {}
  }

  public static final class layout {
    public static final int activity_base = 2131492892;
    public static final int activity_home = 2131492893;
    public static final int activity_network_tester = 2131492894;
    public static final int activity_privacy_policy = 2131492895;
    public static final int activity_rate_exit = 2131492896;
    public static final int activity_refresh_network = 2131492897;
    public static final int activity_setting = 2131492898;
    public static final int activity_signal_strength = 2131492899;
    public static final int activity_speedtest = 2131492900;
    public static final int activity_wifi_information = 2131492901;
    public static final int activity_wifi_signal_strength = 2131492902;
    public static final int admob_native_ad_medium_new_template = 2131492904;
    public static final int confusing_toast_layout = 2131492908;
    public static final int dialog_network_tester_information = 2131492925;
    public static final int dialog_open_wifi = 2131492926;
    public static final int dialog_rate = 2131492927;
    public static final int dialog_refresh_date_network = 2131492928;
    public static final int dialog_refreshwifi = 2131492929;
    public static final int dialog_wifi_detail = 2131492930;
    public static final int dialog_wifilist = 2131492931;
    public static final int item_wifi_list = 2131492935;

    private layout() {}
  }

  public static final class mipmap {
    public static final int ic_launcher = 2131558400;
    public static final int ic_launcher_foreground = 2131558401;
    public static final int ic_splash_icon = 2131558402;
    public static final int ic_splash_icon_foreground = 2131558403;

    private mipmap() {}
  }

  public static final class raw {
    public static final int notices = 2131689503;

    private raw() {}
  }

  public static final class string {
    public static final int _100kb_download = 2131755009;
    public static final int _10kb_download = 2131755010;
    public static final int _1mb_download = 2131755011;
    public static final int admob_app_id = 2131755039;
    public static final int app_name = 2131755041;
    public static final int bssid = 2131755045;
    public static final int channel = 2131755053;
    public static final int connected = 2131755077;
    public static final int d_n_s_1 = 2131755079;
    public static final int d_n_s_2 = 2131755080;
    public static final int dl_speed = 2131755084;
    public static final int dl_too_small = 2131755085;
    public static final int encryption = 2131755086;
    public static final int error_unknown_network_type = 2131755088;
    public static final int exit = 2131755089;
    public static final int exit_info = 2131755090;
    public static final int frequency = 2131755098;
    public static final int gcm_defaultSenderId = 2131755099;
    public static final int google_api_key = 2131755100;
    public static final int google_app_id = 2131755101;
    public static final int google_crash_reporting_api_key = 2131755102;
    public static final int google_storage_bucket = 2131755103;
    public static final int host_resolution_expl = 2131755105;
    public static final int host_resolved = 2131755106;
    public static final int ip_address = 2131755108;
    public static final int license = 2131755111;
    public static final int link_speed = 2131755112;
    public static final int more_apps_new = 2131755148;
    public static final int network_tester_info = 2131755188;
    public static final int network_unknown = 2131755189;
    public static final int no = 2131755190;
    public static final int privacy_policy = 2131755217;
    public static final int project_id = 2131755218;
    public static final int rate_app_new = 2131755219;
    public static final int share_app_new = 2131755228;
    public static final int start_test = 2131755229;
    public static final int status = 2131755230;
    public static final int stop_test = 2131755232;
    public static final int strength = 2131755233;
    public static final int tester_not_tested_expl = 2131755234;
    public static final int timing_test_bad = 2131755235;
    public static final int timing_test_good = 2131755236;
    public static final int timing_test_medium = 2131755237;
    public static final int typical_error_connectionrefused = 2131755238;
    public static final int typical_error_connectiontimeout = 2131755239;
    public static final int typical_error_sockettimeout = 2131755240;
    public static final int typical_error_unknownhost = 2131755241;
    public static final int value_na = 2131755242;
    public static final int wifi_name1 = 2131755244;
    public static final int yes = 2131755245;

    private string() {}
  }

  public static final class style {
    public static final int AppThemeStart = 2131820552;
    public static final int SplashScreenTheme = 2131820927;
    public static final int TransparentBackground = 2131821264;

    private style() {}
  }

  public static final class styleable {
    public static final int[] AppWidgetAttrs = {
      2130903094, 2130903095, 2130903096
    };
    public static final int AppWidgetAttrs_appWidgetInnerRadius = 0;
    public static final int AppWidgetAttrs_appWidgetPadding = 1;
    public static final int AppWidgetAttrs_appWidgetRadius = 2;
    public static final int[] BlurLayout = {
      2130903147, 2130903148, 2130903149, 2130903150,
      2130903151
    };
    public static final int BlurLayout_blk_alpha = 0;
    public static final int BlurLayout_blk_blurRadius = 1;
    public static final int BlurLayout_blk_cornerRadius = 2;
    public static final int BlurLayout_blk_downscaleFactor = 3;
    public static final int BlurLayout_blk_fps = 4;

    private styleable() {}
  }
}
