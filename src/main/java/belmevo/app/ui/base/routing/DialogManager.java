package belmevo.app.ui.base.routing;

import android.content.Context;

import belmevo.app.backend.account.UserManager;

/**
 * Dialog-side manager of the app graph, built with the other managers when the first activity
 * starts; it keeps the context and the account manager it works with.
 */
public class DialogManager {
    private final Context context;
    private final UserManager userManager;

    public DialogManager(Context context, UserManager userManager) {
        this.context = context;
        this.userManager = userManager;
    }
}
