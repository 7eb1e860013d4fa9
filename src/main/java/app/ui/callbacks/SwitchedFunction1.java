/*
 * One-argument callback holding a single string, with switchIndex choosing what is done with it.
 * Index 0 casts the argument to PremiumInstallDto and returns describeInstallDevice's result.
 * Every other index casts it to a v4.z_2 receiver, applies the string, sometimes with an extra
 * number, through the x_2 helpers or receiver.a, and returns the shared unit value.
 */
package app.ui.callbacks;

import com.mellevio.nikolasapp.mod_core.model.PremiumInstallDto;
import com.mellevio.nikolasapp.mod_core.settings.AppFamilySectionKt;

import pe.h_2;

import v4.x_2;

public final class SwitchedFunction1 implements he.c_2 {

    public final int switchIndex;
    public final String argument;

    public SwitchedFunction1(String argument, int switchIndex)
    {
        this.switchIndex = switchIndex;
        this.argument = argument;
    }

    @Override
    public final Object invoke(Object obj)
    {
        int i = this.switchIndex;
        ud.w_2 unit = ud.w_2.a;
        String s = this.argument;
        switch (i) {
            // The only branch that returns a computed value; the argument here must be a
            // PremiumInstallDto.
            case 0:
                PremiumInstallDto dto = (PremiumInstallDto) obj;
                return AppFamilySectionKt.describeInstallDevice(s, dto);
            // Cases 1 and 9 run the same steps: x_2.c with the string, then x_2.g with 5.
            case 1:
                v4.z_2 receiver = (v4.z_2) obj;
                x_2.c(receiver, s);
                x_2.g(receiver, 5);
                return unit;
            case 2:
                v4.z_2 receiver2 = (v4.z_2) obj;
                x_2.c(receiver2, s);
                return unit;
            // Cases 3 and 7 match: x_2.e with 0 runs before x_2.c with the string.
            case 3:
                v4.z_2 receiver3 = (v4.z_2) obj;
                x_2.e(receiver3, 0);
                x_2.c(receiver3, s);
                return unit;
            // Cases 4 and 5 match: the string is wrapped in a y4.g_2, passed through b0.d_2.R and
            // stored under v4.v_2.B, then x_2.g gets 0.
            case 4:
                v4.z_2 receiver4 = (v4.z_2) obj;
                y4.g_2 text = new y4.g_2(s);
                h_2[] properties = x_2.a;
                receiver4.a(v4.v_2.B, b0.d_2.R(text));
                x_2.g(receiver4, 0);
                return unit;
            case 5:
                v4.z_2 receiver5 = (v4.z_2) obj;
                y4.g_2 text2 = new y4.g_2(s);
                h_2[] properties2 = x_2.a;
                receiver5.a(v4.v_2.B, b0.d_2.R(text2));
                x_2.g(receiver5, 0);
                return unit;
            // Cases 6 and 8 match, each a single x_2.f call with the string.
            case 6:
                v4.z_2 receiver6 = (v4.z_2) obj;
                x_2.f(receiver6, s);
                return unit;
            case 7:
                v4.z_2 receiver7 = (v4.z_2) obj;
                x_2.e(receiver7, 0);
                x_2.c(receiver7, s);
                return unit;
            case 8:
                v4.z_2 receiver8 = (v4.z_2) obj;
                x_2.f(receiver8, s);
                return unit;
            case 9:
                v4.z_2 receiver9 = (v4.z_2) obj;
                x_2.c(receiver9, s);
                x_2.g(receiver9, 5);
                return unit;
            // Besides x_2.f with the string, this case stores 0.0f under v4.v_2.t on the receiver.
            case 10:
                v4.z_2 semantics = (v4.z_2) obj;
                x_2.f(semantics, s);
                v4.y_2 label = v4.v_2.t;
                h_2 property = x_2.a[11];
                semantics.a(label, 0.0f);
                return unit;
            case 11:
                v4.z_2 semantics2 = (v4.z_2) obj;
                x_2.e(semantics2, 1);
                x_2.f(semantics2, s);
                return unit;
            // Indices 12 and above, and negative ones, store the raw string under v4.v_2.L.
            default:
                v4.z_2 semantics3 = (v4.z_2) obj;
                h_2[] properties3 = x_2.a;
                semantics3.a(v4.v_2.L, s);
                return unit;
        }
    }
}
