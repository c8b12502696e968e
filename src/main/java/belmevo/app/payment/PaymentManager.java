/*
 * Coordinates payments across channels keyed by integer id, and tracks in-flight requests by
 * payment id. pay checks a request, registers it and hands it to its channel, which reports back
 * through onPaySuccess or reportFailure. Success sends the channel's PaymentResponse to the server
 * for verification. The reply delivers a notice to each matching request and posts a PaymentStatus
 * on the event bus. When verification cannot finish, a one-shot network listener is armed again so
 * a later successful API request retries it.
 */
package belmevo.app.payment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import de.greenrobot.event.EventBus;
import belmevo.app.backend.account.UserInfo;
import belmevo.app.backend.account.UserManager;
import belmevo.app.backend.common.request.ApiRequest;
import belmevo.app.backend.common.request.ApiResponse;
import belmevo.app.fundamental.NetworkCommunication.RequestFinishedHub;

import belmevo.app.fundamental.Tools.FunctionalUtils;
import belmevo.app.fundamental.Tools.ThreadUtils;
import belmevo.app.fundamental.logging.Analytics;
import belmevo.app.fundamental.log.LogFormat;
import belmevo.app.fundamental.log.Logger;
import belmevo.app.pay.network.PayHttpClient;
import belmevo.app.pay.network.PayRequestFactory;
import belmevo.app.payment.google.GooglePayment;
import belmevo.app.purchase.model.PaymentQueryResponse;
import belmevo.app.purchase.model.PaymentResponse;

public class PaymentManager {
	private static final String TAG = "belmevo.app.c.c.c";
	/**
	 * Holds each request from its registration in pay until its final notice reaches a listener; a
	 * request whose notice is still pending stays here.
	 */
	private final Map<Integer, PaymentChannel> channels = new HashMap<>();
	private final Map<String, PaymentRequest> requests = new HashMap<>();
	private PayHttpClient model;
	private PayRequestFactory configStore;
	private RequestFinishedHub networkClient;
	private UserManager userStore;
	private EventBus eventBus;

	public PaymentManager(Context context, PayHttpClient model, PayRequestFactory factory, RequestFinishedHub networkClient, UserManager userStore) {
		this.model = model;
		this.configStore = factory;
		this.networkClient = networkClient;
		this.userStore = userStore;
		GooglePayment googlePayment = new GooglePayment(context, this);
		// This is the only channel registered, so a request must carry channel id 5 to find it.
		channels.put(5, googlePayment);
		eventBus = new EventBus();
		// Armed at startup so records already pending in a channel are verified after the first
		// successful network call.
		networkClient.addListener(requestFinishedListener);
	}

	/**
	 * One-shot retry trigger: on the first connected ApiRequest it unregisters itself, then
	 * verifies each channel's PaymentResponse that still holds records.
	 */
	private RequestQueue.RequestFinishedListener requestFinishedListener = new RequestQueue.RequestFinishedListener() {
		@Override
		public void onRequestFinished(Request request) {
			if (request instanceof belmevo.app.fundamental.NetworkCommunication.request.ApiRequest && ((belmevo.app.fundamental.NetworkCommunication.request.ApiRequest) request).isNetworkConnectSucceed()) {
				networkClient.removeListener(this);
				for (int channelId : channels.keySet()) {
					PaymentResponse response = channels.get(channelId).getPaymentModel();
					if (response == null || response.getPayments().size() == 0) {
						continue;
					}
					//发送验证任务
					verify(response);
				}
			}
		}
	};

	/**
	 * Returns true only when the channel accepted the request. Each false return also hands a
	 * failure notice to ThreadUtils.post instead of delivering it inline.
	 */
	public boolean pay(@NonNull final PaymentRequest request) {
		// A second pay with a payment id that is still registered fails, even when the request is
		// a different object.
		PaymentRequest findRequest = requests.get(request.getPaymentId());
		if (findRequest != null) {
			Logger.warn(TAG, "重复出发支付" + LogFormat.callerInfo());
			ThreadUtils.post(new Runnable() {
				@Override
				public void run() {
					failPayment(request, -21030002, null);
				}
			});
			return false;
		}
		// Only a fresh PRE_PAY request may be submitted; a request object that was already used is
		// rejected with the same code as a duplicate.
		if (request.getStatus() != PaymentRequest.PRE_PAY) {
			Logger.warn(TAG, "重复使用支付 Request" + LogFormat.callerInfo());
			ThreadUtils.post(new Runnable() {
				@Override
				public void run() {
					failPayment(request, -21030002, null);
				}
			});
			return false;
		}
		PaymentChannel channel = channels.get(request.getChannelId());
		if (channel == null || !channel.isAvailable()) {
			ThreadUtils.post(new Runnable() {
				@Override
				public void run() {
					failPayment(request, -21030102, null);
				}
			});
			return false;
		}
		UserInfo user = userStore.getCurrentUser();
		if (user != null) {
			request.setErrorMessage(user.getGid());
		}
		// Status and registration are set before submit so that a channel reporting back during
		// submit finds the request in the map.
		request.setStatus(PaymentRequest.IN_SUBMIT);
		requests.put(request.getPaymentId(), request);
		final int result = channel.submit(request);
		// A nonzero result from submit becomes the failure code, and the request stays registered
		// until that notice is delivered.
		if (result != 0) {
			ThreadUtils.post(new Runnable() {
				@Override
				public void run() {
					failPayment(request, result, null);
				}
			});
			return false;
		}
		return true;
	}

	/**
	 * Called by a channel once its payment step succeeds. The request moves to PRE_VERIFY only if
	 * the channel's response holds a record whose order id equals the request's payment id;
	 * otherwise the request fails.
	 */
	public void onPaySuccess(PaymentRequest request) {
		PaymentResponse response = channels.get(request.getChannelId()).getPaymentModel();
		if (response == null) {
			Logger.warn(TAG, "支付成功但无法获得验证模型");
			failPayment(request, -21030302, null);
			return;
		}
		List<PaymentResponse.PaymentRecord> list = response.getPayments();
		if (list == null || list.size() == 0) {
			Logger.warn(TAG, "支付成功但获得验证模型中验证列表为空");
			failPayment(request, -21030302, null);
			return;
		}
		//检测是否存在对应uuid的补充model
		boolean isExist = false;
		for (PaymentResponse.PaymentRecord record : list) {
			if (TextUtils.equals(request.getPaymentId(), record.getOrderId())) {
				isExist = true;
				break;
			}
		}
		if (isExist) {
			request.setStatus(PaymentRequest.PRE_VERIFY);
		} else {
			Logger.warn(TAG, "支付成功但获得验证模型中没有存在请求对应的id");
			failPayment(request, -21030302, null);
		}

		// Runs in both branches, so other records in the response are still verified even when
		// this request has just failed.
		verify(response);
	}

	public void reportFailure(PaymentRequest request, int code, String msg) {
		failPayment(request, code, msg);
	}

	/**
	 * Sends the whole PaymentResponse for verification. A network error arms the retry listener
	 * again and fails every registered request named in the response with one code.
	 */
	private void verify(final PaymentResponse paymentResponse) {
		ApiRequest request = configStore.createVerifyDataRequest(
				paymentResponse, new ApiRequest.ResponseListener() {
					@Override
					public void onResponse(Object response) {
						handleResponse((ApiResponse) response);
					}

					public void handleResponse(ApiResponse<PaymentQueryResponse> response) {
						onVerifyResponse(response, paymentResponse);
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						networkClient.addListener(requestFinishedListener);
						failAll(paymentResponse, -21030001, null);
					}
				});
		model.addRequest(request);
	}

	private void onVerifyResponse(ApiResponse<PaymentQueryResponse> response, PaymentResponse paymentResponse) {
		// A nonzero server code fails every request in the response. The retry listener is armed
		// again only after a 30000 delay, so the very next network call does not retry at once.
		if (response.getCode() != 0) { //verify error
			Logger.info(TAG, "验证购买失败");
			ThreadUtils.postDelayed(new Runnable() {
				@Override
				public void run() {
					networkClient.addListener(requestFinishedListener);
				}
			}, 30000);
			failAll(paymentResponse, response.getCode(), response.getMessage());
			return;
		}
		channels.get(paymentResponse.getProviderId()).onVerified(paymentResponse);
		//deliver
		Set<String> localRecords = new HashSet<>(FunctionalUtils.map(paymentResponse.getPayments(), new FunctionalUtils.Mapper<PaymentResponse.PaymentRecord, String>() {
			@Override
			public String apply(PaymentResponse.PaymentRecord input) {
				return input.getOrderId();
			}
		}));
		Logger.info(TAG, "验证购买成功" + localRecords);
		// For example, with local ids {A, B} and the server reporting only A with code 0, A's
		// request gets a success notice and B's fails with -1; a status event is posted for both.
		for (PaymentQueryResponse.PaymentItem item : response.getData().getPayments()) {
			final String paymentId = item.getOrderId();
			localRecords.remove(paymentId);
			int code = item.getCode();
			final PaymentRequest request = requests.get(paymentId);
			if (request != null) {
				if (code == 0) {
					Analytics.sendEvent("支付", "支付成功");
					// The callback marks the request FINISHED and removes it from the map only
					// when the notice actually reaches a listener.
					request.deliver(new PaymentNotice(item.getCode(), "购买成功",
							new Runnable() {
								@Override
								public void run() {
									request.setStatus(PaymentRequest.FINISHED);
									requests.remove(paymentId);
								}
							}
					));
				} else { //服务器记录该订单时失败的
					failPayment(request, code, null);
				}
			}
			// Posted even when no request is registered for the id, such as records verified by
			// the retry listener.
			eventBus.post(new PaymentStatus(code, paymentId));
		}
		if (localRecords.size() != 0) {
			Logger.warn(TAG, "未返回需要验证的paymentId,orderID:" + localRecords);
			for (String id : localRecords) {
				PaymentRequest request = requests.get(id);
				if (request != null) {
					failPayment(request, -1, null);
				}
				eventBus.post(new PaymentStatus(-1, id));
			}

		}
	}

	private void failAll(PaymentResponse paymentResponse, int code, String msg) {
		for (PaymentResponse.PaymentRecord record : paymentResponse.getPayments()) {
			String paymentId = record.getOrderId();
			PaymentRequest request = requests.get(paymentId);
			if (request != null) {
				failPayment(request, code, msg);
			}
		}
	}

	private void failPayment(final PaymentRequest request, int code, String msg) {
		// Finished or cancelled requests get no further notice; a request whose earlier notice is
		// still pending can receive a new one.
		if (!request.isFinished()) {
			Analytics.sendEvent("支付", "支付失败");
			request.deliver(new PaymentNotice(code, msg
					, new Runnable() {
						@Override
						public void run() {
							request.setStatus(PaymentRequest.FINISHED);
							requests.remove(request.getPaymentId());
						}
					}));
		}
	}

	public void attachActivity(Activity a) {
		for (PaymentChannel channel : channels.values()) {
			channel.attachActivity(a);
		}
	}

	public void detachActivity(Activity a) {
		for (PaymentChannel channel : channels.values()) {
			channel.detachActivity(a);
		}
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		for (PaymentChannel channel : channels.values()) {
			channel.onActivityResult(requestCode, resultCode, data);
		}
	}

	public Set<Integer> getAvailableChannelIds() {
		Set<Integer> res = new HashSet<>();
		for (Map.Entry<Integer, PaymentChannel> channelEntry : channels.entrySet()) {
			if (channelEntry.getValue().isAvailable()) {
				res.add(channelEntry.getKey());
			}
		}
		return res;
	}

	@Nullable
	public PaymentRequest findRequest(String paymentId) {
		return requests.get(paymentId);
	}
}
