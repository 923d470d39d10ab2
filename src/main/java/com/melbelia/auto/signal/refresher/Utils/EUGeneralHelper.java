package com.melbelia.auto.signal.refresher.Utils;

/**
 * Ad state shared by every screen. The two flags are static, so they live as long as the process.
 */
public class EUGeneralHelper {

    /**
     * True while a return to the foreground may show an app-open ad; screens clear it while their
     * own full-screen ad is up.
     */
    public static boolean is_show_open_ad = false;
    /**
     * False while a full-screen ad is showing, true once it has closed or failed to load.
     */
    public static boolean is_ad_closed = true;

    // Both set by FireBaseInitializeApp from the native string "publisher id::file url".
    public static String ad_mob_pub_id;
    public static String file_url;

    public static final String REMOVE_ADS_PRODUCT_ID = Constant.remove_ads_sku;
}
