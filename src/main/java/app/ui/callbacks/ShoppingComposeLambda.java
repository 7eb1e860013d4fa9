/*
 * Serves as the three-argument composable callback for a settings category card, a shopping list
 * row or a nationality drop-down menu. Each constructor fixes kind and stores its values in the
 * shared first, second and third slots plus two flags. Invoke casts those slots back to the types
 * that kind placed there before calling the matching screen function.
 */
package app.ui.callbacks;

import android.content.Context;

import com.mellevio.nikolasapp.mod_core.model.ShoppingItemDto;
import com.mellevio.nikolasapp.mod_core.settings.SettingsMainScreenKt;
import com.mellevio.nikolasapp.mod_core.ui.compose.dialogs.components.M3NationalitySelectorKt;
import com.mellevio.nikolasapp.mod_spending.ui.SpendingShoppingScreenKt;

// Shared composable lambda; the constructor used decides the kind.
public final class ShoppingComposeLambda implements he.f_2 {
    public final int kind;
    /**
     * Every target receives both flags, but in different positions. The card and the row take them
     * together, while the drop-down takes flagA first and flagB last.
     */
    public final boolean flagA;
    public final boolean flagB;
    public final Object first;
    public final Object second;
    public final Object third;

    public ShoppingComposeLambda(a4.g_2 dialogState, String title, String subtitle, boolean flagA, boolean flagB) {
        this.kind = 0;
        this.first = dialogState;
        this.second = title;
        this.third = subtitle;
        this.flagA = flagA;
        this.flagB = flagB;
    }

    /**
     * Flags come first here, matching the row function's parameter order, while the two actions
     * and the item fill the object slots.
     */
    public ShoppingComposeLambda(boolean flagA, boolean flagB, he.a_2 primaryAction, he.a_2 secondaryAction, ShoppingItemDto shoppingItemDto) {
        this.kind = 1;
        this.flagA = flagA;
        this.flagB = flagB;
        this.first = primaryAction;
        this.second = secondaryAction;
        this.third = shoppingItemDto;
    }

    /**
     * The slot assignment follows the drop-down's parameter order, so invoke needs no reordering.
     */
    public ShoppingComposeLambda(boolean flagA, he.c_2 callback, Context context, z2.x0_2 mutableState, boolean flagB) {
        this.kind = 2;
        this.flagA = flagA;
        this.first = callback;
        this.second = context;
        this.third = mutableState;
        this.flagB = flagB;
    }

    @Override
    public final Object invoke(Object scope, Object composer, Object changed) {
        int intValue = ((Integer) changed).intValue();
        // The constructors set kind only to 0, 1 or 2, so the default branch is reached only
        // through the third constructor.
        switch (this.kind) {
            case 0:
                a4.g_2 dialogState = (a4.g_2) this.first;
                String title = (String) this.second;
                String subtitle = (String) this.third;
                return SettingsMainScreenKt.settingsCategoryCard(dialogState, title, subtitle, this.flagA, this.flagB, (x1.u_2) scope, (z2.m_2) composer, intValue);
            case 1:
                boolean rowFlagA = this.flagA;
                boolean rowFlagB = this.flagB;
                he.a_2 primaryAction = (he.a_2) this.first;
                he.a_2 secondaryAction = (he.a_2) this.second;
                ShoppingItemDto shoppingItemDto = (ShoppingItemDto) this.third;
                return SpendingShoppingScreenKt.shoppingRowContent(rowFlagA, rowFlagB, primaryAction, secondaryAction, shoppingItemDto, (x1.u_2) scope, (z2.m_2) composer, intValue);
            default:
                boolean menuFlagA = this.flagA;
                he.c_2 callback = (he.c_2) this.first;
                Context context = (Context) this.second;
                z2.x0_2 mutableState = (z2.x0_2) this.third;
                boolean menuFlagB = this.flagB;
                return M3NationalitySelectorKt.buildDropdownMenu(menuFlagA, callback, context, mutableState, menuFlagB, (x1.u_2) scope, (z2.m_2) composer, intValue);
        }
    }
}
