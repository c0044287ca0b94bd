// Stand-in for an ad SDK's R8-renamed ad-method type that a LifecycleContract reports (an ad network, not served here); no ad runs, so none is made.
package admethod;

public interface AdMethod {
}
