/*
 * Holds the title, value and unread-marker state of one account-list row, plus the row type that
 * the parent view model switches on when the row is clicked. Only track-email rows follow the
 * parent's unread count.
 */
package belmevo.app.ui.user.userinformation;

import android.databinding.Observable;
import android.databinding.ObservableField;

import belmevo.app.uikit.databinding.observable.YQObservableBoolean;
import belmevo.app.uikit.databinding.observable.YQObservableInt;

/**
 * 用户信息条目
 */
public class UserInformationItemViewModel {
    // 标题
    public final ObservableField<String> title = new ObservableField<>();
    // 列表具体内容
    public final ObservableField<String> value = new ObservableField<>();
    // 未读消息提示是否可见，追踪邮件的子项拥有的属性
    public YQObservableBoolean unreadVisible;

    public UserInformationViewModel viewModel;
    public UserInformationViewModel.UserInformationItemEnum itemType;

    public UserInformationItemViewModel(UserInformationViewModel viewModel, UserInformationViewModel.UserInformationItemEnum userInformationItemEnum) {
        // The marker starts hidden and changes only when the parent's counter reports a change.
        this.unreadVisible = new YQObservableBoolean(false);
        this.viewModel = viewModel;
        this.itemType = userInformationItemEnum;
        // For track-email rows, the callback is registered on the parent's counter and shows the
        // marker only for a positive count. For example, 3 shows it, while 0 or null hides it.
        if (userInformationItemEnum == UserInformationViewModel.UserInformationItemEnum.trackEmail) {
            this.viewModel.unreadCount.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
                @Override
                public void onPropertyChanged(Observable sender, int propertyId) {
                    Integer unread = ((YQObservableInt) sender).get();
                    unreadVisible.set(unread != null && unread > 0);
                }
            });
        }
    }
}
