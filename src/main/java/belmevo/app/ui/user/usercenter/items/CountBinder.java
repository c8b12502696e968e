package belmevo.app.ui.user.usercenter.items;

import android.support.annotation.Nullable;

import belmevo.app.globals.keys.LocalizedStrings;
import belmevo.app.ui.user.binding.ProgressItemBinding;
import belmevo.app.ui.user.usercenter.viewmodel.UserCenterViewModel;
import belmevo.app.uikit.framework.FieldBinding;
import belmevo.app.uikit.framework.ViewBinder;

/**
 * Binds the progress row: trackCount drives the progress and unreadCount drives the maximum.
 */
public class CountBinder extends ViewBinder<Object, ProgressItemBinding> {
	private final UserCenterViewModel viewModel;

	public CountBinder(UserCenterViewModel viewModel) {
		this.viewModel = viewModel;
	}

	@Override
	protected void onBind(FieldBinding mm, Object item, final ProgressItemBinding binding) {

		binding.setTitle(LocalizedStrings.trackCountTitle.getValue());

		mm.bindAndNotify(viewModel.trackCount, new FieldBinding.ValueCallback<Integer>() {
			@Override
			public void accept(@Nullable Integer value) {
				// Null updates are ignored, so the bar keeps its previous progress.
				if (value != null) {
					binding.setProgress(value);
				}
			}
		});

		mm.bindAndNotify(viewModel.unreadCount, new FieldBinding.ValueCallback<Integer>() {
			@Override
			public void accept(@Nullable Integer value) {
				if (value != null) {
					binding.setMax(value);
				}
			}
		});

		mm.bindAndNotifyPair(viewModel.trackCount, viewModel.unreadCount, new FieldBinding.PairCallback<Integer, Integer>() {
			@Override
			public void accept(@Nullable Integer nor, @Nullable Integer dis) {
				// Either value may be null here. String concatenation then shows it as "null",
				// unlike the two callbacks above, which skip nulls.
				binding.setCaption(nor + "/" + dis);
			}
		});
	}
}
