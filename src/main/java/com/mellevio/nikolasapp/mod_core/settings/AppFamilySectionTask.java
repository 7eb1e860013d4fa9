/*
 * Wraps one of two grant lambdas for an invite as a no-argument function, so a caller can run it
 * later through invoke(). Both bodies receive the same three captured values: the repository, the
 * invitation and the mutableState argument. The id given to the constructor picks the body: 0 runs
 * setRenameGrantForInvite's succeeded-value lambda, and any other id runs removeGrantForInvite's.
 */
package com.mellevio.nikolasapp.mod_core.settings;

import com.mellevio.nikolasapp.mod_core.model.PremiumInvitationDto;

import he.Function0;

import z2.x0_2;

public final class AppFamilySectionTask implements Function0 {
    public final PremiumInvitationDto $dto;
    public final x0_2 $isRenaming$delegate;
    // Selects which lambda body invoke() runs.
    public final int $r8$classId;
    public final AppInstalls $repository;

    public AppFamilySectionTask(AppInstalls appInstalls, PremiumInvitationDto premiumInvitationDto, x0_2 mutableState, int $r8$classId) {
        this.$r8$classId = $r8$classId;
        this.$repository = appInstalls;
        this.$dto = premiumInvitationDto;
        this.$isRenaming$delegate = mutableState;
    }

    @Override // he.Function0
    public final Object invoke() {
        int i = this.$r8$classId;
        PremiumInvitationDto premiumInvitationDto = this.$dto;
        x0_2 mutableState = this.$isRenaming$delegate;
        AppInstalls appInstalls = this.$repository;
        // Any id other than 0 falls to the default branch, so ids such as 1 or 7 both run the
        // remove-grant lambda.
        switch (i) {
            case 0:
                return AppFamilySectionKt.setRenameGrantForInvite$lambda$33$succeededValue(appInstalls, premiumInvitationDto, mutableState);
            default:
                return AppFamilySectionKt.removeGrantForInvite$lambda$48$succeededValue(appInstalls, premiumInvitationDto, mutableState);
        }
    }
}
