/*
 * Holds the shared button labels and picker-row content used by the form dialogs: seven text
 * blocks for button receivers and four picker items for year periods, months, days and years. Each
 * is a g_2 built once at class load, returned by an $app_release getter, and reached through a
 * public static ...Content forwarder. Button lambdas read one string resource and pass it to
 * gb_2.b when composerImpl.T accepts their mask check. Picker lambdas first fold per-parameter
 * bits into a dirty mask, then choose font weight from isSelected and a separate colour only for
 * the selected placeholder entry.
 */
package com.mellevio.nikolasapp.mod_core.ui.compose.dialogs.components;

import buttonlambdas.ButtonContentLambda;

import c5.k;

import com.mellevio.nikolasapp.R;

import fg.y_2;

import h3.g_2;

import he.f_2;

import pickerlambdas.PickerItemLambda;

import ud.w_2;

import v2.c1_2;
import v2.d1_2;
import v2.gb_2;
import v2.xb_2;
import v2.yb;

import x1.k1_2;

import y4.n0_2;

import z2.m_2;
import z2.q_2;

public final class ComposableSingletons$M3FormComponentsKt {
    public static final ComposableSingletons$M3FormComponentsKt INSTANCE = new ComposableSingletons$M3FormComponentsKt();

    /**
     * Button content: each of these seven fields takes the button receiver plus composer and
     * changed, and each is created once here.
     */
    private static f_2 btnCancelText = new g_2(new ButtonContentLambda(9), false, -1422424769);

    private static f_2 dateClearActiveText = new g_2(new ButtonContentLambda(10), false, 1603133911);

    private static f_2 dateClearText = new g_2(new ButtonContentLambda(11), false, -1946288020);

    private static f_2 dateUnknownActiveText = new g_2(new ButtonContentLambda(12), false, -1331033280);

    private static f_2 dateSetUnknownText = new g_2(new ButtonContentLambda(13), false, -2121475947);

    private static f_2 cancelText = new g_2(new ButtonContentLambda(7), false, -1153390130);

    private static f_2 btnOkText = new g_2(new ButtonContentLambda(8), false, -358805957);

    /**
     * Picker-row content: these four take an item value and isSelected. The period one wraps
     * YearPeriodPickerAdapter rather than a PickerItemLambda index.
     */
    private static he.g_2 periodPickerItem = new g_2(new YearPeriodPickerAdapter(), false, -1936348602);

    private static he.g_2 monthPickerItem = new g_2(new PickerItemLambda(3), false, 1701873740);

    private static he.g_2 dayPickerItem = new g_2(new PickerItemLambda(2), false, 390597189);

    private static he.g_2 yearPickerItem = new g_2(new PickerItemLambda(4), false, 441440389);

    public static w_2 dateSetUnknownTextContent(k1_2 buttonScope, m_2 composer, int changed) {
        return dateSetUnknownText$lambda$0(buttonScope, composer, changed);
    }

    public static w_2 periodPickerItemContent(YearPeriod period, boolean isSelected, m_2 composer, int changed) {
        return periodPickerItem$lambda$0(period, isSelected, composer, changed);
    }

    public static w_2 dayPickerItemContent(int value, boolean isSelected, m_2 composer, int changed) {
        return dayPickerItem$lambda$0(value, isSelected, composer, changed);
    }

    public static w_2 cancelTextContent(k1_2 buttonScope, m_2 composer, int changed) {
        return cancelText$lambda$0(buttonScope, composer, changed);
    }

    public static w_2 dateUnknownActiveTextContent(k1_2 buttonScope, m_2 composer, int changed) {
        return dateUnknownActiveText$lambda$0(buttonScope, composer, changed);
    }

    public static w_2 dateClearActiveTextContent(k1_2 buttonScope, m_2 composer, int changed) {
        return dateClearActiveText$lambda$0(buttonScope, composer, changed);
    }

    public static w_2 yearPickerItemContent(int value, boolean isSelected, m_2 composer, int changed) {
        return yearPickerItem$lambda$0(value, isSelected, composer, changed);
    }

    public static w_2 monthPickerItemContent(String monthName, boolean isSelected, m_2 composer, int changed) {
        return monthPickerItem$lambda$0(monthName, isSelected, composer, changed);
    }

    public static w_2 btnOkTextContent(k1_2 buttonScope, m_2 composer, int changed) {
        return btnOkText$lambda$0(buttonScope, composer, changed);
    }

    public static w_2 btnCancelTextContent(k1_2 buttonScope, m_2 composer, int changed) {
        return btnCancelText$lambda$0(buttonScope, composer, changed);
    }

    public static w_2 dateClearTextContent(k1_2 buttonScope, m_2 composer, int changed) {
        return dateClearText$lambda$0(buttonScope, composer, changed);
    }

    private static final w_2 dateClearActiveText$lambda$0(k1_2 buttonScope, m_2 composer, int changed) {
        ie.m_2.f(buttonScope, "$this$Button");
        // For button content the skip mask is 0x11, covering bits 0 and 4. changed = 16 makes
        // notSkippable false, while 0, 17, or any value without bit 4 keeps it true. forceFlag is
        // bit 0.
        boolean notSkippable = (changed & 0x11) != 16;
        int forceFlag = changed & 1;
        q_2 composerImpl = (q_2) composer;
        if (composerImpl.T(forceFlag, notSkippable)) {
            gb_2.b(y_2.Q(composerImpl, R.string.date_clear_active), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
        } else {
            composerImpl.W();
        }
        return w_2.a;
    }

    private static final w_2 monthPickerItem$lambda$0(String monthName, boolean isSelected, m_2 composer, int changed) {
        ie.m_2.f(monthName, "monthName");
        // Mark which parameters changed so the item can be skipped when nothing did
        int dirty;
        // Bits 1 and 2 (mask 6) describe monthName. Only when the caller left both clear is
        // composer.g consulted, adding 4 when it returns true and 2 when it returns false.
        if ((changed & 6) == 0) {
            dirty = changed | (((q_2) composer).g(monthName) ? 4 : 2);
        } else {
            dirty = changed;
        }
        // Bits 4 and 5 (mask 0x30) do the same for isSelected via composer.h, adding 32 when it
        // returns true and 16 when false.
        if ((changed & 0x30) == 0) {
            dirty |= ((q_2) composer).h(isSelected) ? 32 : 16;
        }
        // 0x93 is 128 + 16 + 2 + 1, so notSkippable is false only when dirty holds 128, 16 and 2
        // but not 1. Example: changed = 128 with g and h both false gives 128 | 2 | 16 = 146, so
        // notSkippable is false. If g returns true instead, dirty = 148 and 148 & 0x93 = 144, so
        // notSkippable is true. When bit 128 is absent from changed, notSkippable is always true,
        // because the ORs above never add it.
        boolean notSkippable = (dirty & 0x93) != 146;
        int forceFlag = dirty & 1;
        q_2 composerImpl = (q_2) composer;
        if (composerImpl.T(forceFlag, notSkippable)) {
            n0_2 selectorStyle = ((xb_2) composerImpl.k(yb.a)).j;
            // Selection is shown by weight on every row: k.c0 when selected, k.Z otherwise.
            k fontWeight = isSelected ? k.c0 : k.Z;
            long textColor;
            // The s colour applies only to the selected "---" placeholder; every other row,
            // selected or not, uses q. Each branch opens with its own c0 key, and the single
            // q(false) after the if runs for whichever branch was taken.
            if (monthName.equals("---") && isSelected) {
                composerImpl.c0(-881866276);
                textColor = ((c1_2) composerImpl.k(d1_2.a)).s;
            } else {
                composerImpl.c0(-881864747);
                textColor = ((c1_2) composerImpl.k(d1_2.a)).q;
            }
            composerImpl.q(false);
            // Only this picker forwards its parameter bits (dirty & 0xe) to gb_2.b. The day and
            // year rows pass 0 in that position, and the argument after it also differs here
            // (24960).
            gb_2.b(monthName, null, textColor, 0L, null, fontWeight, null, 0L, null, new j5.k(3), 0L, 2, false, 1, 0, selectorStyle, composerImpl, dirty & 0xe, 24960, 109498);
        } else {
            composerImpl.W();
        }
        return w_2.a;
    }

    private static final w_2 dayPickerItem$lambda$0(int value, boolean isSelected, m_2 composer, int changed) {
        int dirty;
        if ((changed & 6) == 0) {
            // Here the int value goes through composer.e. Otherwise the bit layout and the 0x93
            // skip rule are those of the month row.
            dirty = changed | (((q_2) composer).e(value) ? 4 : 2);
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= ((q_2) composer).h(isSelected) ? 32 : 16;
        }
        boolean notSkippable = (dirty & 0x93) != 146;
        int forceFlag = dirty & 1;
        q_2 composerImpl = (q_2) composer;
        if (composerImpl.T(forceFlag, notSkippable)) {
            // Zero stands for "not set" and is shown as a placeholder
            String str = value == 0 ? "---" : String.valueOf(value);
            n0_2 selectorStyle = ((xb_2) composerImpl.k(yb.a)).j;
            k fontWeight = isSelected ? k.c0 : k.Z;
            long textColor;
            // Because value 0 is rendered as "---", this condition picks out the same placeholder
            // row that the month picker detects by its text.
            if (value == 0 && isSelected) {
                composerImpl.c0(1701753685);
                textColor = ((c1_2) composerImpl.k(d1_2.a)).s;
            } else {
                composerImpl.c0(1701755214);
                textColor = ((c1_2) composerImpl.k(d1_2.a)).q;
            }
            composerImpl.q(false);
            gb_2.b(str, null, textColor, 0L, null, fontWeight, null, 0L, null, new j5.k(3), 0L, 0, false, 0, 0, selectorStyle, composerImpl, 0, 0, 129978);
        } else {
            composerImpl.W();
        }
        return w_2.a;
    }

    /**
     * Matches the day row except for its two c0 keys; a year of 0 is also shown as "---" and gets
     * the s colour only when selected.
     */
    private static final w_2 yearPickerItem$lambda$0(int value, boolean isSelected, m_2 composer, int changed) {
        int dirty;
        if ((changed & 6) == 0) {
            dirty = changed | (((q_2) composer).e(value) ? 4 : 2);
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= ((q_2) composer).h(isSelected) ? 32 : 16;
        }
        boolean notSkippable = (dirty & 0x93) != 146;
        int forceFlag = dirty & 1;
        q_2 composerImpl = (q_2) composer;
        if (composerImpl.T(forceFlag, notSkippable)) {
            String str = value == 0 ? "---" : String.valueOf(value);
            n0_2 selectorStyle = ((xb_2) composerImpl.k(yb.a)).j;
            k fontWeight = isSelected ? k.c0 : k.Z;
            long textColor;
            if (value == 0 && isSelected) {
                composerImpl.c0(-977538539);
                textColor = ((c1_2) composerImpl.k(d1_2.a)).s;
            } else {
                composerImpl.c0(-977537010);
                textColor = ((c1_2) composerImpl.k(d1_2.a)).q;
            }
            composerImpl.q(false);
            gb_2.b(str, null, textColor, 0L, null, fontWeight, null, 0L, null, new j5.k(3), 0L, 0, false, 0, 0, selectorStyle, composerImpl, 0, 0, 129978);
        } else {
            composerImpl.W();
        }
        return w_2.a;
    }

    private static final w_2 cancelText$lambda$0(k1_2 buttonScope, m_2 composer, int changed) {
        ie.m_2.f(buttonScope, "$this$TextButton");
        // Shares the 0x11 skip rule of the other button lambdas: changed = 16 clears notSkippable,
        // and 17 keeps it true.
        boolean notSkippable = (changed & 0x11) != 16;
        int forceFlag = changed & 1;
        q_2 composerImpl = (q_2) composer;
        if (composerImpl.T(forceFlag, notSkippable)) {
            gb_2.b(y_2.Q(composerImpl, R.string.cancel), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
        } else {
            composerImpl.W();
        }
        return w_2.a;
    }

    private static final w_2 dateUnknownActiveText$lambda$0(k1_2 buttonScope, m_2 composer, int changed) {
        ie.m_2.f(buttonScope, "$this$Button");
        boolean notSkippable = (changed & 0x11) != 16;
        int forceFlag = changed & 1;
        q_2 composerImpl = (q_2) composer;
        if (composerImpl.T(forceFlag, notSkippable)) {
            gb_2.b(y_2.Q(composerImpl, R.string.date_unknown_active), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
        } else {
            composerImpl.W();
        }
        return w_2.a;
    }

    private static final w_2 btnCancelText$lambda$0(k1_2 buttonScope, m_2 composer, int changed) {
        ie.m_2.f(buttonScope, "$this$TextButton");
        boolean notSkippable = (changed & 0x11) != 16;
        int forceFlag = changed & 1;
        q_2 composerImpl = (q_2) composer;
        if (composerImpl.T(forceFlag, notSkippable)) {
            // Unlike cancelText, which passes null and 262142, this one passes the m field of the
            // yb.a value as its style and 131070 as the last argument.
            gb_2.b(y_2.Q(composerImpl, R.string.btn_cancel), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, ((xb_2) composerImpl.k(yb.a)).m, composerImpl, 0, 0, 131070);
        } else {
            composerImpl.W();
        }
        return w_2.a;
    }

    private static final w_2 periodPickerItem$lambda$0(YearPeriod period, boolean isSelected, m_2 composer, int changed) {
        ie.m_2.f(period, "period");
        int dirty;
        if ((changed & 6) == 0) {
            dirty = changed | (((q_2) composer).g(period) ? 4 : 2);
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= ((q_2) composer).h(isSelected) ? 32 : 16;
        }
        boolean notSkippable = (dirty & 0x93) != 146;
        int forceFlag = dirty & 1;
        q_2 composerImpl = (q_2) composer;
        if (composerImpl.T(forceFlag, notSkippable)) {
            // Rows show the period's own label, while the placeholder test below uses
            // getStartYear() == 0 rather than the label text.
            String label = period.getLabel();
            n0_2 selectorStyle = ((xb_2) composerImpl.k(yb.a)).j;
            k fontWeight = isSelected ? k.c0 : k.Z;
            long textColor;
            if (period.getStartYear() == 0 && isSelected) {
                composerImpl.c0(-1110157898);
                textColor = ((c1_2) composerImpl.k(d1_2.a)).s;
            } else {
                composerImpl.c0(-1110156369);
                textColor = ((c1_2) composerImpl.k(d1_2.a)).q;
            }
            composerImpl.q(false);
            // As in the month row, the argument after false is 1, where the day and year rows pass
            // 0. The month row alone passes 2 before false.
            gb_2.b(label, null, textColor, 0L, null, fontWeight, null, 0L, null, new j5.k(3), 0L, 0, false, 1, 0, selectorStyle, composerImpl, 0, 24576, 113594);
        } else {
            composerImpl.W();
        }
        return w_2.a;
    }

    private static final w_2 dateClearText$lambda$0(k1_2 buttonScope, m_2 composer, int changed) {
        ie.m_2.f(buttonScope, "$this$OutlinedButton");
        // Same skip rule and layout as the other null-style button labels; only the resource
        // differs from dateSetUnknownText.
        boolean notSkippable = (changed & 0x11) != 16;
        int forceFlag = changed & 1;
        q_2 composerImpl = (q_2) composer;
        if (composerImpl.T(forceFlag, notSkippable)) {
            gb_2.b(y_2.Q(composerImpl, R.string.date_clear), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
        } else {
            composerImpl.W();
        }
        return w_2.a;
    }

    private static final w_2 dateSetUnknownText$lambda$0(k1_2 buttonScope, m_2 composer, int changed) {
        ie.m_2.f(buttonScope, "$this$OutlinedButton");
        boolean notSkippable = (changed & 0x11) != 16;
        int forceFlag = changed & 1;
        q_2 composerImpl = (q_2) composer;
        if (composerImpl.T(forceFlag, notSkippable)) {
            gb_2.b(y_2.Q(composerImpl, R.string.date_set_unknown), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
        } else {
            composerImpl.W();
        }
        return w_2.a;
    }

    private static final w_2 btnOkText$lambda$0(k1_2 buttonScope, m_2 composer, int changed) {
        ie.m_2.f(buttonScope, "$this$Button");
        boolean notSkippable = (changed & 0x11) != 16;
        int forceFlag = changed & 1;
        q_2 composerImpl = (q_2) composer;
        if (composerImpl.T(forceFlag, notSkippable)) {
            gb_2.b(y_2.Q(composerImpl, R.string.btn_ok), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
        } else {
            composerImpl.W();
        }
        return w_2.a;
    }

    /**
     * Each getter returns its static field, so repeated calls yield the same object.
     */
    public final f_2 getCancelText$app_release() {
        return cancelText;
    }

    public final f_2 getDateUnknownActiveText$app_release() {
        return dateUnknownActiveText;
    }

    public final f_2 getBtnCancelText$app_release() {
        return btnCancelText;
    }

    public final he.g_2 getPeriodPickerItem$app_release() {
        return periodPickerItem;
    }

    public final f_2 getDateClearText$app_release() {
        return dateClearText;
    }

    public final f_2 getDateSetUnknownText$app_release() {
        return dateSetUnknownText;
    }

    public final f_2 getBtnOkText$app_release() {
        return btnOkText;
    }

    public final f_2 getDateClearActiveText$app_release() {
        return dateClearActiveText;
    }

    public final he.g_2 getMonthPickerItem$app_release() {
        return monthPickerItem;
    }

    public final he.g_2 getDayPickerItem$app_release() {
        return dayPickerItem;
    }

    public final he.g_2 getYearPickerItem$app_release() {
        return yearPickerItem;
    }
}
