// Stand-in for the Facebook SDK's Graph request method (an analytics service, not served under this name).
package analytics;

public enum HttpMethod {
    POST
}
