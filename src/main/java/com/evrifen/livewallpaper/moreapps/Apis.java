package com.evrifen.livewallpaper.moreapps;

import java.util.ArrayList;

public class Apis {
    // -------------BASEURL-----------------
    public static String Host = "http://moreapps.example/diversity/service/app_link/";
    /**
     * Sent as the app group identifier; kept as a string so it can be concatenated into request
     * parameters unchanged.
     */
    public static String GLOB_ID = "137";
    public static String DEVICE_ID = "";
    public static String APIKEY = "YOUR_API_KEY";

    //-------------DATA LISTS-------------------
    public static ArrayList<MoreHolder> apps_list = new ArrayList<>();  //APP DETAILS
    public static String PRIVACY_POLICY = "", MORE_APPS = "";   //APP PRIVACY POLICY AND MORE APPS
}
