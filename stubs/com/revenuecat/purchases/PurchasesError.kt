// Stand-in for RevenueCat's purchase error (a billing service, not rebuilt): a code and message.
package com.revenuecat.purchases

class PurchasesError(val code: Int, val message: String?)
