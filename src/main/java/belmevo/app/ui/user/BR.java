package belmevo.app.ui.user;

/**
 * Generated-style BR of this module: the same ids as the app-wide BR it extends.
 */
public class BR extends belmevo.app.uikit.BR {
}
