/*
 * Supplies bundled fallback bitmaps decoded from app resources for the avatar, tree avatar,
 * portrait and launcher icon. It uses one process-wide instance, created lazily from the
 * application context. The avatar and portrait are decoded on first use and kept in fields, while
 * the icon is decoded again on every call. Each getter logs the exception and returns null when
 * decoding throws.
 */
package com.mellevio.nikolasapp.mod_core.util.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.mellevio.nikolasapp.R;
import com.mellevio.nikolasapp.mod_core.debug.DebugLogger;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Reflection;

public final class MediaDemoRepository {
    /**
     * Volatile, so a thread reading it outside the lock sees a fully constructed instance.
     */
    private static volatile MediaDemoRepository instance;
    /**
     * Null means "not decoded yet", so a null decode result is tried again on the next call.
     */
    private Bitmap defaultAvatar;
    private Bitmap defaultPortrait;
    private final DebugLogger debug;
    private final Context context;
    public static final Companion Companion = new Companion(null);
    public static final int $stable = 8;

    public MediaDemoRepository(Context context, DefaultConstructorMarker marker) {
        this(context);
    }

    private MediaDemoRepository(Context context) {
        this.context = context;
        this.debug = new DebugLogger(Reflection.getOrCreateKotlinClass(MediaDemoRepository.class));
    }

    public static MediaDemoRepository getInstance(Context context) {
        return Companion.getInstance(context);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        // Double-checked lazy singleton bound to the application context.
        public final MediaDemoRepository getInstance(Context context) {
            // The first read skips the lock once an instance exists. The second read, inside the
            // lock, stops two threads that both saw null from each creating an instance.
            MediaDemoRepository mediaDemoRepository = MediaDemoRepository.instance;
            if (mediaDemoRepository == null) {
                synchronized (this) {
                    mediaDemoRepository = MediaDemoRepository.instance;
                    if (mediaDemoRepository == null) {
                        // Keeps the application context instead of the caller's, so the singleton
                        // does not hold a shorter-lived context.
                        Context applicationContext = context.getApplicationContext();
                        mediaDemoRepository = new MediaDemoRepository(applicationContext, null);
                        MediaDemoRepository.instance = mediaDemoRepository;
                    }
                }
                return mediaDemoRepository;
            }
            return mediaDemoRepository;
        }
    }

    public final Bitmap getDemoAvatar(int size) {
        try {
            if (this.defaultAvatar == null) {
                this.defaultAvatar = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.avatar_generic);
            }
            return this.defaultAvatar;
        } catch (Exception e) {
            this.debug.error("Failed to load demo avatar", e);
            return null;
        }
    }

    /**
     * Shares the avatar field, so tree and person avatars return the same Bitmap object.
     */
    public final Bitmap getDemoTreeAvatar(int size) {
        return getDemoAvatar(size);
    }

    public final Bitmap getDemoPortrait(int size) {
        try {
            if (this.defaultPortrait == null) {
                // Decodes the same drawable as the avatar but into a separate field, so the
                // portrait and the avatar are different Bitmap objects.
                this.defaultPortrait = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.avatar_generic);
            }
            return this.defaultPortrait;
        } catch (Exception e) {
            this.debug.error("Failed to load demo portrait", e);
            return null;
        }
    }

    public final Bitmap getDemoAppIcon(int size) {
        try {
            // Not cached: each call decodes a new bitmap from the launcher mipmap.
            return BitmapFactory.decodeResource(this.context.getResources(), R.mipmap.ic_launcher);
        } catch (Exception e) {
            this.debug.error("Failed to load demo app icon", e);
            return null;
        }
    }
}
