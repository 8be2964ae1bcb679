package com.zenralix.security.keyguard;

import com.zenralix.security.keyguard.model.KeyguardConfig;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The keyguard configs of this process by lock id, as LockProviderInit last read them from the
 * lock provider.
 */
public final class KeyguardStore {
    private static final Map<Long, KeyguardConfig> configs = new LinkedHashMap<Long, KeyguardConfig>();

    public static synchronized void setConfigs(Map<Long, KeyguardConfig> loaded) {
        configs.clear();
        configs.putAll(loaded);
    }

    public static synchronized List getConfigs() {
        return new ArrayList<KeyguardConfig>(configs.values());
    }

    public static synchronized KeyguardConfig getConfig(long lockId) {
        return configs.get(lockId);
    }
}
