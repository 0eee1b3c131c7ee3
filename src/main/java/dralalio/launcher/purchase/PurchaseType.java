/*
 * Lists two kinds of purchase, PRO_IAP and PRO_SUB, that carry no data.
 */
package dralalio.launcher.purchase;

public enum PurchaseType {
    PRO_IAP,
    PRO_SUB;

    private PurchaseType() {
    }
}
