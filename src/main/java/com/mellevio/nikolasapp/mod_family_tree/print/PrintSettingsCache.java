/*
 * Persists print options and plotter settings in the private SharedPreferences file
 * "print_settings_cache", opened lazily on first use. saveOptions writes each option under its own
 * key plus a Gson JSON copy. loadOptions rebuilds a PrintOptions from those keys, falling back per
 * field to DEFAULT_OPTIONS and returning DEFAULT_OPTIONS whole on any exception. Roll presets
 * travel as one comma-separated text value written by setRollPresets and parsed by getRollPresets,
 * with DEFAULT_ROLL_PRESETS whenever nothing valid is stored. Load and save errors are logged
 * through DebugLogger rather than thrown to callers.
 */
package com.mellevio.nikolasapp.mod_family_tree.print;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.mellevio.nikolasapp.mod_core.debug.DebugLogger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;

public final class PrintSettingsCache {

    public static final Companion Companion = new Companion();
    /**
     * Used when no roll preset is stored or none parses: widths 1000 and 1500 mm, each 25000 mm
     * long; the same list instance goes to every such caller.
     */
    private static final List<RollSize> DEFAULT_ROLL_PRESETS;
    /**
     * Fallback for each missing or unreadable field and for a failed load: A4 portrait color,
     * NORMAL quality and margins, fit to page on, page numbers, date, title and tree avatar on,
     * header TOP_LEFT, avatar size 60, header text 20, name under avatar off, driver fields null.
     */
    private static final PrintOptions DEFAULT_OPTIONS;
    private final Context context;
    private final DebugLogger debug;
    private final Gson gson;
    /**
     * LazyKt.lazy defers getSharedPreferences until getPrefs first runs and then reuses the
     * result, its default synchronized mode guarding concurrent first calls.
     */
    private final Lazy<SharedPreferences> prefsDelegate;

    public static final class Companion {
        private Companion() {}
    }

    public PrintSettingsCache(Context context) {
        this.context = context;
        this.debug = new DebugLogger(Reflection.getOrCreateKotlinClass(PrintSettingsCache.class));
        this.gson = new Gson();
        // The lambda captures this, so preferences come from the Context given here.
        this.prefsDelegate = LazyKt.lazy(() -> createPrefs(this));
    }

    private static final String savingMessage() {
        return "Speichere PrintOptions im Cache";
    }

    private static final String savedOptionsMessage(PrintOptions options) {
        return "PrintOptions gespeichert: " + options;
    }

    private static final SharedPreferences createPrefs(PrintSettingsCache cache) {
        return cache.context.getSharedPreferences("print_settings_cache", Context.MODE_PRIVATE);
    }

    /**
     * Produces "1000x25000", the exact entry form getRollPresets splits on ',' and 'x'.
     */
    private static final CharSequence formatRollSize(RollSize size) {
        return size.getWidthMm() + "x" + size.getLengthMm();
    }

    private static final String loadingMessage() {
        return "Lade PrintOptions aus Cache";
    }

    private static final String loadedOptionsMessage(PrintOptions options) {
        return "PrintOptions geladen: " + options;
    }

    public final int getPlotterAvatarMm() {
        // 30 mm until setPlotterAvatarMm stores a value.
        return getPrefs().getInt("plotter_avatar_mm", 30);
    }

    // Presets are stored as comma-separated "WIDTHxLENGTH" pairs
    public final List<RollSize> getRollPresets() {
        SharedPreferences prefs = getPrefs();
        String presetsValue = prefs.getString("plotter_roll_presets", null);
        if (presetsValue == null) {
            return DEFAULT_ROLL_PRESETS;
        }
        // Entries are trimmed but the separator is a lowercase 'x' only, so "900X5000" yields no
        // number and is dropped; parts after the second are ignored, so "10x20x30" reads as 10 by
        // 20.
        List<String> entries = StringsKt.split(presetsValue, new char[]{','}, false, 0);
        ArrayList<RollSize> presets = new ArrayList<>();
        Iterator<String> it = entries.iterator();
        while (it.hasNext()) {
            List<String> parts = StringsKt.split(it.next(), new char[]{'x'}, false, 0);
            String widthText = CollectionsKt.getOrNull(parts, 0);
            Integer width = widthText != null ? StringsKt.toIntOrNull(StringsKt.trim(widthText).toString()) : null;
            String lengthText = CollectionsKt.getOrNull(parts, 1);
            Integer length = lengthText != null ? StringsKt.toIntOrNull(StringsKt.trim(lengthText).toString()) : null;
            // Missing, non-numeric, zero or negative sides drop the entry: " 900 x 5000,abc,0x10"
            // gives one preset of 900 by 5000.
            RollSize rollSize = (width == null || length == null || width.intValue() <= 0 || length.intValue() <= 0) ? null : new RollSize(width.intValue(), length.intValue());
            if (rollSize != null) {
                presets.add(rollSize);
            }
        }
        // An empty stored string splits to one blank entry, parses to nothing and so also yields
        // the defaults.
        return presets.isEmpty() ? DEFAULT_ROLL_PRESETS : presets;
    }

    private final SharedPreferences getPrefs() {
        return this.prefsDelegate.getValue();
    }

    public final PrintOptions loadOptions() {
        try {
            this.debug.log(3, PrintSettingsCache::loadingMessage);
            SharedPreferences prefs = getPrefs();
            // Each enum is stored by name(); a missing key or a name valueOf rejects falls back to
            // that field's default instead of failing the whole load.
            String paperSizeName = prefs.getString("paper_size", null);
            PaperSize paperSize;
            if (paperSizeName != null) {
                try {
                    paperSize = PaperSize.valueOf(paperSizeName);
                } catch (Exception e) {
                    paperSize = null;
                }
                if (paperSize == null) {
                    paperSize = DEFAULT_OPTIONS.getPaperSize();
                }
            } else {
                paperSize = DEFAULT_OPTIONS.getPaperSize();
            }
            String orientationName = getPrefs().getString("orientation", null);
            PrintOrientation orientation;
            if (orientationName != null) {
                try {
                    orientation = PrintOrientation.valueOf(orientationName);
                } catch (Exception e) {
                    orientation = null;
                }
                if (orientation == null) {
                    orientation = DEFAULT_OPTIONS.getOrientation();
                }
            } else {
                orientation = DEFAULT_OPTIONS.getOrientation();
            }
            String colorModeName = getPrefs().getString("color_mode", null);
            ColorMode colorMode;
            if (colorModeName != null) {
                try {
                    colorMode = ColorMode.valueOf(colorModeName);
                } catch (Exception e) {
                    colorMode = null;
                }
                if (colorMode == null) {
                    colorMode = DEFAULT_OPTIONS.getColorMode();
                }
            } else {
                colorMode = DEFAULT_OPTIONS.getColorMode();
            }
            String qualityName = getPrefs().getString("quality", null);
            PrintQuality quality;
            if (qualityName != null) {
                try {
                    quality = PrintQuality.valueOf(qualityName);
                } catch (Exception e) {
                    quality = null;
                }
                if (quality == null) {
                    quality = DEFAULT_OPTIONS.getQuality();
                }
            } else {
                quality = DEFAULT_OPTIONS.getQuality();
            }
            String marginsName = getPrefs().getString("margins", null);
            MarginSize margins;
            if (marginsName != null) {
                try {
                    margins = MarginSize.valueOf(marginsName);
                } catch (Exception e) {
                    margins = null;
                }
                if (margins == null) {
                    margins = DEFAULT_OPTIONS.getMargins();
                }
            } else {
                margins = DEFAULT_OPTIONS.getMargins();
            }
            String headerPositionName = getPrefs().getString("header_position", null);
            HeaderPosition headerPosition;
            if (headerPositionName != null) {
                try {
                    headerPosition = HeaderPosition.valueOf(headerPositionName);
                } catch (Exception e) {
                    headerPosition = null;
                }
                if (headerPosition == null) {
                    headerPosition = DEFAULT_OPTIONS.getHeaderPosition();
                }
            } else {
                headerPosition = DEFAULT_OPTIONS.getHeaderPosition();
            }
            String driverMediaSizeId = getPrefs().getString("driver_media_size_id", null);
            // contains is checked first so an absent key loads as null rather than false, keeping
            // "not set" apart from a stored false.
            Boolean driverIsLandscape = getPrefs().contains("driver_is_landscape") ? Boolean.valueOf(getPrefs().getBoolean("driver_is_landscape", false)) : null;
            // The false and 20 arguments are fixed rather than read from preferences, so those
            // fields always load with these values.
            PrintOptions options = new PrintOptions(paperSize, orientation, colorMode, quality, margins,
                    getPrefs().getBoolean("fit_to_page", DEFAULT_OPTIONS.getFitToPage()), false, 20,
                    getPrefs().getBoolean("show_page_numbers", DEFAULT_OPTIONS.getShowPageNumbers()),
                    getPrefs().getBoolean("show_date", DEFAULT_OPTIONS.getShowDate()),
                    getPrefs().getBoolean("show_title", DEFAULT_OPTIONS.getShowTitle()), headerPosition,
                    getPrefs().getBoolean("show_tree_avatar", DEFAULT_OPTIONS.getShowTreeAvatar()),
                    getPrefs().getFloat("avatar_size", DEFAULT_OPTIONS.getAvatarSize()),
                    getPrefs().getFloat("header_text_size", DEFAULT_OPTIONS.getHeaderTextSize()),
                    getPrefs().getBoolean("name_under_avatar", DEFAULT_OPTIONS.getNameUnderAvatar()), driverMediaSizeId,
                    driverIsLandscape, null, null, null);
            this.debug.log(3, () -> loadedOptionsMessage(options));
            return options;
        } catch (Exception e) {
            // Any failure, for instance a key holding another type than the getter expects,
            // discards all fields read so far and returns DEFAULT_OPTIONS.
            this.debug.error("Fehler beim Laden der PrintOptions, verwende Defaults", e);
            return DEFAULT_OPTIONS;
        }
    }

    /**
     * Writes every per-field key loadOptions reads, apart from the two fixed constructor values,
     * and commits with apply(), which updates the in-memory preferences at once and writes to disk
     * in the background.
     */
    public final void saveOptions(PrintOptions options) {
        try {
            this.debug.log(2, PrintSettingsCache::savingMessage);
            SharedPreferences.Editor edit = getPrefs().edit();
            // name() is stored so loadOptions can restore the constant through valueOf. If options
            // or a value here is null, the exception lands in the catch and, as apply() is never
            // reached, none of these edits take effect.
            edit.putString("paper_size", options.getPaperSize().name());
            edit.putString("orientation", options.getOrientation().name());
            edit.putString("color_mode", options.getColorMode().name());
            edit.putString("quality", options.getQuality().name());
            edit.putString("margins", options.getMargins().name());
            edit.putBoolean("fit_to_page", options.getFitToPage());
            edit.putBoolean("show_page_numbers", options.getShowPageNumbers());
            edit.putBoolean("show_date", options.getShowDate());
            edit.putBoolean("show_title", options.getShowTitle());
            edit.putString("header_position", options.getHeaderPosition().name());
            edit.putBoolean("show_tree_avatar", options.getShowTreeAvatar());
            edit.putFloat("avatar_size", options.getAvatarSize());
            edit.putFloat("header_text_size", options.getHeaderTextSize());
            edit.putBoolean("name_under_avatar", options.getNameUnderAvatar());
            String driverMediaSizeId = options.getDriverMediaSizeId();
            // A null id removes the key, so the next load reads null instead of an earlier id.
            if (driverMediaSizeId == null || edit.putString("driver_media_size_id", driverMediaSizeId) == null) {
                edit.remove("driver_media_size_id");
            }
            Boolean driverIsLandscape = options.getDriverIsLandscape();
            // Same for the orientation flag: null removes the key, which loadOptions then reads
            // back as null.
            if (driverIsLandscape == null || edit.putBoolean("driver_is_landscape", driverIsLandscape.booleanValue()) == null) {
                edit.remove("driver_is_landscape");
            }
            // The whole options object also goes in as Gson JSON under its own key, beside the
            // per-field keys.
            edit.putString("last_print_options", this.gson.toJson(options));
            edit.apply();
            this.debug.log(3, () -> savedOptionsMessage(options));
        } catch (Exception e) {
            this.debug.error("Fehler beim Speichern der PrintOptions", e);
        }
    }

    public final void setPlotterAvatarMm(int mm) {
        // Values below 1, such as 0 or -5, are stored as 1.
        getPrefs().edit().putInt("plotter_avatar_mm", mm >= 1 ? mm : 1).apply();
    }

    /**
     * Drops rolls with a zero or negative side, removes duplicates by RollSize equality keeping
     * first occurrences, and stores the rest as widthxlength entries joined by commas; limit -1
     * means nothing is truncated. An empty result stores "", which getRollPresets answers with the
     * defaults.
     */
    public final void setRollPresets(List<RollSize> rolls) {
        ArrayList<RollSize> validRolls = new ArrayList<>();
        for (RollSize rollSize : rolls) {
            if (rollSize.getWidthMm() > 0 && rollSize.getLengthMm() > 0) {
                validRolls.add(rollSize);
            }
        }
        getPrefs().edit().putString("plotter_roll_presets", CollectionsKt.joinToString(CollectionsKt.distinct(validRolls), ",", "", "", -1, "...", PrintSettingsCache::formatRollSize)).apply();
    }

    static {
        DEFAULT_ROLL_PRESETS = CollectionsKt.listOf(new RollSize(1000, 25000), new RollSize(1500, 25000));
        DEFAULT_OPTIONS = new PrintOptions(PaperSize.A4, PrintOrientation.PORTRAIT, ColorMode.COLOR,
                PrintQuality.NORMAL, MarginSize.NORMAL, true, false, 20, true, true, true, HeaderPosition.TOP_LEFT, true,
                60.0f, 20.0f, false, null, null, null, null, null);
    }
}
