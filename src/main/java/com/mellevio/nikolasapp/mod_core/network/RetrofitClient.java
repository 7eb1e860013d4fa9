/*
 * Builds Retrofit clients for the app API and hands out ApiService proxies. Two cached Retrofit
 * instances exist: the regular one from getApiRetrofit, with 15/30/15-second connect, read and
 * write timeouts, and an import one with 180-second read, write and whole-call limits. Both use
 * one Gson setup with date adapters. Both run every request through the same interceptor chain:
 * bearer auth, HTTP logging, UTF-8 JSON rewriting, and a debug logger that warns on non-2xx
 * responses. Each Retrofit is built on first use under the class lock, so the base URL is read
 * only once.
 */
package com.mellevio.nikolasapp.mod_core.network;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import com.mellevio.nikolasapp.mod_core.debug.DebugLogger;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import okio.Buffer;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Factory für die App-API.
 */
public final class RetrofitClient {

    public static final RetrofitClient INSTANCE = new RetrofitClient();
    private static final DebugLogger debug = new DebugLogger(Reflection.getOrCreateKotlinClass(RetrofitClient.class));
    public static final int $stable = 8;

    /**
     * Both fields start null and are filled once by the synchronized builders and never reset, so
     * a changed API URL property only takes effect in a new process.
     */
    private static Retrofit apiRetrofit = null;
    private static Retrofit importRetrofit = null;

    private final Interceptor createAuthInterceptor() {

        return chain -> authChain(chain);
    }

    private static final Response authChain(Interceptor.Chain chain) throws java.io.IOException {
        Intrinsics.checkNotNullParameter(chain, "chain");
        Request original = chain.request();
        String path = original.url().toString();
        // The check matches against the whole URL string. Any URL containing auth.php or
        // user_devices.php, for example .../api/auth.php?x=1, goes out without an Authorization
        // header even when a token is cached.
        boolean isAuthCall = StringsKt.contains(path, "auth.php", false) ||
                             StringsKt.contains(path, "user_devices.php", false);
        String token = DeviceAuthToken.INSTANCE.getToken();
        // A missing or empty token also leaves the request untouched, so calls made before init or
        // before any token exists proceed unauthenticated.
        if (!isAuthCall && token != null && token.length() != 0) {
            Request.Builder requestBuilder = original.newBuilder();
            String authorization = "Bearer ".concat(token);
            // header replaces any Authorization value already set on the request rather than
            // adding a second one.
            requestBuilder.header("Authorization", authorization);
            return chain.proceed(requestBuilder.build());
        }
        return chain.proceed(original);

    }

    private final Interceptor createApiDebugInterceptor() {

        return chain -> apiDebugChain(chain);
    }

    private static final Response apiDebugChain(Interceptor.Chain chain) throws java.io.IOException {
        Intrinsics.checkNotNullParameter(chain, "chain");
        Request request = chain.request();
        debug.log(2, () -> describeRequestText(request));
        Response response = chain.proceed(request);
        // isSuccessful is false outside 200..299, so redirects and 4xx/5xx codes are logged as
        // warnings; the response itself is returned unchanged either way.
        if (!response.isSuccessful()) {
            debug.warn(() -> describeErrorText(response));
        }
        return response;

    }

    private static final String describeRequestText(Request request) {

        String method = request.method();
        return "\ud83c\udf10 API-Request: " + method + " " + request.url();
    }

    private static final String describeErrorText(Response response) {

        int code = response.code();
        String message = response.message();
        return "\u26a0\ufe0f API-Fehler: " + code + " " + message;
    }

    private final Interceptor createUtf8Interceptor() {

        return chain -> utf8Chain(chain);
    }

    private static final Response utf8Chain(Interceptor.Chain chain) throws java.io.IOException {
        Intrinsics.checkNotNullParameter(chain, "chain");
        Request original = chain.request();
        Request.Builder requestBuilder = original.newBuilder();
        // This header is added to every request, with or without a body.
        requestBuilder.header("Accept-Charset", "utf-8");
        RequestBody body = original.body();
        if (body != null) {
            MediaType mediaType = body.contentType();
            if (mediaType != null) {
                String type = mediaType.toString();
                // The content type is matched by substring, so application/json with any charset
                // parameter qualifies; form, multipart and other bodies pass through unchanged.
                if (type != null && StringsKt.contains(type, "application/json", false)) {
                    requestBuilder.header("Content-Type", "application/json; charset=utf-8");
                    // The body is read fully into a string and re-encoded as UTF-8. If reading
                    // fails, bodyToString yields an empty string and the request is sent with an
                    // empty JSON body.
                    String utf8Body = INSTANCE.bodyToString(body);
                    RequestBody modifiedBody = RequestBody.create(utf8Body, MediaType.get("application/json; charset=utf-8"));
                    String method = original.method();
                    // The method must be set again together with the new body; otherwise the
                    // builder keeps the original body.
                    requestBuilder.method(method, modifiedBody);
                }
            }
        }
        return chain.proceed(requestBuilder.build());

    }

    private final Retrofit createRetrofit() {

        String apiUrl = AppServer.INSTANCE.getApiUrl();
        debug.log(2, () -> retrofitCreationText(apiUrl));

        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        retrofitBuilder.baseUrl(apiUrl);
        OkHttpClient client = createOkHttpClient();
        Objects.requireNonNull(client, "client == null");
        retrofitBuilder.client(client);
        Gson gson = RetrofitClient.gson;
        if (gson == null) {
            throw new NullPointerException("gson == null");
        }
        GsonConverterFactory converterFactory = GsonConverterFactory.create(gson);
        retrofitBuilder.addConverterFactory(converterFactory);
        return retrofitBuilder.build();

    }

    private final OkHttpClient createOkHttpClient() {

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        TimeUnit unit = TimeUnit.SECONDS;
        Intrinsics.checkNotNullParameter(unit, "unit");
        // Regular timeouts are 15 s to connect, 30 s between reads and 15 s between writes. No
        // overall call timeout is set, unlike the import client.
        builder.connectTimeout(15L, unit);
        Intrinsics.checkNotNullParameter(unit, "unit");
        builder.readTimeout(30L, unit);
        Intrinsics.checkNotNullParameter(unit, "unit");
        builder.writeTimeout(15L, unit);

        // Auth Header automatisch anhängen
        Interceptor authInterceptor = this.createAuthInterceptor();
        // Application interceptors run in the order added. The debug line therefore shows the
        // request after the auth header and the UTF-8 rewrite, while the logging interceptor sees
        // it before the rewrite.
        builder.addInterceptor(authInterceptor);
        // Logging Interceptor
        HttpLoggingInterceptor loggingInterceptor = this.createLoggingInterceptor();
        builder.addInterceptor(loggingInterceptor);
        // Request-Bodies als UTF-8 erzwingen
        Interceptor utf8Interceptor = this.createUtf8Interceptor();
        builder.addInterceptor(utf8Interceptor);
        // Debug Interceptor
        Interceptor apiDebugInterceptor = this.createApiDebugInterceptor();
        builder.addInterceptor(apiDebugInterceptor);

        return builder.build();

    }

    private final HttpLoggingInterceptor createLoggingInterceptor() {

        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(RetrofitClient::logLine);
        interceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        // The second setLevel overrides the first, so BASIC is in effect: one line per request and
        // per response, without headers or bodies.
        interceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        return interceptor;

    }

    private static final void logLine(String message) {
        Intrinsics.checkNotNullParameter(message, "message");

    }

    private final String bodyToString(RequestBody requestBody) {

        try {
            Buffer buffer = new Buffer();
            // writeTo drains the body into the buffer. readString then decodes it as UTF-8,
            // whatever charset the body declared.
            requestBody.writeTo(buffer);
            Charset charset = StandardCharsets.UTF_8;
            Intrinsics.checkNotNullExpressionValue(charset, "UTF_8");
            return buffer.readString(charset);
        } catch (Exception e) {
            debug.error("Fehler beim Lesen des Request-Body", e);
            return "";
        }

    }

    private static final String retrofitCreationText(String apiUrl) {

        return "Erstelle Retrofit f\u00fcr API: " + apiUrl;
    }

    public static ApiService createApiService() {

        // Each call returns a new proxy, but all proxies share the cached Retrofit and its OkHttp
        // client, including the connection pool.
        ApiService service = getApiRetrofit().create(ApiService.class);
        Intrinsics.checkNotNullExpressionValue(service, "create(...)");

        return service;
    }

    private static final Gson gson;

    static {
        GsonBuilder builder = new GsonBuilder();
        builder.registerTypeAdapter(LocalDate.class, new GsonLocalDateAdapter());
        builder.registerTypeAdapter(LocalDateTime.class, new GsonLocalDateTimeAdapter());
        // serializeNulls writes null fields as JSON null instead of omitting them. setLenient lets
        // parsing accept loosely formed JSON.
        builder.serializeNulls();
        builder.setLenient();
        gson = builder.create();
    }

    // Legacy-Zugriff, erzeugt den Service erst bei Bedarf
    private static final Lazy legacyServiceLazy = LazyKt.lazy(() -> createLegacyApiService());

    private static final ApiService createLegacyApiService() {
        debug.warn(() -> legacyWarningText());
        // This delegates to createApiService, so the lazy service uses the regular Retrofit and
        // its 30-second read timeout.
        return INSTANCE.createApiService();
    }

    private static final String legacyWarningText() {
        return "\u26a0\ufe0f Legacy getInstance verwendet - Migration auf createApiService() empfohlen";
    }

    public static synchronized Retrofit getApiRetrofit() {
        // The synchronized check-and-set yields a single Retrofit even when several threads call
        // at once on first use.
        if (apiRetrofit == null) {
            apiRetrofit = INSTANCE.createRetrofit();
        }
        Retrofit instance = apiRetrofit;
        Intrinsics.checkNotNull(instance);
        return instance;
    }

    public static synchronized ApiService createImportApiService() {
        // The import client is built only once, so the first call fixes the base URL and timeouts
        // for every later import service.
        if (importRetrofit == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            
            // Connection Timeout
            TimeUnit unit = TimeUnit.SECONDS;
            Intrinsics.checkNotNullParameter(unit, "unit");
            builder.connectTimeout(15L, unit);
            
            // Import Timeouts: 3 Minuten statt 30 Sekunden
            Intrinsics.checkNotNullParameter(unit, "unit");
            // Read, write and call limits of 180 s allow large imports to run for up to three
            // minutes. callTimeout bounds the whole call, including connecting and the body
            // transfer.
            builder.readTimeout(180L, unit);
            
            Intrinsics.checkNotNullParameter(unit, "unit");
            builder.writeTimeout(180L, unit);
            
            // Gesamter Call-Timeout
            Intrinsics.checkNotNullParameter(unit, "unit");
            builder.callTimeout(180L, unit);

            // Interceptors hinzufügen
            Interceptor authInterceptor = INSTANCE.createAuthInterceptor();
            // The interceptors and their order match the regular client, so auth, UTF-8 rewriting
            // and debug logging behave the same for imports.
            builder.addInterceptor(authInterceptor);
            HttpLoggingInterceptor loggingInterceptor = INSTANCE.createLoggingInterceptor();
            builder.addInterceptor(loggingInterceptor);
            // Request-Bodies als UTF-8 erzwingen
            Interceptor utf8Interceptor = INSTANCE.createUtf8Interceptor();
            builder.addInterceptor(utf8Interceptor);
            Interceptor apiDebugInterceptor = INSTANCE.createApiDebugInterceptor();
            builder.addInterceptor(apiDebugInterceptor);

            OkHttpClient okHttpClient = builder.build();

            Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
            retrofitBuilder.baseUrl(AppServer.INSTANCE.getApiUrl());
            retrofitBuilder.client(okHttpClient);
            Gson gson = RetrofitClient.gson;
            if (gson == null) {
                throw new NullPointerException("gson == null");
            }
            GsonConverterFactory converterFactory = GsonConverterFactory.create(gson);
            retrofitBuilder.addConverterFactory(converterFactory);
            importRetrofit = retrofitBuilder.build();
        }

        Retrofit instance = importRetrofit;
        Intrinsics.checkNotNull(instance);
        // A new proxy is created on every call, always over the cached import Retrofit and its
        // client.
        ApiService api = instance.create(ApiService.class);
        Intrinsics.checkNotNullExpressionValue(api, "create(...)");

        return api;
    }
}
