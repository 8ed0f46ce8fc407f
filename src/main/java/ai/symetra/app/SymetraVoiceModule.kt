/*
 * Bridges Android speech recognition and microphone recording to JavaScript. Speech calls run on
 * the main thread, drive a SpeechRecognizer that reports back to this module as its listener, and
 * resolve at once; transcripts, errors and state changes arrive later as device events.
 * startAudioRecording sets mediaRecorder and outputFile, and stopAudioRecording must follow to
 * return the audio as base64 and delete the file.
 */
package ai.symetra.app

import android.content.Intent
import android.media.MediaRecorder
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.speech.RecognitionListener
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import android.util.Base64

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.WritableMap
import com.facebook.react.modules.core.DeviceEventManagerModule

import java.io.File

class SymetraVoiceModule(
  private val reactContext: ReactApplicationContext
) : ReactContextBaseJavaModule(reactContext), RecognitionListener {
  /**
   * SpeechRecognizer must be created and used on the main thread, so every speech call is posted
   * through this handler.
   */
  private val mainHandler = Handler(Looper.getMainLooper())
  private var speechRecognizer: SpeechRecognizer? = null
  private var mediaRecorder: MediaRecorder? = null
  private var outputFile: File? = null

  override fun getName(): String = "SymetraVoiceModule"

  /**
   * params is null for events that carry no data.
   */
  private fun sendEvent(eventName: String, params: WritableMap?) {
    reactContext
      .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)
      .emit(eventName, params)
  }

  @ReactMethod
  fun isSpeechRecognitionAvailable(promise: Promise) {
    promise.resolve(SpeechRecognizer.isRecognitionAvailable(reactContext))
  }

  @ReactMethod
  fun startSpeechRecognition(language: String, promise: Promise) {
    mainHandler.post {
      try {
        // Any earlier recognizer is destroyed before a new one is made, so only one instance is
        // bound to this listener.
        speechRecognizer?.destroy()
        // If createSpeechRecognizer returns null, startListening is skipped and the promise still
        // resolves true.
        speechRecognizer = SpeechRecognizer.createSpeechRecognizer(reactContext)?.apply {
          setRecognitionListener(this@SymetraVoiceModule)
        }
        val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH).apply {
          putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
          putExtra(RecognizerIntent.EXTRA_LANGUAGE, language)
          putExtra(RecognizerIntent.EXTRA_LANGUAGE_PREFERENCE, language)
          // Partial results make onPartialResults fire while the user speaks; of the up to 3
          // candidates requested, only the first is forwarded.
          putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, true)
          putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 3)
        }
        speechRecognizer?.startListening(intent)
        promise.resolve(true)
      } catch (error: Exception) {
        promise.reject("SPEECH_ERROR", error.message, error)
      }
    }
  }

  @ReactMethod
  fun stopSpeechRecognition(promise: Promise) {
    mainHandler.post {
      try {
        // stopListening ends capture but still lets the recognizer deliver final results, while
        // cancel below ends the session without them.
        speechRecognizer?.stopListening()
        promise.resolve(true)
      } catch (error: Exception) {
        promise.reject("SPEECH_ERROR", error.message, error)
      }
    }
  }

  @ReactMethod
  fun cancelSpeechRecognition(promise: Promise) {
    mainHandler.post {
      try {
        speechRecognizer?.cancel()
        promise.resolve(true)
      } catch (error: Exception) {
        promise.reject("SPEECH_ERROR", error.message, error)
      }
    }
  }

  @ReactMethod
  fun startAudioRecording(promise: Promise) {
    // Runs on the calling thread, not the main handler. The output path is fixed, so each
    // recording replaces the previous file.
    try {
      // A recording still running is released first, so it does not keep holding the microphone.
      mediaRecorder?.release()
      mediaRecorder = null
      outputFile = File(reactContext.cacheDir, "acme_voice_record.m4a")
      if (outputFile?.exists() == true) {
        outputFile?.delete()
      }
      val recorder =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
          MediaRecorder(reactContext)
        } else {
          @Suppress("DEPRECATION")
          MediaRecorder()
        }
      mediaRecorder = recorder
      recorder.apply {
        // MediaRecorder requires this order: source, format, encoder settings and output file,
        // then prepare and start. At 96000 bit/s that is about 12000 bytes per second.
        setAudioSource(MediaRecorder.AudioSource.MIC)
        setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
        setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
        setAudioSamplingRate(44100)
        setAudioEncodingBitRate(96000)
        setOutputFile(outputFile?.absolutePath)
        prepare()
        start()
      }
      promise.resolve(outputFile?.absolutePath)
    } catch (error: Exception) {
      // A recorder that failed during setup or start is released so the microphone is not left
      // held.
      mediaRecorder?.release()
      mediaRecorder = null
      promise.reject("RECORD_ERROR", error.message, error)
    }
  }

  @ReactMethod
  fun stopAudioRecording(promise: Promise) {
    try {
      // stop() throws if the recorder captured no valid data. The catch below then releases the
      // recorder and drops the reference.
      mediaRecorder?.apply {
        stop()
        release()
      }
      mediaRecorder = null
      // If recording never started, stop is skipped and only this file check decides; a repeated
      // stop finds the file already deleted and resolves null.
      val file = outputFile
      if (file == null || !file.exists()) {
        promise.resolve(null)
        return
      }
      // The whole file is read into memory; NO_WRAP yields one line, and base64 grows the size by
      // 4/3, so 12000 bytes become 16000 characters.
      val base64 = Base64.encodeToString(file.readBytes(), Base64.NO_WRAP)
      file.delete()
      val result = Arguments.createMap().apply {
        putString("base64", base64)
        putString("mimeType", "audio/mp4")
      }
      promise.resolve(result)
    } catch (error: Exception) {
      mediaRecorder?.release()
      mediaRecorder = null
      promise.reject("RECORD_STOP_ERROR", error.message, error)
    }
  }

  override fun onReadyForSpeech(params: Bundle?) {
    sendEvent("onReadyForSpeech", null)
  }

  override fun onBeginningOfSpeech() {
    sendEvent("onBeginningOfSpeech", null)
  }

  override fun onRmsChanged(rmsdB: Float) = Unit

  override fun onBufferReceived(buffer: ByteArray?) = Unit

  override fun onEndOfSpeech() {
    sendEvent("onEndOfSpeech", null)
  }

  override fun onError(error: Int) {
    val result = Arguments.createMap().apply {
      putInt("errorCode", error)
    }
    sendEvent("onError", result)
  }

  override fun onResults(results: Bundle?) {
    val values = results?.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)
    // Only the top candidate is sent; a missing bundle or an empty list yields an empty string.
    val text = values?.firstOrNull().orEmpty()
    val result = Arguments.createMap().apply {
      putString("text", text)
    }
    sendEvent("onSpeechResults", result)
  }

  override fun onPartialResults(partialResults: Bundle?) {
    val values = partialResults?.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)
    val text = values?.firstOrNull().orEmpty()
    val result = Arguments.createMap().apply {
      putString("text", text)
    }
    sendEvent("onPartialSpeechResults", result)
  }

  override fun onEvent(eventType: Int, params: Bundle?) = Unit
}
