/*
 * A marker type with no members that lets different event classes share one flow.
 */
package flow

interface Event
