package com.taltevo.android.entity;

import com.taltevo.android.app.TaltevoApp;
import com.taltevo.android.preferences.LocalPreferences;

public class EntityHelper {

    public static final String KEY_CURRENT_COMMUNITY_ID = "current_community_id";

    /**
     * The community the user is in now, as the app keeps it; null when none is chosen.
     */
    public static Long getCurrentCommunityId() {
        long id = LocalPreferences.getLong(TaltevoApp.getContext(), KEY_CURRENT_COMMUNITY_ID, 0L);
        return id == 0L ? null : id;
    }
}
