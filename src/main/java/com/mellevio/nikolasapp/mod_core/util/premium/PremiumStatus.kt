/*
 * Holds a user's premium state; each limit getter multiplies a fixed base by multiplier, so
 * multiplier 2 allows 100 persons per tree, and a multiplier below 1 makes the getters throw.
 */
package com.mellevio.nikolasapp.mod_core.util.premium

data class PremiumStatus(
    val hasPremium: Boolean,
    val addonCount: Int,
    val multiplier: Int,
    val packages: List<UserPackage> = emptyList(),
) {
    val maxPersonsPerTree: Int get() = PremiumConfig.computeEffectiveLimit(50, multiplier)
    val maxOwnTrees: Int get() = PremiumConfig.computeEffectiveLimit(5, multiplier)
    val maxSharedTrees: Int get() = PremiumConfig.computeEffectiveLimit(5, multiplier)
    val maxGroups: Int get() = PremiumConfig.computeEffectiveLimit(5, multiplier)
    val maxTreesPerGroup: Int get() = PremiumConfig.computeEffectiveLimit(10, multiplier)
    val maxSharedGroups: Int get() = PremiumConfig.computeEffectiveLimit(5, multiplier)

    companion object {
        // Multiplier 1 leaves every limit at its base.
        val FREE_DEFAULT = PremiumStatus(false, 0, 1)
    }
}
