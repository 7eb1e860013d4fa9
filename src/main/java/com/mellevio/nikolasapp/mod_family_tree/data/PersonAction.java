/*
 * Captures one person and a case number, and invoke() passes the person to one of twelve static
 * string builders, returning that builder's String. Cases 0 to 2 reach builders on the
 * create-person class, and 3 to 10 reach update-person builders named for the start, the id and
 * individual birth-date fields. Everything else reaches the import-mode builder on the adapter.
 */
package com.mellevio.nikolasapp.mod_family_tree.data;

import com.mellevio.nikolasapp.mod_family_tree.model.Person;

import kotlin.jvm.functions.Function0;

// Shared supplier for several lambdas; caseIndex picks which one runs.
public final class PersonAction implements Function0 {
    public final int caseIndex;
    /**
     * Shared by every case and never replaced, so getting several of these strings for one person
     * takes one instance per caseIndex, each holding the same person.
     */
    public final Person person;

    @Override
    public final Object invoke() {

        // Cases 1 and 2 and cases 6 and 9 each pair a precision builder with an API-precision
        // builder, but the first pair lives on the create-person class and the second on the
        // update-person class, so a number from the wrong range reaches the other flow's builder.
        switch (this.caseIndex) {
            case 0:
                var person = this.person;
                String startMessage = FamilyTreeDBaseRepository$createPerson$2.describePersonStart(person);
                return startMessage;
            
            case 1:
                var precisionPerson = this.person;
                String precisionMessage = FamilyTreeDBaseRepository$createPerson$2.describeBirthDatePrecision(precisionPerson);
                return precisionMessage;
            
            case 2:
                var apiPrecisionPerson = this.person;
                String apiPrecisionMessage = FamilyTreeDBaseRepository$createPerson$2.describeApiBirthDatePrecision(apiPrecisionPerson);
                return apiPrecisionMessage;
            
            case 3:
                var updatedPerson = this.person;
                String updateStartMessage = FamilyTreeDBaseRepository$updatePerson$2.getUpdateStartMessage(updatedPerson);
                return updateStartMessage;
            
            case 4:
                var idPerson = this.person;
                String idMessage = FamilyTreeDBaseRepository$updatePerson$2.getPersonIdLog(idPerson);
                return idMessage;
            
            case 5:
                var birthDatePerson = this.person;
                String birthDateMessage = FamilyTreeDBaseRepository$updatePerson$2.getBirthDateLog(birthDatePerson);
                return birthDateMessage;
            
            case 6:
                var birthPrecisionPerson = this.person;
                String birthPrecisionMessage = FamilyTreeDBaseRepository$updatePerson$2.getBirthDatePrecisionLog(birthPrecisionPerson);
                return birthPrecisionMessage;
            
            case 7:
                var modifierPerson = this.person;
                String modifierMessage = FamilyTreeDBaseRepository$updatePerson$2.getBirthDateModifierLog(modifierPerson);
                return modifierMessage;
            
            case 8:
                var rangeEndPerson = this.person;
                String rangeEndMessage = FamilyTreeDBaseRepository$updatePerson$2.getBirthDateRangeEndLog(rangeEndPerson);
                return rangeEndMessage;
            
            case 9:
                var apiPrecisionUpdatePerson = this.person;
                String apiPrecisionUpdateMessage = FamilyTreeDBaseRepository$updatePerson$2.getApiBirthDatePrecisionLog(apiPrecisionUpdatePerson);
                return apiPrecisionUpdateMessage;
            
            case 10:
                var apiModifierPerson = this.person;
                String apiModifierMessage = FamilyTreeDBaseRepository$updatePerson$2.getApiBirthDateModifierLog(apiModifierPerson);
                return apiModifierMessage;
            
            // Reached by 11 and by any other value outside 0 to 10, including negatives.
            default:
                var importedPerson = this.person;
                String importModeMessage = FamilyTreeDataAdapter$createPerson$2.getImportModeMessage(importedPerson);
                return importModeMessage;
            
        }
    }

    /**
     * caseIndex comes before person here, the reverse of sibling actions such as
     * BookmarksResponseAction.
     */
    public PersonAction(int caseIndex, Person person) {
        this.caseIndex = caseIndex;
        this.person = person;
    }
}
