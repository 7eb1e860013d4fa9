/*
 * Carries a PersonExternalId, a person id and a selector. On invoke, personId and then externalId
 * are passed to one of two FamilyTreeCacheRepository describers.
 */
package app.calls;

import com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeCacheRepository;
import com.mellevio.nikolasapp.mod_family_tree.model.PersonExternalId;
import he.a_2;

public final class PersonLookupCall implements a_2 {
    public final int kind;
    public final PersonExternalId externalId;
    public final int personId;

    /**
     * The constructor takes externalId before personId, while both targets take personId first.
     * Kind 0 picks the update-start describer and any other kind picks the not-found one.
     */
    public PersonLookupCall(PersonExternalId externalId, int personId, int kind) {
        this.kind = kind;
        this.externalId = externalId;
        this.personId = personId;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return FamilyTreeCacheRepository.describeExternalIdUpdateStart(this.personId, this.externalId);
            default:
                return FamilyTreeCacheRepository.describeExternalIdNotFoundForPerson(this.personId, this.externalId);
        }
    }
}
