/*
 * Welcome screen with two routes: building a hangar opens HangarActivity directly, while the
 * weather-only route passes through a tap counter kept in private SharedPreferences. Each
 * weather-only tap raises and saves the count first. It then opens MainActivity, or shows a
 * reminder dialog if the count has reached the threshold and no hangar flag is stored.
 */
package com.example.droneweather

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity

class WelcomeActivity : AppCompatActivity() {

    companion object {
        private const val PREFS_NAME = "SkyCheckPreferences"
        private const val KEY_WEATHER_ONLY_COUNT = "WeatherOnlyCount"
        private const val KEY_HANGAR_BUILT = "HangarBuilt"
        /**
         * Compared with the already-incremented count, so the tenth tap and every later one bring
         * up the dialog while the flag reads false.
         */
        private const val REMINDER_COUNT = 10
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_welcome)

        val buildHangarButton = findViewById<Button>(R.id.getStartedButton)
        val weatherOnlyButton = findViewById<Button>(R.id.weatherOnlyButton)

        buildHangarButton.setOnClickListener {
            startActivity(Intent(this, HangarActivity::class.java))
        }

        weatherOnlyButton.setOnClickListener {
            handleWeatherOnlyRequest()
        }
    }

    private fun handleWeatherOnlyRequest() {
        val preferences = getSharedPreferences(PREFS_NAME, MODE_PRIVATE)
        val hangarBuilt = preferences.getBoolean(KEY_HANGAR_BUILT, false)
        // Adds one before saving, so with no stored value the first tap counts as 1.
        val weatherOnlyClicks = preferences.getInt(KEY_WEATHER_ONLY_COUNT, 0) + 1

        preferences
            .edit()
            .putInt(KEY_WEATHER_ONLY_COUNT, weatherOnlyClicks)
            .apply()

        // Example: a stored 9 becomes 10 and meets the threshold, so the dialog shows instead of
        // the weather screen.
        if (!hangarBuilt && weatherOnlyClicks >= REMINDER_COUNT) {
            showHangarReminder()
        } else {
            openWeatherScreen()
        }
    }

    private fun showHangarReminder() {
        // Cancelling with back or an outside tap only dismisses the dialog and opens neither
        // screen.
        AlertDialog.Builder(this)
            .setTitle("Build your hangar?")
            .setMessage(
                "You've checked the weather several times.\n\n" +
                    "Building your hangar lets SkyCheck tailor flight advice " +
                    "to the aircraft you fly."
            )
            .setPositiveButton("BUILD MY HANGAR") { _, _ ->
                startActivity(Intent(this, HangarActivity::class.java))
            }
            .setNegativeButton("MAYBE LATER") { _, _ ->
                openWeatherScreen()
            }
            .setCancelable(true)
            .show()
    }

    private fun openWeatherScreen() {
        startActivity(Intent(this, MainActivity::class.java))
    }
}
