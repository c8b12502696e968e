/*
 * Loads the purchasable plans for the plan screen and turns payment results into UI events. One
 * in-flight request, kept in pendingRequest, guards loadPlans against duplicates. Either listener
 * clears it, and it is cancelled on pause. A successful reply publishes the list through plans.
 * Request 4000 results become either a limit message on messageEvent or a navigation event
 * carrying the extras the result dialog reads. Request 4001 with action 1 refreshes user data and
 * posts navigation target 1.
 */
package belmevo.app.ui.user.userplan.viewmodel;

import android.app.Activity;
import android.arch.lifecycle.LifecycleOwner;
import android.content.Intent;
import android.databinding.ObservableField;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import belmevo.app.backend.account.UserManager;
import belmevo.app.backend.common.request.ApiRequest;
import belmevo.app.backend.common.request.ApiResponse;
import belmevo.app.backend.sync.TrackSyncController;
import belmevo.app.resource.MessageResolver;
import belmevo.app.globals.keys.AppStrings;
import belmevo.app.globals.keys.ErrorCodeStrings;
import belmevo.app.pay.network.PayRequestFactory;
import belmevo.app.pay.product.SkuPrice;
import belmevo.app.ui.user.di.UserDependencies;
import belmevo.app.uikit.framework.toolbox.MVVMViewModel;
import belmevo.app.uikit.utils.navigation.NavigationTarget;

public class UserPlanViewModel extends MVVMViewModel {
    public final ObservableField<List<SkuPrice>> plans = new ObservableField<>();
    public final ObservableField<ApiRequest> pendingRequest = new ObservableField<>();
    private PayRequestFactory planStore;
    private UserManager requestManager;
    private TrackSyncController settings;

    public UserPlanViewModel() {
        UserDependencies deps = UserDependencies.getInstance();
        planStore = deps.getDataAccess();
        requestManager = deps.getBackendDispatcher();
        settings = deps.getAccountStore();
        loadPlans();
    }

    public void loadPlans() {
        // A call while a request is pending does nothing; both listeners reset the field so a
        // later call can load again.
        if (pendingRequest.get() == null) {
            pendingRequest.set(planStore.createBuyerMembersProductRequest(2,
                    new ApiRequest.ResponseListener<List<SkuPrice>>() {
                        @Override
                        public void onResponse(ApiResponse<List<SkuPrice>> response) {
                            pendingRequest.set(null);
                            // Any nonzero code leaves plans unchanged and is otherwise ignored.
                            if (response.getCode() == 0) {
                                plans.set(response.getData());
                            }
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            pendingRequest.set(null);
                        }
                    }));
            // The request is queued only after it is stored, so the guard already sees it as
            // pending.
            UserDependencies.getInstance().getDataHelper().addRequest(pendingRequest.get());
        }
    }

    @Override
    public void onPause(LifecycleOwner owner) {
        super.onPause(owner);
        // Cancelling and clearing on pause stops Volley from delivering the reply; nothing here
        // reloads on resume, so plans keeps its last value.
        if (pendingRequest.get() != null && !pendingRequest.get().isCanceled()) {
            pendingRequest.get().cancel();
        }
        pendingRequest.set(null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 4000) {
                // A missing code reads as -1, which falls into the result-dialog branch with
                // IS_SUCCEED false.
                int code = data.getIntExtra("code", -1);
                if (code == -21010510) {
                    int count = requestManager.getCurrentUser().findItemByType40().getLevel();
                    // The level of the item from findItemByType40, as a string, picks the limit
                    // text: level 3 looks up key "3", and a missing key falls back to the default
                    // limit.
                    String maxPack = ErrorCodeStrings.planLimits.lookup(count + "");
                    if (maxPack == null)
                        maxPack = AppStrings.defaultPlanLimit.getValue();
                    MessageResolver messageResolver = UserDependencies.getInstance().getTimer();
                    String message = messageResolver.getMessage(-21010510);
                    // Without a message for this code, the one for -1 is used as is, with no {0}
                    // substitution.
                    if (message == null) {
                        message = messageResolver.getMessage(-1);
                    } else {
                        if (message.contains("{0}")) {
                            message = message.replace("{0}", maxPack);
                        }
                    }
                    messageEvent.setValue(message);
                } else {
                    Map<String, Object> extra = new HashMap<>();
                    extra.put("IS_SUCCEED", (code == 0) ? true : false);
                    extra.put("MESSAGE", data.getStringExtra("message"));
                    // PRICE_STRING joins the tag text and the price; a missing price reads as 0.0.
                    extra.put("PRICE_STRING", data.getStringExtra("tag") + data.getDoubleExtra("price", 0.0));
                    // 20002：显示支付结果弹窗
                    navigationEvent.setValue(new NavigationTarget(20002, extra));
                }
            } else if (requestCode == 4001) {
                int actionCode = data.getIntExtra("ACTION_TYPE", -1);
                if (actionCode == 1) {
                    requestManager.refreshUserInfo();
                    settings.resync();
                    navigationEvent.setValue(new NavigationTarget(1));
                }
            }
        }
    }

}
