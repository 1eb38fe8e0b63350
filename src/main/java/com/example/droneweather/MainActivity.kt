/*
 * Declares the activity with no body, so its behaviour comes from AppCompatActivity.
 */
package com.example.droneweather

import androidx.appcompat.app.AppCompatActivity

class MainActivity : AppCompatActivity()
