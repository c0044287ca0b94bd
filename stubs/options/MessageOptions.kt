// Stand-in for a protocol library's message options.
package options

class MessageOptions {
    class Settings
}
