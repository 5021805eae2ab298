package com.evrifen.livewallpaper.moreapps;

/**
 * One app of the more-apps list, Apis.apps_list.
 */
public class MoreHolder {
}
