// Stand-in for an AppLovin SDK internal (obfuscated, not served): a parsed ad-response node.
package com.applovin.impl

class v4
