/*
 * Routes a four-argument call to one of three handlers, chosen by caseIndex, using the delegate
 * captured at construction. Case 0 and the else case share one flow. The first argument is a
 * scope, the second is an Int that is checked and ignored, the third is a composer, and the fourth
 * holds flag bits. They update the flags from the scope, then either invoke the delegate or call
 * W. Case 1 resolves a Typeface from four font arguments through the delegate's resolver, and may
 * update the delegate's j_2.
 */
package app.callbacks

import android.graphics.Typeface
import b0.y1_2

class SwitchLambda4(val caseIndex: Int, val delegate: Any) : Function4<Any?, Any?, Any?, Any?, Any?> {
	override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
		return when (caseIndex) {
			0 -> {
				val content = delegate as h3.g_2
				val scope = p1 as a2.u_2
				p2 as Int
				val composer = p3 as z2.m_2
				var flags = p4 as Int
				// Record whether the scope argument changed, then run the content or skip the group
				if (flags and 6 == 0) {
					flags = flags or (if ((composer as z2.q_2).g(scope)) 4 else 2)
				}
				// For example, flags 0 whose scope passes g becomes 4, and 4 and 0x83 = 0 gives
				// true; flags 130 keeps its value and gives false.
				val changed = flags and 0x83 != 130
				val composerImpl = composer as z2.q_2
				if (composerImpl.T(flags and 1, changed)) {
					// Only mask 0xe is forwarded, so 4 stays 4 and 130 becomes 2.
					content.invoke(scope, composerImpl, flags and 0xe)
				} else {
					composerImpl.W()
				}
				Unit
			}
			1 -> {
				val intrinsics = delegate as g5.c_2
				val fontFamily = p1 as c5.r_2
				val fontWeight = p2 as c5.k
				val fontStyle = p3 as c5.i_2
				val fontSynthesis = p4 as c5.j
				val resolver = intrinsics.e
				val style = fontStyle.a
				val synthesis = fontSynthesis.a
				val result = (resolver as c5.e_2).b(fontFamily, fontWeight, style, synthesis)
				// A result that is not c5.t_2 is wrapped together with the previous j_2, and the
				// wrapper is stored back before a0 is read. Each such call therefore replaces the
				// delegate's j_2, while a c5.t_2 result supplies X directly.
				val typeface = if (result !is c5.t_2) {
					intrinsics.j_2 = y1_2(result, intrinsics.j_2)
					val tracker = intrinsics.j_2
					tracker.a0 as Typeface
				} else {
					result.X as Typeface
				}
				typeface
			}
			else -> {
				// This branch runs for every caseIndex other than 0 and 1; it follows case 0 but
				// uses a Function3 delegate and a z1.b_2 scope.
				val content = delegate as Function3<Any?, Any?, Any?, Any?>
				val scope = p1 as z1.b_2
				p2 as Int
				val composer = p3 as z2.m_2
				var flags = p4 as Int
				// Record whether the scope argument changed, then run the content or skip the group
				if (flags and 6 == 0) {
					flags = flags or (if ((composer as z2.q_2).g(scope)) 4 else 2)
				}
				val changed = flags and 0x83 != 130
				val composerImpl = composer as z2.q_2
				if (composerImpl.T(flags and 1, changed)) {
					content.invoke(scope, composerImpl, flags and 0xe)
				} else {
					composerImpl.W()
				}
				Unit
			}
		}
	}
}
