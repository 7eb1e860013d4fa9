/*
 * Defers one of nine calls on a single Person until invoke runs, made through the cache
 * repository, the data service or the import preview helper. Kind picks the call, and the callee's
 * result is returned unchanged.
 */
package app.calls;

import com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeCacheRepository;
import com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeDataService;
import com.mellevio.nikolasapp.mod_family_tree.model.Person;
import com.mellevio.nikolasapp.mod_family_tree.ui.activity.FamilyTreeImportPreviewHelper;

import kotlin.jvm.functions.Function0;

public final class PersonSupplier implements Function0 {
    public final int kind;
    public final Person person;

    /**
     * Kind is the first parameter here, unlike most suppliers in this package, which take it last.
     */
    public PersonSupplier(int kind, Person person) {
        this.kind = kind;
        this.person = person;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Cases 0 to 2 reach FamilyTreeCacheRepository, 3 to 5 FamilyTreeDataService, 6 and 7 the
        // import preview helper, and every other kind personNameMessage.
        switch (this.kind) {
            case 0:
                return FamilyTreeCacheRepository.describePersonCacheHit(this.person);
            case 1:
                return FamilyTreeCacheRepository.describePersonAdd(this.person);
            case 2:
                return FamilyTreeCacheRepository.describePersonUpdateStart(this.person);
            case 3:
                return FamilyTreeDataService.describePerson(this.person);
            case 4:
                return FamilyTreeDataService.personLogMessage(this.person);
            case 5:
                return FamilyTreeDataService.personDetailsLog(this.person);
            case 6:
                return FamilyTreeImportPreviewHelper.personCreatorIdMessage(this.person);
            case 7:
                return FamilyTreeImportPreviewHelper.personIdMessage(this.person);
            default:
                return FamilyTreeImportPreviewHelper.personNameMessage(this.person);
        }
    }
}
