/*
 * Holds two ints, a boolean and a value stored as Serializable, and delays one of two helper
 * calls. Unlike its siblings it takes no opcode argument, because each constructor sets its own.
 */
package app.calls;

import com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeDataService;
import com.mellevio.nikolasapp.mod_family_tree.layout.FamilyTreeLayout;
import he.a_2;
import java.io.Serializable;
import ud.g_2;

/**
 * Deferred call with two ints, a flag and a serializable value; the constructor used fixes the target.
 */
public final class DeferredSerializableCall implements a_2 {
    public final int arg1;
    public final int arg2;
    /**
     * Typed as Serializable so one field can hold either the g_2 from the first constructor or the
     * Integer from the second. Invoke casts it back according to the opcode.
     */
    public final Serializable arg3;
    public final boolean arg4;
    public final int opcode;

    public DeferredSerializableCall(int arg1, int arg2, g_2 arg3, boolean arg4) {
        
        this.opcode = 0;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.arg4 = arg4;
    }

    public DeferredSerializableCall(int arg1, boolean arg4, int arg2, Integer arg3) {
        
        this.opcode = 1;
        this.arg1 = arg1;
        this.arg4 = arg4;
        this.arg2 = arg2;
        this.arg3 = arg3;
    }

    @Override
    public final Object invoke() {
        switch (opcode) {
            case 0: {
                int arg12 = this.arg1;
                int arg22 = this.arg2;
                g_2 arg32 = (g_2)((Object)this.arg3);
                boolean arg42 = this.arg4;
                return FamilyTreeDataService.setFocusedPersonOneLog(arg12, arg22, arg32, arg42);
            }
            default: {
                boolean arg42 = this.arg4;
                int arg12 = this.arg1;
                int arg22 = this.arg2;
                // This cast succeeds because opcode 1 comes only from the constructor that stores
                // an Integer. A null Integer stays null.
                Integer arg32 = (Integer)((Object)this.arg3);
                return FamilyTreeLayout.describeRelativePosition(arg12, arg42, arg22, arg32);
            }
        }
    }
}
