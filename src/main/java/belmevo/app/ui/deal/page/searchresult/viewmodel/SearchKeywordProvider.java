/*
 * Supplies the current search keyword. DealSearchResultViewModel implements it by returning its
 * keyword field.
 */
package belmevo.app.ui.deal.page.searchresult.viewmodel;

public interface SearchKeywordProvider {
    String getKeyword();
}
