/*
 * Captures the inputs for one of two three-argument content calls and, on invoke, casts the
 * arguments to x1.u_2, z2.m_2 and an unboxed Integer before forwarding everything. Kind 0 feeds
 * AppFamilySectionKt.appFamilyListContent with a list, a label z2.x0_2, a Function3 and three more
 * z2.x0_2 values; kind 1 feeds ParentRelationshipCardKt.relationshipCardContent with a
 * Relationship, a label String, three Persons and a Function0. The shared fields change type with
 * kind, and since only the two constructors set kind, each instance's field types match its
 * branch.
 */
package app.ui.callbacks;

import android.content.Context;

import com.mellevio.nikolasapp.mod_core.settings.AppFamilySectionKt;
import com.mellevio.nikolasapp.mod_family_tree.model.Person;
import com.mellevio.nikolasapp.mod_family_tree.model.Relationship;
import com.mellevio.nikolasapp.mod_family_tree.ui.relationshipedit.components.ParentRelationshipCardKt;

import java.util.List;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

public final class SectionContentLambda implements Function3 {
    public final int kind;

    /**
     * A List for kind 0, a Relationship for kind 1.
     */
    public final Object subject;
    public final String title;
    /**
     * A z2.x0_2 for kind 0, a String for kind 1; first, second and third follow the same split
     * between z2.x0_2 and Person.
     */
    public final Object label;
    public final Object first;
    public final Object second;
    public final Context context;
    public final boolean expanded;
    public final Object third;
    /**
     * A Function3 item builder for kind 0, a Function0 click handler for kind 1.
     */
    public final Function content;

    /**
     * Sets kind 1; the parameter order matches the order relationshipCardContent receives these
     * values.
     */
    public SectionContentLambda(Relationship subject, String title, String label, Person first, Person second,
            Context context, boolean expanded, Person third, Function0 content) {
        this.kind = 1;
        this.subject = subject;
        this.title = title;
        this.label = label;
        this.first = first;
        this.second = second;
        this.context = context;
        this.expanded = expanded;
        this.third = third;
        this.content = content;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.kind) {
            case 0:
                {
                    x1.u_2 columnScope = (x1.u_2) obj;
                    z2.m_2 composer = (z2.m_2) obj2;
                    int changed = ((Integer) obj3).intValue();
                    List items = (List) this.subject;
                    z2.x0_2 labelState = (z2.x0_2) this.label;
                    Function3 itemContent = (Function3) this.content;
                    z2.x0_2 firstState = (z2.x0_2) this.first;
                    z2.x0_2 secondState = (z2.x0_2) this.second;
                    z2.x0_2 thirdState = (z2.x0_2) this.third;
                    return AppFamilySectionKt.appFamilyListContent(items, this.expanded, labelState, this.title,
                            this.context, itemContent, firstState, secondState, thirdState, columnScope, composer,
                            changed);
                }
            // Reached only by kind 1, since neither constructor sets any value other than 0 or 1.
            default:
                {
                    x1.u_2 columnScope = (x1.u_2) obj;
                    z2.m_2 composer = (z2.m_2) obj2;
                    int changed = ((Integer) obj3).intValue();
                    Relationship relationship = (Relationship) this.subject;
                    String labelText = (String) this.label;
                    Person firstPerson = (Person) this.first;
                    Person secondPerson = (Person) this.second;
                    Person thirdPerson = (Person) this.third;
                    Function0 onClick = (Function0) this.content;
                    return ParentRelationshipCardKt.relationshipCardContent(relationship, this.title, labelText,
                            firstPerson, secondPerson, this.context, this.expanded, thirdPerson, onClick, columnScope,
                            composer, changed);
                }
        }
    }

    /**
     * Sets kind 0; its parameter order (list, expanded, label state, title, context, content,
     * three states) is the order appFamilyListContent receives them.
     */
    public SectionContentLambda(List subject, boolean expanded, z2.x0_2 label, String title, Context context,
            Function3 content, z2.x0_2 first, z2.x0_2 second, z2.x0_2 third) {
        this.kind = 0;
        this.subject = subject;
        this.expanded = expanded;
        this.label = label;
        this.title = title;
        this.context = context;
        this.content = content;
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
