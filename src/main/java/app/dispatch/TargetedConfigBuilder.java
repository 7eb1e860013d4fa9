/*
 * Holds a MutableOptions set and seeds it according to a mode chosen at construction. The int
 * constructor starts from fresh options; mode 1 also stamps TargetUseCase as the target class
 * together with a generated name. The MutableOptions constructor fixes mode 3 and writes
 * stream-sharing settings onto the given options. Callers then add Camera2 request keys and build
 * settings objects from OptionSnapshot.copyOf of the options.
 */
package app.dispatch;

import android.hardware.camera2.CaptureRequest;

import capture.CaptureOptionKeys;

import config.CaptureKind;
import config.ConfigOption;
import config.EditableConfig;
import config.MutableOptions;
import config.OptionSnapshot;
import config.PriorityLevel;
import config.TreeState;
import config.UseCaseSettings;
import config.UseCaseSettingsBuilder;

import core.ConfigBuilder;
import core.TargetUseCase;

import java.util.UUID;

import sharing.SharedStreamCase;
import sharing.SharedStreamSettings;

import target.TargetOptions;

/** Builder of option configs; the mode selects the variant. */
public final class TargetedConfigBuilder implements ConfigBuilder, UseCaseSettingsBuilder {
    /**
     * Set by the constructor: 0 from create, 1 for the target-use-case setup, 2 and other values
     * for plain options, and 3 for stream sharing.
     */
    public final int mode;
    public final MutableOptions config;

    public TargetedConfigBuilder(MutableOptions config) {
        this.mode = 3;
        this.config = config;
        ConfigOption targetClassOption = TargetOptions.TARGET_CLASS;
        Class<?> oldConfigClass =
                (Class) config.retrieve(targetClassOption, null);
        // An existing target class is accepted only when it is already SharedStreamCase. Any other
        // class throws IllegalArgumentException before anything is written.
        if (oldConfigClass != null && !oldConfigClass.equals(SharedStreamCase.class)) {
            throw new IllegalArgumentException(
                    "Invalid target class configuration for "
                            + TargetedConfigBuilder.this
                            + ": " + oldConfigClass);
        }
        config.insert(UseCaseSettings.CAPTURE_TYPE,
                CaptureKind.STREAM_SHARING);
        config.insert(targetClassOption, SharedStreamCase.class);
        ConfigOption targetNameOption = TargetOptions.TARGET_NAME;
        // A name the caller already set is kept. Otherwise the name is SharedStreamCase's
        // canonical name followed by "-" and a random UUID, which gives each such builder a
        // distinct name.
        if (config.retrieve(targetNameOption, null) == null) {
            config.insert(targetNameOption,
                    SharedStreamCase.class.getCanonicalName() + "-" + UUID.randomUUID());
        }
    }

    public static TargetedConfigBuilder create(TreeState treeState) {
        TargetedConfigBuilder configStorage =
                new TargetedConfigBuilder(0);
        // Visits each option of treeState with a kind 0 OptionCopier bound to the new builder and
        // the tree.
        treeState.forEachOption(
                new OptionCopier(0, configStorage, treeState));
        return configStorage;
    }

    @Override
    public final EditableConfig getConfig() {
        switch (this.mode) {
            case 0:
                throw null;
            case 2:
                throw null;
            default:
                return this.config;
        }
    }

    @Override
    public final UseCaseSettings getCaptureOptions() {
        // Built from OptionSnapshot.copyOf of the current options rather than by handing out
        // config itself.
        return new SharedStreamSettings(OptionSnapshot
                .copyOf(this.config));
    }

    /** Creates a {@link MultiTypeDispatcher} from the current options. */
    public MultiTypeDispatcher buildConfig() {
        return new MultiTypeDispatcher(1,
                OptionSnapshot.copyOf(this.config));
    }

    public void setCaptureRequestOption(CaptureRequest.Key key, Object obj) {
        // The Camera2 key is first translated into a ConfigOption, and the value is then stored at
        // REQUIRED priority.
        ConfigOption option = CaptureOptionKeys.optionFor(key);
        this.config.insertWithPriority(option, PriorityLevel.REQUIRED, obj);
    }

    public TargetedConfigBuilder(int i) {
        this.mode = i;
        switch (this.mode) {
            case 1:
                MutableOptions from = MutableOptions.create();
                this.config = from;
                ConfigOption targetClassOption = TargetOptions.TARGET_CLASS;
                Class<?> oldConfigClass =
                        (Class) from.retrieve(
                                targetClassOption, null);
                // Same target class rule as the stream-sharing constructor, with TargetUseCase as
                // the only accepted existing class.
                if (oldConfigClass != null
                        && !oldConfigClass.equals(
                                TargetUseCase.class)) {
                    throw new IllegalArgumentException(
                            "Invalid target class configuration for "
                                    + TargetedConfigBuilder.this
                                    + ": " + oldConfigClass);
                }
                from.insert(targetClassOption,
                        TargetUseCase.class);
                ConfigOption targetNameOption = TargetOptions.TARGET_NAME;
                if (from.retrieve(targetNameOption,
                        null) == null) {
                    from.insert(targetNameOption,
                            TargetUseCase.class.getCanonicalName() + "-"
                                    + UUID.randomUUID());
                    return;
                }
                return;
            case 2:
                this.config = MutableOptions.create();
                return;
            default:
                this.config = MutableOptions.create();
                return;
        }
    }
}
