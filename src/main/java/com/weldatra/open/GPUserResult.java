/*
 * Immutable login result handed to IGPUserObsv.onFinish. LoginManager builds it with code 1, the
 * user id and token on success, or with -1 and empty strings on failure.
 */
package com.weldatra.open;

public class GPUserResult {
    /** 1 success, -1 failure. */
    private int mErrCode;
    private String accountNo;
    private String token;
    /**
     * Both of LoginManager's results set this to "".
     */
    private String extra_param;

    public GPUserResult(int errCode, String accountNo, String token, String extra_param) {
        this.mErrCode = errCode;
        this.accountNo = accountNo;
        this.token = token;
        this.extra_param = extra_param;
    }

    public int getmErrCode() {
        return mErrCode;
    }

    public String getAccountNo() {
        return accountNo;
    }

    public String getToken() {
        return token;
    }

    public String getExtra_param() {
        return extra_param;
    }
}
