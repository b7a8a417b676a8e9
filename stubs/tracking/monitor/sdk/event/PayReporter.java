/* Stand-in for a pay tracker's SDK, which cannot be had here: it logs the event it is given. */
package tracking.monitor.sdk.event;

import android.util.Log;

public class PayReporter {
    public static void onPay(double amount) {
        Log.i("PayReporter", "onPay " + amount);
    }
}
