package app.mirror5

/**
 * What drives the web mirror's page from the phone; MirrorManager holds one (none is set yet).
 */
interface MirrorController
