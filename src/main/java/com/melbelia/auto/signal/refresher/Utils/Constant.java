/*
 * Holds app-wide settings as static fields: preference key names, ad ids, store and policy links,
 * and config endpoints. Only the first five keys are final; every other field is mutable and
 * shared by every reader in the process.
 */
package com.melbelia.auto.signal.refresher.Utils;

public class Constant {

    /**
     * These final strings are fixed key names, unlike the assignable fields below them.
     */
    public final static String REMOVE_ADS_KEY = "REMOVE_ADS";
    public final static String GOOGLE_PLAY_STORE_USER_KEY =
            "GOOGLE_PLAY_STORE_USERS_ONLY";
    public final static String SHOW_NON_PERSONALIZE_ADS_KEY =
            "SHOW_NON_PERSONALIZE_ADS";
    public final static String EEA_USER_KEY = "EEA_USER";
    public final static String ADS_CONSENT_SET_KEY = "ADS_CONSENT_SET";

    /**
     * Fields without an initializer stay null until something assigns them at run time.
     */
    public static String firebase_key;
    public static String Inapp_PublicKey;

    //fire base config
    public static String fire_base_morning_message = "Your network seems like poor refresh your network now.Click Here.";
    public static String fire_base_evening_message = "Your network seems like poor refresh your network now.Click Here.";

    //static apps config
    public static String static_app_name1;
    public static String static_app_name2;
    public static String static_app_name3;
    public static String static_app_name4;
    public static String static_app_icon_url1;
    public static String static_app_icon_url2;
    public static String static_app_icon_url3;
    public static String static_app_icon_url4;
    public static String static_app_package1;
    public static String static_app_package2;
    public static String static_app_package3;
    public static String static_app_package4;


    //admob config key
    public static String admob_app_id;
    public static String admob_banner_ad_unit;
    public static String admob_interstial_ad_id;
    public static String admob_pub_id;
    public static String ad_mob_native_ad_id;

    //Dash board item urls
    public static String more_url = "https://play.google.com/store/apps/developer?id=";
    public static String rate_url = "https://play.google.com/store/apps/details?id=";
    public static String privacy_policy_url = "http://policy-host.example/PrivacyPolicy.html";
    public static String ad_policy_link = "https://ads-policy.example/PrivacyPolicy.html";
    public static String remove_ads_sku = "ad.free";

    //font name
    public static String roboto_font_path = "Roboto-Regular.ttf";

    //app config urls
    public static String api_link;
    public static String zone;
    /**
     * All six region fields hold the same URL here, so choosing a region yields the same endpoint.
     */
    public static String all = "https://config-server.example/getApp";
    public static String india = "https://config-server.example/getApp";
    public static String usa = "https://config-server.example/getApp";
    public static String europe = "https://config-server.example/getApp";
    public static String africa = "https://config-server.example/getApp";
    public static String asia = "https://config-server.example/getApp";
}
