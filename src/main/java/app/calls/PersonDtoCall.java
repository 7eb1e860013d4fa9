/*
 * Wraps a PersonDto with an int kind. On invoke, kind 0 gives the stored dto to
 * FamilyTreeDBaseRepository's save describer and every other kind gives it to the dto describer.
 */
package app.calls;

import com.mellevio.nikolasapp.mod_core.model.PersonDto;
import com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeDBaseRepository;
import he.a_2;

public final class PersonDtoCall implements a_2 {
    public final int kind;
    public final PersonDto dto;

    public PersonDtoCall(PersonDto dto, int kind) {
        this.kind = kind;
        this.dto = dto;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return FamilyTreeDBaseRepository.describePersonSave(this.dto);
            default:
                return FamilyTreeDBaseRepository.describePersonDto(this.dto);
        }
    }
}
