/*
 * Lists three subscription lengths, MONTHLY, YEARLY and LIFETIME, that carry no data.
 */
package dralalio.launcher.purchase;

public enum SubscriptionPeriod {
    MONTHLY,
    YEARLY,
    LIFETIME;

    private SubscriptionPeriod() {
    }
}
