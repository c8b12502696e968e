/*
 * Holds one message row's observable state, copied from a MessageEntity, plus binding adapters
 * used by the row layout. The owning MessageListViewModel caches instances by messageId and later
 * updates read on them. The row's popup menu calls back into the owner with messageId.
 */
package belmevo.app.ui.user.msg.main.list;

import android.databinding.BindingAdapter;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.graphics.Typeface;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import belmevo.app.backend.msg.database.MessageEntity;
import belmevo.app.globals.keys.AppStrings;
import belmevo.app.globals.keys.MessageStrings;
import belmevo.app.ui.user.R;
import belmevo.app.uikit.utils.OverflowMenu;
import belmevo.app.uikit.utils.ResourceUtils;
import belmevo.app.uikit.widget.IconFontTextView;
import belmevo.app.uikit.widget.menu.ToolbarMenus;

public class MessageItemViewModel {
	public final ObservableField<String> content = new ObservableField<>();
	public final ObservableField<String> time = new ObservableField<>();
	public final ObservableBoolean read = new ObservableBoolean(false);
	public MessageListViewModel owner;
	public  String messageId;

	public MessageItemViewModel(MessageListViewModel owner, MessageEntity entity) {
		messageId = entity.getId();
		content.set(entity.getContent());
		time.set(entity.getCreateTime());
		// A read state of 1 counts as read; every other value shows the row as unread.
		read.set(entity.getReadState() == 1);
		this.owner = owner;
	}

	@BindingAdapter("iconColor")
	public static void setIconColor(IconFontTextView iconFontTextView, MessageItemViewModel viewModel) {
		// The background is a round gray circle whatever view model is bound.
		ViewCompat.setBackground(iconFontTextView, ResourceUtils.createRoundDrawable(ResourceUtils.getColor2(R.color.gray_200)));
	}

	@BindingAdapter("textStyle")
	public static void setTextStyle(TextView textView, String style) {
		// Only "bold" gives a bold face and any other style is normal; switching on a null String
		// throws NullPointerException.
		switch (style) {
			case "bold":
				textView.setTypeface(null, Typeface.BOLD);
				break;
			default:
				textView.setTypeface(null, Typeface.NORMAL);
		}
	}

	@SuppressWarnings("unused")
	public void showMenu(View view) {
		List<OverflowMenu.MenuItem2> menuItems = new ArrayList<>();
		// Mark-as-read is offered only for unread rows; delete is always offered.
		if (!read.get()) {
			menuItems.add(new OverflowMenu.MenuItem2(R.id.menu_mark_as_read,"", MessageStrings.markAsRead.getValue()));
		}
		menuItems.add(new OverflowMenu.MenuItem2(R.id.menu_delete,"", AppStrings.Delete.getValue()));
		OverflowMenu.showPopupMenu(view, menuItems, new ToolbarMenus.ItemClickListener() {
			@Override
			public void onItemClick(int itemId) {
				if (itemId == R.id.menu_mark_as_read) {
					owner.markRead(messageId);
				} else if (itemId == R.id.menu_delete) {
					// The current read flag is passed as the delete call's needNotify argument.
					owner.deleteMessage(messageId, read.get());
				}
			}
		});
	}
}
