package belmevo.app.ui.deal;

/**
 * Generated-style BR of this module: the same ids as the app-wide BR it extends.
 */
public class BR extends belmevo.app.uikit.BR {
}
