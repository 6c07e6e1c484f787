/*
 * Checks the splash screen's timed hand-off. The splash shows its image and progress bar and
 * starts nothing before 1.8 s. Then it finishes and starts either the portal of a saved, known
 * default or the selection screen. With no saved default, that selection screen has auto GPS on.
 */
package com.ralnenor.miocomuneapp

import android.content.Context
import android.content.Intent
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {

    private fun saveDefault(slug: String) {
        // The default has to be committed before the splash is built, so the splash finds it.
        RuntimeEnvironment.getApplication().getSharedPreferences("miocomune_prefs", Context.MODE_PRIVATE)
            .edit().putString("default_municipality_slug", slug).commit()
    }

    /** Shows the splash, then returns the screen it opens once 1.8 s have passed. */
    private fun nextScreen(): Intent {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertEquals(View.VISIBLE, splash.findViewById<View>(R.id.imgSplash).visibility)
        assertEquals(View.VISIBLE, splash.findViewById<View>(R.id.splashProgressBar).visibility)
        // After 1700 ms nothing may have started yet; 100 ms more brings the total to 1800 ms.
        ShadowLooper.idleMainLooper(1700, TimeUnit.MILLISECONDS)
        // peek leaves the intent in the queue, so nextStartedActivity below still returns it.
        assertNull(shadowOf(splash).peekNextStartedActivity())
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        assertTrue(splash.isFinishing)
        return shadowOf(splash).nextStartedActivity
    }

    @Test
    fun withoutDefaultOpensSelectionWithAutoGps() {
        val next = nextScreen()
        assertEquals(MunicipalitySelectActivity::class.java.name, next.component?.className)
        // On a first run, the selection screen must open with automatic GPS detection.
        assertTrue(next.getBooleanExtra(MunicipalitySelectActivity.EXTRA_AUTO_GPS, false))
    }

    @Test
    fun savedDefaultOpensItsPortal() {
        saveDefault("catania")
        val next = nextScreen()
        assertEquals(MainActivity::class.java.name, next.component?.className)
        assertEquals("catania", next.getStringExtra("extra_municipality_slug"))
    }

    @Test
    fun unknownDefaultOpensSelection() {
        saveDefault("atlantide")
        // A saved slug that is not in the database leads to the selection screen, the same as
        // having no default.
        assertEquals(MunicipalitySelectActivity::class.java.name, nextScreen().component?.className)
    }
}
