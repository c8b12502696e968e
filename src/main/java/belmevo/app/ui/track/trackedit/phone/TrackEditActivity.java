/*
 * Hosts the batch edit screen for track numbers: it binds a TrackEditViewModel to the layout,
 * shows the view model's items in a RecyclerView and turns toolbar actions into view model calls.
 * The adapter reads the same observable item list, and an AdapterListCallback relays that list's
 * changes to it, so reloads in the view model redraw rows with no extra calls here. The lifecycle
 * drives the view model: onResume starts and reloads it, onPause stops it, saved state carries the
 * selection across recreation, and dialog answers come back through onChoice.
 */
package belmevo.app.ui.track.trackedit.phone;

import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.TooltipCompat;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import java.util.ArrayList;

import belmevo.app.globals.keys.AppStrings;
import belmevo.app.ui.base.dialog.choose.YesNoDialogFragment;
import belmevo.app.ui.track.R;
import belmevo.app.ui.track.binding.TrackAppBarBinding;
import belmevo.app.ui.track.trackedit.viewmodel.TrackEditViewModel;
import belmevo.app.uikit.activityandfragment.YQActivity;
import belmevo.app.uikit.utils.ResourceUtils;
import belmevo.app.uikit.widget.IconFontTextView;
import belmevo.app.uikit.widget.recycler.AdapterListCallback;

public class TrackEditActivity extends YQActivity implements YesNoDialogFragment.ChoiceListener {
	private TrackAppBarBinding binding;
	private TrackEditViewModel viewModel;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The same fade is applied again in finish, so the screen fades both in and out.
		overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

		binding = DataBindingUtil.setContentView(this, R.layout.activity_track_edit);
		// Window.setStatusBarColor exists only from Lollipop on; older versions keep the theme's
		// status bar.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			getWindow().setStatusBarColor(ResourceUtils.getColor2(R.color.status_bar_light_color));
		}
		// The view model reads the isActive intent extra here, so it must exist before setupMenu,
		// which reads viewModel.active.
		viewModel = new TrackEditViewModel(this, savedInstanceState);
		binding.setTrackEdit(viewModel);
		binding.toolbar.setNavigationContentDescription("back");

		RecyclerView recyclerView = binding.recyclerView;
		recyclerView.setHasFixedSize(true);
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		// The adapter keeps a reference to viewModel.items, not a copy; the callback below reports
		// every change to that list.
		TrackEditAdapter adapter = new TrackEditAdapter(viewModel.items);

		viewModel.items.addOnListChangedCallback(new AdapterListCallback(adapter));
		recyclerView.setAdapter(adapter);
		DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
		// With change animations off, a row whose bound item changes is redrawn in place instead
		// of cross-fading.
		itemAnimator.setSupportsChangeAnimations(false);
		recyclerView.setItemAnimator(itemAnimator);
		recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

		setupMenu();
	}

	/**
	 * Items with a custom action view get their own click listeners, because a click lands on that
	 * view and not on the menu item, so each listener hands the item to onOptionsItemSelected
	 * itself.
	 */
	private void setupMenu() {
		binding.toolbar.inflateMenu(R.menu.menu_track_edit);

		//navigation content
		Bitmap navContentImage = BitmapFactory.decodeResource(getResources(), R.drawable.ic_cancel);
		Drawable navContent = new BitmapDrawable(getResources(), navContentImage);
		// MULTIPLY tints the cancel bitmap with the translucent black text color used by the
		// action icons.
		navContent.setColorFilter(new PorterDuffColorFilter(getResources().getColor(R.color.text_color_black_transparent_54), PorterDuff.Mode.MULTIPLY));
		binding.toolbar.setNavigationIcon(navContent);


		Menu menu = binding.toolbar.getMenu();

		//状态切换
		final MenuItem stateItem = menu.findItem(R.id.menu_state);
		// The state and delete lookups are null-checked, but the select-all items below are used
		// unchecked and must be in the menu resource.
		if (stateItem != null) {
			FrameLayout iso = (FrameLayout) (stateItem.getActionView());
			IconFontTextView icon = (IconFontTextView) iso.findViewById(R.id.icon_text);
			// The glyph and the tooltip follow viewModel.active, which is fixed for the life of
			// the screen, so they are set once.
			icon.setIconFontText(viewModel.active ? "f031" : "f026");
			icon.setTextColor(ResourceUtils.getColor2(R.color.text_color_black_transparent_54));
			iso.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					TrackEditActivity.this.onOptionsItemSelected(stateItem);
				}
			});
			TooltipCompat.setTooltipText(iso, (viewModel.active ? AppStrings.archiveAction : AppStrings.activateAction).getValue());
		}

		//删除
		final MenuItem deleteItem = menu.findItem(R.id.menu_delete);
		if (deleteItem != null) {
			FrameLayout iso = (FrameLayout) (deleteItem.getActionView());
			IconFontTextView icon = (IconFontTextView) iso.findViewById(R.id.icon_text);
			icon.setIconFontText("f012");
			icon.setTextColor(ResourceUtils.getColor2(R.color.text_color_black_transparent_54));
			iso.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					TrackEditActivity.this.onOptionsItemSelected(deleteItem);
				}
			});
			TooltipCompat.setTooltipText(iso, AppStrings.deleteText.getValue());
		}

		MenuItem selectAll = menu.findItem(R.id.menu_select_all);
		selectAll.setTitle(AppStrings.selectAll.getValue());
		// Plain overflow items have no action view, so a menu item click listener is enough;
		// routing through onOptionsItemSelected keeps every action in one switch.
		selectAll.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
			@Override
			public boolean onMenuItemClick(MenuItem item) {
				TrackEditActivity.this.onOptionsItemSelected(item);
				return false;
			}
		});
		MenuItem mUnSelectAll = menu.findItem(R.id.menu_un_select_all);
		mUnSelectAll.setTitle(AppStrings.unselectAll.getValue());
		mUnSelectAll.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
			@Override
			public boolean onMenuItemClick(MenuItem item) {
				TrackEditActivity.this.onOptionsItemSelected(item);
				return false;
			}
		});
		// The cancel icon closes the screen without applying anything.
		binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		attachOverflowTooltip();
	}



	/**
	 * 下拉菜单的tooltip
	 */
	private void attachOverflowTooltip() {
		//监听布局完成，添加tooltip
		final String overflowDescription = getString(R.string.abc_action_menu_overflow_description);
		// The overflow button exists only after the toolbar is laid out, so it is searched for on
		// each layout pass by its standard content description; until it is found, the listener
		// stays attached and tries again.
		binding.toolbar.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				ArrayList<View> outViews = new ArrayList<View>();
				binding.toolbar.findViewsWithText(outViews, overflowDescription,
						View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
				if (outViews.isEmpty()) {
					return;
				}
				// Only the first match is tagged, and the listener is removed after a success, so
				// later layouts do no further searching.
				TooltipCompat.setTooltipText(outViews.get(0), AppStrings.moreOptions.getValue());
				//移除监听器
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
					// removeOnGlobalLayoutListener arrived in Jelly Bean; older versions only have
					// removeGlobalOnLayoutListener.
					binding.toolbar.getViewTreeObserver().removeOnGlobalLayoutListener(this);
				} else {
					binding.toolbar.getViewTreeObserver().removeGlobalOnLayoutListener(this);
				}
			}
		});
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		item.getActionView();
		int id = item.getItemId();
		// The state item passes control type 1 (switch between active and archived) and delete
		// passes 0; select and unselect all set every item's checked flag.
		if (id == R.id.menu_state) {
			viewModel.onBatchAction(1);
			return true;
		} else if (id == R.id.menu_delete) {
			viewModel.onBatchAction(0);
			return true;
		} else if (id == R.id.menu_select_all) {
			viewModel.selectAll(true);
			return true;
		} else if (id == R.id.menu_un_select_all) {
			viewModel.selectAll(false);
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Starting on each resume reloads the list, so changes made elsewhere show up on return;
		// stop in onPause ends event delivery while the screen is hidden.
		viewModel.start();
	}

	@Override
	protected void onPause() {
		super.onPause();
		viewModel.stop();
	}

	@Override
	public void onChoice(boolean ok, Bundle args) {
		// A cancelled dialog changes nothing; on OK the args carry the ControlType the view model
		// stored when it opened the dialog.
		if (ok)
			viewModel.onDialogResult(args);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Stores the checked track numbers, which the view model's constructor reads back after
		// recreation.
		viewModel.saveState(outState);
	}

	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
	}
}
