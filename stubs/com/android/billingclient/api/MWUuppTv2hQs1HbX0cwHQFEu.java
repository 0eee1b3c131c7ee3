// Stand-in for the Play Billing library's configuration object that BillingThreadFactory is
// built with (the library is not part of this build). It holds nothing and starts no billing.
package com.android.billingclient.api;

public final class MWUuppTv2hQs1HbX0cwHQFEu {
}
