package com.mellevio.nikolasapp.mod_core.network;

import com.mellevio.nikolasapp.mod_core.debug.DebugLogger;

import kotlin.jvm.internal.Reflection;

/**
 * AppServer: Zentrale Server-Instanz für alle API-URLs
 * 
 * Verantwortlichkeiten:
 * - Verwaltung aller Server-URLs (API, Rechtstexte, FAQ, Support)
 * 
 * Verwendung:
 * AppServer.INSTANCE.getApiUrl()
 */
public final class AppServer {
    /**
     * Only instance; the constructor is private, so every URL is read through INSTANCE.
     */
    public static final AppServer INSTANCE = new AppServer();
    private static final DebugLogger debug = new DebugLogger(Reflection.getOrCreateKotlinClass(AppServer.class));
    public static final int $stable = 8;

    private AppServer() { }

    // Zentrale URLs an einem Ort
    public static String getApiUrl() {
        // Keep the trailing slash: Retrofit uses this as its base URL and rejects one without it.
        // Endpoint paths then resolve below api/. The setting "nikolasapp.api_url" points the app at another server.
        return System.getProperty("nikolasapp.api_url", "https://appserver.example/apps/main/api/");
    }

    public static String getTermsUrl() {
        return "https://appserver.example/legal/terms.html";
    }

    public static String getPrivacyUrl() {
        return "https://appserver.example/legal/privacy.html";
    }

    public static String getImprintUrl() {
        return "https://appserver.example/legal/imprint.html";
    }

    public static String getFaqUrl() {
        return "https://appserver.example/apps/main/faq";
    }

    public static String getSupportUrl() {
        return "https://appserver.example/apps/main/support";
    }

    public static String getFreeApkUrl() {
        return getApiUrl() + "free_app.php";
    }
}
