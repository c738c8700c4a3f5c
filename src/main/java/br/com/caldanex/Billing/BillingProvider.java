/*
 * Contract for whoever owns billing: gives the billing manager and the remove-ads flag.
 */
package br.com.caldanex.Billing;

public interface BillingProvider {
    BillingManager getBillingManager();
    boolean mIsRemoveAds();
}
