/*
 * Packs the arguments for one of two static GedcomImportParser calls so that the call runs later,
 * when invoke is called. Person steps go to y0 and family steps go to P. The constructor used
 * fixes which call runs, and the shared fields hold different types for each kind.
 */
package com.mellevio.nikolasapp.mod_family_tree.import_;

import com.mellevio.nikolasapp.mod_family_tree.model.Person;

import he.Function0;

// Deferred person or family step in GedcomImportParser; the constructor used sets the selector.
public final class DeferredParseStep implements Function0 {
    /**
     * Set only by the constructors, 0 for the person form and 1 for the family form. The casts in
     * invoke depend on this pairing.
     */
    public final int selector;
    public final int index;
    public final Object source;
    public final String value;
    public final String tag;
    /**
     * Holds a Person for selector 0 and a String for selector 1, so it is typed Object and cast in
     * invoke.
     */
    public final Object target;

    public DeferredParseStep(int i, GedcomImportParser.GedcomFamily gedcomFamily, String str, String str2, String str3) {
        this.selector = 1;
        this.index = i;
        this.source = gedcomFamily;
        this.value = str;
        this.tag = str2;
        this.target = str3;
    }

    @Override
    public final Object invoke() {
        switch (this.selector) {
            case 0:
                {
                    GedcomImportParser.GedcomPerson source = (GedcomImportParser.GedcomPerson) this.source;
                    Person target = (Person) this.target;
                    String value = this.value;
                    String tag = this.tag;
                    return GedcomImportParser.y0(index, source, target, value, tag);
                }
            default:
                {
                    GedcomImportParser.GedcomFamily family = (GedcomImportParser.GedcomFamily) this.source;
                    String secondary = (String) this.target;
                    // The family form passes value and tag before the String kept in target. The
                    // person form passes source and target first, then value and tag.
                    return GedcomImportParser.P(index, family, value, tag, secondary);
                }
        }
    }

    public DeferredParseStep(int i, GedcomImportParser.GedcomPerson gedcomPerson, Person person, String str, String str2) {
        this.selector = 0;
        this.index = i;
        this.source = gedcomPerson;
        this.target = person;
        this.value = str;
        this.tag = str2;
    }
}
