/*
 * Shows the category picker as a non-cancelable alert dialog whose content is a data-bound list.
 * The framework gets a TrackSelectCategoryViewModel from createViewModel and passes it to
 * createDialog. createDialog inflates the layout, binds the category list to that view model and
 * hands the view model's navigationEvent to CategoryActivityHandler.
 */
package belmevo.app.ui.track.selectcategory;

import android.app.Dialog;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;

import belmevo.app.ui.track.binding.PageTrackSelectCategoryBinding;
import belmevo.app.ui.track.selectcategory.binder.CategoryActivityHandler;
import belmevo.app.ui.track.selectcategory.binder.CategoryListBinder;
import belmevo.app.ui.track.selectcategory.viewmodel.TrackSelectCategoryViewModel;
import belmevo.app.uikit.framework.toolbox.MVVMFDialogFragment;
import belmevo.app.uikit.framework.toolbox.MVVMViewModel;

/**
 * 选择分类的对话框
 *
 */
public class TrackSelectCategoryFragment extends MVVMFDialogFragment {

	@Override
	protected Dialog createDialog(MVVMViewModel viewModel) {
		// The cast holds because createViewModel returns the TrackSelectCategoryViewModel built in
		// createViewModel8.
		return createDialog(((TrackSelectCategoryViewModel) viewModel));
	}

	protected Dialog createDialog(TrackSelectCategoryViewModel viewModel) {
		setStyle(STYLE_NO_TITLE, 0);
		// With cancel disabled, back presses and outside taps do not close the dialog, so the user
		// leaves it through the list's own actions.
		setCancelable(false);
		PageTrackSelectCategoryBinding b = PageTrackSelectCategoryBinding.inflate(getActivity().getLayoutInflater());

		//绑定分类列表
		CategoryListBinder categoryListBinder = new CategoryListBinder(viewModel);
		categoryListBinder.bind(viewModel, b);

		//事件定义
		CategoryActivityHandler categoryActivityHandler = new CategoryActivityHandler(((AppCompatActivity) getActivity()), viewModel.navigationEvent);
		//创建Dialog

		AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
		builder.setView(b.getRoot());
		return builder.create();
	}

	@Override
	protected MVVMViewModel createViewModel() {
		return createViewModel8();
	}

	protected TrackSelectCategoryViewModel createViewModel8() {
		return new TrackSelectCategoryViewModel();
	}
}
