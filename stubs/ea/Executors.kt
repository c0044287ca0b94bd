// Stand-ins for Firebase's executor qualifier annotations under their obfuscated names (not served under these names): each one names one of Firebase's shared executors.
package ea

@Retention(AnnotationRetention.RUNTIME)
annotation class a_2

@Retention(AnnotationRetention.RUNTIME)
annotation class b_2

@Retention(AnnotationRetention.RUNTIME)
annotation class c_2

@Retention(AnnotationRetention.RUNTIME)
annotation class d_2
