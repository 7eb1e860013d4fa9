/*
 * A destination created by DialogNavigator that carries a content value and an o5.s_2 options
 * object built with 7.
 */
package app.dialog;

public final class DialogNode extends n7.q_2 implements n7.c_2 {

    public final h3.g_2 content = DebugLogSupplier.content;

    public final o5.s_2 options = new o5.s_2(7);

    public DialogNode(DialogNavigator dialogNavigator) {
        super(dialogNavigator);
    }
}
