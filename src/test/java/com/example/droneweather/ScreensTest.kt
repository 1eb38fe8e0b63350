/*
 * Drives the welcome and hangar screens under Robolectric. It clicks buttons and checks which
 * activity each click launches, the toast and dialog shown, and the counter and flag kept in
 * SkyCheckPreferences. Each test gets its own welcome screen built with the test instance and
 * reads launches through started. It seeds or inspects preferences directly to reach the reminder
 * dialog.
 */
package com.example.droneweather

import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric.buildActivity
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.*

@RunWith(RobolectricTestRunner::class)
class ScreensTest {
    private val welcome = buildActivity(WelcomeActivity::class.java).setup().get()
    private val preferences = welcome.getSharedPreferences("SkyCheckPreferences", 0)
    private val hangar = HangarActivity::class.java.name
    private val weather = MainActivity::class.java.name

    // Taking the next started intent consumes it, so each call reports one new launch, or null
    // when a click launched nothing.
    private fun started() = shadowOf(welcome).nextStartedActivity?.component?.className

    private fun click(id: Int): String? {
        welcome.findViewById<TextView>(id).performClick()
        return started()
    }

    @Test
    fun getStartedOpensHangarOverWelcome() {
        assertEquals(hangar, click(R.id.getStartedButton))
        assertFalse(welcome.isFinishing)
    }

    @Test
    fun hangarContinueShowsNextStepAndBackFinishes() {
        val screen = buildActivity(HangarActivity::class.java).setup().get()
        screen.findViewById<TextView>(R.id.continueHangarButton).performClick()
        assertEquals("Aircraft selection is the next step.", ShadowToast.getTextOfLatestToast())
        assertFalse(screen.isFinishing)
        screen.findViewById<TextView>(R.id.backButton).performClick()
        assertTrue(screen.isFinishing)
    }

    @Test
    fun weatherOnlyOpensWeatherAndCountsTheClick() {
        assertEquals(weather, click(R.id.weatherOnlyButton))
        assertEquals(1, preferences.getInt("WeatherOnlyCount", 0))
        assertEquals("Weather", buildActivity(MainActivity::class.java).setup().get().title)
    }

    @Test
    fun reminderFromTenthClickUntilHangarIsBuilt() {
        // Seeding 8 makes the click below the ninth, which still opens weather, while the tenth to
        // twelfth clicks in the loop show the reminder instead.
        preferences.edit().putInt("WeatherOnlyCount", 8).commit()
        assertEquals(weather, click(R.id.weatherOnlyButton))
        // Each pass is one more press: positive opens the hangar, negative opens weather, and 0
        // marks a cancel that opens nothing.
        for ((button, opened) in listOf(AlertDialog.BUTTON_POSITIVE to hangar, AlertDialog.BUTTON_NEGATIVE to weather, 0 to null)) {
            assertNull(click(R.id.weatherOnlyButton))
            val dialog = ShadowDialog.getLatestDialog() as AlertDialog
            assertEquals("Build your hangar?", dialog.findViewById<TextView>(R.id.alertTitle)!!.text)
            if (button == 0) dialog.cancel() else dialog.getButton(button).performClick()
            // Runs work posted by the dialog before the launch is checked.
            ShadowLooper.idleMainLooper()
            assertEquals(opened, started())
        }
        preferences.edit().putBoolean("HangarBuilt", true).commit()
        assertEquals(weather, click(R.id.weatherOnlyButton))
        // The latest dialog is still the cancelled one, so this shows the click raised no new
        // reminder.
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }
}
