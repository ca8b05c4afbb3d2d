package billing;

import android.app.Activity;

/** Stand-in for the payment SDK: it never takes money; it answers unpaid unless a test's own call set it to paid. */
public final class Billing {
    public static volatile String lastOrderSn;
    public static volatile String lastAmount;
    private static volatile boolean paid;

    private Billing() {
    }

    public interface PayCallback {
        void onResult(boolean paid);
    }

    /** Records the order and calls back at once with the current answer. */
    public static void pay(Activity activity, String orderSn, String amount, PayCallback callback) {
        lastOrderSn = orderSn;
        lastAmount = amount;
        callback.onResult(paid);
    }

    /** For tests only; nothing else sets the answer. */
    public static void setPaidForTests(boolean paid) {
        Billing.paid = paid;
    }
}
