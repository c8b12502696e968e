/*
 * Keeps a message row's views in step with its MessageItemViewModel. Changes arrive through
 * setItem or through the three observables watched in slots 0 to 2 (content, read, time). Each
 * change sets a bit in dirtyFlags and asks for a rebind, and executeBindings later takes those
 * bits, recomputes only the affected values and writes them to the views. Clicks on the content
 * layout and on the container frame come back through ClickListenerBridge into onClick, which
 * forwards them to the item or its owner.
 */
package belmevo.app.ui.user.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import belmevo.app.ui.user.BR;
import belmevo.app.ui.user.R;
import belmevo.app.ui.user.R.color;
import belmevo.app.ui.user.generated.callback.ClickListenerBridge;
import belmevo.app.ui.user.msg.main.list.MessageItemViewModel;
import belmevo.app.ui.user.msg.main.list.MessageListViewModel;
import belmevo.app.uikit.widget.IconFontTextView;

public class MessageItemBindingImpl extends MessageItemBinding implements ClickListenerBridge.ClickCallback
{
	@Nullable
	private final static ViewDataBinding.IncludedLayouts includedLayouts;
	@Nullable
	private final static SparseIntArray viewIdsMap;
	@NonNull
	private final LinearLayout rootLayout;
	@NonNull
	private final RelativeLayout contentLayout;

	@Nullable
	private final View.OnClickListener moreClickListener;
	@Nullable
	private final View.OnClickListener itemClickListener;
	private long dirtyFlags = -1;

	/**
	 * Gives tv_more slot 6 of the seven-entry view array filled by mapBindings; the other views
	 * are matched to their slots by tag.
	 */
	static
	{
		includedLayouts = null;
		viewIdsMap = new SparseIntArray();
		viewIdsMap.put(R.id.tv_more, 6);
	}

	public MessageItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view)
	{
		this(bindingComponent, view, mapBindings(bindingComponent, view, 7, includedLayouts, viewIdsMap));
	}

	private MessageItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings)
	{
		// 3 is the number of observable slots watched: 0 content, 1 read, 2 time.
		super(bindingComponent, root, 3
			, (TextView) bindings[5]
			, (FrameLayout) bindings[3]
			, (IconFontTextView) bindings[2]
			, (TextView) bindings[4]
			, (IconFontTextView) bindings[6]
		);
		// The tags used to locate views during mapping are cleared once the views are stored.
		this.titleText.setTag(null);
		this.container.setTag(null);
		this.statusIcon.setTag(null);
		this.rootLayout = (LinearLayout) bindings[0];
		this.rootLayout.setTag(null);
		this.contentLayout = (RelativeLayout) bindings[1];
		this.contentLayout.setTag(null);
		this.contentText.setTag(null);
		setRootTag(root);
		// listeners
		moreClickListener = new ClickListenerBridge(this, 2);
		// The numbers given to the bridges come back as sourceId in onClick: 2 for the container,
		// 1 for the content layout.
		itemClickListener = new ClickListenerBridge(this, 1);
		invalidateAll();
	}

	@Override
	public void invalidateAll()
	{
		synchronized (this)
		{
			// 0x10 is the full-refresh bit. Every mask in executeBindings includes it, so every
			// branch runs on the first pass.
			dirtyFlags = 0x10L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings()
	{
		synchronized (this)
		{
			if(dirtyFlags != 0)
			{
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)
	{
		boolean variableSet = true;
		// Only the item variable is known; any other id returns false so the caller can tell it
		// was not applied.
		if(BR.item == variableId)
		{
			setItem((MessageItemViewModel) variable);
		}
		else
		{
			variableSet = false;
		}
		return variableSet;
	}

	public void setItem(@Nullable MessageItemViewModel item)
	{
		this.item = item;
		synchronized (this)
		{
			// 0x8 marks a new item. Every mask except the listener one includes it, so replacing
			// the item recomputes all item views but leaves the click listeners alone.
			dirtyFlags |= 0x8L;
		}
		notifyPropertyChanged(BR.item);
		super.requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
	{
		// Slot numbers match the updateRegistration calls in executeBindings: 0 content, 1 read, 2
		// time.
		switch (localFieldId)
		{
			case 0:
				return onChangeItemName((ObservableField<String>) object, fieldId);
			case 1:
				return onChangeItemSelected((ObservableBoolean) object, fieldId);
			case 2:
				return onChangeItemCode((ObservableField<String>) object, fieldId);
		}
		return false;
	}

	private boolean onChangeItemName(ObservableField<String> objectName, int fieldId)
	{
		// A whole-value change (BR._all) of the slot-0 content observable sets bit 0x1; any other
		// field id is ignored and reported as unhandled.
		if(fieldId == BR._all)
		{
			synchronized (this)
			{
				dirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}

	/**
	 * Same pattern for the read flag, setting bit 0x2.
	 */
	private boolean onChangeItemSelected(ObservableBoolean objectSelected, int fieldId)
	{
		if(fieldId == BR._all)
		{
			synchronized (this)
			{
				dirtyFlags |= 0x2L;
			}
			return true;
		}
		return false;
	}

	/**
	 * Same pattern for the time observable, setting bit 0x4.
	 */
	private boolean onChangeItemCode(ObservableField<String> objectCode, int fieldId)
	{
		if(fieldId == BR._all)
		{
			synchronized (this)
			{
				dirtyFlags |= 0x4L;
			}
			return true;
		}
		return false;
	}

	@Override
	protected void executeBindings()
	{
		long dirtyFlags = 0;
		synchronized (this)
		{
			// Bits are taken and cleared under the lock, so a change that arrives during this pass
			// sets fresh bits for the next pass instead of being lost.
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}

		int colorFlag = 0;
		String textAppearanceFlag = null;
		MessageItemViewModel item = this.item;
		String statusFlag = null;
		int colorRef = 0;
		String itemTimeString = null;
		String contentTextString = null;
		int iconColorRef = 0;

		if((dirtyFlags & 0x1fL) != 0)
		{

			// 0x19 is content (0x1), item (0x8) and full (0x10). A change to item.content alone
			// sets 0x1, so only this branch and the contentText write below run.
			if((dirtyFlags & 0x19L) != 0)
			{
				ObservableField<String> itemContent = null;
				if(item != null)
				{
					itemContent = item.content;
				}
				// Registering slot 0 on the current item's content moves the listener off any
				// previous item's observable; a null item leaves the slot unwatched.
				updateRegistration(0, itemContent);


				if(itemContent != null)
				{
					contentTextString = itemContent.get();
				}
			}

			if((dirtyFlags & 0x1aL) != 0)
			{
				ObservableBoolean itemRead = null;
				boolean read = false;

				if(item != null)
				{
					itemRead = item.read;
				}
				updateRegistration(1, itemRead);


				// A missing item or read flag counts as unread.
				if(itemRead != null)
				{
					read = itemRead.get();
				}
				if((dirtyFlags & 0x1aL) != 0)
				{
					if(read)
					{
						dirtyFlags |= 0x40L;
						dirtyFlags |= 0x100L;
						dirtyFlags |= 0x400L;
						dirtyFlags |= 0x1000L;
						dirtyFlags |= 0x4000L;
					}
					else
					{
						dirtyFlags |= 0x20L;
						dirtyFlags |= 0x80L;
						dirtyFlags |= 0x200L;
						dirtyFlags |= 0x800L;
						dirtyFlags |= 0x2000L;
					}
				}


				// Every read-dependent value is chosen here: status glyph and colour, title and
				// content colours, and content style (normal when read, bold when unread).
				statusFlag = read ? "f024" : "f023";
				iconColorRef = read ? getColorFromResource(statusIcon, color.text_color_black_transparent_38) : getColorFromResource(statusIcon, color.auxiliary_color_500);
				textAppearanceFlag = read ? "normal" : "bold";
				colorFlag = read ? getColorFromResource(titleText, color.text_color_black_transparent_54) : getColorFromResource(titleText, color.text_color_black_transparent_87);
				colorRef = read ? getColorFromResource(contentText, color.text_color_black_transparent_54) : getColorFromResource(contentText, color.text_color_black_transparent_87);
			}

			if((dirtyFlags & 0x1cL) != 0)
			{
				ObservableField<String> itemTime = null;

				if(item != null)
				{
					itemTime = item.time;
				}
				updateRegistration(2, itemTime);


				// A missing time is passed to the formatter as null.
				itemTimeString = belmevo.app.fundamental.Tools.TextFormatter.format(itemTime != null ? itemTime.get() : null);
			}
		}
		if((dirtyFlags & 0x1cL) != 0)
		{
			// The formatted time is the text this binding writes into titleText.
			TextViewBindingAdapter.setText(this.titleText, itemTimeString);
		}
		if((dirtyFlags & 0x1aL) != 0)
		{
			this.titleText.setTextColor(colorFlag);
			this.statusIcon.setTextColor(iconColorRef);
			this.statusIcon.setIconFontText(statusFlag);
			this.contentText.setTextColor(colorRef);
			MessageItemViewModel.setTextStyle(this.contentText, textAppearanceFlag);
		}
		// The click listeners depend on nothing in item, so they are set only on a full refresh.
		if((dirtyFlags & 0x10L) != 0)
		{
			this.container.setOnClickListener(moreClickListener);
			this.contentLayout.setOnClickListener(itemClickListener);
		}
		if((dirtyFlags & 0x18L) != 0)
		{
			// Takes the whole item, so it runs when the item is replaced or on a full refresh, but
			// not on single observable changes.
			MessageItemViewModel.setIconColor(this.statusIcon, item);
		}
		if((dirtyFlags & 0x19L) != 0)
		{
			TextViewBindingAdapter.setText(this.contentText, contentTextString);
		}
	}

	@Override
	public final void onClick(int sourceId, View callbackArg_0)
	{
		// Each case reads item once into a local, so the null check and the call use the same
		// object.
		switch (sourceId)
		{
			case 1:
			{
				// item != null
				MessageItemViewModel item = this.item;
				boolean itemJavaLangObjectNull = false;
				// item.owner
				MessageListViewModel owner = null;
				// item.owner != null
				boolean ownerJavaLangObjectNull = false;



				itemJavaLangObjectNull = (item) != (null);
				if(itemJavaLangObjectNull)
				{
					// Opening a detail needs both the item and its owning list view model; if
					// either is null the click is dropped.
					owner = item.owner;

					ownerJavaLangObjectNull = (owner) != (null);
					if(ownerJavaLangObjectNull)
					{
						owner.openDetail(item.messageId);
					}
				}
				break;
			}
			case 2:
			{
				// item != null
				MessageItemViewModel item = this.item;
				boolean itemJavaLangObjectNull = false;



				itemJavaLangObjectNull = (item) != (null);
				if(itemJavaLangObjectNull)
				{

					// The clicked container view is handed to showMenu.
					item.showMenu(callbackArg_0);
				}
				break;
			}
		}
	}
}
