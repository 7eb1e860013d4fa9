/*
 * Holds one coroutine body per kind value 0 through 16 in a single state-machine class, plus one
 * fallback body for every other kind. The kind field chooses the body, arg carries the one value
 * that body works on, and label records where execution resumes. invoke calls create to build a
 * fresh instance bound to the given completion, then runs that instance's first step. Most bodies
 * follow one pattern: on label 0 they store the next label and call one suspending function with
 * this object as the continuation, returning COROUTINE_SUSPENDED if it suspended. A later resume
 * enters the branch for the stored label.
 */
package app.callbacks

import app.callbacks.i0_2
import app.callbacks.t0_2
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import p1.c1_2
import p1.z0_2
import r1.g1_2
import r1.i1_2
import v2.jb_2
import v2.x5_2

/** Several suspend lambdas merged into one class; [kind] selects the body that runs. */
class SuspendBlock : ae.j, he.e_2<Any?, Any?, Any?> {

    /**
     * Chooses both the body in invokeSuspend and the constructor that create uses. It is fixed at
     * construction: 11 from the arity constructor, 0 from the tree constructor, 6 from the block
     * constructor, and otherwise the value passed in.
     */
    @JvmField
    val kind: Int

    /**
     * The single captured value that the selected body casts to its own type. Kind 11 writes it
     * back before each suspension so that the resumed step can read the scope again.
     */
    @JvmField
    var arg: Any? = null

    /**
     * Resume point of the state machine: 0 before the first step, then the value stored just
     * before a suspending call. For kind 0 it holds layoutId instead, because that body never
     * suspends.
     */
    @JvmField
    var label: Int = 0

    /**
     * Used for kind 11; arity goes straight to the superclass. create always calls this with 2 and
     * then stores the receiver in arg.
     */
    constructor(arity: Int, completion: yd.c_2<*>?) : super(arity, completion) {
        kind = 11
    }

    /**
     * Kind 0 reuses label to carry layoutId, so create must pass label back in to keep the value
     * across copies.
     */
    constructor(tree: t0_2, layoutId: Int, completion: yd.c_2<*>?) : super(2, completion) {
        kind = 0
        arg = tree
        label = layoutId
    }

    /**
     * Stores the block in arg for kind 6. The cast to ae.j runs here at construction, so a block
     * of another type fails with ClassCastException before any step runs.
     */
    constructor(block: he.c_2<Any?, Any?>, completion: yd.c_2<*>?) : super(2, completion) {
        kind = 6
        arg = block as ae.j
    }

    /**
     * General constructor that create uses for the remaining kinds in 1..16, and for the fallback,
     * which is always given 17.
     */
    constructor(arg: Any?, completion: yd.c_2<*>?, kind: Int) : super(2, completion) {
        this.kind = kind
        this.arg = arg
    }

    /**
     * Builds a new instance through create and runs its first step with Unit as the result. Kind 0
     * returns Unit and kind 9 returns COROUTINE_SUSPENDED whatever the step returned. Every other
     * kind passes the step's value through, so a suspended step reports COROUTINE_SUSPENDED to the
     * caller.
     */
    override fun invoke(receiver: Any?, completion: Any?): Any? {
        val block = create(receiver, completion as yd.c_2<*>) as SuspendBlock
        return when (kind) {
            0 -> {
                block.invokeSuspend(ud.w_2.a)
                ud.w_2.a
            }
            9 -> {
                block.invokeSuspend(ud.w_2.a)
                zd.a_2.COROUTINE_SUSPENDED
            }
            else -> block.invokeSuspend(ud.w_2.a)
        }
    }

    /**
     * Runs the body chosen by kind from the point stored in label. result is the value delivered
     * on resume, or Unit on the first call from invoke. A label that a body does not expect throws
     * IllegalStateException.
     */
    override fun invokeSuspend(result: Any?): Any? {
        val coroutineSuspended = zd.a_2.COROUTINE_SUSPENDED
        val unit = ud.w_2.a

        when (kind) {
            0 -> {
                cg.a_2.K(result)
                val tree = arg as t0_2
                // Kind 0 reads label as layoutId and has no resume branch, since nothing in it
                // suspends.
                val layoutId = label
                val position: i0_2 = tree.d
                // The tracker is reset only when the two values read from position differ from
                // (layoutId, 0). For example, with layoutId 5, a position already at (5, 0) skips
                // the reset, while (5, 3) or (4, 0) clears tracker.b and sets tracker.c to -1.
                if (position.b.g() != layoutId || position.c.g() != 0) {
                    val tracker = tree.m
                    tracker.e()
                    tracker.b = null
                    tracker.c = -1
                }
                // Sets position to (layoutId, 0) in every case, clears its e field, and then calls
                // k on tree.j only if that is non-null.
                position.a(layoutId, 0)
                position.e = null
                tree.j?.k()
                return unit
            }
            1 -> {
                when (label) {
                    0 -> {
                        cg.a_2.K(result)
                        val touchSlopScrollScope = arg as o2.m_2
                        val animatable = touchSlopScrollScope.Z as p1.k
                        val target = 0.0f
                        val spec: c1_2 = p1.d_2.q(0.0f, 400.0f, 0.5f, 1)
                        // label is stored before the call so that, if the call suspends, the
                        // resume enters branch 1 and returns Unit instead of starting the
                        // animation again.
                        label = 1
                        if (p1.d_2.i(animatable, target, spec, true, null, this, 8) === coroutineSuspended) {
                            return coroutineSuspended
                        }
                    }
                    1 -> cg.a_2.K(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return unit
            }
            2 -> {
                when (label) {
                    0 -> {
                        cg.a_2.K(result)
                        val owner = arg as o2.j
                        label = 1
                        // Waits on ue.w_2.g with a block built from owner; after a resume, label 1
                        // goes straight to Unit.
                        if (ue.w_2.g(androidx.lifecycle.s_2(owner, null, 1), this) === coroutineSuspended) {
                            return coroutineSuspended
                        }
                    }
                    1 -> cg.a_2.K(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return unit
            }
            3 -> {
                val node = arg as h4.s0_2
                when (label) {
                    0 -> {
                        cg.a_2.K(result)
                        val handler: PointerInputEventHandler = node.n0
                        // This body stores 2, not 1, before calling the handler. The resume branch
                        // accepts both values, so either one leads to the same Unit return.
                        label = 2
                        if (handler.invoke(node, this) === coroutineSuspended) {
                            return coroutineSuspended
                        }
                    }
                    1, 2 -> cg.a_2.K(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return unit
            }
            4 -> {
                val owner = arg as h8.p_2
                when (label) {
                    0 -> {
                        cg.a_2.K(result)
                        val upstream: s6.p_2 = z2.s_2.G(a4.m0_2(6, owner))
                        val block = c2.g_2(owner, null, 3)
                        xe.t_2.a
                        val source = xe.s_2(block, null)
                        // Joins source and upstream into one flow and collects it into a collector
                        // built from owner. The body ends only when that collection completes.
                        val flow: ye.f_2 = ye.j(source, upstream, yd.i_2.X, -2, we.a_2.SUSPEND)
                        val collector = h8.k(owner)
                        label = 1
                        if (flow.b(collector, this) === coroutineSuspended) {
                            return coroutineSuspended
                        }
                    }
                    1 -> cg.a_2.K(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return unit
            }
            5 -> {
                when (label) {
                    0 -> {
                        cg.a_2.K(result)
                        val target = arg as z0_2
                        label = 1
                        // Awaits z0_2.v on the target held in arg.
                        if (z0_2.v(target, this) === coroutineSuspended) {
                            return coroutineSuspended
                        }
                    }
                    1 -> cg.a_2.K(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return unit
            }
            6 -> {
                when (label) {
                    0 -> {
                        cg.a_2.K(result)
                        val block = arg as ae.j
                        label = 1
                        @Suppress("UNCHECKED_CAST")
                        if ((block as he.c_2<Any?, Any?>).invoke(this) === coroutineSuspended) {
                            return coroutineSuspended
                        }
                    }
                    1 -> cg.a_2.K(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return unit
            }
            7 -> {
                when (label) {
                    0 -> {
                        cg.a_2.K(result)
                        val first = ie.v_2(0)
                        val second = ie.v_2(0)
                        val third = ie.v_2(0)
                        val owner = arg as r1.a0_2
                        val flow: xe.f0_2 = owner.l0.a
                        val collector = f2.c0_2(first, second, third, owner, 1)
                        label = 1
                        // The value of this call is not checked. The step returns
                        // COROUTINE_SUSPENDED whatever the call produced, and the body ends only
                        // when it is resumed with label 1. The three ie.v_2 values start at 0 and
                        // go to the collector.
                        xe.f0_2.l(flow, collector, this)
                        return coroutineSuspended
                    }
                    1 -> cg.a_2.K(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return unit
            }
            8 -> {
                when (label) {
                    0 -> {
                        cg.a_2.K(result)
                        val node = arg as r1.f0_2
                        label = 1
                        // Passes node and null to fg.d_2.h and ends when that call completes.
                        if (fg.d_2.h(node, null, this) === coroutineSuspended) {
                            return coroutineSuspended
                        }
                    }
                    1 -> cg.a_2.K(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return unit
            }
            9 -> {
                val layoutNodeWrapper = arg as r1.w0_2
                run waitForChannel@{
                    // On entry, label 0 falls through to the channel wait and label 1 jumps to the
                    // loop. Label 2 first calls d on the observer in q0, when one is present, and
                    // then waits on the channel.
                    when (label) {
                        0 -> cg.a_2.K(result)
                        1 -> {
                            cg.a_2.K(result)
                            return@waitForChannel
                        }
                        2 -> {
                            cg.a_2.K(result)
                            val observer: g1_2? = layoutNodeWrapper.q0
                            if (observer != null) {
                                (observer as i1_2).d()
                            }
                        }
                        else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    val channel: we.c_2? = layoutNodeWrapper.v0
                    if (channel != null) {
                        label = 1
                        if (channel.a(this) === coroutineSuspended) {
                            return coroutineSuspended
                        }
                    }
                }
                // Alternates between waiting for the next frame and waiting on the channel until suspended.
                while (true) {
                    // Each pass re-reads q0 and v0, so either of them may change between waits.
                    if (layoutNodeWrapper.q0 != null) {
                        val frame = q2.e0_2(10)
                        // Label 2 is stored before the frame wait so that a resume re-enters the
                        // run block, calls the observer and then waits on the channel. A
                        // suspension here breaks out of the loop.
                        label = 2
                        if (z2.s_2.w(context).a(l3.a_2(frame, 1), this) === coroutineSuspended) {
                            break
                        }
                        val observer: g1_2? = layoutNodeWrapper.q0
                        if (observer != null) {
                            (observer as i1_2).d()
                        }
                    }
                    val channel: we.c_2? = layoutNodeWrapper.v0
                    if (channel != null) {
                        label = 1
                        if (channel.a(this) === coroutineSuspended) {
                            break
                        }
                    }
                }
                // Reached only after a break on suspension, so this body never returns Unit.
                return coroutineSuspended
            }
            10 -> {
                when (label) {
                    0 -> {
                        cg.a_2.K(result)
                        val upstream: s6.p_2 = (arg as rg.f0_2).u
                        // Wraps the u field with h8.n_2 and collects it into ye.n_2.X; the body
                        // ends when that collection completes.
                        val flow = h8.n_2(upstream, 2)
                        label = 1
                        if (flow.b(ye.n_2.X, this) === coroutineSuspended) {
                            return coroutineSuspended
                        }
                    }
                    1 -> cg.a_2.K(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return unit
            }
            11 -> {
                val lifecycleScope: ue.u_2
                when (label) {
                    0 -> {
                        cg.a_2.K(result)
                        lifecycleScope = arg as ue.u_2
                    }
                    1 -> {
                        lifecycleScope = arg as ue.u_2
                        cg.a_2.K(result)
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // Repeats while ue.w_2.r returns true for the scope's d() value. When the check
                // fails, including on the first entry, the body returns Unit without suspending.
                while (ue.w_2.r(lifecycleScope.d())) {
                    val frame = q2.e0_2(10)
                    // The scope is stored in arg before suspending so that the label-1 branch can
                    // recover it on resume.
                    arg = lifecycleScope
                    label = 1
                    if (z2.s_2.w(context).a(frame, this) === coroutineSuspended) {
                        return coroutineSuspended
                    }
                }
                return unit
            }
            12 -> {
                when (label) {
                    0 -> {
                        cg.a_2.K(result)
                        val channel = (arg as s7.a_2).c0 as we.c_2
                        label = 1
                        // The value of ue.w_2.g is returned as is, suspended or not. On a resume
                        // at label 1 the delivered result becomes this body's own value, so kind
                        // 12 is the only body that produces something other than Unit.
                        return ue.w_2.g(c2.g_2(channel, null, 20), this)
                    }
                    1 -> {
                        cg.a_2.K(result)
                        return result
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }
            13 -> {
                val appWidgetHostState = arg as s3.v_2?
                when (label) {
                    0 -> {
                        cg.a_2.K(result)
                        // A null state ends the body at once with Unit. Otherwise the body waits
                        // through ue.w_2.h with 300L and then reaches the s3.v_2.a call, on the
                        // direct path and after a resume alike.
                        if (appWidgetHostState == null) {
                            return unit
                        }
                        label = 1
                        if (ue.w_2.h(300L, this) === coroutineSuspended) {
                            return coroutineSuspended
                        }
                    }
                    1 -> cg.a_2.K(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                s3.v_2.a(appWidgetHostState)
                return unit
            }
            14 -> {
                when (label) {
                    0 -> {
                        cg.a_2.K(result)
                        val animatedColorState = arg as x5_2
                        val animatable: p1.c_2 = animatedColorState.b
                        val target = 0.0f
                        label = 1
                        // Drives the animatable b of the x5_2 value toward 0 through p1.c_2.c.
                        if (p1.c_2.c(animatable, target, null, null, null, this, 14) === coroutineSuspended) {
                            return coroutineSuspended
                        }
                    }
                    1 -> cg.a_2.K(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return unit
            }
            15 -> {
                when (label) {
                    0 -> {
                        cg.a_2.K(result)
                        val animatedContentState = arg as p1.c_2
                        val target = 0.0f
                        label = 1
                        // Same call as kind 14, except that arg is itself the p1.c_2 rather than
                        // an object that holds one.
                        if (p1.c_2.c(animatedContentState, target, null, null, null, this, 14) === coroutineSuspended) {
                            return coroutineSuspended
                        }
                    }
                    1 -> cg.a_2.K(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return unit
            }
            16 -> {
                when (label) {
                    0 -> {
                        cg.a_2.K(result)
                        val counter = ie.v_2(0)
                        val owner = arg as jb_2
                        val flow: xe.f0_2 = owner.l0.a
                        val collector = q2.f0_2(3, counter, owner)
                        label = 1
                        // As in kind 7, the call's value is not checked and the step always
                        // returns COROUTINE_SUSPENDED. The single counter starts at 0 and goes to
                        // the collector.
                        xe.f0_2.l(flow, collector, this)
                        return coroutineSuspended
                    }
                    1 -> cg.a_2.K(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return unit
            }
            else -> {
                // Reached for every kind outside 0..16. create maps all such kinds to 17, so
                // copies land here too. The body runs the stored q2.m0_2 block with this
                // continuation.
                when (label) {
                    0 -> {
                        cg.a_2.K(result)
                        val block = arg as q2.m0_2
                        label = 1
                        if (block.invoke(this) === coroutineSuspended) {
                            return coroutineSuspended
                        }
                    }
                    1 -> cg.a_2.K(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return unit
            }
        }
    }

    /**
     * Makes the fresh instance that invoke runs. label is copied only for kind 0, where it holds
     * layoutId, so every other copy starts at label 0. Only kind 11 uses obj, storing it in arg;
     * every other kind ignores obj.
     */
    override fun create(obj: Any?, completion: yd.c_2<*>?): yd.c_2<*> {
        return when (kind) {
            0 -> {
                SuspendBlock(arg as t0_2, label, completion)
            }
            6 -> {
                @Suppress("UNCHECKED_CAST")
                SuspendBlock(arg as he.c_2<Any?, Any?>, completion)
            }
            11 -> {
                // Arity 2 is passed to the superclass here, whatever arity built the original.
                SuspendBlock(2, completion).also {
                    it.arg = obj
                }
            }
            in 1..16 -> SuspendBlock(arg, completion, kind)
            else -> SuspendBlock(arg, completion, 17)
        }
    }
}
