package com.eltevio.dgc.util.settings;

import android.content.Context;
import android.content.SharedPreferences;

import com.eltevio.dgc.MainApplication;

import java.util.UUID;

import selnotia.fight.R;

/**
 * The client's settings, read from one SharedPreferences file on every call, so that a change
 * shows at once. SettingsManager reads the same file.
 */
public class AppSettings {
    public static final String FILE = "app_settings";
    private static final AppSettings INSTANCE = new AppSettings();

    protected AppSettings() {
    }

    public static AppSettings getInstance() {
        return INSTANCE;
    }

    protected SharedPreferences prefs() {
        return MainApplication.getAppContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public String getSessionId() {
        return prefs().getString("session_id", "");
    }

    /** A device id made once and kept. */
    public String getUdid() {
        String udid = prefs().getString("udid", null);
        if (udid == null) {
            udid = UUID.randomUUID().toString();
            prefs().edit().putString("udid", udid).apply();
        }
        return udid;
    }

    public String getIbgKind() {
        return MainApplication.getAppContext().getString(R.string.ibg_kind);
    }

    public int getIbgVersion() {
        return prefs().getInt("ibg_ver", 1);
    }

    public String getNetStatus() {
        return prefs().getString("net_status", "wifi");
    }

    /** The API base URL, ending in "/"; its default is the string resource api_base_url. */
    public String getApiBaseUrl() {
        return prefs().getString("api_base_url", MainApplication.getAppContext().getString(R.string.api_base_url));
    }
}
