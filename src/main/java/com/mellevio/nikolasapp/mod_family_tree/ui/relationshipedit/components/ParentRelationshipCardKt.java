/*
 * Renders one selectable card for a parent relationship on the relationship edit screen.
 * ParentRelationshipCard resolves both parent names through RelationshipEditHelper and picks
 * alpha, container color and border from the disabled and current flags. It then passes m7_2.c a
 * content lambda built with fb.u_2 that captures the resolved values. That content, in
 * ParentRelationshipCard$lambda$2, shows the relationship text. For the current relationship only,
 * it also adds a label row, an optional edit button and the mother and father relation types.
 * After each pass, a b_2 holding every argument is stored in the restart scope, and lambda$3
 * re-calls the function with stored arguments.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.relationshipedit.components;

import android.content.Context;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import c5.k;

import com.mellevio.nikolasapp.R$dimen;
import com.mellevio.nikolasapp.R$string;
import com.mellevio.nikolasapp.mod_family_tree.model.ParentChildRelationType;
import com.mellevio.nikolasapp.mod_family_tree.model.Person;
import com.mellevio.nikolasapp.mod_family_tree.model.Relationship;
import com.mellevio.nikolasapp.mod_family_tree.ui.relationshipedit.FatherInfo;
import com.mellevio.nikolasapp.mod_family_tree.ui.relationshipedit.RelationshipEditHelper;
import com.mellevio.nikolasapp.mod_family_tree.ui.util.ParentChildRelationTypeDisplayNamesKt;

import app.calls.s0_2;

import fg.g_2;
import fg.y_2;

import java.util.Map;

import app.familytree.dialog.b_2;

import n3.o_2;
import n3.r_2;

import n4.d_2;
import n4.e_2;

import p2.n_2;

import r1.u_2;

import r3.f_2;

import ud.w_2;

import v2.c1_2;
import v2.d1_2;
import v2.gb_2;
import v2.h0_2;
import v2.m7_2;
import v2.xb_2;
import v2.yb;

import x1.c_2;
import x1.e1_2;
import x1.h_2;
import x1.i1_2;
import x1.j1_2;
import x1.n1_2;
import x1.s_2;
import x1.t_2;

import y4.n0_2;

import z2.l1_2;
import z2.m_2;
import z2.p1_2;
import z2.q_2;
import z2.u2_2;

public abstract class ParentRelationshipCardKt {
    /**
     * The three trailing parameters are optional. Bits 0x40, 0x80 and 0x100 of defaults mark
     * isDisabled, onEditRelationshipTypes and parentPerson as omitted, and the render branch then
     * sets them to false, null and null. Each of the nine parameters owns a two-bit slot in
     * changed. The first slot holds values 2 and 4 for relationship, and each later slot shifts
     * left by three, up to 33554432 and 67108864 for parentPerson.
     */
    public static final void ParentRelationshipCard(Relationship relationship, boolean isCurrentRelationship,
            Person person1, Person person2, Map<Integer, FatherInfo> fatherInfoMap, he.a_2 onSelect,
            boolean isDisabled, he.a_2 onEditRelationshipTypes, Person parentPerson, m_2 composer, int changed,
            int defaults) {
        q_2 composerImpl = (q_2) composer;
        composerImpl.e0(-691605467);
        int dirty;
        // When the caller left a slot at zero, it is filled from the composer: if i or h returns
        // true the slot gets its upper bit (4 here), otherwise its lower bit (2). A slot the
        // caller already set is kept as it is.
        if ((changed & 6) == 0) {
            dirty = (composerImpl.i(relationship) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composerImpl.h(isCurrentRelationship) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composerImpl.i(person1) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composerImpl.i(person2) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composerImpl.i(fatherInfoMap) ? 16384 : 8192;
        }
        if ((0x30000 & changed) == 0) {
            dirty |= composerImpl.i(onSelect) ? 131072 : 65536;
        }
        // An omitted parameter sets both bits of its slot, as 0x180000 does here, without
        // consulting the composer.
        int isDisabledDefault = defaults & 0x40;
        if (isDisabledDefault != 0) {
            dirty |= 0x180000;
        } else if ((0x180000 & changed) == 0) {
            dirty |= composerImpl.h(isDisabled) ? 1048576 : 524288;
        }
        int onEditDefault = defaults & 0x80;
        // This copy is what the render branch sets to null when the parameter is defaulted, and it
        // is also what the restart scope receives below, together with the original defaults.
        he.a_2 onEditRelationshipTypes2;
        if (onEditDefault != 0) {
            dirty |= 0xc00000;
            onEditRelationshipTypes2 = onEditRelationshipTypes;
        } else if ((0xc00000 & changed) == 0) {
            onEditRelationshipTypes2 = onEditRelationshipTypes;
            dirty |= composerImpl.i(onEditRelationshipTypes) ? 8388608 : 4194304;
        } else {
            onEditRelationshipTypes2 = onEditRelationshipTypes;
        }
        int parentPersonDefault = defaults & 0x100;
        int dirty2;
        Person parentPerson2;
        if (parentPersonDefault != 0) {
            dirty2 = dirty | 0x6000000;
            parentPerson2 = parentPerson;
        } else {
            parentPerson2 = parentPerson;
            dirty2 = (changed & 0x6000000) == 0 ? dirty | (composerImpl.i(parentPerson) ? 67108864 : 33554432) : dirty;
        }
        // The mask 0x2492493 keeps bit 0 and the lower bit of every slot. It equals 38347922 only
        // when every slot has its lower bit set and bit 0 is clear. For example, if h sets 32
        // instead of 16 for isCurrentRelationship, the lower bit 16 is missing, the comparison
        // differs and the second argument to T is true. The else branch calls W.
        if (composerImpl.T(dirty2 & 1, (dirty2 & 0x2492493) != 38347922)) {
            if (isDisabledDefault != 0) {
                isDisabled = false;
            }
            if (onEditDefault != 0) {
                onEditRelationshipTypes2 = null;
            }
            if (parentPersonDefault != 0) {
                parentPerson2 = null;
            }
            u2_2 localContext = AndroidCompositionLocals_androidKt.b;
            Context context = (Context) composerImpl.k(localContext);
            String parent1Name;
            // The relationship's own first and last names win over the person's birth names. The
            // id goes to formatFullName only when the relationship has no own last name. For
            // example, a null person1LastName with id 7 passes 7 and the birth last name, while a
            // stored last name passes null. A null result becomes an empty string, and so does a
            // missing person.
            if (person1 != null) {
                boolean hasOwnLastName = relationship.getPerson1LastName() != null;
                RelationshipEditHelper helper = RelationshipEditHelper.INSTANCE;
                String person1FirstName = relationship.getPerson1FirstName();
                String firstName = person1FirstName == null ? person1.getBirthFirstName() : person1FirstName;
                Integer personId = hasOwnLastName ? null : Integer.valueOf(person1.getId());
                String person1LastName = relationship.getPerson1LastName();
                parent1Name = helper.formatFullName(firstName, personId,
                        person1LastName == null ? person1.getBirthLastName() : person1LastName, fatherInfoMap);
                if (parent1Name == null) {
                    parent1Name = "";
                }
            } else {
                parent1Name = "";
            }
            String parent2Name;
            // The second parent is resolved the same way, from the person2 fields.
            if (person2 != null) {
                boolean hasOwnLastName = relationship.getPerson2LastName() != null;
                RelationshipEditHelper helper = RelationshipEditHelper.INSTANCE;
                String person2FirstName = relationship.getPerson2FirstName();
                String firstName = person2FirstName == null ? person2.getBirthFirstName() : person2FirstName;
                Integer personId = hasOwnLastName ? null : Integer.valueOf(person2.getId());
                String person2LastName = relationship.getPerson2LastName();
                parent2Name = helper.formatFullName(firstName, personId,
                        person2LastName == null ? person2.getBirthLastName() : person2LastName, fatherInfoMap);
                if (parent2Name == null) {
                    parent2Name = "";
                }
            } else {
                parent2Name = "";
            }
            o_2 modifierCompanion = o_2.a;
            // Alpha is 1.0 by default. A disabled card reads m3_disabled_alpha as a float resource
            // through the context, and f_2.a applies that alpha to the full-width modifier.
            float alpha = 1.0F;
            r_2 fullWidthModifier = n1_2.f(modifierCompanion, 1.0F);
            // Each branch passes its own key to c0, and both share the single q(false) after the
            // if.
            if (isDisabled) {
                composerImpl.c0(1087132072);
                alpha = ((Context) composerImpl.k(localContext)).getResources().getFloat(R$dimen.m3_disabled_alpha);
            } else {
                composerImpl.c0(406748729);
            }
            composerImpl.q(false);
            r_2 cardModifier = f_2.a(fullWidthModifier, alpha);
            long containerColor;
            // The current relationship gets color field c of the scheme and a border of
            // m3_divider_thick in color a. Any other card gets color p and a null border.
            if (isCurrentRelationship) {
                composerImpl.c0(-658498093);
                containerColor = ((c1_2) composerImpl.k(d1_2.a)).c;
                composerImpl.q(false);
            } else {
                composerImpl.c0(-658419012);
                containerColor = ((c1_2) composerImpl.k(d1_2.a)).p;
                composerImpl.q(false);
            }
            h0_2 cardColors = m7_2.A(containerColor, composerImpl);
            u_2 border;
            if (isCurrentRelationship) {
                composerImpl.c0(-658308311);
                border = r1.m_2.a(g_2.p(composerImpl, R$dimen.m3_divider_thick),
                        ((c1_2) composerImpl.k(d1_2.a)).a);
                composerImpl.q(false);
            } else {
                composerImpl.c0(-658190760);
                composerImpl.q(false);
                border = null;
            }
            // onSelect is passed first to m7_2.c. The expression dirty2 >> 15 & 0xe moves
            // onSelect's slot (65536/131072) down to the first slot (2/4), so 131072 becomes 4,
            // and 0x6000000 is or-ed on top.
            m7_2.c(onSelect, cardModifier, false, null, cardColors, null, border,
                    h3.m_2.c(-1398007654, new fb.u_2(relationship, parent1Name, parent2Name, person1, person2, context,
                            isCurrentRelationship, parentPerson2, onEditRelationshipTypes2), composerImpl),
                    composerImpl, dirty2 >> 15 & 0xe | 0x6000000, 172);
        } else {
            composerImpl.W();
        }
        // u() is read whether or not the body drew. When it is non-null, its d field receives a
        // b_2 that captures the nine arguments plus the original changed and defaults.
        p1_2 restartScope = composerImpl.u();
        if (restartScope != null) {
            restartScope.d = new b_2(relationship, isCurrentRelationship, person1, person2, fatherInfoMap, onSelect,
                    isDisabled, onEditRelationshipTypes2, parentPerson2, changed, defaults);
        }
    }

    // Card content: relationship text and, for the current relationship, its label, edit button and
    // the parent relation types when they are not both biological.
    private static final w_2 ParentRelationshipCard$lambda$2(Relationship relationship, String parent1Name,
            String parent2Name, Person parent1, Person parent2, Context context, boolean isCurrentRelationship,
            Person parentPerson, he.a_2 onEditRelationshipTypes, x1.u_2 $this$Card, m_2 composer, int changed) {
        // This uses the same check as the other content bodies. With changed 16 the masked value
        // equals 16 and nothing is drawn, while 0 or 17 draws.
        boolean shouldRender = (changed & 0x11) != 16;
        int forceFlag = changed & 1;
        q_2 composerImpl = (q_2) composer;
        if (composerImpl.T(forceFlag, shouldRender)) {
            // The outer column is padded by spacing_normal and uses arrangement h_2.c with
            // alignment n3.c_2.j0. The node setters read here are reused for the nested row and
            // column below.
            float padding = g_2.p(composerImpl, R$dimen.spacing_normal);
            o_2 modifierCompanion = o_2.a;
            r_2 paddedModifier = x1.b_2.u(modifierCompanion, padding);
            c_2 verticalArrangement = h_2.c;
            n3.h_2 startAlignment = n3.c_2.j0;
            t_2 columnPolicy = s_2.a(verticalArrangement, startAlignment, composerImpl, 0);
            int compositeKeyHash = Long.hashCode(composerImpl.T);
            l1_2 localMap = composerImpl.m();
            r_2 materializedModifier = n3.a_2.c(paddedModifier, composerImpl);
            n4.h_2.U.getClass();
            n4.f_2 nodeConstructor = n4.g_2.b;
            composerImpl.g0();
            if (composerImpl.S) {
                composerImpl.l(nodeConstructor);
            } else {
                composerImpl.q0();
            }
            e_2 setMeasurePolicy = n4.g_2.f;
            z2.s_2.F(setMeasurePolicy, columnPolicy, composerImpl);
            e_2 setLocalMap = n4.g_2.e;
            z2.s_2.F(setLocalMap, localMap, composerImpl);
            Integer keyHash = compositeKeyHash;
            e_2 setCompositeKeyHash = n4.g_2.g;
            z2.s_2.x(composerImpl, keyHash, setCompositeKeyHash);
            d_2 applyCompositeKeyHash = n4.g_2.h;
            z2.s_2.B(composerImpl, applyCompositeKeyHash);
            e_2 setModifier = n4.g_2.d;
            z2.s_2.F(setModifier, materializedModifier, composerImpl);
            // The relationship text gets null for the two values after relationship, and each
            // parent's gender or null when that parent is missing. Its weight argument is k.c0
            // when current and k.Z otherwise.
            gb_2.b(RelationshipEditHelper.INSTANCE.getRelationshipDisplayText(relationship, null, null, parent1Name,
                    parent2Name, parent1 != null ? parent1.getGender() : null,
                    parent2 != null ? parent2.getGender() : null, context),
                    null, 0L, 0L, null, isCurrentRelationship ? k.c0 : k.Z, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, composerImpl, 0, 0, 262078);
            if (isCurrentRelationship) {
                composerImpl.c0(729566602);
                r_2 rowModifier = x1.b_2.y(n1_2.f(modifierCompanion, 1.0F), 0.0F,
                        g_2.p(composerImpl, R$dimen.m3_spacing_xs), 0.0F, 0.0F, 13);
                // The row's policy comes from i1_2.a with h_2.g and n3.c_2.h0. Here n_2.k applies
                // the key hash in one call, in place of the x and B pair used for the outer
                // column.
                j1_2 rowPolicy = i1_2.a(h_2.g, n3.c_2.h0, composerImpl, 54);
                int rowKeyHash = Long.hashCode(composerImpl.T);
                l1_2 rowLocalMap = composerImpl.m();
                r_2 rowMaterializedModifier = n3.a_2.c(rowModifier, composerImpl);
                composerImpl.g0();
                if (composerImpl.S) {
                    composerImpl.l(nodeConstructor);
                } else {
                    composerImpl.q0();
                }
                z2.s_2.F(setMeasurePolicy, rowPolicy, composerImpl);
                z2.s_2.F(setLocalMap, rowLocalMap, composerImpl);
                n_2.k(rowKeyHash, composerImpl, setCompositeKeyHash, composerImpl, applyCompositeKeyHash);
                z2.s_2.F(setModifier, rowMaterializedModifier, composerImpl);
                String currentLabel = y_2.Q(composerImpl, R$string.current_relationship);
                u2_2 localTypography = yb.a;
                n0_2 labelStyle = ((xb_2) composerImpl.k(localTypography)).o;
                u2_2 localColorScheme = d1_2.a;
                gb_2.b(currentLabel, null, ((c1_2) composerImpl.k(localColorScheme)).a, 0L, null, k.c0, null, 0L,
                        null, null, 0L, 0, false, 0, 0, labelStyle, composerImpl, 1572864, 0, 131002);
                // Without an edit callback no button is drawn, and the label stands alone in the
                // row.
                if (onEditRelationshipTypes != null) {
                    composerImpl.c0(-874943287);
                    // The values 8 and 4 reach e1_2 as 8, 4, 8, 4. The button content is the
                    // shared lambda from ComposableSingletons$ParentRelationshipCardKt.
                    float horizontalPadding = 8;
                    float verticalPadding = 4;
                    m7_2.y(onEditRelationshipTypes, null, false, null, null,
                            new e1_2(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding),
                            ComposableSingletons$ParentRelationshipCardKt.INSTANCE.getLambda$2028107111$app_release(),
                            composerImpl, 817889280, 382);
                    composerImpl.q(false);
                } else {
                    composerImpl.c0(-874164877);
                    composerImpl.q(false);
                }
                composerImpl.q(true);
                // A null parentPerson, including the defaulted case, shows no relation types.
                if (parentPerson == null) {
                    composerImpl.c0(731201789);
                    composerImpl.q(false);
                } else {
                    composerImpl.c0(731201790);
                    ParentChildRelationType motherRelType = parentPerson.getMotherRelType();
                    ParentChildRelationType biological = ParentChildRelationType.BIOLOGICAL;
                    // Types are hidden only when both mother and father are BIOLOGICAL. If just
                    // one is, such as a BIOLOGICAL mother and any other father type, both lines
                    // appear.
                    if (motherRelType == biological && parentPerson.getFatherRelType() == biological) {
                        composerImpl.c0(-1692574287);
                        composerImpl.q(false);
                    } else {
                        composerImpl.c0(-1693572766);
                        r_2 typesModifier = x1.b_2.y(modifierCompanion, 0.0F,
                                g_2.p(composerImpl, R$dimen.m3_spacing_xs), 0.0F, 0.0F, 13);
                        t_2 typesPolicy = s_2.a(verticalArrangement, startAlignment, composerImpl, 0);
                        int typesKeyHash = Long.hashCode(composerImpl.T);
                        l1_2 typesLocalMap = composerImpl.m();
                        r_2 typesMaterializedModifier = n3.a_2.c(typesModifier, composerImpl);
                        composerImpl.g0();
                        if (composerImpl.S) {
                            composerImpl.l(nodeConstructor);
                        } else {
                            composerImpl.q0();
                        }
                        z2.s_2.F(setMeasurePolicy, typesPolicy, composerImpl);
                        z2.s_2.F(setLocalMap, typesLocalMap, composerImpl);
                        n_2.k(typesKeyHash, composerImpl, setCompositeKeyHash, composerImpl, applyCompositeKeyHash);
                        z2.s_2.F(setModifier, typesMaterializedModifier, composerImpl);
                        // Each line joins the localized label, ": " and the display name of the
                        // type through s0_2.r, and is drawn in color field s with typography o.
                        String motherText = s0_2.r(y_2.Q(composerImpl, R$string.mother_label), ": ",
                                ParentChildRelationTypeDisplayNamesKt.getDisplayName(parentPerson.getMotherRelType(),
                                        context));
                        n0_2 motherStyle = ((xb_2) composerImpl.k(localTypography)).o;
                        gb_2.b(motherText, null, ((c1_2) composerImpl.k(localColorScheme)).s, 0L, null, null, null,
                                0L, null, null, 0L, 0, false, 0, 0, motherStyle, composerImpl, 0, 0, 131066);
                        String fatherText = s0_2.r(y_2.Q(composerImpl, R$string.father_label), ": ",
                                ParentChildRelationTypeDisplayNamesKt.getDisplayName(parentPerson.getFatherRelType(),
                                        context));
                        n0_2 fatherStyle = ((xb_2) composerImpl.k(localTypography)).o;
                        gb_2.b(fatherText, null, ((c1_2) composerImpl.k(localColorScheme)).s, 0L, null, null, null,
                                0L, null, null, 0L, 0, false, 0, 0, fatherStyle, composerImpl, 0, 0, 131066);
                        composerImpl.q(true);
                        composerImpl.q(false);
                    }
                    composerImpl.q(false);
                }
                composerImpl.q(false);
            } else {
                composerImpl.c0(732464978);
                composerImpl.q(false);
            }
            composerImpl.q(true);
        } else {
            composerImpl.W();
        }
        return w_2.a;
    }

    /**
     * Re-calls ParentRelationshipCard with the stored arguments and defaults, passing changed with
     * bit 0 set through z2.s_2.I.
     */
    private static final w_2 ParentRelationshipCard$lambda$3(Relationship relationship, boolean isCurrentRelationship,
            Person person1, Person person2, Map fatherInfoMap, he.a_2 onSelect, boolean isDisabled,
            he.a_2 onEditRelationshipTypes, Person parentPerson, int changed, int defaults, m_2 composer,
            int changed2) {
        ParentRelationshipCard(relationship, isCurrentRelationship, person1, person2, fatherInfoMap, onSelect,
                isDisabled, onEditRelationshipTypes, parentPerson, composer, z2.s_2.I(changed | 1), defaults);
        return w_2.a;
    }

    /**
     * Public bridge to lambda$3, with the same arguments in the same order.
     */
    public static w_2 a(Relationship relationship, boolean isCurrentRelationship, Person person1, Person person2,
            Map fatherInfoMap, he.a_2 onSelect, boolean isDisabled, he.a_2 onEditRelationshipTypes,
            Person parentPerson, int changed, int defaults, m_2 composer, int changed2) {
        return ParentRelationshipCard$lambda$3(relationship, isCurrentRelationship, person1, person2, fatherInfoMap,
                onSelect, isDisabled, onEditRelationshipTypes, parentPerson, changed, defaults, composer, changed2);
    }

    /**
     * Public bridge to the content body lambda$2, with the same argument order.
     */
    public static w_2 b(Relationship relationship, String parent1Name, String parent2Name, Person parent1,
            Person parent2, Context context, boolean isCurrentRelationship, Person parentPerson,
            he.a_2 onEditRelationshipTypes, x1.u_2 cardScope, m_2 composer, int changed) {
        return ParentRelationshipCard$lambda$2(relationship, parent1Name, parent2Name, parent1, parent2, context,
                isCurrentRelationship, parentPerson, onEditRelationshipTypes, cardScope, composer, changed);
    }
}
