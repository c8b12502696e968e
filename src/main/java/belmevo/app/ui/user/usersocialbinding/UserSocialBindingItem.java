/*
 * Holds the state of one platform row: whether it is bound, plus the title, description key and
 * icon the row shows. The constructor fills the display fields from the numeric platform code. It
 * also wires the checked flag to the owning view model, so every change of checked, whether made
 * by the user or by code, ends up in owner.onItemChecked.
 */
package belmevo.app.ui.user.usersocialbinding;

import android.databinding.Observable;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;

import belmevo.app.ui.user.R;

public class UserSocialBindingItem {
    public UserSocialBindingViewModel owner;
    public final ObservableBoolean checked = new ObservableBoolean(false);
    public final ObservableField<String> title = new ObservableField<>("");
    public final ObservableField<String> description = new ObservableField<>("");
    public int icon;
    public int platformType;
    public UserSocialBindingViewModel.UserSocialBindingItemEnum platform;

    public UserSocialBindingItem(UserSocialBindingViewModel owner,
                                 int platformType, UserSocialBindingViewModel.UserSocialBindingItemEnum aPlatform) {
        super();
        this.owner = owner;
        this.platformType = platformType;
        this.platform = aPlatform;

        // Codes 0, 2, 7 and 9 are the ones findItem in the view model knows. The platform enum is
        // passed in separately, and startOAuth uses it to choose a provider.
        switch (platformType) {
            case 0: {
                description.set("c001");
                title.set("Facebook");
                icon = R.drawable.oauth_facebook;
                break;
            }
            case 2: {
                description.set("c018");
                title.set("Google");
                icon = R.drawable.oauth_google;
                break;
            }
            case 7: {
                description.set("c014");
                title.set("QQ");
                icon = R.drawable.oauth_qq;
                break;
            }
            case 9: {
                description.set("c00c");
                title.set("VK");
                icon = R.drawable.oauth_vk;
                break;
            }
           // Any other code gets the Google display values.
           default: {
                description.set("c018");
                title.set("Google");


                icon = R.drawable.oauth_google;
                break;
            }
        }
        // ObservableBoolean notifies only when it is set to a different value, so this callback
        // runs only on a real change.
        this.checked.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                boolean checked = ((ObservableBoolean) observable).get();
                UserSocialBindingItem.this.owner.onItemChecked(checked, UserSocialBindingItem.this.platformType);
            }
        });
    }

    /**
     * Flips checked, which goes through the same callback as any other change.
     */
    public void toggle() {
        checked.set(!checked.get());
    }
}
