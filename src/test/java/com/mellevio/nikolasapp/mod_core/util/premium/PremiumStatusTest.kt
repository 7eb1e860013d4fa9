/*
 * Sets premium flags and packages on the rule's server, runs PremiumManager.refreshStatus on an IO
 * thread, and checks the flags, counts and limits in the status it returns. One test gives the
 * package service an outage to show which limits remain when only the premium flag can be read.
 */
package com.mellevio.nikolasapp.mod_core.util.premium

import androidx.test.ext.junit.runners.AndroidJUnit4
import com.mellevio.nikolasapp.StandInServerRule
import com.mellevio.nikolasapp.mod_core.base.AppStart
import com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeTestSession
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/** Premium status and the capacity limits it gives, as the account screen's capacity section reads them. */
@RunWith(AndroidJUnit4::class)
class PremiumStatusTest {
    @get:Rule
    val server = StandInServerRule()

    @Test
    fun activeAddOnsMultiplyTheLimits() {
        val userId = AppStart.registeredDevice()
        server.server.setPremium(userId, true)
        server.server.addPackage(userId, "PREMIUM", null)
        server.server.addPackage(userId, "ADDON", "2999-12-31")
        server.server.addPackage(userId, "ADDON", "2999-12-31")
        // An expired add-on counts for nothing.
        server.server.addPackage(userId, "ADDON", "2001-01-01")
        // refreshStatus is a suspend call, so FamilyTreeTestSession.onIo runs it off the main
        // thread and returns its result.
        val status = FamilyTreeTestSession.onIo { PremiumManager.getInstance(AppStart.context).refreshStatus() }
        assertTrue(status.hasPremium)
        assertEquals(2, status.addonCount)
        // All four packages are listed, the expired one included, although only two add-ons count.
        assertEquals(4, status.packages.size)
        // 150 is three times the 50 persons the other test gets without add-ons, that is, the base
        // multiplied by one plus the two live add-ons.
        assertEquals(150, status.maxPersonsPerTree)
        assertEquals(15, status.maxOwnTrees)
        assertEquals(30, status.maxTreesPerGroup)
    }

    @Test
    fun withoutThePackageServiceTheDevicesPremiumFlagGivesTheBaseLimits() {
        val userId = AppStart.registeredDevice()
        server.server.setPremium(userId, true)
        server.server.addPackage(userId, "ADDON", "2999-12-31")
        // packages.php answers with status 500 until finally resets the outage to 0, which happens
        // even if refreshStatus throws.
        server.server.setOutage("packages.php", 500)
        val status = try {
            FamilyTreeTestSession.onIo { PremiumManager.getInstance(AppStart.context).refreshStatus() }
        } finally {
            server.server.setOutage("packages.php", 0)
        }
        assertTrue(status.hasPremium)
        // With the package service down, no add-on is counted, and the premium flag alone gives
        // the base limits.
        assertEquals(0, status.addonCount)
        assertEquals(50, status.maxPersonsPerTree)
        assertEquals(5, status.maxSharedGroups)
    }
}
