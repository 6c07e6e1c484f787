package com.ralnenor.miocomuneapp

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * Starts the app in its host, Robolectric, from the manifest's launcher activity and prints the
 * screens it goes through: `mvn -B test -Dtest=AppStart` (add `-Dslug=catania` to start with that
 * municipality saved as default). Left out of the plain test run.
 */
@RunWith(RobolectricTestRunner::class)
class AppStart {

    private fun start(intent: Intent): Activity {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        val activity = Robolectric.buildActivity(type, intent).setup().get()
        println("Shown: ${type.simpleName} ${intent.extras?.keySet()?.associateWith { intent.extras?.get(it) } ?: ""}")
        return activity
    }

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        System.getProperty("slug")?.let {
            // commit writes at once, so the splash already sees the default when it starts.
            app.getSharedPreferences("miocomune_prefs", Context.MODE_PRIVATE).edit()
                .putString("default_municipality_slug", it).commit()
        }
        val splash = start(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        // 1800 ms is the splash delay; any earlier and no next activity has been started yet.
        ShadowLooper.idleMainLooper(1800, TimeUnit.MILLISECONDS)
        val screen = start(shadowOf(splash).nextStartedActivity)
        // The second screen is either the list or the portal, so only one of these views is found.
        screen.findViewById<RecyclerView>(R.id.recyclerMunicipalities)?.let {
            println("Municipalities listed: ${it.adapter?.itemCount}")
        }
        screen.findViewById<WebView>(R.id.webViewPortal)?.let {
            println("Portal loaded: ${shadowOf(it).lastLoadedUrl}")
        }
    }
}
