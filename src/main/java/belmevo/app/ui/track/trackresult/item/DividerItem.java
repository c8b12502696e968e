/*
 * Carries no data; an instance in the list marks a divider row.
 */
package belmevo.app.ui.track.trackresult.item;

public class DividerItem {
}
