/*
 * Callback that receives a Boolean result and forwards it, together with a stored DebugLogger and
 * target, to one of four result handlers chosen by id. Ids 0 to 2 treat the target as a Uri and
 * any other id as a File, so whoever constructs it must pair the id with the matching target type.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.personedit;

import android.net.Uri;

import com.mellevio.nikolasapp.mod_core.debug.DebugLogger;

import java.io.File;

import he.c_2;

public final class PersonEditUriCallback implements c_2 {
    public final int id;
    public final DebugLogger logger;
    /**
     * Typed as Comparable so both Uri and File fit; invoke narrows it according to the id.
     */
    public final Comparable target;

    /**
     * The logger is passed to each handler unchanged; invoke neither reads nor replaces it.
     */
    public PersonEditUriCallback(DebugLogger logger, Comparable target, int id) {
        this.id = id;
        this.logger = logger;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.id) {
            case 0:
                {
                    Uri uri = (Uri) this.target;
                    // Unboxing a null argument throws NullPointerException, so callers must pass a
                    // non-null Boolean; the same holds in every branch.
                    boolean booleanValue = (Boolean) obj;
                    return PersonEditDialogComposeKt$PersonEditDialog$handleSave$6$1$onAuthenticated$2.onUriPermissionResult(this.logger, uri, booleanValue);
                }
            case 1:
                {
                    Uri uri = (Uri) this.target;
                    boolean booleanValue = (Boolean) obj;
                    return PersonEditDialogComposeKt$PersonEditDialog$handleSave$7.onSaveUriResult(this.logger, uri, booleanValue);
                }
            case 2:
                {
                    Uri uri = (Uri) this.target;
                    boolean booleanValue = (Boolean) obj;
                    return PersonEditDialogComposeKt$PersonEditDialog$handleSave$8.onStoreUriResult(this.logger, uri, booleanValue);
                }
            // Ids 3 and above, and negative ids, cast target to File, so a Uri stored with such an
            // id fails here.
            default:
                {
                    File file = (File) this.target;
                    boolean booleanValue = (Boolean) obj;
                    return PersonEditDialogComposeKt$PersonEditDialog$handleSave$8.onStoreFileResult(this.logger, file, booleanValue);
                }
        }
    }

}
