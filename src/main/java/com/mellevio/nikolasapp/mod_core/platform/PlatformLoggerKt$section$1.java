/*
 * Supplies a section's opening log banner lazily, so the text is only assembled if a logger
 * actually invokes it.
 */
package com.mellevio.nikolasapp.mod_core.platform;

import kotlin.jvm.functions.Function0;

import textutils.TemplateFormatter;

public final class PlatformLoggerKt$section$1 implements Function0 {
    final String sectionName;

    public PlatformLoggerKt$section$1(final String str) {
        this.sectionName = str;
    }

    @Override
    public final String invoke() {
        // The name is passed between the two literals as given, with no null check.
        return TemplateFormatter.concat("=== BEGIN ", this.sectionName, " ===");
    }
}
