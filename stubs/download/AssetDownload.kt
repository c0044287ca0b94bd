// Stand-in for an ad SDK's downloadable asset record (obfuscated, not served under this name).
package download

class AssetDownload
