/*
 * Starts App Center analytics and crash reporting, then creates a speech engine and reads the
 * default preferences. Both are handed to the Compose MainScreen inside the app theme. The speech
 * engine is shut down when the activity is destroyed.
 */
package com.norradex.deltadental

import android.content.SharedPreferences
import android.os.Bundle
import android.preference.PreferenceManager
import android.speech.tts.TextToSpeech
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import com.norradex.shared.ui.theme.DeltaDentalTheme
import com.microsoft.appcenter.AppCenter
import com.microsoft.appcenter.analytics.Analytics
import com.microsoft.appcenter.crashes.Crashes
import java.util.Locale

class MainActivity : ComponentActivity() {
    lateinit var sharedPreferences: SharedPreferences
    lateinit var textToSpeech: TextToSpeech

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        AppCenter.start(application, "APP_CENTER_SECRET_PLACEHOLDER", Analytics::class.java, Crashes::class.java)

        // Initialisation is asynchronous: the lambda runs later, so the lateinit field is already
        // assigned when it sets the language. If initialisation fails, the language is never set.
        textToSpeech = TextToSpeech(this) { status ->
            if (status == TextToSpeech.SUCCESS) {
                textToSpeech.language = Locale.ENGLISH
            }
        }

        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)
        setContent {
            DeltaDentalTheme {
                MainScreen(
                    sharedPreferences = sharedPreferences,
                    textToSpeech = textToSpeech
                )
            }
        }
    }

    override fun onDestroy() {
        // The speech engine's service connection goes with the activity
        textToSpeech.shutdown()
        super.onDestroy()
    }
}
