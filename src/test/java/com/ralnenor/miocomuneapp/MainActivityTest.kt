/*
 * Robolectric tests that drive MainActivity through its launch intent, its buttons and its shadow
 * WebView. open builds the activity with a slug extra and runs setup, which takes it through
 * create, start and resume. The small extension helpers read texts and visibilities by view id. No
 * page really loads, so each test calls the registered WebViewClient's callbacks itself. The tests
 * then check lastLoadedUrl and the running reloadInvocations count. The last test makes a full
 * round trip through the selection screen and back through onNewIntent.
 */
package com.ralnenor.miocomuneapp

import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    private val app = RuntimeEnvironment.getApplication()

    private fun open(slug: String): ActivityController<MainActivity> {
        // The key must equal MainActivity's private EXTRA_MUNICIPALITY_SLUG.
        val intent = Intent(app, MainActivity::class.java).putExtra("extra_municipality_slug", slug)
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup()
    }

    private fun MainActivity.text(id: Int) = findViewById<TextView>(id).text.toString()
    private fun MainActivity.webView() = findViewById<WebView>(R.id.webViewPortal)
    private fun MainActivity.visibility(id: Int) = findViewById<View>(id).visibility

    @Test
    fun portalShowsTheMunicipalityAndFollowsTheLoad() {
        val activity = open("catania").get()
        assertEquals("Catania", activity.text(R.id.txtCurrentMunicipality))
        // The label uses the main CAP, in the form "CAP " + cap.
        assertEquals("CAP 95100", activity.text(R.id.txtCurrentCap))
        val web = shadowOf(activity.webView())
        assertEquals(MainActivity.PORTAL_BASE_URL + "catania", web.lastLoadedUrl)

        // The page-load callbacks are called by hand to check how the progress bar reacts.
        web.webViewClient.onPageStarted(activity.webView(), web.lastLoadedUrl, null)
        assertEquals(View.VISIBLE, activity.visibility(R.id.webProgressBar))
        web.webViewClient.onPageFinished(activity.webView(), web.lastLoadedUrl)
        assertEquals(View.GONE, activity.visibility(R.id.webProgressBar))
    }

    @Test
    fun unknownSlugSendsTheUserToChoose() {
        val activity = open("atlantide").get()
        // An unknown slug must start the selection screen and finish this activity.
        assertEquals(MunicipalitySelectActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun refreshButtonAndSwipeReload() {
        val activity = open("acireale").get()
        activity.findViewById<View>(R.id.btnRefresh).performClick()
        // reloadInvocations adds up every reload() call during the test, so it reads 1 after the
        // button and 2 after the swipe below.
        assertEquals(1, shadowOf(activity.webView()).reloadInvocations)

        val swipe = activity.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
        // The activity registered its refresh listener through setOnRefreshListener. The test
        // reads it from the layout's private field and calls onRefresh() itself, as a swipe would.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener")
        listener.isAccessible = true
        // The spinner is turned on first, so the check after onPageFinished shows that the finish
        // callback turned it off.
        swipe.isRefreshing = true
        (listener.get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        assertEquals(2, shadowOf(activity.webView()).reloadInvocations)
        shadowOf(activity.webView()).webViewClient.onPageFinished(activity.webView(), null)
        assertFalse(swipe.isRefreshing)
    }

    @Test
    @Suppress("DEPRECATION")
    fun loadErrorShowsThePanelAndRetryReloads() {
        val activity = open("bronte").get()
        // MainActivity ignores the error code and strings; only the call itself matters.
        shadowOf(activity.webView()).webViewClient
            .onReceivedError(activity.webView(), -2, "net::ERR_NAME_NOT_RESOLVED", MainActivity.PORTAL_BASE_URL + "bronte")
        assertEquals(View.VISIBLE, activity.visibility(R.id.layoutError))
        assertEquals(View.GONE, activity.visibility(R.id.swipeRefreshLayout))

        activity.findViewById<View>(R.id.btnRetry).performClick()
        assertEquals(View.GONE, activity.visibility(R.id.layoutError))
        assertEquals(View.VISIBLE, activity.visibility(R.id.swipeRefreshLayout))
        // The count is 1 because nothing else reloaded the page earlier in this test.
        assertEquals(1, shadowOf(activity.webView()).reloadInvocations)
    }

    @Test
    fun switchShowsAndLoadsTheNewChoice() {
        val controller = open("catania")
        val main = controller.get()
        main.findViewById<View>(R.id.btnSwitchMunicipality).performClick()
        val selectIntent = shadowOf(main).nextStartedActivity
        // The switch button must mark the selection intent as a switch.
        assertTrue(selectIntent.getBooleanExtra(MunicipalitySelectActivity.EXTRA_IS_SWITCHING, false))

        val select = Robolectric.buildActivity(MunicipalitySelectActivity::class.java, selectIntent).setup().get()
        assertEquals(View.VISIBLE, select.findViewById<View>(R.id.btnBackHeader).visibility)
        select.findViewById<EditText>(R.id.edtSearchMunicipality).setText("Acireale")
        val recycler = select.findViewById<RecyclerView>(R.id.recyclerMunicipalities)
        // Without measure and layout, the RecyclerView creates no child views and getChildAt(0)
        // returns null.
        recycler.measure(0, 0)
        recycler.layout(0, 0, 1080, 2000)
        // After filtering by "Acireale", the first row is the one the test expects to be chosen.
        recycler.getChildAt(0).performClick()

        // The new intent goes to the same MainActivity instance, so the main reference still shows
        // the updated screen.
        controller.newIntent(shadowOf(select).nextStartedActivity)
        assertEquals("Acireale", main.text(R.id.txtCurrentMunicipality))
        assertEquals(MainActivity.PORTAL_BASE_URL + "acireale", shadowOf(main.webView()).lastLoadedUrl)
    }
}
