// Stand-in for the UI toolkit's mutation priority of a scroll.
package action

enum class MediaType { Default, UserInput, PreventUserInput }
