package com.eltevio.dgc.util.prefs;

import android.text.TextUtils;

import com.eltevio.dgc.util.settings.AppSettings;

import java.util.Arrays;
import java.util.List;

/** The user's settings, kept in the same file as AppSettings. */
public class SettingsManager extends AppSettings {
    private static final SettingsManager INSTANCE = new SettingsManager();

    public static SettingsManager getInstance() {
        return INSTANCE;
    }

    public String getUid() {
        return prefs().getString("uid", "");
    }

    /** -1 (the default) is no manager; 0 and -2 manage everything; 1 and 2 manage their kinds. */
    public int getPermissionLevel() {
        return prefs().getInt("permission_level", -1);
    }

    /** Kind ids that a level 1 or 2 manager manages, stored comma-separated. */
    public List<String> getManagedKindIds() {
        String ids = prefs().getString("managed_kind_ids", "");
        return TextUtils.isEmpty(ids) ? Arrays.<String>asList() : Arrays.asList(ids.split(","));
    }

    public String getLatitude() {
        return prefs().getString("latitude", null);
    }

    public String getLongitude() {
        return prefs().getString("longitude", null);
    }

    public String getAddress() {
        return prefs().getString("address", "");
    }

    public String getPhone() {
        return prefs().getString("phone", "");
    }

    public String getUserName() {
        return prefs().getString("user_name", "");
    }
}
