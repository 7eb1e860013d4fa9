/*
 * Fetches one help topic from the backend through a Retrofit API service and maps the reply into a
 * HelpTopic tagged with the requested language. One shared instance per process comes from
 * getInstance and is built from the application context. getTopic runs on the IO dispatcher and
 * logs and returns null for an HTTP error, a missing body, success=false or a thrown exception, so
 * callers only check for null.
 */
package com.mellevio.nikolasapp.mod_core.help.data

import android.content.Context
import com.mellevio.nikolasapp.mod_core.debug.DebugLogger
import com.mellevio.nikolasapp.mod_core.help.HelpTopic
import com.mellevio.nikolasapp.mod_core.network.ApiService
import com.mellevio.nikolasapp.mod_core.network.RetrofitClient
import com.mellevio.nikolasapp.mod_core.util.language.AppLanguageResolver
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Repository for fetching help topics from backend.
 */
class HelpRepository private constructor(private val context: Context) {

    private val debug = DebugLogger(this::class)
    private val api: ApiService = RetrofitClient.createApiService()

    /**
     * Used as the default argument, so it is read on every call and a language change applies to
     * the next request.
     */
    private fun getCurrentLang(): String {
        return AppLanguageResolver.currentCode()
    }

    /**
     * Get a specific help topic by ID.
     * 
     * @param topicId The help topic identifier
     * @param lang Language code. Defaults to the app's current language code
     * @return HelpTopic with all fields, or null if it is not available or the request failed
     */
    suspend fun getTopic(topicId: String, lang: String = getCurrentLang()): HelpTopic? = withContext(Dispatchers.IO) {
        debug.log(2) { "getTopic: $topicId, lang=$lang" }
        
        try {
            val response = api.getHelpTopic(topicId = topicId, lang = lang)
            
            // Any non-2xx status returns null before the body is read.
            if (!response.raw().isSuccessful) {
                debug.warn { "getTopic: HTTP ${response.raw().code} for $topicId" }
                return@withContext null
            }
            
            val data = response.body()
            if (data == null || !data.success) {
                debug.warn { "getTopic: Server returned success=false for $topicId" }
                return@withContext null
            }
            
            // lang is the code that was requested, not one read from the response.
            val topic = HelpTopic(
                topicId = data.topicId,
                category = data.category,
                sortOrder = data.sortOrder,
                title = data.title,
                body = data.body,
                youtubeUrl = data.youtubeUrl,
                version = data.version,
                lang = lang
            )
            
            debug.log(2) { "getTopic: Received $topicId v${topic.version}" }
            return@withContext topic
        } catch (e: Exception) {
            debug.error("getTopic: Network error for $topicId", e)
            return@withContext null
        }
    }

    companion object {
        @Volatile
        private var instance: HelpRepository? = null

        fun getInstance(context: Context): HelpRepository {
            // The volatile read skips the lock once set; the second null check inside the lock
            // stops two threads from each building an instance.
            return instance ?: synchronized(this) {
                // The application context keeps this long-lived object from holding an Activity.
                instance ?: HelpRepository(context.applicationContext).also { instance = it }
            }
        }
    }
}
