package belmevo.app.ui.deal.common.di;

/**
 * Component of Deals
 */
public interface DealComponent {
    /**
     * DealContext casts the app-wide component to this type to get its singleton.
     */
    DealContext getDealContext();
}
