package br.com.caldanex.Billing;

import java.util.Arrays;
import java.util.List;

public final class BillingConstants {
    private BillingConstants() {
        // Private constructor to prevent initialization
    }

    // List of all SKUs. Make sure that they match with what's defined in your Dev Console
    private static final String SKU_PREMIUM = "premium";

    private static final String[] IN_APP_SKUS = new String[] {SKU_PREMIUM};

    /**
     * Returns corresponding SKUs for the given billing type, or null for any type other than "inapp"
     */
    public static List<String> getSkuList(String itemType) {
        // Arrays.asList returns a fixed-size list backed by IN_APP_SKUS, so callers cannot add or
        // remove entries. Any other type, such as "subs", gets null.
        return "inapp".equals(itemType) ? Arrays.asList(IN_APP_SKUS) : null;
    }
}
