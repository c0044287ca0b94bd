package app.billing.connection;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds a response code, a debug message and the purchase and SKU lists of a purchases query.
 */
public final class PurchaseResponse {
  public final String debugMessage;
  public final int responseCode;
  public final ArrayList purchases;
  public final ArrayList skus;

  public PurchaseResponse(int responseCode, String debugMessage, ArrayList purchases, ArrayList skus) {
    this.responseCode = responseCode;
    this.debugMessage = debugMessage;
    this.purchases = purchases;
    this.skus = skus;
  }

  public final int getResponseCode() {
    return this.responseCode;
  }

  public final String getDebugMessage() {
    return this.debugMessage;
  }

  /**
   * The stored lists are returned as they are, not copied, so changes made by a caller show in
   * this response.
   */
  public final List getPurchases() {
    return this.purchases;
  }

  public final List getSkus() {
    return this.skus;
  }
}
