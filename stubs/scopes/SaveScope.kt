// Stand-in for the UI toolkit's scope a saver runs in.
package scopes

interface SaveScope
