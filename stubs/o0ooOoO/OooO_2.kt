// Stands in for Compose UI's layout coordinates under their R8 name (a type only; read by the stand-in scrollable node).
package o0ooOoO

interface OooO_2
