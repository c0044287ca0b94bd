// Stand-in for an ad SDK's request context (obfuscated, not served under this name): the payload it carries.
package adsdk

class AdSdkContext(@JvmField val payload: Any?)
