/*
 * One class implements many single-method callback interfaces, each backed by one target object
 * and an int kind. Every interface method casts target to the type that callback needs, and d, b
 * and o also branch on kind. In the camera branches of o, the method receives a completer. It
 * either stores the completer on the target or schedules work that gets the completer, then
 * returns a label string describing the pending work. An instance built for one callback casts
 * target to an unrelated type if a method meant for another callback is called on it.
 */
package app.dispatch3;

import android.net.Uri;
import android.os.SystemClock;
import android.view.MenuItem;
import android.view.View;

import b0.e1_2;
import b0.g0_2;
import b0.g2_2;
import b0.s1_2;
import b0.y1_2;

import c1.v_2;

import com.mellevio.nikolasapp.mod_core.base.BaseActivity;
import com.mellevio.nikolasapp.mod_family_tree.ui.activity.FamilyTreeActivity;
import com.mellevio.nikolasapp.mod_family_tree.ui.activity.FamilyTreeImportPreviewHelper;

import app.calls.s0_2;

import h0.d2_2;
import h0.i1_2;
import h0.j1_2;
import h0.l0_2;
import h0.m1_2;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

import k6.t1_2;

import u.u1_2;

import z2.x0_2;

public final class MultiCallbackHandler implements v9.i_2, p5.j, g0_2, i1_2, e.b_2, r.a_2, k6.s_2, l0.a_2 {
    /**
     * Declared as Object and cast on each call, so its real type depends only on which constructor
     * call and kind created the instance.
     */
    public final Object target;
    public final int kind;

    public MultiCallbackHandler(int n, Object target) {
        this.kind = n;
        this.target = target;
    }
    @Override
    public final boolean a(MenuItem item) {
        // Menu selection ignores kind and always treats the target as a BaseActivity.
        return BaseActivity.onBottomNavigationItemSelected((BaseActivity) this.target, item);
    }
    @Override
    public final Object apply_2(Object value) {
        // The input is cast to Long, so any other boxed type throws ClassCastException.
        return ((v_2) this.target).l((Long) value);
    }
    @Override
    public final void b(Object result) {
        // Kind 4 reads the x0_2 target's value as a one-argument callback and passes it the
        // result. Every other kind treats the result as a picked file Uri.
        switch (this.kind) {
            case 4:
                ((he.c_2) ((x0_2) this.target).getValue()).invoke(result);
                return;
            default:
                FamilyTreeImportPreviewHelper.onFilePicked((FamilyTreeImportPreviewHelper) this.target, (Uri) result);
        }
    }
    /**
     * Forwards the image unchanged to a target of the same interface, ignoring kind.
     */
    @Override
    public final void c(s1_2 image) {
        ((g0_2) this.target).c(image);
    }
    @Override
    public final void d(j1_2 reader) {
        // The try covers every branch so that checked exceptions, such as those from close() in
        // kind 10, can leave d through rethrow even though d declares none.
        try {
            switch (this.kind) {
                case 3:
                    b0.j1_2 forwarder = (b0.j1_2) this.target;
                    // Z is incremented under the forwarder's X lock before the reader is handed
                    // on. Anything reading Z under the same lock therefore sees the raised count
                    // by the time e runs.
                    synchronized (forwarder.X) {
                        ++forwarder.Z;
                    }
                    forwarder.e(reader);
                    return;
                case 10:
                    y1_2 captureNode = (y1_2) this.target;
                    captureNode.getClass();
                    try {
                        // Kind 10 logs and immediately closes any image v() returns. An
                        // IllegalStateException from v() is treated as nothing to discard.
                        AutoCloseable acquired = reader.v();
                        if (acquired != null) {
                            cg.a_2.i();
                            ke.a_2.U("CaptureNode", "Discarding ImageProxy which was inadvertently acquired: " + acquired);
                            acquired.close();
                        }
                    }
                    catch (IllegalStateException ignored) {
                        // No image could be acquired; nothing to discard.
                    }
                    return;
                default:
                    u1_2 zslControl = (u1_2) this.target;
                    zslControl.getClass();
                    try {
                        // The default branch passes a non-null image to zslControl.c.o and skips a
                        // null one. An IllegalStateException from v() is logged and swallowed
                        // instead of propagating.
                        e1_2 image = reader.v();
                        if (image != null) {
                            zslControl.c.o(image);
                        }
                        return;
                    }
                    catch (IllegalStateException exception) {
                        ke.a_2.l("ZslControlImpl", "Failed to acquire latest image IllegalStateException = " + exception.getMessage());
                    }
                    return;
            }
        }
        catch (Throwable throwable) {
            // Any Throwable, checked or not, is rethrown unchanged. rethrow never returns; the
            // throw keyword here only marks this path as ending.
            throw rethrow(throwable);
        }
    }

    /**
     * Replaces the shared list l3.n_2.h with the list vd.k.N0 builds from it and the target
     * observer. The replacement happens while holding the class lock l3.n_2.c, so concurrent
     * replacements run one after another instead of overwriting each other.
     */
    public void e() {
        he.e_2 observer = (he.e_2) this.target;
        synchronized (l3.n_2.c) {
            l3.n_2.h = vd.k.N0((List) l3.n_2.h, observer);
        }
    }

    /**
     * Only g1.b_2 events act, and only when previewView.h0 holds a controller. The controller must
     * also pass j() and have its u flag set; otherwise a log line is written and the zoom is left
     * unchanged.
     */
    public void f(ke.a_2 event) {
        float zoomRatio;
        f1.p_2 previewView = (f1.p_2) this.target;
        f1.c_2 controller;
        if (event instanceof g1.b_2 && (controller = previewView.h0) != null) {
            float scaleFactor;
            scaleFactor = ((g1.b_2) event).h;
            if (!controller.j()) {
                ke.a_2.U("CameraController", "Use cases not attached to camera.");
                return;
            }
            if (!controller.u) {
                ke.a_2.j("CameraController", "Pinch to zoom disabled.");
                return;
            }
            ke.a_2.j("CameraController", "Pinch to zoom with scale: " + scaleFactor);
            cg.a_2.i();
            g2_2 zoomState = (g2_2) controller.x.c();
            if (zoomState == null) {
                return;
            }
            // Scales above 1 go through s0_2.a. Scales at or below 1 become 1 - 2*(1 - scale): 0.9
            // gives 0.8 and 0.5 gives 0.0, so pinching in moves the factor twice as fast as the
            // scale.
            if (scaleFactor > 1.0f) {
                zoomRatio = s0_2.a(scaleFactor, 1.0f, 2.0f, 1.0f);
            } else {
                zoomRatio = (1.0f - scaleFactor) * 2.0f;
                zoomRatio = 1.0f - zoomRatio;
            }
            // The factor multiplies zoomState.b(), then the product is clamped below by d() and
            // above by a(). For example, b() = 2 with factor 0.8 gives 1.6, which is kept when d()
            // <= 1.6 <= a(); if d() exceeds a(), a() wins because the min is applied last.
            zoomRatio = Math.max(zoomState.b() * zoomRatio, zoomState.d());
            zoomRatio = Math.min(zoomRatio, zoomState.a());
            controller.l(zoomRatio);
        }
    }
    @Override
    public final Object o(p5.i_2 completer) {
        // Each branch stores or schedules the completer and returns a label string. Kinds not
        // listed here, including 0, fall past the switch to the u.i_2 case at the end.
        switch (this.kind) {
            case 1: {
                b0.v_2 cameraX = (b0.v_2) this.target;
                // Kind 1 first calls cameraX.n.e(), then takes the repository lock. If b is empty,
                // it reuses repository.d, or l0.l_2.Z when d is null. If b is not empty, it makes
                // a new future through a kind-11 handler, unless one is already pending.
                cameraX.n.e();
                l0_2 repository = cameraX.a_3;
                Object lock = repository.a;
                ja.a_2 deinitFuture;
                synchronized (lock) {
                    if (repository.b.isEmpty()) {
                        deinitFuture = repository.d;
                        if (deinitFuture == null) {
                            deinitFuture = l0.l_2.Z;
                        }
                    } else {
                        p5.l_2 pendingDeinit = repository.d;
                        if (pendingDeinit == null) {
                            pendingDeinit = b0.d_2.E(new MultiCallbackHandler(11, repository));
                            repository.d = pendingDeinit;
                        }
                        // Cameras are copied into c, and each gets an IndexedMessage 27 listener
                        // before b is cleared. A second shutdown therefore finds b empty and gets
                        // the same pending future back from repository.d.
                        repository.c.addAll(repository.b.values());
                        for (h0.e0_2 camera : (Collection<h0.e0_2>) repository.b.values()) {
                            camera.a().a(new IndexedMessage(27, repository, camera), j0.d_2.d());
                        }
                        repository.b.clear();
                        deinitFuture = pendingDeinit;
                    }
                }
                // IndexedMessage 3, which holds cameraX and this completer, is registered on the
                // chosen future to run on cameraX.d.
                deinitFuture.a(new IndexedMessage(3, cameraX, completer), cameraX.d);
                return "CameraX shutdownInternal";
            }
            case 15: {
                q0.j settableFuture = (q0.j) this.target;
                // Kind 15 only stores the completer in p. The label includes the object's
                // hashCode.
                settableFuture.p = completer;
                return "SettableFuture hashCode: " + settableFuture.hashCode();
            }
            case 12: {
                y1_2 captureNode = (y1_2) this.target;
                // Kind 12 moves the fetch onto the j0.d_2.u() executor. The label adds uptime
                // milliseconds so repeated fetches of the same node can be told apart.
                j0.d_2.u().execute(new m1_2(1, captureNode, completer));
                return captureNode + " [fetch@" + SystemClock.uptimeMillis() + "]";
            }
            case 23: {
                d2_2 streamInfo = (d2_2) this.target;
                // Kind 23 records the completer's hash in the c0 map under the streamUpdate key.
                // It shares one AtomicBoolean between the stream callback and a listener on the
                // completer, then registers the callback. The label shows the hash in hex; for
                // example, 255 appears as [0xff].
                Integer completerHash = completer.hashCode();
                ((h0.s1_2) streamInfo.b.c0).a.put("androidx.camera.video.VideoCapture.streamUpdate", completerHash);
                AtomicBoolean cancelled = new AtomicBoolean(false);
                x0.s_2 streamCallback = new x0.s_2(cancelled, completer, streamInfo);
                completer.a(new c1.m_2(cancelled, streamInfo, streamCallback, 21), j0.d_2.d());
                streamInfo.b.c(streamCallback);
                return String.format("%s[0x%x]", "androidx.camera.video.VideoCapture.streamUpdate", Integer.valueOf(completer.hashCode()));
            }
            case 20: {
                s7.a_2 availability = (s7.a_2) this.target;
                ((Executor) availability.Y).execute(new m1_2(23, availability, completer));
                return "FetchData for CameraAvailability";
            }
            case 16: {
                ((q0.l_2) this.target).i0 = completer;
                return "SurfaceOutputImpl close future complete";
            }
            case 11: {
                l0_2 repository = (l0_2) this.target;
                // Kind 11 is the handler that kind 1 builds for its deinit future. It takes the
                // same lock kind 1 may still hold, which works because Java monitors are reentrant
                // on the same thread.
                synchronized (repository.a) {
                    repository.e = completer;
                    return "CameraRepository-deinit";
                }
            }
            case 6: {
                c1.r_2 source = (c1.r_2) this.target;
                // Kind 6 passes the completer to IndexedMessage 14, which runs on the executor
                // held in source.a0.i.
                source.a0.i.execute(new IndexedMessage(14, source, completer));
                return "fetchData";
            }
            case 8: {
                ((f1.e0_2) this.target).k.set(completer);
                return "textureViewImpl_waitForNextFrame";
            }
        }
        // Fallback for every kind not listed above: the target must be a u.i_2, whose c field
        // takes the completer.
        u.i_2 listener = (u.i_2) this.target;
        listener.c = completer;
        return "RequestCompleteListener[" + listener + "]";
    }
    @Override
    public final t1_2 r(View view, t1_2 insets) {
        // Window insets ignore kind and always go to FamilyTreeActivity, along with the view; the
        // result is returned as is.
        return FamilyTreeActivity.applyEdgeToEdgeWindowInsets((FamilyTreeActivity) this.target, view, insets);
    }
    /**
     * Sets kind to 23 so that o() takes the stream-update branch. Only streamInfo is kept as the
     * target.
     */
    public MultiCallbackHandler(x0.w_2 videoCapture, d2_2 streamInfo) {
        this.kind = 23;
        this.target = streamInfo;
    }
    @Override
    public final ja.a_2 apply(Object input) {
        // Ignores kind, invokes the r1.q_2 target with the input, and casts the result to ja.a_2.
        return (ja.a_2) ((r1.q_2) this.target).invoke(input);
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is erased, so this cast does nothing at run time and the original Throwable is thrown
        // unchanged. Declaring RuntimeException as the return type lets callers write throw
        // rethrow(t).
        throw (T) thrown;
    }
}
