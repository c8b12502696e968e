/*
 * Connects a track-number input screen to TrackInputViewModel. onBindingCreated inflates the
 * toolbar and input layouts into the root's stubs, sets the initial texts and key listeners, adds
 * a keyboard-visibility listener and hands the memo stub to a NoteEditor. onBind subscribes
 * callbacks to the view model's enabled, carrierId, appendMode and trackNoText fields, and
 * attaches click listeners that call view model methods or post NavigationTarget codes to
 * navigationEvent. appendMode is the shared state: it drives the editable flag, the card
 * transition, single-line trimming and the toolbar toggle. onBind runs setupAccessoryBar before
 * binding enabled, because the tutorial prompt anchors to the first toolbar menu item's action
 * view.
 */
package belmevo.app.ui.track.trackinput.binding;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.transition.AutoTransition;
import android.support.transition.Transition;
import android.support.transition.TransitionListenerAdapter;
import android.support.transition.TransitionManager;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.Locale;

import belmevo.app.fundamental.Tools.ThreadUtils;
import belmevo.app.fundamental.logging.Analytics2;
import belmevo.app.globals.keys.AppStrings;
import belmevo.app.globals.keys.ColorCodes;
import belmevo.app.globals.keys.MenuStrings;
import belmevo.app.globals.keys.Strings;
import belmevo.app.globals.keys.Symbols;
import belmevo.app.globals.keys.TrackStrings;
import belmevo.app.ui.track.R;
import belmevo.app.ui.track.TrackUiUtils;
import belmevo.app.ui.track.binding.TrackEditFragmentBinding;
import belmevo.app.ui.track.binding.TrackEditItemBinding;
import belmevo.app.ui.track.note.NoteEditor;
import belmevo.app.ui.track.di.TrackDependencies;
import belmevo.app.ui.track.trackinput.keylistener.TrackKeyListeners;
import belmevo.app.ui.track.trackinput.viewmodel.TrackInputViewModel;
import belmevo.app.uikit.databinding.BaseFullContentBinding;
import belmevo.app.uikit.databinding.ToolbarLayoutBinding;
import belmevo.app.uikit.databinding.binder.ViewStubBindingHelper;
import belmevo.app.uikit.framework.FieldBinding;
import belmevo.app.uikit.framework.ViewBinder;
import belmevo.app.uikit.utils.ResourceUtils;
import belmevo.app.uikit.utils.navigation.NavigationTarget;
import belmevo.app.uikit.widget.menu.ToolbarMenus;
import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt;

/**
 * Holds its own view model reference from the constructor. The callbacks in onBind use the
 * parameter passed to onBind, while setupAccessoryBar uses this field.
 */
public class TrackInputBinder extends ViewBinder<TrackInputViewModel, BaseFullContentBinding> {
    private TrackInputViewModel viewModel;
    /**
     * Used only as the context for building the tutorial prompt.
     */
    private AppCompatActivity activity;


    public TrackInputBinder(TrackInputViewModel viewModel, AppCompatActivity activity) {
        this.viewModel = viewModel;
        this.activity = activity;
    }


    @Override
    protected void onBindingCreated(BaseFullContentBinding rootBinder) {
        ToolbarLayoutBinding toolbar = ViewStubBindingHelper.inflateStub(rootBinder.contentStub, R.layout.toolbar_common_default);
        toolbar.setTitle(AppStrings.appTitle.getValue());

        final TrackEditFragmentBinding mTrackEditFragmentBinding = ViewStubBindingHelper.inflateStub(rootBinder.toolbarStub, R.layout.activity_track_input);
        // The editable state starts from appendMode's current value, and the appendMode callback
        // in onBind updates it on later changes.
        mTrackEditFragmentBinding.setEditable(viewModel.appendMode.get());
        // Fills the "{0}" placeholder with 10, the same number the navigator puts into its limit
        // dialog, then strips the trimmed separator symbol.
        mTrackEditFragmentBinding.setSubtitle(TrackStrings.subtitle.getValue().replace("{0}", "10").replace(Symbols.separator.getValue().trim(), ""));
        mTrackEditFragmentBinding.nameEdit.setKeyListener(TrackKeyListeners.nameLetterListener);
        mTrackEditFragmentBinding.setHint(TrackStrings.inputHint.getValue().replace(Symbols.separator.getValue().trim(), ""));
        mTrackEditFragmentBinding.setInputText(viewModel.trackNoText);
        mTrackEditFragmentBinding.noteEdit.setKeyListener(TrackKeyListeners.noteLetterListener);
        mTrackEditFragmentBinding.setPlaceholder(AppStrings.placeholderText.getValue());
        // Starts at 0; the trackNoText callback in onBind later sets it to the number of non-empty
        // lines.
        mTrackEditFragmentBinding.setMaxLength(0);

        // Runs on every layout pass, so the visibility is recomputed whenever the window is
        // resized, for example when the soft keyboard opens or closes.
        rootBinder.getRoot().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                //判断软键盘的显示与隐藏。
                int heightDiff = rootBinder.getRoot().getRootView().getHeight() - rootBinder.getRoot().getHeight();
                // The gap between the root view and this content is taken as the keyboard height.
                // Example: root 1920 px and content 1000 px give a difference of 920, which
                // exceeds 200 dp at density 3 (600 px), so contentLayout becomes visible.
                mTrackEditFragmentBinding.contentLayout.setVisibility(heightDiff>ResourceUtils.dpToPx(200)?View.VISIBLE:View.GONE);
            }
        });

        //加载Memo输入的View,提供编辑器
        TrackEditItemBinding itemBinding = ViewStubBindingHelper.<TrackEditItemBinding>inflateStub(mTrackEditFragmentBinding.stubProxy, R.layout.view_common_edit_memo);
        // The NoteEditor receives the same view model, so memo edits go through the same state as
        // the rest of the screen.
        new NoteEditor(viewModel).bind(viewModel, itemBinding);
    }

    @Override
    protected void onBind(FieldBinding binder, final TrackInputViewModel viewModel, BaseFullContentBinding rootBinder) {
        ToolbarLayoutBinding toolbar = ViewStubBindingHelper.inflateStub(rootBinder.contentStub, R.layout.toolbar_common_default);
        final TrackEditFragmentBinding binding = ViewStubBindingHelper.<TrackEditFragmentBinding>inflateStub(rootBinder.toolbarStub, R.layout.activity_track_input);
        // Creates the menu items before any callback looks up item 0's action view as the prompt
        // target.
        setupAccessoryBar(toolbar);

        //显示扫描按钮的引导提示
        binder.bindAndNotify(viewModel.enabled, new FieldBinding.ValueCallback<Boolean>() {
            @Override
            public void accept(@Nullable Boolean enabled) {
                // The prompt appears only for true; null or false does nothing, which also covers
                // the false set when the prompt is dismissed.
                if (enabled == null || !enabled) return;
                // Renders an icon-font glyph as a bitmap on the main colour so the prompt shows
                // the same symbol as the scan menu item.
                Drawable scanIcon = new BitmapDrawable(ResourceUtils.getResources2(), ResourceUtils.createTextBitmap(belmevo.app.resource.ResourceUtils.getIconFont(),
                        ResourceUtils.getDimensionPixelSize2(R.dimen.icon_font_size_40),
                        ResourceUtils.getColor2(R.color.main_color_500),
                        ResourceUtils.getDimensionPixelSize2(R.dimen.icon_font_size_24),
                        ResourceUtils.getColor2(R.color.white_transparent_100),
                        belmevo.app.resource.ResourceUtils.hexToChar("f07f")));
                MaterialTapTargetPrompt tutorial = new MaterialTapTargetPrompt.Builder(activity)
                        .setBackgroundColour(ResourceUtils.getColor2(R.color.main_color_500))
                        .setIconDrawable(scanIcon)
                        .setIconDrawableTintMode(PorterDuff.Mode.DST)
                        .setTarget(toolbar.toolbar.getMenu().getItem(0).getActionView())
                        .setPrimaryText(AppStrings.scanLabel.getValue())
                        .setSecondaryText(Strings.tutorialText.getValue())
                        .setAnimationInterpolator(new FastOutSlowInInterpolator())
                        .setPromptStateChangeListener(new MaterialTapTargetPrompt.PromptStateChangeListener() {
                            @Override
                            public void onPromptStateChanged(MaterialTapTargetPrompt prompt, int i) {
                                // Prompt states 3 or 8 end the prompt explicitly.
                                if (i == 3 || i == 8) {
                                    prompt.finish();
                                }
                                // On states 6 or 4, the tips flag is cleared on the main thread
                                // and enabled is set to false, so the enabled callback will not
                                // show the prompt again.
                                if (i == 6 || i == 4) {
                                    ThreadUtils.runOnMain(new Runnable() {
                                        @Override
                                        public void run() {
                                            TrackDependencies.getInstance().getTrackFormatter().setTrackInputModeTips(false);
                                            viewModel.enabled.set(false);
                                        }
                                    });
                                }
                            }
                        })
                        .create();
                tutorial.show();
            }
        });

        //绑定运营商数据
        binder.bindAndNotify(viewModel.carrierId, new FieldBinding.ValueCallback<Integer>() {
            @Override
            public void accept(@Nullable Integer carrierId) {
                // With a null id the callback returns early and the icon binding is not updated.
                if (carrierId == null) return;
                Drawable icon;
                // The icon comes from one of three sources: a font glyph coloured per carrier, a
                // postal logo drawable, or a generic font glyph.
                if (belmevo.app.resource.ResourceUtils.isLogoKey(carrierId)) {
                    String hexColor = ColorCodes.hexColors.lookup(belmevo.app.resource.ResourceUtils.formatSixDigits(carrierId));
                    // A missing or empty colour entry falls back to "ffffff", which is white.
                    if (TextUtils.isEmpty(hexColor)) {
                        hexColor = "ffffff";
                    }
                    // Locale.ENGLISH keeps the "#rrggbb" string free of locale-specific formatting
                    // before Color.parseColor reads it.
                    int color = Color.parseColor(String.format(Locale.ENGLISH, "#%s", hexColor));
                    String logoCode = belmevo.app.resource.ResourceUtils.toLogoChar(carrierId);
                    icon = new BitmapDrawable(ResourceUtils.getResources2(), ResourceUtils.createTextBitmap(belmevo.app.resource.ResourceUtils.getCarrierFont(),
                            ResourceUtils.getDimensionPixelSize2(R.dimen.carrier_size),
                            ResourceUtils.getColor2(R.color.white_transparent_100),
                            ResourceUtils.getDimensionPixelSize2(R.dimen.carrier_size),
                            color,
                            logoCode));
                } else {
                    if (belmevo.app.resource.ResourceUtils.isCarrierKey(carrierId)) {
                        icon = TrackUiUtils.getPostalLogoDrawable(carrierId);
                    } else {
                        // This is the fallback glyph for ids that are neither logo keys nor
                        // carrier keys.
                        String code = belmevo.app.resource.ResourceUtils.hexToChar("f101");
                        icon = new BitmapDrawable(ResourceUtils.getResources2(), ResourceUtils.createTextBitmap(belmevo.app.resource.ResourceUtils.getIconFont(),
                                ResourceUtils.getDimensionPixelSize2(R.dimen.icon_font_size_36),
                                ResourceUtils.getColor2(R.color.black_transparent_60),
                                ResourceUtils.getDimensionPixelSize2(R.dimen.icon_font_size_24),
                                ResourceUtils.getColor2(R.color.white_transparent_100),
                                code));
                    }
                }

                binding.setIcon(icon);
            }
        });

        //动画及键盘监听
        binder.bindAndNotify(viewModel.appendMode, new FieldBinding.ValueCallback<Boolean>() {
            @Override
            public void accept(@Nullable final Boolean appendMode) {
                if (appendMode == null) return;
                AutoTransition transition = new AutoTransition();
                // A 100 ms AutoTransition animates the card's layout change caused by setEditable.
                transition.setDuration(100);
                transition.setInterpolator(new FastOutSlowInInterpolator());
                transition.addListener(new TransitionListenerAdapter() {
                    @Override
                    public void onTransitionEnd(@NonNull Transition transition) {
                        // After the animation ends, the letter key listener is reapplied to the
                        // name field in append mode, and to the note field otherwise.
                        if (appendMode) {
                            binding.nameEdit.setKeyListener(TrackKeyListeners.nameLetterListener);
                        } else {
                            binding.noteEdit.setKeyListener(TrackKeyListeners.noteLetterListener);
                        }
                    }
                });
                // This must come before setEditable so the transition captures the layout state
                // before the change.
                TransitionManager.beginDelayedTransition(binding.cardView, transition);
                binding.setEditable(appendMode);
            }
        });

        //单输模式下只保留第一行单号
        binder.bindAndNotifyPair(viewModel.trackNoText, viewModel.appendMode, new FieldBinding.PairCallback<String, Boolean>() {
            @Override
            public void accept(@Nullable String value1, @Nullable Boolean value2) {
                // In single mode (appendMode false), only the first line is kept. Example:
                // "AB1\nCD2" becomes "AB1". Text made only of line breaks, such as "\n", splits
                // into an empty array and becomes "". Null or empty text, or a null mode, is left
                // alone.
                if (value2 != null && !TextUtils.isEmpty(value1)) {
                    if (!value2) {
                        String[] trackNos = value1.split("\n");
                        if (trackNos.length > 0) {
                            viewModel.trackNoText.set(trackNos[0]);
                        } else {
                            viewModel.trackNoText.set("");
                        }
                    }
                }
            }
        });


        //统计非空单号的数量
        binder.bindAndNotify(viewModel.trackNoText, new FieldBinding.ValueCallback<String>() {
            @Override
            public void accept(@Nullable String s) {
                if (s == null) return;
                // Counts lines that are non-empty after trimming. Example: "A\n  \nB " splits into
                // three parts, and two of them count, so setMaxLength receives 2.
                String[] track = s.split("\n");
                int count = 0;
                for (String str : track) {
                    if (!TextUtils.isEmpty(str.trim()))
                        count++;
                }
                binding.setMaxLength(count);
            }
        });

        toolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts navigation code 1 for the toolbar's navigation button.
                viewModel.navigationEvent.setValue(new NavigationTarget(1));
            }
        });
        binding.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back button triggers a query of the entered numbers rather than navigating
                // away.
                viewModel.queryTrackNumbers();
            }
        });
        binding.setSaveClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The save button posts navigation code 10002.
                viewModel.navigationEvent.setValue(new NavigationTarget(10002));
            }
        });
        binding.setAddClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logs the "letter" assist action with the current mode as 1 or 0, then switches
                // both fields to letter-only key listeners.
                Analytics2.logEvent("单号输入页-辅助按钮", "字母", viewModel.appendMode.get() ? 1 : 0);
                binding.nameEdit.setKeyListener(TrackKeyListeners.nameLetterListener);
                binding.noteEdit.setKeyListener(TrackKeyListeners.noteLetterListener);
            }
        });
        binding.setDeleteClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Analytics2.logEvent("单号输入页-辅助按钮", "数字", viewModel.appendMode.get() ? 1 : 0);
                // Mirrors the add button, but switches both fields to the digit key listeners.
                binding.nameEdit.setKeyListener(TrackKeyListeners.nameDigitListener);
                binding.noteEdit.setKeyListener(TrackKeyListeners.noteDigitListener);
            }
        });
        binding.setConfirmClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The confirm button asks the view model to filter the entered numbers.
                viewModel.filterTrackNo();
            }
        });
    }

    private void setupAccessoryBar(ToolbarLayoutBinding toolbar) {
        // Item ids 1000 and 1001 are the values onItemClick dispatches on; the strings are
        // icon-font glyph codes.
        ToolbarMenus.MenuItemSpec scanMenu = ToolbarMenus.createItem(1000, "f07f", AppStrings.scanLabel.getValue());
        ToolbarMenus.MenuItemSpec batchMenu = ToolbarMenus.createItem(1001, "f01b", MenuStrings.scanTitle.getValue());
        ToolbarMenus.MenuItemSpec[] menuSpec = {scanMenu, batchMenu};

        ToolbarMenus.setupMenu(toolbar.toolbar, new ToolbarMenus.ItemClickListener() {
            @Override
            public void onItemClick(int itemId) {
                if (itemId == 1000) {
                    // While the tutorial is still enabled, tapping item 1000 only dismisses it, by
                    // clearing the tips flag and setting enabled to false, and does not toggle the
                    // mode.
                    if (viewModel.enabled.get()) {
                        TrackDependencies.getInstance().getTrackFormatter().setTrackInputModeTips(false);
                        viewModel.enabled.set(false);
                        return;
                    }

                    //输入模式的单输与批量切换
                    Boolean appendMode = viewModel.appendMode.get();
                    Analytics2.logEvent("单号输入页-辅助按钮", "切换", appendMode ? 1 : 0);
                    String trackNo = viewModel.trackNoText.get();
                    // Leaving append mode with more than one line posts 20002, which the navigator
                    // turns into a confirm dialog, instead of toggling. Example: true with "A\nB"
                    // posts 20002; true with "A" sets appendMode to false.
                    if (trackNo != null && trackNo.contains("\n") && appendMode) {
                        viewModel.navigationEvent.setValue(new NavigationTarget(20002));
                    } else {
                        viewModel.appendMode.set(!appendMode);
                    }
                } else if (itemId == 1001) {
                    Analytics2.logEvent("单号输入页-辅助按钮", "更多-扫描", viewModel.appendMode.get() ? 1 : 0);
                    // Posts 20001, which the navigator handles by starting the scan activity.
                    viewModel.navigationEvent.setValue(new NavigationTarget(20001));
                }
            }
        }, menuSpec);
    }
}
