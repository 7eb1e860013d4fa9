/*
 * Routes calls from many callback and provider interfaces to one object held in `target`. Each
 * method casts `target` to the type it needs, so a dispatcher only works for the methods whose
 * cast matches what was stored. In `onError` and `onSuccess`, `type` picks the branch, and the
 * default `onSuccess` branch builds a type-12 dispatcher that wraps this one and later unwraps its
 * encoder. The static path parser uses `target` as a growable `float[]` scratch buffer. Other
 * members resolve camera feature groups, track pointer history, schedule grid prefetches, and set
 * up preview surfaces and views.
 */
package app.dispatch;

import lazylayout.GridState;
import app.callbacks.LambdaDispatcher;
import lazylayout.MeasureResult;

import vectorpath.ArcSegment;
import vectorpath.ClosePathSegment;
import vectorpath.CubicSegment;
import vectorpath.EllipticalArcSegment;
import vectorpath.FloatScanner;
import vectorpath.HorizontalLineSegment;
import vectorpath.HorizontalSegment;
import vectorpath.LineSegment;
import vectorpath.MoveSegment;
import vectorpath.QuadPathSegment;
import vectorpath.QuadSegment;
import vectorpath.RelativeCubicSegment;
import vectorpath.RelativeLineSegment;
import vectorpath.RelativeMoveSegment;
import vectorpath.RelativeQuadSegment;
import vectorpath.RelativeSmoothQuadSegment;
import vectorpath.RelativeVerticalSegment;
import vectorpath.SmoothCubicSegment;
import vectorpath.SmoothCurveSegment;
import vectorpath.VerticalLineSegment;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.media.Image;
import android.media.MediaCodec;
import android.os.Build;
import android.util.Rational;
import android.util.Size;
import android.view.Surface;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import camera.CameraImage;
import camera.FeatureRequest;
import camera.ImageInfo;
import camera.ImageReaderConfig;
import camera.ImageWrapper;
import camera.PreviewCapability;
import camera.ReaderHandle;
import camera.SurfaceProvider;
import camera.SurfaceRequestHandle;
import camera.UseCaseType;
import camera.VideoCapability;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.behavior.SwipeDismissBehavior;

import camerainternal.CameraConfig;
import camerainternal.CameraDetails;
import camerainternal.CaptureCallback;
import camerainternal.DynamicRange;
import camerainternal.ExecutorHolder;
import camerainternal.SessionConfigProvider;
import camerainternal.SurfaceRequestInfo;

import langsupport.Comparisons;
import langsupport.IntHolder;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.WeakHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import viewcompat.InsetsListener;
import viewcompat.ViewCompatRegistry;
import viewcompat.WindowInsetsWrapper;

import accessibility.ViewBinder;

import futures.FutureResult;
import futures.FutureResults;
import futures.SettableFutureResult;

import futurecallbacks.CallbackRunner;
import futurecallbacks.FutureUtils;
import futurecallbacks.ResultCallback;

import eventsupport.EventHook;
import drawables.DrawableCallback;

import imagesupport.CameraInfoException;
import imagesupport.FrozenImageInfo;
import imagesupport.UseCaseUtils;
import infobundles.InfoBundle;

import featureresolution.ResolutionResult;
import featureresolution.ResolvedFeatures;
import featureresolution.UnresolvedResult;
import featureresolution.UnsupportedFeature;
import features.Feature;
import usecases.FeatureGroup;
import usecases.UseCaseKind;
import errors.NoMatchingBranchError;

import encoder.Encoder;
import encoder.InputBufferSlot;
import tasks.PendingTask;
import preconditions.Checks;
import completion.Completer;
import asyncresults.ObservableFuture;
import executors.EncoderExecutor;

import collectionsupport.ListOps;
import collectionsupport.SetOps;
import logging.Logger;
import camerachecks.FeatureGroupValidator;

import startup.StartupState;
import initfutures.ImmediateResult;
import initfutures.InitListener;

import input.InputSource;
import positioning.PositionCalculator;
import sparse.LongSparseMap;
import pointer.PointerChange;
import pointer.PointerHistory;
import pointer.PointerInputData;

import snapshots.Snapshot;
import snapshots.Snapshots;
import observers.ReadObserver;
import prefetch.PrefetchScheduler;
import tuples.ValuePair;
import constraints.LayoutConstraints;

import threads.ThreadChecks;
import executorsupport.ContextExecutors;
import runnables.IndexedRunnable;
import preview.ImplementationMode;
import preview.MeteringFactory;
import preview.PreviewFrame;
import preview.PreviewImplementation;
import preview.StreamStateObserver;
import preview.SurfaceImplementation;
import preview.TextureImplementation;
import callbacks.DispatchingCallback;

import swipe.DismissListener;
import drawablestate.DrawableHolder;
import drawablestate.DrawableUpdate;

import modernimpl.ModernBackend;
import legacyimpl.LegacyBackend;
import textsupport.TextViewHelper;

/**
 * A dispatcher answers for all nine interfaces, but each call casts `target` without checking it,
 * so a mismatched target type fails with ClassCastException.
 */
public class MultiTypeDispatcher implements SessionConfigProvider, ImageReaderConfig, ResultCallback, InsetsListener,
                                         ViewBinder, SurfaceProvider, CaptureCallback, EventHook, DrawableCallback {
    /**
     * Fixed at construction. `onError` and `onSuccess` switch on 5, 6, 7 and 12 and send every
     * other value to their default branch; the convenience constructors set 8, 9 or the caller's
     * value.
     */
    public final int type;
    /**
     * Public and mutable: `parsePathData` replaces it with a larger array when the parsed values
     * outgrow the current one.
     */
    public Object target;

    /**
     * The caller must pair `type` with a target whose runtime class matches the casts in the
     * methods that will be called.
     */
    public MultiTypeDispatcher(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    /**
     * Type 8, with the EditText wrapped in an InputSource.
     */
    public MultiTypeDispatcher(EditText editText) {
        type = 8;
        this.target = new InputSource(editText);
    }

    /**
     * Type 9, with the TextView wrapped in a TextViewHelper.
     */
    public MultiTypeDispatcher(TextView textView) {
        type = 9;
        this.target = new TextViewHelper(textView);
    }

    /**
     * Type 26 gets a LongSparseMap, the pointer-history map that `buildTrackFragment` reads and
     * updates. Any other value gets a backend chosen by platform level: ModernBackend at API 28 or
     * above, LegacyBackend below it.
     */
    public MultiTypeDispatcher(int i) {
        type = i;
        switch (i) {
            case 26:
                target = new LongSparseMap(null);
                return;
            default:
                if (Build.VERSION.SDK_INT >= 28) {
                    target = new ModernBackend();
                } else {
                    target = new LegacyBackend();
                }
                return;
        }
    }

    /**
     * `target` stays null here, so it must be assigned before any method that casts it is called.
     */
    public MultiTypeDispatcher(int i, boolean flag) {
        type = i;
    }

    /**
     * Null input returns null. Otherwise the image is wrapped with a Size from its own width and
     * height, plus frozen info built from the default dynamic range and the image's timestamp.
     */
    public static ImageWrapper wrapImageProxy(ImageInfo image) {
        if (image == null) {
            return null;
        }
        DynamicRange dynamicRange = DynamicRange.DEFAULT;
        return new ImageWrapper(image, new Size(image.getWidth(), image.getHeight()), new FrozenImageInfo(new InfoBundle(null, dynamicRange, image.getInfo().getTimestamp())));
    }

    /**
     * Returns null when the use cases support the feature, else an UnsupportedFeature naming the
     * required use case. A null or empty list leaves both capability flags false, so feature
     * ordinals 0 to 3 are then always reported unsupported, and any other ordinal throws.
     */
    public static UnsupportedFeature checkUseCaseConfig(Feature feature, List list) {
        List<UseCaseType> useCaseList = list;
        boolean hasPreviewCapability = false;
        boolean listEmpty = useCaseList == null || useCaseList.isEmpty();
        boolean hasVideoCapability = false;
        // First scan: the video flag becomes true as soon as any element is a VideoCapability.
        if (!listEmpty) {
            Iterator it = useCaseList.iterator();
            while (true) {
                if (it.hasNext()) {
                    if (((UseCaseType) it.next()) instanceof VideoCapability) {
                        hasVideoCapability = true;
                        break;
                    }
                } else {
                    break;
                }
            }
        }
        // Second scan: the preview flag becomes true for an element that is a PreviewCapability or
        // that UseCaseUtils reports as video capture.
        if (useCaseList != null && !useCaseList.isEmpty()) {
            Iterator it2 = useCaseList.iterator();
            while (true) {
                if (!it2.hasNext()) {
                    break;
                }
                UseCaseType useCase = (UseCaseType) it2.next();
                if ((useCase instanceof PreviewCapability) || UseCaseUtils.isVideoCapture(useCase)) {
                    hasPreviewCapability = true;
                    break;
                }
            }
        }
        // Dispatches on the enum ordinal, not the constant, so reordering the feature-type enum
        // changes which rule applies.
        switch (feature.getType().ordinal()) {
            case 0:
            case 1:
            case 2:
                // The requirement text joins the two use-case kinds with " or " and is built only
                // when the preview flag is false.
                String required = hasPreviewCapability ? null : new StringBuilder().append(UseCaseKind.PREVIEW).append(" or ").append(UseCaseKind.VIDEO_CAPTURE).toString();
                if (required != null) {
                    return new UnsupportedFeature(required, feature);
                }
                return null;
            case 3:
                // Ordinal 3 is checked against the video flag from the first scan, and failure
                // reports UseCaseKind.IMAGE_CAPTURE's string.
                String required2 = hasVideoCapability ? null : UseCaseKind.IMAGE_CAPTURE.toString();
                if (required2 != null) {
                    return new UnsupportedFeature(required2, feature);
                }
                return null;
            default:
                throw new NoMatchingBranchError(0);
        }
    }

    private void ignoreError(Throwable th) {
    }

    // Parses SVG-style path data into segment objects; the dispatcher's target holds the reusable float buffer.
    public static ArrayList parsePathData(MultiTypeDispatcher dispatcher, String str) {
        // An empty or all-whitespace string skips the main loop and returns this empty list.
        ArrayList segments = new ArrayList<>();
        int end = str.length();
        int start;
        // Trims both ends of characters comparing at or below 32 (space and control characters),
        // so `end` marks the last meaningful character.
        for (start = 0; start < end && Comparisons.compare(str.charAt(start), 32) <= 0; start++) {}
        for (; end > start && Comparisons.compare(str.charAt(end - 1), 32) <= 0; end--) {}
        // Holds how many floats the current command has parsed; it is reset per command and bounds
        // the segment loops below.
        int count = 0;
        while (start < end) {
            int next;
            char command;
            // Advance to the next command letter; 'e'/'E' belong to number exponents.
            while (true) {
                next = start + 1;
                command = str.charAt(start);
                // Setting bit 0x20 lowercases an ASCII letter. The product test holds only for
                // codes 97 to 122 ('a' to 'z'). For example, 'M' (77) becomes 109, and
                // (109-122)*(109-97) = -156 ≤ 0, so it is a command. '5' (53) gives (-69)*(-44) >
                // 0 and is skipped. Any numbers before the first letter are passed over without
                // error.
                int lower = command | 0x20;
                if ((lower - 122) * (lower - 97) <= 0 && lower != 101) {
                    break;
                }
                // No letter remains before `end`, so the NUL sentinel makes the outer loop take
                // the else branch and stop, because `next` has reached `end`.
                if (next >= end) {
                    command = '\0';
                    break;
                }
                start = next;
            }
            if (command != '\0') {
                int lower = command | 0x20;
                // 122 is 'z': close-path takes no arguments, so number scanning is skipped and
                // `count` is not used by that case.
                if (lower != 122) {
                    for (; next < end && Comparisons.compare(str.charAt(next), 32) <= 0; next++) {}
                    // 97 is 'a', the only command whose flag arguments need the one-character scan
                    // below.
                    int isArc = lower == 97 ? 1 : 0;
                    count = 0;
                    float value;
                    do {
                        long packed;
                        // Arc flags (arguments 3 and 4) are single characters.
                        if (isArc != 0 && 3 <= count && count < 5) {
                            // With the scan capped at one character, compact flags split
                            // correctly. For "0 01 5 5" the scan reads 0 at index 2, then 0 at
                            // index 3 and 1 at index 4, from "01".
                            packed = FloatScanner.scanFloat(next, Math.min(next + 1, end), str);
                        } else {
                            packed = FloatScanner.scanFloat(next, end, str);
                        }
                        // The scanner's result is unpacked as the resume index in the high 32 bits
                        // and the float's bits in the low 32. A NaN value ends this command's
                        // argument list without being stored.
                        next = (int) (packed >>> 32);
                        value = Float.intBitsToFloat((int) (packed & 0xffffffffL));
                        if (!Float.isNaN(value)) {
                            // The caller must have stored a float[] in `target`. The array is
                            // grown right after a write that fills it, so the next write always
                            // has room. With length 8, writing index 7 makes newCount 8, and a
                            // 16-slot copy replaces it.
                            float[] values = (float[]) dispatcher.target;
                            int newCount = count + 1;
                            values[count] = value;
                            if (newCount >= values.length) {
                                float[] grown = new float[newCount * 2];
                                dispatcher.target = grown;
                                System.arraycopy(values, 0, grown, 0, values.length);
                            }
                            count = newCount;
                        }
                        // Commas and whitespace both separate arguments, so "1,2 3" yields three
                        // values.
                        for (; next < end && (Comparisons.compare(str.charAt(next), 32) <= 0 || str.charAt(next) == ','); next++) {}
                    } while (next < end && !Float.isNaN(value));
                }
                // Re-read because the scan loop may have swapped in a larger array.
                float[] values = (float[]) dispatcher.target;
                // Starts at 2 so the move commands turn only the pairs after the first into line
                // segments.
                int pairIndex = 2;
                switch (command) {
                    case 'A':
                        {
                            // Arcs take groups of seven; leftovers are dropped. For example, count
                            // 9 gives last 2, so only the group at 0 is built. The constructor
                            // receives values 0, 1, 2 and 5, then the two flags, then value 6.
                            int last = count - 7;
                            for (int i = 0; i <= last; i += 7) {
                                float v0 = values[i];
                                float v1 = values[i + 1];
                                float v2 = values[i + 2];
                                // Any nonzero flag counts as set; Float.compare also treats -0.0
                                // as different from 0.0.
                                boolean largeArc = Float.compare(values[i + 3], 0.0F) != 0;
                                boolean sweep = Float.compare(values[i + 4], 0.0F) != 0;
                                float v5 = values[i + 5];
                                float v6 = values[i + 6];
                                segments.add(new EllipticalArcSegment(v0, v1, v2, v5, largeArc, sweep, v6));
                            }
                            break;
                        }
                    case 'C':
                        {
                            // Groups of six; a trailing partial group is ignored.
                            int last = count - 6;
                            for (int i = 0; i <= last; i += 6) {
                                segments.add(new CubicSegment(values[i], values[i + 1], values[i + 2], values[i + 3], values[i + 4], values[i + 5]));
                            }
                            break;
                        }
                    case 'H':
                        {
                            // One segment per value, so "H 10 20" yields two.
                            int last = count - 1;
                            for (int i = 0; i <= last; i++) {
                                segments.add(new HorizontalSegment(values[i]));
                            }
                            break;
                        }
                    case 'L':
                        {
                            int last = count - 2;
                            for (int i = 0; i <= last; i += 2) {
                                segments.add(new LineSegment(values[i], values[i + 1]));
                            }
                            break;
                        }
                    // The first pair becomes a move and later pairs become line segments. With
                    // count 6: move(v0,v1), then lines at pairIndex 2 and 4. With count 5, value 4
                    // is dropped. Fewer than two values add nothing.
                    case 'M':
                        {
                            int last = count - 2;
                            if (last >= 0) {
                                segments.add(new MoveSegment(values[0], values[1]));
                                for (; pairIndex <= last; pairIndex += 2) {
                                    segments.add(new LineSegment(values[pairIndex], values[pairIndex + 1]));
                                }
                            }
                            break;
                        }
                    case 'Q':
                        {
                            // Groups of four; with count 6 one segment is built and two values are
                            // dropped.
                            int last = count - 4;
                            for (int i = 0; i <= last; i += 4) {
                                segments.add(new QuadSegment(values[i], values[i + 1], values[i + 2], values[i + 3]));
                            }
                            break;
                        }
                    case 'S':
                        {
                            int last = count - 4;
                            for (int i = 0; i <= last; i += 4) {
                                segments.add(new SmoothCurveSegment(values[i], values[i + 1], values[i + 2], values[i + 3]));
                            }
                            break;
                        }
                    case 'T':
                        {
                            // Pairs; an odd final value is ignored.
                            int last = count - 2;
                            for (int i = 0; i <= last; i += 2) {
                                segments.add(new SmoothCubicSegment(values[i], values[i + 1]));
                            }
                            break;
                        }
                    case 'V':
                        {
                            int last = count - 1;
                            for (int i = 0; i <= last; i++) {
                                segments.add(new VerticalLineSegment(values[i]));
                            }
                            break;
                        }
                    case 'Z':
                    case 'z':
                        {
                            // Adds the shared singleton once, whatever numbers follow the letter.
                            segments.add(ClosePathSegment.INSTANCE);
                            break;
                        }
                    case 'a':
                        {
                            // Same seven-value grouping and argument order as 'A', producing
                            // ArcSegment.
                            int last = count - 7;
                            for (int i = 0; i <= last; i += 7) {
                                float v0 = values[i];
                                float v1 = values[i + 1];
                                float v2 = values[i + 2];
                                boolean largeArc = Float.compare(values[i + 3], 0.0F) != 0;
                                boolean sweep = Float.compare(values[i + 4], 0.0F) != 0;
                                float v5 = values[i + 5];
                                float v6 = values[i + 6];
                                segments.add(new ArcSegment(v0, v1, v2, v5, largeArc, sweep, v6));
                            }
                            break;
                        }
                    case 'c':
                        {
                            int last = count - 6;
                            for (int i = 0; i <= last; i += 6) {
                                segments.add(new RelativeCubicSegment(values[i], values[i + 1], values[i + 2], values[i + 3], values[i + 4], values[i + 5]));
                            }
                            break;
                        }
                    case 'h':
                        {
                            // One segment per value, as with 'H'.
                            int last = count - 1;
                            for (int i = 0; i <= last; i++) {
                                segments.add(new RelativeVerticalSegment(values[i]));
                            }
                            break;
                        }
                    case 'l':
                        {
                            int last = count - 2;
                            for (int i = 0; i <= last; i += 2) {
                                segments.add(new RelativeLineSegment(values[i], values[i + 1]));
                            }
                            break;
                        }
                    case 'm':
                        {
                            // Mirrors 'M': the first pair becomes a RelativeMoveSegment and later
                            // pairs become RelativeLineSegments.
                            int last = count - 2;
                            if (last >= 0) {
                                segments.add(new RelativeMoveSegment(values[0], values[1]));
                                for (; pairIndex <= last; pairIndex += 2) {
                                    segments.add(new RelativeLineSegment(values[pairIndex], values[pairIndex + 1]));
                                }
                            }
                            break;
                        }
                    case 'q':
                        {
                            int last = count - 4;
                            for (int i = 0; i <= last; i += 4) {
                                segments.add(new RelativeQuadSegment(values[i], values[i + 1], values[i + 2], values[i + 3]));
                            }
                            break;
                        }
                    case 's':
                        {
                            int last = count - 4;
                            for (int i = 0; i <= last; i += 4) {
                                segments.add(new RelativeSmoothQuadSegment(values[i], values[i + 1], values[i + 2], values[i + 3]));
                            }
                            break;
                        }
                    case 't':
                        {
                            int last = count - 2;
                            for (int i = 0; i <= last; i += 2) {
                                segments.add(new QuadPathSegment(values[i], values[i + 1]));
                            }
                            break;
                        }
                    case 'v':
                        {
                            int last = count - 1;
                            for (int i = 0; i <= last; i++) {
                                segments.add(new HorizontalLineSegment(values[i]));
                            }
                            break;
                        }
                    default:
                        {
                            // Reached for letters with no case here, such as 'b' or 'x'; 'e' and
                            // 'E' never get here because the command search skips them.
                            String message = "Unknown command for: " + command;
                            throw new IllegalArgumentException(message);
                        }
                }
                // `next` already points past this command's arguments and separators, so scanning
                // resumes at the following letter.
                start = next;
            } else {
                start = next;
            }
        }
        return segments;
    }

    @Override
    public void onError(Throwable th) {
        switch (this.type) {
            case 5:
                ((ImageInfo) this.target).close();
                return;
            case 6:
                ((ReaderHandle) this.target).close();
                return;
            case 7:
                break;
            case 12:
                {
                    Encoder encoder = (Encoder) ((MultiTypeDispatcher) this.target).target;
                    // Codec failures are reported with code 1 and the codec's message; any other
                    // throwable is reported with code 0.
                    if (th instanceof MediaCodec.CodecException) {
                        Throwable codecError = (MediaCodec.CodecException) th;
                        encoder.reportError(1, codecError.getMessage(), codecError);
                        break;
                    }
                    encoder.reportError(0, th.getMessage(), th);
                    break;
                }
            default:
                ((Encoder) this.target).reportError(0, "Unable to acquire InputBuffer.", th);
                return;
        }
    }

    @Override
    public void cancel() {
        ((CameraImage) this.target).cancel();
    }

    @Override
    public void onSuccess(Object result) {
        switch (this.type) {
            case 5:
                {
                    Void unused = (Void) result;
                    return;
                }
            case 6:
                {
                    Void unused = (Void) result;
                    return;
                }
            case 7:
                {
                    Void unused = (Void) result;
                    ((PendingTask) this.target).run();
                    return;
                }
            case 12:
                {
                    Void unused = (Void) result;
                    return;
                }
            default:
                {
                    // Queue the acquired input buffer as end of stream.
                    InputBufferSlot slot = (InputBufferSlot) result;
                    Encoder encoder = (Encoder) this.target;
                    // The timestamp comes from the dispatcher encoder's clock but is converted by
                    // the slot's encoder unless that encoder uses raw time.
                    long timestamp = encoder.timeSource.now();
                    Encoder slotEncoder = slot.encoder;
                    AtomicBoolean terminated = slot.terminated;
                    if (!slotEncoder.useRawTime) {
                        timestamp = slotEncoder.toPresentationTime(timestamp);
                    }
                    // The slot is checked before each field write, so a slot that was already
                    // submitted or canceled throws instead of being changed.
                    if (terminated.get()) {
                        throw new IllegalStateException("The buffer is submitted or canceled.");
                    }
                    int noFlags = 0;
                    // Rejects a negative presentation time before it is stored.
                    Checks.checkArgument(timestamp >= 0L);
                    slot.presentationTimeUs = timestamp;
                    if (terminated.get()) {
                        throw new IllegalStateException("The buffer is submitted or canceled.");
                    }
                    slot.endOfStream = true;
                    Completer completer = slot.completer;
                    Buffer buffer = slot.buffer;
                    // getAndSet makes the queue call happen at most once per slot, even if another
                    // path terminates it at the same moment.
                    if (!terminated.getAndSet(true)) {
                        try {
                            // Flag 4 is MediaCodec's end-of-stream flag, and it is always chosen
                            // here because endOfStream was just set. The buffer's position is the
                            // offset and its limit is the size.
                            slot.codec.queueInputBuffer(slot.bufferIndex, buffer.position(), buffer.limit(), slot.presentationTimeUs, slot.endOfStream ? 4 : noFlags);
                            completer.set(null);
                        } catch (IllegalStateException e) {
                            // A codec rejection completes the slot's completer exceptionally
                            // instead of propagating.
                            completer.setException(e);
                        }
                    }
                    ObservableFuture future = FutureUtils.toObservable(slot.terminationFuture);
                    // The type-12 wrapper keeps this dispatcher as its target, so its `onError`
                    // can reach the encoder through `target.target`.
                    MultiTypeDispatcher callback = new MultiTypeDispatcher(12, this);
                    EncoderExecutor executor = encoder.executor;
                    // Results of the slot's termination future are delivered on the encoder's own
                    // executor.
                    future.addListener(new CallbackRunner(0, future, callback), executor);
                    return;
                }
        }
    }

    @Override
    public int getFormat() {
        // Forwards to the CameraImage target.
        return ((CameraImage) this.target).getFormat();
    }

    @Override
    public ImageInfo getImage() {
        // The image is wrapped with `wrapImageProxy`, so a null image stays null.
        return wrapImageProxy(((CameraImage) this.target).getImage());
    }

    /**
     * Searches subsets of the optional features from index `i` onward. For each one it tries
     * including it first and excluding it second, and returns the first subset that resolves. For
     * [A, B] the order is {A,B}, {A}, {B}, {}. The search can evaluate up to 2^(size - i) subsets,
     * and `list` carries the choices made so far.
     */
    public ResolutionResult resolveFeatureGroup(FeatureRequest featureRequest, ArrayList arrayList, int i, List list) {
        if (i >= arrayList.size()) {
            // Merges the requested features with the chosen optional ones into a set, so
            // duplicates collapse.
            LinkedHashSet features = SetOps.union(featureRequest.features, list);
            Logger.debug("DefaultFeatureGroupResolver", "getFeatureListResolvedByPriority: features = " + features + ", useCases = " + featureRequest.useCases);
            CameraDetails cameraDetails = (CameraDetails) this.target;
            FeatureGroup featureGroup = new FeatureGroup(features);
            Iterator it = features.iterator();
            while (it.hasNext()) {
                Feature feature = (Feature) it.next();
                // The first unsupported feature fails the whole candidate without running the
                // group validator.
                if (!feature.isSupported(featureRequest, cameraDetails)) {
                    Logger.debug("CameraInfoInternal", feature + " is not supported.");
                    return UnresolvedResult.INSTANCE;
                }
            }
            try {
                // Validator rejections, whether IllegalArgumentException or CameraInfoException,
                // are logged and turned into an unresolved result, so the caller moves on to the
                // next subset.
                FeatureGroupValidator.validate(cameraDetails, featureRequest, featureGroup);
            } catch (IllegalArgumentException | CameraInfoException e) {
                Logger.warn("CameraInfoInternal", "CameraInfoInternal.isResolvedFeatureGroupSupported failed", e);
                return UnresolvedResult.INSTANCE;
            }
            return new ResolvedFeatures(new FeatureGroup(features));
        }
        // Passing the extended list rather than changing `list` keeps the exclusion branch below
        // working from the original choices.
        ResolutionResult result = resolveFeatureGroup(featureRequest, arrayList, i + 1, ListOps.plus(list, arrayList.get(i)));
        if (result instanceof ResolvedFeatures) {
            return result;
        }
        return resolveFeatureGroup(featureRequest, arrayList, i + 1, list);
    }

    public FutureResult initializeAsync() {
        // Status 1 returns an already-completed true result. Otherwise a settable result created
        // with Boolean.FALSE is registered with the startup state through an InitListener that
        // also holds this dispatcher.
        StartupState startupState = StartupState.get();
        if (startupState.getStatus() == 1) {
            return new ImmediateResult(true);
        }
        SettableFutureResult result = FutureResults.settable(Boolean.FALSE);
        startupState.addListener(new InitListener(result, this));
        return result;
    }

    /**
     * `target` must be the LongSparseMap from the type-26 constructor, keyed by pointer id. For
     * each input, the previous state is read before the map is updated. Pointers that are down are
     * then stored, and released pointers are removed.
     */
    public CameraImage buildTrackFragment(InputSource source, PositionCalculator calculator) {
        LongSparseMap previous = (LongSparseMap) this.target;
        List list = (List) source.payload;
        LongSparseMap changes = new LongSparseMap(list.size());
        int size = list.size();
        for (int i = 0; i < size; i++) {
            PointerInputData data = (PointerInputData) list.get(i);
            long id = data.id;
            PointerHistory history = (PointerHistory) previous.get(id);
            long previousTime;
            long previousPosition;
            boolean previousDown;
            // A pointer with no history uses its current time and position as the previous values
            // and counts as previously up. For example, pointer 3 first seen at uptime 100 gets
            // previous time 100 and previousDown false.
            if (history == null) {
                previousTime = data.uptime;
                previousPosition = data.position;
                previousDown = false;
            } else {
                previousTime = history.uptime;
                previousDown = history.down;
                // Stored positions are screen positions, so they are mapped into local coordinates
                // before being used as the previous position.
                previousPosition = calculator.toLocal(history.screenPosition);
            }
            long changeId = data.id;
            changes.put(changeId, new PointerChange(changeId, data.uptime, data.position, data.down, data.pressure, previousTime, previousPosition, previousDown, data.type, data.historical, data.scrollDelta, data.originalPosition));
            boolean down = data.down;
            // Continuing the example, an event at uptime 116 for pointer 3 finds history with time
            // 100 and down true.
            if (down) {
                previous.put(id, new PointerHistory(data.uptime, data.screenPosition, down));
            } else {
                previous.remove(id);
            }
        }
        return new CameraImage(changes, source);
    }

    public ArrayList createItems(int i) {
        // Returns one scheduled prefetch per entry that the measure result's retriever gives for
        // index `i`, or an empty list when there is no measure result yet.
        ArrayList arrayList = new ArrayList<>();
        GridState gridState = (GridState) this.target;
        Snapshot snapshot = Snapshots.current();
        ReadObserver readObserver;
        if (snapshot != null) {
            readObserver = snapshot.getReadObserver();
        } else {
            readObserver = null;
        }
        // The layout state is read in a non-observable snapshot so these reads don't register with
        // the current read observer; the finally block restores the previous snapshot.
        Snapshot previousSnapshot = Snapshots.makeCurrentNonObservable(snapshot);
        try {
            // A pending measure result takes precedence over the last committed layout result.
            MeasureResult measureResult = gridState.hasPendingResult ? gridState.pendingResult : (MeasureResult) gridState.layoutResult.getValue();
            if (measureResult != null) {
                // The counter is shared by every prefetch lambda created in this call and starts
                // at 1.
                IntHolder counter = new IntHolder(0);
                counter.value = 1;
                List entries = (List) measureResult.prefetchInfoRetriever.invoke(i);
                int size = entries.size();
                for (int i2 = 0; i2 < size; i2++) {
                    ValuePair pair = (ValuePair) entries.get(i2);
                    PrefetchScheduler scheduler = gridState.prefetchScheduler;
                    int itemIndex = ((Number) pair.first).intValue();
                    // Each entry pairs an item index with its packed layout constraints, and both
                    // are passed to the scheduler.
                    long constraints = ((LayoutConstraints) pair.second).packed;
                    InputSource saver = GridState.saver;
                    arrayList.add(scheduler.schedule(itemIndex, constraints, false, new LambdaDispatcher(null, counter, entries, i, measureResult)));
                }
            }
        } finally {
            Snapshots.restoreNonObservable(snapshot, previousSnapshot, readObserver);
        }
        return arrayList;
    }

    @Override
    public int getHeight() {
        // Forwards to the CameraImage target.
        return ((CameraImage) this.target).getHeight();
    }

    @Override
    public ByteBuffer getBuffer() {
        // Here `target` must be an Image.Plane.
        return ((Image.Plane) this.target).getBuffer();
    }

    @Override
    public void close() {
        ((CameraImage) this.target).close();
    }

    @Override
    public Surface getSurface() {
        // Forwards to the CameraImage target.
        return ((CameraImage) this.target).getSurface();
    }

    @Override
    public int getWidth() {
        // Forwards to the CameraImage target.
        return ((CameraImage) this.target).getWidth();
    }

    @Override
    public boolean swipeAway(View view) {
        SwipeDismissBehavior behavior = (SwipeDismissBehavior) this.target;
        boolean canDismiss = behavior.canSwipeDismissView(view);
        int isRtl = 0;
        if (canDismiss) {
            WeakHashMap viewTags = ViewCompatRegistry.viewTags;
            // Layout direction 1 is View.LAYOUT_DIRECTION_RTL.
            if (view.getLayoutDirection() == 1) {
                isRtl = 1;
            }
            int direction = behavior.swipeDirection;
            // The view moves left when the swipe direction is 0 in RTL or 1 in LTR, and right
            // otherwise. For example, a 300-pixel view in LTR with direction 0 moves +300.
            view.offsetLeftAndRight(direction == 0 && isRtl != 0 || direction == 1 && isRtl == 0 ? -view.getWidth() : view.getWidth());
            view.setAlpha(0.0F);
            DismissListener listener = behavior.listener;
            if (listener != null) {
                listener.onDismiss(view);
            }
            return true;
        }
        return false;
    }

    @Override
    public WindowInsetsWrapper onApplyInsets(View view, WindowInsetsWrapper windowInsets) {
        AppBarLayout layout = (AppBarLayout) this.target;
        WeakHashMap viewTags = ViewCompatRegistry.viewTags;
        WindowInsetsWrapper newInsets;
        if (layout.getFitsSystemWindows()) {
            newInsets = windowInsets;
        } else {
            newInsets = null;
        }
        // Work happens only when the kept insets change, so repeated identical insets cause no
        // extra layout pass.
        if (!Objects.equals(layout.lastInsets, newInsets)) {
            layout.lastInsets = newInsets;
            // The layout draws only when it has a status-bar foreground and a positive top inset.
            layout.setWillNotDraw(!(layout.statusBarForeground != null && layout.getTopInset() > 0));
            layout.requestLayout();
        }
        return windowInsets;
    }

    @Override
    public void onDrawableChanged(Drawable drawable) {
        DrawableHolder holder = (DrawableHolder) this.target;
        // A null drawable is passed on as a null update; any other drawable is wrapped by the
        // holder first.
        holder.update(new DrawableUpdate(drawable != null ? holder.wrapDrawable(drawable) : null));
    }

    @Override
    public int getRowStride() {
        // Forwards to the Image.Plane target.
        return ((Image.Plane) this.target).getRowStride();
    }

    @Override
    public int getPixelStride() {
        // Forwards to the Image.Plane target.
        return ((Image.Plane) this.target).getPixelStride();
    }

    @Override
    public ImageInfo peekImage() {
        // The peeked image is wrapped the same way as in `getImage`, and null stays null.
        return wrapImageProxy(((CameraImage) this.target).peekImage());
    }

    @Override
    public int getRotationDegrees() {
        // Forwards to the CameraImage target.
        return ((CameraImage) this.target).getRotationDegrees();
    }

    @Override
    public CameraConfig getCameraConfig() {
        // The target itself is the configuration.
        return (CameraConfig) this.target;
    }

    @Override
    public void onSurfaceRequested(SurfaceRequestHandle request) {
        if (!ThreadChecks.isMainThread()) {
            ContextExecutors.mainExecutor(((PreviewFrame) this.target).getContext()).execute(new IndexedRunnable(22, this, request));
            return;
        }
        Logger.debug("PreviewView", "Surface requested by Preview.");
        SurfaceRequestInfo surfaceRequestInfo = request.info;
        ((PreviewFrame) this.target).cameraDetails = surfaceRequestInfo.getDetails();
        MeteringFactory meteringFactory = ((PreviewFrame) this.target).meteringFactory;
        Rect sensorRect = surfaceRequestInfo.getDetails().getSensorRect();
        // The sensor aspect is width over height; a 4000×3000 sensor gives Rational(4000, 3000).
        meteringFactory.sensorRatio = new Rational(sensorRect.width(), sensorRect.height());
        // The rectangle is written under the metering factory's lock; the ratio above is set
        // without it.
        synchronized (meteringFactory) {
            meteringFactory.sensorRect = sensorRect;
        }
        request.setInfoListener(ContextExecutors.mainExecutor(((PreviewFrame) this.target).getContext()), new DispatchingCallback(this, surfaceRequestInfo, request, 1));
        PreviewFrame previewFrame = (PreviewFrame) this.target;
        PreviewImplementation currentImplementation = previewFrame.implementation;
        ImplementationMode mode = previewFrame.implementationMode;
        // The implementation is replaced unless the current one is a SurfaceImplementation and no
        // TextureView is required. An existing TextureImplementation is therefore always replaced
        // by a fresh one.
        if (!(currentImplementation instanceof SurfaceImplementation) || PreviewFrame.shouldUseTextureView(request, mode)) {
            PreviewFrame frame = (PreviewFrame) this.target;
            PreviewImplementation nextImplementation;
            if (PreviewFrame.shouldUseTextureView(request, frame.implementationMode)) {
                PreviewFrame owner = (PreviewFrame) this.target;
                TextureImplementation textureImplementation = new TextureImplementation(owner, owner.transform);
                nextImplementation = textureImplementation;
                // A new texture implementation starts unreleased, with an empty holder for its
                // pending frame.
                textureImplementation.released = false;
                textureImplementation.pendingFrame = new AtomicReference<>();
            } else {
                PreviewFrame owner = (PreviewFrame) this.target;
                nextImplementation = new SurfaceImplementation(owner, owner.transform);
            }
            frame.implementation = nextImplementation;
        }
        PreviewFrame observedFrame = (PreviewFrame) this.target;
        StreamStateObserver stateObserver = new StreamStateObserver(surfaceRequestInfo.getDetails(), observedFrame.streamState, observedFrame.implementation);
        ((PreviewFrame) this.target).activeObserver.set(stateObserver);
        surfaceRequestInfo.getState().observe(ContextExecutors.mainExecutor(((PreviewFrame) this.target).getContext()), stateObserver);
        ((PreviewFrame) this.target).implementation.start(request, new DispatchingCallback(this, stateObserver, surfaceRequestInfo, 2));
        PreviewFrame parent = (PreviewFrame) this.target;
        // -1 means the overlay isn't a child yet, so it is added only once.
        if (parent.indexOfChild(parent.overlayView) == -1) {
            PreviewFrame container = (PreviewFrame) this.target;
            container.addView(container.overlayView);
        }
    }

    @Override
    public void addListener(ExecutorHolder listener, Executor executor) {
        ((CameraImage) this.target).addListener(new IndexedDispatcher(8, this, listener), executor);
    }
}
