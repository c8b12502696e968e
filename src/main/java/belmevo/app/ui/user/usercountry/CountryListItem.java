package belmevo.app.ui.user.usercountry;

/**
 * A row of the country list that belongs to a section: it carries the initial its sticky header
 * and fast-scroll index group it under.
 */
public class CountryListItem {

    private String initial;

    public String getInitial() {
        return initial;
    }

    public void setInitial(String initial) {
        this.initial = initial;
    }
}
