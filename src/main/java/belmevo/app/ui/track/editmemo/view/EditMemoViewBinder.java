/*
 * Connects a TrackEditMemoViewModel to the memo edit layout. onBindingCreated fills static labels
 * and hands the note text and hint fields to the binding. onBind inflates the toolbar and
 * note-editor stubs and subscribes to the view model's fetchRequest, trackInfo, saveRequest,
 * productType and date fields, so that visibility flags and shown values follow them. It also
 * installs click handlers that either change view-model state or post navigation events. When
 * trackInfo arrives, its values are copied into the remark, title, productType and date fields,
 * and those fields in turn drive the place and amount resolvers.
 */
package belmevo.app.ui.track.editmemo.view;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.app.DatePickerDialog;

import java.util.Calendar;

import belmevo.app.backend.common.request.ApiRequest;
import belmevo.app.backend.sync.model.OrderInfo;
import belmevo.app.fundamental.Tools.DateUtils;
import belmevo.app.globals.keys.AppStrings;
import belmevo.app.globals.keys.ButtonStrings2;
import belmevo.app.globals.keys.CountStrings;
import belmevo.app.globals.keys.DefaultStrings;
import belmevo.app.globals.keys.LocalizedStrings;
import belmevo.app.globals.keys.MemoStrings;
import belmevo.app.ui.track.R;
import belmevo.app.ui.track.binding.TrackEditItemBinding;
import belmevo.app.ui.track.binding.TrackEditMemoBinding;
import belmevo.app.ui.track.note.NoteEditor;
import belmevo.app.ui.track.editmemo.viewmodel.MemoSaveRequest;
import belmevo.app.ui.track.editmemo.viewmodel.TrackEditMemoViewModel;
import belmevo.app.ui.track.di.TrackDependencies;
import belmevo.app.uikit.databinding.ToolbarBinding;
import belmevo.app.uikit.databinding.binder.ViewStubBindingHelper;
import belmevo.app.uikit.framework.FieldBinding;
import belmevo.app.uikit.framework.ViewBinder;
import belmevo.app.uikit.utils.navigation.NavigationTarget;
import belmevo.app.uikit.widget.menu.ToolbarMenus;

public class EditMemoViewBinder extends ViewBinder<TrackEditMemoViewModel, TrackEditMemoBinding> {
  /**
   * Some handlers use this field and others use the model passed to onBind, so both must be the
   * same instance, as TrackEditMemoActivity arranges.
   */
  private TrackEditMemoViewModel viewModel;

  public EditMemoViewBinder(TrackEditMemoViewModel viewModel) {
    this.viewModel = viewModel;
  }

  @Override
  protected void onBindingCreated(TrackEditMemoBinding holder) {
    ToolbarBinding stubA =
      (ToolbarBinding) ViewStubBindingHelper.inflateStub(holder.stubA, R.layout.toolbar_common_light);
    stubA.setTitle(AppStrings.memoTitle.getValue());
    stubA.toolbar.setNavigationIcon(R.drawable.ic_clear_black_24dp);

    holder.setHint(MemoStrings.memoHint.getValue());
    // The remark and title field objects are passed, not their current strings.
    holder.setNoteText(viewModel.remark);
    holder.setNoteHint(viewModel.title);

    holder.setSubtitle(MemoStrings.memoSubtitle.getValue());
    holder.setDate(MemoStrings.dateLabel.getValue());
    holder.setTime(MemoStrings.timeLabel.getValue());
  }

  @Override
  protected void onBind(FieldBinding FieldBinding, final TrackEditMemoViewModel model,
      final TrackEditMemoBinding holder) {
    ToolbarBinding stubA =
      (ToolbarBinding) ViewStubBindingHelper.inflateStub(holder.stubA, R.layout.toolbar_common_light);
    bindToolbar(model, stubA);

    // The note editor is bound to the second stub with the same view model.
    TrackEditItemBinding stubB = (TrackEditItemBinding) ViewStubBindingHelper.inflateStub(holder.stubB, R.layout.view_common_edit_memo);
    new NoteEditor(viewModel).bind(viewModel, stubB);

    // Save visibility is read once from the login state at bind time and is not updated
    // afterwards.
    holder.setShowSave(TrackDependencies.getInstance().getCacheStore().isLoggedIn());
    // The three flags come from two values. A non-null fetchRequest shows delete and hides note
    // and editing. A null fetchRequest with a non-null trackInfo shows the note. Both null makes
    // the form editable.
    FieldBinding.bindTwoFields(viewModel.fetchRequest, viewModel.trackInfo,
        new FieldBinding.PairResolver<MemoSaveRequest, OrderInfo>() {
            @Override public FieldBinding[] resolve(@Nullable MemoSaveRequest firstValue, OrderInfo secondValue) {
                holder.setShowDelete(firstValue!=null);
                holder.setShowNote(firstValue==null&&secondValue!=null);
                holder.setEditable(firstValue==null&&secondValue==null);
                return new FieldBinding[0];
            }
        });

    // The cancel button is visible exactly while saveRequest holds a request.
    FieldBinding.bindField(viewModel.saveRequest, new FieldBinding.ValueResolver<ApiRequest>() {
        @Override public FieldBinding[] resolve(@Nullable ApiRequest value) {
            holder.setShowCancel(value!=null);
            return new FieldBinding[0];
        }
    });
    FieldBinding.bindField(viewModel.trackInfo, new FieldBinding.ValueResolver<OrderInfo>() {
      @Override
      public FieldBinding[] resolve(@Nullable OrderInfo firstValue) {
        // A null trackInfo leaves every field as it was.
        if (firstValue != null) {
          String title = firstValue.getImageUrl();
          // Empty values are skipped, so text that is already present is not overwritten with
          // blanks.
          if(!TextUtils.isEmpty(title)){
            holder.setTitle(title);
          }
          String orderNo = firstValue.getOrderNo();
          if (!TextUtils.isEmpty(orderNo)) {
            viewModel.remark.set(orderNo);
          }
          String title1 = firstValue.getPlatformOrderId();
          if (!TextUtils.isEmpty(title1)) {
            viewModel.title.set(title1);
          }

          Integer payType = firstValue.getPayType();
          if(payType!=null){
            viewModel.productType.set(payType);
          }

          // The date is copied even when it is null, and the date resolver then shows an empty
          // amount.
          viewModel.date.set(firstValue.getOrderDate());

          // The category label is set only when the source is 1; for any other source the category
          // stays as it was.
          if (firstValue.getSource() == 1) {
            holder.setCategory(LocalizedStrings.orderSourceLabel.getValue());
          }
        }
        return new FieldBinding[0];
      }
    });

      FieldBinding.bindField(model.productType, new FieldBinding.ValueResolver<Integer>() {
          @Override public FieldBinding[] resolve(@Nullable Integer value) {
              // A null value gives an empty place, 0 gives the zeroCount text, and anything else
              // is looked up by its decimal string; for example, 3 looks up countFormat with "3".
              if(value==null){
                  holder.setPlace("");
              }else if(value==0){
                  holder.setPlace(AppStrings.zeroCount.getValue());
              }else{
                  holder.setPlace(CountStrings.countFormat.lookup(String.valueOf(value)));
              }
              return new FieldBinding[0];
          }
      });

      FieldBinding.bindField(model.date, new FieldBinding.ValueResolver<String>() {
          @Override public FieldBinding[] resolve(@Nullable String firstValue) {
              // Null and empty strings are both shown as an empty amount.
              if (TextUtils.isEmpty(firstValue)) {
                  holder.setAmount("");
              } else {
                  holder.setAmount(firstValue);
              }
              return new FieldBinding[0];
          }
      });

      holder.setOnEditClick(new View.OnClickListener() {
          @Override public void onClick(View v) {
              // Code 20001 is handled by EditMemoNavigator, which opens the platform-type picker
              // for a result.
              model.navigationEvent.setValue(new NavigationTarget(20001));
          }
      });

    holder.setOnSaveClick(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
          // An empty date opens the picker at today. Otherwise the stored date is parsed with the
          // "yyyy-MM-dd" pattern to preselect the picker.
          String date = model.date.get();
          Calendar calendar;
          if (TextUtils.isEmpty(date)) {
              calendar = Calendar.getInstance();
          }else{
              calendar = Calendar.getInstance();
              calendar.setTime(DateUtils.parse(date, "yyyy-MM-dd"));
          }
          new DatePickerDialog(v.getContext(), new DatePickerDialog.OnDateSetListener() {
              @Override public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                  // DatePicker months are zero-based, hence the +1. There is no zero padding, so
                  // month 0 and day 5 give the suffix "-1-5".
                  String newDate = year + "-" + (month+1) + "-" + dayOfMonth;
                  model.date.set(newDate);
              }
          }, calendar.get(Calendar.YEAR),calendar.get(Calendar.MONTH),calendar.get(Calendar.DAY_OF_MONTH)).show();
      }
    });

    holder.setCurrency(DefaultStrings.currencyLabel.getValue());
    holder.setCount(ButtonStrings2.countLabel.getValue());
    holder.setOnCancelClick(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Cancel clears the pending save through the view model.
        model.cancelSaveRequest();
      }
    });

    holder.setOnDeleteClick(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Delete runs the same cancelSaveRequest as cancel, called here on the field.
        viewModel.cancelSaveRequest();
      }
    });
  }

  private void bindToolbar(final TrackEditMemoViewModel viewModel, final ToolbarBinding stubA) {
    // The field is reached through EditMemoViewBinder.this because the parameter has the same
    // name.
    ToolbarMenus.setupWordMenu(stubA.toolbar, AppStrings.saveLabel.getValue(), new ToolbarMenus.ItemClickListener() {
      @Override public void onItemClick(int id) {
        EditMemoViewBinder.this.viewModel.saveMemo();
      }
    });
    // The clear icon goes through goBack, the same path the activity uses for the back key.
    stubA.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        viewModel.goBack();
      }
    });
  }
}
