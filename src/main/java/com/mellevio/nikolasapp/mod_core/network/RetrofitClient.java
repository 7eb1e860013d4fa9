package com.mellevio.nikolasapp.mod_core.network;

import app.callbacks.m0_2;

import a8.e0_2;

import b0.d_2;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import com.mellevio.nikolasapp.mod_core.debug.DebugLogger;

import eg.c_2;

import fg.e_2;

import format.TemplateFormatter;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import k0.g_2;

import kf.z_2;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;

import lf.b_2;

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

import textutil.ErrorLog;

/**
 * Factory für die App-API.
 */
public final class RetrofitClient {

    public static final RetrofitClient INSTANCE = new RetrofitClient();
    private static final DebugLogger debug = new DebugLogger(Reflection.a(RetrofitClient.class));
    public static final int $stable = 8;

    private static Retrofit apiRetrofit = null;
    private static Retrofit importRetrofit = null;

    private final Interceptor createAuthInterceptor() {

        return chain -> authChain(chain);
    }

    /**
     * Requests whose path matches auth.php or user_devices.php go out unchanged. So does every
     * request while the token is null or empty. The token is read per request, so
     * DeviceAuthToken.update() applies to the next call without rebuilding any client.
     */
    private static final Response authChain(Interceptor.Chain chain) {
        Intrinsics.f(chain, "chain");
        m0_2 realChain = (m0_2) chain;
        Request original = (Request) realChain.i;
        String path = original.a.i;
        boolean isAuthCall = StringsKt.l0(path, "auth.php", false) ||
                             StringsKt.l0(path, "user_devices.php", false);
        String token = DeviceAuthToken.INSTANCE.getToken();
        if (!isAuthCall && token != null && token.length() != 0) {
            c_2 requestBuilder = original.b();
            String authorization = "Bearer ".concat(token);
            requestBuilder.z("Authorization", authorization);
            return realChain.f(requestBuilder.i());
        }
        return realChain.f(original);

    }

    private final Interceptor createApiDebugInterceptor() {

        return chain -> apiDebugChain(chain);
    }

    /**
     * Logs each outgoing request and may add a warning for the response. The response itself is
     * returned untouched.
     */
    private static final Response apiDebugChain(Interceptor.Chain chain) {
        Intrinsics.f(chain, "chain");
        m0_2 realChain = (m0_2) chain;
        Request request = (Request) realChain.i;
        debug.log(2, () -> describeRequestText(request));
        Response response = realChain.f(request);
        if (!response.e()) {
            debug.warn(() -> describeErrorText(response));
        }
        return response;

    }

    private static final String describeRequestText(Request request) {

        String method = request.b;
        return "\ud83c\udf10 API-Request: " + method + " " + request.a;
    }

    private static final String describeErrorText(Response response) {

        int code = response.a0;
        String message = response.Z;
        return TemplateFormatter.format(code, "\u26a0\ufe0f API-Fehler: ", " ", message);
    }

    private final Interceptor createUtf8Interceptor() {

        return chain -> utf8Chain(chain);
    }

    /**
     * Every request gets Accept-Charset: utf-8. Only bodies whose media type matches
     * application/json are read back as text. They are re-sent with an explicit UTF-8 content type
     * and the original HTTP method. Other bodies pass through unchanged.
     */
    private static final Response utf8Chain(Interceptor.Chain chain) {
        Intrinsics.f(chain, "chain");
        m0_2 realChain = (m0_2) chain;
        Request original = (Request) realChain.i;
        c_2 requestBuilder = original.b();
        requestBuilder.z("Accept-Charset", "utf-8");
        RequestBody body = original.d;
        if (body != null) {
            MediaType mediaType = body.b();
            if (mediaType != null) {
                String type = mediaType.a;
                if (type != null && StringsKt.l0(type, "application/json", false)) {
                    requestBuilder.z("Content-Type", "application/json; charset=utf-8");
                    String utf8Body = INSTANCE.bodyToString(body);
                    Pattern pattern = MediaType.d;
                    z_2 modifiedBody = g_2.n(utf8Body, e_2.y("application/json; charset=utf-8"));
                    String method = original.b;
                    requestBuilder.B(method, modifiedBody);
                }
            }
        }
        return realChain.f(requestBuilder.i());

    }

    private final Retrofit createRetrofit() {

        String apiUrl = AppServer.INSTANCE.getApiUrl();
        debug.log(2, () -> retrofitCreationText(apiUrl));

        e0_2 retrofitBuilder = new e0_2(10);
        retrofitBuilder.o(apiUrl);
        OkHttpClient client = createOkHttpClient();
        Objects.requireNonNull(client, "client == null");
        retrofitBuilder.X = client;
        // gson is assigned in the static initializer, so it is null only if this runs during class
        // initialization.
        Gson gson = RetrofitClient.gson;
        if (gson == null) {
            throw new NullPointerException("gson == null");
        }
        GsonConverterFactory converterFactory = new GsonConverterFactory(gson);
        ((ArrayList) retrofitBuilder.Z).add(converterFactory);
        return retrofitBuilder.r();

    }

    /**
     * OkHttp runs these interceptors in the order added. Auth comes first, so the later ones see
     * the Authorization header. Logging sees the body before the UTF-8 rewrite. The debug
     * interceptor sees the final request and is the first to see each response.
     */
    private final OkHttpClient createOkHttpClient() {

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        TimeUnit unit = TimeUnit.SECONDS;
        Intrinsics.f(unit, "unit");
        // Timeouts are in seconds: 15, 30 and 15. The import client keeps the first and raises the
        // others to 180.
        builder.s = b_2.b(15L);
        Intrinsics.f(unit, "unit");
        builder.t = b_2.b(30L);
        Intrinsics.f(unit, "unit");
        builder.u = b_2.b(15L);

        // Auth Header automatisch anhängen
        Interceptor authInterceptor = this.createAuthInterceptor();
        builder.a(authInterceptor);
        // Logging Interceptor
        HttpLoggingInterceptor loggingInterceptor = this.createLoggingInterceptor();
        builder.a(loggingInterceptor);
        // Request-Bodies als UTF-8 erzwingen
        Interceptor utf8Interceptor = this.createUtf8Interceptor();
        builder.a(utf8Interceptor);
        // Debug Interceptor
        Interceptor apiDebugInterceptor = this.createApiDebugInterceptor();
        builder.a(apiDebugInterceptor);

        return new OkHttpClient(builder);

    }

    private final HttpLoggingInterceptor createLoggingInterceptor() {

        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.a = 1;
        interceptor.a = 2;
        return interceptor;

    }

    private static final void logLine(String message) {
        Intrinsics.f(message, "message");

    }

    /**
     * Buffers the whole body in memory and decodes it as UTF-8. On any exception it logs the error
     * and returns an empty string.
     */
    private final String bodyToString(RequestBody requestBody) {

        try {
            Buffer buffer = new Buffer();
            requestBody.writeTo(buffer);
            Charset charset = StandardCharsets.UTF_8;
            Intrinsics.e(charset, "UTF_8");
            return buffer.readString(buffer.Y, charset);
        } catch (Exception e) {
            debug.error("Fehler beim Lesen des Request-Body", e);
            return "";
        }

    }

    private static final String retrofitCreationText(String apiUrl) {

        return ErrorLog.format("Erstelle Retrofit f\u00fcr API: ", apiUrl);
    }

    /**
     * The Retrofit and its HTTP client are built once and shared. Each call only asks that
     * Retrofit for the service.
     */
    public final ApiService createApiService() {

        Object create = this.getApiRetrofit().b();
        Intrinsics.e(create, "create(...)");

        return (ApiService) create;
    }

    private static final Gson gson;

    static {
        GsonBuilder builder = new GsonBuilder();
        // Registers custom adapters for LocalDate and LocalDateTime fields in requests and
        // responses.
        builder.b(LocalDate.class, new GsonLocalDateAdapter());
        builder.b(LocalDateTime.class, new GsonLocalDateTimeAdapter());
        builder.g = true;
        builder.l = 1;
        gson = builder.a();
    }

    // Legacy-Zugriff, erzeugt den Service erst bei Bedarf
    private static final Lazy legacyServiceLazy = d_2.Q(() -> createLegacyApiService());

    private static final ApiService createLegacyApiService() {
        debug.warn(() -> legacyWarningText());
        return INSTANCE.createApiService();
    }

    private static final String legacyWarningText() {
        return "\u26a0\ufe0f Legacy getInstance verwendet - Migration auf createApiService() empfohlen";
    }

    /**
     * Synchronized so that concurrent first callers build only one Retrofit, and apiRetrofit is
     * only touched under this lock. It shares the monitor with createImportApiService, so the two
     * builds never overlap.
     */
    public final synchronized Retrofit getApiRetrofit() {
        if (apiRetrofit == null) {
            apiRetrofit = this.createRetrofit();
        }
        Retrofit instance = apiRetrofit;
        Intrinsics.checkNotNull(instance);
        return instance;
    }

    /**
     * Separate client for imports with the same interceptor order, base URL and Gson. It uses
     * 180-second timeouts in place of 30 and 15, plus a 180-second overall call limit. It is built
     * on the first call and reused afterwards.
     */
    public final synchronized ApiService createImportApiService() {
        if (importRetrofit == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            
            // Connection Timeout
            TimeUnit unit = TimeUnit.SECONDS;
            Intrinsics.f(unit, "unit");
            builder.s = b_2.b(15L);
            
            // Import Timeouts: 3 Minuten statt 30 Sekunden
            Intrinsics.f(unit, "unit");
            builder.t = b_2.b(180L);
            
            Intrinsics.f(unit, "unit");
            builder.u = b_2.b(180L);
            
            // Gesamter Call-Timeout
            Intrinsics.f(unit, "unit");
            builder.r = b_2.b(180L);

            // Interceptors hinzufügen
            Interceptor authInterceptor = this.createAuthInterceptor();
            builder.a(authInterceptor);
            HttpLoggingInterceptor loggingInterceptor = this.createLoggingInterceptor();
            builder.a(loggingInterceptor);
            // Request-Bodies als UTF-8 erzwingen
            Interceptor utf8Interceptor = this.createUtf8Interceptor();
            builder.a(utf8Interceptor);
            Interceptor apiDebugInterceptor = this.createApiDebugInterceptor();
            builder.a(apiDebugInterceptor);

            OkHttpClient okHttpClient = new OkHttpClient(builder);

            e0_2 retrofitBuilder = new e0_2(10);
            retrofitBuilder.o(AppServer.INSTANCE.getApiUrl());
            retrofitBuilder.X = okHttpClient;
            Gson gson = RetrofitClient.gson;
            if (gson == null) {
                throw new NullPointerException("gson == null");
            }
            GsonConverterFactory converterFactory = new GsonConverterFactory(gson);
            ((ArrayList) retrofitBuilder.Z).add(converterFactory);
            importRetrofit = retrofitBuilder.r();
        }

        Retrofit instance = importRetrofit;
        Intrinsics.checkNotNull(instance);
        Object api = instance.b();
        Intrinsics.e(api, "create(...)");

        return (ApiService) api;
    }
}
