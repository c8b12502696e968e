/*
 * Fills one member row from a UserInfo.UserMessage. The title and value pass through
 * UserItemHelper unchanged, and the label is built from the app's user label string and the
 * helper's description.
 */
package belmevo.app.ui.user.usermember.binding;

import belmevo.app.backend.account.UserInfo;
import belmevo.app.globals.keys.AppStrings;
import belmevo.app.ui.base.utils.UserItemHelper;
import belmevo.app.ui.user.binding.UserMemberBinding;
import belmevo.app.uikit.framework.FieldBinding;
import belmevo.app.uikit.framework.ViewBinder;

public class UserMemberBinder extends ViewBinder<UserInfo.UserMessage, UserMemberBinding> {


    @Override
    protected void onBind(FieldBinding fieldBinding, UserInfo.UserMessage viewModel, UserMemberBinding binding) {
        binding.setTitle(UserItemHelper.getTitle(viewModel));
        String desc = UserItemHelper.getDescription(viewModel);
        // The two parts are joined with a bare colon, so a label "A" and a description "B" show as
        // "A:B".
        binding.setLabel(AppStrings.userLabel.getValue()+":"+desc);
        binding.setValue(UserItemHelper.getValue(viewModel));
    }
}
