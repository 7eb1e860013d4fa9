package com.mellevio.nikolasapp.mod_core.util.premium;

import app.calls.MiscUtils;

public final class PremiumConfig {
    public static final PremiumConfig INSTANCE = new PremiumConfig();

    private PremiumConfig() {
    }

    public final int computeMultiplier(int i) {
        if (i < 0) {
            throw new IllegalArgumentException(MiscUtils.concatStringInt("addon_count must be >= 0, was ", i).toString());
        }
        return i + 1;
    }

    public final int computeEffectiveLimit(int i, int multiplier) {
        if (multiplier < 1) {
            throw new IllegalArgumentException(MiscUtils.concatStringInt("multiplier must be >= 1, was ", multiplier).toString());
        }
        return i * multiplier;
    }
}
