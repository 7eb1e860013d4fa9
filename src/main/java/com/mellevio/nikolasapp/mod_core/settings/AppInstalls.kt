/*
 * Groups one order reference and app name with its premium installs and invitations, both as
 * lists.
 */
package com.mellevio.nikolasapp.mod_core.settings

import com.mellevio.nikolasapp.mod_core.model.PremiumInstallDto
import com.mellevio.nikolasapp.mod_core.model.PremiumInvitationDto

internal data class AppInstalls(
    val orderRef: String,
    val appName: String,
    val installs: List<PremiumInstallDto>,
    val invitations: List<PremiumInvitationDto>,
)
