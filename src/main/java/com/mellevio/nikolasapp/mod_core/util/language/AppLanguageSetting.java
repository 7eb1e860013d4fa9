package com.mellevio.nikolasapp.mod_core.util.language;

import android.os.Build;
import android.os.LocaleList;

import g6.AppLocales;
import g6.LocaleListHolder;

import i.AppLocaleStore;
import i.LocaleManagerApi;
import i.LocaleTags;

import java.util.Locale;

public final class AppLanguageSetting {
    public static final AppLanguageSetting INSTANCE = new AppLanguageSetting();

    private AppLanguageSetting() {}

    // Apply a language selection app-wide. Pass null to fall back to the
    // system locale. On API 33+ the selection goes to the platform
    // LocaleManager; below that it is stored as the requested app locales
    // and applied to the active delegates.
    public final void apply(AppLanguage language) {
        AppLocales tags;
        if (language == null) {
            tags = AppLocales.sEmptyLocaleList;
        } else {
            // The enum code is used ("sr-Cyrl"), not the Android resource tag.
            tags = AppLocales.forLanguageTags(language.getCode());
        }
        if (Build.VERSION.SDK_INT >= 33) {
            Object localeManager = AppLocaleStore.getLocaleManagerForApplication();
            // When no LocaleManager is available, the selection is silently not applied.
            if (localeManager != null) {
                LocaleManagerApi.localeManagerSetApplicationLocales(localeManager,
                        LocaleTags.localeListForLanguageTags(tags.mImpl.mLocaleList.toLanguageTags()));
            }
        } else if (!tags.equals(AppLocaleStore.sRequestedAppLocales)) {
            // The stored value and the delegate update change together under the shared lock, so
            // concurrent calls cannot interleave.
            synchronized (AppLocaleStore.sAppLocalesStorageSyncLock) {
                AppLocaleStore.sRequestedAppLocales = tags;
                AppLocaleStore.applyLocalesToActiveDelegates();
            }
        }
    }

    // Current override, or null if the app is following the system locale.
    public final AppLanguage current() {
        AppLocales applied;
        if (Build.VERSION.SDK_INT >= 33) {
            Object localeManager = AppLocaleStore.getLocaleManagerForApplication();
            if (localeManager != null) {
                LocaleList list = LocaleManagerApi.localeManagerGetApplicationLocales(localeManager);
                applied = new AppLocales(new LocaleListHolder(list));
            } else {
                applied = AppLocales.sEmptyLocaleList;
            }
        } else {
            applied = AppLocaleStore.sRequestedAppLocales;
            if (applied == null) {
                applied = AppLocales.sEmptyLocaleList;
            }
        }
        LocaleListHolder holder = applied.mImpl;
        // An empty list means no override, because the app follows the system locale.
        if (holder.mLocaleList.isEmpty()) return null;
        // Only the first requested locale is considered.
        Locale locale = holder.mLocaleList.get(0);
        // fromLocale never returns null, so an unsupported override reads as ENGLISH rather than
        // null.
        return locale != null ? AppLanguageResolver.INSTANCE.fromLocale(locale) : null;
    }
}
