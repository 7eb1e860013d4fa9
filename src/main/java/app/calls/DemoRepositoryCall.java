/*
 * Binds a FamilyTreeDemoRepository to an int selector. On invoke, kind 0 hands the stored
 * repository to the state describer on that class, and every other kind hands it to the content
 * describer.
 */
package app.calls;

import com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeDemoRepository;
import he.a_2;

public final class DemoRepositoryCall implements a_2 {
    public final int kind;
    public final FamilyTreeDemoRepository repository;

    public DemoRepositoryCall(int kind, FamilyTreeDemoRepository repository) {
        this.kind = kind;
        this.repository = repository;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return FamilyTreeDemoRepository.describeDemoRepositoryState(this.repository);
            default:
                return FamilyTreeDemoRepository.describeDemoRepositoryContent(this.repository);
        }
    }
}
