/* Stand-in for a purchase tracker's SDK, which cannot be had here: it logs the event it is given. */
package tracking.gdt.sdk.action;

import android.util.Log;

public class PurchaseReporter {
    public static void report(String type, String name, String id, int count, String orderId, String currency, int amount, boolean success) {
        Log.i("PurchaseReporter", type + "," + name + "," + id + "," + count + "," + orderId + "," + currency + "," + amount + "," + success);
    }
}
