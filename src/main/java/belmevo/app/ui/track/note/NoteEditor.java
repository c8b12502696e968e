package belmevo.app.ui.track.note;

import android.support.annotation.Nullable;
import android.view.View;

import belmevo.app.fundamental.Tools.SingleUIEvent;
import belmevo.app.globals.keys.AppStrings;
import belmevo.app.globals.keys.CategoryStrings;
import belmevo.app.globals.keys.TrackNoFormatter;
import belmevo.app.ui.track.binding.TrackEditItemBinding;
import belmevo.app.ui.track.category.CategoryHelper;
import belmevo.app.uikit.databinding.observable.YQObservableInt;
import belmevo.app.uikit.databinding.observable.YQObservableString;
import belmevo.app.uikit.framework.FieldBinding;
import belmevo.app.uikit.framework.ViewBinder;
import belmevo.app.uikit.utils.navigation.NavigationTarget;

/**
 * 备注编辑器: binds the memo text (at most 200 characters) and the category row of
 * view_common_edit_memo to a page's view model. A row click asks for the category picker (10004),
 * the action clears the category.
 */
public class NoteEditor extends ViewBinder<NoteEditor.NoteEditorViewModel, TrackEditItemBinding> {

    /**
     * What a page hands to the editor: its memo text, its category id and its navigation event.
     */
    public interface NoteEditorViewModel {
        YQObservableString getText();

        YQObservableInt getCategoryId();

        SingleUIEvent<NavigationTarget> getNavigationEvent();
    }

    private final NoteEditorViewModel viewModel;

    public NoteEditor(NoteEditorViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    protected void onBindingCreated(TrackEditItemBinding binding) {
        binding.setInputHint(AppStrings.memoHint.getValue());
        binding.setHint(CategoryStrings.title.getValue());
        binding.setCounterMaxLength(200);
        binding.setInputText(viewModel.getText());
    }

    @Override
    protected void onBind(FieldBinding fieldBinding, final NoteEditorViewModel model, final TrackEditItemBinding binding) {
        binding.setRowClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Integer categoryId = model.getCategoryId().get();
                model.getNavigationEvent().setValue(new NavigationTarget(10004, categoryId == null ? null : String.valueOf(categoryId)));
            }
        });
        binding.setActionClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                model.getCategoryId().set(null);
            }
        });
        fieldBinding.bindAndNotify(model.getCategoryId(), new FieldBinding.ValueCallback<Integer>() {
            @Override
            public void accept(@Nullable Integer categoryId) {
                if (categoryId == null) {
                    binding.setSummary(null);
                    binding.setIcon(null);
                } else {
                    String key = String.valueOf(categoryId);
                    binding.setSummary(TrackNoFormatter.textUtils.lookup(key));
                    binding.setIcon(CategoryHelper.loadCategoryIcon(key));
                }
            }
        });
    }
}
