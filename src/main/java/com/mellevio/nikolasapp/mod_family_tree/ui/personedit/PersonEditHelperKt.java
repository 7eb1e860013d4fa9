package com.mellevio.nikolasapp.mod_family_tree.ui.personedit;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import com.mellevio.nikolasapp.R$drawable;
import com.mellevio.nikolasapp.mod_family_tree.model.Gender;

import java.util.Locale;

import ie.m_2;
import re.l_2;
import re.s_2;
import sf.d_2;

/**
 * Statische Hilfsfunktionen für die Personenbearbeitung.
 *
 * Diese Datei enthält gemeinsam genutzte Utilities, die keine Zustandsverwaltung benötigen.
 *
 * Funktionen:
 * - createDefaultAvatarBitmapFromResource(): Lädt Standard-Avatar aus Drawable-Ressourcen
 * - getMimeTypeFromUrl(): Erkennt MIME-Type anhand der URL-Erweiterung
 * - isValidImageUrl(): Validiert Bild-URLs
 */
public abstract class PersonEditHelperKt {

    /**
     * Lädt Standard-Avatar aus Drawable-Ressourcen basierend auf Geschlecht.
     *
     * @param context Android Context für Ressourcen-Zugriff
     * @param resourceId Optionale Resource-ID (null oder 0 = nutze Geschlechts-basierte Auswahl)
     * @param gender Geschlecht der Person für automatische Auswahl
     * @return Bitmap mit Standard-Avatar (512x512) oder null bei Fehler
     */
    public static final Bitmap createDefaultAvatarBitmapFromResource(Context context, Integer resourceId, Gender gender) {
        m_2.f(context, "context");
        m_2.f(gender, "gender");

        try {
            final int drawableId;
            // Null and 0 both fall back to the gender-based choice, so 0 can never select a
            // drawable explicitly.
            if (resourceId != null && resourceId.intValue() != 0) {
                drawableId = resourceId.intValue();
            } else {
                // Every gender other than MALE and FEMALE gets the generic avatar.
                switch (gender) {
                    case MALE:
                        drawableId = R$drawable.avatar_male_default;
                        break;
                    case FEMALE:
                        drawableId = R$drawable.avatar_female_default;
                        break;
                    default:
                        drawableId = R$drawable.avatar_generic;
                        break;
                }
            }
            Drawable drawable = d_2.z(context, drawableId);
            // A missing drawable yields null, not an empty bitmap, so callers must handle null.
            if (drawable == null) {
                return null;
            }

            // The output is always 512x512, whatever the drawable's intrinsic size, because
            // setBounds stretches it to fill the canvas. At ARGB_8888 that is 512 * 512 * 4 =
            // 1,048,576 bytes per call.
            final int size = 512;
            final Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            m_2.e(bitmap, "createBitmap(...)");

            final Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, size, size);
            drawable.draw(canvas);

            return bitmap;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Bestimmt MIME-Type aus URL-Dateierweiterung.
     *
     * Funktioniert ohne Netzwerkverbindung oder Content-Resolver.
     *
     * @param url Bild-URL mit Dateierweiterung
     * @return MIME-Type String (z.B. "image/jpeg", "image/png"), sonst "application/octet-stream"
     */
    public static final String getMimeTypeFromUrl(String url) {
        m_2.f(url, "url");

        // Locale.ROOT keeps case mapping independent of the device locale. Under a Turkish locale
        // ".TIF" would lowercase to a dotless i and no longer equal ".tif".
        String lowerUrl = url.toLowerCase(Locale.ROOT);
        m_2.e(lowerUrl, "toLowerCase(...)");

        // The checks run in order and the first match decides the result. Extensions that share a
        // MIME type are grouped in one condition.
        if (s_2.a0(lowerUrl, ".jpg", false) || s_2.a0(lowerUrl, ".jpeg", false)) {
            return "image/jpeg";
        }
        if (s_2.a0(lowerUrl, ".png", false)) {
            return "image/png";
        }
        if (s_2.a0(lowerUrl, ".gif", false)) {
            return "image/gif";
        }
        if (s_2.a0(lowerUrl, ".webp", false)) {
            return "image/webp";
        }
        if (s_2.a0(lowerUrl, ".bmp", false)) {
            return "image/bmp";
        }
        if (s_2.a0(lowerUrl, ".tiff", false) || s_2.a0(lowerUrl, ".tif", false)) {
            return "image/tiff";
        }

        // Video-Formate
        if (s_2.a0(lowerUrl, ".mp4", false)) {
            return "video/mp4";
        }
        if (s_2.a0(lowerUrl, ".mpeg", false) || s_2.a0(lowerUrl, ".mpg", false)) {
            return "video/mpeg";
        }
        if (s_2.a0(lowerUrl, ".avi", false)) {
            return "video/x-msvideo";
        }
        if (s_2.a0(lowerUrl, ".mov", false)) {
            return "video/quicktime";
        }
        if (s_2.a0(lowerUrl, ".webm", false)) {
            return "video/webm";
        }
        if (s_2.a0(lowerUrl, ".mkv", false)) {
            return "video/x-matroska";
        }

        // Audio-Formate
        if (s_2.a0(lowerUrl, ".mp3", false)) {
            return "audio/mpeg";
        }
        if (s_2.a0(lowerUrl, ".wav", false)) {
            return "audio/wav";
        }
        if (s_2.a0(lowerUrl, ".ogg", false)) {
            return "audio/ogg";
        }
        if (s_2.a0(lowerUrl, ".m4a", false)) {
            return "audio/mp4";
        }

        // Dokument-Formate
        if (s_2.a0(lowerUrl, ".pdf", false)) {
            return "application/pdf";
        }

        // Any URL that no check above matches gets this generic binary type.
        return "application/octet-stream";
    }

    /**
     * Prüft, ob eine URL ein Bild darstellt (Bild-URL mit gängigen Erweiterungen).
     *
     * Akzeptierte Erweiterungen: .jpg, .jpeg, .png, .gif, .webp, .bmp, .tiff, .tif
     * Gibt false zurück für leere/Platzhalter-URLs ("#") oder unbekannte Erweiterungen.
     *
     * @param url Zu prüfende URL
     * @return true wenn URL ein akzeptiertes Bildformat darstellt, false sonst
     */
    public static final boolean isValidImageUrl(String url) {
        m_2.f(url, "url");

        // These inputs are rejected before lowercasing or any extension check runs.
        if (l_2.w0(url) || s_2.h0(url, "#", false)) {
            return false;
        }

        // The parameter is reassigned, so from here on url holds only the lowercased text.
        url = url.toLowerCase(Locale.ROOT);
        m_2.e(url, "toLowerCase(...)");
        // These are the same eight extensions as the image branches of getMimeTypeFromUrl; keep
        // the two lists in step. Video, audio and PDF URLs give false here even though they get a
        // MIME type there.
        return s_2.a0(url, ".jpg", false)
                || s_2.a0(url, ".jpeg", false)
                || s_2.a0(url, ".png", false)
                || s_2.a0(url, ".gif", false)
                || s_2.a0(url, ".webp", false)
                || s_2.a0(url, ".bmp", false)
                || s_2.a0(url, ".tiff", false)
                || s_2.a0(url, ".tif", false);
    }
}
