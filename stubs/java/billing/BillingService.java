// Stand-in for the app store's billing service, which can't be had here: a purchase answers
// unpaid unless a test has set it otherwise.
package billing;

import android.app.Activity;

public class BillingService {
    private static boolean paid;

    /**
     * For tests only: the answer the next purchases get.
     */
    public static void setPaidForTest(boolean value) {
        paid = value;
    }

    public static boolean purchase(Activity activity, String product) {
        return paid;
    }
}
