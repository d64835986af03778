/*
 * Static builders for HttpResult: the failure builders set only a status code from IResult, while
 * makeResult stores the raw response text and sets no status.
 */
package com.brivezo.net;

import android.content.Context;

import com.brivezo.framework.R;
import com.brivezo.util.TextUtil;

public class HttpResultFactory {

	public static HttpResult makeDefaultExceptionResult() {
		HttpResult result = new HttpResult();
		result.setStatus(IResult.STATUS_DEFAULT_EXCEPTION);
		return result;
	}

	public static HttpResult makeTimeoutResult() {
		HttpResult result = new HttpResult();
		result.setStatus(IResult.STATUS_REQUEST_TIMEOUT);
		return result;
	}

	public static HttpResult makeResult(String data) {
		HttpResult result = new HttpResult();
		result.setData(data);
		return result;
	}

	public static HttpResult makeNetworkUnableResult(Context context) {
		HttpResult result = new HttpResult();
		result.setStatus(IResult.STATUS_NETWORK_UNABLE);
		// This is the only builder that needs a Context, which it uses to resolve the localized
		// network-disabled message resource.
		result.setMessage(TextUtil.getString(context, R.string.msg_network_disabled));
		return result;
	}

	public static HttpResult makeProcessResponseExceptionResult() {
		HttpResult result = new HttpResult();
		result.setStatus(IResult.STATUS_PROCESS_RESPONSE_EXCEPTION);
		return result;
	}

	public static HttpResult makeResponseIllegalResult() {
		HttpResult result = new HttpResult();
		// Uses the same status, -206, as makeProcessResponseExceptionResult.
		result.setStatus(IResult.STATUS_PROCESS_RESPONSE_EXCEPTION);
		return result;
	}
}
