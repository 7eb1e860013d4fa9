package com.mellevio.nikolasapp

import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** The resource package that aapt makes is the one the app runs with, with R$string's ids kept. */
@RunWith(AndroidJUnit4::class)
@Config(application = android.app.Application::class)
class ResourcesTest {
    @Test
    fun stringIdsOfTheFirstBuildResolveToTheirText() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        assertEquals(0x7f13001c, R.string.about_menu_item)
        assertEquals(context.getString(R.string.about_menu_item), context.resources.getString(0x7f13001c))
        assertEquals("com.mellevio.nikolasapp", context.packageName)
    }
}
