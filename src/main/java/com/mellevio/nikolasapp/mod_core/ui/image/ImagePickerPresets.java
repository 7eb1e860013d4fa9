/*
 * Fixed crop settings for several image kinds, built once at class load and shared through
 * INSTANCE's getters.
 */
package com.mellevio.nikolasapp.mod_core.ui.image;

public final class ImagePickerPresets {
    private static final ImagePickerConfig appIconConfig;
    public static final ImagePickerPresets INSTANCE = new ImagePickerPresets();
    private static final ImagePickerConfig noCropConfig;
    private static final ImagePickerConfig portraitConfig;
    private static final ImagePickerConfig premiumPortraitConfig;
    private static final ImagePickerConfig treeAvatarConfig;

    static {
        // Mask 384 only forces freeStyleCrop and padToSquare to false, which these arguments
        // already are, so every value is used as written.
        portraitConfig = new ImagePickerConfig(true, 1.0f, 1.0f, 4096, 4096, 90, true, false, false, "Portrait zuschneiden", 384, null);
        premiumPortraitConfig = new ImagePickerConfig(true, 3.0f, 4.0f, 4096, 4096, 90, false, false, false, "Premium Portrait zuschneiden", 384, null);
        appIconConfig = new ImagePickerConfig(true, 1.0f, 1.0f, 512, 512, 95, true, false, false, "App-Icon zuschneiden", 384, null);
        treeAvatarConfig = new ImagePickerConfig(true, 1.0f, 1.0f, 4096, 4096, 85, true, false, false, "Avatar zuschneiden", 384, null);
        // Mask 998 sets bits 2, 4, 32, 64, 128, 256 and 512, so this config ends with ratio 1.0 by
        // 1.0, quality 90, circularCrop true and a null title, while enableCrop false and the 4096
        // limits stay as passed.
        noCropConfig = new ImagePickerConfig(false, 0.0f, 0.0f, 4096, 4096, 0, false, false, false, null, 998, null);
    }

    private ImagePickerPresets() {
    }

    public final ImagePickerConfig getAppIconConfig() {
        return appIconConfig;
    }

    public final ImagePickerConfig getPortraitConfig() {
        return portraitConfig;
    }

    public final ImagePickerConfig getPremiumPortraitConfig() {
        return premiumPortraitConfig;
    }

    public final ImagePickerConfig getTreeAvatarConfig() {
        return treeAvatarConfig;
    }
}
