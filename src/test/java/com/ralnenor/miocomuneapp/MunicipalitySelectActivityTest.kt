/*
 * Robolectric tests of the municipality selection screen: browsing, search, choosing with or
 * without saving a default, and GPS detection. open starts the screen with or without auto GPS.
 * rows lays the list out very tall so that every row exists as a child view, and the other helpers
 * read names, status text and single rows from those views. A position comes from a granted
 * permission plus a fix simulated on the shadow LocationManager. Robolectric gives each test fresh
 * preferences.
 */
package com.ralnenor.miocomuneapp

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.os.SystemClock
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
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
class MunicipalitySelectActivityTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * These are the preference file and key that the app reads, written here as literals.
     */
    private val prefs = app.getSharedPreferences("miocomune_prefs", Context.MODE_PRIVATE)

    private fun open(autoGps: Boolean = false): Activity {
        val intent = Intent(app, MunicipalitySelectActivity::class.java)
            .putExtra(MunicipalitySelectActivity.EXTRA_AUTO_GPS, autoGps)
        return Robolectric.buildActivity(MunicipalitySelectActivity::class.java, intent).setup().get()
    }

    /** Every row of the list, laid out tall enough to hold them all. */
    private fun rows(activity: Activity): List<View> {
        val recycler = activity.findViewById<RecyclerView>(R.id.recyclerMunicipalities)
        // A RecyclerView only creates rows for the visible height, so the exact 100000-pixel
        // height makes room for every row.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.EXACTLY))
        recycler.layout(0, 0, 1080, 100000)
        return (0 until recycler.childCount).map { recycler.getChildAt(it) }
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()
    private fun names(activity: Activity) = rows(activity).map { it.text(R.id.txtMunicipalityName) }
    private fun status(activity: Activity) = activity.findViewById<TextView>(R.id.txtGpsStatus).text.toString()
    private fun row(activity: Activity, name: String) = rows(activity).first { it.text(R.id.txtMunicipalityName) == name }

    private fun grantLocation() = shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)

    @Test
    fun browseListsAllByNameWithTheDefaultBadge() {
        // The default is saved before the screen opens, so the list shows its badge.
        prefs.edit().putString("default_municipality_slug", "adrano").commit()
        val activity = open()
        // With no query, the list shows every municipality sorted by name.
        assertEquals(MunicipalityDatabase.municipalities.map { it.name }.sorted(), names(activity))
        val badged = rows(activity).filter { it.findViewById<View>(R.id.txtDefaultBadge).visibility == View.VISIBLE }
        assertEquals(listOf("Adrano"), badged.map { it.text(R.id.txtMunicipalityName) })
        assertEquals("CAP 95031", badged.single().text(R.id.txtCap))
        // The back header stays hidden unless the intent marks a switch.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.btnBackHeader).visibility)
    }

    @Test
    fun searchFiltersAndClearRestores() {
        val activity = open()
        val search = activity.findViewById<EditText>(R.id.edtSearchMunicipality)
        val clear = activity.findViewById<View>(R.id.btnClearSearch)
        val empty = activity.findViewById<View>(R.id.txtEmptyList)

        // Like search, the screen trims the typed text, so " cat " lists the same rows as "cat".
        search.setText(" cat ")
        assertEquals(MunicipalityDatabase.search("cat").map { it.name }, names(activity))
        assertEquals(View.VISIBLE, clear.visibility)
        // 95121 matches Catania through one of its CAPs.
        search.setText("95121")
        assertEquals(listOf("Catania"), names(activity))
        search.setText("zzz")
        assertEquals(0, rows(activity).size)
        assertEquals(View.VISIBLE, empty.visibility)

        // Clearing empties the field and restores the full list, which hides both the clear button
        // and the empty-list message.
        clear.performClick()
        assertEquals("", search.text.toString())
        assertEquals(MunicipalityDatabase.municipalities.size, rows(activity).size)
        assertEquals(View.GONE, clear.visibility)
        assertEquals(View.GONE, empty.visibility)
    }

    @Test
    fun chooseWithDefaultTickedSavesIt() {
        val activity = open()
        // The box is ticked before the row click, because the choice is saved only when the box is
        // ticked at click time.
        activity.findViewById<CheckBox>(R.id.chkSetAsDefault).isChecked = true
        row(activity, "Catania").performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component?.className)
        assertEquals("catania", next.getStringExtra("extra_municipality_slug"))
        assertEquals("catania", prefs.getString("default_municipality_slug", null))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun chooseWithoutDefaultSavesNothing() {
        val activity = open()
        row(activity, "Bronte").performClick()
        assertEquals("bronte", shadowOf(activity).nextStartedActivity.getStringExtra("extra_municipality_slug"))
        // Without the box ticked, no default is written.
        assertNull(prefs.getString("default_municipality_slug", null))
    }

    @Test
    fun gpsWithPositionSortsByDistance() {
        grantLocation()
        val location = Location(LocationManager.GPS_PROVIDER)
        location.latitude = 37.5022
        location.longitude = 15.0880
        location.elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        // The fix is simulated on the GPS provider before the screen opens.
        shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(location)

        val activity = open(autoGps = true)
        // Lets the posted location callback run on the main looper.
        ShadowLooper.idleMainLooper()
        // Catania is 61 m from this point, and distances under 1 km are shown in whole metres.
        assertEquals(app.getString(R.string.gps_detected_closest, "Catania", "61 m"), status(activity))
        assertEquals(MunicipalityDatabase.search("", 37.5022, 15.0880).map { it.name }, names(activity))
        // The distance label puts a pin emoji before the formatted distance.
        assertEquals("📍 61 m", rows(activity).first().text(R.id.txtDistance))

        activity.findViewById<EditText>(R.id.edtSearchMunicipality).setText("aci")
        // A query keeps distance order, so Aci Castello comes first, as in the database test.
        assertEquals(MunicipalityDatabase.search("aci", 37.5022, 15.0880).map { it.name }, names(activity))
        assertEquals("Aci Castello", names(activity).first())
    }

    @Test
    fun gpsRefusedSaysPermissionIsRequired() {
        val activity = open()
        // Without a granted permission the button asks for one, and the test answers every
        // requested permission with a denial.
        activity.findViewById<View>(R.id.btnGpsDetect).performClick()
        val request = shadowOf(activity).lastRequestedPermission
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
        assertEquals(app.getString(R.string.location_permission_required), status(activity))
    }

    @Test
    fun gpsWithoutPositionKeepsTheList() {
        grantLocation()
        val activity = open()
        activity.findViewById<View>(R.id.btnGpsDetect).performClick()
        assertEquals(app.getString(R.string.detecting_location), status(activity))
        // No fix is simulated, so after 31 seconds of idling the request ends without a position.
        ShadowLooper.idleMainLooper(31, TimeUnit.SECONDS)
        // Only the start of the status message is checked.
        assertTrue(status(activity).startsWith("Impossibile determinare la posizione"))
        assertEquals(MunicipalityDatabase.municipalities.map { it.name }.sorted(), names(activity))
        // With no position, the list stays in name order and no row shows a distance.
        assertTrue(rows(activity).all { it.findViewById<View>(R.id.txtDistance).visibility == View.GONE })
    }
}
