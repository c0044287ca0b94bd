// Stand-in for the ad SDK's runtime holder, which the SDK's dependency container makes once; nothing reads its members.
package runtime

class RuntimeHolder
