package com.mellevio.nikolasapp.mod_core.util.premium;

public final class PremiumConfig {
    public static final PremiumConfig INSTANCE = new PremiumConfig();

    private PremiumConfig() {
    }

    public final int computeMultiplier(int i) {
        if (i < 0) {
            throw new IllegalArgumentException("addon_count must be >= 0, was " + i);
        }
        return i + 1;
    }

    public final int computeEffectiveLimit(int i, int multiplier) {
        if (multiplier < 1) {
            throw new IllegalArgumentException("multiplier must be >= 1, was " + multiplier);
        }
        return i * multiplier;
    }
}
