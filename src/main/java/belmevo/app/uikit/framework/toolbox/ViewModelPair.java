package belmevo.app.uikit.framework.toolbox;

/**
 * An item model together with the view model that handles its events, so a list row can call back
 * into its page.
 *
 * @param <VM> view model type
 * @param <M>  item model type
 */
public class ViewModelPair<VM, M> {
    private final VM viewModel;
    private final M model;

    public ViewModelPair(VM viewModel, M model) {
        this.viewModel = viewModel;
        this.model = model;
    }

    public VM getViewModel() {
        return viewModel;
    }

    public M getModel() {
        return model;
    }
}
