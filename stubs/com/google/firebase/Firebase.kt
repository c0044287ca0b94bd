// Stand-in for the Firebase SDK entry point (com.google.firebase:firebase-common); services hang off it as extensions.
package com.google.firebase

object Firebase
