/*
 * Hangar screen with two buttons: continue only shows a short toast saying aircraft selection
 * comes next, and back finishes this activity.
 */
package com.example.droneweather

import android.os.Bundle
import android.widget.Button
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity

class HangarActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_hangar)

        val continueButton = findViewById<Button>(R.id.continueHangarButton)
        val backButton = findViewById<Button>(R.id.backButton)

        continueButton.setOnClickListener {
            Toast.makeText(
                this,
                "Aircraft selection is the next step.",
                Toast.LENGTH_SHORT
            ).show()
        }

        backButton.setOnClickListener {
            // Closes this screen so the user returns to the activity that started it.
            finish()
        }
    }
}
