/*
 * Drives the voice module through the React host as JS calls reach it, with Robolectric shadows
 * for the platform speech recognizer and media recorder. Each call idles the main looper
 * afterwards, so work the module posts there is done before a test reads the Promise or the
 * recorded events.
 */
package ai.symetra.app

import android.content.ComponentName
import android.content.IntentFilter
import android.media.MediaRecorder
import android.os.Bundle
import android.os.Looper
import android.speech.RecognitionService
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import android.util.Base64

import com.facebook.react.w_2

import java.io.File

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowMediaRecorder
import org.robolectric.shadows.ShadowSpeechRecognizer

@RunWith(RobolectricTestRunner::class)
class VoiceModuleTest {
  /**
   * Taken from a freshly set-up activity before each test; its reactContext keeps the events the
   * module emits.
   */
  private lateinit var host: w_2

  @Before
  fun startApp() {
    val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    host = (activity.application as MainApplication).b()
  }

  /** Calls the module as JS does, then runs what it posted to the main thread. */
  private fun call(method: String, vararg args: Any?) =
    host.call("SymetraVoiceModule", method, *args).also { shadowOf(Looper.getMainLooper()).idle() }

  /**
   * Builds the bundle a recognizer delivers, texts in the given order; the module forwards only
   * the first, and an empty list arrives as empty text.
   */
  private fun results(vararg texts: String) =
    Bundle().apply { putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, arrayListOf(*texts)) }

  @Test
  fun speechRecognitionReportsAvailabilityStartsListeningAndForwardsCallbacks() {
    // With no recognition service installed the check is false; registering one that answers
    // RecognitionService's interface turns it true.
    assertEquals(false, call("isSpeechRecognitionAvailable").value)
    val service = ComponentName("speech.service", "speech.service.Recognizer")
    shadowOf(host.reactContext.packageManager).apply {
      addServiceIfNotPresent(service)
      addIntentFilterForService(service, IntentFilter(RecognitionService.SERVICE_INTERFACE))
    }
    assertEquals(true, call("isSpeechRecognitionAvailable").value)

    assertEquals(true, call("startSpeechRecognition", "de-DE").value)
    val first = ShadowSpeechRecognizer.getLatestSpeechRecognizer()
    val intent = shadowOf(first).lastRecognizerIntent
    // Free-form model, the locale as both language and preference, partial results on and at most
    // three alternatives.
    assertEquals(RecognizerIntent.LANGUAGE_MODEL_FREE_FORM, intent.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL))
    assertEquals("de-DE", intent.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE))
    assertEquals("de-DE", intent.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE_PREFERENCE))
    assertTrue(intent.getBooleanExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, false))
    assertEquals(3, intent.getIntExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 0))

    shadowOf(first).apply {
      triggerOnReadyForSpeech(Bundle())
      triggerOnPartialResults(results("hal", "hallo"))
      triggerOnResults(results("hallo welt", "hallo weld"))
      triggerOnResults(results())
      triggerOnEndOfSpeech()
      triggerOnError(SpeechRecognizer.ERROR_NO_MATCH)
    }
    // Events are kept in emission order, so this also checks each callback is forwarded once and
    // in sequence, with null params where none are sent.
    assertEquals(
      listOf(
        "onReadyForSpeech" to null,
        "onPartialSpeechResults" to mapOf("text" to "hal"),
        "onSpeechResults" to mapOf("text" to "hallo welt"),
        "onSpeechResults" to mapOf("text" to ""),
        "onEndOfSpeech" to null,
        "onError" to mapOf("errorCode" to 7),
      ),
      host.reactContext.events,
    )

    // Starting again destroys the previous recognizer.
    call("startSpeechRecognition", "de-DE")
    assertTrue(shadowOf(first).isDestroyed)
    assertEquals(true, call("stopSpeechRecognition").value)
    assertEquals(true, call("cancelSpeechRecognition").value)
  }

  @Test
  fun audioRecordingReturnsTheRecordedBytesOnce() {
    // Stopping with no recording in progress resolves null instead of rejecting.
    fun assertStopResolvesNull() = call("stopAudioRecording").let { assertTrue(it.settled); assertNull(it.value) }
    assertStopResolvesNull()
    // Start must delete a leftover file at the recording path and return that path.
    val stale = File(host.reactContext.cacheDir, "acme_voice_record.m4a").apply { writeText("stale") }
    val path = call("startAudioRecording").value
    assertEquals(stale.absolutePath, path)
    assertFalse(stale.exists())

    // Zero and both signed-byte extremes make sure the whole byte range survives Base64.
    val bytes = byteArrayOf(0, 1, 2, 127, -128, -1)
    stale.writeBytes(bytes)
    val result = call("stopAudioRecording").value as Map<*, *>
    assertEquals(Base64.encodeToString(bytes, Base64.NO_WRAP), result["base64"])
    assertEquals("audio/mp4", result["mimeType"])
    // Stop deletes the file after reading it, so a second stop resolves null.
    assertFalse(stale.exists())
    assertStopResolvesNull()
  }

  /** stop() throws as with no valid data, prepare() too once failPrepare is set. Counts releases. */
  @Implements(MediaRecorder::class)
  class EmptyRecorder : ShadowMediaRecorder() {
    @Implementation override fun stop(): Unit = throw RuntimeException("stop failed")

    @Implementation override fun prepare() = if (failPrepare) throw RuntimeException("no mic") else super.prepare()

    @Implementation override fun release() = super.release().also { released++ }

    companion object {
      var released = 0
      var failPrepare = false
    }
  }

  @Test
  @Config(shadows = [EmptyRecorder::class])
  fun audioRecordingReleasesTheRecorderItReplacesOrFailsToStop() {
    call("startAudioRecording")
    // The second start replaces the first recorder and must release it.
    call("startAudioRecording")
    assertEquals(1, EmptyRecorder.released)
    // stop() throws in this shadow, so the module rejects yet still releases the recorder.
    assertEquals("RECORD_STOP_ERROR", call("stopAudioRecording").errorCode)
    assertEquals(2, EmptyRecorder.released)
    EmptyRecorder.failPrepare = true
    // A failing prepare rejects the start and releases that recorder too.
    assertEquals("RECORD_ERROR", call("startAudioRecording").errorCode)
    assertEquals(3, EmptyRecorder.released)
  }
}
