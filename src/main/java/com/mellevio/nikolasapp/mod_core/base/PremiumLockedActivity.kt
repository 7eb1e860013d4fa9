/*
 * Full-screen activity shown while premium use is barred. In onCreate it reads the blocked and
 * released flags once and uses them to choose the title and body text. It also launches a
 * coroutine that refreshes the premium standing. If isPremiumBarred then reports false, the
 * coroutine opens MainActivity and finishes this screen. The texts come from the flags read before
 * the refresh and are not recomputed after it. The companion's start opens the screen as the only
 * activity in a new task.
 */
package com.mellevio.nikolasapp.mod_core.base

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.lifecycle.lifecycleScope
import com.mellevio.nikolasapp.R
import com.mellevio.nikolasapp.mod_core.util.data.CoreDataAdapter
import kotlinx.coroutines.launch

/**
 * Eigener Screen für den Premium-Lockout.
 */
class PremiumLockedActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val coreData = CoreDataAdapter.getInstance(this)
        // Both flags are plain values captured before the refresh. The Compose content reads only
        // these copies, so the displayed text stays as first chosen.
        val premiumBlocked = coreData.isPremiumBlocked()
        val premiumReleased = coreData.isPremiumReleased()

        // Re-Fetch: Screen verlassen, falls die Sperre inzwischen aufgehoben wurde.
        lifecycleScope.launch {
            // refreshPremiumStanding suspends inside lifecycleScope, so the check below is
            // cancelled if the activity is destroyed first.
            coreData.refreshPremiumStanding()
            // Leaving depends on isPremiumBarred alone, not on the two flags, so the screen can
            // exit whichever text it is showing.
            if (!coreData.isPremiumBarred()) {
                startActivity(Intent(this@PremiumLockedActivity, MainActivity::class.java))
                finish()
            }
        }

        setContent {
            Surface(modifier = Modifier.fillMaxSize()) {
                Column(
                    modifier = Modifier.fillMaxSize().padding(dimensionResource(id = R.dimen.m3_card_padding)),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        text = when {
                            // Blocked takes precedence over released: with both flags true, the
                            // stopped title is shown. Both of these titles receive app_name as a
                            // format argument, while the locked title gets no argument.
                            premiumBlocked -> stringResource(R.string.premium_stopped_title, stringResource(R.string.app_name))
                            premiumReleased -> stringResource(R.string.premium_released_title, stringResource(R.string.app_name))
                            else -> stringResource(R.string.premium_locked_title)
                        },
                        style = MaterialTheme.typography.headlineSmall,
                        textAlign = TextAlign.Center
                    )
                    Text(
                        text = stringResource(
                            when {
                                // The body uses the same precedence as the title: blocked, then
                                // released, then the generic locked explanation.
                                premiumBlocked -> R.string.premium_stopped_body
                                premiumReleased -> R.string.premium_released_body
                                else -> R.string.premium_locked_how
                            }
                        ),
                        style = MaterialTheme.typography.bodyMedium,
                        modifier = Modifier.padding(top = dimensionResource(id = R.dimen.m3_spacing_medium)),
                        textAlign = TextAlign.Center
                    )
                }
            }
        }
    }

    companion object {
        /**
         * Öffnet diesen Screen als eigenen Task. `FLAG_ACTIVITY_CLEAR_TASK` entfernt alle bestehenden
         * Activities.
         */
        fun start(context: Context) {
            // FLAG_ACTIVITY_CLEAR_TASK only works together with FLAG_ACTIVITY_NEW_TASK. NEW_TASK
            // also allows the call from a non-activity context such as the application.
            context.startActivity(
                Intent(context, PremiumLockedActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            )
        }
    }
}
