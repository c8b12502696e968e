/*
 * Lists the available app languages so the user can pick one. It creates an AppLanguageViewModel,
 * fills its items, binds it to the layout and shows those items in a vertical RecyclerView with
 * divider lines, closing with a left-to-right slide.
 */
package belmevo.app.ui.user.applanguage;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;

import belmevo.app.ui.base.activity.BaseUserActivity;
import belmevo.app.ui.base.viewmodel.BaseViewModel;
import belmevo.app.ui.user.R;
import belmevo.app.ui.user.binding.LanguageListBinding;

/**
 * 应用语言界面
 */

public class AppLanguageActivity extends BaseUserActivity
{
	public AppLanguageViewModel viewModel;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		LanguageListBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_app_language);

		viewModel = new AppLanguageViewModel(this);
		// Runs before the adapter is created, so the list handed to it already holds the languages
		// with the current one first.
		viewModel.loadLanguages();

		binding.setLanguage(viewModel);

		// The adapter stores viewModel.items itself rather than a snapshot of it.
		binding.list.setAdapter(new AppLanguageAdapter(viewModel.items, this));
		binding.list.setHasFixedSize(true);
		binding.list.setLayoutManager(new LinearLayoutManager(this));
		binding.list.setItemAnimator(new DefaultItemAnimator());
		binding.list.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
	}

	@Override
	public BaseViewModel getViewModel()
	{
		return viewModel;
	}

	@Override
	public void finish()
	{
		super.finish();
		overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
	}
}
