package com.weldatra.open;

public class GPExitResult {
    /** -1 the exit dialog could not show, -2 exit was chosen. */
    public int mResultCode;

    public GPExitResult(int resultCode) {
        mResultCode = resultCode;
    }
}
