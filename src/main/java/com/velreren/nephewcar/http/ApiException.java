/*
 * Carries an API error message as an unchecked exception, with code constants for a missing user,
 * a wrong password and two token errors. The three-argument constructor keeps msg unchanged as the
 * message and ignores the flag and the context.
 */
package com.velreren.nephewcar.http;

import android.content.Context;

public class ApiException extends RuntimeException {
    /**
     * 用户不存在
     */
    public final static int USER_NOT_EXIST = 100;
    /**
     * 密码错误
     */
    public final static int WRONG_PASSWORD = 101;
    /**
     * token 错误
     */
    public final static int WRONG_TOKEN_IS_EXPIRED = 100032;
    public final static int WRONG_TOKEN_IS_NOT_EXIST = 100031;

    public ApiException(Boolean isNetworkError, String msg, Context mContext) {
        this(getApiExceptionMessage(isNetworkError, msg, mContext));
    }

    public ApiException(String detailMessage) {
        super(detailMessage);
    }

    // 原样返回消息
    private static String getApiExceptionMessage(Boolean isNetworkError, String msg, Context mContext) {
        return msg;
    }
}
