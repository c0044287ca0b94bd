// Stand-in for the Pangle ad SDK's video preload request (an ad SDK internal, not served here): the type that preload callbacks report on.
package com.bykv.vk.openvk.ZAy.ZAy.ZAy.JXf;

public class OooO00o_2 {
}
